/*
 * Room-backed LightPatrolLineDao that maps LineLocateBean objects to the id, code and json columns
 * and back. Inserts go through one reusable insertion adapter, and the wipe reuses one shared
 * prepared DELETE statement. Reads open a cursor, copy every row into a new bean and always close
 * the cursor and release the query in finally, even if a column lookup throws.
 */
package com.pelvetec.lz.database.room.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelvetec.lz.model.lightPatrol.LineLocateBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO for LineLocateBean rows (id, code, json). Every write runs in its own transaction, so a
 * failing call commits nothing.
 */
@SuppressWarnings("unchecked")
public final class LightPatrolLineDao_Impl implements LightPatrolLineDao {
  /**
   * Database handle shared by every call; transactions and cursors are opened on it.
   */
  private final RoomDatabase __db;

  /**
   * Builds and binds the INSERT for one LineLocateBean, used by both insert and insertAll.
   */
  private final EntityInsertionAdapter __insertionAdapterOfLineLocateBean;

  /**
   * One prepared DELETE that is acquired and released around each deleteAll call, so the statement
   * is compiled once and reused.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public LightPatrolLineDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLineLocateBean = new EntityInsertionAdapter<LineLocateBean>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns the next rowid; a bean with
        // id 7 is stored as 7, and if 7 already exists OR ABORT fails the statement with a
        // constraint error.
        return "INSERT OR ABORT INTO `LineLocateBean`(`id`,`code`,`json`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LineLocateBean value) {
        // Position 1 is the id fed to nullif; 0 means "let SQLite choose".
        stmt.bindLong(1, value.getId());
        // Null strings must be bound with bindNull; bindString does not take null.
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
    // Takes no arguments, so the shared statement needs no binding before it runs.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE  FROM LineLocateBean";
        return _query;
      }
    };
  }

  @Override
  public long insert(LineLocateBean lineLocateBean) {
    // The transaction makes the insert all-or-nothing: endTransaction without
    // setTransactionSuccessful rolls it back.
    __db.beginTransaction();
    try {
      // Returns the rowid SQLite gave the new row, which differs from the bean's id when that id
      // was 0.
      long _result = __insertionAdapterOfLineLocateBean.insertAndReturnId(lineLocateBean);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertAll(List<LineLocateBean> lineLocateBeans) {
    __db.beginTransaction();
    try {
      // All beans go in one transaction, so one failing insert rolls back the whole list; the
      // returned ids follow the list order.
      List<Long> _result = __insertionAdapterOfLineLocateBean.insertAndReturnIdsList(lineLocateBeans);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<LineLocateBean> questAll() {
    final String _sql = "SELECT * FROM LineLocateBean";
    // Zero bind arguments, since the SELECT has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // getColumnIndexOrThrow fails at once if the table lacks a column instead of reading the
      // wrong one.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfJson = _cursor.getColumnIndexOrThrow("json");
      // Pre-sizing with getCount avoids growing the list; an empty table gives an empty list,
      // never null.
      final List<LineLocateBean> _result = new ArrayList<LineLocateBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LineLocateBean _item;
        _item = new LineLocateBean();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCode;
        // getString returns null for NULL columns, so code and json can come back null.
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        final String _tmpJson;
        _tmpJson = _cursor.getString(_cursorIndexOfJson);
        _item.setJson(_tmpJson);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query object is released back for reuse.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int queryCount() {
    final String _sql = "SELECT COUNT(id) FROM LineLocateBean";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // COUNT always yields one row; the moveToFirst fallback of 0 only covers an empty cursor.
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
  public void deleteAll() {
    // The statement is acquired before the transaction and released in finally after it ends, so
    // it is returned even when the delete throws.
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
}
