/*
 * Bundles an enterprise's basic info, one standard entry and a list of further standard items into
 * one Parcelable, matching the three keys in the comment in the class. The nested objects are
 * written with writeParcelable and the list with writeTypedList. The Parcel constructor reads them
 * back in the same order.
 */
package com.pelvetec.lz.model.credit;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class FirmRankStandard implements Parcelable {

    /**
     * creditEvaEnterprise : 企业基本信息
     * creditEvaStandardMain : 目录信息
     * vos : 其他信息
     */

    private FirmInfo creditEvaEnterprise;
    private StandarType creditEvaStandardMain;
    private List<StandardInfo> vos;

    /**
     * Returns null when nothing was set; unlike getVos, there is no fallback value.
     */
    public FirmInfo getCreditEvaEnterprise() {
        return creditEvaEnterprise;
    }

    public void setCreditEvaEnterprise(FirmInfo creditEvaEnterprise) {
        this.creditEvaEnterprise = creditEvaEnterprise;
    }

    public StandarType getCreditEvaStandardMain() {
        return creditEvaStandardMain;
    }

    public void setCreditEvaStandardMain(StandarType creditEvaStandardMain) {
        this.creditEvaStandardMain = creditEvaStandardMain;
    }

    /**
     * When vos is null, returns a fresh empty list that is not stored.
     */
    public List<StandardInfo> getVos() {
        return vos == null ? new ArrayList<StandardInfo>() : vos;
    }

    public void setVos(List<StandardInfo> vos) {
        this.vos = vos;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores the class name before the data, which is why the reader passes a
        // class loader to readParcelable. A null object is written as a null marker and reads back
        // as null.
        dest.writeParcelable(this.creditEvaEnterprise, flags);
        dest.writeParcelable(this.creditEvaStandardMain, flags);
        dest.writeTypedList(this.vos);
    }

    public FirmRankStandard() {
    }

    protected FirmRankStandard(Parcel in) {
        this.creditEvaEnterprise = in.readParcelable(FirmInfo.class.getClassLoader());
        this.creditEvaStandardMain = in.readParcelable(StandarType.class.getClassLoader());
        // Each item is rebuilt through StandardInfo.CREATOR. A list written as null reads back as
        // null.
        this.vos = in.createTypedArrayList(StandardInfo.CREATOR);
    }

    public static final Creator<FirmRankStandard> CREATOR = new Creator<FirmRankStandard>() {
        @Override
        public FirmRankStandard createFromParcel(Parcel source) {
            return new FirmRankStandard(source);
        }

        @Override
        public FirmRankStandard[] newArray(int size) {
            return new FirmRankStandard[size];
        }
    };
}
