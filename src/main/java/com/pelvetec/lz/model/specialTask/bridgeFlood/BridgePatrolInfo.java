/*
 * Holds one patrol record for a submersible bridge and can travel between Android components in a
 * Parcel. It records who filed it and when, the stage of the task, the water state, and image and
 * recording URLs. Display helpers map two codes to labels and styles: taskStatus picks the stage
 * label, and submersibleStatus picks the water-state label, its text colour resource and its
 * background drawable. The string getters turn null into an empty string, while the two status
 * codes are boxed Integers that may be null.
 */
package com.pelvetec.lz.model.specialTask.bridgeFlood;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvetec.lz.R;

public class BridgePatrolInfo implements Parcelable {

    /**
     * Maps stages 1 to 3 to the early protection, mid-period watch and later maintenance labels,
     * and any other value to an empty string. The switch unboxes taskStatus, so it must not be
     * null when this is called.
     */
    public String getTypeStr(){
        switch (getTaskStatus()){
            case 1:
                return "前期防护";
            case 2:
                return "中期值守";
            case 3:
                return "后期维护";
        }
        return "";
    }

    /**
     * Maps water state 1 to safe level, 2 to about to flood and 3 to flooded, and anything else to
     * an empty string. As with getTypeStr, submersibleStatus must be set first because the switch
     * unboxes it.
     */
    public String getStatusStr(){
        switch (getSubmersibleStatus()){
            case 1:
                return "安全水位";
            case 2:
                return "即将漫水";
            case 3:
                return "已漫水";
        }
        return "";
    }

    /**
     * Returns an R.color resource id, not a resolved colour, so the caller must look it up before
     * setting a text colour. Unknown codes get their own fallback colour rather than the one used
     * for state 1.
     */
    public int getStatusTextColor(){
        switch (getSubmersibleStatus()){
            case 1:
                return R.color.colorPrimary;
            case 2:
                return R.color.color_F28C61;
            case 3:
                return R.color.color_E54857;
        }
        return R.color.color_AD5FFB;
    }

    /**
     * Only states 2 and 3 have their own drawables. State 1 and any unknown code share the blue
     * bordered background, unlike the text colour, which separates them.
     */
    public int getStatusBg(){
        switch (getSubmersibleStatus()){
            case 2:
                return R.drawable.text_bg_fff0ea_border_f28c61;
            case 3:
                return R.drawable.text_bg_red_border_red;
        }
        return R.drawable.text_bg_blue_border_blue;
    }


    private int userId ;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    private String userName ;

    public String getUserName() {
        return userName == null?"":userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    private String createTime ;

    public String getCreateTime() {
        return createTime == null?"":createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    private int submersibleId ;

    public int getSubmersibleId() {
        return submersibleId;
    }

    public void setSubmersibleId(int submersibleId) {
        this.submersibleId = submersibleId;
    }

    private String bridgeName ;

    public String getBridgeName() {
        return bridgeName == null?"":bridgeName;
    }

    public void setBridgeName(String bridgeName) {
        this.bridgeName = bridgeName;
    }

    private String location ;

    public String getLocation() {
        return location == null?"":location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    private String mapAxis ;

    public String getMapAxis() {
        return mapAxis == null?"":mapAxis;
    }

    public void setMapAxis(String mapAxis) {
        this.mapAxis = mapAxis;
    }

    private int id ;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    private Integer taskStatus ;

    public Integer getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(Integer taskStatus) {
        this.taskStatus = taskStatus;
    }

    private Integer submersibleStatus ;

    public Integer getSubmersibleStatus() {
        return submersibleStatus;
    }

    public void setSubmersibleStatus(Integer submersibleStatus) {
        this.submersibleStatus = submersibleStatus;
    }

    private String imageUrl ;

    public String getImageUrl() {
        return imageUrl == null?"":imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    private String measure ;

    public String getMeasure() {
        return measure == null?"":measure;
    }

    public void setMeasure(String measure) {
        this.measure = measure;
    }

    private String recordingUrl ;

    public String getRecordingUrl() {
        return recordingUrl == null?"":recordingUrl;
    }

    public void setRecordingUrl(String recordingUrl) {
        this.recordingUrl = recordingUrl;
    }

    public static Creator<BridgePatrolInfo> getCREATOR() {
        return CREATOR;
    }

    public BridgePatrolInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in the order the Parcel constructor reads. The two status codes use writeValue so
     * that null survives the round trip. userName is written before userId although userId is
     * declared first, so the read side must follow this order, not the field order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.submersibleId);
        dest.writeString(this.bridgeName);
        dest.writeString(this.location);
        dest.writeString(this.mapAxis);
        dest.writeValue(this.taskStatus);
        dest.writeValue(this.submersibleStatus);
        dest.writeString(this.imageUrl);
        dest.writeString(this.measure);
        dest.writeString(this.recordingUrl);
        dest.writeString(this.userName);
        dest.writeInt(this.userId);
        dest.writeString(this.createTime);
    }

    protected BridgePatrolInfo(Parcel in) {
        this.id = in.readInt();
        this.submersibleId = in.readInt();
        this.bridgeName = in.readString();
        this.location = in.readString();
        this.mapAxis = in.readString();
        // readValue hands back either null or the Integer that was written, which is why the
        // result is cast directly.
        this.taskStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        this.submersibleStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        this.imageUrl = in.readString();
        this.measure = in.readString();
        this.recordingUrl = in.readString();
        this.userName = in.readString();
        this.userId = in.readInt();
        this.createTime = in.readString();
    }

    public static final Creator<BridgePatrolInfo> CREATOR = new Creator<BridgePatrolInfo>() {
        @Override
        public BridgePatrolInfo createFromParcel(Parcel source) {
            return new BridgePatrolInfo(source);
        }

        @Override
        public BridgePatrolInfo[] newArray(int size) {
            return new BridgePatrolInfo[size];
        }
    };
}
