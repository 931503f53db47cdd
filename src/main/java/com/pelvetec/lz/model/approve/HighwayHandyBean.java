/*
 * Holds one record with numeric ids, a type code, descriptive and location text, a creation time
 * and a list of picture strings, and passes it between Android components as a Parcelable.
 * getTypeStr and the static getTypeToStr convert between type codes 1 to 3 and localized strings
 * fetched through CommonUtils.getResString, so the two must stay in step if a code is added. Every
 * String getter turns null into "" and the picture getter turns null into a new empty list, while
 * setters store values unchanged. writeToParcel and the Parcel constructor walk the fields in one
 * fixed order, which CREATOR relies on to rebuild the object.
 */
package com.pelvetec.lz.model.approve;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvetec.lz.R;
import com.pelvetec.lz.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class HighwayHandyBean implements Parcelable {

    private int id;
    private int areaid;
    private int adminUserId;
    /**
     * Only 1, 2 and 3 have labels in getTypeStr; any other int is still stored and parceled but
     * shows as an empty label.
     */
    private int type;
    private String url;
    private String title;
    private String reason;
    private String position;
    private String mapAxis;
    private String rdSectionCode;
    private String rdPathCode;
    private String rdPathName;
    private long createTime;
    private int townCode;
    private String townName;
    private String villCode;
    private String villName;
    private String adminName;
    /**
     * Stored and parceled on its own; nothing here derives it from type, so it can disagree with
     * getTypeStr.
     */
    private String typeString;
    /**
     * May stay null; only getPictureList hides that, and the parceled form keeps the null.
     */
    private List<String> pictureList;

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

    public int getAdminUserId() {
        return adminUserId;
    }

    public void setAdminUserId(int adminUserId) {
        this.adminUserId = adminUserId;
    }

    public int getType() {
        return type;
    }

    /**
     * Maps the code to the text of a string resource, read in the current locale at call time:
     * type 2 gives the text of R.string.construction, while 0 or 4 fall to the default and give
     * "".
     */
    public String getTypeStr() {
        String typeResult = "";
        switch (type) {
            case 1:
                typeResult = CommonUtils.getResString(R.string.statistical_event_type_curing);
                break;
            case 2:
                typeResult = CommonUtils.getResString(R.string.construction);
                break;
            case 3:
                typeResult = CommonUtils.getResString(R.string.build);
                break;
            default:
                typeResult = "";
                break;
        }
        return typeResult;
    }

    /**
     * Reverse of getTypeStr: compares str by exact equals with each label in the current locale
     * and returns its code, e.g. the text of R.string.build gives 3. Any other text, including
     * null or a label from another locale, gives null, so unboxing the result into an int without
     * a check throws NullPointerException.
     */
    public static Integer getTypeToStr(String str) {
        if (CommonUtils.getResString(R.string.statistical_event_type_curing).equals(str)) {
            return 1;
        } else if (CommonUtils.getResString(R.string.construction).equals(str)) {
            return 2;
        } else if (CommonUtils.getResString(R.string.build).equals(str)) {
            return 3;
        }
        return null;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        // Null becomes "" only in the returned value; the field keeps null, so writeToParcel still
        // writes null for it.
        return url == null ? "" : url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getReason() {
        return reason == null ? "" : reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getPosition() {
        return position == null ? "" : position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getMapAxis() {
        return mapAxis == null ? "" : mapAxis;
    }

    public void setMapAxis(String mapAxis) {
        this.mapAxis = mapAxis;
    }

    public String getRdSectionCode() {
        return rdSectionCode == null ? "" : rdSectionCode;
    }

    public void setRdSectionCode(String rdSectionCode) {
        this.rdSectionCode = rdSectionCode;
    }

    public String getRdPathCode() {
        return rdPathCode == null ? "" : rdPathCode;
    }

    public void setRdPathCode(String rdPathCode) {
        this.rdPathCode = rdPathCode;
    }

    public String getRdPathName() {
        return rdPathName == null ? "" : rdPathName;
    }

    public void setRdPathName(String rdPathName) {
        this.rdPathName = rdPathName;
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

    public String getVillCode() {
        return villCode == null ? "" : villCode;
    }

    public void setVillCode(String villCode) {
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

    public String getTypeString() {
        return typeString == null ? "" : typeString;
    }

    public void setTypeString(String typeString) {
        this.typeString = typeString;
    }

    public List<String> getPictureList() {
        // When the field is null, each call returns a new empty list that is never stored, so
        // items added to it are lost; a non-null list is returned itself, so changes to it change
        // this bean.
        return pictureList == null ? new ArrayList<>() : pictureList;
    }

    public void setPictureList(List<String> pictureList) {
        this.pictureList = pictureList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.areaid);
        dest.writeInt(this.adminUserId);
        dest.writeInt(this.type);
        dest.writeString(this.url);
        dest.writeString(this.title);
        dest.writeString(this.reason);
        dest.writeString(this.position);
        dest.writeString(this.mapAxis);
        dest.writeString(this.rdSectionCode);
        dest.writeString(this.rdPathCode);
        dest.writeString(this.rdPathName);
        dest.writeLong(this.createTime);
        dest.writeInt(this.townCode);
        dest.writeString(this.townName);
        dest.writeString(this.villCode);
        dest.writeString(this.villName);
        dest.writeString(this.adminName);
        dest.writeString(this.typeString);
        // A null list is written so that createStringArrayList reads it back as null rather than
        // as an empty list.
        dest.writeStringList(this.pictureList);
    }

    /**
     * Leaves the ints and createTime at 0 and the strings and list null until setters fill them.
     */
    public HighwayHandyBean() {
    }

    /**
     * Reads in the same order writeToParcel writes; a change to one side must be made to the
     * other.
     */
    protected HighwayHandyBean(Parcel in) {
        this.id = in.readInt();
        this.areaid = in.readInt();
        this.adminUserId = in.readInt();
        this.type = in.readInt();
        this.url = in.readString();
        this.title = in.readString();
        this.reason = in.readString();
        this.position = in.readString();
        this.mapAxis = in.readString();
        this.rdSectionCode = in.readString();
        this.rdPathCode = in.readString();
        this.rdPathName = in.readString();
        this.createTime = in.readLong();
        this.townCode = in.readInt();
        this.townName = in.readString();
        this.villCode = in.readString();
        this.villName = in.readString();
        this.adminName = in.readString();
        this.typeString = in.readString();
        this.pictureList = in.createStringArrayList();
    }

    /**
     * Android looks up this static field by name to unparcel the type; createFromParcel delegates
     * to the Parcel constructor.
     */
    public static final Parcelable.Creator<HighwayHandyBean> CREATOR = new Parcelable.Creator<HighwayHandyBean>() {
        @Override
        public HighwayHandyBean createFromParcel(Parcel source) {
            return new HighwayHandyBean(source);
        }

        @Override
        public HighwayHandyBean[] newArray(int size) {
            return new HighwayHandyBean[size];
        }
    };
}
