/*
 * Room data-access interface for PatrolRoad rows keyed by pkey. It adds lookups by key list, town
 * code and area id to the usual entity insert, delete and update, and also offers a wipe, a full
 * read and a count.
 */
package com.pelvetec.lz.database.room.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.pelvetec.lz.model.patrol.PatrolRoad;

import java.util.List;

/**
 * 巡查路段Dao
 */
@Dao
public interface PatrolRoadDao {

    @Insert
    long insert(PatrolRoad patrolRoad);

    /**
     * Returns the new row ids in list order.
     */
    @Insert
    List<Long> insertAll(List<PatrolRoad> patrolRoad);

    @Delete
    void delete(PatrolRoad patrolRoad);

    @Update
    void update(PatrolRoad patrolRoad);

    @Query("DELETE  FROM PatrolRoad")
    void deleteAll();

    /**
     * Missing keys are skipped, so the result can be shorter than keyList and is not in keyList
     * order.
     */
    @Query("SELECT * FROM PatrolRoad WHERE pkey IN (:keyList)")
    List<PatrolRoad> getListToKeyList(List<Long> keyList);

    /**
     * Equality on townCode; a null value matches nothing.
     */
    @Query("SELECT * FROM PatrolRoad WHERE townCode IN (:townCode)")
    List<PatrolRoad> getListToTownCode(String townCode);

    /**
     * areaid is compared as an int; no match gives an empty list.
     */
    @Query("SELECT * FROM PatrolRoad WHERE areaid IN (:areaid)")
    List<PatrolRoad> getListToAreaId(int areaid);

    /**
     * Returns null when no row has this key.
     */
    @Query("SELECT * FROM PatrolRoad WHERE pkey IN (:key)")
    PatrolRoad getToKey(Long key);

    @Query("SELECT * FROM PatrolRoad")
    List<PatrolRoad> questAll();

    /**
     * Counts rows with a non-NULL pkey.
     */
    @Query("SELECT COUNT(pkey) FROM PatrolRoad")
    int queryCount();

}
