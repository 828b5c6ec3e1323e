/*
 * Concrete Room database for the profile reminder table: it creates, validates and clears the
 * table, builds the SQLite open helper and lazily supplies the DAO. createOpenHelper wires a
 * RoomOpenHelper delegate whose callbacks create tables on first open and drop them on destructive
 * migration. The same callbacks record the opened database and check the on-disk schema against
 * the expected columns. The invalidation tracker watches only profile_reminder_table.
 */
package securitylock.fingerlock.reminder.room;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.ProfileReminderDaoImpl;

@SuppressWarnings("unchecked")
public final class ProfileReminderDatabase_Impl extends ProfileReminderDatabase {
  public volatile ProfileReminderDAO _reminderDao;

  @Override
  public void clearAllTables() {
    // Rows are deleted inside a transaction, then the checkpoint and VACUUM run in finally. VACUUM
    // is skipped while a transaction is still open because SQLite does not allow it there.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `profile_reminder_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // No shadow or view tables exist, so only the one table name is tracked for change
    // notifications.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "profile_reminder_table");
  }

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // Delegate version 1 is the schema version. The two strings after the delegate are the
    // identity hash, which matches the value createAllTables writes into room_master_table, and a
    // legacy hash.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase _db) {
        // status and time are NOT NULL integers while the text columns may be null; id
        // autoincrements as the primary key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `profile_reminder_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `profileId` TEXT, `profileName` TEXT, `profileStyle` TEXT, `status` INTEGER NOT NULL, `time` INTEGER NOT NULL, `scheduleWeek` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The master row with id 42 stores the identity hash that Room checks on later opens to
        // detect a schema change.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c13635307ac5bafdbf733c62f905ebd5')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase _db) {
        // Registered callbacks are told of the destructive migration after the table is dropped.
        _db.execSQL("DROP TABLE IF EXISTS `profile_reminder_table`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase _db) {
        // The opened database is kept and the invalidation tracker initialised before any onOpen
        // callback runs, so callbacks see a ready database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase _db) {
        // Any FTS sync triggers are dropped before migrating; this schema defines no FTS tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase _db) {
        // The expected shape is seven columns with their types, nullability and primary-key
        // position. id is the only key column, at position 1, and there are no foreign keys or
        // indices.
        final HashMap<String, TableInfo.Column> _columnsProfileReminderTable = new HashMap<String, TableInfo.Column>(7);
        _columnsProfileReminderTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileReminderTable.put("profileId", new TableInfo.Column("profileId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileReminderTable.put("profileName", new TableInfo.Column("profileName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileReminderTable.put("profileStyle", new TableInfo.Column("profileStyle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileReminderTable.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileReminderTable.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileReminderTable.put("scheduleWeek", new TableInfo.Column("scheduleWeek", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProfileReminderTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProfileReminderTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProfileReminderTable = new TableInfo("profile_reminder_table", _columnsProfileReminderTable, _foreignKeysProfileReminderTable, _indicesProfileReminderTable);
        final TableInfo _existingProfileReminderTable = TableInfo.read(_db, "profile_reminder_table");
        // Any difference from the table read from disk, such as a missing column or changed
        // nullability, yields a failed result describing both the expected and found shapes.
        if (! _infoProfileReminderTable.equals(_existingProfileReminderTable)) {
          return new RoomOpenHelper.ValidationResult(false, "profile_reminder_table(securitylock.fingerlock.reminder.room.ProfileReminderModel).\n"
                  + " Expected:\n" + _infoProfileReminderTable + "\n"
                  + " Found:\n" + _existingProfileReminderTable);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "c13635307ac5bafdbf733c62f905ebd5", "fe61e893691ead9f31655231de068881");
    final Context _context = config.context;
    final String _name = config.name;
    // A null context is rejected before the SQLite configuration is built from the config's name
    // and the callback above.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
      final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
      // The DAO is registered with no required type converters.
      _typeConvertersMap.put(ProfileReminderDAO.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public ProfileReminderDAO reminderDao() {
    // Double-checked lazy creation on the volatile field gives one ProfileReminderDaoImpl per
    // database instance, shared across threads.
    if (_reminderDao != null) {
      return _reminderDao;
    } else {
      synchronized(this) {
        if(_reminderDao == null) {
          _reminderDao = new ProfileReminderDaoImpl(this);
        }
        return _reminderDao;
      }
    }
  }
}
