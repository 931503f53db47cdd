/*
 * Holds one collected road-line record as a flat bean of many String fields, a few boxed numbers,
 * child lists of points, bridges, tunnels, culverts and files, plus one nested index object, and
 * moves it between Android components by implementing Parcelable. Callers fill it through a
 * constructor or the setters, then read it through getters that turn a null String into "" and a
 * null list into a new empty ArrayList, while Integer, Double and the index object come back
 * unchanged and may be null. writeToParcel, readFromParcel and the Parcel constructor all walk the
 * fields in one fixed order, and that shared order is the whole wire format, so a field that is
 * added, removed or moved must be changed in all three places together. isYSH and isRoad derive
 * yes/no answers from the numeric examine status and collection category.
 */
package com.pelvetec.lz.model.collect.road;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvetec.lz.model.annex.AnnexUpdateInfo;
import com.pelvetec.lz.model.collect.CollectPoiBean;
import com.pelvetec.lz.model.collect.btc.CollectBridgeBean;
import com.pelvetec.lz.model.collect.btc.CollectCulvertBean;
import com.pelvetec.lz.model.collect.btc.CollectTunnelBean;
import com.pelvetec.lz.model.collect.map.CollectMapListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The class is not final and every field except keyId is protected, so subclasses can read and
 * write the fields directly without the getters' null fallbacks. The CREATOR at the end of the
 * class always builds this base type.
 */
public class CollectLineRoadBase implements Parcelable {

    /**
     * A primitive long, so unlike the boxed fields it can't be null and starts at 0. None of the
     * constructors set it, only setKeyId and the two parcel-reading paths do. It is the first
     * value written to a parcel and the first read back.
     */
    private long keyId;

    // 审核状态为1时视为已审核
    public boolean isYSH() {
        // The null check has to come first, because comparing a null Integer with == 1 unboxes it
        // and throws NullPointerException. Examples: examineStatus 1 gives true; null, 0 or 2 give
        // false. The value is read through getExamineStatus, and the String field auditState plays
        // no part.
        return getExamineStatus() != null && getExamineStatus() == 1;
    }

    // 采集类别为2时视为道路
    public boolean isRoad() {
        // Reads the field directly instead of calling getCollectType. The null test short-circuits
        // before unboxing: null gives false, 2 gives true, and any other value such as 1 or 3
        // gives false. typeName is never consulted.
        return collectType != null && collectType == 2;
    }

    /**
     * Leaves every reference field null and keyId at 0, so the getters fall back to "" or to empty
     * lists until setters or readFromParcel fill the object.
     */
    public CollectLineRoadBase() {
    }

    /**
     * The parameter order is code first and name second, and both pairs of fields are seeded from
     * these same two arguments. For example, ("X1", "Main") makes getCode and getRdPathCode return
     * "X1", and makes getName and getRdPathName return "Main".
     */
    public CollectLineRoadBase(String code, String name) {
        this.name = name;
        this.code = code;
        // Copying into rdPathCode and rdPathName here means getRdPathCode agrees with getCode for
        // objects built this way. Later setters can still change either side on its own.
        rdPathCode = code;
        rdPathName = name;
    }

    /**
     * Unlike the two-argument constructor, this one sets code and rdPathCode independently, so
     * they can differ. It leaves name null, which makes getName return "" for objects created
     * here.
     */
    public CollectLineRoadBase(String code, String rdPathCode, String rdPathName, String startPosition, String endPosition) {
        this.code = code;
        this.rdPathCode = rdPathCode;
        this.rdPathName = rdPathName;
        this.startPosition = startPosition;
        // The start and end positions are stored exactly as passed, including null. Their getters
        // map null to "" later.
        this.endPosition = endPosition;
    }

    /**
     * The boxed Integer and Double fields go through writeValue and readValue rather than
     * writeInt, so a null stays distinct from 0 across a parcel. Their getters hand the
     * possibly-null object straight back.
     */
    protected Integer id;// 主键id
    protected Integer areaid;// 行政区域id
    /**
     * Set only by the two-argument constructor or by setName. When the field is null, getName
     * still returns "", but the raw null is what gets parcelled.
     */
    protected String name;


