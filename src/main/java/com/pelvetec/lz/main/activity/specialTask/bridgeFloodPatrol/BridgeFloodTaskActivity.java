/*
 * Shows two task lists under one toolbar, each a BridgeFloodTaskFragment built with a different
 * int (1 and 2), in a NoScrollViewPager whose tabs come from a TabLayout. init sets the toolbar
 * title, then builds the tab titles and the fragment list in matching order for the adapter.
 * Results returned to the activity are passed on to both fragments.
 */
package com.pelvetec.lz.main.activity.specialTask.bridgeFloodPatrol;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.TabLayoutAdapter;
import com.pelvetec.lz.main.activity.specialTask.bridgeFloodPatrol.fragment.BridgeFloodTaskFragment;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.widget.NoScrollViewPager;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class BridgeFloodTaskActivity extends BaseActivity {
    private BridgeFloodTaskFragment runFragment;
    private BridgeFloodTaskFragment pastFragment;
    private Toolbar toolbar;
    private TextView toolbatTitle;
    private TabLayout tabLayout;
    private NoScrollViewPager viewPager;
    //任务界面适配器内容
    List<String> tabs = new ArrayList<>();
    /**
     * The adapter reads tabs and fragmentList by index, so entry i of tabs titles entry i of
     * fragmentList; initTablayout replaces both lists.
     */
    List<Fragment> fragmentList = new ArrayList<>();

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_bridge_flood_task;
    }

    @Override
    public void initFindView() {
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        toolbatTitle = (TextView) findView(R.id.toolbar_title);
        tabLayout = (TabLayout) findView(R.id.tablayout);
        viewPager = (NoScrollViewPager) findView(R.id.viewpager);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initView();
        initTablayout();
    }

    private void initView() {
        initToolbar(toolbar, toolbatTitle, "漫水桥巡查");
    }

    private void initTablayout() {
        tabs = new ArrayList<>();
        tabs.add("进行中");
        tabs.add("往期任务");
        //进行中界面
        runFragment = new BridgeFloodTaskFragment(1);
        //往期界面
        pastFragment = new BridgeFloodTaskFragment(2);
        fragmentList = new ArrayList<>();
        fragmentList.add(runFragment);
        fragmentList.add(pastFragment);

        viewPager.setAdapter(new TabLayoutAdapter(getSupportFragmentManager(), fragmentList, tabs));
        // An offscreen limit equal to the page count keeps both pages alive while the other is
        // shown.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to both pages whatever its request code; the fields are null only
        // before initTablayout has run.
        if (runFragment != null) {
            runFragment.onActivityResult(requestCode, resultCode, data);
        }
        if (pastFragment != null) {
            pastFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
