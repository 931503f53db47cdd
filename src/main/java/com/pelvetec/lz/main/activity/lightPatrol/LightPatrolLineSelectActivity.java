/*
 * Lets the user pick road lines for a light patrol on three tabs of the same fragment type, built
 * with the type values 2, 1 and null, then launches the punch-in or map screen with those lines
 * and their child sections. Search text, area and road-type filter changes from the search view go
 * to all three fragments, and a check change in one fragment is mirrored into the other two. The
 * fragments read the shared selection through getSelectLines and the stored running lines and
 * roads through getRunLines and getRunRoads. When a run or stop state is reported, the stored
 * lines are resumed instead of the selection. A locked left drawer holds a section picker; a
 * fragment's scope click opens it, and closing it refreshes that fragment's row.
 */
package com.pelvetec.lz.main.activity.lightPatrol;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.TabLayoutAdapter;
import com.pelvetec.lz.main.activity.lightPatrol.fragment.LightPatrolLineSelectFragment;
import com.pelvetec.lz.main.activity.lightPatrol.fragment.LightSelectRoadFragment;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.main.base.BaseFragment;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.patrol.PatrolRoad;
import com.pelvetec.lz.model.patrol.PatrolRoadLine;
import com.pelvetec.lz.service.patrol.LightPatrolDataUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.utils.preferencesUtil.LightPatrolSPHelper;
import com.pelvetec.lz.widget.NoClickShadowDrawerLaout;
import com.pelvetec.lz.widget.NoScrollViewPager;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.filtrate.RoadSearchFilterView;
import com.pelvetec.lz.widget.filtrate.cunstomView.model.FilterBean;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.popupwindow.utils.AreaSelectPopUtil;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class LightPatrolLineSelectActivity extends BaseActivity implements OnNoDoubleClickLisetener,
        LightSelectRoadFragment.OnClickListener,
        DrawerLayout.DrawerListener,
        NoClickShadowDrawerLaout.OnShadowClickListener, LightPatrolLineSelectFragment.OnLineScoreListener,
        LightPatrolLineSelectFragment.OnLineSelectListener {
    /**
     * requestCode is used by start(Activity) when launching this screen. resultCode is set in
     * baseFinish only after a successful child patrol.
     */
    public final static int requestCode = 2002;
    public final static int resultCode = 2003;
    private Toolbar toolbar;
    private TextView toolbarTitle;//title
    private Button btnOk;
    private Button btnSkip;
    private RoadSearchFilterView roadSearchView;
    private TabLayout tabLayout;
    private NoScrollViewPager viewPager;
    private TabLayoutAdapter tabLayoutAdapter;
    private NoClickShadowDrawerLaout drawerLayout;
    private LightSelectRoadFragment selectRoadFragment;
    private LightPatrolLineSelectFragment noFragment;//未检测
    private LightPatrolLineSelectFragment yesFragment;//已检测
    private LightPatrolLineSelectFragment allFragment;//全部
    /**
     * Set together in onScopeClick and read in onDrawerClosed. scopeType 2 routes to noFragment, 1
     * to yesFragment, and any other value, including the default 0, to allFragment.
     */
    private int scopeClickPosition;
    private int scopeType;
    private AreaSelectPopUtil townPopUtil;
    /**
     * The user's current selection, handed out by reference. cleanCheck empties it, and start()
     * copies it when no patrol is running or stopped.
     */
    private List<PatrolRoadLine> selectLines = new ArrayList<>();
    /**
     * Loaded in init and reloaded in runHint. When resuming a patrol, start() links each road to
     * the lines whose code equals its rdPathCode.
     */
    private List<PatrolRoadLine> runPatrolLines = new ArrayList<>();
    private List<PatrolRoad> runPatrolRoads = new ArrayList<>();
    /**
     * Set only in onActivityResult on a successful map result. baseFinish reads it to decide
     * whether to report resultCode.
     */
    private boolean isSucceed = false;

    public static void start(Activity activity) {
        Intent starter = new Intent(activity, LightPatrolLineSelectActivity.class);
        // Launched for a result so the caller's onActivityResult can receive resultCode when a
        // patrol finished successfully.
        activity.startActivityForResult(starter, requestCode);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_light_patrol_select_line;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbarTitle = findView(R.id.toolbar_title);
        btnOk = findView(R.id.btn_submit);
        btnSkip = findView(R.id.btn_cancle);
        roadSearchView = findView(R.id.searchView);
        tabLayout = findView(R.id.tablayout);
        viewPager = findView(R.id.viewpager);
        drawerLayout = findView(R.id.drawerLayout);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Loaded before any view or fragment is built, so getRunLines and getRunRoads already
        // return the stored lists.
        runPatrolLines = LightPatrolDataUtil.get().getLocatePatrolLine();
        runPatrolRoads = LightPatrolDataUtil.get().getLocatePatrolRoad();
        // Order matters: initTablayout creates the three fragments that the callbacks registered
        // in initSearch dereference.
        initView();
        initTablayout();
        initSearch();
        initDrawer();
    }

    public void initView() {
        initToolbar(toolbar, toolbarTitle, "路线选择");
        btnOk.setText("确定");
        btnSkip.setText("跳过");
        // Both buttons dispatch to onClick, which tells them apart by view id.
        btnOk.setOnClickListener(new NoDoubleClickLisetener(2000, this));
        btnSkip.setOnClickListener(new NoDoubleClickLisetener(2000, this));
    }

    private void initSearch() {
        roadSearchView.setHintText("搜索路线名称/编码");
        roadSearchView.setFilter(true);
        roadSearchView.setTagBg(R.color.white);
        // The first callback reports the initial area and the second reports later selections.
        // Both push the area to all three tabs so they list the same region.
        roadSearchView.initProvinceArea(2, 0, DemoCache.getAreaid(), DemoCache.getLevel(), new RoadSearchFilterView.OnAreaListener() {
            @Override
            public void onAreaInitComplete(TownInfo selectArea) {
                noFragment.setArea(selectArea);
                yesFragment.setArea(selectArea);
                allFragment.setArea(selectArea);
            }

            @Override
            public void onAreaSelect(List<List<TownInfo>> townInfos, List<TownInfo> selectTownInfos) {
                // Reads the chosen area from the popup helper rather than from the callback's
                // lists.
                TownInfo selectTown = roadSearchView.getAreaPopUtil().getSelectArea();
                noFragment.setArea(selectTown);
                yesFragment.setArea(selectTown);
                allFragment.setArea(selectTown);
            }

            @Override
            public void onLoading(boolean isStart) {
                if (isStart) {
                    showLoadingDialog();
                } else {
                    dismissDialog();
                }
            }
        });
        roadSearchView.setSearchChangeListener(new RoadSearchFilterView.SearchChangeListener() {
            @Override
            public void searchChange(String newText) {
                noFragment.setKeyWord(newText);
                yesFragment.setKeyWord(newText);
                allFragment.setKeyWord(newText);
            }
        });
        roadSearchView.setOnFilterListener(new RoadSearchFilterView.OnFilterListener() {
            @Override
            public void filter(List<FilterBean> filterBean) {
                // Null means no road-type filter. Only the first bean keyed "roadType" is read,
                // and a null result clears the filter. If no such bean exists, null is passed on
                // as well.
                Integer roadType = null;
                for (FilterBean bean : filterBean) {
                    if (bean.getCurrentFilterKey().equals("roadType")) {
                        Object o = bean.getFilterResult();
                        if (o == null) {
                            roadType = null;
                        } else {
                            roadType = (Integer) o;
                        }
                        break;
                    }
                }
                noFragment.setFilter(roadType);
                yesFragment.setFilter(roadType);
                allFragment.setFilter(roadType);
            }
        });
        // The filter options come from LightPatrolConstant. The filter callback above turns the
        // user's choice into a road-type Integer.
        roadSearchView.initFilterData(LightPatrolConstant.getLineSelectFillters());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including a return from a child screen, so the user is prompted
        // again while a patrol is still in run or stop state.
        runHint();
    }

    private void initTablayout() {
        List<String> titles = new ArrayList<>();
        titles.add("未检测");
        titles.add("已检测");
        titles.add("全部");
        List<Fragment> fragmentList = new ArrayList<>();
        // The constructor's first argument is the tab type that selectChangeListener and
        // onDrawerClosed switch on: 2, 1 or null.
        noFragment = new LightPatrolLineSelectFragment(2, this);
        yesFragment = new LightPatrolLineSelectFragment(1, this);
        allFragment = new LightPatrolLineSelectFragment(null, this);
        noFragment.setOnLineScoreListener(this);
        yesFragment.setOnLineScoreListener(this);
        allFragment.setOnLineScoreListener(this);
        fragmentList.add(noFragment);
        fragmentList.add(yesFragment);
        fragmentList.add(allFragment);
        tabLayoutAdapter = new TabLayoutAdapter(getSupportFragmentManager(), fragmentList, titles);
        viewPager.setAdapter(tabLayoutAdapter);
        // With three pages and a limit of 3, no page is destroyed while swiping, which the fan-out
        // calls on all three fragment fields rely on.
        viewPager.setOffscreenPageLimit(3);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // After switching pages, the newly selected fragment is notified through
                // onCurrentTabClicked.
                viewPager.setCurrentItem(tab.getPosition());
                ((BaseFragment) fragmentList.get(tab.getPosition())).onCurrentTabClicked();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        viewPager.setCurrentItem(0);
    }

    private void runHint() {
        // Returns unless the helper reports run or stop, so with no active patrol nothing is shown
        // on resume.
        if (!(LightPatrolSPHelper.getInstance().isRun() || LightPatrolSPHelper.getInstance().isStop())) {
            return;
        }
        // Reloaded here so the dialog lists the lines stored at the time of this resume.
        runPatrolLines = LightPatrolDataUtil.get().getLocatePatrolLine();
        runPatrolRoads = LightPatrolDataUtil.get().getLocatePatrolRoad();
        if (null != runPatrolLines && !runPatrolLines.isEmpty()) {
            // Each name is prefixed with "、" and the leading one is then removed. For example,
            // lines A and B give "、A、B", which becomes "A、B".
            StringBuilder sb = new StringBuilder();
            for (PatrolRoadLine road : runPatrolLines) {
                sb.append("、" + road.getName());
            }
            if (sb.length() > 0) {
                sb.deleteCharAt(0);
            }
            String title = "当前有" + runPatrolLines.size() + "条正在检测的路线";
            new PatrolDialog.Builder(instance)
                    .setImageView(null)
                    .setTitle(title)
                    .setMessage(sb.toString())
                    .setType(PatrolDialog.DOUBLE)
                    .setTwoBtnName("继续", "返回")
                    .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                        @Override
                        public void onOkClick(View view) {
                            // With a patrol active, start() skips punch-in and opens the map with
                            // the stored lines.
                            start();
                        }

                        @Override
                        public void onCancleClick(View view) {
                        }
                    }).show();
        } else {
            // Reached when the run or stop state is reported but no stored lines exist, so a
            // generic prompt is shown instead of a list.
            String message = "当前有正在检测的路线，是否继续？";
            new PatrolDialog.Builder(instance)
                    .setImageView(null)
                    .setMessage(message)
                    .setType(PatrolDialog.DOUBLE)
                    .setTwoBtnName("继续", "返回")
                    .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                        @Override
                        public void onOkClick(View view) {
                            start();
                        }

                        @Override
                        public void onCancleClick(View view) {
                        }
                    }).show();
        }
    }

    private void initDrawer() {
        // The drawer fragment is declared in the layout under left_content and is looked up by id,
        // not created here.
        selectRoadFragment = (LightSelectRoadFragment) getSupportFragmentManager().findFragmentById(R.id.left_content);
        selectRoadFragment.setOnClickListener(this);
        // Locked closed stops the user from swiping the drawer open. onScopeClick still opens it
        // by calling openDrawer.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        drawerLayout.addDrawerListener(this);
        drawerLayout.setOnShadowClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancle:
                // Skipping is refused while a patrol is in run or stop state. Otherwise the user
                // chooses punch-in or a direct start, both with empty line and road lists.
                if (LightPatrolSPHelper.getInstance().isRun() || LightPatrolSPHelper.getInstance().isStop()) {
                    ToastUtil.showInfo(instance, "有正在进行中的检测，无法操作，请点确定继续检测");
                    return;
                }
                new PatrolDialog.Builder(instance)
                        .setTitle("拍照打卡")
                        .setMessage("是否先进行检测前的打卡？")
                        .setImageView(null)
                        .setType(PatrolDialog.DOUBLE)
                        .setTwoBtnName("打卡", "开始检测")
                        .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                            @Override
                            public void onOkClick(View view) {
                                // This path leaves the current selection untouched. Only the
                                // direct-start path below calls cleanCheck.
                                LightPatrolPunchInActivity.start(instance, null, true, new ArrayList<PatrolRoadLine>(), new ArrayList<PatrolRoad>());
                            }

                            @Override
                            public void onCancleClick(View view) {
                                cleanCheck();
                                LightPatrolMapActivity.startIntent(instance, new ArrayList<PatrolRoad>(), new ArrayList<PatrolRoadLine>(), null);
                            }
                        }).show();
                break;
            case R.id.btn_submit:
                // The empty-selection check applies only with no active patrol. In run or stop
                // state, start() uses the stored lines whatever is selected.
                if (!LightPatrolSPHelper.getInstance().isRun() && !LightPatrolSPHelper.getInstance().isStop()) {
                    if (null == selectLines || selectLines.isEmpty()) {
                        ToastUtil.showInfo(instance, "请先选择路线！");
                        return;
                    }
                }
                start();
                break;
        }
    }

    /**
     * Clears the shared list and then each tab's own checks, so no tab keeps a stale tick.
     */
    private void cleanCheck() {
        selectLines.clear();
        noFragment.cleanCheck();
        yesFragment.cleanCheck();
        allFragment.cleanCheck();
    }

    private void start() {
        // Fresh lists, declared final because the dialog listeners below capture them.
        final List<PatrolRoadLine> roadLines = new ArrayList<>();
        final List<PatrolRoad> patrolRoadList = new ArrayList<>();
        if (LightPatrolDataUtil.get().isRunOrStop()) {
            roadLines.addAll(runPatrolLines);
            patrolRoadList.addAll(runPatrolRoads);
            // Every stored road is attached to each stored line whose code equals its rdPathCode.
            // A road matching several lines is attached to each of them.
            for (PatrolRoad section : runPatrolRoads) {
                for (PatrolRoadLine road : runPatrolLines) {
                    if (section.getRdPathCode().equals(road.getCode())) {
                        road.addChildSection(section);
                    }
                }
            }
        } else {
            // Flattens each selected line's child sections and marks each one checked. A section
            // with an empty rdPathName takes its line's name; for example, a section with "" under
            // line A gets "A".
            roadLines.addAll(selectLines);
            for (PatrolRoadLine road : roadLines) {
                for (PatrolRoad section : road.getChildSection()) {
                    section.setCheckbox(true);
                    if (section.getRdPathName().isEmpty()) {
                        section.setRdPathName(road.getName());
                    }
                    patrolRoadList.add(section);
                }
            }
        }

        // Resuming goes straight to the map. A new patrol first offers punch-in or a direct start
        // with the same two lists.
        if (LightPatrolDataUtil.get().isRunOrStop()) {
            LightPatrolMapActivity.startIntent(instance, patrolRoadList, roadLines, null);
        } else {
            new PatrolDialog.Builder(instance)
                    .setTitle("拍照打卡")
                    .setMessage("是否先进行检测前的打卡？")
                    .setImageView(null)
                    .setType(PatrolDialog.DOUBLE)
                    .setTwoBtnName("打卡", "开始检测")
                    .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                        @Override
                        public void onOkClick(View view) {
                            LightPatrolPunchInActivity.start(instance, null, true, roadLines, patrolRoadList);
                        }

                        @Override
                        public void onCancleClick(View view) {
                            LightPatrolMapActivity.startIntent(instance, patrolRoadList, roadLines, null);
                        }
                    }).show();
        }
    }

    @Override
    public void baseFinish() {
        // Without a prior success no result is set, so the caller receives Android's default
        // canceled result.
        if (isSucceed) {
            setResult(resultCode);
        }
        super.baseFinish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a child result with LightPatrolMapActivity.requestCode and LightPatrolMapActivity.resultCode, data present and resultSucceed true
        // counts as success. It opens the record screen and closes this one, so the caller then
        // receives resultCode.
        if (requestCode == LightPatrolMapActivity.requestCode && resultCode == LightPatrolMapActivity.resultCode && data != null) {
            boolean isSucceed = data.getBooleanExtra("resultSucceed", false);
            if (isSucceed) {
                this.isSucceed = true;
                baseStartActivity(instance, LightPatrolRecordActivity.class);
                baseFinish();
            }
        }
    }

    @Override
    public void onScopeClick(int scopeType, int position, PatrolRoadLine patrolRoadLine) {
        this.scopeType = scopeType;
        this.scopeClickPosition = position;
        drawerLayout.openDrawer(Gravity.LEFT);
        selectRoadFragment.setRoadSections(patrolRoadLine);
    }

    @Override
    public void roadSelectConfirm(PatrolRoadLine patrolRoadLine) {
        // Only closes the drawer. The row refresh happens in onDrawerClosed.
        drawerLayout.closeDrawer(Gravity.LEFT);
    }

    @Override
    public void checkAllStatus(boolean isCheckAll) {
        // The drawer fragment reports whether all its sections are checked. The flag is passed to
        // the drawer, and noClickColseTouch below shows the road_selectroad_info toast when the
        // drawer reports a shadow touch.
        if (isCheckAll) {
            drawerLayout.setNoClickColse(true);
        } else {
            drawerLayout.setNoClickColse(false);
        }
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {

    }

    @Override
    public void onDrawerOpened(View drawerView) {

    }

    @Override
    public void onDrawerClosed(View drawerView) {
        // Refreshes the row at scopeClickPosition in the tab that opened the drawer, using the
        // values stored by onScopeClick.
        if (scopeType == 2) {
            noFragment.scopeUpdate(scopeClickPosition);
        } else if (scopeType == 1) {
            yesFragment.scopeUpdate(scopeClickPosition);
        } else {
            allFragment.scopeUpdate(scopeClickPosition);
        }
    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }

    @Override
    public void noClickColseTouch() {
        ToastUtil.showInfo(instance, getString(R.string.road_selectroad_info));
    }

    @Override
    public List<PatrolRoadLine> getSelectLines() {
        return selectLines;
    }

    @Override
    public List<PatrolRoadLine> getRunLines() {
        // The lists from the latest load in init or runHint. start() attaches roads to these same
        // line objects when resuming.
        return runPatrolLines;
    }

    @Override
    public List<PatrolRoad> getRunRoads() {
        return runPatrolRoads;
    }

    /**
     * 选择发生改变
     *
     * @param type       null：全部，2：未检测，1：已检测
     * @param isCheckAll 是否选中
     */
    @Override
    public void selectChangeListener(Integer type, PatrolRoadLine roadLine, boolean isCheckAll) {
        // Updates the two tabs other than the one that changed. A type other than null, 1 or 2
        // updates none.
        if (type == null) {
            noFragment.checkUpdateByOtherFragment(roadLine, isCheckAll);
            yesFragment.checkUpdateByOtherFragment(roadLine, isCheckAll);
        } else if (type == 2) {
            yesFragment.checkUpdateByOtherFragment(roadLine, isCheckAll);
            allFragment.checkUpdateByOtherFragment(roadLine, isCheckAll);
        } else if (type == 1) {
            noFragment.checkUpdateByOtherFragment(roadLine, isCheckAll);
            allFragment.checkUpdateByOtherFragment(roadLine, isCheckAll);
        }
    }
}
