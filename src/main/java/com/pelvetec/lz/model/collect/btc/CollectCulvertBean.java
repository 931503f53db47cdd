/*
 * Holds one collection record on top of the fields of CollectBTC and moves it between Android
 * components as a Parcelable. The record covers road and pile data, area, town and village,
 * measurement and material strings, reviewer ids, status codes, attached files and a linked
 * CollectMapListBean. writeToParcel writes the superclass data first and then each field in a
 * fixed sequence. readFromParcel and the Parcel constructor read the fields back in exactly that
 * sequence, so all three must change together. Every String getter turns null into an empty
 * string, while the Integer getters and getIndexVO return null as stored.
 */
package com.pelvetec.lz.model.collect.btc;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvetec.lz.model.annex.AnnexUpdateInfo;
import com.pelvetec.lz.model.collect.map.CollectMapListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * All three parcel paths call CollectBTC first, so its fields always come before this class's
 * fields in the stream.
 */
public class CollectCulvertBean extends CollectBTC implements Parcelable {

    private String width;
    /**
     *  采集相关图片 多个用,分开
     */
    private String picUrls;
    private String mapAxis;
    /**
     *  类型 1 石拱 2 砼盖板
     */
    private Integer type;
    /**
     * 类型 高速公路 国省干线 村道
     */
    private Integer category;
    /**
     *  类别
     */
    private String typeName;
    private String brand;
    /**
     * 中心桩号
     */
    private String centerPile;
    /**
     * 所属路线
     */
    private String rdPathName;
    /**
     * 路段代码
     */
    private String rdSectionCode;
    private Integer areaid;
    private String areaName;
    private String townCode;
    private String townName;
    private String villCode;
    private String villName;
    private Integer id;
    /**
     *  类别
     */
    private String position;
    /**
     *  过水路面材料
     */
    private String outType;
    /**
     *  进水路面材料
     */
    private String intoType;
    private String rdPathCode;
    /**
     *  路基填土堆积高度
     */
    private String higth;
    /**
     *  设施周边环境
     */
    private String remark;
    /**
     *  过流断面面积
     */
    private String length;
    /**
     *  采集人
     */
    private Integer collectUserId;
    /**
     * Kept separate from examineStatus below; both fields are parcelled, and neither setter
     * updates the other.
     */
    private Integer examine_status;
    private Integer examine_user_id;
    /**
     *  朝向桩号增加方向  0:左==〉右 1:右==〉 左
     */
    private Integer direction;
    private String bridgePlaceName;

    /**
     * Protected, so subclasses and code in this package can read the raw field, which may be null,
     * unlike the value getFiles returns.
     */
    protected List<AnnexUpdateInfo> files;
    protected CollectMapListBean indexVO;

    /**
     * 0 最近采集的 不区分是否上报
     * 1 审核通过
     * 2 审核驳回
     * 3 待审核 已上报
     * 4 待上报 未上报
     * 5 全部 待审核 待上报 审核通过 驳回
     */
    private Integer examineStatus;
    private String createTime;

