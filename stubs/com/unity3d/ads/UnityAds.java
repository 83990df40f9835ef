/*
 * Stand-in for Unity Ads' com.unity3d.ads.UnityAds (an ad service; nothing is fetched or played,
 * no game id or initialize is needed). load with a non-empty placement id reports
 * onUnityAdsAdLoaded on the main looper, an empty or null one onUnityAdsFailedToLoad. show of a
 * loaded placement unloads it and reports, on the main looper, onUnityAdsShowStart and
 * onUnityAdsShowComplete (the ad was watched to the end and closed); of one not loaded,
 * onUnityAdsShowFailure.
 */
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public class UnityAds {
    private static final Set<String> loaded = new HashSet<>();

    public static void load(final String placementId, final IUnityAdsLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (placementId != null && !placementId.isEmpty()) {
                    loaded.add(placementId);
                    listener.onUnityAdsAdLoaded(placementId);
                } else {
                    listener.onUnityAdsFailedToLoad(placementId, "No fill");
                }
            }
        });
    }

    public static void show(Activity activity, final String placementId, final IUnityAdsShowListener listener) {
        final boolean wasLoaded = loaded.remove(placementId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!wasLoaded) {
                    listener.onUnityAdsShowFailure(placementId, "Not loaded");
                    return;
                }
                listener.onUnityAdsShowStart(placementId);
                listener.onUnityAdsShowComplete(placementId);
            }
        });
    }
}
