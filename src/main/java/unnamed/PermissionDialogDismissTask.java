package unnamed;

import securitylock.fingerlock.dialog.PermissionDialog;

/**
 * Dismisses the storage permission dialog; posted to the UI thread by its button listeners.
 */
public final class PermissionDialogDismissTask implements Runnable {
    public final PermissionDialog dialog;

    public PermissionDialogDismissTask(PermissionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        dialog.dismiss();
    }
}
