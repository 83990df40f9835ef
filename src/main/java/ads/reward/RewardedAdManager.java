/*
 * Runs rewarded video ads from four networks (Google, Facebook, a Unity helper and MoPub) and
 * passes all their events to one RewardListener. load sets up each network's ad object and
 * callbacks, then calls requestAds. requestAds reads the reward config from storage, starts loads
 * for networks with a positive weight, and reports networks that are already loaded as available.
 * showBestAd picks one loaded provider by weight through AdSelector, shows it and raises that
 * provider's stored show count. Reward callbacks call requestAds again so a new ad loads. The
 * config, the loading flags, the retry counters and rewardEarned are shared by the public methods
 * and the network callbacks; load must run first, because googleAd and unityAd are used without
 * null checks in several branches.
 */
package ads.reward;

import android.app.Activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.mopub.common.MoPub;
import com.mopub.common.MoPubReward;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubRewardedVideoListener;
import com.mopub.mobileads.MoPubRewardedVideos;

import app.core.data.remote.model.config.AdUnitConfig;
import app.core.data.remote.model.config.FacebookConfig;
import app.core.data.remote.model.config.MoPubConfig;
import app.core.data.remote.model.config.reward.RewardConfig;
import app.core.base.AppContext;
import app.core.ads.AdSelector;
import app.core.ads.AdStorage;
import smarttools.bananaone.data.model.AdType;
import smarttools.bananaone.data.model.ProviderReward;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class RewardedAdManager {
    /**
     * Shared instance. getInstance creates it lazily and destroy clears it.
     */
    private static RewardedAdManager instance;
    private AppContext context;
    private RewardedVideoAd googleAd;
    /**
     * The only receiver of events. Every callback checks it for null, so events that arrive before
     * setListener are dropped.
     */
    private RewardListener listener;
    private com.facebook.ads.RewardedVideoAd facebookAd;
    private UnityAdHelper unityAd;
    /**
     * Provider most recently chosen by isAdReady or showBestAd. It starts as TYPE_EMPTY.
     */
    private AdType lastProvider = AdType.TYPE_EMPTY;
    /**
     * Reloaded from storage on each requestAds call and null until the first one. The load
     * callbacks read it to decide whether to report availability.
     */
    private RewardConfig rewardConfig;
    private AdStorage storage;
    /**
     * True while a Facebook load is in flight, so requestAds does not start a second one.
     * onAdLoaded and onError clear it.
     */
    private boolean fbLoading = false;
    /**
     * True while a Google load is in flight. Every Google callback except onRewarded clears it.
     */
    private boolean googleLoading = false;
    /**
     * Google load attempts since the last successful load or the last load call. requestAds stops
     * retrying at 5.
     */
    private int googleRetryCount = 0;
    private int fbRetryCount = 0;
    /**
     * Set when a Facebook video plays to the end. onRewardedVideoClosed reads it to choose between
     * reward and no reward.
     */
    private boolean rewardEarned = false;

    private RewardedAdManager(AppContext context) {
        this.context = context;
        this.storage = AdStorage.getInstance(context);
    }

    /**
     * Not synchronized. The first caller's context is kept, and later contexts are ignored until
     * destroy clears the instance.
     */
    public static RewardedAdManager getInstance(AppContext context) {
        if (instance == null) {
            instance = new RewardedAdManager(context);
        }
        return instance;
    }

    /**
     * Creates the Facebook ad only when a non-empty unit id is stored. Otherwise the field is left
     * as it was, and while it is null every Facebook branch is skipped.
     */
    private void initFacebookAd() {
        AdUnitConfig adUnitConfig = storage.getFacebookAdConfig();
        if (adUnitConfig != null && adUnitConfig.getRewardedAdUnitId() != null && !adUnitConfig.getRewardedAdUnitId().isEmpty()) {
            facebookAd = new com.facebook.ads.RewardedVideoAd(context, adUnitConfig.getRewardedAdUnitId());
        }
    }

    private void initGoogleAd() {
        // Each load call fetches the Google instance again and replaces its listener.
        googleAd = MobileAds.getRewardedVideoAdInstance(context);
        googleAd.setRewardedVideoAdListener(new com.google.android.gms.ads.reward.RewardedVideoAdListener() {
            @Override
            public void onRewarded(RewardItem rewardItem) {
                if (listener != null) {
                    listener.onRewarded(AdType.TYPE_GG, rewardItem.getAmount(), rewardItem.getType());
                }
                requestAds();
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
            }

            @Override
            public void onRewardedVideoAdClosed() {
                googleLoading = false;
                if (listener != null) {
                    listener.onAdClosed();
                }
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {
                googleLoading = false;
                if (listener != null) {
                    listener.onNoAd();
                }
            }

            @Override
            public void onRewardedVideoAdLoaded() {
                // A successful load resets the retry counter, so a later failure run gets five
                // fresh attempts.
                googleLoading = false;
                googleRetryCount = 0;
                // Availability is reported only when Google has a positive weight. isLoaded is
                // checked once more before the listener hears TYPE_GG.
                if (rewardConfig != null && rewardConfig.getGoogleWeight() > 0 && listener != null) {
                    if (googleAd.isLoaded()) {
                        listener.onAdAvailable(AdType.TYPE_GG);
                    } else {
                        listener.onNoAd();
                    }
                }
            }

            @Override
            public void onRewardedVideoAdOpened() {
                googleLoading = false;
                if (listener != null) listener.onAdOpened();
            }

            @Override
            public void onRewardedVideoStarted() {
                googleLoading = false;
                if (listener != null) listener.onAdStarted();
            }

            @Override
            public void onRewardedVideoCompleted() {

            }
        });
    }

    /**
     * The MoPub listener is installed only when a non-empty rewarded unit id exists. With no unit
     * id, MoPub never reports events.
     */
    private void initMoPubAd(Activity activity) {
        MoPubConfig moPubConfig = storage.getMoPubConfig();
        if (moPubConfig != null && moPubConfig.getRewardedAdUnitId() != null && !moPubConfig.getRewardedAdUnitId().isEmpty()) {
            MoPub.onCreate(activity);
            MoPubRewardedVideos.setRewardedVideoListener(new MoPubRewardedVideoListener() {
                @Override
                public void onRewardedVideoLoadSuccess(String s) {
                    // As with Google, MoPub availability is reported only for a positive weight,
                    // and only after confirming that an ad is held for the unit.
                    if (rewardConfig != null && rewardConfig.getMoPubWeight() > 0 && listener != null) {
                        if (MoPubRewardedVideos.hasRewardedVideo(moPubConfig.getRewardedAdUnitId())) {
                            listener.onAdAvailable(AdType.TYPE_MOPUB);
                        } else {
                            listener.onNoAd();
                        }
                    }
                }

                @Override
                public void onRewardedVideoLoadFailure(String s, MoPubErrorCode moPubErrorCode) {
                    if (listener != null) {
                        listener.onNoAd();
                    }
                }

                @Override
                public void onRewardedVideoStarted(String s) {
                    if (listener != null) {
                        listener.onAdStarted();
                    }
                }

                @Override
                public void onRewardedVideoPlaybackError(String s, MoPubErrorCode moPubErrorCode) {
                    if (listener != null) {
                        listener.onAdShowFailed();
                    }
                }

                @Override
                public void onRewardedVideoClicked(String s) {
                }

                @Override
                public void onRewardedVideoClosed(String s) {
                }

                @Override
                public void onRewardedVideoCompleted(Set<String> set, MoPubReward moPubReward) {
                    if (listener != null) {
                        // The reward is always reported as 20 "Coins". The MoPubReward argument is
                        // not read. requestAds then reloads.
                        listener.onRewarded(AdType.TYPE_MOPUB, 20, "Coins");
                    }
                    requestAds();
                }
            });
        }
    }

    /**
     * A new Unity helper and listener are created on each load call, replacing the previous ones.
     */
    private void initUnityAd(Activity activity) {
        unityAd = new UnityAdHelper(activity);
        unityAd.setListener(new UnityAdHelper.UnityAdListener() {
            @Override
            public void onNoAd() {
                if (listener != null) {
                    listener.onNoAd();
                }
            }

            @Override
            public void onAdAvailable() {
                // Unity availability is passed on only when Unity has a positive weight in the
                // current config.
                if (rewardConfig != null && rewardConfig.getUnityWeight() > 0 && listener != null) {
                    listener.onAdAvailable(AdType.TYPE_UNITY);
                }
            }

            @Override
            public void onAdClosed() {
                if (listener != null) {
                    // A Unity close is reported as a reward of 20 "Coins", followed by a reload.
                    listener.onRewarded(AdType.TYPE_UNITY, 20, "Coins");
                }
                requestAds();
            }

            @Override
            public void onAdShowFailed() {
                if (listener != null) {
                    listener.onAdShowFailed();
                }
            }

            @Override
            public void start() {
                if (listener != null) listener.onAdStarted();
            }
        });
    }

    /**
     * Releases the Facebook and Google ads and detaches the MoPub listener. Clearing the instance
     * makes the next getInstance build a new manager.
     */
    public void destroy() {
        if (facebookAd != null) facebookAd.destroy();
        if (googleAd != null) googleAd.destroy(context.getCurrentActivity());
        MoPubRewardedVideos.setRewardedVideoListener(null);
        instance = null;
    }

    /**
     * Builds candidates only from providers whose ad is loaded right now and whose configured
     * weight is positive. Each candidate carries its stored show count, and AdSelector picks from
     * them. Returns TYPE_EMPTY when the config is missing, there are no candidates or nothing is
     * selected.
     */
    public AdType selectBestProvider() {
        List<ProviderReward> providerRewardList = new ArrayList<>();
        if (rewardConfig != null) {
            // An ad that is not loaded gets weight 0, and the check on the next line then leaves
            // it out of the list.
            ProviderReward facebookReward = new ProviderReward(AdType.TYPE_FB, facebookAd != null && facebookAd.isAdLoaded() ? rewardConfig.getFacebookWeight() : 0, storage.getShowCount(AdType.TYPE_FB));
            if (facebookReward.getWeight() > 0) providerRewardList.add(facebookReward);

            ProviderReward googleReward = new ProviderReward(AdType.TYPE_GG, googleAd != null && googleAd.isLoaded() ? rewardConfig.getGoogleWeight() : 0, storage.getShowCount(AdType.TYPE_GG));
            if (googleReward.getWeight() > 0) providerRewardList.add(googleReward);

            ProviderReward unityReward = new ProviderReward(AdType.TYPE_UNITY, unityAd != null && unityAd.isReady() ? rewardConfig.getUnityWeight() : 0, storage.getShowCount(AdType.TYPE_UNITY));
            if (unityReward.getWeight() > 0) providerRewardList.add(unityReward);

            // MoPub is considered only when a non-empty unit id is configured. Otherwise
            // hasRewardedVideo would be asked about an absent unit.
            MoPubConfig moPubConfig = storage.getMoPubConfig();
            if (moPubConfig != null && moPubConfig.getRewardedAdUnitId() != null && !moPubConfig.getRewardedAdUnitId().isEmpty()) {
                ProviderReward moPubReward = new ProviderReward(AdType.TYPE_MOPUB, MoPubRewardedVideos.hasRewardedVideo(moPubConfig.getRewardedAdUnitId()) ? rewardConfig.getMoPubWeight() : 0, storage.getShowCount(AdType.TYPE_MOPUB));
                if (moPubReward.getWeight() > 0) providerRewardList.add(moPubReward);
            }

            if (providerRewardList.isEmpty()) return AdType.TYPE_EMPTY;

            // Only the candidates' counts are summed. A provider left out of the list keeps its
            // stored count.
            int totalShowCount = 0;
            for (int i = 0; i < providerRewardList.size(); i++) {
                totalShowCount += providerRewardList.get(i).getShowCount();
            }

            // Reset all show counters once they add up to 50
            if (totalShowCount >= 50) {
                for (int i = 0; i < providerRewardList.size(); i++) {
                    providerRewardList.get(i).setShowCount(0);
                    storage.setShowCount(providerRewardList.get(i).getType(), 0);
                }
            }

            // The first entry of the returned list is used. A null or empty result falls through
            // to TYPE_EMPTY.
            List<AdType> selectedProviders = AdSelector.selectProviders(context, providerRewardList);
            if (selectedProviders != null && !selectedProviders.isEmpty()) {
                return selectedProviders.get(0);
            }
        }

        return AdType.TYPE_EMPTY;
    }

    /**
     * Resets both retry counters so each network gets five load attempts in the new cycle. It then
     * initializes every network before requesting ads, because requestAds needs googleAd and
     * unityAd in place.
     */
    public void load(Activity activity) {
        googleRetryCount = 0;
        fbRetryCount = 0;
        initGoogleAd();
        initUnityAd(activity);
        initFacebookAd();
        initMoPubAd(activity);
        refreshAds();
    }

    /**
     * Runs selection again, so it can reset the show counts and it overwrites lastProvider. It
     * then confirms that the chosen network still holds a loaded ad.
     */
    public boolean isAdReady() {
        lastProvider = selectBestProvider();
        if (lastProvider == null || lastProvider == AdType.TYPE_EMPTY) return false;
        switch (lastProvider) {
            case TYPE_GG:
                return googleAd.isLoaded();
            case TYPE_FB:
                return facebookAd != null && facebookAd.isAdLoaded();
            case TYPE_UNITY:
                return unityAd.isReady();
            case TYPE_MOPUB:
                MoPubConfig moPubConfig = storage.getMoPubConfig();
                return moPubConfig != null && moPubConfig.getRewardedAdUnitId() != null && MoPubRewardedVideos.hasRewardedVideo(moPubConfig.getRewardedAdUnitId());
            default:
                return false;
        }
    }

    /**
     * Loads each network that has a positive weight and is not yet loaded. A network that is
     * already loaded is reported as available instead, so the listener may hear the same provider
     * more than once.
     */
    public void requestAds() {
        rewardConfig = storage.getRewardConfig();
        if (rewardConfig != null) {
            // Google needs a non-empty rewarded unit id and a positive weight before anything is
            // loaded or reported.
            FacebookConfig googleConfig = storage.getGoogleAdConfig();
            if (googleConfig != null && googleConfig.getRewardedAdUnitId() != null && !googleConfig.getRewardedAdUnitId().isEmpty() && rewardConfig.getGoogleWeight() > 0) {
                // At most 5 load attempts until a load succeeds
                if (!googleAd.isLoaded() && !googleLoading && googleRetryCount < 5) {
                    googleRetryCount++;
                    googleLoading = true;
                    AdRequest adRequest = new AdRequest.Builder().build();
                    googleAd.loadAd(googleConfig.getRewardedAdUnitId(), adRequest);
                } else if (googleAd.isLoaded()) {
                    if (listener != null) {
                        listener.onAdAvailable(AdType.TYPE_GG);
                    }
                }
            }

            // Facebook uses the same five-attempt cap. The shared fbListener receives the load
            // result and the later playback events.
            if (facebookAd != null && rewardConfig.getFacebookWeight() > 0) {
                if (!facebookAd.isAdLoaded() && !fbLoading && fbRetryCount < 5) {
                    fbLoading = true;
                    fbRetryCount++;
                    com.facebook.ads.RewardedVideoAd.RewardedVideoAdLoadConfigBuilder builder = facebookAd.buildLoadAdConfig();
                    // fbListener is attached on every load, so its onAdLoaded and onError clear
                    // fbLoading for this request.
                    builder.withAdListener(fbListener);
                    facebookAd.loadAd(builder.build());
                } else if (facebookAd.isAdLoaded()) {
                    if (listener != null) {
                        listener.onAdAvailable(AdType.TYPE_FB);
                    }
                }
            }

            // Unity has no retry cap or loading flag. Each call while it is not ready asks the
            // helper to load again.
            if (rewardConfig.getUnityWeight() > 0) {
                if (!unityAd.isReady()) {
                    unityAd.load();
                } else {
                    if (listener != null) listener.onAdAvailable(AdType.TYPE_UNITY);
                }
            }
            MoPubConfig moPubConfig = storage.getMoPubConfig();
            // MoPub also loads on each call while no ad is held, with no cap.
            if (moPubConfig != null && moPubConfig.getRewardedAdUnitId() != null && !moPubConfig.getRewardedAdUnitId().isEmpty() && rewardConfig.getMoPubWeight() > 0) {
                if (!MoPubRewardedVideos.hasRewardedVideo(moPubConfig.getRewardedAdUnitId())) {
                    MoPubRewardedVideos.loadRewardedVideo(moPubConfig.getRewardedAdUnitId());
                } else {
                    if (listener != null) listener.onAdAvailable(AdType.TYPE_MOPUB);
                }
            }
        }
    }

    public void refreshAds() {
        requestAds();
    }

    public void setListener(RewardListener listener) {
        this.listener = listener;
    }

    /**
     * Checks each provider's readiness again before showing. If the ad is not ready, or for
     * TYPE_EMPTY and any other value through the default branch, onAdShowFailed is reported.
     */
    public void showProvider(AdType provider) {
        switch (provider) {
            case TYPE_GG:
                if (googleAd.isLoaded()) {
                    googleAd.show();
                } else {
                    if (listener != null) listener.onAdShowFailed();
                }
                break;
            case TYPE_FB:
                if (facebookAd != null && facebookAd.isAdLoaded()) {
                    facebookAd.show();
                } else {
                    if (listener != null) listener.onAdShowFailed();
                }
                break;
            case TYPE_UNITY:
                if (unityAd.isReady()) {
                    unityAd.show();
                } else {
                    if (listener != null) {
                        listener.onAdShowFailed();
                    }
                }
                break;
            case TYPE_MOPUB:
                MoPubConfig moPubConfig = storage.getMoPubConfig();
                if (moPubConfig != null && moPubConfig.getRewardedAdUnitId() != null && MoPubRewardedVideos.hasRewardedVideo(moPubConfig.getRewardedAdUnitId())) {
                    MoPubRewardedVideos.showRewardedVideo(moPubConfig.getRewardedAdUnitId());
                } else {
                    if (listener != null) listener.onAdShowFailed();
                }
                break;
            default:
                if (listener != null) listener.onAdShowFailed();
        }
    }

    /**
     * Clears rewardEarned before a new show so a stale completion cannot grant a Facebook reward.
     */
    public void showBestAd() {
        rewardEarned = false;
        lastProvider = selectBestProvider();
        showProvider(lastProvider);
        // The stored count rises whenever a real provider was chosen. For example, a stored Google
        // count of 3 becomes 4. The next selection then works with the new value.
        if (lastProvider != null && lastProvider != AdType.TYPE_EMPTY) {
            storage.setShowCount(lastProvider, storage.getShowCount(lastProvider) + 1);
        }
    }

    // Facebook grants the reward on close, only if the video was completed
    private RewardedVideoAdListener fbListener = new RewardedVideoAdListener() {
        // A fresh load clears rewardEarned and the retry counter. Availability is reported only if
        // Facebook has a positive weight.
        @Override
        public void onAdLoaded(Ad ad) {
            fbLoading = false;
            rewardEarned = false;
            fbRetryCount = 0;
            if (rewardConfig != null && rewardConfig.getFacebookWeight() > 0 && listener != null) {
                if (facebookAd.isAdLoaded()) {
                    listener.onAdAvailable(AdType.TYPE_FB);
                } else {
                    listener.onNoAd();
                }
            }
        }

        @Override
        public void onAdClicked(Ad ad) {
        }

        @Override
        public void onError(Ad ad, AdError adError) {
            // A failed load clears the loading flag but keeps fbRetryCount. Later requestAds calls
            // therefore retry only until the count reaches 5.
            fbLoading = false;
            rewardEarned = false;
            if (listener != null) {
                listener.onNoAd();
            }
        }

        @Override
        public void onLoggingImpression(Ad ad) {

        }

        @Override
        public void onRewardedVideoClosed() {
            // A completed video gives 20 "Coins". Closing early gives onNoAd. The flag is reset
            // and loading restarts either way.
            if (rewardEarned) {
                if (listener != null) listener.onRewarded(AdType.TYPE_FB, 20, "Coins");
            } else {
                if (listener != null) listener.onNoAd();
            }
            rewardEarned = false;
            requestAds();
        }

        @Override
        public void onRewardedVideoCompleted() {
            // Only records the completion. The reward is granted later, when the video closes.
            rewardEarned = true;
        }
    };

    /**
     * Events the manager sends to the app. Each one may come from requestAds or from any network
     * callback.
     */
    public interface RewardListener {
        void onAdAvailable(AdType provider);

        void onAdShowFailed();

        void onAdClosed();

        void onAdOpened();

        void onRewarded(AdType provider, int amount, String type);

        void onNoAd();

        void onAdStarted();
    }

}
