/*
 * Represents a culvert record that also serves as a map cluster point and as an overview list row.
 * Name and code come from BridgeTunnel, and the two-argument constructor passes them up. The code
 * is used as both the map title and the list code, and the name as the list name. The map position
 * comes from parsing the mapAxis string with MapStringUtil. The overview value and both status
 * texts are always empty, so only the code and name carry data into the list.
 */
package com.pelvetec.lz.model.culvert;

import android.text.SpannableStringBuilder;

import com.amap.api.maps.model.LatLng;
import com.pelvetec.lz.amap.cluster.ClusterItem;
import com.pelvetec.lz.model.bridgeTunnelSingin.BridgeTunnel;
import com.pelvetec.lz.model.statistical.overview.OverviewListImpl;
import com.pelvetec.lz.utils.MapStringUtil;

import java.io.Serializable;

public class CulvertInfo extends BridgeTunnel implements Serializable, OverviewListImpl, ClusterItem {

    /**
     * A boxed Integer, so id can be null, while the primitive areaid defaults to 0.
     */
    private Integer id;
    private int areaid;
    private String mapAxis;
    private String address;
    private String maintainUnit;
    private String managementUnit;
    private String type;
    private String length;
    private String width;
    private String higth;
    private String intoType;
    private String outType;
    private String pile;
    private String remark;
    private String createTime;
    private String imageUrls;

    public CulvertInfo() {
    }

    public CulvertInfo(String name, String code) {
        super(name, code);
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public int getAreaid() {
        return areaid;
    }

    public void setAreaid(int areaid) {
        this.areaid = areaid;
    }

    @Override
    public String getMapAxis() {
        // Overrides the superclass accessor, so calls through a BridgeTunnel reference reach this
        // class's own field. Returns "" when mapAxis is null.
        return mapAxis == null ? "" : mapAxis;
    }

    @Override
    public void setMapAxis(String mapAxis) {
        this.mapAxis = mapAxis;
    }

    public String getAddress() {
        return address == null ? "" : address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMaintainUnit() {
        return maintainUnit == null ? "" : maintainUnit;
    }

    public void setMaintainUnit(String maintainUnit) {
        this.maintainUnit = maintainUnit;
    }

    public String getManagementUnit() {
        return managementUnit == null ? "" : managementUnit;
    }

    public void setManagementUnit(String managementUnit) {
        this.managementUnit = managementUnit;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLength() {
        return length == null ? "" : length;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public String getWidth() {
        return width == null ? "" : width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    /**
     * Returns "" for a null higth. The name is used as it stands by both getter and setter.
     */
    public String getHigth() {
        return higth == null ? "" : higth;
    }

    public void setHigth(String higth) {
        this.higth = higth;
    }

    public String getIntoType() {
        return intoType == null ? "" : intoType;
    }

    public void setIntoType(String intoType) {
        this.intoType = intoType;
    }

    public String getOutType() {
        return outType == null ? "" : outType;
    }

    public void setOutType(String outType) {
        this.outType = outType;
    }

    public String getPile() {
        return pile == null ? "" : pile;
    }

    public void setPile(String pile) {
        this.pile = pile;
    }

    public String getRemark() {
        return remark == null ? "" : remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCreateTime() {
        return createTime == null ? "" : createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getImageUrls() {
        return imageUrls == null ? "" : imageUrls;
    }

    public void setImageUrls(String imageUrls) {
        this.imageUrls = imageUrls;
    }

    @Override
    public LatLng getPositionLatlng() {
        // The value is re-parsed on every call. When mapAxis is unset, MapStringUtil.getLatLngs
        // receives "" rather than null, so the result then depends on how it treats an empty
        // string.
        return MapStringUtil.getLatLngs(getMapAxis());
    }

    @Override
    public String getChildType() {
        // A fixed string, the same for every instance whatever its fields hold.
        return "bridge_signin";
    }

    @Override
    public String getPOIType() {
        // Also fixed: every culvert reports "bridge" as its POI type.
        return "bridge";
    }

    @Override
    public String getTitle() {
        // The title shown for the cluster item is the inherited code, not the name.
        return getCode();
    }

    @Override
    public String getOverviewListCode() {
        return getCode();
    }

    @Override
    public String getOverviewListName() {
        return getName();
    }

    @Override
    public String getOverviewListValue() {
        // The list value is an empty string, never null.
        return "";
    }

    @Override
    public SpannableStringBuilder getOverviewListStatus() {
        // A new empty builder is returned on each call, so appending to one result does not affect
        // another.
        return new SpannableStringBuilder();
    }

    @Override
    public SpannableStringBuilder getOverviewInfoStatus() {
        // Also a new empty builder per call, so the info status is blank too.
        return new SpannableStringBuilder();
    }
}
