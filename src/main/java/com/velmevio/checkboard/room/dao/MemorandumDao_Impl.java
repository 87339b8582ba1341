/*
 * Maps MemorandumTable objects to and from rows of the MemorandumTable SQLite table through Room,
 * with one method per MemorandumDao operation. Writes use three helpers built once in the
 * constructor: an INSERT OR REPLACE adapter that binds all 22 columns, a DELETE adapter keyed on
 * symbol, and a reusable DELETE-by-typeSymbol statement. Each write runs in its own transaction on
 * the shared RoomDatabase. Reads take a pooled RoomSQLiteQuery, bind parameters by 1-based
 * position, and copy each cursor row column by column into a new MemorandumTable. The cursor is
 * closed and the query released in finally blocks, so both are freed even when mapping throws.
 */
package com.velmevio.checkboard.room.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.velmevio.checkboard.room.MemorandumTable;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements MemorandumDao over a single RoomDatabase. The unchecked warnings come from holding
 * the adapters in raw-typed fields while their anonymous subclasses are typed to MemorandumTable.
 * All fields are final and set in the constructor.
 */
@SuppressWarnings("unchecked")
public final class MemorandumDao_Impl implements MemorandumDao {
  /**
   * Database that every operation runs against. It provides transactions for the writes and
   * query() for the reads, and all three write helpers are built on it.
   */
  private final RoomDatabase __db;

  /**
   * Built once and reused by insert(). Because the field is raw-typed, only the anonymous subclass
   * assigned in the constructor ties it to MemorandumTable.
   */
  private final EntityInsertionAdapter __insertionAdapterOfMemorandumTable;

