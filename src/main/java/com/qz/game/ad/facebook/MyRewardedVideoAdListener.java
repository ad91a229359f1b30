/*
 * Adapter for Facebook rewarded-video callbacks: subclasses must supply onAdLoaded and
 * onRewardedVideoClosed, while click, impression and completion events are ignored by default.
 */
package com.qz.game.ad.facebook;

import com.facebook.ads.Ad;
import com.facebook.ads.RewardedVideoAdListener;
import com.facebook.ads.S2SRewardedVideoAdListener;

public abstract class MyRewardedVideoAdListener implements RewardedVideoAdListener,S2SRewardedVideoAdListener{
    @Override
    public abstract void onAdLoaded(Ad ad);
    @Override
    public abstract void onRewardedVideoClosed();
    @Override
    public void onAdClicked(Ad ad) {
    }
    @Override
    public void onLoggingImpression(Ad ad) {
    }
    @Override
    public void onRewardedVideoCompleted() {
    }
}
