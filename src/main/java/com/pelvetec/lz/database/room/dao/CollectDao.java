package com.pelvetec.lz.database.room.dao;

import com.pelvetec.lz.model.roadCollect.CollectInfo;

import io.reactivex.Flowable;

import java.util.List;

public interface CollectDao {

    /**
     * Single insert returns one long, while delete and update take the same entity type.
     */
    long insert(CollectInfo roadLists);

    //更新一个
    void update(CollectInfo dbFilePath);

    void delete(CollectInfo dbFilePath);

    int queryCount();
    //最基本的全查

    Flowable<List<CollectInfo>> questAll();

    Flowable<List<CollectInfo>> questAllOrderByTime();

    List<CollectInfo> getListToKeyList(List<Long> ids);

}
