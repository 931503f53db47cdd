/*
 * Describes one collected map item and lets it travel in a Parcel and appear on an AMap cluster
 * layer. Its state is nullable Integer codes and Strings. Null-safe predicates and label/color
 * helpers read those codes, and String getters turn null into "". writeToParcel, readFromParcel
 * and the Parcel constructor share one fixed field order. The ClusterItem methods derive the map
 * position from mapAxis and a child-type key from the report flag plus typeName.
 */
package com.pelvetec.lz.model.collect.map;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.amap.api.maps.model.LatLng;
import com.pelvetec.lz.R;
import com.pelvetec.lz.amap.cluster.ClusterItem;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.MapStringUtil;

public class CollectMapListBean implements Parcelable, ClusterItem {
    private Integer id;
    private String name;
    private String code;
    private Integer areaid;
    private String areaName;
    /**
     * Code read by isBridge (2), isTunnel (3) and isCulvert (4); other values match none of them.
     */
    private Integer type;
    private String typeName;
    private String rdPathCode;
    private String rdPathName;
    /**
     * Text that getPositionLatlng passes to MapStringUtil to build the marker position.
     */
    private String mapAxis;
    private String position;
    /**
     * Only the value 1 makes isReportData true, which switches the key prefix in getChildType.
     */
    private Integer reportData;
    private String createTime;
    /**
     * 1 satisfies isLineType, 2 satisfies isRoadType, and both satisfy isLineRoadType.
     */
    private Integer collectType;
    private Integer category;
    /**
     * Codes 1 to 3 drive the status label and color; isYSH is true only for 1.
     */
    private Integer examineStatus;


    /**
     * Line items fall back to name when rdPathName is null or empty, so a line always shows some
     * text. Other types return rdPathName as is, which may be "".
     */
    public String getRdPathNameByType() {
        if (isLineType()) {
            return TextUtils.isEmpty(getRdPathName()) ? getName() : getRdPathName();
        } else {
            return getRdPathName();
        }
    }

    public boolean isReportData() {
        // The null check comes first because comparing a null Integer with 1 would unbox and throw
        // a NullPointerException.
        return reportData != null && reportData == 1;
    }

    public boolean isLineRoadType() {
        return getCollectType() != null && (getCollectType() == 1 || getCollectType() == 2);
    }

    public boolean isLineType() {
        return getCollectType() != null && getCollectType() == 1;
    }

    public boolean isRoadType() {
        return getCollectType() != null && getCollectType() == 2;
    }

    public boolean isBridge() {
        return getType() != null && getType() == 2;
    }

    public boolean isTunnel() {
        return getType() != null && getType() == 3;
    }

    public boolean isCulvert() {
        return getType() != null && getType() == 4;
    }

    public boolean isPoi() {
        return getCategory() != null && getCategory() == 5;
    }

    public boolean isYSH() {
        return getExamineStatus() != null && getExamineStatus() == 1;
    }


    /**
     * Maps status 1, 2 and 3 to fixed labels. Null and every other code give "", so callers can
     * show the result without a null check.
     */
    public String getExamineStatusStr() {
        if (getExamineStatus() == null) {
            return "";
        }
        if (getExamineStatus() == 1) {
            return "已审核";
        } else if (getExamineStatus() == 2) {
            return "未审核";
        } else if (getExamineStatus() == 3) {
            return "已驳回";
        }
        return "";
    }

    /**
     * Gives the color that goes with the label from getExamineStatusStr. Status 1 uses
     * colorPrimary and 3 uses color_E54857. Null, 2 and unknown codes all fall back to
     * color_A2A2A2.
     */
    public int getExamineStatusColor() {
        if (getExamineStatus() == null) {
            return CommonUtils.getResColor(R.color.color_A2A2A2);
        }
        if (getExamineStatus() == 1) {
            return CommonUtils.getResColor(R.color.colorPrimary);
        } else if (getExamineStatus() == 2) {
            return CommonUtils.getResColor(R.color.color_A2A2A2);
        } else if (getExamineStatus() == 3) {
            return CommonUtils.getResColor(R.color.color_E54857);
        }
        return CommonUtils.getResColor(R.color.color_A2A2A2);
    }


    public Integer getCategory() {
        return category;
    }

    public void setCategory(Integer category) {
        this.category = category;
    }

    public Integer getExamineStatus() {
        return examineStatus;
    }

    public void setExamineStatus(Integer examineStatus) {
        this.examineStatus = examineStatus;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * Like the other String getters, this returns "" for null, which lets getRdPathNameByType and
     * getChildType use the value without null checks.
     */
    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code == null ? "" : code;
    }

