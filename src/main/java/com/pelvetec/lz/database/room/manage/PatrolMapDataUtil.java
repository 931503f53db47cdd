/*
 * Applies the same upsert-by-code pattern as the light patrol map helper to PatrolMapData rows in
 * a PatrolMapDataDao set by init. It offers a varargs insert, lookup by code, a full read and
 * clear, and an update that either inserts or overwrites.
 */
package com.pelvetec.lz.database.room.manage;

import android.util.Log;

import com.pelvetec.lz.database.room.dao.PatrolMapDataDao;
import com.pelvetec.lz.model.map.PatrolMapData;

import java.util.List;

public class PatrolMapDataUtil {

    private PatrolMapDataDao patrolMapDataDao;

    private String TAG = "PatrolMapDataUtil";


    public void init(PatrolMapDataDao patrolMapDataDao) {
        this.patrolMapDataDao = patrolMapDataDao;
    }

    public void insert(PatrolMapData... hisUpgradeLog) {
        patrolMapDataDao.insert(hisUpgradeLog);
        Log.d(TAG, "数据库插入事件成功");
    }


    public PatrolMapData questToCode(String code) {
        return patrolMapDataDao.getToCode(code);
    }

    public List<PatrolMapData> questAll() {
        return patrolMapDataDao.questAll();
    }


    public void deleteAll() {
        patrolMapDataDao.deleteAll();
    }

    /**
     * If no row has this record's code, the record is inserted. Otherwise the stored row's key id
     * is copied onto the record before the DAO update, so the existing row is overwritten instead
     * of a second row with the same code being added.
     */
    public void update(PatrolMapData patrolRoadLine) {
        PatrolMapData locateDate = patrolMapDataDao.getToCode(patrolRoadLine.getCode());
        if (locateDate == null) {
            patrolMapDataDao.insert(patrolRoadLine);
        } else {
            patrolRoadLine.setKeyId(locateDate.getKeyId());
            patrolMapDataDao.update(patrolRoadLine);
        }
    }
}
