/*
 * Holds the string attributes of a bus-service build record on top of BuildBaseBean and moves them
 * across Android Parcels. writeToParcel lets the parent write its part first, then appends six
 * strings. The Parcel constructor calls super(in) and reads the same six strings back in the same
 * order, so the two lists must stay in step whenever a field is added or moved. Getters turn a
 * null field into an empty string, while setters store values unchanged.
 */
package com.pelvetec.lz.model.peojectManage.curing.busService;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvetec.lz.model.peojectManage.curing.BuildBaseBean;

public class BusServiceBean extends BuildBaseBean {
    private String buildScale; //建设规模
    private String stationLevel;//站等级

    /**
     * A null field reads back as "", so callers can display or concatenate it without a null
     * check; every getter in this class follows the same pattern.
     */
    public String getBuildScale() {
        return buildScale == null ? "" : buildScale;
    }

    public void setBuildScale(String buildScale) {
        this.buildScale = buildScale;
    }

    public String getStationLevel() {
        return stationLevel == null ? "" : stationLevel;
    }

    public void setStationLevel(String stationLevel) {
        this.stationLevel = stationLevel;
    }

    public String getPlanTotalInvest() {
        return planTotalInvest == null ? "" : planTotalInvest;
    }

    public void setPlanTotalInvest(String planTotalInvest) {
        this.planTotalInvest = planTotalInvest;
    }

    public String getPlanInstall() {
        return planInstall == null ? "" : planInstall;
    }

    public void setPlanInstall(String planInstall) {
        this.planInstall = planInstall;
    }

    public String getPlanRoughlyInvest() {
        return planRoughlyInvest == null ? "" : planRoughlyInvest;
    }

    public void setPlanRoughlyInvest(String planRoughlyInvest) {
        this.planRoughlyInvest = planRoughlyInvest;
    }

    public String getPlanRoughlyInstall() {
        return planRoughlyInstall == null ? "" : planRoughlyInstall;
    }

    public void setPlanRoughlyInstall(String planRoughlyInstall) {
        this.planRoughlyInstall = planRoughlyInstall;
    }

    /**
     * These four are written and read after buildScale and stationLevel; their position in the
     * parcel matters, not their position in the source.
     */
    private String planTotalInvest;
    private String planInstall;
    private String planRoughlyInvest;//计划概估总投资
    private String planRoughlyInstall;//计划概估安装费


    public BusServiceBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's data must come first because the Parcel constructor consumes it through
        // super(in) before reading these fields.
        super.writeToParcel(dest, flags);
        dest.writeString(this.buildScale);
        dest.writeString(this.stationLevel);
        dest.writeString(this.planTotalInvest);
        dest.writeString(this.planInstall);
        dest.writeString(this.planRoughlyInvest);
        dest.writeString(this.planRoughlyInstall);
    }

    protected BusServiceBean(Parcel in) {
        super(in);
        this.buildScale = in.readString();
        this.stationLevel = in.readString();
        this.planTotalInvest = in.readString();
        this.planInstall = in.readString();
        this.planRoughlyInvest = in.readString();
        this.planRoughlyInstall = in.readString();
    }

    /**
     * Android uses this to rebuild instances from a Parcel; createFromParcel delegates to the
     * protected constructor.
     */
    public static final Parcelable.Creator<BusServiceBean> CREATOR = new Parcelable.Creator<BusServiceBean>() {
        @Override
        public BusServiceBean createFromParcel(Parcel source) {
            return new BusServiceBean(source);
        }

        @Override
        public BusServiceBean[] newArray(int size) {
            return new BusServiceBean[size];
        }
    };
}
