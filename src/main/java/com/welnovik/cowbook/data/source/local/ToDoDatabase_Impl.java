/*
 * Opens the database file through the SQLite helper factory from the configuration, and connects
 * Room's open steps to the two tables. On a first creation, RoomOpenHelper calls createAllTables
 * and records the identity hash. On later opens it compares that hash and the version with the
 * file, then runs migrations, or dropAllTables on a destructive fallback, and checks the result
 * with onValidateSchema. onOpen gives the open database to the invalidation tracker, which watches
 * both tables so observers hear of writes. taskDao builds one DAO on first use, and clearAllTables
 * empties both tables away from the main thread.
 */
package com.welnovik.cowbook.data.source.local;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Room database over the `tasks` and `fences` tables that AnimalFenceDao_Impl reads and writes.
 * Columns, types and keys follow that DAO's insert and update adapters.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ToDoDatabase_Impl extends ToDoDatabase {
  // Built on first use by taskDao and then reused; volatile lets other threads see the finished
  // DAO once it is set.
  private volatile AnimalFenceDao _animalFenceDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 11 is the schema version that RoomOpenHelper compares with the file's version. The hash
    // passed last is compared with the one stored in room_master_table, and a mismatch with no
    // migration throws when the file is opened.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(11) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Sixteen columns, all NOT NULL, keyed by the text entryid. The list must match the
        // entries that onValidateSchema expects, or a migrated file fails validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tasks` (`completed` INTEGER NOT NULL, `title` TEXT NOT NULL, `shortTag` TEXT NOT NULL, `fiveTag` TEXT NOT NULL, `description` TEXT NOT NULL, `fencedid` INTEGER NOT NULL, `picture` TEXT NOT NULL, `gender` TEXT NOT NULL, `born` TEXT NOT NULL, `dateBirth` INTEGER NOT NULL, `dateRegistration` INTEGER NOT NULL, `dateHeat` INTEGER NOT NULL, `mather` TEXT NOT NULL, `nurse` INTEGER NOT NULL, `lack` INTEGER NOT NULL, `entryid` TEXT NOT NULL, PRIMARY KEY(`entryid`))");
        // fences has three columns and the same text entryid key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `fences` (`title` TEXT NOT NULL, `fencedid` INTEGER NOT NULL, `entryid` TEXT NOT NULL, PRIMARY KEY(`entryid`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the same identity hash that is given to RoomOpenHelper, so later opens can
        // compare the file's schema with this code; INSERT OR REPLACE keeps a single row under the
        // fixed id.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c74101b22d0debd779ebd3487334c6e5')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used for a destructive migration: both tables are dropped before Room recreates them,
        // and registered callbacks are told afterwards.
        _db.execSQL("DROP TABLE IF EXISTS `tasks`");
        _db.execSQL("DROP TABLE IF EXISTS `fences`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Each callback added when the database was built is told of the first creation, in the
        // order it was added.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the tracker and the callbacks run, so both work on this opened
        // database.
        mDatabase = _db;
        // Prepares change tracking for tasks and fences on this connection, so later writes can
        // notify observers.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Room's step before migrating drops any FTS sync triggers before migrations alter tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Run after migrations: each table must then read back exactly as createAllTables makes it.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Capacity 16 matches the number of columns in tasks.
        final HashMap<String, TableInfo.Column> _columnsTasks = new HashMap<String, TableInfo.Column>(16);
        // Arguments: column name, declared type, not-null, primary-key position (0 means not in
        // the key), default value, and where the description came from.
        _columnsTasks.put("completed", new TableInfo.Column("completed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTasks.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTasks.put("shortTag", new TableInfo.Column("shortTag", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTasks.put("fiveTag", new TableInfo.Column("fiveTag", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTasks.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTasks.put("fencedid", new TableInfo.Column("fencedid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTasks.put("picture", new TableInfo.Column("picture", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTasks.put("gender", new TableInfo.Column("gender", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTasks.put("born", new TableInfo.Column("born", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTasks.put("dateBirth", new TableInfo.Column("dateBirth", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTasks.put("dateRegistration", new TableInfo.Column("dateRegistration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTasks.put("dateHeat", new TableInfo.Column("dateHeat", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTasks.put("mather", new TableInfo.Column("mather", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTasks.put("nurse", new TableInfo.Column("nurse", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTasks.put("lack", new TableInfo.Column("lack", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Only entryid has key position 1, so it is the whole primary key.
        _columnsTasks.put("entryid", new TableInfo.Column("entryid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTasks = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTasks = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTasks = new TableInfo("tasks", _columnsTasks, _foreignKeysTasks, _indicesTasks);
        // Reads the live table's columns, foreign keys and indices from the file.
        final TableInfo _existingTasks = TableInfo.read(_db, "tasks");
        // Any difference fails validation, for example a lack column found as TEXT instead of
        // INTEGER. The message names the table and the entity class and lists what was expected
        // and what was found.
        if (! _infoTasks.equals(_existingTasks)) {
          return new RoomOpenHelper.ValidationResult(false, "tasks(com.welnovik.cowbook.data.Task).\n"
                  + " Expected:\n" + _infoTasks + "\n"
                  + " Found:\n" + _existingTasks);
        }
        // The fences check works the same way over its three columns.
        final HashMap<String, TableInfo.Column> _columnsFences = new HashMap<String, TableInfo.Column>(3);
        _columnsFences.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFences.put("fencedid", new TableInfo.Column("fencedid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFences.put("entryid", new TableInfo.Column("entryid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFences = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFences = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFences = new TableInfo("fences", _columnsFences, _foreignKeysFences, _indicesFences);
        final TableInfo _existingFences = TableInfo.read(_db, "fences");
        if (! _infoFences.equals(_existingFences)) {
          return new RoomOpenHelper.ValidationResult(false, "fences(com.welnovik.cowbook.data.Fenced).\n"
                  + " Expected:\n" + _infoFences + "\n"
                  + " Found:\n" + _existingFences);
        }
        // Both tables match, so opening goes on.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "c74101b22d0debd779ebd3487334c6e5");
    // The helper opens the file named in the configuration, with the callback above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The configuration's factory creates the helper, so it decides how the SQLite file is
    // actually opened.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps are empty and the tracker watches
    // only the two named tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "tasks","fences");
  }

  @Override
  public void clearAllTables() {
    // Room throws here when called on the main thread, unless the database was built to allow
    // that.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes run in one transaction, so either both tables are emptied or neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `tasks`");
      _db.execSQL("DELETE FROM `fences`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint copies logged pages into the main file.
      // The cursor is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it runs only when no outer transaction is
      // still open; it then shrinks the file.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public AnimalFenceDao taskDao() {
    // Fast path without locking once the DAO exists.
    if (_animalFenceDao != null) {
      return _animalFenceDao;
    } else {
      synchronized(this) {
        // Checked again under the lock, so two threads racing here still end up sharing one DAO.
        if(_animalFenceDao == null) {
          _animalFenceDao = new AnimalFenceDao_Impl(this);
        }
        return _animalFenceDao;
      }
    }
  }
}
