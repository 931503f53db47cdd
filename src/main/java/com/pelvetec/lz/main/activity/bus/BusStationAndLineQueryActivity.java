/*
 * Searches bus stations and bus lines by typed text within the user's city, and opens a detail
 * screen for a chosen result. On start it asks for one location fix, which fills myLocate and the
 * toolbar title, or falls back to the last stored location; it also loads saved history into the
 * history list. Typed text flows through one debounced subject: a non-empty value starts a station
 * request, the station callback then starts a line request, and the line callback merges stations
 * and lines into searchList. Picking a search or history item records it in history before
 * launching the station or line screen.
 */
package com.pelvetec.lz.main.activity.bus;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.busline.BusLineItem;
import com.amap.api.services.busline.BusLineQuery;
import com.amap.api.services.busline.BusStationItem;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.bus.BusStationOrLineAdapter;
import com.pelvetec.lz.adapter.bus.BusStationOrLineHistoyeAdapter;
import com.pelvetec.lz.amap.AMapLocation;
import com.pelvetec.lz.amap.bus.BusStationOrLineSearchManager;
import com.pelvetec.lz.amap.bus.model.BusStationOrLineSearchBean;
import com.pelvetec.lz.amap.bus.utils.BusUtils;
import com.pelvetec.lz.amap.imp.OnGeocoderSearchResult;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.history.LocationHistory;
import com.pelvetec.lz.network.callback.EasySubscriber;
import com.pelvetec.lz.network.rxjava.TransformUtils;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.MapStringUtil;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.utils.preferencesUtil.HistorySPHelper;
import com.pelvetec.lz.widget.RoadSearchView;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.recycle.LinearLayoutDivider;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * 公交车线路查询
 */
