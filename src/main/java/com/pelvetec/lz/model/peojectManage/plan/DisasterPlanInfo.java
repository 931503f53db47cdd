/*
 * Holds one disaster-plan record as a set of string fields on top of the fields inherited from
 * SkillPlanInfo, and lets Android pass it between components as a Parcelable. Setters store values
 * as given, while each string getter turns null into an empty string and the unit-list getter
 * turns null into a new empty list, so callers can display fields without null checks.
 * getFundsInfo gathers the inherited source and expend amounts into a separate FundsInfo object.
 * writeToParcel and the Parcel constructor must walk the fields in exactly the same order,
 * starting with the parent's part, or values shift into the wrong fields on the receiving side.
 */
package com.pelvetec.lz.model.peojectManage.plan;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvetec.lz.model.peojectManage.funds.FundsInfo;

import java.util.ArrayList;
import java.util.List;

public class DisasterPlanInfo extends SkillPlanInfo implements Parcelable {

    /**
     * Android finds this factory by its exact name CREATOR through reflection when unparceling, so
     * it must stay public static final. createFromParcel hands the Parcel to the protected
     * constructor, which reads back what writeToParcel wrote.
     */
    public static final Parcelable.Creator<DisasterPlanInfo> CREATOR = new Parcelable.Creator<DisasterPlanInfo>() {
        @Override
        public DisasterPlanInfo createFromParcel(Parcel source) {
            return new DisasterPlanInfo(source);
        }

        @Override
        public DisasterPlanInfo[] newArray(int size) {
            // Only allocates an array of the requested length with every slot null; the caller
            // fills it.
            return new DisasterPlanInfo[size];
        }
    };

    /*更新专用的id*/
    private int id;
    /*起终桩号（代码）*/
    private String buildMap;
    /*台帐里程*/
    private String designDistance;
    /*计划里程*/
    private String planDistance;
    /*计划总投资*/
    private String projectInvest;
    /*要求完成时间*/
    private String requireCompletedTime;
    /*交通固定资产零投资项目投资完成比例*/
    private String yearPlanInvest;
    /*计划批次*/
    private String planBatch;
    /*上年末车购税预留金额*/
    private String carTaxYear;
    /*市县是否安排收回投资*/
    private String isCityInvest;
    /*开工时间*/
    private String buildStart;
    /*实际开工时间*/
    private String startWorkTime;
    /*实际完工时间*/
    private String actualCompletionTime;
    /*当年完成比例*/
    private String yearAchieve;
    /**
     * Has no label of its own. It sits between yearAchieve and totalDistance in both writeToParcel
     * and the Parcel constructor, so moving it means moving it in both places.
     */
    private String yearAchieveRatio;
    /*里程累计(KM)*/
    private String totalDistance;
    /**
     * Written and read right after totalDistance. As with every string field here, null survives a
     * parcel round trip and only the getter maps it to "".
     */
    private String totalDistanceRatio;
    /*投资项目*/
    private String yearMoney;
    /**
     * Parceled right after yearMoney; its getter returns "" when nothing was set.
     */
    private String yearMoneyRatio;
    /*累计(万元)*/
    private String totalMoney;
    /**
     * Follows totalMoney in parcel order, written immediately after it and before
     * completeCondition.
     */
    private String totalRatio;
    /*主要完成情况*/
    private String completeCondition;
    /*的处治情况*/
    private String dealCondition;
    /**
     * Units attached to the plan; may be null. The getter hides that, but the parcel keeps it,
     * since writeTypedList writes a marker for null and createTypedArrayList then gives null back.
     */
    private List<UnitInfo> hnBridgePlanUnitEntitys;

    /*项目监理单位*/
    private String projectSuperisorUnit;
    /*项目检测时间*/
    private String detectionTime;
    /*其他检测情况*/
    private String otherDetection;
    /*交工验收实测时间*/
    private String verificationTime;
    /*质量监督抽检时间*/
    private String projectCheckTime;
    /*交通固定资零投资项目交工验收实测报告审查时间*/
    private String examiningReportTime;
    /*交通固定资产零投资项目竣工决算验收时间*/
    private String acceptanceTime;
    /*资料建档情况*/
    private String ticketMaterials;
    /*资料卷宗号*/
    private String ticketNumber;
    /*是否完整验收*/
    private String ticketStatus;
    /*电子档案编号*/
    private String ticketOverNumber;

    /**
     * 备注
     */
    private String remark;

    /**
     * Returns a new empty list when the field is null without storing it, so items added to that
     * returned list are not kept on this object; use setHnBridgePlanUnitEntitys to attach a list.
     * When the field is set, the stored list itself is returned, so changes made through it do
     * change this object.
     */
    public List<UnitInfo> getHnBridgePlanUnitEntitys() {
        if (hnBridgePlanUnitEntitys == null) {
            return new ArrayList<>();
        }
        return hnBridgePlanUnitEntitys;
    }

    /**
     * Stores the reference as given, so later changes to the caller's list show up here; null is
     * accepted.
     */
    public void setHnBridgePlanUnitEntitys(List<UnitInfo> hnBridgePlanUnitEntitys) {
        this.hnBridgePlanUnitEntitys = hnBridgePlanUnitEntitys;
    }

