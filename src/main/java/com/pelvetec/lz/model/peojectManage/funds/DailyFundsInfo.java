/*
 * A Parcelable type with no fields: writeToParcel writes nothing and the parcel constructor reads
 * nothing, so a round trip through CREATOR yields a new empty instance.
 */
package com.pelvetec.lz.model.peojectManage.funds;

import android.os.Parcel;
import android.os.Parcelable;

public class DailyFundsInfo implements Parcelable {


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public DailyFundsInfo() {
    }

    protected DailyFundsInfo(Parcel in) {
    }

    public static final Parcelable.Creator<DailyFundsInfo> CREATOR = new Parcelable.Creator<DailyFundsInfo>() {
        @Override
        public DailyFundsInfo createFromParcel(Parcel source) {
            return new DailyFundsInfo(source);
        }

        @Override
        public DailyFundsInfo[] newArray(int size) {
            return new DailyFundsInfo[size];
        }
    };
}
