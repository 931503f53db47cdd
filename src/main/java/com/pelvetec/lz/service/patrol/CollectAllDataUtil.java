/*
 * Keeps the road or route being collected and its recorded track in one shared object, backed by a
 * cache store, a database table and preference flags. savePatrolLine stores the chosen road,
 * getPatrolMapDataToLocate loads the cached track or builds a new one from that road,
 * setLineMapAxis appends points and savePatrolData persists them. isRunCollect resumes unfinished
 * work: if the flags show collection running or paused, it asks the user, fetches fresh road info
 * from the server, then opens the collect map or, for an already reviewed road, offers to clear
 * everything through cleanData.
 */
package com.pelvetec.lz.service.patrol;

import android.app.Activity;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.amap.MapUtils;
import com.pelvetec.lz.database.room.manage.DatabaseManage;
import com.pelvetec.lz.main.activity.collect.CollectMapActivity;
import com.pelvetec.lz.model.collect.road.CollectLineRoadBase;
import com.pelvetec.lz.model.map.CollectAllMapData;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.requset.collect.CollectServiceManage;
import com.pelvetec.lz.serverkeep.KeepManager;
import com.pelvetec.lz.utils.GsonUtil;
import com.pelvetec.lz.utils.MapStringUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.utils.preferencesUtil.CollectAllCacheData;
import com.pelvetec.lz.utils.preferencesUtil.CollectAllSPHelper;
import com.pelvetec.lz.widget.dialog.PatrolDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 采集数据保存和取值的工具类
 */
public class CollectAllDataUtil {

    /**
     * Volatile so the double-checked locking in get() never hands out a half-built instance.
     */
    private static volatile CollectAllDataUtil instance;

    /**
     * Lazily creates the singleton; after clean() sets instance to null, the next call builds a
     * fresh, empty object.
     */
    public static CollectAllDataUtil get() {
        if (instance == null) {
            synchronized (CollectAllDataUtil.class) {
                if (instance == null) {
                    instance = new CollectAllDataUtil();
                }
            }
        }
        return instance;
    }

    private CollectLineRoadBase lineRoadInfo;
    private CollectAllMapData patrolLineMapData;

    public void setRoadLine(CollectLineRoadBase lineRoadList) {
        this.lineRoadInfo = lineRoadList;
    }

    /**
     * Loads only when nothing is in memory, using the key user id + "collectAll" (the same key
     * againGetData reads). If the cache is empty too, it builds a new track from lineRoadInfo, so
     * setRoadLine or savePatrolLine must have run first or this dereferences null. Category is
     * fixed at 1, matching the category sent in requestInfo.
     */
    public void getPatrolMapDataToLocate() {
        if (patrolLineMapData == null) {
            patrolLineMapData = CollectAllCacheData.getPatrolLineMapData(DemoCache.getUserid() + "collectAll");

            if (patrolLineMapData == null) {
                patrolLineMapData = new CollectAllMapData();
                patrolLineMapData.setId(lineRoadInfo.getId());
                patrolLineMapData.setCategory(1);
                patrolLineMapData.setType(lineRoadInfo.getCollectType());
                patrolLineMapData.setMapAxis(lineRoadInfo.getMapAxis());
                patrolLineMapData.setDbCode(DemoCache.getUserid() + "collectAll");
            }
        }
    }

    public void savePatrolData() {
        CollectAllCacheData.save(patrolLineMapData);
    }

    /**
     * Joins the new point text straight onto the stored axis string, so latlng must already carry
     * whatever separator MapStringUtil expects when it parses the axis.
     */
    public void setLineMapAxis(String latlng, AMapLocation aMapLocation) {
        patrolLineMapData.setMapAxis(patrolLineMapData.getMapAxis() + latlng);
    }

