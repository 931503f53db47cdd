/*
 * Stores, reads and removes DailyInspectLocateInfo rows in one SQLite table through Room, mapping
 * 23 columns to and from the entity's getters and setters. Writes go through reusable statement
 * adapters built once in the constructor. Each write opens its own transaction and releases or
 * ends it in a finally block. Reads build a RoomSQLiteQuery, walk a Cursor, copy each column into
 * a new entity and always close the cursor and release the query. The three list columns are
 * stored as text and pass through DailyInspectConverter in both directions, so what a read returns
 * depends on those converters round-tripping the strings they produce.
 */
package com.pelvetec.lz.database.room.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelvetec.lz.database.room.converter.DailyInspectConverter;
import com.pelvetec.lz.model.dailyInspect.DailyInspectLocateInfo;
import com.pelvetec.lz.model.dailyInspect.curing.TypeCuringBean;
import com.pelvetec.lz.model.dailyInspect.curing.TypePatrolBean;
import com.pelvetec.lz.model.dailyInspect.curing.TypeSafetyBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements DailyInspectDao against a single RoomDatabase; the adapter fields are declared with
 * raw types, and the class-level suppression of unchecked warnings covers the calls that pass
 * typed entities to them.
 */
@SuppressWarnings("unchecked")
public final class DailyInspectDao_Impl implements DailyInspectDao {
  /**
   * Database every statement and query in this class is bound to; transactions begin and end on
   * it, so calls from different DAO methods share its transaction state.
   */
  private final RoomDatabase __db;

  /**
   * Builds and binds the INSERT statement; it is created once and reused for every insert and
   * insertAll call.
   */
  private final EntityInsertionAdapter __insertionAdapterOfDailyInspectLocateInfo;

