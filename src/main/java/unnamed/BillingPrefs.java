package unnamed;

import app.main.MainApplication;

import com.tencent.mmkv.MMKV;

/**
 * What the premium screen records in the app's default MMKV store: that a purchase was bought or
 * restored there, and the sale period (1 to 4) the screen was last left in. Whether the user is
 * premium is PremiumManager's, from Google Play's answer.
 */
public class BillingPrefs {

    public static final BillingPrefs instance = new BillingPrefs();

    public final MMKV store;

    private BillingPrefs() {
        MMKV.initialize(MainApplication.current);
        store = MMKV.defaultMMKV();
    }

    public void setPurchased(boolean purchased) {
        store.encode("k_billing_purchased", purchased);
    }

    public void setActivePeriod(int period) {
        store.encode("k_billing_active_period", period);
    }
}
