/*
 * Shows a patrol record screen. It fetches performance records grouped into six road categories,
 * fills one expandable section view and one sticky header per category, and lets the user start a
 * patrol on a route. Each response from requestData is split into per-category lists that feed the
 * section views; the combined list is later checked against cached route state before a patrol may
 * start. Starting a patrol goes through a confirmation dialog, a path lookup and sometimes a
 * last-inspection lookup before the map screen opens with request code 210, and a result code of
 * 211 reloads the page. Section and header views stay in step through listener callbacks, and the
 * scroll position decides which sticky headers show.
 */
package com.pelvetec.lz.main.fragment.patrol.record;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.main.activity.patrol.PatrolMapActivity;
import com.pelvetec.lz.main.activity.statistical.patrol.StatisticalPatrolChildRoadCompletionActivity;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.main.base.BaseSingleLodingFragment;
import com.pelvetec.lz.model.DataHolder;
import com.pelvetec.lz.model.patrol.PatrolRoad;
import com.pelvetec.lz.model.patrol.PatrolRoadLast;
import com.pelvetec.lz.model.patrol.PatrolRoadLine;
import com.pelvetec.lz.model.patrol.PerformanceGroup;
import com.pelvetec.lz.model.patrol.PerformanceInfo;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.requset.patrol.PatrolServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.PatrolCollectUtil;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.utils.preferencesUtil.PatrolCacheData;
import com.pelvetec.lz.widget.ScrollChanggedScrollView;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

