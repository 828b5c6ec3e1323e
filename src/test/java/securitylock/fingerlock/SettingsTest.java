package securitylock.fingerlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static securitylock.fingerlock.LockInput.drawPattern;
import static securitylock.fingerlock.LockInput.enterPin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.pinpatternlock.applock.fingerprintunlock.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import app.main.AppHost;
import app.main.MainActivity;
import securitylock.fingerlock.pref.Prefs;

/** Settings, reached from the Tools tab, and the prompt for newly installed apps. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends LockedPhone {

    private static final String NEWS = "com.example.news";

    /** From the main screen to the Tools tab and Settings. */
    private SettingActivity openSettings(MainActivity main) throws Exception {
        main.bottomNavigationView.findViewById(R.id.tab_tools).performClick();
        pause(20);
        return openFrom(main, R.id.ll_app_setting, SettingActivity.class);
    }

    /** A PIN user opens the app, unlocks it and goes to Settings. */
    private SettingActivity openSettingsAsPinUser() throws Exception {
        return openSettings(openMain());
    }

    /** Answers the password check that Settings asks for, and hands its result back. */
    private void passCheck(SettingActivity settings, String pin) throws Exception {
        Activity check = host.start(nextStarted(SetupPasswordActivity.class));
        enterPin(check.findViewById(R.id.pinView), pin);
        pause(20);
        host.returnResult(settings);
        pause(20);
    }

    // Each row flips its setting, and the running lock service takes vibrate and hidden pattern
    // into the lock view it has.
    @Test
    public void togglesReachTheLockService() throws Exception {
        openApp(1, "0125", MAPS);
        drawPattern(host.current.findViewById(R.id.lockPatternView), 0, 1, 2, 5);
        foreground(MAPS);
        foreground(CHAT);
        SettingActivity settings = openSettings((MainActivity) host.idle(100));
        Prefs prefs = Prefs.getInstance(app);

        settings.findViewById(R.id.cl_vibrate).performClick();
        settings.findViewById(R.id.cl_hide_pattern).performClick();
        settings.findViewById(R.id.cl_random_keyboard).performClick();
        settings.findViewById(R.id.cl_app_added).performClick();
        pause(20);
        assertTrue(prefs.enabledVibrate());
        assertTrue(service.lockWindow.patternView.vibrateEnabled);
        assertTrue(prefs.isInStealthMode());
        assertTrue(service.lockWindow.patternView.inStealthMode);
        assertTrue(prefs.isEnabledRandomKeyboard());
        assertFalse(prefs.getPreLockInstallApp());

        settings.findViewById(R.id.cl_vibrate).performClick();
        pause(20);
        assertFalse(service.lockWindow.patternView.vibrateEnabled);
    }

    // The lock timeout menu opens only after the password check; a delay chosen there is stored
    // and the lock service switches to it.
    @Test
    public void timeoutAfterPasswordCheckSwitchesLockMode() throws Exception {
        SettingActivity settings = openSettingsAsPinUser();
        settings.findViewById(R.id.ll_app_locking_timeout).performClick();
        assertNull(ShadowPopupMenu.getLatestPopupMenu());
        passCheck(settings, "1357");

        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.rb_30_sec));
        pause(20);
        assertEquals(2, Prefs.getInstance(app).lockMode());
        assertEquals(2, service.lockMode);
        assertEquals(30000L, service.lockDelay);
        assertEquals(settings.getString(R.string.timeout_30_sec),
                ((TextView) settings.findViewById(R.id.tv_app_locking_timeout_status)).getText().toString());
    }

    // The master code row asks for the password, then takes a new code of four digits or more.
    @Test
    public void masterCodeChangesAfterPasswordCheck() throws Exception {
        SettingActivity settings = openSettingsAsPinUser();
        settings.findViewById(R.id.ll_num).performClick();
        passCheck(settings, "1357");

        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText code = dialog.findViewById(R.id.et_lucky_number);
        code.setText("975");
        dialog.findViewById(R.id.bt_accept).performClick();
        assertTrue(dialog.isShowing());
        code.setText("9753");
        dialog.findViewById(R.id.bt_accept).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("9753", Prefs.getInstance(app).luckyNumber());
    }

    // With a finger enrolled, fingerprint unlock is on; its switch flips only after the password
    // check.
    @Test
    public void fingerprintSwitchFlipsAfterPasswordCheck() throws Exception {
        enrollFinger();
        SettingActivity settings = openSettingsAsPinUser();
        CompoundButton fingerprint = settings.findViewById(R.id.sc_fingerprint);
        assertTrue(fingerprint.isChecked());
        settings.findViewById(R.id.cl_enable_fingerprint).performClick();
        assertTrue(Prefs.getInstance(app).isEnabledFingerprint());
        passCheck(settings, "1357");
        assertFalse(fingerprint.isChecked());
        assertFalse(Prefs.getInstance(app).isEnabledFingerprint());
    }

    // The verification email is premium: an unpaid user gets the upgrade prompt, no email screen.
    @Test
    public void verificationEmailIsPremium() throws Exception {
        SettingActivity settings = openSettingsAsPinUser();
        settings.findViewById(R.id.rl_mail).performClick();
        pause(20);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(settings).getNextStartedActivity());
    }

    // A newly installed app prompts to be locked while the option is on: OK locks it, "no" does
    // not; with the option off there is no prompt.
    @Test
    public void newAppPromptLocksOnOk() throws Exception {
        openApp(0, "1357", MAPS);
        AppHost.install(NEWS, Color.GREEN);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + NEWS)));
        pause(20);
        Activity prompt = host.start(nextStarted(PackageAddedActivity.class));
        prompt.findViewById(R.id.tv_no).performClick();
        assertTrue(prompt.isFinishing());
        assertFalse(Prefs.getInstance(app).lockedApps().contains(NEWS));

        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + NEWS)));
        pause(20);
        prompt = host.start(nextStarted(PackageAddedActivity.class));
        prompt.findViewById(R.id.btn_ok).performClick();
        pause(20);
        assertTrue(Prefs.getInstance(app).lockedApps().contains(NEWS));
        assertTrue(service.lockedApps.contains(NEWS));

        Prefs.getInstance(app).setPreLockInstallApp(false);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + CHAT)));
        pause(20);
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
