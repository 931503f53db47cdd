/*
 * Shows a searchable ranking list of firms fetched from the credit service, and opens a detail
 * screen when a row is tapped. Setup runs in order: the toolbar and search box, then the list,
 * refresh header and status layout, then the area picker. The area picker's completion callback
 * starts the first load. Every full load (search text change, cleared search, area pick,
 * status-layout retry) goes through data(), which shows the loading layout and then calls
 * request(). Pull-to-refresh calls request() directly. The current search term is stored on the
 * adapter and read back when each request is built.
 */
package com.pelvetec.lz.main.activity.credit.rank;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.credit.RankingAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.credit.FirmRankInfo;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.requset.credit.CreditServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.DrawableTextView;
import com.pelvetec.lz.widget.RoadSearchView;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.popupwindow.AreaSelectPopupwindow;
import com.pelvetec.lz.widget.popupwindow.utils.AreaSelectPopUtil;
import com.scwang.smartrefresh.header.DeliveryHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

/**
 * Serves as its own listener for search-box text changes, for no-double-click taps on the area
 * label and for list item clicks.
 */
public class CreditRankActivity extends BaseActivity implements
        RoadSearchView.EditTextChangeListener,
        OnNoDoubleClickLisetener, BaseRecycleViewAdapter_T.OnItemClickListner {
    private Toolbar toolbar;
    private TextView toolbatTitle;
    private RoadSearchView roadSearchView;
    private DrawableTextView tvArea;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvList;
    private AreaSelectPopUtil townPopUtil;
    private RankingAdapter adapter;
    private StatusLayoutManager statusLayoutManager;
    /**
     * Backing list handed to the adapter when it is built; request() reassigns it to each
     * non-empty server result.
     */
    private List<FirmRankInfo> dataList = new ArrayList<>();

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_credit_ranking;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbatTitle = findView(R.id.toolbar_title);
        tvArea = findView(R.id.tv_area);
        refreshLayout = findView(R.id.refreshLayout);
        rvList = findView(R.id.rv_list);
        roadSearchView = findView(R.id.searchView);

    }

    @Override
    public void init(Bundle savedInstanceState) {
        // initRecycle must run before initProvinceArea, because the area-init callback calls
        // data(), which needs statusLayoutManager and the adapter created there.
        initView();
        initRecycle();
        initProvinceArea();
    }

    private void initView() {
        initToolbar(toolbar, toolbatTitle, CommonUtils.getResString(instance, R.string.function_xypj_child_pmjg));
        roadSearchView.setEditTextChangeListener(this);
        roadSearchView.setHintText(CommonUtils.getResString(R.string.search_company_name));
        roadSearchView.setFilter(false);

        tvArea.setVisibility(View.GONE);
        tvArea.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    private void initProvinceArea() {
        if (DemoCache.getLevel() > 2) {
            // above level 2 the area cannot be changed
            tvArea.setClickable(false);
            tvArea.cleanRightImg();
        }
        townPopUtil = new AreaSelectPopUtil(instance);
        townPopUtil.setMaxOrMinLevel(townPopUtil.getDefaultTabMax(), townPopUtil.getDefaultTabClickEnablePositon());
        // Initialises the picker from the cached area id and level. onLoading and onShowBefore
        // bracket that work with the loading dialog, and onAreaInitComplete shows the joined area
        // name and starts the first load.
        townPopUtil.initProvinceArea(DemoCache.getAreaid(), DemoCache.getLevel(), new AreaSelectPopUtil.InitListener() {
            @Override
            public void onAreaInitComplete(TownInfo townInfo) {
                tvArea.setText(townPopUtil.getSpliceAreaName());
                data();
            }

            @Override
            public void onLoading() {
                showLoadingDialog();
            }

            @Override
            public void onShowBefore() {
                dismissDialog();
            }
        });
    }

    private void initRecycle() {
        adapter = new RankingAdapter(instance, R.layout.road_recycle_item_credit_pmjg, dataList);
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListner(this);

        refreshLayout.setRefreshHeader(new DeliveryHeader(instance));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                Log.d("lbw", "刷新");
                request();
            }
        });
        // Only pull-to-refresh is used; the request carries no paging values, so load-more is
        // turned off.
        refreshLayout.setEnableLoadMore(false);

        // Empty, error and custom status views all retry through data(), so the loading layout is
        // shown again before the new request.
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
                }).build();
    }

    /**
     * Full reload: covers the list with the loading layout, which the request callback later
     * replaces with the success, empty or error layout.
     */
    private void data() {
        statusLayoutManager.showLoadingLayout();
        request();
    }

    /**
     * The query holds only the adapter's current search value, so after editTextEmpty the keyWord
     * sent is the empty string.
     */
    private void request() {
        Map<String, Object> map = new HashMap<>();
        map.put("keyWord", adapter.getSearchValue());
        CreditServiceManage.getRankingList(getClass().getSimpleName(), map, new HttpResultSubscriber<HttpResult<List<FirmRankInfo>>>() {
            @Override
            public void onSucceed(HttpResult<List<FirmRankInfo>> listHttpResult) {
                // finishRefresh runs on both success and error, so the pull-to-refresh header
                // stops whether the load came from a pull or from data().
                refreshLayout.finishRefresh();
                // A null or empty list shows the empty layout and returns before updateAll, so the
                // adapter is not updated.
                if (listHttpResult.getData() == null || listHttpResult.getData().isEmpty()) {
                    statusLayoutManager.showEmptyLayout();
                    return;
                }
                dataList = listHttpResult.getData();
                adapter.updateAll(dataList);
                statusLayoutManager.showSuccessLayout();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
                refreshLayout.finishRefresh();
                statusLayoutManager.showErrorLayout();
                ToastUtil.showError(instance, throwable.message);
            }
        });
    }


    /**
     * Called after the user picks an area in the popup: it shows the new joined area name and does
     * a full reload.
     */
    AreaSelectPopupwindow.AreaSelectListner recordAreaSelectListner = new AreaSelectPopupwindow.AreaSelectListner() {
        @Override
        public void onAreaSelect(List<List<TownInfo>> allAreas, List<TownInfo> selectAreas) {

            tvArea.setText(townPopUtil.getSpliceAreaName());
            data();
        }
    };


    @Override
    public void onClick(View v) {
        // Only the area label is wired to this listener; tapping it opens the picker with
        // recordAreaSelectListner as its callback.
        if (v.getId() == R.id.tv_area) {
            townPopUtil.show(recordAreaSelectListner);
        }

    }

    @Override
    public void onItemClickListner(View v, int position, Object t) {
        // Rows are FirmRankInfo items. enterpriseId, mainId and totalScore become the detail
        // screen's firmId, standardId and score extras.
        FirmRankInfo info = (FirmRankInfo) t;
        CreditRankInfoActivity.startInstance(instance, info.getEnterpriseId(), info.getMainId(), info.getTotalScore());
    }

    @Override
    public void editTextEmpty() {
        adapter.setSearchValue("");
        data();
    }

    /**
     * Each text change stores the term on the adapter and does a full reload; editTextEmpty does
     * the same with an empty term.
     */
    @Override
    public void ediTextChange(String value) {
        adapter.setSearchValue(value);
        data();
    }

    /**
     * Required by the search view listener; filtering is switched off in initView and nothing
     * happens here.
     */
    @Override
    public void filtrate() {

    }
}
