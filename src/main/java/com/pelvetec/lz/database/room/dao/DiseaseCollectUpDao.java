/*
 * Declares the Room DAO for the DiseaseCollectUpload table. It provides aborting inserts, deletes
 * by entity, by id or of all rows, list and single-row reads, and a row count.
 */
package com.pelvetec.lz.database.room.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.pelvetec.lz.model.diserseCollect.DiseaseCollectUpload;

import java.util.List;

@Dao
public interface DiseaseCollectUpDao {


    @Insert(onConflict = OnConflictStrategy.ABORT)
    long insert(DiseaseCollectUpload bean);


    @Insert(onConflict = OnConflictStrategy.ABORT)
    List<Long> insertAll(List<DiseaseCollectUpload> bean);


    @Delete
    void delete(DiseaseCollectUpload data);


    @Query("DELETE  FROM DiseaseCollectUpload")
    void deleteAll();


    @Query("DELETE  FROM DiseaseCollectUpload WHERE id IN (:id)")
    void deleteToId(long id);


    @Query("SELECT * FROM DiseaseCollectUpload")
    List<DiseaseCollectUpload> questAll();


    /**
     * Returns the entity whose id matches, and Room gives null when no row matches.
     */
    @Query("SELECT * FROM DiseaseCollectUpload WHERE id IN (:id)")
    DiseaseCollectUpload getDataToId(long id);


    @Query("SELECT COUNT(id) FROM DiseaseCollectUpload")
    int queryCount();

}
