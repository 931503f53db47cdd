/*
 * Holds one bridge's record so it can be shown, edited and passed between Android components as a
 * Parcelable. It carries identity numbers, location, descriptive strings for the structure, three
 * parallel sets of attached-document data (a String, a FileBean list and an Annexs list per
 * document kind), photo path lists, sub-lists of BridgeMonitorNearStatusBean,
 * BridgeMonitorBuildRecordBean and BridgeVRInfo records, and one BridgeImageBean. Every String
 * getter returns "" and every list getter returns a new empty ArrayList when its field is null, so
 * callers can read without null checks. writeToParcel and the Parcel constructor must visit the
 * fields in exactly the same order with matching write and read calls, and CREATOR hands the
 * constructor to the framework.
 */
package com.pelvetec.lz.model.bridgeMonitor;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvetec.lz.model.annex.FileBean;
import com.pelvetec.lz.model.homefragment.Annexs;

import java.util.ArrayList;
import java.util.List;

/**
 * 桥梁信息
 */

public class BridgeMonitorInfo implements Parcelable {

    /**
     * Stored as a long and written first in the parcel, apart from the int id below; nothing in
     * this class links or converts one to the other.
     */
    private long keyId;
    /**
     * Plain int with no null fallback, so an instance that was never given an id reports 0.
     */
    private int id;
    /**
     * Kept as raw text; no date parsing or formatting happens here, and the getter turns null into
     * "".
     */
    private String packingTime;
    /**
     * Defaults to 0 when never set; the class gives no meaning to particular values and checks no
     * range.
     */
    private int status;
    private String location;
    /**
     * Longitude and latitude stay strings with no numeric check, so a caller that parses them as
     * numbers must also handle the "" that the getters return when they are unset.
     */
    private String longitude;
    private String latitude;
    private String mapAxis;
    private String name;
    private String code;
    private String rdPathCode;
    private String rdPathName;
    private String techGrade;
    private String centerPile;
    private String functionType;
    private String belowChannelName;
    private String belowChannelPile;
    private String designLoad;
    private String loadWeight;
    private String bendGradient;
    private String deckFormation;
    private String managName;
    private String completedYear;
    private String bridgeLength;
    private String bridgeWidth;
    private String carWidth;
    private String deckHeight;
    private String bridgeBelow;
    private String bridgeUp;
    private String approachWeigth;
    private String approachPavementWeigth;
    private String approachLinear;
    private String upsideHoleMark;
    private String upsideForm;
    private String upsideSpan;
    private String upsideMaterials;
    private String underpartAbutment;
    private String underpartForm;
    private String underpartMaterials;
    private String underpartBasicsForm;
    private String underpartExpansionType;
    private String underpartSupportForm;
    private String underpartEarthquake;
    private String underpartAbutmentSlope;
    private String underpartFenderPier;
    private String underpartRegulatingStructure;

    /**
     * Nine String document fields, each sharing a name stem with a FileBean list and an Annexs
     * list below; the class never syncs the three forms, so updating one leaves the other two
     * unchanged.
     */
    private String designDrawingFile;
    private String designFile;
    private String constructionFile;
    private String completedFile;
    private String checkFile;
    private String administrativeFile;
    private String examineFile;
    private String specialExamineFile;
    private String maintainFile;
    /**
     * These FileBean lists are parcelled with writeTypedList and rebuilt with FileBean.CREATOR, so
     * a list that is null when written comes back null, and the getter then swaps in an empty
     * list.
     */
    private List<FileBean> designDrawingFileList;
    private List<FileBean> designFileList;
    private List<FileBean> constructionFileList;
    private List<FileBean> completedFileList;
    private List<FileBean> checkFileList;
    private List<FileBean> administrativeFileList;
    private List<FileBean> examineFileList;
    private List<FileBean> specialExamineFileList;
    private List<FileBean> maintainFileList;


    /**
     * These Annexs lists use writeList and readList instead, and the constructor always creates a
     * fresh ArrayList before reading, so after a parcel round trip these fields are never null
     * even if they were null before.
     */
    private List<Annexs> designDrawingFiles; //图纸
    private List<Annexs> designFiles; //设计文件
    private List<Annexs> constructionFiles; //施工文件
    private List<Annexs> completedFiles; //竣工文件
    private List<Annexs> checkFiles; //定期检查
    private List<Annexs> administrativeFiles; //行政性检查
    private List<Annexs> examineFiles; //经常检查
    private List<Annexs> specialExamineFiles; //特殊检查
    private List<Annexs> maintainFiles; //日常养护

/**
 * Both photo lists hold plain strings and round-trip through writeStringList and
 * createStringArrayList, where null stays null.
 */
private List<String> facadePictureFiles; //桥梁外观照片
private List<String> deckPictureFiles; //桥梁上部承重构件照片


    /**
     * Returns the stored list itself when it is set, so changes to it change this object; when the
     * field is null each call returns a new empty list, and items added to that list are not kept.
     */
    public List<BridgeVRInfo> getRoadBridgeImageVrEntity() {
        if (roadBridgeImageVrEntity == null) {
            return new ArrayList<>();
        } else {
            return roadBridgeImageVrEntity;
        }
    }

