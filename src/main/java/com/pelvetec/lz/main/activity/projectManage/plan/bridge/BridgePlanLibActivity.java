/*
 * Shows a paged, pull-to-refresh list of bridge plan records filtered by road type, area, keyword,
 * a city-funding flag and a date range, and exports the same query to a spreadsheet. Every filter
 * change goes through data(), which resets to page one, shows the loading layout and calls
 * request(). getRequestMap builds the query from the shared filter fields, so the list and the
 * export send the same parameters. The first load is started from the area picker's init callback,
 * because getRequestMap reads the selected area from townPopUtil. Removable tags in the flow
 * layout mirror startTime, endTime and isCityMoney; removing one clears the matching field and
 * reloads.
 */
package com.pelvetec.lz.main.activity.projectManage.plan.bridge;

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
import com.pelvetec.lz.adapter.projectManage.plan.BridgePlanAdapter;
import com.pelvetec.lz.main.activity.projectManage.ProjectManageChildActivity;
import com.pelvetec.lz.main.activity.projectManage.ProjectManageUtil;
import com.pelvetec.lz.main.base.BaseExportActivity;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.peojectManage.plan.BridgePlanInfo;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.requset.projectManager.ProjectManageServiceImp;
import com.pelvetec.lz.network.requset.projectManager.ProjectManageServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.widget.DrawableTextView;
import com.pelvetec.lz.widget.RoadSearchView;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.filtrate.projectManage.FiltratePMBridgePlanView;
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

public class BridgePlanLibActivity extends BaseExportActivity implements RoadSearchView.EditTextChangeListener, FiltratePMBridgePlanView.OnDateLintener, BridgePlanAdapter.OnClickListener, OnNoDoubleClickLisetener {

    private Toolbar toolbar;
    private TextView toolbatTitle;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvList;
    private RoadSearchView roadSearchView;
    private FiltratePMBridgePlanView filtrateView;
    private TagFlowLayout flowlayout;

    private DrawableTextView tvArea;
    private TextView tvRoadType;


    private List<BridgePlanInfo> dataList = new ArrayList();
    private BridgePlanAdapter adapter;
    private StatusLayoutManager statusLayoutManager;

    private List<String> tagList = new ArrayList();
    private TagAdapter<String> tagAdapter;
    /**
     * Next page to request; it is set to 1 by data() and by pull-to-refresh, and advanced only
     * after a successful response.
     */
    private int pageNo = 1;
    private int pageSize = 10;

    /**
     * Date bounds parsed from yyyy-MM-dd strings by onFiltrate; null means no bound on that side,
     * and such keys are sent with a null value.
     */
    private Long startTime;
    private Long endTime;
    /**
     * Filter flag: 1 shows the "yes" tag, 2 shows the "no" tag, and null means no filter.
     */
    private Integer isCityMoney;//市政费用

    /**
     * One-based road type, kept equal to the chosen menu position plus one; it starts at 1, the
     * first menu entry.
     */
    private Integer roadType = 1;
    private AreaSelectPopUtil townPopUtil;//地区选择
    private MenuPopupwindow.Builder menuPopWindow;//菜单选择
    /**
     * After an area is picked, the label is refreshed and the list reloads from page one with the
     * new areaid.
     */
    AreaSelectPopupwindow.AreaSelectListner recordAreaSelectListner = new AreaSelectPopupwindow.AreaSelectListner() {//地区选择
        @Override
        public void onAreaSelect(List<List<TownInfo>> areas, List<TownInfo> selectAreas) {
            //地区
            tvArea.setText(townPopUtil.getSpliceAreaName());

            data();
        }
    };

    BaseRecycleViewAdapter_T.OnItemClickListner menuItemListener = new BaseRecycleViewAdapter_T.OnItemClickListner() {
        @Override
        public void onItemClickListner(View v, int position, Object t) {
            menuPopWindow.dismiss();
            // Menu positions are zero-based, so the first entry (position 0) gives roadType 1.
            roadType = position + 1;
            tvRoadType.setText(ProjectManageUtil.isRoadType(roadType));
            data();
        }
    };


