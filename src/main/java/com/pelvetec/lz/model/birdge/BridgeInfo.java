/*
 * Holds one bridge's record, mostly text fields that read back as an empty string when unset, and
 * turns its check-in counts into labels for overview lists and map clusters. Identity and location
 * fields come from BridgeTunnel and are re-exposed here with the same null-to-empty rule. The
 * check-in text has three states driven by isInspect. Null means no check-in data, so the list
 * value falls back to the bridge length and both status builders return empty text. Otherwise the
 * status builders compare inspectCount with defaultInspect to choose wording and colour. The map
 * side derives a position from the map-axis string and a child type from the same check-in flag.
 */
package com.pelvetec.lz.model.birdge;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.amap.api.maps.model.LatLng;
import com.pelvetec.lz.R;
import com.pelvetec.lz.amap.cluster.ClusterItem;
import com.pelvetec.lz.model.bridgeTunnelSingin.BridgeTunnel;
import com.pelvetec.lz.model.statistical.overview.OverviewListImpl;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.MapStringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves three roles at once: a serializable data record, a row source for statistical overview
 * lists, and a clusterable map point. All three read the same fields, so changing a getter's null
 * handling changes list text and map labels together.
 */
public class BridgeInfo extends BridgeTunnel implements Serializable, OverviewListImpl, ClusterItem {

    private String adminUserName;
    private Long createTime;
    /**
     * Number of check-ins expected. The status builders treat 1 or less as a plain yes/no and
     * anything above 1 as a count shown like 2/3.
     */
    private int defaultInspect;
    /**
     * Kept as Integer so that null can mean no check-in data, a third state tested before any 0/1
     * reading. Only the value 1 counts as checked in.
     */
    private Integer isInspect;
    /**
     * Check-ins done. It is compared with defaultInspect in the status builders, and the list
     * value shows it with 次 only when it is above 1.
     */
    private int inspectCount;
    /**
     * May stay null; getImgUrl hides that by handing out a fresh empty list.
     */
    private List<String> imgUrl;
    /**
     * Only the value 2 makes isDanger() true; other numbers, including the default 0, read as
     * false.
     */
    private int isDanger;
    private int isOverflow;

    private String location;                 //所在地点

    private String managCode;               //管理编码
    private String managName;               //管理名称
    private String managType;               //管理类别

    private String acrossTerrainType;       //跨越地形类型
    private String acrossTerrainName;       //跨越地物名称

    /**
     * Read by getOverviewListValue as the number placed before the metre label when there is no
     * check-in data.
     */
    private String length;                  //桥梁长_上部工程
    private String spanLength;              //桥梁全长_上部工程
    private String maxSpan;                 //最大跨径总长_上部工程
    private String spanCombination;         //孔数孔径_上部工程
    private String bridgeWidth;             //桥面宽度_上部工程

    private String purpose;                 //用途
    private String durableYears;            //设计使用年限
    private String spanType;                //跨度类型
    private String techStatus;              //技术状态
    private String evalData;                //技术状态评定日期
    private String hasTraCtrl;              //是否有交通管制
    private String isHrwayOverpass;         //是否有高速路跨桥
    private String overpassType;            //高速路跨桥类型
    private String totalCost;              //总造价
    private String feeNature;
    private String isPartPro;               //是否部优质示范工程
    private String proUcode;                //工程证书编码

    private String floorWidth;              //桥面铺装宽_上部工程
    private String rampSmetre;              //斜坡_米_上部工程
    private String rampKmetre;              //斜坡_公里_上部工程
    private String supstructMaterial;       //上部结构材料_上部工程
    private String supstructType;           //上部结构形式_上部工程
    private String bearingType;             //支座形式_上部工程

    private String abutmentType;            //桥台形式_下部工程
    private String pierType;                //桥墩形式_下部工程
    private String colProType;              //墩柱防护_下部工程
    private String bridgeTerrain;           //建桥处地形条件_下部工程
    private String loadLevel;               //荷载等级_下部工程
    private String antiSeisLevel;           //抗震设防烈度_下部工程
    private String navLevel;                //通航等级_下部工程
    private String rebuNature;              //改扩建性质
    private String rebuPosition;            //改扩建桥梁位置

    private String designUnitName;          //设计单位
    private String buildUnitName;           //施工单位
    private String cstrucUnitName;          //建设单位
    private String superviUnitName;         //监理单位

    private String regulator;
    private String respUnit;                //负责单位
    private String propUnit;                //产权单位

    private String maintenance;
    private String newlyBuilt;              //是否新建
    private String rebuild;                 //是否改建
    private String rebuCompDate;            //改扩建完成时间

    private String isReport;
    private String isWrnb;

    private String openDate;                //通车/通航时间


