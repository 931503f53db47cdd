/*
 * Stores and reads DiseaseCollectUpload records in one SQLite table through Room, implementing
 * DiseaseCollectUpDao. The constructor builds an insert adapter, a delete-by-id adapter and two
 * reusable delete statements, all tied to the same RoomDatabase. Each write method runs inside a
 * beginTransaction, setTransactionSuccessful, endTransaction sequence, so an exception thrown
 * before the success flag is set rolls the change back. Read methods bind arguments into a pooled
 * RoomSQLiteQuery and copy each cursor row into a new DiseaseCollectUpload. The cursor is closed
 * and the query released in finally blocks. Rows are matched by the id column throughout.
 */
package com.pelvetec.lz.database.room.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelvetec.lz.model.diserseCollect.DiseaseCollectUpload;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class DiseaseCollectUpDao_Impl implements DiseaseCollectUpDao {
  /**
   * Shared by every adapter and statement below; all transactions and queries run on this
   * database.
   */
  private final RoomDatabase __db;

  /**
   * Raw-typed adapter; insert and insertAll pass DiseaseCollectUpload objects to it and get row
   * ids back.
   */
  private final EntityInsertionAdapter __insertionAdapterOfDiseaseCollectUpload;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfDiseaseCollectUpload;

  /**
   * Shared statements are compiled once and reused; every acquire must be paired with a release,
   * which the delete methods do in finally blocks.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteToId;

  public DiseaseCollectUpDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDiseaseCollectUpload = new EntityInsertionAdapter<DiseaseCollectUpload>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) writes an id of 0 as NULL and keeps any nonzero id as given; for example
        // getId() 0 binds NULL, while getId() 5 binds 5. OR ABORT makes a constraint conflict fail
        // this statement with an exception.
        return "INSERT OR ABORT INTO `DiseaseCollectUpload`(`id`,`rdPathCode`,`rdPathName`,`rdSectionCode`,`roadStatus`,`direction`,`startPile`,`endPile`,`mapAxis`,`address`,`remark`,`panorama`,`saveTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DiseaseCollectUpload value) {
        // Bind indexes must follow the column order in the INSERT text above, so reordering one
        // means reordering the other. Each string column checks for null and binds SQL NULL in
        // that case.
        stmt.bindLong(1, value.getId());
        if (value.getRdPathCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRdPathCode());
        }
        if (value.getRdPathName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRdPathName());
        }
        if (value.getRdSectionCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getRdSectionCode());
        }
        // roadStatus, direction and saveTime are bound with bindLong and have no null branch.
        stmt.bindLong(5, value.getRoadStatus());
        stmt.bindLong(6, value.getDirection());
        if (value.getStartPile() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getStartPile());
        }
        if (value.getEndPile() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getEndPile());
        }
        if (value.getMapAxis() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getMapAxis());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getAddress());
        }
        if (value.getRemark() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getRemark());
        }
        if (value.getPanorama() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPanorama());
        }
        stmt.bindLong(13, value.getSaveTime());
      }
    };
    this.__deletionAdapterOfDiseaseCollectUpload = new EntityDeletionOrUpdateAdapter<DiseaseCollectUpload>(__db) {
      @Override
      public String createQuery() {
        // Only the id of the passed entity is bound, so its other fields play no part in which row
        // is removed.
        return "DELETE FROM `DiseaseCollectUpload` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DiseaseCollectUpload value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so this clears every row of the table.
        final String _query = "DELETE  FROM DiseaseCollectUpload";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteToId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // An IN list with a single placeholder matches exactly the one id bound at index 1.
        final String _query = "DELETE  FROM DiseaseCollectUpload WHERE id IN (?)";
        return _query;
      }
    };
  }

  @Override
  public long insert(DiseaseCollectUpload bean) {
    __db.beginTransaction();
    try {
      // Returns the row id reported for the inserted row. If the insert throws, the success flag
      // is never set and endTransaction rolls back.
      long _result = __insertionAdapterOfDiseaseCollectUpload.insertAndReturnId(bean);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertAll(List<DiseaseCollectUpload> bean) {
    __db.beginTransaction();
    try {
      // All rows share one transaction, so a failure on any element keeps none of them. The ids
      // come back in the same order as the input list.
      List<Long> _result = __insertionAdapterOfDiseaseCollectUpload.insertAndReturnIdsList(bean);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(DiseaseCollectUpload data) {
    __db.beginTransaction();
    try {
      // handle binds the entity's id and runs the DELETE; if no row has that id, nothing is
      // removed and no error is raised.
      __deletionAdapterOfDiseaseCollectUpload.handle(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction opens and released after endTransaction in
    // finally, so it returns to the shared slot even when the delete fails.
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
  public void deleteToId(long id) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteToId.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // The count of deleted rows from executeUpdateDelete is discarded, so deleting an absent id
      // completes silently.
      _stmt.bindLong(_argIndex, id);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteToId.release(_stmt);
    }
  }

  @Override
  public DiseaseCollectUpload getDataToId(long id) {
    // Returns the row whose id matches, or null when none does.
    final String _sql = "SELECT * FROM DiseaseCollectUpload WHERE id IN (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before any row is read. getColumnIndexOrThrow
      // throws if the result has no column of that name.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfRdPathCode = _cursor.getColumnIndexOrThrow("rdPathCode");
      final int _cursorIndexOfRdPathName = _cursor.getColumnIndexOrThrow("rdPathName");
      final int _cursorIndexOfRdSectionCode = _cursor.getColumnIndexOrThrow("rdSectionCode");
      final int _cursorIndexOfRoadStatus = _cursor.getColumnIndexOrThrow("roadStatus");
      final int _cursorIndexOfDirection = _cursor.getColumnIndexOrThrow("direction");
      final int _cursorIndexOfStartPile = _cursor.getColumnIndexOrThrow("startPile");
      final int _cursorIndexOfEndPile = _cursor.getColumnIndexOrThrow("endPile");
      final int _cursorIndexOfMapAxis = _cursor.getColumnIndexOrThrow("mapAxis");
      final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
      final int _cursorIndexOfRemark = _cursor.getColumnIndexOrThrow("remark");
      final int _cursorIndexOfPanorama = _cursor.getColumnIndexOrThrow("panorama");
      final int _cursorIndexOfSaveTime = _cursor.getColumnIndexOrThrow("saveTime");
      final DiseaseCollectUpload _result;
      // Only the first row is read; an empty result leaves _result null.
      if(_cursor.moveToFirst()) {
        _result = new DiseaseCollectUpload();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpRdPathCode;
        _tmpRdPathCode = _cursor.getString(_cursorIndexOfRdPathCode);
        _result.setRdPathCode(_tmpRdPathCode);
        final String _tmpRdPathName;
        _tmpRdPathName = _cursor.getString(_cursorIndexOfRdPathName);
        _result.setRdPathName(_tmpRdPathName);
        final String _tmpRdSectionCode;
        _tmpRdSectionCode = _cursor.getString(_cursorIndexOfRdSectionCode);
        _result.setRdSectionCode(_tmpRdSectionCode);
        final int _tmpRoadStatus;
        _tmpRoadStatus = _cursor.getInt(_cursorIndexOfRoadStatus);
        _result.setRoadStatus(_tmpRoadStatus);
        final int _tmpDirection;
        _tmpDirection = _cursor.getInt(_cursorIndexOfDirection);
        _result.setDirection(_tmpDirection);
        final String _tmpStartPile;
        _tmpStartPile = _cursor.getString(_cursorIndexOfStartPile);
        _result.setStartPile(_tmpStartPile);
        final String _tmpEndPile;
        _tmpEndPile = _cursor.getString(_cursorIndexOfEndPile);
        _result.setEndPile(_tmpEndPile);
        final String _tmpMapAxis;
        _tmpMapAxis = _cursor.getString(_cursorIndexOfMapAxis);
        _result.setMapAxis(_tmpMapAxis);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        _result.setAddress(_tmpAddress);
        final String _tmpRemark;
        _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        _result.setRemark(_tmpRemark);
        final String _tmpPanorama;
        _tmpPanorama = _cursor.getString(_cursorIndexOfPanorama);
        _result.setPanorama(_tmpPanorama);
        final long _tmpSaveTime;
        _tmpSaveTime = _cursor.getLong(_cursorIndexOfSaveTime);
        _result.setSaveTime(_tmpSaveTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Both run in finally, so the cursor and pooled query are freed even if a column lookup or
      // getter throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DiseaseCollectUpload> questAll() {
    final String _sql = "SELECT * FROM DiseaseCollectUpload";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfRdPathCode = _cursor.getColumnIndexOrThrow("rdPathCode");
      final int _cursorIndexOfRdPathName = _cursor.getColumnIndexOrThrow("rdPathName");
      final int _cursorIndexOfRdSectionCode = _cursor.getColumnIndexOrThrow("rdSectionCode");
      final int _cursorIndexOfRoadStatus = _cursor.getColumnIndexOrThrow("roadStatus");
      final int _cursorIndexOfDirection = _cursor.getColumnIndexOrThrow("direction");
      final int _cursorIndexOfStartPile = _cursor.getColumnIndexOrThrow("startPile");
      final int _cursorIndexOfEndPile = _cursor.getColumnIndexOrThrow("endPile");
      final int _cursorIndexOfMapAxis = _cursor.getColumnIndexOrThrow("mapAxis");
      final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
      final int _cursorIndexOfRemark = _cursor.getColumnIndexOrThrow("remark");
      final int _cursorIndexOfPanorama = _cursor.getColumnIndexOrThrow("panorama");
      final int _cursorIndexOfSaveTime = _cursor.getColumnIndexOrThrow("saveTime");
      // The list is presized to the cursor's row count to avoid regrowth while filling it.
      final List<DiseaseCollectUpload> _result = new ArrayList<DiseaseCollectUpload>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row exactly once.
      while(_cursor.moveToNext()) {
        final DiseaseCollectUpload _item;
        _item = new DiseaseCollectUpload();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpRdPathCode;
        _tmpRdPathCode = _cursor.getString(_cursorIndexOfRdPathCode);
        _item.setRdPathCode(_tmpRdPathCode);
        final String _tmpRdPathName;
        _tmpRdPathName = _cursor.getString(_cursorIndexOfRdPathName);
        _item.setRdPathName(_tmpRdPathName);
        final String _tmpRdSectionCode;
        _tmpRdSectionCode = _cursor.getString(_cursorIndexOfRdSectionCode);
        _item.setRdSectionCode(_tmpRdSectionCode);
        final int _tmpRoadStatus;
        _tmpRoadStatus = _cursor.getInt(_cursorIndexOfRoadStatus);
        _item.setRoadStatus(_tmpRoadStatus);
        final int _tmpDirection;
        _tmpDirection = _cursor.getInt(_cursorIndexOfDirection);
        _item.setDirection(_tmpDirection);
        final String _tmpStartPile;
        _tmpStartPile = _cursor.getString(_cursorIndexOfStartPile);
        _item.setStartPile(_tmpStartPile);
        final String _tmpEndPile;
        _tmpEndPile = _cursor.getString(_cursorIndexOfEndPile);
        _item.setEndPile(_tmpEndPile);
        final String _tmpMapAxis;
        _tmpMapAxis = _cursor.getString(_cursorIndexOfMapAxis);
        _item.setMapAxis(_tmpMapAxis);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        _item.setAddress(_tmpAddress);
        final String _tmpRemark;
        _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        _item.setRemark(_tmpRemark);
        final String _tmpPanorama;
        _tmpPanorama = _cursor.getString(_cursorIndexOfPanorama);
        _item.setPanorama(_tmpPanorama);
        final long _tmpSaveTime;
        _tmpSaveTime = _cursor.getLong(_cursorIndexOfSaveTime);
        _item.setSaveTime(_tmpSaveTime);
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
    final String _sql = "SELECT COUNT(id) FROM DiseaseCollectUpload";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // The else branch returns 0 if the cursor has no row.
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
