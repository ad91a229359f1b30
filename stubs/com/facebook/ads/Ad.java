package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's ad; see standin.StandIn.
 */
public interface Ad {
    void loadAd();

    void destroy();
}
