/*
 * Shows a paged, pull-to-refreshable list of EPS supplies records that can be narrowed by a
 * keyword and an optional date range. Search text, the date filter panel, the removable date tag,
 * status-layout retry taps and a return from the add screen all call data(), which goes back to
 * page 1 and shows the loading layout before requestData(). requestData() builds the query from
 * pageNo, pageSize, startTime, endTime and the keyword held by the adapter. Its callback decides
 * from the refresh layout's state whether to replace or append to deviceList, which the adapter
 * displays. Item callbacks open the info or edit screen, or confirm and then delete a record.
 */
package com.pelvetec.lz.main.activity.eps.supplies;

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
import com.pelvetec.lz.adapter.eps.EpsSuppliesAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.eps.supplies.EpsSuppliesBean;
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

public class EpsSuppliesActivity extends BaseActivity implements OnNoDoubleClickLisetener, RoadSearchView.EditTextChangeListener, FiltrateTimeView.OnDateLintener, EpsSuppliesAdapter.OnClickListener {

    private Toolbar toolbar;
    private TextView toolbarTitle;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvList;
    private TextView btnAdd;
    private EpsSuppliesAdapter adapter;
    /**
     * The one list handed to the adapter; it is cleared, appended to or trimmed in place and then
     * passed back through updateAll.
     */
    private List<EpsSuppliesBean> deviceList = new ArrayList<>();
    private StatusLayoutManager statusLayoutManager;
    private FiltrateTimeView filtrateView;

    private TagFlowLayout flowlayout;
    private RoadSearchView roadSearchView;

    /**
     * Holds at most one entry, the label for the current date range, because addTags clears the
     * list before adding.
     */
    private List<String> tagList = new ArrayList<>();
    private TagAdapter<String> tagAdapter;

    /**
     * Bounds parsed from yyyy-MM-dd text. Null means the side is open, and when both are null the
     * search view's filter marker is turned off.
     */
    private Long startTime;
    private Long endTime;
    /**
     * Page number for the next request. It is reset to 1 for a full reload and advanced only after
     * a non-empty page arrives.
     */
    private int pageNo = 1;
    private int pageSize = 10;


    @Override
    public int setContentViewId() {
        return R.layout.road_activity_eps_supplies;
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
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initView();
        initRecycle();
        initTag();
        data();
    }

    public void initView() {
        initToolbar(toolbar, toolbarTitle, CommonUtils.getResString(R.string.function_eps_manager_supplies));
        filtrateView.setSearchShow(true);
        filtrateView.setTitle("到达时间");
        roadSearchView.setEditTextChangeListener(this);
        roadSearchView.setHintText("搜索设备名称/消杀人员");
        filtrateView.setOnDateLintener(this);
        btnAdd.setOnClickListener(new NoDoubleClickLisetener(2000, this));
    }

