package com.unity3d.ads;

/**
 * Stand-in for Unity Ads' show listener; see standin.StandIn.
 */
public interface IUnityAdsShowListener {
    void onUnityAdsShowStart(String placementId);

    void onUnityAdsShowComplete(String placementId);
}
