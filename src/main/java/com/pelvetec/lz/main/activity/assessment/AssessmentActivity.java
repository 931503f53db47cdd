/*
 * Loads a list of AssessmentInfo from the server and shows it under three tabs: all, not rated and
 * rated. requestList stores the response as the full list, sortList splits it into the two
 * filtered lists, and updateListToType shows whichever list matches tabType, so switching tabs
 * re-filters cached data without a new request. Pull-to-refresh calls requestList directly, while
 * the first load and the status layout's retry taps go through data, which shows the loading
 * layout first. Tapping a row opens AssessmentInfoActivity with that item.
 */
package com.pelvetec.lz.main.activity.assessment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.assessment.AssessListAdapter;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.assessment.AssessmentInfo;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.requset.other.OtherServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.header.DeliveryHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

public class AssessmentActivity extends BaseActivity implements BaseRecycleViewAdapter_T.OnItemClickListner {

    private Toolbar toolbar;
    private TextView toolbatTitle;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvList;
    private TabLayout tabLayout;
    private List<String> tabs = new ArrayList<>();
    private List<AssessmentInfo> assessInfoAllList = new ArrayList<>();//考核所有数据
    /**
     * The two filtered lists are rebuilt from assessInfoAllList by sortList; an item for which
     * neither isRated nor isNotRated is true appears only under the all tab.
     */
    private List<AssessmentInfo> assessInfoYList = new ArrayList<>();//已评分
    private List<AssessmentInfo> assessInfoNList = new ArrayList<>();//未评分
    private final static int allType = 1;
    private final static int noType = 2;
    private final static int yesType = 3;
    /**
     * Starts at allType to match the first tab added, which TabLayout selects by default.
     */
    private int tabType = allType;
    private AssessListAdapter assessListAdapter;
    private StatusLayoutManager statusLayoutManager;

    public static void startIntent(Context context) {
        Intent intent = new Intent(context, AssessmentActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_assessment;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbatTitle = findView(R.id.toolbar_title);
        tabLayout = findView(R.id.tablayout);
        refreshLayout = findView(R.id.refreshLayout);
        rvList = findView(R.id.rv_list);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initUI();
        initTablayout();
        initRecycle();
        data();
    }

    private void initUI() {
        // startIntent here sets no title, so the string resource is used unless another launcher
        // supplies one.
        String title = getIntent().getStringExtra("title");
        if (TextUtils.isEmpty(title)) {
            title = getString(R.string.function_assess);
        }
        initToolbar(toolbar, toolbatTitle, title);
    }

    private void initTablayout() {
        tabs.add(CommonUtils.getResString(R.string.all));
        tabs.add(CommonUtils.getResString(R.string.not_rated));
        tabs.add(CommonUtils.getResString(R.string.graded));
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        for (int i = 0; i < tabs.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(tabs.get(i)));
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // Tabs are identified by comparing their text with the same string resources used
                // to create them, not by position; text matching none of them leaves tabType
                // unchanged.
                if (CommonUtils.getResString(R.string.not_rated).equals(tab.getText().toString())) {
                    tabType = noType;
                } else if (CommonUtils.getResString(R.string.graded).equals(tab.getText().toString())) {
                    tabType = yesType;
                } else if (CommonUtils.getResString(R.string.all).equals(tab.getText().toString())) {
                    tabType = allType;
                }
                updateListToType();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void initRecycle() {
        // Built over the initial empty list; requestList later replaces assessInfoAllList with a
        // new reference, so new data reaches the adapter only through updateAll.
        assessListAdapter = new AssessListAdapter(instance, R.layout.road_recycle_item_assessment, assessInfoAllList);
        rvList.setLayoutManager(new LinearLayoutManager(instance));
        rvList.setItemAnimator(new DefaultItemAnimator());
        rvList.setAdapter(assessListAdapter);

        refreshLayout.setRefreshHeader(new DeliveryHeader(instance));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                Log.d("lbw", "刷新");
                requestList();
            }
        });
        refreshLayout.setEnableLoadMore(false);
        // Retry taps go through data so the loading layout shows before the request.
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


        assessListAdapter.setOnItemClickListner(this);
    }

    private void data() {
        statusLayoutManager.showLoadingLayout();
        requestList();
    }

    private void requestList() {
        OtherServiceManage.getEvaByPlan(getClass().getSimpleName(), new HttpResultSubscriber<HttpResult<List<AssessmentInfo>>>() {
            @Override
            public void onSucceed(HttpResult<List<AssessmentInfo>> listHttpResult) {
                refreshLayout.finishRefresh(true);
                // Returns before sortList and updateList, so the cached lists and the adapter keep
                // whatever an earlier load put in them, behind the empty layout.
                if (listHttpResult.getData() == null || listHttpResult.getData().isEmpty()) {
                    statusLayoutManager.showEmptyLayout();
                    return;
                }
                // updateListToType can override this: if every item is rated and the not-rated tab
                // is selected, the success layout is immediately replaced by the empty one.
                statusLayoutManager.showSuccessLayout();
                // The response list is kept by reference, not copied.
                assessInfoAllList = listHttpResult.getData();
                sortList();
                updateListToType();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
                refreshLayout.finishRefresh(false);
                statusLayoutManager.showErrorLayout();
                // The server or handler message is shown as a toast in addition to the error
                // layout.
                ToastUtil.showError(instance, throwable.message);
            }
        });
    }

    private void updateListToType() {
        if (allType == tabType) {
            updateList(assessInfoAllList);
        } else if (yesType == tabType) {
            updateList(assessInfoYList);
        } else if (noType == tabType) {
            updateList(assessInfoNList);
        }
    }

    /**
     * Used on tab switches too, so each switch sets the empty or success layout for that tab's
     * list alone.
     */
    private void updateList(List<AssessmentInfo> list) {
        assessListAdapter.updateAll(list);
        if (list.isEmpty()) {
            statusLayoutManager.showEmptyLayout();
        } else {
            statusLayoutManager.showSuccessLayout();
        }
    }

    /**
     * The null check returns before clearing, so in that case the filtered lists keep their old
     * contents.
     */
    private void sortList() {
        if (assessInfoAllList == null) {
            return;
        }
        // Clearing first keeps repeated refreshes from adding the same items twice.
        assessInfoNList.clear();
        assessInfoYList.clear();
        for (AssessmentInfo assessmentInfo : assessInfoAllList) {
            if (assessmentInfo.isRated()) {
                assessInfoYList.add(assessmentInfo);
                // The continue means an item for which both checks are true goes only into the
                // rated list.
                continue;
            } else if (assessmentInfo.isNotRated()) {
                assessInfoNList.add(assessmentInfo);
            }
        }
    }

    @Override
    public void onItemClickListner(View v, int position, Object t) {
        // The adapter passes the tapped item as t, so it is cast back to AssessmentInfo for the
        // detail screen.
        AssessmentInfoActivity.startIntent(instance, (AssessmentInfo) t);
    }
}
