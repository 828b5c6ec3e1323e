/*
 * Passes the SKU details list from a Play Billing query straight to the billing manager; the
 * BillingResult is never checked.
 */
package unnamed;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

public final class ListUpdateForwarder implements SkuDetailsResponseListener {
    public final BillingManager billingManager;

    public ListUpdateForwarder(BillingManager billingManager) {
        super();
        this.billingManager = billingManager;
    }

    @Override
    public final void onSkuDetailsResponse(BillingResult info, List<SkuDetails> list) {
        this.billingManager.onSkuDetailsLoaded(list);
    }
}
