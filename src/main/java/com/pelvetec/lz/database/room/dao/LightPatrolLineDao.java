/*
 * Room data-access interface for LineLocateBean rows, the line data of the light patrol. It
 * supports single and batch inserts, reading every row, counting rows by id and clearing the
 * table.
 */
package com.pelvetec.lz.database.room.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.pelvetec.lz.model.lightPatrol.LineLocateBean;

import java.util.List;

@Dao
public interface LightPatrolLineDao {

    @Insert
    long insert(LineLocateBean lineLocateBean);

    /**
     * Returns one new row id per element, in list order.
     */
    @Insert
    List<Long> insertAll(List<LineLocateBean> lineLocateBeans);

    @Query("SELECT * FROM LineLocateBean")
    List<LineLocateBean> questAll();

    @Query("SELECT COUNT(id) FROM LineLocateBean")
    int queryCount();

    @Query("DELETE  FROM LineLocateBean")
    void deleteAll();

}
