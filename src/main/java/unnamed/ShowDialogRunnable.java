/*
 * Shows the host's dialog. It sets the content view on the builder, creates the dialog once with
 * window feature 1 and cancel settings from isCancelable, and gives the window a color-0
 * background. The dialog is shown unless the host context, cast to Activity, is finishing.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;

public final class ShowDialogRunnable implements Runnable {
    public final BaseDialog2 owner;

    public ShowDialogRunnable(BaseDialog2 baseDialog) {
        this.owner = baseDialog;
    }

    @Override
    public final void run() {
        BaseDialog2 host = this.owner;
        host.builder.setView(host.contentView);
        if (host.dialog == null) {
            (host.dialog = host.builder.create()).requestWindowFeature(1);
            host.dialog.setCanceledOnTouchOutside(host.isCancelable());
            host.dialog.setCancelable(host.isCancelable());
        }
        if (host.dialog.getWindow() != null) {
            host.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
        if (!((Activity) host.context).isFinishing()) {
            host.dialog.show();
        }
    }
}
