/*
 * On click, has the dialog's activity run the dismissal on its UI thread, then calls the dialog
 * listener's onCancel if a listener is set.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import securitylock.fingerlock.dialog.PermissionDialog;

public final class DismissClickListener implements View.OnClickListener{
    public final PermissionDialog dialog;

    @Override
    public final void onClick(View view) {
        // dialog.context must be an Activity, or the cast throws ClassCastException.
        final PermissionDialog dialog = this.dialog;
        ((Activity)dialog.context).runOnUiThread(new PermissionDialogDismissTask(dialog));
        final PermissionDialog.OnclickPermssionListener listener = dialog.listener;
        if (listener != null) listener.onCancel();
    }

    public DismissClickListener(PermissionDialog dialog) {
        this.dialog = dialog;
    }
}
