/*
 * Manages PatrolRoad rows through a PatrolRoadDao set by init, with lookups by key, key list, town
 * code and area id alongside the usual insert, delete, count and update calls. updateAll syncs a
 * list into the table row by row: it copies each road's id into its pkey, checks questToKey, then
 * calls insert or update. Rows missing from the list are kept.
 */
package com.pelvetec.lz.database.room.manage;

import android.util.Log;

import com.pelvetec.lz.database.room.dao.PatrolRoadDao;
import com.pelvetec.lz.model.patrol.PatrolRoad;

import java.util.List;

public class PatrolRoadDataUtil {

    private PatrolRoadDao patrolRoadDao;

    public void init(PatrolRoadDao patrolRoadDao) {
        this.patrolRoadDao = patrolRoadDao;
    }

    public long insert(PatrolRoad patrolRoad) {
        long key = patrolRoadDao.insert(patrolRoad);
        Log.d("locateData", "数据库插入事件成功，key = " + key);
        return key;
    }


    public List<Long> insertAll(List<PatrolRoad> patrolRoad) {
        List<Long> key = patrolRoadDao.insertAll(patrolRoad);
        Log.d("locateData", "数据库插入事件成功，key = " + key);
        return key;
    }

    public List<PatrolRoad> questListToKeyList(List<Long> keyList) {
        return patrolRoadDao.getListToKeyList(keyList);
    }

    public List<PatrolRoad> questListToTownCode(String townCode) {
        return patrolRoadDao.getListToTownCode(townCode);
    }


    public List<PatrolRoad> questListToAreaId(int areaId) {
        return patrolRoadDao.getListToAreaId(areaId);
    }

    public PatrolRoad questToKey(Long key) {
        return patrolRoadDao.getToKey(key);
    }

    public List<PatrolRoad> questAll() {
        return patrolRoadDao.questAll();
    }

    public void delete(PatrolRoad patrolRoad) {
        patrolRoadDao.delete(patrolRoad);
    }

    public void deleteAll() {
        patrolRoadDao.deleteAll();
    }

    public int queryCount() {
        return patrolRoadDao.queryCount();
    }

    public void update(PatrolRoad patrolRoad) {
        patrolRoadDao.update(patrolRoad);
    }

    /**
     * For example, a road with id 12 gets pkey 12; if questToKey(12) finds nothing the road is
     * inserted, otherwise the stored road is updated. Setting pkey before the lookup is what makes
     * both the check and the write use the road's own id. An empty list changes nothing.
     */
    public void updateAll(List<PatrolRoad> patrolRoadList) {
        for (PatrolRoad roadDate : patrolRoadList) {
            roadDate.setPkey(roadDate.getId());
            if (questToKey(roadDate.getPkey()) == null) {
                insert(roadDate);
            } else {
                update(roadDate);
            }
        }
    }
}
