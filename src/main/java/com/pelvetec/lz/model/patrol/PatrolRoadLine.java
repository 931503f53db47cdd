/*
 * Models one patrol route as a serializable bean whose String getters turn null into an empty
 * string and whose child list getter turns null into an empty list. A route owns a list of
 * PatrolRoad child sections. Helpers read those children to fill in missing pile numbers and area
 * names, collect their ids, attach PatrolRoadLast records by section code and test whether each
 * child has one. compare orders routes by their state in PatrolCacheData and then by
 * distanceFromUser, which has to be set before sorting. The OverviewListImpl methods expose code,
 * name and a kilometre distance string to overview lists.
 */
package com.pelvetec.lz.model.patrol;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.pelvetec.lz.R;
import com.pelvetec.lz.amap.MapUtils;
import com.pelvetec.lz.model.statistical.overview.OverviewListImpl;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.preferencesUtil.PatrolCacheData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * @des 路线
 */

public class PatrolRoadLine implements Serializable, Comparator<PatrolRoadLine>, OverviewListImpl {
    private int id;
    private String rdPathCode;
    private String rdPathName;
    private String areaName;
    private String imgBase64;
    private String startPile;
    private String endPile;

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    private boolean isCheck;

    public Long getDetectionTime() {
        return detectionTime;
    }

    public void setDetectionTime(Long detectionTime) {
        this.detectionTime = detectionTime;
    }

    private Long detectionTime;

    public double getInspectRate() {
        return inspectRate;
    }

    public void setInspectRate(double inspectRate) {
        this.inspectRate = inspectRate;
    }

    private double inspectRate;

    public Integer getStandard() {
        return standard;
    }

    public void setStandard(Integer standard) {
        this.standard = standard;
    }

    private Integer standard;//规范次数

    public Integer getHadRecord() {
        return hadRecord;
    }

    public void setHadRecord(Integer hadRecord) {
        this.hadRecord = hadRecord;
    }

    /**
     * True only when hadRecord is exactly 1; null, 0 or any other value give false, and the null
     * check comes first so a null is never unboxed.
     */
    public boolean isHadRecord() {
        return hadRecord != null && hadRecord == 1;
    }

    private Integer hadRecord;//该路线是否存在巡检记录，0=不存在，1=存在
    private String endPosition;
    private String startPosition;
    private String rdPathDeptName;
    private String adminGrade;
    private String techGrade;
    /**
     * Whole number passed through StringUtil.mToKM in getOverviewListValue; it is separate from
     * distanceFromUser, which is the value that drives sorting.
     */
    private int distance;
    private String masterName;
    private String masterMobile;
    private String masterDuty;
    private String supportMobile;
    private String patrolName;
    private String patrolMobile;

    public String getTownMobile() {
        return townMobile == null ? "" : townMobile;
    }

    public void setTownMobile(String townMobile) {
        this.townMobile = townMobile;
    }

    /**
     * compare uses this as its last tie-breaker with smaller values first, so a line at 1.5 sorts
     * before one at 3.0 when their cached states match.
     */
    private float distanceFromUser;

    public float getDistanceFromUser() {
        return distanceFromUser;
    }

    public void setDistanceFromUser(float distanceFromUser) {
        this.distanceFromUser = distanceFromUser;
    }

    private long pkey;

    public long getPkey() {
        return pkey;
    }

