/*
 * Stores and loads InsuranceRequest rows in the InsuranceRequest table through a RoomDatabase,
 * implementing the InsuranceUploadDao interface. Writes go through reusable adapters built once in
 * the constructor: one inserts, one deletes by eventId, one updates by eventId, and one shared
 * statement clears the table. Each write runs inside its own transaction that is marked successful
 * only after the statement finishes, so a failure rolls it back. Reads bind their arguments, walk
 * a Cursor and rebuild each InsuranceRequest by passing part of the columns to its constructor and
 * setting the rest through setters. One query returns an RxJava Flowable that re-runs whenever the
 * InsuranceRequest table changes.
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
import com.pelvetec.lz.model.incident.UserList;
import com.pelvetec.lz.model.insurance.InsuranceRequest;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Holds no mutable state of its own beyond the database handle and the five prepared-statement
 * holders, all final and assigned in the constructor. Every read method opens its cursor directly
 * on __db, while every write wraps its statement in beginTransaction, setTransactionSuccessful and
 * endTransaction. Column names used in the SQL strings, the bind indexes and the
 * getColumnIndexOrThrow lookups must all agree; adding or renaming a column means changing each of
 * those places together.
 */
public final class InsuranceUploadDao_Impl implements InsuranceUploadDao {
  /**
   * The database every statement is compiled against and every query and transaction is run on;
   * passed in once and never replaced.
   */
  private final RoomDatabase __db;

  /**
   * Compiles the INSERT statement once per database and rebinds it for each insert call; bind
   * fills 43 parameters, one per column.
   */
  private final EntityInsertionAdapter __insertionAdapterOfInsuranceRequest;

