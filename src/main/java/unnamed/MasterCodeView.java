/*
 * Shows the master-code panel inside a host BackKeyRelativeLayout and handles its clicks. The
 * constructor inflates the panel, keeps its views and routes the accept, cancel, send and
 * forgot-code clicks to onClick. Accept opens ChangePasswordActivity when the typed code matches
 * the stored lucky number, and the forgot link swaps to a mail form. Send checks the network and
 * the address, posts both values encrypted when the address equals the confirmed one, then swaps
 * back and starts a 45 second timer. dismiss cancels that timer, removes the panel and clears the
 * host's back-key flag.
 */
package unnamed;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;

import java.util.regex.Pattern;

import securitylock.fingerlock.AppLockManager;
import securitylock.fingerlock.ChangePasswordActivity;
import securitylock.fingerlock.pref.Prefs;
import securitylock.fingerlock.views.BackKeyRelativeLayout;
import securitylock.fingerlock.views.CustomFontEditText;

public class MasterCodeView implements View.OnClickListener {
    public final Context context;
    public final BackKeyRelativeLayout layout;
    public BackKeyRelativeLayout lockLayout;
    public EditText luckyNumberInput;
    public CustomFontEditText mailInput;
    public TextView changeCodeText;
    public TextView guideText;
    public LinearLayout sendMailLayout;
    public LinearLayout inputCodeLayout;
    public CountDownTimer countDownTimer;

    public MasterCodeView(BackKeyRelativeLayout layout, Context context) {
        this.layout = layout;
        this.context = context;
        // With a null host nothing is inflated and every view field stays null.
        if (layout != null) {
            LayoutInflater.from(context).inflate(R.layout.layout_master_code, layout, true);
            this.lockLayout = (BackKeyRelativeLayout) layout.findViewById(R.id.ll_lucky_number);
            this.lockLayout.setOnClickListener(this);
            this.lockLayout.findViewById(R.id.bt_accept).setOnClickListener(this);
            this.lockLayout.findViewById(R.id.iv_cancel).setOnClickListener(this);
            this.luckyNumberInput = (EditText) this.lockLayout.findViewById(R.id.et_lucky_number);
            this.guideText = (TextView) this.lockLayout.findViewById(R.id.tv_guide);
            this.inputCodeLayout = (LinearLayout) this.lockLayout.findViewById(R.id.ll_input_code);
            this.changeCodeText = (TextView) this.lockLayout.findViewById(R.id.tv_change_master_code);
            this.sendMailLayout = (LinearLayout) this.lockLayout.findViewById(R.id.ll_send_mail);
            this.mailInput = (CustomFontEditText) this.lockLayout.findViewById(R.id.edt_mail);
            this.lockLayout.findViewById(R.id.btn_send).setOnClickListener(this);
            // The string resource is parsed as HTML into spannable text for the forgot-code link.
            this.changeCodeText.setText(Html.fromHtml(context.getString(R.string.forget_master_code)), TextView.BufferType.SPANNABLE);
            this.changeCodeText.setOnClickListener(this);
            // The forgot link is hidden when no confirmed mail is stored and shown for premium
            // users; otherwise it keeps the visibility set in the layout.
            if (Prefs.getInstance(context).getUserMailConfirmation() == null || Prefs.getInstance(context).getUserMailConfirmation().isEmpty()) {
                this.changeCodeText.setVisibility(View.GONE);
            } else if (PremiumManager.instance.isPremium()) {
                this.changeCodeText.setVisibility(View.VISIBLE);
            }
        }
    }

