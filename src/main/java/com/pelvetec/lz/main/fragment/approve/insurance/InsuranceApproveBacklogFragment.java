/*
 * Shows a paged list of insurance approval records for one of three list kinds chosen by the
 * "type" fragment argument, with search, date and town filters and pull-to-refresh. Filter input
 * arrives from the search view, the filter popup and the removable tag row. Each change updates
 * the shared fields keyword, startTime, endTime and selectedTown and then reloads page 1 through
 * loadData. requestList turns those fields into request parameters. handleResult and handleError
 * read the refresh layout's current state to decide whether rows are replaced, appended or left
 * alone. Detail screens are opened with request code 210, and onActivityResult uses their result
 * codes to refresh the list or take a newly picked town.
 */
package com.pelvetec.lz.main.fragment.approve.insurance;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.approve.ApproveInsuranceAdapter;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.main.activity.approve.TownSelectActivity;
import com.pelvetec.lz.main.activity.approve.insurance.InsuranceApproveInfoActivity;
import com.pelvetec.lz.main.base.BaseSingleLodingFragment;
import com.pelvetec.lz.model.FilterTag;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.approve.FilterTypeInfo;
import com.pelvetec.lz.model.approve.InsuranceApprove;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.requset.event.EventServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.utils.badge.BadgeManage;
import com.pelvetec.lz.widget.RoadSearchView;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.filtrate.FiltrateView;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.popupwindow.FiltratePopupwindow;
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

/**
 * Acts as its own list-item click listener, search-box listener and click listener, so these
 * callbacks all share the fragment's filter fields.
 */
public class InsuranceApproveBacklogFragment extends BaseSingleLodingFragment implements BaseRecycleViewAdapter_T.OnItemClickListner, RoadSearchView.EditTextChangeListener, OnNoDoubleClickLisetener {
    //上下拉刷新控件
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private RoadSearchView searchView;
    private TagFlowLayout flowLayout;

    //过滤框
    private FiltratePopupwindow.Builder filtrateBuilder;

    //审批列表
    private List<InsuranceApprove> approveList = new ArrayList<>();
    //审批列表适配器
    private ApproveInsuranceAdapter adapter;

