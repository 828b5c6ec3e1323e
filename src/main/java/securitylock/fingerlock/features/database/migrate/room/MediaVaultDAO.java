package securitylock.fingerlock.features.database.migrate.room;

import java.util.List;

import unnamed.sv4;

/**
 * Data access for MediaVaultModel rows in mediatable.
 */
public interface MediaVaultDAO {

    List<MediaVaultModel> getAllItem();

    int countItems(int mediaType);

    List<MediaVaultModel> getItemsByType(int mediaType);

    void insertItem(MediaVaultModel mediaVaultModel);

    sv4 insertItems(MediaVaultModel... mediaVaultModel);

    void deleteItem(MediaVaultModel mediaVaultModel);

    sv4 deleteItems(MediaVaultModel... mediaVaultModel);

    /**
     * This overload deletes by row id instead of by model.
     */
    void deleteItem(int id);

}
