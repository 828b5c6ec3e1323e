/*
 * Once billing setup finishes, resets premium to false and queries all product details if
 * BillingManager reports not supported. It then passes the stored premium flag to the callback
 * when one is given. Exceptions are printed, so the setup callback does not throw.
 */
package unnamed;

import app.main.iap.core.BillingConnectListener;
import app.main.iap.core.IBilling;

public class BillingSetupHandler implements BillingConnectListener {

    public final PremiumManager prefs;
    public final BooleanCallback callback;

    public BillingSetupHandler(PremiumManager prefs, BooleanCallback callback) {
        this.prefs = prefs;
        this.callback = callback;
    }

    @Override
    public void onBillingSetupFinished() {
        try {
            IBilling billingService = BillingManager.instance;
            if (!((BillingManager) billingService).isSupported()) {
                prefs.setPremium(false);
                billingService.queryAllSkuDetails();
            }
            if (callback != null) {
                callback.onResult(prefs.isPremium());
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Disconnection is ignored here.
     */
    @Override
    public void onBillingServiceDisconnected() {

    }

}
