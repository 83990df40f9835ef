/*
 * Exercises the rewarded-ad manager singleton under Robolectric by writing provider settings into
 * the "ad_storage" preferences, loading, and asserting on what a recording listener saw. Every
 * test goes through load(), which writes the Google unit and the weights, fetches the singleton,
 * attaches the listener and calls load with a fresh activity. idle() then runs the posted
 * main-looper work so that callbacks arrive. The available, rewarded and noAd fields gather
 * listener events across the test. setUp destroys any instance left by an earlier test, and
 * tearDown destroys the one that load() stored.
 */
package com.belsatix.tophot.status;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.facebook.ads.RewardedVideoAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ads.reward.RewardedAdManager;
import app.core.base.AppContext;
import smarttools.bananaone.data.model.AdType;

@RunWith(RobolectricTestRunner.class)
public class RewardedAdManagerTest {

    /**
     * The same preferences file that show_count_ keys are read back from, so settings written here
     * and counts checked here share one store.
     */
    private final AppContext app = (AppContext) RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences("ad_storage", 0);
    /**
     * An EnumSet, so repeated onAdAvailable calls for one provider collapse into one entry;
     * rewarded is a list that keeps order and duplicates, and tests compare it by index.
     */
    private final Set<AdType> available = EnumSet.noneOf(AdType.class);
    private final List<AdType> rewarded = new ArrayList<>();
    /**
     * Counts onNoAd callbacks.
     */
    private int noAd;
    private RewardedAdManager manager;

    @Before
    public void setUp() {
        // manager is not assigned yet, so the singleton is fetched only to destroy it; each test
        // then starts from a new instance.
        RewardedAdManager.getInstance(app).destroy();
    }

    @After
    public void tearDown() {
        // Every test calls load(), so manager is set by the time this runs.
        manager.destroy();
    }

    /** Each provider with a weight and a unit id loads; the picked one is shown and rewards. */
    @Test
    public void eachProviderLoadsShowsAndRewards() {
        // load() writes only the Google unit, so Facebook and MoPub get their unit ids here.
        prefs.edit().putString("config_facebook", unit("fb")).putString("config_mopub", unit("mp")).commit();
        load("{\"google_weight\":1,\"facebook_weight\":1,\"unity_weight\":1,\"mopub_weight\":1}");
        assertEquals(EnumSet.of(AdType.TYPE_GG, AdType.TYPE_FB, AdType.TYPE_UNITY, AdType.TYPE_MOPUB), available);
        String[] weights = {"google_weight", "facebook_weight", "unity_weight", "mopub_weight"};
        AdType[] types = {AdType.TYPE_GG, AdType.TYPE_FB, AdType.TYPE_UNITY, AdType.TYPE_MOPUB};
        for (int i = 0; i < 4; i++) {
            // Each round leaves weight on just one provider, so showBestAd can only pick types[i];
            // rewarded.get(i) checks the i-th reward came from it and its show count went from 0
            // to 1.
            prefs.edit().putString("config_reward", "{\"" + weights[i] + "\":1}").commit();
            manager.requestAds();
            idle();
            assertTrue(manager.isAdReady());
            manager.showBestAd();
            idle();
            assertEquals(types[i], rewarded.get(i));
            assertEquals(1, prefs.getInt("show_count_" + types[i].name(), 0));
        }
    }

    /** Only ready providers are picked; counts rise per show and reset at 50 for ready ones only. */
    @Test
    public void pickAmongReadyAndResetAtFifty() {
        // No Facebook unit is written in this test, so despite weight 1000 Facebook is never ready
        // and Google is picked both times. Google goes 49 to 50 on the first show; at 50 the
        // second show leaves it at 1, while Facebook's 40 is untouched.
        prefs.edit().putInt("show_count_TYPE_GG", 49).putInt("show_count_TYPE_FB", 40).commit();
        load("{\"google_weight\":1,\"facebook_weight\":1000}");
        manager.showBestAd();
        idle();
        assertEquals(50, prefs.getInt("show_count_TYPE_GG", 0));
        manager.showBestAd();
        idle();
        assertEquals(1, prefs.getInt("show_count_TYPE_GG", 0));
        assertEquals(40, prefs.getInt("show_count_TYPE_FB", 0));
        assertEquals(List.of(AdType.TYPE_GG, AdType.TYPE_GG), rewarded);
    }

