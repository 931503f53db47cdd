/*
 * Holds one row of road maintenance funding statistics for an area and moves it between Android
 * components as a Parcelable. A row holds income by source with a total, the headcount and
 * mileage, daily maintenance costs, special-purpose costs with their subtotals, and a remark. The
 * type code decides how getTypeStr builds the row title: either from a string resource or from the
 * two title fields. Totals and subtotals are stored exactly as supplied, because no method here
 * sums the parts. writeToParcel and the Parcel constructor must keep the same field order and the
 * same pairing of calls.
 */
package com.pelvetec.lz.model.ledger;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvetec.lz.R;
import com.pelvetec.lz.utils.CommonUtils;

/**
 * Description: 县道城建费用
 */

public class DailyCountFundsInfo implements Parcelable {

    private int id;
    private int areaid;//区域编号
    /**
     * getTypeStr reads this code; any value other than 1, 2 or 3 produces an empty title.
     */
    private int type;//数据类型：1=市县城规费用，2=县道，3=自定义标题
    /**
     * title1 and title2 appear in the title only when type is 3.
     */
    private String title1;//标题1
    private String title2;//标题2
    /**
     * distance is a primitive, as are areaid and pops, so each always has a value and defaults to
     * 0, while the money fields are boxed Doubles that may be null.
     */
    private int distance;//养护里程
    private Double inProvincialSubsidyAmount;//省补
    private Double inMunicipalFunds;//市拨
    private Double inCountyFunds;//县拨
    private Double inProvincialAwards;//省奖罚
    private Double inMunicipalAwards;//市直奖罚
    private Double inTotalAmount;//省市县拨合计
    private int pops;//管养人数
    private Double cost;//工资福利
    private Double dailyTariff;//日常经费
    private Double bridgeMaintCost;//桥梁养护
    private Double repairCost;//小修保养
    private Double greeningCost;//绿化保洁与经费
    private Double dailyOtherCost;//其他
    private Double dailyTotalAmount;//日养护费小计
    private Double outEquipmentCost;//理化检定设备购置费用
    private Double outTechEvaluateCost;//技术状况评定费用
    private Double outInfoMaintCost;//信息化维护费用
    private Double outWaterDamageCost;//水毁降损
    private Double outRoadEnvCost;//公路面貌和环境工程
    private Double outRignsCost;//安全标志、标牌、标线
    private Double outOtherCost;//其他
    private Double outOtherTotalAmount;//其他费用合计
    private Double outTotalAmount;//专项费用小计
    private String remark;//备注

