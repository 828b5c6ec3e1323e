/*
 * Shows a full-screen view with transparent status and navigation bars that closes itself when its
 * root layout is tapped. If inflating the layout or wiring the tap listener throws, the activity
 * finishes at once instead of staying on screen.
 */
package topapp.applockfinger;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import unnamed.AppBaseActivity;

public class ScreenOffActivity extends AppBaseActivity implements View.OnClickListener {
    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        int sdkInt = Build.VERSION.SDK_INT;
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
        // Portrait is requested on every SDK level except API 26 (Build.VERSION_CODES.O), where
        // the orientation is left unchanged here.
        if (sdkInt != Build.VERSION_CODES.O) setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        try {
            setContentView(R.layout.activity_screen_off);
            // The activity itself is the click listener, so a tap anywhere on fl_root reaches
            // onClick and calls finish().
            findViewById(R.id.fl_root).setOnClickListener(this);
        } catch (Exception e) {
            finish();
        }
    }
}
