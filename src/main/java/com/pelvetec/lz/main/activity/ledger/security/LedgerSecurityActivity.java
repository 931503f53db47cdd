/*
 * Screen that lists SecurityInfo ledger records for a selected area, filtered by a project-name
 * keyword and an optional year, and lets the user open, edit, add or delete them. The first load
 * waits for the area utility to finish initialising. After that, data() shows the loading layout
 * and request() posts the keyword, area id, level and year. sortData then writes per-year
 * subtotals into the result and fills the total label. The search view, year filter panel, single
 * year tag, area popup, status-layout retry views, pull-to-refresh and a matching add-screen
 * result all lead back into data() or request(), which read the shared year field, the adapter's
 * keyword and the area selection.
 */
package com.pelvetec.lz.main.activity.ledger.security;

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
import com.pelvetec.lz.adapter.ledger.LedgerSecurityAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.ledger.SecurityInfo;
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
 * Acts as the listener for the search view, the year filter, click events and the adapter's row
 * actions, so the callbacks further down are driven by those widgets.
 */
public class LedgerSecurityActivity extends BaseActivity implements RoadSearchView.EditTextChangeListener,
        FiltrateYearView.OnDateLintener, OnNoDoubleClickLisetener, LedgerSecurityAdapter.OnClickListener {
    //region 成员变量
    private DrawableTextView tvArea;
    private RecyclerView rvList;
    private TextView btnAdd;
    private LedgerSecurityAdapter adapter;
    /**
     * Backing list handed to the adapter in initRecycle; request replaces its contents, and delete
     * removes entries from it before calling adapter.updateAll.
     */
    private List<SecurityInfo> dataList = new ArrayList<>();
    private SmartRefreshLayout refreshLayout;
    private StatusLayoutManager statusLayoutManager;
    private Toolbar toolbar;
    private TextView toolbatTitle;
    private RoadSearchView roadSearchView;
    private FiltrateYearView filtrateView;
    private TagFlowLayout flowlayout;
    private TagAdapter<String> tagAdapter;
    /**
     * Holds at most one entry, the selected year as text, because addTags clears it before adding;
     * the tag adapter renders this list.
     */
    private List<String> tagList = new ArrayList<>();
    /**
     * Selected year filter; null means no year is chosen, and it is then sent as null in the
     * request map.
     */
    private Integer year;
    private TextView tvTotal;
    private RelativeLayout rlArea;
    /**
     * Holds the current area selection that request reads, so requests only work once
     * initProvinceArea has set it up.
     */
    private AreaSelectPopUtil townPopUtil;
    //endregion

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_ledger_security;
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
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Order matters: initRecycle creates the adapter and statusLayoutManager before
        // initProvinceArea can call data() from its completion callback, and request needs both.
        initView();
        initRecycle();
        initTag();
        initProvinceArea();
    }

    /**
     * 初始化标题栏、搜索框及点击事件
     */
    private void initView() {
        initToolbar(toolbar, toolbatTitle, CommonUtils.getResString(instance, R.string.function_tzgl_child_afxm));
        filtrateView.setSearchShow(true);
        roadSearchView.setEditTextChangeListener(this);
        roadSearchView.setHintText(CommonUtils.getResString(R.string.search_project_name));
        filtrateView.setOnDateLintener(this);
        tvArea.setOnClickListener(new NoDoubleClickLisetener(this));
        btnAdd.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    /**
     * 设置省份region
     */
    private void initProvinceArea() {
        // When the cached level is above 1 the area selector row is hidden, but the area utility
        // is still initialised because request reads its selected area.
        if (DemoCache.getLevel() > 1) {
            rlArea.setVisibility(View.GONE);
        }
        townPopUtil = new AreaSelectPopUtil(instance);
        townPopUtil.setMaxOrMinLevel(townPopUtil.getDefaultTabMax(), townPopUtil.getDefaultTabClickEnablePositon());
        // The first load happens here: onAreaInitComplete labels the area and calls data(), while
        // onLoading and onShowBefore show and dismiss the loading dialog around initialisation.
        townPopUtil.initProvinceArea(DemoCache.getAreaid(), DemoCache.getLevel(), new AreaSelectPopUtil.InitListener() {
            @Override
            public void onAreaInitComplete(TownInfo towns) {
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

    /**
     * 初始化tags
     */
    private void initTag() {
        // year is still null at this point, so tagList starts empty and the filter view starts
        // with no selection.
        addTags(year);
        filtrateView.setFiltrate(year);
        //初始化Flowlayout
        LayoutInflater mInflater = LayoutInflater.from(instance);
        tagAdapter = new TagAdapter<String>(tagList) {
            @Override
            public View getView(FlowLayout parent, int position, String item) {
                TextView tv = (TextView) mInflater.inflate(R.layout.filtrate_text, flowlayout, false);
                Drawable drawable = instance.getResources().getDrawable(R.mipmap.clean_white);
                // The bounds make the clear icon a square whose side is the 12-size text
                // dimension, shifted 10dp to the right, so it sits after the label with a gap.
                drawable.setBounds(CommonUtils.dip2px(instance, 10), 0, (int) getResources().getDimension(R.dimen.text_size_12)
                        + CommonUtils.dip2px(instance, 10), (int) getResources().getDimension(R.dimen.text_size_12));
                tv.setCompoundDrawables(null, null, drawable, null);
                tv.setText(item);
                return tv;
            }
        };
        flowlayout.setAdapter(tagAdapter);
        //Flowlayout的点击事件
        flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Clicking the only tag clears the year filter: the filter view, filter button
                // state and tag list are reset together before reloading.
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
     * 添加tag
     */
    private void addTags(Integer year) {
        // Clearing first keeps the list to a single year; a null year leaves it empty, which is
        // how the tag disappears.
        tagList.clear();
        if (year != null) {
            tagList.add(year.toString());
        }
    }

    /**
     * 根据是否选择了年份设置筛选按钮状态
     */
    private void isFiltrate() {
        if (year == null) {
            roadSearchView.setFilterSelect(false);
        } else {
            roadSearchView.setFilterSelect(true);
        }
    }

    private void initRecycle() {
        adapter = new LedgerSecurityAdapter(instance, R.layout.road_recycle_item_ledger_security, dataList);
        rvList.setAdapter(adapter);
        WeSwipe.attach(rvList);
        adapter.setOnClickListener(this);
        refreshLayout.setRefreshHeader(new DeliveryHeader(instance));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                Log.d("lbw", "刷新");
                // Pull-to-refresh calls request() directly, without switching to the loading
                // layout as data() does.
                request();
            }
        });
        refreshLayout.setEnableLoadMore(false);
        // The empty, error and custom status views all retry through data().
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
        // Used for every reload except pull-to-refresh: it switches to the loading layout, then
        // requests.
        statusLayoutManager.showLoadingLayout();
        request();
    }

    private void request() {
        Map<String, Object> map = new HashMap<>();
        // The keyword is stored on the adapter, so search changes must go through
        // adapter.setKeyWord before data() is called.
        map.put("projectName", adapter.getKeyWord());
        map.put("areaid", townPopUtil.getSelectArea().getAreaid());
        map.put("level", townPopUtil.getSelectArea().getLevel());
        map.put("year", year);
        LedgerServiceManage.getLedgerSecurity(getClass().getSimpleName(), map, new HttpResultSubscriber<HttpResult<List<SecurityInfo>>>() {
            @Override
            public void onSucceed(HttpResult<List<SecurityInfo>> httpResult) {
                // The refresh header is finished here on success and in error below on failure, so
                // a pull-to-refresh always ends.
                refreshLayout.finishRefresh(true);
                dataList.clear();
                // Reset to "--" first; only sortData overwrites it, so an empty result keeps the
                // dash.
                tvTotal.setText("--");
                if (httpResult.getData() == null || httpResult.getData().isEmpty()) {
                    statusLayoutManager.showEmptyLayout();
                } else {
                    // sortData changes the server list in place, adding subtotals, and returns it
                    // before it is copied into dataList.
                    dataList.addAll(sortData(httpResult.getData()));
                    adapter.updateAll(dataList);
                    statusLayoutManager.showSuccessLayout();
                }
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
                // On failure dataList is left as it was, but the error layout covers it and a
                // toast shows the message.
                refreshLayout.finishRefresh(false);
                statusLayoutManager.showErrorLayout();
                ToastUtil.showError(instance, throwable.message);
            }
        });
    }

    /**
     * 按相邻同年份分组记录subTotal，并显示总金额
     */
    private List<SecurityInfo> sortData(List<SecurityInfo> data) {
        int firstIndex = 0;
        double allFund = 0;
        for (int i = 0; i < data.size(); i++) {
            SecurityInfo bean = data.get(i);
            // A run ends at the last record or where the next record's year differs. Only adjacent
            // records are grouped, so equal years separated by another year get separate
            // subtotals.
            if (i == data.size() - 1 || bean.getYear() != data.get(i + 1).getYear()) {
                double yearFund = 0;
                // Sums the run firstIndex..i and stores the result only on the run's first record.
                // Example: years 2021, 2021, 2020 with funds 100, 200, 50 give subtotal 300 on
                // index 0 and 50 on index 2, with allFund 350.
                for (int j = firstIndex; j <= i; j++) {
                    yearFund += data.get(j).getFund();
                }
                data.get(firstIndex).setSubTotal(yearFund);
                firstIndex = i + 1;
                allFund += yearFund;
            }
        }
        // Shows the total divided by 10000 with four decimals, so an allFund of 350 displays as
        // 0.0350.
        tvTotal.setText(String.format("%.4f", allFund / 10000));
        return data;
    }

    @Override
    public void onClick(View v) {
        // Both ids are wired in initView through NoDoubleClickLisetener; add opens the add screen
        // with no record.
        switch (v.getId()) {
            case R.id.btn_add:
                LedgerSecurityAddActivity.start(instance, null);
                break;
            case R.id.tv_area:
                // recordAreaSelectListner relabels the area and reloads after a pick.
                townPopUtil.show(recordAreaSelectListner);
                break;
        }
    }

    @Override
    public void editTextEmpty() {
        // An empty search box clears the stored keyword and reloads the list for the whole area.
        adapter.setKeyWord("");
        data();
    }

    @Override
    public void ediTextChange(String keyWord) {
        adapter.setKeyWord(keyWord);
        data();
    }

    @Override
    public void filtrate() {
        // Opens the year filter panel; onFiltrate or onDismiss hides it again.
        filtrateView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFiltrate(View view, Integer year) {
        // Applying a year updates the field, the button state and the single tag together, then
        // hides the panel and reloads.
        this.year = year;
        isFiltrate();
        addTags(year);
        tagAdapter.notifyDataChanged();
        filtrateView.setVisibility(View.GONE);
        data();
    }

    @Override
    public void onDismiss(View view) {
        filtrateView.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when both the request code and the result code match the add screen's
        // constants; other results are ignored.
        if (requestCode == LedgerSecurityAddActivity.requestCode && resultCode == LedgerSecurityAddActivity.resultCode) {
            data();
        }
    }

    @Override
    public void onItem(View v, int position, SecurityInfo bean) {
        LedgerSecurityInfoActivity.start(instance, bean);
    }

    @Override
    public void onEdit(View v, int position, SecurityInfo bean) {
        // Opens the same screen as adding, but passes the chosen record instead of null.
        LedgerSecurityAddActivity.start(instance, bean);
    }

    @Override
    public void onDelete(View v, int position, SecurityInfo bean) {
        // Deletion runs only from the confirm button; cancel does nothing.
        new PatrolDialog.Builder(instance)
                .setMessage(CommonUtils.getResString(R.string.you_sure_you_want_to_delete_Cannot_be_restored_after))
                .setType(PatrolDialog.DOUBLE)
                .setImageView(R.mipmap.road_dialog_warn)
                .setTwoBtnName(CommonUtils.getResString(R.string.submit), CommonUtils.getResString(R.string.cancle))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View view) {
                        delete(bean);
                    }

                    @Override
                    public void onCancleClick(View view) {

                    }
                })
                .show();
    }

    private void delete(SecurityInfo bean) {
        LedgerServiceManage.deleteLedgerSecurity(getClass().getSimpleName(), bean.getId(), new HttpResultSubscriber<UploadHttpResult<String>>() {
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
                                // The record is removed locally when the success dialog closes,
                                // without a new request, so subtotals and the total label keep
                                // their earlier values until the next load.
                                dataList.remove(bean);
                                adapter.updateAll(dataList);
                            }
                        })
                        .show();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
                dismissDialog();
                // On failure the list is unchanged and the server message is shown in a dialog.
                new PatrolDialog.Builder(instance)
                        .setImageView(R.mipmap.road_dialog_loser)
                        .setMessage(throwable.message)
                        .setType(PatrolDialog.SINGLE)
                        .setSingleBtnName(CommonUtils.getResString(R.string.string_back))
                        .show();
            }
        });
    }

    //region 辖区选择回调
    AreaSelectPopupwindow.AreaSelectListner recordAreaSelectListner = new AreaSelectPopupwindow.AreaSelectListner() {
        @Override
        public void onAreaSelect(List<List<TownInfo>> allAreaList, List<TownInfo> curAreaList) {
            // After a new area is picked, the label shows the spliced area name and the list
            // reloads for it.
            tvArea.setText(townPopUtil.getSpliceAreaName());
            data();
        }
    };
    //endregion
}
