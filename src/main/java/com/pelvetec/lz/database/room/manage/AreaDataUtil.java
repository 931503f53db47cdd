/*
 * A thin wrapper that forwards reads and writes of TownInfo area rows to AreaDao. The one addition
 * is a guard that turns a null level into an empty result.
 */
package com.pelvetec.lz.database.room.manage;

import android.util.Log;

import com.pelvetec.lz.database.room.dao.AreaDao;
import com.pelvetec.lz.model.TownInfo;

import java.util.ArrayList;
import java.util.List;

public class AreaDataUtil {
    private AreaDao areaDao;
    private String TAG = "AreaDataUtil";

    /**
     * Must run before any other method. Until then areaDao is null and every call throws a
     * NullPointerException. DatabaseManage calls this once when it builds the database.
     */
    public void init(AreaDao areaDao) {
        this.areaDao = areaDao;
    }

    public void insert(TownInfo... townInfo) {
        areaDao.insert(townInfo);
        // The log line is reached only if the DAO insert returned without throwing.
        Log.d(TAG, "数据库插入事件成功");
    }

    public void insertList(List<TownInfo> townInfo) {
        areaDao.insertList(townInfo);
        Log.d(TAG, "数据库插入事件成功");
    }

    /**
     * A null level returns a new empty list and never reaches the DAO. Callers can therefore
     * iterate the result without a null check.
     */
    public List<TownInfo> selectWhereLevel(Integer level) {
        if (level == null) {
            return new ArrayList<>();
        }
        return areaDao.selectWhereLevel(level);
    }

    public TownInfo selectWhereAreaid(int areaid) {
        return areaDao.selectWhereAreaid(areaid);
    }

    public List<TownInfo> selectWherePAreaid(int p_areaid) {
        return areaDao.selectWherePAreaid(p_areaid);
    }

    public TownInfo selectWhereAreaidStr(String areaid) {
        return areaDao.selectWhereAreaidStr(areaid);
    }

    public List<TownInfo> questAll() {
        return areaDao.questAll();
    }

    public void deleteAll() {
        areaDao.deleteAll();
    }

    public void update(TownInfo townInfo) {
        areaDao.update(townInfo);
    }

    public int queryCount(){
        return  areaDao.queryCount();
    }
}
