/*
 * Shows a paged, filterable list of collected map records for one collection category, fetched
 * from the server and shown in a RecyclerView. The filters live in fields: the keyword comes from
 * the search view and is stored on the adapter, the dates, line-or-road and review status come
 * from the filter panel, and the child type comes from the type tags. Every filter change calls
 * data(), which resets to page 1, shows the loading layout and calls request(). Pull-to-refresh
 * and load-more call request() directly, and the refresh layout's state decides whether a response
 * replaces or extends dataList. Items open CollectAddActivity to view or edit, and deletion goes
 * through a confirm dialog.
 */
package com.pelvetec.lz.main.activity.collect.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.collect.CollectDataAdapter;
import com.pelvetec.lz.main.activity.collect.CollectAddActivity;
import com.pelvetec.lz.main.activity.collect.CollectConstant;
import com.pelvetec.lz.main.base.BaseFragment;
import com.pelvetec.lz.model.collect.CollectType;
import com.pelvetec.lz.model.collect.map.CollectMapListBean;
import com.pelvetec.lz.model.collect.road.CollectLineRoadBase;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.collect.CollectServiceManage;
import com.pelvetec.lz.service.patrol.CollectAllDataUtil;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.RoadSearchView;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.filtrate.FiltrateCollectDataView;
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

/**
 * Serves as the listener for search text, the filter panel and adapter item actions, so all user
 * input comes back into the filter fields held here.
 */
public class CollectDataFragment extends BaseFragment implements RoadSearchView.EditTextChangeListener, FiltrateCollectDataView.OnDateLintener, CollectDataAdapter.OnClickListener {

    private CollectDataAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvList;
    private RoadSearchView roadSearchView;
    private FiltrateCollectDataView filtrateView;
    /**
     * The same list instance is handed to the adapter in initRecycle and is then cleared or
     * extended in place before each updateAll call.
     */
    private List<CollectMapListBean> dataList = new ArrayList<>();
    private TagFlowLayout flowlayout;
    private TagFlowLayout typeFlowlayout;
    private TagAdapter<String> tagAdapter;
    /**
     * Backs tagAdapter; addTags clears and refills this instance rather than replacing it, so the
     * adapter keeps seeing the current labels.
     */
    private List<String> tagList = new ArrayList<>();
    private List<String> typeTagList = new ArrayList<>();
    private StatusLayoutManager statusLayoutManager;
    /**
     * Next page to ask for: data() and pull-to-refresh set it to 1, and each successful response
     * sets it to the requested page plus one.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * Millis parsed from a yyyy-MM-dd day string; null means that side of the range is open.
     */
    private Long startTime;
    private Long endTime;
    private Integer status;  //审核状态. 1为已审核.2为未审核.3为已驳回
    private Integer lineOrRoad = null; //1线路 2路段
    private CollectType collectType;
    private TagAdapter<String> typeTagAdapter;
    /**
     * Index into collectType.getChildren() of the highlighted type tag; null means no child type
     * is chosen.
     */
    private Integer selectP = null;
    private CollectType selectCollectType;
    private List<CollectType> types;
    private String rdPathCode;  //路线
    private String rdSectionCode;   //路段

    /**
     * A fragment the system re-creates is built through this constructor, so its fields stay null
     * until init reads the arguments.
     */
    public CollectDataFragment() {
    }

    /**
     * types must not be null, because copying it into an ArrayList for the bundle throws
     * otherwise; putParcelable also requires CollectType to be Parcelable.
     */
    public CollectDataFragment(CollectType selectCollectType, List<CollectType> types, CollectType collectType, String rdPathCode, String rdSectionCode) {
        this.collectType = collectType;
        this.selectCollectType = selectCollectType;
        this.types = types;
        this.rdPathCode = rdPathCode;
        this.rdSectionCode = rdSectionCode;
        // Kept in the arguments too: a fragment the system makes again (rotation) reads them back in init.
        Bundle args = new Bundle();
        args.putParcelable("selectCollectType", selectCollectType);
        // Copied because putParcelableArrayList takes only an ArrayList.
        args.putParcelableArrayList("types", new ArrayList<>(types));
        args.putParcelable("collectType", collectType);
        args.putString("rdPathCode", rdPathCode);
        args.putString("rdSectionCode", rdSectionCode);
        setArguments(args);
    }

