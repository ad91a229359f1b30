/*
 * Wraps Facebook Audience Network ads behind BaseAd. initSplash only logs the app's signing-key
 * hashes, and both it and the interstitial retry path cast mContext to Activity, so the context
 * must be an Activity. initInterAd creates and loads the interstitial, reloads it after each
 * dismissal, and retries failed loads from a background thread that posts back to the UI thread;
 * showInterAd shows it only once loaded. getRewarByAd shows the rewarded ad only when rewardAd is
 * set and loaded, otherwise it calls error; onDestory releases whichever ads exist.
 */
package com.qz.game.ad.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.SystemClock;
import android.util.Base64;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.RewardedVideoAd;
import com.qz.game.ad.BaseAd;
import com.qz.game.ad.IAdListener;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class FacebookAd extends BaseAd {

    private static String SPLASH_ID = "SPLASH_PLACEMENT_ID";
    private static String INTER_ID = "INTER_PLACEMENT_ID";
    private static String REWARD_ID="REWARD_PLACEMENT_ID";

    private InterstitialAd splash;
    private InterstitialAd interAd;
    private RewardedVideoAd rewardAd;
    private boolean isCanGet = false;

    public FacebookAd(Context mContext) {
        super(mContext);
    }

    @Override
    public void initSplash() {

        printKeyHash((Activity) mContext);

    }


    /**
     * Hashes each signing certificate with SHA-1, Base64-encodes the digest and logs it; every
     * exception is caught and logged, so a failed lookup or hash returns null instead of throwing.
     */
    public static String printKeyHash(Activity context) {
        PackageInfo packageInfo;
        String key = null;
        try {
            //getting application package name, as defined in manifest
            String packageName = context.getApplicationContext().getPackageName();

            //Retriving package info
            packageInfo = context.getPackageManager().getPackageInfo(packageName,
                    PackageManager.GET_SIGNATURES);

            Log.e("Package Name=", context.getApplicationContext().getPackageName());

            // key is overwritten on each pass, so with several signatures the returned value is
            // the last one's hash.
            for (Signature signature : packageInfo.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                // Base64.DEFAULT appends a newline, so a 20-byte digest becomes 28 characters plus a
                // newline.
                key = new String(Base64.encode(md.digest(), Base64.DEFAULT));

                Log.e("Key Hash=", key);
            }
        } catch (PackageManager.NameNotFoundException e1) {
            Log.e("Name not found", e1.toString());
        } catch (NoSuchAlgorithmException e) {
            Log.e("No such an algorithm", e.toString());
        } catch (Exception e) {
            Log.e("Exception", e.toString());
        }
        return key;
    }

    @Override
    public void initInterAd() {
        interAd=new InterstitialAd(mContext, INTER_ID);
        interAd.setAdListener(new MyInterstitialAdListener(){
            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Reloading right after dismissal lets the next showInterAd call find a loaded ad.
                ad.loadAd();
            }
            @Override
            public void onAdLoaded(Ad ad) {

            }
            @Override
            public void onAdClicked(Ad ad) {

            }
            @Override
            public void onError(Ad ad, AdError adError) {
                // retry loading after a delay, at most twice in total
                erroNum++;
                // erroNum is static, so failures are counted across all FacebookAd instances; the
                // first and second failures each schedule a reload, while the third and later do
                // nothing.
                if(erroNum<=2) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // Sleeping on a worker thread keeps the UI thread free for the 3000 ms
                            // wait; loadAd itself then runs on the UI thread through
                            // runOnUiThread.
                            SystemClock.sleep(3000);
                            ((Activity) mContext).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ad.loadAd();
                                }
                            });
                        }
                    }).start();
                }
            }
        });
        interAd.loadAd();
    }
    private static int erroNum=0;
    @Override
    public void showInterAd() {
       // When no ad is loaded the call does nothing, and no listener is told.
       if(interAd!=null&&interAd.isAdLoaded()){
           interAd.show();
       }
    }

    @Override
    public void initRewarByAd() {
    }

    @Override
    public void getRewarByAd(final IAdListener listener) {
        mlistener=listener;
       if(rewardAd!=null&&rewardAd.isAdLoaded()) {
           // Cleared before each show so a reward from an earlier showing does not carry over.
           isCanGet=false;
           rewardAd.show();
       }
       else {
           mlistener.error();
       }
    }

    @Override
    public void onDestory() {
        // Each ad is null-checked because it exists only if its own init path ran.
        if(splash!=null)
            splash.destroy();
        if(interAd!=null)
            interAd.destroy();
        if(rewardAd!=null){
            rewardAd.destroy();
        }
    }

}
