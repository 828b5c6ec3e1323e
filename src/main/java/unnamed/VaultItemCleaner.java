package unnamed;

import android.net.Uri;

import java.io.IOException;
import java.util.List;

import securitylock.fingerlock.features.android11.NewVaultManagerActivity;
import securitylock.fingerlock.features.android11.database.VaultDAO;

/**
 * Deletes rows of itemType whose file cannot be resolved or no longer exists, then passes the list
 * to the handle.
 */
public final class VaultItemCleaner implements AsyncWork {
    public final NewVaultManagerActivity activity;
    public final int itemType;

    public VaultItemCleaner(NewVaultManagerActivity activity, int itemType) {
        this.activity = activity;
        this.itemType= itemType;
    }

    @Override
    public final void run(ResultHandle handle) throws IOException {
        NewVaultManagerActivity activity = this.activity;
        int itemType = this.itemType;
        boolean hasDeleted = false;

        VaultDAO dao = activity.vaultDatabase.getDao();
        List<StatusRecord> items = dao.getItemsByType(itemType);
        for (StatusRecord item : items) {
            // A URI that FileInfo cannot resolve counts as a missing file, and its row is deleted.
            FileInfo file = item == null ? null : FileInfo.fromUri(activity, Uri.parse(item.uriString));
            if (file == null) {
                hasDeleted = true;
                dao.deleteItem(item);
            } else if (!file.exists()) {
                dao.deleteItem(item);
                hasDeleted = true;
            }
        }

        // Exports once after the loop, and only if at least one row was removed.
        if (hasDeleted) {
            activity.exportDatabase();
        }
        ((AsyncOperation.Callback)handle).onResult(items);
    }
}
