/*
 * Holds one road disease-collection record as a Parcelable value: road and section identifiers,
 * town, responsible user, integer road status and direction codes, a start/end pile range,
 * location, notes, a panorama reference, a creation time and a disease count. String getters turn
 * a null field into an empty string, and every setter returns the same instance so calls can be
 * chained. getRoadStatusStr and getDirectionStr map the integer codes to localized labels through
 * CommonUtils. writeToParcel and the Parcel constructor form a pair that must list the fields in
 * the same order with matching types, and CREATOR is the entry point Android uses to rebuild the
 * object from a Parcel.
 */
package com.pelvetec.lz.model.diserseCollect;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvetec.lz.R;
import com.pelvetec.lz.utils.CommonUtils;

public class DiseaseCollectInfo implements Parcelable {

    private int id;
    private String rdPathCode;
    private String rdPathName;
    private String rdSectionCode;
    private String townCode;
    private String townName;
    private String adminUserName;
    /**
     * Code read by getRoadStatusStr; only 0, 1 and 2 have labels, and any other value displays as
     * an empty string.
     */
    private int roadStatus;
    /**
     * Code read by getDirectionStr with the same 0, 1, 2 scheme; other values give an empty label.
     */
    private int direction;
    private String startPile;
    private String endPile;
    private String address;
    private String mapAxis;
    private String remark;
    private String panorama;
    private long createTime;
    private int diseaseTotal;

    /**
     * Chooses the label by exact match on roadStatus: for example, roadStatus 2 yields the
     * line_under_construction resource, while 3 or -1 falls through every branch and returns an
     * empty string instead of throwing.
     */
    public String getRoadStatusStr() {
        if (roadStatus == 0) {
            return CommonUtils.getResString(R.string.have_diseased);
        } else if (roadStatus == 1) {
            return CommonUtils.getResString(R.string.disease_free);
        } else if (roadStatus == 2) {
            return CommonUtils.getResString(R.string.line_under_construction);
        }
        return "";
    }


    /**
     * Reads the code through getDirection rather than the field; 0, 1 and 2 pick the up, down and
     * both-directions resources, and anything else returns an empty string.
     */
    public String getDirectionStr() {
        if (getDirection() == 0) {
            return CommonUtils.getResString(R.string.up_walk);
        } else if (getDirection() == 1) {
            return CommonUtils.getResString(R.string.down_walk);
        } else if (getDirection() == 2) {
            return CommonUtils.getResString(R.string.up_down_walk);
        }
        return "";
    }

    public int getId() {
        return id;
    }

    /**
     * Returns this so setters can be chained, e.g. new
     * DiseaseCollectInfo().setId(5).setRoadStatus(0).
     */
    public DiseaseCollectInfo setId(int id) {
        this.id = id;
        return this;
    }

    /**
     * Null-to-empty conversion here and in the other String getters lets callers concatenate or
     * compare without null checks, but the field itself still holds null, and that null is what
     * writeToParcel sends.
     */
    public String getRdPathCode() {
        return rdPathCode == null ? "" : rdPathCode;
    }

    public DiseaseCollectInfo setRdPathCode(String rdPathCode) {
        this.rdPathCode = rdPathCode;
        return this;
    }

    public String getRdPathName() {
        return rdPathName == null ? "" : rdPathName;
    }

    public DiseaseCollectInfo setRdPathName(String rdPathName) {
        this.rdPathName = rdPathName;
        return this;
    }

    public String getRdSectionCode() {
        return rdSectionCode == null ? "" : rdSectionCode;
    }

    public DiseaseCollectInfo setRdSectionCode(String rdSectionCode) {
        this.rdSectionCode = rdSectionCode;
        return this;
    }

    public String getTownCode() {
        return townCode == null ? "" : townCode;
    }

    public DiseaseCollectInfo setTownCode(String townCode) {
        this.townCode = townCode;
        return this;
    }

    public String getTownName() {
        return townName == null ? "" : townName;
    }

    public DiseaseCollectInfo setTownName(String townName) {
        this.townName = townName;
        return this;
    }

    public String getAdminUserName() {
        return adminUserName == null ? "" : adminUserName;
    }

    public DiseaseCollectInfo setAdminUserName(String adminUserName) {
        this.adminUserName = adminUserName;
        return this;
    }

    public int getRoadStatus() {
        return roadStatus;
    }

