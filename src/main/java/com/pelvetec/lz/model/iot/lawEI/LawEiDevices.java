/*
 * Holds one law-enforcement recorder record as plain fields and turns its coded status, catalog
 * and network type into display text through CommonUtils.getResString. It also lets the whole
 * record travel between Android components as a Parcelable. Most string getters give back "" in
 * place of null, and the text helpers compare against those getter results, so a missing code gets
 * the same fallback as an unknown one. writeToParcel and the Parcel constructor share one fixed
 * field order, and CREATOR rebuilds instances from it, including the device lists held by
 * LawEiInfo.
 */
package com.pelvetec.lz.model.iot.lawEI;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvetec.lz.R;
import com.pelvetec.lz.utils.CommonUtils;

/**
 * 执法仪信息
 */
public class LawEiDevices implements Parcelable {
    private int device_id;//主键ID
    private String device_name;//执法仪显示名称
    /**
     * Kept as text and compared by exact string in getDeviceCatalogStr, so a value such as "01" or
     * " 1" matches no case there.
     */
    private String device_catalog;//执法仪类型 1、车载执法仪；2、执勤执法仪；3、栓绑执法仪；4、单球机；5、808设备类型
    private String network_type;//入网方式 1、TD_SCDMA_yd；2、TD_SCDMA_sm；3、WCDMA_lt_3g；4、WCDMA_sm；5、CDMA2000_dx_3g；6、CDMA2000_sm；7、WIFI；8、局域网_yx；9、WCDMA_CDMA2000_hm；10、其他；11、FDD_LTE_4g;12、FDD_LTE_lt_4g;13、FDD_LTE_yd_4g
    private int org_id;//所属组织ID
    private int status;//激活状态:0、未激活；1激活
    private String org_name;//所属组织名称
    private String group_id;//所属分组ID
    private String group_name;//所属分组名称
    private String use_name;//使用人
    private int flg_video;//视频: 0: 不支持；1: 支持
    private int flg_record;//录像: 0: 不支持；1: 支持
    private int flg_speak;//语音:  0: 不支持；1: 支持
    private String pos_lng;//最后位置经度
    private String pos_lat;//最后位置纬度
    private long stg_total;//存储容量字节大小  字节，需要转换后显示
    private long stg_used;//存储剩余容量字节大小   字节，需要转换后显示
    private String dev_actived;//激活状态(yyyyMMdd) 格式 ，需要将日期转换后显示
    private String dev_online;//最后上线时间 格式 ，需要将日期转换后显示
    private String factory;//厂商
    private String production_date;//出厂日期 格式 ，需要将日期转换后显示
    private int device_type;//0：无设备类型（终端），1：车载执法仪，2：执勤执法仪，3：栓绑执法仪，4：单球机。
    private String org_path;//组织路径
    private String apk_version;//终端apk版本号，这里显示为版本号，而不是String，显示时候，在最前面加v
    private int flag_mon;//监控标记：0表示未监控，1表示监控中
    private int has_fence;//是否属于围栏内终端标志：0表示不是，1表示是
    private int flag_fence;//围栏报警标志：0表示不存在围栏越界，1存在围栏越界
    private int flag_sos;//紧急情况标志：0表示一切正常，1表示有紧急情况
    /**
     * Stored as received, in seconds; getLast_gpstime scales it, but writeToParcel and the Parcel
     * constructor copy the stored seconds unchanged, so a parcel round trip does not multiply
     * twice.
     */
    private long last_gpstime;//最后GPS时间，精度到秒，需要换算为上面的字符串格式（*1000后），显示方式同上
    private String last_gpstimestr;//最后GPS时间，格式：YYYY-MM-dd HH：mm：ss
    private int ptt_status;//执法仪当前PTT的状态，执法仪中用来表征对讲机上方按钮的状态。0，对讲机空闲，1对讲机正在说话，2收到对讲邀请，3收到通话邀请
    private String imei1;//imei1信息
    private String imei2;//imei2信息

    /**
     * 获取状态显示文字
     *
     * @return 状态文字
     */
    public String getDeviceStatusStr() {
        // Only the exact value 1 counts as activated; 0 and every other number, including
        // unexpected codes, yield the not-activated text.
        if (getStatus() == 1) {
            return CommonUtils.getResString(R.string.activated);
        } else {
            return CommonUtils.getResString(R.string.not_activated);
        }
    }

