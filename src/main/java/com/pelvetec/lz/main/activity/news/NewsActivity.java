/*
 * Shows a paged, searchable list of news items for one selected area, with date-range filtering,
 * add, view and edit navigation, deletion and publish toggling. init wires the views first, then
 * builds the list, the filter tag and the area picker, and finally calls data(). data() resets to
 * page 1 and calls requestData(), which builds a query from the date bounds, the adapter's keyword
 * and the selected area, then replaces or appends newsList depending on the refresh layout's
 * state. Search, date filtering, tag removal, area choice, returning from the edit screen and a
 * publish toggle all reload through data().
 */
package com.pelvetec.lz.main.activity.news;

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
import com.pelvetec.lz.adapter.news.NewsAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.homefragment.NewsInfo;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.other.OtherServiceManage;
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
 * Acts as the listener for the no-double-click buttons, the search box, the date filter panel and
 * the per-item actions of NewsAdapter, so all user input is handled here.
 */
public class NewsActivity extends BaseActivity implements OnNoDoubleClickLisetener, RoadSearchView.EditTextChangeListener, FiltrateTimeView.OnDateLintener, NewsAdapter.OnClickListener {

    //toolbar
    private Toolbar toolbar;
    private TextView toolbarTitle;

    //网络请求内容
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvList;
    private TextView btnAdd;
    private StatusLayoutManager statusLayoutManager;

    /**
     * Backing list shared with NewsAdapter: a first-page load clears it and refills it, a
     * load-more appends to it, and a delete removes from it by position.
     */
    private List<NewsInfo> newsList = new ArrayList<>();

    private NewsAdapter adapter;

    //搜索筛选相关
    private FiltrateTimeView filtrateView;
    private TagFlowLayout flowlayout;
    private RoadSearchView roadSearchView;
    private TagAdapter<String> tagAdapter;
    private List<String> tagList = new ArrayList<>();
    /**
     * Null means no bound on that side. onFiltrate also turns a parsed value of 0 into null, so
     * both the tag text and the request map treat 0 as unset.
     */
    private Long startTime;
    private Long endTime;

    //查询
    private int pageNo = 1;
    private int pageSize = 20;

