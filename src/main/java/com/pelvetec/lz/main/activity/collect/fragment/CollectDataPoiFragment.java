/*
 * Shows a paged list of collected POI records that can be narrowed by a keyword, a date range, a
 * line-or-road type and a review status. The filter lives in four fields (startTime, endTime,
 * lineOrRoad, status), and the keyword lives in the adapter. The filter panel's callback sets
 * those fields and rebuilds the removable tag chips in tagList. Tapping a chip clears the field it
 * stands for. Every change of keyword or filter goes through data(), which resets to page one and
 * shows the loading layout before request() builds the query map.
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
import com.pelvetec.lz.adapter.collect.CollectDataPoiAdapter;
import com.pelvetec.lz.main.activity.collect.CollectConstant;
import com.pelvetec.lz.main.base.BaseFragment;
import com.pelvetec.lz.model.collect.CollectPoiBean;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.widget.RoadSearchView;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.filtrate.FiltrateCollectDataView;
import com.pelvetec.lz.widget.filtrate.FiltrateFlagView;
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

/**
 * POI管理
 */
public class CollectDataPoiFragment extends BaseFragment implements RoadSearchView.EditTextChangeListener,
        FiltrateCollectDataView.OnDateLintener, CollectDataPoiAdapter.OnClickListener {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvList;
    private RoadSearchView roadSearchView;
    private FiltrateCollectDataView filtrateView;
    private TagFlowLayout flowlayout;

    private CollectDataPoiAdapter adapter;
    /**
     * The adapter is constructed with this same list reference, so both share one record list.
     */
    private List<CollectPoiBean> dataList = new ArrayList<>();
    private List<String> tagList = new ArrayList<>();

    private StatusLayoutManager statusLayoutManager;

    /**
     * One-based page index. It is reset to 1 by data() and by pull-to-refresh, and incremented by
     * load-more.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    private FiltrateFlagView filterFlagView;
    /**
     * Null means the range has no lower bound. Otherwise it holds the value
     * DateTimeUtil.stringParserLong gave for a yyyy-MM-dd string, which request() formats back to
     * that pattern.
     */
    private Long startTime;
    private Long endTime;
    /**
     * Only 1 and 2 produce a tag in addTags. Null means no type filter, and the value is sent to
     * request() under the key "type".
     */
    private Integer lineOrRoad;
    /**
     * Values 1, 2 and 3 each map to one status tag, and null means unfiltered. The value is sent
     * to request() under the key "result".
     */
    private Integer status;
    private TagAdapter<String> tagAdapter;
    private TagFlowLayout typeFlowlayout;
    private List<String> typeTagList = new ArrayList<>();
    private TagAdapter<String> typeTagAdapter;

    /**
     * Position of the highlighted type chip, or null while none is chosen. It only drives
     * highlighting and is not put into the request map.
     */
    private Integer selectP = null;

    @Override
    public int setContentViewId() {
        return R.layout.road_fragment_collect_data_poi;
    }

    @Override
    public void initFindView() {
        refreshLayout = findView(R.id.refreshLayout);
        rvList = findView(R.id.rv_list);
        roadSearchView = findView(R.id.searchView);
        filtrateView = findView(R.id.filtrateView);
        typeFlowlayout = findView(R.id.typeFlowlayout);
        flowlayout = findView(R.id.flowlayout);
    }

    @Override
    public void init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters here. data() calls statusLayoutManager.showLoadingLayout(), and that
        // manager is built in initRecycle(). tagAdapter, which onFiltrate() notifies, is created
        // in initTag().
        initView();
        initRecycle();
        initTag();
        initType();
        data();
    }


    private void initView() {
        roadSearchView.setHintText("搜索名称/编码");
        filtrateView.setSearchShow(true);
        roadSearchView.setEditTextChangeListener(this);
        filtrateView.setOnDateLintener(this);
        filtrateView.hintType(true);
    }


    private void initType() {
        typeTagList = new ArrayList<>();
        for (String roadTypeName : CollectConstant.poiTypeNames) {
            typeTagList.add(roadTypeName);
        }
        final LayoutInflater mInflater = LayoutInflater.from(getContext());
        typeTagAdapter = new TagAdapter<String>(typeTagList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.flag_filtrate_text, typeFlowlayout, false);
                tv.setText(s);
                // A chip is highlighted only when its position equals selectP. Every other chip,
                // and every chip while selectP is null, gets the grey style.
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
                // notifyDataChanged rebuilds every chip, so the old highlight is dropped and the
                // new one drawn. Tapping the already selected chip leaves it selected.
                selectP = position;
                typeTagAdapter.notifyDataChanged();
                return true;
            }
        });
    }

    private void initTag() {
        // On the first call from init() all filter fields are still null. Both strings are then
        // empty, addTags leaves tagList empty, and the panel starts blank.
        String start = startTime != null ? DateTimeUtil.longToString(startTime, "yyyy-MM-dd") : "";
        String end = endTime != null ? DateTimeUtil.longToString(endTime, "yyyy-MM-dd") : "";

        addTags(start, end, lineOrRoad, status);

        filtrateView.setFiltrate(start, end, lineOrRoad, status);

        final LayoutInflater mInflater = LayoutInflater.from(instance);
        tagAdapter = new TagAdapter<String>(tagList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.filtrate_text, flowlayout, false);
                Drawable right = instance.getResources().getDrawable(R.mipmap.clean_white);
                // The drawable is offset 10dp from its own left edge. Its width is right minus
                // left, which equals text_size_12, so it is a square with the text size as its
                // side. For example, with a 12px dimension and 10dp at 2x density, the bounds are
                // (20, 0, 32, 12).
                right.setBounds(CommonUtils.dip2px(instance, 10), 0, (int) getResources().getDimension(R.dimen.text_size_12) + CommonUtils.dip2px(instance, 10), (int) getResources().getDimension(R.dimen.text_size_12));
                tv.setCompoundDrawables(null, null, right, null);
                tv.setText(s);
                return tv;
            }
        };
        flowlayout.setAdapter(tagAdapter);

        flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The chip is classified by its label text. Line/road labels clear lineOrRoad, the
                // three status labels clear status, and any other chip is taken to be the date
                // chip, clearing both bounds together.
                if (tagList.get(position).equals("路线") || tagList.get(position).equals("路段")) {
                    lineOrRoad = null;
                } else if (tagList.get(position).equals("已审核") || tagList.get(position).equals("未审核") || tagList.get(position).equals("已驳回")) {
                    status = null;
                } else {
                    startTime = null;
                    endTime = null;
                }
                // Cleared dates reach the panel as null here, while initTag passes empty strings
                // for the same state.
                filtrateView.setFiltrate(startTime == null ? null : DateTimeUtil.longToString(startTime, "yyyy-MM-dd"), endTime == null ? null : DateTimeUtil.longToString(endTime, "yyyy-MM-dd"),
                        lineOrRoad, status);
                // The chip is removed only after its label has been read above. The indicator is
                // then refreshed and the list reloaded from page one.
                tagList.remove(position);
                isFiltrate();
                tagAdapter.notifyDataChanged();
                data();
                return true;
            }
        });
    }

    private void addTags(String start, String end, Integer lineOrRoad, Integer status) {
        // tagList is cleared first so repeated calls from onFiltrate rebuild the chips instead of
        // appending duplicates.
        tagList.clear();
        if (lineOrRoad != null && lineOrRoad == 1) {
            tagList.add("路线");
        } else if (lineOrRoad != null && lineOrRoad == 2) {
            tagList.add("路段");
        }

        if (status != null && status == 1) {
            tagList.add("已审核");
        } else if (status != null && status == 2) {
            tagList.add("未审核");
        } else if (status != null && status == 3) {
            tagList.add("已驳回");
        }

        // The date chip is built only when at least one bound is set. Start and end together give
        // "start—end". A start alone gets the after_that string appended. An end alone gets the
        // prior_to string appended.
        if (TextUtils.isEmpty(start) && TextUtils.isEmpty(end)) {
            return;
        }
        StringBuffer sub = new StringBuffer();
        if (!TextUtils.isEmpty(start)) {
            sub.append(start);
            if (!TextUtils.isEmpty(end)) {
                sub.append("—" + end);
            } else {
                sub.append(CommonUtils.getResString(R.string.after_that));
            }
        } else {
            if (!TextUtils.isEmpty(end)) {
                sub.append(end + CommonUtils.getResString(R.string.prior_to));
            }
        }
        if (!sub.toString().isEmpty()) {
            tagList.add(sub.toString());
        }
    }


    private void isFiltrate() {
        // The search bar's filter indicator is on when any of the four filter fields is set. The
        // keyword and the type chip selection do not count.
        if (startTime == null && endTime == null && status == null && lineOrRoad == null) {
            roadSearchView.setFilterSelect(false);
        } else {
            roadSearchView.setFilterSelect(true);
        }
    }

    private void initRecycle() {
        adapter = new CollectDataPoiAdapter(instance, R.layout.road_recycle_item_collect_data_poi, dataList);
        rvList.setAdapter(adapter);

        WeSwipe.attach(rvList);

        adapter.setOnClickListener(this);

        refreshLayout.setRefreshHeader(new DeliveryHeader(instance));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                Log.d("dev", "刷新");
                // Refresh restarts at page one but skips showLoadingLayout, unlike data(), so the
                // pull header is the only loading cue.
                pageNo = 1;
                request();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before request() reads pageNo, so the query asks for the
                // next page.
                pageNo++;
                request();
            }
        });
        statusLayoutManager = StatusLayoutManageUtils.customStatusLayout(findView(R.id.statusLayout))
                .setOnStatusChildClickListener(new OnStatusChildClickListener() {
                    @Override
                    public void onEmptyChildClick(View view) {
                        // All three status-layout clicks (empty, error and custom) retry the same
                        // way, from page one with the loading layout.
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

    private void request() {
        // Filter fields that are unset are still put into the map, with null values. Dates are
        // converted from Long back to yyyy-MM-dd strings, so the query carries the same text the
        // user picked.
        Map<String, Object> map = new HashMap<>();
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        map.put("keyWord", adapter.getKeyWord());
        map.put("result", status);
        map.put("startTime", startTime != null ? DateTimeUtil.longToString(startTime, "yyyy-MM-dd") : null);
        map.put("endTime", endTime != null ? DateTimeUtil.longToString(endTime, "yyyy-MM-dd") : null);
        map.put("type", lineOrRoad);
    }


    @Override
    public void editTextEmpty() {
        // Clearing the search box resets the keyword to an empty string rather than null, then
        // reloads.
        adapter.setKeyWord("");
        data();
    }

    @Override
    public void ediTextChange(String value) {
        // Each text change sets the keyword and restarts from page one with the loading layout
        // shown.
        adapter.setKeyWord(value);
        data();
    }

    @Override
    public void filtrate() {
        filtrateView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFiltrate(View view, String start, String end, Integer lineOrRoad, Integer status) {
        // An empty or null string from the panel means no bound, so the field is set to null and
        // no parse is attempted.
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
        // The parameters shadow the fields, so this. is needed to store them.
        this.lineOrRoad = lineOrRoad;
        this.status = status;
        isFiltrate();
        // Chips are built from the panel's raw strings, not re-formatted from the parsed Long
        // values.
        addTags(start, end, lineOrRoad, status);
        tagAdapter.notifyDataChanged();
        // The panel is hidden before the reload so the list and its loading state are visible.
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
    public void onItem(View view, int position, CollectPoiBean bean) {
    }

    @Override
    public void onEdit(View view, int position, CollectPoiBean bean) {
    }

    @Override
    public void onDelete(View view, int position, CollectPoiBean bean) {
        // This is a two-button confirmation. delete(bean) runs only from the OK button, and
        // cancelling does nothing.
        new PatrolDialog.Builder(instance)
                .setMessage("删除不可恢复，是否确认删除？")
                .setType(PatrolDialog.DOUBLE)
                .setImageView(null)
                .setTwoBtnName(CommonUtils.getResString(R.string.delete), CommonUtils.getResString(R.string.cancle))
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


    private void delete(CollectPoiBean bean) {
    }
}
