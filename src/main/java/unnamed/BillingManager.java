/*
 * needStartConnection connects on demand and routes the setup result to the caller's
 * BillingConnectListener through setupListener. queryAllSkuDetails then fills the skuDetails cache
 * from two async queries for the fixed subscription and in-app SKU lists. buyProduct needs that
 * cache filled and the client ready before it launches the Play purchase flow. Results come back
 * in onPurchasesUpdated, which reports to the single BuyProductListener and acknowledges the
 * purchase. billingClient is null until init(Context) runs, so methods that touch it must follow
 * init.
 */
package unnamed;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import app.main.iap.core.BillingConnectListener;
import app.main.iap.core.BuyProductListener;
import app.main.iap.core.IBilling;

/**
 * The app's billing client (Play Billing 4): connects on demand, loads the SKU details into a
 * shared cache, buys by SKU id and acknowledges new purchases. init(Context) builds the client.
 */
public class BillingManager implements IBilling, PurchasesUpdatedListener {
    public static final IBilling instance = new BillingManager();
    /**
     * Set from the first purchased item in onPurchasesUpdated and from the first in-app purchase
     * in onSkuDetailsLoaded.
     */
    public Purchase lastPurchase;
    public BuyProductListener listener;
    public BillingClient billingClient;
    public BillingConnectListener setupCallback;

    /**
     * Cache filled by queryAllSkuDetails; buyProduct and getSkuDetailsFromId search only this
     * list, so a SKU missing here cannot be bought.
     */
    public final List<SkuDetails> skuDetails = new ArrayList<>();

    public final List<String> inAppSkus = Arrays.asList(
            "one_time_purchase_new", "one_time_purchase_new20", "one_time_purchase_new30", "one_time_purchase_new50",
            "one_time_purchase_new70"
    );

    public final List<String> subsSkus = Arrays.asList(
            "sub_one_month_new", "sub_one_year_new", "sub_one_year_newv1", "sub_one_year_new_sale20",
            "sub_one_year_new_sale30", "sub_one_year_new_sale50", "sub_one_year_new_sale70"
    );

    public BillingClientStateListener setupListener = new BillingClientStateListener() {
        @Override
        public void onBillingSetupFinished(BillingResult responseInfo) {
            // Response code 0 is BillingResponseCode.OK, and any other setup result reaches the
            // caller as a disconnection. setupCallback must already be set, which
            // needStartConnection does before startConnection.
            if (responseInfo.getResponseCode() == 0) {
                setupCallback.onBillingSetupFinished();
            } else {
                setupCallback.onBillingServiceDisconnected();
            }
        }

        @Override
        public void onBillingServiceDisconnected() {
            setupCallback.onBillingServiceDisconnected();
        }
    };

    @Override
    public void init(Context context) {
        billingClient = BillingClient.newBuilder(context).setListener(this).enablePendingPurchases().build();
    }

    @Override
    public void addBuyProductListener(BuyProductListener buyProductListener) {
        listener = buyProductListener;
    }

