/*
 * Dialog that checks the user's master code and offers recovery by email. Accept compares the
 * typed text with Prefs.luckyNumber(). On a match it calls ForgetPassWordListener.onChange and
 * dismisses. The recovery link swaps the code-entry layout for an email layout. Send validates the
 * address and, when it equals the stored confirmation mail, posts the encrypted code and email. In
 * every valid-format case it then swaps back, makes the link unclickable and starts a 45-second
 * MailCountDownTimer. The fields are public and the dialog itself is handed to
 * CheckLuckyNumCallback and MailCountDownTimer.
 */
package securitylock.fingerlock.dialog;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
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

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;

import java.util.regex.Pattern;

import securitylock.fingerlock.AppLockManager;
import securitylock.fingerlock.pref.Prefs;
import securitylock.fingerlock.views.CustomFontEditText;

import unnamed.AppUtils;
import unnamed.CheckLuckyNumCallback;
import unnamed.MailCountDownTimer;
import unnamed.PremiumManager;

public class CheckLuckyNumDialog extends Dialog implements View.OnClickListener {
    public EditText luckyNumberEdit;
    public TextView guideText;
    /**
     * This stays null until a send with a valid address. It is then replaced on each such send.
     */
    public CountDownTimer countDownTimer;
    public LinearLayout sendMailLayout;
    public LinearLayout inputCodeLayout;
    public TextView changeMasterCodeView;
    public CustomFontEditText emailEdit;
    public Context context;
    public ForgetPassWordListener forgetPassWordListener;

    public interface ForgetPassWordListener {
        void onChange();
    }

    public CheckLuckyNumDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window win = getWindow();
        if (win != null) {
            // requestFeature has to run before setContentView below, or Android throws.
            win.requestFeature(Window.FEATURE_NO_TITLE);
            win.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setContentView(R.layout.dialog_check_master_code);
        setCanceledOnTouchOutside(false);
        findViewById(R.id.bt_accept).setOnClickListener(this);
        findViewById(R.id.iv_cancel).setOnClickListener(this);
        luckyNumberEdit = findViewById(R.id.et_lucky_number);
        guideText = findViewById(R.id.tv_guide);
        inputCodeLayout = findViewById(R.id.ll_input_code);
        changeMasterCodeView = findViewById(R.id.tv_change_master_code);
        sendMailLayout = findViewById(R.id.ll_send_mail);
        emailEdit = findViewById(R.id.edt_mail);
        findViewById(R.id.btn_send).setOnClickListener(this);
        changeMasterCodeView.setOnClickListener(this);
        changeMasterCodeView.setText(Html.fromHtml(context.getString(R.string.forget_master_code)), TextView.BufferType.SPANNABLE);
        // The recovery link is hidden when no confirmation email is stored. When one is stored,
        // the link is made visible only for premium users; otherwise it keeps the visibility set
        // in the layout.
        if (Prefs.getInstance(context).getUserMailConfirmation() == null || Prefs.getInstance(context).getUserMailConfirmation().isEmpty()) {
            changeMasterCodeView.setVisibility(View.GONE);
        } else {
            if (PremiumManager.instance.isPremium()) {
                changeMasterCodeView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Besides registering the listener, this stops any countdown that has already been started.
     */
    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        super.setOnDismissListener(listener);
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
        }
    }

    public void onClick(View v) {
        int id = v.getId();
        EditText editText;
        if (id == R.id.iv_cancel) {
            dismiss();
        } else if (id == R.id.bt_accept) {
            Editable text = this.luckyNumberEdit.getText();
            // Empty input is ignored without any error message.
            if (!TextUtils.isEmpty(text)) {
                // This is an exact string match on untrimmed text. For example, with "1234"
                // stored, typing " 1234" fails.
                if (text.toString().equals(Prefs.getInstance(this.context).luckyNumber())) {
                    if (this.forgetPassWordListener != null) {
                        this.forgetPassWordListener.onChange();
                    }
                    dismiss();
                } else {
                    // On a mismatch the field is cleared and an error is shown, and the dialog
                    // stays open.
                    editText = this.luckyNumberEdit;
                    if (editText != null) {
                        editText.setText("");
                        this.luckyNumberEdit.setError(this.context.getText(R.string.error_master_code));
                    }
                }
            }
        }else if(v.getId() == R.id.tv_change_master_code) {
            try {
                this.inputCodeLayout.setVisibility(View.GONE);
                this.sendMailLayout.setVisibility(View.VISIBLE);
                this.guideText.setText(R.string.forget_password);
            } catch (Exception e5) {
                e5.printStackTrace();
            }

        } else if (v.getId() == R.id.btn_send) {



            // The network check comes first, so offline nothing is validated and the layout does
            // not change.
            if (!AppUtils.isNetworkConnected(context)) {
                Toast.makeText(context, R.string.not_connect_network, Toast.LENGTH_SHORT).show();
                return;
            }

            Pattern pattern = Pattern
                    .compile("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$");

            if (emailEdit != null && emailEdit.getText() != null && pattern.matcher(emailEdit.getText().toString()).matches()) {

                // The address is trimmed for this comparison, but the encrypted value below uses
                // the untrimmed text. A valid address that differs from the stored one sends no
                // request yet still reaches the layout switch and countdown below.
                if (TextUtils.equals(emailEdit.getText().toString().trim(), Prefs.getInstance(context).getUserMailConfirmation())) {
                    //send mail
                    String emailEncyptedEncode = AppUtils.encryptViaSecurity(emailEdit.getText().toString());
                    // The endpoint is kept Base64-encoded and is decoded at runtime.
                    String url = new String(Base64.decode("aHR0cDovL2xvY2tpdmEudGFwb24uYXBwL2FwcGxvY2svbWFzdGVyLWNvZGU=", Base64.DEFAULT));
                    CheckLuckyNumCallback callback = new CheckLuckyNumCallback(this);
                    // The stored code and the typed email both go through
                    // AppUtils.encryptViaSecurity, with newlines stripped and the result trimmed.
                    // The S-LOCK header carries the app token, and the response string goes to
                    // CheckLuckyNumCallback.
                    AndroidNetworking.post(url)
                            .addHeaders("S-LOCK", AppLockManager.getInstance(context).getTokenAppValue())
                            .setPriority(Priority.MEDIUM)
                            .addBodyParameter("mastercode", AppUtils.encryptViaSecurity(Prefs.getInstance(context).luckyNumber()).replace("\n", "").trim())
                            .addBodyParameter("email", emailEncyptedEncode.replace("\n", "").trim())
                            .build()
                            .getAsString(callback);
                }
                try {
                    inputCodeLayout.setVisibility(View.VISIBLE);
                    sendMailLayout.setVisibility(View.GONE);
                    guideText.setText(R.string.input_master_code);
                } catch (Exception e5) {
                    e5.printStackTrace();
                }

                // The countdown runs 45 * 1000 = 45000 ms with a 1000 ms tick, which gives 45
                // ticks.
                countDownTimer = new MailCountDownTimer(this, 45 * 1000, 1000);

                if (changeMasterCodeView != null) {
                    // The recovery link is made unclickable before the countdown starts.
                    changeMasterCodeView.setClickable(false);
                }

                countDownTimer.start();



            } else {
                // For an address in the wrong format, only a toast is shown and the email layout
                // stays open.
                Toast.makeText(context, R.string.email_error, Toast.LENGTH_SHORT).show();
            }
        }

    }
}
