/*
 * Holds one enterprise's rating record and passes it between Android components as a Parcelable.
 * The record has the enterprise name and id, a credit code, an action code, a standard name and
 * id, a total score and a creation time. All nine fields are written and read back in the same
 * fixed order. The string getters return "" instead of null.
 */
package com.pelvetec.lz.model.credit;

import android.os.Parcel;
import android.os.Parcelable;

/*
*
*  企业详情评分等级
* */
public class FirmRankInfo implements Parcelable {

    private int id;
    private String enterpriseName;
    private String actionCode;
    private String creditCode;
    private String standardMainName;
    /**
     * Stored as a double, so fractional scores survive parcelling through writeDouble and
     * readDouble.
     */
    private double totalScore;
    private int enterpriseId;
    private int mainId;
    private long createTime;

    public String getCreditCode() {
        return creditCode == null ? "" : creditCode;
    }

    public void setCreditCode(String creditCode) {
        this.creditCode = creditCode;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getEnterpriseName() {
        return enterpriseName == null ? "" : enterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public String getActionCode() {
        return actionCode == null ? "" : actionCode;
    }

    public void setActionCode(String actionCode) {
        this.actionCode = actionCode;
    }

    public String getStandardMainName() {
        return standardMainName == null ? "" : standardMainName;
    }

    public void setStandardMainName(String standardMainName) {
        this.standardMainName = standardMainName;
    }

    public double getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(double totalScore) {
        this.totalScore = totalScore;
    }

    public int getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(int enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public int getMainId() {
        return mainId;
    }

    public void setMainId(int mainId) {
        this.mainId = mainId;
    }

    public FirmRankInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.enterpriseName);
        dest.writeString(this.actionCode);
        dest.writeString(this.creditCode);
        dest.writeString(this.standardMainName);
        dest.writeDouble(this.totalScore);
        dest.writeInt(this.enterpriseId);
        dest.writeInt(this.mainId);
        dest.writeLong(this.createTime);
    }

    /**
     * Must mirror writeToParcel. For example, swapping enterpriseId and mainId here would silently
     * exchange their values, because both are ints and nothing catches the mismatch.
     */
    protected FirmRankInfo(Parcel in) {
        this.id = in.readInt();
        this.enterpriseName = in.readString();
        this.actionCode = in.readString();
        this.creditCode = in.readString();
        this.standardMainName = in.readString();
        this.totalScore = in.readDouble();
        this.enterpriseId = in.readInt();
        this.mainId = in.readInt();
        this.createTime = in.readLong();
    }

    public static final Creator<FirmRankInfo> CREATOR = new Creator<FirmRankInfo>() {
        @Override
        public FirmRankInfo createFromParcel(Parcel source) {
            return new FirmRankInfo(source);
        }

        @Override
        public FirmRankInfo[] newArray(int size) {
            return new FirmRankInfo[size];
        }
    };
}
