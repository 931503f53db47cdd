/*
 * Holds the state of the current patrol as one shared instance: the chosen roads, the chosen lines
 * and the map track record. Setting the road list also refills the start-point and end-point
 * candidate lists, and callers then remove roads from those by code. The map record is loaded
 * lazily from the preference cache under a per-user key, or created empty, and track appends, the
 * event id and saves all act on it, so it must be loaded first. Road and line choices are stored
 * as JSON rows in the database and parsed back, while the start and clean methods record road and
 * line codes in the cache.
 */
package com.pelvetec.lz.service.patrol;

import com.amap.api.location.AMapLocation;
import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.database.room.manage.DatabaseManage;
import com.pelvetec.lz.model.lightPatrol.LineLocateBean;
import com.pelvetec.lz.model.lightPatrol.RoadLocateBean;
import com.pelvetec.lz.model.map.LightPatrolMapData;
import com.pelvetec.lz.model.patrol.PatrolRoad;
import com.pelvetec.lz.model.patrol.PatrolRoadLine;
import com.pelvetec.lz.utils.GsonUtil;
import com.pelvetec.lz.utils.LogUtil;
import com.pelvetec.lz.utils.preferencesUtil.LightPatrolCacheData;
import com.pelvetec.lz.utils.preferencesUtil.LightPatrolSPHelper;

import java.util.ArrayList;
import java.util.List;

public class LightPatrolDataUtil {
    // 单例对象
    private static volatile LightPatrolDataUtil instance;

