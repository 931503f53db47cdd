/*
 * Keeps LightPatrolMapData rows keyed by code through a LightPatrolMapDataDao given to init. The
 * update method is an upsert: it looks the code up first, then either inserts the record or
 * overwrites the stored row, reusing that row's key id.
 */
package com.pelvetec.lz.database.room.manage;

import android.util.Log;

import com.pelvetec.lz.database.room.dao.LightPatrolMapDataDao;
import com.pelvetec.lz.model.map.LightPatrolMapData;

import java.util.List;

public class LightPatrolMapDataUtil {

    private LightPatrolMapDataDao patrolMapDataDao;

    private String TAG = "LightPatrolMapDataUtil";


    public void init(LightPatrolMapDataDao patrolMapDataDao) {
        this.patrolMapDataDao = patrolMapDataDao;
    }

    /**
     * Takes varargs, so one call may insert zero or more records; the log line reports no keys.
     */
    public void insert(LightPatrolMapData... hisUpgradeLog) {
        patrolMapDataDao.insert(hisUpgradeLog);
        Log.d(TAG, "数据库插入事件成功");
    }


    public LightPatrolMapData questToCode(String code) {
        return patrolMapDataDao.getToCode(code);
    }

    public List<LightPatrolMapData> questAll() {
        return patrolMapDataDao.questAll();
    }


    public void deleteAll() {
        patrolMapDataDao.deleteAll();
    }

    public void update(LightPatrolMapData patrolRoadLine) {
        // If nothing is stored under the code, the record is inserted as new. Otherwise it takes
        // the stored row's key id so that the DAO update targets that row; for example, an
        // incoming record with code "A" whose stored row has key id 5 is written as row 5.
        LightPatrolMapData locateDate = patrolMapDataDao.getToCode(patrolRoadLine.getCode());
        if (locateDate == null) {
            patrolMapDataDao.insert(patrolRoadLine);
        } else {
            patrolRoadLine.setKeyId(locateDate.getKeyId());
            patrolMapDataDao.update(patrolRoadLine);
        }
    }
}
