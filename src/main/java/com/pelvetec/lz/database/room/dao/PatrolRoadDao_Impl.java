/*
 * Saves, changes and reads PatrolRoad objects in a SQLite table named PatrolRoad through Room,
 * mapping each object field to one of 41 columns. The constructor builds four statement holders
 * tied to one database: an insert and an update that bind every column, a delete keyed on pkey,
 * and a delete of all rows. Each write method runs its statement inside a transaction that commits
 * only when no exception is thrown. Each read method runs a query, copies every cursor row onto a
 * new PatrolRoad through its setters, then closes the cursor and releases the query in finally.
 * Column order in the SQL strings must match the bind indexes and the read code.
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

import com.pelvetec.lz.model.patrol.PatrolRoad;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements PatrolRoadDao over the RoomDatabase given to the constructor. Every public method is
 * one self-contained round trip to the database. Apart from the database and the statement holders
 * built once in the constructor, the class keeps no state between calls, so one instance can serve
 * repeated calls.
 */
public final class PatrolRoadDao_Impl implements PatrolRoadDao {
  /**
   * Shared by every method: the write methods open and end transactions on it, the read methods
   * call query on it, and every adapter below was built with this same instance.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT OR ABORT text and the binder for all 41 columns. Both insert and insertAll
   * use it; they differ only in whether one id or a list of ids comes back.
   */
  private final EntityInsertionAdapter __insertionAdapterOfPatrolRoad;

