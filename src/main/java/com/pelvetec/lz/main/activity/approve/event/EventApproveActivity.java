/*
 * Shows the to-do screen as two tabs, each an EventApproveAllFragment, in a ViewPager linked to a
 * TabLayout with custom tab views. init fills the tab titles and fragment list before the adapter
 * is built from them. RxBus subscriptions on the main thread let other code set the badge on the
 * upcoming tab or switch tabs by index. Clicks from the floating add button and the dispatch
 * button reach onClick, which starts upload or dispatch screens with request code 210.
 */
package com.pelvetec.lz.main.activity.approve.event;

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
import com.pelvetec.lz.main.activity.event.EventUploadActivity;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.main.base.BaseFragment;
import com.pelvetec.lz.main.fragment.approve.all.EventApproveAllFragment;
import com.pelvetec.lz.model.approve.FilterTypeInfo;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;

import java.util.ArrayList;
import java.util.List;

/**
 * 待办
 */
public class EventApproveActivity extends BaseActivity implements OnNoDoubleClickLisetener {

    private Toolbar toolbar;

    /* 标题 */
    private TextView toolbatTitle;

    /* 控件 */
    private TabLayout tabLayout;          //tab控件
    private ViewPager viewPager;          //viewpager
    private Button btnPaiFa;              //派发按钮
    private ConstraintLayout clBottomBtn; //底部按钮父布局
    private FloatingActionButton fabAddEvent;

    /* 数据源 */
    private List<String> tabs = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();
    private TabLayoutCustomAdapter tabLayoutCustomAdapter;

    /* fragment */
    private EventApproveAllFragment backlogFragment;
    private EventApproveAllFragment guiDangFragment;

    /**
     * 初始化
     */
    @Override
    public void init(Bundle savedInstanceState) {
        // Order matters: initTablayout() loops over tabs.size() to attach custom views, so data()
        // has to fill tabs and fragmentList before it runs.
        initUI();
        data();
        initTablayout();
    }

    private void initUI() {
        //初始化toolbar
        initToolbar(toolbar, toolbatTitle, getString(R.string.function_daiban));
        // The bottom button bar is visible only when DemoCache.isZongLuZhang() returns true;
        // otherwise it is GONE and takes no layout space.
        if (DemoCache.isZongLuZhang()) {
            clBottomBtn.setVisibility(View.VISIBLE);
        } else {
            clBottomBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_approve_all;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbatTitle = findView(R.id.toolbar_title);
        tabLayout = (TabLayout) findView(R.id.tablayout);
        viewPager = (ViewPager) findView(R.id.viewpager);
        btnPaiFa = (Button) findView(R.id.btn_add);// 派发
        clBottomBtn = (ConstraintLayout) findView(R.id.cl_bottombtn);
        fabAddEvent = (FloatingActionButton) findView(R.id.fab_add_event);
    }

    /**
     * 初始化tablayout,viewpager
     */
    private void initTablayout() {
        // The adapter receives the same tabs and fragmentList filled by data(), in matching order,
        // so index i of tabs titles page i of fragmentList.
        tabLayoutCustomAdapter = new TabLayoutCustomAdapter(instance, getSupportFragmentManager(), fragmentList, tabs);
        viewPager.setAdapter(tabLayoutCustomAdapter);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setupWithViewPager(viewPager);
        // setupWithViewPager makes one tab per page; each gets the adapter's custom view. The
        // first is marked selected by hand because the listener below is added afterwards and
        // never sees the initial selection.
        for (int i = 0; i < tabs.size(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(tabLayoutCustomAdapter.getCustomView(i));
            if (i == 0) {
                tabLayoutCustomAdapter.setSelect(tab, true);
            }
        }

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tabLayoutCustomAdapter.setSelect(tab, true);
                // Each page must be a BaseFragment for this cast to succeed; onCurrentTabClicked
                // lets the page react to becoming current.
                viewPager.setCurrentItem(tab.getPosition());
                ((BaseFragment) fragmentList.get(tab.getPosition())).onCurrentTabClicked();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tabLayoutCustomAdapter.setSelect(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        fabAddEvent.setOnClickListener(new NoDoubleClickLisetener(this));
        // The dispatch button is hidden on every setup regardless of role, though its click
        // listener is still attached below.
        btnPaiFa.setVisibility(View.GONE);
        btnPaiFa.setOnClickListener(new NoDoubleClickLisetener(this));
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_add:
                Intent intent = new Intent(instance, ApproveNewTaskPaiFaActivity.class);
                startActivityForResult(intent, 210);
                break;
            case R.id.fab_add_event:
                Intent uploadIntent=new Intent(instance, EventUploadActivity.class);
                uploadIntent.putExtra("type", "default");
                uploadIntent.putExtra("functionId", -1);
                startActivityForResult(uploadIntent,210);
                break;
            default:
                break;
        }

    }

    /**
     * 组装数据
     */
    private void data() {
        //tab标题
        tabs.add(FilterTypeInfo.handleUpcoming());
        tabs.add(FilterTypeInfo.handleHasBeenDone());
        // Page 0 is the upcoming list made with argument 1 and page 1 the done list with argument
        // 3, in the same order as the titles above. Each fragment is told the tab count, which is
        // 2.
        backlogFragment = EventApproveAllFragment.newInstance(1);
        guiDangFragment = EventApproveAllFragment.newInstance(3);
        fragmentList.add(backlogFragment);
        fragmentList.add(guiDangFragment);
        backlogFragment.setTabCount(fragmentList.size());
        guiDangFragment.setTabCount(fragmentList.size());

    }


    /**
     * 修改tablayout数量
     *
     * @param backlog 待处理事件数量
     */
    @Subscribe(tags = {@Tag("UPCOMING_NOTICE")}, thread = EventThread.MAIN_THREAD)
    public void updateBacklogNum(String backlog) {
        // Finds the tab whose title equals the upcoming label instead of assuming index 0, then
        // sets its badge to the posted text, e.g. "5".
        for (int i = 0; i < tabs.size(); i++) {
            if (FilterTypeInfo.handleUpcoming().equals(tabs.get(i))) {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                tabLayoutCustomAdapter.setBadge(tab, backlog);
            }
        }

    }

    /**
     * @param position 通过事件通知调用tab点击
     */
    @Subscribe(tags = {@Tag("filterTab")}, thread = EventThread.MAIN_THREAD)
    public void filterTabClick(String position) {
        // The posted string is a tab index: "1" selects the second tab and moves the pager there.
        // A string that fails to parse leaves -1, and negative values are ignored.
        int tabNumber = -1;
        try {
            tabNumber = Integer.parseInt(position);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (tabNumber < 0) {
            return;
        }
        tabLayout.getTabAt(tabNumber).select();
        viewPager.setCurrentItem(tabNumber);
    }




}
