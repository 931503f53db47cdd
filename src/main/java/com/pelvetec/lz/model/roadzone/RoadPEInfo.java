/*
 * Holds one road record as a mutable bean that can be passed between Android components through a
 * Parcel. Setters store values as given, including null. Every String getter turns null into an
 * empty string, and each list getter turns null into a new empty list, so those getters never hand
 * back null. writeToParcel and the Parcel constructor walk the fields in one shared fixed order,
 * and CREATOR hands the Parcel to that constructor to rebuild the object. The two boolean helpers
 * compare the stored numeric codes against 2.
 */
package com.pelvetec.lz.model.roadzone;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class RoadPEInfo implements Parcelable {

    private int id;
    private int areaid;
    private String organizationName;
    private String jobLocation;
    private String mapAxis;
    private int townCode;
    private String townName;
    private int villCode;
    private String villName;
    private String workload;
    private String accessory;
    private String pictureUrl;
    private int adminUserId;
    private String adminName;
    private int approvalStatus;
    private String postscript;
    private int status;
    private long createTime;
    private String approvalStatusStr;
    private String statusStr;
    /**
     * Both lists stay null until a setter assigns them, and a parcel round trip keeps that null
     * rather than turning it into an empty list.
     */
    private List<String> pictureList;
    private List<String> accessoryList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getAreaid() {
        return areaid;
    }

    public void setAreaid(int areaid) {
        this.areaid = areaid;
    }

    public String getOrganizationName() {
        // Null becomes an empty string only on read. The field itself keeps null, and
        // writeToParcel sends the raw field, so a null survives a parcel round trip; the same
        // holds for every String getter here.
        return organizationName == null ? "" : organizationName;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public String getJobLocation() {
        return jobLocation == null ? "" : jobLocation;
    }

    public void setJobLocation(String jobLocation) {
        this.jobLocation = jobLocation;
    }

    public String getMapAxis() {
        return mapAxis == null ? "" : mapAxis;
    }

    public void setMapAxis(String mapAxis) {
        this.mapAxis = mapAxis;
    }

    public String getWorkload() {
        return workload == null ? "" : workload;
    }

    public void setWorkload(String workload) {
        this.workload = workload;
    }

    public String getAccessory() {
        return accessory == null ? "" : accessory;
    }

    public void setAccessory(String accessory) {
        this.accessory = accessory;
    }

    public String getPictureUrl() {
        return pictureUrl == null ? "" : pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public int getAdminUserId() {
        return adminUserId;
    }

    public void setAdminUserId(int adminUserId) {
        this.adminUserId = adminUserId;
    }

    public int getApprovalStatus() {
        return approvalStatus;
    }

    /**
     * True only when approvalStatus equals 2; for example 0, 1 or 3 all give false. The value is
     * read through getApprovalStatus rather than the field.
     */
    public boolean isApprove() {
        return getApprovalStatus() == 2;
    }

    public void setApprovalStatus(int approvalStatus) {
        this.approvalStatus = approvalStatus;
    }

    public String getPostscript() {
        return postscript == null ? "" : postscript;
    }

    public void setPostscript(String postscript) {
        this.postscript = postscript;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Same test as isApprove but on status: true only for the value 2, and false for any other
     * value, including the default 0.
     */
    public boolean isStatus() {
        return getStatus() == 2;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getTownCode() {
        return townCode;
    }

    public void setTownCode(int townCode) {
        this.townCode = townCode;
    }

    public String getTownName() {
        return townName == null ? "" : townName;
    }

    public void setTownName(String townName) {
        this.townName = townName;
    }

    public int getVillCode() {
        return villCode;
    }

    public void setVillCode(int villCode) {
        this.villCode = villCode;
    }

    public String getVillName() {
        return villName == null ? "" : villName;
    }

    public void setVillName(String villName) {
        this.villName = villName;
    }

    public String getAdminName() {
        return adminName == null ? "" : adminName;
    }

    public void setAdminName(String adminName) {
        this.adminName = adminName;
    }

    public String getApprovalStatusStr() {
        return approvalStatusStr == null ? "" : approvalStatusStr;
    }

    public void setApprovalStatusStr(String approvalStatusStr) {
        this.approvalStatusStr = approvalStatusStr;
    }

    public String getStatusStr() {
        return statusStr == null ? "" : statusStr;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public List<String> getPictureList() {
        // When pictureList is null, a fresh ArrayList is built on every call, so items added to
        // that returned list are not kept by this object; setPictureList is needed to store a
        // list. A non-null field is returned directly, so changes made to it do alter this object.
        return pictureList == null ? new ArrayList<String>() : pictureList;
    }

    public void setPictureList(List<String> pictureList) {
        this.pictureList = pictureList;
    }

    public List<String> getAccessoryList() {
        // Same rule as getPictureList: a null field yields a new, unstored empty list on each
        // call.
        return accessoryList == null ? new ArrayList<String>() : accessoryList;
    }

    public void setAccessoryList(List<String> accessoryList) {
        this.accessoryList = accessoryList;
    }

    @Override
    public int describeContents() {
        // Zero means the flattened content holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here is the wire format. The Parcel constructor must read the same types
        // in this exact order, so adding, removing or moving a field means changing both methods
        // together; otherwise every later field is read from the wrong position.
        dest.writeInt(this.id);
        dest.writeInt(this.areaid);
        dest.writeString(this.organizationName);
        dest.writeString(this.jobLocation);
        dest.writeString(this.mapAxis);
        dest.writeString(this.workload);
        dest.writeString(this.accessory);
        dest.writeString(this.pictureUrl);
        dest.writeInt(this.adminUserId);
        dest.writeInt(this.approvalStatus);
        dest.writeString(this.postscript);
        dest.writeInt(this.status);
        dest.writeLong(this.createTime);
        dest.writeInt(this.townCode);
        dest.writeString(this.townName);
        dest.writeInt(this.villCode);
        dest.writeString(this.villName);
        dest.writeString(this.adminName);
        dest.writeString(this.approvalStatusStr);
        dest.writeString(this.statusStr);
        // writeStringList accepts null and records it, so createStringArrayList on the reading
        // side gives back null, not an empty list.
        dest.writeStringList(this.pictureList);
        dest.writeStringList(this.accessoryList);
    }

    /**
     * Leaves every int and long at 0 and every reference at null until setters run.
     */
    public RoadPEInfo() {
    }

    /**
     * Reads back in the order writeToParcel wrote. For example, the long createTime is read after
     * status and before townCode, matching its write position.
     */
    protected RoadPEInfo(Parcel in) {
        this.id = in.readInt();
        this.areaid = in.readInt();
        this.organizationName = in.readString();
        this.jobLocation = in.readString();
        this.mapAxis = in.readString();
        this.workload = in.readString();
        this.accessory = in.readString();
        this.pictureUrl = in.readString();
        this.adminUserId = in.readInt();
        this.approvalStatus = in.readInt();
        this.postscript = in.readString();
        this.status = in.readInt();
        this.createTime = in.readLong();
        this.townCode = in.readInt();
        this.townName = in.readString();
        this.villCode = in.readInt();
        this.villName = in.readString();
        this.adminName = in.readString();
        this.approvalStatusStr = in.readString();
        this.statusStr = in.readString();
        this.pictureList = in.createStringArrayList();
        this.accessoryList = in.createStringArrayList();
    }

    /**
     * Android looks up this public static field by name when unparcelling. createFromParcel
     * delegates to the protected constructor, and newArray returns an array whose slots are all
     * null.
     */
    public static final Parcelable.Creator<RoadPEInfo> CREATOR = new Parcelable.Creator<RoadPEInfo>() {
        @Override
        public RoadPEInfo createFromParcel(Parcel source) {
            return new RoadPEInfo(source);
        }

        @Override
        public RoadPEInfo[] newArray(int size) {
            return new RoadPEInfo[size];
        }
    };
}
