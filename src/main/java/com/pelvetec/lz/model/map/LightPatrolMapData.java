/*
 * Holds the patrol record for one road section: a planned route (systemLatLngS) with parallel
 * per-point hit lists, the walked track as a ';'-separated coordinate string (mapAxis) with
 * per-track-point time and distance lists, and raw location samples. updateCursor marks planned
 * points near each new location as reached and stores the first time, the seconds and the
 * total-track index. getEarliestTime and getLatestTime pick the first and last reached points, and
 * getRoadTrackList, getRoadMapAxis and getChildRoadDuration use them to cut this section out of
 * the whole patrol's track. correctNoHit fills short gaps of unreached points from a default track
 * and splices them into mapAxis. Parcel copies use one fixed field order, shared by writeToParcel,
 * readFromParcel and the Parcel constructor.
 */
package com.pelvetec.lz.model.map;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.pelvetec.lz.amap.MapUtils;
import com.pelvetec.lz.model.patrol.PatrolRoadLine;
import com.pelvetec.lz.utils.LogUtil;
import com.pelvetec.lz.utils.MapStringUtil;
import com.pelvetec.lz.utils.patrol.smooth.MyTraceLocation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The four per-point hit lists (percent, time, seconds, total position) are indexed by the same
 * cursor as systemLatLngS. Only the systemLatLngS constructor sizes them together, so code that
 * uses the setters must keep their lengths equal. updateCursor and correctNoHit read and write all
 * four at one index.
 */
public class LightPatrolMapData implements Serializable, Parcelable {
    private long keyId;
    private int rdSectionId;
    private String code = "";
    //用户行走的轨迹
    private String mapAxis = "";
    //路程
    private float distance = 0;
    private String rdPathCode;//路线编码
    private String rdPathName;//路线名称
    private String remark = "";
    private int inspectMode;  //巡检模式
    private int duration = 0;//巡检时长（秒）
    private long startTime = 0;//巡检开始时间
    private long endTime = 0;//巡检结束时间
    private int stopDuration = 0;//巡检中途停止的时间
    private List<String> reportEventIdList = new ArrayList<>();//巡检中途上报的事件id
    private List<Long> eventKeyList = new ArrayList<>();//巡检中途上报保存本地的表主键
    /**
     * Stays at its default 2 unless the setter is called; getHitStartPositionInt derives its
     * answer from latLngHitPercent and does not read this field.
     */
    private int hitStartPosition = 2;//是否有到达起点
    private int hitEndPosition = 2;//是否有到达终点
    private List<LatLng> systemLatLngS;//系统制定的轨迹
    /**
     * The systemLatLngS constructor fills every slot with 2, and within this class only 1 is
     * written afterwards, so any value other than 1 means the point was not reached.
     */
    private List<Integer> latLngHitPercent = new ArrayList<>();//轨迹点达标率(与systemLatLngS轨迹点对应，1是到达)
    private List<Long> latLngHitTime = new ArrayList<>();//轨迹点达标时间(systemLatLngS轨迹点对应，0是没到达，其它是到达的时间)
    private List<Integer> latLngHitTimeS = new ArrayList<>();//轨迹点达标时间（秒）(systemLatLngS轨迹点对应，负数是没到达，其它是到达的时间（秒）)
    private List<Integer> latLngHitTotalPosition = new ArrayList<>();//轨迹点对应的map的轨迹总集合的位置(systemLatLngS轨迹点对应，负数是没到达)
    /**
     * Grows by one -1 placeholder on each setMapAxis call and is filled for the newest track point
     * by setLatLngHitTotalTimeS; the systemLatLngS constructor does not size it.
     */
    private List<Integer> latLngHitTotalTimeS = new ArrayList<>();//map轨迹点对应的时间（秒），负数是未设置
    private List<Float> latLngHitTotalDistance = new ArrayList<>();//map轨迹点对应的距离，负数是未设置
    /**
     * Returned directly by getTraceLocationList and rebuilt in place by getRoadTrackList, so
     * callers holding the returned list see those changes.
     */
    private List<MyTraceLocation> TraceLocationList = new ArrayList<>();//原始定位轨迹
    private String startPosition;//起点描述
    private String endPosition;//终点描述
    private boolean isProsAndCons;
    private float accuracy;
    private List<MyTraceLocation> defaultLocationList = new ArrayList<>();//默认的定位坐标
    private List<PatrolRoadLine> roadLines=new ArrayList<>();//子路线
    /**
     * -1 means no planned point has matched yet; setNowHitLatLngCursor(LatLng) moves it on each
     * match.
     */
    private int nowHitLatLngCursor=-1;//当前命中的轨迹点位置
    private String patrolLineMapDataCode;//巡检路线编码

    /**
     * Leaves systemLatLngS null and every hit list empty, so getHitStartPositionInt and
     * getHitEndPositionInt throw until the lists are filled through setters.
     */
    public LightPatrolMapData() {
    }

    public List<MyTraceLocation> getDefaultLocationList() {
        // A null field yields a fresh empty list that is not stored, so anything added to it is
        // lost; the other null-safe list getters below behave the same way.
        if (defaultLocationList == null) {
            return new ArrayList<>();
        }
        return defaultLocationList;
    }

    public void setDefaultLocationList(List<MyTraceLocation> defaultLocationList) {
        this.defaultLocationList = defaultLocationList;
    }

    public void addDefaultLocationList(AMapLocation aMapLocation) {
    }

    public void cleanDefaultLocationList() {
        if (defaultLocationList != null) {
            this.defaultLocationList.clear();
        }
    }

    public String getMapAxis() {
        if (mapAxis == null) {
            return "";
        }
        return mapAxis;
    }

    public long getKeyId() {
        return keyId;
    }

    public void setKeyId(long keyId) {
        this.keyId = keyId;
    }

    public int getInspectMode() {
        return inspectMode;
    }

    public void setInspectMode(int inspectMode) {
        this.inspectMode = inspectMode;
    }

    public List<PatrolRoadLine> getRoadLines() {
        if (roadLines==null){
            return new ArrayList<>();
        }
        return roadLines;
    }