    @Override
    public int setContentViewId() {
        return R.layout.road_pm_bridge_plan;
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
        initView();
        initRecycle();
        initTag();
        // The order matters: initRecycle creates the adapter and statusLayoutManager that data()
        // and getRequestMap use, and that must be done before the area init callback can trigger
        // the first load.
        initProvinceArea();//地区初始化
    }


    private void initView() {
        initToolbar(toolbar, toolbatTitle, "桥梁项目");

        roadSearchView.setHintText(CommonUtils.getResString(R.string.seacher_bridge_code_and_name));


        filtrateView.setSearchShow(true);
        roadSearchView.setEditTextChangeListener(this);
        filtrateView.setOnDateLintener(this);

        tvRoadType.setText(ProjectManageUtil.isRoadType(roadType));
        //按用户级别设置选择地区点击监听
        if (DemoCache.getLevel() < 2) {
            tvArea.setOnClickListener(new NoDoubleClickLisetener(this));
        }

        tvRoadType.setOnClickListener(new NoDoubleClickLisetener(this));
    }


    //地区初始化
    private void initProvinceArea() {
        townPopUtil = new AreaSelectPopUtil(instance);
        townPopUtil.setMaxOrMinLevel(townPopUtil.getDefaultTabMax(), townPopUtil.getDefaultTabClickEnablePositon());
        // The callbacks show a loading dialog while areas load and close it before the picker
        // shows; onAreaInitComplete performs the first list load.
        townPopUtil.initProvinceArea(DemoCache.getAreaid(), DemoCache.getLevel(), new AreaSelectPopUtil.InitListener() {
            @Override
            public void onAreaInitComplete(TownInfo townInfo) {
                //地区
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

    private void initTag() {
        String startTimeTag = "";
        // Both bounds start as null, so the first tag list is empty unless these fields were set
        // earlier.
        if (startTime != null) {
            startTimeTag = DateTimeUtil.longToString(startTime, "yyyy-MM-dd");
        }
        String endTimeTag = "";
        if (endTime != null) {
            endTimeTag = DateTimeUtil.longToString(endTime, "yyyy-MM-dd");
        }
        addTags(startTimeTag, endTimeTag, isCityMoney);

        filtrateView.setFiltrate(startTimeTag, endTimeTag, isCityMoney);  // 初始化时 过滤后台时间选择


        LayoutInflater mInflater = LayoutInflater.from(instance);
        tagAdapter = new TagAdapter<String>(tagList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.filtrate_text, flowlayout, false);
                Drawable drawableRight = instance.getResources().getDrawable(R.mipmap.clean_white);
                drawableRight.setBounds(CommonUtils.dip2px(instance, 10), 0, (int) getResources().getDimension(R.dimen.text_size_12) + CommonUtils.dip2px(instance, 10), (int) getResources().getDimension(R.dimen.text_size_12));
                tv.setCompoundDrawables(null, null, drawableRight, null);
                tv.setText(s);
                return tv;
            }
        };
        flowlayout.setAdapter(tagAdapter);
        flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The tag is identified by its text: the "yes" or "no" string means the
                // city-funding tag, and any other text is the date-range tag, whose removal clears
                // both bounds.
                if (tagList.get(position).equals(CommonUtils.getResString(R.string.yes)) || tagList.get(position).equals(CommonUtils.getResString(R.string.no))) {
                    isCityMoney = null;
                } else {
                    startTime = null;
                    endTime = null;
                }
                filtrateView.setFiltrate(startTime == null ? null : DateTimeUtil.longToString(startTime, "yyyy-MM-dd"), endTime == null ? null : DateTimeUtil.longToString(endTime, "yyyy-MM-dd"), isCityMoney);// 点击删除标签时 取消过滤后台时间选择
                // The tag's text is read before it is removed, because the check above uses
                // tagList.get(position).
                tagList.remove(position);   //删除标签
                // Re-evaluated after clearing so the search bar's filter indicator turns off when
                // no filter remains.
                isFiltrate();
                tagAdapter.notifyDataChanged();
                data();
                return true;
            }
        });
    }

    /**
     * Rebuilds tagList from scratch: at most one funding tag, then at most one date tag. With both
     * dates A and B the tag reads "A—B"; with only A it is A plus the after_that string; with only
     * B it is B plus the prior_to string. The parameters shadow the fields of the same names.
     */
    private void addTags(String startTime, String endTime, Integer isCityMoney) {//市政费用
        tagList.clear();
        if (isCityMoney != null && isCityMoney == 1) {
            tagList.add(CommonUtils.getResString(R.string.yes));
        } else if (isCityMoney != null && isCityMoney == 2) {
            tagList.add(CommonUtils.getResString(R.string.no));
        }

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

    private void isFiltrate() {
        if (startTime == null && endTime == null && isCityMoney == null) {
            roadSearchView.setFilterSelect(false);
        } else {
            roadSearchView.setFilterSelect(true);
        }
    }

    private void initRecycle() {
        adapter = new BridgePlanAdapter(instance, R.layout.road_recycle_item_pm_bridge_plan, dataList);
        rvList.setAdapter(adapter);
        //添加支持WeSwipe触摸的子控件
        if (!DemoCache.isProvinceT()) {
            WeSwipe.attach(rvList);
        }
        adapter.setOnClickListener(this);
        refreshLayout.setRefreshHeader(new DeliveryHeader(instance));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                Log.d("lbw", "刷新");
                // Pull-to-refresh restarts at page one but, unlike data(), leaves the current
                // content visible instead of the loading layout.
                pageNo = 1;
                request();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more requests pageNo as advanced by the last success, so a failed page is
                // asked for again on the next attempt.
                request();
            }
        });
        // Tapping the empty, error or custom status view retries from page one.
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
                // The menu is built once, on the first tap, so its position and titles are
                // computed only then and reused for later taps.
                if (menuPopWindow == null) {//勿删
                    int[] moreLocate = CommonUtils.getViewLocationInWindow(tvRoadType);
                    int x = (int) CommonUtils.getResDimen(R.dimen.qb_px_12);
                    // The vertical offset is the view's top in the window, minus the status bar
                    // height, plus the view's height, so the menu opens just below the road-type
                    // label.
                    int y = (moreLocate[1] - CommonUtils.getStatusBarHeight(instance)) + tvRoadType.getHeight();
                    List<String> menuTitles = StringUtil.ListToStrings(getResources().getStringArray(R.array.pm_road_type_menu));
                    //根据项目管理的权限显示
                    if (ProjectManageChildActivity.isGs()) {
                        menuTitles = StringUtil.ListToStrings(getResources().getStringArray(R.array.pm_gs_road_type_menu));
                    }
                    menuPopWindow = new MenuPopupwindow.Builder(instance, menuTitles, null, new int[]{R.drawable.menu_bg_hui, R.color.textcolor_404040}).setLocate(x, y).setOnItemClickListner(menuItemListener);

                }
                menuPopWindow.show();
                break;
        }
    }


    @Override
    protected Observable<ResponseBody> setRequeseExportOb() {
        Map<String, Object> map = new HashMap<>();
        getRequestMap(map);
        // The export reuses the list query, including the current pageNo and pageSize, and adds
        // the oupExcel flag.
        map.put("oupExcel", 1);
        return ProjectManageServiceImp.outExcelPlanBridge(map);

    }

    @Override
    protected String setExportFileName() {
        // The name is built from the same filter state the export query uses: road type, area
        // name, keyword, funding flag and dates.
        return ProjectManageUtil.exportPlanFileName("桥梁项目计划库", roadType, townPopUtil.getSelectArea().getName(), adapter.getKeyWord(), isCityMoney, startTime, endTime);
    }

    private void request() {
        Map<String, Object> map = new HashMap<>();
        getRequestMap(map);
        // The page number is captured when the request is sent, so success sets pageNo to that
        // page plus one, even if pageNo was reset while the call was in flight.
        final int requestPageNo = pageNo;
        ProjectManageServiceManage.getPlanBridgePage(getClass().getSimpleName(), map, new HttpResultSubscriber<HttpPageResult<BridgePlanInfo>>() {
            @Override
            public void onSucceed(HttpPageResult<BridgePlanInfo> bean) {
                pageNo = requestPageNo + 1;
                // An empty page during load-more keeps the rows already shown; in any other state
                // the list is cleared and the empty layout is shown.
                if (bean.getList() == null || bean.getList().isEmpty()) {
                    if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                        refreshLayout.finishRefresh(true);
                    }
                    // The Loading state means load-more; it is read here, before finishLoadMore is
                    // called below.
                    if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                        dataList.clear();
                        adapter.updateAll(dataList);
                        statusLayoutManager.showEmptyLayout();
                    }
                } else {

                    if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                        refreshLayout.finishRefresh(true);
                    }
                    // Refreshes and reloads replace the list, while load-more appends to it.
                    if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                        dataList.clear();
                    }

                    dataList.addAll(bean.getList());
                    adapter.updateAll(dataList);
                    statusLayoutManager.showSuccessLayout();

                }

                // Paging stops once the rows held reach the server total. Example: with a total of
                // 25 and pageSize 10, the third page brings dataList to 25, 25 >= 25, so
                // no-more-data is set; after page two, 20 < 25 keeps load-more enabled.
                if (dataList.size() >= bean.getTotal()) {
                    Log.d("lbw", "没有数据 finishLoadMoreWithNoMoreData");
                    refreshLayout.finishLoadMore(0, true, true);
                    refreshLayout.setNoMoreData(true);

                } else {
                    Log.d("lbw", "有数据 finishLoadMoreWithNoMoreData");
                    refreshLayout.finishLoadMore(0, true, false);
                    refreshLayout.setNoMoreData(false);
                }
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable e) {
                super.error(e);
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
     * Fills the shared query map; absent filters are put as null values rather than left out, and
     * the dates are sent as yyyy-MM-dd strings.
     */
    private void getRequestMap(Map<String, Object> map) {
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        map.put("roadType", roadType);
        map.put("areaid", townPopUtil.getSelectArea().getAreaid());
        map.put("keyWord", adapter.getKeyWord());
        map.put("isCityMoney", isCityMoney);
        map.put("startTime", startTime != null ? DateTimeUtil.longToString(startTime, "yyyy-MM-dd") : null);
        map.put("endTime", endTime != null ? DateTimeUtil.longToString(endTime, "yyyy-MM-dd") : null);
    }

    @Override
    public void editTextEmpty() {
        // Clearing the search text drops the keyword and reloads the unfiltered list.
        adapter.setKeyWord("");
        data();
    }

    @Override
    public void ediTextChange(String s) {
        // The keyword is kept on the adapter, and getRequestMap and the export file name read it
        // from there, so each text change runs a new query from page one.
        adapter.setKeyWord(s);
        data();
    }

    @Override
    public void filtrate() {
        // The filter panel is only shown here; it is hidden again by onFiltrate or onDismiss.
        filtrateView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFiltrate(View v, String startTime, String endTime, Integer isCityMoney) {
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
        this.isCityMoney = isCityMoney;
        isFiltrate();
        // The tags are built from the raw strings passed in, not from the parsed fields.
        addTags(startTime, endTime, isCityMoney);
        tagAdapter.notifyDataChanged();
        filtrateView.setVisibility(View.GONE);
        data();
    }

    @Override
    public void onDismiss(View v) {
        filtrateView.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list reloads only when the edit screen returns its own request code and result code,
        // so an unchanged return keeps the current page.
        if (requestCode == BridgePlanEditActivity.requestCode && resultCode == BridgePlanEditActivity.resultCode) {
            data();
        }
    }

    @Override
    public void onItem(View view, int poten, BridgePlanInfo bean) {
        // Tapping a row opens the detail screen for that record.
        BridgePlanInfoActivity.start(instance, bean);
    }

    @Override
    public void onEdit(View view, int poten, BridgePlanInfo bean) {
        // The edit screen is opened from the row's edit action, and onActivityResult reloads when
        // it returns the edit result code.
        BridgePlanEditActivity.start(instance, bean);
    }
}
