/*
 * Stand-in for AppLovin's rewarded ad; see standin.StandIn. A shown ad plays to its end, so the
 * reward is verified before the ad is hidden, unless StandIn.closeEarly is set.
 */

package com.applovin.adview;

import android.content.Context;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;

import java.util.Collections;

import standin.StandIn;

public class AppLovinIncentivizedInterstitial {
    private final AppLovinAd mAd = new AppLovinAd() {
    };
    private boolean mReady;

    public static AppLovinIncentivizedInterstitial create(Context context) {
        return new AppLovinIncentivizedInterstitial();
    }

    /** The listener may be null. */
    public void preload(final AppLovinAdLoadListener listener) {
        StandIn.load("applovin reward", new Runnable() {
            @Override
            public void run() {
                mReady = true;
                if (listener != null) {
                    listener.adReceived(mAd);
                }
            }
        }, new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.failedToReceiveAd(204);
                }
            }
        });
    }

    public boolean isAdReadyToDisplay() {
        return mReady;
    }

    /** Shows a ready ad once; without one it does nothing. The playback listener is not used. */
    public void show(Context context, final AppLovinAdRewardListener rewardListener,
            Object playbackListener, final AppLovinAdDisplayListener displayListener) {
        if (!mReady) {
            return;
        }
        mReady = false;
        StandIn.show("applovin reward", new Runnable() {
            @Override
            public void run() {
                displayListener.adDisplayed(mAd);
                if (!StandIn.closeEarly) {
                    rewardListener.userRewardVerified(mAd, Collections.<String, String>emptyMap());
                }
                displayListener.adHidden(mAd);
            }
        });
    }
}
