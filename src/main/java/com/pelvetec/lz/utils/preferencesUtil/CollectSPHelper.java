/*
 * Lazily built singleton that opens a preferences file named "collect" plus the current user id
 * and registers itself with SharedPreferencesHelper. Apart from that lifecycle, it only declares
 * key names for road network collection data.
 */
package com.pelvetec.lz.utils.preferencesUtil;

import android.content.Context;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.utils.ApplicationManage;

/**
 * 存储路网采集信息
 */
public class CollectSPHelper extends BasePreferences {

    private static final String FILE_NAME = "collect";

    public static final String COLLECT_ROAD = "collectPatrolRoad";

    public static final String ROAD_COLLECT_CODE = "roadCollectCode";

    public static final String UNFINISHED_ROAD_COLLECT = "unfinishedRoadCollect";
    public static final String RUN_ROAD_COLLECT = "runRoadCollect";

    /**
     * 路网获取跳转数据
     */
    public static final String COLLECT_MAP_GET_INTENT_DATA = "COLLECT_MAP_GET_INTENT_DATA";

    private static volatile CollectSPHelper instance;

    private CollectSPHelper(Context context) {
        initSP(context);
    }

    public static CollectSPHelper getInstance() {
        if (instance == null) {
            synchronized (CollectSPHelper.class) {
                if (instance == null) {
                    instance = new CollectSPHelper(ApplicationManage.getApplicationContext());
                    SharedPreferencesHelper.getInstance().addPH(instance);
                }
            }
        }
        return instance;
    }

    @Override
    public void initSP(Context context) {
        // The user id is read here, at construction, so a different user only takes effect after
        // close.
        mSharedPreferences = context.getSharedPreferences(FILE_NAME + DemoCache.getUserid(), Context.MODE_PRIVATE);
    }

    @Override
    public void close() {
        super.close();
        // Dropping the static instance makes the next getInstance build a new helper and register
        // it again.
        if (instance != null) {
            instance = null;
        }
    }


}
