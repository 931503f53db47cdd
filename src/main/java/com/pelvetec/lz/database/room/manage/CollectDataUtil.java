/*
 * Forwards CollectInfo operations to CollectDao. questAll returns an RxJava Flowable; every other
 * method returns its result directly.
 */
package com.pelvetec.lz.database.room.manage;

import com.pelvetec.lz.database.room.dao.CollectDao;
import com.pelvetec.lz.model.roadCollect.CollectInfo;

import io.reactivex.Flowable;

import java.util.List;

public class CollectDataUtil {
    private CollectDao collectDao;

    public void init(CollectDao collectDao) {
        this.collectDao = collectDao;
    }

    public long insert(CollectInfo collectInfo) {
        return collectDao.insert(collectInfo);
    }

    /**
     * Looks up several records at once by a list of keyIds, for example the keys returned by
     * earlier insert calls.
     */
    public List<CollectInfo> questListToKeyList(List<Long> keyId) {
        return collectDao.getListToKeyList(keyId);
    }

    /**
     * Returns an RxJava Flowable that delivers the list produced by questAllOrderByTime. Callers
     * subscribe to it rather than reading a list directly.
     */
    public Flowable<List<CollectInfo>> questAll() {
        return collectDao.questAllOrderByTime();
    }

    public void update(CollectInfo collectInfo) {
        collectDao.update(collectInfo);
    }

    public void delete(CollectInfo collectInfo) {
        collectDao.delete(collectInfo);
    }

    public int queryCount() {
        return collectDao.queryCount();
    }
}
