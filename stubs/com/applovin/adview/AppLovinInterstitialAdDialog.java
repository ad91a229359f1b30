/*
 * Stand-in for AppLovin's interstitial dialog; see standin.StandIn. Showing it loads an ad and
 * puts it up when the load succeeds.
 */

package com.applovin.adview;

import standin.StandIn;

public class AppLovinInterstitialAdDialog {
    public void show() {
        StandIn.load("applovin interstitial", new Runnable() {
            @Override
            public void run() {
                StandIn.show("applovin interstitial", StandIn.NOTHING);
            }
        }, StandIn.NOTHING);
    }
}
