/*
 * Guides the user through confirming an email address in three values of the step field: 1 enters
 * an address, 2 enters the code sent to it, and 3 shows success. onResume rebuilds the step from
 * the temporary mail and code kept in PrefsUtils and from savedEmail. It also resumes a 45-second
 * resend countdown measured from a stored request start time. Codes are sent through EmailSender,
 * whose EmailRequestHandler is given this activity. Cancel wipes the stored temporary mail and
 * code and returns to step 1. Reaching step 3 stores the address as confirmed and clears the other
 * stored values.
 */
package topapp.applockfinger.email;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.internal.ads.zzbfr;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import topapp.applockfinger.pref.PrefsUtils;

import unnamed.BaseActivity;
import unnamed.EmailRequestHandler;
import unnamed.EmailSender;
import unnamed.SupportActionBarWrapper;

public class EmailConfirmActivity extends BaseActivity implements View.OnClickListener {
    public EmailSender emailSender;
    public String email;
    /**
     * Assigned only when step 3 is reached. When it is non-empty, onResume goes straight to step
     * 3.
     */
    public String savedEmail;
    /**
     * 1 means email entry, 2 means code entry and 3 means success. It stays 0 until onResume calls
     * setStep, and while it is 0 the next button does nothing.
     */
    public int step;
    // ui view
    public TextView confirmEmailText;
    public EditText emailInput;
    public TextView resendCodeView;
    public Button nextButton, cancelButton;
    public LinearLayout successLayout;
    public TextView title;
    public TextView note;
    public ProgressBar progressBar;
    public EditText confirmCodeInput;
    /**
     * The expected code, loaded from preferences in onResume and emptied by cancel.
     */
    public String verificationCode;

