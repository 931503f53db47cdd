/*
 * Wraps BridgeMonitorUpDao for bridge monitoring records. Insert methods return the keys produced
 * by the DAO and log them, and the other methods pass straight through.
 */
package com.pelvetec.lz.database.room.manage;

import android.util.Log;

import com.pelvetec.lz.database.room.dao.BridgeMonitorUpDao;
import com.pelvetec.lz.model.bridgeMonitor.BridgeMonitorInfo;

import java.util.List;

public class BridgeMonitorUpDataUtil {
    private BridgeMonitorUpDao monitorUpDao;

    /**
     * Must be called before use. DatabaseManage supplies the DAO when it builds the database.
     */
    public void init(BridgeMonitorUpDao monitorUpDao) {
        this.monitorUpDao = monitorUpDao;
    }

    /**
     * Returns the key the DAO reports for the new row, so the caller can update or delete that
     * same record later.
     */
    public long insert(BridgeMonitorInfo monitorInfo) {
        long key = monitorUpDao.insert(monitorInfo);
        Log.d("BridgeMonitorUpDataUtil", "数据库插入事件成功，key = " + key);
        return key;
    }

    /**
     * Returns the count the DAO reports for the update, unchanged.
     */
    public int update(BridgeMonitorInfo monitorInfo){
        int num= monitorUpDao.update(monitorInfo);
        Log.d("BridgeMonitorUpDataUtil", "数据库更新事件成功，key = " );
        return num;
    }

    /**
     * The returned keys follow the order of the input list, one per record as returned by the DAO.
     */
    public List<Long> insertAll(List<BridgeMonitorInfo> monitorInfo) {
        List<Long> key = monitorUpDao.insertAll(monitorInfo);
        Log.d("BridgeMonitorUpDataUtil", "数据库插入事件成功，key = " + key);
        return key;
    }

    public List<BridgeMonitorInfo> questAll() {
        return monitorUpDao.questAll();
    }

    public void delete(BridgeMonitorInfo monitorInfo){
        monitorUpDao.delete(monitorInfo);
    }

    public void deleteAll() {
        monitorUpDao.deleteAll();
    }

    public int queryCount() {
        return monitorUpDao.queryCount();
    }

    /**
     * keyWord and the startTime to endTime range are passed unchanged to
     * queryAllByNameOrLineAndTime. Any matching rules live in that DAO query.
     */
    public List<BridgeMonitorInfo> queryKeyWordAndTime(String keyWord, long startTime, long endTime) {
        return monitorUpDao.queryAllByNameOrLineAndTime(keyWord, startTime, endTime);
    }
}
