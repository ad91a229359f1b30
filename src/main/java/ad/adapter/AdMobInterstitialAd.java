/*
 * Wraps a Google Mobile Ads interstitial behind the PlatformInterstitialAd interface and forwards
 * the platform's ad events to a MobAdObserver. getAd builds the platform ad lazily, on the first
 * call to show, load, isLoading or isLoaded, and all four then share that one instance. The
 * observer is read only when an event arrives, so setObserver has to run before load for the
 * callbacks to reach it.
 */
package ad.adapter;

import ad.Util;
import ad.def.MobAdObserver;
import ad.def.PlatformInterstitialAd;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdMobInterstitialAd implements PlatformInterstitialAd {

    private static final String TAG = AdMobInterstitialAd.class.getName();

    private String mId;

    /**
     * Created once by getAd and reused afterwards; stays null until a method other than
     * setObserver or destroy is called.
     */
    private InterstitialAd mPlatformAd;

    private Context mContext;

    private MobAdObserver mObserver;

    public AdMobInterstitialAd(Context context, String adId) {
        this.mId = adId;
        this.mContext = context;
    }


    private InterstitialAd getAd() {
        if (mPlatformAd == null) {
            mPlatformAd = new InterstitialAd(mContext);
            mPlatformAd.setImmersiveMode(true);
            mPlatformAd.setAdUnitId(this.mId);
            if (Util.DEBUG) {
                Log.d(TAG, "广告ID：" + this.mId);
            }
            // Each callback reads mObserver at the moment the event arrives, so an observer set at
            // any point before that event still receives it.
            mPlatformAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    mObserver.onClose();
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    mObserver.onFailedLoad(i);
                }

                @Override
                public void onAdLoaded() {
                    mObserver.onLoad();
                }

                @Override
                public void onAdClicked() {
                    mObserver.onClicked();
                }

                @Override
                public void onAdImpression() {
                    mObserver.onImpression();
                }
            });
        }
        return mPlatformAd;
    }

    @Override
    public void show() {
        getAd().show();
    }

    @Override
    public void load() {
        if (Util.DEBUG) {
            Log.d(TAG, "加载 " + this.mId);
        }
        // Each call sends a fresh request built with no extra options; the result reaches the
        // observer through the listener installed in getAd.
        getAd().loadAd(new AdRequest.Builder().build());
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
        return getAd().isLoading();
    }

    @Override
    public boolean isLoaded() {
        return getAd().isLoaded();
    }
}
