/*
 * Stand-in for Unity Ads' show listener; see standin.StandIn.
 */

package com.unity3d.ads;

public interface IUnityAdsShowListener {
    void onUnityAdsShowStart(String placementId);

    void onUnityAdsShowComplete(String placementId);
}
