/*
 * Declares the queries on MediaVaultModel rows: list all, count or list by media type, and insert
 * or delete singly (blocking) or in batches as Completables, or delete by id.
 */
package securitylock.fingerlock.features.database.migrate.room;

import io.reactivex.Completable;

import java.util.List;

public interface MediaVaultDAO {

    List<MediaVaultModel> getAllItem();

    int countItems(int mediaType);

    List<MediaVaultModel> getItemsByType(int mediaType);

    void insertItem(MediaVaultModel mediaVaultModel);

    Completable insertItems(MediaVaultModel... mediaVaultModel);

    void deleteItem(MediaVaultModel mediaVaultModel);

    Completable deleteItems(MediaVaultModel... mediaVaultModel);

    void deleteItem(int id);

}
