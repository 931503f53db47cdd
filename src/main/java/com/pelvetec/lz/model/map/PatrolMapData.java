/*
 * Tracks one road section during a patrol: the section's system points, which of them have been
 * hit, and when, and the walked track with its distance, duration and reported events.
 * updateCursor marks points as hit while locations arrive. setMapAxis grows the whole-track string
 * along with placeholder slots for each of its points, and correctNoHit fills short runs of unhit
 * points with the system points. getRoadMapAxis and getRoadTrackList cut the section's stretch out
 * of the whole track, between the earliest and the latest hit. The per-point lists share their
 * indices with systemLatLngS, so they must be built by the four-argument constructor or set
 * together.
 */
package com.pelvetec.lz.model.map;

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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * des:巡检中的路段分点数据
 */


public class PatrolMapData implements Serializable {
    private int inspectMode;  //巡检模式
    private String code = "";//rdcode
    private long keyId;//本地表的主键
    private String mapAxis = "";//用户所走的路线轨迹
    private float distance = 0.0f;//实际走的路程
    private String remark = "";//备注
    private int duration = 0;//时间（巡检的时长）
    private long startTime = 0;//开始时间（用户开始巡检走的时间）
    private long endTime = 0;//结束时间（用户结束巡检走的时间）
    private int stopDuration = 0;//暂停的时间
    private List<Integer> reportEventIdList = new ArrayList<>();//巡检中事件上报的id集合
    private List<Long> eventKeyList = new ArrayList<>();    //巡检中事件上报保存本地的key集合
    private int hitStartPosition = 2;//是否有到达起点，1有 2没有
    private int hitEndPosition = 2;//是否有到达终点，1有 2没有
    /**
     * latLngHitPercent, latLngHitTime, latLngHitTimeS and latLngHitTotalPosition are parallel
     * lists indexed by system point; index 0 is the section start and the last index is the
     * section end.
     */
    private List<Integer> latLngHitPercent = new ArrayList<>();//每个点位是否命中，1是命中，2没有
    /**
     * In latLngHitTime a value of 0 means not hit; in latLngHitTimeS and latLngHitTotalPosition
     * the not-hit value is -1, and the lookups below test for each of these separately.
     */
    private List<Long> latLngHitTime = new ArrayList<>();//每个点位被命中的时间，0为未命中
    private List<Integer> latLngHitTimeS = new ArrayList<>();//每个点位命中的时长
    private List<Integer> latLngHitTotalPosition = new ArrayList<>();//每个点位命中总轨迹点位的索引，用来截取
    /**
     * Unlike the per-point lists, this list and latLngHitTotalDistance are indexed by whole-track
     * point; each setMapAxis call appends one -1 slot to both.
     */
    private List<Integer> latLngHitTotalTimeS = new ArrayList<>();//每个点位命中总轨迹当前的总时长
    private List<Float> latLngHitTotalDistance = new ArrayList<>();//每个点位命中总轨迹当前的总里程
    private List<MyTraceLocation> TraceLocationList = new ArrayList<>();//命中的点位 轨迹的集合，总轨迹的局部
    private List<MyTraceLocation> defaultLocationList = new ArrayList<>();//默认上报的轨迹信息
    private Map<String, List<Integer>> eventIdsMap = new HashMap<>();//未上传的事件信息集合  key  - eventId - list<Integer>
    private Map<String, List<Long>> eventLocateKeysMap = new HashMap<>();//本地表的主键
    private boolean isProsAndCons;
    private List<PatrolRoadLine> roadLines = new ArrayList<>();//巡检道路转换对象
    private int rdSectionId;//道路id
    /**
     * Stays -1 until setNowHitLatLngCursor(LatLng) matches a point; after that it keeps the last
     * match, even when later lookups fail.
     */
    private int nowHitLatLngCursor = -1;//当前命中的系统点位索引

    private float accuracy;//精度
    private String patrolLineMapDataCode;//巡检道路中间表的Code,用于修改中间表
    private String rdPathCode;//路径code
    private String rdPathName;//路径name

