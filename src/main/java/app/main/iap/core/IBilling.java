/*
 * Contract for the billing layer: set it up with a context, register purchase listeners, connect,
 * query purchases and SKU details, and start purchase flows either from SkuDetails or from a SKU
 * id.
 */
package app.main.iap.core;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

public interface IBilling {

    void init(Context context);

    void addBuyProductListener(BuyProductListener buyProductListener);

    boolean isPurchase();

    /**
     * PremiumFragment treats true as a connection still being set up and waits for this listener's
     * onBillingSetupFinished.
     */
    boolean needStartConnection(BillingConnectListener billingSetupListener);

    List<Purchase> queryPurchase(String skuType);

    void queryAllSkuDetails();

    void querySkuDetails(String skuType, SkuDetailsResponseListener listener);

    /**
     * PremiumFragment adds entries to the returned list, so the list must be mutable.
     */
    List<SkuDetails> getSkuDetailsList();

    BillingClient getBillingClient();

    SkuDetails getSkuDetailsFromId(String skuId);

    void buyProduct(Activity activity, SkuDetails skuDetails);

    void buyProduct(Activity activity, String skuProductId);
}
