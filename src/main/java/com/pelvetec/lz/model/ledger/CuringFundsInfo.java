/*
 * Holds one maintenance plan's funding record and carries it between Android components as a
 * Parcelable. The record covers the estimate and budget, the incoming amount from each source, the
 * executed amount per source, the contractor, designer and supervisor, and a four-level area code.
 * Boxed Double and Integer fields may be null. Each amount has a raw getter and a Str getter that
 * shows null as "--" and otherwise divides by 10000 and prints four decimals. getOutBudgetScale
 * gives the executed total as a percentage of the budget, and getMinAreaId picks the most specific
 * area code present. writeToParcel and the Parcel constructor must handle the same fields in the
 * same order, because a parcel carries no field names.
 */
package com.pelvetec.lz.model.ledger;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 养护计划费用
 */

public class CuringFundsInfo implements Parcelable {

    private int id;//费用记录编号

    private String name;//养护名称

    private String areaName;//所属区域

    /**
     * The amounts are boxed so that a missing amount stays null; the Str getters and
     * getOutBudgetScale check for null before formatting.
     */
    private Double inEstimateAmount;//预算总额

    private Double inBudgetAmount;//预留总额

    private Double inVehiclePurchaseTaxAmount;//车购税

    private Double inFuelOilTaxAmount;//成品油税

    private Double inProvincialSubsidyAmount;//省补

    private Double inMunicipalFunds;//市拨

    private Double inCountyFunds;//县拨

    private Double outVehiclePurchaseTaxAmount;//车购税

    private Double outFuelOilTaxAmount;//成品油税

    private Double outProvincialSubsidyAmount;//省补

    private Double outMunicipalFunds;//市拨

    private Double outCountyFunds;//县拨

    private Double outTotalAmount;//已执行经费(金额单位:元)

    private String contractor;//承包商

    private String designer;//设计单位

    private String supervisor;//监理单位

    private String creditSituation;//信用等级

    /**
     * provCode is a primitive, so it always has a value and is the last fallback in getMinAreaId;
     * the three finer codes below are boxed and may be null.
     */
    private int provCode;//所在省(区域编码)

    private Integer cityCode;//所在市(区域编码)

    private Integer counCode;//所在区县(区域编码)

    private Integer townCode;//所在街道(区域编码)

    /**
     * Returns the executed total as a percentage of the budget, with two decimals. For example,
     * outTotalAmount 2500 and inBudgetAmount 10000 give 2500 / 10000 * 100 = "25.00%". A null in
     * either operand yields "--%". An executed total of zero returns "0%" before any division is
     * done.
     */
    public String getOutBudgetScale() {
        if (outTotalAmount != null && inBudgetAmount != null) {
            // Comparing the unboxed Double numerically with 0 means both 0.0 and -0.0 take this
            // branch.
            if (outTotalAmount == 0) {
                return "0%";
            }
            return String.format("%.2f", (outTotalAmount / inBudgetAmount * 100)) + "%";
        } else {
            return "--%";
        }
    }