    /** Whether Play reports a purchased one-time product or subscription. */
    @Override
    public boolean isPurchase() {
        // queryPurchase returns an empty list when the client is not ready or the query fails, so
        // this answers false rather than throwing while disconnected.
        List<Purchase> purchases = new ArrayList<>(queryPurchase("inapp"));
        purchases.addAll(queryPurchase("subs"));
        for (Purchase purchase : purchases) {
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                return true;
            }
        }
        return false;
    }

    @Override
    public List<SkuDetails> getSkuDetailsList() {
        return skuDetails;
    }

    @Override
    public BillingClient getBillingClient() {
        return billingClient;
    }

    @Override
    public SkuDetails getSkuDetailsFromId(String skuId) {
        // Linear search of the cache; returns null when the id is absent, including before any SKU
        // details have loaded.
        for (SkuDetails details : skuDetails) {
            if (TextUtils.equals(details.getSku(), skuId)) {
                return details;
            }
        }
        return null;
    }

    @Override
    public void buyProduct(Activity activity, SkuDetails skuDetails) {
        buyProduct(activity, skuDetails.getSku());
    }

    public boolean isSupported() {
        return true;
    }

    @Override
    public boolean needStartConnection(BillingConnectListener callback) {
        // Returns false when already connected, so callers can continue at once; true means they
        // must wait for setupCallback.
        if (billingClient.isReady()) return false;
        setupCallback = callback;
        billingClient.startConnection(setupListener);
        return true;
    }

    @Override
    public void onPurchasesUpdated(BillingResult responseInfo, List<Purchase> purchases) {
        int responseCode = responseInfo.getResponseCode();
        // Code 0 is BillingResponseCode.OK; an OK result with a null purchase list is ignored.
        if (responseCode == 0 && purchases != null) {
            // Only the first purchase of the update is handled.
            Iterator<Purchase> iterator = purchases.iterator();
            if (iterator.hasNext()) {
                Purchase purchase = iterator.next();
                int state = purchase.getPurchaseState();
                // State 1 is Purchase.PurchaseState.PURCHASED, the same check isPurchase makes;
                // pending purchases fall through unreported.
                if (state == 1) {
                    lastPurchase = purchase;

                    if (listener != null) {
                        // The listener receives the whole list, although only its first purchase
                        // was checked.
                        listener.onBuySuccess(purchases);
                    }

                    // Acknowledgement is sent without waiting and its result is ignored; it is
                    // skipped for purchases Play already marks acknowledged.
                    if (!purchase.isAcknowledged()) {
                        String purchaseToken = purchase.getPurchaseToken();
                        if (purchaseToken == null) {
                            // This exception escapes onPurchasesUpdated itself, after the listener
                            // has already been told of success.
                            throw new IllegalArgumentException("Purchase token must be set");
                        }
                        AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken).build();
                        billingClient.acknowledgePurchase(params, billingResult -> { });
                    }
                }
            }

        } else if (responseCode != 1) {
            // Code 1 (BillingResponseCode.USER_CANCELED) never gets here; of the remaining
            // failures only 7 (ITEM_ALREADY_OWNED) reaches the listener, and the rest are dropped.
            if (responseCode == 7) {
                if (listener != null) {
                    listener.onBuyAlreadyOwn();
                }
            }
        }
    }

    @Override
    public void querySkuDetails(final String skuType, final SkuDetailsResponseListener listener) {
        try {
            // Any type other than "subs" queries the in-app list. If building or sending the query
            // throws, the exception is printed and the listener is never called.
            SkuDetailsParams params = "subs".equals(skuType) ? buildSkuParams(subsSkus, "subs")
                    : buildSkuParams(inAppSkus, "inapp");
            billingClient.querySkuDetailsAsync(params, listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public List<Purchase> queryPurchase(final String skuType) {
        try {
            // Each failure path returns a new empty list instead of null; after a successful
            // query, the list is returned as Play gives it.
            if (!billingClient.isReady()) return new ArrayList<>();
            Purchase.PurchasesResult ret = billingClient.queryPurchases(skuType);
            if (ret.getResponseCode() != 0) return new ArrayList<>();
            return ret.getPurchasesList();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    @Override
    public void buyProduct(Activity activity, String sku) {
        try {
            SkuDetails skuDetail = null;
            List<SkuDetails> skuDetails = this.skuDetails;
            // Needs queryAllSkuDetails to have filled the cache; an unknown SKU shows the error
            // toast and tells the listener nothing.
            if (skuDetails != null && !skuDetails.isEmpty()) {
                for (SkuDetails details : skuDetails) {
                    if (TextUtils.equals(details.getSku(), sku)) {
                        skuDetail = details;
                        break;
                    }
                }
            }
            if (skuDetail == null) {
                showErrorToast(activity);
                return;
            }
            List<String> packages = PackageLists.knownPackages;
            boolean isMonkey = false;
            try {
                // If any installed app's package name is in PackageLists.knownPackages, the
                // purchase stops with onBuyFail(11002221); if listing apps throws, the purchase
                // continues.
                for (ApplicationInfo applicationInfo : activity.getPackageManager().getInstalledApplications(128)) {
                    if (PackageLists.knownPackages.contains(applicationInfo.packageName)) {
                        isMonkey = true;
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (isMonkey) {
                if (listener != null) {
                    listener.onBuyFail(11002221);
                }
                return;
            }
            // Checked after the package scan, so a disconnected client reports onBuyFail(2) only
            // when that scan passed.
            if (!billingClient.isReady()) {
                if (listener != null) {
                    listener.onBuyFail(2);
                }
                return;
            }
            BillingFlowParams build = BillingFlowParams.newBuilder().setSkuDetails(skuDetail).build();
            // Success is not reported here; it arrives later through onPurchasesUpdated.
            BillingResult result = billingClient.launchBillingFlow(activity, build);
            if (result.getResponseCode() == 7) {
                if (listener != null) {
                    listener.onBuyAlreadyOwn();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any unexpected exception in the whole flow ends with the same error toast as an
            // unknown SKU.
            showErrorToast(activity);
        }
    }

    public final void showErrorToast(Context context) {
        Toast.makeText(context, R.string.error_server_exception, Toast.LENGTH_LONG).show();
    }

    @Override
    public void queryAllSkuDetails() {
        // Cleared first so each call starts from an empty cache. The subscription and in-app
        // replies are each handed to a ListUpdateForwarder holding this manager, and they may
        // arrive in either order.
        skuDetails.clear();
        billingClient.querySkuDetailsAsync(buildSkuParams(subsSkus, "subs"), new ListUpdateForwarder(this));
        billingClient.querySkuDetailsAsync(buildSkuParams(inAppSkus, "inapp"), new ListUpdateForwarder(this));
    }

    public final void onSkuDetailsLoaded(List<SkuDetails> skuDetails) {
        // Appends rather than replaces, so each batch adds to the cache; a null or empty batch
        // still runs the purchase check below.
        if (skuDetails != null && !skuDetails.isEmpty()) {
            this.skuDetails.addAll(skuDetails);
        }
        try {
            // queryPurchases is synchronous here; only in-app purchases are checked, and the first
            // one found counts whatever its purchase state.
            Purchase.PurchasesResult purchasesResult = billingClient.queryPurchases("inapp");
            List<Purchase> list = purchasesResult.getPurchasesList();
            if (list == null || list.isEmpty()) return;
            Purchase purchase = list.get(0);
            lastPurchase = purchase;
            if (purchase == null) return;
            boolean isPremium = PremiumManager.instance.isPremium();
            // Reports onBuyAlreadyOwn only while PremiumManager does not yet mark the user
            // premium.
            if (!isPremium && listener != null) {
                listener.onBuyAlreadyOwn();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final SkuDetailsParams buildSkuParams(List<String> data, String type) {
        // The builder gets its own ArrayList copy, so the fixed-size Arrays.asList lists are never
        // handed out.
        List<String> list = new ArrayList<>(data);
        return SkuDetailsParams.newBuilder().setType(type).setSkusList(list).build();
    }

}
