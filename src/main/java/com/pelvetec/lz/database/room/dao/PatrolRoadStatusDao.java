/*
 * Room data-access interface for PatrolRoadStatus rows, each holding one status for a road code.
 * It offers vararg inserts, updates, a wipe, lookup by code and a full read.
 */
package com.pelvetec.lz.database.room.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.pelvetec.lz.model.patrol.PatrolRoadStatus;

import java.util.List;

/**
 * 巡查路段状态Dao
 */
@Dao
public interface PatrolRoadStatusDao {

    /**
     * Returns the new row ids in argument order.
     */
    @Insert
    long[] insert(PatrolRoadStatus... roadStatus);

    /**
     * Matches the row by its primary key; a key with no row changes nothing.
     */
    @Update
    void update(PatrolRoadStatus roadStatus);

    @Query("DELETE  FROM PatrolRoadStatus")
    void deleteAll();

    /**
     * 通过code码搜索
     */
    @Query("SELECT * FROM PatrolRoadStatus WHERE code IN (:code)")
    List<PatrolRoadStatus> getListToCodeList(String code);

    /**
     * Unfiltered read of every status row.
     */
    @Query("SELECT * FROM PatrolRoadStatus")
    List<PatrolRoadStatus> questAll();

}
