/*
 * Drives a home screen that combines a banner carousel, a grid of function shortcuts, live weather
 * for the device's city, a summary of locally stored records not yet uploaded, and a meeting hint.
 * On first visibility and on pull-to-refresh, data() starts all the loads together: database
 * counts, a location fix, the banner request, a local function list and a server request for menus
 * or home codes. Each async result updates its own views and most call isRefreshFinish, which
 * counts completions so the refresh spinner stops on the third one. onResume and
 * onCurrentTabClicked run only the lighter reload of counts, banner and meeting.
 * Constant.OpenNewMenu picks one of two function sources and one of two stores for reading,
 * refreshing and saving the grid's order.
 */
package com.pelvetec.lz.main.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.offlinemap.OfflineMapActivity;
import com.amap.api.maps.offlinemap.OfflineMapManager;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.weather.LocalWeatherForecastResult;
import com.amap.api.services.weather.LocalWeatherLive;
import com.amap.api.services.weather.LocalWeatherLiveResult;
import com.amap.api.services.weather.WeatherSearch;
import com.amap.api.services.weather.WeatherSearchQuery;
import com.pelvetec.lz.Constant;
import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.OnItemClickListener;
import com.pelvetec.lz.adapter.function.FunctionAdapter;
import com.pelvetec.lz.amap.AMapLocation;
import com.pelvetec.lz.amap.MapUtils;
import com.pelvetec.lz.config.preference.Preferences;
import com.pelvetec.lz.database.room.manage.DatabaseManage;
import com.pelvetec.lz.main.activity.WebInfoActivity;
import com.pelvetec.lz.main.activity.nosubmit.NoSubmitActivity;
import com.pelvetec.lz.main.activity.trtc.meet.view.MeetHintView;
import com.pelvetec.lz.main.base.BaseSingleLodingFragment;
import com.pelvetec.lz.model.homefragment.AppHomeVOSBean;
import com.pelvetec.lz.model.homefragment.BannerInfo;
import com.pelvetec.lz.model.homefragment.Function;
import com.pelvetec.lz.model.homefragment.HomeDetails;
import com.pelvetec.lz.model.homefragment.NewsInfo;
import com.pelvetec.lz.model.patrol.SubmitPatrolTotalRequest;
import com.pelvetec.lz.model.push.VideoMeetInfo;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.requset.dailyInspect.DailyInspectServiceManage;
import com.pelvetec.lz.network.requset.other.OtherServiceManage;
import com.pelvetec.lz.network.requset.patrol.PatrolServiceManage;
import com.pelvetec.lz.network.rxjava.TransformUtils;
import com.pelvetec.lz.scan.CustomCaptureActivity;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.OpenFileUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.utils.offlinemap.OfflineMapUtil;
import com.pelvetec.lz.utils.preferencesUtil.FunctionSPHelper;
import com.pelvetec.lz.utils.preferencesUtil.SharedPreferencesHelper;
import com.pelvetec.lz.utils.preferencesUtil.util.WeatherSPUtil;
import com.pelvetec.lz.utils.state.UserStateManage;
import com.pelvetec.lz.widget.banner.BannerImageLoad;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.dialog.SelectDateDialog;
import com.pelvetec.lz.widget.dialog.WeatherDialog;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.recycle.touchhelper.CustomItemTouchHelper;
import com.pelvetec.lz.widget.recycle.touchhelper.CustomItemTouchHelperCallback;
import com.google.zxing.integration.android.IntentIntegrator;
import com.scwang.smartrefresh.header.DeliveryHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.zhy.android.percent.support.PercentRelativeLayout;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 首页界面逻辑
 */

