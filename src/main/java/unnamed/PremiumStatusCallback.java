package unnamed;

/**
 * Told whether the user owns a premium purchase, once the billing check has an answer.
 */
public interface PremiumStatusCallback {
    void onPremiumStatus(boolean isPremium);
}
