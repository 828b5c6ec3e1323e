package securitylock.fingerlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static securitylock.fingerlock.LockInput.cells;
import static securitylock.fingerlock.LockInput.drawPattern;
import static securitylock.fingerlock.LockInput.enterPin;
import static securitylock.fingerlock.LockInput.store;

import android.view.View;
import android.widget.TextView;

import com.pinpatternlock.applock.fingerprintunlock.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.main.AppHost;
import app.main.MainActivity;
import securitylock.fingerlock.views.LockPatternView;
import unnamed.AppUtils;

/** First-run setup: draw or type a password, confirm it, set a master code, reach the main screen. */
@RunWith(RobolectricTestRunner.class)
public class FirstRunSetupTest {

    private final AppHost host = new AppHost();

    private ApplockStartActivity openSetup() throws Exception {
        host.launch();
        return (ApplockStartActivity) host.idle(5000);
    }

    private static String title(ApplockStartActivity setup) {
        return ((TextView) setup.findViewById(R.id.tv_step_title)).getText().toString();
    }

    private static String guide(ApplockStartActivity setup) {
        return ((TextView) setup.findViewById(R.id.tv_guide_fingerprint)).getText().toString();
    }

    private void acceptMasterCode(ApplockStartActivity setup, String code) {
        TextView field = setup.findViewById(R.id.et_lucky_number);
        assertEquals(View.VISIBLE, field.getVisibility());
        field.setText(code);
        setup.findViewById(R.id.bt_accept).performClick();
    }

    /** A pattern drawn twice and a master code store the pattern's MD5 and open the main screen. */
    @Test
    public void patternAndMasterCodeOpenMainScreen() throws Exception {
        ApplockStartActivity setup = openSetup();
        LockPatternView pattern = setup.findViewById(R.id.lockPatternView);
        drawPattern(pattern, 0, 1, 2, 5);
        assertEquals(setup.getString(R.string.draw_to_confirm), title(setup));
        drawPattern(pattern, 0, 1, 2, 5);
        acceptMasterCode(setup, "2468");

        assertEquals(MainActivity.class, host.idle(100).getClass());
        String expected = AppUtils.md5Hex(LockPatternView.patternToString(setup, cells(3, 0, 1, 2, 5)));
        assertEquals(expected, store().decodeString("backup_pattern_password"));
        assertEquals(1, store().decodeInt("backup_lock_type", -1));
        assertEquals("2468", store().decodeString("pre_lucky_num"));
    }

    /** tv_reset switches to PIN; a PIN typed twice and a master code store the PIN's MD5. */
    @Test
    public void pinAndMasterCodeOpenMainScreen() throws Exception {
        ApplockStartActivity setup = openSetup();
        setup.findViewById(R.id.tv_reset).performClick();
        assertEquals(setup.getString(R.string.input_four_pin), title(setup));
        enterPin(setup.findViewById(R.id.pinView), "1357");
        assertEquals(setup.getString(R.string.confirm_four_pin), title(setup));
        enterPin(setup.findViewById(R.id.pinView), "1357");
        acceptMasterCode(setup, "2468");

        assertEquals(MainActivity.class, host.idle(100).getClass());
        assertEquals(AppUtils.md5Hex("1357"), store().decodeString("backup_pin_password"));
        assertEquals(0, store().decodeInt("backup_lock_type", -1));
        assertEquals("2468", store().decodeString("pre_lucky_num"));
    }

    /**
     * A confirmation that differs is refused in both modes: nothing is stored and the screen stays
     * on the confirm step; tv_reset then goes back to the first step.
     */
    @Test
    public void differentConfirmationIsRefused() throws Exception {
        ApplockStartActivity setup = openSetup();
        LockPatternView pattern = setup.findViewById(R.id.lockPatternView);
        drawPattern(pattern, 0, 1, 2, 5);
        drawPattern(pattern, 0, 1, 2, 4);
        assertEquals(setup.getString(R.string.draw_to_confirm), title(setup));
        assertEquals(setup.getString(R.string.pattern_to_redraw), guide(setup));
        assertNull(store().decodeString("backup_pattern_password"));

        setup.findViewById(R.id.tv_reset).performClick();
        assertEquals(setup.getString(R.string.draw_locker_pattern), title(setup));
        setup.findViewById(R.id.tv_reset).performClick();
        enterPin(setup.findViewById(R.id.pinView), "1357");
        enterPin(setup.findViewById(R.id.pinView), "1358");
        assertEquals(setup.getString(R.string.confirm_four_pin), title(setup));
        assertEquals(setup.getString(R.string.pin_not_match), guide(setup));
        assertNull(store().decodeString("backup_pin_password"));
        assertEquals(View.GONE, setup.findViewById(R.id.bt_accept).getVisibility());
    }

    /** A pattern of fewer than 4 dots, and a master code of fewer than 4 characters, are refused. */
    @Test
    public void tooShortPatternAndMasterCodeAreRefused() throws Exception {
        ApplockStartActivity setup = openSetup();
        LockPatternView pattern = setup.findViewById(R.id.lockPatternView);
        drawPattern(pattern, 0, 1, 2);
        assertEquals(setup.getString(R.string.draw_locker_pattern), title(setup));
        assertEquals(setup.getString(R.string.pattern_least_4_dots), guide(setup));

        drawPattern(pattern, 0, 1, 2, 5);
        drawPattern(pattern, 0, 1, 2, 5);
        acceptMasterCode(setup, "");
        acceptMasterCode(setup, "246");
        assertEquals(setup.getString(R.string.mastercode_warnning), ShadowToast.getTextOfLatestToast());
        assertEquals(2, ShadowToast.shownToastCount());
        assertNull(store().decodeString("pre_lucky_num"));
        assertSame(setup, host.idle(100));
    }
}
