/*
 * Shows disease statistics per area for a chosen date range and lets the user drill down from
 * area, to type, to a single event. The start date defaults to DateTimeUtil.getMouthStartTime()
 * and the end date to the current date. data() shows the loading layout and requests the area list
 * for the cached area id and level, which fills the first list. Tapping an area loads its detail
 * into the second list and shows it. Tapping a type opens a popup, and tapping one of its road
 * items fetches that event by id and opens EventApproveInfoActivity. Both date fields share one
 * picker callback, and a new date triggers a reload.
 */
package com.pelvetec.lz.main.activity.statistical.disease;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.statistical.disease.DiseaseStatisticsAreaAdapter;
import com.pelvetec.lz.adapter.statistical.disease.DiseaseStatisticsAreaTypeAdapter;
import com.pelvetec.lz.main.activity.approve.event.EventApproveInfoActivity;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.approve.EventApprove;
import com.pelvetec.lz.model.statistical.disease.DiseaseStatisticsAreaBean;
import com.pelvetec.lz.model.statistical.disease.DiseaseStatisticsTypeBean;
import com.pelvetec.lz.model.statistical.disease.DiseaseStatisticsTypeChildBean;
import com.pelvetec.lz.model.statistical.disease.DiseaseStatisticsTypeChildRoadBean;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.requset.event.EventServiceManage;
import com.pelvetec.lz.network.requset.statistical.StatisticalServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.popupwindow.DiseaseStatisticsLineInfoPopupwindow;
import com.pelvetec.lz.widget.popupwindow.TimeSelectPopupwindow;
import com.pelvetec.lz.widget.recycle.LinearLayoutDivider;

import java.util.ArrayList;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

/**
 * @description: 病害统计
 **/
public class DiseaseStatisticsActivity extends BaseActivity implements OnNoDoubleClickLisetener, TimeSelectPopupwindow.Builder.OnClickListener {

