/*
 * Stand-in for Facebook Audience Network's rewarded video; see standin.StandIn. Its callers
 * never create or load one, so it is never loaded and shows nothing.
 */

package com.facebook.ads;

public class RewardedVideoAd {
    public boolean isAdLoaded() {
        return false;
    }

    public void show() {
    }

    public void destroy() {
    }
}
