package unnamed;

import app.main.iap.ui.CongratsDialog;
import app.main.iap.ui.PremiumFragment;

/**
 * Closing the congratulations dialog leaves the premium screen.
 */
public final class CongratsDismissListener implements CongratsDialog.OnCloseActionCongratsListener {
    public final PremiumFragment fragment;

    public CongratsDismissListener(PremiumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClose() {
        fragment.notifyFinished();
    }
}
