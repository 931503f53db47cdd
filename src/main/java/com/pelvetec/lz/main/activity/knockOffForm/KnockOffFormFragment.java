/*
 * Shows a paged, pull-to-refresh list of knock-off records fetched through
 * KnockOffFormServiceManager.getPage, filtered by a keyword held on the adapter and, for the ALL
 * type, an optional start/end date range chosen in FiltrateTimeView and shown as a removable tag.
 * Search edits, filter changes, tag removal, status-layout taps, deletes and a matching activity
 * result all go through data(), which resets to page one and shows the loading layout before
 * request(). Pull-down refresh also resets pageNo, while load-more reuses the pageNo already
 * advanced by the last success. request() replaces or appends to dataList depending on the refresh
 * layout's state, and compares the list size with the reported total to decide whether more pages
 * remain.
 */
package com.pelvetec.lz.main.activity.knockOffForm;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.knockOffForm.KnockOffFormAdapter;
import com.pelvetec.lz.main.base.BaseSingleLodingFragment;
import com.pelvetec.lz.model.knockOffForm.KnockOffFormInfo;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.knockOffForm.KnockOffFormServiceManager;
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
import com.pelvetec.lz.widget.recycle.swipehelper.WeSwipe;
import com.scwang.smartrefresh.header.DeliveryHeader;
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
 * 收工记录列表Fragment
 */