    public DiseaseCollectInfo setRoadStatus(int roadStatus) {
        this.roadStatus = roadStatus;
        return this;
    }

    public int getDirection() {
        return direction;
    }

    public DiseaseCollectInfo setDirection(int direction) {
        this.direction = direction;
        return this;
    }

    public String getStartPile() {
        return startPile == null ? "" : startPile;
    }

    public DiseaseCollectInfo setStartPile(String startPile) {
        this.startPile = startPile;
        return this;
    }

    public String getEndPile() {
        return endPile == null ? "" : endPile;
    }

    public DiseaseCollectInfo setEndPile(String endPile) {
        this.endPile = endPile;
        return this;
    }

    public String getAddress() {
        return address == null ? "" : address;
    }

    public DiseaseCollectInfo setAddress(String address) {
        this.address = address;
        return this;
    }

    public String getMapAxis() {
        return mapAxis == null ? "" : mapAxis;
    }

    public DiseaseCollectInfo setMapAxis(String mapAxis) {
        this.mapAxis = mapAxis;
        return this;
    }

    public String getRemark() {
        return remark == null ? "" : remark;
    }

    public DiseaseCollectInfo setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    public String getPanorama() {
        return panorama == null ? "" : panorama;
    }

    public DiseaseCollectInfo setPanorama(String panorama) {
        this.panorama = panorama;
        return this;
    }

    public long getCreateTime() {
        return createTime;
    }

    public DiseaseCollectInfo setCreateTime(long createTime) {
        this.createTime = createTime;
        return this;
    }

    public int getDiseaseTotal() {
        return diseaseTotal;
    }

    public DiseaseCollectInfo setDiseaseTotal(int diseaseTotal) {
        this.diseaseTotal = diseaseTotal;
        return this;
    }

    @Override
    public int describeContents() {
        // Zero declares that the parceled contents carry no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes 17 fields in a fixed order; the Parcel constructor reads them back by position,
        // so adding, removing or reordering a field here without the same change there shifts
        // every later value into the wrong field.
        dest.writeInt(this.id);
        // The raw fields are written, not the getters, so a null string travels as null and is
        // restored as null rather than as an empty string.
        dest.writeString(this.rdPathCode);
        dest.writeString(this.rdPathName);
        dest.writeString(this.rdSectionCode);
        dest.writeString(this.townCode);
        dest.writeString(this.townName);
        dest.writeString(this.adminUserName);
        dest.writeInt(this.roadStatus);
        dest.writeInt(this.direction);
        dest.writeString(this.startPile);
        dest.writeString(this.endPile);
        dest.writeString(this.address);
        dest.writeString(this.mapAxis);
        dest.writeString(this.remark);
        dest.writeString(this.panorama);
        dest.writeLong(this.createTime);
        dest.writeInt(this.diseaseTotal);
    }

    /**
     * Leaves every int and long at zero and every String null, so a fresh record shows the
     * roadStatus 0 and direction 0 labels until they are set.
     */
    public DiseaseCollectInfo() {
    }

    protected DiseaseCollectInfo(Parcel in) {
        // Reads must mirror writeToParcel exactly: an int, six strings, two ints, six strings, a
        // long, then an int.
        this.id = in.readInt();
        this.rdPathCode = in.readString();
        this.rdPathName = in.readString();
        this.rdSectionCode = in.readString();
        this.townCode = in.readString();
        this.townName = in.readString();
        this.adminUserName = in.readString();
        this.roadStatus = in.readInt();
        this.direction = in.readInt();
        this.startPile = in.readString();
        this.endPile = in.readString();
        this.address = in.readString();
        this.mapAxis = in.readString();
        this.remark = in.readString();
        this.panorama = in.readString();
        this.createTime = in.readLong();
        this.diseaseTotal = in.readInt();
    }

    /**
     * Android uses this to rebuild instances: createFromParcel delegates to the protected Parcel
     * constructor, and newArray allocates a typed array of nulls.
     */
    public static final Parcelable.Creator<DiseaseCollectInfo> CREATOR = new Parcelable.Creator<DiseaseCollectInfo>() {
        @Override
        public DiseaseCollectInfo createFromParcel(Parcel source) {
            return new DiseaseCollectInfo(source);
        }

        @Override
        public DiseaseCollectInfo[] newArray(int size) {
            return new DiseaseCollectInfo[size];
        }
    };
}
