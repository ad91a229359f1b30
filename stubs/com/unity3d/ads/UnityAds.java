/*
 * Stand-in for Unity Ads; see standin.StandIn. It needs no set-up, and each placement loads and
 * shows on its own.
 */

package com.unity3d.ads;

import android.content.Context;

import standin.StandIn;

/**
 * Unlike Unity Ads, initialize does nothing here, and show reports start and completion at once
 * without playing anything.
 */
public final class UnityAds {
    private UnityAds() {
    }

    public static void initialize(Context context, String gameId) {
    }

    public static void load(final String placementId, final IUnityAdsLoadListener listener) {
        StandIn.load("unity " + placementId, new Runnable() {
            @Override
            public void run() {
                listener.onUnityAdsAdLoaded(placementId);
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onUnityAdsFailedToLoad(placementId, 0);
            }
        });
    }

    public static void show(Context context, final String placementId, final IUnityAdsShowListener listener) {
        StandIn.show("unity " + placementId, new Runnable() {
            @Override
            public void run() {
                listener.onUnityAdsShowStart(placementId);
                listener.onUnityAdsShowComplete(placementId);
            }
        });
    }
}
