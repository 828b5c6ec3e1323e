package securitylock.fingerlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static securitylock.fingerlock.LockInput.enterPin;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.pinpatternlock.applock.fingerprintunlock.R;

import applock.server.LocalApiServer;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.main.AppHost;
import app.main.MainActivity;
import securitylock.fingerlock.features.email.EmailConfirmActivity;
import securitylock.fingerlock.pref.Prefs;

/**
 * What the app mails through its server, here the server stand-in on a free port of this
 * machine (the applock.server property points the app at it): the email check and the master code.
 */
@RunWith(RobolectricTestRunner.class)
public class MailTest extends LockedPhone {

    private static final String ADDRESS = "owner@example.com";

    private LocalApiServer server;

    @Before
    public void startServer() throws Exception {
        server = LocalApiServer.start(0);
        System.setProperty("applock.server", server.baseUrl());
    }

    @After
    public void stopServer() {
        System.clearProperty("applock.server");
        server.stop();
    }

    /** Waits for the server to have sent one more mail, and returns it. */
    private LocalApiServer.Mail nextMail(int before) {
        AppHost.await(() -> server.outbox().size() > before);
        List<LocalApiServer.Mail> outbox = server.outbox();
        assertEquals(before + 1, outbox.size());
        return outbox.get(before);
    }

    /** A paid user opens the email screen from Settings. */
    private EmailConfirmActivity openEmailScreen() throws Exception {
        buyPremium();
        MainActivity main = openMain();
        main.bottomNavigationView.findViewById(R.id.tab_tools).performClick();
        SettingActivity settings = openFrom(main, R.id.ll_app_setting, SettingActivity.class);
        settings.findViewById(R.id.rl_mail).performClick();
        return (EmailConfirmActivity) host.start(nextStarted(EmailConfirmActivity.class));
    }

    // A paid user confirms an email from Settings: a malformed address is refused, the server
    // mails a code, a wrong code is refused and the mailed one confirms the address.
    @Test
    public void emailIsConfirmedWithTheMailedCode() throws Exception {
        EmailConfirmActivity confirm = openEmailScreen();

        confirm.emailInput.setText("owner@example");
        confirm.nextButton.performClick();
        assertEquals(View.VISIBLE, confirm.emailInput.getVisibility());
        confirm.emailInput.setText(ADDRESS);
        confirm.nextButton.performClick();
        LocalApiServer.Mail mail = nextMail(0);
        assertEquals(ADDRESS, mail.to);
        AppHost.await(() -> confirm.confirmCodeInput.getVisibility() == View.VISIBLE);

        confirm.confirmCodeInput.setText("000000".equals(code(mail)) ? "111111" : "000000");
        confirm.nextButton.performClick();
        assertEquals(View.VISIBLE, confirm.confirmCodeInput.getVisibility());
        confirm.confirmCodeInput.setText(code(mail));
        confirm.nextButton.performClick();
        assertEquals(View.VISIBLE, confirm.successLayout.getVisibility());
        assertEquals(ADDRESS, Prefs.getInstance(app).getUserMailConfirmation());
    }

    // A user who leaves the code step and comes back after the 45 s wait can have the code sent
    // again.
    @Test
    public void codeIsSentAgainAfterComingBackLater() throws Exception {
        EmailConfirmActivity confirm = openEmailScreen();
        confirm.emailInput.setText(ADDRESS);
        confirm.nextButton.performClick();
        nextMail(0);
        AppHost.await(() -> confirm.confirmCodeInput.getVisibility() == View.VISIBLE);

        // The code was asked for 50 s ago (the app's clock is the phone's real one).
        Prefs prefs = Prefs.getInstance(app);
        prefs.setStartTimeResquestData(prefs.getStartTimeResquestData() - 50_000);
        host.resume(confirm);
        confirm.findViewById(R.id.tv_resend_code).performClick();
        assertEquals(ADDRESS, nextMail(1).to);
    }

    private static String code(LocalApiServer.Mail mail) {
        return mail.body.replaceAll("\\D", "");
    }

    // A paid user with a confirmed email who forgot the master code asks for it on the unlock
    // screen: the server mails the stored code to that address, and sending again waits.
    @Test
    public void forgottenMasterCodeIsMailed() throws Exception {
        buyPremium();
        Prefs.getInstance(app).setUserMailConfirmation(ADDRESS);
        openApp(0, "1357", MAPS);
        host.current.findViewById(R.id.tv_forget_psw).performClick();
        Dialog forgot = ShadowDialog.getLatestDialog();
        View change = forgot.findViewById(R.id.tv_change_master_code);
        assertEquals(View.VISIBLE, change.getVisibility());
        change.performClick();
        ((EditText) forgot.findViewById(R.id.edt_mail)).setText(ADDRESS);
        forgot.findViewById(R.id.btn_send).performClick();

        LocalApiServer.Mail mail = nextMail(0);
        assertEquals(ADDRESS, mail.to);
        assertTrue(mail.body.endsWith("2468"));
        assertEquals(View.VISIBLE, forgot.findViewById(R.id.ll_input_code).getVisibility());
        assertFalse(change.isClickable());
    }

    // The lock overlay's "forgot" offers the same mail to a paid user with a confirmed email.
    @Test
    public void overlayMailsForgottenMasterCode() throws Exception {
        buyPremium();
        Prefs.getInstance(app).setUserMailConfirmation(ADDRESS);
        openApp(0, "1357", MAPS);
        foreground(MAPS);
        View overlay = overlay();
        enterPin(overlay, "0000");
        pause(200);
        overlay.findViewById(R.id.tv_forget_psw).performClick();
        View change = overlay.findViewById(R.id.tv_change_master_code);
        assertEquals(View.VISIBLE, change.getVisibility());
        change.performClick();
        ((EditText) overlay.findViewById(R.id.edt_mail)).setText(ADDRESS);
        overlay.findViewById(R.id.btn_send).performClick();

        LocalApiServer.Mail mail = nextMail(0);
        assertEquals(ADDRESS, mail.to);
        assertTrue(mail.body.endsWith("2468"));
    }
}
