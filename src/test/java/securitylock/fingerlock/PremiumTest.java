package securitylock.fingerlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.android.billingclient.api.BillingClient;
import com.pinpatternlock.applock.fingerprintunlock.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.activityimpl.MediaVaultActivity;
import app.main.AppHost;
import app.main.iap.ui.PremiumActivity;
import app.main.iap.ui.PremiumFragment;
import unnamed.PremiumManager;

/** Premium: the offers with the store's prices, buying, and restoring a purchase. */
@RunWith(RobolectricTestRunner.class)
public class PremiumTest extends LockedPhone {

    private MediaVaultActivity vault;

    /** From Home's media vault tile to its premium button, and the premium screen it opens. */
    private PremiumFragment openPremium() throws Exception {
        vault = openFrom(openMain(), R.id.view_media_vault, MediaVaultActivity.class);
        vault.findViewById(R.id.fl_premium).performClick();
        pause(20);
        FragmentActivity premium = (FragmentActivity) host.start(nextStarted(PremiumActivity.class));
        for (Fragment fragment : premium.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PremiumFragment) {
                PremiumFragment offers = (PremiumFragment) fragment;
                AppHost.await(() -> !offers.offers.isEmpty() && offers.offers.get(0).price != null && !offers.offers.get(0).price.isEmpty());
                return offers;
            }
        }
        throw new AssertionError("no premium offers");
    }

    @Test
    public void offersShowStorePricesAndBuyingLeavesUserUnpaid() throws Exception {
        PremiumFragment premium = openPremium();
        assertEquals("$2.99", premium.offers.get(0).price);
        assertEquals("$19.99", premium.offers.get(1).price);
        assertEquals("$29.99", premium.offers.get(2).price);
        assertFalse(premium.progressDialog.isShowing());
        premium.requireView().findViewById(R.id.tv_premium_cta).performClick();
        pause(50);
        assertFalse(PremiumManager.instance.isPremium());
        premium.requireView().findViewById(R.id.btn_restore_purchases).performClick();
        pause(20);
        assertEquals(app.getString(R.string.iap_restore_fail), ShadowToast.getTextOfLatestToast());
        assertFalse(PremiumManager.instance.isPremium());
    }

    @Test
    public void restoredPurchaseOpensPremium() throws Exception {
        BillingClient.addPurchase(app, "one_time_purchase_new", BillingClient.SkuType.INAPP);
        PremiumFragment premium = openPremium();
        premium.requireView().findViewById(R.id.btn_restore_purchases).performClick();
        pause(20);
        assertEquals(app.getString(R.string.purchase_success_title), ShadowToast.getTextOfLatestToast());
        assertTrue(PremiumManager.instance.isPremium());
        // Back in the vault, the upgrade offer and the 10-file limit are gone.
        host.resume(vault);
        assertEquals(View.GONE, vault.findViewById(R.id.view_upgrade).getVisibility());
    }
}
