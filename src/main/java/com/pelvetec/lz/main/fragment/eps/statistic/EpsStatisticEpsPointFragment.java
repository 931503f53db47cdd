/*
 * Shows epidemic-prevention point counts for the selected area as a list or as a single-area
 * panel, and draws the matching points as clustered map markers. When the fragment first becomes
 * visible, it requests town-level counts and points for DemoCache.getAreaid(). After that, area
 * changes from the base class arrive in areaSelect, and row taps from the adapter arrive in
 * onSelect and onSelectC. The count tree in statisticAllBean is filled in gradually as
 * village-level responses are attached through EpsStatisticBean.setChild. Each points or row
 * selection clears the clusterPoiManage markers before drawing new ones.
 */
package com.pelvetec.lz.main.fragment.eps.statistic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.eps.statistic.EpsStatisticEpsPointsAdapter;
import com.pelvetec.lz.amap.cluster.ClusterItem;
import com.pelvetec.lz.main.activity.eps.statistic.EPSStatisticQueryActivity;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.eps.statistic.EpsStatisticBean;
import com.pelvetec.lz.model.poi.POIInfo;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.requset.poi.POIServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives area selection from the base class, row callbacks from the adapter, and info-panel
 * clicks through onClick.
 */
public class EpsStatisticEpsPointFragment extends BaseSelectAreaXtoCFragment implements EpsStatisticEpsPointsAdapter.onClickListener, com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener {

    private TextView tvXCountTitle;

    private TextView tvXCount;

    private RecyclerView rvList;

    private ConstraintLayout clAreaCount;

    private RelativeLayout rlCInfo;

    private TextView tvCCount;

    private TextView tvCName;

    /**
     * Backs the adapter's rows. updateCountList clears and refills this list in place, but
     * areaSelect swaps in a different list object.
     */
    private List<EpsStatisticBean> showEpsBeanList = new ArrayList<>();

    private EpsStatisticEpsPointsAdapter epsPointAdapter;

    /**
     * Replaced by each points response and is null if that response has no data.
     */
    private List<POIInfo> poiList = new ArrayList<>();

    /**
     * Root of the count tree. It stays null until the first town-level request returns data, and
     * village responses are then attached under it by area id.
     */
    private EpsStatisticBean statisticAllBean;

    @Override
    public int setContentViewId() {
        return R.layout.road_fragment_eps_statistic_eps_point;
    }

    @Override
    public void initFindView() {
        super.initFindView();
        tvXCountTitle = (TextView) findView(R.id.tv_x_count_title);
        tvXCount = (TextView) findView(R.id.tv_x_count);

        rvList = (RecyclerView) findView(R.id.rv_list);
        clAreaCount = (ConstraintLayout) findView(R.id.cl_count_list);
        rlCInfo = (RelativeLayout) findView(R.id.rl_c_info);
        tvCCount = (TextView) findView(R.id.tv_c_count);
        tvCName = (TextView) findView(R.id.tv_c_name);

    }

