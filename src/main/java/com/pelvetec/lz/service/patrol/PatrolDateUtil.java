/*
 * Keeps one shared set of patrol data: the roads and road lines of the current task, the
 * PatrolMapData track, and two working copies of the road list. Lists come in through
 * setRoads/setRoadLines or restoreData, while checkRunningStatus or restoreData loads mapData from
 * PatrolCacheData. appendMapAxis, saveMapData and the event callbacks need mapData to be set
 * first. reset empties the lists and drops the singleton, so the next getInstance builds a new
 * object.
 */
package com.pelvetec.lz.service.patrol;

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

/**
 * @Description: 巡检数据工具类
 */

public class PatrolDateUtil {
    private List<PatrolRoad> roads = new ArrayList<>();
    private List<PatrolRoadLine> roadLines = new ArrayList<>();
    private PatrolMapData mapData;

    private List<PatrolRoad> pendingRoads = new ArrayList<>(); //从roads复制
    private List<PatrolRoad> displayRoads = new ArrayList<>(); //从roads复制


    private static volatile PatrolDateUtil instance;

    public static PatrolDateUtil getInstance() {
        if (instance == null) {
            synchronized (PatrolDateUtil.class) {
                if (instance == null) {
                    instance = new PatrolDateUtil();
                }
            }
        }
        return instance;
    }

    public void setRoads(List<PatrolRoad> roads) {
        // roads is kept by reference, but pendingRoads and displayRoads get their own copies of
        // the elements. Removing from pendingRoads therefore leaves roads and displayRoads
        // unchanged.
        this.roads = roads;

        this.pendingRoads.clear();
        this.pendingRoads.addAll(roads);

        this.displayRoads.clear();
        this.displayRoads.addAll(roads);
    }

    public void setRoadLines(List<PatrolRoadLine> roadLines) {
        this.roadLines = roadLines;
    }


    public List<PatrolRoad> getPendingRoads() {
        return pendingRoads;
    }

    public List<PatrolRoad> getDisplayRoads() {
        return displayRoads;
    }

    public void removeRoads(List<PatrolRoad> patrolRoads) {
        for (PatrolRoad patrolRoad : patrolRoads) {
            for (PatrolRoad pendingRoad : pendingRoads) {
                if (pendingRoad.getCode().equals(patrolRoad.getCode())) {
                    // The break is needed: removing from pendingRoads while its for-each loop goes
                    // on would throw ConcurrentModificationException. Only the first pending road
                    // with a matching code is removed for each entry of patrolRoads.
                    pendingRoads.remove(pendingRoad);
                    break;
                }
            }
        }
    }


    /**
     * 追加导航线
     */
    public void appendMapAxis(String axis, AMapLocation aMapLocation) {
        // The new segment is appended to the whole existing axis text rather than replacing it.
        // mapData must already be set.
        String totalAxis = mapData.getTotalMapAxis() + axis;
        mapData.setMapAxis(totalAxis, aMapLocation);
    }

    /**
     * 清除路的缓存数据
     */
    public void clearRoadCache() {
        for (PatrolRoad patrolRoad : roads) {
            PatrolCacheData.updateRoadStatus(patrolRoad.getCode(), PatrolCacheData.unfinishStatus);
        }
    }

    /**
     * 清除路线段的缓存数据
     */
    public void clearRoadLineCache() {
        for (PatrolRoadLine patrolRoadLine : roadLines) {
            PatrolCacheData.removeRunRoadLine(patrolRoadLine.getCode());
            PatrolCacheData.saveUnfinishRoadLine(patrolRoadLine.getCode());
        }
    }


    /**
     * 保存mapData对象
     */
    public void saveMapData() {
        PatrolCacheData.save(mapData);
    }


    /**
     * @info 事件id返回成功回调  mapData
     */
    public void onEventIdSaved(Object[] params) {
        String biId= (String) params[1];
        LogUtil.patrolLog("巡检过程中上报事件id返回成功 id="+params[1]+"code:"+params[0]);
        Map<String, List<Integer>> map = mapData.getEventIdsMap();
        // params[0] is the Integer event id and params[1] the String key. The id is added only
        // when that key already exists in the map; an unknown key leaves the map unchanged.
        for (Map.Entry<String, List<Integer>> entry : map.entrySet()) {
            if (entry.getKey().equals(biId)) {
                List<Integer> value = map.get(entry.getKey());
                value.add((Integer) params[0]);
                map.put(biId, value);
                mapData.setEventIdsMap(map);
                break;
            }
        }
    }

