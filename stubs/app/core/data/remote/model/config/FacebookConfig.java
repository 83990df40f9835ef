/*
 * Stand-in for the maker's SDK config model app.core.data.remote.model.config.FacebookConfig (not
 * served by any registry). RewardedAdManager reads the Google unit id through this type too
 * (AdStorage.getGoogleAdConfig()). JSON as AdUnitConfig: {"rewarded_ad_unit_id": "..."}.
 */
package app.core.data.remote.model.config;

public class FacebookConfig extends AdUnitConfig {
}
