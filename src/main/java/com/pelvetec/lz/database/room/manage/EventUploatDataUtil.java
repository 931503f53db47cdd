/*
 * Stores EventUploadRequest records through an EventUploadDao set by init, stamping each one with
 * the current time from DateTimeUtil on insert and on update. The two mode constants are the only
 * values insert copies into a record's event mode. questAll returns an RxJava Flowable from an
 * ordered DAO query instead of a plain list.
 */
package com.pelvetec.lz.database.room.manage;

import android.util.Log;

import com.pelvetec.lz.database.room.dao.EventUploadDao;
import com.pelvetec.lz.model.incident.EventUploadRequest;
import com.pelvetec.lz.utils.DateTimeUtil;

import io.reactivex.Flowable;

import java.util.List;

public class EventUploatDataUtil {
    public static final String EVENTMODE_DEFAULT = "eventmode_default";
    public static final String EVENTMODE_PATROL = "eventmode_patrol";

    private EventUploadDao eventUploadDao;

    public void init(EventUploadDao eventUploadDao) {
        this.eventUploadDao = eventUploadDao;
    }

    /**
     * Only the two known mode strings are written; any other value, including null, leaves the
     * record's existing event mode unchanged. The save time is overwritten on every insert.
     */
    public long insert(EventUploadRequest hisUpgradeLog, String mode) {
        if (EVENTMODE_DEFAULT.equals(mode)) {
            hisUpgradeLog.setEventMode(EVENTMODE_DEFAULT);
        } else if (EVENTMODE_PATROL.equals(mode)) {
            hisUpgradeLog.setEventMode(EVENTMODE_PATROL);
        }
        hisUpgradeLog.setSaveTime(DateTimeUtil.currentDateParserLong());
        long key = eventUploadDao.insert(hisUpgradeLog);
        Log.d("locateData", "数据库插入事件成功，key = " + key);
        return key;
    }

    public List<EventUploadRequest> questListToKeyList(List<Long> keyList) {
        return eventUploadDao.getListToKeyList(keyList);
    }


    public Flowable<List<EventUploadRequest>> questAll() {
        return eventUploadDao.questAllOrderBy();
    }

    public void delete(EventUploadRequest hisUpgradeLog) {
        eventUploadDao.delete(hisUpgradeLog);
    }

    public void deleteAll() {
        eventUploadDao.deleteAll();
    }

    /**
     * Refreshes the save time before writing, and returns the record's event id rather than a row
     * count or database key.
     */
    public long update(EventUploadRequest eventUploadRequest) {
        eventUploadRequest.setSaveTime(DateTimeUtil.currentDateParserLong());
        eventUploadDao.updateBean(eventUploadRequest);
        return eventUploadRequest.getEventId();
    }


    public int queryCount() {
        return eventUploadDao.queryCount();
    }
}
