/*
 * Builds and opens the Room database behind three tables of memorandum rows, type rows and child
 * rows, each keyed by a TEXT symbol column. createOpenHelper wraps a RoomOpenHelper delegate,
 * which creates, drops and checks the schema, in the helper made by the configured SQLite factory.
 * On open, the delegate stores the handle in mDatabase and starts invalidation tracking before any
 * registered callback runs. createInvalidationTracker lists the same three tables, so observers
 * hear of writes to them. The DAO getters each lazily build one implementation that uses this
 * database, and clearAllTables empties every table in one transaction.
 */
package com.velmevio.checkboard;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.velmevio.checkboard.room.dao.MemorandumChildDao;
import com.velmevio.checkboard.room.dao.MemorandumChildDao_Impl;
import com.velmevio.checkboard.room.dao.MemorandumDao;
import com.velmevio.checkboard.room.dao.MemorandumDao_Impl;
import com.velmevio.checkboard.room.dao.MemorandumTypeDao;
import com.velmevio.checkboard.room.dao.MemorandumTypeDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

public final class AppDatabase_Impl extends com.velmevio.checkboard.AppDatabase {
  /**
   * Cached DAO instances are volatile so that the unlocked first read in each getter sees an
   * object that another thread fully built and published under the lock.
   */
  private volatile MemorandumDao _memorandumDao;

  private volatile MemorandumTypeDao _memorandumTypeDao;

