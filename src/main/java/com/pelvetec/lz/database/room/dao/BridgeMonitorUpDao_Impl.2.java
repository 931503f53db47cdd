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
import java.util.List;

/**
 * Room-backed implementation of BridgeMonitorUpDao. It maps rows of the BridgeMonitorInfo table
 * onto BridgeMonitorInfo objects by column name, one setter per column.
 */
public final class BridgeMonitorUpDao_Impl implements BridgeMonitorUpDao {
  /**
   * Database that every query in this class runs against. Statements are acquired and released
   * around it per call.
   */
  private final RoomDatabase __db;

  /**
   * Loads the single BridgeMonitorInfo whose keyId equals the argument, or returns null when none
   * exists. Encoded list and image columns are decoded during the read, so a converter failure
   * surfaces as an exception from this call.
   */
  @Override
  public BridgeMonitorInfo queryById(long keyId) {
    // IN with a single bound placeholder behaves like keyId = ?. The number of placeholders must
    // stay equal to the argument count passed to acquire below.
    final String _sql = "SELECT * FROM BridgeMonitorInfo WHERE keyId IN (?)";
    // The second argument is the number of bind slots. It has to match the one placeholder in the
    // SQL, or binding index 1 fails or a slot is left unbound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Bind positions start at 1, not 0, matching the first placeholder in the SQL.
    int _argIndex = 1;
    // The key is bound as a long, so the full 64-bit range of keyId reaches the query without
    // narrowing.
    _statement.bindLong(_argIndex, keyId);
    // The query runs synchronously on the calling thread and returns an open cursor. That cursor
    // must be closed on every path, which the finally block below guarantees.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Every column index is resolved before the cursor is moved. A missing or renamed column
      // therefore throws IllegalArgumentException even when no row matches, rather than only when
      // a row is read. Column names here must match the stored table exactly, including odd
      // spellings such as approachWeigth and techincals.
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
      // The result is final and assigned exactly once in each branch. The compiler therefore
      // rejects any path that leaves it unset.
      final BridgeMonitorInfo _result;
      // An empty result makes moveToFirst return false, and the method then returns null instead
      // of throwing, so callers must null-check. Only the first row is read; if several rows
      // carried the same keyId, the rest would be ignored.
      if(_cursor.moveToFirst()) {
        _result = new BridgeMonitorInfo();
        final long _tmpKeyId;
        // Primitive getters cannot report SQL NULL; a NULL keyId, id, status or saveTime column
        // comes back as 0 and is stored as if 0 had been saved.
        _tmpKeyId = _cursor.getLong(_cursorIndexOfKeyId);
        _result.setKeyId(_tmpKeyId);
        final int _tmpId;
        // Cursor.getInt leaves values outside the int range implementation-defined, so an id
        // stored beyond Integer.MAX_VALUE is not guaranteed to survive this read.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpPackingTime;
        // getString returns null for a NULL column, and that null is passed to the setter
        // unchanged. Every plain text field on the result may therefore be null.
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
        // Each numbered temporary holds the raw text of one encoded column until its converter
        // turns it into an object. The numbers only keep the names unique.
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfDesignDrawingFileList);
        final List<FileBean> _tmpDesignDrawingFileList;
        // List columns are stored as single text values and decoded by the converter. The raw
        // string handed over may be null when the column is NULL, so what the list becomes in that
        // case is decided by the converter.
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
        // These columns use a different decoder than the FileBean lists above even though the
        // names are similar. The designDrawingFiles column must be read with fromAnnexsString and
        // designDrawingFileList with fromFileBeanString; swapping them mixes up the two stored
        // formats.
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
        // Picture columns hold a list of plain strings in one text value. They are decoded with
        // stringToStrings rather than a bean converter.
        _tmpFacadePictureFiles = CommonConverter.stringToStrings(_tmp_18);
        _result.setFacadePictureFiles(_tmpFacadePictureFiles);
        final String _tmp_19;
        _tmp_19 = _cursor.getString(_cursorIndexOfDeckPictureFiles);
        final List<String> _tmpDeckPictureFiles;
        _tmpDeckPictureFiles = CommonConverter.stringToStrings(_tmp_19);
        _result.setDeckPictureFiles(_tmpDeckPictureFiles);
        final long _tmpSaveTime;
        // saveTime is read as a long, so a NULL column yields 0 rather than a missing value.
        _tmpSaveTime = _cursor.getLong(_cursorIndexOfSaveTime);
        _result.setSaveTime(_tmpSaveTime);
        final boolean _tmpLocate;
        final int _tmp_20;
        _tmp_20 = _cursor.getInt(_cursorIndexOfLocate);
        // The boolean is stored as an integer, and any nonzero value counts as true. For example 1
        // or 2 gives true, while 0 gives false. A NULL column also gives false, because getInt
        // reads SQL NULL as 0.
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
        // These columns are decoded by BridgeMonitorConverter rather than CommonConverter. Each of
        // the four uses its own decoder, so the stored text format of each column must stay
        // matched to its converter.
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
        // Unlike its neighbours, this column decodes to a single BridgeImageBean, not a list.
        _tmpRoadBridgeImageEntity = BridgeMonitorConverter.fromBridgeImgString(_tmp_23);
        _result.setRoadBridgeImageEntity(_tmpRoadBridgeImageEntity);
        final String _tmp_24;
        _tmp_24 = _cursor.getString(_cursorIndexOfRoadBridgeImageVrEntity);
        final List<BridgeVRInfo> _tmpRoadBridgeImageVrEntity;
        _tmpRoadBridgeImageVrEntity = BridgeMonitorConverter.fromNearVRString(_tmp_24);
        _result.setRoadBridgeImageVrEntity(_tmpRoadBridgeImageVrEntity);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released, and both steps sit in finally, so
      // they also run when a column lookup or a converter throws. Release hands the statement back
      // to a shared pool, so neither it nor this cursor may be touched after this block.
      _cursor.close();
      _statement.release();
    }
  }
}
