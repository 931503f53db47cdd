/*
 * Declares storage operations for CollectLineRoadBase records: insert of varargs (long[]), of a
 * List (List<Long>) or of one object (long), plus update, count, fetch all, delete all, and a
 * lookup taking a codes string.
 */
package com.pelvetec.lz.database.room.dao;

import com.pelvetec.lz.model.collect.road.CollectLineRoadBase;

import java.util.List;

public interface CollectAllLineRoadDao {

    long[] insert(CollectLineRoadBase... dbFilePaths);

    List<Long> insertAll(List<CollectLineRoadBase> roadLists);

    //更新一个
    void update(CollectLineRoadBase dbFilePath);

    int queryCount();
    //最基本的全查

    List<CollectLineRoadBase> questAll();

    void deleteAll();

    List<CollectLineRoadBase> getListToCodeList(String codes);

    long insert(CollectLineRoadBase collectLineRoadBase);

}
