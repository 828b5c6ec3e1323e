/*
 * Click listener that switches the given vault manager activity to tab index 1 on any click of the
 * view it is attached to.
 */
package unnamed;

import android.view.View;

import securitylock.fingerlock.features.android11.NewVaultManagerActivity;

public final class VaultManagerClickListener implements View.OnClickListener {

    public final NewVaultManagerActivity activity;

    public VaultManagerClickListener(final NewVaultManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectTab(1);
    }
}
