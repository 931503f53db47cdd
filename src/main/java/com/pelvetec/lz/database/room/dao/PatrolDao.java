/*
 * Declares the store for submitted patrol records: insert returning the new key, delete, update,
 * lookup by a list of keys, two observable full listings (one sorted newest saveTime first) and a
 * row count.
 */
package com.pelvetec.lz.database.room.dao;

import com.pelvetec.lz.model.patrol.SubmitPatrolJson;

import io.reactivex.Flowable;

import java.util.List;

/**
 * 提交巡查信息 Dao
 */
public interface PatrolDao {

    //插入获取自增长的id
    long insert(SubmitPatrolJson patrolJson);

    void delete(SubmitPatrolJson patrolJson);

    List<SubmitPatrolJson> getListToKeyList(List<Long> keyList);


    void update(SubmitPatrolJson patrolJson);

    /**
     * 获取全部数据，按保存时间倒序排序
     *
     * @return 全部数据
     */
    Flowable<List<SubmitPatrolJson>> questAllOrderByTime();

    Flowable<List<SubmitPatrolJson>> questAll();

    int queryCount();
}
