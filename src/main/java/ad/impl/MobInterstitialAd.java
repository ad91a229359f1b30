package ad.impl;

import ad.Config;
import ad.adapter.AdMobInterstitialAd;
import ad.adapter.UnityInterstitialAd;
import ad.def.MobAdObserver;
import ad.def.PlatformInterstitialAd;

import android.content.Context;

/**
 * An interstitial ad of the platform table in Config, shown through that platform's adapter.
 */
public class MobInterstitialAd {

    private PlatformInterstitialAd mPlatformAd;

    public MobInterstitialAd(Context context, String platform, String platformAdName) {
        String adId = Config.getPlatformAdInfo(platform, platformAdName).platformAdId;
        if ("admob".equals(platform)) {
            mPlatformAd = new AdMobInterstitialAd(context, adId);
        } else if ("unity".equals(platform)) {
            mPlatformAd = new UnityInterstitialAd(context, adId);
        } else {
            throw new IllegalArgumentException(platform);
        }
    }

    public void setObserver(MobAdObserver observer) {
        mPlatformAd.setObserver(observer);
    }

    /**
     * Does nothing while an ad is loading or waiting to be shown.
     */
    public void load() {
        if (!mPlatformAd.isLoading() && !mPlatformAd.isLoaded()) {
            mPlatformAd.load();
        }
    }

    /**
     * Shows the ad when it has loaded; callers that ask earlier show it from onLoad.
     */
    public void show() {
        if (mPlatformAd.isLoaded()) {
            mPlatformAd.show();
        }
    }
}
