/*
 * Runnable that shows a BaseDialog's content view in an AlertDialog, building the dialog on its
 * first run and reusing it on later runs.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

public final class BaseDialogShowTask implements Runnable {
    public final BaseDialog dialogHolder;

    public BaseDialogShowTask(BaseDialog dialogHolder) {
        this.dialogHolder = dialogHolder;
    }

    @Override
    public final void run() {
        BaseDialog dialog = this.dialogHolder;
        dialog.builder.setView(dialog.contentView);
        // The dialog is built only once, so isCancelable() is read only at that point and later
        // changes are not applied.
        if (dialog.alertDialog == null) {
            dialog.alertDialog = dialog.builder.create();
            dialog.alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.alertDialog.setCanceledOnTouchOutside(dialog.isCancelable());
            dialog.alertDialog.setCancelable(dialog.isCancelable());
        }
        if (dialog.alertDialog.getWindow() != null) {
            // Color 0 is fully transparent, so the window adds no background of its own.
            dialog.alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
        // mContext must be an Activity or the cast throws. Nothing is shown for a finishing
        // activity, and onDialogShown runs only after show().
        if (!((Activity) dialog.mContext).isFinishing()) {
            dialog.alertDialog.show();
            dialog.onDialogShown();
        }
    }
}
