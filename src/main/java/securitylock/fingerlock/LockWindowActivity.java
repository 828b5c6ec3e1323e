/*
 * Hosts the FloatLockWindow lock view inside an activity for the package named in the
 * current_package_name_lock_window extra, and finishes at once if that extra is empty. onCreate
 * copies the vibration, stealth and intruder settings from Prefs into the window and resets its
 * fail count. It then sets the guide text and fingerprint icon and moves the window's root layout
 * into this activity's container. Fingerprint authentication runs between onResume and onStop when
 * needPermission() and the fingerprint preference both hold. Fingerprint success, an unlock
 * reported through onUnLockSuccess, or the back key each end with finishAffinity.
 */
package securitylock.fingerlock;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import securitylock.fingerlock.core.FloatLockWindow;
import securitylock.fingerlock.features.lockscreen.fingerprint.FingerprintAuthHelper;
import securitylock.fingerlock.features.lockscreen.fingerprint.FkFingerprintActivity;
import securitylock.fingerlock.features.theme.Theme;
import securitylock.fingerlock.pref.Prefs;
import securitylock.fingerlock.views.LockPatternView;
import securitylock.fingerlock.views.LockPinView;

import unnamed.BaseActivity2;

public class LockWindowActivity extends BaseActivity2 implements FloatLockWindow.OnLockListener, FingerprintAuthHelper.AuthenticateListener {

    public String packageName;
    public FrameLayout container;
    public FloatLockWindow lockWindow;


    @Override
    public int layout() {
        return R.layout.activity_lockscreen_main;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        packageName = getIntent().getStringExtra("current_package_name_lock_window");

        container = (FrameLayout) findViewById(R.id.view_lock_window);

        if (TextUtils.isEmpty(packageName)) {
            finish();
            return;
        }

        // This activity is passed as both constructor arguments; it implements OnLockListener,
        // whose callbacks are onUnLockSuccess and onUnLockFail.
        lockWindow = new FloatLockWindow(this, this);
        if (lockWindow != null) {
            boolean vibration = Prefs.getInstance(this).enabledVibrate();
            LockPatternView lockPatternView = lockWindow.patternView;
            if (lockPatternView != null) {
                lockPatternView.vibrateEnabled = vibration;
            }
            LockPinView lockPinView = lockWindow.pinView;
            if (lockPinView != null) {
                lockPinView.vibrateEnabled = vibration;
            }
            boolean inStealthMode = Prefs.getInstance(this).isInStealthMode();
            // Stealth mode is applied to the pattern view only.
            LockPatternView stealthPatternView = lockWindow.patternView;
            if (stealthPatternView != null) {
                stealthPatternView.inStealthMode = inStealthMode;
            }
            lockWindow.intruderEnabled = Prefs.getInstance(this).isEnabledDetectingIntruder();
            lockWindow.preIntruderCount = Prefs.getInstance(this).getPreIntruderCount();
        }
        // A fresh screen starts with zero failures for this package, and pending messages on the
        // window's handler are dropped so none left from an earlier lock fire here.
        lockWindow.failCount = 0;
        lockWindow.lockedPackage = packageName;
        lockWindow.handler.removeCallbacksAndMessages(null);

        // Change finger print mode icons + text
        if (FingerprintAuthHelper.instance(lockWindow.context).needPermission() && Prefs.getInstance(lockWindow.context).isEnabledFingerprint()) {
            lockWindow.binding.fingerprintIcon.setImageResource(R.drawable.ic_finger_print_setup);
            lockWindow.binding.fingerprintIcon.setVisibility(View.VISIBLE);
            Theme theme = lockWindow.theme;
            // Theme type 200 gets the fingerprint-plus-pattern prompt; any other type, or a null
            // theme, gets the fingerprint-plus-PIN prompt.
            if (theme != null && theme.getThemeType() == 200) {
                lockWindow.binding.guideText.setText(String.format("%s %s", lockWindow.context.getString(R.string.draw_locker_fingerprint), lockWindow.context.getString(R.string.draw_locker_pattern)));
            } else {
                lockWindow.binding.guideText.setText(String.format("%s %s", lockWindow.context.getString(R.string.draw_locker_fingerprint), lockWindow.context.getString(R.string.input_four_pin)));
            }
        } else {
            lockWindow.binding.fingerprintIcon.setVisibility(View.INVISIBLE);
        }
        lockWindow.setupWallpaperAndIcon(packageName);

        RelativeLayout lockRoot = lockWindow.rootLayout;
        // A view can have only one parent, and addView throws if the child already has one, so the
        // root is detached from any previous parent first.
        if (lockRoot.getParent() != null) {
            ((ViewGroup) lockRoot.getParent()).removeView(lockRoot);
        }
        container.addView(lockRoot);
    }


    @Override
    public void onBackPressed() {
        // The window handles back first. finishAffinity then closes this activity together with
        // the activities beneath it in the task that share its affinity.
        if (lockWindow != null) {
            lockWindow.onBackKeyPressed();
        }

        finishAffinity();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Authentication starts on each resume and is cancelled in onStop, so the sensor is
        // listened to only while this screen is visible. FkFingerprintActivity.closeActivity() is
        // called in both places.
        if (FingerprintAuthHelper.instance(this).needPermission()) {
            if (Prefs.getInstance(this).isEnabledFingerprint()) {
                FingerprintAuthHelper.instance(this).authenticate(this);
                // Cancel the Fake Finger print Activity
                FkFingerprintActivity.closeActivity();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        if (FingerprintAuthHelper.instance(this).needPermission()) {
            if (Prefs.getInstance(this).isEnabledFingerprint()) {
                FingerprintAuthHelper.instance(this).cancel();
                // Cancel the Fake Finger print Activity
                FkFingerprintActivity.closeActivity();
            }
        }
    }

    @Override
    public void onAuthenticationFailed() {
        if (lockWindow != null) {
            lockWindow.onAuthenticationFailed();
        }
    }

    @Override
    public void onAuthenSucceeded() {
        if (lockWindow != null) {
            lockWindow.onAuthenSucceeded();
        }

        finishAffinity();
    }

    @Override
    public void onAuthenError(int errMsgId, CharSequence errString) {

    }

    @Override
    public void onAuthenHelp(int helpMsgId, CharSequence helpString) {

    }

    /**
     * The window is destroyed before the activities close.
     */
    @Override
    public void onUnLockSuccess() {
        if (lockWindow != null) {
            lockWindow.destroy();
        }
        finishAffinity();
    }

    @Override
    public void onUnLockFail() {

    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
        return super.onKeyMultiple(keyCode, repeatCount, event);
    }

}
