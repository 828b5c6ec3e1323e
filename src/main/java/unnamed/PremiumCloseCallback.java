package unnamed;

import app.main.iap.ui.PremiumActivity;
import app.main.iap.ui.PremiumFragment;

/**
 * Closes the premium screen when its fragment is done (the sale has ended, or the purchase
 * dialog was closed).
 */
public final class PremiumCloseCallback implements PremiumFragment.PremiumFragmentCallback {
    public final PremiumActivity activity;

    public PremiumCloseCallback(PremiumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.finish();
    }
}
