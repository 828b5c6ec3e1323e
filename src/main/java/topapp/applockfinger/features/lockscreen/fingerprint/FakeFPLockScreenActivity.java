/*
 * Shows a full-screen view with transparent system bars; any tap on the root closes it. While in
 * the foreground it listens for a fingerprint. onResume starts authentication with the static
 * pendingListener and onPause cancels it, so a later resume starts it again.
 */
package topapp.applockfinger.features.lockscreen.fingerprint;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import unnamed.BaseActivity;

public class FakeFPLockScreenActivity extends BaseActivity implements View.OnClickListener {
    public static FakeFPLockScreenActivity instance;
    public static FingerprintAuthHelper.AuthenticateListener pendingListener;

    @Override
    public void finish() {
        super.finish();
        // instance is cleared at finish, while pendingListener survives until onDestroy.
        instance = null;
        overridePendingTransition(0, 0);
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(R.layout.activity_fake_fingerprint);
        findViewById(R.id.rl_root).setOnClickListener(this);
        instance = this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        pendingListener = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // cancel also drops the helper's listener, which is why onResume must hand pendingListener
        // over again.
        FingerprintAuthHelper.instance(this).cancel();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pendingListener != null) {
            FingerprintAuthHelper.instance(this).authenticate(pendingListener);
        }
    }
}
