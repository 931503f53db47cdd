/*
 * Wraps an EventObjectDao for storing NextNodeList rows, and init must supply the DAO before any
 * other call because every method forwards to that one field. Single and bulk inserts log the
 * returned keys under the "locateData" tag. Lookups go by key list, id list or path code. Both
 * update methods rebuild data by deleting and re-inserting rather than editing rows in place, and
 * updateList reads rows by id so it can delete them before inserting the new nodes under one path
 * code.
 */
package com.pelvetec.lz.database.room.manage;

import android.util.Log;

import com.pelvetec.lz.database.room.dao.EventObjectDao;
import com.pelvetec.lz.model.incident.NextNodeList;

import java.util.ArrayList;
import java.util.List;

public class EventObjectDataUtil {

    private EventObjectDao eventObjectDao;

    public void init(EventObjectDao eventObjectDao) {
        this.eventObjectDao = eventObjectDao;
    }

    public long insert(NextNodeList hisUpgradeLog) {
        long key = eventObjectDao.insert(hisUpgradeLog);
        Log.d("locateData", "数据库插入事件成功，key = " + key);
        return key;
    }

    public List<Long> insertAll(List<NextNodeList> hisUpgradeLog) {
        List<Long> key = eventObjectDao.insertAll(hisUpgradeLog);
        Log.d("locateData", "数据库插入事件成功，key = " + key);
        return key;
    }

    public List<NextNodeList> questListToKeyList(List<Long> keyList) {
        return eventObjectDao.getListToKeyList(keyList);
    }

    public List<NextNodeList> questListToIdList(List<Integer> keyList) {
        return eventObjectDao.getListToIdList(keyList);
    }

    public List<NextNodeList> questAll() {
        return eventObjectDao.questAll();
    }


    public List<NextNodeList> questAllForPathCode(String code) {
        return eventObjectDao.questAllForPathCode(code);
    }


    public void delete(NextNodeList hisUpgradeLog) {
        eventObjectDao.delete(hisUpgradeLog);
    }

    public void deleteAll() {
        eventObjectDao.deleteAll();
    }

    public int queryCount() {
        return eventObjectDao.queryCount();
    }

    /**
     * Clears the whole table first, so afterwards only the given list is stored; the returned keys
     * come from insertAll.
     */
    public List<Long> updateAll(List<NextNodeList> hisUpgradeLog) {
        deleteAll();
        return insertAll(hisUpgradeLog);
    }

    /**
     * For each incoming node, any stored row with the same id is deleted, then the node is
     * inserted with its section code set to pathCode. For example, nodes with ids 3 and 7 remove
     * stored rows 3 and 7 and add two fresh rows, while rows with other ids stay. An empty list
     * deletes and inserts nothing.
     */
    public void updateList(String pathCode ,List<NextNodeList> nodeLists) {
        List<Integer> keys = new ArrayList<>();
        for (NextNodeList nodeList : nodeLists) {
            keys.add(nodeList.getId());
        }

        List<NextNodeList> deleteNodes = questListToIdList(keys);
        for (NextNodeList nodeList : deleteNodes) {
            delete(nodeList);
        }
        for (NextNodeList nodeList : nodeLists) {
            nodeList.setRdSectionCode(pathCode);
            // Calls the DAO directly, so these inserts skip the key logging done by insert.
            eventObjectDao.insert(nodeList);
        }

    }
}
