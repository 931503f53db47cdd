/*
 * Keeps singleton state for a second patrol mode: the chosen road lines, the sections they
 * contain, and a PatrolMapData record stored in PatrolCacheData under one key, the user id plus
 * "noTrack". Loading the record replaces the line list with the record's own lines and appends
 * their child sections to the section list. Adding or removing a line updates both lists and
 * rewrites the record's comma-joined path names and codes, so the record must be loaded first.
 * Event ids and keys go into flat lists on the record, and the cache's run and unfinished markers
 * use the shared key rather than per-line codes.
 */
package com.pelvetec.lz.service.patrol;

import com.amap.api.location.AMapLocation;
import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.model.map.PatrolMapData;
import com.pelvetec.lz.model.patrol.PatrolRoad;
import com.pelvetec.lz.model.patrol.PatrolRoadLine;
import com.pelvetec.lz.utils.preferencesUtil.PatrolCacheData;

import java.util.ArrayList;
import java.util.List;

public class PatrolNoTrackDateUtil {

    /**
     * 选择路段列表
     */
    private List<PatrolRoad> roadDatalist = new ArrayList<>();
    /**
     * 选择路线列表
     */
    private List<PatrolRoadLine> roadLineList = new ArrayList<>();

    /**
     * Evaluated once when the class initializes, so it keeps the user id of that moment for as
     * long as the class stays loaded.
     */
    public static final String isUnfinishTag = DemoCache.getUserid() + "noTrack";

    private static volatile PatrolNoTrackDateUtil instance = null;

    /**
     * 巡检仓库
     */
    private PatrolMapData patrolLineMapData;

    /**
     * Same double-checked locking as the other patrol singleton; after clean() the next call
     * builds a new object.
     */
    public static PatrolNoTrackDateUtil get(){
        if (instance == null) {
            synchronized (PatrolNoTrackDateUtil.class){
                if(instance == null){
                    instance = new PatrolNoTrackDateUtil();
                }
            }
        }

        return instance;
    }

    /**
     * 设置路段数据
     */
    public void setRoadDatalist (List<PatrolRoad> roadDatalist) {
        this.roadDatalist = roadDatalist;
    }

    /**
     * 设置路线数据
     */
    public void setRoadLineList(List<PatrolRoadLine> roadLineList) {
        this.roadLineList = roadLineList;
    }


    /**
     * 获取本地未完成巡检路段
     */
    public void getPatrolMapDataToLocate() {
        if(patrolLineMapData == null) {
            // New records get inspect mode 2 and a path name and code built from the current line
            // list, computed before roadLineList is replaced below.
            if((patrolLineMapData = PatrolCacheData.getPatrolLineMapData(isUnfinishTag)) == null){
                patrolLineMapData = new PatrolMapData();
                patrolLineMapData.setCode(isUnfinishTag);
                patrolLineMapData.setRdSectionId(0);
                patrolLineMapData.setInspectMode(2);
                patrolLineMapData.setRdPathName(getTotalLineNames());
                patrolLineMapData.setRdPathCode(getTotalLineCodes());
            }
        }

        // roadLineList becomes the record's own line list, and each line's sections are appended
        // to whatever roadDatalist already holds.
        List<PatrolRoadLine> patrolRoadLines = patrolLineMapData.getRoadLines();
        roadLineList = patrolRoadLines;

        for(PatrolRoadLine roadLine : patrolRoadLines){
            roadDatalist.addAll(roadLine.getChildSection());
        }
    }



    /**
     * 获取总路段长度
     */
    public int getRoadTotalDistance() {

        int allDistance = 0;
        // Sums the singleton's section distances; sections of 120 and 80 give 200.
        List<PatrolRoad> patrolRoadList = PatrolNoTrackDateUtil.get().getRoadDatalist();

        for (PatrolRoad patrolRoad : patrolRoadList) {
            allDistance += patrolRoad.getDistance();
        }

        return allDistance;
    }

    /**
     * 获取选中路线名称
     */
    public String getTotalLineNames(){
        String linesName = "";
        for(PatrolRoadLine line : roadLineList){
            linesName = linesName + (linesName.isEmpty() ? "" : ",") + line.getName();
        }
        return linesName;
    }

