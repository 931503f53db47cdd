/*
 * Forwards insert, lookup, delete and count calls for EventTypeTree rows to one EventTypeTreeDao,
 * which init must set before any other call. Inserts log the keys the DAO returns under the
 * "locateData" tag, and updateAll replaces the whole table by running deleteAll and then
 * insertAll.
 */
package com.pelvetec.lz.database.room.manage;

import android.util.Log;

import com.pelvetec.lz.database.room.dao.EventTypeTreeDao;
import com.pelvetec.lz.model.incident.EventTypeTree;

import java.util.List;

public class EventTypeTreeDataUtil {

    private EventTypeTreeDao eventTypeTreeDao;

    public void init(EventTypeTreeDao eventTypeTreeDao) {
        this.eventTypeTreeDao = eventTypeTreeDao;
    }

    public long insert(EventTypeTree hisUpgradeLog) {
        long key = eventTypeTreeDao.insert(hisUpgradeLog);
        Log.d("locateData", "数据库插入事件成功，key = " + key);
        return key;
    }

    public List<Long> insertAll(List<EventTypeTree> hisUpgradeLog) {
        List<Long> key = eventTypeTreeDao.insertAll(hisUpgradeLog);
        Log.d("locateData", "数据库插入事件成功，key = " + key);
        return key;
    }

    public List<EventTypeTree> questListToKeyList(List<Long> keyList) {
        return eventTypeTreeDao.getListToKeyList(keyList);
    }

    public List<EventTypeTree> questAll() {
        return eventTypeTreeDao.questAll();
    }

    public void delete(EventTypeTree hisUpgradeLog) {
        eventTypeTreeDao.delete(hisUpgradeLog);
    }

    public void deleteAll() {
        eventTypeTreeDao.deleteAll();
    }

    public int queryCount() {
        return eventTypeTreeDao.queryCount();
    }

    /**
     * Nothing is merged: every stored row is dropped before the new list is inserted, and the
     * returned keys are those of the new rows.
     */
    public List<Long> updateAll(List<EventTypeTree> hisUpgradeLog) {
        deleteAll();
        return insertAll(hisUpgradeLog);
    }
}