    /**
     * currentPage is the last page that loaded successfully. Load-more asks for currentPage + 1,
     * so a failed page is asked for again on the next pull.
     */
    private int currentPage = 1, pageSize = 10;
    //加载控件
    private StatusLayoutManager statusLayoutManager;
    private boolean firstLoad = true;
    //开始时间
    protected String startTime = "";
    //结束时间
    protected String endTime = "";
    //搜索关键字
    protected String keyword = "";
    //选中的乡镇城
    protected TownInfo selectedTown;
    //过滤条件
    private List<FilterTag> filterTags = new ArrayList<>();
    //标签适配器
    private TagAdapter<FilterTag> tagAdapter;
    //是否是未完成还是已完成
    private String approveType = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // approveType must be one of "未完成", "归档" or "所有" for requestList to send anything. Any
        // other value, including a missing key, leaves the list unloaded.
        Bundle bundle = getArguments();
        if (bundle != null) {
            approveType = bundle.getString("type");
        }
    }

    @Override
    public void initFindView() {
        refreshLayout = (SmartRefreshLayout) findView(R.id.refreshLayout);
        recyclerView = (RecyclerView) findView(R.id.rv_recordlist);
        searchView = (RoadSearchView) findView(R.id.roadSearchView);
        flowLayout = (TagFlowLayout) findView(R.id.flowlayout);
    }

    @Override
    public void onUserInvisible() {

    }

    @Override
    public void onFirstUserVisible() {

    }

    @Override
    public int setContentViewId() {
        return R.layout.road_fragment_approve_event;
    }

    @Override
    public void init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The filter popup and tag row are set up before the RecyclerView, so statusLayoutManager
        // is only assigned inside initRecyclerView; tag and filter callbacks rely on it existing
        // by the time the user can trigger them.
        initFiltrate();
        //recycleView
        initRecyclerView();
    }

    private void initFiltrate() {
        Drawable drawable = instance.getResources().getDrawable(R.mipmap.clean_white);
        drawable.setBounds(CommonUtils.dp2px(instance, 10.0F), 0, CommonUtils.dp2px(instance, 10.0F) + (int) getResources().getDimension(R.dimen.qb_px_8), (int) getResources().getDimension(R.dimen.qb_px_8));
        searchView.setEditTextChangeListener(this);
        //过滤框
        filtrateBuilder = new FiltratePopupwindow.Builder(instance).init();
        // The same DemoCache flag drives the popup's town section, its search section and the
        // filter button on the search view.
        filtrateBuilder.setXiangZhengShow(DemoCache.isZongLuZhang());
        filtrateBuilder.setSearchShow(DemoCache.isZongLuZhang());
        searchView.setFilter(DemoCache.isZongLuZhang());
        filtrateBuilder.setOnDateLintener(new FiltrateView.OnDateLintenerImp() {
            @Override
            public void onFiltrate(View view, String startTime, String endTime, TownInfo townName, List<FilterTypeInfo> letterList, List<FilterTypeInfo> proceedList, List<FilterTypeInfo> categoryList) {
                // Only the dates and town are used; the filter result goes through applyFilter,
                // which rebuilds the tag row and reloads.
                applyFilter(startTime, endTime, townName);
            }

            @Override
            public void onDismiss(View view) {
                filtrateBuilder.dismiss();
            }

            @Override
            public void onZGYClick() {
                // The picked town comes back through onActivityResult, which accepts it only for
                // request code 210 with result code 212.
                TownSelectActivity.startFragmentIntent(InsuranceApproveBacklogFragment.this, selectedTown);
            }
        });

        final LayoutInflater inflater = LayoutInflater.from(instance);
        // The adapter holds the filterTags list itself, so adding to or removing from that list
        // followed by notifyDataChanged redraws the tag row.
        tagAdapter = new TagAdapter<FilterTag>(filterTags) {

            @Override
            public View getView(FlowLayout parent, int position, FilterTag tag) {
                TextView tv = (TextView) inflater.inflate(
                        R.layout.filtrate_text, flowLayout, false);

                Drawable drawable = instance.getResources().getDrawable(R.mipmap.clean_white);
                // setBounds places a qb_px_8-square icon shifted 10dp to the right, drawn after
                // the text as a clear mark.
                drawable.setBounds(CommonUtils.dp2px(instance, 10.0F), 0, CommonUtils.dp2px(instance, 10.0F) + (int) getResources().getDimension(R.dimen.qb_px_8), (int) getResources().getDimension(R.dimen.qb_px_8));
                tv.setCompoundDrawables(null, null, drawable, null);
                tv.setText(tag.getValue());
                return tv;
            }
        };
        flowLayout.setAdapter(tagAdapter);
        flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                String name = filterTags.get(position).getName();
                // Removing the town tag resets the town to the user's own area from DemoCache
                // rather than to null, so the request still carries an areaid and level.
                if ("乡镇".equals(name)) {
                    selectedTown = new TownInfo(DemoCache.getAreaid(), DemoCache.getAreaName());
                    filtrateBuilder.setTown(selectedTown);
                } else if ("时间".equals(name)) {
                    // Removing the time tag clears both dates in the popup and in the fields, so
                    // the next request sends empty start and end times.
                    filtrateBuilder.cleanStartTime();
                    filtrateBuilder.cleanEndTime();
                    startTime = "";
                    endTime = "";
                }

                // The tag is removed only after its name has been read, because position indexes
                // the list before removal.
                filterTags.remove(position);
                tagAdapter.notifyDataChanged();
                statusLayoutManager.showLoadingLayout();
                loadData();
                return true;
            }
        });
    }

    private void applyFilter(String startTime, String endTime, TownInfo townName) {
        filtrateBuilder.dismiss();
        // The tag row is rebuilt from scratch on every confirm, so at most one town tag and one
        // time tag exist.
        filterTags.clear();

        // A null town from the popup means the user's own area. Otherwise a town tag is added only
        // when the selectedTown field, not the townName parameter, names an area other than the
        // user's own.
        if (townName == null) {
            selectedTown = new TownInfo(DemoCache.getAreaid(), DemoCache.getAreaName());
            for (FilterTag tempTag : filterTags) {
                if (tempTag.getName().equals(selectedTown.getName())) {
                    filterTags.remove(tempTag);
                    break;
                }
            }
        } else if (selectedTown != null && !DemoCache.getAreaName().equals(selectedTown.getName())) {
            filterTags.add(new FilterTag("乡镇", selectedTown.getName()));
        }

        // Dates are widened to whole days for the request: a start of "D" becomes "D 00:00:00" and
        // an end of "E" becomes "E 23:59:59". A null or empty date stays "".
        this.startTime = startTime == null || startTime.isEmpty() ? "" : startTime + " 00:00:00";
        this.endTime = endTime == null || endTime.isEmpty() ? "" : endTime + " 23:59:59";

        if (!this.startTime.isEmpty() || !this.endTime.isEmpty()) {
            // The tag label uses the raw dates: start "A" and end "B" gives "A-B", only an end "B"
            // gives "B之前", only a start "A" gives "A之后".
            String time = startTime + "-" + endTime;
            if (this.startTime.isEmpty()) {
                time = endTime + "之前";
            }

            if (this.endTime.isEmpty()) {
                time = startTime + "之后";
            }

            // When start and end are the same day, e.g. both "A", the label is just "A",
            // overriding the range form.
            if (startTime != null && endTime != null && startTime.equals(endTime)) {
                time = startTime;
            }

            filterTags.add(new FilterTag("时间", time));
        }

        tagAdapter.notifyDataChanged();
        statusLayoutManager.showLoadingLayout();

        loadData();
    }

    private void initRecyclerView() {
        // The adapter receives the approveList reference, and handleResult mutates that same list
        // before calling updateAll.
        adapter = new ApproveInsuranceAdapter(instance, R.layout.road_recycle_item_approve_event, approveList);
        // The list kind is handed to the adapter so rows can differ per kind.
        adapter.setBlacklog(approveType);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(instance));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListner(this);

        refreshLayout.setRefreshHeader(new DeliveryHeader(instance));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                Log.d("lbw", "刷新");
                // Pull-to-refresh always restarts at page 1; handleResult then sees state
                // Refreshing and replaces the rows.
                loadData();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more requests the page after the last successful one; handleResult sees
                // state Loading and appends.
                requestList(currentPage + 1, pageSize, startTime, endTime);
            }
        });
        // Tapping retry on the empty, error or custom layout shows the loading layout and reloads
        // page 1.
        statusLayoutManager = StatusLayoutManageUtils.customStatusLayout(findView(R.id.statelLayout)).setOnStatusChildClickListener(new OnStatusChildClickListener() {
            @Override
            public void onEmptyChildClick(View view) {
                statusLayoutManager.showLoadingLayout();
                loadData();
            }

            @Override
            public void onErrorChildClick(View view) {
                statusLayoutManager.showLoadingLayout();
                loadData();
            }

            @Override
            public void onCustomerChildClick(View view) {
                statusLayoutManager.showLoadingLayout();
                loadData();
            }
        }).build();
    }

    //加载列表
    private void loadData() {
        // Page 1 with the current filters; currentPage is only updated when this request succeeds.
        requestList(1, pageSize, startTime, endTime);
    }

    private void requestList(final int page, int pageSize, String startTime, String endTime) {
        Log.d("lbw", "请求");
        Map<String, Object> params = new HashMap<>();

        // With no town selected, areaid and level are sent as 0.
        params.put("areaid", selectedTown != null ? selectedTown.getAreaid() : 0);
        params.put("level", selectedTown != null ? selectedTown.getLevel() : 0);
        params.put("searchContent", keyword);
        params.put("searchStartTime", startTime);
        params.put("searchEndTime", endTime);
        params.put("pageNo", page);
        params.put("pageSize", pageSize);
        //未完成
        if ("未完成".equals(approveType)) {
            // All three kinds send eventLevel 2. "归档" adds eventState 5, "所有" adds isAll 1, and
            // "未完成" sends neither.
            params.put("eventLevel", 2);
            EventServiceManage.insuranceAllApproveList(getClass().getSimpleName(), params, new HttpResultSubscriber() {
                @Override
                public void onSucceed(Object result) {
                    handleResult((HttpPageResult<InsuranceApprove>) result);
                }

                public void handleResult(HttpPageResult<InsuranceApprove> result) {
                    // The page number is captured from the call, so currentPage advances only on
                    // success, and the shared handler runs after it is set.
                    currentPage = page;
                    InsuranceApproveBacklogFragment.this.handleResult(result);
                }

                @Override
                public void error(ExceptionHandle.ResponeThrowable e) {
                    // The base handling runs first, then the fragment resolves the refresh or
                    // load-more state.
                    super.error(e);
                    InsuranceApproveBacklogFragment.this.handleError(e);
                }
            });
        } else if ("归档".equals(approveType)) {/*已完成格式*/
            params.put("eventLevel", 2);
            params.put("eventState", 5);
            EventServiceManage.insuranceAllApproveList(getClass().getSimpleName(), params, new HttpResultSubscriber() {
                @Override
                public void onSucceed(Object result) {
                    handleResult((HttpPageResult<InsuranceApprove>) result);
                }

                public void handleResult(HttpPageResult<InsuranceApprove> result) {
                    currentPage = page;
                    InsuranceApproveBacklogFragment.this.handleResult(result);
                }

                @Override
                public void error(ExceptionHandle.ResponeThrowable e) {
                    super.error(e);
                    InsuranceApproveBacklogFragment.this.handleError(e);
                }
            });
        } else if ("所有".equals(approveType)) {
            params.put("eventLevel", 2);
            params.put("isAll", 1);
            EventServiceManage.insuranceAllApproveList(getClass().getSimpleName(), params, new HttpResultSubscriber() {
                @Override
                public void onSucceed(Object result) {
                    handleResult((HttpPageResult<InsuranceApprove>) result);
                }

                public void handleResult(HttpPageResult<InsuranceApprove> result) {
                    currentPage = page;
                    InsuranceApproveBacklogFragment.this.handleResult(result);
                }

                @Override
                public void error(ExceptionHandle.ResponeThrowable e) {
                    super.error(e);
                    InsuranceApproveBacklogFragment.this.handleError(e);
                }
            });
        }
    }

    private void handleResult(HttpPageResult<InsuranceApprove> result) {
        if (result.getList() == null || result.getList().isEmpty()) {
            // The refresh animation is closed before the list is touched, so the later Loading
            // check sees the state after finishing.
            if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                refreshLayout.finishRefresh(true);
            }
            // An empty page during load-more (state Loading) keeps the rows already shown.
            // Otherwise the rows are cleared, the empty layout is shown and, for "未完成", the badge is set to 0.
            if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                approveList.clear();
                adapter.updateAll(approveList);
                statusLayoutManager.showEmptyLayout();
                if ("未完成".equals(approveType)) {
                    BadgeManage.getInstance().setPush("INSTANCE_NOTICE", 0);
                }
            }
        } else {
            if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                refreshLayout.finishRefresh(true);
            }

            // Only a load-more keeps the existing rows; a refresh or a plain reload replaces them
            // with this page.
            if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                approveList.clear();
            }
            approveList.addAll(result.getList());
            adapter.updateAll(approveList);
            if ("未完成".equals(approveType)) {
                // The badge count is taken from the first row's handle count, so it reflects the
                // server's value rather than the number of rows shown.
                BadgeManage.getInstance().setPush("INSTANCE_NOTICE", approveList.get(0).getHandleCount());
            }
            Log.d("lbw", "getstate = " + refreshLayout.getState());
            statusLayoutManager.showSuccessLayout();
        }
        // Paging ends once the rows shown reach the reported total: with total 23 and pageSize 10,
        // pages 1 and 2 give 20 rows and keep load-more on, and page 3 gives 23 and turns it off.
        // An empty first page with total 0 also turns it off.
        if (result.getTotal() <= approveList.size()) {
            Log.d("lbw", "没有数据 finishLoadMoreWithNoMoreData");
            refreshLayout.finishLoadMore(0, true, true);
            refreshLayout.setNoMoreData(true);

        } else {
            Log.d("lbw", "有数据 finishLoadMoreWithNoMoreData");
            refreshLayout.finishLoadMore(0, true, false);
            refreshLayout.setNoMoreData(false);

        }

    }

    private void handleError(ExceptionHandle.ResponeThrowable e) {
        // A failed refresh keeps the rows already shown and shows the error layout only when there
        // are none. A failed load-more just stops the footer. Any other failure, such as a filter
        // reload, replaces the view with the error layout.
        if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
            refreshLayout.finishRefresh(false);
            if (approveList.isEmpty()) {
                statusLayoutManager.showErrorLayout();
            }
        } else if (RefreshState.Loading.equals(refreshLayout.getState())) {
            refreshLayout.finishLoadMore(false);
        } else {
            statusLayoutManager.showErrorLayout();
        }
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public void onUserVisible() {
    }

    @Override
    public void onFirstUserInvisible() {
    }

    @Override
    public void onItemClickListner(View view, int position, Object object) {
        InsuranceApprove insuranceApprove = (InsuranceApprove) object;

        Intent intent = new Intent(instance, InsuranceApproveInfoActivity.class);
        intent.putExtra("insuranceApprove", insuranceApprove);
        // Only the "所有" and "归档" kinds pass the havadown flag to the detail screen; "未完成" leaves
        // it unset.
        if ("所有".equals(approveType) || "归档".equals(approveType)) {
            intent.putExtra("havadown", true);
        }
        // Request code 210 is what onActivityResult checks before acting on result codes 211 and
        // 212.
        startActivityForResult(intent, 210);
    }

    @Override
    public void editTextEmpty() {
        // Clearing the search box resets the keyword both for requests and for the adapter, then
        // reloads page 1.
        keyword = "";
        adapter.setSearchValue("");
        statusLayoutManager.showLoadingLayout();
        loadData();
    }

    @Override
    public void ediTextChange(String string) {
        // Each text change sets the keyword for both the request and the adapter and triggers a
        // fresh page-1 load.
        keyword = string;
        adapter.setSearchValue(keyword);
        statusLayoutManager.showLoadingLayout();
        loadData();
    }

    @Override
    public void filtrate() {
        // The popup's confirm reaches applyFilter through the listener set in initFiltrate.
        filtrateBuilder.show();
    }

    public void onFiltrateConfirm() {
        // Reloads page 1 with whatever filter fields are currently set, without rebuilding the tag
        // row.
        statusLayoutManager.showLoadingLayout();
        loadData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 211 reloads through an automatic refresh, so handleResult sees state Refreshing.
        // Result 212 only stores the town in selectedTown and the popup; the list is not reloaded
        // until the next filter confirm or load.
        if (requestCode == 210 && resultCode == 211) {
            refreshData();
        } else if (requestCode == 210 && resultCode == 212) {
            selectedTown = (TownInfo) data.getSerializableExtra("town");
            filtrateBuilder.setTown(selectedTown);
        }
    }

    public void refreshData() {
        // refreshLayout is only assigned in initFindView, so a call before the view exists does
        // nothing.
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }
}
