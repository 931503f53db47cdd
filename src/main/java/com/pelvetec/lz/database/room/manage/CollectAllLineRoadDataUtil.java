/*
 * Forwards insert, read, count and clear operations for CollectLineRoadBase rows to
 * CollectAllLineRoadDao, and logs the keys produced by inserts.
 */
package com.pelvetec.lz.database.room.manage;

import android.util.Log;

import com.pelvetec.lz.database.room.dao.CollectAllLineRoadDao;
import com.pelvetec.lz.model.collect.road.CollectLineRoadBase;

import java.util.List;

public class CollectAllLineRoadDataUtil {
    /**
     * The field is named patrolRoadLineDao, but it holds the CollectAllLineRoadDao supplied by
     * DatabaseManage.
     */
    private CollectAllLineRoadDao patrolRoadLineDao;

    public void init(CollectAllLineRoadDao patrolRoadLineDao) {
        this.patrolRoadLineDao = patrolRoadLineDao;
    }

    public long insert(CollectLineRoadBase patrolRoadLine) {
        long key = patrolRoadLineDao.insert(patrolRoadLine);
        // Logs under the tag "locateData", not under the class name.
        Log.d("locateData", "数据库插入事件成功，key = " + key);
        return key;
    }

    public List<Long> insertAll(List<CollectLineRoadBase> patrolRoadLine) {
        List<Long> key = patrolRoadLineDao.insertAll(patrolRoadLine);
        Log.d("locateData", "数据库插入事件成功，key = " + key);
        return key;
    }

    public List<CollectLineRoadBase> questAll() {
        return patrolRoadLineDao.questAll();
    }

    /**
     * Calls the DAO's queryCount; only the wrapper method is named questCount.
     */
    public int questCount() {
        return patrolRoadLineDao.queryCount();
    }

    public void deleteAll() {
        patrolRoadLineDao.deleteAll();
    }
}
