/*
 * Shows a screen whose whole root view closes it on a tap, with transparent status and navigation
 * bars. If setting the layout or wiring the click throws, the activity finishes right away instead
 * of staying open with no way to dismiss it.
 */
package securitylock.fingerlock;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import unnamed.BaseSimpleActivity;

public class ScreenOffActivity extends BaseSimpleActivity implements View.OnClickListener {
    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window w = this.getWindow();

        final int version = Build.VERSION.SDK_INT;

        w.setStatusBarColor(Color.TRANSPARENT);
        w.setNavigationBarColor(Color.TRANSPARENT);

        if (version != 26)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        try {
            this.setContentView(R.layout.activity_screen_off);
            // fl_root is the only click target, so any tap on the screen reaches onClick and
            // finishes.
            this.findViewById(R.id.fl_root).setOnClickListener(this);
        } catch (Exception ignored) {
            this.finish();
        }
    }
}
