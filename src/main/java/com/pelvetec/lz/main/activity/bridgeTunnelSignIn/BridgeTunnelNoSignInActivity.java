/*
 * Shows the bridges or tunnels of one area that have no sign-in for a given month, fetched from
 * the server and filtered by search text. startInteng packs the town, the bridge/tunnel switch and
 * the month into the intent, and init reads them back, titles the screen, wires the list and the
 * status layout, then loads. Every reload goes through data(), whether it comes from the status
 * layout's retry views or from the search box. data() reads the current search text from the
 * adapter, so the adapter holds the query state that the search callbacks and the request share.
 */
package com.pelvetec.lz.main.activity.bridgeTunnelSignIn;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.bridgeTunnelSingin.BridgeTunnelNoSigninAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.bridgeTunnelSingin.EaseBridgeTunnelInfo;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.requset.event.EventServiceManage;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.RoadSearchView;
import com.pelvetec.lz.widget.StatusLayoutManager;

import java.util.ArrayList;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

/**
 * 某区域某月未签到的桥梁或隧道列表，可按名称、编号搜索
 */
public class BridgeTunnelNoSignInActivity extends BaseActivity implements RoadSearchView.EditTextChangeListener {

    private Toolbar toolbar;
    private TextView toolbarTitle;
    private RoadSearchView roadSearchView;
    private RecyclerView rvList;
    private StatusLayoutManager statusLayoutManager;
    private BridgeTunnelNoSigninAdapter adapter;
    /**
     * Backing list for the adapter; it is cleared and refilled on each successful response rather
     * than replaced.
     */
    private List<EaseBridgeTunnelInfo> dataList = new ArrayList<>();
    private TownInfo townInfo;
    private boolean isBridge;
    private String yearMonth;

    /**
     * @param isBridge  true 桥梁，false 隧道
     * @param yearMonth 查询的月份，如 "2020-05"
     */
    public static void startInteng(Activity context, TownInfo townInfo, boolean isBridge, String yearMonth) {
        Intent intent = new Intent(context, BridgeTunnelNoSignInActivity.class);
        intent.putExtra("townInfo", townInfo);
        intent.putExtra("isBridge", isBridge);
        intent.putExtra("yearMonth", yearMonth);
        context.startActivity(intent);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_bridge_tunnel_no_signin;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbarTitle = findView(R.id.toolbar_title);
        roadSearchView = findView(R.id.searchView);
        rvList = findView(R.id.rv_list);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // A missing townInfo is tolerated: the title then has no area name, and the request sends
        // area id 0 and level 0.
        townInfo = (TownInfo) getIntent().getSerializableExtra("townInfo");
        // Defaults to bridge when the extra is absent, so a launch without it lists bridges.
        isBridge = getIntent().getBooleanExtra("isBridge", true);
        yearMonth = getIntent().getStringExtra("yearMonth");
        initToolbar(toolbar, toolbarTitle, (townInfo == null ? "" : townInfo.getName())
                + (isBridge ? "未签到桥梁" : "未签到隧道"));
        roadSearchView.setHintText(isBridge ? "搜索桥梁名称、编号" : "搜索隧道名称、编号");
        adapter = new BridgeTunnelNoSigninAdapter(instance, R.layout.road_recycle_item_bridge_tunnel_no_signin, dataList);
        rvList.setLayoutManager(new LinearLayoutManager(instance));
        rvList.setItemAnimator(new DefaultItemAnimator());
        rvList.setAdapter(adapter);
        // All three status click callbacks run the same request, so tapping the empty, error or
        // custom view simply reloads.
        statusLayoutManager = StatusLayoutManageUtils.customStatusLayout(rvList)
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
        // The listener is attached before the first load, so a text change during that load starts
        // another request; whichever response arrives last is what stays shown, because each one
        // clears dataList first.
        roadSearchView.setEditTextChangeListener(this);
        data();
    }

    private void data() {
        // The loading view replaces the previous list while the request is in flight.
        statusLayoutManager.showLoadingLayout();
        // isInspect 0: 未签到
        EventServiceManage.getBridgeOrTunnelByIsInspect(getClass().getSimpleName(),
                townInfo == null ? 0 : townInfo.getAreaid(), townInfo == null ? 0 : townInfo.getLevel(),
                yearMonth, isBridge, adapter.getSearchValue(), 0,
                new HttpResultSubscriber<HttpResult<List<EaseBridgeTunnelInfo>>>() {
                    @Override
                    public void onSucceed(HttpResult<List<EaseBridgeTunnelInfo>> result) {
                        dataList.clear();
                        dataList.addAll(result.getData());
                        adapter.updateAll(dataList);
                        // An empty result, for example no unsigned bridges that month or a search
                        // with no match, shows the empty layout, and tapping it reloads.
                        if (dataList.isEmpty()) {
                            statusLayoutManager.showEmptyLayout();
                        } else {
                            statusLayoutManager.showSuccessLayout();
                        }
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable throwable) {
                        // Base error handling runs first; then the message is toasted and the
                        // error layout is shown, and tapping it retries through data().
                        super.error(throwable);
                        ToastUtil.showError(instance, throwable.message);
                        statusLayoutManager.showErrorLayout();
                    }
                });
    }

    @Override
    public void editTextEmpty() {
        adapter.setSearchValue("");
        data();
    }

    @Override
    public void ediTextChange(String string) {
        adapter.setSearchValue(string);
        data();
    }

    /**
     * Required by the listener interface; this screen does nothing on it.
     */
    @Override
    public void filtrate() {
    }
}
