/*
 * Builds and serves the app's Room database. createOpenHelper wires a RoomOpenHelper delegate that
 * creates every table on a fresh file, drops them when the schema is rebuilt, checks each table's
 * shape after a migration, and on open records the connection and starts invalidation tracking.
 * createInvalidationTracker names the tables observers can follow, and clearAllTables empties them
 * in one transaction before checkpointing and vacuuming the file. The same table names appear in
 * the same order in the create, drop, validation, tracker and clear lists, so adding, renaming or
 * reshaping a table means editing each list together. Each DAO accessor builds its implementation
 * at most once, passing this database in, and caches it in a volatile field read under
 * double-checked locking.
 */
package com.pelvetec.lz.database.room.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.pelvetec.lz.database.room.dao.AreaDao;
import com.pelvetec.lz.database.room.dao.AreaDao_Impl;
import com.pelvetec.lz.database.room.dao.BridgeMonitorUpDao;
import com.pelvetec.lz.database.room.dao.BridgeMonitorUpDao_Impl;
import com.pelvetec.lz.database.room.dao.CollectAllLineRoadDao;
import com.pelvetec.lz.database.room.dao.CollectAllLineRoadDao_Impl;
import com.pelvetec.lz.database.room.dao.CollectAllMapDataDao;
import com.pelvetec.lz.database.room.dao.CollectAllMapDataDao_Impl;
import com.pelvetec.lz.database.room.dao.CollectDao;
import com.pelvetec.lz.database.room.dao.CollectDao_Impl;
import com.pelvetec.lz.database.room.dao.DailyInspectDao;
import com.pelvetec.lz.database.room.dao.DailyInspectDao_Impl;
import com.pelvetec.lz.database.room.dao.DiseaseCollectChildUpDao;
import com.pelvetec.lz.database.room.dao.DiseaseCollectChildUpDao_Impl;
import com.pelvetec.lz.database.room.dao.DiseaseCollectUpDao;
import com.pelvetec.lz.database.room.dao.DiseaseCollectUpDao_Impl;
import com.pelvetec.lz.database.room.dao.EventObjectDao;
import com.pelvetec.lz.database.room.dao.EventObjectDao_Impl;
import com.pelvetec.lz.database.room.dao.EventTypeTreeDao;
import com.pelvetec.lz.database.room.dao.EventTypeTreeDao_Impl;
import com.pelvetec.lz.database.room.dao.EventUploadDao;
import com.pelvetec.lz.database.room.dao.EventUploadDao_Impl;
import com.pelvetec.lz.database.room.dao.InsuranceUploadDao;
import com.pelvetec.lz.database.room.dao.InsuranceUploadDao_Impl;
import com.pelvetec.lz.database.room.dao.LightPatrolLineDao;
import com.pelvetec.lz.database.room.dao.LightPatrolLineDao_Impl;
import com.pelvetec.lz.database.room.dao.LightPatrolMapDataDao;
import com.pelvetec.lz.database.room.dao.LightPatrolMapDataDao_Impl;
import com.pelvetec.lz.database.room.dao.LightPatrolRoadDao;
import com.pelvetec.lz.database.room.dao.LightPatrolRoadDao_Impl;
import com.pelvetec.lz.database.room.dao.PatrolDao;
import com.pelvetec.lz.database.room.dao.PatrolDao_Impl;
import com.pelvetec.lz.database.room.dao.PatrolLineStatusDao;
import com.pelvetec.lz.database.room.dao.PatrolLineStatusDao_Impl;
import com.pelvetec.lz.database.room.dao.PatrolMapDataDao;
import com.pelvetec.lz.database.room.dao.PatrolMapDataDao_Impl;
import com.pelvetec.lz.database.room.dao.PatrolRoadDao;
import com.pelvetec.lz.database.room.dao.PatrolRoadDao_Impl;
import com.pelvetec.lz.database.room.dao.PatrolRoadLineDao;
import com.pelvetec.lz.database.room.dao.PatrolRoadLineDao_Impl;
import com.pelvetec.lz.database.room.dao.PatrolRoadStatusDao;
import com.pelvetec.lz.database.room.dao.PatrolRoadStatusDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Concrete database class whose only added state is the set of cached DAO objects. The open
 * helper, transactions, callback list (mCallbacks) and connection field (mDatabase) are inherited
 * members used by the methods below. The unchecked-warning suppression applies to the whole class
 * and has no effect at run time.
 */
