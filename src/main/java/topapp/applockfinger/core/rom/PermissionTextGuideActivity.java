/*
 * Shows a permission guide text passed in by the caller. When the got-it view is tapped, it
 * broadcasts a request to ignore the setting and closes.
 */
package topapp.applockfinger.core.rom;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import unnamed.BaseActivity;

public class PermissionTextGuideActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(-1, -1);
    }

    @Override
    public void onClick(View view) {
        // Any receiver registered for this action gets IgnoreSetting set to true before the screen
        // closes.
        Intent intent = new Intent("intent_ask_permission_disable_setting");
        intent.putExtra("IgnoreSetting", true);
        sendBroadcast(intent);
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The orientation request is skipped on API level 26 only.
        if (Build.VERSION.SDK_INT != 26) {
            setRequestedOrientation(1);
        }
        setContentView(R.layout.activity_permission_text_guide);
        findViewById(R.id.tv_got_it).setOnClickListener(this);
        TextView textView = (TextView) findViewById(R.id.tv_guide);
        Intent intent = getIntent();
        if (intent != null) {
            int guideTextRes = intent.getIntExtra("GuideText", -1);
            // A missing extra defaults to -1 and fails this test, which leaves the layout's own
            // text in place.
            if (guideTextRes > 0) {
                textView.setText(guideTextRes);
            }
        }
    }

}
