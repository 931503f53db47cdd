/*
 * Shows a paged, pull-to-refresh list of collected route and segment records, with keyword search,
 * a filter panel for date range, collect type and review status, and a row of removable chips for
 * the active filters. The filter state lives in the startTime, endTime, lineOrRoad and status
 * fields. The panel callback writes these fields, addTags mirrors them as chips, and tapping a
 * chip clears the matching field. Each change ends in data(), which goes back to page one, shows
 * the loading layout and calls request(), which builds a parameter map from the keyword, page and
 * filter fields. init() must build the adapter and status layout in initRecycle() before data()
 * runs.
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
import com.pelvetec.lz.adapter.collect.CollectDataRoadAdapter;
import com.pelvetec.lz.main.activity.collect.CollectConstant;
import com.pelvetec.lz.main.base.BaseFragment;
import com.pelvetec.lz.model.collect.road.CollectRoadBean;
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

/**
 * 采集数据中的路线断面
 */
public class CollectDataRoadFragment extends BaseFragment implements RoadSearchView.EditTextChangeListener,
        FiltrateCollectDataView.OnDateLintener,
        CollectDataRoadAdapter.OnClickListener {

    private RoadSearchView roadSearchView;//搜索以及筛选

    private RecyclerView rvList;
    private SmartRefreshLayout refreshLayout;
    private FiltrateCollectDataView filtrateView;//日期筛选
    private CollectDataRoadAdapter adapter;
    /**
     * Backing list handed to the adapter in initRecycle(), so the adapter reads this same
     * instance.
     */
    private List<CollectRoadBean> dataList = new ArrayList<>();//数据列表

    private TagFlowLayout typeFlowlayout;//类型筛选
    private TagFlowLayout flowlayout;//标签
    private StatusLayoutManager statusLayoutManager;

    private TagAdapter<String> tagAdapter;
    private TagAdapter<String> typeTagAdapter;

    /**
     * Filter bounds stored as parsed millisecond values; null means that side of the range is
     * open.
     */
    private Long startTime, endTime;//开始 结束时间
    /**
     * status uses 1, 2 and 3 for the three review labels in addTags; lineOrRoad uses 1 for route
     * and 2 for segment; null means no filter on that field.
     */
    private Integer status, lineOrRoad;//采集类型 - 路线 或者 路段

    /**
     * Chip labels for the active filters, rebuilt by addTags and shrunk when a chip is tapped; the
     * chip adapter wraps this exact list.
     */
    private List<String> tagList = new ArrayList<>();
    private List<String> typeTagList = new ArrayList<>();
    /**
     * Page counter: reset to 1 by data() and by pull-to-refresh, increased by one on each
     * load-more.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * Index of the highlighted type tag, or null when none is highlighted.
     */
    private Integer selectP = null;

    @Override
    public int setContentViewId() {
        return R.layout.road_fragment_collect_data_road;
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
        // initRecycle() must come before data(), because data() calls statusLayoutManager and
        // request() reads the adapter's keyword.
        initView();
        initRecycle();
        initTag();
        initType();
        data();
    }

    private void initView() {
        roadSearchView.setHintText("搜索路线名称/编号/路段序号");
        filtrateView.setSearchShow(true);
        roadSearchView.setEditTextChangeListener(this);
        filtrateView.setOnDateLintener(this);
    }

    /**
     * 选择类型标签
     */
    private void initType() {
        // Copies every entry of CollectConstant.roadTypeNames, so tag positions match that array's
        // order.
        typeTagList = new ArrayList<>();
        for (String name : CollectConstant.roadTypeNames) {
            typeTagList.add(name);
        }
        LayoutInflater typeInflater = LayoutInflater.from(getContext());
        typeTagAdapter = new TagAdapter<String>(typeTagList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) typeInflater.inflate(R.layout.flag_filtrate_text, typeFlowlayout, false);
                tv.setText(s);
                // Each tag is drawn either highlighted or plain, so one notifyDataChanged()
                // redraws the whole row after the selection moves.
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
                // A tap only records the position and redraws the row; it does not change
                // lineOrRoad, status or the query.
                selectP = position;
                typeTagAdapter.notifyDataChanged();
                return true;
            }
        });


    }

    /**
     * 筛选条件标签
     */
    private void initTag() {
        // Empty strings stand for "no date". At first init all filter fields are null, so no chips
        // are created and the panel receives empty dates.
        String st = "", et = "";
        if (startTime != null) {
            st = DateTimeUtil.longToString(startTime, "yyyy-MM-dd");
        }
        if (endTime != null) {
            et = DateTimeUtil.longToString(endTime, "yyyy-MM-dd");
        }
        addTags(st, et, lineOrRoad, status);
        filtrateView.setFiltrate(st, et, lineOrRoad, status);
        LayoutInflater tagInflater = LayoutInflater.from(instance);
        tagAdapter = new TagAdapter<String>(tagList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) tagInflater.inflate(R.layout.filtrate_text,
                        flowlayout, false);
                Drawable drawable =
                        instance.getResources().getDrawable(R.mipmap.clean_white);
                // Bounds run from 10dp to 10dp plus the text_size_12 dimension across, and from 0
                // to that dimension down, so the clear icon is square and sits 10dp past the text.
                drawable.setBounds(CommonUtils.dip2px(instance, 10), 0,
                        (int) getResources().getDimension(R.dimen.text_size_12) + CommonUtils.dip2px(instance,
                                10),
                        (int) getResources().getDimension(R.dimen.text_size_12));
                tv.setCompoundDrawables(null, null, drawable, null);
                tv.setText(s);
                return tv;
            }
        };
        flowlayout.setAdapter(tagAdapter);
        flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The chip to clear is chosen by its label. Any label other than the two type
                // names and the three review names is taken as the date chip, which clears both
                // dates together.
                if (tagList.get(position).equals("路线") || tagList.get(position).equals("路段")) {
                    lineOrRoad = null;
                } else if (tagList.get(position).equals("已审核") || tagList.get(position).equals("未审核") ||
                        tagList.get(position).equals("已驳回")) {
                    status = null;
                } else {
                    startTime = null;
                    endTime = null;
                }
                // The panel is synced before the chip is removed, so reopening it shows the
                // reduced filter; here a missing date is passed as null rather than an empty
                // string.
                filtrateView.setFiltrate(startTime == null ? null : DateTimeUtil.longToString(startTime,
                        "yyyy-MM-dd"),
                        endTime == null ? null : DateTimeUtil.longToString(endTime, "yyyy-MM-dd"),
                        lineOrRoad, status);
                // Removing by position keeps tagList in step with what the flow layout shows;
                // notifyDataChanged() then redraws it.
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
    private void addTags(String st, String et, Integer lineOrRoad, Integer status) {
        // Chips are rebuilt from scratch in a fixed order: type, then review status, then date
        // range. A value outside the known codes produces no chip.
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
        // Builds a single date chip. With both dates it reads start—end. With only a start date it
        // is followed by the after_that string, and with only an end date by the prior_to string.
        if (!TextUtils.isEmpty(st) || !TextUtils.isEmpty(et)) {
            StringBuffer stringBuffer = new StringBuffer();
            if (!TextUtils.isEmpty(st)) {
                stringBuffer.append(st);
                if (!TextUtils.isEmpty(et)) {
                    stringBuffer.append("—" + et);
                } else {
                    stringBuffer.append(CommonUtils.getResString(R.string.after_that));
                }
            } else if (!TextUtils.isEmpty(et)) {
                stringBuffer.append(et + CommonUtils.getResString(R.string.prior_to));
            }
            if (!stringBuffer.toString().isEmpty()) {
                tagList.add(stringBuffer.toString());
            }
        }
    }

    /**
     * The filter icon in the search bar is marked whenever at least one of the four filter fields
     * is set.
     */
    private void isFiltrate() {
        if (startTime == null && endTime == null && status == null && lineOrRoad == null) {
            roadSearchView.setFilterSelect(false);
        } else {
            roadSearchView.setFilterSelect(true);
        }
    }

    @Override
    public void onDismiss(View view) {
        // Hides the panel without touching the filter fields, so any edits not applied through
        // onFiltrate are dropped.
        filtrateView.setVisibility(View.GONE);

    }

    /**
     * Recycle
     **/
    private void initRecycle() {
        adapter = new CollectDataRoadAdapter(instance, R.layout.road_recycle_item_collect_data_road, dataList);
        rvList.setAdapter(adapter);
        WeSwipe.attach(rvList);
        adapter.setOnClickListener(this);
        refreshLayout.setRefreshHeader(new DeliveryHeader(instance));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                Log.d("lbw", "刷新");
                // Refresh restarts at page one but, unlike data(), leaves the current list on
                // screen instead of showing the loading layout.
                pageNo = 1;
                request();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The counter is bumped before request(), so the parameters ask for the next page.
                pageNo++;
                request();
            }
        });
        statusLayoutManager = StatusLayoutManageUtils.customStatusLayout(findView(R.id.statusLayout))
                .setOnStatusChildClickListener(new OnStatusChildClickListener() {
                    @Override
                    public void onEmptyChildClick(View view) {
                        // The empty, error and custom status views all retry the same way: a full
                        // reload from page one.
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

    private void data() {
        pageNo = 1;
        // The loading layout is shown before parameters are built, so every filter or search
        // change gives a full-screen loading state.
        statusLayoutManager.showLoadingLayout();
        request();
    }

    /**
     * 构建请求参数
     */
    private void request() {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        // The keyword is kept on the adapter rather than on this fragment; the search callbacks
        // set it there.
        map.put("keyWord", adapter.getKeyWord());//	关键字
        map.put("result", status);//	类型 - 1已审核 2未审核 3 已驳回
        // Dates go out at day precision. When a bound is open, the key is still present with a
        // null value, which HashMap allows.
        String st = null, et = null;
        if (startTime != null) {
            st = DateTimeUtil.longToString(startTime, "yyyy-MM-dd");
        }
        if (endTime != null) {
            et = DateTimeUtil.longToString(endTime, "yyyy-MM-dd");
        }
        map.put("startTime", st);//	采集开始时间
        map.put("endTime", et);//	采集结束时间
        map.put("type", lineOrRoad);//	采集类型，1，路线 2.路段
    }

    @Override
    public void editTextEmpty() {
        // Clearing the search box sets the keyword to an empty string, not null, and then reloads.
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
    public void onFiltrate(View view, String startTime, String endTime, Integer lineOrRoad, Integer status) {
        // The parameters shadow the fields of the same names, so the raw date strings are used for
        // parsing here and passed to addTags below, while this.startTime and this.endTime hold the
        // parsed values.
        if (TextUtils.isEmpty(startTime)) {
            this.startTime = null;
        } else {
            this.startTime = DateTimeUtil.stringParserLong(startTime,
                    "yyyy-MM-dd");
        }
        if (TextUtils.isEmpty(endTime)) {
            this.endTime = null;
        } else {
            this.endTime = DateTimeUtil.stringParserLong(endTime,
                    "yyyy-MM-dd");
        }
        this.lineOrRoad = lineOrRoad;
        this.status = status;
        // The fields are set first because isFiltrate() reads them. The chip row is rebuilt from
        // the same values, then the panel is hidden and the list is reloaded.
        isFiltrate();
        addTags(startTime, endTime, lineOrRoad, status);
        tagAdapter.notifyDataChanged();
        filtrateView.setVisibility(View.GONE);
        data();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onItem(View view, int position, CollectRoadBean root) {

    }

    @Override
    public void onEdit(View view, int position, CollectRoadBean root) {

    }

    @Override
    public void onDelete(View view, int position, CollectRoadBean bean) {
        // Shows a two-button confirm dialog; only the delete button passes the tapped bean on to
        // delete(), and cancel closes the dialog with no action.
        new PatrolDialog.Builder(instance).setMessage("删除不可恢复，是否确认删除？")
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

    private void delete(CollectRoadBean data) {

    }

}
