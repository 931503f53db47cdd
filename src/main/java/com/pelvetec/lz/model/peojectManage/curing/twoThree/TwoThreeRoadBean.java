/*
 * Holds a curing build record with one extra text field and carries it across Android parcels. The
 * parent BuildBean is written first and its fields come before threeTown, so the parent writer and
 * the parent parcel constructor must stay in step with each other.
 */
package com.pelvetec.lz.model.peojectManage.curing.twoThree;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvetec.lz.model.peojectManage.curing.BuildBean;

public class TwoThreeRoadBean extends BuildBean implements Parcelable {

    private String threeTown;

    public String getThreeTown() {
        // A missing value is returned as "" so callers never get null, while the field itself can
        // still hold null.
        return threeTown == null ? "" : threeTown;
    }

    public void setThreeTown(String threeTown) {
        this.threeTown = threeTown;
    }

    public TwoThreeRoadBean() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's fields must go first because the parcel constructor calls super(in) before
        // it reads threeTown; if this order changed, every field after it would be read at the
        // wrong position.
        super.writeToParcel(dest, flags);
        dest.writeString(this.threeTown);
    }

    protected TwoThreeRoadBean(Parcel in) {
        super(in);
        this.threeTown = in.readString();
    }

    /**
     * createFromParcel builds the object through the protected parcel constructor, so a parcel
     * holding this bean rebuilds a TwoThreeRoadBean and not a plain BuildBean.
     */
    public static final Parcelable.Creator<TwoThreeRoadBean> CREATOR = new Parcelable.Creator<TwoThreeRoadBean>() {
        @Override
        public TwoThreeRoadBean createFromParcel(Parcel source) {
            return new TwoThreeRoadBean(source);
        }

        @Override
        public TwoThreeRoadBean[] newArray(int size) {
            return new TwoThreeRoadBean[size];
        }
    };
}
