package ad;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Helpers shared by the SDK: the debug flag, asset reading, sizes and delayed tasks.
 */
public class Util
{
    private final static String TAG = "Util";

    /** Set by Config.init from nio/debug.config. */
    public static boolean DEBUG = false;

    public static boolean isEmpty(String text)
    {
        return text == null || text.length() == 0;
    }

    /**
     * Returns the whole asset as text, or "" when it can't be read, so callers may pass the
     * result on before checking it.
     */
    public static String readAssetAsString(Context context, String path, String charset)
    {
        try
        {
            InputStream is = context.getAssets().open(path);
            try
            {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = is.read(buffer)) > 0) out.write(buffer, 0, n);
                return out.toString(charset);
            }
            finally
            {
                is.close();
            }
        }
        catch (IOException e)
        {
            if (DEBUG) Log.d(TAG, "No asset " + path);
            return "";
        }
    }

    /** Leaves the view as it is when the asset can't be read. */
    public static void setImageViewDrawableFromAsset(Context context, ImageView imageView, String path)
    {
        try
        {
            InputStream is = context.getAssets().open(path);
            try
            {
                imageView.setImageDrawable(Drawable.createFromStream(is, path));
            }
            finally
            {
                is.close();
            }
        }
        catch (IOException e)
        {
            Log.w(TAG, "No image " + path);
        }
    }

    public static int dpiToPixels(Context context, int dp)
    {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** Runs the task on the main thread after the delay. */
    public static void setTimeout(int ms, Runnable task)
    {
        new Handler(Looper.getMainLooper()).postDelayed(task, ms);
    }
}
