/*
 * Purchase result callbacks: success with the purchases, failure with a response code, or already
 * owned.
 */
package app.main.iap.core;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface BuyProductListener {
    void onBuySuccess(List<Purchase> listPurchases);

    void onBuyFail(int nResponseCode);

    void onBuyAlreadyOwn();
}
