/*
 * Stand-in for the maker's SDK store app.core.ads.AdStorage (not served by any registry). The SDK
 * keeps there what its config server sent; the stand-in has no such server, so a config is the
 * JSON a run or test wrote, and null when nothing was written.
 * SharedPreferences "ad_storage", keys:
 *   "config_facebook" -> AdUnitConfig   {"rewarded_ad_unit_id": "..."}
 *   "config_google"   -> FacebookConfig {"rewarded_ad_unit_id": "..."} (the Google unit)
 *   "config_mopub"    -> MoPubConfig    {"rewarded_ad_unit_id": "..."}
 *   "config_reward"   -> RewardConfig   {"google_weight": n, "facebook_weight": n, "unity_weight": n, "mopub_weight": n}
 *   "show_count_" + AdType.name() (e.g. "show_count_TYPE_GG") -> int, 0 when absent.
 */
package app.core.ads;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import app.core.data.remote.model.config.AdUnitConfig;
import app.core.data.remote.model.config.FacebookConfig;
import app.core.data.remote.model.config.MoPubConfig;
import app.core.data.remote.model.config.reward.RewardConfig;
import smarttools.bananaone.data.model.AdType;

public class AdStorage {
    private static AdStorage instance;
    private final Context context;
    private final SharedPreferences prefs;
    private final Gson gson = new Gson();

    private AdStorage(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences("ad_storage", Context.MODE_PRIVATE);
    }

    public static AdStorage getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new AdStorage(app);
        }
        return instance;
    }

    public AdUnitConfig getFacebookAdConfig() {
        return read("config_facebook", AdUnitConfig.class);
    }

    public FacebookConfig getGoogleAdConfig() {
        return read("config_google", FacebookConfig.class);
    }

    public MoPubConfig getMoPubConfig() {
        return read("config_mopub", MoPubConfig.class);
    }

    public RewardConfig getRewardConfig() {
        return read("config_reward", RewardConfig.class);
    }

    public int getShowCount(AdType type) {
        return prefs.getInt("show_count_" + type.name(), 0);
    }

    public void setShowCount(AdType type, int count) {
        prefs.edit().putInt("show_count_" + type.name(), count).apply();
    }

    private <T> T read(String key, Class<T> type) {
        String json = prefs.getString(key, null);
        return json == null ? null : gson.fromJson(json, type);
    }
}