    public void setRoadLines(List<PatrolRoadLine> roadLines) {
        this.roadLines = roadLines;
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

    public List<Long> getLatLngHitTime() {
        if (latLngHitTime==null){
            return new ArrayList<>();
        }
        return latLngHitTime;
    }

    public void setLatLngHitTime(List<Long> latLngHitTime) {
        this.latLngHitTime = latLngHitTime;
    }

    public String getPatrolLineMapDataCode() {
        if (patrolLineMapDataCode==null){
            return "";
        }
        return patrolLineMapDataCode;
    }

    public void setPatrolLineMapDataCode(String patrolLineMapDataCode) {
        this.patrolLineMapDataCode = patrolLineMapDataCode;
    }

    public int getNowHitLatLngCursor() {
        return nowHitLatLngCursor;
    }

    public void setNowHitLatLngCursor(int nowHitLatLngCursor) {
        this.nowHitLatLngCursor = nowHitLatLngCursor;
    }

    public void setHitStartPosition(int hitStartPosition) {
        this.hitStartPosition = hitStartPosition;
    }

    public void setHitEndPosition(int hitEndPosition) {
        this.hitEndPosition = hitEndPosition;
    }

    /**
     * 根据坐标点查找对应的轨迹位置
     */
    public int setNowHitLatLngCursor(LatLng latLng) {
        // Compares LatLng.toString() text, so points match only when their printed coordinates are
        // identical. The first equal index wins, which means a repeated coordinate always resolves
        // to its earliest occurrence. systemLatLngS is read directly rather than through the
        // null-safe getter, so it must be set first. On no match the cursor field keeps its old
        // value and -1 is returned.
        for (int i = 0; i < systemLatLngS.size(); i++) {
            if (latLng.toString().equals(systemLatLngS.get(i).toString())) {
                nowHitLatLngCursor = i;
                return i;
            }
        }
        return -1;
    }

    public List<LatLng> getSystemLatLngS() {
        if (systemLatLngS==null){
            return new ArrayList<>();
        }
        return systemLatLngS;
    }

    public void setSystemLatLngS(List<LatLng> systemLatLngS) {
        this.systemLatLngS = systemLatLngS;
    }

    public List<Integer> getLatLngHitPercent() {
        if (latLngHitPercent==null){
            return new ArrayList<>();
        }
        return latLngHitPercent;
    }

    public void setLatLngHitPercent(List<Integer> latLngHitPercent) {
        this.latLngHitPercent = latLngHitPercent;
    }

    public LightPatrolMapData(int rdSectionId, String code) {
        this.rdSectionId = rdSectionId;
        this.code = code;

    }

    /**
     * Sets only the track string. The per-track-point lists stay empty, so
     * setLatLngHitTotalDistance and setLatLngHitTotalTimeS throw on a non-empty track until
     * setMapAxis has added entries.
     */
    public LightPatrolMapData(String mapAxis) {
        this.mapAxis = mapAxis;

    }

    //systemLatLngS 路程初始化
    public LightPatrolMapData(int rdSectionId, String code, List<LatLng> systemLatLngS, String startPosition, String endPosition) {
        // Each planned point starts as not reached: percent 2, time 0, seconds -1 and total
        // position -1. systemLatLngS must not be null, because it is iterated at once.
        // latLngHitTotalTimeS and latLngHitTotalDistance are left as they are.
        LogUtil.patrolLog("路段数据初始化 ："+startPosition+"—"+endPosition);
        this.rdSectionId = rdSectionId;
        this.code = code;
        this.systemLatLngS = systemLatLngS;
        latLngHitPercent=new ArrayList<>();
        latLngHitTime=new ArrayList<>();
        latLngHitTimeS=new ArrayList<>();
        latLngHitTotalPosition=new ArrayList<>();
        for (LatLng latLng : systemLatLngS) {
            latLngHitPercent.add(2);
            latLngHitTime.add(0L);
            latLngHitTimeS.add(-1);
            latLngHitTotalPosition.add(-1);
        }
        // An empty route still gets two not-reached entries in each list, so that index 0 and the
        // last index both exist for getHitStartPositionInt and getHitEndPositionInt.
        if (systemLatLngS.isEmpty()){
            latLngHitPercent.add(2);
            latLngHitPercent.add(2);
            latLngHitTime.add(0L);
            latLngHitTime.add(0L);
            latLngHitTimeS.add(-1);
            latLngHitTimeS.add(-1);
            latLngHitTotalPosition.add(-1);
            latLngHitTotalPosition.add(-1);
        }
        this.startPosition = startPosition;
        this.endPosition = endPosition;
    }


    public float getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    public String getStartPosition() {
        return startPosition;
    }

    public void setStartPosition(String startPosition) {
        this.startPosition = startPosition;
    }

    public String getEndPosition() {
        return endPosition;
    }

    public void setEndPosition(String endPosition) {
        this.endPosition = endPosition;
    }

    public boolean isProsAndCons() {
        return isProsAndCons;
    }

    public void setProsAndCons(boolean prosAndCons) {
        isProsAndCons = prosAndCons;
    }

    /**
     * 获取是否有到达起点
     */
    public int getHitStartPosition() {
        return hitStartPosition;
    }


    public int getHitStartPositionInt() {
        // Returns 1 when the first planned point is reached, otherwise 2. get(0) throws on an
        // empty list, which the default constructor leaves possible.
        if (getLatLngHitPercent().get(0)==1) {
            return 1;
        } else  {
            return 2;
        }
    }

    /**
     * 获取是否有到达终点
     */
    public int getHitEndPosition() {
        return hitEndPosition;
    }


    public int getHitEndPositionInt() {
        // Same rule for the last planned point: 1 when reached, otherwise 2.
        if (getLatLngHitPercent().get(getLatLngHitPercent().size()-1)==1) {
            return 1;
        } else  {
            return 2;
        }
    }

    public List<Long> getEventKeyList() {
        if (eventKeyList == null) {
            return new ArrayList<>();
        }
        return eventKeyList;
    }

    public void setEventKeyList(List<Long> eventKeyList) {
        this.eventKeyList = eventKeyList;
    }

    public void setEventKeyList(long eventKey) {
        // Appends to the existing list, so eventKeyList must not have been set to null through the
        // list setter.
        this.eventKeyList.add(eventKey);
    }

    public void setReportEventId(String reportEventId) {
        // Appends to reportEventIdList and needs it to be non-null, like setEventKeyList(long).
        this.reportEventIdList.add(reportEventId);
    }

    public void setReportEventId(List reportEventId) {
        this.reportEventIdList = reportEventId;
    }

    public int getRdSectionId() {
        return rdSectionId;
    }

    public void setRdSectionId(int rdSectionId) {
        this.rdSectionId = rdSectionId;
    }

    /**
     * 获取所有轨迹点
     * */
    public String  getTotalMapAxis(){
        // Returns the same value as getMapAxis; a null field becomes an empty string without the
        // field being changed.
        if (mapAxis==null){
            return "";
        }else {
            return mapAxis;
        }
    }
    /**
     * 获取默认轨迹点
     * */
    public List<LatLng> getDefaultTotalMapAxis(){
        // Prefers the raw location samples. Only when there are none does it parse the mapAxis
        // string, so the two sources are never merged.
        List<LatLng> latLngList=new ArrayList<>();
        for (MyTraceLocation myTraceLocation : getTraceLocationList()) {
            latLngList.add(new LatLng(myTraceLocation.getLatitude(),myTraceLocation.getLongitude()));
        }
        if (latLngList.isEmpty()){
            return MapStringUtil.getLatLngsToString(getTotalMapAxis());
        }
        return latLngList;
    }

    /**
     * 获取用户真实轨迹点(定位数据的集合)
     * */
    public List<MyTraceLocation> getRoadTrackList(List<MyTraceLocation> totalTraceLocations){
        // Cuts this section's part out of the whole patrol's location list. It takes the
        // total-track indices stored for the earliest and the latest reached planned point and
        // copies that range, both ends included. Example: earliest hit at planned index 2 with
        // total position 10, latest at index 5 with total position 25, copies samples 10 to 25,
        // which is 16 items. The result replaces TraceLocationList, and the field itself is
        // returned.
        if (TraceLocationList == null) {
            TraceLocationList = new ArrayList<>();
        }
        // With no hit data or no samples there is nothing to cut, so the previously stored samples
        // come back unchanged.
        if (latLngHitTotalPosition.isEmpty()||latLngHitPercent.isEmpty()){
            return TraceLocationList;
        }
        if (totalTraceLocations.isEmpty()){
            return TraceLocationList;
        }

        //全程巡检的，截取片段拼成
        int startPositon=getEarliestTime();
        int endPositon=getLatestTime();

        int totalStartPositon;
        int totalEndPositon;
        // When no planned point is reached, both indices are -1 and get(-1) throws; the catch then
        // returns the old samples without cutting.
        try {
            totalStartPositon=latLngHitTotalPosition.get(startPositon);
            totalEndPositon=latLngHitTotalPosition.get(endPositon);
        }catch (Throwable e){
            return TraceLocationList;
        }
        // An unset negative start is clamped to 0, and an end past the list is clamped to its last
        // index. If start still ends above end, the loop adds nothing and the field is left empty.
        if (totalStartPositon<0){
            totalStartPositon=0;
        }
        if (totalEndPositon>=totalTraceLocations.size()){
            totalEndPositon=totalTraceLocations.size()-1;
        }
        TraceLocationList.clear();
        for (int i = totalStartPositon; i < totalEndPositon+1; i++) {
            TraceLocationList.add(totalTraceLocations.get(i));
        }
        return TraceLocationList;
    }

    /**
     * 获取单独轨迹点
     * */
    public String getRoadMapAxis(String totalMapAxis){

        // Does the same slicing as getRoadTrackList on the whole patrol's coordinate string. The
        // string is parsed to points, the range between the first and last reached points' total
        // positions is copied with both ends included, and the result is written back into mapAxis
        // as well as returned. Every early exit returns the current mapAxis untouched.
        if (mapAxis==null){
           mapAxis="";
        }
        if (latLngHitTotalPosition.isEmpty()||latLngHitPercent.isEmpty()){
            return mapAxis;
        }
        if (totalMapAxis.isEmpty()){
            return mapAxis;
        }

        //全程巡检的，截取片段拼成
        int startPositon=getEarliestTime();
        int endPositon=getLatestTime();

        int totalStartPositon;
        int totalEndPositon;
        try {
            totalStartPositon=latLngHitTotalPosition.get(startPositon);
            totalEndPositon=latLngHitTotalPosition.get(endPositon);
        }catch (Throwable e){
            return mapAxis;
        }
        List<LatLng> totalLatLng=MapStringUtil.getLatLngsToString(totalMapAxis);
        if (totalLatLng.isEmpty()){
            return mapAxis;
        }
        if (totalStartPositon<0){
            totalStartPositon=0;
        }
        if (totalEndPositon>=totalLatLng.size()){
            totalEndPositon=totalLatLng.size()-1;
        }
        List<LatLng> mapAxisLatLng=new ArrayList<>();
        for (int i = totalStartPositon; i < totalEndPositon+1; i++) {
            mapAxisLatLng.add(totalLatLng.get(i));
        }
        mapAxis= MapStringUtil.getStringToLatlng(mapAxisLatLng);
        return mapAxis;
    }


    /**
     * 获取最早的时间
     * */
    public int getEarliestTime(){
        // Returns the planned-point index with the smallest non-negative seconds value; -1 entries
        // are unreached and skipped. Ties keep the lower index because only a strictly smaller
        // value replaces the current one. Example: [-1, 40, 12, 12] gives 2. Returns -1 when
        // nothing is reached.
        int startPosition = -1;
        int startTime = -1;
        for (int i = 0; i < latLngHitTimeS.size(); i++) {
            //排除不是第一次和没达标的
            if (latLngHitTimeS.get(i) >= 0) {
                if (startTime < 0 || startTime > latLngHitTimeS.get(i)) {
                    startTime = latLngHitTimeS.get(i);
                    startPosition = i;
                }
            }
        }
        return startPosition;
    }

    /**
     * 获取最早的时间
     * */
    public int getEarliestTimeLong(){
        // Runs the same scan over the millisecond list latLngHitTime. Entries of 0, which the
        // constructor uses for points not yet reached, pass the >= 0 filter, so the smallest value
        // found can be 0.
        int startPosition = -1;
        long startTime = -1;
        for (int i = 0; i < latLngHitTime.size(); i++) {
            //排除不是第一次和没达标的
            if (latLngHitTime.get(i) >= 0) {
                if (startTime < 0 || startTime > latLngHitTime.get(i)) {
                    startTime = latLngHitTime.get(i);
                    startPosition = i;
                }
            }
        }
        return startPosition;
    }

    /**
     * 获取最晚的时间
     * */
    public int getLatestTime() {
        // Returns the index of the largest non-negative seconds value. While endTime is still 0 or
        // below, the next non-negative entry replaces it; after that, only a strictly larger value
        // does, so ties keep the lower index. Example: [5, -1, 30, 30] gives 2. Returns -1 when
        // nothing is reached.
        int endPosition = -1;
        long endTime = -1;
        for (int i = 0; i < latLngHitTimeS.size(); i++) {
            //排除不是第一次和没达标的
            if (latLngHitTimeS.get(i) >= 0) {
                if (endTime <= 0 || endTime < latLngHitTimeS.get(i)) {
                    endTime = latLngHitTimeS.get(i);
                    endPosition = i;
                }
            }
        }
        return endPosition;
    }

    /**
     * Replaces the whole track string, appends one -1 placeholder to both per-track-point lists,
     * and records the raw sample. Those lists therefore grow by exactly one entry per call,
     * whatever the new string holds.
     */
    public void setMapAxis(String mapAxis,AMapLocation aMapLocation) {
        this.mapAxis = mapAxis;
        latLngHitTotalDistance.add(-1f);
        latLngHitTotalTimeS.add(-1);
        addTraceLocationList(aMapLocation);
    }

    /**
     * Same as the two-argument form, except that no raw location sample is added.
     */
    public void setMapAxis(String mapAxis) {
        this.mapAxis = mapAxis;
        latLngHitTotalDistance.add(-1f);
        latLngHitTotalTimeS.add(-1);

    }

    /**
     * Writes into the slot of the newest track point, found as the parsed point count minus one;
     * for example, a 4-point track writes slot 3. This only lines up when the list grew once per
     * point through setMapAxis. List.set throws if the string holds more points than the list has
     * entries.
     */
    public void setLatLngHitTotalDistance(float distance){
        if (!mapAxis.isEmpty()){
            List<LatLng> latLngs =MapStringUtil.getLatLngsToString(mapAxis);
            if (!latLngs.isEmpty()){
                latLngHitTotalDistance.set(latLngs.size()-1,distance);
            }
        }
    }

    /**
     * Uses the same indexing as setLatLngHitTotalDistance and stores the elapsed seconds for the
     * newest track point.
     */
    public void setLatLngHitTotalTimeS(int time){
        if (!mapAxis.isEmpty()){
            List<LatLng> latLngs =MapStringUtil.getLatLngsToString(mapAxis);
            if (!latLngs.isEmpty()){
                latLngHitTotalTimeS.set(latLngs.size()-1,time);
            }
        }
    }

    /**
     * Appends one entry, whereas updateCursor writes into latLngHitTime in place by planned-point
     * index.
     */
    public void setLatLngHitTime(long time) {
        this.latLngHitTime.add(time);
    }

    /**
     * Recomputes and stores distance from the walked track. When that is zero or less but both the
     * first and last planned points were reached, the planned route's length is used only if it is
     * at least 0 and under 200. Example: walked 0 with a route of 150 gives 150; a route of 250
     * leaves 0.
     */
    public float getChildRoadDistance() {
        //轨迹计算
        distance=MapUtils.calculateLineDistance(MapStringUtil.getLatLngsToString(mapAxis));
        //真实轨迹计算规划异常
        if ( distance<=0) {
            //判断首尾
            if (!latLngHitPercent.isEmpty()&&latLngHitPercent.get(0)==1&&latLngHitPercent.get(latLngHitPercent.size()-1)==1){
                float systemDis= MapUtils.calculateLineDistance(systemLatLngS);
                if (systemDis<200.0F&&systemDis>=0){
                    distance=systemDis;
                }
            }
        }

        return distance;
    }


    public void setDistance(float distance) {
        this.distance = distance;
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
     * Duration is the latest reached point's seconds minus the earliest's, for example 210 - 30 =
     * 180, and it is stored in duration. With no reached point, get(-1) throws and the catch keeps
     * the previous duration. A result of zero or less is returned as 0, but the field keeps the
     * raw value.
     */
    public int getChildRoadDuration() {
        try {
            int  maxDuration= latLngHitTimeS.get(getLatestTime());
            int minDuration= latLngHitTimeS.get(getEarliestTime());
            duration=maxDuration-minDuration;

        }catch (Throwable e){
        }
        if (duration<=0){
            return 0;
        }
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getDuration() {
        return duration;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getStopDuration() {
        return stopDuration;
    }

    public void setStopDuration(int stopDuration) {
        this.stopDuration = stopDuration;
    }

    public long getStartTime() {
        return startTime;
    }

    /**
     * Picks the section start time in three steps and stores it in startTime. First it takes the
     * millisecond time of the point that is earliest by seconds. If that is before totalStartTime,
     * it takes the time at the getEarliestTimeLong index. If the result is still earlier and both
     * indices were found, it uses totalStartTime itself. When the seconds index is -1, the first
     * step is skipped and the field keeps its previous value.
     */
    public long getChildRoadStarTime(long totalStartTime) {
        //就是获取第一次达标的命中的地图点的时间
        int distancePosition=getEarliestTime();

        if (distancePosition>=0){
            startTime=latLngHitTime.get(distancePosition);
        }

        int timePosition=getEarliestTimeLong();

        if (startTime<totalStartTime&&timePosition>=0){
            startTime=latLngHitTime.get(timePosition);
        }

        if (startTime<totalStartTime&&distancePosition>=0 && timePosition>=0){
            startTime=totalStartTime;
        }
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public List<String> getReportEventIdList() {
        if (reportEventIdList==null){
            return new ArrayList<>();
        }
        return reportEventIdList;
    }

    public void setReportEventIdList(List<String> reportEventIdList) {
        this.reportEventIdList = reportEventIdList;
    }

    public String getCode() {
        if (code == null) {
            return "";
        }
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public String toString() {
        // Builds a debug string of most fields; systemLatLngS and the hit lists are not included.
        // Any exception while building, such as a null TraceLocationList, makes it return the
        // exception message instead.
        try {
            return "PatrolMapData{" +
                    "路段id=" + rdSectionId +
                    ", code='" + code + '\'' +
                    ", 用户走的轨迹='" + mapAxis + '\'' +
                    ", 路程=" + distance +
                    ", remark='" + remark + '\'' +
                    ", 时长=" + duration +
                    ", 开始时间=" + startTime +
                    ", 结束时间=" + endTime +
                    ", 暂停的时间=" + stopDuration +
                    ", 巡检中事件上报的id集合=" + reportEventIdList +
                    ", 巡检中事件上报保存本地的表主键集合=" + eventKeyList +
                    ", 是否有到达起点=" + hitStartPosition +
                    ", 是否有到达终点=" + hitEndPosition +
                    ", isProsAndCons=" + isProsAndCons +
                    ", startPosition='" + startPosition + '\'' +
                    ", endPosition='" + endPosition + '\'' +
                    ", accuracy=" + accuracy +
                    ", 定位信息集合=" + TraceLocationList.toString() +
                    '}';
        }catch (Throwable throwable){
            return throwable.getMessage();
        }
    }
    /**
     * 获取线的点的数量
     * **/
    public int getAxisSize(){
        // Counts ';'-separated pieces without parsing coordinates. String.split drops trailing
        // empty pieces, yet an empty string still yields one piece, so an empty track counts as 1.
        String[] strings= mapAxis.split(";");
        return strings.length;
    }

    //获取线的点
    public List<LatLng> getMapAxisLatLngs(){
       return MapStringUtil.getLatLngsToString(mapAxis);
    }
    //获取线的最后一个点
    public LatLng getMapAxisEndLatLng(){
        // Returns null when the track has no points.
        List<LatLng> latLngs=MapStringUtil.getLatLngsToString(mapAxis);
       if (latLngs!=null&&!latLngs.isEmpty()){
           return latLngs.get(latLngs.size()-1);
       }
       return null;
    }

    //生成全部命中或全部未命中的结果，测试使用
    public List<Integer> getCeShiLatLngHitPercent(boolean hit) {
        // Builds a new list of the same length as the hit list, filled with all 1 or all 0, and
        // leaves the stored list unchanged.
        List<Integer> hitPercent=new ArrayList<>();
        for (Integer integer : getLatLngHitPercent()) {
            hitPercent.add(hit?1:0);
        }

        return hitPercent;
    }

    /**
     * Called per location update. Candidate planned points come from
     * MapUtils.calculateScopeLatLngs with matchingRadius, and each is mapped to its index by
     * setNowHitLatLngCursor. nowHitLatLngCursor ends at the last candidate that matched. Example:
     * index 3 unreached, TimeS 42, hitTotalPosition 17, time t, gives percent[3]=1, time[3]=t,
     * seconds[3]=42 and position[3]=17.
     */
    public void updateCursor(LatLng currentLatLng, float matchingRadius, int TimeS,int  hitTotalPosition  , long time){
        //命中查找
        List<LatLng> scopeLitLngs=MapUtils.calculateScopeLatLngs(currentLatLng,getSystemLatLngS(),matchingRadius);
        //遍历命中的点
        for (LatLng scopeLitLng : scopeLitLngs) {
            int cursor=setNowHitLatLngCursor(scopeLitLng);
            //定位到遍历点
            if (cursor>=0){
                    //当前遍历对应的位置的状态是否没有被命中
                    if (latLngHitPercent.get(cursor)!=1){
                        //设置对应的轨迹点的命中状态
                        latLngHitPercent.set(cursor,1);
                        //设置对应轨迹点的时间
                        if (!latLngHitTime.isEmpty()&&cursor<latLngHitTime.size()){
                            if (latLngHitTime.get(cursor)==0){
                                latLngHitTime.set(cursor,time);
                            }
                        }
                        //设置对应轨迹点的时间(秒)
                        if (!latLngHitTimeS.isEmpty()&&cursor<latLngHitTimeS.size()){
                            if (latLngHitTimeS.get(cursor)<0){
                                latLngHitTimeS.set(cursor,TimeS);
                            }
                        }
                        //设置对应的总轨迹位置
                        if (!latLngHitTotalPosition.isEmpty()&&cursor<latLngHitTotalPosition.size()){
                            if (latLngHitTotalPosition.get(cursor)<0){
                                // A negative total-track position is stored as 0, so
                                // getRoadTrackList and getRoadMapAxis still get a usable start
                                // index.
                                latLngHitTotalPosition.set(cursor,hitTotalPosition<0?0:hitTotalPosition);
                            }
                        }
                    }

                }
            }

    }
    /**
     * 获取最大的路程
     * */
    public float getAllDistance(){

        // Keeps and returns the largest of three values: the stored distance (a negative one
        // counts as 0), the biggest per-point distance recorded, and the length of the whole
        // walked track.
        if (distance<0){
            distance=0;
        }
        float all=getlatLngHitTotalDistanceMax();
        if (distance<all){
            distance=all;
        }
        float all2=MapUtils.calculateLineDistance(MapStringUtil.getLatLngsToString(getTotalMapAxis()));
        if (distance<all2){
            distance=all2;
        }
        return distance;
    }

    public float getDistance() {
        return distance;
    }

    /**
     * Starts at 0 and takes any value while the running result is 0, so a leading -1 is taken and
     * then replaced by anything larger. Once the result is positive, only larger values replace
     * it. Example: [-1, 3.5, -1] gives 3.5; a list of only -1 gives -1, which getAllDistance's
     * comparison then ignores.
     */
    public float getlatLngHitTotalDistanceMax(){
        float all=0;
        for (Float aFloat : latLngHitTotalDistance) {
            if (all==0||all<aFloat){
                all=aFloat;
            }
        }
        return all;
    }

    /**
     * Takes the larger of the stored duration (a negative one counts as 0) and the biggest seconds
     * value. Only if that is still 0 does it use (endTime - startTime) / 1000 with integer
     * division; for example, 125400 ms gives 125.
     */
    public int getAllDuration(){
        if (duration<0){
            duration=0;
        }
        int all=getlatLngHitTimeSMax();
        if (duration<all){
            duration=all;
        }
        int all2 = (int) ((endTime-startTime)/1000);
        if (duration==0){
            duration=all2;
        }
        return duration;
    }

    /**
     * Applies the running-max rule of getlatLngHitTotalDistanceMax to the planned points' seconds,
     * so once a positive value is seen, later -1 entries cannot replace it.
     */
    public int getlatLngHitTimeSMax(){
        int all=0;
        for (Integer aInt : latLngHitTimeS) {
            if (all==0||all<aInt){
                all=aInt;
            }
        }
        return all;
    }

    public List<Integer> getLatLngHitTimeS() {
        return latLngHitTimeS;
    }

    public void setLatLngHitTimeS(List<Integer> latLngHitTimeS) {
        this.latLngHitTimeS = latLngHitTimeS;
    }

    public List<Integer> getLatLngHitTotalPosition() {
        return latLngHitTotalPosition;
    }

    public void setLatLngHitTotalPosition(List<Integer> latLngHitTotalPosition) {
        this.latLngHitTotalPosition = latLngHitTotalPosition;
    }

    public List<Integer> getLatLngHitTotalTimeS() {
        return latLngHitTotalTimeS;
    }

    public void setLatLngHitTotalTimeS(List<Integer> latLngHitTotalTimeS) {
        this.latLngHitTotalTimeS = latLngHitTotalTimeS;
    }

    public List<Float> getLatLngHitTotalDistance() {
        return latLngHitTotalDistance;
    }

    public void setLatLngHitTotalDistance(List<Float> latLngHitTotalDistance) {
        this.latLngHitTotalDistance = latLngHitTotalDistance;
    }

    public List<MyTraceLocation> getTraceLocationList() {
        return TraceLocationList;
    }

    public void setTraceLocationList(List<MyTraceLocation> traceLocationList) {
        TraceLocationList = traceLocationList;
    }

    /**
     * 修正未命中的点，进行自动补充中间路段。默认策略是连续范围延长起始位置前后一段，作为地图轨迹点插入。
     * */

    public void correctNoHit( List<LatLng> defaultTrack,String totalLineMapAxis){
        // Scans latLngHitPercent for a run of unreached points that ends before a reached point or
        // at the last point. start holds the last reached index before the run (or 0 when the
        // route opens unreached), and end holds the last unreached index. Example: [1,1,2,2,1]
        // closes at i=4 with start 1 and end 3. defaultTrack must be index-aligned with the
        // planned points, and totalLineMapAxis is the track string that latLngHitTotalPosition
        // indexes into.
        int start=-1;
        int end=-1;
        boolean isNoHit=false;
        for (int i = 0; i < latLngHitPercent.size(); i++) {
            if (latLngHitPercent.get(i)==1){
                if (start==-1||!isNoHit){
                    start=i;
                }else {
                    isNoHit=false;
                }
            }else {
                if (i==0){
                    start=0;
                }
                if (start!=-1){
                    if (i==latLngHitPercent.size()-1){
                        isNoHit=false;
                    }else {
                        isNoHit=true;
                    }
                    end=i;
                }
            }

            //需要校正
            if(start!=-1&&end!=-1&&end-start>=1&&!isNoHit){

                try {

                    //延长查找基点
                    int compareAddStart=getForemostStart(start);
                    int compareAddEnd=getLastEnd(end);

                    //前面是否有命中
                    if (compareAddStart!=0){
                        if (latLngHitPercent.get(compareAddStart-1)==1){
                            compareAddStart= getForemostStart(compareAddStart-1);
                        }
                    }
                    //后面是否有命中
                    if (compareAddEnd!=latLngHitPercent.size()-1){
                        if (latLngHitPercent.get(compareAddEnd+1)==1){
                            compareAddEnd= getForemostStart(compareAddEnd+1);
                        }
                    }

                    //范围选中
                    List<LatLng> centerPoint=defaultTrack.subList(compareAddStart,compareAddEnd+1);

                    //校准区间范围必须符合才进行轨迹拼接,600M内有效范围
                    if (MapUtils.calculateLineDistance(centerPoint)<=600.0F){
                        getMapAxisLatLngs();
                        List<LatLng> totalLine= MapStringUtil.getLatLngsToString(totalLineMapAxis);//整体轨迹
                        //第一处
                        if (compareAddStart==0){
                            //找最后一个
                            String totalLatLng=MapStringUtil.getStringToLatLng(totalLine.get(latLngHitTotalPosition.get(compareAddEnd+1)));
                            //查找最后一个位置
                            String oldString=getTotalMapAxis().substring(0,getTotalMapAxis().lastIndexOf(totalLatLng))+totalLatLng;
                            if (TextUtils.isEmpty(oldString)){
                                mapAxis=MapStringUtil.getStringToLatlng(centerPoint)+getTotalMapAxis();
                            }else {
                                mapAxis=getTotalMapAxis().replace(oldString,MapStringUtil.getStringToLatlng(centerPoint));
                            }

                        }else if (compareAddEnd==latLngHitPercent.size()-1){//最后一处
                            //找起始点
                            String totalLatLng=MapStringUtil.getStringToLatLng(totalLine.get(latLngHitTotalPosition.get(compareAddStart)));
                            //查找起始点到末尾的片段
                            String oldString=getTotalMapAxis().substring(getTotalMapAxis().indexOf(totalLatLng),getTotalMapAxis().length());
                            if (TextUtils.isEmpty(oldString)){
                                mapAxis=getTotalMapAxis()+MapStringUtil.getStringToLatlng(centerPoint);
                            }else {
                                mapAxis=getTotalMapAxis().replace(oldString,MapStringUtil.getStringToLatlng(centerPoint));
                            }
                        }else {//中间片段重构

                            //找进行拆分点
                            String totalLatLng=MapStringUtil.getStringToLatLng(totalLine.get(latLngHitTotalPosition.get(compareAddStart)));
                            String LastLatLng=MapStringUtil.getStringToLatLng(totalLine.get(latLngHitTotalPosition.get(compareAddEnd+1)));
                            //查找最后一个位置
                            String oldString;
                            if (totalLatLng.equals(LastLatLng)){
                                oldString=getTotalMapAxis().substring(getTotalMapAxis().indexOf(totalLatLng),getTotalMapAxis().lastIndexOf(LastLatLng));
                            }else {
                                oldString=getTotalMapAxis().substring(getTotalMapAxis().indexOf(totalLatLng),getTotalMapAxis().lastIndexOf(LastLatLng));
                            }
                            if (TextUtils.isEmpty(oldString)){
                                mapAxis=getTotalMapAxis().replace(totalLatLng,totalLatLng+MapStringUtil.getStringToLatlng(centerPoint));
                            }else {
                                mapAxis=getTotalMapAxis().replace(oldString,MapStringUtil.getStringToLatlng(centerPoint));
                            }

                        }

                        //补齐命中状态
                        for (i =compareAddEnd; i >=compareAddStart ; i--) {
                            latLngHitPercent.set(i,1);

                            if (latLngHitTime.get(compareAddStart)!=0){
                                latLngHitTime.set(i,latLngHitTime.get(compareAddStart));
                                latLngHitTimeS.set(i,latLngHitTimeS.get(compareAddStart));
                            }else {
                                latLngHitTime.set(i,latLngHitTime.get(compareAddEnd));
                                latLngHitTimeS.set(i,latLngHitTimeS.get(compareAddEnd));
                            }
                        }
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }
                start=-1;
                end=-1;
                isNoHit=false;
            }
        }
    }

    /**
     * 从starI向前查找，返回与starI对应的总轨迹位置相同的最前一个位置
     * */
    public int getForemostStart(int starI) {
        // Walks backwards while the total-track position equals the one at starI and returns the
        // lowest such index. If every entry down to 0 matches, it returns starI rather than 0.
        // Example: positions [4,7,7,7] with starI 3 give 1.
        for (int i = starI; i >= 0; i--) {
            if (!latLngHitTotalPosition.get(starI).equals(latLngHitTotalPosition.get(i))) {
                return i + 1;
            }
        }
        return starI;
    }

    /**
     * 从endI+1向后查找，返回与endI+1对应的总轨迹位置相同的最后一个位置
     * */
    public int getLastEnd(int endI) {
        // Walks forward from endI + 1 while the total-track position equals the one there, and
        // returns the last such index. If all remaining entries match, or endI is already the last
        // index, it returns endI + 1. Example: positions [3,3,9,9,5] with endI 1 give 3.
        for (int i = endI + 1; i <= latLngHitPercent.size() - 1; i++) {
            if (!latLngHitTotalPosition.get(endI + 1).equals(latLngHitTotalPosition.get(i))) {
                return i - 1;
            }
        }
        return endI + 1;
    }

    public void addTraceLocationList(AMapLocation aMapLocation) {
        // Converts the location and appends it; TraceLocationList must not be null.
        this.TraceLocationList.add(getTraceLocationToAMap(aMapLocation));
    }

    public MyTraceLocation getTraceLocationToAMap(AMapLocation aMapLocation) {
        // Copies position, bearing, speed, time, accuracy and the quality fields into a new
        // MyTraceLocation.
        MyTraceLocation myTraceLocation = new MyTraceLocation();
        myTraceLocation.setBearing(aMapLocation.getBearing());
        myTraceLocation.setLatitude(aMapLocation.getLatitude());
        myTraceLocation.setLongitude(aMapLocation.getLongitude());
        myTraceLocation.setSpeed(aMapLocation.getSpeed());
        myTraceLocation.setTime(aMapLocation.getTime());
        myTraceLocation.setTrustedLevel(aMapLocation.getTrustedLevel());
        myTraceLocation.setGpsAccuracyStatus(aMapLocation.getGpsAccuracyStatus());
        myTraceLocation.setAccuracy(aMapLocation.getAccuracy());
        return myTraceLocation;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here must match readFromParcel and the Parcel constructor exactly,
        // because Parcel values are read back by position. A new field has to be added at the same
        // place in all three.
        dest.writeLong(this.keyId);
        dest.writeInt(this.rdSectionId);
        dest.writeString(this.code);
        dest.writeString(this.mapAxis);
        dest.writeFloat(this.distance);
        dest.writeString(this.remark);
        dest.writeInt(this.duration);
        dest.writeLong(this.startTime);
        dest.writeLong(this.endTime);
        dest.writeInt(this.stopDuration);
        dest.writeStringList(this.reportEventIdList);
        // Number and object lists go through writeList, which tags each element's type.
        // systemLatLngS uses writeTypedList and is read back with LatLng.CREATOR.
        dest.writeList(this.eventKeyList);
        dest.writeInt(this.hitStartPosition);
        dest.writeInt(this.hitEndPosition);
        dest.writeByte(this.isProsAndCons ? (byte) 1 : (byte) 0);
        dest.writeString(this.startPosition);
        dest.writeString(this.endPosition);
        dest.writeString(this.rdPathCode);
        dest.writeString(this.rdPathName);
        dest.writeInt(this.inspectMode);
        dest.writeTypedList(this.systemLatLngS);
        dest.writeList(this.latLngHitPercent);
        dest.writeList(this.latLngHitTime);
        dest.writeList(this.latLngHitTimeS);
        dest.writeList(this.latLngHitTotalPosition);
        dest.writeList(this.latLngHitTotalTimeS);
        dest.writeList(this.latLngHitTotalDistance);
        dest.writeList(this.TraceLocationList);
        dest.writeList(this.defaultLocationList);
        dest.writeList(this.roadLines);
        dest.writeInt(this.nowHitLatLngCursor);
        dest.writeFloat(this.accuracy);
        dest.writeString(this.patrolLineMapDataCode);
    }

    public void readFromParcel(Parcel source) {
        // Refills an existing object from a parcel in writeToParcel order. It repeats the Parcel
        // constructor line for line, so the two must change together.
        this.keyId = source.readLong();
        this.rdSectionId = source.readInt();
        this.code = source.readString();
        this.mapAxis = source.readString();
        this.distance = source.readFloat();
        this.remark = source.readString();
        this.duration = source.readInt();
        this.startTime = source.readLong();
        this.endTime = source.readLong();
        this.stopDuration = source.readInt();
        this.reportEventIdList = source.createStringArrayList();
        this.eventKeyList = new ArrayList<Long>();
        source.readList(this.eventKeyList, Long.class.getClassLoader());
        this.hitStartPosition = source.readInt();
        this.hitEndPosition = source.readInt();
        this.isProsAndCons = source.readByte() != 0;
        this.startPosition = source.readString();
        this.endPosition = source.readString();
        this.rdPathCode = source.readString();
        this.rdPathName = source.readString();
        this.inspectMode = source.readInt();
        this.systemLatLngS = source.createTypedArrayList(LatLng.CREATOR);
        this.latLngHitPercent = new ArrayList<Integer>();
        source.readList(this.latLngHitPercent, Integer.class.getClassLoader());
        this.latLngHitTime = new ArrayList<Long>();
        source.readList(this.latLngHitTime, Long.class.getClassLoader());
        this.latLngHitTimeS = new ArrayList<Integer>();
        source.readList(this.latLngHitTimeS, Integer.class.getClassLoader());
        this.latLngHitTotalPosition = new ArrayList<Integer>();
        source.readList(this.latLngHitTotalPosition, Integer.class.getClassLoader());
        this.latLngHitTotalTimeS = new ArrayList<Integer>();
        source.readList(this.latLngHitTotalTimeS, Integer.class.getClassLoader());
        this.latLngHitTotalDistance = new ArrayList<Float>();
        source.readList(this.latLngHitTotalDistance, Float.class.getClassLoader());
        this.TraceLocationList = new ArrayList<MyTraceLocation>();
        source.readList(this.TraceLocationList, MyTraceLocation.class.getClassLoader());
        this.defaultLocationList = new ArrayList<MyTraceLocation>();
        source.readList(this.defaultLocationList, MyTraceLocation.class.getClassLoader());
        this.roadLines = new ArrayList<PatrolRoadLine>();
        source.readList(this.roadLines, PatrolRoadLine.class.getClassLoader());
        this.nowHitLatLngCursor = source.readInt();
        this.accuracy = source.readFloat();
        this.patrolLineMapDataCode = source.readString();
    }

    protected LightPatrolMapData(Parcel in) {
        // Used by CREATOR; each list is created fresh before readList fills it.
        this.keyId = in.readLong();
        this.rdSectionId = in.readInt();
        this.code = in.readString();
        this.mapAxis = in.readString();
        this.distance = in.readFloat();
        this.remark = in.readString();
        this.duration = in.readInt();
        this.startTime = in.readLong();
        this.endTime = in.readLong();
        this.stopDuration = in.readInt();
        this.reportEventIdList = in.createStringArrayList();
        this.eventKeyList = new ArrayList<Long>();
        in.readList(this.eventKeyList, Long.class.getClassLoader());
        this.hitStartPosition = in.readInt();
        this.hitEndPosition = in.readInt();
        this.isProsAndCons = in.readByte() != 0;
        this.startPosition = in.readString();
        this.endPosition = in.readString();
        this.rdPathCode = in.readString();
        this.rdPathName = in.readString();
        this.inspectMode = in.readInt();
        this.systemLatLngS = in.createTypedArrayList(LatLng.CREATOR);
        this.latLngHitPercent = new ArrayList<Integer>();
        in.readList(this.latLngHitPercent, Integer.class.getClassLoader());
        this.latLngHitTime = new ArrayList<Long>();
        in.readList(this.latLngHitTime, Long.class.getClassLoader());
        this.latLngHitTimeS = new ArrayList<Integer>();
        in.readList(this.latLngHitTimeS, Integer.class.getClassLoader());
        this.latLngHitTotalPosition = new ArrayList<Integer>();
        in.readList(this.latLngHitTotalPosition, Integer.class.getClassLoader());
        this.latLngHitTotalTimeS = new ArrayList<Integer>();
        in.readList(this.latLngHitTotalTimeS, Integer.class.getClassLoader());
        this.latLngHitTotalDistance = new ArrayList<Float>();
        in.readList(this.latLngHitTotalDistance, Float.class.getClassLoader());
        this.TraceLocationList = new ArrayList<MyTraceLocation>();
        in.readList(this.TraceLocationList, MyTraceLocation.class.getClassLoader());
        this.defaultLocationList = new ArrayList<MyTraceLocation>();
        in.readList(this.defaultLocationList, MyTraceLocation.class.getClassLoader());
        this.roadLines = new ArrayList<PatrolRoadLine>();
        in.readList(this.roadLines, PatrolRoadLine.class.getClassLoader());
        this.nowHitLatLngCursor = in.readInt();
        this.accuracy = in.readFloat();
        this.patrolLineMapDataCode = in.readString();
    }

    /**
     * Lets Android rebuild instances and arrays from a Parcel through the protected constructor.
     */
    public static final Parcelable.Creator<LightPatrolMapData> CREATOR = new Parcelable.Creator<LightPatrolMapData>() {
        @Override
        public LightPatrolMapData createFromParcel(Parcel source) {
            return new LightPatrolMapData(source);
        }

        @Override
        public LightPatrolMapData[] newArray(int size) {
            return new LightPatrolMapData[size];
        }
    };
}
