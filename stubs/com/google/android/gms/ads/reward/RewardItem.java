/*
 * Stand-in for AdMob's reward; see standin.StandIn. Its callers don't read it.
 */

package com.google.android.gms.ads.reward;

public interface RewardItem {
}