    /**
     * 获取选中路线编号
     */
    public String getTotalLineCodes(){
        String linesCode = "";
        for(PatrolRoadLine line : roadLineList){
            // Joins codes the same way as names: codes L1 and L2 give "L1,L2".
            linesCode = linesCode + (linesCode.isEmpty() ? "" : ",") + line.getCode();
        }
        return linesCode;
    }


    /**
     * 添加路线
     */
    public void addPatrolLine(PatrolRoadLine patrolRoadLine){
        // Needs a loaded record; the new line's sections are appended, and the record's path name
        // and code are rebuilt from the whole line list.
        roadLineList.add(patrolRoadLine);
        roadDatalist.addAll(patrolRoadLine.getChildSection());

        patrolLineMapData.setRdPathName(getTotalLineNames());
        patrolLineMapData.setRdPathCode(getTotalLineCodes());
    }

    /**
     * 移除路线
     */
    public void removePatrolLine(PatrolRoadLine patrolRoadLine){
        // removeAll drops every section equal to one in this line, so a section shared with
        // another selected line is removed too.
        roadLineList.remove(patrolRoadLine);
        roadDatalist.removeAll(patrolRoadLine.getChildSection());

        patrolLineMapData.setRdPathName(getTotalLineNames());
        patrolLineMapData.setRdPathCode(getTotalLineCodes());
    }


    /**
     * 设置经纬度坐标
     */
    public void setLineMapAxis(String mapAxis, AMapLocation aMapLocation) {
        // Appends to the accumulated axis string; this needs a loaded record.
        patrolLineMapData.setMapAxis(patrolLineMapData.getTotalMapAxis() + mapAxis,aMapLocation);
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
    public void setReportEventId(int reportEventId) {
        // Appends to the list the record returns; nothing reaches the cache until savePatrolData.
        List<Integer> eventIdList = patrolLineMapData.getReportEventIdList();
        eventIdList.add(reportEventId);
    }

    /**
     * 设置上报事件key
     */
    public void setReportEventKey(long eventKey) {
        List<Long> eventKeyList = patrolLineMapData.getEventKeyList();
        eventKeyList.add(eventKey);
    }


    public List<PatrolRoad> getRoadDatalist() {
        return roadDatalist;
    }

    public List<PatrolRoadLine> getRoadLineList() {
        return roadLineList;
    }

    public PatrolMapData getPatrolLineMapData() {
        if(patrolLineMapData == null){
            getPatrolMapDataToLocate();
        }
        return patrolLineMapData;
    }

    /**
     * 保存路线数据
     */
    public void cleanRoadLineList(){
        //移除跑完的路线
        PatrolCacheData.removeRunRoadLine(isUnfinishTag);
        //保存未完成的路线
        PatrolCacheData.saveUnfinishRoadLine(isUnfinishTag);
    }


    /**
     * 保存开始巡检路段数据
     */
    public void startSaveRoadData(){
        //保存开始执行巡检的路段
        PatrolCacheData.saveUnfinishRoadLine(isUnfinishTag);
        // Marks the shared noTrack key, not individual sections, as both unfinished and running.
        PatrolCacheData.saveRunRoadLine(isUnfinishTag);
    }


    /**
     * 巡检结束时候清除数据
     */
    public void endPatrolCleanDate () {
        //清空Cache存储的数据
        PatrolCacheData.removeAll();
    }

    /**
     * Clears the lists in place and nulls the instance, so the next get() starts fresh while
     * existing references see the emptied object.
     */
    public void clean() {
        roadDatalist.clear();
        roadLineList.clear();
        patrolLineMapData = null;
        instance = null;
    }

    public boolean isNull() {
        if(patrolLineMapData == null || roadDatalist == null || roadLineList == null)
            return true;

        return false;
    }

    /**
     * Fills only the fields that are null; the record is read under the shared key and stays null
     * if nothing is cached.
     */
    public void againGetData(List<PatrolRoad> roadDatalist, List<PatrolRoadLine> roadLineList) {
        if(this.roadDatalist == null){
            this.roadDatalist = roadDatalist;
        }

        if(this.roadLineList == null){
            this.roadLineList = roadLineList;
        }

        if(patrolLineMapData == null){
            patrolLineMapData = PatrolCacheData.getPatrolLineMapData(isUnfinishTag);
        }
    }

}
