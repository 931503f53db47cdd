/*
 * Adds to the basis money figures a project record made of ids, year, town and project names, a
 * status string and a canUpdate code. Four boolean helpers combine status and canUpdate to decide
 * what actions are open. Parcelling writes the twenty FundsBasisInfo strings first and then these
 * eleven fields, and the protected constructor reads them in the same order. Subclasses extend the
 * same chain and append their own fields after these.
 */
package com.pelvetec.lz.model.peojectManage.funds;

import android.os.Parcel;
import android.os.Parcelable;

public class FundsInfo extends FundsBasisInfo implements Parcelable {

    private int id;
    private int areaid;
    private int roadType;
    private String evaluateYear;
    private String townName;
    private String projectName;
    private String projectNumber;
    private int canUpdate;
    private String status;
    private int isLook;
    private String appearTime;

    /**
     * True only when canUpdate is 1 and the status is "未上报" or "退回". getStatus() maps null to "",
     * so an unset status gives false rather than a NullPointerException. For example, status "退回"
     * with canUpdate 1 gives true.
     */
    public boolean isSubmit() {
        return (getStatus().equals("未上报") || getStatus().equals("退回")) && canUpdate == 1;
    }

    /**
     * Uses canUpdate 2 instead of 1, and "未审核" in place of "未上报". So status "退回" with canUpdate 1
     * makes isSubmit true but this false.
     */
    public boolean isApprove() {
        return (getStatus().equals("未审核") || getStatus().equals("退回")) && canUpdate == 2;
    }

    public boolean isBack() {
        return getStatus().equals("退回");
    }

    /**
     * Holds exactly the same conditions as isSubmit, only written in another order, so the two
     * always agree.
     */
    public boolean isEdit() {
        return canUpdate == 1 &&
                (getStatus().equals("未上报") || getStatus().equals("退回"));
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

    public int getRoadType() {
        return roadType;
    }

    public void setRoadType(int roadType) {
        this.roadType = roadType;
    }

    public String getEvaluateYear() {
        return evaluateYear == null ? "" : evaluateYear;
    }

    public void setEvaluateYear(String evaluateYear) {
        this.evaluateYear = evaluateYear;
    }

    public String getTownName() {
        return townName == null ? "" : townName;
    }

    public void setTownName(String townName) {
        this.townName = townName;
    }

    public String getProjectName() {
        return projectName == null ? "" : projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public int getCanUpdate() {
        return canUpdate;
    }

    public void setCanUpdate(int canUpdate) {
        this.canUpdate = canUpdate;
    }

    public String getStatus() {
        return status == null ? "" : status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getIsLook() {
        return isLook;
    }

    public void setIsLook(int isLook) {
        this.isLook = isLook;
    }

    public String getAppearTime() {
        return appearTime == null ? "" : appearTime;
    }

    public void setAppearTime(String appearTime) {
        this.appearTime = appearTime;
    }

    public FundsInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's twenty strings go first; then ints and strings alternate in declaration
        // order, and the constructor must match each call's type and position.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.id);
        dest.writeInt(this.areaid);
        dest.writeInt(this.roadType);
        dest.writeString(this.evaluateYear);
        dest.writeString(this.townName);
        dest.writeString(this.projectName);
        dest.writeString(this.projectNumber);
        dest.writeInt(this.canUpdate);
        dest.writeString(this.status);
        dest.writeInt(this.isLook);
        dest.writeString(this.appearTime);
    }

    protected FundsInfo(Parcel in) {
        // super(in) must run first because it consumes the basis strings that lead the parcel.
        super(in);
        this.id = in.readInt();
        this.areaid = in.readInt();
        this.roadType = in.readInt();
        this.evaluateYear = in.readString();
        this.townName = in.readString();
        this.projectName = in.readString();
        this.projectNumber = in.readString();
        this.canUpdate = in.readInt();
        this.status = in.readString();
        this.isLook = in.readInt();
        this.appearTime = in.readString();
    }

    /**
     * Rebuilds a FundsInfo through the protected constructor; each subclass declares its own
     * CREATOR so that it keeps its extra fields.
     */
    public static final Parcelable.Creator<FundsInfo> CREATOR = new Parcelable.Creator<FundsInfo>() {
        @Override
        public FundsInfo createFromParcel(Parcel source) {
            return new FundsInfo(source);
        }

        @Override
        public FundsInfo[] newArray(int size) {
            return new FundsInfo[size];
        }
    };
}
