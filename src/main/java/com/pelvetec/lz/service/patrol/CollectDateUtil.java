/*
 * Holds the road being collected and its map-point data in a lazily created singleton, loading
 * both from PatrolCacheData when absent. It also seeds new data from the road, appends points, and
 * saves the data or removes its cache entries by road code. Callers read the road fields through
 * getters that give "-", 0 or false when no road is set, and clean() drops the singleton so the
 * next get() starts empty.
 */
package com.pelvetec.lz.service.patrol;

import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.pelvetec.lz.model.map.PatrolMapData;
import com.pelvetec.lz.model.patrol.PatrolRoad;
import com.pelvetec.lz.utils.preferencesUtil.PatrolCacheData;
import com.pelvetec.lz.utils.preferencesUtil.PatrolSPHelper;

public class CollectDateUtil {

    private PatrolRoad patrolRoad;
    /**
     * Volatile, together with the double-checked lock in get(), so one instance is built and then
     * reused until clean() sets this back to null.
     */
    private volatile static CollectDateUtil instance;
    private PatrolMapData patrolLineMapData;

    public static CollectDateUtil get() {
        if (CollectDateUtil.instance == null)
            synchronized (CollectDateUtil.class) {
                if (CollectDateUtil.instance == null) {
                    CollectDateUtil.instance = new CollectDateUtil();
                }
            }
        return CollectDateUtil.instance;
    }

    public void setPatrolRoad(PatrolRoad patrolRoad) {
        this.patrolRoad = patrolRoad;
    }

    /**
     * 获取采集的路段
     */
    public PatrolRoad getPatrolRoad() {
        // Loads the road from the cache on first use; later calls reuse the field.
        if (patrolRoad == null) {
            patrolRoad = PatrolCacheData.getCollectPatrolRoad();
        }
        return patrolRoad;
    }

    /**
     * 获得采集的路段的总长度
     */
    public float getPatrolRoadlength() {
        // Reads the field directly without loading from the cache, so it returns 0 until a road
        // has been set or loaded.
        if (patrolRoad == null) {
            return 0;
        }
        return patrolRoad.getDistance();

    }

    public boolean getRoadIsColleted(){
        if (patrolRoad == null) {
            return false;
        }
       return patrolRoad.isColleted();
    }



    public String getRoadTitle() {
        if (patrolRoad == null) {
            return "-";
        }
        // The road name and code joined by two spaces.
        return patrolRoad.getRoadName() + "  " + patrolRoad.getCode();
    }

    public String getRoadStart() {
        if (patrolRoad == null) {
            return "-";
        }
        return patrolRoad.getStartPosition();
    }

    public String getRoadEnd() {
        if (patrolRoad == null) {
            return "-";
        }
        return patrolRoad.getEndPosition();
    }

    /**
     * 获取采集数据，缓存中没有时新建
     */
    public void getCollectDataToLocate() {
        // With no road, an empty PatrolMapData is used. Otherwise the data cached under the road
        // code is used, or, if none exists, new data seeded from the road's code, id, start, end
        // and path fields.
        if (getPatrolRoad() == null) {
            patrolLineMapData = new PatrolMapData();
            return;
        }
        patrolLineMapData = PatrolCacheData.getCollectData(patrolRoad.getCode());

        if (patrolLineMapData == null) {
            patrolLineMapData = new PatrolMapData();

            patrolLineMapData.setCode(patrolRoad.getCode());
            patrolLineMapData.setRdSectionId(patrolRoad.getId());
            patrolLineMapData.setStartPosition(patrolRoad.getStartPosition());
            patrolLineMapData.setEndPosition(patrolRoad.getEndPosition());
            patrolLineMapData.setRdPathCode(patrolRoad.getRdPathCode());
            patrolLineMapData.setRdPathName(patrolRoad.getRdPathName());
        }

    }

    /**
     * 设置线路的坐标点
     */
    public void setLineMapAxis(String axis, AMapLocation location) {
        // Appends the text to the stored total, so patrolLineMapData must already exist, for
        // example through getPatrolLineMapData.
        patrolLineMapData.setMapAxis(patrolLineMapData.getTotalMapAxis() + axis, location);
    }

    /**
     * 清除路段缓存
     */
    public void cleanRoadDatalist() {
        // Requires patrolRoad to be set, since its code keys both cache entries.
        PatrolCacheData.removeRunCollect(patrolRoad.getCode());
        PatrolCacheData.removeUnfinishCollect(patrolRoad.getCode());
    }


    /**
     * 保存采集数据到缓存
     */
    public void savePatrolData() {
        PatrolCacheData.saveCollect(patrolLineMapData);
    }

    /**
     * 开始录制路段
     */
    public void startSaveRoadData() {
        // Marks the road code as unfinished and running and stores the road itself, so
        // getPatrolRoad can reload it later from the cache.
        PatrolCacheData.saveUnfinishCollect(patrolRoad.getCode());
        PatrolCacheData.saveRunCollect(patrolRoad.getCode());
        PatrolCacheData.saveCollectPatrolRoad(patrolRoad);
    }

    /**
     * 设置是否有未完成的采集记录
     */
    public static void saveIsUnfinishCollect(boolean unfinishCollect) {
        Log.d("patrol", "设置现在是否有未完成的采集：" + unfinishCollect);
        // Stored under "COLLECT_IS_UNFINISH"; getIsUnfinishCollect reads it back with false as the
        // default.
        PatrolSPHelper.getInstance().saveData("COLLECT_IS_UNFINISH", unfinishCollect);
    }

    /**
     * 是否有未完成的采集记录
     */
    public static boolean getIsUnfinishCollect() {
        return (Boolean) PatrolSPHelper.getInstance().getData("COLLECT_IS_UNFINISH", false);
    }

    public PatrolMapData getPatrolLineMapData() {
        if (patrolLineMapData == null) {
            // Loads or builds the data on first use.
            getCollectDataToLocate();
        }
        return patrolLineMapData;
    }

    /**
     * 结束路段时，清空缓存
     */
    public void endCollectCleanDate() {
        // Removes the unfinished, running and data entries for the road code, the stored road, and
        // the entry keyed by the data's own code, so both fields must be set.
        PatrolCacheData.removeUnfinishCollect(patrolRoad.getCode());
        PatrolCacheData.removeRunCollect(patrolRoad.getCode());
        PatrolCacheData.removeCollect(patrolRoad.getCode());

        PatrolCacheData.removeCollectPatrolRoad();
        PatrolCacheData.remove(patrolLineMapData.getCode());
    }

    public void clean() {
        patrolRoad = null;
        patrolLineMapData = null;
        // Dropping the instance makes the next get() build a new, empty one; references obtained
        // earlier still point to this cleared object.
        instance = null;
    }

    public boolean isNull() {
        if (patrolLineMapData == null || patrolRoad == null)
            return true;

        return false;
    }

    /**
     * Fills only the fields that are missing; the cache lookup uses the passed road's code even
     * when a road was already set.
     */
    public void againGetData(PatrolRoad patrolRoad) {
        if (this.patrolRoad == null) {
            this.patrolRoad = patrolRoad;
        }

        if (patrolLineMapData == null) {
            patrolLineMapData = PatrolCacheData.getCollectData(patrolRoad.getCode());
        }
    }
}
