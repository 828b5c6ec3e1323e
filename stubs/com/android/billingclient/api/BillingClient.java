// Stand-in for Google Play Billing's client (com.android.billingclient:billing), which needs the
// Play Store app to talk to: billing is a service that isn't rebuilt here. Only the members the
// app calls are here. It connects at once, prices each product asked for from a settings file
// (the system property applock.billing.prices names it, stubs/billing-prices.properties by
// default), ends every purchase flow as cancelled by the user, and reports the purchases kept in
// its own store, which only a test's own call (addPurchase) fills; it keeps the tokens the app
// acknowledges. Results come on the main thread, as Play's do.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.TreeSet;

public class BillingClient {

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;

        private BillingResponseCode() {
        }
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

        private SkuType() {
        }
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(context.getApplicationContext(), listener);
        }
    }

    private static final String STORE = "billing-standin";
    private static final String ACKNOWLEDGED = "acknowledged";

    private final Context context;
    private final PurchasesUpdatedListener purchasesListener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean ready;

    private BillingClient(Context context, PurchasesUpdatedListener purchasesListener) {
        this.context = context;
        this.purchasesListener = purchasesListener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    /** For tests only: records a purchase of the product, as if the user had bought it on Play. */
    public static void addPurchase(Context context, String sku, String skuType) {
        SharedPreferences store = context.getApplicationContext().getSharedPreferences(STORE, Context.MODE_PRIVATE);
        Set<String> skus = new TreeSet<>(store.getStringSet(skuType, new TreeSet<String>()));
        skus.add(sku);
        store.edit().putStringSet(skuType, skus).commit();
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(final BillingClientStateListener listener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                ready = true;
                listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
            }
        });
    }

    public void endConnection() {
        ready = false;
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener listener) {
        final List<SkuDetails> details = new ArrayList<>();
        Properties prices = prices();
        String currency = prices.getProperty("currency", "USD");
        for (String sku : params.getSkusList()) {
            String micros = prices.getProperty(sku);
            if (micros != null) {
                details.add(new SkuDetails(sku, Long.parseLong(micros.trim()), currency));
            }
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), details);
            }
        });
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        return new Purchase.PurchasesResult(new BillingResult(BillingResponseCode.OK), purchases(skuType));
    }

    public void queryPurchasesAsync(final String skuType, final PurchasesResponseListener listener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK), purchases(skuType));
            }
        });
    }

    /** Opens no Play screen: the flow ends at once as cancelled by the user, who stays unpaid. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (purchasesListener != null) {
                    purchasesListener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null);
                }
            }
        });
        return new BillingResult(BillingResponseCode.OK);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, final AcknowledgePurchaseResponseListener listener) {
        SharedPreferences store = context.getSharedPreferences(STORE, Context.MODE_PRIVATE);
        Set<String> tokens = new TreeSet<>(store.getStringSet(ACKNOWLEDGED, new TreeSet<String>()));
        tokens.add(params.getPurchaseToken());
        store.edit().putStringSet(ACKNOWLEDGED, tokens).commit();
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onAcknowledgePurchaseResponse(new BillingResult(BillingResponseCode.OK));
            }
        });
    }

    private List<Purchase> purchases(String skuType) {
        List<Purchase> purchases = new ArrayList<>();
        SharedPreferences store = context.getSharedPreferences(STORE, Context.MODE_PRIVATE);
        Set<String> acknowledged = store.getStringSet(ACKNOWLEDGED, new TreeSet<String>());
        for (String sku : store.getStringSet(skuType, new TreeSet<String>())) {
            String token = "token-" + sku;
            purchases.add(new Purchase(token, acknowledged.contains(token)));
        }
        return purchases;
    }

    private static Properties prices() {
        Properties prices = new Properties();
        String file = System.getProperty("applock.billing.prices", "stubs/billing-prices.properties");
        try (InputStream in = new FileInputStream(file)) {
            prices.load(in);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return prices;
    }
}
