/*
 * Passes LineLocateBean rows through to a LightPatrolLineDao set by init, offering single and bulk
 * insert with the keys logged under "locateData", a full read, a count and a full clear. There is
 * no update or per-row delete, so changing stored rows here means calling deleteAll and then
 * insertAll.
 */
package com.pelvetec.lz.database.room.manage;

import android.util.Log;

import com.pelvetec.lz.database.room.dao.LightPatrolLineDao;
import com.pelvetec.lz.model.lightPatrol.LineLocateBean;

import java.util.List;

public class LightPatrolLineDataUtil {
    private LightPatrolLineDao patrolRoadLineDao;

    public void init(LightPatrolLineDao patrolRoadLineDao) {
        this.patrolRoadLineDao = patrolRoadLineDao;
    }

    public long insert(LineLocateBean patrolRoadLine) {
        long key = patrolRoadLineDao.insert(patrolRoadLine);
        Log.d("locateData", "数据库插入事件成功，key = " + key);
        return key;
    }


    public List<Long> insertAll(List<LineLocateBean> patrolRoadLine) {
        List<Long> key = patrolRoadLineDao.insertAll(patrolRoadLine);
        Log.d("locateData", "数据库插入事件成功，key = " + key);
        return key;
    }


    public List<LineLocateBean> questAll() {
        return patrolRoadLineDao.questAll();
    }


    /**
     * Named questCount here, but it calls the DAO's queryCount.
     */
    public int questCount() {
        return patrolRoadLineDao.queryCount();
    }


    public void deleteAll() {
        patrolRoadLineDao.deleteAll();
    }

}