    /**
     * Builds the row title. Types 1 and 2 get fixed string resources through
     * CommonUtils.getResString. Type 3 joins the custom titles with a full-width colon: title1 "A"
     * and title2 "B" give "A：B", and an empty or null title2 gives just "A". Any other type keeps
     * the initial empty string.
     */
    public String getTypeStr() {
        String title = "";
        switch (type) {
            case 1:
                title = CommonUtils.getResString(R.string.city_and_county_planning_costs);
                break;
            case 2:
                title = CommonUtils.getResString(R.string.county_road);
                break;
            case 3:
                // Calling getTitle1 and getTitle2 rather than reading the fields turns null into
                // "", so the isEmpty check is safe and the title never contains the text "null".
                title = getTitle1() + (!getTitle2().isEmpty() ? "：" + getTitle2() : "");
                break;
            default:
                break;
        }
        return title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getAreaid() {
        return areaid;
    }

    public void setAreaid(int areaid) {
        this.areaid = areaid;
    }

    /**
     * The null-safe getters return "", so getTypeStr and display code can concatenate the titles
     * directly.
     */
    public String getTitle1() {
        return title1 == null ? "" : title1;
    }

    public void setTitle1(String title1) {
        this.title1 = title1;
    }

    public String getTitle2() {
        return title2 == null ? "" : title2;
    }

    public void setTitle2(String title2) {
        this.title2 = title2;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public Double getInProvincialSubsidyAmount() {
        return inProvincialSubsidyAmount;
    }

    public void setInProvincialSubsidyAmount(Double inProvincialSubsidyAmount) {
        this.inProvincialSubsidyAmount = inProvincialSubsidyAmount;
    }

    public Double getInMunicipalFunds() {
        return inMunicipalFunds;
    }

    public void setInMunicipalFunds(Double inMunicipalFunds) {
        this.inMunicipalFunds = inMunicipalFunds;
    }

    public Double getInCountyFunds() {
        return inCountyFunds;
    }

    public void setInCountyFunds(Double inCountyFunds) {
        this.inCountyFunds = inCountyFunds;
    }

    public Double getInProvincialAwards() {
        return inProvincialAwards;
    }

    public void setInProvincialAwards(Double inProvincialAwards) {
        this.inProvincialAwards = inProvincialAwards;
    }

    public Double getInMunicipalAwards() {
        return inMunicipalAwards;
    }

    public void setInMunicipalAwards(Double inMunicipalAwards) {
        this.inMunicipalAwards = inMunicipalAwards;
    }

    public Double getInTotalAmount() {
        return inTotalAmount;
    }

    public void setInTotalAmount(Double inTotalAmount) {
        this.inTotalAmount = inTotalAmount;
    }

    public int getPops() {
        return pops;
    }

    public void setPops(int pops) {
        this.pops = pops;
    }

    public Double getCost() {
        return cost;
    }

    public void setCost(Double cost) {
        this.cost = cost;
    }

    public Double getDailyTariff() {
        return dailyTariff;
    }

    public void setDailyTariff(Double dailyTariff) {
        this.dailyTariff = dailyTariff;
    }

    public Double getBridgeMaintCost() {
        return bridgeMaintCost;
    }

    public void setBridgeMaintCost(Double bridgeMaintCost) {
        this.bridgeMaintCost = bridgeMaintCost;
    }

    public Double getRepairCost() {
        return repairCost;
    }

    public void setRepairCost(Double repairCost) {
        this.repairCost = repairCost;
    }

    public Double getGreeningCost() {
        return greeningCost;
    }

    public void setGreeningCost(Double greeningCost) {
        this.greeningCost = greeningCost;
    }

    public Double getDailyOtherCost() {
        return dailyOtherCost;
    }

    public void setDailyOtherCost(Double dailyOtherCost) {
        this.dailyOtherCost = dailyOtherCost;
    }

    public Double getDailyTotalAmount() {
        return dailyTotalAmount;
    }

    public void setDailyTotalAmount(Double dailyTotalAmount) {
        this.dailyTotalAmount = dailyTotalAmount;
    }

    public Double getOutEquipmentCost() {
        return outEquipmentCost;
    }

    public void setOutEquipmentCost(Double outEquipmentCost) {
        this.outEquipmentCost = outEquipmentCost;
    }

    public Double getOutTechEvaluateCost() {
        return outTechEvaluateCost;
    }

    public void setOutTechEvaluateCost(Double outTechEvaluateCost) {
        this.outTechEvaluateCost = outTechEvaluateCost;
    }

    public Double getOutInfoMaintCost() {
        return outInfoMaintCost;
    }

    public void setOutInfoMaintCost(Double outInfoMaintCost) {
        this.outInfoMaintCost = outInfoMaintCost;
    }

    public Double getOutWaterDamageCost() {
        return outWaterDamageCost;
    }

    public void setOutWaterDamageCost(Double outWaterDamageCost) {
        this.outWaterDamageCost = outWaterDamageCost;
    }

    public Double getOutRoadEnvCost() {
        return outRoadEnvCost;
    }

    public void setOutRoadEnvCost(Double outRoadEnvCost) {
        this.outRoadEnvCost = outRoadEnvCost;
    }

    public Double getOutRignsCost() {
        return outRignsCost;
    }

    public void setOutRignsCost(Double outRignsCost) {
        this.outRignsCost = outRignsCost;
    }

    public Double getOutOtherCost() {
        return outOtherCost;
    }

    public void setOutOtherCost(Double outOtherCost) {
        this.outOtherCost = outOtherCost;
    }

    public Double getOutOtherTotalAmount() {
        return outOtherTotalAmount;
    }

    public void setOutOtherTotalAmount(Double outOtherTotalAmount) {
        this.outOtherTotalAmount = outOtherTotalAmount;
    }

    public Double getOutTotalAmount() {
        return outTotalAmount;
    }

    public void setOutTotalAmount(Double outTotalAmount) {
        this.outTotalAmount = outTotalAmount;
    }

    public String getRemark() {
        return remark == null ? "" : remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Gives static access to the same CREATOR instance declared below.
     */
    public static Creator<DailyCountFundsInfo> getCREATOR() {
        return CREATOR;
    }

    /**
     * Leaves the boxed amounts null and the int fields at 0, so getTypeStr returns "" until the
     * type is set.
     */
    public DailyCountFundsInfo() {
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here is the wire format and must match the Parcel constructor call for call. ints
     * go through writeInt and strings, null included, through writeString. Each boxed Double goes
     * through writeValue, which writes a type tag so that a null comes back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.areaid);
        dest.writeInt(this.type);
        dest.writeString(this.title1);
        dest.writeString(this.title2);
        dest.writeInt(this.distance);
        dest.writeValue(this.inProvincialSubsidyAmount);
        dest.writeValue(this.inMunicipalFunds);
        dest.writeValue(this.inCountyFunds);
        dest.writeValue(this.inProvincialAwards);
        dest.writeValue(this.inMunicipalAwards);
        dest.writeValue(this.inTotalAmount);
        // pops is a plain int placed between the income and cost groups; moving this write means
        // moving the matching readInt in the constructor too.
        dest.writeInt(this.pops);
        dest.writeValue(this.cost);
        dest.writeValue(this.dailyTariff);
        dest.writeValue(this.bridgeMaintCost);
        dest.writeValue(this.repairCost);
        dest.writeValue(this.greeningCost);
        dest.writeValue(this.dailyOtherCost);
        dest.writeValue(this.dailyTotalAmount);
        dest.writeValue(this.outEquipmentCost);
        dest.writeValue(this.outTechEvaluateCost);
        dest.writeValue(this.outInfoMaintCost);
        dest.writeValue(this.outWaterDamageCost);
        dest.writeValue(this.outRoadEnvCost);
        dest.writeValue(this.outRignsCost);
        dest.writeValue(this.outOtherCost);
        dest.writeValue(this.outOtherTotalAmount);
        dest.writeValue(this.outTotalAmount);
        // remark is written last, so a field added after it must also be read after in.readString
        // in the constructor.
        dest.writeString(this.remark);
    }

    /**
     * Reads fields back in writeToParcel's order, and any mismatch shifts every field after it;
     * for example, swapping the areaid and type reads would turn area numbers into type codes.
     */
    protected DailyCountFundsInfo(Parcel in) {
        this.id = in.readInt();
        this.areaid = in.readInt();
        this.type = in.readInt();
        this.title1 = in.readString();
        this.title2 = in.readString();
        this.distance = in.readInt();
        // readValue returns Object, which is cast back to Double; a null written by writeValue is
        // returned as null.
        this.inProvincialSubsidyAmount = (Double) in.readValue(Double.class.getClassLoader());
        this.inMunicipalFunds = (Double) in.readValue(Double.class.getClassLoader());
        this.inCountyFunds = (Double) in.readValue(Double.class.getClassLoader());
        this.inProvincialAwards = (Double) in.readValue(Double.class.getClassLoader());
        this.inMunicipalAwards = (Double) in.readValue(Double.class.getClassLoader());
        this.inTotalAmount = (Double) in.readValue(Double.class.getClassLoader());
        this.pops = in.readInt();
        this.cost = (Double) in.readValue(Double.class.getClassLoader());
        this.dailyTariff = (Double) in.readValue(Double.class.getClassLoader());
        this.bridgeMaintCost = (Double) in.readValue(Double.class.getClassLoader());
        this.repairCost = (Double) in.readValue(Double.class.getClassLoader());
        this.greeningCost = (Double) in.readValue(Double.class.getClassLoader());
        this.dailyOtherCost = (Double) in.readValue(Double.class.getClassLoader());
        this.dailyTotalAmount = (Double) in.readValue(Double.class.getClassLoader());
        this.outEquipmentCost = (Double) in.readValue(Double.class.getClassLoader());
        this.outTechEvaluateCost = (Double) in.readValue(Double.class.getClassLoader());
        this.outInfoMaintCost = (Double) in.readValue(Double.class.getClassLoader());
        this.outWaterDamageCost = (Double) in.readValue(Double.class.getClassLoader());
        this.outRoadEnvCost = (Double) in.readValue(Double.class.getClassLoader());
        this.outRignsCost = (Double) in.readValue(Double.class.getClassLoader());
        this.outOtherCost = (Double) in.readValue(Double.class.getClassLoader());
        this.outOtherTotalAmount = (Double) in.readValue(Double.class.getClassLoader());
        this.outTotalAmount = (Double) in.readValue(Double.class.getClassLoader());
        this.remark = in.readString();
    }

    /**
     * Android looks up this static field by name to recreate instances from a Parcel, and it hands
     * the work to the protected constructor.
     */
    public static final Creator<DailyCountFundsInfo> CREATOR = new Creator<DailyCountFundsInfo>() {
        @Override
        public DailyCountFundsInfo createFromParcel(Parcel source) {
            return new DailyCountFundsInfo(source);
        }

        @Override
        public DailyCountFundsInfo[] newArray(int size) {
            // As the Creator contract expects, this returns an array of the requested size filled
            // with nulls.
            return new DailyCountFundsInfo[size];
        }
    };

}
