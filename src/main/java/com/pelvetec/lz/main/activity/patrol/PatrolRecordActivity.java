/*
 * Shows the user's patrol records in tabs and offers buttons to start a track or a non-track
 * patrol. init builds the UI and then asks the server for the patrol mode. Only when that answer
 * arrives, or the request fails, does requestModeResult fill tabs and fragmentList and attach them
 * to the ViewPager. Patrol helpers report back either through listeners or through an activity
 * result with code 211. Both paths end in refershFragment, which selects the first tab again and
 * reruns each list fragment's first-visible handling.
 */
package com.pelvetec.lz.main.activity.patrol;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.TabLayoutCustomTextAdapter;
import com.pelvetec.lz.main.activity.setting.PermissionMotionActivity;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.main.base.BaseFragment;
import com.pelvetec.lz.main.fragment.patrol.record.PatrolRecordListFragment;
import com.pelvetec.lz.main.fragment.patrol.record.PatrolRecordStatusFragment;
import com.pelvetec.lz.model.AppConfig;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.requset.other.OtherServiceManage;
import com.pelvetec.lz.network.requset.patrol.PatrolServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.PatrolCollectUtil;
import com.pelvetec.lz.utils.PatrolNoTrackEndUtil;
import com.pelvetec.lz.utils.preferencesUtil.PatrolCacheData;
import com.pelvetec.lz.utils.preferencesUtil.PatrolSPHelper;
import com.pelvetec.lz.utils.preferencesUtil.util.SelectLineSPUtil;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.google.android.material.tabs.TabLayout;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;

import java.util.ArrayList;
import java.util.List;

public class PatrolRecordActivity extends BaseActivity implements OnNoDoubleClickLisetener {
    private Toolbar toolbar;
    private TextView toolbatTitle;
    private TextView toolbarMore;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private Button btnTrack;
    private Button btnNoTrack;
    private TabLayoutCustomTextAdapter tabLayoutCustomAdapter;

    /**
     * tabs and fragmentList must stay index-aligned, because the adapter and the tab listener both
     * look up the fragment for a tab by its position.
     */
    private List<String> tabs = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();

    // 一周内记录
    private PatrolRecordListFragment recordListWeekFragment;
    // 记录筛选
    private PatrolRecordListFragment recordListFilterFragment;
    // 任务完成状态
    private PatrolRecordStatusFragment recordStatusFragment;

