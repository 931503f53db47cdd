/*
 * Settings screen for clearing stuck local state in three areas: patrol, event location and road
 * collection. Each button calls public static helpers that stop the related background work, send
 * RxBus events, wipe preference helpers and caches, and reset status flags to 0. A toast confirms
 * each button's work. Because the helpers are static, other code can run the same cleanup without
 * this activity.
 */
package com.pelvetec.lz.main.activity.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.pelvetec.lz.R;
import com.pelvetec.lz.database.room.manage.DatabaseManage;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.serverkeep.KeepManager;
import com.pelvetec.lz.service.patrol.CollectAllDataUtil;
import com.pelvetec.lz.service.patrol.LightPatrolDataUtil;
import com.pelvetec.lz.utils.ApplicationManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.utils.preferencesUtil.CollectSPHelper;
import com.pelvetec.lz.utils.preferencesUtil.LightPatrolCacheData;
import com.pelvetec.lz.utils.preferencesUtil.LightPatrolSPHelper;
import com.pelvetec.lz.utils.preferencesUtil.PatrolCacheData;
import com.pelvetec.lz.utils.preferencesUtil.PatrolSPHelper;
import com.pelvetec.lz.utils.rxbus.RxBus;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

public class DealWithErrorActivity extends BaseActivity implements OnNoDoubleClickLisetener {

    private Toolbar toolbar;
    private TextView toolbarTitle, patrolErrorClean, eventLocateErrorClean, collectErrorClean;


    @Override
    public int setContentViewId() {
        return R.layout.road_activity_deal_with_error;
    }

    @Override
    public void initFindView() {
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        toolbarTitle = (TextView) findView(R.id.toolbar_title);
        patrolErrorClean = (TextView) findView(R.id.tv_patrol_clean);
        eventLocateErrorClean = (TextView) findView(R.id.tv_event_clean);
        collectErrorClean = (TextView) findView(R.id.tv_collect_clean);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initUI();
    }

    private void initUI() {
        initToolbar(toolbar, toolbarTitle, CommonUtils.getResString(R.string.exception_handling));
        patrolErrorClean.setOnClickListener(new NoDoubleClickLisetener(this));
        eventLocateErrorClean.setOnClickListener(new NoDoubleClickLisetener(this));
        collectErrorClean.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    @Override
    public void onClick(View v) {
        // The success toast comes after the cleanup calls in each case, so it appears only if none
        // of them throws.
        switch (v.getId()) {
            //巡检清理
            case R.id.tv_patrol_clean:
                // The patrol button clears regular patrol state first and then light patrol state.
                cleanPatrolData();
                cleanLightPatrolData();
                ToastUtil.showInfo(ApplicationManage.getApplicationContext(), CommonUtils.getResString(R.string.cleared_successfully));
                break;
            //事件定位
            case R.id.tv_event_clean:
                cleanEvent();
                ToastUtil.showInfo(ApplicationManage.getApplicationContext(), CommonUtils.getResString(R.string.cleared_successfully));
                break;
            //采集
            case R.id.tv_collect_clean:
                // The collect button ends the road collection session first and then clears all
                // collected data.
                collectRoad();
                collectAll();
                ToastUtil.showInfo(ApplicationManage.getApplicationContext(), CommonUtils.getResString(R.string.cleared_successfully));
                break;
            default:

                break;
        }

    }

    /**
     * 清除事件定位
     */
    public static void cleanEvent() {
        // Deletes every record held by the database manager's upload data util. Nothing else is
        // stopped or reset.
        DatabaseManage.getInstance().getUploatDataUtil().deleteAll();
    }

    /**
     * 路况采集
     */
    public static void collectAll() {
        CollectAllDataUtil.get().cleanData();
    }

    /**
     * 路况采集
     */
    public static void collectRoad() {
        // Order: the collection service stops, then "collectDestroy" is posted on RxBus, then the
        // collect preferences are cleared. The collect status flag is kept in PatrolSPHelper, not
        // CollectSPHelper, and is reset to 0 last.
        KeepManager.stopCollect();
        RxBus.get().post("collectDestroy", "");
        CollectSPHelper.getInstance().clean();
        PatrolSPHelper.getInstance().setCollectStatus(0);
    }

    /**
     * 轻巡检
     */
    public static void cleanLightPatrolData() {
        // The light patrol service is stopped first. Then the data util ends and clears its data,
        // the preferences and cache are removed, and the status is reset to 0 at the end.
        KeepManager.stopLightPatrol();
        LightPatrolDataUtil.get().endPatrolCleanDate();
        LightPatrolDataUtil.get().clean();
        LightPatrolSPHelper.getInstance().clean();
        LightPatrolCacheData.removeAll();
        LightPatrolSPHelper.getInstance().setPatrolStatus(0);
    }

    /**
     * 巡检进度清理
     */
    public static void cleanPatrolData() {
        // "destroy" is posted before the services stop. Both the tracked and the no-track patrol
        // are stopped, the preferences and cache are cleared, and both status flags are reset to
        // 0.
        RxBus.get().post("destroy", "");
        KeepManager.stopPatrol();
        KeepManager.stopPatrolNoTrack();
        PatrolSPHelper.getInstance().clean();
        PatrolSPHelper.getInstance().isEnd();
        PatrolCacheData.removeAll();
        PatrolSPHelper.getInstance().setPatrolStatus(0);
        PatrolSPHelper.getInstance().setPatrolNoTrackStatus(0);
    }
}
