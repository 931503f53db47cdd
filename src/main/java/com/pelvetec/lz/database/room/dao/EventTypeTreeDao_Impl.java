/*
 * Maps EventTypeTree objects to rows of the EventTypeTree table and back, using the Room database
 * handle given to the constructor. The constructor builds one insert adapter, one delete adapter
 * and one update adapter, plus a shared delete-all statement. The write methods wrap each of these
 * in begin, mark-successful and end steps, so a thrown error rolls back everything that call
 * wrote. The two list reads copy each cursor row, column by column, into a fresh EventTypeTree and
 * rebuild the child list with EventTypeConverter.fromString; writes turn that list into text with
 * EventTypeConverter.stringToList.
 */
package com.pelvetec.lz.database.room.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelvetec.lz.database.room.converter.EventTypeConverter;
import com.pelvetec.lz.model.incident.EventTypeTree;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements EventTypeTreeDao against the EventTypeTree table. The child column holds the
 * sub-types as text through EventTypeConverter. Writes run inside a transaction; reads do not.
 */
@SuppressWarnings("unchecked")
public final class EventTypeTreeDao_Impl implements EventTypeTreeDao {
  /**
   * Every adapter, query and transaction in this class runs on this one handle, so all of them
   * share its connection and transaction state.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfEventTypeTree;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfEventTypeTree;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfEventTypeTree;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public EventTypeTreeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEventTypeTree = new EntityInsertionAdapter<EventTypeTree>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a pkey of 0 into NULL and passes any other value through, so an
        // entity whose pkey was never set does not insert the literal key 0. For example, pkey 0
        // is bound as NULL and pkey 5 is bound as 5. OR ABORT makes a constraint conflict, such as
        // a duplicate pkey, throw.
        return "INSERT OR ABORT INTO `EventTypeTree`(`pkey`,`id`,`name`,`code`,`parentCode`,`item`,`parentName`,`child`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EventTypeTree value) {
        stmt.bindLong(1, value.getPkey());
        stmt.bindLong(2, value.getId());
        // Each nullable text field is bound as SQL NULL when it is null, because bindString must
        // not receive a null value; read-back later returns null for these columns.
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCode());
        }
        if (value.getParentCode() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getParentCode());
        }
        stmt.bindLong(6, value.getItem());
        if (value.getParentName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getParentName());
        }
        final String _tmp;
        // The child list is stored in one text column. It is converted first so that a null result
        // can be bound as SQL NULL.
        _tmp = EventTypeConverter.stringToList(value.getChild());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp);
        }
      }
    };
    this.__deletionAdapterOfEventTypeTree = new EntityDeletionOrUpdateAdapter<EventTypeTree>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by pkey alone, so the other fields of the passed object play no part in
        // the delete.
        return "DELETE FROM `EventTypeTree` WHERE `pkey` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EventTypeTree value) {
        stmt.bindLong(1, value.getPkey());
      }
    };
    this.__updateAdapterOfEventTypeTree = new EntityDeletionOrUpdateAdapter<EventTypeTree>(__db) {
      @Override
      public String createQuery() {
        // The same pkey is bound both in SET and in WHERE, so this statement rewrites every other
        // column of the matching row but cannot move a row to a new key.
        return "UPDATE OR ABORT `EventTypeTree` SET `pkey` = ?,`id` = ?,`name` = ?,`code` = ?,`parentCode` = ?,`item` = ?,`parentName` = ?,`child` = ? WHERE `pkey` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EventTypeTree value) {
        stmt.bindLong(1, value.getPkey());
        stmt.bindLong(2, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCode());
        }
        if (value.getParentCode() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getParentCode());
        }
        stmt.bindLong(6, value.getItem());
        if (value.getParentName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getParentName());
        }
        final String _tmp;
        _tmp = EventTypeConverter.stringToList(value.getChild());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp);
        }
        // Placeholder 9 is the WHERE key. It reuses the pkey bound at position 1.
        stmt.bindLong(9, value.getPkey());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row is removed.
        final String _query = "DELETE  FROM EventTypeTree";
        return _query;
      }
    };
  }

  @Override
  public long insert(EventTypeTree item) {
    __db.beginTransaction();
    try {
      // Returns the new row id. The transaction is marked successful only after the insert
      // returns, so a conflict under OR ABORT throws and endTransaction rolls back.
      long _result = __insertionAdapterOfEventTypeTree.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertAll(List<EventTypeTree> districtItems) {
    __db.beginTransaction();
    try {
      // All rows go in under one transaction: one failing row rolls back the whole list. The
      // returned ids follow the input order.
      List<Long> _result = __insertionAdapterOfEventTypeTree.insertAndReturnIdsList(districtItems);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<EventTypeTree> questAll() {
    final String _sql = "select * from EventTypeTree  ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once, before the loop, and reused for every row.
      // getColumnIndexOrThrow fails fast if the table lacks a column.
      final int _cursorIndexOfPkey = _cursor.getColumnIndexOrThrow("pkey");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfParentCode = _cursor.getColumnIndexOrThrow("parentCode");
      final int _cursorIndexOfItem = _cursor.getColumnIndexOrThrow("item");
      final int _cursorIndexOfParentName = _cursor.getColumnIndexOrThrow("parentName");
      final int _cursorIndexOfChild = _cursor.getColumnIndexOrThrow("child");
      // The list is sized from the cursor's row count, so it does not grow while the rows are
      // being filled in.
      final List<EventTypeTree> _result = new ArrayList<EventTypeTree>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final EventTypeTree _item;
        _item = new EventTypeTree();
        final long _tmpPkey;
        _tmpPkey = _cursor.getLong(_cursorIndexOfPkey);
        _item.setPkey(_tmpPkey);
        final int _tmpId;
        // On an Android cursor, getInt returns 0 for a NULL column, so a missing id or item reads
        // back as 0 rather than failing.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        final String _tmpParentCode;
        _tmpParentCode = _cursor.getString(_cursorIndexOfParentCode);
        _item.setParentCode(_tmpParentCode);
        final int _tmpItem;
        _tmpItem = _cursor.getInt(_cursorIndexOfItem);
        _item.setItem(_tmpItem);
        final String _tmpParentName;
        _tmpParentName = _cursor.getString(_cursorIndexOfParentName);
        _item.setParentName(_tmpParentName);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfChild);
        final List<EventTypeTree> _tmpChild;
        // Rebuilds the child list from the stored text written by the insert and update adapters.
        _tmpChild = EventTypeConverter.fromString(_tmp);
        _item.setChild(_tmpChild);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query run even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void delete(EventTypeTree item) {
    __db.beginTransaction();
    try {
      // If no row has this pkey, nothing is deleted and no error is raised.
      __deletionAdapterOfEventTypeTree.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(EventTypeTree item) {
    __db.beginTransaction();
    try {
      __updateAdapterOfEventTypeTree.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The prepared statement is shared across calls. It is acquired before the transaction and
    // released in finally, so the next call can reuse it even after a failure.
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
  public int queryCount() {
    // COUNT(pkey) counts only rows whose pkey is not NULL.
    final String _sql = "SELECT COUNT(pkey) FROM EventTypeTree";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // An aggregate query returns one row. The fallback to 0 covers a cursor that has no first
      // row.
      if(_cursor.moveToFirst()) {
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

  @Override
  public List<EventTypeTree> getListToKeyList(List<Long> keyList) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // SQLite matches column names without regard to case, so pKey refers to the pkey column.
    _stringBuilder.append("SELECT * FROM EventTypeTree WHERE pKey IN (");
    final int _inputSize = keyList.size();
    // One placeholder is written per key. For example, three keys give IN (?,?,?) with arguments
    // bound at 1, 2 and 3. An empty list writes no placeholders.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Long _item : keyList) {
      // A null key is bound as NULL. Under IN, NULL never equals a stored value, so that entry
      // matches no row.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Rows come back in the order the query returns them, not in keyList order. A key repeated in
    // keyList still yields its row only once.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfPkey = _cursor.getColumnIndexOrThrow("pkey");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfParentCode = _cursor.getColumnIndexOrThrow("parentCode");
      final int _cursorIndexOfItem = _cursor.getColumnIndexOrThrow("item");
      final int _cursorIndexOfParentName = _cursor.getColumnIndexOrThrow("parentName");
      final int _cursorIndexOfChild = _cursor.getColumnIndexOrThrow("child");
      final List<EventTypeTree> _result = new ArrayList<EventTypeTree>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final EventTypeTree _item_1;
        _item_1 = new EventTypeTree();
        final long _tmpPkey;
        _tmpPkey = _cursor.getLong(_cursorIndexOfPkey);
        _item_1.setPkey(_tmpPkey);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item_1.setId(_tmpId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item_1.setName(_tmpName);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item_1.setCode(_tmpCode);
        final String _tmpParentCode;
        _tmpParentCode = _cursor.getString(_cursorIndexOfParentCode);
        _item_1.setParentCode(_tmpParentCode);
        final int _tmpItem;
        _tmpItem = _cursor.getInt(_cursorIndexOfItem);
        _item_1.setItem(_tmpItem);
        final String _tmpParentName;
        _tmpParentName = _cursor.getString(_cursorIndexOfParentName);
        _item_1.setParentName(_tmpParentName);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfChild);
        final List<EventTypeTree> _tmpChild;
        _tmpChild = EventTypeConverter.fromString(_tmp);
        _item_1.setChild(_tmpChild);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
