/*
 * Lists road paths for the selected area as a plain list with no map, and opens a road's map page
 * when an entry is tapped. init runs initView, initRecycle and getArea without any map setup.
 * data() shows the loading layout and calls request(), which fetches the paths, replaces
 * overviewLists and hands the whole list to the adapter.
 */
package com.pelvetec.lz.main.activity.highway.info;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.pelvetec.lz.R;
import com.pelvetec.lz.main.activity.roadinfo.RoadLineInfoMapActivity;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.patrol.PatrolRoadLine;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.requset.patrol.PatrolServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.ToastUtil;

import java.util.List;

public class OverviewRoadNetActivity extends BaseOverviewActivity {


    @Override
    public void init(Bundle savedInstanceState) {
        // This overrides init without calling super, so only the view, the list and the area
        // lookup are set up and the map is never initialised here.
        initView();
        initRecycle();
        getArea();
    }

    @Override
    protected void initView() {
        super.initView();
        initToolbar(toolbar, toolbarTitle, CommonUtils.getResString(instance, R.string.highway_info_road_info));

        searchView.setHintText(CommonUtils.getResString(instance, R.string.search_hint_road_code_or_name));
        // The list is forced visible, and the map and its map/list toggles are hidden, because
        // this page shows only the list.
        rvList.setVisibility(View.VISIBLE);
        mapView.setVisibility(View.GONE);
        tvMap.setVisibility(View.GONE);
        tvList.setVisibility(View.GONE);
        ivTab.setVisibility(View.GONE);
    }

    @Override
    public void data() {
        statusLayoutManager.showLoadingLayout();
        this.request();
    }

    /**
     * Left empty because this page has no map markers to navigate to.
     */
    @Override
    protected void naviMarker() {

    }

    private void request() {
        TownInfo townInfo = getSelectTownInfo();
        // With no selected area, an error toast is shown and no request is sent.
        if (townInfo == null) {
            ToastUtil.showError(instance, CommonUtils.getResString(R.string.failed_to_obtain_area));
            return;
        }

        // Timestamps are logged at request time, at response time and after the adapter update, so
        // fetch time and render time can be compared.
        Log.d("OverviewRoadNetActivity","getRoadPathList =="+DateTimeUtil.currentDateParserLong());
        PatrolServiceManage.getRoadPathList(getClass().getSimpleName(), getSelectTownInfo().getAreaid(),
                getSelectTownInfo().getLevel(), "", new HttpResultSubscriber<HttpResult<List<PatrolRoadLine>>>() {
                    @Override
                    public void onSucceed(HttpResult<List<PatrolRoadLine>> listHttpResult) {

                        Log.d("OverviewRoadNetActivity","listHttpResult =="+DateTimeUtil.currentDateParserLong());
                        if (listHttpResult.getData() != null && !listHttpResult.getData().isEmpty()) {
                            statusLayoutManager.showSuccessLayout();
                            overviewLists.clear();
                            overviewLists.addAll(listHttpResult.getData());
                            // The full result goes straight to the adapter with no search
                            // filtering applied.
                            overviewListAdapter.updateAll(overviewLists);
                            Log.d("OverviewRoadNetActivity","ui =="+DateTimeUtil.currentDateParserLong());

                        } else {
                            // Null or empty data shows the empty layout and keeps the previous
                            // list contents.
                            statusLayoutManager.showEmptyLayout();
                        }
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable throwable) {
                        super.error(throwable);
                        statusLayoutManager.showErrorLayout();
                        ToastUtil.showError(instance, throwable.message);
                    }
                });
    }

    @Override
    public void itemClick(View v, int position, Object t) {
            // The cast holds because overviewLists is filled only with PatrolRoadLine on this
            // page.
            RoadLineInfoMapActivity.startInstance(instance, (PatrolRoadLine) t);
    }
}
