/*
 * Carries two lists, standard entries as StandarType and enterprises as FirmInfo, and parcels them
 * one after the other. The reader rebuilds each list through its element type's CREATOR in the
 * same order, standards first.
 */
package com.pelvetec.lz.model.credit;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class FirmStandarBean implements Parcelable {

    private List<StandarType> standardMains;

    private List<FirmInfo> enterprises;


    /**
     * Returns a new, unstored empty list when the field is null, so use setStandardMains to keep
     * any items. getEnterprises works the same way.
     */
    public List<StandarType> getStandardMains() {
        return standardMains == null ? new ArrayList<StandarType>() : standardMains;
    }

    public void setStandardMains(List<StandarType> standardMains) {
        this.standardMains = standardMains;
    }

    public List<FirmInfo> getEnterprises() {
        return enterprises == null ? new ArrayList<FirmInfo>() : enterprises;
    }

    public void setEnterprises(List<FirmInfo> enterprises) {
        this.enterprises = enterprises;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here, standards then enterprises, must match the Parcel constructor.
        // writeTypedList writes no class names, so the reader must supply the matching CREATOR for
        // each list.
        dest.writeTypedList(this.standardMains);
        dest.writeTypedList(this.enterprises);
    }

    public FirmStandarBean() {
    }

    protected FirmStandarBean(Parcel in) {
        this.standardMains = in.createTypedArrayList(StandarType.CREATOR);
        this.enterprises = in.createTypedArrayList(FirmInfo.CREATOR);
    }

    public static final Creator<FirmStandarBean> CREATOR = new Creator<FirmStandarBean>() {
        @Override
        public FirmStandarBean createFromParcel(Parcel source) {
            return new FirmStandarBean(source);
        }

        @Override
        public FirmStandarBean[] newArray(int size) {
            return new FirmStandarBean[size];
        }
    };
}