    public int getAreaid() {
        return areaid;
    }

    public void setAreaid(int areaid) {
        this.areaid = areaid;
    }

    /**
     * Defaults to 0 when never set, so unlike the string fields there is no empty marker to tell
     * "unset" from area 0.
     */
    private int areaid;

    public int getAdminUserId() {
        return adminUserId;
    }

    public void setAdminUserId(int adminUserId) {
        this.adminUserId = adminUserId;
    }

    private int adminUserId;


    /**
     * Leaves every field declared here at its default, so their string getters return "" and
     * isInspect stays null until set.
     */
    public BridgeInfo() {
        super();
    }

    /**
     * Passes name and code to BridgeTunnel; the overriding getters below still turn a null name or
     * code into an empty string.
     */
    public BridgeInfo(String name, String code) {
        super(name, code);

    }


    /**
     * Returns "" rather than null, the rule most String getters in this class follow, so callers
     * can concatenate or display without null checks.
     */
    public String getAdminUserName() {
        return adminUserName == null ? "" : adminUserName;
    }

    /**
     * Returns this so calls can be chained; only some setters here do so, and the rest return
     * void, so a chain must end before one of those.
     */
    public BridgeInfo setAdminUserName(String adminUserName) {
        this.adminUserName = adminUserName;
        return this;
    }

    /**
     * Unlike the string fields, this may return null when never set, so unboxing it needs a check.
     */
    public Long getCreateTime() {
        return createTime;
    }

    public BridgeInfo setCreateTime(Long createTime) {
        this.createTime = createTime;
        return this;
    }

    public int getDefaultInspect() {
        return defaultInspect;
    }

    public BridgeInfo setDefaultInspect(int defaultInspect) {
        this.defaultInspect = defaultInspect;
        return this;
    }

    /**
     * Raw flag, possibly null; use isInspect() for a null-safe boolean.
     */
    public Integer getIsInspect() {
        return isInspect;
    }

    /**
     * Null-safe: null and any value other than 1 give false, and the null test comes first so
     * unboxing never throws here.
     */
    public boolean isInspect() {
        return isInspect != null && isInspect == 1;
    }

    /**
     * Fluent int overload that can never store null. A call with an int argument picks this one
     * over the Integer overload further down.
     */
    public BridgeInfo setIsInspect(int isInspect) {
        this.isInspect = isInspect;
        return this;
    }

    public int getInspectCount() {
        return inspectCount;
    }

    public BridgeInfo setInspectCount(int inspectCount) {
        this.inspectCount = inspectCount;
        return this;
    }


    /**
     * When the field is null, a new empty list is returned on each call and not stored, so adding
     * to that list leaves this object unchanged; use setImgUrl to attach images.
     */
    public List<String> getImgUrl() {
        if (imgUrl == null) {
            return new ArrayList<>();
        } else {
            return imgUrl;
        }

    }

    public void setImgUrl(List<String> imgUrl) {
        this.imgUrl = imgUrl;
    }


    /**
     * True only when the stored value is 2.
     */
    public boolean isDanger() {
        return getIsDanger() == 2;
    }

    public int getIsDanger() {
        return isDanger;
    }

    public void setIsDanger(int isDanger) {
        this.isDanger = isDanger;
    }

    /**
     * True only when the stored value is 1; 0 and any other value give false.
     */
    public boolean isOverflow() {
        return getIsOverflow() == 1;
    }

    public int getIsOverflow() {
        return isOverflow;
    }

    public void setIsOverflow(int isOverflow) {
        this.isOverflow = isOverflow;
    }

    /**
     * Overrides the inherited accessor to return "" for a null name, so getOverviewListName always
     * hands list rows a non-null name.
     */
    @Override
    public String getName() {
        return name == null ? "" : name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Also used as the overview list code and as the cluster title, so an unset code shows as
     * empty text in both places.
     */
    @Override
    public String getCode() {
        return code == null ? "" : code;
    }

    @Override
    public void setCode(String code) {
        this.code = code;
    }


    @Override
    public String getRdPathCode() {
        return rdPathCode == null ? "" : rdPathCode;
    }

    @Override
    public void setRdPathCode(String rdPathCode) {
        this.rdPathCode = rdPathCode;
    }

    @Override
    public String getCenterPile() {
        return centerPile == null ? "" : centerPile;
    }

    @Override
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
        return hasTraCtrl == null ? "" : hasTraCtrl;
    }

    public void setHasTraCtrl(String hasTraCtrl) {
        this.hasTraCtrl = hasTraCtrl;
    }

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

    /**
     * Inherited coordinate text, returned as "" when unset; the map position itself is read from
     * getMapAxis, not from these fields.
     */
    @Override
    public String getLongitude() {
        return longitude == null ? "" : longitude;
    }

