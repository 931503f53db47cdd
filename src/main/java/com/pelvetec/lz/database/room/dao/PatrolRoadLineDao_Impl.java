/*
 * Maps PatrolRoadLine objects to and from rows of the PatrolRoadLine table through a Room
 * RoomDatabase. The constructor builds four reusable statement holders on one database: an insert
 * of all 28 columns, a delete by pkey, a full-row update by pkey, and a delete of every row.
 * insert, insertAll, delete, update, updateBean and deleteAll each run one of these holders inside
 * a transaction of their own. The read methods fill a RoomSQLiteQuery, walk its Cursor into new
 * PatrolRoadLine objects, and turn the childSection text column back into a List<PatrolRoad>
 * through PatrolRoadLineConverter. Parameter numbers in the write statements and column names in
 * the reads must stay in step with the table's columns.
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

import com.pelvetec.lz.database.room.converter.PatrolRoadLineConverter;
import com.pelvetec.lz.model.patrol.PatrolRoad;
import com.pelvetec.lz.model.patrol.PatrolRoadLine;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements PatrolRoadLineDao on top of one RoomDatabase. Apart from the final fields set in the
 * constructor, an instance keeps no state, and every query returns a new list built from a fresh
 * cursor. The unchecked suppression covers the adapter fields, which are declared without type
 * arguments but are only ever given PatrolRoadLine values.
 */
@SuppressWarnings("unchecked")
public final class PatrolRoadLineDao_Impl implements PatrolRoadLineDao {
  /**
   * Database that all statements and queries run against. It also supplies beginTransaction,
   * setTransactionSuccessful and endTransaction, which wrap every write method.
   */
  private final RoomDatabase __db;

  /**
   * Insert helper that holds its compiled INSERT OR ABORT statement for reuse. On each call it
   * binds all 28 columns of one object.
   */
  private final EntityInsertionAdapter __insertionAdapterOfPatrolRoadLine;

