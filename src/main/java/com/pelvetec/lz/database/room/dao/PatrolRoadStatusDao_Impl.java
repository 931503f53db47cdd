/*
 * Room-backed PatrolRoadStatusDao that maps PatrolRoadStatus beans onto the KeyId, code, name and
 * status columns. Inserts and updates go through reusable adapters inside a transaction, and
 * deleteAll runs one shared prepared statement the same way. Both reads copy cursor rows into new
 * beans and close the cursor before releasing the query.
 */
package com.pelvetec.lz.database.room.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelvetec.lz.model.patrol.PatrolRoadStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements PatrolRoadStatusDao against the PatrolRoadStatus table, one status row per road code.
 * Writes run inside a transaction; reads do not.
 */
@SuppressWarnings("unchecked")
public final class PatrolRoadStatusDao_Impl implements PatrolRoadStatusDao {
  /**
   * Database used for every transaction and query of this class.
   */
  private final RoomDatabase __db;

  /**
   * INSERT compiled once and rebound for every bean.
   */
  private final EntityInsertionAdapter __insertionAdapterOfPatrolRoadStatus;

  /**
   * UPDATE compiled once; rows are matched by KeyId.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfPatrolRoadStatus;

  /**
   * Shared DELETE statement, handed out by acquire and returned by release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PatrolRoadStatusDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPatrolRoadStatus = new EntityInsertionAdapter<PatrolRoadStatus>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) lets a KeyId of 0 mean "assign a new key"; for example, two beans with
        // KeyId 0 get consecutive keys, while a repeated non-zero KeyId aborts the insert.
        return "INSERT OR ABORT INTO `PatrolRoadStatus`(`KeyId`,`code`,`name`,`status`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PatrolRoadStatus value) {
        // Bind positions follow the column list: 1 KeyId, 2 code, 3 name, 4 status.
        stmt.bindLong(1, value.getKeyId());
        // A null code or name is stored as SQL NULL.
        if (value.getCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCode());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        // status goes in as a long and is read back with getInt.
        stmt.bindLong(4, value.getStatus());
      }
    };
    this.__updateAdapterOfPatrolRoadStatus = new EntityDeletionOrUpdateAdapter<PatrolRoadStatus>(__db) {
      @Override
      public String createQuery() {
        // Both the SET and the WHERE KeyId take the bean's KeyId, so the update never moves a row
        // to another key.
        return "UPDATE OR ABORT `PatrolRoadStatus` SET `KeyId` = ?,`code` = ?,`name` = ?,`status` = ? WHERE `KeyId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PatrolRoadStatus value) {
        // Positions 1 to 4 feed the SET list.
        stmt.bindLong(1, value.getKeyId());
        if (value.getCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCode());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        stmt.bindLong(4, value.getStatus());
        // Position 5 selects the row to change; an unknown KeyId updates no rows and does not
        // fail.
        stmt.bindLong(5, value.getKeyId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE  FROM PatrolRoadStatus";
        return _query;
      }
    };
  }

  @Override
  public long[] insert(PatrolRoadStatus... roadStatus) {
    // One transaction covers every bean in the call: if one fails, none is stored.
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfPatrolRoadStatus.insertAndReturnIdsArray(roadStatus);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(PatrolRoadStatus roadStatus) {
    __db.beginTransaction();
    try {
      // The changed-row count from handle is not passed on.
      __updateAdapterOfPatrolRoadStatus.handle(roadStatus);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // Acquired before the transaction and released in finally, so the shared statement is returned
    // even if the delete fails.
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
  public List<PatrolRoadStatus> getListToCodeList(String code) {
    // One placeholder, so the IN clause compares code with a single value.
    final String _sql = "SELECT * FROM PatrolRoadStatus WHERE code IN (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binding NULL makes the filter match no rows, giving an empty list.
    if (code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, code);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are resolved by name once; a missing column throws instead of reading wrong
      // data.
      final int _cursorIndexOfKeyId = _cursor.getColumnIndexOrThrow("KeyId");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      // The list is sized from the row count and is empty, not null, when nothing matches.
      final List<PatrolRoadStatus> _result = new ArrayList<PatrolRoadStatus>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PatrolRoadStatus _item;
        _item = new PatrolRoadStatus();
        final long _tmpKeyId;
        _tmpKeyId = _cursor.getLong(_cursorIndexOfKeyId);
        _item.setKeyId(_tmpKeyId);
        final String _tmpCode;
        // Text columns may come back as null.
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is always closed, then the query object is released for reuse.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same row mapping as getListToCodeList, without a filter or ORDER BY.
   */
  @Override
  public List<PatrolRoadStatus> questAll() {
    final String _sql = "SELECT * FROM PatrolRoadStatus";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfKeyId = _cursor.getColumnIndexOrThrow("KeyId");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final List<PatrolRoadStatus> _result = new ArrayList<PatrolRoadStatus>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PatrolRoadStatus _item;
        _item = new PatrolRoadStatus();
        final long _tmpKeyId;
        _tmpKeyId = _cursor.getLong(_cursorIndexOfKeyId);
        _item.setKeyId(_tmpKeyId);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
