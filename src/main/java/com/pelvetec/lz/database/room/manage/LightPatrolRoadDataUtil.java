/*
 * Passes RoadLocateBean rows through to a LightPatrolRoadDao set by init, offering single and bulk
 * insert with the returned keys logged under "locateData", a full read and a full clear.
 */
package com.pelvetec.lz.database.room.manage;

import android.util.Log;

import com.pelvetec.lz.database.room.dao.LightPatrolRoadDao;
import com.pelvetec.lz.model.lightPatrol.RoadLocateBean;

import java.util.List;

public class LightPatrolRoadDataUtil {
    private LightPatrolRoadDao patrolRoadLineDao;

    public void init(LightPatrolRoadDao patrolRoadLineDao) {
        this.patrolRoadLineDao = patrolRoadLineDao;
    }

    public long insert(RoadLocateBean patrolRoadLine) {
        long key = patrolRoadLineDao.insert(patrolRoadLine);
        Log.d("locateData", "数据库插入事件成功，key = " + key);
        return key;
    }


    /**
     * Returns the DAO's bulk-insert key list unchanged, after logging it.
     */
    public List<Long> insertAll(List<RoadLocateBean> patrolRoadLine) {
        List<Long> key = patrolRoadLineDao.insertAll(patrolRoadLine);
        Log.d("locateData", "数据库插入事件成功，key = " + key);
        return key;
    }


    public List<RoadLocateBean> questAll() {
        return patrolRoadLineDao.questAll();
    }

    public void deleteAll() {
        patrolRoadLineDao.deleteAll();
    }

}
