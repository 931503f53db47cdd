/*
 * Carries one bridge record between screens and JSON: mostly text fields, a few int status flags,
 * and a cached BridgeBasisInfo view of the same data. Each String getter turns null into "", so
 * callers never get null, while setters store whatever they are given. The boolean helpers read
 * the int flags together with the role checks in DemoCache, so the same record can give different
 * answers depending on that global state. getBridgeInfo builds its BridgeBasisInfo once through a
 * JSON round trip and caches it. writeToParcel and the Parcel constructor must walk the fields in
 * exactly the same order for Android parceling to rebuild the object.
 */
package com.pelvetec.lz.model.peojectManage.bridge;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.utils.GsonUtil;

/**
 * Implements Parcelable so instances can be put into Intents and Bundles; CREATOR and the Parcel
 * constructor at the bottom are the read side of writeToParcel.
 */
public class BridgeReserveInfo implements  Parcelable{

    /**
     * Plain int with no null state, so an unset value reads as 0; it is the first value in the
     * parcel layout.
     */
    private int areaid;
    private String projectPlan;// '项目计划库',
    private String buildPlan;// '建设计划',
    private String buildDesignUnit;// '建设设计单位',
    private String approverTime;// '审批时间',
    private String approverMark;// '审批文号',
    private String buildNature;// '建设性质',
    private String totalCost;// '总费用',
    /**
     * Held as text even though its documented values are 0 and 1, so callers compare strings; a
     * null value reaches them as "", which matches neither.
     */
    private String takeFee;//'批复文件是否录入 ：0：未录入；1：已录入',
    private String picture;// '图片地址',
    /**
     * Read by isBack() only when DemoCache.isProvinceT() is false; otherwise isProvince is used in
     * its place.
     */
    private int isBack;// '退回状态 0：未退回 1:已退回',
    /**
     *审批状态 <br>0：草稿 1：提审</br>
     *<br> 2：市级已审核 3： 省级已审核 4：省级已退回 5：市级已退回</br>
     */
    private int isAppear;

    private String countyTime;//县级提交时间
    private String cityTime;//市级提交时间
    private String creatTime;// 录入时间

    /**
     * The boolean helpers compare this against 1 (isApprove) and 2 (isSubmit) under the
     * DemoCache.isCityJ / isProvinceJ roles, so any other value makes both of them false for those
     * roles.
     */
    private int addPerson;// '区层录入的人员ID',
    /**
     * Replaces isBack in isBack() when DemoCache.isProvinceT() is true, and isApprove excludes
     * records where it equals 1.
     */
    private int isProvince;// '退回到市级的状态 '


    private int id;
    /**
     * Int code with no null state, so it defaults to 0 until a setter or the parcel fills it.
     */
    private int roadType; // 道路类型code
    private String year;//'申报年份'
    private String townName;

    /**
     * 桥梁名称
     */
    private String bridgeName;
    /**
     * 桥梁编码
     */
    private String bridgeCode;
    /**
     * 桩号
     */
    private String bridgePile;
    /**
     * 路别编码
     */
    private String rdPathCode;

    /**
     * 路别名称
     */
    private String rdPathName;
    /**
     * 技术等级
     */
    private String techGrade;

    /**
     * 桥梁总长(m)
     */
    private String bridgeLength;
    /**
     * 标准跨径
     */
    private String spanLength;
    /**
     * 坡度及平曲线
     */
    private String maxSpan;

    /**
     * 跨径组合 *
     */
    private String spanCombination;
    /**
     * 全桥宽(m)
     */
    private String bridgeWidth;
    /**
     * 净宽(m)
     */
    private String spanWidth;
    /**
     * 跨间布置
     */
    private String spanClassify;

    /**
     * 上部结构类型
     */
    private String superstructureType;

    /**
     * 修建年份
     */
    private String yearClassify;

    /**
     * 病害类型
     */
    private String disease;

    /**
     * 设计荷载等级
     */
    private String designLoad;

    /**
     * 设计通航等级
     */

