/*
 * Shows the road maintenance knock-off records as two swipe-disabled tabs, "全部" and "一周内", each a
 * KnockOffFormFragment built with the argument 1 or 2. `init` builds the toolbar and then the
 * tabs. The tab listener keeps each tab's custom view highlighted and moves the pager to match.
 * The two page fields are kept so that activity results, such as the one the add/edit form
 * returns, can be forwarded to both pages.
 */
package com.pelvetec.lz.main.activity.knockOffForm;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.TabLayoutCustomAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.main.base.BaseFragment;
import com.pelvetec.lz.widget.NoScrollViewPager;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class KnockOffFormActivity extends BaseActivity {

    private TabLayout tabLayout;
    private NoScrollViewPager viewPager;
    /**
     * Tab titles and their pages are kept at the same index. Index 0 is the "全部" page and index 1
     * is the week page.
     */
    List<String> tabs = new ArrayList<>();
    List<Fragment> fragmentList = new ArrayList<>();
    private TabLayoutCustomAdapter tabLayoutCustomAdapter;

    private Toolbar toolbar;
    private TextView toolbatTitle;

    /**
     * These are the fragments the pager really shows, possibly restored ones from `keptPage`.
     * `onActivityResult` forwards results to these.
     */
    private KnockOffFormFragment  allFragment,weekFragment;

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_patrol_status_form;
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
        initTablayout();
    }

    private void initUI() {
        initToolbar(toolbar, toolbatTitle, "公路养护收工记录表");
    }

    private void initTablayout(){

        tabs.add("全部");
        tabs.add("一周内");

        // Each fresh fragment is only a fallback. If the fragment manager already holds a page for
        // that position, that page is used and the new one is dropped.
        allFragment =keptPage(0, new KnockOffFormFragment(1));
        weekFragment =keptPage(1, new KnockOffFormFragment(2));
        fragmentList.add(allFragment);
        fragmentList.add(weekFragment);

        // The adapter takes the same `fragmentList` and `tabs`, so their order decides which title
        // labels which page.
        tabLayoutCustomAdapter = new TabLayoutCustomAdapter(instance,getSupportFragmentManager(), fragmentList, tabs);
        viewPager.setAdapter(tabLayoutCustomAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // `setupWithViewPager` creates one tab per adapter page, so `getTabAt(i)` is expected to
        // return a tab for every index below `tabs.size()`.
        for (int i = 0; i < tabs.size(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(tabLayoutCustomAdapter.getCustomView(i, 0));
            // Tab 0 is highlighted by hand. The selection listener is only added below, so it
            // never fires for the tab that starts out selected.
            if (i == 0) tabLayoutCustomAdapter.setSelect(tab, true);
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tabLayoutCustomAdapter.setSelect(tab, true);
                viewPager.setCurrentItem(tab.getPosition());
                ((BaseFragment)fragmentList.get(tab.getPosition())).onCurrentTabClicked();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tabLayoutCustomAdapter.setSelect(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // This shows the first page, the one the highlight on tab 0 matches.
        viewPager.setCurrentItem(0);
    }

    /**
     * A screen made again (rotation) gets back the pages its fragment manager kept, and the pager
     * shows those; the new page is used only where none was kept.
     */
    private KnockOffFormFragment keptPage(int position, KnockOffFormFragment page) {
        // The lookup uses a tag built from the pager's view id and the page position. A page kept
        // under that tag replaces the fresh one only when it is a KnockOffFormFragment.
        Fragment kept = getSupportFragmentManager().findFragmentByTag("android:switcher:" + viewPager.getId() + ":" + position);
        return kept instanceof KnockOffFormFragment ? (KnockOffFormFragment) kept : page;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both pages receive every result. Each page is left to check the request and result codes
        // itself.
        super.onActivityResult(requestCode, resultCode, data);
        if(allFragment!=null){
            allFragment.onActivityResult(requestCode,resultCode,data);
        }
        if(weekFragment!=null){
            weekFragment.onActivityResult(requestCode,resultCode,data);
        }
    }
}
