/*
 * Lists bridge fund ledger records and lets the user filter them by area, year, keyword and
 * category tab, open a record, add one, edit one or delete one. init builds the views, the list
 * and the year tag, then the area picker; the area picker's completion callback makes the first
 * load, because request() reads the selected area from townPopUtil. The tab, keyword, year tag and
 * area pickers all call data(), which shows the loading layout and then calls request();
 * pull-to-refresh calls request() directly. Each response is split into runs of equal year, each
 * run's subtotal goes on its first item, and the grand total is shown in units of ten thousand.
 */
package com.pelvetec.lz.main.activity.ledger.bridge;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.ledger.LedgerBridgeAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.ledger.BridgeFundsInfo;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.ledger.LedgerServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.DrawableTextView;
import com.pelvetec.lz.widget.RoadSearchView;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.filtrate.FiltrateYearView;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.popupwindow.AreaSelectPopupwindow;
import com.pelvetec.lz.widget.popupwindow.utils.AreaSelectPopUtil;
import com.pelvetec.lz.widget.recycle.swipehelper.WeSwipe;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.header.DeliveryHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

/**
 * Acts as the listener for the search box, the year filter panel, debounced clicks on the area
 * label and add button, and the adapter's item, edit and delete actions.
 */
public class LedgerBridgeActivity extends BaseActivity implements RoadSearchView.EditTextChangeListener, FiltrateYearView.OnDateLintener, OnNoDoubleClickLisetener, LedgerBridgeAdapter.OnClickListener {
    private Toolbar toolbar;
    private TextView toolbatTitle;
    // 顶部区划
    private DrawableTextView tvArea;
    // 刷新布局
    private SmartRefreshLayout refreshLayout;
    // 列表布局
    private RecyclerView rvList;
    // 新增按钮
    private TextView btnAdd;

    // 分类加关键字布局
    private RoadSearchView roadSearchView;
    // 筛选年份布局
    private FiltrateYearView filtrateView;
    // tag筛选布局
    private TagFlowLayout flowlayout;

    /**
     * The adapter is built on this same list; it is cleared and refilled in place on each
     * response, and shrinks by one entry after a delete.
     */
    private List<BridgeFundsInfo> dataList = new ArrayList<>();
    private LedgerBridgeAdapter adapter;
    /**
     * Holds at most one entry, the chosen year as text; it backs tagAdapter, so each change must
     * be followed by notifyDataChanged to show up.
     */
    private List<String> tagList = new ArrayList<>();
    private TagAdapter<String> tagAdapter;
    private StatusLayoutManager statusLayoutManager;
    // 区划布局
    private RelativeLayout rlArea;
    // 总数显示
    private TextView tvTotal;

    // 类别Tab
    private TabLayout tabLayout;

    // 年份
    private Integer year;
    // 类别
    private Integer type = 1;

    /**
     * Created in initProvinceArea; request() reads the selected area from it, so it must exist
     * before any request is made.
     */
    private AreaSelectPopUtil townPopUtil;

