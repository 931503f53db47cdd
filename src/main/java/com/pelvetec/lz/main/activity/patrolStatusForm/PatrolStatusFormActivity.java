/*
 * Hosts two tabs of patrol situation records, titled 全部 (all) and 一周内 (within a week), each a
 * PatrolStatusFormFragment built with 1 or 2. initFindView must run before init, because keptPage
 * reads viewPager's id to look up pages kept by the fragment manager. The tab listener keeps the
 * custom tab views' selected look, the pager page and the fragment's onCurrentTabClicked in step.
 * onActivityResult hands every activity result to both pages.
 */
package com.pelvetec.lz.main.activity.patrolStatusForm;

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

public class PatrolStatusFormActivity extends BaseActivity {

    private Toolbar toolbar;
    private TextView toolbatTitle;

    private TabLayout tabLayout;
    private NoScrollViewPager viewPager;
    private TabLayoutCustomAdapter tabLayoutCustomAdapter;
    /**
     * Kept so onActivityResult can reach both pages. After recreation these may be the kept
     * instances returned by keptPage, not the newly built ones.
     */
    private PatrolStatusFormFragment allFragment, weekFragment;

    List<String> tabs = new ArrayList<>();
    List<Fragment> fragmentList = new ArrayList<>();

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
        initToolbar(toolbar, toolbatTitle, "巡查情况记录表");
    }

    private void initTablayout() {
        tabs.add("全部");
        tabs.add("一周内");

        allFragment = keptPage(0, new PatrolStatusFormFragment(1));
        weekFragment = keptPage(1, new PatrolStatusFormFragment(2));

        fragmentList.add(allFragment);
        fragmentList.add(weekFragment);

        tabLayoutCustomAdapter = new TabLayoutCustomAdapter(instance, getSupportFragmentManager(), fragmentList, tabs);
        viewPager.setAdapter(tabLayoutCustomAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // Each tab gets its custom view from the adapter. Only the first tab is marked selected
        // here, because the selection listener is added after this loop and never sees the initial
        // selection.
        for (int i = 0; i < tabs.size(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(tabLayoutCustomAdapter.getCustomView(i, 0));
            if (i == 0) {
                tabLayoutCustomAdapter.setSelect(tab, true);
            }
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tabLayoutCustomAdapter.setSelect(tab, true);
                // The page is switched first, then the fragment is told it was chosen. The cast
                // requires every entry of fragmentList to be a BaseFragment.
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
        // Starts on the first tab, matching the tab marked selected in the loop above.
        viewPager.setCurrentItem(0);
    }

    /**
     * A screen made again (rotation) gets back the pages its fragment manager kept, and the pager
     * shows those; the new page is used only where none was kept.
     */
    private PatrolStatusFormFragment keptPage(int position, PatrolStatusFormFragment page) {
        // The tag is built from the pager's view id and the page position; for example, id 5 and
        // position 1 give "android:switcher:5:1". A kept fragment of any other type is ignored and
        // the new page is used instead.
        Fragment kept = getSupportFragmentManager().findFragmentByTag("android:switcher:" + viewPager.getId() + ":" + position);
        return kept instanceof PatrolStatusFormFragment ? (PatrolStatusFormFragment) kept : page;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each page gets every result with its original request code, so the pages themselves must
        // tell which results are theirs. The null checks skip any page not yet assigned.
        if(allFragment!=null)
            allFragment.onActivityResult(requestCode,resultCode,data);
        if(weekFragment!=null)
        weekFragment.onActivityResult(requestCode,resultCode,data);

    }
}