    //选择区域
    private TextView tvArea;

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_news;
    }

    @Override
    public void initFindView() {
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        toolbarTitle = (TextView) findView(R.id.toolbar_title);

        refreshLayout = (SmartRefreshLayout) findView(R.id.refreshLayout);
        rvList = (RecyclerView) findView(R.id.rv_list);
        btnAdd = (TextView) findView(R.id.btn_add);

        filtrateView = (FiltrateTimeView) findView(R.id.filtrateView);
        flowlayout = (TagFlowLayout) findView(R.id.flowlayout);
        roadSearchView = (RoadSearchView) findView(R.id.searchView);
        tvArea = (TextView) findView(R.id.tv_area);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Order matters: initRecycle builds statusLayoutManager and initProvinceArea creates
        // townPopUtil, and data() plus getRequestMap use both of them.
        initView();
        initRecycle();
        initTag();
        initProvinceArea();
        data();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_add:
                NewsAddActivity.start(instance, null, true);
                break;
            case R.id.tv_area:
                townPopUtil.show(recordAreaSelectListner);
                break;
        }
    }

    public void initView() {
        initToolbar(toolbar, toolbarTitle, "新闻管理");
        filtrateView.setSearchShow(true);
        filtrateView.setTitle("日期");
        roadSearchView.setEditTextChangeListener(this);
        roadSearchView.setHintText("请输入标题搜索");
        filtrateView.setOnDateLintener(this);

        // The add button is shown only when DemoCache reports province, city or county level, and
        // is hidden otherwise.
        btnAdd.setVisibility(DemoCache.isProvince() || DemoCache.isCity() || DemoCache.isCounty() ? View.VISIBLE : View.GONE);

        btnAdd.setOnClickListener(new NoDoubleClickLisetener(2000, this));
        tvArea.setOnClickListener(new NoDoubleClickLisetener(2000, this));
    }

    private AreaSelectPopUtil townPopUtil;

    //选择区域
    AreaSelectPopupwindow.AreaSelectListner recordAreaSelectListner = new AreaSelectPopupwindow.AreaSelectListner() {
        @Override
        public void onAreaSelect(List<List<TownInfo>> allAreas, List<TownInfo> selectAreas) {
            tvArea.setText(townPopUtil.getSelectArea().getName());
            data();
        }
    };

    private void initProvinceArea() {

        townPopUtil = new AreaSelectPopUtil(instance);
        townPopUtil.setMaxOrMinLevel(2, townPopUtil.getDefaultTabClickEnablePositon());

        // The picker starts from the cached area id and level. The loading dialog stays up while
        // areas load and is closed just before the popup shows. Once loading completes, the label
        // is filled in and the list is loaded.
        townPopUtil.initProvinceArea(DemoCache.getAreaid(), DemoCache.getLevel(), new AreaSelectPopUtil.InitListener() {
            @Override
            public void onAreaInitComplete(TownInfo townInfo) {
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

    //初始化标签
    private void initTag() {

        // Empty strings stand for missing dates, so addTags adds no tag. At startup both times are
        // null, so the tag list starts out empty.
        String startDate = "";
        String endDate = "";
        if (startTime != null)
            startDate = DateTimeUtil.longToString(startTime, "yyyy-MM-dd");
        if (endTime != null)
            endDate = DateTimeUtil.longToString(endTime, "yyyy-MM-dd");

        addTags(startDate, endDate);

        filtrateView.setFiltrate(startDate, endDate);

        final LayoutInflater mInflater = LayoutInflater.from(instance);
        tagAdapter = new TagAdapter<String>(tagList) {
            @Override
            public View getView(FlowLayout parent, int position, String text) {
                TextView tv = (TextView) mInflater.inflate(R.layout.filtrate_text, flowlayout, false);

                Drawable drawable = instance.getResources().getDrawable(R.mipmap.clean_white);

                // The close icon sits 10dp to the right of the text, and each side is the
                // text_size_12 dimension in pixels, so it is scaled to the tag text.
                drawable.setBounds(CommonUtils.dip2px(instance, 10), 0, ((int) getResources().getDimension(R.dimen.text_size_12) + CommonUtils.dip2px(instance, 10)), ((int) getResources().getDimension(R.dimen.text_size_12)));

                tv.setCompoundDrawables(null, null, drawable, null);

                tv.setText(text);
                return tv;
            }
        };
        flowlayout.setAdapter(tagAdapter);

        //标签删除
        flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // addTags never makes more than one tag, the date-range one, so tapping any tag
                // clears both bounds. It then removes the tag, updates the filter indicator,
                // redraws and reloads.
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
     * Builds at most one tag from the two date strings. With start A and end B the tag is "A—B".
     * With only A it is A plus the after_that string, with only B it is B plus the prior_to
     * string, and with neither the list stays empty.
     */
    private void addTags(String firstTime, String seconeTime) {
        tagList.clear();
        if (!TextUtils.isEmpty(firstTime) || !TextUtils.isEmpty(seconeTime)) {
            StringBuffer timeBuffer = new StringBuffer();
            if (!TextUtils.isEmpty(firstTime)) {
                timeBuffer.append(firstTime);
                if (!TextUtils.isEmpty(seconeTime)) {
                    timeBuffer.append("—" + seconeTime);
                } else {
                    timeBuffer.append(CommonUtils.getResString(R.string.after_that));
                }
            } else if (!TextUtils.isEmpty(seconeTime)) {
                timeBuffer.append(seconeTime + CommonUtils.getResString(R.string.prior_to));
            }

            if (!timeBuffer.toString().isEmpty())
                tagList.add(timeBuffer.toString());
        }
    }

    private void isFiltrate() {
        // The search view's filter marker is on while at least one date bound is set.
        if (startTime != null || endTime != null) {
            roadSearchView.setFilterSelect(true);
        } else {
            roadSearchView.setFilterSelect(false);
        }
    }

    //初始化RecycleView
    private void initRecycle() {
        adapter = new NewsAdapter(instance, R.layout.road_recycle_item_news, newsList);
        rvList.setAdapter(adapter);

        WeSwipe.attach(rvList);

        adapter.setOnClickListener(this);

        // Pull-to-refresh starts over at page 1. Load-more requests the current pageNo, which the
        // last successful response already moved forward.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNo = 1;
                requestData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                requestData();
            }
        });

        // Tapping retry on the empty, error or custom status view reloads from page 1.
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

    @Override
    public void editTextEmpty() {
        // The adapter holds the search term, and getRequestMap sends it as "title", so changing it
        // here changes the next query.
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
        filtrateView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFiltrate(View view, String startTime, String endTime) {
        // The raw strings from the filter panel are parsed with the same yyyy-MM-dd pattern used
        // when showing dates.
        this.startTime = DateTimeUtil.stringParserLong(startTime, "yyyy-MM-dd");
        this.endTime = DateTimeUtil.stringParserLong(endTime, "yyyy-MM-dd");
        if (this.startTime == 0)
            this.startTime = null;
        if (this.endTime == 0)
            this.endTime = null;
        isFiltrate();
        // The tag is built from the raw strings passed in, not from the parsed bounds.
        addTags(startTime, endTime);
        tagAdapter.notifyDataChanged();
        // Applying a filter closes the panel and restarts paging, because the old pages no longer
        // match the query.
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
        // 新闻编辑页返回后刷新列表
        if (NewsAddActivity.requestCode == requestCode && NewsAddActivity.resultCode == resultCode) {
            data();
        }
    }

    public void data() {
        pageNo = 1;
        // Shows the full-screen loading layout. The refresh layout's state is left unchanged, so
        // requestData's callbacks take their non-refresh, non-load-more branches for this load.
        statusLayoutManager.showLoadingLayout();
        requestData();
    }

    private void getRequestMap(Map<String, Object> map) {
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        // The start date is widened to 00:00:00 and the end date to 23:59:59, so both days are
        // included in full. A missing bound is put into the map as null.
        map.put("startCreatTime", startTime == null ? null : DateTimeUtil.longToString(startTime, "yyyy-MM-dd") + " 00:00:00");
        map.put("endCreatTime", endTime == null ? null : DateTimeUtil.longToString(endTime, "yyyy-MM-dd") + " 23:59:59");
        map.put("title", adapter.getKeyWord());
        // Reads the area from townPopUtil, so the area picker must be set up before any request.
        map.put("areaid", townPopUtil.getSelectArea().getAreaid());
    }

    private void requestData() {
        Map<String, Object> map = new HashMap<>();
        getRequestMap(map);
        // Stores the page this request asked for, so pageNo moves on from that page. For example,
        // a successful request for page 2 sets pageNo to 3, whatever pageNo became in the
        // meantime.
        final int requestPageNo = pageNo;

        OtherServiceManage.getNewsPage(getClass().getSimpleName(), map, new HttpResultSubscriber<HttpPageResult<NewsInfo>>() {
            @Override
            public void onSucceed(HttpPageResult<NewsInfo> result) {
                // An empty page during load-more keeps the loaded items. In any other state it
                // clears the list and shows the empty layout. finishRefresh(true) is called in
                // both cases.
                if (result.getList() == null || result.getList().isEmpty()) {
                    if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                        newsList.clear();
                        adapter.updateAll(newsList);
                        statusLayoutManager.showEmptyLayout();
                    }
                    refreshLayout.finishRefresh(true);
                } else {
                    if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                        refreshLayout.finishRefresh(true);
                    }
                    // A refresh or first load replaces the list, while a load-more (Loading state)
                    // appends the new page to it.
                    if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                        newsList.clear();
                    }

                    newsList.addAll(result.getList());
                    adapter.updateAll(newsList);

                    pageNo = requestPageNo + 1;
                    statusLayoutManager.showSuccessLayout();
                }

                // Decides whether more pages remain by comparing the items held with the server
                // total. With a total of 45 and pageSize 20, 20 or 40 items leave load-more
                // enabled, and reaching 45 marks no more data. An empty first page with a total of
                // 0 also marks no more data.
                if (newsList.size() >= result.getTotal()) {
                    refreshLayout.finishLoadMore(0, true, true);
                    refreshLayout.setNoMoreData(true);
                } else {
                    refreshLayout.finishLoadMore(0, true, false);
                    refreshLayout.setNoMoreData(false);
                }

            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                // A failed refresh shows the error layout only if nothing is loaded yet, so
                // existing items stay visible. A failed load-more only stops the footer. Any other
                // failure, such as a load started by data(), shows the error layout.
                super.error(throwable);
                if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                    refreshLayout.finishRefresh(false);
                    if (newsList.isEmpty()) {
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
    public void onItem(View view, int position, NewsInfo bean) {
        NewsAddActivity.start(instance, bean, false);
    }

    @Override
    public void onEdit(View view, final int position, NewsInfo bean) {
        NewsAddActivity.start(instance, bean, true);
    }

    @Override
    public void onDelete(View view, final int position, final NewsInfo bean) {
        // The delete request is sent only after the user confirms in the two-button dialog. Cancel
        // does nothing.
        new PatrolDialog.Builder(instance).setMessage("删除不可恢复，是否确认删除？")
                .setType(PatrolDialog.DOUBLE)
                .setImageView(null)
                .setTwoBtnName(CommonUtils.getResString(R.string.delete), CommonUtils.getResString(R.string.cancle))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View view) {
                        delete(position, bean);
                    }

                    @Override
                    public void onCancleClick(View view) {

                    }
                }).show();
    }

    @Override
    public void onRelease(View view, final int position, final NewsInfo bean) {
        // The message and the confirm button text depend on whether the item is currently
        // published.
        new PatrolDialog.Builder(instance).setMessage(bean.isRelease() ? "是否停止发布" : "是否发布？")
                .setType(PatrolDialog.DOUBLE)
                .setImageView(null)
                .setTwoBtnName(bean.isRelease() ? "停止发布" : "发布", CommonUtils.getResString(R.string.cancle))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View view) {
                        release(position, bean);
                    }

                    @Override
                    public void onCancleClick(View view) {

                    }
                }).show();
    }

    /**
     * position is the adapter position captured when the dialog was opened. On success the item is
     * removed from the list here without fetching again, and the empty layout shows if it was the
     * last one. pageNo and the no-more-data state are not changed.
     */
    private void delete(final int position, final NewsInfo bean) {
        showLoadingDialog();
        OtherServiceManage.deleteNews(getClass().getSimpleName(), bean.getId(), new HttpResultSubscriber<UploadHttpResult<Object>>() {
            @Override
            public void onSucceed(UploadHttpResult<Object> result) {
                dismissDialog();
                ToastUtil.showInfo(instance, "删除成功");
                newsList.remove(position);
                adapter.updateAll(newsList);
                if (newsList.isEmpty()) {
                    statusLayoutManager.showEmptyLayout();
                } else {
                    statusLayoutManager.showSuccessLayout();
                }
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
                dismissDialog();
                ToastUtil.showError(instance, throwable.message);
            }
        });

    }

    private void release(final int position, final NewsInfo bean) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", bean.getId());
        // Sends the status to switch to: 2 when the item is published now (stop), 1 when it is not
        // (publish).
        map.put("status", bean.isRelease() ? 2 : 1);

        showLoadingDialog();

        OtherServiceManage.releaseNews(getClass().getSimpleName(), map, new HttpResultSubscriber<UploadHttpResult<Object>>() {
            @Override
            public void onSucceed(UploadHttpResult<Object> result) {
                dismissDialog();
                // bean is not changed here, so isRelease() still gives the old status and picks
                // the right toast. The reload that follows then brings the new status from the
                // server.
                ToastUtil.showInfo(instance, bean.isRelease() ? "停止发布成功" : "发布成功");
                data();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
                dismissDialog();
                ToastUtil.showError(instance, throwable.message);
            }
        });
    }

}
