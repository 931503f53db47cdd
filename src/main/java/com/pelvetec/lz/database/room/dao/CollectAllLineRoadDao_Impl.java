/*
 * Keeps CollectLineRoadBase beans in one SQLite table through Room, one bean per 134-column row.
 * The constructor builds three statement holders on the shared RoomDatabase: an insert and an
 * update, whose bind methods copy bean getters into numbered placeholders, and a delete of every
 * row. The insert, update and delete methods run those statements inside a transaction, so a
 * failure undoes the whole call. The three queries open a cursor, copy each row into a new bean
 * through its setters, and close the cursor and release the pooled query in finally. The SQL
 * column order, the placeholder numbers and the column names the readers look up must all stay in
 * step.
 */
package com.pelvetec.lz.database.room.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelvetec.lz.model.collect.road.CollectLineRoadBase;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements CollectAllLineRoadDao against the CollectLineRoadBase table. Every one of the 134
 * columns except keyId is nullable, so each boxed or text value is null-checked before binding
 * and isNull-checked when read back. The list fields of the bean (points, bridges, tunnels,
 * culverts, files, indexVO) have no column and are not stored.
 */
@SuppressWarnings("unchecked")
public final class CollectAllLineRoadDao_Impl implements CollectAllLineRoadDao {
  /**
   * Shared by every member. The two adapters and the delete statement are built against it in the
   * constructor, and each public method begins its transaction or opens its cursor on it. All work
   * from one instance therefore goes to the same database and shares its transaction state.
   * Callers that already hold a transaction on this database get these calls nested inside it.
   */
  private final RoomDatabase __db;

  /**
   * Holds the compiled INSERT and its bean-to-placeholder mapping. All three public insert methods
   * go through it, so a change to its column list or binding alters every insert path at once. The
   * field has the raw type, so calls through it are unchecked, and the class-level annotation
   * silences those warnings.
   */
  private final EntityInsertionAdapter __insertionAdapterOfCollectLineRoadBase;

