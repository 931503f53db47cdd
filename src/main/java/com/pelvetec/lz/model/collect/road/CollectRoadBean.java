/*
 * Represents one road section of a line. It adds only a display name built from the start and end
 * positions. Its parcel form belongs wholly to CollectLineRoadBase: write, read and the Parcel
 * constructor simply delegate, and CREATOR calls that constructor.
 */
package com.pelvetec.lz.model.collect.road;

import android.os.Parcel;
import android.os.Parcelable;

public class CollectRoadBean extends CollectLineRoadBase implements Parcelable {

    public CollectRoadBean(String code, String rdPathCode, String rdPathName, String startPosition, String endPosition) {
        super(code, rdPathCode, rdPathName, startPosition, endPosition);
    }

    public String getRoadName() {
        // Joins start and end with a dash. For example, start "K1" and end "K5" give "K1—K5".
        return getStartPosition() + "—" + getEndPosition();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Adds no fields of its own, so the parcel holds only what the base class writes.
        super.writeToParcel(dest, flags);
    }

    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
    }

    protected CollectRoadBean(Parcel in) {
        // Used by CREATOR, including when CollectLineBean rebuilds its childSection list.
        super(in);
    }

    public static final Parcelable.Creator<CollectRoadBean> CREATOR = new Parcelable.Creator<CollectRoadBean>() {
        @Override
        public CollectRoadBean createFromParcel(Parcel source) {
            return new CollectRoadBean(source);
        }

        @Override
        public CollectRoadBean[] newArray(int size) {
            return new CollectRoadBean[size];
        }
    };
}