    /**
     * 获取执法仪类型显示文字
     *
     * @return 类型文字
     */
    public String getDeviceCatalogStr() {
        // getDevice_catalog turns null into "", which matches no case and falls through to the
        // empty result; "0" is handled here as well as the codes 1 to 5.
        if ("0".equals(getDevice_catalog())) {
            return CommonUtils.getResString(R.string.user);
        } else if ("1".equals(getDevice_catalog())) {
            return CommonUtils.getResString(R.string.vehicle_mounted_recorder);
        } else if ("2".equals(getDevice_catalog())) {
            return CommonUtils.getResString(R.string.law_enforcement_recorder);
        } else if ("3".equals(getDevice_catalog())) {
            return CommonUtils.getResString(R.string.which_the_bolt);
        } else if ("4".equals(getDevice_catalog())) {
            return CommonUtils.getResString(R.string.one_ball_machine);
        } else if ("5".equals(getDevice_catalog())) {
            return CommonUtils.getResString(R.string.eight_zero_eight_device);
        } else {
            // Unknown or missing codes give an empty string rather than null, so the result can go
            // straight into a text view.
            return "";
        }
    }

    /**
     * 入网方式 1、TD_SCDMA_yd；2、TD_SCDMA_sm；3、WCDMA_lt_3g；4、WCDMA_sm；5、CDMA2000_dx_3g；
     * 6、CDMA2000_sm；7、WIFI；8、局域网_yx；9、WCDMA_CDMA2000_hm；10、其他；11、FDD_LTE_4g;
     * 12、FDD_LTE_lt_4g;13、FDD_LTE_yd_4g
     *
     * @return 入网方式显示
     */
    public String getDeviceNetTypeStr() {
        // Each branch calls getNetwork_type again; the getter only reads the field, so every call
        // sees the same value. Matching is exact text, so "7" maps to the wifi string but "07"
        // does not.
        if ("1".equals(getNetwork_type())) {
            return CommonUtils.getResString(R.string.TD_SCDMA_yd);
        } else if ("2".equals(getNetwork_type())) {
            return CommonUtils.getResString(R.string.TD_SCDMA_sm);
        } else if ("3".equals(getNetwork_type())) {
            return CommonUtils.getResString(R.string.WCDMA_lt_3g);
        } else if ("4".equals(getNetwork_type())) {
            return CommonUtils.getResString(R.string.WCDMA_sm);
        } else if ("5".equals(getNetwork_type())) {
            return CommonUtils.getResString(R.string.CDMA2000_dx_3g);
        } else if ("6".equals(getNetwork_type())) {
            return CommonUtils.getResString(R.string.CDMA2000_sm);
        } else if ("7".equals(getNetwork_type())) {
            return CommonUtils.getResString(R.string.wifi);
        } else if ("8".equals(getNetwork_type())) {
            return CommonUtils.getResString(R.string.LAN_yx);
        } else if ("9".equals(getNetwork_type())) {
            return CommonUtils.getResString(R.string.WCDMA_CDMA2000_hm);
        } else if ("10".equals(getNetwork_type())) {
            return CommonUtils.getResString(R.string.other);
        } else if ("11".equals(getNetwork_type())) {
            return CommonUtils.getResString(R.string.FDD_LTE_4g);
        } else if ("12".equals(getNetwork_type())) {
            return CommonUtils.getResString(R.string.FDD_LTE_lt_4g);
        } else if ("13".equals(getNetwork_type())) {
            return CommonUtils.getResString(R.string.FDD_LTE_yd_4g);
        } else {
            // Covers null (seen as "" through the getter), codes outside 1 to 13 and any
            // non-numeric text.
            return "";
        }
    }

    /**
     * Unlike most string getters here, this one returns the field as is, so it can be null when
     * never set or when the parcel carried a null.
     */
    public String getLast_gpstimestr() {
        return last_gpstimestr;
    }

    public void setLast_gpstimestr(String last_gpstimestr) {
        this.last_gpstimestr = last_gpstimestr;
    }

    public int getDevice_id() {
        return device_id;
    }

    public void setDevice_id(int device_id) {
        this.device_id = device_id;
    }

