/*
 * Holds one bridge record as a mutable bean that extends CollectBTC and can be passed between
 * Android components as a Parcelable. Callers fill it through the setters or by unparcelling it.
 * Every String getter turns a stored null into an empty string, and getFiles turns a null list
 * into a new empty list, while the Integer and Long getters and getIndexVO return null unchanged.
 * writeToParcel lets CollectBTC write its own state first, then appends every field of this class
 * in one fixed order. The Parcel constructor and readFromParcel let the superclass read its part
 * first, then read the same fields back in that same order, so any field that is added, removed or
 * moved must change all three methods together.
 */
package com.pelvetec.lz.model.collect.btc;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvetec.lz.model.annex.AnnexUpdateInfo;
import com.pelvetec.lz.model.collect.map.CollectMapListBean;

import java.util.ArrayList;
import java.util.List;

/*桥梁*/
public class CollectBridgeBean extends CollectBTC implements Parcelable {
    /**
     * A boxed Long, so an id that was never set stays null rather than 0. getId hands that null
     * straight back, and writeValue/readValue carry it through a parcel unchanged.
     */
    private Long id;          //Id
    /**
     * Kept as a nullable Integer, so getAreaid can return null; code that unboxes it to int must
     * check for null first or it will get a NullPointerException.
     */
    private Integer areaid;   //行政区码
    private String areaName;   //行政区名
    /**
     * Like every String field here, a null value reads back as "" through its getter, so callers
     * cannot tell an unset code from one deliberately set to the empty string.
     */
    private String rdPathCode; //路线编码
    private String rdPathName; //路线名称
    private String rdSectionCode; //路段编码
    /**
     * Nullable Integer, written with writeValue so null survives parcelling; no range of allowed
     * values is enforced anywhere in this class.
     */
    private Integer direction;    //方向
    private String centerPile;    //中心桩号
    private String townCode;      //所在乡镇码
    private String townName;      //所在乡镇
    private String feeNature;     //收费性质
    private String managCode;     //管理单位编码
    private String managName;     //管理单位名
    private String managType;     //管理部门类型
    private String acrossTerrainType;     //所跨地名类型
    private String acrossTerrainName;     //所跨地名名称
    private String purpose;       //桥梁用途
    private String durableYears;  //桥梁耐久年限
    private String spanType;      //多跨桥梁类型
    private String techStatus;    //技术状况
    private String evalData;      //评定日期
    private String hasTraCtrl;    //是否有交通管制
    private String isHrwayOverpass;    //是否高速上跨
    private String overpassType;  //上跨高速类型
    private String totalCost;     //总造价
    private String location;      //桥面位置
    /**
     * Coordinates are stored as text, not numbers; getLongitude returns "" when unset, and
     * Double.parseDouble("") throws NumberFormatException, so parse only after checking for an
     * empty value.
     */
    private String longitude;     //经度
    private String latitude;      //纬度
    private String mapAxis;       //地图展示
    private String position;      //桥梁位置
    /**
     * Lengths, widths and spans are kept as free text, so no unit or numeric range is checked
     * here, and an unset value reads back as "" rather than 0.
     */
    private String length;        //桥梁全长
    private String spanLength;    //多跨桥梁总长
    private String maxSpan;       //最大单跨
    private String spanCombination;    //跨径组合
    private String bridgeWidth;        //桥面总宽
    private String floorWidth;         //桥面净宽
    private String rampSmetre;         //引道平米数
    private String rampKmetre;         //引道延米数
    private String supstructType;      //上部结构类型
    private String bearingType;        //支座类型
    private String abutmentType;       // 桥台类型
    private String pierType;           //桥墩类型
    private String colProType;         //防撞护栏类型
    private String bridgeTerrain;      //桥位地形
    private String supstructMaterial;  //上部结构材料
    private String loadLevel;          //荷载等级
    private String antiSeisLevel;      //抗震设防等级
    private String navLevel;           //通航等级
    private String designUnitName;     //设计单位名
    private String buildUnitName;      //建设单位名
    private String cstrucUnitName;     //施工单位名
    private String superviUnitName;    //监理单位名
    private String regulator;          //主管部门
    private String respUnit;           //业务主管单位
    private String propUnit;           //产权单位
    private String maintenance;        //维护情况
    private String newlyBuilt;         //扩建情况
    private String rebuild;            //重建情况
    private String rebuCompDate;       //重建完工日期
    private String rebuPosition;       //重建位置
    private String rebuNature;         //重建性质
    private String operationTime;      //运营年限
    private String isPartPro;          //是否有部分产权
    private String proUcode;         //产权单位码
    private String isReport;         //是否报废
    private String isWrnb;           //是否通信线缆同杆架设
    private String custodyUnit;      //托管单位名
    private String custodyNum;       //托管单位电话
    private String superviseUnit;    //监管单位名
    private String superviseNum;     //监管单位电话
    private String maintNum;         //养护单位电话
    private String lawUnit;          //执法单位名
    private String lawNum;           //执法单位电话
    private String openDate;         //通车时间
    /**
     * Nullable Integer, so the flag has a third state, null, in addition to whatever numbers a
     * caller stores; getIsDanger does not map null to a default.
     */
    private Integer isDanger;        //是否危桥
    private Integer isOverflow;      //是否超重
    private String villCode;         //所在村码
    private String villName;         //所在村名
    /**
     * Held as one String rather than a list; this class neither splits nor checks it, and the
     * getter only replaces null with "".
     */
    private String picUrls;          //图片ID列表
    private Integer type;            //日志类型
    /**
     * Nullable Integer with no default; it is parcelled with writeValue directly after type and
     * must be read back in that same position.
     */
    private Integer category;
    private String typeName;      //桥梁所属 类型名称
    private String bridgePlaceName;      //桥梁所属 地名

