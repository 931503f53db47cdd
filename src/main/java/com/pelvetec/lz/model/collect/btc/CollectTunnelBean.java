/*
 * Holds one tunnel collection record as a flat set of mostly String fields on top of the name and
 * code kept by CollectBTC, and moves that record between Android components through a Parcel. Each
 * String getter turns null into an empty string, and getFiles turns null into a fresh empty list.
 * The Integer getters pass null through, so callers must null-check ids, direction, type, category
 * and the examine fields. writeToParcel, readFromParcel and the Parcel constructor each handle the
 * superclass part first and then the same fixed field sequence. That sequence, not declaration
 * order, is the layout, so all three must change together.
 */
package com.pelvetec.lz.model.collect.btc;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvetec.lz.model.annex.AnnexUpdateInfo;
import com.pelvetec.lz.model.collect.map.CollectMapListBean;

import java.util.ArrayList;
import java.util.List;

//隧道采集
public class CollectTunnelBean extends CollectBTC implements Parcelable {

    /**
     * Integer rather than int so an unknown area stays null; writeValue and readValue carry that
     * null across a Parcel, which a plain writeInt could not.
     */
    private Integer areaid;
    private String centerPile;
    private String mapAxis;
    /**
     * Kept as a String like the other yes/no style fields here. Its getter returns an empty string
     * when unset, so callers cannot tell an empty value from a missing one.
     */
    private String isInLong;//是否是超长
    private String clearHeight;
    private String position;
    private String techStatus;
    private String regulator;
    private String diseaseSite;
    private String mefeData;
    private String oefaUnit;
    private String oefaData;
    private String buildUnitName;
    private String cseStatus1;
    private String totalCost;
    private String cseUnit;
    private String mefeUnit;
    private String townName;
    private String rdPathName;
    private String rdSectionCode;
    private String evalUnit;
    private String isUnderwater;
    private String managName;
    private String clearWidth;
    /**
     * Stored and parceled as one String. Nothing in this class splits it, so any list format
     * inside it is left to the code that sets and reads it.
     */
    private String picUrls;
    private String isReport;
    private String rebuPosition;
    private String designUnitName;
    private String managCode;
    private String newlyBuilt;
    private String oefaStatus;
    /**
     * Record id. Until setId or a Parcel read fills it, an instance from either public constructor
     * reports null here.
     */
    private Integer id;
    private String mefeStatus;
    private String fullWidth;
    private String rebuild;
    private String superviUnitName;
    private String cstrucUnitName;
    /**
     * Boxed like areaid and id, so an absent direction survives parceling as null instead of
     * turning into 0.
     */
    private Integer direction;
    private String diseaseDesc;
    private String reportRemark;
    private String maintLevel;
    private String cseData;
    private String townCode;
    private String areaName;
    /**
     * Declared among the early fields, but it travels near the end of the parcel, just after
     * entryPile.
     */
    private String bridgePlaceName;

    /**
     * Same null-to-empty rule as the other String getters. Setters store null as given, so the
     * field itself can still be null even though no getter ever returns null.
     */
    public String getBridgePlaceName() {
        return bridgePlaceName == null ? "" : bridgePlaceName;
    }

    public void setBridgePlaceName(String bridgePlaceName) {
        this.bridgePlaceName = bridgePlaceName;
    }

    private String villCode;
    private String villName;
    private String managType;
    private String evalData;
    private String cseStatus2;
    private String length;
    private String lengthType;//长度类型

    /**
     * A String audit state. The Integer examineStatus declared lower down is a separate field;
     * each is parceled on its own, and setting one leaves the other unchanged.
     */
    private String auditState;//审核状态

    private String rdPathCode;
    private String rebuCompDate;
    private String rebuNature;
    /**
     * type and typeName are independent fields. Nothing here derives the name from the number, so
     * both must be set for them to agree.
     */
    private Integer type;
    private String typeName;

