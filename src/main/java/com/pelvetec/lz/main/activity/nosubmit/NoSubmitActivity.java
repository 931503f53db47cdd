/*
 * Shows a tabbed screen of records that are saved on the device but not yet sent, with one
 * fragment per record type and a count badge on each tab. init builds the tab titles and fragments
 * first (data), then the toolbar, then binds them to the pager (initTablayout), because the
 * adapter is created from the filled lists. getCount loads the counts from the database into a map
 * keyed by tab title. Both the first badge render and later refreshes (onResume and the
 * "noSubmitCount" bus event) read that map. Activity results are passed on to every fragment the
 * screen created.
 */
package com.pelvetec.lz.main.activity.nosubmit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.TabLayoutCustomAdapter;
import com.pelvetec.lz.database.room.manage.DatabaseManage;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.main.base.BaseFragment;
import com.pelvetec.lz.main.fragment.nosubmit.NoSubmitCollectFragment;
import com.pelvetec.lz.main.fragment.nosubmit.NoSubmitDiseaseFragment;
import com.pelvetec.lz.main.fragment.nosubmit.NoSubmitEventFragment;
import com.pelvetec.lz.main.fragment.nosubmit.NoSubmitInsuranceFragment;
import com.pelvetec.lz.main.fragment.nosubmit.NoSubmitPatrolFragment;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.widget.NoScrollViewPager;
import com.google.android.material.tabs.TabLayout;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NoSubmitActivity extends BaseActivity {

    private Toolbar toolbar;
    private TextView toolbatTitle;
    private TabLayout tabLayout;
    private NoScrollViewPager viewPager;
    /**
     * Holds the event-type fragment, the third tab.
     */
    private NoSubmitEventFragment haveDowmFragment;
    /**
     * Created only when DemoCache.isYHT() is false, so the insurance and disease fragments stay
     * null otherwise.
     */
    private NoSubmitInsuranceFragment noSubmitInsuranceFragment;
    private NoSubmitPatrolFragment noSubmitPatrolFragment;
    private NoSubmitCollectFragment collectFragment;
    private NoSubmitDiseaseFragment diseaseFragment;


    /**
     * Tab titles in display order; index i here matches index i in fragmentList and pager position
     * i.
     */
    private List<String> tabs = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();
    private TabLayoutCustomAdapter tabLayoutCustomAdapter;
    /**
     * Pager position shown first; data() sets it to the last record type, in tab order, that has
     * unsent records.
     */
    private int startShowTabItem = 0;
    private int noSubmitEventCount = 0;
    private int noSubmitPatrolCount = 0;
    private int noSubmitCollectCount = 0;
    private int noSubmitInsuranceCount=0;
    private int noSubmitDiseaseCount=0;
    /**
     * Unsent counts keyed by the tab title strings, so each tab finds its badge value by its own
     * title; keys and titles must come from the same string resources.
     */
    private Map<String, Integer> noSubmitCountList = new HashMap<>();

    /**
     * Puts the five counts into the intent, each under a key named after its parameter, and starts
     * the screen from the given activity.
     */
    public static void startIntent(Activity context, int noSubmitEventCount,
                                   int noSubmitPatrolCount, int noSubmitCollectCount, int noSubmitInsuranceCount, int noSubmitDiseaseCount) {

        Intent intent = new Intent(context, NoSubmitActivity.class);
        intent.putExtra("noSubmitEventCount", noSubmitEventCount);
        intent.putExtra("noSubmitPatrolCount", noSubmitPatrolCount);
        intent.putExtra("noSubmitCollectCount", noSubmitCollectCount);
        intent.putExtra("noSubmitInsuranceCount", noSubmitInsuranceCount);
        intent.putExtra("noSubmitDiseaseCount", noSubmitDiseaseCount);
        context.startActivity(intent);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_approve_insurace;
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
        // data() must run first: initTablayout builds the adapter from tabs and fragmentList and
        // reads startShowTabItem.
        data();
        initUI();
        initTablayout();
    }

    private void initUI() {
        initToolbar(toolbar, toolbatTitle, CommonUtils.getResString(R.string.not_reported));
    }


    private void initTablayout() {
        tabLayoutCustomAdapter = new TabLayoutCustomAdapter(instance, getSupportFragmentManager(),
                fragmentList, tabs);
        viewPager.setAdapter(tabLayoutCustomAdapter);
        // setupWithViewPager creates one tab per adapter page, so getTabAt(i) below has a tab for
        // each title.
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < tabs.size(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            // Replaces the default tab view with the adapter's custom view, which carries the
            // count stored for that title.
            tab.setCustomView(tabLayoutCustomAdapter.getCustomView(i, noSubmitCountList.get(tabs.get(i))));
            // Marks the starting tab as selected by hand, because the selection listener is only
            // added afterwards.
            if (startShowTabItem == i) {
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
        // Moves the pager to the starting tab chosen in data().
        viewPager.setCurrentItem(startShowTabItem);
    }

    private void data() {
        // Counts must be loaded before the starting tab is chosen.
        getCount();
        // Later checks overwrite earlier ones, so the last tab with records wins: with patrol 3,
        // collect 0 and event 2 the start tab is 2 (event); with no records at all it stays 0.
        if (noSubmitPatrolCount > 0) { startShowTabItem = 0;}
        if (noSubmitCollectCount > 0) { startShowTabItem = 1;}
        if (noSubmitEventCount > 0) { startShowTabItem = 2;}


        tabs.add(CommonUtils.getResString(R.string.inspection));
        tabs.add(CommonUtils.getResString(R.string.collection));
        tabs.add(CommonUtils.getResString(R.string.event));

        noSubmitPatrolFragment = new NoSubmitPatrolFragment();
        collectFragment = new NoSubmitCollectFragment();
        haveDowmFragment = new NoSubmitEventFragment();

        fragmentList.add(noSubmitPatrolFragment);
        fragmentList.add(collectFragment);
        fragmentList.add(haveDowmFragment);

        // Outside YHT mode two more tabs follow, and their checks run after the first three, so a
        // disease count of 1 makes the start tab 4 whatever the other counts are.
        if (!DemoCache.isYHT()){
            if (noSubmitInsuranceCount > 0) {
                startShowTabItem = 3;
            }
            if (noSubmitDiseaseCount > 0) {
                startShowTabItem = 4;
            }
            tabs.add(CommonUtils.getResString(R.string.insurance));
            tabs.add(CommonUtils.getResString(R.string.function_bhcj));

            noSubmitInsuranceFragment = new NoSubmitInsuranceFragment();
            diseaseFragment = new NoSubmitDiseaseFragment();
            fragmentList.add(noSubmitInsuranceFragment);
            fragmentList.add(diseaseFragment);

        }

    }

    private void getCount() {
        noSubmitPatrolCount = DatabaseManage.getInstance().getPatrolDataUtil().queryCount();
        noSubmitCollectCount = DatabaseManage.getInstance().getCollectDataUtil().queryCount();
        noSubmitEventCount = DatabaseManage.getInstance().getUploatDataUtil().queryCount();
        noSubmitInsuranceCount = DatabaseManage.getInstance().getInsuranceUploatDataUtil().queryCount();
        noSubmitDiseaseCount = DatabaseManage.getInstance().getDiseaseCollectUpDataUtil().queryCount();
        // All five counts are stored even in YHT mode, where only the first three tabs read them.
        noSubmitCountList.clear();
        noSubmitCountList.put(CommonUtils.getResString(R.string.inspection), noSubmitPatrolCount);
        noSubmitCountList.put(CommonUtils.getResString(R.string.collection), noSubmitCollectCount);
        noSubmitCountList.put(CommonUtils.getResString(R.string.event), noSubmitEventCount);
        noSubmitCountList.put(CommonUtils.getResString(R.string.insurance), noSubmitInsuranceCount);
        noSubmitCountList.put(CommonUtils.getResString(R.string.function_bhcj), noSubmitDiseaseCount);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the counts each time the screen comes back to the foreground, so the badges
        // follow records submitted or deleted on other screens.
        updateBadge();
    }

    /**
     * Runs on the main thread for bus events tagged "noSubmitCount"; the string payload is ignored
     * and every count is queried again.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {
            @Tag("noSubmitCount")
    })
    public void noSubmitCount(String number) {
        updateBadge();
    }


    /**
     * Depends on tabLayoutCustomAdapter from initTablayout and loops only over the shown tabs, so
     * in YHT mode the insurance and disease counts are loaded but never displayed.
     */
    private void updateBadge() {
        getCount();
        for (int i = 0; i < tabs.size(); i++) {
            // get returns an Integer that is unboxed into the int parameter, so a tab title with
            // no entry in the map would throw NullPointerException.
            updateBadge(noSubmitCountList.get(tabs.get(i)), i);
        }
    }


    private void updateBadge(int number, int position) {
        TabLayout.Tab tab = tabLayout.getTabAt(position);
        // The count is turned into text, for example 3 becomes "3"; zero is passed as "0" as well,
        // and how that looks is left to the adapter.
        tabLayoutCustomAdapter.setBadge(tab, number + "");
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each result goes to every fragment, not only to the one that started the request, so a
        // fragment also receives request codes it did not send.
        noSubmitPatrolFragment.onActivityResult(requestCode, resultCode, data);
        haveDowmFragment.onActivityResult(requestCode, resultCode, data);
        // insurance and disease tabs are only created outside YHT mode
        if (noSubmitInsuranceFragment != null) {
            noSubmitInsuranceFragment.onActivityResult(requestCode, resultCode, data);
        }
        collectFragment.onActivityResult(requestCode, resultCode, data);
        if (diseaseFragment != null) {
            diseaseFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
