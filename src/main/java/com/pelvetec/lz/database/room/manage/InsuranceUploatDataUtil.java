/*
 * Keeps InsuranceRequest records in an InsuranceUploadDao held from init, following the same shape
 * as the event upload helper: insert and update stamp the save time, and lookups go by one key or
 * a key list. Reading everything is offered both as an RxJava Flowable and as a plain list, each
 * from an ordered DAO query.
 */
package com.pelvetec.lz.database.room.manage;

import android.util.Log;

import com.pelvetec.lz.database.room.dao.InsuranceUploadDao;
import com.pelvetec.lz.model.insurance.InsuranceRequest;
import com.pelvetec.lz.utils.DateTimeUtil;

import io.reactivex.Flowable;

import java.util.List;

public class InsuranceUploatDataUtil {

    private InsuranceUploadDao insuranceUploadDao;

    /**
     * Must run before any other method; despite the parameter name, it takes the insurance DAO.
     */
    public void init(InsuranceUploadDao eventUploadDao) {
        this.insuranceUploadDao = eventUploadDao;
    }

    public long insert(InsuranceRequest hisUpgradeLog) {
        hisUpgradeLog.setSaveTime(DateTimeUtil.currentDateParserLong());
        long key = insuranceUploadDao.insert(hisUpgradeLog);
        Log.d("locateData", "数据库插入事件成功，key = " + key);
        return key;
    }

    public List<InsuranceRequest> questListToKeyList(List<Long> keyList) {
        return insuranceUploadDao.getListToKeyList(keyList);
    }

    /**
     * Overload of the list lookup that takes one key and returns a single record from getToKey.
     */
    public InsuranceRequest questListToKeyList(Long key) {
        return insuranceUploadDao.getToKey(key);
    }


    public Flowable<List<InsuranceRequest>> questAll() {
        return insuranceUploadDao.questAllOrderBy();
    }

    public List<InsuranceRequest> questAllList() {
        return insuranceUploadDao.questAllOrderByList();
    }

    public void delete(InsuranceRequest hisUpgradeLog) {
        insuranceUploadDao.delete(hisUpgradeLog);
    }

    public void deleteAll() {
        insuranceUploadDao.deleteAll();
    }

    /**
     * Sets the save time to now before the update, and returns the record's event id rather than
     * the database key.
     */
    public long update(InsuranceRequest eventUploadRequest) {
        eventUploadRequest.setSaveTime(DateTimeUtil.currentDateParserLong());
        insuranceUploadDao.updateBean(eventUploadRequest);
        return eventUploadRequest.getEventId();
    }


    public int queryCount() {
        return insuranceUploadDao.queryCount();
    }
}
