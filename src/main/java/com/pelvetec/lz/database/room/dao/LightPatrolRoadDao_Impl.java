/*
 * Stores RoadLocateBean rows (id, code, json) in the RoadLocateBean table through the RoomDatabase
 * passed to the constructor. The constructor prepares an insert adapter, an update adapter and a
 * shared delete-all statement, and these are reused for the object's lifetime. Each write method
 * runs one of them between beginTransaction and endTransaction, so a thrown error rolls the change
 * back. The two read methods run a query, copy each cursor row into a new bean through its
 * setters, and release the cursor and query in finally.
 */
package com.pelvetec.lz.database.room.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelvetec.lz.model.lightPatrol.RoadLocateBean;

import java.util.ArrayList;
import java.util.List;

public final class LightPatrolRoadDao_Impl implements LightPatrolRoadDao {
    private final RoomDatabase __db;
    /**
     * Built once in the constructor and shared by all three insert methods, which all run the
     * INSERT OR ABORT statement below.
     */
    private final EntityInsertionAdapter __insertionAdapterOfRoadLocateBean;
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfRoadLocateBean;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public LightPatrolRoadDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfRoadLocateBean = new EntityInsertionAdapter<RoadLocateBean>(__db) {
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so a new bean with id 0 is written with
                // a NULL id, while id 5 is written as 5. OR ABORT makes a conflict, such as an id
                // already in the table, throw instead of replacing the row.
                return "INSERT OR ABORT INTO `RoadLocateBean`(`id`,`code`,`json`) VALUES (nullif(?, 0),?,?)";
            }

            // Parameters follow the column list: 1 is id, 2 is code, 3 is json. A null code or
            // json is stored as SQL NULL through bindNull.
            public void bind(SupportSQLiteStatement stmt, RoadLocateBean value) {
                stmt.bindLong(1, value.getId());
                if (value.getCode() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getCode());
                }
                if (value.getJson() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getJson());
                }
            }
        };
        this.__updateAdapterOfRoadLocateBean = new EntityDeletionOrUpdateAdapter<RoadLocateBean>(__db) {
            public String createQuery() {
                // The id is both set and matched, because parameter 4 repeats the bean's id. The
                // row updated is the one whose id equals the bean's id, and a bean whose id is not
                // in the table changes nothing.
                return "UPDATE OR ABORT `RoadLocateBean` SET `id` = ?,`code` = ?,`json` = ? WHERE `id` = ?";
            }

            public void bind(SupportSQLiteStatement stmt, RoadLocateBean value) {
                stmt.bindLong(1, value.getId());
                if (value.getCode() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getCode());
                }
                if (value.getJson() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getJson());
                }
                stmt.bindLong(4, value.getId());
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                // There is no WHERE clause, so every row of RoadLocateBean is removed.
                String query = "DELETE  FROM RoadLocateBean";
                return query;
            }
        };
    }

    /**
     * Returns the row id from insertAndReturnId. If the insert throws, setTransactionSuccessful is
     * skipped and endTransaction rolls the insert back.
     */
    public long insert(RoadLocateBean roadStatus) {
        this.__db.beginTransaction();

        long _result;
        try {
            _result = this.__insertionAdapterOfRoadLocateBean.insertAndReturnId(roadStatus);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

        return _result;
    }

    /**
     * All beans go in one transaction, so one failing row, for example a duplicate id, undoes the
     * whole batch.
     */
    public List<Long> insertAll(List<RoadLocateBean> roadStatuses) {
        this.__db.beginTransaction();

        List<Long> _result;
        try {
            _result = this.__insertionAdapterOfRoadLocateBean.insertAndReturnIdsList(roadStatuses);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

        return _result;
    }

    public long[] insert(RoadLocateBean... roadStatuses) {
        this.__db.beginTransaction();

        long[] _result;
        try {
            _result = this.__insertionAdapterOfRoadLocateBean.insertAndReturnIdsArray(roadStatuses);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

        return _result;
    }

    /**
     * handle returns the number of updated rows, but that count is dropped here, so callers cannot
     * tell whether any row matched.
     */
    public void update(RoadLocateBean roadStatus) {
        this.__db.beginTransaction();

        try {
            this.__updateAdapterOfRoadLocateBean.handle(roadStatus);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }

    public void deleteAll() {
        // The statement is acquired before the transaction and released in finally only after
        // endTransaction. This hands it back for reuse even when the delete throws.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
        this.__db.beginTransaction();

        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAll.release(_stmt);
        }

    }

    /**
     * The IN list has a single placeholder, so this matches rows whose code equals the argument. A
     * null code binds NULL, which equals nothing in SQL, so the result is an empty list.
     */
    public List<RoadLocateBean> getListToCodeList(String code) {
        String _sql = "SELECT * FROM RoadLocateBean WHERE code IN (?)";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (code == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, code);
        }

        Cursor _cursor = this.__db.query(_statement);

        List<RoadLocateBean> _result;
        try {
            // Column indexes are looked up by name once before the loop, and getColumnIndexOrThrow
            // throws if a column is missing. The list is sized to the cursor's row count.
            int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
            int _cursorIndexOfJson = _cursor.getColumnIndexOrThrow("json");
            _result = new ArrayList<>(_cursor.getCount());

            while (_cursor.moveToNext()) {
                RoadLocateBean _item = new RoadLocateBean();
                long _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
                String _tmpCode = _cursor.getString(_cursorIndexOfCode);
                _item.setCode(_tmpCode);
                String _tmpJson = _cursor.getString(_cursorIndexOfJson);
                _item.setJson(_tmpJson);
                _result.add(_item);
            }
        } finally {
            _cursor.close();
            _statement.release();
        }

        return _result;
    }

    /**
     * No ORDER BY is given, so rows come back in database order. An empty table gives an empty
     * list.
     */
    public List<RoadLocateBean> questAll() {
        String _sql = "SELECT * FROM RoadLocateBean";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        Cursor _cursor = this.__db.query(_statement);

        List<RoadLocateBean> _result;
        try {
            int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
            int _cursorIndexOfJson = _cursor.getColumnIndexOrThrow("json");
            _result = new ArrayList<>(_cursor.getCount());

            while (_cursor.moveToNext()) {
                RoadLocateBean _item = new RoadLocateBean();
                long _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
                String _tmpCode = _cursor.getString(_cursorIndexOfCode);
                _item.setCode(_tmpCode);
                String _tmpJson = _cursor.getString(_cursorIndexOfJson);
                _item.setJson(_tmpJson);
                _result.add(_item);
            }
        } finally {
            _cursor.close();
            _statement.release();
        }

        return _result;
    }
}
