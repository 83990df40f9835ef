/*
 * Stand-in for Unity Ads' com.unity3d.ads.IUnityAdsLoadListener (an ad service), reduced to what
 * the app's UnityAdHelper needs: the SDK's error enum is a plain message here.
 */
package com.unity3d.ads;

public interface IUnityAdsLoadListener {
    void onUnityAdsAdLoaded(String placementId);

    void onUnityAdsFailedToLoad(String placementId, String message);
}
