/*
 * Stand-in for Unity Ads' com.unity3d.ads.IUnityAdsShowListener (an ad service), reduced to what
 * the app's UnityAdHelper needs: the SDK's error and completion-state enums are left out.
 */
package com.unity3d.ads;

public interface IUnityAdsShowListener {
    void onUnityAdsShowFailure(String placementId, String message);

    void onUnityAdsShowStart(String placementId);

    void onUnityAdsShowComplete(String placementId);
}