    protected String deptCode;
    protected String deptName;
    /**
     * Filled together with code by the two-argument constructor. The five-argument constructor
     * sets it from its own parameter, so after that constructor it need not match code.
     */
    protected String rdPathCode;
    protected String uniKey;
    protected String rdPathName;
    protected String mark;
    protected String displayName;
    protected String villUserName;
    protected String townUserName;
    /**
     * Nullable Integer, returned as is by getDirection. A caller comparing it with a primitive
     * must check for null first, or unboxing will throw.
     */
    protected Integer direction;
    protected String startPile;
    protected String endPile;
    protected String startPosition;
    protected String endPosition;
    protected String startAxis;
    protected String endAxis;
    protected String townCode;
    protected String townName;
    protected String villCode;
    protected String villName;
    protected String mapAxis;
    protected String techGrade;
    protected String laneType;
    protected String surfaceType;
    protected String bedWidth;
    protected String surfaceWidth;
    protected String thickness;
    /**
     * speed and distance are the only Double fields. The mileage fields further down, such as
     * maintDistance or canGreenDistance, are kept as Strings. Both of these are parcelled with
     * writeValue, so a missing value comes back as null rather than 0.0.
     */
    protected Double speed;
    protected Double distance;
    protected String rdMaintName;
    protected String management;
    protected String maintenance;
    protected String broChainType;
    protected String isStartDemar;
    protected String startDemarType;
    protected String isEndDemar;
    protected String endDemarType;
    protected String isTraffic;
    protected String isCgSec;
    protected String isThroughCity;
    protected String isBroSec;
    protected String isHighSpeed;
    protected String feeNature;
    protected String landform;
    protected String pass;
    protected String dhtv;
    /**
     * 支持养护方式_按时养护
     */
    protected String maintTypeTime;
    /**
     * 支持养护方式_按价养护
     */
    protected String maintTypeMoney;
    /**
     * Stored as a String like the mileage fields after it, so any arithmetic needs parsing by the
     * caller. getMaintDistance returns "" rather than "0" when the field is unset.
     */
    protected String maintDistance;
    /**
     * 可绿化里程（公里）
     */
    protected String canGreenDistance;
    /**
     * 已绿化里程(公里)
     */
    protected String greeningDistance;
    /**
     * 禁烧禁埋里程（公里）
     */
    protected String gbmDistance;
    /**
     * 文明示范公路里程（公里）
     */
    protected String civiDistance;
    /**
     * 涵洞数量（道）
     */
    protected String culCount;
    /**
     * 涵洞总长度（米）
     */
    protected String culDistance;
    /**
     * 重复对应段
     */
    protected String repeatSecDept;
    /**
     * 重复对应路线
     */
    protected String repeatPathCode;
    /**
     * 重复对应路线的起点桩号
     */
    protected String repeatStartPile;
    /**
     * 重复对应路线的终点桩号
     */
    protected String repeatEndPile;
    /**
     * 是否是新建路段
     */
    protected String newlyBuilt;
    /**
     * 开始日期
     */
    protected String begunDate;
    /**
     * 完成日期
     */
    protected String completDate;
    /**
     * 接收日期
     */
    protected String acceptDate;
    /**
     * 合同通车日期
     */
    protected String trafficDate;
    /**
     * 改建
     */
    protected String rebuild;
    /**
     * 最近一次大修时间
     */
    protected String recentRepairs;
    /**
     * 类别变化原因
     */
    protected String changeCause;
    /**
     * 行驶速度抽样编号
     */
    protected String samplingCode;
    /**
     * 省道线路编码
     */
    protected String proUcode;
    /**
     * 省道线路中文名称
     */
    protected String proPname;
    /**
     * 对应的普查段编码
     */
    protected String proPcode;
    /**
     * 普查线路编号1
     */
    protected String provUcode1;
    /**
     * 普查线路编号2
     */
    protected String provUcode2;
    /**
     * 普查线路编号3
     */
    protected String provUcode3;
    /**
     * 普查线路编号4
     */
    protected String provUcode4;
    /**
     * 普查线路编号5
     */
    protected String provUcode5;
    /**
     * 普查线路编号6
     */
    protected String provUcode6;
    /**
     * 普查线路编号7
     */
    protected String provUcode7;
    /**
     * 普查线路编号8
     */
    protected String provUcode8;
    /**
     * 普查线路编号9
     */
    protected String provUcode9;
    /**
     * 普查线路编号10
     */
    protected String provUcode10;
    /**
     * 原有线路编号
     */
    protected String oldPathCode;
    /**
     * 原有路线名称
     */
    protected String oldPathName;
    /**
     * 原有起始桩号
     */
    protected String oldStartPile;
    /**
     * 原有结束桩号
     */
    protected String oldEndPile;
    /**
     * 是否分期实施
     */
    protected String isPartPro;
    protected String ipeae;
    /**
     * 是否上报
     */
    protected String isReport;
    /**
     * 起点经度
     */
    protected String startLng;
    /**
     * 起点纬度
     */
    protected String startLat;
    /**
     * 终点经度
     */
    protected String endLng;
    /**
     * 终点纬度
     */
    protected String endLat;
    /**
     * 是否环城
     */
    protected String isAroundRd;
    /**
     * 是否绕避城镇
     */
    protected String isAvoidTown;
    /**
     * 是否建设城镇段
     */
    protected String isBuildPla;
    /**
     * 是否特殊养护路段
     */
    protected String isSpecMaint;
    /**
     * 年平均日交通量（AADT）
     */
    protected String aadt;
    /**
     * 不相符线路编码
     */
    protected String uncorPcode;
    /**
     * 不相符线路起始桩号
     */
    protected String uncorSpile;
    /**
     * 不相符线路结束桩号
     */
    protected String uncorEpile;
    /**
     * 上报备注
     */
    protected String reportRemark;
    /**
     * 审核状态
     */
    protected String auditState;
    /**
     * 预留距离
     */
    protected String reserveDistance;
    /**
     * 图片地址
     */
    protected String picUrls;
    /**
     * 创建时间
     */
    protected String createTime;
    /**
     * 修改时间
     */
    protected String updateTime;
    /**
     * 采集用户id
     */
    protected Integer collectUserId;
    /**
     * 审核状态(1.审核通过)
     */
    protected Integer examineStatus;
    /**
     * 审核人id
     */
    protected String examineUserId;
    /**
     * 审核时间
     */
    protected String examineTime;
    /**
     * 采集类型
     */
    protected Integer type;
    /**
     * 路线编码
     */
    protected String code;
    /**
     * 行政区域名称
     */
    protected String areaName;
    /**
     * 采集用户名称
     */
    protected String collectUserName;
    /**
     * 审核用户名称
     */
    protected String examineUserName;
    /**
     * 格式化后的起点桩
     */
    protected String startPileFormat;
    /**
     * 格式化后的终点桩
     */
    protected String endPileFormat;
    /**
     * 采集坐标点
     */
    protected List<CollectPoiBean> points;
    /**
     * 桥梁
     */
    protected List<CollectBridgeBean> bridges;
    /**
     * 隧道
     */
    protected List<CollectTunnelBean> tunnels;
    /**
     * 涵洞
     */
    protected List<CollectCulvertBean> culverts;
    /**
     * 上报数据
     */
    protected Integer reportData;

    /**
     * shp数据
     */
    protected String shpData;

    /**
     * A String that nothing in this class interprets. getCollected maps null to "", and it is
     * parcelled right after shpData.
     */
    protected String collected;
    /**
     * 线路类型
     */
    protected String sectionType;
    /**
     * 路线性质
     */
    protected String sectionNature;
    /**
     * 公路地形
     */
    protected String sectionTerrain;
    /**
     * Parcelled right after sectionTerrain and kept as a String. Because of the getter's fallback,
     * an empty value and a missing value both read as "".
     */
    protected String surfaceArea;

    /**
     * Written near the end of the parcel sequence, after surfaceArea, even though its getter
     * appears earlier in the class. Parcel position follows writeToParcel, not the order of
     * declarations or getters.
     */
    protected String managType;

    protected String maintTypeAttribute;

    /**
     * 位置
     */
    protected String position;

    /**
     * 地区
     */
    protected String location;

    /**
     * 采集类别
     */
    protected Integer collectType;

    /**
     * Parcelled directly after collectType, but the two are independent. isRoad reads only
     * collectType, so editing typeName does not change that result.
     */
    protected String typeName;

    /**
     * Parcelled with writeTypedList and rebuilt through AnnexUpdateInfo.CREATOR. getFiles hides a
     * null list behind a fresh empty one.
     */
    protected List<AnnexUpdateInfo> files;

    /**
     * The only single nested object. It is parcelled with writeParcelable, which records its
     * class, and read back using CollectMapListBean's class loader. getIndexVO has no fallback, so
     * this may be null.
     */
    protected CollectMapListBean indexVO;

    /**
     * When bridges is null, each call returns a new empty ArrayList that is not stored, so adding
     * to that list is lost; use setBridges to attach a list. A non-null field is returned itself,
     * not a copy, so edits to it show up in this object and in what gets parcelled.
     */
    public List<CollectBridgeBean> getBridges() {
        if (bridges == null) {
            return new ArrayList<>();
        }
        return bridges;
    }

    /**
     * Accepts null. getBridges then masks it, and writeTypedList writes it as a null marker, so
     * after parcelling it comes back as null rather than as an empty list.
     */
    public void setBridges(List<CollectBridgeBean> bridges) {
        this.bridges = bridges;
    }

    /**
     * Follows the same rule as getBridges: a fresh unsaved empty list when the field is null,
     * otherwise the stored list itself.
     */
    public List<CollectTunnelBean> getTunnels() {
        if (tunnels == null) {
            return new ArrayList<>();
        }
        return tunnels;
    }

    public void setTunnels(List<CollectTunnelBean> tunnels) {
        this.tunnels = tunnels;
    }

    /**
     * Follows the same rule as getBridges. setCulverts is declared further down but pairs with
     * this getter.
     */
    public List<CollectCulvertBean> getCulverts() {
        if (culverts == null) {
            return new ArrayList<>();
        }
        return culverts;
    }

    /**
     * Like most String getters here, this maps null to "" so callers can call methods on the
     * result without a check. The field itself stays null, and it is the raw null that goes into
     * the parcel.
     */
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

