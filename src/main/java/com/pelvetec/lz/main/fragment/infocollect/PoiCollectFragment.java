/*
 * Shows a paged, searchable list of point records loaded from the POI service, optionally narrowed
 * by point type. When a type arrives in the arguments, every request is pinned to that one type
 * code and the search view's filter is turned off; otherwise the type catalogue is fetched and the
 * user's chosen types appear as removable tags. Every trigger (pull-to-refresh, load-more, search
 * text, tag removal, filter dismissal, status-page retry) sets pageNo and calls listRequst. The
 * response handlers read the refresh layout's current state to decide whether to replace or append
 * rows and how to end the gesture. init must run before onFirstUserVisible, because the status
 * layout manager is built in initRecycle.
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

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.infocollect.poi.POIInfoListAdapter;
import com.pelvetec.lz.main.activity.eps.collect.AddEPSUploadActivity;
import com.pelvetec.lz.main.activity.infocollect.poi.AddPOIUploadActivity;
import com.pelvetec.lz.main.activity.infocollect.poi.POIInfoActivity;
import com.pelvetec.lz.main.activity.infocollect.poi.POITypeUtil;
import com.pelvetec.lz.main.activity.specialGovern.manholeCover.SpecialGovernInfoActivity;
import com.pelvetec.lz.main.base.BaseSingleLodingFragment;
import com.pelvetec.lz.model.poi.POIInfo;
import com.pelvetec.lz.model.poi.POIType;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.requset.poi.POIServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.widget.RoadSearchView;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.filtrate.FiltratePOIView;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.popupwindow.utils.AreaSelectPopUtil;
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

public class PoiCollectFragment extends BaseSingleLodingFragment implements RoadSearchView.EditTextChangeListener, BaseRecycleViewAdapter_T.OnItemClickListner, OnNoDoubleClickLisetener, FiltratePOIView.OnFiltrateLintener {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvList;
    private StatusLayoutManager statusLayoutManager;
    private RoadSearchView searchView;
    private AreaSelectPopUtil townPopUtil;
    private POIType poiType;
    private TagFlowLayout flowlayout;
    private String searchValue;
    private POIInfoListAdapter poiInfoListAdapter;
    private Button btnAdd;

    /**
     * Backing list shared with the adapter; it is cleared on every non-load-more success and
     * appended to on load-more.
     */
    private List<POIInfo> poiInfoList = new ArrayList<>();
    /**
     * One-based page index; load-more increments it before the request, and a failed load-more
     * decrements it again.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    private TagAdapter<POIType> poiTypeTagAdapter;
    /**
     * Types the user picked in the filter; this same list backs the tag adapter, so it must be
     * changed in place and then followed by notifyDataChanged.
     */
    private List<POIType> selectType = new ArrayList<>();
    /**
     * Full type catalogue from the service, handed to the filter view; it stays empty when a fixed
     * type was supplied, because no catalogue is requested then.
     */
    private List<POIType> allType = new ArrayList<>();
    private FiltratePOIView filtratePOIView;

    public PoiCollectFragment() {
    }

    /**
     * Puts the type into the arguments bundle rather than a field, so it is still available when
     * the framework recreates the fragment; pass null for the unfiltered, multi-type mode.
     */
    public static PoiCollectFragment initFragment(POIType poiType) {
        PoiCollectFragment fragment = new PoiCollectFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("poiType", poiType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_fragment_poicollect;
    }

    @Override
    public void onCurrentTabClicked() {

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
        // With no arguments or no stored type, poiType stays null, which selects the multi-type
        // mode throughout the class.
        if (getArguments() != null) {
            poiType = (POIType) getArguments().getSerializable("poiType");
        }
        initUi();
        initRecycle();
    }

    private void initUi() {
        // In fixed-type mode the user cannot choose types, so the search view's filter entry is
        // disabled.
        if (poiType != null) searchView.setFilter(false);
        // Button label is "add" plus a suffix: the generic point label when no type is fixed, the
        // epidemic-prevention label for that one named type, and nothing for any other fixed type.
        String addStr = "";
        if (poiType == null)
            addStr = CommonUtils.getResString(R.string.poi);
        else {
            if (poiType.getName().equals("防疫点"))
                addStr = CommonUtils.getResString(R.string.epidemic_prevention_point);
        }
        btnAdd.setText(CommonUtils.getResString(R.string.add) + addStr);
        // Starts empty so the first request sends an empty keyword rather than null.
        searchValue = "";
        btnAdd.setOnClickListener(new NoDoubleClickLisetener(this));
        filtratePOIView.setOnFiltrateLintener(this);
        searchView.setEditTextChangeListener(this);
        LayoutInflater mInflater = LayoutInflater.from(instance);
        poiTypeTagAdapter = new TagAdapter<POIType>(selectType) {
            @Override
            public View getView(FlowLayout parent, int position, POIType bean) {
                TextView tv = (TextView) mInflater.inflate(R.layout.filtrate_text, flowlayout, false);
                Drawable drawable = instance.getResources().getDrawable(R.mipmap.clean_white);
                // Icon bounds run from 10dp to the 12-size text dimension plus 10dp, so the icon
                // is as wide and as tall as that text size and sits 10dp in from its slot.
                drawable.setBounds(CommonUtils.dip2px(instance, 10),
                        0,
                        (int) getResources().getDimension(R.dimen.text_size_12) + +CommonUtils.dip2px(instance, 10),
                        (int) getResources().getDimension(R.dimen.text_size_12));
                tv.setCompoundDrawables(null, null, drawable, null);
                tv.setText(POITypeUtil.getLanguageToName(bean.getName()));
                return tv;
            }
        };

        flowlayout.setAdapter(poiTypeTagAdapter);
        flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Tapping a tag removes that type from the selection and reloads page one with the
                // narrower filter; returning true marks the tap as handled.
                selectType.remove(position);
                poiTypeTagAdapter.notifyDataChanged();
                pageNo = 1;
                listRequst(pageNo, pageSize);
                return true;
            }
        });
    }

    private void initRecycle() {
        // The adapter is given poiInfoList, the same list requestSucceed fills, before updateAll
        // refreshes it.
        poiInfoListAdapter = new POIInfoListAdapter(instance, R.layout.road_recycle_item_poiinfo, poiInfoList);
        rvList.setItemAnimator(new DefaultItemAnimator());
        rvList.setLayoutManager(new LinearLayoutManager(instance));
        rvList.setAdapter(poiInfoListAdapter);
        poiInfoListAdapter.setOnItemClickListner(this);
        // Pull-down restarts from page one; requestSucceed then sees the Refreshing state and
        // replaces the rows instead of appending.
        refreshLayout.setRefreshHeader(new DeliveryHeader(instance));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                Log.d("lbw", "刷新");
                pageNo = 1;
                listRequst(pageNo, pageSize);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advancing first means listRequst sends the next page; requestError undoes this
                // if the call fails.
                pageNo++;
                listRequst(pageNo, pageSize);
            }
        });
        // Empty, error and custom status pages all retry the same way: show the spinner and reload
        // page one.
        statusLayoutManager = StatusLayoutManageUtils.customStatusLayout(findView(R.id.statelLayout))
                .setOnStatusChildClickListener(new OnStatusChildClickListener() {
                    @Override
                    public void onEmptyChildClick(View view) {
                        statusLayoutManager.showLoadingLayout();
                        pageNo = 1;
                        listRequst(pageNo, pageSize);
                    }

                    @Override
                    public void onErrorChildClick(View view) {
                        statusLayoutManager.showLoadingLayout();
                        pageNo = 1;
                        listRequst(pageNo, pageSize);
                    }

                    @Override
                    public void onCustomerChildClick(View view) {
                        statusLayoutManager.showLoadingLayout();
                        pageNo = 1;
                        listRequst(pageNo, pageSize);
                    }
                }).build();
    }

    @Override
    public void onFirstUserVisible() {
        // The loading layout is shown before the first request, so requestError's final branch and
        // requestSucceed's empty branch replace it with an error or empty page.
        statusLayoutManager.showLoadingLayout();
        data();
    }

    private void data() {
        pageNo = 1;
        listRequst(pageNo, pageSize);
        // The type catalogue is needed only for the filter, which exists only in multi-type mode.
        if (poiType == null) TypeRequest();
    }

    private void TypeRequest() {
        POIServiceManage.getPointTypes(getClass().getSimpleName(), new HttpResultSubscriber<HttpResult<List<POIType>>>() {

            @Override
            public void onSucceed(HttpResult<List<POIType>> listHttpResult) {
                // A null or empty reply leaves the previous allType and the filter view untouched.
                if (listHttpResult != null && listHttpResult.getData() != null && !listHttpResult.getData().isEmpty()) {
                    allType = listHttpResult.getData();
                    filtratePOIView.setType(allType, selectType);
                }
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
            }

        });

    }

    private void listRequst(int pageno, int pageSize) {
        Log.d("lbw", "请求");
        // Fixed-type mode sends exactly one code; multi-type mode sends every selected code, or an
        // empty list when nothing is selected.
        List<String> typeIds = new ArrayList<>();
        if (poiType == null)
            for (POIType type : selectType
            ) {
                typeIds.add(type.getCode());
            }
        else
            typeIds.add(poiType.getCode());
        Map<String, Object> map = new HashMap<>();
        // The page number sent is the pageNo field, not the pageno argument; every caller sets the
        // field before calling.
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        map.put("pointTypeCodeList", typeIds);
        map.put("keyWord", searchValue);
        // The class's simple name goes with the request as its first argument.
        POIServiceManage.point(getClass().getSimpleName(), map, new HttpResultSubscriber<HttpPageResult<POIInfo>>() {

            @Override
            public void onSucceed(HttpPageResult<POIInfo> patrolRoadHttpPageResult) {
                requestSucceed(patrolRoadHttpPageResult);
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
                requestError();
            }

        });

    }

    /**
     * Each failure ends whichever gesture is running. A refresh just finishes as failed and keeps
     * the old rows. A load-more also steps pageNo back, e.g. from 3 to 2, so the next pull asks
     * for page 3 again. With no gesture, as on first load or a search, the error page is shown.
     */
    private void requestError() {
        if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
            refreshLayout.finishRefresh(false);
        } else if (RefreshState.Loading.equals(refreshLayout.getState())) {
            pageNo--;
            refreshLayout.finishLoadMore(false);
        } else {
            statusLayoutManager.showErrorLayout();
        }
    }

    private void requestSucceed(HttpPageResult<POIInfo> response) {
        // Anything but load-more is a fresh first page, so the old rows are dropped before the new
        // ones are added.
        if (!RefreshState.Loading.equals(refreshLayout.getState())) {
            poiInfoList.clear();
        }

        // An empty first page shows the empty layout without calling updateAll; an empty load-more
        // page falls through and just re-shows the current list.
        if ((response.getList() == null || response.getList().isEmpty()) && !RefreshState.Loading.equals(refreshLayout.getState())) {
            statusLayoutManager.showEmptyLayout();
        } else {
            if (response.getList() != null) {
                poiInfoList.addAll(response.getList());
            }
            poiInfoListAdapter.updateAll(poiInfoList);
            Log.d("lbw", "getstate = " + refreshLayout.getState());
            statusLayoutManager.showSuccessLayout();
        }

        // Only an active pull-to-refresh needs ending here; load-more is ended by the total check
        // below.
        if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
            refreshLayout.finishRefresh(true);
        }

        // Stops load-more once the rows held reach the server total. With 23 records and a page
        // size of 10, pages one and two give 20 rows, fewer than 23, so more is allowed; page
        // three adds 3, giving 23, and load-more is disabled. An empty result with a total of 0
        // also disables it.
        if (poiInfoList.size() >= response.getTotal()) {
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
    public void onClick(View view) {
        if (view.getId() == R.id.btn_add) {
            // One type code opens a separate upload screen under request code 210;
            // onActivityResult reacts only to that request code.
            if (poiType != null && "1107".equals(poiType.getCode())) {
                Intent intent = new Intent(instance, AddEPSUploadActivity.class);
                startActivityForResult(intent, 210);
            } else {
                Intent intent = new Intent(instance, AddPOIUploadActivity.class);
                // The default screen is always opened in "default" mode and gets the type only
                // when one is fixed, so in multi-type mode it receives no type.
                intent.putExtra("activityType", "default");
                if (poiType != null) intent.putExtra("poiType", poiType);
                startActivityForResult(intent, AddPOIUploadActivity.requestCode);
            }
        }
    }

    @Override
    public void onItemClickListner(View v, int position, Object t) {
        POIInfo poiInfo = (POIInfo) t;
        // Records with type codes 1108 to 1112 open the special-governance detail screen; every
        // other code opens the generic point detail with the record as an extra.
        if (poiInfo.getTypeCode().equals("1108") ||
                poiInfo.getTypeCode().equals("1109") ||
                poiInfo.getTypeCode().equals("1110") ||
                poiInfo.getTypeCode().equals("1111") ||
                poiInfo.getTypeCode().equals("1112")) {
            SpecialGovernInfoActivity.start(instance, poiInfo);
        } else {
            Intent intent = new Intent(instance, POIInfoActivity.class);
            intent.putExtra("poiInfo", poiInfo);
            startActivity(intent);
        }

    }

    @Override
    public void editTextEmpty() {
        // Clearing the search box drops the keyword and reloads page one under the current type
        // filter.
        searchValue = "";
        pageNo = 1;
        listRequst(1, pageSize);
    }

    @Override
    public void ediTextChange(String value) {
        // Each text change becomes the new keyword and restarts from page one.
        searchValue = value;
        pageNo = 1;
        listRequst(1, pageSize);
    }

    @Override
    public void filtrate() {
        filtratePOIView.setVisibility(View.VISIBLE);
        // Both lists go to the filter view each time it opens; before the catalogue loads, allType
        // is still empty.
        filtratePOIView.setType(allType, selectType);
    }

    @Override
    public void onDismiss(View view, List<POIType> poiTypeList) {
        filtratePOIView.setVisibility(View.GONE);
        // Decides whether the new selection matches the old one, to skip a reload. It counts pairs
        // where an old selected code equals a new entry's id. With two types selected and two such
        // matches, isSame is true and no request is made. An empty old selection always leads to a
        // reload.
        boolean isSame = false;
        if (!selectType.isEmpty()) {
            int sameCount = 0;
            for (POIType poiType : poiTypeList
            ) {
                for (POIType item : selectType
                ) {
                    if (item.getCode().equals(poiType.getId()))
                        sameCount++;
                }
            }
            if (sameCount == selectType.size()) isSame = true;
        }
        // The list is refilled in place rather than replaced, because the tag adapter holds this
        // same list.
        selectType.clear();
        selectType.addAll(poiTypeList);
        poiTypeTagAdapter.notifyDataChanged();
        if (!isSame) {
            pageNo = 1;
            listRequst(1, pageSize);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a 211 result from request 210 triggers a refresh; autoRefresh starts the
        // pull-to-refresh flow, which reloads page one.
        if (requestCode == 210 && resultCode == 211) {
            refreshLayout.autoRefresh();
        }
    }

    /**
     * Later visibility changes do nothing; the list reloads only through the explicit triggers
     * above.
     */
    @Override
    public void onUserVisible() {

    }

    @Override
    public void onFirstUserInvisible() {

    }

    @Override
    public void onUserInvisible() {

    }
}
