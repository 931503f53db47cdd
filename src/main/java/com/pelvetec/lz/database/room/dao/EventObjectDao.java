/*
 * Declares the data access contract for NextNodeList records: inserts that report row ids, update,
 * removal, whole-table or rdPathCode-filtered reads, a count, and batch lookup by id or key lists.
 */
package com.pelvetec.lz.database.room.dao;

import com.pelvetec.lz.model.incident.NextNodeList;

import java.util.List;

public interface EventObjectDao {
    long insert(NextNodeList bean);
    List<Long> insertAll(List<NextNodeList> beans);
    void update(NextNodeList bean);
    void delete(NextNodeList data);
    void deleteAll();
    List<NextNodeList> questAll();
    List<NextNodeList> questAllForPathCode( String rdPathCode);
    int queryCount();
    List<NextNodeList> getListToIdList(List<Integer> ids);
    List<NextNodeList> getListToKeyList(List<Long> keys);
}
