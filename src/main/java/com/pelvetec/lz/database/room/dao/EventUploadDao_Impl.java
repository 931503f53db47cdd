/*
 * Stores, updates, deletes and reads EventUploadRequest rows in a Room-managed SQLite table,
 * implementing EventUploadDao. The constructor builds four reusable statement objects tied to the
 * shared RoomDatabase. Each write method runs one of them inside its own transaction, which
 * commits only if no exception escapes. Read methods bind arguments into a RoomSQLiteQuery, walk
 * the cursor and rebuild each bean column by column, using CommonConverter and UserListConverter
 * for the list-valued columns. questAllOrderBy returns a Flowable that re-queries whenever the
 * table changes, while getListToKeyList and queryCount run once, synchronously, on the caller's
 * thread.
 */
package com.pelvetec.lz.database.room.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelvetec.lz.database.room.converter.CommonConverter;
import com.pelvetec.lz.database.room.converter.UserListConverter;
import com.pelvetec.lz.model.incident.EventUploadRequest;
import com.pelvetec.lz.model.incident.UserList;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The adapter fields are declared with raw types but called with EventUploadRequest beans, which
 * is what the unchecked suppression covers. Apart from the database passed to the constructor and
 * the statement objects built from it, an instance holds no mutable state.
 */
@SuppressWarnings("unchecked")
public final class EventUploadDao_Impl implements EventUploadDao {
  /**
   * Every statement and query in this class runs against this database. Its
   * beginTransaction/endTransaction pairs bracket each write, and its query method executes each
   * read.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and used only by insert; its INSERT binds 35 values per bean.
   */
  private final EntityInsertionAdapter __insertionAdapterOfEventUploadRequest;

