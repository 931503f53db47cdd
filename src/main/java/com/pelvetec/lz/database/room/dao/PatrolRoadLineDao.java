/*
 * Room data-access interface for PatrolRoadLine rows keyed by pkey. It offers inserts, deletes and
 * two update methods with the same behaviour, plus a wipe, lookups by key list or by code, a full
 * read and a count.
 */
package com.pelvetec.lz.database.room.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.pelvetec.lz.model.patrol.PatrolRoadLine;

import java.util.List;

/**
 * 巡查路线Dao
 */
@Dao
public interface PatrolRoadLineDao {

    @Insert
    long insert(PatrolRoadLine patrolRoadLine);

    /**
     * Returns one row id per element, in list order.
     */
    @Insert
    List<Long> insertAll(List<PatrolRoadLine> patrolRoadLine);

    @Delete
    void delete(PatrolRoadLine patrolRoadLine);

    @Update
    void update(PatrolRoadLine patrolRoadLine);

    @Update
    void updateBean(PatrolRoadLine patrolRoadLine);

    @Query("DELETE  FROM PatrolRoadLine")
    void deleteAll();

    /**
     * Keys without a row are skipped, and the result order does not follow keyList.
     */
    @Query("SELECT * FROM PatrolRoadLine WHERE pkey IN (:keyList)")
    List<PatrolRoadLine> getListToKeyList(List<Long> keyList);

    /**
     * Matches on one code value; a null code returns an empty list.
     */
    @Query("SELECT * FROM PatrolRoadLine WHERE code IN (:code)")
    List<PatrolRoadLine> getListToCodeList(String code);

    @Query("SELECT * FROM PatrolRoadLine")
    List<PatrolRoadLine> questAll();

    /**
     * Counts rows with a non-NULL pkey.
     */
    @Query("SELECT COUNT(pkey) FROM PatrolRoadLine")
    int queryCount();

}
