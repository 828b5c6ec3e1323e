/*
 * Shows a static permission guide whose close icon and got-it button both end it the same way: an
 * in-app broadcast flagged IgnoreSetting, then finish. finish is overridden so every exit also
 * calls overridePendingTransition with -1 for both animations.
 */
package securitylock.fingerlock;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import unnamed.BaseSimpleActivity;

public class PermissionListGuideActivity extends BaseSimpleActivity implements View.OnClickListener {

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(-1, -1);
    }

    @Override
    public void onClick(View v) {
        // Both clickable views share this handler, so the view argument is ignored.
        final Intent ai = new Intent("applock_action_ask_permission_disable_setting");
        ai.setPackage(getPackageName());
        ai.putExtra("IgnoreSetting", true);
        sendBroadcast(ai);
        finish();
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT != 26)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        this.setContentView(R.layout.activity_permission_list_guide);
        this.findViewById(R.id.iv_close).setOnClickListener(this);
        this.findViewById(R.id.tv_got_it).setOnClickListener(this);
    }
}
