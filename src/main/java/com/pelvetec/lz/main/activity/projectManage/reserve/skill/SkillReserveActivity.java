/*
 * Shows a paged, searchable list of reserve records for one category, chosen by the static
 * skillType, and lets the user open, edit, delete, report or return each record. Filter state
 * lives in fields: road type, audit status and date bounds here, the area in townPopUtil and the
 * keyword on the adapter. Every change goes through data(), which resets to page 1, shows the
 * loading layout and calls request(). request() builds its parameters with getRequestMap() and
 * merges the page into dataList according to the refresh layout's state. The first load waits for
 * the area picker to finish initialising, and export reuses the same parameter map.
 */
package com.pelvetec.lz.main.activity.projectManage.reserve.skill;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.projectManage.reserve.skill.SkillReserveAdapter;
import com.pelvetec.lz.main.activity.projectManage.ProjectManageChildActivity;
import com.pelvetec.lz.main.activity.projectManage.ProjectManageUtil;
import com.pelvetec.lz.main.base.BaseExportActivity;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.peojectManage.skillStatus.SkillReserveInfo;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.projectManager.ProjectManageServiceImp;
import com.pelvetec.lz.network.requset.projectManager.ProjectManageServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.DrawableTextView;
import com.pelvetec.lz.widget.RoadSearchView;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.dialog.PMApproveDialog;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.filtrate.projectManage.FiltratePMSkillReserveView;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.popupwindow.AreaSelectPopupwindow;
import com.pelvetec.lz.widget.popupwindow.MenuPopupwindow;
import com.pelvetec.lz.widget.popupwindow.utils.AreaSelectPopUtil;
import com.pelvetec.lz.widget.recycle.swipehelper.WeSwipe;
import com.scwang.smartrefresh.header.DeliveryHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

import okhttp3.ResponseBody;

import rx.Observable;

/**
 * The activity itself implements the search box, filter panel, row action and click-debounce
 * callbacks, so every user action routes back into this class and ends in data() or a
 * single-record request.
 */
