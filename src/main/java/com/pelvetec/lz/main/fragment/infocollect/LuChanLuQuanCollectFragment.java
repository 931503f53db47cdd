/*
 * Shows a refreshable, searchable list of LCLQInfo records with a row of removable type-filter
 * tags, and opens detail and add screens from it. init wires the views, then builds the adapter,
 * refresh callbacks and status layout, then loads page one; every reload path (pull-to-refresh,
 * status-view taps, tag removal, a changed filter) resets pageNo to 1 and calls listRequst.
 * LCLQInfoList holds the loaded records: search narrows only what the adapter shows, while a
 * record returned from the add screen is inserted at the head of this list. selectType is the one
 * list shared by the tag adapter and the filter view.
 */
package com.pelvetec.lz.main.fragment.infocollect;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.infocollect.luchanluquan.LCLQInfoListAdapter;
import com.pelvetec.lz.main.activity.infocollect.luchanluquan.AddLCLQUploadActivity;
import com.pelvetec.lz.main.activity.infocollect.luchanluquan.LCLQInfoActivity;
import com.pelvetec.lz.main.base.BaseFragment;
import com.pelvetec.lz.model.luchanluquan.LCLQInfo;
import com.pelvetec.lz.model.poi.POIType;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.widget.RoadSearchView;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.filtrate.FiltratePOIView;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.scwang.smartrefresh.header.DeliveryHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

public class LuChanLuQuanCollectFragment extends BaseFragment implements RoadSearchView.EditTextChangeListener, BaseRecycleViewAdapter_T.OnItemClickListner, OnNoDoubleClickLisetener, FiltratePOIView.OnFiltrateLintener {
    private RecyclerView rvList;
    private SmartRefreshLayout refreshLayout;
    private StatusLayoutManager statusLayoutManager;
    /**
     * Loaded records; search results are built from this list, so it must keep the unfiltered
     * data.
     */
    private List<LCLQInfo> LCLQInfoList = new ArrayList<>();
    private String searchValue;
    private RoadSearchView searchView;
    private FiltratePOIView filtratePOIView;
    private Button btnAdd;
    private LCLQInfoListAdapter lclqInfoListAdapter;
    /**
     * One-based page counter; reset to 1 before each fresh load and incremented only by load-more.
     */
    private int pageNo = 1;
    private int pageSize = 10;

    private TagFlowLayout flowlayout;
    /**
     * Backs poiTypeTagAdapter directly, so any change here must be followed by notifyDataChanged
     * for the tags to match.
     */
    private List<POIType> selectType = new ArrayList<>();
    private List<POIType> allType = new ArrayList<>();
    private TagAdapter<POIType> poiTypeTagAdapter;


    @Override
    public int setContentViewId() {
        return R.layout.road_fragment_luchanluquan;
    }

    @Override
    public void initFindView() {
        refreshLayout = (SmartRefreshLayout) findView(R.id.refreshLayout);
        rvList = (RecyclerView) findView(R.id.rv_show);
        searchView = (RoadSearchView) findView(R.id.roadSearchView);
        filtratePOIView = (FiltratePOIView) findView(R.id.filtrateView);

        btnAdd = (Button) findView(R.id.btn_add);

        flowlayout = (TagFlowLayout) findView(R.id.flowlayout);
    }

