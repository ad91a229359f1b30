/*
 * Drives the AdMob rewarded video for one ad of Config's platform table. The constructor looks up
 * the ad id and attaches a listener to the SDK's rewarded video instance. Of that listener's
 * callbacks, only load, failed load and close reach the observer. setObserver must come before
 * load, since the listener calls the observer without a null check.
 */
package ad.impl;

import ad.Config;
import ad.def.MobRewardedVideoAdObserver;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

/**
 * An AdMob rewarded video for an ad of the platform table in Config.
 */
public class MobRewardedVideoAd {

    private String mId;

    private RewardedVideoAd mPlatformAd;

    private MobRewardedVideoAdObserver mObserver;

    public MobRewardedVideoAd(Context context, String platform, String platformAdName) {
        // Only the id is taken from the table, and the ad always runs on AdMob whatever the
        // platform argument is.
        mId = Config.getPlatformAdInfo(platform, platformAdName).platformAdId;
        mPlatformAd = MobileAds.getRewardedVideoAdInstance(context);
        mPlatformAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                mObserver.onLoad();
            }

            @Override
            public void onRewardedVideoAdOpened() {
            }

            @Override
            public void onRewardedVideoStarted() {
            }

            @Override
            public void onRewardedVideoAdClosed() {
                // Reward, start and completion callbacks are left empty, so the observer sees a
                // close whether or not a reward was earned.
                mObserver.onClose();
            }

            @Override
            public void onRewarded(RewardItem rewardItem) {
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int errorCode) {
                mObserver.onFailedLoad(errorCode);
            }

            @Override
            public void onRewardedVideoCompleted() {
            }
        });
    }

    public void setObserver(MobRewardedVideoAdObserver observer) {
        mObserver = observer;
    }

    public void load() {
        // No loaded or loading check here, so each call sends a new request.
        mPlatformAd.loadAd(mId, new AdRequest.Builder().build());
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