    @Override
    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    @Override
    public String getLatitude() {
        return latitude == null ? "" : latitude;
    }

    @Override
    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    @Override
    public String getTownCode() {
        return townCode == null ? "" : townCode;
    }

    @Override
    public void setTownCode(String townCode) {
        this.townCode = townCode;
    }

    @Override
    public String getTownName() {
        return townName == null ? "" : townName;
    }

    @Override
    public void setTownName(String townName) {
        this.townName = townName;
    }

    /**
     * Integer overload that, unlike setIsInspect(int), can reset the flag to null and so send the
     * list value back to the length display. It returns void rather than this.
     */
    public void setIsInspect(Integer isInspect) {
        this.isInspect = isInspect;
    }

    /**
     * Source string for getPositionLatlng. It returns "" when unset, so the parser receives an
     * empty string rather than null.
     */
    @Override
    public String getMapAxis() {
        return mapAxis == null ? "" : mapAxis;
    }

    @Override
    public void setMapAxis(String mapAxis) {
        this.mapAxis = mapAxis;
    }

    public String getLength() {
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
        return openDate == null ? "" : openDate;
    }

    public void setOpenDate(String openDate) {
        this.openDate = openDate;
    }

    /**
     * Uses the null-safe getter, so the list code is never null.
     */
    @Override
    public String getOverviewListCode() {
        return getCode();
    }

    @Override
    public String getOverviewListName() {
        return getName();
    }

    /**
     * Chooses one of three texts from isInspect. Null shows the length, 1 shows a checked-in
     * label, and anything else shows the not-checked-in label.
     */
    @Override
    public String getOverviewListValue() {
        // With no check-in data, the length is followed by the metre resource text. For example, a
        // length of "120" gives "120" plus that text, while an unset length leaves only the unit.
        if (isInspect == null) {
            return getLength() + CommonUtils.getResString(R.string.meter);
        } else if (isInspect()) {
            // The count is appended with 次 only above 1. A count of 3 gives the checked-in label
            // followed by "3次", while 0 or 1 gives the bare label.
            return CommonUtils.getResString(R.string.already_checked_in) + (getInspectCount() > 1 ? getInspectCount() + "次" : "");
        } else {
            // Reached when isInspect is set to any value other than 1, including 0.
            return CommonUtils.getResString(R.string.not_checked_in);
        }
    }

