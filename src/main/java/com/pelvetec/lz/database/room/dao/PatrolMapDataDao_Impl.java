/*
 * Stores PatrolMapData objects as rows of the PatrolMapData table and reads them back through
 * Room. The constructor builds three reusable statements: an insert, an update matched on keyId,
 * and a delete-all. The public methods wrap those statements in transactions or run SELECT
 * queries. List, map and location fields are turned into text by CommonConverter and
 * PatrolConverter before binding, and turned back by the matching converters after reading.
 * Because of that, the same 35 columns appear in the same order in the insert binder, the update
 * binder, getToCode and questAll, and any column change must be made in all four places together.
 */
package com.pelvetec.lz.database.room.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.amap.api.maps.model.LatLng;
import com.pelvetec.lz.database.room.converter.CommonConverter;
import com.pelvetec.lz.database.room.converter.PatrolConverter;
import com.pelvetec.lz.model.map.PatrolMapData;
import com.pelvetec.lz.model.patrol.PatrolRoadLine;
import com.pelvetec.lz.utils.patrol.smooth.MyTraceLocation;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The unchecked warnings come from the two adapter fields below, which are declared as raw types
 * but hold typed anonymous subclasses created in the constructor.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PatrolMapDataDao_Impl implements PatrolMapDataDao {
  // The database that every statement and query in this class runs against; it also owns the
  // transactions opened by insert, update and deleteAll.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by every insert call, so the INSERT text is compiled
  // once rather than on each call.
  private final EntityInsertionAdapter __insertionAdapterOfPatrolMapData;

  // Only the update form is created here, and only update() uses it; it matches rows by keyId.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfPatrolMapData;

  // A single shared DELETE statement; each acquire must be paired with a release, which deleteAll
  // does in its finally block.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Runs no SQL; it only defines the three statements, which are compiled the first time they are
  // used. The database passed in must contain the PatrolMapData table with every column named in
  // the queries below.
  public PatrolMapDataDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The position of each column in the INSERT column list fixes its bind index, 1 through 35, in
    // bind() below; reordering one without the other writes values into the wrong columns.
    this.__insertionAdapterOfPatrolMapData = new EntityInsertionAdapter<PatrolMapData>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends a keyId of 0 as NULL, so 0 means "no key given"; for example, keyId 0
        // is stored as NULL and keyId 12 as 12. OR ABORT makes a constraint violation throw, which
        // rolls back the transaction opened by insert().
        return "INSERT OR ABORT INTO `PatrolMapData`(`keyId`,`rdSectionId`,`code`,`mapAxis`,`distance`,`remark`,`duration`,`startTime`,`endTime`,`stopDuration`,`reportEventIdList`,`eventKeyList`,`hitStartPosition`,`hitEndPosition`,`isProsAndCons`,`startPosition`,`endPosition`,`rdPathCode`,`rdPathName`,`inspectMode`,`systemLatLngS`,`latLngHitPercent`,`latLngHitTime`,`latLngHitTimeS`,`latLngHitTotalPosition`,`latLngHitTotalTimeS`,`latLngHitTotalDistance`,`TraceLocationList`,`defaultLocationList`,`eventIdsMap`,`eventLocateKeysMap`,`roadLines`,`nowHitLatLngCursor`,`accuracy`,`patrolLineMapDataCode`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PatrolMapData value) {
        // keyId is bound as-is here; the mapping of 0 to NULL happens in the SQL, not in Java.
        stmt.bindLong(1, value.getKeyId());
        stmt.bindLong(2, value.getRdSectionId());
        // Each nullable string is checked first because bindString does not accept null; a null
        // field becomes a NULL column, and getString reads that back as null.
        if (value.getCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCode());
        }
        if (value.getMapAxis() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMapAxis());
        }
        // distance is written with bindDouble but read back with getFloat, so the stored value
        // only keeps float precision on the round trip.
        stmt.bindDouble(5, value.getDistance());
        if (value.getRemark() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getRemark());
        }
        // duration, startTime, endTime and stopDuration are stored as integers; the readers take
        // duration and stopDuration back with getInt and the two times with getLong.
        stmt.bindLong(7, value.getDuration());
        stmt.bindLong(8, value.getStartTime());
        stmt.bindLong(9, value.getEndTime());
        stmt.bindLong(10, value.getStopDuration());
        final String _tmp;
        // The converter turns the Integer list into one text value; a null result is stored as
        // NULL, and the readers pass the text back through CommonConverter.stringToIntegers.
        _tmp = CommonConverter.integersToString(value.getReportEventIdList());
        if (_tmp == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp);
        }
        final String _tmp_1;
        // eventKeyList and latLngHitTime are both Long lists; each is written with LongsToString
        // and read back with stringToLongs.
        _tmp_1 = CommonConverter.LongsToString(value.getEventKeyList());
        if (_tmp_1 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_1);
        }
        stmt.bindLong(13, value.getHitStartPosition());
        stmt.bindLong(14, value.getHitEndPosition());
        final int _tmp_2;
        // The boolean is stored as 1 or 0; the readers treat any nonzero value as true.
        _tmp_2 = value.isProsAndCons() ? 1 : 0;
        stmt.bindLong(15, _tmp_2);
        if (value.getStartPosition() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getStartPosition());
        }
        if (value.getEndPosition() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getEndPosition());
        }
        if (value.getRdPathCode() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getRdPathCode());
        }
        if (value.getRdPathName() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getRdPathName());
        }
        // inspectMode is a plain integer column with no conversion.
        stmt.bindLong(20, value.getInspectMode());
        final String _tmp_3;
        // The LatLng list is written with PatrolConverter.LatLngsToString and read back with
        // stringToLatLngs; both directions must agree on the text format.
        _tmp_3 = PatrolConverter.LatLngsToString(value.getSystemLatLngS());
        if (_tmp_3 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_3);
        }
        final String _tmp_4;
        // latLngHitPercent, latLngHitTimeS, latLngHitTotalPosition and latLngHitTotalTimeS all use
        // the same Integer-list converter pair.
        _tmp_4 = CommonConverter.integersToString(value.getLatLngHitPercent());
        if (_tmp_4 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmp_4);
        }
        final String _tmp_5;
        _tmp_5 = CommonConverter.LongsToString(value.getLatLngHitTime());
        if (_tmp_5 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_5);
        }
        final String _tmp_6;
        _tmp_6 = CommonConverter.integersToString(value.getLatLngHitTimeS());
        if (_tmp_6 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, _tmp_6);
        }
        final String _tmp_7;
        _tmp_7 = CommonConverter.integersToString(value.getLatLngHitTotalPosition());
        if (_tmp_7 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, _tmp_7);
        }
        final String _tmp_8;
        _tmp_8 = CommonConverter.integersToString(value.getLatLngHitTotalTimeS());
        if (_tmp_8 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, _tmp_8);
        }
        final String _tmp_9;
        // The Float list uses FloatsToString here and stringToFloats in the readers.
        _tmp_9 = CommonConverter.FloatsToString(value.getLatLngHitTotalDistance());
        if (_tmp_9 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, _tmp_9);
        }
        final String _tmp_10;
        // TraceLocationList and defaultLocationList share one converter and are read back with
        // MyTraceLocationsFromString. The column name TraceLocationList starts with a capital
        // letter, and the readers look it up with that exact spelling.
        _tmp_10 = PatrolConverter.stringFromMyTraceLocations(value.getTraceLocationList());
        if (_tmp_10 == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, _tmp_10);
        }
        final String _tmp_11;
        _tmp_11 = PatrolConverter.stringFromMyTraceLocations(value.getDefaultLocationList());
        if (_tmp_11 == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, _tmp_11);
        }
        final String _tmp_12;
        // eventIdsMap (String to Integer list) and eventLocateKeysMap (String to Long list) use
        // separate converters. Their readers are MapIntegerFromString and MapLongFromString.
        _tmp_12 = PatrolConverter.stringFromMapInteger(value.getEventIdsMap());
        if (_tmp_12 == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, _tmp_12);
        }
        final String _tmp_13;
        _tmp_13 = PatrolConverter.stringFromMapLong(value.getEventLocateKeysMap());
        if (_tmp_13 == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, _tmp_13);
        }
        final String _tmp_14;
        // roadLines is written with stringFromPatrolRoadLine and read back with
        // PatrolRoadLineFromString.
        _tmp_14 = PatrolConverter.stringFromPatrolRoadLine(value.getRoadLines());
        if (_tmp_14 == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, _tmp_14);
        }
        // nowHitLatLngCursor is an integer. accuracy, like distance, is written as a double and
        // read back as a float.
        stmt.bindLong(33, value.getNowHitLatLngCursor());
        stmt.bindDouble(34, value.getAccuracy());
        // Index 35 is the last placeholder in the VALUES list; the SQL has exactly 35
        // placeholders, one per column.
        if (value.getPatrolLineMapDataCode() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getPatrolLineMapDataCode());
        }
      }
    };
    // Used by update(); it binds the same values as the insert adapter, plus one more for the
    // WHERE clause.
    this.__updateAdapterOfPatrolMapData = new EntityDeletionOrUpdateAdapter<PatrolMapData>(__db) {
      @Override
      public String createQuery() {
        // All 35 columns are set in insert order, and the 36th placeholder selects the row by
        // keyId. keyId is therefore written back to the same value it is matched on. OR ABORT
        // makes a constraint violation throw and roll back update()'s transaction.
        return "UPDATE OR ABORT `PatrolMapData` SET `keyId` = ?,`rdSectionId` = ?,`code` = ?,`mapAxis` = ?,`distance` = ?,`remark` = ?,`duration` = ?,`startTime` = ?,`endTime` = ?,`stopDuration` = ?,`reportEventIdList` = ?,`eventKeyList` = ?,`hitStartPosition` = ?,`hitEndPosition` = ?,`isProsAndCons` = ?,`startPosition` = ?,`endPosition` = ?,`rdPathCode` = ?,`rdPathName` = ?,`inspectMode` = ?,`systemLatLngS` = ?,`latLngHitPercent` = ?,`latLngHitTime` = ?,`latLngHitTimeS` = ?,`latLngHitTotalPosition` = ?,`latLngHitTotalTimeS` = ?,`latLngHitTotalDistance` = ?,`TraceLocationList` = ?,`defaultLocationList` = ?,`eventIdsMap` = ?,`eventLocateKeysMap` = ?,`roadLines` = ?,`nowHitLatLngCursor` = ?,`accuracy` = ?,`patrolLineMapDataCode` = ? WHERE `keyId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PatrolMapData value) {
        // Indices 1 to 35 must stay identical to the insert binder. Unlike insert, there is no
        // nullif here, so an object with keyId 0 is bound as 0 and only matches a row whose keyId
        // is 0.
        stmt.bindLong(1, value.getKeyId());
        stmt.bindLong(2, value.getRdSectionId());
        if (value.getCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCode());
        }
        if (value.getMapAxis() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMapAxis());
        }
        stmt.bindDouble(5, value.getDistance());
        if (value.getRemark() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getRemark());
        }
        stmt.bindLong(7, value.getDuration());
        stmt.bindLong(8, value.getStartTime());
        stmt.bindLong(9, value.getEndTime());
        stmt.bindLong(10, value.getStopDuration());
        final String _tmp;
        _tmp = CommonConverter.integersToString(value.getReportEventIdList());
        if (_tmp == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = CommonConverter.LongsToString(value.getEventKeyList());
        if (_tmp_1 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_1);
        }
        stmt.bindLong(13, value.getHitStartPosition());
        stmt.bindLong(14, value.getHitEndPosition());
        final int _tmp_2;
        _tmp_2 = value.isProsAndCons() ? 1 : 0;
        stmt.bindLong(15, _tmp_2);
        if (value.getStartPosition() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getStartPosition());
        }
        if (value.getEndPosition() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getEndPosition());
        }
        if (value.getRdPathCode() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getRdPathCode());
        }
        if (value.getRdPathName() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getRdPathName());
        }
        stmt.bindLong(20, value.getInspectMode());
        final String _tmp_3;
        _tmp_3 = PatrolConverter.LatLngsToString(value.getSystemLatLngS());
        if (_tmp_3 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = CommonConverter.integersToString(value.getLatLngHitPercent());
        if (_tmp_4 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmp_4);
        }
        final String _tmp_5;
        _tmp_5 = CommonConverter.LongsToString(value.getLatLngHitTime());
        if (_tmp_5 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_5);
        }
        final String _tmp_6;
        _tmp_6 = CommonConverter.integersToString(value.getLatLngHitTimeS());
        if (_tmp_6 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, _tmp_6);
        }
        final String _tmp_7;
        _tmp_7 = CommonConverter.integersToString(value.getLatLngHitTotalPosition());
        if (_tmp_7 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, _tmp_7);
        }
        final String _tmp_8;
        _tmp_8 = CommonConverter.integersToString(value.getLatLngHitTotalTimeS());
        if (_tmp_8 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, _tmp_8);
        }
        final String _tmp_9;
        _tmp_9 = CommonConverter.FloatsToString(value.getLatLngHitTotalDistance());
        if (_tmp_9 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, _tmp_9);
        }
        final String _tmp_10;
        _tmp_10 = PatrolConverter.stringFromMyTraceLocations(value.getTraceLocationList());
        if (_tmp_10 == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, _tmp_10);
        }
        final String _tmp_11;
        _tmp_11 = PatrolConverter.stringFromMyTraceLocations(value.getDefaultLocationList());
        if (_tmp_11 == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, _tmp_11);
        }
        final String _tmp_12;
        _tmp_12 = PatrolConverter.stringFromMapInteger(value.getEventIdsMap());
        if (_tmp_12 == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, _tmp_12);
        }
        final String _tmp_13;
        _tmp_13 = PatrolConverter.stringFromMapLong(value.getEventLocateKeysMap());
        if (_tmp_13 == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, _tmp_13);
        }
        final String _tmp_14;
        _tmp_14 = PatrolConverter.stringFromPatrolRoadLine(value.getRoadLines());
        if (_tmp_14 == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, _tmp_14);
        }
        stmt.bindLong(33, value.getNowHitLatLngCursor());
        stmt.bindDouble(34, value.getAccuracy());
        if (value.getPatrolLineMapDataCode() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getPatrolLineMapDataCode());
        }
        // The WHERE value. For example, keyId 7 is bound at both 1 and 36, so row 7 is rewritten
        // and keeps keyId 7; if no row has keyId 7, nothing changes.
        stmt.bindLong(36, value.getKeyId());
      }
    };
    // There is no WHERE clause, so executing this statement removes every row in the table.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The double space in the query text has no effect on the statement.
        final String _query = "DELETE  FROM PatrolMapData";
        return _query;
      }
    };
  }

  // All objects are inserted inside one transaction. If the third of three objects aborts, the
  // first two are rolled back as well, and the exception reaches the caller.
  @Override
  public long[] insert(PatrolMapData... patrolMapData) {
    __db.beginTransaction();
    try {
      // Returns one row id per argument, in argument order; for example, three objects give an
      // array of length three.
      long[] _result = __insertionAdapterOfPatrolMapData.insertAndReturnIdsArray(patrolMapData);
      // Marks the transaction to commit. Without this call, endTransaction would roll the inserts
      // back even though no exception occurred.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Closing the transaction in finally means a thrown exception still ends it, and the
      // database rolls back because it was never marked successful.
      __db.endTransaction();
    }
  }

  // handle binds the object and runs the UPDATE. The affected-row count it produces is discarded,
  // so an object with no matching keyId is a silent no-op rather than an error.
  @Override
  public void update(PatrolMapData patrolMapData) {
    __db.beginTransaction();
    try {
      // Because the entire object is rewritten, any field left unset on the passed object
      // overwrites the stored column with its current value, which may be null or 0.
      __updateAdapterOfPatrolMapData.handle(patrolMapData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The shared statement is taken before the transaction begins and handed back only after the
    // transaction ends, so it is never released while still in use.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The number of deleted rows is ignored; on an empty table the call simply changes nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Returns the statement to its shared slot after endTransaction, including when the delete
      // throws, so later calls can reuse it.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Returns the first row whose code equals the argument, or null if there is none. The read runs
  // outside any transaction.
  @Override
  public PatrolMapData getToCode(String code) {
    // With a single bound value, IN (?) behaves the same as code = ?.
    final String _sql = "SELECT * FROM PatrolMapData WHERE code IN (?)";
    // The query object comes from Room's pool with one argument slot and is handed back by
    // release() in the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null code is bound as NULL. Because no SQL comparison with NULL is true, rows whose code
    // is NULL are never returned, and the method returns null.
    if (code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, code);
    }
    // The returned cursor must be closed; the finally block below does this after all columns have
    // been read.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before any row is read. getColumnIndexOrThrow
      // throws IllegalArgumentException if the table lacks a column, so a mismatch between the
      // table and this code fails here rather than while reading values.
      final int _cursorIndexOfKeyId = _cursor.getColumnIndexOrThrow("keyId");
      final int _cursorIndexOfRdSectionId = _cursor.getColumnIndexOrThrow("rdSectionId");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfMapAxis = _cursor.getColumnIndexOrThrow("mapAxis");
      final int _cursorIndexOfDistance = _cursor.getColumnIndexOrThrow("distance");
      final int _cursorIndexOfRemark = _cursor.getColumnIndexOrThrow("remark");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("startTime");
      final int _cursorIndexOfEndTime = _cursor.getColumnIndexOrThrow("endTime");
      final int _cursorIndexOfStopDuration = _cursor.getColumnIndexOrThrow("stopDuration");
      final int _cursorIndexOfReportEventIdList = _cursor.getColumnIndexOrThrow("reportEventIdList");
      final int _cursorIndexOfEventKeyList = _cursor.getColumnIndexOrThrow("eventKeyList");
      final int _cursorIndexOfHitStartPosition = _cursor.getColumnIndexOrThrow("hitStartPosition");
      final int _cursorIndexOfHitEndPosition = _cursor.getColumnIndexOrThrow("hitEndPosition");
      final int _cursorIndexOfIsProsAndCons = _cursor.getColumnIndexOrThrow("isProsAndCons");
      final int _cursorIndexOfStartPosition = _cursor.getColumnIndexOrThrow("startPosition");
      final int _cursorIndexOfEndPosition = _cursor.getColumnIndexOrThrow("endPosition");
      final int _cursorIndexOfRdPathCode = _cursor.getColumnIndexOrThrow("rdPathCode");
      final int _cursorIndexOfRdPathName = _cursor.getColumnIndexOrThrow("rdPathName");
      final int _cursorIndexOfInspectMode = _cursor.getColumnIndexOrThrow("inspectMode");
      final int _cursorIndexOfSystemLatLngS = _cursor.getColumnIndexOrThrow("systemLatLngS");
      final int _cursorIndexOfLatLngHitPercent = _cursor.getColumnIndexOrThrow("latLngHitPercent");
      final int _cursorIndexOfLatLngHitTime = _cursor.getColumnIndexOrThrow("latLngHitTime");
      final int _cursorIndexOfLatLngHitTimeS = _cursor.getColumnIndexOrThrow("latLngHitTimeS");
      final int _cursorIndexOfLatLngHitTotalPosition = _cursor.getColumnIndexOrThrow("latLngHitTotalPosition");
      final int _cursorIndexOfLatLngHitTotalTimeS = _cursor.getColumnIndexOrThrow("latLngHitTotalTimeS");
      final int _cursorIndexOfLatLngHitTotalDistance = _cursor.getColumnIndexOrThrow("latLngHitTotalDistance");
      final int _cursorIndexOfTraceLocationList = _cursor.getColumnIndexOrThrow("TraceLocationList");
      final int _cursorIndexOfDefaultLocationList = _cursor.getColumnIndexOrThrow("defaultLocationList");
      final int _cursorIndexOfEventIdsMap = _cursor.getColumnIndexOrThrow("eventIdsMap");
      final int _cursorIndexOfEventLocateKeysMap = _cursor.getColumnIndexOrThrow("eventLocateKeysMap");
      final int _cursorIndexOfRoadLines = _cursor.getColumnIndexOrThrow("roadLines");
      final int _cursorIndexOfNowHitLatLngCursor = _cursor.getColumnIndexOrThrow("nowHitLatLngCursor");
      final int _cursorIndexOfAccuracy = _cursor.getColumnIndexOrThrow("accuracy");
      final int _cursorIndexOfPatrolLineMapDataCode = _cursor.getColumnIndexOrThrow("patrolLineMapDataCode");
      final PatrolMapData _result;
      // Only the first row is used. The query has no ORDER BY, so if several rows share the same
      // code, the query does not fix which of them is returned.
      if(_cursor.moveToFirst()) {
        _result = new PatrolMapData();
        final long _tmpKeyId;
        // Every column is read into a local and passed to the matching setter. The column list and
        // converters must stay in step with the two bind methods above.
        _tmpKeyId = _cursor.getLong(_cursorIndexOfKeyId);
        _result.setKeyId(_tmpKeyId);
        final int _tmpRdSectionId;
        _tmpRdSectionId = _cursor.getInt(_cursorIndexOfRdSectionId);
        _result.setRdSectionId(_tmpRdSectionId);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _result.setCode(_tmpCode);
        final String _tmpMapAxis;
        _tmpMapAxis = _cursor.getString(_cursorIndexOfMapAxis);
        _result.setMapAxis(_tmpMapAxis);
        final float _tmpDistance;
        // Read back as a float even though it was written with bindDouble.
        _tmpDistance = _cursor.getFloat(_cursorIndexOfDistance);
        _result.setDistance(_tmpDistance);
        final String _tmpRemark;
        _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        _result.setRemark(_tmpRemark);
        final int _tmpDuration;
        _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        _result.setDuration(_tmpDuration);
        final long _tmpStartTime;
        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        _result.setStartTime(_tmpStartTime);
        final long _tmpEndTime;
        _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
        _result.setEndTime(_tmpEndTime);
        final int _tmpStopDuration;
        _tmpStopDuration = _cursor.getInt(_cursorIndexOfStopDuration);
        _result.setStopDuration(_tmpStopDuration);
        final List<Integer> _tmpReportEventIdList;
        final String _tmp;
        // getString returns null for a NULL column, and that null is passed straight to the
        // converter.
        _tmp = _cursor.getString(_cursorIndexOfReportEventIdList);
        _tmpReportEventIdList = CommonConverter.stringToIntegers(_tmp);
        _result.setReportEventIdList(_tmpReportEventIdList);
        final List<Long> _tmpEventKeyList;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfEventKeyList);
        _tmpEventKeyList = CommonConverter.stringToLongs(_tmp_1);
        _result.setEventKeyList(_tmpEventKeyList);
        final int _tmpHitStartPosition;
        _tmpHitStartPosition = _cursor.getInt(_cursorIndexOfHitStartPosition);
        _result.setHitStartPosition(_tmpHitStartPosition);
        final int _tmpHitEndPosition;
        _tmpHitEndPosition = _cursor.getInt(_cursorIndexOfHitEndPosition);
        _result.setHitEndPosition(_tmpHitEndPosition);
        final boolean _tmpIsProsAndCons;
        final int _tmp_2;
        // Stored as an integer; for example, 1 gives true and 0 gives false.
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsProsAndCons);
        _tmpIsProsAndCons = _tmp_2 != 0;
        _result.setProsAndCons(_tmpIsProsAndCons);
        final String _tmpStartPosition;
        _tmpStartPosition = _cursor.getString(_cursorIndexOfStartPosition);
        _result.setStartPosition(_tmpStartPosition);
        final String _tmpEndPosition;
        _tmpEndPosition = _cursor.getString(_cursorIndexOfEndPosition);
        _result.setEndPosition(_tmpEndPosition);
        final String _tmpRdPathCode;
        _tmpRdPathCode = _cursor.getString(_cursorIndexOfRdPathCode);
        _result.setRdPathCode(_tmpRdPathCode);
        final String _tmpRdPathName;
        _tmpRdPathName = _cursor.getString(_cursorIndexOfRdPathName);
        _result.setRdPathName(_tmpRdPathName);
        final int _tmpInspectMode;
        _tmpInspectMode = _cursor.getInt(_cursorIndexOfInspectMode);
        _result.setInspectMode(_tmpInspectMode);
        final List<LatLng> _tmpSystemLatLngS;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfSystemLatLngS);
        // Rebuilds the LatLng list from the text written by LatLngsToString.
        _tmpSystemLatLngS = PatrolConverter.stringToLatLngs(_tmp_3);
        _result.setSystemLatLngS(_tmpSystemLatLngS);
        final List<Integer> _tmpLatLngHitPercent;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfLatLngHitPercent);
        _tmpLatLngHitPercent = CommonConverter.stringToIntegers(_tmp_4);
        _result.setLatLngHitPercent(_tmpLatLngHitPercent);
        final List<Long> _tmpLatLngHitTime;
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfLatLngHitTime);
        _tmpLatLngHitTime = CommonConverter.stringToLongs(_tmp_5);
        _result.setLatLngHitTime(_tmpLatLngHitTime);
        final List<Integer> _tmpLatLngHitTimeS;
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfLatLngHitTimeS);
        _tmpLatLngHitTimeS = CommonConverter.stringToIntegers(_tmp_6);
        _result.setLatLngHitTimeS(_tmpLatLngHitTimeS);
        final List<Integer> _tmpLatLngHitTotalPosition;
        final String _tmp_7;
        _tmp_7 = _cursor.getString(_cursorIndexOfLatLngHitTotalPosition);
        _tmpLatLngHitTotalPosition = CommonConverter.stringToIntegers(_tmp_7);
        _result.setLatLngHitTotalPosition(_tmpLatLngHitTotalPosition);
        final List<Integer> _tmpLatLngHitTotalTimeS;
        final String _tmp_8;
        _tmp_8 = _cursor.getString(_cursorIndexOfLatLngHitTotalTimeS);
        _tmpLatLngHitTotalTimeS = CommonConverter.stringToIntegers(_tmp_8);
        _result.setLatLngHitTotalTimeS(_tmpLatLngHitTotalTimeS);
        final List<Float> _tmpLatLngHitTotalDistance;
        final String _tmp_9;
        _tmp_9 = _cursor.getString(_cursorIndexOfLatLngHitTotalDistance);
        _tmpLatLngHitTotalDistance = CommonConverter.stringToFloats(_tmp_9);
        _result.setLatLngHitTotalDistance(_tmpLatLngHitTotalDistance);
        final List<MyTraceLocation> _tmpTraceLocationList;
        final String _tmp_10;
        _tmp_10 = _cursor.getString(_cursorIndexOfTraceLocationList);
        // Both location lists go through the same parser as each other, matching the single writer
        // used for both.
        _tmpTraceLocationList = PatrolConverter.MyTraceLocationsFromString(_tmp_10);
        _result.setTraceLocationList(_tmpTraceLocationList);
        final List<MyTraceLocation> _tmpDefaultLocationList;
        final String _tmp_11;
        _tmp_11 = _cursor.getString(_cursorIndexOfDefaultLocationList);
        _tmpDefaultLocationList = PatrolConverter.MyTraceLocationsFromString(_tmp_11);
        _result.setDefaultLocationList(_tmpDefaultLocationList);
        final Map<String, List<Integer>> _tmpEventIdsMap;
        final String _tmp_12;
        _tmp_12 = _cursor.getString(_cursorIndexOfEventIdsMap);
        // The two map columns use different parsers because their values hold Integer lists and
        // Long lists respectively.
        _tmpEventIdsMap = PatrolConverter.MapIntegerFromString(_tmp_12);
        _result.setEventIdsMap(_tmpEventIdsMap);
        final Map<String, List<Long>> _tmpEventLocateKeysMap;
        final String _tmp_13;
        _tmp_13 = _cursor.getString(_cursorIndexOfEventLocateKeysMap);
        _tmpEventLocateKeysMap = PatrolConverter.MapLongFromString(_tmp_13);
        _result.setEventLocateKeysMap(_tmpEventLocateKeysMap);
        final List<PatrolRoadLine> _tmpRoadLines;
        final String _tmp_14;
        _tmp_14 = _cursor.getString(_cursorIndexOfRoadLines);
        // Rebuilds the road line list from the text written by stringFromPatrolRoadLine.
        _tmpRoadLines = PatrolConverter.PatrolRoadLineFromString(_tmp_14);
        _result.setRoadLines(_tmpRoadLines);
        final int _tmpNowHitLatLngCursor;
        _tmpNowHitLatLngCursor = _cursor.getInt(_cursorIndexOfNowHitLatLngCursor);
        _result.setNowHitLatLngCursor(_tmpNowHitLatLngCursor);
        final float _tmpAccuracy;
        _tmpAccuracy = _cursor.getFloat(_cursorIndexOfAccuracy);
        _result.setAccuracy(_tmpAccuracy);
        final String _tmpPatrolLineMapDataCode;
        _tmpPatrolLineMapDataCode = _cursor.getString(_cursorIndexOfPatrolLineMapDataCode);
        _result.setPatrolLineMapDataCode(_tmpPatrolLineMapDataCode);
      } else {
        // No matching row gives null rather than an empty object, so callers must check for null.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released in finally, even if a converter throws.
      // After release(), _statement must not be used again.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every row in the table as a new list. There is no ORDER BY, so the query does not fix
  // the order of the items.
  @Override
  public List<PatrolMapData> questAll() {
    final String _sql = "SELECT * FROM PatrolMapData";
    // The argument count is 0 because this query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // These are the same name lookups as in getToCode and fail the same way if a column is
      // missing.
      final int _cursorIndexOfKeyId = _cursor.getColumnIndexOrThrow("keyId");
      final int _cursorIndexOfRdSectionId = _cursor.getColumnIndexOrThrow("rdSectionId");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfMapAxis = _cursor.getColumnIndexOrThrow("mapAxis");
      final int _cursorIndexOfDistance = _cursor.getColumnIndexOrThrow("distance");
      final int _cursorIndexOfRemark = _cursor.getColumnIndexOrThrow("remark");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("startTime");
      final int _cursorIndexOfEndTime = _cursor.getColumnIndexOrThrow("endTime");
      final int _cursorIndexOfStopDuration = _cursor.getColumnIndexOrThrow("stopDuration");
      final int _cursorIndexOfReportEventIdList = _cursor.getColumnIndexOrThrow("reportEventIdList");
      final int _cursorIndexOfEventKeyList = _cursor.getColumnIndexOrThrow("eventKeyList");
      final int _cursorIndexOfHitStartPosition = _cursor.getColumnIndexOrThrow("hitStartPosition");
      final int _cursorIndexOfHitEndPosition = _cursor.getColumnIndexOrThrow("hitEndPosition");
      final int _cursorIndexOfIsProsAndCons = _cursor.getColumnIndexOrThrow("isProsAndCons");
      final int _cursorIndexOfStartPosition = _cursor.getColumnIndexOrThrow("startPosition");
      final int _cursorIndexOfEndPosition = _cursor.getColumnIndexOrThrow("endPosition");
      final int _cursorIndexOfRdPathCode = _cursor.getColumnIndexOrThrow("rdPathCode");
      final int _cursorIndexOfRdPathName = _cursor.getColumnIndexOrThrow("rdPathName");
      final int _cursorIndexOfInspectMode = _cursor.getColumnIndexOrThrow("inspectMode");
      final int _cursorIndexOfSystemLatLngS = _cursor.getColumnIndexOrThrow("systemLatLngS");
      final int _cursorIndexOfLatLngHitPercent = _cursor.getColumnIndexOrThrow("latLngHitPercent");
      final int _cursorIndexOfLatLngHitTime = _cursor.getColumnIndexOrThrow("latLngHitTime");
      final int _cursorIndexOfLatLngHitTimeS = _cursor.getColumnIndexOrThrow("latLngHitTimeS");
      final int _cursorIndexOfLatLngHitTotalPosition = _cursor.getColumnIndexOrThrow("latLngHitTotalPosition");
      final int _cursorIndexOfLatLngHitTotalTimeS = _cursor.getColumnIndexOrThrow("latLngHitTotalTimeS");
      final int _cursorIndexOfLatLngHitTotalDistance = _cursor.getColumnIndexOrThrow("latLngHitTotalDistance");
      final int _cursorIndexOfTraceLocationList = _cursor.getColumnIndexOrThrow("TraceLocationList");
      final int _cursorIndexOfDefaultLocationList = _cursor.getColumnIndexOrThrow("defaultLocationList");
      final int _cursorIndexOfEventIdsMap = _cursor.getColumnIndexOrThrow("eventIdsMap");
      final int _cursorIndexOfEventLocateKeysMap = _cursor.getColumnIndexOrThrow("eventLocateKeysMap");
      final int _cursorIndexOfRoadLines = _cursor.getColumnIndexOrThrow("roadLines");
      final int _cursorIndexOfNowHitLatLngCursor = _cursor.getColumnIndexOrThrow("nowHitLatLngCursor");
      final int _cursorIndexOfAccuracy = _cursor.getColumnIndexOrThrow("accuracy");
      final int _cursorIndexOfPatrolLineMapDataCode = _cursor.getColumnIndexOrThrow("patrolLineMapDataCode");
      // The list is sized from the row count up front. An empty table gives an empty list, never
      // null.
      final List<PatrolMapData> _result = new ArrayList<PatrolMapData>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row exactly once and
      // returns false after the last one.
      while(_cursor.moveToNext()) {
        final PatrolMapData _item;
        _item = new PatrolMapData();
        // Each row is mapped exactly as in getToCode. A change to the column mapping there must be
        // repeated here.
        final long _tmpKeyId;
        _tmpKeyId = _cursor.getLong(_cursorIndexOfKeyId);
        _item.setKeyId(_tmpKeyId);
        final int _tmpRdSectionId;
        _tmpRdSectionId = _cursor.getInt(_cursorIndexOfRdSectionId);
        _item.setRdSectionId(_tmpRdSectionId);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        final String _tmpMapAxis;
        _tmpMapAxis = _cursor.getString(_cursorIndexOfMapAxis);
        _item.setMapAxis(_tmpMapAxis);
        final float _tmpDistance;
        // distance is read as a float here too, matching getToCode.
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
        final int _tmpStopDuration;
        _tmpStopDuration = _cursor.getInt(_cursorIndexOfStopDuration);
        _item.setStopDuration(_tmpStopDuration);
        final List<Integer> _tmpReportEventIdList;
        final String _tmp;
        // A NULL column reaches the converter as null, just as in getToCode.
        _tmp = _cursor.getString(_cursorIndexOfReportEventIdList);
        _tmpReportEventIdList = CommonConverter.stringToIntegers(_tmp);
        _item.setReportEventIdList(_tmpReportEventIdList);
        final List<Long> _tmpEventKeyList;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfEventKeyList);
        _tmpEventKeyList = CommonConverter.stringToLongs(_tmp_1);
        _item.setEventKeyList(_tmpEventKeyList);
        final int _tmpHitStartPosition;
        _tmpHitStartPosition = _cursor.getInt(_cursorIndexOfHitStartPosition);
        _item.setHitStartPosition(_tmpHitStartPosition);
        final int _tmpHitEndPosition;
        _tmpHitEndPosition = _cursor.getInt(_cursorIndexOfHitEndPosition);
        _item.setHitEndPosition(_tmpHitEndPosition);
        final boolean _tmpIsProsAndCons;
        final int _tmp_2;
        // As in getToCode, any nonzero value becomes true.
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsProsAndCons);
        _tmpIsProsAndCons = _tmp_2 != 0;
        _item.setProsAndCons(_tmpIsProsAndCons);
        final String _tmpStartPosition;
        _tmpStartPosition = _cursor.getString(_cursorIndexOfStartPosition);
        _item.setStartPosition(_tmpStartPosition);
        final String _tmpEndPosition;
        _tmpEndPosition = _cursor.getString(_cursorIndexOfEndPosition);
        _item.setEndPosition(_tmpEndPosition);
        final String _tmpRdPathCode;
        _tmpRdPathCode = _cursor.getString(_cursorIndexOfRdPathCode);
        _item.setRdPathCode(_tmpRdPathCode);
        final String _tmpRdPathName;
        _tmpRdPathName = _cursor.getString(_cursorIndexOfRdPathName);
        _item.setRdPathName(_tmpRdPathName);
        final int _tmpInspectMode;
        _tmpInspectMode = _cursor.getInt(_cursorIndexOfInspectMode);
        _item.setInspectMode(_tmpInspectMode);
        final List<LatLng> _tmpSystemLatLngS;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfSystemLatLngS);
        // The converter calls in this loop match getToCode one for one.
        _tmpSystemLatLngS = PatrolConverter.stringToLatLngs(_tmp_3);
        _item.setSystemLatLngS(_tmpSystemLatLngS);
        final List<Integer> _tmpLatLngHitPercent;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfLatLngHitPercent);
        _tmpLatLngHitPercent = CommonConverter.stringToIntegers(_tmp_4);
        _item.setLatLngHitPercent(_tmpLatLngHitPercent);
        final List<Long> _tmpLatLngHitTime;
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfLatLngHitTime);
        _tmpLatLngHitTime = CommonConverter.stringToLongs(_tmp_5);
        _item.setLatLngHitTime(_tmpLatLngHitTime);
        final List<Integer> _tmpLatLngHitTimeS;
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfLatLngHitTimeS);
        _tmpLatLngHitTimeS = CommonConverter.stringToIntegers(_tmp_6);
        _item.setLatLngHitTimeS(_tmpLatLngHitTimeS);
        final List<Integer> _tmpLatLngHitTotalPosition;
        final String _tmp_7;
        _tmp_7 = _cursor.getString(_cursorIndexOfLatLngHitTotalPosition);
        _tmpLatLngHitTotalPosition = CommonConverter.stringToIntegers(_tmp_7);
        _item.setLatLngHitTotalPosition(_tmpLatLngHitTotalPosition);
        final List<Integer> _tmpLatLngHitTotalTimeS;
        final String _tmp_8;
        _tmp_8 = _cursor.getString(_cursorIndexOfLatLngHitTotalTimeS);
        _tmpLatLngHitTotalTimeS = CommonConverter.stringToIntegers(_tmp_8);
        _item.setLatLngHitTotalTimeS(_tmpLatLngHitTotalTimeS);
        final List<Float> _tmpLatLngHitTotalDistance;
        final String _tmp_9;
        _tmp_9 = _cursor.getString(_cursorIndexOfLatLngHitTotalDistance);
        _tmpLatLngHitTotalDistance = CommonConverter.stringToFloats(_tmp_9);
        _item.setLatLngHitTotalDistance(_tmpLatLngHitTotalDistance);
        final List<MyTraceLocation> _tmpTraceLocationList;
        final String _tmp_10;
        _tmp_10 = _cursor.getString(_cursorIndexOfTraceLocationList);
        _tmpTraceLocationList = PatrolConverter.MyTraceLocationsFromString(_tmp_10);
        _item.setTraceLocationList(_tmpTraceLocationList);
        final List<MyTraceLocation> _tmpDefaultLocationList;
        final String _tmp_11;
        _tmp_11 = _cursor.getString(_cursorIndexOfDefaultLocationList);
        _tmpDefaultLocationList = PatrolConverter.MyTraceLocationsFromString(_tmp_11);
        _item.setDefaultLocationList(_tmpDefaultLocationList);
        final Map<String, List<Integer>> _tmpEventIdsMap;
        final String _tmp_12;
        _tmp_12 = _cursor.getString(_cursorIndexOfEventIdsMap);
        _tmpEventIdsMap = PatrolConverter.MapIntegerFromString(_tmp_12);
        _item.setEventIdsMap(_tmpEventIdsMap);
        final Map<String, List<Long>> _tmpEventLocateKeysMap;
        final String _tmp_13;
        _tmp_13 = _cursor.getString(_cursorIndexOfEventLocateKeysMap);
        _tmpEventLocateKeysMap = PatrolConverter.MapLongFromString(_tmp_13);
        _item.setEventLocateKeysMap(_tmpEventLocateKeysMap);
        final List<PatrolRoadLine> _tmpRoadLines;
        final String _tmp_14;
        _tmp_14 = _cursor.getString(_cursorIndexOfRoadLines);
        // The road line text is parsed again for every row, so each item gets its own list.
        _tmpRoadLines = PatrolConverter.PatrolRoadLineFromString(_tmp_14);
        _item.setRoadLines(_tmpRoadLines);
        final int _tmpNowHitLatLngCursor;
        _tmpNowHitLatLngCursor = _cursor.getInt(_cursorIndexOfNowHitLatLngCursor);
        _item.setNowHitLatLngCursor(_tmpNowHitLatLngCursor);
        final float _tmpAccuracy;
        // accuracy, like distance, is read back as a float.
        _tmpAccuracy = _cursor.getFloat(_cursorIndexOfAccuracy);
        _item.setAccuracy(_tmpAccuracy);
        final String _tmpPatrolLineMapDataCode;
        _tmpPatrolLineMapDataCode = _cursor.getString(_cursorIndexOfPatrolLineMapDataCode);
        _item.setPatrolLineMapDataCode(_tmpPatrolLineMapDataCode);
        // Items are added in the order the cursor returns rows.
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even if a row fails to convert. Any
      // items already built are discarded along with the exception.
      _cursor.close();
      _statement.release();
    }
  }
}
