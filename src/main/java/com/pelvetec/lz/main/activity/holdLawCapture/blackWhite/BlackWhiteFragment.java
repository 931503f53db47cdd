/*
 * Shows one paged list of cars for a single list type, filtered by plate keyword and video
 * channel, and lets the user remove a car from the black or white list after a confirm dialog.
 * data() shows the loading layout and restarts at page 1, while refresh and load-more call
 * requestCapture() directly. Its callback reads the SmartRefreshLayout state to decide whether a
 * page replaces or extends carList. Nothing is requested in init; data() runs from setFilter or a
 * status-layout click.
 */
package com.pelvetec.lz.main.activity.holdLawCapture.blackWhite;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.holdLawCapture.CaptureBlackWhiteAdapter;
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

public class BlackWhiteFragment extends BaseFragment implements
        CaptureBlackWhiteAdapter.OnClickListener {

    private RecyclerView rvList;
    private SmartRefreshLayout refreshLayout;

    private CaptureBlackWhiteAdapter adapter;
    private StatusLayoutManager statusLayoutManager;

    /**
     * Backing list shared with the adapter; requestCapture and requestInOut change it and then
     * push it with updateAll.
     */
    private List<CaptureCarBean> carList = new ArrayList<>();

    /**
     * Sent as carStatus in the list request and posted in the removal event; set by the
     * constructor or restored from arguments.
     */
    private String type;
    /**
     * Next page to fetch: reset to 1 by refresh and data(), and incremented only after a non-empty
     * page has been added.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    private String keyWord = "";
    private String channelId;

    /**
     * No-arg constructor the framework uses when it re-creates the fragment; the fields then come
     * from the arguments in onCreate.
     */
    public BlackWhiteFragment() {
    }

    /**
     * Copies both values into the arguments bundle as well as the fields, so a re-created instance
     * gets them back in onCreate.
     */
    public BlackWhiteFragment(String keyWord, String type) {
        this.keyWord = keyWord;
        this.type = type;
        // fragmentTag is appended to the request tag, so fragments of different types use
        // different tags; a null type gives an empty suffix.
        this.fragmentTag = type != null ? type.toString() : "";
        Bundle arguments = new Bundle();
        arguments.putString("keyWord", keyWord);
        arguments.putString("type", type);
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment the framework makes again (rotation, process restore) has only its arguments.
        if (getArguments() != null) {
            keyWord = getArguments().getString("keyWord");
            type = getArguments().getString("type");
            fragmentTag = type != null ? type : "";
        }
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_fragment_capture_black_white;
    }

    @Override
    public void initFindView() {
        rvList = (RecyclerView) findView(R.id.rv_list);
        refreshLayout = (SmartRefreshLayout) findView(R.id.refreshLayout);
    }

    @Override
    public void init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initRecycle();
        initView();
    }

    private void initView() {

    }

    //列表
    private void initRecycle() {
        adapter = new CaptureBlackWhiteAdapter(instance, R.layout.road_recycle_item_capture_black_white, carList);
        rvList.setAdapter(adapter);
        WeSwipe.attach(rvList);
        adapter.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts from page 1 without the loading layout, so the rows
                // stay visible until the reply arrives.
                pageNo = 1;
                requestCapture();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                requestCapture();
            }
        });
        statusLayoutManager = StatusLayoutManageUtils.customStatusLayout(refreshLayout).setOnStatusChildClickListener(new OnStatusChildClickListener() {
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
        // Posts an empty-string event under blackWhiteData each time the fragment resumes; this
        // class does not subscribe to it.
        RxBus.get().post("blackWhiteData", "");
    }

    private void data() {
        statusLayoutManager.showLoadingLayout();
        pageNo = 1;
        requestCapture();
    }

    /**
     * A null type or channelId goes into the map as a null value, which HashMap allows.
     */
    private void requestCapture() {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        map.put("carStatus", type);
        map.put("carNumber", keyWord);
        map.put("videoChannelId", channelId);

        HoldLawCaptureServiceManage.getBlackWhite(getClass().getSimpleName() + fragmentTag,
                map, new HttpResultSubscriber<HttpPageResult<CaptureCarBean>>() {
                    @Override
                    public void onSucceed(HttpPageResult<CaptureCarBean> result) {
                        // A null or empty page on a first load or refresh shows the empty layout.
                        // During load-more, a null or empty list gets here, and the rows already
                        // shown are kept.
                        if (result.getList() == null || result.getList().isEmpty()) {
                            // RefreshState.Loading means a load-more is running; only outside it
                            // is the empty layout shown.
                            if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                                statusLayoutManager.showEmptyLayout();
                            }
                            refreshLayout.finishRefresh(true);
                        } else {
                            if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                                refreshLayout.finishRefresh(true);
                            }
                            // Outside load-more (a refresh or a data() reload) the page replaces
                            // the list; during load-more it is appended.
                            if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                                carList.clear();
                            }
                            carList.addAll(result.getList());
                            adapter.updateAll(carList);
                            pageNo++;
                            statusLayoutManager.showSuccessLayout();
                        }
                        // Example with total 45 and pageSize 20: after two pages carList holds 40,
                        // below 45, so load-more stays on with pageNo 3; the third page brings it
                        // to 45 and load-more ends with no more data.
                        if (carList.size() >= result.getTotal()) {
                            refreshLayout.finishLoadMore(0, true, true);
                            refreshLayout.setNoMoreData(true);
                        } else {
                            refreshLayout.finishLoadMore(0, true, false);
                            refreshLayout.setNoMoreData(false);
                        }
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable throwable) {
                        super.error(throwable);
                        if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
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

    /**
     * Let the host set the status layout directly; they need initRecycle to have run, since
     * statusLayoutManager is built there.
     */
    public void showStatusLoading() {
        statusLayoutManager.showLoadingLayout();
    }

    public void showStatusSucceed() {
        statusLayoutManager.showSuccessLayout();
    }

    public void showStatusEmpty() {
        statusLayoutManager.showEmptyLayout();
    }

    public void showStatusError() {
        statusLayoutManager.showErrorLayout();
    }

    @Override
    public void onItem(View view, int position, CaptureCarBean object) {

    }

    @Override
    public void whiteOut(View view, int position, CaptureCarBean object) {
        // Both out-actions pass "0" as the setting type; only the success text, dialog title and
        // button label differ.
        inOutDialog(position, "移出白名单成功", "确认移出白名单", "移出白名单", "0", object);
    }

    @Override
    public void blackOut(View view, int position, CaptureCarBean object) {
        inOutDialog(position, "移出黑名单成功", "确认移出黑名单", "移出黑名单", "0", object);
    }

    /**
     * The type parameter shadows the type field; it is the value sent in the removal request, not
     * the list type.
     */
    private void inOutDialog(int position, String tipWord, String title, String btn, String type, CaptureCarBean object) {
        new PatrolDialog.Builder(instance)
                .setMessage(title).setTitle(btn)
                .setType(PatrolDialog.DOUBLE)
                .setImageView(null)
                .setTwoBtnName(CommonUtils.getResString(R.string.confirm), CommonUtils.getResString(R.string.cancle))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View view) {
                        requestInOut(type, object, position, tipWord);
                    }

                    @Override
                    public void onCancleClick(View view) {

                    }
                }).show();
    }

    public void requestInOut(String type, CaptureCarBean object, int position, String tipWord) {
        showLoadingDialog();
        // Sends the setting type, the car's plate and the current channelId under the same tag as
        // the list request; the loading dialog is dismissed in both callbacks.
        HoldLawCaptureServiceManage.blackWhiteSetting(getClass().getSimpleName() + fragmentTag, type,
                object.getCarNumber(), channelId,
                new HttpResultSubscriber<UploadHttpResult<Object>>() {
                    @Override
                    public void onSucceed(UploadHttpResult<Object> result) {
                        dismissDialog();
                        ToastUtil.showInfo(instance, tipWord);
                        // Drops the row at the clicked position locally instead of reloading the
                        // page; removing the last row switches to the empty layout.
                        carList.remove(position);
                        adapter.updateAll(carList);
                        if (carList.isEmpty()) {
                            statusLayoutManager.showEmptyLayout();
                        } else {
                            statusLayoutManager.showSuccessLayout();
                        }
                        // Tells listeners which list type just lost a car, posting an empty string
                        // when this fragment's type is null.
                        RxBus.get().post("blackWhiteOtherData",
                                BlackWhiteFragment.this.type == null ? "" : BlackWhiteFragment.this.type);
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable throwable) {
                        super.error(throwable);
                        dismissDialog();
                        ToastUtil.showError(instance, throwable.message);
                    }
                });
    }

    /**
     * Replaces both filters and reloads from page 1 with the loading layout shown.
     */
    public void setFilter(String filterKeyWord, String channelId) {
        this.keyWord = filterKeyWord;
        this.channelId = channelId;
        data();
    }


}