    private String navigationLevel;
    /**
     * 开发单位
     */
    private String developmentUnit;
    /**
     * 设计单位
     */
    private String designUnit;
    /**
     * 施工单位
     */
    private String buildUnit;
    /**
     * 监理单位
     */
    private String supervisorUnit;
    /**
     * 开工时间
     */
    private String buildTime;
    /**
     * 通车日期
     */
    private String operationTime;
    /**
     * 管养单位
     */
    private String custodyUnit;
    /**
     * 质量监督机构
     */
    private String superviseUnit;
    /**
     * 评定技术状况
     */
    private String rating;
    /**
     * 评定日期
     */
    private String ratingTime;
    /**
     * 评定单位
     */
    private String ratingUnit;
    /**
     * 改造日期
     */
    private String remouldTime;
    /**
     * 竣工日期
     */
    private String completionTime;
    /**
     * 改造部位
     */
    private String remouldPart;
    /**
     * 项目性质
     */
    private String projectNature;
    /**
     * 改造单位
     */
    private String remouldUnit;
    /**
     * 是否补助工程:0-否, 1-是
     */
    private String isSubsidy;

    /**
     * 是否预留：1->是 0->否
     */
    private int isReserve;
    /**
     * 上部构造材料
     */
    private String superstructureMaterial;
    /**
     * 上部构造结构
     */
    private String superstructureGenre;
    /**
     * 墩(台)形式
     */
    private String pierType;
    /**
     * 墩(桩)是否分离式
     */
    private String pierAnticollision;
    /**
     * 是否为互通式立交:0-否,1-是
     */
    private String isInterchange;
    /**
     * 桥位
     */
    private String location;
    /**
     * 是否变宽:0-否,1-是
     */
    private String isWidth;
    /**
     * 病害部位
     */
    private String diseasePart;
    /**
     * 抗震设防
     */
    private String antiSeismic;
    /**
     * 前端或全部桩号
     */
    private String spanName;
    /**
     * 通航水位
     */
    private String spanObject;

    /**
     * 收费性质
     */
    private String chargeProperties;
    /**
     * 管养编号
     */
    private String custodyNumber;

    /**
     * Chooses which flag to test from the global DemoCache role, not from this record. For
     * example, with isProvince=1 and isBack=0 the result is true when isProvinceT() is true and
     * false otherwise.
     */
    public boolean isBack(){
        if (DemoCache.isProvinceT()) {
            return isProvince==1;
        } else {
            return isBack==1;
        }
    }

    /**
     * True only for isAppear == 1. The value 2, which isSubmit and isApprove look for, gives false
     * here.
     */
    public boolean isApear(){
        return isAppear==1;
    }

    /**
     * <br>提审的桥</br>
     */
    public boolean isSubmit() {
        // The isProvinceT role is checked first and always returns false, so it wins even if the
        // later role checks would also match.
        if (DemoCache.isProvinceT()) {
            return false;
        }
        if (DemoCache.isCityJ()||DemoCache.isProvinceJ()) {
            // For these roles the record also needs addPerson == 2. For example, addPerson=1 with
            // isAppear=2 gives false here but true under the default branch below.
            return addPerson==2&&isAppear==2;
        }
        // Any role not matched above relies on the approval status alone.
        return isAppear==2;
    }

    /**
     * <br>审核的桥</br>
     */
    public boolean isApprove(){
        // Under isProvinceT a record qualifies when isAppear is 2 and isProvince is anything but
        // 1. For example, isProvince=0 with isAppear=2 gives true, and isProvince=1 gives false.
        if (DemoCache.isProvinceT()) {
            return isProvince!=1&&isAppear==2;
        }
        if (DemoCache.isCityJ()||DemoCache.isProvinceJ()) {
            // Mirrors isSubmit's rule but with addPerson == 1, so under these roles no record
            // satisfies both isSubmit and isApprove at once.
            return addPerson==1&&isAppear==2;
        }
        // Roles matched by none of the checks above never see a record as one to approve.
        return false;
    }


    /**
     * Every String getter below follows this pattern: null becomes "", so a caller cannot tell an
     * unset field from one set to an empty string.
     */
    public String getCreatTime() {
        if(null==creatTime){
            return "";
        }
        return creatTime;
    }

    /**
     * Setters store the argument as is, including null. The null-to-"" conversion happens only
     * when reading.
     */
    public void setCreatTime(String creatTime) {
        this.creatTime = creatTime;
    }

    /**
     * Int getters return the raw stored value, which is 0 if nothing ever set it.
     */
    public int getIsProvince() {
        return isProvince;
    }

    public void setIsProvince(int isProvince) {
        this.isProvince = isProvince;
    }

    public int getAddPerson() {
        return addPerson;
    }

    public void setAddPerson(int addPerson) {
        this.addPerson = addPerson;
    }