    /**
     * Deleting before inserting keeps at most one row in the table, which is why
     * getLocatePatrolLine simply reads index 0.
     */
    public void savePatrolLine(CollectLineRoadBase lineRoadInfo) {
        this.lineRoadInfo = lineRoadInfo;
        DatabaseManage.getInstance().getCollectAllLineRoadDataUtil().deleteAll();
        DatabaseManage.getInstance().getCollectAllLineRoadDataUtil().insert(lineRoadInfo);
    }

    /**
     * Returns null when no road is stored, otherwise the single stored row.
     */
    public CollectLineRoadBase getLocatePatrolLine() {
        List<CollectLineRoadBase> lineLocateBeans = DatabaseManage.getInstance().getCollectAllLineRoadDataUtil().questAll();
        if (lineLocateBeans.isEmpty()) {
            return null;
        }
        return lineLocateBeans.get(0);
    }

    /**
     * 是否有巡查中数据
     */
    public boolean isLocatePatrolLine() {
        return DatabaseManage.getInstance().getCollectAllLineRoadDataUtil().questCount() != 0;
    }

    /**
     * 当前是否正在巡查
     * 正在或者已经暂停
     */
    public boolean isRunOrStop() {
        // True both while collecting and while paused, so a paused job still counts as unfinished.
        return (CollectAllSPHelper.getInstance().isRun() || CollectAllSPHelper.getInstance().isStop());
    }

    /**
     * Falls back to the database copy when memory was cleared, for example after clean().
     */
    public CollectLineRoadBase getRoadLineList() {
        if (lineRoadInfo == null) {
            lineRoadInfo = getLocatePatrolLine();
        }

        return lineRoadInfo;
    }

    public CollectAllMapData getPatrolLineMapData() {
        if (patrolLineMapData == null) {
            getPatrolMapDataToLocate();
        }
        return patrolLineMapData;
    }

    /**
     * Clears only the cache store; the in-memory fields stay until clean() runs.
     */
    public void endPatrolCleanDate() {
        CollectAllCacheData.removeAll();
    }

    /**
     * Callers that still hold the old reference keep working on it; only later get() calls see a
     * new, empty instance.
     */
    public void clean() {
        lineRoadInfo = null;
        patrolLineMapData = null;
        instance = null;
    }

    public boolean isNull() {
        return patrolLineMapData == null || lineRoadInfo == null;
    }

    /**
     * Fills only the fields that are missing, and unlike getPatrolMapDataToLocate it creates no
     * new track, so patrolLineMapData stays null when nothing is cached.
     */
    public void againGetData(CollectLineRoadBase collectTypeRoad) {
        if (lineRoadInfo == null) {
            lineRoadInfo = collectTypeRoad;
        }
        if (patrolLineMapData == null) {
            patrolLineMapData = CollectAllCacheData.getPatrolLineMapData(DemoCache.getUserid() + "collectAll");
        }
    }

    /**
     * 是否有效路程
     */
    public boolean isEffect() {
        // Parses the axis string into points and sums their path length; a total of 19.5 gives
        // false and 20 gives true.
        float lineDistance = MapUtils.calculateLineDistance(MapStringUtil.getLatLngsToString(getPatrolLineMapData().getMapAxis()));
        return lineDistance >= 20f;
    }


