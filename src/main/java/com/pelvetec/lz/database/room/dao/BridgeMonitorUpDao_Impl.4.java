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
 * Data access for BridgeMonitorInfo rows in a RoomDatabase. Each read turns every column of a row
 * into the matching setter on a new BridgeMonitorInfo. Text columns holding lists or nested beans
 * are decoded through CommonConverter or BridgeMonitorConverter.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BridgeMonitorUpDao_Impl implements BridgeMonitorUpDao {
  // The database every query in this class runs against. Each call opens its own cursor on it and
  // closes that cursor before returning.
  private final RoomDatabase __db;

  // Returns the bridge records that match the saveTime range and the keyword condition in the SQL
  // below. The list is never null. When no row matches, it is empty.
  @Override
  public List<BridgeMonitorInfo> queryAllByNameOrLineAndTime(String keyWord, long start,
      long end) {
    // The placeholders are numbered by where they appear: 1 and 2 are the BETWEEN bounds and 3 is
    // the keyword. BETWEEN includes both ends, so start=1000, end=2000 keeps saveTime 1000 and
    // 2000. If start is greater than end, the range holds no value. The keyword is wrapped in '%'
    // by SQLite concatenation, so it may match anywhere in the text. Any '%' or '_' inside keyWord
    // is not escaped and acts as a LIKE wildcard.
    final String _sql = "SELECT * FROM BridgeMonitorInfo WHERE saveTime BETWEEN ? AND ? AND name or rdPathName LIKE '%' || ? || '%'";
    // The argument count given here must equal the number of '?' in the SQL, which is three. If a
    // placeholder is added or removed, change this count and the binds below together. The
    // statement comes from a shared pool and is handed back by release() in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    // Bind indexes start at 1, not 0. Each index below must follow the order of the '?' in the
    // SQL, or the values land in the wrong slots.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, start);
    _argIndex = 2;
    _statement.bindLong(_argIndex, end);
    _argIndex = 3;
    // A null keyword is bound as SQL NULL. In SQLite, '%' || NULL || '%' yields NULL, so with no
    // keyword the LIKE comparison never matches any row.
    if (keyWord == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyWord);
    }
    // The query runs on the calling thread and blocks until the cursor is ready.
    final Cursor _cursor = __db.query(_statement);
    // The finally block closes the cursor and releases the statement even when a column lookup or
    // a converter throws partway through.
    try {
      // Column positions are looked up once by name, before the loop, instead of once per row.
      // getColumnIndexOrThrow throws IllegalArgumentException if the table has no such column.
      // Every entity column named here must exist in the stored schema, so renaming a field
      // without a schema change fails at this point.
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
      // The list is sized from the row count, so filling it does not regrow the backing array.
      // With zero rows it stays empty and is still returned.
      final List<BridgeMonitorInfo> _result = new ArrayList<BridgeMonitorInfo>(_cursor.getCount());
      // moveToNext starts before the first row and returns false after the last, so every row is
      // visited exactly once.
      while(_cursor.moveToNext()) {
        final BridgeMonitorInfo _item;
        _item = new BridgeMonitorInfo();
        final long _tmpKeyId;
        // On an SQLite cursor, getLong and getInt return 0 for a NULL column. A missing keyId, id
        // or status therefore reads as 0, not as absent.
        _tmpKeyId = _cursor.getLong(_cursorIndexOfKeyId);
        _item.setKeyId(_tmpKeyId);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpPackingTime;
        // getString returns null for a NULL column. Every plain text field on the item can
        // therefore be null.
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
        // The nine ...FileList columns each hold one text value that CommonConverter decodes into
        // a List<FileBean>. The stored text must be in the format this converter reads, so writes
        // to these columns have to use its matching encoder.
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
        // The nine ...Files columns use a different converter from the ...FileList columns above.
        // They decode into List<Annexs>, not List<FileBean>, and the two formats must not be mixed
        // between columns.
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
        // The facade and deck picture columns each hold one text value that CommonConverter splits
        // back into a List<String>.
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
        // always has saveTime within start..end, unless it matched only through the keyword
        // condition.
        final long _tmpSaveTime;
        _tmpSaveTime = _cursor.getLong(_cursorIndexOfSaveTime);
        _item.setSaveTime(_tmpSaveTime);
        // The boolean is stored as an integer. Any non-zero value reads as true. Both 0 and NULL
        // read as false, because getInt returns 0 for NULL.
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
        // The four columns from here on are decoded by BridgeMonitorConverter, not
        // CommonConverter. Each has its own decode method, and the stored text must match what
        // that method reads.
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
        // roadBridgeImageEntity decodes into a single BridgeImageBean. The neighbouring columns
        // decode into lists.
        final BridgeImageBean _tmpRoadBridgeImageEntity;
        _tmpRoadBridgeImageEntity = BridgeMonitorConverter.fromBridgeImgString(_tmp_23);
        _item.setRoadBridgeImageEntity(_tmpRoadBridgeImageEntity);
        final String _tmp_24;
        _tmp_24 = _cursor.getString(_cursorIndexOfRoadBridgeImageVrEntity);
        // roadBridgeImageVrEntity decodes into a List<BridgeVRInfo>, even though its name reads as
        // a single entity.
        final List<BridgeVRInfo> _tmpRoadBridgeImageVrEntity;
        _tmpRoadBridgeImageVrEntity = BridgeMonitorConverter.fromNearVRString(_tmp_24);
        _item.setRoadBridgeImageVrEntity(_tmpRoadBridgeImageVrEntity);
        // Items are added in cursor order. The SQL has no ORDER BY, so callers must not depend on
        // the order of the list.
        _result.add(_item);
      }
      // The return happens inside the try block, so the finally block still closes the cursor and
      // releases the statement after the list is built.
      return _result;
    } finally {
      // The cursor is closed before the statement is released. After release() the statement is
      // back in the shared pool, and neither object may be used again.
      _cursor.close();
      _statement.release();
    }
  }
}
