/*
 * Holds, as a process-wide singleton, the road sections and road lines chosen for a patrol, along
 * with the PatrolMapData record that collects its track and reported events. Callers first set the
 * selections. Copies of the sections then serve as start-point and end-point lists, which shrink
 * as matching codes are removed. The map record is loaded lazily from PatrolCacheData under the
 * user id plus "patrol", or created empty, and it must exist before coordinates or event ids are
 * added; savePatrolData writes it back. clean() drops all state and the instance, so the next
 * get() builds a fresh object.
 */
package com.pelvetec.lz.service.patrol;

import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.model.map.PatrolMapData;
import com.pelvetec.lz.model.patrol.PatrolRoad;
import com.pelvetec.lz.model.patrol.PatrolRoadLine;
import com.pelvetec.lz.utils.LogUtil;
import com.pelvetec.lz.utils.preferencesUtil.PatrolCacheData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PatrolDataUtil {


    /**
     * 选择路段列表
     */
    private List<PatrolRoad> roadDatalist = new ArrayList<>();
    /**
     * 选择路线列表
     */
    private List<PatrolRoadLine> roadLineList = new ArrayList<>();

    /**
     * 用于显示的路段开始巡检点
     */
    private List<PatrolRoad> roadStartPointList = new ArrayList<>();
    /**
     * 用于显示的路段结束巡检点
     */
    private List<PatrolRoad> roadEndPointList = new ArrayList<>();

    /**
     * Volatile so that the double-checked locking in get() hands other threads a fully constructed
     * instance.
     */
    private static volatile PatrolDataUtil  instance = null;

    /**
     * 巡检仓库
     */
    private PatrolMapData patrolLineMapData;

    /**
     * The unsynchronized null test skips the lock once the instance exists, and the second test
     * inside the lock stops two threads from each creating one; after clean() nulls the field, the
     * next call creates a new, empty object.
     */
    public static PatrolDataUtil get(){
        if (instance == null) {
            synchronized (PatrolDataUtil.class){
                if(instance == null){
                    instance = new PatrolDataUtil();
                }
            }
        }

        return instance;
    }

    /**
     * 设置路段数据
     */
    public void setRoadDatalist (List<PatrolRoad> roadDatalist) {
        // The caller's list is kept by reference, while the start and end lists get their own
        // copies, so removing points from them leaves the road list intact.
        this.roadDatalist = roadDatalist;
        roadStartPointList.clear();
        roadStartPointList.addAll(roadDatalist);
        roadEndPointList.clear();
        roadEndPointList.addAll(roadDatalist);
    }

    /**
     * 设置路线数据
     */
    public void setRoadLineList(List<PatrolRoadLine> roadLineList) {
        this.roadLineList = roadLineList;
    }

    /**
     * 获取路段开始点数据
     */
    public List<PatrolRoad> getRoadStartPointList() {
        return roadStartPointList;
    }

    /**
     * 获取路段结束点数据
     */
    public List<PatrolRoad> getRoadEndPointList() {
        return roadEndPointList;
    }

    /**
     * 移除路段开始点数据
     */
    public void removeRoadStartPoint(List<PatrolRoad> removeList) {

        // Each entry removes at most one section with the same code; the break leaves the inner
        // for-each right after the removal, which avoids a ConcurrentModificationException from
        // iterating on. Example: removing [A] from [A, B, A] leaves [B, A].
        for(PatrolRoad road : removeList){
            for(PatrolRoad patrolRoad : roadStartPointList){
                if(patrolRoad.getCode().equals(road.getCode())){
                    roadStartPointList.remove(patrolRoad);
                    break;
                }
            }
        }
    }

    /**
     * 移除路段结束点数据
     */
    public void removeRoadEndPoint(List<PatrolRoad> removeList) {

        // Same code-matching removal as for start points, applied to the end list.
        for(PatrolRoad road : removeList){
            for(PatrolRoad patrolRoad : roadEndPointList){
                if(patrolRoad.getCode().equals(road.getCode())){
                    roadEndPointList.remove(patrolRoad);
                    break;
                }
            }
        }
    }


    /**
     * 获取本地未完成巡检路段
     */
    public void getPatrolMapDataToLocate() {
        // Only the first call does any work; if nothing is cached under the key, a new record with
        // that code and section id 0 is used, and it stays unsaved until savePatrolData.
        if(patrolLineMapData == null) {
            if((patrolLineMapData = PatrolCacheData.getPatrolLineMapData(DemoCache.getUserid() + "patrol")) == null){
                patrolLineMapData = new PatrolMapData();
                patrolLineMapData.setCode(DemoCache.getUserid() + "patrol");
                patrolLineMapData.setRdSectionId(0);

            }
        }
    }



    /**
     * 获取总路段长度
     */
    public int getRoadTotalDistance() {

        int allDistance = 0;
        // Sums over the singleton's road list as an int; sections of 120 and 80 give 200.
        List<PatrolRoad> patrolRoadList = PatrolDataUtil.get().getRoadDatalist();

        for (PatrolRoad patrolRoad : patrolRoadList) {
            allDistance += patrolRoad.getDistance();
        }

        return allDistance;
    }

    /**
     * 获取选中路线
     */
    public String getTotalLineNames(){
        String linesName = "";
        for(PatrolRoadLine line : roadLineList){
            // Joins names with commas and no leading comma: lines A and B give "A,B", and no lines
            // give "".
            linesName = linesName + (linesName.isEmpty() ? "" : ",") + line.getName();
        }
        return linesName;
    }

    /**
     * 设置经纬度坐标
     */
    public void setLineMapAxis(String mapAxis,AMapLocation aMapLocation) {
        // Appends the new fragment to the accumulated axis string; the record must be loaded first
        // (for example via getPatrolLineMapData), or this throws NullPointerException.
        patrolLineMapData.setMapAxis(patrolLineMapData.getTotalMapAxis() + mapAxis,aMapLocation);
    }


    /**
     * 清除数据库已经跑完的路段
     */
    public void cleanRoadDatalist(){
        for(PatrolRoad patrolRoad : roadDatalist){
            // Writes status "2" into the cache for every selected section code.
            PatrolCacheData.updateRoadStatus(patrolRoad.getCode(),"2");
        }
    }

    /**
     * 清除数据库已经完成的路线
     */
    public void cleanRoadLineList(){
        // Each line is taken out of the running set and recorded as unfinished in the cache.
        for (PatrolRoadLine roadLine : roadLineList){
            //移除跑完的路线
            PatrolCacheData.removeRunRoadLine(roadLine.getCode());
            //保存未完成的路线
            PatrolCacheData.saveUnfinishRoadLine(roadLine.getCode());
        }
    }

    /**
     * 保存巡检数据
     */
    public void savePatrolData () {
        PatrolCacheData.save(patrolLineMapData);
    }

    /**
     * 设置上报事件Id
     */
    public void setReportEventId(Object[] reportEventId) {
        // Index 0 must be an Integer event id and index 1 a String code, or the casts throw
        // ClassCastException; an empty code or a null id records nothing.
        String code = (String)reportEventId[1];
        Integer eventId = (Integer)reportEventId[0];
        if(TextUtils.isEmpty(code) || eventId == null){
            return;
        }

        LogUtil.patrolLog("\u5de1\u68c0\u8fc7\u7a0b\u4e2d\u4e0a\u62a5\u4e8b\u4ef6id\u8fd4\u56de\u6210\u529f id=" + reportEventId[1]+"code:"+reportEventId[0]);


        // Ids are grouped per code: the first id for a code creates its list and later ids append,
        // so ids 5 then 7 for code R1 give {R1: [5, 7]}.
        Map<String, List<Integer>> eventIdMap = patrolLineMapData.getEventIdsMap();

        if (eventIdMap.get(code) == null) {
            List<Integer> eventIds = new ArrayList<>();
            eventIds.add((Integer) reportEventId[0]);
            eventIdMap.put(code,eventIds);
        } else {
            List<Integer> eventIds = eventIdMap.get(code);
            eventIds.add(eventId);
        }

        patrolLineMapData.setEventIdsMap(eventIdMap);
    }

    /**
     * 设置上报事件key
     */
    public void setReportEventKey(Object[] eventKey) {
        String code = (String)eventKey[1];

        LogUtil.patrolLog("service -- \u5de1\u68c0\u8fc7\u7a0b\u4e2d\u4e0a\u62a5\u4e8b\u4ef6\u4fdd\u5b58\u8fd4\u56de\u6210\u529f key=" + eventKey[1]+"code:"+eventKey[0]);


        Map<String, List<Long>> eventKeyMap = patrolLineMapData.getEventLocateKeysMap();
        // The Long at index 0 is appended only to a code already present in the map; when no entry
        // matches, the key is not recorded anywhere.
        for (Map.Entry<String, List<Long>> stringListEntry : eventKeyMap.entrySet()) {
            if(stringListEntry.getKey().equals(code)){
                List<Long> integerList = stringListEntry.getValue();
                integerList.add((Long) eventKey[0]);
                eventKeyMap.put(code,integerList);
                patrolLineMapData.setEventLocateKeysMap(eventKeyMap);
                return;
            }
        }
    }

    /**
     * 保存开始巡检路段数据
     */
    public void startSaveRoadData(){
        //保存开始执行巡检的路段
        for(PatrolRoad patrolRoad : roadDatalist){
            // Each section is recorded in the cache both as unfinished and as running.
            PatrolCacheData.saveUnfinishRoad(patrolRoad.getCode());
            PatrolCacheData.saveRunRoad(patrolRoad.getCode());
            LogUtil.patrolLog("\u4fdd\u5b58\u8def\u6bb5\u672a\u5b8c\u6210\u7684\u4fe1\u606f\uff1b\u5de1\u68c0\u8def\u6bb5\u4e3a---"+patrolRoad.getRoadName());
        }
        LogUtil.patrolLog("\u4fdd\u5b58\u8def\u6bb5\u672a\u5b8c\u6210\u7684\u4fe1\u606f\uff1b\u5de1\u68c0\u8def\u6bb5\u6570\u91cf---"+roadDatalist.size());
    }

    /**
     * 保存开始巡检路线数据
     */
    public String startSaveRoadLineData(){
        //保存开始执行巡检的路线
        String log = "";

        for(PatrolRoadLine roadLine : roadLineList){
            PatrolCacheData.saveUnfinishRoadLine(roadLine.getCode());
            PatrolCacheData.saveRunRoadLine(roadLine.getCode());
            // Each line adds a comma-prefixed entry, so line A with 3 sections and line B with 2
            // yield ",A(size:3),B(size:2)", and no lines yield "".
            log = log + "," + roadLine.getName() +"(size:"+roadLine.getChildSection().size()+")";
        }

        return log;
    }

    public List<PatrolRoad> getRoadDatalist() {
        return roadDatalist;
    }

    public List<PatrolRoadLine> getRoadLineList() {
        return roadLineList;
    }

    public PatrolMapData getPatrolLineMapData() {
        // Loads or creates the record on first access, so this getter returns a non-null record.
        if(patrolLineMapData == null){
            getPatrolMapDataToLocate();
        }
        return patrolLineMapData;
    }


    /**
     * 设置绘制图纸的结束时间
     */
    public void setPatrolLineMapDataEndTime (long time) {
        // Ignored when no record is loaded.
        if(patrolLineMapData!=null)
            patrolLineMapData.setEndTime(time);
    }

    /**
     * 巡检结束时候清除数据
     */
    public void endPatrolCleanDate () {
        //清空Cache存储的数据
        PatrolCacheData.removeAll();
    }

    /**
     * Clears the lists in place, which also empties any lists handed to the setters, since those
     * are held by reference; nulling instance makes the next get() start fresh, while references
     * held elsewhere still see this emptied object.
     */
    public void clean() {
        roadDatalist.clear();
        roadLineList.clear();
        patrolLineMapData = null;
        instance = null;
    }

    /**
     * True when the map record is not loaded; the lists are null only if a setter was given null.
     */
    public boolean isNull() {
        if(patrolLineMapData == null || roadDatalist == null || roadLineList == null)
            return true;

        return false;
    }

    /**
     * Fills only the fields that are currently null and leaves existing selections untouched; the
     * record is read with the same cache key as getPatrolMapDataToLocate and stays null if nothing
     * is cached.
     */
    public void againGetData(List<PatrolRoad> roadDatalist, List<PatrolRoadLine> roadLineList) {
        if(this.roadDatalist == null){
            this.roadDatalist = roadDatalist;
        }

        if(this.roadLineList == null){
            this.roadLineList = roadLineList;
        }

        if(patrolLineMapData == null){
            patrolLineMapData = PatrolCacheData.getPatrolLineMapData(DemoCache.getUserid() + "patrol");
        }
    }
}
