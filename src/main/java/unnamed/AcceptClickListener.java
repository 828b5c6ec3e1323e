package unnamed;

import android.app.Activity;
import android.view.View;

import securitylock.fingerlock.dialog.PermissionDialog;

/**
 * Positive button of the storage permission dialog: closes the dialog, then reports onAccept.
 */
public final class AcceptClickListener implements View.OnClickListener {
    public final PermissionDialog dialog;

    public AcceptClickListener(PermissionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        ((Activity) dialog.context).runOnUiThread(new PermissionDialogDismissTask(dialog));
        final PermissionDialog.OnclickPermssionListener listener = dialog.listener;
        // The listener is optional. onAccept runs only when one is set.
        if (listener != null) listener.onAccept();
    }
}
