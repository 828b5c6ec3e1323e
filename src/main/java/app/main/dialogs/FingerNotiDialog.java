/*
 * Non-cancelable notice dialog that inflates its layout and binds it with ButterKnife. It is
 * closed through its call-to-action view, whose handler in the binding class records that the note
 * was confirmed and then dismisses it. Nothing runs on dismissal.
 */
package app.main.dialogs;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;

import com.pinpatternlock.applock.fingerprintunlock.R;

import unnamed.ReminderDisplay;

public class FingerNotiDialog extends ReminderDisplay {
    @Override
    public boolean isCancelable() {
        return false;
    }

    public interface Listener{

    }
    /**
     * The binding casts this to FingerNotiListener, and while it is null the button does nothing.
     */
    public Listener listener;
    public FingerNotiDialog(Context context) {
        super(context);
    }

    @Override
    public View createView() {
        try{
            View view = View.inflate(context, R.layout.cv, null);
            ButterKnife.bind(this, view);
            return view;
        }catch (Exception e){
            e.printStackTrace();
        }
        // Null is returned when inflating or binding throws.
        return null;
    }

    @Override
    public void onDismissed() {

    }
}
