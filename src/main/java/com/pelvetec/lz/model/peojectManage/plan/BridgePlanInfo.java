/*
 * Holds one bridge plan record for the Android app: plan and approval details, construction
 * progress, acceptance and archive data, display fields for the app, and a full description of the
 * bridge itself. Funds values are inherited from FundsBasisInfo. Every String getter turns null
 * into "", and the unit list getter turns null into an empty list, so screens can bind values
 * without null checks. Two helpers derive other objects from the record: getHnReserveBridgeEntity
 * builds a BridgeReserveInfo by a GsonUtil round trip the first time it is needed, and
 * getFundsInfo copies the funds values into a fresh FundsInfo. Records travel between components
 * as Parcelables: writeToParcel and the Parcel constructor handle the fields in one fixed order,
 * each starting with the superclass part.
 */
package com.pelvetec.lz.model.peojectManage.plan;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvetec.lz.model.peojectManage.bridge.BridgeReserveInfo;
import com.pelvetec.lz.model.peojectManage.funds.FundsBasisInfo;
import com.pelvetec.lz.model.peojectManage.funds.FundsInfo;
import com.pelvetec.lz.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The fields fall into three groups that the parcel code keeps in declaration order. First come
 * the plan, progress and acceptance fields from projectPlan to isAppear. Next come the app display
 * fields countyTime to isProvince. Last come the bridge description fields from id to
 * custodyNumber, which are declared after all the accessors. The funds values read by getFundsInfo
 * are not declared here, so they come from FundsBasisInfo, and super.writeToParcel writes them
 * into the parcel.
 */
public class BridgePlanInfo extends FundsBasisInfo implements Parcelable{
  /**
   * This is the first field this class writes to a parcel and the first it reads back, right after
   * the superclass part. Any field added to this class needs a write and a read at the same
   * position in both lists.
   */
  private String projectPlan;//项目类型
    private String buildPlan;//建设计划
    private String approverTime;// 年度计划批复时间
    private String approverMark;//年度计划批复号
    private String buildNature;//建设性质
    private String totalCost;//总费用
    /**
     * This field has no getter special case. Like the other String fields, it stays null until set
     * or unparcelled, and getTakeFee reports that as "".
     */
    private String takeFee;
    private String projectName;//工程名称
    private String projectNumber;//工程编号
    private String buildMap;//项目地图
    private String projectLength;//项目长度
    private String projectArea;// 项目面积
    private String projectInvest;//总投资
    private String requireCompletedTime;//要求完成时间
    private String yearPlanInvest;//计划投资
    private String planBatch;//计划批次
    private String yearPlan;//年内计划情况
    private String carTaxYear;//车辆购置税年限
    private String isCityInvest ;// 是否城市投资项目
    private String startWorkTime ;// 开工日期
    private String actualCompletionTime ;// 实际竣工时间
    private String basicsRatio ;// 基础工程完成比例
    private String abutmentRatio ;// 墩台工程完成比例
    private String bridgeRatio ;// 桥面工程完成比例
    /**
     * This field is stored as a String, not a boolean or int. Callers compare text values, and an
     * unset value reads as "" through getIsDeck.
     */
    private String isDeck ;
    private String yearInvest ;// 年投资完成情况-金额
    private String yearInvestRatio ;// 年投资完成情况-完成比例
    private String totalInvest ;// 累计投资完成情况-金额
    private String totalInvestRatio ;// 累计投资完成情况-完成比例
    private String completeCondition ;// 完成概况
    private String dealCondition ;// 处理情况
    /**
     * This list can be null when the object is made by the no-argument constructor, and it can
     * come back null from a parcel if null was written. getHnBridgePlanUnitEntitys hides the null
     * case but does not store the empty list it returns.
     */
    private List<UnitInfo> hnBridgePlanUnitEntitys;
    private String projectSuperisorUnit;//项目监理单位
    private String detectionTime;
    private String otherDetection;//其他检测单位
    private String verificationTime;
    private String projectCheckTime;
    private String examiningReportTime;//工程验收报告
    private String acceptanceTime;//竣工验收时间
    private String ticketMaterials;//验收材料齐全
    private String ticketNumber;//验收卷号单
    private String ticketStatus;//验收卷号状态
    private String ticketOverNumber;//归档卷号
    private String creatTime;//创建时间
    private String remark;
    /**
     * When null, this is filled on first access by getHnReserveBridgeEntity from this record's own
     * data. It is written as a nested Parcelable, so it stays null across a parcel trip if it was
     * never built or set.
     */
    private BridgeReserveInfo hnReserveBridgeEntity;
    /**
     * The int fields here default to 0 until set. Unlike the String fields, their getters return
     * the raw value with no mapping.
     */
    private int areaid;//区域id
    private String picture;//报批报告图片
    private int isBack;// 是否退回
    /**
     * isEditFunds reads this flag. A value of exactly 1 makes funds read-only, and any other
     * value, including the default 0, leaves them editable.
     */
    private int isAppear;// 是否显示

