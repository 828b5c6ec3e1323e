package unnamed;

import app.main.MainApplication;
import app.main.iap.model.SaleModel;

import securitylock.fingerlock.pref.Prefs;

/**
 * Premium-screen helpers: the current sale (null while there is none), the premium state, the
 * new-user offer, and the bounds of the sale periods 1 to 4.
 */
public final class PremiumUtils {

    public static SaleModel saleModel;

    private PremiumUtils() {
    }

    public static boolean isPremium() {
        return PremiumManager.instance.isPremium();
    }

    /** Whether the new-user offer (one day from its start) is running. */
    public static boolean isNewUser() {
        return Prefs.getInstance(MainApplication.current).isNewUserEventAvailable();
    }

    /**
     * Start of a sale period, as the sale configuration stores it in the app's default store
     * (k_sale_period_N_start); 0 while none is set.
     */
    public static long getPeriodStartTime(int period) {
        return BillingPrefs.instance.store.decodeLong("k_sale_period_" + period + "_start", 0L);
    }

    /** End of a sale period (k_sale_period_N_end); 0 while none is set. */
    public static long getPeriodEndTime(int period) {
        return BillingPrefs.instance.store.decodeLong("k_sale_period_" + period + "_end", 0L);
    }
}
