/*
 * Stores CollectAllMapData rows through CollectAllMapDataDao, looking records up by their code.
 * update acts as an insert-or-replace keyed on that code, so one code stays tied to one row.
 */
package com.pelvetec.lz.database.room.manage;

import android.util.Log;

import com.pelvetec.lz.database.room.dao.CollectAllMapDataDao;
import com.pelvetec.lz.model.map.CollectAllMapData;

import java.util.List;

public class CollectAllMapDataUtil {
    private String TAG = "CollectAllMapDataUtil";
    private CollectAllMapDataDao patrolMapDataDao;

    public void init(CollectAllMapDataDao patrolMapDataDao) {
        this.patrolMapDataDao = patrolMapDataDao;
    }

    public void insert(CollectAllMapData... patrolMapData) {
        patrolMapDataDao.insert(patrolMapData);
        Log.d(TAG, "数据库插入事件成功");
    }

    public CollectAllMapData questToCode(String toCode) {
        return patrolMapDataDao.getToCode(toCode);
    }

    public List<CollectAllMapData> questAll() {
        return patrolMapDataDao.questAll();
    }

    public void deleteAll() {
        patrolMapDataDao.deleteAll();
    }

    /**
     * The existing row is looked up by update.getDbCode(). If no row has that code, the object is
     * inserted as new. Otherwise it takes the stored keyId before the DAO update, so the DAO
     * targets the existing row instead of missing it. Example: a stored row has code "A" and keyId
     * 7. A fresh object with code "A" gets keyId 7 and replaces that row.
     */
    public void update(CollectAllMapData update) {
        CollectAllMapData patrolMapData = patrolMapDataDao.getToCode(update.getDbCode());
        if (patrolMapData == null) {
            patrolMapDataDao.insert(update);
        } else {
            update.setKeyId(patrolMapData.getKeyId());
            patrolMapDataDao.update(update);
        }
    }
}
