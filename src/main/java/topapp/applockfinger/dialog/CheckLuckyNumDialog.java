/*
 * Dialog that checks a typed master code against the stored lucky number. For premium users it can
 * also switch to an e-mail form that requests the code over the network. A matching code calls
 * ForgetPassWordListener.onChange and dismisses. The e-mail path posts the stored code and the
 * typed address when the address matches the saved confirmation mail, then returns to the code
 * form and starts a 45-second countdown. onCreate must run before onClick, since onCreate looks up
 * every view the click handler uses.
 */
package topapp.applockfinger.dialog;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.internal.ads.zzbfr;

import java.util.regex.Pattern;

import topapp.applockfinger.AppLockManager;
import topapp.applockfinger.pref.PrefsUtils;

import unnamed.ApiRequest;
import unnamed.LuckyNumberTimer;
import unnamed.MasterCodeCallback;
import unnamed.Priority;

public class CheckLuckyNumDialog extends Dialog implements View.OnClickListener {

    public Context context;

    public ForgetPassWordListener forgetPasswordListener;

    public EditText luckyNumberInput, mailInput;
    public LinearLayout inputCodeLayout, sendMailLayout;

    /**
     * Set when the e-mail path starts a LuckyNumberTimer; null until then.
     */
    public CountDownTimer countDownTimer;
    public TextView titleView, changeMasterCodeView;


    public CheckLuckyNumDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.bt_accept) {
            Editable editable = luckyNumberInput.getText();
            // An empty field is ignored without showing an error.
            if (TextUtils.isEmpty(editable)) {
                return;
            }
            // Compared as exact strings with no trimming, so a trailing space makes a correct code
            // fail.
            if (editable.toString().equals(PrefsUtils.getInstance(context).luckyNumber())) {
                ForgetPassWordListener forgetPasswordListener = this.forgetPasswordListener;
                if (forgetPasswordListener != null) {
                    forgetPasswordListener.onChange();
                }
                dismiss();
                return;
            }
            // On a mismatch the field is cleared and the error_master_code message is shown on it.
            EditText editText = luckyNumberInput;
            if (editText != null) {
                editText.setText("");
                luckyNumberInput.setError(context.getText(R.string.error_master_code));
            }
            return;
        }

        // Swaps the code form for the e-mail form; an exception from a missing view is caught and
        // only printed.
        if (id == R.id.tv_change_master_code) {
            try {
                inputCodeLayout.setVisibility(View.GONE);
                sendMailLayout.setVisibility(View.VISIBLE);
                titleView.setText(R.string.forget_password);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        if (id == R.id.btn_send) {
            // When zzbfr.cOm5 returns false, a no-network toast is shown and nothing else happens.
            if (!zzbfr.cOm5(context)) {
                Toast.makeText(context, R.string.not_connect_network, Toast.LENGTH_SHORT).show();
                return;
            }
            if (mailInput != null && mailInput.getText() != null && Pattern.compile("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$").matcher(mailInput.getText().toString()).matches()) {
                // The trimmed address must equal the stored confirmation mail. A well-formed but
                // different address sends no request, yet the form below still switches back and
                // the timer still starts.
                if (TextUtils.equals(mailInput.getText().toString().trim(), PrefsUtils.getInstance(context).getUserMailConfirmation())) {
                    String email = zzbfr.NUL(mailInput.getText().toString());
                    String decoded = new String(Base64.decode("aHR0cHM6Ly9hcGkudGhlYXBwbG9jay5jb20vYXBwbG9jay9tYXN0ZXItY29kZQ==", Base64.DEFAULT));
                    ApiRequest.Builder builder = new ApiRequest.Builder<>(decoded);
                    builder.addHeader("S-LOCK", AppLockManager.instance(context).getTokenAppValue());
                    builder.priority = Priority.MEDIUM;
                    // The stored lucky number is passed through zzbfr.NUL and trimmed; the e-mail
                    // went through the same call above and has its newlines removed below.
                    builder.addParameter("mastercode", zzbfr.NUL(PrefsUtils.getInstance(context).luckyNumber()).trim());
                    builder.addParameter("email", email.replace("\n", "").trim());
                    // The response is handled by a MasterCodeCallback that receives this dialog.
                    new ApiRequest<>(builder).enqueue(new MasterCodeCallback(this));

                }
                try {
                    inputCodeLayout.setVisibility(View.VISIBLE);
                    sendMailLayout.setVisibility(View.GONE);
                    titleView.setText(R.string.input_master_code);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Counts down 45000 ms in 1000 ms ticks, which is 45 ticks; the change-master-code
                // link is made unclickable before the timer starts.
                countDownTimer = new LuckyNumberTimer(this, 45000L, 1000L);
                if (changeMasterCodeView != null) {
                    changeMasterCodeView.setClickable(false);
                }
                countDownTimer.start();
            } else {
                Toast.makeText(context, R.string.email_error, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Window window = getWindow();
        if (window != null) {
            window.requestFeature(1);
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        setContentView(R.layout.dialog_check_lucky_number);
        setCanceledOnTouchOutside(false);
        findViewById(R.id.bt_accept).setOnClickListener(this);
        luckyNumberInput = (EditText) findViewById(R.id.et_lucky_number);
        titleView = (TextView) findViewById(R.id.tv_lucky_num_title);
        inputCodeLayout = (LinearLayout) findViewById(R.id.ll_input_code);
        changeMasterCodeView = (TextView) findViewById(R.id.tv_change_master_code);
        // The forgot-code link is shown only to active premium users; everyone else sees only the
        // code form.
        changeMasterCodeView.setVisibility(AppLockManager.instance(context).isUserActivePremium() ? View.VISIBLE : View.GONE);
        findViewById(R.id.tv_change_master_code).setOnClickListener(this);
        sendMailLayout = (LinearLayout) findViewById(R.id.ll_send_mail);
        mailInput = (EditText) findViewById(R.id.edt_mail);
        findViewById(R.id.btn_send).setOnClickListener(this);
        changeMasterCodeView.setText(Html.fromHtml(context.getString(R.string.forget_master_code)), TextView.BufferType.SPANNABLE);

    }

    /**
     * Registering a dismiss listener also cancels any running countdown timer.
     */
    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        super.setOnDismissListener(onDismissListener);
        CountDownTimer countDownTimer = this.countDownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    public interface ForgetPassWordListener {
        void onChange();
    }

}
