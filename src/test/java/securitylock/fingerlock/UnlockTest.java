package securitylock.fingerlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static securitylock.fingerlock.LockInput.drawPattern;
import static securitylock.fingerlock.LockInput.enterPin;
import static securitylock.fingerlock.LockInput.store;
import static securitylock.fingerlock.LockInput.storePassword;

import android.Manifest;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.pinpatternlock.applock.fingerprintunlock.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.main.AppHost;
import app.main.MainActivity;
import securitylock.fingerlock.pref.Prefs;
import securitylock.fingerlock.views.LockPatternView;
import unnamed.AppUtils;
import unnamed.CameraPreview;

/** A later start: the splash leads to the unlock screen, which lets the right password in. */
@RunWith(RobolectricTestRunner.class)
public class UnlockTest {

    private final AppHost host = new AppHost();

    private SetupPasswordActivity openUnlock() throws Exception {
        host.launch();
        return (SetupPasswordActivity) host.idle(5000);
    }

    private static String guide(SetupPasswordActivity unlock) {
        return ((TextView) unlock.findViewById(R.id.tv_guide)).getText().toString();
    }

    private static Dialog openForgot(SetupPasswordActivity unlock) {
        View forgot = unlock.findViewById(R.id.tv_forget_psw);
        assertEquals(View.VISIBLE, forgot.getVisibility());
        forgot.performClick();
        return ShadowDialog.getLatestDialog();
    }

    /** The stored PIN typed on the unlock screen opens the main screen. */
    @Test
    public void rightPinOpensMainScreen() throws Exception {
        storePassword(0, "1357", "2468");
        SetupPasswordActivity unlock = openUnlock();
        enterPin(unlock.findViewById(R.id.pinView), "1357");
        assertEquals(MainActivity.class, host.idle(100).getClass());
    }

    /** A short or wrong pattern is refused with its message; the stored pattern opens the main screen. */
    @Test
    public void patternIsCheckedAgainstTheStoredOne() throws Exception {
        // "0125" is how patternToString writes the cells 0, 1, 2, 5 of the 3x3 grid.
        storePassword(1, "0125", "2468");
        SetupPasswordActivity unlock = openUnlock();
        LockPatternView pattern = unlock.findViewById(R.id.lockPatternView);
        drawPattern(pattern, 0, 1, 2);
        assertEquals(unlock.getString(R.string.pattern_least_4_dots), guide(unlock));
        drawPattern(pattern, 0, 1, 2, 4);
        assertEquals(unlock.getString(R.string.wrong_pattern), guide(unlock));
        assertSame(unlock, host.idle(100));
        drawPattern(pattern, 0, 1, 2, 5);
        assertEquals(MainActivity.class, host.idle(100).getClass());
    }

    /** With intruder detection on, wrong PINs are counted, and the set count starts the intruder camera. */
    @Test
    public void wrongPinsAreRefusedAndCounted() throws Exception {
        storePassword(0, "1357", "2468");
        Prefs.getInstance(RuntimeEnvironment.getApplication()).enabledDetectingIntruder(true);
        Prefs.getInstance(RuntimeEnvironment.getApplication()).setPreIntruderCount(2);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        SetupPasswordActivity unlock = openUnlock();
        View pin = unlock.findViewById(R.id.pinView);
        ViewGroup parent = unlock.findViewById(R.id.parent);

        enterPin(pin, "0000");
        assertEquals(unlock.getString(R.string.wrong_pincode), guide(unlock));
        assertEquals(1, unlock.wrongPinCount);
        assertEquals(0, cameraPreviews(parent));
        enterPin(pin, "1111");
        assertEquals(2, unlock.wrongPinCount);
        assertEquals(1, cameraPreviews(parent));
        assertSame(unlock, host.idle(100));
    }

    private static int cameraPreviews(ViewGroup parent) {
        int count = 0;
        for (int i = 0; i < parent.getChildCount(); i++) {
            count += parent.getChildAt(i) instanceof CameraPreview ? 1 : 0;
        }
        return count;
    }

    /** Forgot: the master code opens the change screen without the old PIN; the new PIN is stored. */
    @Test
    public void masterCodeLeadsToNewPassword() throws Exception {
        storePassword(0, "1357", "2468");
        SetupPasswordActivity unlock = openUnlock();
        Dialog dialog = openForgot(unlock);
        ((EditText) dialog.findViewById(R.id.et_lucky_number)).setText("2468");
        dialog.findViewById(R.id.bt_accept).performClick();

        ChangePasswordActivity change = (ChangePasswordActivity) host.idle(100);
        View pin = change.findViewById(R.id.pinView);
        enterPin(pin, "9753");
        enterPin(pin, "9753");
        assertEquals(AppUtils.md5Hex("9753"), store().decodeString("backup_pin_password"));
        assertEquals(MainActivity.class, host.idle(100).getClass());
    }

    /** A wrong master code is refused: the field is cleared with an error and the dialog stays. */
    @Test
    public void wrongMasterCodeIsRefused() throws Exception {
        storePassword(0, "1357", "2468");
        SetupPasswordActivity unlock = openUnlock();
        Dialog dialog = openForgot(unlock);
        EditText code = dialog.findViewById(R.id.et_lucky_number);
        code.setText("8642");
        dialog.findViewById(R.id.bt_accept).performClick();

        assertTrue(dialog.isShowing());
        assertEquals("", code.getText().toString());
        assertEquals(unlock.getText(R.string.error_master_code).toString(), String.valueOf(code.getError()));
        assertSame(unlock, host.idle(100));
    }

    /**
     * Getting the master code by mail is premium: an unpaid user with a confirmed mail is not
     * offered it in the forgot dialog, so no mail form (and no request) can be reached.
     */
    @Test
    public void masterCodeByMailIsNotOfferedToUnpaidUser() throws Exception {
        storePassword(0, "1357", "2468");
        Prefs.getInstance(RuntimeEnvironment.getApplication()).setUserMailConfirmation("user@example.com");
        Dialog dialog = openForgot(openUnlock());
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_change_master_code).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.ll_send_mail).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ll_input_code).getVisibility());
    }
}
