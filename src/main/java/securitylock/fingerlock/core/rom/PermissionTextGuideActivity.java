/*
 * Activity that shows a guide text passed in by string resource id. When the user taps "got it",
 * it broadcasts a request to skip the permission setting step and closes without a transition
 * animation.
 */
package securitylock.fingerlock.core.rom;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import unnamed.BaseActivity;

public class PermissionTextGuideActivity extends BaseActivity implements View.OnClickListener {
    @Override
    public int getLayoutId() {
        return R.layout.activity_permission_text_guide;
    }

    @Override
    @SuppressLint("SourceLockedOrientationActivity")
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // On API 26 the platform throws if a translucent activity requests a fixed orientation, so
        // that level keeps the default orientation.
        if (Build.VERSION.SDK_INT != 26) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        setContentView(R.layout.activity_permission_text_guide);

        findViewById(R.id.tv_got_it).setOnClickListener(this);

        TextView guideTv = findViewById(R.id.tv_guide);
        Intent intent = getIntent();
        if (intent != null) {
            // The default of -1 and the > 0 test mean a missing extra, or a value of 0, keeps the
            // layout's own text, because valid resource ids are positive.
            int mGuideString = intent.getIntExtra("GuideText", -1);
            if (mGuideString > 0) {
                guideTv.setText(mGuideString);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The broadcast goes out before finish, so any receiver registered for this action hears
        // about the tap even though the activity then closes.
        Intent intent = new Intent("applock_action_ask_permission_disable_setting");
        intent.putExtra("IgnoreSetting", true);
        sendBroadcast(intent);
        PermissionTextGuideActivity.this.finish();
    }

    @Override
    public void finish() {
        super.finish();
        // This is called right after super.finish() because a transition override only applies to
        // the exit that was just started.
        this.overridePendingTransition(-1, -1);
    }
}
