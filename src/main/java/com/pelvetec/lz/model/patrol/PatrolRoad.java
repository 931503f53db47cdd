/*
 * Holds one patrol route: identity and code fields, road attributes, patrol counters, and a point
 * string mapAxis in the form "lng,lat;lng,lat;...", from which the coordinate getters derive the
 * start, end and intermediate points. The isProsAndCons flag swaps which end of that string
 * getStartLatlng and getEndLatlng treat as the start. Many String getters turn null into an empty
 * string. An instance also acts as a Comparator that orders routes by start pile, can be built
 * from a RoadInfoItem, and may carry a PatrolRoadLast with recommendation data; both classes
 * implement Serializable.
 */
package com.pelvetec.lz.model.patrol;

import com.amap.api.maps.model.LatLng;
import com.pelvetec.lz.R;
import com.pelvetec.lz.main.activity.roadinfo.RoadInfoItem;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.MapStringUtil;
import com.pelvetec.lz.utils.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * @see 巡检-路线选择
 */

public class PatrolRoad implements Serializable, Comparator<PatrolRoad> {

    /**
     * Starts true, so a new route counts as selected until setCheckbox(false) is called; the
     * conversion from RoadInfoItem keeps this default.
     */
    private boolean checkbox = true;  // 选中
    private int id;   //  路线id
    private String code;  //  路线编号
    private String rdPathCode;  //  路线代码
    private String startPosition; //  起点
    private String endPosition;  //  终点
    /**
     * Points are separated by ";" and each point is "longitude,latitude", longitude first, as the
     * parsing in getStartLatlng shows.
     */
    private String mapAxis;  //  地图点位字符串
    private String majorPosition;  //  经过关键点
    private int distance;  //  路线全长
    private long createTime;  //  创建时间
    private long updateTime;  //  更新时间
    private String rdPathName;  //  路线名字
    private int times; // 次数
    private int unfinished; // 未完成
    private String startPile; // 起点桩号
    private String endPile; // 终点桩号
    private String startAxis; // 起点坐标
    private String endAxis; // 终点坐标
    private String townCode; // 乡镇代码
    private String townName; // 乡镇名称
    private String techGrade; // 技术等级
    private String laneType; // 车道类型
    private String surfaceType; // 路面类型
    private String bedWidth; // 路基宽度
    private String surfaceWidth; // 路面宽度
    private String thickness; // 路面厚度
    private int speed; // 车速
    private String management; // 管理机构名称
    private String maintenance; // 养护机构名称
    /**
     * Starts as a non-null list, but setReportEventIdList may store null; getReportEventIdList and
     * setReportEventId create an empty list again in that case.
     */
    private List<Integer> reportEventIdList = new ArrayList<>();
    /**
     * Boxed Integer that starts null, so unboxing getType() into an int before setType is called
     * throws NullPointerException.
     */
    private Integer type; //执行状态
    /**
     * When true, getStartLatlng and getEndLatlng read the ends of mapAxis the other way round.
     */
    private  boolean isProsAndCons;

    @Override
    public String toString() {
        // Prints most fields, including nearestPosition and patrolState declared further down;
        // mapAxis, eventKeyList, patrolRoadLast and several id fields are left out.
        return "PatrolRoad{" +
                "checkbox=" + checkbox +
                ", id=" + id +
                ", code='" + code + '\'' +
                ", rdPathCode='" + rdPathCode + '\'' +
                ", startPosition='" + startPosition + '\'' +
                ", endPosition='" + endPosition + '\'' +
                ", majorPosition='" + majorPosition + '\'' +
                ", distance=" + distance +
                ", createTime=" + createTime +
                ", updateTime='" + updateTime + '\'' +
                ", rdPathName='" + rdPathName + '\'' +
                ", times=" + times +
                ", unfinished=" + unfinished +
                ", startPile='" + startPile + '\'' +
                ", endPile='" + endPile + '\'' +
                ", startAxis='" + startAxis + '\'' +
                ", endAxis='" + endAxis + '\'' +
                ", townCode='" + townCode + '\'' +
                ", townName='" + townName + '\'' +
                ", techGrade='" + techGrade + '\'' +
                ", laneType='" + laneType + '\'' +
                ", surfaceType='" + surfaceType + '\'' +
                ", bedWidth='" + bedWidth + '\'' +
                ", surfaceWidth='" + surfaceWidth + '\'' +
                ", thickness='" + thickness + '\'' +
                ", speed='" + speed + '\'' +
                ", management='" + management + '\'' +
                ", maintenance='" + maintenance + '\'' +
                ", reportEventIdList=" + reportEventIdList +
                ", isProsAndCons=" + isProsAndCons +
                ", nearestPosition=" + nearestPosition +
                ", patrolState='" + patrolState + '\'' +
                '}';
    }

