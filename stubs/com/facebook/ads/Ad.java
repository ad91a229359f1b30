/*
 * Stand-in for Facebook Audience Network's ad; see standin.StandIn.
 */

package com.facebook.ads;

public interface Ad {
    void loadAd();

    void destroy();
}
