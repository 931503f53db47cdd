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
 * Room DAO for BridgeMonitorInfo rows. Every query runs on the calling thread through __db, and
 * neither method opens a transaction.
 */
public final class BridgeMonitorUpDao_Impl implements BridgeMonitorUpDao {
  /**
   * This is the database handle that every query in this class goes through.
   */
  private final RoomDatabase __db;

  /**
   * Loads every saved BridgeMonitorInfo row and builds one object per row. Scalar columns are
   * copied as they are, and the serialized columns are decoded into their list or bean types. The
   * result is a fresh list that the caller owns.
   */
  @Override
  public List<BridgeMonitorInfo> questAll() {
    // Rows come back with the newest saveTime first. Rows with equal saveTime have no guaranteed
    // relative order. Rows with a NULL saveTime sort after all others under DESC, because SQLite
    // treats NULL as smaller than any value.
    final String _sql = "SELECT * FROM BridgeMonitorInfo ORDER BY saveTime DESC";
    // The 0 is the number of bind arguments and matches the absence of ? placeholders in the SQL.
    // Adding a placeholder requires raising this count and binding a value before the query runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before the loop, so the physical column order
      // in the table doesn't matter. If any named column is missing, getColumnIndexOrThrow throws
      // IllegalArgumentException before a single row is read. Every field set below needs its
      // lookup here, and renaming a column without updating its name string fails the whole call.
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
      // The list is presized to the row count so it doesn't regrow while filling. An empty table
      // returns an empty list, never null.
      final List<BridgeMonitorInfo> _result = new ArrayList<BridgeMonitorInfo>(_cursor.getCount());
      // Each pass reads one row into a new item. The order of the reads below follows the lookups
      // above, but since every read goes through a saved index, reordering them doesn't change the
      // result.
      while(_cursor.moveToNext()) {
        final BridgeMonitorInfo _item;
        _item = new BridgeMonitorInfo();
        final long _tmpKeyId;
        // keyId, id, status and saveTime are read as primitives. A NULL in any of these columns
        // arrives as 0, so an item can't distinguish a missing value from a stored 0.
        _tmpKeyId = _cursor.getLong(_cursorIndexOfKeyId);
        _item.setKeyId(_tmpKeyId);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpPackingTime;
        // getString returns null for a NULL column, and string fields are passed to their setters
        // unchanged. Any of these setters may therefore receive null, and nothing here trims or
        // validates the text.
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
        // The text column is read first and then handed to CommonConverter to become a list of
        // FileBean. A NULL column gives the converter a null argument; what it returns in that
        // case depends on CommonConverter, not on this method.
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
        // The *Files columns decode into Annexs lists through fromAnnexsString, while the
        // similarly named *FileList columns above decode into FileBean lists through
        // fromFileBeanString. Pairing a column with the wrong converter would feed one stored
        // format to the other decoder.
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
        // The two picture columns decode into plain string lists through stringToStrings, not into
        // FileBean or Annexs objects.
        _tmpFacadePictureFiles = CommonConverter.stringToStrings(_tmp_18);
        _item.setFacadePictureFiles(_tmpFacadePictureFiles);
        final String _tmp_19;
        _tmp_19 = _cursor.getString(_cursorIndexOfDeckPictureFiles);
        final List<String> _tmpDeckPictureFiles;
        _tmpDeckPictureFiles = CommonConverter.stringToStrings(_tmp_19);
        _item.setDeckPictureFiles(_tmpDeckPictureFiles);
        // saveTime is kept as a long so it can hold any stored epoch-style value that would
        // overflow an int. The same column drives the ORDER BY above.
        final long _tmpSaveTime;
        _tmpSaveTime = _cursor.getLong(_cursorIndexOfSaveTime);
        _item.setSaveTime(_tmpSaveTime);
        final boolean _tmpLocate;
        final int _tmp_20;
        _tmp_20 = _cursor.getInt(_cursorIndexOfLocate);
        // Any nonzero stored value maps to true, so 1 and 2 both read as true and only 0 reads as
        // false. A NULL locate column comes back from getInt as 0 and therefore reads as false, so
        // a NULL and an explicit 0 can't be told apart on the item.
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
        // The remaining serialized columns use BridgeMonitorConverter rather than CommonConverter.
        // If any converter throws on malformed text, the exception leaves this method and every
        // row already read is discarded along with the partial list.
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
        // The roadBridgeImageEntity column decodes into a single BridgeImageBean, unlike the
        // neighbouring columns, which each hold a list.
        _tmpRoadBridgeImageEntity = BridgeMonitorConverter.fromBridgeImgString(_tmp_23);
        _item.setRoadBridgeImageEntity(_tmpRoadBridgeImageEntity);
        final String _tmp_24;
        _tmp_24 = _cursor.getString(_cursorIndexOfRoadBridgeImageVrEntity);
        final List<BridgeVRInfo> _tmpRoadBridgeImageVrEntity;
        // VR entries decode into a list of BridgeVRInfo through fromNearVRString, a separate
        // converter from the one used for the near-status column.
        _tmpRoadBridgeImageVrEntity = BridgeMonitorConverter.fromNearVRString(_tmp_24);
        _item.setRoadBridgeImageVrEntity(_tmpRoadBridgeImageVrEntity);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released even when a read or conversion throws.
      // release returns the RoomSQLiteQuery to Room's shared pool, so _statement must not be used
      // after this point.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the number of rows with a non-NULL id. This is 0 for an empty table, never negative.
   */
  @Override
  public int queryCount() {
    // COUNT(id) counts only rows whose id is not NULL, so the result can be lower than
    // questAll().size(). With five rows where one has a NULL id, this returns 4 while questAll
    // returns five items.
    final String _sql = "SELECT COUNT(id) FROM BridgeMonitorInfo";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // An aggregate without GROUP BY always yields exactly one row. This branch is taken even for
      // an empty table, where the value read is 0; the else branch only covers a cursor that comes
      // back with no rows at all.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // The same cleanup applies here: the cursor is closed before the pooled statement goes back,
      // on both the normal and the exceptional path.
      _cursor.close();
      _statement.release();
    }
  }
}
