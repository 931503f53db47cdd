/*
 * Stores PatrolRoadLine rows through a PatrolRoadLineDao set by init, where one code can hold
 * several lines told apart by name. questToCode and update both fetch all lines for a code and
 * then pick one by name in memory. updateAll instead replaces the whole table with deleteAll
 * followed by insertAll.
 */
package com.pelvetec.lz.database.room.manage;

import android.util.Log;

import com.pelvetec.lz.database.room.dao.PatrolRoadLineDao;
import com.pelvetec.lz.model.patrol.PatrolRoadLine;

import java.util.List;

public class PatrolRoadLineDataUtil {

    private PatrolRoadLineDao patrolRoadLineDao;

    public void init(PatrolRoadLineDao patrolRoadLineDao) {
        this.patrolRoadLineDao = patrolRoadLineDao;
    }

    public long insert(PatrolRoadLine patrolRoadLine) {
        long key = patrolRoadLineDao.insert(patrolRoadLine);
        Log.d("locateData", "数据库插入事件成功，key = " + key);
        return key;
    }


    public List<Long> insertAll(List<PatrolRoadLine> patrolRoadLine) {
        List<Long> key = patrolRoadLineDao.insertAll(patrolRoadLine);
        Log.d("locateData", "数据库插入事件成功，key = " + key);
        return key;
    }

    public List<PatrolRoadLine> questListToKeyList(List<Long> keyList) {
        return patrolRoadLineDao.getListToKeyList(keyList);
    }


    /**
     * Returns the first line under the code whose name equals the given name, or null when the
     * code has no lines or none matches. name must be non-null, since equals is called on it.
     */
    public PatrolRoadLine questToCode(String name, String code) {
        List<PatrolRoadLine> lineList = patrolRoadLineDao.getListToCodeList(code);
        if (lineList == null || lineList.isEmpty()) {
            return null;
        }
        for (PatrolRoadLine roadLine : lineList) {
            if (name.equals(roadLine.getName())) {
                return roadLine;
            }
        }
        return null;

    }


    public List<PatrolRoadLine> questAll() {
        return patrolRoadLineDao.questAll();
    }

    public void delete(PatrolRoadLine patrolRoadLine) {
        patrolRoadLineDao.delete(patrolRoadLine);
    }

    public void deleteAll() {
        patrolRoadLineDao.deleteAll();
    }

    public int queryCount() {
        return patrolRoadLineDao.queryCount();
    }

    /**
     * Every stored line is dropped before the new list is inserted; the returned keys are those of
     * the new rows.
     */
    public List<Long> updateAll(List<PatrolRoadLine> hisUpgradeLog) {
        deleteAll();
        return insertAll(hisUpgradeLog);
    }

    /**
     * Looks up lines by the incoming record's code, keeps the last one whose name matches, and
     * copies its pkey onto the record so that updateBean overwrites that row; if none matches,
     * nothing is written. For example, if two lines under one code are named "east", the later one
     * in the DAO's list is replaced. Any exception, including one from a null list or a null
     * stored name, is printed and the call returns without rethrowing.
     */
    public void update(String name, PatrolRoadLine patrolRoadLine) {
        PatrolRoadLine locateDate = null;
        try {
            List<PatrolRoadLine> list = patrolRoadLineDao.getListToCodeList(patrolRoadLine.getCode());
            for (PatrolRoadLine roadLine : list) {
                if (roadLine.getName().equals(name)) {
                    locateDate = roadLine;
                }
            }
            if (locateDate == null) {
                return;
            }
            patrolRoadLine.setPkey(locateDate.getPkey());
            patrolRoadLineDao.updateBean(patrolRoadLine);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