    @Override
    public void init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.init(inflater, container, savedInstanceState);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        initRecycle();
        // Panel clicks go through NoDoubleClickLisetener, which is given this fragment, so they
        // end up in onClick below.
        rlCInfo.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();
        // An areaid of -1 selects the town branch of requestCount, which ignores the other three
        // arguments.
        requestCount(-1, -1, 0, null);
        requestPois(DemoCache.getAreaid());
    }

    private void initRecycle() {
        // The adapter gets showEpsBeanList as its row list, so changes made in updateCountList
        // reach the adapter before updateAll is called.
        epsPointAdapter = new EpsStatisticEpsPointsAdapter(instance, R.layout.road_recycle_item_car_eps_statistic_epspoint, showEpsBeanList);
        rvList.setLayoutManager(new LinearLayoutManager(instance));
        rvList.setItemAnimator(new DefaultItemAnimator());
        rvList.setAdapter(epsPointAdapter);
        epsPointAdapter.setOnClickListener(this);
    }

    private void updateCountList(int areaid) {
        // Rows become the children of the tree node found for areaid. If no node is found, the
        // list is left empty instead of showing stale rows.
        showEpsBeanList.clear();
        EpsStatisticBean epsStatisticBean = EpsStatisticBean.getToAreaId(statisticAllBean, areaid);
        showEpsBeanList.addAll(epsStatisticBean != null ? epsStatisticBean.getChild() : new ArrayList<EpsStatisticBean>());
        epsPointAdapter.updateAll(showEpsBeanList);
    }

    private void requestPois(int areaid) {
        POIServiceManage.getEpsPoints(getClass().getSimpleName(), areaid, new HttpResultSubscriber<HttpResult<List<POIInfo>>>() {
            @Override
            public void onSucceed(HttpResult<List<POIInfo>> listHttpResult) {
                // Old markers are cleared before the new data is checked, so a null or empty
                // response leaves the map with no markers.
                clusterPoiManage.onDestroy();
                poiList = listHttpResult.getData();
                // The total is written only while the text is still empty. The first response sets
                // it, and later requests for sub-areas do not overwrite it.
                if (poiList != null && tvXCount.getText().toString().isEmpty()) {
                    tvXCount.setText(poiList.size() + CommonUtils.getResString(R.string.a));
                }
                if (poiList == null || poiList.isEmpty()) return;
                // Each POIInfo is added as a ClusterItem because clusterPoiManage.init takes a
                // List<ClusterItem>.
                List<ClusterItem> list = new ArrayList<>();
                for (POIInfo poiInfo : poiList) {
                    list.add(poiInfo);
                }
                clusterPoiManage.init(aMapControlt.getAMap(), list, "poi");
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
                ToastUtil.showInfo(instance, throwable.getMessage());
            }
        });
    }

    /**
     * An areaid of -1 requests town counts. Any other value requests village counts under areaid.
     * A villAreaid other than -1 asks for that one village to be shown in the info panel, and a
     * non-null bean marks a call that came from a row tap.
     */
    private void requestCount(int areaid, int villAreaid, int position, EpsStatisticBean bean) {
        if (areaid == -1) {
            POIServiceManage.getEpidemicPointCountTown(getClass().getSimpleName(), DemoCache.getAreaid(), new HttpResultSubscriber<HttpResult<EpsStatisticBean>>() {
                @Override
                public void onSucceed(HttpResult<EpsStatisticBean> epsStatisticBeanHttpResult) {
                    if (epsStatisticBeanHttpResult.getData() != null) {
                        statisticAllBean = epsStatisticBeanHttpResult.getData();
                        updateCountList(DemoCache.getAreaid());
                    } else
                        ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.failed_to_obtain_the_number_of_epidemic_prevention_area));
                }

                @Override
                public void error(ExceptionHandle.ResponeThrowable throwable) {
                    super.error(throwable);
                    ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.a));
                }
            });
        } else {
            // Only this branch shows the loading dialog, and both of its callbacks dismiss it.
            showLoadingDialog();
            POIServiceManage.getEpidemicPointCountVill(getClass().getSimpleName(), areaid, new HttpResultSubscriber<HttpResult<List<EpsStatisticBean>>>() {
                @Override
                public void onSucceed(HttpResult<List<EpsStatisticBean>> epsStatisticBeanHttpResult) {
                    dismissDialog();
                    if (epsStatisticBeanHttpResult.getData() != null) {
                        if (villAreaid != -1) {
                            // The response is stored under areaid first, so a later areaSelect for
                            // this village finds it through getToAreaId without another request.
                            // If no entry matches villAreaid, the visible layout stays as it was.
                            EpsStatisticBean.setChild(areaid, statisticAllBean, epsStatisticBeanHttpResult.getData());
                            for (EpsStatisticBean datum : epsStatisticBeanHttpResult.getData()) {
                                if (datum.getAreaid() == villAreaid) {
                                    clAreaCount.setVisibility(View.GONE);
                                    rlCInfo.setVisibility(View.VISIBLE);
                                    tvCName.setText(datum.getAreaNameStr());
                                    tvCCount.setText(datum.getPointCount() + CommonUtils.getResString(R.string.a));
                                    return;
                                }
                            }
                        } else {
                            EpsStatisticBean.setChild(areaid, statisticAllBean, epsStatisticBeanHttpResult.getData());
                            // For a row tap, setChild has already updated the tree, so the adapter
                            // only redraws. Otherwise the response list goes straight to the
                            // adapter.
                            if (bean != null) {
                                epsPointAdapter.notifyDataSetChanged();
                            } else {
                                epsPointAdapter.updateAll(epsStatisticBeanHttpResult.getData());
                            }
                        }
                    } else
                        ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.a));
                }

                @Override
                public void error(ExceptionHandle.ResponeThrowable throwable) {
                    dismissDialog();
                    super.error(throwable);
                    ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.a));
                }
            });
        }

    }

    @Override
    public void areaSelect(final List<List<TownInfo>> allAreas, final List<TownInfo> selectAreas) {
        // Points reload for getSelectArea(), as the counts do.
        requestPois(getSelectArea().getAreaid());
        // Example: selecting a level-4 area with no cached node requests its parent, the
        // second-to-last entry of selectAreas, with villAreaid set to the selected id. This needs
        // selectAreas to hold at least two entries.
        EpsStatisticBean bean = EpsStatisticBean.getToAreaId(statisticAllBean, getSelectArea().getAreaid());
        if (getSelectArea().getLevel() >= 4) {
            if (bean != null) {
                clAreaCount.setVisibility(View.GONE);
                rlCInfo.setVisibility(View.VISIBLE);
                tvCName.setText(bean.getAreaNameStr());
                tvCCount.setText(bean.getPointCount() + CommonUtils.getResString(R.string.a));
            } else
                requestCount(selectAreas.get(selectAreas.size() - 2).getAreaid(), getSelectArea().getAreaid(), 0, null);
        } else {
            clAreaCount.setVisibility(View.VISIBLE);
            rlCInfo.setVisibility(View.GONE);
            // A missing node is treated like a node with no children, and both lead to a fetch for
            // the selected area.
            List<EpsStatisticBean> beans = bean == null ? new ArrayList<EpsStatisticBean>() : bean.getChild();
            if (!beans.isEmpty()) {
                showEpsBeanList = beans;
                // Resets the adapter's selected row when a new set of rows is shown.
                epsPointAdapter.setSelect(-1);
                epsPointAdapter.updateAll(showEpsBeanList);
            } else
                requestCount(getSelectArea().getAreaid(), -1, 0, null);
        }
    }

    @Override
    public void onSelect(View view, int position, boolean select, EpsStatisticBean bean) {
        // If the row's children are already loaded, only its markers are redrawn from getPointVOS.
        // Otherwise the children are requested as well. getChild must not be null here.
        if (!bean.getChild().isEmpty()) {
            clusterPoiManage.onDestroy();
            List<ClusterItem> list = new ArrayList<>();
            for (POIInfo poiInfo : bean.getPointVOS()) {
                list.add(poiInfo);
            }
            clusterPoiManage.init(aMapControlt.getAMap(), list, "poi");
        } else {
            // Level-4 rows also open the query screen for that area.
            if (bean.getLevel() == 4) {
                TownInfo townInfo = new TownInfo();
                townInfo.setLevel(bean.getLevel());
                townInfo.setName(bean.getAreaNameStr());
                townInfo.setAreaid(bean.getAreaid());
                EPSStatisticQueryActivity.startIntent(instance, townInfo);
            }
            // This runs even when the query screen was just opened, so the children are still
            // stored in the tree.
            requestCount(bean.getAreaid(), -1, position, bean);
            clusterPoiManage.onDestroy();
            List<ClusterItem> list = new ArrayList<>();
            for (POIInfo poiInfo : bean.getPointVOS()) {
                list.add(poiInfo);
            }
            clusterPoiManage.init(aMapControlt.getAMap(), list, "poi");
        }

    }

    @Override
    public void onSelectC(View view, int position, EpsStatisticBean bean) {
        // Builds a TownInfo from the row's level, name and id so the query screen opens for that
        // row's area.
        TownInfo townInfo = new TownInfo();
        townInfo.setLevel(bean.getLevel());
        townInfo.setName(bean.getAreaNameStr());
        townInfo.setAreaid(bean.getAreaid());
        EPSStatisticQueryActivity.startIntent(instance, townInfo);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_c_info:
                // The panel is shown only for a level 4 or higher selection or a matched village,
                // so the query opens for the currently selected area.
                EPSStatisticQueryActivity.startIntent(instance, getSelectArea());
                break;
        }
    }
}
