/*
 * Shows the patrol records of one inspector on one road section within a time range. startIntent
 * packs the inspector id, the road fields and the start and end time into the Intent, and init
 * reads them back, fills the header texts, sets up the list and the status layout, then loads.
 * data shows the loading layout and calls requestRecord, whose callback switches the status layout
 * to empty, success or error. A click on the empty, error or custom status view calls data again,
 * so a retry repeats the same request with the same extras.
 */
package com.pelvetec.lz.main.activity.patrol;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.patrol.RoadPerformanceRecordAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.patrol.PatrolRecordChildInfo;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.requset.patrol.PatrolServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.StatusLayoutManager;

import java.util.ArrayList;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

/**
 * Describe:路政路政员巡查记录列表
 */
public class RoadPerformancePatrolRecordActivity extends BaseActivity {

    private Toolbar toolbar;
    private TextView toolbatTitle;
    private TextView tvRoadCode;//通行公路或路段编号
    private TextView tvRoadNmae;
    private TextView tvRoadDistance;
    private TextView tvLineName;
    private RecyclerView rvList;
    private RoadPerformanceRecordAdapter adapter;
    /**
     * Filled from the Intent in getIntentData; the int fields fall back to 0 and the string fields
     * to null when the extra is absent.
     */
    public int roadId;
    public String roadCode;
    public String roadName;
    public String rdPathName;
    public int distance;
    public String startTime, endTime;
    private StatusLayoutManager statusLayoutManager;
    public int userId;//巡查员id

    /**
     * requestRecord points this field at the server's list and passes that same list to
     * adapter.updateAll, so after a successful load this field and the adapter's data come from
     * one list.
     */
    private List<PatrolRecordChildInfo> recordList = new ArrayList<>();

    /**
     * The keys written here must match the ones read in getIntentData. distance is passed as a raw
     * int and is formatted only when it is shown.
     */
    public static void startIntent(Context context, int userId, String rdPathName, int roadId, int distance, String roadCode, String roadName, String startTime, String endTime) {
        Intent intent = new Intent(context, RoadPerformancePatrolRecordActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("rdPathName", rdPathName);
        intent.putExtra("roadId", roadId);
        intent.putExtra("roadCode", roadCode);
        intent.putExtra("distance", distance);
        intent.putExtra("roadName", roadName);
        intent.putExtra("startTime", startTime);
        intent.putExtra("endTime", endTime);
        context.startActivity(intent);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_patrol_road_performance_record;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbatTitle = findView(R.id.toolbar_title);
        tvRoadCode = findView(R.id.tv_road_code);
        tvRoadNmae = findView(R.id.tv_road_name);
        tvRoadDistance = findView(R.id.tv_road_distance);
        tvLineName = findView(R.id.tv_line_name);
        rvList = findView(R.id.rv_list);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Order matters here. The extras must be read before the header is filled and the request
        // is sent, and initRecycler must build statusLayoutManager before data calls
        // showLoadingLayout on it.
        getIntentData();
        initView();
        initRecycler();
        data();
    }

    private void getIntentData() {
        userId = getIntent().getIntExtra("userId", 0);
        rdPathName = getIntent().getStringExtra("rdPathName");
        roadId = getIntent().getIntExtra("roadId", 0);
        distance = getIntent().getIntExtra("distance", 0);
        roadCode = getIntent().getStringExtra("roadCode");
        roadName = getIntent().getStringExtra("roadName");
        startTime = getIntent().getStringExtra("startTime");
        endTime = getIntent().getStringExtra("endTime");
    }

    private void initView() {
        initToolbar(toolbar, toolbatTitle, CommonUtils.getResString(R.string.road_performance));
        tvRoadCode.setText(TextUtils.isEmpty(roadCode) ? "" : roadCode);
        tvRoadNmae.setText(TextUtils.isEmpty(roadName) ? "" : roadName);
        tvLineName.setText(!TextUtils.isEmpty(rdPathName) ? rdPathName : "");
        tvRoadDistance.setText(StringUtil.mToKMUnit(distance));
    }

    private void initRecycler() {
        adapter = new RoadPerformanceRecordAdapter(instance, R.layout.road_recycle_item_patrol_road_performmance_record, recordList);
        rvList.setLayoutManager(new LinearLayoutManager(instance));
        rvList.setItemAnimator(new DefaultItemAnimator());
        rvList.setAdapter(adapter);
        // The status layout is built on the view with id statusLayout and a white background. All
        // three retry callbacks call data, so tapping the empty, error or custom view reloads the
        // list.
        statusLayoutManager = StatusLayoutManageUtils.customHistoryStatusLayout(findView(R.id.statusLayout), R.color.white)
                .setOnStatusChildClickListener(new OnStatusChildClickListener() {
                    @Override
                    public void onEmptyChildClick(View view) {
                        data();
                    }

                    @Override
                    public void onErrorChildClick(View view) {
                        data();
                    }

                    @Override
                    public void onCustomerChildClick(View view) {
                        data();
                    }
                }).build();
    }

    /**
     * Every load goes through here, both the first load and each retry. The loading layout is
     * shown first, then the request runs with the current userId, roadId, startTime and endTime.
     */
    private void data() {
        statusLayoutManager.showLoadingLayout();
        requestRecord();
    }

    /**
     * 通过路线获取 执法路政员巡查记录列表
     */
    private void requestRecord() {
        // The callbacks below are the only place where the loading layout set in data is replaced
        // by the empty, success or error layout.
        PatrolServiceManage.getSectionInspectRecord(getClass().getSimpleName(), userId, roadId, startTime, endTime, new HttpResultSubscriber<HttpResult<List<PatrolRecordChildInfo>>>() {
            @Override
            public void onSucceed(HttpResult<List<PatrolRecordChildInfo>> listHttpResult) {
                // An empty list shows the empty layout and returns before adapter.updateAll, so
                // the adapter keeps the items it held before this load.
                if (listHttpResult.getData().isEmpty()) {
                    statusLayoutManager.showEmptyLayout();
                    return;
                }
                recordList = listHttpResult.getData();
                adapter.updateAll(recordList);
                statusLayoutManager.showSuccessLayout();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                // super.error runs first. Then the error layout is shown, where a click retries
                // through data, and a toast shows the throwable's message.
                super.error(throwable);
                statusLayoutManager.showErrorLayout();
                ToastUtil.showError(RoadPerformancePatrolRecordActivity.this.instance, throwable.getMessage());
            }
        });
    }
}
