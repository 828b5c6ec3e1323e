package securitylock.fingerlock.core.rom;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import unnamed.BaseActivity;
import unnamed.Layouts;
import unnamed.ViewIds;

public class PermissionTextGuideActivity extends BaseActivity implements View.OnClickListener {
    @Override
    @SuppressLint("SourceLockedOrientationActivity")
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (Build.VERSION.SDK_INT != 26) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        setContentView(Layouts.activity_permission_text_guide);

        findViewById(ViewIds.tv_got_it).setOnClickListener(this);

        TextView guideTv = findViewById(ViewIds.tv_guide);
        Intent intent = getIntent();
        if (intent != null) {
            int mGuideString = intent.getIntExtra("GuideText", -1);
            if (mGuideString > 0) {
                guideTv.setText(mGuideString);
            }
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent("applock_action_ask_permission_disable_setting");
        intent.putExtra("IgnoreSetting", true);
        sendBroadcast(intent);
        PermissionTextGuideActivity.this.finish();
    }

    @Override
    public void finish() {
        super.finish();
        this.overridePendingTransition(-1, -1);
    }
}
