package com.qz.game.ad.facebook;

import com.facebook.ads.Ad;
import com.facebook.ads.InterstitialAdListener;

/**
 * Adapter for interstitial callbacks: subclasses supply the ones they need, and the display and
 * impression callbacks do nothing.
 */
public abstract class MyInterstitialAdListener implements InterstitialAdListener {
    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }
    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
