/*
 * Records one road segment's start and end stake marks plus a set of yes/no safety questions coded
 * as nullable integers, and moves the record through Parcel. getYesOrNo turns one of those codes
 * into a localized yes or no label for display. The integer flags are parceled with writeValue, so
 * an unanswered question is still null after the round trip.
 */
package com.pelvetec.lz.model.peojectManage.plan;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvetec.lz.R;
import com.pelvetec.lz.utils.CommonUtils;

public class SafatyRoadInfo implements Parcelable {
    private String startPile;//起点桩号
    private String endPile;//终点桩号
    /**
     * The flag fields use Integer rather than int, so null means unanswered, and their getters
     * return that null unchanged.
     */
    private Integer throughCity;//是否穿城镇
    private Integer isCross;//是否交叉口
    private Integer isNeed;//是否需要
    private Integer isParallel;//是否沿线较长平行农用低等级路
    private Integer isRailway;//有无铁路与公路交汇
    private Integer railwayOverpass;//该铁路是否立交
    private String other;//否其它需要处理事

    /**
     * Checks for null first, because pos == 1 unboxes the Integer and would throw on null. Code 1
     * gives the yes string resource and 2 gives the no resource; null or any other value, such as
     * 0 or 3, gives an empty string.
     */
    public String getYesOrNo(Integer pos) {
        if (pos == null) {
            return "";
        } else if (pos == 1) {
            return CommonUtils.getResString(R.string.yes);
        } else if (pos == 2) {
            return CommonUtils.getResString(R.string.no);
        } else {
            return "";
        }
    }


    /**
     * A null stake mark reads as an empty string, and so does other.
     */
    public String getStartPile() {
        return startPile == null ? "" : startPile;
    }

    public void setStartPile(String startPile) {
        this.startPile = startPile;
    }

    public String getEndPile() {
        return endPile == null ? "" : endPile;
    }

    public void setEndPile(String endPile) {
        this.endPile = endPile;
    }

    public Integer getThroughCity() {
        return throughCity;
    }

    public void setThroughCity(Integer throughCity) {
        this.throughCity = throughCity;
    }

    public Integer getIsCross() {
        return isCross;
    }

    public void setIsCross(Integer isCross) {
        this.isCross = isCross;
    }

    public Integer getIsNeed() {
        return isNeed;
    }

    public void setIsNeed(Integer isNeed) {
        this.isNeed = isNeed;
    }

    public Integer getIsParallel() {
        return isParallel;
    }

    public void setIsParallel(Integer isParallel) {
        this.isParallel = isParallel;
    }

    public Integer getIsRailway() {
        return isRailway;
    }

    public void setIsRailway(Integer isRailway) {
        this.isRailway = isRailway;
    }

    public Integer getRailwayOverpass() {
        return railwayOverpass;
    }

    public void setRailwayOverpass(Integer railwayOverpass) {
        this.railwayOverpass = railwayOverpass;
    }

    public String getOther() {
        return other == null ? "" : other;
    }

    public void setOther(String other) {
        this.other = other;
    }

    public SafatyRoadInfo() {

    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in the order the Parcel constructor reads: the two stake strings, the six flags, then
     * other. writeValue tags each Integer with its type, or marks it as null, which is why the
     * flags use it instead of writeInt.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.startPile);
        dest.writeString(this.endPile);
        dest.writeValue(this.throughCity);
        dest.writeValue(this.isCross);
        dest.writeValue(this.isNeed);
        dest.writeValue(this.isParallel);
        dest.writeValue(this.isRailway);
        dest.writeValue(this.railwayOverpass);
        dest.writeString(this.other);
    }

    protected SafatyRoadInfo(Parcel in) {
        this.startPile = in.readString();
        this.endPile = in.readString();
        // readValue returns the boxed value or null exactly as written. The cast holds because
        // only an Integer or null is ever written for these fields.
        this.throughCity = (Integer) in.readValue(Integer.class.getClassLoader());
        this.isCross = (Integer) in.readValue(Integer.class.getClassLoader());
        this.isNeed = (Integer) in.readValue(Integer.class.getClassLoader());
        this.isParallel = (Integer) in.readValue(Integer.class.getClassLoader());
        this.isRailway = (Integer) in.readValue(Integer.class.getClassLoader());
        this.railwayOverpass = (Integer) in.readValue(Integer.class.getClassLoader());
        this.other = in.readString();
    }

    /**
     * Looked up by name when unparceling; creates instances through the Parcel constructor.
     */
    public static final Creator<SafatyRoadInfo> CREATOR = new Creator<SafatyRoadInfo>() {
        @Override
        public SafatyRoadInfo createFromParcel(Parcel source) {
            return new SafatyRoadInfo(source);
        }

        @Override
        public SafatyRoadInfo[] newArray(int size) {
            return new SafatyRoadInfo[size];
        }
    };
}
