/*
 * Runs after medias are unhidden in the file vault. It leaves selection mode, hides the media
 * player view, drops the selected items from the vault list, restores the add button icon, and
 * refreshes the adapter and count.
 */
package unnamed;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.view.View;

import java.util.List;

import securitylock.fingerlock.features.mediavault.callback.OnUnHideMediasListener;
import securitylock.fingerlock.features.mediavault.filevault.FileVaultActivity;

public final class UnhideMediasCallback implements OnUnHideMediasListener {
    public final FileVaultActivity activity;

    public UnhideMediasCallback(FileVaultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(List itemsUnHide) {
        // The flag is set before the try, so the activity leaves selection mode even if the UI
        // updates below throw.
        activity.selectionMode = false;
        try {
            View playMediaView = activity.playMediaView;
            if (playMediaView != null) {
                playMediaView.setVisibility(View.GONE);
            }
            activity.vaultItems.removeAll(activity.selectedItems);
            activity.adapter.selectionMode = false;
            activity.fabAdd.setImageResource(R.drawable.ic_add_floating);
            activity.adapter.setItems(activity.vaultItems);
            activity.refreshCountDisplay();
        } catch (Exception e) {
            // Exceptions are printed and swallowed, so a failure part way leaves the later steps
            // undone.
            e.printStackTrace();
        }
    }
}
