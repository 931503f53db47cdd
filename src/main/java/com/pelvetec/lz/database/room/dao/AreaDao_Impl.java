/*
 * Maps TownInfo objects to and from rows of the TownInfo table through one RoomDatabase. The
 * constructor builds an insert adapter, an update adapter keyed on KeyId and a shared delete-all
 * statement, and each write method runs one of them inside its own transaction, which commits only
 * if the statement finishes without throwing. Each read method builds a RoomSQLiteQuery with zero
 * or one bound argument, runs it, and copies each cursor row into a new TownInfo. The citys and
 * areas lists are turned into text through CommonConverter on write and back into lists on read.
 * The insert, update and read code must all name the same thirteen columns in step.
 */
package com.pelvetec.lz.database.room.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelvetec.lz.database.room.converter.CommonConverter;
import com.pelvetec.lz.model.TownInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * All fields are set once in the constructor and then only read, so every method works from the
 * same database handle and the same statement holders.
 */
public final class AreaDao_Impl implements AreaDao {
    /**
     * Database that every statement and query runs against; the begin/end transaction calls in the
     * write methods wrap the adapter calls on this handle.
     */
    private final RoomDatabase __db;

    /**
     * Insert adapter: it binds one TownInfo per executed insert and can hand back the row id each
     * insert produced.
     */
    private final EntityInsertionAdapter __insertionAdapterOfTownInfo;

    /**
     * Update adapter whose statement picks the target row by the KeyId of the object passed in.
     */
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfTownInfo;