    //app展示字段
    private String countyTime;//县审核时间
    /**
     * This field and cityTime are app display values. They are parcelled right after isAppear, and
     * their getters map null to "" like the other Strings.
     */
    private String cityTime;//市审核时间
    /**
     * addPerson and isProvince are ints, so they are written with writeInt and default to 0. No
     * method in this class reads them except their own getters and the parcel code.
     */
    private int addPerson;
    private int isProvince;

    /**
     * Funds can be edited whenever isAppear is not 1. For example, isAppear 0 gives true, 1 gives
     * false, and 2 gives true. Only an exact match with 1 locks the funds.
     */
    public boolean isEditFunds()
    {
        return getIsAppear()!=1;
    }
    /**
     * Every String getter in this class follows this pattern: a null field returns "", so callers
     * never get null. As a result, a getter cannot tell an unset value from an empty one. Check
     * the field itself, for example through the parcel or the setter path, if that difference
     * matters.
     */
    public String getProjectNumber() {
        return projectNumber == null ? "" : projectNumber;
    }

    public void setProjectNumber(String projectNumber) {
        this.projectNumber = projectNumber;
    }

    /**
     * A null field returns a new empty ArrayList that is not stored. Adding items to that returned
     * list does not change this record, so build a list and pass it to setHnBridgePlanUnitEntitys
     * instead. When the field is set, the stored list itself is returned, and changes to it do
     * change the record.
     */
    public List<UnitInfo> getHnBridgePlanUnitEntitys() {
        if(hnBridgePlanUnitEntitys==null)
        {
            return new ArrayList<>();
        }
        return hnBridgePlanUnitEntitys;
    }

    public void setHnBridgePlanUnitEntitys(List<UnitInfo> hnBridgePlanUnitEntitys) {
        this.hnBridgePlanUnitEntitys = hnBridgePlanUnitEntitys;
    }

    /**
     * This getter is lazy and caches its result. The first call with a null field derives a
     * BridgeReserveInfo from this object's own data. Later calls return that same instance even if
     * this record's fields have changed since. Call setHnReserveBridgeEntity(null) to force a
     * fresh build.
     */
    public BridgeReserveInfo getHnReserveBridgeEntity() {
        if(hnReserveBridgeEntity==null)
        {
              // This object is converted to a string with GsonUtil.GsonString and turned back into
              // a BridgeReserveInfo with GsonUtil.GsonToBean. At that moment hnReserveBridgeEntity
              // is still null, so the conversion works from this record's other fields. The result
              // is stored before it is returned.
              hnReserveBridgeEntity= GsonUtil.GsonToBean(GsonUtil.GsonString(this),BridgeReserveInfo.class);
        }
        return hnReserveBridgeEntity;
    }

    /**
     * Passing null here clears the cache. The next getHnReserveBridgeEntity call then rebuilds the
     * entity from the current fields.
     */
    public void setHnReserveBridgeEntity(BridgeReserveInfo hnReserveBridgeEntity) {
        this.hnReserveBridgeEntity = hnReserveBridgeEntity;
    }


    public String getProjectPlan() {
        return projectPlan == null ? "" : projectPlan;
    }

    public void setProjectPlan(String projectPlan) {
        this.projectPlan = projectPlan;
    }

    public String getBuildPlan() {
        return buildPlan == null ? "" : buildPlan;
    }

    public void setBuildPlan(String buildPlan) {
        this.buildPlan = buildPlan;
    }

    public String getApproverTime() {
        return approverTime == null ? "" : approverTime;
    }

    public void setApproverTime(String approverTime) {
        this.approverTime = approverTime;
    }

    public String getApproverMark() {
        return approverMark == null ? "" : approverMark;
    }

    public void setApproverMark(String approverMark) {
        this.approverMark = approverMark;
    }

    public String getBuildNature() {
        return buildNature == null ? "" : buildNature;
    }

    public void setBuildNature(String buildNature) {
        this.buildNature = buildNature;
    }

    public String getTotalCost() {
        return totalCost == null ? "" : totalCost;
    }

    public void setTotalCost(String totalCost) {
        this.totalCost = totalCost;
    }

    public String getTakeFee() {
        return takeFee == null ? "" : takeFee;
    }

    public void setTakeFee(String takeFee) {
        this.takeFee = takeFee;
    }

