package unnamed;

import android.view.View;

import app.main.iap.ui.CongratsDialog;

/**
 * The close button of the congratulations dialog: closes it, then tells its close listener.
 */
public final class CongratsCloseClickListener implements View.OnClickListener {
    public final CongratsDialog dialog;

    public CongratsCloseClickListener(CongratsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismissDialog();
        if (dialog.onCloseListener != null) {
            dialog.onCloseListener.onClose();
        }
    }
}
