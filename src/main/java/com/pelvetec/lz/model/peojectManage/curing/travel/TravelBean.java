/*
 * Specializes BuildBean without adding fields; parceling is delegated to the superclass, and its
 * own CREATOR makes unparceling yield a TravelBean rather than a BuildBean.
 */
package com.pelvetec.lz.model.peojectManage.curing.travel;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvetec.lz.model.peojectManage.curing.BuildBean;

/**
 * 养护项目记录，字段及上报、审核、退回状态都来自 BuildBean
 */
public class TravelBean extends BuildBean {

    public TravelBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the superclass fields are written, so the Parcel constructor must likewise do
        // nothing but call super(in).
        super.writeToParcel(dest, flags);
    }

    protected TravelBean(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<TravelBean> CREATOR = new Parcelable.Creator<TravelBean>() {
        @Override
        public TravelBean createFromParcel(Parcel source) {
            return new TravelBean(source);
        }

        @Override
        public TravelBean[] newArray(int size) {
            return new TravelBean[size];
        }
    };
}
