package unnamed;

import app.main.MainApplication;

import com.tencent.mmkv.MMKV;

/**
 * Whether the user has bought premium, as last reported by the billing check. The one-time
 * purchase and the subscription each have their own key in the default MMKV store; either one
 * makes the user premium.
 */
public class PremiumManager {

    public static final PremiumManager instance = new PremiumManager();

    public final MMKV storage;

    private PremiumManager() {
        MMKV.initialize(MainApplication.current);
        storage = MMKV.defaultMMKV();
    }

    public boolean isPremium() {
        return storage.decodeBool("k_save_active_user_premium_onetime", false)
                || storage.decodeBool("k_save_active_user_premium_sub", false);
    }

    public void setPremium(boolean premium) {
        storage.encode("k_save_active_user_premium_onetime", premium);
        storage.encode("k_save_active_user_premium_sub", premium);
    }
}
