/*
 * Stand-in for AdMob's rewarded video; see standin.StandIn. A shown video plays to its end, so
 * it grants its reward before it closes, unless StandIn.closeEarly is set.
 */

package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.AdRequest;

import standin.StandIn;

public class RewardedVideoAd {
    private RewardedVideoAdListener mListener;
    private String mAdUnitId;
    private boolean mLoaded;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        mListener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        mAdUnitId = adUnitId;
        StandIn.load("admob reward " + adUnitId, new Runnable() {
            @Override
            public void run() {
                mLoaded = true;
                mListener.onRewardedVideoAdLoaded();
            }
        }, new Runnable() {
            @Override
            public void run() {
                mListener.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }
        });
    }

    public boolean isLoaded() {
        return mLoaded;
    }

    /** Shows a loaded video once; without one it does nothing. */
    public void show() {
        if (!mLoaded) {
            return;
        }
        mLoaded = false;
        StandIn.show("admob reward " + mAdUnitId, new Runnable() {
            @Override
            public void run() {
                mListener.onRewardedVideoAdOpened();
                mListener.onRewardedVideoStarted();
                if (!StandIn.closeEarly) {
                    mListener.onRewardedVideoCompleted();
                    mListener.onRewarded(new RewardItem() {
                    });
                }
                mListener.onRewardedVideoAdClosed();
            }
        });
    }
}
