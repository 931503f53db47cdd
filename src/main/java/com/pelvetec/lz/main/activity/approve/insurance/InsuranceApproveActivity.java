/*
 * Shows the insurance claim review list as two swipeable tabs, pending and handled, each backed by
 * its own EventApproveAllFragment. An add button, visible only when DemoCache.isZGY() is true,
 * opens the upload screen. init runs initUI, data and initTablayout in that order, because the tab
 * adapter is built from the tabs and fragmentList lists that data fills. When the upload screen
 * returns the expected result, only the pending tab refreshes, and a bus event carrying a count
 * puts a badge on the pending tab.
 */
package com.pelvetec.lz.main.activity.approve.insurance;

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
import com.pelvetec.lz.main.activity.insurance.InsuranceUploadActivity;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.main.base.BaseFragment;
import com.pelvetec.lz.main.fragment.approve.all.EventApproveAllFragment;
import com.pelvetec.lz.model.approve.FilterTypeInfo;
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
 * 保险审核页面
 *
 */
public class InsuranceApproveActivity extends BaseActivity implements OnNoDoubleClickLisetener {

    private ConstraintLayout clBottombtn;
    private Button btnAdd;

    private int tabCount = 2;
    private List<String> tabs = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Kept as a field so onActivityResult can refresh the pending list directly.
     */
    private EventApproveAllFragment backlogFragment;
    private EventApproveAllFragment haveDowmFragment;
    private TabLayoutCustomAdapter tabLayoutCustomAdapter;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private Toolbar toolbar;
    private TextView toolbatTitle;

    /**
     * Request code sent to the upload screen; onActivityResult acts on a return only when it
     * carries this code together with addResultCode.
     */
    public static final int addRequestCode = 210;
    public static final int addResultCode = 211;

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_approve_insurace;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbatTitle = findView(R.id.toolbar_title);
        tabLayout = findView(R.id.tablayout);
        viewPager = findView(R.id.viewpager);

        clBottombtn = findView(R.id.cl_bottombtn);
        btnAdd = findView(R.id.btn_add);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initUI();
        // Fills tabs and fragmentList; it must come before initTablayout, which hands both lists
        // to the adapter and would otherwise build no pages and no tabs.
        data();
        initTablayout();
    }

    private void initUI() {
        initToolbar(toolbar, toolbatTitle, CommonUtils.getResString(R.string.disaster_claims));
        if (DemoCache.isZGY()) {
            clBottombtn.setVisibility(View.VISIBLE);
        } else {
            clBottombtn.setVisibility(View.GONE);
        }
        btnAdd.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    private void initTablayout() {
        tabLayoutCustomAdapter = new TabLayoutCustomAdapter(instance, getSupportFragmentManager(), fragmentList, tabs);
        viewPager.setAdapter(tabLayoutCustomAdapter);

        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // setupWithViewPager creates one tab per adapter page, so getTabAt(i) in the loop below
        // returns a tab for each index of tabs; the loop must run after this call.
        tabLayout.setupWithViewPager(viewPager);

        //初始化Tab自定义布局
        for (int i = 0; i < tabs.size(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(tabLayoutCustomAdapter.getCustomView(i));
            //选中tab
            if (i == 0) {
                // Index 0 is marked selected by hand because the selection listener is attached
                // only after this loop, so the initial selection fires no callback.
                tabLayoutCustomAdapter.setSelect(tab, true);
            }
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tabLayoutCustomAdapter.setSelect(tab, true);
                viewPager.setCurrentItem(tab.getPosition());
                // The cast requires every entry of fragmentList to be a BaseFragment;
                // onCurrentTabClicked lets the newly shown fragment react to being switched to.
                BaseFragment fragment = (BaseFragment) fragmentList.get(tab.getPosition());
                fragment.onCurrentTabClicked();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tabLayoutCustomAdapter.setSelect(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

        });
    }

    private void data() {
        tabs.add(FilterTypeInfo.handleUnsolved());
        tabs.add(FilterTypeInfo.handleSolved());

        backlogFragment = EventApproveAllFragment.newInstance(1, 2);
        haveDowmFragment = EventApproveAllFragment.newInstance(3, 2);
        fragmentList.add(backlogFragment);
        fragmentList.add(haveDowmFragment);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_add:
                Intent intent = new Intent(instance, InsuranceUploadActivity.class);
                startActivityForResult(intent, addRequestCode);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match; a cancelled or any other result leaves both lists untouched.
        if (requestCode == addRequestCode && resultCode == addResultCode) {
            backlogFragment.autoRefresh();
        }
    }

    /**
     * Receives bus posts tagged INSTANCE_NOTICE on the main thread, so the tab views can be
     * changed directly.
     */
    @Subscribe(tags = {@Tag("INSTANCE_NOTICE")}, thread = EventThread.MAIN_THREAD)
    public void updateBacklogNum(String num) {
        // Finds the pending tab by comparing labels rather than assuming its index; with tabs
        // holding the pending label and then the handled label, i = 0 matches and gets num as its
        // badge.
        for (int i = 0; i < tabs.size(); i++) {
            if (FilterTypeInfo.handleUnsolved().equals(tabs.get(i))) {
                TabLayout.Tab tabAt = tabLayout.getTabAt(i);
                tabLayoutCustomAdapter.setBadge(tabAt, num);
            }
        }
    }
}
