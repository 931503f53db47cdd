/*
 * Holds one tunnel's record and lets the same object act as a clustered map marker and as a row in
 * an overview list. Most string getters turn null into "", so callers can display or concatenate
 * fields without null checks; getAuditState and getCreateTime instead return the raw value. The
 * map position comes from parsing mapAxis, and the cluster child type comes from isInspect(). The
 * two status methods build colored text from inspectCount and defaultInspect, and return nothing
 * at all while isInspect is null.
 */
package com.pelvetec.lz.model.poi;

import android.text.SpannableStringBuilder;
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
 * Several overrides below read name, code, rdPathCode, centerPile, longitude, latitude, mapAxis,
 * townCode and townName directly, so those fields live in BridgeTunnel and must stay visible to
 * this subclass.
 */
public class TunnelInfo extends BridgeTunnel implements Serializable, OverviewListImpl, ClusterItem {

    /**
     * Stored as a nullable Long and returned unchanged, so a missing creation time reaches callers
     * as null rather than as a default.
     */
    private Long createTime;
    private String adminUserName;

    /**
     * 是否巡检，1表示已巡检
     */
    private Integer isInspect;

    /**
     * 已巡检次数
     */
    private int inspectCount;

    /**
     * 总的巡检次数
     */
    private int defaultInspect;
    /**
     * May stay null; getImgUrl hides that by handing back a new empty list.
     */
    private List<String> imgUrl;

    /**
     * Primitive, so an absent value reads as 0 rather than null.
     */
    private int areaid;

    private int adminUserId;

    //管养单位编码
    private String managCode;
    //管养单位名称
    private String managName;
    //隧道管理类型
    private String managType;
    //隧道轴线长度
    private String length;
    //隧道单向行车道宽度（m）
    private String fullWidth;
    //隧道路面净宽（m）
    private String clearWidth;
    //隧道路面净高（m）
    private String clearHeight;
    //隧道长度类型
    private String lengthType;
    //隧道建设单位
    private String buildUnitName;
    //隧道设计单位
    private String designUnitName;
    //隧道施工单位
    private String cstrucUnitName;
    //隧道监理单位
    private String superviUnitName;
    //施工期间交通安全保障措施执行部门
    private String regulator;
    //隧道是否水下隧道
    private String isUnderwater;
    //病害部位
    private String diseaseSite;
    //病害描述
    private String diseaseDesc;
    //隧道是否重建
    private String rebuild;
    //重建工程性质
    private String rebuNature;
    //重建路段位置
    private String rebuPosition;
    //重建路段竣工日期
    private String rebuCompDate;
    private String newlyBuilt;
    //审核状态
    private String auditState;

    private String totalCost;
    //技术状况
    private String techStatus;
    //评定日期
    private String evalData;
    //技术状况评定单位
    private String evalUnit;
    //检测状况1
    private String cseStatus1;
    //检测状况2
    private String cseStatus2;
    //检测日期
    private String cseData;
    //检测单位
    private String cseUnit;
    //维修加固施工状况
    private String mefeStatus;
    //维修加固施工完成日期
    private String mefeData;
    //维修加固单位
    private String mefeUnit;
    //运营安全评价状态
    private String oefaStatus;
    //运营安全评价完成日期
    private String oefaData;
    //运营安全评价单位
    private String oefaUnit;
    //是否安排入库
    private String isInLong;
    //隧道技术评定等级
    private String maintLevel;

    //备注
    private String reportRemark;
    /**
     * 是否上报 1已上报 0未上报
     */

    private String isReport;

    /**
     * Leaves every field of this class null or zero, so the null-safe getters return "" until
     * setters fill the record.
     */
    public TunnelInfo() {
    }

    /**
     * Passes name and code straight to the BridgeTunnel constructor; all other fields start unset.
     */
    public TunnelInfo(String name, String code) {
        super(name, code);
    }

    public String getAdminUserName() {
        return adminUserName == null ? "" : adminUserName;
    }

