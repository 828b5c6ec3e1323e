/*
 * Shows a transparent full-screen fingerprint screen that scans only while it is in the
 * foreground. onResume starts authentication with the static pendingListener, if one is set, and
 * onPause cancels it. Scanning therefore stops whenever the screen is covered, and a tap anywhere
 * closes it without animation.
 */
package securitylock.fingerlock.features.lockscreen.fingerprint;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import unnamed.BaseActivity;

public class FkFPLockScreenActivity extends BaseActivity implements View.OnClickListener {
    /**
     * These static handles outlive any single activity. instance is cleared in finish and
     * pendingListener in onDestroy.
     */
    public static FkFPLockScreenActivity instance;
    public static FingerprintAuthHelper.AuthenticateListener pendingListener;

    @Override
    public int getLayoutId() {
        return R.layout.activity_fk_fingerprint;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        int vNewVersion = Build.VERSION.SDK_INT;
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
        if (vNewVersion != 26)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_fk_fingerprint);
        findViewById(R.id.rl_root).setOnClickListener(this);
        instance = this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        pendingListener = null;
    }

    @Override
    public void finish() {
        super.finish();
        instance = null;
        overridePendingTransition(0, 0);
    }

    @Override
    public void onClick(View view) {
        finish();
    }

    public void onResume() {
        super.onResume();
        // Scanning restarts on every return to the foreground, using the same listener until the
        // activity is destroyed.
        if (pendingListener != null)
            FingerprintAuthHelper.instance(this).authenticate(pendingListener);
    }

    public void onPause() {
        super.onPause();
        FingerprintAuthHelper.instance(this).cancel();
    }
}
