/*
 * Robolectric tests that open AppListActivity and check what it shows and starts. Before each test
 * a fresh Screens process is begun and Config is initialised from a throwaway activity. The shadow
 * package manager is kept so a test can install packages or register view handlers before calling
 * open(). Taps and back presses go through Screens. nextStarted() pops each intent they start from
 * the application's queue and gives null when nothing was started.
 */
package ad.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import ad.Config;
import ad.Screens;

/** The more-apps list, opened as the splash opens it. */
@RunWith(RobolectricTestRunner.class)
public class AppListActivityTest {

    private ShadowPackageManager mPackages;

    @Before
    public void setUp() throws Exception {
        Screens.newProcess();
        Config.init(Robolectric.buildActivity(Activity.class).setup().get());
        // The list resolves intents and checks installed packages through this application package
        // manager, so changes made here reach every list opened later in the test.
        mPackages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
    }

    private static AppListActivity open() {
        return Robolectric.buildActivity(AppListActivity.class).setup().get();
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Registers a fake store activity for an ACTION_VIEW intent with exactly this URI, so only
     * that URI resolves and any URI never passed here has no handler.
     */
    private void handle(String uri) {
        ResolveInfo handler = new ResolveInfo();
        handler.activityInfo = new ActivityInfo();
        handler.activityInfo.packageName = "com.example.store";
        handler.activityInfo.name = "com.example.store.View";
        mPackages.addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)), handler);
    }

    @Test
    public void theGridLeavesOutInstalledApps() {
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.blocktown";
        // The test expects installing this package to drop Block Town from the grid, while the
        // other entries and the download text stay.
        mPackages.installPackage(installed);

        List<String> texts = Screens.texts(open());
        assertEquals("Running Speed", texts.get(0));
        assertTrue(texts.containsAll(Arrays.asList("Sky Racer", "Fish Pond", "Star Jump", "DownLoad")));
        assertFalse(texts.contains("Block Town"));
    }

    @Test
    public void aTapOpensTheMarketElseTheWebPageElseToasts() {
        // Handlers are registered before the list opens: Sky Racer gets a market handler, Fish
        // Pond only a web one and Star Jump neither, covering each step of the fallback.
        handle("market://details?id=com.example.skyracer");
        handle("https://play.google.com/store/apps/details?id=com.example.fishpond");
        AppListActivity list = open();

        Screens.tap(list, "Sky Racer");
        assertEquals("market://details?id=com.example.skyracer", nextStarted().getDataString());
        Screens.tap(list, "Fish Pond");
        assertEquals("https://play.google.com/store/apps/details?id=com.example.fishpond", nextStarted().getDataString());
        Screens.tap(list, "Star Jump");
        assertEquals(null, nextStarted());
        assertEquals("没浏览器,没市场", ShadowToast.getTextOfLatestToast());
        assertFalse(list.isFinishing());
    }

    @Test
    public void startAndBackOpenTheGame() {
        AppListActivity list = open();
        Screens.tap(list, "[button]");
        assertEquals(Config.getHomeActivity(), nextStarted().getComponent().getClassName());
        assertTrue(list.isFinishing());

        list = open();
        Screens.back(list);
        assertEquals(Config.getHomeActivity(), nextStarted().getComponent().getClassName());
        assertTrue(list.isFinishing());
    }

    @Test
    public void withoutTheGameStartAndBackOnlyFinishTheList() throws Exception {
        // mRoot is a private static JSONObject in Config, so it is read with get(null). Pointing
        // homeActivity at a class that does not exist makes the test expect no start, only the
        // list finishing.
        Field root = Config.class.getDeclaredField("mRoot");
        root.setAccessible(true);
        ((JSONObject) root.get(null)).put("homeActivity", "com.example.NoSuchGame");
        AppListActivity list = open();
        Screens.tap(list, "[button]");
        assertNull(nextStarted());
        assertTrue(list.isFinishing());

        list = open();
        Screens.back(list);
        assertNull(nextStarted());
        assertTrue(list.isFinishing());
    }
}
