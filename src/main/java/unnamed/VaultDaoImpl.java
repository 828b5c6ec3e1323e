package unnamed;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Completable;

import java.util.ArrayList;
import java.util.List;

import securitylock.fingerlock.features.android11.database.VaultDAO;

/**
 * Data access for the vault's Mediaitem table (uri, media_type, name, id), one StatusRecord a row.
 */
public final class VaultDaoImpl implements VaultDAO {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<StatusRecord> insertionAdapter;
    public final EntityDeletionOrUpdateAdapter<StatusRecord> deletionAdapter;

    public VaultDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<StatusRecord>(database) {
            @Override
            public String createQuery() {
                // An id of 0 becomes NULL, so a new record gets the next id.
                return "INSERT OR ABORT INTO `Mediaitem` (`uri`,`media_type`,`name`,`id`) VALUES (?,?,?,nullif(?, 0))";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, StatusRecord record) {
                bindText(statement, 1, record.uri);
                statement.bindLong(2, record.type);
                bindText(statement, 3, record.name);
                statement.bindLong(4, record.id);
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<StatusRecord>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `Mediaitem` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, StatusRecord record) {
                statement.bindLong(1, record.id);
            }
        };
    }

    static void bindText(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    @Override
    public List<StatusRecord> getAllItem() {
        return read(RoomSQLiteQuery.acquire("SELECT * FROM Mediaitem", 0));
    }

    @Override
    public List<StatusRecord> getItemsByType(int mediaType) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Mediaitem WHERE media_type = ?", 1);
        query.bindLong(1, mediaType);
        return read(query);
    }

    @Override
    public int countItems(int type) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM Mediaitem WHERE media_type = ?", 1);
        query.bindLong(1, type);
        database.assertNotSuspendingTransaction();
        try (Cursor cursor = DBUtil.query(database, query, false, null)) {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            query.release();
        }
    }

    /** Reads every row of the query into records; columns are found by name. */
    private List<StatusRecord> read(RoomSQLiteQuery query) {
        database.assertNotSuspendingTransaction();
        try (Cursor cursor = DBUtil.query(database, query, false, null)) {
            int uriIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uri");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "media_type");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            List<StatusRecord> records = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                StatusRecord record = new StatusRecord();
                record.uri = cursor.isNull(uriIndex) ? null : cursor.getString(uriIndex);
                record.type = cursor.getInt(typeIndex);
                record.name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                record.id = cursor.getInt(idIndex);
                records.add(record);
            }
            return records;
        } finally {
            query.release();
        }
    }

    @Override
    public void insertItem(StatusRecord statusRecord) {
        database.assertNotSuspendingTransaction();
        database.runInTransaction(() -> insertionAdapter.insert(statusRecord));
    }

    @Override
    public Completable insertItems(StatusRecord... statusRecord) {
        return Completable.fromAction(() -> database.runInTransaction(() -> insertionAdapter.insert(statusRecord)));
    }

    @Override
    public void deleteItem(StatusRecord statusRecord) {
        database.assertNotSuspendingTransaction();
        database.runInTransaction(() -> deletionAdapter.handle(statusRecord));
    }

    @Override
    public Completable deleteItems(StatusRecord... statusRecord) {
        return Completable.fromAction(() -> database.runInTransaction(() -> deletionAdapter.handleMultiple(statusRecord)));
    }
}