    public CountDownTimer countDownTimer;
    /**
     * True while a resend countdown runs. It blocks resend taps until onFinish resets it.
     */
    public boolean isResending;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email_confirm);
        initView();
        emailSender = new EmailSender(new EmailRequestHandler(this));
    }

    @Override
    public void initView() {
        super.initView();
        SupportActionBarWrapper actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back_black_appstyle);
        }
        emailInput = (EditText) findViewById(R.id.edt_email);
        confirmCodeInput = (EditText) findViewById(R.id.edt_confirm_code);
        title = (TextView) findViewById(R.id.tv_mail_title);
        note = (TextView) findViewById(R.id.tv_note);
        confirmEmailText = (TextView) findViewById(R.id.tv_confirm_email);
        nextButton = (Button) findViewById(R.id.btn_action_next);
        nextButton.setOnClickListener(this);
        resendCodeView = (TextView) findViewById(R.id.tv_resend_code);
        resendCodeView.setOnClickListener(this);
        successLayout = (LinearLayout) findViewById(R.id.ll_verify_success);
        cancelButton = (Button) findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(this);

        progressBar = (ProgressBar) findViewById(R.id.pg_loading);
        // The placeholder is filled with a single space, the same text onFinish restores once a
        // countdown ends.
        resendCodeView.setText(Html.fromHtml(String.format(getString(R.string.re_send_verification_code), " ")), TextView.BufferType.SPANNABLE);


    }

    @Override
    public void onClick(View v) {
        int viewID = v.getId();
        if (viewID == R.id.btn_action_next) {
            // Taps are ignored until onResume has chosen a step.
            if (step < 1) return;

            switch (step) {
                case 1: // gửi mã xác nhận qua mail.
                    if (emailInput != null && !TextUtils.isEmpty(emailInput.getText())) {
                        if (!zzbfr.cOm5(this)) {
                            Toast.makeText(this, R.string.not_connect_network, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // check xem có đúng định dạng không. lọc qua regex
                        email = emailInput.getText().toString();
                        Pattern VALID_EMAIL_ADDRESS_REGEX =
                                Pattern.compile("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$");
                        Matcher matcher = VALID_EMAIL_ADDRESS_REGEX.matcher(email);
                        boolean valid = matcher.matches();
                        if (valid && emailSender != null) {
                            // The address is trimmed before being passed on. A valid send returns
                            // here, so the error toast below never shows for it.
                            emailSender.sendVerificationCode(this, zzbfr.NUL(email.trim()));
                            progressBar.setVisibility(View.VISIBLE);
                            return;
                        }
                    }
                    // Reached for empty input, a pattern mismatch or a null sender. Clearing email
                    // also makes a later resend tap send nothing.
                    email = "";
                    Toast.makeText(this, R.string.email_error, Toast.LENGTH_SHORT).show();
                    break;
                case 2: // xac minh email thành công.
                    // The typed code must equal verificationCode exactly. Empty input always
                    // fails, even when the stored code is empty too.
                    if (confirmCodeInput == null || TextUtils.isEmpty(confirmCodeInput.getText()) || !TextUtils.equals(confirmCodeInput.getText().toString(), verificationCode)) {
                        Toast.makeText(this, R.string.authen_code_incorrect, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Step 3 also saves the address as confirmed and clears the temporary
                    // preferences.
                    setStep(3);
                    break;
                default:
                    // Step 3, where the button reads go home, lands here and leaves the screen.
                    onBackPressed();
                    break;
            }
        } else if (viewID == R.id.tv_resend_code) {
            // This check blocks taps during a countdown, and onTick additionally makes the view
            // unclickable.
            if (isResending) return;
            if (!zzbfr.cOm5(this)) {
                Toast.makeText(this, R.string.not_connect_network, Toast.LENGTH_SHORT).show();
                return;
            }
            // A resend happens only when an address is known, either typed in step 1 or loaded
            // from preferences in onResume.
            if (emailSender != null && !TextUtils.isEmpty(email)) {
                emailSender.sendVerificationCode(this, zzbfr.NUL(email.trim()));
                progressBar.setVisibility(View.VISIBLE);
            }
        }
        // This is checked separately rather than as an else branch. The view IDs differ, so only
        // one branch runs per tap.
        if (viewID == R.id.btn_cancel){
            email = "";
            verificationCode = "";
            // Wiping the stored code and temporary mail stops onResume from reopening step 2.
            PrefsUtils.getInstance(this).setNumberConfirmationCode(verificationCode);
            PrefsUtils.getInstance(this).setUserMailTemporary("");
            setStep(1);
        }
    }

    /**
     * The field is assigned first, so a timer's onFinish called inside this method already sees
     * the new step.
     */
    public final void setStep(int step) {
        this.step = step;
        zzbfr.CoM4(this);
        switch (step) {
            case 1: // nhập email
                title.setText(R.string.email_input_title);
                confirmEmailText.setVisibility(View.GONE);
                emailInput.setVisibility(View.VISIBLE);
                confirmCodeInput.setVisibility(View.GONE);
                emailInput.setText("");
                emailInput.setText("");
                resendCodeView.setVisibility(View.GONE);
                nextButton.setText(R.string.picture_cover_next);
                successLayout.setVisibility(View.GONE);
                cancelButton.setVisibility(View.GONE);
                note.setVisibility(View.GONE);

                // Calling onFinish before cancel resets isResending at once. Because step is now
                // 1, onFinish also hides the resend label.
                if (countDownTimer != null) {
                    countDownTimer.onFinish();
                    countDownTimer.cancel();
                }
                break;
            case 2: // nhập mã xác minh
                title.setText(R.string.email_output_title);
                emailInput.setVisibility(View.GONE);
                confirmCodeInput.setVisibility(View.VISIBLE);
                emailInput.setText("");
                emailInput.setText("");
                confirmEmailText.setVisibility(View.VISIBLE);
                // Shows the address the code was sent to.
                confirmEmailText.setText(email);
                successLayout.setVisibility(View.GONE);
                nextButton.setText(R.string.email_confirm);
                resendCodeView.setVisibility(View.VISIBLE);
                cancelButton.setVisibility(View.VISIBLE);
                note.setVisibility(View.VISIBLE);
                break;
            case 3: // xác minh thành công
                // With step now 3, the forced onFinish hides the resend label and clears
                // isResending.
                if (countDownTimer != null) {
                    countDownTimer.onFinish();
                    countDownTimer.cancel();
                }
                emailInput.setText("");
                emailInput.setText("");
                title.setVisibility(View.GONE);
                emailInput.setVisibility(View.GONE);
                confirmCodeInput.setVisibility(View.GONE);
                confirmEmailText.setVisibility(View.GONE);
                successLayout.setVisibility(View.VISIBLE);
                nextButton.setText(R.string.email_go_home);
                resendCodeView.setVisibility(View.GONE);
                cancelButton.setVisibility(View.GONE);
                note.setVisibility(View.GONE);
                // Once savedEmail is set, onResume keeps showing step 3 for this activity
                // instance.
                savedEmail = email;
                PrefsUtils.getInstance(this).setUserMailConfirmation(savedEmail);
                PrefsUtils.getInstance(this).setUserMailTemporary("");
                PrefsUtils.getInstance(this).setNumberConfirmationCode("");
                // A start time of 0 stops onResume from restarting the countdown.
                PrefsUtils.getInstance(this).setStartTimeResquestData(0);
                break;
        }
    }

    /**
     * Any running timer is cancelled first, so at most one countdown drives the label.
     */
    public final void startResendCountDown(long millisInFuture) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // The timer ticks every 1000 ms, so the label updates once per second.
        countDownTimer = new CountDownTimer(millisInFuture, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                resendCodeView.setVisibility(View.VISIBLE);
                resendCodeView.setAlpha(0.5f);
                resendCodeView.setClickable(false);
                // The cast applies before the division, so 30500 ms left shows as 30 seconds.
                String time = String.format(getString(R.string.re_send_verification_code_after), (int) millisUntilFinished / 1000);
                resendCodeView.setText(Html.fromHtml(String.format(getString(R.string.re_send_verification_code), time)), TextView.BufferType.SPANNABLE);
                isResending = true;
            }

            @Override
            public void onFinish() {
                // Outside step 2 the resend option is hidden rather than re-enabled.
                if (step != 2) {
                    resendCodeView.setVisibility(View.GONE);
                } else {
                    resendCodeView.setVisibility(View.VISIBLE);
                    resendCodeView.setAlpha(1.0f);
                    resendCodeView.setClickable(true);
                    resendCodeView.setText(Html.fromHtml(String.format(getString(R.string.re_send_verification_code), " ")), TextView.BufferType.SPANNABLE);
                }
                isResending = false;
            }
        };
        // Set here as well, not only in onTick, so taps are blocked from the moment the timer
        // starts.
        isResending = true;
        countDownTimer.start();
    }

    @Override
    public void onResume() {
        super.onResume();

        long startTime = PrefsUtils.getInstance(this).getStartTimeResquestData();

        // Example: a request started 15000 ms ago gives lastTime 15000, which leaves a 30000 ms
        // countdown.
        long lastTime = System.currentTimeMillis() - startTime;
        // A start time of 0 means no pending request. More than 45000 ms elapsed means the wait is
        // already over.
        if (startTime != 0 && lastTime <= 45000L) {
            // continue the resend countdown with the time that is left
            startResendCountDown(45000L - lastTime);
        }
        PrefsUtils prefsUtils = PrefsUtils.getInstance(this);
        email = prefsUtils.getUserMailTemporary();
        verificationCode = prefsUtils.getNumberConfirmationCode();

        // No saved or temporary address gives step 1. Only a temporary address gives step 2. A
        // saved address gives step 3.
        if (TextUtils.isEmpty(savedEmail) && TextUtils.isEmpty(email)) {
            setStep(1);

        } else if (!TextUtils.isEmpty(email) && TextUtils.isEmpty(savedEmail)) {
            setStep(2);

        } else {
            setStep(3);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // Forcing onFinish clears isResending and the label. The next onResume starts a new timer
        // from the stored start time.
        if (countDownTimer != null) {
            countDownTimer.onFinish();
            countDownTimer.cancel();
        }
    }
}
