package unnamed;

import android.view.View;

import securitylock.fingerlock.features.android11.NewVaultManagerActivity;

/**
 * A group row of the vault's overview: any click opens the tab it was built with.
 */
public class VaultGroupClickListener implements View.OnClickListener {
    public final NewVaultManagerActivity activity;
    public final int tab;

    public VaultGroupClickListener(NewVaultManagerActivity activity, int tab) {
        this.activity = activity;
        this.tab = tab;
    }

    @Override
    public void onClick(View view) {
        activity.selectTab(tab);
    }
}
