package com.google.android.gms.ads.reward;

/**
 * Stand-in for AdMob's reward; see standin.StandIn. Its callers don't read it.
 */
public interface RewardItem {
}
