/*
 * Room data-access interface for LightPatrolMapData rows, kept one per code. It lets callers
 * insert several records at once, update one, clear the table, fetch one record by code or read
 * them all.
 */
package com.pelvetec.lz.database.room.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.pelvetec.lz.model.map.LightPatrolMapData;

import java.util.List;

@Dao
public interface LightPatrolMapDataDao {

    /**
     * Returns the new row ids in argument order; an empty call inserts nothing.
     */
    @Insert
    long[] insert(LightPatrolMapData... items);

    //更新一个
    @Update
    void update(LightPatrolMapData data);

    /**
     * Removes every row; the table stays and can be filled again.
     */
    @Query("DELETE  FROM LightPatrolMapData")
    void deleteAll();

    /**
     * Returns one record, or null when no code matches.
     */
    @Query("SELECT * FROM LightPatrolMapData WHERE code IN (:code)")
    LightPatrolMapData getToCode(String code);

    //最基本的全查
    @Query("SELECT * FROM LightPatrolMapData")
    List<LightPatrolMapData> questAll();

}
