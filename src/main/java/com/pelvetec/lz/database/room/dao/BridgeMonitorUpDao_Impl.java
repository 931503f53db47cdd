/*
 * Maps BridgeMonitorInfo beans to and from the BridgeMonitorInfo table through Room's
 * support-SQLite API. The constructor prepares five reusable write helpers, all tied to the one
 * RoomDatabase passed in: an insert adapter, a delete adapter, an update adapter and two shared
 * DELETE statements. Each write method wraps its helper in a transaction. Each read acquires a
 * pooled RoomSQLiteQuery, opens a cursor and copies every column into a new bean, turning list and
 * object columns back through the converter classes, then closes the cursor and returns the query
 * to its pool. The column order in the INSERT and UPDATE text must match the bind indexes in each
 * adapter's bind method.
 */
package com.pelvetec.lz.database.room.dao;

import android.database.Cursor;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelvetec.lz.database.room.converter.BridgeMonitorConverter;
import com.pelvetec.lz.database.room.converter.CommonConverter;
import com.pelvetec.lz.model.annex.FileBean;
import com.pelvetec.lz.model.bridgeMonitor.BridgeImageBean;
import com.pelvetec.lz.model.bridgeMonitor.BridgeMonitorBuildRecordBean;
import com.pelvetec.lz.model.bridgeMonitor.BridgeMonitorInfo;
import com.pelvetec.lz.model.bridgeMonitor.BridgeMonitorNearStatusBean;
import com.pelvetec.lz.model.bridgeMonitor.BridgeVRInfo;
import com.pelvetec.lz.model.homefragment.Annexs;
import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO for BridgeMonitorInfo rows. Every query runs on the calling thread through __db, and
 * neither method opens a transaction.
 */
// Room data-access implementation for bridge monitor records.
// Builds the statement adapters and runs insert, delete, update and delete-all operations in transactions.
@SuppressWarnings({"unchecked", "deprecation"})
public final class BridgeMonitorUpDao_Impl implements BridgeMonitorUpDao {
    /**
     * Every query in this class runs through this database and releases its statement and cursor
     * when it is done.
     */
  // The database every query in this class runs against. Each call opens its own cursor on it and
  // closes that cursor before returning.
    private final RoomDatabase __db;

    // Builds and runs the 87-column INSERT for one bean or a list of beans. insert and insertAll
    // are its only users. It holds no row data between calls: each use binds a fresh bean onto its
    // statement, so nothing from one insert carries into the next.
    private final EntityInsertionAdapter<BridgeMonitorInfo> __insertionAdapterOfBridgeMonitorInfo;

    // Deletes one row by matching the bean's keyId. Only keyId is read from the bean, so any other
    // field values in the passed object have no effect on which row goes. The delete method is its
    // only user.
    private final EntityDeletionOrUpdateAdapter<BridgeMonitorInfo> __deletionAdapterOfBridgeMonitorInfo;

    // Rewrites every column of the row whose keyId matches the bean. It binds 88 values: 87 for
    // the SET list and one more for the WHERE clause. The update method is its only user, and it
    // reports back how many rows changed.
    private final EntityDeletionOrUpdateAdapter<BridgeMonitorInfo> __updateAdapterOfBridgeMonitorInfo;

    // Compiled once and reused by deleteAll. Callers must pair each acquire with a release, as
    // deleteAll does in its finally block, or the shared statement stays marked as in use and
    // later callers get a freshly compiled copy.
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    // Reused statement behind deleteToId. It takes one bound parameter, the keyId, and removes at
    // most the rows whose keyId equals it.
    private final SharedSQLiteStatement __preparedStmtOfDeleteToId;

