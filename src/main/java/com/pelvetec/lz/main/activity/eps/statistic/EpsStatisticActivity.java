/*
 * Hosts two tab pages of statistics in a ViewPager, with a title taken from the intent or from a
 * string resource. init fills the index-aligned tab label and fragment lists, then builds the
 * pager adapter from them and gives each tab a custom view. Selecting a tab updates its custom
 * view, moves the pager and calls onCurrentTabClicked on that page's fragment.
 */
package com.pelvetec.lz.main.activity.eps.statistic;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.TabLayoutCustomTextAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.main.base.BaseFragment;
import com.pelvetec.lz.main.fragment.eps.statistic.EpsStatisticBlockPointFragment;
import com.pelvetec.lz.main.fragment.eps.statistic.EpsStatisticEpsPointFragment;
import com.pelvetec.lz.utils.CommonUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class EpsStatisticActivity extends BaseActivity {

    private Toolbar toolbar;
    private TextView toolbatTitle;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private TabLayoutCustomTextAdapter tabLayoutCustomAdapter;
    private EpsStatisticEpsPointFragment epsPointFragment;
    private EpsStatisticBlockPointFragment blockPointFragment;


    private String title;
    /**
     * tabs and fragmentList are index-aligned: label i belongs to fragment i, and the tab listener
     * relies on this.
     */
    private List<String> tabs = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_eps_statistic;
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

        // With no "title" extra, the default statistics title resource is used.
        title = getIntent().getStringExtra("title");
        if (title == null) {
            title = CommonUtils.getResString(R.string.function_eps_manager_statistics);
        }

        initUI();
        // data() must run before initTablayout(), because the pager adapter is built from these
        // two lists; a second call would add duplicate tabs.
        data();
        initTablayout();
    }

    private void initUI() {
        initToolbar(toolbar, toolbatTitle, title);
    }

    private void data() {
        tabs.add(CommonUtils.getResString(R.string.epidemic_prevention_point));
        tabs.add(CommonUtils.getResString(R.string.blocking_point));

        epsPointFragment = new EpsStatisticEpsPointFragment();
        blockPointFragment = new EpsStatisticBlockPointFragment();

        fragmentList.add(epsPointFragment);
        fragmentList.add(blockPointFragment);


    }

    private void initTablayout() {
        tabLayoutCustomAdapter = new TabLayoutCustomTextAdapter(instance, getSupportFragmentManager(), fragmentList, tabs);
        viewPager.setAdapter(tabLayoutCustomAdapter);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setupWithViewPager(viewPager);
        // Every tab gets its adapter-made custom view. Tab 0 is marked selected by hand because
        // the listener below is added only after the tabs exist.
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
                // The cast assumes every entry in fragmentList is a BaseFragment; the page at the
                // tab's index is told it became current.
                viewPager.setCurrentItem(tab.getPosition());
                ((BaseFragment) fragmentList.get(tab.getPosition())).onCurrentTabClicked();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Only the custom view is reset here; the pager is moved by onTabSelected for the
                // new tab.
                tabLayoutCustomAdapter.setSelect(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
}
