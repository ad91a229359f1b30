/*
 * Stand-in for AppLovin's ad; see standin.StandIn. Its callers don't read it.
 */

package com.applovin.sdk;

public interface AppLovinAd {
}
