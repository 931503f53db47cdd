/*
 * Holds one progress record on top of the fields inherited from FundsBasisInfo, and carries it
 * between Android components as a Parcelable. String getters turn a null field into "", so callers
 * and the other methods here can use the values without null checks. getProgress turns the
 * scheduling text into a percentage, while isEdit and isEditFunds each read their own status int.
 * writeToParcel and the Parcel constructor must handle the parent's fields first and then the same
 * fields, in the same order and with the same types.
 */
package com.pelvetec.lz.model.peojectManage.progress;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvetec.lz.model.peojectManage.funds.FundsBasisInfo;
import com.pelvetec.lz.utils.BigDecimalUtil;

public class SkillPgInfo extends FundsBasisInfo implements Parcelable {

    private int id;
    private int areaid;
    private String projectName;
    private String projectNumber;
    private String rdPathName;
    private String rdPathCode;
    private String townName;
    private String year;
    private String bridgeScheduling;
    private String creatTime;

    /**
     * Read only by isEditFunds, and separate from schedulingStatus, which isEdit reads, so one can
     * allow editing while the other does not.
     */
    private int status; // 1 表示可以编辑
    private String day;

    public int getSchedulingStatus() {
        return schedulingStatus;
    }

    public void setSchedulingStatus(int schedulingStatus) {
        this.schedulingStatus = schedulingStatus;
    }

    /**
     * Declared after its accessors but written last in the parcel, so the Parcel constructor must
     * also read it last.
     */
    private int schedulingStatus;  //  1 表示可以编辑
    /**
     * Empty text, including a null field since the getter maps null to "", gives 0. Otherwise the
     * text is parsed as a double and multiplied by 100 through BigDecimalUtil.mul, so "0.35" gives
     * 35.0. Text that is not a number makes Double.valueOf throw NumberFormatException.
     */
    public float getProgress() {
        if (getBridgeScheduling().isEmpty()) {
            return 0;
        } else {
            return (float) BigDecimalUtil.mul(Double.valueOf(getBridgeScheduling()), 100);
        }
    }
    /**
     * True only for schedulingStatus 1, and any other value, including the default 0, means not
     * editable.
     */
    public boolean isEdit() {
        return getSchedulingStatus() == 1;
    }

    /**
     * Reads status and not schedulingStatus, so funds editing and schedule editing are switched
     * separately.
     */
    public boolean isEditFunds() {
        return getStatus() == 1;
    }

    public String getCreatTime() {
        return creatTime == null ? "" : creatTime;
    }

    public void setCreatTime(String creatTime) {
        this.creatTime = creatTime;
    }

    public String getProjectNumber() {
        return projectNumber == null ? "" : projectNumber;
    }

    public void setProjectNumber(String projectNumber) {
        this.projectNumber = projectNumber;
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

    public String getProjectName() {
        return projectName == null ? "" : projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getRdPathName() {
        return rdPathName == null ? "" : rdPathName;
    }

    public void setRdPathName(String rdPathName) {
        this.rdPathName = rdPathName;
    }

    public String getRdPathCode() {
        return rdPathCode == null ? "" : rdPathCode;
    }

    public void setRdPathCode(String rdPathCode) {
        this.rdPathCode = rdPathCode;
    }

    public String getTownName() {
        return townName == null ? "" : townName;
    }

    public void setTownName(String townName) {
        this.townName = townName;
    }

    public String getYear() {
        return year == null ? "" : year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getBridgeScheduling() {
        return bridgeScheduling == null ? "" : bridgeScheduling;
    }

    public void setBridgeScheduling(String bridgeScheduling) {
        this.bridgeScheduling = bridgeScheduling;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getDay() {
        return day == null ? "" : day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public SkillPgInfo() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.id);
        dest.writeInt(this.areaid);
        dest.writeString(this.projectName);
        dest.writeString(this.projectNumber);
        dest.writeString(this.rdPathName);
        dest.writeString(this.rdPathCode);
        dest.writeString(this.townName);
        dest.writeString(this.year);
        dest.writeString(this.bridgeScheduling);
        dest.writeInt(this.status);
        dest.writeString(this.day);
        dest.writeInt(this.schedulingStatus);
    }

    protected SkillPgInfo(Parcel in) {
        // Consumes the parent's share of the parcel before this class reads its own, mirroring
        // writeToParcel.
        super(in);
        this.id = in.readInt();
        this.areaid = in.readInt();
        this.projectName = in.readString();
        this.projectNumber = in.readString();
        this.rdPathName = in.readString();
        this.rdPathCode = in.readString();
        this.townName = in.readString();
        this.year = in.readString();
        this.bridgeScheduling = in.readString();
        this.status = in.readInt();
        this.day = in.readString();
        this.schedulingStatus = in.readInt();
    }

    /**
     * Android looks up this static field to rebuild instances from a Parcel, and it hands each
     * Parcel to the protected constructor.
     */
    public static final Creator<SkillPgInfo> CREATOR = new Creator<SkillPgInfo>() {
        @Override
        public SkillPgInfo createFromParcel(Parcel source) {
            return new SkillPgInfo(source);
        }

        @Override
        public SkillPgInfo[] newArray(int size) {
            return new SkillPgInfo[size];
        }
    };
}
