package securitylock.fingerlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.startup.InitializationProvider;
import androidx.work.WorkManager;

import com.obleria.billing.worker.FlashDealWorker;
import com.pinpatternlock.applock.fingerprintunlock.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.main.AppHost;
import app.main.MainActivity;
import unnamed.BannerBinding;
import unnamed.BannerHost;
import unnamed.AdManager;
import unnamed.PreferenceStore;
import unnamed.PremiumManager;

/** The sale screen (BannerHost): its banners and offers, buying, and the flash deal on leaving it. */
@RunWith(RobolectricTestRunner.class)
public class SaleBannerTest extends LockedPhone {

    private MainActivity main;

    /** A new process: no flash deal runs yet. */
    @Before
    public void newProcess() {
        AdManager.reset();
        PreferenceStore.instance = null;
    }

    /** The sale screen over Home, once the store's prices are in its offers. */
    private BannerBinding openSale(Intent intent) throws Exception {
        BannerHost sale = (BannerHost) host.start(intent);
        AppHost.await(() -> sale.binding.priceText.getText().length() > 0);
        return sale.binding;
    }

    @Test
    public void saleScreenShowsBannersAndOffersAndBuyingLeavesUserUnpaid() throws Exception {
        main = openMain();
        BannerBinding sale = openSale(new Intent(main, BannerHost.class));
        assertEquals(4, sale.slideView.banners.size());
        assertEquals(3, sale.offerList.getAdapter().getItemCount());
        assertEquals("$29.99", sale.priceText.getText().toString());
        sale.purchaseButton.performClick();
        pause(50);
        assertFalse(PremiumManager.instance.isPremium());
        assertFalse(host.current.isFinishing());
    }

    @Test
    public void leavingTheSaleShowsTheFlashDealPopupWhichLeadsToTheSaleBanner() throws Exception {
        // The phone creates the app's start-up provider with its process; it sets up WorkManager.
        Robolectric.setupContentProvider(InitializationProvider.class);
        main = openMain();
        BannerHost sale = (BannerHost) host.start(new Intent(main, BannerHost.class));
        sale.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_close).performClick();
        pause(1100);
        assertTrue(sale.isFinishing());
        // Its reminder is scheduled for half an hour before the deal ends.
        assertEquals(1, WorkManager.getInstance(app).getWorkInfosByTag(FlashDealWorker.class.getName()).get().size());
        // Home shows the flash deal with its time left.
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        assertEquals("02", ((TextView) popup.findViewById(R.id.tvHours)).getText().toString());
        popup.findViewById(R.id.tv_flash_deal_cta).performClick();
        BannerBinding flashSale = openSale(nextStarted(BannerHost.class));
        assertEquals(String.valueOf(R.drawable.banner_sale_20), flashSale.slideView.banners.get(0).getBannerUrl());
        assertEquals(5, flashSale.slideView.banners.size());
    }
}
