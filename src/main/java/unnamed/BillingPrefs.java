package unnamed;

import app.main.MainApplication;

import com.tencent.mmkv.MMKV;

/**
 * What the premium screen records: that a purchase was bought or restored there (kept as
 * PremiumManager's premium status, which Google Play's answer at the next start confirms), and the
 * sale period (1 to 4) the screen was last left in, in the app's default MMKV store.
 */
public class BillingPrefs {

    public static final BillingPrefs instance = new BillingPrefs();

    public final MMKV store;

    private BillingPrefs() {
        MMKV.initialize(MainApplication.current);
        store = MMKV.defaultMMKV();
    }

    /** A purchase found or restored makes the user premium, which is what the premium gates read. */
    public void setPurchased(boolean purchased) {
        PremiumManager.instance.setPremium(purchased);
    }

    public void setActivePeriod(int period) {
        store.encode("k_billing_active_period", period);
    }
}
