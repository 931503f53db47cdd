/*
 * Implements CollectAllMapDataDao on one RoomDatabase against the CollectAllMapData table, whose
 * columns are keyId, dbCode, category, id, type and mapAxis. The constructor builds three reusable
 * statement holders once: an insertion adapter, an update adapter and a shared delete statement.
 * The write methods run these inside a transaction that commits only if setTransactionSuccessful
 * is reached. The read methods compile a RoomSQLiteQuery, copy each cursor row into a new
 * CollectAllMapData through its setters, and close the cursor and release the query in finally.
 * Every statement and mapping repeats the same column order, so a schema change must touch each
 * one.
 */
package com.pelvetec.lz.database.room.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelvetec.lz.model.map.CollectAllMapData;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CollectAllMapDataDao_Impl implements CollectAllMapDataDao {
  // Shared by all methods; it supplies the transactions and queries, and the adapters compile
  // their statements against it.
  private final RoomDatabase __db;

  // Built once; it binds a CollectAllMapData into the INSERT and reuses the compiled statement
  // across calls.
  private final EntityInsertionAdapter __insertionAdapterOfCollectAllMapData;

  // Built once; it binds all six columns plus the keyId used by the WHERE clause.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfCollectAllMapData;

  // Pooled DELETE statement; each use must acquire it and release it afterwards, as deleteAll
  // does.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public CollectAllMapDataDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCollectAllMapData = new EntityInsertionAdapter<CollectAllMapData>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a bound 0 into NULL, so an object whose keyId is 0 never writes 0 into
        // keyId, while keyId 7 is stored as 7.
        return "INSERT OR ABORT INTO `CollectAllMapData`(`keyId`,`dbCode`,`category`,`id`,`type`,`mapAxis`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CollectAllMapData value) {
        // Bind positions 1 to 6 follow the column list in the query. Each nullable wrapper field
        // is bound as NULL rather than unboxed, which would throw NullPointerException.
        stmt.bindLong(1, value.getKeyId());
        if (value.getDbCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDbCode());
        }
        if (value.getCategory() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getCategory());
        }
        if (value.getId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getId());
        }
        if (value.getType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getType());
        }
        if (value.getMapAxis() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMapAxis());
        }
      }
    };
    this.__updateAdapterOfCollectAllMapData = new EntityDeletionOrUpdateAdapter<CollectAllMapData>(__db) {
      @Override
      public String createQuery() {
        // Every column, keyId included, is rewritten, and the row is matched by keyId. A keyId
        // with no matching row updates nothing and raises no error.
        return "UPDATE OR ABORT `CollectAllMapData` SET `keyId` = ?,`dbCode` = ?,`category` = ?,`id` = ?,`type` = ?,`mapAxis` = ? WHERE `keyId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CollectAllMapData value) {
        stmt.bindLong(1, value.getKeyId());
        if (value.getDbCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDbCode());
        }
        if (value.getCategory() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getCategory());
        }
        if (value.getId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getId());
        }
        if (value.getType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getType());
        }
        if (value.getMapAxis() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMapAxis());
        }
        // Position 7 fills the WHERE clause with the same keyId as position 1, so the key itself
        // cannot be changed through this update.
        stmt.bindLong(7, value.getKeyId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE  FROM CollectAllMapData";
      }
    };
  }

  @Override
  public long[] insert(CollectAllMapData... dbFilePaths) {
    // All rows go in one transaction. If any insert throws, for instance on a constraint conflict
    // under OR ABORT, setTransactionSuccessful is skipped and endTransaction rolls back the whole
    // batch. The returned ids follow argument order.
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfCollectAllMapData.insertAndReturnIdsArray(dbFilePaths);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(CollectAllMapData dbFilePath) {
    __db.beginTransaction();
    try {
      // handle runs the UPDATE for this one object; its affected-row count is discarded.
      __updateAdapterOfCollectAllMapData.handle(dbFilePath);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction and released in finally after it ends, so
    // it returns to the holder even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public CollectAllMapData getToCode(String codes) {
    // With a single placeholder, IN (?) compares dbCode with the whole string. A value such as
    // "a,b" matches only a row whose dbCode is exactly "a,b".
    final String _sql = "SELECT * FROM CollectAllMapData WHERE dbCode IN (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null code binds NULL, and dbCode IN (NULL) is never true in SQL, so the method then
    // returns null.
    if (codes == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, codes);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once by name; getColumnIndexOrThrow throws if the result
      // lacks a column.
      final int _cursorIndexOfKeyId = _cursor.getColumnIndexOrThrow("keyId");
      final int _cursorIndexOfDbCode = _cursor.getColumnIndexOrThrow("dbCode");
      final int _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("category");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfMapAxis = _cursor.getColumnIndexOrThrow("mapAxis");
      final CollectAllMapData _result;
      // Only the first row is mapped. With several matching rows and no ORDER BY, SQLite decides
      // which row comes first. No row gives null.
      if(_cursor.moveToFirst()) {
        _result = new CollectAllMapData();
        final long _tmpKeyId;
        // keyId is read as a primitive long, so a NULL there would come back as 0.
        _tmpKeyId = _cursor.getLong(_cursorIndexOfKeyId);
        _result.setKeyId(_tmpKeyId);
        final String _tmpDbCode;
        // getString already returns null for a NULL column, so the String fields need no isNull
        // check.
        _tmpDbCode = _cursor.getString(_cursorIndexOfDbCode);
        _result.setDbCode(_tmpDbCode);
        final Integer _tmpCategory;
        // The three Integer columns are checked with isNull first, so a stored NULL stays null
        // instead of becoming 0.
        if (_cursor.isNull(_cursorIndexOfCategory)) {
          _tmpCategory = null;
        } else {
          _tmpCategory = _cursor.getInt(_cursorIndexOfCategory);
        }
        _result.setCategory(_tmpCategory);
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final Integer _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getInt(_cursorIndexOfType);
        }
        _result.setType(_tmpType);
        final String _tmpMapAxis;
        _tmpMapAxis = _cursor.getString(_cursorIndexOfMapAxis);
        _result.setMapAxis(_tmpMapAxis);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CollectAllMapData> questAll() {
    final String _sql = "SELECT * FROM CollectAllMapData";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfKeyId = _cursor.getColumnIndexOrThrow("keyId");
      final int _cursorIndexOfDbCode = _cursor.getColumnIndexOrThrow("dbCode");
      final int _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("category");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfMapAxis = _cursor.getColumnIndexOrThrow("mapAxis");
      // getCount sizes the list up front; an empty table gives an empty list, never null.
      final List<CollectAllMapData> _result = new ArrayList<CollectAllMapData>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits every row in query order.
      while(_cursor.moveToNext()) {
        final CollectAllMapData _item;
        _item = new CollectAllMapData();
        final long _tmpKeyId;
        _tmpKeyId = _cursor.getLong(_cursorIndexOfKeyId);
        _item.setKeyId(_tmpKeyId);
        final String _tmpDbCode;
        _tmpDbCode = _cursor.getString(_cursorIndexOfDbCode);
        _item.setDbCode(_tmpDbCode);
        final Integer _tmpCategory;
        if (_cursor.isNull(_cursorIndexOfCategory)) {
          _tmpCategory = null;
        } else {
          _tmpCategory = _cursor.getInt(_cursorIndexOfCategory);
        }
        _item.setCategory(_tmpCategory);
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final Integer _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getInt(_cursorIndexOfType);
        }
        _item.setType(_tmpType);
        final String _tmpMapAxis;
        _tmpMapAxis = _cursor.getString(_cursorIndexOfMapAxis);
        _item.setMapAxis(_tmpMapAxis);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cleanup runs here even if a mapping step throws midway through the rows.
      _cursor.close();
      _statement.release();
    }
  }
}