@SuppressWarnings("unchecked")
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Cached EventUploadDao, null until eventUploadDao() first builds it and never reset by the code
   * here. It is volatile, so a thread that reads it outside the lock still sees a fully
   * constructed object rather than a partly built one.
   */
  private volatile EventUploadDao _eventUploadDao;

  /**
   * Holds the PatrolDao built on first call to patrolDao(). Like every DAO field here, it is
   * written only inside a synchronized(this) block and read without the lock on the fast path.
   */
  private volatile PatrolDao _patrolDao;

  /**
   * Lazily filled cache for eventTypeTreeDao(); stays null until that getter runs once.
   */
  private volatile EventTypeTreeDao _eventTypeTreeDao;

  /**
   * Cache for eventObjectDao(). It is set once, inside the lock, and then only read.
   */
  private volatile EventObjectDao _eventObjectDao;

  /**
   * Single PatrolRoadLineDao instance for this database object, created on the first
   * patrolRoadLineDao() call.
   */
  private volatile PatrolRoadLineDao _patrolRoadLineDao;

  /**
   * Cache for patrolRoadDao(). The volatile write inside the lock is what later unlocked reads
   * rely on.
   */
  private volatile PatrolRoadDao _patrolRoadDao;

  /**
   * CollectDao built on demand by collectDao() and reused for the life of this database object.
   */
  private volatile CollectDao _collectDao;

  /**
   * Cache for insuranceUploadDao(); null until that getter first runs.
   */
  private volatile InsuranceUploadDao _insuranceUploadDao;

  /**
   * Lazily created PatrolLineStatusDao, shared by every caller of patrolLineStatusDao().
   */
  private volatile PatrolLineStatusDao _patrolLineStatusDao;

  /**
   * Lazily created PatrolRoadStatusDao, shared by every caller of patrolRoadStatusDao().
   */
  private volatile PatrolRoadStatusDao _patrolRoadStatusDao;

  /**
   * Cache for patrolMapDataDao(), written once under the instance lock.
   */
  private volatile PatrolMapDataDao _patrolMapDataDao;

  /**
   * Cache for lightPatrolMapDataDao(), written once under the instance lock.
   */
  private volatile LightPatrolMapDataDao _lightPatrolMapDataDao;

  /**
   * Backing field for the getter named lightPatrolLineDataDao(). The field and getter names
   * differ, but this is the only field that getter touches.
   */
  private volatile LightPatrolLineDao _lightPatrolLineDao;

  /**
   * Backing field for lightPatrolRoadDataDao(), filled on that getter's first call.
   */
  private volatile LightPatrolRoadDao _lightPatrolRoadDao;

  /**
   * Cache for collectAllMapDataDao(); volatile so the double-checked read is sound.
   */
  private volatile CollectAllMapDataDao _collectAllMapDataDao;

  /**
   * Cache for collectAllLineRoadDao(); volatile so the double-checked read is sound.
   */
  private volatile CollectAllLineRoadDao _collectAllLineRoadDao;

  /**
   * AreaDao built on the first areaDao() call and returned unchanged afterwards.
   */
  private volatile AreaDao _areaDao;

  /**
   * Cache for diseaseCollectUpDao(), null until that getter first runs.
   */
  private volatile DiseaseCollectUpDao _diseaseCollectUpDao;

  /**
   * Backing field for collectChildUpDao(). The getter name is shorter than the field's, but the
   * two belong together.
   */
  private volatile DiseaseCollectChildUpDao _diseaseCollectChildUpDao;

  /**
   * BridgeMonitorUpDao created lazily by bridgeMonitorUpDao() and reused.
   */
  private volatile BridgeMonitorUpDao _bridgeMonitorUpDao;

  /**
   * DailyInspectDao created lazily by dailyInspectDao() and reused.
   */
  private volatile DailyInspectDao _dailyInspectDao;

  /**
   * Room calls this while building the database. The returned helper is what getOpenHelper later
   * yields, so clearAllTables gets its writable connection from it, and the delegate built here
   * decides whether the file's tables are created, migrated and checked, or rebuilt.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The number passed to the delegate is the schema version RoomOpenHelper compares with the
    // version stored in the file to choose between create, upgrade or downgrade. The first string
    // passed after the delegate is the same identity hash that createAllTables writes into
    // room_master_table, and RoomOpenHelper checks it against the stored row when it opens an
    // existing file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(57) {
      // Runs against a database that has no schema yet. Each statement uses IF NOT EXISTS, so a
      // table that is already present is left as it is instead of raising an error. Each column
      // list here has to match the TableInfo map for that table in validateMigration, name for
      // name, type for type and NOT NULL for NOT NULL.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // eventId is the only key column, and AUTOINCREMENT keeps SQLite from reusing the key of a
        // deleted row. Only saveTime, eventSign, eventLevel, groupId and rdMaintId reject nulls.
        // The trailing INTEGER columns such as eventObjectType and the damage figures accept null,
        // and adminUserId is stored as TEXT here.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `EventUploadRequest` (`eventId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `adminUserId` TEXT, `roadSectionCode` TEXT, `endPosition` TEXT, `startPosition` TEXT, `faultFile` TEXT, `title` TEXT, `reason` TEXT, `picture` TEXT, `video` TEXT, `audio` TEXT, `perstion` TEXT, `mapAxis` TEXT, `eventCode` TEXT, `eventName` TEXT, `eventMode` TEXT, `saveTime` INTEGER NOT NULL, `XiangZhen` TEXT, `cleanTime` TEXT, `eventSign` INTEGER NOT NULL, `eventLevel` INTEGER NOT NULL, `flowKey` TEXT, `groupId` INTEGER NOT NULL, `userList` TEXT, `objectName` TEXT, `rdMaintId` INTEGER NOT NULL, `bridgeTunnel` TEXT, `eventObjectType` INTEGER, `bridgeTunnelName` TEXT, `bridgeInspectId` INTEGER, `damageLength` INTEGER, `damageWidth` INTEGER, `damageHeight` INTEGER, `damageLossCount` INTEGER, `damageLossFee` INTEGER)");
        // Smallest layout in the schema: an auto-numbered pkey, a required saveTime and a nullable
        // json text column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SubmitPatrolJson` (`pkey` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `saveTime` INTEGER NOT NULL, `json` TEXT)");
        // pkey is the table's own auto-numbered key, while id is a separate required INTEGER, so
        // two rows may carry the same id. The child column is plain TEXT, so any nested structure
        // is held in that one string.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `EventTypeTree` (`pkey` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `name` TEXT, `code` TEXT, `parentCode` TEXT, `item` INTEGER NOT NULL, `parentName` TEXT, `child` TEXT)");
        // distance is declared INTEGER NOT NULL here, not REAL as in the map-data tables. Only id,
        // areaid, distance, createTime and updateTime are required; every text column, including
        // the contact fields, may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PatrolRoadLine` (`pkey` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `areaid` INTEGER NOT NULL, `areaName` TEXT, `startPile` TEXT, `endPile` TEXT, `code` TEXT, `name` TEXT, `rdPathCode` TEXT, `rdPathName` TEXT, `rdPathDeptCode` TEXT, `rdPathDeptName` TEXT, `qrcodeId` TEXT, `adminGrade` TEXT, `startPosition` TEXT, `endPosition` TEXT, `techGrade` TEXT, `distance` INTEGER NOT NULL, `masterName` TEXT, `masterMobile` TEXT, `masterDuty` TEXT, `supportMobile` TEXT, `patrolName` TEXT, `patrolMobile` TEXT, `townMobile` TEXT, `createTime` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `childSection` TEXT)");
        // Most numeric columns (id, nodeId, pGroupId, groupId, fromUserId, auditLevel, createTime)
        // are required. nextAdminUserList is a single TEXT column, so a list of users is held in
        // one string.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `NextNodeList` (`pkey` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `flowKey` TEXT, `nodeId` INTEGER NOT NULL, `nodeName` TEXT, `pGroupId` INTEGER NOT NULL, `groupId` INTEGER NOT NULL, `fromUserId` INTEGER NOT NULL, `auditLevel` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `nextAdminUserList` TEXT, `rdSectionCode` TEXT)");
        // checkbox is declared before the key, which is allowed because the key is marked inline
        // on pkey. Fourteen INTEGER columns are NOT NULL, from checkbox through collected, while
        // the final type column is the one nullable INTEGER.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PatrolRoad` (`checkbox` INTEGER NOT NULL, `pkey` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `code` TEXT, `areaid` INTEGER NOT NULL, `rdPathCode` TEXT, `startPosition` TEXT, `endPosition` TEXT, `mapAxis` TEXT, `majorPosition` TEXT, `distance` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `rdPathName` TEXT, `times` INTEGER NOT NULL, `unfinished` INTEGER NOT NULL, `startPile` TEXT, `endPile` TEXT, `startAxis` TEXT, `endAxis` TEXT, `townCode` TEXT, `townName` TEXT, `techGrade` TEXT, `laneType` TEXT, `surfaceType` TEXT, `bedWidth` TEXT, `surfaceWidth` TEXT, `thickness` TEXT, `speed` INTEGER NOT NULL, `management` TEXT, `maintenance` TEXT, `displayName` TEXT, `adminUserId` INTEGER NOT NULL, `rdMaintId` INTEGER NOT NULL, `newlyBuilt` TEXT, `rebuild` TEXT, `isProsAndCons` INTEGER NOT NULL, `nearestPosition` INTEGER NOT NULL, `patrolState` TEXT, `collected` INTEGER NOT NULL, `type` INTEGER)");
        // distance is REAL NOT NULL here, so fractional values are stored as they are. adminUserId
        // is an INTEGER in this table but TEXT in EventUploadRequest, so the two columns cannot be
        // compared without conversion.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CollectInfo` (`pkey` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `adminUserId` INTEGER NOT NULL, `mapAxis` TEXT, `rdSectionId` INTEGER NOT NULL, `distance` REAL NOT NULL, `remark` TEXT, `duration` INTEGER NOT NULL, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `saveTime` INTEGER NOT NULL, `roadLineName` TEXT, `rdPathCode` TEXT, `roadName` TEXT)");
        // Shares eventId as an auto-numbered key with EventUploadRequest, but the two tables
        // number their rows independently. The measurement columns faultHigh, faultLong and
        // faultWide are TEXT, and only eventSign, appStart, eventLevel, saveTime, groupId and
        // rdMaintId are required.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `InsuranceRequest` (`eventId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `reason` TEXT, `eventCode` TEXT, `eventName` TEXT, `roadSectionCode` TEXT, `roadSectionName` TEXT, `faultFile` TEXT, `perstion` TEXT, `mapAxis` TEXT, `faultHigh` TEXT, `faultLong` TEXT, `faultWide` TEXT, `faultUseUp` TEXT, `buttPerson` TEXT, `buttTel` TEXT, `payee` TEXT, `payeeTel` TEXT, `idNumber` TEXT, `bankNumber` TEXT, `bankOfDeposit` TEXT, `organizationCode` TEXT, `companyOrPersonal` TEXT, `fromGuaranteeLocation` TEXT, `fromGuaranteeName` TEXT, `fromVillage` TEXT, `fromNc` TEXT, `villageInfoId` TEXT, `payeeInfoId` TEXT, `picture` TEXT, `video` TEXT, `audio` TEXT, `provePicture` TEXT, `termTime` TEXT, `eventSign` INTEGER NOT NULL, `appStart` INTEGER NOT NULL, `eventLevel` INTEGER NOT NULL, `saveTime` INTEGER NOT NULL, `townName` TEXT, `flowKey` TEXT, `groupId` INTEGER NOT NULL, `userList` TEXT, `objectName` TEXT, `rdMaintId` INTEGER NOT NULL)");
        // Four-column status table keyed by KeyId. The status column is required; code and name
        // may be null. No index on code exists, so a lookup by code reads the whole table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PatrolRoadStatus` (`KeyId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `code` TEXT, `name` TEXT, `status` INTEGER NOT NULL)");
        // Same layout as PatrolRoadStatus, column for column, but kept as a separate table with
        // its own key sequence.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PatrolLineStatus` (`KeyId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `code` TEXT, `name` TEXT, `status` INTEGER NOT NULL)");
        // Widest of the two map-data tables. It has the same columns as LightPatrolMapData plus
        // eventIdsMap and eventLocateKeysMap, so a change to the shared columns has to be made in
        // both statements. distance and accuracy are REAL NOT NULL, and every list- or map-like
        // value is held as TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PatrolMapData` (`keyId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `rdSectionId` INTEGER NOT NULL, `code` TEXT, `mapAxis` TEXT, `distance` REAL NOT NULL, `remark` TEXT, `duration` INTEGER NOT NULL, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `stopDuration` INTEGER NOT NULL, `reportEventIdList` TEXT, `eventKeyList` TEXT, `hitStartPosition` INTEGER NOT NULL, `hitEndPosition` INTEGER NOT NULL, `isProsAndCons` INTEGER NOT NULL, `startPosition` TEXT, `endPosition` TEXT, `rdPathCode` TEXT, `rdPathName` TEXT, `inspectMode` INTEGER NOT NULL, `systemLatLngS` TEXT, `latLngHitPercent` TEXT, `latLngHitTime` TEXT, `latLngHitTimeS` TEXT, `latLngHitTotalPosition` TEXT, `latLngHitTotalTimeS` TEXT, `latLngHitTotalDistance` TEXT, `TraceLocationList` TEXT, `defaultLocationList` TEXT, `eventIdsMap` TEXT, `eventLocateKeysMap` TEXT, `roadLines` TEXT, `nowHitLatLngCursor` INTEGER NOT NULL, `accuracy` REAL NOT NULL, `patrolLineMapDataCode` TEXT)");
        // Mirrors PatrolMapData without the two event map columns. nowHitLatLngCursor,
        // hitStartPosition and hitEndPosition are required INTEGERs, and new rows need values for
        // them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LightPatrolMapData` (`keyId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `rdSectionId` INTEGER NOT NULL, `code` TEXT, `mapAxis` TEXT, `distance` REAL NOT NULL, `remark` TEXT, `duration` INTEGER NOT NULL, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `stopDuration` INTEGER NOT NULL, `reportEventIdList` TEXT, `eventKeyList` TEXT, `hitStartPosition` INTEGER NOT NULL, `hitEndPosition` INTEGER NOT NULL, `isProsAndCons` INTEGER NOT NULL, `startPosition` TEXT, `endPosition` TEXT, `rdPathCode` TEXT, `rdPathName` TEXT, `inspectMode` INTEGER NOT NULL, `systemLatLngS` TEXT, `latLngHitPercent` TEXT, `latLngHitTime` TEXT, `latLngHitTimeS` TEXT, `latLngHitTotalPosition` TEXT, `latLngHitTotalTimeS` TEXT, `latLngHitTotalDistance` TEXT, `TraceLocationList` TEXT, `defaultLocationList` TEXT, `roadLines` TEXT, `nowHitLatLngCursor` INTEGER NOT NULL, `accuracy` REAL NOT NULL, `patrolLineMapDataCode` TEXT)");
        // Apart from keyId, every column here may be null, including the INTEGER columns category,
        // id and type.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CollectAllMapData` (`keyId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `dbCode` TEXT, `category` INTEGER, `id` INTEGER, `type` INTEGER, `mapAxis` TEXT)");
        // By far the widest table. Only keyId is NOT NULL, so a row may leave any of the other
        // columns empty. speed and distance are REAL, while createTime and updateTime are TEXT
        // here, unlike the INTEGER time columns of the patrol tables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CollectLineRoadBase` (`keyId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER, `areaid` INTEGER, `name` TEXT, `deptCode` TEXT, `deptName` TEXT, `rdPathCode` TEXT, `uniKey` TEXT, `rdPathName` TEXT, `mark` TEXT, `displayName` TEXT, `villUserName` TEXT, `townUserName` TEXT, `direction` INTEGER, `startPile` TEXT, `endPile` TEXT, `startPosition` TEXT, `endPosition` TEXT, `startAxis` TEXT, `endAxis` TEXT, `townCode` TEXT, `townName` TEXT, `villCode` TEXT, `villName` TEXT, `mapAxis` TEXT, `techGrade` TEXT, `laneType` TEXT, `surfaceType` TEXT, `bedWidth` TEXT, `surfaceWidth` TEXT, `thickness` TEXT, `speed` REAL, `distance` REAL, `rdMaintName` TEXT, `management` TEXT, `maintenance` TEXT, `broChainType` TEXT, `isStartDemar` TEXT, `startDemarType` TEXT, `isEndDemar` TEXT, `endDemarType` TEXT, `isTraffic` TEXT, `isCgSec` TEXT, `isThroughCity` TEXT, `isBroSec` TEXT, `isHighSpeed` TEXT, `feeNature` TEXT, `landform` TEXT, `pass` TEXT, `dhtv` TEXT, `maintTypeTime` TEXT, `maintTypeMoney` TEXT, `maintDistance` TEXT, `canGreenDistance` TEXT, `greeningDistance` TEXT, `gbmDistance` TEXT, `civiDistance` TEXT, `culCount` TEXT, `culDistance` TEXT, `repeatSecDept` TEXT, `repeatPathCode` TEXT, `repeatStartPile` TEXT, `repeatEndPile` TEXT, `newlyBuilt` TEXT, `begunDate` TEXT, `completDate` TEXT, `acceptDate` TEXT, `trafficDate` TEXT, `rebuild` TEXT, `recentRepairs` TEXT, `changeCause` TEXT, `samplingCode` TEXT, `proUcode` TEXT, `proPname` TEXT, `proPcode` TEXT, `provUcode1` TEXT, `provUcode2` TEXT, `provUcode3` TEXT, `provUcode4` TEXT, `provUcode5` TEXT, `provUcode6` TEXT, `provUcode7` TEXT, `provUcode8` TEXT, `provUcode9` TEXT, `provUcode10` TEXT, `oldPathCode` TEXT, `oldPathName` TEXT, `oldStartPile` TEXT, `oldEndPile` TEXT, `isPartPro` TEXT, `ipeae` TEXT, `isReport` TEXT, `startLng` TEXT, `startLat` TEXT, `endLng` TEXT, `endLat` TEXT, `isAroundRd` TEXT, `isAvoidTown` TEXT, `isBuildPla` TEXT, `isSpecMaint` TEXT, `aadt` TEXT, `uncorPcode` TEXT, `uncorSpile` TEXT, `uncorEpile` TEXT, `reportRemark` TEXT, `auditState` TEXT, `reserveDistance` TEXT, `picUrls` TEXT, `createTime` TEXT, `updateTime` TEXT, `collectUserId` INTEGER, `examineStatus` INTEGER, `examineUserId` TEXT, `examineTime` TEXT, `type` INTEGER, `code` TEXT, `areaName` TEXT, `collectUserName` TEXT, `examineUserName` TEXT, `startPileFormat` TEXT, `endPileFormat` TEXT, `reportData` INTEGER, `shpData` TEXT, `collected` TEXT, `sectionType` TEXT, `sectionNature` TEXT, `sectionTerrain` TEXT, `surfaceArea` TEXT, `managType` TEXT, `maintTypeAttribute` TEXT, `position` TEXT, `location` TEXT, `collectType` INTEGER, `typeName` TEXT)");
        // pys and type come before the key in the statement, which SQLite allows because KeyId
        // carries the inline key clause. type, id, areaid, pAreaid and level are required; citys
        // and areas are TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TownInfo` (`pys` TEXT, `type` INTEGER NOT NULL, `KeyId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `areaid` INTEGER NOT NULL, `areaidStr` TEXT, `name` TEXT, `pAreaid` INTEGER NOT NULL, `pName` TEXT, `level` INTEGER NOT NULL, `citys` TEXT, `areas` TEXT, `namePys` TEXT)");
        // id is the auto-numbered key. roadStatus, direction and saveTime must be set, and the
        // location and text fields are optional.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DiseaseCollectUpload` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `rdPathCode` TEXT, `rdPathName` TEXT, `rdSectionCode` TEXT, `roadStatus` INTEGER NOT NULL, `direction` INTEGER NOT NULL, `startPile` TEXT, `endPile` TEXT, `mapAxis` TEXT, `address` TEXT, `remark` TEXT, `panorama` TEXT, `saveTime` INTEGER NOT NULL)");
        // pid is a required INTEGER, but no foreign key is declared, so the database places no
        // constraint on which pid values are stored. diseaseRange is REAL NOT NULL and
        // diseaseTotal is INTEGER NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DiseaseCollectUploadChid` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pid` INTEGER NOT NULL, `picture` TEXT, `diseaseTypeId` INTEGER NOT NULL, `diseaseTotal` INTEGER NOT NULL, `diseaseRange` REAL NOT NULL, `name` TEXT)");
        // keyId is the row key and id is a separate required INTEGER. Only id, status, saveTime
        // and locate reject nulls. longitude and latitude are TEXT, as are every file, file-list
        // and files column, so each holds a single string.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BridgeMonitorInfo` (`keyId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `packingTime` TEXT, `status` INTEGER NOT NULL, `location` TEXT, `longitude` TEXT, `latitude` TEXT, `mapAxis` TEXT, `name` TEXT, `code` TEXT, `rdPathCode` TEXT, `rdPathName` TEXT, `techGrade` TEXT, `centerPile` TEXT, `functionType` TEXT, `belowChannelName` TEXT, `belowChannelPile` TEXT, `designLoad` TEXT, `loadWeight` TEXT, `bendGradient` TEXT, `deckFormation` TEXT, `managName` TEXT, `completedYear` TEXT, `bridgeLength` TEXT, `bridgeWidth` TEXT, `carWidth` TEXT, `deckHeight` TEXT, `bridgeBelow` TEXT, `bridgeUp` TEXT, `approachWeigth` TEXT, `approachPavementWeigth` TEXT, `approachLinear` TEXT, `upsideHoleMark` TEXT, `upsideForm` TEXT, `upsideSpan` TEXT, `upsideMaterials` TEXT, `underpartAbutment` TEXT, `underpartForm` TEXT, `underpartMaterials` TEXT, `underpartBasicsForm` TEXT, `underpartExpansionType` TEXT, `underpartSupportForm` TEXT, `underpartEarthquake` TEXT, `underpartAbutmentSlope` TEXT, `underpartFenderPier` TEXT, `underpartRegulatingStructure` TEXT, `designDrawingFile` TEXT, `designFile` TEXT, `constructionFile` TEXT, `completedFile` TEXT, `checkFile` TEXT, `administrativeFile` TEXT, `examineFile` TEXT, `specialExamineFile` TEXT, `maintainFile` TEXT, `designDrawingFileList` TEXT, `designFileList` TEXT, `constructionFileList` TEXT, `completedFileList` TEXT, `checkFileList` TEXT, `administrativeFileList` TEXT, `examineFileList` TEXT, `specialExamineFileList` TEXT, `maintainFileList` TEXT, `designDrawingFiles` TEXT, `designFiles` TEXT, `constructionFiles` TEXT, `completedFiles` TEXT, `checkFiles` TEXT, `administrativeFiles` TEXT, `examineFiles` TEXT, `specialExamineFiles` TEXT, `maintainFiles` TEXT, `facadePictureFiles` TEXT, `deckPictureFiles` TEXT, `saveTime` INTEGER NOT NULL, `locate` INTEGER NOT NULL, `underpartWater` TEXT, `underpartWaterDesign` TEXT, `underpartWaterHistory` TEXT, `record` TEXT, `saveRecord` TEXT, `recordTime` TEXT, `techincals` TEXT, `projects` TEXT, `roadBridgeImageEntity` TEXT, `roadBridgeImageVrEntity` TEXT)");
        // startTime, recorderId and saveTime are required. The head-count columns workerNum,
        // amWorkerNum and pmWorkerNum are nullable INTEGERs, and the three parameter lists are
        // single TEXT columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DailyInspectLocateInfo` (`keyId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `startTime` INTEGER NOT NULL, `workerNum` INTEGER, `amWorkerNum` INTEGER, `amCountName` TEXT, `amStationUserIds` TEXT, `amStationUserName` TEXT, `pmWorkerNum` INTEGER, `pmCountName` TEXT, `pmStationUserIds` TEXT, `pmStationUserName` TEXT, `morningWeather` TEXT, `afternoonWeather` TEXT, `week` TEXT, `monitor` TEXT, `inspector` TEXT, `recorderId` INTEGER NOT NULL, `displayName` TEXT, `notes` TEXT, `workParamList` TEXT, `securityParamList` TEXT, `inspectParamList` TEXT, `saveTime` INTEGER NOT NULL)");
        // Three-column table: auto-numbered id, a code and a json text, with no uniqueness on
        // code.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LineLocateBean` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `code` TEXT, `json` TEXT)");
        // Same three-column layout as LineLocateBean, kept as its own table and key sequence.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RoadLocateBean` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `code` TEXT, `json` TEXT)");
        // Room's bookkeeping table. Its name is not back-quoted and it is absent from the drop,
        // clear and tracker lists, so clearing or rebuilding the data tables leaves it alone.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps at most one bookkeeping row: running the
        // create step again overwrites the stored hash instead of adding a row. The hash written
        // here is the same string handed to RoomOpenHelper.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"c9137b9132000d026ef20dc9de4ab07a\")");
      }

      // Used when the schema is rebuilt rather than migrated. After this runs, createAllTables
      // recreates every table empty, so all stored rows are lost. IF EXISTS lets it run on a file
      // that lacks some of the tables.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // No table declares a foreign key, so the drop order carries no constraint; it simply
        // follows the creation order.
        _db.execSQL("DROP TABLE IF EXISTS `EventUploadRequest`");
        _db.execSQL("DROP TABLE IF EXISTS `SubmitPatrolJson`");
        _db.execSQL("DROP TABLE IF EXISTS `EventTypeTree`");
        _db.execSQL("DROP TABLE IF EXISTS `PatrolRoadLine`");
        _db.execSQL("DROP TABLE IF EXISTS `NextNodeList`");
        _db.execSQL("DROP TABLE IF EXISTS `PatrolRoad`");
        _db.execSQL("DROP TABLE IF EXISTS `CollectInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `InsuranceRequest`");
        _db.execSQL("DROP TABLE IF EXISTS `PatrolRoadStatus`");
        _db.execSQL("DROP TABLE IF EXISTS `PatrolLineStatus`");
        _db.execSQL("DROP TABLE IF EXISTS `PatrolMapData`");
        _db.execSQL("DROP TABLE IF EXISTS `LightPatrolMapData`");
        _db.execSQL("DROP TABLE IF EXISTS `CollectAllMapData`");
        _db.execSQL("DROP TABLE IF EXISTS `CollectLineRoadBase`");
        _db.execSQL("DROP TABLE IF EXISTS `TownInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `DiseaseCollectUpload`");
        _db.execSQL("DROP TABLE IF EXISTS `DiseaseCollectUploadChid`");
        _db.execSQL("DROP TABLE IF EXISTS `BridgeMonitorInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `DailyInspectLocateInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `LineLocateBean`");
        // room_master_table is not dropped. The following createAllTables call refreshes its row
        // through INSERT OR REPLACE.
        _db.execSQL("DROP TABLE IF EXISTS `RoadLocateBean`");
      }

      // Forwards the create event to each registered RoomDatabase.Callback in list order, passing
      // the same database object. When no callbacks were registered, mCallbacks is null and
      // nothing runs.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          // The size is read once into _size before the loop, and each callback is fetched by
          // index.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs each time the file is opened, after any create or migration work. The order matters:
      // the connection is stored and tracking is set up before user callbacks run, so a callback
      // that queries or observes tables finds the database already wired.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open connection in the inherited field, so RoomDatabase members that use
        // mDatabase work from here on.
        mDatabase = _db;
        // Sets up the invalidation tracker on this connection before any user callback's onOpen,
        // so changes made inside those callbacks can already be reported to observers.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Called after migration steps have run. For each table it builds the expected layout from
      // literal column descriptions, reads the real layout with TableInfo.read and compares the
      // two. The first mismatch throws IllegalStateException, so once one table fails, the later
      // tables are not checked and the database is not opened.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Keyed by column name, so the comparison does not depend on the order columns appear in
        // the CREATE statement. Its capacity is the 35 columns added below.
        final HashMap<String, TableInfo.Column> _columnsEventUploadRequest = new HashMap<String, TableInfo.Column>(35);
        // TableInfo.Column takes the name, declared type, a not-null flag and the 1-based position
        // in the primary key, where 0 means the column is not part of it. eventId is the sole key
        // column, so it gets position 1 and notNull true.
        _columnsEventUploadRequest.put("eventId", new TableInfo.Column("eventId", "INTEGER", true, 1));
        _columnsEventUploadRequest.put("adminUserId", new TableInfo.Column("adminUserId", "TEXT", false, 0));
        _columnsEventUploadRequest.put("roadSectionCode", new TableInfo.Column("roadSectionCode", "TEXT", false, 0));
        _columnsEventUploadRequest.put("endPosition", new TableInfo.Column("endPosition", "TEXT", false, 0));
        _columnsEventUploadRequest.put("startPosition", new TableInfo.Column("startPosition", "TEXT", false, 0));
        _columnsEventUploadRequest.put("faultFile", new TableInfo.Column("faultFile", "TEXT", false, 0));
        _columnsEventUploadRequest.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsEventUploadRequest.put("reason", new TableInfo.Column("reason", "TEXT", false, 0));
        _columnsEventUploadRequest.put("picture", new TableInfo.Column("picture", "TEXT", false, 0));
        _columnsEventUploadRequest.put("video", new TableInfo.Column("video", "TEXT", false, 0));
        _columnsEventUploadRequest.put("audio", new TableInfo.Column("audio", "TEXT", false, 0));
        _columnsEventUploadRequest.put("perstion", new TableInfo.Column("perstion", "TEXT", false, 0));
        _columnsEventUploadRequest.put("mapAxis", new TableInfo.Column("mapAxis", "TEXT", false, 0));
        _columnsEventUploadRequest.put("eventCode", new TableInfo.Column("eventCode", "TEXT", false, 0));
        _columnsEventUploadRequest.put("eventName", new TableInfo.Column("eventName", "TEXT", false, 0));
        _columnsEventUploadRequest.put("eventMode", new TableInfo.Column("eventMode", "TEXT", false, 0));
        // saveTime is the first non-key column flagged not-null here. The flag has to agree with
        // the NOT NULL in the CREATE statement, or a freshly created table would already fail this
        // check after a migration.
        _columnsEventUploadRequest.put("saveTime", new TableInfo.Column("saveTime", "INTEGER", true, 0));
        _columnsEventUploadRequest.put("XiangZhen", new TableInfo.Column("XiangZhen", "TEXT", false, 0));
        _columnsEventUploadRequest.put("cleanTime", new TableInfo.Column("cleanTime", "TEXT", false, 0));
        _columnsEventUploadRequest.put("eventSign", new TableInfo.Column("eventSign", "INTEGER", true, 0));
        _columnsEventUploadRequest.put("eventLevel", new TableInfo.Column("eventLevel", "INTEGER", true, 0));
        _columnsEventUploadRequest.put("flowKey", new TableInfo.Column("flowKey", "TEXT", false, 0));
        _columnsEventUploadRequest.put("groupId", new TableInfo.Column("groupId", "INTEGER", true, 0));
        _columnsEventUploadRequest.put("userList", new TableInfo.Column("userList", "TEXT", false, 0));
        _columnsEventUploadRequest.put("objectName", new TableInfo.Column("objectName", "TEXT", false, 0));
        _columnsEventUploadRequest.put("rdMaintId", new TableInfo.Column("rdMaintId", "INTEGER", true, 0));
        _columnsEventUploadRequest.put("bridgeTunnel", new TableInfo.Column("bridgeTunnel", "TEXT", false, 0));
        // Nullable INTEGER: the notNull flag is false, matching the bare INTEGER declaration in
        // the create statement.
        _columnsEventUploadRequest.put("eventObjectType", new TableInfo.Column("eventObjectType", "INTEGER", false, 0));
        _columnsEventUploadRequest.put("bridgeTunnelName", new TableInfo.Column("bridgeTunnelName", "TEXT", false, 0));
        _columnsEventUploadRequest.put("bridgeInspectId", new TableInfo.Column("bridgeInspectId", "INTEGER", false, 0));
        _columnsEventUploadRequest.put("damageLength", new TableInfo.Column("damageLength", "INTEGER", false, 0));
        _columnsEventUploadRequest.put("damageWidth", new TableInfo.Column("damageWidth", "INTEGER", false, 0));
        _columnsEventUploadRequest.put("damageHeight", new TableInfo.Column("damageHeight", "INTEGER", false, 0));
        _columnsEventUploadRequest.put("damageLossCount", new TableInfo.Column("damageLossCount", "INTEGER", false, 0));
        _columnsEventUploadRequest.put("damageLossFee", new TableInfo.Column("damageLossFee", "INTEGER", false, 0));
        // Empty sets mean no foreign keys or indices are expected. An index or foreign key present
        // in the real table would make the comparison fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysEventUploadRequest = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEventUploadRequest = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEventUploadRequest = new TableInfo("EventUploadRequest", _columnsEventUploadRequest, _foreignKeysEventUploadRequest, _indicesEventUploadRequest);
        // Reads the live layout from the open file. For a table that does not exist, the result
        // has no columns, which also fails the comparison below.
        final TableInfo _existingEventUploadRequest = TableInfo.read(_db, "EventUploadRequest");
        // Any extra, missing or retyped column, or a changed not-null flag or key position, makes
        // the two layouts unequal.
        if (! _infoEventUploadRequest.equals(_existingEventUploadRequest)) {
          // The message names the table and its entity class, and prints the expected layout
          // before the one found, so the log shows which column differs. The exception propagates
          // out of the open.
          throw new IllegalStateException("Migration didn't properly handle EventUploadRequest(com.pelvetec.lz.model.incident.EventUploadRequest).\n"
                  + " Expected:\n" + _infoEventUploadRequest + "\n"
                  + " Found:\n" + _existingEventUploadRequest);
        }
        // Capacity 3 matches the three columns of SubmitPatrolJson. The check below runs only if
        // EventUploadRequest passed.
        final HashMap<String, TableInfo.Column> _columnsSubmitPatrolJson = new HashMap<String, TableInfo.Column>(3);
        _columnsSubmitPatrolJson.put("pkey", new TableInfo.Column("pkey", "INTEGER", true, 1));
        _columnsSubmitPatrolJson.put("saveTime", new TableInfo.Column("saveTime", "INTEGER", true, 0));
        _columnsSubmitPatrolJson.put("json", new TableInfo.Column("json", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSubmitPatrolJson = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSubmitPatrolJson = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSubmitPatrolJson = new TableInfo("SubmitPatrolJson", _columnsSubmitPatrolJson, _foreignKeysSubmitPatrolJson, _indicesSubmitPatrolJson);
        final TableInfo _existingSubmitPatrolJson = TableInfo.read(_db, "SubmitPatrolJson");
        if (! _infoSubmitPatrolJson.equals(_existingSubmitPatrolJson)) {
          throw new IllegalStateException("Migration didn't properly handle SubmitPatrolJson(com.pelvetec.lz.model.patrol.SubmitPatrolJson).\n"
                  + " Expected:\n" + _infoSubmitPatrolJson + "\n"
                  + " Found:\n" + _existingSubmitPatrolJson);
        }
        // Eight columns, with pkey as key position 1. The required pair is id and item.
        final HashMap<String, TableInfo.Column> _columnsEventTypeTree = new HashMap<String, TableInfo.Column>(8);
        _columnsEventTypeTree.put("pkey", new TableInfo.Column("pkey", "INTEGER", true, 1));
        _columnsEventTypeTree.put("id", new TableInfo.Column("id", "INTEGER", true, 0));
        _columnsEventTypeTree.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsEventTypeTree.put("code", new TableInfo.Column("code", "TEXT", false, 0));
        _columnsEventTypeTree.put("parentCode", new TableInfo.Column("parentCode", "TEXT", false, 0));
        _columnsEventTypeTree.put("item", new TableInfo.Column("item", "INTEGER", true, 0));
        _columnsEventTypeTree.put("parentName", new TableInfo.Column("parentName", "TEXT", false, 0));
        _columnsEventTypeTree.put("child", new TableInfo.Column("child", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEventTypeTree = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEventTypeTree = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEventTypeTree = new TableInfo("EventTypeTree", _columnsEventTypeTree, _foreignKeysEventTypeTree, _indicesEventTypeTree);
        // If the table were renamed in the create statement but not here, TableInfo.read would
        // find no columns under this name and the check would fail on every migration.
        final TableInfo _existingEventTypeTree = TableInfo.read(_db, "EventTypeTree");
        if (! _infoEventTypeTree.equals(_existingEventTypeTree)) {
          throw new IllegalStateException("Migration didn't properly handle EventTypeTree(com.pelvetec.lz.model.incident.EventTypeTree).\n"
                  + " Expected:\n" + _infoEventTypeTree + "\n"
                  + " Found:\n" + _existingEventTypeTree);
        }
        // Sized for the 28 columns of PatrolRoadLine. distance is expected as INTEGER with notNull
        // true, unlike the REAL distance in the map-data tables.
        final HashMap<String, TableInfo.Column> _columnsPatrolRoadLine = new HashMap<String, TableInfo.Column>(28);
        _columnsPatrolRoadLine.put("pkey", new TableInfo.Column("pkey", "INTEGER", true, 1));
        _columnsPatrolRoadLine.put("id", new TableInfo.Column("id", "INTEGER", true, 0));
        _columnsPatrolRoadLine.put("areaid", new TableInfo.Column("areaid", "INTEGER", true, 0));
        _columnsPatrolRoadLine.put("areaName", new TableInfo.Column("areaName", "TEXT", false, 0));
        _columnsPatrolRoadLine.put("startPile", new TableInfo.Column("startPile", "TEXT", false, 0));
        _columnsPatrolRoadLine.put("endPile", new TableInfo.Column("endPile", "TEXT", false, 0));
        _columnsPatrolRoadLine.put("code", new TableInfo.Column("code", "TEXT", false, 0));
        _columnsPatrolRoadLine.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsPatrolRoadLine.put("rdPathCode", new TableInfo.Column("rdPathCode", "TEXT", false, 0));
        _columnsPatrolRoadLine.put("rdPathName", new TableInfo.Column("rdPathName", "TEXT", false, 0));
        _columnsPatrolRoadLine.put("rdPathDeptCode", new TableInfo.Column("rdPathDeptCode", "TEXT", false, 0));
        _columnsPatrolRoadLine.put("rdPathDeptName", new TableInfo.Column("rdPathDeptName", "TEXT", false, 0));
        _columnsPatrolRoadLine.put("qrcodeId", new TableInfo.Column("qrcodeId", "TEXT", false, 0));
        _columnsPatrolRoadLine.put("adminGrade", new TableInfo.Column("adminGrade", "TEXT", false, 0));
        _columnsPatrolRoadLine.put("startPosition", new TableInfo.Column("startPosition", "TEXT", false, 0));
        _columnsPatrolRoadLine.put("endPosition", new TableInfo.Column("endPosition", "TEXT", false, 0));
        _columnsPatrolRoadLine.put("techGrade", new TableInfo.Column("techGrade", "TEXT", false, 0));
        // The declared type string must stay INTEGER to match the create statement; declaring it
        // REAL in only one of the two places would break validation.
        _columnsPatrolRoadLine.put("distance", new TableInfo.Column("distance", "INTEGER", true, 0));
        _columnsPatrolRoadLine.put("masterName", new TableInfo.Column("masterName", "TEXT", false, 0));
        _columnsPatrolRoadLine.put("masterMobile", new TableInfo.Column("masterMobile", "TEXT", false, 0));
        _columnsPatrolRoadLine.put("masterDuty", new TableInfo.Column("masterDuty", "TEXT", false, 0));
        _columnsPatrolRoadLine.put("supportMobile", new TableInfo.Column("supportMobile", "TEXT", false, 0));
        _columnsPatrolRoadLine.put("patrolName", new TableInfo.Column("patrolName", "TEXT", false, 0));
        _columnsPatrolRoadLine.put("patrolMobile", new TableInfo.Column("patrolMobile", "TEXT", false, 0));
        _columnsPatrolRoadLine.put("townMobile", new TableInfo.Column("townMobile", "TEXT", false, 0));
        _columnsPatrolRoadLine.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0));
        _columnsPatrolRoadLine.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0));
        _columnsPatrolRoadLine.put("childSection", new TableInfo.Column("childSection", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPatrolRoadLine = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPatrolRoadLine = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPatrolRoadLine = new TableInfo("PatrolRoadLine", _columnsPatrolRoadLine, _foreignKeysPatrolRoadLine, _indicesPatrolRoadLine);
        final TableInfo _existingPatrolRoadLine = TableInfo.read(_db, "PatrolRoadLine");
        if (! _infoPatrolRoadLine.equals(_existingPatrolRoadLine)) {
          throw new IllegalStateException("Migration didn't properly handle PatrolRoadLine(com.pelvetec.lz.model.patrol.PatrolRoadLine).\n"
                  + " Expected:\n" + _infoPatrolRoadLine + "\n"
                  + " Found:\n" + _existingPatrolRoadLine);
        }
        // Twelve expected columns. Seven INTEGER columns, including createTime, are flagged
        // not-null.
        final HashMap<String, TableInfo.Column> _columnsNextNodeList = new HashMap<String, TableInfo.Column>(12);
        _columnsNextNodeList.put("pkey", new TableInfo.Column("pkey", "INTEGER", true, 1));
        _columnsNextNodeList.put("id", new TableInfo.Column("id", "INTEGER", true, 0));
        _columnsNextNodeList.put("flowKey", new TableInfo.Column("flowKey", "TEXT", false, 0));
        _columnsNextNodeList.put("nodeId", new TableInfo.Column("nodeId", "INTEGER", true, 0));
        _columnsNextNodeList.put("nodeName", new TableInfo.Column("nodeName", "TEXT", false, 0));
        _columnsNextNodeList.put("pGroupId", new TableInfo.Column("pGroupId", "INTEGER", true, 0));
        _columnsNextNodeList.put("groupId", new TableInfo.Column("groupId", "INTEGER", true, 0));
        _columnsNextNodeList.put("fromUserId", new TableInfo.Column("fromUserId", "INTEGER", true, 0));
        _columnsNextNodeList.put("auditLevel", new TableInfo.Column("auditLevel", "INTEGER", true, 0));
        _columnsNextNodeList.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0));
        _columnsNextNodeList.put("nextAdminUserList", new TableInfo.Column("nextAdminUserList", "TEXT", false, 0));
        _columnsNextNodeList.put("rdSectionCode", new TableInfo.Column("rdSectionCode", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNextNodeList = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNextNodeList = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNextNodeList = new TableInfo("NextNodeList", _columnsNextNodeList, _foreignKeysNextNodeList, _indicesNextNodeList);
        final TableInfo _existingNextNodeList = TableInfo.read(_db, "NextNodeList");
        if (! _infoNextNodeList.equals(_existingNextNodeList)) {
          throw new IllegalStateException("Migration didn't properly handle NextNodeList(com.pelvetec.lz.model.incident.NextNodeList).\n"
                  + " Expected:\n" + _infoNextNodeList + "\n"
                  + " Found:\n" + _existingNextNodeList);
        }
        // Sized for 41 columns. checkbox is added first to mirror the statement, but because the
        // map is keyed by name, only the pkey entry's key position of 1 matters for the key.
        final HashMap<String, TableInfo.Column> _columnsPatrolRoad = new HashMap<String, TableInfo.Column>(41);
        _columnsPatrolRoad.put("checkbox", new TableInfo.Column("checkbox", "INTEGER", true, 0));
        _columnsPatrolRoad.put("pkey", new TableInfo.Column("pkey", "INTEGER", true, 1));
        _columnsPatrolRoad.put("id", new TableInfo.Column("id", "INTEGER", true, 0));
        _columnsPatrolRoad.put("code", new TableInfo.Column("code", "TEXT", false, 0));
        _columnsPatrolRoad.put("areaid", new TableInfo.Column("areaid", "INTEGER", true, 0));
        _columnsPatrolRoad.put("rdPathCode", new TableInfo.Column("rdPathCode", "TEXT", false, 0));
        _columnsPatrolRoad.put("startPosition", new TableInfo.Column("startPosition", "TEXT", false, 0));
        _columnsPatrolRoad.put("endPosition", new TableInfo.Column("endPosition", "TEXT", false, 0));
        _columnsPatrolRoad.put("mapAxis", new TableInfo.Column("mapAxis", "TEXT", false, 0));
        _columnsPatrolRoad.put("majorPosition", new TableInfo.Column("majorPosition", "TEXT", false, 0));
        _columnsPatrolRoad.put("distance", new TableInfo.Column("distance", "INTEGER", true, 0));
        _columnsPatrolRoad.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0));
        _columnsPatrolRoad.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0));
        _columnsPatrolRoad.put("rdPathName", new TableInfo.Column("rdPathName", "TEXT", false, 0));
        _columnsPatrolRoad.put("times", new TableInfo.Column("times", "INTEGER", true, 0));
        _columnsPatrolRoad.put("unfinished", new TableInfo.Column("unfinished", "INTEGER", true, 0));
        _columnsPatrolRoad.put("startPile", new TableInfo.Column("startPile", "TEXT", false, 0));
        _columnsPatrolRoad.put("endPile", new TableInfo.Column("endPile", "TEXT", false, 0));
        _columnsPatrolRoad.put("startAxis", new TableInfo.Column("startAxis", "TEXT", false, 0));
        _columnsPatrolRoad.put("endAxis", new TableInfo.Column("endAxis", "TEXT", false, 0));
        _columnsPatrolRoad.put("townCode", new TableInfo.Column("townCode", "TEXT", false, 0));
        _columnsPatrolRoad.put("townName", new TableInfo.Column("townName", "TEXT", false, 0));
        _columnsPatrolRoad.put("techGrade", new TableInfo.Column("techGrade", "TEXT", false, 0));
        _columnsPatrolRoad.put("laneType", new TableInfo.Column("laneType", "TEXT", false, 0));
        _columnsPatrolRoad.put("surfaceType", new TableInfo.Column("surfaceType", "TEXT", false, 0));
        _columnsPatrolRoad.put("bedWidth", new TableInfo.Column("bedWidth", "TEXT", false, 0));
        _columnsPatrolRoad.put("surfaceWidth", new TableInfo.Column("surfaceWidth", "TEXT", false, 0));
        _columnsPatrolRoad.put("thickness", new TableInfo.Column("thickness", "TEXT", false, 0));
        _columnsPatrolRoad.put("speed", new TableInfo.Column("speed", "INTEGER", true, 0));
        _columnsPatrolRoad.put("management", new TableInfo.Column("management", "TEXT", false, 0));
        _columnsPatrolRoad.put("maintenance", new TableInfo.Column("maintenance", "TEXT", false, 0));
        _columnsPatrolRoad.put("displayName", new TableInfo.Column("displayName", "TEXT", false, 0));
        _columnsPatrolRoad.put("adminUserId", new TableInfo.Column("adminUserId", "INTEGER", true, 0));
        _columnsPatrolRoad.put("rdMaintId", new TableInfo.Column("rdMaintId", "INTEGER", true, 0));
        _columnsPatrolRoad.put("newlyBuilt", new TableInfo.Column("newlyBuilt", "TEXT", false, 0));
        _columnsPatrolRoad.put("rebuild", new TableInfo.Column("rebuild", "TEXT", false, 0));
        _columnsPatrolRoad.put("isProsAndCons", new TableInfo.Column("isProsAndCons", "INTEGER", true, 0));
        _columnsPatrolRoad.put("nearestPosition", new TableInfo.Column("nearestPosition", "INTEGER", true, 0));
        _columnsPatrolRoad.put("patrolState", new TableInfo.Column("patrolState", "TEXT", false, 0));
        _columnsPatrolRoad.put("collected", new TableInfo.Column("collected", "INTEGER", true, 0));
        // The last column, type, is the one nullable INTEGER in this table. Every other INTEGER
        // here is flagged not-null.
        _columnsPatrolRoad.put("type", new TableInfo.Column("type", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPatrolRoad = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPatrolRoad = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPatrolRoad = new TableInfo("PatrolRoad", _columnsPatrolRoad, _foreignKeysPatrolRoad, _indicesPatrolRoad);
        final TableInfo _existingPatrolRoad = TableInfo.read(_db, "PatrolRoad");
        if (! _infoPatrolRoad.equals(_existingPatrolRoad)) {
          throw new IllegalStateException("Migration didn't properly handle PatrolRoad(com.pelvetec.lz.model.patrol.PatrolRoad).\n"
                  + " Expected:\n" + _infoPatrolRoad + "\n"
                  + " Found:\n" + _existingPatrolRoad);
        }
        // Thirteen columns. distance is the REAL not-null column, and adminUserId is an INTEGER
        // here, in contrast with the TEXT adminUserId expected in EventUploadRequest.
        final HashMap<String, TableInfo.Column> _columnsCollectInfo = new HashMap<String, TableInfo.Column>(13);
        _columnsCollectInfo.put("pkey", new TableInfo.Column("pkey", "INTEGER", true, 1));
        _columnsCollectInfo.put("adminUserId", new TableInfo.Column("adminUserId", "INTEGER", true, 0));
        _columnsCollectInfo.put("mapAxis", new TableInfo.Column("mapAxis", "TEXT", false, 0));
        _columnsCollectInfo.put("rdSectionId", new TableInfo.Column("rdSectionId", "INTEGER", true, 0));
        _columnsCollectInfo.put("distance", new TableInfo.Column("distance", "REAL", true, 0));
        _columnsCollectInfo.put("remark", new TableInfo.Column("remark", "TEXT", false, 0));
        _columnsCollectInfo.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0));
        _columnsCollectInfo.put("startTime", new TableInfo.Column("startTime", "INTEGER", true, 0));
        _columnsCollectInfo.put("endTime", new TableInfo.Column("endTime", "INTEGER", true, 0));
        _columnsCollectInfo.put("saveTime", new TableInfo.Column("saveTime", "INTEGER", true, 0));
        _columnsCollectInfo.put("roadLineName", new TableInfo.Column("roadLineName", "TEXT", false, 0));
        _columnsCollectInfo.put("rdPathCode", new TableInfo.Column("rdPathCode", "TEXT", false, 0));
        _columnsCollectInfo.put("roadName", new TableInfo.Column("roadName", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCollectInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCollectInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCollectInfo = new TableInfo("CollectInfo", _columnsCollectInfo, _foreignKeysCollectInfo, _indicesCollectInfo);
        final TableInfo _existingCollectInfo = TableInfo.read(_db, "CollectInfo");
        if (! _infoCollectInfo.equals(_existingCollectInfo)) {
          throw new IllegalStateException("Migration didn't properly handle CollectInfo(com.pelvetec.lz.model.roadCollect.CollectInfo).\n"
                  + " Expected:\n" + _infoCollectInfo + "\n"
                  + " Found:\n" + _existingCollectInfo);
        }
        // Sized for the 43 columns of InsuranceRequest. eventId is key position 1 and the six
        // required INTEGER columns follow the create statement.
        final HashMap<String, TableInfo.Column> _columnsInsuranceRequest = new HashMap<String, TableInfo.Column>(43);
        _columnsInsuranceRequest.put("eventId", new TableInfo.Column("eventId", "INTEGER", true, 1));
        _columnsInsuranceRequest.put("reason", new TableInfo.Column("reason", "TEXT", false, 0));
        _columnsInsuranceRequest.put("eventCode", new TableInfo.Column("eventCode", "TEXT", false, 0));
        _columnsInsuranceRequest.put("eventName", new TableInfo.Column("eventName", "TEXT", false, 0));
        _columnsInsuranceRequest.put("roadSectionCode", new TableInfo.Column("roadSectionCode", "TEXT", false, 0));
        _columnsInsuranceRequest.put("roadSectionName", new TableInfo.Column("roadSectionName", "TEXT", false, 0));
        _columnsInsuranceRequest.put("faultFile", new TableInfo.Column("faultFile", "TEXT", false, 0));
        _columnsInsuranceRequest.put("perstion", new TableInfo.Column("perstion", "TEXT", false, 0));
        _columnsInsuranceRequest.put("mapAxis", new TableInfo.Column("mapAxis", "TEXT", false, 0));
        _columnsInsuranceRequest.put("faultHigh", new TableInfo.Column("faultHigh", "TEXT", false, 0));
        _columnsInsuranceRequest.put("faultLong", new TableInfo.Column("faultLong", "TEXT", false, 0));
        _columnsInsuranceRequest.put("faultWide", new TableInfo.Column("faultWide", "TEXT", false, 0));
        _columnsInsuranceRequest.put("faultUseUp", new TableInfo.Column("faultUseUp", "TEXT", false, 0));
        _columnsInsuranceRequest.put("buttPerson", new TableInfo.Column("buttPerson", "TEXT", false, 0));
        _columnsInsuranceRequest.put("buttTel", new TableInfo.Column("buttTel", "TEXT", false, 0));
        _columnsInsuranceRequest.put("payee", new TableInfo.Column("payee", "TEXT", false, 0));
        _columnsInsuranceRequest.put("payeeTel", new TableInfo.Column("payeeTel", "TEXT", false, 0));
        _columnsInsuranceRequest.put("idNumber", new TableInfo.Column("idNumber", "TEXT", false, 0));
        _columnsInsuranceRequest.put("bankNumber", new TableInfo.Column("bankNumber", "TEXT", false, 0));
        _columnsInsuranceRequest.put("bankOfDeposit", new TableInfo.Column("bankOfDeposit", "TEXT", false, 0));
        _columnsInsuranceRequest.put("organizationCode", new TableInfo.Column("organizationCode", "TEXT", false, 0));
        _columnsInsuranceRequest.put("companyOrPersonal", new TableInfo.Column("companyOrPersonal", "TEXT", false, 0));
        _columnsInsuranceRequest.put("fromGuaranteeLocation", new TableInfo.Column("fromGuaranteeLocation", "TEXT", false, 0));
        _columnsInsuranceRequest.put("fromGuaranteeName", new TableInfo.Column("fromGuaranteeName", "TEXT", false, 0));
        _columnsInsuranceRequest.put("fromVillage", new TableInfo.Column("fromVillage", "TEXT", false, 0));
        _columnsInsuranceRequest.put("fromNc", new TableInfo.Column("fromNc", "TEXT", false, 0));
        _columnsInsuranceRequest.put("villageInfoId", new TableInfo.Column("villageInfoId", "TEXT", false, 0));
        _columnsInsuranceRequest.put("payeeInfoId", new TableInfo.Column("payeeInfoId", "TEXT", false, 0));
        _columnsInsuranceRequest.put("picture", new TableInfo.Column("picture", "TEXT", false, 0));
        _columnsInsuranceRequest.put("video", new TableInfo.Column("video", "TEXT", false, 0));
        _columnsInsuranceRequest.put("audio", new TableInfo.Column("audio", "TEXT", false, 0));
        _columnsInsuranceRequest.put("provePicture", new TableInfo.Column("provePicture", "TEXT", false, 0));
        _columnsInsuranceRequest.put("termTime", new TableInfo.Column("termTime", "TEXT", false, 0));
        _columnsInsuranceRequest.put("eventSign", new TableInfo.Column("eventSign", "INTEGER", true, 0));
        _columnsInsuranceRequest.put("appStart", new TableInfo.Column("appStart", "INTEGER", true, 0));
        _columnsInsuranceRequest.put("eventLevel", new TableInfo.Column("eventLevel", "INTEGER", true, 0));
        _columnsInsuranceRequest.put("saveTime", new TableInfo.Column("saveTime", "INTEGER", true, 0));
        _columnsInsuranceRequest.put("townName", new TableInfo.Column("townName", "TEXT", false, 0));
        _columnsInsuranceRequest.put("flowKey", new TableInfo.Column("flowKey", "TEXT", false, 0));
        _columnsInsuranceRequest.put("groupId", new TableInfo.Column("groupId", "INTEGER", true, 0));
        _columnsInsuranceRequest.put("userList", new TableInfo.Column("userList", "TEXT", false, 0));
        _columnsInsuranceRequest.put("objectName", new TableInfo.Column("objectName", "TEXT", false, 0));
        _columnsInsuranceRequest.put("rdMaintId", new TableInfo.Column("rdMaintId", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInsuranceRequest = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInsuranceRequest = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInsuranceRequest = new TableInfo("InsuranceRequest", _columnsInsuranceRequest, _foreignKeysInsuranceRequest, _indicesInsuranceRequest);
        final TableInfo _existingInsuranceRequest = TableInfo.read(_db, "InsuranceRequest");
        if (! _infoInsuranceRequest.equals(_existingInsuranceRequest)) {
          throw new IllegalStateException("Migration didn't properly handle InsuranceRequest(com.pelvetec.lz.model.insurance.InsuranceRequest).\n"
                  + " Expected:\n" + _infoInsuranceRequest + "\n"
                  + " Found:\n" + _existingInsuranceRequest);
        }
        // Four columns: KeyId as key, plus code, name and a required status.
        final HashMap<String, TableInfo.Column> _columnsPatrolRoadStatus = new HashMap<String, TableInfo.Column>(4);
        _columnsPatrolRoadStatus.put("KeyId", new TableInfo.Column("KeyId", "INTEGER", true, 1));
        _columnsPatrolRoadStatus.put("code", new TableInfo.Column("code", "TEXT", false, 0));
        _columnsPatrolRoadStatus.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsPatrolRoadStatus.put("status", new TableInfo.Column("status", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPatrolRoadStatus = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPatrolRoadStatus = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPatrolRoadStatus = new TableInfo("PatrolRoadStatus", _columnsPatrolRoadStatus, _foreignKeysPatrolRoadStatus, _indicesPatrolRoadStatus);
        final TableInfo _existingPatrolRoadStatus = TableInfo.read(_db, "PatrolRoadStatus");
        if (! _infoPatrolRoadStatus.equals(_existingPatrolRoadStatus)) {
          throw new IllegalStateException("Migration didn't properly handle PatrolRoadStatus(com.pelvetec.lz.model.patrol.PatrolRoadStatus).\n"
                  + " Expected:\n" + _infoPatrolRoadStatus + "\n"
                  + " Found:\n" + _existingPatrolRoadStatus);
        }
        // Same expected layout as PatrolRoadStatus but under its own table name, so each table is
        // read and compared separately.
        final HashMap<String, TableInfo.Column> _columnsPatrolLineStatus = new HashMap<String, TableInfo.Column>(4);
        _columnsPatrolLineStatus.put("KeyId", new TableInfo.Column("KeyId", "INTEGER", true, 1));
        _columnsPatrolLineStatus.put("code", new TableInfo.Column("code", "TEXT", false, 0));
        _columnsPatrolLineStatus.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsPatrolLineStatus.put("status", new TableInfo.Column("status", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPatrolLineStatus = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPatrolLineStatus = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPatrolLineStatus = new TableInfo("PatrolLineStatus", _columnsPatrolLineStatus, _foreignKeysPatrolLineStatus, _indicesPatrolLineStatus);
        final TableInfo _existingPatrolLineStatus = TableInfo.read(_db, "PatrolLineStatus");
        if (! _infoPatrolLineStatus.equals(_existingPatrolLineStatus)) {
          throw new IllegalStateException("Migration didn't properly handle PatrolLineStatus(com.pelvetec.lz.model.patrol.PatrolLineStatus).\n"
                  + " Expected:\n" + _infoPatrolLineStatus + "\n"
                  + " Found:\n" + _existingPatrolLineStatus);
        }
        // Sized for 35 columns. This list includes eventIdsMap and eventLocateKeysMap, which the
        // LightPatrolMapData check does not.
        final HashMap<String, TableInfo.Column> _columnsPatrolMapData = new HashMap<String, TableInfo.Column>(35);
        _columnsPatrolMapData.put("keyId", new TableInfo.Column("keyId", "INTEGER", true, 1));
        _columnsPatrolMapData.put("rdSectionId", new TableInfo.Column("rdSectionId", "INTEGER", true, 0));
        _columnsPatrolMapData.put("code", new TableInfo.Column("code", "TEXT", false, 0));
        _columnsPatrolMapData.put("mapAxis", new TableInfo.Column("mapAxis", "TEXT", false, 0));
        _columnsPatrolMapData.put("distance", new TableInfo.Column("distance", "REAL", true, 0));
        _columnsPatrolMapData.put("remark", new TableInfo.Column("remark", "TEXT", false, 0));
        _columnsPatrolMapData.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0));
        _columnsPatrolMapData.put("startTime", new TableInfo.Column("startTime", "INTEGER", true, 0));
        _columnsPatrolMapData.put("endTime", new TableInfo.Column("endTime", "INTEGER", true, 0));
        _columnsPatrolMapData.put("stopDuration", new TableInfo.Column("stopDuration", "INTEGER", true, 0));
        _columnsPatrolMapData.put("reportEventIdList", new TableInfo.Column("reportEventIdList", "TEXT", false, 0));
        _columnsPatrolMapData.put("eventKeyList", new TableInfo.Column("eventKeyList", "TEXT", false, 0));
        _columnsPatrolMapData.put("hitStartPosition", new TableInfo.Column("hitStartPosition", "INTEGER", true, 0));
        _columnsPatrolMapData.put("hitEndPosition", new TableInfo.Column("hitEndPosition", "INTEGER", true, 0));
        _columnsPatrolMapData.put("isProsAndCons", new TableInfo.Column("isProsAndCons", "INTEGER", true, 0));
        _columnsPatrolMapData.put("startPosition", new TableInfo.Column("startPosition", "TEXT", false, 0));
        _columnsPatrolMapData.put("endPosition", new TableInfo.Column("endPosition", "TEXT", false, 0));
        _columnsPatrolMapData.put("rdPathCode", new TableInfo.Column("rdPathCode", "TEXT", false, 0));
        _columnsPatrolMapData.put("rdPathName", new TableInfo.Column("rdPathName", "TEXT", false, 0));
        _columnsPatrolMapData.put("inspectMode", new TableInfo.Column("inspectMode", "INTEGER", true, 0));
        _columnsPatrolMapData.put("systemLatLngS", new TableInfo.Column("systemLatLngS", "TEXT", false, 0));
        _columnsPatrolMapData.put("latLngHitPercent", new TableInfo.Column("latLngHitPercent", "TEXT", false, 0));
        _columnsPatrolMapData.put("latLngHitTime", new TableInfo.Column("latLngHitTime", "TEXT", false, 0));
        _columnsPatrolMapData.put("latLngHitTimeS", new TableInfo.Column("latLngHitTimeS", "TEXT", false, 0));
        _columnsPatrolMapData.put("latLngHitTotalPosition", new TableInfo.Column("latLngHitTotalPosition", "TEXT", false, 0));
        _columnsPatrolMapData.put("latLngHitTotalTimeS", new TableInfo.Column("latLngHitTotalTimeS", "TEXT", false, 0));
        _columnsPatrolMapData.put("latLngHitTotalDistance", new TableInfo.Column("latLngHitTotalDistance", "TEXT", false, 0));
        _columnsPatrolMapData.put("TraceLocationList", new TableInfo.Column("TraceLocationList", "TEXT", false, 0));
        _columnsPatrolMapData.put("defaultLocationList", new TableInfo.Column("defaultLocationList", "TEXT", false, 0));
        // One of the two columns found only in PatrolMapData. Adding it to LightPatrolMapData
        // would mean changing that table's create statement and check as well.
        _columnsPatrolMapData.put("eventIdsMap", new TableInfo.Column("eventIdsMap", "TEXT", false, 0));
        _columnsPatrolMapData.put("eventLocateKeysMap", new TableInfo.Column("eventLocateKeysMap", "TEXT", false, 0));
        _columnsPatrolMapData.put("roadLines", new TableInfo.Column("roadLines", "TEXT", false, 0));
        _columnsPatrolMapData.put("nowHitLatLngCursor", new TableInfo.Column("nowHitLatLngCursor", "INTEGER", true, 0));
        _columnsPatrolMapData.put("accuracy", new TableInfo.Column("accuracy", "REAL", true, 0));
        _columnsPatrolMapData.put("patrolLineMapDataCode", new TableInfo.Column("patrolLineMapDataCode", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPatrolMapData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPatrolMapData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPatrolMapData = new TableInfo("PatrolMapData", _columnsPatrolMapData, _foreignKeysPatrolMapData, _indicesPatrolMapData);
        final TableInfo _existingPatrolMapData = TableInfo.read(_db, "PatrolMapData");
        if (! _infoPatrolMapData.equals(_existingPatrolMapData)) {
          throw new IllegalStateException("Migration didn't properly handle PatrolMapData(com.pelvetec.lz.model.map.PatrolMapData).\n"
                  + " Expected:\n" + _infoPatrolMapData + "\n"
                  + " Found:\n" + _existingPatrolMapData);
        }
        // Sized for 33 columns: the PatrolMapData set minus its two event map columns.
        final HashMap<String, TableInfo.Column> _columnsLightPatrolMapData = new HashMap<String, TableInfo.Column>(33);
        _columnsLightPatrolMapData.put("keyId", new TableInfo.Column("keyId", "INTEGER", true, 1));
        _columnsLightPatrolMapData.put("rdSectionId", new TableInfo.Column("rdSectionId", "INTEGER", true, 0));
        _columnsLightPatrolMapData.put("code", new TableInfo.Column("code", "TEXT", false, 0));
        _columnsLightPatrolMapData.put("mapAxis", new TableInfo.Column("mapAxis", "TEXT", false, 0));
        _columnsLightPatrolMapData.put("distance", new TableInfo.Column("distance", "REAL", true, 0));
        _columnsLightPatrolMapData.put("remark", new TableInfo.Column("remark", "TEXT", false, 0));
        _columnsLightPatrolMapData.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0));
        _columnsLightPatrolMapData.put("startTime", new TableInfo.Column("startTime", "INTEGER", true, 0));
        _columnsLightPatrolMapData.put("endTime", new TableInfo.Column("endTime", "INTEGER", true, 0));
        _columnsLightPatrolMapData.put("stopDuration", new TableInfo.Column("stopDuration", "INTEGER", true, 0));
        _columnsLightPatrolMapData.put("reportEventIdList", new TableInfo.Column("reportEventIdList", "TEXT", false, 0));
        _columnsLightPatrolMapData.put("eventKeyList", new TableInfo.Column("eventKeyList", "TEXT", false, 0));
        _columnsLightPatrolMapData.put("hitStartPosition", new TableInfo.Column("hitStartPosition", "INTEGER", true, 0));
        _columnsLightPatrolMapData.put("hitEndPosition", new TableInfo.Column("hitEndPosition", "INTEGER", true, 0));
        _columnsLightPatrolMapData.put("isProsAndCons", new TableInfo.Column("isProsAndCons", "INTEGER", true, 0));
        _columnsLightPatrolMapData.put("startPosition", new TableInfo.Column("startPosition", "TEXT", false, 0));
        _columnsLightPatrolMapData.put("endPosition", new TableInfo.Column("endPosition", "TEXT", false, 0));
        _columnsLightPatrolMapData.put("rdPathCode", new TableInfo.Column("rdPathCode", "TEXT", false, 0));
        _columnsLightPatrolMapData.put("rdPathName", new TableInfo.Column("rdPathName", "TEXT", false, 0));
        _columnsLightPatrolMapData.put("inspectMode", new TableInfo.Column("inspectMode", "INTEGER", true, 0));
        _columnsLightPatrolMapData.put("systemLatLngS", new TableInfo.Column("systemLatLngS", "TEXT", false, 0));
        _columnsLightPatrolMapData.put("latLngHitPercent", new TableInfo.Column("latLngHitPercent", "TEXT", false, 0));
        _columnsLightPatrolMapData.put("latLngHitTime", new TableInfo.Column("latLngHitTime", "TEXT", false, 0));
        _columnsLightPatrolMapData.put("latLngHitTimeS", new TableInfo.Column("latLngHitTimeS", "TEXT", false, 0));
        _columnsLightPatrolMapData.put("latLngHitTotalPosition", new TableInfo.Column("latLngHitTotalPosition", "TEXT", false, 0));
        _columnsLightPatrolMapData.put("latLngHitTotalTimeS", new TableInfo.Column("latLngHitTotalTimeS", "TEXT", false, 0));
        _columnsLightPatrolMapData.put("latLngHitTotalDistance", new TableInfo.Column("latLngHitTotalDistance", "TEXT", false, 0));
        _columnsLightPatrolMapData.put("TraceLocationList", new TableInfo.Column("TraceLocationList", "TEXT", false, 0));
        _columnsLightPatrolMapData.put("defaultLocationList", new TableInfo.Column("defaultLocationList", "TEXT", false, 0));
        _columnsLightPatrolMapData.put("roadLines", new TableInfo.Column("roadLines", "TEXT", false, 0));
        _columnsLightPatrolMapData.put("nowHitLatLngCursor", new TableInfo.Column("nowHitLatLngCursor", "INTEGER", true, 0));
        // accuracy is REAL and not-null, as in PatrolMapData.
        _columnsLightPatrolMapData.put("accuracy", new TableInfo.Column("accuracy", "REAL", true, 0));
        _columnsLightPatrolMapData.put("patrolLineMapDataCode", new TableInfo.Column("patrolLineMapDataCode", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLightPatrolMapData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLightPatrolMapData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLightPatrolMapData = new TableInfo("LightPatrolMapData", _columnsLightPatrolMapData, _foreignKeysLightPatrolMapData, _indicesLightPatrolMapData);
        final TableInfo _existingLightPatrolMapData = TableInfo.read(_db, "LightPatrolMapData");
        if (! _infoLightPatrolMapData.equals(_existingLightPatrolMapData)) {
          throw new IllegalStateException("Migration didn't properly handle LightPatrolMapData(com.pelvetec.lz.model.map.LightPatrolMapData).\n"
                  + " Expected:\n" + _infoLightPatrolMapData + "\n"
                  + " Found:\n" + _existingLightPatrolMapData);
        }
        // Six columns, where only keyId is flagged not-null. The INTEGER columns category, id and
        // type are expected nullable.
        final HashMap<String, TableInfo.Column> _columnsCollectAllMapData = new HashMap<String, TableInfo.Column>(6);
        _columnsCollectAllMapData.put("keyId", new TableInfo.Column("keyId", "INTEGER", true, 1));
        _columnsCollectAllMapData.put("dbCode", new TableInfo.Column("dbCode", "TEXT", false, 0));
        _columnsCollectAllMapData.put("category", new TableInfo.Column("category", "INTEGER", false, 0));
        _columnsCollectAllMapData.put("id", new TableInfo.Column("id", "INTEGER", false, 0));
        _columnsCollectAllMapData.put("type", new TableInfo.Column("type", "INTEGER", false, 0));
        _columnsCollectAllMapData.put("mapAxis", new TableInfo.Column("mapAxis", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCollectAllMapData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCollectAllMapData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCollectAllMapData = new TableInfo("CollectAllMapData", _columnsCollectAllMapData, _foreignKeysCollectAllMapData, _indicesCollectAllMapData);
        final TableInfo _existingCollectAllMapData = TableInfo.read(_db, "CollectAllMapData");
        if (! _infoCollectAllMapData.equals(_existingCollectAllMapData)) {
          throw new IllegalStateException("Migration didn't properly handle CollectAllMapData(com.pelvetec.lz.model.map.CollectAllMapData).\n"
                  + " Expected:\n" + _infoCollectAllMapData + "\n"
                  + " Found:\n" + _existingCollectAllMapData);
        }
        // Sized for 134 columns, the largest map in this method. Every column except keyId is
        // expected nullable, so a retyped or renamed column among these entries fails the whole
        // open.
        final HashMap<String, TableInfo.Column> _columnsCollectLineRoadBase = new HashMap<String, TableInfo.Column>(134);
        _columnsCollectLineRoadBase.put("keyId", new TableInfo.Column("keyId", "INTEGER", true, 1));
        _columnsCollectLineRoadBase.put("id", new TableInfo.Column("id", "INTEGER", false, 0));
        _columnsCollectLineRoadBase.put("areaid", new TableInfo.Column("areaid", "INTEGER", false, 0));
        _columnsCollectLineRoadBase.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsCollectLineRoadBase.put("deptCode", new TableInfo.Column("deptCode", "TEXT", false, 0));
        _columnsCollectLineRoadBase.put("deptName", new TableInfo.Column("deptName", "TEXT", false, 0));
        _columnsCollectLineRoadBase.put("rdPathCode", new TableInfo.Column("rdPathCode", "TEXT", false, 0));
        _columnsCollectLineRoadBase.put("uniKey", new TableInfo.Column("uniKey", "TEXT", false, 0));
        _columnsCollectLineRoadBase.put("rdPathName", new TableInfo.Column("rdPathName", "TEXT", false, 0));
        _columnsCollectLineRoadBase.put("mark", new TableInfo.Column("mark", "TEXT", false, 0));
        _columnsCollectLineRoadBase.put("displayName", new TableInfo.Column("displayName", "TEXT", false, 0));
        _columnsCollectLineRoadBase.put("villUserName", new TableInfo.Column("villUserName", "TEXT", false, 0));
        _columnsCollectLineRoadBase.put("townUserName", new TableInfo.Column("townUserName", "TEXT", false, 0));
        _columnsCollectLineRoadBase.put("direction", new TableInfo.Column("direction", "INTEGER", false, 0));
        _columnsCollectLineRoadBase.put("startPile", new TableInfo.Column("startPile", "TEXT", false, 0));
        _columnsCollectLineRoadBase.put("endPile", new TableInfo.Column("endPile", "TEXT", false, 0));
        _columnsCollectLineRoadBase.put("startPosition", new TableInfo.Column("startPosition", "TEXT", false, 0));
        _columnsCollectLineRoadBase.put("endPosition", new TableInfo.Column("endPosition", "TEXT", false, 0));
        _columnsCollectLineRoadBase.put("startAxis", new TableInfo.Column("startAxis", "TEXT", false, 0));
        _columnsCollectLineRoadBase.put("endAxis", new TableInfo.Column("endAxis", "TEXT", false, 0));
        _columnsCollectLineRoadBase.put("townCode", new TableInfo.Column("townCode", "TEXT", false, 0));
        _columnsCollectLineRoadBase.put("townName", new TableInfo.Column("townName", "TEXT", false, 0));
        _columnsCollectLineRoadBase.put("villCode", new TableInfo.Column("villCode", "TEXT", false, 0));
        _columnsCollectLineRoadBase.put("villName", new TableInfo.Column("villName", "TEXT", false, 0));
        _columnsCollectLineRoadBase.put("mapAxis", new TableInfo.Column("mapAxis", "TEXT", false, 0));
        _columnsCollectLineRoadBase.put("techGrade", new TableInfo.Column("techGrade", "TEXT", false, 0));
        _columnsCollectLineRoadBase.put("laneType", new TableInfo.Column("laneType", "TEXT", false, 0));
        _columnsCollectLineRoadBase.put("surfaceType", new TableInfo.Column("surfaceType", "TEXT", false, 0));
        _columnsCollectLineRoadBase.put("bedWidth", new TableInfo.Column("bedWidth", "TEXT", false, 0));
        _columnsCollectLineRoadBase.put("surfaceWidth", new TableInfo.Column("surfaceWidth", "TEXT", false, 0));
        _columnsCollectLineRoadBase.put("thickness", new TableInfo.Column("thickness", "TEXT", false, 0));
        // speed is expected as nullable REAL here, while PatrolRoad expects an INTEGER not-null
        // speed, so the two tables' speed columns are not interchangeable.
        _columnsCollectLineRoadBase.put("speed", new TableInfo.Column("speed", "REAL", false, 0));
        _columnsCollectLineRoadBase.put("distance", new TableInfo.Column("distance", "REAL", false, 0));
        _columnsCollectLineRoadBase.put("rdMaintName", new TableInfo.Column("rdMaintName", "TEXT", false, 0));
        _columnsCollectLineRoadBase.put("management", new TableInfo.Column("management", "TEXT", false, 0));
        _columnsCollectLineRoadBase.put("maintenance", new TableInfo.Column("maintenance", "TEXT", false, 0));
        _columnsCollectLineRoadBase.put("broChainType", new TableInfo.Column("broChainType", "TEXT", false, 0));
        _columnsCollectLineRoadBase.put("isStartDemar", new TableInfo.Column("isStartDemar", "TEXT", false, 0));
        _columnsCollectLineRoadBase.put("startDemarType", new TableInfo.Column("startDemarType", "TEXT", false, 0));
        _columnsCollectLineRoadBase.put("isEndDemar", new TableInfo.Column("isEndDemar", "TEXT", false, 0));
        _columnsCollectLineRoadBase.put("endDemarType", new TableInfo.Column("endDemarType", "TEXT", false, 0));
        _columnsCollectLineRoadBase.put("isTraffic", new TableInfo.Column("isTraffic", "TEXT", false, 0));
        _columnsCollectLineRoadBase.put("isCgSec", new TableInfo.Column("isCgSec", "TEXT", false, 0));
        _columnsCollectLineRoadBase.put("isThroughCity", new TableInfo.Column("isThroughCity", "TEXT", false, 0));
        _columnsCollectLineRoadBase.put("isBroSec", new TableInfo.Column("isBroSec", "TEXT", false, 0));
        _columnsCollectLineRoadBase.put("isHighSpeed", new TableInfo.Column("isHighSpeed", "TEXT", false, 0));
        _columnsCollectLineRoadBase.put("feeNature", new TableInfo.Column("feeNature", "TEXT", false, 0));
        _columnsCollectLineRoadBase.put("landform", new TableInfo.Column("landform", "TEXT", false, 0));
        _columnsCollectLineRoadBase.put("pass", new TableInfo.Column("pass", "TEXT", false, 0));
        _columnsCollectLineRoadBase.put("dhtv", new TableInfo.Column("dhtv", "TEXT", false, 0));
        _columnsCollectLineRoadBase.put("maintTypeTime", new TableInfo.Column("maintTypeTime", "TEXT", false, 0));
        _columnsCollectLineRoadBase.put("maintTypeMoney", new TableInfo.Column("maintTypeMoney", "TEXT", false, 0));
        _columnsCollectLineRoadBase.put("maintDistance", new TableInfo.Column("maintDistance", "TEXT", false, 0));
        _columnsCollectLineRoadBase.put("canGreenDistance", new TableInfo.Column("canGreenDistance", "TEXT", false, 0));
        _columnsCollectLineRoadBase.put("greeningDistance", new TableInfo.Column("greeningDistance", "TEXT", false, 0));
        _columnsCollectLineRoadBase.put("gbmDistance", new TableInfo.Column("gbmDistance", "TEXT", false, 0));
        _columnsCollectLineRoadBase.put("civiDistance", new TableInfo.Column("civiDistance", "TEXT", false, 0));
        _columnsCollectLineRoadBase.put("culCount", new TableInfo.Column("culCount", "TEXT", false, 0));
        _columnsCollectLineRoadBase.put("culDistance", new TableInfo.Column("culDistance", "TEXT", false, 0));
        _columnsCollectLineRoadBase.put("repeatSecDept", new TableInfo.Column("repeatSecDept", "TEXT", false, 0));
        _columnsCollectLineRoadBase.put("repeatPathCode", new TableInfo.Column("repeatPathCode", "TEXT", false, 0));
        _columnsCollectLineRoadBase.put("repeatStartPile", new TableInfo.Column("repeatStartPile", "TEXT", false, 0));
        _columnsCollectLineRoadBase.put("repeatEndPile", new TableInfo.Column("repeatEndPile", "TEXT", false, 0));
        _columnsCollectLineRoadBase.put("newlyBuilt", new TableInfo.Column("newlyBuilt", "TEXT", false, 0));
        _columnsCollectLineRoadBase.put("begunDate", new TableInfo.Column("begunDate", "TEXT", false, 0));
        _columnsCollectLineRoadBase.put("completDate", new TableInfo.Column("completDate", "TEXT", false, 0));
        _columnsCollectLineRoadBase.put("acceptDate", new TableInfo.Column("acceptDate", "TEXT", false, 0));
        _columnsCollectLineRoadBase.put("trafficDate", new TableInfo.Column("trafficDate", "TEXT", false, 0));
        _columnsCollectLineRoadBase.put("rebuild", new TableInfo.Column("rebuild", "TEXT", false, 0));
        _columnsCollectLineRoadBase.put("recentRepairs", new TableInfo.Column("recentRepairs", "TEXT", false, 0));
        _columnsCollectLineRoadBase.put("changeCause", new TableInfo.Column("changeCause", "TEXT", false, 0));
        _columnsCollectLineRoadBase.put("samplingCode", new TableInfo.Column("samplingCode", "TEXT", false, 0));
        _columnsCollectLineRoadBase.put("proUcode", new TableInfo.Column("proUcode", "TEXT", false, 0));
        _columnsCollectLineRoadBase.put("proPname", new TableInfo.Column("proPname", "TEXT", false, 0));
        _columnsCollectLineRoadBase.put("proPcode", new TableInfo.Column("proPcode", "TEXT", false, 0));
        _columnsCollectLineRoadBase.put("provUcode1", new TableInfo.Column("provUcode1", "TEXT", false, 0));
        _columnsCollectLineRoadBase.put("provUcode2", new TableInfo.Column("provUcode2", "TEXT", false, 0));
        _columnsCollectLineRoadBase.put("provUcode3", new TableInfo.Column("provUcode3", "TEXT", false, 0));
        _columnsCollectLineRoadBase.put("provUcode4", new TableInfo.Column("provUcode4", "TEXT", false, 0));
        _columnsCollectLineRoadBase.put("provUcode5", new TableInfo.Column("provUcode5", "TEXT", false, 0));
        _columnsCollectLineRoadBase.put("provUcode6", new TableInfo.Column("provUcode6", "TEXT", false, 0));
        _columnsCollectLineRoadBase.put("provUcode7", new TableInfo.Column("provUcode7", "TEXT", false, 0));
        _columnsCollectLineRoadBase.put("provUcode8", new TableInfo.Column("provUcode8", "TEXT", false, 0));
        _columnsCollectLineRoadBase.put("provUcode9", new TableInfo.Column("provUcode9", "TEXT", false, 0));
        _columnsCollectLineRoadBase.put("provUcode10", new TableInfo.Column("provUcode10", "TEXT", false, 0));
        _columnsCollectLineRoadBase.put("oldPathCode", new TableInfo.Column("oldPathCode", "TEXT", false, 0));
        _columnsCollectLineRoadBase.put("oldPathName", new TableInfo.Column("oldPathName", "TEXT", false, 0));
        _columnsCollectLineRoadBase.put("oldStartPile", new TableInfo.Column("oldStartPile", "TEXT", false, 0));
        _columnsCollectLineRoadBase.put("oldEndPile", new TableInfo.Column("oldEndPile", "TEXT", false, 0));
        _columnsCollectLineRoadBase.put("isPartPro", new TableInfo.Column("isPartPro", "TEXT", false, 0));
        _columnsCollectLineRoadBase.put("ipeae", new TableInfo.Column("ipeae", "TEXT", false, 0));
        _columnsCollectLineRoadBase.put("isReport", new TableInfo.Column("isReport", "TEXT", false, 0));
        _columnsCollectLineRoadBase.put("startLng", new TableInfo.Column("startLng", "TEXT", false, 0));
        _columnsCollectLineRoadBase.put("startLat", new TableInfo.Column("startLat", "TEXT", false, 0));
        _columnsCollectLineRoadBase.put("endLng", new TableInfo.Column("endLng", "TEXT", false, 0));
        _columnsCollectLineRoadBase.put("endLat", new TableInfo.Column("endLat", "TEXT", false, 0));
        _columnsCollectLineRoadBase.put("isAroundRd", new TableInfo.Column("isAroundRd", "TEXT", false, 0));
        _columnsCollectLineRoadBase.put("isAvoidTown", new TableInfo.Column("isAvoidTown", "TEXT", false, 0));
        _columnsCollectLineRoadBase.put("isBuildPla", new TableInfo.Column("isBuildPla", "TEXT", false, 0));
        _columnsCollectLineRoadBase.put("isSpecMaint", new TableInfo.Column("isSpecMaint", "TEXT", false, 0));
        _columnsCollectLineRoadBase.put("aadt", new TableInfo.Column("aadt", "TEXT", false, 0));
        _columnsCollectLineRoadBase.put("uncorPcode", new TableInfo.Column("uncorPcode", "TEXT", false, 0));
        _columnsCollectLineRoadBase.put("uncorSpile", new TableInfo.Column("uncorSpile", "TEXT", false, 0));
        _columnsCollectLineRoadBase.put("uncorEpile", new TableInfo.Column("uncorEpile", "TEXT", false, 0));
        _columnsCollectLineRoadBase.put("reportRemark", new TableInfo.Column("reportRemark", "TEXT", false, 0));
        _columnsCollectLineRoadBase.put("auditState", new TableInfo.Column("auditState", "TEXT", false, 0));
        _columnsCollectLineRoadBase.put("reserveDistance", new TableInfo.Column("reserveDistance", "TEXT", false, 0));
        _columnsCollectLineRoadBase.put("picUrls", new TableInfo.Column("picUrls", "TEXT", false, 0));
        // createTime and updateTime are expected as TEXT in this table, not INTEGER.
        _columnsCollectLineRoadBase.put("createTime", new TableInfo.Column("createTime", "TEXT", false, 0));
        _columnsCollectLineRoadBase.put("updateTime", new TableInfo.Column("updateTime", "TEXT", false, 0));
        _columnsCollectLineRoadBase.put("collectUserId", new TableInfo.Column("collectUserId", "INTEGER", false, 0));
        _columnsCollectLineRoadBase.put("examineStatus", new TableInfo.Column("examineStatus", "INTEGER", false, 0));
        _columnsCollectLineRoadBase.put("examineUserId", new TableInfo.Column("examineUserId", "TEXT", false, 0));
        _columnsCollectLineRoadBase.put("examineTime", new TableInfo.Column("examineTime", "TEXT", false, 0));
        _columnsCollectLineRoadBase.put("type", new TableInfo.Column("type", "INTEGER", false, 0));
        _columnsCollectLineRoadBase.put("code", new TableInfo.Column("code", "TEXT", false, 0));
        _columnsCollectLineRoadBase.put("areaName", new TableInfo.Column("areaName", "TEXT", false, 0));
        _columnsCollectLineRoadBase.put("collectUserName", new TableInfo.Column("collectUserName", "TEXT", false, 0));
        _columnsCollectLineRoadBase.put("examineUserName", new TableInfo.Column("examineUserName", "TEXT", false, 0));
        _columnsCollectLineRoadBase.put("startPileFormat", new TableInfo.Column("startPileFormat", "TEXT", false, 0));
        _columnsCollectLineRoadBase.put("endPileFormat", new TableInfo.Column("endPileFormat", "TEXT", false, 0));
        _columnsCollectLineRoadBase.put("reportData", new TableInfo.Column("reportData", "INTEGER", false, 0));
        _columnsCollectLineRoadBase.put("shpData", new TableInfo.Column("shpData", "TEXT", false, 0));
        _columnsCollectLineRoadBase.put("collected", new TableInfo.Column("collected", "TEXT", false, 0));
        _columnsCollectLineRoadBase.put("sectionType", new TableInfo.Column("sectionType", "TEXT", false, 0));
        _columnsCollectLineRoadBase.put("sectionNature", new TableInfo.Column("sectionNature", "TEXT", false, 0));
        _columnsCollectLineRoadBase.put("sectionTerrain", new TableInfo.Column("sectionTerrain", "TEXT", false, 0));
        _columnsCollectLineRoadBase.put("surfaceArea", new TableInfo.Column("surfaceArea", "TEXT", false, 0));
        _columnsCollectLineRoadBase.put("managType", new TableInfo.Column("managType", "TEXT", false, 0));
        _columnsCollectLineRoadBase.put("maintTypeAttribute", new TableInfo.Column("maintTypeAttribute", "TEXT", false, 0));
        _columnsCollectLineRoadBase.put("position", new TableInfo.Column("position", "TEXT", false, 0));
        _columnsCollectLineRoadBase.put("location", new TableInfo.Column("location", "TEXT", false, 0));
        _columnsCollectLineRoadBase.put("collectType", new TableInfo.Column("collectType", "INTEGER", false, 0));
        _columnsCollectLineRoadBase.put("typeName", new TableInfo.Column("typeName", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCollectLineRoadBase = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCollectLineRoadBase = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCollectLineRoadBase = new TableInfo("CollectLineRoadBase", _columnsCollectLineRoadBase, _foreignKeysCollectLineRoadBase, _indicesCollectLineRoadBase);
        final TableInfo _existingCollectLineRoadBase = TableInfo.read(_db, "CollectLineRoadBase");
        if (! _infoCollectLineRoadBase.equals(_existingCollectLineRoadBase)) {
          throw new IllegalStateException("Migration didn't properly handle CollectLineRoadBase(com.pelvetec.lz.model.collect.road.CollectLineRoadBase).\n"
                  + " Expected:\n" + _infoCollectLineRoadBase + "\n"
                  + " Found:\n" + _existingCollectLineRoadBase);
        }
        // Thirteen columns, with KeyId as key position 1. pys and type appear before it because
        // they lead the create statement, though order does not affect the map.
        final HashMap<String, TableInfo.Column> _columnsTownInfo = new HashMap<String, TableInfo.Column>(13);
        _columnsTownInfo.put("pys", new TableInfo.Column("pys", "TEXT", false, 0));
        _columnsTownInfo.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
        _columnsTownInfo.put("KeyId", new TableInfo.Column("KeyId", "INTEGER", true, 1));
        _columnsTownInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 0));
        _columnsTownInfo.put("areaid", new TableInfo.Column("areaid", "INTEGER", true, 0));
        _columnsTownInfo.put("areaidStr", new TableInfo.Column("areaidStr", "TEXT", false, 0));
        _columnsTownInfo.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsTownInfo.put("pAreaid", new TableInfo.Column("pAreaid", "INTEGER", true, 0));
        _columnsTownInfo.put("pName", new TableInfo.Column("pName", "TEXT", false, 0));
        _columnsTownInfo.put("level", new TableInfo.Column("level", "INTEGER", true, 0));
        _columnsTownInfo.put("citys", new TableInfo.Column("citys", "TEXT", false, 0));
        _columnsTownInfo.put("areas", new TableInfo.Column("areas", "TEXT", false, 0));
        _columnsTownInfo.put("namePys", new TableInfo.Column("namePys", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTownInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTownInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTownInfo = new TableInfo("TownInfo", _columnsTownInfo, _foreignKeysTownInfo, _indicesTownInfo);
        final TableInfo _existingTownInfo = TableInfo.read(_db, "TownInfo");
        if (! _infoTownInfo.equals(_existingTownInfo)) {
          throw new IllegalStateException("Migration didn't properly handle TownInfo(com.pelvetec.lz.model.TownInfo).\n"
                  + " Expected:\n" + _infoTownInfo + "\n"
                  + " Found:\n" + _existingTownInfo);
        }
        // Thirteen columns keyed by id. roadStatus, direction and saveTime are the required ones.
        final HashMap<String, TableInfo.Column> _columnsDiseaseCollectUpload = new HashMap<String, TableInfo.Column>(13);
        _columnsDiseaseCollectUpload.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsDiseaseCollectUpload.put("rdPathCode", new TableInfo.Column("rdPathCode", "TEXT", false, 0));
        _columnsDiseaseCollectUpload.put("rdPathName", new TableInfo.Column("rdPathName", "TEXT", false, 0));
        _columnsDiseaseCollectUpload.put("rdSectionCode", new TableInfo.Column("rdSectionCode", "TEXT", false, 0));
        _columnsDiseaseCollectUpload.put("roadStatus", new TableInfo.Column("roadStatus", "INTEGER", true, 0));
        _columnsDiseaseCollectUpload.put("direction", new TableInfo.Column("direction", "INTEGER", true, 0));
        _columnsDiseaseCollectUpload.put("startPile", new TableInfo.Column("startPile", "TEXT", false, 0));
        _columnsDiseaseCollectUpload.put("endPile", new TableInfo.Column("endPile", "TEXT", false, 0));
        _columnsDiseaseCollectUpload.put("mapAxis", new TableInfo.Column("mapAxis", "TEXT", false, 0));
        _columnsDiseaseCollectUpload.put("address", new TableInfo.Column("address", "TEXT", false, 0));
        _columnsDiseaseCollectUpload.put("remark", new TableInfo.Column("remark", "TEXT", false, 0));
        _columnsDiseaseCollectUpload.put("panorama", new TableInfo.Column("panorama", "TEXT", false, 0));
        _columnsDiseaseCollectUpload.put("saveTime", new TableInfo.Column("saveTime", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDiseaseCollectUpload = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDiseaseCollectUpload = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDiseaseCollectUpload = new TableInfo("DiseaseCollectUpload", _columnsDiseaseCollectUpload, _foreignKeysDiseaseCollectUpload, _indicesDiseaseCollectUpload);
        final TableInfo _existingDiseaseCollectUpload = TableInfo.read(_db, "DiseaseCollectUpload");
        if (! _infoDiseaseCollectUpload.equals(_existingDiseaseCollectUpload)) {
          throw new IllegalStateException("Migration didn't properly handle DiseaseCollectUpload(com.pelvetec.lz.model.diserseCollect.DiseaseCollectUpload).\n"
                  + " Expected:\n" + _infoDiseaseCollectUpload + "\n"
                  + " Found:\n" + _existingDiseaseCollectUpload);
        }
        // Seven columns. pid is expected INTEGER not-null, and the empty foreign-key set below
        // means no link to another table is expected.
        final HashMap<String, TableInfo.Column> _columnsDiseaseCollectUploadChid = new HashMap<String, TableInfo.Column>(7);
        _columnsDiseaseCollectUploadChid.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        // Only the column's type and nullability are checked; nothing here relates pid values to
        // rows of another table.
        _columnsDiseaseCollectUploadChid.put("pid", new TableInfo.Column("pid", "INTEGER", true, 0));
        _columnsDiseaseCollectUploadChid.put("picture", new TableInfo.Column("picture", "TEXT", false, 0));
        _columnsDiseaseCollectUploadChid.put("diseaseTypeId", new TableInfo.Column("diseaseTypeId", "INTEGER", true, 0));
        _columnsDiseaseCollectUploadChid.put("diseaseTotal", new TableInfo.Column("diseaseTotal", "INTEGER", true, 0));
        _columnsDiseaseCollectUploadChid.put("diseaseRange", new TableInfo.Column("diseaseRange", "REAL", true, 0));
        _columnsDiseaseCollectUploadChid.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDiseaseCollectUploadChid = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDiseaseCollectUploadChid = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDiseaseCollectUploadChid = new TableInfo("DiseaseCollectUploadChid", _columnsDiseaseCollectUploadChid, _foreignKeysDiseaseCollectUploadChid, _indicesDiseaseCollectUploadChid);
        final TableInfo _existingDiseaseCollectUploadChid = TableInfo.read(_db, "DiseaseCollectUploadChid");
        if (! _infoDiseaseCollectUploadChid.equals(_existingDiseaseCollectUploadChid)) {
          throw new IllegalStateException("Migration didn't properly handle DiseaseCollectUploadChid(com.pelvetec.lz.model.diserseCollect.DiseaseCollectUploadChid).\n"
                  + " Expected:\n" + _infoDiseaseCollectUploadChid + "\n"
                  + " Found:\n" + _existingDiseaseCollectUploadChid);
        }
        // Sized for 87 columns. Only keyId, id, status, saveTime and locate are flagged not-null.
        final HashMap<String, TableInfo.Column> _columnsBridgeMonitorInfo = new HashMap<String, TableInfo.Column>(87);
        _columnsBridgeMonitorInfo.put("keyId", new TableInfo.Column("keyId", "INTEGER", true, 1));
        _columnsBridgeMonitorInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 0));
        _columnsBridgeMonitorInfo.put("packingTime", new TableInfo.Column("packingTime", "TEXT", false, 0));
        _columnsBridgeMonitorInfo.put("status", new TableInfo.Column("status", "INTEGER", true, 0));
        _columnsBridgeMonitorInfo.put("location", new TableInfo.Column("location", "TEXT", false, 0));
        _columnsBridgeMonitorInfo.put("longitude", new TableInfo.Column("longitude", "TEXT", false, 0));
        _columnsBridgeMonitorInfo.put("latitude", new TableInfo.Column("latitude", "TEXT", false, 0));
        _columnsBridgeMonitorInfo.put("mapAxis", new TableInfo.Column("mapAxis", "TEXT", false, 0));
        _columnsBridgeMonitorInfo.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsBridgeMonitorInfo.put("code", new TableInfo.Column("code", "TEXT", false, 0));
        _columnsBridgeMonitorInfo.put("rdPathCode", new TableInfo.Column("rdPathCode", "TEXT", false, 0));
        _columnsBridgeMonitorInfo.put("rdPathName", new TableInfo.Column("rdPathName", "TEXT", false, 0));
        _columnsBridgeMonitorInfo.put("techGrade", new TableInfo.Column("techGrade", "TEXT", false, 0));
        _columnsBridgeMonitorInfo.put("centerPile", new TableInfo.Column("centerPile", "TEXT", false, 0));
        _columnsBridgeMonitorInfo.put("functionType", new TableInfo.Column("functionType", "TEXT", false, 0));
        _columnsBridgeMonitorInfo.put("belowChannelName", new TableInfo.Column("belowChannelName", "TEXT", false, 0));
        _columnsBridgeMonitorInfo.put("belowChannelPile", new TableInfo.Column("belowChannelPile", "TEXT", false, 0));
        _columnsBridgeMonitorInfo.put("designLoad", new TableInfo.Column("designLoad", "TEXT", false, 0));
        _columnsBridgeMonitorInfo.put("loadWeight", new TableInfo.Column("loadWeight", "TEXT", false, 0));
        _columnsBridgeMonitorInfo.put("bendGradient", new TableInfo.Column("bendGradient", "TEXT", false, 0));
        _columnsBridgeMonitorInfo.put("deckFormation", new TableInfo.Column("deckFormation", "TEXT", false, 0));
        _columnsBridgeMonitorInfo.put("managName", new TableInfo.Column("managName", "TEXT", false, 0));
        _columnsBridgeMonitorInfo.put("completedYear", new TableInfo.Column("completedYear", "TEXT", false, 0));
        _columnsBridgeMonitorInfo.put("bridgeLength", new TableInfo.Column("bridgeLength", "TEXT", false, 0));
        _columnsBridgeMonitorInfo.put("bridgeWidth", new TableInfo.Column("bridgeWidth", "TEXT", false, 0));
        _columnsBridgeMonitorInfo.put("carWidth", new TableInfo.Column("carWidth", "TEXT", false, 0));
        _columnsBridgeMonitorInfo.put("deckHeight", new TableInfo.Column("deckHeight", "TEXT", false, 0));
        _columnsBridgeMonitorInfo.put("bridgeBelow", new TableInfo.Column("bridgeBelow", "TEXT", false, 0));
        _columnsBridgeMonitorInfo.put("bridgeUp", new TableInfo.Column("bridgeUp", "TEXT", false, 0));
        _columnsBridgeMonitorInfo.put("approachWeigth", new TableInfo.Column("approachWeigth", "TEXT", false, 0));
        _columnsBridgeMonitorInfo.put("approachPavementWeigth", new TableInfo.Column("approachPavementWeigth", "TEXT", false, 0));
        _columnsBridgeMonitorInfo.put("approachLinear", new TableInfo.Column("approachLinear", "TEXT", false, 0));
        _columnsBridgeMonitorInfo.put("upsideHoleMark", new TableInfo.Column("upsideHoleMark", "TEXT", false, 0));
        _columnsBridgeMonitorInfo.put("upsideForm", new TableInfo.Column("upsideForm", "TEXT", false, 0));
        _columnsBridgeMonitorInfo.put("upsideSpan", new TableInfo.Column("upsideSpan", "TEXT", false, 0));
        _columnsBridgeMonitorInfo.put("upsideMaterials", new TableInfo.Column("upsideMaterials", "TEXT", false, 0));
        _columnsBridgeMonitorInfo.put("underpartAbutment", new TableInfo.Column("underpartAbutment", "TEXT", false, 0));
        _columnsBridgeMonitorInfo.put("underpartForm", new TableInfo.Column("underpartForm", "TEXT", false, 0));
        _columnsBridgeMonitorInfo.put("underpartMaterials", new TableInfo.Column("underpartMaterials", "TEXT", false, 0));
        _columnsBridgeMonitorInfo.put("underpartBasicsForm", new TableInfo.Column("underpartBasicsForm", "TEXT", false, 0));
        _columnsBridgeMonitorInfo.put("underpartExpansionType", new TableInfo.Column("underpartExpansionType", "TEXT", false, 0));
        _columnsBridgeMonitorInfo.put("underpartSupportForm", new TableInfo.Column("underpartSupportForm", "TEXT", false, 0));
        _columnsBridgeMonitorInfo.put("underpartEarthquake", new TableInfo.Column("underpartEarthquake", "TEXT", false, 0));
        _columnsBridgeMonitorInfo.put("underpartAbutmentSlope", new TableInfo.Column("underpartAbutmentSlope", "TEXT", false, 0));
        _columnsBridgeMonitorInfo.put("underpartFenderPier", new TableInfo.Column("underpartFenderPier", "TEXT", false, 0));
        _columnsBridgeMonitorInfo.put("underpartRegulatingStructure", new TableInfo.Column("underpartRegulatingStructure", "TEXT", false, 0));
        _columnsBridgeMonitorInfo.put("designDrawingFile", new TableInfo.Column("designDrawingFile", "TEXT", false, 0));
        _columnsBridgeMonitorInfo.put("designFile", new TableInfo.Column("designFile", "TEXT", false, 0));
        _columnsBridgeMonitorInfo.put("constructionFile", new TableInfo.Column("constructionFile", "TEXT", false, 0));
        _columnsBridgeMonitorInfo.put("completedFile", new TableInfo.Column("completedFile", "TEXT", false, 0));
        _columnsBridgeMonitorInfo.put("checkFile", new TableInfo.Column("checkFile", "TEXT", false, 0));
        _columnsBridgeMonitorInfo.put("administrativeFile", new TableInfo.Column("administrativeFile", "TEXT", false, 0));
        _columnsBridgeMonitorInfo.put("examineFile", new TableInfo.Column("examineFile", "TEXT", false, 0));
        _columnsBridgeMonitorInfo.put("specialExamineFile", new TableInfo.Column("specialExamineFile", "TEXT", false, 0));
        _columnsBridgeMonitorInfo.put("maintainFile", new TableInfo.Column("maintainFile", "TEXT", false, 0));
        _columnsBridgeMonitorInfo.put("designDrawingFileList", new TableInfo.Column("designDrawingFileList", "TEXT", false, 0));
        _columnsBridgeMonitorInfo.put("designFileList", new TableInfo.Column("designFileList", "TEXT", false, 0));
        _columnsBridgeMonitorInfo.put("constructionFileList", new TableInfo.Column("constructionFileList", "TEXT", false, 0));
        _columnsBridgeMonitorInfo.put("completedFileList", new TableInfo.Column("completedFileList", "TEXT", false, 0));
        _columnsBridgeMonitorInfo.put("checkFileList", new TableInfo.Column("checkFileList", "TEXT", false, 0));
        _columnsBridgeMonitorInfo.put("administrativeFileList", new TableInfo.Column("administrativeFileList", "TEXT", false, 0));
        _columnsBridgeMonitorInfo.put("examineFileList", new TableInfo.Column("examineFileList", "TEXT", false, 0));
        _columnsBridgeMonitorInfo.put("specialExamineFileList", new TableInfo.Column("specialExamineFileList", "TEXT", false, 0));
        _columnsBridgeMonitorInfo.put("maintainFileList", new TableInfo.Column("maintainFileList", "TEXT", false, 0));
        _columnsBridgeMonitorInfo.put("designDrawingFiles", new TableInfo.Column("designDrawingFiles", "TEXT", false, 0));
        _columnsBridgeMonitorInfo.put("designFiles", new TableInfo.Column("designFiles", "TEXT", false, 0));
        _columnsBridgeMonitorInfo.put("constructionFiles", new TableInfo.Column("constructionFiles", "TEXT", false, 0));
        _columnsBridgeMonitorInfo.put("completedFiles", new TableInfo.Column("completedFiles", "TEXT", false, 0));
        _columnsBridgeMonitorInfo.put("checkFiles", new TableInfo.Column("checkFiles", "TEXT", false, 0));
        _columnsBridgeMonitorInfo.put("administrativeFiles", new TableInfo.Column("administrativeFiles", "TEXT", false, 0));
        _columnsBridgeMonitorInfo.put("examineFiles", new TableInfo.Column("examineFiles", "TEXT", false, 0));
        _columnsBridgeMonitorInfo.put("specialExamineFiles", new TableInfo.Column("specialExamineFiles", "TEXT", false, 0));
        _columnsBridgeMonitorInfo.put("maintainFiles", new TableInfo.Column("maintainFiles", "TEXT", false, 0));
        _columnsBridgeMonitorInfo.put("facadePictureFiles", new TableInfo.Column("facadePictureFiles", "TEXT", false, 0));
        _columnsBridgeMonitorInfo.put("deckPictureFiles", new TableInfo.Column("deckPictureFiles", "TEXT", false, 0));
        // saveTime and locate are the last two required columns in this table; the columns after
        // them are all optional TEXT.
        _columnsBridgeMonitorInfo.put("saveTime", new TableInfo.Column("saveTime", "INTEGER", true, 0));
        _columnsBridgeMonitorInfo.put("locate", new TableInfo.Column("locate", "INTEGER", true, 0));
        _columnsBridgeMonitorInfo.put("underpartWater", new TableInfo.Column("underpartWater", "TEXT", false, 0));
        _columnsBridgeMonitorInfo.put("underpartWaterDesign", new TableInfo.Column("underpartWaterDesign", "TEXT", false, 0));
        _columnsBridgeMonitorInfo.put("underpartWaterHistory", new TableInfo.Column("underpartWaterHistory", "TEXT", false, 0));
        _columnsBridgeMonitorInfo.put("record", new TableInfo.Column("record", "TEXT", false, 0));
        _columnsBridgeMonitorInfo.put("saveRecord", new TableInfo.Column("saveRecord", "TEXT", false, 0));
        _columnsBridgeMonitorInfo.put("recordTime", new TableInfo.Column("recordTime", "TEXT", false, 0));
        _columnsBridgeMonitorInfo.put("techincals", new TableInfo.Column("techincals", "TEXT", false, 0));
        _columnsBridgeMonitorInfo.put("projects", new TableInfo.Column("projects", "TEXT", false, 0));
        _columnsBridgeMonitorInfo.put("roadBridgeImageEntity", new TableInfo.Column("roadBridgeImageEntity", "TEXT", false, 0));
        _columnsBridgeMonitorInfo.put("roadBridgeImageVrEntity", new TableInfo.Column("roadBridgeImageVrEntity", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBridgeMonitorInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBridgeMonitorInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBridgeMonitorInfo = new TableInfo("BridgeMonitorInfo", _columnsBridgeMonitorInfo, _foreignKeysBridgeMonitorInfo, _indicesBridgeMonitorInfo);
        final TableInfo _existingBridgeMonitorInfo = TableInfo.read(_db, "BridgeMonitorInfo");
        if (! _infoBridgeMonitorInfo.equals(_existingBridgeMonitorInfo)) {
          throw new IllegalStateException("Migration didn't properly handle BridgeMonitorInfo(com.pelvetec.lz.model.bridgeMonitor.BridgeMonitorInfo).\n"
                  + " Expected:\n" + _infoBridgeMonitorInfo + "\n"
                  + " Found:\n" + _existingBridgeMonitorInfo);
        }
        // Twenty-three columns. startTime, recorderId and saveTime are not-null, and the worker
        // counts are nullable INTEGERs.
        final HashMap<String, TableInfo.Column> _columnsDailyInspectLocateInfo = new HashMap<String, TableInfo.Column>(23);
        _columnsDailyInspectLocateInfo.put("keyId", new TableInfo.Column("keyId", "INTEGER", true, 1));
        _columnsDailyInspectLocateInfo.put("startTime", new TableInfo.Column("startTime", "INTEGER", true, 0));
        _columnsDailyInspectLocateInfo.put("workerNum", new TableInfo.Column("workerNum", "INTEGER", false, 0));
        _columnsDailyInspectLocateInfo.put("amWorkerNum", new TableInfo.Column("amWorkerNum", "INTEGER", false, 0));
        _columnsDailyInspectLocateInfo.put("amCountName", new TableInfo.Column("amCountName", "TEXT", false, 0));
        _columnsDailyInspectLocateInfo.put("amStationUserIds", new TableInfo.Column("amStationUserIds", "TEXT", false, 0));
        _columnsDailyInspectLocateInfo.put("amStationUserName", new TableInfo.Column("amStationUserName", "TEXT", false, 0));
        _columnsDailyInspectLocateInfo.put("pmWorkerNum", new TableInfo.Column("pmWorkerNum", "INTEGER", false, 0));
        _columnsDailyInspectLocateInfo.put("pmCountName", new TableInfo.Column("pmCountName", "TEXT", false, 0));
        _columnsDailyInspectLocateInfo.put("pmStationUserIds", new TableInfo.Column("pmStationUserIds", "TEXT", false, 0));
        _columnsDailyInspectLocateInfo.put("pmStationUserName", new TableInfo.Column("pmStationUserName", "TEXT", false, 0));
        _columnsDailyInspectLocateInfo.put("morningWeather", new TableInfo.Column("morningWeather", "TEXT", false, 0));
        _columnsDailyInspectLocateInfo.put("afternoonWeather", new TableInfo.Column("afternoonWeather", "TEXT", false, 0));
        _columnsDailyInspectLocateInfo.put("week", new TableInfo.Column("week", "TEXT", false, 0));
        _columnsDailyInspectLocateInfo.put("monitor", new TableInfo.Column("monitor", "TEXT", false, 0));
        _columnsDailyInspectLocateInfo.put("inspector", new TableInfo.Column("inspector", "TEXT", false, 0));
        _columnsDailyInspectLocateInfo.put("recorderId", new TableInfo.Column("recorderId", "INTEGER", true, 0));
        _columnsDailyInspectLocateInfo.put("displayName", new TableInfo.Column("displayName", "TEXT", false, 0));
        _columnsDailyInspectLocateInfo.put("notes", new TableInfo.Column("notes", "TEXT", false, 0));
        _columnsDailyInspectLocateInfo.put("workParamList", new TableInfo.Column("workParamList", "TEXT", false, 0));
        _columnsDailyInspectLocateInfo.put("securityParamList", new TableInfo.Column("securityParamList", "TEXT", false, 0));
        _columnsDailyInspectLocateInfo.put("inspectParamList", new TableInfo.Column("inspectParamList", "TEXT", false, 0));
        _columnsDailyInspectLocateInfo.put("saveTime", new TableInfo.Column("saveTime", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDailyInspectLocateInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDailyInspectLocateInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDailyInspectLocateInfo = new TableInfo("DailyInspectLocateInfo", _columnsDailyInspectLocateInfo, _foreignKeysDailyInspectLocateInfo, _indicesDailyInspectLocateInfo);
        final TableInfo _existingDailyInspectLocateInfo = TableInfo.read(_db, "DailyInspectLocateInfo");
        if (! _infoDailyInspectLocateInfo.equals(_existingDailyInspectLocateInfo)) {
          throw new IllegalStateException("Migration didn't properly handle DailyInspectLocateInfo(com.pelvetec.lz.model.dailyInspect.DailyInspectLocateInfo).\n"
                  + " Expected:\n" + _infoDailyInspectLocateInfo + "\n"
                  + " Found:\n" + _existingDailyInspectLocateInfo);
        }
        // Three-column layout identical to RoadLocateBean's, checked under this table's own name.
        final HashMap<String, TableInfo.Column> _columnsLineLocateBean = new HashMap<String, TableInfo.Column>(3);
        _columnsLineLocateBean.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsLineLocateBean.put("code", new TableInfo.Column("code", "TEXT", false, 0));
        _columnsLineLocateBean.put("json", new TableInfo.Column("json", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLineLocateBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLineLocateBean = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLineLocateBean = new TableInfo("LineLocateBean", _columnsLineLocateBean, _foreignKeysLineLocateBean, _indicesLineLocateBean);
        final TableInfo _existingLineLocateBean = TableInfo.read(_db, "LineLocateBean");
        if (! _infoLineLocateBean.equals(_existingLineLocateBean)) {
          throw new IllegalStateException("Migration didn't properly handle LineLocateBean(com.pelvetec.lz.model.lightPatrol.LineLocateBean).\n"
                  + " Expected:\n" + _infoLineLocateBean + "\n"
                  + " Found:\n" + _existingLineLocateBean);
        }
        // Last table checked. Reaching the end of this block without an exception means every
        // table matched and the migration is accepted.
        final HashMap<String, TableInfo.Column> _columnsRoadLocateBean = new HashMap<String, TableInfo.Column>(3);
        _columnsRoadLocateBean.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsRoadLocateBean.put("code", new TableInfo.Column("code", "TEXT", false, 0));
        _columnsRoadLocateBean.put("json", new TableInfo.Column("json", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRoadLocateBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRoadLocateBean = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRoadLocateBean = new TableInfo("RoadLocateBean", _columnsRoadLocateBean, _foreignKeysRoadLocateBean, _indicesRoadLocateBean);
        final TableInfo _existingRoadLocateBean = TableInfo.read(_db, "RoadLocateBean");
        if (! _infoRoadLocateBean.equals(_existingRoadLocateBean)) {
          throw new IllegalStateException("Migration didn't properly handle RoadLocateBean(com.pelvetec.lz.model.lightPatrol.RoadLocateBean).\n"
                  + " Expected:\n" + _infoRoadLocateBean + "\n"
                  + " Found:\n" + _existingRoadLocateBean);
        }
      }
    }, "c9137b9132000d026ef20dc9de4ab07a", "a810ffe26c0fe5728b5d72a0c4f87f88");
    // Combines the app context, the file name and the RoomOpenHelper callback into the helper's
    // configuration. A null name, as for an in-memory database, is passed through unchanged.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder configuration, so the concrete SQLite helper is whatever
    // the app configured. The callback above is what runs the create, upgrade, validate and open
    // steps on it.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Lists the tables whose writes the tracker can report to observers. The names match the created
   * tables in the same order, so a new table must be added here too before anything can observe
   * it.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "EventUploadRequest","SubmitPatrolJson","EventTypeTree","PatrolRoadLine","NextNodeList","PatrolRoad","CollectInfo","InsuranceRequest","PatrolRoadStatus","PatrolLineStatus","PatrolMapData","LightPatrolMapData","CollectAllMapData","CollectLineRoadBase","TownInfo","DiseaseCollectUpload","DiseaseCollectUploadChid","BridgeMonitorInfo","DailyInspectLocateInfo","LineLocateBean","RoadLocateBean");
  }

  /**
   * Deletes every row from every data table while keeping the tables, in one transaction, then
   * checkpoints the write-ahead log and vacuums the file.
   */
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the builder allowed main-thread queries,
    // because emptying every table and vacuuming can take a long time.
    super.assertNotMainThread();
    // Opening the writable database may first create or upgrade the file, which runs the delegate
    // above before any delete here.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction is started through the inherited method so RoomDatabase can do its tracker
      // work. If any DELETE throws, setTransactionSuccessful is skipped and endTransaction rolls
      // every table back, so no table is left half-cleared.
      super.beginTransaction();
      // DELETE FROM removes rows but keeps each table and its AUTOINCREMENT counter. For example,
      // if EventUploadRequest last handed out eventId 7, the first insert after clearing still
      // gets 8, not 1.
      _db.execSQL("DELETE FROM `EventUploadRequest`");
      _db.execSQL("DELETE FROM `SubmitPatrolJson`");
      _db.execSQL("DELETE FROM `EventTypeTree`");
      _db.execSQL("DELETE FROM `PatrolRoadLine`");
      _db.execSQL("DELETE FROM `NextNodeList`");
      _db.execSQL("DELETE FROM `PatrolRoad`");
      _db.execSQL("DELETE FROM `CollectInfo`");
      _db.execSQL("DELETE FROM `InsuranceRequest`");
      // No foreign keys exist between these tables, so the delete order imposes no constraint; it
      // follows the creation order.
      _db.execSQL("DELETE FROM `PatrolRoadStatus`");
      _db.execSQL("DELETE FROM `PatrolLineStatus`");
      _db.execSQL("DELETE FROM `PatrolMapData`");
      _db.execSQL("DELETE FROM `LightPatrolMapData`");
      _db.execSQL("DELETE FROM `CollectAllMapData`");
      _db.execSQL("DELETE FROM `CollectLineRoadBase`");
      _db.execSQL("DELETE FROM `TownInfo`");
      _db.execSQL("DELETE FROM `DiseaseCollectUpload`");
      _db.execSQL("DELETE FROM `DiseaseCollectUploadChid`");
      _db.execSQL("DELETE FROM `BridgeMonitorInfo`");
      _db.execSQL("DELETE FROM `DailyInspectLocateInfo`");
      _db.execSQL("DELETE FROM `LineLocateBean`");
      _db.execSQL("DELETE FROM `RoadLocateBean`");
      // Marks the deletes for commit only after the last one has succeeded. The commit itself
      // happens in endTransaction.
      super.setTransactionSuccessful();
    } finally {
      // Ends the transaction in every case: it commits when marked successful and rolls back
      // otherwise. If the caller already held an outer transaction, this only closes the inner
      // level.
      super.endTransaction();
      // This runs from the finally block, so it also runs when a delete failed.
      // wal_checkpoint(FULL) copies pending write-ahead-log pages into the main file, and the
      // returned cursor is closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when the caller still holds an
      // outer one. Otherwise it rebuilds the file so the pages freed by the deletes are released.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Double-checked lazy getter. If two threads call it at once and both see null, one takes the
   * lock and builds the DAO; the other then enters the lock, finds the field set and returns that
   * same object. Afterwards, every call returns on the first check without locking.
   */
  @Override
  public EventUploadDao eventUploadDao() {
    // Fast path with no lock. Because the field is volatile, a non-null value here is a fully
    // built object.
    if (_eventUploadDao != null) {
      return _eventUploadDao;
    } else {
      // Locks on this database object, which every DAO getter here uses, so only one DAO is built
      // at a time.
      synchronized(this) {
        // Second check inside the lock: another thread may have built the DAO between the first
        // check and taking the lock.
        if(_eventUploadDao == null) {
          // The DAO is handed this database, through which it runs its queries, so it never
          // outlives or switches databases.
          _eventUploadDao = new EventUploadDao_Impl(this);
        }
        // Returns the field inside the lock, so the caller gets the same instance whether this
        // thread built it or found it already set.
        return _eventUploadDao;
      }
    }
  }

  /**
   * Same double-checked pattern as eventUploadDao(): returns one PatrolDao per database object and
   * builds it on the first call only.
   */
  @Override
  public PatrolDao patrolDao() {
    if (_patrolDao != null) {
      return _patrolDao;
    } else {
      synchronized(this) {
        if(_patrolDao == null) {
          _patrolDao = new PatrolDao_Impl(this);
        }
        return _patrolDao;
      }
    }
  }

  /**
   * Lazily builds and caches the EventTypeTreeDao. Repeated calls return the same instance, so
   * holding the result is equivalent to calling again.
   */
  @Override
  public EventTypeTreeDao eventTypeTreeDao() {
    if (_eventTypeTreeDao != null) {
      return _eventTypeTreeDao;
    } else {
      synchronized(this) {
        if(_eventTypeTreeDao == null) {
          _eventTypeTreeDao = new EventTypeTreeDao_Impl(this);
        }
        return _eventTypeTreeDao;
      }
    }
  }

  /**
   * Returns the single EventObjectDao for this database, building it under the instance lock on
   * first use.
   */
  @Override
  public EventObjectDao eventObjectDao() {
    if (_eventObjectDao != null) {
      return _eventObjectDao;
    } else {
      synchronized(this) {
        if(_eventObjectDao == null) {
          _eventObjectDao = new EventObjectDao_Impl(this);
        }
        return _eventObjectDao;
      }
    }
  }

  /**
   * Double-checked getter for PatrolRoadLineDao. Only the first caller pays for construction, and
   * every later caller reads the volatile field without locking.
   */
  @Override
  public PatrolRoadLineDao patrolRoadLineDao() {
    if (_patrolRoadLineDao != null) {
      return _patrolRoadLineDao;
    } else {
      synchronized(this) {
        if(_patrolRoadLineDao == null) {
          _patrolRoadLineDao = new PatrolRoadLineDao_Impl(this);
        }
        return _patrolRoadLineDao;
      }
    }
  }

  /**
   * Builds the PatrolRoadDao on first use and returns that cached object thereafter.
   */
  @Override
  public PatrolRoadDao patrolRoadDao() {
    if (_patrolRoadDao != null) {
      return _patrolRoadDao;
    } else {
      synchronized(this) {
        if(_patrolRoadDao == null) {
          _patrolRoadDao = new PatrolRoadDao_Impl(this);
        }
        return _patrolRoadDao;
      }
    }
  }

  /**
   * Lazily creates the CollectDao, passing this database to its constructor, and caches it in the
   * volatile field.
   */
  @Override
  public CollectDao collectDao() {
    if (_collectDao != null) {
      return _collectDao;
    } else {
      synchronized(this) {
        if(_collectDao == null) {
          _collectDao = new CollectDao_Impl(this);
        }
        return _collectDao;
      }
    }
  }

  /**
   * Same lazy pattern for InsuranceUploadDao: the null check outside the lock, then the re-check
   * and construction inside it.
   */
  @Override
  public InsuranceUploadDao insuranceUploadDao() {
    if (_insuranceUploadDao != null) {
      return _insuranceUploadDao;
    } else {
      synchronized(this) {
        if(_insuranceUploadDao == null) {
          _insuranceUploadDao = new InsuranceUploadDao_Impl(this);
        }
        return _insuranceUploadDao;
      }
    }
  }

  /**
   * Returns the cached PatrolLineStatusDao, creating it once under the lock if the field is still
   * null.
   */
  @Override
  public PatrolLineStatusDao patrolLineStatusDao() {
    if (_patrolLineStatusDao != null) {
      return _patrolLineStatusDao;
    } else {
      synchronized(this) {
        if(_patrolLineStatusDao == null) {
          _patrolLineStatusDao = new PatrolLineStatusDao_Impl(this);
        }
        return _patrolLineStatusDao;
      }
    }
  }

  /**
   * Returns the cached PatrolRoadStatusDao, creating it once under the lock if the field is still
   * null.
   */
  @Override
  public PatrolRoadStatusDao patrolRoadStatusDao() {
    if (_patrolRoadStatusDao != null) {
      return _patrolRoadStatusDao;
    } else {
      synchronized(this) {
        if(_patrolRoadStatusDao == null) {
          _patrolRoadStatusDao = new PatrolRoadStatusDao_Impl(this);
        }
        return _patrolRoadStatusDao;
      }
    }
  }

  /**
   * Lazy, thread-safe getter for PatrolMapDataDao that constructs at most one instance per
   * database object.
   */
  @Override
  public PatrolMapDataDao patrolMapDataDao() {
    if (_patrolMapDataDao != null) {
      return _patrolMapDataDao;
    } else {
      synchronized(this) {
        if(_patrolMapDataDao == null) {
          _patrolMapDataDao = new PatrolMapDataDao_Impl(this);
        }
        return _patrolMapDataDao;
      }
    }
  }

  /**
   * Lazy, thread-safe getter for LightPatrolMapDataDao that constructs at most one instance per
   * database object.
   */
  @Override
  public LightPatrolMapDataDao lightPatrolMapDataDao() {
    if (_lightPatrolMapDataDao != null) {
      return _lightPatrolMapDataDao;
    } else {
      synchronized(this) {
        if(_lightPatrolMapDataDao == null) {
          _lightPatrolMapDataDao = new LightPatrolMapDataDao_Impl(this);
        }
        return _lightPatrolMapDataDao;
      }
    }
  }

  /**
   * The getter name ends in DataDao but returns a LightPatrolLineDao; it reads and writes only
   * _lightPatrolLineDao.
   */
  @Override
  public LightPatrolLineDao lightPatrolLineDataDao() {
    if (_lightPatrolLineDao != null) {
      return _lightPatrolLineDao;
    } else {
      synchronized(this) {
        if(_lightPatrolLineDao == null) {
          _lightPatrolLineDao = new LightPatrolLineDao_Impl(this);
        }
        return _lightPatrolLineDao;
      }
    }
  }

  /**
   * Same pattern for LightPatrolRoadDao under the name lightPatrolRoadDataDao; the cache field is
   * _lightPatrolRoadDao.
   */
  @Override
  public LightPatrolRoadDao lightPatrolRoadDataDao() {
    if (_lightPatrolRoadDao != null) {
      return _lightPatrolRoadDao;
    } else {
      synchronized(this) {
        if(_lightPatrolRoadDao == null) {
          _lightPatrolRoadDao = new LightPatrolRoadDao_Impl(this);
        }
        return _lightPatrolRoadDao;
      }
    }
  }

  /**
   * Builds the CollectAllMapDataDao once and then returns it from the unlocked first check.
   */
  @Override
  public CollectAllMapDataDao collectAllMapDataDao() {
    if (_collectAllMapDataDao != null) {
      return _collectAllMapDataDao;
    } else {
      synchronized(this) {
        if(_collectAllMapDataDao == null) {
          _collectAllMapDataDao = new CollectAllMapDataDao_Impl(this);
        }
        return _collectAllMapDataDao;
      }
    }
  }

  /**
   * Builds the CollectAllLineRoadDao once and then returns it from the unlocked first check.
   */
  @Override
  public CollectAllLineRoadDao collectAllLineRoadDao() {
    if (_collectAllLineRoadDao != null) {
      return _collectAllLineRoadDao;
    } else {
      synchronized(this) {
        if(_collectAllLineRoadDao == null) {
          _collectAllLineRoadDao = new CollectAllLineRoadDao_Impl(this);
        }
        return _collectAllLineRoadDao;
      }
    }
  }

  /**
   * Returns the single AreaDao, creating it under the instance lock when first asked.
   */
  @Override
  public AreaDao areaDao() {
    if (_areaDao != null) {
      return _areaDao;
    } else {
      synchronized(this) {
        if(_areaDao == null) {
          _areaDao = new AreaDao_Impl(this);
        }
        return _areaDao;
      }
    }
  }

  /**
   * Lazily builds the DiseaseCollectUpDao; a second concurrent caller waits on the lock and then
   * receives the same object.
   */
  @Override
  public DiseaseCollectUpDao diseaseCollectUpDao() {
    if (_diseaseCollectUpDao != null) {
      return _diseaseCollectUpDao;
    } else {
      synchronized(this) {
        if(_diseaseCollectUpDao == null) {
          _diseaseCollectUpDao = new DiseaseCollectUpDao_Impl(this);
        }
        return _diseaseCollectUpDao;
      }
    }
  }

  /**
   * Returns a DiseaseCollectChildUpDao despite the shorter method name; the backing field is
   * _diseaseCollectChildUpDao.
   */
  @Override
  public DiseaseCollectChildUpDao collectChildUpDao() {
    if (_diseaseCollectChildUpDao != null) {
      return _diseaseCollectChildUpDao;
    } else {
      synchronized(this) {
        if(_diseaseCollectChildUpDao == null) {
          _diseaseCollectChildUpDao = new DiseaseCollectChildUpDao_Impl(this);
        }
        return _diseaseCollectChildUpDao;
      }
    }
  }

  /**
   * Lazy getter for BridgeMonitorUpDao that follows the same check, lock, re-check and build
   * sequence.
   */
  @Override
  public BridgeMonitorUpDao bridgeMonitorUpDao() {
    if (_bridgeMonitorUpDao != null) {
      return _bridgeMonitorUpDao;
    } else {
      synchronized(this) {
        if(_bridgeMonitorUpDao == null) {
          _bridgeMonitorUpDao = new BridgeMonitorUpDao_Impl(this);
        }
        return _bridgeMonitorUpDao;
      }
    }
  }

  /**
   * Last DAO getter, with the same double-checked construction. Like the others, it holds the lock
   * only on the first call or when two callers race at that moment.
   */
  @Override
  public DailyInspectDao dailyInspectDao() {
    if (_dailyInspectDao != null) {
      return _dailyInspectDao;
    } else {
      synchronized(this) {
        if(_dailyInspectDao == null) {
          _dailyInspectDao = new DailyInspectDao_Impl(this);
        }
        return _dailyInspectDao;
      }
    }
  }
}