    public void setPkey(long pkey) {
        this.pkey = pkey;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getAreaid() {
        return areaid;
    }

    public void setAreaid(int areaid) {
        this.areaid = areaid;
    }

    public String getCode() {
        return code == null ? "" : code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRdPathDeptCode() {
        return rdPathDeptCode == null ? "" : rdPathDeptCode;
    }

    public void setRdPathDeptCode(String rdPathDeptCode) {
        this.rdPathDeptCode = rdPathDeptCode;
    }

    public String getQrcodeId() {
        return qrcodeId == null ? "" : qrcodeId;
    }

    public void setQrcodeId(String qrcodeId) {
        this.qrcodeId = qrcodeId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    private long createTime;
    private long updateTime;
    private String rdPathDeptCode;
    private String townMobile;
    private int areaid;
    private String code;
    private String name;
    private String qrcodeId;

    /**
     * When the field is null, a new empty list is returned without being stored, so items added to
     * that returned list are lost; addChildSection is the way to grow an unset list.
     */
    public List<PatrolRoad> getChildSection() {
        if (childSection == null)
            return new ArrayList<>();

        return childSection;
    }

    public void setChildSection(List<PatrolRoad> childSection) {
        this.childSection = childSection;
    }

    /**
     * Stores the list from getChildSection back into the field first, so the first add on an unset
     * list creates and keeps a real list instead of a throwaway one.
     */
    public void addChildSection(PatrolRoad road) {
        childSection = getChildSection();
        childSection.add(road);
    }


    private List<PatrolRoad> childSection;


    /**
     * Sets only code; rdPathCode, name and the other fields stay null and read back as empty
     * strings.
     */
    public PatrolRoadLine(String routeCode) {
        this.code = routeCode;
    }


    public PatrolRoadLine() {
    }

    /**
     * Copies the code and name into both the code/name pair and the rdPathCode/rdPathName pair, so
     * getCode and getRdPathCode return the same value for a route built here.
     */
    public PatrolRoadLine(String routeCode, String routeName) {
        this.code = routeCode;
        this.name = routeName;
        this.rdPathCode = routeCode;
        this.rdPathName = routeName;
    }

    public String getImgBase64() {
        return imgBase64 == null ? "" : imgBase64;
    }

    /**
     * Returns this so the call can be chained, unlike the other setters in this class.
     */
    public PatrolRoadLine setImgBase64(String imgBase64) {
        this.imgBase64 = imgBase64;
        return this;
    }

    public String getAreaName() {
        return areaName == null ? "" : areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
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

    public String getRdPathDeptName() {
        return rdPathDeptName == null ? "" : rdPathDeptName;
    }

    public void setRdPathDeptName(String rdPathDeptName) {
        this.rdPathDeptName = rdPathDeptName;
    }

    public String getAdminGrade() {
        return adminGrade == null ? "" : adminGrade;
    }

    public void setAdminGrade(String adminGrade) {
        this.adminGrade = adminGrade;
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

    public String getTechGrade() {
        return techGrade == null ? "" : techGrade;
    }

    public void setTechGrade(String techGrade) {
        this.techGrade = techGrade;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public String getMasterName() {
        return masterName == null ? "" : masterName;
    }

    public void setMasterName(String masterName) {
        this.masterName = masterName;
    }

    public String getMasterMobile() {
        return masterMobile == null ? "" : masterMobile;
    }

    public void setMasterMobile(String masterMobile) {
        this.masterMobile = masterMobile;
    }

    public String getMasterDuty() {
        return masterDuty == null ? "" : masterDuty;
    }

    public void setMasterDuty(String masterDuty) {
        this.masterDuty = masterDuty;
    }

    public String getSupportMobile() {
        return supportMobile == null ? "" : supportMobile;
    }

    public void setSupportMobile(String supportMobile) {
        this.supportMobile = supportMobile;
    }

    public String getPatrolName() {
        return patrolName == null ? "" : patrolName;
    }

    public void setPatrolName(String patrolName) {
        this.patrolName = patrolName;
    }

    public String getPatrolMobile() {
        return patrolMobile == null ? "" : patrolMobile;
    }

    public void setPatrolMobile(String patrolMobile) {
        this.patrolMobile = patrolMobile;
    }


    /**
     * Joins route names by putting ';' before each one and then removing the first character:
     * names A and B build ';A;B' and return 'A;B'. A null or empty list returns the placeholder
     * '选择路线' instead, and a route with a null name adds an empty piece.
     */
    public static String getLineNamesStr(List<PatrolRoadLine> selectedLineInfos) {
        if (selectedLineInfos == null || selectedLineInfos.isEmpty())
            return "选择路线";

        StringBuffer names = new StringBuffer();
        for (PatrolRoadLine roadLine : selectedLineInfos) {
            names.append(";" + roadLine.getName());
        }
        // At least one ';' has been appended by now, so this drops the leading separator.
        if (!TextUtils.isEmpty(names.toString())) {
            names.deleteCharAt(0);
        }
        return names.toString();
    }

    /**
     * Uses only its two arguments, never this, so any instance works as the comparator. Each step
     * queries PatrolCacheData by getCode(), so the order depends on that cache at the moment of
     * sorting.
     */
    @Override
    public int compare(PatrolRoadLine lhs, PatrolRoadLine rhs) {
        //进行中的路线在前，其次未完成的路线；isToDayPatrol为真的路线置后；其余按与用户的距离排序
        if (
                !PatrolCacheData.getRunRoadLine(lhs.getCode())
                        && PatrolCacheData.getRunRoadLine(rhs.getCode())
                ) {
            // lhs is not running but rhs is, so rhs sorts first.
            return 1;
        }
        if (
                PatrolCacheData.getRunRoadLine(lhs.getCode())
                        && !PatrolCacheData.getRunRoadLine(rhs.getCode())
                ) {
            return -1;
        }

        if (
                !PatrolCacheData.getUnfinishRoadLine(lhs.getCode())
                        && PatrolCacheData.getUnfinishRoadLine(rhs.getCode())
                ) {
            return 1;
        }
        if (
                PatrolCacheData.getUnfinishRoadLine(lhs.getCode())
                        && !PatrolCacheData.getUnfinishRoadLine(rhs.getCode())
                ) {
            return -1;
        }
        // Reached only when both lines agree on running and on unfinished. If both are unfinished
        // or both are running, distance alone decides and isToDayPatrol is never consulted; for
        // example, two running lines at 2.0 and 0.5 put the 0.5 line first.
        if (
                (PatrolCacheData.getUnfinishRoadLine(lhs.getCode())
                        && PatrolCacheData.getUnfinishRoadLine(rhs.getCode()))
                        ||
                        (PatrolCacheData.getRunRoadLine(lhs.getCode())
                                && PatrolCacheData.getRunRoadLine(rhs.getCode()))
                ) {
            if (lhs.getDistanceFromUser() > rhs.getDistanceFromUser()) {
                return 1;
            } else if (lhs.getDistanceFromUser() < rhs.getDistanceFromUser()) {
                return -1;
            } else {
                return 0;
            }
        }

        // Reached only when neither line is running or unfinished. A line for which isToDayPatrol
        // is true goes after one for which it is false, whatever their distances.
        if (PatrolCacheData.isToDayPatrol(lhs.getCode())
                && !PatrolCacheData.isToDayPatrol(rhs.getCode())) {
            return 1;
        }
        if (!PatrolCacheData.isToDayPatrol(lhs.getCode())
                && PatrolCacheData.isToDayPatrol(rhs.getCode())) {
            return -1;
        }
        // Equal distances return 0.
        if (lhs.getDistanceFromUser() > rhs.getDistanceFromUser()) {
            return 1;
        } else if (lhs.getDistanceFromUser() < rhs.getDistanceFromUser()) {
            return -1;
        } else {
            return 0;
        }

    }

    @Override
    public String getOverviewListCode() {
        // Returns the raw field, so a route with no code gives null here, unlike getCode, which
        // gives ''.
        return code;
    }

    @Override
    public String getOverviewListName() {
        // Likewise returns the raw name, which may be null.
        return name;
    }

    @Override
    public String getOverviewListValue() {
        // Builds the value text from distance via StringUtil.mToKM, followed by the localized
        // R.string.kilometers text.
        return StringUtil.mToKM(distance) + CommonUtils.getResString(R.string.kilometers);
    }

    @Override
    public SpannableStringBuilder getOverviewListStatus() {
        // No status text is provided; callers of this method and of getOverviewInfoStatus receive
        // null.
        return null;
    }

    @Override
    public SpannableStringBuilder getOverviewInfoStatus() {
        return null;
    }

    /**
     * Returns false at the first child without a PatrolRoadLast, true when every child has one,
     * and true for a route with no children. setChildLastInfo is the method here that attaches
     * those records.
     */
    public Boolean isLast() {
        for (PatrolRoad patrolRoad : getChildSection()) {
            if (patrolRoad.getPatrolRoadLast() == null) {
                return false;
            }
        }
        return true;
    }

    /**
     * Collects child ids in list order; an empty or unset child list gives an empty list.
     */
    public List<Integer> getChildIds() {
        List<Integer> ids = new ArrayList<>();
        for (PatrolRoad patrolRoad : getChildSection()) {
            ids.add(patrolRoad.getId());
        }
        return ids;
    }

    /**
     * For each child, scans lastPatrol and attaches the first record whose section code equals the
     * child's code. Later duplicates are ignored, and children with no match keep whatever record
     * they already had. lastPatrol must not be null.
     */
    public void setChildLastInfo(List<PatrolRoadLast> lastPatrol) {
        for (PatrolRoad patrolRoad : getChildSection()) {
            for (PatrolRoadLast patrolRoadLast : lastPatrol) {
                if (patrolRoad.getCode().equals(patrolRoadLast.getSectionCode())) {
                    patrolRoad.setPatrolRoadLast(patrolRoadLast);
                    break;
                }
            }
        }
    }

    /**
     * 所有巡查路段是否超过规定时间
     */
    public boolean isChildsExceed() {
        // Starts true and turns false at the first child whose last record exists and reports
        // isRecommendedInspect false. Children without a record are ignored, so a route with no
        // children, or with no records at all, counts as exceeded.
        boolean isExceed = true;
        for (PatrolRoad patrolRoad : getChildSection()) {
            if (patrolRoad.getPatrolRoadLast() != null && !patrolRoad.getPatrolRoadLast().isRecommendedInspect()) {
                isExceed = false;
                break;
            }
        }
        return isExceed;
    }

    /**
     * Prefers the route's own startPile, formatted by MapUtils.pileFormat. Otherwise it takes
     * index 0 of MapUtils.getStartAndEndPileToLineStrs(this), which is given this route with its
     * child sections. TextUtils.isEmpty treats null as empty, so a null entry comes back as ''.
     */
    public String getStartPileStr() {
        if (!TextUtils.isEmpty(getStartPile())) {
            return MapUtils.pileFormat(getStartPile());
        }
        if (getChildSection().isEmpty())
            return "";

        String[] pile = MapUtils.getStartAndEndPileToLineStrs(this);
        if (TextUtils.isEmpty(pile[0])) {
            return "";
        }
        return pile[0];
    }

    /**
     * Mirror of getStartPileStr, using endPile and index 1 of the same array; the array is rebuilt
     * on each call.
     */
    public String getEndPileStr() {
        if (!TextUtils.isEmpty(getEndPile())) {
            return MapUtils.pileFormat(getEndPile());
        }
        if (getChildSection().isEmpty())
            return "";

        String[] pile = MapUtils.getStartAndEndPileToLineStrs(this);
        if (TextUtils.isEmpty(pile[1])) {
            return "";
        }
        return pile[1];
    }

    /**
     * Uses the route's own area name when it is set, otherwise the town name of the first child
     * section. With neither, the early return gives getAreaName(), which is '' at that point.
     */
    public String getAreaNameByRoad() {
        if (!TextUtils.isEmpty(getAreaName())) {
            return getAreaName();
        }
        if (getChildSection().isEmpty()) {
            return getAreaName();
        }
        return getChildSection().get(0).getTownName();
    }
}