    /**
     * Keeps the caller's list reference as given without copying, so later edits the caller makes
     * to that list show through this object and through any later parcel write.
     */
    public void setRoadBridgeImageVrEntity(List<BridgeVRInfo> roadBridgeImageVrEntity) {
        this.roadBridgeImageVrEntity = roadBridgeImageVrEntity;
    }

    /**
     * Declared after its accessors but still a normal instance field; it is the last item written
     * to and read from the parcel.
     */
    private List<BridgeVRInfo> roadBridgeImageVrEntity;

    /**
     * Same null-to-empty fallback as the other list getters: the returned empty list is not
     * stored, so setFacadePictureFiles is the only way to attach photos to an instance that has
     * none.
     */
    public List<String> getFacadePictureFiles() {
        if (facadePictureFiles==null){
            return new ArrayList<>();
        }else{
            return facadePictureFiles;
        }
    }

    public void setFacadePictureFiles(List<String> facadePictureFiles) {
        this.facadePictureFiles = facadePictureFiles;
    }

    /**
     * When deckPictureFiles is null the result is a new empty list, so two calls return different
     * objects and neither one is kept.
     */
    public List<String> getDeckPictureFiles() {
        if (deckPictureFiles==null){
            return new ArrayList<>();
        }else{
            return deckPictureFiles;
        }

    }

    public void setDeckPictureFiles(List<String> deckPictureFiles) {
        this.deckPictureFiles = deckPictureFiles;
    }


    /**
     * Each FileBean list getter below follows this pattern; a caller that wants to add files must
     * build a list and pass it to the matching setter, because adding to the fallback list has no
     * effect.
     */
    public List<FileBean> getDesignDrawingFileList() {
        if (designDrawingFileList == null) {
            return new ArrayList<>();
        } else {
            return designDrawingFileList;
        }
    }

    /**
     * Stores the reference as given; passing null is allowed and simply brings back the empty-list
     * fallback in the getter.
     */
    public void setDesignDrawingFileList(List<FileBean> designDrawingFileList) {
        this.designDrawingFileList = designDrawingFileList;
    }

    public List<FileBean> getDesignFileList() {
        if (designFileList == null) {
            return new ArrayList<>();
        } else {
            return designFileList;
        }
    }

    public void setDesignFileList(List<FileBean> designFileList) {
        this.designFileList = designFileList;
    }

    public List<FileBean> getConstructionFileList() {
        if (constructionFileList == null) {
            return new ArrayList<>();
        } else {
            return constructionFileList;
        }
    }

    public void setConstructionFileList(List<FileBean> constructionFileList) {
        this.constructionFileList = constructionFileList;
    }

    public List<FileBean> getCompletedFileList() {
        if (completedFileList==null){
            return new ArrayList<>();
        }else{
            return completedFileList;
        }
    }

    public void setCompletedFileList(List<FileBean> completedFileList) {
        this.completedFileList = completedFileList;
    }

    public List<FileBean> getCheckFileList() {
        if (checkFileList==null){
            return new ArrayList<>();
        }else{
            return checkFileList;
        }
    }

    public void setCheckFileList(List<FileBean> checkFileList) {
        this.checkFileList = checkFileList;
    }

    public List<FileBean> getAdministrativeFileList() {
        if (administrativeFileList==null){
            return new ArrayList<>();
        }else {
            return administrativeFileList;
        }
    }

    public void setAdministrativeFileList(List<FileBean> administrativeFileList) {
        this.administrativeFileList = administrativeFileList;
    }

    public List<FileBean> getExamineFileList() {
        if (examineFileList==null){
            return new ArrayList<>();
        }else{
            return examineFileList;
        }
    }

    public void setExamineFileList(List<FileBean> examineFileList) {
        this.examineFileList = examineFileList;
    }

    public List<FileBean> getSpecialExamineFileList() {
        if (specialExamineFileList==null){
            return new ArrayList<>();
        }else{
            return specialExamineFileList;
        }
    }

    public void setSpecialExamineFileList(List<FileBean> specialExamineFileList) {
        this.specialExamineFileList = specialExamineFileList;
    }

    public List<FileBean> getMaintainFileList() {
        if (maintainFileList==null){
            return new ArrayList<>();
        }else{
            return maintainFileList;
        }
    }

    public void setMaintainFileList(List<FileBean> maintainFileList) {
        this.maintainFileList = maintainFileList;
    }


    /**
     * Plain long that defaults to 0 when unset; it is written to the parcel directly after the two
     * photo lists.
     */
    private long saveTime;//保存的时间

    public long getSaveTime() {
        return saveTime;
    }

    public void setSaveTime(long saveTime) {
        this.saveTime = saveTime;
    }

    /**
     * Has no getter fallback; it is false until set and is parcelled as a single byte.
     */
    private boolean locate; //是否做过定位  true  ：已定位    false：未定位

    public boolean isLocate() {
        return locate;
    }

