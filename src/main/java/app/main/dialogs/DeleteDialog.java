/*
 * Confirmation dialog for deleting a saved password. It inflates its layout and binds it through
 * ButterKnife, and it reports itself as cancelable. Any dismissal passes a cancel to the listener,
 * which is cast to DeleteListener, so only that type may be assigned here.
 */
package app.main.dialogs;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;

import com.pinpatternlock.applock.fingerprintunlock.R;

import unnamed.DeleteListener;
import unnamed.ReminderDisplay;

public class DeleteDialog extends ReminderDisplay {
    public interface Listener {
    }
    /**
     * Assigned from outside after construction. It is cast to DeleteListener both here and in the
     * binding class, and while it is null clicks and dismissal do nothing.
     */
    public Listener listener;

    public DeleteDialog(Context context) {
        super(context);
    }

    @Override
    public View createView() {
        try {
            View rootView = View.inflate(context, R.layout.ct, null);
            ButterKnife.bind(this, rootView);
            return rootView;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when inflating or binding throws, so the caller gets a null view.
        return null;
    }
    @Override
    public boolean isCancelable() {
        return true;
    }
    @Override
    public void onDismissed() {
        if(listener!=null) {
            ((DeleteListener)listener).onCancel();
        }
    }
}
