/*
 * Z(config) builds a bh from a hook object and two hash strings, then returns a vh made from it
 * with the config's context and name. The hooks create mediatable and room_master_table, and
 * another drops mediatable. One stores the opened database and hands it to D and to each callback
 * in the inherited list S, and one compares mediatable's expected shape with what jh.Code returns
 * for it. I() names mediatable as the only table and B() maps MediaVaultDAO to an empty list.
 * getDao builds a single MediaVaultDAO_Impl on first use and reuses it afterwards.
 */
package topapp.applockfinger.features.mediavault.database.migrate.room;

import android.content.Context;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import unnamed.MediaVaultDAO_Impl;
import unnamed.ah;
import unnamed.bh;
import unnamed.hh;
import unnamed.jh;
import unnamed.ph;
import unnamed.qh;
import unnamed.tg;
import unnamed.vh;
import unnamed.wh;
import unnamed.zg;

@SuppressWarnings("unchecked")
public final class MediaVaultDatabase_Impl extends MediaVaultDatabase {

  public volatile MediaVaultDAO _mediaVaultDAO;

  @Override
  public qh Z(tg config) {
    // The first hash string passed with this hook object is the same text that Code writes into
    // room_master_table.
    final bh _openCallback = new bh(config, new bh.Code(1) {
      @Override
      public void Code(ph _db) {
        // Seven columns: id is an autoincrementing integer key, date and media_type are NOT NULL
        // integers, and path, name, vault_name and file_type are nullable text.
        _db.F("CREATE TABLE IF NOT EXISTS `mediatable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `path` TEXT, `name` TEXT, `vault_name` TEXT, `date` INTEGER NOT NULL, `file_type` TEXT, `media_type` INTEGER NOT NULL)");
        _db.F("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Because id is the primary key, INSERT OR REPLACE keeps a single row 42, so running Code
        // again overwrites it instead of adding a second row.
        _db.F("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2491c8f08c23ad1856d2a4411e060211')");
      }

      @Override
      public void V(ph _db) {
        // Only mediatable is dropped and room_master_table stays; the loop that follows only
        // null-checks each registered callback.
        _db.F("DROP TABLE IF EXISTS `mediatable`");
        final List<ah.V> _callbacks = MediaVaultDatabase_Impl.this.S;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(MediaVaultDatabase_Impl.this.S.get(_i));
          }
        }
      }

      @Override
      public void B(ph _db) {
            }

      @Override
      public void Z(ph _db) {
        // The database is stored first, then passed to D and to each callback in S in list order.
        MediaVaultDatabase_Impl.this.Code = _db;
        MediaVaultDatabase_Impl.this.D(_db);
        final List<ah.V> _callbacks = MediaVaultDatabase_Impl.this.S;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            MediaVaultDatabase_Impl.this.S.get(_i).Code(_db);
          }
        }
      }

      @Override
      public void C(ph _db) {
        hh.Code(_db);
      }

      @Override
      public void I(ph _db) {
        final List<ah.V> _callbacks = MediaVaultDatabase_Impl.this.S;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(MediaVaultDatabase_Impl.this.S.get(_i));
          }
        }
      }

      @Override
      public bh.V S(ph _db) {
        // Capacity 7 matches the seven columns put below.
        final HashMap<String, jh.Code> _columnsmediatable = new HashMap<String, jh.Code>(7);
        // The third argument is true exactly for the NOT NULL columns in Code's CREATE TABLE (id,
        // date, media_type), and only id, the sole PRIMARY KEY, has 1 as the fourth.
        _columnsmediatable.put("id", new jh.Code("id", "INTEGER", true, 1, null, 1));
        _columnsmediatable.put("path", new jh.Code("path", "TEXT", false, 0, null, 1));
        _columnsmediatable.put("name", new jh.Code("name", "TEXT", false, 0, null, 1));
        _columnsmediatable.put("vault_name", new jh.Code("vault_name", "TEXT", false, 0, null, 1));
        _columnsmediatable.put("date", new jh.Code("date", "INTEGER", true, 0, null, 1));
        _columnsmediatable.put("file_type", new jh.Code("file_type", "TEXT", false, 0, null, 1));
        _columnsmediatable.put("media_type", new jh.Code("media_type", "INTEGER", true, 0, null, 1));
        // The expected shape has no foreign keys or indices, so both sets stay empty.
        final HashSet<jh.V> _foreignKeysmediatable = new HashSet<jh.V>(0);
        final HashSet<jh.Z> _indicesmediatable = new HashSet<jh.Z>(0);
        final jh _infomediatable = new jh("mediatable", _columnsmediatable, _foreignKeysmediatable, _indicesmediatable);
        final jh _existingmediatable = jh.Code(_db, "mediatable");
        // The whole shape is compared at once: any difference from what jh.Code returns for _db
        // and mediatable gives false, with a message printing both; true with a null message is
        // returned only when they are equal.
        if (! _infomediatable.equals(_existingmediatable)) {
          return new bh.V(false, "mediatable(topapp.applockfinger.features.mediavault.database.migrate.room.MediaVaultModel).\n"
                  + " Expected:\n" + _infomediatable + "\n"
                  + " Found:\n" + _existingmediatable);
        }
        return new bh.V(true, null);
      }
    }, "2491c8f08c23ad1856d2a4411e060211", "c33ae87b14a057693e9daf3e08cab680");
    final Context _context = config.V;
    final String _name = config.I;
    // A null context throws before vh is built; _name is not checked.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final wh _factory = (wh) config.Code;
    return new vh(_context, _name, _openCallback, false);
  }

  @Override
  public zg I() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // No shadow tables or views are given, and mediatable is the only table name.
    return new zg(this, _shadowTablesMap, _viewTables, "mediatable");
  }

  @Override
  public Map<Class<?>, List<Class<?>>> B() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // MediaVaultDAO is mapped to an empty list, so it has no entries.
    _typeConvertersMap.put(MediaVaultDAO.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public MediaVaultDAO getDao() {
    // Double-checked: the unlocked read returns the cached DAO cheaply, and the second check under
    // the lock stops two threads from each building a MediaVaultDAO_Impl. The volatile field makes
    // the stored reference visible to other threads.
    if (_mediaVaultDAO != null) {
      return _mediaVaultDAO;
    } else {
      synchronized(this) {
        if(_mediaVaultDAO == null) {
          _mediaVaultDAO = new MediaVaultDAO_Impl(this);
        }
        return _mediaVaultDAO;
      }
    }
  }
}
