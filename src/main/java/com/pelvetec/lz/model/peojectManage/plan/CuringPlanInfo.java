/*
 * Holds one curing plan record: plan, progress, totals, acceptance and invoice values as strings,
 * plus a list of UnitInfo entries, on top of the state inherited from SkillPlanInfo. Each String
 * getter turns a null field into "", and the list getter turns a null list into a new empty list,
 * while setters store whatever they are given, including null. getFundsInfo gathers the inherited
 * source and expend values into a fresh FundsInfo. The object is parcelled by writing the
 * superclass state and then this class's fields in a fixed order, which the Parcel constructor
 * reads back in the same order; the two must stay in step.
 */
package com.pelvetec.lz.model.peojectManage.plan;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvetec.lz.model.peojectManage.funds.FundsInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Relies on SkillPlanInfo for the source and expend getters used by getFundsInfo, and for the
 * writeToParcel method and Parcel constructor that run before this class's own fields are written
 * or read.
 */
public class CuringPlanInfo extends SkillPlanInfo implements Parcelable {


    /**
     * Primitive, so it is 0 until set and never needs the null masking the String fields get.
     */
    private int id;
    /**
     * The String fields below are kept raw, so null stays null in the field and in the parcel;
     * only the getters replace it with "".
     */
    private String buildMap;
    private String designDistance;
    private String planDistance;
    private String projectInvest;
    private String requireCompletedTime;
    private String yearPlanInvest;
    private String planBatch;
    private String carTaxYear;
    private String isCityInvest;
    private String buildStart;
    private String startWorkTime;
    private String actualCompletionTime;
    private String finishBaseTier;
    private String finishBase;
    private String finishPavement;
    private String pavementRatio;
    private String yearAchieve;
    private String yearAchieveRatio;
    private String totalDistance;
    private String totalDistanceRatio;
    private String yearMoney;
    private String yearMoneyRatio;
    private String totalMoney;
    private String totalRatio;
    private String completeCondition;
    private String dealCondition;
    /**
     * May be null when never set or when a null list was parcelled; getHnBridgePlanUnitEntities
     * hides that from callers.
     */
    private List<UnitInfo> hnBridgePlanUnitEntities;
    //  验收情况
    private String projectSuperisorUnit;
    /**
     * Like the other acceptance fields in this group, it is written to and read from the parcel
     * after the unit list.
     */
    private String detectionTime;
    private String otherDetection;
    private String verificationTime;
    private String projectCheckTime;
    private String examiningReportTime;
    private String acceptanceTime;
    private String ticketMaterials;
    private String ticketNumber;
    private String ticketStatus;
    private String ticketOverNumber;
    private String remark;

    /**
     * Returns the stored list itself when present, so changes to it change this object. When the
     * field is null it returns a new empty ArrayList that is not stored, so items added to that
     * list are not kept, and each such call returns a different list.
     */
    public List<UnitInfo> getHnBridgePlanUnitEntities() {
        if (hnBridgePlanUnitEntities ==null){
            return new ArrayList<>();
        }
        return hnBridgePlanUnitEntities;
    }

    /**
     * Stores the given reference without copying, so later changes by the caller show up here and
     * in the next writeToParcel.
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
     * Same null-to-"" rule as every String getter here: an unset buildMap gives "", so callers can
     * use String methods on the result without a null check, but cannot tell an unset value from
     * an empty one.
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

    public String getFinishBaseTier() {
        return finishBaseTier == null ? "" : finishBaseTier;
    }

    public void setFinishBaseTier(String finishBaseTier) {
        this.finishBaseTier = finishBaseTier;
    }

    public String getFinishBase() {
        return finishBase == null ? "" : finishBase;
    }

    public void setFinishBase(String finishBase) {
        this.finishBase = finishBase;
    }

    public String getFinishPavement() {
        return finishPavement == null ? "" : finishPavement;
    }

    public void setFinishPavement(String finishPavement) {
        this.finishPavement = finishPavement;
    }

    public String getPavementRatio() {
        return pavementRatio == null ? "" : pavementRatio;
    }

    public void setPavementRatio(String pavementRatio) {
        this.pavementRatio = pavementRatio;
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
     * Leaves every field of this class at its default, null for the strings and the list and 0 for
     * id; the getters still return "" or an empty list for these.
     */
    public CuringPlanInfo() {
    }

    /**
     * Builds a new FundsInfo on every call, so two calls give two distinct objects. The values
     * come from the inherited getters at the moment of the call. Setting a value on the returned
     * FundsInfo does not change this plan.
     */
    public FundsInfo getFundsInfo() {
        FundsInfo fundsInfo = new FundsInfo();
        // Ten source values are copied, from total and subtotal down to the other sources.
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

        // Ten expend values follow, one for each source value above; the expend getter and setter
        // names are used exactly as declared.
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
     * 0 means no special content such as file descriptors is flattened into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass state must be written first, because the Parcel constructor calls
        // super(in) before reading any field of this class.
        super.writeToParcel(dest, flags);
        // Written as an int so that readInt, second in the constructor's read order, gets it back.
        dest.writeInt(this.id);
        // writeString also accepts null, and readString then gives null back, so an unset field
        // stays unset after the round trip.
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
        dest.writeString(this.finishBaseTier);
        dest.writeString(this.finishBase);
        dest.writeString(this.finishPavement);
        dest.writeString(this.pavementRatio);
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
        // writeTypedList writes a null marker when the list is null, and createTypedArrayList then
        // returns null. For example, a plan whose list was never set comes back with a null field,
        // and getHnBridgePlanUnitEntities returns an empty list for it. Each element is written by
        // its own writeToParcel.
        dest.writeTypedList(this.hnBridgePlanUnitEntities);
        // The acceptance fields come after the list in the parcel. Reading them in a different
        // order would shift every later value into the wrong field.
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
        // Last value written. A new field must be added at the same position here and in the
        // Parcel constructor, or everything after it is read out of step.
        dest.writeString(this.remark);
    }

    /**
     * Rebuilds an object from a parcel made by writeToParcel. Each read takes the next value in
     * sequence, so the order of the statements below is the only thing that matches values to
     * fields.
     */
    protected CuringPlanInfo(Parcel in) {
        // Takes the superclass portion of the parcel first, leaving the read position at this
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
        this.finishBaseTier = in.readString();
        this.finishBase = in.readString();
        this.finishPavement = in.readString();
        this.pavementRatio = in.readString();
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
        // Uses UnitInfo.CREATOR to rebuild each element into a new ArrayList, or returns null when
        // the null marker was written.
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
     * Android looks up this public static field by the name CREATOR when it rebuilds a
     * CuringPlanInfo from a parcel.
     */
    public static final Creator<CuringPlanInfo> CREATOR = new Creator<CuringPlanInfo>() {
        @Override
        public CuringPlanInfo createFromParcel(Parcel source) {
            // Hands the parcel to the protected constructor, which reads the superclass state and
            // then this class's fields.
            return new CuringPlanInfo(source);
        }

        @Override
        public CuringPlanInfo[] newArray(int size) {
            return new CuringPlanInfo[size];
        }
    };
}