    public void setLocate(boolean locate) {
        this.locate = locate;
    }

    /**
     * The long key, separate from getId; both are returned as stored with no fallback.
     */
    public long getKeyId() {
        return keyId;
    }

    public void setKeyId(long keyId) {
        this.keyId = keyId;
    }

    /**
     * Same fallback as the FileBean getters; after an instance is rebuilt from a parcel this field
     * is already a non-null list, so the fallback only applies to instances filled through
     * setters.
     */
    public List<Annexs> getDesignDrawingFiles() {
        if (designDrawingFiles == null) {
            return new ArrayList<>();
        }
        return designDrawingFiles;
    }

    public void setDesignDrawingFiles(List<Annexs> designDrawingFiles) {
        this.designDrawingFiles = designDrawingFiles;
    }

    public List<Annexs> getDesignFiles() {
        if (designFiles == null) {
            return new ArrayList<>();
        }
        return designFiles;
    }

    public void setDesignFiles(List<Annexs> designFiles) {
        this.designFiles = designFiles;
    }

    public List<Annexs> getConstructionFiles() {
        if (constructionFiles == null) {
            return new ArrayList<>();
        }
        return constructionFiles;
    }

    public void setConstructionFiles(List<Annexs> constructionFiles) {
        this.constructionFiles = constructionFiles;
    }

    public List<Annexs> getCompletedFiles() {
        if (completedFiles == null) {
            return new ArrayList<>();
        }
        return completedFiles;
    }

    public void setCompletedFiles(List<Annexs> completedFiles) {
        this.completedFiles = completedFiles;
    }

    public List<Annexs> getCheckFiles() {
        if (checkFiles == null) {
            return new ArrayList<>();
        }
        return checkFiles;
    }

    public void setCheckFiles(List<Annexs> checkFiles) {
        this.checkFiles = checkFiles;
    }

    public List<Annexs> getAdministrativeFiles() {
        if (administrativeFiles == null) {
            return new ArrayList<>();
        }
        return administrativeFiles;
    }

    public void setAdministrativeFiles(List<Annexs> administrativeFiles) {
        this.administrativeFiles = administrativeFiles;
    }

    public List<Annexs> getExamineFiles() {
        if (examineFiles == null) {
            return new ArrayList<>();
        }
        return examineFiles;
    }

    public void setExamineFiles(List<Annexs> examineFiles) {
        this.examineFiles = examineFiles;
    }

    public List<Annexs> getSpecialExamineFiles() {
        if (specialExamineFiles == null) {
            return new ArrayList<>();
        }
        return specialExamineFiles;
    }

    public void setSpecialExamineFiles(List<Annexs> specialExamineFiles) {
        this.specialExamineFiles = specialExamineFiles;
    }

    public List<Annexs> getMaintainFiles() {
        if (maintainFiles == null) {
            return new ArrayList<>();
        }
        return maintainFiles;
    }

