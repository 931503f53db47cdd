/*
 * Runs a bus-route query screen. The user sets a start and an end place, and once both are set a
 * bus route search runs and its paths are listed. Typed text in either field goes through an Rx
 * pipeline into an input-tip search. A chosen tip, a location-history entry, a map-picked point or
 * the device location then fills whichever field has focus, through isRequestBus. Focus changes
 * decide which panel is visible, and startLocate and endLocate are the shared state read by the
 * route search, its retry handler, the history recorder and the route-detail launch.
 */
package com.pelvetec.lz.main.activity.bus;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.help.Tip;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.bus.BusRouterSearchResultAdapter;
import com.pelvetec.lz.adapter.event.EventUploadLocateInputTipsAdapter;
import com.pelvetec.lz.adapter.history.HistoryLocateAdapter;
import com.pelvetec.lz.adapter.history.HistoryStartEndAdapter;
import com.pelvetec.lz.amap.AMapLocation;
import com.pelvetec.lz.amap.bus.LocateSearchManager;
import com.pelvetec.lz.amap.bus.RouteSearchManager;
import com.pelvetec.lz.amap.bus.onRouteSearchListener;
import com.pelvetec.lz.amap.imp.OnGeocoderSearchResult;
import com.pelvetec.lz.main.activity.event.locate.LocateSelectActivity;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.history.LocationHistory;
import com.pelvetec.lz.model.history.StartEndHistory;
import com.pelvetec.lz.network.callback.EasySubscriber;
import com.pelvetec.lz.network.rxjava.TransformUtils;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.MapStringUtil;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.utils.preferencesUtil.HistorySPHelper;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.recycle.LinearLayoutDivider;

import java.util.ArrayList;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

import rx.Observable;

