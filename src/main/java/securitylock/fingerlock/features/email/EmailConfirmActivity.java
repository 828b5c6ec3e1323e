/*
 * Runs a three-step email verification screen: entering an address, entering a confirmation code,
 * and a success view. onResume picks the step from the temporary email stored in Prefs and the
 * savedEmail field, and restarts the resend countdown from a stored start time. onClick validates
 * input and passes the trimmed, encrypted address to EmailSender.sendEmail. showState swaps which
 * views are visible, and on success moves the address into the confirmed-email preference and
 * clears the temporary values. While the CountDownTimer built by startCountdown runs, the
 * countingDown flag keeps the resend link from sending again.
 */
package securitylock.fingerlock.features.email;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.regex.Pattern;

import securitylock.fingerlock.pref.Prefs;
import securitylock.fingerlock.views.CustomFontEditText;
import securitylock.fingerlock.views.CustomFontTextView;

import unnamed.AppUtils;
import unnamed.BaseActivity2;
import unnamed.EmailSender;
import unnamed.EmailSenderCallback;

public class EmailConfirmActivity extends BaseActivity2 implements View.OnClickListener {
    public CustomFontEditText emailInput;
    public CustomFontEditText confirmCodeInput;
    public CustomFontTextView resendView;
    public CustomFontTextView confirmEmailView;
    public CustomFontTextView titleView;
    public CustomFontTextView noteView;
    public Button nextButton;
    /**
     * The EmailSender is built in onCreate with a callback wrapping this activity, so it must not
     * be used before onCreate.
     */
    public EmailSender presenter;
    public LinearLayout successLayout;
    public Button cancelButton;
    public ProgressBar progressBar;
    public CountDownTimer countDownTimer;

    public String email;
    /**
     * Read from Prefs on each onResume and compared with the typed code in the CONFIRM_EMAIL_TOKEN
     * step.
     */
    public String confirmationCode;
    /**
     * Holds one of the State constants once showState has run; it is 0 before that, which makes
     * next-button clicks return early.
     */
    public int state;
    /**
     * Set only when the VERIFY_SUCCESS step is shown; once non-empty, onResume always shows the
     * success step for this instance.
     */
    public String savedEmail;
    /**
     * True from startCountdown until the timer finishes; while true, resend clicks are ignored.
     */
    public boolean countingDown;

