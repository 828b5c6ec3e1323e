/*
 * Click handler that closes its CustomizeDialog and then calls onAccept on that dialog's listener,
 * if one is set.
 */
package unnamed;

import android.view.View;

import securitylock.fingerlock.dialog.CustomizeDialog;

public final class DialogClickListener implements View.OnClickListener {
    public final CustomizeDialog dialog;

    public DialogClickListener(CustomizeDialog customizeDialog) {
        this.dialog = customizeDialog;
    }

    @Override
    public final void onClick(View v) {
        // The dialog is dismissed before the listener is read, so onAccept runs after it closes.
        // The listener is read at click time, so one assigned after construction still fires.
        this.dialog.dismissDialog();
        CustomizeDialog.OnclickPermssionListener onclickPermssionListener = this.dialog.listener;
        if (onclickPermssionListener != null) {
            onclickPermssionListener.onAccept();
        }
    }
}
