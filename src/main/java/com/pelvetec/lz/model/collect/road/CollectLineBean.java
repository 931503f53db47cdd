/*
 * Represents a line that owns a list of CollectRoadBean sections. Its parcel form is the
 * CollectLineRoadBase fields followed by that typed list. The write, read and constructor paths
 * all follow that order, so a change to one must be mirrored in the others.
 */
package com.pelvetec.lz.model.collect.road;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CollectLineBean extends CollectLineRoadBase implements Parcelable {

    /**
     * May be null after construction. The getter hides that by returning a new empty list, which
     * is not stored back into the field.
     */
    private List<CollectRoadBean> childSection;

    public CollectLineBean(String code, String name) {
        super(code, name);
    }


    public List<CollectRoadBean> getChildSection() {
        if (childSection == null) {
            return new ArrayList<>();
        }
        return childSection;
    }

    public void setChildSection(List<CollectRoadBean> childSection) {
        this.childSection = childSection;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeTypedList writes a null list as a marker, and createTypedArrayList turns that
        // marker back into null.
        dest.writeTypedList(this.childSection);
    }

    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        // Must run after super.readFromParcel so that the base fields are read before the list
        // that follows them.
        this.childSection = source.createTypedArrayList(CollectRoadBean.CREATOR);
    }

    protected CollectLineBean(Parcel in) {
        super(in);
        // CollectRoadBean.CREATOR rebuilds each element, so the list elements have to be
        // CollectRoadBean instances.
        this.childSection = in.createTypedArrayList(CollectRoadBean.CREATOR);
    }

    public static final Parcelable.Creator<CollectLineBean> CREATOR = new Parcelable.Creator<CollectLineBean>() {
        @Override
        public CollectLineBean createFromParcel(Parcel source) {
            return new CollectLineBean(source);
        }

        @Override
        public CollectLineBean[] newArray(int size) {
            return new CollectLineBean[size];
        }
    };
}