    public void dismiss() {
        // Cancelled first, so the resend timer stops once the panel is gone.
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
        }
        if (this.layout != null) {
            // removeView errors are printed rather than thrown, so the back-key flag below is
            // still reset.
            try {
                this.layout.removeView(this.lockLayout);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (this.layout.consumeBackKey) {
                this.layout.consumeBackKey = false;
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_cancel) {
            this.dismiss();
        } else if (id == R.id.bt_accept) {
            // mailInput is set only when the constructor inflated the panel, so a view built
            // without a host returns here.
            if (this.mailInput == null) {
                return;
            }
            Editable masterCodeText = this.luckyNumberInput.getText();
            // An empty entry or any mismatch with the stored lucky number clears the field and
            // shows the error. The match is exact, with no trimming.
            if (!TextUtils.isEmpty(masterCodeText) && Prefs.getInstance(this.context).luckyNumber().equals(masterCodeText.toString())) {
                int lockType = Prefs.getInstance(this.context).lockType();
                Intent intent = new Intent(this.context, ChangePasswordActivity.class);
                intent.putExtra("applock_action_mode", lockType);
                intent.putExtra("applock_action_setUp", false);
                intent.putExtra("applock_action_setConfirmIgnore", true);
                intent.putExtra("applock_action_pre_theme_id", 0);
                intent.putExtra("applock_action_restore_theme", false);
                intent.addFlags(268435456);
                this.context.startActivity(intent);
            } else {
                this.luckyNumberInput.setText("");
                this.luckyNumberInput.setError(this.context.getText(R.string.error_master_code));
            }
        } else if (id == R.id.tv_change_master_code) {
            try {
                this.inputCodeLayout.setVisibility(View.GONE);
                this.sendMailLayout.setVisibility(View.VISIBLE);
                this.guideText.setText(R.string.forget_password);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        } else if (id == R.id.btn_send) {
            // The network is checked before the address, so offline users see the connection toast
            // even when the address is bad.
            boolean connected = AppUtils.isNetworkConnected(this.context);
            if (!connected) {
                Toast.makeText(this.context, R.string.not_connect_network, Toast.LENGTH_SHORT).show();
            } else if (this.mailInput != null && this.mailInput.getText() != null
                    && Pattern.compile("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$").matcher(this.mailInput.getText().toString()).matches()) {
                if (TextUtils.equals(this.mailInput.getText().toString().trim(), Prefs.getInstance(this.context).getUserMailConfirmation())) {
                    // Both body values are encrypted with AppUtils.encryptViaSecurity and stripped
                    // of line breaks. The endpoint is decoded from a Base64 constant on each send,
                    // and MasterCodeResponseListener receives the reply together with this view.
                    String encryptedMail = AppUtils.encryptViaSecurity(this.mailInput.getText().toString());
                    String decoded = new String(Base64.decode("aHR0cDovL2xvY2tpdmEudGFwb24uYXBwL2FwcGxvY2svbWFzdGVyLWNvZGU=", 0));
                    MasterCodeResponseListener listener = new MasterCodeResponseListener(this);
                    AndroidNetworking.post(decoded)
                            .addHeaders("S-LOCK", AppLockManager.getInstance(this.context).getTokenAppValue())
                            .setPriority(Priority.MEDIUM)
                            .addBodyParameter("mastercode", AppUtils.encryptViaSecurity(Prefs.getInstance(this.context).luckyNumber()).replace("\n", "").trim())
                            .addBodyParameter("email", encryptedMail.replace("\n", "").trim())
                            .build()
                            .getAsString(listener);
                }
                // The swap back to the code form and the timer below run whether or not the
                // address matched, so the screen responds the same way in both cases.
                try {
                    this.inputCodeLayout.setVisibility(View.VISIBLE);
                    this.sendMailLayout.setVisibility(View.GONE);
                    this.guideText.setText(R.string.input_master_code);
                } catch (Exception e22) {
                    e22.printStackTrace();
                }
                // 45000 ms with 1000 ms ticks gives 45 ticks. The forgot link is made unclickable,
                // and the timer is kept in countDownTimer so dismiss can cancel it.
                this.countDownTimer = new ResendCodeTimer(this, 45000L, 1000L);
                if (this.changeCodeText != null) {
                    this.changeCodeText.setClickable(false);
                }
                this.countDownTimer.start();
            } else {
                Toast.makeText(this.context, R.string.email_error, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
