/*
 * Runs after media deletion succeeds. It leaves selection mode, hides the play view if there is
 * one, removes the deleted items from the activity's list, gives the list back to the adapter and
 * refreshes the count.
 */
package unnamed;

import android.view.View;

import java.util.List;

import securitylock.fingerlock.features.mediavault.callback.OnDeleteMediasListener;
import securitylock.fingerlock.features.mediavault.filevault.FileVaultActivity;

public final class DeleteMediasSuccessListener implements OnDeleteMediasListener {
    public final FileVaultActivity activity;

    public DeleteMediasSuccessListener(FileVaultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSucces(List list) {
        // This is set before the try block, so selection mode ends even if a later step throws.
        activity.selectionMode = false;
        try {
            View view = activity.playMediaView;
            if (view != null) {
                view.setVisibility(View.GONE);
            }
            // removeAll matches items by equals, so each deleted entry must compare equal to its
            // counterpart in vaultItems.
            activity.vaultItems.removeAll(list);
            activity.adapter.setItems(activity.vaultItems);
            activity.refreshCountDisplay();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
