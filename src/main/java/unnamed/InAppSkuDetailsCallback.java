package unnamed;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

import app.main.iap.ui.PremiumFragment;

/**
 * One-time product prices for the premium screen; the query counts as done before the retry check.
 */
public final class InAppSkuDetailsCallback implements SkuDetailsResponseListener {
    public final PremiumFragment fragment;

    public InAppSkuDetailsCallback(PremiumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        fragment.queryingInApp = false;
        fragment.applyOneTimeSkuDetails(skuDetailsList);
        fragment.showRetryIfNoPrices();
    }
}
