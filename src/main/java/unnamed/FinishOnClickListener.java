/*
 * Dialog click handler that dismisses the dialog and then finishes NewVaultManagerActivity,
 * whichever button was pressed.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import java.util.Objects;

import securitylock.fingerlock.features.android11.NewVaultManagerActivity;

public final class FinishOnClickListener implements DialogInterface.OnClickListener {
    public final NewVaultManagerActivity activity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        final NewVaultManagerActivity activity = this.activity;
        // A null activity fails here, before the dialog is dismissed.
        Objects.requireNonNull(activity);
        dialogInterface.dismiss();
        activity.finish();
    }

    public FinishOnClickListener(NewVaultManagerActivity activity) {
        this.activity = activity;
    }
}