    /**
     * 审核状态
     */
    private Integer examineStatus;

    /**
     * Kept as the raw string that was set; getCreateTime does no parsing or formatting, only the
     * null-to-empty substitution.
     */
    private String createTime;//创建时间

    /**
     * 描述
     */
    private String remark;

    /**
     * Nullable list of attachment records. It is written with writeTypedList and rebuilt with
     * AnnexUpdateInfo.CREATOR, so each element is flattened and recreated through that type's own
     * Parcelable code.
     */
    protected List<AnnexUpdateInfo> files;


    /**
     * Nullable nested record, parcelled with writeParcelable, which also stores its class name,
     * and read back using CollectMapListBean's class loader.
     */
    protected CollectMapListBean indexVO;


    /**
     * Returns null when no status has been set or none came in through the parcel; unlike the
     * String getters there is no default value.
     */
    public Integer getExamineStatus() {
        return examineStatus;
    }

    public void setExamineStatus(Integer examineStatus) {
        this.examineStatus = examineStatus;
    }

    /**
     * A null createTime comes back as "", so display code can use the result directly without a
     * null check.
     */
    public String getCreateTime() {
        if (createTime == null) {
            return "";
        }
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Returns the stored Integer as is, null included.
     */
    public Integer getCategory() {
        return category;
    }

    public void setCategory(Integer category) {
        this.category = category;
    }

    /**
     * Returns "" for a null typeName, following the same rule as the other String getters.
     */
    public String getTypeName() {
        if (typeName == null) {
            return "";
        }
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    /**
     * No substitute is made here: if indexVO was never set, or was parcelled as null, this returns
     * null, unlike getFiles.
     */
    public CollectMapListBean getIndexVO() {
        return indexVO;
    }

    public void setIndexVO(CollectMapListBean indexVO) {
        this.indexVO = indexVO;
    }

    /**
     * When files is null this builds a new ArrayList on every call and does not store it, so
     * elements added to that returned list are lost and files stays null. Use setFiles to keep a
     * list. Once a list has been set, the same object is returned, so changes made through it show
     * up in the bean and in later parcels.
     */
    public List<AnnexUpdateInfo> getFiles() {
        if (files == null) {
            return new ArrayList<>();
        }
        return files;
    }

    /**
     * Stores the given reference as it is, without copying it; null is allowed and makes getFiles
     * return a fresh empty list again.
     */
    public void setFiles(List<AnnexUpdateInfo> files) {
        this.files = files;
    }

    /**
     * Passes name and code to CollectBTC; every field declared in this class starts as null, so
     * String getters return "" until a setter fills them.
     */
    public CollectBridgeBean(String name, String code) {
        super(name, code);
    }

    /**
     * Leaves every field of this class null, ready to be filled through the setters or through
     * readFromParcel.
     */
    public CollectBridgeBean() {
        super();
    }

    /**
     * Every String getter in this class follows this pattern: a null field yields "", and any
     * other value, including an empty string, is returned unchanged.
     */
    public String getRdSectionCode() {
        if (rdSectionCode == null) {
            return "";
        }
        return rdSectionCode;
    }

    /**
     * Setters store the argument directly, with no trimming or validation; passing null clears the
     * field, after which its getter returns "" again.
     */
    public void setRdSectionCode(String rdSectionCode) {
        this.rdSectionCode = rdSectionCode;
    }

    public String getRemark() {
        if (remark == null) {
            return "";
        }
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Returns the boxed id, which may be null for a record that has not been given one.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAreaName() {
        if (areaName == null) {
            return "";
        }
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    /**
     * Returns null if areaid was never set; there is no fallback code here.
     */
    public Integer getAreaid() {
        return areaid;
    }

    public void setAreaid(Integer areaid) {
        this.areaid = areaid;
    }

    public String getRdPathCode() {
        if (rdPathCode == null) {
            return "";
        }
        return rdPathCode;
    }

    public void setRdPathCode(String rdPathCode) {
        this.rdPathCode = rdPathCode;
    }

    public String getRdPathName() {
        if (rdPathName == null) {
            return "";
        }
        return rdPathName;
    }

    public void setRdPathName(String rdPathName) {
        this.rdPathName = rdPathName;
    }

    /**
     * Returns direction exactly as stored, null included.
     */
    public Integer getDirection() {
        return direction;
    }

    public void setDirection(Integer direction) {
        this.direction = direction;
    }

    public String getCenterPile() {
        if (centerPile == null) {
            return "";
        }
        return centerPile;
    }

    public void setCenterPile(String centerPile) {
        this.centerPile = centerPile;
    }

    public String getTownCode() {
        if (townCode == null) {
            return "";
        }
        return townCode;
    }

    public void setTownCode(String townCode) {
        this.townCode = townCode;
    }

    public String getTownName() {
        if (townName == null) {
            return "";
        }
        return townName;
    }

    public void setTownName(String townName) {
        this.townName = townName;
    }

    public String getFeeNature() {
        if (feeNature == null) {
            return "";
        }
        return feeNature;
    }

    public void setFeeNature(String feeNature) {
        this.feeNature = feeNature;
    }

    public String getManagCode() {
        if (managCode == null) {
            return "";
        }
        return managCode;
    }

    public void setManagCode(String managCode) {
        this.managCode = managCode;
    }

    public String getManagName() {
        if (managName == null) {
            return "";
        }
        return managName;
    }

    public void setManagName(String managName) {
        this.managName = managName;
    }

    public String getManagType() {
        if (managType == null) {
            return "";
        }
        return managType;
    }

    public void setManagType(String managType) {
        this.managType = managType;
    }

    public String getAcrossTerrainType() {
        if (acrossTerrainType == null) {
            return "";
        }
        return acrossTerrainType;
    }

    public void setAcrossTerrainType(String acrossTerrainType) {
        this.acrossTerrainType = acrossTerrainType;
    }

    public String getAcrossTerrainName() {
        if (acrossTerrainName == null) {
            return "";
        }
        return acrossTerrainName;
    }

    public void setAcrossTerrainName(String acrossTerrainName) {
        this.acrossTerrainName = acrossTerrainName;
    }

    public String getPurpose() {
        if (purpose == null) {
            return "";
        }
        return purpose;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public String getDurableYears() {
        if (durableYears == null) {
            return "";
        }
        return durableYears;
    }

    public void setDurableYears(String durableYears) {
        this.durableYears = durableYears;
    }

    public String getSpanType() {
        if (spanType == null) {
            return "";
        }
        return spanType;
    }

    public void setSpanType(String spanType) {
        this.spanType = spanType;
    }

    public String getTechStatus() {
        if (techStatus == null) {
            return "";
        }
        return techStatus;
    }

    public void setTechStatus(String techStatus) {
        this.techStatus = techStatus;
    }

    /**
     * Stored and returned as an unparsed string; no date format is checked or converted in this
     * class.
     */
    public String getEvalData() {
        if (evalData == null) {
            return "";
        }
        return evalData;
    }

    public void setEvalData(String evalData) {
        this.evalData = evalData;
    }

    public String getHasTraCtrl() {
        if (hasTraCtrl == null) {
            return "";
        }
        return hasTraCtrl;
    }

    public void setHasTraCtrl(String hasTraCtrl) {
        this.hasTraCtrl = hasTraCtrl;
    }

    public String getIsHrwayOverpass() {
        if (isHrwayOverpass == null) {
            return "";
        }
        return isHrwayOverpass;
    }

    public void setIsHrwayOverpass(String isHrwayOverpass) {
        this.isHrwayOverpass = isHrwayOverpass;
    }

    public String getOverpassType() {
        if (overpassType == null) {
            return "";
        }
        return overpassType;
    }

    public void setOverpassType(String overpassType) {
        this.overpassType = overpassType;
    }

    public String getTotalCost() {
        if (totalCost == null) {
            return "";
        }
        return totalCost;
    }

    public void setTotalCost(String totalCost) {
        this.totalCost = totalCost;
    }

    public String getLocation() {
        if (location == null) {
            return "";
        }
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * Example: with longitude never set, this returns ""; after setLongitude("120.5") it returns
     * "120.5" exactly, with no numeric conversion.
     */
    public String getLongitude() {
        if (longitude == null) {
            return "";
        }
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        if (latitude == null) {
            return "";
        }
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getMapAxis() {
        if (mapAxis == null) {
            return "";
        }
        return mapAxis;
    }

    public void setMapAxis(String mapAxis) {
        this.mapAxis = mapAxis;
    }

    public String getPosition() {
        if (position == null) {
            return "";
        }
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    /**
     * Returns the text as given, for example "32.0" stays "32.0"; an unset length gives "" rather
     * than zero.
     */
    public String getLength() {
        if (length == null) {
            return "";
        }
        return length;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public String getSpanLength() {
        if (spanLength == null) {
            return "";
        }
        return spanLength;
    }

    public void setSpanLength(String spanLength) {
        this.spanLength = spanLength;
    }

    public String getMaxSpan() {
        if (maxSpan == null) {
            return "";
        }
        return maxSpan;
    }

    public void setMaxSpan(String maxSpan) {
        this.maxSpan = maxSpan;
    }

    public String getSpanCombination() {
        if (spanCombination == null) {
            return "";
        }
        return spanCombination;
    }

    public void setSpanCombination(String spanCombination) {
        this.spanCombination = spanCombination;
    }

    public String getBridgeWidth() {
        if (bridgeWidth == null) {
            return "";
        }
        return bridgeWidth;
    }

    public void setBridgeWidth(String bridgeWidth) {
        this.bridgeWidth = bridgeWidth;
    }

    public String getFloorWidth() {
        if (floorWidth == null) {
            return "";
        }
        return floorWidth;
    }

    public void setFloorWidth(String floorWidth) {
        this.floorWidth = floorWidth;
    }

    public String getRampSmetre() {
        if (rampSmetre == null) {
            return "";
        }
        return rampSmetre;
    }

    public void setRampSmetre(String rampSmetre) {
        this.rampSmetre = rampSmetre;
    }

    public String getRampKmetre() {
        if (rampKmetre == null) {
            return "";
        }
        return rampKmetre;
    }

    public void setRampKmetre(String rampKmetre) {
        this.rampKmetre = rampKmetre;
    }

    public String getSupstructType() {
        if (supstructType == null) {
            return "";
        }
        return supstructType;
    }

    public void setSupstructType(String supstructType) {
        this.supstructType = supstructType;
    }

    public String getBearingType() {
        if (bearingType == null) {
            return "";
        }
        return bearingType;
    }

    public void setBearingType(String bearingType) {
        this.bearingType = bearingType;
    }

    public String getAbutmentType() {
        if (abutmentType == null) {
            return "";
        }
        return abutmentType;
    }

    public void setAbutmentType(String abutmentType) {
        this.abutmentType = abutmentType;
    }

    public String getPierType() {
        if (pierType == null) {
            return "";
        }
        return pierType;
    }

    public void setPierType(String pierType) {
        this.pierType = pierType;
    }

    public String getColProType() {
        if (colProType == null) {
            return "";
        }
        return colProType;
    }

    public void setColProType(String colProType) {
        this.colProType = colProType;
    }

    public String getBridgeTerrain() {
        if (bridgeTerrain == null) {
            return "";
        }
        return bridgeTerrain;
    }

    public void setBridgeTerrain(String bridgeTerrain) {
        this.bridgeTerrain = bridgeTerrain;
    }

    public String getSupstructMaterial() {
        if (supstructMaterial == null) {
            return "";
        }
        return supstructMaterial;
    }

    public void setSupstructMaterial(String supstructMaterial) {
        this.supstructMaterial = supstructMaterial;
    }

    public String getLoadLevel() {
        if (loadLevel == null) {
            return "";
        }
        return loadLevel;
    }

    public void setLoadLevel(String loadLevel) {
        this.loadLevel = loadLevel;
    }

    public String getAntiSeisLevel() {
        if (antiSeisLevel == null) {
            return "";
        }
        return antiSeisLevel;
    }

    public void setAntiSeisLevel(String antiSeisLevel) {
        this.antiSeisLevel = antiSeisLevel;
    }

    public String getNavLevel() {
        if (navLevel == null) {
            return "";
        }
        return navLevel;
    }

    public void setNavLevel(String navLevel) {
        this.navLevel = navLevel;
    }

    public String getDesignUnitName() {
        if (designUnitName == null) {
            return "";
        }
        return designUnitName;
    }

    public void setDesignUnitName(String designUnitName) {
        this.designUnitName = designUnitName;
    }

    public String getBuildUnitName() {
        if (buildUnitName == null) {
            return "";
        }
        return buildUnitName;
    }

    public void setBuildUnitName(String buildUnitName) {
        this.buildUnitName = buildUnitName;
    }

    public String getCstrucUnitName() {
        if (cstrucUnitName == null) {
            return "";
        }
        return cstrucUnitName;
    }

    public void setCstrucUnitName(String cstrucUnitName) {
        this.cstrucUnitName = cstrucUnitName;
    }

    public String getSuperviUnitName() {
        if (superviUnitName == null) {
            return "";
        }
        return superviUnitName;
    }

    public void setSuperviUnitName(String superviUnitName) {
        this.superviUnitName = superviUnitName;
    }

    public String getRegulator() {
        if (regulator == null) {
            return "";
        }
        return regulator;
    }

    public void setRegulator(String regulator) {
        this.regulator = regulator;
    }

    public String getRespUnit() {
        if (respUnit == null) {
            return "";
        }
        return respUnit;
    }

    public void setRespUnit(String respUnit) {
        this.respUnit = respUnit;
    }

    public String getPropUnit() {
        if (propUnit == null) {
            return "";
        }
        return propUnit;
    }

    public void setPropUnit(String propUnit) {
        this.propUnit = propUnit;
    }

    public String getMaintenance() {
        if (maintenance == null) {
            return "";
        }
        return maintenance;
    }

    public void setMaintenance(String maintenance) {
        this.maintenance = maintenance;
    }

    public String getNewlyBuilt() {
        if (newlyBuilt == null) {
            return "";
        }
        return newlyBuilt;
    }

    public void setNewlyBuilt(String newlyBuilt) {
        this.newlyBuilt = newlyBuilt;
    }

    public String getRebuild() {
        if (rebuild == null) {
            return "";
        }
        return rebuild;
    }

    public void setRebuild(String rebuild) {
        this.rebuild = rebuild;
    }

    public String getRebuCompDate() {
        if (rebuCompDate == null) {
            return "";
        }
        return rebuCompDate;
    }

    public void setRebuCompDate(String rebuCompDate) {
        this.rebuCompDate = rebuCompDate;
    }

    public String getRebuPosition() {
        if (rebuPosition == null) {
            return "";
        }
        return rebuPosition;
    }

    public void setRebuPosition(String rebuPosition) {
        this.rebuPosition = rebuPosition;
    }

    public String getRebuNature() {
        if (rebuNature == null) {
            return "";
        }
        return rebuNature;
    }

    public void setRebuNature(String rebuNature) {
        this.rebuNature = rebuNature;
    }

    public String getOperationTime() {
        if (operationTime == null) {
            return "";
        }
        return operationTime;
    }

    public void setOperationTime(String operationTime) {
        this.operationTime = operationTime;
    }

    public String getIsPartPro() {
        if (isPartPro == null) {
            return "";
        }
        return isPartPro;
    }

    public void setIsPartPro(String isPartPro) {
        this.isPartPro = isPartPro;
    }

    public String getProUcode() {
        if (proUcode == null) {
            return "";
        }
        return proUcode;
    }

    public void setProUcode(String proUcode) {
        this.proUcode = proUcode;
    }

    public String getIsReport() {
        if (isReport == null) {
            return "";
        }
        return isReport;
    }

    public void setIsReport(String isReport) {
        this.isReport = isReport;
    }

    public String getIsWrnb() {
        if (isWrnb == null) {
            return "";
        }
        return isWrnb;
    }

    public void setIsWrnb(String isWrnb) {
        this.isWrnb = isWrnb;
    }

    public String getCustodyUnit() {
        if (custodyUnit == null) {
            return "";
        }
        return custodyUnit;
    }

    public void setCustodyUnit(String custodyUnit) {
        this.custodyUnit = custodyUnit;
    }

    public String getCustodyNum() {
        if (custodyNum == null) {
            return "";
        }
        return custodyNum;
    }

    public void setCustodyNum(String custodyNum) {
        this.custodyNum = custodyNum;
    }

    public String getSuperviseUnit() {
        if (superviseUnit == null) {
            return "";
        }
        return superviseUnit;
    }

    public void setSuperviseUnit(String superviseUnit) {
        this.superviseUnit = superviseUnit;
    }

    public String getSuperviseNum() {
        if (superviseNum == null) {
            return "";
        }
        return superviseNum;
    }

    public void setSuperviseNum(String superviseNum) {
        this.superviseNum = superviseNum;
    }

    public String getMaintNum() {
        if (maintNum == null) {
            return "";
        }
        return maintNum;
    }

    public void setMaintNum(String maintNum) {
        this.maintNum = maintNum;
    }

    public String getLawUnit() {
        if (lawUnit == null) {
            return "";
        }
        return lawUnit;
    }

    public void setLawUnit(String lawUnit) {
        this.lawUnit = lawUnit;
    }

    public String getLawNum() {
        if (lawNum == null) {
            return "";
        }
        return lawNum;
    }

    public void setLawNum(String lawNum) {
        this.lawNum = lawNum;
    }

    public String getOpenDate() {
        if (openDate == null) {
            return "";
        }
        return openDate;
    }

    public void setOpenDate(String openDate) {
        this.openDate = openDate;
    }

    /**
     * Returns the raw Integer, which is null unless set; callers comparing it with == against an
     * int will unbox and fail on null.
     */
    public Integer getIsDanger() {
        return isDanger;
    }

    public void setIsDanger(Integer isDanger) {
        this.isDanger = isDanger;
    }

    /**
     * Same nullable Integer behaviour as getIsDanger, with no default value.
     */
    public Integer getIsOverflow() {
        return isOverflow;
    }

    public void setIsOverflow(Integer isOverflow) {
        this.isOverflow = isOverflow;
    }

    public String getVillCode() {
        if (villCode == null) {
            return "";
        }
        return villCode;
    }

    public void setVillCode(String villCode) {
        this.villCode = villCode;
    }

    public String getVillName() {
        if (villName == null) {
            return "";
        }
        return villName;
    }

    public void setVillName(String villName) {
        this.villName = villName;
    }

    /**
     * Returns the whole string, or "" when unset; splitting it into separate items is left to the
     * caller.
     */
    public String getPicUrls() {
        if (picUrls == null) {
            return "";
        }
        return picUrls;
    }

    public void setPicUrls(String picUrls) {
        this.picUrls = picUrls;
    }

    /**
     * Returns the stored Integer, which may be null; type is parcelled with writeValue just before
     * category.
     */
    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }


    /**
     * Returns "" when no place name was set, the same as the other String getters.
     */
    public String getBridgePlaceName() {
        if (bridgePlaceName == null) {
            return "";
        }
        return bridgePlaceName;
    }

    public void setBridgePlaceName(String bridgePlaceName) {
        this.bridgePlaceName = bridgePlaceName;
    }

    /**
     * Returns 0 because nothing this class writes is a file descriptor, so the
     * CONTENTS_FILE_DESCRIPTOR bit is never reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Appends this object to dest in a fixed field order that the Parcel constructor and
     * readFromParcel reproduce exactly. A parcel carries no field names, so values are matched to
     * fields only by position; a reader that is one field out of step assigns every later value to
     * the wrong field, or fails on a cast.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass writes first because both readers call super before reading their own
        // fields, so CollectBTC's bytes have to come first in the parcel.
        super.writeToParcel(dest, flags);
        // writeValue writes a type tag before the value, or a null marker, so a null Long or
        // Integer survives the round trip; a plain writeLong or writeInt would fail with a
        // NullPointerException when unboxing null.
        dest.writeValue(this.id);
        dest.writeValue(this.areaid);
        // writeString handles null by writing a marker that readString turns back into null, so an
        // unset field stays null after unparcelling and its getter still returns "".
        dest.writeString(this.areaName);
        dest.writeString(this.rdPathCode);
        dest.writeString(this.rdPathName);
        dest.writeString(this.rdSectionCode);
        // Example of the position rule: direction is the seventh value written by this class,
        // after id, areaid and four strings, so both readers must read it seventh.
        dest.writeValue(this.direction);
        dest.writeString(this.centerPile);
        dest.writeString(this.townCode);
        dest.writeString(this.townName);
        dest.writeString(this.feeNature);
        dest.writeString(this.managCode);
        dest.writeString(this.managName);
        dest.writeString(this.managType);
        dest.writeString(this.acrossTerrainType);
        dest.writeString(this.acrossTerrainName);
        dest.writeString(this.purpose);
        dest.writeString(this.durableYears);
        dest.writeString(this.spanType);
        dest.writeString(this.techStatus);
        dest.writeString(this.evalData);
        dest.writeString(this.hasTraCtrl);
        dest.writeString(this.isHrwayOverpass);
        dest.writeString(this.overpassType);
        dest.writeString(this.totalCost);
        dest.writeString(this.location);
        dest.writeString(this.longitude);
        dest.writeString(this.latitude);
        dest.writeString(this.mapAxis);
        dest.writeString(this.position);
        dest.writeString(this.length);
        dest.writeString(this.spanLength);
        dest.writeString(this.maxSpan);
        dest.writeString(this.spanCombination);
        dest.writeString(this.bridgeWidth);
        dest.writeString(this.floorWidth);
        dest.writeString(this.rampSmetre);
        dest.writeString(this.rampKmetre);
        dest.writeString(this.supstructType);
        dest.writeString(this.bearingType);
        dest.writeString(this.abutmentType);
        dest.writeString(this.pierType);
        dest.writeString(this.colProType);
        dest.writeString(this.bridgeTerrain);
        dest.writeString(this.supstructMaterial);
        dest.writeString(this.loadLevel);
        dest.writeString(this.antiSeisLevel);
        dest.writeString(this.navLevel);
        dest.writeString(this.designUnitName);
        dest.writeString(this.buildUnitName);
        dest.writeString(this.cstrucUnitName);
        dest.writeString(this.superviUnitName);
        dest.writeString(this.regulator);
        dest.writeString(this.respUnit);
        dest.writeString(this.propUnit);
        dest.writeString(this.maintenance);
        dest.writeString(this.newlyBuilt);
        dest.writeString(this.rebuild);
        dest.writeString(this.rebuCompDate);
        dest.writeString(this.rebuPosition);
        dest.writeString(this.rebuNature);
        dest.writeString(this.operationTime);
        dest.writeString(this.isPartPro);
        dest.writeString(this.proUcode);
        dest.writeString(this.isReport);
        dest.writeString(this.isWrnb);
        dest.writeString(this.custodyUnit);
        dest.writeString(this.custodyNum);
        dest.writeString(this.superviseUnit);
        dest.writeString(this.superviseNum);
        dest.writeString(this.maintNum);
        dest.writeString(this.lawUnit);
        dest.writeString(this.lawNum);
        dest.writeString(this.openDate);
        // The two Integer flags use writeValue like the other boxed numbers, so a null flag is
        // restored as null and not as 0.
        dest.writeValue(this.isDanger);
        dest.writeValue(this.isOverflow);
        dest.writeString(this.villCode);
        dest.writeString(this.villName);
        dest.writeString(this.picUrls);
        dest.writeValue(this.type);
        // category follows type here and in both readers; moving only one of these lines would
        // swap their values on read.
        dest.writeValue(this.category);
        dest.writeString(this.typeName);
        dest.writeString(this.bridgePlaceName);
        // examineStatus sits between the string bridgePlaceName and the string createTime, so it
        // is read with readValue at that same point.
        dest.writeValue(this.examineStatus);
        dest.writeString(this.createTime);
        dest.writeString(this.remark);
        // writeTypedList writes the list size and then each element through its own writeToParcel;
        // a null list is written as size -1, which createTypedArrayList reads back as null rather
        // than as an empty list.
        dest.writeTypedList(this.files);
        // writeParcelable writes the object's class name before its contents and passes flags
        // through; a null indexVO is written as a null name and is read back as null.
        dest.writeParcelable(this.indexVO, flags);
    }

    /**
     * Refills this existing instance from source, overwriting every field of this class and,
     * through super, those of CollectBTC. source must be positioned at the start of this object's
     * data, and the reads match writeToParcel one for one, the same as the Parcel constructor.
     */
    @Override
    public void readFromParcel(Parcel source) {
        // Reading the superclass part first consumes exactly the bytes CollectBTC wrote, which
        // leaves the position at this class's first field, id.
        super.readFromParcel(source);
        // readValue reads the type tag that writeValue stored and returns the matching boxed
        // object or null; for example, an id of 42 written as a Long comes back as Long 42, and
        // the cast fails only if a value of another type sits at this position.
        this.id = (Long) source.readValue(Long.class.getClassLoader());
        this.areaid = (Integer) source.readValue(Integer.class.getClassLoader());
        // readString returns null where a null was written, so no empty-string defaults are
        // created during unparcelling; the getters supply those later.
        this.areaName = source.readString();
        this.rdPathCode = source.readString();
        this.rdPathName = source.readString();
        this.rdSectionCode = source.readString();
        this.direction = (Integer) source.readValue(Integer.class.getClassLoader());
        this.centerPile = source.readString();
        this.townCode = source.readString();
        this.townName = source.readString();
        this.feeNature = source.readString();
        this.managCode = source.readString();
        this.managName = source.readString();
        this.managType = source.readString();
        this.acrossTerrainType = source.readString();
        this.acrossTerrainName = source.readString();
        this.purpose = source.readString();
        this.durableYears = source.readString();
        this.spanType = source.readString();
        this.techStatus = source.readString();
        this.evalData = source.readString();
        this.hasTraCtrl = source.readString();
        this.isHrwayOverpass = source.readString();
        this.overpassType = source.readString();
        this.totalCost = source.readString();
        this.location = source.readString();
        this.longitude = source.readString();
        this.latitude = source.readString();
        this.mapAxis = source.readString();
        this.position = source.readString();
        this.length = source.readString();
        this.spanLength = source.readString();
        this.maxSpan = source.readString();
        this.spanCombination = source.readString();
        this.bridgeWidth = source.readString();
        this.floorWidth = source.readString();
        this.rampSmetre = source.readString();
        this.rampKmetre = source.readString();
        this.supstructType = source.readString();
        this.bearingType = source.readString();
        this.abutmentType = source.readString();
        this.pierType = source.readString();
        this.colProType = source.readString();
        this.bridgeTerrain = source.readString();
        this.supstructMaterial = source.readString();
        this.loadLevel = source.readString();
        this.antiSeisLevel = source.readString();
        this.navLevel = source.readString();
        this.designUnitName = source.readString();
        this.buildUnitName = source.readString();
        this.cstrucUnitName = source.readString();
        this.superviUnitName = source.readString();
        this.regulator = source.readString();
        this.respUnit = source.readString();
        this.propUnit = source.readString();
        this.maintenance = source.readString();
        this.newlyBuilt = source.readString();
        this.rebuild = source.readString();
        this.rebuCompDate = source.readString();
        this.rebuPosition = source.readString();
        this.rebuNature = source.readString();
        this.operationTime = source.readString();
        this.isPartPro = source.readString();
        this.proUcode = source.readString();
        this.isReport = source.readString();
        this.isWrnb = source.readString();
        this.custodyUnit = source.readString();
        this.custodyNum = source.readString();
        this.superviseUnit = source.readString();
        this.superviseNum = source.readString();
        this.maintNum = source.readString();
        this.lawUnit = source.readString();
        this.lawNum = source.readString();
        this.openDate = source.readString();
        // Both flags come back through readValue, so a flag that was null when written is null
        // again here.
        this.isDanger = (Integer) source.readValue(Integer.class.getClassLoader());
        this.isOverflow = (Integer) source.readValue(Integer.class.getClassLoader());
        this.villCode = source.readString();
        this.villName = source.readString();
        this.picUrls = source.readString();
        // type and category are read in the order they were written, type first, each as a
        // nullable Integer.
        this.type = (Integer) source.readValue(Integer.class.getClassLoader());
        this.category = (Integer) source.readValue(Integer.class.getClassLoader());
        this.typeName = source.readString();
        this.bridgePlaceName = source.readString();
        this.examineStatus = (Integer) source.readValue(Integer.class.getClassLoader());
        this.createTime = source.readString();
        this.remark = source.readString();
        // createTypedArrayList always builds a new list, or returns null for a list written as
        // null; it does not reuse the list that files held before this call.
        this.files = source.createTypedArrayList(AnnexUpdateInfo.CREATOR);
        // readParcelable uses the stored class name together with CollectMapListBean's class
        // loader to recreate indexVO, or returns null when a null was written.
        this.indexVO = source.readParcelable(CollectMapListBean.class.getClassLoader());
    }

    /**
     * Builds a new bean from a parcel for CREATOR. super(in) consumes the superclass's bytes
     * first, and the reads that follow repeat readFromParcel's sequence, so both must be kept in
     * step with writeToParcel.
     */
    protected CollectBridgeBean(Parcel in) {
        super(in);
        // Round-trip example: a bean with id 7, areaid null and areaName null is written as Long
        // 7, a null marker and a null string; here id becomes 7, areaid null and areaName null,
        // and getAreaName then returns "".
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.areaid = (Integer) in.readValue(Integer.class.getClassLoader());
        this.areaName = in.readString();
        this.rdPathCode = in.readString();
        this.rdPathName = in.readString();
        this.rdSectionCode = in.readString();
        this.direction = (Integer) in.readValue(Integer.class.getClassLoader());
        this.centerPile = in.readString();
        this.townCode = in.readString();
        this.townName = in.readString();
        this.feeNature = in.readString();
        this.managCode = in.readString();
        this.managName = in.readString();
        this.managType = in.readString();
        // These two terrain strings follow managType and come before purpose, matching their slots
        // in writeToParcel.
        this.acrossTerrainType = in.readString();
        this.acrossTerrainName = in.readString();
        this.purpose = in.readString();
        this.durableYears = in.readString();
        this.spanType = in.readString();
        this.techStatus = in.readString();
        this.evalData = in.readString();
        this.hasTraCtrl = in.readString();
        this.isHrwayOverpass = in.readString();
        this.overpassType = in.readString();
        this.totalCost = in.readString();
        this.location = in.readString();
        this.longitude = in.readString();
        this.latitude = in.readString();
        this.mapAxis = in.readString();
        this.position = in.readString();
        this.length = in.readString();
        this.spanLength = in.readString();
        this.maxSpan = in.readString();
        this.spanCombination = in.readString();
        this.bridgeWidth = in.readString();
        this.floorWidth = in.readString();
        this.rampSmetre = in.readString();
        this.rampKmetre = in.readString();
        this.supstructType = in.readString();
        this.bearingType = in.readString();
        this.abutmentType = in.readString();
        this.pierType = in.readString();
        this.colProType = in.readString();
        this.bridgeTerrain = in.readString();
        this.supstructMaterial = in.readString();
        this.loadLevel = in.readString();
        this.antiSeisLevel = in.readString();
        this.navLevel = in.readString();
        this.designUnitName = in.readString();
        this.buildUnitName = in.readString();
        this.cstrucUnitName = in.readString();
        this.superviUnitName = in.readString();
        this.regulator = in.readString();
        this.respUnit = in.readString();
        this.propUnit = in.readString();
        this.maintenance = in.readString();
        this.newlyBuilt = in.readString();
        this.rebuild = in.readString();
        this.rebuCompDate = in.readString();
        this.rebuPosition = in.readString();
        this.rebuNature = in.readString();
        this.operationTime = in.readString();
        this.isPartPro = in.readString();
        this.proUcode = in.readString();
        this.isReport = in.readString();
        this.isWrnb = in.readString();
        this.custodyUnit = in.readString();
        this.custodyNum = in.readString();
        this.superviseUnit = in.readString();
        this.superviseNum = in.readString();
        this.maintNum = in.readString();
        this.lawUnit = in.readString();
        this.lawNum = in.readString();
        this.openDate = in.readString();
        // isDanger and isOverflow come directly after openDate and are read with readValue,
        // matching writeValue on the writing side.
        this.isDanger = (Integer) in.readValue(Integer.class.getClassLoader());
        this.isOverflow = (Integer) in.readValue(Integer.class.getClassLoader());
        this.villCode = in.readString();
        this.villName = in.readString();
        this.picUrls = in.readString();
        this.type = (Integer) in.readValue(Integer.class.getClassLoader());
        this.category = (Integer) in.readValue(Integer.class.getClassLoader());
        this.typeName = in.readString();
        this.bridgePlaceName = in.readString();
        // examineStatus is read with readValue between two readString calls, mirroring the writer;
        // replacing it with readInt would misread the type tag.
        this.examineStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        this.createTime = in.readString();
        this.remark = in.readString();
        // A files list that was null when written is restored as null here, and getFiles will then
        // return a fresh empty list.
        this.files = in.createTypedArrayList(AnnexUpdateInfo.CREATOR);
        // The nested record is rebuilt last because writeToParcel writes it last; nothing of this
        // class follows it in the parcel.
        this.indexVO = in.readParcelable(CollectMapListBean.class.getClassLoader());
    }

    /**
     * Android finds this factory through the static field named CREATOR when it unparcels a
     * CollectBridgeBean, so the field has to keep exactly this name and stay public static.
     */
    public static final Parcelable.Creator<CollectBridgeBean> CREATOR = new Parcelable.Creator<CollectBridgeBean>() {
        @Override
        public CollectBridgeBean createFromParcel(Parcel source) {
            // Delegates to the protected Parcel constructor, which reads the superclass's part
            // first and then this class's fields.
            return new CollectBridgeBean(source);
        }

        @Override
        public CollectBridgeBean[] newArray(int size) {
            // Returns an array of the requested size with every slot null; the caller fills the
            // slots.
            return new CollectBridgeBean[size];
        }
    };
}
