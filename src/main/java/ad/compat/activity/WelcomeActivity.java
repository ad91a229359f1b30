/*
 * Shows a fullscreen, swipeable series of welcome pages described by the "welcome" config entry.
 * If that entry names a splash ad, the ad loads in the background and is shown once the user
 * leaves the last page. onCreate builds the ViewPager and starts the ad load. onWelcomeFinish is
 * reached from the last page's button or from the back key; it finishes the activity and then
 * either shows the ad or tells SplashActivity that the flow is done. The mInterstitialAdShouldShow
 * flag and the two ad fields are shared with the ad observers, which choose between showing the
 * ad, ending the flow and dropping a failed ad.
 */
package ad.compat.activity;

import ad.Config;
import ad.Util;
import ad.activity.SplashActivity;
import ad.compat.view.WelcomeViewFragment;
import ad.def.AdInfo;
import ad.def.MobAdObserver;
import ad.def.MobRewardedVideoAdObserver;
import ad.impl.MobInterstitialAd;
import ad.impl.MobRewardedVideoAd;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 欢迎页
 * 为什么是 FragmentActivity ?
 * 为了可以使用 ViewPager.
 */
public class WelcomeActivity extends FragmentActivity {

    public static final String NAME = "welcome";

    private ViewPager mViewPager;

    private MobInterstitialAd mMobInterstitialAd;
    private MobRewardedVideoAd mMobRewardedVideoAd;

    /**
     * False while the pages are on screen and set to true only by onWelcomeFinish. The observers
     * check it to decide whether a loaded ad appears now or waits, and whether a failed load must
     * end the flow.
     */
    private boolean mInterstitialAdShouldShow;

    /**
     * Reads this module's "splash" ad. Type "interstitial" or "reward" picks the ad class, and any
     * other type throws. With no entry, only a log line is written and both ad fields stay null,
     * so onWelcomeFinish ends the flow directly.
     */
    private void loadInterstitialAd() {
        AdInfo ad = Config.getModuleAdInfo(NAME, "splash");
        if (ad != null) {
            if ("interstitial".equalsIgnoreCase(ad.type)) {
                final MobInterstitialAd interstitialAd = new MobInterstitialAd(
                        this,
                        ad.platform,
                        ad.platformAdName
                );
                mMobInterstitialAd = interstitialAd;
                interstitialAd.setObserver(new MobAdObserver() {
                    @Override
                    public void onLoad() {
                        // If the load completes while pages are still shown, the ad is kept and
                        // onWelcomeFinish shows it later. If it completes after the pages are
                        // done, it is shown at once.
                        if (mInterstitialAdShouldShow) {
                            interstitialAd.show();
                        }
                    }

                    @Override
                    public void onClose() {
                        // When an ad was shown, closing it is what ends the welcome flow.
                        SplashActivity.notifyWelcomeActivityFinished(getIntent());
                    }

                    @Override
                    public void onFailedLoad(int code) {
                        // After the last page a failed load ends the welcome flow, so the user is
                        // not left waiting for an ad that cannot appear. Before it, the ad is
                        // dropped and onWelcomeFinish ends the flow.
                        if (mInterstitialAdShouldShow) {
                            SplashActivity.notifyWelcomeActivityFinished(getIntent());
                        } else {
                            mMobInterstitialAd = null;
                        }
                    }
                });
                interstitialAd.load();
            } else if ("reward".equalsIgnoreCase(ad.type)) {
                final MobRewardedVideoAd rewardedVideoAd = new MobRewardedVideoAd(
                        this,
                        ad.platform,
                        ad.platformAdName
                );
                mMobRewardedVideoAd = rewardedVideoAd;
                rewardedVideoAd.setObserver(new MobRewardedVideoAdObserver() {
                    @Override
                    public void onLoad() {
                        if (mInterstitialAdShouldShow) {
                            rewardedVideoAd.show();
                        }
                    }

                    @Override
                    public void onClose() {
                        SplashActivity.notifyWelcomeActivityFinished(getIntent());
                    }

                    @Override
                    public void onFailedLoad(int code) {
                        // Same rule as for the interstitial: end the flow if the pages are done,
                        // otherwise drop the ad so onWelcomeFinish skips it.
                        if (mInterstitialAdShouldShow) {
                            SplashActivity.notifyWelcomeActivityFinished(getIntent());
                        } else {
                            mMobRewardedVideoAd = null;
                        }
                    }
                });
                rewardedVideoAd.load();
            } else {
                throw new IllegalArgumentException("未知类型:" + ad.type);
            }
        } else {
            Log.d(WelcomeActivity.class.getName(), "无splash广告.");
        }
    }

