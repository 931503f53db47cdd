/*
 * Shows road-curing fund ledger rows for one area, filtered by a maintenance type chosen by tab,
 * an optional year and a project-name keyword. Setup wires the toolbar, list, year tag and area
 * popup, and the first load waits until the area popup has resolved the user's area. Every filter
 * change goes through data(), which shows the loading layout and then calls request();
 * pull-to-refresh calls request() directly. A successful response is grouped into per-year
 * subtotals by sortData, which also writes the overall total. Add, edit and detail open other
 * activities, and a delete is confirmed by dialog before the server call.
 */
package com.pelvetec.lz.main.activity.ledger.roadCuring;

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
import com.pelvetec.lz.adapter.ledger.LedgerRCAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.ledger.RCFundsInfo;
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

public class LedgerRCActivity extends BaseActivity implements
        RoadSearchView.EditTextChangeListener,
        FiltrateYearView.OnDateLintener,
        OnNoDoubleClickLisetener,
        LedgerRCAdapter.OnClickListener
{

    private Toolbar toolbar;
    private TextView toolbatTitle;
    private DrawableTextView tvArea;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvList;
    private TextView btnAdd;
    private RoadSearchView roadSearchView;
    private FiltrateYearView filtrateView;
    private TagFlowLayout flowlayout;
    private RelativeLayout rlArea;
    private LedgerRCAdapter adapter;
    private StatusLayoutManager statusLayoutManager;
    /**
     * Backing list handed to the adapter; it is cleared on each successful response and refilled,
     * and a confirmed delete removes a single entry from it.
     */
    private List<RCFundsInfo> dataList = new ArrayList<>();
    private TextView tvTotal;
    private AreaSelectPopUtil townPopUtil;
    /**
     * Holds at most one entry, the selected year as text, shown as a removable chip in the flow
     * layout.
     */
    private List<String> tagList = new ArrayList<>();
    private TagAdapter<String> tagAdapter;
    /**
     * Null means no year filter; set by onFiltrate and cleared when the year chip is tapped.
     */
    private Integer year;
    /**
     * Tab position plus one, sent to the server as maintType, so tab 0 gives 1 and tab 1 gives 2.
     */
    private Integer type = 1;
    private TabLayout tabLayout;


    @Override
    public int setContentViewId() {
        return R.layout.road_activity_ledger_road_curing;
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
        initView();
        initRecycle();
        initTag();
        initProvinceArea();
    }

    private void initView() {
        initToolbar(toolbar, toolbatTitle, CommonUtils.getResString(instance, R.string.function_tzgl_child_lmyh));
        filtrateView.setSearchShow(true);
        roadSearchView.setEditTextChangeListener(this);
        roadSearchView.setHintText(CommonUtils.getResString(R.string.search_project_name));
        filtrateView.setOnDateLintener(this);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // onTabSelected fires only when the selection actually changes, so tapping the
                // current tab does not reload.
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
        // Levels above 1 hide the area row, but the popup is still initialized below because
        // request() reads its selected area.
        if (DemoCache.getLevel() > 1) {
            rlArea.setVisibility(View.GONE);
        }
        townPopUtil = new AreaSelectPopUtil(instance);
        townPopUtil.setMaxOrMinLevel(townPopUtil.getDefaultTabMax(), townPopUtil.getDefaultTabClickEnablePositon());
        // The first data() call happens only in onAreaInitComplete, since request() needs
        // getSelectArea() to supply areaid and level.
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

    private void initTag() {
        // At startup year is null, so the tag list starts empty and the year picker has no preset.
        addTags(year);
        filtrateView.setFiltrate(year);
        final LayoutInflater mInflater = LayoutInflater.from(instance);
        tagAdapter = new TagAdapter<String>(tagList) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                TextView tv = (TextView) mInflater.inflate(R.layout.filtrate_text, flowlayout, false);
                Drawable drawable = instance.getResources().getDrawable(R.mipmap.clean_white);
                // The clear icon is a square whose side is the text_size_12 dimension, shifted
                // 10dp right of the text.
                drawable.setBounds(CommonUtils.dip2px(instance, 10), 0,
                        (int) getResources().getDimension(R.dimen.text_size_12) + CommonUtils.dip2px(instance, 10), (int) getResources().getDimension(R.dimen.text_size_12));
                tv.setCompoundDrawables(null, null, drawable, null);
                tv.setText(o);
                return tv;
            }

        };
        flowlayout.setAdapter(tagAdapter);
        flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The only chip is the year, so tapping any chip drops the year filter, removes
                // that chip, refreshes the indicator and reloads.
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

    /**
     * Replaces the list rather than appending, so the chip row never shows more than one year; a
     * non-null year becomes its decimal string.
     */
    private void addTags(Integer year) {
        tagList.clear();
        if (year != null) {
            tagList.add(year + "");
        }
    }

    /**
     * The search view's filter indicator is cleared only when both year and type are null.
     */
    private void isFiltrate() {
        if (year == null && type == null) {
            roadSearchView.setFilterSelect(false);
        } else {
            roadSearchView.setFilterSelect(true);
        }
    }

    private void initRecycle() {
        adapter = new LedgerRCAdapter(instance, R.layout.road_recycle_item_ledger_road_curing, dataList);
        rvList.setAdapter(adapter);
        WeSwipe.attach(rvList);
        adapter.setOnClickListener(this);
        refreshLayout.setRefreshHeader(new DeliveryHeader(instance));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                Log.d("lbw", "刷新");
                // Refresh skips data() so the loading layout does not cover the list while the
                // refresh header is animating.
                request();
            }
        });
        // Load-more is off because the whole list arrives in one request with no paging
        // parameters.
        refreshLayout.setEnableLoadMore(false);
        // Tapping the empty, error or custom status views retries through data(), showing the
        // loading layout again.
        statusLayoutManager = StatusLayoutManageUtils.customStatusLayout(findView(R.id.statusLayout)).setOnStatusChildClickListener(new OnStatusChildClickListener() {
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
     * Entry point for every filter change; the loading layout stays until request() switches to
     * success, empty or error.
     */
    private void data() {
        statusLayoutManager.showLoadingLayout();
        request();
    }

    private void request() {
        // Reset before each request; it only gets a number when a non-empty response reaches
        // sortData, so empty and failed loads leave "--".
        tvTotal.setText("--");
        Map<String, Object> map = new HashMap<>();
        // The keyword lives on the adapter, set by editTextEmpty and ediTextChange.
        map.put("projectName", adapter.getKeyWord());
        map.put("areaid", townPopUtil.getSelectArea().getAreaid());
        map.put("level", townPopUtil.getSelectArea().getLevel());
        map.put("maintType", type);
        // year may be null here when no year filter is selected.
        map.put("year", year);
        LedgerServiceManage.getLedgerRC(getClass().getSimpleName(), map, new HttpResultSubscriber<HttpResult<List<RCFundsInfo>>>() {
            @Override
            public void onSucceed(HttpResult<List<RCFundsInfo>> httpResult) {
                refreshLayout.finishRefresh(true);
                dataList.clear();
                // On the empty path the status layout replaces the list view, so the adapter is
                // not refreshed with the cleared list.
                if (httpResult.getData() == null || httpResult.getData().isEmpty()) {
                    statusLayoutManager.showEmptyLayout();
                    return;
                }
                // sortData mutates and returns the same list, so subtotals are set on the response
                // objects before they are copied into dataList.
                dataList.addAll(sortData(httpResult.getData()));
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
     * Expects rows with the same year to be adjacent; each run of equal years gets its fund sum
     * stored as subTotal on the run's first row. For years A, A, B with funds 1, 2, 5: at i=1 the
     * next year differs, so row 0 gets 3 and start becomes 2; at i=2 it is the last row, so row 2
     * gets 5, and the total is 8.
     */
    private List<RCFundsInfo> sortData(List<RCFundsInfo> data) {
        double totoal = 0;
        int start = 0;
        for (int i = 0; i < data.size(); i++) {
            RCFundsInfo rcFundsInfo = data.get(i);
            // The i == size - 1 check comes first so data.get(i + 1) is never read past the end.
            if (i == data.size() - 1 || rcFundsInfo.getYear() != data.get(i + 1).getYear()) {
                double fundTotoal = 0;
                for (int j = start; j <= i; j++) {
                    RCFundsInfo rcFundsInfo1 = data.get(j);
                    fundTotoal = fundTotoal + rcFundsInfo1.getFund();
                }
                data.get(start).setSubTotal(fundTotoal);
                start = i + 1;
                totoal = totoal + fundTotoal;
            }
        }
        if (type != null) {
            // The sum is divided by 10000 and printed with four decimals, so a total of 8 shows as
            // 0.0008.
            tvTotal.setText(String.format("%.4f", totoal / 10000));
        }
        return data;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_area:
                // The area popup reports its choice through recordAreaSelectListner, which updates
                // the label and reloads.
                townPopUtil.show(recordAreaSelectListner);
                break;
            case R.id.btn_add:
                // A new entry gets a null entity and the current tab's 1-based type, while edit
                // passes the entity and a null type.
                LedgerRCAddActivity.start(instance, null, tabLayout.getSelectedTabPosition() + 1);
                break;
        }
    }

    /**
     * Any confirmed area choice rebuilds the area label from the popup and reloads with the new
     * areaid and level.
     */
    AreaSelectPopupwindow.AreaSelectListner recordAreaSelectListner = new AreaSelectPopupwindow.AreaSelectListner() {
        @Override
        public void onAreaSelect(List<List<TownInfo>> allAreas, List<TownInfo> areas) {
            tvArea.setText(townPopUtil.getSpliceAreaName());
            data();
        }
    };

    @Override
    public void editTextEmpty() {
        // Clearing the search box clears the adapter keyword so the next request sends an empty
        // projectName.
        adapter.setKeyWord("");
        data();
    }

    @Override
    public void ediTextChange(String value) {
        adapter.setKeyWord(value);
        data();
    }

    @Override
    public void filtrate() {
        // Only shows the year picker; the filter is applied later in onFiltrate or dropped in
        // onDismiss.
        filtrateView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFiltrate(View v, Integer year) {
        // The year is stored before isFiltrate and addTags so both see the new value, and the
        // picker is hidden before the reload starts.
        this.year = year;
        isFiltrate();
        addTags(year);
        tagAdapter.notifyDataChanged();
        filtrateView.setVisibility(View.GONE);
        data();
    }

    @Override
    public void onDismiss(View v) {
        // Closing the picker without choosing keeps the current year and does not reload.
        filtrateView.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only to LedgerRCAddActivity.requestCode with LedgerRCAddActivity.resultCode. The "type" extra is 1-based and
        // defaults to 1. Selecting a tab that is already selected fires only onTabReselected,
        // which does nothing, so the list is reloaded explicitly.
        if (LedgerRCAddActivity.requestCode == requestCode && LedgerRCAddActivity.resultCode == resultCode) {
            Integer integer = data.getIntExtra("type", 1);
            tabLayout.getTabAt(integer - 1).select();
            data();
        }
    }

    @Override
    public void onItem(View view, int viewType, RCFundsInfo entity) {
        // Tapping a row opens its detail screen with the row's entity.
        LedgerRCInfoActivity.start(instance, entity);
    }

    @Override
    public void onEdit(View view, int viewType, RCFundsInfo entity) {
        LedgerRCAddActivity.start(instance, entity, null);
    }

    @Override
    public void onDelete(View view, int viewType, RCFundsInfo entity) {
        // Only the confirm button calls delete; cancel just closes the dialog with nothing sent to
        // the server.
        new PatrolDialog.Builder(instance)
                .setMessage(CommonUtils.getResString(R.string.you_sure_you_want_to_delete_Cannot_be_restored_after))
                .setType(PatrolDialog.DOUBLE)
                .setImageView(R.mipmap.road_dialog_warn)
                .setTwoBtnName(CommonUtils.getResString(R.string.submit), CommonUtils.getResString(R.string.cancle))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View v) {
                        delete(entity);
                    }

                    @Override
                    public void onCancleClick(View v) {

                    }
                }).show();
    }

    private void delete(RCFundsInfo entity) {
        // The entity's id is all the server receives; the list is not fetched again afterwards.
        LedgerServiceManage.deleteLedgerRC(getClass().getSimpleName(), entity.getId(), new HttpResultSubscriber<UploadHttpResult<String>>() {
            @Override
            public void onSucceed(UploadHttpResult<String> stringUploadHttpResult) {
                dismissDialog();
                new PatrolDialog.Builder(instance)
                        .setImageView(R.mipmap.road_dialog_succes)
                        .setMessage(CommonUtils.getResString(R.string.submitted_successfully))
                        .setType(PatrolDialog.SINGLE)
                        .setSingleBtnName(CommonUtils.getResString(R.string.string_back))
                        .setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                // The row leaves the list only when the success dialog is
                                // dismissed, so it stays visible while the dialog is open.
                                dataList.remove(entity);
                                adapter.updateAll(dataList);
                            }
                        })
                        .show();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
                dismissDialog();
                // A failed delete shows the server's message and leaves the list unchanged.
                new PatrolDialog.Builder(instance)
                        .setImageView(R.mipmap.road_dialog_loser)
                        .setMessage(throwable.message)
                        .setType(PatrolDialog.SINGLE)
                        .setSingleBtnName(CommonUtils.getResString(R.string.string_back)).show();
            }
        });
    }
}
