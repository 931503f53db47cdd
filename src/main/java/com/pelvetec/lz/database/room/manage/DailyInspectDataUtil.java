/*
 * Wraps DailyInspectDao for DailyInspectLocateInfo records. It adds key logging on inserts and
 * offers deletion either by entity or by id.
 */
package com.pelvetec.lz.database.room.manage;

import android.util.Log;

import com.pelvetec.lz.database.room.dao.DailyInspectDao;
import com.pelvetec.lz.model.dailyInspect.DailyInspectLocateInfo;

import java.util.List;

public class DailyInspectDataUtil {
    private DailyInspectDao monitorUpDao;

    /**
     * Must be called before use. DatabaseManage supplies the DAO at startup.
     */
    public void init(DailyInspectDao monitorUpDao) {
        this.monitorUpDao = monitorUpDao;
    }

    public long insert(DailyInspectLocateInfo monitorInfo) {
        long key = monitorUpDao.insert(monitorInfo);
        Log.d("DailyInspectDataUtil", "数据库插入事件成功，key = " + key);
        return key;
    }

    public int update(DailyInspectLocateInfo monitorInfo) {
        int num = monitorUpDao.update(monitorInfo);
        Log.d("DailyInspectDataUtil", "数据库更新事件成功，key = ");
        return num;
    }

    public List<Long> insertAll(List<DailyInspectLocateInfo> monitorInfo) {
        List<Long> key = monitorUpDao.insertAll(monitorInfo);
        Log.d("DailyInspectDataUtil", "数据库插入事件成功，key = " + key);
        return key;
    }

    public List<DailyInspectLocateInfo> questAll() {
        return monitorUpDao.questAll();
    }

    /**
     * Same records as questAll, taken from the DAO's questAllDesc query, which returns them in a
     * separate, descending order.
     */
    public List<DailyInspectLocateInfo> questAllOrderDesc() {
        return monitorUpDao.questAllDesc();
    }

    public void delete(DailyInspectLocateInfo monitorInfo) {
        monitorUpDao.delete(monitorInfo);
    }

    /**
     * This overload needs only the row id and calls deleteToId, so the caller does not have to
     * load the entity first.
     */
    public void delete(long id) {
        monitorUpDao.deleteToId(id);
    }

    public void deleteAll() {
        monitorUpDao.deleteAll();
    }

    public int queryCount() {
        return monitorUpDao.queryCount();
    }
}