  /**
   * Deletes by primary key alone: only eventId is bound, so the other fields of the passed bean
   * have no effect on which row is removed.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfEventUploadRequest;

  /**
   * Rewrites all 35 columns of the row whose eventId matches the bean's eventId, binding 36 values
   * in total; the last one is the WHERE key.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfEventUploadRequest;

  /**
   * Pooled statement that clears the table. Callers must acquire it and release it when done, as
   * deleteAll does.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Only creates the adapter and statement objects; no SQL is executed here.
   */
  public EventUploadDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEventUploadRequest = new EntityInsertionAdapter<EventUploadRequest>(__db) {
      // Column order here fixes the bind indexes used below: the Nth backquoted column takes
      // placeholder N, so adding or moving a column means editing both this list and bind in the
      // same way. nullif(?, 0) turns an eventId of 0 into NULL before it reaches the column, while
      // any other id is stored as given. OR ABORT makes a constraint clash throw, and the caller's
      // transaction then rolls the insert back.
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `EventUploadRequest`(`eventId`,`adminUserId`,`roadSectionCode`,`endPosition`,`startPosition`,`faultFile`,`title`,`reason`,`picture`,`video`,`audio`,`perstion`,`mapAxis`,`eventCode`,`eventName`,`eventMode`,`saveTime`,`XiangZhen`,`cleanTime`,`eventSign`,`eventLevel`,`flowKey`,`groupId`,`userList`,`objectName`,`rdMaintId`,`bridgeTunnel`,`eventObjectType`,`bridgeTunnelName`,`bridgeInspectId`,`damageLength`,`damageWidth`,`damageHeight`,`damageLossCount`,`damageLossFee`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Called once per bean before the statement executes. Every index from 1 to 35 is set on
      // each call, either to a value or to NULL, so nothing from a previously bound bean can
      // linger in the reused statement.
      @Override
      public void bind(SupportSQLiteStatement stmt, EventUploadRequest value) {
        // Index 1 feeds nullif in the SQL above: an eventId of 0 is inserted as NULL, and an
        // eventId of 42 is inserted as 42.
        stmt.bindLong(1, value.getEventId());
        // Nullable String fields all follow one pattern: a null field binds SQL NULL, and anything
        // else is bound as text.
        if (value.getAdminUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAdminUserId());
        }
        if (value.getRoadSectionCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRoadSectionCode());
        }
        if (value.getEndPosition() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEndPosition());
        }
        if (value.getStartPosition() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getStartPosition());
        }
        if (value.getFaultFile() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFaultFile());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTitle());
        }
        if (value.getReason() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getReason());
        }
        final String _tmp;
        // Each of the three media lists is flattened to a single string by
        // CommonConverter.stringsToString. If the converter returns null, that becomes SQL NULL in
        // columns 9 to 11.
        _tmp = CommonConverter.stringsToString(value.getPicture());
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = CommonConverter.stringsToString(value.getVideo());
        if (_tmp_1 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = CommonConverter.stringsToString(value.getAudio());
        if (_tmp_2 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_2);
        }
        if (value.getPerstion() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPerstion());
        }
        if (value.getMapAxis() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getMapAxis());
        }
        if (value.getEventCode() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getEventCode());
        }
        if (value.getEventName() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getEventName());
        }
        if (value.getEventMode() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getEventMode());
        }
        // saveTime, eventSign, eventLevel, groupId and rdMaintId have no null branch here, so they
        // are always bound as integers.
        stmt.bindLong(17, value.getSaveTime());
        if (value.getXiangZhen() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getXiangZhen());
        }
        if (value.getCleanTime() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getCleanTime());
        }
        stmt.bindLong(20, value.getEventSign());
        stmt.bindLong(21, value.getEventLevel());
        if (value.getFlowKey() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getFlowKey());
        }
        stmt.bindLong(23, value.getGroupId());
        final String _tmp_3;
        // The user list goes through UserListConverter.stringToList, and its String result is
        // stored in column 24. Reads reverse this with UserListConverter.fromString.
        _tmp_3 = UserListConverter.stringToList(value.getUserList());
        if (_tmp_3 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, _tmp_3);
        }
        if (value.getObjectName() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getObjectName());
        }
        stmt.bindLong(26, value.getRdMaintId());
        if (value.getBridgeTunnel() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getBridgeTunnel());
        }
        // From here on, the Integer-typed fields (eventObjectType, bridgeInspectId and the five
        // damage values) are null-checked before bindLong, because unboxing a null would throw. A
        // present value is widened to long.
        if (value.getEventObjectType() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindLong(28, value.getEventObjectType());
        }
        if (value.getBridgeTunnelName() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getBridgeTunnelName());
        }
        if (value.getBridgeInspectId() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindLong(30, value.getBridgeInspectId());
        }
        if (value.getDamageLength() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindLong(31, value.getDamageLength());
        }
        if (value.getDamageWidth() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindLong(32, value.getDamageWidth());
        }
        if (value.getDamageHeight() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindLong(33, value.getDamageHeight());
        }
        if (value.getDamageLossCount() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindLong(34, value.getDamageLossCount());
        }
        if (value.getDamageLossFee() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindLong(35, value.getDamageLossFee());
        }
      }
    };
    // A bean whose eventId matches no row deletes nothing and raises no error.
    this.__deletionAdapterOfEventUploadRequest = new EntityDeletionOrUpdateAdapter<EventUploadRequest>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `EventUploadRequest` WHERE `eventId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EventUploadRequest value) {
        stmt.bindLong(1, value.getEventId());
      }
    };
    // SET lists the same 35 columns in the same order as the insert, so placeholders 1 to 35
    // mirror the insert bind, and placeholder 36 in WHERE selects the row. There is no nullif
    // here, so an eventId of 0 targets a row whose stored key is 0.
    this.__updateAdapterOfEventUploadRequest = new EntityDeletionOrUpdateAdapter<EventUploadRequest>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `EventUploadRequest` SET `eventId` = ?,`adminUserId` = ?,`roadSectionCode` = ?,`endPosition` = ?,`startPosition` = ?,`faultFile` = ?,`title` = ?,`reason` = ?,`picture` = ?,`video` = ?,`audio` = ?,`perstion` = ?,`mapAxis` = ?,`eventCode` = ?,`eventName` = ?,`eventMode` = ?,`saveTime` = ?,`XiangZhen` = ?,`cleanTime` = ?,`eventSign` = ?,`eventLevel` = ?,`flowKey` = ?,`groupId` = ?,`userList` = ?,`objectName` = ?,`rdMaintId` = ?,`bridgeTunnel` = ?,`eventObjectType` = ?,`bridgeTunnelName` = ?,`bridgeInspectId` = ?,`damageLength` = ?,`damageWidth` = ?,`damageHeight` = ?,`damageLossCount` = ?,`damageLossFee` = ? WHERE `eventId` = ?";
      }

      // Sets all 36 indexes on each call. eventId is bound twice: once at index 1 as the new value
      // and once at index 36 as the match key.
      @Override
      public void bind(SupportSQLiteStatement stmt, EventUploadRequest value) {
        stmt.bindLong(1, value.getEventId());
        if (value.getAdminUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAdminUserId());
        }
        if (value.getRoadSectionCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRoadSectionCode());
        }
        if (value.getEndPosition() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEndPosition());
        }
        if (value.getStartPosition() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getStartPosition());
        }
        if (value.getFaultFile() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFaultFile());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTitle());
        }
        if (value.getReason() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getReason());
        }
        final String _tmp;
        _tmp = CommonConverter.stringsToString(value.getPicture());
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = CommonConverter.stringsToString(value.getVideo());
        if (_tmp_1 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = CommonConverter.stringsToString(value.getAudio());
        if (_tmp_2 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_2);
        }
        if (value.getPerstion() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPerstion());
        }
        if (value.getMapAxis() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getMapAxis());
        }
        if (value.getEventCode() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getEventCode());
        }
        if (value.getEventName() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getEventName());
        }
        if (value.getEventMode() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getEventMode());
        }
        stmt.bindLong(17, value.getSaveTime());
        if (value.getXiangZhen() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getXiangZhen());
        }
        if (value.getCleanTime() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getCleanTime());
        }
        stmt.bindLong(20, value.getEventSign());
        stmt.bindLong(21, value.getEventLevel());
        if (value.getFlowKey() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getFlowKey());
        }
        stmt.bindLong(23, value.getGroupId());
        final String _tmp_3;
        _tmp_3 = UserListConverter.stringToList(value.getUserList());
        if (_tmp_3 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, _tmp_3);
        }
        if (value.getObjectName() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getObjectName());
        }
        stmt.bindLong(26, value.getRdMaintId());
        if (value.getBridgeTunnel() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getBridgeTunnel());
        }
        if (value.getEventObjectType() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindLong(28, value.getEventObjectType());
        }
        if (value.getBridgeTunnelName() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getBridgeTunnelName());
        }
        if (value.getBridgeInspectId() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindLong(30, value.getBridgeInspectId());
        }
        if (value.getDamageLength() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindLong(31, value.getDamageLength());
        }
        if (value.getDamageWidth() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindLong(32, value.getDamageWidth());
        }
        if (value.getDamageHeight() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindLong(33, value.getDamageHeight());
        }
        if (value.getDamageLossCount() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindLong(34, value.getDamageLossCount());
        }
        if (value.getDamageLossFee() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindLong(35, value.getDamageLossFee());
        }
        // Uses the same getter as index 1, so an update writes the key back unchanged and cannot
        // move a row to a different eventId.
        stmt.bindLong(36, value.getEventId());
      }
    };
    // The SQL has no placeholders, so the pooled statement is reused across calls without binding
    // anything.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row is removed; the table itself remains.
        final String _query = "DELETE  FROM EventUploadRequest";
        return _query;
      }
    };
  }

  /**
   * setTransactionSuccessful is reached only when insertAndReturnId returns normally. On an
   * exception, endTransaction in finally rolls the row back and the exception propagates to the
   * caller. The returned value is the id reported by insertAndReturnId.
   */
  @Override
  public long insert(EventUploadRequest bean) {
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfEventUploadRequest.insertAndReturnId(bean);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Uses the same transaction shape as insert. The affected-row count from handle is discarded, so
   * callers cannot tell whether a matching row existed.
   */
  @Override
  public void delete(EventUploadRequest eventUploadRequest) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfEventUploadRequest.handle(eventUploadRequest);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Matches on eventId and overwrites every column, so fields left null in the bean become NULL in
   * the row. The affected-row count is discarded, which means updating an absent id does nothing
   * and reports nothing.
   */
  @Override
  public void updateBean(EventUploadRequest eventUploadRequest) {
    __db.beginTransaction();
    try {
      __updateAdapterOfEventUploadRequest.handle(eventUploadRequest);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The pooled statement is acquired before the transaction begins and released after
   * endTransaction in the same finally block. It therefore returns to the pool whether the delete
   * succeeds or throws.
   */
  @Override
  public void deleteAll() {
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

  /**
   * The IN list is built at run time with one placeholder per key because the key count varies per
   * call. For keyList [5, 9] the SQL ends with IN (?,?), with 5 bound at index 1 and 9 at index 2.
   * A null keyList throws at size(). With no ORDER BY, rows come back in whatever order SQLite
   * yields them, not in keyList order, and a key repeated in the list still returns its row once.
   */
  @Override
  public List<EventUploadRequest> getListToKeyList(List<Long> keyList) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM EventUploadRequest WHERE eventId IN (");
    // _inputSize drives both the number of placeholders and the argument count, and the two must
    // agree so that every bound index exists in the SQL.
    final int _inputSize = keyList.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    // Takes a pooled query object sized for _argCount arguments; it is released in the finally
    // block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // Bind indexes are 1-based, matching SQLite placeholder numbering.
    int _argIndex = 1;
    for (Long _item : keyList) {
      // A null entry binds SQL NULL, and eventId IN (NULL) is never true, so null keys add no
      // rows.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Runs on the calling thread. The cursor and the statement are both freed in finally, even if
    // mapping a row throws.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once per query rather than once per row.
      // getColumnIndexOrThrow throws if a named column is absent from the result.
      final int _cursorIndexOfEventId = _cursor.getColumnIndexOrThrow("eventId");
      final int _cursorIndexOfAdminUserId = _cursor.getColumnIndexOrThrow("adminUserId");
      final int _cursorIndexOfRoadSectionCode = _cursor.getColumnIndexOrThrow("roadSectionCode");
      final int _cursorIndexOfEndPosition = _cursor.getColumnIndexOrThrow("endPosition");
      final int _cursorIndexOfStartPosition = _cursor.getColumnIndexOrThrow("startPosition");
      final int _cursorIndexOfFaultFile = _cursor.getColumnIndexOrThrow("faultFile");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfReason = _cursor.getColumnIndexOrThrow("reason");
      final int _cursorIndexOfPicture = _cursor.getColumnIndexOrThrow("picture");
      final int _cursorIndexOfVideo = _cursor.getColumnIndexOrThrow("video");
      final int _cursorIndexOfAudio = _cursor.getColumnIndexOrThrow("audio");
      final int _cursorIndexOfPerstion = _cursor.getColumnIndexOrThrow("perstion");
      final int _cursorIndexOfMapAxis = _cursor.getColumnIndexOrThrow("mapAxis");
      final int _cursorIndexOfEventCode = _cursor.getColumnIndexOrThrow("eventCode");
      final int _cursorIndexOfEventName = _cursor.getColumnIndexOrThrow("eventName");
      final int _cursorIndexOfEventMode = _cursor.getColumnIndexOrThrow("eventMode");
      final int _cursorIndexOfSaveTime = _cursor.getColumnIndexOrThrow("saveTime");
      final int _cursorIndexOfXiangZhen = _cursor.getColumnIndexOrThrow("XiangZhen");
      final int _cursorIndexOfCleanTime = _cursor.getColumnIndexOrThrow("cleanTime");
      final int _cursorIndexOfEventSign = _cursor.getColumnIndexOrThrow("eventSign");
      final int _cursorIndexOfEventLevel = _cursor.getColumnIndexOrThrow("eventLevel");
      final int _cursorIndexOfFlowKey = _cursor.getColumnIndexOrThrow("flowKey");
      final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("groupId");
      final int _cursorIndexOfUserList = _cursor.getColumnIndexOrThrow("userList");
      final int _cursorIndexOfObjectName = _cursor.getColumnIndexOrThrow("objectName");
      final int _cursorIndexOfRdMaintId = _cursor.getColumnIndexOrThrow("rdMaintId");
      final int _cursorIndexOfBridgeTunnel = _cursor.getColumnIndexOrThrow("bridgeTunnel");
      final int _cursorIndexOfEventObjectType = _cursor.getColumnIndexOrThrow("eventObjectType");
      final int _cursorIndexOfBridgeTunnelName = _cursor.getColumnIndexOrThrow("bridgeTunnelName");
      final int _cursorIndexOfBridgeInspectId = _cursor.getColumnIndexOrThrow("bridgeInspectId");
      final int _cursorIndexOfDamageLength = _cursor.getColumnIndexOrThrow("damageLength");
      final int _cursorIndexOfDamageWidth = _cursor.getColumnIndexOrThrow("damageWidth");
      final int _cursorIndexOfDamageHeight = _cursor.getColumnIndexOrThrow("damageHeight");
      final int _cursorIndexOfDamageLossCount = _cursor.getColumnIndexOrThrow("damageLossCount");
      final int _cursorIndexOfDamageLossFee = _cursor.getColumnIndexOrThrow("damageLossFee");
      // The row count serves as a capacity hint. An empty result returns an empty list, not null.
      final List<EventUploadRequest> _result = new ArrayList<EventUploadRequest>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final EventUploadRequest _item_1;
        _item_1 = new EventUploadRequest();
        final long _tmpEventId;
        // Each row becomes a fresh EventUploadRequest, filled through its setters one column at a
        // time.
        _tmpEventId = _cursor.getLong(_cursorIndexOfEventId);
        _item_1.setEventId(_tmpEventId);
        final String _tmpAdminUserId;
        _tmpAdminUserId = _cursor.getString(_cursorIndexOfAdminUserId);
        _item_1.setAdminUserId(_tmpAdminUserId);
        final String _tmpRoadSectionCode;
        _tmpRoadSectionCode = _cursor.getString(_cursorIndexOfRoadSectionCode);
        _item_1.setRoadSectionCode(_tmpRoadSectionCode);
        final String _tmpEndPosition;
        _tmpEndPosition = _cursor.getString(_cursorIndexOfEndPosition);
        _item_1.setEndPosition(_tmpEndPosition);
        final String _tmpStartPosition;
        _tmpStartPosition = _cursor.getString(_cursorIndexOfStartPosition);
        _item_1.setStartPosition(_tmpStartPosition);
        final String _tmpFaultFile;
        _tmpFaultFile = _cursor.getString(_cursorIndexOfFaultFile);
        _item_1.setFaultFile(_tmpFaultFile);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item_1.setTitle(_tmpTitle);
        final String _tmpReason;
        _tmpReason = _cursor.getString(_cursorIndexOfReason);
        _item_1.setReason(_tmpReason);
        final List<String> _tmpPicture;
        final String _tmp;
        // List columns are read back as text and turned into lists by
        // CommonConverter.stringToStrings, the reverse of the stringsToString call used when
        // binding.
        _tmp = _cursor.getString(_cursorIndexOfPicture);
        _tmpPicture = CommonConverter.stringToStrings(_tmp);
        _item_1.setPicture(_tmpPicture);
        final List<String> _tmpVideo;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfVideo);
        _tmpVideo = CommonConverter.stringToStrings(_tmp_1);
        _item_1.setVideo(_tmpVideo);
        final List<String> _tmpAudio;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfAudio);
        _tmpAudio = CommonConverter.stringToStrings(_tmp_2);
        _item_1.setAudio(_tmpAudio);
        final String _tmpPerstion;
        _tmpPerstion = _cursor.getString(_cursorIndexOfPerstion);
        _item_1.setPerstion(_tmpPerstion);
        final String _tmpMapAxis;
        _tmpMapAxis = _cursor.getString(_cursorIndexOfMapAxis);
        _item_1.setMapAxis(_tmpMapAxis);
        final String _tmpEventCode;
        _tmpEventCode = _cursor.getString(_cursorIndexOfEventCode);
        _item_1.setEventCode(_tmpEventCode);
        final String _tmpEventName;
        _tmpEventName = _cursor.getString(_cursorIndexOfEventName);
        _item_1.setEventName(_tmpEventName);
        final String _tmpEventMode;
        _tmpEventMode = _cursor.getString(_cursorIndexOfEventMode);
        _item_1.setEventMode(_tmpEventMode);
        final long _tmpSaveTime;
        _tmpSaveTime = _cursor.getLong(_cursorIndexOfSaveTime);
        _item_1.setSaveTime(_tmpSaveTime);
        final String _tmpXiangZhen;
        _tmpXiangZhen = _cursor.getString(_cursorIndexOfXiangZhen);
        _item_1.setXiangZhen(_tmpXiangZhen);
        final String _tmpCleanTime;
        _tmpCleanTime = _cursor.getString(_cursorIndexOfCleanTime);
        _item_1.setCleanTime(_tmpCleanTime);
        final int _tmpEventSign;
        // eventSign, eventLevel, groupId and rdMaintId are read with getInt, while eventId and
        // saveTime are read with getLong; none of them has an isNull check.
        _tmpEventSign = _cursor.getInt(_cursorIndexOfEventSign);
        _item_1.setEventSign(_tmpEventSign);
        final int _tmpEventLevel;
        _tmpEventLevel = _cursor.getInt(_cursorIndexOfEventLevel);
        _item_1.setEventLevel(_tmpEventLevel);
        final String _tmpFlowKey;
        _tmpFlowKey = _cursor.getString(_cursorIndexOfFlowKey);
        _item_1.setFlowKey(_tmpFlowKey);
        final int _tmpGroupId;
        _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
        _item_1.setGroupId(_tmpGroupId);
        final List<UserList> _tmpUserList;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfUserList);
        // The stored userList text is rebuilt into a List<UserList> by
        // UserListConverter.fromString.
        _tmpUserList = UserListConverter.fromString(_tmp_3);
        _item_1.setUserList(_tmpUserList);
        final String _tmpObjectName;
        _tmpObjectName = _cursor.getString(_cursorIndexOfObjectName);
        _item_1.setObjectName(_tmpObjectName);
        final int _tmpRdMaintId;
        _tmpRdMaintId = _cursor.getInt(_cursorIndexOfRdMaintId);
        _item_1.setRdMaintId(_tmpRdMaintId);
        final String _tmpBridgeTunnel;
        _tmpBridgeTunnel = _cursor.getString(_cursorIndexOfBridgeTunnel);
        _item_1.setBridgeTunnel(_tmpBridgeTunnel);
        final Integer _tmpEventObjectType;
        // Integer columns are checked with isNull first, so a stored NULL comes back as null
        // rather than as a number.
        if (_cursor.isNull(_cursorIndexOfEventObjectType)) {
          _tmpEventObjectType = null;
        } else {
          _tmpEventObjectType = _cursor.getInt(_cursorIndexOfEventObjectType);
        }
        _item_1.setEventObjectType(_tmpEventObjectType);
        final String _tmpBridgeTunnelName;
        _tmpBridgeTunnelName = _cursor.getString(_cursorIndexOfBridgeTunnelName);
        _item_1.setBridgeTunnelName(_tmpBridgeTunnelName);
        final Integer _tmpBridgeInspectId;
        if (_cursor.isNull(_cursorIndexOfBridgeInspectId)) {
          _tmpBridgeInspectId = null;
        } else {
          _tmpBridgeInspectId = _cursor.getInt(_cursorIndexOfBridgeInspectId);
        }
        _item_1.setBridgeInspectId(_tmpBridgeInspectId);
        final Integer _tmpDamageLength;
        if (_cursor.isNull(_cursorIndexOfDamageLength)) {
          _tmpDamageLength = null;
        } else {
          _tmpDamageLength = _cursor.getInt(_cursorIndexOfDamageLength);
        }
        _item_1.setDamageLength(_tmpDamageLength);
        final Integer _tmpDamageWidth;
        if (_cursor.isNull(_cursorIndexOfDamageWidth)) {
          _tmpDamageWidth = null;
        } else {
          _tmpDamageWidth = _cursor.getInt(_cursorIndexOfDamageWidth);
        }
        _item_1.setDamageWidth(_tmpDamageWidth);
        final Integer _tmpDamageHeight;
        if (_cursor.isNull(_cursorIndexOfDamageHeight)) {
          _tmpDamageHeight = null;
        } else {
          _tmpDamageHeight = _cursor.getInt(_cursorIndexOfDamageHeight);
        }
        _item_1.setDamageHeight(_tmpDamageHeight);
        final Integer _tmpDamageLossCount;
        if (_cursor.isNull(_cursorIndexOfDamageLossCount)) {
          _tmpDamageLossCount = null;
        } else {
          _tmpDamageLossCount = _cursor.getInt(_cursorIndexOfDamageLossCount);
        }
        _item_1.setDamageLossCount(_tmpDamageLossCount);
        final Integer _tmpDamageLossFee;
        if (_cursor.isNull(_cursorIndexOfDamageLossFee)) {
          _tmpDamageLossFee = null;
        } else {
          _tmpDamageLossFee = _cursor.getInt(_cursorIndexOfDamageLossFee);
        }
        _item_1.setDamageLossFee(_tmpDamageLossFee);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to the pool. The statement must not be
      // used after release.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns a stream rather than a list: RxRoom.createFlowable runs the Callable on subscription
   * and again each time Room reports a change to the EventUploadRequest table, emitting a fresh
   * list each time. Rows are sorted by saveTime descending, so rows saved with saveTime 100, 300
   * and 200 are emitted in the order 300, 200, 100.
   */
  @Override
  public Flowable<List<EventUploadRequest>> questAllOrderBy() {
    final String _sql = "SELECT * FROM EventUploadRequest ORDER BY saveTime DESC";
    // The statement is acquired once and shared by every re-run of the Callable, which is why it
    // is released in finalize rather than after each query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, new String[]{"EventUploadRequest"}, new Callable<List<EventUploadRequest>>() {
      @Override
      public List<EventUploadRequest> call() throws Exception {
        // Each run opens and closes its own cursor over the shared statement. An exception thrown
        // here reaches the Flowable's subscribers as an error.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfEventId = _cursor.getColumnIndexOrThrow("eventId");
          final int _cursorIndexOfAdminUserId = _cursor.getColumnIndexOrThrow("adminUserId");
          final int _cursorIndexOfRoadSectionCode = _cursor.getColumnIndexOrThrow("roadSectionCode");
          final int _cursorIndexOfEndPosition = _cursor.getColumnIndexOrThrow("endPosition");
          final int _cursorIndexOfStartPosition = _cursor.getColumnIndexOrThrow("startPosition");
          final int _cursorIndexOfFaultFile = _cursor.getColumnIndexOrThrow("faultFile");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfReason = _cursor.getColumnIndexOrThrow("reason");
          final int _cursorIndexOfPicture = _cursor.getColumnIndexOrThrow("picture");
          final int _cursorIndexOfVideo = _cursor.getColumnIndexOrThrow("video");
          final int _cursorIndexOfAudio = _cursor.getColumnIndexOrThrow("audio");
          final int _cursorIndexOfPerstion = _cursor.getColumnIndexOrThrow("perstion");
          final int _cursorIndexOfMapAxis = _cursor.getColumnIndexOrThrow("mapAxis");
          final int _cursorIndexOfEventCode = _cursor.getColumnIndexOrThrow("eventCode");
          final int _cursorIndexOfEventName = _cursor.getColumnIndexOrThrow("eventName");
          final int _cursorIndexOfEventMode = _cursor.getColumnIndexOrThrow("eventMode");
          final int _cursorIndexOfSaveTime = _cursor.getColumnIndexOrThrow("saveTime");
          final int _cursorIndexOfXiangZhen = _cursor.getColumnIndexOrThrow("XiangZhen");
          final int _cursorIndexOfCleanTime = _cursor.getColumnIndexOrThrow("cleanTime");
          final int _cursorIndexOfEventSign = _cursor.getColumnIndexOrThrow("eventSign");
          final int _cursorIndexOfEventLevel = _cursor.getColumnIndexOrThrow("eventLevel");
          final int _cursorIndexOfFlowKey = _cursor.getColumnIndexOrThrow("flowKey");
          final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("groupId");
          final int _cursorIndexOfUserList = _cursor.getColumnIndexOrThrow("userList");
          final int _cursorIndexOfObjectName = _cursor.getColumnIndexOrThrow("objectName");
          final int _cursorIndexOfRdMaintId = _cursor.getColumnIndexOrThrow("rdMaintId");
          final int _cursorIndexOfBridgeTunnel = _cursor.getColumnIndexOrThrow("bridgeTunnel");
          final int _cursorIndexOfEventObjectType = _cursor.getColumnIndexOrThrow("eventObjectType");
          final int _cursorIndexOfBridgeTunnelName = _cursor.getColumnIndexOrThrow("bridgeTunnelName");
          final int _cursorIndexOfBridgeInspectId = _cursor.getColumnIndexOrThrow("bridgeInspectId");
          final int _cursorIndexOfDamageLength = _cursor.getColumnIndexOrThrow("damageLength");
          final int _cursorIndexOfDamageWidth = _cursor.getColumnIndexOrThrow("damageWidth");
          final int _cursorIndexOfDamageHeight = _cursor.getColumnIndexOrThrow("damageHeight");
          final int _cursorIndexOfDamageLossCount = _cursor.getColumnIndexOrThrow("damageLossCount");
          final int _cursorIndexOfDamageLossFee = _cursor.getColumnIndexOrThrow("damageLossFee");
          // This is the same row-to-bean mapping as in getListToKeyList, and the two are kept in
          // step column by column; a change to the columns must be made in both.
          final List<EventUploadRequest> _result = new ArrayList<EventUploadRequest>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final EventUploadRequest _item;
            _item = new EventUploadRequest();
            final long _tmpEventId;
            _tmpEventId = _cursor.getLong(_cursorIndexOfEventId);
            _item.setEventId(_tmpEventId);
            final String _tmpAdminUserId;
            _tmpAdminUserId = _cursor.getString(_cursorIndexOfAdminUserId);
            _item.setAdminUserId(_tmpAdminUserId);
            final String _tmpRoadSectionCode;
            _tmpRoadSectionCode = _cursor.getString(_cursorIndexOfRoadSectionCode);
            _item.setRoadSectionCode(_tmpRoadSectionCode);
            final String _tmpEndPosition;
            _tmpEndPosition = _cursor.getString(_cursorIndexOfEndPosition);
            _item.setEndPosition(_tmpEndPosition);
            final String _tmpStartPosition;
            _tmpStartPosition = _cursor.getString(_cursorIndexOfStartPosition);
            _item.setStartPosition(_tmpStartPosition);
            final String _tmpFaultFile;
            _tmpFaultFile = _cursor.getString(_cursorIndexOfFaultFile);
            _item.setFaultFile(_tmpFaultFile);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final String _tmpReason;
            _tmpReason = _cursor.getString(_cursorIndexOfReason);
            _item.setReason(_tmpReason);
            final List<String> _tmpPicture;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfPicture);
            _tmpPicture = CommonConverter.stringToStrings(_tmp);
            _item.setPicture(_tmpPicture);
            final List<String> _tmpVideo;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfVideo);
            _tmpVideo = CommonConverter.stringToStrings(_tmp_1);
            _item.setVideo(_tmpVideo);
            final List<String> _tmpAudio;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfAudio);
            _tmpAudio = CommonConverter.stringToStrings(_tmp_2);
            _item.setAudio(_tmpAudio);
            final String _tmpPerstion;
            _tmpPerstion = _cursor.getString(_cursorIndexOfPerstion);
            _item.setPerstion(_tmpPerstion);
            final String _tmpMapAxis;
            _tmpMapAxis = _cursor.getString(_cursorIndexOfMapAxis);
            _item.setMapAxis(_tmpMapAxis);
            final String _tmpEventCode;
            _tmpEventCode = _cursor.getString(_cursorIndexOfEventCode);
            _item.setEventCode(_tmpEventCode);
            final String _tmpEventName;
            _tmpEventName = _cursor.getString(_cursorIndexOfEventName);
            _item.setEventName(_tmpEventName);
            final String _tmpEventMode;
            _tmpEventMode = _cursor.getString(_cursorIndexOfEventMode);
            _item.setEventMode(_tmpEventMode);
            final long _tmpSaveTime;
            _tmpSaveTime = _cursor.getLong(_cursorIndexOfSaveTime);
            _item.setSaveTime(_tmpSaveTime);
            final String _tmpXiangZhen;
            _tmpXiangZhen = _cursor.getString(_cursorIndexOfXiangZhen);
            _item.setXiangZhen(_tmpXiangZhen);
            final String _tmpCleanTime;
            _tmpCleanTime = _cursor.getString(_cursorIndexOfCleanTime);
            _item.setCleanTime(_tmpCleanTime);
            final int _tmpEventSign;
            _tmpEventSign = _cursor.getInt(_cursorIndexOfEventSign);
            _item.setEventSign(_tmpEventSign);
            final int _tmpEventLevel;
            _tmpEventLevel = _cursor.getInt(_cursorIndexOfEventLevel);
            _item.setEventLevel(_tmpEventLevel);
            final String _tmpFlowKey;
            _tmpFlowKey = _cursor.getString(_cursorIndexOfFlowKey);
            _item.setFlowKey(_tmpFlowKey);
            final int _tmpGroupId;
            _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
            _item.setGroupId(_tmpGroupId);
            final List<UserList> _tmpUserList;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfUserList);
            _tmpUserList = UserListConverter.fromString(_tmp_3);
            _item.setUserList(_tmpUserList);
            final String _tmpObjectName;
            _tmpObjectName = _cursor.getString(_cursorIndexOfObjectName);
            _item.setObjectName(_tmpObjectName);
            final int _tmpRdMaintId;
            _tmpRdMaintId = _cursor.getInt(_cursorIndexOfRdMaintId);
            _item.setRdMaintId(_tmpRdMaintId);
            final String _tmpBridgeTunnel;
            _tmpBridgeTunnel = _cursor.getString(_cursorIndexOfBridgeTunnel);
            _item.setBridgeTunnel(_tmpBridgeTunnel);
            final Integer _tmpEventObjectType;
            if (_cursor.isNull(_cursorIndexOfEventObjectType)) {
              _tmpEventObjectType = null;
            } else {
              _tmpEventObjectType = _cursor.getInt(_cursorIndexOfEventObjectType);
            }
            _item.setEventObjectType(_tmpEventObjectType);
            final String _tmpBridgeTunnelName;
            _tmpBridgeTunnelName = _cursor.getString(_cursorIndexOfBridgeTunnelName);
            _item.setBridgeTunnelName(_tmpBridgeTunnelName);
            final Integer _tmpBridgeInspectId;
            if (_cursor.isNull(_cursorIndexOfBridgeInspectId)) {
              _tmpBridgeInspectId = null;
            } else {
              _tmpBridgeInspectId = _cursor.getInt(_cursorIndexOfBridgeInspectId);
            }
            _item.setBridgeInspectId(_tmpBridgeInspectId);
            final Integer _tmpDamageLength;
            if (_cursor.isNull(_cursorIndexOfDamageLength)) {
              _tmpDamageLength = null;
            } else {
              _tmpDamageLength = _cursor.getInt(_cursorIndexOfDamageLength);
            }
            _item.setDamageLength(_tmpDamageLength);
            final Integer _tmpDamageWidth;
            if (_cursor.isNull(_cursorIndexOfDamageWidth)) {
              _tmpDamageWidth = null;
            } else {
              _tmpDamageWidth = _cursor.getInt(_cursorIndexOfDamageWidth);
            }
            _item.setDamageWidth(_tmpDamageWidth);
            final Integer _tmpDamageHeight;
            if (_cursor.isNull(_cursorIndexOfDamageHeight)) {
              _tmpDamageHeight = null;
            } else {
              _tmpDamageHeight = _cursor.getInt(_cursorIndexOfDamageHeight);
            }
            _item.setDamageHeight(_tmpDamageHeight);
            final Integer _tmpDamageLossCount;
            if (_cursor.isNull(_cursorIndexOfDamageLossCount)) {
              _tmpDamageLossCount = null;
            } else {
              _tmpDamageLossCount = _cursor.getInt(_cursorIndexOfDamageLossCount);
            }
            _item.setDamageLossCount(_tmpDamageLossCount);
            final Integer _tmpDamageLossFee;
            if (_cursor.isNull(_cursorIndexOfDamageLossFee)) {
              _tmpDamageLossFee = null;
            } else {
              _tmpDamageLossFee = _cursor.getInt(_cursorIndexOfDamageLossFee);
            }
            _item.setDamageLossFee(_tmpDamageLossFee);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here. The statement stays acquired so the next table change
          // can run the query again.
          _cursor.close();
        }
      }

      // Releases the shared statement only once the Callable is being garbage-collected, after
      // which no further re-query can use it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Counts the rows with a non-null eventId. The aggregate query returns one row, so an empty
   * table yields 0 from that row.
   */
  @Override
  public int queryCount() {
    final String _sql = "SELECT COUNT(eventId) FROM EventUploadRequest";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // If the cursor has no first row, the result falls back to 0.
      if(_cursor.moveToFirst()) {
        // Reads column 0 because the SELECT has exactly one result column.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // The cursor and the pooled statement are freed whether or not reading the count throws.
      _cursor.close();
      _statement.release();
    }
  }
}
