/*
 * Stand-in for Facebook Audience Network's interstitial; see standin.StandIn.
 */

package com.facebook.ads;

import android.content.Context;

import standin.StandIn;

public class InterstitialAd implements Ad {
    private final String mPlacementId;
    private InterstitialAdListener mListener;
    private boolean mLoaded;

    public InterstitialAd(Context context, String placementId) {
        mPlacementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        mListener = listener;
    }

    @Override
    public void loadAd() {
        StandIn.load("facebook interstitial " + mPlacementId, new Runnable() {
            @Override
            public void run() {
                mLoaded = true;
                mListener.onAdLoaded(InterstitialAd.this);
            }
        }, new Runnable() {
            @Override
            public void run() {
                mListener.onError(InterstitialAd.this, new AdError());
            }
        });
    }

    public boolean isAdLoaded() {
        return mLoaded;
    }

    /** Shows a loaded ad once; without one it does nothing. */
    public void show() {
        if (!mLoaded) {
            return;
        }
        mLoaded = false;
        StandIn.show("facebook interstitial " + mPlacementId, new Runnable() {
            @Override
            public void run() {
                // All three callbacks fire back to back here, whereas Audience Network reports
                // dismissal only when the user closes the ad.
                mListener.onInterstitialDisplayed(InterstitialAd.this);
                mListener.onLoggingImpression(InterstitialAd.this);
                mListener.onInterstitialDismissed(InterstitialAd.this);
            }
        });
    }

    @Override
    public void destroy() {
        mLoaded = false;
    }
}
