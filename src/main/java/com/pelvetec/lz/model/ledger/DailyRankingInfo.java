/*
 * Holds one area's three fund amounts, along with an area id, a name and a distance, and passes
 * them between Android components as a Parcelable. getTotal works out the sum from the three
 * amounts on each call. Nothing stores the total, so it is never written to the parcel.
 * writeToParcel and the Parcel constructor must handle the six fields in the same order for
 * CREATOR to rebuild an equal instance.
 */
package com.pelvetec.lz.model.ledger;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvetec.lz.utils.BigDecimalUtil;

public class DailyRankingInfo implements Parcelable {
    private int areaId;//对应公路ID
    private String areaName;//公路名称
    private double inPlaceFunds;//	路产到位
    private double arrangementFunds;//养护安排
    private double otherFunds;//其他安排
    private int distance;

    /**
     * Computed fresh on each call from the three stored amounts through BigDecimalUtil.adds, so a
     * change made through any of the three setters shows up in the next total.
     */
    public double getTotal() {
        return BigDecimalUtil.adds(inPlaceFunds, arrangementFunds, otherFunds);
    }


    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        // Returns "" instead of null so callers can display the name without a null check. A null
        // name written to a parcel is read back as null and still comes out here as "".
        return areaName == null ? "" : areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public double getInPlaceFunds() {
        return inPlaceFunds;
    }

    public void setInPlaceFunds(double inPlaceFunds) {
        this.inPlaceFunds = inPlaceFunds;
    }

    public double getArrangementFunds() {
        return arrangementFunds;
    }

    public void setArrangementFunds(double arrangementFunds) {
        this.arrangementFunds = arrangementFunds;
    }

    public double getOtherFunds() {
        return otherFunds;
    }

    public void setOtherFunds(double otherFunds) {
        this.otherFunds = otherFunds;
    }

    public DailyRankingInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.areaId);
        dest.writeString(this.areaName);
        dest.writeDouble(this.inPlaceFunds);
        dest.writeDouble(this.arrangementFunds);
        dest.writeDouble(this.otherFunds);
        // distance is written last and must be read last in the Parcel constructor. A new field
        // has to be appended at the same position in both methods.
        dest.writeInt(this.distance);
    }

    protected DailyRankingInfo(Parcel in) {
        this.areaId = in.readInt();
        this.areaName = in.readString();
        this.inPlaceFunds = in.readDouble();
        this.arrangementFunds = in.readDouble();
        this.otherFunds = in.readDouble();
        this.distance = in.readInt();
    }

    public static final Parcelable.Creator<DailyRankingInfo> CREATOR = new Parcelable.Creator<DailyRankingInfo>() {
        @Override
        public DailyRankingInfo createFromParcel(Parcel source) {
            return new DailyRankingInfo(source);
        }

        @Override
        public DailyRankingInfo[] newArray(int size) {
            return new DailyRankingInfo[size];
        }
    };
}
