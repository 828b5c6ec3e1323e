/*
 * When a dialog is dismissed, removes one listener from the ad manager's count-down loader, so the
 * loader no longer holds it once the dialog is gone.
 */
package unnamed;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {

    public final AdManager adManager;

    public final CountDownAdLoader.Listener listener;

    public DialogDismissListener(AdManager adManager, CountDownAdLoader.Listener listener) {
        this.adManager = adManager;
        this.listener = listener;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        CountDownAdLoader countDownAdLoader = this.adManager.countDownAdLoader;
        // The loader is read at dismiss time rather than at construction and may be null. A null
        // loader or null listener means there is nothing to remove.
        if (countDownAdLoader != null && this.listener != null) {
            countDownAdLoader.listeners.remove(this.listener);
        }
    }
}
