/*
 * Passes PatrolRoadStatus rows through to a PatrolRoadStatusDao set by init, offering a varargs
 * insert logged under "locateData", lookup by code, a full read, a full clear and a single-row
 * update. update does no lookup first, so the record is written as passed, with whatever key it
 * already holds.
 */
package com.pelvetec.lz.database.room.manage;

import android.util.Log;

import com.pelvetec.lz.database.room.dao.PatrolRoadStatusDao;
import com.pelvetec.lz.model.patrol.PatrolRoadStatus;

import java.util.List;

public class PatrolRoadStatusDataUtil {
    private PatrolRoadStatusDao patrolRoadStatusDao;
    private String TAG = "PatrolRoadStatusDataUtil";


    public void init(PatrolRoadStatusDao patrolRoadStatusDao) {
        this.patrolRoadStatusDao = patrolRoadStatusDao;
    }

    public void insert(PatrolRoadStatus... patrolRoadStatus) {
        patrolRoadStatusDao.insert(patrolRoadStatus);
        Log.d("locateData", "数据库插入事件成功");
    }


    /**
     * Returns every status row the DAO finds for the code, as a list rather than a single record.
     */
    public List<PatrolRoadStatus> questListToCode(String code) {
        return patrolRoadStatusDao.getListToCodeList(code);
    }

    public List<PatrolRoadStatus> questAll() {
        return patrolRoadStatusDao.questAll();
    }


    public void deleteAll() {
        patrolRoadStatusDao.deleteAll();
    }


    public void update(PatrolRoadStatus patrolRoadLineStatus) {
        patrolRoadStatusDao.update(patrolRoadLineStatus);
    }

}
