/*
 * Shows a dialog that cannot be cancelled and offers two text buttons. Each button first dismisses
 * the dialog and then, if a listener was given, reports the choice. The not-now button calls
 * onClickCancel, and the replace button calls onClickOk with position 0. If the view cannot be
 * built, createView logs the error and returns null.
 */
package topapp.applockfinger.dialog;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import unnamed.DialogController;

public class SetFingerprintDialog extends DialogController implements View.OnClickListener {
    public OnClickItemDialogListener listener;

    public SetFingerprintDialog( Context context, OnClickItemDialogListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public View createView() {
        try {
            // If inflating the layout or finding either TextView throws, the catch block logs the
            // error and returns null instead of a view.
            View view = View.inflate(this.context, R.layout.dialog_set_fingerprint_app, null);
            TextView tvReplace = (TextView) view.findViewById(R.id.tv_replace);
            TextView tvNow = (TextView) view.findViewById(R.id.tv_not_now);
            tvReplace.setOnClickListener(this);
            tvNow.setOnClickListener(this);
            return view;

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onDialogCreated() {
    }

    @Override
    public boolean isCancelable() {
        return false;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_not_now) {
            dismiss();
            if (listener != null) {
                listener.onClickCancel();
            }
        } else if (v.getId() == R.id.tv_replace) {
            // The dialog is dismissed before the listener is notified, in both branches.
            dismiss();
            if (listener != null) {
                // The position is always 0 because this dialog has only one confirm choice.
                listener.onClickOk(0);
            }
        }
    }

    public interface OnClickItemDialogListener {
        void onClickCancel();

        void onClickOk(int position);
    }
}
