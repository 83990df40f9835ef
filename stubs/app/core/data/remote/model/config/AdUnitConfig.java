/*
 * Stand-in for the maker's SDK config model app.core.data.remote.model.config.AdUnitConfig (not
 * served by any registry): an ad network's unit ids, read by Gson from JSON such as
 * {"rewarded_ad_unit_id": "..."}.
 */
package app.core.data.remote.model.config;

import com.google.gson.annotations.SerializedName;

public class AdUnitConfig {
    @SerializedName("rewarded_ad_unit_id")
    private String rewardedAdUnitId;

    public String getRewardedAdUnitId() {
        return rewardedAdUnitId;
    }
}
