/*
 * Lists road emergency event status records page by page, filtered by a fill-in date range, a
 * search keyword and a selected area. Most filter changes (date picker, tag removal, search text,
 * area pick, retry taps and a matching return from the add screen) go through data(), which resets
 * to page 1 and shows the loading layout before calling requestData. requestData builds its query
 * from the shared fields startTime, endTime and pageNo, the adapter's keyword and townPopUtil's
 * selected area. Pull-to-refresh and load-more call requestData directly. The response handler
 * reads the refresh layout's state to decide whether to replace or append rows and which status
 * layout to show.
 */
package com.pelvetec.lz.main.activity.ncg.em.eventStatus;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.ncg.em.eventStatus.NcgEventStatusAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.ncg.em.eventStatus.NcgEventStatusBean;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.ncg.NcgServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.RoadSearchView;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.filtrate.FiltrateTimeView;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.popupwindow.AreaSelectPopupwindow;
import com.pelvetec.lz.widget.popupwindow.utils.AreaSelectPopUtil;
import com.pelvetec.lz.widget.recycle.swipehelper.WeSwipe;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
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
 * 公路突发事件通阻情况表-401
 */
public class NcgEMEventStatusActivity extends BaseActivity implements OnNoDoubleClickLisetener, RoadSearchView.EditTextChangeListener, FiltrateTimeView.OnDateLintener, NcgEventStatusAdapter.OnClickListener {

    private Toolbar toolbar;
    private TextView toolbarTitle;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvList;
    private TextView btnAdd;

    private FiltrateTimeView filtrateView;
    private TagFlowLayout flowlayout;
    private TagAdapter<String> tagAdapter;
    /**
     * Filter bounds from DateTimeUtil; null means that side is open, and both start null, so the
     * first query sends no dates.
     */
    private Long startTime;
    private Long endTime;
    /**
     * Backing list for tagAdapter; addTags clears it first, so it holds at most one tag describing
     * the whole date range.
     */
    private List<String> tagList = new ArrayList<>();
    private RoadSearchView roadSearchView;
    /**
     * Page to request next: reset to 1 by data() and by refresh, and advanced only after a
     * non-empty page arrives.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    private NcgEventStatusAdapter adapter;
    /**
     * Rows on screen; every change to it is followed by adapter.updateAll with this same list.
     */
    private List<NcgEventStatusBean> deviceList = new ArrayList<>();
    private StatusLayoutManager statusLayoutManager;
    private TextView tvArea;

