/*
 * Room data-access interface for cached InsuranceRequest rows, shaped like the event-upload cache.
 * It offers entity insert, delete and update, a full wipe, lookup by one eventId or a list of
 * them, a count, and the full table newest-first, either as a live stream or as a one-off list.
 */
package com.pelvetec.lz.database.room.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.pelvetec.lz.model.insurance.InsuranceRequest;

import java.util.List;

import io.reactivex.Flowable;

/**
 * 保险上报缓存Dao
 */
@Dao
public interface InsuranceUploadDao {

    /**
     * Returns the SQLite row id of the new row.
     */
    @Insert
    long insert(InsuranceRequest insuranceRequest);

    @Delete
    void delete(InsuranceRequest insuranceRequest);

    @Update
    void updateBean(InsuranceRequest insuranceRequest);

    @Query("DELETE  FROM InsuranceRequest")
    void deleteAll();

    /**
     * Ids with no matching row are skipped, and the result order does not follow keyList.
     */
    @Query("SELECT * FROM InsuranceRequest WHERE eventId IN (:keyList)")
    List<InsuranceRequest> getListToKeyList(List<Long> keyList);

    /**
     * IN with a single bound value acts as an equality test; Room returns null when no row matches
     * and the first row when several do.
     */
    @Query("SELECT * FROM InsuranceRequest WHERE eventId IN (:key)")
    InsuranceRequest getToKey(Long key);

    /**
     * Emits again after every write to InsuranceRequest, newest saveTime first.
     */
    @Query("SELECT * FROM InsuranceRequest ORDER BY saveTime DESC")
    Flowable<List<InsuranceRequest>> questAllOrderBy();

    /**
     * Same query as questAllOrderBy, run once.
     */
    @Query("SELECT * FROM InsuranceRequest ORDER BY saveTime DESC")
    List<InsuranceRequest> questAllOrderByList();

    /**
     * Only non-NULL eventId values are counted.
     */
    @Query("SELECT COUNT(eventId) FROM InsuranceRequest")
    int queryCount();

}
