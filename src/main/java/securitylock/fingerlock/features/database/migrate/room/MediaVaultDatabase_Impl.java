/*
 * Backs MediaVaultDatabase with one SQLite table, mediatable, through Room. The RoomOpenHelper
 * delegate built in createOpenHelper creates the table and master row, and validates an existing
 * file's seven columns. It notifies registered callbacks on create, open and destructive drop, and
 * on open stores the handle and starts invalidation tracking. getMediaVaultDao lazily builds one
 * MediaVaultDaoImpl bound to this instance. clearAllTables empties the table, then checkpoints and
 * compacts the file.
 */
package securitylock.fingerlock.features.database.migrate.room;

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

import unnamed.MediaVaultDaoImpl;

public final class MediaVaultDatabase_Impl extends MediaVaultDatabase {
  /**
   * Volatile so the DAO published under the lock in getMediaVaultDao is visible to threads taking
   * the unlocked fast path.
   */
  public volatile MediaVaultDAO _mediaVaultDAO;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration _openHelperConfiguration) {
    // Version 1 is passed to Delegate. No migration is defined, so no upgrade to or from another
    // version exists.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(_openHelperConfiguration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // date and media_type are NOT NULL, and AUTOINCREMENT keeps SQLite from reusing the ids of
        // deleted rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `mediatable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `path` TEXT, `name` TEXT, `vault_name` TEXT, `date` INTEGER NOT NULL, `file_type` TEXT, `media_type` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Must equal the identity hash passed to RoomOpenHelper below; the stored value is
        // compared with it on each open, and a mismatch stops the database from opening.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2491c8f08c23ad1856d2a4411e060211')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `mediatable`");
        if (MediaVaultDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = MediaVaultDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            // After the table is dropped, each callback is told in registration order that the
            // data was destroyed.
            MediaVaultDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is assigned to this instance first, so the invalidation tracker and every
        // callback get the same open handle.
        MediaVaultDatabase_Impl.this.mDatabase = _db;
        MediaVaultDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (MediaVaultDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = MediaVaultDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            MediaVaultDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (MediaVaultDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = MediaVaultDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            // Runs after createAllTables when a new file is made, so callbacks see the freshly
            // created empty table.
            MediaVaultDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected shape: id is NOT NULL at primary key position 1, date and media_type are NOT
        // NULL, and the other four are nullable TEXT. A file where, say, date was created nullable
        // fails the equals check and is not opened.
        final HashMap<String, TableInfo.Column> _columnsMediatable = new HashMap<String, TableInfo.Column>(7);
        _columnsMediatable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsMediatable.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, 1));
        _columnsMediatable.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsMediatable.put("vault_name", new TableInfo.Column("vault_name", "TEXT", false, 0, null, 1));
        _columnsMediatable.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, 1));
        _columnsMediatable.put("file_type", new TableInfo.Column("file_type", "TEXT", false, 0, null, 1));
        _columnsMediatable.put("media_type", new TableInfo.Column("media_type", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMediatable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMediatable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMediatable = new TableInfo("mediatable", _columnsMediatable, _foreignKeysMediatable, _indicesMediatable);
        final TableInfo _existingMediatable = TableInfo.read(_db, "mediatable");
        if (! _infoMediatable.equals(_existingMediatable)) {
          return new RoomOpenHelper.ValidationResult(false, "mediatable(securitylock.fingerlock.features.database.migrate.room.MediaVaultModel).\n"
                  + " Expected:\n" + _infoMediatable + "\n"
                  + " Found:\n" + _existingMediatable);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "2491c8f08c23ad1856d2a4411e060211", "c33ae87b14a057693e9daf3e08cab680");
    final Context context = _openHelperConfiguration.context;
    final String name = _openHelperConfiguration.name;
    if (context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // Installing the RoomOpenHelper as the callback routes create, open and validation into the
    // delegate above; a null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(_openHelper).build();
    return _openHelperConfiguration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "mediatable");
  }

  @Override
  public void clearAllTables() {
    // Fails on the main thread unless main-thread queries were allowed when building, which
    // MediaVaultDatabase.getInstance does.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // If the DELETE throws, setTransactionSuccessful is skipped and endTransaction in the
      // finally block rolls back, so the table is never left half cleared.
      _db.execSQL("DELETE FROM `mediatable`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A FULL checkpoint copies the write-ahead log into the main file; the cursor is closed at
      // once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction. If this call ran nested in an outer
      // transaction, endTransaction leaves that one open and VACUUM is skipped; otherwise it
      // rebuilds the file to release the pages the DELETE freed.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(MediaVaultDAO.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public MediaVaultDAO getMediaVaultDao() {
    if (_mediaVaultDAO != null) {
      return _mediaVaultDAO;
    } else {
      synchronized(this) {
        // Rechecked under the lock so concurrent first callers build only one MediaVaultDaoImpl.
        if(_mediaVaultDAO == null) {
          _mediaVaultDAO = new MediaVaultDaoImpl(this);
        }
        return _mediaVaultDAO;
      }
    }
  }
}
