/*
 * Stores and reads NextNodeList rows in a Room-managed SQLite table by turning entity fields into
 * statement parameters and cursor columns back into entity fields. The constructor builds one
 * insertion adapter, one deletion adapter, one update adapter and one shared bulk-delete statement
 * over the same database, and each write method then runs its adapter inside a database
 * transaction. Read methods build a RoomSQLiteQuery, bind any arguments, copy each cursor row into
 * a new NextNodeList, and close the cursor and release the query when they finish. The
 * nextAdminUserList field is stored as a single string through NextAdminUserListConverter in both
 * directions.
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

import com.pelvetec.lz.database.room.converter.NextAdminUserListConverter;
import com.pelvetec.lz.model.incident.NextAdminUserList;
import com.pelvetec.lz.model.incident.NextNodeList;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class EventObjectDao_Impl implements EventObjectDao {
  /**
   * Database every adapter and query in this class runs against; the transaction calls in each
   * write method also go through it.
   */
  private final RoomDatabase __db;

  /**
   * Adapter that binds all twelve columns for INSERT; used by both insert and insertAll.
   */
  private final EntityInsertionAdapter __insertionAdapterOfNextNodeList;

  /**
   * Adapter whose statement deletes by pkey alone, so only the entity's key matters when deleting.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfNextNodeList;

  /**
   * Adapter that rewrites every column of the row found by pkey.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfNextNodeList;

  /**
   * Reusable statement for clearing the table, acquired and released around each deleteAll call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Builds all statement holders up front so later calls only bind values; the passed database
   * must stay open for the life of this object.
   */
  public EventObjectDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNextNodeList = new EntityInsertionAdapter<NextNodeList>(__db) {
      @Override
      public String createQuery() {
        // The nullif(?, 0) wrapper makes a pkey of 0 bind as NULL rather than as key 0; OR ABORT
        // makes a constraint conflict fail the statement with an exception.
        return "INSERT OR ABORT INTO `NextNodeList`(`pkey`,`id`,`flowKey`,`nodeId`,`nodeName`,`pGroupId`,`groupId`,`fromUserId`,`auditLevel`,`createTime`,`nextAdminUserList`,`rdSectionCode`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NextNodeList value) {
        // Parameter indexes follow the column order in the INSERT text above, so adding or
        // reordering a column means changing both together.
        stmt.bindLong(1, value.getPkey());
        stmt.bindLong(2, value.getId());
        if (value.getFlowKey() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFlowKey());
        }
        stmt.bindLong(4, value.getNodeId());
        if (value.getNodeName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getNodeName());
        }
        stmt.bindLong(6, value.getPGroupId());
        stmt.bindLong(7, value.getGroupId());
        stmt.bindLong(8, value.getFromUserId());
        stmt.bindLong(9, value.getAuditLevel());
        stmt.bindLong(10, value.getCreateTime());
        final String _tmp;
        // The list of admin users is stored as one string produced by the converter; a null result
        // is bound as SQL NULL.
        _tmp = NextAdminUserListConverter.stringToList(value.getNextAdminUserList());
        if (_tmp == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp);
        }
        if (value.getRdSectionCode() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getRdSectionCode());
        }
      }
    };
    this.__deletionAdapterOfNextNodeList = new EntityDeletionOrUpdateAdapter<NextNodeList>(__db) {
      @Override
      public String createQuery() {
        // Removes at most the row whose pkey matches; an entity with a key not in the table
        // deletes nothing.
        return "DELETE FROM `NextNodeList` WHERE `pkey` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NextNodeList value) {
        stmt.bindLong(1, value.getPkey());
      }
    };
    this.__updateAdapterOfNextNodeList = new EntityDeletionOrUpdateAdapter<NextNodeList>(__db) {
      @Override
      public String createQuery() {
        // SET also writes pkey, but the WHERE uses the same value, so an update cannot move a row
        // to a different key.
        return "UPDATE OR ABORT `NextNodeList` SET `pkey` = ?,`id` = ?,`flowKey` = ?,`nodeId` = ?,`nodeName` = ?,`pGroupId` = ?,`groupId` = ?,`fromUserId` = ?,`auditLevel` = ?,`createTime` = ?,`nextAdminUserList` = ?,`rdSectionCode` = ? WHERE `pkey` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NextNodeList value) {
        stmt.bindLong(1, value.getPkey());
        stmt.bindLong(2, value.getId());
        if (value.getFlowKey() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFlowKey());
        }
        stmt.bindLong(4, value.getNodeId());
        if (value.getNodeName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getNodeName());
        }
        stmt.bindLong(6, value.getPGroupId());
        stmt.bindLong(7, value.getGroupId());
        stmt.bindLong(8, value.getFromUserId());
        stmt.bindLong(9, value.getAuditLevel());
        stmt.bindLong(10, value.getCreateTime());
        final String _tmp;
        _tmp = NextAdminUserListConverter.stringToList(value.getNextAdminUserList());
        if (_tmp == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp);
        }
        if (value.getRdSectionCode() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getRdSectionCode());
        }
        // Thirteenth parameter is the WHERE key; it must be the same pkey bound at index 1.
        stmt.bindLong(13, value.getPkey());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row in the table is removed.
        final String _query = "DELETE  FROM NextNodeList";
        return _query;
      }
    };
  }

  /**
   * Returns the row id reported for the inserted row; if the insert throws,
   * setTransactionSuccessful is skipped and endTransaction rolls the write back.
   */
  @Override
  public long insert(final NextNodeList nextNodeList) {
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfNextNodeList.insertAndReturnId(nextNodeList);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertAll(final List<NextNodeList> nextNodeLists) {
    __db.beginTransaction();
    try {
      // All rows go in under one transaction, so one failing row rolls back the whole batch; the
      // returned ids follow the order of the input list.
      List<Long> _result = __insertionAdapterOfNextNodeList.insertAndReturnIdsList(nextNodeLists);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final NextNodeList nextNodeList) {
    __db.beginTransaction();
    try {
      // The number of affected rows reported by handle is discarded, so callers cannot tell
      // whether a row matched.
      __deletionAdapterOfNextNodeList.handle(nextNodeList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * A row whose pkey is not in the table is left untouched and no error is raised.
   */
  @Override
  public void update(final NextNodeList nextNodeList) {
    __db.beginTransaction();
    try {
      __updateAdapterOfNextNodeList.handle(nextNodeList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // Acquires the shared compiled statement before the transaction begins, so the release in
    // finally always has a statement to return.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing after endTransaction hands the statement back for the next deleteAll even when
      // the delete threw.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Loads every row whose pkey is in keyList by building an IN clause with one placeholder per
   * list element.
   */
  @Override
  public List<NextNodeList> getListToKeyList(final List<Long> keyList) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM NextNodeList WHERE pKey IN (");
    final int _inputSize = keyList.size();
    // One placeholder per key; for example three keys produce "IN (?,?,?)" and an argument count
    // of 3, while an empty list adds no placeholders.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds keys in list order starting at index 1; a null key binds SQL NULL, which never
    // satisfies IN, so it matches no row.
    for (Long _item : keyList) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Runs the query on the calling thread and returns a cursor that must be closed in the finally
    // block below.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once by name before the loop; getColumnIndexOrThrow throws
      // if the table lacks any of these columns.
      final int _cursorIndexOfPkey = _cursor.getColumnIndexOrThrow("pkey");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfFlowKey = _cursor.getColumnIndexOrThrow("flowKey");
      final int _cursorIndexOfNodeId = _cursor.getColumnIndexOrThrow("nodeId");
      final int _cursorIndexOfNodeName = _cursor.getColumnIndexOrThrow("nodeName");
      final int _cursorIndexOfPGroupId = _cursor.getColumnIndexOrThrow("pGroupId");
      final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("groupId");
      final int _cursorIndexOfFromUserId = _cursor.getColumnIndexOrThrow("fromUserId");
      final int _cursorIndexOfAuditLevel = _cursor.getColumnIndexOrThrow("auditLevel");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
      final int _cursorIndexOfNextAdminUserList = _cursor.getColumnIndexOrThrow("nextAdminUserList");
      final int _cursorIndexOfRdSectionCode = _cursor.getColumnIndexOrThrow("rdSectionCode");
      // Sizing the list to the cursor's row count avoids regrowth while rows are copied.
      final List<NextNodeList> _result = new ArrayList<NextNodeList>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NextNodeList _item_1;
        _item_1 = new NextNodeList();
        final long _tmpPkey;
        _tmpPkey = _cursor.getLong(_cursorIndexOfPkey);
        _item_1.setPkey(_tmpPkey);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item_1.setId(_tmpId);
        final String _tmpFlowKey;
        _tmpFlowKey = _cursor.getString(_cursorIndexOfFlowKey);
        _item_1.setFlowKey(_tmpFlowKey);
        final int _tmpNodeId;
        _tmpNodeId = _cursor.getInt(_cursorIndexOfNodeId);
        _item_1.setNodeId(_tmpNodeId);
        final String _tmpNodeName;
        _tmpNodeName = _cursor.getString(_cursorIndexOfNodeName);
        _item_1.setNodeName(_tmpNodeName);
        final int _tmpPGroupId;
        _tmpPGroupId = _cursor.getInt(_cursorIndexOfPGroupId);
        _item_1.setPGroupId(_tmpPGroupId);
        final int _tmpGroupId;
        _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
        _item_1.setGroupId(_tmpGroupId);
        final int _tmpFromUserId;
        _tmpFromUserId = _cursor.getInt(_cursorIndexOfFromUserId);
        _item_1.setFromUserId(_tmpFromUserId);
        final int _tmpAuditLevel;
        _tmpAuditLevel = _cursor.getInt(_cursorIndexOfAuditLevel);
        _item_1.setAuditLevel(_tmpAuditLevel);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item_1.setCreateTime(_tmpCreateTime);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfNextAdminUserList);
        final List<NextAdminUserList> _tmpNextAdminUserList;
        // Turns the stored text back into a list of NextAdminUserList, reversing the conversion
        // done by the write adapters.
        _tmpNextAdminUserList = NextAdminUserListConverter.fromString(_tmp);
        _item_1.setNextAdminUserList(_tmpNextAdminUserList);
        final String _tmpRdSectionCode;
        _tmpRdSectionCode = _cursor.getString(_cursorIndexOfRdSectionCode);
        _item_1.setRdSectionCode(_tmpRdSectionCode);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query happen even if a row conversion throws, so
      // neither leaks.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same steps as getListToKeyList but matches the id column against a list of Integer values.
   */
  @Override
  public List<NextNodeList> getListToIdList(final List<Integer> keyList) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM NextNodeList WHERE id IN (");
    final int _inputSize = keyList.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Integer values are bound with bindLong, so each widens to a long; nulls bind SQL NULL and
    // match nothing.
    for (Integer _item : keyList) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfPkey = _cursor.getColumnIndexOrThrow("pkey");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfFlowKey = _cursor.getColumnIndexOrThrow("flowKey");
      final int _cursorIndexOfNodeId = _cursor.getColumnIndexOrThrow("nodeId");
      final int _cursorIndexOfNodeName = _cursor.getColumnIndexOrThrow("nodeName");
      final int _cursorIndexOfPGroupId = _cursor.getColumnIndexOrThrow("pGroupId");
      final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("groupId");
      final int _cursorIndexOfFromUserId = _cursor.getColumnIndexOrThrow("fromUserId");
      final int _cursorIndexOfAuditLevel = _cursor.getColumnIndexOrThrow("auditLevel");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
      final int _cursorIndexOfNextAdminUserList = _cursor.getColumnIndexOrThrow("nextAdminUserList");
      final int _cursorIndexOfRdSectionCode = _cursor.getColumnIndexOrThrow("rdSectionCode");
      final List<NextNodeList> _result = new ArrayList<NextNodeList>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NextNodeList _item_1;
        _item_1 = new NextNodeList();
        final long _tmpPkey;
        _tmpPkey = _cursor.getLong(_cursorIndexOfPkey);
        _item_1.setPkey(_tmpPkey);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item_1.setId(_tmpId);
        final String _tmpFlowKey;
        _tmpFlowKey = _cursor.getString(_cursorIndexOfFlowKey);
        _item_1.setFlowKey(_tmpFlowKey);
        final int _tmpNodeId;
        _tmpNodeId = _cursor.getInt(_cursorIndexOfNodeId);
        _item_1.setNodeId(_tmpNodeId);
        final String _tmpNodeName;
        _tmpNodeName = _cursor.getString(_cursorIndexOfNodeName);
        _item_1.setNodeName(_tmpNodeName);
        final int _tmpPGroupId;
        _tmpPGroupId = _cursor.getInt(_cursorIndexOfPGroupId);
        _item_1.setPGroupId(_tmpPGroupId);
        final int _tmpGroupId;
        _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
        _item_1.setGroupId(_tmpGroupId);
        final int _tmpFromUserId;
        _tmpFromUserId = _cursor.getInt(_cursorIndexOfFromUserId);
        _item_1.setFromUserId(_tmpFromUserId);
        final int _tmpAuditLevel;
        _tmpAuditLevel = _cursor.getInt(_cursorIndexOfAuditLevel);
        _item_1.setAuditLevel(_tmpAuditLevel);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item_1.setCreateTime(_tmpCreateTime);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfNextAdminUserList);
        final List<NextAdminUserList> _tmpNextAdminUserList;
        _tmpNextAdminUserList = NextAdminUserListConverter.fromString(_tmp);
        _item_1.setNextAdminUserList(_tmpNextAdminUserList);
        final String _tmpRdSectionCode;
        _tmpRdSectionCode = _cursor.getString(_cursorIndexOfRdSectionCode);
        _item_1.setRdSectionCode(_tmpRdSectionCode);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every row in the table in the order the database yields them, since the query has no
   * ORDER BY; an empty table gives an empty list.
   */
  @Override
  public List<NextNodeList> questAll() {
    final String _sql = "SELECT * FROM NextNodeList";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfPkey = _cursor.getColumnIndexOrThrow("pkey");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfFlowKey = _cursor.getColumnIndexOrThrow("flowKey");
      final int _cursorIndexOfNodeId = _cursor.getColumnIndexOrThrow("nodeId");
      final int _cursorIndexOfNodeName = _cursor.getColumnIndexOrThrow("nodeName");
      final int _cursorIndexOfPGroupId = _cursor.getColumnIndexOrThrow("pGroupId");
      final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("groupId");
      final int _cursorIndexOfFromUserId = _cursor.getColumnIndexOrThrow("fromUserId");
      final int _cursorIndexOfAuditLevel = _cursor.getColumnIndexOrThrow("auditLevel");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
      final int _cursorIndexOfNextAdminUserList = _cursor.getColumnIndexOrThrow("nextAdminUserList");
      final int _cursorIndexOfRdSectionCode = _cursor.getColumnIndexOrThrow("rdSectionCode");
      final List<NextNodeList> _result = new ArrayList<NextNodeList>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NextNodeList _item;
        _item = new NextNodeList();
        final long _tmpPkey;
        _tmpPkey = _cursor.getLong(_cursorIndexOfPkey);
        _item.setPkey(_tmpPkey);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpFlowKey;
        _tmpFlowKey = _cursor.getString(_cursorIndexOfFlowKey);
        _item.setFlowKey(_tmpFlowKey);
        final int _tmpNodeId;
        _tmpNodeId = _cursor.getInt(_cursorIndexOfNodeId);
        _item.setNodeId(_tmpNodeId);
        final String _tmpNodeName;
        _tmpNodeName = _cursor.getString(_cursorIndexOfNodeName);
        _item.setNodeName(_tmpNodeName);
        final int _tmpPGroupId;
        _tmpPGroupId = _cursor.getInt(_cursorIndexOfPGroupId);
        _item.setPGroupId(_tmpPGroupId);
        final int _tmpGroupId;
        _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
        _item.setGroupId(_tmpGroupId);
        final int _tmpFromUserId;
        _tmpFromUserId = _cursor.getInt(_cursorIndexOfFromUserId);
        _item.setFromUserId(_tmpFromUserId);
        final int _tmpAuditLevel;
        _tmpAuditLevel = _cursor.getInt(_cursorIndexOfAuditLevel);
        _item.setAuditLevel(_tmpAuditLevel);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfNextAdminUserList);
        final List<NextAdminUserList> _tmpNextAdminUserList;
        _tmpNextAdminUserList = NextAdminUserListConverter.fromString(_tmp);
        _item.setNextAdminUserList(_tmpNextAdminUserList);
        final String _tmpRdSectionCode;
        _tmpRdSectionCode = _cursor.getString(_cursorIndexOfRdSectionCode);
        _item.setRdSectionCode(_tmpRdSectionCode);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<NextNodeList> questAllForPathCode(final String rdSectionCode) {
    // IN with a single placeholder matches exactly one value, so this behaves as equality on
    // rdSectionCode.
    final String _sql = "SELECT * FROM NextNodeList WHERE rdSectionCode IN (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null code binds SQL NULL, which compares as unknown, so the query returns an empty list
    // rather than rows with a null rdSectionCode.
    if (rdSectionCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, rdSectionCode);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfPkey = _cursor.getColumnIndexOrThrow("pkey");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfFlowKey = _cursor.getColumnIndexOrThrow("flowKey");
      final int _cursorIndexOfNodeId = _cursor.getColumnIndexOrThrow("nodeId");
      final int _cursorIndexOfNodeName = _cursor.getColumnIndexOrThrow("nodeName");
      final int _cursorIndexOfPGroupId = _cursor.getColumnIndexOrThrow("pGroupId");
      final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("groupId");
      final int _cursorIndexOfFromUserId = _cursor.getColumnIndexOrThrow("fromUserId");
      final int _cursorIndexOfAuditLevel = _cursor.getColumnIndexOrThrow("auditLevel");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
      final int _cursorIndexOfNextAdminUserList = _cursor.getColumnIndexOrThrow("nextAdminUserList");
      final int _cursorIndexOfRdSectionCode = _cursor.getColumnIndexOrThrow("rdSectionCode");
      final List<NextNodeList> _result = new ArrayList<NextNodeList>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NextNodeList _item;
        _item = new NextNodeList();
        final long _tmpPkey;
        _tmpPkey = _cursor.getLong(_cursorIndexOfPkey);
        _item.setPkey(_tmpPkey);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpFlowKey;
        _tmpFlowKey = _cursor.getString(_cursorIndexOfFlowKey);
        _item.setFlowKey(_tmpFlowKey);
        final int _tmpNodeId;
        _tmpNodeId = _cursor.getInt(_cursorIndexOfNodeId);
        _item.setNodeId(_tmpNodeId);
        final String _tmpNodeName;
        _tmpNodeName = _cursor.getString(_cursorIndexOfNodeName);
        _item.setNodeName(_tmpNodeName);
        final int _tmpPGroupId;
        _tmpPGroupId = _cursor.getInt(_cursorIndexOfPGroupId);
        _item.setPGroupId(_tmpPGroupId);
        final int _tmpGroupId;
        _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
        _item.setGroupId(_tmpGroupId);
        final int _tmpFromUserId;
        _tmpFromUserId = _cursor.getInt(_cursorIndexOfFromUserId);
        _item.setFromUserId(_tmpFromUserId);
        final int _tmpAuditLevel;
        _tmpAuditLevel = _cursor.getInt(_cursorIndexOfAuditLevel);
        _item.setAuditLevel(_tmpAuditLevel);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfNextAdminUserList);
        final List<NextAdminUserList> _tmpNextAdminUserList;
        _tmpNextAdminUserList = NextAdminUserListConverter.fromString(_tmp);
        _item.setNextAdminUserList(_tmpNextAdminUserList);
        final String _tmpRdSectionCode;
        _tmpRdSectionCode = _cursor.getString(_cursorIndexOfRdSectionCode);
        _item.setRdSectionCode(_tmpRdSectionCode);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int queryCount() {
    // COUNT(pkey) counts only rows whose pkey is not NULL.
    final String _sql = "SELECT COUNT(pkey) FROM NextNodeList";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // An aggregate query yields one row, but if the cursor is empty the count falls back to 0.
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
}
