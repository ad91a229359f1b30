package ad;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowLog;

import ad.activity.SplashActivity;

import standin.StandIn;

/**
 * What the tests and the start runner share: a fresh process's static state, the main looper's
 * clock, and the screen as a user sees and taps it.
 */
public final class Screens {

    private Screens() {
    }

    /**
     * Robolectric keeps an app's static fields from test to test; a real launch starts in a new
     * process, where they are empty.
     */
    public static void newProcess() throws ReflectiveOperationException {
        set(Config.class, "mRoot", null);
        set(Config.class, "sLangDefault", null);
        for (String name : new String[] {"sInterstitialAd", "sRewardedVideoAd"}) {
            set(Mob.class, name, null);
        }
        for (String name : new String[] {"sInterstitialAdShouldShow", "sWaitExit", "sShowPrepared"}) {
            set(Mob.class, name, false);
        }
        set(SplashActivity.class, "sCache", null);
        StandIn.failLoads = false;
        StandIn.closeEarly = false;
    }

    private static void set(Class<?> type, String name, Object value) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Lets the main looper's clock run on, running what falls due. */
    public static void run(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The ad stand-ins' log: what loaded, failed and was shown. */
    public static List<String> adEvents() {
        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(StandIn.TAG)) {
            events.add(item.msg);
        }
        return events;
    }

    /** A button whose words are in its image, not in its text, reads as [button]. */
    private static String text(TextView view) {
        return view instanceof Button && view.getText().length() == 0 ? "[button]" : view.getText().toString();
    }

    /** Texts of the views that stand on the screen, in layout order. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        for (View view : shown(activity)) {
            if (view instanceof TextView && (view instanceof Button || ((TextView) view).getText().length() > 0)) {
                texts.add(text((TextView) view));
            }
        }
        return texts;
    }

    /**
     * Draws a frame of the window first, as a device does (a ViewPager finishes its scroll while
     * it draws), then lists the views on the screen.
     */
    private static List<View> shown(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.draw(new Canvas(Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()),
                Bitmap.Config.ARGB_8888)));
        return shown(decor, new ArrayList<View>());
    }

    private static List<View> shown(View view, List<View> views) {
        if (view.isShown() && view.getGlobalVisibleRect(new Rect())) {
            views.add(view);
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    shown(group.getChildAt(i), views);
                }
            }
        }
        return views;
    }

    /**
     * Taps the view on the screen that shows the text ([button] for a button without one), or the
     * list or grid item holding it.
     */
    public static void tap(Activity activity, String text) {
        for (View view : shown(activity)) {
            if (view instanceof TextView && text.equals(text((TextView) view))) {
                for (View item = view; item.getParent() instanceof View; item = (View) item.getParent()) {
                    if (item.getParent() instanceof AdapterView) {
                        AdapterView<?> list = (AdapterView<?>) item.getParent();
                        int position = list.getPositionForView(item);
                        list.performItemClick(item, position, list.getItemIdAtPosition(position));
                        return;
                    }
                }
                view.performClick();
                return;
            }
        }
        throw new AssertionError("Nothing shows \"" + text + "\" on " + texts(activity));
    }

    /** Presses and releases the Back key. */
    public static void back(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }
}