    /**
     * @info 事件 locateKey保存success回调
     */
    public void onEventLocateKeySaved(Object[] params) {
        String biId= (String) params[1];
        LogUtil.patrolLog("service -- 巡检过程中上报事件保存返回成功 key="+params[1]+"code:"+params[0]);

        Map<String, List<Long>> map = mapData.getEventLocateKeysMap();
        // Same lookup as onEventIdSaved, but params[0] is a Long locate key, and nothing is added
        // when params[1] is not already a key.
        for (Map.Entry<String, List<Long>> entry : map.entrySet()) {
            if (entry.getKey().equals(biId)) {
                List<Long> value = map.get(entry.getKey());
                value.add((Long) params[0]);
                map.put(biId, value);
                mapData.setEventLocateKeysMap(map);
                break;
            }
        }
    }


    /**
     * 复位路缓存
     */
    public void resetRoads() {
        for (PatrolRoad patrolRoad : roads) {
            PatrolCacheData.saveUnfinishRoad(patrolRoad.getCode());
            PatrolCacheData.saveRunRoad(patrolRoad.getCode());
        }
    }

    /**
     * Calling this also marks each line as unfinished and running. The result starts with a
     * comma, e.g. ",A(size:3),B(size:1)".
     */
    public String getRoadLineSummary() {
        String summary = "";
        for (PatrolRoadLine patrolRoadLine : roadLines) {
            PatrolCacheData.saveUnfinishRoadLine(patrolRoadLine.getCode());
            PatrolCacheData.saveRunRoadLine(patrolRoadLine.getCode());
            summary += "," + patrolRoadLine.getName() + "(size:" + patrolRoadLine.getChildSection().size() + ")";
        }
        return summary;
    }

    /**
     * 检查是否有上次的任务数据
     *
     * @return [0]是否有正在巡检的数据，[1]是否有未完成的数据
     */
    public boolean[] checkRunningStatus() {
        boolean[] result = new boolean[2];
        // Each flag becomes true if any road has that cached marker; with no roads, both stay
        // false.
        for (PatrolRoad road : roads) {
            //查看巡检公路的缓存数据
            if (PatrolCacheData.getRunRoad(road.getCode())) {
                result[0] = true;
                LogUtil.patrolLog("巡检界面-有正在巡检");
            }
            if (PatrolCacheData.getUnfinishRoad(road.getCode())) {
                result[1] = true;
                LogUtil.patrolLog("巡检界面-有未完成巡检");
            }
        }
        // mapData is first loaded here, from the cache under the account plus "patrol" key. If
        // nothing is cached, a new object with that code and section id 0 is made, so later
        // appendMapAxis and saveMapData calls have an object to work on.
        if (mapData == null) {
            mapData = PatrolCacheData.getPatrolLineMapData(DemoCache.getAccount() + "patrol");
            if (mapData == null) {
                mapData = new PatrolMapData();
                mapData.setCode(DemoCache.getAccount() + "patrol");
                mapData.setRdSectionId(0);
            }
        }
        return result;
    }


    public int getTotalDistance() {
        int result = 0;
        // Reads roads from the current singleton, not from this object; the two differ once reset
        // has replaced the instance. Roads of 1200 and 800 give 2000.
        for (PatrolRoad road : PatrolDateUtil.getInstance().getRoads()) {
            result += road.getDistance();
        }
        return result;
    }


    public String getRoadLineNames() {
        String names = "";
        for (PatrolRoadLine patrolRoadLine : roadLines) {
            // A comma goes only between names, so lines A and B give "A,B", unlike the leading
            // comma in getRoadLineSummary.
            names += names.isEmpty() ? "" : ",";
            names += patrolRoadLine.getName();
        }
        return names;
    }


    public List<PatrolRoad> getRoads() {
        return roads;
    }

    public List<PatrolRoadLine> getRoadLines() {
        return roadLines;
    }

    public PatrolMapData getMapData() {
        return mapData;
    }

    public void clearAllCache() {
        for (PatrolRoad road : roads) {
            PatrolCacheData.remove(road.getCode());
        }
        PatrolCacheData.removeAll();
    }

    /**
     * 复位数据
     */
    public void reset() {
        // The lists are cleared in place, so the list objects passed to setRoads and setRoadLines
        // are emptied too; pendingRoads and displayRoads are left as they are.
        roads.clear();
        roadLines.clear();
        mapData = null;
        instance = null;
    }

    /**
     * 数据不全的情况下需要重新获取
     *
     * @return true:数据不全
     */
    public boolean isDataMissing() {
        // reset clears the lists but sets only mapData to null, so after reset this returns true
        // because of mapData.
        return mapData == null || roads == null || roadLines == null;
    }

    /**
     * 恢复缓存数据
     */
    public void restoreData(List<PatrolRoad> roads, List<PatrolRoadLine> roadLines) {
        // Only null fields are filled, so existing lists are never replaced. pendingRoads and
        // displayRoads are not refreshed here, and mapData stays null if nothing was cached.
        if (this.roads == null)
            this.roads = roads;

        if (this.roadLines == null)
            this.roadLines = roadLines;

        if (mapData == null)
            mapData = PatrolCacheData.getPatrolLineMapData(DemoCache.getAccount() + "patrol");
    }
}
