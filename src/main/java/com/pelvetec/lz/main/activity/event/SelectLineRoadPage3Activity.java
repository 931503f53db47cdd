/*
 * A SelectLineRoadPageActivity variant that adds a road-type filter to the search view, uses a
 * different nearest-section request, and fetches lines through an endpoint that also takes the
 * road type. start puts the title and flags in extras, stores the listener in the static
 * onSelectListener field reached through this class, and launches with request code 1013. Filter
 * changes set roadType and reload from page 1. Both network replies are passed to the base
 * handlers requestNearRoadSucceed, requestNeadRoadError, getLineSucceed and getLineError.
 */
package com.pelvetec.lz.main.activity.event;

import android.app.Activity;
import android.content.Intent;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.main.activity.lightPatrol.LightPatrolConstant;
import com.pelvetec.lz.model.patrol.PatrolRoad;
import com.pelvetec.lz.model.patrol.PatrolRoadLine;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.lightPatrol.LightPatrolServiceManage;
import com.pelvetec.lz.network.requset.patrol.PatrolServiceManage;
import com.pelvetec.lz.utils.MapStringUtil;
import com.pelvetec.lz.widget.filtrate.RoadSearchFilterView;
import com.pelvetec.lz.widget.filtrate.cunstomView.model.FilterBean;

import java.util.List;

public class SelectLineRoadPage3Activity extends SelectLineRoadPageActivity {
    /**
     * Null means no road-type filter; it is set from the filter view and sent with every line
     * request.
     */
    private Integer roadType = null;

    public static void start(Activity activity, String title, boolean isNearRoad, boolean isSelectRoad, boolean isLineChild, SelectLineRoadPageActivity.OnSelectListener onSelectListener) {
        Intent intent = new Intent(activity, SelectLineRoadPage3Activity.class);
        intent.putExtra("title", title);
        intent.putExtra("isNearRoad", isNearRoad);
        intent.putExtra("isSelectRoad", isSelectRoad);
        intent.putExtra("isLineChild", isLineChild);
        // Stored before launching, so the listener is in place by the time the new activity can
        // report a selection.
        SelectLineRoadPage3Activity.onSelectListener = onSelectListener;
        activity.startActivityForResult(intent, 1013);
    }

    @Override
    protected void initSearchView() {
        super.initSearchView();
        this.searchView.setFilter(true);
        this.searchView.setOnFilterListener(new RoadSearchFilterView.OnFilterListener() {
            @Override
            public void filter(List<FilterBean> list) {
                // Only the first bean keyed roadType counts; if none is present, roadType keeps
                // its earlier value. A null result clears the filter, and any other result must be
                // an Integer for the cast.
                for (FilterBean filterBean : list) {
                    if (filterBean.getCurrentFilterKey().equals("roadType")) {
                        Object filterResult = filterBean.getFilterResult();
                        SelectLineRoadPage3Activity.this.roadType = filterResult == null ? null : (Integer) filterResult;
                        break;
                    }
                }
                // Any filter change reloads from the first page with the loading overlay shown.
                SelectLineRoadPage3Activity.this.pageNo = 1;
                SelectLineRoadPage3Activity.this.statusLayoutManager.showLoadingLayout();
                SelectLineRoadPage3Activity.this.requestRoadLine();
            }
        });
        // The filter options are loaded after the listener is attached.
        this.searchView.initFilterData(LightPatrolConstant.getLineSelectFillters());
    }

    @Override
    protected void requestNearRoad() {
        this.tvPossibleTitle.setText("当前所在路线");
        // Cleared before the request so the earlier nearest line and section do not stay set while
        // the new lookup runs or after it fails.
        this.nearestRoad = null;
        this.nearestRoadLine = null;
        LightPatrolServiceManage.getNearestSection(getClass().getSimpleName(), MapStringUtil.getStringToLatLng(this.myLocate), Integer.valueOf(DemoCache.getCountyId()), null, new HttpResultSubscriber<UploadHttpResult<PatrolRoad>>() {
            @Override
            public void onSucceed(UploadHttpResult<PatrolRoad> uploadHttpResult) {
                SelectLineRoadPage3Activity.this.requestNearRoadSucceed(uploadHttpResult);
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                super.error(responeThrowable);
                SelectLineRoadPage3Activity.this.requestNeadRoadError(responeThrowable);
            }
        });
    }

    @Override
    protected void requestRoadLine() {
        // Captured and passed to getLineSucceed so paging advances from the page that was
        // requested.
        final int requestPageNo = this.pageNo;
        // Unlike the base list request, this one also sends roadType and the isHnSafaty flag.
        PatrolServiceManage.getRoadPathHaveAreaNamePage(getClass().getSimpleName(), this.pageNo, this.pageSize, DemoCache.getAreaid(), DemoCache.getLevel(), this.roadType, this.roadLineAdapter.getSearchValue(), this.isHnSafaty, new HttpResultSubscriber<HttpPageResult<PatrolRoadLine>>() {
            @Override
            public void onSucceed(HttpPageResult<PatrolRoadLine> httpPageResult) {
                SelectLineRoadPage3Activity.this.getLineSucceed(httpPageResult, requestPageNo);
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                super.error(responeThrowable);
                SelectLineRoadPage3Activity.this.getLineError();
            }
        });
    }
}