    // 获取单例
    public static LightPatrolDataUtil get() {
        // Double-checked locking: the volatile field makes a fully built object visible to other
        // threads, and since clean() sets instance back to null, the next get() builds a fresh,
        // empty object.
        if (null == instance) {
            synchronized (LightPatrolDataUtil.class) {
                if (null == instance) {
                    instance = new LightPatrolDataUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Null until getPatrolMapDataToLocate, getPatrolLineMapData or againGetData fills it; clean()
     * sets it back to null.
     */
    private LightPatrolMapData patrolLineMapData;

    // 巡查路段列表
    private List<PatrolRoad> roadDatalist = new ArrayList();
    // 巡查路线列表
    private List<PatrolRoadLine> roadLineList = new ArrayList();

    /**
     * The caller's list itself becomes roadDatalist, but its elements are copied into the start
     * and end lists, so removing candidates from those leaves roadDatalist intact.
     */
    public void setRoadDatalist(List<PatrolRoad> list) {
        this.roadDatalist = list;
        roadStartPointList.clear();
        roadStartPointList.addAll(list);
        roadEndPointList.clear();
        roadEndPointList.addAll(list);
    }

    public void setRoadLineList(List<PatrolRoadLine> list) {
        this.roadLineList = list;
    }

    // 选择开始的路段
    private List<PatrolRoad> roadStartPointList = new ArrayList<>();
    // 选择结束的路段
    private List<PatrolRoad> roadEndPointList = new ArrayList<>();

    public List<PatrolRoad> getRoadStartPointList() {
        return roadStartPointList;
    }

    public List<PatrolRoad> getRoadEndPointList() {
        return roadEndPointList;
    }

    // 清楚选中路段的已选路段
    public void removeRoadStartPoint(List<PatrolRoad> list) {
        // Matches by code and removes only the first match for each entry; the break is needed
        // because continuing a for-each after remove would throw ConcurrentModificationException.
        // Example: start list A,B,C with [B] passed leaves A,C, and codes not present are ignored.
        for (PatrolRoad p : list) {
            for (PatrolRoad pr : roadStartPointList) {
                if (pr.getCode().equals(p.getCode())) {
                    roadStartPointList.remove(pr);
                    break;
                }
            }
        }
    }

    // 清楚结束路段上的已选路段
    public void removeRoadEndPoint(List<PatrolRoad> list) {
        // Same removal as for the start list, applied to the end list only.
        for (PatrolRoad p : list) {
            for (PatrolRoad pr : roadEndPointList) {
                if (pr.getCode().equals(p.getCode())) {
                    roadEndPointList.remove(pr);
                    break;
                }
            }
        }
    }

    /**
     * 获取进行中的轨迹坐标轴集合
     */
    public void getPatrolMapDataToLocate() {
        // Loads only once, so later calls keep the in-memory record even if the cache changes.
        if (null == patrolLineMapData) { // 地图数据未赋值
            // The key is the user id followed by "patrol", e.g. id 12 gives "12patrol".
            patrolLineMapData = LightPatrolCacheData.getPatrolLineMapData(DemoCache.getUserid() + "patrol"); // 先去缓存中找
            if (null == patrolLineMapData) { // 缓存中没有
                // A new record takes the same key as its code and section id 0.
                patrolLineMapData = new LightPatrolMapData();
                patrolLineMapData.setCode(DemoCache.getUserid() + "patrol");
                patrolLineMapData.setRdSectionId(0);
            }
        }
    }

    /**
     * 获取总的距离
     */
    public int getRoadTotalDistance() {
        int totalKilometre = 0; // 计算路段总公里数
        // Reads through get() and sums the int distances; an empty list gives 0.
        List<PatrolRoad> lists = LightPatrolDataUtil.get().getRoadDatalist();
        for (PatrolRoad data : lists) { // 计算路段总公里数
            totalKilometre += data.getDistance();
        }
        return totalKilometre;
    }

    /**
     * 路线   所有路段名称
     */
    public String getTotalLineNames() {
        // Joins names with commas and no leading comma: lines "A" and "B" give "A,B", and no lines
        // give "".
        String allRoadNames = "";
        for (PatrolRoadLine lists : roadLineList) {
            allRoadNames += (allRoadNames.isEmpty() ? "" : ",") + lists.getName();
        }
        return allRoadNames;
    }

    /**
     * 获取坐标轴
     */
    public void setLineMapAxis(String setMapAxis, AMapLocation aMapLocation) {
        // Appends the new axis text to the accumulated total and passes the location along; throws
        // NullPointerException if the map record was never loaded.
        patrolLineMapData.setMapAxis(patrolLineMapData.getTotalMapAxis() + setMapAxis, aMapLocation);
    }

    /**
     * 清理巡查路段里面的所有缓存未完成路段
     */
    public void cleanRoadDatalist() {
        // Writes status "2" for each road code in the cache; the in-memory list is not cleared.
        for (PatrolRoad p : roadDatalist) {
            LightPatrolCacheData.updateRoadStatus(p.getCode(), "2");
        }
    }

    /**
     * 清理巡查路线的缓存未完成路段
     */
    public void cleanRoadLineList() {
        for (PatrolRoadLine prl : roadLineList) {
            // Each line code is removed from the running entries, then saved as unfinished.
            LightPatrolCacheData.removeRunRoadLine(prl.getCode());
            LightPatrolCacheData.saveUnfinishRoadLine(prl.getCode());
        }
    }

    /**
     * 保存巡查坐标点信息
     */
    public void savePatrolData() {
        // Saves the current map record, which must already be loaded.
        LightPatrolCacheData.save(patrolLineMapData);
    }

    public void setReportEventId(String id) {
        // A null id is ignored and the previous id is kept.
        if (null == id) {
            return;
        }
        patrolLineMapData.setReportEventId(id);
    }

    /**
     * 保存选择好的巡检的路线段
     */
    public void savePatrolLine(List<PatrolRoadLine> list) {
        LineLocateBean bean;
        // 保存巡检路线Json
        for (PatrolRoadLine p : list) {
            // Serializes and parses each line back, then clears child sections on the parsed
            // object, not on p, so the stored JSON, keyed by line code, leaves them out.
            String json = GsonUtil.GsonString(p);
            PatrolRoadLine prl = GsonUtil.GsonToBean(json, PatrolRoadLine.class);
            prl.setChildSection(null);
            bean = new LineLocateBean(prl.getCode(), GsonUtil.GsonString(prl));
            DatabaseManage.getInstance().getLightPatrolLineDataUtil().insert(bean);
        }
    }

    /**
     * 获取巡检路线段信息
     */
    public List<PatrolRoadLine> getLocatePatrolLine() {
        // A null query result yields an empty list; lines read back have no child sections, since
        // savePatrolLine cleared them.
        List<LineLocateBean> roadLocateList = DatabaseManage.getInstance().getLightPatrolLineDataUtil().questAll();
        List<PatrolRoadLine> patrolRoads = new ArrayList<>();
        if (null == roadLocateList) {
            return patrolRoads;
        }
        for (LineLocateBean bean : roadLocateList) {
            PatrolRoadLine patrolRoadLine = GsonUtil.GsonToBean(bean.getJson(), PatrolRoadLine.class);
            patrolRoads.add(patrolRoadLine);
        }
        return patrolRoads;
    }

    /**
     * 保存选择好的巡检路段
     */
    public void savePatrolRoad(List<PatrolRoad> list) {
        RoadLocateBean bean;
        for (PatrolRoad pr : list) {
            String json = GsonUtil.GsonString(pr);
            // Stores the full road JSON, keyed by road code.
            bean = new RoadLocateBean(pr.getCode(), GsonUtil.GsonString(pr));
            DatabaseManage.getInstance().getLightPatrolRoadDataUtil().insert(bean);
        }
    }

    /**
     * 获取巡检路段信息
     */
    public List<PatrolRoad> getLocatePatrolRoad() {
        // A null query result yields an empty list; otherwise each row's JSON is parsed back into
        // a road.
        List<RoadLocateBean> roadLocateList = DatabaseManage.getInstance().getLightPatrolRoadDataUtil().questAll();
        List<PatrolRoad> patrolRoads = new ArrayList<>();
        if (null == roadLocateList) {
            return patrolRoads;
        }
        for (RoadLocateBean bean : roadLocateList) {
            PatrolRoad patrolRoad = GsonUtil.GsonToBean(bean.getJson(), PatrolRoad.class);
            patrolRoads.add(patrolRoad);
        }
        return patrolRoads;
    }

    /**
     * 判断数据库中是否存在巡检路线
     */
    public boolean isLocatePatrolLine() {
        // True for any nonzero stored line count.
        int count = DatabaseManage.getInstance().getLightPatrolLineDataUtil().questCount();
        if (count == 0) {
            return false;
        }
        return true;
    }


    /**
     * 是否巡检中或暂停中
     */
    public boolean isRunOrStop() {
        // True when either the running or the paused flag is set.
        if (LightPatrolSPHelper.getInstance().isRun() || LightPatrolSPHelper.getInstance().isStop()) {
            return true;
        }
        return false;
    }

    /**
     * 开始巡查路段等保存工作
     */
    public void startSaveRoadData() {
        // For each road, its code is saved both as unfinished and as running, and each name is
        // logged.
        for (PatrolRoad p : roadDatalist) {
            // 保存路段未完成的信息
            LightPatrolCacheData.saveUnfinishRoad(p.getCode());
            // 保存正在巡检的路段code
            LightPatrolCacheData.saveRunRoad(p.getCode());

            LogUtil.patrolLog("保存路段未完成的信息；巡检路段为---" + p.getRoadName());
        }
        LogUtil.patrolLog("保存路段未完成的信息；巡检路段数量---" + roadDatalist.size());
    }

    /**
     * 保存正在巡检的路线段编号信息
     */
    public String startSaveRoadLineData() {
        String log = "";
        // Each line adds a leading comma, e.g. ",L1(size:3),L2(size:0)", and no lines give "";
        // each line needs a non-null child section list.
        for (PatrolRoadLine prl : roadLineList) {
            LightPatrolCacheData.saveUnfinishRoadLine(prl.getCode());
            LightPatrolCacheData.saveRunRoadLine(prl.getCode());

            log = log + "," + prl.getName() + "(size:" + prl.getChildSection().size() + ")";
        }
        return log;
    }

    /**
     * 获取路段List数据
     */
    public List<PatrolRoad> getRoadDatalist() {
        return roadDatalist;
    }

    /**
     * 获取路线List数据
     */
    public List<PatrolRoadLine> getRoadLineList() {
        return roadLineList;
    }

    /**
     * 地图数据
     */
    public LightPatrolMapData getPatrolLineMapData() {
        // Loads from the cache, or creates the record, on first access.
        if (null == patrolLineMapData) { // 为空时重新获取
            getPatrolMapDataToLocate();
        }
        return patrolLineMapData;
    }

    /**
     * 设置地图数据的结束时间
     */
    public void setPatrolLineMapDataEndTime(long end) {
        // Does nothing when the map record is not loaded.
        if (null != patrolLineMapData) {
            patrolLineMapData.setEndTime(end);
        }
    }

    /**
     * 结束巡查，清理缓存数据
     */
    public void endPatrolCleanDate() {
        // Clears only the cache; the in-memory lists and map record stay as they are.
        LightPatrolCacheData.removeAll();
    }


    /**
     * 清理所有数据，不停留
     */
    public void clean() {
        // Clears the lists in place, so a list passed to setRoadDatalist or setRoadLineList is
        // emptied too; the start and end lists are left untouched.
        roadDatalist.clear();
        roadLineList.clear();
        patrolLineMapData = null;
        instance = null;
    }

    /**
     * 是否为空
     */
    public boolean isNull() {
        // The lists become null only if null was passed to a setter or to againGetData.
        if (patrolLineMapData == null || roadDatalist == null || roadLineList == null) {
            return true;
        }
        return false;
    }

    /**
     * 再次获取相关数据（只补充为空的数据）
     */
    public void againGetData(List<PatrolRoad> list, List<PatrolRoadLine> data) {
        // Only null fields are filled, so an empty list is not replaced; the map record stays null
        // if the cache has none, because no new one is created here.
        if (roadDatalist == null) { // 巡检中的路段数据
            roadDatalist = list;
        }
        if (roadLineList == null) { // 巡检中的路线数据
            roadLineList = data;
        }
        if (patrolLineMapData == null) { // 巡检地图坐标轴数据
            patrolLineMapData = LightPatrolCacheData.getPatrolLineMapData(DemoCache.getUserid() + "patrol");
        }
    }
}
