/*
 * Room data-access interface for the cached EventUploadRequest rows. Callers can insert, delete or
 * update single entities, wipe the table, look rows up by a list of eventId values, count them,
 * and observe the whole table as a stream ordered by saveTime.
 */
package com.pelvetec.lz.database.room.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.pelvetec.lz.model.incident.EventUploadRequest;

import java.util.List;

import io.reactivex.Flowable;

/**
 * 事件上报缓存Dao
 */
@Dao
public interface EventUploadDao {

    /**
     * Returns the SQLite row id of the new row.
     */
    @Insert
    long insert(EventUploadRequest bean);

    @Delete
    void delete(EventUploadRequest eventUploadRequest);

    @Update
    void updateBean(EventUploadRequest eventUploadRequest);

    @Query("DELETE  FROM EventUploadRequest")
    void deleteAll();

    /**
     * Ids without a row are skipped, so the result can be shorter than keyList; no ORDER BY is
     * given, so the order is not tied to keyList.
     */
    @Query("SELECT * FROM EventUploadRequest WHERE eventId IN (:keyList)")
    List<EventUploadRequest> getListToKeyList(List<Long> keyList);

    /**
     * Emits again after every write to EventUploadRequest, newest saveTime first.
     */
    @Query("SELECT * FROM EventUploadRequest ORDER BY saveTime DESC")
    Flowable<List<EventUploadRequest>> questAllOrderBy();

    /**
     * COUNT(eventId) counts only rows whose eventId is not NULL.
     */
    @Query("SELECT COUNT(eventId) FROM EventUploadRequest")
    int queryCount();

}