    public String getCreateTime() {
        // Like every String getter in this class, it returns an empty string for a null field
        // without changing the field itself.
        return createTime == null ? "" : createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getTownCode() {
        return townCode == null ? "" : townCode;
    }

    public void setTownCode(String townCode) {
        this.townCode = townCode;
    }

    public String getTownName() {
        return townName == null ? "" : townName;
    }

    public void setTownName(String townName) {
        this.townName = townName;
    }

    public String getVillCode() {
        return villCode == null ? "" : villCode;
    }

    public void setVillCode(String villCode) {
        this.villCode = villCode;
    }

    public String getVillName() {
        return villName == null ? "" : villName;
    }

    public void setVillName(String villName) {
        this.villName = villName;
    }


    public Integer getExamineStatus() {
        // Returns null when unset, as all Integer getters here do; a check like getExamineStatus()
        // == 3 unboxes the value and throws NullPointerException when it is null.
        return examineStatus;
    }

    public void setExamineStatus(Integer examineStatus) {
        this.examineStatus = examineStatus;
    }

    public Integer getCategory() {
        return category;
    }

    public void setCategory(Integer category) {
        this.category = category;
    }

    public String getTypeName() {
        return typeName == null ? "" : typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public CollectMapListBean getIndexVO() {
        return indexVO;
    }

    public void setIndexVO(CollectMapListBean indexVO) {
        this.indexVO = indexVO;
    }

    public String getWidth() {
        return width == null ? "" : width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getPicUrls() {
        return picUrls == null ? "" : picUrls;
    }

    public void setPicUrls(String picUrls) {
        this.picUrls = picUrls;
    }

    public String getMapAxis() {
        return mapAxis == null ? "" : mapAxis;
    }

    public void setMapAxis(String mapAxis) {
        this.mapAxis = mapAxis;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getBrand() {
        return brand == null ? "" : brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getCenterPile() {
        return centerPile == null ? "" : centerPile;
    }

    public void setCenterPile(String centerPile) {
        this.centerPile = centerPile;
    }

    public String getRdPathName() {
        return rdPathName == null ? "" : rdPathName;
    }

    public void setRdPathName(String rdPathName) {
        this.rdPathName = rdPathName;
    }

    public String getRdSectionCode() {
        return rdSectionCode == null ? "" : rdSectionCode;
    }

    public void setRdSectionCode(String rdSectionCode) {
        this.rdSectionCode = rdSectionCode;
    }

    public Integer getAreaid() {
        return areaid;
    }

    public void setAreaid(Integer areaid) {
        this.areaid = areaid;
    }

    public String getAreaName() {
        return areaName == null ? "" : areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getPosition() {
        return position == null ? "" : position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getOutType() {
        return outType == null ? "" : outType;
    }

    public void setOutType(String outType) {
        this.outType = outType;
    }

    public String getIntoType() {
        return intoType == null ? "" : intoType;
    }

    public void setIntoType(String intoType) {
        this.intoType = intoType;
    }

    public String getRdPathCode() {
        return rdPathCode == null ? "" : rdPathCode;
    }

    public void setRdPathCode(String rdPathCode) {
        this.rdPathCode = rdPathCode;
    }

    public String getHigth() {
        return higth == null ? "" : higth;
    }

    public void setHigth(String higth) {
        this.higth = higth;
    }

    public String getRemark() {
        return remark == null ? "" : remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getLength() {
        return length == null ? "" : length;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public Integer getCollectUserId() {
        return collectUserId;
    }

    public void setCollectUserId(Integer collectUserId) {
        this.collectUserId = collectUserId;
    }

    public Integer getExamine_status() {
        return examine_status;
    }

    public void setExamine_status(Integer examine_status) {
        this.examine_status = examine_status;
    }

    public Integer getExamine_user_id() {
        return examine_user_id;
    }

    public void setExamine_user_id(Integer examine_user_id) {
        this.examine_user_id = examine_user_id;
    }

    public Integer getDirection() {
        return direction;
    }

    public void setDirection(Integer direction) {
        this.direction = direction;
    }

    public String getBridgePlaceName() {
        return bridgePlaceName == null ? "" : bridgePlaceName;
    }

    public void setBridgePlaceName(String bridgePlaceName) {
        this.bridgePlaceName = bridgePlaceName;
    }

    public List<AnnexUpdateInfo> getFiles() {
        // Returns a new empty ArrayList when files is null but does not store it, so items added
        // to that returned list are lost; call setFiles first to keep additions.
        return files == null ? new ArrayList<>() : files;
    }

    public void setFiles(List<AnnexUpdateInfo> files) {
        this.files = files;
    }

    /**
     * Leaves every field of this class null, so the getters report empty strings or null Integers
     * until setters run.
     */
    public CollectCulvertBean() {
    }

    public CollectCulvertBean(String name, String code) {
        // Passes name and code to CollectBTC; all fields declared here start as null.
        super(name, code);
    }

    @Override
    public int describeContents() {
        // Returns 0, which declares that the parcelled contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass data must be written first because both readers call the superclass read
        // before reading these fields.
        super.writeToParcel(dest, flags);
        // From here on, the sequence is a contract with both readers. Inserting, removing or
        // reordering a write without the same change in both readers shifts every later value. For
        // example, a new String written right after width would be read back into picUrls.
        dest.writeString(this.width);
        dest.writeString(this.picUrls);
        dest.writeString(this.mapAxis);
        // Nullable Integers go through writeValue, which stores a type tag, so a null survives the
        // round trip and readValue returns null rather than a number.
        dest.writeValue(this.type);
        dest.writeValue(this.category);
        dest.writeString(this.typeName);
        dest.writeString(this.brand);
        dest.writeString(this.centerPile);
        dest.writeString(this.rdPathName);
        dest.writeString(this.rdSectionCode);
        dest.writeValue(this.areaid);
        dest.writeString(this.areaName);
        dest.writeString(this.townCode);
        dest.writeString(this.townName);
        dest.writeString(this.villCode);
        dest.writeString(this.villName);
        dest.writeValue(this.id);
        dest.writeString(this.position);
        dest.writeString(this.outType);
        dest.writeString(this.intoType);
        dest.writeString(this.rdPathCode);
        dest.writeString(this.higth);
        dest.writeString(this.remark);
        dest.writeString(this.length);
        dest.writeValue(this.collectUserId);
        dest.writeValue(this.examine_status);
        dest.writeValue(this.examine_user_id);
        dest.writeValue(this.direction);
        dest.writeString(this.bridgePlaceName);
        // A null files list is written as a marker and read back as null, not as an empty list.
        dest.writeTypedList(this.files);
        // writeParcelable records the class name, so the readers can find CollectMapListBean's
        // creator; a null indexVO is read back as null.
        dest.writeParcelable(this.indexVO, flags);
        // Written after indexVO and before createTime, so the readers must take it in that slot
        // even though it sits near examine_status in meaning.
        dest.writeValue(this.examineStatus);
        dest.writeString(this.createTime);
    }

    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        this.width = source.readString();
        this.picUrls = source.readString();
        this.mapAxis = source.readString();
        // The Integer class loader is enough for readValue because only boxed Integers or nulls
        // were written in these slots.
        this.type = (Integer) source.readValue(Integer.class.getClassLoader());
        this.category = (Integer) source.readValue(Integer.class.getClassLoader());
        this.typeName = source.readString();
        this.brand = source.readString();
        this.centerPile = source.readString();
        this.rdPathName = source.readString();
        this.rdSectionCode = source.readString();
        this.areaid = (Integer) source.readValue(Integer.class.getClassLoader());
        this.areaName = source.readString();
        this.townCode = source.readString();
        this.townName = source.readString();
        this.villCode = source.readString();
        this.villName = source.readString();
        this.id = (Integer) source.readValue(Integer.class.getClassLoader());
        this.position = source.readString();
        this.outType = source.readString();
        this.intoType = source.readString();
        this.rdPathCode = source.readString();
        this.higth = source.readString();
        this.remark = source.readString();
        this.length = source.readString();
        this.collectUserId = (Integer) source.readValue(Integer.class.getClassLoader());
        this.examine_status = (Integer) source.readValue(Integer.class.getClassLoader());
        this.examine_user_id = (Integer) source.readValue(Integer.class.getClassLoader());
        this.direction = (Integer) source.readValue(Integer.class.getClassLoader());
        this.bridgePlaceName = source.readString();
        // Builds a new list and replaces any list this instance held before; a stored null marker
        // gives null.
        this.files = source.createTypedArrayList(AnnexUpdateInfo.CREATOR);
        this.indexVO = source.readParcelable(CollectMapListBean.class.getClassLoader());
        this.examineStatus = (Integer) source.readValue(Integer.class.getClassLoader());
        this.createTime = source.readString();
    }

    protected CollectCulvertBean(Parcel in) {
        // CREATOR uses this to build a fresh instance; super(in) consumes the CollectBTC part of
        // the stream before these reads start.
        super(in);
        this.width = in.readString();
        this.picUrls = in.readString();
        this.mapAxis = in.readString();
        this.type = (Integer) in.readValue(Integer.class.getClassLoader());
        this.category = (Integer) in.readValue(Integer.class.getClassLoader());
        this.typeName = in.readString();
        this.brand = in.readString();
        this.centerPile = in.readString();
        this.rdPathName = in.readString();
        this.rdSectionCode = in.readString();
        this.areaid = (Integer) in.readValue(Integer.class.getClassLoader());
        this.areaName = in.readString();
        this.townCode = in.readString();
        this.townName = in.readString();
        this.villCode = in.readString();
        this.villName = in.readString();
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.position = in.readString();
        this.outType = in.readString();
        this.intoType = in.readString();
        this.rdPathCode = in.readString();
        this.higth = in.readString();
        this.remark = in.readString();
        this.length = in.readString();
        this.collectUserId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.examine_status = (Integer) in.readValue(Integer.class.getClassLoader());
        this.examine_user_id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.direction = (Integer) in.readValue(Integer.class.getClassLoader());
        this.bridgePlaceName = in.readString();
        this.files = in.createTypedArrayList(AnnexUpdateInfo.CREATOR);
        this.indexVO = in.readParcelable(CollectMapListBean.class.getClassLoader());
        this.examineStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        this.createTime = in.readString();
    }

    /**
     * Android looks up this field by name when it unparcels this class. createFromParcel delegates
     * to the protected Parcel constructor.
     */
    public static final Parcelable.Creator<CollectCulvertBean> CREATOR = new Parcelable.Creator<CollectCulvertBean>() {
        @Override
        public CollectCulvertBean createFromParcel(Parcel source) {
            return new CollectCulvertBean(source);
        }

        @Override
        public CollectCulvertBean[] newArray(int size) {
            // Allocates an array of nulls for batches of this type.
            return new CollectCulvertBean[size];
        }
    };
}
