/*
 * Shows an untitled dialog with a transparent background where the user enters a master code. Once
 * the code has at least four characters, it is saved to Prefs as the lucky number and the dialog
 * closes. While no lucky number is stored, the cancel button is hidden, so it only appears after a
 * code has been saved.
 */
package unnamed;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.Toast;

import securitylock.fingerlock.pref.Prefs;

public class MasterCodeDialog extends Dialog implements View.OnClickListener {

    public EditText codeInput;

    public MasterCodeDialog(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            // requestFeature must run before setContentView, which is why the window is set up
            // first.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setContentView(R.layout.dialog_master_code);
        setCanceledOnTouchOutside(false);
        View btCancel = findViewById(R.id.bt_cancel);
        final View btAccept = findViewById(R.id.bt_accept);
        btAccept.setOnClickListener(this);
        btCancel.setOnClickListener(this);
        codeInput = findViewById(R.id.et_lucky_number);
        if (TextUtils.isEmpty(Prefs.getInstance(getContext()).luckyNumber())) {
            btCancel.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.bt_cancel) {
            dismiss();
        } else if (id == R.id.bt_accept) {
            CharSequence code = codeInput.getText();
            // An empty field is ignored without feedback, while one to three characters show a
            // warning; for example "123" warns and "1234" is saved.
            if (TextUtils.isEmpty(code)) {
                return;
            }
            if (code.length() < 4) {
                Toast.makeText(getContext(), R.string.mastercode_warnning, Toast.LENGTH_LONG).show();
                return;
            }
            Prefs prefs = Prefs.getInstance(getContext());
            prefs.setLuckyNumber(code.toString());
            dismiss();
        }
    }
}