    /**
     * id is a primitive, so it reads 0 until set or unparceled; it does not go through the
     * empty-string rule used by the string fields.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBuildMap() {
        // Null maps to "", so a caller cannot tell an unset value from an empty one; every string
        // getter in this class follows this same rule.
        return buildMap == null?"":buildMap;
    }

    /**
     * Setters store null as it is; the conversion to "" happens only on read, so the parcel still
     * carries null.
     */
    public void setBuildMap(String buildMap) {
        this.buildMap = buildMap;
    }

    public String getDesignDistance() {
        return designDistance == null?"":designDistance;
    }

    public void setDesignDistance(String designDistance) {
        this.designDistance = designDistance;
    }

    public String getPlanDistance() {
        return planDistance == null?"":planDistance;
    }

    public void setPlanDistance(String planDistance) {
        this.planDistance = planDistance;
    }

    public String getProjectInvest() {
        return projectInvest == null?"":projectInvest;
    }

    public void setProjectInvest(String projectInvest) {
        this.projectInvest = projectInvest;
    }

    public String getRequireCompletedTime() {
        return requireCompletedTime == null?"":requireCompletedTime;
    }

    public void setRequireCompletedTime(String requireCompletedTime) {
        this.requireCompletedTime = requireCompletedTime;
    }

    public String getYearPlanInvest() {
        return yearPlanInvest == null?"":yearPlanInvest;
    }

    public void setYearPlanInvest(String yearPlanInvest) {
        this.yearPlanInvest = yearPlanInvest;
    }

    public String getPlanBatch() {
        return planBatch == null?"":planBatch;
    }

    public void setPlanBatch(String planBatch) {
        this.planBatch = planBatch;
    }

    public String getCarTaxYear() {
        return carTaxYear == null?"":carTaxYear;
    }

    public void setCarTaxYear(String carTaxYear) {
        this.carTaxYear = carTaxYear;
    }

    public String getIsCityInvest() {
        return isCityInvest == null?"":isCityInvest;
    }

    public void setIsCityInvest(String isCityInvest) {
        this.isCityInvest = isCityInvest;
    }

    public String getBuildStart() {
        return buildStart == null?"":buildStart;
    }

    public void setBuildStart(String buildStart) {
        this.buildStart = buildStart;
    }

    public String getStartWorkTime() {
        return startWorkTime == null?"":startWorkTime;
    }

    public void setStartWorkTime(String startWorkTime) {
        this.startWorkTime = startWorkTime;
    }

    public String getActualCompletionTime() {
        return actualCompletionTime == null?"":actualCompletionTime;
    }

    public void setActualCompletionTime(String actualCompletionTime) {
        this.actualCompletionTime = actualCompletionTime;
    }

    public String getYearAchieve() {
        return yearAchieve == null?"":yearAchieve;
    }

    public void setYearAchieve(String yearAchieve) {
        this.yearAchieve = yearAchieve;
    }

    public String getYearAchieveRatio() {
        return yearAchieveRatio == null? "":yearAchieveRatio;
    }

    public void setYearAchieveRatio(String yearAchieveRatio) {
        this.yearAchieveRatio = yearAchieveRatio;
    }

    public String getTotalDistance() {
        return totalDistance == null? "" : totalDistance;
    }

    public void setTotalDistance(String totalDistance) {
        this.totalDistance = totalDistance;
    }

    public String getTotalDistanceRatio() {
        return totalDistanceRatio == null?"":totalDistanceRatio;
    }

    public void setTotalDistanceRatio(String totalDistanceRatio) {
        this.totalDistanceRatio = totalDistanceRatio;
    }

    public String getYearMoney() {
        return yearMoney == null? "" :yearMoney;
    }

    public void setYearMoney(String yearMoney) {
        this.yearMoney = yearMoney;
    }

    public String getYearMoneyRatio() {
        return yearMoneyRatio ==null ? "": yearMoneyRatio;
    }

    public void setYearMoneyRatio(String yearMoneyRatio) {
        this.yearMoneyRatio = yearMoneyRatio;
    }