    public String getTypeName() {
        return typeName == null ? "" : typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    /**
     * null is allowed here. getCulverts masks it, and it is parcelled as a null list.
     */
    public void setCulverts(List<CollectCulvertBean> culverts) {
        this.culverts = culverts;
    }

    /**
     * Returns 0 for an object that was never given a key, because the field is a primitive with no
     * null state.
     */
    public long getKeyId() {
        return keyId;
    }

    public void setKeyId(long keyId) {
        this.keyId = keyId;
    }

    /**
     * Returns "" for objects built with the five-argument constructor or the no-argument
     * constructor, since neither of them sets name.
     */
    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Unlike the list and String getters, this has no fallback, so callers must handle null.
     */
    public CollectMapListBean getIndexVO() {
        return indexVO;
    }

    public void setIndexVO(CollectMapListBean indexVO) {
        this.indexVO = indexVO;
    }

    public String getLocation() {
        return location == null ? "" : location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getPosition() {
        return position == null ? "" : position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    /**
     * Follows the same rule as getBridges: when files is null, the empty list returned is a
     * throwaway and does not attach anything.
     */
    public List<AnnexUpdateInfo> getFiles() {
        if (files == null) {
            return new ArrayList<>();
        }
        return files;
    }

    public void setFiles(List<AnnexUpdateInfo> files) {
        this.files = files;
    }

    public String getMaintTypeAttribute() {
        return maintTypeAttribute == null ? "" : maintTypeAttribute;
    }

    public void setMaintTypeAttribute(String maintTypeAttribute) {
        this.maintTypeAttribute = maintTypeAttribute;
    }

    public String getManagType() {
        return managType == null ? "" : managType;
    }

    public void setManagType(String managType) {
        this.managType = managType;
    }

    public String getMark() {
        return mark == null ? "" : mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    /**
     * Returns the boxed value, which is null when unset. Assigning the result to an int unboxes it
     * and throws NullPointerException in that case.
     */
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * May be null, for the same reason as getId.
     */
    public Integer getAreaid() {
        return areaid;
    }

    public void setAreaid(Integer areaid) {
        this.areaid = areaid;
    }

    public String getDeptCode() {
        return deptCode == null ? "" : deptCode;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public String getDeptName() {
        return deptName == null ? "" : deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    /**
     * Equals getCode for objects built with the two-argument constructor. In other cases the two
     * are set independently.
     */
    public String getRdPathCode() {
        return rdPathCode == null ? "" : rdPathCode;
    }

    public void setRdPathCode(String rdPathCode) {
        this.rdPathCode = rdPathCode;
    }

    public String getUniKey() {
        return uniKey == null ? "" : uniKey;
    }

    public void setUniKey(String uniKey) {
        this.uniKey = uniKey;
    }

    public String getRdPathName() {
        return rdPathName == null ? "" : rdPathName;
    }

    public void setRdPathName(String rdPathName) {
        this.rdPathName = rdPathName;
    }

    public String getDisplayName() {
        return displayName == null ? "" : displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getVillUserName() {
        return villUserName == null ? "" : villUserName;
    }

    public void setVillUserName(String villUserName) {
        this.villUserName = villUserName;
    }

    public String getTownUserName() {
        return townUserName == null ? "" : townUserName;
    }

    public void setTownUserName(String townUserName) {
        this.townUserName = townUserName;
    }

    /**
     * May be null; see the direction field.
     */
    public Integer getDirection() {
        return direction;
    }

    public void setDirection(Integer direction) {
        this.direction = direction;
    }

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

    public String getStartPosition() {
        return startPosition == null ? "" : startPosition;
    }

    public void setStartPosition(String startPosition) {
        this.startPosition = startPosition;
    }

    public String getEndPosition() {
        return endPosition == null ? "" : endPosition;
    }

    public void setEndPosition(String endPosition) {
        this.endPosition = endPosition;
    }

    public String getStartAxis() {
        return startAxis == null ? "" : startAxis;
    }

    public void setStartAxis(String startAxis) {
        this.startAxis = startAxis;
    }

    public String getEndAxis() {
        return endAxis == null ? "" : endAxis;
    }

    public void setEndAxis(String endAxis) {
        this.endAxis = endAxis;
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

    public String getMapAxis() {
        return mapAxis == null ? "" : mapAxis;
    }

    public void setMapAxis(String mapAxis) {
        this.mapAxis = mapAxis;
    }

    public String getTechGrade() {
        return techGrade == null ? "" : techGrade;
    }

    public void setTechGrade(String techGrade) {
        this.techGrade = techGrade;
    }

    public String getLaneType() {
        return laneType == null ? "" : laneType;
    }

    public void setLaneType(String laneType) {
        this.laneType = laneType;
    }

    public String getSurfaceType() {
        return surfaceType == null ? "" : surfaceType;
    }

    public void setSurfaceType(String surfaceType) {
        this.surfaceType = surfaceType;
    }

    public String getBedWidth() {
        return bedWidth == null ? "" : bedWidth;
    }

    public void setBedWidth(String bedWidth) {
        this.bedWidth = bedWidth;
    }

    public String getSurfaceWidth() {
        return surfaceWidth == null ? "" : surfaceWidth;
    }

    public void setSurfaceWidth(String surfaceWidth) {
        this.surfaceWidth = surfaceWidth;
    }

    public String getThickness() {
        return thickness == null ? "" : thickness;
    }

    public void setThickness(String thickness) {
        this.thickness = thickness;
    }

    /**
     * May return null. Assigning the result to a double without a check throws
     * NullPointerException.
     */
    public Double getSpeed() {
        return speed;
    }

    public void setSpeed(Double speed) {
        this.speed = speed;
    }

    /**
     * May return null, like getSpeed.
     */
    public Double getDistance() {
        return distance;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }

    public String getRdMaintName() {
        return rdMaintName == null ? "" : rdMaintName;
    }

    public void setRdMaintName(String rdMaintName) {
        this.rdMaintName = rdMaintName;
    }

    public String getManagement() {
        return management == null ? "" : management;
    }

    public void setManagement(String management) {
        this.management = management;
    }

    public String getMaintenance() {
        return maintenance == null ? "" : maintenance;
    }

    public void setMaintenance(String maintenance) {
        this.maintenance = maintenance;
    }

    public String getBroChainType() {
        return broChainType == null ? "" : broChainType;
    }

    public void setBroChainType(String broChainType) {
        this.broChainType = broChainType;
    }

    public String getIsStartDemar() {
        return isStartDemar == null ? "" : isStartDemar;
    }

    public void setIsStartDemar(String isStartDemar) {
        this.isStartDemar = isStartDemar;
    }

    public String getStartDemarType() {
        return startDemarType == null ? "" : startDemarType;
    }

    public void setStartDemarType(String startDemarType) {
        this.startDemarType = startDemarType;
    }

    public String getIsEndDemar() {
        return isEndDemar == null ? "" : isEndDemar;
    }

    public void setIsEndDemar(String isEndDemar) {
        this.isEndDemar = isEndDemar;
    }

    public String getEndDemarType() {
        return endDemarType == null ? "" : endDemarType;
    }

    public void setEndDemarType(String endDemarType) {
        this.endDemarType = endDemarType;
    }

    public String getIsTraffic() {
        return isTraffic == null ? "" : isTraffic;
    }

    public void setIsTraffic(String isTraffic) {
        this.isTraffic = isTraffic;
    }

    public String getIsCgSec() {
        return isCgSec == null ? "" : isCgSec;
    }

    public void setIsCgSec(String isCgSec) {
        this.isCgSec = isCgSec;
    }

    public String getIsThroughCity() {
        return isThroughCity == null ? "" : isThroughCity;
    }

    public void setIsThroughCity(String isThroughCity) {
        this.isThroughCity = isThroughCity;
    }

    public String getIsBroSec() {
        return isBroSec == null ? "" : isBroSec;
    }

    public void setIsBroSec(String isBroSec) {
        this.isBroSec = isBroSec;
    }

    public String getIsHighSpeed() {
        return isHighSpeed == null ? "" : isHighSpeed;
    }

    public void setIsHighSpeed(String isHighSpeed) {
        this.isHighSpeed = isHighSpeed;
    }

    public String getFeeNature() {
        return feeNature == null ? "" : feeNature;
    }

    public void setFeeNature(String feeNature) {
        this.feeNature = feeNature;
    }

    public String getLandform() {
        return landform == null ? "" : landform;
    }

    public void setLandform(String landform) {
        this.landform = landform;
    }

    public String getPass() {
        return pass == null ? "" : pass;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }

    public String getDhtv() {
        return dhtv == null ? "" : dhtv;
    }

    public void setDhtv(String dhtv) {
        this.dhtv = dhtv;
    }

    public String getMaintTypeTime() {
        return maintTypeTime == null ? "" : maintTypeTime;
    }

    public void setMaintTypeTime(String maintTypeTime) {
        this.maintTypeTime = maintTypeTime;
    }

    public String getMaintTypeMoney() {
        return maintTypeMoney == null ? "" : maintTypeMoney;
    }

    public void setMaintTypeMoney(String maintTypeMoney) {
        this.maintTypeMoney = maintTypeMoney;
    }

    public String getMaintDistance() {
        return maintDistance == null ? "" : maintDistance;
    }

    public void setMaintDistance(String maintDistance) {
        this.maintDistance = maintDistance;
    }

    public String getCanGreenDistance() {
        return canGreenDistance == null ? "" : canGreenDistance;
    }

    public void setCanGreenDistance(String canGreenDistance) {
        this.canGreenDistance = canGreenDistance;
    }

    public String getGreeningDistance() {
        return greeningDistance == null ? "" : greeningDistance;
    }

    public void setGreeningDistance(String greeningDistance) {
        this.greeningDistance = greeningDistance;
    }

    public String getGbmDistance() {
        return gbmDistance == null ? "" : gbmDistance;
    }

    public void setGbmDistance(String gbmDistance) {
        this.gbmDistance = gbmDistance;
    }

    public String getCiviDistance() {
        return civiDistance == null ? "" : civiDistance;
    }

    public void setCiviDistance(String civiDistance) {
        this.civiDistance = civiDistance;
    }

    public String getCulCount() {
        return culCount == null ? "" : culCount;
    }

    public void setCulCount(String culCount) {
        this.culCount = culCount;
    }

    public String getCulDistance() {
        return culDistance == null ? "" : culDistance;
    }

    public void setCulDistance(String culDistance) {
        this.culDistance = culDistance;
    }

    public String getRepeatSecDept() {
        return repeatSecDept == null ? "" : repeatSecDept;
    }

    public void setRepeatSecDept(String repeatSecDept) {
        this.repeatSecDept = repeatSecDept;
    }

    public String getRepeatPathCode() {
        return repeatPathCode == null ? "" : repeatPathCode;
    }

    public void setRepeatPathCode(String repeatPathCode) {
        this.repeatPathCode = repeatPathCode;
    }

    public String getRepeatStartPile() {
        return repeatStartPile == null ? "" : repeatStartPile;
    }

    public void setRepeatStartPile(String repeatStartPile) {
        this.repeatStartPile = repeatStartPile;
    }

    public String getRepeatEndPile() {
        return repeatEndPile == null ? "" : repeatEndPile;
    }

    public void setRepeatEndPile(String repeatEndPile) {
        this.repeatEndPile = repeatEndPile;
    }

    public String getNewlyBuilt() {
        return newlyBuilt == null ? "" : newlyBuilt;
    }

    public void setNewlyBuilt(String newlyBuilt) {
        this.newlyBuilt = newlyBuilt;
    }

    public String getBegunDate() {
        return begunDate == null ? "" : begunDate;
    }

    public void setBegunDate(String begunDate) {
        this.begunDate = begunDate;
    }

    public String getCompletDate() {
        return completDate == null ? "" : completDate;
    }

    public void setCompletDate(String completDate) {
        this.completDate = completDate;
    }

    public String getAcceptDate() {
        return acceptDate == null ? "" : acceptDate;
    }

    public void setAcceptDate(String acceptDate) {
        this.acceptDate = acceptDate;
    }

    public String getTrafficDate() {
        return trafficDate == null ? "" : trafficDate;
    }

    public void setTrafficDate(String trafficDate) {
        this.trafficDate = trafficDate;
    }

    public String getRebuild() {
        return rebuild == null ? "" : rebuild;
    }

    public void setRebuild(String rebuild) {
        this.rebuild = rebuild;
    }

    public String getRecentRepairs() {
        return recentRepairs == null ? "" : recentRepairs;
    }

    public void setRecentRepairs(String recentRepairs) {
        this.recentRepairs = recentRepairs;
    }

    public String getChangeCause() {
        return changeCause == null ? "" : changeCause;
    }

    public void setChangeCause(String changeCause) {
        this.changeCause = changeCause;
    }

    public String getSamplingCode() {
        return samplingCode == null ? "" : samplingCode;
    }

    public void setSamplingCode(String samplingCode) {
        this.samplingCode = samplingCode;
    }

    public String getProUcode() {
        return proUcode == null ? "" : proUcode;
    }

    public void setProUcode(String proUcode) {
        this.proUcode = proUcode;
    }

    public String getProPname() {
        return proPname == null ? "" : proPname;
    }

    public void setProPname(String proPname) {
        this.proPname = proPname;
    }

    public String getProPcode() {
        return proPcode == null ? "" : proPcode;
    }

    public void setProPcode(String proPcode) {
        this.proPcode = proPcode;
    }

    public String getProvUcode1() {
        return provUcode1 == null ? "" : provUcode1;
    }

    public void setProvUcode1(String provUcode1) {
        this.provUcode1 = provUcode1;
    }

    public String getProvUcode2() {
        return provUcode2 == null ? "" : provUcode2;
    }

    public void setProvUcode2(String provUcode2) {
        this.provUcode2 = provUcode2;
    }

    public String getProvUcode3() {
        return provUcode3 == null ? "" : provUcode3;
    }

    public void setProvUcode3(String provUcode3) {
        this.provUcode3 = provUcode3;
    }

    public String getProvUcode4() {
        return provUcode4 == null ? "" : provUcode4;
    }

    public void setProvUcode4(String provUcode4) {
        this.provUcode4 = provUcode4;
    }

    public String getProvUcode5() {
        return provUcode5 == null ? "" : provUcode5;
    }

    public void setProvUcode5(String provUcode5) {
        this.provUcode5 = provUcode5;
    }

    public String getProvUcode6() {
        return provUcode6 == null ? "" : provUcode6;
    }

    public void setProvUcode6(String provUcode6) {
        this.provUcode6 = provUcode6;
    }

    public String getProvUcode7() {
        return provUcode7 == null ? "" : provUcode7;
    }

    public void setProvUcode7(String provUcode7) {
        this.provUcode7 = provUcode7;
    }

    public String getProvUcode8() {
        return provUcode8 == null ? "" : provUcode8;
    }

    public void setProvUcode8(String provUcode8) {
        this.provUcode8 = provUcode8;
    }

    public String getProvUcode9() {
        return provUcode9 == null ? "" : provUcode9;
    }

    public void setProvUcode9(String provUcode9) {
        this.provUcode9 = provUcode9;
    }

    public String getProvUcode10() {
        return provUcode10 == null ? "" : provUcode10;
    }

    public void setProvUcode10(String provUcode10) {
        this.provUcode10 = provUcode10;
    }

    public String getOldPathCode() {
        return oldPathCode == null ? "" : oldPathCode;
    }

    public void setOldPathCode(String oldPathCode) {
        this.oldPathCode = oldPathCode;
    }

    public String getOldPathName() {
        return oldPathName == null ? "" : oldPathName;
    }

    public void setOldPathName(String oldPathName) {
        this.oldPathName = oldPathName;
    }

    public String getOldStartPile() {
        return oldStartPile == null ? "" : oldStartPile;
    }

    public void setOldStartPile(String oldStartPile) {
        this.oldStartPile = oldStartPile;
    }

    public String getOldEndPile() {
        return oldEndPile == null ? "" : oldEndPile;
    }

    public void setOldEndPile(String oldEndPile) {
        this.oldEndPile = oldEndPile;
    }

    public String getIsPartPro() {
        return isPartPro == null ? "" : isPartPro;
    }

    public void setIsPartPro(String isPartPro) {
        this.isPartPro = isPartPro;
    }

    /**
     * Returns "" when the field is null. It is parcelled between isPartPro and isReport.
     */
    public String getIpeae() {
        return ipeae == null ? "" : ipeae;
    }

    public void setIpeae(String ipeae) {
        this.ipeae = ipeae;
    }

    public String getIsReport() {
        return isReport == null ? "" : isReport;
    }

    public void setIsReport(String isReport) {
        this.isReport = isReport;
    }

    public String getStartLng() {
        return startLng == null ? "" : startLng;
    }

    public void setStartLng(String startLng) {
        this.startLng = startLng;
    }

    public String getStartLat() {
        return startLat == null ? "" : startLat;
    }

    public void setStartLat(String startLat) {
        this.startLat = startLat;
    }

    public String getEndLng() {
        return endLng == null ? "" : endLng;
    }

    public void setEndLng(String endLng) {
        this.endLng = endLng;
    }

    public String getEndLat() {
        return endLat == null ? "" : endLat;
    }

    public void setEndLat(String endLat) {
        this.endLat = endLat;
    }

    public String getIsAroundRd() {
        return isAroundRd == null ? "" : isAroundRd;
    }

    public void setIsAroundRd(String isAroundRd) {
        this.isAroundRd = isAroundRd;
    }

    public String getIsAvoidTown() {
        return isAvoidTown == null ? "" : isAvoidTown;
    }

    public void setIsAvoidTown(String isAvoidTown) {
        this.isAvoidTown = isAvoidTown;
    }

    public String getIsBuildPla() {
        return isBuildPla == null ? "" : isBuildPla;
    }

    public void setIsBuildPla(String isBuildPla) {
        this.isBuildPla = isBuildPla;
    }

    public String getIsSpecMaint() {
        return isSpecMaint == null ? "" : isSpecMaint;
    }

    public void setIsSpecMaint(String isSpecMaint) {
        this.isSpecMaint = isSpecMaint;
    }

    public String getAadt() {
        return aadt == null ? "" : aadt;
    }

    public void setAadt(String aadt) {
        this.aadt = aadt;
    }

    public String getUncorPcode() {
        return uncorPcode == null ? "" : uncorPcode;
    }

    public void setUncorPcode(String uncorPcode) {
        this.uncorPcode = uncorPcode;
    }

    public String getUncorSpile() {
        return uncorSpile == null ? "" : uncorSpile;
    }

    public void setUncorSpile(String uncorSpile) {
        this.uncorSpile = uncorSpile;
    }

    public String getUncorEpile() {
        return uncorEpile == null ? "" : uncorEpile;
    }

    public void setUncorEpile(String uncorEpile) {
        this.uncorEpile = uncorEpile;
    }

    public String getReportRemark() {
        return reportRemark == null ? "" : reportRemark;
    }

    public void setReportRemark(String reportRemark) {
        this.reportRemark = reportRemark;
    }

    /**
     * A String status kept separately from examineStatus. isYSH ignores it.
     */
    public String getAuditState() {
        return auditState == null ? "" : auditState;
    }

    public void setAuditState(String auditState) {
        this.auditState = auditState;
    }

    public String getReserveDistance() {
        return reserveDistance == null ? "" : reserveDistance;
    }

    public void setReserveDistance(String reserveDistance) {
        this.reserveDistance = reserveDistance;
    }

    /**
     * Kept as a single String and returned as "" when unset. Nothing here splits or validates it.
     */
    public String getPicUrls() {
        return picUrls == null ? "" : picUrls;
    }

    public void setPicUrls(String picUrls) {
        this.picUrls = picUrls;
    }

    /**
     * The time fields are plain Strings. This class neither parses nor formats them.
     */
    public String getCreateTime() {
        return createTime == null ? "" : createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime == null ? "" : updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * May be null, like the other Integer getters.
     */
    public Integer getCollectUserId() {
        return collectUserId;
    }

    public void setCollectUserId(Integer collectUserId) {
        this.collectUserId = collectUserId;
    }

    /**
     * isYSH reads the status through this getter rather than through the field, so a subclass that
     * overrides it also changes what isYSH reports.
     */
    public Integer getExamineStatus() {
        return examineStatus;
    }

    public void setExamineStatus(Integer examineStatus) {
        this.examineStatus = examineStatus;
    }

    public String getExamineUserId() {
        return examineUserId == null ? "" : examineUserId;
    }

    public void setExamineUserId(String examineUserId) {
        this.examineUserId = examineUserId;
    }

    public String getExamineTime() {
        return examineTime == null ? "" : examineTime;
    }

    public void setExamineTime(String examineTime) {
        this.examineTime = examineTime;
    }

    /**
     * A plain nullable Integer, separate from collectType. Only collectType feeds isRoad.
     */
    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    /**
     * isRoad uses the same field, but reads it directly rather than through this getter.
     */
    public Integer getCollectType() {
        return collectType;
    }

    public void setCollectType(Integer collectType) {
        this.collectType = collectType;
    }

    /**
     * For objects built with the two-argument constructor this equals getRdPathCode. Returns ""
     * when unset.
     */
    public String getCode() {
        return code == null ? "" : code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getAreaName() {
        return areaName == null ? "" : areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getCollectUserName() {
        return collectUserName == null ? "" : collectUserName;
    }

    public void setCollectUserName(String collectUserName) {
        this.collectUserName = collectUserName;
    }

    public String getExamineUserName() {
        return examineUserName == null ? "" : examineUserName;
    }

    public void setExamineUserName(String examineUserName) {
        this.examineUserName = examineUserName;
    }

    public String getStartPileFormat() {
        return startPileFormat == null ? "" : startPileFormat;
    }

    public void setStartPileFormat(String startPileFormat) {
        this.startPileFormat = startPileFormat;
    }

    public String getEndPileFormat() {
        return endPileFormat == null ? "" : endPileFormat;
    }

    public void setEndPileFormat(String endPileFormat) {
        this.endPileFormat = endPileFormat;
    }

    /**
     * Same contract as getBridges: a throwaway empty list when the field is null, otherwise the
     * live list.
     */
    public List<CollectPoiBean> getPoints() {
        if (points == null) {
            return new ArrayList<>();
        }
        return points;
    }

    public void setPoints(List<CollectPoiBean> points) {
        this.points = points;
    }

    /**
     * May be null. It is parcelled with writeValue, so null survives a round trip.
     */
    public Integer getReportData() {
        return reportData;
    }

    public void setReportData(Integer reportData) {
        this.reportData = reportData;
    }

    /**
     * Returns "" when unset. Nothing in this class interprets the content.
     */
    public String getShpData() {
        return shpData == null ? "" : shpData;
    }

    public void setShpData(String shpData) {
        this.shpData = shpData;
    }

    public String getCollected() {
        return collected == null ? "" : collected;
    }

    public void setCollected(String collected) {
        this.collected = collected;
    }

    public String getSectionType() {
        return sectionType == null ? "" : sectionType;
    }

    public void setSectionType(String sectionType) {
        this.sectionType = sectionType;
    }

    public String getSectionNature() {
        return sectionNature == null ? "" : sectionNature;
    }

    public void setSectionNature(String sectionNature) {
        this.sectionNature = sectionNature;
    }

    public String getSectionTerrain() {
        return sectionTerrain == null ? "" : sectionTerrain;
    }

    public void setSectionTerrain(String sectionTerrain) {
        this.sectionTerrain = sectionTerrain;
    }

    public String getSurfaceArea() {
        return surfaceArea == null ? "" : surfaceArea;
    }

    public void setSurfaceArea(String surfaceArea) {
        this.surfaceArea = surfaceArea;
    }

    @Override
    public int describeContents() {
        // 0 declares no special contents, such as file descriptors, for this parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of writes is the contract. readFromParcel and the Parcel constructor read
        // values purely by position, so every write here needs a read of the same kind at the same
        // place on both reading paths. Swapping two adjacent writeString calls would not fail; it
        // would silently swap those two fields on the other side. Pairing writeValue with
        // readString would misread every later field.
        dest.writeLong(this.keyId);
        // writeValue tags the value with its type and handles null, which is why id, areaid and
        // the other boxed numbers use it rather than writeInt or writeDouble.
        dest.writeValue(this.id);
        dest.writeValue(this.areaid);
        // writeString accepts null, and readString gives null back for it, so null fields travel
        // unchanged. The getters' "" fallbacks play no part here.
        dest.writeString(this.name);
        dest.writeString(this.deptCode);
        dest.writeString(this.deptName);
        dest.writeString(this.rdPathCode);
        dest.writeString(this.uniKey);
        dest.writeString(this.rdPathName);
        dest.writeString(this.mark);
        dest.writeString(this.displayName);
        dest.writeString(this.villUserName);
        dest.writeString(this.townUserName);
        // direction is the first boxed field after the initial block of Strings; on the read side
        // it must be read with readValue, not readString.
        dest.writeValue(this.direction);
        dest.writeString(this.startPile);
        dest.writeString(this.endPile);
        dest.writeString(this.startPosition);
        dest.writeString(this.endPosition);
        dest.writeString(this.startAxis);
        dest.writeString(this.endAxis);
        dest.writeString(this.townCode);
        dest.writeString(this.townName);
        dest.writeString(this.villCode);
        dest.writeString(this.villName);
        dest.writeString(this.mapAxis);
        dest.writeString(this.techGrade);
        dest.writeString(this.laneType);
        dest.writeString(this.surfaceType);
        dest.writeString(this.bedWidth);
        dest.writeString(this.surfaceWidth);
        dest.writeString(this.thickness);
        // speed and distance go through writeValue as Doubles, and both reading paths cast them
        // back to Double at the same position.
        dest.writeValue(this.speed);
        dest.writeValue(this.distance);
        dest.writeString(this.rdMaintName);
        dest.writeString(this.management);
        dest.writeString(this.maintenance);
        dest.writeString(this.broChainType);
        dest.writeString(this.isStartDemar);
        dest.writeString(this.startDemarType);
        dest.writeString(this.isEndDemar);
        dest.writeString(this.endDemarType);
        dest.writeString(this.isTraffic);
        dest.writeString(this.isCgSec);
        dest.writeString(this.isThroughCity);
        dest.writeString(this.isBroSec);
        dest.writeString(this.isHighSpeed);
        dest.writeString(this.feeNature);
        dest.writeString(this.landform);
        dest.writeString(this.pass);
        dest.writeString(this.dhtv);
        dest.writeString(this.maintTypeTime);
        dest.writeString(this.maintTypeMoney);
        dest.writeString(this.maintDistance);
        dest.writeString(this.canGreenDistance);
        dest.writeString(this.greeningDistance);
        dest.writeString(this.gbmDistance);
        dest.writeString(this.civiDistance);
        dest.writeString(this.culCount);
        dest.writeString(this.culDistance);
        dest.writeString(this.repeatSecDept);
        dest.writeString(this.repeatPathCode);
        dest.writeString(this.repeatStartPile);
        dest.writeString(this.repeatEndPile);
        dest.writeString(this.newlyBuilt);
        dest.writeString(this.begunDate);
        dest.writeString(this.completDate);
        dest.writeString(this.acceptDate);
        dest.writeString(this.trafficDate);
        dest.writeString(this.rebuild);
        dest.writeString(this.recentRepairs);
        dest.writeString(this.changeCause);
        dest.writeString(this.samplingCode);
        dest.writeString(this.proUcode);
        dest.writeString(this.proPname);
        dest.writeString(this.proPcode);
        dest.writeString(this.provUcode1);
        dest.writeString(this.provUcode2);
        dest.writeString(this.provUcode3);
        dest.writeString(this.provUcode4);
        dest.writeString(this.provUcode5);
        dest.writeString(this.provUcode6);
        dest.writeString(this.provUcode7);
        dest.writeString(this.provUcode8);
        dest.writeString(this.provUcode9);
        dest.writeString(this.provUcode10);
        dest.writeString(this.oldPathCode);
        dest.writeString(this.oldPathName);
        dest.writeString(this.oldStartPile);
        dest.writeString(this.oldEndPile);
        dest.writeString(this.isPartPro);
        dest.writeString(this.ipeae);
        dest.writeString(this.isReport);
        dest.writeString(this.startLng);
        dest.writeString(this.startLat);
        dest.writeString(this.endLng);
        dest.writeString(this.endLat);
        dest.writeString(this.isAroundRd);
        dest.writeString(this.isAvoidTown);
        dest.writeString(this.isBuildPla);
        dest.writeString(this.isSpecMaint);
        dest.writeString(this.aadt);
        dest.writeString(this.uncorPcode);
        dest.writeString(this.uncorSpile);
        dest.writeString(this.uncorEpile);
        dest.writeString(this.reportRemark);
        dest.writeString(this.auditState);
        dest.writeString(this.reserveDistance);
        dest.writeString(this.picUrls);
        dest.writeString(this.createTime);
        dest.writeString(this.updateTime);
        // collectUserId and examineStatus are written as values, so a null status stays null, and
        // isYSH on the copy gives false just as it does on the original.
        dest.writeValue(this.collectUserId);
        dest.writeValue(this.examineStatus);
        dest.writeString(this.examineUserId);
        dest.writeString(this.examineTime);
        // type sits between examineTime and code. Moving it would shift every field after it on
        // the reading side.
        dest.writeValue(this.type);
        dest.writeString(this.code);
        dest.writeString(this.areaName);
        dest.writeString(this.collectUserName);
        dest.writeString(this.examineUserName);
        dest.writeString(this.startPileFormat);
        dest.writeString(this.endPileFormat);
        // Each typed list writes its size and then each element through that element's own
        // writeToParcel. A null list writes a marker that createTypedArrayList turns back into
        // null, while an empty list comes back empty, so the two stay distinct.
        dest.writeTypedList(this.points);
        dest.writeTypedList(this.bridges);
        dest.writeTypedList(this.tunnels);
        dest.writeTypedList(this.culverts);
        // reportData follows the four child lists and, like the other Integers, is written as a
        // value.
        dest.writeValue(this.reportData);
        dest.writeString(this.shpData);
        dest.writeString(this.collected);
        dest.writeString(this.sectionType);
        dest.writeString(this.sectionNature);
        dest.writeString(this.sectionTerrain);
        dest.writeString(this.surfaceArea);
        dest.writeString(this.managType);
        dest.writeString(this.maintTypeAttribute);
        dest.writeString(this.position);
        dest.writeString(this.location);
        // collectType is written as a value, so a null category stays null, and isRoad on the copy
        // gives false.
        dest.writeValue(this.collectType);
        dest.writeString(this.typeName);
        // files is written the same way as the other typed lists, with null kept as null.
        dest.writeTypedList(this.files);
        // Passes the outer flags down to the nested object. writeParcelable stores the class name
        // before the data, which is why the reading side supplies a class loader.
        dest.writeParcelable(this.indexVO, flags);
    }

    /**
     * Overwrites every field of an existing instance in place, in the same order as writeToParcel.
     * The parcel must be positioned at the start of data that writeToParcel produced. Its body
     * duplicates the Parcel constructor, so any change to the format must be made in both places.
     */
    public void readFromParcel(Parcel source) {
        // keyId comes first as a raw long, matching writeLong.
        this.keyId = source.readLong();
        // readValue decodes boxed numbers from the type tag that writeValue wrote, so Integer's
        // class loader is enough here. The cast throws ClassCastException if this position holds
        // some other type, which happens when the read order has drifted from the write order.
        this.id = (Integer) source.readValue(Integer.class.getClassLoader());
        this.areaid = (Integer) source.readValue(Integer.class.getClassLoader());
        this.name = source.readString();
        this.deptCode = source.readString();
        this.deptName = source.readString();
        this.rdPathCode = source.readString();
        this.uniKey = source.readString();
        this.rdPathName = source.readString();
        this.mark = source.readString();
        this.displayName = source.readString();
        this.villUserName = source.readString();
        this.townUserName = source.readString();
        this.direction = (Integer) source.readValue(Integer.class.getClassLoader());
        this.startPile = source.readString();
        this.endPile = source.readString();
        this.startPosition = source.readString();
        this.endPosition = source.readString();
        this.startAxis = source.readString();
        this.endAxis = source.readString();
        this.townCode = source.readString();
        this.townName = source.readString();
        this.villCode = source.readString();
        this.villName = source.readString();
        this.mapAxis = source.readString();
        this.techGrade = source.readString();
        this.laneType = source.readString();
        this.surfaceType = source.readString();
        this.bedWidth = source.readString();
        this.surfaceWidth = source.readString();
        this.thickness = source.readString();
        // Read as Double to match the writeValue calls for speed and distance.
        this.speed = (Double) source.readValue(Double.class.getClassLoader());
        this.distance = (Double) source.readValue(Double.class.getClassLoader());
        this.rdMaintName = source.readString();
        this.management = source.readString();
        this.maintenance = source.readString();
        this.broChainType = source.readString();
        this.isStartDemar = source.readString();
        this.startDemarType = source.readString();
        this.isEndDemar = source.readString();
        this.endDemarType = source.readString();
        this.isTraffic = source.readString();
        this.isCgSec = source.readString();
        this.isThroughCity = source.readString();
        this.isBroSec = source.readString();
        this.isHighSpeed = source.readString();
        this.feeNature = source.readString();
        this.landform = source.readString();
        this.pass = source.readString();
        this.dhtv = source.readString();
        this.maintTypeTime = source.readString();
        this.maintTypeMoney = source.readString();
        this.maintDistance = source.readString();
        this.canGreenDistance = source.readString();
        this.greeningDistance = source.readString();
        this.gbmDistance = source.readString();
        this.civiDistance = source.readString();
        this.culCount = source.readString();
        this.culDistance = source.readString();
        this.repeatSecDept = source.readString();
        this.repeatPathCode = source.readString();
        this.repeatStartPile = source.readString();
        this.repeatEndPile = source.readString();
        this.newlyBuilt = source.readString();
        this.begunDate = source.readString();
        this.completDate = source.readString();
        this.acceptDate = source.readString();
        this.trafficDate = source.readString();
        this.rebuild = source.readString();
        this.recentRepairs = source.readString();
        this.changeCause = source.readString();
        this.samplingCode = source.readString();
        this.proUcode = source.readString();
        this.proPname = source.readString();
        this.proPcode = source.readString();
        this.provUcode1 = source.readString();
        this.provUcode2 = source.readString();
        this.provUcode3 = source.readString();
        this.provUcode4 = source.readString();
        this.provUcode5 = source.readString();
        this.provUcode6 = source.readString();
        this.provUcode7 = source.readString();
        this.provUcode8 = source.readString();
        this.provUcode9 = source.readString();
        this.provUcode10 = source.readString();
        this.oldPathCode = source.readString();
        this.oldPathName = source.readString();
        this.oldStartPile = source.readString();
        this.oldEndPile = source.readString();
        this.isPartPro = source.readString();
        this.ipeae = source.readString();
        this.isReport = source.readString();
        this.startLng = source.readString();
        this.startLat = source.readString();
        this.endLng = source.readString();
        this.endLat = source.readString();
        this.isAroundRd = source.readString();
        this.isAvoidTown = source.readString();
        this.isBuildPla = source.readString();
        this.isSpecMaint = source.readString();
        this.aadt = source.readString();
        this.uncorPcode = source.readString();
        this.uncorSpile = source.readString();
        this.uncorEpile = source.readString();
        this.reportRemark = source.readString();
        this.auditState = source.readString();
        this.reserveDistance = source.readString();
        this.picUrls = source.readString();
        this.createTime = source.readString();
        this.updateTime = source.readString();
        // collectUserId and examineStatus, both read as values, in the order they were written.
        this.collectUserId = (Integer) source.readValue(Integer.class.getClassLoader());
        this.examineStatus = (Integer) source.readValue(Integer.class.getClassLoader());
        this.examineUserId = source.readString();
        this.examineTime = source.readString();
        this.type = (Integer) source.readValue(Integer.class.getClassLoader());
        this.code = source.readString();
        this.areaName = source.readString();
        this.collectUserName = source.readString();
        this.examineUserName = source.readString();
        this.startPileFormat = source.readString();
        this.endPileFormat = source.readString();
        // CollectPoiBean.CREATOR builds each element. The result is a new ArrayList, or null if a
        // null list was written.
        this.points = source.createTypedArrayList(CollectPoiBean.CREATOR);
        this.bridges = source.createTypedArrayList(CollectBridgeBean.CREATOR);
        this.tunnels = source.createTypedArrayList(CollectTunnelBean.CREATOR);
        // culverts is the last of the four child lists. reportData follows it.
        this.culverts = source.createTypedArrayList(CollectCulvertBean.CREATOR);
        this.reportData = (Integer) source.readValue(Integer.class.getClassLoader());
        this.shpData = source.readString();
        this.collected = source.readString();
        this.sectionType = source.readString();
        this.sectionNature = source.readString();
        this.sectionTerrain = source.readString();
        this.surfaceArea = source.readString();
        this.managType = source.readString();
        this.maintTypeAttribute = source.readString();
        this.position = source.readString();
        this.location = source.readString();
        // Restores collectType, the only input to isRoad, and keeps a written null as null.
        this.collectType = (Integer) source.readValue(Integer.class.getClassLoader());
        this.typeName = source.readString();
        // files is rebuilt through AnnexUpdateInfo.CREATOR, with a written null coming back as
        // null.
        this.files = source.createTypedArrayList(AnnexUpdateInfo.CREATOR);
        // readParcelable finds the class named in the parcel through this loader and calls its
        // CREATOR. A null written earlier reads back as null.
        this.indexVO = source.readParcelable(CollectMapListBean.class.getClassLoader());
    }

    /**
     * The same read sequence as readFromParcel, used by CREATOR to build a fresh object. Because
     * it is protected, subclasses can call it; any fields of their own would then have to be read
     * after these, keeping the base layout first.
     */
    protected CollectLineRoadBase(Parcel in) {
        // keyId comes first, matching writeLong.
        this.keyId = in.readLong();
        // The boxed-number reads use readValue and cast back, mirroring writeValue.
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.areaid = (Integer) in.readValue(Integer.class.getClassLoader());
        this.name = in.readString();
        this.deptCode = in.readString();
        this.deptName = in.readString();
        this.rdPathCode = in.readString();
        this.uniKey = in.readString();
        this.rdPathName = in.readString();
        this.mark = in.readString();
        this.displayName = in.readString();
        this.villUserName = in.readString();
        this.townUserName = in.readString();
        this.direction = (Integer) in.readValue(Integer.class.getClassLoader());
        this.startPile = in.readString();
        this.endPile = in.readString();
        this.startPosition = in.readString();
        this.endPosition = in.readString();
        this.startAxis = in.readString();
        this.endAxis = in.readString();
        this.townCode = in.readString();
        this.townName = in.readString();
        this.villCode = in.readString();
        this.villName = in.readString();
        this.mapAxis = in.readString();
        this.techGrade = in.readString();
        this.laneType = in.readString();
        this.surfaceType = in.readString();
        this.bedWidth = in.readString();
        this.surfaceWidth = in.readString();
        this.thickness = in.readString();
        this.speed = (Double) in.readValue(Double.class.getClassLoader());
        this.distance = (Double) in.readValue(Double.class.getClassLoader());
        this.rdMaintName = in.readString();
        this.management = in.readString();
        this.maintenance = in.readString();
        this.broChainType = in.readString();
        this.isStartDemar = in.readString();
        this.startDemarType = in.readString();
        this.isEndDemar = in.readString();
        this.endDemarType = in.readString();
        this.isTraffic = in.readString();
        this.isCgSec = in.readString();
        this.isThroughCity = in.readString();
        this.isBroSec = in.readString();
        this.isHighSpeed = in.readString();
        this.feeNature = in.readString();
        this.landform = in.readString();
        this.pass = in.readString();
        this.dhtv = in.readString();
        this.maintTypeTime = in.readString();
        this.maintTypeMoney = in.readString();
        this.maintDistance = in.readString();
        this.canGreenDistance = in.readString();
        this.greeningDistance = in.readString();
        this.gbmDistance = in.readString();
        this.civiDistance = in.readString();
        this.culCount = in.readString();
        this.culDistance = in.readString();
        this.repeatSecDept = in.readString();
        this.repeatPathCode = in.readString();
        this.repeatStartPile = in.readString();
        this.repeatEndPile = in.readString();
        this.newlyBuilt = in.readString();
        this.begunDate = in.readString();
        this.completDate = in.readString();
        this.acceptDate = in.readString();
        this.trafficDate = in.readString();
        this.rebuild = in.readString();
        this.recentRepairs = in.readString();
        this.changeCause = in.readString();
        this.samplingCode = in.readString();
        this.proUcode = in.readString();
        this.proPname = in.readString();
        this.proPcode = in.readString();
        this.provUcode1 = in.readString();
        this.provUcode2 = in.readString();
        this.provUcode3 = in.readString();
        this.provUcode4 = in.readString();
        this.provUcode5 = in.readString();
        this.provUcode6 = in.readString();
        this.provUcode7 = in.readString();
        this.provUcode8 = in.readString();
        this.provUcode9 = in.readString();
        this.provUcode10 = in.readString();
        this.oldPathCode = in.readString();
        this.oldPathName = in.readString();
        this.oldStartPile = in.readString();
        this.oldEndPile = in.readString();
        this.isPartPro = in.readString();
        this.ipeae = in.readString();
        this.isReport = in.readString();
        this.startLng = in.readString();
        this.startLat = in.readString();
        this.endLng = in.readString();
        this.endLat = in.readString();
        this.isAroundRd = in.readString();
        this.isAvoidTown = in.readString();
        this.isBuildPla = in.readString();
        this.isSpecMaint = in.readString();
        this.aadt = in.readString();
        this.uncorPcode = in.readString();
        this.uncorSpile = in.readString();
        this.uncorEpile = in.readString();
        this.reportRemark = in.readString();
        this.auditState = in.readString();
        this.reserveDistance = in.readString();
        this.picUrls = in.readString();
        this.createTime = in.readString();
        this.updateTime = in.readString();
        this.collectUserId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.examineStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        this.examineUserId = in.readString();
        this.examineTime = in.readString();
        this.type = (Integer) in.readValue(Integer.class.getClassLoader());
        this.code = in.readString();
        this.areaName = in.readString();
        this.collectUserName = in.readString();
        this.examineUserName = in.readString();
        this.startPileFormat = in.readString();
        this.endPileFormat = in.readString();
        // The typed lists are rebuilt through each element type's CREATOR, with null and empty
        // lists kept distinct.
        this.points = in.createTypedArrayList(CollectPoiBean.CREATOR);
        this.bridges = in.createTypedArrayList(CollectBridgeBean.CREATOR);
        this.tunnels = in.createTypedArrayList(CollectTunnelBean.CREATOR);
        this.culverts = in.createTypedArrayList(CollectCulvertBean.CREATOR);
        this.reportData = (Integer) in.readValue(Integer.class.getClassLoader());
        this.shpData = in.readString();
        this.collected = in.readString();
        this.sectionType = in.readString();
        this.sectionNature = in.readString();
        this.sectionTerrain = in.readString();
        this.surfaceArea = in.readString();
        this.managType = in.readString();
        this.maintTypeAttribute = in.readString();
        this.position = in.readString();
        this.location = in.readString();
        this.collectType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.typeName = in.readString();
        this.files = in.createTypedArrayList(AnnexUpdateInfo.CREATOR);
        // This is the last read, matching the final writeParcelable. Any new field read after it
        // must also be written after indexVO.
        this.indexVO = in.readParcelable(CollectMapListBean.class.getClassLoader());
    }

    /**
     * The framework's entry point for unparcelling. It always constructs a CollectLineRoadBase
     * through the Parcel constructor.
     */
    public static final Parcelable.Creator<CollectLineRoadBase> CREATOR = new Parcelable.Creator<CollectLineRoadBase>() {
        @Override
        public CollectLineRoadBase createFromParcel(Parcel source) {
            // Builds a new object rather than calling readFromParcel, so nothing from an earlier
            // instance carries over.
            return new CollectLineRoadBase(source);
        }

        @Override
        public CollectLineRoadBase[] newArray(int size) {
            // Only allocates the array; every slot starts out null.
            return new CollectLineRoadBase[size];
        }
    };
}
