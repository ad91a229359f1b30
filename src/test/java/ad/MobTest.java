/*
 * Exercises Mob from a running GameActivity whose config comes from the shipped assets. Ads are
 * seen only through the log lines that Screens.adEvents collects, and new activities through the
 * starts Robolectric records. Time moves only when Screens.run advances the main looper's clock,
 * so each wait decides which load, show and timer callbacks may run.
 */
package ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.solnonix.runningspeed.GameActivity;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ad.activity.ExitActivity;
import standin.StandIn;

/** Mob's resume ad, exit ad and rating box, called from the game's activity. */
@RunWith(RobolectricTestRunner.class)
public class MobTest {

    /**
     * Log entries hold platform, type and ad id, followed by an event word such as "loaded" or
     * "shown".
     */
    private static final String INTERSTITIAL = "admob interstitial ca-app-pub-0000000000000000/0000000006";
    private static final String REWARD = "admob reward ca-app-pub-0000000000000000/0000000007";

    private Activity mGame;

    @Before
    public void setUp() throws Exception {
        Screens.newProcess();
        mGame = Robolectric.buildActivity(GameActivity.class).setup().get();
        Config.init(mGame);
    }

    private static int shown(String ad) {
        // Counts over the whole log, so counts add up across the steps of one test.
        return Collections.frequency(Screens.adEvents(), ad + " shown");
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private void assertResumeShowsOncePerPrepare(String ad) {
        Mob.prepareResume(mGame);
        // Asked before the load has had time, the ad shows once it loads within the next 300 ms.
        Mob.showResume();
        Screens.run(300);
        assertEquals(1, shown(ad));
        // Without another prepare a second show plays nothing, even after a full second.
        Mob.showResume();
        Screens.run(1000);
        assertEquals(1, shown(ad));

        // A new prepare that loads fully lets show play a second time.
        Mob.prepareResume(mGame);
        Screens.run(300);
        Mob.showResume();
        Screens.run(1000);
        assertEquals(2, shown(ad));
    }

    @Test
    public void resumeInterstitialShowsOncePerPrepare() {
        assertResumeShowsOncePerPrepare(INTERSTITIAL);
    }

    @Test
    public void resumeRewardShowsOncePerPrepare() throws Exception {
        // Points the resume slot at the resume_reward ad by editing the config Mob reads.
        Config.getJSONObject("mob").getJSONObject("ads").getJSONObject("interstitial").put("adName", "resume_reward");
        assertResumeShowsOncePerPrepare(REWARD);
    }

    @Test
    public void aSecondPrepareKeepsTheLoadedAd() {
        Mob.prepareResume(mGame);
        Screens.run(300);
        Mob.prepareResume(mGame);
        Screens.run(300);
        // The second prepare finds the ad already loaded and starts no second load.
        assertEquals(1, Collections.frequency(Screens.adEvents(), INTERSTITIAL + " loaded"));
    }

    private void assertExitActivityEndsTheApp() {
        Intent exit = nextStarted();
        assertEquals(ExitActivity.class.getName(), exit.getComponent().getClassName());
        // Checks the bit rather than the whole flag value, so other flags may also be set.
        assertTrue((exit.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // setup runs onCreate, which finishes at once.
        assertTrue(Robolectric.buildActivity(ExitActivity.class, exit).setup().get().isFinishing());
    }

    @Test
    public void exitAdFinishesThenOpensExitActivityWhenTheAdCloses() {
        Mob.prepareResume(mGame);
        Screens.run(300);
        Mob.showExitAd(mGame);
        // The game finishes before the ad shows, and run(0) runs only the tasks already due.
        assertTrue(mGame.isFinishing());
        Screens.run(0);
        assertEquals(1, shown(INTERSTITIAL));
        assertExitActivityEndsTheApp();
    }

    @Test
    public void exitAdThatFailsToLoadOpensExitActivity() {
        StandIn.failLoads = true;
        Mob.prepareResume(mGame);
        Mob.showExitAd(mGame);
        assertTrue(mGame.isFinishing());
        // Nothing starts before the failed load is reported, and ExitActivity follows once it is.
        assertNull(nextStarted());
        Screens.run(300);
        assertExitActivityEndsTheApp();
    }

    @Test
    public void exitWithoutAnAdOnlyFinishes() {
        Mob.showExitAd(mGame);
        assertTrue(mGame.isFinishing());
        Screens.run(1000);
        // With nothing prepared, no ad plays and no activity starts, even after a second.
        assertNull(nextStarted());
    }

    @Test
    public void ratingBoxStandsOverTheContentAfterTenSeconds() {
        ViewGroup content = (ViewGroup) mGame.findViewById(android.R.id.content);
        View game = content.getChildAt(0);
        Mob.showRating(mGame);
        // At 9.9 s nothing has been added, and at 10 s the box appears after the game's own view.
        Screens.run(9900);
        assertEquals(1, content.getChildCount());
        Screens.run(100);
        assertEquals(2, content.getChildCount());
        assertTrue(content.getChildAt(0) == game);
        View box = content.getChildAt(1);
        // The box is 200 dp square at the device density.
        assertEquals(Util.dpiToPixels(mGame, 200), box.getLayoutParams().width);
        assertEquals(Util.dpiToPixels(mGame, 200), box.getLayoutParams().height);
        assertEquals(0xFFDEDEDE, ((ColorDrawable) box.getBackground()).getColor());
    }
}
