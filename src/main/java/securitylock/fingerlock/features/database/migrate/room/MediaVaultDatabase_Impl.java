package securitylock.fingerlock.features.database.migrate.room;

import android.content.Context;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import unnamed.AutoMigrationSpec;
import unnamed.DBUtil;
import unnamed.DatabaseConfiguration;
import unnamed.InvalidationTracker;
import unnamed.MediaVaultDaoImpl;
import unnamed.Migration;
import unnamed.RoomOpenHelper;
import unnamed.SupportSQLiteDatabase;
import unnamed.SupportSQLiteOpenHelper;
import unnamed.TableInfo;

/**
 * Generated Room implementation for one table, mediatable, with seven columns at schema version 1.
 */
public final class MediaVaultDatabase_Impl extends MediaVaultDatabase {
  public volatile MediaVaultDAO _mediaVaultDAO;

  @Override
  public SupportSQLiteOpenHelper Z(final DatabaseConfiguration _openHelperConfiguration) {
    // Version 1 is passed to Delegate. B returns no migrations, so no upgrade to or from another
    // version is defined.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(_openHelperConfiguration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void Code(SupportSQLiteDatabase _db) {
        _db.Aux("CREATE TABLE IF NOT EXISTS `mediatable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `path` TEXT, `name` TEXT, `vault_name` TEXT, `date` INTEGER NOT NULL, `file_type` TEXT, `media_type` INTEGER NOT NULL)");
        _db.Aux("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash must match the identity hash passed to RoomOpenHelper below. Change both
        // whenever the mediatable layout changes.
        _db.Aux("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2491c8f08c23ad1856d2a4411e060211')");
      }

      @Override
      public void V(SupportSQLiteDatabase _db) {
        // Only mediatable is dropped. room_master_table stays.
        _db.Aux("DROP TABLE IF EXISTS `mediatable`");
        if (MediaVaultDatabase_Impl.this.C != null) {
          for (int _i = 0, _size = MediaVaultDatabase_Impl.this.C.size(); _i < _size; _i++) {
            Objects.requireNonNull(MediaVaultDatabase_Impl.this.C.get(_i));
          }
        }
      }

      @Override
      public void B(SupportSQLiteDatabase _db) {
      }

      @Override
      public void Z(SupportSQLiteDatabase _db) {
        // The database is assigned to this instance first, so aux and every entry of C get the
        // same open handle.
        MediaVaultDatabase_Impl.this.Code = _db;
        MediaVaultDatabase_Impl.this.aux(_db);
        if (MediaVaultDatabase_Impl.this.C != null) {
          for (int _i = 0, _size = MediaVaultDatabase_Impl.this.C.size(); _i < _size; _i++) {
            MediaVaultDatabase_Impl.this.C.get(_i).Code(_db);
          }
        }
      }

      @Override
      public void C(SupportSQLiteDatabase _db) {
        DBUtil.Code(_db);
      }

      @Override
      public void I(SupportSQLiteDatabase _db) {
        if (MediaVaultDatabase_Impl.this.C != null) {
          for (int _i = 0, _size = MediaVaultDatabase_Impl.this.C.size(); _i < _size; _i++) {
            Objects.requireNonNull(MediaVaultDatabase_Impl.this.C.get(_i));
          }
        }
      }

      @Override
      public RoomOpenHelper.ValidationResult S(SupportSQLiteDatabase _db) {
        // The columns must match the CREATE statement exactly, including the NOT NULL flags. For
        // example, date is INTEGER with NOT NULL true and key position 0, and id is the only
        // column at key position 1.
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
        final TableInfo _existingMediatable = TableInfo.Code(_db, "mediatable");
        // A mismatch in any column, foreign key or index fails validation. The message lists the
        // expected and found layouts.
        if (! _infoMediatable.equals(_existingMediatable)) {
          return new RoomOpenHelper.ValidationResult(false, "mediatable(securitylock.fingerlock.features.database.migrate.room.MediaVaultModel).\n"
                  + " Expected:\n" + _infoMediatable + "\n"
                  + " Found:\n" + _existingMediatable);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "2491c8f08c23ad1856d2a4411e060211", "c33ae87b14a057693e9daf3e08cab680");
    final Context context = _openHelperConfiguration.V;
    final String name = _openHelperConfiguration.I;
    // Construction stops here when no context is set, before the SQLite configuration exists.
    if (context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(context, name, _openHelper, false);
    return _openHelperConfiguration.Code.Code(_sqliteConfig);
  }

  @Override
  public InvalidationTracker I() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The tracker watches only mediatable. A new table needs adding to this list.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "mediatable");
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> C() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> B(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList();
  }

  @Override
  public Map<Class<?>, List<Class<?>>> S() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(MediaVaultDAO.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public MediaVaultDAO getMediaVaultDao() {
    // Double-checked locking. Because the field is volatile, the unlocked read never sees a partly
    // built DAO, and the synchronized block creates at most one MediaVaultDaoImpl per database.
    if (_mediaVaultDAO != null) {
      return _mediaVaultDAO;
    } else {
      synchronized(this) {
        if(_mediaVaultDAO == null) {
          _mediaVaultDAO = new MediaVaultDaoImpl(this);
        }
        return _mediaVaultDAO;
      }
    }
  }
}
