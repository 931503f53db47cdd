/*
 * Describes one audio or video meeting: who started it, the room number, the meeting type and the
 * list of invited accounts. It travels between Android components as a Parcelable. Most setters
 * return this, so a caller can build an instance by chaining setDate, setUserId and the others,
 * but setType and setInvitedAccounts return void and must be called on their own. isVedio and
 * isAudio classify the meeting by comparing the stored type with constants from TrtcManager.
 */
package com.pelvetec.lz.model.push;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvetec.lz.trtc.manager.TrtcManager;

import java.util.ArrayList;
import java.util.List;

public class VideoMeetInfo implements Parcelable {

    private String date;
    private String userId;
    private String roleName;
    private String roomNumber;
    private String account;
    private String userAuthType;
    private String userName;
    private String type;
    private List<String> invitedAccounts;

    /**
     * Compares through getType(), so a null type becomes "" and the equals call cannot throw.
     * isAudio works the same way, so both checks depend on setType having been given one of the
     * TrtcManager constants.
     */
    public boolean isVedio() {
        return getType().equals(TrtcManager.MEETING_VEDIO);
    }

    public boolean isAudio() {
        return getType().equals(TrtcManager.MEETING_AUDIO);
    }

    /**
     * When no list is stored, this returns a fresh empty list that is not kept, so items added to
     * it are lost. Callers must use setInvitedAccounts to attach a list.
     */
    public List<String> getInvitedAccounts() {
        if (invitedAccounts == null) return new ArrayList<>();
        return invitedAccounts;
    }

    public void setInvitedAccounts(List<String> invitedAccounts) {
        this.invitedAccounts = invitedAccounts;
    }

    public String getType() {
        return type == null? "" : type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDate() {
        return date == null ? "" : date;
    }

    /**
     * Returns this so that several setters can be chained in one expression.
     */
    public VideoMeetInfo setDate(String date) {
        this.date = date;
        return this;
    }

    public String getUserId() {
        return userId == null ? "" : userId;
    }

    public VideoMeetInfo setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public String getRoleName() {
        return roleName == null ? "" :roleName;
    }

    public VideoMeetInfo setRoleName(String roleName) {
        this.roleName = roleName;
        return this;
    }

    public String getRoomNumber() {
        return roomNumber == null ? "" : roomNumber;
    }

    public VideoMeetInfo setRoomNumber(String roomNumber) {
        this.roomNumber = roomNumber;
        return this;
    }

    public String getAccount() {
        return account == null ? "" : account;
    }

    public VideoMeetInfo setAccount(String account) {
        this.account = account;
        return this;
    }

    public String getUserAuthType() {
        return userAuthType == null ? "" : userAuthType;
    }

    public VideoMeetInfo setUserAuthType(String userAuthType) {
        this.userAuthType = userAuthType;
        return this;
    }

    public String getUserName() {
        return userName == null ? "" : userName;
    }

    public VideoMeetInfo setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    public VideoMeetInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 8 strings in field order, then the invited-account list. writeStringList also accepts
     * a null list, so an unset list stays unset after the round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.date);
        dest.writeString(this.userId);
        dest.writeString(this.roleName);
        dest.writeString(this.roomNumber);
        dest.writeString(this.account);
        dest.writeString(this.userAuthType);
        dest.writeString(this.userName);
        dest.writeString(this.type);
        dest.writeStringList(this.invitedAccounts);
    }

    /**
     * Must read in the same order writeToParcel wrote. createStringArrayList rebuilds the invited
     * accounts as a new ArrayList, or as null when null was written, so getInvitedAccounts still
     * returns an empty list in that case.
     */
    protected VideoMeetInfo(Parcel in) {
        this.date = in.readString();
        this.userId = in.readString();
        this.roleName = in.readString();
        this.roomNumber = in.readString();
        this.account = in.readString();
        this.userAuthType = in.readString();
        this.userName = in.readString();
        this.type = in.readString();
        this.invitedAccounts = in.createStringArrayList();
    }

    public static final Parcelable.Creator<VideoMeetInfo> CREATOR = new Parcelable.Creator<VideoMeetInfo>() {
        @Override
        public VideoMeetInfo createFromParcel(Parcel source) {
            return new VideoMeetInfo(source);
        }

        @Override
        public VideoMeetInfo[] newArray(int size) {
            return new VideoMeetInfo[size];
        }
    };
}
