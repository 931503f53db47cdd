/*
 * Collects the fields of a road record to be sent out. Its setters return this so that values can
 * be chained in one expression, and every getter follows the same null-to-empty rule. It is also
 * Parcelable: it writes and reads its seven fields in one shared order, with attachments carried
 * as AnnexUpdateInfo objects rather than plain strings.
 */
package com.pelvetec.lz.model.roadzone;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvetec.lz.model.annex.AnnexUpdateInfo;

import java.util.ArrayList;
import java.util.List;

public class RoadPERequestInfo implements Parcelable {

    private String jobLocation;
    private String organizationName;
    private String workload;
    private String mapAxis;
    private int townCode;
    private List<String> pictureList;
    private List<AnnexUpdateInfo> accessoryList;

    public String getJobLocation() {
        return jobLocation == null ? "" : jobLocation;
    }

    /**
     * Returns this object so that calls can be chained, e.g. new
     * RoadPERequestInfo().setJobLocation(a).setTownCode(b); every setter in this class follows the
     * same pattern.
     */
    public RoadPERequestInfo setJobLocation(String jobLocation) {
        this.jobLocation = jobLocation;
        return this;
    }

    public String getOrganizationName() {
        return organizationName == null ? "" : organizationName;
    }

    public RoadPERequestInfo setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
        return this;
    }

    public String getWorkload() {
        return workload == null ? "" : workload;
    }

    public RoadPERequestInfo setWorkload(String workload) {
        this.workload = workload;
        return this;
    }

    public String getMapAxis() {
        return mapAxis == null ? "" : mapAxis;
    }

    public RoadPERequestInfo setMapAxis(String mapAxis) {
        this.mapAxis = mapAxis;
        return this;
    }

    public int getTownCode() {
        return townCode;
    }

    public RoadPERequestInfo setTownCode(int townCode) {
        this.townCode = townCode;
        return this;
    }

    public List<String> getPictureList() {
        // A null field yields a new empty list that is not stored, so additions to it are lost; a
        // stored list is returned as is. getAccessoryList behaves the same way.
        return pictureList == null ? new ArrayList<String>() : pictureList;
    }

    public RoadPERequestInfo setPictureList(List<String> pictureList) {
        this.pictureList = pictureList;
        return this;
    }

    public List<AnnexUpdateInfo> getAccessoryList() {
        return accessoryList == null ? new ArrayList<AnnexUpdateInfo>() : accessoryList;
    }

    public RoadPERequestInfo setAccessoryList(List<AnnexUpdateInfo> accessoryList) {
        this.accessoryList = accessoryList;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.jobLocation);
        dest.writeString(this.organizationName);
        dest.writeString(this.workload);
        dest.writeString(this.mapAxis);
        dest.writeInt(this.townCode);
        dest.writeStringList(this.pictureList);
        // Each AnnexUpdateInfo is flattened by its own writeToParcel, and the reader must rebuild
        // them with AnnexUpdateInfo.CREATOR, as the constructor does. A null list is recorded so
        // that it reads back as null.
        dest.writeTypedList(this.accessoryList);
    }

    public RoadPERequestInfo() {
    }

    /**
     * Must mirror writeToParcel: the four strings, then the int townCode, then the string list,
     * then the typed list.
     */
    protected RoadPERequestInfo(Parcel in) {
        this.jobLocation = in.readString();
        this.organizationName = in.readString();
        this.workload = in.readString();
        this.mapAxis = in.readString();
        this.townCode = in.readInt();
        this.pictureList = in.createStringArrayList();
        this.accessoryList = in.createTypedArrayList(AnnexUpdateInfo.CREATOR);
    }

    /**
     * Required by Android under this exact name; createFromParcel routes to the protected
     * constructor, and newArray gives an array of null slots.
     */
    public static final Parcelable.Creator<RoadPERequestInfo> CREATOR = new Parcelable.Creator<RoadPERequestInfo>() {
        @Override
        public RoadPERequestInfo createFromParcel(Parcel source) {
            return new RoadPERequestInfo(source);
        }

        @Override
        public RoadPERequestInfo[] newArray(int size) {
            return new RoadPERequestInfo[size];
        }
    };
}
