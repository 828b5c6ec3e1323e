package unnamed;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

import app.main.iap.ui.PremiumFragment;

/**
 * Subscription prices for the premium screen. This query counts as done before the retry check,
 * and it is the one that closes the progress dialog.
 */
public final class SubsSkuDetailsCallback implements SkuDetailsResponseListener {
    public final PremiumFragment fragment;

    public SubsSkuDetailsCallback(PremiumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        fragment.queryingSubs = false;
        fragment.applySubSkuDetails(skuDetailsList);
        if (fragment.progressDialog != null && fragment.progressDialog.isShowing()) {
            fragment.progressDialog.dismiss();
        }
        fragment.showRetryIfNoPrices();
    }
}