    public String getCountyTime() {
        if(null==countyTime){
            return "";
        }
        return countyTime;
    }

    public void setCountyTime(String countyTime) {
        this.countyTime = countyTime;
    }

    public String getCityTime() {
        if(null==cityTime){
            return "";
        }
        return cityTime;
    }

    public void setCityTime(String cityTime) {
        this.cityTime = cityTime;
    }

    public int getAreaid() {
        return areaid;
    }

    public void setAreaid(int areaid) {
        this.areaid = areaid;
    }

    public String getProjectPlan() {
        if(null==projectPlan){
            return "";
        }
        return projectPlan;
    }

    public void setProjectPlan(String projectPlan) {
        this.projectPlan = projectPlan;
    }

    public String getBuildPlan() {
        if(null==buildPlan){
            return "";
        }
        return buildPlan;
    }

    public void setBuildPlan(String buildPlan) {
        this.buildPlan = buildPlan;
    }

    public String getBuildDesignUnit() {
        if(null==buildDesignUnit){
            return "";
        }
        return buildDesignUnit;
    }

    public void setBuildDesignUnit(String buildDesignUnit) {
        this.buildDesignUnit = buildDesignUnit;
    }

    public String getApproverTime() {
        if(null==approverTime){
            return "";
        }
        return approverTime;
    }

    public void setApproverTime(String approverTime) {
        this.approverTime = approverTime;
    }

    public String getApproverMark() {
        if(null==approverMark){
            return "";
        }
        return approverMark;
    }

    public void setApproverMark(String approverMark) {
        this.approverMark = approverMark;
    }

    public String getBuildNature() {
        if(null==buildNature){
            return "";
        }
        return buildNature;
    }

    public void setBuildNature(String buildNature) {
        this.buildNature = buildNature;
    }

    public String getTotalCost() {
        if(null==totalCost){
            return "";
        }
        return totalCost;
    }

    public void setTotalCost(String totalCost) {
        this.totalCost = totalCost;
    }

    public String getTakeFee() {
        if(null==takeFee){
            return "";
        }
        return takeFee;
    }

    public void setTakeFee(String takeFee) {
        this.takeFee = takeFee;
    }

