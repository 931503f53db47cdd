/*
 * Holds one monitoring video entry with its channel number, name, app and web video addresses, an
 * online flag and a thumbnail, and turns the flag into display text and a color. Getters return ""
 * for null strings, while the Parcel methods copy the raw fields in one fixed order so the entry
 * can be passed between Android components.
 */
package com.pelvetec.lz.model.monitor;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvetec.lz.R;
import com.pelvetec.lz.utils.CommonUtils;

/**
 * des:路段监控视频
 */
public class RoadMonitorInfo implements Parcelable {

    private String channelNum;
    private String monitorName;
    private String appUrl;//app视频地址
    private String webUrl;//web视频地址
    private int status;//0离线 1在线
    private String thumbImg;//缩略图

    /**
     * Status 1 gives the online string; every other value, including 0 and any unexpected code,
     * gives the offline string, and both are prefixed with "· ".
     */
    public String getStatusStr() {
        return "· " + (getStatus() == 1 ? CommonUtils.getResString(R.string.online) : CommonUtils.getResString(R.string.Offline));
    }

    /**
     * Uses the same test as getStatusStr, so text and color always agree: 1 picks color_85d3a4,
     * and anything else picks textcolor_757575.
     */
    public int getStatusColor() {
        return CommonUtils.getResColor(getStatus() == 1 ? R.color.color_85d3a4 : R.color.textcolor_757575) ;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getThumbImg() {
        return thumbImg == null ? "" : thumbImg;
    }

    public void setThumbImg(String thumbImg) {
        this.thumbImg = thumbImg;
    }

    public String getChannelNum() {
        return channelNum == null ? "" : channelNum;
    }

    public void setChannelNum(String channelNum) {
        this.channelNum = channelNum;
    }

    public String getMonitorName() {
        return monitorName == null ? "" : monitorName;
    }

    public void setMonitorName(String monitorName) {
        this.monitorName = monitorName;
    }

    public String getAppUrl() {
        return appUrl == null ? "" : appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public String getWebUrl() {
        return webUrl == null ? "" : webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public RoadMonitorInfo() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor exactly; writing raw fields rather than
        // getters keeps a null as null after the round trip.
        dest.writeString(this.channelNum);
        dest.writeString(this.monitorName);
        dest.writeString(this.appUrl);
        dest.writeString(this.webUrl);
        dest.writeInt(this.status);
        dest.writeString(this.thumbImg);
    }

    /**
     * Reads the six values in the order writeToParcel wrote them; moving a line here without the
     * matching one there shifts every later field.
     */
    protected RoadMonitorInfo(Parcel in) {
        this.channelNum = in.readString();
        this.monitorName = in.readString();
        this.appUrl = in.readString();
        this.webUrl = in.readString();
        this.status = in.readInt();
        this.thumbImg = in.readString();
    }

    public static final Parcelable.Creator<RoadMonitorInfo> CREATOR = new Parcelable.Creator<RoadMonitorInfo>() {
        @Override
        public RoadMonitorInfo createFromParcel(Parcel source) {
            return new RoadMonitorInfo(source);
        }

        @Override
        public RoadMonitorInfo[] newArray(int size) {
            return new RoadMonitorInfo[size];
        }
    };
}
