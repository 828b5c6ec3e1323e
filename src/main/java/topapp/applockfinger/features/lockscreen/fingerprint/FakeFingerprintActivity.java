/*
 * Provides the same fingerprint-listening screen as FakeFPLockScreenActivity, but with static show
 * and dismiss entry points so callers without an activity can open and close it. show stores the
 * listener in a static field before starting the activity. onResume passes that listener to
 * FingerprintAuthHelper and onPause cancels it. The static instance field tracks whether a screen
 * is already up.
 */
package topapp.applockfinger.features.lockscreen.fingerprint;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import unnamed.BaseActivity;

public class FakeFingerprintActivity extends BaseActivity implements View.OnClickListener {

    public static FakeFingerprintActivity instance;
    public static FingerprintAuthHelper.AuthenticateListener pendingListener;

    @SuppressLint("WrongConstant")
    public static void show(Context context, FingerprintAuthHelper.AuthenticateListener listener) {
        // A second show while a screen is up and not finishing is dropped along with its listener,
        // so the first caller's listener keeps receiving results.
        if (instance != null && !instance.isFinishing())
            return;

        pendingListener = listener;

        try {
            Intent intent = new Intent(context, FakeFingerprintActivity.class);
            // NEW_TASK is needed when context is not an activity. NO_ANIMATION, together with
            // overridePendingTransition(0, 0) in finish, makes the screen appear and vanish
            // without transitions.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void dismiss() {
        try {
            synchronized (FakeFingerprintActivity.class) {
                if (instance != null) {
                    // Finishing is skipped if the activity is already on its way out, but the
                    // reference is cleared either way so show can open a fresh screen.
                    if (!instance.isFinishing() && !instance.isDestroyed()) {
                        instance.finish();
                    }
                    instance = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void finish() {
        super.finish();
        instance = null;
        // The listener lives only as long as this screen; a later show() has to supply it again.
        // Cleared here rather than at destroy, which can come after the next screen's show().
        pendingListener = null;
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
        instance = FakeFingerprintActivity.this;
    }

    @Override
    public void onPause() {
        super.onPause();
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