  /**
   * Its statement binds only pkey, so every other field of the PatrolRoad passed to delete is
   * ignored when the row is chosen.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfPatrolRoad;

  /**
   * Rewrites all 41 columns of the row whose pkey matches. It needs 42 bound values because pkey
   * appears in both the SET list and the WHERE clause.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfPatrolRoad;

  /**
   * Holds the statement for deleteAll, which takes no arguments. Each call acquires it and
   * releases it afterwards, so the compiled statement can be reused across calls.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Only stores the database and builds the holders; no SQL runs here. Each holder builds its
   * statement from its createQuery text when the statement is first needed, so a mistake in one of
   * these SQL strings surfaces at the first write that uses it, not at construction.
   */
  public PatrolRoadDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPatrolRoad = new EntityInsertionAdapter<PatrolRoad>(__db) {
      @Override
      public String createQuery() {
        // The column list and the 41 placeholders must stay in the same order as the bind indexes
        // below: position 1 is checkbox, 2 is pkey and 41 is type. The second placeholder is
        // wrapped in nullif(?, 0), so a pkey of 0 is written as NULL, while any other value, say
        // 17, is written as 17. What a NULL key then becomes depends on the table definition. OR
        // ABORT makes a constraint conflict end the statement with an exception instead of
        // replacing the existing row.
        return "INSERT OR ABORT INTO `PatrolRoad`(`checkbox`,`pkey`,`id`,`code`,`areaid`,`rdPathCode`,`startPosition`,`endPosition`,`mapAxis`,`majorPosition`,`distance`,`createTime`,`updateTime`,`rdPathName`,`times`,`unfinished`,`startPile`,`endPile`,`startAxis`,`endAxis`,`townCode`,`townName`,`techGrade`,`laneType`,`surfaceType`,`bedWidth`,`surfaceWidth`,`thickness`,`speed`,`management`,`maintenance`,`displayName`,`adminUserId`,`rdMaintId`,`newlyBuilt`,`rebuild`,`isProsAndCons`,`nearestPosition`,`patrolState`,`collected`,`type`) VALUES (?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PatrolRoad value) {
        // Booleans are stored as integers, true as 1 and false as 0. The read methods turn any
        // non-zero value back into true.
        stmt.bindLong(1, value.isCheckbox() ? 1L : 0L);
        // The raw pkey is bound here. The nullif in the SQL text, not this line, turns a 0 into
        // NULL, so the update binder below, which has no nullif, writes 0 as 0.
        stmt.bindLong(2, value.getPkey());
        stmt.bindLong(3, value.getId());
        // Each nullable String field follows the same pattern. A null field is bound as SQL NULL
        // through bindNull, so bindString is never called with null. Otherwise the text is bound
        // unchanged, with no trimming, and an empty string stays an empty string.
        if (value.getCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCode());
        }
        // Primitive int and long fields such as areaid go straight to bindLong, with an int
        // widening to long. These columns therefore never receive NULL from this binder; an unset
        // field arrives as whatever its getter returns, zero included.
        stmt.bindLong(5, value.getAreaid());
        if (value.getRdPathCode() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getRdPathCode());
        }
        if (value.getStartPosition() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getStartPosition());
        }
        if (value.getEndPosition() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getEndPosition());
        }
        if (value.getMapAxis() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getMapAxis());
        }
        if (value.getMajorPosition() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getMajorPosition());
        }
        // distance, createTime and updateTime are primitives, so each is always bound with a
        // number. Nothing here stamps a time: the values written are exactly what the object's
        // getters return.
        stmt.bindLong(11, value.getDistance());
        stmt.bindLong(12, value.getCreateTime());
        stmt.bindLong(13, value.getUpdateTime());
        if (value.getRdPathName() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getRdPathName());
        }
        stmt.bindLong(15, value.getTimes());
        stmt.bindLong(16, value.getUnfinished());
        if (value.getStartPile() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getStartPile());
        }
        if (value.getEndPile() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getEndPile());
        }
        if (value.getStartAxis() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getStartAxis());
        }
        if (value.getEndAxis() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getEndAxis());
        }
        if (value.getTownCode() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getTownCode());
        }
        if (value.getTownName() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getTownName());
        }
        if (value.getTechGrade() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getTechGrade());
        }
        if (value.getLaneType() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getLaneType());
        }
        if (value.getSurfaceType() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getSurfaceType());
        }
        if (value.getBedWidth() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getBedWidth());
        }
        if (value.getSurfaceWidth() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getSurfaceWidth());
        }
        if (value.getThickness() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getThickness());
        }
        // speed is a primitive int placed between text columns. Its index, 29, must match the
        // position of speed in the column list of the SQL string above.
        stmt.bindLong(29, value.getSpeed());
        if (value.getManagement() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getManagement());
        }
        if (value.getMaintenance() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getMaintenance());
        }
        if (value.getDisplayName() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getDisplayName());
        }
        // adminUserId and rdMaintId are both primitive ints, bound at indexes 33 and 34 in the
        // same order as their columns appear in the SQL text.
        stmt.bindLong(33, value.getAdminUserId());
        stmt.bindLong(34, value.getRdMaintId());
        if (value.getNewlyBuilt() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getNewlyBuilt());
        }
        if (value.getRebuild() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getRebuild());
        }
        // Index 37 fills the isProsAndCons column from isProsAndCons(), again as 1 or 0.
        stmt.bindLong(37, value.isProsAndCons() ? 1L : 0L);
        stmt.bindLong(38, value.getNearestPosition());
        if (value.getPatrolState() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getPatrolState());
        }
        // collected is bound as a plain number. The read side calls getInt and passes the value on
        // without any conversion, so the Java field keeps its int type both ways.
        stmt.bindLong(40, value.getCollected());
        // type is a boxed Integer, unlike the other numeric fields. A null becomes SQL NULL;
        // otherwise the value is unboxed and widened. The read methods keep this difference by
        // checking isNull before reading the type column.
        if (value.getType() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindLong(41, value.getType());
        }
      }
    };
    // Deletion matches on pkey alone. handle reports how many rows changed, but delete below
    // discards that count, so deleting an object whose pkey is not in the table completes without
    // any signal.
    this.__deletionAdapterOfPatrolRoad = new EntityDeletionOrUpdateAdapter<PatrolRoad>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `PatrolRoad` WHERE `pkey` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PatrolRoad value) {
        // This is the only placeholder. Unlike the insert, pkey is bound raw, so an object with
        // pkey 0 deletes a row only if a row is actually stored with key 0.
        stmt.bindLong(1, value.getPkey());
      }
    };
    this.__updateAdapterOfPatrolRoad = new EntityDeletionOrUpdateAdapter<PatrolRoad>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT sets every column, pkey included, then finds the row through the 42nd
        // placeholder. Both places get value.getPkey(), so this path never changes a row's key.
        // Null fields on the object overwrite stored values with NULL, so saving a partly filled
        // PatrolRoad blanks those columns instead of leaving them as they were.
        return "UPDATE OR ABORT `PatrolRoad` SET `checkbox` = ?,`pkey` = ?,`id` = ?,`code` = ?,`areaid` = ?,`rdPathCode` = ?,`startPosition` = ?,`endPosition` = ?,`mapAxis` = ?,`majorPosition` = ?,`distance` = ?,`createTime` = ?,`updateTime` = ?,`rdPathName` = ?,`times` = ?,`unfinished` = ?,`startPile` = ?,`endPile` = ?,`startAxis` = ?,`endAxis` = ?,`townCode` = ?,`townName` = ?,`techGrade` = ?,`laneType` = ?,`surfaceType` = ?,`bedWidth` = ?,`surfaceWidth` = ?,`thickness` = ?,`speed` = ?,`management` = ?,`maintenance` = ?,`displayName` = ?,`adminUserId` = ?,`rdMaintId` = ?,`newlyBuilt` = ?,`rebuild` = ?,`isProsAndCons` = ?,`nearestPosition` = ?,`patrolState` = ?,`collected` = ?,`type` = ? WHERE `pkey` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PatrolRoad value) {
        // Indexes 1 to 41 repeat the insert binder field for field. A column added to the entity
        // must be added to both binders and both SQL strings at matching positions, or values
        // shift into the wrong columns.
        stmt.bindLong(1, value.isCheckbox() ? 1L : 0L);
        stmt.bindLong(2, value.getPkey());
        stmt.bindLong(3, value.getId());
        if (value.getCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCode());
        }
        stmt.bindLong(5, value.getAreaid());
        if (value.getRdPathCode() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getRdPathCode());
        }
        if (value.getStartPosition() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getStartPosition());
        }
        if (value.getEndPosition() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getEndPosition());
        }
        if (value.getMapAxis() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getMapAxis());
        }
        if (value.getMajorPosition() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getMajorPosition());
        }
        stmt.bindLong(11, value.getDistance());
        stmt.bindLong(12, value.getCreateTime());
        stmt.bindLong(13, value.getUpdateTime());
        if (value.getRdPathName() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getRdPathName());
        }
        stmt.bindLong(15, value.getTimes());
        stmt.bindLong(16, value.getUnfinished());
        if (value.getStartPile() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getStartPile());
        }
        if (value.getEndPile() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getEndPile());
        }
        if (value.getStartAxis() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getStartAxis());
        }
        if (value.getEndAxis() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getEndAxis());
        }
        if (value.getTownCode() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getTownCode());
        }
        if (value.getTownName() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getTownName());
        }
        if (value.getTechGrade() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getTechGrade());
        }
        if (value.getLaneType() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getLaneType());
        }
        if (value.getSurfaceType() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getSurfaceType());
        }
        if (value.getBedWidth() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getBedWidth());
        }
        if (value.getSurfaceWidth() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getSurfaceWidth());
        }
        if (value.getThickness() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getThickness());
        }
        stmt.bindLong(29, value.getSpeed());
        if (value.getManagement() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getManagement());
        }
        if (value.getMaintenance() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getMaintenance());
        }
        if (value.getDisplayName() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getDisplayName());
        }
        stmt.bindLong(33, value.getAdminUserId());
        stmt.bindLong(34, value.getRdMaintId());
        if (value.getNewlyBuilt() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getNewlyBuilt());
        }
        if (value.getRebuild() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getRebuild());
        }
        stmt.bindLong(37, value.isProsAndCons() ? 1L : 0L);
        stmt.bindLong(38, value.getNearestPosition());
        if (value.getPatrolState() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getPatrolState());
        }
        stmt.bindLong(40, value.getCollected());
        if (value.getType() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindLong(41, value.getType());
        }
        // Index 42 feeds the WHERE clause. With pkey 5, only the row whose pkey is 5 is rewritten.
        // If no such row exists, nothing changes and no exception is raised, because update
        // ignores the count from handle.
        stmt.bindLong(42, value.getPkey());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Having no WHERE clause, this removes every row of PatrolRoad. The table itself and its
        // definition remain.
        return "DELETE  FROM PatrolRoad";
      }
    };
  }

  /**
   * Runs a single insert inside a transaction and returns the row id reported by the insert. If
   * the insert throws, for example on a pkey conflict under OR ABORT, setTransactionSuccessful is
   * skipped and endTransaction in finally rolls back before the exception reaches the caller. If
   * the caller already holds a transaction, this one nests inside it and the outer one decides the
   * final commit.
   */
  @Override
  public long insert(PatrolRoad patrolRoad) {
    __db.beginTransaction();
    try {
      // The id comes from the insert statement itself, not from the object. The object's pkey
      // field is not updated here, so a caller that passed pkey 0 must use this return value to
      // learn the key of the new row.
      long _result = __insertionAdapterOfPatrolRoad.insertAndReturnId(patrolRoad);
      // Marking success before returning is what allows endTransaction to commit. Skipping it
      // would roll back every successful insert.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts every object in one transaction, so either all rows are written or, at the first
   * failure, the whole batch is rolled back and none remains. The returned list holds one id per
   * input object in the same order; three roads in give three ids back.
   */
  @Override
  public List<Long> insertAll(List<PatrolRoad> patrolRoad) {
    __db.beginTransaction();
    try {
      // Because one transaction covers the whole list, a conflict on the third of five objects
      // also undoes the first two, even though their own inserts succeeded.
      List<Long> _result = __insertionAdapterOfPatrolRoad.insertAndReturnIdsList(patrolRoad);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes the row whose pkey equals patrolRoad's pkey, inside a transaction that commits only if
   * the statement does not throw.
   */
  @Override
  public void delete(PatrolRoad patrolRoad) {
    __db.beginTransaction();
    try {
      // An object whose pkey matches no row leaves the table unchanged, and the caller is not
      // told.
      __deletionAdapterOfPatrolRoad.handle(patrolRoad);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Overwrites the stored row that has the same pkey with every field of patrolRoad. It cannot add
   * a row: an object not yet in the table is left unsaved without any error, so new objects must
   * go through insert first.
   */
  @Override
  public void update(PatrolRoad patrolRoad) {
    __db.beginTransaction();
    try {
      // A constraint failure under OR ABORT throws here and skips the success mark, so the finally
      // block rolls the change back.
      __updateAdapterOfPatrolRoad.handle(patrolRoad);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Empties the table. The shared statement is acquired before the transaction opens and released
   * in finally after endTransaction, so it goes back to its holder even if the delete throws.
   */
  @Override
  public void deleteAll() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns how many rows were removed, but that count is dropped, so
      // callers cannot tell an empty table from a full one.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Loads every row whose pkey is in keyList; the IN list is built at run time because its length
   * varies. A null keyList fails at size(). Duplicate keys do not duplicate rows: keys [4, 4, 9]
   * give IN (?,?,?) with three arguments but at most two rows back. There is no ORDER BY, so the
   * order of the results is not tied to the order of keyList.
   */
  @Override
  public List<PatrolRoad> getListToKeyList(List<Long> keyList) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM PatrolRoad WHERE pkey IN (");
    final int _inputSize = keyList.size();
    // appendPlaceholders writes one question mark per key, separated by commas. With 3 keys the
    // SQL ends in IN (?,?,?) and _argCount is 3, which must equal the number of values bound in
    // the loop below.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // No fixed arguments come before the list, so the count is just the list size.
    final int _argCount = 0 + _inputSize;
    // acquire takes a pooled query object sized for _argCount arguments. The finally block
    // releases it after closing the cursor, so it goes back to the pool even when mapping a row
    // throws.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binding starts at index 1, as SQLite argument indexes do. A null key is bound as NULL, and
    // since pkey IN (NULL) is never true in SQL, that entry matches no row instead of failing.
    for (Long _item : keyList) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // No transaction is opened for this read. The query runs directly and the cursor stays open
    // until the finally block.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before the loop, so SELECT * may return the
      // columns in any order. getColumnIndexOrThrow throws if a name is missing, for example when
      // the stored table lacks a column the mapping expects.
      final int _cursorIndexOfCheckbox = _cursor.getColumnIndexOrThrow("checkbox");
      final int _cursorIndexOfPkey = _cursor.getColumnIndexOrThrow("pkey");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfAreaid = _cursor.getColumnIndexOrThrow("areaid");
      final int _cursorIndexOfRdPathCode = _cursor.getColumnIndexOrThrow("rdPathCode");
      final int _cursorIndexOfStartPosition = _cursor.getColumnIndexOrThrow("startPosition");
      final int _cursorIndexOfEndPosition = _cursor.getColumnIndexOrThrow("endPosition");
      final int _cursorIndexOfMapAxis = _cursor.getColumnIndexOrThrow("mapAxis");
      final int _cursorIndexOfMajorPosition = _cursor.getColumnIndexOrThrow("majorPosition");
      final int _cursorIndexOfDistance = _cursor.getColumnIndexOrThrow("distance");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
      final int _cursorIndexOfRdPathName = _cursor.getColumnIndexOrThrow("rdPathName");
      final int _cursorIndexOfTimes = _cursor.getColumnIndexOrThrow("times");
      final int _cursorIndexOfUnfinished = _cursor.getColumnIndexOrThrow("unfinished");
      final int _cursorIndexOfStartPile = _cursor.getColumnIndexOrThrow("startPile");
      final int _cursorIndexOfEndPile = _cursor.getColumnIndexOrThrow("endPile");
      final int _cursorIndexOfStartAxis = _cursor.getColumnIndexOrThrow("startAxis");
      final int _cursorIndexOfEndAxis = _cursor.getColumnIndexOrThrow("endAxis");
      final int _cursorIndexOfTownCode = _cursor.getColumnIndexOrThrow("townCode");
      final int _cursorIndexOfTownName = _cursor.getColumnIndexOrThrow("townName");
      final int _cursorIndexOfTechGrade = _cursor.getColumnIndexOrThrow("techGrade");
      final int _cursorIndexOfLaneType = _cursor.getColumnIndexOrThrow("laneType");
      final int _cursorIndexOfSurfaceType = _cursor.getColumnIndexOrThrow("surfaceType");
      final int _cursorIndexOfBedWidth = _cursor.getColumnIndexOrThrow("bedWidth");
      final int _cursorIndexOfSurfaceWidth = _cursor.getColumnIndexOrThrow("surfaceWidth");
      final int _cursorIndexOfThickness = _cursor.getColumnIndexOrThrow("thickness");
      final int _cursorIndexOfSpeed = _cursor.getColumnIndexOrThrow("speed");
      final int _cursorIndexOfManagement = _cursor.getColumnIndexOrThrow("management");
      final int _cursorIndexOfMaintenance = _cursor.getColumnIndexOrThrow("maintenance");
      final int _cursorIndexOfDisplayName = _cursor.getColumnIndexOrThrow("displayName");
      final int _cursorIndexOfAdminUserId = _cursor.getColumnIndexOrThrow("adminUserId");
      final int _cursorIndexOfRdMaintId = _cursor.getColumnIndexOrThrow("rdMaintId");
      final int _cursorIndexOfNewlyBuilt = _cursor.getColumnIndexOrThrow("newlyBuilt");
      final int _cursorIndexOfRebuild = _cursor.getColumnIndexOrThrow("rebuild");
      final int _cursorIndexOfIsProsAndCons = _cursor.getColumnIndexOrThrow("isProsAndCons");
      final int _cursorIndexOfNearestPosition = _cursor.getColumnIndexOrThrow("nearestPosition");
      final int _cursorIndexOfPatrolState = _cursor.getColumnIndexOrThrow("patrolState");
      final int _cursorIndexOfCollected = _cursor.getColumnIndexOrThrow("collected");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      // The list is presized to the cursor's row count, so adding each mapped row never makes it
      // grow.
      final List<PatrolRoad> _result = new ArrayList<PatrolRoad>(_cursor.getCount());
      // Each pass builds a fresh PatrolRoad and fills it through setters only. PatrolRoad
      // therefore needs a no-argument constructor and a setter for every column read here.
      while(_cursor.moveToNext()) {
        final PatrolRoad _item_1;
        _item_1 = new PatrolRoad();
        final boolean _tmpCheckbox;
        final int _tmp;
        // checkbox comes back as an int, and any non-zero value, not just 1, maps to true.
        _tmp = _cursor.getInt(_cursorIndexOfCheckbox);
        _tmpCheckbox = _tmp != 0;
        _item_1.setCheckbox(_tmpCheckbox);
        final long _tmpPkey;
        // pkey is read with getLong to match its long setter. id and areaid just below use getInt
        // because their setters take ints.
        _tmpPkey = _cursor.getLong(_cursorIndexOfPkey);
        _item_1.setPkey(_tmpPkey);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item_1.setId(_tmpId);
        final String _tmpCode;
        // Text columns are read with getString and handed to their setters unchanged, with no
        // trimming and no default for empty values.
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item_1.setCode(_tmpCode);
        final int _tmpAreaid;
        _tmpAreaid = _cursor.getInt(_cursorIndexOfAreaid);
        _item_1.setAreaid(_tmpAreaid);
        final String _tmpRdPathCode;
        _tmpRdPathCode = _cursor.getString(_cursorIndexOfRdPathCode);
        _item_1.setRdPathCode(_tmpRdPathCode);
        final String _tmpStartPosition;
        _tmpStartPosition = _cursor.getString(_cursorIndexOfStartPosition);
        _item_1.setStartPosition(_tmpStartPosition);
        final String _tmpEndPosition;
        _tmpEndPosition = _cursor.getString(_cursorIndexOfEndPosition);
        _item_1.setEndPosition(_tmpEndPosition);
        final String _tmpMapAxis;
        _tmpMapAxis = _cursor.getString(_cursorIndexOfMapAxis);
        _item_1.setMapAxis(_tmpMapAxis);
        final String _tmpMajorPosition;
        _tmpMajorPosition = _cursor.getString(_cursorIndexOfMajorPosition);
        _item_1.setMajorPosition(_tmpMajorPosition);
        final int _tmpDistance;
        _tmpDistance = _cursor.getInt(_cursorIndexOfDistance);
        _item_1.setDistance(_tmpDistance);
        final long _tmpCreateTime;
        // createTime and updateTime are read as longs, the same width they were written with, so
        // large time values come back whole.
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item_1.setCreateTime(_tmpCreateTime);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item_1.setUpdateTime(_tmpUpdateTime);
        final String _tmpRdPathName;
        _tmpRdPathName = _cursor.getString(_cursorIndexOfRdPathName);
        _item_1.setRdPathName(_tmpRdPathName);
        final int _tmpTimes;
        _tmpTimes = _cursor.getInt(_cursorIndexOfTimes);
        _item_1.setTimes(_tmpTimes);
        final int _tmpUnfinished;
        _tmpUnfinished = _cursor.getInt(_cursorIndexOfUnfinished);
        _item_1.setUnfinished(_tmpUnfinished);
        final String _tmpStartPile;
        _tmpStartPile = _cursor.getString(_cursorIndexOfStartPile);
        _item_1.setStartPile(_tmpStartPile);
        final String _tmpEndPile;
        _tmpEndPile = _cursor.getString(_cursorIndexOfEndPile);
        _item_1.setEndPile(_tmpEndPile);
        final String _tmpStartAxis;
        _tmpStartAxis = _cursor.getString(_cursorIndexOfStartAxis);
        _item_1.setStartAxis(_tmpStartAxis);
        final String _tmpEndAxis;
        _tmpEndAxis = _cursor.getString(_cursorIndexOfEndAxis);
        _item_1.setEndAxis(_tmpEndAxis);
        final String _tmpTownCode;
        _tmpTownCode = _cursor.getString(_cursorIndexOfTownCode);
        _item_1.setTownCode(_tmpTownCode);
        final String _tmpTownName;
        _tmpTownName = _cursor.getString(_cursorIndexOfTownName);
        _item_1.setTownName(_tmpTownName);
        final String _tmpTechGrade;
        _tmpTechGrade = _cursor.getString(_cursorIndexOfTechGrade);
        _item_1.setTechGrade(_tmpTechGrade);
        final String _tmpLaneType;
        _tmpLaneType = _cursor.getString(_cursorIndexOfLaneType);
        _item_1.setLaneType(_tmpLaneType);
        final String _tmpSurfaceType;
        _tmpSurfaceType = _cursor.getString(_cursorIndexOfSurfaceType);
        _item_1.setSurfaceType(_tmpSurfaceType);
        final String _tmpBedWidth;
        _tmpBedWidth = _cursor.getString(_cursorIndexOfBedWidth);
        _item_1.setBedWidth(_tmpBedWidth);
        final String _tmpSurfaceWidth;
        _tmpSurfaceWidth = _cursor.getString(_cursorIndexOfSurfaceWidth);
        _item_1.setSurfaceWidth(_tmpSurfaceWidth);
        final String _tmpThickness;
        _tmpThickness = _cursor.getString(_cursorIndexOfThickness);
        _item_1.setThickness(_tmpThickness);
        final int _tmpSpeed;
        _tmpSpeed = _cursor.getInt(_cursorIndexOfSpeed);
        _item_1.setSpeed(_tmpSpeed);
        final String _tmpManagement;
        _tmpManagement = _cursor.getString(_cursorIndexOfManagement);
        _item_1.setManagement(_tmpManagement);
        final String _tmpMaintenance;
        _tmpMaintenance = _cursor.getString(_cursorIndexOfMaintenance);
        _item_1.setMaintenance(_tmpMaintenance);
        final String _tmpDisplayName;
        _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
        _item_1.setDisplayName(_tmpDisplayName);
        final int _tmpAdminUserId;
        _tmpAdminUserId = _cursor.getInt(_cursorIndexOfAdminUserId);
        _item_1.setAdminUserId(_tmpAdminUserId);
        final int _tmpRdMaintId;
        _tmpRdMaintId = _cursor.getInt(_cursorIndexOfRdMaintId);
        _item_1.setRdMaintId(_tmpRdMaintId);
        final String _tmpNewlyBuilt;
        _tmpNewlyBuilt = _cursor.getString(_cursorIndexOfNewlyBuilt);
        _item_1.setNewlyBuilt(_tmpNewlyBuilt);
        final String _tmpRebuild;
        _tmpRebuild = _cursor.getString(_cursorIndexOfRebuild);
        _item_1.setRebuild(_tmpRebuild);
        final boolean _tmpIsProsAndCons;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsProsAndCons);
        _tmpIsProsAndCons = _tmp_1 != 0;
        // The isProsAndCons column is passed to setProsAndCons, a setter whose name has no is
        // prefix, and any non-zero value again counts as true.
        _item_1.setProsAndCons(_tmpIsProsAndCons);
        final int _tmpNearestPosition;
        _tmpNearestPosition = _cursor.getInt(_cursorIndexOfNearestPosition);
        _item_1.setNearestPosition(_tmpNearestPosition);
        final String _tmpPatrolState;
        _tmpPatrolState = _cursor.getString(_cursorIndexOfPatrolState);
        _item_1.setPatrolState(_tmpPatrolState);
        final int _tmpCollected;
        _tmpCollected = _cursor.getInt(_cursorIndexOfCollected);
        _item_1.setCollected(_tmpCollected);
        final Integer _tmpType;
        // type is checked with isNull first, so a stored NULL stays null on the object instead of
        // becoming a number. The other numeric columns have no such check because their setters
        // take primitives.
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getInt(_cursorIndexOfType);
        }
        _item_1.setType(_tmpType);
        _result.add(_item_1);
      }
      // An empty table, or keys that match nothing, yield an empty list, never null.
      return _result;
    } finally {
      // The cursor is closed before the query object is released, and both steps run whether the
      // method returns or throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Loads every road whose townCode equals the argument; IN with one placeholder behaves like
   * equality. A null townCode is bound as NULL, which in SQL compares true with nothing, so it
   * returns an empty list rather than the rows that have no town code.
   */
  @Override
  public List<PatrolRoad> getListToTownCode(String townCode) {
    final String _sql = "SELECT * FROM PatrolRoad WHERE townCode IN (?)";
    // One argument slot is reserved, matching the single placeholder in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (townCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, townCode);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // The same name-based column lookup as in getListToKeyList, repeated here because each
      // method works on its own cursor.
      final int _cursorIndexOfCheckbox = _cursor.getColumnIndexOrThrow("checkbox");
      final int _cursorIndexOfPkey = _cursor.getColumnIndexOrThrow("pkey");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfAreaid = _cursor.getColumnIndexOrThrow("areaid");
      final int _cursorIndexOfRdPathCode = _cursor.getColumnIndexOrThrow("rdPathCode");
      final int _cursorIndexOfStartPosition = _cursor.getColumnIndexOrThrow("startPosition");
      final int _cursorIndexOfEndPosition = _cursor.getColumnIndexOrThrow("endPosition");
      final int _cursorIndexOfMapAxis = _cursor.getColumnIndexOrThrow("mapAxis");
      final int _cursorIndexOfMajorPosition = _cursor.getColumnIndexOrThrow("majorPosition");
      final int _cursorIndexOfDistance = _cursor.getColumnIndexOrThrow("distance");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
      final int _cursorIndexOfRdPathName = _cursor.getColumnIndexOrThrow("rdPathName");
      final int _cursorIndexOfTimes = _cursor.getColumnIndexOrThrow("times");
      final int _cursorIndexOfUnfinished = _cursor.getColumnIndexOrThrow("unfinished");
      final int _cursorIndexOfStartPile = _cursor.getColumnIndexOrThrow("startPile");
      final int _cursorIndexOfEndPile = _cursor.getColumnIndexOrThrow("endPile");
      final int _cursorIndexOfStartAxis = _cursor.getColumnIndexOrThrow("startAxis");
      final int _cursorIndexOfEndAxis = _cursor.getColumnIndexOrThrow("endAxis");
      final int _cursorIndexOfTownCode = _cursor.getColumnIndexOrThrow("townCode");
      final int _cursorIndexOfTownName = _cursor.getColumnIndexOrThrow("townName");
      final int _cursorIndexOfTechGrade = _cursor.getColumnIndexOrThrow("techGrade");
      final int _cursorIndexOfLaneType = _cursor.getColumnIndexOrThrow("laneType");
      final int _cursorIndexOfSurfaceType = _cursor.getColumnIndexOrThrow("surfaceType");
      final int _cursorIndexOfBedWidth = _cursor.getColumnIndexOrThrow("bedWidth");
      final int _cursorIndexOfSurfaceWidth = _cursor.getColumnIndexOrThrow("surfaceWidth");
      final int _cursorIndexOfThickness = _cursor.getColumnIndexOrThrow("thickness");
      final int _cursorIndexOfSpeed = _cursor.getColumnIndexOrThrow("speed");
      final int _cursorIndexOfManagement = _cursor.getColumnIndexOrThrow("management");
      final int _cursorIndexOfMaintenance = _cursor.getColumnIndexOrThrow("maintenance");
      final int _cursorIndexOfDisplayName = _cursor.getColumnIndexOrThrow("displayName");
      final int _cursorIndexOfAdminUserId = _cursor.getColumnIndexOrThrow("adminUserId");
      final int _cursorIndexOfRdMaintId = _cursor.getColumnIndexOrThrow("rdMaintId");
      final int _cursorIndexOfNewlyBuilt = _cursor.getColumnIndexOrThrow("newlyBuilt");
      final int _cursorIndexOfRebuild = _cursor.getColumnIndexOrThrow("rebuild");
      final int _cursorIndexOfIsProsAndCons = _cursor.getColumnIndexOrThrow("isProsAndCons");
      final int _cursorIndexOfNearestPosition = _cursor.getColumnIndexOrThrow("nearestPosition");
      final int _cursorIndexOfPatrolState = _cursor.getColumnIndexOrThrow("patrolState");
      final int _cursorIndexOfCollected = _cursor.getColumnIndexOrThrow("collected");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      // Sized from the cursor's count; a town with no roads gives a list of size zero.
      final List<PatrolRoad> _result = new ArrayList<PatrolRoad>(_cursor.getCount());
      // Rows are mapped in the order the cursor yields them, which is not fixed because the SQL
      // has no ORDER BY.
      while(_cursor.moveToNext()) {
        final PatrolRoad _item;
        _item = new PatrolRoad();
        final boolean _tmpCheckbox;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCheckbox);
        _tmpCheckbox = _tmp != 0;
        _item.setCheckbox(_tmpCheckbox);
        final long _tmpPkey;
        _tmpPkey = _cursor.getLong(_cursorIndexOfPkey);
        _item.setPkey(_tmpPkey);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        final int _tmpAreaid;
        _tmpAreaid = _cursor.getInt(_cursorIndexOfAreaid);
        _item.setAreaid(_tmpAreaid);
        final String _tmpRdPathCode;
        _tmpRdPathCode = _cursor.getString(_cursorIndexOfRdPathCode);
        _item.setRdPathCode(_tmpRdPathCode);
        final String _tmpStartPosition;
        _tmpStartPosition = _cursor.getString(_cursorIndexOfStartPosition);
        _item.setStartPosition(_tmpStartPosition);
        final String _tmpEndPosition;
        _tmpEndPosition = _cursor.getString(_cursorIndexOfEndPosition);
        _item.setEndPosition(_tmpEndPosition);
        final String _tmpMapAxis;
        _tmpMapAxis = _cursor.getString(_cursorIndexOfMapAxis);
        _item.setMapAxis(_tmpMapAxis);
        final String _tmpMajorPosition;
        _tmpMajorPosition = _cursor.getString(_cursorIndexOfMajorPosition);
        _item.setMajorPosition(_tmpMajorPosition);
        final int _tmpDistance;
        _tmpDistance = _cursor.getInt(_cursorIndexOfDistance);
        _item.setDistance(_tmpDistance);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.setUpdateTime(_tmpUpdateTime);
        final String _tmpRdPathName;
        _tmpRdPathName = _cursor.getString(_cursorIndexOfRdPathName);
        _item.setRdPathName(_tmpRdPathName);
        final int _tmpTimes;
        _tmpTimes = _cursor.getInt(_cursorIndexOfTimes);
        _item.setTimes(_tmpTimes);
        final int _tmpUnfinished;
        _tmpUnfinished = _cursor.getInt(_cursorIndexOfUnfinished);
        _item.setUnfinished(_tmpUnfinished);
        final String _tmpStartPile;
        _tmpStartPile = _cursor.getString(_cursorIndexOfStartPile);
        _item.setStartPile(_tmpStartPile);
        final String _tmpEndPile;
        _tmpEndPile = _cursor.getString(_cursorIndexOfEndPile);
        _item.setEndPile(_tmpEndPile);
        final String _tmpStartAxis;
        _tmpStartAxis = _cursor.getString(_cursorIndexOfStartAxis);
        _item.setStartAxis(_tmpStartAxis);
        final String _tmpEndAxis;
        _tmpEndAxis = _cursor.getString(_cursorIndexOfEndAxis);
        _item.setEndAxis(_tmpEndAxis);
        final String _tmpTownCode;
        _tmpTownCode = _cursor.getString(_cursorIndexOfTownCode);
        _item.setTownCode(_tmpTownCode);
        final String _tmpTownName;
        _tmpTownName = _cursor.getString(_cursorIndexOfTownName);
        _item.setTownName(_tmpTownName);
        final String _tmpTechGrade;
        _tmpTechGrade = _cursor.getString(_cursorIndexOfTechGrade);
        _item.setTechGrade(_tmpTechGrade);
        final String _tmpLaneType;
        _tmpLaneType = _cursor.getString(_cursorIndexOfLaneType);
        _item.setLaneType(_tmpLaneType);
        final String _tmpSurfaceType;
        _tmpSurfaceType = _cursor.getString(_cursorIndexOfSurfaceType);
        _item.setSurfaceType(_tmpSurfaceType);
        final String _tmpBedWidth;
        _tmpBedWidth = _cursor.getString(_cursorIndexOfBedWidth);
        _item.setBedWidth(_tmpBedWidth);
        final String _tmpSurfaceWidth;
        _tmpSurfaceWidth = _cursor.getString(_cursorIndexOfSurfaceWidth);
        _item.setSurfaceWidth(_tmpSurfaceWidth);
        final String _tmpThickness;
        _tmpThickness = _cursor.getString(_cursorIndexOfThickness);
        _item.setThickness(_tmpThickness);
        final int _tmpSpeed;
        _tmpSpeed = _cursor.getInt(_cursorIndexOfSpeed);
        _item.setSpeed(_tmpSpeed);
        final String _tmpManagement;
        _tmpManagement = _cursor.getString(_cursorIndexOfManagement);
        _item.setManagement(_tmpManagement);
        final String _tmpMaintenance;
        _tmpMaintenance = _cursor.getString(_cursorIndexOfMaintenance);
        _item.setMaintenance(_tmpMaintenance);
        final String _tmpDisplayName;
        _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
        _item.setDisplayName(_tmpDisplayName);
        final int _tmpAdminUserId;
        _tmpAdminUserId = _cursor.getInt(_cursorIndexOfAdminUserId);
        _item.setAdminUserId(_tmpAdminUserId);
        final int _tmpRdMaintId;
        _tmpRdMaintId = _cursor.getInt(_cursorIndexOfRdMaintId);
        _item.setRdMaintId(_tmpRdMaintId);
        final String _tmpNewlyBuilt;
        _tmpNewlyBuilt = _cursor.getString(_cursorIndexOfNewlyBuilt);
        _item.setNewlyBuilt(_tmpNewlyBuilt);
        final String _tmpRebuild;
        _tmpRebuild = _cursor.getString(_cursorIndexOfRebuild);
        _item.setRebuild(_tmpRebuild);
        final boolean _tmpIsProsAndCons;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsProsAndCons);
        _tmpIsProsAndCons = _tmp_1 != 0;
        _item.setProsAndCons(_tmpIsProsAndCons);
        final int _tmpNearestPosition;
        _tmpNearestPosition = _cursor.getInt(_cursorIndexOfNearestPosition);
        _item.setNearestPosition(_tmpNearestPosition);
        final String _tmpPatrolState;
        _tmpPatrolState = _cursor.getString(_cursorIndexOfPatrolState);
        _item.setPatrolState(_tmpPatrolState);
        final int _tmpCollected;
        _tmpCollected = _cursor.getInt(_cursorIndexOfCollected);
        _item.setCollected(_tmpCollected);
        final Integer _tmpType;
        // A stored type of NULL gives an object whose getType() is null, while a stored 0 gives 0,
        // so the two stay distinct through a save and a load.
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getInt(_cursorIndexOfType);
        }
        _item.setType(_tmpType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns all roads with the given areaid. areaid is a primitive int, so there is no null case
   * and the value is bound with bindLong. An area with no roads simply yields an empty list.
   */
  @Override
  public List<PatrolRoad> getListToAreaId(int areaid) {
    final String _sql = "SELECT * FROM PatrolRoad WHERE areaid IN (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int widens to long for binding, so any int value, negative ones included, is compared
    // exactly against the stored column.
    _statement.bindLong(_argIndex, areaid);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfCheckbox = _cursor.getColumnIndexOrThrow("checkbox");
      final int _cursorIndexOfPkey = _cursor.getColumnIndexOrThrow("pkey");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfAreaid = _cursor.getColumnIndexOrThrow("areaid");
      final int _cursorIndexOfRdPathCode = _cursor.getColumnIndexOrThrow("rdPathCode");
      final int _cursorIndexOfStartPosition = _cursor.getColumnIndexOrThrow("startPosition");
      final int _cursorIndexOfEndPosition = _cursor.getColumnIndexOrThrow("endPosition");
      final int _cursorIndexOfMapAxis = _cursor.getColumnIndexOrThrow("mapAxis");
      final int _cursorIndexOfMajorPosition = _cursor.getColumnIndexOrThrow("majorPosition");
      final int _cursorIndexOfDistance = _cursor.getColumnIndexOrThrow("distance");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
      final int _cursorIndexOfRdPathName = _cursor.getColumnIndexOrThrow("rdPathName");
      final int _cursorIndexOfTimes = _cursor.getColumnIndexOrThrow("times");
      final int _cursorIndexOfUnfinished = _cursor.getColumnIndexOrThrow("unfinished");
      final int _cursorIndexOfStartPile = _cursor.getColumnIndexOrThrow("startPile");
      final int _cursorIndexOfEndPile = _cursor.getColumnIndexOrThrow("endPile");
      final int _cursorIndexOfStartAxis = _cursor.getColumnIndexOrThrow("startAxis");
      final int _cursorIndexOfEndAxis = _cursor.getColumnIndexOrThrow("endAxis");
      final int _cursorIndexOfTownCode = _cursor.getColumnIndexOrThrow("townCode");
      final int _cursorIndexOfTownName = _cursor.getColumnIndexOrThrow("townName");
      final int _cursorIndexOfTechGrade = _cursor.getColumnIndexOrThrow("techGrade");
      final int _cursorIndexOfLaneType = _cursor.getColumnIndexOrThrow("laneType");
      final int _cursorIndexOfSurfaceType = _cursor.getColumnIndexOrThrow("surfaceType");
      final int _cursorIndexOfBedWidth = _cursor.getColumnIndexOrThrow("bedWidth");
      final int _cursorIndexOfSurfaceWidth = _cursor.getColumnIndexOrThrow("surfaceWidth");
      final int _cursorIndexOfThickness = _cursor.getColumnIndexOrThrow("thickness");
      final int _cursorIndexOfSpeed = _cursor.getColumnIndexOrThrow("speed");
      final int _cursorIndexOfManagement = _cursor.getColumnIndexOrThrow("management");
      final int _cursorIndexOfMaintenance = _cursor.getColumnIndexOrThrow("maintenance");
      final int _cursorIndexOfDisplayName = _cursor.getColumnIndexOrThrow("displayName");
      final int _cursorIndexOfAdminUserId = _cursor.getColumnIndexOrThrow("adminUserId");
      final int _cursorIndexOfRdMaintId = _cursor.getColumnIndexOrThrow("rdMaintId");
      final int _cursorIndexOfNewlyBuilt = _cursor.getColumnIndexOrThrow("newlyBuilt");
      final int _cursorIndexOfRebuild = _cursor.getColumnIndexOrThrow("rebuild");
      final int _cursorIndexOfIsProsAndCons = _cursor.getColumnIndexOrThrow("isProsAndCons");
      final int _cursorIndexOfNearestPosition = _cursor.getColumnIndexOrThrow("nearestPosition");
      final int _cursorIndexOfPatrolState = _cursor.getColumnIndexOrThrow("patrolState");
      final int _cursorIndexOfCollected = _cursor.getColumnIndexOrThrow("collected");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      // Capacity comes from the cursor's count before reading, so filling the list never resizes
      // it.
      final List<PatrolRoad> _result = new ArrayList<PatrolRoad>(_cursor.getCount());
      // moveToNext returns false once the rows run out; on an empty result the loop body never
      // runs and the list stays empty.
      while(_cursor.moveToNext()) {
        final PatrolRoad _item;
        _item = new PatrolRoad();
        final boolean _tmpCheckbox;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCheckbox);
        // Same rule as the other reads: zero is false, every other stored number is true.
        _tmpCheckbox = _tmp != 0;
        _item.setCheckbox(_tmpCheckbox);
        final long _tmpPkey;
        _tmpPkey = _cursor.getLong(_cursorIndexOfPkey);
        _item.setPkey(_tmpPkey);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        final int _tmpAreaid;
        _tmpAreaid = _cursor.getInt(_cursorIndexOfAreaid);
        _item.setAreaid(_tmpAreaid);
        final String _tmpRdPathCode;
        _tmpRdPathCode = _cursor.getString(_cursorIndexOfRdPathCode);
        _item.setRdPathCode(_tmpRdPathCode);
        final String _tmpStartPosition;
        _tmpStartPosition = _cursor.getString(_cursorIndexOfStartPosition);
        _item.setStartPosition(_tmpStartPosition);
        final String _tmpEndPosition;
        _tmpEndPosition = _cursor.getString(_cursorIndexOfEndPosition);
        _item.setEndPosition(_tmpEndPosition);
        final String _tmpMapAxis;
        _tmpMapAxis = _cursor.getString(_cursorIndexOfMapAxis);
        _item.setMapAxis(_tmpMapAxis);
        final String _tmpMajorPosition;
        _tmpMajorPosition = _cursor.getString(_cursorIndexOfMajorPosition);
        _item.setMajorPosition(_tmpMajorPosition);
        final int _tmpDistance;
        _tmpDistance = _cursor.getInt(_cursorIndexOfDistance);
        _item.setDistance(_tmpDistance);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.setUpdateTime(_tmpUpdateTime);
        final String _tmpRdPathName;
        _tmpRdPathName = _cursor.getString(_cursorIndexOfRdPathName);
        _item.setRdPathName(_tmpRdPathName);
        final int _tmpTimes;
        _tmpTimes = _cursor.getInt(_cursorIndexOfTimes);
        _item.setTimes(_tmpTimes);
        final int _tmpUnfinished;
        _tmpUnfinished = _cursor.getInt(_cursorIndexOfUnfinished);
        _item.setUnfinished(_tmpUnfinished);
        final String _tmpStartPile;
        _tmpStartPile = _cursor.getString(_cursorIndexOfStartPile);
        _item.setStartPile(_tmpStartPile);
        final String _tmpEndPile;
        _tmpEndPile = _cursor.getString(_cursorIndexOfEndPile);
        _item.setEndPile(_tmpEndPile);
        final String _tmpStartAxis;
        _tmpStartAxis = _cursor.getString(_cursorIndexOfStartAxis);
        _item.setStartAxis(_tmpStartAxis);
        final String _tmpEndAxis;
        _tmpEndAxis = _cursor.getString(_cursorIndexOfEndAxis);
        _item.setEndAxis(_tmpEndAxis);
        final String _tmpTownCode;
        _tmpTownCode = _cursor.getString(_cursorIndexOfTownCode);
        _item.setTownCode(_tmpTownCode);
        final String _tmpTownName;
        _tmpTownName = _cursor.getString(_cursorIndexOfTownName);
        _item.setTownName(_tmpTownName);
        final String _tmpTechGrade;
        _tmpTechGrade = _cursor.getString(_cursorIndexOfTechGrade);
        _item.setTechGrade(_tmpTechGrade);
        final String _tmpLaneType;
        _tmpLaneType = _cursor.getString(_cursorIndexOfLaneType);
        _item.setLaneType(_tmpLaneType);
        final String _tmpSurfaceType;
        _tmpSurfaceType = _cursor.getString(_cursorIndexOfSurfaceType);
        _item.setSurfaceType(_tmpSurfaceType);
        final String _tmpBedWidth;
        _tmpBedWidth = _cursor.getString(_cursorIndexOfBedWidth);
        _item.setBedWidth(_tmpBedWidth);
        final String _tmpSurfaceWidth;
        _tmpSurfaceWidth = _cursor.getString(_cursorIndexOfSurfaceWidth);
        _item.setSurfaceWidth(_tmpSurfaceWidth);
        final String _tmpThickness;
        _tmpThickness = _cursor.getString(_cursorIndexOfThickness);
        _item.setThickness(_tmpThickness);
        final int _tmpSpeed;
        _tmpSpeed = _cursor.getInt(_cursorIndexOfSpeed);
        _item.setSpeed(_tmpSpeed);
        final String _tmpManagement;
        _tmpManagement = _cursor.getString(_cursorIndexOfManagement);
        _item.setManagement(_tmpManagement);
        final String _tmpMaintenance;
        _tmpMaintenance = _cursor.getString(_cursorIndexOfMaintenance);
        _item.setMaintenance(_tmpMaintenance);
        final String _tmpDisplayName;
        _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
        _item.setDisplayName(_tmpDisplayName);
        final int _tmpAdminUserId;
        _tmpAdminUserId = _cursor.getInt(_cursorIndexOfAdminUserId);
        _item.setAdminUserId(_tmpAdminUserId);
        final int _tmpRdMaintId;
        _tmpRdMaintId = _cursor.getInt(_cursorIndexOfRdMaintId);
        _item.setRdMaintId(_tmpRdMaintId);
        final String _tmpNewlyBuilt;
        _tmpNewlyBuilt = _cursor.getString(_cursorIndexOfNewlyBuilt);
        _item.setNewlyBuilt(_tmpNewlyBuilt);
        final String _tmpRebuild;
        _tmpRebuild = _cursor.getString(_cursorIndexOfRebuild);
        _item.setRebuild(_tmpRebuild);
        final boolean _tmpIsProsAndCons;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsProsAndCons);
        _tmpIsProsAndCons = _tmp_1 != 0;
        _item.setProsAndCons(_tmpIsProsAndCons);
        final int _tmpNearestPosition;
        _tmpNearestPosition = _cursor.getInt(_cursorIndexOfNearestPosition);
        _item.setNearestPosition(_tmpNearestPosition);
        final String _tmpPatrolState;
        _tmpPatrolState = _cursor.getString(_cursorIndexOfPatrolState);
        _item.setPatrolState(_tmpPatrolState);
        final int _tmpCollected;
        _tmpCollected = _cursor.getInt(_cursorIndexOfCollected);
        _item.setCollected(_tmpCollected);
        final Integer _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getInt(_cursorIndexOfType);
        }
        _item.setType(_tmpType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up one road by pkey and returns null when no row matches. That includes a null key,
   * since pkey IN (NULL) matches nothing. If several rows shared a key, only the first row the
   * cursor returned would be mapped and the rest ignored.
   */
  @Override
  public PatrolRoad getToKey(Long key) {
    final String _sql = "SELECT * FROM PatrolRoad WHERE pkey IN (?)";
    // One argument slot for the single key. The boxed Long lets callers pass null, which the
    // branch below binds as SQL NULL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, key);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfCheckbox = _cursor.getColumnIndexOrThrow("checkbox");
      final int _cursorIndexOfPkey = _cursor.getColumnIndexOrThrow("pkey");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfAreaid = _cursor.getColumnIndexOrThrow("areaid");
      final int _cursorIndexOfRdPathCode = _cursor.getColumnIndexOrThrow("rdPathCode");
      final int _cursorIndexOfStartPosition = _cursor.getColumnIndexOrThrow("startPosition");
      final int _cursorIndexOfEndPosition = _cursor.getColumnIndexOrThrow("endPosition");
      final int _cursorIndexOfMapAxis = _cursor.getColumnIndexOrThrow("mapAxis");
      final int _cursorIndexOfMajorPosition = _cursor.getColumnIndexOrThrow("majorPosition");
      final int _cursorIndexOfDistance = _cursor.getColumnIndexOrThrow("distance");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
      final int _cursorIndexOfRdPathName = _cursor.getColumnIndexOrThrow("rdPathName");
      final int _cursorIndexOfTimes = _cursor.getColumnIndexOrThrow("times");
      final int _cursorIndexOfUnfinished = _cursor.getColumnIndexOrThrow("unfinished");
      final int _cursorIndexOfStartPile = _cursor.getColumnIndexOrThrow("startPile");
      final int _cursorIndexOfEndPile = _cursor.getColumnIndexOrThrow("endPile");
      final int _cursorIndexOfStartAxis = _cursor.getColumnIndexOrThrow("startAxis");
      final int _cursorIndexOfEndAxis = _cursor.getColumnIndexOrThrow("endAxis");
      final int _cursorIndexOfTownCode = _cursor.getColumnIndexOrThrow("townCode");
      final int _cursorIndexOfTownName = _cursor.getColumnIndexOrThrow("townName");
      final int _cursorIndexOfTechGrade = _cursor.getColumnIndexOrThrow("techGrade");
      final int _cursorIndexOfLaneType = _cursor.getColumnIndexOrThrow("laneType");
      final int _cursorIndexOfSurfaceType = _cursor.getColumnIndexOrThrow("surfaceType");
      final int _cursorIndexOfBedWidth = _cursor.getColumnIndexOrThrow("bedWidth");
      final int _cursorIndexOfSurfaceWidth = _cursor.getColumnIndexOrThrow("surfaceWidth");
      final int _cursorIndexOfThickness = _cursor.getColumnIndexOrThrow("thickness");
      final int _cursorIndexOfSpeed = _cursor.getColumnIndexOrThrow("speed");
      final int _cursorIndexOfManagement = _cursor.getColumnIndexOrThrow("management");
      final int _cursorIndexOfMaintenance = _cursor.getColumnIndexOrThrow("maintenance");
      final int _cursorIndexOfDisplayName = _cursor.getColumnIndexOrThrow("displayName");
      final int _cursorIndexOfAdminUserId = _cursor.getColumnIndexOrThrow("adminUserId");
      final int _cursorIndexOfRdMaintId = _cursor.getColumnIndexOrThrow("rdMaintId");
      final int _cursorIndexOfNewlyBuilt = _cursor.getColumnIndexOrThrow("newlyBuilt");
      final int _cursorIndexOfRebuild = _cursor.getColumnIndexOrThrow("rebuild");
      final int _cursorIndexOfIsProsAndCons = _cursor.getColumnIndexOrThrow("isProsAndCons");
      final int _cursorIndexOfNearestPosition = _cursor.getColumnIndexOrThrow("nearestPosition");
      final int _cursorIndexOfPatrolState = _cursor.getColumnIndexOrThrow("patrolState");
      final int _cursorIndexOfCollected = _cursor.getColumnIndexOrThrow("collected");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final PatrolRoad _result;
      // moveToFirst is false on an empty result, which picks the null branch. There is no loop
      // because at most one object is wanted.
      if (_cursor.moveToFirst()) {
        _result = new PatrolRoad();
        final boolean _tmpCheckbox;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCheckbox);
        _tmpCheckbox = _tmp != 0;
        _result.setCheckbox(_tmpCheckbox);
        final long _tmpPkey;
        _tmpPkey = _cursor.getLong(_cursorIndexOfPkey);
        _result.setPkey(_tmpPkey);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _result.setCode(_tmpCode);
        final int _tmpAreaid;
        _tmpAreaid = _cursor.getInt(_cursorIndexOfAreaid);
        _result.setAreaid(_tmpAreaid);
        final String _tmpRdPathCode;
        _tmpRdPathCode = _cursor.getString(_cursorIndexOfRdPathCode);
        _result.setRdPathCode(_tmpRdPathCode);
        final String _tmpStartPosition;
        _tmpStartPosition = _cursor.getString(_cursorIndexOfStartPosition);
        _result.setStartPosition(_tmpStartPosition);
        final String _tmpEndPosition;
        _tmpEndPosition = _cursor.getString(_cursorIndexOfEndPosition);
        _result.setEndPosition(_tmpEndPosition);
        final String _tmpMapAxis;
        _tmpMapAxis = _cursor.getString(_cursorIndexOfMapAxis);
        _result.setMapAxis(_tmpMapAxis);
        final String _tmpMajorPosition;
        _tmpMajorPosition = _cursor.getString(_cursorIndexOfMajorPosition);
        _result.setMajorPosition(_tmpMajorPosition);
        final int _tmpDistance;
        _tmpDistance = _cursor.getInt(_cursorIndexOfDistance);
        _result.setDistance(_tmpDistance);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _result.setCreateTime(_tmpCreateTime);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _result.setUpdateTime(_tmpUpdateTime);
        final String _tmpRdPathName;
        _tmpRdPathName = _cursor.getString(_cursorIndexOfRdPathName);
        _result.setRdPathName(_tmpRdPathName);
        final int _tmpTimes;
        _tmpTimes = _cursor.getInt(_cursorIndexOfTimes);
        _result.setTimes(_tmpTimes);
        final int _tmpUnfinished;
        _tmpUnfinished = _cursor.getInt(_cursorIndexOfUnfinished);
        _result.setUnfinished(_tmpUnfinished);
        final String _tmpStartPile;
        _tmpStartPile = _cursor.getString(_cursorIndexOfStartPile);
        _result.setStartPile(_tmpStartPile);
        final String _tmpEndPile;
        _tmpEndPile = _cursor.getString(_cursorIndexOfEndPile);
        _result.setEndPile(_tmpEndPile);
        final String _tmpStartAxis;
        _tmpStartAxis = _cursor.getString(_cursorIndexOfStartAxis);
        _result.setStartAxis(_tmpStartAxis);
        final String _tmpEndAxis;
        _tmpEndAxis = _cursor.getString(_cursorIndexOfEndAxis);
        _result.setEndAxis(_tmpEndAxis);
        final String _tmpTownCode;
        _tmpTownCode = _cursor.getString(_cursorIndexOfTownCode);
        _result.setTownCode(_tmpTownCode);
        final String _tmpTownName;
        _tmpTownName = _cursor.getString(_cursorIndexOfTownName);
        _result.setTownName(_tmpTownName);
        final String _tmpTechGrade;
        _tmpTechGrade = _cursor.getString(_cursorIndexOfTechGrade);
        _result.setTechGrade(_tmpTechGrade);
        final String _tmpLaneType;
        _tmpLaneType = _cursor.getString(_cursorIndexOfLaneType);
        _result.setLaneType(_tmpLaneType);
        final String _tmpSurfaceType;
        _tmpSurfaceType = _cursor.getString(_cursorIndexOfSurfaceType);
        _result.setSurfaceType(_tmpSurfaceType);
        final String _tmpBedWidth;
        _tmpBedWidth = _cursor.getString(_cursorIndexOfBedWidth);
        _result.setBedWidth(_tmpBedWidth);
        final String _tmpSurfaceWidth;
        _tmpSurfaceWidth = _cursor.getString(_cursorIndexOfSurfaceWidth);
        _result.setSurfaceWidth(_tmpSurfaceWidth);
        final String _tmpThickness;
        _tmpThickness = _cursor.getString(_cursorIndexOfThickness);
        _result.setThickness(_tmpThickness);
        final int _tmpSpeed;
        _tmpSpeed = _cursor.getInt(_cursorIndexOfSpeed);
        _result.setSpeed(_tmpSpeed);
        final String _tmpManagement;
        _tmpManagement = _cursor.getString(_cursorIndexOfManagement);
        _result.setManagement(_tmpManagement);
        final String _tmpMaintenance;
        _tmpMaintenance = _cursor.getString(_cursorIndexOfMaintenance);
        _result.setMaintenance(_tmpMaintenance);
        final String _tmpDisplayName;
        _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
        _result.setDisplayName(_tmpDisplayName);
        final int _tmpAdminUserId;
        _tmpAdminUserId = _cursor.getInt(_cursorIndexOfAdminUserId);
        _result.setAdminUserId(_tmpAdminUserId);
        final int _tmpRdMaintId;
        _tmpRdMaintId = _cursor.getInt(_cursorIndexOfRdMaintId);
        _result.setRdMaintId(_tmpRdMaintId);
        final String _tmpNewlyBuilt;
        _tmpNewlyBuilt = _cursor.getString(_cursorIndexOfNewlyBuilt);
        _result.setNewlyBuilt(_tmpNewlyBuilt);
        final String _tmpRebuild;
        _tmpRebuild = _cursor.getString(_cursorIndexOfRebuild);
        _result.setRebuild(_tmpRebuild);
        final boolean _tmpIsProsAndCons;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsProsAndCons);
        _tmpIsProsAndCons = _tmp_1 != 0;
        _result.setProsAndCons(_tmpIsProsAndCons);
        final int _tmpNearestPosition;
        _tmpNearestPosition = _cursor.getInt(_cursorIndexOfNearestPosition);
        _result.setNearestPosition(_tmpNearestPosition);
        final String _tmpPatrolState;
        _tmpPatrolState = _cursor.getString(_cursorIndexOfPatrolState);
        _result.setPatrolState(_tmpPatrolState);
        final int _tmpCollected;
        _tmpCollected = _cursor.getInt(_cursorIndexOfCollected);
        _result.setCollected(_tmpCollected);
        final Integer _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getInt(_cursorIndexOfType);
        }
        _result.setType(_tmpType);
      } else {
        // Callers must handle null, because no empty PatrolRoad is created for a missing key.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads the whole table with no filter and no ordering. Every row becomes an object in one list
   * before the method returns, so memory use grows with the number of rows.
   */
  @Override
  public List<PatrolRoad> questAll() {
    final String _sql = "SELECT * FROM PatrolRoad";
    // Zero argument slots, as the SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfCheckbox = _cursor.getColumnIndexOrThrow("checkbox");
      final int _cursorIndexOfPkey = _cursor.getColumnIndexOrThrow("pkey");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfAreaid = _cursor.getColumnIndexOrThrow("areaid");
      final int _cursorIndexOfRdPathCode = _cursor.getColumnIndexOrThrow("rdPathCode");
      final int _cursorIndexOfStartPosition = _cursor.getColumnIndexOrThrow("startPosition");
      final int _cursorIndexOfEndPosition = _cursor.getColumnIndexOrThrow("endPosition");
      final int _cursorIndexOfMapAxis = _cursor.getColumnIndexOrThrow("mapAxis");
      final int _cursorIndexOfMajorPosition = _cursor.getColumnIndexOrThrow("majorPosition");
      final int _cursorIndexOfDistance = _cursor.getColumnIndexOrThrow("distance");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
      final int _cursorIndexOfRdPathName = _cursor.getColumnIndexOrThrow("rdPathName");
      final int _cursorIndexOfTimes = _cursor.getColumnIndexOrThrow("times");
      final int _cursorIndexOfUnfinished = _cursor.getColumnIndexOrThrow("unfinished");
      final int _cursorIndexOfStartPile = _cursor.getColumnIndexOrThrow("startPile");
      final int _cursorIndexOfEndPile = _cursor.getColumnIndexOrThrow("endPile");
      final int _cursorIndexOfStartAxis = _cursor.getColumnIndexOrThrow("startAxis");
      final int _cursorIndexOfEndAxis = _cursor.getColumnIndexOrThrow("endAxis");
      final int _cursorIndexOfTownCode = _cursor.getColumnIndexOrThrow("townCode");
      final int _cursorIndexOfTownName = _cursor.getColumnIndexOrThrow("townName");
      final int _cursorIndexOfTechGrade = _cursor.getColumnIndexOrThrow("techGrade");
      final int _cursorIndexOfLaneType = _cursor.getColumnIndexOrThrow("laneType");
      final int _cursorIndexOfSurfaceType = _cursor.getColumnIndexOrThrow("surfaceType");
      final int _cursorIndexOfBedWidth = _cursor.getColumnIndexOrThrow("bedWidth");
      final int _cursorIndexOfSurfaceWidth = _cursor.getColumnIndexOrThrow("surfaceWidth");
      final int _cursorIndexOfThickness = _cursor.getColumnIndexOrThrow("thickness");
      final int _cursorIndexOfSpeed = _cursor.getColumnIndexOrThrow("speed");
      final int _cursorIndexOfManagement = _cursor.getColumnIndexOrThrow("management");
      final int _cursorIndexOfMaintenance = _cursor.getColumnIndexOrThrow("maintenance");
      final int _cursorIndexOfDisplayName = _cursor.getColumnIndexOrThrow("displayName");
      final int _cursorIndexOfAdminUserId = _cursor.getColumnIndexOrThrow("adminUserId");
      final int _cursorIndexOfRdMaintId = _cursor.getColumnIndexOrThrow("rdMaintId");
      final int _cursorIndexOfNewlyBuilt = _cursor.getColumnIndexOrThrow("newlyBuilt");
      final int _cursorIndexOfRebuild = _cursor.getColumnIndexOrThrow("rebuild");
      final int _cursorIndexOfIsProsAndCons = _cursor.getColumnIndexOrThrow("isProsAndCons");
      final int _cursorIndexOfNearestPosition = _cursor.getColumnIndexOrThrow("nearestPosition");
      final int _cursorIndexOfPatrolState = _cursor.getColumnIndexOrThrow("patrolState");
      final int _cursorIndexOfCollected = _cursor.getColumnIndexOrThrow("collected");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      // Presized to the full table's row count.
      final List<PatrolRoad> _result = new ArrayList<PatrolRoad>(_cursor.getCount());
      // Each row is mapped exactly like the other list queries. Changing the entity means updating
      // all four of these mapping blocks together.
      while(_cursor.moveToNext()) {
        final PatrolRoad _item;
        _item = new PatrolRoad();
        final boolean _tmpCheckbox;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCheckbox);
        _tmpCheckbox = _tmp != 0;
        _item.setCheckbox(_tmpCheckbox);
        final long _tmpPkey;
        _tmpPkey = _cursor.getLong(_cursorIndexOfPkey);
        _item.setPkey(_tmpPkey);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        final int _tmpAreaid;
        _tmpAreaid = _cursor.getInt(_cursorIndexOfAreaid);
        _item.setAreaid(_tmpAreaid);
        final String _tmpRdPathCode;
        _tmpRdPathCode = _cursor.getString(_cursorIndexOfRdPathCode);
        _item.setRdPathCode(_tmpRdPathCode);
        final String _tmpStartPosition;
        _tmpStartPosition = _cursor.getString(_cursorIndexOfStartPosition);
        _item.setStartPosition(_tmpStartPosition);
        final String _tmpEndPosition;
        _tmpEndPosition = _cursor.getString(_cursorIndexOfEndPosition);
        _item.setEndPosition(_tmpEndPosition);
        final String _tmpMapAxis;
        _tmpMapAxis = _cursor.getString(_cursorIndexOfMapAxis);
        _item.setMapAxis(_tmpMapAxis);
        final String _tmpMajorPosition;
        _tmpMajorPosition = _cursor.getString(_cursorIndexOfMajorPosition);
        _item.setMajorPosition(_tmpMajorPosition);
        final int _tmpDistance;
        _tmpDistance = _cursor.getInt(_cursorIndexOfDistance);
        _item.setDistance(_tmpDistance);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.setUpdateTime(_tmpUpdateTime);
        final String _tmpRdPathName;
        _tmpRdPathName = _cursor.getString(_cursorIndexOfRdPathName);
        _item.setRdPathName(_tmpRdPathName);
        final int _tmpTimes;
        _tmpTimes = _cursor.getInt(_cursorIndexOfTimes);
        _item.setTimes(_tmpTimes);
        final int _tmpUnfinished;
        _tmpUnfinished = _cursor.getInt(_cursorIndexOfUnfinished);
        _item.setUnfinished(_tmpUnfinished);
        final String _tmpStartPile;
        _tmpStartPile = _cursor.getString(_cursorIndexOfStartPile);
        _item.setStartPile(_tmpStartPile);
        final String _tmpEndPile;
        _tmpEndPile = _cursor.getString(_cursorIndexOfEndPile);
        _item.setEndPile(_tmpEndPile);
        final String _tmpStartAxis;
        _tmpStartAxis = _cursor.getString(_cursorIndexOfStartAxis);
        _item.setStartAxis(_tmpStartAxis);
        final String _tmpEndAxis;
        _tmpEndAxis = _cursor.getString(_cursorIndexOfEndAxis);
        _item.setEndAxis(_tmpEndAxis);
        final String _tmpTownCode;
        _tmpTownCode = _cursor.getString(_cursorIndexOfTownCode);
        _item.setTownCode(_tmpTownCode);
        final String _tmpTownName;
        _tmpTownName = _cursor.getString(_cursorIndexOfTownName);
        _item.setTownName(_tmpTownName);
        final String _tmpTechGrade;
        _tmpTechGrade = _cursor.getString(_cursorIndexOfTechGrade);
        _item.setTechGrade(_tmpTechGrade);
        final String _tmpLaneType;
        _tmpLaneType = _cursor.getString(_cursorIndexOfLaneType);
        _item.setLaneType(_tmpLaneType);
        final String _tmpSurfaceType;
        _tmpSurfaceType = _cursor.getString(_cursorIndexOfSurfaceType);
        _item.setSurfaceType(_tmpSurfaceType);
        final String _tmpBedWidth;
        _tmpBedWidth = _cursor.getString(_cursorIndexOfBedWidth);
        _item.setBedWidth(_tmpBedWidth);
        final String _tmpSurfaceWidth;
        _tmpSurfaceWidth = _cursor.getString(_cursorIndexOfSurfaceWidth);
        _item.setSurfaceWidth(_tmpSurfaceWidth);
        final String _tmpThickness;
        _tmpThickness = _cursor.getString(_cursorIndexOfThickness);
        _item.setThickness(_tmpThickness);
        final int _tmpSpeed;
        _tmpSpeed = _cursor.getInt(_cursorIndexOfSpeed);
        _item.setSpeed(_tmpSpeed);
        final String _tmpManagement;
        _tmpManagement = _cursor.getString(_cursorIndexOfManagement);
        _item.setManagement(_tmpManagement);
        final String _tmpMaintenance;
        _tmpMaintenance = _cursor.getString(_cursorIndexOfMaintenance);
        _item.setMaintenance(_tmpMaintenance);
        final String _tmpDisplayName;
        _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
        _item.setDisplayName(_tmpDisplayName);
        final int _tmpAdminUserId;
        _tmpAdminUserId = _cursor.getInt(_cursorIndexOfAdminUserId);
        _item.setAdminUserId(_tmpAdminUserId);
        final int _tmpRdMaintId;
        _tmpRdMaintId = _cursor.getInt(_cursorIndexOfRdMaintId);
        _item.setRdMaintId(_tmpRdMaintId);
        final String _tmpNewlyBuilt;
        _tmpNewlyBuilt = _cursor.getString(_cursorIndexOfNewlyBuilt);
        _item.setNewlyBuilt(_tmpNewlyBuilt);
        final String _tmpRebuild;
        _tmpRebuild = _cursor.getString(_cursorIndexOfRebuild);
        _item.setRebuild(_tmpRebuild);
        final boolean _tmpIsProsAndCons;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsProsAndCons);
        _tmpIsProsAndCons = _tmp_1 != 0;
        _item.setProsAndCons(_tmpIsProsAndCons);
        final int _tmpNearestPosition;
        _tmpNearestPosition = _cursor.getInt(_cursorIndexOfNearestPosition);
        _item.setNearestPosition(_tmpNearestPosition);
        final String _tmpPatrolState;
        _tmpPatrolState = _cursor.getString(_cursorIndexOfPatrolState);
        _item.setPatrolState(_tmpPatrolState);
        final int _tmpCollected;
        _tmpCollected = _cursor.getInt(_cursorIndexOfCollected);
        _item.setCollected(_tmpCollected);
        final Integer _tmpType;
        // Without this isNull check a NULL type would have to come back as some number. The check
        // keeps it null on the object.
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getInt(_cursorIndexOfType);
        }
        _item.setType(_tmpType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts rows with COUNT(pkey), which in SQL skips rows whose pkey is NULL, so the result is
   * lower than the total number of rows if any such rows exist.
   */
  @Override
  public int queryCount() {
    final String _sql = "SELECT COUNT(pkey) FROM PatrolRoad";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // An aggregate query returns one row, and on an empty table COUNT itself yields 0. The else
      // branch therefore covers only a cursor that returns no row at all.
      if(_cursor.moveToFirst()) {
        // Column 0 is the only column in the result, so it is read by position instead of by name.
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
