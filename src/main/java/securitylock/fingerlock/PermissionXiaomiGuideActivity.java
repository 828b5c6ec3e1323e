/*
 * Shows a single-text permission guide, filling the text-guide layout with the
 * permission_xiao_hint string. Its only button sends the same in-app IgnoreSetting broadcast as
 * the list guide and then finishes. finish also calls overridePendingTransition with -1 for both
 * animations.
 */
package securitylock.fingerlock;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import unnamed.BaseSimpleActivity;

public class PermissionXiaomiGuideActivity extends BaseSimpleActivity implements View.OnClickListener {

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(-1, -1);
    }

    @Override
    public void onClick(View v) {
        Intent ai = new Intent("applock_action_ask_permission_disable_setting");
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

        this.setContentView(R.layout.activity_permission_text_guide);
        this.findViewById(R.id.tv_got_it).setOnClickListener(this);
        TextView tvGuide = this.findViewById(R.id.tv_guide);
        // The guide text comes from code rather than the layout, so changing the hint means
        // changing this resource ID.
        tvGuide.setText(R.string.permission_xiao_hint);
    }
}
