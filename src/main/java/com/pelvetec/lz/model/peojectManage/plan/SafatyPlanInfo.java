/*
 * Holds one safety-plan record as strings, on top of the fields inherited from SkillPlanInfo, and
 * carries it between Android components through Parcel. Every String getter turns a null field
 * into an empty string, and the unit-list getter turns null into an empty list, so display code
 * does not have to check for null. getFundsInfo copies the inherited source and expenditure
 * amounts into a separate FundsInfo object. writeToParcel and the Parcel constructor work as a
 * pair: the parent's data goes first, then this class's fields in one fixed order, and both sides
 * must keep that order identical.
 */
package com.pelvetec.lz.model.peojectManage.plan;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvetec.lz.model.peojectManage.funds.FundsInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The parent's state is written and read through its own writeToParcel and Parcel constructor
 * before this class's fields, so any change to the parent's parcel layout shifts every field that
 * follows.
 */
public class SafatyPlanInfo extends SkillPlanInfo implements Parcelable {
    /**
     * Primitive int, so a record whose id was never set reads and parcels as 0 rather than null.
     */
    private int id;
    private String buildMap;//建设年限□○新建□○改建
    private String designDistance;//设计里程
    private String planDistance;//计划里程
    /**
     * Amounts, distances and ratios here and below are kept as strings. Nothing in this class
     * parses or checks them, and the ratio fields are never recomputed from the other fields.
     */
    private String projectInvest;//工程投资额（万元）
    private String requireCompletedTime;//要求完成日期
    private String yearPlanInvest;//本年计划投资进度
    private String planBatch;//项目批次（□○农村公路□○省干线）
    private String carTaxYear;//年份
    private String isCityInvest;//是否县市投资
    private String buildStart;//建设条件（□○具备□○不具备）
    private String startWorkTime;//开工时间
    private String actualCompletionTime;//实际完成时间
    private String yearAchieve;//本年完成投资
    private String yearAchieveRatio;//本年完成投资占本年计划投资比例
    private String totalDistance;//累计完成里程
    private String totalDistanceRatio;//累计完成里程占设计里程比例
    private String yearMoney;//本年计划投资
    private String yearMoneyRatio;//本年完成投资占总投资比例
    private String totalMoney;//累计完成投资
    private String totalRatio;//累计完成投资占总投资比例
    private String completeCondition;//本年完成情况及主要工作内容
    private String dealCondition;//存在问题及措施
    /**
     * May stay null until the setter runs. It is parceled as a typed list, so its elements are
     * rebuilt through UnitInfo.CREATOR.
     */
    private List<UnitInfo> hnBridgePlanUnitEntities;//参建单位列表
    private String projectSuperisorUnit;//工程监理单位
    private String detectionTime;//划线试验时间
    private String otherDetection;//其它工程质量检测情况
    private String verificationTime;//质量验证时间
    private String projectCheckTime;//项目检查时间
    private String examiningReportTime;//评定报告时间
    private String acceptanceTime;//中交验收时间
    private String ticketMaterials;//发票资料情况
    private String ticketNumber;//工程发票号码
    private String ticketStatus;//发票录入税务情况
    private String ticketOverNumber;//总发票张数
    private String remark;//备注

    /**
     * When the field is null, returns a fresh empty list without storing it, so adding to that
     * list does not change this object; use the setter to attach units. When the field is set, the
     * stored list itself is returned, and changes made to it are shared.
     */
    public List<UnitInfo> getHnBridgePlanUnitEntities() {
        return hnBridgePlanUnitEntities == null ? new ArrayList<>() : hnBridgePlanUnitEntities;
    }