  /**
   * Used only by update. Although its base class also serves deletes, this instance carries only
   * the UPDATE statement, which matches a row by keyId.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfCollectLineRoadBase;

  /**
   * Lets deleteAll reuse one compiled DELETE across calls. This works only if every acquire is
   * paired with a release, which deleteAll does in its finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Only creates the three statement holders; nothing touches the database yet. Each holder
   * compiles its SQL the first time a method asks it for a statement, so building this object is
   * cheap. Building it also cannot fail on a schema mismatch.
   */
  public CollectAllLineRoadDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The anonymous adapter pairs the SQL from createQuery with bind, which fills the statement
    // for one bean. For a batch, the adapter rebinds the same compiled statement once per bean
    // instead of compiling it again.
    this.__insertionAdapterOfCollectLineRoadBase = new EntityInsertionAdapter<CollectLineRoadBase>(__db) {
      // The adapter reads this text whenever it compiles its statement, so it must list exactly
      // the columns that bind fills, in the same order.
      @Override
      public String createQuery() {
        // Lists 134 columns against 134 placeholders, one for one and in the same order. nullif(?,
        // 0) turns a keyId of 0 into NULL, so a bean whose key was never set is not written with a
        // literal key of 0; any other keyId is written as given. OR ABORT makes a constraint
        // clash, such as a keyId already in the table, throw and undo this statement. Because
        // every caller runs inside a transaction that is then not marked successful, the whole
        // call is undone.
        return "INSERT OR ABORT INTO `CollectLineRoadBase`(`keyId`,`id`,`areaid`,`name`,`deptCode`,`deptName`,`rdPathCode`,`uniKey`,`rdPathName`,`mark`,`displayName`,`villUserName`,`townUserName`,`direction`,`startPile`,`endPile`,`startPosition`,`endPosition`,`startAxis`,`endAxis`,`townCode`,`townName`,`villCode`,`villName`,`mapAxis`,`techGrade`,`laneType`,`surfaceType`,`bedWidth`,`surfaceWidth`,`thickness`,`speed`,`distance`,`rdMaintName`,`management`,`maintenance`,`broChainType`,`isStartDemar`,`startDemarType`,`isEndDemar`,`endDemarType`,`isTraffic`,`isCgSec`,`isThroughCity`,`isBroSec`,`isHighSpeed`,`feeNature`,`landform`,`pass`,`dhtv`,`maintTypeTime`,`maintTypeMoney`,`maintDistance`,`canGreenDistance`,`greeningDistance`,`gbmDistance`,`civiDistance`,`culCount`,`culDistance`,`repeatSecDept`,`repeatPathCode`,`repeatStartPile`,`repeatEndPile`,`newlyBuilt`,`begunDate`,`completDate`,`acceptDate`,`trafficDate`,`rebuild`,`recentRepairs`,`changeCause`,`samplingCode`,`proUcode`,`proPname`,`proPcode`,`provUcode1`,`provUcode2`,`provUcode3`,`provUcode4`,`provUcode5`,`provUcode6`,`provUcode7`,`provUcode8`,`provUcode9`,`provUcode10`,`oldPathCode`,`oldPathName`,`oldStartPile`,`oldEndPile`,`isPartPro`,`ipeae`,`isReport`,`startLng`,`startLat`,`endLng`,`endLat`,`isAroundRd`,`isAvoidTown`,`isBuildPla`,`isSpecMaint`,`aadt`,`uncorPcode`,`uncorSpile`,`uncorEpile`,`reportRemark`,`auditState`,`reserveDistance`,`picUrls`,`createTime`,`updateTime`,`collectUserId`,`examineStatus`,`examineUserId`,`examineTime`,`type`,`code`,`areaName`,`collectUserName`,`examineUserName`,`startPileFormat`,`endPileFormat`,`reportData`,`shpData`,`collected`,`sectionType`,`sectionNature`,`sectionTerrain`,`surfaceArea`,`managType`,`maintTypeAttribute`,`position`,`location`,`collectType`,`typeName`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Position n receives the nth column of the INSERT list: position 1 is keyId, 32 is speed
      // and 134 is typeName. Reordering either the SQL or these calls silently writes values into
      // the wrong columns, with no error raised. Each boxed getter is tested for null first,
      // because bindLong and bindDouble take primitives and unboxing a null would throw
      // NullPointerException. bindNull stores SQL NULL instead, which the readers turn back into
      // null.
      @Override
      public void bind(SupportSQLiteStatement stmt, CollectLineRoadBase value) {
        // keyId comes from a primitive getter, so it cannot be null and needs no test. A value of
        // 0 here is the case the nullif in the SQL replaces with NULL.
        stmt.bindLong(1, value.getKeyId());
        // id is a boxed Integer. The getter is read once for the test and once for the value, so
        // it must return the same thing both times.
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          // The Integer is unboxed and widened to long for bindLong; 42 is bound as 42L. The
          // readers narrow it back with getInt.
          stmt.bindLong(2, value.getId());
        }
        if (value.getAreaid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getAreaid());
        }
        // Text columns follow the same pattern with bindString. An empty string is not null, so it
        // is stored as an empty string and stays distinct from NULL when read back.
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getDeptCode() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDeptCode());
        }
        if (value.getDeptName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDeptName());
        }
        if (value.getRdPathCode() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getRdPathCode());
        }
        if (value.getUniKey() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUniKey());
        }
        if (value.getRdPathName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRdPathName());
        }
        if (value.getMark() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getMark());
        }
        if (value.getDisplayName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDisplayName());
        }
        if (value.getVillUserName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getVillUserName());
        }
        if (value.getTownUserName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getTownUserName());
        }
        // direction is numeric among mostly text neighbours and is bound with bindLong after the
        // null test. The readers restore it with getInt behind an isNull check, so null stays null
        // rather than becoming 0.
        if (value.getDirection() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getDirection());
        }
        if (value.getStartPile() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getStartPile());
        }
        if (value.getEndPile() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getEndPile());
        }
        if (value.getStartPosition() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getStartPosition());
        }
        if (value.getEndPosition() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getEndPosition());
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
        // The town and village code and name columns are four separate text values. None depends
        // on another, so any subset may be null.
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
        if (value.getVillCode() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getVillCode());
        }
        if (value.getVillName() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getVillName());
        }
        if (value.getMapAxis() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getMapAxis());
        }
        if (value.getTechGrade() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getTechGrade());
        }
        if (value.getLaneType() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getLaneType());
        }
        if (value.getSurfaceType() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getSurfaceType());
        }
        // The width and thickness columns are bound as strings, not numbers. Whatever text the
        // bean holds, including units or commas, is stored as is, and any arithmetic on them must
        // parse first.
        if (value.getBedWidth() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getBedWidth());
        }
        if (value.getSurfaceWidth() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getSurfaceWidth());
        }
        if (value.getThickness() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getThickness());
        }
        // speed and distance are the only floating-point columns. bindDouble stores the boxed
        // Double, so 40.5 is stored as 40.5. A null skips unboxing and is stored as NULL.
        if (value.getSpeed() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindDouble(32, value.getSpeed());
        }
        if (value.getDistance() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindDouble(33, value.getDistance());
        }
        if (value.getRdMaintName() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getRdMaintName());
        }
        if (value.getManagement() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getManagement());
        }
        if (value.getMaintenance() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getMaintenance());
        }
        if (value.getBroChainType() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getBroChainType());
        }
        // The columns whose names start with "is" are strings here, bound with bindString. The
        // stored value is whatever text the bean carries, and this class performs no boolean
        // conversion either way.
        if (value.getIsStartDemar() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getIsStartDemar());
        }
        if (value.getStartDemarType() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getStartDemarType());
        }
        if (value.getIsEndDemar() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getIsEndDemar());
        }
        if (value.getEndDemarType() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, value.getEndDemarType());
        }
        if (value.getIsTraffic() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, value.getIsTraffic());
        }
        if (value.getIsCgSec() == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindString(43, value.getIsCgSec());
        }
        if (value.getIsThroughCity() == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindString(44, value.getIsThroughCity());
        }
        if (value.getIsBroSec() == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindString(45, value.getIsBroSec());
        }
        if (value.getIsHighSpeed() == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindString(46, value.getIsHighSpeed());
        }
        if (value.getFeeNature() == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindString(47, value.getFeeNature());
        }
        if (value.getLandform() == null) {
          stmt.bindNull(48);
        } else {
          stmt.bindString(48, value.getLandform());
        }
        if (value.getPass() == null) {
          stmt.bindNull(49);
        } else {
          stmt.bindString(49, value.getPass());
        }
        if (value.getDhtv() == null) {
          stmt.bindNull(50);
        } else {
          stmt.bindString(50, value.getDhtv());
        }
        if (value.getMaintTypeTime() == null) {
          stmt.bindNull(51);
        } else {
          stmt.bindString(51, value.getMaintTypeTime());
        }
        if (value.getMaintTypeMoney() == null) {
          stmt.bindNull(52);
        } else {
          stmt.bindString(52, value.getMaintTypeMoney());
        }
        // maintDistance through culDistance are all bound as text, unlike speed and distance. No
        // rounding or number parsing happens on them in this class.
        if (value.getMaintDistance() == null) {
          stmt.bindNull(53);
        } else {
          stmt.bindString(53, value.getMaintDistance());
        }
        if (value.getCanGreenDistance() == null) {
          stmt.bindNull(54);
        } else {
          stmt.bindString(54, value.getCanGreenDistance());
        }
        if (value.getGreeningDistance() == null) {
          stmt.bindNull(55);
        } else {
          stmt.bindString(55, value.getGreeningDistance());
        }
        if (value.getGbmDistance() == null) {
          stmt.bindNull(56);
        } else {
          stmt.bindString(56, value.getGbmDistance());
        }
        if (value.getCiviDistance() == null) {
          stmt.bindNull(57);
        } else {
          stmt.bindString(57, value.getCiviDistance());
        }
        if (value.getCulCount() == null) {
          stmt.bindNull(58);
        } else {
          stmt.bindString(58, value.getCulCount());
        }
        if (value.getCulDistance() == null) {
          stmt.bindNull(59);
        } else {
          stmt.bindString(59, value.getCulDistance());
        }
        if (value.getRepeatSecDept() == null) {
          stmt.bindNull(60);
        } else {
          stmt.bindString(60, value.getRepeatSecDept());
        }
        if (value.getRepeatPathCode() == null) {
          stmt.bindNull(61);
        } else {
          stmt.bindString(61, value.getRepeatPathCode());
        }
        if (value.getRepeatStartPile() == null) {
          stmt.bindNull(62);
        } else {
          stmt.bindString(62, value.getRepeatStartPile());
        }
        if (value.getRepeatEndPile() == null) {
          stmt.bindNull(63);
        } else {
          stmt.bindString(63, value.getRepeatEndPile());
        }
        if (value.getNewlyBuilt() == null) {
          stmt.bindNull(64);
        } else {
          stmt.bindString(64, value.getNewlyBuilt());
        }
        // The four date columns are plain strings. The database keeps whatever format the bean
        // supplies and does not check or normalise it.
        if (value.getBegunDate() == null) {
          stmt.bindNull(65);
        } else {
          stmt.bindString(65, value.getBegunDate());
        }
        if (value.getCompletDate() == null) {
          stmt.bindNull(66);
        } else {
          stmt.bindString(66, value.getCompletDate());
        }
        if (value.getAcceptDate() == null) {
          stmt.bindNull(67);
        } else {
          stmt.bindString(67, value.getAcceptDate());
        }
        if (value.getTrafficDate() == null) {
          stmt.bindNull(68);
        } else {
          stmt.bindString(68, value.getTrafficDate());
        }
        if (value.getRebuild() == null) {
          stmt.bindNull(69);
        } else {
          stmt.bindString(69, value.getRebuild());
        }
        if (value.getRecentRepairs() == null) {
          stmt.bindNull(70);
        } else {
          stmt.bindString(70, value.getRecentRepairs());
        }
        if (value.getChangeCause() == null) {
          stmt.bindNull(71);
        } else {
          stmt.bindString(71, value.getChangeCause());
        }
        if (value.getSamplingCode() == null) {
          stmt.bindNull(72);
        } else {
          stmt.bindString(72, value.getSamplingCode());
        }
        if (value.getProUcode() == null) {
          stmt.bindNull(73);
        } else {
          stmt.bindString(73, value.getProUcode());
        }
        if (value.getProPname() == null) {
          stmt.bindNull(74);
        } else {
          stmt.bindString(74, value.getProPname());
        }
        if (value.getProPcode() == null) {
          stmt.bindNull(75);
        } else {
          stmt.bindString(75, value.getProPcode());
        }
        // The ten numbered provUcode columns take the consecutive positions 76 to 85. Each is
        // bound on its own, so a null in one leaves the others untouched.
        if (value.getProvUcode1() == null) {
          stmt.bindNull(76);
        } else {
          stmt.bindString(76, value.getProvUcode1());
        }
        if (value.getProvUcode2() == null) {
          stmt.bindNull(77);
        } else {
          stmt.bindString(77, value.getProvUcode2());
        }
        if (value.getProvUcode3() == null) {
          stmt.bindNull(78);
        } else {
          stmt.bindString(78, value.getProvUcode3());
        }
        if (value.getProvUcode4() == null) {
          stmt.bindNull(79);
        } else {
          stmt.bindString(79, value.getProvUcode4());
        }
        if (value.getProvUcode5() == null) {
          stmt.bindNull(80);
        } else {
          stmt.bindString(80, value.getProvUcode5());
        }
        if (value.getProvUcode6() == null) {
          stmt.bindNull(81);
        } else {
          stmt.bindString(81, value.getProvUcode6());
        }
        if (value.getProvUcode7() == null) {
          stmt.bindNull(82);
        } else {
          stmt.bindString(82, value.getProvUcode7());
        }
        if (value.getProvUcode8() == null) {
          stmt.bindNull(83);
        } else {
          stmt.bindString(83, value.getProvUcode8());
        }
        if (value.getProvUcode9() == null) {
          stmt.bindNull(84);
        } else {
          stmt.bindString(84, value.getProvUcode9());
        }
        if (value.getProvUcode10() == null) {
          stmt.bindNull(85);
        } else {
          stmt.bindString(85, value.getProvUcode10());
        }
        if (value.getOldPathCode() == null) {
          stmt.bindNull(86);
        } else {
          stmt.bindString(86, value.getOldPathCode());
        }
        if (value.getOldPathName() == null) {
          stmt.bindNull(87);
        } else {
          stmt.bindString(87, value.getOldPathName());
        }
        if (value.getOldStartPile() == null) {
          stmt.bindNull(88);
        } else {
          stmt.bindString(88, value.getOldStartPile());
        }
        if (value.getOldEndPile() == null) {
          stmt.bindNull(89);
        } else {
          stmt.bindString(89, value.getOldEndPile());
        }
        if (value.getIsPartPro() == null) {
          stmt.bindNull(90);
        } else {
          stmt.bindString(90, value.getIsPartPro());
        }
        if (value.getIpeae() == null) {
          stmt.bindNull(91);
        } else {
          stmt.bindString(91, value.getIpeae());
        }
        if (value.getIsReport() == null) {
          stmt.bindNull(92);
        } else {
          stmt.bindString(92, value.getIsReport());
        }
        // The start and end Lng and Lat columns are bound with bindString and read back with
        // getString. The bean always sees text, and any numeric use of these values has to parse
        // them.
        if (value.getStartLng() == null) {
          stmt.bindNull(93);
        } else {
          stmt.bindString(93, value.getStartLng());
        }
        if (value.getStartLat() == null) {
          stmt.bindNull(94);
        } else {
          stmt.bindString(94, value.getStartLat());
        }
        if (value.getEndLng() == null) {
          stmt.bindNull(95);
        } else {
          stmt.bindString(95, value.getEndLng());
        }
        if (value.getEndLat() == null) {
          stmt.bindNull(96);
        } else {
          stmt.bindString(96, value.getEndLat());
        }
        if (value.getIsAroundRd() == null) {
          stmt.bindNull(97);
        } else {
          stmt.bindString(97, value.getIsAroundRd());
        }
        if (value.getIsAvoidTown() == null) {
          stmt.bindNull(98);
        } else {
          stmt.bindString(98, value.getIsAvoidTown());
        }
        if (value.getIsBuildPla() == null) {
          stmt.bindNull(99);
        } else {
          stmt.bindString(99, value.getIsBuildPla());
        }
        if (value.getIsSpecMaint() == null) {
          stmt.bindNull(100);
        } else {
          stmt.bindString(100, value.getIsSpecMaint());
        }
        if (value.getAadt() == null) {
          stmt.bindNull(101);
        } else {
          stmt.bindString(101, value.getAadt());
        }
        if (value.getUncorPcode() == null) {
          stmt.bindNull(102);
        } else {
          stmt.bindString(102, value.getUncorPcode());
        }
        if (value.getUncorSpile() == null) {
          stmt.bindNull(103);
        } else {
          stmt.bindString(103, value.getUncorSpile());
        }
        if (value.getUncorEpile() == null) {
          stmt.bindNull(104);
        } else {
          stmt.bindString(104, value.getUncorEpile());
        }
        if (value.getReportRemark() == null) {
          stmt.bindNull(105);
        } else {
          stmt.bindString(105, value.getReportRemark());
        }
        if (value.getAuditState() == null) {
          stmt.bindNull(106);
        } else {
          stmt.bindString(106, value.getAuditState());
        }
        if (value.getReserveDistance() == null) {
          stmt.bindNull(107);
        } else {
          stmt.bindString(107, value.getReserveDistance());
        }
        if (value.getPicUrls() == null) {
          stmt.bindNull(108);
        } else {
          stmt.bindString(108, value.getPicUrls());
        }
        // createTime and updateTime are written from the bean as given. This class never stamps or
        // changes them, so an update keeps whatever times the caller supplies.
        if (value.getCreateTime() == null) {
          stmt.bindNull(109);
        } else {
          stmt.bindString(109, value.getCreateTime());
        }
        if (value.getUpdateTime() == null) {
          stmt.bindNull(110);
        } else {
          stmt.bindString(110, value.getUpdateTime());
        }
        // collectUserId is an Integer bound with bindLong, while examineUserId two positions later
        // is a String bound with bindString. The two ids are stored with different types, and code
        // comparing them must convert one of them.
        if (value.getCollectUserId() == null) {
          stmt.bindNull(111);
        } else {
          stmt.bindLong(111, value.getCollectUserId());
        }
        if (value.getExamineStatus() == null) {
          stmt.bindNull(112);
        } else {
          stmt.bindLong(112, value.getExamineStatus());
        }
        if (value.getExamineUserId() == null) {
          stmt.bindNull(113);
        } else {
          stmt.bindString(113, value.getExamineUserId());
        }
        if (value.getExamineTime() == null) {
          stmt.bindNull(114);
        } else {
          stmt.bindString(114, value.getExamineTime());
        }
        // type is numeric and bound with bindLong. typeName at position 134 is a separate text
        // column, and this class does not keep the two consistent.
        if (value.getType() == null) {
          stmt.bindNull(115);
        } else {
          stmt.bindLong(115, value.getType());
        }
        if (value.getCode() == null) {
          stmt.bindNull(116);
        } else {
          stmt.bindString(116, value.getCode());
        }
        // areaName is text and independent of the numeric areaid at position 3. Each is bound from
        // its own getter.
        if (value.getAreaName() == null) {
          stmt.bindNull(117);
        } else {
          stmt.bindString(117, value.getAreaName());
        }
        if (value.getCollectUserName() == null) {
          stmt.bindNull(118);
        } else {
          stmt.bindString(118, value.getCollectUserName());
        }
        if (value.getExamineUserName() == null) {
          stmt.bindNull(119);
        } else {
          stmt.bindString(119, value.getExamineUserName());
        }
        if (value.getStartPileFormat() == null) {
          stmt.bindNull(120);
        } else {
          stmt.bindString(120, value.getStartPileFormat());
        }
        if (value.getEndPileFormat() == null) {
          stmt.bindNull(121);
        } else {
          stmt.bindString(121, value.getEndPileFormat());
        }
        // reportData is numeric, unlike shpData right after it, which is bound as text.
        if (value.getReportData() == null) {
          stmt.bindNull(122);
        } else {
          stmt.bindLong(122, value.getReportData());
        }
        if (value.getShpData() == null) {
          stmt.bindNull(123);
        } else {
          stmt.bindString(123, value.getShpData());
        }
        if (value.getCollected() == null) {
          stmt.bindNull(124);
        } else {
          stmt.bindString(124, value.getCollected());
        }
        if (value.getSectionType() == null) {
          stmt.bindNull(125);
        } else {
          stmt.bindString(125, value.getSectionType());
        }
        if (value.getSectionNature() == null) {
          stmt.bindNull(126);
        } else {
          stmt.bindString(126, value.getSectionNature());
        }
        if (value.getSectionTerrain() == null) {
          stmt.bindNull(127);
        } else {
          stmt.bindString(127, value.getSectionTerrain());
        }
        if (value.getSurfaceArea() == null) {
          stmt.bindNull(128);
        } else {
          stmt.bindString(128, value.getSurfaceArea());
        }
        if (value.getManagType() == null) {
          stmt.bindNull(129);
        } else {
          stmt.bindString(129, value.getManagType());
        }
        if (value.getMaintTypeAttribute() == null) {
          stmt.bindNull(130);
        } else {
          stmt.bindString(130, value.getMaintTypeAttribute());
        }
        if (value.getPosition() == null) {
          stmt.bindNull(131);
        } else {
          stmt.bindString(131, value.getPosition());
        }
        if (value.getLocation() == null) {
          stmt.bindNull(132);
        } else {
          stmt.bindString(132, value.getLocation());
        }
        // collectType is the last numeric column. Like the other boxed Integers, it is tested for
        // null before being unboxed for bindLong.
        if (value.getCollectType() == null) {
          stmt.bindNull(133);
        } else {
          stmt.bindLong(133, value.getCollectType());
        }
        // typeName fills the final placeholder, 134. Adding a column means extending this SQL and
        // bind, the update SQL and bind (which moves its WHERE parameter up by one), and both
        // reader methods.
        if (value.getTypeName() == null) {
          stmt.bindNull(134);
        } else {
          stmt.bindString(134, value.getTypeName());
        }
      }
    };
    // Its bind writes every column, so update always overwrites the whole row with the bean's
    // current values. A field left null on the bean sets the stored value to NULL instead of
    // keeping the old one, so partial beans erase data.
    this.__updateAdapterOfCollectLineRoadBase = new EntityDeletionOrUpdateAdapter<CollectLineRoadBase>(__db) {
      @Override
      public String createQuery() {
        // 134 SET placeholders plus one in WHERE make 135 in total. keyId appears twice: in SET at
        // position 1 and in WHERE at position 135, both bound to the same value, so the key column
        // is rewritten with itself. A bean whose keyId matches no row changes nothing and raises
        // no error. OR ABORT makes a constraint failure throw.
        return "UPDATE OR ABORT `CollectLineRoadBase` SET `keyId` = ?,`id` = ?,`areaid` = ?,`name` = ?,`deptCode` = ?,`deptName` = ?,`rdPathCode` = ?,`uniKey` = ?,`rdPathName` = ?,`mark` = ?,`displayName` = ?,`villUserName` = ?,`townUserName` = ?,`direction` = ?,`startPile` = ?,`endPile` = ?,`startPosition` = ?,`endPosition` = ?,`startAxis` = ?,`endAxis` = ?,`townCode` = ?,`townName` = ?,`villCode` = ?,`villName` = ?,`mapAxis` = ?,`techGrade` = ?,`laneType` = ?,`surfaceType` = ?,`bedWidth` = ?,`surfaceWidth` = ?,`thickness` = ?,`speed` = ?,`distance` = ?,`rdMaintName` = ?,`management` = ?,`maintenance` = ?,`broChainType` = ?,`isStartDemar` = ?,`startDemarType` = ?,`isEndDemar` = ?,`endDemarType` = ?,`isTraffic` = ?,`isCgSec` = ?,`isThroughCity` = ?,`isBroSec` = ?,`isHighSpeed` = ?,`feeNature` = ?,`landform` = ?,`pass` = ?,`dhtv` = ?,`maintTypeTime` = ?,`maintTypeMoney` = ?,`maintDistance` = ?,`canGreenDistance` = ?,`greeningDistance` = ?,`gbmDistance` = ?,`civiDistance` = ?,`culCount` = ?,`culDistance` = ?,`repeatSecDept` = ?,`repeatPathCode` = ?,`repeatStartPile` = ?,`repeatEndPile` = ?,`newlyBuilt` = ?,`begunDate` = ?,`completDate` = ?,`acceptDate` = ?,`trafficDate` = ?,`rebuild` = ?,`recentRepairs` = ?,`changeCause` = ?,`samplingCode` = ?,`proUcode` = ?,`proPname` = ?,`proPcode` = ?,`provUcode1` = ?,`provUcode2` = ?,`provUcode3` = ?,`provUcode4` = ?,`provUcode5` = ?,`provUcode6` = ?,`provUcode7` = ?,`provUcode8` = ?,`provUcode9` = ?,`provUcode10` = ?,`oldPathCode` = ?,`oldPathName` = ?,`oldStartPile` = ?,`oldEndPile` = ?,`isPartPro` = ?,`ipeae` = ?,`isReport` = ?,`startLng` = ?,`startLat` = ?,`endLng` = ?,`endLat` = ?,`isAroundRd` = ?,`isAvoidTown` = ?,`isBuildPla` = ?,`isSpecMaint` = ?,`aadt` = ?,`uncorPcode` = ?,`uncorSpile` = ?,`uncorEpile` = ?,`reportRemark` = ?,`auditState` = ?,`reserveDistance` = ?,`picUrls` = ?,`createTime` = ?,`updateTime` = ?,`collectUserId` = ?,`examineStatus` = ?,`examineUserId` = ?,`examineTime` = ?,`type` = ?,`code` = ?,`areaName` = ?,`collectUserName` = ?,`examineUserName` = ?,`startPileFormat` = ?,`endPileFormat` = ?,`reportData` = ?,`shpData` = ?,`collected` = ?,`sectionType` = ?,`sectionNature` = ?,`sectionTerrain` = ?,`surfaceArea` = ?,`managType` = ?,`maintTypeAttribute` = ?,`position` = ?,`location` = ?,`collectType` = ?,`typeName` = ? WHERE `keyId` = ?";
      }

      // Positions 1 to 134 repeat the insert binding exactly, but this SQL has no nullif. A bean
      // with keyId 0 therefore looks for a row whose key is literally 0.
      @Override
      public void bind(SupportSQLiteStatement stmt, CollectLineRoadBase value) {
        // Fills the SET keyId placeholder. Position 135 further down must receive the same value
        // for the statement to target the bean's own row.
        stmt.bindLong(1, value.getKeyId());
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getId());
        }
        if (value.getAreaid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getAreaid());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getDeptCode() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDeptCode());
        }
        if (value.getDeptName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDeptName());
        }
        if (value.getRdPathCode() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getRdPathCode());
        }
        if (value.getUniKey() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUniKey());
        }
        if (value.getRdPathName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRdPathName());
        }
        if (value.getMark() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getMark());
        }
        if (value.getDisplayName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDisplayName());
        }
        if (value.getVillUserName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getVillUserName());
        }
        if (value.getTownUserName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getTownUserName());
        }
        // Same null test as the insert side. A null direction clears the stored value to NULL
        // instead of leaving it unchanged.
        if (value.getDirection() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getDirection());
        }
        if (value.getStartPile() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getStartPile());
        }
        if (value.getEndPile() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getEndPile());
        }
        if (value.getStartPosition() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getStartPosition());
        }
        if (value.getEndPosition() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getEndPosition());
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
        if (value.getVillCode() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getVillCode());
        }
        if (value.getVillName() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getVillName());
        }
        if (value.getMapAxis() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getMapAxis());
        }
        if (value.getTechGrade() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getTechGrade());
        }
        if (value.getLaneType() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getLaneType());
        }
        if (value.getSurfaceType() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getSurfaceType());
        }
        if (value.getBedWidth() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getBedWidth());
        }
        if (value.getSurfaceWidth() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getSurfaceWidth());
        }
        if (value.getThickness() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getThickness());
        }
        // A null speed or distance on the bean writes NULL over any stored number. To keep a
        // value, the caller must load it into the bean first, for example from questAll.
        if (value.getSpeed() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindDouble(32, value.getSpeed());
        }
        if (value.getDistance() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindDouble(33, value.getDistance());
        }
        if (value.getRdMaintName() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getRdMaintName());
        }
        if (value.getManagement() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getManagement());
        }
        if (value.getMaintenance() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getMaintenance());
        }
        if (value.getBroChainType() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getBroChainType());
        }
        if (value.getIsStartDemar() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getIsStartDemar());
        }
        if (value.getStartDemarType() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getStartDemarType());
        }
        if (value.getIsEndDemar() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getIsEndDemar());
        }
        if (value.getEndDemarType() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, value.getEndDemarType());
        }
        if (value.getIsTraffic() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, value.getIsTraffic());
        }
        if (value.getIsCgSec() == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindString(43, value.getIsCgSec());
        }
        if (value.getIsThroughCity() == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindString(44, value.getIsThroughCity());
        }
        if (value.getIsBroSec() == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindString(45, value.getIsBroSec());
        }
        if (value.getIsHighSpeed() == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindString(46, value.getIsHighSpeed());
        }
        if (value.getFeeNature() == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindString(47, value.getFeeNature());
        }
        if (value.getLandform() == null) {
          stmt.bindNull(48);
        } else {
          stmt.bindString(48, value.getLandform());
        }
        if (value.getPass() == null) {
          stmt.bindNull(49);
        } else {
          stmt.bindString(49, value.getPass());
        }
        if (value.getDhtv() == null) {
          stmt.bindNull(50);
        } else {
          stmt.bindString(50, value.getDhtv());
        }
        if (value.getMaintTypeTime() == null) {
          stmt.bindNull(51);
        } else {
          stmt.bindString(51, value.getMaintTypeTime());
        }
        if (value.getMaintTypeMoney() == null) {
          stmt.bindNull(52);
        } else {
          stmt.bindString(52, value.getMaintTypeMoney());
        }
        if (value.getMaintDistance() == null) {
          stmt.bindNull(53);
        } else {
          stmt.bindString(53, value.getMaintDistance());
        }
        if (value.getCanGreenDistance() == null) {
          stmt.bindNull(54);
        } else {
          stmt.bindString(54, value.getCanGreenDistance());
        }
        if (value.getGreeningDistance() == null) {
          stmt.bindNull(55);
        } else {
          stmt.bindString(55, value.getGreeningDistance());
        }
        if (value.getGbmDistance() == null) {
          stmt.bindNull(56);
        } else {
          stmt.bindString(56, value.getGbmDistance());
        }
        if (value.getCiviDistance() == null) {
          stmt.bindNull(57);
        } else {
          stmt.bindString(57, value.getCiviDistance());
        }
        if (value.getCulCount() == null) {
          stmt.bindNull(58);
        } else {
          stmt.bindString(58, value.getCulCount());
        }
        if (value.getCulDistance() == null) {
          stmt.bindNull(59);
        } else {
          stmt.bindString(59, value.getCulDistance());
        }
        if (value.getRepeatSecDept() == null) {
          stmt.bindNull(60);
        } else {
          stmt.bindString(60, value.getRepeatSecDept());
        }
        if (value.getRepeatPathCode() == null) {
          stmt.bindNull(61);
        } else {
          stmt.bindString(61, value.getRepeatPathCode());
        }
        if (value.getRepeatStartPile() == null) {
          stmt.bindNull(62);
        } else {
          stmt.bindString(62, value.getRepeatStartPile());
        }
        if (value.getRepeatEndPile() == null) {
          stmt.bindNull(63);
        } else {
          stmt.bindString(63, value.getRepeatEndPile());
        }
        if (value.getNewlyBuilt() == null) {
          stmt.bindNull(64);
        } else {
          stmt.bindString(64, value.getNewlyBuilt());
        }
        if (value.getBegunDate() == null) {
          stmt.bindNull(65);
        } else {
          stmt.bindString(65, value.getBegunDate());
        }
        if (value.getCompletDate() == null) {
          stmt.bindNull(66);
        } else {
          stmt.bindString(66, value.getCompletDate());
        }
        if (value.getAcceptDate() == null) {
          stmt.bindNull(67);
        } else {
          stmt.bindString(67, value.getAcceptDate());
        }
        if (value.getTrafficDate() == null) {
          stmt.bindNull(68);
        } else {
          stmt.bindString(68, value.getTrafficDate());
        }
        if (value.getRebuild() == null) {
          stmt.bindNull(69);
        } else {
          stmt.bindString(69, value.getRebuild());
        }
        if (value.getRecentRepairs() == null) {
          stmt.bindNull(70);
        } else {
          stmt.bindString(70, value.getRecentRepairs());
        }
        if (value.getChangeCause() == null) {
          stmt.bindNull(71);
        } else {
          stmt.bindString(71, value.getChangeCause());
        }
        if (value.getSamplingCode() == null) {
          stmt.bindNull(72);
        } else {
          stmt.bindString(72, value.getSamplingCode());
        }
        if (value.getProUcode() == null) {
          stmt.bindNull(73);
        } else {
          stmt.bindString(73, value.getProUcode());
        }
        if (value.getProPname() == null) {
          stmt.bindNull(74);
        } else {
          stmt.bindString(74, value.getProPname());
        }
        if (value.getProPcode() == null) {
          stmt.bindNull(75);
        } else {
          stmt.bindString(75, value.getProPcode());
        }
        if (value.getProvUcode1() == null) {
          stmt.bindNull(76);
        } else {
          stmt.bindString(76, value.getProvUcode1());
        }
        if (value.getProvUcode2() == null) {
          stmt.bindNull(77);
        } else {
          stmt.bindString(77, value.getProvUcode2());
        }
        if (value.getProvUcode3() == null) {
          stmt.bindNull(78);
        } else {
          stmt.bindString(78, value.getProvUcode3());
        }
        if (value.getProvUcode4() == null) {
          stmt.bindNull(79);
        } else {
          stmt.bindString(79, value.getProvUcode4());
        }
        if (value.getProvUcode5() == null) {
          stmt.bindNull(80);
        } else {
          stmt.bindString(80, value.getProvUcode5());
        }
        if (value.getProvUcode6() == null) {
          stmt.bindNull(81);
        } else {
          stmt.bindString(81, value.getProvUcode6());
        }
        if (value.getProvUcode7() == null) {
          stmt.bindNull(82);
        } else {
          stmt.bindString(82, value.getProvUcode7());
        }
        if (value.getProvUcode8() == null) {
          stmt.bindNull(83);
        } else {
          stmt.bindString(83, value.getProvUcode8());
        }
        if (value.getProvUcode9() == null) {
          stmt.bindNull(84);
        } else {
          stmt.bindString(84, value.getProvUcode9());
        }
        if (value.getProvUcode10() == null) {
          stmt.bindNull(85);
        } else {
          stmt.bindString(85, value.getProvUcode10());
        }
        if (value.getOldPathCode() == null) {
          stmt.bindNull(86);
        } else {
          stmt.bindString(86, value.getOldPathCode());
        }
        if (value.getOldPathName() == null) {
          stmt.bindNull(87);
        } else {
          stmt.bindString(87, value.getOldPathName());
        }
        if (value.getOldStartPile() == null) {
          stmt.bindNull(88);
        } else {
          stmt.bindString(88, value.getOldStartPile());
        }
        if (value.getOldEndPile() == null) {
          stmt.bindNull(89);
        } else {
          stmt.bindString(89, value.getOldEndPile());
        }
        if (value.getIsPartPro() == null) {
          stmt.bindNull(90);
        } else {
          stmt.bindString(90, value.getIsPartPro());
        }
        if (value.getIpeae() == null) {
          stmt.bindNull(91);
        } else {
          stmt.bindString(91, value.getIpeae());
        }
        if (value.getIsReport() == null) {
          stmt.bindNull(92);
        } else {
          stmt.bindString(92, value.getIsReport());
        }
        if (value.getStartLng() == null) {
          stmt.bindNull(93);
        } else {
          stmt.bindString(93, value.getStartLng());
        }
        if (value.getStartLat() == null) {
          stmt.bindNull(94);
        } else {
          stmt.bindString(94, value.getStartLat());
        }
        if (value.getEndLng() == null) {
          stmt.bindNull(95);
        } else {
          stmt.bindString(95, value.getEndLng());
        }
        if (value.getEndLat() == null) {
          stmt.bindNull(96);
        } else {
          stmt.bindString(96, value.getEndLat());
        }
        if (value.getIsAroundRd() == null) {
          stmt.bindNull(97);
        } else {
          stmt.bindString(97, value.getIsAroundRd());
        }
        if (value.getIsAvoidTown() == null) {
          stmt.bindNull(98);
        } else {
          stmt.bindString(98, value.getIsAvoidTown());
        }
        if (value.getIsBuildPla() == null) {
          stmt.bindNull(99);
        } else {
          stmt.bindString(99, value.getIsBuildPla());
        }
        if (value.getIsSpecMaint() == null) {
          stmt.bindNull(100);
        } else {
          stmt.bindString(100, value.getIsSpecMaint());
        }
        if (value.getAadt() == null) {
          stmt.bindNull(101);
        } else {
          stmt.bindString(101, value.getAadt());
        }
        if (value.getUncorPcode() == null) {
          stmt.bindNull(102);
        } else {
          stmt.bindString(102, value.getUncorPcode());
        }
        if (value.getUncorSpile() == null) {
          stmt.bindNull(103);
        } else {
          stmt.bindString(103, value.getUncorSpile());
        }
        if (value.getUncorEpile() == null) {
          stmt.bindNull(104);
        } else {
          stmt.bindString(104, value.getUncorEpile());
        }
        if (value.getReportRemark() == null) {
          stmt.bindNull(105);
        } else {
          stmt.bindString(105, value.getReportRemark());
        }
        if (value.getAuditState() == null) {
          stmt.bindNull(106);
        } else {
          stmt.bindString(106, value.getAuditState());
        }
        if (value.getReserveDistance() == null) {
          stmt.bindNull(107);
        } else {
          stmt.bindString(107, value.getReserveDistance());
        }
        if (value.getPicUrls() == null) {
          stmt.bindNull(108);
        } else {
          stmt.bindString(108, value.getPicUrls());
        }
        if (value.getCreateTime() == null) {
          stmt.bindNull(109);
        } else {
          stmt.bindString(109, value.getCreateTime());
        }
        if (value.getUpdateTime() == null) {
          stmt.bindNull(110);
        } else {
          stmt.bindString(110, value.getUpdateTime());
        }
        // collectUserId and examineStatus are unboxed only after the null test. Binding them
        // directly would throw NullPointerException whenever either is null.
        if (value.getCollectUserId() == null) {
          stmt.bindNull(111);
        } else {
          stmt.bindLong(111, value.getCollectUserId());
        }
        if (value.getExamineStatus() == null) {
          stmt.bindNull(112);
        } else {
          stmt.bindLong(112, value.getExamineStatus());
        }
        if (value.getExamineUserId() == null) {
          stmt.bindNull(113);
        } else {
          stmt.bindString(113, value.getExamineUserId());
        }
        if (value.getExamineTime() == null) {
          stmt.bindNull(114);
        } else {
          stmt.bindString(114, value.getExamineTime());
        }
        if (value.getType() == null) {
          stmt.bindNull(115);
        } else {
          stmt.bindLong(115, value.getType());
        }
        if (value.getCode() == null) {
          stmt.bindNull(116);
        } else {
          stmt.bindString(116, value.getCode());
        }
        if (value.getAreaName() == null) {
          stmt.bindNull(117);
        } else {
          stmt.bindString(117, value.getAreaName());
        }
        if (value.getCollectUserName() == null) {
          stmt.bindNull(118);
        } else {
          stmt.bindString(118, value.getCollectUserName());
        }
        if (value.getExamineUserName() == null) {
          stmt.bindNull(119);
        } else {
          stmt.bindString(119, value.getExamineUserName());
        }
        if (value.getStartPileFormat() == null) {
          stmt.bindNull(120);
        } else {
          stmt.bindString(120, value.getStartPileFormat());
        }
        if (value.getEndPileFormat() == null) {
          stmt.bindNull(121);
        } else {
          stmt.bindString(121, value.getEndPileFormat());
        }
        // reportData is bound numerically, as on the insert side, so both statements store the
        // same type for this column.
        if (value.getReportData() == null) {
          stmt.bindNull(122);
        } else {
          stmt.bindLong(122, value.getReportData());
        }
        if (value.getShpData() == null) {
          stmt.bindNull(123);
        } else {
          stmt.bindString(123, value.getShpData());
        }
        if (value.getCollected() == null) {
          stmt.bindNull(124);
        } else {
          stmt.bindString(124, value.getCollected());
        }
        if (value.getSectionType() == null) {
          stmt.bindNull(125);
        } else {
          stmt.bindString(125, value.getSectionType());
        }
        if (value.getSectionNature() == null) {
          stmt.bindNull(126);
        } else {
          stmt.bindString(126, value.getSectionNature());
        }
        if (value.getSectionTerrain() == null) {
          stmt.bindNull(127);
        } else {
          stmt.bindString(127, value.getSectionTerrain());
        }
        if (value.getSurfaceArea() == null) {
          stmt.bindNull(128);
        } else {
          stmt.bindString(128, value.getSurfaceArea());
        }
        if (value.getManagType() == null) {
          stmt.bindNull(129);
        } else {
          stmt.bindString(129, value.getManagType());
        }
        if (value.getMaintTypeAttribute() == null) {
          stmt.bindNull(130);
        } else {
          stmt.bindString(130, value.getMaintTypeAttribute());
        }
        if (value.getPosition() == null) {
          stmt.bindNull(131);
        } else {
          stmt.bindString(131, value.getPosition());
        }
        if (value.getLocation() == null) {
          stmt.bindNull(132);
        } else {
          stmt.bindString(132, value.getLocation());
        }
        if (value.getCollectType() == null) {
          stmt.bindNull(133);
        } else {
          stmt.bindLong(133, value.getCollectType());
        }
        // typeName closes the SET list at 134. The WHERE parameter that follows must remain one
        // position higher.
        if (value.getTypeName() == null) {
          stmt.bindNull(134);
        } else {
          stmt.bindString(134, value.getTypeName());
        }
        // Feeds WHERE keyId = ?. If this were left unbound, SQLite would treat the parameter as
        // NULL, keyId = NULL would match no row, and the update would silently do nothing.
        stmt.bindLong(135, value.getKeyId());
      }
    };
    // The statement has no placeholders, so the same compiled statement serves every call without
    // rebinding.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause, every row is removed. The removed-row count is not passed back to
        // the caller.
        final String _query = "DELETE  FROM CollectLineRoadBase";
        return _query;
      }
    };
  }

  /**
   * All beans go in one transaction: either every bean is stored, or, if any insert throws, none
   * are. The returned array holds one row id per bean in argument order. A one-argument call such
   * as insert(bean) resolves to the non-varargs overload at the end of the class, which returns a
   * single long.
   */
  @Override
  public long[] insert(CollectLineRoadBase... dbFilePaths) {
    // Each beginTransaction must be matched by an endTransaction on the same thread. The finally
    // block guarantees this even when an insert throws.
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfCollectLineRoadBase.insertAndReturnIdsArray(dbFilePaths);
      // Success is marked only after the adapter returns. If an insert throws, this line is
      // skipped and endTransaction rolls back every bean already inserted in this call.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same contract as the varargs insert, but for a List, returning boxed ids in list order. A list
   * of three new beans yields three ids. If the third bean fails, the first two are rolled back as
   * well, because they share the transaction.
   */
  @Override
  public List<Long> insertAll(List<CollectLineRoadBase> roadLists) {
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfCollectLineRoadBase.insertAndReturnIdsList(roadLists);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the UPDATE for one bean in its own transaction. The affected-row count from handle is
   * discarded, so a caller cannot tell a matched row from a keyId that matched nothing.
   */
  @Override
  public void update(CollectLineRoadBase dbFilePath) {
    __db.beginTransaction();
    try {
      // handle binds the bean through the update adapter's bind and executes the statement. An
      // exception skips the success mark below, so endTransaction undoes it.
      __updateAdapterOfCollectLineRoadBase.handle(dbFilePath);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * COUNT returns exactly one row even when the table is empty. For three stored rows the cursor
   * holds the single value 3; for an empty table it holds 0. The else branch covers only a cursor
   * with no rows at all. COUNT(keyId) counts rows whose keyId is not NULL.
   */
  @Override
  public int queryCount() {
    final String _sql = "SELECT COUNT(keyId) FROM CollectLineRoadBase";
    // acquire takes a RoomSQLiteQuery from Room's pool sized for zero arguments. The release in
    // finally returns it to the pool, after which it must not be used.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query runs outside any transaction started here, so it sees whatever has been committed,
    // or uncommitted work on this same thread's open transaction.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // The close and release run even when reading throws, so a failed read does not leak the
      // cursor or keep the pooled query out of the pool.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every row as a new bean, in whatever order SQLite yields them, since the SQL has no
   * ORDER BY. An empty table gives an empty list, never null. The beans are detached copies, so
   * changes to them reach the database only through update.
   */
  @Override
  public List<CollectLineRoadBase> questAll() {
    final String _sql = "SELECT * FROM CollectLineRoadBase";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once by name before the loop, not per row, so the column
      // order of SELECT * does not matter. getColumnIndexOrThrow throws IllegalArgumentException
      // if the table lacks any of these names, which aborts the whole read before any bean is
      // built.
      final int _cursorIndexOfKeyId = _cursor.getColumnIndexOrThrow("keyId");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfAreaid = _cursor.getColumnIndexOrThrow("areaid");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfDeptCode = _cursor.getColumnIndexOrThrow("deptCode");
      final int _cursorIndexOfDeptName = _cursor.getColumnIndexOrThrow("deptName");
      final int _cursorIndexOfRdPathCode = _cursor.getColumnIndexOrThrow("rdPathCode");
      final int _cursorIndexOfUniKey = _cursor.getColumnIndexOrThrow("uniKey");
      final int _cursorIndexOfRdPathName = _cursor.getColumnIndexOrThrow("rdPathName");
      final int _cursorIndexOfMark = _cursor.getColumnIndexOrThrow("mark");
      final int _cursorIndexOfDisplayName = _cursor.getColumnIndexOrThrow("displayName");
      final int _cursorIndexOfVillUserName = _cursor.getColumnIndexOrThrow("villUserName");
      final int _cursorIndexOfTownUserName = _cursor.getColumnIndexOrThrow("townUserName");
      final int _cursorIndexOfDirection = _cursor.getColumnIndexOrThrow("direction");
      final int _cursorIndexOfStartPile = _cursor.getColumnIndexOrThrow("startPile");
      final int _cursorIndexOfEndPile = _cursor.getColumnIndexOrThrow("endPile");
      final int _cursorIndexOfStartPosition = _cursor.getColumnIndexOrThrow("startPosition");
      final int _cursorIndexOfEndPosition = _cursor.getColumnIndexOrThrow("endPosition");
      final int _cursorIndexOfStartAxis = _cursor.getColumnIndexOrThrow("startAxis");
      final int _cursorIndexOfEndAxis = _cursor.getColumnIndexOrThrow("endAxis");
      final int _cursorIndexOfTownCode = _cursor.getColumnIndexOrThrow("townCode");
      final int _cursorIndexOfTownName = _cursor.getColumnIndexOrThrow("townName");
      final int _cursorIndexOfVillCode = _cursor.getColumnIndexOrThrow("villCode");
      final int _cursorIndexOfVillName = _cursor.getColumnIndexOrThrow("villName");
      final int _cursorIndexOfMapAxis = _cursor.getColumnIndexOrThrow("mapAxis");
      final int _cursorIndexOfTechGrade = _cursor.getColumnIndexOrThrow("techGrade");
      final int _cursorIndexOfLaneType = _cursor.getColumnIndexOrThrow("laneType");
      final int _cursorIndexOfSurfaceType = _cursor.getColumnIndexOrThrow("surfaceType");
      final int _cursorIndexOfBedWidth = _cursor.getColumnIndexOrThrow("bedWidth");
      final int _cursorIndexOfSurfaceWidth = _cursor.getColumnIndexOrThrow("surfaceWidth");
      final int _cursorIndexOfThickness = _cursor.getColumnIndexOrThrow("thickness");
      final int _cursorIndexOfSpeed = _cursor.getColumnIndexOrThrow("speed");
      final int _cursorIndexOfDistance = _cursor.getColumnIndexOrThrow("distance");
      final int _cursorIndexOfRdMaintName = _cursor.getColumnIndexOrThrow("rdMaintName");
      final int _cursorIndexOfManagement = _cursor.getColumnIndexOrThrow("management");
      final int _cursorIndexOfMaintenance = _cursor.getColumnIndexOrThrow("maintenance");
      final int _cursorIndexOfBroChainType = _cursor.getColumnIndexOrThrow("broChainType");
      final int _cursorIndexOfIsStartDemar = _cursor.getColumnIndexOrThrow("isStartDemar");
      final int _cursorIndexOfStartDemarType = _cursor.getColumnIndexOrThrow("startDemarType");
      final int _cursorIndexOfIsEndDemar = _cursor.getColumnIndexOrThrow("isEndDemar");
      final int _cursorIndexOfEndDemarType = _cursor.getColumnIndexOrThrow("endDemarType");
      final int _cursorIndexOfIsTraffic = _cursor.getColumnIndexOrThrow("isTraffic");
      final int _cursorIndexOfIsCgSec = _cursor.getColumnIndexOrThrow("isCgSec");
      final int _cursorIndexOfIsThroughCity = _cursor.getColumnIndexOrThrow("isThroughCity");
      final int _cursorIndexOfIsBroSec = _cursor.getColumnIndexOrThrow("isBroSec");
      final int _cursorIndexOfIsHighSpeed = _cursor.getColumnIndexOrThrow("isHighSpeed");
      final int _cursorIndexOfFeeNature = _cursor.getColumnIndexOrThrow("feeNature");
      final int _cursorIndexOfLandform = _cursor.getColumnIndexOrThrow("landform");
      final int _cursorIndexOfPass = _cursor.getColumnIndexOrThrow("pass");
      final int _cursorIndexOfDhtv = _cursor.getColumnIndexOrThrow("dhtv");
      final int _cursorIndexOfMaintTypeTime = _cursor.getColumnIndexOrThrow("maintTypeTime");
      final int _cursorIndexOfMaintTypeMoney = _cursor.getColumnIndexOrThrow("maintTypeMoney");
      final int _cursorIndexOfMaintDistance = _cursor.getColumnIndexOrThrow("maintDistance");
      final int _cursorIndexOfCanGreenDistance = _cursor.getColumnIndexOrThrow("canGreenDistance");
      final int _cursorIndexOfGreeningDistance = _cursor.getColumnIndexOrThrow("greeningDistance");
      final int _cursorIndexOfGbmDistance = _cursor.getColumnIndexOrThrow("gbmDistance");
      final int _cursorIndexOfCiviDistance = _cursor.getColumnIndexOrThrow("civiDistance");
      final int _cursorIndexOfCulCount = _cursor.getColumnIndexOrThrow("culCount");
      final int _cursorIndexOfCulDistance = _cursor.getColumnIndexOrThrow("culDistance");
      final int _cursorIndexOfRepeatSecDept = _cursor.getColumnIndexOrThrow("repeatSecDept");
      final int _cursorIndexOfRepeatPathCode = _cursor.getColumnIndexOrThrow("repeatPathCode");
      final int _cursorIndexOfRepeatStartPile = _cursor.getColumnIndexOrThrow("repeatStartPile");
      final int _cursorIndexOfRepeatEndPile = _cursor.getColumnIndexOrThrow("repeatEndPile");
      final int _cursorIndexOfNewlyBuilt = _cursor.getColumnIndexOrThrow("newlyBuilt");
      final int _cursorIndexOfBegunDate = _cursor.getColumnIndexOrThrow("begunDate");
      final int _cursorIndexOfCompletDate = _cursor.getColumnIndexOrThrow("completDate");
      final int _cursorIndexOfAcceptDate = _cursor.getColumnIndexOrThrow("acceptDate");
      final int _cursorIndexOfTrafficDate = _cursor.getColumnIndexOrThrow("trafficDate");
      final int _cursorIndexOfRebuild = _cursor.getColumnIndexOrThrow("rebuild");
      final int _cursorIndexOfRecentRepairs = _cursor.getColumnIndexOrThrow("recentRepairs");
      final int _cursorIndexOfChangeCause = _cursor.getColumnIndexOrThrow("changeCause");
      final int _cursorIndexOfSamplingCode = _cursor.getColumnIndexOrThrow("samplingCode");
      final int _cursorIndexOfProUcode = _cursor.getColumnIndexOrThrow("proUcode");
      final int _cursorIndexOfProPname = _cursor.getColumnIndexOrThrow("proPname");
      final int _cursorIndexOfProPcode = _cursor.getColumnIndexOrThrow("proPcode");
      final int _cursorIndexOfProvUcode1 = _cursor.getColumnIndexOrThrow("provUcode1");
      final int _cursorIndexOfProvUcode2 = _cursor.getColumnIndexOrThrow("provUcode2");
      final int _cursorIndexOfProvUcode3 = _cursor.getColumnIndexOrThrow("provUcode3");
      final int _cursorIndexOfProvUcode4 = _cursor.getColumnIndexOrThrow("provUcode4");
      final int _cursorIndexOfProvUcode5 = _cursor.getColumnIndexOrThrow("provUcode5");
      final int _cursorIndexOfProvUcode6 = _cursor.getColumnIndexOrThrow("provUcode6");
      final int _cursorIndexOfProvUcode7 = _cursor.getColumnIndexOrThrow("provUcode7");
      final int _cursorIndexOfProvUcode8 = _cursor.getColumnIndexOrThrow("provUcode8");
      final int _cursorIndexOfProvUcode9 = _cursor.getColumnIndexOrThrow("provUcode9");
      final int _cursorIndexOfProvUcode10 = _cursor.getColumnIndexOrThrow("provUcode10");
      final int _cursorIndexOfOldPathCode = _cursor.getColumnIndexOrThrow("oldPathCode");
      final int _cursorIndexOfOldPathName = _cursor.getColumnIndexOrThrow("oldPathName");
      final int _cursorIndexOfOldStartPile = _cursor.getColumnIndexOrThrow("oldStartPile");
      final int _cursorIndexOfOldEndPile = _cursor.getColumnIndexOrThrow("oldEndPile");
      final int _cursorIndexOfIsPartPro = _cursor.getColumnIndexOrThrow("isPartPro");
      final int _cursorIndexOfIpeae = _cursor.getColumnIndexOrThrow("ipeae");
      final int _cursorIndexOfIsReport = _cursor.getColumnIndexOrThrow("isReport");
      final int _cursorIndexOfStartLng = _cursor.getColumnIndexOrThrow("startLng");
      final int _cursorIndexOfStartLat = _cursor.getColumnIndexOrThrow("startLat");
      final int _cursorIndexOfEndLng = _cursor.getColumnIndexOrThrow("endLng");
      final int _cursorIndexOfEndLat = _cursor.getColumnIndexOrThrow("endLat");
      final int _cursorIndexOfIsAroundRd = _cursor.getColumnIndexOrThrow("isAroundRd");
      final int _cursorIndexOfIsAvoidTown = _cursor.getColumnIndexOrThrow("isAvoidTown");
      final int _cursorIndexOfIsBuildPla = _cursor.getColumnIndexOrThrow("isBuildPla");
      final int _cursorIndexOfIsSpecMaint = _cursor.getColumnIndexOrThrow("isSpecMaint");
      final int _cursorIndexOfAadt = _cursor.getColumnIndexOrThrow("aadt");
      final int _cursorIndexOfUncorPcode = _cursor.getColumnIndexOrThrow("uncorPcode");
      final int _cursorIndexOfUncorSpile = _cursor.getColumnIndexOrThrow("uncorSpile");
      final int _cursorIndexOfUncorEpile = _cursor.getColumnIndexOrThrow("uncorEpile");
      final int _cursorIndexOfReportRemark = _cursor.getColumnIndexOrThrow("reportRemark");
      final int _cursorIndexOfAuditState = _cursor.getColumnIndexOrThrow("auditState");
      final int _cursorIndexOfReserveDistance = _cursor.getColumnIndexOrThrow("reserveDistance");
      final int _cursorIndexOfPicUrls = _cursor.getColumnIndexOrThrow("picUrls");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
      final int _cursorIndexOfCollectUserId = _cursor.getColumnIndexOrThrow("collectUserId");
      final int _cursorIndexOfExamineStatus = _cursor.getColumnIndexOrThrow("examineStatus");
      final int _cursorIndexOfExamineUserId = _cursor.getColumnIndexOrThrow("examineUserId");
      final int _cursorIndexOfExamineTime = _cursor.getColumnIndexOrThrow("examineTime");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfAreaName = _cursor.getColumnIndexOrThrow("areaName");
      final int _cursorIndexOfCollectUserName = _cursor.getColumnIndexOrThrow("collectUserName");
      final int _cursorIndexOfExamineUserName = _cursor.getColumnIndexOrThrow("examineUserName");
      final int _cursorIndexOfStartPileFormat = _cursor.getColumnIndexOrThrow("startPileFormat");
      final int _cursorIndexOfEndPileFormat = _cursor.getColumnIndexOrThrow("endPileFormat");
      final int _cursorIndexOfReportData = _cursor.getColumnIndexOrThrow("reportData");
      final int _cursorIndexOfShpData = _cursor.getColumnIndexOrThrow("shpData");
      final int _cursorIndexOfCollected = _cursor.getColumnIndexOrThrow("collected");
      final int _cursorIndexOfSectionType = _cursor.getColumnIndexOrThrow("sectionType");
      final int _cursorIndexOfSectionNature = _cursor.getColumnIndexOrThrow("sectionNature");
      final int _cursorIndexOfSectionTerrain = _cursor.getColumnIndexOrThrow("sectionTerrain");
      final int _cursorIndexOfSurfaceArea = _cursor.getColumnIndexOrThrow("surfaceArea");
      final int _cursorIndexOfManagType = _cursor.getColumnIndexOrThrow("managType");
      final int _cursorIndexOfMaintTypeAttribute = _cursor.getColumnIndexOrThrow("maintTypeAttribute");
      final int _cursorIndexOfPosition = _cursor.getColumnIndexOrThrow("position");
      final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
      final int _cursorIndexOfCollectType = _cursor.getColumnIndexOrThrow("collectType");
      final int _cursorIndexOfTypeName = _cursor.getColumnIndexOrThrow("typeName");
      // Capacity is preset to the cursor's row count, so adding one bean per row never makes the
      // list grow.
      final List<CollectLineRoadBase> _result = new ArrayList<CollectLineRoadBase>(_cursor.getCount());
      // The cursor starts before the first row, so the first moveToNext lands on row one and the
      // loop ends after the last row. With zero rows the body never runs.
      while(_cursor.moveToNext()) {
        final CollectLineRoadBase _item;
        _item = new CollectLineRoadBase();
        final long _tmpKeyId;
        // keyId is read with getLong and no null test, to match the primitive setter. A NULL here
        // would come back as 0.
        _tmpKeyId = _cursor.getLong(_cursorIndexOfKeyId);
        _item.setKeyId(_tmpKeyId);
        final Integer _tmpId;
        // isNull is checked first because getInt returns 0 for a NULL cell. Without the check, a
        // missing id would be indistinguishable from a stored 0.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final Integer _tmpAreaid;
        if (_cursor.isNull(_cursorIndexOfAreaid)) {
          _tmpAreaid = null;
        } else {
          _tmpAreaid = _cursor.getInt(_cursorIndexOfAreaid);
        }
        _item.setAreaid(_tmpAreaid);
        final String _tmpName;
        // Text columns need no isNull test: getString returns null for a NULL cell, and the setter
        // receives that null as is.
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpDeptCode;
        _tmpDeptCode = _cursor.getString(_cursorIndexOfDeptCode);
        _item.setDeptCode(_tmpDeptCode);
        final String _tmpDeptName;
        _tmpDeptName = _cursor.getString(_cursorIndexOfDeptName);
        _item.setDeptName(_tmpDeptName);
        final String _tmpRdPathCode;
        _tmpRdPathCode = _cursor.getString(_cursorIndexOfRdPathCode);
        _item.setRdPathCode(_tmpRdPathCode);
        final String _tmpUniKey;
        _tmpUniKey = _cursor.getString(_cursorIndexOfUniKey);
        _item.setUniKey(_tmpUniKey);
        final String _tmpRdPathName;
        _tmpRdPathName = _cursor.getString(_cursorIndexOfRdPathName);
        _item.setRdPathName(_tmpRdPathName);
        final String _tmpMark;
        _tmpMark = _cursor.getString(_cursorIndexOfMark);
        _item.setMark(_tmpMark);
        final String _tmpDisplayName;
        _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
        _item.setDisplayName(_tmpDisplayName);
        final String _tmpVillUserName;
        _tmpVillUserName = _cursor.getString(_cursorIndexOfVillUserName);
        _item.setVillUserName(_tmpVillUserName);
        final String _tmpTownUserName;
        _tmpTownUserName = _cursor.getString(_cursorIndexOfTownUserName);
        _item.setTownUserName(_tmpTownUserName);
        // direction gets the same guard as id, so a NULL stays null on the bean rather than
        // turning into 0.
        final Integer _tmpDirection;
        if (_cursor.isNull(_cursorIndexOfDirection)) {
          _tmpDirection = null;
        } else {
          _tmpDirection = _cursor.getInt(_cursorIndexOfDirection);
        }
        _item.setDirection(_tmpDirection);
        final String _tmpStartPile;
        _tmpStartPile = _cursor.getString(_cursorIndexOfStartPile);
        _item.setStartPile(_tmpStartPile);
        final String _tmpEndPile;
        _tmpEndPile = _cursor.getString(_cursorIndexOfEndPile);
        _item.setEndPile(_tmpEndPile);
        final String _tmpStartPosition;
        _tmpStartPosition = _cursor.getString(_cursorIndexOfStartPosition);
        _item.setStartPosition(_tmpStartPosition);
        final String _tmpEndPosition;
        _tmpEndPosition = _cursor.getString(_cursorIndexOfEndPosition);
        _item.setEndPosition(_tmpEndPosition);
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
        final String _tmpVillCode;
        _tmpVillCode = _cursor.getString(_cursorIndexOfVillCode);
        _item.setVillCode(_tmpVillCode);
        final String _tmpVillName;
        _tmpVillName = _cursor.getString(_cursorIndexOfVillName);
        _item.setVillName(_tmpVillName);
        final String _tmpMapAxis;
        _tmpMapAxis = _cursor.getString(_cursorIndexOfMapAxis);
        _item.setMapAxis(_tmpMapAxis);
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
        // getDouble on a NULL cell would give 0.0, so the isNull test keeps a missing speed as
        // null. A stored 40.5 comes back as 40.5.
        final Double _tmpSpeed;
        if (_cursor.isNull(_cursorIndexOfSpeed)) {
          _tmpSpeed = null;
        } else {
          _tmpSpeed = _cursor.getDouble(_cursorIndexOfSpeed);
        }
        _item.setSpeed(_tmpSpeed);
        // distance is read the same way as speed. A NULL and a stored 0.0 stay distinct on the
        // bean.
        final Double _tmpDistance;
        if (_cursor.isNull(_cursorIndexOfDistance)) {
          _tmpDistance = null;
        } else {
          _tmpDistance = _cursor.getDouble(_cursorIndexOfDistance);
        }
        _item.setDistance(_tmpDistance);
        final String _tmpRdMaintName;
        _tmpRdMaintName = _cursor.getString(_cursorIndexOfRdMaintName);
        _item.setRdMaintName(_tmpRdMaintName);
        final String _tmpManagement;
        _tmpManagement = _cursor.getString(_cursorIndexOfManagement);
        _item.setManagement(_tmpManagement);
        final String _tmpMaintenance;
        _tmpMaintenance = _cursor.getString(_cursorIndexOfMaintenance);
        _item.setMaintenance(_tmpMaintenance);
        final String _tmpBroChainType;
        _tmpBroChainType = _cursor.getString(_cursorIndexOfBroChainType);
        _item.setBroChainType(_tmpBroChainType);
        final String _tmpIsStartDemar;
        _tmpIsStartDemar = _cursor.getString(_cursorIndexOfIsStartDemar);
        _item.setIsStartDemar(_tmpIsStartDemar);
        final String _tmpStartDemarType;
        _tmpStartDemarType = _cursor.getString(_cursorIndexOfStartDemarType);
        _item.setStartDemarType(_tmpStartDemarType);
        final String _tmpIsEndDemar;
        _tmpIsEndDemar = _cursor.getString(_cursorIndexOfIsEndDemar);
        _item.setIsEndDemar(_tmpIsEndDemar);
        final String _tmpEndDemarType;
        _tmpEndDemarType = _cursor.getString(_cursorIndexOfEndDemarType);
        _item.setEndDemarType(_tmpEndDemarType);
        final String _tmpIsTraffic;
        _tmpIsTraffic = _cursor.getString(_cursorIndexOfIsTraffic);
        _item.setIsTraffic(_tmpIsTraffic);
        final String _tmpIsCgSec;
        _tmpIsCgSec = _cursor.getString(_cursorIndexOfIsCgSec);
        _item.setIsCgSec(_tmpIsCgSec);
        final String _tmpIsThroughCity;
        _tmpIsThroughCity = _cursor.getString(_cursorIndexOfIsThroughCity);
        _item.setIsThroughCity(_tmpIsThroughCity);
        final String _tmpIsBroSec;
        _tmpIsBroSec = _cursor.getString(_cursorIndexOfIsBroSec);
        _item.setIsBroSec(_tmpIsBroSec);
        final String _tmpIsHighSpeed;
        _tmpIsHighSpeed = _cursor.getString(_cursorIndexOfIsHighSpeed);
        _item.setIsHighSpeed(_tmpIsHighSpeed);
        final String _tmpFeeNature;
        _tmpFeeNature = _cursor.getString(_cursorIndexOfFeeNature);
        _item.setFeeNature(_tmpFeeNature);
        final String _tmpLandform;
        _tmpLandform = _cursor.getString(_cursorIndexOfLandform);
        _item.setLandform(_tmpLandform);
        final String _tmpPass;
        _tmpPass = _cursor.getString(_cursorIndexOfPass);
        _item.setPass(_tmpPass);
        final String _tmpDhtv;
        _tmpDhtv = _cursor.getString(_cursorIndexOfDhtv);
        _item.setDhtv(_tmpDhtv);
        final String _tmpMaintTypeTime;
        _tmpMaintTypeTime = _cursor.getString(_cursorIndexOfMaintTypeTime);
        _item.setMaintTypeTime(_tmpMaintTypeTime);
        final String _tmpMaintTypeMoney;
        _tmpMaintTypeMoney = _cursor.getString(_cursorIndexOfMaintTypeMoney);
        _item.setMaintTypeMoney(_tmpMaintTypeMoney);
        final String _tmpMaintDistance;
        _tmpMaintDistance = _cursor.getString(_cursorIndexOfMaintDistance);
        _item.setMaintDistance(_tmpMaintDistance);
        final String _tmpCanGreenDistance;
        _tmpCanGreenDistance = _cursor.getString(_cursorIndexOfCanGreenDistance);
        _item.setCanGreenDistance(_tmpCanGreenDistance);
        final String _tmpGreeningDistance;
        _tmpGreeningDistance = _cursor.getString(_cursorIndexOfGreeningDistance);
        _item.setGreeningDistance(_tmpGreeningDistance);
        final String _tmpGbmDistance;
        _tmpGbmDistance = _cursor.getString(_cursorIndexOfGbmDistance);
        _item.setGbmDistance(_tmpGbmDistance);
        final String _tmpCiviDistance;
        _tmpCiviDistance = _cursor.getString(_cursorIndexOfCiviDistance);
        _item.setCiviDistance(_tmpCiviDistance);
        final String _tmpCulCount;
        _tmpCulCount = _cursor.getString(_cursorIndexOfCulCount);
        _item.setCulCount(_tmpCulCount);
        final String _tmpCulDistance;
        _tmpCulDistance = _cursor.getString(_cursorIndexOfCulDistance);
        _item.setCulDistance(_tmpCulDistance);
        final String _tmpRepeatSecDept;
        _tmpRepeatSecDept = _cursor.getString(_cursorIndexOfRepeatSecDept);
        _item.setRepeatSecDept(_tmpRepeatSecDept);
        final String _tmpRepeatPathCode;
        _tmpRepeatPathCode = _cursor.getString(_cursorIndexOfRepeatPathCode);
        _item.setRepeatPathCode(_tmpRepeatPathCode);
        final String _tmpRepeatStartPile;
        _tmpRepeatStartPile = _cursor.getString(_cursorIndexOfRepeatStartPile);
        _item.setRepeatStartPile(_tmpRepeatStartPile);
        final String _tmpRepeatEndPile;
        _tmpRepeatEndPile = _cursor.getString(_cursorIndexOfRepeatEndPile);
        _item.setRepeatEndPile(_tmpRepeatEndPile);
        final String _tmpNewlyBuilt;
        _tmpNewlyBuilt = _cursor.getString(_cursorIndexOfNewlyBuilt);
        _item.setNewlyBuilt(_tmpNewlyBuilt);
        final String _tmpBegunDate;
        _tmpBegunDate = _cursor.getString(_cursorIndexOfBegunDate);
        _item.setBegunDate(_tmpBegunDate);
        final String _tmpCompletDate;
        _tmpCompletDate = _cursor.getString(_cursorIndexOfCompletDate);
        _item.setCompletDate(_tmpCompletDate);
        final String _tmpAcceptDate;
        _tmpAcceptDate = _cursor.getString(_cursorIndexOfAcceptDate);
        _item.setAcceptDate(_tmpAcceptDate);
        final String _tmpTrafficDate;
        _tmpTrafficDate = _cursor.getString(_cursorIndexOfTrafficDate);
        _item.setTrafficDate(_tmpTrafficDate);
        final String _tmpRebuild;
        _tmpRebuild = _cursor.getString(_cursorIndexOfRebuild);
        _item.setRebuild(_tmpRebuild);
        final String _tmpRecentRepairs;
        _tmpRecentRepairs = _cursor.getString(_cursorIndexOfRecentRepairs);
        _item.setRecentRepairs(_tmpRecentRepairs);
        final String _tmpChangeCause;
        _tmpChangeCause = _cursor.getString(_cursorIndexOfChangeCause);
        _item.setChangeCause(_tmpChangeCause);
        final String _tmpSamplingCode;
        _tmpSamplingCode = _cursor.getString(_cursorIndexOfSamplingCode);
        _item.setSamplingCode(_tmpSamplingCode);
        final String _tmpProUcode;
        _tmpProUcode = _cursor.getString(_cursorIndexOfProUcode);
        _item.setProUcode(_tmpProUcode);
        final String _tmpProPname;
        _tmpProPname = _cursor.getString(_cursorIndexOfProPname);
        _item.setProPname(_tmpProPname);
        final String _tmpProPcode;
        _tmpProPcode = _cursor.getString(_cursorIndexOfProPcode);
        _item.setProPcode(_tmpProPcode);
        final String _tmpProvUcode1;
        _tmpProvUcode1 = _cursor.getString(_cursorIndexOfProvUcode1);
        _item.setProvUcode1(_tmpProvUcode1);
        final String _tmpProvUcode2;
        _tmpProvUcode2 = _cursor.getString(_cursorIndexOfProvUcode2);
        _item.setProvUcode2(_tmpProvUcode2);
        final String _tmpProvUcode3;
        _tmpProvUcode3 = _cursor.getString(_cursorIndexOfProvUcode3);
        _item.setProvUcode3(_tmpProvUcode3);
        final String _tmpProvUcode4;
        _tmpProvUcode4 = _cursor.getString(_cursorIndexOfProvUcode4);
        _item.setProvUcode4(_tmpProvUcode4);
        final String _tmpProvUcode5;
        _tmpProvUcode5 = _cursor.getString(_cursorIndexOfProvUcode5);
        _item.setProvUcode5(_tmpProvUcode5);
        final String _tmpProvUcode6;
        _tmpProvUcode6 = _cursor.getString(_cursorIndexOfProvUcode6);
        _item.setProvUcode6(_tmpProvUcode6);
        final String _tmpProvUcode7;
        _tmpProvUcode7 = _cursor.getString(_cursorIndexOfProvUcode7);
        _item.setProvUcode7(_tmpProvUcode7);
        final String _tmpProvUcode8;
        _tmpProvUcode8 = _cursor.getString(_cursorIndexOfProvUcode8);
        _item.setProvUcode8(_tmpProvUcode8);
        final String _tmpProvUcode9;
        _tmpProvUcode9 = _cursor.getString(_cursorIndexOfProvUcode9);
        _item.setProvUcode9(_tmpProvUcode9);
        final String _tmpProvUcode10;
        _tmpProvUcode10 = _cursor.getString(_cursorIndexOfProvUcode10);
        _item.setProvUcode10(_tmpProvUcode10);
        final String _tmpOldPathCode;
        _tmpOldPathCode = _cursor.getString(_cursorIndexOfOldPathCode);
        _item.setOldPathCode(_tmpOldPathCode);
        final String _tmpOldPathName;
        _tmpOldPathName = _cursor.getString(_cursorIndexOfOldPathName);
        _item.setOldPathName(_tmpOldPathName);
        final String _tmpOldStartPile;
        _tmpOldStartPile = _cursor.getString(_cursorIndexOfOldStartPile);
        _item.setOldStartPile(_tmpOldStartPile);
        final String _tmpOldEndPile;
        _tmpOldEndPile = _cursor.getString(_cursorIndexOfOldEndPile);
        _item.setOldEndPile(_tmpOldEndPile);
        final String _tmpIsPartPro;
        _tmpIsPartPro = _cursor.getString(_cursorIndexOfIsPartPro);
        _item.setIsPartPro(_tmpIsPartPro);
        final String _tmpIpeae;
        _tmpIpeae = _cursor.getString(_cursorIndexOfIpeae);
        _item.setIpeae(_tmpIpeae);
        final String _tmpIsReport;
        _tmpIsReport = _cursor.getString(_cursorIndexOfIsReport);
        _item.setIsReport(_tmpIsReport);
        final String _tmpStartLng;
        _tmpStartLng = _cursor.getString(_cursorIndexOfStartLng);
        _item.setStartLng(_tmpStartLng);
        final String _tmpStartLat;
        _tmpStartLat = _cursor.getString(_cursorIndexOfStartLat);
        _item.setStartLat(_tmpStartLat);
        final String _tmpEndLng;
        _tmpEndLng = _cursor.getString(_cursorIndexOfEndLng);
        _item.setEndLng(_tmpEndLng);
        final String _tmpEndLat;
        _tmpEndLat = _cursor.getString(_cursorIndexOfEndLat);
        _item.setEndLat(_tmpEndLat);
        final String _tmpIsAroundRd;
        _tmpIsAroundRd = _cursor.getString(_cursorIndexOfIsAroundRd);
        _item.setIsAroundRd(_tmpIsAroundRd);
        final String _tmpIsAvoidTown;
        _tmpIsAvoidTown = _cursor.getString(_cursorIndexOfIsAvoidTown);
        _item.setIsAvoidTown(_tmpIsAvoidTown);
        final String _tmpIsBuildPla;
        _tmpIsBuildPla = _cursor.getString(_cursorIndexOfIsBuildPla);
        _item.setIsBuildPla(_tmpIsBuildPla);
        final String _tmpIsSpecMaint;
        _tmpIsSpecMaint = _cursor.getString(_cursorIndexOfIsSpecMaint);
        _item.setIsSpecMaint(_tmpIsSpecMaint);
        final String _tmpAadt;
        _tmpAadt = _cursor.getString(_cursorIndexOfAadt);
        _item.setAadt(_tmpAadt);
        final String _tmpUncorPcode;
        _tmpUncorPcode = _cursor.getString(_cursorIndexOfUncorPcode);
        _item.setUncorPcode(_tmpUncorPcode);
        final String _tmpUncorSpile;
        _tmpUncorSpile = _cursor.getString(_cursorIndexOfUncorSpile);
        _item.setUncorSpile(_tmpUncorSpile);
        final String _tmpUncorEpile;
        _tmpUncorEpile = _cursor.getString(_cursorIndexOfUncorEpile);
        _item.setUncorEpile(_tmpUncorEpile);
        final String _tmpReportRemark;
        _tmpReportRemark = _cursor.getString(_cursorIndexOfReportRemark);
        _item.setReportRemark(_tmpReportRemark);
        final String _tmpAuditState;
        _tmpAuditState = _cursor.getString(_cursorIndexOfAuditState);
        _item.setAuditState(_tmpAuditState);
        final String _tmpReserveDistance;
        _tmpReserveDistance = _cursor.getString(_cursorIndexOfReserveDistance);
        _item.setReserveDistance(_tmpReserveDistance);
        final String _tmpPicUrls;
        _tmpPicUrls = _cursor.getString(_cursorIndexOfPicUrls);
        _item.setPicUrls(_tmpPicUrls);
        final String _tmpCreateTime;
        _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        final String _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
        _item.setUpdateTime(_tmpUpdateTime);
        // collectUserId is narrowed from the stored integer to an Integer by getInt. The isNull
        // guard keeps an absent user as null rather than user 0.
        final Integer _tmpCollectUserId;
        if (_cursor.isNull(_cursorIndexOfCollectUserId)) {
          _tmpCollectUserId = null;
        } else {
          _tmpCollectUserId = _cursor.getInt(_cursorIndexOfCollectUserId);
        }
        _item.setCollectUserId(_tmpCollectUserId);
        final Integer _tmpExamineStatus;
        if (_cursor.isNull(_cursorIndexOfExamineStatus)) {
          _tmpExamineStatus = null;
        } else {
          _tmpExamineStatus = _cursor.getInt(_cursorIndexOfExamineStatus);
        }
        _item.setExamineStatus(_tmpExamineStatus);
        final String _tmpExamineUserId;
        // examineUserId is read as text, unlike collectUserId, which matches how the two are
        // bound.
        _tmpExamineUserId = _cursor.getString(_cursorIndexOfExamineUserId);
        _item.setExamineUserId(_tmpExamineUserId);
        final String _tmpExamineTime;
        _tmpExamineTime = _cursor.getString(_cursorIndexOfExamineTime);
        _item.setExamineTime(_tmpExamineTime);
        // type is guarded with isNull like the other boxed Integers, so callers must handle a null
        // type.
        final Integer _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getInt(_cursorIndexOfType);
        }
        _item.setType(_tmpType);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        final String _tmpAreaName;
        _tmpAreaName = _cursor.getString(_cursorIndexOfAreaName);
        _item.setAreaName(_tmpAreaName);
        final String _tmpCollectUserName;
        _tmpCollectUserName = _cursor.getString(_cursorIndexOfCollectUserName);
        _item.setCollectUserName(_tmpCollectUserName);
        final String _tmpExamineUserName;
        _tmpExamineUserName = _cursor.getString(_cursorIndexOfExamineUserName);
        _item.setExamineUserName(_tmpExamineUserName);
        final String _tmpStartPileFormat;
        _tmpStartPileFormat = _cursor.getString(_cursorIndexOfStartPileFormat);
        _item.setStartPileFormat(_tmpStartPileFormat);
        final String _tmpEndPileFormat;
        _tmpEndPileFormat = _cursor.getString(_cursorIndexOfEndPileFormat);
        _item.setEndPileFormat(_tmpEndPileFormat);
        // reportData is read with getInt behind an isNull check, mirroring its bindLong on the
        // write side.
        final Integer _tmpReportData;
        if (_cursor.isNull(_cursorIndexOfReportData)) {
          _tmpReportData = null;
        } else {
          _tmpReportData = _cursor.getInt(_cursorIndexOfReportData);
        }
        _item.setReportData(_tmpReportData);
        final String _tmpShpData;
        _tmpShpData = _cursor.getString(_cursorIndexOfShpData);
        _item.setShpData(_tmpShpData);
        final String _tmpCollected;
        _tmpCollected = _cursor.getString(_cursorIndexOfCollected);
        _item.setCollected(_tmpCollected);
        final String _tmpSectionType;
        _tmpSectionType = _cursor.getString(_cursorIndexOfSectionType);
        _item.setSectionType(_tmpSectionType);
        final String _tmpSectionNature;
        _tmpSectionNature = _cursor.getString(_cursorIndexOfSectionNature);
        _item.setSectionNature(_tmpSectionNature);
        final String _tmpSectionTerrain;
        _tmpSectionTerrain = _cursor.getString(_cursorIndexOfSectionTerrain);
        _item.setSectionTerrain(_tmpSectionTerrain);
        final String _tmpSurfaceArea;
        _tmpSurfaceArea = _cursor.getString(_cursorIndexOfSurfaceArea);
        _item.setSurfaceArea(_tmpSurfaceArea);
        final String _tmpManagType;
        _tmpManagType = _cursor.getString(_cursorIndexOfManagType);
        _item.setManagType(_tmpManagType);
        final String _tmpMaintTypeAttribute;
        _tmpMaintTypeAttribute = _cursor.getString(_cursorIndexOfMaintTypeAttribute);
        _item.setMaintTypeAttribute(_tmpMaintTypeAttribute);
        final String _tmpPosition;
        _tmpPosition = _cursor.getString(_cursorIndexOfPosition);
        _item.setPosition(_tmpPosition);
        final String _tmpLocation;
        _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        _item.setLocation(_tmpLocation);
        // collectType is the last guarded numeric column. typeName after it is text and needs no
        // test.
        final Integer _tmpCollectType;
        if (_cursor.isNull(_cursorIndexOfCollectType)) {
          _tmpCollectType = null;
        } else {
          _tmpCollectType = _cursor.getInt(_cursorIndexOfCollectType);
        }
        _item.setCollectType(_tmpCollectType);
        final String _tmpTypeName;
        _tmpTypeName = _cursor.getString(_cursorIndexOfTypeName);
        _item.setTypeName(_tmpTypeName);
        // A bean is added only after all 134 setters have run, so the list never holds a partly
        // filled bean.
        _result.add(_item);
      }
      // The list is returned before finally runs. The beans hold copied values, so closing the
      // cursor afterwards does not affect them.
      return _result;
    } finally {
      // Runs whether the loop finished or a column lookup threw, so the cursor is always closed
      // and the query returned to the pool.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Empties the table in one transaction. After it returns, queryCount gives 0 and questAll
   * returns an empty list.
   */
  @Override
  public void deleteAll() {
    // The shared statement is acquired before the transaction begins and released after it ends,
    // in finally, so it goes back to its holder whether or not the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed, which is discarded. An already
      // empty table removes 0 rows and is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release must follow every acquire. Otherwise the next acquire cannot reuse this compiled
      // statement and must build another.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * The whole codes argument is bound as a single value to the one placeholder inside IN (?), so
   * the filter behaves like code = codes. For "A1" it returns the rows whose code is A1. For
   * "A1,B2" it returns only rows whose code is the full text A1,B2, not rows with A1 or B2. A null
   * codes binds NULL, and since code IN (NULL) is never true, the result is an empty list.
   */
  @Override
  public List<CollectLineRoadBase> getListToCodeList(String codes) {
    final String _sql = "SELECT * FROM CollectLineRoadBase WHERE code IN (?)";
    // The pooled query is sized for one argument, matching the single placeholder in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // SQLite parameters are numbered from 1, so the only placeholder is index 1.
    int _argIndex = 1;
    // A null argument is bound explicitly as NULL. The query then still runs and simply matches no
    // row, instead of failing.
    if (codes == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, codes);
    }
    // The query runs outside a transaction, as in questAll. The same finally block closes the
    // cursor and releases the query.
    final Cursor _cursor = __db.query(_statement);
    try {
      // This repeats questAll's row-to-bean mapping column for column. A change to one reader must
      // be made in the other, or the two will return differently filled beans.
      final int _cursorIndexOfKeyId = _cursor.getColumnIndexOrThrow("keyId");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfAreaid = _cursor.getColumnIndexOrThrow("areaid");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfDeptCode = _cursor.getColumnIndexOrThrow("deptCode");
      final int _cursorIndexOfDeptName = _cursor.getColumnIndexOrThrow("deptName");
      final int _cursorIndexOfRdPathCode = _cursor.getColumnIndexOrThrow("rdPathCode");
      final int _cursorIndexOfUniKey = _cursor.getColumnIndexOrThrow("uniKey");
      final int _cursorIndexOfRdPathName = _cursor.getColumnIndexOrThrow("rdPathName");
      final int _cursorIndexOfMark = _cursor.getColumnIndexOrThrow("mark");
      final int _cursorIndexOfDisplayName = _cursor.getColumnIndexOrThrow("displayName");
      final int _cursorIndexOfVillUserName = _cursor.getColumnIndexOrThrow("villUserName");
      final int _cursorIndexOfTownUserName = _cursor.getColumnIndexOrThrow("townUserName");
      final int _cursorIndexOfDirection = _cursor.getColumnIndexOrThrow("direction");
      final int _cursorIndexOfStartPile = _cursor.getColumnIndexOrThrow("startPile");
      final int _cursorIndexOfEndPile = _cursor.getColumnIndexOrThrow("endPile");
      final int _cursorIndexOfStartPosition = _cursor.getColumnIndexOrThrow("startPosition");
      final int _cursorIndexOfEndPosition = _cursor.getColumnIndexOrThrow("endPosition");
      final int _cursorIndexOfStartAxis = _cursor.getColumnIndexOrThrow("startAxis");
      final int _cursorIndexOfEndAxis = _cursor.getColumnIndexOrThrow("endAxis");
      final int _cursorIndexOfTownCode = _cursor.getColumnIndexOrThrow("townCode");
      final int _cursorIndexOfTownName = _cursor.getColumnIndexOrThrow("townName");
      final int _cursorIndexOfVillCode = _cursor.getColumnIndexOrThrow("villCode");
      final int _cursorIndexOfVillName = _cursor.getColumnIndexOrThrow("villName");
      final int _cursorIndexOfMapAxis = _cursor.getColumnIndexOrThrow("mapAxis");
      final int _cursorIndexOfTechGrade = _cursor.getColumnIndexOrThrow("techGrade");
      final int _cursorIndexOfLaneType = _cursor.getColumnIndexOrThrow("laneType");
      final int _cursorIndexOfSurfaceType = _cursor.getColumnIndexOrThrow("surfaceType");
      final int _cursorIndexOfBedWidth = _cursor.getColumnIndexOrThrow("bedWidth");
      final int _cursorIndexOfSurfaceWidth = _cursor.getColumnIndexOrThrow("surfaceWidth");
      final int _cursorIndexOfThickness = _cursor.getColumnIndexOrThrow("thickness");
      final int _cursorIndexOfSpeed = _cursor.getColumnIndexOrThrow("speed");
      final int _cursorIndexOfDistance = _cursor.getColumnIndexOrThrow("distance");
      final int _cursorIndexOfRdMaintName = _cursor.getColumnIndexOrThrow("rdMaintName");
      final int _cursorIndexOfManagement = _cursor.getColumnIndexOrThrow("management");
      final int _cursorIndexOfMaintenance = _cursor.getColumnIndexOrThrow("maintenance");
      final int _cursorIndexOfBroChainType = _cursor.getColumnIndexOrThrow("broChainType");
      final int _cursorIndexOfIsStartDemar = _cursor.getColumnIndexOrThrow("isStartDemar");
      final int _cursorIndexOfStartDemarType = _cursor.getColumnIndexOrThrow("startDemarType");
      final int _cursorIndexOfIsEndDemar = _cursor.getColumnIndexOrThrow("isEndDemar");
      final int _cursorIndexOfEndDemarType = _cursor.getColumnIndexOrThrow("endDemarType");
      final int _cursorIndexOfIsTraffic = _cursor.getColumnIndexOrThrow("isTraffic");
      final int _cursorIndexOfIsCgSec = _cursor.getColumnIndexOrThrow("isCgSec");
      final int _cursorIndexOfIsThroughCity = _cursor.getColumnIndexOrThrow("isThroughCity");
      final int _cursorIndexOfIsBroSec = _cursor.getColumnIndexOrThrow("isBroSec");
      final int _cursorIndexOfIsHighSpeed = _cursor.getColumnIndexOrThrow("isHighSpeed");
      final int _cursorIndexOfFeeNature = _cursor.getColumnIndexOrThrow("feeNature");
      final int _cursorIndexOfLandform = _cursor.getColumnIndexOrThrow("landform");
      final int _cursorIndexOfPass = _cursor.getColumnIndexOrThrow("pass");
      final int _cursorIndexOfDhtv = _cursor.getColumnIndexOrThrow("dhtv");
      final int _cursorIndexOfMaintTypeTime = _cursor.getColumnIndexOrThrow("maintTypeTime");
      final int _cursorIndexOfMaintTypeMoney = _cursor.getColumnIndexOrThrow("maintTypeMoney");
      final int _cursorIndexOfMaintDistance = _cursor.getColumnIndexOrThrow("maintDistance");
      final int _cursorIndexOfCanGreenDistance = _cursor.getColumnIndexOrThrow("canGreenDistance");
      final int _cursorIndexOfGreeningDistance = _cursor.getColumnIndexOrThrow("greeningDistance");
      final int _cursorIndexOfGbmDistance = _cursor.getColumnIndexOrThrow("gbmDistance");
      final int _cursorIndexOfCiviDistance = _cursor.getColumnIndexOrThrow("civiDistance");
      final int _cursorIndexOfCulCount = _cursor.getColumnIndexOrThrow("culCount");
      final int _cursorIndexOfCulDistance = _cursor.getColumnIndexOrThrow("culDistance");
      final int _cursorIndexOfRepeatSecDept = _cursor.getColumnIndexOrThrow("repeatSecDept");
      final int _cursorIndexOfRepeatPathCode = _cursor.getColumnIndexOrThrow("repeatPathCode");
      final int _cursorIndexOfRepeatStartPile = _cursor.getColumnIndexOrThrow("repeatStartPile");
      final int _cursorIndexOfRepeatEndPile = _cursor.getColumnIndexOrThrow("repeatEndPile");
      final int _cursorIndexOfNewlyBuilt = _cursor.getColumnIndexOrThrow("newlyBuilt");
      final int _cursorIndexOfBegunDate = _cursor.getColumnIndexOrThrow("begunDate");
      final int _cursorIndexOfCompletDate = _cursor.getColumnIndexOrThrow("completDate");
      final int _cursorIndexOfAcceptDate = _cursor.getColumnIndexOrThrow("acceptDate");
      final int _cursorIndexOfTrafficDate = _cursor.getColumnIndexOrThrow("trafficDate");
      final int _cursorIndexOfRebuild = _cursor.getColumnIndexOrThrow("rebuild");
      final int _cursorIndexOfRecentRepairs = _cursor.getColumnIndexOrThrow("recentRepairs");
      final int _cursorIndexOfChangeCause = _cursor.getColumnIndexOrThrow("changeCause");
      final int _cursorIndexOfSamplingCode = _cursor.getColumnIndexOrThrow("samplingCode");
      final int _cursorIndexOfProUcode = _cursor.getColumnIndexOrThrow("proUcode");
      final int _cursorIndexOfProPname = _cursor.getColumnIndexOrThrow("proPname");
      final int _cursorIndexOfProPcode = _cursor.getColumnIndexOrThrow("proPcode");
      final int _cursorIndexOfProvUcode1 = _cursor.getColumnIndexOrThrow("provUcode1");
      final int _cursorIndexOfProvUcode2 = _cursor.getColumnIndexOrThrow("provUcode2");
      final int _cursorIndexOfProvUcode3 = _cursor.getColumnIndexOrThrow("provUcode3");
      final int _cursorIndexOfProvUcode4 = _cursor.getColumnIndexOrThrow("provUcode4");
      final int _cursorIndexOfProvUcode5 = _cursor.getColumnIndexOrThrow("provUcode5");
      final int _cursorIndexOfProvUcode6 = _cursor.getColumnIndexOrThrow("provUcode6");
      final int _cursorIndexOfProvUcode7 = _cursor.getColumnIndexOrThrow("provUcode7");
      final int _cursorIndexOfProvUcode8 = _cursor.getColumnIndexOrThrow("provUcode8");
      final int _cursorIndexOfProvUcode9 = _cursor.getColumnIndexOrThrow("provUcode9");
      final int _cursorIndexOfProvUcode10 = _cursor.getColumnIndexOrThrow("provUcode10");
      final int _cursorIndexOfOldPathCode = _cursor.getColumnIndexOrThrow("oldPathCode");
      final int _cursorIndexOfOldPathName = _cursor.getColumnIndexOrThrow("oldPathName");
      final int _cursorIndexOfOldStartPile = _cursor.getColumnIndexOrThrow("oldStartPile");
      final int _cursorIndexOfOldEndPile = _cursor.getColumnIndexOrThrow("oldEndPile");
      final int _cursorIndexOfIsPartPro = _cursor.getColumnIndexOrThrow("isPartPro");
      final int _cursorIndexOfIpeae = _cursor.getColumnIndexOrThrow("ipeae");
      final int _cursorIndexOfIsReport = _cursor.getColumnIndexOrThrow("isReport");
      final int _cursorIndexOfStartLng = _cursor.getColumnIndexOrThrow("startLng");
      final int _cursorIndexOfStartLat = _cursor.getColumnIndexOrThrow("startLat");
      final int _cursorIndexOfEndLng = _cursor.getColumnIndexOrThrow("endLng");
      final int _cursorIndexOfEndLat = _cursor.getColumnIndexOrThrow("endLat");
      final int _cursorIndexOfIsAroundRd = _cursor.getColumnIndexOrThrow("isAroundRd");
      final int _cursorIndexOfIsAvoidTown = _cursor.getColumnIndexOrThrow("isAvoidTown");
      final int _cursorIndexOfIsBuildPla = _cursor.getColumnIndexOrThrow("isBuildPla");
      final int _cursorIndexOfIsSpecMaint = _cursor.getColumnIndexOrThrow("isSpecMaint");
      final int _cursorIndexOfAadt = _cursor.getColumnIndexOrThrow("aadt");
      final int _cursorIndexOfUncorPcode = _cursor.getColumnIndexOrThrow("uncorPcode");
      final int _cursorIndexOfUncorSpile = _cursor.getColumnIndexOrThrow("uncorSpile");
      final int _cursorIndexOfUncorEpile = _cursor.getColumnIndexOrThrow("uncorEpile");
      final int _cursorIndexOfReportRemark = _cursor.getColumnIndexOrThrow("reportRemark");
      final int _cursorIndexOfAuditState = _cursor.getColumnIndexOrThrow("auditState");
      final int _cursorIndexOfReserveDistance = _cursor.getColumnIndexOrThrow("reserveDistance");
      final int _cursorIndexOfPicUrls = _cursor.getColumnIndexOrThrow("picUrls");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
      final int _cursorIndexOfCollectUserId = _cursor.getColumnIndexOrThrow("collectUserId");
      final int _cursorIndexOfExamineStatus = _cursor.getColumnIndexOrThrow("examineStatus");
      final int _cursorIndexOfExamineUserId = _cursor.getColumnIndexOrThrow("examineUserId");
      final int _cursorIndexOfExamineTime = _cursor.getColumnIndexOrThrow("examineTime");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfAreaName = _cursor.getColumnIndexOrThrow("areaName");
      final int _cursorIndexOfCollectUserName = _cursor.getColumnIndexOrThrow("collectUserName");
      final int _cursorIndexOfExamineUserName = _cursor.getColumnIndexOrThrow("examineUserName");
      final int _cursorIndexOfStartPileFormat = _cursor.getColumnIndexOrThrow("startPileFormat");
      final int _cursorIndexOfEndPileFormat = _cursor.getColumnIndexOrThrow("endPileFormat");
      final int _cursorIndexOfReportData = _cursor.getColumnIndexOrThrow("reportData");
      final int _cursorIndexOfShpData = _cursor.getColumnIndexOrThrow("shpData");
      final int _cursorIndexOfCollected = _cursor.getColumnIndexOrThrow("collected");
      final int _cursorIndexOfSectionType = _cursor.getColumnIndexOrThrow("sectionType");
      final int _cursorIndexOfSectionNature = _cursor.getColumnIndexOrThrow("sectionNature");
      final int _cursorIndexOfSectionTerrain = _cursor.getColumnIndexOrThrow("sectionTerrain");
      final int _cursorIndexOfSurfaceArea = _cursor.getColumnIndexOrThrow("surfaceArea");
      final int _cursorIndexOfManagType = _cursor.getColumnIndexOrThrow("managType");
      final int _cursorIndexOfMaintTypeAttribute = _cursor.getColumnIndexOrThrow("maintTypeAttribute");
      final int _cursorIndexOfPosition = _cursor.getColumnIndexOrThrow("position");
      final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
      final int _cursorIndexOfCollectType = _cursor.getColumnIndexOrThrow("collectType");
      final int _cursorIndexOfTypeName = _cursor.getColumnIndexOrThrow("typeName");
      // Presizing uses the filtered row count, which is often 0 when the code matches nothing.
      final List<CollectLineRoadBase> _result = new ArrayList<CollectLineRoadBase>(_cursor.getCount());
      // With no matching rows the loop never runs and the method returns an empty list, not null.
      while(_cursor.moveToNext()) {
        final CollectLineRoadBase _item;
        _item = new CollectLineRoadBase();
        final long _tmpKeyId;
        _tmpKeyId = _cursor.getLong(_cursorIndexOfKeyId);
        _item.setKeyId(_tmpKeyId);
        final Integer _tmpId;
        // Same isNull guard as in questAll, so a NULL id stays null rather than 0.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final Integer _tmpAreaid;
        if (_cursor.isNull(_cursorIndexOfAreaid)) {
          _tmpAreaid = null;
        } else {
          _tmpAreaid = _cursor.getInt(_cursorIndexOfAreaid);
        }
        _item.setAreaid(_tmpAreaid);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpDeptCode;
        _tmpDeptCode = _cursor.getString(_cursorIndexOfDeptCode);
        _item.setDeptCode(_tmpDeptCode);
        final String _tmpDeptName;
        _tmpDeptName = _cursor.getString(_cursorIndexOfDeptName);
        _item.setDeptName(_tmpDeptName);
        final String _tmpRdPathCode;
        _tmpRdPathCode = _cursor.getString(_cursorIndexOfRdPathCode);
        _item.setRdPathCode(_tmpRdPathCode);
        final String _tmpUniKey;
        _tmpUniKey = _cursor.getString(_cursorIndexOfUniKey);
        _item.setUniKey(_tmpUniKey);
        final String _tmpRdPathName;
        _tmpRdPathName = _cursor.getString(_cursorIndexOfRdPathName);
        _item.setRdPathName(_tmpRdPathName);
        final String _tmpMark;
        _tmpMark = _cursor.getString(_cursorIndexOfMark);
        _item.setMark(_tmpMark);
        final String _tmpDisplayName;
        _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
        _item.setDisplayName(_tmpDisplayName);
        final String _tmpVillUserName;
        _tmpVillUserName = _cursor.getString(_cursorIndexOfVillUserName);
        _item.setVillUserName(_tmpVillUserName);
        final String _tmpTownUserName;
        _tmpTownUserName = _cursor.getString(_cursorIndexOfTownUserName);
        _item.setTownUserName(_tmpTownUserName);
        final Integer _tmpDirection;
        if (_cursor.isNull(_cursorIndexOfDirection)) {
          _tmpDirection = null;
        } else {
          _tmpDirection = _cursor.getInt(_cursorIndexOfDirection);
        }
        _item.setDirection(_tmpDirection);
        final String _tmpStartPile;
        _tmpStartPile = _cursor.getString(_cursorIndexOfStartPile);
        _item.setStartPile(_tmpStartPile);
        final String _tmpEndPile;
        _tmpEndPile = _cursor.getString(_cursorIndexOfEndPile);
        _item.setEndPile(_tmpEndPile);
        final String _tmpStartPosition;
        _tmpStartPosition = _cursor.getString(_cursorIndexOfStartPosition);
        _item.setStartPosition(_tmpStartPosition);
        final String _tmpEndPosition;
        _tmpEndPosition = _cursor.getString(_cursorIndexOfEndPosition);
        _item.setEndPosition(_tmpEndPosition);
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
        final String _tmpVillCode;
        _tmpVillCode = _cursor.getString(_cursorIndexOfVillCode);
        _item.setVillCode(_tmpVillCode);
        final String _tmpVillName;
        _tmpVillName = _cursor.getString(_cursorIndexOfVillName);
        _item.setVillName(_tmpVillName);
        final String _tmpMapAxis;
        _tmpMapAxis = _cursor.getString(_cursorIndexOfMapAxis);
        _item.setMapAxis(_tmpMapAxis);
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
        final Double _tmpSpeed;
        // As in questAll, speed and distance keep NULL as null instead of 0.0.
        if (_cursor.isNull(_cursorIndexOfSpeed)) {
          _tmpSpeed = null;
        } else {
          _tmpSpeed = _cursor.getDouble(_cursorIndexOfSpeed);
        }
        _item.setSpeed(_tmpSpeed);
        final Double _tmpDistance;
        if (_cursor.isNull(_cursorIndexOfDistance)) {
          _tmpDistance = null;
        } else {
          _tmpDistance = _cursor.getDouble(_cursorIndexOfDistance);
        }
        _item.setDistance(_tmpDistance);
        final String _tmpRdMaintName;
        _tmpRdMaintName = _cursor.getString(_cursorIndexOfRdMaintName);
        _item.setRdMaintName(_tmpRdMaintName);
        final String _tmpManagement;
        _tmpManagement = _cursor.getString(_cursorIndexOfManagement);
        _item.setManagement(_tmpManagement);
        final String _tmpMaintenance;
        _tmpMaintenance = _cursor.getString(_cursorIndexOfMaintenance);
        _item.setMaintenance(_tmpMaintenance);
        final String _tmpBroChainType;
        _tmpBroChainType = _cursor.getString(_cursorIndexOfBroChainType);
        _item.setBroChainType(_tmpBroChainType);
        final String _tmpIsStartDemar;
        _tmpIsStartDemar = _cursor.getString(_cursorIndexOfIsStartDemar);
        _item.setIsStartDemar(_tmpIsStartDemar);
        final String _tmpStartDemarType;
        _tmpStartDemarType = _cursor.getString(_cursorIndexOfStartDemarType);
        _item.setStartDemarType(_tmpStartDemarType);
        final String _tmpIsEndDemar;
        _tmpIsEndDemar = _cursor.getString(_cursorIndexOfIsEndDemar);
        _item.setIsEndDemar(_tmpIsEndDemar);
        final String _tmpEndDemarType;
        _tmpEndDemarType = _cursor.getString(_cursorIndexOfEndDemarType);
        _item.setEndDemarType(_tmpEndDemarType);
        final String _tmpIsTraffic;
        _tmpIsTraffic = _cursor.getString(_cursorIndexOfIsTraffic);
        _item.setIsTraffic(_tmpIsTraffic);
        final String _tmpIsCgSec;
        _tmpIsCgSec = _cursor.getString(_cursorIndexOfIsCgSec);
        _item.setIsCgSec(_tmpIsCgSec);
        final String _tmpIsThroughCity;
        _tmpIsThroughCity = _cursor.getString(_cursorIndexOfIsThroughCity);
        _item.setIsThroughCity(_tmpIsThroughCity);
        final String _tmpIsBroSec;
        _tmpIsBroSec = _cursor.getString(_cursorIndexOfIsBroSec);
        _item.setIsBroSec(_tmpIsBroSec);
        final String _tmpIsHighSpeed;
        _tmpIsHighSpeed = _cursor.getString(_cursorIndexOfIsHighSpeed);
        _item.setIsHighSpeed(_tmpIsHighSpeed);
        final String _tmpFeeNature;
        _tmpFeeNature = _cursor.getString(_cursorIndexOfFeeNature);
        _item.setFeeNature(_tmpFeeNature);
        final String _tmpLandform;
        _tmpLandform = _cursor.getString(_cursorIndexOfLandform);
        _item.setLandform(_tmpLandform);
        final String _tmpPass;
        _tmpPass = _cursor.getString(_cursorIndexOfPass);
        _item.setPass(_tmpPass);
        final String _tmpDhtv;
        _tmpDhtv = _cursor.getString(_cursorIndexOfDhtv);
        _item.setDhtv(_tmpDhtv);
        final String _tmpMaintTypeTime;
        _tmpMaintTypeTime = _cursor.getString(_cursorIndexOfMaintTypeTime);
        _item.setMaintTypeTime(_tmpMaintTypeTime);
        final String _tmpMaintTypeMoney;
        _tmpMaintTypeMoney = _cursor.getString(_cursorIndexOfMaintTypeMoney);
        _item.setMaintTypeMoney(_tmpMaintTypeMoney);
        final String _tmpMaintDistance;
        _tmpMaintDistance = _cursor.getString(_cursorIndexOfMaintDistance);
        _item.setMaintDistance(_tmpMaintDistance);
        final String _tmpCanGreenDistance;
        _tmpCanGreenDistance = _cursor.getString(_cursorIndexOfCanGreenDistance);
        _item.setCanGreenDistance(_tmpCanGreenDistance);
        final String _tmpGreeningDistance;
        _tmpGreeningDistance = _cursor.getString(_cursorIndexOfGreeningDistance);
        _item.setGreeningDistance(_tmpGreeningDistance);
        final String _tmpGbmDistance;
        _tmpGbmDistance = _cursor.getString(_cursorIndexOfGbmDistance);
        _item.setGbmDistance(_tmpGbmDistance);
        final String _tmpCiviDistance;
        _tmpCiviDistance = _cursor.getString(_cursorIndexOfCiviDistance);
        _item.setCiviDistance(_tmpCiviDistance);
        final String _tmpCulCount;
        _tmpCulCount = _cursor.getString(_cursorIndexOfCulCount);
        _item.setCulCount(_tmpCulCount);
        final String _tmpCulDistance;
        _tmpCulDistance = _cursor.getString(_cursorIndexOfCulDistance);
        _item.setCulDistance(_tmpCulDistance);
        final String _tmpRepeatSecDept;
        _tmpRepeatSecDept = _cursor.getString(_cursorIndexOfRepeatSecDept);
        _item.setRepeatSecDept(_tmpRepeatSecDept);
        final String _tmpRepeatPathCode;
        _tmpRepeatPathCode = _cursor.getString(_cursorIndexOfRepeatPathCode);
        _item.setRepeatPathCode(_tmpRepeatPathCode);
        final String _tmpRepeatStartPile;
        _tmpRepeatStartPile = _cursor.getString(_cursorIndexOfRepeatStartPile);
        _item.setRepeatStartPile(_tmpRepeatStartPile);
        final String _tmpRepeatEndPile;
        _tmpRepeatEndPile = _cursor.getString(_cursorIndexOfRepeatEndPile);
        _item.setRepeatEndPile(_tmpRepeatEndPile);
        final String _tmpNewlyBuilt;
        _tmpNewlyBuilt = _cursor.getString(_cursorIndexOfNewlyBuilt);
        _item.setNewlyBuilt(_tmpNewlyBuilt);
        final String _tmpBegunDate;
        _tmpBegunDate = _cursor.getString(_cursorIndexOfBegunDate);
        _item.setBegunDate(_tmpBegunDate);
        final String _tmpCompletDate;
        _tmpCompletDate = _cursor.getString(_cursorIndexOfCompletDate);
        _item.setCompletDate(_tmpCompletDate);
        final String _tmpAcceptDate;
        _tmpAcceptDate = _cursor.getString(_cursorIndexOfAcceptDate);
        _item.setAcceptDate(_tmpAcceptDate);
        final String _tmpTrafficDate;
        _tmpTrafficDate = _cursor.getString(_cursorIndexOfTrafficDate);
        _item.setTrafficDate(_tmpTrafficDate);
        final String _tmpRebuild;
        _tmpRebuild = _cursor.getString(_cursorIndexOfRebuild);
        _item.setRebuild(_tmpRebuild);
        final String _tmpRecentRepairs;
        _tmpRecentRepairs = _cursor.getString(_cursorIndexOfRecentRepairs);
        _item.setRecentRepairs(_tmpRecentRepairs);
        final String _tmpChangeCause;
        _tmpChangeCause = _cursor.getString(_cursorIndexOfChangeCause);
        _item.setChangeCause(_tmpChangeCause);
        final String _tmpSamplingCode;
        _tmpSamplingCode = _cursor.getString(_cursorIndexOfSamplingCode);
        _item.setSamplingCode(_tmpSamplingCode);
        final String _tmpProUcode;
        _tmpProUcode = _cursor.getString(_cursorIndexOfProUcode);
        _item.setProUcode(_tmpProUcode);
        final String _tmpProPname;
        _tmpProPname = _cursor.getString(_cursorIndexOfProPname);
        _item.setProPname(_tmpProPname);
        final String _tmpProPcode;
        _tmpProPcode = _cursor.getString(_cursorIndexOfProPcode);
        _item.setProPcode(_tmpProPcode);
        final String _tmpProvUcode1;
        _tmpProvUcode1 = _cursor.getString(_cursorIndexOfProvUcode1);
        _item.setProvUcode1(_tmpProvUcode1);
        final String _tmpProvUcode2;
        _tmpProvUcode2 = _cursor.getString(_cursorIndexOfProvUcode2);
        _item.setProvUcode2(_tmpProvUcode2);
        final String _tmpProvUcode3;
        _tmpProvUcode3 = _cursor.getString(_cursorIndexOfProvUcode3);
        _item.setProvUcode3(_tmpProvUcode3);
        final String _tmpProvUcode4;
        _tmpProvUcode4 = _cursor.getString(_cursorIndexOfProvUcode4);
        _item.setProvUcode4(_tmpProvUcode4);
        final String _tmpProvUcode5;
        _tmpProvUcode5 = _cursor.getString(_cursorIndexOfProvUcode5);
        _item.setProvUcode5(_tmpProvUcode5);
        final String _tmpProvUcode6;
        _tmpProvUcode6 = _cursor.getString(_cursorIndexOfProvUcode6);
        _item.setProvUcode6(_tmpProvUcode6);
        final String _tmpProvUcode7;
        _tmpProvUcode7 = _cursor.getString(_cursorIndexOfProvUcode7);
        _item.setProvUcode7(_tmpProvUcode7);
        final String _tmpProvUcode8;
        _tmpProvUcode8 = _cursor.getString(_cursorIndexOfProvUcode8);
        _item.setProvUcode8(_tmpProvUcode8);
        final String _tmpProvUcode9;
        _tmpProvUcode9 = _cursor.getString(_cursorIndexOfProvUcode9);
        _item.setProvUcode9(_tmpProvUcode9);
        final String _tmpProvUcode10;
        _tmpProvUcode10 = _cursor.getString(_cursorIndexOfProvUcode10);
        _item.setProvUcode10(_tmpProvUcode10);
        final String _tmpOldPathCode;
        _tmpOldPathCode = _cursor.getString(_cursorIndexOfOldPathCode);
        _item.setOldPathCode(_tmpOldPathCode);
        final String _tmpOldPathName;
        _tmpOldPathName = _cursor.getString(_cursorIndexOfOldPathName);
        _item.setOldPathName(_tmpOldPathName);
        final String _tmpOldStartPile;
        _tmpOldStartPile = _cursor.getString(_cursorIndexOfOldStartPile);
        _item.setOldStartPile(_tmpOldStartPile);
        final String _tmpOldEndPile;
        _tmpOldEndPile = _cursor.getString(_cursorIndexOfOldEndPile);
        _item.setOldEndPile(_tmpOldEndPile);
        final String _tmpIsPartPro;
        _tmpIsPartPro = _cursor.getString(_cursorIndexOfIsPartPro);
        _item.setIsPartPro(_tmpIsPartPro);
        final String _tmpIpeae;
        _tmpIpeae = _cursor.getString(_cursorIndexOfIpeae);
        _item.setIpeae(_tmpIpeae);
        final String _tmpIsReport;
        _tmpIsReport = _cursor.getString(_cursorIndexOfIsReport);
        _item.setIsReport(_tmpIsReport);
        final String _tmpStartLng;
        _tmpStartLng = _cursor.getString(_cursorIndexOfStartLng);
        _item.setStartLng(_tmpStartLng);
        final String _tmpStartLat;
        _tmpStartLat = _cursor.getString(_cursorIndexOfStartLat);
        _item.setStartLat(_tmpStartLat);
        final String _tmpEndLng;
        _tmpEndLng = _cursor.getString(_cursorIndexOfEndLng);
        _item.setEndLng(_tmpEndLng);
        final String _tmpEndLat;
        _tmpEndLat = _cursor.getString(_cursorIndexOfEndLat);
        _item.setEndLat(_tmpEndLat);
        final String _tmpIsAroundRd;
        _tmpIsAroundRd = _cursor.getString(_cursorIndexOfIsAroundRd);
        _item.setIsAroundRd(_tmpIsAroundRd);
        final String _tmpIsAvoidTown;
        _tmpIsAvoidTown = _cursor.getString(_cursorIndexOfIsAvoidTown);
        _item.setIsAvoidTown(_tmpIsAvoidTown);
        final String _tmpIsBuildPla;
        _tmpIsBuildPla = _cursor.getString(_cursorIndexOfIsBuildPla);
        _item.setIsBuildPla(_tmpIsBuildPla);
        final String _tmpIsSpecMaint;
        _tmpIsSpecMaint = _cursor.getString(_cursorIndexOfIsSpecMaint);
        _item.setIsSpecMaint(_tmpIsSpecMaint);
        final String _tmpAadt;
        _tmpAadt = _cursor.getString(_cursorIndexOfAadt);
        _item.setAadt(_tmpAadt);
        final String _tmpUncorPcode;
        _tmpUncorPcode = _cursor.getString(_cursorIndexOfUncorPcode);
        _item.setUncorPcode(_tmpUncorPcode);
        final String _tmpUncorSpile;
        _tmpUncorSpile = _cursor.getString(_cursorIndexOfUncorSpile);
        _item.setUncorSpile(_tmpUncorSpile);
        final String _tmpUncorEpile;
        _tmpUncorEpile = _cursor.getString(_cursorIndexOfUncorEpile);
        _item.setUncorEpile(_tmpUncorEpile);
        final String _tmpReportRemark;
        _tmpReportRemark = _cursor.getString(_cursorIndexOfReportRemark);
        _item.setReportRemark(_tmpReportRemark);
        final String _tmpAuditState;
        _tmpAuditState = _cursor.getString(_cursorIndexOfAuditState);
        _item.setAuditState(_tmpAuditState);
        final String _tmpReserveDistance;
        _tmpReserveDistance = _cursor.getString(_cursorIndexOfReserveDistance);
        _item.setReserveDistance(_tmpReserveDistance);
        final String _tmpPicUrls;
        _tmpPicUrls = _cursor.getString(_cursorIndexOfPicUrls);
        _item.setPicUrls(_tmpPicUrls);
        final String _tmpCreateTime;
        _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        final String _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
        _item.setUpdateTime(_tmpUpdateTime);
        final Integer _tmpCollectUserId;
        // collectUserId and examineStatus are guarded exactly as in questAll, so both readers give
        // the same bean for the same row.
        if (_cursor.isNull(_cursorIndexOfCollectUserId)) {
          _tmpCollectUserId = null;
        } else {
          _tmpCollectUserId = _cursor.getInt(_cursorIndexOfCollectUserId);
        }
        _item.setCollectUserId(_tmpCollectUserId);
        final Integer _tmpExamineStatus;
        if (_cursor.isNull(_cursorIndexOfExamineStatus)) {
          _tmpExamineStatus = null;
        } else {
          _tmpExamineStatus = _cursor.getInt(_cursorIndexOfExamineStatus);
        }
        _item.setExamineStatus(_tmpExamineStatus);
        final String _tmpExamineUserId;
        _tmpExamineUserId = _cursor.getString(_cursorIndexOfExamineUserId);
        _item.setExamineUserId(_tmpExamineUserId);
        final String _tmpExamineTime;
        _tmpExamineTime = _cursor.getString(_cursorIndexOfExamineTime);
        _item.setExamineTime(_tmpExamineTime);
        final Integer _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getInt(_cursorIndexOfType);
        }
        _item.setType(_tmpType);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        final String _tmpAreaName;
        _tmpAreaName = _cursor.getString(_cursorIndexOfAreaName);
        _item.setAreaName(_tmpAreaName);
        final String _tmpCollectUserName;
        _tmpCollectUserName = _cursor.getString(_cursorIndexOfCollectUserName);
        _item.setCollectUserName(_tmpCollectUserName);
        final String _tmpExamineUserName;
        _tmpExamineUserName = _cursor.getString(_cursorIndexOfExamineUserName);
        _item.setExamineUserName(_tmpExamineUserName);
        final String _tmpStartPileFormat;
        _tmpStartPileFormat = _cursor.getString(_cursorIndexOfStartPileFormat);
        _item.setStartPileFormat(_tmpStartPileFormat);
        final String _tmpEndPileFormat;
        _tmpEndPileFormat = _cursor.getString(_cursorIndexOfEndPileFormat);
        _item.setEndPileFormat(_tmpEndPileFormat);
        final Integer _tmpReportData;
        if (_cursor.isNull(_cursorIndexOfReportData)) {
          _tmpReportData = null;
        } else {
          _tmpReportData = _cursor.getInt(_cursorIndexOfReportData);
        }
        _item.setReportData(_tmpReportData);
        final String _tmpShpData;
        _tmpShpData = _cursor.getString(_cursorIndexOfShpData);
        _item.setShpData(_tmpShpData);
        final String _tmpCollected;
        _tmpCollected = _cursor.getString(_cursorIndexOfCollected);
        _item.setCollected(_tmpCollected);
        final String _tmpSectionType;
        _tmpSectionType = _cursor.getString(_cursorIndexOfSectionType);
        _item.setSectionType(_tmpSectionType);
        final String _tmpSectionNature;
        _tmpSectionNature = _cursor.getString(_cursorIndexOfSectionNature);
        _item.setSectionNature(_tmpSectionNature);
        final String _tmpSectionTerrain;
        _tmpSectionTerrain = _cursor.getString(_cursorIndexOfSectionTerrain);
        _item.setSectionTerrain(_tmpSectionTerrain);
        final String _tmpSurfaceArea;
        _tmpSurfaceArea = _cursor.getString(_cursorIndexOfSurfaceArea);
        _item.setSurfaceArea(_tmpSurfaceArea);
        final String _tmpManagType;
        _tmpManagType = _cursor.getString(_cursorIndexOfManagType);
        _item.setManagType(_tmpManagType);
        final String _tmpMaintTypeAttribute;
        _tmpMaintTypeAttribute = _cursor.getString(_cursorIndexOfMaintTypeAttribute);
        _item.setMaintTypeAttribute(_tmpMaintTypeAttribute);
        final String _tmpPosition;
        _tmpPosition = _cursor.getString(_cursorIndexOfPosition);
        _item.setPosition(_tmpPosition);
        final String _tmpLocation;
        _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        _item.setLocation(_tmpLocation);
        final Integer _tmpCollectType;
        if (_cursor.isNull(_cursorIndexOfCollectType)) {
          _tmpCollectType = null;
        } else {
          _tmpCollectType = _cursor.getInt(_cursorIndexOfCollectType);
        }
        _item.setCollectType(_tmpCollectType);
        final String _tmpTypeName;
        _tmpTypeName = _cursor.getString(_cursorIndexOfTypeName);
        _item.setTypeName(_tmpTypeName);
        // Each fully populated bean is appended in cursor order. Without ORDER BY, that order is
        // whatever SQLite yields.
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cleanup mirrors questAll: the cursor is closed and the pooled one-argument query returned,
      // even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Inserts one bean in its own transaction and returns the row id SQLite reports for the new row.
   * A bean with keyId 0 reaches the nullif in the SQL, so it is not stored under key 0. A clash on
   * a nonzero keyId throws under OR ABORT, and nothing is kept.
   */
  @Override
  public long insert(CollectLineRoadBase collectLineRoadBase) {
    __db.beginTransaction();
    try {
      // insertAndReturnId binds this one bean and runs the insert. If it throws, the success mark
      // below is skipped and endTransaction undoes it.
      long _result = __insertionAdapterOfCollectLineRoadBase.insertAndReturnId(collectLineRoadBase);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }
}
