/*
 * Stores disease collection records as a parent row plus child rows that point to it through pid.
 * Inserts, reads and deletes on the parent are each paired with the matching child operations, so
 * the two tables stay linked.
 */
package com.pelvetec.lz.database.room.manage;

import com.pelvetec.lz.database.room.dao.DiseaseCollectChildUpDao;
import com.pelvetec.lz.database.room.dao.DiseaseCollectUpDao;
import com.pelvetec.lz.model.diserseCollect.DiseaseCollectUpload;
import com.pelvetec.lz.model.diserseCollect.DiseaseCollectUploadChid;

import java.util.List;

public class DiseaseCollectUpDataUtil {

    private DiseaseCollectUpDao dao;
    private DiseaseCollectChildUpDao childDao;

    public void init(DiseaseCollectUpDao dao, DiseaseCollectChildUpDao childDao) {
        this.dao = dao;
        this.childDao = childDao;
    }

    /**
     * The parent is inserted first so its new id can be written into every child's pid before that
     * child is inserted. bean.getItemList() must not be null. An empty list inserts the parent
     * alone.
     */
    public long insert(DiseaseCollectUpload bean) {
        long id = dao.insert(bean);
        for (DiseaseCollectUploadChid diseaseCollectUploadChid : bean.getItemList()) {
            diseaseCollectUploadChid.setPid(id);
            childDao.insert(diseaseCollectUploadChid);
        }
        return id;
    }

    /**
     * Loads the parents first, then runs one child query per parent by its id and attaches the
     * result. Five parents therefore mean six queries.
     */
    public List<DiseaseCollectUpload> questAll() {
        List<DiseaseCollectUpload> datas = dao.questAll();
        for (DiseaseCollectUpload data : datas) {
            data.setItemList(childDao.getDataToPId(data.getId()));
        }
        return datas;
    }

    /**
     * Deletes only the children present in bean.getItemList(), then the parent. Use deleteToId to
     * remove every child row by pid instead.
     */
    public void delete(DiseaseCollectUpload bean) {
        for (DiseaseCollectUploadChid diseaseCollectUploadChid : bean.getItemList()) {
            childDao.delete(diseaseCollectUploadChid);
        }
        dao.delete(bean);
    }

    /**
     * Children are removed by pid before their parent row, so no child is left pointing at a
     * deleted parent id.
     */
    public void deleteToId(long id) {
        childDao.deleteToPid(id);
        dao.deleteToId(id);
    }

    public void deleteAll() {
        dao.deleteAll();
        childDao.deleteAll();
    }

    /**
     * Counts parent rows only; child rows are not included.
     */
    public int queryCount() {
        return dao.queryCount();
    }
}