    public String getTotalMoney() {
        return totalMoney ==null ? "": totalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public String getTotalRatio() {
        return totalRatio  ==null ? "": totalRatio;
    }

    public void setTotalRatio(String totalRatio) {
        this.totalRatio = totalRatio;
    }

    public String getCompleteCondition() {
        return completeCondition ==null ? "": completeCondition;
    }

    public void setCompleteCondition(String completeCondition) {
        this.completeCondition = completeCondition;
    }

    public String getDealCondition() {
        return dealCondition ==null ? "": dealCondition;
    }

    public void setDealCondition(String dealCondition) {
        this.dealCondition = dealCondition;
    }

    public String getProjectSuperisorUnit() {
        return projectSuperisorUnit ==null ? "": projectSuperisorUnit;
    }

    public void setProjectSuperisorUnit(String projectSuperisorUnit) {
        this.projectSuperisorUnit = projectSuperisorUnit;
    }

    public String getDetectionTime() {
        return detectionTime ==null ? "": detectionTime;
    }

    public void setDetectionTime(String detectionTime) {
        this.detectionTime = detectionTime;
    }

    public String getOtherDetection() {
        return otherDetection ==null ? "": otherDetection;
    }

    public void setOtherDetection(String otherDetection) {
        this.otherDetection = otherDetection;
    }

    public String getVerificationTime() {
        return verificationTime ==null ? "": verificationTime;
    }

    public void setVerificationTime(String verificationTime) {
        this.verificationTime = verificationTime;
    }

    public String getProjectCheckTime() {
        return projectCheckTime ==null ? "": projectCheckTime;
    }

    public void setProjectCheckTime(String projectCheckTime) {
        this.projectCheckTime = projectCheckTime;
    }

    public String getExaminingReportTime() {
        return examiningReportTime ==null ? "": examiningReportTime;
    }

    public void setExaminingReportTime(String examiningReportTime) {
        this.examiningReportTime = examiningReportTime;
    }

    public String getAcceptanceTime() {
        return acceptanceTime ==null ? "": acceptanceTime;
    }

    public void setAcceptanceTime(String acceptanceTime) {
        this.acceptanceTime = acceptanceTime;
    }

    public String getTicketMaterials() {
        return ticketMaterials ==null ? "": ticketMaterials;
    }

    public void setTicketMaterials(String ticketMaterials) {
        this.ticketMaterials = ticketMaterials;
    }

    public String getTicketNumber() {
        return ticketNumber ==null ? "": ticketNumber;
    }

    public void setTicketNumber(String ticketNumber) {
        this.ticketNumber = ticketNumber;
    }

    public String getTicketStatus() {
        return ticketStatus ==null ? "": ticketStatus;
    }

    public void setTicketStatus(String ticketStatus) {
        this.ticketStatus = ticketStatus;
    }

    public String getTicketOverNumber() {
        return ticketOverNumber ==null ? "": ticketOverNumber;
    }

    public void setTicketOverNumber(String ticketOverNumber) {
        this.ticketOverNumber = ticketOverNumber;
    }

    /**
     * remark is written last and read last in the parcel, so a new field added after it must be
     * appended at the end of both writeToParcel and the Parcel constructor.
     */
    public String getRemark() {
        return remark  ==null ? "": remark ;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Leaves every field of this class at null or 0, so until setters run the getters return ""
     * and an empty list; the parent part is built by its own no-arg constructor.
     */
    public DisasterPlanInfo() {
    }


    /**
     * Fills a new FundsInfo on each call, copying ten source values and ten expend values from
     * getters inherited from SkillPlanInfo. The returned object keeps no reference to this plan,
     * so it reflects the values at the time of the call.
     */
    public FundsInfo getFundsInfo() {
        FundsInfo fundsInfo = new FundsInfo();
        fundsInfo.setSourceTotal(this.getSourceTotal());
        fundsInfo.setSourceSubtotal(this.getSourceSubtotal());
        fundsInfo.setSourceCar(this.getSourceCar());
        fundsInfo.setSourceOil(this.getSourceOil());
        fundsInfo.setSourceCentral(this.getSourceCentral());
        fundsInfo.setSourceProvince(this.getSourceProvince());
        fundsInfo.setSourceCity(this.getSourceCity());
        fundsInfo.setSourceCounty(this.getSourceCounty());
        fundsInfo.setSourceTown(this.getSourceTown());
        fundsInfo.setSourceOther(this.getSourceOther());

        // Expend values are copied in the same way as the source values above, each from the
        // parent getter with the matching name.
        fundsInfo.setExpendTotal(this.getExpendTotal());
        fundsInfo.setExpendSubtotal(this.getExpendSubtotal());
        fundsInfo.setExpendCar(this.getExpendCar());
        fundsInfo.setExpendOil(this.getExpendOil());
        fundsInfo.setExpendCentral(this.getExpendCentral());
        fundsInfo.setExpendProvice(this.getExpendProvice());
        fundsInfo.setExpendCity(this.getExpendCity());
        fundsInfo.setExpendCounty(this.getExpendCounty());
        fundsInfo.setExpendTown(this.getExpendTown());
        fundsInfo.setExpendOther(this.getExpendOther());
        return fundsInfo;
    }

    /**
     * Returns 0, declaring no special content such as file descriptors for this object.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the parent's fields first through super.writeToParcel, then this class's fields in
     * the order the Parcel constructor reads them. Fields are written directly rather than through
     * the getters, so null values stay null for the receiver.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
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
        // writeTypedList writes the list size, or -1 for null, then each UnitInfo; the reading
        // side must use UnitInfo.CREATOR at this same position.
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
        dest.writeString(this.remark);
    }

    /**
     * Used by CREATOR. super(in) must run first because the parent's writeToParcel wrote its part
     * before this class's fields.
     */
    protected DisasterPlanInfo(Parcel in) {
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
        // Gives null when the writer wrote a null list, so the getter's empty-list fallback still
        // applies after unparceling.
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
        // Reading remark last matches its last-written position; reading more or fewer values than
        // were written would leave the parcel position off for whatever is read next.
        this.remark = in.readString();
    }
}
