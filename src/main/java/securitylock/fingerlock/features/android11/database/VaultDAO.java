/*
 * Declares the queries on StatusRecord rows: list all, count or list by type, insert or delete one
 * row as a blocking call, or many as a Completable.
 */
package securitylock.fingerlock.features.android11.database;

import io.reactivex.Completable;

import java.util.List;

import unnamed.StatusRecord;

public interface VaultDAO {

    List<StatusRecord> getAllItem();

    int countItems(int type);

    List<StatusRecord> getItemsByType(int mediaType);

    void insertItem(StatusRecord statusRecord);

    Completable insertItems(StatusRecord... statusRecord);

    void deleteItem(StatusRecord statusRecord);

    Completable deleteItems(StatusRecord... statusRecord);

}
