/*
 * Shows two tabs in a pager: a map fragment (first tab) and a warning fragment (second tab).
 * Warning beans reach the screen by two routes. The launching Intent's WARN_PUSH extra is handed
 * to the map fragment on every resume and restart. RxBus events tagged "bridgefloodwarn" are
 * forwarded to both fragments. Activity results are also relayed to both fragments.
 */
package com.pelvetec.lz.main.activity.bridgeMonitor.flood;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.TabLayoutAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.bridge.flood.BridgeFloodEasyBean;
import com.pelvetec.lz.widget.NoScrollViewPager;
import com.google.android.material.tabs.TabLayout;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;

import java.util.ArrayList;
import java.util.List;

/**
 * 漫水桥
 */
public class BridgeFloodActivity extends BaseActivity {

    private TextView toolbatTitle;
    private Toolbar toolbar;

    private TabLayout tabLayout;
    private NoScrollViewPager viewPager;
    /**
     * Both lists are replaced in initTablayout and are matched by index, so tab title 0 labels
     * fragment 0 and title 1 labels fragment 1.
     */
    List<String> tabs = new ArrayList<>();
    List<Fragment> fragmentList = new ArrayList<>();

    /**
     * Intent 中推送的警报桥梁信息
     */
    public static final String WARN_PUSH = "warn_push";

    /**
     * Kept so that data(), pushWarn and onActivityResult can reach the fragments; they stay null
     * until initTablayout runs.
     */
    private BridgeFloodMapFragment mapFragment;
    private BridgeFloodWarnFragment warnFragment;

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_bridge_flood;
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
        initView();
        initTablayout();
    }

    private void initView() {
        initToolbar(toolbar, toolbatTitle, "漫水桥");
    }

    private void initTablayout() {
        tabs = new ArrayList<>();
        tabs.add("漫水桥信息");
        tabs.add("警报信息");
        mapFragment = new BridgeFloodMapFragment();
        warnFragment = new BridgeFloodWarnFragment();
        fragmentList = new ArrayList<>();
        fragmentList.add(mapFragment);
        fragmentList.add(warnFragment);
        viewPager.setAdapter(new TabLayoutAdapter(getSupportFragmentManager(), fragmentList, tabs));
        tabLayout.setupWithViewPager(viewPager);
        // Selecting any tab closes the warning fragment's filter, so the filter is never left open
        // after switching tabs.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (warnFragment != null) {
                    warnFragment.hideFilter();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void data() {
        // The extra is absent when the screen was not opened from a pushed warning; the null check
        // then skips the map update.
        BridgeFloodEasyBean info = getIntent().getParcelableExtra(WARN_PUSH);
        if (mapFragment != null && info != null) {
            mapFragment.setNoticeBridge(info);
        }
    }

    /**
     * Receives beans posted under the "bridgefloodwarn" tag on the main thread, so the fragments
     * can be updated directly from here.
     */
    @Subscribe(tags = {
            @Tag("bridgefloodwarn")
    }, thread = EventThread.MAIN_THREAD)
    public void getWeather(BridgeFloodEasyBean bean) {
        pushWarn(bean);
    }

    /**
     * 广播警报信息
     */
    private void pushWarn(BridgeFloodEasyBean info) {
        // Null events are dropped before either fragment is touched.
        if (info == null) {
            return;
        }
        if (mapFragment != null) {
            mapFragment.pushWarn(info);
        }
        if (warnFragment != null) {
            warnFragment.pushWarn(info);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        data();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        data();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mapFragment != null) {
            mapFragment.onActivityResult(requestCode, resultCode, data);
        }
        if (warnFragment != null) {
            warnFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
