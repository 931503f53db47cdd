/*
 * Represents one bridge on the map, with its identity, contact data, device readings and an
 * isSubmersible status code, and serves as a ClusterItem for map clustering. The status code
 * drives every derived view: the flag methods, the label text, the icon, text colour and
 * background resource ids, and the cluster child type. Each of these chooses by the value 1, 2 or
 * 3, with a separate fallback for any other value. getPositionLatlng turns the mapAxis string into
 * a LatLng through MapStringUtil. Parcel writing and reading cover the seventeen fields in one
 * fixed order.
 */
package com.pelvetec.lz.model.bridge.flood;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.maps.model.LatLng;
import com.pelvetec.lz.R;
import com.pelvetec.lz.amap.cluster.ClusterItem;
import com.pelvetec.lz.utils.MapStringUtil;

/**
 * 功    能: 桥梁防汛实体
 * 文件名：BridgeFloodEasyBean
 */
public class BridgeFloodEasyBean implements Parcelable, ClusterItem {

    private int id;
    private String bridgeName;
    private String bridgeCode;
    private String submersibleType;
    private String superviPerson;
    private String location;
    private String phoneNum;
    private String mapAxis;
    /**
     * Boxed so that an absent interval stays null. getRefreshTime returns it with no default, so
     * callers must handle null before unboxing.
     */
    private Integer refreshTime;
    private String name;
    private String deviceid;
    private String liquid;
    private String voltage;
    private String tall;
    private String signal;
    // 1 已漫水, 2 即将漫水, 3 未漫水
    private int isSubmersible;
    private String updateTime;

    /**
     * Each of the three flag methods tests one code. A value outside 1 to 3, including the 0 of an
     * object never given a status, makes all three false.
     */
    public boolean isFlood() {
        return getIsSubmersible() == 1;
    }

    public boolean isAboutToFlood() {
        return getIsSubmersible() == 2;
    }

    public boolean isNormal() {
        return getIsSubmersible() == 3;
    }

    /**
     * Returns the label listed at the field comment for codes 1 to 3. Any other code, such as the
     * default 0, gives an empty string, so a bound text view shows nothing.
     */
    public String getStatusStr() {
        int isSubmersible1 = getIsSubmersible();
        switch (isSubmersible1) {
            case 1:
                return "已漫水";
            case 2:
                return "即将漫水";
            case 3:
                return "未漫水";

            default:
                return "";
        }
    }

    /**
     * Returns a drawable resource id, not an image. Codes outside 1 to 3 get their own fallback
     * icon rather than one of the three status icons.
     */
    public int getStatusIcon() {
        int isSubmersible1 = getIsSubmersible();
        switch (isSubmersible1) {
            case 1:
                return R.mipmap.icon_msq_jb;
            case 2:
                return R.mipmap.icon_jjms;
            case 3:
                return R.mipmap.icon_msq_z;

            default:
                return R.mipmap.icon_wjc_z;
        }
    }

    /**
     * Returns a colour resource id, which the caller must still resolve to a colour value before
     * applying it. Codes other than 1 to 3 fall to a separate colour.
     */
    public int getStatusTextColor() {
        int isSubmersible1 = getIsSubmersible();
        switch (isSubmersible1) {
            case 1:
                return R.color.color_E54857;
            case 2:
                return R.color.color_F28C61;
            case 3:
                return R.color.colorPrimary;

            default:
                return R.color.color_AD5FFB;
        }
    }

    /**
     * Only codes 1 and 2 get their own background. Code 3 shares the default case, so here a
     * normal bridge looks the same as one with an unknown code.
     */
    public int getStatusBg() {
        int isSubmersible = getIsSubmersible();
        switch (isSubmersible) {
            case 1:
                return R.drawable.text_bg_red_border_red;
            case 2:
                return R.drawable.text_bg_fff0ea_border_f28c61;

            default:
                return R.drawable.text_bg_blue_border_blue;
        }
    }

    public Integer getRefreshTime() {
        return refreshTime;
    }

    public void setRefreshTime(Integer refreshTime) {
        this.refreshTime = refreshTime;
    }

    public int getIsSubmersible() {
        return isSubmersible;
    }

    public void setIsSubmersible(int isSubmersible) {
        this.isSubmersible = isSubmersible;
    }

