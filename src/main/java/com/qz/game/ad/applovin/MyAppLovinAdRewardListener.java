package com.qz.game.ad.applovin;

import com.applovin.sdk.AppLovinAdRewardListener;

/**
 * Adapter for reward callbacks: subclasses supply userRewardVerified.
 */
public abstract class MyAppLovinAdRewardListener implements AppLovinAdRewardListener {
}
