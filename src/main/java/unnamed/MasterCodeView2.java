/*
 * Shows a master-code overlay inside a given parent layout and handles its clicks. Entering the
 * stored code removes the overlay, tells the LockScreenOverlay listener and opens
 * ChangePasswordActivity. The forgot-code link swaps the code form for an email form. Sending a
 * well-formed email queues a request with the encrypted code and email, but only if the email
 * equals the stored confirmation email. Every well-formed send switches back to the code form and
 * starts a 45-second timer, which hideView cancels before it detaches the overlay.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.regex.Pattern;

import securitylock.fingerlock.AppLockManager;
import securitylock.fingerlock.ChangePasswordActivity;
import securitylock.fingerlock.pref.Prefs;
import securitylock.fingerlock.views.BackKeyRelativeLayout;
import securitylock.fingerlock.views.CustomFontEditText;

public class MasterCodeView2 implements View.OnClickListener {

    public Context context;
    public RelativeLayout parentLayout;
    public BackKeyRelativeLayout lockView;
    public EditText codeInput;
    public TextView guideText;
    public LinearLayout inputCodeLayout;
    public TextView changeCodeText;
    public LinearLayout sendMailLayout;
    public CustomFontEditText emailInput;
    public CountDownTimer timer;
    /**
     * Called when the correct code is entered, after the overlay is removed and before the
     * password screen is started.
     */
    public LockScreenOverlay listener;

    public MasterCodeView2(LockScreenOverlay listener, RelativeLayout parentLayout, Context context) {
        this.listener = listener;
        this.parentLayout = parentLayout;
        this.context = context;

        // With a null parent nothing is inflated and every view field stays null, so the object
        // shows nothing.
        if (parentLayout != null){
            LayoutInflater inflater = LayoutInflater.from(context);

            // Passing true attaches the inflated layout to the parent, which is why the
            // findViewById call on parentLayout below can find its root.
            inflater.inflate(R.layout.layout_master_code,
                    this.parentLayout, true);

            lockView = (BackKeyRelativeLayout) parentLayout
                    .findViewById(R.id.ll_lucky_number);
            // The root's id matches none of the branches in onClick, so clicks on it are handled
            // without any action.
            lockView.setOnClickListener(this);

            lockView.findViewById(R.id.bt_accept).setOnClickListener(this);
            lockView.findViewById(R.id.iv_cancel).setOnClickListener(this);

            codeInput = lockView.findViewById(R.id.et_lucky_number);
            guideText = lockView.findViewById(R.id.tv_guide);
            inputCodeLayout = lockView.findViewById(R.id.ll_input_code);
            changeCodeText = lockView.findViewById(R.id.tv_change_master_code);
            lockView.findViewById(R.id.tv_change_master_code).setOnClickListener(this);

            sendMailLayout = lockView.findViewById(R.id.ll_send_mail);
            emailInput = lockView.findViewById(R.id.edt_mail);

            lockView.findViewById(R.id.btn_send).setOnClickListener(this);
            // The forgot-code label is stored as HTML and is parsed into styled text here.
            changeCodeText.setText(Html.fromHtml(context.getString(R.string.forget_master_code)), TextView.BufferType.SPANNABLE);
        }

    }

    public void hideView (){
        // The resend timer is cancelled first so that it stops ticking once the overlay is gone.
        if (timer != null)
            timer.cancel();
        if (parentLayout != null){
            try {
                // Any exception from the removal is printed and swallowed rather than passed to
                // the caller.
                parentLayout.removeView(lockView);
            } catch (Exception e){
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_cancel){
            hideView();
        } else if (id == R.id.bt_accept){
            // emailInput stays null when nothing was inflated, and in that case the accept click
            // does nothing.
            if (emailInput == null) return;
            Editable luckNumber = codeInput.getText();
            // An empty entry always fails. Otherwise the entered text must equal the stored lucky
            // number exactly.
            if (!TextUtils.isEmpty(luckNumber)
                    && Prefs.getInstance(context).luckyNumber().equals(luckNumber.toString())){
                hideView();
                listener.onMasterCodeAccepted();
                // The current lock type is passed as the action mode, along with fixed flag values
                // and a theme id of 0 for the password screen.
                int mode = Prefs.getInstance(context).lockType();
                Intent intent = new Intent(context,
                        ChangePasswordActivity.class);
                intent.putExtra(
                        "applock_action_mode",
                        mode);
                intent.putExtra(
                        "applock_action_setUp", false);
                intent.putExtra(
                        "applock_action_setConfirmIgnore",
                        true);
                intent.putExtra(
                        "applock_action_pre_theme_id", 0);
                intent.putExtra(
                        "applock_action_restore_theme", false);
                // Starting an activity from a context that is not an Activity requires
                // FLAG_ACTIVITY_NEW_TASK, and this view holds only a plain Context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else {
                // A wrong code clears the field and shows an error on it, and the overlay stays
                // open.
                codeInput.setText("");
                codeInput.setError(context.getText(R.string.error_master_code));
            }

        } else if (id == R.id.tv_change_master_code){
            try {
                inputCodeLayout.setVisibility(View.GONE);
                sendMailLayout.setVisibility(View.VISIBLE);
                guideText.setText(R.string.forget_password);
            } catch (Exception e){
                e.printStackTrace();
            }
        } else if (id == R.id.btn_send){
            // Without a network connection, the send is dropped with a toast and the email form
            // stays as it is.
            if (!AppUtils.isNetworkConnected(context)) {
                Toast.makeText(context,
                        R.string.not_connect_network,
                        Toast.LENGTH_SHORT).show();
                return;
            }
            if (emailInput != null
                    && emailInput.getText() != null
                    && Pattern
                    .compile(
                            "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$")
                    .matcher(
                            emailInput.getText().toString())
                    .matches()) {
                // A request is sent only when the trimmed address equals the stored confirmation
                // email. A different well-formed address still gets the form switch and the timer
                // below.
                if (TextUtils
                        .equals(emailInput.getText()
                                        .toString().trim(), Prefs
                                .getInstance(context)
                                .getUserMailConfirmation())) {
                    String email = AppUtils
                            .encryptViaSecurity(emailInput
                                    .getText().toString());
                    // The endpoint address is kept Base64-encoded and is decoded here with the
                    // default flags.
                    String url = new String(Base64.decode("aHR0cDovL2xvY2tpdmEudGFwb24uYXBwL2FwcGxvY2svbWFzdGVyLWNvZGU=", 0));
                    ProgressHost.Builder httpAsync = new ProgressHost.Builder<>(url);
                    httpAsync.addHeader("S-LOCK", AppLockManager.getInstance(context).getTokenAppValue());
                    httpAsync.priority = Priority.MEDIUM;
                    // Line breaks and surrounding spaces are stripped from both encrypted strings
                    // before they are added as body parameters.
                    httpAsync.addBodyParameter(
                            "mastercode",
                            AppUtils.encryptViaSecurity(
                                    Prefs.getInstance(context)
                                            .luckyNumber())
                                    .replace("\n", "")
                                    .trim());
                    httpAsync.addBodyParameter("email",
                            email.replace("\n", "").trim());

                    ProgressHost vb = new ProgressHost<>(
                            httpAsync);

                    // The reply is delivered as a string to a listener built around this view, and
                    // the request is then queued on the shared RequestManager.
                    MasterCodeMailListener listener = new MasterCodeMailListener(this);
                    vb.responseType = ResponseType.STRING;
                    vb.responseListener = listener;
                    RequestManager.getInstance()
                            .addRequest(vb);
                }
                try {
                    inputCodeLayout.setVisibility(View.VISIBLE);
                    sendMailLayout.setVisibility(View.GONE);
                    guideText.setText(R.string.input_master_code);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // 45,000 ms with 1,000 ms intervals gives 45 ticks. The forgot-code link is made
                // unclickable before the timer starts.
                timer = new MailResendTimer(this,
                        45000L,
                        1000L);
                if (changeCodeText != null) {
                    changeCodeText.setClickable(false);
                }
                timer.start();
            } else {
                // An address that fails the pattern only shows a toast and leaves the form
                // unchanged.
                Toast.makeText(context,
                        R.string.email_error,
                        Toast.LENGTH_SHORT).show();
            }
        }

    }
}
