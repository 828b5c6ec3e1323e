package securitylock.fingerlock.features.android11.database;

import java.util.List;

import unnamed.StatusRecord;
import unnamed.sv4;

/**
 * Data access for StatusRecord rows. The bulk insert and delete calls take varargs.
 */
public interface VaultDAO {

    List<StatusRecord> getAllItem();

    int countItems(int type);

    List<StatusRecord> getItemsByType(int mediaType);

    void insertItem(StatusRecord statusRecord);

    sv4 insertItems(StatusRecord... statusRecord);

    void deleteItem(StatusRecord statusRecord);

    sv4 deleteItems(StatusRecord... statusRecord);

}
