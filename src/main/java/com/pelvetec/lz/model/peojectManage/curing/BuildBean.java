/*
 * Extends the base project record with planning and ranking fields stored as strings, keeping the
 * same getters that turn null into "". writeToParcel lets the base class write its fields first
 * and then appends this class's fields. The Parcel constructor reads them back in that same order
 * after super(in) has taken the base fields from the front. CREATOR is what lets Android rebuild
 * the combined object from a Parcel.
 */
package com.pelvetec.lz.model.peojectManage.curing;

import android.os.Parcel;
import android.os.Parcelable;

public class BuildBean extends BuildBaseBean implements Parcelable {
    protected String oldCultivate;
    protected String custodyUnit;
    protected String planRoadbedWidth;
    protected String planRoadWidth;
    protected String planRoadType;
    protected String planProjectPile;
    protected String planTotalInvest;
    protected String planInstall;
    protected String sort;
    /**
     * isThree and isTwo are strings, not booleans, and their getters return "" when unset.
     */
    protected String isThree;
    protected String isTwo;

    public String getOldCultivate() {
        return oldCultivate==null?"":oldCultivate;
    }

    public void setOldCultivate(String oldCultivate) {
        this.oldCultivate = oldCultivate;
    }

    public String getCustodyUnit() {
        return custodyUnit==null?"":custodyUnit;
    }

    public void setCustodyUnit(String custodyUnit) {
        this.custodyUnit = custodyUnit;
    }

    public String getPlanRoadbedWidth() {
        return planRoadbedWidth==null?"":planRoadbedWidth;
    }

    public void setPlanRoadbedWidth(String planRoadbedWidth) {
        this.planRoadbedWidth = planRoadbedWidth;
    }

    public String getPlanRoadWidth() {
        return planRoadWidth==null?"":planRoadWidth;
    }

    public void setPlanRoadWidth(String planRoadWidth) {
        this.planRoadWidth = planRoadWidth;
    }

    public String getPlanRoadType() {
        return planRoadType==null?"":planRoadType;
    }

    public void setPlanRoadType(String planRoadType) {
        this.planRoadType = planRoadType;
    }

    public String getPlanProjectPile() {
        return planProjectPile==null?"":planProjectPile;
    }

    public void setPlanProjectPile(String planProjectPile) {
        this.planProjectPile = planProjectPile;
    }

    public String getPlanTotalInvest() {
        return planTotalInvest==null?"":planTotalInvest;
    }

    public void setPlanTotalInvest(String planTotalInvest) {
        this.planTotalInvest = planTotalInvest;
    }

    public String getPlanInstall() {
        return planInstall==null?"":planInstall;
    }

    public void setPlanInstall(String planInstall) {
        this.planInstall = planInstall;
    }

    public String getSort() {
        return sort==null?"":sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getIsThree() {
        return isThree==null?"":isThree;
    }

    public void setIsThree(String isThree) {
        this.isThree = isThree;
    }

    public String getIsTwo() {
        return isTwo==null?"":isTwo;
    }

    public void setIsTwo(String isTwo) {
        this.isTwo = isTwo;
    }



    /**
     * Leaves every field null; the getters still report "".
     */
    public BuildBean(){}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // super must write first, because the Parcel constructor lets super(in) consume the base
        // fields before reading these.
        super.writeToParcel(dest, flags);
        dest.writeString(this.oldCultivate);
        dest.writeString(this.custodyUnit);
        dest.writeString(this.planRoadbedWidth);
        dest.writeString(this.planRoadWidth);
        dest.writeString(this.planRoadType);
        dest.writeString(this.planProjectPile);
        dest.writeString(this.planTotalInvest);
        dest.writeString(this.planInstall);
        dest.writeString(this.sort);
        dest.writeString(this.isThree);
        dest.writeString(this.isTwo);
    }

    protected BuildBean(Parcel in) {
        // super(in) reads the base fields from the front of the Parcel, so the reads below begin
        // exactly where the base layout ends.
        super(in);
        this.oldCultivate = in.readString();
        this.custodyUnit = in.readString();
        this.planRoadbedWidth = in.readString();
        this.planRoadWidth = in.readString();
        this.planRoadType = in.readString();
        this.planProjectPile = in.readString();
        this.planTotalInvest = in.readString();
        this.planInstall = in.readString();
        this.sort = in.readString();
        this.isThree = in.readString();
        this.isTwo = in.readString();
    }

    /**
     * Android finds this static field by the name CREATOR when unparceling; createFromParcel hands
     * the Parcel to the protected constructor, which restores both the base and the subclass
     * fields, and newArray supplies typed arrays.
     */
    public static final Creator<BuildBean> CREATOR = new Creator<BuildBean>() {
        @Override
        public BuildBean createFromParcel(Parcel source) {
            return new BuildBean(source);
        }

        @Override
        public BuildBean[] newArray(int size) {
            return new BuildBean[size];
        }
    };


}