    /**
     * After the user picks an area in the popup, the label shows the joined area name and the list
     * is reloaded for that area.
     */
    AreaSelectPopupwindow.AreaSelectListner recordAreaSelectListner = new AreaSelectPopupwindow.AreaSelectListner() {
        @Override
        public void onAreaSelect(List<List<TownInfo>> allAreas, List<TownInfo> selectAreas) {
            tvArea.setText(townPopUtil.getSpliceAreaName());
            data();
        }
    };

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_ledger_bridge;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbatTitle = findView(R.id.toolbar_title);
        tvArea = findView(R.id.tv_area);
        refreshLayout = findView(R.id.refreshLayout);
        rvList = findView(R.id.rv_list);
        btnAdd = findView(R.id.btn_add);
        roadSearchView = findView(R.id.searchView);
        filtrateView = findView(R.id.filtrateView);
        flowlayout = findView(R.id.flowlayout);
        rlArea = findView(R.id.rl_area);
        tvTotal = findView(R.id.tv_total);
        tabLayout = findView(R.id.tabLayout);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // initRecycle must run before initProvinceArea, because the area init callback calls
        // data(), which uses statusLayoutManager and the adapter.
        initView();
        initRecycle();
        initTag();
        initProvinceArea();
    }

    private void initView() {
        initToolbar(toolbar, toolbatTitle, CommonUtils.getResString(instance, R.string.function_tzgl_child_qlyh));
        filtrateView.setSearchShow(true);
        roadSearchView.setEditTextChangeListener(this);
        roadSearchView.setHintText(CommonUtils.getResString(R.string.search_project_name));
        filtrateView.setOnDateLintener(this);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab positions start at 0 and the category code starts at 1, so the first tab
                // sends maintType 1 and the second sends 2.
                type = tab.getPosition() + 1;
                data();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        tvArea.setOnClickListener(new NoDoubleClickLisetener(this));
        btnAdd.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    private void initProvinceArea() {
        // Users above level 1 cannot see the area row, but the picker is still set up from the
        // cached area id and level, so requests still carry an area.
        if (DemoCache.getLevel() > 1)
            rlArea.setVisibility(View.GONE);
        townPopUtil = new AreaSelectPopUtil(instance);
        townPopUtil.setMaxOrMinLevel(townPopUtil.getDefaultTabMax(), townPopUtil.getDefaultTabClickEnablePositon());
        // Shows a loading dialog while the area tree loads and dismisses it before the picker
        // appears; on completion the label is filled and the first load runs.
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

    // 初始化tag
    private void initTag() {
        // year starts as null, so the tag list starts empty and the panel shows no year.
        addTags(year);
        filtrateView.setFiltrate(year);
        LayoutInflater mInflater = LayoutInflater.from(instance);
        tagAdapter = new TagAdapter<String>(tagList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Each tag is a text view with a clear icon on its right; the icon is drawn from
                // 10dp to text size plus 10dp horizontally and is one text size tall.
                TextView tv = (TextView) mInflater.inflate(R.layout.filtrate_text, flowlayout, false);
                Drawable drawable = instance.getResources().getDrawable(R.mipmap.clean_white);
                drawable.setBounds(CommonUtils.dip2px(instance, 10),
                        0, (int) (getResources().getDimension(R.dimen.text_size_12)) + CommonUtils.dip2px(instance, 10), (int) (getResources().getDimension(R.dimen.text_size_12)));
                tv.setCompoundDrawables(null, null, drawable, null);
                tv.setText(s);
                return tv;
            }
        };
        flowlayout.setAdapter(tagAdapter);
        flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // 清除年份筛选
                year = null;
                filtrateView.setFiltrate(year);
                tagList.remove(position);
                isFiltrate();
                tagAdapter.notifyDataChanged();
                data();
                return true;
            }
        });
    }

    private void addTags(Integer year) {
        tagList.clear();
        if (year != null) {
            tagList.add(year + "");
        }
    }

    /**
     * Turns the search view's filter marker on when a year or a category is set, and off only when
     * both are null.
     */
    private void isFiltrate() {
        if (year == null && type == null) {
            roadSearchView.setFilterSelect(false);
        } else {
            roadSearchView.setFilterSelect(true);
        }
    }

    private void initRecycle() {
        adapter = new LedgerBridgeAdapter(instance, R.layout.road_recycle_item_ledger_road_curing, dataList);
        rvList.setAdapter(adapter);
        // Adds swipe handling to the list rows.
        WeSwipe.attach(rvList);
        adapter.setOnClickListener(this);
        refreshLayout.setRefreshHeader(new DeliveryHeader(instance));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                Log.d("lbw", "刷新");
                // Pull-to-refresh skips showLoadingLayout because the refresh header already shows
                // progress.
                request();
            }
        });
        // The request has no paging fields and returns the whole list at once, so load-more is
        // turned off.
        refreshLayout.setEnableLoadMore(false);
        // Tapping the empty, error or custom status views reruns the full load.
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

    private void data() {
        statusLayoutManager.showLoadingLayout();
        request();
    }

    private void request() {
        // The total shows "--" until a non-empty response is summed; after an empty or failed
        // response it keeps showing "--".
        tvTotal.setText("--");
        Map<String, Object> map = new HashMap<>();
        // The keyword is kept on the adapter, so the search callbacks store it there and the
        // request reads it back.
        map.put("projectName", adapter.getKeyWord());
        map.put("areaid", townPopUtil.getSelectArea().getAreaid());
        map.put("level", townPopUtil.getSelectArea().getLevel());
        // When no year is chosen, year is null and the map holds null for it.
        map.put("year", year);
        map.put("maintType", type);
        LedgerServiceManage.getLedgerBridge(getClass().getSimpleName(), map, new HttpResultSubscriber<HttpResult<List<BridgeFundsInfo>>>() {
            @Override
            public void onSucceed(HttpResult<List<BridgeFundsInfo>> listHttpResult) {
                refreshLayout.finishRefresh(true);
                // The list is cleared before the empty check, but an empty result only swaps in
                // the empty layout and does not call updateAll.
                dataList.clear();
                if (listHttpResult.getData() == null || listHttpResult.getData().isEmpty()) {
                    statusLayoutManager.showEmptyLayout();
                    return;
                }
                // sortData does not reorder; it writes subtotals into the same list and returns
                // it.
                dataList.addAll(sortData(listHttpResult.getData()));
                adapter.updateAll(dataList);
                statusLayoutManager.showSuccessLayout();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
                refreshLayout.finishRefresh(false);
                statusLayoutManager.showErrorLayout();
                ToastUtil.showError(instance, throwable.message);
            }
        });
    }

    /**
     * This assumes the server returns records of the same year next to each other. Example: years
     * 2020, 2020, 2021 with funds 1, 2, 5. At i=1 the next year differs, so item 0 gets subtotal 3
     * and index becomes 2. At i=2 the loop is at the end, so item 2 gets 5. The total is 8, shown
     * as 0.0008. Items that do not start a run keep whatever subtotal they already had.
     */
    private List<BridgeFundsInfo> sortData(List<BridgeFundsInfo> data) {
        double totalFund = 0;
        BridgeFundsInfo info;
        // 记录年份不同的条目
        int index = 0;
        for (int i = 0; i < data.size(); i++) {
            info = data.get(i);
            if (i == data.size() - 1 || info.getYear() != data.get(i + 1).getYear()) {
                // 年份不同或当前循环结束进行计算
                double money = 0;
                for (int j = index; j <= i; j++) {
                    money += data.get(j).getFund();
                }
                data.get(index).setSubTotal(money);
                // 更新下标
                index = i + 1;
                // 累加总数据
                totalFund += money;
            }
        }
        if (type != null) {
            // The sum is divided by 10000 and printed with four decimals, using the default
            // locale's number format.
            tvTotal.setText(String.format("%.4f", totalFund / 10000));
        }
        return data;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_add:
                // A new record takes the category of the current tab, which is its position plus
                // 1.
                LedgerBridgeAddActivity.start(instance, null, tabLayout.getSelectedTabPosition() + 1);
                break;
            case R.id.tv_area:
                townPopUtil.show(recordAreaSelectListner);
                break;
        }
    }

    @Override
    public void editTextEmpty() {
        // Clearing the search box resets the keyword to empty text and reloads the unfiltered
        // list.
        adapter.setKeyWord("");
        data();
    }

    @Override
    public void ediTextChange(String value) {
        // A reload starts on every keyword change that the search view reports.
        adapter.setKeyWord(value);
        data();
    }

    @Override
    public void filtrate() {
        // The filter button only opens the year panel; the choice is applied in onFiltrate.
        filtrateView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFiltrate(View data, Integer year) {
        // Stores the chosen year, updates the filter marker, replaces the single tag, closes the
        // panel and reloads.
        this.year = year;
        isFiltrate();
        addTags(year);
        tagAdapter.notifyDataChanged();
        filtrateView.setVisibility(View.GONE);
        data();
    }

    @Override
    public void onDismiss(View data) {
        filtrateView.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 提交成功
        if (LedgerBridgeAddActivity.requestCode == requestCode && LedgerBridgeAddActivity.resultCode == resultCode) {
            // The tab is chosen from the returned type, and 1 (the first tab) is used when none is
            // given. Picking a different tab already reloads through the tab listener. Picking the
            // current tab does not fire onTabSelected, so the explicit data() call makes sure a
            // reload happens.
            tabLayout.getTabAt(data.getIntExtra("type", 1) - 1).select();
            this.data();
        }
    }

    @Override
    public void onItem(View view, int position, BridgeFundsInfo bean) {
        LedgerBridgeInfoActivity.start(instance, bean);
    }

    @Override
    public void onEdit(View view, int position, BridgeFundsInfo bean) {
        // Editing passes no category and relies on the record itself.
        LedgerBridgeAddActivity.start(instance, bean, null);
    }

    @Override
    public void onDelete(View view, int position, BridgeFundsInfo bean) {
        // Asks for confirmation first; only the OK button sends the delete, and cancel does
        // nothing.
        new PatrolDialog.Builder(instance)
                .setMessage(CommonUtils.getResString(R.string.you_sure_you_want_to_delete_Cannot_be_restored_after))
                .setType(PatrolDialog.DOUBLE).setImageView(R.mipmap.road_dialog_warn)
                .setTwoBtnName(CommonUtils.getResString(R.string.submit), CommonUtils.getResString(R.string.cancle))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View view) {
                        delete(bean);
                    }

                    @Override
                    public void onCancleClick(View view) {

                    }
                }).show();
    }

    private void delete(BridgeFundsInfo bean) {
        // Deletes by the record's id. On success the row is removed from the shared list only when
        // the success dialog closes. No reload follows, so the subtotals and the total keep their
        // values from the last load until data() runs again.
        LedgerServiceManage.deleteLedgerBridge(getClass().getSimpleName(), bean.getId(), new HttpResultSubscriber<UploadHttpResult<String>>() {
            @Override
            public void onSucceed(UploadHttpResult<String> participantInfoUploadHttpResult) {
                dismissDialog();
                new PatrolDialog.Builder(instance).setImageView(R.mipmap.road_dialog_succes)
                        .setMessage(CommonUtils.getResString(R.string.submitted_successfully))
                        .setType(PatrolDialog.SINGLE).setSingleBtnName(CommonUtils.getResString(R.string.string_back))
                        .setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialogInterface) {
                                dataList.remove(bean);
                                adapter.updateAll(dataList);
                            }
                        }).show();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
                // On failure the list is left unchanged and the server message is shown in a
                // single-button dialog.
                dismissDialog();
                new PatrolDialog.Builder(instance).setImageView(R.mipmap.road_dialog_loser)
                        .setMessage(throwable.message)
                        .setType(PatrolDialog.SINGLE).setSingleBtnName(CommonUtils.getResString(R.string.string_back))
                        .show();
            }
        });
    }
}
