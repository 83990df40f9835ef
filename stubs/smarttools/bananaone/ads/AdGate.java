package smarttools.bananaone.ads;

import android.app.Activity;

import ads.reward.RewardedAdManager;
import app.core.base.AppContext;
import sdk.ads.action.callback.OnResultListener;
import toolkit.base.app.callback.InterstitialCallback;

/**
 * Stand-in for the maker's SDK ad gate (smarttools.bananaone, not served by any registry).
 * Interstitials are an ad service the stand-in does not have, so the gates go straight on; the
 * rewarded calls drive the app's own RewardedAdManager.
 */
public class AdGate {

    private RewardedAdManager manager;

    public void showInterstitial(InterstitialCallback callback) {
        callback.onFinished(false);
    }

    public void runAfterAd(OnResultListener listener) {
        listener.onResult(false);
    }

    public void initAds(Activity activity) {
        manager = RewardedAdManager.getInstance((AppContext) activity.getApplication());
        manager.load(activity);
    }

    public void setRewardListener(RewardedAdManager.RewardListener listener) {
        if (manager != null) {
            manager.setListener(listener);
        }
    }

    public boolean isRewardUnlocked() {
        return manager != null && manager.isAdReady();
    }

    public void showRewardedAd() {
        if (manager != null) {
            manager.showBestAd();
        }
    }

    public void hideLoading() {
        // The stand-in shows no loading view, so there is nothing to hide.
    }
}
