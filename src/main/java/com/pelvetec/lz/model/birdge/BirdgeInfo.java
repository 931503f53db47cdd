/*
 * Holds one bridge record as a plain serializable bean and presents it in two forms: as a map
 * cluster item and as an entry in an overview list. Almost every attribute is kept as a String.
 * Each String getter turns null into "", so display code never receives null from those getters.
 * The map position comes only from the map-axis text, parsed through MapStringUtil. The list form
 * reuses the code, the name and the length with a metre suffix, and returns empty status text. No
 * setter checks or converts its value, so whatever is set is what the getters return, apart from
 * that null-to-empty step.
 */
package com.pelvetec.lz.model.birdge;

import android.text.SpannableStringBuilder;

import com.amap.api.maps.model.LatLng;
import com.pelvetec.lz.amap.cluster.ClusterItem;
import com.pelvetec.lz.model.statistical.overview.OverviewListImpl;
import com.pelvetec.lz.utils.MapStringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Both interfaces read the same getters, so changing getCode changes both the map title and the
 * overview list code at once.
 */
public class BirdgeInfo implements ClusterItem, OverviewListImpl, Serializable {

    /**
     * This int and the other int fields default to 0 when they are never set, unlike the String
     * fields, which start as null and read back as "".
     */
    private int adminUserId;
    private String name;
    private String code;
    private String rdPathCode;
    private String centerPile; //中心桩号
    private String feeNature; //收费性质
    private String managCode; //管理单位代码
    private String managName; //管理单位名称
    private String managType; //管理单位类别
    private String acrossTerrainType; //所跨地形类型
    private String acrossTerrainName; //所跨地形(地名)
    private String purpose; //用途
    private String durableYears; //设计使用年限
    private String spanType; //桥梁结构类型
    private String techStatus; //技术状况等级
    private String evalData; //评定日期
    private String totalCost; //工程总造价
    private String isHrwayOverpass; //是否高速公路上跨线设施
    private String overpassType; //上跨设施类型
    /**
     * Stored as an int code rather than a boolean; isDanger() below decides which value counts as
     * dangerous.
     */
    private int isDanger; //是否危桥

    /**
     * The location, longitude and latitude fields are stored and returned as text only;
     * getPositionLatlng does not read them.
     */
    private String location;
    private String mapAxis;
    private String longitude;
    private String latitude;
    private String length;
    private String spanLength;
    private String maxSpan;
    private String spanCombination;
    private String bridgeWidth;
    private String floorWidth;
    private String rampSmetre;
    private String rampKmetre;
    private String supstructType;
    private String abutmentType; //桥台类型
    private String pierType; //桥墩类型
    private String bridgeTerrain;
    private String supstructMaterial;
    private String loadLevel;
    private String antiSeisLevel;
    private String navLevel;
    private String designUnitName; //设计单位
    private String buildUnitName; //建设单位
    private String cstrucUnitName; //施工单位
    private String superviUnitName; //监理单位
    private String regulator;
    private String respUnit;
    private String propUnit;
    private String maintenance;
    /**
     * These two fields are String flags like most others, so callers compare text values and never
     * get a boolean.
     */
    private String newlyBuilt;
    private String rebuild;
    private String rebuCompDate; //重建完建日期
    private String rebuPosition; //重建位置
    private String rebuNature; //改建性质
    /**
     * The isPartPro, isReport and isWrnb fields are Strings, while isDanger is an int; their
     * values cannot be read with the same rule that isDanger() uses.
     */
    private String isPartPro; //是否为部颁重点桥梁
    private String proUcode; //部颁重点桥梁编码
    private String isReport; //是否上报国家
    private String isWrnb;
    private String openDate;
    private String bearingType; //支座类型
    private String colProType; //桥墩防船撞系统设置情况
    /**
     * This id is an int with a 0 default, so a record that never had it set cannot be told apart
     * from a real id of 0.
     */
    private int areaid;

    /**
     * May stay null until setImgUrl is called; only the getter shields callers from that null.
     */
    private List<String> imgUrl;


    public List<String> getImgUrl() {
        // When the field is null, each call builds a new empty ArrayList that is not stored.
        // Adding URLs to that returned list is lost, so callers must use setImgUrl to attach
        // images. When the field is set, the stored list itself is returned, so changes to it
        // change this record.
        return imgUrl == null ? new ArrayList<String>() : imgUrl;
    }

    public void setImgUrl(List<String> imgUrl) {
        // Stores the given reference without copying it, and null is allowed, so later edits to
        // the caller's list show up here.
        this.imgUrl = imgUrl;
    }