    public String getPicture() {
        if(null==picture){
            return "";
        }
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    /**
     * Returns the raw flag regardless of role. Use isBack() for the role-dependent answer.
     */
    public int getIsBack() {
        return isBack;
    }

    public void setIsBack(int isBack) {
        this.isBack = isBack;
    }

    /**
     * Raw approval status; isApear, isSubmit and isApprove interpret the values 1 and 2 from it.
     */
    public int getIsAppear() {
        return isAppear;
    }

    public void setIsAppear(int isAppear) {
        this.isAppear = isAppear;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getRoadType() {
        return roadType;
    }

    public void setRoadType(int roadType) {
        this.roadType = roadType;
    }

    public String getYear() {
        if(null==year){
            return "";
        }
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getTownName() {
        if(null==townName){
            return "";
        }
        return townName;
    }

    public void setTownName(String townName) {
        this.townName = townName;
    }

    public String getBridgeName() {
        if(null==bridgeName){
            return "";
        }
        return bridgeName;
    }

    public void setBridgeName(String bridgeName) {
        this.bridgeName = bridgeName;
    }

    public String getBridgeCode() {
        if(null==bridgeCode){
            return "";
        }
        return bridgeCode;
    }

    public void setBridgeCode(String bridgeCode) {
        this.bridgeCode = bridgeCode;
    }

    public String getBridgePile() {
        if(null==bridgePile){
            return "";
        }
        return bridgePile;
    }

    public void setBridgePile(String bridgePile) {
        this.bridgePile = bridgePile;
    }

    public String getRdPathCode() {
        if(null==rdPathCode){
            return "";
        }
        return rdPathCode;
    }

    public void setRdPathCode(String rdPathCode) {
        this.rdPathCode = rdPathCode;
    }

    public String getRdPathName() {
        if(null==rdPathName){
            return "";
        }
        return rdPathName;
    }

    public void setRdPathName(String rdPathName) {
        this.rdPathName = rdPathName;
    }

    public String getTechGrade() {
        if(null==techGrade){
            return "";
        }
        return techGrade;
    }

    public void setTechGrade(String techGrade) {
        this.techGrade = techGrade;
    }

    public String getBridgeLength() {
        if(null==bridgeLength){
            return "";
        }
        return bridgeLength;
    }

    public void setBridgeLength(String bridgeLength) {
        this.bridgeLength = bridgeLength;
    }

    public String getSpanLength() {
        if(null==spanLength){
            return "";
        }
        return spanLength;
    }

    public void setSpanLength(String spanLength) {
        this.spanLength = spanLength;
    }

    public String getMaxSpan() {
        if(null==maxSpan){
            return "";
        }
        return maxSpan;
    }

    public void setMaxSpan(String maxSpan) {
        this.maxSpan = maxSpan;
    }

    public String getSpanCombination() {
        if(null==spanCombination){
            return "";
        }
        return spanCombination;
    }

    public void setSpanCombination(String spanCombination) {
        this.spanCombination = spanCombination;
    }

    public String getBridgeWidth() {
        if(null==bridgeWidth){
            return "";
        }
        return bridgeWidth;
    }

    public void setBridgeWidth(String bridgeWidth) {
        this.bridgeWidth = bridgeWidth;
    }

    public String getSpanWidth() {
        if(null==spanWidth){
            return "";
        }
        return spanWidth;
    }

    public void setSpanWidth(String spanWidth) {
        this.spanWidth = spanWidth;
    }

    public String getSpanClassify() {
        if(null==spanClassify){
            return "";
        }
        return spanClassify;
    }

    public void setSpanClassify(String spanClassify) {
        this.spanClassify = spanClassify;
    }

    public String getSuperstructureType() {
        if(null==superstructureType){
            return "";
        }
        return superstructureType;
    }

    public void setSuperstructureType(String superstructureType) {
        this.superstructureType = superstructureType;
    }

    public String getYearClassify() {
        if(null==yearClassify){
            return "";
        }
        return yearClassify;
    }

    public void setYearClassify(String yearClassify) {
        this.yearClassify = yearClassify;
    }

    public String getDisease() {
        if(null==disease){
            return "";
        }
        return disease;
    }

    public void setDisease(String disease) {
        this.disease = disease;
    }

    public String getDesignLoad() {
        if(null==designLoad){
            return "";
        }
        return designLoad;
    }

    public void setDesignLoad(String designLoad) {
        this.designLoad = designLoad;
    }

    public String getNavigationLevel() {
        if(null==navigationLevel){
            return "";
        }
        return navigationLevel;
    }

    public void setNavigationLevel(String navigationLevel) {
        this.navigationLevel = navigationLevel;
    }

    public String getDevelopmentUnit() {
        if(null==developmentUnit){
            return "";
        }
        return developmentUnit;
    }

    public void setDevelopmentUnit(String developmentUnit) {
        this.developmentUnit = developmentUnit;
    }

    public String getDesignUnit() {
        if(null==designUnit){
            return "";
        }
        return designUnit;
    }

    public void setDesignUnit(String designUnit) {
        this.designUnit = designUnit;
    }

    public String getBuildUnit() {
        if(null==buildUnit){
            return "";
        }
        return buildUnit;
    }

    public void setBuildUnit(String buildUnit) {
        this.buildUnit = buildUnit;
    }

    public String getSupervisorUnit() {
        if(null==supervisorUnit){
            return "";
        }
        return supervisorUnit;
    }

    public void setSupervisorUnit(String supervisorUnit) {
        this.supervisorUnit = supervisorUnit;
    }

    public String getBuildTime() {
        if(null==buildTime){
            return "";
        }
        return buildTime;
    }

    public void setBuildTime(String buildTime) {
        this.buildTime = buildTime;
    }

    public String getOperationTime() {
        if(null==operationTime){
            return "";
        }
        return operationTime;
    }

    public void setOperationTime(String operationTime) {
        this.operationTime = operationTime;
    }

    public String getCustodyUnit() {
        if(null==custodyUnit){
            return "";
        }
        return custodyUnit;
    }

    public void setCustodyUnit(String custodyUnit) {
        this.custodyUnit = custodyUnit;
    }

    public String getSuperviseUnit() {
        if(null==superviseUnit){
            return "";
        }
        return superviseUnit;
    }

    public void setSuperviseUnit(String superviseUnit) {
        this.superviseUnit = superviseUnit;
    }

    public String getRating() {
        if(null==rating){
            return "";
        }
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getRatingTime() {
        if(null==ratingTime){
            return "";
        }
        return ratingTime;
    }

    public void setRatingTime(String ratingTime) {
        this.ratingTime = ratingTime;
    }

    public String getRatingUnit() {
        if(null==ratingUnit){
            return "";
        }
        return ratingUnit;
    }

    public void setRatingUnit(String ratingUnit) {
        this.ratingUnit = ratingUnit;
    }

    public String getRemouldTime() {
        if(null==remouldTime){
            return "";
        }
        return remouldTime;
    }

    public void setRemouldTime(String remouldTime) {
        this.remouldTime = remouldTime;
    }

    public String getCompletionTime() {
        if(null==completionTime){
            return "";
        }
        return completionTime;
    }

    public void setCompletionTime(String completionTime) {
        this.completionTime = completionTime;
    }

    public String getRemouldPart() {
        if(null==remouldPart){
            return "";
        }
        return remouldPart;
    }

    public void setRemouldPart(String remouldPart) {
        this.remouldPart = remouldPart;
    }

    public String getProjectNature() {
        if(null==projectNature){
            return "";
        }
        return projectNature;
    }

    public void setProjectNature(String projectNature) {
        this.projectNature = projectNature;
    }

    public String getRemouldUnit() {
        if(null==remouldUnit){
            return "";
        }
        return remouldUnit;
    }

    public void setRemouldUnit(String remouldUnit) {
        this.remouldUnit = remouldUnit;
    }

    /**
     * Kept as a String although it carries a yes/no code, so checks must compare text; an unset
     * value comes back as "".
     */
    public String getIsSubsidy() {
        if(null==isSubsidy){
            return "";
        }
        return isSubsidy;
    }

    public void setIsSubsidy(String isSubsidy) {
        this.isSubsidy = isSubsidy;
    }

    /**
     * Unlike the other yes/no fields this one is an int, so an unset value reads as 0 rather than
     * "".
     */
    public int getIsReserve() {
        return isReserve;
    }

    public void setIsReserve(int isReserve) {
        this.isReserve = isReserve;
    }

    public String getSuperstructureMaterial() {
        if(null==superstructureMaterial){
            return "";
        }
        return superstructureMaterial;
    }

    public void setSuperstructureMaterial(String superstructureMaterial) {
        this.superstructureMaterial = superstructureMaterial;
    }

    public String getSuperstructureGenre() {
        if(null==superstructureGenre){
            return "";
        }
        return superstructureGenre;
    }

    public void setSuperstructureGenre(String superstructureGenre) {
        this.superstructureGenre = superstructureGenre;
    }

    public String getPierType() {
        if(null==pierType){
            return "";
        }
        return pierType;
    }

    public void setPierType(String pierType) {
        this.pierType = pierType;
    }

    public String getPierAnticollision() {
        if(null==pierAnticollision){
            return "";
        }
        return pierAnticollision;
    }

    public void setPierAnticollision(String pierAnticollision) {
        this.pierAnticollision = pierAnticollision;
    }

    /**
     * Same text-coded yes/no handling as isSubsidy: null is returned as "".
     */
    public String getIsInterchange() {
        if(null==isInterchange){
            return "";
        }
        return isInterchange;
    }

    public void setIsInterchange(String isInterchange) {
        this.isInterchange = isInterchange;
    }

    public String getLocation() {
        if(null==location){
            return "";
        }
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * Text-coded yes/no field; an unset value reads as "".
     */
    public String getIsWidth() {
        if(null==isWidth){
            return "";
        }
        return isWidth;
    }

    public void setIsWidth(String isWidth) {
        this.isWidth = isWidth;
    }

    public String getDiseasePart() {
        if(null==diseasePart){
            return "";
        }
        return diseasePart;
    }

    public void setDiseasePart(String diseasePart) {
        this.diseasePart = diseasePart;
    }

    public String getAntiSeismic() {
        if(null==antiSeismic){
            return "";
        }
        return antiSeismic;
    }

    public void setAntiSeismic(String antiSeismic) {
        this.antiSeismic = antiSeismic;
    }

    public String getSpanName() {
        if(null==spanName){
            return "";
        }
        return spanName;
    }

    public void setSpanName(String spanName) {
        this.spanName = spanName;
    }

    public String getSpanObject() {
        if(null==spanObject){
            return "";
        }
        return spanObject;
    }

    public void setSpanObject(String spanObject) {
        this.spanObject = spanObject;
    }

    public String getChargeProperties() {
        if(null==chargeProperties){
            return "";
        }
        return chargeProperties;
    }

    public void setChargeProperties(String chargeProperties) {
        this.chargeProperties = chargeProperties;
    }

    /**
     * Last String field in the parcel layout, written just before the cached bridgeInfo.
     */
    public String getCustodyNumber() {
        if(null==custodyNumber){
            return "";
        }
        return custodyNumber;
    }

    public void setCustodyNumber(String custodyNumber) {
        this.custodyNumber = custodyNumber;
    }

    /**
     * An explicit no-argument constructor is needed because declaring the Parcel constructor stops
     * Java from supplying a default one.
     */
    public BridgeReserveInfo() {
    }

    /**
     * Lazily built cache filled by getBridgeInfo. It is null until that first call and is also
     * carried through the parcel.
     */
    private BridgeBasisInfo bridgeInfo;

    /**
     * Builds the BridgeBasisInfo by serialising this object with GsonUtil.GsonString and parsing
     * that text as BridgeBasisInfo. The result is cached, so later setter calls on this record are
     * not reflected in it.
     */
    public BridgeBasisInfo getBridgeInfo() {
        if(null==bridgeInfo){
            // bridgeInfo is still null when this object is serialised here, so the cache does not
            // feed into its own conversion.
            bridgeInfo= GsonUtil.GsonToBean(GsonUtil.GsonString(this), BridgeBasisInfo.class);
        }
        return bridgeInfo;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A Parcel is an untyped sequence, so this write order is the format. Each write must
        // match the read at the same position in the Parcel constructor. Adding, removing or
        // swapping a field on only one side shifts every later value into the wrong field.
        dest.writeInt(this.areaid);
        dest.writeString(this.projectPlan);
        dest.writeString(this.buildPlan);
        dest.writeString(this.buildDesignUnit);
        dest.writeString(this.approverTime);
        dest.writeString(this.approverMark);
        dest.writeString(this.buildNature);
        dest.writeString(this.totalCost);
        dest.writeString(this.takeFee);
        dest.writeString(this.picture);
        dest.writeInt(this.isBack);
        dest.writeInt(this.isAppear);
        // writeString accepts null and readString returns it as null, so unset text fields survive
        // the trip and still read as "" through the getters.
        dest.writeString(this.countyTime);
        dest.writeString(this.cityTime);
        dest.writeString(this.creatTime);
        dest.writeInt(this.addPerson);
        dest.writeInt(this.isProvince);
        dest.writeInt(this.id);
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
        // One of the few int writes among the strings; its read must also be readInt at the same
        // position, or every following value is misread.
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
        // Writes the cached view last. If getBridgeInfo was never called this is null, and the
        // receiving side rebuilds it lazily on demand. writeParcelable also means BridgeBasisInfo
        // has to be Parcelable.
        dest.writeParcelable(this.bridgeInfo, flags);
    }

    /**
     * Reached through CREATOR. It reads the fields back in the exact order writeToParcel wrote
     * them.
     */
    protected BridgeReserveInfo(Parcel in) {
        this.areaid = in.readInt();
        this.projectPlan = in.readString();
        this.buildPlan = in.readString();
        this.buildDesignUnit = in.readString();
        this.approverTime = in.readString();
        this.approverMark = in.readString();
        this.buildNature = in.readString();
        this.totalCost = in.readString();
        this.takeFee = in.readString();
        this.picture = in.readString();
        this.isBack = in.readInt();
        this.isAppear = in.readInt();
        this.countyTime = in.readString();
        this.cityTime = in.readString();
        this.creatTime = in.readString();
        this.addPerson = in.readInt();
        this.isProvince = in.readInt();
        this.id = in.readInt();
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
        this.custodyNumber = in.readString();
        // The class loader of BridgeBasisInfo is passed so the parcel can instantiate that class.
        // A null written on the other side comes back as null.
        this.bridgeInfo = in.readParcelable(BridgeBasisInfo.class.getClassLoader());
    }

    /**
     * Android finds this public static field by its name when unparcelling, so it must keep the
     * name CREATOR.
     */
    public static final Creator<BridgeReserveInfo> CREATOR = new Creator<BridgeReserveInfo>() {
        @Override
        public BridgeReserveInfo createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, which relies on the stream being positioned at
            // the start of this object's data.
            return new BridgeReserveInfo(source);
        }

        @Override
        public BridgeReserveInfo[] newArray(int size) {
            // Returns an array of the requested size with every slot null; the framework fills the
            // slots itself.
            return new BridgeReserveInfo[size];
        }
    };
}
