/*
 * Stores and reads MemorandumTypeTable objects in the SQLite table of the same name, through the
 * Room database given to the constructor. Writes go through two adapters built once in the
 * constructor. One runs an insert-or-replace over all twelve columns, and the other runs a delete
 * keyed on symbol. insert and delete each wrap their adapter call in a transaction. Reads run
 * fixed SELECT statements, look up column positions by name, and copy every column of each row
 * into a new object through its setters. getAll returns LiveData that re-runs its query on the
 * database's query executor whenever the table changes, while the other reads run synchronously on
 * the calling thread.
 */
package com.velmevio.checkboard.room.dao;

import android.database.Cursor;

import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.velmevio.checkboard.room.MemorandumTypeTable;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The adapter fields are declared without type arguments, so calls on them produce the unchecked
 * warnings silenced here.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MemorandumTypeDao_Impl implements MemorandumTypeDao {
    // Shared by both adapters and every query below; all statements, cursors and transactions in
    // this class go through this one database.
    private final RoomDatabase __db;

    // Holds the INSERT OR REPLACE statement; its insert call binds each entity through the bind
    // method below and executes the statement once per entity.
    private final EntityInsertionAdapter __insertionAdapterOfMemorandumTypeTable;

    // Only used for deletes here; it matches rows on symbol alone.
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfMemorandumTypeTable;

    // Nothing is queried while constructing; both adapters only capture the database, so the table
    // does not need to exist until the first insert, delete or read.
    public MemorandumTypeDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfMemorandumTypeTable = new EntityInsertionAdapter<MemorandumTypeTable>(__db) {
            public String createQuery() {
                // The column order in this statement fixes the placeholder indices used in bind,
                // so adding or reordering a column means renumbering every bind call below. OR
                // REPLACE makes a row that clashes on a unique or key column get replaced instead
                // of failing the insert.
                return "INSERT OR REPLACE INTO `MemorandumTypeTable`(`symbol`,`name`,`sort`,`createTime`,`updateTime`,`deleteTime`,`staus`,`ready1`,`ready2`,`ready3`,`ready4`,`ready5`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Binds each property to the placeholder at the same position. Each nullable string is
            // checked first, so a missing value goes to bindNull rather than being passed to
            // bindString.
            public void bind(SupportSQLiteStatement stmt, MemorandumTypeTable value) {
                if (value.getSymbol() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getSymbol());
                }
                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getName());
                }
                // sort is read as a primitive int, so it is always bound as a number and never as
                // NULL; the int is widened to the long that bindLong takes.
                stmt.bindLong(3, value.getSort());
                if (value.getCreateTime() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getCreateTime());
                }
                if (value.getUpdateTime() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getUpdateTime());
                }
                if (value.getDeleteTime() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getDeleteTime());
                }
                // staus is also a primitive int, so it is always bound as a number, never NULL.
                stmt.bindLong(7, value.getStaus());
                if (value.getReady1() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getReady1());
                }
                if (value.getReady2() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getReady2());
                }
                if (value.getReady3() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getReady3());
                }
                if (value.getReady4() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getReady4());
                }
                if (value.getReady5() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getReady5());
                }
            }
        };
        this.__deletionAdapterOfMemorandumTypeTable = new EntityDeletionOrUpdateAdapter<MemorandumTypeTable>(__db) {
            public String createQuery() {
                // Only symbol is compared, so the other fields of the passed object are ignored.
                // An object whose other fields are out of date still deletes the row that has its
                // symbol.
                return "DELETE FROM `MemorandumTypeTable` WHERE `symbol` = ?";
            }

            public void bind(SupportSQLiteStatement stmt, MemorandumTypeTable value) {
                // With a null symbol the statement compares symbol = NULL, which is never true in
                // SQL, so no row is deleted.
                if (value.getSymbol() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getSymbol());
                }
            }
        };
    }

    @Override
    public final void insert(final MemorandumTypeTable... obj) {
        // All objects passed in one call share this transaction. If any row fails, the exception
        // skips setTransactionSuccessful and endTransaction rolls back every row of the call. With
        // no arguments the transaction commits without changing anything.
        __db.beginTransaction();
        try {
            __insertionAdapterOfMemorandumTypeTable.insert(obj);
            // Must stay the last step inside try, so that an exception from the adapter leaves the
            // transaction unmarked and it gets rolled back.
            __db.setTransactionSuccessful();
        } finally {
            // Always ends the transaction, committing if it was marked successful and rolling back
            // otherwise; without this the database would stay inside an open transaction.
            __db.endTransaction();
        }
    }

    @Override
    public final void delete(final MemorandumTypeTable obj) {
        __db.beginTransaction();
        try {
            // The affected-row count from handle is discarded, so deleting an object whose symbol
            // has no row is silently a no-op.
            __deletionAdapterOfMemorandumTypeTable.handle(obj);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public final LiveData<List<MemorandumTypeTable>> getAll() {
        // Ordered by sort ascending; rows with equal sort come back in no guaranteed order.
        final String _sql = "SELECT * FROM MemorandumTypeTable ORDER BY sort ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // No query runs here. ComputableLiveData calls compute on the query executor when the
        // LiveData first becomes active, and again after each invalidate.
        return new ComputableLiveData<List<MemorandumTypeTable>>(__db.getQueryExecutor()) {
            // Created on the first compute and reused afterwards, so each LiveData registers with
            // the invalidation tracker only once.
            private InvalidationTracker.Observer _observer;

            @Override
            protected List<MemorandumTypeTable> compute() {
                if (_observer == null) {
                    _observer = new InvalidationTracker.Observer("MemorandumTypeTable") {
                        @Override
                        public void onInvalidated(Set<String> tables) {
                            // Fires after any write to MemorandumTypeTable through this database,
                            // including insert and delete above. invalidate schedules compute
                            // again, so observers receive a fresh list.
                            invalidate();
                        }
                    };
                    // Registered weakly, so the tracker does not keep this LiveData alive on its
                    // own.
                    __db.getInvalidationTracker().addWeakObserver(_observer);
                }
                // The same acquired statement is run on every recompute. It has no bind arguments,
                // so nothing needs rebinding between runs.
                final Cursor _cursor = __db.query(_statement);
                try {
                    // Positions are resolved by column name once per query, so the order of
                    // columns returned by SELECT * does not matter. A missing column throws here
                    // before any row is read.
                    final int _cursorIndexOfSymbol = _cursor.getColumnIndexOrThrow("symbol");
                    final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
                    final int _cursorIndexOfSort = _cursor.getColumnIndexOrThrow("sort");
                    final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
                    final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
                    final int _cursorIndexOfDeleteTime = _cursor.getColumnIndexOrThrow("deleteTime");
                    final int _cursorIndexOfStaus = _cursor.getColumnIndexOrThrow("staus");
                    final int _cursorIndexOfReady1 = _cursor.getColumnIndexOrThrow("ready1");
                    final int _cursorIndexOfReady2 = _cursor.getColumnIndexOrThrow("ready2");
                    final int _cursorIndexOfReady3 = _cursor.getColumnIndexOrThrow("ready3");
                    final int _cursorIndexOfReady4 = _cursor.getColumnIndexOrThrow("ready4");
                    final int _cursorIndexOfReady5 = _cursor.getColumnIndexOrThrow("ready5");
                    // Sized to the cursor's row count, so the list does not grow while rows are
                    // added. An empty table yields an empty list, not null.
                    final List<MemorandumTypeTable> _result = new ArrayList<MemorandumTypeTable>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final MemorandumTypeTable _item;
                        // A new object is built for every row, so each emitted list holds its own
                        // instances.
                        _item = new MemorandumTypeTable();
                        final String _tmpSymbol;
                        _tmpSymbol = _cursor.getString(_cursorIndexOfSymbol);
                        _item.setSymbol(_tmpSymbol);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        _item.setName(_tmpName);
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
                        final int _tmpStaus;
                        _tmpStaus = _cursor.getInt(_cursorIndexOfStaus);
                        _item.setStaus(_tmpStaus);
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
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closing in finally frees the cursor even if mapping a row throws. The
                    // statement is not released here, because later recomputes still need it.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The statement lives as long as this LiveData object and goes back to Room only
                // when the object is finalized.
                _statement.release();
            }
        }.getLiveData();
    }

    @Override
    public final List<MemorandumTypeTable> getAll1() {
        // Rows whose name equals the literal matched in getRecycle are excluded, as are rows with
        // sort 99999 or more. For rows with sort 3, 10 and 99999 and other names, only 3 and 10
        // are returned, in that order. A row with a NULL name is also excluded, because != against
        // NULL is never true in SQL.
        final String _sql = "SELECT * FROM MemorandumTypeTable WHERE name != '回收站' and sort < 99999 ORDER BY sort ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Runs synchronously on the calling thread and returns a snapshot; later table changes do
        // not update the returned list.
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfSymbol = _cursor.getColumnIndexOrThrow("symbol");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfSort = _cursor.getColumnIndexOrThrow("sort");
            final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
            final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
            final int _cursorIndexOfDeleteTime = _cursor.getColumnIndexOrThrow("deleteTime");
            final int _cursorIndexOfStaus = _cursor.getColumnIndexOrThrow("staus");
            final int _cursorIndexOfReady1 = _cursor.getColumnIndexOrThrow("ready1");
            final int _cursorIndexOfReady2 = _cursor.getColumnIndexOrThrow("ready2");
            final int _cursorIndexOfReady3 = _cursor.getColumnIndexOrThrow("ready3");
            final int _cursorIndexOfReady4 = _cursor.getColumnIndexOrThrow("ready4");
            final int _cursorIndexOfReady5 = _cursor.getColumnIndexOrThrow("ready5");
            // An empty list, not null, is returned when no row passes the filter.
            final List<MemorandumTypeTable> _result = new ArrayList<MemorandumTypeTable>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final MemorandumTypeTable _item;
                _item = new MemorandumTypeTable();
                final String _tmpSymbol;
                _tmpSymbol = _cursor.getString(_cursorIndexOfSymbol);
                _item.setSymbol(_tmpSymbol);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _item.setName(_tmpName);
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
                final int _tmpStaus;
                _tmpStaus = _cursor.getInt(_cursorIndexOfStaus);
                _item.setStaus(_tmpStaus);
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
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // Released only after the cursor is closed, in the same finally, so the statement
            // returns to Room whether the mapping succeeds or throws.
            _statement.release();
        }
    }

    @Override
    public final MemorandumTypeTable getRecycle() {
        // There is no ORDER BY or LIMIT. If several rows share this name, only the first row the
        // cursor yields is mapped, and which one that is is not fixed.
        final String _sql = "SELECT * FROM MemorandumTypeTable WHERE name == '回收站'";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Synchronous on the caller's thread; the result does not track later changes.
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfSymbol = _cursor.getColumnIndexOrThrow("symbol");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfSort = _cursor.getColumnIndexOrThrow("sort");
            final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
            final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
            final int _cursorIndexOfDeleteTime = _cursor.getColumnIndexOrThrow("deleteTime");
            final int _cursorIndexOfStaus = _cursor.getColumnIndexOrThrow("staus");
            final int _cursorIndexOfReady1 = _cursor.getColumnIndexOrThrow("ready1");
            final int _cursorIndexOfReady2 = _cursor.getColumnIndexOrThrow("ready2");
            final int _cursorIndexOfReady3 = _cursor.getColumnIndexOrThrow("ready3");
            final int _cursorIndexOfReady4 = _cursor.getColumnIndexOrThrow("ready4");
            final int _cursorIndexOfReady5 = _cursor.getColumnIndexOrThrow("ready5");
            final MemorandumTypeTable _result;
            // moveToFirst is false for an empty result, so the method returns null when no row has
            // this name; callers must handle that case.
            if(_cursor.moveToFirst()) {
                _result = new MemorandumTypeTable();
                final String _tmpSymbol;
                _tmpSymbol = _cursor.getString(_cursorIndexOfSymbol);
                _result.setSymbol(_tmpSymbol);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _result.setName(_tmpName);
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
                final int _tmpStaus;
                _tmpStaus = _cursor.getInt(_cursorIndexOfStaus);
                _result.setStaus(_tmpStaus);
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
            } else {
                // null is returned rather than an empty object, so callers cannot tell a missing
                // row from anything else except by this null.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public final List<MemorandumTypeTable> getSyncAll() {
        // Same query as getAll, but run once on the calling thread with no invalidation observer,
        // for callers that need the rows immediately.
        final String _sql = "SELECT * FROM MemorandumTypeTable ORDER BY sort ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfSymbol = _cursor.getColumnIndexOrThrow("symbol");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfSort = _cursor.getColumnIndexOrThrow("sort");
            final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
            final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
            final int _cursorIndexOfDeleteTime = _cursor.getColumnIndexOrThrow("deleteTime");
            final int _cursorIndexOfStaus = _cursor.getColumnIndexOrThrow("staus");
            final int _cursorIndexOfReady1 = _cursor.getColumnIndexOrThrow("ready1");
            final int _cursorIndexOfReady2 = _cursor.getColumnIndexOrThrow("ready2");
            final int _cursorIndexOfReady3 = _cursor.getColumnIndexOrThrow("ready3");
            final int _cursorIndexOfReady4 = _cursor.getColumnIndexOrThrow("ready4");
            final int _cursorIndexOfReady5 = _cursor.getColumnIndexOrThrow("ready5");
            // Pre-sized from the row count; with an empty table the loop never runs and an empty
            // list is returned.
            final List<MemorandumTypeTable> _result = new ArrayList<MemorandumTypeTable>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final MemorandumTypeTable _item;
                _item = new MemorandumTypeTable();
                final String _tmpSymbol;
                _tmpSymbol = _cursor.getString(_cursorIndexOfSymbol);
                _item.setSymbol(_tmpSymbol);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _item.setName(_tmpName);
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
                final int _tmpStaus;
                _tmpStaus = _cursor.getInt(_cursorIndexOfStaus);
                _item.setStaus(_tmpStaus);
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
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // Returns the pooled statement once this single read is done; unlike getAll, nothing
            // reuses it afterwards.
            _statement.release();
        }
    }
}
