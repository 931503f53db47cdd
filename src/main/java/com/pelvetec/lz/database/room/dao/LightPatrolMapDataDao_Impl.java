/*
 * Stores and loads LightPatrolMapData records in a SQLite table of the same name through a
 * RoomDatabase. On the write path, each entity field is bound to a numbered SQL parameter, and
 * list-valued fields are first turned into strings by CommonConverter or PatrolConverter. On the
 * read path, each entity is rebuilt column by column, and the same converter pairs turn those
 * strings back into lists. Insert and update use adapters built once in the constructor, and
 * deleteAll reuses one shared prepared statement. Every write runs inside a transaction on __db,
 * and every read closes its cursor and releases its query in a finally block.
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
import com.pelvetec.lz.model.map.LightPatrolMapData;
import com.pelvetec.lz.model.patrol.PatrolRoadLine;
import com.pelvetec.lz.utils.patrol.smooth.MyTraceLocation;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements LightPatrolMapDataDao on top of __db. Each public method is self-contained, opening
 * and closing its own transaction or cursor, so callers need no particular call order.
 */
public final class LightPatrolMapDataDao_Impl implements LightPatrolMapDataDao {
  /**
   * The database that every statement, query and transaction in this class goes through; it is
   * passed to each adapter and shared statement in the constructor.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT text and the binding logic for one entity; insert reuses it for each item in
   * a batch.
   */
  private final EntityInsertionAdapter __insertionAdapterOfLightPatrolMapData;

