package unnamed;

import android.view.View;

import java.util.List;

import securitylock.fingerlock.features.mediavault.callback.OnDeleteMediasListener;
import securitylock.fingerlock.features.mediavault.filevault.FileVaultActivity;

/**
 * After deletion, leaves selection mode, hides the player view, drops the deleted items and
 * refreshes the adapter and count.
 */
public final class DeleteMediasSuccessListener implements OnDeleteMediasListener {
    public final FileVaultActivity.DeleteDialogListener listener;

    public DeleteMediasSuccessListener(FileVaultActivity.DeleteDialogListener dialogListener) {
        this.listener = dialogListener;
    }

    @Override
    public final void onSucces(List list) {
        FileVaultActivity.DeleteDialogListener dialogListener = this.listener;
        // Cleared before the try, so selection mode ends even when a UI update throws.
        dialogListener.outer.selectionMode = false;
        try {
            View view = dialogListener.outer.playMediaView;
            if (view != null) {
                // 8 is View.GONE.
                view.setVisibility(8);
            }
            dialogListener.outer.vaultItems.removeAll(list);
            FileVaultActivity fileVault = dialogListener.outer;
            fileVault.adapter.setItems(fileVault.vaultItems);
            dialogListener.outer.refreshCountDisplay();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
