/*
 * Stand-in for Google Mobile Ads' com.google.android.gms.ads.MobileAds (an ad service; no ads are
 * fetched): hands out the rewarded-video ad, one per application as the SDK's singleton.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {
    private static RewardedVideoAd rewardedVideoAd;
    private static Context owner;

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        Context app = context.getApplicationContext();
        if (rewardedVideoAd == null || owner != app) {
            rewardedVideoAd = new RewardedVideoAd();
            owner = app;
        }
        return rewardedVideoAd;
    }
}
