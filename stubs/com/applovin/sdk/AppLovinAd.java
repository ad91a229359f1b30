package com.applovin.sdk;

/**
 * Stand-in for AppLovin's ad; see standin.StandIn. Its callers don't read it.
 */
public interface AppLovinAd {
}
