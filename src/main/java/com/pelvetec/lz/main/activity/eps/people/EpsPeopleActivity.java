/*
 * Shows a paged list of people records loaded through EpsServiceManage.getPagePeople, with name
 * search, a date-range filter shown as a removable tag, and actions to add, view, edit and delete
 * entries. Every change to the query ends in data(): search text, filter, tag removal,
 * status-layout retry, a matching result from the add screen, or a successful delete. data()
 * resets to page 1, shows the loading layout and calls requestData(). requestData builds its
 * parameters from shared fields (pageNo, pageSize, startTime, endTime and the adapter's keyword).
 * Its callback reads the SmartRefreshLayout state to decide whether a page replaces the list or is
 * appended to it.
 */
package com.pelvetec.lz.main.activity.eps.people;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.eps.EpsPeopleAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.eps.people.EpsPeopleBean;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.eps.EpsServiceManage;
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

public class EpsPeopleActivity extends BaseActivity implements OnNoDoubleClickLisetener, RoadSearchView.EditTextChangeListener, FiltrateTimeView.OnDateLintener, EpsPeopleAdapter.OnClickListener {

    private Toolbar toolbar;
    private TextView toolbarTitle;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvList;
    private EpsPeopleAdapter adapter;
    /**
     * The same list instance is handed to the adapter; requestData fills it and delete removes
     * rows from it.
     */
    private List<EpsPeopleBean> deviceList = new ArrayList<>();
    private StatusLayoutManager statusLayoutManager;
    private TextView btnAdd;
    private FiltrateTimeView filtrateView;
    private TagFlowLayout flowlayout;
    private List<String> tagList = new ArrayList<>();
    private TagAdapter<String> tagAdapter;
    private RoadSearchView roadSearchView;
    /**
     * Epoch values for the filter bounds; null means that side of the range is open. They are sent
     * and displayed as yyyy-MM-dd strings.
     */
    private Long startTime;
    private Long endTime;

