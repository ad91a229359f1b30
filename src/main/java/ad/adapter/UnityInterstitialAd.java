/*
 * Puts one Unity Ads placement behind PlatformInterstitialAd. load asks Unity for the placement
 * and the two flags track whether an answer is pending or an ad is ready. show plays the ad and
 * passes its start and completion to the observer. setObserver must come before load or show,
 * because every callback calls the observer without a null check.
 */
package ad.adapter;

import ad.Config;
import ad.Util;
import ad.def.MobAdObserver;
import ad.def.PlatformInterstitialAd;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

public class UnityInterstitialAd implements PlatformInterstitialAd {

    private static final String TAG = UnityInterstitialAd.class.getName();

    /**
     * Starts Unity Ads with the game id from Config's "appid" table.
     */
    public static void initialize(Activity activity) {
        if (Util.DEBUG) {
            Log.d(TAG, "Unity初始化，GAMEID：" + Config.getAppId("unity"));
        }
        UnityAds.initialize(activity, Config.getAppId("unity"));
    }

    private String mPlacementId;

    private Context mContext;

    private MobAdObserver mObserver;

    /**
     * True from load until Unity answers either way, and MobInterstitialAd skips load while it is
     * set.
     */
    private boolean mLoading;

    /**
     * Set only by a successful load and cleared when show starts.
     */
    private boolean mLoaded;

    public UnityInterstitialAd(Context context, String placementId) {
        this.mPlacementId = placementId;
        this.mContext = context;
    }

    @Override
    public void show() {
        // Cleared first, so after one show isLoaded is false: MobInterstitialAd.show then does
        // nothing and its load may request again.
        mLoaded = false;
        UnityAds.show(mContext, mPlacementId, new IUnityAdsShowListener() {
            @Override
            public void onUnityAdsShowStart(String placementId) {
                mObserver.onImpression();
            }

            @Override
            public void onUnityAdsShowComplete(String placementId) {
                // Completion is the only end passed on, and it reaches the observer as a close.
                mObserver.onClose();
            }
        });
    }

    @Override
    public void load() {
        if (Util.DEBUG) {
            Log.d(TAG, "加载 " + this.mPlacementId);
        }
        mLoading = true;
        UnityAds.load(mPlacementId, new IUnityAdsLoadListener() {
            @Override
            public void onUnityAdsAdLoaded(String placementId) {
                mLoading = false;
                mLoaded = true;
                mObserver.onLoad();
            }

            @Override
            public void onUnityAdsFailedToLoad(String placementId, int errorCode) {
                mLoading = false;
                // A failed load leaves mLoaded false, so the next load call asks again.
                mObserver.onFailedLoad(errorCode);
            }
        });
    }

    @Override
    public void destroy() {
    }

    @Override
    public void setObserver(MobAdObserver observer) {
        this.mObserver = observer;
    }

    @Override
    public boolean isLoading() {
        return mLoading;
    }

    @Override
    public boolean isLoaded() {
        return mLoaded;
    }
}