    public TunnelInfo setAdminUserName(String adminUserName) {
        this.adminUserName = adminUserName;
        return this;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public TunnelInfo setCreateTime(Long createTime) {
        this.createTime = createTime;
        return this;
    }

    /**
     * True only when isInspect holds exactly 1; null, 0 or any other number count as not
     * inspected. The null check must come first, because comparing the Integer with 1 unboxes it.
     */
    public boolean isInspect() {
        return isInspect != null && isInspect == 1;
    }

    public Integer getIsInspect() {
        return isInspect;
    }

    /**
     * This int overload returns this so calls can be chained; the Integer overload further down
     * returns nothing and is the one that can store null.
     */
    public TunnelInfo setIsInspect(int isInspect) {
        this.isInspect = isInspect;
        return this;
    }

    public int getDefaultInspect() {
        return defaultInspect;
    }

    public TunnelInfo setDefaultInspect(int defaultInspect) {
        this.defaultInspect = defaultInspect;
        return this;
    }

    public int getInspectCount() {
        return inspectCount;
    }

    public TunnelInfo setInspectCount(int inspectCount) {
        this.inspectCount = inspectCount;
        return this;
    }

    /**
     * When no list was set, a new empty list is returned each time and is not kept, so anything
     * added to it is lost; store a list through setImgUrl instead.
     */
    public List<String> getImgUrl() {
        if (imgUrl == null) {
            return new ArrayList<>();
        }
        return imgUrl;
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

    @Override
    public String getName() {
        // Overrides the inherited getter only to return "" instead of null; the matching setter
        // just assigns, so null can still be stored and is only hidden on read.
        if (name == null) {
            return "";
        }
        return name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getCode() {
        if (code == null) {
            return "";
        }
        return code;
    }

    @Override
    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public String getRdPathCode() {
        if (rdPathCode == null) {
            return "";
        }
        return rdPathCode;
    }

    @Override
    public void setRdPathCode(String rdPathCode) {
        this.rdPathCode = rdPathCode;
    }

    @Override
    public String getCenterPile() {
        if (centerPile == null) {
            return "";
        }
        return centerPile;
    }

    @Override
    public void setCenterPile(String centerPile) {
        this.centerPile = centerPile;
    }

    /**
     * Declared here rather than with the other fields, but handled the same way: null becomes ""
     * on read.
     */
    private String entryPile;

    public String getEntryPile() {
        return entryPile == null ? "" : entryPile;
    }

    public void setEntryPile(String entryPile) {
        this.entryPile = entryPile;
    }

    @Override
    public String getLongitude() {
        if (longitude == null) {
            return "";
        }
        return longitude;
    }

    @Override
    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    @Override
    public String getLatitude() {
        if (latitude == null) {
            return "";
        }
        return latitude;
    }

    @Override
    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    @Override
    public String getMapAxis() {
        if (mapAxis == null) {
            return "";
        }
        return mapAxis;
    }

    @Override
    public void setMapAxis(String mapAxis) {
        this.mapAxis = mapAxis;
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

    public String getLength() {
        return length == null ? "" : length;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public String getFullWidth() {
        return fullWidth == null ? "" : fullWidth;
    }

    public void setFullWidth(String fullWidth) {
        this.fullWidth = fullWidth;
    }

    public String getClearWidth() {
        return clearWidth == null ? "" : clearWidth;
    }

    public void setClearWidth(String clearWidth) {
        this.clearWidth = clearWidth;
    }

    public String getClearHeight() {
        return clearHeight == null ? "" : clearHeight;
    }

    public void setClearHeight(String clearHeight) {
        this.clearHeight = clearHeight;
    }

    public String getLengthType() {
        return lengthType == null ? "" : lengthType;
    }

    public void setLengthType(String lengthType) {
        this.lengthType = lengthType;
    }

    public String getBuildUnitName() {
        return buildUnitName == null ? "" : buildUnitName;
    }

    public void setBuildUnitName(String buildUnitName) {
        this.buildUnitName = buildUnitName;
    }

    public String getDesignUnitName() {
        return designUnitName == null ? "" : designUnitName;
    }

    public void setDesignUnitName(String designUnitName) {
        this.designUnitName = designUnitName;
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

    public String getIsUnderwater() {
        return isUnderwater == null ? "" : isUnderwater;
    }

    public void setIsUnderwater(String isUnderwater) {
        this.isUnderwater = isUnderwater;
    }

    public String getDiseaseSite() {
        return diseaseSite == null ? "" : diseaseSite;
    }

    public void setDiseaseSite(String diseaseSite) {
        this.diseaseSite = diseaseSite;
    }

    public String getDiseaseDesc() {
        return diseaseDesc == null ? "" : diseaseDesc;
    }

    public void setDiseaseDesc(String diseaseDesc) {
        this.diseaseDesc = diseaseDesc;
    }

    public String getRebuild() {
        return rebuild == null ? "" : rebuild;
    }

    public void setRebuild(String rebuild) {
        this.rebuild = rebuild;
    }

    public String getRebuNature() {
        return rebuNature == null ? "" : rebuNature;
    }

    public void setRebuNature(String rebuNature) {
        this.rebuNature = rebuNature;
    }

    public String getRebuPosition() {
        return rebuPosition == null ? "" : rebuPosition;
    }

    public void setRebuPosition(String rebuPosition) {
        this.rebuPosition = rebuPosition;
    }

    public String getRebuCompDate() {
        return rebuCompDate == null ? "" : rebuCompDate;
    }

    public void setRebuCompDate(String rebuCompDate) {
        this.rebuCompDate = rebuCompDate;
    }

    public String getNewlyBuilt() {
        return newlyBuilt == null ? "" : newlyBuilt;
    }

    public void setNewlyBuilt(String newlyBuilt) {
        this.newlyBuilt = newlyBuilt;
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

    public void setImgUrl(List<String> imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * Unlike setIsInspect(int), this accepts null, which puts the record back into the state where
     * both status builders return empty text.
     */
    public void setIsInspect(Integer isInspect) {
        this.isInspect = isInspect;
    }

    public String getTotalCost() {
        return totalCost == null ? "" : totalCost;
    }

    public void setTotalCost(String totalCost) {
        this.totalCost = totalCost;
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

    public String getEvalUnit() {
        return evalUnit == null ? "" : evalUnit;
    }

    public void setEvalUnit(String evalUnit) {
        this.evalUnit = evalUnit;
    }

    public String getCseStatus1() {
        return cseStatus1 == null ? "" : cseStatus1;
    }

    public void setCseStatus1(String cseStatus1) {
        this.cseStatus1 = cseStatus1;
    }

    public String getCseStatus2() {
        return cseStatus2 == null ? "" : cseStatus2;
    }

    public void setCseStatus2(String cseStatus2) {
        this.cseStatus2 = cseStatus2;
    }

    public String getCseData() {
        return cseData == null ? "" : cseData;
    }

    public void setCseData(String cseData) {
        this.cseData = cseData;
    }

    public String getCseUnit() {
        return cseUnit == null ? "" : cseUnit;
    }

    public void setCseUnit(String cseUnit) {
        this.cseUnit = cseUnit;
    }

    public String getMefeStatus() {
        return mefeStatus == null ? "" : mefeStatus;
    }

    public void setMefeStatus(String mefeStatus) {
        this.mefeStatus = mefeStatus;
    }

    public String getMefeData() {
        return mefeData == null ? "" : mefeData;
    }

    public void setMefeData(String mefeData) {
        this.mefeData = mefeData;
    }

    public String getMefeUnit() {
        return mefeUnit == null ? "" : mefeUnit;
    }

    public void setMefeUnit(String mefeUnit) {
        this.mefeUnit = mefeUnit;
    }

    public String getOefaStatus() {
        return oefaStatus == null ? "" : oefaStatus;
    }

    public void setOefaStatus(String oefaStatus) {
        this.oefaStatus = oefaStatus;
    }

    public String getOefaData() {
        return oefaData == null ? "" : oefaData;
    }

    public void setOefaData(String oefaData) {
        this.oefaData = oefaData;
    }

    public String getOefaUnit() {
        return oefaUnit == null ? "" : oefaUnit;
    }

    public void setOefaUnit(String oefaUnit) {
        this.oefaUnit = oefaUnit;
    }

    public String getIsInLong() {
        return isInLong == null ? "" : isInLong;
    }

    public void setIsInLong(String isInLong) {
        this.isInLong = isInLong;
    }

    public String getMaintLevel() {
        return maintLevel == null ? "" : maintLevel;
    }

    public void setMaintLevel(String maintLevel) {
        this.maintLevel = maintLevel;
    }

    public String getIsReport() {
        return isReport == null ? "" : isReport;
    }

    public void setIsReport(String isReport) {
        this.isReport = isReport;
    }

    /**
     * The only String getter here with no null-to-empty guard, so callers must handle null
     * themselves.
     */
    public String getAuditState() {
        return auditState;
    }

    public void setAuditState(String auditState) {
        this.auditState = auditState;
    }

    public String getReportRemark() {
        return reportRemark == null ? "" : reportRemark;
    }

    public void setReportRemark(String reportRemark) {
        this.reportRemark = reportRemark;
    }

    /**
     * Parses the combined coordinate string from getMapAxis(), which is "" when unset, rather than
     * using the separate longitude and latitude fields.
     */
    @Override
    public LatLng getPositionLatlng() {
        return MapStringUtil.getLatLngs(getMapAxis());
    }

    /**
     * The cluster child type follows isInspect(), like the bridge's.
     */
    @Override
    public String getChildType() {
        // Picks one of two child-type tags from isInspect(), so a marker's grouping changes as
        // soon as isInspect becomes 1.
        return isInspect() ? "tunnel_signin" : "tunnel_no_signin";
    }

    @Override
    public String getPOIType() {
        return "tunnel";
    }

    @Override
    public String getTitle() {
        // Markers are titled by code, not by name.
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
        // Appends the meter unit text to the raw length string. For length "850" the result is
        // "850" followed by that unit, and an unset length yields the unit alone.
        return getLength() + CommonUtils.getResString(R.string.meter);
    }

    @Override
    public SpannableStringBuilder getOverviewListStatus() {
        // Builds the list-row status with the count first; every span uses flag value 34 and
        // colors fetched through CommonUtils.
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        // Returns before any count is read, so a record whose isInspect was never set shows no
        // status even when its counts are nonzero.
        if (isInspect == null) {
            return stringBuilder;
        }
        // Single-inspection case. When inspectCount reaches defaultInspect, the checked-in label
        // is shown in the primary color; otherwise the not-checked-in label stays uncolored. With
        // defaultInspect 0 and inspectCount 0 the test 0 >= 0 holds, so the record still shows as
        // checked in.
        if (defaultInspect <= 1) {
            if (inspectCount >= defaultInspect) {
                stringBuilder.append(CommonUtils.getResString(R.string.already_checked_in));
                stringBuilder.setSpan(new ForegroundColorSpan(CommonUtils.getResColor(R.color.colorPrimary)), 0,
                        stringBuilder.toString().length(), 34);
            } else {
                stringBuilder.append(CommonUtils.getResString(R.string.not_checked_in));
            }
        } else {
            // All required inspections are done. For 3 of 3 the text is "3/3次  " plus the
            // checked-in label, colored primary throughout.
            if (inspectCount >= defaultInspect) {
                stringBuilder.append(inspectCount + "/" + defaultInspect + "次" + "  " + CommonUtils.getResString(R.string.already_checked_in));
                stringBuilder.setSpan(new ForegroundColorSpan(CommonUtils.getResColor(R.color.colorPrimary)), 0,
                        stringBuilder.toString().length(), 34);
            } else {
                // No inspections yet, for example "0/3次  " plus the not-checked-in label, with no
                // color spans.
                if (inspectCount <= 0) {
                    stringBuilder.append(inspectCount + "/" + defaultInspect + "次" + "  " + CommonUtils.getResString(R.string.not_checked_in));
                } else {
                    // Partial progress gets three colors. For inspectCount 2 and defaultInspect 3
                    // the text is "2/3次  " plus the checked-in label; the first span ends at
                    // indexOf("2") + 1 = 1, so only "2" is orange.
                    stringBuilder.append(inspectCount + "/" + defaultInspect + "次" + "  " + CommonUtils.getResString(R.string.already_checked_in));
                    int end = stringBuilder.toString().indexOf(inspectCount + "") + 1;
                    stringBuilder.setSpan(new ForegroundColorSpan(CommonUtils.getResColor(R.color.color_FF9B00)), 0,
                            end, 34);
                    // Continuing the example, "/" sits at index 1 and "3" at index 2, so end is 2
                    // + 1 + 1 = 4 and the gray span covers "/3次".
                    int start = stringBuilder.toString().indexOf("/");
                    end = stringBuilder.toString().indexOf(defaultInspect + "") + (defaultInspect + "").length() + 1;
                    stringBuilder.setSpan(new ForegroundColorSpan(CommonUtils.getResColor(R.color.textcolor_404040)), start,
                            end, 34);
                    // The checked-in label is located after the count prefix and colored primary
                    // to the end of the text.
                    start = stringBuilder.toString().indexOf(CommonUtils.getResString(R.string.already_checked_in));
                    stringBuilder.setSpan(new ForegroundColorSpan(CommonUtils.getResColor(R.color.colorPrimary)), start,
                            stringBuilder.toString().length(), 34);
                }

            }
        }
        return stringBuilder;
    }

    @Override
    public SpannableStringBuilder getOverviewInfoStatus() {
        // Follows the same decision tree as getOverviewListStatus, but the label comes first and
        // the fraction has no "次" suffix; empty text is again returned while isInspect is null.
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        if (isInspect == null) {
            return stringBuilder;
        }
        if (defaultInspect <= 1) {
            if (inspectCount >= defaultInspect) {
                stringBuilder.append(CommonUtils.getResString(R.string.already_checked_in));
                stringBuilder.setSpan(new ForegroundColorSpan(CommonUtils.getResColor(R.color.colorPrimary)), 0,
                        stringBuilder.toString().length(), 34);
            } else {
                stringBuilder.append(CommonUtils.getResString(R.string.not_checked_in));
            }
        } else {
            if (inspectCount >= defaultInspect) {

                // Completed inspections, for example the checked-in label, two spaces and "3/3",
                // all in the primary color.
                stringBuilder.append(CommonUtils.getResString(R.string.already_checked_in) + "  " + inspectCount + "/" + defaultInspect);
                stringBuilder.setSpan(new ForegroundColorSpan(CommonUtils.getResColor(R.color.colorPrimary)), 0,
                        stringBuilder.toString().length(), 34);
            } else {
                if (inspectCount <= 0) {
                    // Nothing done yet: the not-checked-in label, two spaces and "0/3", left
                    // uncolored.
                    stringBuilder.append(CommonUtils.getResString(R.string.not_checked_in) + "  " + inspectCount + "/" + defaultInspect);
                } else {
                    // Here the label is joined to the count with no spaces. For 2 of 3 the text is
                    // the checked-in label followed by "2/3"; everything before "/" (the label and
                    // the "2") is orange, and from "/" to the end ("/3") is gray.
                    stringBuilder.append(CommonUtils.getResString(R.string.already_checked_in) + inspectCount + "/" + defaultInspect);
                    int end = stringBuilder.toString().indexOf("/");
                    stringBuilder.setSpan(new ForegroundColorSpan(CommonUtils.getResColor(R.color.color_FF9B00)), 0,
                            end, 34);
                    int start = stringBuilder.toString().indexOf("/");
                    stringBuilder.setSpan(new ForegroundColorSpan(CommonUtils.getResColor(R.color.textcolor_404040)), start,
                            stringBuilder.toString().length(), 34);
                }
            }
        }
        return stringBuilder;
    }

}
