/*
 * Persists SubmitPatrolJson records (pkey, saveTime, json) in the SubmitPatrolJson table through
 * the RoomDatabase given to the constructor. The constructor prepares insert, delete and update
 * adapters. insert, delete and update each run one adapter inside a transaction, which commits
 * only if the adapter returns without throwing. getListToKeyList and queryCount query once and
 * return directly. questAll and questAllOrderByTime instead return Flowables that RxRoom re-runs
 * whenever the SubmitPatrolJson table changes. Each read copies a row into a new SubmitPatrolJson
 * by assigning its public fields.
 */
package com.pelvetec.lz.database.room.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelvetec.lz.model.patrol.SubmitPatrolJson;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

public final class PatrolDao_Impl implements PatrolDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter __insertionAdapterOfSubmitPatrolJson;
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfSubmitPatrolJson;
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfSubmitPatrolJson;

    public PatrolDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfSubmitPatrolJson = new EntityInsertionAdapter<SubmitPatrolJson>(__db) {
            public String createQuery() {
                // nullif turns a pkey of 0 into NULL, so a fresh record with pkey 0 is stored with
                // a NULL key, while pkey 12 stays 12. saveTime goes through bindLong, so a
                // saveTime of 0 is stored as 0, not NULL.
                return "INSERT OR ABORT INTO `SubmitPatrolJson`(`pkey`,`saveTime`,`json`) VALUES (nullif(?, 0),?,?)";
            }

            public void bind(SupportSQLiteStatement stmt, SubmitPatrolJson value) {
                stmt.bindLong(1, value.pkey);
                stmt.bindLong(2, value.saveTime);
                if (value.json == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.json);
                }
            }
        };
        this.__deletionAdapterOfSubmitPatrolJson = new EntityDeletionOrUpdateAdapter<SubmitPatrolJson>(__db) {
            public String createQuery() {
                // Only pkey is bound, so a record is deleted by key alone. Its saveTime and json
                // are ignored, and a key that is not in the table deletes nothing.
                return "DELETE FROM `SubmitPatrolJson` WHERE `pkey` = ?";
            }

            public void bind(SupportSQLiteStatement stmt, SubmitPatrolJson value) {
                stmt.bindLong(1, value.pkey);
            }
        };
        this.__updateAdapterOfSubmitPatrolJson = new EntityDeletionOrUpdateAdapter<SubmitPatrolJson>(__db) {
            public String createQuery() {
                // Parameter 4 repeats pkey, so all three columns of the row whose pkey equals the
                // object's pkey are overwritten. The row count from handle is not returned to the
                // caller.
                return "UPDATE OR ABORT `SubmitPatrolJson` SET `pkey` = ?,`saveTime` = ?,`json` = ? WHERE `pkey` = ?";
            }

            public void bind(SupportSQLiteStatement stmt, SubmitPatrolJson value) {
                stmt.bindLong(1, value.pkey);
                stmt.bindLong(2, value.saveTime);
                if (value.json == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.json);
                }
                stmt.bindLong(4, value.pkey);
            }
        };
    }

    public long insert(SubmitPatrolJson patrolJson) {
        this.__db.beginTransaction();

        long _result;
        try {
            _result = this.__insertionAdapterOfSubmitPatrolJson.insertAndReturnId(patrolJson);
            // Reached only if the adapter did not throw. After an ABORT conflict this call is
            // skipped, and endTransaction rolls back before the exception propagates.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

        return _result;
    }

    public void delete(SubmitPatrolJson patrolJson) {
        this.__db.beginTransaction();

        try {
            this.__deletionAdapterOfSubmitPatrolJson.handle(patrolJson);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }

    public void update(SubmitPatrolJson patrolJson) {
        this.__db.beginTransaction();

        try {
            this.__updateAdapterOfSubmitPatrolJson.handle(patrolJson);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }

    /**
     * Builds one placeholder per key. For keys [3, 7] the SQL is SELECT * FROM SubmitPatrolJson
     * WHERE pkey IN (?,?), with 3 bound at index 1 and 7 at index 2. keyList must be non-null,
     * because size() and iterator() are called on it.
     */
    public List<SubmitPatrolJson> getListToKeyList(List<Long> keyList) {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM SubmitPatrolJson WHERE pkey IN (");
        int _inputSize = keyList.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        String _sql = _stringBuilder.toString();
        // The query gets exactly one bind slot per placeholder.
        int _argCount = 0 + _inputSize;
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        Iterator<Long> _iterator = keyList.iterator();

        while (_iterator.hasNext()) {
            Long _item = _iterator.next();
            // A null key is bound as NULL, which matches no pkey, so it adds no row.
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindLong(_argIndex, _item);
            }

            ++_argIndex;
        }

        Cursor _cursor = this.__db.query(_statement);

        List<SubmitPatrolJson> _result;
        try {
            int _cursorIndexOfPkey = _cursor.getColumnIndexOrThrow("pkey");
            int _cursorIndexOfSaveTime = _cursor.getColumnIndexOrThrow("saveTime");
            int _cursorIndexOfJson = _cursor.getColumnIndexOrThrow("json");
            // Rows come back in database order, not in keyList order. A key repeated in keyList
            // still yields its row only once.
            _result = new ArrayList<>(_cursor.getCount());

            while (_cursor.moveToNext()) {
                SubmitPatrolJson _item_1 = new SubmitPatrolJson();
                _item_1.pkey = _cursor.getLong(_cursorIndexOfPkey);
                _item_1.saveTime = _cursor.getLong(_cursorIndexOfSaveTime);
                _item_1.json = _cursor.getString(_cursorIndexOfJson);
                _result.add(_item_1);
            }
        } finally {
            _cursor.close();
            _statement.release();
        }

        return _result;
    }

    public Flowable<List<SubmitPatrolJson>> questAllOrderByTime() {
        // The query is acquired once, outside the Callable, because RxRoom calls call() again on
        // each invalidation. That is why it is released in finalize rather than after each run.
        // DESC puts the largest saveTime first: records saved at 200 and 100 are emitted as [200,
        // 100].
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM SubmitPatrolJson ORDER BY saveTime DESC", 0);
        // The table-name array tells RxRoom which table to watch. Any insert, delete or update on
        // SubmitPatrolJson makes the Flowable emit a freshly queried list.
        return RxRoom.createFlowable(this.__db, new String[]{"SubmitPatrolJson"}, new Callable<List<SubmitPatrolJson>>() {
            protected void finalize() {
                _statement.release();
            }

            public List<SubmitPatrolJson> call() throws Exception {
                Cursor _cursor = PatrolDao_Impl.this.__db.query(_statement);

                try {
                    int _cursorIndexOfPkey = _cursor.getColumnIndexOrThrow("pkey");
                    int _cursorIndexOfSaveTime = _cursor.getColumnIndexOrThrow("saveTime");
                    int _cursorIndexOfJson = _cursor.getColumnIndexOrThrow("json");
                    List<SubmitPatrolJson> _result = new ArrayList<>(_cursor.getCount());

                    while (_cursor.moveToNext()) {
                        SubmitPatrolJson _item = new SubmitPatrolJson();
                        _item.pkey = _cursor.getLong(_cursorIndexOfPkey);
                        _item.saveTime = _cursor.getLong(_cursorIndexOfSaveTime);
                        _item.json = _cursor.getString(_cursorIndexOfJson);
                        _result.add(_item);
                    }

                    return _result;
                } finally {
                    // Only the cursor is closed per run, because the statement must stay usable
                    // for later re-runs of call().
                    _cursor.close();
                }

            }
        });
    }

    /**
     * Works like questAllOrderByTime but without ORDER BY, so each emitted list is in database
     * order.
     */
    public Flowable<List<SubmitPatrolJson>> questAll() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM SubmitPatrolJson", 0);
        return RxRoom.createFlowable(this.__db, new String[]{"SubmitPatrolJson"}, new Callable<List<SubmitPatrolJson>>() {
            protected void finalize() {
                _statement.release();
            }

            public List<SubmitPatrolJson> call() throws Exception {
                Cursor _cursor = PatrolDao_Impl.this.__db.query(_statement);

                try {
                    int _cursorIndexOfPkey = _cursor.getColumnIndexOrThrow("pkey");
                    int _cursorIndexOfSaveTime = _cursor.getColumnIndexOrThrow("saveTime");
                    int _cursorIndexOfJson = _cursor.getColumnIndexOrThrow("json");
                    List<SubmitPatrolJson> _result = new ArrayList<>(_cursor.getCount());

                    while (_cursor.moveToNext()) {
                        SubmitPatrolJson _item = new SubmitPatrolJson();
                        _item.pkey = _cursor.getLong(_cursorIndexOfPkey);
                        _item.saveTime = _cursor.getLong(_cursorIndexOfSaveTime);
                        _item.json = _cursor.getString(_cursorIndexOfJson);
                        _result.add(_item);
                    }

                    return _result;
                } finally {
                    _cursor.close();
                }

            }
        });
    }

    public int queryCount() {
        // COUNT(pkey) counts rows whose pkey is not NULL. The else branch returns 0 if the cursor
        // has no first row.
        String _sql = "SELECT COUNT(pkey) FROM SubmitPatrolJson";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        Cursor _cursor = this.__db.query(_statement);

        int _count;
        try {
            int _result;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }

            _count = _result;
        } finally {
            _cursor.close();
            _statement.release();
        }

        return _count;
    }
}
