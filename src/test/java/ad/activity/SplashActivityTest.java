/*
 * Robolectric tests that follow SplashActivity from launch to the start of AppListActivity.
 * Robolectric doesn't run the activities the splash starts. Each test therefore pops the started
 * intent, builds PrivacyActivity or WelcomeActivity from it by hand and hands the privacy result
 * back with receiveResult. Ads are checked in Screens.adEvents as the names below plus " shown" or
 * " failed to load". StandIn.failLoads and the stored privacy and wel_times values choose which
 * branch the splash takes.
 */
package ad.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import ad.Config;
import ad.Screens;
import ad.compat.activity.WelcomeActivity;
import standin.StandIn;

/** Launch, privacy consent and welcome pages, as the launcher starts them. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Ad names as they appear in the events: network, kind and, for AdMob, the unit ID. The tests
     * expect SPLASH1 first, then SPLASH2 and SPLASH3 once the welcome pages are used up, and
     * WELCOME after the pages.
     */
    private static final String SPLASH1 = "admob interstitial ca-app-pub-0000000000000000/0000000001";
    private static final String SPLASH2 = "admob reward ca-app-pub-0000000000000000/0000000002";
    private static final String SPLASH3 = "unity video";
    private static final String WELCOME = "admob interstitial ca-app-pub-0000000000000000/0000000003";

    @Before
    public void setUp() throws Exception {
        Screens.newProcess();
    }

    private static SplashActivity launch() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    private static Intent nextStarted() {
        IntentForResult started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivityForResult();
        return started == null ? null : started.intent;
    }

    /** A launch after an earlier one stored the consent and, if given, the welcome count. */
    private static SplashActivity launchWithConsent(int welcomeTimes) {
        // Stores what an earlier launch leaves behind: privacy 1 is consent given and wel_times
        // counts welcome runs. The tests expect 3 to mean the pages are used up and 0 to mean they
        // still show.
        Config.init(Robolectric.buildActivity(Activity.class).setup().get());
        Config.setLocalCfg("privacy", 1);
        Config.setLocalCfg("wel_times", welcomeTimes);
        return launch();
    }

    private static void toLastPage(Activity welcome) {
        // Two taps on >> go from page 1 to the third and last page, which the tests expect to show
        // Win and Got it.
        for (int page = 1; page < 3; page++) {
            Screens.tap(welcome, ">>");
            Screens.run(1000);
        }
    }

    private static void assertEndsInTheAppList(SplashActivity splash) {
        assertTrue(splash.isFinishing());
        assertEquals(AppListActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void launchGoesThroughConsentSplashAdAndWelcomePagesToTheAppList() {
        SplashActivity splash = launch();
        IntentForResult privacyIntent = shadowOf(splash).getNextStartedActivityForResult();
        // The privacy page is started for REQUEST_FROM_PRIVACY. Agree sets result 1, which the
        // test then delivers to the splash itself.
        assertEquals(SplashActivity.REQUEST_FROM_PRIVACY, privacyIntent.requestCode);
        assertEquals(PrivacyActivity.class.getName(), privacyIntent.intent.getComponent().getClassName());
        Activity privacy = Robolectric.buildActivity(PrivacyActivity.class, privacyIntent.intent).setup().get();
        assertTrue(Screens.texts(privacy).contains(Config.lang("privacy_text")));
        Screens.tap(privacy, "Agree");
        assertEquals(1, shadowOf(privacy).getResultCode());
        shadowOf(splash).receiveResult(privacyIntent.intent, 1, null);

        // Back is expected to be ignored while the splash ad is pending, and 300 ms later SPLASH1
        // is shown.
        Screens.back(splash);
        assertFalse(splash.isFinishing());
        Screens.run(300);
        assertTrue(Screens.adEvents().contains(SPLASH1 + " shown"));

        Intent welcomeIntent = nextStarted();
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class, welcomeIntent).setup().get();
        assertEquals("Run", Screens.texts(welcome).get(0));
        toLastPage(welcome);
        assertTrue(Screens.texts(welcome).containsAll(Arrays.asList("Win", "Got it")));
        // The splash stays open under the welcome pages. It finishes, starting the app list, only
        // after Got it and the WELCOME ad.
        assertFalse(splash.isFinishing());
        Screens.tap(welcome, "Got it");
        assertTrue(welcome.isFinishing());
        Screens.run(300);
        assertTrue(Screens.adEvents().contains(WELCOME + " shown"));
        assertEndsInTheAppList(splash);
        assertEquals(1, Config.getLocalInt("wel_times", 0));

        // The consent is stored: the next launch goes straight to the splash ad.
        SplashActivity second = launch();
        // No privacy page starts now. adEvents still holds the first launch's events, so SPLASH1
        // is counted as shown twice in total.
        assertNull(nextStarted());
        Screens.run(300);
        assertEquals(2, Collections.frequency(Screens.adEvents(), SPLASH1 + " shown"));
    }

    @Test
    public void refusingConsentFinishesTheSplash() {
        SplashActivity splash = launch();
        IntentForResult privacyIntent = shadowOf(splash).getNextStartedActivityForResult();
        Activity privacy = Robolectric.buildActivity(PrivacyActivity.class, privacyIntent.intent).setup().get();
        Screens.tap(privacy, "Refuse");
        // The refused page's own result code is passed back. The splash finishes at once, loads no
        // ad in the next second and leaves privacy at 0.
        shadowOf(splash).receiveResult(privacyIntent.intent, shadowOf(privacy).getResultCode(), null);
        assertTrue(splash.isFinishing());
        Screens.run(1000);
        assertTrue(Screens.adEvents().isEmpty());
        assertEquals(0, Config.getLocalInt("privacy", 0));
    }

    @Test
    public void welcomePagesUsedUpShowSplash2Instead() {
        SplashActivity splash = launchWithConsent(3);
        Screens.run(600);
        assertTrue(Screens.adEvents().contains(SPLASH2 + " shown"));
        assertEndsInTheAppList(splash);
    }

    @Test
    public void splash2FailingTriesSplash3() {
        SplashActivity splash = launchWithConsent(3);
        Screens.run(300);
        // failLoads goes on only after the first 300 ms, so the SPLASH2 load in the next window
        // fails. The splash stays open and, once loads are allowed again, falls through to
        // SPLASH3.
        StandIn.failLoads = true;
        Screens.run(300);
        assertTrue(Screens.adEvents().contains(SPLASH2 + " failed to load"));
        assertFalse(splash.isFinishing());
        StandIn.failLoads = false;
        Screens.run(300);
        assertTrue(Screens.adEvents().contains(SPLASH3 + " shown"));
        assertEndsInTheAppList(splash);
    }

    /** The welcome ad fails while the user is still on an earlier page: the pages stay to their end. */
    private static void assertWelcomeAdFailingHandsBackAfterTheLastPage(String ad) {
        SplashActivity splash = launchWithConsent(0);
        Screens.run(300);
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class, nextStarted()).setup().get();
        // Loads fail from the first page on, and back there doesn't close the pages. The splash
        // waits until back on the last page closes them before starting the app list.
        StandIn.failLoads = true;
        Screens.back(welcome);
        assertFalse(welcome.isFinishing());
        toLastPage(welcome);
        assertTrue(Screens.adEvents().contains(ad + " failed to load"));
        assertFalse(splash.isFinishing());
        Screens.back(welcome);
        assertTrue(welcome.isFinishing());
        assertEndsInTheAppList(splash);
    }

    @Test
    public void welcomeAdFailingHandsBackToTheSplash() {
        assertWelcomeAdFailingHandsBackAfterTheLastPage(WELCOME);
    }

    @Test
    public void welcomeRewardAdFailingHandsBackToTheSplash() throws Exception {
        Config.init(Robolectric.buildActivity(Activity.class).setup().get());
        // Pointing the welcome's splash ad at splash_reward makes the pages use the SPLASH2 unit.
        // The test expects this edit to survive the Config.init call inside launchWithConsent.
        Config.getJSONObject("welcome").getJSONObject("ads").getJSONObject("splash").put("adName", "splash_reward");
        assertWelcomeAdFailingHandsBackAfterTheLastPage(SPLASH2);
    }

    @Test
    public void aWelcomeScreenRestoredInANewProcessEndsInTheAppList() {
        // Only the splash extra is given and no splash activity exists, yet the pages must still
        // show WELCOME and start the app list themselves.
        Intent restored = new Intent(RuntimeEnvironment.getApplication(), WelcomeActivity.class).putExtra("splash", 1);
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class, restored).setup().get();
        toLastPage(welcome);
        Screens.tap(welcome, "Got it");
        Screens.run(300);
        assertTrue(Screens.adEvents().contains(WELCOME + " shown"));
        assertEquals(AppListActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void unknownAdTypesInSplash2AndSplash3CountAsFailures() throws Exception {
        Config.init(Robolectric.buildActivity(Activity.class).setup().get());
        // A banner type on the SPLASH2 and SPLASH3 entries counts as a failed load, so the splash
        // goes straight to the app list.
        Config.getJSONObject("ads").getJSONObject("admob").getJSONObject("splash_reward").put("type", "banner");
        Config.getJSONObject("ads").getJSONObject("unity").getJSONObject("video").put("type", "banner");
        SplashActivity splash = launchWithConsent(3);
        Screens.run(300);
        assertEndsInTheAppList(splash);
    }

    @Test(expected = IllegalArgumentException.class)
    public void anUnknownAdTypeInSplash1Throws() throws Exception {
        Config.init(Robolectric.buildActivity(Activity.class).setup().get());
        // The same type on the first splash ad's entry is expected to throw
        // IllegalArgumentException at launch instead.
        Config.getJSONObject("ads").getJSONObject("admob").getJSONObject("splash_interstitial").put("type", "banner");
        launchWithConsent(0);
    }
}