public class SkillReserveActivity extends BaseExportActivity implements RoadSearchView.EditTextChangeListener,
        FiltratePMSkillReserveView.OnDateLintener, SkillReserveAdapter.OnClickListener, OnNoDoubleClickLisetener {
    /**
     * Shared by every instance and set by start() rather than passed in the Intent, so the last
     * start() call (or the saved state when the activity is recreated) decides the title, export
     * name and the "status" request field. 1, 2 and 3 have
     * titles here; any other value leaves the title unset and exports under the generic name.
     */
    public static int skillType = 1;
    private Toolbar toolbar;
    private TextView toolbatTitle;
    private RoadSearchView roadSearchView;
    private FiltratePMSkillReserveView filtrateView;
    private TagFlowLayout flowlayout;
    //筛选的时间
    private Long startTime;
    private Long endTime;
    /**
     * Audit filter, sent as auditStatus because the status key carries skillType; 1 and 2 produce
     * a tag, and null means unfiltered.
     */
    private Integer status;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvList;
    /**
     * Holds every page loaded so far; a response outside load-more replaces it, load-more appends
     * to it, and it is always passed whole to adapter.updateAll.
     */
    private List<SkillReserveInfo> dataList = new ArrayList<>();
    private SkillReserveAdapter adapter;

    /**
     * Backs tagAdapter and holds at most two entries, the status tag first and then the single
     * date-range tag.
     */
    private List<String> tagList = new ArrayList<>();
    private TagAdapter<String> tagAdapter;

    private StatusLayoutManager statusLayoutManager;
    /**
     * Next page to request; data() and pull-to-refresh reset it to 1, and each successful response
     * sets it to one past the page that was requested.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    private DrawableTextView tvArea;
    private AreaSelectPopUtil townPopUtil;

    private TextView tvRoadType;
    /**
     * One-based code that matches menu position plus one in menuItemListener;
     * ProjectManageUtil.isRoadType turns it into the label text.
     */
    private Integer roadType = 1;
    /**
     * Built on the first tap so its position can use the measured location of tvRoadType, then
     * reused for later taps.
     */
    private MenuPopupwindow.Builder menuPopWindow;

    /**
     * Sets the shared type before launching because the Intent carries no extras, and the new
     * instance reads skillType in init and initView.
     */
    public static void start(Activity context, int status) {
        SkillReserveActivity.skillType = status;
        Intent starter = new Intent(context, SkillReserveActivity.class);
        context.startActivity(starter);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_pm_skill_reserve;
    }

    @Override
    public void initFindView() {
        super.initFindView();
        toolbar = findView(R.id.toolbar_activity);
        toolbatTitle = findView(R.id.toolbar_title);
        refreshLayout = findView(R.id.refreshLayout);
        rvList = findView(R.id.rv_list);
        roadSearchView = findView(R.id.searchView);
        filtrateView = findView(R.id.filtrateView);
        flowlayout = findView(R.id.flowlayout);
        tvArea = findView(R.id.tv_area);
        tvRoadType = findView(R.id.tv_road_type);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // On recreation the static field may have been reset or overwritten by another start()
        // call, so the saved value is restored before initView picks the title from it.
        if (savedInstanceState != null && savedInstanceState.containsKey("skillType")) {
            skillType = savedInstanceState.getInt("skillType");
        }
        // initRecycle creates the adapter and statusLayoutManager that data() uses, and runs
        // before initProvinceArea, whose completion callback calls data().
        initView();
        initRecycle();
        initTag();
        initProvinceArea();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("skillType", skillType);
    }

    private void initView() {
        if (skillType == 1) {
            initToolbar(toolbar, toolbatTitle, "养护工程");
        } else if (skillType == 2) {
            initToolbar(toolbar, toolbatTitle, "安全防护");
        } else if (skillType == 3) {
            initToolbar(toolbar, toolbatTitle, "灾害防治");
        }
        tvRoadType.setText(ProjectManageUtil.isRoadType(roadType));
        roadSearchView.setHintText("搜索路线代码/路线名称");
        filtrateView.setSearchShow(true);
        roadSearchView.setEditTextChangeListener(this);
        filtrateView.setOnDateLintener(this);
        // The area label is clickable only below level 2; at higher levels it keeps the area set
        // when the picker finishes initialising.
        if (DemoCache.getLevel() < 2) {
            tvArea.setOnClickListener(new NoDoubleClickLisetener(this));
        }
        tvRoadType.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    private void initProvinceArea() {
        townPopUtil = new AreaSelectPopUtil(instance);
        townPopUtil.setMaxOrMinLevel(townPopUtil.getDefaultTabMax(), townPopUtil.getDefaultTabClickEnablePositon());
        // The first list request is issued only from onAreaInitComplete because getRequestMap
        // reads townPopUtil.getSelectArea(); the loading and pre-show callbacks drive the loading
        // dialog.
        townPopUtil.initProvinceArea(DemoCache.getAreaid(), DemoCache.getLevel(), new AreaSelectPopUtil.InitListener() {
            @Override
            public void onAreaInitComplete(TownInfo selectTownInfo) {
                tvArea.setText(townPopUtil.getSpliceAreaName());
                data();
            }

            @Override
            public void onLoading() {
                showLoadingDialog();
            }

            @Override
            public void onShowBefore() {
                dismissDialog();
            }
        });
    }

    /**
     * Builds the tags and the panel from the current filter fields, which are all null on first
     * launch, so the tag row starts empty.
     */
    private void initTag() {
        String startT = "";
        String endT = "";
        if (startTime != null) {
            startT = DateTimeUtil.longToString(startTime, "yyyy-MM-dd");
        }
        if (endTime != null) {
            endT = DateTimeUtil.longToString(endTime, "yyyy-MM-dd");
        }
        addTags(startT, endT, status);
        filtrateView.setFiltrate(startT, endT, status);
        final LayoutInflater mInflater = LayoutInflater.from(instance);
        tagAdapter = new TagAdapter<String>(tagList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.filtrate_text, flowlayout, false);
                Drawable drawable = instance.getResources().getDrawable(R.mipmap.clean_white);
                // The clear icon spans from 10dp to 10dp plus the text_size_12 dimension and is as
                // tall as that dimension, so it is square at text size and sits 10dp from the
                // text.
                int left = CommonUtils.dip2px(instance, 10);
                int right = (int) getResources().getDimension(R.dimen.text_size_12) + CommonUtils.dip2px(instance, 10);
                drawable.setBounds(left, 0, right, (int) getResources().getDimension(R.dimen.text_size_12));
                tv.setCompoundDrawables(null, null, drawable, null);
                tv.setText(s);
                return tv;
            }
        };
        flowlayout.setAdapter(tagAdapter);
        flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // A status tag clears only status; any other tag is the shared date tag, so
                // removing it clears both bounds.
                if (tagList.get(position).equals("未上报") || tagList.get(position).equals("退回")) {
                    status = null;
                } else {
                    startTime = null;
                    endTime = null;
                }
                // The panel is synced before the tag is removed so that reopening it shows only
                // the remaining filters; null strings here stand for an empty field.
                filtrateView.setFiltrate(startTime == null ? null : DateTimeUtil.longToString(startTime, "yyyy-MM-dd"),
                        endTime == null ? null : DateTimeUtil.longToString(endTime, "yyyy-MM-dd"), status);
                // Removal happens after the label check above because that check reads this entry.
                tagList.remove(position);
                isFiltrate();
                tagAdapter.notifyDataChanged();
                data();
                return true;
            }
        });
    }

    /**
     * 添加标签
     */
    private void addTags(String startTime, String endTime, Integer status) {
        // Rebuilds from scratch. For example, status 2 with start S and end E gives 退回 followed by
        // S—E, and status 1 with only a start gives 未上报 followed by S plus the after_that string.
        tagList.clear();
        if (status != null && status == 1) {
            tagList.add("未上报");
        } else if (status != null && status == 2) {
            tagList.add("退回");
        }
        // With only an end bound, the tag is the end date followed by the prior_to string.
        if (!TextUtils.isEmpty(startTime) || !TextUtils.isEmpty(endTime)) {
            StringBuffer timeBuffer = new StringBuffer();
            if (!TextUtils.isEmpty(startTime)) {
                timeBuffer.append(startTime);
                if (!TextUtils.isEmpty(endTime)) {
                    timeBuffer.append("—" + endTime);
                } else {
                    timeBuffer.append(CommonUtils.getResString(R.string.after_that));
                }
            } else if (!TextUtils.isEmpty(endTime)) {
                timeBuffer.append(endTime + CommonUtils.getResString(R.string.prior_to));
            }
            if (!timeBuffer.toString().isEmpty()) {
                tagList.add(timeBuffer.toString());
            }
        }
    }

    /**
     * The search view's filter button shows as active whenever any of the three panel filters is
     * set; keyword, area and road type do not count.
     */
    private void isFiltrate() {
        if (startTime == null && endTime == null && status == null) {
            roadSearchView.setFilterSelect(false);
        } else {
            roadSearchView.setFilterSelect(true);
        }
    }

    private void initRecycle() {
        adapter = new SkillReserveAdapter(instance, R.layout.road_recycle_item_pm_skill_reserve, dataList);
        rvList.setAdapter(adapter);
        // Rows get swipe handling unless DemoCache.isProvinceT() is true.
        if (!DemoCache.isProvinceT()) {
            WeSwipe.attach(rvList);
        }
        adapter.setOnClickListener(this);
        refreshLayout.setRefreshHeader(new DeliveryHeader(instance));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                Log.d("lbw", "刷新");
                // A refresh restarts at page 1 without the loading layout, so the current rows
                // stay visible until the response arrives.
                pageNo = 1;
                request();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more leaves pageNo alone because the last success already advanced it to
                // the next page.
                request();
            }
        });
        // Tapping the empty, error or custom layout retries a full first-page load.
        statusLayoutManager = StatusLayoutManageUtils.customStatusLayout(findView(R.id.statusLayout))
                .setOnStatusChildClickListener(new OnStatusChildClickListener() {
                    @Override
                    public void onEmptyChildClick(View view) {
                        data();
                    }

                    @Override
                    public void onErrorChildClick(View view) {
                        data();
                    }

                    @Override
                    public void onCustomerChildClick(View view) {
                        data();
                    }
                }).build();
    }

    /**
     * Single entry point for filter, keyword, area and road-type changes, for retries, for returns
     * from the edit and info screens, and for successful report or return actions.
     */
    private void data() {
        pageNo = 1;
        statusLayoutManager.showLoadingLayout();
        request();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_area:
                townPopUtil.show(recordAreaSelectListner);
                break;
            case R.id.tv_road_type:
                if (menuPopWindow == null) {
                    // The y offset is the label's window y minus the status bar height plus the
                    // label's height, so the menu opens just below tvRoadType; x is a fixed
                    // qb_px_12 dimension.
                    int[] locate = CommonUtils.getViewLocationInWindow(tvRoadType);
                    int x = (int) CommonUtils.getResDimen(R.dimen.qb_px_12);
                    int y = locate[1] - CommonUtils.getStatusBarHeight(instance) + tvRoadType.getHeight();
                    List<String> menuOptions = StringUtil.ListToStrings(getResources().getStringArray(R.array.pm_road_type_menu));
                    // The isGs() option list replaces the default one; the menu is cached, so the
                    // list chosen on the first tap is kept for later taps.
                    if (ProjectManageChildActivity.isGs()) {
                        menuOptions = StringUtil.ListToStrings(getResources().getStringArray(R.array.pm_gs_road_type_menu));
                    }
                    menuPopWindow = new MenuPopupwindow.Builder(instance, menuOptions, null, new int[]{R.drawable.menu_bg_hui, R.color.textcolor_404040})
                            .setLocate(x, y).setOnItemClickListner(menuItemListener);
                }
                menuPopWindow.show();
                break;

        }
    }

    AreaSelectPopupwindow.AreaSelectListner recordAreaSelectListner = new AreaSelectPopupwindow.AreaSelectListner() {
        @Override
        public void onAreaSelect(List<List<TownInfo>> lastAllAreas, List<TownInfo> selectAreaList) {
            tvArea.setText(townPopUtil.getSpliceAreaName());
            data();
        }
    };


    BaseRecycleViewAdapter_T.OnItemClickListner menuItemListener = new BaseRecycleViewAdapter_T.OnItemClickListner() {
        @Override
        public void onItemClickListner(View view, int position, Object object) {
            menuPopWindow.dismiss();
            // Position 0 becomes roadType 1; the label is taken from isRoadType, so option order
            // lines up with the codes shown.
            roadType = position + 1;
            tvRoadType.setText(ProjectManageUtil.isRoadType(roadType));
            data();
        }
    };

    @Override
    protected Observable<ResponseBody> setRequeseExportOb() {
        Map<String, Object> map = new HashMap<>();
        // Export sends the list's filters, together with the current pageNo and pageSize, plus the
        // oupExcel flag.
        getRequestMap(map);
        map.put("oupExcel", 1);
        return ProjectManageServiceImp.getOutReserveMaintainExcel(map);
    }

    @Override
    protected String setExportFileName() {
        String name = "";
        if (skillType == 1) {
            name = "养护工程储备库";
        } else if (skillType == 2) {
            name = "安全防护储备库";
        } else if (skillType == 3) {
            name = "灾害防治储备库";
        } else {
            name = "储备库";
        }
        // The name combines the category label with the road type, selected area name, adapter
        // keyword, audit status and date bounds.
        return ProjectManageUtil.exportReserveFileName(name, roadType, townPopUtil.getSelectArea().getName(),
                adapter.getKeyWord(), status, startTime, endTime, null);
    }

    private void request() {
        Map<String, Object> map = new HashMap<>();
        getRequestMap(map);
        // Captured so that success advances from the page actually requested; a request for page 3
        // sets pageNo to 4 even if data() reset it to 1 while the call was running.
        final int requestPageNo = pageNo;
        ProjectManageServiceManage.getReserveMainPage(getClass().getSimpleName(), map, new HttpResultSubscriber<HttpPageResult<SkillReserveInfo>>() {
            @Override
            public void onSucceed(HttpPageResult<SkillReserveInfo> result) {
                pageNo = requestPageNo + 1;
                if (result.getList() != null && !result.getList().isEmpty()) {
                    // finishRefresh runs first, so after a refresh the state is no longer Loading
                    // and the list is replaced; only a load-more response is appended.
                    if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                        refreshLayout.finishRefresh(true);
                    }
                    if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                        dataList.clear();
                    }
                    dataList.addAll(result.getList());
                    adapter.updateAll(dataList);
                    statusLayoutManager.showSuccessLayout();
                } else {
                    // An empty page during load-more leaves the existing rows alone; otherwise the
                    // list is emptied and the empty layout is shown.
                    if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                        refreshLayout.finishRefresh(true);
                    }
                    if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                        dataList.clear();
                        adapter.updateAll(dataList);
                        statusLayoutManager.showEmptyLayout();
                    }
                }
                //已加载的数量达到总数，说明没有更多数据了
                if (dataList.size() >= result.getTotal()) {
                    Log.d("lbw", "没有数据 finishLoadMoreWithNoMoreData");
                    // With a total of 23 and a page size of 10, dataList holds 20 after page 2 and
                    // load-more stays enabled; after page 3 it holds 23, so the footer finishes
                    // with no-more-data and load-more stops.
                    refreshLayout.finishLoadMore(0, true, true);
                    refreshLayout.setNoMoreData(true);
                } else {
                    Log.d("lbw", "有数据 finishLoadMoreWithNoMoreData");
                    refreshLayout.finishLoadMore(0, true, false);
                    refreshLayout.setNoMoreData(false);
                }
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                super.error(responeThrowable);
                // A failed refresh keeps the rows and shows the error layout only if none are
                // loaded; a failed load-more just stops the footer; a failure outside both states,
                // as on the first load, shows the error layout.
                if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                    refreshLayout.finishRefresh(false);
                    if (dataList.isEmpty()) {
                        statusLayoutManager.showErrorLayout();
                    }
                } else if (RefreshState.Loading.equals(refreshLayout.getState())) {
                    refreshLayout.finishLoadMore(false);
                } else {
                    statusLayoutManager.showErrorLayout();
                }
            }
        });
    }

    /**
     * Fills the caller's map so that the list and the export share one parameter set; unset
     * filters are put as null values, and the date bounds go out as yyyy-MM-dd strings.
     */
    private void getRequestMap(Map<String, Object> map) {
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        map.put("roadType", roadType);
        map.put("areaid", townPopUtil.getSelectArea().getAreaid());
        map.put("keyWord", adapter.getKeyWord());
        // The category from skillType is sent under the status key, and the audit filter goes
        // separately as auditStatus.
        map.put("status", skillType);
        map.put("auditStatus", status);
        map.put("startTime", startTime == null ? null : DateTimeUtil.longToString(startTime, "yyyy-MM-dd"));
        map.put("endTime", endTime == null ? null : DateTimeUtil.longToString(endTime, "yyyy-MM-dd"));
    }

    @Override
    public void editTextEmpty() {
        // The keyword is stored on the adapter, which getRequestMap and setExportFileName read
        // back; clearing the box reloads without it.
        adapter.setKeyWord("");
        data();
    }

    @Override
    public void ediTextChange(String text) {
        adapter.setKeyWord(text);
        data();
    }

    @Override
    public void filtrate() {
        filtrateView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFiltrate(View view, String startTime, String endTime, Integer status) {
        // Empty panel fields become null bounds; other values are parsed with the same pattern
        // that is used to format them back.
        if (TextUtils.isEmpty(startTime)) {
            this.startTime = null;
        } else {
            this.startTime = DateTimeUtil.stringParserLong(startTime, "yyyy-MM-dd");
        }
        if (TextUtils.isEmpty(endTime)) {
            this.endTime = null;
        } else {
            this.endTime = DateTimeUtil.stringParserLong(endTime, "yyyy-MM-dd");
        }
        this.status = status;
        isFiltrate();
        // The tags are built from the panel's strings as given, then the panel is hidden before
        // the reload.
        addTags(startTime, endTime, status);
        tagAdapter.notifyDataChanged();
        filtrateView.setVisibility(View.GONE);
        data();
    }

    @Override
    public void onDismiss(View view) {
        filtrateView.setVisibility(View.GONE);
    }


    /**
     * 跳转 到 页面回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The edit and info screens each trigger a full reload only on their own request and
        // result code pair; any other result is ignored.
        if (requestCode == SkillReserveEditActivity.requestCode && resultCode == SkillReserveEditActivity.resultCode) {
            data();
        } else if (requestCode == SkillReserveInfoActivity.requestCode && resultCode == SkillReserveInfoActivity.resultCode) {
            data();
        }
    }

    /**
     * Tapping a row opens its detail screen with the tapped record.
     */
    @Override
    public void onItem(View view, int position, SkillReserveInfo bean) {
        SkillReserveInfoActivity.start(instance, bean);
    }

    @Override
    public void onSubmit(View view, int position, SkillReserveInfo bean) {
        // Records not yet submitted open the approve dialog; records already submitted get a
        // report confirmation dialog instead.
        if (!bean.isSubmit()) {
            new PMApproveDialog.Builder(instance)
                    .setOnClickLestener(new PMApproveDialog.Builder.SetOnclickListener() {
                        @Override
                        public void onApproveStatus(View view, Integer stauts) {
                            // A null choice does nothing and also avoids unboxing null in the
                            // comparison below; 1 reports the record and any other value returns
                            // it.
                            if (stauts == null) {
                                return;
                            }
                            if (stauts == 1) {
                                submit(bean.getId());
                            } else {
                                requestBack(bean.getId());
                            }
                        }
                    }).show();
        } else {
            // Only the confirm button reports the record; cancel just closes the dialog.
            new PatrolDialog.Builder(instance).setMessage(CommonUtils.getResString(R.string.is_it_reported))
                    .setType(PatrolDialog.DOUBLE).setImageView(R.mipmap.road_dialog_warn)
                    .setTwoBtnName(CommonUtils.getResString(R.string.report),
                            CommonUtils.getResString(R.string.cancle))
                    .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                        @Override
                        public void onOkClick(View view) {
                            submit(bean.getId());
                        }

                        @Override
                        public void onCancleClick(View view) {

                        }
                    }).show();
        }
    }

    @Override
    public void onEdit(View view, int position, SkillReserveInfo sectionsIssuedInfo) {
        SkillReserveEditActivity.start(instance, sectionsIssuedInfo);
    }

    @Override
    public void onDelete(View view, int position, SkillReserveInfo bean) {
        // Deletion runs only after confirmation, because the dialog's message says it cannot be
        // undone; cancel does nothing.
        new PatrolDialog.Builder(instance).setMessage(CommonUtils
                .getResString(R.string.you_sure_you_want_to_delete_Cannot_be_restored_after))
                .setType(PatrolDialog.DOUBLE).setImageView(R.mipmap.road_dialog_warn)
                .setTwoBtnName(CommonUtils.getResString(R.string.delete),
                        CommonUtils.getResString(R.string.cancle))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View view) {
                        delete(bean);
                    }

                    @Override
                    public void onCancleClick(View view) {

                    }
                }).show();
    }

    /**
     * 提交上报
     */
    private void submit(int id) {
        // On success it reloads from page 1 so the record's new state is fetched; on failure it
        // shows the server message in a single-button dialog.
        ProjectManageServiceManage.skillToReported(getClass().getSimpleName(), id, new HttpResultSubscriber<UploadHttpResult<Object>>() {
            @Override
            public void onSucceed(UploadHttpResult<Object> result) {
                dismissDialog();
                ToastUtil.showInfo(instance, "提交成功");
                data();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                super.error(responeThrowable);
                dismissDialog();
                new PatrolDialog.Builder(instance).setImageView(R.mipmap.road_dialog_loser)
                        .setMessage(responeThrowable.message).setType(PatrolDialog.SINGLE)
                        .setSingleBtnName(CommonUtils.getResString(R.string.string_back)).show();
            }
        });
    }

    /**
     * 审核不通过
     */
    private void requestBack(int id) {
        // Handled the same way as submit, but through the return endpoint: a success reloads the
        // list and a failure shows the message.
        ProjectManageServiceManage.backReserveMaintain(getClass().getSimpleName(), id, new HttpResultSubscriber<UploadHttpResult<Object>>() {
            @Override
            public void onSucceed(UploadHttpResult<Object> result) {
                dismissDialog();
                ToastUtil.showInfo(instance, "提交成功");
                data();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                super.error(responeThrowable);
                dismissDialog();
                new PatrolDialog.Builder(instance).setImageView(R.mipmap.road_dialog_loser)
                        .setMessage(responeThrowable.message).setType(PatrolDialog.SINGLE)
                        .setSingleBtnName(CommonUtils.getResString(R.string.string_back)).show();
            }
        });
    }

    /**
     * 删除
     */
    private void delete(SkillReserveInfo bean) {
        // The loading dialog is dismissed on both outcomes.
        showLoadingDialog();
        ProjectManageServiceManage.deleteMaintainReserve(getClass().getSimpleName(), bean.getId(), new HttpResultSubscriber<UploadHttpResult<Object>>() {
            @Override
            public void onSucceed(UploadHttpResult<Object> result) {
                dismissDialog();
                ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.delete_succeed));
                // Removes the same bean instance from dataList and redraws locally without a new
                // request, so pageNo and the stored rows otherwise stay as they were.
                dataList.remove(bean);
                adapter.updateAll(dataList);
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                super.error(responeThrowable);
                dismissDialog();
                new PatrolDialog.Builder(instance).setImageView(R.mipmap.road_dialog_loser)
                        .setMessage(responeThrowable.message).setType(PatrolDialog.SINGLE)
                        .setSingleBtnName(CommonUtils.getResString(R.string.string_back)).show();
            }
        });
    }
}
