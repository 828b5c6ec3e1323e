/*
 * Shows a FloatLockWindow inside this activity for the package named in the
 * "current_package_name_lock_window" extra. onCreate configures the window from PrefsUtils
 * (vibration, stealth, intruder settings), sets up the fingerprint icon and hint, then moves the
 * window's root layout into this activity's container. Fingerprint authentication is started in
 * onResume and cancelled in onStop, in both cases only when needPermission() and the fingerprint
 * preference are both true. Unlock success, fingerprint success and back press all end with
 * finishAffinity.
 */
package topapp.applockfinger;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import topapp.applockfinger.core.FloatLockWindow;
import topapp.applockfinger.features.lockscreen.fingerprint.FakeFingerprintActivity;
import topapp.applockfinger.features.lockscreen.fingerprint.FingerprintAuthHelper;
import topapp.applockfinger.features.theme.Theme;
import topapp.applockfinger.pref.PrefsUtils;
import topapp.applockfinger.views.LockPatternView;
import topapp.applockfinger.views.LockPinView;

import unnamed.BaseActivity;

public class LockWindowActivity extends BaseActivity implements FloatLockWindow.OnLockListener, FingerprintAuthHelper.AuthenticateListener {
    public String packageName;
    public FrameLayout container;
    public FloatLockWindow lockWindow;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lockscreen_main);
        packageName = getIntent().getStringExtra("current_package_name_lock_window");
        container = (FrameLayout) findViewById(R.id.view_lock_window);

        // With a null or empty package name the activity finishes and lockWindow stays null, which
        // is why every callback below checks it.
        if (TextUtils.isEmpty(packageName)) {
            finish();
        } else {
            lockWindow = new FloatLockWindow(LockWindowActivity.this, this);
            // The vibration preference is applied to whichever of the pattern and PIN views the
            // window has.
            boolean enabledVibrate = PrefsUtils.getInstance(LockWindowActivity.this).enabledVibrate();
            LockPatternView patternView = lockWindow.patternView;
            if (patternView != null) {
                patternView.setTactileFeedbackEnabled(enabledVibrate);
            }
            LockPinView pinView = lockWindow.pinView;
            if (pinView != null) {
                pinView.setTactileFeedbackEnabled(enabledVibrate);
            }
            boolean inStealthMode = PrefsUtils.getInstance(LockWindowActivity.this).isInStealthMode();
            // Stealth mode is applied only to the pattern view.
            if (lockWindow.patternView != null) {
                lockWindow.patternView.setInStealthMode(inStealthMode);
            }
            lockWindow.intruderEnabled = PrefsUtils.getInstance(LockWindowActivity.this).isEnabledDetectingIntruder();
            lockWindow.intruderCount = PrefsUtils.getInstance(LockWindowActivity.this).getPreIntruderCount();

            // Show the lock screen for the given package
            lockWindow.intruderCount = 0;
            lockWindow.packageName = packageName;
            // Drops any messages still pending on the window's handler before the window is shown
            // again.
            lockWindow.handler.removeCallbacksAndMessages(null);
            // Same condition as in onResume and onStop, so the icon is visible only when
            // authentication will actually be started.
            if (FingerprintAuthHelper.instance(lockWindow.context).needPermission()
                    && PrefsUtils.getInstance(lockWindow.context).isEnabledFingerprint()) {
                lockWindow.fingerprintIcon.setImageResource(R.drawable.ic_fingerprint);
                lockWindow.fingerprintIcon.setVisibility(View.VISIBLE);
                Theme theme = lockWindow.theme;
                // Theme type 200 pairs the fingerprint hint with the pattern hint; any other or
                // missing theme uses the PIN hint.
                if (theme != null && theme.getThemeType() == 200) {
                    lockWindow.guideText.setText(String.format("%s %s", lockWindow.context.getString(R.string.draw_locker_fingerprint),
                            lockWindow.context.getString(R.string.draw_locker_pattern)));
                } else {
                    lockWindow.guideText.setText(String.format("%s %s", lockWindow.context.getString(R.string.draw_locker_fingerprint),
                            lockWindow.context.getString(R.string.input_four_pin)));
                }
            } else {
                lockWindow.fingerprintIcon.setVisibility(View.INVISIBLE);
            }
            lockWindow.showAppInfo(packageName);
            RelativeLayout rootLayout = lockWindow.rootLayout;
            // A view may have only one parent, so the root layout is detached from any earlier
            // parent before being added here.
            if (rootLayout.getParent() != null) {
                ((ViewGroup) rootLayout.getParent()).removeView(rootLayout);
            }
            container.addView(rootLayout);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
        return super.onKeyMultiple(keyCode, repeatCount, event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (FingerprintAuthHelper.instance(this).needPermission() && PrefsUtils.getInstance(this).isEnabledFingerprint()) {
            FingerprintAuthHelper.instance(LockWindowActivity.this).authenticate(LockWindowActivity.this);
            FakeFingerprintActivity.dismiss();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (FingerprintAuthHelper.instance(this).needPermission() && PrefsUtils.getInstance(this).isEnabledFingerprint()) {
            FingerprintAuthHelper.instance(LockWindowActivity.this).cancel();
            FakeFingerprintActivity.dismiss();
        }
    }

    @Override
    public void onUnLockSuccess() {
        if (lockWindow != null) {
            lockWindow.dismiss();
        }
        // Closes this activity together with the activities below it in the task that share its
        // affinity.
        finishAffinity();
    }

    @Override
    public void onUnLockFail() {

    }

    @Override
    public void onAuthenticationSucceeded() {
        if (lockWindow != null) {
            lockWindow.onAuthenticationSucceeded();
        }
        finishAffinity();
    }

    @Override
    public void onAuthenticationFailed() {
        if (lockWindow != null) {
            lockWindow.onAuthenticationFailed();
        }
    }

    @Override
    public void onBackPressed() {
        if (lockWindow != null) {
            lockWindow.onBackKeyPressed();
        }
        finishAffinity();
    }
}
