/*
 * Implements DiseaseCollectChildUpDao on a RoomDatabase, storing DiseaseCollectUploadChid rows in
 * the DiseaseCollectUploadChid table. The constructor builds one insertion adapter, one
 * delete-by-id adapter and two reusable delete statements, all tied to the same database. Each
 * write method wraps its work in beginTransaction, setTransactionSuccessful and endTransaction, so
 * a thrown error rolls the write back. Each read runs a fresh RoomSQLiteQuery and maps every
 * cursor row, column by column, into a new entity. The cursor is closed and the query released
 * even when the read fails.
 */
package com.pelvetec.lz.database.room.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelvetec.lz.model.diserseCollect.DiseaseCollectUploadChid;

import java.util.ArrayList;
import java.util.List;

public final class DiseaseCollectChildUpDao_Impl implements DiseaseCollectChildUpDao {
  private final RoomDatabase __db;

  /**
   * Shared by insert and insertAll, so its SQL and its bind order must stay in step: bind fills
   * placeholders 1 to 7 in the column order listed in createQuery.
   */
  private final EntityInsertionAdapter __insertionAdapterOfDiseaseCollectUploadChid;

  /**
   * Used only by delete, and it matches rows purely by id, so the other fields of the passed
   * entity are ignored.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfDiseaseCollectUploadChid;

  /**
   * Reusable statements like this one must be acquired before use and released afterwards, which
   * the delete methods do in their finally blocks.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteToPid;

  public DiseaseCollectChildUpDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDiseaseCollectUploadChid = new EntityInsertionAdapter<DiseaseCollectUploadChid>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores NULL instead of a bound id of 0, so an entity whose id is 0 does not
        // write 0 as its key. OR ABORT makes a constraint conflict fail the statement with an
        // exception rather than skip or replace the row.
        return "INSERT OR ABORT INTO `DiseaseCollectUploadChid`(`id`,`pid`,`picture`,`diseaseTypeId`,`diseaseTotal`,`diseaseRange`,`name`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DiseaseCollectUploadChid value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getPid());
        // Picture and name go through bindNull when absent, while the numeric fields are bound
        // directly from their getters.
        if (value.getPicture() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPicture());
        }
        stmt.bindLong(4, value.getDiseaseTypeId());
        stmt.bindLong(5, value.getDiseaseTotal());
        // Range is bound as a double, so a fractional value such as 0.25 is kept and comes back
        // through getDouble.
        stmt.bindDouble(6, value.getDiseaseRange());
        if (value.getName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getName());
        }
      }
    };
    this.__deletionAdapterOfDiseaseCollectUploadChid = new EntityDeletionOrUpdateAdapter<DiseaseCollectUploadChid>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `DiseaseCollectUploadChid` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DiseaseCollectUploadChid value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE  FROM DiseaseCollectUploadChid";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteToPid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE  FROM DiseaseCollectUploadChid WHERE pid IN (?)";
        return _query;
      }
    };
  }

  @Override
  public long insert(DiseaseCollectUploadChid bean) {
    __db.beginTransaction();
    try {
      // insertAndReturnId yields the new row id. If the insert throws, setTransactionSuccessful is
      // skipped and endTransaction rolls back.
      final long _result = __insertionAdapterOfDiseaseCollectUploadChid.insertAndReturnId(bean);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertAll(List<DiseaseCollectUploadChid> bean) {
    __db.beginTransaction();
    try {
      // All rows go in one transaction, so a conflict on any one of them, say the third of five,
      // also rolls back the first two, and no id list is returned.
      final List<Long> _result = __insertionAdapterOfDiseaseCollectUploadChid.insertAndReturnIdsList(bean);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(DiseaseCollectUploadChid data) {
    __db.beginTransaction();
    try {
      // handle deletes the row with the entity's id. An id that matches no row deletes nothing and
      // raises no error.
      __deletionAdapterOfDiseaseCollectUploadChid.handle(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction begins and released only after it ends, so
    // it is free for the next call.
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
  public void deleteToPid(long pid) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteToPid.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // IN (?) with one bound value acts like pid = ?, so a pid of 7 removes every child row whose
      // pid is 7.
      _stmt.bindLong(_argIndex, pid);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteToPid.release(_stmt);
    }
  }

  @Override
  public List<DiseaseCollectUploadChid> getDataToPId(long pid) {
    final String _sql = "SELECT * FROM DiseaseCollectUploadChid WHERE pid IN (?)";
    // The 1 is the number of bind arguments the query holds.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, pid);
    // Unlike the writes, this read runs outside any explicit transaction.
    final Cursor _cursor = __db.query(_statement);
    try {
      // getColumnIndexOrThrow throws if the result lacks one of these columns, instead of reading
      // a wrong index.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfPid = _cursor.getColumnIndexOrThrow("pid");
      final int _cursorIndexOfPicture = _cursor.getColumnIndexOrThrow("picture");
      final int _cursorIndexOfDiseaseTypeId = _cursor.getColumnIndexOrThrow("diseaseTypeId");
      final int _cursorIndexOfDiseaseTotal = _cursor.getColumnIndexOrThrow("diseaseTotal");
      final int _cursorIndexOfDiseaseRange = _cursor.getColumnIndexOrThrow("diseaseRange");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      // The list is sized from the row count, and a pid with no rows gives an empty list, never
      // null.
      final List<DiseaseCollectUploadChid> _result = new ArrayList<DiseaseCollectUploadChid>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DiseaseCollectUploadChid _item;
        _item = new DiseaseCollectUploadChid();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpPid;
        _tmpPid = _cursor.getLong(_cursorIndexOfPid);
        _item.setPid(_tmpPid);
        final String _tmpPicture;
        // getString returns null for a NULL column, so a picture stored as null comes back as
        // null.
        _tmpPicture = _cursor.getString(_cursorIndexOfPicture);
        _item.setPicture(_tmpPicture);
        final int _tmpDiseaseTypeId;
        _tmpDiseaseTypeId = _cursor.getInt(_cursorIndexOfDiseaseTypeId);
        _item.setDiseaseTypeId(_tmpDiseaseTypeId);
        final int _tmpDiseaseTotal;
        _tmpDiseaseTotal = _cursor.getInt(_cursorIndexOfDiseaseTotal);
        _item.setDiseaseTotal(_tmpDiseaseTotal);
        final double _tmpDiseaseRange;
        _tmpDiseaseRange = _cursor.getDouble(_cursorIndexOfDiseaseRange);
        _item.setDiseaseRange(_tmpDiseaseRange);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DiseaseCollectUploadChid> questAll() {
    final String _sql = "SELECT * FROM DiseaseCollectUploadChid";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfPid = _cursor.getColumnIndexOrThrow("pid");
      final int _cursorIndexOfPicture = _cursor.getColumnIndexOrThrow("picture");
      final int _cursorIndexOfDiseaseTypeId = _cursor.getColumnIndexOrThrow("diseaseTypeId");
      final int _cursorIndexOfDiseaseTotal = _cursor.getColumnIndexOrThrow("diseaseTotal");
      final int _cursorIndexOfDiseaseRange = _cursor.getColumnIndexOrThrow("diseaseRange");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      // An empty table gives an empty list.
      final List<DiseaseCollectUploadChid> _result = new ArrayList<DiseaseCollectUploadChid>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DiseaseCollectUploadChid _item;
        _item = new DiseaseCollectUploadChid();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpPid;
        _tmpPid = _cursor.getLong(_cursorIndexOfPid);
        _item.setPid(_tmpPid);
        final String _tmpPicture;
        _tmpPicture = _cursor.getString(_cursorIndexOfPicture);
        _item.setPicture(_tmpPicture);
        final int _tmpDiseaseTypeId;
        _tmpDiseaseTypeId = _cursor.getInt(_cursorIndexOfDiseaseTypeId);
        _item.setDiseaseTypeId(_tmpDiseaseTypeId);
        final int _tmpDiseaseTotal;
        _tmpDiseaseTotal = _cursor.getInt(_cursorIndexOfDiseaseTotal);
        _item.setDiseaseTotal(_tmpDiseaseTotal);
        final double _tmpDiseaseRange;
        _tmpDiseaseRange = _cursor.getDouble(_cursorIndexOfDiseaseRange);
        _item.setDiseaseRange(_tmpDiseaseRange);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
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
    // COUNT(id) counts only rows whose id is not NULL.
    final String _sql = "SELECT COUNT(id) FROM DiseaseCollectUploadChid";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // A COUNT query returns one row, so the 0 fallback covers only a cursor that comes back
      // empty.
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
