/*
 * Room data-access interface for RoadLocateBean rows, the road data of the light patrol. It
 * supports single, list and vararg inserts, updates, a full wipe, lookup by code and a full read.
 */
package com.pelvetec.lz.database.room.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.pelvetec.lz.model.lightPatrol.RoadLocateBean;

import java.util.List;

@Dao
public interface LightPatrolRoadDao {

    @Insert
    long insert(RoadLocateBean roadStatus);

    /**
     * Returns one row id per element, in list order.
     */
    @Insert
    List<Long> insertAll(List<RoadLocateBean> roadStatuses);

    /**
     * Returns the new row ids in argument order.
     */
    @Insert
    long[] insert(RoadLocateBean... roadStatuses);

    @Update
    void update(RoadLocateBean roadStatus);

    @Query("DELETE  FROM RoadLocateBean")
    void deleteAll();

    /**
     * Matches rows whose code equals the single string; a null code matches nothing, because
     * comparing with NULL is never true.
     */
    @Query("SELECT * FROM RoadLocateBean WHERE code IN (:code)")
    List<RoadLocateBean> getListToCodeList(String code);

    @Query("SELECT * FROM RoadLocateBean")
    List<RoadLocateBean> questAll();

}
