/*
 * Loads the full bridge list from the server and returns the one the user taps to the caller. init
 * builds the toolbar and search view, then the adapter, pull-to-refresh and status layout, and
 * only then calls data(), which shows the loading state and requests the list. Pull-to-refresh and
 * taps on the empty, error or custom status views all repeat data(). Typing filters the cached
 * bridgeList by name and pushes the matches to the adapter, and clearing the text restores the
 * full cached list. Picking an item returns it under BRIDGE with resultCode and finishes.
 */
package com.pelvetec.lz.main.activity.bridge.record;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.bridge.SelectBridgeAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.bridge.BridgeBrowseBean;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.requset.bridgeTunnelCulvert.BTCServiceManage;
import com.pelvetec.lz.network.rxjava.TransformUtils;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.RoadSearchView;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.scwang.smartrefresh.header.DeliveryHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 说明: 选择桥梁
 */
public class SelectBridgeActivity extends BaseActivity implements RoadSearchView.EditTextChangeListener, OnNoDoubleClickLisetener {

    /**
     * BRIDGE is the result extra key for the chosen bridge. requestCode goes to
     * startActivityForResult, and resultCode is set on selection.
     */
    public static final String BRIDGE = "BRIDGE";
    public static final int requestCode = 201;
    public static final int resultCode = 206;

    private Toolbar toolbar;
    private RoadSearchView searchView;
    private TextView toolbatTitle;
    private TextView tvAllStr;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvList;
    private SelectBridgeAdapter adapter;
    private StatusLayoutManager statusLayoutManager;
    /**
     * The last full list received from the server. Search filters read from it, and a successful
     * request replaces it by reference.
     */
    private List<BridgeBrowseBean> bridgeList = new ArrayList<>();

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, SelectBridgeActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_select_bridge;
    }

    @Override
    public void initFindView() {
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        searchView = findView(R.id.search_view);
        tvAllStr = findView(R.id.tv_allroad);
        rvList = findView(R.id.rv_list);
        toolbatTitle = findView(R.id.toolbar_title);
        refreshLayout = findView(R.id.refreshLayout);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initUI();
        initRecycle();
        data();
    }

    /**
     * statusLayoutManager is created in initRecycle, so this must not run before initRecycle,
     * which is why init calls it last.
     */
    private void data() {
        statusLayoutManager.showLoadingLayout();
        request();
    }

    private void initUI() {
        initToolbar(toolbar, toolbatTitle, "桥梁选择");
        tvAllStr.setText("所有桥梁");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        searchView.setEditTextChangeListener(this);
        searchView.setFilter(false);
        searchView.setHintText("搜索桥梁名称");
        tvAllStr.setVisibility(View.VISIBLE);
    }

    private void initRecycle() {
        adapter = new SelectBridgeAdapter(instance, R.layout.road_recycle_item_select_bridge, bridgeList);
        rvList.setAdapter(adapter);
        // The item object is cast to BridgeBrowseBean and returned under BRIDGE, and the screen
        // finishes immediately.
        adapter.setOnItemClickListner(new BaseRecycleViewAdapter_T.OnItemClickListner() {
            @Override
            public void onItemClickListner(View view, int position, Object o) {
                Intent intent = new Intent();
                intent.putExtra(BRIDGE, (BridgeBrowseBean) o);
                setResult(resultCode, intent);
                baseFinish();
            }
        });

        refreshLayout.setRefreshHeader(new DeliveryHeader(instance));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                Log.d("devlog", "刷新");
                data();
            }
        });
        // Load-more is off because request fetches the whole list in one call, and only
        // pull-to-refresh is offered.
        refreshLayout.setEnableLoadMore(false);

        // All three status-view taps behave the same way: show loading and request the list again.
        statusLayoutManager = StatusLayoutManageUtils.customStatusLayout(findView(R.id.statelayout)).setOnStatusChildClickListener(new OnStatusChildClickListener() {
            @Override
            public void onEmptyChildClick(View view) {
                statusLayoutManager.showLoadingLayout();
                data();
            }

            @Override
            public void onErrorChildClick(View view) {
                statusLayoutManager.showLoadingLayout();
                data();
            }

            @Override
            public void onCustomerChildClick(View view) {
                statusLayoutManager.showLoadingLayout();
                data();
            }
        }).build();
    }

    private void request() {
        // The parameter map is sent empty, so the server applies no filter and the full list is
        // returned.
        Map<String, String> map = new HashMap<>();
        BTCServiceManage.getSelectBridgeBrowse(getClass().getSimpleName(), map, new HttpResultSubscriber<HttpResult<List<BridgeBrowseBean>>>() {
            @Override
            public void onSucceed(HttpResult<List<BridgeBrowseBean>> listHttpResult) {
                // The cached list is cleared first, so an empty response leaves nothing for the
                // search to filter. Both paths stop the refresh indicator.
                bridgeList.clear();
                refreshLayout.finishRefresh();
                if (listHttpResult.getData().isEmpty()) {
                    statusLayoutManager.showEmptyLayout();
                    return;
                }
                // The response list itself becomes the cache that ediTextChange and editTextEmpty
                // read.
                bridgeList = listHttpResult.getData();
                adapter.updateAll(bridgeList);
                statusLayoutManager.showSuccessLayout();

            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable e) {
                super.error(e);
                // On error the cached list is left as it was. A toast shows the message, and the
                // error layout offers a retry.
                refreshLayout.finishRefresh();
                ToastUtil.showError(instance, e.message);
                statusLayoutManager.showErrorLayout();
            }
        });
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
    }

    @Override
    public void filtrate() {

    }

    /**
     * Holds the running filter so that a newer keystroke or cleared text can cancel it before it
     * delivers results for older text.
     */
    Subscription searchSub;

    @Override
    public void editTextEmpty() {
        // Clears the adapter's search value, cancels any pending filter so it cannot overwrite the
        // list afterwards, and shows the full cached list again.
        adapter.setSearchValue("");
        if (searchSub != null && !searchSub.isUnsubscribed())
            searchSub.unsubscribe();
        adapter.updateAll(bridgeList);
    }

    @Override
    public void ediTextChange(String value) {
        // The search value goes to the adapter before filtering. Any filter still running for
        // earlier text is cancelled first.
        adapter.setSearchValue(value);
        if (searchSub != null && !searchSub.isUnsubscribed())
            searchSub.unsubscribe();

        // The filter is composed with TransformUtils.io_main, and the adapter is updated in the
        // subscriber.
        searchSub = Observable.just(value).map(new Func1<String, List<BridgeBrowseBean>>() {
            @Override
            public List<BridgeBrowseBean> call(String value) {
                List<BridgeBrowseBean> searchs = new ArrayList<>();
                for (BridgeBrowseBean bridgeBrowseBean : bridgeList) {
                    // Uses String.contains, which is case-sensitive and matches anywhere in the
                    // name. For example, "大桥" matches "东河大桥", and an empty value would match every
                    // bridge.
                    if (bridgeBrowseBean.getBridgeName().contains(value))
                        searchs.add(bridgeBrowseBean);

                }
                return searchs;
            }
        })
                .compose(TransformUtils.<List<BridgeBrowseBean>>io_main())
                .subscribe(new Action1<List<BridgeBrowseBean>>() {
                    @Override
                    public void call(List<BridgeBrowseBean> searchs) {
                        adapter.updateAll(searchs);
                    }
                });

    }
}
