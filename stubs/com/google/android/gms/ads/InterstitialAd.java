/*
 * Stand-in for AdMob's interstitial; see standin.StandIn.
 */

package com.google.android.gms.ads;

import android.content.Context;

import standin.StandIn;

public class InterstitialAd {
    private String mAdUnitId;
    private AdListener mListener = new AdListener() {
    };
    private boolean mLoading;
    private boolean mLoaded;

    public InterstitialAd(Context context) {
    }

    /** The stand-in shows nothing on screen, so the mode changes nothing. */
    public void setImmersiveMode(boolean immersive) {
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        mListener = listener;
    }

    public void loadAd(AdRequest request) {
        mLoading = true;
        StandIn.load("admob interstitial " + mAdUnitId, new Runnable() {
            @Override
            public void run() {
                mLoading = false;
                mLoaded = true;
                mListener.onAdLoaded();
            }
        }, new Runnable() {
            @Override
            public void run() {
                mLoading = false;
                // Every failure reports no fill here, unlike AdMob, which passes the actual error
                // code.
                mListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }
        });
    }

    public boolean isLoading() {
        return mLoading;
    }

    public boolean isLoaded() {
        return mLoaded;
    }

    /** Shows a loaded ad once; without one it does nothing. */
    public void show() {
        if (!mLoaded) {
            return;
        }
        mLoaded = false;
        StandIn.show("admob interstitial " + mAdUnitId, new Runnable() {
            @Override
            public void run() {
                // The ad closes at once here; AdMob calls onAdClosed only when the user closes it.
                mListener.onAdOpened();
                mListener.onAdImpression();
                mListener.onAdClosed();
            }
        });
    }
}
