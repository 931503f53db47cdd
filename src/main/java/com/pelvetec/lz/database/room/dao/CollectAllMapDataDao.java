/*
 * Declares storage operations for CollectAllMapData records: varargs insert returning ids, update,
 * fetch all, delete all, and a single-record lookup by code.
 */
package com.pelvetec.lz.database.room.dao;

import com.pelvetec.lz.model.map.CollectAllMapData;

import java.util.List;

public interface CollectAllMapDataDao {

    long[] insert(CollectAllMapData... dbFilePaths);

    //更新一个
    void update(CollectAllMapData dbFilePath);

    //最基本的全查
    List<CollectAllMapData> questAll();

    void deleteAll();

    CollectAllMapData getToCode(String codes);

}
