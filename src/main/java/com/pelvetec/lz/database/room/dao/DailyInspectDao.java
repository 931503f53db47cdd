/*
 * Declares the Room queries for DailyInspectLocateInfo rows, and Room generates the implementation
 * from the annotations. Inserts abort on key conflicts, and reads return rows sorted by
 * endSaveTime in either direction. Deletes can clear the whole table or keep a single row chosen
 * by pkey.
 */
package com.pelvetec.lz.database.room.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.pelvetec.lz.model.dailyInspect.DailyInspectLocateInfo;

import java.util.List;

@Dao
public interface DailyInspectDao {
    /**
     * 添加数据
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    long insert(DailyInspectLocateInfo po);

    /**
     * Returns the new row ids in input order; Room runs the batch in one transaction, so a
     * conflict aborts and rolls back the whole list.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    List<Long> insertAll(List<DailyInspectLocateInfo> pos);

    /**
     * 删除
     */
    @Delete()
    void delete(DailyInspectLocateInfo info);

    /**
     * 修改
     */
    @Update
    int update(DailyInspectLocateInfo info);

    /**
     * 根据id查询
     */
    @Query("SELECT * FROM DailyInspectLocateInfo WHERE pkey = :pkey")
    DailyInspectLocateInfo queryById(long pkey);

    /**
     * 获取所有数据并且根据endSaveTime升序
     */
    @Query("SELECT * FROM DailyInspectLocateInfo ORDER BY endSaveTime ASC")
    List<DailyInspectLocateInfo> questAll();

    /**
     * 获取所有数据并且根据endSaveTime降序
     */
    @Query("SELECT * FROM DailyInspectLocateInfo ORDER BY endSaveTime DESC")
    List<DailyInspectLocateInfo> questAllDesc();

    /**
     * 删除所有数据
     */
    @Query("DELETE FROM DailyInspectLocateInfo")
    void deleteAll();

    /**
     * 删除指定id外的所有数据
     *
     * @param pkey 特殊留下的id以外的删除
     */
    @Query("DELETE FROM DailyInspectLocateInfo WHERE pkey != :pkey")
    void deleteToId(long pkey);


    /**
     * COUNT(pkey) counts rows with a non-NULL pkey, and an empty table gives 0.
     */
    @Query("SELECT COUNT(pkey) FROM DailyInspectLocateInfo")
    int queryCount();

}
