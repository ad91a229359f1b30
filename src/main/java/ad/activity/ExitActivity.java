package ad.activity;

import android.app.Activity;
import android.os.Bundle;

/**
 * Opened by Mob once the exit ad is done. It ends the app by finishing at once.
 */
public class ExitActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
