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

import java.util.ArrayList;
import java.util.List;

import securitylock.fingerlock.reminder.room.ProfileReminderDAO;

/**
 * Room DAO of profile_reminder_table. The model keeps the status column as enabled and the
 * profileStyle column as label.
 */
public final class ProfileReminderDaoImpl implements ProfileReminderDAO {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<ProfileReminderModel> __insertionAdapter;
    public final EntityDeletionOrUpdateAdapter<ProfileReminderModel> __deletionAdapter;
    public final EntityDeletionOrUpdateAdapter<ProfileReminderModel> __updateAdapter;
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public ProfileReminderDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapter = new EntityInsertionAdapter<ProfileReminderModel>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `profile_reminder_table` (`id`,`profileId`,`profileName`,`profileStyle`,`status`,`time`,`scheduleWeek`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ProfileReminderModel value) {
                stmt.bindLong(1, value.id);
                bindRow(stmt, value);
            }
        };
        this.__deletionAdapter = new EntityDeletionOrUpdateAdapter<ProfileReminderModel>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `profile_reminder_table` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ProfileReminderModel value) {
                stmt.bindLong(1, value.id);
            }
        };
        this.__updateAdapter = new EntityDeletionOrUpdateAdapter<ProfileReminderModel>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `profile_reminder_table` SET `id` = ?,`profileId` = ?,`profileName` = ?,`profileStyle` = ?,`status` = ?,`time` = ?,`scheduleWeek` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ProfileReminderModel value) {
                stmt.bindLong(1, value.id);
                bindRow(stmt, value);
                stmt.bindLong(8, value.id);
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM profile_reminder_table";
            }
        };
    }

    /**
     * Binds the columns after id, at positions 2 to 7.
     */
    static void bindRow(SupportSQLiteStatement stmt, ProfileReminderModel value) {
        bindString(stmt, 2, value.profileId);
        bindString(stmt, 3, value.profileName);
        bindString(stmt, 4, value.label);
        stmt.bindLong(5, value.enabled ? 1 : 0);
        stmt.bindLong(6, value.time);
        bindString(stmt, 7, value.scheduleWeek);
    }

    static void bindString(SupportSQLiteStatement stmt, int index, String value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }

    @Override
    public List<ProfileReminderModel> getListProfileReminder() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM profile_reminder_table", 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final List<ProfileReminderModel> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(readRow(_cursor));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public ProfileReminderModel getProfileReminderById(int id) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM profile_reminder_table WHERE id = ?", 1);
        _statement.bindLong(1, id);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            return _cursor.moveToFirst() ? readRow(_cursor) : null;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    static ProfileReminderModel readRow(Cursor cursor) {
        ProfileReminderModel model = new ProfileReminderModel();
        model.id = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "id"));
        model.profileId = readString(cursor, "profileId");
        model.profileName = readString(cursor, "profileName");
        model.label = readString(cursor, "profileStyle");
        model.enabled = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "status")) != 0;
        model.time = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "time"));
        model.scheduleWeek = readString(cursor, "scheduleWeek");
        return model;
    }

    static String readString(Cursor cursor, String column) {
        int index = CursorUtil.getColumnIndexOrThrow(cursor, column);
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    @Override
    public long insertData(ProfileReminderModel newsModel) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            long _result = __insertionAdapter.insertAndReturnId(newsModel);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertDataList(List<ProfileReminderModel> profileReminderModels) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapter.insert(profileReminderModels);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(ProfileReminderModel newsModel) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapter.handle(newsModel);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteProfileReminderModel(ProfileReminderModel alarmStoreModel) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapter.handle(alarmStoreModel);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }
}
