/*
 * Hosts a tabbed pager of public-event backlog lists whose tabs depend on the user's role. Role
 * checks on DemoCache pick the toolbar title, show the bottom dispatch button only when
 * isZongLuZhang holds, and for that role add an extra first tab. Opening the dispatch screen and
 * getting back result code 211 refreshes the unfinished list. An event-bus message updates the
 * badge on the unfinished tab.
 */
package com.pelvetec.lz.main.activity.approve.publicevent;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.TabLayoutCustomAdapter;
import com.pelvetec.lz.main.activity.approve.task.ApproveNewTaskPaiFaActivity;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.main.base.BaseFragment;
import com.pelvetec.lz.main.fragment.approve.publicevent.EventPublicApproveBacklogFragment;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.google.android.material.tabs.TabLayout;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;

import java.util.ArrayList;
import java.util.List;

/**
 * 公众事件审批页面
 */
public class EventPublicApproveActivity extends BaseActivity implements OnNoDoubleClickLisetener {

    private Toolbar toolbar;
    private TextView titleView;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private Button addButton;
    private ConstraintLayout bottomLayout;

    private int defaultTab = 2;
    /**
     * These are parallel lists: index i of tabTitles labels the fragment at index i of fragments,
     * and setupFragments is the only place that fills them.
     */
    private List<String> tabTitles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();

    private TabLayoutCustomAdapter tabAdapter;
    private EventPublicApproveBacklogFragment unfinishedFragment;
    /**
     * Created only for the role that gets the extra tab; otherwise it stays null.
     */
    private EventPublicApproveBacklogFragment publicFragment;
    private EventPublicApproveBacklogFragment archiveFragment;

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_approve_publicevent;
    }

    @Override
    public void initFindView() {
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        titleView = (TextView) findView(R.id.toolbar_title);
        tabLayout = (TabLayout) findView(R.id.tablayout);
        viewPager = (ViewPager) findView(R.id.viewpager);
        addButton = (Button) findView(R.id.btn_add);
        bottomLayout = (ConstraintLayout) findView(R.id.cl_bottombtn);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // setupTabs reads the lists that setupFragments builds, so these calls must keep this
        // order.
        setupTitle();
        setupFragments();
        setupTabs();
    }

    /**
     * 设置标题栏
     */
    private void setupTitle() {
        // The checks run in order, so a user who matches several role checks gets the first
        // matching title.
        if ((DemoCache.isYangHu() || DemoCache.isYangHuGS())) {
            initToolbar(toolbar, titleView, getString(R.string.function_yanghurenwu));
        } else if (DemoCache.isZongLuZhang() || DemoCache.isXiangLuZhang()) {
            initToolbar(toolbar, titleView, getString(R.string.function_gongzongshangbao));
        } else {
            initToolbar(toolbar, titleView, getString(R.string.function_renwu));
        }

        if(DemoCache.isZongLuZhang()){
            bottomLayout.setVisibility(View.VISIBLE);
        }else{
            bottomLayout.setVisibility(View.GONE);
        }

        // The no-double-click wrapper sends taps to this activity's onClick.
        addButton.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    /**
     * 设置tab
     */
    private void setupTabs() {
        tabAdapter = new TabLayoutCustomAdapter(instance, getSupportFragmentManager(), fragments, tabTitles);
        viewPager.setAdapter(tabAdapter);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setupWithViewPager(viewPager);

        // Each tab that setupWithViewPager created gets its custom view from the adapter, and the
        // first tab is marked selected because the pager starts on page 0.
        for (int i = 0; i < tabTitles.size(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(tabAdapter.getCustomView(i));
            if (i == 0) {
                tabAdapter.setSelect(tab, true);
            }
        }

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tabAdapter.setSelect(tab, true);
                // After switching pages, the fragment at the tab's position is told its tab was
                // chosen; the cast needs every fragment in the list to extend BaseFragment.
                viewPager.setCurrentItem(tab.getPosition());
                ((BaseFragment) fragments.get(tab.getPosition())).onCurrentTabClicked();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tabAdapter.setSelect(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * 设置需要显示的Fragment
     */
    private void setupFragments() {
        // With the extra role tab the order is 公众未派发, 未完成, 归档; without it only the last two
        // appear, so the later positions shift down by one.
        if (DemoCache.isZongLuZhang()) {
            tabTitles.add(CommonUtils.getResString(R.string.approve_gzwpf));
            publicFragment = EventPublicApproveBacklogFragment.newInstance("公众未派发");
            fragments.add(publicFragment);
        }
        tabTitles.add("未完成");
        tabTitles.add("归档");

        unfinishedFragment = EventPublicApproveBacklogFragment.newInstance("未完成");
        archiveFragment = EventPublicApproveBacklogFragment.newInstance("归档");

        fragments.add(unfinishedFragment);
        fragments.add(archiveFragment);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_add) {
            // Request code 210 is the one onActivityResult checks for.
            startActivityForResult(new Intent(instance, ApproveNewTaskPaiFaActivity.class), 210);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 211 for request 210 refreshes the unfinished list, and any other result is
        // ignored.
        if (requestCode == 210 && resultCode == 211) {
            if (unfinishedFragment != null) {
                unfinishedFragment.finishRefresh();
            }
        }
    }

    /**
     * RxBus delivers PUBLICEVENT_NOTICE strings on the main thread. The unfinished tab is found by
     * its title, so its index is 1 when the extra tab exists and 0 otherwise.
     */
    @Subscribe(tags = {@Tag("PUBLICEVENT_NOTICE")}, thread = EventThread.MAIN_THREAD)
    public void updateBacklogNum(String s) {
        for (int i = 0; i < tabTitles.size(); i++) {
            if ("未完成".equals(tabTitles.get(i))) {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                tabAdapter.setBadge(tab, s);
            }
        }
    }
}
