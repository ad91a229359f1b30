/*
 * Robolectric tests that start GameActivity, optionally with ControlServer answering a mode, and
 * drive it through NativeCallJava as the native game would. NativeInterface.javaResult is shadowed
 * so that each result handed back is recorded as page,order,call,result. Shown ads are read from
 * Screens.adEvents. The tests expect mode 0, or no server, to use Facebook only. Mode 1 pays with
 * AdMob and AppLovin rewarded ads in turn, and mode 2 rotates interstitials over all three
 * networks.
 */
package com.solnonix.runningspeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.Signature;
import android.widget.Toast;

import com.mj.jni.NativeCallJava;
import com.mj.jni.NativeInterface;
import com.qz.game.ad.AdManger;
import com.qz.game.ad.facebook.FacebookAd;
import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import ad.Screens;
import standin.ControlServer;
import standin.StandIn;

/** The game's activity, its ad manager and the bridge, called as the native game calls them. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GameActivityTest.ShadowNativeInterface.class)
public class GameActivityTest {

    /** The game's native side: records the results handed back to it. */
    @Implements(NativeInterface.class)
    public static class ShadowNativeInterface {
        /**
         * This list is static because javaResult is static, and setUp clears it so results don't
         * carry over between tests.
         */
        static final List<String> sResults = new ArrayList<>();

        @Implementation
        protected static void javaResult(int pageId, int orderId, int callId, int result) {
            sResults.add(pageId + "," + orderId + "," + callId + "," + result);
        }
    }

    private HttpServer mServer;
    private GameActivity mGame;

    @Before
    public void setUp() throws Exception {
        Screens.newProcess();
        ShadowNativeInterface.sResults.clear();
    }

    @After
    public void tearDown() {
        if (mServer != null) {
            mServer.stop(0);
        }
    }

    /** Starts the game with the control server answering (null: no server) and waits for its ads. */
    private void startGame(String answer) throws Exception {
        mServer = answer == null ? null : ControlServer.start(answer);
        mGame = Robolectric.buildActivity(GameActivity.class).setup().get();
        // Polls at most 250 times, sleeping 20 ms of real time before each Screens.run, until the
        // Facebook interstitial reports loaded. If it never does, the loop simply ends and the
        // test goes on.
        for (int i = 0; i < 250 && !Screens.adEvents().contains("facebook interstitial INTER_PLACEMENT_ID loaded"); i++) {
            Thread.sleep(20);
            Screens.run(300);
        }
    }

    private AdManger manager() throws ReflectiveOperationException {
        // adManger is a private field of GameActivity, read by reflection so the test can call
        // showSplash directly.
        Field field = GameActivity.class.getDeclaredField("adManger");
        field.setAccessible(true);
        return (AdManger) field.get(mGame);
    }

    /** The networks of the ads shown so far, in order. */
    private static List<String> shown() {
        List<String> networks = new ArrayList<>();
        for (String event : Screens.adEvents()) {
            if (event.endsWith(" shown")) {
                // The first word of an event names its network; for example, facebook interstitial
                // INTER_PLACEMENT_ID shown gives facebook.
                networks.add(event.split(" ")[0]);
            }
        }
        return networks;
    }

    private static void pay(int pageId, int orderId, int payId) {
        NativeCallJava.showPay(pageId, orderId, payId, 0, 0);
        Screens.run(100);
    }

    @Test
    public void gameStartsKeepingTheScreenOnWithTheMusicStream() throws Exception {
        startGame(null);
        assertTrue((mGame.getWindow().getAttributes().flags & android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertEquals(android.media.AudioManager.STREAM_MUSIC, mGame.getVolumeControlStream());
    }

    @Test
    public void modeZeroIsFacebookOnly() throws Exception {
        startGame("0");
        pay(1, 2, 3);
        // In Facebook-only mode a pay call hands back result 1 straight away.
        assertEquals(Arrays.asList("1,2,3,1"), ShadowNativeInterface.sResults);
        NativeCallJava.showAd();
        // showAd and showSplash together are expected to show exactly one ad, the Facebook one,
        // with no AdMob event at all.
        manager().showSplash();
        Screens.run(1000);
        assertEquals(Arrays.asList("facebook"), shown());
        assertFalse(Screens.adEvents().toString().contains("admob"));
    }

    @Test
    public void withoutAServerTheGameIsFacebookOnly() throws Exception {
        startGame(null);
        pay(4, 5, 6);
        assertEquals(Arrays.asList("4,5,6,1"), ShadowNativeInterface.sResults);
        assertFalse(Screens.adEvents().toString().contains("admob"));
    }

    @Test
    public void mixedModePaysByAlternatingRewardedAds() throws Exception {
        startGame("1");
        pay(7, 8, 9);
        pay(10, 11, 12);
        List<String> networks = shown();
        // Each pay shows one rewarded ad, one from AdMob and one from AppLovin in either order,
        // and a watched ad hands back 0.
        assertEquals(2, networks.size());
        assertTrue(networks.containsAll(Arrays.asList("admob", "applovin")));

        // Both reload; closed before their end, they earn nothing.
        Screens.run(1000);
        // With closeEarly the ads close before their reward, so both of these pays are expected to
        // hand back 1.
        StandIn.closeEarly = true;
        pay(13, 14, 15);
        pay(16, 17, 18);

        // Neither reloads: the next rewarded ad isn't there.
        StandIn.failLoads = true;
        // With loads failing, the ads just shown aren't replaced, so this pay finds none ready and
        // also hands back 1.
        Screens.run(1000);
        pay(19, 20, 21);
        assertEquals(Arrays.asList("7,8,9,0", "10,11,12,0", "13,14,15,1", "16,17,18,1", "19,20,21,1"),
                ShadowNativeInterface.sResults);
    }

    @Test
    public void mixedModeInterstitialsRotateAdmobFacebookApplovin() throws Exception {
        startGame("2");
        for (int i = 0; i < 4; i++) {
            NativeCallJava.showAd();
            Screens.run(1000);
        }
        List<String> order = Arrays.asList("admob", "facebook", "applovin");
        List<String> networks = shown();
        assertEquals(4, networks.size());
        // Four interstitials follow admob, facebook, applovin in a cycle from whichever came
        // first. Starting at facebook (index 1), they run facebook, applovin, admob, facebook.
        int first = order.indexOf(networks.get(0));
        for (int i = 0; i < 4; i++) {
            assertEquals(order.get((first + i) % 3), networks.get(i));
        }
    }

    @Test
    public void toastFromAnyThreadShowsOnTheUiThread() throws Exception {
        startGame(null);
        Thread nativeThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // The toast is requested from a plain thread. After join, Screens.run(0) lets the
                // UI thread show it, and the flag true is expected to give LENGTH_LONG.
                NativeCallJava.toast("Level 2", true);
            }
        });
        nativeThread.start();
        nativeThread.join();
        Screens.run(0);
        assertEquals("Level 2", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
    }

    @Test
    public void splashFromTheManagerAndTheKeyHash() throws Exception {
        startGame("1");
        manager().showSplash();
        Screens.run(1000);
        assertEquals(1, shown().size());
        assertTrue(Arrays.asList("admob", "applovin").contains(shown().get(0)));

        byte[] certificate = {1, 2, 3, 4};
        // The app gets a single four-byte signature. The expected key hash is the Base64 of its
        // SHA-1 digest ("SHA" in MessageDigest is SHA-1) followed by a newline.
        shadowOf(mGame.getPackageManager()).getInternalMutablePackageInfo(mGame.getPackageName()).signatures =
                new Signature[] {new Signature(certificate)};
        String hash = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA").digest(certificate));
        assertEquals(hash + "\n", FacebookAd.printKeyHash(mGame));
    }
}
