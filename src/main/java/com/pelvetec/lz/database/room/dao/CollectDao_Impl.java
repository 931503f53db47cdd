/*
 * Maps CollectInfo objects to and from the CollectInfo table through Room. Writes go through three
 * statement adapters built once in the constructor, and each write runs inside its own
 * transaction. Reads build a RoomSQLiteQuery, walk the Cursor by column position and copy each row
 * into a new CollectInfo. The two list queries that take no arguments return Flowables that run
 * the query again whenever Room reports a change to the CollectInfo table, so subscribers get a
 * fresh list after any insert, update or delete. All statements share the one RoomDatabase passed
 * to the constructor.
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

import com.pelvetec.lz.model.roadCollect.CollectInfo;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Holds no state besides the database and its three adapters, so every read method queries the
 * table afresh.
 */
public final class CollectDao_Impl implements CollectDao {
    /**
     * Every statement and transaction in this class runs against this database, and the adapters
     * are bound to it as well.
     */
    private final RoomDatabase __db;

    /**
     * Prepared INSERT for CollectInfo; insert() uses it to get back the id of the new row.
     */
    private final EntityInsertionAdapter __insertionAdapterOfCollectInfo;

    /**
     * Matches a row by pkey only, so the other fields of the object passed in are ignored.
     */
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfCollectInfo;

    /**
     * Rewrites every column of the row whose pkey equals the object's pkey.
     */
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfCollectInfo;

