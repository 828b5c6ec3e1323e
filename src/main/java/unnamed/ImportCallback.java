package unnamed;

import securitylock.fingerlock.features.android11.NewVaultManagerActivity;

/**
 * After the picked documents are copied into the vault, reloads the tab so that they are listed.
 */
public class ImportCallback extends VaultTaskObserver {
    public ImportCallback(NewVaultManagerActivity activity) {
        super(activity);
    }

    @Override
    public void onComplete() {
        activity.selectTab(activity.currentTab);
    }
}
