/*
 * Access methods for MediaVaultModel rows: reads by type or of everything, a count by type, single
 * and varargs deletes, and single and varargs inserts; the two varargs forms return fb4.
 */
package topapp.applockfinger.features.mediavault.database.migrate.room;

import java.util.List;

import unnamed.fb4;

public interface MediaVaultDAO {
    List<MediaVaultModel> getItemsByType(int mimeType);

    List<MediaVaultModel> getAllItem();

    int countItems(int mimeType);

    void deleteItem(int id);

    void deleteItem(MediaVaultModel medias);

    fb4 deleteItems(MediaVaultModel... medias);

    fb4 insertItems(MediaVaultModel... medias);

    public void insertItem(MediaVaultModel mediaVaultModel);
}
