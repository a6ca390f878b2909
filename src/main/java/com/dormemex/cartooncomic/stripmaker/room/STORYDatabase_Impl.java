/*
 * Room database implementation with a single STORY table keyed by story name, plus a nullable text
 * column of images. createOpenHelper gives RoomOpenHelper a version-1 delegate that creates, drops
 * and validates that table and forwards create, open and destructive-migration events to
 * registered callbacks, then asks the configuration's factory for the SQLite helper. The
 * invalidation tracker watches STORY so observers refresh after writes. daoAccess lazily builds
 * one DAO per database instance, and clearAllTables empties the table off the main thread.
 */
package com.dormemex.cartooncomic.stripmaker.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class STORYDatabase_Impl extends STORYDatabase {
  // Volatile so the double-checked locking in daoAccess publishes a fully built DAO to other
  // threads.
  private volatile DaoAccess _daoAccess;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The 1 is the schema version. The two hash strings let RoomOpenHelper compare the identity
    // stored in the file with the expected one on open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // storyName is the primary key, so a second story with the same name collides with the
        // first.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `STORY` (`storyName` TEXT NOT NULL, `storyImages` TEXT, PRIMARY KEY(`storyName`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the identity in row 42, which later opens read back; INSERT OR REPLACE keeps it a
        // single row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'cc80af42f8e6419a091b725aaf93a92b')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `STORY`");
        // Reached on destructive migration after STORY is dropped, so callbacks learn the data is
        // gone.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Set before the tracker and callbacks run so they see the opened database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected shape: storyName is TEXT, not null, at primary-key position 1; storyImages is
        // TEXT, nullable, at position 0 (not in the key); there are no foreign keys or indices.
        final HashMap<String, TableInfo.Column> _columnsSTORY = new HashMap<String, TableInfo.Column>(2);
        _columnsSTORY.put("storyName", new TableInfo.Column("storyName", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTORY.put("storyImages", new TableInfo.Column("storyImages", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSTORY = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSTORY = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSTORY = new TableInfo("STORY", _columnsSTORY, _foreignKeysSTORY, _indicesSTORY);
        final TableInfo _existingSTORY = TableInfo.read(_db, "STORY");
        // Any difference in columns, types, nullability or key positions fails validation, and
        // both shapes go into the message.
        if (! _infoSTORY.equals(_existingSTORY)) {
          return new RoomOpenHelper.ValidationResult(false, "STORY(com.dormemex.cartooncomic.stripmaker.room.STORY).\n"
                  + " Expected:\n" + _infoSTORY + "\n"
                  + " Found:\n" + _existingSTORY);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "cc80af42f8e6419a091b725aaf93a92b", "71acf5dbf2f7f9ea45ed7030da12686e");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "STORY");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless main-thread queries were allowed, since the
    // delete and VACUUM block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `STORY`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after the transaction ends, whether or not the DELETE failed. VACUUM is skipped while
      // an outer transaction is still open, because it cannot run inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(DaoAccess.class, DaoAccess_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migrations exist, so this set and the list from getAutoMigrations are both empty.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return new ArrayList<Migration>();
  }

  @Override
  public DaoAccess daoAccess() {
    // Unlocked fast path once the DAO exists. The recheck inside synchronized stops two first
    // callers from building separate DAOs.
    if (_daoAccess != null) {
      return _daoAccess;
    } else {
      synchronized(this) {
        if(_daoAccess == null) {
          _daoAccess = new DaoAccess_Impl(this);
        }
        return _daoAccess;
      }
    }
  }
}
