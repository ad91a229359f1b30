/*
 * Shows a full-screen splash image, then runs a chain of up to three configured ads, with an
 * optional privacy screen before it and a welcome screen in between, and ends on the main app list
 * screen. onCreate first checks privacy acceptance, and firstAd then hands off to tryWelcome
 * however it ends. tryWelcome either starts the welcome screen or falls through to secondAd, which
 * hands off to thirdAd on failure. Before starting the welcome screen it parks this instance in
 * the static sCache under its hashCode, so notifyWelcomeActivityFinished can later finish it. Each
 * ad callback that leaves the chain calls finishSelf before nextActivity, so the cache entry is
 * dropped before the main screen opens.
 */
package ad.activity;

import ad.Config;
import ad.Util;
import ad.def.AdInfo;
import ad.def.MobAdObserver;
import ad.def.MobRewardedVideoAdObserver;
import ad.impl.MobInterstitialAd;
import ad.impl.MobRewardedVideoAd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import org.json.JSONObject;

import java.util.HashMap;

public class SplashActivity extends Activity {

    /**
     * NAME is both the module name for ad lookups in Config and the intent extra key that carries
     * this instance's cache key to the welcome screen. The SPLASH keys pick the ad for each step.
     */
    private static final String NAME = "splash";
    private static final String SPLASH1 = "splash1";
    private static final String SPLASH2 = "splash2";
    private static final String SPLASH3 = "splash3";

    /**
     * Loaded by name in tryWelcome, so a build without this class still works: the lookup throws,
     * the throwable is caught, and the chain moves on to the second ad.
     */
    private static final String WELCOME_ACTIVITY = "ad.compat.activity.WelcomeActivity";
    /**
     * Local counter of how many times the welcome screen has been shown, compared in tryWelcome
     * against the configured welcome times.
     */
    private static final String CONFIG_WELCOME_SHOW_TIMES = "wel_times";

    private static final String TAG = "SplashActivity";

    // Splash instances waiting for the welcome screen to finish, keyed by hashCode()
    private static HashMap<Integer, SplashActivity> sCache;
    /**
     * Request code for the privacy screen, matched in onActivityResult.
     */
    public static final int REQUEST_FROM_PRIVACY = 1;

