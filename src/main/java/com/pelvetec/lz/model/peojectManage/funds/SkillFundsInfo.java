/*
 * Extends the funds record with a road path code and name. Both strings are appended after the
 * FundsInfo parcel data and read back in the same order.
 */
package com.pelvetec.lz.model.peojectManage.funds;

import android.os.Parcel;
import android.os.Parcelable;

public class SkillFundsInfo extends FundsInfo {

    private String rdPathCode;
    private String rdPathName;

    public String getRdPathCode() {
        return rdPathCode == null ? "" : rdPathCode;
    }

    public void setRdPathCode(String rdPathCode) {
        this.rdPathCode = rdPathCode;
    }

    public String getRdPathName() {
        return rdPathName == null ? "" : rdPathName;
    }

    public void setRdPathName(String rdPathName) {
        this.rdPathName = rdPathName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent chain writes the basis fields and FundsInfo fields first; the two path
        // strings follow, matching the super(in) and then read order in the parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(this.rdPathCode);
        dest.writeString(this.rdPathName);
    }

    public SkillFundsInfo() {
    }

    protected SkillFundsInfo(Parcel in) {
        super(in);
        this.rdPathCode = in.readString();
        this.rdPathName = in.readString();
    }

    /**
     * Hides FundsInfo.CREATOR so that unparcelling produces a SkillFundsInfo with its path code
     * and name restored.
     */
    public static final Parcelable.Creator<SkillFundsInfo> CREATOR = new Parcelable.Creator<SkillFundsInfo>() {
        @Override
        public SkillFundsInfo createFromParcel(Parcel source) {
            return new SkillFundsInfo(source);
        }

        @Override
        public SkillFundsInfo[] newArray(int size) {
            return new SkillFundsInfo[size];
        }
    };
}