    @Override
    public void initFindView() {
        refreshLayout = (SmartRefreshLayout) findView(R.id.refreshLayout);
        rvList = (RecyclerView) findView(R.id.rv_list);
        roadSearchView = (RoadSearchView) findView(R.id.searchView);
        filtrateView = (FiltrateCollectDataView) findView(R.id.filtrateView);
        typeFlowlayout = (TagFlowLayout) findView(R.id.typeFlowlayout);
        flowlayout = (TagFlowLayout) findView(R.id.flowlayout);
    }

    @Override
    public void init(LayoutInflater layoutInflater, ViewGroup container, Bundle bundle) {
        // A null collectType means the no-argument constructor was used, so the fields are
        // restored from the bundle written by the other constructor.
        if (collectType == null && getArguments() != null) {
            selectCollectType = getArguments().getParcelable("selectCollectType");
            types = getArguments().getParcelableArrayList("types");
            collectType = getArguments().getParcelable("collectType");
            rdPathCode = getArguments().getString("rdPathCode");
            rdSectionCode = getArguments().getString("rdSectionCode");
        }
        // Order matters: initView sets lineOrRoad before initTag turns it into tags, the adapter
        // and statusLayoutManager must exist before data() uses them, and initType sets selectP
        // before request reads it.
        initView();
        initRecycle();
        initTag();
        initType();
        data();
    }

    private void initView() {
        roadSearchView.setHintText(CollectConstant.getMapDataSearchHint(collectType));
        filtrateView.setSearchShow(true);
        roadSearchView.setEditTextChangeListener(this);
        filtrateView.setOnDateLintener(this);

        // For line-type categories, lineOrRoad starts at 2, which addTags shows as the 路段 tag;
        // otherwise it stays null, and request still sends type 2.
        filtrateView.hintType(!collectType.isLine());
        lineOrRoad = collectType.isLine() ? 2 : null;
    }

