/*
 * Shows a text guide telling the user to activate "Start in Background"; tapping "got it"
 * broadcasts "intent_ask_permission_disable_setting" with IgnoreSetting set to true and closes the
 * screen.
 */
package topapp.applockfinger;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import unnamed.CompatActivity;

public class PermissionXiaomiGuideActivity extends CompatActivity implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT != 26) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(R.layout.activity_permission_text_guide);
        findViewById(R.id.tv_got_it).setOnClickListener(this);
        TextView tv = (TextView) findViewById(R.id.tv_guide);
        // The guide text is a fixed literal, not a string resource, so it shows unchanged in every
        // locale.
        tv.setText("Please find and activate \"Start in Background\"");
    }

    @Override
    public void finish() {
        super.finish();
        // Applied in finish so every way of closing gets the same transition call.
        overridePendingTransition(-1, -1);
    }

    @Override
    public void onClick(View v) {
        // The receiver of this broadcast is told through IgnoreSetting that the guide was
        // acknowledged.
        Intent intent = new Intent("intent_ask_permission_disable_setting");
        intent.putExtra("IgnoreSetting", true);
        sendBroadcast(intent);
        finish();
    }
}
