package com.pelvetec.lz.database.room.dao;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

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
 * Reads from this DAO map every column of the BridgeMonitorInfo table onto a BridgeMonitorInfo
 * object by column name. Serialized columns are decoded through CommonConverter and
 * BridgeMonitorConverter.
 */
public final class BridgeMonitorUpDao_Impl implements BridgeMonitorUpDao {
    /**
     * Every query in this class runs through this database and releases its statement and cursor
     * when it is done.
     */
    private final RoomDatabase __db;

    // Searches bridges whose name or road line name contains the keyword and maps each row.
    @Override
    public List<BridgeMonitorInfo> queryAllByNameOrLine(String keyWord) {
        // Both LIKE patterns reuse the numbered parameter ?1, so one bound value fills both
        // places. A keyword of "G15" becomes the pattern '%G15%' and matches any name or
        // rdPathName containing G15. A row matches if either column matches, so a row with a NULL
        // name can still match on rdPathName.
        final String _sql = "SELECT * FROM BridgeMonitorInfo WHERE name LIKE '%' || ?1 || '%' OR rdPathName LIKE '%' || ?1 || '%'";
        // The argument count of 1 is the number of distinct parameters, not the number of '?'
        // places in the text. The acquired statement is pooled, so it must be released exactly
        // once, which the finally block does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // Bind indices start at 1, matching the ?1 placeholder; index 0 is not a valid bind
        // position.
        int _argIndex = 1;
        if (keyWord == null) {
            // In SQLite, '%' || NULL || '%' yields NULL, and LIKE NULL is never true. A null
            // keyword therefore returns an empty list rather than every row.
            _statement.bindNull(_argIndex);
        } else {
            // The keyword goes into the pattern as-is, so any '%' or '_' it contains acts as a
            // LIKE wildcard. SQLite's default LIKE ignores case only for ASCII letters, so "g15"
            // also matches "G15".
            _statement.bindString(_argIndex, keyWord);
        }
        // The query runs here, and from here on this method owns the cursor.
        final Cursor _cursor = __db.query(_statement);
        try {
            // Columns are looked up by name once, before the loop, and the indices are reused for
            // every row. SELECT * returns whatever columns the table has. If any name listed here
            // is not among them, getColumnIndexOrThrow throws before any row is read, and the
            // finally block still closes the cursor.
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
            // Dimensions such as length, width and height are stored and read as strings, so no
            // numeric conversion happens on the way out.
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
            // locate is kept as an integer column and becomes a boolean only when read in the loop
            // below.
            final int _cursorIndexOfLocate = _cursor.getColumnIndexOrThrow("locate");
            final int _cursorIndexOfUnderpartWater = _cursor.getColumnIndexOrThrow("underpartWater");
            final int _cursorIndexOfUnderpartWaterDesign = _cursor.getColumnIndexOrThrow("underpartWaterDesign");
            final int _cursorIndexOfUnderpartWaterHistory = _cursor.getColumnIndexOrThrow("underpartWaterHistory");
            final int _cursorIndexOfRecord = _cursor.getColumnIndexOrThrow("record");
            final int _cursorIndexOfSaveRecord = _cursor.getColumnIndexOrThrow("saveRecord");
            final int _cursorIndexOfRecordTime = _cursor.getColumnIndexOrThrow("recordTime");
            // The lookup text must match the stored column name character for character. Changing
            // the spelling on only one side makes this lookup throw.
            final int _cursorIndexOfTechincals = _cursor.getColumnIndexOrThrow("techincals");
            final int _cursorIndexOfProjects = _cursor.getColumnIndexOrThrow("projects");
            final int _cursorIndexOfRoadBridgeImageEntity = _cursor.getColumnIndexOrThrow("roadBridgeImageEntity");
            final int _cursorIndexOfRoadBridgeImageVrEntity = _cursor.getColumnIndexOrThrow("roadBridgeImageVrEntity");
            // The list is sized from the row count up front. A query with no matches yields an
            // empty list here, never null.
            final List<BridgeMonitorInfo> _result = new ArrayList<BridgeMonitorInfo>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext is needed even to reach row
            // one. The loop ends cleanly on an empty result.
            while(_cursor.moveToNext()) {
                final BridgeMonitorInfo _item;
                _item = new BridgeMonitorInfo();
                final long _tmpKeyId;
                // getLong and getInt give 0 for a NULL column, so a missing keyId, id, status or
                // saveTime cannot be told apart from a stored 0.
                _tmpKeyId = _cursor.getLong(_cursorIndexOfKeyId);
                _item.setKeyId(_tmpKeyId);
                final int _tmpId;
                // The column is read with getInt, so the setter receives an int even though keyId
                // on the line above is read as a long.
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpPackingTime;
                // getString returns null for a NULL column, so every String setter in this loop
                // can receive null.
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
                final String _tmpDesignDrawingFileList;
                _tmpDesignDrawingFileList = _cursor.getString(_cursorIndexOfDesignDrawingFileList);
                final List<FileBean> _tmpDesignDrawingFileList1;
                // The column holds text that is turned into a List of FileBean. A NULL column
                // passes null into the converter unchanged, and the list that reaches the setter
                // depends entirely on that converter.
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
                // The *Files columns use fromAnnexsString and produce Annexs lists. The *FileList
                // columns above use fromFileBeanString. The two column groups are not
                // interchangeable.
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
                // Picture columns decode to plain string lists through stringToStrings rather than
                // to file or annex objects.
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
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfLocate);
                // The flag is stored as an integer and any nonzero value counts as true: 1 and 2
                // both give true, 0 gives false. A NULL column reads as 0 through getInt, so it
                // also gives false.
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
                // Each of the last four columns has its own BridgeMonitorConverter method, and
                // each method's result type must match the setter. Here the result is a list of
                // near-status beans.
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
                // The image column decodes to a single BridgeImageBean, not a list, unlike the VR
                // column that follows.
                _tmpRoadBridgeImageEntity1 = BridgeMonitorConverter.fromBridgeImgString(_tmpRoadBridgeImageEntity);
                _item.setRoadBridgeImageEntity(_tmpRoadBridgeImageEntity1);
                final String _tmpRoadBridgeImageVrEntity;
                _tmpRoadBridgeImageVrEntity = _cursor.getString(_cursorIndexOfRoadBridgeImageVrEntity);
                final List<BridgeVRInfo> _tmpRoadBridgeImageVrEntity1;
                _tmpRoadBridgeImageVrEntity1 = BridgeMonitorConverter.fromNearVRString(_tmpRoadBridgeImageVrEntity);
                _item.setRoadBridgeImageVrEntity(_tmpRoadBridgeImageVrEntity1);
                // Items are added in cursor order. The query has no ORDER BY, so callers should
                // not rely on any particular ordering of bridges.
                _result.add(_item);
            }
            // Returning inside try still runs the finally block, so the cursor and statement are
            // released after the list is built.
            return _result;
        } finally {
            // Both calls run even if a column lookup or a converter throws partway through the
            // rows. In that case no partial list is returned.
            _cursor.close();
            // After release the statement returns to the pool and must not be bound or read again
            // in this method.
            _statement.release();
        }
    }
}
