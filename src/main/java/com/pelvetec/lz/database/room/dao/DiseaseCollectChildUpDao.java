/*
 * Declares Room access to DiseaseCollectUploadChid rows, which carry a pid so that all rows
 * sharing a pid can be read or deleted together.
 */
package com.pelvetec.lz.database.room.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.pelvetec.lz.model.diserseCollect.DiseaseCollectUploadChid;

import java.util.List;

@Dao
public interface DiseaseCollectChildUpDao {

    @Insert(onConflict = OnConflictStrategy.ABORT)
    long insert(DiseaseCollectUploadChid chid);

    /**
     * Returns the new row ids in input order; a conflict aborts the whole batch.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    List<Long> insertAll(List<DiseaseCollectUploadChid> chids);

    /**
     * Matches the row by its primary key only.
     */
    @Delete
    void delete(DiseaseCollectUploadChid chid);

    @Query("SELECT * FROM DiseaseCollectUploadChid")
    List<DiseaseCollectUploadChid> questAll();

    @Query("DELETE FROM DiseaseCollectUploadChid")
    void deleteAll();

    /**
     * 查询总数
     */
    @Query("SELECT COUNT(pkey) FROM DiseaseCollectUploadChid")
    int queryCount();

    /**
     * 根据pid删除数据
     */
    @Query("DELETE FROM DiseaseCollectUploadChid WHERE pid = :pid")
    void deleteToPid(long pid);

    /**
     * 根据pid查询数据
     */
    @Query("SELECT * FROM DiseaseCollectUploadChid WHERE pid = :pid")
    List<DiseaseCollectUploadChid> getDataToPId(long pid);
}
