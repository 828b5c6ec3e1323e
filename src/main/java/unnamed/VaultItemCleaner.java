/*
 * Runs on subscription: it loads the vault records of the given type and deletes those whose
 * document no longer exists. It then re-exports the database if any record was removed and emits
 * the loaded list.
 */
package unnamed;

import android.net.Uri;

import androidx.documentfile.provider.DocumentFile;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.io.IOException;
import java.util.List;

import securitylock.fingerlock.features.android11.NewVaultManagerActivity;
import securitylock.fingerlock.features.android11.database.VaultDAO;

public final class VaultItemCleaner implements SingleOnSubscribe<List<StatusRecord>> {
    public final NewVaultManagerActivity activity;
    public final int itemType;

    public VaultItemCleaner(NewVaultManagerActivity activity, int itemType) {
        this.activity = activity;
        this.itemType= itemType;
    }

    @Override
    public final void subscribe(SingleEmitter<List<StatusRecord>> handle) throws IOException {
        NewVaultManagerActivity activity = this.activity;
        int itemType = this.itemType;
        boolean hasDeleted = false;

        VaultDAO dao = activity.vaultDatabase.getVaultDao();
        List<StatusRecord> items = dao.getItemsByType(itemType);
        for (StatusRecord item : items) {
            // A record whose Uri yields no DocumentFile, or whose file no longer exists, is
            // deleted through the DAO.
            DocumentFile file = item == null ? null : DocumentFile.fromSingleUri(activity, Uri.parse(item.uri));
            if (file == null) {
                hasDeleted = true;
                dao.deleteItem(item);
            } else if (!file.exists()) {
                dao.deleteItem(item);
                hasDeleted = true;
            }
        }

        // The export runs once after the loop, and only when at least one record was deleted.
        if (hasDeleted) {
            activity.exportDatabase();
        }
        // The emitted list is the one read before deletion, so deleted records are still in it.
        handle.onSuccess(items);
    }
}
