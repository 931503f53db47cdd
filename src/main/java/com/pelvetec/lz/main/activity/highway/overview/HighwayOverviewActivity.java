/*
 * Shows the highway overview screen: a toolbar and three swipeable pages for road network, bridge
 * and tunnel overviews, under fixed tabs with custom tab views. init calls initUI, then data, then
 * initTablayout. initTablayout needs data to have filled the paired tabs and fragmentList lists
 * first, because the adapter and the tab loop read them. Selecting a tab toggles the adapter's
 * selected look, moves the pager and notifies the chosen page. An info-button click goes to
 * whichever page the pager currently shows.
 */
package com.pelvetec.lz.main.activity.highway.overview;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.TabLayoutCustomTextAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.main.base.BaseFragment;
import com.pelvetec.lz.main.fragment.highway.overview.BridgeOverviewFragment;
import com.pelvetec.lz.main.fragment.highway.overview.InfoClickListener;
import com.pelvetec.lz.main.fragment.highway.overview.RoadNetOverviewFragment;
import com.pelvetec.lz.main.fragment.highway.overview.TunnelOverviewFragment;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class HighwayOverviewActivity extends BaseActivity implements OnNoDoubleClickLisetener {
    private Toolbar toolbar;
    private TextView toolbatTitle;
    private TabLayout tabLayout;
    private TabLayoutCustomTextAdapter tabLayoutCustomAdapter;
    private ViewPager viewPager;
    /**
     * Tab titles; index i pairs with fragmentList index i, so both lists must keep the same order
     * and size.
     */
    private List<String> tabs = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();
    private RoadNetOverviewFragment roadNetOverviewFragment;
    private BridgeOverviewFragment bridgeOverviewFragment;
    private TunnelOverviewFragment tunnelOverviewFragment;

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_highway_overview;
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
        initUI();
        data();
        initTablayout();
    }

    private void initUI() {
        initToolbar(toolbar, toolbatTitle, CommonUtils.getResString(R.string.function_highway_overview));
    }

    private void data() {
        tabs.add(CommonUtils.getResString(R.string.road_network_overview));
        tabs.add(CommonUtils.getResString(R.string.bridge_overview));
        tabs.add(CommonUtils.getResString(R.string.tunnel_overview));

        roadNetOverviewFragment = new RoadNetOverviewFragment();
        bridgeOverviewFragment = new BridgeOverviewFragment();
        tunnelOverviewFragment = new TunnelOverviewFragment();

        fragmentList.add(roadNetOverviewFragment);
        fragmentList.add(bridgeOverviewFragment);
        fragmentList.add(tunnelOverviewFragment);

    }

    private void initTablayout() {
        tabLayoutCustomAdapter = new TabLayoutCustomTextAdapter(instance, getSupportFragmentManager(), fragmentList, tabs);
        viewPager.setAdapter(tabLayoutCustomAdapter);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // setupWithViewPager builds the tabs from the adapter, so the custom views below must be
        // set after this call.
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < tabs.size(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            // Each tab gets the adapter's custom view for the same index; the loop runs over
            // tabs.size(), which equals the page count only while the two lists stay aligned.
            tab.setCustomView(tabLayoutCustomAdapter.getCustomView(i));
            // Only the first tab is marked by hand, since the pager starts on page 0 and the
            // selection listener is not attached yet.
            if (i == 0) {//如果是当前页面选中，设置底色
                tabLayoutCustomAdapter.setSelect(tab, true);
            }
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tabLayoutCustomAdapter.setSelect(tab, true);
                // The page is cast to BaseFragment, so any fragment added to fragmentList must
                // extend it; onCurrentTabClicked runs after the pager has moved.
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

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_info:
                // The shown page is cast to InfoClickListener, so every page must implement it;
                // for example, with the pager on index 2 the tunnel page handles the click.
                InfoClickListener infoClickListener = (InfoClickListener) fragmentList.get(viewPager.getCurrentItem());
                infoClickListener.infoClick();
                break;
        }
    }
}