    /**
     * 事件key列表
     */
    private List<Long> eventKeyList = new ArrayList<>();


    public boolean isCheckbox() {
        return checkbox;
    }

    public void setCheckbox(boolean checkbox) {
        this.checkbox = checkbox;
    }

    /**
     * Copied from RoadInfoItem in the conversion and read through getDisplayName, which hides
     * absent values.
     */
    private String displayName;

    /**
     * 是否已采集(1.已采集)
     */
    private int collected;

    public int getCollected() {
        return collected;
    }

    public void setCollected(int collected) {
        this.collected = collected;
    }

    public boolean isColleted() {
        // True only when collected is exactly 1; 0, 2 or any other value reads as not collected.
        return getCollected() == 1 ? true : false;
    }

    private String newlyBuilt;//是否新建
    private String rebuild;//是否改建
    private int isAppear; //是否存在

    public void setReportEventIdList(List<Integer> reportEventIdList) {
        this.reportEventIdList = reportEventIdList;
    }

    public int getIsAppear() {
        return isAppear;
    }

    public void setIsAppear(int isAppear) {
        this.isAppear = isAppear;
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

    /**
     * 巡检状态
     */
    private String patrolState ="";


    /**
     * The field starts as "", but setPatrolState may store null, which this getter turns back into
     * "".
     */
    public String getPatrolState() {
        return patrolState == null ? "" : patrolState;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setPatrolState(String patrolState) {
        this.patrolState = patrolState;
    }

    /**
     * 管理员Id
     */
    private  int adminUserId;

    public int getAdminUserId() {
        return adminUserId;
    }

    public void setAdminUserId(int adminUserId) {
        this.adminUserId = adminUserId;
    }

    public String getDisplayName() {
        // Treats both a null reference and the literal text "null" as absent and returns "" for
        // either.
        if (displayName == null || displayName.equals("null"))
            return "";
        else
            return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /**
     * 养护单位ID
     */
    private int rdMaintId;

    public int getRdMaintId() {
        return rdMaintId;
    }

    public void setRdMaintId(int rdMaintId) {
        this.rdMaintId = rdMaintId;
    }

    /**
     * 获取点集合
     */
    public List<LatLng> getMapAxisLatLngs() {
        // Parsing is left to MapStringUtil; a null result is replaced with a new empty list, so
        // callers can iterate without a null check.
        List<LatLng> latLngs = MapStringUtil.getLatLngsToString(mapAxis);
        if (latLngs == null)
            return new ArrayList<>();
        return latLngs;
    }


    public List<LatLng> getMapAxisStartEndLatLngs() {
        // Unlike getMapAxisLatLngs, the result of MapStringUtil is passed on unchanged, with no
        // null substitution here.
        return MapStringUtil.getLatLngsStartEndToString(mapAxis);
    }

    /**
     *  获取点位字符串列表
     */


    public List<String> getMapAxisString(){

        return MapStringUtil.getListToString(mapAxis);
    }

    /**
     * 主键
     */
    private long pkey;

    public long getPkey() {
        return pkey;
    }

    public void setPkey(long pkey) {
        this.pkey = pkey;
    }


    public boolean isProsAndCons() {
        return isProsAndCons;
    }

    public void setProsAndCons(boolean prosAndCons) {
        isProsAndCons = prosAndCons;
    }

    public int getUnfinished() {
        return unfinished;
    }

    public void setUnfinished(int unfinished) {
        this.unfinished = unfinished;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCode() {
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

    public String getStartPosition() {
        return startPosition == null ? "" : startPosition;
    }

    public String getRoadName() {
        // Both ends come from null-safe getters, so a route with no end position gives "A—" rather
        // than "A—null".
        return getStartPosition() + "—" + getEndPosition();
    }

    public String getRoadNameUnit() {
        // Only the start label is looked up through CommonUtils.getResString; the end label is
        // literal text.
        String road = CommonUtils.getResString(R.string.starting_point_maohao) + getStartPosition() + " — 终点：" + getEndPosition();

        return road;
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

    public String getMapAxis() {
        return mapAxis == null ? "" : mapAxis;
    }

    public void setMapAxis(String mapAxis) {
        this.mapAxis = mapAxis;
    }

    public String getMajorPosition() {
        // Unlike the start and end position getters, this returns null unchanged.
        return majorPosition;
    }

    public void setMajorPosition(String majorPosition) {
        this.majorPosition = majorPosition;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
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

    public String getRdPathName() {
        return rdPathName == null ? "" : rdPathName;
    }

    public void setRdPathName(String rdPathName) {
        this.rdPathName = rdPathName;
    }

    public List<Long> getEventKeyList() {
        return eventKeyList;
    }

    public void setEventKeyList(List<Long> eventKeyList) {
        this.eventKeyList = eventKeyList;
    }

    /**
     * Despite the setter name, this overload appends one key to the existing list instead of
     * replacing it; if the other overload stored null, this call throws NullPointerException.
     */
    public void setEventKeyList(long eventKey) {
        this.eventKeyList.add(eventKey);
    }

    public PatrolRoad() {
    }

    public PatrolRoad(String code) {
        this.code = code;
    }

    public PatrolRoad(String code, String startPosition, String endPosition) {
        this.code = code;
        this.startPosition = startPosition;
        this.endPosition = endPosition;
    }

    /**
     * updateTime arrives as an int and is widened to long; fields not listed keep their defaults,
     * such as patrolState "" and an empty reportEventIdList.
     */
    public PatrolRoad(boolean checkbox, int id, String code, String rdPathCode, String startPosition, String endPosition, String mapAxis, String majorPosition, int distance, long createTime, int updateTime, String rdPathName, int times, int unfinished) {
        this.checkbox = checkbox;
        this.id = id;
        this.code = code;
        this.rdPathCode = rdPathCode;
        this.startPosition = startPosition;
        this.endPosition = endPosition;
        this.mapAxis = mapAxis;
        this.majorPosition = majorPosition;
        this.distance = distance;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.rdPathName = rdPathName;
        this.times = times;
        this.unfinished = unfinished;
    }


    private PatrolRoadLast patrolRoadLast;

    public PatrolRoadLast getPatrolRoadLast() {
        return patrolRoadLast;
    }

    /**
     * Returns this so the call can be chained with other calls on the same route.
     */
    public PatrolRoad setPatrolRoadLast(PatrolRoadLast patrolRoadLast) {
        this.patrolRoadLast = patrolRoadLast;
        return this;
    }

    public String getStartPile() {
        return startPile;
    }

    public void setStartPile(String startPile) {
        this.startPile = startPile;
    }

    public String getEndPile() {
        return endPile;
    }

    public void setEndPile(String endPile) {
        this.endPile = endPile;
    }

    public String getStartAxis() {
        // Derived from mapAxis; the startAxis field set by setStartAxis is not read here. An empty
        // mapAxis splits into one empty entry, so "" is returned through mapAxisS[0]; length 0
        // only occurs for strings made only of separators, such as ";;", because split drops
        // trailing empty entries. Example: "120.1,30.2;120.3,30.4" gives "120.1,30.2".
        String[] mapAxisS = getMapAxis().split(";");
        if (mapAxisS.length == 0)
            return "";
        return mapAxisS[0];
    }

    public LatLng getStartAxisLatLng() {
        // Parses the first entry as stored, without applying isProsAndCons, unlike getStartLatlng.
        return MapStringUtil.getLatLngs(getStartAxis());
    }

    public int getAxisSize() {
        // A null string counts as 0 points, but an empty string counts as 1, since "".split(";")
        // returns one empty entry.
        if (mapAxis == null)
            return 0;
        String[] mapAxisS = mapAxis.split(";");
        return mapAxisS.length;
    }

    /**
     *  获取起点
     *
     */

    public LatLng getStartLatlng() {

        // Returns null when there is no point string; a malformed entry, such as one without a
        // comma, throws ArrayIndexOutOfBoundsException or NumberFormatException instead.
        if (mapAxis == null || mapAxis.isEmpty())
            return null;
        String[] mapAxisS = mapAxis.split(";");
        String[] latlng_s;
        // The normal direction takes the first point and the reversed direction takes the last
        // one.
        if(!isProsAndCons)
            latlng_s = mapAxisS[0].split(",");
        else
            latlng_s = mapAxisS[mapAxisS.length -1].split(",");

        // Index 1 is latitude and index 0 is longitude; for "120.1,30.2;120.3,30.4" the normal
        // start is LatLng(30.2, 120.1), and with isProsAndCons set it is LatLng(30.4, 120.3).
        double latitude = Double.valueOf(latlng_s[1]);
        double longitude = Double.valueOf(latlng_s[0]);

        return new LatLng(latitude,longitude);
    }

    /**
     * 获取终点
     */
    public LatLng getEndLatlng() {

        if(mapAxis == null || mapAxis.isEmpty())
            return null;
        String[] mapAxisE = mapAxis.split(";");
        String[] latlng_e ;
        // Mirrors getStartLatlng: the last point in the normal direction and the first when
        // isProsAndCons is true, so with two or more points start and end come from opposite ends
        // of the string.
        if(!isProsAndCons)
            latlng_e = mapAxisE[mapAxisE.length - 1].split(",");
        else
            latlng_e = mapAxisE[0].split(",");

        double latitude = Double.valueOf(latlng_e[1]);
        double longitude = Double.valueOf(latlng_e[0]);

        return new LatLng(latitude,longitude);
    }

    /**
     * id is a zero-based position counted from the front when isProsAndCons is true and from the
     * back otherwise; with five points and id 1 it reads index 1 or index 3. An id outside 0 to
     * count-1 throws ArrayIndexOutOfBoundsException.
     */
    public LatLng getMiddleLatlng(int id) {
        if(mapAxis == null || mapAxis.isEmpty())
            return null;

        String[] mapAxis_s = mapAxis.split(";");
        String[] latlng_s ;

        if(isProsAndCons()) {
            latlng_s = mapAxis_s[id].split(",");
        }
        else {
            latlng_s = mapAxis_s[mapAxis_s.length - 1 - id].split(",");
        }
        double latitude = Double.valueOf(latlng_s[1]);
        double longitude = Double.valueOf(latlng_s[0]);

        return  new LatLng(latitude,longitude);
    }

    private  int nearestPosition = 0;

    public int getNearestPosition() {
        return nearestPosition;
    }

    public void setNearestPosition(int nearestPosition) {
        this.nearestPosition = nearestPosition;
    }

    public void setStartAxis(String startAxis) {
        this.startAxis = startAxis;
    }

    public String getEndAxis() {
        // Works like getStartAxis but takes the last entry; the endAxis field set by setEndAxis is
        // not read. Example: "120.1,30.2;120.3,30.4" gives "120.3,30.4".
        String[] mapAxisS = getMapAxis().split(";");
        if (mapAxisS.length == 0)
            return "";
        return mapAxisS[mapAxisS.length - 1];
    }

    public LatLng getEndAxisLatLng() {
        // Parses the last entry as stored, without applying isProsAndCons, unlike getEndLatlng.
        return MapStringUtil.getLatLngs(getEndAxis());
    }

    public void setEndAxis(String endAxis) {
        this.endAxis = endAxis;
    }

    public String getTownCode() {
        return townCode;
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

    public String getTechGrade() {
        return techGrade;
    }

    public void setTechGrade(String techGrade) {
        this.techGrade = techGrade;
    }

    public String getLaneType() {
        return laneType;
    }

    public void setLaneType(String laneType) {
        this.laneType = laneType;
    }

    public String getSurfaceType() {
        return surfaceType;
    }

    public void setSurfaceType(String surfaceType) {
        this.surfaceType = surfaceType;
    }

    public String getBedWidth() {
        return bedWidth;
    }

    public void setBedWidth(String bedWidth) {
        this.bedWidth = bedWidth;
    }

    public String getSurfaceWidth() {
        return surfaceWidth;
    }

    public void setSurfaceWidth(String surfaceWidth) {
        this.surfaceWidth = surfaceWidth;
    }

    public String getThickness() {
        return thickness;
    }

    public void setThickness(String thickness) {
        this.thickness = thickness;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public String getManagement() {
        return management;
    }

    public void setManagement(String management) {
        this.management = management;
    }

    public String getMaintenance() {
        return maintenance;
    }

    public void setMaintenance(String maintenance) {
        this.maintenance = maintenance;
    }


    /**
     * 设置当前点位上报的事件Id列表
     */
    public void setReportEventId(int reportEventId) {
        // Appends one id instead of replacing the list, first creating the list if null was stored
        // through setReportEventIdList.
        if (reportEventIdList == null) {
            reportEventIdList = new ArrayList<>();
        }
        reportEventIdList.add(reportEventId);
    }

    public List<Integer> getReportEventIdList() {
        if (reportEventIdList == null) {
            reportEventIdList = new ArrayList<>();
        }
        return reportEventIdList;
    }

    /**
     * 地区ID
     */
    private int areaid;

    public int getAreaid() {
        return areaid;
    }

    public void setAreaid(int areaid) {
        this.areaid = areaid;
    }

    /**
     * roadInfoItem转patrolRoad
     */
    public static PatrolRoad getPatrolRoadToRoadInfoItem(RoadInfoItem roadInfoItem){

        // Copies only the listed fields; the route id comes from the item's section id and
        // rdPathName from its pName, while all other fields keep their defaults, such as checkbox
        // true and isProsAndCons false. A null item throws NullPointerException at the first
        // getter call.
        PatrolRoad patrolRoad = new PatrolRoad();
        patrolRoad.setCode(roadInfoItem.getCode());
        patrolRoad.setRdPathCode(roadInfoItem.getRdPathCode());
        patrolRoad.setRdPathName(roadInfoItem.getpName());
        patrolRoad.setBedWidth(roadInfoItem.getBedWidth());
        patrolRoad.setDisplayName(roadInfoItem.getDisplayName());
        patrolRoad.setTownName(roadInfoItem.getTownName());
        patrolRoad.setEndPile(roadInfoItem.getEndPile());
        patrolRoad.setStartPile(roadInfoItem.getStartPile());
        patrolRoad.setStartPosition(roadInfoItem.getStartPosition());
        patrolRoad.setEndPosition(roadInfoItem.getEndPosition());
        patrolRoad.setMapAxis(roadInfoItem.getMapAxis());
        patrolRoad.setId(roadInfoItem.getRdSectionId());
        patrolRoad.setCollected(roadInfoItem.getCollected());
        patrolRoad.setDistance(roadInfoItem.getDistance());

        return patrolRoad;
    }

    /**
     * Orders routes in ascending order of the float that StringUtil.getDisToPile derives from each
     * startPile and returns 0 for equal values. The instance's own fields are not used, so any
     * PatrolRoad can serve as the comparator, as in Collections.sort(list, new PatrolRoad()).
     */
    @Override
    public int compare(PatrolRoad patrolRoad1, PatrolRoad patrolRoad2) {

        float start1 = StringUtil.getDisToPile(patrolRoad1.startPile);
        float start2 = StringUtil.getDisToPile(patrolRoad2.startPile);

        if(start1 < start2)
            return -1;
        else if(start1 > start2)
            return 1;
        else
            return 0;
    }
}
