/*
 * Declares the store for patrol route records: a varargs insert returning ids, update, delete by
 * code or of everything, lookup by code and a full listing.
 */
package com.pelvetec.lz.database.room.dao;

import com.pelvetec.lz.model.patrol.PatrolLineStatus;

import java.util.List;

/**
 * 巡查路线Dao
 */
public interface PatrolLineStatusDao {

    long[] insert(PatrolLineStatus... remindType);


    void deleteToCode(String code);

    void update(PatrolLineStatus remindType);

    void deleteAll();

    /**
     * 通过code码搜索
     *
     * @param code code码
     * @return 符合条件的数据
     */
    List<PatrolLineStatus> getListToCodeList(String code);

    /**
     * 全部搜索
     *
     * @return 符合条件的数据
     */
    List<PatrolLineStatus> questAll();
}
