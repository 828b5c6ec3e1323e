/*
 * Counts vault items by type for a Single. It loads every item from the activity's vault DAO and
 * removes from the database any item whose file no longer exists. It tallies the rest into four
 * counters indexed by type 0 to 3, exports the database if anything was removed, and emits the
 * counts.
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

public final class VaultCountTask implements SingleOnSubscribe<Integer[]> {
    public final NewVaultManagerActivity activity;

    public VaultCountTask(NewVaultManagerActivity newVaultManagerActivity) {
        this.activity = newVaultManagerActivity;
    }

    @Override
    public final void subscribe(SingleEmitter<Integer[]> resultApplier) throws IOException {
        final NewVaultManagerActivity activity = this.activity;
        final VaultDAO vaultDAO = activity.vaultDatabase.getVaultDao();
        final List<StatusRecord> itemList = vaultDAO.getAllItem();
        // Each counter is set to 0 because a new Integer array holds nulls, and the ++ below would
        // fail on unboxing null.
        final Integer[] values = new Integer[4];
        values[0] = 0;
        values[1] = 0;
        values[2] = 0;
        values[3] = 0;

        boolean dataWiped = false;
        for (final StatusRecord vaultItem : itemList) {
            // fromSingleUri builds a DocumentFile from the stored URI string, and exists() checks
            // whether the file behind it is still present.
            final DocumentFile fileInfo = vaultItem == null
                    ? null
                    : DocumentFile.fromSingleUri(activity, Uri.parse(vaultItem.uri));
            // Items whose file is gone are removed from the database.
            if (fileInfo == null || !fileInfo.exists()) {
                vaultDAO.deleteItem(vaultItem);
                dataWiped = true;
                continue;
            }
            // Items with a type outside 0 to 3 stay in the database but are not counted.
            switch (vaultItem.type) {
                case 0:
                    values[0]++;
                    break;
                case 1:
                    values[1]++;
                    break;
                case 2:
                    values[2]++;
                    break;
                case 3:
                    values[3]++;
                    break;
            }
        }
        // The export runs at most once per call, after all deletions are done.
        if (dataWiped) {
            activity.exportDatabase();
        }
        // The result is emitted synchronously, at the end of subscribe.
        resultApplier.onSuccess(values);
    }
}
