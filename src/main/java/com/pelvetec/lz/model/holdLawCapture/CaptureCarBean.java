/*
 * Models one captured vehicle: plate, colour, time, image, list status, camera channel, a total
 * count and a separate integer status. carStatus holds one of the string codes below and drives
 * the boolean checks, which in turn pick the label, text colour and background resource for
 * display. The object travels between screens as a Parcelable.
 */
package com.pelvetec.lz.model.holdLawCapture;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvetec.lz.R;
import com.pelvetec.lz.utils.CommonUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CaptureCarBean implements Parcelable {


    // 记录车辆状态
    @Retention(RetentionPolicy.SOURCE)
    public @interface CarStatus {}
    /**
     * Status codes are strings; comparison uses equals against getCarStatus, so null and any
     * unlisted value match none of them.
     */
    public static final String CAR_STATUS_DEFAULT = "0";
    public static final String CAR_STATUS_WHITE = "1";
    public static final String CAR_STATUS_BLACK = "2";
    public static final String CAR_STATUS_LIKE_BLACK = "3";

    // 超限总次数
    private int carTotal;
    private String carNumber;
    private String carColour;
    private String carTime;
    private String carImage;
    private String carStatus;
    private String videoChannelId;
    /**
     * Integer flag independent of carStatus; only the value 1 grants update permission in
     * isUpdatePermission.
     */
    private int status;

    public String getVideoChannelId() {
        return videoChannelId == null ? "" : videoChannelId;
    }

    public void setVideoChannelId(String videoChannelId) {
        this.videoChannelId = videoChannelId;
    }

    public boolean isUpdatePermission(){
        return getStatus() == 1;
    }
    public boolean isWhite(){
        return CAR_STATUS_WHITE.equals(getCarStatus());
    }

    public boolean isBlack(){
        return CAR_STATUS_BLACK.equals(getCarStatus());
    }

    public boolean isLikeBlack(){
        return CAR_STATUS_LIKE_BLACK.equals(getCarStatus());
    }

    /**
     * True for like-black, "0", empty and any unknown code, because only white and black are
     * excluded.
     */
    public boolean isDefalut(){
        return !isWhite() && !isBlack();
    }

    /**
     * Checks black first, then white, then like-black; every other code, including null, falls
     * through to a fixed literal rather than a string resource.
     */
    public String getStatusStr(){
        if (isBlack()){
            return CommonUtils.getResString(R.string.blacklist);
        }else if (isWhite()){
            return CommonUtils.getResString(R.string.whitelist);
        }else if (isLikeBlack()){
            return CommonUtils.getResString(R.string.likeBlack);
        }else{
            return "未标记";
        }
    }

    /**
     * Returns a color resource id, not a resolved color, so callers must resolve it; like-black
     * and unmarked share the same gray.
     */
    public int getStatusColor(){
        if (isBlack()){
            return R.color.color_E54857;
        }else if (isWhite()){
            return R.color.color_F28C61;
        }else if (isLikeBlack()){
            return R.color.textcolor_757575;
        }else{
            return R.color.textcolor_757575;
        }
    }

    /**
     * Returns a drawable resource id; like-black and unmarked share the same gray-bordered
     * background.
     */
    public int getStatusBg(){
        if (isBlack()){
            return R.drawable.text_bg_red_border_red;
        }else if (isWhite()){
            return R.drawable.text_bg_fff0ea_border_f28c61;
        }else if (isLikeBlack()){
            return R.drawable.text_bg_ededed_border_757575;
        }else{
            return R.drawable.text_bg_ededed_border_757575;
        }
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCarTotal() {
        return carTotal;
    }

    public void setCarTotal(int carTotal) {
        this.carTotal = carTotal;
    }

    public String getCarNumber() {
        return carNumber == null ? "" : carNumber;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public String getCarColour() {
        return carColour == null ? "" : carColour;
    }

    public void setCarColour(String carColour) {
        this.carColour = carColour;
    }

    public String getCarTime() {
        return carTime == null ? "" : carTime;
    }

    public void setCarTime(String carTime) {
        this.carTime = carTime;
    }

    public String getCarImage() {
        return carImage == null ? "" : carImage;
    }

    public void setCarImage(String carImage) {
        this.carImage = carImage;
    }

    public String getCarStatus() {
        return carStatus == null ? "" : carStatus;
    }

    public void setCarStatus(String carStatus) {
        this.carStatus = carStatus;
    }

    public CaptureCarBean() {
    }

    /**
     * Leaves carImage and videoChannelId null and carTotal and status at 0.
     */
    public CaptureCarBean(String carNumber, String carColour, String carTime, String carStatus) {
        this.carNumber = carNumber;
        this.carColour = carColour;
        this.carTime = carTime;
        this.carStatus = carStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // All six strings are written first and the two ints last; the parcel constructor reads in
        // this same order.
        dest.writeString(this.carNumber);
        dest.writeString(this.carColour);
        dest.writeString(this.carTime);
        dest.writeString(this.carImage);
        dest.writeString(this.carStatus);
        dest.writeString(this.videoChannelId);
        dest.writeInt(this.carTotal);
        dest.writeInt(this.status);
    }

    /**
     * Must mirror writeToParcel exactly, or every later field would be read from the wrong slot.
     */
    protected CaptureCarBean(Parcel in) {
        this.carNumber = in.readString();
        this.carColour = in.readString();
        this.carTime = in.readString();
        this.carImage = in.readString();
        this.carStatus = in.readString();
        this.videoChannelId = in.readString();
        this.carTotal = in.readInt();
        this.status = in.readInt();
    }

    public static final Parcelable.Creator<CaptureCarBean> CREATOR = new Parcelable.Creator<CaptureCarBean>() {
        @Override
        public CaptureCarBean createFromParcel(Parcel source) {
            return new CaptureCarBean(source);
        }

        @Override
        public CaptureCarBean[] newArray(int size) {
            return new CaptureCarBean[size];
        }
    };
}