    /**
     * 判断是否有正在巡查的路段或者路线数据
     */
    public void isRunCollect(Activity context, IsRunCollectListener listener) {
        // Does nothing unless the flags show running or paused, and returns silently when no road
        // row is stored.
        if (isRunOrStop()) {
            CollectLineRoadBase lineRoadInfo = getLocatePatrolLine();
            if (lineRoadInfo == null) return;
            String msg = "当前有条正在检测的" + (lineRoadInfo.isRoad() ? "路段" : "路线") + "，是否继续？";
            final CollectLineRoadBase finalLineRoadInfo = lineRoadInfo;

            String info = finalLineRoadInfo.isRoad() ? finalLineRoadInfo.getRdPathName() + "（"
                    + finalLineRoadInfo.getCode() + "）" : finalLineRoadInfo.getName();

            new PatrolDialog.Builder(context)
                    .setImageView(null)
                    .setTitle(msg)
                    .setMessage(info)
                    .setType(PatrolDialog.DOUBLE)
                    .setTwoBtnName("继续", "返回")
                    .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                        @Override
                        public void onOkClick(View view) {
                            // Only "继续" continues to the server request; "返回" just closes the
                            // dialog.
                            requestInfo(context, finalLineRoadInfo, listener);
                        }

                        @Override
                        public void onCancleClick(View view) {
                        }
                    }).show();
        }

    }


    /**
     * 提示当前有正在采集的任务
     */
    public void isRunCollect2(Activity context) {
        String msg = "当前有正在采集的任务";
        ToastUtil.showInfo(context, msg);
    }

    /**
     * 请求采集信息
     *
     * @param context activity
     */
    private void requestInfo(Activity context, CollectLineRoadBase info, IsRunCollectListener listener) {

        // Shows loading before the call; both onSucceed and error turn it off again.
        listener.loading(true);
        Map<String, Object> params = new HashMap<>();
        params.put("roadCode", info.getRdPathCode());
        // The section code is sent only for road sections, not for routes.
        if (info.isRoad())
            params.put("rdSectionCode", info.getCode());
        params.put("collectType", info.getCollectType());
        params.put("id", info.getId());
        params.put("category", 1);

        CollectServiceManage.getCollectInfo(getClass().getSimpleName(), params, new HttpResultSubscriber<HttpResult<Object>>() {
            @Override
            public void onSucceed(HttpResult<Object> result) {
                listener.loading(false);
                // Converts the untyped data to JSON and back to get a bean. When the result is
                // null, the local row is used unchanged and not re-saved.
                CollectLineRoadBase lineRoadInfo = GsonUtil.GsonToBean(GsonUtil.GsonString(result.getData()), CollectLineRoadBase.class);

                if (lineRoadInfo != null) {
                    // Goes through get(), so after a clean() it writes to the current singleton,
                    // not necessarily this object.
                    CollectAllDataUtil.get().savePatrolLine(lineRoadInfo);
                    isRunCollectDataAdopt(context, lineRoadInfo);
                } else {
                    isRunCollectDataAdopt(context, info);
                }
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                listener.loading(false);
                super.error(throwable);
            }
        });
    }


    /**
     * 当前路段和路线数据是否审核通过
     */
    public void isRunCollectDataAdopt(Activity context, CollectLineRoadBase lineRoadInfo) {
        //路线和路段是否通过

        if (lineRoadInfo.isYSH()) {
            // A reviewed road cannot be continued, so the only offer is to clear the track; return
            // stops the map from opening.
            String msg = "该路段已经审核通过，如需修改，请联系运维！是否清除当前轨迹数据？";

            new PatrolDialog.Builder(context)
                    .setImageView(null)
                    .setTitle("")
                    .setMessage(msg)
                    .setType(PatrolDialog.DOUBLE)
                    .setTwoBtnName("清除", "返回")
                    .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                        @Override
                        public void onOkClick(View view) {
                            cleanData();
                        }

                        @Override
                        public void onCancleClick(View view) {

                        }
                    }).show();
            return;
        }
        // Not reviewed: opens the collect map with the newest road info.
        CollectMapActivity.startIntent(context, lineRoadInfo);
    }

    /**
     * 清除数据
     */
    public void cleanData() {
        // Clears preferences, cache, memory and the keep-alive service in turn, then sets status 0
        // last so the cleared preferences end in the stopped state.
        CollectAllSPHelper.getInstance().clean();
        CollectAllCacheData.removeAll();
        CollectAllDataUtil.get().clean();
        KeepManager.stopCollectAll();
        CollectAllSPHelper.getInstance().setPatrolStatus(0);
    }


    /**
     * Lets the caller show or hide a loading indicator around the server request.
     */
    public interface IsRunCollectListener {
        void loading(boolean load);
    }

}
