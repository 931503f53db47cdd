/*
 * Shows a paged, searchable list of road routes and hands the one the user picks back to the
 * calling screen as an activity result. The isDisease extra chooses the row layout, the adapter
 * mode and the endpoint. The resultRoad extra decides whether a route's sections must be loaded
 * before it is returned. pageNo is shared paging state: data() and pull-to-refresh reset it to 1,
 * and each successful response moves it on. In disease mode, the arrow on a row opens
 * SelectDiseaseRoadActivity, and the section it returns is sent on together with the remembered
 * route.
 */
package com.pelvetec.lz.main.activity.event;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.event.UpdateSelectRoadLineAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.patrol.PatrolRoad;
import com.pelvetec.lz.model.patrol.PatrolRoadLine;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.requset.patrol.PatrolServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.RoadSearchView;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.scwang.smartrefresh.header.DeliveryHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

public class RoadLinePageSelectActivity extends BaseActivity implements
        RoadSearchView.EditTextChangeListener, BaseRecycleViewAdapter_T.OnItemClickListner,
        UpdateSelectRoadLineAdapter.OnArrowLintener {

    /**
     * Callers compare against these codes in their own onActivityResult; both result() and the
     * disease-section path reply with resultCode.
     */
    public static final int requestCode = 0xd3;
    public static final int resultCode = 0xd4;
    /**
     * Extra keys for the returned route and, in the disease path only, the chosen section.
     */
    public static final String resultRoadLine = "roadLine";
    public static final String resultRoadInfo = "road";
    private Toolbar toolbar;
    private TextView toolbarTitle;
    private RecyclerView rvList;

    private RoadSearchView roadSearchView;
    private UpdateSelectRoadLineAdapter adapter;
    private StatusLayoutManager statusLayoutManager;
    private List<PatrolRoadLine> roadLineList = new ArrayList<>();
    private SmartRefreshLayout refreshLayout;

    /**
     * When true, a tapped route is returned only after its child sections have been fetched or
     * found already loaded.
     */
    private boolean resultRoad = false;
    /**
     * Switches the item layout, the adapter's mode and which endpoint request() calls; it is read
     * once in init().
     */
    private boolean isDisease = false;
    /**
     * One-based page to request next. It is reset to 1 before a fresh load and advanced only on
     * success, so a failed load-more asks for the same page again.
     */
    private int pageNo = 1;
    private int pageSize = 20;


    /**
     * Route whose arrow was tapped last, paired in onActivityResult with the section that
     * SelectDiseaseRoadActivity returns; it stays null until an arrow is tapped.
     */
    private PatrolRoadLine diseaseSelectLine = null;

    /**
     * Opens the picker with a custom toolbar title; isDisease is not set, so it reads as false and
     * the normal route endpoint is used.
     */
    public static void StartIntent(Activity activity, String title, boolean resultRoad) {
        Intent intent = new Intent(activity, RoadLinePageSelectActivity.class);
        intent.putExtra("resultRoad", resultRoad);
        intent.putExtra("title", title);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Opens the picker without a title extra, so initView falls back to the route_selection
     * string.
     */
    public static void startIntent(Activity activity, boolean isDisease, boolean resultRoad) {
        Intent intent = new Intent(activity, RoadLinePageSelectActivity.class);
        intent.putExtra("isDisease", isDisease);
        intent.putExtra("resultRoad", resultRoad);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_update_roadline_select;
    }

    @Override
    public void initFindView() {
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        toolbarTitle = (TextView) findView(R.id.toolbar_title);
        roadSearchView = (RoadSearchView) findView(R.id.searchView);
        refreshLayout = findView(R.id.refreshLayout);
        rvList = (RecyclerView) findView(R.id.rv_list);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Both flags must be read before initRecycle, which builds the adapter from isDisease.
        resultRoad = getIntent().getBooleanExtra("resultRoad", false);
        isDisease = getIntent().getBooleanExtra("isDisease", false);
        // initRecycle must run before data(), because data() uses statusLayoutManager and
        // request() reads the adapter's search value.
        initView();
        initRecycle();
        data();
    }


    private void initView() {
        String title = getIntent().getStringExtra("title");
        if (TextUtils.isEmpty(title))
            title = CommonUtils.getResString(R.string.route_selection);
        initToolbar(toolbar, toolbarTitle, title);
        roadSearchView.setEditTextChangeListener(this);
        roadSearchView.setFilter(false);
    }

    private void initRecycle() {
        adapter = new UpdateSelectRoadLineAdapter(instance,
                isDisease ? R.layout.road_recycle_item_line_page2 : R.layout.road_recycle_item_line_page, roadLineList);
        adapter.setDisease(isDisease);
        rvList.setLayoutManager(new LinearLayoutManager(instance));
        rvList.setAdapter(adapter);
        adapter.setOnArrowLintener(this);
        adapter.setOnItemClickListner(this);
        refreshLayout.setRefreshHeader(new DeliveryHeader(instance));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                Log.d("lbw", "刷新");
                // The rows already on screen stay visible until the response arrives;
                // requestSucceed then replaces them, because the layout state is Refreshing, not
                // Loading.
                pageNo = 1;
                request();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more asks for whatever pageNo the last success left, without resetting it.
                request();
            }
        });
        // Each retry button on the empty, error or custom view restarts from page 1 with the
        // loading view.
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
        pageNo = 1;
        statusLayoutManager.showLoadingLayout();
        request();
    }

    private void request() {
        if (isDisease) requestDiseaseLine();
        else requestLine();
    }

    private void requestLine() {
        // The page number is captured so that the success callback moves on from the page that was
        // actually requested, even if pageNo is reset by another load before the reply arrives.
        final int requestPageNo = pageNo;
        PatrolServiceManage.getRoadPathPage(getClass().getSimpleName(), pageNo, pageSize,
                DemoCache.getAreaid(), DemoCache.getLevel(),
                adapter.getSearchValue(), false, new HttpResultSubscriber<HttpPageResult<PatrolRoadLine>>() {
                    @Override
                    public void onSucceed(HttpPageResult<PatrolRoadLine> result) {
                        requestSucceed(result, requestPageNo);
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable throwable) {
                        super.error(throwable);
                        requestError();
                    }
                });
    }

    private void requestDiseaseLine() {
        final int requestPageNo = pageNo;
        PatrolServiceManage.getDiseaseRoadPathPage(getClass().getSimpleName(), pageNo, pageSize,
                DemoCache.getAreaid(), DemoCache.getLevel(),
                adapter.getSearchValue(), new HttpResultSubscriber<HttpPageResult<PatrolRoadLine>>() {
                    @Override
                    public void onSucceed(HttpPageResult<PatrolRoadLine> result) {
                        requestSucceed(result, requestPageNo);
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable throwable) {
                        super.error(throwable);
                        requestError();
                    }
                });
    }

    /**
     * Whether a page replaces or extends the list depends on the refresh layout's state. During
     * Loading (load-more) rows are appended; in any other state the list is cleared first.
     * Example: page 2 arrives while loading, so its rows are appended and pageNo becomes 3.
     */
    private void requestSucceed(HttpPageResult<PatrolRoadLine> result, int requestPageNo) {
        pageNo = requestPageNo + 1;
        if (result.getList() == null || result.getList().isEmpty()) {
            if (RefreshState.Refreshing.equals(refreshLayout.getState()))
                refreshLayout.finishRefresh(true);
            // An empty load-more page keeps the rows already shown; only an empty first page or
            // refresh clears the list and shows the empty view.
            if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                roadLineList.clear();
                adapter.updateAll(roadLineList);
                statusLayoutManager.showEmptyLayout();
            }
        } else {
            if (RefreshState.Refreshing.equals(refreshLayout.getState()))
                refreshLayout.finishRefresh(true);
            if (!RefreshState.Loading.equals(refreshLayout.getState())) roadLineList.clear();
            roadLineList.addAll(result.getList());
            adapter.updateAll(roadLineList);
            statusLayoutManager.showSuccessLayout();
        }
        // Example: with a total of 45 and pageSize 20, after pages 1 and 2 the list holds 40,
        // which is less than 45, so load-more stays on; page 3 brings it to 45 and turns it off. A
        // total of 0 with an empty list also stops load-more.
        if (roadLineList.size() >= result.getTotal()) {
            Log.d("lbw", "没有数据 finishLoadMoreWithNoMoreData");
            refreshLayout.finishLoadMore(0, true, true);
            refreshLayout.setNoMoreData(true);
        } else {
            Log.d("lbw", "有数据 finishLoadMoreWithNoMoreData");
            refreshLayout.finishLoadMore(0, true, false);
            refreshLayout.setNoMoreData(false);
        }
    }

    /**
     * On a failed refresh, existing rows are kept and the error view appears only if the list is
     * empty. On a failed load-more, only the footer is stopped. Any other failure, such as the
     * first load from data(), shows the error view.
     */
    private void requestError() {
        if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
            refreshLayout.finishRefresh(false);
            if (roadLineList.isEmpty())
                statusLayoutManager.showErrorLayout();
        } else if (RefreshState.Loading.equals(refreshLayout.getState())) {
            refreshLayout.finishLoadMore(false);
        } else {
            statusLayoutManager.showErrorLayout();
        }
    }


    @Override
    public void onItemClickListner(View v, int position, Object t) {
        if (resultRoad) getRoadList((PatrolRoadLine) t);
        else result((PatrolRoadLine) t);
    }

    @Override
    public void onArrowClick(View view, int position, PatrolRoadLine bean) {
        // Arrow taps always take the disease-section path, whatever resultRoad is.
        getDiseaseRoadList(bean);
    }

    private void getRoadList(final PatrolRoadLine t) {
        // Sections already stored on the route are reused, so a second tap on the same route makes
        // no network call.
        if (!t.getChildSection().isEmpty()) {
            result(t);
            return;
        }
        // Every callback below dismisses this dialog before doing anything else.
        showLoadingDialog();
        PatrolServiceManage.getRoadSectionByPathCode(this.getClass().getSimpleName(), null, null, t.getCode(), false, isDisease, true, new HttpResultSubscriber<HttpResult<List<PatrolRoad>>>() {
            @Override
            public void onSucceed(HttpResult<List<PatrolRoad>> listHttpResult) {
                dismissDialog();
                // An empty section list keeps the screen open with a notice and returns nothing.
                if (listHttpResult.getData().isEmpty()) {
                    ToastUtil.showInfo(instance, "该路线没有路段信息");
                    return;
                }
                t.setChildSection(listHttpResult.getData());
                result(t);
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
                dismissDialog();
                ToastUtil.showError(instance, "获取路段信息失败" + throwable.message);
                // On failure the route is still returned, but without its sections.
                result(t);
            }
        });
    }


    // 获取养护病害路段
    private void getDiseaseRoadList(final PatrolRoadLine t) {
        // The route is remembered before branching, so onActivityResult can pair it with the
        // section picked on either path.
        diseaseSelectLine = t;
        if (!t.getChildSection().isEmpty()) {
            // The next screen shows the route name and code on two lines.
            SelectDiseaseRoadActivity.start(instance, t.getChildSection(), t.getRdPathName() + "\n" + t.getRdPathCode());
            return;
        }
        showLoadingDialog();
        PatrolServiceManage.getDiseaseRdSections(this.getClass().getSimpleName(), t.getRdPathCode(), new HttpResultSubscriber<HttpResult<List<PatrolRoad>>>() {
            @Override
            public void onSucceed(HttpResult<List<PatrolRoad>> listHttpResult) {
                dismissDialog();
                if (listHttpResult.getData().isEmpty()) {
                    ToastUtil.showInfo(instance, "该路线没有路段信息");
                    return;
                }
                // Fetched sections are cached on the route object, so the next arrow tap opens the
                // section screen directly.
                t.setChildSection(listHttpResult.getData());
                SelectDiseaseRoadActivity.start(instance, t.getChildSection(), t.getRdPathName() + "\n" + t.getRdPathCode());
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
                dismissDialog();
                ToastUtil.showError(instance, "获取路段信息失败" + throwable.message);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the section picker's reply is handled here; any other request or result code is
        // ignored.
        if (requestCode == SelectDiseaseRoadActivity.roadRequestCode && resultCode == SelectDiseaseRoadActivity.roadResultCode) {
            PatrolRoad road = (PatrolRoad) data.getSerializableExtra(SelectDiseaseRoadActivity.ROAD);
            // A null section shows a notice and leaves this screen open.
            if (road == null) {
                ToastUtil.showInfo(instance, "选择路段失败");
                return;
            }
            Intent intent = new Intent();
            intent.putExtra(resultRoadLine, diseaseSelectLine);
            intent.putExtra(resultRoadInfo, road);
            // The section picker's reply is passed on under this screen's own resultCode, so
            // callers see one code for both paths.
            setResult(RoadLinePageSelectActivity.resultCode, intent);
            baseFinish();
        }

    }

    private void result(PatrolRoadLine t) {
        Intent intent = new Intent();
        intent.putExtra(resultRoadLine, t);
        setResult(resultCode, intent);
        baseFinish();
    }


    @Override
    public void editTextEmpty() {
        // Clearing both the list and the adapter's search value before data() makes the reload
        // fetch page 1 without a filter.
        roadLineList.clear();
        adapter.setSearchValue("");
        data();
    }

    @Override
    public void filtrate() {

    }

    @Override
    public void ediTextChange(String value) {
        // The search text is kept on the adapter, and requestLine and requestDiseaseLine read it
        // from there; each change reloads from page 1.
        adapter.setSearchValue(value);
        data();
    }
}