    public String getProjectName() {
        return projectName == null ? "" : projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getBuildMap() {
        return buildMap == null ? "" : buildMap;
    }

    public void setBuildMap(String buildMap) {
        this.buildMap = buildMap;
    }

    public String getProjectLength() {
        return projectLength == null ? "" : projectLength;
    }

    public void setProjectLength(String projectLength) {
        this.projectLength = projectLength;
    }

    public String getProjectArea() {
        return projectArea == null ? "" : projectArea;
    }

    public void setProjectArea(String projectArea) {
        this.projectArea = projectArea;
    }

    public String getProjectInvest() {
        return projectInvest == null ? "" : projectInvest;
    }

    public void setProjectInvest(String projectInvest) {
        this.projectInvest = projectInvest;
    }

    public String getRequireCompletedTime() {
        return requireCompletedTime == null ? "" : requireCompletedTime;
    }

    public void setRequireCompletedTime(String requireCompletedTime) {
        this.requireCompletedTime = requireCompletedTime;
    }

    public String getYearPlanInvest() {
        return yearPlanInvest == null ? "" : yearPlanInvest;
    }

    public void setYearPlanInvest(String yearPlanInvest) {
        this.yearPlanInvest = yearPlanInvest;
    }

    public String getPlanBatch() {
        return planBatch == null ? "" : planBatch;
    }

    public void setPlanBatch(String planBatch) {
        this.planBatch = planBatch;
    }

    public String getYearPlan() {
        return yearPlan == null ? "" : yearPlan;
    }

    public void setYearPlan(String yearPlan) {
        this.yearPlan = yearPlan;
    }

    public String getCarTaxYear() {
        return carTaxYear == null ? "" : carTaxYear;
    }

    public void setCarTaxYear(String carTaxYear) {
        this.carTaxYear = carTaxYear;
    }

    public String getIsCityInvest() {
        return isCityInvest == null ? "" : isCityInvest;
    }

    public void setIsCityInvest(String isCityInvest) {
        this.isCityInvest = isCityInvest;
    }

    public String getStartWorkTime() {
        return startWorkTime == null ? "" : startWorkTime;
    }

    public void setStartWorkTime(String startWorkTime) {
        this.startWorkTime = startWorkTime;
    }

    public String getActualCompletionTime() {
        return actualCompletionTime == null ? "" : actualCompletionTime;
    }

    public void setActualCompletionTime(String actualCompletionTime) {
        this.actualCompletionTime = actualCompletionTime;
    }

    public String getBasicsRatio() {
        return basicsRatio == null ? "" : basicsRatio;
    }

    public void setBasicsRatio(String basicsRatio) {
        this.basicsRatio = basicsRatio;
    }

    public String getAbutmentRatio() {
        return abutmentRatio == null ? "" : abutmentRatio;
    }

    public void setAbutmentRatio(String abutmentRatio) {
        this.abutmentRatio = abutmentRatio;
    }

    public String getBridgeRatio() {
        return bridgeRatio == null ? "" : bridgeRatio;
    }

    public void setBridgeRatio(String bridgeRatio) {
        this.bridgeRatio = bridgeRatio;
    }

    public String getIsDeck() {
        return isDeck == null ? "" : isDeck;
    }

    public void setIsDeck(String isDeck) {
        this.isDeck = isDeck;
    }

    public String getYearInvest() {
        return yearInvest == null ? "" : yearInvest;
    }

    public void setYearInvest(String yearInvest) {
        this.yearInvest = yearInvest;
    }

    public String getYearInvestRatio() {
        return yearInvestRatio == null ? "" : yearInvestRatio;
    }

    public void setYearInvestRatio(String yearInvestRatio) {
        this.yearInvestRatio = yearInvestRatio;
    }

    public String getTotalInvest() {
        return totalInvest == null ? "" : totalInvest;
    }

    public void setTotalInvest(String totalInvest) {
        this.totalInvest = totalInvest;
    }

    public String getTotalInvestRatio() {
        return totalInvestRatio == null ? "" : totalInvestRatio;
    }

    public void setTotalInvestRatio(String totalInvestRatio) {
        this.totalInvestRatio = totalInvestRatio;
    }

    public String getCompleteCondition() {
        return completeCondition == null ? "" : completeCondition;
    }

    public void setCompleteCondition(String completeCondition) {
        this.completeCondition = completeCondition;
    }

    public String getDealCondition() {
        return dealCondition == null ? "" : dealCondition;
    }

    public void setDealCondition(String dealCondition) {
        this.dealCondition = dealCondition;
    }

    public String getProjectSuperisorUnit() {
        return projectSuperisorUnit == null ? "" : projectSuperisorUnit;
    }

    public void setProjectSuperisorUnit(String projectSuperisorUnit) {
        this.projectSuperisorUnit = projectSuperisorUnit;
    }

    public String getDetectionTime() {
        return detectionTime == null ? "" : detectionTime;
    }

    public void setDetectionTime(String detectionTime) {
        this.detectionTime = detectionTime;
    }

    public String getOtherDetection() {
        return otherDetection == null ? "" : otherDetection;
    }

    public void setOtherDetection(String otherDetection) {
        this.otherDetection = otherDetection;
    }

    public String getVerificationTime() {
        return verificationTime == null ? "" : verificationTime;
    }

    public void setVerificationTime(String verificationTime) {
        this.verificationTime = verificationTime;
    }

    public String getProjectCheckTime() {
        return projectCheckTime == null ? "" : projectCheckTime;
    }

    public void setProjectCheckTime(String projectCheckTime) {
        this.projectCheckTime = projectCheckTime;
    }

    public String getExaminingReportTime() {
        return examiningReportTime == null ? "" : examiningReportTime;
    }

    public void setExaminingReportTime(String examiningReportTime) {
        this.examiningReportTime = examiningReportTime;
    }

    public String getAcceptanceTime() {
        return acceptanceTime == null ? "" : acceptanceTime;
    }

    public void setAcceptanceTime(String acceptanceTime) {
        this.acceptanceTime = acceptanceTime;
    }

    public String getTicketMaterials() {
        return ticketMaterials == null ? "" : ticketMaterials;
    }

    public void setTicketMaterials(String ticketMaterials) {
        this.ticketMaterials = ticketMaterials;
    }

    public String getTicketNumber() {
        return ticketNumber == null ? "" : ticketNumber;
    }

    public void setTicketNumber(String ticketNumber) {
        this.ticketNumber = ticketNumber;
    }

    public String getTicketStatus() {
        return ticketStatus == null ? "" : ticketStatus;
    }

    public void setTicketStatus(String ticketStatus) {
        this.ticketStatus = ticketStatus;
    }

    public String getTicketOverNumber() {
        return ticketOverNumber == null ? "" : ticketOverNumber;
    }

    public void setTicketOverNumber(String ticketOverNumber) {
        this.ticketOverNumber = ticketOverNumber;
    }

    public String getCreatTime() {
        return creatTime == null ? "" : creatTime;
    }

    public void setCreatTime(String creatTime) {
        this.creatTime = creatTime;
    }

    public String getRemark() {
        return remark == null ? "" : remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
    /**
     * As with the other int fields, no null mapping is needed. An unset areaid reads as 0.
     */
    public int getAreaid() {
        return areaid;
    }

    public void setAreaid(int areaid) {
        this.areaid = areaid;
    }

    public String getPicture() {
        return picture == null ? "" : picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    /**
     * isBack is a plain int flag. No method in this class reads it beyond the getter and the
     * parcel code.
     */
    public int getIsBack() {
        return isBack;
    }

    public void setIsBack(int isBack) {
        this.isBack = isBack;
    }

    /**
     * isEditFunds uses this value to decide whether funds are editable.
     */
    public int getIsAppear() {
        return isAppear;
    }

    public void setIsAppear(int isAppear) {
        this.isAppear = isAppear;
    }

    public String getCountyTime() {
        return countyTime==null?"":countyTime;
    }

    public void setCountyTime(String countyTime) {
        this.countyTime = countyTime;
    }

    public String getCityTime() {
        return cityTime==null?"":cityTime;
    }

    public void setCityTime(String cityTime) {
        this.cityTime = cityTime;
    }

    public int getAddPerson() {
        return addPerson;
    }

    public void setAddPerson(int addPerson) {
        this.addPerson = addPerson;
    }

    public int getIsProvince() {
        return isProvince;
    }

    public void setIsProvince(int isProvince) {
        this.isProvince = isProvince;
    }
    /**
     * This returns the id declared in the bridge description group further down. That field is
     * parcelled right after isProvince.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * roadType is an int and defaults to 0 when unset.
     */
    public int getRoadType() {
        return roadType;
    }

    public void setRoadType(int roadType) {
        this.roadType = roadType;
    }

    /**
     * The getters and setters from here on belong to the bridge description fields declared below.
     * The Strings follow the same null-to-"" rule as the plan fields.
     */
    public String getYear() {
        return year == null ? "" : year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getTownName() {
        return townName == null ? "" : townName;
    }

    public void setTownName(String townName) {
        this.townName = townName;
    }

    public String getBridgeName() {
        return bridgeName == null ? "" : bridgeName;
    }

    public void setBridgeName(String bridgeName) {
        this.bridgeName = bridgeName;
    }

    public String getBridgeCode() {
        return bridgeCode == null ? "" : bridgeCode;
    }

    public void setBridgeCode(String bridgeCode) {
        this.bridgeCode = bridgeCode;
    }

    public String getBridgePile() {
        return bridgePile == null ? "" : bridgePile;
    }

    public void setBridgePile(String bridgePile) {
        this.bridgePile = bridgePile;
    }

    public String getRdPathCode() {
        return rdPathCode == null ? "" : rdPathCode;
    }

    public void setRdPathCode(String rdPathCode) {
        this.rdPathCode = rdPathCode;
    }

    public String getRdPathName() {
        return rdPathName == null ? "" : rdPathName;
    }

    public void setRdPathName(String rdPathName) {
        this.rdPathName = rdPathName;
    }

    public String getTechGrade() {
        return techGrade == null ? "" : techGrade;
    }

    public void setTechGrade(String techGrade) {
        this.techGrade = techGrade;
    }

    public String getBridgeLength() {
        return bridgeLength == null ? "" : bridgeLength;
    }

    public void setBridgeLength(String bridgeLength) {
        this.bridgeLength = bridgeLength;
    }

    public String getSpanLength() {
        return spanLength == null ? "" : spanLength;
    }

    public void setSpanLength(String spanLength) {
        this.spanLength = spanLength;
    }

    public String getMaxSpan() {
        return maxSpan == null ? "" : maxSpan;
    }

    public void setMaxSpan(String maxSpan) {
        this.maxSpan = maxSpan;
    }

    public String getSpanCombination() {
        return spanCombination == null ? "" : spanCombination;
    }

    public void setSpanCombination(String spanCombination) {
        this.spanCombination = spanCombination;
    }

    public String getBridgeWidth() {
        return bridgeWidth == null ? "" : bridgeWidth;
    }

    public void setBridgeWidth(String bridgeWidth) {
        this.bridgeWidth = bridgeWidth;
    }

    public String getSpanWidth() {
        return spanWidth == null ? "" : spanWidth;
    }

    public void setSpanWidth(String spanWidth) {
        this.spanWidth = spanWidth;
    }

    public String getSpanClassify() {
        return spanClassify == null ? "" : spanClassify;
    }

    public void setSpanClassify(String spanClassify) {
        this.spanClassify = spanClassify;
    }

    public String getSuperstructureType() {
        return superstructureType == null ? "" : superstructureType;
    }

    public void setSuperstructureType(String superstructureType) {
        this.superstructureType = superstructureType;
    }

    public String getYearClassify() {
        return yearClassify == null ? "" : yearClassify;
    }

    public void setYearClassify(String yearClassify) {
        this.yearClassify = yearClassify;
    }

    public String getDisease() {
        return disease == null ? "" : disease;
    }

    public void setDisease(String disease) {
        this.disease = disease;
    }

    public String getDesignLoad() {
        return designLoad == null ? "" : designLoad;
    }

    public void setDesignLoad(String designLoad) {
        this.designLoad = designLoad;
    }

    public String getNavigationLevel() {
        return navigationLevel == null ? "" : navigationLevel;
    }

    public void setNavigationLevel(String navigationLevel) {
        this.navigationLevel = navigationLevel;
    }

    public String getDevelopmentUnit() {
        return developmentUnit == null ? "" : developmentUnit;
    }

    public void setDevelopmentUnit(String developmentUnit) {
        this.developmentUnit = developmentUnit;
    }

    public String getDesignUnit() {
        return designUnit == null ? "" : designUnit;
    }

    public void setDesignUnit(String designUnit) {
        this.designUnit = designUnit;
    }

    public String getBuildUnit() {
        return buildUnit == null ? "" : buildUnit;
    }

    public void setBuildUnit(String buildUnit) {
        this.buildUnit = buildUnit;
    }

    public String getSupervisorUnit() {
        return supervisorUnit == null ? "" : supervisorUnit;
    }

    public void setSupervisorUnit(String supervisorUnit) {
        this.supervisorUnit = supervisorUnit;
    }

    public String getBuildTime() {
        return buildTime == null ? "" : buildTime;
    }

    public void setBuildTime(String buildTime) {
        this.buildTime = buildTime;
    }

    public String getOperationTime() {
        return operationTime == null ? "" : operationTime;
    }

    public void setOperationTime(String operationTime) {
        this.operationTime = operationTime;
    }

    public String getCustodyUnit() {
        return custodyUnit == null ? "" : custodyUnit;
    }

    public void setCustodyUnit(String custodyUnit) {
        this.custodyUnit = custodyUnit;
    }

    public String getSuperviseUnit() {
        return superviseUnit == null ? "" : superviseUnit;
    }

    public void setSuperviseUnit(String superviseUnit) {
        this.superviseUnit = superviseUnit;
    }

    public String getRating() {
        return rating == null ? "" : rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getRatingTime() {
        return ratingTime == null ? "" : ratingTime;
    }

    public void setRatingTime(String ratingTime) {
        this.ratingTime = ratingTime;
    }

    public String getRatingUnit() {
        return ratingUnit == null ? "" : ratingUnit;
    }

    public void setRatingUnit(String ratingUnit) {
        this.ratingUnit = ratingUnit;
    }

    public String getRemouldTime() {
        return remouldTime == null ? "" : remouldTime;
    }

    public void setRemouldTime(String remouldTime) {
        this.remouldTime = remouldTime;
    }

    public String getCompletionTime() {
        return completionTime == null ? "" : completionTime;
    }

    public void setCompletionTime(String completionTime) {
        this.completionTime = completionTime;
    }

    public String getRemouldPart() {
        return remouldPart == null ? "" : remouldPart;
    }

    public void setRemouldPart(String remouldPart) {
        this.remouldPart = remouldPart;
    }

    public String getProjectNature() {
        return projectNature == null ? "" : projectNature;
    }

    public void setProjectNature(String projectNature) {
        this.projectNature = projectNature;
    }

    public String getRemouldUnit() {
        return remouldUnit == null ? "" : remouldUnit;
    }

    public void setRemouldUnit(String remouldUnit) {
        this.remouldUnit = remouldUnit;
    }

    public String getIsSubsidy() {
        return isSubsidy == null ? "" : isSubsidy;
    }

    public void setIsSubsidy(String isSubsidy) {
        this.isSubsidy = isSubsidy;
    }

    /**
     * isReserve is an int, unlike most of the neighboring flag-like fields such as isSubsidy and
     * isInterchange, which are Strings. So this getter returns 0 rather than "" when unset.
     */
    public int getIsReserve() {
        return isReserve;
    }

    public void setIsReserve(int isReserve) {
        this.isReserve = isReserve;
    }

    public String getSuperstructureMaterial() {
        return superstructureMaterial == null ? "" : superstructureMaterial;
    }

    public void setSuperstructureMaterial(String superstructureMaterial) {
        this.superstructureMaterial = superstructureMaterial;
    }

    public String getSuperstructureGenre() {
        return superstructureGenre == null ? "" : superstructureGenre;
    }

    public void setSuperstructureGenre(String superstructureGenre) {
        this.superstructureGenre = superstructureGenre;
    }

    public String getPierType() {
        return pierType == null ? "" : pierType;
    }

    public void setPierType(String pierType) {
        this.pierType = pierType;
    }

    public String getPierAnticollision() {
        return pierAnticollision == null ? "" : pierAnticollision;
    }

    public void setPierAnticollision(String pierAnticollision) {
        this.pierAnticollision = pierAnticollision;
    }

    /**
     * isInterchange is text. An unset value reads as "", not as a false flag.
     */
    public String getIsInterchange() {
        return isInterchange == null ? "" : isInterchange;
    }

    public void setIsInterchange(String isInterchange) {
        this.isInterchange = isInterchange;
    }

    public String getLocation() {
        return location == null ? "" : location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getIsWidth() {
        return isWidth == null ? "" : isWidth;
    }

    public void setIsWidth(String isWidth) {
        this.isWidth = isWidth;
    }

    public String getDiseasePart() {
        return diseasePart == null ? "" : diseasePart;
    }

    public void setDiseasePart(String diseasePart) {
        this.diseasePart = diseasePart;
    }

    public String getAntiSeismic() {
        return antiSeismic == null ? "" : antiSeismic;
    }

    public void setAntiSeismic(String antiSeismic) {
        this.antiSeismic = antiSeismic;
    }

    public String getSpanName() {
        return spanName == null ? "" : spanName;
    }

    public void setSpanName(String spanName) {
        this.spanName = spanName;
    }

    public String getSpanObject() {
        return spanObject == null ? "" : spanObject;
    }

    public void setSpanObject(String spanObject) {
        this.spanObject = spanObject;
    }

    public String getChargeProperties() {
        return chargeProperties == null ? "" : chargeProperties;
    }

    public void setChargeProperties(String chargeProperties) {
        this.chargeProperties = chargeProperties;
    }

    /**
     * custodyNumber is the last field in the parcel order. Any new field appended to the class
     * should be written after it in writeToParcel and read after it in the Parcel constructor.
     */
    public String getCustodyNumber() {
        return custodyNumber == null ? "" : custodyNumber;
    }

    public void setCustodyNumber(String custodyNumber) {
        this.custodyNumber = custodyNumber;
    }

    /**
     * This is the third field group, declared after the accessors. Declaration position does not
     * affect behavior. Its parcel position does: these fields are written and read after
     * isProvince, starting with id and ending with custodyNumber.
     */
    private int id;
    private int roadType;
    private String year;
    private String townName;
    private String bridgeName;
    private String bridgeCode;
    private String bridgePile;
    private String rdPathCode;
    private String rdPathName;
    private String techGrade;
    private String bridgeLength;
    private String spanLength;
    private String maxSpan;
    private String spanCombination;
    private String bridgeWidth;
    private String spanWidth;
    private String spanClassify;
    private String superstructureType;
    private String yearClassify;
    private String disease;
    private String designLoad;
    private String navigationLevel;
    private String developmentUnit;
    private String designUnit;
    private String buildUnit;
    private String supervisorUnit;
    private String buildTime;
    private String operationTime;
    private String custodyUnit;
    private String superviseUnit;
    private String rating;
    private String ratingTime;
    private String ratingUnit;
    private String remouldTime;
    private String completionTime;
    private String remouldPart;
    private String projectNature;
    private String remouldUnit;
    private String isSubsidy;
    /**
     * isReserve is the only int in this group besides id and roadType. It is written with writeInt
     * and read with readInt at matching positions.
     */
    private int isReserve;
    private String superstructureMaterial;
    private String superstructureGenre;
    private String pierType;
    private String pierAnticollision;
    private String isInterchange;
    private String location;
    private String isWidth;
    private String diseasePart;
    private String antiSeismic;
    private String spanName;
    private String spanObject;
    private String chargeProperties;
    private String custodyNumber;

    /**
     * Creates an empty record. All Strings and the unit list are null, all ints are 0, and there
     * is no reserve entity, so getters report "" or an empty list until values are set.
     */
    public BridgePlanInfo() {
    }

    /**
     * Builds a new FundsInfo on each call and copies ten source values and ten expend values into
     * it through the inherited getters. Calling setters on the returned object does not change
     * this record. To change funds here, use this record's own inherited setters.
     */
    public FundsInfo getFundsInfo()
    {
        FundsInfo fundsInfo=new FundsInfo();
        // The source values are copied first: total, subtotal, then the eight sources. The expend
        // values follow in the same layout.
        fundsInfo.setSourceTotal(getSourceTotal());
        fundsInfo.setSourceSubtotal(getSourceSubtotal());
        fundsInfo.setSourceCar(getSourceCar());
        fundsInfo.setSourceOil(getSourceOil());
        fundsInfo.setSourceCentral(getSourceCentral());
        fundsInfo.setSourceProvince(getSourceProvince());
        fundsInfo.setSourceCity(getSourceCity());
        fundsInfo.setSourceCounty(getSourceCounty());
        fundsInfo.setSourceTown(getSourceTown());
        fundsInfo.setSourceOther(getSourceOther());
        // The expend copies use the same getter and setter names as the FundsInfo and
        // FundsBasisInfo API, including setExpendProvice and getExpendProvice.
        fundsInfo.setExpendTotal(getExpendTotal());
        fundsInfo.setExpendSubtotal(getExpendSubtotal());
        fundsInfo.setExpendCar(getExpendCar());
        fundsInfo.setExpendOil(getExpendOil());
        fundsInfo.setExpendCentral(getExpendCentral());
        fundsInfo.setExpendProvice(getExpendProvice());
        fundsInfo.setExpendCity(getExpendCity());
        fundsInfo.setExpendCounty(getExpendCounty());
        fundsInfo.setExpendTown(getExpendTown());
        fundsInfo.setExpendOther(getExpendOther());
        return fundsInfo;
    }

    /**
     * Returns 0 because no file descriptors or other special objects are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order of writes here is the wire format. The Parcel constructor must read the same
     * fields with the same types in the same order. A missing, extra or reordered call shifts
     * every later value, and data is read into the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass part goes first, so it sits at the start of the parcel. The constructor
        // reads it back by calling super(in) before anything else.
        super.writeToParcel(dest, flags);
        // writeString accepts null. A null field comes back as null from readString, and the
        // getters turn it into "".
        dest.writeString(this.projectPlan);
        dest.writeString(this.buildPlan);
        dest.writeString(this.approverTime);
        dest.writeString(this.approverMark);
        dest.writeString(this.buildNature);
        dest.writeString(this.totalCost);
        dest.writeString(this.takeFee);
        dest.writeString(this.projectName);
        dest.writeString(this.projectNumber);
        dest.writeString(this.buildMap);
        dest.writeString(this.projectLength);
        dest.writeString(this.projectArea);
        dest.writeString(this.projectInvest);
        dest.writeString(this.requireCompletedTime);
        dest.writeString(this.yearPlanInvest);
        dest.writeString(this.planBatch);
        dest.writeString(this.yearPlan);
        dest.writeString(this.carTaxYear);
        dest.writeString(this.isCityInvest);
        dest.writeString(this.startWorkTime);
        dest.writeString(this.actualCompletionTime);
        dest.writeString(this.basicsRatio);
        dest.writeString(this.abutmentRatio);
        dest.writeString(this.bridgeRatio);
        dest.writeString(this.isDeck);
        dest.writeString(this.yearInvest);
        dest.writeString(this.yearInvestRatio);
        dest.writeString(this.totalInvest);
        dest.writeString(this.totalInvestRatio);
        dest.writeString(this.completeCondition);
        dest.writeString(this.dealCondition);
        // For a null list, writeTypedList writes a marker that makes createTypedArrayList return
        // null on the other side. getHnBridgePlanUnitEntitys then covers that case with an empty
        // list.
        dest.writeTypedList(this.hnBridgePlanUnitEntitys);
        dest.writeString(this.projectSuperisorUnit);
        dest.writeString(this.detectionTime);
        dest.writeString(this.otherDetection);
        dest.writeString(this.verificationTime);
        dest.writeString(this.projectCheckTime);
        dest.writeString(this.examiningReportTime);
        dest.writeString(this.acceptanceTime);
        dest.writeString(this.ticketMaterials);
        dest.writeString(this.ticketNumber);
        dest.writeString(this.ticketStatus);
        dest.writeString(this.ticketOverNumber);
        dest.writeString(this.creatTime);
        dest.writeString(this.remark);
        // This writes the field directly, not through getHnReserveBridgeEntity, so an entity that
        // was never built is sent as null and not built here. On the receiving side, the first
        // getter call builds it from the unparcelled fields.
        dest.writeParcelable(this.hnReserveBridgeEntity, flags);
        // This is an int, so it uses writeInt. The constructor reads it back with readInt at the
        // same position. Mixing up writeInt and writeString for a field breaks the layout for
        // every field after it.
        dest.writeInt(this.areaid);
        dest.writeString(this.picture);
        dest.writeInt(this.isBack);
        dest.writeInt(this.isAppear);
        dest.writeString(this.countyTime);
        dest.writeString(this.cityTime);
        dest.writeInt(this.addPerson);
        dest.writeInt(this.isProvince);
        // This is where the bridge description group starts in the parcel, with its two ints
        // written before its Strings.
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
        // isReserve is written as an int among the surrounding Strings. The constructor's readInt
        // must stay at this exact position.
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
        // This is the final write. The constructor's last read is custodyNumber too, and the two
        // must stay matched.
        dest.writeString(this.custodyNumber);
    }

    /**
     * Used by CREATOR to rebuild a record from a parcel made by writeToParcel. Each read mirrors
     * one write, in the same order and with the same type.
     */
    protected BridgePlanInfo(Parcel in) {
        // This must be the first call. It reads the superclass part that super.writeToParcel wrote
        // at the start of the parcel, so this class's reads begin right after it.
        super(in);
        this.projectPlan = in.readString();
        this.buildPlan = in.readString();
        this.approverTime = in.readString();
        this.approverMark = in.readString();
        this.buildNature = in.readString();
        this.totalCost = in.readString();
        this.takeFee = in.readString();
        this.projectName = in.readString();
        this.projectNumber = in.readString();
        this.buildMap = in.readString();
        this.projectLength = in.readString();
        this.projectArea = in.readString();
        this.projectInvest = in.readString();
        this.requireCompletedTime = in.readString();
        this.yearPlanInvest = in.readString();
        this.planBatch = in.readString();
        this.yearPlan = in.readString();
        this.carTaxYear = in.readString();
        this.isCityInvest = in.readString();
        this.startWorkTime = in.readString();
        this.actualCompletionTime = in.readString();
        this.basicsRatio = in.readString();
        this.abutmentRatio = in.readString();
        this.bridgeRatio = in.readString();
        this.isDeck = in.readString();
        this.yearInvest = in.readString();
        this.yearInvestRatio = in.readString();
        this.totalInvest = in.readString();
        this.totalInvestRatio = in.readString();
        this.completeCondition = in.readString();
        this.dealCondition = in.readString();
        // Rebuilds the unit list using UnitInfo.CREATOR. It returns null when a null list was
        // written, and otherwise a new ArrayList of new UnitInfo objects.
        this.hnBridgePlanUnitEntitys = in.createTypedArrayList(UnitInfo.CREATOR);
        this.projectSuperisorUnit = in.readString();
        this.detectionTime = in.readString();
        this.otherDetection = in.readString();
        this.verificationTime = in.readString();
        this.projectCheckTime = in.readString();
        this.examiningReportTime = in.readString();
        this.acceptanceTime = in.readString();
        this.ticketMaterials = in.readString();
        this.ticketNumber = in.readString();
        this.ticketStatus = in.readString();
        this.ticketOverNumber = in.readString();
        this.creatTime = in.readString();
        this.remark = in.readString();
        // The BridgeReserveInfo class loader is passed so the nested Parcelable's class can be
        // found when it is unparcelled. A null entity written by writeToParcel comes back as null
        // and is rebuilt lazily by the getter.
        this.hnReserveBridgeEntity = in.readParcelable(BridgeReserveInfo.class.getClassLoader());
        this.areaid = in.readInt();
        this.picture = in.readString();
        this.isBack = in.readInt();
        this.isAppear = in.readInt();
        this.countyTime = in.readString();
        this.cityTime = in.readString();
        this.addPerson = in.readInt();
        this.isProvince = in.readInt();
        // The bridge description group starts here, matching the write order: id, roadType, then
        // the Strings.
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
        // The int read for isReserve sits between isSubsidy and superstructureMaterial, exactly as
        // in writeToParcel.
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
    }

    /**
     * Android finds this through the static field named CREATOR when unparcelling, so the field
     * name and its public static final modifiers must stay as they are.
     */
    public static final Creator<BridgePlanInfo> CREATOR = new Creator<BridgePlanInfo>() {
        @Override
        public BridgePlanInfo createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, which reads the superclass part first and then
            // this class's fields.
            return new BridgePlanInfo(source);
        }

        @Override
        public BridgePlanInfo[] newArray(int size) {
            // Returns an array whose slots are all null. Android fills them when it unparcels an
            // array of records.
            return new BridgePlanInfo[size];
        }
    };
}
