package unnamed;

import securitylock.fingerlock.features.android11.NewVaultManagerActivity;

/**
 * After the selected items are moved out of the vault, drops the selection and reloads the tab
 * (tab n lists type n - 1).
 */
public class VaultExportObserver extends VaultTaskObserver {
    public VaultExportObserver(NewVaultManagerActivity activity) {
        super(activity);
    }

    @Override
    public void onComplete() {
        activity.switchToTab(activity.currentTab, activity.currentTab - 1);
    }
}
