package unnamed;

import android.app.Dialog;
import android.view.View;

import app.main.iap.ui.PremiumFragment;

/**
 * "Reload" in the premium screen's price error dialog: closes it and asks for the prices again.
 * When a new billing connection starts, the queries run once it is set up; otherwise they run
 * here, behind the progress dialog.
 */
public final class ReloadBillingClickListener implements View.OnClickListener {
    public final PremiumFragment fragment;
    public final Dialog dialog;

    public ReloadBillingClickListener(PremiumFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        if (!fragment.billing.needStartConnection(fragment)) {
            fragment.showProgress();
            fragment.startSkuQueries();
        }
    }
}
