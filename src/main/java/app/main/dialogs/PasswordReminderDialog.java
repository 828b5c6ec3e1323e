/*
 * Cancelable reminder dialog that inflates its own layout and binds it with ButterKnife. Its
 * acknowledge view, wired in the binding class, simply dismisses it, and nothing runs on
 * dismissal.
 */
package app.main.dialogs;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;

import com.pinpatternlock.applock.fingerprintunlock.R;

import unnamed.ReminderDisplay;

public class PasswordReminderDialog extends ReminderDisplay {

    public PasswordReminderDialog(Context context) {
        super(context);
    }

    @Override
    public View createView() {
        try {
            View view = View.inflate(context, R.layout.d3, null);
            ButterKnife.bind(this, view);
            return view;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returned when inflating or binding throws.
        return null;
    }

    @Override
    public boolean isCancelable() {
        return true;
    }

    @Override
    public void onDismissed() {

    }

}
