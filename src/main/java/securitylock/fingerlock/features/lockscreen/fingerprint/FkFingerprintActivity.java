/*
 * Provides the same transparent tap-to-close fingerprint screen, plus a static start method that
 * stores the listener and launches the activity, and closeActivity to dismiss it from elsewhere.
 * The static instance marks a live screen, so start does not open a second one while one is
 * showing. onResume scans with the stored listener and onPause cancels. The helper therefore
 * listens only while this screen is in front.
 */
package securitylock.fingerlock.features.lockscreen.fingerprint;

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

public class FkFingerprintActivity extends BaseActivity implements View.OnClickListener {
    public static FkFingerprintActivity instance;
    public static FingerprintAuthHelper.AuthenticateListener pendingListener;

    @Override
    public int getLayoutId() {
        return R.layout.activity_fk_fingerprint;
    }

    @SuppressLint("SourceLockedOrientationActivity")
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

    @SuppressLint("WrongConstant")
    public static void start(Context ctx, FingerprintAuthHelper.AuthenticateListener listener) {
        if (instance == null || instance.isFinishing()) {
            pendingListener = listener;
            try {
                Intent intent = new Intent(ctx, FkFingerprintActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                ctx.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Finishes the current screen only if it is neither finishing nor destroyed. The handle is
     * cleared in every case.
     */
    public static void closeActivity() {
        try {
            synchronized (FkFingerprintActivity.class) {
                if (instance != null) {
                    if (!instance.isFinishing() && !instance.isDestroyed())
                        instance.finish();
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
        // Cleared here rather than at destroy: a screen started after this one finished may
        // already hold a new listener when this one is destroyed.
        pendingListener = null;
        overridePendingTransition(0, 0);
    }

    @Override
    public void onClick(View view) {
        finish();
    }

    /**
     * Authentication restarts on each resume with the listener given to start. That listener stays
     * set until finish clears it.
     */
    public void onResume() {
        super.onResume();
        if (pendingListener != null) {
            FingerprintAuthHelper.instance(this).authenticate(pendingListener);
        }
    }


    public void onPause() {
        super.onPause();
        FingerprintAuthHelper.instance(this).cancel();
    }
}
