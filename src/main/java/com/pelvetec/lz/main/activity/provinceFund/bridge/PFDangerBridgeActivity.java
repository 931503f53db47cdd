/*
 * Lists DangerBridgeInfo records kept in memory in PFData.bridgeList, with pull-to-refresh and a
 * status layout that switches between the loading, empty and list views. data() shows the loading
 * layout and calls request(), which reads the shared list and either shows the empty layout or
 * hands the list to the adapter. The add button opens PFDangerBridgeAddActivity for a result, and
 * a matching result reloads the list. Tapping a row opens PFDangerBridgeInfoActivity for that
 * record.
 */
package com.pelvetec.lz.main.activity.provinceFund.bridge;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.provinceFund.PFDangerBridgeAdapter;
import com.pelvetec.lz.main.activity.provinceFund.PFData;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.provinceFund.DangerBridgeInfo;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.widget.DrawableTextView;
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
import java.util.List;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

public class PFDangerBridgeActivity extends BaseActivity implements OnNoDoubleClickLisetener, BaseRecycleViewAdapter_T.OnItemClickListner {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvList;
    /**
     * Starts as an empty list that the adapter is built with; request() later rebinds this field
     * to PFData.bridgeList.
     */
    private List<DangerBridgeInfo> dataList = new ArrayList<>();
    private DrawableTextView tvArea;
    private PFDangerBridgeAdapter adapter;
    private AreaSelectPopUtil townPopUtil;
    private TextView btnAdd;
    private StatusLayoutManager statusLayoutManager;//状态页
    private Toolbar toolbar;
    private TextView toolbatTitle;

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_province_fund_summary;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbatTitle = findView(R.id.toolbar_title);
        tvArea = findView(R.id.tv_area);
        refreshLayout = findView(R.id.refreshLayout);
        rvList = findView(R.id.rv_list);
        btnAdd = findView(R.id.btn_add);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initView();
        initRecycle();
        // Must come after initRecycle, because data() uses statusLayoutManager and request() uses
        // adapter, both of which are created there; called earlier, both would still be null.
        data();
    }

    private void initView() {
        initToolbar(toolbar, toolbatTitle, CommonUtils.getResString(instance, R.string.function_province_funds_wq));
        tvArea.setVisibility(View.GONE);
        // Wrapping this in NoDoubleClickLisetener routes add-button taps to onClick; btn_add is
        // the only view given this listener here.
        btnAdd.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    /**
     * Loads the area tree for the cached area id and level. The callbacks show a loading dialog
     * while loading and dismiss it before the picker shows. On completion they put the joined area
     * name into tvArea and reload the list.
     */
    private void initProvinceArea() {
        townPopUtil = new AreaSelectPopUtil(instance);
        townPopUtil.setMaxOrMinLevel(townPopUtil.getChildTabMax(), townPopUtil.getDefaultTabClickEnablePositon());
        townPopUtil.initProvinceArea(DemoCache.getAreaid(), DemoCache.getLevel(), new AreaSelectPopUtil.InitListener() {
            @Override
            public void onAreaInitComplete(TownInfo defaultTown) {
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
        adapter = new PFDangerBridgeAdapter(instance, R.layout.road_recycle_item_province_fund_bridge, dataList);
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListner(this);
        //设置 Header 为 DeliveryHeader
        refreshLayout.setRefreshHeader(new DeliveryHeader(instance));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            //下拉刷新
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                Log.d("lbw", "刷新");
                // request() reads memory and returns at once, so calling finishRefresh right after
                // it ends the pull gesture with the data already in place; unlike data(), this
                // path never switches to the loading layout.
                request();
                refreshlayout.finishRefresh();
            }
        });
        // Load-more is off because request() shows the whole list at once, with no paging.
        refreshLayout.setEnableLoadMore(false);

        // Every status-page tap, whether on the empty, error or custom view, retries the same way
        // through data().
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

    private void data() {
        statusLayoutManager.showLoadingLayout();
        request();
    }

    private void request() {
        // From here on dataList is the same object as the static PFData.bridgeList, so changes
        // made through either reference are seen by both; the list the adapter was first built
        // with is no longer held by this field.
        dataList = PFData.bridgeList;
        // When the list is empty the adapter is not updated, so it keeps its previous rows behind
        // the empty layout.
        if (dataList.isEmpty()) {
            statusLayoutManager.showEmptyLayout();
            return;
        }
        adapter.updateAll(dataList);
        statusLayoutManager.showSuccessLayout();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_area:
                townPopUtil.show(recordAreaSelectListner);
                break;
            case R.id.btn_add:
                // Uses PFDangerBridgeAddActivity.requestCode, the same code onActivityResult
                // checks before reloading.
                baseStartActivityForResult(instance, PFDangerBridgeAddActivity.class, PFDangerBridgeAddActivity.requestCode);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClickListner(View v, int position, Object t) {
        // The cast holds because the adapter is built over DangerBridgeInfo items.
        PFDangerBridgeInfoActivity.start(instance, (DangerBridgeInfo) t);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the add screen returns its resultCode for its requestCode; any other result leaves
        // the list as it is.
        if (PFDangerBridgeAddActivity.requestCode == requestCode && PFDangerBridgeAddActivity.resultCode == resultCode) {
            data();
        }
    }

    /**
     * Choosing an area only updates the label and reloads; request() does not read the selection.
     */
    AreaSelectPopupwindow.AreaSelectListner recordAreaSelectListner = new AreaSelectPopupwindow.AreaSelectListner() {
        @Override
        public void onAreaSelect(List<List<TownInfo>> allSelectTowns, List<TownInfo> selBottomTowns) {
            tvArea.setText(townPopUtil.getSpliceAreaName());
            data();
        }
    };
}