public class HomePageFragment extends BaseSingleLodingFragment implements OnBannerListener, OnNoDoubleClickLisetener,
        WeatherSearch.OnWeatherSearchListener, OnItemClickListener, AMapLocationListener {

    private Toolbar toolbar;
    private ImageView toolbarScan;
    private TextView toolbarTitle;
    private RecyclerView rvFunction;
    private FunctionAdapter functionAdapter;
    /**
     * Items shown in the grid; functionData replaces the whole list, while drag and swipe change
     * it in place and the adapter is told about each change.
     */
    private List<Function> functionList = new ArrayList<>();
    /**
     * The four banner lists are cleared and refilled together in bannerData, so index i in each of
     * them describes the same banner page that OnBannerClick receives as its position.
     */
    private List<BannerInfo> bannerInfoList = new ArrayList<>();
    private List<String> bannerImgList = new ArrayList<String>();
    private List<String> bannerTitleList = new ArrayList<String>();
    private List<String> bannerUrl = new ArrayList<String>();

    /**
     * Replaced each time startLocate runs; onDestroy releases only the client held at that moment.
     */
    private AMapLocation aMapLocationClient;
    private WeatherSearchQuery mqueryLive;
    private WeatherSearch mweathersearchLive;
    /**
     * Set only by a successful location fix; showWeatherDialog does nothing while it is null or
     * empty.
     */
    private String city;
    private boolean isWeatherLoser = false;
    private ImageView ivWeather;
    private TextView tvTemperature;
    /**
     * Created anew on every successful location fix and cleaned in onDestroy.
     */
    private OfflineMapUtil offlineMapUtil;
    /**
     * Built once on first use; its listener reads the type and title fields when a date is picked,
     * so later menu taps reuse the same dialog with new values.
     */
    private SelectDateDialog.Builder statisticDataDialog;
    /**
     * Built either by the first location fix or by the first weather tap, then reused; a later fix
     * passes the new city to the existing builder.
     */
    private WeatherDialog.Builder weatherDialogBuilder;
    private SmartRefreshLayout refreshLayout;
    private RxPermissions rxPermissions;

    private PercentRelativeLayout prlNoSubmit;
    private TextView tvNoSubmitValue;
    private View lineView;
    /**
     * Filled by the database query in getNoSubmitCount, then read by updateNoSubmit for the
     * summary text and passed to NoSubmitActivity.
     */
    private int noSubmitEventCount, noSubmitPatrolCount, noSubmitCollectCount, noSubmitInsuranceCount, noSubmitDiseaseCount;
    /**
     * Becomes true the first time a nonzero patrol count is seen, so the overdue-patrol check in
     * requestNoSubmit runs at most once for each fragment instance.
     */
    private boolean noShowPatrolTimeout;
    private Banner banner;
    private MeetHintView meetHintView;

    @Override
    public int setContentViewId() {
        return R.layout.road_fragment_homefragment;
    }

    /**
     * Fills every view field; initUi, initRecycle and the data callbacks dereference these fields,
     * so they must run after this.
     */
    @Override
    public void initFindView() {
        Log.d("cs", "HomePageFragment--initFindView");
        banner = (Banner) findView(R.id.banner);
        rvFunction = (RecyclerView) findView(R.id.rv_function);
        toolbar = (Toolbar) findView(R.id.toolbar);
        toolbarScan = (ImageView) findView(R.id.toolbar_scan);
        toolbarTitle = (TextView) findView(R.id.toolbar_title);
        tvTemperature = (TextView) findView(R.id.tv_temperature);
        ivWeather = (ImageView) findView(R.id.iv_weather);
        prlNoSubmit = (PercentRelativeLayout) findView(R.id.prl_nosubmit);
        lineView = findView(R.id.line_view);
        tvNoSubmitValue = (TextView) findView(R.id.tv_nosubmit_value);
        refreshLayout = (SmartRefreshLayout) findView(R.id.refreshLayout);
        meetHintView = (MeetHintView) findView(R.id.meetHintView);
    }

    /**
     * Sets up only the toolbar and an empty grid; no data is loaded until onFirstUserVisible calls
     * data().
     */
    @Override
    public void init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initUi();
        initRecycle();
    }

    /**
     * Reloads counts, banner and meeting hint, but does not start a new location fix or reload the
     * function grid.
     */
    @Override
    public void onCurrentTabClicked() {
        getNoSubmitCount();
        bannerData();
        requestMeet();
    }

    private void initUi() {
        toolbar.setTitle(R.string.empty);
        toolbarTitle.setText(R.string.app_name);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);

        // All four views send taps to this fragment's onClick, which chooses the action by view
        // id; the NoDoubleClickLisetener wrapper sits between the tap and onClick.
        toolbarScan.setOnClickListener(new NoDoubleClickLisetener(this));
        ivWeather.setOnClickListener(new NoDoubleClickLisetener(this));
        tvTemperature.setOnClickListener(new NoDoubleClickLisetener(this));
        prlNoSubmit.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    private void initRecycle() {
        // The adapter starts with the current, still empty, list; later lists reach it through
        // updateAll in functionData and setNoticePush.
        functionAdapter = new FunctionAdapter(instance, R.layout.road_recycle_item_homefragment_function, functionList);
        // Three columns is the starting layout; functionData installs a new layout manager whose
        // column count depends on how many items there are.
        rvFunction.setLayoutManager(new GridLayoutManager(instance, 3));
        rvFunction.setItemAnimator(new DefaultItemAnimator());
        rvFunction.setAdapter(functionAdapter);
        functionAdapter.setOnItemClickListener(this);

        // Drag and swipe events go to onItemTouchCallbackListener, an instance field set at
        // construction, so it already exists when this runs.
        ItemTouchHelper itemTouchHelper = new CustomItemTouchHelper(onItemTouchCallbackListener);
        itemTouchHelper.attachToRecyclerView(rvFunction);

        //下拉刷新
        refreshLayout.setRefreshHeader(new DeliveryHeader(instance));
        // A pull starts the full data() reload; the spinner is stopped by isRefreshFinish after
        // enough completions, or directly by a successful requestMeet.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                Log.d("lbw", "刷新");
                data();
            }
        });
        //上拉加载
        refreshLayout.setEnableLoadMore(false);
    }

    /**
     * The local function list is drawn at once by functionData, and the server request that
     * follows redraws the grid when its answer arrives; the flag decides whether that request is
     * for home codes or for the menu.
     */
    private void data() {
        getNoSubmitCount();
        startLocate();
        bannerData();
        functionData();
        if (!Constant.OpenNewMenu) {
            requestFunction();
        } else {
            requestMenu();
        }
    }

    /**
     * Reads the function list from one of two stores according to Constant.OpenNewMenu, then
     * passes it through addFunctionNum before it is shown.
     */
    private void functionData() {
        if (!Constant.OpenNewMenu) {
            functionList = UserStateManage.init().getFunctionUtil().getSelectFunction(false);
        } else {
            functionList = FunctionSPHelper.getInstance().getShowMenu(true);
        }
        functionList = UserStateManage.init().getFunctionUtil().addFunctionNum(functionList);
        int columnCount;
        // Fewer than three items narrow the grid to that count, e.g. 2 items give 2 columns; an
        // empty list and any list of 3 or more keep 3 columns.
        if (functionList.size() < 3 && !functionList.isEmpty()) {
            columnCount = functionList.size();
        } else {
            columnCount = 3;
        }
        rvFunction.setLayoutManager(new GridLayoutManager(instance, columnCount));
        functionAdapter.updateAll(functionList);
        // Counts as one completion toward ending a pull-to-refresh.
        isRefreshFinish();
    }

    /**
     * Compares the server's comma-joined home codes with the stored ones and, when they differ,
     * merges them into the saved selection. Example: stored codes A,B,C, server codes A,C,D,
     * selection C,A,B. D is new and goes in at index min(3, 3) = 3, giving C,A,B,D; B is no longer
     * offered and is removed, giving C,A,D, which is saved and drawn.
     */
    private void requestFunction() {
        //获取首页信息
        OtherServiceManage.getHomeDetails(getClass().getSimpleName(), new HttpResultSubscriber<HttpResult<HomeDetails>>() {
            @Override
            public void onSucceed(HttpResult<HomeDetails> homeDetailsHttpResult) {
                //功能版本号
                String homeCodeOld = Preferences.getHomesCode();
                //获取新版本号
                String homesCode = "";
                // Joins codes in server order with commas, e.g. codes X and Y give "X,Y"; the
                // comparison with the stored string below is exact, so a change in order counts as
                // a change.
                for (AppHomeVOSBean appHomeVOSBean : homeDetailsHttpResult.getData().getAppHomeVOS()) {//获取首页版本号
                    homesCode += (homesCode.isEmpty() ? "" : ",") + appHomeVOSBean.getHomeCode();
                }
                // An unchanged code string leaves the stored selection and the grid as they are
                // and does not call functionData.
                if (homeCodeOld.equals(homesCode))
                    return;
                //保存新版本号
                Preferences.saveHomesCode(homesCode);
                // The new code string is saved before the selection is merged, so the next
                // response is compared against it whatever happens below.
                DemoCache.setHomesCode(homesCode);
                String selectStr = (String) FunctionSPHelper.getInstance().getData("select_function", "");
                // With no earlier codes or no saved selection there is nothing to merge, so the
                // grid is simply redrawn from the current store.
                if (homeCodeOld.isEmpty() || selectStr.isEmpty()) {
                    functionData();
                    return;
                }
                String[] newHomeCodes = homesCode.split(",");
                String[] oldHomeCodes = homeCodeOld.split(",");
                String[] selectHomeCodes = selectStr.split(",");
                List<String> OldNoHomeCodes = new ArrayList<>();
                List<String> selectHomeCodeList = new ArrayList<>();

                // Collects the codes that the new list has and the old list lacks.
                for (String homeCode : newHomeCodes) {
                    boolean isHave = false;
                    for (String oldHomeCode : oldHomeCodes) {
                        if (homeCode.equals(oldHomeCode))
                            isHave = true;
                    }
                    if (!isHave)
                        OldNoHomeCodes.add(homeCode);

                }
                for (String selectHomeCode : selectHomeCodes) {
                    selectHomeCodeList.add(selectHomeCode);
                }
                for (String oldNoHomeCode : OldNoHomeCodes) {
                    // Each new code goes in at index 3, or at the end of a shorter list, so when
                    // several arrive the later ones sit before the earlier ones: inserting D then
                    // E into W,X,Y,Z gives W,X,Y,E,D,Z.
                    selectHomeCodeList.add(Math.min(3, selectHomeCodeList.size()), oldNoHomeCode);
                }
                // Collects the selected codes that the server no longer lists.
                List<String> surplusList = new ArrayList<>();
                for (String selectCode : selectHomeCodeList) {
                    boolean isSurplus = false;
                    for (String newHomeCode : newHomeCodes) {
                        if (selectCode.equals(newHomeCode))
                            isSurplus = true;
                    }
                    if (!isSurplus)
                        surplusList.add(selectCode);
                }
                for (String surplusCode : surplusList) {
                    for (String selectCode : selectHomeCodeList) {
                        if (selectCode.equals(surplusCode)) {
                            // Removing inside the for-each is followed at once by break, so the
                            // iterator is never advanced after the list changed; only the first
                            // matching entry is removed for each surplus code.
                            selectHomeCodeList.remove(selectCode);
                            break;
                        }
                    }
                }

                // Joins the merged selection back into the same comma form used when reading it.
                String newSelectStr = "";
                for (String selectCode : selectHomeCodeList) {
                    newSelectStr = newSelectStr.isEmpty() ? selectCode : newSelectStr + "," + selectCode;
                }
                FunctionSPHelper.getInstance().saveData("select_function", newSelectStr);
                functionData();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
            }
        });
    }


    /**
     * Stores every menu the server returns and redraws the grid from that store.
     */
    private void requestMenu() {
        //获取菜单
        OtherServiceManage.getMenus(getClass().getSimpleName(), new HttpResultSubscriber<HttpResult<List<Function>>>() {
            @Override
            public void onSucceed(HttpResult<List<Function>> result) {

                FunctionSPHelper.getInstance().saveMenuAll(result.getData());
                functionData();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
                ToastUtil.showError(instance, throwable.message);
                // On failure the grid is still redrawn from whatever is stored, so the screen is
                // filled and the refresh counter still advances.
                functionData();
            }
        });
    }

    /**
     * The map step queries five local tables for their record counts and emits true when any count
     * is nonzero; compose(TransformUtils.io_main()) sets the threads that the query and the
     * subscriber run on.
     */
    private void getNoSubmitCount() {
        Observable.just(0).map(new Func1<Integer, Boolean>() {
            @Override
            public Boolean call(Integer integer) {
                noSubmitEventCount = DatabaseManage.getInstance().getUploatDataUtil().queryCount();
                noSubmitPatrolCount = DatabaseManage.getInstance().getPatrolDataUtil().queryCount();
                noSubmitCollectCount = DatabaseManage.getInstance().getCollectDataUtil().queryCount();
                noSubmitInsuranceCount = DatabaseManage.getInstance().getInsuranceUploatDataUtil().queryCount();
                noSubmitDiseaseCount = DatabaseManage.getInstance().getDiseaseCollectUpDataUtil().queryCount();
                if (noSubmitEventCount == 0 && noSubmitPatrolCount == 0 && noSubmitCollectCount == 0 && noSubmitInsuranceCount == 0 && noSubmitDiseaseCount == 0)
                    return false;
                return true;
            }
        }).compose(TransformUtils.io_main()).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                updateNoSubmit(aBoolean);
                // One completion toward ending a pull-to-refresh; the error handler below is
                // empty, so a failed query neither updates the summary nor counts.
                isRefreshFinish();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        });
    }

    /**
     * Shows or hides the pending-upload row. The text is a prefix followed by each nonzero
     * category as label, count and unit; a full-width comma is put before a category only when an
     * earlier one was nonzero. With event 0, patrol 2 and collection 1 the text is prefix,
     * inspection label, 2, unit, comma, collection label, 1, unit, and the event part is absent.
     */
    private void updateNoSubmit(Boolean aBoolean) {
        if (aBoolean) {
            prlNoSubmit.setVisibility(View.VISIBLE);
            lineView.setVisibility(View.VISIBLE);

            String value = CommonUtils.getResString(R.string.not_reported) + (noSubmitEventCount == 0 ? "" : CommonUtils.getResString(R.string.event) + noSubmitEventCount + "件") +
                    (noSubmitPatrolCount == 0 ? "" : (noSubmitEventCount == 0 ? "" : "，") + CommonUtils.getResString(R.string.inspection) + noSubmitPatrolCount + CommonUtils.getResString(R.string.a)) +
                    (noSubmitCollectCount == 0 ? "" : (noSubmitEventCount == 0 && noSubmitPatrolCount == 0 ? "" : "，") + CommonUtils.getResString(R.string.collection) + noSubmitCollectCount + CommonUtils.getResString(R.string.a))
                    + (noSubmitInsuranceCount == 0 ? "" : (noSubmitEventCount == 0 && noSubmitPatrolCount == 0 && noSubmitCollectCount == 0 ? "" : "，") + CommonUtils.getResString(R.string.insurance) + noSubmitInsuranceCount
                    + CommonUtils.getResString(R.string.a)) + (noSubmitDiseaseCount == 0 ? "" : (noSubmitEventCount == 0 && noSubmitPatrolCount == 0 && noSubmitCollectCount == 0 && noSubmitInsuranceCount == 0 ? "" : "，") + CommonUtils.getResString(R.string.function_bhcj) + noSubmitDiseaseCount
                    + CommonUtils.getResString(R.string.a));

            // For each nonzero count, the digits that follow that category's label are coloured,
            // bolded and sized at the view's text size plus 2 px; e.g. a count of 12 gives a
            // two-character span starting right after the label. The text is set again after each
            // span, so the last call shows all of them; since this branch needs at least one
            // nonzero count, at least one call happens.
            final SpannableStringBuilder textStyle = new SpannableStringBuilder(value);
            if (noSubmitEventCount != 0) {
                int zoomStartIndex = value.indexOf(CommonUtils.getResString(R.string.event)) + CommonUtils.getResString(R.string.event).length();
                int zoomEndIndex = zoomStartIndex + String.valueOf(noSubmitEventCount).length();
                textStyle.setSpan(new ForegroundColorSpan(ContextCompat.getColor(instance, R.color.color_2980FF))
                        , zoomStartIndex, zoomEndIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                textStyle.setSpan(new StyleSpan(Typeface.BOLD), zoomStartIndex, zoomEndIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                textStyle.setSpan(new AbsoluteSizeSpan((int) (tvNoSubmitValue.getTextSize() + 2))
                        , zoomStartIndex, zoomEndIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                tvNoSubmitValue.setText(textStyle);
            }
            if (noSubmitPatrolCount != 0) {
                int zoomStartIndex = value.indexOf(CommonUtils.getResString(R.string.inspection)) + CommonUtils.getResString(R.string.inspection).length();
                int zoomEndIndex = zoomStartIndex + String.valueOf(noSubmitPatrolCount).length();
                textStyle.setSpan(new ForegroundColorSpan(ContextCompat.getColor(instance, R.color.color_2980FF))
                        , zoomStartIndex, zoomEndIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                textStyle.setSpan(new StyleSpan(Typeface.BOLD), zoomStartIndex, zoomEndIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                textStyle.setSpan(new AbsoluteSizeSpan((int) (tvNoSubmitValue.getTextSize() + 2))
                        , zoomStartIndex, zoomEndIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                tvNoSubmitValue.setText(textStyle);
            }
            if (noSubmitCollectCount != 0) {
                int zoomStartIndex = value.indexOf(CommonUtils.getResString(R.string.collection)) + CommonUtils.getResString(R.string.collection).length();
                int zoomEndIndex = zoomStartIndex + String.valueOf(noSubmitCollectCount).length();
                textStyle.setSpan(new ForegroundColorSpan(ContextCompat.getColor(instance, R.color.color_2980FF))
                        , zoomStartIndex, zoomEndIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                textStyle.setSpan(new StyleSpan(Typeface.BOLD), zoomStartIndex, zoomEndIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                textStyle.setSpan(new AbsoluteSizeSpan((int) (tvNoSubmitValue.getTextSize() + 2))
                        , zoomStartIndex, zoomEndIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                tvNoSubmitValue.setText(textStyle);
            }
            if (noSubmitInsuranceCount != 0) {
                int zoomStartIndex = value.indexOf(CommonUtils.getResString(R.string.insurance)) + CommonUtils.getResString(R.string.insurance).length();
                int zoomEndIndex = zoomStartIndex + String.valueOf(noSubmitInsuranceCount).length();
                textStyle.setSpan(new ForegroundColorSpan(ContextCompat.getColor(instance, R.color.color_2980FF))
                        , zoomStartIndex, zoomEndIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                textStyle.setSpan(new StyleSpan(Typeface.BOLD), zoomStartIndex, zoomEndIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                textStyle.setSpan(new AbsoluteSizeSpan((int) (tvNoSubmitValue.getTextSize() + 2))
                        , zoomStartIndex, zoomEndIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                tvNoSubmitValue.setText(textStyle);
            }
            if (noSubmitDiseaseCount != 0) {
                int zoomStartIndex = value.indexOf(CommonUtils.getResString(R.string.function_bhcj)) + CommonUtils.getResString(R.string.function_bhcj).length();
                int zoomEndIndex = zoomStartIndex + String.valueOf(noSubmitDiseaseCount).length();
                textStyle.setSpan(new ForegroundColorSpan(ContextCompat.getColor(instance, R.color.color_2980FF))
                        , zoomStartIndex, zoomEndIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                textStyle.setSpan(new StyleSpan(Typeface.BOLD), zoomStartIndex, zoomEndIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                textStyle.setSpan(new AbsoluteSizeSpan((int) (tvNoSubmitValue.getTextSize() + 2))
                        , zoomStartIndex, zoomEndIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                tvNoSubmitValue.setText(textStyle);
            }
        } else {
            // No pending records: both the row and its divider line are hidden.
            prlNoSubmit.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
        }

        // Runs whether or not the row is visible, but only once per instance because the flag is
        // set before the request.
        if (noSubmitPatrolCount != 0 && !noShowPatrolTimeout) {
            noShowPatrolTimeout = true;
            requestNoSubmit();
        }
    }

    /**
     * Only when DemoCache.isFJ() is true, loads the locally stored patrol records and warns about
     * the first one whose start time is more than 48 hours old.
     */
    private void requestNoSubmit() {
        if (!DemoCache.isFJ()) {
            return;
        }
        PatrolServiceManage.getLocatePatrolAll(getClass().getSimpleName(), new Consumer<List<SubmitPatrolTotalRequest>>() {
            @Override
            public void accept(List<SubmitPatrolTotalRequest> submitPatrolTotalRequests) throws Exception {
                for (SubmitPatrolTotalRequest submitPatrolTotalRequest : submitPatrolTotalRequests) {
                    // 1000L * 3600 * 48 = 172,800,000 ms; the long literal keeps the product in
                    // long arithmetic.
                    if (DateTimeUtil.currentDateParserLong() - submitPatrolTotalRequest.getStartTime() > 1000L * 3600 * 48) {
                        new PatrolDialog.Builder(instance).setImageView(R.mipmap.road_dialog_warn).setType(PatrolDialog.SINGLE).setMessage(CommonUtils.getResString(R.string.recordshavenot_submittedmore_than_two_days) + "，" + CommonUtils.getResString(R.string.exceed) + "3" + CommonUtils.getResString(R.string.day) + CommonUtils.getResString(R.string.will_invalid_please_go_to_submit)).setSingleBtnName(CommonUtils.getResString(R.string.ok))
                                .setOnSingleClickLestener(new PatrolDialog.Builder.SetSingleOnclickListener() {
                                    @Override
                                    public void onCenterClick(View view) {
                                        NoSubmitActivity.startIntent(instance, noSubmitEventCount, noSubmitPatrolCount, noSubmitCollectCount, noSubmitInsuranceCount, noSubmitDiseaseCount);
                                    }
                                }).show();
                        // Stops at the first old record, so at most one warning dialog is shown
                        // per check; its button opens NoSubmitActivity with the current counts.
                        break;
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });
    }

    /**
     * Builds and starts a location client with this fragment as listener, so fixes arrive in
     * onLocationChanged.
     */
    private void startLocate() {
        aMapLocationClient = AMapLocation.Builder().init(instance, this).setPermissionHint("").start(0).build();
    }

    /**
     * A null temperature or the literal text "null" leaves both weather views unchanged. A
     * negative icon resource hides the icon; otherwise it is shown, and e.g. "25" is displayed as
     * "25℃".
     */
    private void updateWeather(int ress, final String temperature) {
        if (temperature == null || "null".equals(temperature)) {
            return;
        }

        if (ress >= 0) {
            ivWeather.setVisibility(View.VISIBLE);
            ivWeather.setImageResource(ress);
        } else {
            ivWeather.setVisibility(View.GONE);
        }
        tvTemperature.setText(temperature + "℃");
    }

    /**
     * 获取banner数据
     */
    private void bannerData() {
        // The lists are cleared before the response is checked, so a null or empty answer leaves
        // an empty carousel; initBanner and the refresh counter run on success either way.
        OtherServiceManage.getMessageBanners(getClass().getSimpleName(), new HttpResultSubscriber<HttpResult<List<BannerInfo>>>() {
            @Override
            public void onSucceed(HttpResult<List<BannerInfo>> bannerInfoHttpResult) {
                bannerInfoList.clear();
                bannerImgList.clear();
                bannerTitleList.clear();
                bannerUrl.clear();
                if (!(bannerInfoHttpResult.getData() == null || bannerInfoHttpResult.getData().isEmpty())) {
                    // The field now refers to the response's own list, and the three string lists
                    // are rebuilt from it in the same order.
                    bannerInfoList = bannerInfoHttpResult.getData();
                    for (BannerInfo bannerInfo : bannerInfoList) {
                        bannerImgList.add(bannerInfo.getPicUrl());
                        bannerTitleList.add(bannerInfo.getTitle());
                        bannerUrl.add(bannerInfo.getArticleUrl());
                    }
                }
                initBanner();
                isRefreshFinish();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
                // A failed request still counts toward ending a pull-to-refresh.
                isRefreshFinish();
            }
        });
    }


    /**
     * Does nothing until the hint view is bound. On success it ends the pull-to-refresh directly,
     * outside the isRefreshFinish counter, and hands the meeting list to the hint view.
     */
    public void requestMeet() {
        if (meetHintView == null) {
            return;
        }
        OtherServiceManage.getIsKeepMeet(new HttpResultSubscriber<HttpResult<List<VideoMeetInfo>>>() {
            @Override
            public void onSucceed(HttpResult<List<VideoMeetInfo>> listHttpResult) {
                refreshLayout.finishRefresh(true);
                meetHintView.setData(listHttpResult.getData());
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
            }
        });
    }

    /**
     * Rebuilds the carousel from the current image list each time banner data arrives; pages
     * change every 5000 ms and taps go to OnBannerClick.
     */
    private void initBanner() {
        banner.setBannerStyle(1).setImageLoader(new BannerImageLoad())
                .setImages(bannerImgList)
                .setBannerAnimation(Transformer.Default)
                .setIndicatorGravity(6)
                .setOnBannerListener(this)
                .setDelayTime(5000)
                .setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int i) {
                    }

                    @Override
                    public void onPageScrollStateChanged(int i) {

                    }
                });
        banner.start();
    }

    /**
     * The position indexes the title and URL lists. Any exception, such as a position past lists
     * that a refresh has just emptied, is caught and the tap does nothing.
     */
    @Override
    public void OnBannerClick(int position) {
        try {
            Intent intent = new Intent(instance, WebInfoActivity.class);
            NewsInfo newsInfo = new NewsInfo(bannerTitleList.get(position), bannerUrl.get(position));
            intent.putExtra("newsInfo", newsInfo);
            startActivity(intent);
        } catch (Exception e) {

        }
    }

    private void startScan() {
        IntentIntegrator integrator = new IntentIntegrator(getActivity())
                // 自定义的扫描类
                .setCaptureActivity(CustomCaptureActivity.class)
                .setDesiredBarcodeFormats("QR_CODE")
                .setPrompt(CommonUtils.getResString(R.string.put_qrcode_in_box_scan_it_by_yourself_immediately))
                // 调用的摄像头ID
                .setCameraId(0)
                // 是否有提示音
                .setBeepEnabled(true)
                // 是否保存扫描结果图片
                .setBarcodeImageEnabled(false);
        integrator.initiateScan();
    }

    /**
     * The weather dialog opens only after a temperature has been displayed; the pending row passes
     * the current counts on; the scan icon opens CustomCaptureActivity through baseStartActivity.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_weather:
            case R.id.tv_temperature:
                if (!tvTemperature.getText().toString().isEmpty())
                    showWeatherDialog();
                break;
            case R.id.prl_nosubmit:
                NoSubmitActivity.startIntent(instance, noSubmitEventCount, noSubmitPatrolCount, noSubmitCollectCount, noSubmitInsuranceCount, noSubmitDiseaseCount);
                break;
            case R.id.toolbar_scan:
                baseStartActivity(instance, CustomCaptureActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Needs a city from a location fix; the builder is created once and reused on later taps.
     */
    private void showWeatherDialog() {
        if (city == null || city.isEmpty()) {
            return;
        }
        if (weatherDialogBuilder == null) {
            weatherDialogBuilder = new WeatherDialog.Builder(instance).requestWeather(city);
        }
        weatherDialogBuilder.show();
    }

    /**
     * Reapplies addFunctionNum to the list already shown and redraws it, without reading either
     * function store.
     */
    public void setNoticePush(String num, String... tag) {
        functionList = UserStateManage.init().getFunctionUtil().addFunctionNum(functionList);
        functionAdapter.updateAll(functionList);
    }

    /**
     * Handles drag and swipe for the function grid; drag moves are saved at once to the store
     * chosen by Constant.OpenNewMenu.
     */
    CustomItemTouchHelperCallback.OnItemTouchCallbackListener onItemTouchCallbackListener = new CustomItemTouchHelperCallback.OnItemTouchCallbackListener() {

        @Override
        public void onSelectChangStateIdle(RecyclerView.ViewHolder viewHolder) {

        }

        @Override
        public void onSelectChangStateDrag(RecyclerView.ViewHolder viewHolder) {

        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder resourceHolder, RecyclerView.ViewHolder targetHolder) {
            // Positions at or past the list's end are refused, so the drag does not move.
            if (functionList == null || targetHolder.getAdapterPosition() >= functionList.size() || resourceHolder.getAdapterPosition() >= functionList.size()) {
                return false;
            } else {
                int fromPosition = resourceHolder.getAdapterPosition();
                int toPosition = targetHolder.getAdapterPosition();
                // Moves the item one step at a time with adjacent swaps, e.g. from 1 to 4 swaps
                // (1,2), (2,3), (3,4): the dragged item ends at 4 and items 2 to 4 shift up by
                // one.
                if (fromPosition < toPosition) {
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(functionList, i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(functionList, i, i - 1);
                    }
                }
                // The adapter is told of the move and the new order is saved before the drag ends,
                // so each step of a drag is saved.
                functionAdapter.notifyItemMoved(fromPosition, toPosition);
                if (!Constant.OpenNewMenu) {
                    UserStateManage.init().getFunctionUtil().saveFunctionList(functionList);
                } else {
                    FunctionSPHelper.getInstance().saveMenuOrder(functionList);
                }
                return true;
            }
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            // The swiped item is removed from the list and the adapter only; neither store is
            // written here, so the next functionData reads the grid from the store again.
            if (null == functionList) {
                return;
            }
            functionList.remove(viewHolder.getAdapterPosition());
            functionAdapter.notifyItemRemoved(viewHolder.getAdapterPosition());
        }
    };

    /**
     * Passed to each new OfflineMapUtil; none of its callbacks do anything.
     */
    OfflineMapManager.OfflineMapDownloadListener offlineMapDownloadListener = new OfflineMapManager.OfflineMapDownloadListener() {
        @Override
        public void onDownload(int status, int completed, String downName) {

        }

        @Override
        public void onCheckUpdate(boolean hasNew, String name) {

        }

        @Override
        public void onRemove(boolean success, String name, String describe) {

        }
    };

    /**
     * The confirm button opens the map library's offline map screen; the cancel button only closes
     * the dialog.
     */
    private void downOfflineMapDialog(final String cityCode) {
        new PatrolDialog.Builder(instance, 0.27f).setImageView(R.mipmap.road_dialog_warn)
                .setMessage(CommonUtils.getResString(R.string.whether_to_download_the_offline_map_of_your_city))
                .setType(PatrolDialog.DOUBLE)
                .setTwoBtnName(CommonUtils.getResString(R.string.go_to_download), CommonUtils.getResString(R.string.no)).setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
            @Override
            public void onOkClick(View view) {
                Intent offlineMapActivity = new Intent(getActivity().getApplicationContext(), OfflineMapActivity.class);
                startActivity(offlineMapActivity);
            }

            @Override
            public void onCancleClick(View view) {
            }
        }).show();
    }

    /**
     * Asks only for live weather for the given city; the answer arrives in onWeatherLiveSearched.
     */
    private void requestWeather(String city) {
        mqueryLive = new WeatherSearchQuery(city, WeatherSearchQuery.WEATHER_TYPE_LIVE);

        // An AMapException from setting up the search is logged and the live weather is skipped.
        try {
            mweathersearchLive = new WeatherSearch(getActivity());
            mweathersearchLive.setOnWeatherSearchListener(this);
            mweathersearchLive.setQuery(mqueryLive);
            mweathersearchLive.searchWeatherAsyn();
        } catch (AMapException e) {
            Log.e("HomePageFragment", "weather search setup failed", e);
        }
    }

    @Override
    public void onWeatherLiveSearched(LocalWeatherLiveResult weatherLiveResult, int rCode) {
        // Any other code leaves the weather views
        // unchanged.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (weatherLiveResult != null && weatherLiveResult.getLiveResult() != null) {
                LocalWeatherLive mLocalWeatherLive = weatherLiveResult.getLiveResult();
                // The weather text is mapped to an icon resource by MapUtils, and updateWeather
                // decides whether that icon is shown.
                updateWeather(MapUtils.getWeatherIcon(mLocalWeatherLive.getWeather()), mLocalWeatherLive.getTemperature());

                // Today's weather is stored only when WeatherSPUtil reports that a new request is
                // due.
                if (WeatherSPUtil.isAgainRequestWeather()) {
                    WeatherSPUtil.saveNowDayWeather(mLocalWeatherLive.getWeather());
                }
            }
        }
    }

    /**
     * requestWeather only issues live queries, so this callback has nothing to handle.
     */
    @Override
    public void onWeatherForecastSearched(LocalWeatherForecastResult localWeatherForecastResult, int i) {

    }

    /**
     * Every resume reloads counts, banner and meeting hint, but not the location, weather or
     * function grid.
     */
    @Override
    public void onResume() {
        super.onResume();
        getNoSubmitCount();
        bannerData();
        requestMeet();
    }

    /**
     * The first time the fragment becomes visible, the full reload runs, including the location
     * fix that leads to weather.
     */
    @Override
    public void onFirstUserVisible() {
        data();
        Log.d("fragment", "onFirstUserVisible: ");
    }

    @Override
    public void onUserVisible() {
        Log.d("fragment", "onUserVisible: ");
    }

    @Override
    public void onFirstUserInvisible() {
        Log.d("fragment", "onFirstUserInvisible: ");
    }

    @Override
    public void onUserInvisible() {
        Log.d("fragment", "onUserInvisible: ");
    }

    /**
     * The carousel rotates only between onStart and onStop.
     */
    @Override
    public void onStart() {
        super.onStart();
        //开始轮播
        banner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        //结束轮播
        banner.stopAutoPlay();
    }

    /**
     * Releases the location client and the offline map helper if they were created.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (aMapLocationClient != null) {
            aMapLocationClient.onDestroy();
        }
        if (offlineMapUtil != null)
            offlineMapUtil.onClean();
    }

    /**
     * Three menu ids open the date dialog for a report download, each with its own report type (1,
     * 2 or 3) and title; every other item is handled by the function util's click handler.
     */
    @Override
    public void onItem(View view, int position, Object bean) {
        Function function = (Function) bean;
        switch (function.getMenuUrlId()) {
            case 2031:
                showDownLoadForm(1, "评定明细表");
                break;
            case 2032:
                showDownLoadForm(2, "评定汇总表");
                break;
            case 2033:
                showDownLoadForm(3, "示意图");
                break;
            default:
                UserStateManage.init().getFunctionUtil().functionOnClick(instance, view, position, (Function) bean);
                break;
        }
    }

    /**
     * Only the request code 210 paired with result 211 causes the grid to be reloaded from the
     * store.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 210 && resultCode == 211) {
            functionData();
        }
    }

    /**
     * Error code 0 is a successful fix; any other fix, or a null one, is ignored.
     */
    @Override
    public void onLocationChanged(com.amap.api.location.AMapLocation aMapLocation) {
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            city = aMapLocation.getCity();

            // The weather dialog builder is given the new city, whether it is created now or
            // already exists.
            if (weatherDialogBuilder == null) {
                weatherDialogBuilder = new WeatherDialog.Builder(instance).requestWeather(city);
            } else {
                weatherDialogBuilder.requestWeather(city);
            }
            requestWeather(city);

            offlineMapUtil = new OfflineMapUtil(instance, offlineMapDownloadListener);
            // The offline map prompt is offered only when the fix has a city code, the saved hint
            // flag is still true and that city's map has not been downloaded.
            if (aMapLocation.getCityCode() != null && (Boolean) SharedPreferencesHelper.getInstance().getData("offlineMapDownHint", true)) {
                if (!offlineMapUtil.isDownloadOfflineMapCity(aMapLocation.getCityCode())) {
                    // The flag is saved as false before the dialog shows, so the prompt appears at
                    // most once across launches.
                    SharedPreferencesHelper.getInstance().saveData("offlineMapDownHint", false);
                    downOfflineMapDialog(aMapLocation.getCityCode());
                }
            }
        }
    }

    /**
     * Number of completions seen during the current refresh; reset to 0 only when isRefreshFinish
     * ends the refresh.
     */
    private int requstCount = 0;

    /**
     * Counts completions only while the layout is refreshing: the first call sets the count to 1,
     * the second to 2, and the third ends the refresh and resets the count to 0. Calls made while
     * not refreshing leave the count unchanged.
     */
    private void isRefreshFinish() {
        if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
            if (requstCount >= 2) {
                refreshLayout.finishRefresh(true);
                requstCount = 0;
            } else {
                requstCount += 1;
            }
        }
    }

    /**
     * Kept in fields because the date dialog's listener is created once and must read the values
     * from the latest menu tap.
     */
    private int type = 1;
    private String title = "";

    /**
     * Stores the chosen report type and title, creates the date dialog on first use, and shows it
     * with a title built from the current report title.
     */
    private void showDownLoadForm(int type, String title) {
        this.type = type;
        this.title = title;
        if (statisticDataDialog == null) {
            statisticDataDialog = new SelectDateDialog.Builder(instance)
                    .setOnClickLestener(new SelectDateDialog.Builder.SetOnclickListener() {
                        @Override
                        public void onSelectTime(View v, long timeLong) {
                            showLoadingDialog();
                            // The picked time is formatted as yyyy-MM-dd, and a loading dialog
                            // stays up until the export request succeeds or fails.
                            requeseExport(HomePageFragment.this.type, HomePageFragment.this.title, DateTimeUtil.longToString(timeLong, "yyyy-MM-dd"));

                        }
                    });
        }
        statisticDataDialog.setTitle("下载" + this.title)
                .show();
    }

    /**
     * Downloads the report for the given type and date to Constant.annexsPath, naming the file as
     * title, then date, then ".xlsx". The loading dialog is dismissed in both outcomes; the
     * success dialog appears only when a file comes back, and a failure shows the server's message
     * or a default text after the title.
     */
    private void requeseExport(int type, String title, String date) {
        String fileName = title + date + ".xlsx";
        DailyInspectServiceManage.outputRoadTech(getClass().getSimpleName(), type, date, Constant.annexsPath, fileName, new HttpResultSubscriber<File>() {
            @Override
            public void onSucceed(File file) {
                dismissDialog();
                if (file != null) {
                    downSucceed(fileName);
                }
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
                dismissDialog();
                new PatrolDialog.Builder(instance).setImageView(R.mipmap.road_dialog_loser)
                        .setMessage(title + (TextUtils.isEmpty(throwable.message) ? "下载失败" : throwable.message))
                        .setType(PatrolDialog.SINGLE)
                        .setSingleBtnName(CommonUtils.getResString(R.string.string_back)).show();
            }
        });
    }

    /**
     * Shows where the file was saved; the open button passes that same path to OpenFileUtil, and
     * the back button only closes the dialog.
     */
    private void downSucceed(final String fileName) {
        new PatrolDialog.Builder(instance).setImageView(R.mipmap.road_dialog_succes)
                .setMessage("下载成功，文件保存位置：" + Constant.annexsPath + fileName).setType(PatrolDialog.DOUBLE)
                .setTwoBtnName(CommonUtils.getResString(R.string.open), CommonUtils.getResString(R.string.string_back)).setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
            @Override
            public void onOkClick(View view) {
                OpenFileUtil.openFile(instance, Constant.annexsPath + fileName);
            }

            @Override
            public void onCancleClick(View view) {
            }
        }).show();
    }
}
