/*
 * Parcelable variant of BuildBean that adds no fields of its own: writing and reading both
 * delegate entirely to BuildBean, and CREATOR rebuilds instances through the protected Parcel
 * constructor.
 */
package com.pelvetec.lz.model.peojectManage.curing.countyRoad;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvetec.lz.model.peojectManage.curing.BuildBean;

public class CountyBuildBean extends BuildBean implements Parcelable {
    public CountyBuildBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the parent's data is written, so the constructor below reads nothing beyond
        // super(in).
        super.writeToParcel(dest, flags);
    }

    protected CountyBuildBean(Parcel in) {
        super(in);
    }

    public static final Creator<CountyBuildBean> CREATOR = new Creator<CountyBuildBean>() {
        @Override
        public CountyBuildBean createFromParcel(Parcel source) {
            return new CountyBuildBean(source);
        }

        @Override
        public CountyBuildBean[] newArray(int size) {
            return new CountyBuildBean[size];
        }
    };
}
