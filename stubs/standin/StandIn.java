/*
 * Stand-in support shared by the ad SDK stand-ins in stubs/ (AdMob, Facebook Audience Network,
 * AppLovin, Unity Ads), which are ad services and not rebuilt here. Ads are never fetched: a load
 * answers on the main looper after a short delay, as a network would, and every load and show is
 * logged under the tag "AdStub" so that a run can see which ad went up.
 */

package standin;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class StandIn {

    public static final String TAG = "AdStub";

    /** Delay of a load's answer. */
    public static final int LOAD_DELAY_MS = 300;

    /** A callback with nothing to do. */
    public static final Runnable NOTHING = new Runnable() {
        @Override
        public void run() {
        }
    };

    /** When set (only by a test), every load fails. */
    public static boolean failLoads;

    /** When set (only by a test), a rewarded ad is closed before its end and grants no reward. */
    public static boolean closeEarly;

    private StandIn() {
    }

    /** Answers a load after the load delay: a failure while failLoads is set, else success. */
    public static void load(final String what, final Runnable success, final Runnable failure) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, what + (failLoads ? " failed to load" : " loaded"));
                (failLoads ? failure : success).run();
            }
        }, LOAD_DELAY_MS);
    }

    /** Shows an ad: logs it and runs the show's callbacks (opened ... closed) on the main looper. */
    public static void show(final String what, final Runnable callbacks) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, what + " shown");
                callbacks.run();
            }
        });
    }
}
