/*
 * Lists collected records of one kind (the kind comes from btcType) with keyword search, a
 * date-range and review-status filter, pull-to-refresh, load-more and swipe row actions. The
 * filter state lives in startTime, endTime and status. The filter panel, the removable tag chips
 * and the request parameters are all built from those three fields. When a filter is set, a tag is
 * removed or the keyword changes, the fragment rebuilds the tags, updates the filter highlight on
 * the search view, and reloads from page 1 through data(). Deleting a row first asks for
 * confirmation in a two-button dialog.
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

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.collect.CollectDataBTCAdapter;
import com.pelvetec.lz.main.base.BaseFragment;
import com.pelvetec.lz.model.collect.btc.CollectBTC;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.widget.RoadSearchView;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.filtrate.FiltrateCollectDataView;
import com.pelvetec.lz.widget.recycle.swipehelper.WeSwipe;
import com.scwang.smartrefresh.header.DeliveryHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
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

public class CollectDataBTCFragment extends BaseFragment implements RoadSearchView.EditTextChangeListener, FiltrateCollectDataView.OnDateLintener, CollectDataBTCAdapter.OnClickListener {

    /**
     * Filter bounds parsed from yyyy-MM-dd strings; null means that side of the range is open.
     */
    private Long startTime;
    private Long endTime;
    /**
     * Review-status filter: 1, 2 and 3 each map to one tag label in addTags, null means no status
     * filter. It is sent to the server under the key "result".
     */
    private Integer status;
    private Integer btcType;

    private SmartRefreshLayout refreshLayout;
    private StatusLayoutManager statusLayoutManager;
    private RecyclerView rvList;
    private RoadSearchView roadSearchView;
    private FiltrateCollectDataView filtrateView;
    private TagFlowLayout flowlayout;
    private CollectDataBTCAdapter adapter;
    /**
     * dataList is handed to the adapter; tagList holds the labels of the active filter chips, with
     * at most one status tag and one date tag.
     */
    private List<CollectBTC> dataList = new ArrayList<>();
    private List<String> tagList = new ArrayList<>();
    private TagAdapter<String> tagAdapter;
    private int pageNo = 1;
    private int pageSize = 10;


    public CollectDataBTCFragment() {
    }

    /**
     * 本类fragment使用类型 1 桥梁 2隧道 3涵洞
     *
     */
    public CollectDataBTCFragment(Integer type) {
        btcType=type;
        // Kept in the arguments too: a fragment the system makes again (rotation) reads it back in init.
        Bundle args = new Bundle();
        args.putSerializable("btcType", type);
        setArguments(args);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_fragment_collect_data_btc;
    }

    @Override
    public void initFindView() {
        refreshLayout = findView(R.id.refreshLayout);
        rvList = findView(R.id.rv_list);
        roadSearchView = findView(R.id.searchView);
        filtrateView = findView(R.id.filtrateView);
        flowlayout = findView(R.id.flowlayout);
    }

    @Override
    public void init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The type given to the constructor takes priority; the arguments are read only when the
        // field is still null.
        if (btcType == null && getArguments() != null) {
            btcType = (Integer) getArguments().getSerializable("btcType");
        }
        initView();
        initRecycle();
        initTag();
        data();
    }

    private void initView() {
        String name="";
        // btcType must be set by this point, because the comparisons unbox it; a value other than
        // 1, 2 or 3 leaves the hint with an empty name.
        if (btcType==1){
            name="桥梁";
        }
        if (btcType==2){
            name="隧道";
        }
        if (btcType==3){
            name="涵洞";
        }
        roadSearchView.setHintText("搜索"+name+"名称/代码");
        filtrateView.setSearchShow(true);
        roadSearchView.setEditTextChangeListener(this);
        filtrateView.setOnDateLintener(this);
        filtrateView.hintType(true);
    }

    private void initTag() {
        // On first init all filters are null, so both strings are empty and addTags leaves the tag
        // list empty.
        String start = startTime != null ? DateTimeUtil.longToString(startTime, "yyyy-MM-dd") : "";
        String end = endTime != null ? DateTimeUtil.longToString(endTime, "yyyy-MM-dd") : "";
        addTags(start, end, status);
        filtrateView.setFiltrate(start, end, null, status);
        final LayoutInflater mInflater = LayoutInflater.from(instance);
        tagAdapter = new TagAdapter<String>(tagList) {
            @Override
            public View getView(FlowLayout parent, int position, String str) {
                TextView tv = (TextView) mInflater.inflate(R.layout.filtrate_text, flowlayout, false);
                Drawable drawable = instance.getResources().getDrawable(R.mipmap.clean_white);
                // Places a square clear icon, as wide and tall as the text_size_12 dimension,
                // offset 10dp to the right, e.g. 10dp = 30px and 36px text size gives bounds (30,
                // 0, 66, 36).
                drawable.setBounds(CommonUtils.dip2px(instance, 10), 0, (int) getResources().getDimension(R.dimen.text_size_12) + CommonUtils.dip2px(instance, 10), (int) getResources().getDimension(R.dimen.text_size_12));
                tv.setCompoundDrawables(null, null, drawable, null);
                tv.setText(str);
                return tv;
            }
        };
        flowlayout.setAdapter(tagAdapter);
        flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // A status label removes only the status filter; every other tag is the date-range
                // tag, which clears both dates together.
                if (tagList.get(position).equals("已审核") || tagList.get(position).equals("未审核") ||
                        tagList.get(position).equals("已驳回")) {
                    status = null;
                } else {
                    startTime = endTime = null;
                }
                filtrateView.setFiltrate(startTime == null ? null : DateTimeUtil.longToString(startTime, "yyyy-MM-dd"),
                        endTime == null ? null : DateTimeUtil.longToString(endTime, "yyyy-MM-dd"),
                        null, status);
                // The chip is removed after the filter panel is synced, so the panel, the tags and
                // the fields agree before data() reloads page 1.
                tagList.remove(position);
                isFiltrate();
                tagAdapter.notifyDataChanged();
                data();
                return true;
            }
        });
    }

    /**
     * Rebuilds the chip list from scratch, status chip first and date chip second.
     */
    private void addTags(String start, String end, Integer status) {
        tagList.clear();
        // Status values outside 1–3 add no chip, although they are still sent as the filter.
        if (status != null && status == 1) {
            tagList.add("已审核");
        } else if (status != null && status == 2) {
            tagList.add("未审核");
        } else if (status != null && status == 3) {
            tagList.add("已驳回");
        }
        // Date label: with start S and end E it reads "S—E"; with start only it is S followed by
        // the after_that string; with end only it is E followed by the prior_to string.
        if (!TextUtils.isEmpty(start) || !TextUtils.isEmpty(end)) {
            StringBuffer timeBuffer = new StringBuffer();
            if (!TextUtils.isEmpty(start)) {
                timeBuffer.append(start);
                if (!TextUtils.isEmpty(end)) {
                    timeBuffer.append("—" + end);
                } else {
                    timeBuffer.append(CommonUtils.getResString(R.string.after_that));
                }
            } else if (!TextUtils.isEmpty(end)) {
                timeBuffer.append(end + CommonUtils.getResString(R.string.prior_to));
            }
            if (!timeBuffer.toString().isEmpty()) {
                tagList.add(timeBuffer.toString());
            }
        }
    }

    /**
     * Highlights the search view's filter button while any date or status filter is active; the
     * keyword is not counted.
     */
    private void isFiltrate() {
        if (startTime == null && endTime == null && status == null) {
            roadSearchView.setFilterSelect(false);
        } else {
            roadSearchView.setFilterSelect(true);
        }
    }

    private void initRecycle() {
        // The adapter also gets btcType and keeps the search keyword, which request() reads back.
        adapter = new CollectDataBTCAdapter(instance,btcType, R.layout.road_recycle_item_collect_data_btc, dataList);
        rvList.setAdapter(adapter);
        // Enables swipe gestures on the rows, which lead to the onEdit and onDelete callbacks.
        WeSwipe.attach(rvList);
        adapter.setOnClickListener(this);
        refreshLayout.setRefreshHeader(new DeliveryHeader(instance));
        // A pull-to-refresh resets to page 1 but skips data(), so the refresh header is the only
        // progress shown and the current rows stay visible.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                Log.d("lbw","刷新");
                pageNo = 1;
                request();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                request();
            }
        });
        // All status-view clicks retry with a full page-1 reload.
        statusLayoutManager = StatusLayoutManageUtils.customStatusLayout(findView(R.id.statusLayout)).setOnStatusChildClickListener(new OnStatusChildClickListener() {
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
     * Every full reload funnels through here: page 1 plus the loading view over the list.
     */
    private void data() {
        pageNo = 1;
        statusLayoutManager.showLoadingLayout();
        request();
    }

    /**
     * Builds the page, keyword and filter parameters for a page request; unset filters are put in
     * as null values rather than left out.
     */
    private void request() {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        map.put("keyWord", adapter.getKeyWord());
        map.put("result", status);
        // The stored longs are formatted back to the same yyyy-MM-dd pattern the filter panel
        // produced.
        map.put("startTime", startTime != null ? DateTimeUtil.longToString(startTime, "yyyy-MM-dd") : null);
        map.put("endTime", endTime != null ? DateTimeUtil.longToString(endTime, "yyyy-MM-dd") : null);

    }

    @Override
    public void editTextEmpty() {
        // Both search callbacks store the keyword on the adapter and then restart from page 1.
        adapter.setKeyWord("");
        data();
    }

    @Override
    public void ediTextChange(String value) {
        adapter.setKeyWord(value);
        data();
    }

    @Override
    public void filtrate() {
        filtrateView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFiltrate(View view, String start, String end, Integer reforms, Integer status) {
        if (TextUtils.isEmpty(start)) {
            startTime = null;
        } else {
            startTime = DateTimeUtil.stringParserLong(start, "yyyy-MM-dd");
        }
        if (TextUtils.isEmpty(end)) {
            endTime = null;
        } else {
            endTime = DateTimeUtil.stringParserLong(end, "yyyy-MM-dd");
        }
        this.status = status;
        isFiltrate();
        addTags(start, end, status);
        // addTags has already rewritten tagList in place, so notifying the existing tagAdapter is
        // enough to redraw the chips.
        tagAdapter.notifyDataChanged();
        filtrateView.setVisibility(View.GONE);
        data();
    }

    @Override
    public void onDismiss(View view) {
        filtrateView.setVisibility(View.GONE);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onItem(View view, int position, CollectBTC bean) {

    }

    @Override
    public void onEdit(View view, int position, CollectBTC bean) {

    }

    /**
     * Opens a two-button confirmation; only the delete button calls delete with the swiped row's
     * bean, while cancel just closes the dialog.
     */
    @Override
    public void onDelete(View view, int position, CollectBTC bean) {
        new PatrolDialog.Builder(instance)
                .setMessage("删除不可恢复，是否确认删除？")
                .setType(PatrolDialog.DOUBLE)
                .setImageView(null).setTwoBtnName(CommonUtils.getResString(R.string.delete),CommonUtils.getResString(R.string.cancle)).setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
            @Override
            public void onOkClick(View view) {
                delete(bean);
            }

            @Override
            public void onCancleClick(View view) {

            }
        }).show();
    }

    private void delete(CollectBTC bean) {

    }
}
