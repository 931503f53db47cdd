/*
 * Stores SubmitPatrolJson patrol submissions through a PatrolDao set by init, with no logging and
 * no field changes on the way in. questAll returns an RxJava Flowable from a time-ordered DAO
 * query. The other methods insert, look up by key list, update, delete and count directly.
 */
package com.pelvetec.lz.database.room.manage;

import com.pelvetec.lz.database.room.dao.PatrolDao;
import com.pelvetec.lz.model.patrol.SubmitPatrolJson;

import io.reactivex.Flowable;

import java.util.List;

public class PatrolDataUtil {


    private PatrolDao patrolDao;


    public void init(PatrolDao patrolDao) {
        this.patrolDao = patrolDao;
    }

    /**
     * Returns the DAO's insert result as is.
     */
    public long insert(SubmitPatrolJson patrol) {
        return patrolDao.insert(patrol);
    }

    public List<SubmitPatrolJson> questListToKeyList(List<Long> keyList) {
        return patrolDao.getListToKeyList(keyList);
    }

    public Flowable<List<SubmitPatrolJson>> questAll() {
        return patrolDao.questAllOrderByTime();
    }

    public void update(SubmitPatrolJson patrolJson) {
        patrolDao.update(patrolJson);
    }


    public void delete(SubmitPatrolJson patrolJson) {
        patrolDao.delete(patrolJson);
    }


    public int queryCount() {
        return patrolDao.queryCount();
    }

}