    /**
     * Stores the reference as given, including null, which both the getter and the parcel code
     * accept.
     */
    public void setHnBridgePlanUnitEntities(List<UnitInfo> hnBridgePlanUnitEntities) {
        this.hnBridgePlanUnitEntities = hnBridgePlanUnitEntities;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Like every String getter in this class, maps a null field to an empty string, so callers
     * cannot tell a field that was never set from one set to empty. The raw null is still what
     * gets written to the parcel.
     */
    public String getBuildMap() {
        return buildMap == null ? "" : buildMap;
    }

    public void setBuildMap(String buildMap) {
        this.buildMap = buildMap;
    }

    public String getDesignDistance() {
        return designDistance == null ? "" : designDistance;
    }

    public void setDesignDistance(String designDistance) {
        this.designDistance = designDistance;
    }

    public String getPlanDistance() {
        return planDistance == null ? "" : planDistance;
    }

    public void setPlanDistance(String planDistance) {
        this.planDistance = planDistance;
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

    public String getBuildStart() {
        return buildStart == null ? "" : buildStart;
    }

    public void setBuildStart(String buildStart) {
        this.buildStart = buildStart;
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

    public String getYearAchieve() {
        return yearAchieve == null ? "" : yearAchieve;
    }

    public void setYearAchieve(String yearAchieve) {
        this.yearAchieve = yearAchieve;
    }

    public String getYearAchieveRatio() {
        return yearAchieveRatio == null ? "" : yearAchieveRatio;
    }

    public void setYearAchieveRatio(String yearAchieveRatio) {
        this.yearAchieveRatio = yearAchieveRatio;
    }

    public String getTotalDistance() {
        return totalDistance == null ? "" : totalDistance;
    }

    public void setTotalDistance(String totalDistance) {
        this.totalDistance = totalDistance;
    }

    public String getTotalDistanceRatio() {
        return totalDistanceRatio == null ? "" : totalDistanceRatio;
    }

    public void setTotalDistanceRatio(String totalDistanceRatio) {
        this.totalDistanceRatio = totalDistanceRatio;
    }

    public String getYearMoney() {
        return yearMoney == null ? "" : yearMoney;
    }

    public void setYearMoney(String yearMoney) {
        this.yearMoney = yearMoney;
    }

    public String getYearMoneyRatio() {
        return yearMoneyRatio == null ? "" : yearMoneyRatio;
    }

    public void setYearMoneyRatio(String yearMoneyRatio) {
        this.yearMoneyRatio = yearMoneyRatio;
    }

    public String getTotalMoney() {
        return totalMoney == null ? "" : totalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public String getTotalRatio() {
        return totalRatio == null ? "" : totalRatio;
    }

    public void setTotalRatio(String totalRatio) {
        this.totalRatio = totalRatio;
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

    public String getRemark() {
        return remark == null ? "" : remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Leaves every field of this class null or 0. The getters then return empty strings and an
     * empty list until setters fill them.
     */
    public SafatyPlanInfo() {

    }

    /**
     * Builds a new FundsInfo on each call from twenty values read through the parent's getters:
     * ten source amounts and ten expenditure amounts.
     */
    public FundsInfo getFundsInfo() {
        FundsInfo info = new FundsInfo();
        info.setSourceTotal(getSourceTotal());
        info.setSourceSubtotal(getSourceSubtotal());
        info.setSourceCar(getSourceCar());
        info.setSourceOil(getSourceOil());
        info.setSourceCentral(getSourceCentral());
        info.setSourceProvince(getSourceProvince());
        info.setSourceCity(getSourceCity());
        info.setSourceCounty(getSourceCounty());
        info.setSourceTown(getSourceTown());
        info.setSourceOther(getSourceOther());
        info.setExpendTotal(getExpendTotal());
        info.setExpendSubtotal(getExpendSubtotal());
        info.setExpendCar(getExpendCar());
        info.setExpendOil(getExpendOil());
        info.setExpendCentral(getExpendCentral());
        info.setExpendProvice(getExpendProvice());
        info.setExpendCity(getExpendCity());
        info.setExpendCounty(getExpendCounty());
        info.setExpendTown(getExpendTown());
        info.setExpendOther(getExpendOther());
        return info;
    }

    /**
     * Returns 0 because no field holds a file descriptor, which is the only content flag
     * Parcelable defines.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the parent's fields, then id, then the strings and the unit list in declaration
     * order. The Parcel constructor reads them back in exactly this sequence, so inserting,
     * removing or reordering a line here needs the same change there, or every later field is read
     * from the wrong bytes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must come before this class's own writes, because the Parcel constructor calls super(in)
        // first and expects the parent's data at the start.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.id);
        dest.writeString(this.buildMap);
        dest.writeString(this.designDistance);
        dest.writeString(this.planDistance);
        dest.writeString(this.projectInvest);
        dest.writeString(this.requireCompletedTime);
        dest.writeString(this.yearPlanInvest);
        dest.writeString(this.planBatch);
        dest.writeString(this.carTaxYear);
        dest.writeString(this.isCityInvest);
        dest.writeString(this.buildStart);
        dest.writeString(this.startWorkTime);
        dest.writeString(this.actualCompletionTime);
        dest.writeString(this.yearAchieve);
        dest.writeString(this.yearAchieveRatio);
        dest.writeString(this.totalDistance);
        dest.writeString(this.totalDistanceRatio);
        dest.writeString(this.yearMoney);
        dest.writeString(this.yearMoneyRatio);
        dest.writeString(this.totalMoney);
        dest.writeString(this.totalRatio);
        dest.writeString(this.completeCondition);
        dest.writeString(this.dealCondition);
        // Parcel.writeTypedList records a null list as a length of -1, which createTypedArrayList
        // turns back into null. A null list therefore comes back as null, and an empty list comes
        // back empty.
        dest.writeTypedList(this.hnBridgePlanUnitEntities);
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
        dest.writeString(this.remark);
    }

    /**
     * Rebuilds an instance only from bytes produced by writeToParcel, and is reached through
     * CREATOR or a subclass. Its reads mirror the writes one for one.
     */
    protected SafatyPlanInfo(Parcel in) {
        // Lets the parent consume its own bytes first, which leaves the Parcel positioned at this
        // class's id.
        super(in);
        this.id = in.readInt();
        this.buildMap = in.readString();
        this.designDistance = in.readString();
        this.planDistance = in.readString();
        this.projectInvest = in.readString();
        this.requireCompletedTime = in.readString();
        this.yearPlanInvest = in.readString();
        this.planBatch = in.readString();
        this.carTaxYear = in.readString();
        this.isCityInvest = in.readString();
        this.buildStart = in.readString();
        this.startWorkTime = in.readString();
        this.actualCompletionTime = in.readString();
        this.yearAchieve = in.readString();
        this.yearAchieveRatio = in.readString();
        this.totalDistance = in.readString();
        this.totalDistanceRatio = in.readString();
        this.yearMoney = in.readString();
        this.yearMoneyRatio = in.readString();
        this.totalMoney = in.readString();
        this.totalRatio = in.readString();
        this.completeCondition = in.readString();
        this.dealCondition = in.readString();
        // Uses UnitInfo.CREATOR to rebuild each element into a new ArrayList. This is the matching
        // read for writeTypedList, so it must stay between dealCondition and projectSuperisorUnit.
        this.hnBridgePlanUnitEntities = in.createTypedArrayList(UnitInfo.CREATOR);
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
        this.remark = in.readString();
    }

    /**
     * Android finds this static field by name when unparceling, so it must stay public, static and
     * named CREATOR. createFromParcel delegates to the Parcel constructor above.
     */
    public static final Creator<SafatyPlanInfo> CREATOR = new Creator<SafatyPlanInfo>() {
        @Override
        public SafatyPlanInfo createFromParcel(Parcel source) {
            return new SafatyPlanInfo(source);
        }

        @Override
        public SafatyPlanInfo[] newArray(int size) {
            return new SafatyPlanInfo[size];
        }
    };
}