    /**
     * Next page to request. data() and pull-to-refresh reset it to 1, and only a non-empty
     * successful page advances it, so load-more asks for the page after the last one received.
     */
    private int pageNo = 1;
    private int pageSize = 10;

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_eps_supplies;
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
    }

    @Override
    public void init(Bundle saveInstanceState) {
        // Order matters: initRecycle creates the adapter and statusLayoutManager that data() uses,
        // so it must run before data().
        initView();
        initRecycle();
        initTag();
        data();
    }

    public void initView() {
        initToolbar(toolbar, toolbarTitle, "物资采购人员防疫情况");
        filtrateView.setSearchShow(true);
        filtrateView.setTitle("时间");
        roadSearchView.setEditTextChangeListener(this);
        roadSearchView.setHintText("搜索姓名");
        filtrateView.setOnDateLintener(this);
        btnAdd.setOnClickListener(new NoDoubleClickLisetener(2000, this));
    }

    private void initTag() {
        // On first start both bounds are null, so both strings are empty and addTags leaves the
        // tag row empty.
        String startString = startTime != null ? DateTimeUtil.longToString(startTime, "yyyy-MM-dd") : "";
        String endString = endTime != null ? DateTimeUtil.longToString(endTime, "yyyy-MM-dd") : "";
        addTags(startString, endString);
        filtrateView.setFiltrate(startString, endString);
        LayoutInflater mInflater = LayoutInflater.from(instance);
        tagAdapter = new TagAdapter<String>(tagList) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                TextView tv = (TextView) mInflater.inflate(R.layout.filtrate_text, flowlayout, false);
                Drawable drawable = instance.getResources().getDrawable(R.mipmap.clean_white);
                // The clear icon is a square whose side equals the text_size_12 dimension, shifted
                // 10dp to the right inside its drawable area.
                drawable.setBounds(CommonUtils.dip2px(instance, 10), 0, CommonUtils.dip2px(instance, 10) + (int) getResources().getDimension(R.dimen.text_size_12), (int) getResources().getDimension(R.dimen.text_size_12));
                tv.setCompoundDrawables(null, null, drawable, null);
                tv.setText(o);
                return tv;
            }
        };
        flowlayout.setAdapter(tagAdapter);
        flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                startTime = null;
                endTime = null;
                // Both bounds were just set to null, so both arguments are null and the filter
                // view's dates are cleared.
                filtrateView.setFiltrate(startTime == null ? null : DateTimeUtil.longToString(startTime, "yyyy-MM-dd"), endTime != null ? DateTimeUtil.longToString(endTime, "yyyy-MM-dd") : null);
                tagList.remove(position);
                isFiltrate();
                tagAdapter.notifyDataChanged();
                data();
                return true;
            }
        });
    }

    /**
     * Rebuilds tagList as zero or one label. With start S and end E the label is "S—E". With only
     * S it is S followed by the after_that string. With only E it is E followed by the prior_to
     * string. With neither, the list stays empty.
     */
    private void addTags(String startString, String endString) {
        tagList.clear();
        if (!TextUtils.isEmpty(startString) || !TextUtils.isEmpty(endString)) {
            StringBuffer timeBuffer = new StringBuffer();
            if (!TextUtils.isEmpty(startString)) {
                timeBuffer.append(startString);
                if (!TextUtils.isEmpty(endString)) {
                    timeBuffer.append("—" + endString);
                } else {
                    timeBuffer.append(CommonUtils.getResString(R.string.after_that));
                }
            } else if (!TextUtils.isEmpty(endString)) {
                timeBuffer.append(endString + CommonUtils.getResString(R.string.prior_to));
            }
            if (!timeBuffer.toString().isEmpty()) {
                tagList.add(timeBuffer.toString());
            }
        }
    }

    /**
     * Marks the search view's filter control as selected whenever at least one bound is set.
     */
    private void isFiltrate() {
        if (startTime == null && endTime == null) {
            roadSearchView.setFilterSelect(false);
        } else {
            roadSearchView.setFilterSelect(true);
        }
    }

    private void initRecycle() {
        adapter = new EpsPeopleAdapter(instance, R.layout.road_recycle_item_eps_people, deviceList);
        rvList.setAdapter(adapter);
        WeSwipe.attach(rvList);
        adapter.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh starts again from page 1; load-more below keeps the pageNo
                // already advanced by the previous success.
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
        // Tapping a child of the empty, error or custom layout reloads from page 1.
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

    public void data() {
        pageNo = 1;
        statusLayoutManager.showLoadingLayout();
        requestData();
    }

    /**
     * Unset bounds are put in as null values rather than left out. The name keyword is read from
     * the adapter, where the search callbacks store it.
     */
    private void getRequestMap(Map<String, Object> map) {
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        map.put("startTime", startTime != null ? DateTimeUtil.longToString(startTime, "yyyy-MM-dd") : null);
        map.put("endTime", endTime != null ? DateTimeUtil.longToString(endTime, "yyyy-MM-dd") : null);
        map.put("userName", adapter.getKeyWord());
    }

    private void requestData() {
        Map<String, Object> map = new HashMap<>();
        getRequestMap(map);
        // Captured so pageNo advances from the page this request actually asked for, even if
        // data() resets pageNo while the call is in flight. For example, a successful response for
        // page 2 sets pageNo to 3.
        final int requestPageNo = pageNo;
        EpsServiceManage.getPagePeople(getClass().getSimpleName(), map, new HttpResultSubscriber<HttpPageResult<EpsPeopleBean>>() {
            @Override
            public void onSucceed(HttpPageResult<EpsPeopleBean> response) {
                // An empty page clears the list and shows the empty layout only when it is not a
                // load-more; during load-more the rows already shown stay and pageNo is not
                // advanced.
                if (response.getList() == null || response.getList().isEmpty()) {
                    if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                        deviceList.clear();
                        adapter.updateAll(deviceList);
                        statusLayoutManager.showEmptyLayout();
                    }
                    refreshLayout.finishRefresh(true);
                } else {
                    if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                        refreshLayout.finishRefresh(true);
                    }
                    // A refresh replaces the list; loading more appends to it
                    if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                        deviceList.clear();
                    }
                    deviceList.addAll(response.getList());
                    adapter.updateAll(deviceList);
                    pageNo = requestPageNo + 1;
                    statusLayoutManager.showSuccessLayout();
                }
                // Stops paging once the loaded count reaches the server total. For example, with
                // total 23 and pageSize 10, the lists after pages 1 and 2 hold 10 and 20, so
                // load-more stays enabled; after page 3 they hold 23 and no-more-data is set.
                if (deviceList.size() >= response.getTotal()) {
                    refreshLayout.finishLoadMore(0, true, true);
                    refreshLayout.setNoMoreData(true);
                } else {
                    refreshLayout.finishLoadMore(0, true, false);
                    refreshLayout.setNoMoreData(false);
                }
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                super.error(responeThrowable);
                // A failed refresh keeps the existing rows and shows the error layout only if
                // there are none. A failed load-more just closes the footer. A failure from data()
                // shows the error layout.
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
            case R.id.btn_add:
                // Passing null starts the add screen for a new entry; onEdit passes the selected
                // bean instead.
                EpsPeopleAddActivity.start(instance, null);
                break;
            default:
                break;
        }
    }

    @Override
    public void editTextEmpty() {
        // Clearing the search box drops the keyword and reloads all names from page 1.
        adapter.setKeyWord("");
        data();
    }

    @Override
    public void ediTextChange(String keyWord) {
        // Each keyword change triggers a fresh page-1 request filtered by userName.
        adapter.setKeyWord(keyWord);
        data();
    }

    @Override
    public void filtrate() {
        // The filter panel opens from the search view; onFiltrate and onDismiss hide it again.
        filtrateView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFiltrate(View view, String startString, String endString) {
        // A parsed value of 0 is treated as an open bound and stored as null, matching the null
        // convention used by requestData and the tag logic.
        startTime = DateTimeUtil.stringParserLong(startString, "yyyy-MM-dd");
        endTime = DateTimeUtil.stringParserLong(endString, "yyyy-MM-dd");
        if (startTime == 0) {
            startTime = null;
        }
        if (endTime == 0) {
            endTime = null;
        }
        isFiltrate();
        // The tag label is built from the raw strings the filter view passed in, not from the
        // parsed bounds.
        addTags(startString, endString);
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
        // Reloads only when the add screen returns with both its own request code and result code,
        // so other results leave the list as it is.
        if (EpsPeopleAddActivity.requestCode == requestCode && EpsPeopleAddActivity.resultCode == resultCode) {
            data();
        }
    }

    @Override
    public void onItem(View view, int position, EpsPeopleBean bean) {
        EpsPeopleInfoActivity.start(instance, bean);
    }

    @Override
    public void onEdit(View view, int position, EpsPeopleBean bean) {
        EpsPeopleAddActivity.start(instance, bean);
    }

    @Override
    public void onDelete(View view, int position, EpsPeopleBean bean) {
        // Deletion needs confirmation; only the delete button reaches delete(), and cancel does
        // nothing.
        new PatrolDialog.Builder(instance).setMessage("删除人员不可恢复，是否确认删除？")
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


    /**
     * On success the row at the captured position is removed locally first, then data() reloads
     * page 1 so the list and paging match the server. On failure the list is left unchanged and
     * the server message is shown.
     */
    private void delete(int position, EpsPeopleBean bean) {
        EpsServiceManage.deletePeople(getClass().getSimpleName(), bean.getId(),
                new HttpResultSubscriber<UploadHttpResult<Object>>() {
                    @Override
                    public void onSucceed(UploadHttpResult<Object> response) {
                        dismissDialog();
                        ToastUtil.showInfo(instance, "删除成功");
                        deviceList.remove(position);
                        adapter.updateAll(deviceList);
                        data();
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                        super.error(responeThrowable);
                        dismissDialog();
                        ToastUtil.showError(instance, responeThrowable.message);
                    }
                });
    }
}
