/*
 * Holds one flood alarm reading for a bridge device and acts as a ClusterItem so it can be placed
 * on the map. statusType drives all derived values: 1 means flooded, 2 means about to flood, 3
 * means not flooded. Status text, icon, text colour, background and cluster child type are all
 * chosen from it, with a fallback for any other value. The marker position is parsed from the
 * mapAxis string. Fields are parcelled in a fixed order, and the nullable Double readings are
 * written with writeValue.
 */
package com.pelvetec.lz.model.bridge.flood;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.maps.model.LatLng;
import com.pelvetec.lz.R;
import com.pelvetec.lz.amap.cluster.ClusterItem;
import com.pelvetec.lz.utils.MapStringUtil;

public class BridgeFloodWarnBean implements Parcelable, ClusterItem {
    /**
     * Also serves as the marker title through getTitle.
     */
    private int id;
    private int subId;
    private String alarmTime;
    /**
     * 设备id
     */
    private String deviceId;

    /**
     * 桥梁名称
     */
    private String bridgeName;
    /**
     * 桥梁编号
     */
    private String bridgeCode;
    /**
     * 漫水类型
     */
    private String submersibleType;
    /**
     * 设备名称
     */
    private String deviceName;
    /**
     * 液位
     */
    private Double liquid;
    /**
     * 电压
     */
    private Double voltage;
    /**
     * 标高
     */
    private Double tall;
    /**
     * 信号强度
     */
    private Double signalCode;

    /**
     * 漫水状态
     * 1 已漫水
     * 2 将漫水
     * 3 未漫水
     */
    private int statusType;

    /**
     * 漫水数据id
     */
    private String warnDataId;
    /**
     * Coordinate text that getPositionLatlng hands to MapStringUtil.getLatLngs; a null value is
     * passed on as "".
     */
    private String mapAxis;

    /**
     * The three status checks exclude one another; a statusType outside 1 to 3, such as the
     * default 0, makes all three false.
     */
    public boolean isFlood() {
        return getStatusType() == 1;
    }

    public boolean isAboutToFlood() {
        return getStatusType() == 2;
    }

    public boolean isNormal() {
        return getStatusType() == 3;
    }