    public String getDevice_name() {
        // Null becomes "" here and in the other string getters built the same way, so callers skip
        // null checks; the field itself stays null and is written to the parcel as null.
        return device_name == null ? "" : device_name;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public String getDevice_catalog() {
        return device_catalog == null ? "" : device_catalog;
    }

    public void setDevice_catalog(String device_catalog) {
        this.device_catalog = device_catalog;
    }

    public String getNetwork_type() {
        return network_type == null ? "" : network_type;
    }

    public void setNetwork_type(String network_type) {
        this.network_type = network_type;
    }

    public int getOrg_id() {
        return org_id;
    }

    public void setOrg_id(int org_id) {
        this.org_id = org_id;
    }

    /**
     * Raw activation code; getDeviceStatusStr derives the display text from it.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getOrg_name() {
        return org_name == null ? "" : org_name;
    }

    public void setOrg_name(String org_name) {
        this.org_name = org_name;
    }

    public String getGroup_id() {
        return group_id == null ? "" : group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getGroup_name() {
        return group_name == null ? "" : group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public String getUse_name() {
        return use_name == null ? "" : use_name;
    }

    public void setUse_name(String use_name) {
        this.use_name = use_name;
    }

    public int getFlg_video() {
        return flg_video;
    }

    public void setFlg_video(int flg_video) {
        this.flg_video = flg_video;
    }

    public int getFlg_record() {
        return flg_record;
    }

    public void setFlg_record(int flg_record) {
        this.flg_record = flg_record;
    }

    public int getFlg_speak() {
        return flg_speak;
    }

    public void setFlg_speak(int flg_speak) {
        this.flg_speak = flg_speak;
    }

    public String getPos_lng() {
        // Coordinates arrive as text, and "" from this getter means no stored position;
        // Double.parseDouble on that "" throws NumberFormatException, so numeric use has to handle
        // the empty case first.
        return pos_lng == null ? "" : pos_lng;
    }

    public void setPos_lng(String pos_lng) {
        this.pos_lng = pos_lng;
    }

    public String getPos_lat() {
        return pos_lat == null ? "" : pos_lat;
    }

    public void setPos_lat(String pos_lat) {
        this.pos_lat = pos_lat;
    }

    /**
     * Raw byte count; display needs unit conversion, for example 1073741824 bytes divided by 1024
     * three times is 1 GiB.
     */
    public long getStg_total() {
        return stg_total;
    }

    public void setStg_total(long stg_total) {
        this.stg_total = stg_total;
    }

    /**
     * Raw byte count as well, converted the same way as stg_total before display.
     */
    public long getStg_used() {
        return stg_used;
    }

    public void setStg_used(long stg_used) {
        this.stg_used = stg_used;
    }

    public String getDev_actived() {
        return dev_actived == null ? "" : dev_actived;
    }

    public void setDev_actived(String dev_actived) {
        this.dev_actived = dev_actived;
    }

    public String getDev_online() {
        return dev_online == null ? "" : dev_online;
    }

    public void setDev_online(String dev_online) {
        this.dev_online = dev_online;
    }

    public String getFactory() {
        return factory == null ? "" : factory;
    }

    public void setFactory(String factory) {
        this.factory = factory;
    }

    public String getProduction_date() {
        return production_date == null ? "" : production_date;
    }

    public void setProduction_date(String production_date) {
        this.production_date = production_date;
    }

    public int getDevice_type() {
        return device_type;
    }

    public void setDevice_type(int device_type) {
        this.device_type = device_type;
    }

    public String getOrg_path() {
        return org_path == null ? "" : org_path;
    }

    public void setOrg_path(String org_path) {
        this.org_path = org_path;
    }

    public String getApk_version() {
        return apk_version == null ? "" : apk_version;
    }

    public void setApk_version(String apk_version) {
        this.apk_version = apk_version;
    }

    public int getFlag_mon() {
        return flag_mon;
    }

    public void setFlag_mon(int flag_mon) {
        this.flag_mon = flag_mon;
    }

    public int getHas_fence() {
        return has_fence;
    }

    public void setHas_fence(int has_fence) {
        this.has_fence = has_fence;
    }

    public int getFlag_fence() {
        return flag_fence;
    }

    public void setFlag_fence(int flag_fence) {
        this.flag_fence = flag_fence;
    }

    public int getFlag_sos() {
        return flag_sos;
    }

    public void setFlag_sos(int flag_sos) {
        this.flag_sos = flag_sos;
    }

    /**
     * Converts the stored seconds to milliseconds, the unit used by java.util.Date and
     * System.currentTimeMillis: a stored 1500 becomes 1500000. Zero, meaning unset, is returned as
     * 0. The multiplication is unchecked, so a stored value above Long.MAX_VALUE / 1000 would wrap
     * around to a wrong number.
     */
    public long getLast_gpstime() {
        if (last_gpstime != 0) {
            return last_gpstime * 1000;
        }
        return last_gpstime;
    }

    /**
     * Expects seconds; passing milliseconds here would be scaled by 1000 again in the getter.
     */
    public void setLast_gpstime(long last_gpstime) {
        this.last_gpstime = last_gpstime;
    }

    public int getPtt_status() {
        return ptt_status;
    }

    public void setPtt_status(int ptt_status) {
        this.ptt_status = ptt_status;
    }

    public String getImei1() {
        return imei1 == null ? "" : imei1;
    }

    public void setImei1(String imei1) {
        this.imei1 = imei1;
    }

    public String getImei2() {
        return imei2 == null ? "" : imei2;
    }

    public void setImei2(String imei2) {
        this.imei2 = imei2;
    }

    /**
     * Fields keep Java defaults (0 and null) until set, so a fresh instance reports not activated
     * and "" from the catalog and network text helpers.
     */
    public LawEiDevices() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor, the only special content the Parcelable
        // contract flags.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the fields in a fixed order and type that the Parcel constructor must read back
        // identically; adding, removing or reordering a field here without the same change there
        // shifts every later read and corrupts the object. Null strings are written as null
        // markers, which readString gives back as null.
        dest.writeInt(this.device_id);
        dest.writeString(this.device_name);
        dest.writeString(this.device_catalog);
        dest.writeString(this.network_type);
        dest.writeInt(this.org_id);
        dest.writeInt(this.status);
        dest.writeString(this.org_name);
        dest.writeString(this.group_id);
        dest.writeString(this.group_name);
        dest.writeString(this.use_name);
        dest.writeInt(this.flg_video);
        dest.writeInt(this.flg_record);
        dest.writeInt(this.flg_speak);
        dest.writeString(this.pos_lng);
        dest.writeString(this.pos_lat);
        dest.writeLong(this.stg_total);
        dest.writeLong(this.stg_used);
        dest.writeString(this.dev_actived);
        dest.writeString(this.dev_online);
        dest.writeString(this.factory);
        dest.writeString(this.production_date);
        dest.writeInt(this.device_type);
        dest.writeString(this.org_path);
        dest.writeString(this.apk_version);
        dest.writeInt(this.flag_mon);
        dest.writeInt(this.has_fence);
        dest.writeInt(this.flag_fence);
        dest.writeInt(this.flag_sos);
        // Writes the stored seconds, not the scaled value from getLast_gpstime.
        dest.writeLong(this.last_gpstime);
        dest.writeString(this.last_gpstimestr);
        dest.writeInt(this.ptt_status);
        dest.writeString(this.imei1);
        dest.writeString(this.imei2);
    }

