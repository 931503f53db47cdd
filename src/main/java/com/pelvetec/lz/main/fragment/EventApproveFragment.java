/*
 * Shows two tabbed event lists, each an EventApproveAllFragment created with argument 2 or 4, in a
 * ViewPager tied to a TabLayout that uses custom tab views. The lists tabs and fragmentList are
 * parallel, so index i is the label, the fragment and the tab position of one page. The toolbar
 * scan icon opens the capture screen. The floating button opens the upload screen with request
 * 210, and a matching result refreshes the first tab's list. Two RxBus subscribers run on the main
 * thread: one sets a badge on the unsolved tab, the other selects a tab from an index sent as a
 * string.
 */
package com.pelvetec.lz.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.TabLayoutCustomAdapter;
import com.pelvetec.lz.main.activity.event.EventUploadActivity;
import com.pelvetec.lz.main.base.BaseFragment;
import com.pelvetec.lz.main.base.BaseSingleLodingFragment;
import com.pelvetec.lz.main.fragment.approve.all.EventApproveAllFragment;
import com.pelvetec.lz.model.approve.FilterTypeInfo;
import com.pelvetec.lz.scan.CustomCaptureActivity;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;

import java.util.ArrayList;
import java.util.List;

public class EventApproveFragment extends BaseSingleLodingFragment implements OnNoDoubleClickLisetener {
    private Toolbar toolbar;
    private TextView toolbarTitle;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private int tabCount = 2;
    private FloatingActionButton fabAddEvent;
    private ImageView toolbarScan;
    /**
     * Tab labels, kept in the same order as fragmentList and handed to the adapter with it.
     */
    private List<String> tabs = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();
    private EventApproveAllFragment backlogFragment;
    private EventApproveAllFragment guiDangFragment;
    private TabLayoutCustomAdapter tabLayoutCustomAdapter;

    @Override
    public int setContentViewId() {
        return R.layout.road_fragment_eventapprove;
    }

    /**
     * Every view field used by init is filled here, so this must run before init.
     */
    @Override
    public void initFindView() {
        toolbar = (Toolbar) findView(R.id.toolbar);
        toolbarTitle = (TextView) findView(R.id.toolbar_title);
        tabLayout = (TabLayout) findView(R.id.tablayout);
        viewPager = (ViewPager) findView(R.id.viewpager);
        fabAddEvent = (FloatingActionButton) findView(R.id.fab_add_event);
        toolbarScan = (ImageView) findView(R.id.toolbar_scan);
    }

    @Override
    public void init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initUI();
        initTablayout();
    }

    private void initUI() {
        toolbar.setTitle("");
        toolbarTitle.setText(CommonUtils.getResString(R.string.event));
        ((AppCompatActivity) (getActivity())).setSupportActionBar(toolbar);

        toolbarScan.setOnClickListener(new NoDoubleClickLisetener(this));
        fabAddEvent.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    private void initTablayout() {
        // Labels are added in the same order as the fragments below, so the unsolved label sits at
        // position 0 with backlogFragment.
        tabs.add(FilterTypeInfo.handleUnsolved());
        tabs.add(FilterTypeInfo.handleSolved());
        backlogFragment = EventApproveAllFragment.newInstance(2);
        guiDangFragment = EventApproveAllFragment.newInstance(4);
        fragmentList.add(backlogFragment);
        fragmentList.add(guiDangFragment);
        // Runs only after both fragments are added, so each fragment receives 2; calling it
        // earlier would pass 1 to the first.
        backlogFragment.setTabCount(fragmentList.size());
        guiDangFragment.setTabCount(fragmentList.size());
        tabLayoutCustomAdapter = new TabLayoutCustomAdapter(instance, getChildFragmentManager(), fragmentList, tabs);
        viewPager.setAdapter(tabLayoutCustomAdapter);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // setupWithViewPager builds one tab per adapter page, so the loop below can fetch tabs 0
        // and 1 and give each its custom view.
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < tabs.size(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(tabLayoutCustomAdapter.getCustomView(i));
            // The listener is added after setup, so the starting selection never passes through it
            // and tab 0 has to be marked selected here.
            if (i == 0) {
                tabLayoutCustomAdapter.setSelect(tab, true);
            }
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tabLayoutCustomAdapter.setSelect(tab, true);
                viewPager.setCurrentItem(tab.getPosition());
                // The cast requires every entry in fragmentList to be a BaseFragment, and it
                // throws ClassCastException otherwise.
                BaseFragment baseFragment = (BaseFragment) fragmentList.get(tab.getPosition());
                baseFragment.onCurrentTabClicked();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tabLayoutCustomAdapter.setSelect(tab, false);
            }

            // Reselecting the current tab does nothing, so onCurrentTabClicked fires only when the
            // selection changes.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void onFirstUserVisible() {

    }

    @Override
    public void onUserVisible() {

    }

    @Override
    public void onFirstUserInvisible() {

    }

    @Override
    public void onUserInvisible() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fab_add_event://添加事件
                Intent intent = new Intent(instance, EventUploadActivity.class);
                intent.putExtra("type", "default");
                // The request code must match the 210 checked in onActivityResult, or the backlog
                // list is not refreshed after an upload.
                startActivityForResult(intent, 210);
                break;
            case R.id.toolbar_scan:
                baseStartActivity(instance, CustomCaptureActivity.class);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the backlog tab is refreshed, and only when the upload screen returns defaultResultCode to
        // request 210. Any other result is ignored.
        if (requestCode == 210 && resultCode == EventUploadActivity.defaultResultCode) {
            backlogFragment.autoRefresh();
        }
    }

    /**
     * The badge goes only on the tab whose label equals the unsolved label; with tabs [unsolved,
     * solved], only tab 0 gets num.
     */
    @Subscribe(tags = {@Tag("UPCOMING_NOTICE")}, thread = EventThread.MAIN_THREAD)
    public void updateBacklogNum(String num) {
        for (int i = 0; i < tabs.size(); i++) {
            if (FilterTypeInfo.handleUnsolved().equals(tabs.get(i))) {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                tabLayoutCustomAdapter.setBadge(tab, num);
            }
        }
    }

    @Subscribe(tags = @Tag("filterTab"), thread = EventThread.MAIN_THREAD)
    public void filterTabClick(String position) {
        // -1 stays as the sentinel when parsing fails, so "abc" returns at once, while "1" selects
        // the second tab.
        int i = -1;
        try {
            i = Integer.parseInt(position);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (i < 0) {
            return;
        }
        // The index must be below the tab count of 2, because getTabAt returns null past it.
        // Selecting a different tab also runs the listener, which sets the page and calls
        // onCurrentTabClicked.
        tabLayout.getTabAt(i).select();
        viewPager.setCurrentItem(i);
    }

}