    /**
     * 欢迎页结束时回调.
     */
    private void onWelcomeFinish() {
        if (Util.DEBUG) {
            Log.d(getClass().getName(), "欢迎页结束.");
        }

        // The activity finishes before the ad or the notification. The branch below depends only
        // on which ad field is still non-null.
        finish();
        Log.d("TEST", "" + (mMobRewardedVideoAd == null && mMobInterstitialAd == null));
        if (mMobRewardedVideoAd == null && mMobInterstitialAd == null) {
            SplashActivity.notifyWelcomeActivityFinished(getIntent());
        } else {
            if (Util.DEBUG) {
                Log.d(getClass().getName(), "Try show interstitial ad.");
            }
            // Set before show, so an ad that is still loading shows itself from onLoad.
            // loadInterstitialAd fills at most one of the two fields, so at most one ad is shown
            // here.
            mInterstitialAdShouldShow = true;
            if (mMobRewardedVideoAd != null) {
                mMobRewardedVideoAd.show();
            }
            if (mMobInterstitialAd != null) {
                mMobInterstitialAd.show();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        // Must run before createContentView and loadInterstitialAd, because both read from Config.
        Config.init(this);
        View contentView = createContentView();
        setContentView(contentView);

        loadInterstitialAd();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed on every page, so it never moves to an earlier page or leaves the
        // activity. Only on the last page does it end the flow.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mViewPager.getCurrentItem() == mViewPager.getAdapter().getCount() - 1) {
                onWelcomeFinish();
            }

            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    private View createContentView() {
        RelativeLayout contentView = new RelativeLayout(this);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        contentView.setLayoutParams(layoutParams);

        ViewPager viewPager = new ViewPager(this);
        mViewPager = viewPager;
        viewPager.setId(getPageViewerId());
        ViewGroup.LayoutParams pageParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        // The adapter reads the page list from Config inside its constructor, so Config.init must
        // already have run.
        viewPager.setAdapter(new WelcomePagerAdapter(getSupportFragmentManager()));

        contentView.addView(viewPager, pageParams);
        return contentView;
    }

    /**
     * Gives the ViewPager a view id, which a FragmentPagerAdapter needs to attach its fragments.
     */
    private int getPageViewerId() {
        return 1;
    }

    private class WelcomePagerAdapter extends FragmentPagerAdapter {
        private ArrayList<Fragment> mFragments;

        public WelcomePagerAdapter(FragmentManager fm) {
            super(fm);
            loadFragments();
        }

        /**
         * Expects the "welcome" object to contain a "pagers" array. Each element supplies icon,
         * text1 and text2, and page i gets one fragment in the same order.
         */
        private void loadFragments() {
            JSONObject root = Config.getJSONObject(NAME);
            JSONArray pagers = root.optJSONArray("pagers");
            final int PAGE_SIZE = pagers.length();
            mFragments = new ArrayList<>(PAGE_SIZE);
            for (int i = 0; i < PAGE_SIZE; ++i) {
                WelcomeViewFragment f = new WelcomeViewFragment();
                JSONObject pager = pagers.optJSONObject(i);
                // Only the last page's button uses the localized "welcome_got_it" text. For
                // example, with 3 pages, pages 0 and 1 show ">>" and page 2 shows the localized
                // text.
                String next = i == PAGE_SIZE - 1 ? Config.lang("welcome_got_it") : ">>";
                f.setResource(
                        Config.getSdkFilePath(pager.optString("icon")),
                        pager.optString("text1"),
                        pager.optString("text2"),
                        next,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Checks the pager's current item rather than the loop index. With
                                // 3 pages, pressing the button on page 2 ends the flow, and
                                // pressing it on page 0 moves to page 1.
                                if (mViewPager.getCurrentItem() == PAGE_SIZE - 1) {
                                    onWelcomeFinish();
                                } else {
                                    mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
                                }
                            }
                        }
                );

                mFragments.add(f);
            }
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        /**
         * Returns the fragment built for that position; all fragments are created once in
         * loadFragments, not on each call.
         */
        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
}