    private String startPosition;
    private String endPosition;

    public PatrolMapData() {
    }

    public PatrolMapData(int rdSectionId, String code) {
        this.rdSectionId = rdSectionId;
        this.code = code;
    }

    /**
     * Sizes the four hit lists to the system points: one "not hit" entry per point. With no system
     * points it still creates two entries, so the start and end lookups at index 0 and size-1 have
     * slots to read.
     */
    public PatrolMapData(int rdSectionId, String code, List<LatLng> systemLatLngS, String startPosition,
            String endPosition) {
        LogUtil.patrolLog("路段数据初始化 ：" + startPosition + "—" + endPosition);
        this.rdSectionId = rdSectionId;
        this.code = code;
        this.systemLatLngS = systemLatLngS;
        latLngHitPercent = new ArrayList<>();
        latLngHitTime = new ArrayList<>();
        latLngHitTimeS = new ArrayList<>();
        latLngHitTotalPosition = new ArrayList<>();
        //每个系统点位初始为未命中
        for (LatLng latLng : systemLatLngS) {
            latLngHitPercent.add(2);
            latLngHitTime.add(0L);
            latLngHitTimeS.add(-1);
            latLngHitTotalPosition.add(-1);
        }
        //没有系统点位时也初始化两个点位
        if (systemLatLngS.isEmpty()) {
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

    /**
     * Sets only the track string; the hit lists stay empty, so the slicing methods return the
     * stored track unchanged.
     */
    public PatrolMapData(String mapAxis) {
        this.mapAxis = mapAxis;
    }

    /**
     * The getters that guard against null return a fresh empty collection in that case, not the
     * field itself, so anything added to that returned collection is not kept.
     */
    public List<MyTraceLocation> getDefaultLocationList() {
        return defaultLocationList == null ? new ArrayList<>() : defaultLocationList;
    }

    public void setDefaultLocationList(List<MyTraceLocation> defaultLocationList) {
        this.defaultLocationList = defaultLocationList;
    }

    public String getMapAxis() {
        return mapAxis == null ? "" : mapAxis;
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
        return roadLines == null ? new ArrayList<PatrolRoadLine>() : roadLines;
    }

    public void setRoadLines(List<PatrolRoadLine> roadLines) {
        this.roadLines = roadLines;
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

    public List<Long> getLatLngHitTime() {
        return latLngHitTime == null ? new ArrayList<Long>() : latLngHitTime;
    }

    public void setLatLngHitTime(List<Long> latLngHitTime) {
        this.latLngHitTime = latLngHitTime;
    }

    public String getPatrolLineMapDataCode() {
        return patrolLineMapDataCode == null ? "" : patrolLineMapDataCode;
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

    public Map<String, List<Integer>> getEventIdsMap() {
        return eventIdsMap == null ? new HashMap<String, List<Integer>>() : eventIdsMap;
    }

    public void setEventIdsMap(Map<String, List<Integer>> eventIdsMap) {
        this.eventIdsMap = eventIdsMap;
    }

    public Map<String, List<Long>> getEventLocateKeysMap() {
        return eventLocateKeysMap == null ? new HashMap<String, List<Long>>() : eventLocateKeysMap;
    }

    public void setEventLocateKeysMap(Map<String, List<Long>> eventLocateKeysMap) {
        this.eventLocateKeysMap = eventLocateKeysMap;
    }

    private List<LatLng> systemLatLngS;//路段的系统点位

    //用来计算当前的命中点位是激活的
    public int setNowHitLatLngCursor(LatLng nowHitLatLng) {
        for (int i = 0; i < systemLatLngS.size(); i++) {
            if (nowHitLatLng.toString().equals(systemLatLngS.get(i).toString())) {
                nowHitLatLngCursor = i;
                return i;
            }
        }
        return -1;
    }

    public List<LatLng> getSystemLatLngS() {
        return systemLatLngS == null ? new ArrayList<LatLng>() : systemLatLngS;
    }

    public void setSystemLatLngS(List<LatLng> systemLatLngS) {
        this.systemLatLngS = systemLatLngS;
    }

    public List<Integer> getLatLngHitPercent() {
        return latLngHitPercent == null ? new ArrayList<Integer>() : latLngHitPercent;
    }

    public void setLatLngHitPercent(List<Integer> latLngHitPercent) {
        this.latLngHitPercent = latLngHitPercent;
    }

    //更新游标
    public void updateCursor(LatLng nowHitLatLng, float range, int timeS, int indexTotal, long time) {
        List<LatLng> originLatLngs = getSystemLatLngS();
        List<LatLng> isNowHitLatLngs;
        isNowHitLatLngs = MapUtils.calculateScopeLatLngs(nowHitLatLng, originLatLngs, range);//先过滤出范围内的命中点位
        for (LatLng nowHitLatLngNow : isNowHitLatLngs) {                  //再遍历出该点在系统点位中的索引
            // As a side effect this also moves nowHitLatLngCursor to the matched point.
            int latLngHitCursor = setNowHitLatLngCursor(nowHitLatLngNow);
            if (latLngHitCursor >= 0 && latLngHitPercent.get(latLngHitCursor) != 1) {
                latLngHitPercent.set(latLngHitCursor, 1);//标记为命中
                if (!latLngHitTime.isEmpty() && (latLngHitCursor < latLngHitTime.size())) {//出现过一次就不更新，
                    if (latLngHitTime.get(latLngHitCursor) == 0) {
                        latLngHitTime.set(latLngHitCursor, time);
                    }
                }
                if (!latLngHitTimeS.isEmpty() && (latLngHitCursor < latLngHitTimeS.size())) {//出现过一次就不更新，
                    if (latLngHitTimeS.get(latLngHitCursor) < 0) {
                        latLngHitTimeS.set(latLngHitCursor, timeS);
                    }
                }
                if (!latLngHitTotalPosition.isEmpty() && (latLngHitCursor < latLngHitTotalPosition.size())) {//出现过一次就不更新，
                    if (latLngHitTotalPosition.get(latLngHitCursor) < 0) {
                        // A negative whole-track index is clamped to 0, so a hit that comes before
                        // any track point still slices from the start.
                        latLngHitTotalPosition.set(latLngHitCursor, indexTotal >= 0 ? indexTotal : 0);
                    }
                }
            }
        }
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

    /**
     * Holds whatever the caller set; no logic in this class reads it.
     */
    public boolean isProsAndCons() {
        return isProsAndCons;
    }

    public void setProsAndCons(boolean prosAndCons) {
        isProsAndCons = prosAndCons;
    }

    /**
     * Returns the stored flag set by setHitStartPosition, while getHitStartPositionInt derives the
     * flag from latLngHitPercent; the two can differ.
     */
    public int getHitStartPosition() {
        return hitStartPosition;
    }

    /**
     * Reads index 0, so the list must be non-empty; the four-argument constructor guarantees at
     * least two entries.
     */
    public int getHitStartPositionInt() {
        return getLatLngHitPercent().get(0) == 1 ? 1 : 2;
    }

    public int getHitEndPosition() {
        return hitEndPosition;
    }

    public int getHitEndPositionInt() {
        return getLatLngHitPercent().get(getLatLngHitPercent().size() - 1) == 1 ? 1 : 2;
    }

    public List<Long> getEventKeyList() {
        return eventKeyList == null ? new ArrayList<Long>() : eventKeyList;
    }

    public void setEventKeyList(List<Long> eventKeyList) {
        this.eventKeyList = eventKeyList;
    }

    /**
     * Appends one key, while the list overload replaces the whole list; setReportEventId below
     * follows the same pairing.
     */
    public void setEventKeyList(long eventKey) {
        this.eventKeyList.add(eventKey);
    }

    public void setReportEventId(int reportEventId) {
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

    //获取地图上传的经纬度字符串
    public String getTotalMapAxis() {
        return mapAxis == null ? "" : mapAxis;
    }

    //获取用户到达过的轨迹点位的经纬度
    public List<LatLng> getDefaultTotalMapAxis() {
        List<LatLng> latlngS = new ArrayList<>();
        for (MyTraceLocation traceLocation : getTraceLocationList()) {
            latlngS.add(new LatLng(traceLocation.getLatitude(), traceLocation.getLongitude()));
        }
        return latlngS.isEmpty() ? MapStringUtil.getLatLngsToString(getTotalMapAxis()) : latlngS;
    }

    /**
     * Returns the part of totalTrackList between the whole-track indices recorded for the earliest
     * and the latest hit point, ends included. Example: timeS [-1, 10, 25] and positions [-1, 4,
     * 9] give earliest 1 and latest 2, so the result is elements 4 to 9. The result is the
     * TraceLocationList field itself, cleared and refilled on each call.
     */
    public List<MyTraceLocation> getRoadTrackList(List<MyTraceLocation> totalTrackList) {
        if (TraceLocationList == null) {
            TraceLocationList = new ArrayList<>();
        }
        if (latLngHitTotalPosition.isEmpty() || latLngHitPercent.isEmpty() || totalTrackList.isEmpty()) {   //没有收到点
            return TraceLocationList;
        }

        int startP = getEarliestTime();//时间较早的索引
        int endP = getLatestTime();//时间较晚的索引
        int totalStartP, totalEndP;
        // With no hit point both index lookups return -1, get(-1) throws, and the previous list is
        // returned unchanged.
        try {
            totalStartP = latLngHitTotalPosition.get(startP);//命中较早的总轨迹点位的索引
            totalEndP = latLngHitTotalPosition.get(endP);//命中较晚的总轨迹点位的索引
        } catch (Throwable e) {
            return TraceLocationList;
        }
        if (totalStartP < 0) {
            totalStartP = 0;
        }
        // The end index is clamped to the track length, because the recorded index can point past
        // a shorter track list.
        if (totalEndP >= totalTrackList.size()) {
            totalEndP = totalTrackList.size() - 1;
        }
        TraceLocationList.clear(); //先清空这个轨迹
        for (int i = totalStartP; i < totalEndP + 1; i++) {
            TraceLocationList.add(totalTrackList.get(i));
        }
        return TraceLocationList;
    }

    /**
     * Works like getRoadTrackList on the ';'-separated track string instead of a location list,
     * and stores the cut as the new mapAxis, so later calls slice the already cut string.
     */
    public String getRoadMapAxis(String totalMapAxis) {
        if (mapAxis == null) {
            mapAxis = "";
        }
        if (latLngHitTotalPosition.isEmpty() || latLngHitPercent.isEmpty() || totalMapAxis.isEmpty()) {   //没有收到点
            return mapAxis;
        }

        int startP = getEarliestTime();//时间较早的索引
        int endP = getLatestTime();//时间较晚的索引
        int totalStartP, totalEndP;
        try {
            totalStartP = latLngHitTotalPosition.get(startP);//命中较早的总轨迹点位的索引
            totalEndP = latLngHitTotalPosition.get(endP);//命中较晚的总轨迹点位的索引
        } catch (Throwable e) {
            return mapAxis;
        }
        List<LatLng> latLngTotalList = MapStringUtil.getLatLngsToString(totalMapAxis);
        if (latLngTotalList.isEmpty()) {
            return mapAxis;
        }
        if (totalStartP < 0) {
            totalStartP = 0;
        }
        if (totalEndP >= latLngTotalList.size()) {
            totalEndP = latLngTotalList.size() - 1;
        }
        List<LatLng> latLngList = new ArrayList();
        for (int i = totalStartP; i < totalEndP + 1; i++) {
            latLngList.add(latLngTotalList.get(i));
        }
        mapAxis = MapStringUtil.getStringToLatlng(latLngList);
        return mapAxis;
    }

    //获取此时的最早时间索引
    public int getEarliestTime() {
        int earliestPosition = -1;
        int earliestTime = -1;
        for (int i = 0; i < latLngHitTimeS.size(); i++) {
            if (latLngHitTimeS.get(i) >= 0) {
                if ((earliestTime < 0) || earliestTime > latLngHitTimeS.get(i)) {
                    earliestTime = latLngHitTimeS.get(i);
                    earliestPosition = i;
                }
            }
        }
        return earliestPosition;
    }

    //获取此时的最早时间索引
    public int getEarliestTimeLong() {
        int earliestPosition = -1;
        long earliestTime = -1;
        for (int i = 0; i < latLngHitTime.size(); i++) {
            if (latLngHitTime.get(i) >= 0) {
                if ((earliestTime < 0) || earliestTime > latLngHitTime.get(i)) {
                    earliestTime = latLngHitTime.get(i);
                    earliestPosition = i;
                }
            }
        }
        return earliestPosition;
    }

    //获取此时的最晚时间索引
    public int getLatestTime() {

        int latestPosition = -1;
        long latestTime = -1;
        for (int i = 0; i < latLngHitTimeS.size(); i++) {
            if (latLngHitTimeS.get(i) >= 0) {
                if ((latestTime <= 0) || (latestTime < latLngHitTimeS.get(i))) {
                    latestTime = latLngHitTimeS.get(i);
                    latestPosition = i;
                }
            }
        }
        return latestPosition;
    }


    //更新总轨迹
    public void setMapAxis(String totalMapAxis, AMapLocation aMapLocation) {
        mapAxis = totalMapAxis;
        latLngHitTotalDistance.add(-1f);//最后一个点位有点下标越界
        latLngHitTotalTimeS.add(-1);//最后一个点位有点下标越界
        addTraceLocationList(aMapLocation);
    }

    //添加默认上报数据
    public void addDefaultLocationList(AMapLocation aMapLocation) {
    }

    //清空默认上报数据
    public void cleanDefaultLocationList() {
        if (defaultLocationList != null) {
            defaultLocationList.clear();
        }
    }

    //更新总轨迹
    public void setMapAxis(String totalMapAxis) {
        mapAxis = totalMapAxis;
        latLngHitTotalDistance.add(-1f);//最后一个点位有点下标越界
        latLngHitTotalTimeS.add(-1);//最后一个点位有点下标越界
    }

    //更新越界总轨迹的因为对应的数据补正
    public void setLatLngHitTotalDistance(float indexTotalDistance) {
        if (!mapAxis.isEmpty()) {
            List<LatLng> allTrackList = MapStringUtil.getLatLngsToString(mapAxis);
            if (!allTrackList.isEmpty()) {
                latLngHitTotalDistance.set(allTrackList.size() - 1, indexTotalDistance);
            }
        }
    }

    //更新越界总轨迹的因为对应的数据补正
    public void setLatLngHitTotalTimeS(int indexTotalTimeS) {
        if (!mapAxis.isEmpty()) {
            List<LatLng> allTrackList = MapStringUtil.getLatLngsToString(mapAxis);
            if (!allTrackList.isEmpty()) {
                latLngHitTotalTimeS.set(allTrackList.size() - 1, indexTotalTimeS);
            }
        }
    }

    //更新总轨迹点时间
    public void setLatLngHitTime(long startTimeIndex) {
        latLngHitTime.add(startTimeIndex);
    }

    //获取路段距离，轨迹距离为0且起终点都命中时，采用200米以内的系统点位距离
    public float getChildRoadDistance() {
        distance = MapUtils.calculateLineDistance(MapStringUtil.getLatLngsToString(mapAxis));
        if (distance <= 0) {
            if (!latLngHitPercent.isEmpty() && latLngHitPercent.get(0) == 1 && latLngHitPercent.get(latLngHitPercent.size() - 1) == 1) {
                float overFlowDistance = MapUtils.calculateLineDistance(systemLatLngS);
                if (overFlowDistance < 200 && overFlowDistance >= 0) {
                    distance = overFlowDistance;
                }

            }
        }
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public String getRemark() {
        return remark == null ? "" : remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    //获取标准路段的起终点时间来算总时间
    public int getChildRoadDuration() {
        try {
            int lastTime = latLngHitTimeS.get(getLatestTime()); //根据索引 找最晚
            int firstTime = latLngHitTimeS.get(getEarliestTime());//根据索引 找最早
            duration = lastTime - firstTime;
        } catch (Throwable e) {
        }
        return duration <= 0 ? 0 : duration;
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

    //因为裁切轨迹需要采用此时间
    public long getChildRoadStarTime(long jobStartTime) {

        int earliestPosition = getEarliestTime();
        if (earliestPosition >= 0) {
            startTime = latLngHitTime.get(earliestPosition);
        }
        int earliestPositionLong = getEarliestTimeLong();
        if (startTime < jobStartTime) {
            if (earliestPositionLong >= 0) {
                startTime = latLngHitTime.get(earliestPositionLong);
            }
        }
        if (startTime < jobStartTime) {
            if (earliestPosition >= 0 && earliestPositionLong >= 0) {
                startTime = jobStartTime;
            }
        }
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public List<Integer> getReportEventIdList() {
        return reportEventIdList == null ? new ArrayList<Integer>() : reportEventIdList;
    }

    public void setReportEventIdList(List<Integer> reportEventIdList) {
        this.reportEventIdList = reportEventIdList;
    }

    public String getCode() {
        return code == null ? "" : code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public String toString() {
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
        } catch (Throwable e) {
            // If building the string throws, for instance on a null list, the exception message is
            // returned in place of the description.
            return e.getMessage();
        }

    }

    public int getAxisSize() {
        // Counts ';'-separated pieces; an empty track still gives 1, because splitting an empty
        // string yields one empty element.
        return mapAxis.split(";").length;
    }

    //通过字符串获得点集
    public List<LatLng> getMapAxisLatLngs() {
        return MapStringUtil.getLatLngsToString(mapAxis);
    }

    //计算此时的道路的终点
    public LatLng getMapAxisEndLatLng() {
        List<LatLng> mapAxisLatLngS = MapStringUtil.getLatLngsToString(mapAxis);
        // Returns null for an empty track, so callers must check the result.
        return mapAxisLatLngS == null || mapAxisLatLngS.isEmpty() ? null : mapAxisLatLngS.get(mapAxisLatLngS.size() - 1);
    }

    /**
     * 用于测试，按命中集合的长度生成全1或全0的集合
     */
    public List<Integer> getCeShiLatLngHitPercent(boolean isDefault) {
        List<Integer> stringList = new ArrayList<>();
        for (Integer integer : getLatLngHitPercent()) {
            stringList.add(isDefault ? 1 : 0);
        }
        return stringList;
    }


    //先对比latLngHitTotalDistance最大值，再对比总轨迹计算出的距离
    public float getAllDistance() {
        distance = distance < 0 ? 0 : distance;
        float totalMaxDistance = getlatLngHitTotalDistanceMax();
        distance = distance < totalMaxDistance ? totalMaxDistance : distance;
        float allDistance = MapUtils.calculateLineDistance(MapStringUtil.getLatLngsToString(getTotalMapAxis()));
        distance = distance < allDistance ? allDistance : distance;
        return distance;
    }

    public float getDistance() {
        return distance;
    }

    public float getlatLngHitTotalDistanceMax() {
        // A value replaces max while max is still 0 or when it is larger. Example: [-1, 5, 3]
        // gives -1, then 5, then stays at 5; if every slot is -1 the result is -1.
        float max = 0;
        for (Float aFloat : latLngHitTotalDistance) {
            if (max == 0 || max < aFloat) {
                max = aFloat;
            }
        }
        return max;
    }

    //先对比latLngHitTimeSMax，为0时再采用结束与开始时间之差
    public int getAllDuration() {
        duration = duration < 0 ? 0 : duration;
        int totalDuration = getlatLngHitTimeSMax();
        duration = duration < totalDuration ? totalDuration : duration;
        int allDuration2 = (int) ((endTime - startTime) / 1000);
        duration = duration == 0 ? allDuration2 : duration;
        return duration;
    }

    public int getlatLngHitTimeSMax() {
        // Same selection rule as getlatLngHitTotalDistanceMax, applied to the per-point elapsed
        // seconds.
        int max = 0;
        for (Integer i : latLngHitTimeS) {
            if (max == 0 || max < i) {
                max = i;
            }
        }
        return max;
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
        // Returns the live list without the null guard used by the other getters.
        return TraceLocationList;
    }

    public void setTraceLocationList(List<MyTraceLocation> TraceLocationList) {
        this.TraceLocationList = TraceLocationList;
    }

    //修复漏段的数据
    public void correctNoHit(List<LatLng> centerPoints, String totalMapAxis) {
        //首先遍历出漏段的下标
        int noHitStart = -1;
        int noHitEnd = -1;
        boolean isLastNoHit = false;
        // noHitStart is the hit point before a gap, or 0 when the first point is unhit. noHitEnd
        // is the last unhit point seen, and isLastNoHit stays true while the gap is still open. A
        // gap is handled once a hit closes it or it reaches the last point.
        for (int i = 0; i < latLngHitPercent.size(); i++) {
            if (latLngHitPercent.get(i) == 1) {
                if (noHitStart != -1 && isLastNoHit) {
                    isLastNoHit = false;
                } else {
                    noHitStart = i;
                }
            } else {//出现漏段
                if (i == 0) {
                    noHitStart = 0;
                }
                if (noHitStart != -1) {
                    isLastNoHit = (i != latLngHitPercent.size() - 1) ? true : false;
                    noHitEnd = i;
                }
            }
            if (noHitStart != -1 && noHitEnd != -1 && noHitEnd - noHitStart >= 1 && !isLastNoHit) {
                try {
                    // Widens the window: the start moves back to the first point that shares its
                    // whole-track index. The end moves to the last point that shares the
                    // whole-track index of the point after the gap, and a neighbouring hit is
                    // pulled in as well.
                    noHitStart = getForemostStart(noHitStart);
                    noHitEnd = getLastEnd(noHitEnd);
                    if (noHitStart != 0) {
                        if (latLngHitPercent.get(noHitStart - 1) == 1) {
                            noHitStart = getForemostStart(noHitStart - 1);
                        }
                    }
                    if (noHitEnd != latLngHitPercent.size() - 1) {
                        if (latLngHitPercent.get(noHitEnd + 1) == 1) {
                            noHitEnd = getForemostStart(noHitEnd + 1);
                        }
                    }
                    List<LatLng> centerPointsChild = centerPoints.subList(noHitStart, noHitEnd + 1);
                    float centerPointsChildDistance = MapUtils.calculateLineDistance(centerPointsChild);

                    // Length is measured along the system points of the widened window, ends
                    // included.
                    if (centerPointsChildDistance <= 600) {//漏段的系统点位距离大于600，并不补段
                        List<LatLng> latLngTotalList = getMapAxisLatLngs();
                        latLngTotalList = MapStringUtil.getLatLngsToString(totalMapAxis);
                        // Gap at the start: the track from its beginning up to the last occurrence
                        // of the point hit after the gap is replaced by the system points.
                        if (noHitStart == 0) {//前段缺失也要补段
                            String stringToLatLng = MapStringUtil.getStringToLatLng(latLngTotalList.get(latLngHitTotalPosition.get(noHitEnd + 1)));
                            String subStringMapAxis = getTotalMapAxis().substring(0, getTotalMapAxis().lastIndexOf(stringToLatLng)) + stringToLatLng;
                            if (TextUtils.isEmpty(subStringMapAxis)) {
                                mapAxis = MapStringUtil.getStringToLatlng(centerPointsChild) + getTotalMapAxis();
                            } else {
                                mapAxis = getTotalMapAxis().replace(subStringMapAxis, MapStringUtil.getStringToLatlng(centerPointsChild));
                            }
                        } else if (noHitEnd == latLngHitPercent.size() - 1) {
                            String stringToLatLng = MapStringUtil.getStringToLatLng(latLngTotalList.get(latLngHitTotalPosition.get(noHitStart)));
                            String subStringMapAxis = getTotalMapAxis().substring(getTotalMapAxis().indexOf(stringToLatLng), getTotalMapAxis().length());
                            if (TextUtils.isEmpty(subStringMapAxis)) {
                                mapAxis = getTotalMapAxis() + MapStringUtil.getStringToLatlng(centerPointsChild);
                            } else {
                                mapAxis = getTotalMapAxis().replace(subStringMapAxis, MapStringUtil.getStringToLatlng(centerPointsChild));
                            }
                        } else {
                            String stringToLatLngStart = MapStringUtil.getStringToLatLng(latLngTotalList.get(latLngHitTotalPosition.get(noHitStart)));
                            String stringToLatLngEnd = MapStringUtil.getStringToLatLng(latLngTotalList.get(latLngHitTotalPosition.get(noHitEnd + 1)));
                            String subStringMapAxis;
                            if (!stringToLatLngStart.equals(stringToLatLngEnd)) {
                                subStringMapAxis = getTotalMapAxis().substring(getTotalMapAxis().indexOf(stringToLatLngStart), getTotalMapAxis().lastIndexOf(stringToLatLngEnd));
                            } else {
                                subStringMapAxis = getTotalMapAxis().substring(getTotalMapAxis().indexOf(stringToLatLngStart), getTotalMapAxis().lastIndexOf(stringToLatLngEnd));
                            }
                            if (TextUtils.isEmpty(subStringMapAxis)) {
                                mapAxis = getTotalMapAxis().replace(stringToLatLngStart, stringToLatLngStart + MapStringUtil.getStringToLatlng(centerPointsChild));
                            } else {
                                mapAxis = getTotalMapAxis().replace(subStringMapAxis, MapStringUtil.getStringToLatlng(centerPointsChild));
                            }
                        }
                        //补段后的点位标记为命中，外层遍历从补段起点继续
                        for (i = noHitEnd; i >= noHitStart; i--) {
                            latLngHitPercent.set(i, 1);
                            if (latLngHitTime.get(noHitStart) != 0) {
                                latLngHitTime.set(i, latLngHitTime.get(noHitStart));
                                latLngHitTimeS.set(i, latLngHitTimeS.get(noHitStart));
                            } else {
                                latLngHitTime.set(i, latLngHitTime.get(noHitEnd));
                                latLngHitTimeS.set(i, latLngHitTimeS.get(noHitEnd));
                            }
                        }
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
                noHitStart = -1;
                noHitEnd = -1;
                isLastNoHit = false;
            }

        }
    }


    //向前找出与该点命中同一总轨迹点位的最前索引
    public int getForemostStart(int noHitStart) {
        int start = noHitStart;
        for (int i = noHitStart; i >= 0; i--) {
            if (!latLngHitTotalPosition.get(noHitStart).equals(latLngHitTotalPosition.get(i))) {
                return i + 1;
            }
        }
        return start;
    }

    //向后找出与下一点命中同一总轨迹点位的最后索引
    public int getLastEnd(int noHitEnd) {
        int end = noHitEnd + 1;
        for (int i = noHitEnd + 1; i <= latLngHitPercent.size() - 1; i++) {
            if (!latLngHitTotalPosition.get(noHitEnd + 1).equals(latLngHitTotalPosition.get(i))) {
                return i - 1;
            }
        }
        return end;
    }

    //添加轨迹点,当前定位到集合
    public void addTraceLocationList(AMapLocation aMapLocation) {
        TraceLocationList.add(getTraceLocationToAMap(aMapLocation));
    }

    //将地图定位数据转轨迹数据
    public MyTraceLocation getTraceLocationToAMap(AMapLocation aMapLocation) {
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
}
