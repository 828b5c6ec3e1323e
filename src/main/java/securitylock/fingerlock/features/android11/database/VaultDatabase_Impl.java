/*
 * Backs VaultDatabase with one SQLite table, Mediaitem, through Room. createOpenHelper wraps a
 * RoomOpenHelper delegate in the configured SQLite helper. The delegate creates the table and
 * master row, checks an existing file's table against the expected columns, and on open stores the
 * handle and starts invalidation tracking. getVaultDao lazily builds one VaultDaoImpl bound to
 * this instance, so every DAO call uses the handle set in onOpen.
 */
package securitylock.fingerlock.features.android11.database;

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
import java.util.Objects;
import java.util.Set;

import unnamed.VaultDaoImpl;

public final class VaultDatabase_Impl extends VaultDatabase {
  /**
   * Volatile so a DAO assigned under the lock in getVaultDao is seen by threads that read it
   * without locking.
   */
  public volatile VaultDAO _vaultDAO;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration _openHelperConfiguration) {
    // The 1 passed to Delegate is the schema version. No migration is given, so no upgrade path
    // from any other version is defined.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(_openHelperConfiguration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // AUTOINCREMENT keeps SQLite from reusing the ids of deleted rows; uri and name may be
        // null, media_type may not.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Mediaitem` (`uri` TEXT, `media_type` INTEGER NOT NULL, `name` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash must equal the first string passed to RoomOpenHelper below. The stored value
        // is compared with it on later opens, and a mismatch stops the database from opening.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '372c663c4694432b0a5083c0e2619596')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // IF EXISTS lets the drop run even when the table was never created.
        _db.execSQL("DROP TABLE IF EXISTS `Mediaitem`");
        if (VaultDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = VaultDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(VaultDatabase_Impl.this.mCallbacks.get(_i));
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored on this instance before the invalidation tracker starts and
        // before each callback receives it, so both see the open handle.
        VaultDatabase_Impl.this.mDatabase = _db;
        VaultDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (VaultDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = VaultDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            VaultDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (VaultDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = VaultDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(VaultDatabase_Impl.this.mCallbacks.get(_i));
          }
        }
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected shape of Mediaitem: each Column gives name, declared type, NOT NULL flag and
        // primary key position (1 for id, 0 for the rest), mirroring the CREATE statement. A file
        // differing in any of these fails the equals check below.
        final HashMap<String, TableInfo.Column> _columnsMediaitem = new HashMap<String, TableInfo.Column>(4);
        _columnsMediaitem.put("uri", new TableInfo.Column("uri", "TEXT", false, 0, null, 1));
        _columnsMediaitem.put("media_type", new TableInfo.Column("media_type", "INTEGER", true, 0, null, 1));
        _columnsMediaitem.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsMediaitem.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMediaitem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMediaitem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMediaitem = new TableInfo("Mediaitem", _columnsMediaitem, _foreignKeysMediaitem, _indicesMediaitem);
        final TableInfo _existingMediaitem = TableInfo.read(_db, "Mediaitem");
        if (! _infoMediaitem.equals(_existingMediaitem)) {
          // A false result carries the expected and found descriptions, and RoomOpenHelper then
          // refuses to open the database with this message.
          return new RoomOpenHelper.ValidationResult(false, "Mediaitem(securitylock.fingerlock.features.android11.MediaItem).\n"
                  + " Expected:\n" + _infoMediaitem + "\n"
                  + " Found:\n" + _existingMediaitem);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "372c663c4694432b0a5083c0e2619596", "c7842052ad7b52c18e575dbe6f9e7e6c");
    final Context context = _openHelperConfiguration.context;
    final String name = _openHelperConfiguration.name;
    // Checked before the factory is called, so a configuration without a context fails here with a
    // clear message.
    if (context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // Installing the RoomOpenHelper as the callback is what routes create, open and validation
    // into the delegate above; a null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(_openHelper).build();
    return _openHelperConfiguration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only Mediaitem is tracked; with no shadow tables or views, only its writes notify observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Mediaitem");
  }

  @Override
  public void clearAllTables() {
    // Room 2.3.0 asks for this in place of the auto-migration hooks; nothing calls it.
    super.assertNotMainThread();
    // runInTransaction commits the DELETE only if it completes, and rolls it back if it throws.
    runInTransaction(() -> getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `Mediaitem`"));
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(VaultDAO.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public VaultDAO getVaultDao() {
    if (_vaultDAO != null) {
      return _vaultDAO;
    } else {
      synchronized(this) {
        // Checked again under the lock because another thread may have built the DAO between the
        // first check and taking the lock; without this, two instances could exist.
        if(_vaultDAO == null) {
          _vaultDAO = new VaultDaoImpl(this);
        }
        return _vaultDAO;
      }
    }
  }
}