    public void setMaintainFiles(List<Annexs> maintainFiles) {
        this.maintainFiles = maintainFiles;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Turns null into "", so a caller cannot tell an unset value from one set to an empty string;
     * every String getter in this class behaves the same way.
     */
    public String getPackingTime() {
        if (packingTime == null) {
            return "";
        }
        return packingTime;
    }

    public void setPackingTime(String packingTime) {
        this.packingTime = packingTime;
    }

    /**
     * Returns the raw int with no mapping to a label or state.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getLocation() {
        if (location == null) {
            return "";
        }
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * Returns "" rather than null when unset, so a numeric parse of the result needs an
     * empty-string check first.
     */
    public String getLongitude() {
        if (longitude == null) {
            return "";
        }
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        if (latitude == null) {
            return "";
        }
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    /**
     * Returned as stored text; nothing here parses or checks the axis value.
     */
    public String getMapAxis() {
        if (mapAxis == null) {
            return "";
        }
        return mapAxis;
    }

    public void setMapAxis(String mapAxis) {
        this.mapAxis = mapAxis;
    }

    public String getName() {
        if (name == null) {
            return "";
        }
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The code string is kept apart from id and keyId and is never compared with them here.
     */
    public String getCode() {
        if (code == null) {
            return "";
        }
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getRdPathCode() {
        if (rdPathCode == null) {
            return "";
        }
        return rdPathCode;
    }

    public void setRdPathCode(String rdPathCode) {
        this.rdPathCode = rdPathCode;
    }

    public String getRdPathName() {
        if (rdPathName == null) {
            return "";
        }
        return rdPathName;
    }

    public void setRdPathName(String rdPathName) {
        this.rdPathName = rdPathName;
    }

    public String getTechGrade() {
        if (techGrade == null) {
            return "";
        }
        return techGrade;
    }

    public void setTechGrade(String techGrade) {
        this.techGrade = techGrade;
    }

    public String getCenterPile() {
        if (centerPile == null) {
            return "";
        }
        return centerPile;
    }

    public void setCenterPile(String centerPile) {
        this.centerPile = centerPile;
    }

    public String getFunctionType() {
        if (functionType == null) {
            return "";
        }
        return functionType;
    }

    public void setFunctionType(String functionType) {
        this.functionType = functionType;
    }

    public String getBelowChannelName() {
        if (belowChannelName == null) {
            return "";
        }
        return belowChannelName;
    }

    public void setBelowChannelName(String belowChannelName) {
        this.belowChannelName = belowChannelName;
    }

    public String getBelowChannelPile() {
        if (belowChannelPile == null) {
            return "";
        }
        return belowChannelPile;
    }

    public void setBelowChannelPile(String belowChannelPile) {
        this.belowChannelPile = belowChannelPile;
    }

    public String getDesignLoad() {
        if (designLoad == null) {
            return "";
        }
        return designLoad;
    }

    public void setDesignLoad(String designLoad) {
        this.designLoad = designLoad;
    }

    public String getLoadWeight() {
        if (loadWeight == null) {
            return "";
        }
        return loadWeight;
    }

    public void setLoadWeight(String loadWeight) {
        this.loadWeight = loadWeight;
    }

    public String getBendGradient() {
        if (bendGradient == null) {
            return "";
        }
        return bendGradient;
    }

    public void setBendGradient(String bendGradient) {
        this.bendGradient = bendGradient;
    }

    public String getDeckFormation() {
        if (deckFormation == null) {
            return "";
        }
        return deckFormation;
    }

    public void setDeckFormation(String deckFormation) {
        this.deckFormation = deckFormation;
    }

    public String getManagName() {
        if (managName == null) {
            return "";
        }
        return managName;
    }

    public void setManagName(String managName) {
        this.managName = managName;
    }

    public String getCompletedYear() {
        if (completedYear == null) {
            return "";
        }
        return completedYear;
    }

    public void setCompletedYear(String completedYear) {
        this.completedYear = completedYear;
    }

    public String getBridgeLength() {
        if (bridgeLength == null) {
            return "";
        }
        return bridgeLength;
    }

    public void setBridgeLength(String bridgeLength) {
        this.bridgeLength = bridgeLength;
    }

    public String getBridgeWidth() {
        if (bridgeWidth == null) {
            return "";
        }
        return bridgeWidth;
    }

    public void setBridgeWidth(String bridgeWidth) {
        this.bridgeWidth = bridgeWidth;
    }

    public String getCarWidth() {
        if (carWidth == null) {
            return "";
        }
        return carWidth;
    }

    public void setCarWidth(String carWidth) {
        this.carWidth = carWidth;
    }

    public String getDeckHeight() {
        if (deckHeight == null) {
            return "";
        }
        return deckHeight;
    }

    public void setDeckHeight(String deckHeight) {
        this.deckHeight = deckHeight;
    }

    public String getBridgeBelow() {
        if (bridgeBelow == null) {
            return "";
        }
        return bridgeBelow;
    }

    public void setBridgeBelow(String bridgeBelow) {
        this.bridgeBelow = bridgeBelow;
    }

    public String getBridgeUp() {
        if (bridgeUp == null) {
            return "";
        }
        return bridgeUp;
    }

    public void setBridgeUp(String bridgeUp) {
        this.bridgeUp = bridgeUp;
    }

    public String getApproachWeigth() {
        if (approachWeigth == null) {
            return "";
        }
        return approachWeigth;
    }

    public void setApproachWeigth(String approachWeigth) {
        this.approachWeigth = approachWeigth;
    }

    public String getApproachPavementWeigth() {
        if (approachPavementWeigth == null) {
            return "";
        }
        return approachPavementWeigth;
    }

    public void setApproachPavementWeigth(String approachPavementWeigth) {
        this.approachPavementWeigth = approachPavementWeigth;
    }

    public String getApproachLinear() {
        if (approachLinear == null) {
            return "";
        }
        return approachLinear;
    }

    public void setApproachLinear(String approachLinear) {
        this.approachLinear = approachLinear;
    }

    public String getUpsideHoleMark() {
        if (upsideHoleMark == null) {
            return "";
        }
        return upsideHoleMark;
    }

    public void setUpsideHoleMark(String upsideHoleMark) {
        this.upsideHoleMark = upsideHoleMark;
    }

    public String getUpsideForm() {
        if (upsideForm == null) {
            return "";
        }
        return upsideForm;
    }

    public void setUpsideForm(String upsideForm) {
        this.upsideForm = upsideForm;
    }

    public String getUpsideSpan() {
        if (upsideSpan == null) {
            return "";
        }
        return upsideSpan;
    }

    public void setUpsideSpan(String upsideSpan) {
        this.upsideSpan = upsideSpan;
    }

    public String getUpsideMaterials() {
        if (upsideMaterials == null) {
            return "";
        }
        return upsideMaterials;
    }

    public void setUpsideMaterials(String upsideMaterials) {
        this.upsideMaterials = upsideMaterials;
    }

    public String getUnderpartAbutment() {
        if (underpartAbutment == null) {
            return "";
        }
        return underpartAbutment;
    }

    public void setUnderpartAbutment(String underpartAbutment) {
        this.underpartAbutment = underpartAbutment;
    }

    public String getUnderpartForm() {
        if (underpartForm == null) {
            return "";
        }
        return underpartForm;
    }

    public void setUnderpartForm(String underpartForm) {
        this.underpartForm = underpartForm;
    }

    public String getUnderpartMaterials() {
        if (underpartMaterials == null) {
            return "";
        }
        return underpartMaterials;
    }

    public void setUnderpartMaterials(String underpartMaterials) {
        this.underpartMaterials = underpartMaterials;
    }

    public String getUnderpartBasicsForm() {
        if (underpartBasicsForm == null) {
            return "";
        }
        return underpartBasicsForm;
    }

    public void setUnderpartBasicsForm(String underpartBasicsForm) {
        this.underpartBasicsForm = underpartBasicsForm;
    }

    public String getUnderpartExpansionType() {
        if (underpartExpansionType == null) {
            return "";
        }
        return underpartExpansionType;
    }

    public void setUnderpartExpansionType(String underpartExpansionType) {
        this.underpartExpansionType = underpartExpansionType;
    }

    public String getUnderpartSupportForm() {
        if (underpartSupportForm == null) {
            return "";
        }
        return underpartSupportForm;
    }

    public void setUnderpartSupportForm(String underpartSupportForm) {
        this.underpartSupportForm = underpartSupportForm;
    }

    public String getUnderpartEarthquake() {
        if (underpartEarthquake == null) {
            return "";
        }
        return underpartEarthquake;
    }

    public void setUnderpartEarthquake(String underpartEarthquake) {
        this.underpartEarthquake = underpartEarthquake;
    }

    public String getUnderpartAbutmentSlope() {
        if (underpartAbutmentSlope == null) {
            return "";
        }
        return underpartAbutmentSlope;
    }

    public void setUnderpartAbutmentSlope(String underpartAbutmentSlope) {
        this.underpartAbutmentSlope = underpartAbutmentSlope;
    }

    public String getUnderpartFenderPier() {
        if (underpartFenderPier == null) {
            return "";
        }
        return underpartFenderPier;
    }

    public void setUnderpartFenderPier(String underpartFenderPier) {
        this.underpartFenderPier = underpartFenderPier;
    }

    public String getUnderpartRegulatingStructure() {
        if (underpartRegulatingStructure == null) {
            return "";
        }
        return underpartRegulatingStructure;
    }

    public void setUnderpartRegulatingStructure(String underpartRegulatingStructure) {
        this.underpartRegulatingStructure = underpartRegulatingStructure;
    }

    /**
     * Text form of the drawing document field; it is neither derived from nor written into
     * designDrawingFileList or designDrawingFiles.
     */
    public String getDesignDrawingFile() {
        if (designDrawingFile == null) {
            return "";
        }
        return designDrawingFile;
    }

    public void setDesignDrawingFile(String designDrawingFile) {
        this.designDrawingFile = designDrawingFile;
    }

    public String getDesignFile() {
        if (designFile == null) {
            return "";
        }
        return designFile;
    }

    public void setDesignFile(String designFile) {
        this.designFile = designFile;
    }

    public String getConstructionFile() {
        if (constructionFile == null) {
            return "";
        }
        return constructionFile;
    }

    public void setConstructionFile(String constructionFile) {
        this.constructionFile = constructionFile;
    }

    public String getCompletedFile() {
        if (completedFile == null) {
            return "";
        }
        return completedFile;
    }

    public void setCompletedFile(String completedFile) {
        this.completedFile = completedFile;
    }

    public String getCheckFile() {
        if (checkFile == null) {
            return "";
        }
        return checkFile;
    }

    public void setCheckFile(String checkFile) {
        this.checkFile = checkFile;
    }

    public String getAdministrativeFile() {
        if (administrativeFile == null) {
            return "";
        }
        return administrativeFile;
    }

    public void setAdministrativeFile(String administrativeFile) {
        this.administrativeFile = administrativeFile;
    }

    public String getExamineFile() {
        if (examineFile == null) {
            return "";
        }
        return examineFile;
    }

    public void setExamineFile(String examineFile) {
        this.examineFile = examineFile;
    }

    public String getSpecialExamineFile() {
        if (specialExamineFile == null) {
            return "";
        }
        return specialExamineFile;
    }

    public void setSpecialExamineFile(String specialExamineFile) {
        this.specialExamineFile = specialExamineFile;
    }

    public String getMaintainFile() {
        if (maintainFile == null) {
            return "";
        }
        return maintainFile;
    }

    public void setMaintainFile(String maintainFile) {
        this.maintainFile = maintainFile;
    }

    /**
     * These three fields and the three record fields below are declared late but sit in the parcel
     * right after the locate byte, and the constructor reads them back in the same spot.
     */
    private String underpartWater;//下部结构水中墩台情况
    private String underpartWaterDesign;//设计单位
    private String underpartWaterHistory;//水中墩台冲刷历史情况

    /**
     * Free text with the usual "" fallback; recordTime is also kept as text, so no ordering or
     * date check happens here.
     */
    private String record;//基础和其他数据记录
    private String saveRecord;//桥梁养护记录
    private String recordTime;//基础和其他数据记录的创建时间

    public String getUnderpartWater() {
        if (underpartWater == null) {
            return "";
        }
        return underpartWater;
    }

    public void setUnderpartWater(String underpartWater) {
        this.underpartWater = underpartWater;
    }

    public String getUnderpartWaterDesign() {
        if (underpartWaterDesign == null) {
            return "";
        }
        return underpartWaterDesign;
    }

    public void setUnderpartWaterDesign(String underpartWaterDesign) {
        this.underpartWaterDesign = underpartWaterDesign;
    }

    public String getUnderpartWaterHistory() {
        if (underpartWaterHistory == null) {
            return "";
        }
        return underpartWaterHistory;
    }

    public void setUnderpartWaterHistory(String underpartWaterHistory) {
        this.underpartWaterHistory = underpartWaterHistory;
    }

    public String getRecord() {
        if (record == null) {
            return "";
        }
        return record;
    }

    public void setRecord(String record) {
        this.record = record;
    }

    public String getSaveRecord() {
        if (saveRecord == null) {
            return "";
        }
        return saveRecord;
    }

    public void setSaveRecord(String saveRecord) {
        this.saveRecord = saveRecord;
    }

    public String getRecordTime() {
        if (recordTime == null) {
            return "";
        }
        return recordTime;
    }

    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
    }

    /**
     * Parcelled as a typed list through BridgeMonitorNearStatusBean.CREATOR; the field name is
     * used as spelled in its getter and setter.
     */
    private List<BridgeMonitorNearStatusBean> techincals;

    /**
     * Parcelled as a typed list through BridgeMonitorBuildRecordBean.CREATOR, so a null list is
     * written as null and comes back null.
     */
    private List<BridgeMonitorBuildRecordBean> projects;
    /**
     * The only object field with no null fallback in its getter.
     */
    private BridgeImageBean roadBridgeImageEntity;

    public List<BridgeMonitorNearStatusBean> getTechincals() {
        if (techincals == null) {
            return new ArrayList<>();
        }
        return techincals;
    }

    public void setTechincals(List<BridgeMonitorNearStatusBean> techincals) {
        this.techincals = techincals;
    }

    public List<BridgeMonitorBuildRecordBean> getProjects() {
        if (projects == null) {
            return new ArrayList<>();
        }
        return projects;
    }

    public void setProjects(List<BridgeMonitorBuildRecordBean> projects) {
        this.projects = projects;
    }


    /**
     * Unlike the other getters this one can return null, either when nothing was set or when a
     * null value went through the parcel.
     */
    public BridgeImageBean getRoadBridgeImageEntity() {
        return roadBridgeImageEntity;
    }

    public void setRoadBridgeImageEntity(BridgeImageBean roadBridgeImageEntity) {
        this.roadBridgeImageEntity = roadBridgeImageEntity;
    }

    /**
     * Leaves every field at its Java default: 0, false or null; the getters cover the nulls for
     * the String and list fields.
     */
    public BridgeMonitorInfo() {
    }

    /**
     * Returning 0 declares that the flattened form holds no special objects such as file
     * descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the wire format: the Parcel constructor must read the same types in
     * the same order, and a field added, removed or moved on one side only shifts every later
     * read. For example, writing a new string between name and code without a matching read would
     * put that value into code and push each later string one field down.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // keyId is written with writeLong and id with writeInt, so the constructor must use
        // readLong then readInt in that order.
        dest.writeLong(this.keyId);
        dest.writeInt(this.id);
        // writeString accepts null, so unset text fields need no special handling on this path.
        dest.writeString(this.packingTime);
        dest.writeInt(this.status);
        dest.writeString(this.location);
        dest.writeString(this.longitude);
        dest.writeString(this.latitude);
        dest.writeString(this.mapAxis);
        dest.writeString(this.name);
        dest.writeString(this.code);
        dest.writeString(this.rdPathCode);
        dest.writeString(this.rdPathName);
        dest.writeString(this.techGrade);
        dest.writeString(this.centerPile);
        dest.writeString(this.functionType);
        dest.writeString(this.belowChannelName);
        dest.writeString(this.belowChannelPile);
        dest.writeString(this.designLoad);
        dest.writeString(this.loadWeight);
        dest.writeString(this.bendGradient);
        dest.writeString(this.deckFormation);
        dest.writeString(this.managName);
        dest.writeString(this.completedYear);
        dest.writeString(this.bridgeLength);
        dest.writeString(this.bridgeWidth);
        dest.writeString(this.carWidth);
        dest.writeString(this.deckHeight);
        dest.writeString(this.bridgeBelow);
        dest.writeString(this.bridgeUp);
        dest.writeString(this.approachWeigth);
        dest.writeString(this.approachPavementWeigth);
        dest.writeString(this.approachLinear);
        dest.writeString(this.upsideHoleMark);
        dest.writeString(this.upsideForm);
        dest.writeString(this.upsideSpan);
        dest.writeString(this.upsideMaterials);
        dest.writeString(this.underpartAbutment);
        dest.writeString(this.underpartForm);
        dest.writeString(this.underpartMaterials);
        dest.writeString(this.underpartBasicsForm);
        dest.writeString(this.underpartExpansionType);
        dest.writeString(this.underpartSupportForm);
        dest.writeString(this.underpartEarthquake);
        dest.writeString(this.underpartAbutmentSlope);
        dest.writeString(this.underpartFenderPier);
        dest.writeString(this.underpartRegulatingStructure);
        dest.writeString(this.designDrawingFile);
        dest.writeString(this.designFile);
        dest.writeString(this.constructionFile);
        dest.writeString(this.completedFile);
        dest.writeString(this.checkFile);
        dest.writeString(this.administrativeFile);
        dest.writeString(this.examineFile);
        dest.writeString(this.specialExamineFile);
        dest.writeString(this.maintainFile);
        // writeTypedList writes a count and then each element's own contents with no class name,
        // and writes a negative count when the list is null; the reader has to know the element
        // type, which is why the constructor names FileBean.CREATOR.
        dest.writeTypedList(this.designDrawingFileList);
        dest.writeTypedList(this.designFileList);
        dest.writeTypedList(this.constructionFileList);
        dest.writeTypedList(this.completedFileList);
        dest.writeTypedList(this.checkFileList);
        dest.writeTypedList(this.administrativeFileList);
        dest.writeTypedList(this.examineFileList);
        dest.writeTypedList(this.specialExamineFileList);
        dest.writeTypedList(this.maintainFileList);
        // writeList writes each element together with a type marker, so the reader needs only a
        // class loader and not a CREATOR, but each Annexs element must be a value
        // Parcel.writeValue can handle.
        dest.writeList(this.designDrawingFiles);
        dest.writeList(this.designFiles);
        dest.writeList(this.constructionFiles);
        dest.writeList(this.completedFiles);
        dest.writeList(this.checkFiles);
        dest.writeList(this.administrativeFiles);
        dest.writeList(this.examineFiles);
        dest.writeList(this.specialExamineFiles);
        dest.writeList(this.maintainFiles);
        // Writes the photo paths as a counted list of strings; null is written as a negative
        // count.
        dest.writeStringList(this.facadePictureFiles);
        dest.writeStringList(this.deckPictureFiles);
        // saveTime follows the string lists, and locate comes after it as a byte.
        dest.writeLong(this.saveTime);
        // The boolean goes out as one byte, 1 for true and 0 for false.
        dest.writeByte(this.locate ? (byte) 1 : (byte) 0);
        dest.writeString(this.underpartWater);
        dest.writeString(this.underpartWaterDesign);
        dest.writeString(this.underpartWaterHistory);
        dest.writeString(this.record);
        dest.writeString(this.saveRecord);
        dest.writeString(this.recordTime);
        // These two typed lists and the VR list at the end are each rebuilt with their element
        // type's CREATOR in the constructor.
        dest.writeTypedList(this.techincals);
        dest.writeTypedList(this.projects);
        // writeParcelable writes the object's class name before its contents, or a null marker
        // when it is null, and passes flags on to the nested write.
        dest.writeParcelable(this.roadBridgeImageEntity, flags);
        // Last item in the parcel, so a new field appended after it must also be read after the
        // matching createTypedArrayList call.
        dest.writeTypedList(this.roadBridgeImageVrEntity);
    }

    /**
     * Mirrors writeToParcel step by step; outside code normally reaches it through CREATOR.
     */
    protected BridgeMonitorInfo(Parcel in) {
        // The first two reads must match the first two writes, a long then an int, or every later
        // field is read from the wrong position.
        this.keyId = in.readLong();
        this.id = in.readInt();
        // readString returns null where a null was written, so unset text stays null and the
        // getters turn it into "".
        this.packingTime = in.readString();
        this.status = in.readInt();
        this.location = in.readString();
        this.longitude = in.readString();
        this.latitude = in.readString();
        this.mapAxis = in.readString();
        this.name = in.readString();
        this.code = in.readString();
        this.rdPathCode = in.readString();
        this.rdPathName = in.readString();
        this.techGrade = in.readString();
        this.centerPile = in.readString();
        this.functionType = in.readString();
        this.belowChannelName = in.readString();
        this.belowChannelPile = in.readString();
        this.designLoad = in.readString();
        this.loadWeight = in.readString();
        this.bendGradient = in.readString();
        this.deckFormation = in.readString();
        this.managName = in.readString();
        this.completedYear = in.readString();
        this.bridgeLength = in.readString();
        this.bridgeWidth = in.readString();
        this.carWidth = in.readString();
        this.deckHeight = in.readString();
        this.bridgeBelow = in.readString();
        this.bridgeUp = in.readString();
        this.approachWeigth = in.readString();
        this.approachPavementWeigth = in.readString();
        this.approachLinear = in.readString();
        this.upsideHoleMark = in.readString();
        this.upsideForm = in.readString();
        this.upsideSpan = in.readString();
        this.upsideMaterials = in.readString();
        this.underpartAbutment = in.readString();
        this.underpartForm = in.readString();
        this.underpartMaterials = in.readString();
        this.underpartBasicsForm = in.readString();
        this.underpartExpansionType = in.readString();
        this.underpartSupportForm = in.readString();
        this.underpartEarthquake = in.readString();
        this.underpartAbutmentSlope = in.readString();
        this.underpartFenderPier = in.readString();
        this.underpartRegulatingStructure = in.readString();
        this.designDrawingFile = in.readString();
        this.designFile = in.readString();
        this.constructionFile = in.readString();
        this.completedFile = in.readString();
        this.checkFile = in.readString();
        this.administrativeFile = in.readString();
        this.examineFile = in.readString();
        this.specialExamineFile = in.readString();
        this.maintainFile = in.readString();
        // createTypedArrayList returns null when the stored count is negative, so a list that was
        // null when written stays null here.
        this.designDrawingFileList = in.createTypedArrayList(FileBean.CREATOR);
        this.designFileList = in.createTypedArrayList(FileBean.CREATOR);
        this.constructionFileList = in.createTypedArrayList(FileBean.CREATOR);
        this.completedFileList = in.createTypedArrayList(FileBean.CREATOR);
        this.checkFileList = in.createTypedArrayList(FileBean.CREATOR);
        this.administrativeFileList = in.createTypedArrayList(FileBean.CREATOR);
        this.examineFileList = in.createTypedArrayList(FileBean.CREATOR);
        this.specialExamineFileList = in.createTypedArrayList(FileBean.CREATOR);
        this.maintainFileList = in.createTypedArrayList(FileBean.CREATOR);
        // A new list is created first because readList only appends to the list it is given; when
        // a null list was written, the loop adds nothing and the field is left as an empty list.
        this.designDrawingFiles = new ArrayList<Annexs>();
        // The Annexs class loader lets the parcel resolve the element class from the type data
        // that writeList stored.
        in.readList(this.designDrawingFiles, Annexs.class.getClassLoader());
        this.designFiles = new ArrayList<Annexs>();
        in.readList(this.designFiles, Annexs.class.getClassLoader());
        this.constructionFiles = new ArrayList<Annexs>();
        in.readList(this.constructionFiles, Annexs.class.getClassLoader());
        this.completedFiles = new ArrayList<Annexs>();
        in.readList(this.completedFiles, Annexs.class.getClassLoader());
        this.checkFiles = new ArrayList<Annexs>();
        in.readList(this.checkFiles, Annexs.class.getClassLoader());
        this.administrativeFiles = new ArrayList<Annexs>();
        in.readList(this.administrativeFiles, Annexs.class.getClassLoader());
        this.examineFiles = new ArrayList<Annexs>();
        in.readList(this.examineFiles, Annexs.class.getClassLoader());
        this.specialExamineFiles = new ArrayList<Annexs>();
        in.readList(this.specialExamineFiles, Annexs.class.getClassLoader());
        this.maintainFiles = new ArrayList<Annexs>();
        in.readList(this.maintainFiles, Annexs.class.getClassLoader());
        // Rebuilds the photo lists from counted strings; a negative count gives null.
        this.facadePictureFiles = in.createStringArrayList();
        this.deckPictureFiles = in.createStringArrayList();
        this.saveTime = in.readLong();
        // Any nonzero byte reads back as true, which matches the 1 or 0 written in writeToParcel.
        this.locate = in.readByte() != 0;
        this.underpartWater = in.readString();
        this.underpartWaterDesign = in.readString();
        this.underpartWaterHistory = in.readString();
        this.record = in.readString();
        this.saveRecord = in.readString();
        this.recordTime = in.readString();
        // Must stay in the same relative order as the two writeTypedList calls for techincals and
        // projects.
        this.techincals = in.createTypedArrayList(BridgeMonitorNearStatusBean.CREATOR);
        this.projects = in.createTypedArrayList(BridgeMonitorBuildRecordBean.CREATOR);
        // Uses the BridgeImageBean class loader to resolve the class name written by
        // writeParcelable; returns null when a null entity was written.
        this.roadBridgeImageEntity = in.readParcelable(BridgeImageBean.class.getClassLoader());
        // Read last to match the final write; it stays null when the VR list was null on the
        // writing side.
        this.roadBridgeImageVrEntity = in.createTypedArrayList(BridgeVRInfo.CREATOR);
    }

    /**
     * The framework finds this public static field by the name CREATOR to rebuild instances, so it
     * must keep that name and stay public and static.
     */
    public static final Creator<BridgeMonitorInfo> CREATOR = new Creator<BridgeMonitorInfo>() {
        @Override
        public BridgeMonitorInfo createFromParcel(Parcel source) {
            // Passes the parcel straight to the constructor above, which reads all fields from the
            // parcel's current position.
            return new BridgeMonitorInfo(source);
        }

        @Override
        public BridgeMonitorInfo[] newArray(int size) {
            // Returns an array of the requested length with every slot null; the framework fills
            // it when it reads arrays of this type.
            return new BridgeMonitorInfo[size];
        }
    };
}