    public boolean isDanger() {
        // Only the exact value 2 counts as dangerous. For example, isDanger = 2 gives true, while
        // 0 (the default when it is never set) or 1 give false.
        return getIsDanger() == 2;
    }

    public int getIsDanger() {
        return isDanger;
    }

    public void setIsDanger(int isDanger) {
        this.isDanger = isDanger;
    }

    public int getAreaid() {
        return areaid;
    }

    public void setAreaid(int areaid) {
        this.areaid = areaid;
    }

    public int getAdminUserId() {
        return adminUserId;
    }

    public void setAdminUserId(int adminUserId) {
        this.adminUserId = adminUserId;
    }

    public String getName() {
        // Same null-to-empty rule as every String getter here: a name that was never set reads as
        // "", so string concatenation and display never see null.
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        // The code is reused as the overview list code and as the cluster title, so an empty code
        // leaves both blank.
        return code == null ? "" : code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getRdPathCode() {
        return rdPathCode == null ? "" : rdPathCode;
    }

    public void setRdPathCode(String rdPathCode) {
        this.rdPathCode = rdPathCode;
    }

    public String getCenterPile() {
        return centerPile == null ? "" : centerPile;
    }

    public void setCenterPile(String centerPile) {
        this.centerPile = centerPile;
    }

    public String getFeeNature() {
        return feeNature == null ? "" : feeNature;
    }

    public void setFeeNature(String feeNature) {
        this.feeNature = feeNature;
    }

    public String getManagCode() {
        return managCode == null ? "" : managCode;
    }

    public void setManagCode(String managCode) {
        this.managCode = managCode;
    }

    public String getManagName() {
        return managName == null ? "" : managName;
    }

    public void setManagName(String managName) {
        this.managName = managName;
    }

    public String getManagType() {
        return managType == null ? "" : managType;
    }

    public void setManagType(String managType) {
        this.managType = managType;
    }

    public String getAcrossTerrainType() {
        return acrossTerrainType == null ? "" : acrossTerrainType;
    }

    public void setAcrossTerrainType(String acrossTerrainType) {
        this.acrossTerrainType = acrossTerrainType;
    }

    public String getAcrossTerrainName() {
        return acrossTerrainName == null ? "" : acrossTerrainName;
    }

    public void setAcrossTerrainName(String acrossTerrainName) {
        this.acrossTerrainName = acrossTerrainName;
    }

    public String getPurpose() {
        return purpose == null ? "" : purpose;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public String getDurableYears() {
        return durableYears == null ? "" : durableYears;
    }

    public void setDurableYears(String durableYears) {
        this.durableYears = durableYears;
    }

    public String getSpanType() {
        return spanType == null ? "" : spanType;
    }

    public void setSpanType(String spanType) {
        this.spanType = spanType;
    }

    public String getTechStatus() {
        return techStatus == null ? "" : techStatus;
    }

    public void setTechStatus(String techStatus) {
        this.techStatus = techStatus;
    }

    public String getEvalData() {
        return evalData == null ? "" : evalData;
    }

    public void setEvalData(String evalData) {
        this.evalData = evalData;
    }

    public String getHasTraCtrl() {
        // Same null-to-empty rule as the other getters. The backing field is declared just below
        // the setter, which Java allows, because field order does not limit which methods can read
        // it.
        return hasTraCtrl == null ? "" : hasTraCtrl;
    }

    public void setHasTraCtrl(String hasTraCtrl) {
        this.hasTraCtrl = hasTraCtrl;
    }

    /**
     * Declared among the methods rather than with the other fields. Like the rest, it starts as
     * null, so the getter returns "".
     */
    private String hasTraCtrl;

    public String getIsHrwayOverpass() {
        return isHrwayOverpass == null ? "" : isHrwayOverpass;
    }

    public void setIsHrwayOverpass(String isHrwayOverpass) {
        this.isHrwayOverpass = isHrwayOverpass;
    }

    public String getOverpassType() {
        return overpassType == null ? "" : overpassType;
    }

    public void setOverpassType(String overpassType) {
        this.overpassType = overpassType;
    }

    public String getTotalCost() {
        // The cost is kept as text with no numeric parsing, so sorting or summing needs conversion
        // by the caller.
        return totalCost == null ? "" : totalCost;
    }

    public void setTotalCost(String totalCost) {
        this.totalCost = totalCost;
    }

    public String getLocation() {
        return location == null ? "" : location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getLongitude() {
        return longitude == null ? "" : longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude == null ? "" : latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getMapAxis() {
        // This text is the only input to getPositionLatlng, so its format decides where the bridge
        // appears on the map.
        return mapAxis == null ? "" : mapAxis;
    }

    public void setMapAxis(String mapAxis) {
        this.mapAxis = mapAxis;
    }

    public String getLength() {
        // Also feeds getOverviewListValue, where it is joined with a metre suffix without any
        // check that it holds a number.
        return length == null ? "" : length;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public String getSpanLength() {
        return spanLength == null ? "" : spanLength;
    }

    public void setSpanLength(String spanLength) {
        this.spanLength = spanLength;
    }

    public String getMaxSpan() {
        return maxSpan == null ? "" : maxSpan;
    }

    public void setMaxSpan(String maxSpan) {
        this.maxSpan = maxSpan;
    }

    public String getSpanCombination() {
        return spanCombination == null ? "" : spanCombination;
    }

    public void setSpanCombination(String spanCombination) {
        this.spanCombination = spanCombination;
    }

    public String getBridgeWidth() {
        return bridgeWidth == null ? "" : bridgeWidth;
    }

    public void setBridgeWidth(String bridgeWidth) {
        this.bridgeWidth = bridgeWidth;
    }

    public String getFloorWidth() {
        return floorWidth == null ? "" : floorWidth;
    }

    public void setFloorWidth(String floorWidth) {
        this.floorWidth = floorWidth;
    }

    public String getRampSmetre() {
        return rampSmetre == null ? "" : rampSmetre;
    }

    public void setRampSmetre(String rampSmetre) {
        this.rampSmetre = rampSmetre;
    }

    public String getRampKmetre() {
        return rampKmetre == null ? "" : rampKmetre;
    }

    public void setRampKmetre(String rampKmetre) {
        this.rampKmetre = rampKmetre;
    }

    public String getSupstructType() {
        return supstructType == null ? "" : supstructType;
    }

    public void setSupstructType(String supstructType) {
        this.supstructType = supstructType;
    }

    public String getBearingType() {
        // Like every other structural attribute here, the bearing type is free text returned as
        // stored, or "" when it is null.
        return bearingType == null ? "" : bearingType;
    }

    public void setBearingType(String bearingType) {
        this.bearingType = bearingType;
    }

    public String getAbutmentType() {
        return abutmentType == null ? "" : abutmentType;
    }

    public void setAbutmentType(String abutmentType) {
        this.abutmentType = abutmentType;
    }

    public String getPierType() {
        return pierType == null ? "" : pierType;
    }

    public void setPierType(String pierType) {
        this.pierType = pierType;
    }

    public String getColProType() {
        return colProType == null ? "" : colProType;
    }

    public void setColProType(String colProType) {
        this.colProType = colProType;
    }

    public String getBridgeTerrain() {
        return bridgeTerrain == null ? "" : bridgeTerrain;
    }

    public void setBridgeTerrain(String bridgeTerrain) {
        this.bridgeTerrain = bridgeTerrain;
    }

    public String getSupstructMaterial() {
        return supstructMaterial == null ? "" : supstructMaterial;
    }

    public void setSupstructMaterial(String supstructMaterial) {
        this.supstructMaterial = supstructMaterial;
    }

    public String getLoadLevel() {
        return loadLevel == null ? "" : loadLevel;
    }

    public void setLoadLevel(String loadLevel) {
        this.loadLevel = loadLevel;
    }

    public String getAntiSeisLevel() {
        return antiSeisLevel == null ? "" : antiSeisLevel;
    }

    public void setAntiSeisLevel(String antiSeisLevel) {
        this.antiSeisLevel = antiSeisLevel;
    }

    public String getNavLevel() {
        return navLevel == null ? "" : navLevel;
    }

    public void setNavLevel(String navLevel) {
        this.navLevel = navLevel;
    }

    public String getDesignUnitName() {
        return designUnitName == null ? "" : designUnitName;
    }

    public void setDesignUnitName(String designUnitName) {
        this.designUnitName = designUnitName;
    }

    public String getBuildUnitName() {
        return buildUnitName == null ? "" : buildUnitName;
    }

    public void setBuildUnitName(String buildUnitName) {
        this.buildUnitName = buildUnitName;
    }

    public String getCstrucUnitName() {
        return cstrucUnitName == null ? "" : cstrucUnitName;
    }

    public void setCstrucUnitName(String cstrucUnitName) {
        this.cstrucUnitName = cstrucUnitName;
    }

    public String getSuperviUnitName() {
        return superviUnitName == null ? "" : superviUnitName;
    }

    public void setSuperviUnitName(String superviUnitName) {
        this.superviUnitName = superviUnitName;
    }

    public String getRegulator() {
        return regulator == null ? "" : regulator;
    }

    public void setRegulator(String regulator) {
        this.regulator = regulator;
    }

    public String getRespUnit() {
        return respUnit == null ? "" : respUnit;
    }

    public void setRespUnit(String respUnit) {
        this.respUnit = respUnit;
    }

    public String getPropUnit() {
        return propUnit == null ? "" : propUnit;
    }

    public void setPropUnit(String propUnit) {
        this.propUnit = propUnit;
    }

    public String getMaintenance() {
        return maintenance == null ? "" : maintenance;
    }

    public void setMaintenance(String maintenance) {
        this.maintenance = maintenance;
    }

    public String getNewlyBuilt() {
        return newlyBuilt == null ? "" : newlyBuilt;
    }

    public void setNewlyBuilt(String newlyBuilt) {
        this.newlyBuilt = newlyBuilt;
    }

    public String getRebuild() {
        return rebuild == null ? "" : rebuild;
    }

    public void setRebuild(String rebuild) {
        this.rebuild = rebuild;
    }

    public String getRebuCompDate() {
        return rebuCompDate == null ? "" : rebuCompDate;
    }

    public void setRebuCompDate(String rebuCompDate) {
        this.rebuCompDate = rebuCompDate;
    }

    public String getRebuPosition() {
        return rebuPosition == null ? "" : rebuPosition;
    }

    public void setRebuPosition(String rebuPosition) {
        this.rebuPosition = rebuPosition;
    }

    public String getRebuNature() {
        return rebuNature == null ? "" : rebuNature;
    }

    public void setRebuNature(String rebuNature) {
        this.rebuNature = rebuNature;
    }

    public String getIsPartPro() {
        return isPartPro == null ? "" : isPartPro;
    }

    public void setIsPartPro(String isPartPro) {
        this.isPartPro = isPartPro;
    }

    public String getProUcode() {
        return proUcode == null ? "" : proUcode;
    }

    public void setProUcode(String proUcode) {
        this.proUcode = proUcode;
    }

    public String getIsReport() {
        return isReport == null ? "" : isReport;
    }

    public void setIsReport(String isReport) {
        this.isReport = isReport;
    }

    public String getIsWrnb() {
        return isWrnb == null ? "" : isWrnb;
    }

    public void setIsWrnb(String isWrnb) {
        this.isWrnb = isWrnb;
    }

    public String getOpenDate() {
        // The open date is held as text; no date parsing or formatting is done in this class.
        return openDate == null ? "" : openDate;
    }

    public void setOpenDate(String openDate) {
        this.openDate = openDate;
    }

    @Override
    public String getOverviewListCode() {
        // Delegates to getCode, so the null-to-empty rule carries over to the list code.
        return getCode();
    }

    @Override
    public String getOverviewListName() {
        // Delegates to getName, so a missing name shows as "" in the list.
        return getName();
    }

    @Override
    public String getOverviewListValue() {
        // Appends the metre unit to the raw length text. For example, length "120.5" gives
        // "120.5米", while a null length gives just "米" with no number in front.
        return getLength() + "米";
    }

    @Override
    public SpannableStringBuilder getOverviewListStatus() {
        // Builds a new empty builder on each call, so this record never supplies list status text.
        // A caller that styles the result does not affect later calls.
        return new SpannableStringBuilder();
    }

    @Override
    public SpannableStringBuilder getOverviewInfoStatus() {
        // Same as the list status: always a fresh, empty builder, so no status text is shown in
        // the info view either.
        return new SpannableStringBuilder();
    }


    /**
     * The map position is not built from the longitude and latitude fields. It comes only from the
     * map-axis string, which is "" when mapAxis is null, passed to MapStringUtil.getLatLngs.
     */
    @Override
    public LatLng getPositionLatlng() {
        // Nothing is cached; each call passes the current map-axis string to MapStringUtil again,
        // so a later setMapAxis takes effect on the next call.
        return MapStringUtil.getLatLngs(getMapAxis());
    }

    @Override
    public String getTitle() {
        // The marker title is the bridge code, not its name; a record without a code gets "" as
        // its title.
        return getCode();
    }

    @Override
    public String getPOIType() {
        // A fixed type tag, the same for every instance, whatever its field values are.
        return "bridge";
    }

    @Override
    public String getChildType() {
        // A fixed child-type label that is the same for all bridges and does not depend on
        // spanType or any other field.
        return "桥梁";
    }
}
