/*
 * Declares data-access operations for TownInfo records: varargs and list insert returning ids,
 * single update, count, fetch all, delete all, and lookups by level, areaid (int or String) and
 * pareaid.
 */
package com.pelvetec.lz.database.room.dao;

import com.pelvetec.lz.model.TownInfo;

import java.util.List;

public interface AreaDao {

    long[] insert(TownInfo... dbFilePaths);

    long[] insertList(List<TownInfo> roadLists);

    //更新一个
    void update(TownInfo dbFilePath);

    int queryCount();
    //最基本的全查

    List<TownInfo> questAll();

    void deleteAll();

    List<TownInfo> selectWhereLevel(Integer level);

    TownInfo selectWhereAreaid(int areaid);

    TownInfo selectWhereAreaidStr(String areaid);

    List<TownInfo> selectWherePAreaid(int pareaid);

}
