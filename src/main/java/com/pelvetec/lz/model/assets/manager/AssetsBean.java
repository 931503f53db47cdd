/*
 * Holds one asset record and lets it travel between Android components as a Parcel. Text getters
 * turn null into an empty string, while boxed numbers such as valuation, createTime and
 * latestReadTime are returned as stored, so callers must handle null there. The status field
 * drives both a display label and a display color. writeToParcel and the Parcel constructor form a
 * pair that must list the same fields in the same order, and CREATOR is how the platform rebuilds
 * instances from that stream.
 */
package com.pelvetec.lz.model.assets.manager;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvetec.lz.R;
import com.pelvetec.lz.utils.CommonUtils;

/**
 * 资产实体类
 */
public class AssetsBean implements Parcelable {

    /**
     * ID
     */
    private int id;

    private String mapAxis;

    /**
     * 位置
     */
    private String position;

    private String epc;

    /**
     * 名称
     */
    private String name;

    /**
     * 金额
     */
    private Double valuation;

    /**
     * 安装员名称
     */
    private String installerName;

    /**
     * 安装员编号
     */
    private String installerNum;

    /**
     * 负责人名称
     */
    private String chargeName;

    /**
     * 负责人id
     */
    private int chargeUserId;

    /**
     * 联系电话
     */
    private String contactNum;

    /**
     * 维护单位
     */
    private String maintainUnit;

    /**
     * 创建时间
     */
    private Long createTime;

    /**
     * 检测天数
     */
    private Integer detectionDay;

    /**
     * 扫描次数
     */
    private int scanCount;

    /**
     * 最后扫描时间
     */
    private Long latestReadTime;

    /**
     * 图片
     */
    private String picUrls;

    /**
     * 视频
     */
    private String videoUrls;

    /**
     * 巡检员
     */
    private String inspector;

    /**
     * 资产状态
     */
    private int enabled;

    /**
     * Only the value 1 gives "存在" (present). The values 0 and 2, and any other value, give "丢失"
     * (lost), so a new status code would show as lost unless this test changes.
     */
    public String getEnabledStr() {
        return getEnabled() == 1 ? "存在" : "丢失";
    }

    /**
     * Uses the same enabled == 1 test as getEnabledStr so that the label and the color stay in
     * step. It returns whatever CommonUtils.getResColor yields for the chosen resource id, not the
     * id itself.
     */
    public int getEnabledColor() {
        int colorId = getEnabled() == 1 ? R.color.color_91bd3a : R.color.color_FA4252;
        return CommonUtils.getResColor(colorId);
    }

    public Long getLatestReadTime() {
        return latestReadTime;
    }

    public void setLatestReadTime(Long latestReadTime) {
        this.latestReadTime = latestReadTime;
    }

    public int getScanCount() {
        return scanCount;
    }

    public void setScanCount(int scanCount) {
        this.scanCount = scanCount;
    }

    /**
     * Returns "" instead of null so that text views and string concatenation never receive null.
     * The field itself stays null. The same pattern repeats in the other String getters of this
     * class.
     */
    public String getInspector() {
        return inspector == null ? "" : inspector;
    }

