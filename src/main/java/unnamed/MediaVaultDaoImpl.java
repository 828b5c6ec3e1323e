/*
 * Implements MediaVaultDAO on Room for the mediatable table, turning MediaVaultModel objects into
 * rows and rows back into models. The constructor builds three reusable statements: an insert, a
 * delete keyed on a model's id, and a shared DELETE by a bare id. The write methods run these
 * inside a begin, mark-successful, end transaction, so an exception rolls the write back. Reads
 * acquire a pooled RoomSQLiteQuery, bind parameters, map each row by column name, and release both
 * cursor and query in finally. The two methods that return Completable touch the database only
 * when the Completable is subscribed.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Completable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import securitylock.fingerlock.features.database.migrate.room.MediaVaultDAO;
import securitylock.fingerlock.features.database.migrate.room.MediaVaultModel;

public final class MediaVaultDaoImpl implements MediaVaultDAO {
    /**
     * Every statement below is compiled against this handle, and every transaction begins and ends
     * on it.
     */
    public final RoomDatabase database;
    /**
     * Deletes the row whose id equals each given model's id. The model's other fields play no part
     * in the match.
     */
    public final EntityDeletionOrUpdateAdapter<MediaVaultModel> deletionAdapter;
    /**
     * Deletes by a plain integer id when no model object is at hand. Each use must acquire it and
     * release it again.
     */
    public final SharedSQLiteStatement deleteQuery;
    /**
     * Inserts one or more models using the SQL and parameter binding defined in the constructor.
     */
    public final EntityInsertionAdapter<MediaVaultModel> insertionAdapter;

    @Override
    public final void deleteItem(final MediaVaultModel mediaVaultModel) {
        // Both checks throw before any work is done. The first throws if called from inside a
        // suspending transaction. The second throws on the main thread unless the database allows
        // main-thread queries.
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        // endTransaction in finally commits only if setTransactionSuccessful was reached, so an
        // exception from handle rolls the delete back.
        this.database.beginTransaction();
        try {
            this.deletionAdapter.handle(mediaVaultModel);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final Completable deleteItems(final MediaVaultModel... mediaVaultModelArr) {
        // Nothing runs until subscription, and every subscription repeats the delete. An exception
        // reaches the subscriber's onError, and the null returned as Void signals completion.
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public final Void call() {
                MediaVaultDaoImpl.this.database.assertNotMainThread();
                MediaVaultDaoImpl.this.database.beginTransaction();
                try {
                    // handleMultiple runs the delete for every model in one transaction, so a
                    // failure part way leaves all rows in place. A model whose id matches no row
                    // deletes nothing and raises no error.
                    MediaVaultDaoImpl.this.deletionAdapter.handleMultiple(mediaVaultModelArr);
                    MediaVaultDaoImpl.this.database.setTransactionSuccessful();
                    return null;
                } finally {
                    MediaVaultDaoImpl.this.database.endTransaction();
                }
            }
        });
    }

    @Override
    public final List<MediaVaultModel> getAllItem() {
        // The query takes no bind arguments. It is borrowed from Room's pool and handed back by
        // release() in the finally block.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM mediatable", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, statement, false, null);
        try {
            // Columns are looked up by name rather than position, so the order of columns in the
            // table doesn't matter. A missing column makes the lookup throw before any row is
            // read.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int pathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "path");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int vaultNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "vault_name");
            int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
            int fileTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "file_type");
            int mediaTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "media_type");
            // getCount sizes the list up front. An empty table yields an empty list, never null.
            ArrayList<MediaVaultModel> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                MediaVaultModel mediaVaultModel = new MediaVaultModel();
                // id, date and media_type are read with no null check, while the three text
                // columns and file_type keep SQL NULL as a Java null.
                mediaVaultModel.id = cursor.getInt(idIndex);
                if (cursor.isNull(pathIndex)) {
                    mediaVaultModel.path = null;
                } else {
                    mediaVaultModel.path = cursor.getString(pathIndex);
                }
                if (cursor.isNull(nameIndex)) {
                    mediaVaultModel.name = null;
                } else {
                    mediaVaultModel.name = cursor.getString(nameIndex);
                }
                if (cursor.isNull(vaultNameIndex)) {
                    mediaVaultModel.vaultName = null;
                } else {
                    mediaVaultModel.vaultName = cursor.getString(vaultNameIndex);
                }
                mediaVaultModel.date = cursor.getLong(dateIndex);
                if (cursor.isNull(fileTypeIndex)) {
                    mediaVaultModel.fileType = null;
                } else {
                    mediaVaultModel.fileType = cursor.getString(fileTypeIndex);
                }
                mediaVaultModel.mediaType = cursor.getInt(mediaTypeIndex);
                arrayList.add(mediaVaultModel);
            }
            return arrayList;
        } finally {
            // Runs on both the return path and the exception path, so neither the cursor nor the
            // pooled query is leaked.
            cursor.close();
            statement.release();
        }
    }

    @Override
    public final List<MediaVaultModel> getItemsByType(int i) {
        // Example: getItemsByType(2) binds 2 to the single placeholder at index 1 and returns only
        // rows whose media_type is 2.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM mediatable WHERE media_type =?", 1);
        statement.bindLong(1, i);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, statement, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int pathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "path");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int vaultNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "vault_name");
            int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
            int fileTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "file_type");
            int mediaTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "media_type");
            // This row mapping duplicates the one in getAllItem, so a change to the model's
            // columns has to be made in both loops.
            ArrayList<MediaVaultModel> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                MediaVaultModel mediaVaultModel = new MediaVaultModel();
                mediaVaultModel.id = cursor.getInt(idIndex);
                if (cursor.isNull(pathIndex)) {
                    mediaVaultModel.path = null;
                } else {
                    mediaVaultModel.path = cursor.getString(pathIndex);
                }
                if (cursor.isNull(nameIndex)) {
                    mediaVaultModel.name = null;
                } else {
                    mediaVaultModel.name = cursor.getString(nameIndex);
                }
                if (cursor.isNull(vaultNameIndex)) {
                    mediaVaultModel.vaultName = null;
                } else {
                    mediaVaultModel.vaultName = cursor.getString(vaultNameIndex);
                }
                mediaVaultModel.date = cursor.getLong(dateIndex);
                if (cursor.isNull(fileTypeIndex)) {
                    mediaVaultModel.fileType = null;
                } else {
                    mediaVaultModel.fileType = cursor.getString(fileTypeIndex);
                }
                mediaVaultModel.mediaType = cursor.getInt(mediaTypeIndex);
                arrayList.add(mediaVaultModel);
            }
            return arrayList;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    @Override
    public final int countItems(int i) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM mediatable WHERE media_type =?", 1);
        statement.bindLong(1, i);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, statement, false, null);
        try {
            // COUNT(*) yields exactly one row, so the 0 fallback only covers a cursor with no
            // rows. Example: three matching rows return 3, and none return 0.
            int i2 = cursor.moveToFirst() ? cursor.getInt(0) : 0;
            return i2;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    @Override
    public final void insertItem(MediaVaultModel mediaVaultModel) {
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // The insert runs as INSERT OR ABORT, so a constraint conflict throws here.
            // setTransactionSuccessful is then skipped, and nothing is written.
            this.insertionAdapter.insert(mediaVaultModel);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final Completable insertItems(final MediaVaultModel... mediaVaultModelArr) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public final Void call() {
                MediaVaultDaoImpl.this.database.assertNotMainThread();
                MediaVaultDaoImpl.this.database.beginTransaction();
                try {
                    // The whole array goes in within one transaction, so a conflict on any element
                    // also undoes the elements inserted before it.
                    MediaVaultDaoImpl.this.insertionAdapter.insert(mediaVaultModelArr);
                    MediaVaultDaoImpl.this.database.setTransactionSuccessful();
                    return null;
                } finally {
                    MediaVaultDaoImpl.this.database.endTransaction();
                }
            }
        });
    }

    public MediaVaultDaoImpl(RoomDatabase localDatabase) {
        this.database = localDatabase;
        this.insertionAdapter = new EntityInsertionAdapter<MediaVaultModel>(localDatabase) {
            @Override
            public final String createQuery() {
                // nullif(?, 0) turns a bound id of 0 into NULL and passes any other id through.
                // Example: id 0 is stored as NULL in the insert, and id 7 is inserted as 7.
                return "INSERT OR ABORT INTO `mediatable` (`id`,`path`,`name`,`vault_name`,`date`,`file_type`,`media_type`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, MediaVaultModel mediaVaultModel) {
                // Bind indexes 1 to 7 follow the column order listed in createQuery, so changing
                // one means changing the other.
                statement.bindLong(1, mediaVaultModel.id);
                String str = mediaVaultModel.path;
                // Null strings get bindNull, because the platform's bindString rejects a null
                // value.
                if (str == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, str);
                }
                String str2 = mediaVaultModel.name;
                if (str2 == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, str2);
                }
                String str3 = mediaVaultModel.vaultName;
                if (str3 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, str3);
                }
                statement.bindLong(5, mediaVaultModel.date);
                String str4 = mediaVaultModel.fileType;
                if (str4 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, str4);
                }
                statement.bindLong(7, mediaVaultModel.mediaType);
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<MediaVaultModel>(localDatabase) {
            @Override
            public final String createQuery() {
                return "DELETE FROM `mediatable` WHERE `id` = ?";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, MediaVaultModel mediaVaultModel) {
                // Only the id is bound, matching the single placeholder in the DELETE.
                statement.bindLong(1, mediaVaultModel.id);
            }
        };
        this.deleteQuery = new SharedSQLiteStatement(localDatabase) {
            @Override
            public final String createQuery() {
                // The same SQL as deletionAdapter, except that deleteItem(int) supplies the id
                // directly instead of reading it from a model.
                return "DELETE FROM mediatable WHERE id = ?";
            }
        };
    }

    @Override
    public final void deleteItem(int i) {
        this.database.assertNotSuspendingTransaction();
        // acquire returns the cached compiled statement when it is free and a new one otherwise,
        // so two callers never bind into the same object.
        SupportSQLiteStatement statement = this.deleteQuery.acquire();
        statement.bindLong(1, i);
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // Deleting an id that has no row affects zero rows and finishes normally.
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // Hand the shared statement back so it can be reused
            this.deleteQuery.release(statement);
        }
    }
}
