package unnamed;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.androidnetworking.error.ANError;

import securitylock.fingerlock.features.email.EmailConfirmActivity;
import securitylock.fingerlock.features.email.EmailRequestListener;
import securitylock.fingerlock.pref.Prefs;

/**
 * Takes the server's answer to a code request on the email screen. The answer text is the code
 * that was mailed; it is kept with the pending address and the request time, so the code step and
 * the 45 s resend countdown survive a restart of the screen.
 */
public class EmailSenderCallback implements EmailRequestListener {
    public final EmailConfirmActivity activity;

    public EmailSenderCallback(EmailConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        activity.progressBar.setVisibility(View.GONE);
        String code = response == null ? "" : response.trim();
        // Without a code the entered one could never match, so this counts as a failed send.
        if (TextUtils.isEmpty(code)) {
            Toast.makeText(activity, R.string.email_send_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        activity.confirmationCode = code;
        Prefs prefs = Prefs.getInstance(activity);
        prefs.setUserMailTemporary(activity.email);
        prefs.setNumberConfirmationCode(code);
        prefs.setStartTimeResquestData(System.currentTimeMillis());
        // 2 is the CONFIRM_EMAIL_TOKEN step.
        activity.showState(2);
        activity.startCountdown(3 * 15 * 1000);
    }

    @Override
    public void onError(ANError anError) {
        activity.progressBar.setVisibility(View.GONE);
        Toast.makeText(activity, R.string.email_send_failed, Toast.LENGTH_SHORT).show();
    }
}