    /**
     * Holder for the delete-all statement: acquire hands out the statement and release gives it
     * back, so the same statement can be reused across calls.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * Only creates the three statement holders around the given database; the SQL text is supplied
     * through each holder's createQuery.
     */
    public AreaDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfTownInfo = new EntityInsertionAdapter<TownInfo>(__db) {
            @Override
            public String createQuery() {
                // The thirteen placeholders bind by position to the column list, so the bind code
                // below must use the same order. KeyId passes through nullif(?, 0), so a KeyId of
                // 0 is written as NULL while any other value is stored as is. OR ABORT makes a
                // constraint failure throw, which the insert methods turn into a rollback.
                return "INSERT OR ABORT INTO `TownInfo`(`pys`,`type`,`KeyId`,`id`,`areaid`,`areaidStr`,`name`,`pAreaid`,`pName`,`level`,`citys`,`areas`,`namePys`) VALUES (?,?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TownInfo value) {
                // pys is read straight from the public field, unlike most other columns, which go
                // through getters. A null string is bound with bindNull, because bindString does
                // not accept null.
                if (value.pys == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.pys);
                }
                // type is an int widened to long for bindLong; an int value is never truncated
                // this way.
                stmt.bindLong(2, value.type);
                // KeyId goes to parameter 3, the one wrapped in nullif: a getKeyId() of 0 is
                // written as NULL and a value of 12 is written as 12.
                stmt.bindLong(3, value.getKeyId());
                stmt.bindLong(4, value.getId());
                stmt.bindLong(5, value.getAreaid());
                if (value.getAreaidStr() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getAreaidStr());
                }
                if (value.getName() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getName());
                }
                // pAreaid is bound as a plain number; a zero here is written as 0, with no nullif,
                // unlike KeyId.
                stmt.bindLong(8, value.getPAreaid());
                if (value.getPName() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getPName());
                }
                stmt.bindLong(10, value.getLevel());
                final String _tmp;
                // The citys list is flattened into a single string by CommonConverter, which sets
                // the text format. A null result is stored as NULL. The read methods reverse this
                // with stringToStrings.
                _tmp = CommonConverter.stringsToString(value.getCitys());
                if (_tmp == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, _tmp);
                }
                final String _tmp_1;
                // Same flattening for the areas list into parameter 12. Both list columns must use
                // the same converter pair on the way in and out.
                _tmp_1 = CommonConverter.stringsToString(value.getAreas());
                if (_tmp_1 == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, _tmp_1);
                }
                if (value.getNamePys() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getNamePys());
                }
            }
        };
        // Update adapter: it writes a whole TownInfo back over the row that has the same KeyId.
        this.__updateAdapterOfTownInfo = new EntityDeletionOrUpdateAdapter<TownInfo>(__db) {
            @Override
            public String createQuery() {
                // Every column is overwritten, KeyId included (with its own value), so a partly
                // filled object blanks out the fields it leaves null. The WHERE clause takes the
                // extra fourteenth parameter. If no row has that KeyId, nothing changes and no
                // error is raised.
                return "UPDATE OR ABORT `TownInfo` SET `pys` = ?,`type` = ?,`KeyId` = ?,`id` = ?,`areaid` = ?,`areaidStr` = ?,`name` = ?,`pAreaid` = ?,`pName` = ?,`level` = ?,`citys` = ?,`areas` = ?,`namePys` = ? WHERE `KeyId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TownInfo value) {
                // Parameters 1 to 13 are bound exactly as in the insert adapter, so they line up
                // with the SET list. A column change must be made in both adapters and in every
                // read method.
                if (value.pys == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.pys);
                }
                stmt.bindLong(2, value.type);
                stmt.bindLong(3, value.getKeyId());
                stmt.bindLong(4, value.getId());
                stmt.bindLong(5, value.getAreaid());
                if (value.getAreaidStr() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getAreaidStr());
                }
                if (value.getName() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getName());
                }
                stmt.bindLong(8, value.getPAreaid());
                if (value.getPName() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getPName());
                }
                stmt.bindLong(10, value.getLevel());
                final String _tmp;
                _tmp = CommonConverter.stringsToString(value.getCitys());
                if (_tmp == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, _tmp);
                }
                final String _tmp_1;
                _tmp_1 = CommonConverter.stringsToString(value.getAreas());
                if (_tmp_1 == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, _tmp_1);
                }
                if (value.getNamePys() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getNamePys());
                }
                // The key for the WHERE clause comes from the same object. For example, a KeyId of
                // 7 rewrites only the row whose KeyId is 7, with no nullif applied here.
                stmt.bindLong(14, value.getKeyId());
            }
        };
        // Shared holder for the statement that empties the table.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // There is no WHERE clause, so every TownInfo row is removed.
                return "DELETE  FROM TownInfo";
            }
        };
    }

    /**
     * Inserts all given objects in one transaction and returns one row id per object, in argument
     * order. If any insert throws, no row from this call stays, because the rollback undoes the
     * rows already written.
     */
    @Override
    public long[] insert(TownInfo... townInfos) {
        // The transaction opens before the adapter runs, so all inserts in the batch commit or
        // roll back together.
        __db.beginTransaction();
        try {
            // Each object is bound and executed in turn; an OR ABORT failure throws out of here
            // before the success mark is set.
            long[] _result = __insertionAdapterOfTownInfo.insertAndReturnIdsArray(townInfos);
            // Marks the work for commit. Without this call, endTransaction rolls the inserts back
            // even though no exception was thrown.
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            // Runs on both success and failure; it commits only if setTransactionSuccessful was
            // reached, and otherwise rolls back.
            __db.endTransaction();
        }
    }

    /**
     * Same as insert, for a List: one transaction for the whole list and one returned id per
     * element, in list order.
     */
    @Override
    public long[] insertList(List<TownInfo> townInfos) {
        __db.beginTransaction();
        try {
            long[] _result = __insertionAdapterOfTownInfo.insertAndReturnIdsArray(townInfos);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Rewrites one row by KeyId inside a transaction. The count of affected rows from handle is
     * discarded, so a caller cannot tell whether any row matched.
     */
    @Override
    public void update(TownInfo townInfo) {
        __db.beginTransaction();
        try {
            // handle binds the object and runs the UPDATE once; a constraint failure throws and
            // skips the success mark.
            __updateAdapterOfTownInfo.handle(townInfo);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Deletes every row inside a transaction, using the shared statement.
     */
    @Override
    public void deleteAll() {
        // The statement is acquired before the transaction opens and must be given back by release
        // in the finally block below.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            // executeUpdateDelete reports how many rows were removed, but that count is not
            // returned to the caller.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Release comes after endTransaction and also runs when the delete throws, so the
            // shared statement always goes back to its holder.
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    /**
     * Returns every row whose level equals the argument, as a new list.
     */
    @Override
    public List<TownInfo> selectWhereLevel(Integer level) {
        // IN with a single placeholder acts as an equality test on level.
        final String _sql = "SELECT * FROM TownInfo WHERE level IN (?)";
        // The 1 is the number of bind arguments the query holds; the acquired query is released in
        // the finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null level is bound as SQL NULL. Because level IN (NULL) is never true in SQL, a null
        // argument yields an empty list, not all rows.
        if (level == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, level.intValue());
        }
        // The read runs on the database directly, with no transaction opened by this method.
        final Cursor _cursor = __db.query(_statement);
        try {
            // Column positions are looked up once by name before the loop. With SELECT *, a column
            // missing from the table makes getColumnIndexOrThrow throw before any row is read.
            final int _cursorIndexOfPys = _cursor.getColumnIndexOrThrow("pys");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            final int _cursorIndexOfKeyId = _cursor.getColumnIndexOrThrow("KeyId");
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfAreaid = _cursor.getColumnIndexOrThrow("areaid");
            final int _cursorIndexOfAreaidStr = _cursor.getColumnIndexOrThrow("areaidStr");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfPAreaid = _cursor.getColumnIndexOrThrow("pAreaid");
            final int _cursorIndexOfPName = _cursor.getColumnIndexOrThrow("pName");
            final int _cursorIndexOfLevel = _cursor.getColumnIndexOrThrow("level");
            final int _cursorIndexOfCitys = _cursor.getColumnIndexOrThrow("citys");
            final int _cursorIndexOfAreas = _cursor.getColumnIndexOrThrow("areas");
            final int _cursorIndexOfNamePys = _cursor.getColumnIndexOrThrow("namePys");
            // The list is sized from the row count. With no matching rows the loop never runs and
            // an empty list is returned, never null.
            final List<TownInfo> _result = new ArrayList<TownInfo>(_cursor.getCount());
            // moveToNext starts from before the first row, so each row is visited exactly once.
            while(_cursor.moveToNext()) {
                final TownInfo _item;
                _item = new TownInfo();
                final String _tmpPys;
                _tmpPys = _cursor.getString(_cursorIndexOfPys);
                // pys and type are set through public fields, as on the write side; the remaining
                // columns go through setters.
                _item.pys = _tmpPys;
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                _item.type = _tmpType;
                final long _tmpKeyId;
                // KeyId is read as a long, matching bindLong on write; the other numeric columns
                // are read as int.
                _tmpKeyId = _cursor.getLong(_cursorIndexOfKeyId);
                _item.setKeyId(_tmpKeyId);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final int _tmpAreaid;
                _tmpAreaid = _cursor.getInt(_cursorIndexOfAreaid);
                _item.setAreaid(_tmpAreaid);
                final String _tmpAreaidStr;
                _tmpAreaidStr = _cursor.getString(_cursorIndexOfAreaidStr);
                _item.setAreaidStr(_tmpAreaidStr);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _item.setName(_tmpName);
                final int _tmpPAreaid;
                _tmpPAreaid = _cursor.getInt(_cursorIndexOfPAreaid);
                _item.setPAreaid(_tmpPAreaid);
                final String _tmpPName;
                _tmpPName = _cursor.getString(_cursorIndexOfPName);
                _item.setPName(_tmpPName);
                final int _tmpLevel;
                _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
                _item.setLevel(_tmpLevel);
                final List<String> _tmpCitys;
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfCitys);
                // stringToStrings reverses the write-side stringsToString. What a NULL column
                // turns into is decided by CommonConverter.
                _tmpCitys = CommonConverter.stringToStrings(_tmp);
                _item.setCitys(_tmpCitys);
                final List<String> _tmpAreas;
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfAreas);
                _tmpAreas = CommonConverter.stringToStrings(_tmp_1);
                _item.setAreas(_tmpAreas);
                final String _tmpNamePys;
                _tmpNamePys = _cursor.getString(_cursorIndexOfNamePys);
                _item.setNamePys(_tmpNamePys);
                _result.add(_item);
            }
            // Rows come back in whatever order SQLite yields, since the query has no ORDER BY.
            return _result;
        } finally {
            // The cursor is closed and the query released even if a conversion throws. The
            // statement must not be used after release.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns every row whose pAreaid equals the argument. The parameter is a primitive int, so
     * unlike selectWhereLevel there is no null case.
     */
    @Override
    public List<TownInfo> selectWherePAreaid(int pAreaid) {
        final String _sql = "SELECT * FROM TownInfo WHERE pAreaid IN (?)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A plain bindLong; for example, pAreaid 5 matches only rows stored with pAreaid 5.
        _statement.bindLong(_argIndex, pAreaid);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfPys = _cursor.getColumnIndexOrThrow("pys");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            final int _cursorIndexOfKeyId = _cursor.getColumnIndexOrThrow("KeyId");
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfAreaid = _cursor.getColumnIndexOrThrow("areaid");
            final int _cursorIndexOfAreaidStr = _cursor.getColumnIndexOrThrow("areaidStr");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfPAreaid = _cursor.getColumnIndexOrThrow("pAreaid");
            final int _cursorIndexOfPName = _cursor.getColumnIndexOrThrow("pName");
            final int _cursorIndexOfLevel = _cursor.getColumnIndexOrThrow("level");
            final int _cursorIndexOfCitys = _cursor.getColumnIndexOrThrow("citys");
            final int _cursorIndexOfAreas = _cursor.getColumnIndexOrThrow("areas");
            final int _cursorIndexOfNamePys = _cursor.getColumnIndexOrThrow("namePys");
            // Empty when nothing matches; one new TownInfo per matching row otherwise.
            final List<TownInfo> _result = new ArrayList<TownInfo>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final TownInfo _item;
                _item = new TownInfo();
                final String _tmpPys;
                _tmpPys = _cursor.getString(_cursorIndexOfPys);
                _item.pys = _tmpPys;
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                _item.type = _tmpType;
                final long _tmpKeyId;
                _tmpKeyId = _cursor.getLong(_cursorIndexOfKeyId);
                _item.setKeyId(_tmpKeyId);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final int _tmpAreaid;
                _tmpAreaid = _cursor.getInt(_cursorIndexOfAreaid);
                _item.setAreaid(_tmpAreaid);
                final String _tmpAreaidStr;
                _tmpAreaidStr = _cursor.getString(_cursorIndexOfAreaidStr);
                _item.setAreaidStr(_tmpAreaidStr);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _item.setName(_tmpName);
                final int _tmpPAreaid;
                _tmpPAreaid = _cursor.getInt(_cursorIndexOfPAreaid);
                _item.setPAreaid(_tmpPAreaid);
                final String _tmpPName;
                _tmpPName = _cursor.getString(_cursorIndexOfPName);
                _item.setPName(_tmpPName);
                final int _tmpLevel;
                _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
                _item.setLevel(_tmpLevel);
                final List<String> _tmpCitys;
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfCitys);
                // The same list conversion as in the other readers; the stored text format must
                // agree with CommonConverter.
                _tmpCitys = CommonConverter.stringToStrings(_tmp);
                _item.setCitys(_tmpCitys);
                final List<String> _tmpAreas;
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfAreas);
                _tmpAreas = CommonConverter.stringToStrings(_tmp_1);
                _item.setAreas(_tmpAreas);
                final String _tmpNamePys;
                _tmpNamePys = _cursor.getString(_cursorIndexOfNamePys);
                _item.setNamePys(_tmpNamePys);
                _result.add(_item);
            }
            // The result is a fresh list owned by the caller; there is no ORDER BY, so its order
            // is not fixed.
            return _result;
        } finally {
            // Cleanup happens in the finally block, so an exception while copying a row still
            // frees the cursor and the query.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Looks up a single row by areaid and returns null when none matches.
     */
    @Override
    public TownInfo selectWhereAreaid(int areaid) {
        final String _sql = "SELECT * FROM TownInfo WHERE areaid IN (?)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The int is widened and bound as the single argument.
        _statement.bindLong(_argIndex, areaid);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfPys = _cursor.getColumnIndexOrThrow("pys");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            final int _cursorIndexOfKeyId = _cursor.getColumnIndexOrThrow("KeyId");
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfAreaid = _cursor.getColumnIndexOrThrow("areaid");
            final int _cursorIndexOfAreaidStr = _cursor.getColumnIndexOrThrow("areaidStr");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfPAreaid = _cursor.getColumnIndexOrThrow("pAreaid");
            final int _cursorIndexOfPName = _cursor.getColumnIndexOrThrow("pName");
            final int _cursorIndexOfLevel = _cursor.getColumnIndexOrThrow("level");
            final int _cursorIndexOfCitys = _cursor.getColumnIndexOrThrow("citys");
            final int _cursorIndexOfAreas = _cursor.getColumnIndexOrThrow("areas");
            final int _cursorIndexOfNamePys = _cursor.getColumnIndexOrThrow("namePys");
            final TownInfo _result;
            // Only the first row is read. If several rows share the areaid, the rest are ignored,
            // and which one comes first is not fixed without an ORDER BY.
            if(_cursor.moveToFirst()) {
                _result = new TownInfo();
                final String _tmpPys;
                _tmpPys = _cursor.getString(_cursorIndexOfPys);
                _result.pys = _tmpPys;
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                _result.type = _tmpType;
                final long _tmpKeyId;
                _tmpKeyId = _cursor.getLong(_cursorIndexOfKeyId);
                _result.setKeyId(_tmpKeyId);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _result.setId(_tmpId);
                final int _tmpAreaid;
                _tmpAreaid = _cursor.getInt(_cursorIndexOfAreaid);
                _result.setAreaid(_tmpAreaid);
                final String _tmpAreaidStr;
                _tmpAreaidStr = _cursor.getString(_cursorIndexOfAreaidStr);
                _result.setAreaidStr(_tmpAreaidStr);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _result.setName(_tmpName);
                final int _tmpPAreaid;
                _tmpPAreaid = _cursor.getInt(_cursorIndexOfPAreaid);
                _result.setPAreaid(_tmpPAreaid);
                final String _tmpPName;
                _tmpPName = _cursor.getString(_cursorIndexOfPName);
                _result.setPName(_tmpPName);
                final int _tmpLevel;
                _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
                _result.setLevel(_tmpLevel);
                final List<String> _tmpCitys;
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfCitys);
                _tmpCitys = CommonConverter.stringToStrings(_tmp);
                _result.setCitys(_tmpCitys);
                final List<String> _tmpAreas;
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfAreas);
                _tmpAreas = CommonConverter.stringToStrings(_tmp_1);
                _result.setAreas(_tmpAreas);
                final String _tmpNamePys;
                _tmpNamePys = _cursor.getString(_cursorIndexOfNamePys);
                _result.setNamePys(_tmpNamePys);
            } else {
                // No matching row gives null rather than an empty object, so callers must check
                // for null.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            // Cleanup runs on the found, not-found and exception paths alike.
            _statement.release();
        }
    }

    /**
     * Looks up a single row by the text form areaidStr and returns null when none matches.
     */
    @Override
    public TownInfo selectWhereAreaidStr(String areaidStr) {
        final String _sql = "SELECT * FROM TownInfo WHERE areaidStr IN (?)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null areaidStr binds NULL, which matches no row through IN, so the method returns
        // null.
        if (areaidStr == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, areaidStr);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfPys = _cursor.getColumnIndexOrThrow("pys");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            final int _cursorIndexOfKeyId = _cursor.getColumnIndexOrThrow("KeyId");
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfAreaid = _cursor.getColumnIndexOrThrow("areaid");
            final int _cursorIndexOfAreaidStr = _cursor.getColumnIndexOrThrow("areaidStr");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfPAreaid = _cursor.getColumnIndexOrThrow("pAreaid");
            final int _cursorIndexOfPName = _cursor.getColumnIndexOrThrow("pName");
            final int _cursorIndexOfLevel = _cursor.getColumnIndexOrThrow("level");
            final int _cursorIndexOfCitys = _cursor.getColumnIndexOrThrow("citys");
            final int _cursorIndexOfAreas = _cursor.getColumnIndexOrThrow("areas");
            final int _cursorIndexOfNamePys = _cursor.getColumnIndexOrThrow("namePys");
            final TownInfo _result;
            // The same first-row rule as selectWhereAreaid applies: extra matches are ignored.
            if(_cursor.moveToFirst()) {
                _result = new TownInfo();
                final String _tmpPys;
                _tmpPys = _cursor.getString(_cursorIndexOfPys);
                _result.pys = _tmpPys;
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                _result.type = _tmpType;
                final long _tmpKeyId;
                _tmpKeyId = _cursor.getLong(_cursorIndexOfKeyId);
                _result.setKeyId(_tmpKeyId);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _result.setId(_tmpId);
                final int _tmpAreaid;
                _tmpAreaid = _cursor.getInt(_cursorIndexOfAreaid);
                _result.setAreaid(_tmpAreaid);
                final String _tmpAreaidStr;
                _tmpAreaidStr = _cursor.getString(_cursorIndexOfAreaidStr);
                _result.setAreaidStr(_tmpAreaidStr);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _result.setName(_tmpName);
                final int _tmpPAreaid;
                _tmpPAreaid = _cursor.getInt(_cursorIndexOfPAreaid);
                _result.setPAreaid(_tmpPAreaid);
                final String _tmpPName;
                _tmpPName = _cursor.getString(_cursorIndexOfPName);
                _result.setPName(_tmpPName);
                final int _tmpLevel;
                _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
                _result.setLevel(_tmpLevel);
                final List<String> _tmpCitys;
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfCitys);
                _tmpCitys = CommonConverter.stringToStrings(_tmp);
                _result.setCitys(_tmpCitys);
                final List<String> _tmpAreas;
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfAreas);
                _tmpAreas = CommonConverter.stringToStrings(_tmp_1);
                _result.setAreas(_tmpAreas);
                final String _tmpNamePys;
                _tmpNamePys = _cursor.getString(_cursorIndexOfNamePys);
                _result.setNamePys(_tmpNamePys);
            } else {
                // Not found is reported as null, the same as a null argument.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Loads every TownInfo row into memory at once, in the order SQLite returns them.
     */
    @Override
    public List<TownInfo> questAll() {
        final String _sql = "SELECT * FROM TownInfo";
        // Zero bind arguments, because the query has no placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfPys = _cursor.getColumnIndexOrThrow("pys");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            final int _cursorIndexOfKeyId = _cursor.getColumnIndexOrThrow("KeyId");
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfAreaid = _cursor.getColumnIndexOrThrow("areaid");
            final int _cursorIndexOfAreaidStr = _cursor.getColumnIndexOrThrow("areaidStr");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfPAreaid = _cursor.getColumnIndexOrThrow("pAreaid");
            final int _cursorIndexOfPName = _cursor.getColumnIndexOrThrow("pName");
            final int _cursorIndexOfLevel = _cursor.getColumnIndexOrThrow("level");
            final int _cursorIndexOfCitys = _cursor.getColumnIndexOrThrow("citys");
            final int _cursorIndexOfAreas = _cursor.getColumnIndexOrThrow("areas");
            final int _cursorIndexOfNamePys = _cursor.getColumnIndexOrThrow("namePys");
            // An empty table gives an empty list, never null.
            final List<TownInfo> _result = new ArrayList<TownInfo>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final TownInfo _item;
                _item = new TownInfo();
                final String _tmpPys;
                _tmpPys = _cursor.getString(_cursorIndexOfPys);
                _item.pys = _tmpPys;
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                _item.type = _tmpType;
                final long _tmpKeyId;
                _tmpKeyId = _cursor.getLong(_cursorIndexOfKeyId);
                _item.setKeyId(_tmpKeyId);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final int _tmpAreaid;
                _tmpAreaid = _cursor.getInt(_cursorIndexOfAreaid);
                _item.setAreaid(_tmpAreaid);
                final String _tmpAreaidStr;
                _tmpAreaidStr = _cursor.getString(_cursorIndexOfAreaidStr);
                _item.setAreaidStr(_tmpAreaidStr);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _item.setName(_tmpName);
                final int _tmpPAreaid;
                _tmpPAreaid = _cursor.getInt(_cursorIndexOfPAreaid);
                _item.setPAreaid(_tmpPAreaid);
                final String _tmpPName;
                _tmpPName = _cursor.getString(_cursorIndexOfPName);
                _item.setPName(_tmpPName);
                final int _tmpLevel;
                _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
                _item.setLevel(_tmpLevel);
                final List<String> _tmpCitys;
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfCitys);
                _tmpCitys = CommonConverter.stringToStrings(_tmp);
                _item.setCitys(_tmpCitys);
                final List<String> _tmpAreas;
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfAreas);
                _tmpAreas = CommonConverter.stringToStrings(_tmp_1);
                _item.setAreas(_tmpAreas);
                final String _tmpNamePys;
                _tmpNamePys = _cursor.getString(_cursorIndexOfNamePys);
                _item.setNamePys(_tmpNamePys);
                _result.add(_item);
            }
            // Each element is a new TownInfo built from its row, with the lists rebuilt from text.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns how many rows have a non-null key, through a single aggregate query.
     */
    @Override
    public int queryCount() {
        // COUNT(keyId) skips rows whose keyId is NULL. SQLite column names are case-insensitive,
        // so keyId matches the KeyId column.
        final String _sql = "SELECT COUNT(keyId) FROM TownInfo";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _result;
            // COUNT returns one row even for an empty table, holding 0; the else branch also
            // yields 0 if no row comes back.
            if(_cursor.moveToFirst()) {
                // The count is read from column 0, the only column the query selects.
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            // The cursor and query are freed before the method returns, even if reading the count
            // throws.
            _cursor.close();
            _statement.release();
        }
    }
}
