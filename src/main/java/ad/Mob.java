/*
 * Keeps one preloaded full-screen ad for the "mob" module, built as an interstitial or a rewarded
 * video depending on the configured type. Shared static flags connect requests to the asynchronous
 * load callbacks. A show request made before loading finishes is honoured in onLoad. After a close
 * the ad reloads, unless an exit is pending, in which case the exit screen is launched instead.
 * prepareResume and showResume form a pair, so that one prepare allows at most one show.
 */
package ad;

import ad.activity.ExitActivity;
import ad.def.AdInfo;
import ad.def.MobAdObserver;
import ad.def.MobRewardedVideoAdObserver;
import ad.impl.MobInterstitialAd;
import ad.impl.MobRewardedVideoAd;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class Mob
{
    /**
     * Set by a show request and cleared on close or failed load, so a later load shows the ad only
     * if it was asked for.
     */
    private static boolean sInterstitialAdShouldShow;
    /**
     * Set by showExitAd; the next close or failed load opens ExitActivity instead of reloading.
     */
    private static boolean sWaitExit;
    private static boolean sShowPrepared;

    private static MobInterstitialAd sInterstitialAd;
    private static MobRewardedVideoAd sRewardedVideoAd;

    public static void loadInterstitialAd(final Activity activity)
    {
        // Only the first call creates an ad object; later calls just reload the one already
        // created.
        if (sInterstitialAd == null && sRewardedVideoAd == null)
        {
            // When no "interstitial" entry is configured for "mob", nothing is created and the
            // show methods do nothing.
            AdInfo info = Config.getModuleAdInfo("mob", "interstitial");
            if (info != null)
            {
                if (info.type == "interstitial")
                {
                    // The interstitial is built with the application context, while the rewarded
                    // ad below is built with the calling activity.
                    final MobInterstitialAd interstitialAd = new MobInterstitialAd(Config.getApplicationContext(), info.platform, info.platformAdName);
                    sInterstitialAd = interstitialAd;
                    interstitialAd.setObserver(new MobAdObserver()
                    {
                        public void onLoad()
                        {
                            if (sInterstitialAdShouldShow)
                            {
                                interstitialAd.show();
                            }
                        }

                        public void onClose()
                        {
                            sInterstitialAdShouldShow = false;
                            if (sWaitExit) exit();
                            else interstitialAd.load();
                        }

                        public void onFailedLoad(int errorCode)
                        {
                            // A failed load is not retried here; it only clears the pending
                            // request and completes a waiting exit.
                            sInterstitialAdShouldShow = false;
                            if (sWaitExit) exit();
                        }
                    });
                    interstitialAd.load();
                }
                else if (info.type == "reward")
                {
                    final MobRewardedVideoAd rewardedAd = new MobRewardedVideoAd(activity, info.platform, info.platformAdName);
                    sRewardedVideoAd = rewardedAd;
                    rewardedAd.setObserver(new MobRewardedVideoAdObserver()
                    {
                        public void onLoad()
                        {
                            if (sInterstitialAdShouldShow)
                            {
                                rewardedAd.show();
                            }
                        }

                        public void onClose()
                        {
                            sInterstitialAdShouldShow = false;
                            if (sWaitExit) exit();
                            else rewardedAd.load();
                        }

                        public void onFailedLoad(int errorCode)
                        {
                            sInterstitialAdShouldShow = false;
                            if (sWaitExit) exit();
                        }
                    });
                    rewardedAd.load();
                }
            }
        }
        else
        {
            if (sInterstitialAd != null)
                sInterstitialAd.load();
            if (sRewardedVideoAd != null)
                sRewardedVideoAd.load();
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is needed because the start comes from the application context rather
     * than an activity.
     */
    private static void exit()
    {
        Intent intent = new Intent(Config.getApplicationContext(), ExitActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Config.getApplicationContext().startActivity(intent);
        sWaitExit = false;
    }

    public static void showInterstitialAd()
    {
        // The flag is set first so that, if the ad has not loaded yet, onLoad shows it once
        // loading finishes.
        sInterstitialAdShouldShow = true;

        // loadInterstitialAd creates at most one of the two objects, so only one of these branches
        // can apply.
        if (sRewardedVideoAd != null)
        {
            sRewardedVideoAd.show();
        }
        else if (sInterstitialAd != null)
        {
            sInterstitialAd.show();
        }
    }

    public static final void showExitAd(Activity activity)
    {
        if (Util.DEBUG) Log.d("Mob", "try show Exit.");

        // The activity is finished at once in both cases; the exit screen appears later from the
        // ad's close or failed-load callback.
        if (sInterstitialAd != null || sRewardedVideoAd != null)
        {
            sWaitExit = true;
            showInterstitialAd();
            activity.finish();
        }
        else
        {
            if (Util.DEBUG) Log.w("Mob", "无预加载广告.");
            activity.finish();
        }
    }

    public static void prepareResume(Activity activity)
    {
        // Marks that one show is allowed and makes sure an ad is loading before showResume is
        // called.
        sShowPrepared = true;
        loadInterstitialAd(activity);
    }

    public static void showResume()
    {
        if(sShowPrepared)
        {
            sShowPrepared = false;
            showInterstitialAd();
        }
    }

    public static void showRating(final Activity activity)
    {
        // After the 10000 delay passed to Util.setTimeout, adds a grey 200x200 dp RelativeLayout
        // on top of the activity's content root.
        Util.setTimeout(10000, new Runnable()
        {
            public void run()
            {
                ViewGroup container = activity.findViewById(android.R.id.content);
                // The first child of the content view is used only to get a context for the new
                // view.
                View contentView = container.getChildAt(0);

                RelativeLayout rl = new RelativeLayout(contentView.getContext());
                rl.setLayoutParams(new RelativeLayout.LayoutParams(Util.dpiToPixels(contentView.getContext(), 200), Util.dpiToPixels(contentView.getContext(), 200)));
                rl.setBackgroundColor(Color.rgb(222, 222, 222));
                container.addView(rl);
            }
        });
    }

}
