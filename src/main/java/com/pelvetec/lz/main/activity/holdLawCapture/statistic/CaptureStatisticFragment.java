/*
 * Shows a paged list of captured vehicles for one carStatus filter (type), with pull-to-refresh,
 * load-more and status views for loading, empty and error. Filters come from the constructor
 * arguments or from setFilter. Every load goes through requestCapture, which sends pageNo,
 * pageSize and the filters and merges the returned page into carList. A refresh or a status-view
 * retry resets pageNo to 1 and replaces the list, while a load-more appends the next page. Tapping
 * a row opens its detail; whitelist and blacklist actions are confirmed in a dialog, sent to the
 * server, then update or drop the row and post an RxBus event.
 */
package com.pelvetec.lz.main.activity.holdLawCapture.statistic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.holdLawCapture.CaptureStatisticAdapter;
import com.pelvetec.lz.main.base.BaseFragment;
import com.pelvetec.lz.model.holdLawCapture.CaptureCarBean;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.holdLawCapture.HoldLawCaptureServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.utils.rxbus.RxBus;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.recycle.swipehelper.WeSwipe;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

/**
 * Receives the row, whitelist and blacklist callbacks from CaptureStatisticAdapter.
 */
public class CaptureStatisticFragment extends BaseFragment implements CaptureStatisticAdapter.OnClickListener {

    private RecyclerView rvList;
    private StatusLayoutManager statusLayoutManager;
    private CaptureStatisticAdapter adapter;
    /**
     * Backing list given to the adapter: a refresh clears it, a load-more appends to it, and
     * requestInOut may remove rows from it.
     */
    private List<CaptureCarBean> carList = new ArrayList<>();
    private SmartRefreshLayout refreshLayout;
    //页码
    private int pageNo = 1;
    /**
     * Rows per request; together with the server total it decides when load-more stops.
     */
    private int pageSize = 20;
    /**
     * Sent as dayTime; stays 1 when the no-argument constructor is used and no arguments are set.
     */
    private int time = 1;
    private String keyWord = "";
    /**
     * Sent as videoChannelId and passed to the detail screen and the list-setting call; only
     * setFilter assigns it, so it is null until then.
     */
    private String channelId;
    /**
     * Sent as carStatus; null means the list is unfiltered, and requestInOut uses that to choose
     * between redrawing and removing a row.
     */
    private String type;

    public CaptureStatisticFragment() {
    }

    /**
     * The values also go into the arguments Bundle so that onCreate can restore them when the
     * framework re-creates the fragment without this constructor.
     */
    public CaptureStatisticFragment(int dayTime, String keyWord,String type){
        this.time = dayTime;
        this.keyWord = keyWord;
        this.type = type;
        // fragmentTag is appended to the class name to form the request tag, so fragments of
        // different types tag their requests differently; a null type gives an empty suffix.
        fragmentTag = type != null ? type.toString():"";
        Bundle arguments = new Bundle();
        arguments.putInt("time", dayTime);
        arguments.putString("keyWord", keyWord);
        arguments.putString("type", type);
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment the framework makes again (rotation, process restore) has only its arguments.
        if (getArguments() != null) {
            time = getArguments().getInt("time");
            keyWord = getArguments().getString("keyWord");
            type = getArguments().getString("type");
            fragmentTag = type != null ? type : "";
        }
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_fragment_capture_statistic;
    }

    @Override
    public void initFindView() {
        rvList = findView(R.id.rv_list);
        refreshLayout = findView(R.id.refreshLayout);
    }

