/*
 * Checks what Config reads from the shipped assets: the fallback to English texts, module and
 * platform ad lookup, local settings, and the empty defaults when no config ships.
 * Screens.newProcess clears Config's static fields before each test, since they would otherwise
 * keep the last test's values.
 */
package ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.res.AssetManager;

import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ad.def.AdInfo;

@RunWith(RobolectricTestRunner.class)
public class ConfigTest {

    /**
     * Saved when the test instance is made, so tearDown can undo Locale.setDefault, which would
     * otherwise carry into later tests.
     */
    private final Locale mLocale = Locale.getDefault();

    @Before
    public void setUp() throws Exception {
        Screens.newProcess();
    }

    @After
    public void tearDown() {
        Locale.setDefault(mLocale);
    }

    @Test
    public void initReadsTheShippedConfigInTheLanguageOrEnglish() {
        // No lang_de.json ships, so a German device reads the English texts.
        Locale.setDefault(Locale.GERMANY);
        Config.init(Robolectric.buildActivity(Activity.class).setup().get());

        assertEquals("com.solnonix.runningspeed.GameActivity", Config.getHomeActivity());
        assertTrue(Config.getBoolean("show_privacy"));
        assertEquals("Run", Config.getJSONObject("welcome").optJSONArray("pagers").optJSONObject(0).optString("text1"));
        assertEquals("Got it", Config.lang("welcome_got_it"));
        assertEquals("", Config.lang("no_such_text"));
        // The shipped assets leave debug logging off.
        assertFalse(Util.DEBUG);

        AdInfo splash = Config.getModuleAdInfo("splash", "splash1");
        assertEquals("admob", splash.platform);
        assertEquals("ca-app-pub-0000000000000000/0000000001", splash.platformAdId);
        // An identity check holds because AdInfo.typeFromString stores the literal constants for
        // these two names.
        assertTrue(splash.type == "interstitial");
        assertTrue(Config.getModuleAdInfo("splash", "splash2").type == "reward");
        // A missing slot or a platform with no table gives null rather than an empty AdInfo.
        assertEquals(null, Config.getModuleAdInfo("splash", "splash4"));
        assertEquals(null, Config.getPlatformAdInfo("mtg", "splash"));
    }

    @Test
    public void localSettingsAreStoredAsTextAndRemovedByNull() {
        Config.init(Robolectric.buildActivity(Activity.class).setup().get());
        Config.setLocalCfg("wel_times", 2);
        assertEquals(2, Config.getLocalInt("wel_times", 0));
        // An int is stored as text, so it reads back as "2" through getLocalString.
        assertEquals("2", Config.getLocalString("wel_times", null));
        Config.setLocalCfg("wel_times", null);
        // Setting null removes the key, so the default 7 is returned.
        assertEquals(7, Config.getLocalInt("wel_times", 7));
    }

    /** An app that ships no config. */
    public static class NoAssetsActivity extends Activity {
        @Override
        public AssetManager getAssets() {
            // An AssetManager with no paths added opens nothing, so every read of the config
            // fails.
            return new AssetManager();
        }
    }

    @Test
    public void withoutAConfigInitKeepsTheDefaults() {
        Config.init(Robolectric.buildActivity(NoAssetsActivity.class).setup().get());
        // init then leaves each getter at its empty default.
        assertEquals("", Config.getAppId("admob"));
        assertEquals("", Config.getHomeActivity());
        assertEquals("", Config.lang("welcome_got_it"));
    }
}
