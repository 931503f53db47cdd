/*
 * Shows a record screen with two or three tabs, each backed by a fragment, and keeps the tab
 * strip, the pager and the fragments in step. `init` sets the toolbar title, then fills `tabs` and
 * `fragmentList` side by side, then hands both lists to the adapter. A tab's position is used
 * directly as an index into `fragmentList`, so the two lists must stay aligned. An RxBus
 * "filterTab" event can switch tabs by a string index, and activity results go only to the
 * fragment on the selected tab.
 */
package com.pelvetec.lz.main.activity.maintain;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.TabLayoutCustomTextAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.main.base.BaseFragment;
import com.pelvetec.lz.main.fragment.approve.all.EventApproveAllFragment;
import com.pelvetec.lz.main.fragment.patrol.record.PatrolRecordListFragment;
import com.pelvetec.lz.utils.CommonUtils;
import com.google.android.material.tabs.TabLayout;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;

import java.util.ArrayList;
import java.util.List;

public class MaintainRecordActivity extends BaseActivity {


    private Toolbar toolbar;

    private TextView toolbatTitle;

    private TabLayout tabLayout;

    private ViewPager viewPager;

    private TabLayoutCustomTextAdapter tabLayoutCustomAdapter;

    /**
     * Tab titles, parallel to `fragmentList`: entry i is the title of fragment i.
     */
    private List<String> tabs = new ArrayList<>();

    private List<Fragment> fragmentList = new ArrayList<>();

    private PatrolRecordListFragment recordPatrolFragment;

    private EventApproveAllFragment recordEventFragment;

    private EventApproveAllFragment recordInsuranceFragment;


    @Override
    public int setContentViewId() {
        return R.layout.road_activity_maintain_record;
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
        // `data()` must fill both lists before `initTablayout()` builds the adapter from them;
        // swapping these calls would give an empty pager.
        initUI();
        data();
        initTablayout();
    }

    private void initUI() {
        initToolbar(toolbar, toolbatTitle, CommonUtils.getResString(R.string.function_yanhujilu));

    }

    /**
     * Adds titles and fragments in the same order so that their indexes match, then tells every
     * fragment the final tab count.
     */
    private void data() {

        tabs.add(CommonUtils.getResString(R.string.inspection_record));

        tabs.add(CommonUtils.getResString(R.string.event_record));

        recordPatrolFragment = PatrolRecordListFragment.newInstance(false, true);

        recordEventFragment = EventApproveAllFragment.newInstance(5, 3);

        fragmentList.add(recordPatrolFragment);
        fragmentList.add(recordEventFragment);

        // The third tab is added only when `DemoCache.isYHT()` returns false, giving 3 tabs;
        // otherwise there are 2.
        if (!DemoCache.isYHT()) {
            tabs.add(CommonUtils.getResString(R.string.function_baoxian));
            recordInsuranceFragment = EventApproveAllFragment.newInstance(5, 2);
            fragmentList.add(recordInsuranceFragment);
            // This is called after the add, so `size()` already counts this fragment and is 3
            // here.
            recordInsuranceFragment.setTabCount(fragmentList.size());
        }

        // Every fragment gets the number of tabs shown: 2, or 3 with the optional third.
        recordPatrolFragment.setTabCount(fragmentList.size());
        recordEventFragment.setTabCount(fragmentList.size());
    }


    private void initTablayout() {
        // The adapter gets the same list objects, so pager page i, tab i and `fragmentList` entry
        // i all refer to the same item.
        tabLayoutCustomAdapter = new TabLayoutCustomTextAdapter(instance, getSupportFragmentManager(), fragmentList, tabs);
        viewPager.setAdapter(tabLayoutCustomAdapter);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // `setupWithViewPager` creates the tabs from the adapter's pages, which is why the
        // custom-view loop below runs after it.
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < tabs.size(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(tabLayoutCustomAdapter.getCustomView(i));
            // The first tab is marked selected by hand because the selection listener is attached
            // only later and never fires for this initial state.
            if (i == 0) {
                tabLayoutCustomAdapter.setSelect(tab, true);
            }
        }

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tabLayoutCustomAdapter.setSelect(tab, true);
                // Moves the pager to match the tab, then notifies that tab's fragment through a
                // cast, which requires every entry in `fragmentList` to be a `BaseFragment`.
                viewPager.setCurrentItem(tab.getPosition());

                ((BaseFragment) fragmentList.get(tab.getPosition())).onCurrentTabClicked();

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tabLayoutCustomAdapter.setSelect(tab, false);
            }

            // A repeated tap on the current tab does nothing here.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    /**
     * RxBus delivers "filterTab" events on the main thread. The payload is a tab index given as a
     * string.
     */
    @Subscribe(
            tags = {
                    @Tag("filterTab")
            },
            thread = EventThread.MAIN_THREAD
    )
    public void filterTabClick(String position) {
        // -1 marks an unusable payload. For example, "abc" fails to parse, leaves p at -1 and
        // returns, while "1" selects the second tab.
        int p = -1;

        try {
            p = Integer.parseInt(position);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // Negative numbers such as "-2" are also ignored.
        if (p < 0) {
            return;
        }

        // Selecting the tab also fires the listener, which sets the same page and updates the
        // custom tab view.
        tabLayout.getTabAt(p).select();
        viewPager.setCurrentItem(p);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the fragment on the selected tab receives the result; the other fragments never see
        // it.
        fragmentList.get(tabLayout.getSelectedTabPosition()).onActivityResult(requestCode, resultCode, data);

    }
}
