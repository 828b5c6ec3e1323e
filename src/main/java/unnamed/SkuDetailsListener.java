package unnamed;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

/**
 * Receives the billing query result together with the returned SkuDetails list.
 */
public interface SkuDetailsListener {
  void onSkuDetailsResponse(BillingQueryResult billingResult, List<SkuDetails> skuDetailsList);
}
