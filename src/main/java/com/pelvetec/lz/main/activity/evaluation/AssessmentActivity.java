/*
 * Shows the list of assessment plans fetched from the server across three tabs: all, not rated and
 * graded. init builds the toolbar, tabs, list and status layout in that order, then data() shows
 * the loading view and requests the list. A successful non-empty response replaces the full list,
 * and sortList splits it into rated and not-rated lists. updateListToType then pushes the list
 * selected by tabType into the adapter. Switching tabs only changes tabType and pushes a different
 * list; it does not refetch. Tapping a row opens the detail screen for that item.
 */
package com.pelvetec.lz.main.activity.evaluation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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

/**
 * 考核评分列表界面
 */

public class AssessmentActivity extends BaseActivity implements BaseRecycleViewAdapter_T.OnItemClickListner {
    private TabLayout tabLayout;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvList;

    private Toolbar toolbar;
    private TextView toolbatTitle;

    private AssessListAdapter assessListAdapter;
    /**
     * Tab labels in display order; the selection listener matches against these same resource
     * strings, not against tab positions.
     */
    private List<String> tabs = new ArrayList<>();
    private StatusLayoutManager statusLayoutManager;

    /**
     * Full server list, replaced by reference on each non-empty response; the two lists below are
     * rebuilt from it by sortList.
     */
    private List<AssessmentInfo> assessInfoAllList = new ArrayList<>();
    private List<AssessmentInfo> assessInfoYList = new ArrayList<>();
    private List<AssessmentInfo> assessInfoNList = new ArrayList<>();
    /**
     * Tab selector codes stored in tabType; only their being distinct matters. tabType starts as
     * allType, matching the first tab added.
     */
    private final static int allType = 1;
    private final static int noType = 2;
    private final static int yesType = 3;
    private int tabType = allType;

    /**
     * Starts the list screen with no extras.
     */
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
        // data() must run after initRecycle, because it uses the status layout manager built
        // there.
        data();
    }

    private void initUI() {
        initToolbar(toolbar, toolbatTitle, CommonUtils.getResString(R.string.eva));
    }

    private void initTablayout() {
        tabs.add(CommonUtils.getResString(R.string.all));
        tabs.add(CommonUtils.getResString(R.string.not_rated));
        tabs.add(CommonUtils.getResString(R.string.graded));

        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        for (int i = 0; i < tabs.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(tabs.get(i)));
        }
        // Each selected tab's text is compared with the three label strings to set tabType, and
        // then the matching list is shown; reselecting the current tab does nothing.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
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
        // The adapter starts with the initially empty full list. Later data reaches it through
        // updateAll rather than through this reference, because assessInfoAllList is reassigned on
        // each response.
        assessListAdapter = new AssessListAdapter(instance, R.layout.road_recycle_item_assessment, assessInfoAllList);
        rvList.setLayoutManager(new LinearLayoutManager(instance));//这里用线性显示 类似于listview
        rvList.setItemAnimator(new DefaultItemAnimator());//设置默认动画
        rvList.setAdapter(assessListAdapter);

        // 下拉刷新
        refreshLayout.setRefreshHeader(new DeliveryHeader(instance));
        // Pull-to-refresh calls requestList directly and skips the loading layout that data()
        // shows, so the current rows stay visible while the header animates.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                Log.d("lbw", "刷新");
                requestList();
            }
        });
        // Only pull-down refresh is used; the list arrives in one request with no paging.
        refreshLayout.setEnableLoadMore(false);

        // Tapping the empty, error or custom status view retries the full load through data().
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

    /**
     * Full reload path, used at start and on status-view retries: show the loading layout first,
     * then send the request.
     */
    private void data() {
        statusLayoutManager.showLoadingLayout();
        requestList();
    }

    private void requestList() {
        OtherServiceManage.getEvaByPlan(getClass().getSimpleName(), new HttpResultSubscriber<HttpResult<List<AssessmentInfo>>>() {

            @Override
            public void onSucceed(HttpResult<List<AssessmentInfo>> listHttpResult) {
                // The refresh header is finished here even when data() started the request,
                // because both paths share this callback.
                refreshLayout.finishRefresh(true);
                // On null or empty data only the empty layout is shown; the previous lists and the
                // adapter contents are left as they were.
                if (listHttpResult.getData() == null || listHttpResult.getData().isEmpty()) {
                    statusLayoutManager.showEmptyLayout();
                } else {
                    statusLayoutManager.showSuccessLayout();
                    assessInfoAllList = listHttpResult.getData();
                    // sortList must run before updateListToType, or the graded and not-rated tabs
                    // would show sublists from the previous response.
                    sortList();
                    updateListToType();
                }
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
                refreshLayout.finishRefresh(false);
                statusLayoutManager.showErrorLayout();
                ToastUtil.showError(instance, throwable.message);
            }
        });
    }

    /**
     * Maps tabType to its list; for example, tabType 2 (noType) selects assessInfoNList.
     */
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
     * The status view follows the list actually shown. A non-empty response can therefore still
     * end on the empty layout when the selected tab's sublist has no items.
     */
    private void updateList(List<AssessmentInfo> list) {
        assessListAdapter.updateAll(list);
        if (list.isEmpty()){
            statusLayoutManager.showEmptyLayout();
        }else {
            statusLayoutManager.showSuccessLayout();
        }
    }

    /**
     * Both sublists are cleared before refilling, so repeated refreshes do not duplicate items. An
     * item for which neither isRated nor isNotRated holds stays only in the full list.
     */
    private void sortList() {
        if (assessInfoAllList == null)
            return;
        assessInfoNList.clear();
        assessInfoYList.clear();
        for (AssessmentInfo info : assessInfoAllList) {
            if (info.isRated()) {
                assessInfoYList.add(info);
            } else if (info.isNotRated()) {
                assessInfoNList.add(info);
            }
        }
    }

    /**
     * The clicked item is cast to AssessmentInfo and handed to the detail screen, so the adapter
     * must supply that type here.
     */
    @Override
    public void onItemClickListner(View v, int position, Object t) {
        AssessmentInfoActivity.startIntent(instance, (AssessmentInfo) t);
    }
}