    /**
     * Goes from the finest level to the coarsest and returns the first non-null code. With
     * townCode null, counCode 330102 and cityCode 330100 the result is 330102; with all three null
     * it falls back to provCode.
     */
    public int getMinAreaId() {
        Integer areaId;
        // The assignment inside the condition both tests for null and keeps the value, which is
        // auto-unboxed to int on return.
        if ((areaId = townCode) != null) {
            return areaId;
        }
        if ((areaId = counCode) != null) {
            return areaId;
        }
        if ((areaId = cityCode) != null) {
            return areaId;
        }
        return provCode;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * The String getters return "" in place of null, so callers can display or concatenate the
     * value without a null check; the stored field itself may still be null.
     */
    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAreaName() {
        return areaName == null ? "" : areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public Double getInEstimateAmount() {
        return inEstimateAmount;
    }

    /**
     * Divides the yuan amount by 10000 and prints four decimals, so no whole-yuan detail is lost:
     * 123456.0 becomes "12.3456". String.format uses the default locale, so the decimal separator
     * follows the device setting. Every other Str getter in this class uses the same rule.
     */
    public String getInEstimateAmountStr() {
        return inEstimateAmount == null ? "--" : "" + String.format("%.4f", inEstimateAmount / 10000.0);
    }

    public void setInEstimateAmount(Double inEstimateAmount) {
        this.inEstimateAmount = inEstimateAmount;
    }

    public Double getInBudgetAmount() {
        return inBudgetAmount;
    }

    public String getInBudgetAmountStr() {
        return inBudgetAmount == null ? "--" : "" + String.format("%.4f", inBudgetAmount / 10000.0);
    }

    public void setInBudgetAmount(Double inBudgetAmount) {
        this.inBudgetAmount = inBudgetAmount;
    }

    /**
     * 车购税
     */
    public Double getInVehiclePurchaseTaxAmount() {
        return inVehiclePurchaseTaxAmount;
    }

    public String getInVehiclePurchaseTaxAmountStr() {
        return inVehiclePurchaseTaxAmount == null ? "--" : "" + String.format("%.4f", inVehiclePurchaseTaxAmount / 10000.0);
    }

    /**
     * 车购税
     */
    public void setInVehiclePurchaseTaxAmount(Double inVehiclePurchaseTaxAmount) {
        this.inVehiclePurchaseTaxAmount = inVehiclePurchaseTaxAmount;
    }

    /**
     * 成品油税
     */
    public Double getInFuelOilTaxAmount() {
        return inFuelOilTaxAmount;
    }

    public String getInFuelOilTaxAmountStr() {
        return inFuelOilTaxAmount == null ? "--" : "" + String.format("%.4f", inFuelOilTaxAmount / 10000.0);
    }

    public void setInFuelOilTaxAmount(Double inFuelOilTaxAmount) {
        this.inFuelOilTaxAmount = inFuelOilTaxAmount;
    }

    public Double getInProvincialSubsidyAmount() {
        return inProvincialSubsidyAmount;
    }

    public String getInProvincialSubsidyAmountStr() {
        return inProvincialSubsidyAmount == null ? "--" : "" + String.format("%.4f", inProvincialSubsidyAmount / 10000.0);
    }

    public void setInProvincialSubsidyAmount(Double inProvincialSubsidyAmount) {
        this.inProvincialSubsidyAmount = inProvincialSubsidyAmount;
    }

    public Double getInMunicipalFunds() {
        return inMunicipalFunds;
    }

    public String getInMunicipalFundsStr() {
        return inMunicipalFunds == null ? "--" : "" + String.format("%.4f", inMunicipalFunds / 10000.0);
    }

    public void setInMunicipalFunds(Double inMunicipalFunds) {
        this.inMunicipalFunds = inMunicipalFunds;
    }

    public Double getInCountyFunds() {
        return inCountyFunds;
    }

    public String getInCountyFundsStr() {
        return inCountyFunds == null ? "--" : "" + String.format("%.4f", inCountyFunds / 10000.0);
    }

    public void setInCountyFunds(Double inCountyFunds) {
        this.inCountyFunds = inCountyFunds;
    }

    /**
     * The out group repeats the five funding sources of the in group, and its Str getters follow
     * the same null and scaling rule.
     */
    public Double getOutVehiclePurchaseTaxAmount() {
        return outVehiclePurchaseTaxAmount;
    }

    public String getOutVehiclePurchaseTaxAmountStr() {
        return outVehiclePurchaseTaxAmount == null ? "--" : "" + String.format("%.4f", outVehiclePurchaseTaxAmount / 10000.0);
    }

    public void setOutVehiclePurchaseTaxAmount(Double outVehiclePurchaseTaxAmount) {
        this.outVehiclePurchaseTaxAmount = outVehiclePurchaseTaxAmount;
    }

    public Double getOutFuelOilTaxAmount() {
        return outFuelOilTaxAmount;
    }

    public String getOutFuelOilTaxAmountStr() {
        return outFuelOilTaxAmount == null ? "--" : "" + String.format("%.4f", outFuelOilTaxAmount / 10000.0);
    }

    public void setOutFuelOilTaxAmount(Double outFuelOilTaxAmount) {
        this.outFuelOilTaxAmount = outFuelOilTaxAmount;
    }

    public Double getOutProvincialSubsidyAmount() {
        return outProvincialSubsidyAmount;
    }

    public String getOutProvincialSubsidyAmountStr() {
        return outProvincialSubsidyAmount == null ? "--" : "" + String.format("%.4f", outProvincialSubsidyAmount / 10000.0);
    }

    public void setOutProvincialSubsidyAmount(Double outProvincialSubsidyAmount) {
        this.outProvincialSubsidyAmount = outProvincialSubsidyAmount;
    }

    public Double getOutMunicipalFunds() {
        return outMunicipalFunds;
    }

    public String getOutMunicipalFundsStr() {
        return outMunicipalFunds == null ? "--" : "" + String.format("%.4f", outMunicipalFunds / 10000.0);
    }

    public void setOutMunicipalFunds(Double outMunicipalFunds) {
        this.outMunicipalFunds = outMunicipalFunds;
    }

    public Double getOutCountyFunds() {
        return outCountyFunds;
    }

    public String getOutCountyFundsStr() {
        return outCountyFunds == null ? "--" : "" + String.format("%.4f", outCountyFunds / 10000.0);
    }

    public void setOutCountyFunds(Double outCountyFunds) {
        this.outCountyFunds = outCountyFunds;
    }

    /**
     * This total is the numerator in getOutBudgetScale.
     */
    public Double getOutTotalAmount() {
        return outTotalAmount;
    }

    public String getOutTotalAmountStr() {
        return outTotalAmount == null ? "--" : "" + String.format("%.4f", outTotalAmount / 10000.0);
    }

    public void setOutTotalAmount(Double outTotalAmount) {
        this.outTotalAmount = outTotalAmount;
    }

    public String getContractor() {
        return contractor == null ? "" : contractor;
    }

    public void setContractor(String contractor) {
        this.contractor = contractor;
    }

    public String getDesigner() {
        return designer == null ? "" : designer;
    }

    public void setDesigner(String designer) {
        this.designer = designer;
    }

    public String getSupervisor() {
        return supervisor == null ? "" : supervisor;
    }

    public void setSupervisor(String supervisor) {
        this.supervisor = supervisor;
    }

    public String getCreditSituation() {
        return creditSituation == null ? "" : creditSituation;
    }

    public void setCreditSituation(String creditSituation) {
        this.creditSituation = creditSituation;
    }

    public int getProvCode() {
        return provCode;
    }

    public void setProvCode(int provCode) {
        this.provCode = provCode;
    }

    /**
     * The int setters for the three finer codes autobox their argument, so once a code is set it
     * is no longer null and getMinAreaId prefers it over the coarser levels.
     */
    public int getCityCode() {
        return cityCode;
    }

    public void setCityCode(int cityCode) {
        this.cityCode = cityCode;
    }

    public int getCounCode() {
        return counCode;
    }

    public void setCounCode(int counCode) {
        this.counCode = counCode;
    }

    public int getTownCode() {
        return townCode;
    }

    public void setTownCode(int townCode) {
        this.townCode = townCode;
    }

    /**
     * Leaves every boxed field null and the primitives at 0, so each Str getter shows "--" and
     * getOutBudgetScale shows "--%" until the setters run.
     */
    public CuringFundsInfo() {
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here is the wire format, and the Parcel constructor must read with matching
     * calls in exactly this order. writeInt carries the primitives and writeString carries the
     * strings, null included. writeValue tags each boxed Double or Integer with its type, so a
     * null comes back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.areaName);
        dest.writeValue(this.inEstimateAmount);
        dest.writeValue(this.inBudgetAmount);
        dest.writeValue(this.inVehiclePurchaseTaxAmount);
        dest.writeValue(this.inFuelOilTaxAmount);
        dest.writeValue(this.inProvincialSubsidyAmount);
        dest.writeValue(this.inMunicipalFunds);
        dest.writeValue(this.inCountyFunds);
        dest.writeValue(this.outVehiclePurchaseTaxAmount);
        dest.writeValue(this.outFuelOilTaxAmount);
        dest.writeValue(this.outProvincialSubsidyAmount);
        dest.writeValue(this.outMunicipalFunds);
        dest.writeValue(this.outCountyFunds);
        dest.writeValue(this.outTotalAmount);
        dest.writeString(this.contractor);
        dest.writeString(this.designer);
        dest.writeString(this.supervisor);
        dest.writeString(this.creditSituation);
        dest.writeInt(this.provCode);
        dest.writeValue(this.cityCode);
        dest.writeValue(this.counCode);
        dest.writeValue(this.townCode);
    }

    /**
     * Rebuilds an instance in the order writeToParcel used; a reordered or skipped read shifts
     * every field after it.
     */
    protected CuringFundsInfo(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.areaName = in.readString();
        // readValue returns Object, which is cast back to Double; a null written by writeValue is
        // read back as null.
        this.inEstimateAmount = (Double) in.readValue(Double.class.getClassLoader());
        this.inBudgetAmount = (Double) in.readValue(Double.class.getClassLoader());
        this.inVehiclePurchaseTaxAmount = (Double) in.readValue(Double.class.getClassLoader());
        this.inFuelOilTaxAmount = (Double) in.readValue(Double.class.getClassLoader());
        this.inProvincialSubsidyAmount = (Double) in.readValue(Double.class.getClassLoader());
        this.inMunicipalFunds = (Double) in.readValue(Double.class.getClassLoader());
        this.inCountyFunds = (Double) in.readValue(Double.class.getClassLoader());
        this.outVehiclePurchaseTaxAmount = (Double) in.readValue(Double.class.getClassLoader());
        this.outFuelOilTaxAmount = (Double) in.readValue(Double.class.getClassLoader());
        this.outProvincialSubsidyAmount = (Double) in.readValue(Double.class.getClassLoader());
        this.outMunicipalFunds = (Double) in.readValue(Double.class.getClassLoader());
        this.outCountyFunds = (Double) in.readValue(Double.class.getClassLoader());
        this.outTotalAmount = (Double) in.readValue(Double.class.getClassLoader());
        this.contractor = in.readString();
        this.designer = in.readString();
        this.supervisor = in.readString();
        this.creditSituation = in.readString();
        this.provCode = in.readInt();
        this.cityCode = (Integer) in.readValue(Integer.class.getClassLoader());
        this.counCode = (Integer) in.readValue(Integer.class.getClassLoader());
        this.townCode = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Android's Parcel machinery looks up this static field by name to recreate instances, and it
     * hands the work to the protected Parcel constructor.
     */
    public static final Parcelable.Creator<CuringFundsInfo> CREATOR = new Parcelable.Creator<CuringFundsInfo>() {
        @Override
        public CuringFundsInfo createFromParcel(Parcel source) {
            return new CuringFundsInfo(source);
        }

        @Override
        public CuringFundsInfo[] newArray(int size) {
            // As the Creator contract expects, this returns an array of the requested size filled
            // with nulls.
            return new CuringFundsInfo[size];
        }
    };
}