public class KnockOffFormFragment extends BaseSingleLodingFragment implements RoadSearchView.EditTextChangeListener,
        FiltrateTimeView.OnDateLintener, OnNoDoubleClickLisetener, KnockOffFormAdapter.OnClickListener {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvList;
    private TextView btnAdd;

    private RoadSearchView roadSearchView;
    private FiltrateTimeView filtrateView;
    private TagFlowLayout flowlayout;

    private List<KnockOffFormInfo> dataList = new ArrayList<>();
    private KnockOffFormAdapter adapter;
    private List<String> tagList = new ArrayList<>();
    private TagAdapter<String> tagAdapter;
    private StatusLayoutManager statusLayoutManager;
    /**
     * Next 1-based page to ask for; it is changed on success, from the page actually sent, and
     * reset to 1 by refresh and data().
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * Filter bounds in milliseconds, used only by the ALL type; null means no bound on that side.
     */
    private Long startTime;
    private Long endTime;
    public static final int ALL = 1;//全部
    public static final int WEEK = 2;// 近一周 不显示筛选
    /**
     * ALL or WEEK; overwritten in init from the "type" argument, so the no-argument constructor
     * leaves ALL.
     */
    private int type = ALL;

    public KnockOffFormFragment() {
    }

    public KnockOffFormFragment(int type){
        this.type = type;
        // Kept in the arguments too: a fragment the system makes again (rotation) reads it back in init.
        Bundle arguments = new Bundle();
        arguments.putInt("type", type);
        setArguments(arguments);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_fragment_knock_off_form;
    }

    @Override
    public void initFindView() {
        refreshLayout = (SmartRefreshLayout) findView(R.id.refreshLayout);
        rvList = (RecyclerView) findView(R.id.rv_list);
        btnAdd = (TextView) findView(R.id.btn_add);
        roadSearchView = (RoadSearchView) findView(R.id.searchView);
        filtrateView = (FiltrateTimeView) findView(R.id.filtrateView);
        flowlayout = (TagFlowLayout) findView(R.id.flowlayout);
    }

    @Override
    public void init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            // Defaulting to the current field keeps ALL when the arguments carry no "type".
            type = getArguments().getInt("type", type);
        }
        // The ALL and WEEK pages share one screen; a tag per type keeps the page built second from
        // cancelling the first page's list request when its view is created.
        fragmentTag = type + "";
        initView();
        initRecycle();
        initTag();
    }

    private void initView() {
        filtrateView.setSearchShow(true);
        if (type == WEEK){
            roadSearchView.setFilter(false);
        }
        btnAdd.setVisibility(DemoCache.isZGY()?View.VISIBLE:View.GONE);
        roadSearchView.setEditTextChangeListener(this);
        roadSearchView.setHintText("请搜索作业项目");
        filtrateView.setOnDateLintener(this);
        btnAdd.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    private void initTag() {

        // On the first build both dates are null, so both strings are empty, no tag is added and
        // the filter view starts blank.
        String start = startTime != null ? DateTimeUtil.longToString(startTime, "yyyy-MM-dd") : "";
        String end = endTime != null ? DateTimeUtil.longToString(endTime, "yyyy-MM-dd") : "";

        addTags(start, end);
        filtrateView.setFiltrate(start, end);
        LayoutInflater mInflater = LayoutInflater.from(instance);
        tagAdapter = new TagAdapter<String>(tagList) {

            @Override
            public View getView(FlowLayout parent, int position, String text) {
                // Inflated against flowlayout for its layout params but not attached, because
                // TagFlowLayout adds the returned view itself.
                TextView tv = (TextView) mInflater.inflate(R.layout.filtrate_text,
                        flowlayout, false);
                Drawable drawable = instance.getResources().getDrawable(R.mipmap.clean_white);
                // The clear icon is a square one text_size_12 across, shifted 10dp right of its
                // slot so it sits apart from the tag text.
                drawable.setBounds(CommonUtils.dip2px(instance, 10), 0, (int) getResources().getDimension(R.dimen.text_size_12) + CommonUtils.dip2px(instance, 10), (int) getResources().getDimension(R.dimen.text_size_12));
                tv.setCompoundDrawables(null, null, drawable, null);
                tv.setText(text);
                return tv;
            }
        };
        flowlayout.setAdapter(tagAdapter);
        flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The only tag is the date range, so tapping any tag drops both bounds and hands
                // the filter view null for both dates.
                startTime = null;
                endTime = null;
                filtrateView.setFiltrate(startTime == null? null :
                        DateTimeUtil.longToString(startTime, "yyyy-MM-dd"), endTime != null ? DateTimeUtil
                        .longToString(endTime, "yyyy-MM-dd") : null);
                tagList.remove(position);
                // Runs after the dates are cleared, so the search view's filter mark always turns
                // off here.
                isFiltrate();
                tagAdapter.notifyDataChanged();
                // Reloads from page one without the date bounds.
                data();
                return true;
            }
        });
    }

    /**
     * Builds at most one tag from the raw date strings, e.g. start S and end E give "S—E", only S
     * gives S followed by the after_that text, only E gives E followed by the prior_to text, and
     * two empty strings give no tag.
     */
    private void addTags(String starTime, String endTime) {
        // Cleared first so a new range replaces the old tag instead of adding a second one.
        tagList.clear();
        if (!TextUtils.isEmpty(starTime) || !TextUtils.isEmpty(endTime)) {
            StringBuffer timeBuffer = new StringBuffer();
            if (!TextUtils.isEmpty(starTime)) {
                timeBuffer.append(starTime);
                if (!TextUtils.isEmpty(endTime)) {
                    timeBuffer.append("—" + endTime);
                } else {
                    timeBuffer.append(CommonUtils.getResString(R.string.after_that));
                }
            } else {
                if (!TextUtils.isEmpty(endTime)) {
                    timeBuffer.append(endTime + CommonUtils.getResString(R.string.prior_to));
                }
            }
            if (!timeBuffer.toString().isEmpty()) {
                tagList.add(timeBuffer.toString());
            }
        }
    }

    /**
     * Marks the search view's filter as active when either bound is set.
     */
    private void isFiltrate() {
        if (startTime == null && endTime == null) {
            roadSearchView.setFilterSelect(false);
        } else {
            roadSearchView.setFilterSelect(true);
        }
    }

    private void initRecycle() {
        adapter = new KnockOffFormAdapter(instance, R.layout.road_recycle_item_knock_off_form,dataList);
        rvList.setAdapter(adapter);
        WeSwipe.attach(rvList);
        adapter.setOnClickListener(this);

        refreshLayout.setRefreshHeader(new DeliveryHeader(instance));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                Log.d("lbw", "刷新");
                // With pageNo back at 1 and the state Refreshing rather than Loading, the response
                // replaces the whole list.
                pageNo = 1;
                request();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Asks for pageNo as the previous success left it, and the Loading state makes the
                // response append.
                request();
            }
        });

        // Empty, error and custom-view taps all retry from page one with the loading layout.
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
     * Common reload path: page one, loading layout, then the request.
     */
    private void data() {
        pageNo = 1;
        statusLayoutManager.showLoadingLayout();
        request();
    }

    private void request() {
        Map<String, Object> map = new HashMap<>();
        // Captured at send time so the success handler advances from the page that was sent, e.g.
        // sending page 2 sets pageNo to 3.
        final int requestPageNo = pageNo;
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        map.put("isApp",1);
        if (type == WEEK){
            // WEEK covers seven calendar days including today: today's 00:00:00 minus 6 days
            // (518,400,000 ms) up to today's 23:59:59.
            map.put("startTime", DateTimeUtil.stringParserLong(DateTimeUtil.getCurrentDateToString("yyyy-MM-dd")+" 00:00:00","yyyy-MM-dd HH:mm:ss")-6*24*60*60*1000l);
            map.put("endTime", DateTimeUtil.stringParserLong(DateTimeUtil.getCurrentDateToString("yyyy-MM-dd")+" 23:59:59","yyyy-MM-dd HH:mm:ss"));
        } else {
            // For ALL the stored bounds are passed as they are, null standing for no bound.
            map.put("startTime", startTime == null ? null : startTime);
            map.put("endTime", endTime != null ? endTime : null);
        }
        map.put("areaid", DemoCache.getAreaid());
        // Keyword comes from the adapter, where the search callbacks store it.
        map.put("workProject", adapter.getKeyWord());

        // The request tag is the class name plus fragmentTag, e.g. "KnockOffFormFragment1" for ALL
        // and "KnockOffFormFragment2" for WEEK; deletes use the same tag.
        KnockOffFormServiceManager.getPage(getClass().getSimpleName() + fragmentTag, map, new HttpResultSubscriber<HttpPageResult<KnockOffFormInfo>>() {
            @Override
            public void onSucceed(HttpPageResult<KnockOffFormInfo> result) {
                pageNo = requestPageNo + 1;

                // An empty page clears the list and shows the empty layout on a first load or
                // refresh; during load-more the rows already shown stay.
                if (result.getList() == null || result.getList().isEmpty()) {
                    if (RefreshState.Refreshing.equals(refreshLayout.getState()))
                        refreshLayout.finishRefresh(true);
                    if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                        dataList.clear();
                        adapter.updateAll(dataList);
                        statusLayoutManager.showEmptyLayout();
                    }
                } else {
                    if (RefreshState.Refreshing.equals(refreshLayout.getState()))
                        refreshLayout.finishRefresh(true);
                    // Only load-more (state Loading) keeps the old rows and appends; any other
                    // response replaces them.
                    if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                        dataList.clear();
                    }
                    dataList.addAll(result.getList());
                    adapter.updateAll(dataList);
                    statusLayoutManager.showSuccessLayout();
                }

                // Stops load-more once the collected rows reach the total, e.g. total 23 with
                // pageSize 10: 10 and 20 rows still allow more, 23 rows sets no-more-data.
                if (dataList.size() >= (result.getTotal())) {
                    Log.d("lbw", "没有数据 finishLoadMoreWithNoMoreData");
                    refreshLayout.finishLoadMore(0, true, true);
                    refreshLayout.setNoMoreData(true);
                } else {
                    Log.d("lbw", "有数据 finishLoadMoreWithNoMoreData");
                    refreshLayout.finishLoadMore(0, true, false);
                    refreshLayout.setNoMoreData(false);
                }
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
                if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                    refreshLayout.finishRefresh(false);
                    if (dataList.isEmpty()) {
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
            case R.id.btn_add:
                KnockOffFormAddActivity.start(instance,null);
                break;
        }
    }

    @Override
    public void onItem(View view, int position, KnockOffFormInfo bean) {
        KnockOffInfoActivity.start(instance, bean);
    }

    @Override
    public void onEdit(View view, int position, KnockOffFormInfo bean) {
        // The same screen as add, given the tapped record to edit.
        KnockOffFormAddActivity.start(instance, bean);
    }

    @Override
    public void onDelete(View view, int position, KnockOffFormInfo bean) {
        new PatrolDialog.Builder(instance)
                .setMessage("确定要删除该条记录吗？")
                .setType(PatrolDialog.DOUBLE)
                .setImageView(R.mipmap.road_dialog_warn)
                .setTwoBtnName(CommonUtils.getResString(R.string.ok),
                        CommonUtils.getResString(R.string.cancle))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View view) {
                        deleteCollect(bean);
                    }

                    @Override
                    public void onCancleClick(View view) {
                    }
                })
                .show();
    }

    private void deleteCollect(KnockOffFormInfo bean) {
        // dismissDialog runs on both outcomes; success shows a toast and reloads from page one,
        // failure shows the error message and leaves the list as it is.
        KnockOffFormServiceManager.deleteRecord(getClass().getSimpleName() + fragmentTag, bean.getId(),new HttpResultSubscriber<UploadHttpResult>() {
            @Override
            public void onSucceed(UploadHttpResult result) {
                dismissDialog();
                ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.delete_succeed));
                data();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                dismissDialog();
                super.error(throwable);
                ToastUtil.showError(instance, throwable.message);
            }

        });
    }

    @Override
    public void editTextEmpty() {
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
        // Only opens the date panel; the choice arrives in onFiltrate or is dropped in onDismiss.
        filtrateView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFiltrate(View view, String startTime, String endTime) {
        this.startTime = DateTimeUtil.stringParserLong(startTime, "yyyy-MM-dd");
        this.endTime = DateTimeUtil.stringParserLong(endTime, "yyyy-MM-dd");
        // A parsed value of 0 is stored as null, so that side counts as having no bound.
        if (this.startTime == 0) this.startTime = null;
        if (this.endTime == 0) this.endTime =null;
        isFiltrate();
        // The tag is built from the raw strings passed in, not from the parsed millisecond values.
        addTags(startTime, endTime);
        tagAdapter.notifyDataChanged();
        filtrateView.setVisibility(View.GONE);
        data();
    }

    @Override
    public void onDismiss(View view) {
        filtrateView.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only for KnockOffFormAddActivity.requestCode returned with KnockOffFormAddActivity.resultCode. Any other result leaves
        // the list as it is.
        if (KnockOffFormAddActivity.requestCode == requestCode && KnockOffFormAddActivity.resultCode == resultCode){
            this.data();
        }
    }

    @Override
    public void onFirstUserVisible() {
        data();
    }

    @Override
    public void onUserVisible() {

    }

    @Override
    public void onFirstUserInvisible() {

    }

    @Override
    public void onUserInvisible() {

    }
}
