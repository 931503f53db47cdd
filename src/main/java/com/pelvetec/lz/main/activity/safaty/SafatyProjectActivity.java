/*
 * Shows a paged, searchable and filterable list of safaty project records loaded from the server,
 * with buttons to add, edit, report and delete entries. The `init` method wires the views, the
 * recycler with pull-to-refresh and load-more, and the removable filter tags, then calls `data()`,
 * which restarts at page 1 and hands off to `request()`. The filter fields, the keyword held on
 * the adapter and `pageNo` are the shared state that `request()` reads. `tagList` is rebuilt from
 * those fields by `addTags`. Every filter, search, tag removal or successful edit ends in
 * `data()`, so the list always reloads from page 1.
 */
package com.pelvetec.lz.main.activity.safaty;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.safaty.SafatyProjectAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.safaty.SafatyBean;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.event.EventServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.RoadSearchView;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.filtrate.FiltrateSafatyProjectView;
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
 * Acts as the listener for the search box, the filter panel, the add button and the per-row
 * actions of the adapter, so all user input arrives through the overrides below.
 */
public class SafatyProjectActivity extends BaseActivity implements RoadSearchView.EditTextChangeListener,
        FiltrateSafatyProjectView.OnDateLintener, OnNoDoubleClickLisetener, SafatyProjectAdapter.OnClickListener {


    private Toolbar toolbar;
    private TextView toolbatTitle;

    private SmartRefreshLayout refreshLayout;

    private SafatyProjectAdapter adapter;
    /**
     * Backing list shared with the adapter; `request()` replaces it on page 1 and appends to it on
     * load-more.
     */
    private List<SafatyBean> dataList = new ArrayList<>();
    /**
     * One label per active filter, rebuilt by `addTags` and shrunk one entry at a time by tag
     * clicks.
     */
    private List<String> tagList = new ArrayList<>();

    private RecyclerView rvList;

    private TextView btnAdd;

    private RoadSearchView roadSearchView;

    private StatusLayoutManager statusLayoutManager;

    private FiltrateSafatyProjectView filtrateView;

    private TagFlowLayout flowlayout;

    private TagAdapter<String> tagAdapter;

    /**
     * Next page to request; it only advances after a successful response, so a failed load-more
     * asks for the same page again.
     */
    private int pageNo = 1;
    private int pageSize = 10;

    /**
     * A null value in any of these five fields means that filter is off; `isFiltrate()` and
     * `addTags` both rely on that.
     */
    private Long startTime, endTime;
    private Integer status, isNeed, alreadyNeed;

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_safaty_project;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbatTitle = findView(R.id.toolbar_title);
        refreshLayout = findView(R.id.refreshLayout);
        rvList = findView(R.id.rv_list);
        btnAdd = findView(R.id.btn_add);
        roadSearchView = findView(R.id.searchView);
        filtrateView = findView(R.id.filtrateView);
        flowlayout = findView(R.id.flowlayout);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // `initRecycle` must run before `data()` because `data()` uses the `statusLayoutManager`
        // that it builds.
        initView();
        initRecycle();
        initTag();
        data();
    }

    private void initView() {
        initToolbar(toolbar, toolbatTitle, "安防工程");
        roadSearchView.setHintText("搜索路线名称");
        filtrateView.setSearchShow(true);
        roadSearchView.setEditTextChangeListener(this);
        filtrateView.setOnDateLintener(this);
        // The add button is hidden unless `DemoCache.isZGY()` returns true.
        if (!DemoCache.isZGY()) {
            btnAdd.setVisibility(View.GONE);
        }
        btnAdd.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    /**
     * Builds the tag strip from the current filter fields and keeps the filter panel in step with
     * them. At first start all fields are null, so the strip starts empty.
     */
    private void initTag() {

        String startTimeStr = "";
        if (startTime != null) {
            startTimeStr = DateTimeUtil.longToString(startTime, "yyyy-MM-dd");
        }
        String endTimeStr = "";
        if (endTime != null) {
            endTimeStr = DateTimeUtil.longToString(endTime, "yyyy-MM-dd");
        }
        addTags(startTimeStr, endTimeStr, status, isNeed, alreadyNeed);
        filtrateView.setFiltrate(startTimeStr, endTimeStr, status, isNeed, alreadyNeed);

        LayoutInflater mInflater = LayoutInflater.from(instance);
        tagAdapter = new TagAdapter<String>(tagList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.filtrate_text,
                        flowlayout, false);
                // The drawable is sized to a square as wide as `text_size_12`, placed 10dp in from
                // the left edge, and set as the text's right-hand icon.
                Drawable drawable = instance.getResources().getDrawable(R.mipmap.clean_white);
                drawable.setBounds(CommonUtils.dip2px(instance, 10), 0, (int) getResources().getDimension
                        (R.dimen.text_size_12) + CommonUtils.dip2px(instance, 10), (int) (getResources().getDimension
                        (R.dimen.text_size_12)));
                tv.setCompoundDrawables(null, null, drawable, null);
                tv.setText(s);
                return tv;
            }
        };
        flowlayout.setAdapter(tagAdapter);
        flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Maps the clicked label back to the filter it came from and clears only that
                // filter. A label that is not a status, need or implementation label can only be
                // the date tag, so both bounds are cleared.
                if (tagList.get(position).equals("已通过") ||
                        tagList.get(position).equals("未通过") ||
                        tagList.get(position).equals("退回")) {
                    status = null;
                } else if (tagList.get(position).equals("需要实施") ||
                        tagList.get(position).equals("不需要实施")) {
                    isNeed = null;
                } else if (tagList.get(position).equals("已实施") ||
                        tagList.get(position).equals("未实施")) {
                    alreadyNeed = null;
                } else {
                    startTime = null;
                    endTime = null;
                }
                // Pushes the reduced filter set back into the panel before the tag is removed, so
                // that reopening the panel does not restore the cleared filter.
                filtrateView.setFiltrate(startTime == null ? null : DateTimeUtil.longToString(startTime,
                        "yyyy-MM-dd"), endTime == null ? null : DateTimeUtil.longToString(endTime,
                        "yyyy-MM-dd"), status, isNeed, alreadyNeed);
                tagList.remove(position);
                isFiltrate();
                tagAdapter.notifyDataChanged();
                data();
                return true;
            }
        });
    }

    /**
     * Rebuilds `tagList` with at most one label per filter group, in the order status, isNeed,
     * alreadyNeed, date. Codes other than 1 and 2 (or 1 to 3 for status) add no label.
     */
    private void addTags(String startTime, String endTime, Integer status, Integer isNeed, Integer alreadyNeed) {
        tagList.clear();
        if (status != null && status == 1) {
            tagList.add("已通过");
        } else if (status != null && status == 2) {
            tagList.add("未通过");
        } else if (status != null && status == 3) {
            tagList.add("退回");
        }
        if (isNeed != null && isNeed == 1) {
            tagList.add("需要实施");
        } else if (isNeed != null && isNeed == 2) {
            tagList.add("不需要实施");
        }
        if (alreadyNeed != null && alreadyNeed == 1) {
            tagList.add("已实施");
        } else if (alreadyNeed != null && alreadyNeed == 2) {
            tagList.add("未实施");
        }
        // Date tag forms: both bounds give "S—E", only a start gives S followed by the
        // `after_that` string, and only an end gives E followed by the `prior_to` string. No bound
        // gives no tag.
        if (TextUtils.isEmpty(startTime) && TextUtils.isEmpty(endTime)) {
        } else {
            StringBuffer timeBuffer = new StringBuffer();
            if (!TextUtils.isEmpty(startTime)) {
                timeBuffer.append(startTime);
                if (!TextUtils.isEmpty(endTime)) {
                    timeBuffer.append("—" + endTime);
                } else {
                    timeBuffer.append(CommonUtils.getResString(R.string.after_that));
                }
            } else if (!TextUtils.isEmpty(endTime)) {
                timeBuffer.append(endTime + CommonUtils.getResString(R.string.prior_to));
            }
            if (!timeBuffer.toString().isEmpty()) {
                tagList.add(timeBuffer.toString());
            }
        }
    }


    /**
     * Highlights the filter icon when any filter field is set. The search keyword is not counted.
     */
    private void isFiltrate() {
        if (startTime == null && endTime == null && status == null && isNeed == null && alreadyNeed == null) {
            roadSearchView.setFilterSelect(false);
        } else {
            roadSearchView.setFilterSelect(true);
        }
    }

    private void initRecycle() {
        adapter = new SafatyProjectAdapter(instance, R.layout.road_recycle_item_safaty_project, dataList);
        rvList.setAdapter(adapter);
        // `WeSwipe` is attached to the list, so rows can be swiped to reach the adapter's edit,
        // report and delete actions.
        WeSwipe.attach(rvList);
        adapter.setOnClickListener(this);

        refreshLayout.setRefreshHeader(new DeliveryHeader(instance));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                Log.d("lbw", "刷新");
                // Pull-to-refresh resets to page 1 but skips the loading layout, so the current
                // rows stay visible until the response replaces them.
                pageNo = 1;
                request();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // Load-more requests `pageNo` as left by the last successful response.
                request();
            }
        });

        // Tapping the empty, error or custom status views all retry with a full reload from page
        // 1.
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
     * Entry point for every reload: it resets paging and shows the loading layout before the
     * request starts.
     */
    private void data() {
        pageNo = 1;
        statusLayoutManager.showLoadingLayout();
        request();
    }

    private void request() {
        Map<String, Object> map = new HashMap<>();
        // Captures the page being asked for, so the success handler advances from this request's
        // page even if `pageNo` has changed while the call was in flight.
        final int requestPageNo = pageNo;
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        map.put("examineStatus", status);
        map.put("isNeed", isNeed);
        map.put("alreadyNeed", alreadyNeed);
        // Day-granular bounds are widened to whole days: the start is sent at 00:00:00 and the end
        // at 23:59:59, so a range with the same start and end day covers that full day.
        map.put("startTime", startTime == null ? null : DateTimeUtil.longToString(startTime,
                "yyyy-MM-dd") + " 00:00:00");
        map.put("endTime", endTime != null ? DateTimeUtil.longToString(endTime,
                "yyyy-MM-dd") + " 23:59:59" : null);
        // The search keyword lives on the adapter, set by the search box callbacks, and is read
        // here on every request.
        map.put("rdPathName", adapter.getKeyWord());
        EventServiceManage.getHnSafeDetail(getClass().getSimpleName(), map, new HttpResultSubscriber<HttpPageResult<SafatyBean>>() {
            @Override
            public void onSucceed(HttpPageResult<SafatyBean> httpPageResult) {
                pageNo = requestPageNo + 1;
                // An empty page during an initial load or a refresh clears the list and shows the
                // empty view. During a load-more the rows already shown are kept.
                if (httpPageResult.getList() == null || httpPageResult.getList().isEmpty()) {
                    if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                        refreshLayout.finishRefresh(true);
                    }
                    if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                        dataList.clear();
                        adapter.updateAll(dataList);
                        statusLayoutManager.showEmptyLayout();
                    }
                } else {
                    if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                        refreshLayout.finishRefresh(true);
                    }
                    // Only a load-more appends. An initial load or a pull-to-refresh replaces the
                    // list.
                    if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                        dataList.clear();
                    }
                    dataList.addAll(httpPageResult.getList());
                    adapter.updateAll(dataList);
                    statusLayoutManager.showSuccessLayout();
                }
                // Stops load-more once the local row count reaches the server total. Example: a
                // total of 23 with a page size of 10 keeps loading after pages 1 and 2 (20 rows),
                // and sets no-more-data after page 3 (23 rows).
                if (dataList.size() >= httpPageResult.getTotal()) {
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
            public void error(ExceptionHandle.ResponeThrowable e) {
                super.error(e);
                // A failed refresh keeps any rows already shown and shows the error view only if
                // there are none. A failed load-more just ends the footer. Any other failure, such
                // as one from `data()`, shows the error view.
                if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                    refreshLayout.finishRefresh(false);
                    if (dataList.isEmpty()) {
                        statusLayoutManager.showErrorLayout();
                    }
                } else if(RefreshState.Loading.equals(refreshLayout.getState())){
                    refreshLayout.finishLoadMore(false);
                }else {
                    statusLayoutManager.showErrorLayout();
                }
            }
        });

    }


    @Override
    public void onClick(View view) {
        // Opens the add screen with a null record, which is the "new entry" case, as opposed to
        // `onEdit`, which passes the row.
        if (view.getId() == R.id.btn_add) {
            SafatyProjectAddActivity.start(instance, null);
        }
    }

    @Override
    public void editTextEmpty() {
        adapter.setKeyWord("");
        data();
    }

    @Override
    public void ediTextChange(String keyWord) {
        // Each keyword change triggers a full reload from page 1 with the new keyword.
        adapter.setKeyWord(keyWord);
        data();
    }

    @Override
    public void filtrate() {
        filtrateView.setVisibility(View.VISIBLE);
    }

    /**
     * The panel hands dates back as "yyyy-MM-dd" strings. These are parsed into the long fields,
     * and a parsed value of 0 is treated as "no bound" by being set to null.
     */
    @Override
    public void onFiltrate(View view, String startTime, String endTime, Integer status, Integer isNeed, Integer alreadyNeed) {
        this.startTime = DateTimeUtil.stringParserLong(startTime, "yyyy-MM-dd");
        this.endTime = DateTimeUtil.stringParserLong(endTime, "yyyy-MM-dd");
        this.status = status;
        this.isNeed = isNeed;
        this.alreadyNeed = alreadyNeed;
        if (this.startTime == 0) {
            this.startTime = null;
        }
        if (this.endTime == 0) {
            this.endTime = null;
        }
        // Runs after the fields are assigned, so the filter icon reflects the new selection. The
        // tags are built from the panel's raw strings rather than re-formatted longs.
        isFiltrate();
        addTags(startTime, endTime, status, isNeed, alreadyNeed);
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
        // Reloads from page 1 only when the add or info screen returns its own request and result
        // codes. Any other result leaves the list untouched.
        if (SafatyProjectAddActivity.requestCode == requestCode && SafatyProjectAddActivity.resultCode == resultCode) {
            this.data();
        } else if (SafatyProjectInfoAcivity.requestCode == requestCode && SafatyProjectInfoAcivity.resultCode == resultCode) {
            this.data();
        }
    }

    @Override
    public void onItem(View view, int position, SafatyBean safaty) {
        SafatyProjectInfoAcivity.start(instance, safaty);
    }

    /**
     * Asks for confirmation first; only the OK button calls `submit` with the row's id, and cancel
     * does nothing.
     */
    @Override
    public void onSubmit(View view, int position, SafatyBean safaty) {
        //上报
        new PatrolDialog.Builder(instance)
                .setMessage(CommonUtils.getResString(R.string.is_it_reported))
                .setType(PatrolDialog.DOUBLE)
                .setImageView(R.mipmap.road_dialog_warn)
                .setTwoBtnName(CommonUtils.getResString(R.string.report), CommonUtils.getResString(R.string.cancle))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View view) {
                        // `safaty` is read from the enclosing method's parameter when OK is
                        // pressed, so the report targets the row that opened the dialog.
                        submit(safaty.getId());
                    }

                    @Override
                    public void onCancleClick(View view) {

                    }
                })
                .show();
    }

    @Override
    public void onEdit(View view, int position, SafatyBean safaty) {
        // Passes the row to the add screen for editing. Its result comes back through
        // `onActivityResult`, which triggers a reload.
        SafatyProjectAddActivity.start(instance, safaty);
    }

    @Override
    public void onDelete(View view, int position, SafatyBean safaty) {
        //删除
        new PatrolDialog.Builder(instance)
                .setMessage(CommonUtils.getResString(R.string.you_sure_you_want_to_delete_Cannot_be_restored_after))
                .setType(PatrolDialog.DOUBLE)
                .setImageView(R.mipmap.road_dialog_warn)
                .setTwoBtnName(CommonUtils.getResString(R.string.delete), CommonUtils.getResString(R.string.cancle))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View view) {
                        // Deletion only happens after confirmation; cancel leaves the row and the
                        // list unchanged.
                        delete(safaty);
                    }

                    @Override
                    public void onCancleClick(View view) {

                    }
                })
                .show();
    }

    /**
     * Sends the report with fixed values `examineStatus` 2 and `isDepart` 1 for the given id. On
     * success the list reloads so the row shows its new status.
     */
    private void submit(int id) {
        Map map = new HashMap();
        map.put("id", id);
        map.put("examineStatus", 2);
        map.put("isDepart", 1);
        // The loading dialog is dismissed on both the success and the error path. The error path
        // shows the server message in a single-button dialog.
        showLoadingDialog();
        EventServiceManage.reportHnSafeDetail(getClass().getSimpleName(), map, new HttpResultSubscriber<UploadHttpResult>() {
            @Override
            public void onSucceed(UploadHttpResult httpResult) {
                dismissDialog();
                ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.successfully_reported));
                data();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable e) {
                super.error(e);
                dismissDialog();
                new PatrolDialog.Builder(instance).setImageView(R.mipmap.road_dialog_loser)
                        .setMessage(e.message)
                        .setType(PatrolDialog.SINGLE)
                        .setSingleBtnName(CommonUtils.getResString(R.string.string_back))
                        .show();
            }
        });

    }

    /**
     * Deletes by the row's id, and on success removes the same object from `dataList`.
     */
    private void delete(SafatyBean info) {
        showLoadingDialog();
        EventServiceManage.deleteHnSafeDetail(getClass().getSimpleName(), info.getId(), new HttpResultSubscriber<UploadHttpResult>() {
            @Override
            public void onSucceed(UploadHttpResult stringUploadHttpResult) {
                dismissDialog();
                ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.delete_succeed));
                // After a delete the row is dropped locally, then the list reloads from page 1 so
                // later pages line up with the server rows.
                dataList.remove(info);
                adapter.updateAll(dataList);
                data();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable e) {
                super.error(e);
                dismissDialog();
                new PatrolDialog.Builder(instance).setImageView(R.mipmap.road_dialog_loser)
                        .setMessage(e.message)
                        .setType(PatrolDialog.SINGLE)
                        .setSingleBtnName(CommonUtils.getResString(R.string.string_back))
                        .show();
            }
        });
    }


}
