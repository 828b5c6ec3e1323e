package securitylock.fingerlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static securitylock.fingerlock.LockInput.drawPattern;
import static securitylock.fingerlock.LockInput.enterPin;
import static securitylock.fingerlock.LockInput.store;
import static securitylock.fingerlock.LockInput.storePassword;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.pinpatternlock.applock.fingerprintunlock.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import app.main.AppHost;
import app.main.MainActivity;
import app.main.iap.ui.PremiumActivity;
import securitylock.fingerlock.views.LockPatternView;
import unnamed.AppUtils;

/** Changing the password from the settings and the Tools tab, after unlocking with the stored PIN. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {

    private final AppHost host = new AppHost();

    /** Starts the app with the PIN stored, unlocks it and opens the Tools tab. */
    private MainActivity openTools(String pin) throws Exception {
        host.launch();
        SetupPasswordActivity unlock = (SetupPasswordActivity) host.idle(5000);
        enterPin(unlock.findViewById(R.id.pinView), pin);
        MainActivity main = (MainActivity) host.idle(100);
        main.findViewById(R.id.tab_tools).performClick();
        return main;
    }

    private SettingActivity openSettings() throws Exception {
        openTools("1357").findViewById(R.id.ll_app_setting).performClick();
        return (SettingActivity) host.idle(100);
    }

    private static String guide(Activity screen) {
        return ((TextView) screen.findViewById(R.id.tv_guide)).getText().toString();
    }

    /** The old PIN, then a new PIN twice, store the new PIN. */
    @Test
    public void oldPinThenNewPinTwiceStoresIt() throws Exception {
        storePassword(0, "1357", "2468");
        openSettings().findViewById(R.id.ll_mode_passcode).performClick();
        ChangePasswordActivity change = (ChangePasswordActivity) host.idle(100);
        View pin = change.findViewById(R.id.pinView);
        assertEquals(change.getString(R.string.confirm_password_continue), guide(change));
        enterPin(pin, "1357");
        enterPin(pin, "2580");
        assertEquals(change.getString(R.string.confirm_four_pin), guide(change));
        enterPin(pin, "2580");

        assertEquals(AppUtils.md5Hex("2580"), store().decodeString("backup_pin_password"));
        assertTrue(change.isFinishing());
    }

    /** A wrong old PIN is refused; a new PIN confirmed differently is refused; the old PIN stays. */
    @Test
    public void wrongOldPinAndUnmatchedNewPinAreRefused() throws Exception {
        storePassword(0, "1357", "2468");
        openSettings().findViewById(R.id.ll_mode_passcode).performClick();
        ChangePasswordActivity change = (ChangePasswordActivity) host.idle(100);
        View pin = change.findViewById(R.id.pinView);
        enterPin(pin, "7531");
        assertEquals(change.getString(R.string.wrong_pincode), guide(change));
        enterPin(pin, "2580");
        assertEquals(change.getString(R.string.wrong_pincode), guide(change));

        enterPin(pin, "1357");
        enterPin(pin, "2580");
        enterPin(pin, "2581");
        assertEquals(change.getString(R.string.pin_not_match), guide(change));
        assertEquals(View.VISIBLE, change.findViewById(R.id.tv_reset).getVisibility());
        assertEquals(AppUtils.md5Hex("1357"), store().decodeString("backup_pin_password"));
        assertFalse(change.isFinishing());
    }

    /**
     * Switching the unlock mode to pattern: the current PIN is checked, then a new pattern is drawn
     * twice and stored, and the lock type becomes pattern.
     */
    @Test
    public void unlockModeSwitchesFromPinToPattern() throws Exception {
        storePassword(0, "1357", "2468");
        SettingActivity settings = openSettings();
        settings.findViewById(R.id.ll_unlock_mode).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.rb_pattern));

        SetupPasswordActivity verify = (SetupPasswordActivity) host.idle(100);
        enterPin(verify.findViewById(R.id.pinView), "1357");
        host.returnResult(settings);
        ChangePasswordActivity change = (ChangePasswordActivity) host.idle(100);
        LockPatternView pattern = change.findViewById(R.id.lockPatternView);
        drawPattern(pattern, 2, 4, 6, 7);
        drawPattern(pattern, 2, 4, 6, 7);

        assertEquals(AppUtils.md5Hex("2467"), store().decodeString("backup_pattern_password"));
        assertEquals(1, store().decodeInt("backup_lock_type", -1));
    }

    /** Tools' "more secure password": an unpaid user gets the premium screen for levels 2 and 3. */
    @Test
    public void complexLevelsTwoAndThreeArePremiumOnly() throws Exception {
        storePassword(0, "1357", "2468");
        MainActivity main = openTools("1357");
        for (int option : new int[] {R.id.rb_second_option, R.id.rb_third_option}) {
            main.findViewById(R.id.featMoreSecurePassword).performClick();
            host.idle(10);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals(View.VISIBLE, dialog.findViewById(R.id.tvPremiumSecondOption).getVisibility());
            dialog.findViewById(option).performClick();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(PremiumActivity.class.getName(), next.getComponent().getClassName());
            assertFalse(dialog.isShowing());
        }
        assertEquals(4, store().decodeInt("k_pin_complex_level", 4));
    }

    /** Level 1 (4 digits) from a 6-digit PIN: the old PIN, then a 4-digit PIN twice; both are stored. */
    @Test
    public void complexLevelOneChangesPinLength() throws Exception {
        store().encode("k_pin_complex_level", 6);
        storePassword(0, "135791", "2468");
        MainActivity main = openTools("135791");
        main.findViewById(R.id.featMoreSecurePassword).performClick();
        host.idle(10);
        ShadowDialog.getLatestDialog().findViewById(R.id.rb_first_option).performClick();

        ChangePasswordActivity change = (ChangePasswordActivity) host.idle(100);
        View pin = change.findViewById(R.id.pinView);
        enterPin(pin, "135791");
        enterPin(pin, "2580");
        enterPin(pin, "2580");
        assertEquals(AppUtils.md5Hex("2580"), store().decodeString("backup_pin_password"));
        assertEquals(4, store().decodeInt("k_pin_complex_level", -1));
    }
}
