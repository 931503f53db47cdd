/*
 * Builds a screen with two tabs: a point-of-interest collection page and a placeholder page, shown
 * through a ViewPager linked to a TabLayout. init first fills the matching title and fragment
 * lists. It then hands both lists to TabLayoutCustomTextAdapter, which supplies each tab's custom
 * view and its selected look. A tab listener keeps the custom views' selected state, the pager
 * page and the current fragment in step.
 */
package com.pelvetec.lz.main.activity.infocollect;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.TabLayoutCustomTextAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.main.base.BaseFragment;
import com.pelvetec.lz.main.fragment.BeingDevelopFragment;
import com.pelvetec.lz.main.fragment.infocollect.PoiCollectFragment;
import com.pelvetec.lz.utils.CommonUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class InfoCollectionActivity extends BaseActivity {
    private Toolbar toolbar;
    private TextView toolbatTitle;

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private TabLayoutCustomTextAdapter tabLayoutCustomAdapter;

    private int tabCount = 2;

    /**
     * Titles and fragments are paired by index, so both lists must get entries in the same order
     * and stay the same length.
     */
    private List<String> tabs = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();
    private PoiCollectFragment poiCollectFragment;
    private BeingDevelopFragment luChanLuQuanCollectFragment;


    @Override
    public int setContentViewId() {
        return R.layout.road_activity_infocollection;
    }

    @Override
    public void initFindView() {
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        toolbatTitle = (TextView) findView(R.id.toolbar_title);

        tabLayout = (TabLayout) findView(R.id.tablayout);
        viewPager = (ViewPager) findView(R.id.viewpager);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // data must run before initTablayout because the adapter is built from tabs and
        // fragmentList; with empty lists no tabs would be created.
        initUI();
        data();
        initTablayout();

    }

    private void initUI() {
        initToolbar(toolbar, toolbatTitle, getString(R.string.function_xinxidiancaiji));
    }

    private void initTablayout() {
        tabLayoutCustomAdapter = new TabLayoutCustomTextAdapter(instance, getSupportFragmentManager(), fragmentList, tabs);
        viewPager.setAdapter(tabLayoutCustomAdapter);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < tabs.size(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(tabLayoutCustomAdapter.getCustomView(i));
            // The selection listener is only added after this loop, so the first tab's selected
            // look is set by hand here.
            if (i == 0) {
                tabLayoutCustomAdapter.setSelect(tab, true);
            }
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tabLayoutCustomAdapter.setSelect(tab, true);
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
    }

    private void data() {
        // The order of these titles decides which fragment each one labels: index 0 is the POI
        // page and index 1 the placeholder page.
        tabs.add(CommonUtils.getResString(R.string.poi));
        tabs.add(CommonUtils.getResString(R.string.right_of_way));
        poiCollectFragment = new PoiCollectFragment();
        luChanLuQuanCollectFragment = new BeingDevelopFragment();
        fragmentList.add(poiCollectFragment);
        fragmentList.add(luChanLuQuanCollectFragment);
    }

}
