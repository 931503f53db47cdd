/*
 * Carries the data for one handy-picture submission and can be passed between Android components
 * as a Parcelable. A caller builds it with the full constructor, and writeToParcel flattens the
 * fields in a fixed order. CREATOR rebuilds an instance through the Parcel constructor, which
 * reads the fields back in the same order. The string getters turn null into "", and the picture
 * getter turns null into an empty list, so callers need no null checks.
 */
package com.pelvetec.lz.model.approve;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class HandyPictureRequestInfo implements Parcelable {

    private int areaid;
    private String perstion;
    private String title;
    //路线编号
    private String rdPathCode;
    //路线名称
    private String rdPathName;
    private String reason;
    //速拍路线定位位置
    private String mapAxis;
    private List<String> handClapPicture;
    private String displayName;
    private String grade;
    private String tel;
    private String faultFile;

    /**
     * Stores every argument as given, including the caller's list reference; null values are
     * accepted and show up as "" or an empty list through the getters.
     */
    public HandyPictureRequestInfo(int areaid, String perstion, String title, String rdPathCode, String rdPathName, String reason, String mapAxis, List<String> handClapPicture, String displayName, String grade, String tel, String faultFile) {
        this.areaid = areaid;
        this.perstion = perstion;
        this.title = title;
        this.rdPathCode = rdPathCode;
        this.rdPathName = rdPathName;
        this.reason = reason;
        this.mapAxis = mapAxis;
        this.handClapPicture = handClapPicture;
        this.displayName = displayName;
        this.grade = grade;
        this.tel = tel;
        this.faultFile = faultFile;
    }

    public String getFaultFile() {
        if (faultFile == null) {
            return "";
        }
        return faultFile;
    }

    public void setFaultFile(String faultFile) {
        this.faultFile = faultFile;
    }

    public int getAreaid() {
        return areaid;
    }

    public void setAreaid(int areaid) {
        this.areaid = areaid;
    }

    public String getPerstion() {
        if (perstion == null) {
            return "";
        }
        return perstion;
    }

    public void setPerstion(String perstion) {
        this.perstion = perstion;
    }

    public String getTitle() {
        if (title == null){
            return "";
        }
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRdPathCode() {
        if (rdPathCode == null){
            return "";
        }
        return rdPathCode;
    }

    public void setRdPathCode(String rdPathCode) {
        this.rdPathCode = rdPathCode;
    }

    public String getRdPathName() {
        if (rdPathName == null){
            return "";
        }
        return rdPathName;
    }

    public void setRdPathName(String rdPathName) {
        this.rdPathName = rdPathName;
    }

    public String getReason() {
        if (reason == null){
            return "";
        }
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getMapAxis() {
        if (mapAxis == null){
            return "";
        }
        return mapAxis;
    }

    public void setMapAxis(String mapAxis) {
        this.mapAxis = mapAxis;
    }

    public List<String> getHandClapPicture() {
        // Returns a new empty list when the field is null without storing it, so items added to
        // that list are not kept on this object.
        if (handClapPicture == null){
            return new ArrayList<>();
        }
        return handClapPicture;
    }

    public void setHandClapPicture(List<String> handClapPicture) {
        this.handClapPicture = handClapPicture;
    }

    public String getDisplayName() {
        if (displayName == null){
            return "";
        }
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getGrade() {
        if (grade == null){
            return "";
        }
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getTel() {
        if (tel == null){
            return "";
        }
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    @Override
    public int describeContents() {
        // Returns 0 because only plain ints, strings and a string list are written, with no file
        // descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.areaid);
        dest.writeString(this.perstion);
        dest.writeString(this.title);
        dest.writeString(this.rdPathCode);
        dest.writeString(this.rdPathName);
        dest.writeString(this.reason);
        dest.writeString(this.mapAxis);
        // A null list is written as a marker rather than as an empty list, so it comes back as
        // null and the getter then turns it into an empty list.
        dest.writeStringList(this.handClapPicture);
        dest.writeString(this.displayName);
        dest.writeString(this.grade);
        dest.writeString(this.tel);
        dest.writeString(this.faultFile);
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild instances and arrays from a
     * Parcel.
     */
    public static final Creator<HandyPictureRequestInfo> CREATOR = new Creator<HandyPictureRequestInfo>() {
        @Override
        public HandyPictureRequestInfo createFromParcel(Parcel source) {
            return new HandyPictureRequestInfo(source);
        }

        @Override
        public HandyPictureRequestInfo[] newArray(int size) {
            return new HandyPictureRequestInfo[size];
        }
    };

    /**
     * Reads values in the same order writeToParcel wrote them: the int first, then strings and the
     * string list in their fixed order.
     */
    protected HandyPictureRequestInfo(Parcel in) {
        this.areaid = in.readInt();
        this.perstion = in.readString();
        this.title = in.readString();
        this.rdPathCode = in.readString();
        this.rdPathName = in.readString();
        this.reason = in.readString();
        this.mapAxis = in.readString();
        this.handClapPicture = in.createStringArrayList();
        this.displayName = in.readString();
        this.grade = in.readString();
        this.tel = in.readString();
        this.faultFile = in.readString();
    }
}
