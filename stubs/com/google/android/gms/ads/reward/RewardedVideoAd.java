/*
 * Stand-in for Google Mobile Ads' com.google.android.gms.ads.reward.RewardedVideoAd (an ad service;
 * nothing is fetched or played). loadAd with a non-empty unit id reports onRewardedVideoAdLoaded on
 * the main looper, an empty or null one onRewardedVideoAdFailedToLoad(1). show() of a loaded ad
 * unloads it and reports, on the main looper, opened, started, completed, onRewarded (10 "coins")
 * and closed. All callbacks go to the listener set with setRewardedVideoAdListener.
 */
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(final String adUnitId, AdRequest request) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (adUnitId != null && !adUnitId.isEmpty()) {
                    loaded = true;
                    if (listener != null) listener.onRewardedVideoAdLoaded();
                } else {
                    // 1 is the SDK's ERROR_CODE_INVALID_REQUEST
                    if (listener != null) listener.onRewardedVideoAdFailedToLoad(1);
                }
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                listener.onRewardedVideoAdOpened();
                listener.onRewardedVideoStarted();
                listener.onRewardedVideoCompleted();
                listener.onRewarded(new RewardItem() {
                    @Override
                    public String getType() {
                        return "coins";
                    }

                    @Override
                    public int getAmount() {
                        return 10;
                    }
                });
                listener.onRewardedVideoAdClosed();
            }
        });
    }

    public void destroy(Context context) {
        loaded = false;
        listener = null;
    }
}