public class BusStationAndLineQueryActivity extends BaseActivity implements
        AMapLocationListener, OnNoDoubleClickLisetener, RoadSearchView.EditTextChangeListener,
        BusStationOrLineSearchManager.OnGetStationSearchResultLintener,
        BaseRecycleViewAdapter_T.OnItemClickListner, BusStationOrLineSearchManager.OnGetLineSearchResultLintener {
    private Toolbar toolbar;
    private TextView toolbarTitle;
    private ImageView ivHisteDelete;
    private RecyclerView rvHistory, rvSearchResult;
    private BusStationOrLineHistoyeAdapter historyAdapter;
    private BusStationOrLineAdapter searchAdapter;
    private RoadSearchView searchView;
    //定位
    private AMapLocation aMapLocationClient;
    //自己位置
    private LocationHistory myLocate;
    private StatusLayoutManager searchStatusManager;

    //站点搜索管理
    private BusStationOrLineSearchManager searchManager;
    /**
     * stationList and lineList each hold one half of a search; searchList is the list the search
     * adapter was built with, refilled as stations followed by lines once the line result arrives.
     */
    private List<BusStationOrLineSearchBean> stationList = new ArrayList<>();
    private List<BusStationOrLineSearchBean> lineList = new ArrayList<>();
    private List<BusStationOrLineSearchBean> searchList = new ArrayList<>();
    /**
     * Reassigned in getLocalData to the stored history list, which is then passed to
     * historyAdapter.updateAll.
     */
    private List<BusStationOrLineSearchBean> historyList = new ArrayList<>();
    //搜索字符
    private final PublishSubject<String> searchValues = PublishSubject.create();

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_bus_station_line_query;
    }

    @Override
    public void initFindView() {
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        toolbarTitle = (TextView) findView(R.id.toolbar_title);
        ivHisteDelete = (ImageView) findView(R.id.iv_search_history_delete);
        rvSearchResult = (RecyclerView) findView(R.id.rv_bus_search_result);
        rvHistory = (RecyclerView) findView(R.id.rv_search_history);
        searchView = (RoadSearchView) findView(R.id.searchView);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // initRecycler comes before getLocalData because getLocalData updates historyAdapter;
        // searchManager is built last, after the location request has already been started.
        initView();
        singleLocate();
        initRecycler();
        getLocalData();
        searchManager = new BusStationOrLineSearchManager(instance);
        // Station results arrive in onBusStationSearched and line results in onBusLineSearched,
        // which together form the two-step search chain.
        searchManager.setOnGetSearchResultLintener(this);
        searchManager.setOnBusLineSearched(this);
    }

    /**
     * 从本地读取是历史记录
     */
    private void getLocalData() {
        historyList = HistorySPHelper.getInstance().getStationOrLineHistory();
        historyAdapter.updateAll(historyList);
    }

    /**
     * 初始化视图
     */
    private void initView() {
        // This title stays until onLocationChanged or getLocalLocate replaces it with a city name
        // or a failure message.
        initToolbar(toolbar, toolbarTitle, "定位中");
        searchView.setFilter(false);
        searchView.setEditTextChangeListener(this);
        ivHisteDelete.setOnClickListener(new NoDoubleClickLisetener(this));
        // Tapping the title calls singleLocate again through onClick, so the user can retry a
        // failed fix.
        toolbarTitle.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    /**
     * 初始化RecycleView
     */
    private void initRecycler() {
        //搜索recycle
        searchAdapter = new BusStationOrLineAdapter(instance, R.layout.road_recycle_item_bus_station_or_line_search, searchList);
        rvSearchResult.addItemDecoration(new LinearLayoutDivider(instance,
                0, 1, CommonUtils.getResColor(instance, R.color.road_line_color), 0, 0));
        rvSearchResult.setLayoutManager(new LinearLayoutManager(instance));
        rvSearchResult.setAdapter(searchAdapter);
        searchAdapter.setOnItemClickListner(this);
        //历史recycle
        historyAdapter = new BusStationOrLineHistoyeAdapter(instance, R.layout.road_recycle_item_bus_station_or_line_search, historyList);
        rvHistory.addItemDecoration(new LinearLayoutDivider(instance,
                0, 1, CommonUtils.getResColor(instance, R.color.road_line_color), 0, 0));
        rvHistory.setLayoutManager(new LinearLayoutManager(instance));
        rvHistory.setAdapter(historyAdapter);
        historyAdapter.setOnItemClickListner(historyItemListener);
        // All three retry actions resend the last value the debounced subscriber stored in
        // searchAdapter, which goes back through the same debounced stream.
        searchStatusManager = StatusLayoutManageUtils.customHistoryStatusLayout(findView(R.id.statusLayout)).setOnStatusChildClickListener(new OnStatusChildClickListener() {
            @Override
            public void onEmptyChildClick(View view) {
                searchRequest(searchAdapter.getSearchValue());
            }

            @Override
            public void onErrorChildClick(View view) {
                searchRequest(searchAdapter.getSearchValue());
            }

            @Override
            public void onCustomerChildClick(View view) {
                searchRequest(searchAdapter.getSearchValue());
            }
        }).build();
    }

    /**
     * 单次定位获取地址
     */
    private void singleLocate() {
        // The dialog is dismissed at the top of onLocationChanged whatever the result; each call
        // builds a new client and stores it in aMapLocationClient.
        showLoadingDialog();
        aMapLocationClient = AMapLocation.Builder().init(instance, this).setPermissionHint("").start(0).build();
    }

    @Override
    public void onLocationChanged(com.amap.api.location.AMapLocation aMapLocation) {
        dismissDialog();
        if (aMapLocation != null) {
            // Error code 0 is the success case; any other code goes to getLocalLocate for the
            // stored location or a failure title.
            if (aMapLocation.getErrorCode() == 0) {
                final LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                // The address lookup answers asynchronously, and myLocate is only set inside
                // onResult, so non-empty searches typed before then are dropped by the
                // subscriber's null check.
                aMapLocationClient.getAdress(instance, aMapLocation, new OnGeocoderSearchResult() {
                    @Override
                    public void onResult(String adress) {
                        // The first fix creates myLocate; later fixes, for example after tapping
                        // the title, update the same object in place, and each result is saved as
                        // the stored location.
                        if (myLocate == null) {
                            myLocate = new LocationHistory(aMapLocation.getPoiName(), adress,
                                    MapStringUtil.getStringToLatLng(latLng), aMapLocation.getAdCode(), aMapLocation.getCity());
                        } else {
                            myLocate.setName(aMapLocation.getPoiName());
                            myLocate.setAdress(adress);
                            myLocate.setLatlng(MapStringUtil.getStringToLatLng(latLng));
                            myLocate.setAreaCode(aMapLocation.getAdCode());
                            myLocate.setCity(aMapLocation.getCity());
                        }
                        toolbarTitle.setText(myLocate.getCity());
                        HistorySPHelper.getInstance().setMyLocateHistory(myLocate);
                    }
                });
            } else {
                getLocalLocate(aMapLocation);
            }
        }
    }

    /**
     * 从本地存储中获取上次定位位置名称
     */
    private void getLocalLocate(com.amap.api.location.AMapLocation aMapLocation) {
        // A stored location takes priority over any error text; only when none is stored is the
        // message picked by error code, with 12 and 4 each getting their own text and any other
        // code a generic one.
        this.myLocate = HistorySPHelper.getInstance().getMyLocateHistory();
        if (myLocate != null) {
            toolbarTitle.setText(myLocate.getCity());
        } else if (aMapLocation.getErrorCode() == 12) {
            toolbarTitle.setText("定位失败！请开启定位权限");
        } else if (aMapLocation.getErrorCode() == 4) {
            toolbarTitle.setText("定位失败！请检查网络连接");
        } else {
            toolbarTitle.setText("定位失败！");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search_history_delete:
                // The in-memory list, the adapter and the stored copy are cleared together, so the
                // screen and storage stay in step.
                historyList.clear();
                historyAdapter.updateAll(historyList);
                HistorySPHelper.getInstance().setStationOrLineHistory(historyList);
                break;
            case R.id.toolbar_title:
                singleLocate();
                break;
            default:
        }
    }

    @Override
    public void editTextEmpty() {
        // Results are hidden, but the empty string still goes through the stream so the debounced
        // subscriber clears all three result lists and resets the status layout.
        rvSearchResult.setVisibility(View.GONE);
        //在此处传递空字符串
        searchRequest("");
    }

    @Override
    public void ediTextChange(String value) {
        rvSearchResult.setVisibility(View.VISIBLE);
        searchRequest(value);
    }

    /**
     * 为搜索字符设置防抖动
     */
    private void searchRequest(String value) {
        Log.d("bus", value);
        // Every value goes into the one searchValues stream, subscribed at the first value, so
        // debounce_switchMap lets a value through only after 500 ms without a newer one. onNext
        // records it as the adapter's search value, which the retry handlers and the later station
        // and line requests read.
        if (searchValues.hasObservers()) {
            searchValues.onNext(value);
            return;
        }
        searchValues.compose(TransformUtils.debounce_switchMap(500L, TimeUnit.MILLISECONDS))
                .subscribe(new EasySubscriber<String>() {
                    @Override
                    public void onNext(String value) {
                        // Stored before the empty check, so an empty value also becomes the value
                        // that the retry actions resend.
                        searchAdapter.setSearchValue(value);
                        if (TextUtils.isEmpty(value)) {
                            Log.d("bus", "搜索空字符");
                            searchList.clear();
                            lineList.clear();
                            stationList.clear();
                            searchAdapter.updateAll(searchList);
                            searchStatusManager.showSuccessLayout();
                        } else {
                            // With no location yet, a non-empty value stops here with no request
                            // and no status change, although the stored search value has already
                            // been updated.
                            if (myLocate == null) {
                                return;
                            }
                            searchStatusManager.showLoadingLayout();
                            Log.d("bus", "请求站点");
                            // searchList is emptied now and refilled only in onBusLineSearched
                            // after both requests finish.
                            searchList.clear();
                            // The city from myLocate limits the station search, and the text is
                            // read back from the adapter, which holds the same value set at the
                            // start of onNext.
                            searchManager.requestStation(searchAdapter.getSearchValue(), myLocate.getCity());
                        }
                    }
                });
        // The first value is pushed only after subscribing, because a PublishSubject does not
        // replay earlier values to later subscribers.
        searchValues.onNext(value);
    }

    @Override
    public void filtrate() {

    }


    @Override
    public void onBusStationSearched(final List<BusStationItem> busStationItems, final int rCode) {
        Log.d("bus", "站点结果");
        // The single rCode is passed through the same 500 ms debounce_switchMap transform before
        // onNext runs; the stationList built here is later read by onBusLineSearched.
        Observable.just(rCode).compose(TransformUtils.debounce_switchMap(500L, TimeUnit.MILLISECONDS))
                .subscribe(new EasySubscriber<Integer>() {
                    @Override
                    public void onNext(Integer rCode) {
                        Log.d("bus", "站点结果Observable");
                        stationList.clear();
                        // Only succeedCode fills stationList. On any other code stationList stays
                        // empty, and the line request below still runs.
                        if (rCode == BusStationOrLineSearchManager.succeedCode) {
                            for (BusStationItem busStationItem : busStationItems) {
                                // Type 1 marks a station item with no line; startInfo uses this
                                // type to open the station screen.
                                stationList.add(new BusStationOrLineSearchBean(1, busStationItem, null, busStationItem.getBusStationName()));
                            }
                        }
                        Log.d("bus", "请求路线");
                        // The second request searches by line name with the same text and city,
                        // chaining the line search off the station result.
                        searchManager.requestLine(searchAdapter.getSearchValue(), myLocate.getCity(), BusLineQuery.SearchType.BY_LINE_NAME);
                    }
                });
    }

    @Override
    public void onBusLineSearched(final List<BusLineItem> busLineItems, final int rCode) {
        Log.d("bus", "路线结果");
        Observable.just(rCode).compose(TransformUtils.debounce_switchMap(500L, TimeUnit.MILLISECONDS))
                .subscribe(new EasySubscriber<Integer>() {
                    @Override
                    public void onNext(Integer rCode) {
                        Log.d("bus", "路线结果Observable");
                        lineList.clear();
                        searchList.clear();
                        // Any code other than 1000 shows the error layout; searchList has already
                        // been cleared, so station results found earlier are not shown either.
                        if (rCode != 1000) {
                            searchStatusManager.showErrorLayout();
                            return;
                        }
                        for (BusLineItem busLineItem : busLineItems) {
                            // Type 2 marks a line item with no station, and its display name is
                            // the simplified form that BusUtils derives from the full line name.
                            lineList.add(new BusStationOrLineSearchBean(2, null, busLineItem,
                                    BusUtils.getSimpleBusLineName(busLineItem.getBusLineName())));
                        }
                        // Stations go first, then lines: for example, 2 stations and 3 lines give
                        // 5 rows, with the stations at positions 0 and 1.
                        searchList.addAll(stationList);
                        searchList.addAll(lineList);
                        searchAdapter.updateAll(searchList);
                        // The success layout is shown even when both lists are empty, leaving an
                        // empty result list.
                        searchStatusManager.showSuccessLayout();
                    }
                });
    }

    //搜索Item的点击事件，需放入历史缓存SP
    @Override
    public void onItemClickListner(View view, int position, Object t) {
        startInfo((BusStationOrLineSearchBean) t);
    }

    /**
     * 历史记录recyclerview点击监听
     */
    BaseRecycleViewAdapter_T.OnItemClickListner historyItemListener = new BaseRecycleViewAdapter_T.OnItemClickListner() {
        @Override
        public void onItemClickListner(View view, int position, Object t) {
            startInfo((BusStationOrLineSearchBean) t);
        }
    };

    private void startInfo(BusStationOrLineSearchBean t) {
        // History is written before navigating, and the in-memory historyList is passed to the
        // helper together with the picked item.
        HistorySPHelper.getInstance().addStationOrLineHistory(historyList, t);
        // Any type other than 1 is treated as a line, such as type 2 from onBusLineSearched, and
        // the line screen gets null for its two other arguments.
        if (t.getType() == 1) {
            BusStationInfoActivity.startIntent(instance, t.getBusStationItem());
        } else {
            BusLineInfoActivity.startIntent(instance, t.getBusLineItem(), null, null);
        }
    }


}
