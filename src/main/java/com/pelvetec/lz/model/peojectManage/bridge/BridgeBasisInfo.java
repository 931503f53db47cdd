/*
 * Holds one bridge's basic record as a mutable bean and lets Android pass it between components
 * through a Parcel. Values arrive through setters or through the Parcel constructor. Most fields
 * are Strings whose getters turn null into an empty string, while id, areaid, roadType and
 * isReserve are plain ints that default to 0. writeToParcel and the protected constructor must
 * handle all 54 fields in exactly the same order and with the same int or String kind, because a
 * Parcel carries no field names. CREATOR is the entry point Android uses to rebuild instances from
 * that stream.
 */
package com.pelvetec.lz.model.peojectManage.bridge;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Nothing is checked when a value is set. The only derived value is the boolean view of isReserve,
 * and the only conversion is null to empty in the String getters.
 */
public class BridgeBasisInfo implements Parcelable {

    /**
     * A plain int, so an unset record reports 0 rather than null. It is the first value written to
     * and read from the Parcel.
     */
    private int id;//id
    /**
     * Kept as an int code rather than a name. It is the second value in the Parcel stream.
     */
    private int areaid;//地区
    /**
     * An int code with no range check in setRoadType, so any value round-trips through the Parcel
     * unchanged.
     */
    private int roadType; // 路线类型
    /**
     * Kept as text, not a number. getYear returns "" when it is unset, so callers that parse it
     * must handle the empty case.
     */
    private String year;  // 年份
    private String townName;//所属乡镇
    private String bridgeName;//桥梁名称
    private String bridgeCode;//桥梁代码
    private String bridgePile;//桥梁桩号
    /**
     * Like every String field here, it stays null until set and is still written to the Parcel
     * while null.
     */
    private String rdPathCode;
    private String rdPathName;
    private String techGrade;//技术等级
    /**
     * Measurements such as this one, spanLength, maxSpan and the two widths are stored as text.
     * Their getters return "" when unset, so passing an unset value straight to Double.parseDouble
     * throws NumberFormatException unless the caller checks for empty first.
     */
    private String bridgeLength;
    private String spanLength;
    private String maxSpan;

    private String spanCombination;
    private String bridgeWidth;
    private String spanWidth;
    private String spanClassify;  // 跨径分类
    private String superstructureType;//上部结构类型
    private String yearClassify;  // 桥梁规范分类
    private String disease;       //病害特征
    private String designLoad;//设计荷载
    private String navigationLevel;//通航等级
    private String developmentUnit;//开发单位
    private String designUnit;//设计单位
    private String buildUnit;//建设单位
    private String supervisorUnit;//监理单位
    private String buildTime;//建设时间
    private String operationTime;//运营时间
    private String custodyUnit;//养护单位
    private String superviseUnit;//管理机构
    private String rating;//技术等级
    private String ratingTime;//评定时间
    private String ratingUnit;//评定单位
    private String remouldTime;//改建复建时间
    private String completionTime;//竣工时间
    private String remouldPart;//改建复建部位
    private String projectNature;//工程性质
    private String remouldUnit;//改建复建单位
    /**
     * Held as free text, unlike isReserve, so it has no boolean helper. getIsSubsidy returns the
     * stored text, or "" when it is null.
     */
    private String isSubsidy;  //是否享受养护补助配套资金
    /**
     * An int flag read by isReserve(), where only the value 1 counts as true. It is the one int in
     * the middle of the Parcel stream, between isSubsidy and superstructureMaterial.
     */
    private int isReserve ;  // 是否属于储备桥梁
    private String superstructureMaterial;  //上部主要材料
    private String superstructureGenre; //上部结构类型
    private String pierType;  // 墩台类型
    private String pierAnticollision; //墩台防撞设备
    private String isInterchange;// 是否设置交调站
    private String location; // 所属水系
    private String isWidth;//路线封闭情况
    private String diseasePart; //主要病害所在部位
    private String antiSeismic; //抗震等级
    private String spanName; //桥名来历
    private String spanObject; //跨越对象
    private String chargeProperties; //收费性质
    /**
     * The last field written to and read from the Parcel. A field added after it must go at the
     * end of both writeToParcel and the Parcel constructor.
     */
    private String custodyNumber;