  /**
   * Deletes a single row whose eventId matches the given object's eventId; only that key is read
   * from the object.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfInsuranceRequest;

  /**
   * Rewrites every column of the row whose eventId matches the object's eventId, binding 44
   * parameters in total.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfInsuranceRequest;

  /**
   * Holds the parameterless statement that removes every row; acquire hands out a compiled
   * statement and release must return it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Builds all four statement holders up front against the same database, so each write method
   * only binds values and executes. None of the holders compiles SQL here; createQuery is called
   * when a statement is first needed.
   */
  public InsuranceUploadDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The bind method below maps each InsuranceRequest getter to the matching 1-based placeholder
    // in the column list of createQuery, in the exact order the columns are written there.
    this.__insertionAdapterOfInsuranceRequest = new EntityInsertionAdapter<InsuranceRequest>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation fail the statement and undo only this insert,
        // surfacing an exception to insert. The first placeholder is wrapped in nullif(?, 0), so
        // an eventId of 0 is stored as NULL instead of 0; for example eventId 0 becomes NULL while
        // eventId 7 stays 7.
        return "INSERT OR ABORT INTO `InsuranceRequest`(`eventId`,`reason`,`eventCode`,`eventName`,`roadSectionCode`,`roadSectionName`,`faultFile`,`perstion`,`mapAxis`,`faultHigh`,`faultLong`,`faultWide`,`faultUseUp`,`buttPerson`,`buttTel`,`payee`,`payeeTel`,`idNumber`,`bankNumber`,`bankOfDeposit`,`organizationCode`,`companyOrPersonal`,`fromGuaranteeLocation`,`fromGuaranteeName`,`fromVillage`,`fromNc`,`villageInfoId`,`payeeInfoId`,`picture`,`video`,`audio`,`provePicture`,`termTime`,`eventSign`,`appStart`,`eventLevel`,`saveTime`,`townName`,`flowKey`,`groupId`,`userList`,`objectName`,`rdMaintId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InsuranceRequest value) {
        // eventId is bound as a plain long; with the nullif wrapper in the SQL above, the value 0
        // becomes NULL in the stored row.
        stmt.bindLong(1, value.getEventId());
        // Each String column follows the same pattern: a null getter result binds SQL NULL,
        // anything else binds the text, because bindString is not given a null value here.
        if (value.getReason() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getReason());
        }
        if (value.getEventCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEventCode());
        }
        if (value.getEventName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEventName());
        }
        if (value.getRoadSectionCode() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getRoadSectionCode());
        }
        if (value.getRoadSectionName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getRoadSectionName());
        }
        if (value.getFaultFile() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFaultFile());
        }
        if (value.getPerstion() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPerstion());
        }
        if (value.getMapAxis() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getMapAxis());
        }
        if (value.getFaultHigh() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getFaultHigh());
        }
        if (value.getFaultLong() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getFaultLong());
        }
        if (value.getFaultWide() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getFaultWide());
        }
        if (value.getFaultUseUp() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getFaultUseUp());
        }
        if (value.getButtPerson() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getButtPerson());
        }
        if (value.getButtTel() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getButtTel());
        }
        if (value.getPayee() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getPayee());
        }
        if (value.getPayeeTel() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getPayeeTel());
        }
        if (value.getIdNumber() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getIdNumber());
        }
        if (value.getBankNumber() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getBankNumber());
        }
        if (value.getBankOfDeposit() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getBankOfDeposit());
        }
        if (value.getOrganizationCode() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getOrganizationCode());
        }
        if (value.getCompanyOrPersonal() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getCompanyOrPersonal());
        }
        if (value.getFromGuaranteeLocation() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getFromGuaranteeLocation());
        }
        if (value.getFromGuaranteeName() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getFromGuaranteeName());
        }
        if (value.getFromVillage() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getFromVillage());
        }
        if (value.getFromNc() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getFromNc());
        }
        if (value.getVillageInfoId() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getVillageInfoId());
        }
        if (value.getPayeeInfoId() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getPayeeInfoId());
        }
        // The four list columns picture, video, audio and provePicture are each turned into one
        // String by CommonConverter.stringsToString before binding; a null converter result is
        // stored as NULL.
        final String _tmp = CommonConverter.stringsToString(value.getPicture());
        if (_tmp == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, _tmp);
        }
        final String _tmp_1 = CommonConverter.stringsToString(value.getVideo());
        if (_tmp_1 == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, _tmp_1);
        }
        final String _tmp_2 = CommonConverter.stringsToString(value.getAudio());
        if (_tmp_2 == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, _tmp_2);
        }
        final String _tmp_3 = CommonConverter.stringsToString(value.getProvePicture());
        if (_tmp_3 == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, _tmp_3);
        }
        // termTime is stored as text, with null kept as NULL, unlike the numeric columns that
        // follow.
        if (value.getTermTime() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getTermTime());
        }
        // eventSign, appStart, eventLevel and saveTime are bound straight through bindLong with no
        // null branch, so each always gets a numeric value.
        stmt.bindLong(34, value.getEventSign());
        stmt.bindLong(35, value.getAppStart());
        stmt.bindLong(36, value.getEventLevel());
        stmt.bindLong(37, value.getSaveTime());
        if (value.getTownName() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getTownName());
        }
        if (value.getFlowKey() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getFlowKey());
        }
        // groupId is bound as a number in the same way, with no null check.
        stmt.bindLong(40, value.getGroupId());
        // The userList value goes through UserListConverter.stringToList, whose result is used
        // here as the String stored in the userList column; a null result binds NULL.
        final String _tmp_4 = UserListConverter.stringToList(value.getUserList());
        if (_tmp_4 == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, _tmp_4);
        }
        if (value.getObjectName() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, value.getObjectName());
        }
        // rdMaintId fills the 43rd and last placeholder, matching the last column named in the
        // INSERT list.
        stmt.bindLong(43, value.getRdMaintId());
      }
    };
    // Used by delete; the statement matches on eventId alone, so other fields of the passed object
    // have no effect on which row goes.
    this.__deletionAdapterOfInsuranceRequest = new EntityDeletionOrUpdateAdapter<InsuranceRequest>(__db) {
      @Override
      public String createQuery() {
        // A row is removed only when its eventId equals the bound value; when none matches, the
        // statement changes nothing and no error is raised.
        return "DELETE FROM `InsuranceRequest` WHERE `eventId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InsuranceRequest value) {
        // Only the key is bound, at index 1, the single placeholder in the WHERE clause.
        stmt.bindLong(1, value.getEventId());
      }
    };
    // Used by updateBean; binds the same 43 values as the insert adapter, then the key again for
    // the WHERE clause.
    this.__updateAdapterOfInsuranceRequest = new EntityDeletionOrUpdateAdapter<InsuranceRequest>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT undoes this update on a constraint violation. The SET list writes eventId back
        // to itself, because placeholder 1 and the WHERE placeholder 44 are both bound from
        // getEventId, so a row is found and rewritten by its own key.
        return "UPDATE OR ABORT `InsuranceRequest` SET `eventId` = ?,`reason` = ?,`eventCode` = ?,`eventName` = ?,`roadSectionCode` = ?,`roadSectionName` = ?,`faultFile` = ?,`perstion` = ?,`mapAxis` = ?,`faultHigh` = ?,`faultLong` = ?,`faultWide` = ?,`faultUseUp` = ?,`buttPerson` = ?,`buttTel` = ?,`payee` = ?,`payeeTel` = ?,`idNumber` = ?,`bankNumber` = ?,`bankOfDeposit` = ?,`organizationCode` = ?,`companyOrPersonal` = ?,`fromGuaranteeLocation` = ?,`fromGuaranteeName` = ?,`fromVillage` = ?,`fromNc` = ?,`villageInfoId` = ?,`payeeInfoId` = ?,`picture` = ?,`video` = ?,`audio` = ?,`provePicture` = ?,`termTime` = ?,`eventSign` = ?,`appStart` = ?,`eventLevel` = ?,`saveTime` = ?,`townName` = ?,`flowKey` = ?,`groupId` = ?,`userList` = ?,`objectName` = ?,`rdMaintId` = ? WHERE `eventId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InsuranceRequest value) {
        // Placeholders 1 through 43 follow the same order and null handling as the insert
        // adapter's bind; the two bind methods must stay in step with their SQL strings.
        stmt.bindLong(1, value.getEventId());
        if (value.getReason() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getReason());
        }
        if (value.getEventCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEventCode());
        }
        if (value.getEventName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEventName());
        }
        if (value.getRoadSectionCode() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getRoadSectionCode());
        }
        if (value.getRoadSectionName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getRoadSectionName());
        }
        if (value.getFaultFile() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFaultFile());
        }
        if (value.getPerstion() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPerstion());
        }
        if (value.getMapAxis() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getMapAxis());
        }
        if (value.getFaultHigh() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getFaultHigh());
        }
        if (value.getFaultLong() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getFaultLong());
        }
        if (value.getFaultWide() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getFaultWide());
        }
        if (value.getFaultUseUp() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getFaultUseUp());
        }
        if (value.getButtPerson() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getButtPerson());
        }
        if (value.getButtTel() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getButtTel());
        }
        if (value.getPayee() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getPayee());
        }
        if (value.getPayeeTel() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getPayeeTel());
        }
        if (value.getIdNumber() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getIdNumber());
        }
        if (value.getBankNumber() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getBankNumber());
        }
        if (value.getBankOfDeposit() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getBankOfDeposit());
        }
        if (value.getOrganizationCode() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getOrganizationCode());
        }
        if (value.getCompanyOrPersonal() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getCompanyOrPersonal());
        }
        if (value.getFromGuaranteeLocation() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getFromGuaranteeLocation());
        }
        if (value.getFromGuaranteeName() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getFromGuaranteeName());
        }
        if (value.getFromVillage() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getFromVillage());
        }
        if (value.getFromNc() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getFromNc());
        }
        if (value.getVillageInfoId() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getVillageInfoId());
        }
        if (value.getPayeeInfoId() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getPayeeInfoId());
        }
        // The list columns are converted to text the same way as on insert, so a later read
        // through CommonConverter.stringToStrings sees the same format.
        final String _tmp = CommonConverter.stringsToString(value.getPicture());
        if (_tmp == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, _tmp);
        }
        final String _tmp_1 = CommonConverter.stringsToString(value.getVideo());
        if (_tmp_1 == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, _tmp_1);
        }
        final String _tmp_2 = CommonConverter.stringsToString(value.getAudio());
        if (_tmp_2 == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, _tmp_2);
        }
        final String _tmp_3 = CommonConverter.stringsToString(value.getProvePicture());
        if (_tmp_3 == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, _tmp_3);
        }
        if (value.getTermTime() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getTermTime());
        }
        stmt.bindLong(34, value.getEventSign());
        stmt.bindLong(35, value.getAppStart());
        stmt.bindLong(36, value.getEventLevel());
        stmt.bindLong(37, value.getSaveTime());
        if (value.getTownName() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getTownName());
        }
        if (value.getFlowKey() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getFlowKey());
        }
        stmt.bindLong(40, value.getGroupId());
        // userList is converted with the same UserListConverter call as on insert so both writes
        // store the same text form.
        final String _tmp_4 = UserListConverter.stringToList(value.getUserList());
        if (_tmp_4 == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, _tmp_4);
        }
        if (value.getObjectName() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, value.getObjectName());
        }
        // rdMaintId is the 43rd placeholder, the last value of the SET list.
        stmt.bindLong(43, value.getRdMaintId());
        // Placeholder 44 is the WHERE eventId; binding the object's own eventId here means the
        // update targets the row with that key, and a key with no matching row updates nothing.
        stmt.bindLong(44, value.getEventId());
      }
    };
    // The statement has no parameters, so one compiled copy can be reused by every deleteAll call
    // through acquire and release.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row of InsuranceRequest is removed.
        final String _query = "DELETE  FROM InsuranceRequest";
        return _query;
      }
    };
  }

  /**
   * Inserts one row in its own transaction and returns the row id reported for the insert by
   * insertAndReturnId. If the insert throws, setTransactionSuccessful is skipped and
   * endTransaction in the finally block rolls the transaction back.
   */
  @Override
  public long insert(final InsuranceRequest insuranceRequest) {
    // The transaction must begin before the adapter runs so the insert and its commit happen as
    // one unit.
    __db.beginTransaction();
    try {
      // Binds the object through the insertion adapter's bind method and executes the INSERT,
      // yielding the id of the new row.
      long _result = __insertionAdapterOfInsuranceRequest.insertAndReturnId(insuranceRequest);
      // Marks the work to be committed; it is reached only if the insert did not throw.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Always ends the transaction, committing when it was marked successful and rolling back
      // otherwise.
      __db.endTransaction();
    }
  }

  /**
   * Removes the row whose eventId matches the argument, inside its own transaction; if no such row
   * exists nothing changes.
   */
  @Override
  public void delete(final InsuranceRequest insuranceRequest) {
    __db.beginTransaction();
    try {
      // handle binds the eventId and runs the DELETE; its count of affected rows is not used.
      __deletionAdapterOfInsuranceRequest.handle(insuranceRequest);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Overwrites every column of the row sharing the argument's eventId, inside its own transaction;
   * an argument whose eventId matches no row leaves the table unchanged.
   */
  @Override
  public void updateBean(final InsuranceRequest insuranceRequest) {
    __db.beginTransaction();
    try {
      // Binds all 44 values through the update adapter and runs the UPDATE; the number of rows
      // changed is ignored.
      __updateAdapterOfInsuranceRequest.handle(insuranceRequest);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Empties the InsuranceRequest table in one transaction using the shared parameterless
   * statement.
   */
  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction starts and must be given back with release,
    // which the finally block does even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Runs the DELETE; the returned count of removed rows is not used.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Returning the statement after endTransaction lets the next deleteAll call reuse the same
      // compiled statement.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Returns every row whose eventId is in keyList, as InsuranceRequest objects. The SQL is built
   * at call time because the number of placeholders depends on the list size; keyList must not be
   * null since its size is read directly. The query has no ORDER BY, so the row order is not tied
   * to the order of keyList, and a key repeated in the list still yields its row once.
   */
  @Override
  public List<InsuranceRequest> getListToKeyList(final List<Long> keyList) {
    // The SQL has to be assembled here instead of held as a constant, since the IN list grows with
    // keyList.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM InsuranceRequest WHERE eventId IN (");
    final int _inputSize = keyList.size();
    // Appends one placeholder per key, comma separated; for keyList [3, null, 9] the finished SQL
    // ends with IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One bind argument per key and no others, so _argCount equals keyList.size().
    final int _argCount = 0 + _inputSize;
    // acquire hands out a query object sized for _argCount arguments; it is given back by release
    // in the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds keys to placeholders 1, 2, 3 and so on in list order. For [3, null, 9], index 1 gets
    // 3, index 2 gets NULL and index 3 gets 9; a NULL in an IN list never equals a stored eventId,
    // so only rows 3 and 9 can be returned.
    for (Long _item : keyList) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The query runs directly on the database without an explicit transaction; the cursor must be
    // closed, which the finally block does.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Each column index is looked up once before the loop so the loop reads by position;
      // getColumnIndexOrThrow throws if a named column is absent from the result.
      final int _cursorIndexOfEventId = _cursor.getColumnIndexOrThrow("eventId");
      final int _cursorIndexOfReason = _cursor.getColumnIndexOrThrow("reason");
      final int _cursorIndexOfEventCode = _cursor.getColumnIndexOrThrow("eventCode");
      final int _cursorIndexOfEventName = _cursor.getColumnIndexOrThrow("eventName");
      final int _cursorIndexOfRoadSectionCode = _cursor.getColumnIndexOrThrow("roadSectionCode");
      final int _cursorIndexOfRoadSectionName = _cursor.getColumnIndexOrThrow("roadSectionName");
      final int _cursorIndexOfFaultFile = _cursor.getColumnIndexOrThrow("faultFile");
      final int _cursorIndexOfPerstion = _cursor.getColumnIndexOrThrow("perstion");
      final int _cursorIndexOfMapAxis = _cursor.getColumnIndexOrThrow("mapAxis");
      final int _cursorIndexOfFaultHigh = _cursor.getColumnIndexOrThrow("faultHigh");
      final int _cursorIndexOfFaultLong = _cursor.getColumnIndexOrThrow("faultLong");
      final int _cursorIndexOfFaultWide = _cursor.getColumnIndexOrThrow("faultWide");
      final int _cursorIndexOfFaultUseUp = _cursor.getColumnIndexOrThrow("faultUseUp");
      final int _cursorIndexOfButtPerson = _cursor.getColumnIndexOrThrow("buttPerson");
      final int _cursorIndexOfButtTel = _cursor.getColumnIndexOrThrow("buttTel");
      final int _cursorIndexOfPayee = _cursor.getColumnIndexOrThrow("payee");
      final int _cursorIndexOfPayeeTel = _cursor.getColumnIndexOrThrow("payeeTel");
      final int _cursorIndexOfIdNumber = _cursor.getColumnIndexOrThrow("idNumber");
      final int _cursorIndexOfBankNumber = _cursor.getColumnIndexOrThrow("bankNumber");
      final int _cursorIndexOfBankOfDeposit = _cursor.getColumnIndexOrThrow("bankOfDeposit");
      final int _cursorIndexOfOrganizationCode = _cursor.getColumnIndexOrThrow("organizationCode");
      final int _cursorIndexOfCompanyOrPersonal = _cursor.getColumnIndexOrThrow("companyOrPersonal");
      final int _cursorIndexOfFromGuaranteeLocation = _cursor.getColumnIndexOrThrow("fromGuaranteeLocation");
      final int _cursorIndexOfFromGuaranteeName = _cursor.getColumnIndexOrThrow("fromGuaranteeName");
      final int _cursorIndexOfFromVillage = _cursor.getColumnIndexOrThrow("fromVillage");
      final int _cursorIndexOfFromNc = _cursor.getColumnIndexOrThrow("fromNc");
      final int _cursorIndexOfVillageInfoId = _cursor.getColumnIndexOrThrow("villageInfoId");
      final int _cursorIndexOfPayeeInfoId = _cursor.getColumnIndexOrThrow("payeeInfoId");
      final int _cursorIndexOfPicture = _cursor.getColumnIndexOrThrow("picture");
      final int _cursorIndexOfVideo = _cursor.getColumnIndexOrThrow("video");
      final int _cursorIndexOfAudio = _cursor.getColumnIndexOrThrow("audio");
      final int _cursorIndexOfProvePicture = _cursor.getColumnIndexOrThrow("provePicture");
      final int _cursorIndexOfTermTime = _cursor.getColumnIndexOrThrow("termTime");
      final int _cursorIndexOfEventSign = _cursor.getColumnIndexOrThrow("eventSign");
      final int _cursorIndexOfAppStart = _cursor.getColumnIndexOrThrow("appStart");
      final int _cursorIndexOfEventLevel = _cursor.getColumnIndexOrThrow("eventLevel");
      final int _cursorIndexOfSaveTime = _cursor.getColumnIndexOrThrow("saveTime");
      final int _cursorIndexOfTownName = _cursor.getColumnIndexOrThrow("townName");
      final int _cursorIndexOfFlowKey = _cursor.getColumnIndexOrThrow("flowKey");
      final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("groupId");
      final int _cursorIndexOfUserList = _cursor.getColumnIndexOrThrow("userList");
      final int _cursorIndexOfObjectName = _cursor.getColumnIndexOrThrow("objectName");
      final int _cursorIndexOfRdMaintId = _cursor.getColumnIndexOrThrow("rdMaintId");
      // The list is sized to the cursor's row count, so it holds exactly one object per returned
      // row.
      final List<InsuranceRequest> _result = new ArrayList<InsuranceRequest>(_cursor.getCount());
      // moveToNext starts before the first row, so an empty result skips the loop and returns an
      // empty list, never null.
      while(_cursor.moveToNext()) {
        final String _tmpReason;
        _tmpReason = _cursor.getString(_cursorIndexOfReason);
        final String _tmpEventCode;
        _tmpEventCode = _cursor.getString(_cursorIndexOfEventCode);
        final String _tmpRoadSectionCode;
        _tmpRoadSectionCode = _cursor.getString(_cursorIndexOfRoadSectionCode);
        final String _tmpFaultFile;
        _tmpFaultFile = _cursor.getString(_cursorIndexOfFaultFile);
        final String _tmpPerstion;
        _tmpPerstion = _cursor.getString(_cursorIndexOfPerstion);
        final String _tmpMapAxis;
        _tmpMapAxis = _cursor.getString(_cursorIndexOfMapAxis);
        final String _tmpFaultHigh;
        _tmpFaultHigh = _cursor.getString(_cursorIndexOfFaultHigh);
        final String _tmpFaultLong;
        _tmpFaultLong = _cursor.getString(_cursorIndexOfFaultLong);
        final String _tmpFaultWide;
        _tmpFaultWide = _cursor.getString(_cursorIndexOfFaultWide);
        final String _tmpFaultUseUp;
        _tmpFaultUseUp = _cursor.getString(_cursorIndexOfFaultUseUp);
        final String _tmpButtPerson;
        _tmpButtPerson = _cursor.getString(_cursorIndexOfButtPerson);
        final String _tmpButtTel;
        _tmpButtTel = _cursor.getString(_cursorIndexOfButtTel);
        final String _tmpPayee;
        _tmpPayee = _cursor.getString(_cursorIndexOfPayee);
        final String _tmpPayeeTel;
        _tmpPayeeTel = _cursor.getString(_cursorIndexOfPayeeTel);
        final String _tmpIdNumber;
        _tmpIdNumber = _cursor.getString(_cursorIndexOfIdNumber);
        final String _tmpBankNumber;
        _tmpBankNumber = _cursor.getString(_cursorIndexOfBankNumber);
        final String _tmpBankOfDeposit;
        _tmpBankOfDeposit = _cursor.getString(_cursorIndexOfBankOfDeposit);
        final String _tmpOrganizationCode;
        _tmpOrganizationCode = _cursor.getString(_cursorIndexOfOrganizationCode);
        final String _tmpCompanyOrPersonal;
        _tmpCompanyOrPersonal = _cursor.getString(_cursorIndexOfCompanyOrPersonal);
        final String _tmpFromGuaranteeLocation;
        _tmpFromGuaranteeLocation = _cursor.getString(_cursorIndexOfFromGuaranteeLocation);
        final String _tmpFromGuaranteeName;
        _tmpFromGuaranteeName = _cursor.getString(_cursorIndexOfFromGuaranteeName);
        final String _tmpFromVillage;
        _tmpFromVillage = _cursor.getString(_cursorIndexOfFromVillage);
        final String _tmpFromNc;
        _tmpFromNc = _cursor.getString(_cursorIndexOfFromNc);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfPicture);
        final List<String> _tmpPicture;
        // The stored picture text is turned back into a List by CommonConverter.stringToStrings;
        // the same is done below for video, audio and provePicture.
        _tmpPicture = CommonConverter.stringToStrings(_tmp);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfVideo);
        final List<String> _tmpVideo;
        _tmpVideo = CommonConverter.stringToStrings(_tmp_1);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfAudio);
        final List<String> _tmpAudio;
        _tmpAudio = CommonConverter.stringToStrings(_tmp_2);
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfProvePicture);
        final List<String> _tmpProvePicture;
        _tmpProvePicture = CommonConverter.stringToStrings(_tmp_3);
        final String _tmpTermTime;
        _tmpTermTime = _cursor.getString(_cursorIndexOfTermTime);
        final int _tmpEventSign;
        _tmpEventSign = _cursor.getInt(_cursorIndexOfEventSign);
        final InsuranceRequest _item_1;
        // The constructor receives only 29 of the 43 columns, passed in its own parameter order;
        // every remaining column is applied through a setter right after.
        _item_1 = new InsuranceRequest(_tmpReason,_tmpEventCode,_tmpRoadSectionCode,_tmpFaultFile,_tmpPerstion,_tmpMapAxis,_tmpFaultHigh,_tmpFaultLong,_tmpFaultWide,_tmpFaultUseUp,_tmpButtPerson,_tmpButtTel,_tmpPayee,_tmpPayeeTel,_tmpIdNumber,_tmpBankNumber,_tmpBankOfDeposit,_tmpOrganizationCode,_tmpCompanyOrPersonal,_tmpFromGuaranteeLocation,_tmpFromGuaranteeName,_tmpFromVillage,_tmpFromNc,_tmpPicture,_tmpAudio,_tmpVideo,_tmpProvePicture,_tmpTermTime,_tmpEventSign);
        // eventId is not a constructor argument, so it is read and set separately; without this
        // step the returned object would not carry the row's key that delete and updateBean rely
        // on.
        final long _tmpEventId;
        _tmpEventId = _cursor.getLong(_cursorIndexOfEventId);
        _item_1.setEventId(_tmpEventId);
        final String _tmpEventName;
        _tmpEventName = _cursor.getString(_cursorIndexOfEventName);
        _item_1.setEventName(_tmpEventName);
        final String _tmpRoadSectionName;
        _tmpRoadSectionName = _cursor.getString(_cursorIndexOfRoadSectionName);
        _item_1.setRoadSectionName(_tmpRoadSectionName);
        final String _tmpVillageInfoId;
        _tmpVillageInfoId = _cursor.getString(_cursorIndexOfVillageInfoId);
        _item_1.setVillageInfoId(_tmpVillageInfoId);
        final String _tmpPayeeInfoId;
        _tmpPayeeInfoId = _cursor.getString(_cursorIndexOfPayeeInfoId);
        _item_1.setPayeeInfoId(_tmpPayeeInfoId);
        final int _tmpAppStart;
        _tmpAppStart = _cursor.getInt(_cursorIndexOfAppStart);
        _item_1.setAppStart(_tmpAppStart);
        final int _tmpEventLevel;
        _tmpEventLevel = _cursor.getInt(_cursorIndexOfEventLevel);
        _item_1.setEventLevel(_tmpEventLevel);
        final long _tmpSaveTime;
        _tmpSaveTime = _cursor.getLong(_cursorIndexOfSaveTime);
        _item_1.setSaveTime(_tmpSaveTime);
        final String _tmpTownName;
        _tmpTownName = _cursor.getString(_cursorIndexOfTownName);
        _item_1.setTownName(_tmpTownName);
        final String _tmpFlowKey;
        _tmpFlowKey = _cursor.getString(_cursorIndexOfFlowKey);
        _item_1.setFlowKey(_tmpFlowKey);
        final int _tmpGroupId;
        _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
        _item_1.setGroupId(_tmpGroupId);
        final List<UserList> _tmpUserList;
        // The stored userList text is turned back into a List of UserList by
        // UserListConverter.fromString.
        _tmpUserList = UserListConverter.fromString(_cursor.getString(_cursorIndexOfUserList));
        _item_1.setUserList(_tmpUserList);
        final String _tmpObjectName;
        _tmpObjectName = _cursor.getString(_cursorIndexOfObjectName);
        _item_1.setObjectName(_tmpObjectName);
        final int _tmpRdMaintId;
        _tmpRdMaintId = _cursor.getInt(_cursorIndexOfRdMaintId);
        _item_1.setRdMaintId(_tmpRdMaintId);
        // The object is added only after every setter has run, so each list entry holds all 43
        // columns.
        _result.add(_item_1);
      }
      return _result;
    } finally {
      // The cursor is closed and the query object released whether the mapping finished or threw.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the one row whose eventId equals key, or null when no row matches. A null key binds
   * NULL, which never equals a stored eventId, so it always leads to a null result.
   */
  @Override
  public InsuranceRequest getToKey(final Long key) {
    // IN with a single placeholder matches exactly like eventId = ?.
    final String _sql = "SELECT * FROM InsuranceRequest WHERE eventId IN (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A boxed key may be null, so it is bound as NULL instead of being unboxed, which would throw.
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, key);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfEventId = _cursor.getColumnIndexOrThrow("eventId");
      final int _cursorIndexOfReason = _cursor.getColumnIndexOrThrow("reason");
      final int _cursorIndexOfEventCode = _cursor.getColumnIndexOrThrow("eventCode");
      final int _cursorIndexOfEventName = _cursor.getColumnIndexOrThrow("eventName");
      final int _cursorIndexOfRoadSectionCode = _cursor.getColumnIndexOrThrow("roadSectionCode");
      final int _cursorIndexOfRoadSectionName = _cursor.getColumnIndexOrThrow("roadSectionName");
      final int _cursorIndexOfFaultFile = _cursor.getColumnIndexOrThrow("faultFile");
      final int _cursorIndexOfPerstion = _cursor.getColumnIndexOrThrow("perstion");
      final int _cursorIndexOfMapAxis = _cursor.getColumnIndexOrThrow("mapAxis");
      final int _cursorIndexOfFaultHigh = _cursor.getColumnIndexOrThrow("faultHigh");
      final int _cursorIndexOfFaultLong = _cursor.getColumnIndexOrThrow("faultLong");
      final int _cursorIndexOfFaultWide = _cursor.getColumnIndexOrThrow("faultWide");
      final int _cursorIndexOfFaultUseUp = _cursor.getColumnIndexOrThrow("faultUseUp");
      final int _cursorIndexOfButtPerson = _cursor.getColumnIndexOrThrow("buttPerson");
      final int _cursorIndexOfButtTel = _cursor.getColumnIndexOrThrow("buttTel");
      final int _cursorIndexOfPayee = _cursor.getColumnIndexOrThrow("payee");
      final int _cursorIndexOfPayeeTel = _cursor.getColumnIndexOrThrow("payeeTel");
      final int _cursorIndexOfIdNumber = _cursor.getColumnIndexOrThrow("idNumber");
      final int _cursorIndexOfBankNumber = _cursor.getColumnIndexOrThrow("bankNumber");
      final int _cursorIndexOfBankOfDeposit = _cursor.getColumnIndexOrThrow("bankOfDeposit");
      final int _cursorIndexOfOrganizationCode = _cursor.getColumnIndexOrThrow("organizationCode");
      final int _cursorIndexOfCompanyOrPersonal = _cursor.getColumnIndexOrThrow("companyOrPersonal");
      final int _cursorIndexOfFromGuaranteeLocation = _cursor.getColumnIndexOrThrow("fromGuaranteeLocation");
      final int _cursorIndexOfFromGuaranteeName = _cursor.getColumnIndexOrThrow("fromGuaranteeName");
      final int _cursorIndexOfFromVillage = _cursor.getColumnIndexOrThrow("fromVillage");
      final int _cursorIndexOfFromNc = _cursor.getColumnIndexOrThrow("fromNc");
      final int _cursorIndexOfVillageInfoId = _cursor.getColumnIndexOrThrow("villageInfoId");
      final int _cursorIndexOfPayeeInfoId = _cursor.getColumnIndexOrThrow("payeeInfoId");
      final int _cursorIndexOfPicture = _cursor.getColumnIndexOrThrow("picture");
      final int _cursorIndexOfVideo = _cursor.getColumnIndexOrThrow("video");
      final int _cursorIndexOfAudio = _cursor.getColumnIndexOrThrow("audio");
      final int _cursorIndexOfProvePicture = _cursor.getColumnIndexOrThrow("provePicture");
      final int _cursorIndexOfTermTime = _cursor.getColumnIndexOrThrow("termTime");
      final int _cursorIndexOfEventSign = _cursor.getColumnIndexOrThrow("eventSign");
      final int _cursorIndexOfAppStart = _cursor.getColumnIndexOrThrow("appStart");
      final int _cursorIndexOfEventLevel = _cursor.getColumnIndexOrThrow("eventLevel");
      final int _cursorIndexOfSaveTime = _cursor.getColumnIndexOrThrow("saveTime");
      final int _cursorIndexOfTownName = _cursor.getColumnIndexOrThrow("townName");
      final int _cursorIndexOfFlowKey = _cursor.getColumnIndexOrThrow("flowKey");
      final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("groupId");
      final int _cursorIndexOfUserList = _cursor.getColumnIndexOrThrow("userList");
      final int _cursorIndexOfObjectName = _cursor.getColumnIndexOrThrow("objectName");
      final int _cursorIndexOfRdMaintId = _cursor.getColumnIndexOrThrow("rdMaintId");
      final InsuranceRequest _result;
      // Only the first row is used; moveToFirst is false for an empty result, which sends control
      // to the null branch.
      if(_cursor.moveToFirst()) {
        final String _tmpReason;
        _tmpReason = _cursor.getString(_cursorIndexOfReason);
        final String _tmpEventCode;
        _tmpEventCode = _cursor.getString(_cursorIndexOfEventCode);
        final String _tmpRoadSectionCode;
        _tmpRoadSectionCode = _cursor.getString(_cursorIndexOfRoadSectionCode);
        final String _tmpFaultFile;
        _tmpFaultFile = _cursor.getString(_cursorIndexOfFaultFile);
        final String _tmpPerstion;
        _tmpPerstion = _cursor.getString(_cursorIndexOfPerstion);
        final String _tmpMapAxis;
        _tmpMapAxis = _cursor.getString(_cursorIndexOfMapAxis);
        final String _tmpFaultHigh;
        _tmpFaultHigh = _cursor.getString(_cursorIndexOfFaultHigh);
        final String _tmpFaultLong;
        _tmpFaultLong = _cursor.getString(_cursorIndexOfFaultLong);
        final String _tmpFaultWide;
        _tmpFaultWide = _cursor.getString(_cursorIndexOfFaultWide);
        final String _tmpFaultUseUp;
        _tmpFaultUseUp = _cursor.getString(_cursorIndexOfFaultUseUp);
        final String _tmpButtPerson;
        _tmpButtPerson = _cursor.getString(_cursorIndexOfButtPerson);
        final String _tmpButtTel;
        _tmpButtTel = _cursor.getString(_cursorIndexOfButtTel);
        final String _tmpPayee;
        _tmpPayee = _cursor.getString(_cursorIndexOfPayee);
        final String _tmpPayeeTel;
        _tmpPayeeTel = _cursor.getString(_cursorIndexOfPayeeTel);
        final String _tmpIdNumber;
        _tmpIdNumber = _cursor.getString(_cursorIndexOfIdNumber);
        final String _tmpBankNumber;
        _tmpBankNumber = _cursor.getString(_cursorIndexOfBankNumber);
        final String _tmpBankOfDeposit;
        _tmpBankOfDeposit = _cursor.getString(_cursorIndexOfBankOfDeposit);
        final String _tmpOrganizationCode;
        _tmpOrganizationCode = _cursor.getString(_cursorIndexOfOrganizationCode);
        final String _tmpCompanyOrPersonal;
        _tmpCompanyOrPersonal = _cursor.getString(_cursorIndexOfCompanyOrPersonal);
        final String _tmpFromGuaranteeLocation;
        _tmpFromGuaranteeLocation = _cursor.getString(_cursorIndexOfFromGuaranteeLocation);
        final String _tmpFromGuaranteeName;
        _tmpFromGuaranteeName = _cursor.getString(_cursorIndexOfFromGuaranteeName);
        final String _tmpFromVillage;
        _tmpFromVillage = _cursor.getString(_cursorIndexOfFromVillage);
        final String _tmpFromNc;
        _tmpFromNc = _cursor.getString(_cursorIndexOfFromNc);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfPicture);
        final List<String> _tmpPicture;
        _tmpPicture = CommonConverter.stringToStrings(_tmp);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfVideo);
        final List<String> _tmpVideo;
        _tmpVideo = CommonConverter.stringToStrings(_tmp_1);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfAudio);
        final List<String> _tmpAudio;
        _tmpAudio = CommonConverter.stringToStrings(_tmp_2);
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfProvePicture);
        final List<String> _tmpProvePicture;
        _tmpProvePicture = CommonConverter.stringToStrings(_tmp_3);
        final String _tmpTermTime;
        _tmpTermTime = _cursor.getString(_cursorIndexOfTermTime);
        final int _tmpEventSign;
        _tmpEventSign = _cursor.getInt(_cursorIndexOfEventSign);
        // The same two-stage build as the list queries: 29 columns through the constructor, then
        // the rest through setters below.
        _result = new InsuranceRequest(_tmpReason,_tmpEventCode,_tmpRoadSectionCode,_tmpFaultFile,_tmpPerstion,_tmpMapAxis,_tmpFaultHigh,_tmpFaultLong,_tmpFaultWide,_tmpFaultUseUp,_tmpButtPerson,_tmpButtTel,_tmpPayee,_tmpPayeeTel,_tmpIdNumber,_tmpBankNumber,_tmpBankOfDeposit,_tmpOrganizationCode,_tmpCompanyOrPersonal,_tmpFromGuaranteeLocation,_tmpFromGuaranteeName,_tmpFromVillage,_tmpFromNc,_tmpPicture,_tmpAudio,_tmpVideo,_tmpProvePicture,_tmpTermTime,_tmpEventSign);
        final long _tmpEventId;
        _tmpEventId = _cursor.getLong(_cursorIndexOfEventId);
        _result.setEventId(_tmpEventId);
        final String _tmpEventName;
        _tmpEventName = _cursor.getString(_cursorIndexOfEventName);
        _result.setEventName(_tmpEventName);
        final String _tmpRoadSectionName;
        _tmpRoadSectionName = _cursor.getString(_cursorIndexOfRoadSectionName);
        _result.setRoadSectionName(_tmpRoadSectionName);
        final String _tmpVillageInfoId;
        _tmpVillageInfoId = _cursor.getString(_cursorIndexOfVillageInfoId);
        _result.setVillageInfoId(_tmpVillageInfoId);
        final String _tmpPayeeInfoId;
        _tmpPayeeInfoId = _cursor.getString(_cursorIndexOfPayeeInfoId);
        _result.setPayeeInfoId(_tmpPayeeInfoId);
        final int _tmpAppStart;
        _tmpAppStart = _cursor.getInt(_cursorIndexOfAppStart);
        _result.setAppStart(_tmpAppStart);
        final int _tmpEventLevel;
        _tmpEventLevel = _cursor.getInt(_cursorIndexOfEventLevel);
        _result.setEventLevel(_tmpEventLevel);
        final long _tmpSaveTime;
        _tmpSaveTime = _cursor.getLong(_cursorIndexOfSaveTime);
        _result.setSaveTime(_tmpSaveTime);
        final String _tmpTownName;
        _tmpTownName = _cursor.getString(_cursorIndexOfTownName);
        _result.setTownName(_tmpTownName);
        final String _tmpFlowKey;
        _tmpFlowKey = _cursor.getString(_cursorIndexOfFlowKey);
        _result.setFlowKey(_tmpFlowKey);
        final int _tmpGroupId;
        _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
        _result.setGroupId(_tmpGroupId);
        final List<UserList> _tmpUserList;
        _tmpUserList = UserListConverter.fromString(_cursor.getString(_cursorIndexOfUserList));
        _result.setUserList(_tmpUserList);
        final String _tmpObjectName;
        _tmpObjectName = _cursor.getString(_cursorIndexOfObjectName);
        _result.setObjectName(_tmpObjectName);
        final int _tmpRdMaintId;
        _tmpRdMaintId = _cursor.getInt(_cursorIndexOfRdMaintId);
        _result.setRdMaintId(_tmpRdMaintId);
      } else {
        // No row matched the key, so the method returns null instead of an empty object.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns a Flowable of all rows, newest saveTime first. RxRoom.createFlowable runs the query on
   * subscription and again whenever the InsuranceRequest table is changed through this database,
   * emitting a fresh list each time.
   */
  @Override
  public Flowable<List<InsuranceRequest>> questAllOrderBy() {
    // DESC puts the largest saveTime first; rows sharing a saveTime have no defined order between
    // them.
    final String _sql = "SELECT * FROM InsuranceRequest ORDER BY saveTime DESC";
    // This query object is created once per call and reused by every re-run of the callable below,
    // so it is not released after each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table name array tells Room which table's changes trigger a new run of the callable;
    // writing to any other table does not re-query.
    return RxRoom.createFlowable(__db, new String[]{"InsuranceRequest"}, new Callable<List<InsuranceRequest>>() {
      @Override
      public List<InsuranceRequest> call() throws Exception {
        // Each re-run opens a new cursor on the shared query object, closing it in the finally
        // block once the list is built.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfEventId = _cursor.getColumnIndexOrThrow("eventId");
          final int _cursorIndexOfReason = _cursor.getColumnIndexOrThrow("reason");
          final int _cursorIndexOfEventCode = _cursor.getColumnIndexOrThrow("eventCode");
          final int _cursorIndexOfEventName = _cursor.getColumnIndexOrThrow("eventName");
          final int _cursorIndexOfRoadSectionCode = _cursor.getColumnIndexOrThrow("roadSectionCode");
          final int _cursorIndexOfRoadSectionName = _cursor.getColumnIndexOrThrow("roadSectionName");
          final int _cursorIndexOfFaultFile = _cursor.getColumnIndexOrThrow("faultFile");
          final int _cursorIndexOfPerstion = _cursor.getColumnIndexOrThrow("perstion");
          final int _cursorIndexOfMapAxis = _cursor.getColumnIndexOrThrow("mapAxis");
          final int _cursorIndexOfFaultHigh = _cursor.getColumnIndexOrThrow("faultHigh");
          final int _cursorIndexOfFaultLong = _cursor.getColumnIndexOrThrow("faultLong");
          final int _cursorIndexOfFaultWide = _cursor.getColumnIndexOrThrow("faultWide");
          final int _cursorIndexOfFaultUseUp = _cursor.getColumnIndexOrThrow("faultUseUp");
          final int _cursorIndexOfButtPerson = _cursor.getColumnIndexOrThrow("buttPerson");
          final int _cursorIndexOfButtTel = _cursor.getColumnIndexOrThrow("buttTel");
          final int _cursorIndexOfPayee = _cursor.getColumnIndexOrThrow("payee");
          final int _cursorIndexOfPayeeTel = _cursor.getColumnIndexOrThrow("payeeTel");
          final int _cursorIndexOfIdNumber = _cursor.getColumnIndexOrThrow("idNumber");
          final int _cursorIndexOfBankNumber = _cursor.getColumnIndexOrThrow("bankNumber");
          final int _cursorIndexOfBankOfDeposit = _cursor.getColumnIndexOrThrow("bankOfDeposit");
          final int _cursorIndexOfOrganizationCode = _cursor.getColumnIndexOrThrow("organizationCode");
          final int _cursorIndexOfCompanyOrPersonal = _cursor.getColumnIndexOrThrow("companyOrPersonal");
          final int _cursorIndexOfFromGuaranteeLocation = _cursor.getColumnIndexOrThrow("fromGuaranteeLocation");
          final int _cursorIndexOfFromGuaranteeName = _cursor.getColumnIndexOrThrow("fromGuaranteeName");
          final int _cursorIndexOfFromVillage = _cursor.getColumnIndexOrThrow("fromVillage");
          final int _cursorIndexOfFromNc = _cursor.getColumnIndexOrThrow("fromNc");
          final int _cursorIndexOfVillageInfoId = _cursor.getColumnIndexOrThrow("villageInfoId");
          final int _cursorIndexOfPayeeInfoId = _cursor.getColumnIndexOrThrow("payeeInfoId");
          final int _cursorIndexOfPicture = _cursor.getColumnIndexOrThrow("picture");
          final int _cursorIndexOfVideo = _cursor.getColumnIndexOrThrow("video");
          final int _cursorIndexOfAudio = _cursor.getColumnIndexOrThrow("audio");
          final int _cursorIndexOfProvePicture = _cursor.getColumnIndexOrThrow("provePicture");
          final int _cursorIndexOfTermTime = _cursor.getColumnIndexOrThrow("termTime");
          final int _cursorIndexOfEventSign = _cursor.getColumnIndexOrThrow("eventSign");
          final int _cursorIndexOfAppStart = _cursor.getColumnIndexOrThrow("appStart");
          final int _cursorIndexOfEventLevel = _cursor.getColumnIndexOrThrow("eventLevel");
          final int _cursorIndexOfSaveTime = _cursor.getColumnIndexOrThrow("saveTime");
          final int _cursorIndexOfTownName = _cursor.getColumnIndexOrThrow("townName");
          final int _cursorIndexOfFlowKey = _cursor.getColumnIndexOrThrow("flowKey");
          final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("groupId");
          final int _cursorIndexOfUserList = _cursor.getColumnIndexOrThrow("userList");
          final int _cursorIndexOfObjectName = _cursor.getColumnIndexOrThrow("objectName");
          final int _cursorIndexOfRdMaintId = _cursor.getColumnIndexOrThrow("rdMaintId");
          // Sized to the current row count; a table with no rows produces an empty list emission
          // instead of no emission.
          final List<InsuranceRequest> _result = new ArrayList<InsuranceRequest>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpReason;
            _tmpReason = _cursor.getString(_cursorIndexOfReason);
            final String _tmpEventCode;
            _tmpEventCode = _cursor.getString(_cursorIndexOfEventCode);
            final String _tmpRoadSectionCode;
            _tmpRoadSectionCode = _cursor.getString(_cursorIndexOfRoadSectionCode);
            final String _tmpFaultFile;
            _tmpFaultFile = _cursor.getString(_cursorIndexOfFaultFile);
            final String _tmpPerstion;
            _tmpPerstion = _cursor.getString(_cursorIndexOfPerstion);
            final String _tmpMapAxis;
            _tmpMapAxis = _cursor.getString(_cursorIndexOfMapAxis);
            final String _tmpFaultHigh;
            _tmpFaultHigh = _cursor.getString(_cursorIndexOfFaultHigh);
            final String _tmpFaultLong;
            _tmpFaultLong = _cursor.getString(_cursorIndexOfFaultLong);
            final String _tmpFaultWide;
            _tmpFaultWide = _cursor.getString(_cursorIndexOfFaultWide);
            final String _tmpFaultUseUp;
            _tmpFaultUseUp = _cursor.getString(_cursorIndexOfFaultUseUp);
            final String _tmpButtPerson;
            _tmpButtPerson = _cursor.getString(_cursorIndexOfButtPerson);
            final String _tmpButtTel;
            _tmpButtTel = _cursor.getString(_cursorIndexOfButtTel);
            final String _tmpPayee;
            _tmpPayee = _cursor.getString(_cursorIndexOfPayee);
            final String _tmpPayeeTel;
            _tmpPayeeTel = _cursor.getString(_cursorIndexOfPayeeTel);
            final String _tmpIdNumber;
            _tmpIdNumber = _cursor.getString(_cursorIndexOfIdNumber);
            final String _tmpBankNumber;
            _tmpBankNumber = _cursor.getString(_cursorIndexOfBankNumber);
            final String _tmpBankOfDeposit;
            _tmpBankOfDeposit = _cursor.getString(_cursorIndexOfBankOfDeposit);
            final String _tmpOrganizationCode;
            _tmpOrganizationCode = _cursor.getString(_cursorIndexOfOrganizationCode);
            final String _tmpCompanyOrPersonal;
            _tmpCompanyOrPersonal = _cursor.getString(_cursorIndexOfCompanyOrPersonal);
            final String _tmpFromGuaranteeLocation;
            _tmpFromGuaranteeLocation = _cursor.getString(_cursorIndexOfFromGuaranteeLocation);
            final String _tmpFromGuaranteeName;
            _tmpFromGuaranteeName = _cursor.getString(_cursorIndexOfFromGuaranteeName);
            final String _tmpFromVillage;
            _tmpFromVillage = _cursor.getString(_cursorIndexOfFromVillage);
            final String _tmpFromNc;
            _tmpFromNc = _cursor.getString(_cursorIndexOfFromNc);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfPicture);
            final List<String> _tmpPicture;
            _tmpPicture = CommonConverter.stringToStrings(_tmp);
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfVideo);
            final List<String> _tmpVideo;
            _tmpVideo = CommonConverter.stringToStrings(_tmp_1);
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfAudio);
            final List<String> _tmpAudio;
            _tmpAudio = CommonConverter.stringToStrings(_tmp_2);
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfProvePicture);
            final List<String> _tmpProvePicture;
            _tmpProvePicture = CommonConverter.stringToStrings(_tmp_3);
            final String _tmpTermTime;
            _tmpTermTime = _cursor.getString(_cursorIndexOfTermTime);
            final int _tmpEventSign;
            _tmpEventSign = _cursor.getInt(_cursorIndexOfEventSign);
            final InsuranceRequest _item;
            // Rows are rebuilt with the same constructor-then-setters steps as getListToKeyList,
            // so both paths return identical objects for the same row.
            _item = new InsuranceRequest(_tmpReason,_tmpEventCode,_tmpRoadSectionCode,_tmpFaultFile,_tmpPerstion,_tmpMapAxis,_tmpFaultHigh,_tmpFaultLong,_tmpFaultWide,_tmpFaultUseUp,_tmpButtPerson,_tmpButtTel,_tmpPayee,_tmpPayeeTel,_tmpIdNumber,_tmpBankNumber,_tmpBankOfDeposit,_tmpOrganizationCode,_tmpCompanyOrPersonal,_tmpFromGuaranteeLocation,_tmpFromGuaranteeName,_tmpFromVillage,_tmpFromNc,_tmpPicture,_tmpAudio,_tmpVideo,_tmpProvePicture,_tmpTermTime,_tmpEventSign);
            final long _tmpEventId;
            _tmpEventId = _cursor.getLong(_cursorIndexOfEventId);
            _item.setEventId(_tmpEventId);
            final String _tmpEventName;
            _tmpEventName = _cursor.getString(_cursorIndexOfEventName);
            _item.setEventName(_tmpEventName);
            final String _tmpRoadSectionName;
            _tmpRoadSectionName = _cursor.getString(_cursorIndexOfRoadSectionName);
            _item.setRoadSectionName(_tmpRoadSectionName);
            final String _tmpVillageInfoId;
            _tmpVillageInfoId = _cursor.getString(_cursorIndexOfVillageInfoId);
            _item.setVillageInfoId(_tmpVillageInfoId);
            final String _tmpPayeeInfoId;
            _tmpPayeeInfoId = _cursor.getString(_cursorIndexOfPayeeInfoId);
            _item.setPayeeInfoId(_tmpPayeeInfoId);
            final int _tmpAppStart;
            _tmpAppStart = _cursor.getInt(_cursorIndexOfAppStart);
            _item.setAppStart(_tmpAppStart);
            final int _tmpEventLevel;
            _tmpEventLevel = _cursor.getInt(_cursorIndexOfEventLevel);
            _item.setEventLevel(_tmpEventLevel);
            final long _tmpSaveTime;
            _tmpSaveTime = _cursor.getLong(_cursorIndexOfSaveTime);
            _item.setSaveTime(_tmpSaveTime);
            final String _tmpTownName;
            _tmpTownName = _cursor.getString(_cursorIndexOfTownName);
            _item.setTownName(_tmpTownName);
            final String _tmpFlowKey;
            _tmpFlowKey = _cursor.getString(_cursorIndexOfFlowKey);
            _item.setFlowKey(_tmpFlowKey);
            final int _tmpGroupId;
            _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
            _item.setGroupId(_tmpGroupId);
            final List<UserList> _tmpUserList;
            // userList text is converted back with UserListConverter.fromString, matching the
            // conversion used on writes.
            _tmpUserList = UserListConverter.fromString(_cursor.getString(_cursorIndexOfUserList));
            _item.setUserList(_tmpUserList);
            final String _tmpObjectName;
            _tmpObjectName = _cursor.getString(_cursorIndexOfObjectName);
            _item.setObjectName(_tmpObjectName);
            final int _tmpRdMaintId;
            _tmpRdMaintId = _cursor.getInt(_cursorIndexOfRdMaintId);
            _item.setRdMaintId(_tmpRdMaintId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the query object stays alive for the next emission.
          _cursor.close();
        }
      }

      // The shared query object is released only when the callable itself is finalized by the
      // garbage collector, since any later table change may still need it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns the same rows in the same order as questAllOrderBy, but once and synchronously on the
   * calling thread, with no change tracking.
   */
  @Override
  public List<InsuranceRequest> questAllOrderByList() {
    // Same statement as the Flowable variant: newest saveTime first, ties in no defined order.
    final String _sql = "SELECT * FROM InsuranceRequest ORDER BY saveTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query runs on the caller's thread and blocks until the cursor is returned.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfEventId = _cursor.getColumnIndexOrThrow("eventId");
      final int _cursorIndexOfReason = _cursor.getColumnIndexOrThrow("reason");
      final int _cursorIndexOfEventCode = _cursor.getColumnIndexOrThrow("eventCode");
      final int _cursorIndexOfEventName = _cursor.getColumnIndexOrThrow("eventName");
      final int _cursorIndexOfRoadSectionCode = _cursor.getColumnIndexOrThrow("roadSectionCode");
      final int _cursorIndexOfRoadSectionName = _cursor.getColumnIndexOrThrow("roadSectionName");
      final int _cursorIndexOfFaultFile = _cursor.getColumnIndexOrThrow("faultFile");
      final int _cursorIndexOfPerstion = _cursor.getColumnIndexOrThrow("perstion");
      final int _cursorIndexOfMapAxis = _cursor.getColumnIndexOrThrow("mapAxis");
      final int _cursorIndexOfFaultHigh = _cursor.getColumnIndexOrThrow("faultHigh");
      final int _cursorIndexOfFaultLong = _cursor.getColumnIndexOrThrow("faultLong");
      final int _cursorIndexOfFaultWide = _cursor.getColumnIndexOrThrow("faultWide");
      final int _cursorIndexOfFaultUseUp = _cursor.getColumnIndexOrThrow("faultUseUp");
      final int _cursorIndexOfButtPerson = _cursor.getColumnIndexOrThrow("buttPerson");
      final int _cursorIndexOfButtTel = _cursor.getColumnIndexOrThrow("buttTel");
      final int _cursorIndexOfPayee = _cursor.getColumnIndexOrThrow("payee");
      final int _cursorIndexOfPayeeTel = _cursor.getColumnIndexOrThrow("payeeTel");
      final int _cursorIndexOfIdNumber = _cursor.getColumnIndexOrThrow("idNumber");
      final int _cursorIndexOfBankNumber = _cursor.getColumnIndexOrThrow("bankNumber");
      final int _cursorIndexOfBankOfDeposit = _cursor.getColumnIndexOrThrow("bankOfDeposit");
      final int _cursorIndexOfOrganizationCode = _cursor.getColumnIndexOrThrow("organizationCode");
      final int _cursorIndexOfCompanyOrPersonal = _cursor.getColumnIndexOrThrow("companyOrPersonal");
      final int _cursorIndexOfFromGuaranteeLocation = _cursor.getColumnIndexOrThrow("fromGuaranteeLocation");
      final int _cursorIndexOfFromGuaranteeName = _cursor.getColumnIndexOrThrow("fromGuaranteeName");
      final int _cursorIndexOfFromVillage = _cursor.getColumnIndexOrThrow("fromVillage");
      final int _cursorIndexOfFromNc = _cursor.getColumnIndexOrThrow("fromNc");
      final int _cursorIndexOfVillageInfoId = _cursor.getColumnIndexOrThrow("villageInfoId");
      final int _cursorIndexOfPayeeInfoId = _cursor.getColumnIndexOrThrow("payeeInfoId");
      final int _cursorIndexOfPicture = _cursor.getColumnIndexOrThrow("picture");
      final int _cursorIndexOfVideo = _cursor.getColumnIndexOrThrow("video");
      final int _cursorIndexOfAudio = _cursor.getColumnIndexOrThrow("audio");
      final int _cursorIndexOfProvePicture = _cursor.getColumnIndexOrThrow("provePicture");
      final int _cursorIndexOfTermTime = _cursor.getColumnIndexOrThrow("termTime");
      final int _cursorIndexOfEventSign = _cursor.getColumnIndexOrThrow("eventSign");
      final int _cursorIndexOfAppStart = _cursor.getColumnIndexOrThrow("appStart");
      final int _cursorIndexOfEventLevel = _cursor.getColumnIndexOrThrow("eventLevel");
      final int _cursorIndexOfSaveTime = _cursor.getColumnIndexOrThrow("saveTime");
      final int _cursorIndexOfTownName = _cursor.getColumnIndexOrThrow("townName");
      final int _cursorIndexOfFlowKey = _cursor.getColumnIndexOrThrow("flowKey");
      final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("groupId");
      final int _cursorIndexOfUserList = _cursor.getColumnIndexOrThrow("userList");
      final int _cursorIndexOfObjectName = _cursor.getColumnIndexOrThrow("objectName");
      final int _cursorIndexOfRdMaintId = _cursor.getColumnIndexOrThrow("rdMaintId");
      // An empty table yields an empty list because the loop body never runs.
      final List<InsuranceRequest> _result = new ArrayList<InsuranceRequest>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _tmpReason;
        _tmpReason = _cursor.getString(_cursorIndexOfReason);
        final String _tmpEventCode;
        _tmpEventCode = _cursor.getString(_cursorIndexOfEventCode);
        final String _tmpRoadSectionCode;
        _tmpRoadSectionCode = _cursor.getString(_cursorIndexOfRoadSectionCode);
        final String _tmpFaultFile;
        _tmpFaultFile = _cursor.getString(_cursorIndexOfFaultFile);
        final String _tmpPerstion;
        _tmpPerstion = _cursor.getString(_cursorIndexOfPerstion);
        final String _tmpMapAxis;
        _tmpMapAxis = _cursor.getString(_cursorIndexOfMapAxis);
        final String _tmpFaultHigh;
        _tmpFaultHigh = _cursor.getString(_cursorIndexOfFaultHigh);
        final String _tmpFaultLong;
        _tmpFaultLong = _cursor.getString(_cursorIndexOfFaultLong);
        final String _tmpFaultWide;
        _tmpFaultWide = _cursor.getString(_cursorIndexOfFaultWide);
        final String _tmpFaultUseUp;
        _tmpFaultUseUp = _cursor.getString(_cursorIndexOfFaultUseUp);
        final String _tmpButtPerson;
        _tmpButtPerson = _cursor.getString(_cursorIndexOfButtPerson);
        final String _tmpButtTel;
        _tmpButtTel = _cursor.getString(_cursorIndexOfButtTel);
        final String _tmpPayee;
        _tmpPayee = _cursor.getString(_cursorIndexOfPayee);
        final String _tmpPayeeTel;
        _tmpPayeeTel = _cursor.getString(_cursorIndexOfPayeeTel);
        final String _tmpIdNumber;
        _tmpIdNumber = _cursor.getString(_cursorIndexOfIdNumber);
        final String _tmpBankNumber;
        _tmpBankNumber = _cursor.getString(_cursorIndexOfBankNumber);
        final String _tmpBankOfDeposit;
        _tmpBankOfDeposit = _cursor.getString(_cursorIndexOfBankOfDeposit);
        final String _tmpOrganizationCode;
        _tmpOrganizationCode = _cursor.getString(_cursorIndexOfOrganizationCode);
        final String _tmpCompanyOrPersonal;
        _tmpCompanyOrPersonal = _cursor.getString(_cursorIndexOfCompanyOrPersonal);
        final String _tmpFromGuaranteeLocation;
        _tmpFromGuaranteeLocation = _cursor.getString(_cursorIndexOfFromGuaranteeLocation);
        final String _tmpFromGuaranteeName;
        _tmpFromGuaranteeName = _cursor.getString(_cursorIndexOfFromGuaranteeName);
        final String _tmpFromVillage;
        _tmpFromVillage = _cursor.getString(_cursorIndexOfFromVillage);
        final String _tmpFromNc;
        _tmpFromNc = _cursor.getString(_cursorIndexOfFromNc);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfPicture);
        final List<String> _tmpPicture;
        _tmpPicture = CommonConverter.stringToStrings(_tmp);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfVideo);
        final List<String> _tmpVideo;
        _tmpVideo = CommonConverter.stringToStrings(_tmp_1);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfAudio);
        final List<String> _tmpAudio;
        _tmpAudio = CommonConverter.stringToStrings(_tmp_2);
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfProvePicture);
        final List<String> _tmpProvePicture;
        _tmpProvePicture = CommonConverter.stringToStrings(_tmp_3);
        final String _tmpTermTime;
        _tmpTermTime = _cursor.getString(_cursorIndexOfTermTime);
        final int _tmpEventSign;
        _tmpEventSign = _cursor.getInt(_cursorIndexOfEventSign);
        final InsuranceRequest _item;
        // Constructor arguments first, then the remaining columns through setters, as in the other
        // list readers.
        _item = new InsuranceRequest(_tmpReason,_tmpEventCode,_tmpRoadSectionCode,_tmpFaultFile,_tmpPerstion,_tmpMapAxis,_tmpFaultHigh,_tmpFaultLong,_tmpFaultWide,_tmpFaultUseUp,_tmpButtPerson,_tmpButtTel,_tmpPayee,_tmpPayeeTel,_tmpIdNumber,_tmpBankNumber,_tmpBankOfDeposit,_tmpOrganizationCode,_tmpCompanyOrPersonal,_tmpFromGuaranteeLocation,_tmpFromGuaranteeName,_tmpFromVillage,_tmpFromNc,_tmpPicture,_tmpAudio,_tmpVideo,_tmpProvePicture,_tmpTermTime,_tmpEventSign);
        final long _tmpEventId;
        _tmpEventId = _cursor.getLong(_cursorIndexOfEventId);
        _item.setEventId(_tmpEventId);
        final String _tmpEventName;
        _tmpEventName = _cursor.getString(_cursorIndexOfEventName);
        _item.setEventName(_tmpEventName);
        final String _tmpRoadSectionName;
        _tmpRoadSectionName = _cursor.getString(_cursorIndexOfRoadSectionName);
        _item.setRoadSectionName(_tmpRoadSectionName);
        final String _tmpVillageInfoId;
        _tmpVillageInfoId = _cursor.getString(_cursorIndexOfVillageInfoId);
        _item.setVillageInfoId(_tmpVillageInfoId);
        final String _tmpPayeeInfoId;
        _tmpPayeeInfoId = _cursor.getString(_cursorIndexOfPayeeInfoId);
        _item.setPayeeInfoId(_tmpPayeeInfoId);
        final int _tmpAppStart;
        _tmpAppStart = _cursor.getInt(_cursorIndexOfAppStart);
        _item.setAppStart(_tmpAppStart);
        final int _tmpEventLevel;
        _tmpEventLevel = _cursor.getInt(_cursorIndexOfEventLevel);
        _item.setEventLevel(_tmpEventLevel);
        final long _tmpSaveTime;
        _tmpSaveTime = _cursor.getLong(_cursorIndexOfSaveTime);
        _item.setSaveTime(_tmpSaveTime);
        final String _tmpTownName;
        _tmpTownName = _cursor.getString(_cursorIndexOfTownName);
        _item.setTownName(_tmpTownName);
        final String _tmpFlowKey;
        _tmpFlowKey = _cursor.getString(_cursorIndexOfFlowKey);
        _item.setFlowKey(_tmpFlowKey);
        final int _tmpGroupId;
        _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
        _item.setGroupId(_tmpGroupId);
        final List<UserList> _tmpUserList;
        _tmpUserList = UserListConverter.fromString(_cursor.getString(_cursorIndexOfUserList));
        _item.setUserList(_tmpUserList);
        final String _tmpObjectName;
        _tmpObjectName = _cursor.getString(_cursorIndexOfObjectName);
        _item.setObjectName(_tmpObjectName);
        final int _tmpRdMaintId;
        _tmpRdMaintId = _cursor.getInt(_cursorIndexOfRdMaintId);
        _item.setRdMaintId(_tmpRdMaintId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The query object is released here right after use, unlike the Flowable variant which keeps
      // it for re-runs.
      _statement.release();
    }
  }

  /**
   * Returns the number of rows with a non-null eventId, read from the first column of the single
   * result row.
   */
  @Override
  public int queryCount() {
    // COUNT(eventId) skips rows whose eventId is NULL; an empty table gives 0.
    final String _sql = "SELECT COUNT(eventId) FROM InsuranceRequest";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // An aggregate query returns one row even for an empty table, so this branch normally runs
      // and reads column 0.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        // Falls back to 0 if the cursor has no row at all.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