  /**
   * Deletes by matching only the entity's keyId, so the other fields of the passed entity play no
   * part in which row is removed.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfDailyInspectLocateInfo;

  /**
   * Rewrites all 23 columns of the row whose keyId matches the entity, using a 24th bound
   * parameter for the WHERE clause.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfDailyInspectLocateInfo;

  /**
   * Shared statement for wiping the table; it must be acquired before use and released afterwards
   * so it can be handed out again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Shared statement for removing one row by key; same acquire and release rule as the delete-all
   * statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteToId;

  /**
   * Builds every adapter and shared statement up front against the given database; their SQL text
   * is fixed here and only parameters change per call.
   */
  public DailyInspectDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Insertion adapter whose bind method fills the 23 placeholders in the exact column order
    // listed in createQuery; reordering either side without the other would store values in the
    // wrong columns.
    this.__insertionAdapterOfDailyInspectLocateInfo = new EntityInsertionAdapter<DailyInspectLocateInfo>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint failure such as a duplicate key abort the statement with an
        // exception instead of replacing the row. nullif(?, 0) sends a keyId of 0 as NULL, so an
        // entity still carrying 0 leaves the key to the database, while keyId 7 is inserted as 7.
        return "INSERT OR ABORT INTO `DailyInspectLocateInfo`(`keyId`,`startTime`,`workerNum`,`amWorkerNum`,`amCountName`,`amStationUserIds`,`amStationUserName`,`pmWorkerNum`,`pmCountName`,`pmStationUserIds`,`pmStationUserName`,`morningWeather`,`afternoonWeather`,`week`,`monitor`,`inspector`,`recorderId`,`displayName`,`notes`,`workParamList`,`securityParamList`,`inspectParamList`,`saveTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Placeholder indexes start at 1; index n here matches the nth column name in the INSERT
      // text.
      @Override
      public void bind(SupportSQLiteStatement stmt, DailyInspectLocateInfo value) {
        // Bound as a plain long with no null check, so a 0 here is what nullif in the SQL turns
        // into NULL.
        stmt.bindLong(1, value.getKeyId());
        stmt.bindLong(2, value.getStartTime());
        // Boxed Integer fields can be null, and bindLong cannot take null, so each nullable value
        // chooses between bindNull and a real bind; the same pattern follows for every nullable
        // String.
        if (value.getWorkerNum() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getWorkerNum());
        }
        if (value.getAmWorkerNum() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getAmWorkerNum());
        }
        if (value.getAmCountName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAmCountName());
        }
        if (value.getAmStationUserIds() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAmStationUserIds());
        }
        if (value.getAmStationUserName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAmStationUserName());
        }
        if (value.getPmWorkerNum() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getPmWorkerNum());
        }
        if (value.getPmCountName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPmCountName());
        }
        if (value.getPmStationUserIds() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPmStationUserIds());
        }
        if (value.getPmStationUserName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPmStationUserName());
        }
        if (value.getMorningWeather() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getMorningWeather());
        }
        if (value.getAfternoonWeather() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getAfternoonWeather());
        }
        if (value.getWeek() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getWeek());
        }
        if (value.getMonitor() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getMonitor());
        }
        if (value.getInspector() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getInspector());
        }
        // recorderId is read through a getter that is never null-checked here, so it is always
        // bound as a number.
        stmt.bindLong(17, value.getRecorderId());
        if (value.getDisplayName() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getDisplayName());
        }
        if (value.getNotes() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getNotes());
        }
        // The list field is turned into one String by the converter before binding; if the
        // converter returns null the column is stored as NULL rather than as text.
        final String _tmp = DailyInspectConverter.stringToTypeCuringBeanList(value.getWorkParamList());
        if (_tmp == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp);
        }
        final String _tmp_1 = DailyInspectConverter.stringToTypeSafetyBeanList(value.getSecurityParamList());
        if (_tmp_1 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_1);
        }
        final String _tmp_2 = DailyInspectConverter.stringToTypePatrolBeanList(value.getInspectParamList());
        if (_tmp_2 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmp_2);
        }
        // saveTime is bound as a long without a null check; questAllDesc later orders rows by this
        // column.
        stmt.bindLong(23, value.getSaveTime());
      }
    };
    // Deletion adapter; its handle call returns how many rows the DELETE removed, which is 0 when
    // no row has that keyId.
    this.__deletionAdapterOfDailyInspectLocateInfo = new EntityDeletionOrUpdateAdapter<DailyInspectLocateInfo>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `DailyInspectLocateInfo` WHERE `keyId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DailyInspectLocateInfo value) {
        // Only one placeholder exists, so only the key is bound.
        stmt.bindLong(1, value.getKeyId());
      }
    };
    // Update adapter; the SET list repeats the insert's 23 columns in the same order so the bind
    // body can mirror the insert one exactly.
    this.__updateAdapterOfDailyInspectLocateInfo = new EntityDeletionOrUpdateAdapter<DailyInspectLocateInfo>(__db) {
      @Override
      public String createQuery() {
        // keyId is both set and matched; because index 1 and index 24 both receive getKeyId, the
        // key stays unchanged and the update touches at most the one row with that key.
        return "UPDATE OR ABORT `DailyInspectLocateInfo` SET `keyId` = ?,`startTime` = ?,`workerNum` = ?,`amWorkerNum` = ?,`amCountName` = ?,`amStationUserIds` = ?,`amStationUserName` = ?,`pmWorkerNum` = ?,`pmCountName` = ?,`pmStationUserIds` = ?,`pmStationUserName` = ?,`morningWeather` = ?,`afternoonWeather` = ?,`week` = ?,`monitor` = ?,`inspector` = ?,`recorderId` = ?,`displayName` = ?,`notes` = ?,`workParamList` = ?,`securityParamList` = ?,`inspectParamList` = ?,`saveTime` = ? WHERE `keyId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DailyInspectLocateInfo value) {
        // Indexes 1 to 23 follow the SET list; index 24 is the WHERE key bound at the end.
        stmt.bindLong(1, value.getKeyId());
        stmt.bindLong(2, value.getStartTime());
        if (value.getWorkerNum() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getWorkerNum());
        }
        if (value.getAmWorkerNum() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getAmWorkerNum());
        }
        if (value.getAmCountName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAmCountName());
        }
        if (value.getAmStationUserIds() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAmStationUserIds());
        }
        if (value.getAmStationUserName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAmStationUserName());
        }
        if (value.getPmWorkerNum() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getPmWorkerNum());
        }
        if (value.getPmCountName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPmCountName());
        }
        if (value.getPmStationUserIds() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPmStationUserIds());
        }
        if (value.getPmStationUserName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPmStationUserName());
        }
        if (value.getMorningWeather() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getMorningWeather());
        }
        if (value.getAfternoonWeather() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getAfternoonWeather());
        }
        if (value.getWeek() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getWeek());
        }
        if (value.getMonitor() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getMonitor());
        }
        if (value.getInspector() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getInspector());
        }
        stmt.bindLong(17, value.getRecorderId());
        if (value.getDisplayName() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getDisplayName());
        }
        if (value.getNotes() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getNotes());
        }
        // Same list-to-text conversion as on insert, so an updated row stores its lists in the
        // same form that the read methods decode.
        final String _tmp = DailyInspectConverter.stringToTypeCuringBeanList(value.getWorkParamList());
        if (_tmp == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp);
        }
        final String _tmp_1 = DailyInspectConverter.stringToTypeSafetyBeanList(value.getSecurityParamList());
        if (_tmp_1 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_1);
        }
        final String _tmp_2 = DailyInspectConverter.stringToTypePatrolBeanList(value.getInspectParamList());
        if (_tmp_2 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmp_2);
        }
        stmt.bindLong(23, value.getSaveTime());
        // Binds the WHERE keyId; without it the statement would run with an unbound parameter,
        // which SQLite treats as NULL and then matches no row.
        stmt.bindLong(24, value.getKeyId());
      }
    };
    // Removes every row; there is no WHERE clause and no parameter to bind.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE  FROM DailyInspectLocateInfo";
        return _query;
      }
    };
    // IN with a single bound value behaves like equality on keyId, so at most one key value is
    // matched per call.
    this.__preparedStmtOfDeleteToId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE  FROM DailyInspectLocateInfo WHERE keyId IN (?)";
        return _query;
      }
    };
  }

  /**
   * Inserts one entity inside its own transaction and returns the id reported for the new row.
   */
  @Override
  public long insert(final DailyInspectLocateInfo bean) {
    __db.beginTransaction();
    try {
      // With OR ABORT a constraint violation throws here, which skips setTransactionSuccessful so
      // endTransaction rolls the insert back.
      long _result = __insertionAdapterOfDailyInspectLocateInfo.insertAndReturnId(bean);
      // Marks the work to be committed; endTransaction commits only if this line was reached.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on success and failure alike, so the transaction is never left open on this database.
      __db.endTransaction();
    }
  }

  /**
   * Inserts the whole list inside one transaction; if any row fails, the exception skips the
   * commit and none of the rows remain.
   */
  @Override
  public List<Long> insertAll(final List<DailyInspectLocateInfo> bean) {
    __db.beginTransaction();
    try {
      // Returns one id per entity, in the same order as the input list; an empty list yields an
      // empty result.
      List<Long> _result = __insertionAdapterOfDailyInspectLocateInfo.insertAndReturnIdsList(bean);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes the row matching the entity's keyId; the number of rows removed is not reported to the
   * caller.
   */
  @Override
  public void delete(final DailyInspectLocateInfo data) {
    __db.beginTransaction();
    try {
      // The removed-row count from handle is discarded here.
      __deletionAdapterOfDailyInspectLocateInfo.handle(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates the row with the entity's keyId and returns how many rows changed, for example 1 when
   * the key exists and 0 when it does not.
   */
  @Override
  public int update(final DailyInspectLocateInfo bean) {
    // Starts at zero and adds the single handle result, so the return equals that result.
    int _total = 0;
    __db.beginTransaction();
    try {
      // An OR ABORT constraint failure throws before the commit is marked, so the row keeps its
      // old values.
      _total += __updateAdapterOfDailyInspectLocateInfo.handle(bean);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Wipes the table inside a transaction using the shared statement.
   */
  @Override
  public void deleteAll() {
    // Acquired before the transaction starts, so the finally block below always has a statement to
    // hand back.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released only after endTransaction, so the statement is returned whether the delete
      // succeeded or threw.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Deletes the row whose keyId equals the argument; a key with no row simply removes nothing and
   * raises no error.
   */
  @Override
  public void deleteToId(final long keyId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteToId.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // The single IN placeholder is index 1.
      _stmt.bindLong(_argIndex, keyId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteToId.release(_stmt);
    }
  }

  /**
   * Returns the entity whose keyId equals key, or null when no row matches.
   */
  @Override
  public DailyInspectLocateInfo queryById(final long key) {
    final String _sql = "SELECT * FROM DailyInspectLocateInfo WHERE keyId IN (?)";
    // Takes a pooled query object sized for one argument; it must be released after the cursor is
    // done, as the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, key);
    // Runs outside any transaction this class opens, so it reads whatever is committed or visible
    // at the time.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once before reading; getColumnIndexOrThrow throws
      // if the table lacks a column, so a schema mismatch fails here rather than returning partial
      // data.
      final int _cursorIndexOfKeyId = _cursor.getColumnIndexOrThrow("keyId");
      final int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("startTime");
      final int _cursorIndexOfWorkerNum = _cursor.getColumnIndexOrThrow("workerNum");
      final int _cursorIndexOfAmWorkerNum = _cursor.getColumnIndexOrThrow("amWorkerNum");
      final int _cursorIndexOfAmCountName = _cursor.getColumnIndexOrThrow("amCountName");
      final int _cursorIndexOfAmStationUserIds = _cursor.getColumnIndexOrThrow("amStationUserIds");
      final int _cursorIndexOfAmStationUserName = _cursor.getColumnIndexOrThrow("amStationUserName");
      final int _cursorIndexOfPmWorkerNum = _cursor.getColumnIndexOrThrow("pmWorkerNum");
      final int _cursorIndexOfPmCountName = _cursor.getColumnIndexOrThrow("pmCountName");
      final int _cursorIndexOfPmStationUserIds = _cursor.getColumnIndexOrThrow("pmStationUserIds");
      final int _cursorIndexOfPmStationUserName = _cursor.getColumnIndexOrThrow("pmStationUserName");
      final int _cursorIndexOfMorningWeather = _cursor.getColumnIndexOrThrow("morningWeather");
      final int _cursorIndexOfAfternoonWeather = _cursor.getColumnIndexOrThrow("afternoonWeather");
      final int _cursorIndexOfWeek = _cursor.getColumnIndexOrThrow("week");
      final int _cursorIndexOfMonitor = _cursor.getColumnIndexOrThrow("monitor");
      final int _cursorIndexOfInspector = _cursor.getColumnIndexOrThrow("inspector");
      final int _cursorIndexOfRecorderId = _cursor.getColumnIndexOrThrow("recorderId");
      final int _cursorIndexOfDisplayName = _cursor.getColumnIndexOrThrow("displayName");
      final int _cursorIndexOfNotes = _cursor.getColumnIndexOrThrow("notes");
      final int _cursorIndexOfWorkParamList = _cursor.getColumnIndexOrThrow("workParamList");
      final int _cursorIndexOfSecurityParamList = _cursor.getColumnIndexOrThrow("securityParamList");
      final int _cursorIndexOfInspectParamList = _cursor.getColumnIndexOrThrow("inspectParamList");
      final int _cursorIndexOfSaveTime = _cursor.getColumnIndexOrThrow("saveTime");
      final DailyInspectLocateInfo _result;
      // Only the first row is used; with keyId matched by equality there is at most one anyway.
      if(_cursor.moveToFirst()) {
        _result = new DailyInspectLocateInfo();
        final long _tmpKeyId;
        _tmpKeyId = _cursor.getLong(_cursorIndexOfKeyId);
        _result.setKeyId(_tmpKeyId);
        final int _tmpStartTime;
        // startTime is read with getInt and passed to the setter as an int.
        _tmpStartTime = _cursor.getInt(_cursorIndexOfStartTime);
        _result.setStartTime(_tmpStartTime);
        final Integer _tmpWorkerNum;
        // getInt cannot report NULL, so isNull is checked first to keep a missing count as null
        // instead of a stored 0.
        if (_cursor.isNull(_cursorIndexOfWorkerNum)) {
          _tmpWorkerNum = null;
        } else {
          _tmpWorkerNum = _cursor.getInt(_cursorIndexOfWorkerNum);
        }
        _result.setWorkerNum(_tmpWorkerNum);
        final Integer _tmpAmWorkerNum;
        if (_cursor.isNull(_cursorIndexOfAmWorkerNum)) {
          _tmpAmWorkerNum = null;
        } else {
          _tmpAmWorkerNum = _cursor.getInt(_cursorIndexOfAmWorkerNum);
        }
        _result.setAmWorkerNum(_tmpAmWorkerNum);
        final String _tmpAmCountName;
        // String columns need no isNull check because getString itself returns null for a NULL
        // column.
        _tmpAmCountName = _cursor.getString(_cursorIndexOfAmCountName);
        _result.setAmCountName(_tmpAmCountName);
        final String _tmpAmStationUserIds;
        _tmpAmStationUserIds = _cursor.getString(_cursorIndexOfAmStationUserIds);
        _result.setAmStationUserIds(_tmpAmStationUserIds);
        final String _tmpAmStationUserName;
        _tmpAmStationUserName = _cursor.getString(_cursorIndexOfAmStationUserName);
        _result.setAmStationUserName(_tmpAmStationUserName);
        final Integer _tmpPmWorkerNum;
        if (_cursor.isNull(_cursorIndexOfPmWorkerNum)) {
          _tmpPmWorkerNum = null;
        } else {
          _tmpPmWorkerNum = _cursor.getInt(_cursorIndexOfPmWorkerNum);
        }
        _result.setPmWorkerNum(_tmpPmWorkerNum);
        final String _tmpPmCountName;
        _tmpPmCountName = _cursor.getString(_cursorIndexOfPmCountName);
        _result.setPmCountName(_tmpPmCountName);
        final String _tmpPmStationUserIds;
        _tmpPmStationUserIds = _cursor.getString(_cursorIndexOfPmStationUserIds);
        _result.setPmStationUserIds(_tmpPmStationUserIds);
        final String _tmpPmStationUserName;
        _tmpPmStationUserName = _cursor.getString(_cursorIndexOfPmStationUserName);
        _result.setPmStationUserName(_tmpPmStationUserName);
        final String _tmpMorningWeather;
        _tmpMorningWeather = _cursor.getString(_cursorIndexOfMorningWeather);
        _result.setMorningWeather(_tmpMorningWeather);
        final String _tmpAfternoonWeather;
        _tmpAfternoonWeather = _cursor.getString(_cursorIndexOfAfternoonWeather);
        _result.setAfternoonWeather(_tmpAfternoonWeather);
        final String _tmpWeek;
        _tmpWeek = _cursor.getString(_cursorIndexOfWeek);
        _result.setWeek(_tmpWeek);
        final String _tmpMonitor;
        _tmpMonitor = _cursor.getString(_cursorIndexOfMonitor);
        _result.setMonitor(_tmpMonitor);
        final String _tmpInspector;
        _tmpInspector = _cursor.getString(_cursorIndexOfInspector);
        _result.setInspector(_tmpInspector);
        final int _tmpRecorderId;
        // recorderId is read as a primitive int with no null check.
        _tmpRecorderId = _cursor.getInt(_cursorIndexOfRecorderId);
        _result.setRecorderId(_tmpRecorderId);
        final String _tmpDisplayName;
        _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
        _result.setDisplayName(_tmpDisplayName);
        final String _tmpNotes;
        _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
        _result.setNotes(_tmpNotes);
        final List<TypeCuringBean> _tmpWorkParamList;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfWorkParamList);
        // The stored text is handed back to the converter to rebuild the list; the result,
        // including what a NULL column turns into, is whatever that converter returns.
        _tmpWorkParamList = DailyInspectConverter.fromTypeCuringBeanString(_tmp);
        _result.setWorkParamList(_tmpWorkParamList);
        final List<TypeSafetyBean> _tmpSecurityParamList;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfSecurityParamList);
        _tmpSecurityParamList = DailyInspectConverter.fromTypeSafetyBeanString(_tmp_1);
        _result.setSecurityParamList(_tmpSecurityParamList);
        final List<TypePatrolBean> _tmpInspectParamList;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfInspectParamList);
        _tmpInspectParamList = DailyInspectConverter.fromTypePatrolBeanString(_tmp_2);
        _result.setInspectParamList(_tmpInspectParamList);
        final long _tmpSaveTime;
        _tmpSaveTime = _cursor.getLong(_cursorIndexOfSaveTime);
        _result.setSaveTime(_tmpSaveTime);
      } else {
        // No matching row yields null rather than an empty entity, so callers must check for null.
        _result = null;
      }
      return _result;
    } finally {
      // Cursor is closed and the pooled query released even if reading a column threw.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every row in the order SQLite yields them, which no ORDER BY fixes; the mapping per
   * row matches queryById.
   */
  @Override
  public List<DailyInspectLocateInfo> questAll() {
    final String _sql = "SELECT * FROM DailyInspectLocateInfo";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfKeyId = _cursor.getColumnIndexOrThrow("keyId");
      final int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("startTime");
      final int _cursorIndexOfWorkerNum = _cursor.getColumnIndexOrThrow("workerNum");
      final int _cursorIndexOfAmWorkerNum = _cursor.getColumnIndexOrThrow("amWorkerNum");
      final int _cursorIndexOfAmCountName = _cursor.getColumnIndexOrThrow("amCountName");
      final int _cursorIndexOfAmStationUserIds = _cursor.getColumnIndexOrThrow("amStationUserIds");
      final int _cursorIndexOfAmStationUserName = _cursor.getColumnIndexOrThrow("amStationUserName");
      final int _cursorIndexOfPmWorkerNum = _cursor.getColumnIndexOrThrow("pmWorkerNum");
      final int _cursorIndexOfPmCountName = _cursor.getColumnIndexOrThrow("pmCountName");
      final int _cursorIndexOfPmStationUserIds = _cursor.getColumnIndexOrThrow("pmStationUserIds");
      final int _cursorIndexOfPmStationUserName = _cursor.getColumnIndexOrThrow("pmStationUserName");
      final int _cursorIndexOfMorningWeather = _cursor.getColumnIndexOrThrow("morningWeather");
      final int _cursorIndexOfAfternoonWeather = _cursor.getColumnIndexOrThrow("afternoonWeather");
      final int _cursorIndexOfWeek = _cursor.getColumnIndexOrThrow("week");
      final int _cursorIndexOfMonitor = _cursor.getColumnIndexOrThrow("monitor");
      final int _cursorIndexOfInspector = _cursor.getColumnIndexOrThrow("inspector");
      final int _cursorIndexOfRecorderId = _cursor.getColumnIndexOrThrow("recorderId");
      final int _cursorIndexOfDisplayName = _cursor.getColumnIndexOrThrow("displayName");
      final int _cursorIndexOfNotes = _cursor.getColumnIndexOrThrow("notes");
      final int _cursorIndexOfWorkParamList = _cursor.getColumnIndexOrThrow("workParamList");
      final int _cursorIndexOfSecurityParamList = _cursor.getColumnIndexOrThrow("securityParamList");
      final int _cursorIndexOfInspectParamList = _cursor.getColumnIndexOrThrow("inspectParamList");
      final int _cursorIndexOfSaveTime = _cursor.getColumnIndexOrThrow("saveTime");
      // Presized to the cursor's row count; an empty table gives an empty list, never null.
      final List<DailyInspectLocateInfo> _result = new ArrayList<DailyInspectLocateInfo>(_cursor.getCount());
      // moveToNext starts before the first row, so the loop visits each row once and stops after
      // the last.
      while(_cursor.moveToNext()) {
        final DailyInspectLocateInfo _item;
        _item = new DailyInspectLocateInfo();
        final long _tmpKeyId;
        _tmpKeyId = _cursor.getLong(_cursorIndexOfKeyId);
        _item.setKeyId(_tmpKeyId);
        final int _tmpStartTime;
        _tmpStartTime = _cursor.getInt(_cursorIndexOfStartTime);
        _item.setStartTime(_tmpStartTime);
        final Integer _tmpWorkerNum;
        if (_cursor.isNull(_cursorIndexOfWorkerNum)) {
          _tmpWorkerNum = null;
        } else {
          _tmpWorkerNum = _cursor.getInt(_cursorIndexOfWorkerNum);
        }
        _item.setWorkerNum(_tmpWorkerNum);
        final Integer _tmpAmWorkerNum;
        if (_cursor.isNull(_cursorIndexOfAmWorkerNum)) {
          _tmpAmWorkerNum = null;
        } else {
          _tmpAmWorkerNum = _cursor.getInt(_cursorIndexOfAmWorkerNum);
        }
        _item.setAmWorkerNum(_tmpAmWorkerNum);
        final String _tmpAmCountName;
        _tmpAmCountName = _cursor.getString(_cursorIndexOfAmCountName);
        _item.setAmCountName(_tmpAmCountName);
        final String _tmpAmStationUserIds;
        _tmpAmStationUserIds = _cursor.getString(_cursorIndexOfAmStationUserIds);
        _item.setAmStationUserIds(_tmpAmStationUserIds);
        final String _tmpAmStationUserName;
        _tmpAmStationUserName = _cursor.getString(_cursorIndexOfAmStationUserName);
        _item.setAmStationUserName(_tmpAmStationUserName);
        final Integer _tmpPmWorkerNum;
        if (_cursor.isNull(_cursorIndexOfPmWorkerNum)) {
          _tmpPmWorkerNum = null;
        } else {
          _tmpPmWorkerNum = _cursor.getInt(_cursorIndexOfPmWorkerNum);
        }
        _item.setPmWorkerNum(_tmpPmWorkerNum);
        final String _tmpPmCountName;
        _tmpPmCountName = _cursor.getString(_cursorIndexOfPmCountName);
        _item.setPmCountName(_tmpPmCountName);
        final String _tmpPmStationUserIds;
        _tmpPmStationUserIds = _cursor.getString(_cursorIndexOfPmStationUserIds);
        _item.setPmStationUserIds(_tmpPmStationUserIds);
        final String _tmpPmStationUserName;
        _tmpPmStationUserName = _cursor.getString(_cursorIndexOfPmStationUserName);
        _item.setPmStationUserName(_tmpPmStationUserName);
        final String _tmpMorningWeather;
        _tmpMorningWeather = _cursor.getString(_cursorIndexOfMorningWeather);
        _item.setMorningWeather(_tmpMorningWeather);
        final String _tmpAfternoonWeather;
        _tmpAfternoonWeather = _cursor.getString(_cursorIndexOfAfternoonWeather);
        _item.setAfternoonWeather(_tmpAfternoonWeather);
        final String _tmpWeek;
        _tmpWeek = _cursor.getString(_cursorIndexOfWeek);
        _item.setWeek(_tmpWeek);
        final String _tmpMonitor;
        _tmpMonitor = _cursor.getString(_cursorIndexOfMonitor);
        _item.setMonitor(_tmpMonitor);
        final String _tmpInspector;
        _tmpInspector = _cursor.getString(_cursorIndexOfInspector);
        _item.setInspector(_tmpInspector);
        final int _tmpRecorderId;
        _tmpRecorderId = _cursor.getInt(_cursorIndexOfRecorderId);
        _item.setRecorderId(_tmpRecorderId);
        final String _tmpDisplayName;
        _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
        _item.setDisplayName(_tmpDisplayName);
        final String _tmpNotes;
        _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
        _item.setNotes(_tmpNotes);
        final List<TypeCuringBean> _tmpWorkParamList;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfWorkParamList);
        _tmpWorkParamList = DailyInspectConverter.fromTypeCuringBeanString(_tmp);
        _item.setWorkParamList(_tmpWorkParamList);
        final List<TypeSafetyBean> _tmpSecurityParamList;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfSecurityParamList);
        _tmpSecurityParamList = DailyInspectConverter.fromTypeSafetyBeanString(_tmp_1);
        _item.setSecurityParamList(_tmpSecurityParamList);
        final List<TypePatrolBean> _tmpInspectParamList;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfInspectParamList);
        _tmpInspectParamList = DailyInspectConverter.fromTypePatrolBeanString(_tmp_2);
        _item.setInspectParamList(_tmpInspectParamList);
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

  /**
   * Same row mapping as questAll, but rows come back sorted by saveTime from largest to smallest.
   */
  @Override
  public List<DailyInspectLocateInfo> questAllDesc() {
    // Rows with equal saveTime have no defined order among themselves, since saveTime is the only
    // sort key.
    final String _sql = "SELECT * FROM DailyInspectLocateInfo ORDER BY saveTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfKeyId = _cursor.getColumnIndexOrThrow("keyId");
      final int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("startTime");
      final int _cursorIndexOfWorkerNum = _cursor.getColumnIndexOrThrow("workerNum");
      final int _cursorIndexOfAmWorkerNum = _cursor.getColumnIndexOrThrow("amWorkerNum");
      final int _cursorIndexOfAmCountName = _cursor.getColumnIndexOrThrow("amCountName");
      final int _cursorIndexOfAmStationUserIds = _cursor.getColumnIndexOrThrow("amStationUserIds");
      final int _cursorIndexOfAmStationUserName = _cursor.getColumnIndexOrThrow("amStationUserName");
      final int _cursorIndexOfPmWorkerNum = _cursor.getColumnIndexOrThrow("pmWorkerNum");
      final int _cursorIndexOfPmCountName = _cursor.getColumnIndexOrThrow("pmCountName");
      final int _cursorIndexOfPmStationUserIds = _cursor.getColumnIndexOrThrow("pmStationUserIds");
      final int _cursorIndexOfPmStationUserName = _cursor.getColumnIndexOrThrow("pmStationUserName");
      final int _cursorIndexOfMorningWeather = _cursor.getColumnIndexOrThrow("morningWeather");
      final int _cursorIndexOfAfternoonWeather = _cursor.getColumnIndexOrThrow("afternoonWeather");
      final int _cursorIndexOfWeek = _cursor.getColumnIndexOrThrow("week");
      final int _cursorIndexOfMonitor = _cursor.getColumnIndexOrThrow("monitor");
      final int _cursorIndexOfInspector = _cursor.getColumnIndexOrThrow("inspector");
      final int _cursorIndexOfRecorderId = _cursor.getColumnIndexOrThrow("recorderId");
      final int _cursorIndexOfDisplayName = _cursor.getColumnIndexOrThrow("displayName");
      final int _cursorIndexOfNotes = _cursor.getColumnIndexOrThrow("notes");
      final int _cursorIndexOfWorkParamList = _cursor.getColumnIndexOrThrow("workParamList");
      final int _cursorIndexOfSecurityParamList = _cursor.getColumnIndexOrThrow("securityParamList");
      final int _cursorIndexOfInspectParamList = _cursor.getColumnIndexOrThrow("inspectParamList");
      final int _cursorIndexOfSaveTime = _cursor.getColumnIndexOrThrow("saveTime");
      final List<DailyInspectLocateInfo> _result = new ArrayList<DailyInspectLocateInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DailyInspectLocateInfo _item;
        _item = new DailyInspectLocateInfo();
        final long _tmpKeyId;
        _tmpKeyId = _cursor.getLong(_cursorIndexOfKeyId);
        _item.setKeyId(_tmpKeyId);
        final int _tmpStartTime;
        _tmpStartTime = _cursor.getInt(_cursorIndexOfStartTime);
        _item.setStartTime(_tmpStartTime);
        final Integer _tmpWorkerNum;
        if (_cursor.isNull(_cursorIndexOfWorkerNum)) {
          _tmpWorkerNum = null;
        } else {
          _tmpWorkerNum = _cursor.getInt(_cursorIndexOfWorkerNum);
        }
        _item.setWorkerNum(_tmpWorkerNum);
        final Integer _tmpAmWorkerNum;
        if (_cursor.isNull(_cursorIndexOfAmWorkerNum)) {
          _tmpAmWorkerNum = null;
        } else {
          _tmpAmWorkerNum = _cursor.getInt(_cursorIndexOfAmWorkerNum);
        }
        _item.setAmWorkerNum(_tmpAmWorkerNum);
        final String _tmpAmCountName;
        _tmpAmCountName = _cursor.getString(_cursorIndexOfAmCountName);
        _item.setAmCountName(_tmpAmCountName);
        final String _tmpAmStationUserIds;
        _tmpAmStationUserIds = _cursor.getString(_cursorIndexOfAmStationUserIds);
        _item.setAmStationUserIds(_tmpAmStationUserIds);
        final String _tmpAmStationUserName;
        _tmpAmStationUserName = _cursor.getString(_cursorIndexOfAmStationUserName);
        _item.setAmStationUserName(_tmpAmStationUserName);
        final Integer _tmpPmWorkerNum;
        if (_cursor.isNull(_cursorIndexOfPmWorkerNum)) {
          _tmpPmWorkerNum = null;
        } else {
          _tmpPmWorkerNum = _cursor.getInt(_cursorIndexOfPmWorkerNum);
        }
        _item.setPmWorkerNum(_tmpPmWorkerNum);
        final String _tmpPmCountName;
        _tmpPmCountName = _cursor.getString(_cursorIndexOfPmCountName);
        _item.setPmCountName(_tmpPmCountName);
        final String _tmpPmStationUserIds;
        _tmpPmStationUserIds = _cursor.getString(_cursorIndexOfPmStationUserIds);
        _item.setPmStationUserIds(_tmpPmStationUserIds);
        final String _tmpPmStationUserName;
        _tmpPmStationUserName = _cursor.getString(_cursorIndexOfPmStationUserName);
        _item.setPmStationUserName(_tmpPmStationUserName);
        final String _tmpMorningWeather;
        _tmpMorningWeather = _cursor.getString(_cursorIndexOfMorningWeather);
        _item.setMorningWeather(_tmpMorningWeather);
        final String _tmpAfternoonWeather;
        _tmpAfternoonWeather = _cursor.getString(_cursorIndexOfAfternoonWeather);
        _item.setAfternoonWeather(_tmpAfternoonWeather);
        final String _tmpWeek;
        _tmpWeek = _cursor.getString(_cursorIndexOfWeek);
        _item.setWeek(_tmpWeek);
        final String _tmpMonitor;
        _tmpMonitor = _cursor.getString(_cursorIndexOfMonitor);
        _item.setMonitor(_tmpMonitor);
        final String _tmpInspector;
        _tmpInspector = _cursor.getString(_cursorIndexOfInspector);
        _item.setInspector(_tmpInspector);
        final int _tmpRecorderId;
        _tmpRecorderId = _cursor.getInt(_cursorIndexOfRecorderId);
        _item.setRecorderId(_tmpRecorderId);
        final String _tmpDisplayName;
        _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
        _item.setDisplayName(_tmpDisplayName);
        final String _tmpNotes;
        _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
        _item.setNotes(_tmpNotes);
        final List<TypeCuringBean> _tmpWorkParamList;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfWorkParamList);
        _tmpWorkParamList = DailyInspectConverter.fromTypeCuringBeanString(_tmp);
        _item.setWorkParamList(_tmpWorkParamList);
        final List<TypeSafetyBean> _tmpSecurityParamList;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfSecurityParamList);
        _tmpSecurityParamList = DailyInspectConverter.fromTypeSafetyBeanString(_tmp_1);
        _item.setSecurityParamList(_tmpSecurityParamList);
        final List<TypePatrolBean> _tmpInspectParamList;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfInspectParamList);
        _tmpInspectParamList = DailyInspectConverter.fromTypePatrolBeanString(_tmp_2);
        _item.setInspectParamList(_tmpInspectParamList);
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

  /**
   * Counts the rows that have a non-null keyId.
   */
  @Override
  public int queryCount() {
    // COUNT skips NULLs in keyId, so the count reflects rows with a key value.
    final String _sql = "SELECT COUNT(keyId) FROM DailyInspectLocateInfo";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // An aggregate query always returns one row, so moveToFirst succeeds and the 0 fallback
      // serves only if no row comes back.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // Released in finally so the pooled query and cursor are freed even if getInt throws.
      _cursor.close();
      _statement.release();
    }
  }
}