    public CollectDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCollectInfo = new EntityInsertionAdapter<CollectInfo>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns a pkey of 0 into NULL so SQLite generates the key itself. For
                // example, a new CollectInfo with pkey 0 gets the next key, while one with pkey 7
                // is inserted as 7 and ABORT fails the statement if row 7 already exists.
                return "INSERT OR ABORT INTO `CollectInfo`(`pkey`,`adminUserId`,`mapAxis`,`rdSectionId`,`distance`,`remark`,`duration`,`startTime`,`endTime`,`saveTime`,`roadLineName`,`rdPathCode`,`roadName`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CollectInfo value) {
                // Bind indexes 1 to 13 follow the column list in the SQL above; reordering one
                // side without the other stores values in the wrong columns.
                stmt.bindLong(1, value.pkey);
                stmt.bindLong(2, value.getAdminUserId());
                // Null strings are bound as NULL explicitly because bindString does not accept a
                // null value.
                if (value.getMapAxis() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getMapAxis());
                }
                stmt.bindLong(4, value.getRdSectionId());
                stmt.bindDouble(5, value.getDistance());
                if (value.getRemark() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getRemark());
                }
                stmt.bindLong(7, value.getDuration());
                stmt.bindLong(8, value.getStartTime());
                stmt.bindLong(9, value.getEndTime());
                stmt.bindLong(10, value.saveTime);
                if (value.getRoadLineName() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getRoadLineName());
                }
                if (value.getRdPathCode() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getRdPathCode());
                }
                if (value.getRoadName() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getRoadName());
                }
            }
        };
        this.__deletionAdapterOfCollectInfo = new EntityDeletionOrUpdateAdapter<CollectInfo>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `CollectInfo` WHERE `pkey` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CollectInfo value) {
                // This is the only parameter; an object whose pkey is not in the table deletes
                // nothing and raises no error.
                stmt.bindLong(1, value.pkey);
            }
        };
        this.__updateAdapterOfCollectInfo = new EntityDeletionOrUpdateAdapter<CollectInfo>(__db) {
            @Override
            public String createQuery() {
                // UPDATE OR ABORT rewrites all 13 columns, pkey included, for the row selected by
                // WHERE pkey = ?; a constraint conflict aborts the statement.
                return "UPDATE OR ABORT `CollectInfo` SET `pkey` = ?,`adminUserId` = ?,`mapAxis` = ?,`rdSectionId` = ?,`distance` = ?,`remark` = ?,`duration` = ?,`startTime` = ?,`endTime` = ?,`saveTime` = ?,`roadLineName` = ?,`rdPathCode` = ?,`roadName` = ? WHERE `pkey` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CollectInfo value) {
                stmt.bindLong(1, value.pkey);
                stmt.bindLong(2, value.getAdminUserId());
                if (value.getMapAxis() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getMapAxis());
                }
                stmt.bindLong(4, value.getRdSectionId());
                stmt.bindDouble(5, value.getDistance());
                if (value.getRemark() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getRemark());
                }
                stmt.bindLong(7, value.getDuration());
                stmt.bindLong(8, value.getStartTime());
                stmt.bindLong(9, value.getEndTime());
                stmt.bindLong(10, value.saveTime);
                if (value.getRoadLineName() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getRoadLineName());
                }
                if (value.getRdPathCode() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getRdPathCode());
                }
                if (value.getRoadName() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getRoadName());
                }
                // Parameter 14 is the WHERE key and gets the same pkey as parameter 1, so the row
                // keeps its key. For example, pkey 5 changes only row 5, and if no row 5 exists
                // nothing changes.
                stmt.bindLong(14, value.pkey);
            }
        };
    }

    @Override
    public long insert(CollectInfo collectInfo) {
        // The transaction opens before the adapter call, so an exception skips
        // setTransactionSuccessful and endTransaction rolls the insert back.
        __db.beginTransaction();
        try {
            // Returns the rowid SQLite assigned to the new row.
            long _result = __insertionAdapterOfCollectInfo.insertAndReturnId(collectInfo);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            // Runs whether or not the insert succeeded; it commits only if
            // setTransactionSuccessful was reached.
            __db.endTransaction();
        }
    }

    @Override
    public void delete(CollectInfo collectInfo) {
        __db.beginTransaction();
        try {
            // handle() returns the number of affected rows, but that number is dropped here, so
            // callers cannot tell whether a row was removed.
            __deletionAdapterOfCollectInfo.handle(collectInfo);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(CollectInfo collectInfo) {
        __db.beginTransaction();
        try {
            // As in delete(), the affected-row count from handle() is discarded.
            __updateAdapterOfCollectInfo.handle(collectInfo);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<CollectInfo> getListToKeyList(List<Long> keyList) {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The SQL is built on each call because the number of placeholders depends on the size of
        // the list.
        _stringBuilder.append("SELECT * FROM CollectInfo WHERE pkey IN (");
        final int _inputSize = keyList.size();
        // Appends one comma-separated ? per key; for example, three keys give "pkey IN (?,?,?)".
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The argument count equals the key count, so the loop below binds each placeholder
        // exactly once.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Keys are bound in list order starting at index 1; for example, [4, 9] binds 4 to
        // parameter 1 and 9 to parameter 2.
        for (Long _item : keyList) {
            // A null key binds SQL NULL, and pkey IN (NULL) matches no row, so null entries add
            // nothing to the result.
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        // Runs synchronously on the calling thread. Rows come back in SQLite's order, not in
        // keyList order, and a key listed twice still yields its row only once.
        final Cursor _cursor = __db.query(_statement);
        try {
            // Column positions are looked up by name once, before the loop; a missing column
            // throws IllegalArgumentException instead of reading the wrong slot.
            final int _cursorIndexOfPkey = _cursor.getColumnIndexOrThrow("pkey");
            final int _cursorIndexOfAdminUserId = _cursor.getColumnIndexOrThrow("adminUserId");
            final int _cursorIndexOfMapAxis = _cursor.getColumnIndexOrThrow("mapAxis");
            final int _cursorIndexOfRdSectionId = _cursor.getColumnIndexOrThrow("rdSectionId");
            final int _cursorIndexOfDistance = _cursor.getColumnIndexOrThrow("distance");
            final int _cursorIndexOfRemark = _cursor.getColumnIndexOrThrow("remark");
            final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
            final int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("startTime");
            final int _cursorIndexOfEndTime = _cursor.getColumnIndexOrThrow("endTime");
            final int _cursorIndexOfSaveTime = _cursor.getColumnIndexOrThrow("saveTime");
            final int _cursorIndexOfRoadLineName = _cursor.getColumnIndexOrThrow("roadLineName");
            final int _cursorIndexOfRdPathCode = _cursor.getColumnIndexOrThrow("rdPathCode");
            final int _cursorIndexOfRoadName = _cursor.getColumnIndexOrThrow("roadName");
            // The list is sized to the row count; if no key matches, the method returns an empty
            // list, not null.
            final List<CollectInfo> _result = new ArrayList<CollectInfo>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final CollectInfo _item_1;
                _item_1 = new CollectInfo();
                // Each field is copied from the current row, and NULL text columns come back as
                // null strings.
                _item_1.pkey = _cursor.getLong(_cursorIndexOfPkey);
                final int _tmpAdminUserId;
                _tmpAdminUserId = _cursor.getInt(_cursorIndexOfAdminUserId);
                _item_1.setAdminUserId(_tmpAdminUserId);
                final String _tmpMapAxis;
                _tmpMapAxis = _cursor.getString(_cursorIndexOfMapAxis);
                _item_1.setMapAxis(_tmpMapAxis);
                final int _tmpRdSectionId;
                _tmpRdSectionId = _cursor.getInt(_cursorIndexOfRdSectionId);
                _item_1.setRdSectionId(_tmpRdSectionId);
                final float _tmpDistance;
                // Distance is read back as a float.
                _tmpDistance = _cursor.getFloat(_cursorIndexOfDistance);
                _item_1.setDistance(_tmpDistance);
                final String _tmpRemark;
                _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
                _item_1.setRemark(_tmpRemark);
                final int _tmpDuration;
                _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
                _item_1.setDuration(_tmpDuration);
                final long _tmpStartTime;
                _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
                _item_1.setStartTime(_tmpStartTime);
                final long _tmpEndTime;
                _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
                _item_1.setEndTime(_tmpEndTime);
                _item_1.saveTime = _cursor.getLong(_cursorIndexOfSaveTime);
                final String _tmpRoadLineName;
                _tmpRoadLineName = _cursor.getString(_cursorIndexOfRoadLineName);
                _item_1.setRoadLineName(_tmpRoadLineName);
                final String _tmpRdPathCode;
                _tmpRdPathCode = _cursor.getString(_cursorIndexOfRdPathCode);
                _item_1.setRdPathCode(_tmpRdPathCode);
                final String _tmpRoadName;
                _tmpRoadName = _cursor.getString(_cursorIndexOfRoadName);
                _item_1.setRoadName(_tmpRoadName);
                _result.add(_item_1);
            }
            return _result;
        } finally {
            // The cursor is closed and the pooled statement released even if mapping a row throws;
            // after release() the RoomSQLiteQuery goes back to Room's pool and must not be used
            // again.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Flowable<List<CollectInfo>> questAllOrderByTime() {
        // The statement is acquired once here and reused each time call() runs again, which works
        // because it has no arguments to rebind; saveTime DESC puts the most recently saved record
        // first.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM CollectInfo ORDER BY saveTime DESC",0);
        // The Flowable watches the CollectInfo table: it emits the list when subscribed and again
        // after each change Room records for that table.
        return RxRoom.createFlowable(__db, new String[]{"CollectInfo"}, new Callable<List<CollectInfo>>() {
            @Override
            public List<CollectInfo> call() throws Exception {
                // Each emission runs a fresh query on the shared statement.
                final Cursor _cursor = __db.query(_statement);
                try {
                    final int _cursorIndexOfPkey = _cursor.getColumnIndexOrThrow("pkey");
                    final int _cursorIndexOfAdminUserId = _cursor.getColumnIndexOrThrow("adminUserId");
                    final int _cursorIndexOfMapAxis = _cursor.getColumnIndexOrThrow("mapAxis");
                    final int _cursorIndexOfRdSectionId = _cursor.getColumnIndexOrThrow("rdSectionId");
                    final int _cursorIndexOfDistance = _cursor.getColumnIndexOrThrow("distance");
                    final int _cursorIndexOfRemark = _cursor.getColumnIndexOrThrow("remark");
                    final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
                    final int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("startTime");
                    final int _cursorIndexOfEndTime = _cursor.getColumnIndexOrThrow("endTime");
                    final int _cursorIndexOfSaveTime = _cursor.getColumnIndexOrThrow("saveTime");
                    final int _cursorIndexOfRoadLineName = _cursor.getColumnIndexOrThrow("roadLineName");
                    final int _cursorIndexOfRdPathCode = _cursor.getColumnIndexOrThrow("rdPathCode");
                    final int _cursorIndexOfRoadName = _cursor.getColumnIndexOrThrow("roadName");
                    final List<CollectInfo> _result = new ArrayList<CollectInfo>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final CollectInfo _item;
                        _item = new CollectInfo();
                        _item.pkey = _cursor.getLong(_cursorIndexOfPkey);
                        final int _tmpAdminUserId;
                        _tmpAdminUserId = _cursor.getInt(_cursorIndexOfAdminUserId);
                        _item.setAdminUserId(_tmpAdminUserId);
                        final String _tmpMapAxis;
                        _tmpMapAxis = _cursor.getString(_cursorIndexOfMapAxis);
                        _item.setMapAxis(_tmpMapAxis);
                        final int _tmpRdSectionId;
                        _tmpRdSectionId = _cursor.getInt(_cursorIndexOfRdSectionId);
                        _item.setRdSectionId(_tmpRdSectionId);
                        final float _tmpDistance;
                        _tmpDistance = _cursor.getFloat(_cursorIndexOfDistance);
                        _item.setDistance(_tmpDistance);
                        final String _tmpRemark;
                        _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
                        _item.setRemark(_tmpRemark);
                        final int _tmpDuration;
                        _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
                        _item.setDuration(_tmpDuration);
                        final long _tmpStartTime;
                        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
                        _item.setStartTime(_tmpStartTime);
                        final long _tmpEndTime;
                        _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
                        _item.setEndTime(_tmpEndTime);
                        _item.saveTime = _cursor.getLong(_cursorIndexOfSaveTime);
                        final String _tmpRoadLineName;
                        _tmpRoadLineName = _cursor.getString(_cursorIndexOfRoadLineName);
                        _item.setRoadLineName(_tmpRoadLineName);
                        final String _tmpRdPathCode;
                        _tmpRdPathCode = _cursor.getString(_cursorIndexOfRdPathCode);
                        _item.setRdPathCode(_tmpRdPathCode);
                        final String _tmpRoadName;
                        _tmpRoadName = _cursor.getString(_cursorIndexOfRoadName);
                        _item.setRoadName(_tmpRoadName);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed here; the statement stays alive for later
                    // emissions.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The statement goes back to the pool only when the Callable is garbage-collected,
                // because the Flowable may run the query again at any time until then.
                _statement.release();
            }
        });
    }

    @Override
    public Flowable<List<CollectInfo>> questAll() {
        // Same as questAllOrderByTime but without ORDER BY, so the order of rows is not
        // guaranteed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM CollectInfo",0);
        return RxRoom.createFlowable(__db, new String[]{"CollectInfo"}, new Callable<List<CollectInfo>>() {
            @Override
            public List<CollectInfo> call() throws Exception {
                final Cursor _cursor = __db.query(_statement);
                try {
                    final int _cursorIndexOfPkey = _cursor.getColumnIndexOrThrow("pkey");
                    final int _cursorIndexOfAdminUserId = _cursor.getColumnIndexOrThrow("adminUserId");
                    final int _cursorIndexOfMapAxis = _cursor.getColumnIndexOrThrow("mapAxis");
                    final int _cursorIndexOfRdSectionId = _cursor.getColumnIndexOrThrow("rdSectionId");
                    final int _cursorIndexOfDistance = _cursor.getColumnIndexOrThrow("distance");
                    final int _cursorIndexOfRemark = _cursor.getColumnIndexOrThrow("remark");
                    final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
                    final int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("startTime");
                    final int _cursorIndexOfEndTime = _cursor.getColumnIndexOrThrow("endTime");
                    final int _cursorIndexOfSaveTime = _cursor.getColumnIndexOrThrow("saveTime");
                    final int _cursorIndexOfRoadLineName = _cursor.getColumnIndexOrThrow("roadLineName");
                    final int _cursorIndexOfRdPathCode = _cursor.getColumnIndexOrThrow("rdPathCode");
                    final int _cursorIndexOfRoadName = _cursor.getColumnIndexOrThrow("roadName");
                    final List<CollectInfo> _result = new ArrayList<CollectInfo>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final CollectInfo _item;
                        _item = new CollectInfo();
                        _item.pkey = _cursor.getLong(_cursorIndexOfPkey);
                        final int _tmpAdminUserId;
                        _tmpAdminUserId = _cursor.getInt(_cursorIndexOfAdminUserId);
                        _item.setAdminUserId(_tmpAdminUserId);
                        final String _tmpMapAxis;
                        _tmpMapAxis = _cursor.getString(_cursorIndexOfMapAxis);
                        _item.setMapAxis(_tmpMapAxis);
                        final int _tmpRdSectionId;
                        _tmpRdSectionId = _cursor.getInt(_cursorIndexOfRdSectionId);
                        _item.setRdSectionId(_tmpRdSectionId);
                        final float _tmpDistance;
                        _tmpDistance = _cursor.getFloat(_cursorIndexOfDistance);
                        _item.setDistance(_tmpDistance);
                        final String _tmpRemark;
                        _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
                        _item.setRemark(_tmpRemark);
                        final int _tmpDuration;
                        _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
                        _item.setDuration(_tmpDuration);
                        final long _tmpStartTime;
                        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
                        _item.setStartTime(_tmpStartTime);
                        final long _tmpEndTime;
                        _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
                        _item.setEndTime(_tmpEndTime);
                        _item.saveTime = _cursor.getLong(_cursorIndexOfSaveTime);
                        final String _tmpRoadLineName;
                        _tmpRoadLineName = _cursor.getString(_cursorIndexOfRoadLineName);
                        _item.setRoadLineName(_tmpRoadLineName);
                        final String _tmpRdPathCode;
                        _tmpRdPathCode = _cursor.getString(_cursorIndexOfRdPathCode);
                        _item.setRdPathCode(_tmpRdPathCode);
                        final String _tmpRoadName;
                        _tmpRoadName = _cursor.getString(_cursorIndexOfRoadName);
                        _item.setRoadName(_tmpRoadName);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public int queryCount() {
        // COUNT(pkey) counts the rows whose pkey is not NULL.
        final String _sql = "SELECT COUNT(pkey) FROM CollectInfo";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _result;
            // An aggregate with no GROUP BY returns a single row, so the else branch is only a
            // fallback that reports 0.
            if(_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            // Released right away because this query runs once, unlike the Flowable queries, which
            // keep their statement.
            _statement.release();
        }
    }
}