    /**
     * Created in init without a listener. endNoTrackPatrol replaces it with an instance whose
     * listener refreshes the records, and the no-track button's start callback uses whichever
     * instance the field holds at that moment.
     */
    private PatrolNoTrackEndUtil noTrackEndUtil;

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_patrol_record;
    }

    @Override
    public void initFindView() {
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        toolbatTitle = (TextView) findView(R.id.toolbar_title);
        toolbarMore = (TextView) findView(R.id.toolbar_more);
        tabLayout = (TabLayout) findView(R.id.tablayout);
        viewPager = (ViewPager) findView(R.id.viewpager);
        btnTrack = (Button) findView(R.id.btn_track);
        btnNoTrack = (Button) findView(R.id.btn_no_track);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initUI();
        data();
        noTrackEndUtil = new PatrolNoTrackEndUtil((BaseActivity) instance);
    }

    private void initUI() {
        toolbarMore.setText(CommonUtils.getResString(R.string.fragment_profile_perimission));
        toolbarMore.setVisibility(View.VISIBLE);
        initToolbar(toolbar, toolbatTitle, CommonUtils.getResString(R.string.fragment_profile_inspection));
        btnTrack.setOnClickListener(new NoDoubleClickLisetener(this));
        btnNoTrack.setOnClickListener(new NoDoubleClickLisetener(this));
        toolbarMore.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    private void initTablayout() {
        // Runs after requestModeResult has filled tabs and fragmentList; the custom view for each
        // tab is taken from the adapter at the same index.
        tabLayoutCustomAdapter = new TabLayoutCustomTextAdapter(instance, getSupportFragmentManager(), fragmentList, tabs);
        viewPager.setAdapter(tabLayoutCustomAdapter);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < tabs.size(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(tabLayoutCustomAdapter.getCustomView(i));

            // The selection listener is added only after setupWithViewPager has already selected
            // the first tab, so that tab's selected look has to be set by hand here.
            if (i == 0) {
                tabLayoutCustomAdapter.setSelect(tab, true);
            }
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tabLayoutCustomAdapter.setSelect(tab, true);
                viewPager.setCurrentItem(tab.getPosition());
                // Notifies the fragment behind the newly selected tab. The cast assumes every page
                // in fragmentList is a BaseFragment.
                BaseFragment baseFragment = (BaseFragment) fragmentList.get(tab.getPosition());
                baseFragment.onCurrentTabClicked();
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
        // Only the mode request shapes the tabs and buttons; the settings request just stores the
        // returned config list through PatrolSPHelper.
        requestPatrolMode();
        requestPatrolSetting();
    }

    /**
     * 加载巡查模式的一些配置信息
     */
    private void requestPatrolSetting() {
        OtherServiceManage.getAppConfig("", new HttpResultSubscriber<HttpResult<List<AppConfig>>>() {
            @Override
            public void onSucceed(HttpResult<List<AppConfig>> appConfigHttpResult) {
                PatrolSPHelper.getInstance().saveParolSetting(appConfigHttpResult.getData());
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                // A failed config request does not call saveParolSetting, so whatever settings
                // were stored earlier stay in place.
                super.error(throwable);
            }
        });
    }

    private void requestPatrolMode() {
        showLoadingDialog(CommonUtils.getResString(R.string.loading));
        PatrolServiceManage.getUserInspectMode(getClass().getSimpleName(), new HttpResultSubscriber<HttpResult<Integer>>() {
            @Override
            public void onSucceed(HttpResult<Integer> integerHttpResult) {
                dismissDialog();
                requestModeResult(integerHttpResult.getData());
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                // A failed request passes 0, which requestModeResult rejects, so the mode saved by
                // an earlier successful answer is used instead.
                super.error(throwable);
                dismissDialog();
                requestModeResult(0);
            }
        });
    }

    private void requestModeResult(Integer mode) {

        // 模式无效时使用本地保存的模式
        if (mode == null || (mode != 1 && mode != 2 && mode != 3)) {
            // Example: an answer of 4 or 0 is rejected; if an earlier visit saved 2, modeUI(2)
            // shows only the non-track button.
            modeUI(PatrolSPHelper.getInstance().getPatrolMode());
        } else {
            modeUI(mode);
        }

        // modeUI has already run. In modes 1 and 3 with DemoCache.isZGY() true, the status tab
        // therefore sits at index 0 and these two follow it; otherwise these two are indexes 0 and
        // 1.
        tabs.add(CommonUtils.getResString(R.string.within_week));
        tabs.add(CommonUtils.getResString(R.string.all));

        recordListWeekFragment = PatrolRecordListFragment.newInstance(true, false);
        recordListFilterFragment = PatrolRecordListFragment.newInstance(false, false);
        fragmentList.add(recordListWeekFragment);
        fragmentList.add(recordListFilterFragment);
        // The filter fragment is told the total page count: 3 if modeUI added the status page,
        // otherwise 2.
        recordListFilterFragment.setTabCount(fragmentList.size());
        initTablayout();
    }

    /**
     * 模式 1 轨迹巡查 2 非轨迹 3 轨迹 + 非轨迹
     */
    private void modeUI(Integer mode) {
        // Each valid mode is saved through PatrolSPHelper so that a later failed request can reuse
        // it. The default branch is reached only when the stored mode is not 1, 2 or 3; it hides
        // both buttons and saves nothing.
        switch (mode) {
            case 1:
                // Modes 1 and 3 add the completion-status page, but only when DemoCache.isZGY()
                // returns true; mode 2 never adds it.
                if (DemoCache.isZGY()) {
                    tabs.add(CommonUtils.getResString(R.string.completion_status));
                    recordStatusFragment = new PatrolRecordStatusFragment();
                    fragmentList.add(recordStatusFragment);
                }
                btnNoTrack.setVisibility(View.GONE);
                btnTrack.setVisibility(View.VISIBLE);
                PatrolSPHelper.getInstance().savePatrolMode(1);
                break;
            case 2:
                btnNoTrack.setVisibility(View.VISIBLE);
                btnTrack.setVisibility(View.GONE);
                PatrolSPHelper.getInstance().savePatrolMode(2);
                break;
            case 3:
                if (DemoCache.isZGY()) {
                    tabs.add(CommonUtils.getResString(R.string.completion_status));
                    recordStatusFragment = new PatrolRecordStatusFragment();
                    fragmentList.add(recordStatusFragment);
                }
                btnNoTrack.setVisibility(View.VISIBLE);
                btnTrack.setVisibility(View.VISIBLE);
                PatrolSPHelper.getInstance().savePatrolMode(3);
                break;
            default:
                btnNoTrack.setVisibility(View.GONE);
                btnTrack.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_track:
                // 轨迹
                if (PatrolCacheData.isNoTrackUnfinish()) {
                    // 未结束非轨迹
                    endNoTrackPatrol();
                    return;
                }
                // The select-line screen depends on the stored show mode: the map version is used
                // when it equals the "modeMap" entry, otherwise the list version.
                Intent intent = new Intent();
                if (SelectLineSPUtil.getSelectMode().equals(SelectLineSPUtil.getPatrolLineSelectShowMode("modeMap"))) {
                    intent.setClass(instance, SelectRoadLineMapActivity.class);
                } else {
                    intent.setClass(instance, SelectRoadLineActivity.class);
                }
                // Request code 210 is sent, but onActivityResult checks only for result code 211,
                // whichever request it answers.
                startActivityForResult(intent, 210);
                break;
            case R.id.btn_no_track:
                // 非轨迹
                PatrolCollectUtil noTrackUtil = new PatrolCollectUtil((BaseActivity) instance);
                if (noTrackUtil.isEndCollectRoad()) {
                    return;
                }
                noTrackUtil.setListener(new PatrolCollectUtil.CustomListener() {
                    @Override
                    public void onRefresh() {
                        refershFragment(null);
                    }

                    @Override
                    public void onStartPatrol() {
                        // Reads the field, so once endNoTrackPatrol has run, this start goes
                        // through the instance built there.
                        noTrackEndUtil.startNoTrackPatrol((BaseActivity) instance);
                    }
                });
                noTrackUtil.isUnfinishRequestLinePatrolEnd();
                break;
            case R.id.toolbar_more:
                baseStartActivity(instance, PermissionMotionActivity.class);
                break;
        }
    }

    private void endNoTrackPatrol() {
        // 结束未完成的非轨迹巡查
        noTrackEndUtil = new PatrolNoTrackEndUtil((BaseActivity) instance);
        noTrackEndUtil.setListener(new PatrolNoTrackEndUtil.CustomListener() {

            @Override
            public void onRefresh() {
                refershFragment(null);
            }

            @Override
            public void onStartPatrol() {
                noTrackEndUtil.startNoTrackPatrol((BaseActivity) instance);
            }
        });
        noTrackEndUtil.isEndRunRoadDialog("");
    }

    @Subscribe(
            tags = {
                    @Tag("filterTab")
            }, thread = EventThread.MAIN_THREAD
    )
    public void filterTabClick(String position) {
        // An unparsable or negative position leaves the event ignored. A valid one selects that
        // tab and moves the pager to match.
        int p = -1;
        try {
            p = Integer.parseInt(position);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (p < 0) {
            return;
        }
        // Selecting the tab also fires onTabSelected, which marks the tab and notifies its
        // fragment.
        tabLayout.getTabAt(p).select();
        viewPager.setCurrentItem(p);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 211 triggers a reset. A missing inspectMainId extra reads as 0, which
        // refershFragment does not hand on.
        if (resultCode == 211) {
            refershFragment(data.getLongExtra(PatrolMapActivity.inspectMainId, 0L));
        }
    }

    /**
     * 开始巡查结束巡查后重置页面
     *
     * @param inspectMainId 巡查记录id，可为空
     */
    private void refershFragment(Long inspectMainId) {
        try {
            // The selection looks are reset by hand because calling select() on a first tab that
            // is already selected fires onTabReselected, and that method does nothing.
            tabLayoutCustomAdapter.setSelect(tabLayout.getTabAt(0), true);
            tabLayoutCustomAdapter.setSelect(tabLayout.getTabAt(1), false);
            if (recordStatusFragment != null) {
                tabLayoutCustomAdapter.setSelect(tabLayout.getTabAt(2), false);
            }
            tabLayout.getTabAt(0).select();

            if (recordStatusFragment != null) {
                // Both null and 0 count as no id, so setInspectMainId is skipped in those cases.
                if (inspectMainId != null && inspectMainId != 0) {
                    recordStatusFragment.setInspectMainId(inspectMainId);
                }
                // onFirstUserVisible is called directly on every existing fragment, not only the
                // visible one, so all pages rerun their first-visible handling.
                recordStatusFragment.onFirstUserVisible();
            }

            if (recordListWeekFragment != null) {
                recordListWeekFragment.onFirstUserVisible();
            }
            if (recordListFilterFragment != null) {
                recordListFilterFragment.onFirstUserVisible();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