    /**
     * Returns a boxed Boolean computed from the int, so it is never null. A value of 1 gives true,
     * while 0 (the default), 2 or -1 all give false.
     */
    public Boolean isReserve() {
        return isReserve == 1;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Every String getter follows this null-to-empty pattern. A value that was never set, was set
     * to null, or came back as null from a Parcel reads as "", so display code can use it without
     * a null check.
     */
    public String getSuperstructureMaterial() {
        if (superstructureMaterial == null){
            return "";
        }else {
            return superstructureMaterial;
        }
    }

    /**
     * Setters store the argument as given, including null. The conversion to "" happens only on
     * read, so the field itself and the Parcel still carry null.
     */
    public void setSuperstructureMaterial(String superstructureMaterial) {
        this.superstructureMaterial = superstructureMaterial;
    }

    public String getSuperstructureGenre() {
        if (superstructureGenre == null){
            return "";
        }else {
            return superstructureGenre;
        }
    }

    public void setSuperstructureGenre(String superstructureGenre) {
        this.superstructureGenre = superstructureGenre;
    }

    public String getPierType() {
        if (pierType == null){
            return "";
        }else {
            return pierType;
        }
    }

    public void setPierType(String pierType) {
        this.pierType = pierType;
    }

    public String getPierAnticollision() {
        if (pierAnticollision == null){
            return "";
        }else {
            return pierAnticollision;
        }
    }

    public void setPierAnticollision(String pierAnticollision) {
        this.pierAnticollision = pierAnticollision;
    }

    public String getIsInterchange() {
        if (isInterchange == null){
            return "";
        }else {
            return isInterchange;
        }
    }

    public void setIsInterchange(String isInterchange) {
        this.isInterchange = isInterchange;
    }

    public String getLocation() {
        if (location == null){
            return "";
        }else {
            return location;
        }
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getIsWidth() {
        if (isWidth == null){
            return "";
        }else {
            return isWidth;
        }
    }

    public void setIsWidth(String isWidth) {
        this.isWidth = isWidth;
    }

    public String getDiseasePart() {
        if (diseasePart == null){
            return "";
        }else {
            return diseasePart;
        }
    }

    public void setDiseasePart(String diseasePart) {
        this.diseasePart = diseasePart;
    }

    /**
     * For example, after setCustodyNumber(null) this returns "", and after setCustodyNumber("") it
     * also returns "". The two cases cannot be told apart through the getter.
     */
    public String getCustodyNumber() {
        if (custodyNumber == null){
            return "";
        }else {
            return custodyNumber;
        }
    }

    public void setCustodyNumber(String custodyNumber) {
        this.custodyNumber = custodyNumber;
    }

    public String getAntiSeismic() {
        if (antiSeismic == null){
            return "";
        }else {
            return antiSeismic;
        }
    }

    public void setAntiSeismic(String antiSeismic) {
        this.antiSeismic = antiSeismic;
    }

    public String getSpanName() {
        if (spanName == null){
            return "";
        }else {
            return spanName;
        }
    }

    public void setSpanName(String spanName) {
        this.spanName = spanName;
    }

    public String getSpanObject() {
        if (spanObject == null){
            return "";
        }else {
            return spanObject;
        }
    }

    public void setSpanObject(String spanObject) {
        this.spanObject = spanObject;
    }

    public String getChargeProperties() {
        if (chargeProperties == null){
            return "";
        }else {
            return chargeProperties;
        }
    }

    public void setChargeProperties(String chargeProperties) {
        this.chargeProperties = chargeProperties;
    }

    /**
     * Int getters return the raw value. An unset record gives 0, which looks the same as an
     * explicit 0.
     */
    public int getAreaid() {
        return areaid;
    }

    public void setAreaid(int areaid) {
        this.areaid = areaid;
    }

    public int getRoadType() {
        return roadType;
    }

    public void setRoadType(int roadType) {
        this.roadType = roadType;
    }

    public String getYear() {
        if (year == null){
            return "";
        }else {
            return year;
        }
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getTownName() {
        if (townName == null){
            return "";
        }else {
            return townName;
        }
    }

    public void setTownName(String townName) {
        this.townName = townName;
    }

    public String getBridgeName() {
        if (bridgeName == null){
            return "";
        }else {
            return bridgeName;
        }
    }

    public void setBridgeName(String bridgeName) {
        this.bridgeName = bridgeName;
    }

    public String getBridgeCode() {
        if (bridgeCode == null){
            return "";
        }else {
            return bridgeCode;
        }
    }

    public void setBridgeCode(String bridgeCode) {
        this.bridgeCode = bridgeCode;
    }

    public String getBridgePile() {
        if (bridgePile == null){
            return "";
        }else {
            return bridgePile;
        }
    }

    public void setBridgePile(String bridgePile) {
        this.bridgePile = bridgePile;
    }

    public String getRdPathCode() {
        if (rdPathCode == null){
            return "";
        }else {
            return rdPathCode;
        }
    }

    public void setRdPathCode(String rdPathCode) {
        this.rdPathCode = rdPathCode;
    }

    public String getRdPathName() {
        if (rdPathName == null){
            return "";
        }else {
            return rdPathName;
        }
    }

    public void setRdPathName(String rdPathName) {
        this.rdPathName = rdPathName;
    }

    public String getTechGrade() {
        if (techGrade == null){
            return "";
        }else {
            return techGrade;
        }
    }

    public void setTechGrade(String techGrade) {
        this.techGrade = techGrade;
    }

    /**
     * Returns the text exactly as stored, with no trimming or unit handling, so a value such as
     * "12.5" stays a string for the caller to convert.
     */
    public String getBridgeLength() {
        if (bridgeLength == null){
            return "";
        }else {
            return bridgeLength;
        }
    }

    public void setBridgeLength(String bridgeLength) {
        this.bridgeLength = bridgeLength;
    }

    public String getSpanLength() {
        if (spanLength == null){
            return "";
        }else {
            return spanLength;
        }
    }

    public void setSpanLength(String spanLength) {
        this.spanLength = spanLength;
    }

    public String getMaxSpan() {
        if (maxSpan == null){
            return "";
        }else {
            return maxSpan;
        }
    }

    public void setMaxSpan(String maxSpan) {
        this.maxSpan = maxSpan;
    }

    public String getSpanCombination() {
        if (spanCombination == null){
            return "";
        }else {
            return spanCombination;
        }
    }

    public void setSpanCombination(String spanCombination) {
        this.spanCombination = spanCombination;
    }

    public String getBridgeWidth() {
        if (bridgeWidth == null){
            return "";
        }else {
            return bridgeWidth;
        }
    }

    public void setBridgeWidth(String bridgeWidth) {
        this.bridgeWidth = bridgeWidth;
    }

    public String getSpanWidth() {
        if (spanWidth == null){
            return "";
        }else {
            return spanWidth;
        }
    }

    public void setSpanWidth(String spanWidth) {
        this.spanWidth = spanWidth;
    }

    public String getSpanClassify() {
        if (spanClassify == null){
            return "";
        }else {
            return spanClassify;
        }
    }

    public void setSpanClassify(String spanClassify) {
        this.spanClassify = spanClassify;
    }

    public String getSuperstructureType() {
        if (superstructureType == null){
            return "";
        }else {
            return superstructureType;
        }
    }

    public void setSuperstructureType(String superstructureType) {
        this.superstructureType = superstructureType;
    }

    public String getYearClassify() {
        if (yearClassify == null){
            return "";
        }else {
            return yearClassify;
        }
    }

    public void setYearClassify(String yearClassify) {
        this.yearClassify = yearClassify;
    }

    public String getDisease() {
        if (disease == null){
            return "";
        }else {
            return disease;
        }
    }

    public void setDisease(String disease) {
        this.disease = disease;
    }

    public String getDesignLoad() {
        if (designLoad == null){
            return "";
        }else {
            return designLoad;
        }
    }

    public void setDesignLoad(String designLoad) {
        this.designLoad = designLoad;
    }

    public String getNavigationLevel() {
        if (navigationLevel == null){
            return "";
        }else {
            return navigationLevel;
        }
    }

    public void setNavigationLevel(String navigationLevel) {
        this.navigationLevel = navigationLevel;
    }

    public String getDevelopmentUnit() {
        if (developmentUnit == null){
            return "";
        }else {
            return developmentUnit;
        }
    }

    public void setDevelopmentUnit(String developmentUnit) {
        this.developmentUnit = developmentUnit;
    }

    public String getDesignUnit() {
        if (designUnit == null){
            return "";
        }else {
            return designUnit;
        }
    }

    public void setDesignUnit(String designUnit) {
        this.designUnit = designUnit;
    }

    public String getBuildUnit() {
        if (buildUnit == null){
            return "";
        }else {
            return buildUnit;
        }
    }

    public void setBuildUnit(String buildUnit) {
        this.buildUnit = buildUnit;
    }

    public String getSupervisorUnit() {
        if (supervisorUnit == null){
            return "";
        }else {
            return supervisorUnit;
        }
    }

    public void setSupervisorUnit(String supervisorUnit) {
        this.supervisorUnit = supervisorUnit;
    }

    /**
     * Dates such as this one, operationTime, ratingTime, remouldTime and completionTime are plain
     * text with no parsing or format check. An empty result means unset.
     */
    public String getBuildTime() {
        if (buildTime == null){
            return "";
        }else {
            return buildTime;
        }
    }

    public void setBuildTime(String buildTime) {
        this.buildTime = buildTime;
    }

    public String getOperationTime() {
        if (operationTime == null){
            return "";
        }else {
            return operationTime;
        }
    }

    public void setOperationTime(String operationTime) {
        this.operationTime = operationTime;
    }

    public String getCustodyUnit() {
        if (custodyUnit == null){
            return "";
        }else {
            return custodyUnit;
        }
    }

    public void setCustodyUnit(String custodyUnit) {
        this.custodyUnit = custodyUnit;
    }

    public String getSuperviseUnit() {
        if (superviseUnit == null){
            return "";
        }else {
            return superviseUnit;
        }
    }

    public void setSuperviseUnit(String superviseUnit) {
        this.superviseUnit = superviseUnit;
    }

    public String getRating() {
        if (rating == null){
            return "";
        }else {
            return rating;
        }
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getRatingTime() {
        if (ratingTime == null){
            return "";
        }else {
            return ratingTime;
        }
    }

    public void setRatingTime(String ratingTime) {
        this.ratingTime = ratingTime;
    }

    public String getRatingUnit() {
        if (ratingUnit == null){
            return "";
        }else {
            return ratingUnit;
        }
    }

    public void setRatingUnit(String ratingUnit) {
        this.ratingUnit = ratingUnit;
    }

    public String getRemouldTime() {
        if (remouldTime == null){
            return "";
        }else {
            return remouldTime;
        }
    }

    public void setRemouldTime(String remouldTime) {
        this.remouldTime = remouldTime;
    }

    public String getCompletionTime() {
        if (completionTime == null){
            return "";
        }else {
            return completionTime;
        }
    }

    public void setCompletionTime(String completionTime) {
        this.completionTime = completionTime;
    }

    public String getRemouldPart() {
        if (remouldPart == null){
            return "";
        }else {
            return remouldPart;
        }
    }

    public void setRemouldPart(String remouldPart) {
        this.remouldPart = remouldPart;
    }

    public String getProjectNature() {
        if (projectNature == null){
            return "";
        }else {
            return projectNature;
        }
    }

    public void setProjectNature(String projectNature) {
        this.projectNature = projectNature;
    }

    public String getRemouldUnit() {
        if (remouldUnit == null){
            return "";
        }else {
            return remouldUnit;
        }
    }

    public void setRemouldUnit(String remouldUnit) {
        this.remouldUnit = remouldUnit;
    }

    public String getIsSubsidy() {
        if (isSubsidy == null){
            return "";
        }else {
            return isSubsidy;
        }
    }

    public void setIsSubsidy(String isSubsidy) {
        this.isSubsidy = isSubsidy;
    }

    /**
     * Gives the raw stored number, which is what the Parcel carries. isReserve() is the boolean
     * view of the same field.
     */
    public int getIsReserve() {
        return isReserve;
    }

    /**
     * Accepts any int. For example, setIsReserve(2) is stored and sent through the Parcel as 2,
     * but isReserve() then reports false.
     */
    public void setIsReserve(int isReserve) {
        this.isReserve = isReserve;
    }


    /**
     * Leaves every String field null and every int field 0, so each String getter returns "" and
     * isReserve() returns false until setters run.
     */
    public BridgeBasisInfo() {
    }

    /**
     * Returns 0 because the Parcel holds only ints and Strings, with no file descriptors, so the
     * CONTENTS_FILE_DESCRIPTOR bit is not set.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 54 values in declaration order: three ints, then 37 Strings, then the isReserve int,
     * then 13 more Strings. The flags argument is not used. Parcel.writeString accepts null, so
     * unset fields are written as null rather than "", and the reader gets null back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // These write calls must line up one-to-one with the reads in the Parcel constructor.
        // Swapping two writes of the same kind silently swaps their values, and moving an int
        // among the Strings shifts every later read.
        dest.writeInt(this.id);
        dest.writeInt(this.areaid);
        dest.writeInt(this.roadType);
        dest.writeString(this.year);
        dest.writeString(this.townName);
        dest.writeString(this.bridgeName);
        dest.writeString(this.bridgeCode);
        dest.writeString(this.bridgePile);
        dest.writeString(this.rdPathCode);
        dest.writeString(this.rdPathName);
        dest.writeString(this.techGrade);
        dest.writeString(this.bridgeLength);
        dest.writeString(this.spanLength);
        dest.writeString(this.maxSpan);
        dest.writeString(this.spanCombination);
        dest.writeString(this.bridgeWidth);
        dest.writeString(this.spanWidth);
        dest.writeString(this.spanClassify);
        dest.writeString(this.superstructureType);
        dest.writeString(this.yearClassify);
        dest.writeString(this.disease);
        dest.writeString(this.designLoad);
        dest.writeString(this.navigationLevel);
        dest.writeString(this.developmentUnit);
        dest.writeString(this.designUnit);
        dest.writeString(this.buildUnit);
        dest.writeString(this.supervisorUnit);
        dest.writeString(this.buildTime);
        dest.writeString(this.operationTime);
        dest.writeString(this.custodyUnit);
        dest.writeString(this.superviseUnit);
        dest.writeString(this.rating);
        dest.writeString(this.ratingTime);
        dest.writeString(this.ratingUnit);
        dest.writeString(this.remouldTime);
        dest.writeString(this.completionTime);
        dest.writeString(this.remouldPart);
        dest.writeString(this.projectNature);
        dest.writeString(this.remouldUnit);
        dest.writeString(this.isSubsidy);
        // The only int after the leading three. Its position must match the readInt for isReserve
        // in the Parcel constructor, right after isSubsidy.
        dest.writeInt(this.isReserve);
        dest.writeString(this.superstructureMaterial);
        dest.writeString(this.superstructureGenre);
        dest.writeString(this.pierType);
        dest.writeString(this.pierAnticollision);
        dest.writeString(this.isInterchange);
        dest.writeString(this.location);
        dest.writeString(this.isWidth);
        dest.writeString(this.diseasePart);
        dest.writeString(this.antiSeismic);
        dest.writeString(this.spanName);
        dest.writeString(this.spanObject);
        dest.writeString(this.chargeProperties);
        dest.writeString(this.custodyNumber);
    }

    /**
     * Reads the values back in the same order that writeToParcel wrote them. It is protected, so
     * it can be reached from subclasses and this package, and CREATOR calls it to rebuild
     * instances.
     */
    protected BridgeBasisInfo(Parcel in) {
        // Each read takes the next value in the stream, so this line must stay first, just as
        // writeInt(id) is first in writeToParcel.
        this.id = in.readInt();
        this.areaid = in.readInt();
        this.roadType = in.readInt();
        this.year = in.readString();
        this.townName = in.readString();
        this.bridgeName = in.readString();
        this.bridgeCode = in.readString();
        this.bridgePile = in.readString();
        this.rdPathCode = in.readString();
        this.rdPathName = in.readString();
        this.techGrade = in.readString();
        this.bridgeLength = in.readString();
        this.spanLength = in.readString();
        this.maxSpan = in.readString();
        this.spanCombination = in.readString();
        this.bridgeWidth = in.readString();
        this.spanWidth = in.readString();
        this.spanClassify = in.readString();
        this.superstructureType = in.readString();
        this.yearClassify = in.readString();
        this.disease = in.readString();
        this.designLoad = in.readString();
        this.navigationLevel = in.readString();
        this.developmentUnit = in.readString();
        this.designUnit = in.readString();
        this.buildUnit = in.readString();
        this.supervisorUnit = in.readString();
        this.buildTime = in.readString();
        this.operationTime = in.readString();
        this.custodyUnit = in.readString();
        this.superviseUnit = in.readString();
        this.rating = in.readString();
        this.ratingTime = in.readString();
        this.ratingUnit = in.readString();
        this.remouldTime = in.readString();
        this.completionTime = in.readString();
        this.remouldPart = in.readString();
        this.projectNature = in.readString();
        this.remouldUnit = in.readString();
        this.isSubsidy = in.readString();
        // Read here, between isSubsidy and superstructureMaterial, to mirror where writeToParcel
        // places the writeInt for this field.
        this.isReserve = in.readInt();
        this.superstructureMaterial = in.readString();
        this.superstructureGenre = in.readString();
        this.pierType = in.readString();
        this.pierAnticollision = in.readString();
        this.isInterchange = in.readString();
        this.location = in.readString();
        this.isWidth = in.readString();
        this.diseasePart = in.readString();
        this.antiSeismic = in.readString();
        this.spanName = in.readString();
        this.spanObject = in.readString();
        this.chargeProperties = in.readString();
        // The final read. Any field added to the class needs a matching write at the end of
        // writeToParcel and a read placed here.
        this.custodyNumber = in.readString();
    }

    /**
     * Android looks up this public static field by name when unparcelling. Without it, reading a
     * BridgeBasisInfo from a Parcel or an Intent extra fails.
     */
    public static final Parcelable.Creator<BridgeBasisInfo> CREATOR = new Parcelable.Creator<BridgeBasisInfo>() {
        @Override
        public BridgeBasisInfo createFromParcel(Parcel source) {
            // Delegates to the protected Parcel constructor, which takes the values from the
            // current position of source onward.
            return new BridgeBasisInfo(source);
        }

        @Override
        public BridgeBasisInfo[] newArray(int size) {
            // Returns an array of the requested length with every slot null. Parcel uses it when
            // it needs a typed array of this class.
            return new BridgeBasisInfo[size];
        }
    };
}