  private volatile MemorandumChildDao _memorandumChildDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The schema version passed here is 1. The two hash strings after the delegate go to
    // RoomOpenHelper, which compares them with the value createAllTables writes into
    // room_master_table, so the first string and that insert must always change together.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every column is NOT NULL with no default, so each insert must supply all 22 values,
        // including the ten spare readyN text columns; symbol alone is the primary key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MemorandumTable` (`symbol` TEXT NOT NULL, `typeSymbol` TEXT NOT NULL, `title` TEXT NOT NULL, `img` TEXT NOT NULL, `sort` INTEGER NOT NULL, `createTime` TEXT NOT NULL, `updateTime` TEXT NOT NULL, `deleteTime` TEXT NOT NULL, `status` INTEGER NOT NULL, `type` INTEGER NOT NULL, `backgroundColor` TEXT NOT NULL, `foregroundColor` TEXT NOT NULL, `ready1` TEXT NOT NULL, `ready2` TEXT NOT NULL, `ready3` TEXT NOT NULL, `ready4` TEXT NOT NULL, `ready5` TEXT NOT NULL, `ready6` TEXT NOT NULL, `ready7` TEXT NOT NULL, `ready8` TEXT NOT NULL, `ready9` TEXT NOT NULL, `ready10` TEXT NOT NULL, PRIMARY KEY(`symbol`))");
        // This table has five readyN columns rather than ten, and its integer column is named
        // staus rather than status as in MemorandumTable, so queries must use each table's own
        // column names.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MemorandumTypeTable` (`symbol` TEXT NOT NULL, `name` TEXT NOT NULL, `sort` INTEGER NOT NULL, `createTime` TEXT NOT NULL, `updateTime` TEXT NOT NULL, `deleteTime` TEXT NOT NULL, `staus` INTEGER NOT NULL, `ready1` TEXT NOT NULL, `ready2` TEXT NOT NULL, `ready3` TEXT NOT NULL, `ready4` TEXT NOT NULL, `ready5` TEXT NOT NULL, PRIMARY KEY(`symbol`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MemorandumChildTable` (`symbol` TEXT NOT NULL, `titleSymbol` TEXT NOT NULL, `content` TEXT NOT NULL, `sort` INTEGER NOT NULL, `createTime` TEXT NOT NULL, `updateTime` TEXT NOT NULL, `deleteTime` TEXT NOT NULL, `staus` INTEGER NOT NULL, `operateStatus` INTEGER NOT NULL, `backgroundColor` TEXT NOT NULL, `foregroundColor` TEXT NOT NULL, `ready1` TEXT NOT NULL, `ready2` TEXT NOT NULL, `ready3` TEXT NOT NULL, `ready4` TEXT NOT NULL, `ready5` TEXT NOT NULL, `ready6` TEXT NOT NULL, `ready7` TEXT NOT NULL, `ready8` TEXT NOT NULL, `ready9` TEXT NOT NULL, `ready10` TEXT NOT NULL, PRIMARY KEY(`symbol`))");
        // room_master_table keeps a single row with id 42; INSERT OR REPLACE overwrites that row
        // rather than adding a second one if creation runs again.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"32f8da0c0289e3fa52fc4257040dc3e2\")");
      }

      // Drops only the three entity tables and leaves room_master_table in place; RoomOpenHelper
      // calls this when it falls back to recreating the schema.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `MemorandumTable`");
        _db.execSQL("DROP TABLE IF EXISTS `MemorandumTypeTable`");
        _db.execSQL("DROP TABLE IF EXISTS `MemorandumChildTable`");
      }

      // Runs once for a brand-new database file, after createAllTables. It forwards to each
      // registered callback in list order and does nothing when no callbacks were registered.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase must be set before the tracker is initialised and before the callbacks run, so
        // that any code they trigger finds the open database.
        mDatabase = _db;
        // Prepares invalidation tracking on this connection; without this step, writes to the
        // tables named in createInvalidationTracker would not notify observers.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Rebuilds the expected shape of each table and compares it with what TableInfo.read finds
      // on disk, checking the tables one at a time. The first mismatch throws an
      // IllegalStateException whose message prints both the expected and the found layouts, which
      // stops the database from opening.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Each map's initial capacity equals its table's column count: 22 here, 12 for the type
        // table and 21 for the child table.
        final HashMap<String, TableInfo.Column> _columnsMemorandumTable = new HashMap<String, TableInfo.Column>(22);
        // The Column arguments are name, declared type, notNull flag and primary-key position.
        // Here 1 makes symbol the first and only key column, while 0 marks a column as outside the
        // key.
        _columnsMemorandumTable.put("symbol", new TableInfo.Column("symbol", "TEXT", true, 1));
        _columnsMemorandumTable.put("typeSymbol", new TableInfo.Column("typeSymbol", "TEXT", true, 0));
        _columnsMemorandumTable.put("title", new TableInfo.Column("title", "TEXT", true, 0));
        _columnsMemorandumTable.put("img", new TableInfo.Column("img", "TEXT", true, 0));
        _columnsMemorandumTable.put("sort", new TableInfo.Column("sort", "INTEGER", true, 0));
        _columnsMemorandumTable.put("createTime", new TableInfo.Column("createTime", "TEXT", true, 0));
        _columnsMemorandumTable.put("updateTime", new TableInfo.Column("updateTime", "TEXT", true, 0));
        _columnsMemorandumTable.put("deleteTime", new TableInfo.Column("deleteTime", "TEXT", true, 0));
        _columnsMemorandumTable.put("status", new TableInfo.Column("status", "INTEGER", true, 0));
        _columnsMemorandumTable.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
        _columnsMemorandumTable.put("backgroundColor", new TableInfo.Column("backgroundColor", "TEXT", true, 0));
        _columnsMemorandumTable.put("foregroundColor", new TableInfo.Column("foregroundColor", "TEXT", true, 0));
        _columnsMemorandumTable.put("ready1", new TableInfo.Column("ready1", "TEXT", true, 0));
        _columnsMemorandumTable.put("ready2", new TableInfo.Column("ready2", "TEXT", true, 0));
        _columnsMemorandumTable.put("ready3", new TableInfo.Column("ready3", "TEXT", true, 0));
        _columnsMemorandumTable.put("ready4", new TableInfo.Column("ready4", "TEXT", true, 0));
        _columnsMemorandumTable.put("ready5", new TableInfo.Column("ready5", "TEXT", true, 0));
        _columnsMemorandumTable.put("ready6", new TableInfo.Column("ready6", "TEXT", true, 0));
        _columnsMemorandumTable.put("ready7", new TableInfo.Column("ready7", "TEXT", true, 0));
        _columnsMemorandumTable.put("ready8", new TableInfo.Column("ready8", "TEXT", true, 0));
        _columnsMemorandumTable.put("ready9", new TableInfo.Column("ready9", "TEXT", true, 0));
        _columnsMemorandumTable.put("ready10", new TableInfo.Column("ready10", "TEXT", true, 0));
        // These sets are empty because the table declares no foreign keys or indices, so the
        // expected layout contains none.
        final HashSet<TableInfo.ForeignKey> _foreignKeysMemorandumTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMemorandumTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMemorandumTable = new TableInfo("MemorandumTable", _columnsMemorandumTable, _foreignKeysMemorandumTable, _indicesMemorandumTable);
        final TableInfo _existingMemorandumTable = TableInfo.read(_db, "MemorandumTable");
        // The comparison covers column names, types, nullability and key positions. For example, a
        // missing ready10 column, or ready3 declared without NOT NULL, would fail here.
        if (! _infoMemorandumTable.equals(_existingMemorandumTable)) {
          throw new IllegalStateException("Migration didn't properly handle MemorandumTable(com.velmevio.checkboard.room.MemorandumTable).\n"
                  + " Expected:\n" + _infoMemorandumTable + "\n"
                  + " Found:\n" + _existingMemorandumTable);
        }
        final HashMap<String, TableInfo.Column> _columnsMemorandumTypeTable = new HashMap<String, TableInfo.Column>(12);
        _columnsMemorandumTypeTable.put("symbol", new TableInfo.Column("symbol", "TEXT", true, 1));
        _columnsMemorandumTypeTable.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        _columnsMemorandumTypeTable.put("sort", new TableInfo.Column("sort", "INTEGER", true, 0));
        _columnsMemorandumTypeTable.put("createTime", new TableInfo.Column("createTime", "TEXT", true, 0));
        _columnsMemorandumTypeTable.put("updateTime", new TableInfo.Column("updateTime", "TEXT", true, 0));
        _columnsMemorandumTypeTable.put("deleteTime", new TableInfo.Column("deleteTime", "TEXT", true, 0));
        _columnsMemorandumTypeTable.put("staus", new TableInfo.Column("staus", "INTEGER", true, 0));
        _columnsMemorandumTypeTable.put("ready1", new TableInfo.Column("ready1", "TEXT", true, 0));
        _columnsMemorandumTypeTable.put("ready2", new TableInfo.Column("ready2", "TEXT", true, 0));
        _columnsMemorandumTypeTable.put("ready3", new TableInfo.Column("ready3", "TEXT", true, 0));
        _columnsMemorandumTypeTable.put("ready4", new TableInfo.Column("ready4", "TEXT", true, 0));
        _columnsMemorandumTypeTable.put("ready5", new TableInfo.Column("ready5", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMemorandumTypeTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMemorandumTypeTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMemorandumTypeTable = new TableInfo("MemorandumTypeTable", _columnsMemorandumTypeTable, _foreignKeysMemorandumTypeTable, _indicesMemorandumTypeTable);
        final TableInfo _existingMemorandumTypeTable = TableInfo.read(_db, "MemorandumTypeTable");
        if (! _infoMemorandumTypeTable.equals(_existingMemorandumTypeTable)) {
          throw new IllegalStateException("Migration didn't properly handle MemorandumTypeTable(com.velmevio.checkboard.room.MemorandumTypeTable).\n"
                  + " Expected:\n" + _infoMemorandumTypeTable + "\n"
                  + " Found:\n" + _existingMemorandumTypeTable);
        }
        // The child table's titleSymbol column is plain TEXT with no foreign key, so the schema
        // does not tie child rows to MemorandumTable.
        final HashMap<String, TableInfo.Column> _columnsMemorandumChildTable = new HashMap<String, TableInfo.Column>(21);
        _columnsMemorandumChildTable.put("symbol", new TableInfo.Column("symbol", "TEXT", true, 1));
        _columnsMemorandumChildTable.put("titleSymbol", new TableInfo.Column("titleSymbol", "TEXT", true, 0));
        _columnsMemorandumChildTable.put("content", new TableInfo.Column("content", "TEXT", true, 0));
        _columnsMemorandumChildTable.put("sort", new TableInfo.Column("sort", "INTEGER", true, 0));
        _columnsMemorandumChildTable.put("createTime", new TableInfo.Column("createTime", "TEXT", true, 0));
        _columnsMemorandumChildTable.put("updateTime", new TableInfo.Column("updateTime", "TEXT", true, 0));
        _columnsMemorandumChildTable.put("deleteTime", new TableInfo.Column("deleteTime", "TEXT", true, 0));
        _columnsMemorandumChildTable.put("staus", new TableInfo.Column("staus", "INTEGER", true, 0));
        _columnsMemorandumChildTable.put("operateStatus", new TableInfo.Column("operateStatus", "INTEGER", true, 0));
        _columnsMemorandumChildTable.put("backgroundColor", new TableInfo.Column("backgroundColor", "TEXT", true, 0));
        _columnsMemorandumChildTable.put("foregroundColor", new TableInfo.Column("foregroundColor", "TEXT", true, 0));
        _columnsMemorandumChildTable.put("ready1", new TableInfo.Column("ready1", "TEXT", true, 0));
        _columnsMemorandumChildTable.put("ready2", new TableInfo.Column("ready2", "TEXT", true, 0));
        _columnsMemorandumChildTable.put("ready3", new TableInfo.Column("ready3", "TEXT", true, 0));
        _columnsMemorandumChildTable.put("ready4", new TableInfo.Column("ready4", "TEXT", true, 0));
        _columnsMemorandumChildTable.put("ready5", new TableInfo.Column("ready5", "TEXT", true, 0));
        _columnsMemorandumChildTable.put("ready6", new TableInfo.Column("ready6", "TEXT", true, 0));
        _columnsMemorandumChildTable.put("ready7", new TableInfo.Column("ready7", "TEXT", true, 0));
        _columnsMemorandumChildTable.put("ready8", new TableInfo.Column("ready8", "TEXT", true, 0));
        _columnsMemorandumChildTable.put("ready9", new TableInfo.Column("ready9", "TEXT", true, 0));
        _columnsMemorandumChildTable.put("ready10", new TableInfo.Column("ready10", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMemorandumChildTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMemorandumChildTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMemorandumChildTable = new TableInfo("MemorandumChildTable", _columnsMemorandumChildTable, _foreignKeysMemorandumChildTable, _indicesMemorandumChildTable);
        final TableInfo _existingMemorandumChildTable = TableInfo.read(_db, "MemorandumChildTable");
        if (! _infoMemorandumChildTable.equals(_existingMemorandumChildTable)) {
          throw new IllegalStateException("Migration didn't properly handle MemorandumChildTable(com.velmevio.checkboard.room.MemorandumChildTable).\n"
                  + " Expected:\n" + _infoMemorandumChildTable + "\n"
                  + " Found:\n" + _existingMemorandumChildTable);
        }
      }
    }, "32f8da0c0289e3fa52fc4257040dc3e2", "354e44bebcfc254135ae2892fbb04040");
    // Passes the database name from the Room configuration together with the callback built above;
    // the factory held in that configuration decides which SQLite helper is actually created.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // These names must match the created tables, because a table missing from this list would not
    // notify observers when it is written.
    return new InvalidationTracker(this, "MemorandumTable","MemorandumTypeTable","MemorandumChildTable");
  }

  @Override
  public void clearAllTables() {
    // Rejects a call on the main thread unless main-thread queries were allowed, because the
    // deletes and the VACUUM block while they run.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The three DELETE statements commit together or not at all: an exception skips
      // setTransactionSuccessful, so endTransaction rolls the deletes back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `MemorandumTable`");
      _db.execSQL("DELETE FROM `MemorandumTypeTable`");
      _db.execSQL("DELETE FROM `MemorandumChildTable`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint copies the logged changes into the main
      // file, and the returned cursor is closed at once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot run VACUUM inside a transaction, so the step is skipped while an outer
      // transaction on this connection is still open; otherwise VACUUM rebuilds the file without
      // the freed pages.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public MemorandumDao memorandumDao() {
    // Double-checked locking: the fast path reads the volatile field without a lock, and the
    // second null check inside synchronized stops two threads from each building an instance, so
    // every caller gets the same DAO.
    if (_memorandumDao != null) {
      return _memorandumDao;
    } else {
      synchronized(this) {
        if(_memorandumDao == null) {
          _memorandumDao = new MemorandumDao_Impl(this);
        }
        return _memorandumDao;
      }
    }
  }

  /**
   * Uses the same lazy single-instance pattern as memorandumDao, locking on this database object.
   */
  @Override
  public MemorandumTypeDao memorandumTypeDao() {
    if (_memorandumTypeDao != null) {
      return _memorandumTypeDao;
    } else {
      synchronized(this) {
        if(_memorandumTypeDao == null) {
          _memorandumTypeDao = new MemorandumTypeDao_Impl(this);
        }
        return _memorandumTypeDao;
      }
    }
  }

  /**
   * Uses the same lazy single-instance pattern, so one child DAO serves this database instance.
   */
  @Override
  public MemorandumChildDao memorandumChildDao() {
    if (_memorandumChildDao != null) {
      return _memorandumChildDao;
    } else {
      synchronized(this) {
        if(_memorandumChildDao == null) {
          _memorandumChildDao = new MemorandumChildDao_Impl(this);
        }
        return _memorandumChildDao;
      }
    }
  }
}
