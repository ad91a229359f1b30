/*
 * Stand-in for AdMob's (Google Mobile Ads) ad listener; see standin.StandIn. Every callback is
 * optional.
 */

package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdImpression() {
    }

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }
}
