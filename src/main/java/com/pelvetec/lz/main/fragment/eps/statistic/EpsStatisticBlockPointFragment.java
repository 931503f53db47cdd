/*
 * Shows event block-point statistics for an area: the total and resolved block counts in two
 * labels, plus a per-region list under the base class's map. The first time the fragment becomes
 * visible, it requests data for the cached area id at level 2. Each popup selection requests again
 * for the selected area's id and level. Every successful reply replaces the list contents and
 * rebuilds the gathered person parameters, and tapping a row opens BlockListActivity for that
 * region.
 */
package com.pelvetec.lz.main.fragment.eps.statistic;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.eps.statistic.EpsStatisticBlockPointAdapter;
import com.pelvetec.lz.main.activity.eps.collect.BlockListActivity;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.eps.statistic.BlockStatisticBean;
import com.pelvetec.lz.model.eps.statistic.EvenPersionParams;
import com.pelvetec.lz.model.eps.statistic.EvenRegionParamSBean;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.requset.poi.POIServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class EpsStatisticBlockPointFragment extends BaseSelectAreaXtoCFragment implements BaseRecycleViewAdapter_T.OnItemClickListner {
    private TextView tvXCount, tvSolveCount;
    private RecyclerView rvList;
    private EpsStatisticBlockPointAdapter blockPointAdapter;
    /**
     * Backing list shared with the adapter; request clears and refills it, then passes it to
     * updateAll.
     */
    private List<EvenRegionParamSBean> bsBeanList = new ArrayList<>();
    /**
     * Person parameters gathered from the regions that match the requested area, rebuilt on every
     * successful reply.
     */
    private List<EvenPersionParams> persionParams = new ArrayList<>();
    private BlockStatisticBean blockStatisticBean;

    @Override
    public int setContentViewId() {
        return R.layout.road_fragment_eps_statistic_block_point;
    }

    @Override
    public void initFindView() {
        super.initFindView();
        tvXCount = findView(R.id.tv_x_count);
        tvSolveCount = findView(R.id.tv_solve_num);
        rvList = findView(R.id.rv_list);
    }

    @Override
    public void init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView runs after super.init so that the map controller from initMap exists before the
        // area boundary is drawn.
        super.init(inflater, container, savedInstanceState);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        initRecycle();
    }

    private void initRecycle() {
        blockPointAdapter = new EpsStatisticBlockPointAdapter(instance, R.layout.road_recycle_item_eps_statistic_blockpoint, bsBeanList);
        rvList.setLayoutManager(new LinearLayoutManager(instance));
        rvList.setItemAnimator(new DefaultItemAnimator());
        rvList.setAdapter(blockPointAdapter);
        blockPointAdapter.setOnItemClickListner(this);
    }


    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();
        request(DemoCache.getAreaid(), 2);
    }

    private void request(final int areaid, int level) {
        // The dialog is dismissed first in both callbacks, so it closes whether the reply has
        // data, has none, or fails.
        showLoadingDialog();
        POIServiceManage.getEventBlock(getClass().getSimpleName(), areaid, level, new HttpResultSubscriber<HttpResult<BlockStatisticBean>>() {
            @Override
            public void onSucceed(HttpResult<BlockStatisticBean> blockStatisticBeanHttpResult) {
                dismissDialog();
                blockStatisticBean = blockStatisticBeanHttpResult.getData();
                // A reply without data shows a toast and leaves the previous totals and list
                // untouched.
                if (blockStatisticBean == null) {
                    ToastUtil.showError(instance, CommonUtils.getResString(R.string.failed_to_obtain_area));
                    return;
                }
                // Each count is shown with the R.string.a suffix appended, for example 12 becomes
                // "12" followed by that suffix.
                tvXCount.setText(blockStatisticBean.getEventBlockAll() + CommonUtils.getResString(R.string.a));
                tvSolveCount.setText(blockStatisticBean.getResolvedBlocAll() + CommonUtils.getResString(R.string.a));
                bsBeanList.clear();
                bsBeanList.addAll(blockStatisticBean.getEvenRegionParamS());
                blockPointAdapter.updateAll(bsBeanList);
                persionParams.clear();
                for (EvenRegionParamSBean evenRegionParamSBean : blockStatisticBean.getEvenRegionParamS()) {
                    // When the request is for the user's cached area, every region's person
                    // parameters are kept. Otherwise only regions whose id equals the requested id
                    // contribute, for example a request for area 7 keeps only regions with areaid
                    // 7.
                    if (areaid == DemoCache.getAreaid() || areaid == evenRegionParamSBean.getAreaid()) {
                        Log.d("block", evenRegionParamSBean.getAreaidName());
                        persionParams.addAll(evenRegionParamSBean.getEvenPersionParams());
                    }
                }

            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable e) {
                dismissDialog();
                super.error(e);
                ToastUtil.showError(instance, e.message);
            }
        });
    }

    @Override
    public void onItemClickListner(View v, int position, Object t) {
        // The clicked item is cast to EvenRegionParamSBean; its id, name and level are copied into
        // a new TownInfo that goes to BlockListActivity with the flag true.
        EvenRegionParamSBean evenRegionParamSBean = (EvenRegionParamSBean) t;
        TownInfo townInfo = new TownInfo();
        townInfo.setAreaid(evenRegionParamSBean.getAreaid());
        townInfo.setName(evenRegionParamSBean.getAreaidName());
        townInfo.setLevel(evenRegionParamSBean.getLevel());
        BlockListActivity.startIntent(instance, townInfo, true);
    }


    @Override
    public void areaSelect(List<List<TownInfo>> allAreas, List<TownInfo> selectAreas) {
        // Reads the popup's current selection, so the reply's totals and rows follow the area that
        // the label now names.
        request(getSelectArea().getAreaid(), getSelectArea().getLevel());
    }
}
