/*
 * Declares storage operations for BridgeMonitorInfo records: single and list insert returning ids,
 * delete of one record or all, update returning an int, count, fetch all, lookup by id, and two
 * searches taking a query string, one of them also bounded by startTime and endTime.
 */
package com.pelvetec.lz.database.room.dao;

import com.pelvetec.lz.model.bridgeMonitor.BridgeMonitorInfo;

import java.util.List;

public interface BridgeMonitorUpDao {

    long insert(BridgeMonitorInfo bridgeMonitorInfo);

    List<Long> insertAll(List<BridgeMonitorInfo> bridgeMonitorInfos);

    void delete(BridgeMonitorInfo bridgeMonitorInfo);

    int update(BridgeMonitorInfo bridgeMonitorInfo);

    int queryCount();

    List<BridgeMonitorInfo> questAll();

    void deleteAll();

    void deleteToId(long id);

    BridgeMonitorInfo queryById(long _id);

    List<BridgeMonitorInfo> queryAllByNameOrLine(String query);

    List<BridgeMonitorInfo> queryAllByNameOrLineAndTime(String name, long startTime, long endTime);

}
