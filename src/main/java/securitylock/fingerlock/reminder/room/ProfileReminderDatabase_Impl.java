package securitylock.fingerlock.reminder.room;

import android.content.Context;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import unnamed.ProfileReminderDaoImpl;
import unnamed.RoomOpenHelper;

/**
 * Schema version 1 with one table and no migrations. Changing the columns means changing
 * createAllTables, onValidateSchema and the identity hash together.
 */
@SuppressWarnings("unchecked")
public final class ProfileReminderDatabase_Impl extends ProfileReminderDatabase {
  public volatile ProfileReminderDAO _reminderDao;

  @Override
  public List<unnamed.Migration> getAutoMigrations(
      Map<Class<? extends unnamed.AutoMigrationSpec>, unnamed.AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends unnamed.AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends unnamed.AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends unnamed.AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public unnamed.InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new unnamed.InvalidationTracker(this, _shadowTablesMap, _viewTables, "profile_reminder_table");
  }

  @Override
  public unnamed.SupportOpenHelper createOpenHelper(final unnamed.DatabaseBuilderConfig config) {
    final unnamed.RoomOpenHelper _openCallback = new unnamed.RoomOpenHelper(config, new unnamed.RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(final unnamed.SupportDatabase _db) {
        // This column list must match the one checked in onValidateSchema, or the first open fails
        // validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `profile_reminder_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `profileId` TEXT, `profileName` TEXT, `profileStyle` TEXT, `status` INTEGER NOT NULL, `time` INTEGER NOT NULL, `scheduleWeek` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the identity hash so a later open can detect a changed schema.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c13635307ac5bafdbf733c62f905ebd5')");
      }

      @Override
      public void dropAllTables(final unnamed.SupportDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `profile_reminder_table`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(mCallbacks.get(_i));
          }
        }
      }

      @Override
      public void onCreate(final unnamed.SupportDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(mCallbacks.get(_i));
          }
        }
      }

      @Override
      public void onOpen(final unnamed.SupportDatabase _db) {
        // mDatabase is set before the invalidation tracker and callbacks run, so they see the open
        // database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(final unnamed.SupportDatabase _db) {
        unnamed.RoomCursorUtil.cleanup(_db);
      }

      @Override
      public void onPostMigrate(final unnamed.SupportDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final unnamed.SupportDatabase _db) {
        // Column arguments: name, type, not-null, primary-key position. Only id is the key.
        // profileId, profileName, profileStyle and scheduleWeek may be null.
        final HashMap<String, unnamed.TableInfo.Column> _columnsProfileReminderTable = new HashMap<String, unnamed.TableInfo.Column>(7);
        _columnsProfileReminderTable.put("id", new unnamed.TableInfo.Column("id", "INTEGER", true, 1, null, unnamed.TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileReminderTable.put("profileId", new unnamed.TableInfo.Column("profileId", "TEXT", false, 0, null, unnamed.TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileReminderTable.put("profileName", new unnamed.TableInfo.Column("profileName", "TEXT", false, 0, null, unnamed.TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileReminderTable.put("profileStyle", new unnamed.TableInfo.Column("profileStyle", "TEXT", false, 0, null, unnamed.TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileReminderTable.put("status", new unnamed.TableInfo.Column("status", "INTEGER", true, 0, null, unnamed.TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileReminderTable.put("time", new unnamed.TableInfo.Column("time", "INTEGER", true, 0, null, unnamed.TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileReminderTable.put("scheduleWeek", new unnamed.TableInfo.Column("scheduleWeek", "TEXT", false, 0, null, unnamed.TableInfo.CREATED_FROM_ENTITY));
        final HashSet<unnamed.TableInfo.ForeignKey> _foreignKeysProfileReminderTable = new HashSet<unnamed.TableInfo.ForeignKey>(0);
        final HashSet<unnamed.TableInfo.Index> _indicesProfileReminderTable = new HashSet<unnamed.TableInfo.Index>(0);
        final unnamed.TableInfo _infoProfileReminderTable = new unnamed.TableInfo("profile_reminder_table", _columnsProfileReminderTable, _foreignKeysProfileReminderTable, _indicesProfileReminderTable);
        final unnamed.TableInfo _existingProfileReminderTable = unnamed.TableInfo.read(_db, "profile_reminder_table");
        // Columns, foreign keys and indices are all compared. None are declared, so an existing
        // table carrying any index fails.
        if (! _infoProfileReminderTable.equals(_existingProfileReminderTable)) {
          // An invalid result stops the open and reports expected versus found.
          return new RoomOpenHelper.ValidationResult(false, "profile_reminder_table(securitylock.fingerlock.reminder.room.ProfileReminderModel).\n"
                  + " Expected:\n" + _infoProfileReminderTable + "\n"
                  + " Found:\n" + _existingProfileReminderTable);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "c13635307ac5bafdbf733c62f905ebd5", "fe61e893691ead9f31655231de068881");
    final Context _context = config.context;
    final String _name = config.databaseName;
    // A null context is rejected here rather than inside the open helper factory.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final unnamed.SupportOpenHelper.Configuration _sqliteConfig = new unnamed.SupportOpenHelper.Configuration(_context, _name, _openCallback, false);
    final unnamed.SupportOpenHelper _helper = config.openHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
      final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
      // The DAO needs no type converters.
      _typeConvertersMap.put(ProfileReminderDAO.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public ProfileReminderDAO reminderDao() {
    // Double-checked on the volatile field, so one DAO exists per database instance.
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
