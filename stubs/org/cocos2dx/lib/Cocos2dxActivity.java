/*
 * Stand-in for the Cocos2d-x engine's activity, which is not rebuilt here: its content is an
 * empty frame where the engine would draw the game, and as there is no GL thread, work for the GL
 * thread runs on the UI thread.
 */

package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

public class Cocos2dxActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FrameLayout(this));
    }

    public void runOnGLThread(Runnable runnable) {
        runOnUiThread(runnable);
    }
}
