/*
 * Handles a cancel click on a CustomizeDialog by dismissing it first and then calling its
 * listener's onCancel, which is skipped when no listener is set.
 */
package unnamed;

import android.view.View;

import securitylock.fingerlock.dialog.CustomizeDialog;

public final class CancelClickListener implements View.OnClickListener {
    public CancelClickListener(CustomizeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismissDialog();
        if (this.dialog.listener != null) {
            this.dialog.listener.onCancel();
        }
    }

    public final CustomizeDialog dialog;
}
