package com.pelvetec.lz.database.room.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelvetec.lz.database.room.converter.BridgeMonitorConverter;
import com.pelvetec.lz.database.room.converter.CommonConverter;
import com.pelvetec.lz.model.bridgeMonitor.BridgeMonitorInfo;
import java.util.List;

// Room data-access implementation for bridge monitor records.
// Builds the statement adapters and runs insert, delete, update and delete-all operations in transactions.
public final class BridgeMonitorUpDao_Impl implements BridgeMonitorUpDao {
    /**
     * All operations in this class run on this one database, and each begins and ends its own
     * transaction on it.
     */
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<BridgeMonitorInfo> __insertionAdapterOfBridgeMonitorInfo;

    private final EntityDeletionOrUpdateAdapter<BridgeMonitorInfo> __deletionAdapterOfBridgeMonitorInfo;

    private final EntityDeletionOrUpdateAdapter<BridgeMonitorInfo> __updateAdapterOfBridgeMonitorInfo;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    private final SharedSQLiteStatement __preparedStmtOfDeleteToId;

    /**
     * Every adapter and shared statement is created once here and holds __db. Their SQL strings
     * are fixed text, so any change to the BridgeMonitorInfo columns must be copied into them by
     * hand.
     */
    public BridgeMonitorUpDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfBridgeMonitorInfo = new EntityInsertionAdapter<BridgeMonitorInfo>(__db) {
            @Override
            public String createQuery() {
                // Column names, placeholders and bind indexes are matched by position: the Nth
                // column pairs with the Nth "?" and with bind index N below, 87 in all. nullif(?,
                // 0) turns a keyId of 0 into SQL NULL, so a bean whose keyId is 0 is inserted
                // without that value. If keyId is an INTEGER PRIMARY KEY, SQLite then assigns the
                // next rowid. Any other keyId, for example 12, is written as 12. OR ABORT makes a
                // constraint conflict, such as a duplicate key, throw instead of replacing the
                // existing row.
                return "INSERT OR ABORT INTO `BridgeMonitorInfo`(`keyId`,`id`,`packingTime`,`status`,`location`,`longitude`,`latitude`,`mapAxis`,`name`,`code`,`rdPathCode`,`rdPathName`,`techGrade`,`centerPile`,`functionType`,`belowChannelName`,`belowChannelPile`,`designLoad`,`loadWeight`,`bendGradient`,`deckFormation`,`managName`,`completedYear`,`bridgeLength`,`bridgeWidth`,`carWidth`,`deckHeight`,`bridgeBelow`,`bridgeUp`,`approachWeigth`,`approachPavementWeigth`,`approachLinear`,`upsideHoleMark`,`upsideForm`,`upsideSpan`,`upsideMaterials`,`underpartAbutment`,`underpartForm`,`underpartMaterials`,`underpartBasicsForm`,`underpartExpansionType`,`underpartSupportForm`,`underpartEarthquake`,`underpartAbutmentSlope`,`underpartFenderPier`,`underpartRegulatingStructure`,`designDrawingFile`,`designFile`,`constructionFile`,`completedFile`,`checkFile`,`administrativeFile`,`examineFile`,`specialExamineFile`,`maintainFile`,`designDrawingFileList`,`designFileList`,`constructionFileList`,`completedFileList`,`checkFileList`,`administrativeFileList`,`examineFileList`,`specialExamineFileList`,`maintainFileList`,`designDrawingFiles`,`designFiles`,`constructionFiles`,`completedFiles`,`checkFiles`,`administrativeFiles`,`examineFiles`,`specialExamineFiles`,`maintainFiles`,`facadePictureFiles`,`deckPictureFiles`,`saveTime`,`locate`,`underpartWater`,`underpartWaterDesign`,`underpartWaterHistory`,`record`,`saveRecord`,`recordTime`,`techincals`,`projects`,`roadBridgeImageEntity`,`roadBridgeImageVrEntity`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, BridgeMonitorInfo value) {
                // keyId is bound unchanged, and the query's nullif then stores 0 as NULL. Every
                // other value, including negatives, is written as given.
                stmt.bindLong(1, value.getKeyId());
                // id, status and saveTime go through bindLong with no null branch, so this adapter
                // always writes a number to these columns, never NULL.
                stmt.bindLong(2, value.getId());
                // Every nullable text field follows one rule: a null getter result binds SQL NULL,
                // otherwise the string itself is bound. An empty string stays an empty string and
                // is not turned into NULL.
                if (value.getPackingTime() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getPackingTime());
                }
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
                // List fields are turned into a single string by the converter before binding, and
                // a null result binds SQL NULL. The column holds only that string, so its stored
                // format is whatever CommonConverter produces.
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
                // Indexes 65–73 use stringToAnnexsList, while indexes 56–64 above use
                // stringToFileBeanList. Each group of columns keeps its own converter, and a null
                // result still binds SQL NULL.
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
                // The two picture lists at indexes 74 and 75 are each stored as one string from
                // stringsToString. A null result binds SQL NULL.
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
                // saveTime is bound with bindLong and no null branch, like keyId, id and status.
                stmt.bindLong(76, value.getSaveTime());
                // SQLite has no boolean type, so the flag is stored as an integer: true is written
                // as 1 and false as 0.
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
                // Indexes 84–87 use BridgeMonitorConverter instead of CommonConverter. Each call
                // returns a string or null, and null binds SQL NULL.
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
            }
        };
        // Deletion matches on keyId alone and ignores every other field of the bean. A bean whose
        // keyId matches no row deletes nothing and does not throw.
        this.__deletionAdapterOfBridgeMonitorInfo = new EntityDeletionOrUpdateAdapter<BridgeMonitorInfo>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `BridgeMonitorInfo` WHERE `keyId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, BridgeMonitorInfo value) {
                // There is no nullif here, so a keyId of 0 matches only a row actually stored with
                // key 0.
                stmt.bindLong(1, value.getKeyId());
            }
        };
        // The update adapter's binds below repeat the insert adapter's indexes 1–87 and add index
        // 88. Any column added, removed or reordered must change this query string, the insert
        // query string and both bind methods together.
        this.__updateAdapterOfBridgeMonitorInfo = new EntityDeletionOrUpdateAdapter<BridgeMonitorInfo>(__db) {
            @Override
            public String createQuery() {
                // The 87 SET placeholders follow the same column order as the insert, and one more
                // placeholder for the WHERE clause brings the total to 88 binds. keyId appears
                // both in SET and in WHERE, so the row is matched by the bean's keyId and its key
                // is rewritten to that same value. A bean whose keyId is in no row changes
                // nothing, and OR ABORT makes a constraint conflict throw.
                return "UPDATE OR ABORT `BridgeMonitorInfo` SET `keyId` = ?,`id` = ?,`packingTime` = ?,`status` = ?,`location` = ?,`longitude` = ?,`latitude` = ?,`mapAxis` = ?,`name` = ?,`code` = ?,`rdPathCode` = ?,`rdPathName` = ?,`techGrade` = ?,`centerPile` = ?,`functionType` = ?,`belowChannelName` = ?,`belowChannelPile` = ?,`designLoad` = ?,`loadWeight` = ?,`bendGradient` = ?,`deckFormation` = ?,`managName` = ?,`completedYear` = ?,`bridgeLength` = ?,`bridgeWidth` = ?,`carWidth` = ?,`deckHeight` = ?,`bridgeBelow` = ?,`bridgeUp` = ?,`approachWeigth` = ?,`approachPavementWeigth` = ?,`approachLinear` = ?,`upsideHoleMark` = ?,`upsideForm` = ?,`upsideSpan` = ?,`upsideMaterials` = ?,`underpartAbutment` = ?,`underpartForm` = ?,`underpartMaterials` = ?,`underpartBasicsForm` = ?,`underpartExpansionType` = ?,`underpartSupportForm` = ?,`underpartEarthquake` = ?,`underpartAbutmentSlope` = ?,`underpartFenderPier` = ?,`underpartRegulatingStructure` = ?,`designDrawingFile` = ?,`designFile` = ?,`constructionFile` = ?,`completedFile` = ?,`checkFile` = ?,`administrativeFile` = ?,`examineFile` = ?,`specialExamineFile` = ?,`maintainFile` = ?,`designDrawingFileList` = ?,`designFileList` = ?,`constructionFileList` = ?,`completedFileList` = ?,`checkFileList` = ?,`administrativeFileList` = ?,`examineFileList` = ?,`specialExamineFileList` = ?,`maintainFileList` = ?,`designDrawingFiles` = ?,`designFiles` = ?,`constructionFiles` = ?,`completedFiles` = ?,`checkFiles` = ?,`administrativeFiles` = ?,`examineFiles` = ?,`specialExamineFiles` = ?,`maintainFiles` = ?,`facadePictureFiles` = ?,`deckPictureFiles` = ?,`saveTime` = ?,`locate` = ?,`underpartWater` = ?,`underpartWaterDesign` = ?,`underpartWaterHistory` = ?,`record` = ?,`saveRecord` = ?,`recordTime` = ?,`techincals` = ?,`projects` = ?,`roadBridgeImageEntity` = ?,`roadBridgeImageVrEntity` = ? WHERE `keyId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, BridgeMonitorInfo value) {
                // Unlike the insert, a keyId of 0 is bound as 0 here, because the SET clause has
                // no nullif.
                stmt.bindLong(1, value.getKeyId());
                stmt.bindLong(2, value.getId());
                if (value.getPackingTime() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getPackingTime());
                }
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
                // The update path uses the same converters as the insert path, so an updated row
                // stores its list columns in the same text form as an inserted row.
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
                stmt.bindLong(76, value.getSaveTime());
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
                // Index 88 is the WHERE placeholder, not a column, so it must stay last. It takes
                // getKeyId() just like index 1, which means the matched row keeps its key. For
                // example, a bean with keyId 7 binds 7 at both 1 and 88.
                stmt.bindLong(88, value.getKeyId());
            }
        };
        // This single compiled statement is reused across calls through acquire and release.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The query has no WHERE clause, so every row of BridgeMonitorInfo is removed.
                final String _query = "DELETE  FROM BridgeMonitorInfo";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteToId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // IN (?) with one placeholder works like keyId = ?, so each call removes at most
                // the rows holding that one key. A key that is not present deletes nothing.
                final String _query = "DELETE  FROM BridgeMonitorInfo WHERE keyId IN (?)";
                return _query;
            }
        };
    }

    /**
     * Inserts a single bean under INSERT OR ABORT, keeping the nullif handling of keyId 0.
     */
    @Override
    public long insert(BridgeMonitorInfo bean) {
        // Each write runs in its own transaction. setTransactionSuccessful is reached only when
        // the statement returns normally, so an exception skips it and endTransaction rolls the
        // change back. Inside an outer transaction, the outer one decides the final commit.
        __db.beginTransaction();
        try {
            // The result is the new row's id. Under OR ABORT a conflict throws instead of
            // returning a value.
            final long _result = __insertionAdapterOfBridgeMonitorInfo.insertAndReturnId(bean);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<Long> insertAll(List<BridgeMonitorInfo> bean) {
        __db.beginTransaction();
        try {
            // All beans share one transaction, so a single conflicting bean aborts the whole batch
            // and none of the rows are kept. One id is returned per bean, in the order of the
            // input list.
            final List<Long> _result = __insertionAdapterOfBridgeMonitorInfo.insertAndReturnIdsList(bean);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(BridgeMonitorInfo data) {
        __db.beginTransaction();
        try {
            // handle returns the number of rows removed, and this method discards it, so callers
            // cannot tell whether a row matched.
            __deletionAdapterOfBridgeMonitorInfo.handle(data);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Replaces every column of the row matched by the bean's keyId, including columns whose new
     * value is NULL.
     */
    @Override
    public int update(BridgeMonitorInfo bean) {
        // The count starts at 0 and receives the number of rows handle changed. It stays 0 when no
        // row has the bean's keyId, which lets callers detect a missed update.
        int _total = 0;
        __db.beginTransaction();
        try {
            _total += __updateAdapterOfBridgeMonitorInfo.handle(bean);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        // The statement is acquired before the transaction starts and released in finally after
        // the transaction ends. It therefore goes back to the shared statement even when the
        // delete throws, and the next caller can reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            // The affected-row count is dropped. Deleting from an empty table runs without error
            // and removes nothing.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Release comes only after the statement has run. Releasing it earlier would let
            // another caller take and rebind the same statement while it is still in use.
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public void deleteToId(long keyId) {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteToId.acquire();
        __db.beginTransaction();
        try {
            // The query has exactly one placeholder, so 1 is the only valid index.
            int _argIndex = 1;
            // keyId is bound unchanged. There is no nullif on this path, so 0 matches only a row
            // stored with key 0.
            _stmt.bindLong(_argIndex, keyId);
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // The same acquire-before, release-in-finally order as deleteAll, keeping the shared
            // statement available after a failure.
            __preparedStmtOfDeleteToId.release(_stmt);
        }
    }
}
