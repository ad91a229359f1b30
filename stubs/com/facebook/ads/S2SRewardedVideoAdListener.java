/*
 * Stand-in for Facebook Audience Network's server-to-server reward listener; see
 * standin.StandIn. The stand-in has no reward server, so it adds no callback.
 */

package com.facebook.ads;

public interface S2SRewardedVideoAdListener extends RewardedVideoAdListener {
}