  /**
   * Used only by delete(). It binds the entity's symbol and removes the matching row.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfMemorandumTable;

  /**
   * Holds the DELETE-by-typeSymbol statement that deleteMemorandum acquires, binds and releases on
   * every call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteMemorandum;

  /**
   * Creates the three write helpers against the given database. Each helper defines its SQL in
   * createQuery, which it reads when it prepares its statement.
   */
  public MemorandumDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The insertion adapter writes one entity per insert call and fills the 22 placeholders from
    // the getters listed in bind.
    this.__insertionAdapterOfMemorandumTable = new EntityInsertionAdapter<MemorandumTable>(__db) {
      @Override
      public String createQuery() {
        // The column list, the count of ? marks and the bind indices in bind() must stay in step:
        // the nth name receives the value bound at index n. Adding a column therefore means adding
        // a name, a ? and a bind call. OR REPLACE means that if the new row clashes with an
        // existing row on a uniqueness constraint, SQLite deletes the existing row and inserts
        // this one instead of failing, so the same call also serves as an update.
        return "INSERT OR REPLACE INTO `MemorandumTable`(`symbol`,`typeSymbol`,`title`,`img`,`sort`,`createTime`,`updateTime`,`deleteTime`,`status`,`type`,`backgroundColor`,`foregroundColor`,`ready1`,`ready2`,`ready3`,`ready4`,`ready5`,`ready6`,`ready7`,`ready8`,`ready9`,`ready10`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MemorandumTable value) {
        // symbol takes placeholder 1, matching the first name in the column list; title goes to 3
        // and img to 4 in the same way.
        if (value.getSymbol() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSymbol());
        }
        if (value.getTypeSymbol() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTypeSymbol());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getImg() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getImg());
        }
        // sort, at position 5, is bound with bindLong straight from its getter with no null
        // branch, and so are status and type below.
        stmt.bindLong(5, value.getSort());
        if (value.getCreateTime() == null) {
          stmt.bindNull(6);
        } else {
          // createTime, updateTime and deleteTime are stored as text at positions 6, 7 and 8, each
          // with its own null check.
          stmt.bindString(6, value.getCreateTime());
        }
        if (value.getUpdateTime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUpdateTime());
        }
        if (value.getDeleteTime() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDeleteTime());
        }
        // status and type take positions 9 and 10, between deleteTime at 8 and backgroundColor at
        // 11.
        stmt.bindLong(9, value.getStatus());
        stmt.bindLong(10, value.getType());
        if (value.getBackgroundColor() == null) {
          stmt.bindNull(11);
        } else {
          // The two colour values are stored as text at positions 11 and 12, just like the other
          // string columns.
          stmt.bindString(11, value.getBackgroundColor());
        }
        if (value.getForegroundColor() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getForegroundColor());
        }
        // ready1 through ready10 take positions 13 to 22 in order, so readyN is bound at index N +
        // 12; for example, ready4 goes to 16 and ready9 to 21.
        if (value.getReady1() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getReady1());
        }
        if (value.getReady2() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getReady2());
        }
        if (value.getReady3() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getReady3());
        }
        if (value.getReady4() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getReady4());
        }
        if (value.getReady5() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getReady5());
        }
        if (value.getReady6() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getReady6());
        }
        if (value.getReady7() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getReady7());
        }
        if (value.getReady8() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getReady8());
        }
        if (value.getReady9() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getReady9());
        }
        // ready10, at index 22, fills the last of the 22 placeholders in the VALUES clause.
        if (value.getReady10() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getReady10());
        }
      }
    };
    // The deletion adapter's handle() binds the passed entity and runs this DELETE. Rows are
    // matched by symbol only, so every other field of the entity is ignored.
    this.__deletionAdapterOfMemorandumTable = new EntityDeletionOrUpdateAdapter<MemorandumTable>(__db) {
      @Override
      public String createQuery() {
        // Because matching uses symbol = ?, an entity with a null symbol binds NULL. NULL = NULL
        // is not true in SQL, so such a call deletes no row.
        return "DELETE FROM `MemorandumTable` WHERE `symbol` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MemorandumTable value) {
        // The statement has only one placeholder, so the symbol is the only value bound.
        if (value.getSymbol() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSymbol());
        }
      }
    };
    // One statement shared across deleteMemorandum calls. acquire hands out the compiled DELETE,
    // and release returns it so the next call can take it again.
    this.__preparedStmtOfDeleteMemorandum = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Every row whose typeSymbol equals the bound value is removed, so a single call can
        // delete many rows.
        final String _query = "DELETE FROM MemorandumTable WHERE typeSymbol = ?";
        return _query;
      }
    };
  }

  /**
   * Writes one entity inside a transaction. setTransactionSuccessful is reached only if the
   * adapter returns normally; if it throws, endTransaction rolls back and the table is left
   * unchanged.
   */
  @Override
  public void insert(MemorandumTable memorandumTable) {
    __db.beginTransaction();
    try {
      // Runs INSERT OR REPLACE for this entity. A row that clashes with an existing row on a
      // uniqueness constraint replaces that row rather than raising an error.
      __insertionAdapterOfMemorandumTable.insert(memorandumTable);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction sits in finally, so the transaction is closed whether or not the insert
      // threw. It commits only when the transaction was marked successful above.
      __db.endTransaction();
    }
  }

  /**
   * Deletes the row whose symbol equals the given entity's symbol. It uses the same
   * commit-or-roll-back pattern as insert, so a failure inside handle leaves the table as it was.
   */
  @Override
  public void delete(MemorandumTable memorandumTable) {
    __db.beginTransaction();
    try {
      // handle binds the entity's symbol and executes the DELETE. If no row matches, the statement
      // changes nothing and the transaction still commits.
      __deletionAdapterOfMemorandumTable.handle(memorandumTable);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes every row of one typeSymbol and returns the number of rows deleted, as reported by
   * executeUpdateDelete. For example, with four rows of typeSymbol "a" the first call returns 4
   * and a second call returns 0.
   */
  @Override
  public int deleteMemorandum(String typeSymbol) {
    // The statement is acquired before binding and released only in the finally block after the
    // transaction ends. It therefore goes back to the shared holder even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMemorandum.acquire();
    int _argIndex = 1;
    // A null argument binds NULL, which matches no row under SQL equality, so the call deletes
    // nothing and returns 0.
    if (typeSymbol == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, typeSymbol);
    }
    // Only execution runs inside the transaction; the argument was bound before the transaction
    // began.
    __db.beginTransaction();
    try {
      // The count is captured before the transaction is marked successful. The return inside try
      // still passes through finally, so the commit and the release happen before the caller sees
      // the value.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Release follows endTransaction, so the statement is handed back only after its work has
      // been committed or rolled back, and the next acquire can reuse it.
      __preparedStmtOfDeleteMemorandum.release(_stmt);
    }
  }

  /**
   * Returns at most the first ten rows of one typeSymbol, highest sort first. LIMIT 0, 10 is
   * SQLite's offset-then-count form: skip none, take ten. For example, with 25 rows whose sort
   * values run from 1 to 25, the list holds sort 25 down to 16. With fewer than ten rows it holds
   * them all, and with none it is an empty list rather than null.
   */
  @Override
  public List<MemorandumTable> getTypeMemorandums(String typeSymbol) {
    final String _sql = "SELECT * FROM MemorandumTable WHERE typeSymbol = ? ORDER BY sort DESC limit 0, 10";
    // acquire takes a pooled query object declared for one argument, matching the single ? in the
    // SQL. The finally block releases it back to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null typeSymbol binds NULL, which equals nothing under SQL comparison, so the method then
    // returns an empty list.
    if (typeSymbol == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, typeSymbol);
    }
    // query runs the statement on the database and returns a cursor that this method owns and
    // closes in finally.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow throws
      // IllegalArgumentException if the result set lacks a column, so the table and these names
      // must keep the same column names.
      final int _cursorIndexOfSymbol = _cursor.getColumnIndexOrThrow("symbol");
      final int _cursorIndexOfTypeSymbol = _cursor.getColumnIndexOrThrow("typeSymbol");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfImg = _cursor.getColumnIndexOrThrow("img");
      final int _cursorIndexOfSort = _cursor.getColumnIndexOrThrow("sort");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
      final int _cursorIndexOfDeleteTime = _cursor.getColumnIndexOrThrow("deleteTime");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfBackgroundColor = _cursor.getColumnIndexOrThrow("backgroundColor");
      final int _cursorIndexOfForegroundColor = _cursor.getColumnIndexOrThrow("foregroundColor");
      // The ten ready columns are located by name like the others, so their physical order in the
      // table does not matter to this mapping.
      final int _cursorIndexOfReady1 = _cursor.getColumnIndexOrThrow("ready1");
      final int _cursorIndexOfReady2 = _cursor.getColumnIndexOrThrow("ready2");
      final int _cursorIndexOfReady3 = _cursor.getColumnIndexOrThrow("ready3");
      final int _cursorIndexOfReady4 = _cursor.getColumnIndexOrThrow("ready4");
      final int _cursorIndexOfReady5 = _cursor.getColumnIndexOrThrow("ready5");
      final int _cursorIndexOfReady6 = _cursor.getColumnIndexOrThrow("ready6");
      final int _cursorIndexOfReady7 = _cursor.getColumnIndexOrThrow("ready7");
      final int _cursorIndexOfReady8 = _cursor.getColumnIndexOrThrow("ready8");
      final int _cursorIndexOfReady9 = _cursor.getColumnIndexOrThrow("ready9");
      final int _cursorIndexOfReady10 = _cursor.getColumnIndexOrThrow("ready10");
      // getCount sizes the list to the number of returned rows, so the list does not grow while it
      // fills.
      final List<MemorandumTable> _result = new ArrayList<MemorandumTable>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row once and returns
      // false after the last. An empty result skips the loop entirely.
      while(_cursor.moveToNext()) {
        final MemorandumTable _item;
        // A new entity is created for every row, and each column is copied in through its setter.
        _item = new MemorandumTable();
        final String _tmpSymbol;
        _tmpSymbol = _cursor.getString(_cursorIndexOfSymbol);
        _item.setSymbol(_tmpSymbol);
        final String _tmpTypeSymbol;
        _tmpTypeSymbol = _cursor.getString(_cursorIndexOfTypeSymbol);
        _item.setTypeSymbol(_tmpTypeSymbol);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final String _tmpImg;
        _tmpImg = _cursor.getString(_cursorIndexOfImg);
        _item.setImg(_tmpImg);
        final int _tmpSort;
        // sort, status and type are read with getInt, matching the integer binding used on insert;
        // all other columns are read with getString.
        _tmpSort = _cursor.getInt(_cursorIndexOfSort);
        _item.setSort(_tmpSort);
        final String _tmpCreateTime;
        _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        final String _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
        _item.setUpdateTime(_tmpUpdateTime);
        final String _tmpDeleteTime;
        _tmpDeleteTime = _cursor.getString(_cursorIndexOfDeleteTime);
        _item.setDeleteTime(_tmpDeleteTime);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmpBackgroundColor;
        _tmpBackgroundColor = _cursor.getString(_cursorIndexOfBackgroundColor);
        _item.setBackgroundColor(_tmpBackgroundColor);
        final String _tmpForegroundColor;
        _tmpForegroundColor = _cursor.getString(_cursorIndexOfForegroundColor);
        _item.setForegroundColor(_tmpForegroundColor);
        final String _tmpReady1;
        _tmpReady1 = _cursor.getString(_cursorIndexOfReady1);
        _item.setReady1(_tmpReady1);
        final String _tmpReady2;
        _tmpReady2 = _cursor.getString(_cursorIndexOfReady2);
        _item.setReady2(_tmpReady2);
        final String _tmpReady3;
        _tmpReady3 = _cursor.getString(_cursorIndexOfReady3);
        _item.setReady3(_tmpReady3);
        final String _tmpReady4;
        _tmpReady4 = _cursor.getString(_cursorIndexOfReady4);
        _item.setReady4(_tmpReady4);
        final String _tmpReady5;
        _tmpReady5 = _cursor.getString(_cursorIndexOfReady5);
        _item.setReady5(_tmpReady5);
        final String _tmpReady6;
        _tmpReady6 = _cursor.getString(_cursorIndexOfReady6);
        _item.setReady6(_tmpReady6);
        final String _tmpReady7;
        _tmpReady7 = _cursor.getString(_cursorIndexOfReady7);
        _item.setReady7(_tmpReady7);
        final String _tmpReady8;
        _tmpReady8 = _cursor.getString(_cursorIndexOfReady8);
        _item.setReady8(_tmpReady8);
        final String _tmpReady9;
        _tmpReady9 = _cursor.getString(_cursorIndexOfReady9);
        _item.setReady9(_tmpReady9);
        final String _tmpReady10;
        _tmpReady10 = _cursor.getString(_cursorIndexOfReady10);
        _item.setReady10(_tmpReady10);
        // Items are added in cursor order, so the list keeps the ORDER BY sort DESC ranking.
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and then the pooled query is released, and both steps run even if a
      // getter or setter above throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the single row of a typeSymbol with the highest sort, or null when the type has no
   * rows. LIMIT 0, 1 keeps only the top row after ordering; for example, rows with sort 3, 9 and 5
   * yield the row with sort 9. When two rows share the top sort value, SQLite decides which one
   * comes first.
   */
  @Override
  public MemorandumTable getFirstTypeMemorandum(String typeSymbol) {
    // Apart from the LIMIT, the SQL is identical to the ten-row query above, so both methods rank
    // rows the same way.
    final String _sql = "SELECT * FROM MemorandumTable WHERE typeSymbol = ? ORDER BY sort DESC limit 0, 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (typeSymbol == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, typeSymbol);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfSymbol = _cursor.getColumnIndexOrThrow("symbol");
      final int _cursorIndexOfTypeSymbol = _cursor.getColumnIndexOrThrow("typeSymbol");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfImg = _cursor.getColumnIndexOrThrow("img");
      final int _cursorIndexOfSort = _cursor.getColumnIndexOrThrow("sort");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
      final int _cursorIndexOfDeleteTime = _cursor.getColumnIndexOrThrow("deleteTime");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfBackgroundColor = _cursor.getColumnIndexOrThrow("backgroundColor");
      final int _cursorIndexOfForegroundColor = _cursor.getColumnIndexOrThrow("foregroundColor");
      final int _cursorIndexOfReady1 = _cursor.getColumnIndexOrThrow("ready1");
      final int _cursorIndexOfReady2 = _cursor.getColumnIndexOrThrow("ready2");
      final int _cursorIndexOfReady3 = _cursor.getColumnIndexOrThrow("ready3");
      final int _cursorIndexOfReady4 = _cursor.getColumnIndexOrThrow("ready4");
      final int _cursorIndexOfReady5 = _cursor.getColumnIndexOrThrow("ready5");
      final int _cursorIndexOfReady6 = _cursor.getColumnIndexOrThrow("ready6");
      final int _cursorIndexOfReady7 = _cursor.getColumnIndexOrThrow("ready7");
      final int _cursorIndexOfReady8 = _cursor.getColumnIndexOrThrow("ready8");
      final int _cursorIndexOfReady9 = _cursor.getColumnIndexOrThrow("ready9");
      final int _cursorIndexOfReady10 = _cursor.getColumnIndexOrThrow("ready10");
      final MemorandumTable _result;
      // moveToFirst returns false on an empty result. That sends control to the null branch
      // instead of reading a row that does not exist.
      if(_cursor.moveToFirst()) {
        _result = new MemorandumTable();
        final String _tmpSymbol;
        _tmpSymbol = _cursor.getString(_cursorIndexOfSymbol);
        _result.setSymbol(_tmpSymbol);
        final String _tmpTypeSymbol;
        _tmpTypeSymbol = _cursor.getString(_cursorIndexOfTypeSymbol);
        _result.setTypeSymbol(_tmpTypeSymbol);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _result.setTitle(_tmpTitle);
        final String _tmpImg;
        _tmpImg = _cursor.getString(_cursorIndexOfImg);
        _result.setImg(_tmpImg);
        final int _tmpSort;
        // sort comes back as an int through getInt, the same type the setter receives in every
        // read method here.
        _tmpSort = _cursor.getInt(_cursorIndexOfSort);
        _result.setSort(_tmpSort);
        final String _tmpCreateTime;
        _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        _result.setCreateTime(_tmpCreateTime);
        final String _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
        _result.setUpdateTime(_tmpUpdateTime);
        final String _tmpDeleteTime;
        _tmpDeleteTime = _cursor.getString(_cursorIndexOfDeleteTime);
        _result.setDeleteTime(_tmpDeleteTime);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _result.setType(_tmpType);
        final String _tmpBackgroundColor;
        _tmpBackgroundColor = _cursor.getString(_cursorIndexOfBackgroundColor);
        _result.setBackgroundColor(_tmpBackgroundColor);
        final String _tmpForegroundColor;
        _tmpForegroundColor = _cursor.getString(_cursorIndexOfForegroundColor);
        _result.setForegroundColor(_tmpForegroundColor);
        final String _tmpReady1;
        _tmpReady1 = _cursor.getString(_cursorIndexOfReady1);
        _result.setReady1(_tmpReady1);
        final String _tmpReady2;
        _tmpReady2 = _cursor.getString(_cursorIndexOfReady2);
        _result.setReady2(_tmpReady2);
        final String _tmpReady3;
        _tmpReady3 = _cursor.getString(_cursorIndexOfReady3);
        _result.setReady3(_tmpReady3);
        final String _tmpReady4;
        _tmpReady4 = _cursor.getString(_cursorIndexOfReady4);
        _result.setReady4(_tmpReady4);
        final String _tmpReady5;
        _tmpReady5 = _cursor.getString(_cursorIndexOfReady5);
        _result.setReady5(_tmpReady5);
        final String _tmpReady6;
        _tmpReady6 = _cursor.getString(_cursorIndexOfReady6);
        _result.setReady6(_tmpReady6);
        final String _tmpReady7;
        _tmpReady7 = _cursor.getString(_cursorIndexOfReady7);
        _result.setReady7(_tmpReady7);
        final String _tmpReady8;
        _tmpReady8 = _cursor.getString(_cursorIndexOfReady8);
        _result.setReady8(_tmpReady8);
        final String _tmpReady9;
        _tmpReady9 = _cursor.getString(_cursorIndexOfReady9);
        _result.setReady9(_tmpReady9);
        final String _tmpReady10;
        _tmpReady10 = _cursor.getString(_cursorIndexOfReady10);
        _result.setReady10(_tmpReady10);
      } else {
        // null rather than an empty entity signals that nothing matched, so callers have to check
        // for it before using the result.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns rows of one typeSymbol, highest sort first, starting at offset 11 and taking up to
   * 10000 rows. Tracing 25 rows with sort 25 down to 1: offsets 0 to 10 hold sort 25 to 15 and are
   * skipped, so the list holds sort 14 down to 1, fourteen items. A type with eleven or fewer rows
   * yields an empty list.
   */
  @Override
  public List<MemorandumTable> getTypeAllMemorandums(String typeSymbol) {
    // In SQLite's LIMIT a, b form, a is the number of rows skipped and b is the most rows
    // returned.
    final String _sql = "SELECT * FROM MemorandumTable WHERE typeSymbol = ? ORDER BY sort DESC limit 11, 10000";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (typeSymbol == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, typeSymbol);
    }
    // The cursor covers only the rows after the offset, so getCount below sizes the list to that
    // slice, not to the whole type.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfSymbol = _cursor.getColumnIndexOrThrow("symbol");
      final int _cursorIndexOfTypeSymbol = _cursor.getColumnIndexOrThrow("typeSymbol");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfImg = _cursor.getColumnIndexOrThrow("img");
      final int _cursorIndexOfSort = _cursor.getColumnIndexOrThrow("sort");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
      final int _cursorIndexOfDeleteTime = _cursor.getColumnIndexOrThrow("deleteTime");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfBackgroundColor = _cursor.getColumnIndexOrThrow("backgroundColor");
      final int _cursorIndexOfForegroundColor = _cursor.getColumnIndexOrThrow("foregroundColor");
      final int _cursorIndexOfReady1 = _cursor.getColumnIndexOrThrow("ready1");
      final int _cursorIndexOfReady2 = _cursor.getColumnIndexOrThrow("ready2");
      final int _cursorIndexOfReady3 = _cursor.getColumnIndexOrThrow("ready3");
      final int _cursorIndexOfReady4 = _cursor.getColumnIndexOrThrow("ready4");
      final int _cursorIndexOfReady5 = _cursor.getColumnIndexOrThrow("ready5");
      final int _cursorIndexOfReady6 = _cursor.getColumnIndexOrThrow("ready6");
      final int _cursorIndexOfReady7 = _cursor.getColumnIndexOrThrow("ready7");
      final int _cursorIndexOfReady8 = _cursor.getColumnIndexOrThrow("ready8");
      final int _cursorIndexOfReady9 = _cursor.getColumnIndexOrThrow("ready9");
      final int _cursorIndexOfReady10 = _cursor.getColumnIndexOrThrow("ready10");
      final List<MemorandumTable> _result = new ArrayList<MemorandumTable>(_cursor.getCount());
      // Each row goes through the same column-by-column copy as the other list queries; only the
      // SQL differs between them.
      while(_cursor.moveToNext()) {
        final MemorandumTable _item;
        _item = new MemorandumTable();
        final String _tmpSymbol;
        _tmpSymbol = _cursor.getString(_cursorIndexOfSymbol);
        _item.setSymbol(_tmpSymbol);
        final String _tmpTypeSymbol;
        _tmpTypeSymbol = _cursor.getString(_cursorIndexOfTypeSymbol);
        _item.setTypeSymbol(_tmpTypeSymbol);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final String _tmpImg;
        _tmpImg = _cursor.getString(_cursorIndexOfImg);
        _item.setImg(_tmpImg);
        final int _tmpSort;
        _tmpSort = _cursor.getInt(_cursorIndexOfSort);
        _item.setSort(_tmpSort);
        final String _tmpCreateTime;
        _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        final String _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
        _item.setUpdateTime(_tmpUpdateTime);
        final String _tmpDeleteTime;
        _tmpDeleteTime = _cursor.getString(_cursorIndexOfDeleteTime);
        _item.setDeleteTime(_tmpDeleteTime);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmpBackgroundColor;
        _tmpBackgroundColor = _cursor.getString(_cursorIndexOfBackgroundColor);
        _item.setBackgroundColor(_tmpBackgroundColor);
        final String _tmpForegroundColor;
        _tmpForegroundColor = _cursor.getString(_cursorIndexOfForegroundColor);
        _item.setForegroundColor(_tmpForegroundColor);
        final String _tmpReady1;
        _tmpReady1 = _cursor.getString(_cursorIndexOfReady1);
        _item.setReady1(_tmpReady1);
        final String _tmpReady2;
        _tmpReady2 = _cursor.getString(_cursorIndexOfReady2);
        _item.setReady2(_tmpReady2);
        final String _tmpReady3;
        _tmpReady3 = _cursor.getString(_cursorIndexOfReady3);
        _item.setReady3(_tmpReady3);
        final String _tmpReady4;
        _tmpReady4 = _cursor.getString(_cursorIndexOfReady4);
        _item.setReady4(_tmpReady4);
        final String _tmpReady5;
        _tmpReady5 = _cursor.getString(_cursorIndexOfReady5);
        _item.setReady5(_tmpReady5);
        final String _tmpReady6;
        _tmpReady6 = _cursor.getString(_cursorIndexOfReady6);
        _item.setReady6(_tmpReady6);
        final String _tmpReady7;
        _tmpReady7 = _cursor.getString(_cursorIndexOfReady7);
        _item.setReady7(_tmpReady7);
        final String _tmpReady8;
        _tmpReady8 = _cursor.getString(_cursorIndexOfReady8);
        _item.setReady8(_tmpReady8);
        final String _tmpReady9;
        _tmpReady9 = _cursor.getString(_cursorIndexOfReady9);
        _item.setReady9(_tmpReady9);
        final String _tmpReady10;
        _tmpReady10 = _cursor.getString(_cursorIndexOfReady10);
        _item.setReady10(_tmpReady10);
        _result.add(_item);
      }
      // The list is created before the loop, so it is never null; it is empty when the offset
      // passes the last matching row.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every row of one typeSymbol with no limit, highest sort first. Rows with equal sort
   * come back in whatever order SQLite produces, and a type with no rows gives an empty list.
   */
  @Override
  public List<MemorandumTable> getAllMemorandums(String typeSymbol) {
    // Without a LIMIT clause the result is bounded only by how many rows of the type exist.
    final String _sql = "SELECT * FROM MemorandumTable WHERE typeSymbol = ? ORDER BY sort DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (typeSymbol == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, typeSymbol);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfSymbol = _cursor.getColumnIndexOrThrow("symbol");
      final int _cursorIndexOfTypeSymbol = _cursor.getColumnIndexOrThrow("typeSymbol");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfImg = _cursor.getColumnIndexOrThrow("img");
      final int _cursorIndexOfSort = _cursor.getColumnIndexOrThrow("sort");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
      final int _cursorIndexOfDeleteTime = _cursor.getColumnIndexOrThrow("deleteTime");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfBackgroundColor = _cursor.getColumnIndexOrThrow("backgroundColor");
      final int _cursorIndexOfForegroundColor = _cursor.getColumnIndexOrThrow("foregroundColor");
      final int _cursorIndexOfReady1 = _cursor.getColumnIndexOrThrow("ready1");
      final int _cursorIndexOfReady2 = _cursor.getColumnIndexOrThrow("ready2");
      final int _cursorIndexOfReady3 = _cursor.getColumnIndexOrThrow("ready3");
      final int _cursorIndexOfReady4 = _cursor.getColumnIndexOrThrow("ready4");
      final int _cursorIndexOfReady5 = _cursor.getColumnIndexOrThrow("ready5");
      final int _cursorIndexOfReady6 = _cursor.getColumnIndexOrThrow("ready6");
      final int _cursorIndexOfReady7 = _cursor.getColumnIndexOrThrow("ready7");
      final int _cursorIndexOfReady8 = _cursor.getColumnIndexOrThrow("ready8");
      final int _cursorIndexOfReady9 = _cursor.getColumnIndexOrThrow("ready9");
      final int _cursorIndexOfReady10 = _cursor.getColumnIndexOrThrow("ready10");
      final List<MemorandumTable> _result = new ArrayList<MemorandumTable>(_cursor.getCount());
      // Each iteration fills one MemorandumTable from the current row before moving on, so no row
      // is read twice.
      while(_cursor.moveToNext()) {
        final MemorandumTable _item;
        _item = new MemorandumTable();
        final String _tmpSymbol;
        _tmpSymbol = _cursor.getString(_cursorIndexOfSymbol);
        _item.setSymbol(_tmpSymbol);
        final String _tmpTypeSymbol;
        _tmpTypeSymbol = _cursor.getString(_cursorIndexOfTypeSymbol);
        _item.setTypeSymbol(_tmpTypeSymbol);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final String _tmpImg;
        _tmpImg = _cursor.getString(_cursorIndexOfImg);
        _item.setImg(_tmpImg);
        final int _tmpSort;
        _tmpSort = _cursor.getInt(_cursorIndexOfSort);
        _item.setSort(_tmpSort);
        final String _tmpCreateTime;
        _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        final String _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
        _item.setUpdateTime(_tmpUpdateTime);
        final String _tmpDeleteTime;
        _tmpDeleteTime = _cursor.getString(_cursorIndexOfDeleteTime);
        _item.setDeleteTime(_tmpDeleteTime);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmpBackgroundColor;
        _tmpBackgroundColor = _cursor.getString(_cursorIndexOfBackgroundColor);
        _item.setBackgroundColor(_tmpBackgroundColor);
        final String _tmpForegroundColor;
        _tmpForegroundColor = _cursor.getString(_cursorIndexOfForegroundColor);
        _item.setForegroundColor(_tmpForegroundColor);
        final String _tmpReady1;
        _tmpReady1 = _cursor.getString(_cursorIndexOfReady1);
        _item.setReady1(_tmpReady1);
        final String _tmpReady2;
        _tmpReady2 = _cursor.getString(_cursorIndexOfReady2);
        _item.setReady2(_tmpReady2);
        final String _tmpReady3;
        _tmpReady3 = _cursor.getString(_cursorIndexOfReady3);
        _item.setReady3(_tmpReady3);
        final String _tmpReady4;
        _tmpReady4 = _cursor.getString(_cursorIndexOfReady4);
        _item.setReady4(_tmpReady4);
        final String _tmpReady5;
        _tmpReady5 = _cursor.getString(_cursorIndexOfReady5);
        _item.setReady5(_tmpReady5);
        final String _tmpReady6;
        _tmpReady6 = _cursor.getString(_cursorIndexOfReady6);
        _item.setReady6(_tmpReady6);
        final String _tmpReady7;
        _tmpReady7 = _cursor.getString(_cursorIndexOfReady7);
        _item.setReady7(_tmpReady7);
        final String _tmpReady8;
        _tmpReady8 = _cursor.getString(_cursorIndexOfReady8);
        _item.setReady8(_tmpReady8);
        final String _tmpReady9;
        _tmpReady9 = _cursor.getString(_cursorIndexOfReady9);
        _item.setReady9(_tmpReady9);
        final String _tmpReady10;
        _tmpReady10 = _cursor.getString(_cursorIndexOfReady10);
        _item.setReady10(_tmpReady10);
        _result.add(_item);
      }
      // The returned list keeps the cursor's descending sort order.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up one row matching both typeSymbol and symbol. If several rows match, ORDER BY sort
   * DESC puts the highest sort first; only that row is mapped and the rest are ignored. Returns
   * null when nothing matches, including when either argument is null, because SQL equality with
   * NULL is never true.
   */
  @Override
  public MemorandumTable getMemorandum(String typeSymbol, String symbol) {
    final String _sql = "SELECT * FROM MemorandumTable WHERE typeSymbol = ? and symbol = ? ORDER BY sort DESC";
    // Two arguments are declared to match the two placeholders, which are bound in order:
    // typeSymbol at 1 and symbol at 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (typeSymbol == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, typeSymbol);
    }
    // _argIndex is set to 2 explicitly. Swapping the two bind blocks would put symbol into the
    // typeSymbol slot and the query would look for the wrong row.
    _argIndex = 2;
    if (symbol == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, symbol);
    }
    // The query runs outside any transaction, like every read method in this class.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfSymbol = _cursor.getColumnIndexOrThrow("symbol");
      final int _cursorIndexOfTypeSymbol = _cursor.getColumnIndexOrThrow("typeSymbol");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfImg = _cursor.getColumnIndexOrThrow("img");
      final int _cursorIndexOfSort = _cursor.getColumnIndexOrThrow("sort");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
      final int _cursorIndexOfDeleteTime = _cursor.getColumnIndexOrThrow("deleteTime");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfBackgroundColor = _cursor.getColumnIndexOrThrow("backgroundColor");
      final int _cursorIndexOfForegroundColor = _cursor.getColumnIndexOrThrow("foregroundColor");
      final int _cursorIndexOfReady1 = _cursor.getColumnIndexOrThrow("ready1");
      final int _cursorIndexOfReady2 = _cursor.getColumnIndexOrThrow("ready2");
      final int _cursorIndexOfReady3 = _cursor.getColumnIndexOrThrow("ready3");
      final int _cursorIndexOfReady4 = _cursor.getColumnIndexOrThrow("ready4");
      final int _cursorIndexOfReady5 = _cursor.getColumnIndexOrThrow("ready5");
      final int _cursorIndexOfReady6 = _cursor.getColumnIndexOrThrow("ready6");
      final int _cursorIndexOfReady7 = _cursor.getColumnIndexOrThrow("ready7");
      final int _cursorIndexOfReady8 = _cursor.getColumnIndexOrThrow("ready8");
      final int _cursorIndexOfReady9 = _cursor.getColumnIndexOrThrow("ready9");
      final int _cursorIndexOfReady10 = _cursor.getColumnIndexOrThrow("ready10");
      final MemorandumTable _result;
      // Only the first cursor row is read; moveToFirst returning false means no row matched.
      if(_cursor.moveToFirst()) {
        _result = new MemorandumTable();
        final String _tmpSymbol;
        _tmpSymbol = _cursor.getString(_cursorIndexOfSymbol);
        _result.setSymbol(_tmpSymbol);
        final String _tmpTypeSymbol;
        _tmpTypeSymbol = _cursor.getString(_cursorIndexOfTypeSymbol);
        _result.setTypeSymbol(_tmpTypeSymbol);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _result.setTitle(_tmpTitle);
        final String _tmpImg;
        _tmpImg = _cursor.getString(_cursorIndexOfImg);
        _result.setImg(_tmpImg);
        final int _tmpSort;
        _tmpSort = _cursor.getInt(_cursorIndexOfSort);
        _result.setSort(_tmpSort);
        final String _tmpCreateTime;
        _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        _result.setCreateTime(_tmpCreateTime);
        final String _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
        _result.setUpdateTime(_tmpUpdateTime);
        final String _tmpDeleteTime;
        _tmpDeleteTime = _cursor.getString(_cursorIndexOfDeleteTime);
        _result.setDeleteTime(_tmpDeleteTime);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _result.setType(_tmpType);
        final String _tmpBackgroundColor;
        _tmpBackgroundColor = _cursor.getString(_cursorIndexOfBackgroundColor);
        _result.setBackgroundColor(_tmpBackgroundColor);
        final String _tmpForegroundColor;
        _tmpForegroundColor = _cursor.getString(_cursorIndexOfForegroundColor);
        _result.setForegroundColor(_tmpForegroundColor);
        final String _tmpReady1;
        _tmpReady1 = _cursor.getString(_cursorIndexOfReady1);
        _result.setReady1(_tmpReady1);
        final String _tmpReady2;
        _tmpReady2 = _cursor.getString(_cursorIndexOfReady2);
        _result.setReady2(_tmpReady2);
        final String _tmpReady3;
        _tmpReady3 = _cursor.getString(_cursorIndexOfReady3);
        _result.setReady3(_tmpReady3);
        final String _tmpReady4;
        _tmpReady4 = _cursor.getString(_cursorIndexOfReady4);
        _result.setReady4(_tmpReady4);
        final String _tmpReady5;
        _tmpReady5 = _cursor.getString(_cursorIndexOfReady5);
        _result.setReady5(_tmpReady5);
        final String _tmpReady6;
        _tmpReady6 = _cursor.getString(_cursorIndexOfReady6);
        _result.setReady6(_tmpReady6);
        final String _tmpReady7;
        _tmpReady7 = _cursor.getString(_cursorIndexOfReady7);
        _result.setReady7(_tmpReady7);
        final String _tmpReady8;
        _tmpReady8 = _cursor.getString(_cursorIndexOfReady8);
        _result.setReady8(_tmpReady8);
        final String _tmpReady9;
        _tmpReady9 = _cursor.getString(_cursorIndexOfReady9);
        _result.setReady9(_tmpReady9);
        final String _tmpReady10;
        _tmpReady10 = _cursor.getString(_cursorIndexOfReady10);
        _result.setReady10(_tmpReady10);
      } else {
        // null tells the caller that no row had this typeSymbol and symbol pair.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Finds a row by symbol alone, across all typeSymbols. If more than one row shares the symbol,
   * the one with the highest sort is returned; a null or unmatched symbol gives null.
   */
  @Override
  public MemorandumTable getMemorandum(String symbol) {
    final String _sql = "SELECT * FROM MemorandumTable WHERE symbol = ? ORDER BY sort DESC";
    // One argument is declared for the single symbol placeholder, so no typeSymbol is bound here.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (symbol == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, symbol);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfSymbol = _cursor.getColumnIndexOrThrow("symbol");
      final int _cursorIndexOfTypeSymbol = _cursor.getColumnIndexOrThrow("typeSymbol");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfImg = _cursor.getColumnIndexOrThrow("img");
      final int _cursorIndexOfSort = _cursor.getColumnIndexOrThrow("sort");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
      final int _cursorIndexOfDeleteTime = _cursor.getColumnIndexOrThrow("deleteTime");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfBackgroundColor = _cursor.getColumnIndexOrThrow("backgroundColor");
      final int _cursorIndexOfForegroundColor = _cursor.getColumnIndexOrThrow("foregroundColor");
      final int _cursorIndexOfReady1 = _cursor.getColumnIndexOrThrow("ready1");
      final int _cursorIndexOfReady2 = _cursor.getColumnIndexOrThrow("ready2");
      final int _cursorIndexOfReady3 = _cursor.getColumnIndexOrThrow("ready3");
      final int _cursorIndexOfReady4 = _cursor.getColumnIndexOrThrow("ready4");
      final int _cursorIndexOfReady5 = _cursor.getColumnIndexOrThrow("ready5");
      final int _cursorIndexOfReady6 = _cursor.getColumnIndexOrThrow("ready6");
      final int _cursorIndexOfReady7 = _cursor.getColumnIndexOrThrow("ready7");
      final int _cursorIndexOfReady8 = _cursor.getColumnIndexOrThrow("ready8");
      final int _cursorIndexOfReady9 = _cursor.getColumnIndexOrThrow("ready9");
      final int _cursorIndexOfReady10 = _cursor.getColumnIndexOrThrow("ready10");
      final MemorandumTable _result;
      // As in the two-argument overload, only the first row after ordering is copied into the
      // result.
      if(_cursor.moveToFirst()) {
        _result = new MemorandumTable();
        final String _tmpSymbol;
        _tmpSymbol = _cursor.getString(_cursorIndexOfSymbol);
        _result.setSymbol(_tmpSymbol);
        final String _tmpTypeSymbol;
        _tmpTypeSymbol = _cursor.getString(_cursorIndexOfTypeSymbol);
        _result.setTypeSymbol(_tmpTypeSymbol);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _result.setTitle(_tmpTitle);
        final String _tmpImg;
        _tmpImg = _cursor.getString(_cursorIndexOfImg);
        _result.setImg(_tmpImg);
        final int _tmpSort;
        _tmpSort = _cursor.getInt(_cursorIndexOfSort);
        _result.setSort(_tmpSort);
        final String _tmpCreateTime;
        _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        _result.setCreateTime(_tmpCreateTime);
        final String _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
        _result.setUpdateTime(_tmpUpdateTime);
        final String _tmpDeleteTime;
        _tmpDeleteTime = _cursor.getString(_cursorIndexOfDeleteTime);
        _result.setDeleteTime(_tmpDeleteTime);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _result.setType(_tmpType);
        final String _tmpBackgroundColor;
        _tmpBackgroundColor = _cursor.getString(_cursorIndexOfBackgroundColor);
        _result.setBackgroundColor(_tmpBackgroundColor);
        final String _tmpForegroundColor;
        _tmpForegroundColor = _cursor.getString(_cursorIndexOfForegroundColor);
        _result.setForegroundColor(_tmpForegroundColor);
        final String _tmpReady1;
        _tmpReady1 = _cursor.getString(_cursorIndexOfReady1);
        _result.setReady1(_tmpReady1);
        final String _tmpReady2;
        _tmpReady2 = _cursor.getString(_cursorIndexOfReady2);
        _result.setReady2(_tmpReady2);
        final String _tmpReady3;
        _tmpReady3 = _cursor.getString(_cursorIndexOfReady3);
        _result.setReady3(_tmpReady3);
        final String _tmpReady4;
        _tmpReady4 = _cursor.getString(_cursorIndexOfReady4);
        _result.setReady4(_tmpReady4);
        final String _tmpReady5;
        _tmpReady5 = _cursor.getString(_cursorIndexOfReady5);
        _result.setReady5(_tmpReady5);
        final String _tmpReady6;
        _tmpReady6 = _cursor.getString(_cursorIndexOfReady6);
        _result.setReady6(_tmpReady6);
        final String _tmpReady7;
        _tmpReady7 = _cursor.getString(_cursorIndexOfReady7);
        _result.setReady7(_tmpReady7);
        final String _tmpReady8;
        _tmpReady8 = _cursor.getString(_cursorIndexOfReady8);
        _result.setReady8(_tmpReady8);
        final String _tmpReady9;
        _tmpReady9 = _cursor.getString(_cursorIndexOfReady9);
        _result.setReady9(_tmpReady9);
        final String _tmpReady10;
        _tmpReady10 = _cursor.getString(_cursorIndexOfReady10);
        _result.setReady10(_tmpReady10);
      } else {
        // null marks the absence of a matching row, as in the two-argument overload.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the largest sort value in the whole table, regardless of typeSymbol. An aggregate
   * without GROUP BY yields one row, so the else branch returning 0 applies only if the cursor has
   * no row. On an empty table MAX yields one row holding NULL, and the value then comes from
   * getInt on that NULL column.
   */
  @Override
  public int getMemorandumMaxSort() {
    final String _sql = "SELECT MAX(sort) FROM MemorandumTable";
    // Zero arguments are declared because the SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        // The result has a single column, so it is read by position 0 rather than looked up by
        // name.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts the rows of one typeSymbol. count(*) returns one row even when nothing matches, which
   * gives 0; for example, three rows of type "b" return 3. A null argument matches no row, so the
   * result is 0.
   */
  @Override
  public int getMemorandumCount(String typeSymbol) {
    final String _sql = "SELECT count(*) FROM MemorandumTable WHERE typeSymbol = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (typeSymbol == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, typeSymbol);
    }
    // The cursor holds one row with one column, so no column lookup by name is needed.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        // The count sits in column 0 of the single result row.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads every row of the table, all typeSymbols together, into one list. The SQL has no WHERE,
   * LIMIT or ORDER BY, so each row appears once in an order SQLite does not promise; an empty
   * table gives an empty list.
   */
  @Override
  public List<MemorandumTable> getTypeSyncAllMemorandums() {
    final String _sql = "SELECT * FROM MemorandumTable";
    // Zero arguments are declared because the SQL has no placeholders, so nothing is bound before
    // the query runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfSymbol = _cursor.getColumnIndexOrThrow("symbol");
      final int _cursorIndexOfTypeSymbol = _cursor.getColumnIndexOrThrow("typeSymbol");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfImg = _cursor.getColumnIndexOrThrow("img");
      final int _cursorIndexOfSort = _cursor.getColumnIndexOrThrow("sort");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
      final int _cursorIndexOfDeleteTime = _cursor.getColumnIndexOrThrow("deleteTime");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfBackgroundColor = _cursor.getColumnIndexOrThrow("backgroundColor");
      final int _cursorIndexOfForegroundColor = _cursor.getColumnIndexOrThrow("foregroundColor");
      final int _cursorIndexOfReady1 = _cursor.getColumnIndexOrThrow("ready1");
      final int _cursorIndexOfReady2 = _cursor.getColumnIndexOrThrow("ready2");
      final int _cursorIndexOfReady3 = _cursor.getColumnIndexOrThrow("ready3");
      final int _cursorIndexOfReady4 = _cursor.getColumnIndexOrThrow("ready4");
      final int _cursorIndexOfReady5 = _cursor.getColumnIndexOrThrow("ready5");
      final int _cursorIndexOfReady6 = _cursor.getColumnIndexOrThrow("ready6");
      final int _cursorIndexOfReady7 = _cursor.getColumnIndexOrThrow("ready7");
      final int _cursorIndexOfReady8 = _cursor.getColumnIndexOrThrow("ready8");
      final int _cursorIndexOfReady9 = _cursor.getColumnIndexOrThrow("ready9");
      final int _cursorIndexOfReady10 = _cursor.getColumnIndexOrThrow("ready10");
      // Because the whole table is read in one query, the list size equals the table's row count
      // when the query runs.
      final List<MemorandumTable> _result = new ArrayList<MemorandumTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MemorandumTable _item;
        _item = new MemorandumTable();
        final String _tmpSymbol;
        _tmpSymbol = _cursor.getString(_cursorIndexOfSymbol);
        _item.setSymbol(_tmpSymbol);
        final String _tmpTypeSymbol;
        _tmpTypeSymbol = _cursor.getString(_cursorIndexOfTypeSymbol);
        _item.setTypeSymbol(_tmpTypeSymbol);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final String _tmpImg;
        _tmpImg = _cursor.getString(_cursorIndexOfImg);
        _item.setImg(_tmpImg);
        final int _tmpSort;
        _tmpSort = _cursor.getInt(_cursorIndexOfSort);
        _item.setSort(_tmpSort);
        final String _tmpCreateTime;
        _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        final String _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
        _item.setUpdateTime(_tmpUpdateTime);
        final String _tmpDeleteTime;
        _tmpDeleteTime = _cursor.getString(_cursorIndexOfDeleteTime);
        _item.setDeleteTime(_tmpDeleteTime);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmpBackgroundColor;
        _tmpBackgroundColor = _cursor.getString(_cursorIndexOfBackgroundColor);
        _item.setBackgroundColor(_tmpBackgroundColor);
        final String _tmpForegroundColor;
        _tmpForegroundColor = _cursor.getString(_cursorIndexOfForegroundColor);
        _item.setForegroundColor(_tmpForegroundColor);
        final String _tmpReady1;
        _tmpReady1 = _cursor.getString(_cursorIndexOfReady1);
        _item.setReady1(_tmpReady1);
        final String _tmpReady2;
        _tmpReady2 = _cursor.getString(_cursorIndexOfReady2);
        _item.setReady2(_tmpReady2);
        final String _tmpReady3;
        _tmpReady3 = _cursor.getString(_cursorIndexOfReady3);
        _item.setReady3(_tmpReady3);
        final String _tmpReady4;
        _tmpReady4 = _cursor.getString(_cursorIndexOfReady4);
        _item.setReady4(_tmpReady4);
        final String _tmpReady5;
        _tmpReady5 = _cursor.getString(_cursorIndexOfReady5);
        _item.setReady5(_tmpReady5);
        final String _tmpReady6;
        _tmpReady6 = _cursor.getString(_cursorIndexOfReady6);
        _item.setReady6(_tmpReady6);
        final String _tmpReady7;
        _tmpReady7 = _cursor.getString(_cursorIndexOfReady7);
        _item.setReady7(_tmpReady7);
        final String _tmpReady8;
        _tmpReady8 = _cursor.getString(_cursorIndexOfReady8);
        _item.setReady8(_tmpReady8);
        final String _tmpReady9;
        _tmpReady9 = _cursor.getString(_cursorIndexOfReady9);
        _item.setReady9(_tmpReady9);
        final String _tmpReady10;
        _tmpReady10 = _cursor.getString(_cursorIndexOfReady10);
        _item.setReady10(_tmpReady10);
        // Every row maps to one item here, with no filtering or deduplication on symbol or
        // typeSymbol.
        _result.add(_item);
      }
      return _result;
    } finally {
      // The finally block closes the cursor and releases the query even if building the list fails
      // partway.
      _cursor.close();
      _statement.release();
    }
  }
}