    private void initType() {
        typeTagList = new ArrayList<>();
        selectP = null;
        // Builds one label per child and preselects the child whose id equals selectCollectType's
        // id; if several ids match, the last index wins.
        for (int i = 0; i < collectType.getChildren().size(); i++) {
            CollectType type = collectType.getChildren().get(i);
            typeTagList.add(type.getCollectTypeName());
            // The ids are boxed, so nulls are ruled out before intValue is called.
            if (selectCollectType != null &&
                    selectCollectType.getId() != null &&
                    type.getId() != null &&
                    selectCollectType.getId().intValue() == type.getId().intValue()) {
                selectP = i;
            }
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        typeTagAdapter = new TagAdapter<String>(typeTagList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) inflater.inflate(R.layout.flag_filtrate_text, typeFlowlayout, false);
                tv.setText(s);
                // The selected position gets the primary-colour style and all others the grey
                // style; notifyDataChanged re-runs this for every tag.
                if (selectP != null && position == selectP) {
                    tv.setBackgroundResource(R.drawable.text_bg_round4_def4fa);
                    tv.setTextColor(CommonUtils.getResColor(R.color.colorPrimary));
                } else {
                    tv.setBackgroundResource(R.drawable.text_bg_round4_f5f5f5);
                    tv.setTextColor(CommonUtils.getResColor(R.color.color_A2A2A2));
                }
                return tv;
            }
        };
        typeFlowlayout.setAdapter(typeTagAdapter);
        typeFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {

                // Tapping the selected tag clears the choice and tapping any other tag selects it,
                // so at most one child type is active; the list then reloads from page 1.
                if (selectP != null && selectP == position) {
                    selectP = null;
                } else {
                    selectP = position;
                }
                typeTagAdapter.notifyDataChanged();
                data();
                return true;
            }
        });

    }

    private void initTag() {
        // Both dates are null on first creation, so the tags and the filter panel start from
        // whatever lineOrRoad and status initView left.
        String start = startTime != null ? DateTimeUtil.longToString(startTime, "yyyy-MM-dd") : "";
        String end = endTime != null ? DateTimeUtil.longToString(endTime, "yyyy-MM-dd") : "";
        addTags(start, end, lineOrRoad, status);
        filtrateView.setFiltrate(start, end, lineOrRoad, status);
        LayoutInflater inflater = LayoutInflater.from(instance);
        tagAdapter = new TagAdapter<String>(tagList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) inflater.inflate(R.layout.filtrate_text, flowlayout, false);
                tv.setText(s);
                // Line and road tags get no clear icon, and the click handler below ignores them,
                // so they cannot be removed by tapping.
                if ("路线".equals(s) || "路段".equals(s)) {
                    return tv;
                } else {
                    Drawable drawable = instance.getResources().getDrawable(R.mipmap.clean_white);
                    // The icon starts 10dp from its left bound and is text_size_12 wide and high,
                    // so the right bound is that dimension plus 10dp.
                    drawable.setBounds(CommonUtils.dip2px(instance, 10), 0,
                            (int) getResources().getDimension(R.dimen.text_size_12) + CommonUtils.dip2px(instance, 10),
                            (int) getResources().getDimension(R.dimen.text_size_12));
                    tv.setCompoundDrawables(null, null, drawable, null);
                    return tv;
                }
            }
        };
        flowlayout.setAdapter(tagAdapter);
        flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // A status label clears only status, and any other removable tag is taken to be
                // the date range and clears both dates.
                if (tagList.get(position).equals("路线") || tagList.get(position).equals("路段")) {
                    return true;
                } else {
                    if (tagList.get(position).equals("已审核") || tagList.get(position).equals("未审核") || tagList.get(position).equals("已驳回")) {
                        status = null;
                    } else {
                        startTime = null;
                        endTime = null;
                    }
                    // Pushes the cleared state back into the filter panel so it matches the tags;
                    // unset dates are sent as null here, not as empty strings.
                    filtrateView.setFiltrate(startTime == null ? null :DateTimeUtil.longToString(startTime, "yyyy-MM-dd"),endTime != null ?DateTimeUtil.longToString(endTime, "yyyy-MM-dd"):null,lineOrRoad,status);
                    // Removed by position after the filter is cleared, then the search view's
                    // filter mark, the tags and the list are all refreshed.
                    tagList.remove(position);
                    isFiltrate();
                    tagAdapter.notifyDataChanged();
                    data();
                    return true;
                }
            }
        });
    }

    /**
     * Rebuilds the labels in a fixed order of line or road, review status, then date range, each
     * only when set. With start S and end E the date tag is "S—E"; with only S it is S plus the
     * after_that string; with only E it is E plus the prior_to string.
     */
    private void addTags(String start, String end, Integer items, Integer status) {
        tagList.clear();
        if (items  != null &&items==1) {
            tagList.add("路线");
        } else if (items != null &&items == 2) {
            tagList.add("路段");
        }
        if (status != null && status == 1) {
            tagList.add("已审核");
        } else if (status != null && status == 2) {
            tagList.add("未审核");
        }else if(status != null && status == 3){
            tagList.add("已驳回");
        }

        if (!TextUtils.isEmpty(start) || !TextUtils.isEmpty(end)) {
            StringBuffer stringBuffer = new StringBuffer();
            if (!TextUtils.isEmpty(start)) {
                stringBuffer.append(start);
                if (!TextUtils.isEmpty(end)) {
                    stringBuffer.append("—" + end);
                } else {
                    stringBuffer.append(CommonUtils.getResString(R.string.after_that));
                }
            } else {
                if (!TextUtils.isEmpty(end)) {
                    stringBuffer.append(end + CommonUtils.getResString(R.string.prior_to));
                }
            }
            if (!stringBuffer.toString().isEmpty()) {
                tagList.add(stringBuffer.toString());
            }
        }
    }

    /**
     * Marks the filter button as active while any of the four panel filters is set; the keyword is
     * not counted.
     */
    private void isFiltrate() {
        if (startTime == null && endTime == null && status == null && lineOrRoad == null) {
            roadSearchView.setFilterSelect(false);
        } else {
            roadSearchView.setFilterSelect(true);
        }
    }

    private void initRecycle() {
        adapter = new CollectDataAdapter(instance, R.layout.road_recycle_item_collect_data_btc, dataList);
        rvList.setAdapter(adapter);

        WeSwipe.attach(rvList);
        adapter.setOnClickListener(this);
        refreshLayout.setRefreshHeader(new DeliveryHeader(instance));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                Log.d("lbw", "刷新");
                pageNo = 1;
                request();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more asks for pageNo as the last successful response left it.
                request();
            }
        });

        // The retry actions on the empty, error and custom layouts all reload from page 1.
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
                })
                .build();
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_fragment_collect_data_road;
    }

    /**
     * Common entry point for any filter change, the first load, retries, and returns from add or
     * delete.
     */
    private void data() {
        pageNo = 1;
        statusLayoutManager.showLoadingLayout();
        request();
    }

    private void request() {
        Map<String, Object> map = new HashMap<>();
        // Captures the page at send time so the success handler advances from the page this
        // response belongs to, not from whatever pageNo holds when it arrives.
        final int requestPageNo = pageNo;
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        map.put("keyWord", adapter.getKeyWord()); //关键词检索
        Integer searchType;
        // A category without children searches by its own id; otherwise the selected child's id is
        // sent, or null when nothing is selected or selectP is out of range, e.g. three children
        // with selectP 3 gives null.
        if (collectType.getChildren().isEmpty()) {
            searchType = collectType.getId();
        } else {
            searchType = selectP == null ? null : collectType.getChildren().size() <= selectP ? null : collectType.getChildren().get(selectP).getId();
        }
        map.put("searchType", searchType);//采集类型
        map.put("category", collectType.getId()); //分类
        // Widens the chosen days to whole days: 00:00:00 on the start day through 23:59:59 on the
        // end day.
        map.put("collectStartTime", startTime != null ? DateTimeUtil.longToString(startTime,"yyyy-MM-dd")+" 00:00:00" : null);
        map.put("collectEndTime", endTime != null ?  DateTimeUtil.longToString(endTime,"yyyy-MM-dd")+" 23:59:59" :null);
        map.put("examineStatus", status);   //审核状态. 1为已审核.2为未审核.3为已驳回
        map.put("type", lineOrRoad == null ? 2 : lineOrRoad); //1 代表路线 2 代表路段
        map.put("rdPathCode", rdPathCode);  //路线
        map.put("rdSectionCode", rdSectionCode); //路段
        map.put("areaid", DemoCache.getAreaid());
        map.put("level", DemoCache.getLevel());

        // The first argument joins the class name and category id, so each category's list sends
        // its own string.
        CollectServiceManage.getCollectMapDataPage(getClass().getSimpleName() + collectType.getId(), map, new HttpResultSubscriber<HttpPageResult<CollectMapListBean>>() {
            @Override
            public void onSucceed(HttpPageResult<CollectMapListBean> result) {
                pageNo = requestPageNo + 1;
                // On every success, whatever the page, pageNo has already been set past the
                // requested page, so the next load-more asks for the following page. An empty page
                // during load-more leaves the list untouched and shows no empty layout.
                if (result.getList() == null || result.getList().isEmpty()) {
                    // finishRefresh runs first, so a refresh no longer reports Refreshing when the
                    // Loading check below is made.
                    if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                        refreshLayout.finishRefresh(true);
                    }
                    if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                        dataList.clear();
                        adapter.updateAll(dataList);
                        statusLayoutManager.showEmptyLayout();
                    }
                } else {
                    if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                        refreshLayout.finishRefresh(true);
                    }

                    // A refresh or a data() load replaces the list, and a load-more appends the
                    // new page to it.
                    if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                        dataList.clear();
                    }
                    dataList.addAll(result.getList());
                    adapter.updateAll(dataList);
                    statusLayoutManager.showSuccessLayout();
                }

                // Stops load-more once the shown count reaches the server total; e.g. total 23 and
                // page size 10 gives 10, 20, then 23, and only the third page sets no-more-data.
                if (dataList.size() >= result.getTotal()) {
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
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
                // A failed refresh keeps any rows already shown and shows the error layout only
                // when the list is empty. A failed load-more just stops the footer, and a failed
                // data() load replaces the content with the error layout.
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

    @Override
    public void editTextEmpty() {
        // The keyword is kept on the adapter, where request reads it, so clearing it here makes
        // the next load unfiltered by text.
        adapter.setKeyWord("");
        data();
    }

    @Override
    public void ediTextChange(String textString) {
        adapter.setKeyWord(textString);
        data();
    }

    @Override
    public void filtrate() {
        filtrateView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFiltrate(View view, String startTime, String endTime, Integer items, Integer status) {
        if (TextUtils.isEmpty(startTime)) {
            this.startTime = null;
        } else {
            this.startTime = DateTimeUtil.stringParserLong(startTime,"yyyy-MM-dd");
        }

        if (TextUtils.isEmpty(endTime)) {
            this.endTime = null;
        } else {
            this.endTime = DateTimeUtil.stringParserLong(endTime,"yyyy-MM-dd");
        }
        lineOrRoad = items;
        this.status = status;
        isFiltrate();
        addTags(startTime, endTime, items, status);
        tagAdapter.notifyDataChanged();
        data();
    }

    @Override
    public void onDismiss(View view) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when CollectAddActivity finishes with its own result code for its own
        // request code.
        if (requestCode == CollectAddActivity.requestCode && resultCode == CollectAddActivity.resultCode) {
            data();
        }
    }

    public void startInfo(CollectMapListBean bean, boolean isEdit) {
        // The editor receives types converted by CollectType.getListByTree, together with the
        // chosen record and the edit flag.
        CollectAddActivity.start(instance, CollectType.getListByTree(types), bean, isEdit);
    }

    @Override
    public void onItem(View view, int position, CollectMapListBean bean) {
        startInfo(bean, false);
    }

    @Override
    public void onEdit(View view, int position, CollectMapListBean bean) {
        startInfo(bean, true);
    }

    @Override
    public void onDelete(View view, int position, CollectMapListBean bean) {
        String msg = "删除不可恢复，是否确认删除？";
        boolean deleteTrack = false;
        // The stronger warning applies only if the record is a line or road type, track collection
        // is running, the running item is of the same kind (road against road, line against line)
        // and its id equals the record's id.
        if (bean.isLineRoadType() && CollectAllDataUtil.get().isRunOrStop()) {
            CollectLineRoadBase runLineRoad = CollectAllDataUtil.get().getRoadLineList();
            if (runLineRoad != null
                    && (runLineRoad.isRoad() && bean.isRoadType() || !runLineRoad.isRoad() && bean.isLineType())
                    && bean.getId() != null && bean.getId().equals(runLineRoad.getId())) {
                msg = "该条" + (runLineRoad.isRoad() ? "路段" : "路线") + "正在进行轨迹采集，删除将清除采集的轨迹数据，是否删除？";
                deleteTrack = true;
            }
        }
        // Copied into an effectively final local so the anonymous dialog listener can capture it.
        boolean finalDeleteTrack = deleteTrack;
        new PatrolDialog.Builder(instance)
                .setMessage(msg)
                .setType(PatrolDialog.DOUBLE)
                .setImageView(null)
                .setTwoBtnName(CommonUtils.getResString(R.string.delete), CommonUtils.getResString(R.string.cancle))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View view) {
                        delete(bean, finalDeleteTrack);
                    }

                    @Override
                    public void onCancleClick(View view) {

                    }
                }).show();
    }

    /**
     * Both outcomes dismiss the loading dialog. On success, the collected track data is cleared
     * only when the record was the one being tracked, then the list reloads from page 1. On
     * failure, the server message is shown in a single-button dialog.
     */
    private void delete(CollectMapListBean bean, boolean deleteTrack) {
        showLoadingDialog();
        CollectServiceManage.delete(getClass().getSimpleName(), bean.getCategory(), bean.getCollectType(), bean.getId(),
                new HttpResultSubscriber<UploadHttpResult<Object>>() {
                    @Override
                    public void onSucceed(UploadHttpResult<Object> result) {
                        dismissDialog();
                        ToastUtil.showInfo(instance, "删除成功");

                        if (deleteTrack) {
                            CollectAllDataUtil.get().cleanData();
                        }
                        //删除成功刷新列表
                        data();
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable throwable) {
                        super.error(throwable);
                        dismissDialog();
                        new PatrolDialog.Builder(instance)
                                .setImageView(R.mipmap.road_dialog_loser)
                                .setMessage("删除失败" + throwable.message)
                                .setType(PatrolDialog.SINGLE)
                                .setSingleBtnName(CommonUtils.getResString(R.string.string_back))
                                .show();
                    }
                });
    }
}
