package com.pelvetec.lz.model.peojectManage.funds;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holds two groups of money figures, ten "source" values and ten "expend" values, all as text, and
 * lets them round-trip through an Android Parcel. Every getter turns null into "", so readers
 * never see null, while the fields may still hold it. writeToParcel and the protected parcel
 * constructor handle all twenty strings in the same fixed order. There is no CREATOR here:
 * FundsInfo and its subclasses rebuild this part by calling the protected constructor first,
 * before reading their own fields.
 */
public class FundsBasisInfo implements Parcelable {

    /**
     * The source group runs from Total through Other; nothing in this class adds the parts up or
     * checks them against the total, so the values are stored just as they are set.
     */
    private String sourceTotal;
    private String sourceSubtotal;
    private String sourceCar;
    private String sourceOil;
    private String sourceCentral;
    private String sourceProvince;
    private String sourceCity;
    private String sourceCounty;
    private String sourceTown;
    private String sourceOther;
    /**
     * The expend group mirrors the source group field for field, including the same total and
     * subtotal pair.
     */
    private String expendTotal;
    private String expendSubtotal;
    private String expendCar;
    private String expendOil;
    private String expendCentral;
    /**
     * The spelling expendProvice is the one used by the field, getter, setter and parcel code;
     * keep it the same in all of them when editing.
     */
    private String expendProvice;
    private String expendCity;
    private String expendCounty;
    private String expendTown;
    private String expendOther;

    public String getSourceTotal() {
        // Returns "" when the value is unset; the same rule holds for every getter in this class.
        return sourceTotal == null ? "" : sourceTotal;
    }

    public void setSourceTotal(String sourceTotal) {
        this.sourceTotal = sourceTotal;
    }

    public String getSourceSubtotal() {
        return sourceSubtotal == null ? "" : sourceSubtotal;
    }

    public void setSourceSubtotal(String sourceSubtotal) {
        this.sourceSubtotal = sourceSubtotal;
    }

    public String getSourceCar() {
        return sourceCar == null ? "" : sourceCar;
    }

    public void setSourceCar(String sourceCar) {
        this.sourceCar = sourceCar;
    }

    public String getSourceOil() {
        return sourceOil == null ? "" : sourceOil;
    }

    public void setSourceOil(String sourceOil) {
        this.sourceOil = sourceOil;
    }

    public String getSourceCentral() {
        return sourceCentral == null ? "" : sourceCentral;
    }

    public void setSourceCentral(String sourceCentral) {
        this.sourceCentral = sourceCentral;
    }

    public String getSourceProvince() {
        return sourceProvince == null ? "" : sourceProvince;
    }

    public void setSourceProvince(String sourceProvince) {
        this.sourceProvince = sourceProvince;
    }

    public String getSourceCity() {
        return sourceCity == null ? "" : sourceCity;
    }

    public void setSourceCity(String sourceCity) {
        this.sourceCity = sourceCity;
    }

    public String getSourceCounty() {
        return sourceCounty == null ? "" : sourceCounty;
    }

    public void setSourceCounty(String sourceCounty) {
        this.sourceCounty = sourceCounty;
    }

    public String getSourceTown() {
        return sourceTown == null ? "" : sourceTown;
    }

    public void setSourceTown(String sourceTown) {
        this.sourceTown = sourceTown;
    }

    public String getSourceOther() {
        return sourceOther == null ? "" : sourceOther;
    }

    public void setSourceOther(String sourceOther) {
        this.sourceOther = sourceOther;
    }

    public String getExpendTotal() {
        return expendTotal == null ? "" : expendTotal;
    }

    public void setExpendTotal(String expendTotal) {
        this.expendTotal = expendTotal;
    }

    public String getExpendSubtotal() {
        return expendSubtotal == null ? "" : expendSubtotal;
    }

    public void setExpendSubtotal(String expendSubtotal) {
        this.expendSubtotal = expendSubtotal;
    }

    public String getExpendCar() {
        return expendCar == null ? "" : expendCar;
    }

    public void setExpendCar(String expendCar) {
        this.expendCar = expendCar;
    }

    public String getExpendOil() {
        return expendOil == null ? "" : expendOil;
    }

    public void setExpendOil(String expendOil) {
        this.expendOil = expendOil;
    }

    public String getExpendCentral() {
        return expendCentral == null ? "" : expendCentral;
    }

    public void setExpendCentral(String expendCentral) {
        this.expendCentral = expendCentral;
    }

    public String getExpendProvice() {
        return expendProvice == null ? "" : expendProvice;
    }

    public void setExpendProvice(String expendProvice) {
        this.expendProvice = expendProvice;
    }

    public String getExpendCity() {
        return expendCity == null ? "" : expendCity;
    }

    public void setExpendCity(String expendCity) {
        this.expendCity = expendCity;
    }

    public String getExpendCounty() {
        return expendCounty == null ? "" : expendCounty;
    }

    public void setExpendCounty(String expendCounty) {
        this.expendCounty = expendCounty;
    }

    public String getExpendTown() {
        return expendTown == null ? "" : expendTown;
    }

    public void setExpendTown(String expendTown) {
        this.expendTown = expendTown;
    }

    public String getExpendOther() {
        return expendOther == null ? "" : expendOther;
    }

    public void setExpendOther(String expendOther) {
        this.expendOther = expendOther;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // These twenty strings are written source first, then expend, each in declaration order.
        // Subclasses append their own fields right after them, so adding or moving a field here
        // shifts every subclass field unless the constructor changes the same way.
        dest.writeString(this.sourceTotal);
        dest.writeString(this.sourceSubtotal);
        dest.writeString(this.sourceCar);
        dest.writeString(this.sourceOil);
        dest.writeString(this.sourceCentral);
        dest.writeString(this.sourceProvince);
        dest.writeString(this.sourceCity);
        dest.writeString(this.sourceCounty);
        dest.writeString(this.sourceTown);
        dest.writeString(this.sourceOther);
        dest.writeString(this.expendTotal);
        dest.writeString(this.expendSubtotal);
        dest.writeString(this.expendCar);
        dest.writeString(this.expendOil);
        dest.writeString(this.expendCentral);
        dest.writeString(this.expendProvice);
        dest.writeString(this.expendCity);
        dest.writeString(this.expendCounty);
        dest.writeString(this.expendTown);
        dest.writeString(this.expendOther);
    }

    /**
     * A new instance has every field null, so every getter returns "" until a setter is called.
     */
    public FundsBasisInfo() {
    }

    /**
     * Reads back the twenty strings in the order writeToParcel wrote them. A subclass constructor
     * calls this through super(in), so the parcel's read position ends up just past these fields,
     * ready for the subclass's own data.
     */
    protected FundsBasisInfo(Parcel in) {
        this.sourceTotal = in.readString();
        this.sourceSubtotal = in.readString();
        this.sourceCar = in.readString();
        this.sourceOil = in.readString();
        this.sourceCentral = in.readString();
        this.sourceProvince = in.readString();
        this.sourceCity = in.readString();
        this.sourceCounty = in.readString();
        this.sourceTown = in.readString();
        this.sourceOther = in.readString();
        this.expendTotal = in.readString();
        this.expendSubtotal = in.readString();
        this.expendCar = in.readString();
        this.expendOil = in.readString();
        this.expendCentral = in.readString();
        this.expendProvice = in.readString();
        this.expendCity = in.readString();
        this.expendCounty = in.readString();
        this.expendTown = in.readString();
        this.expendOther = in.readString();
    }
}