    public void setInspector(String inspector) {
        this.inspector = inspector;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public int getEnabled() {
        return enabled;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }

    /**
     * Returns the stored Integer unboxed to int. Two setters write this field: one takes int and
     * one takes Integer, and only the Integer one can store null.
     */
    public int getDetectionDay() {
        return detectionDay;
    }

    public void setDetectionDay(int detectionDay) {
        this.detectionDay = detectionDay;
    }

    public int getChargeUserId() {
        return chargeUserId;
    }

    public void setChargeUserId(int chargeUserId) {
        this.chargeUserId = chargeUserId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMapAxis() {
        return mapAxis == null ? "" : mapAxis;
    }

    public void setMapAxis(String mapAxis) {
        this.mapAxis = mapAxis;
    }

    public String getPosition() {
        return position == null ? "" : position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getEpc() {
        return epc == null ? "" : epc;
    }

    public void setEpc(String epc) {
        this.epc = epc;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returned as a boxed Double, which is null when no amount was set or the parcel carried none.
     */
    public Double getValuation() {
        return valuation;
    }

    public void setValuation(Double valuation) {
        this.valuation = valuation;
    }

    /**
     * Overload of setDetectionDay that takes a boxed Integer. A call with an int argument binds to
     * the int version, while a call with an Integer variable binds here.
     */
    public void setDetectionDay(Integer detectionDay) {
        this.detectionDay = detectionDay;
    }

    public String getInstallerName() {
        return installerName == null ? "" : installerName;
    }

    public void setInstallerName(String installerName) {
        this.installerName = installerName;
    }

    public String getInstallerNum() {
        return installerNum == null ? "" : installerNum;
    }

    public void setInstallerNum(String installerNum) {
        this.installerNum = installerNum;
    }

    public String getChargeName() {
        return chargeName == null ? "" : chargeName;
    }

    public void setChargeName(String chargeName) {
        this.chargeName = chargeName;
    }

    public String getContactNum() {
        return contactNum == null ? "" : contactNum;
    }

    public void setContactNum(String contactNum) {
        this.contactNum = contactNum;
    }

    public String getMaintainUnit() {
        return maintainUnit == null ? "" : maintainUnit;
    }

    public void setMaintainUnit(String maintainUnit) {
        this.maintainUnit = maintainUnit;
    }

    public String getPicUrls() {
        return picUrls == null ? "" : picUrls;
    }

    public void setPicUrls(String picUrls) {
        this.picUrls = picUrls;
    }

    public String getVideoUrls() {
        return videoUrls == null ? "" : videoUrls;
    }

    public void setVideoUrls(String videoUrls) {
        this.videoUrls = videoUrls;
    }

    public AssetsBean() {
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order defines the parcel layout: the int id first, then mapAxis, position, epc and
        // so on down to latestReadTime. The Parcel constructor must read in exactly this sequence.
        // Inserting a write here alone would shift every later read; for example, chargeUserId
        // would then be taken from the bytes of another field.
        dest.writeInt(this.id);
        dest.writeString(this.mapAxis);
        dest.writeString(this.position);
        dest.writeString(this.epc);
        dest.writeString(this.name);
        // writeValue is used rather than writeDouble so that a null valuation survives: it writes
        // a type tag ahead of the value, and readValue can then return null. detectionDay,
        // createTime and latestReadTime are handled the same way.
        dest.writeValue(this.valuation);
        dest.writeString(this.installerName);
        dest.writeString(this.installerNum);
        dest.writeString(this.chargeName);
        // chargeUserId, enabled and scanCount are primitive ints, so they are written directly
        // with writeInt and can never be null.
        dest.writeInt(this.chargeUserId);
        dest.writeString(this.contactNum);
        dest.writeString(this.maintainUnit);
        dest.writeInt(this.enabled);
        dest.writeValue(this.detectionDay);
        dest.writeString(this.picUrls);
        dest.writeString(this.videoUrls);
        dest.writeValue(this.createTime);
        dest.writeInt(this.scanCount);
        dest.writeString(this.inspector);
        dest.writeValue(this.latestReadTime);
    }

    /**
     * Rebuilds an instance from a parcel produced by writeToParcel, reading fields in the same
     * sequence. It is protected, so outside code goes through CREATOR.
     */
    protected AssetsBean(Parcel in) {
        this.id = in.readInt();
        this.mapAxis = in.readString();
        this.position = in.readString();
        this.epc = in.readString();
        this.name = in.readString();
        // readValue needs a class loader to resolve the tag that writeValue wrote. The cast back
        // to Double, Integer or Long matches the boxed type written for that field.
        this.valuation = (Double) in.readValue(Double.class.getClassLoader());
        this.installerName = in.readString();
        this.installerNum = in.readString();
        this.chargeName = in.readString();
        this.chargeUserId = in.readInt();
        this.contactNum = in.readString();
        this.maintainUnit = in.readString();
        this.enabled = in.readInt();
        this.detectionDay = (Integer) in.readValue(Integer.class.getClassLoader());
        this.picUrls = in.readString();
        this.videoUrls = in.readString();
        this.createTime = (Long) in.readValue(Long.class.getClassLoader());
        this.scanCount = in.readInt();
        this.inspector = in.readString();
        this.latestReadTime = (Long) in.readValue(Long.class.getClassLoader());
    }

    /**
     * Static entry point the platform uses to unparcel AssetsBean instances, for example from an
     * Intent extra or a Bundle.
     */
    public static final Parcelable.Creator<AssetsBean> CREATOR = new Parcelable.Creator<AssetsBean>() {
        @Override
        public AssetsBean createFromParcel(Parcel source) {
            return new AssetsBean(source);
        }

        @Override
        public AssetsBean[] newArray(int size) {
            // Allocates an array of the requested size with null slots, for parcels that hold
            // arrays of these objects.
            return new AssetsBean[size];
        }
    };
}