    /**
     * 签到状态（带颜色）
     */
    @Override
    public SpannableStringBuilder getOverviewListStatus() {
        // A fresh builder is made on each call, so spans never carry over between calls.
        SpannableStringBuilder statusBuilder = new SpannableStringBuilder();
        // No check-in data gives empty text. Past this point the wording depends only on the two
        // counts, not on whether isInspect is 0 or 1.
        if (isInspect == null) {
            return statusBuilder;
        }
        // A defaultInspect of 0 or 1 is shown as a plain label without numbers. With 0, any
        // non-negative count counts as checked in.
        if (defaultInspect <= 1) {
            if (inspectCount >= defaultInspect) {
                statusBuilder.append(CommonUtils.getResString(R.string.already_checked_in));
                // The span covers the whole text. SPAN_EXCLUSIVE_INCLUSIVE means text later
                // appended at the end would take the same colour.
                statusBuilder.setSpan(new ForegroundColorSpan(CommonUtils.getResColor(R.color.colorPrimary)), 0, statusBuilder.toString().length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            } else {
                statusBuilder.append(CommonUtils.getResString(R.string.not_checked_in));
                statusBuilder.setSpan(new ForegroundColorSpan(CommonUtils.getResColor(R.color.textcolor_757575)), 0, statusBuilder.toString().length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        } else {
            // Target reached or passed, such as 3 of 3 or 4 of 3, gives "3/3次  " (or "4/3次  ") and
            // the label, all in the primary colour.
            if (inspectCount >= defaultInspect) {
                statusBuilder.append(inspectCount + "/" + defaultInspect + "次  " + CommonUtils.getResString(R.string.already_checked_in));
                statusBuilder.setSpan(new ForegroundColorSpan(CommonUtils.getResColor(R.color.colorPrimary)), 0, statusBuilder.toString().length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            } else if (inspectCount <= 0) {
                statusBuilder.append(inspectCount + "/" + defaultInspect + "次  " + CommonUtils.getResString(R.string.not_checked_in));
                statusBuilder.setSpan(new ForegroundColorSpan(CommonUtils.getResColor(R.color.textcolor_757575)), 0, statusBuilder.toString().length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            } else {
                // Partial progress colours three pieces of one string. With inspectCount 2 and
                // defaultInspect 3 the text is "2/3次  " followed by the label.
                statusBuilder.append(inspectCount + "/" + defaultInspect + "次  " + CommonUtils.getResString(R.string.already_checked_in));
                // The text starts with the count, so indexOf finds its digits at index 0; adding 1
                // ends the orange span after one character, the "2" in the example.
                int eIndex = statusBuilder.toString().indexOf("" + inspectCount) + 1;
                statusBuilder.setSpan(new ForegroundColorSpan(CommonUtils.getResColor(R.color.color_FF9B00)), 0, eIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                int sIndex = statusBuilder.toString().indexOf("/");
                // With 2 of 3, "/" is at 1 and "3" at 2, so the end is 2 + 1 + 1 = 4 and the dark
                // span covers "/3次".
                eIndex = statusBuilder.toString().indexOf("" + defaultInspect) + ("" + defaultInspect).length() + 1;
                statusBuilder.setSpan(new ForegroundColorSpan(CommonUtils.getResColor(R.color.textcolor_404040)), sIndex, eIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                // The label's start is found by searching for its resource text, and the primary
                // colour runs from there to the end.
                sIndex = statusBuilder.toString().indexOf(CommonUtils.getResString(R.string.already_checked_in));
                statusBuilder.setSpan(new ForegroundColorSpan(CommonUtils.getResColor(R.color.colorPrimary)), sIndex, statusBuilder.toString().length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }
        return statusBuilder;
    }

    @Override
    public SpannableStringBuilder getOverviewInfoStatus() {
        // Same branch rules as getOverviewListStatus, but the label comes first and the counts
        // follow it, without 次.
        SpannableStringBuilder statusBuilder = new SpannableStringBuilder();
        if (isInspect == null) {
            return statusBuilder;
        }
        if (defaultInspect <= 1) {
            if (inspectCount >= defaultInspect) {
                statusBuilder.append(CommonUtils.getResString(R.string.already_checked_in));
                statusBuilder.setSpan(new ForegroundColorSpan(CommonUtils.getResColor(R.color.colorPrimary)), 0, statusBuilder.toString().length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            } else {
                statusBuilder.append(CommonUtils.getResString(R.string.not_checked_in));
                statusBuilder.setSpan(new ForegroundColorSpan(CommonUtils.getResColor(R.color.textcolor_757575)), 0, statusBuilder.toString().length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        } else {
            if (inspectCount >= defaultInspect) {
                // Target reached, for example 3 of 3, gives the label, two spaces, then "3/3", all
                // in the primary colour.
                statusBuilder.append(CommonUtils.getResString(R.string.already_checked_in) + "  " + inspectCount + "/" + defaultInspect);
                statusBuilder.setSpan(new ForegroundColorSpan(CommonUtils.getResColor(R.color.colorPrimary)), 0, statusBuilder.toString().length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            } else if (inspectCount <= 0) {
                statusBuilder.append(CommonUtils.getResString(R.string.not_checked_in) + "  " + inspectCount + "/" + defaultInspect);
                statusBuilder.setSpan(new ForegroundColorSpan(CommonUtils.getResColor(R.color.textcolor_757575)), 0, statusBuilder.toString().length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            } else {
                // The partial case puts no spaces between label and count. With a label of length
                // n, 2 of 3 gives the label plus "2/3", and "/" sits at n + 1.
                statusBuilder.append(CommonUtils.getResString(R.string.already_checked_in) + inspectCount + "/" + defaultInspect);
                int eIndex = statusBuilder.toString().indexOf("/");
                // The orange span runs from 0 up to the slash, so it covers both the label and the
                // count digits.
                statusBuilder.setSpan(new ForegroundColorSpan(CommonUtils.getResColor(R.color.color_FF9B00)), 0, eIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                int sIndex = statusBuilder.toString().indexOf("/");
                // The dark grey span covers the slash and the target, "/3" in the example, through
                // the end.
                statusBuilder.setSpan(new ForegroundColorSpan(CommonUtils.getResColor(R.color.textcolor_404040)), sIndex, statusBuilder.toString().length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }
        return statusBuilder;
    }

    /**
     * Parses the map-axis text on each call; an unset axis reaches MapStringUtil as "".
     */
    @Override
    public LatLng getPositionLatlng() {
        return MapStringUtil.getLatLngs(getMapAxis());
    }

    @Override
    public String getChildType() {
        // A null isInspect gives bridge_no_signin, the same as 0, since isInspect() treats both as
        // not checked in.
        return isInspect() ? "bridge_signin" : "bridge_no_signin";
    }

    @Override
    public String getPOIType() {
        // The same fixed type tag is returned for every bridge instance.
        return "bridge";
    }

    @Override
    public String getTitle() {
        // The cluster title is the code, so two bridges with the same code show the same title,
        // and an unset code shows as empty text.
        return getCode();
    }
}
