/*
 * Reads, updates and clears locally stored collection map data through the managers of
 * DatabaseManage, and holds string status codes for patrol tasks. save posts its update through an
 * RxJava chain, while the lookup and removeAll run on the caller's thread.
 */
package com.pelvetec.lz.utils.preferencesUtil;

import android.util.Log;

import com.pelvetec.lz.database.room.manage.DatabaseManage;
import com.pelvetec.lz.model.map.CollectAllMapData;
import com.pelvetec.lz.network.rxjava.TransformUtils;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class CollectAllCacheData {
    //巡检任务状态
    public static final String runStatus = "1";        //进行中
    public static final String unfinishStatus = "2";   //未完成
    public static final String defaultStatus = "0";    //默认状态

    //获取巡检路段/line数据
    public static CollectAllMapData getPatrolLineMapData(String dbCode) {
        return DatabaseManage.getInstance().getCollectAllMapDataUtil().questToCode(dbCode);
    }

    //保存路线/路段数据
    public static synchronized void save(final CollectAllMapData patrolLineMapData) {
        // The update is wrapped in Observable.just so it runs under the schedulers that
        // TransformUtils.io_main applies, and errors are only printed. synchronized covers
        // building and subscribing the chain, not necessarily the update itself. Records with a
        // null or empty dbCode are skipped but still emit true.
        Observable.just("")
                .map(new Func1<String, Boolean>() {
                    @Override
                    public Boolean call(String s) {
                        if (patrolLineMapData.getDbCode() != null && !patrolLineMapData.getDbCode().isEmpty()) {
                            DatabaseManage.getInstance().getCollectAllMapDataUtil().update(patrolLineMapData);
                        }
                        return true;
                    }
                }).compose(TransformUtils.<Boolean>io_main())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {

                    }
                });

    }


    //删除本地所有数据
    public static void removeAll() {
        Log.d("patrol", "删除未完成巡检路段/路线：");
        // Clears both the map data store and the line/road data store.
        DatabaseManage.getInstance().getCollectAllMapDataUtil().deleteAll();
        DatabaseManage.getInstance().getCollectAllLineRoadDataUtil().deleteAll();
    }
}