    private AreaSelectPopUtil townPopUtil;//区域筛选

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_ncg_event_status;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbarTitle = findView(R.id.toolbar_title);
        refreshLayout = findView(R.id.refreshLayout);
        rvList = findView(R.id.rv_list);
        btnAdd = findView(R.id.btn_add);
        filtrateView = findView(R.id.filtrateView);
        flowlayout = findView(R.id.flowlayout);
        roadSearchView = findView(R.id.searchView);
        tvArea = findView(R.id.tv_area);
    }

    /**
     * initRecycle must run before initProvinceArea, because the area callback calls data(), which
     * needs statusLayoutManager and adapter.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        initView();
        initRecycle();
        initTag();
        initProvinceArea();
    }

    public void initView() {
        initToolbar(toolbar, toolbarTitle, "公路突发事件通阻情况表-401");
        filtrateView.setSearchShow(true);
        filtrateView.setTitle("填报时间");
        roadSearchView.setEditTextChangeListener(this);
        roadSearchView.setHintText("搜索填报单位/填报人");
        filtrateView.setOnDateLintener(this);
        btnAdd.setOnClickListener(new NoDoubleClickLisetener(2000, this));
        tvArea.setOnClickListener(new NoDoubleClickLisetener(2000, this));
    }


    private void initProvinceArea() {
        townPopUtil = new AreaSelectPopUtil(instance);
        townPopUtil.setMaxOrMinLevel(townPopUtil.getDefault4TabMax(), townPopUtil.getDefaultTabClickEnablePositon());
        // Loads the area tree from the cached area id and level. When it completes, the selected
        // area's name is shown and the first list load starts; onLoading and onShowBefore show and
        // dismiss the loading dialog.
        townPopUtil.initProvinceArea(DemoCache.getAreaid(), DemoCache.getLevel(), new AreaSelectPopUtil.InitListener() {
            @Override
            public void onAreaInitComplete(TownInfo selectArea) {
                tvArea.setText(townPopUtil.getSelectArea().getName());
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
        String startTimeStr = "";
        String endTimeStr = "";
        // Both bounds are null on first run, so both strings stay empty, no tag is added and the
        // filter view starts blank.
        if (startTime != null)
            startTimeStr = DateTimeUtil.longToString(startTime, "yyyy-MM-dd");

        if (endTime != null)
            endTimeStr = DateTimeUtil.longToString(endTime, "yyyy-MM-dd");
        addTags(startTimeStr, endTimeStr);
        filtrateView.setFiltrate(startTimeStr, endTimeStr);

        final LayoutInflater mInflater = LayoutInflater.from(instance);
        // Each tag is a TextView with a clear icon on its right, offset 10dp and sized
        // text_size_12 on each side.
        tagAdapter = new TagAdapter<String>(tagList) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                TextView tv = (TextView) mInflater.inflate(R.layout.filtrate_text,
                        flowlayout, false);
                Drawable drawable = instance.getResources().getDrawable(R.mipmap.clean_white);
                drawable.setBounds(CommonUtils.dip2px(instance, 10), 0, (int) getResources().getDimension(R.dimen.text_size_12) + CommonUtils.dip2px(instance, 10), (int) getResources().getDimension(R.dimen.text_size_12));
                tv.setCompoundDrawables(null, null, drawable, null);
                tv.setText(o);
                return tv;
            }
        };

        flowlayout.setAdapter(tagAdapter);
        flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The single tag stands for the whole range, so removing it clears both bounds
                // together, resets the filter view, turns the filter indicator off and reloads.
                startTime = null;
                endTime = null;
                filtrateView.setFiltrate(startTime == null ? null : DateTimeUtil.longToString(startTime, "yyyy-MM-dd"), endTime == null ? null : DateTimeUtil.longToString(endTime, "yyyy-MM-dd"));
                tagList.remove(position);
                isFiltrate();
                tagAdapter.notifyDataChanged();
                data();
                return true;
            }
        });
    }

    /**
     * Builds the range tag text. For start S and end E it gives "S—E"; start only gives S plus the
     * after_that string; end only gives E plus the prior_to string; neither leaves tagList empty.
     */
    private void addTags(String startTimeStr, String endTimeStr) {
        tagList.clear();
        if (!TextUtils.isEmpty(startTimeStr) || !TextUtils.isEmpty(endTimeStr)) {
            StringBuffer buffer = new StringBuffer();
            if (!TextUtils.isEmpty(startTimeStr)) {
                buffer.append(startTimeStr);
                if (!TextUtils.isEmpty(endTimeStr)) {
                    buffer.append("—" + endTimeStr);
                } else {
                    buffer.append(CommonUtils.getResString(R.string.after_that));
                }
            } else {
                if (!TextUtils.isEmpty(endTimeStr)) {
                    buffer.append(endTimeStr + CommonUtils.getResString(R.string.prior_to));
                }
            }

            if (!buffer.toString().isEmpty())
                tagList.add(buffer.toString());
        }
    }

    /**
     * Lights the search view's filter button whenever either bound is set, and turns it off only
     * when both are null.
     */
    private void isFiltrate() {
        if (startTime != null || endTime != null) {
            roadSearchView.setFilterSelect(true);
        } else {
            roadSearchView.setFilterSelect(false);
        }
    }

    private void initRecycle() {
        adapter = new NcgEventStatusAdapter(instance, R.layout.road_recycle_item_ncg_event_status, deviceList);
        rvList.setAdapter(adapter);
        WeSwipe.attach(rvList);
        adapter.setOnClickListener(this);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Restarts at page 1 but, unlike data(), does not switch to the loading layout, so
                // the current rows stay visible while refreshing.
                pageNo = 1;
                requestData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Keeps pageNo, which the last successful response already advanced to the next
                // page.
                requestData();
            }
        });

        // Tapping the empty, error or custom status layout reloads from page 1.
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

    /**
     * 请求默认网络数据
     */
    public void data() {
        // Every filter change comes through here, so results never mix pages from different
        // filters.
        pageNo = 1;
        statusLayoutManager.showLoadingLayout();
        requestData();
    }

    private void getRequestMap(Map<String, Object> map) {
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        // Dates go out as yyyy-MM-dd strings, or null for an open side.
        map.put("startTime", startTime == null ? null : DateTimeUtil.longToString(startTime, "yyyy-MM-dd"));
        map.put("endTime", endTime == null ? null : DateTimeUtil.longToString(endTime, "yyyy-MM-dd"));
        // The keyword is read from the adapter, which editTextEmpty and ediTextChange keep
        // updated.
        map.put("keyWord", adapter.getKeyWord());
        map.put("areaid", townPopUtil.getSelectArea().getAreaid());
    }

    private void requestData() {
        Map<String, Object> map = new HashMap<>();
        getRequestMap(map);
        // The page this request asked for is captured, so the next page is computed from it even
        // if pageNo changes while the call is in flight; a request for page 2 sets pageNo to 3 on
        // success.
        final int requestPageNo = pageNo;
        NcgServiceManage.getNcgl401Page(getClass().getSimpleName(), map, new HttpResultSubscriber<HttpPageResult<NcgEventStatusBean>>() {
            @Override
            public void onSucceed(HttpPageResult<NcgEventStatusBean> bean) {
                // An empty page outside load-more means the filtered result is empty: rows are
                // cleared and the empty layout shown. During load-more the rows already loaded are
                // kept.
                if (bean.getList() == null || bean.getList().isEmpty()) {
                    if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                        deviceList.clear();
                        adapter.updateAll(deviceList);
                        statusLayoutManager.showEmptyLayout();
                    }
                    refreshLayout.finishRefresh(true);
                } else {
                    if (RefreshState.Refreshing.equals(refreshLayout.getState()))
                        refreshLayout.finishRefresh(true);
                    // On a first load or refresh the new page replaces the rows; during load-more
                    // it is appended.
                    if (!RefreshState.Loading.equals(refreshLayout.getState()))
                        deviceList.clear();

                    deviceList.addAll(bean.getList());
                    adapter.updateAll(deviceList);
                    pageNo = requestPageNo + 1;
                    statusLayoutManager.showSuccessLayout();
                }

                // Compares rows held with the server total. With pageSize 10 and total 25, after
                // page 2 there are 20 rows, so load-more stays open; after page 3 there are 25, so
                // it closes with no more data.
                if (deviceList.size() >= bean.getTotal()) {
                    refreshLayout.finishLoadMore(0, true, true);
                    refreshLayout.setNoMoreData(true);
                } else {
                    refreshLayout.finishLoadMore(0, true, false);
                    refreshLayout.setNoMoreData(false);
                }
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable e) {
                super.error(e);
                // What failed decides the outcome: a failed refresh shows the error layout only if
                // no rows exist, a failed load-more only stops the footer, and anything else (a
                // data() load) shows the error layout.
                if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                    refreshLayout.finishRefresh(false);
                    if (deviceList.isEmpty()) {
                        statusLayoutManager.showErrorLayout();
                    }
                } else if (RefreshState.Loading.equals(refreshLayout.getState())) {
                    refreshLayout.finishLoadMore(false);
                } else {
                    statusLayoutManager.showErrorLayout();
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_add://新增
                // Opens the add screen with no record; onActivityResult reloads the list when that
                // screen's request and result codes match.
                NcgEMEventStatusAddActivity.start(instance, null, true);
                break;
            case R.id.tv_area:
                //区域选择弹出框
                townPopUtil.show(recordAreaSelectListner);
                break;
        }
    }

    @Override
    public void editTextEmpty() {
        // Clearing the search sets the keyword to an empty string, not null, then reloads from
        // page 1.
        adapter.setKeyWord("");
        data();
    }

    @Override
    public void ediTextChange(String s) {
        // Each text change reloads from page 1 with the new keyword.
        adapter.setKeyWord(s);
        data();
    }

    /**
     * Only opens the date panel; filters change in onFiltrate.
     */
    @Override
    public void filtrate() {
        filtrateView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFiltrate(View view, String start, String end) {
        startTime = DateTimeUtil.stringParserLong(start, "yyyy-MM-dd");
        endTime = DateTimeUtil.stringParserLong(end, "yyyy-MM-dd");
        // A 0 result is treated as no date and turned back into null, so getRequestMap sends no
        // bound for that side.
        if (startTime == 0) {
            startTime = null;
        }
        if (endTime == 0) {
            endTime = null;
        }
        isFiltrate();
        // The tag is rebuilt from the raw strings the panel passed in.
        addTags(start, end);
        tagAdapter.notifyDataChanged();
        filtrateView.setVisibility(View.GONE);
        data();
    }

    @Override
    public void onDismiss(View view) {
        // Closes the panel without changing any filter.
        filtrateView.setVisibility(View.GONE);
    }


    /**
     * Only townPopUtil's current selection is used; the lists passed to onAreaSelect are ignored.
     */
    AreaSelectPopupwindow.AreaSelectListner recordAreaSelectListner = new AreaSelectPopupwindow.AreaSelectListner() {
        @Override
        public void onAreaSelect(List<List<TownInfo>> allSelectArea, List<TownInfo> provinceSelectArea) {
            tvArea.setText(townPopUtil.getSelectArea().getName());
            data();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a return carrying both of the add screen's codes triggers a reload; any other
        // result leaves the list as is.
        if (NcgEMEventStatusAddActivity.requestCode == requestCode && NcgEMEventStatusAddActivity.resultCode == resultCode) {
            data();
        }
    }


    @Override
    public void onItem(View view, int position, NcgEventStatusBean bean) {
        // Opens the same screen as onEdit with the row's record but with the flag false.
        NcgEMEventStatusAddActivity.start(instance, bean, false);
    }

    @Override
    public void onEdit(View view, int position, NcgEventStatusBean bean) {
        NcgEMEventStatusAddActivity.start(instance, bean, true);
    }

    @Override
    public void onDelete(View view, int position, NcgEventStatusBean bean) {
        // Asks for confirmation first; only the delete button calls delete, and cancel does
        // nothing.
        new PatrolDialog.Builder(instance)
                .setMessage("删除不可恢复，是否确认删除？")//设置显示的message
                .setType(PatrolDialog.DOUBLE)
                .setImageView(null)
                .setTwoBtnName(CommonUtils.getResString(R.string.delete), CommonUtils.getResString(R.string.cancle))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View view) {
                        // position and bean are the ones captured when the row's delete was
                        // tapped.
                        delete(position, bean);
                    }

                    @Override
                    public void onCancleClick(View view) {

                    }
                })
                .show();
    }

    private void delete(int position, NcgEventStatusBean bean) {
        NcgServiceManage.deleteNcgl401(getClass().getSimpleName(), bean.getId(), new HttpResultSubscriber<UploadHttpResult<Object>>() {
            @Override
            public void onSucceed(UploadHttpResult<Object> result) {
                // The dialog is dismissed on both success and failure.
                dismissDialog();
                ToastUtil.showInfo(instance, "删除成功");
                // The row is dropped locally by its position at click time. The server pages
                // shift after a delete, so the list is then reloaded from page 1.
                deviceList.remove(position);
                adapter.updateAll(deviceList);
                // data() right after this switches to the loading layout, so this empty or success
                // layout shows only until the reload starts.
                if (deviceList.isEmpty())
                    statusLayoutManager.showEmptyLayout();
                else
                    statusLayoutManager.showSuccessLayout();
                data();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable e) {
                super.error(e);
                dismissDialog();
                // The request's error message is shown as a toast, and the row stays in the list.
                ToastUtil.showError(instance, e.message);
            }
        });
    }
}
