package securitylock.fingerlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static securitylock.fingerlock.LockInput.enterPin;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.pinpatternlock.applock.fingerprintunlock.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowFingerprintManager;

import app.activityimpl.LockScreenSettingActivityAppLock;
import app.main.MainActivity;
import securitylock.fingerlock.features.lockscreen.LockScreenService;
import securitylock.fingerlock.features.lockscreen.fingerprint.FkFPLockScreenActivity;
import unnamed.LockScreenOverlay;

/** The replacement lock screen, switched on from Tools and shown when the screen goes off. */
@RunWith(RobolectricTestRunner.class)
public class LockScreenTest extends LockedPhone {

    private LockScreenService lockScreen;

    /** Unlocks into the main screen and opens the lock screen settings from Tools. */
    private LockScreenSettingActivityAppLock openLockScreenSettings() throws Exception {
        openApp(0, "1357", MAPS);
        // The lock screen closes itself for calls, which the phone state permission tells.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        enterPin(host.current.findViewById(R.id.pinView), "1357");
        MainActivity main = (MainActivity) host.idle(100);
        main.bottomNavigationView.findViewById(R.id.tab_tools).performClick();
        main.findViewById(R.id.featSafeLockscreen).performClick();
        pause(20);
        // The system binds the lock screen service when the lock service asks for it.
        lockScreen = Robolectric.buildService(LockScreenService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, LockScreenService.class), lockScreen.onBind(null));
        return (LockScreenSettingActivityAppLock) host.start(nextStarted(LockScreenSettingActivityAppLock.class));
    }

    private void screenOff() {
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        pause(50);
    }

    private boolean lockScreenShown() {
        LockScreenOverlay overlay = lockScreen.screenController;
        return overlay != null && overlay.rootView.isAttachedToWindow();
    }

    // Switched on, the lock screen comes up with its clock when the screen goes off, and the
    // app's PIN on it takes it away.
    @Test
    public void lockScreenShowsClockAndOpensWithPin() throws Exception {
        LockScreenSettingActivityAppLock settings = openLockScreenSettings();
        screenOff();
        assertFalse(lockScreenShown());

        settings.lockSreenSwitchCompat.performClick();
        pause(20);
        screenOff();
        assertTrue(lockScreenShown());
        View overlay = lockScreen.screenController.rootView;
        String time = ((TextView) overlay.findViewById(R.id.clockView).findViewById(R.id.tv_time)).getText().toString();
        assertTrue(time, time.matches("\\d{1,2}:\\d{2}.*"));
        assertEquals(View.VISIBLE, overlay.findViewById(R.id.password_container).getVisibility());

        enterPin(overlay.findViewById(R.id.lockPinView), "0000");
        pause(200);
        assertTrue(lockScreenShown());
        enterPin(overlay.findViewById(R.id.lockPinView), "1357");
        pause(200);
        assertFalse(lockScreenShown());
    }

    // With a finger enrolled, the lock screen listens to the sensor once the screen is back on:
    // a matching finger takes it away.
    @Test
    public void fingerprintOpensLockScreen() throws Exception {
        ShadowFingerprintManager sensor = enrollFinger();
        LockScreenSettingActivityAppLock settings = openLockScreenSettings();
        settings.lockSreenSwitchCompat.performClick();
        pause(20);
        screenOff();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        pause(50);
        Activity fingerprint = host.start(nextStarted(FkFPLockScreenActivity.class));
        sensor.authenticationSucceeds();
        pause(50);
        assertFalse(lockScreenShown());
        assertTrue(fingerprint.isFinishing());
    }
}