    /** Five failed Google loads, then requestAds tries no more until load() starts afresh. */
    @Test
    public void googleStopsAfterFiveFailedLoads() throws Exception {
        // Reflection puts FailingAd into MobileAds' static rewardedVideoAd field with app as
        // owner, which is how this test sends Google loads to it.
        FailingAd ad = new FailingAd();
        Field field = MobileAds.class.getDeclaredField("rewardedVideoAd");
        field.setAccessible(true);
        field.set(null, ad);
        field = MobileAds.class.getDeclaredField("owner");
        field.setAccessible(true);
        field.set(null, app);
        load("{\"google_weight\":1}");
        // With load()'s own call, six more requests produce only five loadAd calls and five onNoAd
        // callbacks, and Google is never reported available.
        for (int i = 0; i < 6; i++) {
            manager.requestAds();
            idle();
        }
        assertEquals(5, ad.loads);
        assertEquals(5, noAd);
        assertTrue(available.isEmpty());
        // A fresh load() clears the failure limit, so one more loadAd call is made.
        manager.load(activity());
        idle();
        assertEquals(6, ad.loads);
    }

    /** A Google or Facebook ad that is still loading is not reported available. */
    @Test
    public void loadingAdIsNotAvailable() {
        prefs.edit().putString("config_facebook", unit("fb")).commit();
        // An empty weight object loads nothing; the weights are set only afterwards so the two
        // back-to-back requests start the loads.
        load("{}");
        prefs.edit().putString("config_reward", "{\"google_weight\":1,\"facebook_weight\":1}").commit();
        manager.requestAds();
        manager.requestAds();
        // Load results are posted, so before idle() nothing can have reported available, even with
        // a second request made while the first is still loading.
        assertTrue(available.isEmpty());
        idle();
        assertEquals(EnumSet.of(AdType.TYPE_GG, AdType.TYPE_FB), available);
    }

    /** A Facebook close rewards only after completion, else onNoAd (the stand-in always completes, so fbListener is driven). */
    @Test
    public void facebookRewardsOnlyAfterCompletion() throws Exception {
        prefs.edit().putString("config_facebook", unit("fb")).commit();
        load("{\"facebook_weight\":1}");
        // fbListener is private, so reflection fetches it to call the Facebook callbacks directly.
        Field field = RewardedAdManager.class.getDeclaredField("fbListener");
        field.setAccessible(true);
        RewardedVideoAdListener fb = (RewardedVideoAdListener) field.get(manager);
        // A close with no completion gives onNoAd and no reward.
        fb.onRewardedVideoClosed();
        idle();
        assertEquals(1, noAd);
        assertTrue(rewarded.isEmpty());
        // Completion followed by close rewards Facebook once; noAd stays at 1 from the earlier
        // close.
        fb.onRewardedVideoCompleted();
        fb.onRewardedVideoClosed();
        idle();
        assertEquals(List.of(AdType.TYPE_FB), rewarded);
        assertEquals(1, noAd);
    }

    /**
     * Rewrites config_google every call and replaces config_reward with the given weights before
     * the manager loads.
     */
    private void load(String weights) {
        prefs.edit().putString("config_google", unit("gg")).putString("config_reward", weights).commit();
        manager = RewardedAdManager.getInstance(app);
        manager.setListener(new RewardedAdManager.RewardListener() {
            public void onAdAvailable(AdType provider) {
                available.add(provider);
            }

            public void onAdShowFailed() {
            }

            public void onAdClosed() {
            }

            public void onAdOpened() {
            }

            public void onRewarded(AdType provider, int amount, String type) {
                rewarded.add(provider);
            }

            public void onNoAd() {
                noAd++;
            }

            public void onAdStarted() {
            }
        });
        manager.load(activity());
        idle();
    }

    private static Activity activity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static String unit(String id) {
        return "{\"rewarded_ad_unit_id\":\"" + id + "\"}";
    }

    /**
     * Runs everything queued on the main looper, which is where ad callbacks are posted.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Counts loadAd calls and reports each as a failure with code 3 through a posted Runnable, so
     * failures arrive only when the looper is idled.
     */
    private static class FailingAd extends RewardedVideoAd {
        private com.google.android.gms.ads.reward.RewardedVideoAdListener listener;
        int loads;

        @Override
        public void setRewardedVideoAdListener(com.google.android.gms.ads.reward.RewardedVideoAdListener listener) {
            this.listener = listener;
        }

        @Override
        public void loadAd(String adUnitId, AdRequest request) {
            loads++;
            new Handler(Looper.getMainLooper()).post(() -> listener.onRewardedVideoAdFailedToLoad(3));
        }
    }
}
