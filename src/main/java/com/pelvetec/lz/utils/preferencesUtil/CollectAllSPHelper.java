/*
 * Lazily built per-user singleton for road surface collection state, offering status checks and a
 * stored list of collection types. Although it opens its own preferences file, the status and type
 * values are read and written through SpUtils.get(), so they live wherever SpUtils keeps them. The
 * status is one int under COLLECT_ALL_STATUS, and isRun, isStop and isEnd each compare it with one
 * constant.
 */
package com.pelvetec.lz.utils.preferencesUtil;

import android.content.Context;
import android.text.TextUtils;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.model.collect.CollectType;
import com.pelvetec.lz.utils.ApplicationManage;
import com.pelvetec.lz.utils.GsonUtil;
import com.pelvetec.lz.utils.SpUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class CollectAllSPHelper extends BasePreferences {

    private static final String FILE_NAME = "CollectAll";

    private static volatile CollectAllSPHelper instance;

    private CollectAllSPHelper(Context context) {
        initSP(context);
    }

    public static CollectAllSPHelper getInstance() {
        if (instance == null) {
            synchronized (CollectAllSPHelper.class) {
                if (instance == null) {
                    instance = new CollectAllSPHelper(ApplicationManage.getApplicationContext());
                }
            }
        }
        return instance;
    }

    @Override
    public void initSP(Context context) {
        mSharedPreferences = context.getSharedPreferences(FILE_NAME + DemoCache.getUserid(), Context.MODE_PRIVATE);
    }

    @Override
    public void close() {
        // Clearing the static reference lets the next getInstance reopen the file for the current
        // user id.
        super.close();
        if (instance != null) {
            instance = null;
        }
    }

    /**
     * 采集数据类型
     */
    public static final String COLLECTALL_GET_INTENT_DATA = "COLLECTALL_GET_INTENT_DATA";


    /**
     * 路面采集的状态
     */
    public static final String COLLECT_ALL_STATUS = "COLLECT_ALL_STATUS";

    /**
     * 路面采集信息是否上传的状态
     */
    public static final String COLLECT_ALL_NOTRACK_STATUS = "COLLECT_ALL_NOTRACK_STATUS";


    /**
     * 路面采集的类型
     */
    public static final String COLLECT_ALL_TYPE = "COLLECT_ALL_TYPE";

    @Retention(RetentionPolicy.SOURCE)
    public @interface CollectAllStatus {

    }

    /**
     * A missing status reads as COLLECT_ALL_STATUS_NO.
     */
    public static final int COLLECT_ALL_STATUS_NO = 0;
    public static final int COLLECT_ALL_STATUS_RUN = 1;
    public static final int COLLECT_ALL_STATUS_UN = 2;

    /**
     * 路面采集任务是否进行中
     *
     * @return true or false
     */
    public boolean isRun() {
        try {
            // Any exception from SpUtils is printed and treated as not running; isStop handles
            // failures the same way.
            return SpUtils.get().getInt(CollectAllSPHelper.COLLECT_ALL_STATUS, CollectAllSPHelper.COLLECT_ALL_STATUS_NO) == CollectAllSPHelper.COLLECT_ALL_STATUS_RUN;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 路线管道采集任务是否有未完成的路段或者路线
     */
    public boolean isStop() {
        try {
            return SpUtils.get().getInt(CollectAllSPHelper.COLLECT_ALL_STATUS, CollectAllSPHelper.COLLECT_ALL_STATUS_NO) == CollectAllSPHelper.COLLECT_ALL_STATUS_UN;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns true when nothing is stored and, unlike the two checks above, also when an exception
     * occurs.
     */
    public boolean isEnd() {
        try {
            return SpUtils.get().getInt(CollectAllSPHelper.COLLECT_ALL_STATUS, CollectAllSPHelper.COLLECT_ALL_STATUS_NO) == CollectAllSPHelper.COLLECT_ALL_STATUS_NO;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * 设置巡检任务状态
     */
    public void setPatrolStatus(@CollectAllStatus int status) {
        // @CollectAllStatus is source-retained and lists no values, so any int is written, while
        // the checks above only recognise 0, 1 and 2.
        SpUtils.get().put(CollectAllSPHelper.COLLECT_ALL_STATUS, status);
    }

    /**
     * 存储所有的采集类型
     */
    public void saveTypeTrees(List<CollectType> types) {
        // The list is stored as JSON built by GsonUtil under COLLECT_ALL_TYPE.
        SpUtils.get().put(COLLECT_ALL_TYPE , GsonUtil.GsonString(types));
    }

    /**
     * 获取所有的采集类型
     */
    public List<CollectType> getTypeTrees() {
        String json = SpUtils.get().getString(CollectAllSPHelper.COLLECT_ALL_TYPE, "");
        // An empty or missing value gives a new empty list instead of being parsed.
        if (TextUtils.isEmpty(json)) return new ArrayList<>();
        return GsonUtil.jsonToList(json, CollectType.class);
    }

}