    // Only stores the database and creates the helper objects; no SQL runs here. Each helper
    // compiles its statement from createQuery the first time it is used, so a typo in the SQL text
    // shows up on the first write, not at construction.
    public BridgeMonitorUpDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // Anonymous EntityInsertionAdapter. createQuery supplies the SQL and bind copies one bean
        // into the statement; Room calls bind once per bean before executing the insert.
        this.__insertionAdapterOfBridgeMonitorInfo = new EntityInsertionAdapter<BridgeMonitorInfo>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT means a constraint violation stops this statement and throws, and the
                // surrounding transaction in insert or insertAll is then rolled back. The first
                // value goes through nullif(?, 0): a keyId of 0 is stored as NULL, which for an
                // integer primary key lets SQLite assign the next rowid, while any other keyId is
                // stored as given. The 87 placeholders here must stay in step with the 87 bind
                // calls below.
                return "INSERT OR ABORT INTO `BridgeMonitorInfo`(`keyId`,`id`,`packingTime`,`status`,`location`,`longitude`,`latitude`,`mapAxis`,`name`,`code`,`rdPathCode`,`rdPathName`,`techGrade`,`centerPile`,`functionType`,`belowChannelName`,`belowChannelPile`,`designLoad`,`loadWeight`,`bendGradient`,`deckFormation`,`managName`,`completedYear`,`bridgeLength`,`bridgeWidth`,`carWidth`,`deckHeight`,`bridgeBelow`,`bridgeUp`,`approachWeigth`,`approachPavementWeigth`,`approachLinear`,`upsideHoleMark`,`upsideForm`,`upsideSpan`,`upsideMaterials`,`underpartAbutment`,`underpartForm`,`underpartMaterials`,`underpartBasicsForm`,`underpartExpansionType`,`underpartSupportForm`,`underpartEarthquake`,`underpartAbutmentSlope`,`underpartFenderPier`,`underpartRegulatingStructure`,`designDrawingFile`,`designFile`,`constructionFile`,`completedFile`,`checkFile`,`administrativeFile`,`examineFile`,`specialExamineFile`,`maintainFile`,`designDrawingFileList`,`designFileList`,`constructionFileList`,`completedFileList`,`checkFileList`,`administrativeFileList`,`examineFileList`,`specialExamineFileList`,`maintainFileList`,`designDrawingFiles`,`designFiles`,`constructionFiles`,`completedFiles`,`checkFiles`,`administrativeFiles`,`examineFiles`,`specialExamineFiles`,`maintainFiles`,`facadePictureFiles`,`deckPictureFiles`,`saveTime`,`locate`,`underpartWater`,`underpartWaterDesign`,`underpartWaterHistory`,`record`,`saveRecord`,`recordTime`,`techincals`,`projects`,`roadBridgeImageEntity`,`roadBridgeImageVrEntity`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Fills placeholders 1 to 87 in exactly the column order of the INSERT text. Moving a
            // column in the SQL without moving its bind call would store values under the wrong
            // column with no error, since almost every column is bound as a string.
            @Override
            public void bind(SupportSQLiteStatement stmt, BridgeMonitorInfo value) {
                // keyId is bound as a raw long and the SQL turns 0 into NULL. Example: a new bean
                // with keyId 0 gets a key chosen by SQLite; a bean already holding keyId 42 is
                // inserted as 42, and if a row with 42 already exists OR ABORT throws.
                stmt.bindLong(1, value.getKeyId());
                // id and status are bound with bindLong and no null check, so whatever the getters
                // return is written as an integer value; they can never be stored as NULL through
                // this adapter.
                stmt.bindLong(2, value.getId());
                // Every nullable string goes through this null check because bindString rejects a
                // null argument with an exception on the framework statement; bindNull is the only
                // way to store SQL NULL. The same pattern repeats for each string column down to
                // index 55.
                if (value.getPackingTime() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getPackingTime());
                }
                // status is stored as an integer. The read methods bring it back with getInt, so
                // the int range holds on both sides.
                stmt.bindLong(4, value.getStatus());
                if (value.getLocation() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getLocation());
                }
                // Longitude and latitude are kept as text, not numbers. Any comparison or sort on
                // them in SQL would therefore be textual, and parsing them is left to the code
                // that reads the bean.
                if (value.getLongitude() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getLongitude());
                }
                if (value.getLatitude() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getLatitude());
                }
                if (value.getMapAxis() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getMapAxis());
                }
                // name is one of the two columns the keyword searches match with LIKE. A NULL
                // stored here means the name branch of those searches can never match this row,
                // though the rdPathName branch still can.
                if (value.getName() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getName());
                }
                if (value.getCode() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getCode());
                }
                if (value.getRdPathCode() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getRdPathCode());
                }
                // rdPathName is the second column searched by the keyword queries. A row is found
                // when either this value or name contains the keyword.
                if (value.getRdPathName() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getRdPathName());
                }
                if (value.getTechGrade() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getTechGrade());
                }
                if (value.getCenterPile() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getCenterPile());
                }
                if (value.getFunctionType() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getFunctionType());
                }
                if (value.getBelowChannelName() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getBelowChannelName());
                }
                if (value.getBelowChannelPile() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getBelowChannelPile());
                }
                if (value.getDesignLoad() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getDesignLoad());
                }
                if (value.getLoadWeight() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getLoadWeight());
                }
                if (value.getBendGradient() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.getBendGradient());
                }
                if (value.getDeckFormation() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.getDeckFormation());
                }
                if (value.getManagName() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.getManagName());
                }
                // completedYear is stored as a string like the other measurement fields in this
                // run, so a year such as "1998" is text in the table and comes back through
                // getString.
                if (value.getCompletedYear() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, value.getCompletedYear());
                }
                if (value.getBridgeLength() == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, value.getBridgeLength());
                }
                if (value.getBridgeWidth() == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindString(25, value.getBridgeWidth());
                }
                if (value.getCarWidth() == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindString(26, value.getCarWidth());
                }
                if (value.getDeckHeight() == null) {
                    stmt.bindNull(27);
                } else {
                    stmt.bindString(27, value.getDeckHeight());
                }
                if (value.getBridgeBelow() == null) {
                    stmt.bindNull(28);
                } else {
                    stmt.bindString(28, value.getBridgeBelow());
                }
                if (value.getBridgeUp() == null) {
                    stmt.bindNull(29);
                } else {
                    stmt.bindString(29, value.getBridgeUp());
                }
                if (value.getApproachWeigth() == null) {
                    stmt.bindNull(30);
                } else {
                    stmt.bindString(30, value.getApproachWeigth());
                }
                if (value.getApproachPavementWeigth() == null) {
                    stmt.bindNull(31);
                } else {
                    stmt.bindString(31, value.getApproachPavementWeigth());
                }
                if (value.getApproachLinear() == null) {
                    stmt.bindNull(32);
                } else {
                    stmt.bindString(32, value.getApproachLinear());
                }
                if (value.getUpsideHoleMark() == null) {
                    stmt.bindNull(33);
                } else {
                    stmt.bindString(33, value.getUpsideHoleMark());
                }
                if (value.getUpsideForm() == null) {
                    stmt.bindNull(34);
                } else {
                    stmt.bindString(34, value.getUpsideForm());
                }
                if (value.getUpsideSpan() == null) {
                    stmt.bindNull(35);
                } else {
                    stmt.bindString(35, value.getUpsideSpan());
                }
                if (value.getUpsideMaterials() == null) {
                    stmt.bindNull(36);
                } else {
                    stmt.bindString(36, value.getUpsideMaterials());
                }
                if (value.getUnderpartAbutment() == null) {
                    stmt.bindNull(37);
                } else {
                    stmt.bindString(37, value.getUnderpartAbutment());
                }
                if (value.getUnderpartForm() == null) {
                    stmt.bindNull(38);
                } else {
                    stmt.bindString(38, value.getUnderpartForm());
                }
                if (value.getUnderpartMaterials() == null) {
                    stmt.bindNull(39);
                } else {
                    stmt.bindString(39, value.getUnderpartMaterials());
                }
                if (value.getUnderpartBasicsForm() == null) {
                    stmt.bindNull(40);
                } else {
                    stmt.bindString(40, value.getUnderpartBasicsForm());
                }
                if (value.getUnderpartExpansionType() == null) {
                    stmt.bindNull(41);
                } else {
                    stmt.bindString(41, value.getUnderpartExpansionType());
                }
                if (value.getUnderpartSupportForm() == null) {
                    stmt.bindNull(42);
                } else {
                    stmt.bindString(42, value.getUnderpartSupportForm());
                }
                if (value.getUnderpartEarthquake() == null) {
                    stmt.bindNull(43);
                } else {
                    stmt.bindString(43, value.getUnderpartEarthquake());
                }
                if (value.getUnderpartAbutmentSlope() == null) {
                    stmt.bindNull(44);
                } else {
                    stmt.bindString(44, value.getUnderpartAbutmentSlope());
                }
                if (value.getUnderpartFenderPier() == null) {
                    stmt.bindNull(45);
                } else {
                    stmt.bindString(45, value.getUnderpartFenderPier());
                }
                if (value.getUnderpartRegulatingStructure() == null) {
                    stmt.bindNull(46);
                } else {
                    stmt.bindString(46, value.getUnderpartRegulatingStructure());
                }
                // Indexes 47 to 55 hold single file values as plain strings. The list forms of the
                // same groups follow at 56 to 73 and pass through converters first, so each file
                // group has three columns that are written independently.
                if (value.getDesignDrawingFile() == null) {
                    stmt.bindNull(47);
                } else {
                    stmt.bindString(47, value.getDesignDrawingFile());
                }
                if (value.getDesignFile() == null) {
                    stmt.bindNull(48);
                } else {
                    stmt.bindString(48, value.getDesignFile());
                }
                if (value.getConstructionFile() == null) {
                    stmt.bindNull(49);
                } else {
                    stmt.bindString(49, value.getConstructionFile());
                }
                if (value.getCompletedFile() == null) {
                    stmt.bindNull(50);
                } else {
                    stmt.bindString(50, value.getCompletedFile());
                }
                if (value.getCheckFile() == null) {
                    stmt.bindNull(51);
                } else {
                    stmt.bindString(51, value.getCheckFile());
                }
                if (value.getAdministrativeFile() == null) {
                    stmt.bindNull(52);
                } else {
                    stmt.bindString(52, value.getAdministrativeFile());
                }
                if (value.getExamineFile() == null) {
                    stmt.bindNull(53);
                } else {
                    stmt.bindString(53, value.getExamineFile());
                }
                if (value.getSpecialExamineFile() == null) {
                    stmt.bindNull(54);
                } else {
                    stmt.bindString(54, value.getSpecialExamineFile());
                }
                if (value.getMaintainFile() == null) {
                    stmt.bindNull(55);
                } else {
                    stmt.bindString(55, value.getMaintainFile());
                }
                // The FileBean list for index 56 is first turned into one string by
                // CommonConverter.stringToFileBeanList; only that string reaches SQLite. If the
                // converter returns null the column gets SQL NULL. The nine calls for indexes 56
                // to 64 all follow this shape, and each must be reversed by fromFileBeanString
                // when the queries read the row.
                final String _tmp = CommonConverter.stringToFileBeanList(value.getDesignDrawingFileList());
                if (_tmp == null) {
                    stmt.bindNull(56);
                } else {
                    stmt.bindString(56, _tmp);
                }
                // Index 57 is the second of the nine FileBean list columns. Each converted string
                // is checked for null separately, so one null list does not affect its neighbours.
                final String _tmp_1 = CommonConverter.stringToFileBeanList(value.getDesignFileList());
                if (_tmp_1 == null) {
                    stmt.bindNull(57);
                } else {
                    stmt.bindString(57, _tmp_1);
                }
                final String _tmp_2 = CommonConverter.stringToFileBeanList(value.getConstructionFileList());
                if (_tmp_2 == null) {
                    stmt.bindNull(58);
                } else {
                    stmt.bindString(58, _tmp_2);
                }
                final String _tmp_3 = CommonConverter.stringToFileBeanList(value.getCompletedFileList());
                if (_tmp_3 == null) {
                    stmt.bindNull(59);
                } else {
                    stmt.bindString(59, _tmp_3);
                }
                final String _tmp_4 = CommonConverter.stringToFileBeanList(value.getCheckFileList());
                if (_tmp_4 == null) {
                    stmt.bindNull(60);
                } else {
                    stmt.bindString(60, _tmp_4);
                }
                final String _tmp_5 = CommonConverter.stringToFileBeanList(value.getAdministrativeFileList());
                if (_tmp_5 == null) {
                    stmt.bindNull(61);
                } else {
                    stmt.bindString(61, _tmp_5);
                }
                final String _tmp_6 = CommonConverter.stringToFileBeanList(value.getExamineFileList());
                if (_tmp_6 == null) {
                    stmt.bindNull(62);
                } else {
                    stmt.bindString(62, _tmp_6);
                }
                final String _tmp_7 = CommonConverter.stringToFileBeanList(value.getSpecialExamineFileList());
                if (_tmp_7 == null) {
                    stmt.bindNull(63);
                } else {
                    stmt.bindString(63, _tmp_7);
                }
                final String _tmp_8 = CommonConverter.stringToFileBeanList(value.getMaintainFileList());
                if (_tmp_8 == null) {
                    stmt.bindNull(64);
                } else {
                    stmt.bindString(64, _tmp_8);
                }
                // Indexes 65 to 73 store Annexs lists through CommonConverter.stringToAnnexsList.
                // The readers undo each one with fromAnnexsString, so the two converter methods
                // have to agree on one string format for the round trip to give back the same
                // list.
                final String _tmp_9 = CommonConverter.stringToAnnexsList(value.getDesignDrawingFiles());
                if (_tmp_9 == null) {
                    stmt.bindNull(65);
                } else {
                    stmt.bindString(65, _tmp_9);
                }
                final String _tmp_10 = CommonConverter.stringToAnnexsList(value.getDesignFiles());
                if (_tmp_10 == null) {
                    stmt.bindNull(66);
                } else {
                    stmt.bindString(66, _tmp_10);
                }
                final String _tmp_11 = CommonConverter.stringToAnnexsList(value.getConstructionFiles());
                if (_tmp_11 == null) {
                    stmt.bindNull(67);
                } else {
                    stmt.bindString(67, _tmp_11);
                }
                final String _tmp_12 = CommonConverter.stringToAnnexsList(value.getCompletedFiles());
                if (_tmp_12 == null) {
                    stmt.bindNull(68);
                } else {
                    stmt.bindString(68, _tmp_12);
                }
                final String _tmp_13 = CommonConverter.stringToAnnexsList(value.getCheckFiles());
                if (_tmp_13 == null) {
                    stmt.bindNull(69);
                } else {
                    stmt.bindString(69, _tmp_13);
                }
                final String _tmp_14 = CommonConverter.stringToAnnexsList(value.getAdministrativeFiles());
                if (_tmp_14 == null) {
                    stmt.bindNull(70);
                } else {
                    stmt.bindString(70, _tmp_14);
                }
                final String _tmp_15 = CommonConverter.stringToAnnexsList(value.getExamineFiles());
                if (_tmp_15 == null) {
                    stmt.bindNull(71);
                } else {
                    stmt.bindString(71, _tmp_15);
                }
                final String _tmp_16 = CommonConverter.stringToAnnexsList(value.getSpecialExamineFiles());
                if (_tmp_16 == null) {
                    stmt.bindNull(72);
                } else {
                    stmt.bindString(72, _tmp_16);
                }
                final String _tmp_17 = CommonConverter.stringToAnnexsList(value.getMaintainFiles());
                if (_tmp_17 == null) {
                    stmt.bindNull(73);
                } else {
                    stmt.bindString(73, _tmp_17);
                }
                // Picture file lists at indexes 74 and 75 are joined into one string by
                // stringsToString. The queries split them again with stringToStrings, so both need
                // to agree on the same format.
                final String _tmp_18 = CommonConverter.stringsToString(value.getFacadePictureFiles());
                if (_tmp_18 == null) {
                    stmt.bindNull(74);
                } else {
                    stmt.bindString(74, _tmp_18);
                }
                final String _tmp_19 = CommonConverter.stringsToString(value.getDeckPictureFiles());
                if (_tmp_19 == null) {
                    stmt.bindNull(75);
                } else {
                    stmt.bindString(75, _tmp_19);
                }
                // saveTime is a primitive long and is never NULL here. The time-range query
                // compares against it with BETWEEN and questAll sorts on it, so the unit used by
                // callers must be the same unit they later pass as start and end.
                stmt.bindLong(76, value.getSaveTime());
                // SQLite has no boolean type, so locate is stored as 1 for true and 0 for false.
                // The readers turn any nonzero value back into true.
                final int _tmp_20 = value.isLocate() ? 1 : 0;
                stmt.bindLong(77, _tmp_20);
                // The water-related text columns at indexes 78 to 80 use the same null-to-NULL
                // binding as the earlier strings.
                if (value.getUnderpartWater() == null) {
                    stmt.bindNull(78);
                } else {
                    stmt.bindString(78, value.getUnderpartWater());
                }
                if (value.getUnderpartWaterDesign() == null) {
                    stmt.bindNull(79);
                } else {
                    stmt.bindString(79, value.getUnderpartWaterDesign());
                }
                if (value.getUnderpartWaterHistory() == null) {
                    stmt.bindNull(80);
                } else {
                    stmt.bindString(80, value.getUnderpartWaterHistory());
                }
                // record, saveRecord and recordTime at indexes 81 to 83 are plain strings;
                // recordTime is text, not the long used by saveTime, so it plays no part in the
                // time-range query.
                if (value.getRecord() == null) {
                    stmt.bindNull(81);
                } else {
                    stmt.bindString(81, value.getRecord());
                }
                if (value.getSaveRecord() == null) {
                    stmt.bindNull(82);
                } else {
                    stmt.bindString(82, value.getSaveRecord());
                }
                if (value.getRecordTime() == null) {
                    stmt.bindNull(83);
                } else {
                    stmt.bindString(83, value.getRecordTime());
                }
                // Indexes 84 to 87 go through BridgeMonitorConverter instead of CommonConverter.
                // Index 86 holds a single BridgeImageBean and the others hold lists, each
                // flattened to one string before binding.
                final String _tmp_21 = BridgeMonitorConverter.stringToNearStatusList(value.getTechincals());
                if (_tmp_21 == null) {
                    stmt.bindNull(84);
                } else {
                    stmt.bindString(84, _tmp_21);
                }
                final String _tmp_22 = BridgeMonitorConverter.stringToBuildRecordList(value.getProjects());
                if (_tmp_22 == null) {
                    stmt.bindNull(85);
                } else {
                    stmt.bindString(85, _tmp_22);
                }
                final String _tmp_23 = BridgeMonitorConverter.stringToBridgeImg(value.getRoadBridgeImageEntity());
                if (_tmp_23 == null) {
                    stmt.bindNull(86);
                } else {
                    stmt.bindString(86, _tmp_23);
                }
                // Index 87 is the last placeholder in the VALUES list. Adding a column to the
                // entity means adding it to the INSERT text, a bind call here, the UPDATE text and
                // its bind, and a read in every query, all at matching positions.
                final String _tmp_24 = BridgeMonitorConverter.stringToVRList(value.getRoadBridgeImageVrEntity());
                if (_tmp_24 == null) {
                    stmt.bindNull(87);
                } else {
                    stmt.bindString(87, _tmp_24);
                }
            }
        };
        // Anonymous delete adapter. Its handle call binds one bean and returns how many rows the
        // DELETE removed.
        this.__deletionAdapterOfBridgeMonitorInfo = new EntityDeletionOrUpdateAdapter<BridgeMonitorInfo>(__db) {
            @Override
            public String createQuery() {
                // Matches only on keyId, so a bean whose keyId is 0 or absent from the table
                // removes nothing and raises no error.
                return "DELETE FROM `BridgeMonitorInfo` WHERE `keyId` = ?";
            }

            // Binds just placeholder 1. A bean built with only keyId set is enough to delete the
            // full row.
            @Override
            public void bind(SupportSQLiteStatement stmt, BridgeMonitorInfo value) {
                // keyId is bound raw here, with no nullif, so 0 is compared literally and matches
                // only a row whose key really is 0.
                stmt.bindLong(1, value.getKeyId());
            }
        };
        // Anonymous update adapter. handle binds the bean, runs the UPDATE and returns the number
        // of rows it changed, which is 0 or 1 when keyId identifies one row.
        this.__updateAdapterOfBridgeMonitorInfo = new EntityDeletionOrUpdateAdapter<BridgeMonitorInfo>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint failure throw instead of being skipped. The SET list
                // repeats the 87 INSERT columns in the same order, and the 88th placeholder in the
                // WHERE clause picks the row, so the whole row is overwritten with the bean's
                // current values.
                return "UPDATE OR ABORT `BridgeMonitorInfo` SET `keyId` = ?,`id` = ?,`packingTime` = ?,`status` = ?,`location` = ?,`longitude` = ?,`latitude` = ?,`mapAxis` = ?,`name` = ?,`code` = ?,`rdPathCode` = ?,`rdPathName` = ?,`techGrade` = ?,`centerPile` = ?,`functionType` = ?,`belowChannelName` = ?,`belowChannelPile` = ?,`designLoad` = ?,`loadWeight` = ?,`bendGradient` = ?,`deckFormation` = ?,`managName` = ?,`completedYear` = ?,`bridgeLength` = ?,`bridgeWidth` = ?,`carWidth` = ?,`deckHeight` = ?,`bridgeBelow` = ?,`bridgeUp` = ?,`approachWeigth` = ?,`approachPavementWeigth` = ?,`approachLinear` = ?,`upsideHoleMark` = ?,`upsideForm` = ?,`upsideSpan` = ?,`upsideMaterials` = ?,`underpartAbutment` = ?,`underpartForm` = ?,`underpartMaterials` = ?,`underpartBasicsForm` = ?,`underpartExpansionType` = ?,`underpartSupportForm` = ?,`underpartEarthquake` = ?,`underpartAbutmentSlope` = ?,`underpartFenderPier` = ?,`underpartRegulatingStructure` = ?,`designDrawingFile` = ?,`designFile` = ?,`constructionFile` = ?,`completedFile` = ?,`checkFile` = ?,`administrativeFile` = ?,`examineFile` = ?,`specialExamineFile` = ?,`maintainFile` = ?,`designDrawingFileList` = ?,`designFileList` = ?,`constructionFileList` = ?,`completedFileList` = ?,`checkFileList` = ?,`administrativeFileList` = ?,`examineFileList` = ?,`specialExamineFileList` = ?,`maintainFileList` = ?,`designDrawingFiles` = ?,`designFiles` = ?,`constructionFiles` = ?,`completedFiles` = ?,`checkFiles` = ?,`administrativeFiles` = ?,`examineFiles` = ?,`specialExamineFiles` = ?,`maintainFiles` = ?,`facadePictureFiles` = ?,`deckPictureFiles` = ?,`saveTime` = ?,`locate` = ?,`underpartWater` = ?,`underpartWaterDesign` = ?,`underpartWaterHistory` = ?,`record` = ?,`saveRecord` = ?,`recordTime` = ?,`techincals` = ?,`projects` = ?,`roadBridgeImageEntity` = ?,`roadBridgeImageVrEntity` = ? WHERE `keyId` = ?";
            }

            // Mirrors the insert bind for indexes 1 to 87, then adds index 88. Any field left null
            // in the bean becomes NULL in the stored row, so callers wanting a partial change must
            // load the full row first, for example through queryById, then modify and pass it
            // back.
            @Override
            public void bind(SupportSQLiteStatement stmt, BridgeMonitorInfo value) {
                // keyId is bound to the SET clause as itself, with no nullif. With keyId 7 the row
                // with keyId 7 has its keyId set to 7 again, so the key does not change.
                stmt.bindLong(1, value.getKeyId());
                stmt.bindLong(2, value.getId());
                if (value.getPackingTime() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getPackingTime());
                }
                // status is written as an integer with no null branch, just as in the insert bind,
                // so a row's status can change but never become NULL through an update.
                stmt.bindLong(4, value.getStatus());
                if (value.getLocation() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getLocation());
                }
                if (value.getLongitude() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getLongitude());
                }
                if (value.getLatitude() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getLatitude());
                }
                if (value.getMapAxis() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getMapAxis());
                }
                if (value.getName() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getName());
                }
                if (value.getCode() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getCode());
                }
                if (value.getRdPathCode() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getRdPathCode());
                }
                if (value.getRdPathName() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getRdPathName());
                }
                if (value.getTechGrade() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getTechGrade());
                }
                if (value.getCenterPile() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getCenterPile());
                }
                if (value.getFunctionType() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getFunctionType());
                }
                if (value.getBelowChannelName() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getBelowChannelName());
                }
                if (value.getBelowChannelPile() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getBelowChannelPile());
                }
                if (value.getDesignLoad() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getDesignLoad());
                }
                if (value.getLoadWeight() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getLoadWeight());
                }
                if (value.getBendGradient() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.getBendGradient());
                }
                if (value.getDeckFormation() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.getDeckFormation());
                }
                if (value.getManagName() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.getManagName());
                }
                if (value.getCompletedYear() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, value.getCompletedYear());
                }
                if (value.getBridgeLength() == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, value.getBridgeLength());
                }
                if (value.getBridgeWidth() == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindString(25, value.getBridgeWidth());
                }
                if (value.getCarWidth() == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindString(26, value.getCarWidth());
                }
                if (value.getDeckHeight() == null) {
                    stmt.bindNull(27);
                } else {
                    stmt.bindString(27, value.getDeckHeight());
                }
                if (value.getBridgeBelow() == null) {
                    stmt.bindNull(28);
                } else {
                    stmt.bindString(28, value.getBridgeBelow());
                }
                if (value.getBridgeUp() == null) {
                    stmt.bindNull(29);
                } else {
                    stmt.bindString(29, value.getBridgeUp());
                }
                if (value.getApproachWeigth() == null) {
                    stmt.bindNull(30);
                } else {
                    stmt.bindString(30, value.getApproachWeigth());
                }
                if (value.getApproachPavementWeigth() == null) {
                    stmt.bindNull(31);
                } else {
                    stmt.bindString(31, value.getApproachPavementWeigth());
                }
                if (value.getApproachLinear() == null) {
                    stmt.bindNull(32);
                } else {
                    stmt.bindString(32, value.getApproachLinear());
                }
                if (value.getUpsideHoleMark() == null) {
                    stmt.bindNull(33);
                } else {
                    stmt.bindString(33, value.getUpsideHoleMark());
                }
                if (value.getUpsideForm() == null) {
                    stmt.bindNull(34);
                } else {
                    stmt.bindString(34, value.getUpsideForm());
                }
                if (value.getUpsideSpan() == null) {
                    stmt.bindNull(35);
                } else {
                    stmt.bindString(35, value.getUpsideSpan());
                }
                if (value.getUpsideMaterials() == null) {
                    stmt.bindNull(36);
                } else {
                    stmt.bindString(36, value.getUpsideMaterials());
                }
                if (value.getUnderpartAbutment() == null) {
                    stmt.bindNull(37);
                } else {
                    stmt.bindString(37, value.getUnderpartAbutment());
                }
                if (value.getUnderpartForm() == null) {
                    stmt.bindNull(38);
                } else {
                    stmt.bindString(38, value.getUnderpartForm());
                }
                if (value.getUnderpartMaterials() == null) {
                    stmt.bindNull(39);
                } else {
                    stmt.bindString(39, value.getUnderpartMaterials());
                }
                if (value.getUnderpartBasicsForm() == null) {
                    stmt.bindNull(40);
                } else {
                    stmt.bindString(40, value.getUnderpartBasicsForm());
                }
                if (value.getUnderpartExpansionType() == null) {
                    stmt.bindNull(41);
                } else {
                    stmt.bindString(41, value.getUnderpartExpansionType());
                }
                if (value.getUnderpartSupportForm() == null) {
                    stmt.bindNull(42);
                } else {
                    stmt.bindString(42, value.getUnderpartSupportForm());
                }
                if (value.getUnderpartEarthquake() == null) {
                    stmt.bindNull(43);
                } else {
                    stmt.bindString(43, value.getUnderpartEarthquake());
                }
                if (value.getUnderpartAbutmentSlope() == null) {
                    stmt.bindNull(44);
                } else {
                    stmt.bindString(44, value.getUnderpartAbutmentSlope());
                }
                if (value.getUnderpartFenderPier() == null) {
                    stmt.bindNull(45);
                } else {
                    stmt.bindString(45, value.getUnderpartFenderPier());
                }
                if (value.getUnderpartRegulatingStructure() == null) {
                    stmt.bindNull(46);
                } else {
                    stmt.bindString(46, value.getUnderpartRegulatingStructure());
                }
                if (value.getDesignDrawingFile() == null) {
                    stmt.bindNull(47);
                } else {
                    stmt.bindString(47, value.getDesignDrawingFile());
                }
                if (value.getDesignFile() == null) {
                    stmt.bindNull(48);
                } else {
                    stmt.bindString(48, value.getDesignFile());
                }
                if (value.getConstructionFile() == null) {
                    stmt.bindNull(49);
                } else {
                    stmt.bindString(49, value.getConstructionFile());
                }
                if (value.getCompletedFile() == null) {
                    stmt.bindNull(50);
                } else {
                    stmt.bindString(50, value.getCompletedFile());
                }
                if (value.getCheckFile() == null) {
                    stmt.bindNull(51);
                } else {
                    stmt.bindString(51, value.getCheckFile());
                }
                if (value.getAdministrativeFile() == null) {
                    stmt.bindNull(52);
                } else {
                    stmt.bindString(52, value.getAdministrativeFile());
                }
                if (value.getExamineFile() == null) {
                    stmt.bindNull(53);
                } else {
                    stmt.bindString(53, value.getExamineFile());
                }
                if (value.getSpecialExamineFile() == null) {
                    stmt.bindNull(54);
                } else {
                    stmt.bindString(54, value.getSpecialExamineFile());
                }
                if (value.getMaintainFile() == null) {
                    stmt.bindNull(55);
                } else {
                    stmt.bindString(55, value.getMaintainFile());
                }
                // Lists are converted again on every update, so an update with an unchanged list
                // still rewrites that column with a freshly converted string.
                final String _tmp = CommonConverter.stringToFileBeanList(value.getDesignDrawingFileList());
                if (_tmp == null) {
                    stmt.bindNull(56);
                } else {
                    stmt.bindString(56, _tmp);
                }
                final String _tmp_1 = CommonConverter.stringToFileBeanList(value.getDesignFileList());
                if (_tmp_1 == null) {
                    stmt.bindNull(57);
                } else {
                    stmt.bindString(57, _tmp_1);
                }
                final String _tmp_2 = CommonConverter.stringToFileBeanList(value.getConstructionFileList());
                if (_tmp_2 == null) {
                    stmt.bindNull(58);
                } else {
                    stmt.bindString(58, _tmp_2);
                }
                final String _tmp_3 = CommonConverter.stringToFileBeanList(value.getCompletedFileList());
                if (_tmp_3 == null) {
                    stmt.bindNull(59);
                } else {
                    stmt.bindString(59, _tmp_3);
                }
                final String _tmp_4 = CommonConverter.stringToFileBeanList(value.getCheckFileList());
                if (_tmp_4 == null) {
                    stmt.bindNull(60);
                } else {
                    stmt.bindString(60, _tmp_4);
                }
                final String _tmp_5 = CommonConverter.stringToFileBeanList(value.getAdministrativeFileList());
                if (_tmp_5 == null) {
                    stmt.bindNull(61);
                } else {
                    stmt.bindString(61, _tmp_5);
                }
                final String _tmp_6 = CommonConverter.stringToFileBeanList(value.getExamineFileList());
                if (_tmp_6 == null) {
                    stmt.bindNull(62);
                } else {
                    stmt.bindString(62, _tmp_6);
                }
                final String _tmp_7 = CommonConverter.stringToFileBeanList(value.getSpecialExamineFileList());
                if (_tmp_7 == null) {
                    stmt.bindNull(63);
                } else {
                    stmt.bindString(63, _tmp_7);
                }
                final String _tmp_8 = CommonConverter.stringToFileBeanList(value.getMaintainFileList());
                if (_tmp_8 == null) {
                    stmt.bindNull(64);
                } else {
                    stmt.bindString(64, _tmp_8);
                }
                final String _tmp_9 = CommonConverter.stringToAnnexsList(value.getDesignDrawingFiles());
                if (_tmp_9 == null) {
                    stmt.bindNull(65);
                } else {
                    stmt.bindString(65, _tmp_9);
                }
                final String _tmp_10 = CommonConverter.stringToAnnexsList(value.getDesignFiles());
                if (_tmp_10 == null) {
                    stmt.bindNull(66);
                } else {
                    stmt.bindString(66, _tmp_10);
                }
                final String _tmp_11 = CommonConverter.stringToAnnexsList(value.getConstructionFiles());
                if (_tmp_11 == null) {
                    stmt.bindNull(67);
                } else {
                    stmt.bindString(67, _tmp_11);
                }
                final String _tmp_12 = CommonConverter.stringToAnnexsList(value.getCompletedFiles());
                if (_tmp_12 == null) {
                    stmt.bindNull(68);
                } else {
                    stmt.bindString(68, _tmp_12);
                }
                final String _tmp_13 = CommonConverter.stringToAnnexsList(value.getCheckFiles());
                if (_tmp_13 == null) {
                    stmt.bindNull(69);
                } else {
                    stmt.bindString(69, _tmp_13);
                }
                final String _tmp_14 = CommonConverter.stringToAnnexsList(value.getAdministrativeFiles());
                if (_tmp_14 == null) {
                    stmt.bindNull(70);
                } else {
                    stmt.bindString(70, _tmp_14);
                }
                final String _tmp_15 = CommonConverter.stringToAnnexsList(value.getExamineFiles());
                if (_tmp_15 == null) {
                    stmt.bindNull(71);
                } else {
                    stmt.bindString(71, _tmp_15);
                }
                final String _tmp_16 = CommonConverter.stringToAnnexsList(value.getSpecialExamineFiles());
                if (_tmp_16 == null) {
                    stmt.bindNull(72);
                } else {
                    stmt.bindString(72, _tmp_16);
                }
                final String _tmp_17 = CommonConverter.stringToAnnexsList(value.getMaintainFiles());
                if (_tmp_17 == null) {
                    stmt.bindNull(73);
                } else {
                    stmt.bindString(73, _tmp_17);
                }
                final String _tmp_18 = CommonConverter.stringsToString(value.getFacadePictureFiles());
                if (_tmp_18 == null) {
                    stmt.bindNull(74);
                } else {
                    stmt.bindString(74, _tmp_18);
                }
                final String _tmp_19 = CommonConverter.stringsToString(value.getDeckPictureFiles());
                if (_tmp_19 == null) {
                    stmt.bindNull(75);
                } else {
                    stmt.bindString(75, _tmp_19);
                }
                // An update rewrites saveTime with the bean's value, so a bean read and written
                // back keeps its position in questAll's ordering unless the caller changes this
                // field.
                stmt.bindLong(76, value.getSaveTime());
                // Same 1 or 0 encoding as the insert, so a row toggled through update still reads
                // back with the right locate flag.
                final int _tmp_20 = value.isLocate() ? 1 : 0;
                stmt.bindLong(77, _tmp_20);
                if (value.getUnderpartWater() == null) {
                    stmt.bindNull(78);
                } else {
                    stmt.bindString(78, value.getUnderpartWater());
                }
                if (value.getUnderpartWaterDesign() == null) {
                    stmt.bindNull(79);
                } else {
                    stmt.bindString(79, value.getUnderpartWaterDesign());
                }
                if (value.getUnderpartWaterHistory() == null) {
                    stmt.bindNull(80);
                } else {
                    stmt.bindString(80, value.getUnderpartWaterHistory());
                }
                if (value.getRecord() == null) {
                    stmt.bindNull(81);
                } else {
                    stmt.bindString(81, value.getRecord());
                }
                if (value.getSaveRecord() == null) {
                    stmt.bindNull(82);
                } else {
                    stmt.bindString(82, value.getSaveRecord());
                }
                if (value.getRecordTime() == null) {
                    stmt.bindNull(83);
                } else {
                    stmt.bindString(83, value.getRecordTime());
                }
                // The BridgeMonitorConverter calls for indexes 84 to 87 repeat the insert side, so
                // the update stores the same string format the readers expect.
                final String _tmp_21 = BridgeMonitorConverter.stringToNearStatusList(value.getTechincals());
                if (_tmp_21 == null) {
                    stmt.bindNull(84);
                } else {
                    stmt.bindString(84, _tmp_21);
                }
                final String _tmp_22 = BridgeMonitorConverter.stringToBuildRecordList(value.getProjects());
                if (_tmp_22 == null) {
                    stmt.bindNull(85);
                } else {
                    stmt.bindString(85, _tmp_22);
                }
                final String _tmp_23 = BridgeMonitorConverter.stringToBridgeImg(value.getRoadBridgeImageEntity());
                if (_tmp_23 == null) {
                    stmt.bindNull(86);
                } else {
                    stmt.bindString(86, _tmp_23);
                }
                final String _tmp_24 = BridgeMonitorConverter.stringToVRList(value.getRoadBridgeImageVrEntity());
                if (_tmp_24 == null) {
                    stmt.bindNull(87);
                } else {
                    stmt.bindString(87, _tmp_24);
                }
                // Placeholder 88 fills the WHERE keyId = ? clause. If no row has this keyId the
                // update changes nothing and handle returns 0.
                stmt.bindLong(88, value.getKeyId());
            }
        };
        // Shared statement for deleteAll. createQuery runs when Room first compiles it; later
        // acquires reuse the compiled form.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // No WHERE clause, so every row of the table goes. The doubled space between
                // DELETE and FROM does not change the statement.
                final String _query = "DELETE  FROM BridgeMonitorInfo";
                return _query;
            }
        };
        // Shared statement for deleteToId with one parameter slot.
        this.__preparedStmtOfDeleteToId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // IN with one placeholder holds a single value and acts as keyId = ?. With keyId 5
                // only rows keyed 5 are removed.
                final String _query = "DELETE  FROM BridgeMonitorInfo WHERE keyId IN (?)";
                return _query;
            }
        };
    }

    // Returns the row ID produced by the insert. With keyId 0 in the bean this is the key SQLite
    // chose, which callers need if they want to find or update the new row later.
    @Override
    public long insert(BridgeMonitorInfo bean) {
        // Opening a transaction makes the insert atomic and lets the finally block decide between
        // commit and rollback. If the caller already holds a transaction this one nests, and the
        // outer one decides the final outcome.
        __db.beginTransaction();
        try {
            // insertAndReturnId binds the bean through the insertion adapter and executes it. A
            // constraint failure under OR ABORT throws here, skipping the success mark below.
            final long _result = __insertionAdapterOfBridgeMonitorInfo.insertAndReturnId(bean);
            // Marking success has to come after the insert and before the return. If the insert
            // throws, this line is skipped and endTransaction rolls the change back.
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            // endTransaction runs on both the normal and the exceptional path. It commits only
            // when the success mark was set, so a failed insert leaves the table as it was.
            __db.endTransaction();
        }
    }

    // Inserts every bean inside one transaction, so either all are stored or, when one fails, none
    // are. Example: three beans where the second breaks a constraint gives an exception and zero
    // new rows.
    @Override
    public List<Long> insertAll(List<BridgeMonitorInfo> bean) {
        __db.beginTransaction();
        try {
            // Returns one row ID per bean in list order, so ids.get(i) belongs to bean i. An empty
            // input list gives an empty result and leaves the table unchanged.
            final List<Long> _result = __insertionAdapterOfBridgeMonitorInfo.insertAndReturnIdsList(bean);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            // Closes the shared transaction for the whole batch, committing only if every insert
            // finished and the success mark was set.
            __db.endTransaction();
        }
    }

    // Removes the row whose keyId equals data's keyId. The bean is not changed and nothing reports
    // whether a row existed.
    @Override
    public void delete(BridgeMonitorInfo data) {
        __db.beginTransaction();
        try {
            // handle returns the number of deleted rows, but this method discards it. Deleting a
            // bean that is not stored just does nothing.
            __deletionAdapterOfBridgeMonitorInfo.handle(data);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Returns the count of rows updated. A result of 0 means no row carried the bean's keyId, and
    // nothing was inserted in its place.
    @Override
    public int update(BridgeMonitorInfo bean) {
        // _total starts at 0 so the returned value is exactly what handle reported for this one
        // bean.
        int _total = 0;
        __db.beginTransaction();
        try {
            // handle binds all 88 values, runs the UPDATE and gives the changed-row count, which
            // is added into _total.
            _total += __updateAdapterOfBridgeMonitorInfo.handle(bean);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            // On any failure the success mark is skipped and this call rolls back, so no column of
            // the row is left half updated.
            __db.endTransaction();
        }
    }

    // Empties the table in one transaction. It does not reset anything else; rows added afterwards
    // with keyId 0 still get keys chosen by SQLite.
    @Override
    public void deleteAll() {
        // The statement is acquired before the transaction opens and handed back only after it
        // ends. It is held for the whole call so no other caller shares it mid-use.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            // executeUpdateDelete returns the number of removed rows, which is not passed on. An
            // already empty table simply gives 0.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Releasing after endTransaction keeps the statement out of the pool until the commit
            // or rollback is done; skipping this would leave it marked as in use.
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    // Deletes by key value instead of by bean, useful when the caller only has the keyId. A key
    // with no matching row leaves the table as it was.
    @Override
    public void deleteToId(long keyId) {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteToId.acquire();
        __db.beginTransaction();
        try {
            // The shared statement keeps bindings from earlier calls, but placeholder 1 is
            // overwritten here every time, so no value from a previous call can leak into this
            // delete.
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, keyId);
            // Runs inside the transaction opened above, so the delete is committed only when the
            // success mark follows.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Returning the shared statement last, after endTransaction, matches the ordering in
            // deleteAll.
            __preparedStmtOfDeleteToId.release(_stmt);
        }
    }

  // Returns the bean for one keyId, or null when no row has it. Reads run without a transaction
  // and on the calling thread.
  @Override
  public BridgeMonitorInfo queryById(long keyId) {
    // IN (?) with one value works like keyId = ?. keyId is matched directly, with no nullif, so
    // asking for 0 finds only a row literally keyed 0.
    final String _sql = "SELECT * FROM BridgeMonitorInfo WHERE keyId IN (?)";
    // One argument slot is reserved because the SQL has one placeholder. The pooled query returned
    // here is given back by release() in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, keyId);
    // The cursor reads rows directly from the database. The try block that follows makes sure it
    // is closed even if a column lookup or a converter throws.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once. getColumnIndexOrThrow throws if a column is
      // missing, so a table without one of the entity's columns fails loudly here and does not
      // return a half-filled bean.
      final int _cursorIndexOfKeyId = _cursor.getColumnIndexOrThrow("keyId");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfPackingTime = _cursor.getColumnIndexOrThrow("packingTime");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
      final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("longitude");
      final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("latitude");
      final int _cursorIndexOfMapAxis = _cursor.getColumnIndexOrThrow("mapAxis");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfRdPathCode = _cursor.getColumnIndexOrThrow("rdPathCode");
      final int _cursorIndexOfRdPathName = _cursor.getColumnIndexOrThrow("rdPathName");
      final int _cursorIndexOfTechGrade = _cursor.getColumnIndexOrThrow("techGrade");
      final int _cursorIndexOfCenterPile = _cursor.getColumnIndexOrThrow("centerPile");
      final int _cursorIndexOfFunctionType = _cursor.getColumnIndexOrThrow("functionType");
      final int _cursorIndexOfBelowChannelName = _cursor.getColumnIndexOrThrow("belowChannelName");
      final int _cursorIndexOfBelowChannelPile = _cursor.getColumnIndexOrThrow("belowChannelPile");
      final int _cursorIndexOfDesignLoad = _cursor.getColumnIndexOrThrow("designLoad");
      final int _cursorIndexOfLoadWeight = _cursor.getColumnIndexOrThrow("loadWeight");
      final int _cursorIndexOfBendGradient = _cursor.getColumnIndexOrThrow("bendGradient");
      final int _cursorIndexOfDeckFormation = _cursor.getColumnIndexOrThrow("deckFormation");
      final int _cursorIndexOfManagName = _cursor.getColumnIndexOrThrow("managName");
      final int _cursorIndexOfCompletedYear = _cursor.getColumnIndexOrThrow("completedYear");
      final int _cursorIndexOfBridgeLength = _cursor.getColumnIndexOrThrow("bridgeLength");
      final int _cursorIndexOfBridgeWidth = _cursor.getColumnIndexOrThrow("bridgeWidth");
      final int _cursorIndexOfCarWidth = _cursor.getColumnIndexOrThrow("carWidth");
      final int _cursorIndexOfDeckHeight = _cursor.getColumnIndexOrThrow("deckHeight");
      final int _cursorIndexOfBridgeBelow = _cursor.getColumnIndexOrThrow("bridgeBelow");
      final int _cursorIndexOfBridgeUp = _cursor.getColumnIndexOrThrow("bridgeUp");
      final int _cursorIndexOfApproachWeigth = _cursor.getColumnIndexOrThrow("approachWeigth");
      final int _cursorIndexOfApproachPavementWeigth = _cursor.getColumnIndexOrThrow("approachPavementWeigth");
      final int _cursorIndexOfApproachLinear = _cursor.getColumnIndexOrThrow("approachLinear");
      final int _cursorIndexOfUpsideHoleMark = _cursor.getColumnIndexOrThrow("upsideHoleMark");
      final int _cursorIndexOfUpsideForm = _cursor.getColumnIndexOrThrow("upsideForm");
      final int _cursorIndexOfUpsideSpan = _cursor.getColumnIndexOrThrow("upsideSpan");
      final int _cursorIndexOfUpsideMaterials = _cursor.getColumnIndexOrThrow("upsideMaterials");
      final int _cursorIndexOfUnderpartAbutment = _cursor.getColumnIndexOrThrow("underpartAbutment");
      final int _cursorIndexOfUnderpartForm = _cursor.getColumnIndexOrThrow("underpartForm");
      final int _cursorIndexOfUnderpartMaterials = _cursor.getColumnIndexOrThrow("underpartMaterials");
      final int _cursorIndexOfUnderpartBasicsForm = _cursor.getColumnIndexOrThrow("underpartBasicsForm");
      final int _cursorIndexOfUnderpartExpansionType = _cursor.getColumnIndexOrThrow("underpartExpansionType");
      final int _cursorIndexOfUnderpartSupportForm = _cursor.getColumnIndexOrThrow("underpartSupportForm");
      final int _cursorIndexOfUnderpartEarthquake = _cursor.getColumnIndexOrThrow("underpartEarthquake");
      final int _cursorIndexOfUnderpartAbutmentSlope = _cursor.getColumnIndexOrThrow("underpartAbutmentSlope");
      final int _cursorIndexOfUnderpartFenderPier = _cursor.getColumnIndexOrThrow("underpartFenderPier");
      final int _cursorIndexOfUnderpartRegulatingStructure = _cursor.getColumnIndexOrThrow("underpartRegulatingStructure");
      final int _cursorIndexOfDesignDrawingFile = _cursor.getColumnIndexOrThrow("designDrawingFile");
      final int _cursorIndexOfDesignFile = _cursor.getColumnIndexOrThrow("designFile");
      final int _cursorIndexOfConstructionFile = _cursor.getColumnIndexOrThrow("constructionFile");
      final int _cursorIndexOfCompletedFile = _cursor.getColumnIndexOrThrow("completedFile");
      final int _cursorIndexOfCheckFile = _cursor.getColumnIndexOrThrow("checkFile");
      final int _cursorIndexOfAdministrativeFile = _cursor.getColumnIndexOrThrow("administrativeFile");
      final int _cursorIndexOfExamineFile = _cursor.getColumnIndexOrThrow("examineFile");
      final int _cursorIndexOfSpecialExamineFile = _cursor.getColumnIndexOrThrow("specialExamineFile");
      final int _cursorIndexOfMaintainFile = _cursor.getColumnIndexOrThrow("maintainFile");
      final int _cursorIndexOfDesignDrawingFileList = _cursor.getColumnIndexOrThrow("designDrawingFileList");
      final int _cursorIndexOfDesignFileList = _cursor.getColumnIndexOrThrow("designFileList");
      final int _cursorIndexOfConstructionFileList = _cursor.getColumnIndexOrThrow("constructionFileList");
      final int _cursorIndexOfCompletedFileList = _cursor.getColumnIndexOrThrow("completedFileList");
      final int _cursorIndexOfCheckFileList = _cursor.getColumnIndexOrThrow("checkFileList");
      final int _cursorIndexOfAdministrativeFileList = _cursor.getColumnIndexOrThrow("administrativeFileList");
      final int _cursorIndexOfExamineFileList = _cursor.getColumnIndexOrThrow("examineFileList");
      final int _cursorIndexOfSpecialExamineFileList = _cursor.getColumnIndexOrThrow("specialExamineFileList");
      final int _cursorIndexOfMaintainFileList = _cursor.getColumnIndexOrThrow("maintainFileList");
      final int _cursorIndexOfDesignDrawingFiles = _cursor.getColumnIndexOrThrow("designDrawingFiles");
      final int _cursorIndexOfDesignFiles = _cursor.getColumnIndexOrThrow("designFiles");
      final int _cursorIndexOfConstructionFiles = _cursor.getColumnIndexOrThrow("constructionFiles");
      final int _cursorIndexOfCompletedFiles = _cursor.getColumnIndexOrThrow("completedFiles");
      final int _cursorIndexOfCheckFiles = _cursor.getColumnIndexOrThrow("checkFiles");
      final int _cursorIndexOfAdministrativeFiles = _cursor.getColumnIndexOrThrow("administrativeFiles");
      final int _cursorIndexOfExamineFiles = _cursor.getColumnIndexOrThrow("examineFiles");
      final int _cursorIndexOfSpecialExamineFiles = _cursor.getColumnIndexOrThrow("specialExamineFiles");
      final int _cursorIndexOfMaintainFiles = _cursor.getColumnIndexOrThrow("maintainFiles");
      final int _cursorIndexOfFacadePictureFiles = _cursor.getColumnIndexOrThrow("facadePictureFiles");
      final int _cursorIndexOfDeckPictureFiles = _cursor.getColumnIndexOrThrow("deckPictureFiles");
      final int _cursorIndexOfSaveTime = _cursor.getColumnIndexOrThrow("saveTime");
      final int _cursorIndexOfLocate = _cursor.getColumnIndexOrThrow("locate");
      final int _cursorIndexOfUnderpartWater = _cursor.getColumnIndexOrThrow("underpartWater");
      final int _cursorIndexOfUnderpartWaterDesign = _cursor.getColumnIndexOrThrow("underpartWaterDesign");
      final int _cursorIndexOfUnderpartWaterHistory = _cursor.getColumnIndexOrThrow("underpartWaterHistory");
      final int _cursorIndexOfRecord = _cursor.getColumnIndexOrThrow("record");
      final int _cursorIndexOfSaveRecord = _cursor.getColumnIndexOrThrow("saveRecord");
      final int _cursorIndexOfRecordTime = _cursor.getColumnIndexOrThrow("recordTime");
      final int _cursorIndexOfTechincals = _cursor.getColumnIndexOrThrow("techincals");
      final int _cursorIndexOfProjects = _cursor.getColumnIndexOrThrow("projects");
      final int _cursorIndexOfRoadBridgeImageEntity = _cursor.getColumnIndexOrThrow("roadBridgeImageEntity");
      final int _cursorIndexOfRoadBridgeImageVrEntity = _cursor.getColumnIndexOrThrow("roadBridgeImageVrEntity");
      // _result is final and assigned in exactly one branch, so the method returns either a fully
      // filled bean or null, never a partial one.
      final BridgeMonitorInfo _result;
      // Only the first row is read. Because keyId is the column the delete and update adapters
      // match on, one matching row is expected; any others would be ignored.
      if(_cursor.moveToFirst()) {
        _result = new BridgeMonitorInfo();
        final long _tmpKeyId;
        // keyId is read as a long, the same width it was bound with, so large keys come back
        // unchanged.
        _tmpKeyId = _cursor.getLong(_cursorIndexOfKeyId);
        _result.setKeyId(_tmpKeyId);
        final int _tmpId;
        // id and status are read with getInt, so a NULL in these columns would come back as 0, not
        // null.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpPackingTime;
        // getString returns null for a NULL column, so each string field gets back the null that
        // the bind methods stored as NULL.
        _tmpPackingTime = _cursor.getString(_cursorIndexOfPackingTime);
        _result.setPackingTime(_tmpPackingTime);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
        final String _tmpLocation;
        _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        _result.setLocation(_tmpLocation);
        final String _tmpLongitude;
        _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
        _result.setLongitude(_tmpLongitude);
        final String _tmpLatitude;
        _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
        _result.setLatitude(_tmpLatitude);
        final String _tmpMapAxis;
        _tmpMapAxis = _cursor.getString(_cursorIndexOfMapAxis);
        _result.setMapAxis(_tmpMapAxis);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _result.setCode(_tmpCode);
        final String _tmpRdPathCode;
        _tmpRdPathCode = _cursor.getString(_cursorIndexOfRdPathCode);
        _result.setRdPathCode(_tmpRdPathCode);
        final String _tmpRdPathName;
        _tmpRdPathName = _cursor.getString(_cursorIndexOfRdPathName);
        _result.setRdPathName(_tmpRdPathName);
        final String _tmpTechGrade;
        _tmpTechGrade = _cursor.getString(_cursorIndexOfTechGrade);
        _result.setTechGrade(_tmpTechGrade);
        final String _tmpCenterPile;
        _tmpCenterPile = _cursor.getString(_cursorIndexOfCenterPile);
        _result.setCenterPile(_tmpCenterPile);
        final String _tmpFunctionType;
        _tmpFunctionType = _cursor.getString(_cursorIndexOfFunctionType);
        _result.setFunctionType(_tmpFunctionType);
        final String _tmpBelowChannelName;
        _tmpBelowChannelName = _cursor.getString(_cursorIndexOfBelowChannelName);
        _result.setBelowChannelName(_tmpBelowChannelName);
        final String _tmpBelowChannelPile;
        _tmpBelowChannelPile = _cursor.getString(_cursorIndexOfBelowChannelPile);
        _result.setBelowChannelPile(_tmpBelowChannelPile);
        final String _tmpDesignLoad;
        _tmpDesignLoad = _cursor.getString(_cursorIndexOfDesignLoad);
        _result.setDesignLoad(_tmpDesignLoad);
        final String _tmpLoadWeight;
        _tmpLoadWeight = _cursor.getString(_cursorIndexOfLoadWeight);
        _result.setLoadWeight(_tmpLoadWeight);
        final String _tmpBendGradient;
        _tmpBendGradient = _cursor.getString(_cursorIndexOfBendGradient);
        _result.setBendGradient(_tmpBendGradient);
        final String _tmpDeckFormation;
        _tmpDeckFormation = _cursor.getString(_cursorIndexOfDeckFormation);
        _result.setDeckFormation(_tmpDeckFormation);
        final String _tmpManagName;
        _tmpManagName = _cursor.getString(_cursorIndexOfManagName);
        _result.setManagName(_tmpManagName);
        final String _tmpCompletedYear;
        _tmpCompletedYear = _cursor.getString(_cursorIndexOfCompletedYear);
        _result.setCompletedYear(_tmpCompletedYear);
        final String _tmpBridgeLength;
        _tmpBridgeLength = _cursor.getString(_cursorIndexOfBridgeLength);
        _result.setBridgeLength(_tmpBridgeLength);
        final String _tmpBridgeWidth;
        _tmpBridgeWidth = _cursor.getString(_cursorIndexOfBridgeWidth);
        _result.setBridgeWidth(_tmpBridgeWidth);
        final String _tmpCarWidth;
        _tmpCarWidth = _cursor.getString(_cursorIndexOfCarWidth);
        _result.setCarWidth(_tmpCarWidth);
        final String _tmpDeckHeight;
        _tmpDeckHeight = _cursor.getString(_cursorIndexOfDeckHeight);
        _result.setDeckHeight(_tmpDeckHeight);
        final String _tmpBridgeBelow;
        _tmpBridgeBelow = _cursor.getString(_cursorIndexOfBridgeBelow);
        _result.setBridgeBelow(_tmpBridgeBelow);
        final String _tmpBridgeUp;
        _tmpBridgeUp = _cursor.getString(_cursorIndexOfBridgeUp);
        _result.setBridgeUp(_tmpBridgeUp);
        final String _tmpApproachWeigth;
        _tmpApproachWeigth = _cursor.getString(_cursorIndexOfApproachWeigth);
        _result.setApproachWeigth(_tmpApproachWeigth);
        final String _tmpApproachPavementWeigth;
        _tmpApproachPavementWeigth = _cursor.getString(_cursorIndexOfApproachPavementWeigth);
        _result.setApproachPavementWeigth(_tmpApproachPavementWeigth);
        final String _tmpApproachLinear;
        _tmpApproachLinear = _cursor.getString(_cursorIndexOfApproachLinear);
        _result.setApproachLinear(_tmpApproachLinear);
        final String _tmpUpsideHoleMark;
        _tmpUpsideHoleMark = _cursor.getString(_cursorIndexOfUpsideHoleMark);
        _result.setUpsideHoleMark(_tmpUpsideHoleMark);
        final String _tmpUpsideForm;
        _tmpUpsideForm = _cursor.getString(_cursorIndexOfUpsideForm);
        _result.setUpsideForm(_tmpUpsideForm);
        final String _tmpUpsideSpan;
        _tmpUpsideSpan = _cursor.getString(_cursorIndexOfUpsideSpan);
        _result.setUpsideSpan(_tmpUpsideSpan);
        final String _tmpUpsideMaterials;
        _tmpUpsideMaterials = _cursor.getString(_cursorIndexOfUpsideMaterials);
        _result.setUpsideMaterials(_tmpUpsideMaterials);
        final String _tmpUnderpartAbutment;
        _tmpUnderpartAbutment = _cursor.getString(_cursorIndexOfUnderpartAbutment);
        _result.setUnderpartAbutment(_tmpUnderpartAbutment);
        final String _tmpUnderpartForm;
        _tmpUnderpartForm = _cursor.getString(_cursorIndexOfUnderpartForm);
        _result.setUnderpartForm(_tmpUnderpartForm);
        final String _tmpUnderpartMaterials;
        _tmpUnderpartMaterials = _cursor.getString(_cursorIndexOfUnderpartMaterials);
        _result.setUnderpartMaterials(_tmpUnderpartMaterials);
        final String _tmpUnderpartBasicsForm;
        _tmpUnderpartBasicsForm = _cursor.getString(_cursorIndexOfUnderpartBasicsForm);
        _result.setUnderpartBasicsForm(_tmpUnderpartBasicsForm);
        final String _tmpUnderpartExpansionType;
        _tmpUnderpartExpansionType = _cursor.getString(_cursorIndexOfUnderpartExpansionType);
        _result.setUnderpartExpansionType(_tmpUnderpartExpansionType);
        final String _tmpUnderpartSupportForm;
        _tmpUnderpartSupportForm = _cursor.getString(_cursorIndexOfUnderpartSupportForm);
        _result.setUnderpartSupportForm(_tmpUnderpartSupportForm);
        final String _tmpUnderpartEarthquake;
        _tmpUnderpartEarthquake = _cursor.getString(_cursorIndexOfUnderpartEarthquake);
        _result.setUnderpartEarthquake(_tmpUnderpartEarthquake);
        final String _tmpUnderpartAbutmentSlope;
        _tmpUnderpartAbutmentSlope = _cursor.getString(_cursorIndexOfUnderpartAbutmentSlope);
        _result.setUnderpartAbutmentSlope(_tmpUnderpartAbutmentSlope);
        final String _tmpUnderpartFenderPier;
        _tmpUnderpartFenderPier = _cursor.getString(_cursorIndexOfUnderpartFenderPier);
        _result.setUnderpartFenderPier(_tmpUnderpartFenderPier);
        final String _tmpUnderpartRegulatingStructure;
        _tmpUnderpartRegulatingStructure = _cursor.getString(_cursorIndexOfUnderpartRegulatingStructure);
        _result.setUnderpartRegulatingStructure(_tmpUnderpartRegulatingStructure);
        final String _tmpDesignDrawingFile;
        _tmpDesignDrawingFile = _cursor.getString(_cursorIndexOfDesignDrawingFile);
        _result.setDesignDrawingFile(_tmpDesignDrawingFile);
        final String _tmpDesignFile;
        _tmpDesignFile = _cursor.getString(_cursorIndexOfDesignFile);
        _result.setDesignFile(_tmpDesignFile);
        final String _tmpConstructionFile;
        _tmpConstructionFile = _cursor.getString(_cursorIndexOfConstructionFile);
        _result.setConstructionFile(_tmpConstructionFile);
        final String _tmpCompletedFile;
        _tmpCompletedFile = _cursor.getString(_cursorIndexOfCompletedFile);
        _result.setCompletedFile(_tmpCompletedFile);
        final String _tmpCheckFile;
        _tmpCheckFile = _cursor.getString(_cursorIndexOfCheckFile);
        _result.setCheckFile(_tmpCheckFile);
        final String _tmpAdministrativeFile;
        _tmpAdministrativeFile = _cursor.getString(_cursorIndexOfAdministrativeFile);
        _result.setAdministrativeFile(_tmpAdministrativeFile);
        final String _tmpExamineFile;
        _tmpExamineFile = _cursor.getString(_cursorIndexOfExamineFile);
        _result.setExamineFile(_tmpExamineFile);
        final String _tmpSpecialExamineFile;
        _tmpSpecialExamineFile = _cursor.getString(_cursorIndexOfSpecialExamineFile);
        _result.setSpecialExamineFile(_tmpSpecialExamineFile);
        final String _tmpMaintainFile;
        _tmpMaintainFile = _cursor.getString(_cursorIndexOfMaintainFile);
        _result.setMaintainFile(_tmpMaintainFile);
        // Each list column is read as raw text, then handed to its converter. The raw string is
        // not kept on the bean; only the converted value is set.
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfDesignDrawingFileList);
        final List<FileBean> _tmpDesignDrawingFileList;
        // fromFileBeanString reverses the stringToFileBeanList call used when writing. What the
        // bean gets for a NULL column depends on that converter.
        _tmpDesignDrawingFileList = CommonConverter.fromFileBeanString(_tmp);
        _result.setDesignDrawingFileList(_tmpDesignDrawingFileList);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfDesignFileList);
        final List<FileBean> _tmpDesignFileList;
        _tmpDesignFileList = CommonConverter.fromFileBeanString(_tmp_1);
        _result.setDesignFileList(_tmpDesignFileList);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfConstructionFileList);
        final List<FileBean> _tmpConstructionFileList;
        _tmpConstructionFileList = CommonConverter.fromFileBeanString(_tmp_2);
        _result.setConstructionFileList(_tmpConstructionFileList);
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfCompletedFileList);
        final List<FileBean> _tmpCompletedFileList;
        _tmpCompletedFileList = CommonConverter.fromFileBeanString(_tmp_3);
        _result.setCompletedFileList(_tmpCompletedFileList);
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfCheckFileList);
        final List<FileBean> _tmpCheckFileList;
        _tmpCheckFileList = CommonConverter.fromFileBeanString(_tmp_4);
        _result.setCheckFileList(_tmpCheckFileList);
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfAdministrativeFileList);
        final List<FileBean> _tmpAdministrativeFileList;
        _tmpAdministrativeFileList = CommonConverter.fromFileBeanString(_tmp_5);
        _result.setAdministrativeFileList(_tmpAdministrativeFileList);
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfExamineFileList);
        final List<FileBean> _tmpExamineFileList;
        _tmpExamineFileList = CommonConverter.fromFileBeanString(_tmp_6);
        _result.setExamineFileList(_tmpExamineFileList);
        final String _tmp_7;
        _tmp_7 = _cursor.getString(_cursorIndexOfSpecialExamineFileList);
        final List<FileBean> _tmpSpecialExamineFileList;
        _tmpSpecialExamineFileList = CommonConverter.fromFileBeanString(_tmp_7);
        _result.setSpecialExamineFileList(_tmpSpecialExamineFileList);
        final String _tmp_8;
        _tmp_8 = _cursor.getString(_cursorIndexOfMaintainFileList);
        final List<FileBean> _tmpMaintainFileList;
        _tmpMaintainFileList = CommonConverter.fromFileBeanString(_tmp_8);
        _result.setMaintainFileList(_tmpMaintainFileList);
        final String _tmp_9;
        _tmp_9 = _cursor.getString(_cursorIndexOfDesignDrawingFiles);
        final List<Annexs> _tmpDesignDrawingFiles;
        // fromAnnexsString rebuilds the Annexs list stored at the matching write index, keeping
        // FileBean and Annexs columns separate.
        _tmpDesignDrawingFiles = CommonConverter.fromAnnexsString(_tmp_9);
        _result.setDesignDrawingFiles(_tmpDesignDrawingFiles);
        final String _tmp_10;
        _tmp_10 = _cursor.getString(_cursorIndexOfDesignFiles);
        final List<Annexs> _tmpDesignFiles;
        _tmpDesignFiles = CommonConverter.fromAnnexsString(_tmp_10);
        _result.setDesignFiles(_tmpDesignFiles);
        final String _tmp_11;
        _tmp_11 = _cursor.getString(_cursorIndexOfConstructionFiles);
        final List<Annexs> _tmpConstructionFiles;
        _tmpConstructionFiles = CommonConverter.fromAnnexsString(_tmp_11);
        _result.setConstructionFiles(_tmpConstructionFiles);
        final String _tmp_12;
        _tmp_12 = _cursor.getString(_cursorIndexOfCompletedFiles);
        final List<Annexs> _tmpCompletedFiles;
        _tmpCompletedFiles = CommonConverter.fromAnnexsString(_tmp_12);
        _result.setCompletedFiles(_tmpCompletedFiles);
        final String _tmp_13;
        _tmp_13 = _cursor.getString(_cursorIndexOfCheckFiles);
        final List<Annexs> _tmpCheckFiles;
        _tmpCheckFiles = CommonConverter.fromAnnexsString(_tmp_13);
        _result.setCheckFiles(_tmpCheckFiles);
        final String _tmp_14;
        _tmp_14 = _cursor.getString(_cursorIndexOfAdministrativeFiles);
        final List<Annexs> _tmpAdministrativeFiles;
        _tmpAdministrativeFiles = CommonConverter.fromAnnexsString(_tmp_14);
        _result.setAdministrativeFiles(_tmpAdministrativeFiles);
        final String _tmp_15;
        _tmp_15 = _cursor.getString(_cursorIndexOfExamineFiles);
        final List<Annexs> _tmpExamineFiles;
        _tmpExamineFiles = CommonConverter.fromAnnexsString(_tmp_15);
        _result.setExamineFiles(_tmpExamineFiles);
        final String _tmp_16;
        _tmp_16 = _cursor.getString(_cursorIndexOfSpecialExamineFiles);
        final List<Annexs> _tmpSpecialExamineFiles;
        _tmpSpecialExamineFiles = CommonConverter.fromAnnexsString(_tmp_16);
        _result.setSpecialExamineFiles(_tmpSpecialExamineFiles);
        final String _tmp_17;
        _tmp_17 = _cursor.getString(_cursorIndexOfMaintainFiles);
        final List<Annexs> _tmpMaintainFiles;
        _tmpMaintainFiles = CommonConverter.fromAnnexsString(_tmp_17);
        _result.setMaintainFiles(_tmpMaintainFiles);
        final String _tmp_18;
        _tmp_18 = _cursor.getString(_cursorIndexOfFacadePictureFiles);
        final List<String> _tmpFacadePictureFiles;
        // stringToStrings splits the string written by stringsToString back into the picture list.
        _tmpFacadePictureFiles = CommonConverter.stringToStrings(_tmp_18);
        _result.setFacadePictureFiles(_tmpFacadePictureFiles);
        final String _tmp_19;
        _tmp_19 = _cursor.getString(_cursorIndexOfDeckPictureFiles);
        final List<String> _tmpDeckPictureFiles;
        _tmpDeckPictureFiles = CommonConverter.stringToStrings(_tmp_19);
        _result.setDeckPictureFiles(_tmpDeckPictureFiles);
        final long _tmpSaveTime;
        // saveTime comes back as a long, exactly as bound, so a bean read and updated without
        // changes keeps its sort position in questAll.
        _tmpSaveTime = _cursor.getLong(_cursorIndexOfSaveTime);
        _result.setSaveTime(_tmpSaveTime);
        final boolean _tmpLocate;
        final int _tmp_20;
        _tmp_20 = _cursor.getInt(_cursorIndexOfLocate);
        // Any nonzero integer counts as true, so a stored 1, or any other nonzero value, reads
        // back as true and only 0 reads as false.
        _tmpLocate = _tmp_20 != 0;
        _result.setLocate(_tmpLocate);
        final String _tmpUnderpartWater;
        _tmpUnderpartWater = _cursor.getString(_cursorIndexOfUnderpartWater);
        _result.setUnderpartWater(_tmpUnderpartWater);
        final String _tmpUnderpartWaterDesign;
        _tmpUnderpartWaterDesign = _cursor.getString(_cursorIndexOfUnderpartWaterDesign);
        _result.setUnderpartWaterDesign(_tmpUnderpartWaterDesign);
        final String _tmpUnderpartWaterHistory;
        _tmpUnderpartWaterHistory = _cursor.getString(_cursorIndexOfUnderpartWaterHistory);
        _result.setUnderpartWaterHistory(_tmpUnderpartWaterHistory);
        final String _tmpRecord;
        _tmpRecord = _cursor.getString(_cursorIndexOfRecord);
        _result.setRecord(_tmpRecord);
        final String _tmpSaveRecord;
        _tmpSaveRecord = _cursor.getString(_cursorIndexOfSaveRecord);
        _result.setSaveRecord(_tmpSaveRecord);
        final String _tmpRecordTime;
        _tmpRecordTime = _cursor.getString(_cursorIndexOfRecordTime);
        _result.setRecordTime(_tmpRecordTime);
        final String _tmp_21;
        _tmp_21 = _cursor.getString(_cursorIndexOfTechincals);
        final List<BridgeMonitorNearStatusBean> _tmpTechincals;
        // Near-status and build-record lists come back through BridgeMonitorConverter, matching
        // the writer used for indexes 84 and 85.
        _tmpTechincals = BridgeMonitorConverter.fromNearStatusString(_tmp_21);
        _result.setTechincals(_tmpTechincals);
        final String _tmp_22;
        _tmp_22 = _cursor.getString(_cursorIndexOfProjects);
        final List<BridgeMonitorBuildRecordBean> _tmpProjects;
        _tmpProjects = BridgeMonitorConverter.fromBuildRecordString(_tmp_22);
        _result.setProjects(_tmpProjects);
        final String _tmp_23;
        _tmp_23 = _cursor.getString(_cursorIndexOfRoadBridgeImageEntity);
        final BridgeImageBean _tmpRoadBridgeImageEntity;
        // fromBridgeImgString yields a single BridgeImageBean, not a list, matching the one object
        // stored at index 86.
        _tmpRoadBridgeImageEntity = BridgeMonitorConverter.fromBridgeImgString(_tmp_23);
        _result.setRoadBridgeImageEntity(_tmpRoadBridgeImageEntity);
        final String _tmp_24;
        _tmp_24 = _cursor.getString(_cursorIndexOfRoadBridgeImageVrEntity);
        final List<BridgeVRInfo> _tmpRoadBridgeImageVrEntity;
        // fromNearVRString reads the column written with stringToVRList; the two names differ but
        // both handle the same roadBridgeImageVrEntity column.
        _tmpRoadBridgeImageVrEntity = BridgeMonitorConverter.fromNearVRString(_tmp_24);
        _result.setRoadBridgeImageVrEntity(_tmpRoadBridgeImageVrEntity);
      } else {
        // No matching keyId gives null, so callers must check the result before using it.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed first and the pooled query released second, on every path out of the
      // method, including exceptions thrown while mapping.
      _cursor.close();
      _statement.release();
    }
  }

    // Searches bridges whose name or road line name contains the keyword and maps each row.
    @Override
    public List<BridgeMonitorInfo> queryAllByNameOrLine(String keyWord) {
        // ?1 is used twice, so one bound argument fills both patterns. For keyWord "river" both
        // become '%river%' and match names or road names containing that text. SQLite's default
        // LIKE ignores ASCII case, and a % or _ inside keyWord acts as a wildcard, not a literal.
        final String _sql = "SELECT * FROM BridgeMonitorInfo WHERE name LIKE '%' || ?1 || '%' OR rdPathName LIKE '%' || ?1 || '%'";
        // One slot is enough even though the parameter appears twice, because both uses are
        // numbered ?1.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null keyword is bound as NULL. Concatenating NULL into the pattern gives NULL, and
        // LIKE against NULL is never true, so the method then returns an empty list.
        if (keyWord == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, keyWord);
        }
        // Executes the search with no transaction, on the calling thread; the result has all
        // columns because of SELECT *.
        final Cursor _cursor = __db.query(_statement);
        try {
            // The index lookups run once per query, before the loop, so each row only does
            // positional reads.
            final int _cursorIndexOfKeyId = _cursor.getColumnIndexOrThrow("keyId");
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfPackingTime = _cursor.getColumnIndexOrThrow("packingTime");
            final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
            final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
            final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("longitude");
            final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("latitude");
            final int _cursorIndexOfMapAxis = _cursor.getColumnIndexOrThrow("mapAxis");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
            final int _cursorIndexOfRdPathCode = _cursor.getColumnIndexOrThrow("rdPathCode");
            final int _cursorIndexOfRdPathName = _cursor.getColumnIndexOrThrow("rdPathName");
            final int _cursorIndexOfTechGrade = _cursor.getColumnIndexOrThrow("techGrade");
            final int _cursorIndexOfCenterPile = _cursor.getColumnIndexOrThrow("centerPile");
            final int _cursorIndexOfFunctionType = _cursor.getColumnIndexOrThrow("functionType");
            final int _cursorIndexOfBelowChannelName = _cursor.getColumnIndexOrThrow("belowChannelName");
            final int _cursorIndexOfBelowChannelPile = _cursor.getColumnIndexOrThrow("belowChannelPile");
            final int _cursorIndexOfDesignLoad = _cursor.getColumnIndexOrThrow("designLoad");
            final int _cursorIndexOfLoadWeight = _cursor.getColumnIndexOrThrow("loadWeight");
            final int _cursorIndexOfBendGradient = _cursor.getColumnIndexOrThrow("bendGradient");
            final int _cursorIndexOfDeckFormation = _cursor.getColumnIndexOrThrow("deckFormation");
            final int _cursorIndexOfManagName = _cursor.getColumnIndexOrThrow("managName");
            final int _cursorIndexOfCompletedYear = _cursor.getColumnIndexOrThrow("completedYear");
            final int _cursorIndexOfBridgeLength = _cursor.getColumnIndexOrThrow("bridgeLength");
            final int _cursorIndexOfBridgeWidth = _cursor.getColumnIndexOrThrow("bridgeWidth");
            final int _cursorIndexOfCarWidth = _cursor.getColumnIndexOrThrow("carWidth");
            final int _cursorIndexOfDeckHeight = _cursor.getColumnIndexOrThrow("deckHeight");
            final int _cursorIndexOfBridgeBelow = _cursor.getColumnIndexOrThrow("bridgeBelow");
            final int _cursorIndexOfBridgeUp = _cursor.getColumnIndexOrThrow("bridgeUp");
            final int _cursorIndexOfApproachWeigth = _cursor.getColumnIndexOrThrow("approachWeigth");
            final int _cursorIndexOfApproachPavementWeigth = _cursor.getColumnIndexOrThrow("approachPavementWeigth");
            final int _cursorIndexOfApproachLinear = _cursor.getColumnIndexOrThrow("approachLinear");
            final int _cursorIndexOfUpsideHoleMark = _cursor.getColumnIndexOrThrow("upsideHoleMark");
            final int _cursorIndexOfUpsideForm = _cursor.getColumnIndexOrThrow("upsideForm");
            final int _cursorIndexOfUpsideSpan = _cursor.getColumnIndexOrThrow("upsideSpan");
            final int _cursorIndexOfUpsideMaterials = _cursor.getColumnIndexOrThrow("upsideMaterials");
            final int _cursorIndexOfUnderpartAbutment = _cursor.getColumnIndexOrThrow("underpartAbutment");
            final int _cursorIndexOfUnderpartForm = _cursor.getColumnIndexOrThrow("underpartForm");
            final int _cursorIndexOfUnderpartMaterials = _cursor.getColumnIndexOrThrow("underpartMaterials");
            final int _cursorIndexOfUnderpartBasicsForm = _cursor.getColumnIndexOrThrow("underpartBasicsForm");
            final int _cursorIndexOfUnderpartExpansionType = _cursor.getColumnIndexOrThrow("underpartExpansionType");
            final int _cursorIndexOfUnderpartSupportForm = _cursor.getColumnIndexOrThrow("underpartSupportForm");
            final int _cursorIndexOfUnderpartEarthquake = _cursor.getColumnIndexOrThrow("underpartEarthquake");
            final int _cursorIndexOfUnderpartAbutmentSlope = _cursor.getColumnIndexOrThrow("underpartAbutmentSlope");
            final int _cursorIndexOfUnderpartFenderPier = _cursor.getColumnIndexOrThrow("underpartFenderPier");
            final int _cursorIndexOfUnderpartRegulatingStructure = _cursor.getColumnIndexOrThrow("underpartRegulatingStructure");
            final int _cursorIndexOfDesignDrawingFile = _cursor.getColumnIndexOrThrow("designDrawingFile");
            final int _cursorIndexOfDesignFile = _cursor.getColumnIndexOrThrow("designFile");
            final int _cursorIndexOfConstructionFile = _cursor.getColumnIndexOrThrow("constructionFile");
            final int _cursorIndexOfCompletedFile = _cursor.getColumnIndexOrThrow("completedFile");
            final int _cursorIndexOfCheckFile = _cursor.getColumnIndexOrThrow("checkFile");
            final int _cursorIndexOfAdministrativeFile = _cursor.getColumnIndexOrThrow("administrativeFile");
            final int _cursorIndexOfExamineFile = _cursor.getColumnIndexOrThrow("examineFile");
            final int _cursorIndexOfSpecialExamineFile = _cursor.getColumnIndexOrThrow("specialExamineFile");
            final int _cursorIndexOfMaintainFile = _cursor.getColumnIndexOrThrow("maintainFile");
            final int _cursorIndexOfDesignDrawingFileList = _cursor.getColumnIndexOrThrow("designDrawingFileList");
            final int _cursorIndexOfDesignFileList = _cursor.getColumnIndexOrThrow("designFileList");
            final int _cursorIndexOfConstructionFileList = _cursor.getColumnIndexOrThrow("constructionFileList");
            final int _cursorIndexOfCompletedFileList = _cursor.getColumnIndexOrThrow("completedFileList");
            final int _cursorIndexOfCheckFileList = _cursor.getColumnIndexOrThrow("checkFileList");
            final int _cursorIndexOfAdministrativeFileList = _cursor.getColumnIndexOrThrow("administrativeFileList");
            final int _cursorIndexOfExamineFileList = _cursor.getColumnIndexOrThrow("examineFileList");
            final int _cursorIndexOfSpecialExamineFileList = _cursor.getColumnIndexOrThrow("specialExamineFileList");
            final int _cursorIndexOfMaintainFileList = _cursor.getColumnIndexOrThrow("maintainFileList");
            final int _cursorIndexOfDesignDrawingFiles = _cursor.getColumnIndexOrThrow("designDrawingFiles");
            final int _cursorIndexOfDesignFiles = _cursor.getColumnIndexOrThrow("designFiles");
            final int _cursorIndexOfConstructionFiles = _cursor.getColumnIndexOrThrow("constructionFiles");
            final int _cursorIndexOfCompletedFiles = _cursor.getColumnIndexOrThrow("completedFiles");
            final int _cursorIndexOfCheckFiles = _cursor.getColumnIndexOrThrow("checkFiles");
            final int _cursorIndexOfAdministrativeFiles = _cursor.getColumnIndexOrThrow("administrativeFiles");
            final int _cursorIndexOfExamineFiles = _cursor.getColumnIndexOrThrow("examineFiles");
            final int _cursorIndexOfSpecialExamineFiles = _cursor.getColumnIndexOrThrow("specialExamineFiles");
            final int _cursorIndexOfMaintainFiles = _cursor.getColumnIndexOrThrow("maintainFiles");
            final int _cursorIndexOfFacadePictureFiles = _cursor.getColumnIndexOrThrow("facadePictureFiles");
            final int _cursorIndexOfDeckPictureFiles = _cursor.getColumnIndexOrThrow("deckPictureFiles");
            final int _cursorIndexOfSaveTime = _cursor.getColumnIndexOrThrow("saveTime");
            final int _cursorIndexOfLocate = _cursor.getColumnIndexOrThrow("locate");
            final int _cursorIndexOfUnderpartWater = _cursor.getColumnIndexOrThrow("underpartWater");
            final int _cursorIndexOfUnderpartWaterDesign = _cursor.getColumnIndexOrThrow("underpartWaterDesign");
            final int _cursorIndexOfUnderpartWaterHistory = _cursor.getColumnIndexOrThrow("underpartWaterHistory");
            final int _cursorIndexOfRecord = _cursor.getColumnIndexOrThrow("record");
            final int _cursorIndexOfSaveRecord = _cursor.getColumnIndexOrThrow("saveRecord");
            final int _cursorIndexOfRecordTime = _cursor.getColumnIndexOrThrow("recordTime");
            final int _cursorIndexOfTechincals = _cursor.getColumnIndexOrThrow("techincals");
            final int _cursorIndexOfProjects = _cursor.getColumnIndexOrThrow("projects");
            final int _cursorIndexOfRoadBridgeImageEntity = _cursor.getColumnIndexOrThrow("roadBridgeImageEntity");
            final int _cursorIndexOfRoadBridgeImageVrEntity = _cursor.getColumnIndexOrThrow("roadBridgeImageVrEntity");
            // The list is sized from the cursor's row count up front, so adding rows does not make
            // it grow. A search with no hits gives an empty list, never null.
            final List<BridgeMonitorInfo> _result = new ArrayList<BridgeMonitorInfo>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext both advances and reports
            // whether a row exists; with zero rows the loop body never runs.
            while(_cursor.moveToNext()) {
                final BridgeMonitorInfo _item;
                // A new bean is created for each row, so the list never holds shared instances and
                // callers can change one result without touching the others.
                _item = new BridgeMonitorInfo();
                final long _tmpKeyId;
                _tmpKeyId = _cursor.getLong(_cursorIndexOfKeyId);
                _item.setKeyId(_tmpKeyId);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpPackingTime;
                _tmpPackingTime = _cursor.getString(_cursorIndexOfPackingTime);
                _item.setPackingTime(_tmpPackingTime);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                _item.setStatus(_tmpStatus);
                final String _tmpLocation;
                _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
                _item.setLocation(_tmpLocation);
                final String _tmpLongitude;
                _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
                _item.setLongitude(_tmpLongitude);
                final String _tmpLatitude;
                _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
                _item.setLatitude(_tmpLatitude);
                final String _tmpMapAxis;
                _tmpMapAxis = _cursor.getString(_cursorIndexOfMapAxis);
                _item.setMapAxis(_tmpMapAxis);
                final String _tmpName;
                // name is read back unchanged, so a caller can see which of the two LIKE branches
                // matched by checking name against the keyword.
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _item.setName(_tmpName);
                final String _tmpCode;
                _tmpCode = _cursor.getString(_cursorIndexOfCode);
                _item.setCode(_tmpCode);
                final String _tmpRdPathCode;
                _tmpRdPathCode = _cursor.getString(_cursorIndexOfRdPathCode);
                _item.setRdPathCode(_tmpRdPathCode);
                final String _tmpRdPathName;
                // rdPathName is the other searched column, also returned as stored.
                _tmpRdPathName = _cursor.getString(_cursorIndexOfRdPathName);
                _item.setRdPathName(_tmpRdPathName);
                final String _tmpTechGrade;
                _tmpTechGrade = _cursor.getString(_cursorIndexOfTechGrade);
                _item.setTechGrade(_tmpTechGrade);
                final String _tmpCenterPile;
                _tmpCenterPile = _cursor.getString(_cursorIndexOfCenterPile);
                _item.setCenterPile(_tmpCenterPile);
                final String _tmpFunctionType;
                _tmpFunctionType = _cursor.getString(_cursorIndexOfFunctionType);
                _item.setFunctionType(_tmpFunctionType);
                final String _tmpBelowChannelName;
                _tmpBelowChannelName = _cursor.getString(_cursorIndexOfBelowChannelName);
                _item.setBelowChannelName(_tmpBelowChannelName);
                final String _tmpBelowChannelPile;
                _tmpBelowChannelPile = _cursor.getString(_cursorIndexOfBelowChannelPile);
                _item.setBelowChannelPile(_tmpBelowChannelPile);
                final String _tmpDesignLoad;
                _tmpDesignLoad = _cursor.getString(_cursorIndexOfDesignLoad);
                _item.setDesignLoad(_tmpDesignLoad);
                final String _tmpLoadWeight;
                _tmpLoadWeight = _cursor.getString(_cursorIndexOfLoadWeight);
                _item.setLoadWeight(_tmpLoadWeight);
                final String _tmpBendGradient;
                _tmpBendGradient = _cursor.getString(_cursorIndexOfBendGradient);
                _item.setBendGradient(_tmpBendGradient);
                final String _tmpDeckFormation;
                _tmpDeckFormation = _cursor.getString(_cursorIndexOfDeckFormation);
                _item.setDeckFormation(_tmpDeckFormation);
                final String _tmpManagName;
                _tmpManagName = _cursor.getString(_cursorIndexOfManagName);
                _item.setManagName(_tmpManagName);
                final String _tmpCompletedYear;
                _tmpCompletedYear = _cursor.getString(_cursorIndexOfCompletedYear);
                _item.setCompletedYear(_tmpCompletedYear);
                final String _tmpBridgeLength;
                _tmpBridgeLength = _cursor.getString(_cursorIndexOfBridgeLength);
                _item.setBridgeLength(_tmpBridgeLength);
                final String _tmpBridgeWidth;
                _tmpBridgeWidth = _cursor.getString(_cursorIndexOfBridgeWidth);
                _item.setBridgeWidth(_tmpBridgeWidth);
                final String _tmpCarWidth;
                _tmpCarWidth = _cursor.getString(_cursorIndexOfCarWidth);
                _item.setCarWidth(_tmpCarWidth);
                final String _tmpDeckHeight;
                _tmpDeckHeight = _cursor.getString(_cursorIndexOfDeckHeight);
                _item.setDeckHeight(_tmpDeckHeight);
                final String _tmpBridgeBelow;
                _tmpBridgeBelow = _cursor.getString(_cursorIndexOfBridgeBelow);
                _item.setBridgeBelow(_tmpBridgeBelow);
                final String _tmpBridgeUp;
                _tmpBridgeUp = _cursor.getString(_cursorIndexOfBridgeUp);
                _item.setBridgeUp(_tmpBridgeUp);
                final String _tmpApproachWeigth;
                _tmpApproachWeigth = _cursor.getString(_cursorIndexOfApproachWeigth);
                _item.setApproachWeigth(_tmpApproachWeigth);
                final String _tmpApproachPavementWeigth;
                _tmpApproachPavementWeigth = _cursor.getString(_cursorIndexOfApproachPavementWeigth);
                _item.setApproachPavementWeigth(_tmpApproachPavementWeigth);
                final String _tmpApproachLinear;
                _tmpApproachLinear = _cursor.getString(_cursorIndexOfApproachLinear);
                _item.setApproachLinear(_tmpApproachLinear);
                final String _tmpUpsideHoleMark;
                _tmpUpsideHoleMark = _cursor.getString(_cursorIndexOfUpsideHoleMark);
                _item.setUpsideHoleMark(_tmpUpsideHoleMark);
                final String _tmpUpsideForm;
                _tmpUpsideForm = _cursor.getString(_cursorIndexOfUpsideForm);
                _item.setUpsideForm(_tmpUpsideForm);
                final String _tmpUpsideSpan;
                _tmpUpsideSpan = _cursor.getString(_cursorIndexOfUpsideSpan);
                _item.setUpsideSpan(_tmpUpsideSpan);
                final String _tmpUpsideMaterials;
                _tmpUpsideMaterials = _cursor.getString(_cursorIndexOfUpsideMaterials);
                _item.setUpsideMaterials(_tmpUpsideMaterials);
                final String _tmpUnderpartAbutment;
                _tmpUnderpartAbutment = _cursor.getString(_cursorIndexOfUnderpartAbutment);
                _item.setUnderpartAbutment(_tmpUnderpartAbutment);
                final String _tmpUnderpartForm;
                _tmpUnderpartForm = _cursor.getString(_cursorIndexOfUnderpartForm);
                _item.setUnderpartForm(_tmpUnderpartForm);
                final String _tmpUnderpartMaterials;
                _tmpUnderpartMaterials = _cursor.getString(_cursorIndexOfUnderpartMaterials);
                _item.setUnderpartMaterials(_tmpUnderpartMaterials);
                final String _tmpUnderpartBasicsForm;
                _tmpUnderpartBasicsForm = _cursor.getString(_cursorIndexOfUnderpartBasicsForm);
                _item.setUnderpartBasicsForm(_tmpUnderpartBasicsForm);
                final String _tmpUnderpartExpansionType;
                _tmpUnderpartExpansionType = _cursor.getString(_cursorIndexOfUnderpartExpansionType);
                _item.setUnderpartExpansionType(_tmpUnderpartExpansionType);
                final String _tmpUnderpartSupportForm;
                _tmpUnderpartSupportForm = _cursor.getString(_cursorIndexOfUnderpartSupportForm);
                _item.setUnderpartSupportForm(_tmpUnderpartSupportForm);
                final String _tmpUnderpartEarthquake;
                _tmpUnderpartEarthquake = _cursor.getString(_cursorIndexOfUnderpartEarthquake);
                _item.setUnderpartEarthquake(_tmpUnderpartEarthquake);
                final String _tmpUnderpartAbutmentSlope;
                _tmpUnderpartAbutmentSlope = _cursor.getString(_cursorIndexOfUnderpartAbutmentSlope);
                _item.setUnderpartAbutmentSlope(_tmpUnderpartAbutmentSlope);
                final String _tmpUnderpartFenderPier;
                _tmpUnderpartFenderPier = _cursor.getString(_cursorIndexOfUnderpartFenderPier);
                _item.setUnderpartFenderPier(_tmpUnderpartFenderPier);
                final String _tmpUnderpartRegulatingStructure;
                _tmpUnderpartRegulatingStructure = _cursor.getString(_cursorIndexOfUnderpartRegulatingStructure);
                _item.setUnderpartRegulatingStructure(_tmpUnderpartRegulatingStructure);
                final String _tmpDesignDrawingFile;
                _tmpDesignDrawingFile = _cursor.getString(_cursorIndexOfDesignDrawingFile);
                _item.setDesignDrawingFile(_tmpDesignDrawingFile);
                final String _tmpDesignFile;
                _tmpDesignFile = _cursor.getString(_cursorIndexOfDesignFile);
                _item.setDesignFile(_tmpDesignFile);
                final String _tmpConstructionFile;
                _tmpConstructionFile = _cursor.getString(_cursorIndexOfConstructionFile);
                _item.setConstructionFile(_tmpConstructionFile);
                final String _tmpCompletedFile;
                _tmpCompletedFile = _cursor.getString(_cursorIndexOfCompletedFile);
                _item.setCompletedFile(_tmpCompletedFile);
                final String _tmpCheckFile;
                _tmpCheckFile = _cursor.getString(_cursorIndexOfCheckFile);
                _item.setCheckFile(_tmpCheckFile);
                final String _tmpAdministrativeFile;
                _tmpAdministrativeFile = _cursor.getString(_cursorIndexOfAdministrativeFile);
                _item.setAdministrativeFile(_tmpAdministrativeFile);
                final String _tmpExamineFile;
                _tmpExamineFile = _cursor.getString(_cursorIndexOfExamineFile);
                _item.setExamineFile(_tmpExamineFile);
                final String _tmpSpecialExamineFile;
                _tmpSpecialExamineFile = _cursor.getString(_cursorIndexOfSpecialExamineFile);
                _item.setSpecialExamineFile(_tmpSpecialExamineFile);
                final String _tmpMaintainFile;
                _tmpMaintainFile = _cursor.getString(_cursorIndexOfMaintainFile);
                _item.setMaintainFile(_tmpMaintainFile);
                // Local names differ from the other queries here, but the reads are the same: raw
                // string first, converter second, setter last.
                final String _tmpDesignDrawingFileList;
                _tmpDesignDrawingFileList = _cursor.getString(_cursorIndexOfDesignDrawingFileList);
                final List<FileBean> _tmpDesignDrawingFileList1;
                // The converter runs once per list column per row, so for N matching rows there
                // are 9N FileBean conversions and 9N Annexs conversions in this loop.
                _tmpDesignDrawingFileList1 = CommonConverter.fromFileBeanString(_tmpDesignDrawingFileList);
                _item.setDesignDrawingFileList(_tmpDesignDrawingFileList1);
                final String _tmpDesignFileList;
                _tmpDesignFileList = _cursor.getString(_cursorIndexOfDesignFileList);
                final List<FileBean> _tmpDesignFileList1;
                _tmpDesignFileList1 = CommonConverter.fromFileBeanString(_tmpDesignFileList);
                _item.setDesignFileList(_tmpDesignFileList1);
                final String _tmpConstructionFileList;
                _tmpConstructionFileList = _cursor.getString(_cursorIndexOfConstructionFileList);
                final List<FileBean> _tmpConstructionFileList1;
                _tmpConstructionFileList1 = CommonConverter.fromFileBeanString(_tmpConstructionFileList);
                _item.setConstructionFileList(_tmpConstructionFileList1);
                final String _tmpCompletedFileList;
                _tmpCompletedFileList = _cursor.getString(_cursorIndexOfCompletedFileList);
                final List<FileBean> _tmpCompletedFileList1;
                _tmpCompletedFileList1 = CommonConverter.fromFileBeanString(_tmpCompletedFileList);
                _item.setCompletedFileList(_tmpCompletedFileList1);
                final String _tmpCheckFileList;
                _tmpCheckFileList = _cursor.getString(_cursorIndexOfCheckFileList);
                final List<FileBean> _tmpCheckFileList1;
                _tmpCheckFileList1 = CommonConverter.fromFileBeanString(_tmpCheckFileList);
                _item.setCheckFileList(_tmpCheckFileList1);
                final String _tmpAdministrativeFileList;
                _tmpAdministrativeFileList = _cursor.getString(_cursorIndexOfAdministrativeFileList);
                final List<FileBean> _tmpAdministrativeFileList1;
                _tmpAdministrativeFileList1 = CommonConverter.fromFileBeanString(_tmpAdministrativeFileList);
                _item.setAdministrativeFileList(_tmpAdministrativeFileList1);
                final String _tmpExamineFileList;
                _tmpExamineFileList = _cursor.getString(_cursorIndexOfExamineFileList);
                final List<FileBean> _tmpExamineFileList1;
                _tmpExamineFileList1 = CommonConverter.fromFileBeanString(_tmpExamineFileList);
                _item.setExamineFileList(_tmpExamineFileList1);
                final String _tmpSpecialExamineFileList;
                _tmpSpecialExamineFileList = _cursor.getString(_cursorIndexOfSpecialExamineFileList);
                final List<FileBean> _tmpSpecialExamineFileList1;
                _tmpSpecialExamineFileList1 = CommonConverter.fromFileBeanString(_tmpSpecialExamineFileList);
                _item.setSpecialExamineFileList(_tmpSpecialExamineFileList1);
                final String _tmpMaintainFileList;
                _tmpMaintainFileList = _cursor.getString(_cursorIndexOfMaintainFileList);
                final List<FileBean> _tmpMaintainFileList1;
                _tmpMaintainFileList1 = CommonConverter.fromFileBeanString(_tmpMaintainFileList);
                _item.setMaintainFileList(_tmpMaintainFileList1);
                final String _tmpDesignDrawingFiles;
                _tmpDesignDrawingFiles = _cursor.getString(_cursorIndexOfDesignDrawingFiles);
                final List<Annexs> _tmpDesignDrawingFiles1;
                _tmpDesignDrawingFiles1 = CommonConverter.fromAnnexsString(_tmpDesignDrawingFiles);
                _item.setDesignDrawingFiles(_tmpDesignDrawingFiles1);
                final String _tmpDesignFiles;
                _tmpDesignFiles = _cursor.getString(_cursorIndexOfDesignFiles);
                final List<Annexs> _tmpDesignFiles1;
                _tmpDesignFiles1 = CommonConverter.fromAnnexsString(_tmpDesignFiles);
                _item.setDesignFiles(_tmpDesignFiles1);
                final String _tmpConstructionFiles;
                _tmpConstructionFiles = _cursor.getString(_cursorIndexOfConstructionFiles);
                final List<Annexs> _tmpConstructionFiles1;
                _tmpConstructionFiles1 = CommonConverter.fromAnnexsString(_tmpConstructionFiles);
                _item.setConstructionFiles(_tmpConstructionFiles1);
                final String _tmpCompletedFiles;
                _tmpCompletedFiles = _cursor.getString(_cursorIndexOfCompletedFiles);
                final List<Annexs> _tmpCompletedFiles1;
                _tmpCompletedFiles1 = CommonConverter.fromAnnexsString(_tmpCompletedFiles);
                _item.setCompletedFiles(_tmpCompletedFiles1);
                final String _tmpCheckFiles;
                _tmpCheckFiles = _cursor.getString(_cursorIndexOfCheckFiles);
                final List<Annexs> _tmpCheckFiles1;
                _tmpCheckFiles1 = CommonConverter.fromAnnexsString(_tmpCheckFiles);
                _item.setCheckFiles(_tmpCheckFiles1);
                final String _tmpAdministrativeFiles;
                _tmpAdministrativeFiles = _cursor.getString(_cursorIndexOfAdministrativeFiles);
                final List<Annexs> _tmpAdministrativeFiles1;
                _tmpAdministrativeFiles1 = CommonConverter.fromAnnexsString(_tmpAdministrativeFiles);
                _item.setAdministrativeFiles(_tmpAdministrativeFiles1);
                final String _tmpExamineFiles;
                _tmpExamineFiles = _cursor.getString(_cursorIndexOfExamineFiles);
                final List<Annexs> _tmpExamineFiles1;
                _tmpExamineFiles1 = CommonConverter.fromAnnexsString(_tmpExamineFiles);
                _item.setExamineFiles(_tmpExamineFiles1);
                final String _tmpSpecialExamineFiles;
                _tmpSpecialExamineFiles = _cursor.getString(_cursorIndexOfSpecialExamineFiles);
                final List<Annexs> _tmpSpecialExamineFiles1;
                _tmpSpecialExamineFiles1 = CommonConverter.fromAnnexsString(_tmpSpecialExamineFiles);
                _item.setSpecialExamineFiles(_tmpSpecialExamineFiles1);
                final String _tmpMaintainFiles;
                _tmpMaintainFiles = _cursor.getString(_cursorIndexOfMaintainFiles);
                final List<Annexs> _tmpMaintainFiles1;
                _tmpMaintainFiles1 = CommonConverter.fromAnnexsString(_tmpMaintainFiles);
                _item.setMaintainFiles(_tmpMaintainFiles1);
                final String _tmpFacadePictureFiles;
                _tmpFacadePictureFiles = _cursor.getString(_cursorIndexOfFacadePictureFiles);
                final List<String> _tmpFacadePictureFiles1;
                _tmpFacadePictureFiles1 = CommonConverter.stringToStrings(_tmpFacadePictureFiles);
                _item.setFacadePictureFiles(_tmpFacadePictureFiles1);
                final String _tmpDeckPictureFiles;
                _tmpDeckPictureFiles = _cursor.getString(_cursorIndexOfDeckPictureFiles);
                final List<String> _tmpDeckPictureFiles1;
                _tmpDeckPictureFiles1 = CommonConverter.stringToStrings(_tmpDeckPictureFiles);
                _item.setDeckPictureFiles(_tmpDeckPictureFiles1);
                final long _tmpSaveTime;
                _tmpSaveTime = _cursor.getLong(_cursorIndexOfSaveTime);
                _item.setSaveTime(_tmpSaveTime);
                final boolean _tmpLocate;
                // _tmp is free at this point because this method named its earlier list
                // temporaries after their columns, so it holds the raw locate integer.
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfLocate);
                // As in queryById, only a stored 0 maps to false.
                _tmpLocate = _tmp != 0;
                _item.setLocate(_tmpLocate);
                final String _tmpUnderpartWater;
                _tmpUnderpartWater = _cursor.getString(_cursorIndexOfUnderpartWater);
                _item.setUnderpartWater(_tmpUnderpartWater);
                final String _tmpUnderpartWaterDesign;
                _tmpUnderpartWaterDesign = _cursor.getString(_cursorIndexOfUnderpartWaterDesign);
                _item.setUnderpartWaterDesign(_tmpUnderpartWaterDesign);
                final String _tmpUnderpartWaterHistory;
                _tmpUnderpartWaterHistory = _cursor.getString(_cursorIndexOfUnderpartWaterHistory);
                _item.setUnderpartWaterHistory(_tmpUnderpartWaterHistory);
                final String _tmpRecord;
                _tmpRecord = _cursor.getString(_cursorIndexOfRecord);
                _item.setRecord(_tmpRecord);
                final String _tmpSaveRecord;
                _tmpSaveRecord = _cursor.getString(_cursorIndexOfSaveRecord);
                _item.setSaveRecord(_tmpSaveRecord);
                final String _tmpRecordTime;
                _tmpRecordTime = _cursor.getString(_cursorIndexOfRecordTime);
                _item.setRecordTime(_tmpRecordTime);
                final String _tmpTechincals;
                _tmpTechincals = _cursor.getString(_cursorIndexOfTechincals);
                final List<BridgeMonitorNearStatusBean> _tmpTechincals1;
                _tmpTechincals1 = BridgeMonitorConverter.fromNearStatusString(_tmpTechincals);
                _item.setTechincals(_tmpTechincals1);
                final String _tmpProjects;
                _tmpProjects = _cursor.getString(_cursorIndexOfProjects);
                final List<BridgeMonitorBuildRecordBean> _tmpProjects1;
                _tmpProjects1 = BridgeMonitorConverter.fromBuildRecordString(_tmpProjects);
                _item.setProjects(_tmpProjects1);
                final String _tmpRoadBridgeImageEntity;
                _tmpRoadBridgeImageEntity = _cursor.getString(_cursorIndexOfRoadBridgeImageEntity);
                final BridgeImageBean _tmpRoadBridgeImageEntity1;
                // One BridgeImageBean per row, rebuilt from its stored string.
                _tmpRoadBridgeImageEntity1 = BridgeMonitorConverter.fromBridgeImgString(_tmpRoadBridgeImageEntity);
                _item.setRoadBridgeImageEntity(_tmpRoadBridgeImageEntity1);
                final String _tmpRoadBridgeImageVrEntity;
                _tmpRoadBridgeImageVrEntity = _cursor.getString(_cursorIndexOfRoadBridgeImageVrEntity);
                final List<BridgeVRInfo> _tmpRoadBridgeImageVrEntity1;
                _tmpRoadBridgeImageVrEntity1 = BridgeMonitorConverter.fromNearVRString(_tmpRoadBridgeImageVrEntity);
                _item.setRoadBridgeImageVrEntity(_tmpRoadBridgeImageVrEntity1);
                // Rows are added in cursor order. No ORDER BY is given, so that order is whatever
                // SQLite yields, and callers should sort if they need a fixed sequence.
                _result.add(_item);
            }
            // The list returns with the cursor still open; the finally block closes it afterwards,
            // and every value was already copied into the beans, so nothing in the result depends
            // on the cursor.
            return _result;
        } finally {
            // Closing the cursor and releasing the query always run, even when a converter throws
            // partway through a row.
            _cursor.close();
            _statement.release();
        }
    }

  // Combines the keyword search with a saveTime window. start and end are compared in whatever
  // unit saveTime was written with.
  @Override
  public List<BridgeMonitorInfo> queryAllByNameOrLineAndTime(String keyWord, long start,
      long end) {
    // BETWEEN includes both ends: with start 1000 and end 2000, rows saved at 1000 and 2000 match
    // but 2001 does not. If start is greater than end nothing matches. The parentheses keep the OR
    // inside the time filter, so a name match outside the window is excluded.
    final String _sql = "SELECT * FROM BridgeMonitorInfo WHERE saveTime BETWEEN ? AND ? AND (name LIKE '%' || ?3 || '%' OR rdPathName LIKE '%' || ?3 || '%')";
    // The argument count given here must equal the number of distinct parameters in the SQL, which is three. If a
    // placeholder is added or removed, change this count and the binds below together. The
    // statement comes from a shared pool and is handed back by release() in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // Bind order follows the placeholders: the first ? is start, the second is end, and ?3 is the
    // keyword used in both LIKE patterns.
    _statement.bindLong(_argIndex, start);
    _argIndex = 2;
    // Swapping start and end here would make every call with start below end return no rows.
    _statement.bindLong(_argIndex, end);
    _argIndex = 3;
    // A null keyword makes both LIKE tests NULL, so no row passes even when its saveTime is in
    // range.
    if (keyWord == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyWord);
    }
    // Runs without a transaction; the filter is applied inside SQLite before any rows are mapped.
    final Cursor _cursor = __db.query(_statement);
    try {
      // As in the other readers, a missing column throws here before any row is built.
      final int _cursorIndexOfKeyId = _cursor.getColumnIndexOrThrow("keyId");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfPackingTime = _cursor.getColumnIndexOrThrow("packingTime");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
      final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("longitude");
      final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("latitude");
      final int _cursorIndexOfMapAxis = _cursor.getColumnIndexOrThrow("mapAxis");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfRdPathCode = _cursor.getColumnIndexOrThrow("rdPathCode");
      final int _cursorIndexOfRdPathName = _cursor.getColumnIndexOrThrow("rdPathName");
      final int _cursorIndexOfTechGrade = _cursor.getColumnIndexOrThrow("techGrade");
      final int _cursorIndexOfCenterPile = _cursor.getColumnIndexOrThrow("centerPile");
      final int _cursorIndexOfFunctionType = _cursor.getColumnIndexOrThrow("functionType");
      final int _cursorIndexOfBelowChannelName = _cursor.getColumnIndexOrThrow("belowChannelName");
      final int _cursorIndexOfBelowChannelPile = _cursor.getColumnIndexOrThrow("belowChannelPile");
      final int _cursorIndexOfDesignLoad = _cursor.getColumnIndexOrThrow("designLoad");
      final int _cursorIndexOfLoadWeight = _cursor.getColumnIndexOrThrow("loadWeight");
      final int _cursorIndexOfBendGradient = _cursor.getColumnIndexOrThrow("bendGradient");
      final int _cursorIndexOfDeckFormation = _cursor.getColumnIndexOrThrow("deckFormation");
      final int _cursorIndexOfManagName = _cursor.getColumnIndexOrThrow("managName");
      final int _cursorIndexOfCompletedYear = _cursor.getColumnIndexOrThrow("completedYear");
      final int _cursorIndexOfBridgeLength = _cursor.getColumnIndexOrThrow("bridgeLength");
      final int _cursorIndexOfBridgeWidth = _cursor.getColumnIndexOrThrow("bridgeWidth");
      final int _cursorIndexOfCarWidth = _cursor.getColumnIndexOrThrow("carWidth");
      final int _cursorIndexOfDeckHeight = _cursor.getColumnIndexOrThrow("deckHeight");
      final int _cursorIndexOfBridgeBelow = _cursor.getColumnIndexOrThrow("bridgeBelow");
      final int _cursorIndexOfBridgeUp = _cursor.getColumnIndexOrThrow("bridgeUp");
      final int _cursorIndexOfApproachWeigth = _cursor.getColumnIndexOrThrow("approachWeigth");
      final int _cursorIndexOfApproachPavementWeigth = _cursor.getColumnIndexOrThrow("approachPavementWeigth");
      final int _cursorIndexOfApproachLinear = _cursor.getColumnIndexOrThrow("approachLinear");
      final int _cursorIndexOfUpsideHoleMark = _cursor.getColumnIndexOrThrow("upsideHoleMark");
      final int _cursorIndexOfUpsideForm = _cursor.getColumnIndexOrThrow("upsideForm");
      final int _cursorIndexOfUpsideSpan = _cursor.getColumnIndexOrThrow("upsideSpan");
      final int _cursorIndexOfUpsideMaterials = _cursor.getColumnIndexOrThrow("upsideMaterials");
      final int _cursorIndexOfUnderpartAbutment = _cursor.getColumnIndexOrThrow("underpartAbutment");
      final int _cursorIndexOfUnderpartForm = _cursor.getColumnIndexOrThrow("underpartForm");
      final int _cursorIndexOfUnderpartMaterials = _cursor.getColumnIndexOrThrow("underpartMaterials");
      final int _cursorIndexOfUnderpartBasicsForm = _cursor.getColumnIndexOrThrow("underpartBasicsForm");
      final int _cursorIndexOfUnderpartExpansionType = _cursor.getColumnIndexOrThrow("underpartExpansionType");
      final int _cursorIndexOfUnderpartSupportForm = _cursor.getColumnIndexOrThrow("underpartSupportForm");
      final int _cursorIndexOfUnderpartEarthquake = _cursor.getColumnIndexOrThrow("underpartEarthquake");
      final int _cursorIndexOfUnderpartAbutmentSlope = _cursor.getColumnIndexOrThrow("underpartAbutmentSlope");
      final int _cursorIndexOfUnderpartFenderPier = _cursor.getColumnIndexOrThrow("underpartFenderPier");
      final int _cursorIndexOfUnderpartRegulatingStructure = _cursor.getColumnIndexOrThrow("underpartRegulatingStructure");
      final int _cursorIndexOfDesignDrawingFile = _cursor.getColumnIndexOrThrow("designDrawingFile");
      final int _cursorIndexOfDesignFile = _cursor.getColumnIndexOrThrow("designFile");
      final int _cursorIndexOfConstructionFile = _cursor.getColumnIndexOrThrow("constructionFile");
      final int _cursorIndexOfCompletedFile = _cursor.getColumnIndexOrThrow("completedFile");
      final int _cursorIndexOfCheckFile = _cursor.getColumnIndexOrThrow("checkFile");
      final int _cursorIndexOfAdministrativeFile = _cursor.getColumnIndexOrThrow("administrativeFile");
      final int _cursorIndexOfExamineFile = _cursor.getColumnIndexOrThrow("examineFile");
      final int _cursorIndexOfSpecialExamineFile = _cursor.getColumnIndexOrThrow("specialExamineFile");
      final int _cursorIndexOfMaintainFile = _cursor.getColumnIndexOrThrow("maintainFile");
      final int _cursorIndexOfDesignDrawingFileList = _cursor.getColumnIndexOrThrow("designDrawingFileList");
      final int _cursorIndexOfDesignFileList = _cursor.getColumnIndexOrThrow("designFileList");
      final int _cursorIndexOfConstructionFileList = _cursor.getColumnIndexOrThrow("constructionFileList");
      final int _cursorIndexOfCompletedFileList = _cursor.getColumnIndexOrThrow("completedFileList");
      final int _cursorIndexOfCheckFileList = _cursor.getColumnIndexOrThrow("checkFileList");
      final int _cursorIndexOfAdministrativeFileList = _cursor.getColumnIndexOrThrow("administrativeFileList");
      final int _cursorIndexOfExamineFileList = _cursor.getColumnIndexOrThrow("examineFileList");
      final int _cursorIndexOfSpecialExamineFileList = _cursor.getColumnIndexOrThrow("specialExamineFileList");
      final int _cursorIndexOfMaintainFileList = _cursor.getColumnIndexOrThrow("maintainFileList");
      final int _cursorIndexOfDesignDrawingFiles = _cursor.getColumnIndexOrThrow("designDrawingFiles");
      final int _cursorIndexOfDesignFiles = _cursor.getColumnIndexOrThrow("designFiles");
      final int _cursorIndexOfConstructionFiles = _cursor.getColumnIndexOrThrow("constructionFiles");
      final int _cursorIndexOfCompletedFiles = _cursor.getColumnIndexOrThrow("completedFiles");
      final int _cursorIndexOfCheckFiles = _cursor.getColumnIndexOrThrow("checkFiles");
      final int _cursorIndexOfAdministrativeFiles = _cursor.getColumnIndexOrThrow("administrativeFiles");
      final int _cursorIndexOfExamineFiles = _cursor.getColumnIndexOrThrow("examineFiles");
      final int _cursorIndexOfSpecialExamineFiles = _cursor.getColumnIndexOrThrow("specialExamineFiles");
      final int _cursorIndexOfMaintainFiles = _cursor.getColumnIndexOrThrow("maintainFiles");
      final int _cursorIndexOfFacadePictureFiles = _cursor.getColumnIndexOrThrow("facadePictureFiles");
      final int _cursorIndexOfDeckPictureFiles = _cursor.getColumnIndexOrThrow("deckPictureFiles");
      final int _cursorIndexOfSaveTime = _cursor.getColumnIndexOrThrow("saveTime");
      final int _cursorIndexOfLocate = _cursor.getColumnIndexOrThrow("locate");
      final int _cursorIndexOfUnderpartWater = _cursor.getColumnIndexOrThrow("underpartWater");
      final int _cursorIndexOfUnderpartWaterDesign = _cursor.getColumnIndexOrThrow("underpartWaterDesign");
      final int _cursorIndexOfUnderpartWaterHistory = _cursor.getColumnIndexOrThrow("underpartWaterHistory");
      final int _cursorIndexOfRecord = _cursor.getColumnIndexOrThrow("record");
      final int _cursorIndexOfSaveRecord = _cursor.getColumnIndexOrThrow("saveRecord");
      final int _cursorIndexOfRecordTime = _cursor.getColumnIndexOrThrow("recordTime");
      final int _cursorIndexOfTechincals = _cursor.getColumnIndexOrThrow("techincals");
      final int _cursorIndexOfProjects = _cursor.getColumnIndexOrThrow("projects");
      final int _cursorIndexOfRoadBridgeImageEntity = _cursor.getColumnIndexOrThrow("roadBridgeImageEntity");
      final int _cursorIndexOfRoadBridgeImageVrEntity = _cursor.getColumnIndexOrThrow("roadBridgeImageVrEntity");
      // Presized list; an empty window or a keyword with no hits gives an empty list.
      final List<BridgeMonitorInfo> _result = new ArrayList<BridgeMonitorInfo>(_cursor.getCount());
      // One pass over the cursor, one bean per row that passed both the time and keyword tests.
      while(_cursor.moveToNext()) {
        final BridgeMonitorInfo _item;
        _item = new BridgeMonitorInfo();
        final long _tmpKeyId;
        // The key comes back as a long so the bean can be handed straight to update or delete.
        _tmpKeyId = _cursor.getLong(_cursorIndexOfKeyId);
        _item.setKeyId(_tmpKeyId);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpPackingTime;
        _tmpPackingTime = _cursor.getString(_cursorIndexOfPackingTime);
        _item.setPackingTime(_tmpPackingTime);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final String _tmpLocation;
        _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        _item.setLocation(_tmpLocation);
        final String _tmpLongitude;
        _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
        _item.setLongitude(_tmpLongitude);
        final String _tmpLatitude;
        _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
        _item.setLatitude(_tmpLatitude);
        final String _tmpMapAxis;
        _tmpMapAxis = _cursor.getString(_cursorIndexOfMapAxis);
        _item.setMapAxis(_tmpMapAxis);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        final String _tmpRdPathCode;
        _tmpRdPathCode = _cursor.getString(_cursorIndexOfRdPathCode);
        _item.setRdPathCode(_tmpRdPathCode);
        final String _tmpRdPathName;
        _tmpRdPathName = _cursor.getString(_cursorIndexOfRdPathName);
        _item.setRdPathName(_tmpRdPathName);
        final String _tmpTechGrade;
        _tmpTechGrade = _cursor.getString(_cursorIndexOfTechGrade);
        _item.setTechGrade(_tmpTechGrade);
        final String _tmpCenterPile;
        _tmpCenterPile = _cursor.getString(_cursorIndexOfCenterPile);
        _item.setCenterPile(_tmpCenterPile);
        final String _tmpFunctionType;
        _tmpFunctionType = _cursor.getString(_cursorIndexOfFunctionType);
        _item.setFunctionType(_tmpFunctionType);
        final String _tmpBelowChannelName;
        _tmpBelowChannelName = _cursor.getString(_cursorIndexOfBelowChannelName);
        _item.setBelowChannelName(_tmpBelowChannelName);
        final String _tmpBelowChannelPile;
        _tmpBelowChannelPile = _cursor.getString(_cursorIndexOfBelowChannelPile);
        _item.setBelowChannelPile(_tmpBelowChannelPile);
        final String _tmpDesignLoad;
        _tmpDesignLoad = _cursor.getString(_cursorIndexOfDesignLoad);
        _item.setDesignLoad(_tmpDesignLoad);
        final String _tmpLoadWeight;
        _tmpLoadWeight = _cursor.getString(_cursorIndexOfLoadWeight);
        _item.setLoadWeight(_tmpLoadWeight);
        final String _tmpBendGradient;
        _tmpBendGradient = _cursor.getString(_cursorIndexOfBendGradient);
        _item.setBendGradient(_tmpBendGradient);
        final String _tmpDeckFormation;
        _tmpDeckFormation = _cursor.getString(_cursorIndexOfDeckFormation);
        _item.setDeckFormation(_tmpDeckFormation);
        final String _tmpManagName;
        _tmpManagName = _cursor.getString(_cursorIndexOfManagName);
        _item.setManagName(_tmpManagName);
        final String _tmpCompletedYear;
        _tmpCompletedYear = _cursor.getString(_cursorIndexOfCompletedYear);
        _item.setCompletedYear(_tmpCompletedYear);
        final String _tmpBridgeLength;
        _tmpBridgeLength = _cursor.getString(_cursorIndexOfBridgeLength);
        _item.setBridgeLength(_tmpBridgeLength);
        final String _tmpBridgeWidth;
        _tmpBridgeWidth = _cursor.getString(_cursorIndexOfBridgeWidth);
        _item.setBridgeWidth(_tmpBridgeWidth);
        final String _tmpCarWidth;
        _tmpCarWidth = _cursor.getString(_cursorIndexOfCarWidth);
        _item.setCarWidth(_tmpCarWidth);
        final String _tmpDeckHeight;
        _tmpDeckHeight = _cursor.getString(_cursorIndexOfDeckHeight);
        _item.setDeckHeight(_tmpDeckHeight);
        final String _tmpBridgeBelow;
        _tmpBridgeBelow = _cursor.getString(_cursorIndexOfBridgeBelow);
        _item.setBridgeBelow(_tmpBridgeBelow);
        final String _tmpBridgeUp;
        _tmpBridgeUp = _cursor.getString(_cursorIndexOfBridgeUp);
        _item.setBridgeUp(_tmpBridgeUp);
        final String _tmpApproachWeigth;
        _tmpApproachWeigth = _cursor.getString(_cursorIndexOfApproachWeigth);
        _item.setApproachWeigth(_tmpApproachWeigth);
        final String _tmpApproachPavementWeigth;
        _tmpApproachPavementWeigth = _cursor.getString(_cursorIndexOfApproachPavementWeigth);
        _item.setApproachPavementWeigth(_tmpApproachPavementWeigth);
        final String _tmpApproachLinear;
        _tmpApproachLinear = _cursor.getString(_cursorIndexOfApproachLinear);
        _item.setApproachLinear(_tmpApproachLinear);
        final String _tmpUpsideHoleMark;
        _tmpUpsideHoleMark = _cursor.getString(_cursorIndexOfUpsideHoleMark);
        _item.setUpsideHoleMark(_tmpUpsideHoleMark);
        final String _tmpUpsideForm;
        _tmpUpsideForm = _cursor.getString(_cursorIndexOfUpsideForm);
        _item.setUpsideForm(_tmpUpsideForm);
        final String _tmpUpsideSpan;
        _tmpUpsideSpan = _cursor.getString(_cursorIndexOfUpsideSpan);
        _item.setUpsideSpan(_tmpUpsideSpan);
        final String _tmpUpsideMaterials;
        _tmpUpsideMaterials = _cursor.getString(_cursorIndexOfUpsideMaterials);
        _item.setUpsideMaterials(_tmpUpsideMaterials);
        final String _tmpUnderpartAbutment;
        _tmpUnderpartAbutment = _cursor.getString(_cursorIndexOfUnderpartAbutment);
        _item.setUnderpartAbutment(_tmpUnderpartAbutment);
        final String _tmpUnderpartForm;
        _tmpUnderpartForm = _cursor.getString(_cursorIndexOfUnderpartForm);
        _item.setUnderpartForm(_tmpUnderpartForm);
        final String _tmpUnderpartMaterials;
        _tmpUnderpartMaterials = _cursor.getString(_cursorIndexOfUnderpartMaterials);
        _item.setUnderpartMaterials(_tmpUnderpartMaterials);
        final String _tmpUnderpartBasicsForm;
        _tmpUnderpartBasicsForm = _cursor.getString(_cursorIndexOfUnderpartBasicsForm);
        _item.setUnderpartBasicsForm(_tmpUnderpartBasicsForm);
        final String _tmpUnderpartExpansionType;
        _tmpUnderpartExpansionType = _cursor.getString(_cursorIndexOfUnderpartExpansionType);
        _item.setUnderpartExpansionType(_tmpUnderpartExpansionType);
        final String _tmpUnderpartSupportForm;
        _tmpUnderpartSupportForm = _cursor.getString(_cursorIndexOfUnderpartSupportForm);
        _item.setUnderpartSupportForm(_tmpUnderpartSupportForm);
        final String _tmpUnderpartEarthquake;
        _tmpUnderpartEarthquake = _cursor.getString(_cursorIndexOfUnderpartEarthquake);
        _item.setUnderpartEarthquake(_tmpUnderpartEarthquake);
        final String _tmpUnderpartAbutmentSlope;
        _tmpUnderpartAbutmentSlope = _cursor.getString(_cursorIndexOfUnderpartAbutmentSlope);
        _item.setUnderpartAbutmentSlope(_tmpUnderpartAbutmentSlope);
        final String _tmpUnderpartFenderPier;
        _tmpUnderpartFenderPier = _cursor.getString(_cursorIndexOfUnderpartFenderPier);
        _item.setUnderpartFenderPier(_tmpUnderpartFenderPier);
        final String _tmpUnderpartRegulatingStructure;
        _tmpUnderpartRegulatingStructure = _cursor.getString(_cursorIndexOfUnderpartRegulatingStructure);
        _item.setUnderpartRegulatingStructure(_tmpUnderpartRegulatingStructure);
        final String _tmpDesignDrawingFile;
        _tmpDesignDrawingFile = _cursor.getString(_cursorIndexOfDesignDrawingFile);
        _item.setDesignDrawingFile(_tmpDesignDrawingFile);
        final String _tmpDesignFile;
        _tmpDesignFile = _cursor.getString(_cursorIndexOfDesignFile);
        _item.setDesignFile(_tmpDesignFile);
        final String _tmpConstructionFile;
        _tmpConstructionFile = _cursor.getString(_cursorIndexOfConstructionFile);
        _item.setConstructionFile(_tmpConstructionFile);
        final String _tmpCompletedFile;
        _tmpCompletedFile = _cursor.getString(_cursorIndexOfCompletedFile);
        _item.setCompletedFile(_tmpCompletedFile);
        final String _tmpCheckFile;
        _tmpCheckFile = _cursor.getString(_cursorIndexOfCheckFile);
        _item.setCheckFile(_tmpCheckFile);
        final String _tmpAdministrativeFile;
        _tmpAdministrativeFile = _cursor.getString(_cursorIndexOfAdministrativeFile);
        _item.setAdministrativeFile(_tmpAdministrativeFile);
        final String _tmpExamineFile;
        _tmpExamineFile = _cursor.getString(_cursorIndexOfExamineFile);
        _item.setExamineFile(_tmpExamineFile);
        final String _tmpSpecialExamineFile;
        _tmpSpecialExamineFile = _cursor.getString(_cursorIndexOfSpecialExamineFile);
        _item.setSpecialExamineFile(_tmpSpecialExamineFile);
        final String _tmpMaintainFile;
        _tmpMaintainFile = _cursor.getString(_cursorIndexOfMaintainFile);
        _item.setMaintainFile(_tmpMaintainFile);
        // _tmp and the _tmp_1 to _tmp_24 names hold raw column strings; the numbering follows the
        // bind order of the insert adapter.
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfDesignDrawingFileList);
        final List<FileBean> _tmpDesignDrawingFileList;
        _tmpDesignDrawingFileList = CommonConverter.fromFileBeanString(_tmp);
        _item.setDesignDrawingFileList(_tmpDesignDrawingFileList);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfDesignFileList);
        final List<FileBean> _tmpDesignFileList;
        _tmpDesignFileList = CommonConverter.fromFileBeanString(_tmp_1);
        _item.setDesignFileList(_tmpDesignFileList);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfConstructionFileList);
        final List<FileBean> _tmpConstructionFileList;
        _tmpConstructionFileList = CommonConverter.fromFileBeanString(_tmp_2);
        _item.setConstructionFileList(_tmpConstructionFileList);
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfCompletedFileList);
        final List<FileBean> _tmpCompletedFileList;
        _tmpCompletedFileList = CommonConverter.fromFileBeanString(_tmp_3);
        _item.setCompletedFileList(_tmpCompletedFileList);
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfCheckFileList);
        final List<FileBean> _tmpCheckFileList;
        _tmpCheckFileList = CommonConverter.fromFileBeanString(_tmp_4);
        _item.setCheckFileList(_tmpCheckFileList);
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfAdministrativeFileList);
        final List<FileBean> _tmpAdministrativeFileList;
        _tmpAdministrativeFileList = CommonConverter.fromFileBeanString(_tmp_5);
        _item.setAdministrativeFileList(_tmpAdministrativeFileList);
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfExamineFileList);
        final List<FileBean> _tmpExamineFileList;
        _tmpExamineFileList = CommonConverter.fromFileBeanString(_tmp_6);
        _item.setExamineFileList(_tmpExamineFileList);
        final String _tmp_7;
        _tmp_7 = _cursor.getString(_cursorIndexOfSpecialExamineFileList);
        final List<FileBean> _tmpSpecialExamineFileList;
        _tmpSpecialExamineFileList = CommonConverter.fromFileBeanString(_tmp_7);
        _item.setSpecialExamineFileList(_tmpSpecialExamineFileList);
        final String _tmp_8;
        _tmp_8 = _cursor.getString(_cursorIndexOfMaintainFileList);
        final List<FileBean> _tmpMaintainFileList;
        _tmpMaintainFileList = CommonConverter.fromFileBeanString(_tmp_8);
        _item.setMaintainFileList(_tmpMaintainFileList);
        final String _tmp_9;
        _tmp_9 = _cursor.getString(_cursorIndexOfDesignDrawingFiles);
        final List<Annexs> _tmpDesignDrawingFiles;
        _tmpDesignDrawingFiles = CommonConverter.fromAnnexsString(_tmp_9);
        _item.setDesignDrawingFiles(_tmpDesignDrawingFiles);
        final String _tmp_10;
        _tmp_10 = _cursor.getString(_cursorIndexOfDesignFiles);
        final List<Annexs> _tmpDesignFiles;
        _tmpDesignFiles = CommonConverter.fromAnnexsString(_tmp_10);
        _item.setDesignFiles(_tmpDesignFiles);
        final String _tmp_11;
        _tmp_11 = _cursor.getString(_cursorIndexOfConstructionFiles);
        final List<Annexs> _tmpConstructionFiles;
        _tmpConstructionFiles = CommonConverter.fromAnnexsString(_tmp_11);
        _item.setConstructionFiles(_tmpConstructionFiles);
        final String _tmp_12;
        _tmp_12 = _cursor.getString(_cursorIndexOfCompletedFiles);
        final List<Annexs> _tmpCompletedFiles;
        _tmpCompletedFiles = CommonConverter.fromAnnexsString(_tmp_12);
        _item.setCompletedFiles(_tmpCompletedFiles);
        final String _tmp_13;
        _tmp_13 = _cursor.getString(_cursorIndexOfCheckFiles);
        final List<Annexs> _tmpCheckFiles;
        _tmpCheckFiles = CommonConverter.fromAnnexsString(_tmp_13);
        _item.setCheckFiles(_tmpCheckFiles);
        final String _tmp_14;
        _tmp_14 = _cursor.getString(_cursorIndexOfAdministrativeFiles);
        final List<Annexs> _tmpAdministrativeFiles;
        _tmpAdministrativeFiles = CommonConverter.fromAnnexsString(_tmp_14);
        _item.setAdministrativeFiles(_tmpAdministrativeFiles);
        final String _tmp_15;
        _tmp_15 = _cursor.getString(_cursorIndexOfExamineFiles);
        final List<Annexs> _tmpExamineFiles;
        _tmpExamineFiles = CommonConverter.fromAnnexsString(_tmp_15);
        _item.setExamineFiles(_tmpExamineFiles);
        final String _tmp_16;
        _tmp_16 = _cursor.getString(_cursorIndexOfSpecialExamineFiles);
        final List<Annexs> _tmpSpecialExamineFiles;
        _tmpSpecialExamineFiles = CommonConverter.fromAnnexsString(_tmp_16);
        _item.setSpecialExamineFiles(_tmpSpecialExamineFiles);
        final String _tmp_17;
        _tmp_17 = _cursor.getString(_cursorIndexOfMaintainFiles);
        final List<Annexs> _tmpMaintainFiles;
        _tmpMaintainFiles = CommonConverter.fromAnnexsString(_tmp_17);
        _item.setMaintainFiles(_tmpMaintainFiles);
        final String _tmp_18;
        _tmp_18 = _cursor.getString(_cursorIndexOfFacadePictureFiles);
        final List<String> _tmpFacadePictureFiles;
        _tmpFacadePictureFiles = CommonConverter.stringToStrings(_tmp_18);
        _item.setFacadePictureFiles(_tmpFacadePictureFiles);
        final String _tmp_19;
        _tmp_19 = _cursor.getString(_cursorIndexOfDeckPictureFiles);
        final List<String> _tmpDeckPictureFiles;
        _tmpDeckPictureFiles = CommonConverter.stringToStrings(_tmp_19);
        _item.setDeckPictureFiles(_tmpDeckPictureFiles);
        // This is the same saveTime value the BETWEEN bounds are compared against. A row read here
        // always has saveTime within start..end.
        final long _tmpSaveTime;
        _tmpSaveTime = _cursor.getLong(_cursorIndexOfSaveTime);
        _item.setSaveTime(_tmpSaveTime);
        final boolean _tmpLocate;
        final int _tmp_20;
        _tmp_20 = _cursor.getInt(_cursorIndexOfLocate);
        // A row stored with locate true reads back true here.
        _tmpLocate = _tmp_20 != 0;
        _item.setLocate(_tmpLocate);
        final String _tmpUnderpartWater;
        _tmpUnderpartWater = _cursor.getString(_cursorIndexOfUnderpartWater);
        _item.setUnderpartWater(_tmpUnderpartWater);
        final String _tmpUnderpartWaterDesign;
        _tmpUnderpartWaterDesign = _cursor.getString(_cursorIndexOfUnderpartWaterDesign);
        _item.setUnderpartWaterDesign(_tmpUnderpartWaterDesign);
        final String _tmpUnderpartWaterHistory;
        _tmpUnderpartWaterHistory = _cursor.getString(_cursorIndexOfUnderpartWaterHistory);
        _item.setUnderpartWaterHistory(_tmpUnderpartWaterHistory);
        final String _tmpRecord;
        _tmpRecord = _cursor.getString(_cursorIndexOfRecord);
        _item.setRecord(_tmpRecord);
        final String _tmpSaveRecord;
        _tmpSaveRecord = _cursor.getString(_cursorIndexOfSaveRecord);
        _item.setSaveRecord(_tmpSaveRecord);
        final String _tmpRecordTime;
        _tmpRecordTime = _cursor.getString(_cursorIndexOfRecordTime);
        _item.setRecordTime(_tmpRecordTime);
        final String _tmp_21;
        _tmp_21 = _cursor.getString(_cursorIndexOfTechincals);
        final List<BridgeMonitorNearStatusBean> _tmpTechincals;
        _tmpTechincals = BridgeMonitorConverter.fromNearStatusString(_tmp_21);
        _item.setTechincals(_tmpTechincals);
        final String _tmp_22;
        _tmp_22 = _cursor.getString(_cursorIndexOfProjects);
        final List<BridgeMonitorBuildRecordBean> _tmpProjects;
        _tmpProjects = BridgeMonitorConverter.fromBuildRecordString(_tmp_22);
        _item.setProjects(_tmpProjects);
        final String _tmp_23;
        _tmp_23 = _cursor.getString(_cursorIndexOfRoadBridgeImageEntity);
        final BridgeImageBean _tmpRoadBridgeImageEntity;
        _tmpRoadBridgeImageEntity = BridgeMonitorConverter.fromBridgeImgString(_tmp_23);
        _item.setRoadBridgeImageEntity(_tmpRoadBridgeImageEntity);
        final String _tmp_24;
        _tmp_24 = _cursor.getString(_cursorIndexOfRoadBridgeImageVrEntity);
        final List<BridgeVRInfo> _tmpRoadBridgeImageVrEntity;
        _tmpRoadBridgeImageVrEntity = BridgeMonitorConverter.fromNearVRString(_tmp_24);
        _item.setRoadBridgeImageVrEntity(_tmpRoadBridgeImageVrEntity);
        // Each bean is added once; no rows are skipped after the SQL filter, so the list size
        // equals the match count.
        _result.add(_item);
      }
      // The returned list is a fresh ArrayList owned by the caller.
      return _result;
    } finally {
      // Cleanup order matches the other readers: cursor first, pooled query second.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every stored bean, newest saveTime first. With no rows the result is an empty list.
  @Override
  public List<BridgeMonitorInfo> questAll() {
    // DESC puts the largest saveTime first: values 300, 100 and 200 come back as 300, 200, 100.
    // Rows with equal saveTime have no defined order between them.
    final String _sql = "SELECT * FROM BridgeMonitorInfo ORDER BY saveTime DESC";
    // Zero argument slots because the SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Reads the whole table in one cursor with no transaction; for large tables all rows are
    // mapped into memory before returning.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfKeyId = _cursor.getColumnIndexOrThrow("keyId");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfPackingTime = _cursor.getColumnIndexOrThrow("packingTime");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
      final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("longitude");
      final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("latitude");
      final int _cursorIndexOfMapAxis = _cursor.getColumnIndexOrThrow("mapAxis");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfRdPathCode = _cursor.getColumnIndexOrThrow("rdPathCode");
      final int _cursorIndexOfRdPathName = _cursor.getColumnIndexOrThrow("rdPathName");
      final int _cursorIndexOfTechGrade = _cursor.getColumnIndexOrThrow("techGrade");
      final int _cursorIndexOfCenterPile = _cursor.getColumnIndexOrThrow("centerPile");
      final int _cursorIndexOfFunctionType = _cursor.getColumnIndexOrThrow("functionType");
      final int _cursorIndexOfBelowChannelName = _cursor.getColumnIndexOrThrow("belowChannelName");
      final int _cursorIndexOfBelowChannelPile = _cursor.getColumnIndexOrThrow("belowChannelPile");
      final int _cursorIndexOfDesignLoad = _cursor.getColumnIndexOrThrow("designLoad");
      final int _cursorIndexOfLoadWeight = _cursor.getColumnIndexOrThrow("loadWeight");
      final int _cursorIndexOfBendGradient = _cursor.getColumnIndexOrThrow("bendGradient");
      final int _cursorIndexOfDeckFormation = _cursor.getColumnIndexOrThrow("deckFormation");
      final int _cursorIndexOfManagName = _cursor.getColumnIndexOrThrow("managName");
      final int _cursorIndexOfCompletedYear = _cursor.getColumnIndexOrThrow("completedYear");
      final int _cursorIndexOfBridgeLength = _cursor.getColumnIndexOrThrow("bridgeLength");
      final int _cursorIndexOfBridgeWidth = _cursor.getColumnIndexOrThrow("bridgeWidth");
      final int _cursorIndexOfCarWidth = _cursor.getColumnIndexOrThrow("carWidth");
      final int _cursorIndexOfDeckHeight = _cursor.getColumnIndexOrThrow("deckHeight");
      final int _cursorIndexOfBridgeBelow = _cursor.getColumnIndexOrThrow("bridgeBelow");
      final int _cursorIndexOfBridgeUp = _cursor.getColumnIndexOrThrow("bridgeUp");
      final int _cursorIndexOfApproachWeigth = _cursor.getColumnIndexOrThrow("approachWeigth");
      final int _cursorIndexOfApproachPavementWeigth = _cursor.getColumnIndexOrThrow("approachPavementWeigth");
      final int _cursorIndexOfApproachLinear = _cursor.getColumnIndexOrThrow("approachLinear");
      final int _cursorIndexOfUpsideHoleMark = _cursor.getColumnIndexOrThrow("upsideHoleMark");
      final int _cursorIndexOfUpsideForm = _cursor.getColumnIndexOrThrow("upsideForm");
      final int _cursorIndexOfUpsideSpan = _cursor.getColumnIndexOrThrow("upsideSpan");
      final int _cursorIndexOfUpsideMaterials = _cursor.getColumnIndexOrThrow("upsideMaterials");
      final int _cursorIndexOfUnderpartAbutment = _cursor.getColumnIndexOrThrow("underpartAbutment");
      final int _cursorIndexOfUnderpartForm = _cursor.getColumnIndexOrThrow("underpartForm");
      final int _cursorIndexOfUnderpartMaterials = _cursor.getColumnIndexOrThrow("underpartMaterials");
      final int _cursorIndexOfUnderpartBasicsForm = _cursor.getColumnIndexOrThrow("underpartBasicsForm");
      final int _cursorIndexOfUnderpartExpansionType = _cursor.getColumnIndexOrThrow("underpartExpansionType");
      final int _cursorIndexOfUnderpartSupportForm = _cursor.getColumnIndexOrThrow("underpartSupportForm");
      final int _cursorIndexOfUnderpartEarthquake = _cursor.getColumnIndexOrThrow("underpartEarthquake");
      final int _cursorIndexOfUnderpartAbutmentSlope = _cursor.getColumnIndexOrThrow("underpartAbutmentSlope");
      final int _cursorIndexOfUnderpartFenderPier = _cursor.getColumnIndexOrThrow("underpartFenderPier");
      final int _cursorIndexOfUnderpartRegulatingStructure = _cursor.getColumnIndexOrThrow("underpartRegulatingStructure");
      final int _cursorIndexOfDesignDrawingFile = _cursor.getColumnIndexOrThrow("designDrawingFile");
      final int _cursorIndexOfDesignFile = _cursor.getColumnIndexOrThrow("designFile");
      final int _cursorIndexOfConstructionFile = _cursor.getColumnIndexOrThrow("constructionFile");
      final int _cursorIndexOfCompletedFile = _cursor.getColumnIndexOrThrow("completedFile");
      final int _cursorIndexOfCheckFile = _cursor.getColumnIndexOrThrow("checkFile");
      final int _cursorIndexOfAdministrativeFile = _cursor.getColumnIndexOrThrow("administrativeFile");
      final int _cursorIndexOfExamineFile = _cursor.getColumnIndexOrThrow("examineFile");
      final int _cursorIndexOfSpecialExamineFile = _cursor.getColumnIndexOrThrow("specialExamineFile");
      final int _cursorIndexOfMaintainFile = _cursor.getColumnIndexOrThrow("maintainFile");
      final int _cursorIndexOfDesignDrawingFileList = _cursor.getColumnIndexOrThrow("designDrawingFileList");
      final int _cursorIndexOfDesignFileList = _cursor.getColumnIndexOrThrow("designFileList");
      final int _cursorIndexOfConstructionFileList = _cursor.getColumnIndexOrThrow("constructionFileList");
      final int _cursorIndexOfCompletedFileList = _cursor.getColumnIndexOrThrow("completedFileList");
      final int _cursorIndexOfCheckFileList = _cursor.getColumnIndexOrThrow("checkFileList");
      final int _cursorIndexOfAdministrativeFileList = _cursor.getColumnIndexOrThrow("administrativeFileList");
      final int _cursorIndexOfExamineFileList = _cursor.getColumnIndexOrThrow("examineFileList");
      final int _cursorIndexOfSpecialExamineFileList = _cursor.getColumnIndexOrThrow("specialExamineFileList");
      final int _cursorIndexOfMaintainFileList = _cursor.getColumnIndexOrThrow("maintainFileList");
      final int _cursorIndexOfDesignDrawingFiles = _cursor.getColumnIndexOrThrow("designDrawingFiles");
      final int _cursorIndexOfDesignFiles = _cursor.getColumnIndexOrThrow("designFiles");
      final int _cursorIndexOfConstructionFiles = _cursor.getColumnIndexOrThrow("constructionFiles");
      final int _cursorIndexOfCompletedFiles = _cursor.getColumnIndexOrThrow("completedFiles");
      final int _cursorIndexOfCheckFiles = _cursor.getColumnIndexOrThrow("checkFiles");
      final int _cursorIndexOfAdministrativeFiles = _cursor.getColumnIndexOrThrow("administrativeFiles");
      final int _cursorIndexOfExamineFiles = _cursor.getColumnIndexOrThrow("examineFiles");
      final int _cursorIndexOfSpecialExamineFiles = _cursor.getColumnIndexOrThrow("specialExamineFiles");
      final int _cursorIndexOfMaintainFiles = _cursor.getColumnIndexOrThrow("maintainFiles");
      final int _cursorIndexOfFacadePictureFiles = _cursor.getColumnIndexOrThrow("facadePictureFiles");
      final int _cursorIndexOfDeckPictureFiles = _cursor.getColumnIndexOrThrow("deckPictureFiles");
      final int _cursorIndexOfSaveTime = _cursor.getColumnIndexOrThrow("saveTime");
      final int _cursorIndexOfLocate = _cursor.getColumnIndexOrThrow("locate");
      final int _cursorIndexOfUnderpartWater = _cursor.getColumnIndexOrThrow("underpartWater");
      final int _cursorIndexOfUnderpartWaterDesign = _cursor.getColumnIndexOrThrow("underpartWaterDesign");
      final int _cursorIndexOfUnderpartWaterHistory = _cursor.getColumnIndexOrThrow("underpartWaterHistory");
      final int _cursorIndexOfRecord = _cursor.getColumnIndexOrThrow("record");
      final int _cursorIndexOfSaveRecord = _cursor.getColumnIndexOrThrow("saveRecord");
      final int _cursorIndexOfRecordTime = _cursor.getColumnIndexOrThrow("recordTime");
      final int _cursorIndexOfTechincals = _cursor.getColumnIndexOrThrow("techincals");
      final int _cursorIndexOfProjects = _cursor.getColumnIndexOrThrow("projects");
      final int _cursorIndexOfRoadBridgeImageEntity = _cursor.getColumnIndexOrThrow("roadBridgeImageEntity");
      final int _cursorIndexOfRoadBridgeImageVrEntity = _cursor.getColumnIndexOrThrow("roadBridgeImageVrEntity");
      // Sized from the full row count, since every row of the table is returned.
      final List<BridgeMonitorInfo> _result = new ArrayList<BridgeMonitorInfo>(_cursor.getCount());
      // The loop keeps the cursor's sorted order, so the list is ordered by saveTime descending.
      while(_cursor.moveToNext()) {
        final BridgeMonitorInfo _item;
        _item = new BridgeMonitorInfo();
        final long _tmpKeyId;
        _tmpKeyId = _cursor.getLong(_cursorIndexOfKeyId);
        _item.setKeyId(_tmpKeyId);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpPackingTime;
        _tmpPackingTime = _cursor.getString(_cursorIndexOfPackingTime);
        _item.setPackingTime(_tmpPackingTime);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final String _tmpLocation;
        _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        _item.setLocation(_tmpLocation);
        final String _tmpLongitude;
        _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
        _item.setLongitude(_tmpLongitude);
        final String _tmpLatitude;
        _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
        _item.setLatitude(_tmpLatitude);
        final String _tmpMapAxis;
        _tmpMapAxis = _cursor.getString(_cursorIndexOfMapAxis);
        _item.setMapAxis(_tmpMapAxis);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        final String _tmpRdPathCode;
        _tmpRdPathCode = _cursor.getString(_cursorIndexOfRdPathCode);
        _item.setRdPathCode(_tmpRdPathCode);
        final String _tmpRdPathName;
        _tmpRdPathName = _cursor.getString(_cursorIndexOfRdPathName);
        _item.setRdPathName(_tmpRdPathName);
        final String _tmpTechGrade;
        _tmpTechGrade = _cursor.getString(_cursorIndexOfTechGrade);
        _item.setTechGrade(_tmpTechGrade);
        final String _tmpCenterPile;
        _tmpCenterPile = _cursor.getString(_cursorIndexOfCenterPile);
        _item.setCenterPile(_tmpCenterPile);
        final String _tmpFunctionType;
        _tmpFunctionType = _cursor.getString(_cursorIndexOfFunctionType);
        _item.setFunctionType(_tmpFunctionType);
        final String _tmpBelowChannelName;
        _tmpBelowChannelName = _cursor.getString(_cursorIndexOfBelowChannelName);
        _item.setBelowChannelName(_tmpBelowChannelName);
        final String _tmpBelowChannelPile;
        _tmpBelowChannelPile = _cursor.getString(_cursorIndexOfBelowChannelPile);
        _item.setBelowChannelPile(_tmpBelowChannelPile);
        final String _tmpDesignLoad;
        _tmpDesignLoad = _cursor.getString(_cursorIndexOfDesignLoad);
        _item.setDesignLoad(_tmpDesignLoad);
        final String _tmpLoadWeight;
        _tmpLoadWeight = _cursor.getString(_cursorIndexOfLoadWeight);
        _item.setLoadWeight(_tmpLoadWeight);
        final String _tmpBendGradient;
        _tmpBendGradient = _cursor.getString(_cursorIndexOfBendGradient);
        _item.setBendGradient(_tmpBendGradient);
        final String _tmpDeckFormation;
        _tmpDeckFormation = _cursor.getString(_cursorIndexOfDeckFormation);
        _item.setDeckFormation(_tmpDeckFormation);
        final String _tmpManagName;
        _tmpManagName = _cursor.getString(_cursorIndexOfManagName);
        _item.setManagName(_tmpManagName);
        final String _tmpCompletedYear;
        _tmpCompletedYear = _cursor.getString(_cursorIndexOfCompletedYear);
        _item.setCompletedYear(_tmpCompletedYear);
        final String _tmpBridgeLength;
        _tmpBridgeLength = _cursor.getString(_cursorIndexOfBridgeLength);
        _item.setBridgeLength(_tmpBridgeLength);
        final String _tmpBridgeWidth;
        _tmpBridgeWidth = _cursor.getString(_cursorIndexOfBridgeWidth);
        _item.setBridgeWidth(_tmpBridgeWidth);
        final String _tmpCarWidth;
        _tmpCarWidth = _cursor.getString(_cursorIndexOfCarWidth);
        _item.setCarWidth(_tmpCarWidth);
        final String _tmpDeckHeight;
        _tmpDeckHeight = _cursor.getString(_cursorIndexOfDeckHeight);
        _item.setDeckHeight(_tmpDeckHeight);
        final String _tmpBridgeBelow;
        _tmpBridgeBelow = _cursor.getString(_cursorIndexOfBridgeBelow);
        _item.setBridgeBelow(_tmpBridgeBelow);
        final String _tmpBridgeUp;
        _tmpBridgeUp = _cursor.getString(_cursorIndexOfBridgeUp);
        _item.setBridgeUp(_tmpBridgeUp);
        final String _tmpApproachWeigth;
        _tmpApproachWeigth = _cursor.getString(_cursorIndexOfApproachWeigth);
        _item.setApproachWeigth(_tmpApproachWeigth);
        final String _tmpApproachPavementWeigth;
        _tmpApproachPavementWeigth = _cursor.getString(_cursorIndexOfApproachPavementWeigth);
        _item.setApproachPavementWeigth(_tmpApproachPavementWeigth);
        final String _tmpApproachLinear;
        _tmpApproachLinear = _cursor.getString(_cursorIndexOfApproachLinear);
        _item.setApproachLinear(_tmpApproachLinear);
        final String _tmpUpsideHoleMark;
        _tmpUpsideHoleMark = _cursor.getString(_cursorIndexOfUpsideHoleMark);
        _item.setUpsideHoleMark(_tmpUpsideHoleMark);
        final String _tmpUpsideForm;
        _tmpUpsideForm = _cursor.getString(_cursorIndexOfUpsideForm);
        _item.setUpsideForm(_tmpUpsideForm);
        final String _tmpUpsideSpan;
        _tmpUpsideSpan = _cursor.getString(_cursorIndexOfUpsideSpan);
        _item.setUpsideSpan(_tmpUpsideSpan);
        final String _tmpUpsideMaterials;
        _tmpUpsideMaterials = _cursor.getString(_cursorIndexOfUpsideMaterials);
        _item.setUpsideMaterials(_tmpUpsideMaterials);
        final String _tmpUnderpartAbutment;
        _tmpUnderpartAbutment = _cursor.getString(_cursorIndexOfUnderpartAbutment);
        _item.setUnderpartAbutment(_tmpUnderpartAbutment);
        final String _tmpUnderpartForm;
        _tmpUnderpartForm = _cursor.getString(_cursorIndexOfUnderpartForm);
        _item.setUnderpartForm(_tmpUnderpartForm);
        final String _tmpUnderpartMaterials;
        _tmpUnderpartMaterials = _cursor.getString(_cursorIndexOfUnderpartMaterials);
        _item.setUnderpartMaterials(_tmpUnderpartMaterials);
        final String _tmpUnderpartBasicsForm;
        _tmpUnderpartBasicsForm = _cursor.getString(_cursorIndexOfUnderpartBasicsForm);
        _item.setUnderpartBasicsForm(_tmpUnderpartBasicsForm);
        final String _tmpUnderpartExpansionType;
        _tmpUnderpartExpansionType = _cursor.getString(_cursorIndexOfUnderpartExpansionType);
        _item.setUnderpartExpansionType(_tmpUnderpartExpansionType);
        final String _tmpUnderpartSupportForm;
        _tmpUnderpartSupportForm = _cursor.getString(_cursorIndexOfUnderpartSupportForm);
        _item.setUnderpartSupportForm(_tmpUnderpartSupportForm);
        final String _tmpUnderpartEarthquake;
        _tmpUnderpartEarthquake = _cursor.getString(_cursorIndexOfUnderpartEarthquake);
        _item.setUnderpartEarthquake(_tmpUnderpartEarthquake);
        final String _tmpUnderpartAbutmentSlope;
        _tmpUnderpartAbutmentSlope = _cursor.getString(_cursorIndexOfUnderpartAbutmentSlope);
        _item.setUnderpartAbutmentSlope(_tmpUnderpartAbutmentSlope);
        final String _tmpUnderpartFenderPier;
        _tmpUnderpartFenderPier = _cursor.getString(_cursorIndexOfUnderpartFenderPier);
        _item.setUnderpartFenderPier(_tmpUnderpartFenderPier);
        final String _tmpUnderpartRegulatingStructure;
        _tmpUnderpartRegulatingStructure = _cursor.getString(_cursorIndexOfUnderpartRegulatingStructure);
        _item.setUnderpartRegulatingStructure(_tmpUnderpartRegulatingStructure);
        final String _tmpDesignDrawingFile;
        _tmpDesignDrawingFile = _cursor.getString(_cursorIndexOfDesignDrawingFile);
        _item.setDesignDrawingFile(_tmpDesignDrawingFile);
        final String _tmpDesignFile;
        _tmpDesignFile = _cursor.getString(_cursorIndexOfDesignFile);
        _item.setDesignFile(_tmpDesignFile);
        final String _tmpConstructionFile;
        _tmpConstructionFile = _cursor.getString(_cursorIndexOfConstructionFile);
        _item.setConstructionFile(_tmpConstructionFile);
        final String _tmpCompletedFile;
        _tmpCompletedFile = _cursor.getString(_cursorIndexOfCompletedFile);
        _item.setCompletedFile(_tmpCompletedFile);
        final String _tmpCheckFile;
        _tmpCheckFile = _cursor.getString(_cursorIndexOfCheckFile);
        _item.setCheckFile(_tmpCheckFile);
        final String _tmpAdministrativeFile;
        _tmpAdministrativeFile = _cursor.getString(_cursorIndexOfAdministrativeFile);
        _item.setAdministrativeFile(_tmpAdministrativeFile);
        final String _tmpExamineFile;
        _tmpExamineFile = _cursor.getString(_cursorIndexOfExamineFile);
        _item.setExamineFile(_tmpExamineFile);
        final String _tmpSpecialExamineFile;
        _tmpSpecialExamineFile = _cursor.getString(_cursorIndexOfSpecialExamineFile);
        _item.setSpecialExamineFile(_tmpSpecialExamineFile);
        final String _tmpMaintainFile;
        _tmpMaintainFile = _cursor.getString(_cursorIndexOfMaintainFile);
        _item.setMaintainFile(_tmpMaintainFile);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfDesignDrawingFileList);
        final List<FileBean> _tmpDesignDrawingFileList;
        _tmpDesignDrawingFileList = CommonConverter.fromFileBeanString(_tmp);
        _item.setDesignDrawingFileList(_tmpDesignDrawingFileList);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfDesignFileList);
        final List<FileBean> _tmpDesignFileList;
        _tmpDesignFileList = CommonConverter.fromFileBeanString(_tmp_1);
        _item.setDesignFileList(_tmpDesignFileList);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfConstructionFileList);
        final List<FileBean> _tmpConstructionFileList;
        _tmpConstructionFileList = CommonConverter.fromFileBeanString(_tmp_2);
        _item.setConstructionFileList(_tmpConstructionFileList);
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfCompletedFileList);
        final List<FileBean> _tmpCompletedFileList;
        _tmpCompletedFileList = CommonConverter.fromFileBeanString(_tmp_3);
        _item.setCompletedFileList(_tmpCompletedFileList);
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfCheckFileList);
        final List<FileBean> _tmpCheckFileList;
        _tmpCheckFileList = CommonConverter.fromFileBeanString(_tmp_4);
        _item.setCheckFileList(_tmpCheckFileList);
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfAdministrativeFileList);
        final List<FileBean> _tmpAdministrativeFileList;
        _tmpAdministrativeFileList = CommonConverter.fromFileBeanString(_tmp_5);
        _item.setAdministrativeFileList(_tmpAdministrativeFileList);
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfExamineFileList);
        final List<FileBean> _tmpExamineFileList;
        _tmpExamineFileList = CommonConverter.fromFileBeanString(_tmp_6);
        _item.setExamineFileList(_tmpExamineFileList);
        final String _tmp_7;
        _tmp_7 = _cursor.getString(_cursorIndexOfSpecialExamineFileList);
        final List<FileBean> _tmpSpecialExamineFileList;
        _tmpSpecialExamineFileList = CommonConverter.fromFileBeanString(_tmp_7);
        _item.setSpecialExamineFileList(_tmpSpecialExamineFileList);
        final String _tmp_8;
        _tmp_8 = _cursor.getString(_cursorIndexOfMaintainFileList);
        final List<FileBean> _tmpMaintainFileList;
        _tmpMaintainFileList = CommonConverter.fromFileBeanString(_tmp_8);
        _item.setMaintainFileList(_tmpMaintainFileList);
        final String _tmp_9;
        _tmp_9 = _cursor.getString(_cursorIndexOfDesignDrawingFiles);
        final List<Annexs> _tmpDesignDrawingFiles;
        _tmpDesignDrawingFiles = CommonConverter.fromAnnexsString(_tmp_9);
        _item.setDesignDrawingFiles(_tmpDesignDrawingFiles);
        final String _tmp_10;
        _tmp_10 = _cursor.getString(_cursorIndexOfDesignFiles);
        final List<Annexs> _tmpDesignFiles;
        _tmpDesignFiles = CommonConverter.fromAnnexsString(_tmp_10);
        _item.setDesignFiles(_tmpDesignFiles);
        final String _tmp_11;
        _tmp_11 = _cursor.getString(_cursorIndexOfConstructionFiles);
        final List<Annexs> _tmpConstructionFiles;
        _tmpConstructionFiles = CommonConverter.fromAnnexsString(_tmp_11);
        _item.setConstructionFiles(_tmpConstructionFiles);
        final String _tmp_12;
        _tmp_12 = _cursor.getString(_cursorIndexOfCompletedFiles);
        final List<Annexs> _tmpCompletedFiles;
        _tmpCompletedFiles = CommonConverter.fromAnnexsString(_tmp_12);
        _item.setCompletedFiles(_tmpCompletedFiles);
        final String _tmp_13;
        _tmp_13 = _cursor.getString(_cursorIndexOfCheckFiles);
        final List<Annexs> _tmpCheckFiles;
        _tmpCheckFiles = CommonConverter.fromAnnexsString(_tmp_13);
        _item.setCheckFiles(_tmpCheckFiles);
        final String _tmp_14;
        _tmp_14 = _cursor.getString(_cursorIndexOfAdministrativeFiles);
        final List<Annexs> _tmpAdministrativeFiles;
        _tmpAdministrativeFiles = CommonConverter.fromAnnexsString(_tmp_14);
        _item.setAdministrativeFiles(_tmpAdministrativeFiles);
        final String _tmp_15;
        _tmp_15 = _cursor.getString(_cursorIndexOfExamineFiles);
        final List<Annexs> _tmpExamineFiles;
        _tmpExamineFiles = CommonConverter.fromAnnexsString(_tmp_15);
        _item.setExamineFiles(_tmpExamineFiles);
        final String _tmp_16;
        _tmp_16 = _cursor.getString(_cursorIndexOfSpecialExamineFiles);
        final List<Annexs> _tmpSpecialExamineFiles;
        _tmpSpecialExamineFiles = CommonConverter.fromAnnexsString(_tmp_16);
        _item.setSpecialExamineFiles(_tmpSpecialExamineFiles);
        final String _tmp_17;
        _tmp_17 = _cursor.getString(_cursorIndexOfMaintainFiles);
        final List<Annexs> _tmpMaintainFiles;
        _tmpMaintainFiles = CommonConverter.fromAnnexsString(_tmp_17);
        _item.setMaintainFiles(_tmpMaintainFiles);
        final String _tmp_18;
        _tmp_18 = _cursor.getString(_cursorIndexOfFacadePictureFiles);
        final List<String> _tmpFacadePictureFiles;
        _tmpFacadePictureFiles = CommonConverter.stringToStrings(_tmp_18);
        _item.setFacadePictureFiles(_tmpFacadePictureFiles);
        final String _tmp_19;
        _tmp_19 = _cursor.getString(_cursorIndexOfDeckPictureFiles);
        final List<String> _tmpDeckPictureFiles;
        _tmpDeckPictureFiles = CommonConverter.stringToStrings(_tmp_19);
        _item.setDeckPictureFiles(_tmpDeckPictureFiles);
        final long _tmpSaveTime;
        // saveTime is read back per row; it is the same value the SQL sorted on.
        _tmpSaveTime = _cursor.getLong(_cursorIndexOfSaveTime);
        _item.setSaveTime(_tmpSaveTime);
        final boolean _tmpLocate;
        final int _tmp_20;
        _tmp_20 = _cursor.getInt(_cursorIndexOfLocate);
        _tmpLocate = _tmp_20 != 0;
        _item.setLocate(_tmpLocate);
        final String _tmpUnderpartWater;
        _tmpUnderpartWater = _cursor.getString(_cursorIndexOfUnderpartWater);
        _item.setUnderpartWater(_tmpUnderpartWater);
        final String _tmpUnderpartWaterDesign;
        _tmpUnderpartWaterDesign = _cursor.getString(_cursorIndexOfUnderpartWaterDesign);
        _item.setUnderpartWaterDesign(_tmpUnderpartWaterDesign);
        final String _tmpUnderpartWaterHistory;
        _tmpUnderpartWaterHistory = _cursor.getString(_cursorIndexOfUnderpartWaterHistory);
        _item.setUnderpartWaterHistory(_tmpUnderpartWaterHistory);
        final String _tmpRecord;
        _tmpRecord = _cursor.getString(_cursorIndexOfRecord);
        _item.setRecord(_tmpRecord);
        final String _tmpSaveRecord;
        _tmpSaveRecord = _cursor.getString(_cursorIndexOfSaveRecord);
        _item.setSaveRecord(_tmpSaveRecord);
        final String _tmpRecordTime;
        _tmpRecordTime = _cursor.getString(_cursorIndexOfRecordTime);
        _item.setRecordTime(_tmpRecordTime);
        final String _tmp_21;
        _tmp_21 = _cursor.getString(_cursorIndexOfTechincals);
        final List<BridgeMonitorNearStatusBean> _tmpTechincals;
        _tmpTechincals = BridgeMonitorConverter.fromNearStatusString(_tmp_21);
        _item.setTechincals(_tmpTechincals);
        final String _tmp_22;
        _tmp_22 = _cursor.getString(_cursorIndexOfProjects);
        final List<BridgeMonitorBuildRecordBean> _tmpProjects;
        _tmpProjects = BridgeMonitorConverter.fromBuildRecordString(_tmp_22);
        _item.setProjects(_tmpProjects);
        final String _tmp_23;
        _tmp_23 = _cursor.getString(_cursorIndexOfRoadBridgeImageEntity);
        final BridgeImageBean _tmpRoadBridgeImageEntity;
        _tmpRoadBridgeImageEntity = BridgeMonitorConverter.fromBridgeImgString(_tmp_23);
        _item.setRoadBridgeImageEntity(_tmpRoadBridgeImageEntity);
        final String _tmp_24;
        _tmp_24 = _cursor.getString(_cursorIndexOfRoadBridgeImageVrEntity);
        final List<BridgeVRInfo> _tmpRoadBridgeImageVrEntity;
        _tmpRoadBridgeImageVrEntity = BridgeMonitorConverter.fromNearVRString(_tmp_24);
        _item.setRoadBridgeImageVrEntity(_tmpRoadBridgeImageVrEntity);
        // Appending keeps the order set by ORDER BY.
        _result.add(_item);
      }
      // Caller gets the full table; an empty table gives an empty list, not null.
      return _result;
    } finally {
      // The cursor is closed whether mapping finished or failed.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns a row count without building any beans, far cheaper than questAll for just a size.
  @Override
  public int queryCount() {
    // COUNT(id) skips rows whose id is NULL. Rows written by this class always bind id, so for
    // them the count equals the number of rows.
    final String _sql = "SELECT COUNT(id) FROM BridgeMonitorInfo";
    // No placeholders, so zero argument slots; the pooled query is released in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // An aggregate without GROUP BY yields one row even on an empty table, where the count is 0,
      // so this branch is the one taken.
      if(_cursor.moveToFirst()) {
        // Index 0 is the single result column of the COUNT query.
        _result = _cursor.getInt(0);
      } else {
        // Fallback if the cursor has no row; the method then reports 0 rows.
        _result = 0;
      }
      // The int is returned after the finally block has closed the cursor and released the query.
      return _result;
    } finally {
      // Frees the cursor and returns the query to its pool even if getInt throws.
      _cursor.close();
      _statement.release();
    }
  }
}