    public String getUpdateTime() {
        return updateTime == null ? "" : updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBridgeName() {
        return bridgeName == null ? "" : bridgeName;
    }

    public void setBridgeName(String bridgeName) {
        this.bridgeName = bridgeName;
    }

    public String getBridgeCode() {
        return bridgeCode == null ? "" : bridgeCode;
    }

    public void setBridgeCode(String bridgeCode) {
        this.bridgeCode = bridgeCode;
    }

    public String getSubmersibleType() {
        return submersibleType == null ? "" : submersibleType;
    }

    public void setSubmersibleType(String submersibleType) {
        this.submersibleType = submersibleType;
    }

    public String getSuperviPerson() {
        return superviPerson == null ? "" : superviPerson;
    }

    public void setSuperviPerson(String superviPerson) {
        this.superviPerson = superviPerson;
    }

    public String getLocation() {
        return location == null ? "" : location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getPhoneNum() {
        return phoneNum == null ? "" : phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getMapAxis() {
        return mapAxis == null ? "" : mapAxis;
    }

    public void setMapAxis(String mapAxis) {
        this.mapAxis = mapAxis;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDeviceid() {
        return deviceid == null ? "" : deviceid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public String getLiquid() {
        return liquid == null ? "" : liquid;
    }

    public void setLiquid(String liquid) {
        this.liquid = liquid;
    }

    public String getVoltage() {
        return voltage == null ? "" : voltage;
    }

    public void setVoltage(String voltage) {
        this.voltage = voltage;
    }

    public String getTall() {
        return tall == null ? "" : tall;
    }

    public void setTall(String tall) {
        this.tall = tall;
    }

    public String getSignal() {
        return signal == null ? "" : signal;
    }

    public void setSignal(String signal) {
        this.signal = signal;
    }

    public BridgeFloodEasyBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the wire format that the Parcel constructor reads back. A new field
        // must be added at the same position on both sides.
        dest.writeInt(this.id);
        dest.writeString(this.bridgeName);
        dest.writeString(this.bridgeCode);
        dest.writeString(this.submersibleType);
        dest.writeString(this.superviPerson);
        dest.writeString(this.location);
        dest.writeString(this.phoneNum);
        dest.writeString(this.mapAxis);
        // writeValue keeps a null refreshTime null across the parcel, which writeInt could not do.
        dest.writeValue(this.refreshTime);
        dest.writeString(this.name);
        dest.writeString(this.deviceid);
        dest.writeString(this.liquid);
        dest.writeString(this.voltage);
        dest.writeString(this.tall);
        dest.writeString(this.signal);
        // The primitive code is written as is, so an unset status crosses the parcel as 0 and
        // still falls to the fallback branches afterwards.
        dest.writeInt(this.isSubmersible);
        dest.writeString(this.updateTime);
    }

    /**
     * Reads the seventeen fields in exactly the order writeToParcel wrote them.
     */
    protected BridgeFloodEasyBean(Parcel in) {
        this.id = in.readInt();
        this.bridgeName = in.readString();
        this.bridgeCode = in.readString();
        this.submersibleType = in.readString();
        this.superviPerson = in.readString();
        this.location = in.readString();
        this.phoneNum = in.readString();
        this.mapAxis = in.readString();
        this.refreshTime = (Integer) in.readValue(Integer.class.getClassLoader());
        this.name = in.readString();
        this.deviceid = in.readString();
        this.liquid = in.readString();
        this.voltage = in.readString();
        this.tall = in.readString();
        this.signal = in.readString();
        this.isSubmersible = in.readInt();
        this.updateTime = in.readString();
    }

    public static final Creator<BridgeFloodEasyBean> CREATOR = new Creator<BridgeFloodEasyBean>() {
        @Override
        public BridgeFloodEasyBean createFromParcel(Parcel source) {
            return new BridgeFloodEasyBean(source);
        }

        @Override
        public BridgeFloodEasyBean[] newArray(int size) {
            return new BridgeFloodEasyBean[size];
        }
    };

    /**
     * Parses mapAxis again on every call. What an empty or malformed axis string yields depends on
     * MapStringUtil.getLatLngs.
     */
    @Override
    public LatLng getPositionLatlng() {
        return MapStringUtil.getLatLngs(getMapAxis());
    }

    /**
     * Maps the status code to a cluster child type key, checking 3 first, then 1, then 2. Any
     * other code, such as 0, returns the no-bound key, in line with the fallback used by the icon
     * and colour methods.
     */
    @Override
    public String getChildType() {
        if (getIsSubmersible() == 3) {
            return "bridge_flood_default";
        } else if (getIsSubmersible() == 1) {
            return "bridge_flood_ms";
        } else if (getIsSubmersible() == 2) {
            return "bridge_flood_jjms";
        } else {
            return "bridge_flood_nobound";
        }
    }

    /**
     * Every instance reports the same POI type, so all of these items group under one type
     * whatever their status.
     */
    @Override
    public String getPOIType() {
        return "bridge_flood";
    }

    @Override
    public String getTitle() {
        // Concatenating with an empty string turns the int id into text; for example, id 42 gives
        // "42". The title is therefore the id, not the bridge name.
        return "" + getId();
    }
}
