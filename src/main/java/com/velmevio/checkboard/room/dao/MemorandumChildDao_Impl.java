/*
 * Stores and reads MemorandumChildTable rows through one RoomDatabase: it inserts or replaces a
 * row, deletes the row matching a titleSymbol and symbol pair, and reads rows either as an
 * observable LiveData list filtered by titleSymbol or as a one-time list of the whole table. The
 * constructor builds the insertion adapter and the shared delete statement once, and every call
 * reuses them. Writes run inside a transaction that is ended in a finally block, so a write that
 * throws is rolled back. The LiveData query registers a table observer on its first computation
 * and reruns whenever the table changes.
 */
package com.velmevio.checkboard.room.dao;

import android.database.Cursor;

import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.velmevio.checkboard.room.MemorandumChildTable;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings("ALL")
public final class MemorandumChildDao_Impl implements MemorandumChildDao {
  /**
   * Every statement, transaction and query in this class goes through this database; the class
   * never opens or closes it.
   */
  private final RoomDatabase db;

  /**
   * Holds the insert statement and the code that binds an entity to it; the constructor fixes its
   * element type to MemorandumChildTable.
   */
  private final EntityInsertionAdapter __insertionAdapterOfMemorandumChildTable;

  /**
   * One delete statement shared across calls; each use must pair acquire with release, as delete
   * does in its finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public MemorandumChildDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfMemorandumChildTable = new EntityInsertionAdapter<MemorandumChildTable>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that clashes on a unique or primary key constraint is deleted and
        // the new row is written, instead of the insert failing. The column order here fixes the
        // bind indices 1 to 21 used below.
        return "INSERT OR REPLACE INTO `MemorandumChildTable`(`symbol`,`titleSymbol`,`content`,`sort`,`createTime`,`updateTime`,`deleteTime`,`staus`,`operateStatus`,`backgroundColor`,`foregroundColor`,`ready1`,`ready2`,`ready3`,`ready4`,`ready5`,`ready6`,`ready7`,`ready8`,`ready9`,`ready10`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MemorandumChildTable value) {
        // Each nullable string property goes through bindNull when absent, so the column stores
        // SQL NULL rather than a text value.
        if (value.getSymbol() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSymbol());
        }
        if (value.getTitleSymbol() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitleSymbol());
        }
        if (value.getContent() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getContent());
        }
        // sort, staus and operateStatus come from primitive int getters, so they are bound without
        // a null check.
        stmt.bindLong(4, value.getSort());
        if (value.getCreateTime() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCreateTime());
        }
        if (value.getUpdateTime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUpdateTime());
        }
        if (value.getDeleteTime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDeleteTime());
        }
        stmt.bindLong(8, value.getStaus());
        stmt.bindLong(9, value.getOperateStatus());
        if (value.getBackgroundColor() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getBackgroundColor());
        }
        if (value.getForegroundColor() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getForegroundColor());
        }
        // The ten ready columns sit at indices 12 to 21, so readyN binds at N + 11; for example,
        // ready4 binds at 15.
        if (value.getReady1() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getReady1());
        }
        if (value.getReady2() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getReady2());
        }
        if (value.getReady3() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getReady3());
        }
        if (value.getReady4() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getReady4());
        }
        if (value.getReady5() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getReady5());
        }
        if (value.getReady6() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getReady6());
        }
        if (value.getReady7() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getReady7());
        }
        if (value.getReady8() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getReady8());
        }
        if (value.getReady9() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getReady9());
        }
        if (value.getReady10() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getReady10());
        }
      }
    };
    // Built once and cached by SharedSQLiteStatement, so repeated deletes reuse one compiled
    // statement instead of preparing a new one each time.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Both conditions use =, and in SQL a comparison with NULL is never true, so a null
        // titleSymbol or symbol bound below makes the delete match no rows.
        final String _query = "DELETE FROM MemorandumChildTable WHERE titleSymbol = ? and symbol = ? ";
        return _query;
      }
    };
  }

  @Override
  public void insert(final MemorandumChildTable memorandumChildTable) {
    // The insert runs in a transaction so that it is committed only when it succeeds.
    db.beginTransaction();
    try {
      __insertionAdapterOfMemorandumChildTable.insert(memorandumChildTable);
      // Marks the transaction as committed. If insert throws first, this line is skipped and
      // endTransaction rolls the insert back.
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void delete(final String titleSymbol, final String symbol) {
    // The statement is acquired before the transaction begins and released in finally after it
    // ends, so it goes back to the shared slot even if binding or execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    db.beginTransaction();
    try {
      int _argIndex = 1;
      if (titleSymbol == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, titleSymbol);
      }
      // Index 2 matches the second placeholder, symbol; swapping the two indices would match rows
      // with the arguments reversed.
      _argIndex = 2;
      if (symbol == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, symbol);
      }
      // The count of deleted rows is discarded, so deleting a pair that does not exist is silent
      // and not an error.
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public LiveData<List<MemorandumChildTable>> all(final String titleSymbol) {
    final String _sql = "SELECT * FROM MemorandumChildTable WHERE titleSymbol = ?";
    // The statement is bound once here, outside compute, so every recomputation of this LiveData
    // reuses the same titleSymbol. Passing a different filter needs a new call to all.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (titleSymbol == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, titleSymbol);
    }
    // compute runs on the database's query executor, not the caller's thread, and its result is
    // delivered through the returned LiveData.
    return new ComputableLiveData<List<MemorandumChildTable>>(db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<MemorandumChildTable> compute() {
        // The observer is created on the first computation only, so a single observer serves all
        // later recomputations of this LiveData. addWeakObserver lets the tracker drop it once
        // nothing else references it.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("MemorandumChildTable") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // Any change to MemorandumChildTable marks the data stale. compute then runs again,
              // and the LiveData receives a fresh list.
              invalidate();
            }
          };
          db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = db.query(_statement);
        try {
          // Column positions are looked up by name once per cursor. getColumnIndexOrThrow throws
          // if a named column is missing from the result.
          final int _cursorIndexOfSymbol = _cursor.getColumnIndexOrThrow("symbol");
          final int _cursorIndexOfTitleSymbol = _cursor.getColumnIndexOrThrow("titleSymbol");
          final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
          final int _cursorIndexOfSort = _cursor.getColumnIndexOrThrow("sort");
          final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
          final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
          final int _cursorIndexOfDeleteTime = _cursor.getColumnIndexOrThrow("deleteTime");
          final int _cursorIndexOfStaus = _cursor.getColumnIndexOrThrow("staus");
          final int _cursorIndexOfOperateStatus = _cursor.getColumnIndexOrThrow("operateStatus");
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
          // The list is sized from the row count, so a titleSymbol with no rows yields an empty
          // list rather than null.
          final List<MemorandumChildTable> _result = new ArrayList<MemorandumChildTable>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MemorandumChildTable _item;

            final String _tmpSymbol = _cursor.getString(_cursorIndexOfSymbol);
            final String _tmpTitleSymbol = _cursor.getString(_cursorIndexOfTitleSymbol);
            final String _tmpContent = _cursor.getString(_cursorIndexOfContent);
            final int _tmpSort = _cursor.getInt(_cursorIndexOfSort);
            final String _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
            final String _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
            final String _tmpDeleteTime = _cursor.getString(_cursorIndexOfDeleteTime);
            final int _tmpStaus = _cursor.getInt(_cursorIndexOfStaus);
            final int _tmpOperateStatus = _cursor.getInt(_cursorIndexOfOperateStatus);
            final String _tmpBackgroundColor = _cursor.getString(_cursorIndexOfBackgroundColor);
            final String _tmpForegroundColor = _cursor.getString(_cursorIndexOfForegroundColor);
            final String _tmpReady1 = _cursor.getString(_cursorIndexOfReady1);
            final String _tmpReady2 = _cursor.getString(_cursorIndexOfReady2);
            final String _tmpReady3 = _cursor.getString(_cursorIndexOfReady3);
            final String _tmpReady4 = _cursor.getString(_cursorIndexOfReady4);
            final String _tmpReady5 = _cursor.getString(_cursorIndexOfReady5);
            final String _tmpReady6 = _cursor.getString(_cursorIndexOfReady6);
            final String _tmpReady7 = _cursor.getString(_cursorIndexOfReady7);
            final String _tmpReady8 = _cursor.getString(_cursorIndexOfReady8);
            final String _tmpReady9 = _cursor.getString(_cursorIndexOfReady9);
            final String _tmpReady10 = _cursor.getString(_cursorIndexOfReady10);
            // The arguments follow the table's column order; reordering them would put values into
            // the wrong properties.
            _item = new MemorandumChildTable(_tmpSymbol, _tmpTitleSymbol, _tmpContent, _tmpSort, _tmpCreateTime, _tmpUpdateTime, _tmpDeleteTime, _tmpStaus, _tmpOperateStatus, _tmpBackgroundColor, _tmpForegroundColor, _tmpReady1, _tmpReady2, _tmpReady3, _tmpReady4, _tmpReady5, _tmpReady6, _tmpReady7, _tmpReady8, _tmpReady9, _tmpReady10);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even if reading a row throws; the statement itself stays bound
          // for the next recomputation.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement is handed back only when this computable object is finalized, since
        // it must outlive each compute call.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public List<MemorandumChildTable> childSyncAll() {
    // Reads every row with no filter and runs on the caller's thread. Unlike all, it returns a
    // one-time snapshot that does not update.
    final String _sql = "SELECT * FROM MemorandumChildTable";
    // The 0 is the number of arguments; this query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = db.query(_statement);
    try {
      // These index lookups repeat those in all's compute; both read paths must build entities the
      // same way.
      final int _cursorIndexOfSymbol = _cursor.getColumnIndexOrThrow("symbol");
      final int _cursorIndexOfTitleSymbol = _cursor.getColumnIndexOrThrow("titleSymbol");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfSort = _cursor.getColumnIndexOrThrow("sort");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
      final int _cursorIndexOfDeleteTime = _cursor.getColumnIndexOrThrow("deleteTime");
      final int _cursorIndexOfStaus = _cursor.getColumnIndexOrThrow("staus");
      final int _cursorIndexOfOperateStatus = _cursor.getColumnIndexOrThrow("operateStatus");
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
      // An empty table gives an empty list, not null.
      final List<MemorandumChildTable> _result = new ArrayList<MemorandumChildTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MemorandumChildTable _item;

        final String _tmpSymbol = _cursor.getString(_cursorIndexOfSymbol);
        final String _tmpTitleSymbol = _cursor.getString(_cursorIndexOfTitleSymbol);
        final String _tmpContent = _cursor.getString(_cursorIndexOfContent);
        final int _tmpSort = _cursor.getInt(_cursorIndexOfSort);
        final String _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        final String _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
        final String _tmpDeleteTime = _cursor.getString(_cursorIndexOfDeleteTime);
        final int _tmpStaus = _cursor.getInt(_cursorIndexOfStaus);
        final int _tmpOperateStatus = _cursor.getInt(_cursorIndexOfOperateStatus);
        final String _tmpBackgroundColor = _cursor.getString(_cursorIndexOfBackgroundColor);
        final String _tmpForegroundColor = _cursor.getString(_cursorIndexOfForegroundColor);
        final String _tmpReady1 = _cursor.getString(_cursorIndexOfReady1);
        final String _tmpReady2 = _cursor.getString(_cursorIndexOfReady2);
        final String _tmpReady3 = _cursor.getString(_cursorIndexOfReady3);
        final String _tmpReady4 = _cursor.getString(_cursorIndexOfReady4);
        final String _tmpReady5 = _cursor.getString(_cursorIndexOfReady5);
        final String _tmpReady6 = _cursor.getString(_cursorIndexOfReady6);
        final String _tmpReady7 = _cursor.getString(_cursorIndexOfReady7);
        final String _tmpReady8 = _cursor.getString(_cursorIndexOfReady8);
        final String _tmpReady9 = _cursor.getString(_cursorIndexOfReady9);
        final String _tmpReady10 = _cursor.getString(_cursorIndexOfReady10);
        // The same constructor order as in all, so both read paths produce identical entities from
        // a row.
        _item = new MemorandumChildTable(_tmpSymbol, _tmpTitleSymbol, _tmpContent, _tmpSort, _tmpCreateTime, _tmpUpdateTime, _tmpDeleteTime, _tmpStaus, _tmpOperateStatus, _tmpBackgroundColor, _tmpForegroundColor, _tmpReady1, _tmpReady2, _tmpReady3, _tmpReady4, _tmpReady5, _tmpReady6, _tmpReady7, _tmpReady8, _tmpReady9, _tmpReady10);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement is released after the cursor closes, because this query is used once and the
      // next call acquires its own.
      _statement.release();
    }
  }
}
