/*
 * Holds a project's id, name, total-amount text and creation time, and passes them between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor use the same four-field
 * order, int, string, string, long, and any new field must be added at the same position in both.
 */
package com.pelvetec.lz.model.ledger;

import android.os.Parcel;
import android.os.Parcelable;

public class ProjectLedgerInfo implements Parcelable {
    private int id;//项目id
    private String proName;//项目名称
    /**
     * Kept as text rather than a number. The getter returns "" when unset, and callers must parse
     * it themselves before doing arithmetic.
     */
    private String totalProMnoey;//项目联合总算

    /**
     * Primitive long, so an unset value reads as 0 rather than null, and getCreateTime returns it
     * without formatting.
     */
    private long createTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getProName() {
        return proName == null ? "" : proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    public String getTotalProMnoey() {
        return totalProMnoey == null ? "" : totalProMnoey;
    }

    public void setTotalProMnoey(String totalProMnoey) {
        this.totalProMnoey = totalProMnoey;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.proName);
        dest.writeString(this.totalProMnoey);
        dest.writeLong(this.createTime);
    }

    public ProjectLedgerInfo() {
    }

    protected ProjectLedgerInfo(Parcel in) {
        this.id = in.readInt();
        this.proName = in.readString();
        this.totalProMnoey = in.readString();
        this.createTime = in.readLong();
    }

    public static final Parcelable.Creator<ProjectLedgerInfo> CREATOR = new Parcelable.Creator<ProjectLedgerInfo>() {
        @Override
        public ProjectLedgerInfo createFromParcel(Parcel source) {
            return new ProjectLedgerInfo(source);
        }

        @Override
        public ProjectLedgerInfo[] newArray(int size) {
            return new ProjectLedgerInfo[size];
        }
    };
}
