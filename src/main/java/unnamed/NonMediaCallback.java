package unnamed;

import securitylock.fingerlock.features.android11.NewVaultManagerActivity;

/**
 * After the picked device media are moved into the vault, returns from the picker tab to its
 * category, as back does: 5 to photos, 6 to videos, 7 to audio.
 */
public class NonMediaCallback extends VaultTaskObserver {
    public NonMediaCallback(NewVaultManagerActivity activity) {
        super(activity);
    }

    @Override
    public void onComplete() {
        activity.switchToTab(activity.currentTab - 4, activity.currentTab - 5);
    }
}
