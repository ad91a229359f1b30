package com.applovin.sdk;

/**
 * Stand-in for AppLovin's display listener; see standin.StandIn.
 */
public interface AppLovinAdDisplayListener {
    void adDisplayed(AppLovinAd ad);

    void adHidden(AppLovinAd ad);
}