    /**
     * Called when the welcome screen ends. It reads the NAME extra, which defaults to 0 if absent,
     * finishes the splash registered under that key, and opens the main screen. On this path the
     * second and third ads are never shown. In a process restored on the welcome screen no splash
     * is registered, and the main screen opens from the application context.
     */
    public static void notifyWelcomeActivityFinished(Intent intent) {
        if (Util.DEBUG) {
            Log.d(TAG, "Welcome activity finished.");
        }
        int key = intent.getIntExtra(NAME, 0);
        SplashActivity activity = sCache == null ? null : sCache.get(key);
        if (activity == null) {
            Config.getApplicationContext().startActivity(new Intent(Config.getApplicationContext(),
                    AppListActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return;
        }
        activity.finishSelf();
        activity.nextActivity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Config must be initialised before the Config reads below and the ad lookups in each
        // step.
        Config.init(this);
        // The privacy screen appears only when config enables it and no acceptance is stored
        // locally. In that case the ad chain starts from onActivityResult instead of here.
        if (Config.getBoolean("show_privacy") && Config.getLocalInt("privacy", 0) == 0) {
            Intent intent = new Intent();
            intent.setClass(this, PrivacyActivity.class);
            startActivityForResult(intent, REQUEST_FROM_PRIVACY);
            return;
        } else {
            initView();
            firstAd();
        }
    }

    /**
     * Registers this instance under its hashCode, the same key tryWelcome puts in the intent, and
     * creates the shared map on first use. An existing entry for the key is left unchanged.
     */
    private void ensureCache() {
        if (sCache == null) {
            synchronized (SplashActivity.class) {
                if (sCache == null) {
                    sCache = new HashMap<>();
                }
            }
        }
        if (!sCache.containsKey(hashCode())) {
            sCache.put(hashCode(), this);
        }
    }

    private void initView() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        RelativeLayout relativeLayout = new RelativeLayout(this);
        ImageView imageView = new ImageView(this);
        // The splash image comes from the SDK asset path, and FIT_XY stretches it to fill the
        // screen whatever its aspect ratio.
        Util.setImageViewDrawableFromAsset(this, imageView, Config.getSdkFilePath("splash.png"));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        relativeLayout.addView(imageView, layoutParams);
        setContentView(relativeLayout, layoutParams);
    }

    /**
     * Shows the welcome screen when debugging, when the configured times is 0, or while the local
     * show count is below it. With times 3, launches with counts 0, 1 and 2 show it, and the
     * fourth launch, with count 3, goes to secondAd. Any throwable, such as from a missing welcome
     * class, also falls through to secondAd.
     */
    private void tryWelcome() {
        try {
            Class<?> welcomeClass = Class.forName(WELCOME_ACTIVITY);
            JSONObject welcomeCfg = Config.getJSONObject("welcome");
            int showTimes = welcomeCfg.optInt("times");
            if (Util.DEBUG || showTimes == 0
                    || Config.getLocalInt(CONFIG_WELCOME_SHOW_TIMES, 0) < showTimes) {
                Intent intent = new Intent();
                intent.setClass(getApplicationContext(), welcomeClass);
                intent.putExtra(NAME, hashCode());
                // Registered before starting, so notifyWelcomeActivityFinished can find this
                // instance by the key just put in the extra.
                ensureCache();
                startActivity(intent);
                // The count grows only on this path, so launches that fall through to secondAd do
                // not use up the configured times.
                Config.setLocalCfg(CONFIG_WELCOME_SHOW_TIMES,
                        Config.getLocalInt(CONFIG_WELCOME_SHOW_TIMES, 0) + 1);
                // Returning leaves this activity open and waiting for the welcome screen to end.
                return;
            }
        } catch (Throwable e) {
            if (Util.DEBUG) {
                Log.d(TAG, "无欢迎页.");
            }
        }
        secondAd();
    }

    /**
     * Removes the cache entry before finishing, so the static map does not keep a finished
     * activity.
     */
    private void finishSelf() {
        if (sCache != null) {
            sCache.remove(hashCode());
        }
        finish();
    }

    /**
     * Resolves the main screen by name. If the class is absent, the error is only printed and no
     * screen opens, and every caller has already finished the splash by then.
     */
    private void nextActivity() {
        if (Util.DEBUG) {
            Log.d(TAG, "启动主界面." + "===AppListActivity");
        }
        Intent intent = new Intent();
        try {
            Class<?> appListCls = Class.forName("ad.activity.AppListActivity");
            intent.setClass(getApplicationContext(), appListCls);
            startActivity(intent);
            return;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Whether this first ad closes or fails to load, the flow continues in tryWelcome. A type that
     * matches neither branch throws IllegalArgumentException with the type as message, and it
     * propagates out of onCreate or onActivityResult.
     */
    private void firstAd() {
        AdInfo adInfo = Config.getModuleAdInfo(NAME, SPLASH1);
        if (adInfo.type == "interstitial") {
            final MobInterstitialAd interstitialAd = new MobInterstitialAd(this,
                    adInfo.platform, adInfo.platformAdName);
            interstitialAd.setObserver(new MobAdObserver() {

                @Override
                public void onLoad() {
                    // Showing from onLoad makes the ad appear as soon as it is ready. The load
                    // call after setObserver starts this.
                    interstitialAd.show();
                }

                @Override
                public void onClose() {
                    tryWelcome();
                }

                @Override
                public void onFailedLoad(int i) {
                    tryWelcome();
                }
            });
            interstitialAd.load();
        } else if (adInfo.type == "reward") {
            final MobRewardedVideoAd rewardVideoAd = new MobRewardedVideoAd(this, adInfo.platform,
                    adInfo.platformAdName);
            rewardVideoAd.setObserver(new MobRewardedVideoAdObserver() {

                @Override
                public void onLoad() {
                    rewardVideoAd.show();
                }

                @Override
                public void onClose() {
                    tryWelcome();
                }

                @Override
                public void onFailedLoad(int i) {
                    tryWelcome();
                }
            });
            rewardVideoAd.load();
        } else {
            throw new IllegalArgumentException(adInfo.type);
        }
    }

    /**
     * Closing the ad opens the main screen, and a failed load or an unknown type tries the third ad.
     */
    private void secondAd() {
        AdInfo adInfo = Config.getModuleAdInfo(NAME, SPLASH2);
        if (adInfo.type == "interstitial") {
            final MobInterstitialAd interstitialAd = new MobInterstitialAd(this,
                    adInfo.platform, adInfo.platformAdName);
            interstitialAd.setObserver(new MobAdObserver() {

                @Override
                public void onLoad() {
                    interstitialAd.show();
                }

                @Override
                public void onClose() {
                    finishSelf();
                    nextActivity();
                }

                @Override
                public void onFailedLoad(int i) {
                    thirdAd();
                }
            });
            interstitialAd.load();
        } else if (adInfo.type == "reward") {
            final MobRewardedVideoAd rewardVideoAd = new MobRewardedVideoAd(this, adInfo.platform,
                    adInfo.platformAdName);
            rewardVideoAd.setObserver(new MobRewardedVideoAdObserver() {

                @Override
                public void onLoad() {
                    rewardVideoAd.show();
                }

                @Override
                public void onClose() {
                    finishSelf();
                    nextActivity();
                }

                @Override
                public void onFailedLoad(int i) {
                    thirdAd();
                }
            });
            rewardVideoAd.load();
        } else {
            thirdAd();
        }
    }

    /**
     * This is the last ad, so close, failure and an unknown type go to the main screen.
     */
    private void thirdAd() {
        AdInfo adInfo = Config.getModuleAdInfo(NAME, SPLASH3);
        if (adInfo.type == "interstitial") {
            final MobInterstitialAd interstitialAd = new MobInterstitialAd(this,
                    adInfo.platform, adInfo.platformAdName);
            interstitialAd.setObserver(new MobAdObserver() {

                @Override
                public void onLoad() {
                    interstitialAd.show();
                }

                @Override
                public void onClose() {
                    finishSelf();
                    nextActivity();
                }

                @Override
                public void onFailedLoad(int i) {
                    finishSelf();
                    nextActivity();
                }
            });
            interstitialAd.load();
        } else if (adInfo.type == "reward") {
            final MobRewardedVideoAd rewardVideoAd = new MobRewardedVideoAd(this, adInfo.platform,
                    adInfo.platformAdName);
            rewardVideoAd.setObserver(new MobRewardedVideoAdObserver() {

                @Override
                public void onLoad() {
                    rewardVideoAd.show();
                }

                @Override
                public void onClose() {
                    finishSelf();
                    nextActivity();
                }

                @Override
                public void onFailedLoad(int i) {
                    finishSelf();
                    nextActivity();
                }
            });
            rewardVideoAd.load();
        } else {
            finishSelf();
            nextActivity();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key so the splash cannot be left while ads or the welcome screen are
        // pending. Other keys keep their default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult:" + requestCode + "," + resultCode);
        switch (requestCode) {
            // Result code 1 stores acceptance so later launches skip the privacy screen, then
            // builds the view and starts the ad chain that onCreate skipped. Any other result
            // finishes the splash without opening the main screen.
            case REQUEST_FROM_PRIVACY: {
                if (resultCode == 1) {
                    Config.setLocalCfg("privacy", 1);
                    initView();
                    firstAd();
                } else{
                    finishSelf();
                }
                break;
            }
        }
    }
}
