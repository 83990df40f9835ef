/*
 * Stand-in for the maker's SDK config model app.core.data.remote.model.config.reward.RewardConfig
 * (not served by any registry): the rewarded-video weight of each provider, read by Gson from JSON
 * such as {"google_weight": 1, "facebook_weight": 0, "unity_weight": 2, "mopub_weight": 0}
 * (a missing field is 0).
 */
package app.core.data.remote.model.config.reward;

import com.google.gson.annotations.SerializedName;

public class RewardConfig {
    @SerializedName("google_weight")
    private int googleWeight;
    @SerializedName("facebook_weight")
    private int facebookWeight;
    @SerializedName("unity_weight")
    private int unityWeight;
    @SerializedName("mopub_weight")
    private int moPubWeight;

    public int getGoogleWeight() {
        return googleWeight;
    }

    public int getFacebookWeight() {
        return facebookWeight;
    }

    public int getUnityWeight() {
        return unityWeight;
    }

    public int getMoPubWeight() {
        return moPubWeight;
    }
}
