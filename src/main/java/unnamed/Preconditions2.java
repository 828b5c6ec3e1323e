package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.obleria.billing.flashdeal.ViewCountdownPopup;
import com.pinpatternlock.applock.fingerprintunlock.R;

import java.util.List;

import securitylock.fingerlock.AppLockManager;

/**
 * Premium helpers: opening the premium screen, and asking Google Play whether the user owns a
 * premium purchase.
 */
public final class Preconditions2 {

    private Preconditions2() {
    }

    /**
     * Opens the premium screen that the application gave AppLockManager; does nothing while it has
     * none.
     */
    public static void showPremiumScreen(Context context) {
        Class<? extends Activity> premiumActivity = AppLockManager.getInstance(context).getPremiumActivity();
        if (premiumActivity == null) {
            return;
        }
        Intent intent = new Intent(context, premiumActivity);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * The flash deal's popup, shown when the user comes back from the sale screen without buying:
     * the deal's time left, ticking until the popup closes, and a button back to the sale screen.
     * Nothing shows for a premium user or when no deal runs.
     */
    public static void showFlashSale(Context context) {
        AdManager flashDeal = AdManager.getInstance();
        if (PremiumManager.instance.isPremium() || flashDeal.getDealType() == -1 || flashDeal.isCountDownNearlyDone()) {
            return;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_flash_deal, null, false);
        ViewCountdownPopup countdown = view.findViewById(R.id.countdown_popup);
        countdown.updateCountdown(flashDeal.getRemainingTime());
        CountDownAdLoader.Listener listener = countdown::updateCountdown;
        flashDeal.getCountDownLoader().load(listener);
        AlertDialog dialog = new AlertDialog.Builder(context).setView(view)
                .setOnDismissListener(new DialogDismissListener(flashDeal, listener)).show();
        view.findViewById(R.id.tv_flash_deal_cta).setOnClickListener(v -> {
            dialog.dismiss();
            context.startActivity(new Intent(context, BannerHost.class));
        });
    }

    /**
     * Asks Google Play for the user's one-time purchases and subscriptions and tells the listener
     * whether any of them is purchased. When Play can't be reached the listener is not called and
     * the stored status stays as it is.
     */
    public static void setPremiumListener(Context context, PremiumStatusCallback listener) {
        BillingClient client = BillingClient.newBuilder(context.getApplicationContext())
                .setListener((result, purchases) -> { })
                .enablePendingPurchases()
                .build();
        client.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult setupResult) {
                if (setupResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    client.endConnection();
                    return;
                }
                client.queryPurchasesAsync(BillingClient.SkuType.INAPP, (inAppResult, inApp) ->
                        client.queryPurchasesAsync(BillingClient.SkuType.SUBS, (subsResult, subs) -> {
                            client.endConnection();
                            if (inAppResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                                    && subsResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                listener.onPremiumStatus(hasPurchased(inApp) || hasPurchased(subs));
                            }
                        }));
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    private static boolean hasPurchased(List<Purchase> purchases) {
        if (purchases != null) {
            for (Purchase purchase : purchases) {
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    return true;
                }
            }
        }
        return false;
    }
}