    public String getTypeName() {
        return typeName == null ? "" : typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    /**
     * Protected, so subclass code can read the raw field and see null where getFiles would show an
     * empty list.
     */
    protected List<AnnexUpdateInfo> files;//附件上传配置信息

    /**
     * When the field is null, a new ArrayList is returned without being stored, so items added to
     * that returned list are lost. Call setFiles to attach a list that stays with the record.
     */
    public List<AnnexUpdateInfo> getFiles() {
        return files == null ? new ArrayList<>() : files;
    }

    public void setFiles(List<AnnexUpdateInfo> files) {
        this.files = files;
    }


    /**
     * May return null, unlike the String getters. An areaid of null and an areaName of "" together
     * mean no area was set.
     */
    public Integer getAreaid() {
        return areaid;
    }

    public void setAreaid(Integer areaid) {
        this.areaid = areaid;
    }

    public String getCenterPile() {
        return centerPile == null ? "" : centerPile;
    }

    public void setCenterPile(String centerPile) {
        this.centerPile = centerPile;
    }

    public String getMapAxis() {
        return mapAxis == null ? "" : mapAxis;
    }

    public void setMapAxis(String mapAxis) {
        this.mapAxis = mapAxis;
    }

    public String getIsInLong() {
        return isInLong == null ? "" : isInLong;
    }

    public void setIsInLong(String isInLong) {
        this.isInLong = isInLong;
    }

    public String getClearHeight() {
        return clearHeight == null ? "" : clearHeight;
    }

    public void setClearHeight(String clearHeight) {
        this.clearHeight = clearHeight;
    }

    public String getPosition() {
        return position == null ? "" : position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getTechStatus() {
        return techStatus == null ? "" : techStatus;
    }

    public void setTechStatus(String techStatus) {
        this.techStatus = techStatus;
    }

    public String getRegulator() {
        return regulator == null ? "" : regulator;
    }

    public void setRegulator(String regulator) {
        this.regulator = regulator;
    }

    public String getDiseaseSite() {
        return diseaseSite == null ? "" : diseaseSite;
    }

    public void setDiseaseSite(String diseaseSite) {
        this.diseaseSite = diseaseSite;
    }

    public String getMefeData() {
        return mefeData == null ? "" : mefeData;
    }

    public void setMefeData(String mefeData) {
        this.mefeData = mefeData;
    }

    public String getOefaUnit() {
        return oefaUnit == null ? "" : oefaUnit;
    }

    public void setOefaUnit(String oefaUnit) {
        this.oefaUnit = oefaUnit;
    }

    public String getOefaData() {
        return oefaData == null ? "" : oefaData;
    }

    public void setOefaData(String oefaData) {
        this.oefaData = oefaData;
    }

    public String getBuildUnitName() {
        return buildUnitName == null ? "" : buildUnitName;
    }

    public void setBuildUnitName(String buildUnitName) {
        this.buildUnitName = buildUnitName;
    }

    public String getCseStatus1() {
        return cseStatus1 == null ? "" : cseStatus1;
    }

    public void setCseStatus1(String cseStatus1) {
        this.cseStatus1 = cseStatus1;
    }

    public String getTotalCost() {
        return totalCost == null ? "" : totalCost;
    }

    public void setTotalCost(String totalCost) {
        this.totalCost = totalCost;
    }

    public String getCseUnit() {
        return cseUnit == null ? "" : cseUnit;
    }

    public void setCseUnit(String cseUnit) {
        this.cseUnit = cseUnit;
    }

    public String getMefeUnit() {
        return mefeUnit == null ? "" : mefeUnit;
    }

    public void setMefeUnit(String mefeUnit) {
        this.mefeUnit = mefeUnit;
    }

    public String getTownName() {
        return townName == null ? "" : townName;
    }

    public void setTownName(String townName) {
        this.townName = townName;
    }

    public String getRdPathName() {
        return rdPathName == null ? "" : rdPathName;
    }

    public void setRdPathName(String rdPathName) {
        this.rdPathName = rdPathName;
    }

    public String getEvalUnit() {
        return evalUnit == null ? "" : evalUnit;
    }

    public void setEvalUnit(String evalUnit) {
        this.evalUnit = evalUnit;
    }

    public String getIsUnderwater() {
        return isUnderwater == null ? "" : isUnderwater;
    }

    public void setIsUnderwater(String isUnderwater) {
        this.isUnderwater = isUnderwater;
    }

    public String getManagName() {
        return managName == null ? "" : managName;
    }

    public void setManagName(String managName) {
        this.managName = managName;
    }

    public String getClearWidth() {
        return clearWidth == null ? "" : clearWidth;
    }

    public void setClearWidth(String clearWidth) {
        this.clearWidth = clearWidth;
    }

    public String getPicUrls() {
        return picUrls == null ? "" : picUrls;
    }

    public void setPicUrls(String picUrls) {
        this.picUrls = picUrls;
    }

    public String getIsReport() {
        return isReport == null ? "" : isReport;
    }

    public void setIsReport(String isReport) {
        this.isReport = isReport;
    }

    public String getRebuPosition() {
        return rebuPosition == null ? "" : rebuPosition;
    }

    public void setRebuPosition(String rebuPosition) {
        this.rebuPosition = rebuPosition;
    }

    public String getDesignUnitName() {
        return designUnitName == null ? "" : designUnitName;
    }

    public void setDesignUnitName(String designUnitName) {
        this.designUnitName = designUnitName;
    }

    public String getManagCode() {
        return managCode == null ? "" : managCode;
    }

    public void setManagCode(String managCode) {
        this.managCode = managCode;
    }

    public String getNewlyBuilt() {
        return newlyBuilt == null ? "" : newlyBuilt;
    }

    public void setNewlyBuilt(String newlyBuilt) {
        this.newlyBuilt = newlyBuilt;
    }

    public String getOefaStatus() {
        return oefaStatus == null ? "" : oefaStatus;
    }

    public void setOefaStatus(String oefaStatus) {
        this.oefaStatus = oefaStatus;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getMefeStatus() {
        return mefeStatus == null ? "" : mefeStatus;
    }

    public void setMefeStatus(String mefeStatus) {
        this.mefeStatus = mefeStatus;
    }

    public String getFullWidth() {
        return fullWidth == null ? "" : fullWidth;
    }

    public void setFullWidth(String fullWidth) {
        this.fullWidth = fullWidth;
    }

    public String getRebuild() {
        return rebuild == null ? "" : rebuild;
    }

    public void setRebuild(String rebuild) {
        this.rebuild = rebuild;
    }

    public String getSuperviUnitName() {
        return superviUnitName == null ? "" : superviUnitName;
    }

    public void setSuperviUnitName(String superviUnitName) {
        this.superviUnitName = superviUnitName;
    }

    public String getCstrucUnitName() {
        return cstrucUnitName == null ? "" : cstrucUnitName;
    }

    public void setCstrucUnitName(String cstrucUnitName) {
        this.cstrucUnitName = cstrucUnitName;
    }

    /**
     * Returns the boxed value as stored. Unboxing a null result into an int throws
     * NullPointerException.
     */
    public Integer getDirection() {
        return direction;
    }

    public void setDirection(Integer direction) {
        this.direction = direction;
    }

    public String getDiseaseDesc() {
        return diseaseDesc == null ? "" : diseaseDesc;
    }

    public void setDiseaseDesc(String diseaseDesc) {
        this.diseaseDesc = diseaseDesc;
    }

    public String getReportRemark() {
        return reportRemark == null ? "" : reportRemark;
    }

    public void setReportRemark(String reportRemark) {
        this.reportRemark = reportRemark;
    }

    public String getMaintLevel() {
        return maintLevel == null ? "" : maintLevel;
    }

    public void setMaintLevel(String maintLevel) {
        this.maintLevel = maintLevel;
    }

    public String getCseData() {
        return cseData == null ? "" : cseData;
    }

    public void setCseData(String cseData) {
        this.cseData = cseData;
    }

    public String getTownCode() {
        return townCode == null ? "" : townCode;
    }

    public void setTownCode(String townCode) {
        this.townCode = townCode;
    }

    public String getAreaName() {
        return areaName == null ? "" : areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getVillCode() {
        return villCode == null ? "" : villCode;
    }

    public void setVillCode(String villCode) {
        this.villCode = villCode;
    }

    public String getVillName() {
        return villName == null ? "" : villName;
    }

    public void setVillName(String villName) {
        this.villName = villName;
    }

    public String getManagType() {
        return managType == null ? "" : managType;
    }

    public void setManagType(String managType) {
        this.managType = managType;
    }

    public String getEvalData() {
        return evalData == null ? "" : evalData;
    }

    public void setEvalData(String evalData) {
        this.evalData = evalData;
    }

    public String getCseStatus2() {
        return cseStatus2 == null ? "" : cseStatus2;
    }

    public void setCseStatus2(String cseStatus2) {
        this.cseStatus2 = cseStatus2;
    }

    public String getLength() {
        return length == null ? "" : length;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public String getLengthType() {
        return lengthType == null ? "" : lengthType;
    }

    public void setLengthType(String lengthType) {
        this.lengthType = lengthType;
    }

    public String getAuditState() {
        return auditState == null ? "" : auditState;
    }

    public void setAuditState(String auditState) {
        this.auditState = auditState;
    }

    public String getRdPathCode() {
        return rdPathCode == null ? "" : rdPathCode;
    }

    public void setRdPathCode(String rdPathCode) {
        this.rdPathCode = rdPathCode;
    }

    public String getRdSectionCode() {
        return rdSectionCode == null ? "" : rdSectionCode;
    }

    public void setRdSectionCode(String rdSectionCode) {
        this.rdSectionCode = rdSectionCode;
    }

    public String getRebuCompDate() {
        return rebuCompDate == null ? "" : rebuCompDate;
    }

    public void setRebuCompDate(String rebuCompDate) {
        this.rebuCompDate = rebuCompDate;
    }

    public String getRebuNature() {
        return rebuNature == null ? "" : rebuNature;
    }

    public void setRebuNature(String rebuNature) {
        this.rebuNature = rebuNature;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }


    /**
     * Hands name and code to CollectBTC. Every field declared here starts null, which the getters
     * show as "" or an empty list.
     */
    public CollectTunnelBean(String name, String code) {
        super(name, code);
    }


    /**
     * Leaves the superclass part to CollectBTC's no-arg constructor. An instance made this way can
     * later be filled by readFromParcel.
     */
    public CollectTunnelBean() {
    }


    @Override
    public int describeContents() {
        // Returns 0, declaring that the written data holds no special objects such as file
        // descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The CollectBTC fields are written first. readFromParcel and the Parcel constructor call
        // into super before reading anything of their own, so both sides start this class's fields
        // at the same position.
        super.writeToParcel(dest, flags);

        // From here the write order is the layout: each write must match the read at the same
        // position in readFromParcel and in the Parcel constructor. areaName comes straight after
        // areaid and townName after townCode, which differs from declaration order; a Parcel has
        // no field names, so any mismatch silently shifts every later value.
        dest.writeValue(areaid);
        dest.writeString(areaName);
        dest.writeString(centerPile);
        dest.writeString(mapAxis);
        dest.writeString(isInLong);
        dest.writeString(clearHeight);
        dest.writeString(position);
        dest.writeString(techStatus);
        dest.writeString(regulator);
        dest.writeString(diseaseSite);
        dest.writeString(mefeData);
        dest.writeString(oefaUnit);
        dest.writeString(oefaData);
        dest.writeString(buildUnitName);
        dest.writeString(cseStatus1);
        dest.writeString(totalCost);
        dest.writeString(cseUnit);
        dest.writeString(mefeUnit);
        dest.writeString(rdPathName);
        dest.writeString(rdSectionCode);
        dest.writeString(evalUnit);
        dest.writeString(isUnderwater);
        dest.writeString(managName);
        dest.writeString(clearWidth);
        dest.writeString(picUrls);
        dest.writeString(isReport);
        dest.writeString(rebuPosition);
        dest.writeString(designUnitName);
        dest.writeString(managCode);
        dest.writeString(newlyBuilt);
        dest.writeString(oefaStatus);
        // Integers go through writeValue, which tags the type and allows null. Strings go through
        // writeString, which also carries null, so no field needs a default before writing.
        dest.writeValue(id);
        dest.writeString(mefeStatus);
        dest.writeString(fullWidth);
        dest.writeString(rebuild);
        dest.writeString(superviUnitName);
        dest.writeString(cstrucUnitName);
        dest.writeValue(direction);
        dest.writeString(diseaseDesc);
        dest.writeString(reportRemark);
        dest.writeString(maintLevel);
        dest.writeString(cseData);
        dest.writeString(townCode);
        dest.writeString(townName);
        dest.writeString(villCode);
        dest.writeString(villName);
        dest.writeString(managType);
        dest.writeString(evalData);
        dest.writeString(cseStatus2);
        dest.writeString(length);
        dest.writeString(lengthType);
        dest.writeString(auditState);
        dest.writeString(rdPathCode);
        dest.writeString(rebuCompDate);
        dest.writeString(rebuNature);
        // The tail carries category, the collect and examine ids, entryPile and createTime, all
        // declared at the bottom of the class. A new field must be appended here and at the same
        // spot in both readers.
        dest.writeValue(type);
        dest.writeValue(this.category);
        dest.writeString(this.typeName);
        dest.writeValue(this.collectUserId);
        dest.writeValue(this.examineStatus);
        dest.writeValue(this.examineUserId);
        dest.writeString(this.entryPile);
        dest.writeString(this.bridgePlaceName);
        // Each AnnexUpdateInfo writes itself after a count. A null list is written as a count of
        // -1, and createTypedArrayList reads that back as null, which getFiles then hides.
        dest.writeTypedList(files);
        // writeParcelable records the class name before the contents and passes flags through. The
        // reading side therefore needs a class loader that can find CollectMapListBean.
        dest.writeParcelable(this.indexVO, flags);
        // createTime is the last value written, so it must also be the last value read.
        dest.writeString(this.createTime);
    }

    @Override
    public void readFromParcel(Parcel source) {
        // Refills an existing instance, such as one made with the no-arg constructor, from data
        // laid out by writeToParcel. The superclass part is consumed first, mirroring the write.
        super.readFromParcel(source);

        // readValue returns Object. The cast holds because writeValue stored an Integer or null at
        // this position; a shifted layout would surface here as ClassCastException.
        this.areaid = (Integer) source.readValue(Integer.class.getClassLoader());
        this.areaName = source.readString();
        this.centerPile = source.readString();
        this.mapAxis = source.readString();
        this.isInLong = source.readString();
        this.clearHeight = source.readString();
        this.position = source.readString();
        this.techStatus = source.readString();
        this.regulator = source.readString();
        this.diseaseSite = source.readString();
        this.mefeData = source.readString();
        this.oefaUnit = source.readString();
        this.oefaData = source.readString();
        this.buildUnitName = source.readString();
        this.cseStatus1 = source.readString();
        this.totalCost = source.readString();
        this.cseUnit = source.readString();
        this.mefeUnit = source.readString();
        this.rdPathName = source.readString();
        this.rdSectionCode = source.readString();
        this.evalUnit = source.readString();
        this.isUnderwater = source.readString();
        this.managName = source.readString();
        this.clearWidth = source.readString();
        this.picUrls = source.readString();
        this.isReport = source.readString();
        this.rebuPosition = source.readString();
        this.designUnitName = source.readString();
        this.managCode = source.readString();
        this.newlyBuilt = source.readString();
        this.oefaStatus = source.readString();
        // Read in the middle of the String run, exactly where writeToParcel placed it.
        this.id = (Integer) source.readValue(Integer.class.getClassLoader());
        this.mefeStatus = source.readString();
        this.fullWidth = source.readString();
        this.rebuild = source.readString();
        this.superviUnitName = source.readString();
        this.cstrucUnitName = source.readString();
        this.direction = (Integer) source.readValue(Integer.class.getClassLoader());
        this.diseaseDesc = source.readString();
        this.reportRemark = source.readString();
        this.maintLevel = source.readString();
        this.cseData = source.readString();
        this.townCode = source.readString();
        this.townName = source.readString();
        this.villCode = source.readString();
        this.villName = source.readString();
        this.managType = source.readString();
        this.evalData = source.readString();
        this.cseStatus2 = source.readString();
        this.length = source.readString();
        this.lengthType = source.readString();
        this.auditState = source.readString();
        this.rdPathCode = source.readString();
        this.rebuCompDate = source.readString();
        this.rebuNature = source.readString();
        this.type = (Integer) source.readValue(Integer.class.getClassLoader());
        // category is read right after type, matching the write, even though the field is declared
        // last in the class.
        this.category = (Integer) source.readValue(Integer.class.getClassLoader());
        this.typeName = source.readString();
        this.collectUserId = (Integer) source.readValue(Integer.class.getClassLoader());
        this.examineStatus = (Integer) source.readValue(Integer.class.getClassLoader());
        this.examineUserId = (Integer) source.readValue(Integer.class.getClassLoader());
        this.entryPile = source.readString();
        this.bridgePlaceName = source.readString();
        // Builds a new list through AnnexUpdateInfo.CREATOR, replacing any list the instance
        // already held. It gives null when the writer had a null list.
        this.files = source.createTypedArrayList(AnnexUpdateInfo.CREATOR);
        // Uses CollectMapListBean's loader so the class name written by writeParcelable resolves.
        // The result type comes from the assignment target.
        this.indexVO = source.readParcelable(CollectMapListBean.class.getClassLoader());
        // Reading createTime last leaves the Parcel positioned just past this record, which
        // matters when more data follows it.
        this.createTime = source.readString();
    }

    protected CollectTunnelBean(Parcel in) {
        // super(in) must consume exactly what CollectBTC.writeToParcel wrote, or every read below
        // starts at the wrong offset.
        super(in);
        // Repeats readFromParcel's sequence line for line. A change to one reader has to be copied
        // to the other.
        this.areaid = (Integer) in.readValue(Integer.class.getClassLoader());
        this.areaName = in.readString();
        this.centerPile = in.readString();
        this.mapAxis = in.readString();
        this.isInLong = in.readString();
        this.clearHeight = in.readString();
        this.position = in.readString();
        this.techStatus = in.readString();
        this.regulator = in.readString();
        this.diseaseSite = in.readString();
        this.mefeData = in.readString();
        this.oefaUnit = in.readString();
        this.oefaData = in.readString();
        this.buildUnitName = in.readString();
        this.cseStatus1 = in.readString();
        this.totalCost = in.readString();
        this.cseUnit = in.readString();
        this.mefeUnit = in.readString();
        this.rdPathName = in.readString();
        this.rdSectionCode = in.readString();
        this.evalUnit = in.readString();
        this.isUnderwater = in.readString();
        this.managName = in.readString();
        this.clearWidth = in.readString();
        this.picUrls = in.readString();
        this.isReport = in.readString();
        this.rebuPosition = in.readString();
        this.designUnitName = in.readString();
        this.managCode = in.readString();
        this.newlyBuilt = in.readString();
        this.oefaStatus = in.readString();
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.mefeStatus = in.readString();
        this.fullWidth = in.readString();
        this.rebuild = in.readString();
        this.superviUnitName = in.readString();
        this.cstrucUnitName = in.readString();
        this.direction = (Integer) in.readValue(Integer.class.getClassLoader());
        this.diseaseDesc = in.readString();
        this.reportRemark = in.readString();
        this.maintLevel = in.readString();
        this.cseData = in.readString();
        this.townCode = in.readString();
        this.townName = in.readString();
        this.villCode = in.readString();
        this.villName = in.readString();
        this.managType = in.readString();
        this.evalData = in.readString();
        this.cseStatus2 = in.readString();
        this.length = in.readString();
        this.lengthType = in.readString();
        this.auditState = in.readString();
        this.rdPathCode = in.readString();
        this.rebuCompDate = in.readString();
        this.rebuNature = in.readString();
        this.type = (Integer) in.readValue(Integer.class.getClassLoader());
        this.category = (Integer) in.readValue(Integer.class.getClassLoader());
        this.typeName = in.readString();
        this.collectUserId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.examineStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        this.examineUserId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.entryPile = in.readString();
        this.bridgePlaceName = in.readString();
        // Same list rule as readFromParcel: a -1 count gives null, and otherwise each element is
        // rebuilt by AnnexUpdateInfo.CREATOR.
        this.files = in.createTypedArrayList(AnnexUpdateInfo.CREATOR);
        this.indexVO = in.readParcelable(CollectMapListBean.class.getClassLoader());
        this.createTime = in.readString();
    }

    /**
     * Android looks up this public static field by the name CREATOR when unmarshalling this type,
     * for example in readParcelable or createTypedArrayList.
     */
    public static final Parcelable.Creator<CollectTunnelBean> CREATOR = new Parcelable.Creator<CollectTunnelBean>() {
        @Override
        public CollectTunnelBean createFromParcel(Parcel source) {
            // Delegates to the protected constructor, so a freshly created object is filled in the
            // same order as readFromParcel.
            return new CollectTunnelBean(source);
        }

        @Override
        public CollectTunnelBean[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null; the framework fills
            // them.
            return new CollectTunnelBean[size];
        }
    };

    /**
     * Boxed id that may be null. It is parceled after typeName, next to the other examine fields.
     */
    public Integer getCollectUserId() {
        return collectUserId;
    }

    public void setCollectUserId(Integer collectUserId) {
        this.collectUserId = collectUserId;
    }

    /**
     * Integer state, separate from the String auditState above. Null means no value was set or
     * none was parceled.
     */
    public Integer getExamineStatus() {
        return examineStatus;
    }

    public void setExamineStatus(Integer examineStatus) {
        this.examineStatus = examineStatus;
    }

    public Integer getExamineUserId() {
        return examineUserId;
    }

    public void setExamineUserId(Integer examineUserId) {
        this.examineUserId = examineUserId;
    }

    /**
     * Same null-to-empty rule as the other String getters.
     */
    public String getEntryPile() {
        return entryPile == null ? "" : entryPile;
    }

    public void setEntryPile(String entryPile) {
        this.entryPile = entryPile;
    }

    /**
     * Returns the stored reference, which may be null, unlike the String getters. It is parceled
     * through writeParcelable, so a null here travels as null.
     */
    public CollectMapListBean getIndexVO() {
        return indexVO;
    }

    public void setIndexVO(CollectMapListBean indexVO) {
        this.indexVO = indexVO;
    }


    /**
     * Declared after the accessors, yet it is still part of the parcel layout. Where a field is
     * declared has no effect on the order it is written in.
     */
    private Integer collectUserId; //采集人id
    private Integer examineStatus; //审核状态
    private Integer examineUserId; //审核人id
    private String entryPile;
    /**
     * Protected, like files, so subclasses can read it directly.
     */
    protected CollectMapListBean indexVO;//地图详细

    /**
     * A plain String with no parsing here. It is parceled as the last value.
     */
    private String createTime;

    public String getCreateTime() {
        return createTime == null ? "" : createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * May return null. The value is written with writeValue right after type.
     */
    public Integer getCategory() {
        return category;
    }

    public void setCategory(Integer category) {
        this.category = category;
    }

    /**
     * Declared last, but its parcel position is fixed by writeToParcel, between type and typeName.
     */
    private Integer category;
}
