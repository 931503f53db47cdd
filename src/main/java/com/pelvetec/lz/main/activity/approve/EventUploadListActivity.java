/*
 * Hosts an event list split into two tabs, backed by two instances of the same approval-list
 * fragment built with the values 2 and 4, plus a floating button for adding an event. The
 * functionId passed to startIntent picks the toolbar title and is forwarded to both fragments and
 * to the upload screen. When the upload screen returns its default result code, only the first tab
 * refreshes. Two RxBus-annotated methods keep the first tab's badge current and switch tabs when
 * asked from elsewhere.
 */
package com.pelvetec.lz.main.activity.approve;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.TabLayoutCustomAdapter;
import com.pelvetec.lz.main.activity.event.EventUploadActivity;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.main.base.BaseFragment;
import com.pelvetec.lz.main.fragment.approve.all.EventApproveAllFragment;
import com.pelvetec.lz.model.approve.FilterTypeInfo;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;

import java.util.ArrayList;
import java.util.List;

public class EventUploadListActivity extends BaseActivity implements OnNoDoubleClickLisetener{
    private Toolbar toolbar;  //工具栏
    private TextView toolbarTitle; //工具栏标题
    private FloatingActionButton fabAddEvent; //新增按钮

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private EventApproveAllFragment backlogFragment, guiDangFragment;
    private TabLayoutCustomAdapter tabLayoutCustomAdapter;
    private int tabCount = 2;

    private List<String> tabs = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();


    /**
     * Starts this screen from any activity; init reads functionId back with -1 as the default when
     * it is absent.
     */
    public static void startIntent(Activity context, int functionId) {
        Intent intent = new Intent(context, EventUploadListActivity.class);
        intent.putExtra("functionId", functionId);
        context.startActivity(intent);

    }
    /**
     * Holds -1 until init reads the extra, and stays -1 if the caller passed no functionId.
     */
    int functionId = -1;
    @Override
    public int setContentViewId() {
        return R.layout.road_fragment_eventapprove;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbarTitle = findView(R.id.toolbar_title);
        tabLayout = findView(R.id.tablayout);
        viewPager = findView(R.id.viewpager);
        fabAddEvent = (FloatingActionButton) findView(R.id.fab_add_event);

    }

    @Override
    public void init(Bundle savedInstanceState) {
        functionId = getIntent().getIntExtra("functionId", -1);
        initUI();
        initTablayout();

    }

    private void initUI() {
        // Only functionId 1072 gets the alternative title; every other value, including the
        // default -1, uses the generic event title.
        if (functionId == 1072){
            initToolbar(toolbar, toolbarTitle, CommonUtils.getResString(R.string.function_zfsb));

        }else {
            initToolbar(toolbar, toolbarTitle, CommonUtils.getResString(R.string.event));

        }
        // Clicks on the add button reach onClick through NoDoubleClickLisetener, which is given
        // this activity as its target.
        fabAddEvent.setOnClickListener(new NoDoubleClickLisetener(this));

    }

    private void initTablayout() {
        // Titles and fragments are added in the same order, so index 0 is the unsolved tab backed
        // by backlogFragment and index 1 the solved tab backed by guiDangFragment;
        // onActivityResult and filterTabClick rely on this pairing.
        tabs.add(FilterTypeInfo.handleUnsolved());
        tabs.add(FilterTypeInfo.handleSolved());

        backlogFragment = EventApproveAllFragment.newInstance(2);
        guiDangFragment = EventApproveAllFragment.newInstance(4);

        backlogFragment.setFunctionId(functionId);
        guiDangFragment.setFunctionId(functionId);

        fragmentList.add(backlogFragment);
        fragmentList.add(guiDangFragment);
        // Runs after both fragments are added, so each receives the final count of 2.
        backlogFragment.setTabCount(fragmentList.size());
        guiDangFragment.setTabCount(fragmentList.size());

        tabLayoutCustomAdapter = new TabLayoutCustomAdapter(instance, getSupportFragmentManager(), fragmentList, tabs);

        viewPager.setAdapter(tabLayoutCustomAdapter);

        tabLayout.setTabMode(TabLayout.MODE_FIXED);

        // The tabs exist only after this call builds them from the adapter's pages; the loop below
        // then gives each tab the adapter's custom view.
        tabLayout.setupWithViewPager(viewPager);

        for (int i = 0; i < tabs.size(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(tabLayoutCustomAdapter.getCustomView(i));
            // Marks tab 0 as selected in its custom view, matching the pager's starting page.
            if (i == 0) {
                tabLayoutCustomAdapter.setSelect(tab, true);
            }
        }


        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Besides restyling, moves the pager and tells the new page that it became
                // current; the cast requires every page to be a BaseFragment.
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

    @Override
    public void onClick(View v) {
        // Only the add button reacts; the upload screen gets the type "default" and this screen's
        // functionId.
        if (v.getId() == R.id.fab_add_event){
            Intent intent = new Intent(instance,EventUploadActivity.class );
            intent.putExtra("type","default");
            intent.putExtra("functionId",functionId);
            // Request 210 is paired with defaultResultCode in onActivityResult.
            startActivityForResult(intent, 210);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request 210 returning EventUploadActivity.defaultResultCode refreshes, and only the
        // unsolved tab's fragment; any other result is ignored.
        if (requestCode == 210 && resultCode == EventUploadActivity.defaultResultCode) {
            backlogFragment.autoRefresh();
        }
    }

    /**
     * 更新未解决问题数量
     */
    @Subscribe(tags = {@Tag("UPCOMING_NOTICE")}, thread = EventThread.MAIN_THREAD)
    public void updateBacklogNum(String backlogNum) {

        // Finds the unsolved tab by matching its title rather than assuming index 0, then shows
        // the posted string as that tab's badge.
        for (int i = 0; i < tabs.size(); i++) {
            if (FilterTypeInfo.handleUnsolved().equals(tabs.get(i))) {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                tabLayoutCustomAdapter.setBadge(tab, backlogNum);
            }
        }
    }

    /**
     * 跳转到对应页面
     */
    @Subscribe(tags = {@Tag("filterTab")}, thread = EventThread.MAIN_THREAD)
    public void filterTabClick(String position) {
        // A non-numeric string prints its stack trace and leaves p at -1, which the check below
        // ignores, as it does any negative number; "1", for example, selects the solved tab.
        int p = -1;
        try {
            p = Integer.parseInt(position);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (p < 0){
            return;
        }
        // Selecting the tab triggers the listener registered above, which restyles it, moves the
        // pager and notifies the fragment; the explicit setCurrentItem puts the pager on page p as
        // well.
        tabLayout.getTabAt(p).select();
        viewPager.setCurrentItem(p);

    }

}
