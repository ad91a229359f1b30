/*
 * Wraps the AppLovin SDK behind the BaseAd interface: the constructor initializes the SDK, splash
 * and interstitial calls create a dialog and show it at once, and the reward path preloads an
 * incentivized interstitial that getRewarByAd later shows. The isCanGet field carries the
 * reward-verified result from the reward callback to the hide callback. initRewarByAd must run
 * before getRewarByAd, or rewardAd stays null and the listener gets error.
 */
package com.qz.game.ad.applovin;

import android.content.Context;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinSdk;
import com.qz.game.ad.BaseAd;
import com.qz.game.ad.IAdListener;

import java.util.Map;

public class ApplovinAd extends BaseAd {
	private AppLovinInterstitialAdDialog splash;
	private AppLovinInterstitialAdDialog interAd;
	private AppLovinIncentivizedInterstitial rewardAd;

	public ApplovinAd(Context mContext) {
		super(mContext);
		AppLovinSdk.initializeSdk(mContext);
	}

	/**
	 * Reset to false before each show and set true only by userRewardVerified; adHidden reads it
	 * to choose sucess or error.
	 */
	private boolean isCanGet = false;

	@Override
	public void initSplash() {

		splash = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(mContext),mContext);
		splash.show();
	}

	@Override
	public void initInterAd() {
		
	}

	@Override
	public void initRewarByAd() {
		rewardAd = AppLovinIncentivizedInterstitial.create(mContext);
		// 预加载
		rewardAd.preload(new AppLovinAdLoadListener() {
			@Override
			public void adReceived(AppLovinAd arg0) {
			}

			@Override
			public void failedToReceiveAd(int arg0) {
			}
		});
	}

	@Override
	public void showInterAd() {
		interAd = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(mContext),mContext);
		interAd.show();
	}

	@Override
	public void onDestory() {

	}

	@Override
	public void getRewarByAd(final IAdListener listener) {
		mlistener = listener;
		// 判断当前有没有视频广告
		if (rewardAd != null && rewardAd.isAdReadyToDisplay()) {
			// Cleared first so a reward verified during an earlier showing does not count for this
			// one.
			isCanGet = false;
			rewardAd.show(mContext,new MyAppLovinAdRewardListener() {
				@Override
				public void userRewardVerified(AppLovinAd arg0, Map<String, String> arg1) {
					isCanGet = true;
				}
			}, null, new AppLovinAdDisplayListener() {
				@Override
				public void adDisplayed(AppLovinAd arg0) {
				}
				@Override
				public void adHidden(AppLovinAd arg0) {
					// Starts loading the next ad as soon as this one closes, so a later
					// getRewarByAd call can find isAdReadyToDisplay true; a null listener means
					// load results are not reported.
					rewardAd.preload(null);
					if (isCanGet) {
						if (mlistener != null)
							mlistener.sucess();
					} else {
						if (mlistener != null) {
							mlistener.error();
						}
					}
				}
			});
		} else {
			//没有视频广告可以播放
			mlistener.error();
		}

	}

}