    @Override
    public int layout() {
        return R.layout.activity_email_confirm;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        emailInput = findViewById(R.id.edt_email);
        confirmCodeInput = findViewById(R.id.edt_confirm_code);
        titleView = findViewById(R.id.tv_mail_title);
        noteView = findViewById(R.id.tv_note);
        confirmEmailView = findViewById(R.id.tv_confirm_email);
        nextButton = findViewById(R.id.btn_action_next);
        nextButton.setOnClickListener(this);
        resendView = findViewById(R.id.tv_resend_code);
        resendView.setOnClickListener(this);
        successLayout = findViewById(R.id.ll_verify_success);
        cancelButton = findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(this);
        progressBar = findViewById(R.id.pg_loading);

        resendView.setText(Html.fromHtml(String.format(getString(R.string.re_send_verification_code), " ")),
            TextView.BufferType.SPANNABLE);
        presenter = new EmailSender(new EmailSenderCallback(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        long start = Prefs.getInstance(EmailConfirmActivity.this).getStartTimeResquestData();
        long current = System.currentTimeMillis();
        long elapsed = current - start;
        // A start time of 0 means no pending request, and VERIFY_SUCCESS writes 0. The window is 3
        // * 15 * 1000 = 45000 ms; for example, a request made 10000 ms ago resumes with 35000 ms
        // left, and one made 50000 ms ago is skipped.
        if (start != 0 && elapsed <= 3 * 15 * 1000) {
            // resume the resend countdown with the time left of the 45 second window
            startCountdown(3 * 15 * 1000 - elapsed);
        }

        Prefs prefs = Prefs.getInstance(this);
        email = prefs.getUserMailTemporary();
        confirmationCode = prefs.getNumberConfirmationCode();

        // Both values empty gives the address step. A stored temporary email with nothing saved
        // gives the code step. Any other combination, such as savedEmail already set, gives the
        // success step.
        if (TextUtils.isEmpty(savedEmail) && TextUtils.isEmpty(email)) {
            showState(EmailConfirmActivity.State.INPUT_MAIL);
        } else if (!TextUtils.isEmpty(email) && TextUtils.isEmpty(savedEmail)) {
            showState(EmailConfirmActivity.State.CONFIRM_EMAIL_TOKEN);
        } else {
            showState(EmailConfirmActivity.State.VERIFY_SUCCESS);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // The timer is rebuilt in onResume from the stored start time, so it is stopped and reset here.
        if (countDownTimer != null) {
            // onFinish is called directly so the resend link and countingDown are reset, because
            // cancel alone does not run onFinish.
            countDownTimer.onFinish();
            countDownTimer.cancel();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_action_next) {
            // State is still 0 if showState has not run yet, and such a click does nothing.
            if (state < EmailConfirmActivity.State.INPUT_MAIL) {
                return;
            }
            if (state == EmailConfirmActivity.State.INPUT_MAIL) {
                // An empty field, an address the pattern rejects, or a null presenter all reach
                // the error toast below and clear email. The network check runs only for non-empty
                // input.
                if (emailInput != null && !TextUtils.isEmpty(emailInput.getText())) {
                    if (!AppUtils.isNetworkConnected(EmailConfirmActivity.this)) {
                        Toast.makeText(EmailConfirmActivity.this, R.string.not_connect_network, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    email = emailInput.getText().toString();
                    if (Pattern.compile("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$")
                            .matcher(email).matches()) {
                        if (presenter != null) {
                            // The step is not changed here, and email keeps the untrimmed text
                            // while only the trimmed value is encrypted and sent.
                            presenter.sendEmail(EmailConfirmActivity.this, AppUtils.encryptViaSecurity(email.trim()));
                            progressBar.setVisibility(View.VISIBLE);
                            return;
                        }
                    }
                }
                email = "";
                Toast.makeText(EmailConfirmActivity.this, R.string.email_error, Toast.LENGTH_SHORT).show();
                return;
            }
            if (state == EmailConfirmActivity.State.CONFIRM_EMAIL_TOKEN) {
                if (confirmCodeInput == null || TextUtils.isEmpty(confirmCodeInput.getText())) {
                    Toast.makeText(EmailConfirmActivity.this, R.string.authen_code_incorrect, Toast.LENGTH_SHORT).show();
                    return;
                }
                Editable etCode = confirmCodeInput.getText();
                // The comparison is exact, with no trimming, so "1234 " does not match "1234". A
                // null stored code never matches non-empty input.
                if (etCode == null || !TextUtils.equals(etCode.toString(), confirmationCode)) {
                    Toast.makeText(EmailConfirmActivity.this, R.string.authen_code_incorrect, Toast.LENGTH_SHORT).show();
                    return;
                }
                EmailConfirmActivity.this.showState(EmailConfirmActivity.State.VERIFY_SUCCESS);
                return;
            }
            // Only the VERIFY_SUCCESS step reaches here, where the next button reads as go-home
            // and acts as back.
            onBackPressed();
            return;
        }
        // A resend needs the countdown to be over, a network connection and a non-empty email.
        // Otherwise nothing is sent, and only the offline case shows a toast.
        if (id == R.id.tv_resend_code) {
            if (countingDown) {
                return;
            }
            if (!AppUtils.isNetworkConnected(EmailConfirmActivity.this)) {
                Toast.makeText(EmailConfirmActivity.this, R.string.not_connect_network, Toast.LENGTH_SHORT).show();
                return;
            }
            if (presenter != null && !TextUtils.isEmpty(email)) {
                presenter.sendEmail(EmailConfirmActivity.this, AppUtils.encryptViaSecurity(email.trim()));
                progressBar.setVisibility(View.VISIBLE);
            }
        }
        // Clears the in-memory and stored email and code before returning to the address step. The
        // stored request start time is left as is, so a later onResume can still resume a
        // countdown.
        if (id == R.id.btn_cancel) {
            email = "";
            confirmationCode = "";
            Prefs.getInstance(EmailConfirmActivity.this).setNumberConfirmationCode("");
            Prefs.getInstance(EmailConfirmActivity.this).setUserMailTemporary("");
            showState(EmailConfirmActivity.State.INPUT_MAIL);
        }
    }


    /**
     * state is assigned before any timer is finished, because onFinish reads it to decide whether
     * to hide or re-enable the resend link.
     */
    public final void showState(int newState) {
        state = newState;
        AppUtils.hideKeyboard(EmailConfirmActivity.this);
        switch (state) {
            case EmailConfirmActivity.State.INPUT_MAIL:
                titleView.setText(R.string.email_input_title);
                confirmEmailView.setVisibility(View.GONE);
                emailInput.setVisibility(View.VISIBLE);
                confirmCodeInput.setVisibility(View.GONE);
                emailInput.setText("");
                confirmCodeInput.setText("");
                resendView.setVisibility(View.GONE);
                nextButton.setText(R.string.picture_cover_next);
                successLayout.setVisibility(View.GONE);
                cancelButton.setVisibility(View.GONE);
                noteView.setVisibility(View.GONE);
                if (countDownTimer != null) {
                    countDownTimer.onFinish();
                    countDownTimer.cancel();
                }
                break;
            // The timer is not touched in this step, so a running countdown keeps the resend link
            // dimmed and unclickable.
            case EmailConfirmActivity.State.CONFIRM_EMAIL_TOKEN:
                titleView.setText(R.string.email_output_title);
                emailInput.setVisibility(View.GONE);
                confirmCodeInput.setVisibility(View.VISIBLE);
                emailInput.setText("");
                emailInput.setText("");
                confirmEmailView.setVisibility(View.VISIBLE);
                confirmEmailView.setText(email);
                successLayout.setVisibility(View.GONE);
                nextButton.setText(R.string.email_confirm);
                resendView.setVisibility(View.VISIBLE);
                cancelButton.setVisibility(View.VISIBLE);
                noteView.setVisibility(View.VISIBLE);
                break;
            // Finishing the timer here hides the resend link, since state is already
            // VERIFY_SUCCESS.
            case EmailConfirmActivity.State.VERIFY_SUCCESS:
                if (countDownTimer != null) {
                    countDownTimer.onFinish();
                    countDownTimer.cancel();
                }
                emailInput.setText("");
                emailInput.setText("");
                titleView.setVisibility(View.GONE);
                emailInput.setVisibility(View.GONE);
                confirmCodeInput.setVisibility(View.GONE);
                confirmEmailView.setVisibility(View.GONE);
                successLayout.setVisibility(View.VISIBLE);
                nextButton.setText(R.string.email_go_home);
                resendView.setVisibility(View.GONE);
                cancelButton.setVisibility(View.GONE);
                noteView.setVisibility(View.GONE);
                // Storing 0 as the start time below keeps onResume from restarting the countdown
                // after success.
                savedEmail = email;
                Prefs.getInstance(EmailConfirmActivity.this).setUserMailConfirmation(savedEmail);
                Prefs.getInstance(EmailConfirmActivity.this).setUserMailTemporary("");
                Prefs.getInstance(EmailConfirmActivity.this).setNumberConfirmationCode("");
                Prefs.getInstance(EmailConfirmActivity.this).setStartTimeResquestData(0);
                break;
        }
    }

    /**
     * Any earlier timer is cancelled first so that only one timer updates the resend link. Each
     * tick, about once a second, redraws the remaining seconds.
     */
    public final void startCountdown(long remainingTime) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        countDownTimer = new CountDownTimer(remainingTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                resendView.setVisibility(View.VISIBLE);
                resendView.setAlpha(0.5f);
                resendView.setClickable(false);
                // The cast applies before the division, so 34600 ms left shows 34 seconds,
                // truncated rather than rounded.
                final String counter = String.format(getString(R.string.re_send_verification_code_after), (int) millisUntilFinished / 1000);
                resendView.setText(Html.fromHtml(String.format(getString(R.string.re_send_verification_code), counter)),
                    TextView.BufferType.SPANNABLE);
                countingDown = true;
            }

            @Override
            public void onFinish() {
                // In the address or success step the link is hidden. In the code step it is
                // restored to full opacity and made clickable with the plain resend text.
                if(state != EmailConfirmActivity.State.CONFIRM_EMAIL_TOKEN){
                    resendView.setVisibility(View.GONE);
                }else{
                    resendView.setVisibility(View.VISIBLE);
                    resendView.setAlpha(1.0f);
                    resendView.setClickable(true);
                    resendView.setText(Html.fromHtml(String.format(getString(R.string.re_send_verification_code), " ")),
                        TextView.BufferType.SPANNABLE);
                }
                countingDown = false;
            }
        };
        // Set before start so that a resend click arriving before the first tick is already
        // ignored.
        countingDown = true;
        countDownTimer.start();
    }


    /**
     * Step constants stored in the int state field; 0 is none of them.
     */
    private static class State {
        private static final int INPUT_MAIL = 1;
        private static final int CONFIRM_EMAIL_TOKEN = 2;
        private static final int VERIFY_SUCCESS = 3;
    }
}
