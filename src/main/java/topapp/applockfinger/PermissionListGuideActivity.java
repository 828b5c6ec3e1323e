/*
 * Shows a permission list guide; tapping either the close icon or "got it" broadcasts
 * "intent_ask_permission_disable_setting" with IgnoreSetting set to true and closes the screen.
 */
package topapp.applockfinger;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import unnamed.CompatActivity;

public class PermissionListGuideActivity extends CompatActivity implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT != 26) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        setContentView(R.layout.activity_permission_list_guide);
        findViewById(R.id.iv_close).setOnClickListener(this);
        findViewById(R.id.tv_got_it).setOnClickListener(this);
    }

    @Override
    public void finish() {
        super.finish();
        // Applied in finish so every way of closing gets the same transition call.
        overridePendingTransition(-1, -1);
    }

    @Override
    public void onClick(View v) {
        // The same broadcast is sent whichever of the two registered views was tapped.
        Intent intent = new Intent("intent_ask_permission_disable_setting");
        intent.putExtra("IgnoreSetting", true);
        sendBroadcast(intent);
        finish();
    }
}
