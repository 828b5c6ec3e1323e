package unnamed;

import android.app.Dialog;
import android.view.View;

import app.main.iap.ui.PremiumFragment;

/**
 * "Go home" in the premium screen's price error dialog: closes the dialog and leaves the screen.
 */
public final class GoHomeClickListener implements View.OnClickListener {
    public final PremiumFragment fragment;
    public final Dialog dialog;

    public GoHomeClickListener(PremiumFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        fragment.notifyFinished();
    }
}
