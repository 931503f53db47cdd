/*
 * Declares the Room data-access operations for EventTypeTree rows: inserts, updates, single and
 * bulk deletes, a row count, and lookups of all rows or of rows by a list of pkey values.
 */
package com.pelvetec.lz.database.room.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.pelvetec.lz.model.incident.EventTypeTree;

import java.util.List;

@Dao
public interface EventTypeTreeDao {

    @Insert
    long insert( EventTypeTree item);

    @Insert
    List<Long> insertAll( List<EventTypeTree> districtItems);

    @Query("select * from EventTypeTree  ")
    List<EventTypeTree> questAll();

    @Delete
    void delete( EventTypeTree item);

    @Update
    void update( EventTypeTree item);

    @Query("DELETE  FROM EventTypeTree")
    void deleteAll();

    @Query("SELECT COUNT(pkey) FROM EventTypeTree")
    int queryCount();

    /**
     * Room expands :keyList into one placeholder per element, so an empty list matches nothing.
     */
    @Query("SELECT * FROM EventTypeTree WHERE pKey IN (:keyList)")
    List<EventTypeTree> getListToKeyList(List<Long> keyList);

}
