/*
 * Stand-in for the maker's SDK config model app.core.data.remote.model.config.MoPubConfig (not
 * served by any registry). JSON as AdUnitConfig: {"rewarded_ad_unit_id": "..."}.
 */
package app.core.data.remote.model.config;

public class MoPubConfig extends AdUnitConfig {
}
