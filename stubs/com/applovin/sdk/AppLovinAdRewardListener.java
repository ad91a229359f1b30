package com.applovin.sdk;

import java.util.Map;

/**
 * Stand-in for AppLovin's reward listener; see standin.StandIn.
 */
public interface AppLovinAdRewardListener {
    void userRewardVerified(AppLovinAd ad, Map<String, String> response);
}
