package unnamed;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class BillingManager implements BillingService, PurchasesUpdatedListener {
    public static final BillingService instance = new BillingManager();
    public Purchase lastPurchase;
    public PurchaseCallback listener;
    public BillingClientWrapper billingClient;
    public BillingSetupCallback setupCallback;

    public final List<SkuDetails> skuDetails = new ArrayList<>();

    public final List<String> inAppSkus = Arrays.asList(
            "one_time_purchase_new", "one_time_purchase_new20", "one_time_purchase_new30", "one_time_purchase_new50",
            "one_time_purchase_new70"
    );

    public final List<String> subsSkus = Arrays.asList(
            "sub_one_month_new", "sub_one_year_new", "sub_one_year_new_sale20",
            "sub_one_year_new_sale30", "sub_one_year_new_sale50", "sub_one_year_new_sale70"
    );

    public BillingSetupListener setupListener = new BillingSetupListener() {
        @Override
        public void onSetupFinished(ResponseInfo responseInfo) {
            if (responseInfo.responseCode == 0) {
                setupCallback.onBillingSetupFinished();
            } else {
                setupCallback.onBillingServiceDisconnected();
            }
        }
    };

    public boolean isSupported() {
        return true;
    }

    public boolean startConnection(BillingSetupCallback callback) {
        if (billingClient.isReady()) return false;
        setupCallback = callback;
        billingClient.startConnection(setupListener);
        return true;
    }

    @Override
    public void onPurchasesUpdated(ResponseInfo responseInfo, List<Purchase> purchases) {
        int responseCode = responseInfo.responseCode;
        if (responseCode == 0 && purchases != null) {
            // Only the first purchase of the update is handled.
            Iterator<Purchase> iterator = purchases.iterator();
            if (iterator.hasNext()) {
                Purchase purchase = iterator.next();
                int purchaseState = purchase.I.optInt("purchaseState", 1);
                int state = purchaseState != 4 ? 1 : 2;
                if (state == 1) {
                    lastPurchase = purchase;

                    if (listener != null) {
                        listener.onPurchased(purchases);
                    }

                    if (!purchase.I.optBoolean("acknowledged", true)) {
                        String purchaseToken = purchase.Code();
                        if (purchaseToken == null) {
                            throw new IllegalArgumentException("Purchase token must be set");
                        }
                        AcknowledgePurchaseParams params = new AcknowledgePurchaseParams();
                        params.Code = purchaseToken;
                        billingClient.acknowledgePurchase(params, AcknowledgeListeners.acknowledgeListener);
                    }
                }
            }

        } else if (responseCode != 1) {
            if (responseCode == 7) {
                if (listener != null) {
                    listener.onAlreadyOwned();
                }
            }
        }
    }

    public void querySkuDetails(final String skuType, final SkuDetailsListener listener) {
        try {
            ItemGroup params = "subs".equals(skuType) ? buildSkuParams(subsSkus, "subs")
                    : buildSkuParams(inAppSkus, "inapp");
            billingClient.querySkuDetailsAsync(params, listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<Purchase> queryPurchases(final String skuType) {
        try {
            if (!billingClient.isReady()) return new ArrayList<>();
            Purchase.PurchasesResult ret = billingClient.queryPurchases(skuType);
            if (ret.V.responseCode != 0) return new ArrayList<>();
            return ret.Code;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    public void launchPurchaseFlow(Activity activity, String sku) {
        try {
            SkuDetails skuDetail = null;
            List<SkuDetails> skuDetails = this.skuDetails;
            if (skuDetails != null && !skuDetails.isEmpty()) {
                for (SkuDetails details : skuDetails) {
                    if (TextUtils.equals(details.Z(), sku)) {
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
                    listener.onPurchaseError(11002221);
                }
                return;
            }
            if (!billingClient.isReady()) {
                if (listener != null) {
                    listener.onPurchaseError(2);
                }
                return;
            }
            BillingFlowParams.Builder builder = new BillingFlowParams.Builder();
            ArrayList<SkuDetails> skuList = new ArrayList<>();
            skuList.add(skuDetail);
            builder.Code = skuList;
            BillingFlowParams build = builder.build();
            ResponseInfo result = billingClient.launchBillingFlow(activity, build);
            if (result.responseCode == 7) {
                if (listener != null) {
                    listener.onAlreadyOwned();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            showErrorToast(activity);
        }
    }

    public final void showErrorToast(Context context) {
        Toast.makeText(context, R.string.error_server_exception, Toast.LENGTH_LONG).show();
    }

    public void refreshSkuDetails() {
        skuDetails.clear();
        billingClient.querySkuDetailsAsync(buildSkuParams(subsSkus, "subs"), new ListUpdateForwarder(this));
        billingClient.querySkuDetailsAsync(buildSkuParams(inAppSkus, "inapp"), new InAppSkuLoader(this));
    }

    public final void onSkuDetailsLoaded(List<SkuDetails> skuDetails) {
        if (skuDetails != null && !skuDetails.isEmpty()) {
            this.skuDetails.addAll(skuDetails);
        }
        try {
            Purchase.PurchasesResult purchasesResult = billingClient.queryPurchases("inapp");
            List<Purchase> list = purchasesResult.Code;
            if (list == null || list.isEmpty()) return;
            Purchase purchase = list.get(0);
            lastPurchase = purchase;
            if (purchase == null) return;
            boolean isPremium = PremiumManager.instance.isPremium();
            if (!isPremium && listener != null) {
                listener.onAlreadyOwned();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final ItemGroup buildSkuParams(List<String> data, String type) {
        List<String> list = new ArrayList<>(data);
        ItemGroup params = new ItemGroup();
        params.productType = type;
        params.items = list;
        return params;
    }

}
