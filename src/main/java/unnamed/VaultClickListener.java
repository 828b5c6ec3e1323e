/*
 * Calls selectTab(2) on the held NewVaultManagerActivity on every click, ignoring which view was
 * clicked.
 */
package unnamed;

import android.view.View;

import securitylock.fingerlock.features.android11.NewVaultManagerActivity;

public final class VaultClickListener implements View.OnClickListener {
    public final NewVaultManagerActivity activity;

    public VaultClickListener(final NewVaultManagerActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.selectTab(2);
    }
}
