/*
 * Builds the consent screen in code, with the policy text scrolling above two buttons, and each
 * button sets the activity result before finishing. The texts come from Config.lang, so the config
 * has to be read before the views are made.
 */
package ad.activity;

import ad.Config;
import ad.Util;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Asks for consent to the privacy policy. Agreeing returns result 1 to SplashActivity, refusing
 * returns RESULT_CANCELED.
 */
public class PrivacyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the Config.lang calls below, which look up the texts this reads.
        Config.init(this);
        // 16 dp turned into pixels at the device density, for example 32 px at density 2.0.
        int padding = Util.dpiToPixels(this, 16);

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);

        TextView text = new TextView(this);
        text.setText(Config.lang("privacy_text"));
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(text);
        // A height of 0 with weight 1 gives the scroll view whatever height the buttons leave, so
        // both buttons stay on screen however long the text is.
        layout.addView(scrollView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

        Button agree = new Button(this);
        agree.setText(Config.lang("privacy_agree"));
        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(1);
                finish();
            }
        });
        layout.addView(agree);

        Button refuse = new Button(this);
        refuse.setText(Config.lang("privacy_refuse"));
        refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        layout.addView(refuse);

        setContentView(layout);
    }
}
