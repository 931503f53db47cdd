/*
 * Room data-access interface for PatrolMapData rows, kept one per code. Callers can batch-insert,
 * update one record, clear the table, fetch a record by code or read the whole table.
 */
package com.pelvetec.lz.database.room.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.pelvetec.lz.model.map.PatrolMapData;

import java.util.List;

@Dao
public interface PatrolMapDataDao {

    /**
     * Returns the new row ids in argument order.
     */
    @Insert
    long[] insert(PatrolMapData... items);

    //更新一个
    @Update
    void update(PatrolMapData data);

    /**
     * Clears every row; the table itself stays.
     */
    @Query("DELETE  FROM PatrolMapData")
    void deleteAll();

    /**
     * Returns one record, or null when no code matches.
     */
    @Query("SELECT * FROM PatrolMapData WHERE code IN (:code)")
    PatrolMapData getToCode(String code);

    //最基本的全查
    @Query("SELECT * FROM PatrolMapData")
    List<PatrolMapData> questAll();

}