    public void setCode(String code) {
        this.code = code;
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

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getTypeName() {
        return typeName == null ? "" : typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getRdPathCode() {
        return rdPathCode == null ? "" : rdPathCode;
    }

    public void setRdPathCode(String rdPathCode) {
        this.rdPathCode = rdPathCode;
    }

    public String getRdPathName() {
        return rdPathName == null ? "" : rdPathName;
    }

    public void setRdPathName(String rdPathName) {
        this.rdPathName = rdPathName;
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

    public Integer getReportData() {
        return reportData;
    }

    public void setReportData(Integer reportData) {
        this.reportData = reportData;
    }

    public String getCreateTime() {
        return createTime == null ? "" : createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public Integer getCollectType() {
        return collectType;
    }

    public void setCollectType(Integer collectType) {
        this.collectType = collectType;
    }

    public CollectMapListBean() {
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeString(this.name);
        dest.writeString(this.code);
        dest.writeValue(this.areaid);
        dest.writeString(this.areaName);
        dest.writeValue(this.type);
        dest.writeString(this.typeName);
        dest.writeString(this.rdPathCode);
        dest.writeString(this.rdPathName);
        dest.writeString(this.mapAxis);
        dest.writeString(this.position);
        dest.writeValue(this.reportData);
        dest.writeString(this.createTime);
        dest.writeValue(this.collectType);
        dest.writeValue(this.category);
        dest.writeValue(this.examineStatus);
    }

    /**
     * Overwrites every field of an existing instance using the same order as the Parcel
     * constructor. Any change to writeToParcel must be made here and in the constructor as well.
     */
    public void readFromParcel(Parcel source) {
        this.id = (Integer) source.readValue(Integer.class.getClassLoader());
        this.name = source.readString();
        this.code = source.readString();
        this.areaid = (Integer) source.readValue(Integer.class.getClassLoader());
        this.areaName = source.readString();
        this.type = (Integer) source.readValue(Integer.class.getClassLoader());
        this.typeName = source.readString();
        this.rdPathCode = source.readString();
        this.rdPathName = source.readString();
        this.mapAxis = source.readString();
        this.position = source.readString();
        this.reportData = (Integer) source.readValue(Integer.class.getClassLoader());
        this.createTime = source.readString();
        this.collectType = (Integer) source.readValue(Integer.class.getClassLoader());
        this.category = (Integer) source.readValue(Integer.class.getClassLoader());
        this.examineStatus = (Integer) source.readValue(Integer.class.getClassLoader());
    }

    /**
     * Called only through CREATOR to rebuild an item from a parcel written by writeToParcel.
     */
    protected CollectMapListBean(Parcel in) {
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.name = in.readString();
        this.code = in.readString();
        this.areaid = (Integer) in.readValue(Integer.class.getClassLoader());
        this.areaName = in.readString();
        this.type = (Integer) in.readValue(Integer.class.getClassLoader());
        this.typeName = in.readString();
        this.rdPathCode = in.readString();
        this.rdPathName = in.readString();
        this.mapAxis = in.readString();
        this.position = in.readString();
        this.reportData = (Integer) in.readValue(Integer.class.getClassLoader());
        this.createTime = in.readString();
        this.collectType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.category = (Integer) in.readValue(Integer.class.getClassLoader());
        this.examineStatus = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Parcelable.Creator<CollectMapListBean> CREATOR = new Parcelable.Creator<CollectMapListBean>() {
        @Override
        public CollectMapListBean createFromParcel(Parcel source) {
            return new CollectMapListBean(source);
        }

        @Override
        public CollectMapListBean[] newArray(int size) {
            return new CollectMapListBean[size];
        }
    };

    @Override
    public String getTitle() {
        // Returns null, so this item gives no title to the cluster layer.
        return null;
    }

    @Override
    public LatLng getPositionLatlng() {
        // When mapAxis is null, getMapAxis passes "" to the parser rather than null.
        return MapStringUtil.getLatLngs(getMapAxis());
    }

    @Override
    public String getChildType() {
        // For example, typeName "A" gives "collect_child_yearA" when reportData is 1 and
        // "collect_childA" otherwise. An empty typeName leaves just the prefix.
        if (isReportData()) {
            return "collect_child_year" + getTypeName();
        }
        return "collect_child" + getTypeName();
    }

    @Override
    public String getPOIType() {
        // The same constant for every item, which marks all of them as one POI kind.
        return "collect";
    }
}
