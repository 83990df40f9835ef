package ads.reward;

import android.app.Activity;

import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

/**
 * Loads and shows one Unity rewarded video for RewardedAdManager. Neither RewardedAdManager nor
 * AdStorage names a Unity id, so the placement is the constant PLACEMENT_ID.
 */
public class UnityAdHelper {
    private static final String PLACEMENT_ID = "rewardedVideo";
    private Activity activity;
    private UnityAdListener listener;
    private boolean ready = false;
    private boolean loading = false;

    public UnityAdHelper(Activity activity) {
        this.activity = activity;
    }

    public void setListener(UnityAdListener listener) {
        this.listener = listener;
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * A load while another is running is ignored. The result reaches the listener as
     * onAdAvailable or onNoAd.
     */
    public void load() {
        if (loading) return;
        loading = true;
        UnityAds.load(PLACEMENT_ID, new IUnityAdsLoadListener() {
            @Override
            public void onUnityAdsAdLoaded(String placementId) {
                loading = false;
                ready = true;
                if (listener != null) listener.onAdAvailable();
            }

            @Override
            public void onUnityAdsFailedToLoad(String placementId, String message) {
                loading = false;
                ready = false;
                if (listener != null) listener.onNoAd();
            }
        });
    }

    /**
     * The ad is used up by the show. Start reaches the listener as start(), the end as
     * onAdClosed(), and a show without a loaded ad as onAdShowFailed().
     */
    public void show() {
        if (!ready) {
            if (listener != null) listener.onAdShowFailed();
            return;
        }
        ready = false;
        UnityAds.show(activity, PLACEMENT_ID, new IUnityAdsShowListener() {
            @Override
            public void onUnityAdsShowFailure(String placementId, String message) {
                if (listener != null) listener.onAdShowFailed();
            }

            @Override
            public void onUnityAdsShowStart(String placementId) {
                if (listener != null) listener.start();
            }

            @Override
            public void onUnityAdsShowComplete(String placementId) {
                if (listener != null) listener.onAdClosed();
            }
        });
    }

    public interface UnityAdListener {
        void onNoAd();

        void onAdAvailable();

        void onAdClosed();

        void onAdShowFailed();

        void start();
    }
}
