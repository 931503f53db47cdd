/*
 * Manages PatrolLineStatus rows through a PatrolLineStatusDao given to init, with a varargs
 * insert, lookup and delete by code, a full read, a full clear and a single-row update. Unlike the
 * map helpers, update writes straight to the DAO without a lookup, so the record is passed exactly
 * as given and no key is copied from a stored row.
 */
package com.pelvetec.lz.database.room.manage;

import android.util.Log;

import com.pelvetec.lz.database.room.dao.PatrolLineStatusDao;
import com.pelvetec.lz.model.patrol.PatrolLineStatus;

import java.util.List;

public class PatrolLineStatusDataUtil {
    private PatrolLineStatusDao patrolLineStatusDao;

    private String TAG = "PatrolLineStatusDataUtil";


    public void init(PatrolLineStatusDao patrolLineStatusDao) {
        this.patrolLineStatusDao = patrolLineStatusDao;
    }

    public void insert(PatrolLineStatus... patrolRoadStatus) {
        patrolLineStatusDao.insert(patrolRoadStatus);
        Log.d("locateData", "数据库插入事件成功");
    }


    public List<PatrolLineStatus> questListToCode(String code) {
        return patrolLineStatusDao.getListToCodeList(code);
    }

    public List<PatrolLineStatus> questAll() {
        return patrolLineStatusDao.questAll();
    }


    public void deleteAll() {
        patrolLineStatusDao.deleteAll();
    }

    /**
     * Deletes by code through the DAO, a narrower operation than deleteAll.
     */
    public void deleteToCode(String code) {
        patrolLineStatusDao.deleteToCode(code);
    }


    public void update(PatrolLineStatus patrolRoadLineStatus) {
        patrolLineStatusDao.update(patrolRoadLineStatus);
    }

}