    @Override
    public void init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initUi runs before initRecycle, but statusLayoutManager is only created in initRecycle,
        // and both showLoadingLayout and listRequst use it. So data() must come last.
        initUi();
        initRecycle();
        statusLayoutManager.showLoadingLayout();
        data();
    }

    @Override
    public void onCurrentTabClicked() {

    }

    private void initUi() {
        searchValue = "";
        btnAdd.setOnClickListener(new NoDoubleClickLisetener(this));
        filtratePOIView.setOnFiltrateLintener(this);
        searchView.setEditTextChangeListener(this);
        searchView.setFilter(false);

        LayoutInflater mInflater = LayoutInflater.from(instance);
        // Each tag is a TextView built from filtrate_text with a clear icon on its right, labelled
        // with the type name.
        poiTypeTagAdapter = new TagAdapter<POIType>(selectType) {

            @Override
            public View getView(FlowLayout parent, int position, POIType bean) {

                TextView tv = (TextView) mInflater.inflate(R.layout.filtrate_text, flowlayout, false);

                Drawable drawable = instance.getResources().getDrawable(R.mipmap.clean_white);
                // The icon is a square whose side is the text_size_12 dimension, shifted 10dp to
                // the right. For example, with 10dp = 30px and a 36px size, the bounds are 30,0 to
                // 66,36.
                drawable.setBounds(CommonUtils.dip2px(instance, 10), 0, (int) getResources().getDimension(R.dimen.text_size_12) + CommonUtils.dip2px(instance, 10), (int) getResources().getDimension(R.dimen.text_size_12));
                tv.setCompoundDrawables(null, null, drawable, null);

                tv.setText(bean.getName());
                return tv;
            }
        };
        flowlayout.setAdapter(poiTypeTagAdapter);

        flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Tapping a tag removes that type from the selection, redraws the tags and reloads
                // from page one.
                selectType.remove(position);
                poiTypeTagAdapter.notifyDataChanged();

                pageNo = 1;
                listRequst(pageNo, pageSize);
                return true;
            }
        });
    }

    private void initRecycle() {
        lclqInfoListAdapter = new LCLQInfoListAdapter(instance, R.layout.road_recycle_item_lclqinfo, LCLQInfoList);
        rvList.setItemAnimator(new DefaultItemAnimator());
        rvList.setLayoutManager(new LinearLayoutManager(instance));
        rvList.setAdapter(lclqInfoListAdapter);
        lclqInfoListAdapter.setOnItemClickListner(this);

        refreshLayout.setRefreshHeader(new DeliveryHeader(instance));

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                Log.d("lbw", "刷新");
                data();
                refreshlayout.finishRefresh();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Moves to the next page before requesting it.
                pageNo += 1;
                listRequst(pageNo, pageSize);
            }
        });

        statusLayoutManager = StatusLayoutManageUtils.customStatusLayout(findView(R.id.statelLayout))
                .setOnStatusChildClickListener(new OnStatusChildClickListener() {
                    // All three status-view taps do the same thing: show the loading view and
                    // reload from page one.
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
     * Shared starting point for a full reload: it always restarts at page one.
     */
    private void data() {
        pageNo = 1;
        listRequst(pageNo, pageSize);
    }

    /**
     * Whatever page is passed, the list is cleared and refilled with the same three fixed records.
     * Setting noMoreData then tells the refresh layout that no further page exists, so load-more
     * ends.
     */
    private void listRequst(int pageno, int pageSize) {
        statusLayoutManager.showSuccessLayout();

        //TODO  演示数据
        LCLQInfoList.clear();
        LCLQInfoList.add(new LCLQInfo("涵洞", "涵洞", "棠南线", "K1.25", "桃舟乡", "117.784726,25.34936"));
        LCLQInfoList.add(new LCLQInfo("路肩", "路肩", "南化线", "K0.16", "桃舟乡", "120.346286,27.158492"));
        LCLQInfoList.add(new LCLQInfo("白山同隧道", "隧道", "飞寨线", "K4.730", "湖上乡", "117.999809,25.281361"));

        dismissDialog();
        refreshLayout.setNoMoreData(true);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_add:
                Intent intent = new Intent(instance, AddLCLQUploadActivity.class);
                intent.putExtra("activityType", "default");
                // Request code 210 pairs with result code 211 in onActivityResult, which adds the
                // created record to the list.
                startActivityForResult(intent, 210);
                break;

            default:
                break;
        }
    }

    @Override
    public void onItemClickListner(View v, int position, Object t) {
        Intent intent = new Intent(instance, LCLQInfoActivity.class);
        // The tapped row's object is passed to the detail screen under the key "lclqInfo".
        intent.putExtra("lclqInfo", (LCLQInfo) t);
        startActivity(intent);
    }

    @Override
    public void editTextEmpty() {
        // Clearing the search drops the adapter's search text and restores the full list.
        searchValue = "";
        lclqInfoListAdapter.setSearchValue("");
        pageNo = 1;
        lclqInfoListAdapter.updateAll(LCLQInfoList);
    }

    @Override
    public void ediTextChange(String value) {
        // Builds a new list rather than filtering LCLQInfoList in place, so clearing the search
        // can still show every record.
        lclqInfoListAdapter.setSearchValue(value);
        List<LCLQInfo> searchList = new ArrayList<>();
        for (LCLQInfo lclqInfo : LCLQInfoList) {
            if (lclqInfo.getName().contains(value) || lclqInfo.getName().contains(value)) {
                searchList.add(lclqInfo);
            }
        }
        lclqInfoListAdapter.updateAll(searchList);
    }

    @Override
    public void filtrate() {
        filtratePOIView.setVisibility(View.VISIBLE);
        // Opens the filter view with both the full type list and the current selection.
        filtratePOIView.setType(allType, selectType);
    }

    @Override
    public void onDismiss(View view, List<POIType> poiTypeList) {
        filtratePOIView.setVisibility(View.GONE);

        // 对比选择结果
        boolean isSame = false;
        // With nothing selected before, isSame stays false, so any dismissal reloads. Otherwise it
        // counts pairs where a previously selected type's code equals a returned type's id. For
        // example, with 2 selected and 3 returned that include both, sameCount is 2 and no reload
        // happens.
        if (!selectType.isEmpty()) {
            int sameCount = 0;
            for (POIType poiType : poiTypeList) {
                for (POIType type : selectType) {
                    if (type.getCode().equals(poiType.getId())) {
                        sameCount++;
                    }
                }
            }
            if (sameCount == selectType.size()) {
                isSame = true;
            }
        }

        // The selection is replaced only after the comparison, because the comparison reads the
        // old selection.
        selectType.clear();
        selectType.addAll(poiTypeList);
        poiTypeTagAdapter.notifyDataChanged();

        if (!isSame) {
            pageNo = 1;
            listRequst(pageNo, pageSize);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 210:
                if (resultCode == 211) {
                    // The new record goes to index 0 so it appears at the top. The adapter is then
                    // notified of the change in place, without a reload.
                    LCLQInfoList.add(0, (LCLQInfo) data.getSerializableExtra("lclqInfo"));
                    lclqInfoListAdapter.notifyDataSetChanged();
                }
                break;
        }
    }
}