    protected LawEiDevices(Parcel in) {
        // Mirrors writeToParcel field for field, int, string and long in the same positions;
        // CREATOR is the path by which Android calls it.
        this.device_id = in.readInt();
        this.device_name = in.readString();
        this.device_catalog = in.readString();
        this.network_type = in.readString();
        this.org_id = in.readInt();
        this.status = in.readInt();
        this.org_name = in.readString();
        this.group_id = in.readString();
        this.group_name = in.readString();
        this.use_name = in.readString();
        this.flg_video = in.readInt();
        this.flg_record = in.readInt();
        this.flg_speak = in.readInt();
        this.pos_lng = in.readString();
        this.pos_lat = in.readString();
        this.stg_total = in.readLong();
        this.stg_used = in.readLong();
        this.dev_actived = in.readString();
        this.dev_online = in.readString();
        this.factory = in.readString();
        this.production_date = in.readString();
        this.device_type = in.readInt();
        this.org_path = in.readString();
        this.apk_version = in.readString();
        this.flag_mon = in.readInt();
        this.has_fence = in.readInt();
        this.flag_fence = in.readInt();
        this.flag_sos = in.readInt();
        // Reads back the raw seconds; scaling to milliseconds happens only in the getter.
        this.last_gpstime = in.readLong();
        this.last_gpstimestr = in.readString();
        this.ptt_status = in.readInt();
        this.imei1 = in.readString();
        this.imei2 = in.readString();
    }

    /**
     * Android looks up this public static field by name to rebuild instances; LawEiInfo also
     * passes it to createTypedArrayList for its device list.
     */
    public static final Creator<LawEiDevices> CREATOR = new Creator<LawEiDevices>() {
        @Override
        public LawEiDevices createFromParcel(Parcel source) {
            return new LawEiDevices(source);
        }

        @Override
        public LawEiDevices[] newArray(int size) {
            // Returns an array of nulls of the given size, as the Parcelable.Creator contract
            // expects for array unmarshalling.
            return new LawEiDevices[size];
        }
    };
}