public class BusQueryActivity extends BaseActivity implements AMapLocationListener, View.OnFocusChangeListener, LocateSearchManager.OnGetSearchResultLintener, onRouteSearchListener, OnNoDoubleClickLisetener {
    private ConstraintLayout clStartEndHistory;
    private ConstraintLayout clLocateHistory;
    private ConstraintLayout clInput;
    private RecyclerView rvSEDistory;
    private RecyclerView rvLocateHistory;
    private RecyclerView rvLocateSearch;
    private RecyclerView rvBusSearchResult;
    private ImageView ivExChange;
    private ImageView ivSEDistoryDelete;
    private TextView tvMyLocate;
    private TextView tvMapLocate;
    private EditText etSart;
    private EditText etEnd;
    /**
     * Location client built by singleLocate; each tap on the "my location" view builds and starts
     * it again, and results arrive in onLocationChanged.
     */
    private AMapLocation aMapLocationClient;
    /**
     * The four lists back the four adapters, but data(), onGetInputtips and onBusRouteSearched
     * later point these fields at new list objects and pass those to updateAll.
     */
    private List<LocationHistory> locationHistoryList = new ArrayList<>();
    private List<StartEndHistory> startEndHistoriesList = new ArrayList<>();
    private List<Tip> poiItemList = new ArrayList<>();
    private List<BusPath> busPathList = new ArrayList<>();
    private HistoryLocateAdapter historyLocateAdapter;
    private HistoryStartEndAdapter startEndHistoryAdapter;
    private EventUploadLocateInputTipsAdapter locateSearchResultAdapter;
    private BusRouterSearchResultAdapter routerSearchResultAdapter;
    /**
     * Device location, created on the first successful fix and then updated in place, so a
     * startLocate or endLocate that references it sees later fixes too.
     */
    private LocationHistory myLocate;
    /**
     * Both endpoints stay null until picked; requestBusRoute dereferences both, so it must only
     * run once each is set.
     */
    private LocationHistory startLocate;
    private LocationHistory endLocate;
    /**
     * When true, the next location callback is ignored; onLocationChanged clears it after every
     * callback.
     */
    private boolean isStopLocate;
    private LocateSearchManager locateSearchManager;
    private RouteSearchManager routeSearchManager;
    private Toolbar toolbar;
    private TextView toolbarTitle;
    private ImageView toolbarSearch;
    /**
     * Status wrappers around the route results and the tip results; their retry views rerun the
     * last request of each kind.
     */
    private StatusLayoutManager routeSearchStatusManager;
    private StatusLayoutManager locateSearchStatusManager;

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_bus_query;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbarTitle = findView(R.id.toolbar_title);
        toolbarSearch = findView(R.id.toolbar_iv_more);
        tvMyLocate = findView(R.id.tv_my_locate);
        tvMapLocate = findView(R.id.tv_map_locate);
        etSart = findView(R.id.et_start);
        etEnd = findView(R.id.et_end);
        ivExChange = findView(R.id.iv_exchange);
        ivSEDistoryDelete = findView(R.id.iv_search_history_delete);
        clStartEndHistory = findView(R.id.cl_search_distory);
        clLocateHistory = findView(R.id.cl_location_history);
        clInput = findView(R.id.cl_search);
        rvSEDistory = findView(R.id.rv_search_history);
        rvLocateHistory = findView(R.id.rv_locate_history);
        rvLocateSearch = findView(R.id.rv_locate_search);
        rvBusSearchResult = findView(R.id.rv_bus_search_result);
    }

    /**
     * initRecycler must run before data(), because data() pushes the stored histories into the
     * adapters that initRecycler creates.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        initView();
        singleLocate();
        initRecycler();
        locateSearchManager = new LocateSearchManager(instance);
        locateSearchManager.setOnGetSearchResultLintener(this);
        try {
            // The RouteSearch constructor can throw the checked AMapException; it is rethrown
            // unchecked, so a failure here aborts screen creation.
            routeSearchManager = new RouteSearchManager(new RouteSearch(instance));
            routeSearchManager.setRouteSearchListener(this);
        } catch (AMapException e) {
            throw new RuntimeException(e);
        }
        data();
    }

    private void initView() {
        initToolbar(toolbar, toolbarTitle, "公交查询");
        toolbarSearch.setVisibility(View.VISIBLE);
        toolbarSearch.setImageResource(R.mipmap.icon_sousuo);
        // Both fields share one focus listener and one text watcher; code tells the fields apart
        // by checking which one has focus.
        etSart.setOnFocusChangeListener(this);
        etEnd.setOnFocusChangeListener(this);
        etSart.addTextChangedListener(etTextChangeListener);
        etEnd.addTextChangedListener(etTextChangeListener);
        tvMyLocate.setOnClickListener(new NoDoubleClickLisetener(this));
        tvMapLocate.setOnClickListener(new NoDoubleClickLisetener(this));
        ivSEDistoryDelete.setOnClickListener(new NoDoubleClickLisetener(this));
        // Every click goes through a NoDoubleClickLisetener wrapper and ends in onClick below.
        toolbarSearch.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    private void singleLocate() {
        // Placeholder text until onLocationChanged replaces it with the "my location" label or an
        // error message.
        etSart.setText("定位中...");
        aMapLocationClient = AMapLocation.Builder()
                .init(instance, this)
                .setPermissionHint("")
                .start(0)
                .build();
    }

    private void initRecycler() {
        historyLocateAdapter = new HistoryLocateAdapter(instance, R.layout.road_recycle_item_locate_history, locationHistoryList);
        startEndHistoryAdapter = new HistoryStartEndAdapter(instance, R.layout.road_recycle_item_search_history, startEndHistoriesList);
        locateSearchResultAdapter = new EventUploadLocateInputTipsAdapter(instance, R.layout.road_recycle_item_locate_info, poiItemList);
        routerSearchResultAdapter = new BusRouterSearchResultAdapter(instance, R.layout.road_recycle_item_bus_search_result, busPathList);
        rvLocateHistory.setLayoutManager(new LinearLayoutManager(instance));
        rvLocateSearch.setLayoutManager(new LinearLayoutManager(instance));
        rvSEDistory.setLayoutManager(new LinearLayoutManager(instance));
        rvBusSearchResult.setLayoutManager(new LinearLayoutManager(instance));
        rvSEDistory.addItemDecoration(new LinearLayoutDivider(instance, 0, 1, ContextCompat.getColor(instance, R.color.road_line_color), 0, 0));
        rvLocateHistory.addItemDecoration(new LinearLayoutDivider(instance, 0, 1, ContextCompat.getColor(instance, R.color.road_line_color), 24, 0));
        rvLocateSearch.setAdapter(locateSearchResultAdapter);
        rvLocateHistory.setAdapter(historyLocateAdapter);
        rvSEDistory.setAdapter(startEndHistoryAdapter);
        rvBusSearchResult.setAdapter(routerSearchResultAdapter);

        // Empty, error and custom retry views all rerun the route search with the current
        // startLocate and endLocate.
        routeSearchStatusManager = StatusLayoutManageUtils.customStatusLayout(findView(R.id.statusLayout_route))
                .setOnStatusChildClickListener(new OnStatusChildClickListener() {
                    @Override
                    public void onEmptyChildClick(View view) {
                        requestBusRoute(false);
                    }

                    @Override
                    public void onErrorChildClick(View view) {
                        requestBusRoute(false);
                    }

                    @Override
                    public void onCustomerChildClick(View view) {
                        requestBusRoute(false);
                    }
                })
                .build();
        // Retry reuses oldLocateSearchValue, the last text that was sent to the tip search.
        locateSearchStatusManager = StatusLayoutManageUtils.customStatusLayout(findView(R.id.statusLayout_locate))
                .setOnStatusChildClickListener(new OnStatusChildClickListener() {
                    @Override
                    public void onEmptyChildClick(View view) {
                        requestLocateSearch(oldLocateSearchValue);
                    }

                    @Override
                    public void onErrorChildClick(View view) {
                        requestLocateSearch(oldLocateSearchValue);
                    }

                    @Override
                    public void onCustomerChildClick(View view) {
                        requestLocateSearch(oldLocateSearchValue);
                    }
                })
                .build();
        historyLocateAdapter.setOnItemClickListener(locateHistoryClickListener);
        startEndHistoryAdapter.setOnItemClickListner(startEndHistoryClickListener);
        locateSearchResultAdapter.setOnItemClickListner(locateSearchPoiClickListener);
        routerSearchResultAdapter.setOnItemClickListner(busLineItemClickLintener);
    }


    /**
     * Loads the persisted histories; a null or empty result leaves the adapters on their initial
     * empty lists.
     */
    private void data() {
        startEndHistoriesList = HistorySPHelper.getInstance().getStartEndHistory();
        if (startEndHistoriesList != null && !startEndHistoriesList.isEmpty()) {
            startEndHistoryAdapter.updateAll(startEndHistoriesList);
        }

        locationHistoryList = HistorySPHelper.getInstance().getLocationHistory();
        if (locationHistoryList != null && !locationHistoryList.isEmpty()) {
            historyLocateAdapter.updateAll(locationHistoryList);
        }
    }

    /**
     * A tapped location-history entry fills the focused field; the clean action wipes all entries
     * after confirmation.
     */
    HistoryLocateAdapter.onItemClickListener locateHistoryClickListener = new HistoryLocateAdapter.onItemClickListener() {

        @Override
        public void onItemCLick(View view, int position, LocationHistory bean) {
            isRequestBus(bean);
        }

        @Override
        public void onCleanHistoty(View view, int position) {

            new PatrolDialog.Builder(instance).setMessage("确定删除所有历史记录？").setImageView(""
            ).setType(PatrolDialog.DOUBLE).setTwoBtnName(CommonUtils.getResString(R.string.ok), CommonUtils.getResString(R.string.cancle)).setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                @Override
                public void onOkClick(View view) {
                    // Clears the list, stores the empty list, then refreshes the adapter so the
                    // screen and storage match.
                    locationHistoryList.clear();
                    HistorySPHelper.getInstance().setLocationHistory(locationHistoryList);
                    historyLocateAdapter.updateAll(locationHistoryList);
                }

                @Override
                public void onCancleClick(View view) {

                }
            }).show();
        }
    };

    /**
     * Opens the route detail screen with the tapped path plus the endpoints the search was run
     * for.
     */
    BaseRecycleViewAdapter_T.OnItemClickListner busLineItemClickLintener = new BaseRecycleViewAdapter_T.OnItemClickListner() {
        @Override
        public void onItemClickListner(View v, int position, Object t) {
            BusPath busPath = (BusPath) t;
            BusRouteShowActivity.startIntent(instance, busPath, startLocate, endLocate);
        }
    };


    /**
     * Restores both ends from a saved pair and searches at once. This history only shows while
     * neither field has focus, so the setText calls don't trigger tip searches, because the
     * watcher checks focus.
     */
    BaseRecycleViewAdapter_T.OnItemClickListner startEndHistoryClickListener = new BaseRecycleViewAdapter_T.OnItemClickListner() {
        @Override
        public void onItemClickListner(View v, int position, Object t) {
            StartEndHistory startEndHistory = (StartEndHistory) t;
            startLocate = startEndHistory.getStartLocation();
            endLocate = startEndHistory.getEndLocation();
            etSart.setText(startLocate.getName());
            etEnd.setText(endLocate.getName());
            requestBusRoute(false);

        }
    };

    /**
     * Tips without coordinates are skipped. The coordinates are stored as "longitude,latitude",
     * for example longitude 103.8 and latitude 36.06 give "103.8,36.06". The tip is added to the
     * location history before it fills the focused field.
     */
    BaseRecycleViewAdapter_T.OnItemClickListner locateSearchPoiClickListener = new BaseRecycleViewAdapter_T.OnItemClickListner() {
        @Override
        public void onItemClickListner(View v, int position, Object t) {
            Tip tip = (Tip) t;

            if (tip.getPoint() != null) {
                LocationHistory locate = new LocationHistory(tip.getName(), tip.getAddress(), tip.getPoint().getLongitude() + "," + tip.getPoint().getLatitude(), tip.getAdcode(), "");
                locationHistoryList = HistorySPHelper.getInstance().addLocationHistory(locationHistoryList, locate);
                historyLocateAdapter.updateAll(locationHistoryList);
                isRequestBus(locate);
            }
        }
    };

    /**
     * Acts only if one field has focus. If the other endpoint is still missing, focus moves there
     * for the next pick. Otherwise focus moves to the input container, which fires
     * onFocusChange(false), the tip and history panels are hidden, and the route search starts.
     */
    private void isRequestBus(LocationHistory locate) {
        if (etSart.hasFocus()) {
            startLocate = locate;
            etSart.setText(startLocate.getName());
            if (endLocate == null) {
                CommonUtils.viewGetFocus(etEnd);
            } else {
                CommonUtils.viewGetFocus(clInput);
                rvLocateSearch.setVisibility(View.GONE);
                clLocateHistory.setVisibility(View.GONE);
                requestBusRoute(true);
            }
        } else if (etEnd.hasFocus()) {
            endLocate = locate;
            etEnd.setText(endLocate.getName());
            if (startLocate == null) {
                CommonUtils.viewGetFocus(etSart);
            } else {
                CommonUtils.viewGetFocus(clInput);
                rvLocateSearch.setVisibility(View.GONE);
                clLocateHistory.setVisibility(View.GONE);
                requestBusRoute(true);
            }
        }
    }

    /**
     * Shows loading and starts an asynchronous search, with the start's area code passed as the
     * city; the result comes back in onBusRouteSearched. Each call, retries included, also records
     * the start/end pair in the history list and refreshes it.
     */
    private void requestBusRoute(boolean isSave) {
        rvBusSearchResult.setVisibility(View.VISIBLE);
        routeSearchStatusManager.showLoadingLayout();
        routeSearchManager.calculateBusRouteAsyn(startLocate.getLatlng(), endLocate.getLatlng(), startLocate.getAreaCode(), 0);
        startEndHistoriesList = HistorySPHelper.getInstance().addStartEndHistory(startEndHistoriesList, startLocate, endLocate);
        startEndHistoryAdapter.updateAll(startEndHistoriesList); // 添加更新
    }

    /**
     * Dismisses the dialog opened by the "my location" tap, and ignores null results or results
     * arriving while isStopLocate is set.
     */
    @Override
    public void onLocationChanged(com.amap.api.location.AMapLocation aMapLocation) {
        dismissDialog();
        if (null != aMapLocation && !isStopLocate) {
            //解析定位结果
            if (aMapLocation.getErrorCode() == 0) {
                LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                // The address comes from an asynchronous reverse geocode, so the fields are only
                // filled inside this callback.
                aMapLocationClient.getAdress(instance, aMapLocation, new OnGeocoderSearchResult() {
                    @Override
                    public void onResult(String adress) {
                        if (myLocate == null) {
                            myLocate = new LocationHistory(aMapLocation.getPoiName(), adress, MapStringUtil.getStringToLatLng(latLng), aMapLocation.getAdCode(), aMapLocation.getCity());
                        } else {
                            myLocate.setName(aMapLocation.getPoiName());
                            myLocate.setAdress(adress);
                            myLocate.setLatlng(MapStringUtil.getStringToLatLng(latLng));
                            myLocate.setAreaCode(aMapLocation.getAdCode());
                            myLocate.setCity(aMapLocation.getCity());
                        }
                        // Fills the end field if it has focus, otherwise the start. If the other
                        // field already shows the "my location" label, it is emptied and its
                        // endpoint cleared. So after a tap with the end focused while start reads
                        // "my location", start becomes empty and null and end becomes the device
                        // location.
                        if (etEnd.isFocused()) {
                            endLocate = myLocate;
                            etEnd.setText(CommonUtils.getResString(R.string.my_locate));
                            if (CommonUtils.getResString(R.string.my_locate).equals(etSart.getText().toString())) {
                                etSart.setText("");
                                startLocate = null;
                            }
                        } else {
                            startLocate = myLocate;
                            etSart.setText(CommonUtils.getResString(R.string.my_locate));
                            if (CommonUtils.getResString(R.string.my_locate).equals(etEnd.getText().toString())) {
                                etEnd.setText("");
                                endLocate = null;
                            }
                        }
                    }
                });
            } else if (aMapLocation.getErrorCode() == 12) {
                etSart.setText("定位失败！请开启定位权限");
            } else if (aMapLocation.getErrorCode() == 4) {
                etSart.setText("定位失败！请检查网络连接");
            } else {
                etSart.setText(CommonUtils.getResString(R.string.road_location_loser));
            }
        }
        // Reset after every callback, so a stop request only swallows one location result.
        isStopLocate = false;
    }


    /**
     * Gaining focus shows the location history and hides the start/end history and route results.
     * Losing focus does the reverse, but results are shown again only if paths exist and both
     * fields hold text; otherwise the old paths are cleared.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            clStartEndHistory.setVisibility(View.GONE);
            clLocateHistory.setVisibility(View.VISIBLE);
            rvBusSearchResult.setVisibility(View.GONE);
        } else {
            clStartEndHistory.setVisibility(View.VISIBLE);
            clLocateHistory.setVisibility(View.GONE);
            if (!busPathList.isEmpty() && !TextUtils.isEmpty(etSart.getText().toString()) && !TextUtils.isEmpty(etEnd.getText().toString())) {
                rvBusSearchResult.setVisibility(View.VISIBLE);
            } else {
                busPathList.clear();
                if (routerSearchResultAdapter != null) {
                    routerSearchResultAdapter.notifyDataSetChanged();
                }
                rvBusSearchResult.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shared by both fields, so it also fires on programmatic setText calls such as the location
     * placeholder.
     */
    TextWatcher etTextChangeListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The text is wrapped in an Observable and passed through the project's switchMap and
            // io_main transforms before onNext handles it.
            Observable observable = Observable.just(s.toString()).compose(TransformUtils.<String>switchMap());
            observable.compose(TransformUtils.<String>io_main()).subscribe(new EasySubscriber<String>() {
                @Override
                public void onNext(String result) {
                    if (TextUtils.isEmpty(s.toString().replace("\u00A0", ""))) {
                        rvLocateSearch.setVisibility(View.GONE);
                        poiItemList.clear();
                        if (locateSearchResultAdapter != null) {
                            locateSearchResultAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // Searches only while a field has focus, so text set by code while both
                        // fields are unfocused never queries tips.
                        if (etSart.hasFocus() || etEnd.hasFocus()) {
                            if (locateSearchManager != null) {
                                requestLocateSearch(s.toString());
                            }
                        }
                    }
                }
            });
        }
    };

    /**
     * Last query sent to the tip search, kept so the retry views can repeat it.
     */
    private String oldLocateSearchValue = "";

    /**
     * Stores the query for retries, shows the tip list in its loading state and starts the search;
     * results come back in onGetInputtips.
     */
    private void requestLocateSearch(String s) {
        oldLocateSearchValue = s;
        rvLocateSearch.setVisibility(View.VISIBLE);
        locateSearchStatusManager.showLoadingLayout();
        locateSearchManager.request(s, "");
    }


    /**
     * Returns the text of whichever field has focus, or "" when neither does.
     */
    private String getNowEditextToString() {
        if (etSart.hasFocus()) {
            return etSart.getText().toString();
        } else if (etEnd.hasFocus()) {
            return etEnd.getText().toString();
        } else {
            return "";
        }
    }

    /**
     * On success, keeps only tips that have a point. The loop runs backward so a removal never
     * shifts an index still to be checked. For example [A(no point), B, C(no point)] removes C at
     * i=2, keeps B at i=1 and removes A at i=0, leaving [B]. The list being filtered is tipList
     * itself.
     */
    @Override
    public void onGetInputtips(List<Tip> tipList, int rCode) {
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            locateSearchStatusManager.showSuccessLayout();
            poiItemList = tipList;
            for (int i = tipList.size() - 1; i >= 0; i--) {
                if (poiItemList.get(i).getPoint() == null) {
                    poiItemList.remove(i);
                }
            }
            locateSearchResultAdapter.updateAll(poiItemList);
        } else {
            locateSearchStatusManager.showErrorLayout();
        }
    }

    /**
     * The first back press only takes focus off the fields, which restores the history panel; a
     * press with neither field focused leaves the screen.
     */
    @Override
    public void onBackPressed() {
        if (etSart.hasFocus() || etEnd.hasFocus()) {
            CommonUtils.viewGetFocus(clInput);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Success replaces the path list and shows it; failure shows the error layout, whose retry
     * reruns the search, and toasts the error text.
     */
    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int errorCode, String errorValue) {
        if (errorCode == RouteSearchManager.succeedCode) {
            routeSearchStatusManager.showSuccessLayout();
            busPathList = busRouteResult.getPaths();
            routerSearchResultAdapter.updateAll(busPathList);
        } else {
            routeSearchStatusManager.showErrorLayout();
            ToastUtil.showError(instance, errorValue);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search_history_delete:
                new PatrolDialog.Builder(instance).setMessage("确定删除所有历史记录？").setImageView("").setType(PatrolDialog.DOUBLE).setTwoBtnName(CommonUtils.getResString(R.string.ok), CommonUtils.getResString(R.string.cancle)).setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View view) {
                        startEndHistoriesList.clear();
                        HistorySPHelper.getInstance().setStartEndHistory(startEndHistoriesList);
                        startEndHistoryAdapter.updateAll(startEndHistoriesList);
                    }

                    @Override
                    public void onCancleClick(View view) {
                    }
                }).show();
                break;
            case R.id.toolbar_iv_more:
                baseStartActivity(instance, BusStationAndLineQueryActivity.class);
                break;
            // The loading dialog opened here is dismissed at the start of onLocationChanged.
            case R.id.tv_my_locate:
                showLoadingDialog();
                singleLocate();
                break;
            // Opens the map picker for the focused field, seeded with that field's current
            // endpoint when one exists. Only one view can hold focus at a time, so at most one
            // picker opens, and none opens when neither field is focused.
            case R.id.tv_map_locate:
                if (etSart.isFocused()) {
                    if (startLocate != null) {
                        LocateSelectActivity.startIntent(instance, false, "", startLocate);
                    } else {
                        LocateSelectActivity.startIntent(instance, false, "", null);
                    }
                }
                if (etEnd.isFocused()) {
                    if (endLocate != null) {
                        LocateSelectActivity.startIntent(instance, false, "", endLocate);
                    } else {
                        LocateSelectActivity.startIntent(instance, false, "", null);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Only the picker's request and result codes are handled. The returned place goes through
     * isRequestBus, so it fills whichever field has focus.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (LocateSelectActivity.locateRequestCode == requestCode && LocateSelectActivity.locateResultCode == resultCode) {
            LocationHistory locateInfo = (LocationHistory) data.getSerializableExtra("locateInfo");
            isRequestBus(locateInfo);
        }
    }
}
