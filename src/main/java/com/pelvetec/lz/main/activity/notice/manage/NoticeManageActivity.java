/*
 * Shows notice-management tabs, one page per tab, after two chained network calls. On start, the
 * status layout wrapping the view pager shows loading. requestStatus fetches all statuses and
 * stores them through NoticeManageConstant, and only on success does requestTab fetch the tab
 * list, so a status failure never reaches the tab request. Error, empty and retry clicks all
 * restart from requestStatus. Once tabs arrive, each NoticeManageTab becomes a title and a
 * NoticeManageFragment in the same order, and activity results are passed on to those fragments.
 */
package com.pelvetec.lz.main.activity.notice.manage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.TabLayoutAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.noticeManage.NoticeManageStatus;
import com.pelvetec.lz.model.noticeManage.NoticeManageTab;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.requset.notice.NoticeServiceManage;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.NoScrollViewPager;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

public class NoticeManageActivity extends BaseActivity implements OnNoDoubleClickLisetener {

    private Toolbar toolbar;
    private TextView toolbatTitle;
    private TabLayout tabLayout;
    private NoScrollViewPager viewPager;

    /**
     * Tab titles; index i matches fragmentList index i, since initTablayout builds both from
     * tabInfos in one loop.
     */
    private List<String> tabs = new ArrayList<>();
    /**
     * Empty until tabs load, so onActivityResult forwards nothing before then.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private StatusLayoutManager statusLayoutManager;
    private List<NoticeManageTab> tabInfos = new ArrayList<>();

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_notice_manage;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbatTitle = findView(R.id.toolbar_title);
        tabLayout = findView(R.id.tablayout);
        viewPager = findView(R.id.viewpager);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // initView must run first, because requestStatus calls statusLayoutManager, which stays
        // null until initView builds it.
        initView();
        requestStatus();
    }

    private void initView() {
        initToolbar(toolbar, toolbatTitle, "通知管理");

        // Wraps the view pager so the loading, empty, error and success states replace it. All
        // three retry clicks restart the whole chain from the status request rather than only the
        // tab request.
        statusLayoutManager = StatusLayoutManageUtils.customStatusLayout((viewPager)).setOnStatusChildClickListener(new OnStatusChildClickListener() {

            @Override
            public void onEmptyChildClick(View view) {
                requestStatus();
            }

            @Override
            public void onErrorChildClick(View view) {
                requestStatus();
            }

            @Override
            public void onCustomerChildClick(View view) {
                requestStatus();
            }
        }).build();

    }

    private void initTablayout() {
        // Fresh lists on each call, so a rebuild after a retry does not append to the previous
        // tabs.
        tabs = new ArrayList<>();
        fragmentList = new ArrayList<>();

        for (NoticeManageTab tab : tabInfos) {
            tabs.add(tab.getText());
            fragmentList.add(new NoticeManageFragment(tab.isPublishAuth(), tab.isRelease(), tab.getValue()));
        }

        viewPager.setAdapter(new TabLayoutAdapter(getSupportFragmentManager(), fragmentList, tabs));
        // The limit equals the page count, so every page stays alive once created; e.g. 4 tabs
        // keep all 4 fragments in memory while swiping.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        tabLayout.setupWithViewPager(viewPager);

    }

    private void requestStatus() {
        statusLayoutManager.showLoadingLayout();
        NoticeServiceManage.getAllStatus(getClass().getSimpleName(), new HttpResultSubscriber<HttpResult<NoticeManageStatus>>() {
            @Override
            public void onSucceed(HttpResult<NoticeManageStatus> result) {
                // Statuses are saved before the tab request starts, so they are stored by the time
                // initTablayout creates the fragments.
                NoticeManageConstant.saveAllStatus(result.getData());
                requestTab();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                super.error(responeThrowable);
                statusLayoutManager.showErrorLayout();
                ToastUtil.showError(instance, responeThrowable.message);
            }
        });
    }

    private void requestTab() {
        statusLayoutManager.showLoadingLayout();
        NoticeServiceManage.getTab(getClass().getSimpleName(), new HttpResultSubscriber<HttpResult<List<NoticeManageTab>>>() {
            @Override
            public void onSucceed(HttpResult<List<NoticeManageTab>> result) {
                // Null and empty data both show the empty layout and leave tabInfos and any
                // existing tabs untouched; a click on that layout retries from requestStatus.
                if (result.getData() == null || result.getData().isEmpty()) {
                    statusLayoutManager.showEmptyLayout();
                    return;
                }
                tabInfos = result.getData();
                statusLayoutManager.showSuccessLayout();
                initTablayout();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                super.error(responeThrowable);
                statusLayoutManager.showErrorLayout();
                ToastUtil.showError(instance, responeThrowable.message);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every non-null fragment receives the same result, whatever its tab, so each fragment
        // must check the request code itself.
        for (Fragment fragment : fragmentList) {
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
