/*
 * Describes one pile range of a road, whether it has been collected and how many diseases it
 * holds, and gives a status label. It parcels its four fields in order, and the Parcel constructor
 * reads them back in that same order.
 */
package com.pelvetec.lz.model.diserseCollect;

import android.os.Parcel;
import android.os.Parcelable;

public class DiseaseLineScope implements Parcelable {

    private String startPile;
    private String endPile;
    //采集的状态 0-未采集 1-已采集
    private int collectionStatus;
    //病害的总数量
    private int diseaseTotal;

    /**
     * Returns a fixed literal rather than a string resource, so the label is not localized; only
     * status 1 gives the collected label, and every other value, including an unknown code such as
     * 2, gives the not-collected one.
     */
    public String getCollectionStatusStr() {
        return getCollectionStatus() == 1 ? "已采集" : "未采集";
    }


    public String getStartPile() {
        return startPile == null ? "" : startPile;
    }

    public void setStartPile(String startPile) {
        this.startPile = startPile;
    }

    public String getEndPile() {
        return endPile == null ? "" : endPile;
    }

    public void setEndPile(String endPile) {
        this.endPile = endPile;
    }

    public int getCollectionStatus() {
        return collectionStatus;
    }

    public void setCollectionStatus(int collectionStatus) {
        this.collectionStatus = collectionStatus;
    }

    public int getDiseaseTotal() {
        return diseaseTotal;
    }

    public void setDiseaseTotal(int diseaseTotal) {
        this.diseaseTotal = diseaseTotal;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Two strings, then two ints; keep this sequence identical in the Parcel constructor.
        dest.writeString(this.startPile);
        dest.writeString(this.endPile);
        dest.writeInt(this.collectionStatus);
        dest.writeInt(this.diseaseTotal);
    }

    public DiseaseLineScope() {
    }

    protected DiseaseLineScope(Parcel in) {
        this.startPile = in.readString();
        this.endPile = in.readString();
        this.collectionStatus = in.readInt();
        this.diseaseTotal = in.readInt();
    }

    public static final Parcelable.Creator<DiseaseLineScope> CREATOR = new Parcelable.Creator<DiseaseLineScope>() {
        @Override
        public DiseaseLineScope createFromParcel(Parcel source) {
            return new DiseaseLineScope(source);
        }

        @Override
        public DiseaseLineScope[] newArray(int size) {
            return new DiseaseLineScope[size];
        }
    };
}