  /**
   * Holds the UPDATE text and binding logic; update rewrites every column of the row whose keyId
   * matches the entity's keyId.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfLightPatrolMapData;

  /**
   * A single pooled DELETE statement; it must be acquired before use and released afterwards, as
   * deleteAll does.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Only wires the adapters and the shared statement to the given database; no SQL runs until one
   * of the methods below is called.
   */
  public LightPatrolMapDataDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLightPatrolMapData = new EntityInsertionAdapter<LightPatrolMapData>(__db) {
      @Override
      public String createQuery() {
        // The column list and the "?" positions define the bind indices 1 to 33 used below, so
        // reordering either side shifts every value into the wrong column. nullif(?, 0) stores
        // NULL when keyId is 0 (for example, keyId 0 goes in as NULL and keyId 7 goes in as 7).
        // INSERT OR ABORT makes a constraint conflict throw instead of replacing or skipping the
        // row.
        return "INSERT OR ABORT INTO `LightPatrolMapData`(`keyId`,`rdSectionId`,`code`,`mapAxis`,`distance`,`remark`,`duration`,`startTime`,`endTime`,`stopDuration`,`reportEventIdList`,`eventKeyList`,`hitStartPosition`,`hitEndPosition`,`isProsAndCons`,`startPosition`,`endPosition`,`rdPathCode`,`rdPathName`,`inspectMode`,`systemLatLngS`,`latLngHitPercent`,`latLngHitTime`,`latLngHitTimeS`,`latLngHitTotalPosition`,`latLngHitTotalTimeS`,`latLngHitTotalDistance`,`TraceLocationList`,`defaultLocationList`,`roadLines`,`nowHitLatLngCursor`,`accuracy`,`patrolLineMapDataCode`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LightPatrolMapData value) {
        stmt.bindLong(1, value.getKeyId());
        stmt.bindLong(2, value.getRdSectionId());
        // Nullable strings take an explicit bindNull branch, because the Android framework's
        // bindString throws IllegalArgumentException when given null.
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
        // Written with bindDouble but read back with getFloat in the queries below, so a stored
        // distance only keeps float precision on the way back.
        stmt.bindDouble(5, value.getDistance());
        if (value.getRemark() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getRemark());
        }
        // duration and stopDuration are written as longs but read back with getInt, so values
        // outside the int range would not survive a round trip.
        stmt.bindLong(7, value.getDuration());
        stmt.bindLong(8, value.getStartTime());
        stmt.bindLong(9, value.getEndTime());
        stmt.bindLong(10, value.getStopDuration());
        final String _tmp;
        // The list is stored as a single text column. The converter's result may be null, which is
        // stored as SQL NULL, and the queries pass it back through
        // CommonConverter.stringToStrings.
        _tmp = CommonConverter.stringsToString(value.getReportEventIdList());
        if (_tmp == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp);
        }
        final String _tmp_1;
        // eventKeyList uses the same Long-list converter as latLngHitTime, and both are read back
        // through stringToLongs.
        _tmp_1 = CommonConverter.LongsToString(value.getEventKeyList());
        if (_tmp_1 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_1);
        }
        stmt.bindLong(13, value.getHitStartPosition());
        stmt.bindLong(14, value.getHitEndPosition());
        final int _tmp_2;
        // The boolean is stored as 1 or 0. On read, any nonzero value counts as true, so a stored
        // 2 would also load as true.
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
        // Coordinates are flattened to text by PatrolConverter.LatLngsToString, and on read
        // PatrolConverter.stringToLatLngs must be able to parse that same form.
        _tmp_3 = PatrolConverter.LatLngsToString(value.getSystemLatLngS());
        if (_tmp_3 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_3);
        }
        final String _tmp_4;
        // latLngHitPercent, latLngHitTimeS, latLngHitTotalPosition and latLngHitTotalTimeS all use
        // the same Integer-list converter, so any change to it affects all four columns.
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
        // The Float list goes through CommonConverter.FloatsToString and is read back through
        // stringToFloats.
        _tmp_9 = CommonConverter.FloatsToString(value.getLatLngHitTotalDistance());
        if (_tmp_9 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, _tmp_9);
        }
        final String _tmp_10;
        // TraceLocationList and defaultLocationList share one converter pair:
        // stringFromMyTraceLocations here and MyTraceLocationsFromString on read.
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
        // Road lines are stored as a single string and rebuilt by
        // PatrolConverter.PatrolRoadLineFromString.
        _tmp_12 = PatrolConverter.stringFromPatrolRoadLine(value.getRoadLines());
        if (_tmp_12 == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, _tmp_12);
        }
        stmt.bindLong(31, value.getNowHitLatLngCursor());
        // accuracy is read back with getFloat, the same precision limit as distance.
        stmt.bindDouble(32, value.getAccuracy());
        if (value.getPatrolLineMapDataCode() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getPatrolLineMapDataCode());
        }
      }
    };
    // Built once and reused by every update call. UPDATE OR ABORT throws on a constraint conflict
    // rather than resolving it.
    this.__updateAdapterOfLightPatrolMapData = new EntityDeletionOrUpdateAdapter<LightPatrolMapData>(__db) {
      @Override
      public String createQuery() {
        // The statement has 34 placeholders. Placeholders 1 to 33 set every column in the same
        // order as the INSERT, and placeholder 34 is the WHERE keyId. keyId is also set to itself,
        // so the row keeps its key.
        return "UPDATE OR ABORT `LightPatrolMapData` SET `keyId` = ?,`rdSectionId` = ?,`code` = ?,`mapAxis` = ?,`distance` = ?,`remark` = ?,`duration` = ?,`startTime` = ?,`endTime` = ?,`stopDuration` = ?,`reportEventIdList` = ?,`eventKeyList` = ?,`hitStartPosition` = ?,`hitEndPosition` = ?,`isProsAndCons` = ?,`startPosition` = ?,`endPosition` = ?,`rdPathCode` = ?,`rdPathName` = ?,`inspectMode` = ?,`systemLatLngS` = ?,`latLngHitPercent` = ?,`latLngHitTime` = ?,`latLngHitTimeS` = ?,`latLngHitTotalPosition` = ?,`latLngHitTotalTimeS` = ?,`latLngHitTotalDistance` = ?,`TraceLocationList` = ?,`defaultLocationList` = ?,`roadLines` = ?,`nowHitLatLngCursor` = ?,`accuracy` = ?,`patrolLineMapDataCode` = ? WHERE `keyId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LightPatrolMapData value) {
        // Unlike the INSERT, keyId is bound directly here without nullif, so an entity whose keyId
        // is 0 targets a row with key 0 and does not get a NULL.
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
        // Every binding from index 2 through 33 must match the INSERT binder one for one; a column
        // added to one side only would leave the two paths out of step.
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
        _tmp = CommonConverter.stringsToString(value.getReportEventIdList());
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
        _tmp_12 = PatrolConverter.stringFromPatrolRoadLine(value.getRoadLines());
        if (_tmp_12 == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, _tmp_12);
        }
        stmt.bindLong(31, value.getNowHitLatLngCursor());
        stmt.bindDouble(32, value.getAccuracy());
        if (value.getPatrolLineMapDataCode() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getPatrolLineMapDataCode());
        }
        // Binds the WHERE key. If no row has this keyId, nothing changes and no error is raised.
        stmt.bindLong(34, value.getKeyId());
      }
    };
    // One compiled DELETE statement is kept and handed out through acquire and release instead of
    // being prepared on each call.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The statement has no WHERE clause, so every row in the table is removed.
        final String _query = "DELETE  FROM LightPatrolMapData";
        return _query;
      }
    };
  }

  @Override
  public long[] insert(LightPatrolMapData... items) {
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfLightPatrolMapData.insertAndReturnIdsArray(items);
      // Marking success only after the adapter returns is what makes the batch all-or-nothing;
      // moving this line above the insert would commit partial batches.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs whether or not an exception was thrown, so the transaction opened above is always
      // closed; it commits or rolls back depending on whether it was marked successful.
      __db.endTransaction();
    }
  }

  @Override
  public void update(LightPatrolMapData data) {
    __db.beginTransaction();
    try {
      // A conflict under UPDATE OR ABORT throws here, skipping setTransactionSuccessful so nothing
      // is committed.
      __updateAdapterOfLightPatrolMapData.handle(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction starts, and it is released only after
    // endTransaction in the finally block. This order means it goes back to the pool even when the
    // delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The count of deleted rows is not returned; an already-empty table simply deletes nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public LightPatrolMapData getToCode(String code) {
    final String _sql = "SELECT * FROM LightPatrolMapData WHERE code IN (?)";
    // Acquires a pooled query object sized for one argument; it must be released in the finally
    // block below or the pool leaks it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, code);
    }
    // The read runs outside any transaction, so it sees whatever was last committed.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Each column index is looked up by name once, before any row is read. If a column is
      // missing from the result, getColumnIndexOrThrow throws IllegalArgumentException before any
      // entity is built.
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
      final int _cursorIndexOfRoadLines = _cursor.getColumnIndexOrThrow("roadLines");
      final int _cursorIndexOfNowHitLatLngCursor = _cursor.getColumnIndexOrThrow("nowHitLatLngCursor");
      final int _cursorIndexOfAccuracy = _cursor.getColumnIndexOrThrow("accuracy");
      final int _cursorIndexOfPatrolLineMapDataCode = _cursor.getColumnIndexOrThrow("patrolLineMapDataCode");
      final LightPatrolMapData _result;
      // Only the first row is examined, and any further matching rows are ignored.
      if(_cursor.moveToFirst()) {
        _result = new LightPatrolMapData();
        final long _tmpKeyId;
        // On Android's SQLite cursors, getLong and getInt return 0 for a NULL column, so a NULL
        // keyId or another numeric NULL loads as 0 rather than failing.
        _tmpKeyId = _cursor.getLong(_cursorIndexOfKeyId);
        _result.setKeyId(_tmpKeyId);
        final int _tmpRdSectionId;
        _tmpRdSectionId = _cursor.getInt(_cursorIndexOfRdSectionId);
        _result.setRdSectionId(_tmpRdSectionId);
        final String _tmpCode;
        // getString returns null for a NULL column, and that null is passed to the setter
        // unchanged.
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _result.setCode(_tmpCode);
        final String _tmpMapAxis;
        _tmpMapAxis = _cursor.getString(_cursorIndexOfMapAxis);
        _result.setMapAxis(_tmpMapAxis);
        final float _tmpDistance;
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
        final List<String> _tmpReportEventIdList;
        final String _tmp;
        // The stored text, or null for a NULL column, is handed straight to the converter; the
        // list the entity receives is whatever stringToStrings returns for that input.
        _tmp = _cursor.getString(_cursorIndexOfReportEventIdList);
        _tmpReportEventIdList = CommonConverter.stringToStrings(_tmp);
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
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsProsAndCons);
        // Any nonzero integer becomes true, which mirrors the 1/0 written by both binders.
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
        // Reverses PatrolConverter.LatLngsToString from the write path; the two must agree on the
        // text form, or the coordinates will not come back as written.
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
        // The same converter is used for defaultLocationList just below, matching the shared
        // writer on the bind side.
        _tmpTraceLocationList = PatrolConverter.MyTraceLocationsFromString(_tmp_10);
        _result.setTraceLocationList(_tmpTraceLocationList);
        final List<MyTraceLocation> _tmpDefaultLocationList;
        final String _tmp_11;
        _tmp_11 = _cursor.getString(_cursorIndexOfDefaultLocationList);
        _tmpDefaultLocationList = PatrolConverter.MyTraceLocationsFromString(_tmp_11);
        _result.setDefaultLocationList(_tmpDefaultLocationList);
        final List<PatrolRoadLine> _tmpRoadLines;
        final String _tmp_12;
        _tmp_12 = _cursor.getString(_cursorIndexOfRoadLines);
        // Reverses stringFromPatrolRoadLine; the road lines come back as a List<PatrolRoadLine>.
        _tmpRoadLines = PatrolConverter.PatrolRoadLineFromString(_tmp_12);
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
        // No row matched, so the method returns null and callers must check for it before use.
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and then releasing the statement happens on every exit path, including
      // an exception thrown while reading or converting a column.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<LightPatrolMapData> questAll() {
    final String _sql = "SELECT * FROM LightPatrolMapData";
    // The query takes zero arguments, so nothing is bound before it runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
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
      final int _cursorIndexOfRoadLines = _cursor.getColumnIndexOrThrow("roadLines");
      final int _cursorIndexOfNowHitLatLngCursor = _cursor.getColumnIndexOrThrow("nowHitLatLngCursor");
      final int _cursorIndexOfAccuracy = _cursor.getColumnIndexOrThrow("accuracy");
      final int _cursorIndexOfPatrolLineMapDataCode = _cursor.getColumnIndexOrThrow("patrolLineMapDataCode");
      // The list is pre-sized from the cursor's row count. An empty table produces an empty list,
      // not null.
      final List<LightPatrolMapData> _result = new ArrayList<LightPatrolMapData>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits every row exactly once and
      // stops when it returns false.
      while(_cursor.moveToNext()) {
        final LightPatrolMapData _item;
        // A fresh entity is built for each row; rows never share an instance.
        _item = new LightPatrolMapData();
        final long _tmpKeyId;
        // The column reads below mirror getToCode exactly, including NULL numbers loading as 0 and
        // stored strings passing through the same converters; a mapping change has to be made in
        // both methods.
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
        final List<String> _tmpReportEventIdList;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfReportEventIdList);
        _tmpReportEventIdList = CommonConverter.stringToStrings(_tmp);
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
        final List<PatrolRoadLine> _tmpRoadLines;
        final String _tmp_12;
        _tmp_12 = _cursor.getString(_cursorIndexOfRoadLines);
        _tmpRoadLines = PatrolConverter.PatrolRoadLineFromString(_tmp_12);
        _item.setRoadLines(_tmpRoadLines);
        final int _tmpNowHitLatLngCursor;
        _tmpNowHitLatLngCursor = _cursor.getInt(_cursorIndexOfNowHitLatLngCursor);
        _item.setNowHitLatLngCursor(_tmpNowHitLatLngCursor);
        final float _tmpAccuracy;
        _tmpAccuracy = _cursor.getFloat(_cursorIndexOfAccuracy);
        _item.setAccuracy(_tmpAccuracy);
        final String _tmpPatrolLineMapDataCode;
        _tmpPatrolLineMapDataCode = _cursor.getString(_cursorIndexOfPatrolLineMapDataCode);
        _item.setPatrolLineMapDataCode(_tmpPatrolLineMapDataCode);
        // Rows are appended in cursor order.
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closed and released in finally, as in getToCode, so a conversion failure on any row does
      // not leak the cursor or the pooled query.
      _cursor.close();
      _statement.release();
    }
  }
}
