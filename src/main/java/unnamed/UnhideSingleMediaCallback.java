/*
 * Updates the file vault screen after media were unhidden. It leaves selection mode, hides the
 * playback view, removes the unhidden items from the list, pushes the list to the adapter,
 * refreshes the count and clears pendingModel.
 */
package unnamed;

import android.view.View;

import java.util.List;

import securitylock.fingerlock.features.mediavault.callback.OnUnHideMediasListener;
import securitylock.fingerlock.features.mediavault.filevault.FileVaultActivity;

public final class UnhideSingleMediaCallback implements OnUnHideMediasListener {

    public final FileVaultActivity activity;

    @Override
    public final void onSuccess(List medias) {
        FileVaultActivity vaultActivity = activity;
        vaultActivity.selectionMode = false;
        // An exception is printed, not propagated. Steps after the failing one are skipped, but
        // selectionMode has already been turned off.
        try {
            View mediaView = vaultActivity.playMediaView;
            if (mediaView != null) {
                mediaView.setVisibility(View.GONE);
            }
            // removeAll matches items by equals, so only entries equal to the returned media are
            // dropped.
            vaultActivity.vaultItems.removeAll(medias);
            vaultActivity.adapter.setItems(vaultActivity.vaultItems);
            vaultActivity.refreshCountDisplay();
            vaultActivity.pendingModel = null;
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public UnhideSingleMediaCallback(FileVaultActivity activity) {
        this.activity = activity;
    }
}