    /**
     * Maps the status to its label; for example, statusType 2 gives "即将漫水", and any value other
     * than 1, 2 or 3 gives "".
     */
    public String getStatusStr() {
        switch (getStatusType()) {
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
     * Returns a mipmap resource id. Unlike the other lookups, an unknown status gets its own icon,
     * icon_wjc_z, instead of the status-3 icon.
     */
    public int getStatusIcon() {
        switch (getStatusType()) {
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
     * Returns a color resource id, not an ARGB value, so it must be resolved through resources
     * before it is applied; status 3 and unknown values share colorPrimary.
     */
    public int getStatusTextColor() {
        switch (getStatusType()) {
            case 1:
                return R.color.color_E54857;
            case 2:
                return R.color.color_F28C61;
            case 3:
                return R.color.colorPrimary;
            default:
                return R.color.colorPrimary;
        }
    }

    /**
     * Drawable resource id for the label background; unknown statuses fall back to the status-3
     * blue background.
     */
    public int getStatusBg() {
        switch (getStatusType()) {
            case 1:
                return R.drawable.text_bg_red_border_red;
            case 2:
                return R.drawable.text_bg_fff0ea_border_f28c61;
            case 3:
                return R.drawable.text_bg_blue_border_blue;
            default:
                return R.drawable.text_bg_blue_border_blue;
        }
    }


    public String getSubmersibleType() {
        return submersibleType == null ? "" : submersibleType;
    }

    public void setSubmersibleType(String submersibleType) {
        this.submersibleType = submersibleType;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSubId() {
        return subId;
    }

    public void setSubId(int subId) {
        this.subId = subId;
    }

    public String getAlarmTime() {
        return alarmTime == null ? "" : alarmTime;
    }

    public void setAlarmTime(String alarmTime) {
        this.alarmTime = alarmTime;
    }

    public String getDeviceId() {
        return deviceId == null ? "" : deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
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

    public String getDeviceName() {
        return deviceName == null ? "" : deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    /**
     * Returns null when no reading was set or parcelled, and unboxing that null to double would
     * throw a NullPointerException. The same holds for getVoltage, getTall and getSignalCode.
     */
    public Double getLiquid() {
        return liquid;
    }

    public void setLiquid(Double liquid) {
        this.liquid = liquid;
    }

    public Double getVoltage() {
        return voltage;
    }

    public void setVoltage(Double voltage) {
        this.voltage = voltage;
    }

    public Double getTall() {
        return tall;
    }

    public void setTall(Double tall) {
        this.tall = tall;
    }

    public Double getSignalCode() {
        return signalCode;
    }

    public void setSignalCode(Double signalCode) {
        this.signalCode = signalCode;
    }

    public int getStatusType() {
        return statusType;
    }

    public void setStatusType(int statusType) {
        this.statusType = statusType;
    }

    public String getWarnDataId() {
        return warnDataId == null ? "" : warnDataId;
    }

    public void setWarnDataId(String warnDataId) {
        this.warnDataId = warnDataId;
    }

    public String getMapAxis() {
        return mapAxis == null ? "" : mapAxis;
    }

    public void setMapAxis(String mapAxis) {
        this.mapAxis = mapAxis;
    }

    @Override
    public LatLng getPositionLatlng() {
        // Parses the mapAxis text on every call rather than caching the result; an unset mapAxis
        // is passed as "".
        return MapStringUtil.getLatLngs(getMapAxis());
    }

    @Override
    public String getChildType() {
        // Status 3 and any unrecognised status both give bridge_flood_default, so they share one
        // child type; 1 and 2 each get their own.
        if (getStatusType() == 3) {
            return "bridge_flood_default";
        } else if (getStatusType() == 1) {
            return "bridge_flood_ms";
        } else if (getStatusType() == 2) {
            return "bridge_flood_jjms";
        } else {
            return "bridge_flood_default";
        }
    }

    @Override
    public String getPOIType() {
        // The same POI type for every instance, whatever its status.
        return "bridge_flood";
    }

    @Override
    public String getTitle() {
        // Decimal text of id; for example, id 42 gives "42". subId is not part of the title.
        return id + "";
    }

    public BridgeFloodWarnBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor. writeValue tags each Double with its type
        // so a null reading survives the round trip, which writeDouble could not do.
        dest.writeInt(this.id);
        dest.writeInt(this.subId);
        dest.writeString(this.alarmTime);
        dest.writeString(this.deviceId);
        dest.writeString(this.bridgeName);
        dest.writeString(this.bridgeCode);
        dest.writeString(this.submersibleType);
        dest.writeString(this.deviceName);
        dest.writeValue(this.liquid);
        dest.writeValue(this.voltage);
        dest.writeValue(this.tall);
        dest.writeValue(this.signalCode);
        dest.writeInt(this.statusType);
        dest.writeString(this.warnDataId);
        dest.writeString(this.mapAxis);
    }

    protected BridgeFloodWarnBean(Parcel in) {
        this.id = in.readInt();
        this.subId = in.readInt();
        this.alarmTime = in.readString();
        this.deviceId = in.readString();
        this.bridgeName = in.readString();
        this.bridgeCode = in.readString();
        this.submersibleType = in.readString();
        this.deviceName = in.readString();
        // readValue returns null where writeValue wrote null, so the cast gives a null Double
        // rather than 0.0.
        this.liquid = (Double) in.readValue(Double.class.getClassLoader());
        this.voltage = (Double) in.readValue(Double.class.getClassLoader());
        this.tall = (Double) in.readValue(Double.class.getClassLoader());
        this.signalCode = (Double) in.readValue(Double.class.getClassLoader());
        this.statusType = in.readInt();
        this.warnDataId = in.readString();
        this.mapAxis = in.readString();
    }

    /**
     * Android uses createFromParcel to restore an alarm and newArray to allocate typed arrays.
     */
    public static final Creator<BridgeFloodWarnBean> CREATOR = new Creator<BridgeFloodWarnBean>() {
        @Override
        public BridgeFloodWarnBean createFromParcel(Parcel source) {
            return new BridgeFloodWarnBean(source);
        }

        @Override
        public BridgeFloodWarnBean[] newArray(int size) {
            return new BridgeFloodWarnBean[size];
        }
    };
}
