/*
 * A lazily created shared instance, made on the first getInstance call; its isPremium answer comes
 * straight from PremiumManager.instance.
 */
package unnamed;

public class FeatureToggle {
    public static FeatureToggle instance;

    public static FeatureToggle getInstance() {
        if (instance == null) {
            instance = new FeatureToggle();
        }
        return instance;
    }

    public boolean isPremium() {
        return PremiumManager.instance.isPremium();
    }
}