    private Toolbar toolbar;
    private TextView toolbarTitle;
    private TextView tvStartTime;
    private TextView tvEndTime;
    private RecyclerView rvArea;
    private RecyclerView rvInfo;
    /**
     * Selected range bounds in milliseconds. Only their day part reaches the server, because
     * requestDisease pads them to whole days.
     */
    private long startTime;
    private long endTime;
    private DiseaseStatisticsAreaAdapter areaAdapter;
    /**
     * Reassigned to the server's list on each non-empty result rather than filled in place.
     */
    private List<DiseaseStatisticsAreaBean> areaList = new ArrayList<>();
    /**
     * Reassigned to the tapped area's detail list; it holds the rows of the second list.
     */
    private List<DiseaseStatisticsTypeBean> typeList = new ArrayList<>();
    private DiseaseStatisticsAreaTypeAdapter typeAdapter;
    /**
     * Set by onClick just before the picker opens and read by onDateSet. It is the only thing that
     * tells the shared callback which bound the picked date belongs to.
     */
    private boolean isEndTime;
    /*状态布局管理者*/
    private StatusLayoutManager statusLayoutManager;

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_disease_statistics;
    }

    @Override
    public void initFindView() {
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        toolbarTitle = (TextView) findView(R.id.toolbar_title);
        tvStartTime = (TextView) findView(R.id.tv_start_time);
        tvEndTime = (TextView) findView(R.id.tv_end_time);
        rvArea = (RecyclerView) findView(R.id.rv_area);
        rvInfo = (RecyclerView) findView(R.id.rv_info);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // initRecycler must run before data(), because data() uses statusLayoutManager, which is
        // built there.
        initView();
        initRecycler();
        data();
    }

    private void initView() {
        String title = CommonUtils.getResString(instance, R.string.function_disease_statistics);
        initToolbar(toolbar, toolbarTitle, title);
        // Default range runs from the value getMouthStartTime() returns up to the current date.
        startTime = DateTimeUtil.getMouthStartTime();
        endTime = DateTimeUtil.currentDateParserLong();
        tvStartTime.setText(DateTimeUtil.longToString(startTime,DateTimeUtil.DF_YYYYMMDD));
        tvEndTime.setText(DateTimeUtil.longToString(endTime,DateTimeUtil.DF_YYYYMMDD));
        tvStartTime.setOnClickListener(new NoDoubleClickLisetener(this));
        tvEndTime.setOnClickListener(new NoDoubleClickLisetener(this));

    }

    private void initRecycler() {
        areaAdapter = new DiseaseStatisticsAreaAdapter(instance, R.layout.road_recycle_item_disease_statistics_area, areaList);
        rvArea.setLayoutManager(new LinearLayoutManager(instance));
        rvArea.setItemAnimator(new DefaultItemAnimator());
        rvArea.addItemDecoration(new LinearLayoutDivider(instance, 0, 1, ContextCompat.getColor(instance,R.color.road_line_color), 0, 0));
        rvArea.setAdapter(areaAdapter);
        // Area taps fill and reveal the detail list; type taps open the road popup.
        areaAdapter.setOnItemClickListner(areaItemClick);
        typeAdapter = new DiseaseStatisticsAreaTypeAdapter(instance, R.layout.road_recycle_item_disease_statistics_area_info, typeList);
        rvInfo.setLayoutManager(new LinearLayoutManager(instance));
        rvInfo.setItemAnimator(new DefaultItemAnimator());
        rvInfo.setAdapter(typeAdapter);
        typeAdapter.setOnItemClickListner(typeInfoItemClick);
        // Tapping the empty, error or custom status view all retry the same request through
        // data().
        statusLayoutManager = StatusLayoutManageUtils.customStatusLayout(findView(R.id.statusLayout))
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
                })
                .build();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_start_time:
                // The flag must be set before the picker opens so that onDateSet updates the start
                // bound, not the end bound.
                isEndTime = false;
                selectDateTimeShow(false, false, false, startTime, DateTimeUtil.DF_YYYYMMDD, "yyyy-MM-dd", this);
                break;
            case R.id.tv_end_time:
                // The end field opens the same picker seeded with endTime, and the flag routes the
                // result to endTime.
                isEndTime = true;
                selectDateTimeShow(false, false, false,  endTime, DateTimeUtil.DF_YYYYMMDD, "yyyy-MM-dd", this);
                break;
        }
    }

    private void data() {
        // The loading layout stays until the request callback switches it to empty, success or
        // error.
        statusLayoutManager.showLoadingLayout();
        requestDisease();
    }

    private void requestDisease() {
        // Both bounds become full-day strings: the start day is sent from 00:00:00 and the end day
        // up to 23:59:59. Whatever time of day the stored milliseconds carry, both boundary days
        // are fully included.
        String startTimeStr = DateTimeUtil.longToString(startTime, "yyyy-MM-dd")+" 00:00:00";
        String endTimeStr = DateTimeUtil.longToString(endTime, "yyyy-MM-dd")+" 23:59:59";

        StatisticalServiceManage.getEventFacilitiesStats(getClass().getSimpleName(), DemoCache.getAreaid(),
                DemoCache.getLevel(), startTimeStr, endTimeStr, new HttpResultSubscriber<HttpResult<List<DiseaseStatisticsAreaBean>>>() {
                    @Override
                    public void onSucceed(HttpResult<List<DiseaseStatisticsAreaBean>> listHttpResult) {

                        // An empty list shows the empty layout and leaves the area adapter holding
                        // its previous rows.
                        if (listHttpResult.getData().isEmpty()) {
                            statusLayoutManager.showEmptyLayout();
                        } else {
                            // The detail list belongs to an area of the earlier result, so it is
                            // hidden whenever new area data arrives.
                            rvInfo.setVisibility(View.GONE);
                            statusLayoutManager.showSuccessLayout();
                            areaList = listHttpResult.getData();
                            areaAdapter.updateAll(areaList);
                        }
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable throwable) {
                        super.error(throwable);
                        // On failure the server message is shown in a toast, and the error layout
                        // offers a retry through its click listener.
                        ToastUtil.showError(instance, throwable.getMessage());
                        statusLayoutManager.showErrorLayout();
                    }
                });
    }

    BaseRecycleViewAdapter_T.OnItemClickListner areaItemClick = new BaseRecycleViewAdapter_T.OnItemClickListner() {
        @Override
        public void onItemClickListner(View v, int position, Object t) {
            // The tapped row's object is the area bean. Its detail list becomes the type list,
            // which is then revealed over the area list.
            DiseaseStatisticsAreaBean statisticsAreaBean = (DiseaseStatisticsAreaBean) t;
            typeList = statisticsAreaBean.getDetail();
            typeAdapter.updateAll(typeList);
            rvInfo.setVisibility(View.VISIBLE);
        }
    };

    BaseRecycleViewAdapter_T.OnItemClickListner typeInfoItemClick = new BaseRecycleViewAdapter_T.OnItemClickListner() {
        @Override
        public void onItemClickListner(View v, int position, Object t) {
            // Each type tap builds a new popup for that type. Road item taps inside it come back
            // through eventInfoItemClick.
            new DiseaseStatisticsLineInfoPopupwindow.Builder(instance)
                    .init((DiseaseStatisticsTypeChildBean) t, eventInfoItemClick)
                    .show();

        }
    };

    BaseRecycleViewAdapter_T.OnItemClickListner eventInfoItemClick = new BaseRecycleViewAdapter_T.OnItemClickListner() {
        @Override
        public void onItemClickListner(View v, int position, Object t) {
            // The road item carries only an event id, so the full event is fetched before the
            // detail screen can open. The loading dialog covers that request.
            DiseaseStatisticsTypeChildRoadBean diseaseStatisticsTypeChildRoadBean = (DiseaseStatisticsTypeChildRoadBean) t;
            showLoadingDialog();
            EventServiceManage.getEventById(getClass().getSimpleName(), diseaseStatisticsTypeChildRoadBean.getEventId(),
                    new HttpResultSubscriber<HttpResult<EventApprove>>() {
                        @Override
                        public void onSucceed(HttpResult<EventApprove> eventApproveHttpResult) {
                            dismissDialog();
                            // The fetched event is passed whole as the "eventApprove" extra of the
                            // detail activity.
                            Intent intentEvent = new Intent(instance, EventApproveInfoActivity.class);
                            intentEvent.putExtra("eventApprove", eventApproveHttpResult.getData());
                            startActivityForResult(intentEvent, 210);
                        }

                        @Override
                        public void error(ExceptionHandle.ResponeThrowable throwable) {
                            super.error(throwable);
                            dismissDialog();
                            // On failure the dialog is closed and a fixed prefix is joined with
                            // the server message in a toast.
                            ToastUtil.showError(instance, CommonUtils.getResString(R.string.failed_to_get_event_details)
                                    + "，" + throwable.getMessage());
                        }
                    });
        }
    };

    @Override
    public void onDateSet(long longTime) {
        // isEndTime, set when the field was tapped, decides which bound and which label receive
        // the picked date.
        if (isEndTime) {
            endTime = longTime;
            tvEndTime.setText(DateTimeUtil.longToString(longTime, DateTimeUtil.DF_YYYYMMDD));
        } else {
            startTime = longTime;
            tvStartTime.setText(DateTimeUtil.longToString(longTime, DateTimeUtil.DF_YYYYMMDD));
        }
        // Every date change reloads with the updated range.
        data();
    }

    @Override
    public void onBackPressed() {
        // Back first closes the drill-down list while it is visible, and only leaves the screen
        // once it is hidden.
        if(rvInfo.getVisibility()==View.VISIBLE){
            rvInfo.setVisibility(View.GONE);
        }else{
            super.onBackPressed();
        }
    }
}