    @Override
    public void init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initRecycle must run before data(), setFilter or any showStatus method, because it
        // creates adapter and statusLayoutManager.
        initRecycle();
        initView();
    }

    private void initView() {

    }

    private void initRecycle() {
        // The adapter receives carList itself, and later changes are pushed to it with updateAll
        // or update.
        adapter = new CaptureStatisticAdapter(instance, R.layout.road_recycle_item_capture_statistic, carList);
        rvList.setAdapter(adapter);
        WeSwipe.attach(rvList);
        adapter.setOnClickListener(this);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull-down restarts paging at page 1; load-more below keeps pageNo, which
                // onSucceed has already moved past the last page received.
                pageNo = 1;
                requestCapture();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                requestCapture();
            }
        });
        // Wraps refreshLayout in status views; a tap on a child of the empty, error or custom view
        // reloads from page one.
        statusLayoutManager = StatusLayoutManageUtils.customStatusLayout(refreshLayout)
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
    public void onResume() {
        super.onResume();
        // Each time the fragment resumes, it posts an empty statisticData event on RxBus.
        RxBus.get().post("statisticData", "");
    }

    /**
     * Full reload: shows the loading view, resets to page 1 and sends the request; status-view
     * taps and setFilter use it.
     */
    private void data() {
        statusLayoutManager.showLoadingLayout();
        pageNo = 1;
        requestCapture();
    }

    //获取抓拍列表
    private void requestCapture() {
        // Builds the query from the shared paging and filter fields; a null type or channelId is
        // put in as a null value.
        Map<String, Object> map = new HashMap<>();
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        map.put("carStatus", type);
        map.put("dayTime", time);
        map.put("carNumber", keyWord);
        map.put("videoChannelId", channelId);
        HoldLawCaptureServiceManage.getCaptureStatistic(getClass().getSimpleName() + fragmentTag, map, new HttpResultSubscriber<HttpPageResult<CaptureCarBean>>() {
            @Override
            public void onSucceed(HttpPageResult<CaptureCarBean> carBeanHttpPageResult) {
                // For an empty or missing page, the empty view is skipped during a load-more, so
                // rows already on screen stay visible when a later page comes back empty.
                if (carBeanHttpPageResult.getList() == null || carBeanHttpPageResult.getList().isEmpty()) {
                    //如果没有数据,显示空视图. 并且有刷新行为.显示空视图.
                    if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                        statusLayoutManager.showEmptyLayout();
                    }
                    refreshLayout.finishRefresh(true);
                } else {
                    // A refresh or a first load (state not Loading) replaces carList, and only a
                    // load-more appends. pageNo then moves on, e.g. from 1 to 2 after the first
                    // page, and only for non-empty pages.
                    if ((RefreshState.Refreshing).equals(refreshLayout.getState())) {
                        refreshLayout.finishRefresh(true);
                    }
                    if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                        carList.clear();
                    }
                    carList.addAll(carBeanHttpPageResult.getList());
                    adapter.updateAll(carList);
                    pageNo++;
                    statusLayoutManager.showSuccessLayout();
                }
                //判断是否加载更多
                if (carList.size() >= carBeanHttpPageResult.getTotal()) {
                    // Paging stops once the loaded rows reach the server total: with total 45 and
                    // pageSize 20 the size goes 20, 40, 45, and only at 45 does the footer switch
                    // to no more data.
                    refreshLayout.finishLoadMore(0, true, true);
                    refreshLayout.setNoMoreData(true);
                } else {
                    refreshLayout.finishLoadMore(0, true, false);
                    refreshLayout.setNoMoreData(false);
                }
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable ex) {
                super.error(ex);
                // A failed refresh keeps existing rows and shows the error view only when there
                // are none. A failed load-more just ends the footer. Any other load, such as
                // data(), shows the error view. pageNo is not advanced, so a retry asks for the
                // same page.
                if ((RefreshState.Refreshing).equals(refreshLayout.getState())) {
                    refreshLayout.finishRefresh(false);
                    if (carList.isEmpty()) {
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
    public void onItem(View v, int position, CaptureCarBean data) {
        // Opens the detail screen with this row's car, the current channelId and the day range.
        CaptureDetailActivity.start(instance, data, channelId, time);
    }

    @Override
    public void whiteInOrOut(View v, int position, boolean inOrout, CaptureCarBean data) {
        // Whitelist sends status 1 to add and 0 to remove; the three strings are the success
        // toast, the confirmation message and the dialog title.
        inOutDialog(position, inOrout ? "加入白名单成功" : "移出白名单成功", inOrout ? "确认加入白名单" : "确认移出白名单", inOrout ? "加入白名单" : "移出白名单", inOrout ? "1" : "0", data);
    }

    @Override
    public void blackInOrOut(View v, int position, boolean inOrout, CaptureCarBean data) {
        // Blacklist sends 2 to add and 0 to remove, so removal from either list sends the same 0.
        inOutDialog(position, inOrout ? "加入黑名单成功" : "移出黑名单成功", inOrout ? "确认加入黑名单" : "确认移出黑名单", inOrout ? "加入黑名单" : "移出黑名单", inOrout ? "2" : "0", data);
    }

    private void inOutDialog(final int position, final String succeedHint, String message, String title, String status, CaptureCarBean data) {
        // Confirm runs requestInOut; cancel does nothing.
        new PatrolDialog.Builder(instance)
                .setMessage(message)
                .setTitle(title)
                .setType(PatrolDialog.DOUBLE)
                .setImageView(null)
                .setTwoBtnName(CommonUtils.getResString(R.string.confirm), CommonUtils.getResString(R.string.cancle))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View v) {
                        requestInOut(status, data, position, succeedHint);
                    }

                    @Override
                    public void onCancleClick(View v) {

                    }
                }).show();
    }

    /**
     * Sends the new status for this car in the current channel while a loading dialog shows; the
     * dialog is dismissed on both success and failure.
     */
    public void requestInOut(final String status, CaptureCarBean bean, final int position, final String succeedHint) {
        showLoadingDialog();
        HoldLawCaptureServiceManage.blackWhiteSetting(getClass().getSimpleName() + fragmentTag, status, bean.getCarNumber(), channelId, new HttpResultSubscriber<UploadHttpResult<Object>>() {
            @Override
            public void onSucceed(UploadHttpResult<Object> carBeanHttpPageResult) {
                dismissDialog();
                ToastUtil.showInfo(instance, succeedHint);
                // The local row changes only after the server accepts the change.
                bean.setCarStatus(status);
                // An unfiltered list (type null) redraws just this row, and a list filtered by
                // carStatus drops the row because its status was just changed; position must still
                // index carList.
                if (type == null) {
                    adapter.update(position);
                } else {
                    carList.remove(position);
                    adapter.updateAll(carList);
                }
                // The status view follows the list size after the change, e.g. removing the last
                // row shows the empty view.
                if (carList.isEmpty()) {
                    statusLayoutManager.showEmptyLayout();
                } else {
                    statusLayoutManager.showSuccessLayout();
                }
                // Posts statisticOtherData with this fragment's type, or an empty string for the
                // unfiltered list.
                RxBus.get().post("statisticOtherData", type == null ? "" : type);
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable ex) {
                super.error(ex);
                dismissDialog();
                ToastUtil.showError(instance, ex.message);
            }
        });
    }
    /**
     * Replaces the keyword, day range and channel, then reloads from page 1 with the loading view;
     * type stays as set at construction.
     */
    public void setFilter(String text, int time,String channelId) {
        this.time = time;
        this.keyWord = text;
        this.channelId = channelId;
        data();
    }
    /**
     * These status methods, like setFilter, need the view set up, since statusLayoutManager is
     * null before initRecycle.
     */
    public void showStatusLoading(){
        statusLayoutManager.showLoadingLayout();
    }
    public void showStatusSucceed(){
        statusLayoutManager.showSuccessLayout();
    }
    public void showStatusEmpty(){
        statusLayoutManager.showEmptyLayout();
    }
    public void showStatusError(){
        statusLayoutManager.showErrorLayout();
    }
}