    private void initTag() {
        // On first entry both bounds are still null, so the strings stay empty and no tag is
        // added.
        String starttime = "", endtime = "";
        if (startTime != null) {
            starttime = DateTimeUtil.longToString(startTime, "yyyy-MM-dd");
        }
        if (endTime != null) {
            endtime = DateTimeUtil.longToString(endTime, "yyyy-MM-dd");
        }
        addTags(starttime, endtime);
        filtrateView.setFiltrate(starttime, endtime);
        LayoutInflater mInflater = LayoutInflater.from(instance);
        // Each tag is a TextView with a clear icon on its right. The icon's bounds are
        // text_size_12 wide and high, shifted 10dp to the right.
        tagAdapter = new TagAdapter<String>(tagList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.filtrate_text, flowlayout,
                        false);
                Drawable drawable = instance.getResources().getDrawable(R.mipmap.clean_white);
                drawable.setBounds(CommonUtils.dip2px(instance, 10), 0,
                        (int) getResources().getDimension(R.dimen.text_size_12) + CommonUtils.dip2px(instance, 10),
                        (int) getResources().getDimension(R.dimen.text_size_12));
                tv.setCompoundDrawables(null, null, drawable, null);
                tv.setText(s);
                return tv;
            }
        };
        flowlayout.setAdapter(tagAdapter);
        flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            // With only one tag possible, tapping it clears the whole date range. The panel
            // fields, tag list and filter marker are then reset, and the list reloads from page 1.
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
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
     * Builds the range label. Start A and end B give "A—B", only A gives A followed by the
     * after_that string, only B gives B followed by prior_to, and two empty strings leave the list
     * empty.
     */
    private void addTags(String time1, String time2) {
        tagList.clear();
        if (!TextUtils.isEmpty(time1) || !TextUtils.isEmpty(time2)) {
            StringBuffer timeBuffer = new StringBuffer();
            if (!TextUtils.isEmpty(time1)) {
                timeBuffer.append(time1);
                if (!TextUtils.isEmpty(time2)) {
                    timeBuffer.append("—" + time2);
                } else {
                    timeBuffer.append(CommonUtils.getResString(R.string.after_that));
                }
            } else {
                if (!TextUtils.isEmpty(time2)) {
                    timeBuffer.append(time2 + CommonUtils.getResString(R.string.prior_to));
                }
            }
            if (!timeBuffer.toString().isEmpty()) {
                tagList.add(timeBuffer.toString());
            }
        }
    }

    /**
     * The filter marker is on when at least one bound is set.
     */
    private void isFiltrate() {
        if (startTime == null && endTime == null) {
            roadSearchView.setFilterSelect(false);
        } else {
            roadSearchView.setFilterSelect(true);
        }
    }

    private void initRecycle() {

        adapter = new EpsSuppliesAdapter(instance, R.layout.road_recycle_item_eps_supplies, deviceList);
        rvList.setAdapter(adapter);

        WeSwipe.attach(rvList);

        adapter.setOnClickListener(this);

        // Pull-to-refresh restarts at page 1 without the loading layout. Load-more sends the
        // current pageNo, which the last successful page already advanced.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNo = 1;
                requestData();

            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                requestData();
            }
        });

        // Taps on the empty, error or custom child view all trigger a full reload.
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
     * Full reload from page 1. The loading layout stays up until the success or error callback
     * replaces it.
     */
    public void data() {
        pageNo = 1;
        statusLayoutManager.showLoadingLayout();
        requestData();
    }

    /**
     * Open bounds are sent as null values rather than left out of the map.
     */
    private void getRequestMap(Map<String, Object> map) {
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        map.put("startTime", startTime == null ? null : DateTimeUtil.longToString(startTime, "yyyy-MM-dd"));
        map.put("endTime", endTime == null ? null : DateTimeUtil.longToString(endTime, "yyyy-MM-dd"));
        map.put("keyWord", adapter.getKeyWord());
    }

    /**
     * @Description 请求数据
     */

    private void requestData() {
        Map<String, Object> map = new HashMap<>();
        getRequestMap(map);
        // The page being requested is captured so that pageNo becomes that page plus one, even if
        // a reload reset pageNo while the call was in flight. For example, a load-more for page 3
        // that succeeds sets pageNo to 4.
        final int requestPageNo = pageNo;
        EpsServiceManage.getPageSupplies(getClass().getSimpleName(), map, new HttpResultSubscriber<HttpPageResult<EpsSuppliesBean>>() {
            @Override
            public void onSucceed(HttpPageResult<EpsSuppliesBean> result) {
                // An empty page during load-more keeps the rows already shown. In any other state
                // the list is cleared and the empty layout is shown.
                if (result.getList() == null || result.getList().isEmpty()) {
                    if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                        deviceList.clear();
                        adapter.updateAll(deviceList);
                        statusLayoutManager.showEmptyLayout();
                    }
                    refreshLayout.finishRefresh(true);
                } else {
                    // Outside load-more, for a refresh or a data() reload, the new page replaces
                    // the list; during load-more it is appended.
                    if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                        refreshLayout.finishRefresh(true);
                    }
                    if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                        deviceList.clear();
                    }
                    deviceList.addAll(result.getList());
                    adapter.updateAll(deviceList);
                    pageNo = requestPageNo + 1;
                    statusLayoutManager.showSuccessLayout();

                }
                // Load-more is closed once the local count reaches the server total. With a total
                // of 25 and a pageSize of 10, pages 1 and 2 give 20 rows and leave it open, while
                // page 3 brings 25 and marks no more data.
                if (deviceList.size() >= result.getTotal()) {
                    refreshLayout.finishLoadMore(0, true, true);
                    refreshLayout.setNoMoreData(true);
                } else {
                    refreshLayout.finishLoadMore(0, true, false);
                    refreshLayout.setNoMoreData(false);
                }

            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                // A failed refresh shows the error layout only if no rows are listed, and a failed
                // load-more only stops the footer. Any other failure, such as a data() reload,
                // swaps the loading layout for the error layout.
                super.error(throwable);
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
        // The add button opens the add screen with a null record. Returning with the matching
        // request and result codes reloads the list.
        switch (v.getId()) {
            case R.id.btn_add:
                EpsSuppliesAddActivity.start(instance, null);
                break;
        }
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
        filtrateView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFiltrate(View view, String tim1, String tim2) {
        startTime = DateTimeUtil.stringParserLong(tim1, "yyyy-MM-dd");
        endTime = DateTimeUtil.stringParserLong(tim2, "yyyy-MM-dd");
        if (startTime == 0) {
            startTime = null;
        }
        if (endTime == 0) {
            endTime = null;
        }
        isFiltrate();
        addTags(tim1, tim2);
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
        // The list is reloaded from page 1 only for EpsSuppliesAddActivity.requestCode paired with EpsSuppliesAddActivity.resultCode.
        // Any other result leaves the list as it is.
        if (EpsSuppliesAddActivity.requestCode == requestCode && EpsSuppliesAddActivity.resultCode == resultCode) {
            data();
        }
    }

    @Override
    public void onItem(View view, int position, EpsSuppliesBean bean) {
        EpsSuppliesInfoActivity.start(instance, bean);
    }

    @Override
    public void onEdit(View view, int position, EpsSuppliesBean bean) {
        EpsSuppliesAddActivity.start(instance, bean);
    }

    @Override
    public void onDelete(View view, int position, EpsSuppliesBean bean) {


        new PatrolDialog.Builder(instance).setMessage("删除物资不可恢复，是否确认删除？")
                .setType(PatrolDialog.DOUBLE).setImageView(null)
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
     * On success the row at the position captured when delete was tapped is dropped from the local
     * list without a reload, so pageNo and the server total are not refreshed. On failure the
     * server's message is shown and the list is left as it is.
     */
    private void delete(int position, EpsSuppliesBean bean) {
        //删除
        EpsServiceManage.deleteSupplies(getClass().getSimpleName(), bean.getId(), new HttpResultSubscriber<UploadHttpResult<Object>>() {
            @Override
            public void onSucceed(UploadHttpResult<Object> result) {
                dismissDialog();
                ToastUtil.showInfo(instance, "删除成功");
                deviceList.remove(position);
                adapter.updateAll(deviceList);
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
