/*
 * Runs the app the way a user would, with the first screen being the launcher activity found
 * through the package manager. After each step it moves the main looper's clock and real time,
 * opens the activities the app started, tears down finished ones and passes their results to the
 * callers. mScreens is a stack whose last entry is the front screen and the target of every tap.
 * Output is printed only on change: new ad log entries, a new toast, or a different front screen.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.sun.net.httpserver.HttpServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import ad.Screens;
import standin.ControlServer;

/**
 * The start: launches the app at its launcher activity as Android would, with Robolectric as the
 * host, follows every activity it opens and every result it returns, prints each screen, and
 * applies the taps given in -Dtaps (a text taps the view or grid item showing it, BACK presses the
 * Back key). -Dkpfc=N runs the control-server stand-in answering N. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    /** An open activity, and who waits for its result. */
    private static class Screen {
        /**
         * Built in open and driven through setup, then through pause, stop and destroy in follow
         * once its activity is finishing.
         */
        ActivityController<? extends Activity> controller;
        Intent intent;
        Activity caller;
        /**
         * The launch passes -1, and only a non-negative code sends a result back to caller.
         */
        int requestCode;
    }

    private final List<Screen> mScreens = new ArrayList<>();
    /**
     * The last printed screen line, compared so that an unchanged screen is not printed again.
     */
    private String mShown = "";
    private int mAdEvents;
    private int mToasts;

    @Test
    public void start() throws Exception {
        String kpfc = System.getProperty("kpfc", "");
        // Without a kpfc property no server starts, and the finally block has nothing to stop.
        HttpServer server = kpfc.isEmpty() ? null : ControlServer.start(kpfc);
        try {
            Application app = RuntimeEnvironment.getApplication();
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(app.getPackageName());
            // Finds the activity in the app's own package that answers a main launcher intent, as
            // a home screen would.
            ResolveInfo launcher = app.getPackageManager().resolveActivity(launch, 0);
            launch.setClassName(app, launcher.activityInfo.name);
            open(launch, null, -1);
            settle();
            // A missing or empty taps property splits into a single empty entry, which is skipped.
            for (String tap : System.getProperty("taps", "").split(",")) {
                if (tap.isEmpty()) {
                    continue;
                }
                // follow removes finished screens, so an empty list means the last activity has
                // finished.
                if (mScreens.isEmpty()) {
                    throw new AssertionError("The app has ended; no screen for " + tap);
                }
                System.out.println("> " + tap);
                Activity top = mScreens.get(mScreens.size() - 1).controller.get();
                if (tap.equals("BACK")) {
                    Screens.back(top);
                } else {
                    Screens.tap(top, tap);
                }
                settle();
            }
        } finally {
            if (server != null) {
                server.stop(0);
            }
        }
    }

    private void open(Intent intent, Activity caller, int requestCode) throws ClassNotFoundException {
        Screen screen = new Screen();
        screen.intent = intent;
        screen.caller = caller;
        screen.requestCode = requestCode;
        // Loads the class that the intent names, and asSubclass fails if it is not an Activity.
        screen.controller = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        mScreens.add(screen);
        screen.controller.setup();
        print();
    }

    /** Runs the app for a while: the main looper's clock moves on, the control server answers. */
    private void settle() throws Exception {
        // Each of the 40 rounds sleeps 25 ms and advances the looper 250 ms, so other threads such
        // as the server get about one real second and the app's timers ten seconds.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(25);
            Screens.run(250);
            follow();
            print();
        }
    }

    /** Opens what the app started and closes what it finished, handing results back. */
    private void follow() throws ClassNotFoundException {
        // Walking from the top down means removing index i does not shift the entries still to be
        // visited.
        for (int i = mScreens.size() - 1; i >= 0; i--) {
            Screen screen = mScreens.get(i);
            Activity activity = screen.controller.get();
            if (activity.isFinishing()) {
                mScreens.remove(i);
                System.out.println("(" + activity.getClass().getName() + " finished)");
                if (screen.requestCode >= 0) {
                    // Delivers the finished activity's result code and data to the caller, as
                    // Android does when an activity started for a result ends.
                    shadowOf(screen.caller).receiveResult(screen.intent,
                            shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
                }
                screen.controller.pause().stop().destroy();
            }
        }
        Application app = RuntimeEnvironment.getApplication();
        IntentForResult started;
        // Drains every start recorded since the last call, and each one opens on top of the stack.
        while ((started = shadowOf(app).getNextStartedActivityForResult()) != null) {
            Intent intent = started.intent;
            if (intent.getComponent() == null) {
                intent.setComponent(intent.resolveActivity(app.getPackageManager()));
            }
            // An intent that resolves to nothing or to another package is only reported, never
            // opened.
            if (intent.getComponent() == null || !intent.getComponent().getPackageName().equals(app.getPackageName())) {
                System.out.println("(opens another app: " + intent + ")");
                continue;
            }
            // Taken after the finished screens were removed, so the caller is the current front
            // screen.
            Activity caller = mScreens.isEmpty() ? null : mScreens.get(mScreens.size() - 1).controller.get();
            open(intent, caller, started.requestCode);
        }
    }

    private void print() {
        List<String> events = Screens.adEvents();
        for (; mAdEvents < events.size(); mAdEvents++) {
            System.out.println("  [ad] " + events.get(mAdEvents));
        }
        // Only the latest toast's text is printed, so several toasts between two prints give one
        // line.
        if (ShadowToast.shownToastCount() > mToasts) {
            mToasts = ShadowToast.shownToastCount();
            System.out.println("  [toast] " + ShadowToast.getTextOfLatestToast());
        }
        String shown = "(the app has ended)";
        if (!mScreens.isEmpty()) {
            Activity top = mScreens.get(mScreens.size() - 1).controller.get();
            shown = "== " + top.getClass().getName() + " " + Screens.texts(top);
        }
        if (!shown.equals(mShown)) {
            System.out.println(shown);
            mShown = shown;
        }
    }
}
