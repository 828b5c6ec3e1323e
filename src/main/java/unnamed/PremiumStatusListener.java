/*
 * Shared callback that writes the received premium flag under both the one-time and subscription
 * keys of PremiumManager's storage, so the two stored flags always match the latest status
 * reported.
 */
package unnamed;

import app.main.SplashActivity;

public final class PremiumStatusListener implements PremiumStatusCallback {
    public final static PremiumStatusListener INSTANCE = new PremiumStatusListener();

    @Override // unnamed.PremiumStatusCallback
    public final void onPremiumStatus(final boolean isPremium) {
        int i = SplashActivity.spanFlags;
        final PremiumManager premiumManager = PremiumManager.instance;
        premiumManager.storage.encode("k_save_active_user_premium_onetime", isPremium);
        premiumManager.storage.encode("k_save_active_user_premium_sub", isPremium);
    }
}
