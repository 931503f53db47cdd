/*
 * Shows notice forms in two tabs, all and within one week, each a NoticeFormFragment in a pager
 * that does not swipe. initTablayout creates the pages, reusing any the fragment manager kept. It
 * then links the pager to the tab layout and gives each tab a custom view whose selected look the
 * adapter toggles. Selecting a tab moves the pager and tells that page it was picked. Activity
 * results are forwarded to both pages.
 */
package com.pelvetec.lz.main.activity.noticeForm;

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

public class NoticeFormActivity extends BaseActivity {

    private Toolbar toolbar;
    private TextView toolbatTitle;
    private TabLayout tabLayout;
    private NoScrollViewPager viewPager;

    /**
     * tabs and fragmentList are filled in step, so index i of one labels page i of the other.
     */
    List<String> tabs = new ArrayList<>();
    List<Fragment> fragmentList = new ArrayList<>();

    /**
     * Held separately so onActivityResult can forward to them; null until init runs.
     */
    private NoticeFormFragment allFragment;
    private NoticeFormFragment weekFragment;

    private TabLayoutCustomAdapter tabLayoutCustomAdapter;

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
        initToolbar(toolbar, toolbatTitle, "工程任务通知单");
    }

    private void initTablayout() {
        tabs.add("全部");
        tabs.add("一周内");

        // Arguments 1 and 2 choose each page's list. keptPage builds its tag from viewPager's id,
        // so viewPager must already be bound.
        allFragment = keptPage(0, new NoticeFormFragment(1));
        weekFragment = keptPage(1, new NoticeFormFragment(2));

        fragmentList.add(allFragment);
        fragmentList.add(weekFragment);


        tabLayoutCustomAdapter = new TabLayoutCustomAdapter(instance, getSupportFragmentManager(), fragmentList, tabs);

        viewPager.setAdapter(tabLayoutCustomAdapter);

        // setupWithViewPager selects tab 0 before the listener below exists, so the loop marks its
        // custom view selected by hand.
        tabLayout.setupWithViewPager(viewPager);
        for (int index = 0; index < tabs.size(); index++) {
            TabLayout.Tab tab = tabLayout.getTabAt(index);
            // Each tab comes from setupWithViewPager, one per page, so getTabAt stays within
            // range.
            tab.setCustomView(tabLayoutCustomAdapter.getCustomView(index, 0));
            if (index == 0) {
                tabLayoutCustomAdapter.setSelect(tab, true);
            }
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tabLayoutCustomAdapter.setSelect(tab, true);
                // After moving the pager, the page is told it was picked; the cast requires every
                // page to be a BaseFragment.
                viewPager.setCurrentItem(tab.getPosition());
                //刷新当前选中页的列表
                ((BaseFragment) fragmentList.get(tab.getPosition())).onCurrentTabClicked();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tabLayoutCustomAdapter.setSelect(tab, false);
            }

            // Reselecting does nothing, so tapping the current tab sends no refresh.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Starts on the first page, matching the tab marked selected above.
        viewPager.setCurrentItem(0);
    }

    /**
     * A screen made again (rotation) gets back the pages its fragment manager kept, and the pager
     * shows those; the new page is used only where none was kept.
     */
    private NoticeFormFragment keptPage(int position, NoticeFormFragment page) {
        Fragment kept = getSupportFragmentManager().findFragmentByTag("android:switcher:" + viewPager.getId() + ":" + position);
        return kept instanceof NoticeFormFragment ? (NoticeFormFragment) kept : page;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both pages receive every result, whichever of them started the request; the null checks
        // skip pages not yet created.
        if (allFragment != null) {
            allFragment.onActivityResult(requestCode, resultCode, data);
        }
        if (weekFragment != null) {
            weekFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
