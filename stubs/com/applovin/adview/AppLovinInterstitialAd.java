/*
 * Stand-in for AppLovin's interstitial factory; see standin.StandIn.
 */

package com.applovin.adview;

import android.content.Context;

import com.applovin.sdk.AppLovinSdk;

public final class AppLovinInterstitialAd {
    private AppLovinInterstitialAd() {
    }

    /**
     * Ignores both arguments, unlike AppLovin's factory, which binds the dialog to them.
     */
    public static AppLovinInterstitialAdDialog create(AppLovinSdk sdk, Context context) {
        return new AppLovinInterstitialAdDialog();
    }
}