  /**
   * Delete helper whose statement matches on pkey alone.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfPatrolRoadLine;

  /**
   * Update helper that rewrites every column of the row found by pkey. Both update and updateBean
   * share it.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfPatrolRoadLine;

  /**
   * Shared statement for deleteAll. It must be taken with acquire and handed back with release
   * around each use.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Only builds the statement holders and runs no SQL. Each holder's createQuery text is compiled
   * when that holder first hands out a statement, so a bad query only fails on first use.
   */
  public PatrolRoadLineDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds an object's getters to the column list in createQuery. The position of each column in
    // that list is the parameter number used in bind.
    this.__insertionAdapterOfPatrolRoadLine = new EntityInsertionAdapter<PatrolRoadLine>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a bound pkey of 0 into NULL, so an object whose pkey is still 0 is
        // not stored under key 0: pkey 0 binds NULL, while pkey 17 stays 17. OR ABORT makes a
        // constraint failure, such as a pkey that already exists, throw from this statement
        // instead of replacing the row.
        return "INSERT OR ABORT INTO `PatrolRoadLine`(`pkey`,`id`,`areaid`,`areaName`,`startPile`,`endPile`,`code`,`name`,`rdPathCode`,`rdPathName`,`rdPathDeptCode`,`rdPathDeptName`,`qrcodeId`,`adminGrade`,`startPosition`,`endPosition`,`techGrade`,`distance`,`masterName`,`masterMobile`,`masterDuty`,`supportMobile`,`patrolName`,`patrolMobile`,`townMobile`,`createTime`,`updateTime`,`childSection`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PatrolRoadLine value) {
        // Parameter numbers follow the column order above, from 1 for pkey to 28 for childSection.
        // Adding, removing or moving a column means changing the query text and these indices
        // together.
        stmt.bindLong(1, value.getPkey());
        stmt.bindLong(2, value.getId());
        stmt.bindLong(3, value.getAreaid());
        // Every String field gets this null check because SupportSQLiteStatement.bindString does
        // not accept null. A null field is stored as SQL NULL and reads back as null through
        // Cursor.getString.
        if (value.getAreaName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAreaName());
        }
        if (value.getStartPile() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getStartPile());
        }
        if (value.getEndPile() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEndPile());
        }
        if (value.getCode() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCode());
        }
        if (value.getName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getName());
        }
        if (value.getRdPathCode() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRdPathCode());
        }
        if (value.getRdPathName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getRdPathName());
        }
        if (value.getRdPathDeptCode() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getRdPathDeptCode());
        }
        if (value.getRdPathDeptName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getRdPathDeptName());
        }
        if (value.getQrcodeId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getQrcodeId());
        }
        if (value.getAdminGrade() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getAdminGrade());
        }
        if (value.getStartPosition() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getStartPosition());
        }
        if (value.getEndPosition() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getEndPosition());
        }
        if (value.getTechGrade() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getTechGrade());
        }
        // distance, like pkey, id, areaid, createTime and updateTime, is a primitive, so it needs
        // no null branch and is always bound as an integer.
        stmt.bindLong(18, value.getDistance());
        if (value.getMasterName() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getMasterName());
        }
        if (value.getMasterMobile() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getMasterMobile());
        }
        if (value.getMasterDuty() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getMasterDuty());
        }
        if (value.getSupportMobile() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getSupportMobile());
        }
        if (value.getPatrolName() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getPatrolName());
        }
        if (value.getPatrolMobile() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getPatrolMobile());
        }
        if (value.getTownMobile() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getTownMobile());
        }
        stmt.bindLong(26, value.getCreateTime());
        stmt.bindLong(27, value.getUpdateTime());
        // The childSection list is stored as text. PatrolRoadLineConverter.stringToList produces
        // the String that is written, and the read methods undo it with
        // PatrolRoadLineConverter.fromString.
        final String _tmp = PatrolRoadLineConverter.stringToList(value.getChildSection());
        // If the converter yields null, the column gets SQL NULL and no text.
        if (_tmp == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, _tmp);
        }
      }
    };
    // Used by delete.
    this.__deletionAdapterOfPatrolRoadLine = new EntityDeletionOrUpdateAdapter<PatrolRoadLine>(__db) {
      @Override
      public String createQuery() {
        // Only the key decides which row goes. No other column is compared.
        return "DELETE FROM `PatrolRoadLine` WHERE `pkey` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PatrolRoadLine value) {
        // Only getPkey() is read from the object. An object whose pkey matches no row deletes
        // nothing and raises no error.
        stmt.bindLong(1, value.getPkey());
      }
    };
    // Used by both update and updateBean.
    this.__updateAdapterOfPatrolRoadLine = new EntityDeletionOrUpdateAdapter<PatrolRoadLine>(__db) {
      @Override
      public String createQuery() {
        // Rewrites every column, pkey included, of the row whose pkey equals the object's.
        // Parameters 1 and 29 both take getPkey(), so the key itself never changes through this
        // statement. If no row has that pkey, nothing is written.
        return "UPDATE OR ABORT `PatrolRoadLine` SET `pkey` = ?,`id` = ?,`areaid` = ?,`areaName` = ?,`startPile` = ?,`endPile` = ?,`code` = ?,`name` = ?,`rdPathCode` = ?,`rdPathName` = ?,`rdPathDeptCode` = ?,`rdPathDeptName` = ?,`qrcodeId` = ?,`adminGrade` = ?,`startPosition` = ?,`endPosition` = ?,`techGrade` = ?,`distance` = ?,`masterName` = ?,`masterMobile` = ?,`masterDuty` = ?,`supportMobile` = ?,`patrolName` = ?,`patrolMobile` = ?,`townMobile` = ?,`createTime` = ?,`updateTime` = ?,`childSection` = ? WHERE `pkey` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PatrolRoadLine value) {
        // Parameters 1 to 28 use the same order and null handling as the insert binder. Keep the
        // two in step when columns change.
        stmt.bindLong(1, value.getPkey());
        stmt.bindLong(2, value.getId());
        stmt.bindLong(3, value.getAreaid());
        if (value.getAreaName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAreaName());
        }
        if (value.getStartPile() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getStartPile());
        }
        if (value.getEndPile() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEndPile());
        }
        if (value.getCode() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCode());
        }
        if (value.getName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getName());
        }
        if (value.getRdPathCode() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRdPathCode());
        }
        if (value.getRdPathName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getRdPathName());
        }
        if (value.getRdPathDeptCode() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getRdPathDeptCode());
        }
        if (value.getRdPathDeptName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getRdPathDeptName());
        }
        if (value.getQrcodeId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getQrcodeId());
        }
        if (value.getAdminGrade() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getAdminGrade());
        }
        if (value.getStartPosition() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getStartPosition());
        }
        if (value.getEndPosition() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getEndPosition());
        }
        if (value.getTechGrade() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getTechGrade());
        }
        stmt.bindLong(18, value.getDistance());
        if (value.getMasterName() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getMasterName());
        }
        if (value.getMasterMobile() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getMasterMobile());
        }
        if (value.getMasterDuty() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getMasterDuty());
        }
        if (value.getSupportMobile() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getSupportMobile());
        }
        if (value.getPatrolName() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getPatrolName());
        }
        if (value.getPatrolMobile() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getPatrolMobile());
        }
        if (value.getTownMobile() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getTownMobile());
        }
        stmt.bindLong(26, value.getCreateTime());
        stmt.bindLong(27, value.getUpdateTime());
        // Same list-to-text conversion as the insert, so updated rows decode the same way on read.
        final String _tmp = PatrolRoadLineConverter.stringToList(value.getChildSection());
        if (_tmp == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, _tmp);
        }
        // Parameter 29 is the WHERE pkey value. It is placed after the 28 SET values because that
        // is the order of placeholders in the query.
        stmt.bindLong(29, value.getPkey());
      }
    };
    // One compiled DELETE is shared across deleteAll calls instead of being prepared each time.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row in the table is removed.
        final String _query = "DELETE  FROM PatrolRoadLine";
        return _query;
      }
    };
  }

  @Override
  public long insert(PatrolRoadLine patrolRoadLine) {
    // Even a single insert runs in a transaction. If insertAndReturnId throws,
    // setTransactionSuccessful is skipped and endTransaction rolls the insert back.
    __db.beginTransaction();
    try {
      // Returns the row id of the new row. With the nullif above, this is how a caller learns the
      // key the database picked for an object sent with pkey 0.
      long _result = __insertionAdapterOfPatrolRoadLine.insertAndReturnId(patrolRoadLine);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on both success and exception, so the transaction is never left open.
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertAll(List<PatrolRoadLine> patrolRoadLine) {
    // The whole list is inserted under one transaction. If any insert aborts, the exception skips
    // setTransactionSuccessful and none of the list is committed.
    __db.beginTransaction();
    try {
      // Returns one id per object, in the list's order. For example, three new lines yield three
      // ids. An empty list yields an empty id list.
      List<Long> _result = __insertionAdapterOfPatrolRoadLine.insertAndReturnIdsList(patrolRoadLine);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(PatrolRoadLine patrolRoadLine) {
    // Wrapping the delete in a transaction means a failure rolls it back before the exception
    // reaches the caller.
    __db.beginTransaction();
    try {
      // handle returns the number of rows affected, but that count is dropped, so the caller
      // cannot tell whether any row matched.
      __deletionAdapterOfPatrolRoadLine.handle(patrolRoadLine);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(PatrolRoadLine patrolRoadLine) {
    // Same transaction pattern as delete. The affected-row count from handle is not returned.
    __db.beginTransaction();
    try {
      __updateAdapterOfPatrolRoadLine.handle(patrolRoadLine);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateBean(PatrolRoadLine patrolRoadLine) {
    // Runs exactly the same update statement as update, so the two methods behave the same for any
    // object.
    __db.beginTransaction();
    try {
      __updateAdapterOfPatrolRoadLine.handle(patrolRoadLine);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // acquire hands out the shared compiled statement, or a new one while the shared one is in
    // use. It is taken before the transaction begins and must be paired with the release in the
    // finally block.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The number of deleted rows is discarded. An already empty table is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction and runs even on failure, so the shared statement is
      // always returned for the next deleteAll.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<PatrolRoadLine> getListToKeyList(List<Long> keyList) {
    // Builds the SQL at call time because the number of placeholders depends on how many keys are
    // passed.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM PatrolRoadLine WHERE pkey IN (");
    final int _inputSize = keyList.size();
    // Appends one comma-separated ? per key: a keyList of [4, 9, 12] gives "IN (?,?,?)". An empty
    // list gives "IN ()", which SQLite accepts and which matches no row. keyList must not be null,
    // because size() is called on it.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count must equal the number of placeholders, or binding would leave gaps or
    // overrun.
    final int _argCount = 0 + _inputSize;
    // Takes a query object from Room's pool, sized for this many arguments. The release in the
    // finally block returns it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // SQLite parameter numbers start at 1, not 0.
    int _argIndex = 1;
    for (Long _item : keyList) {
      // A null element is bound as NULL. Under IN, NULL never equals a pkey, so that entry matches
      // nothing.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The read runs outside any explicit transaction, so it sees whatever is committed when the
    // cursor is filled.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once by name, before the loop. getColumnIndexOrThrow throws
      // IllegalArgumentException if SELECT * lacks one of these columns.
      final int _cursorIndexOfPkey = _cursor.getColumnIndexOrThrow("pkey");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfAreaid = _cursor.getColumnIndexOrThrow("areaid");
      final int _cursorIndexOfAreaName = _cursor.getColumnIndexOrThrow("areaName");
      final int _cursorIndexOfStartPile = _cursor.getColumnIndexOrThrow("startPile");
      final int _cursorIndexOfEndPile = _cursor.getColumnIndexOrThrow("endPile");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfRdPathCode = _cursor.getColumnIndexOrThrow("rdPathCode");
      final int _cursorIndexOfRdPathName = _cursor.getColumnIndexOrThrow("rdPathName");
      final int _cursorIndexOfRdPathDeptCode = _cursor.getColumnIndexOrThrow("rdPathDeptCode");
      final int _cursorIndexOfRdPathDeptName = _cursor.getColumnIndexOrThrow("rdPathDeptName");
      final int _cursorIndexOfQrcodeId = _cursor.getColumnIndexOrThrow("qrcodeId");
      final int _cursorIndexOfAdminGrade = _cursor.getColumnIndexOrThrow("adminGrade");
      final int _cursorIndexOfStartPosition = _cursor.getColumnIndexOrThrow("startPosition");
      final int _cursorIndexOfEndPosition = _cursor.getColumnIndexOrThrow("endPosition");
      final int _cursorIndexOfTechGrade = _cursor.getColumnIndexOrThrow("techGrade");
      final int _cursorIndexOfDistance = _cursor.getColumnIndexOrThrow("distance");
      final int _cursorIndexOfMasterName = _cursor.getColumnIndexOrThrow("masterName");
      final int _cursorIndexOfMasterMobile = _cursor.getColumnIndexOrThrow("masterMobile");
      final int _cursorIndexOfMasterDuty = _cursor.getColumnIndexOrThrow("masterDuty");
      final int _cursorIndexOfSupportMobile = _cursor.getColumnIndexOrThrow("supportMobile");
      final int _cursorIndexOfPatrolName = _cursor.getColumnIndexOrThrow("patrolName");
      final int _cursorIndexOfPatrolMobile = _cursor.getColumnIndexOrThrow("patrolMobile");
      final int _cursorIndexOfTownMobile = _cursor.getColumnIndexOrThrow("townMobile");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
      final int _cursorIndexOfChildSection = _cursor.getColumnIndexOrThrow("childSection");
      // The list is pre-sized with the row count. The SQL has no ORDER BY, so rows come back in
      // the database's order, not in keyList's order, and a key listed twice still yields its row
      // only once.
      final List<PatrolRoadLine> _result = new ArrayList<PatrolRoadLine>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits every row and the loop is
      // skipped when there are none.
      while(_cursor.moveToNext()) {
        final PatrolRoadLine _item_1;
        // Each row becomes a new object filled field by field through setters, in the same column
        // order as the writes.
        _item_1 = new PatrolRoadLine();
        final long _tmpPkey;
        _tmpPkey = _cursor.getLong(_cursorIndexOfPkey);
        _item_1.setPkey(_tmpPkey);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item_1.setId(_tmpId);
        final int _tmpAreaid;
        _tmpAreaid = _cursor.getInt(_cursorIndexOfAreaid);
        _item_1.setAreaid(_tmpAreaid);
        final String _tmpAreaName;
        // getString returns null for a NULL column, so a String field that was null when written
        // reads back as null.
        _tmpAreaName = _cursor.getString(_cursorIndexOfAreaName);
        _item_1.setAreaName(_tmpAreaName);
        final String _tmpStartPile;
        _tmpStartPile = _cursor.getString(_cursorIndexOfStartPile);
        _item_1.setStartPile(_tmpStartPile);
        final String _tmpEndPile;
        _tmpEndPile = _cursor.getString(_cursorIndexOfEndPile);
        _item_1.setEndPile(_tmpEndPile);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item_1.setCode(_tmpCode);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item_1.setName(_tmpName);
        final String _tmpRdPathCode;
        _tmpRdPathCode = _cursor.getString(_cursorIndexOfRdPathCode);
        _item_1.setRdPathCode(_tmpRdPathCode);
        final String _tmpRdPathName;
        _tmpRdPathName = _cursor.getString(_cursorIndexOfRdPathName);
        _item_1.setRdPathName(_tmpRdPathName);
        final String _tmpRdPathDeptCode;
        _tmpRdPathDeptCode = _cursor.getString(_cursorIndexOfRdPathDeptCode);
        _item_1.setRdPathDeptCode(_tmpRdPathDeptCode);
        final String _tmpRdPathDeptName;
        _tmpRdPathDeptName = _cursor.getString(_cursorIndexOfRdPathDeptName);
        _item_1.setRdPathDeptName(_tmpRdPathDeptName);
        final String _tmpQrcodeId;
        _tmpQrcodeId = _cursor.getString(_cursorIndexOfQrcodeId);
        _item_1.setQrcodeId(_tmpQrcodeId);
        final String _tmpAdminGrade;
        _tmpAdminGrade = _cursor.getString(_cursorIndexOfAdminGrade);
        _item_1.setAdminGrade(_tmpAdminGrade);
        final String _tmpStartPosition;
        _tmpStartPosition = _cursor.getString(_cursorIndexOfStartPosition);
        _item_1.setStartPosition(_tmpStartPosition);
        final String _tmpEndPosition;
        _tmpEndPosition = _cursor.getString(_cursorIndexOfEndPosition);
        _item_1.setEndPosition(_tmpEndPosition);
        final String _tmpTechGrade;
        _tmpTechGrade = _cursor.getString(_cursorIndexOfTechGrade);
        _item_1.setTechGrade(_tmpTechGrade);
        final int _tmpDistance;
        _tmpDistance = _cursor.getInt(_cursorIndexOfDistance);
        _item_1.setDistance(_tmpDistance);
        final String _tmpMasterName;
        _tmpMasterName = _cursor.getString(_cursorIndexOfMasterName);
        _item_1.setMasterName(_tmpMasterName);
        final String _tmpMasterMobile;
        _tmpMasterMobile = _cursor.getString(_cursorIndexOfMasterMobile);
        _item_1.setMasterMobile(_tmpMasterMobile);
        final String _tmpMasterDuty;
        _tmpMasterDuty = _cursor.getString(_cursorIndexOfMasterDuty);
        _item_1.setMasterDuty(_tmpMasterDuty);
        final String _tmpSupportMobile;
        _tmpSupportMobile = _cursor.getString(_cursorIndexOfSupportMobile);
        _item_1.setSupportMobile(_tmpSupportMobile);
        final String _tmpPatrolName;
        _tmpPatrolName = _cursor.getString(_cursorIndexOfPatrolName);
        _item_1.setPatrolName(_tmpPatrolName);
        final String _tmpPatrolMobile;
        _tmpPatrolMobile = _cursor.getString(_cursorIndexOfPatrolMobile);
        _item_1.setPatrolMobile(_tmpPatrolMobile);
        final String _tmpTownMobile;
        _tmpTownMobile = _cursor.getString(_cursorIndexOfTownMobile);
        _item_1.setTownMobile(_tmpTownMobile);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item_1.setCreateTime(_tmpCreateTime);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item_1.setUpdateTime(_tmpUpdateTime);
        final String _tmp;
        // The stored childSection text, or null if the column is NULL.
        _tmp = _cursor.getString(_cursorIndexOfChildSection);
        final List<PatrolRoad> _tmpChildSection;
        // Turns the text back into a List<PatrolRoad>, the reverse of the stringToList call used
        // when writing. Whatever fromString returns, including for null input, is stored on the
        // object unchanged.
        _tmpChildSection = PatrolRoadLineConverter.fromString(_tmp);
        _item_1.setChildSection(_tmpChildSection);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      // Closes the cursor and returns the query to Room's pool, on success and on exception alike.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PatrolRoadLine> getListToCodeList(String code) {
    // The single placeholder makes this behave like code = ?. One code string is matched exactly:
    // "A01" returns every row whose code is "A01".
    final String _sql = "SELECT * FROM PatrolRoadLine WHERE code IN (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null code binds NULL, and code IN (NULL) matches no row, so the result is an empty list
    // rather than the rows with a NULL code.
    if (code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, code);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Same column lookups and row mapping as getListToKeyList. A column change must be made in
      // all three read methods.
      final int _cursorIndexOfPkey = _cursor.getColumnIndexOrThrow("pkey");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfAreaid = _cursor.getColumnIndexOrThrow("areaid");
      final int _cursorIndexOfAreaName = _cursor.getColumnIndexOrThrow("areaName");
      final int _cursorIndexOfStartPile = _cursor.getColumnIndexOrThrow("startPile");
      final int _cursorIndexOfEndPile = _cursor.getColumnIndexOrThrow("endPile");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfRdPathCode = _cursor.getColumnIndexOrThrow("rdPathCode");
      final int _cursorIndexOfRdPathName = _cursor.getColumnIndexOrThrow("rdPathName");
      final int _cursorIndexOfRdPathDeptCode = _cursor.getColumnIndexOrThrow("rdPathDeptCode");
      final int _cursorIndexOfRdPathDeptName = _cursor.getColumnIndexOrThrow("rdPathDeptName");
      final int _cursorIndexOfQrcodeId = _cursor.getColumnIndexOrThrow("qrcodeId");
      final int _cursorIndexOfAdminGrade = _cursor.getColumnIndexOrThrow("adminGrade");
      final int _cursorIndexOfStartPosition = _cursor.getColumnIndexOrThrow("startPosition");
      final int _cursorIndexOfEndPosition = _cursor.getColumnIndexOrThrow("endPosition");
      final int _cursorIndexOfTechGrade = _cursor.getColumnIndexOrThrow("techGrade");
      final int _cursorIndexOfDistance = _cursor.getColumnIndexOrThrow("distance");
      final int _cursorIndexOfMasterName = _cursor.getColumnIndexOrThrow("masterName");
      final int _cursorIndexOfMasterMobile = _cursor.getColumnIndexOrThrow("masterMobile");
      final int _cursorIndexOfMasterDuty = _cursor.getColumnIndexOrThrow("masterDuty");
      final int _cursorIndexOfSupportMobile = _cursor.getColumnIndexOrThrow("supportMobile");
      final int _cursorIndexOfPatrolName = _cursor.getColumnIndexOrThrow("patrolName");
      final int _cursorIndexOfPatrolMobile = _cursor.getColumnIndexOrThrow("patrolMobile");
      final int _cursorIndexOfTownMobile = _cursor.getColumnIndexOrThrow("townMobile");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
      final int _cursorIndexOfChildSection = _cursor.getColumnIndexOrThrow("childSection");
      // Several rows can share a code, so this can return more than one object, and their order is
      // not fixed.
      final List<PatrolRoadLine> _result = new ArrayList<PatrolRoadLine>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PatrolRoadLine _item;
        _item = new PatrolRoadLine();
        final long _tmpPkey;
        _tmpPkey = _cursor.getLong(_cursorIndexOfPkey);
        _item.setPkey(_tmpPkey);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpAreaid;
        _tmpAreaid = _cursor.getInt(_cursorIndexOfAreaid);
        _item.setAreaid(_tmpAreaid);
        final String _tmpAreaName;
        _tmpAreaName = _cursor.getString(_cursorIndexOfAreaName);
        _item.setAreaName(_tmpAreaName);
        final String _tmpStartPile;
        _tmpStartPile = _cursor.getString(_cursorIndexOfStartPile);
        _item.setStartPile(_tmpStartPile);
        final String _tmpEndPile;
        _tmpEndPile = _cursor.getString(_cursorIndexOfEndPile);
        _item.setEndPile(_tmpEndPile);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpRdPathCode;
        _tmpRdPathCode = _cursor.getString(_cursorIndexOfRdPathCode);
        _item.setRdPathCode(_tmpRdPathCode);
        final String _tmpRdPathName;
        _tmpRdPathName = _cursor.getString(_cursorIndexOfRdPathName);
        _item.setRdPathName(_tmpRdPathName);
        final String _tmpRdPathDeptCode;
        _tmpRdPathDeptCode = _cursor.getString(_cursorIndexOfRdPathDeptCode);
        _item.setRdPathDeptCode(_tmpRdPathDeptCode);
        final String _tmpRdPathDeptName;
        _tmpRdPathDeptName = _cursor.getString(_cursorIndexOfRdPathDeptName);
        _item.setRdPathDeptName(_tmpRdPathDeptName);
        final String _tmpQrcodeId;
        _tmpQrcodeId = _cursor.getString(_cursorIndexOfQrcodeId);
        _item.setQrcodeId(_tmpQrcodeId);
        final String _tmpAdminGrade;
        _tmpAdminGrade = _cursor.getString(_cursorIndexOfAdminGrade);
        _item.setAdminGrade(_tmpAdminGrade);
        final String _tmpStartPosition;
        _tmpStartPosition = _cursor.getString(_cursorIndexOfStartPosition);
        _item.setStartPosition(_tmpStartPosition);
        final String _tmpEndPosition;
        _tmpEndPosition = _cursor.getString(_cursorIndexOfEndPosition);
        _item.setEndPosition(_tmpEndPosition);
        final String _tmpTechGrade;
        _tmpTechGrade = _cursor.getString(_cursorIndexOfTechGrade);
        _item.setTechGrade(_tmpTechGrade);
        final int _tmpDistance;
        _tmpDistance = _cursor.getInt(_cursorIndexOfDistance);
        _item.setDistance(_tmpDistance);
        final String _tmpMasterName;
        _tmpMasterName = _cursor.getString(_cursorIndexOfMasterName);
        _item.setMasterName(_tmpMasterName);
        final String _tmpMasterMobile;
        _tmpMasterMobile = _cursor.getString(_cursorIndexOfMasterMobile);
        _item.setMasterMobile(_tmpMasterMobile);
        final String _tmpMasterDuty;
        _tmpMasterDuty = _cursor.getString(_cursorIndexOfMasterDuty);
        _item.setMasterDuty(_tmpMasterDuty);
        final String _tmpSupportMobile;
        _tmpSupportMobile = _cursor.getString(_cursorIndexOfSupportMobile);
        _item.setSupportMobile(_tmpSupportMobile);
        final String _tmpPatrolName;
        _tmpPatrolName = _cursor.getString(_cursorIndexOfPatrolName);
        _item.setPatrolName(_tmpPatrolName);
        final String _tmpPatrolMobile;
        _tmpPatrolMobile = _cursor.getString(_cursorIndexOfPatrolMobile);
        _item.setPatrolMobile(_tmpPatrolMobile);
        final String _tmpTownMobile;
        _tmpTownMobile = _cursor.getString(_cursorIndexOfTownMobile);
        _item.setTownMobile(_tmpTownMobile);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.setUpdateTime(_tmpUpdateTime);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfChildSection);
        final List<PatrolRoad> _tmpChildSection;
        _tmpChildSection = PatrolRoadLineConverter.fromString(_tmp);
        // childSection is decoded the same way as in the other reads.
        _item.setChildSection(_tmpChildSection);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor and pooled query are freed even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PatrolRoadLine> questAll() {
    // Loads every row with no filter and no ORDER BY, so the whole table is held in memory at
    // once, in the database's order.
    final String _sql = "SELECT * FROM PatrolRoadLine";
    // Zero arguments, because the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfPkey = _cursor.getColumnIndexOrThrow("pkey");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfAreaid = _cursor.getColumnIndexOrThrow("areaid");
      final int _cursorIndexOfAreaName = _cursor.getColumnIndexOrThrow("areaName");
      final int _cursorIndexOfStartPile = _cursor.getColumnIndexOrThrow("startPile");
      final int _cursorIndexOfEndPile = _cursor.getColumnIndexOrThrow("endPile");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfRdPathCode = _cursor.getColumnIndexOrThrow("rdPathCode");
      final int _cursorIndexOfRdPathName = _cursor.getColumnIndexOrThrow("rdPathName");
      final int _cursorIndexOfRdPathDeptCode = _cursor.getColumnIndexOrThrow("rdPathDeptCode");
      final int _cursorIndexOfRdPathDeptName = _cursor.getColumnIndexOrThrow("rdPathDeptName");
      final int _cursorIndexOfQrcodeId = _cursor.getColumnIndexOrThrow("qrcodeId");
      final int _cursorIndexOfAdminGrade = _cursor.getColumnIndexOrThrow("adminGrade");
      final int _cursorIndexOfStartPosition = _cursor.getColumnIndexOrThrow("startPosition");
      final int _cursorIndexOfEndPosition = _cursor.getColumnIndexOrThrow("endPosition");
      final int _cursorIndexOfTechGrade = _cursor.getColumnIndexOrThrow("techGrade");
      final int _cursorIndexOfDistance = _cursor.getColumnIndexOrThrow("distance");
      final int _cursorIndexOfMasterName = _cursor.getColumnIndexOrThrow("masterName");
      final int _cursorIndexOfMasterMobile = _cursor.getColumnIndexOrThrow("masterMobile");
      final int _cursorIndexOfMasterDuty = _cursor.getColumnIndexOrThrow("masterDuty");
      final int _cursorIndexOfSupportMobile = _cursor.getColumnIndexOrThrow("supportMobile");
      final int _cursorIndexOfPatrolName = _cursor.getColumnIndexOrThrow("patrolName");
      final int _cursorIndexOfPatrolMobile = _cursor.getColumnIndexOrThrow("patrolMobile");
      final int _cursorIndexOfTownMobile = _cursor.getColumnIndexOrThrow("townMobile");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
      final int _cursorIndexOfChildSection = _cursor.getColumnIndexOrThrow("childSection");
      // An empty table gives an empty list, not null.
      final List<PatrolRoadLine> _result = new ArrayList<PatrolRoadLine>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PatrolRoadLine _item;
        _item = new PatrolRoadLine();
        final long _tmpPkey;
        _tmpPkey = _cursor.getLong(_cursorIndexOfPkey);
        _item.setPkey(_tmpPkey);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpAreaid;
        _tmpAreaid = _cursor.getInt(_cursorIndexOfAreaid);
        _item.setAreaid(_tmpAreaid);
        final String _tmpAreaName;
        _tmpAreaName = _cursor.getString(_cursorIndexOfAreaName);
        _item.setAreaName(_tmpAreaName);
        final String _tmpStartPile;
        _tmpStartPile = _cursor.getString(_cursorIndexOfStartPile);
        _item.setStartPile(_tmpStartPile);
        final String _tmpEndPile;
        _tmpEndPile = _cursor.getString(_cursorIndexOfEndPile);
        _item.setEndPile(_tmpEndPile);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpRdPathCode;
        _tmpRdPathCode = _cursor.getString(_cursorIndexOfRdPathCode);
        _item.setRdPathCode(_tmpRdPathCode);
        final String _tmpRdPathName;
        _tmpRdPathName = _cursor.getString(_cursorIndexOfRdPathName);
        _item.setRdPathName(_tmpRdPathName);
        final String _tmpRdPathDeptCode;
        _tmpRdPathDeptCode = _cursor.getString(_cursorIndexOfRdPathDeptCode);
        _item.setRdPathDeptCode(_tmpRdPathDeptCode);
        final String _tmpRdPathDeptName;
        _tmpRdPathDeptName = _cursor.getString(_cursorIndexOfRdPathDeptName);
        _item.setRdPathDeptName(_tmpRdPathDeptName);
        final String _tmpQrcodeId;
        _tmpQrcodeId = _cursor.getString(_cursorIndexOfQrcodeId);
        _item.setQrcodeId(_tmpQrcodeId);
        final String _tmpAdminGrade;
        _tmpAdminGrade = _cursor.getString(_cursorIndexOfAdminGrade);
        _item.setAdminGrade(_tmpAdminGrade);
        final String _tmpStartPosition;
        _tmpStartPosition = _cursor.getString(_cursorIndexOfStartPosition);
        _item.setStartPosition(_tmpStartPosition);
        final String _tmpEndPosition;
        _tmpEndPosition = _cursor.getString(_cursorIndexOfEndPosition);
        _item.setEndPosition(_tmpEndPosition);
        final String _tmpTechGrade;
        _tmpTechGrade = _cursor.getString(_cursorIndexOfTechGrade);
        _item.setTechGrade(_tmpTechGrade);
        final int _tmpDistance;
        _tmpDistance = _cursor.getInt(_cursorIndexOfDistance);
        _item.setDistance(_tmpDistance);
        final String _tmpMasterName;
        _tmpMasterName = _cursor.getString(_cursorIndexOfMasterName);
        _item.setMasterName(_tmpMasterName);
        final String _tmpMasterMobile;
        _tmpMasterMobile = _cursor.getString(_cursorIndexOfMasterMobile);
        _item.setMasterMobile(_tmpMasterMobile);
        final String _tmpMasterDuty;
        _tmpMasterDuty = _cursor.getString(_cursorIndexOfMasterDuty);
        _item.setMasterDuty(_tmpMasterDuty);
        final String _tmpSupportMobile;
        _tmpSupportMobile = _cursor.getString(_cursorIndexOfSupportMobile);
        _item.setSupportMobile(_tmpSupportMobile);
        final String _tmpPatrolName;
        _tmpPatrolName = _cursor.getString(_cursorIndexOfPatrolName);
        _item.setPatrolName(_tmpPatrolName);
        final String _tmpPatrolMobile;
        _tmpPatrolMobile = _cursor.getString(_cursorIndexOfPatrolMobile);
        _item.setPatrolMobile(_tmpPatrolMobile);
        final String _tmpTownMobile;
        _tmpTownMobile = _cursor.getString(_cursorIndexOfTownMobile);
        _item.setTownMobile(_tmpTownMobile);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.setUpdateTime(_tmpUpdateTime);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfChildSection);
        final List<PatrolRoad> _tmpChildSection;
        // Same text-to-list decoding as the other reads.
        _tmpChildSection = PatrolRoadLineConverter.fromString(_tmp);
        _item.setChildSection(_tmpChildSection);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Same cleanup as the other reads: the cursor closes and the pooled query is returned.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int queryCount() {
    // COUNT(pkey) counts rows whose pkey is not NULL, returned as one integer column.
    final String _sql = "SELECT COUNT(pkey) FROM PatrolRoadLine";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // An aggregate query yields one row even on an empty table, where the count is 0. The else
      // branch gives 0 if no row is returned at all.
      if(_cursor.moveToFirst()) {
        // Reads column 0, the only column in the result.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // Returns the pooled query after the cursor is closed, whichever branch ran.
      _statement.release();
    }
  }
}
