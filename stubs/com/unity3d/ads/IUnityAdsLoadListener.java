package com.unity3d.ads;

/**
 * Stand-in for Unity Ads' load listener; see standin.StandIn.
 */
public interface IUnityAdsLoadListener {
    void onUnityAdsAdLoaded(String placementId);

    void onUnityAdsFailedToLoad(String placementId, int errorCode);
}