public class PatrolRecordStatusFragment extends BaseSingleLodingFragment implements View.OnClickListener,
        OnNoDoubleClickLisetener, ScrollChanggedScrollView.ScrollViewListener, PatrolStatusRoadTypeView.PatrolStatusRoadTypeListener, PatrolStatusRoadTypeHeadView.RoadTypeHeadListener {

    /**
     * Pull-to-refresh container. Load-more is turned off in initUI, and on error its state is
     * checked so that finishRefresh(false) runs only while a refresh is active.
     */
    private SmartRefreshLayout refreshLayout;

    /**
     * One expandable section per road category. Each shows its sorted category list and reports
     * row clicks, start-patrol clicks and expand toggles back to this fragment.
     */
    private PatrolStatusRoadTypeView typeGView, typeSView, typeXView, typeYView, typeCView, typeDView;

    /**
     * Scroll host whose callback, onScrollChanged, decides which sticky headers are visible.
     */
    private ScrollChanggedScrollView mScrollView;

    /**
     * Sticky headers that mirror the sections with the same type and title. They start hidden and
     * appear once the scroll passes the matching section; toggling a header toggles its section
     * through headSwitchOpen.
     */
    private PatrolStatusRoadTypeHeadView headG, headS, headX, headY, headC, headD;

    /**
     * Built in initRecycle. It switches between the loading, empty, error and content layouts, and
     * onFirstUserVisible does nothing while it is still null.
     */
    private StatusLayoutManager statusLayoutManager;

    /**
     * Built in init from the hosting activity. onNoPatrolClick asks it whether a collection state
     * blocks starting a new patrol.
     */
    private PatrolCollectUtil patrolCollectDialogUtil;

    private String dateScope;

    /**
     * Per-category records from the last successful response, cleared and refilled on each
     * success. The letter in each name matches the getter it is filled from, such as getG for
     * performanceGList.
     */
    private List<PerformanceInfo> performanceGList = new ArrayList<>();
    private List<PerformanceInfo> performanceSList = new ArrayList<>();
    private List<PerformanceInfo> performanceCList = new ArrayList<>();
    private List<PerformanceInfo> performanceXList = new ArrayList<>();
    private List<PerformanceInfo> performanceYList = new ArrayList<>();
    private List<PerformanceInfo> performanceDList = new ArrayList<>();
    /**
     * The six category lists joined in G, S, X, Y, C, D order. isRun scans this list to find any
     * route that the cache marks as running or unfinished.
     */
    private List<PerformanceInfo> performanceAllList = new ArrayList<>();

    /**
     * Optional id set through setInspectMainId. A positive value is sent with the next request
     * only, because both callbacks reset it to null, so later refreshes fetch without it.
     */
    private Long inspectMainId;

    /**
     * Holds the last result of isRun(), which sets it back to false at the start of each call.
     */
    private boolean isRun = false;

    /**
     * 设置布局
     *
     * @return
     */
    @Override
    public int setContentViewId() {
        return R.layout.road_fragment_patrol_record_status;
    }

    /**
     * 初始化View
     */
    @Override
    public void initFindView() {
        typeGView = (PatrolStatusRoadTypeView) findView(R.id.typeGView);
        typeSView = (PatrolStatusRoadTypeView) findView(R.id.typeSView);
        typeXView = (PatrolStatusRoadTypeView) findView(R.id.typeXView);
        typeYView = (PatrolStatusRoadTypeView) findView(R.id.typeYView);
        typeCView = (PatrolStatusRoadTypeView) findView(R.id.typeCView);
        typeDView = (PatrolStatusRoadTypeView) findView(R.id.typeDView);
        mScrollView = (ScrollChanggedScrollView) findView(R.id.scrollView);
        headG = (PatrolStatusRoadTypeHeadView) findView(R.id.headG);
        headS = (PatrolStatusRoadTypeHeadView) findView(R.id.headS);
        headX = (PatrolStatusRoadTypeHeadView) findView(R.id.headX);
        headY = (PatrolStatusRoadTypeHeadView) findView(R.id.headY);
        headC = (PatrolStatusRoadTypeHeadView) findView(R.id.headC);
        // The D-category header is bound to the layout id headB.
        headD = (PatrolStatusRoadTypeHeadView) findView(R.id.headB);
        refreshLayout = (SmartRefreshLayout) findView(R.id.refreshLayout);
    }

    /**
     * 初始化    从fragment
     *
     * @param inflater
     * @param container
     * @param savedInstanceState
     */
    @Override
    public void init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast requires the hosting instance to be a BaseActivity; any other host throws
        // ClassCastException here.
        patrolCollectDialogUtil = new PatrolCollectUtil((BaseActivity) instance);
        // initUI runs before initRecycle, and initRecycle builds statusLayoutManager, which
        // requestData's callbacks use. Data must therefore not be requested before init has
        // finished, which is why onFirstUserVisible checks for null.
        initUI();
        initRecycle();
    }

    /**
     * 设置UI
     */
    private void initUI() {
        ((ImageView) findView(R.id.iv170)).setImageResource(DemoCache.getCompletionSpeedIcon());
        // All categories arrive in one response with no paging, so only pull-to-refresh is
        // enabled.
        refreshLayout.setEnableLoadMore(false);
        //初始化滚动
        mScrollView.setScrollViewListener(this);

        // The type label also works as the key that switchOpen, headSwitchOpen and smoothScrollTo
        // match on. Each category's label must be distinct, and a section and its header must
        // receive the same one.
        typeGView.setType(CommonUtils.getResString(R.string.national_road), R.mipmap.icon_line_type_g);
        typeSView.setType(CommonUtils.getResString(R.string.provincial_road), R.mipmap.icon_line_type_s);
        typeXView.setType(CommonUtils.getResString(R.string.county_road), R.mipmap.icon_line_type_x);
        typeYView.setType(CommonUtils.getResString(R.string.town_road), R.mipmap.icon_line_type_y);
        typeCView.setType(CommonUtils.getResString(R.string.vill_road), R.mipmap.icon_line_type_c);
        typeDView.setType(CommonUtils.getResString(R.string.municipal_road), R.mipmap.icon_line_type_d);

        headG.setType(CommonUtils.getResString(R.string.national_road), R.mipmap.icon_line_type_g);
        headS.setType(CommonUtils.getResString(R.string.provincial_road), R.mipmap.icon_line_type_s);
        headX.setType(CommonUtils.getResString(R.string.county_road), R.mipmap.icon_line_type_x);
        headY.setType(CommonUtils.getResString(R.string.town_road), R.mipmap.icon_line_type_y);
        headC.setType(CommonUtils.getResString(R.string.vill_road), R.mipmap.icon_line_type_c);
        headD.setType(CommonUtils.getResString(R.string.municipal_road), R.mipmap.icon_line_type_d);

        // This fragment receives item clicks, start-patrol clicks and expand toggles from every
        // section.
        typeGView.setPatrolStatusRoadTypeListener(this);
        typeSView.setPatrolStatusRoadTypeListener(this);
        typeXView.setPatrolStatusRoadTypeListener(this);
        typeYView.setPatrolStatusRoadTypeListener(this);
        typeCView.setPatrolStatusRoadTypeListener(this);
        typeDView.setPatrolStatusRoadTypeListener(this);

        // Header toggles come back through headSwitchOpen and scroll requests through
        // smoothScrollTo.
        headG.setHeadListener(this);
        headS.setHeadListener(this);
        headX.setHeadListener(this);
        headY.setHeadListener(this);
        headC.setHeadListener(this);
        headD.setHeadListener(this);

        // Headers stay hidden until data arrives and the scroll position reveals them.
        headG.setVisibility(View.GONE);
        headS.setVisibility(View.GONE);
        headX.setVisibility(View.GONE);
        headY.setVisibility(View.GONE);
        headC.setVisibility(View.GONE);
        headD.setVisibility(View.GONE);
    }

    /**
     * 设置Data
     */
    private void data() {
        requestData();
    }

    /**
     * 设置当前tab被点击时
     */
    @Override
    public void onCurrentTabClicked() {

    }

    private void requestData() {
        // The flag is true and the id is passed only when inspectMainId is positive; otherwise the
        // call gets false and null. For example, id 42 gives (true, 42), while 0 or null gives
        // (false, null).
        PatrolServiceManage.getAppInspectDoc(getClass().getSimpleName(), inspectMainId != null && inspectMainId > 0, inspectMainId != null && inspectMainId > 0 ? inspectMainId : null, new HttpResultSubscriber<HttpResult<PerformanceGroup>>() {
            @Override
            public void onSucceed(HttpResult<PerformanceGroup> performanceGroupHttpResult) {
                // Clearing the id makes it a one-shot filter, so a pull-to-refresh after this
                // fetches without it.
                inspectMainId = null;

                // The lists are cleared before refilling so that a refresh does not add the same
                // records twice.
                performanceGList.clear();
                performanceSList.clear();
                performanceCList.clear();
                performanceXList.clear();
                performanceYList.clear();
                performanceDList.clear();
                performanceAllList.clear();

                //关闭刷新控件
                refreshLayout.finishRefresh(true);

                // Emptiness is judged only by getAll(); when the data is null or getAll() is
                // empty, the empty layout is shown.
                if (performanceGroupHttpResult.getData() == null || performanceGroupHttpResult.getData().getAll().isEmpty()) {
                    statusLayoutManager.showEmptyLayout();
                } else {
                    performanceGList.addAll(performanceGroupHttpResult.getData().getG());
                    performanceSList.addAll(performanceGroupHttpResult.getData().getS());
                    performanceXList.addAll(performanceGroupHttpResult.getData().getX());
                    performanceYList.addAll(performanceGroupHttpResult.getData().getY());
                    performanceCList.addAll(performanceGroupHttpResult.getData().getC());
                    performanceDList.addAll(performanceGroupHttpResult.getData().getD());

                    // The combined list keeps the same category order as the layout; isRun relies
                    // on this list.
                    performanceAllList.addAll(performanceGList);
                    performanceAllList.addAll(performanceSList);
                    performanceAllList.addAll(performanceXList);
                    performanceAllList.addAll(performanceYList);
                    performanceAllList.addAll(performanceCList);
                    performanceAllList.addAll(performanceDList);

                    // A category with eight or fewer records hides the expand control on both its
                    // section and its header. For example, 8 records hide it, while 9 leave it as
                    // it was.
                    if (performanceGList.size() <= 8) {
                        typeGView.showOpen(false);
                        headG.showOpen(false);
                    }
                    if (performanceSList.size() <= 8) {
                        typeSView.showOpen(false);
                        headS.showOpen(false);
                    }
                    if (performanceXList.size() <= 8) {
                        typeXView.showOpen(false);
                        headX.showOpen(false);
                    }
                    if (performanceYList.size() <= 8) {
                        typeYView.showOpen(false);
                        headY.showOpen(false);
                    }
                    if (performanceCList.size() <= 8) {
                        typeCView.showOpen(false);
                        headC.showOpen(false);
                    }
                    if (performanceDList.size() <= 8) {
                        typeDView.showOpen(false);
                        headD.showOpen(false);
                    }

                    // Each title is the category label, a space, the record count and the article
                    // suffix. For example, 12 national records give the national label, then "
                    // 12", then the suffix.
                    String titleG = CommonUtils.getResString(R.string.national_road) + " " + performanceGList.size() + CommonUtils.getResString(R.string.article);
                    String titleS = CommonUtils.getResString(R.string.provincial_road) + " " + performanceSList.size() + CommonUtils.getResString(R.string.article);
                    String titleX = CommonUtils.getResString(R.string.county_road) + " " + performanceXList.size() + CommonUtils.getResString(R.string.article);
                    String titleY = CommonUtils.getResString(R.string.town_road) + " " + performanceYList.size() + CommonUtils.getResString(R.string.article);
                    String titleC = CommonUtils.getResString(R.string.vill_road) + " " + performanceCList.size() + CommonUtils.getResString(R.string.article);
                    String titleD = CommonUtils.getResString(R.string.municipal_road) + " " + performanceDList.size() + CommonUtils.getResString(R.string.article);

                    typeGView.setTitle(titleG);
                    typeSView.setTitle(titleS);
                    typeXView.setTitle(titleX);
                    typeYView.setTitle(titleY);
                    typeCView.setTitle(titleC);
                    typeDView.setTitle(titleD);

                    headG.setTitle(titleG);
                    headS.setTitle(titleS);
                    headX.setTitle(titleX);
                    headY.setTitle(titleY);
                    headC.setTitle(titleC);
                    headD.setTitle(titleD);

                    // The titles are built from the counts before sorting, and the sorted lists
                    // are then handed to the section views.
                    sort(performanceGList);
                    sort(performanceSList);
                    sort(performanceXList);
                    sort(performanceYList);
                    sort(performanceCList);
                    sort(performanceDList);

                    typeGView.setDatas(performanceGList);
                    typeSView.setDatas(performanceSList);
                    typeXView.setDatas(performanceXList);
                    typeYView.setDatas(performanceYList);
                    typeCView.setDatas(performanceCList);
                    typeDView.setDatas(performanceDList);

                    // Each section gets the date range taken from the latest record in its list
                    // that has documents; see getTimeScope.
                    typeGView.setTimeScope(getTimeScope(performanceGList));
                    typeSView.setTimeScope(getTimeScope(performanceSList));
                    typeXView.setTimeScope(getTimeScope(performanceXList));
                    typeYView.setTimeScope(getTimeScope(performanceYList));
                    typeCView.setTimeScope(getTimeScope(performanceCList));
                    typeDView.setTimeScope(getTimeScope(performanceDList));

                    // Categories with no records are hidden, so the scroll thresholds below only
                    // count visible sections.
                    typeGView.setVisibility(performanceGList.isEmpty() ? View.GONE : View.VISIBLE);
                    typeSView.setVisibility(performanceSList.isEmpty() ? View.GONE : View.VISIBLE);
                    typeXView.setVisibility(performanceXList.isEmpty() ? View.GONE : View.VISIBLE);
                    typeYView.setVisibility(performanceYList.isEmpty() ? View.GONE : View.VISIBLE);
                    typeCView.setVisibility(performanceCList.isEmpty() ? View.GONE : View.VISIBLE);
                    typeDView.setVisibility(performanceDList.isEmpty() ? View.GONE : View.VISIBLE);

                    // Only the G header's visibility is set here; onScrollChanged sets the other
                    // headers, and it hides the G header again at scroll position 0.
                    headG.setVisibility(performanceGList.isEmpty() ? View.GONE : View.VISIBLE);

                    statusLayoutManager.showSuccessLayout();
                }
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                // The id is also reset on failure, so a retry does not send it again.
                inspectMainId = null;
                super.error(throwable);
                statusLayoutManager.showErrorLayout();
                ToastUtil.showError(instance, throwable.message);

                // finishRefresh(false) is called only during an active pull-to-refresh; a reload
                // from the status layout does not reach it.
                if (RefreshState.Refreshing == refreshLayout.getState()) {
                    refreshLayout.finishRefresh(false);
                }
            }
        });
    }

    /**
     * Sorts through PerformanceInfo.addPosition and the PerformanceInfo comparator. Any exception
     * is printed and swallowed, so a failed sort leaves the display running with the order it had.
     */
    private void sort(List<PerformanceInfo> performanceList) {
        try {
            List<PerformanceInfo> performanceInfos = PerformanceInfo.addPosition(performanceList);
            Collections.sort(performanceInfos, new PerformanceInfo());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Walks the list from last to first and uses the first record found with a non-empty document
     * list, passing its first document's getDateSec to DateTimeUtil.getDateScope. For example,
     * with three records where only the last two have no documents, the first record is used. An
     * empty list, or one with no documents at all, gives "".
     */
    private String getTimeScope(List<PerformanceInfo> performanceList) {
        String timeScope = "";
        for (int i = performanceList.size() - 1; i >= 0; i--) {
            if (!performanceList.get(i).getDocVoList().isEmpty()) {
                timeScope = DateTimeUtil.getDateScope(performanceList.get(i).getDocVoList().get(0).getDateSec());
                break;
            }
        }
        return timeScope;
    }


    private void initRecycle() {
        // Pull-to-refresh calls requestData directly and keeps the current layout instead of
        // showing the loading layout.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                Log.d("lbw", "刷新");
                requestData();
            }
        });
        // Clicking a child of the empty, error or custom layout shows the loading layout and
        // requests again.
        statusLayoutManager = StatusLayoutManageUtils.customStatusLayout(findView(R.id.statusLayout)).setOnStatusChildClickListener(new OnStatusChildClickListener() {
            @Override
            public void onEmptyChildClick(View view) {
                statusLayoutManager.showLoadingLayout();
                data();
            }

            @Override
            public void onErrorChildClick(View view) {
                statusLayoutManager.showLoadingLayout();
                data();
            }

            @Override
            public void onCustomerChildClick(View view) {
                statusLayoutManager.showLoadingLayout();
                data();
            }
        }).build();
    }

    /**
     * Returns true if any listed route is marked running or unfinished in PatrolCacheData. The
     * loop has no break, so every route is checked, and an empty list returns false.
     */
    private boolean isRun() {
        isRun = false;
        for (PerformanceInfo performanceInfo : performanceAllList) {
            if (PatrolCacheData.getRunRoadLine(performanceInfo.getRdPathCode()) || PatrolCacheData.getUnfinishRoadLine(performanceInfo.getRdPathCode())) {
                isRun = true;
            }
        }
        return isRun;
    }

    @Override
    public void onNoPatrolClick(View view, String type, int position, PerformanceInfo bean) {
        if (isRun()) {
            ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.there_are_currently_uncomplete_routes));
            return;
        }
        if (patrolCollectDialogUtil.isEndCollectRoad()) {
            return;
        }
        startDialog(bean);
    }

    @Override
    public void onItemClick(View view, String type, int position, PerformanceInfo bean, String roadLv) {
        // Routes without child sections show an error toast instead of opening the completion
        // screen. Otherwise the route, the user's name and id, and the road level go to that
        // screen.
        if (bean.getChildSectionDocVOList().isEmpty()) {
            ToastUtil.showError(getContext(), CommonUtils.getResString(R.string.no_section_information_for_this_route));
            return;
        }
        StatisticalPatrolChildRoadCompletionActivity.startIntent((Activity) getContext(), bean, DemoCache.getDisplayName(), DemoCache.getUserid(), roadLv);
    }

    /**
     * Confirming runs getLineByCode for the chosen route, and cancelling does nothing.
     */
    private void startDialog(PerformanceInfo bean) {
        new PatrolDialog.Builder(instance).setImageView(R.mipmap.road_dialog_warn)
                .setType(PatrolDialog.DOUBLE)
                .setTwoBtnName(
                        CommonUtils.getResString(R.string.road_patrol_start),
                        CommonUtils.getResString(R.string.cancle)
                ).setMessage(CommonUtils.getResString(R.string.whether_start_inspection))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View view) {
                        getLineByCode(bean);
                    }

                    @Override
                    public void onCancleClick(View view) {

                    }
                }).show();
    }

    /**
     * 获取路线信息
     *
     * @param bean
     */
    private void getLineByCode(PerformanceInfo bean) {
        // The loading dialog is dismissed in both callbacks before any further dialog opens.
        showLoadingDialog();
        PatrolServiceManage.getPathByPathCode(getClass().getSimpleName(), bean.getRdPathName(), bean.getRdPathCode(), new HttpResultSubscriber<HttpResult<PatrolRoadLine>>() {
            @Override
            public void onSucceed(HttpResult<PatrolRoadLine> patrolRoadLineHttpResult) {

                dismissDialog();

                // A response without data shows the failure dialog instead of opening the map.
                if (patrolRoadLineHttpResult.getData() == null) {
                    errorDialog();
                    return;
                }

                Intent intent = new Intent(instance, PatrolMapActivity.class);

                List<PatrolRoadLine> roadLines = new ArrayList<>();

                roadLines.add(patrolRoadLineHttpResult.getData());

                List<PatrolRoad> patrolRoadList = new ArrayList<>();

                // Only child sections with isCheckbox() true are kept for the map. Any of them
                // with an empty name takes the parent line's name.
                for (PatrolRoadLine roadLine : roadLines) {
                    for (PatrolRoad patrolRoad : roadLine.getChildSection()) {
                        if (patrolRoad.isCheckbox()) {
                            if (patrolRoad.getRdPathName().isEmpty()) {
                                patrolRoad.setRdPathName(roadLine.getName());
                            }
                            patrolRoadList.add(patrolRoad);
                        }
                    }
                }

                PatrolRoadLine roadLine = roadLines.get(0);

                // A line flagged isLast goes straight to the warning confirmation. Otherwise the
                // last inspection times of its children are fetched first to decide.
                if (roadLine.isLast()) {
                    isLastDialog(roadLine, patrolRoadList, roadLines, intent);
                } else {
                    showLoadingDialog();
                    PatrolServiceManage.getLastInspectTime(getClass().getSimpleName(), roadLine.getChildIds(), new HttpResultSubscriber<HttpResult<List<PatrolRoadLast>>>() {
                        @Override
                        public void onSucceed(HttpResult<List<PatrolRoadLast>> listHttpResult) {
                            dismissDialog();

                            // Once the child times are attached, isChildsExceed decides the path:
                            // false shows the warning confirmation, and true opens the map
                            // directly.
                            roadLine.setChildLastInfo(listHttpResult.getData());

                            if (!roadLine.isChildsExceed()) {
                                isLastDialog(roadLine, patrolRoadList, roadLines, intent);
                            } else {
                                // The sections and lines go through DataHolder rather than the
                                // intent, so they must be stored before the activity starts.
                                DataHolder.setPatrolDataMap(patrolRoadList, roadLines);

                                startActivityForResult(intent, 210);
                            }
                        }

                        @Override
                        public void error(ExceptionHandle.ResponeThrowable throwable) {
                            // If the last-time lookup fails, the map still opens with the data
                            // gathered so far.
                            super.error(throwable);

                            dismissDialog();

                            DataHolder.setPatrolDataMap(patrolRoadList, roadLines);

                            startActivityForResult(intent, 210);
                        }
                    });
                }
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
                dismissDialog();
                errorDialog();
            }
        });
    }

    /**
     * The message warns that the last inspection was less than four days ago. Confirming stores
     * the data in DataHolder and opens the map with request code 210, and cancelling keeps the
     * user on this screen.
     */
    private void isLastDialog(PatrolRoadLine roadLine, List<PatrolRoad> patrolRoadList, List<PatrolRoadLine> roadLines, Intent intent) {
        new PatrolDialog.Builder(instance).setImageView(R.mipmap.road_dialog_warn)
                .setMessage(roadLine.getName() + "\n上次巡检间隔未超过4天，是否确认要选择该路线")
                .setType(PatrolDialog.DOUBLE)
                .setTwoBtnName("确定", "取消").setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
            @Override
            public void onOkClick(View view) {
                DataHolder.setPatrolDataMap(patrolRoadList, roadLines);
                startActivityForResult(intent, 210);
            }

            @Override
            public void onCancleClick(View view) {

            }
        }).show();
    }

    /**
     * 提示框
     */
    private void errorDialog() {
        // Single-button failure notice; the button's click handler has no actions.
        new PatrolDialog.Builder(instance)
                .setImageView(R.mipmap.road_dialog_loser)
                .setType(PatrolDialog.SINGLE)
                .setMessage(CommonUtils.getResString(R.string.start_failed_please_select_router_open))
                .setSingleBtnName(CommonUtils.getResString(R.string.string_back))
                .setOnSingleClickLestener(new PatrolDialog.Builder.SetSingleOnclickListener() {
                    @Override
                    public void onCenterClick(View view) {
                    }
                }).show();
    }

    /**
     * Returns this so it can be chained when the fragment is created. It must be called before the
     * first load for the id to reach requestData.
     */
    public PatrolRecordStatusFragment setInspectMainId(Long inspectMainId) {
        this.inspectMainId = inspectMainId;
        return this;
    }

    @Override
    public void onFirstUserVisible() {
        // Reloads only after initRecycle has built the status manager; onActivityResult also
        // reuses this method to reload.
        if (statusLayoutManager != null) {
            statusLayoutManager.showLoadingLayout();
            data();
        }
    }

    @Override
    public void onUserVisible() {
    }

    @Override
    public void onFirstUserInvisible() {
    }

    @Override
    public void onUserInvisible() {
    }

    @Override
    public void switchOpen(View view, String type, boolean open) {
        // Every header is kept in step with its section by reading the section's current getOpen()
        // instead of the open argument.
        if (type.equals(typeGView.getType())) {
            headG.switchOpen(typeGView.getOpen());
        } else if (type.equals(typeSView.getType())) {
            headS.switchOpen(typeSView.getOpen());
        } else if (type.equals(typeXView.getType())) {
            headX.switchOpen(typeXView.getOpen());
        } else if (type.equals(typeYView.getType())) {
            headY.switchOpen(typeYView.getOpen());
        } else if (type.equals(typeCView.getType())) {
            headC.switchOpen(typeCView.getOpen());
        } else if (type.equals(typeDView.getType())) {
            headD.switchOpen(typeDView.getOpen());
        }
    }

    @Override
    public void headSwitchOpen(View view, String type) {
        // A header toggle calls switchOpen on the section with the same type label.
        if (type.equals(typeGView.getType())) {
            typeGView.switchOpen();
        } else if (type.equals(typeSView.getType())) {
            typeSView.switchOpen();
        } else if (type.equals(typeXView.getType())) {
            typeXView.switchOpen();
        } else if (type.equals(typeYView.getType())) {
            typeYView.switchOpen();
        } else if (type.equals(typeCView.getType())) {
            typeCView.switchOpen();
        } else if (type.equals(typeDView.getType())) {
            typeDView.switchOpen();
        }
    }

    @Override
    public void smoothScrollTo(View view, String type) {
        // The target is the sum of the full heights of the sections two or more above, plus the
        // title-less height of the section just above. For example, with G at 400 and S's
        // title-less height at 250, X scrolls to 400 + 250 = 650, and G always scrolls to 0.
        if (type.equals(typeGView.getType())) {
            mScrollView.smoothScrollTo(0, 0);
        } else if (type.equals(typeSView.getType())) {
            mScrollView.smoothScrollTo(0, typeGView.getHightNoTitle());
        } else if (type.equals(typeXView.getType())) {
            mScrollView.smoothScrollTo(0, typeGView.getHeight() + typeSView.getHightNoTitle());
        } else if (type.equals(typeYView.getType())) {
            mScrollView.smoothScrollTo(0, typeGView.getHeight() + typeSView.getHeight() + typeXView.getHightNoTitle());
        } else if (type.equals(typeCView.getType())) {
            mScrollView.smoothScrollTo(0, typeGView.getHeight() + typeSView.getHeight() + typeXView.getHeight() + typeYView.getHightNoTitle());
        } else if (type.equals(typeDView.getType())) {
            mScrollView.smoothScrollTo(0, typeGView.getHeight() + typeSView.getHeight() + typeXView.getHeight() + typeYView.getHeight() + typeCView.getHightNoTitle());
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any request returning result code 211 shows the loading layout and fetches the data
        // again; the request code is not checked.
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == 211) {
            onFirstUserVisible();
        }
    }

    /**
     * 滚动监听
     */
    @Override
    public void onScrollChanged(ScrollChanggedScrollView scrollView,
                                int x, int y, int oldx, int oldy) {


        // Thresholds in pixels: gH is G's height, and sH is G plus S. xH adds X's title-less
        // height to sH, and yH and cH each add the full heights of the sections before them plus
        // the title-less height of the last one. For example, with G=400, S=300 and an X
        // title-less height of 250, xH is 950.
        int gH = typeGView.getHeight();
        int sH = gH + typeSView.getHeight();
        int xH = sH + typeXView.getHightNoTitle();
        int yH = sH + typeXView.getHeight() + typeYView.getHightNoTitle();
        int cH = sH + typeXView.getHeight() + typeYView.getHeight() + typeCView.getHightNoTitle();
        int dH = sH + typeXView.getHeight() + typeYView.getHeight() + typeCView.getHeight() + typeDView.getHightNoTitle();

        // The G header shows as soon as the view is scrolled at all, and only when G has records.
        if (!performanceGList.isEmpty()) {
            if (y > 0) {
                headG.setVisibility(View.VISIBLE);
            } else {
                headG.setVisibility(View.GONE);
            }
        }
        // Each later header shows once y passes the previous threshold, and while it shows, the
        // header above it hides its expand control. A zero threshold skips the check before layout
        // has measured the views. When the user scrolls back, the header above gets its control
        // back if its list has at least 8 records, using the section's open state.
        if (!performanceSList.isEmpty() && gH != 0) {
            if (y > gH) {
                headS.setVisibility(View.VISIBLE);
                headG.showOpen(false);
            } else {
                headS.setVisibility(View.GONE);
                headG.showOpen(performanceGList.size() >= 8, typeGView.getOpen());
            }
        }
        if (!performanceXList.isEmpty() && sH != 0) {
            if (y > sH) {
                headX.setVisibility(View.VISIBLE);
                headS.showOpen(false);
            } else {
                headX.setVisibility(View.GONE);
                headS.showOpen(performanceSList.size() >= 8, typeSView.getOpen());
            }
        }
        if (!performanceYList.isEmpty() && xH != 0) {
            if (y > xH) {
                headY.setVisibility(View.VISIBLE);
                headX.showOpen(false);
            } else {
                headY.setVisibility(View.GONE);
                headX.showOpen(performanceXList.size() >= 8, typeXView.getOpen());
            }
        }
        // C, and D below it, follow the same rule with the thresholds yH and cH.
        if (!performanceCList.isEmpty() && yH != 0) {
            if (y > yH) {
                headC.setVisibility(View.VISIBLE);
                headY.showOpen(false);
            } else {
                headC.setVisibility(View.GONE);
                headY.showOpen(performanceYList.size() >= 8, typeYView.getOpen());
            }
        }
        if (!performanceDList.isEmpty() && cH != 0) {
            if (y > cH) {
                headD.setVisibility(View.VISIBLE);
                headC.showOpen(false);
            } else {
                headD.setVisibility(View.GONE);
                headC.showOpen(performanceCList.size() >= 8, typeCView.getOpen());
            }
        }
    }
}
