/*
 * Runs the home screen: a toolbar with scan and weather entry points, a server-fed image carousel,
 * a tab strip whose selection swaps the grid of function entries, a line summarising records still
 * stored locally, and pull-to-refresh over all of it. Pull-to-refresh and first visibility call
 * data(), which counts local records, starts a location fix and reloads the carousel. The location
 * result then drives the live-weather lookup and a one-time offline-map prompt. The async loads
 * report to isRefreshFinish, which ends the refresh spinner on the second report, so requstCount
 * is state shared by those callbacks. onItem sends three special menu ids to a date picker that
 * downloads an exported spreadsheet instead of navigating.
 */
package com.pelvetec.lz.main.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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
import androidx.recyclerview.widget.GridLayoutManager;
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
import com.pelvetec.lz.adapter.function.FunctionNewAdapter;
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
import com.google.android.material.tabs.TabLayout;
import com.google.zxing.integration.android.IntentIntegrator;
import com.scwang.smartrefresh.header.DeliveryHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 首页功能页面
 */
public class HomePageNewFragment extends BaseSingleLodingFragment implements OnBannerListener, OnNoDoubleClickLisetener,
        WeatherSearch.OnWeatherSearchListener, OnItemClickListener, AMapLocationListener {
    private RecyclerView rvFunction;
    private FunctionNewAdapter functionAdapter;
    /**
     * Items shown by functionData; it is replaced wholesale by getSelectFunction rather than
     * edited in place.
     */
    private List<Function> functionList = new ArrayList<>();
    private TextView tvTemperature;
    private TextView tvNoSubmitValue;

    private ImageView ivWeather;
    /**
     * Pending-record counts, written by the query in getNoSubmitCount and read by updateNoSubmit,
     * the overdue dialog and every NoSubmitActivity launch; they hold the result of the last
     * completed query.
     */
    private int noSubmitEventCount;
    private int noSubmitPatrolCount;
    private int noSubmitCollectCount;
    private int noSubmitInsuranceCount;
    private int noSubmitDiseaseCount;

    /**
     * Set once the overdue-patrol check has been started and never cleared, so requestNoSubmit
     * runs at most once per fragment instance however many later refreshes find patrol records.
     */
    private boolean noShowPatrolTimeout;
    private ImageView toolbarScan;

    private MeetHintView meetHintView;
    private TabLayout tablayout;

    private SmartRefreshLayout refreshLayout;

    //轮播图
    private Banner banner;
    /**
     * bannerImgList, bannerTitleList and bannerUrl are parallel lists filled in one loop, so a
     * single carousel position indexes all three.
     */
    private List<BannerInfo> bannerInfoList = new ArrayList<>();
    private List<String> bannerImgList = new ArrayList<>();
    private List<String> bannerTitleList = new ArrayList<>();
    private List<String> bannerUrl = new ArrayList<>();

    /**
     * Rebuilt on each requestWeather call, with this fragment as the result listener.
     */
    private WeatherSearchQuery mqueryLive;
    private WeatherSearch mweathersearchLive;

    /**
     * Created lazily by the first location fix or the first weather tap; later fixes re-query it
     * with the new city instead of recreating it.
     */
    private WeatherDialog.Builder weatherDialogBuilder;
    private boolean isWeatherLoser = false;
    /**
     * City from the last successful location fix; it stays null until then, which makes
     * showWeatherDialog return without showing anything.
     */
    private String city;

    private OfflineMapUtil offlineMapUtil;
    /**
     * Passed to every OfflineMapUtil built in onLocationChanged; all three callbacks are empty, so
     * download, update-check and removal events change nothing on this screen.
     */
    OfflineMapManager.OfflineMapDownloadListener offlineMapDownloadListener = new OfflineMapManager.OfflineMapDownloadListener() {
        @Override
        public void onDownload(int status, int completeCode, String downName) {

        }

        @Override
        public void onCheckUpdate(boolean hasNew, String name) {

        }

        @Override
        public void onRemove(boolean success, String name, String describe) {

        }
    };
    private Toolbar toolbar;
    private TextView toolbarTitle;
    /**
     * Kept so onDestroy can release the location client started by startLocate.
     */
    private AMapLocation aMapLocationClient;
    //权限请求
    private RxPermissions rxPermissions;
    /**
     * Counts reports from async loads during a pull-to-refresh; reset to 0 when a refresh starts
     * and again when isRefreshFinish ends it.
     */
    private int requstCount = 0;
    /**
     * type and title hold the last export choice; the date dialog's listener is built only once
     * and reads these fields when a date is picked, so it always exports the most recent choice.
     */
    private SelectDateDialog.Builder statisticDataDialog;
    private int type = 1;
    private String title = "";

    @Override
    public int setContentViewId() {
        return R.layout.road_fragment_homefragment_new;
    }

    /**
     * Binds every view field; each cast assumes the layout declares that id with the matching view
     * type.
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
        tvNoSubmitValue = (TextView) findView(R.id.tv_nosubmit_value);
        refreshLayout = (SmartRefreshLayout) findView(R.id.refreshLayout);
        meetHintView = (MeetHintView) findView(R.id.meetHintView);
        tablayout = (TabLayout) findView(R.id.tablayout);
    }


    /**
     * Order matters: initRecycle creates functionAdapter, which initTabLayout then uses to fill
     * the first tab.
     */
    @Override
    public void init(LayoutInflater inflater, ViewGroup root, Bundle savedInstanceState) {
        initUi();
        initRecycle();
        initTabLayout();

    }

    /**
     * setSupportActionBar needs the host activity to be an AppCompatActivity, since the cast fails
     * otherwise. All four click targets go through NoDoubleClickLisetener to this fragment's
     * onClick.
     */
    private void initUi() {
        toolbar.setTitle(R.string.empty);
        toolbarTitle.setText(R.string.app_name);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        toolbarScan.setOnClickListener(new NoDoubleClickLisetener(this));
        ivWeather.setOnClickListener(new NoDoubleClickLisetener(this));
        tvTemperature.setOnClickListener(new NoDoubleClickLisetener(this));
        tvNoSubmitValue.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    /**
     * Builds six top-level menus locally, each with four groups of nine entries, adds one tab per
     * menu, and shows the selected menu's groups in the grid.
     */
    private void initTabLayout() {
        List<Function> functions = new ArrayList<>();
        testData(functions, "日常养护", new String[]{"公里计算平等", "常用工具", "日常养护", "其他"}, new String[]{"功能", "功能A", "功能Q", "功能B", "功能C", "功能D", "功能E", "功能F", "功能功能功能功能功能功能功能G"});
        testData(functions, "系统设置", new String[]{"公里计算平等2", "常用工具2", "日常养护2", "其他2"}, new String[]{"功能2", "功能2A", "功能2Q", "功能2B", "功能2C", "功能2D", "功能2E", "功能2F", "功能功能功能功能功能功能功能2G"});
        testData(functions, "数据中心", new String[]{"公里计算平等3", "常用工具3", "日常养护3", "其他3"}, new String[]{"功能3S", "功能3A", "功能3Q", "功能3B", "功能3C", "功能3D", "功能3E", "功能3F", "功能功能功能功能功能功能功能3G"});
        testData(functions, "建设", new String[]{"公里计算平等4", "常用工具4", "日常养护4", "其他4"}, new String[]{"功能4S", "功能4A", "功能4Q", "功能4B", "功能4C", "功能4D", "功能4E", "功能4F", "功能功能功能功能功能功能功能4G"});
        testData(functions, "统计", new String[]{"公里计算平等5", "常用工具5", "日常养护5", "其他5"}, new String[]{"功能5S", "功能5A", "功能5Q", "功能5B", "功能5C", "功能5D", "功能5E", "功能5F", "功能功能功能功能功能功能功能5G"});
        testData(functions, "其他", new String[]{"公里计算平等6", "常用工具6", "日常养护6", "其他6"}, new String[]{"功能6S", "功能6A", "功能6Q", "功能6B", "功能6C", "功能6D", "功能6E", "功能6F", "功能功能功能功能功能功能功能6G"});
        // Tabs are added in list order, so a tab's position is also the index of its menu in
        // functions.
        for (int i = 0; i < functions.size(); i++) {
            tablayout.addTab(tablayout.newTab().setText(functions.get(i).getMenuName()));
        }
        // The listener is attached after the tabs are added; TabLayout selects the first tab added
        // to an empty strip, so that initial selection never reaches this listener.
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Replaces the whole grid contents with the groups of the selected menu.
                functionAdapter.updateAll(functions.get(tab.getPosition()).getChild());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Tab 0 is already selected, so select() only fires onTabReselected, and the explicit
        // updateAll on the next line is what fills the grid the first time.
        tablayout.getTabAt(0).select();
        functionAdapter.updateAll(functions.get(0).getChild());
    }

    /**
     * Appends one menu named title whose children are one group per childs entry, and each group
     * holds one entry per functionNames item. Entry ids are j + k, so they repeat across groups
     * and menus: group 0 item 1 and group 1 item 0 both get id 1. Every entry uses the same icon.
     */
    private void testData(List<Function> functions, String title, String[] childs, String[] functionNames) {
        Function function = new Function(title);
        functions.add(function);
        List<Function> cFunction = new ArrayList<>();
        function.setChild(cFunction);
        for (int j = 0; j < childs.length; j++) {
            Function c = new Function(childs[j]);
            cFunction.add(c);
            List<Function> mFunctions = new ArrayList<>();
            c.setChild(mFunctions);
            for (int k = 0; k < functionNames.length; k++) {
                Function f = new Function(j + k, functionNames[k], R.mipmap.icon_ql);
                mFunctions.add(f);
            }
        }
    }

    /**
     * Sets up the grid adapter over functionList and the pull-to-refresh header; load-more is
     * disabled, so only a pull-down triggers data().
     */
    private void initRecycle() {
        functionAdapter = new FunctionNewAdapter(instance, R.layout.road_recycle_item_function_new, functionList);
        rvFunction.setAdapter(functionAdapter);
        // Child clicks reported by the adapter are ignored here.
        functionAdapter.setOnItemClickListener(new FunctionNewAdapter.OnFunctionItemListener() {
            @Override
            public void onChildClick(View view, int positon, Function bean) {

            }
        });
        refreshLayout.setRefreshHeader(new DeliveryHeader(instance));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                Log.d("lbw", "刷新");
                // Reset before data() so isRefreshFinish counts only this refresh's reports: the
                // count query and the carousel load, and the second of these to arrive ends the
                // refresh.
                requstCount = 0;
                data();
            }
        });
        refreshLayout.setEnableLoadMore(false);
    }

    /**
     * Tapping the already-current tab reloads counts, carousel and meeting hint, but does not
     * start a new location fix or weather lookup.
     */
    @Override
    public void onCurrentTabClicked() {
        getNoSubmitCount();
        bannerData();
        requestMeet();
    }

    /**
     * Full reload used on first visibility and on pull-to-refresh; unlike onResume it also starts
     * a new location fix.
     */
    private void data() {
        getNoSubmitCount();
        startLocate();
        bannerData();
    }

    /**
     * 渲染功能图标
     */
    private void functionData() {
        // Both calls reassign functionList, so the adapter receives the new list through
        // updateAll.
        functionList = UserStateManage.init().getFunctionUtil().getSelectFunction(false);
        functionList = UserStateManage.init().getFunctionUtil().addFunctionNum(functionList);
        // Grid columns default to 3 and shrink to the item count when there are one or two items,
        // e.g. 2 items give 2 columns; an empty list keeps 3.
        int spanCount = 3;
        if (functionList.size() < 3 && !functionList.isEmpty()) {
            spanCount = functionList.size();
        }
        rvFunction.setLayoutManager(new GridLayoutManager(instance, spanCount));
        functionAdapter.updateAll(functionList);
        // functionData also reports to isRefreshFinish, so it counts toward ending any refresh in
        // progress.
        isRefreshFinish();
    }

    /**
     * Fetches the home module codes from the server, joins them with commas and compares the
     * result with the stored string. Only when it changes does this store the new string,
     * reconcile the user's saved function selection and re-render the grid.
     */
    private void requestFunction() {
        OtherServiceManage.getHomeDetails(getClass().getSimpleName(),
                new HttpResultSubscriber<HttpResult<HomeDetails>>() {
                    @Override
                    public void onSucceed(HttpResult<HomeDetails> homeDetailsHttpResult) {
                        String codeOld = Preferences.getHomesCode();
                        String code = "";
                        for (AppHomeVOSBean bean : homeDetailsHttpResult.getData().getAppHomeVOS()) {
                            // A comma goes before every code except the first, e.g. codes A, B, C
                            // join to "A,B,C".
                            code += code.isEmpty() ? "" : ",";
                            code = code + bean.getHomeCode();
                        }

                        // An unchanged code string returns early, so functionData is not called
                        // and the grid is not re-rendered.
                        if (codeOld.equals(code)) return;
                        Preferences.saveHomesCode(code);
                        DemoCache.setHomesCode(code);
                        //如果选中的有
                        String select = (String) FunctionSPHelper.getInstance().getData("select_function", "");
                        // Reconciliation runs only when both an earlier code string and a saved
                        // selection exist; on the first run the selection is left unchanged.
                        if (!codeOld.isEmpty() && !select.isEmpty()) {
                            String[] newCode = code.split(",");
                            String[] oldCode = codeOld.split(",");
                            String[] saveCode = select.split(",");

                            List<String> oldNoCode = new ArrayList<>();
                            List<String> lastTimeFunctionCodes = new ArrayList<>();

                            // Collects codes present now but absent from the previous string.
                            for (String newC : newCode) {
                                boolean is = false;
                                for (String oldC : oldCode) {
                                    if (newC.equals(oldC)) {
                                        is = true;
                                    }
                                }
                                if (!is) {
                                    oldNoCode.add(newC);
                                }
                            }
                            //获取保存的
                            for (String s : saveCode) {
                                lastTimeFunctionCodes.add(s);
                            }
                            // Each newly added code is inserted at index 3, right after the first
                            // three saved entries; because every insert uses the same index,
                            // several new codes end up reversed, e.g. new D then E give
                            // A,B,C,E,D,… from A,B,C,….
                            for (String s : oldNoCode) {
                                lastTimeFunctionCodes.add(3, s);
                            }

                            // Saved codes no longer offered by the server are collected first. The
                            // loop below then removes one matching entry per collected code and
                            // breaks at once, so the list is never modified while it is still
                            // being iterated.
                            List<String> surplusCodes = new ArrayList<>();
                            for (String s : lastTimeFunctionCodes) {
                                boolean is = false;
                                for (String ss : newCode) {
                                    if (s.equals(ss)) {
                                        is = true;
                                    }
                                }
                                if (!is) {
                                    surplusCodes.add(s);
                                }
                            }

                            for (String s : surplusCodes) {
                                for (String ss : lastTimeFunctionCodes) {
                                    if (ss.equals(s)) {
                                        lastTimeFunctionCodes.remove(ss);
                                        break;
                                    }
                                }
                            }

                            // Worked example: old "A,B,C", new "A,B,C,D", saved "A,B,C,E". D is
                            // new and goes to index 3, giving A,B,C,D,E; E is no longer offered
                            // and is removed; "A,B,C,D" is saved.
                            String temp = "";
                            for (String s : lastTimeFunctionCodes) {
                                temp = temp + (temp.isEmpty() ? "" : ",") + s;
                            }
                            FunctionSPHelper.getInstance().saveData("select_function", temp);
                        }
                        functionData();
                    }


                    @Override
                    public void error(ExceptionHandle.ResponeThrowable point) {
                        super.error(point);
                    }
                });
    }

    /**
     * Counts unsent records in five local tables inside map, which runs under the scheduling that
     * TransformUtils.io_main() applies, and emits true when any count is non-zero. The counts go
     * into fields rather than into the emitted value, so updateNoSubmit reads them from there.
     * Errors are swallowed and do not call isRefreshFinish, so a failed query adds no report
     * toward ending a refresh.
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
                if (noSubmitEventCount == 0 && noSubmitPatrolCount == 0 && noSubmitCollectCount == 0
                        && noSubmitInsuranceCount == 0 && noSubmitDiseaseCount == 0) {
                    return false;
                } else {
                    return true;
                }
            }
        }).compose(TransformUtils.io_main()).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                updateNoSubmit(aBoolean);
                isRefreshFinish();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        });

    }

    /**
     * 拼接各类未提交记录的提示文字，并突出显示各项数量
     */
    private void updateNoSubmit(Boolean aBoolean) {
        // Each piece is prefixed with "，" only when some earlier count is non-zero, e.g. event 0,
        // patrol 2, collect 1 give the not-reported prefix, the inspection label, 2 and its unit,
        // then "，", the collection label, 1 and its unit.
        if (aBoolean) {
            tvNoSubmitValue.setVisibility(View.VISIBLE);
            String eventcommit = noSubmitEventCount == 0 ? "" : CommonUtils.getResString(R.string.event) + noSubmitEventCount + "件";
            String patrolcommit = noSubmitPatrolCount == 0 ? "" : ((noSubmitEventCount == 0 ? "" : "，") + CommonUtils.getResString(R.string.inspection)
                    + noSubmitPatrolCount + CommonUtils.getResString(R.string.a));
            String collectcommit = noSubmitCollectCount == 0 ? "" : ((noSubmitEventCount == 0 && noSubmitPatrolCount == 0 ? "" : "，") + CommonUtils.getResString(R.string.collection)
                    + noSubmitCollectCount + CommonUtils.getResString(R.string.a));
            String insurancecommit = noSubmitInsuranceCount == 0 ? "" : ((noSubmitEventCount == 0 && noSubmitPatrolCount == 0 && noSubmitCollectCount == 0 ? "" : "，") + CommonUtils.getResString(R.string.insurance)
                    + noSubmitInsuranceCount + CommonUtils.getResString(R.string.a));
            String diseasecommit = (noSubmitDiseaseCount == 0 ? "" : (noSubmitEventCount == 0 && noSubmitPatrolCount == 0 && noSubmitCollectCount == 0 && noSubmitInsuranceCount == 0 ? "" : "，") + CommonUtils.getResString(R.string.function_bhcj)
                    + noSubmitDiseaseCount + CommonUtils.getResString(R.string.a));
            String s = CommonUtils.getResString(R.string.not_reported) + eventcommit + patrolcommit + collectcommit + insurancecommit + diseasecommit;
            // A highlighted count starts where the first occurrence of its label in s ends and
            // runs for as many characters as the count has digits, e.g. a count of 12 colours two
            // characters, bolds them and makes them 2 px larger. Setting the text again after each
            // span leaves the final text with every span applied.
            SpannableStringBuilder span = new SpannableStringBuilder(s);
            if (noSubmitEventCount != 0) {
                int index = s.indexOf(CommonUtils.getResString(R.string.event)) + CommonUtils.getResString(R.string.event).length();
                int x = index + String.valueOf(noSubmitEventCount).length();
                span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(instance, R.color.color_2980FF)), index, x, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                span.setSpan(new StyleSpan(Typeface.BOLD), index, x, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                span.setSpan(new AbsoluteSizeSpan((int) (tvNoSubmitValue.getTextSize() + 2)), index, x, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                tvNoSubmitValue.setText(span);
            }
            if (noSubmitPatrolCount != 0) {
                int index = s.indexOf(CommonUtils.getResString(R.string.inspection)) + CommonUtils.getResString(R.string.inspection).length();
                int x = index + String.valueOf(noSubmitPatrolCount).length();
                span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(instance, R.color.color_2980FF)), index, x, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                span.setSpan(new StyleSpan(Typeface.BOLD), index, x, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                span.setSpan(new AbsoluteSizeSpan((int) (tvNoSubmitValue.getTextSize() + 2)), index, x, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                tvNoSubmitValue.setText(span);
            }
            if (noSubmitCollectCount != 0) {
                int index = s.indexOf(CommonUtils.getResString(R.string.collection)) + CommonUtils.getResString(R.string.collection).length();
                int x = index + String.valueOf(noSubmitCollectCount).length();
                span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(instance, R.color.color_2980FF)), index, x, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                span.setSpan(new StyleSpan(Typeface.BOLD), index, x, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                span.setSpan(new AbsoluteSizeSpan((int) (tvNoSubmitValue.getTextSize() + 2)), index, x, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                tvNoSubmitValue.setText(span);
            }
            if (noSubmitInsuranceCount != 0) {
                int index = s.indexOf(CommonUtils.getResString(R.string.insurance)) + CommonUtils.getResString(R.string.insurance).length();
                int x = index + String.valueOf(noSubmitInsuranceCount).length();
                span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(instance, R.color.color_2980FF)), index, x, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                span.setSpan(new StyleSpan(Typeface.BOLD), index, x, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                span.setSpan(new AbsoluteSizeSpan((int) (tvNoSubmitValue.getTextSize() + 2)), index, x, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                tvNoSubmitValue.setText(span);
            }
            if (noSubmitDiseaseCount != 0) {
                int index = s.indexOf(CommonUtils.getResString(R.string.function_bhcj)) + CommonUtils.getResString(R.string.function_bhcj).length();
                int x = index + String.valueOf(noSubmitDiseaseCount).length();
                span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(instance, R.color.color_2980FF)), index, x, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                span.setSpan(new StyleSpan(Typeface.BOLD), index, x, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                span.setSpan(new AbsoluteSizeSpan((int) (tvNoSubmitValue.getTextSize() + 2)), index, x, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                tvNoSubmitValue.setText(span);
            }
        } else {
            // With no pending records the line is hidden; text from an earlier call stays in the
            // view.
            tvNoSubmitValue.setVisibility(View.GONE);
        }
        // The overdue-patrol check starts only the first time patrol records are seen, because
        // noShowPatrolTimeout is set here and never cleared.
        if (noSubmitPatrolCount != 0 && !noShowPatrolTimeout) {
            noShowPatrolTimeout = true;
            requestNoSubmit();
        }
    }

    /**
     * Runs only when DemoCache.isFJ() is true. It loads the locally stored patrol submissions and
     * warns about the first one that started more than 172800000 ms (2 × 24 × 3600 × 1000, two
     * days) before now; return ends the loop, so one check shows at most one dialog. Dismissing
     * the dialog opens NoSubmitActivity with the current counts, and load errors are ignored.
     */
    private void requestNoSubmit() {
        if (!DemoCache.isFJ()) return;
        PatrolServiceManage.getLocatePatrolAll(getClass().getSimpleName(),
                new Consumer<List<SubmitPatrolTotalRequest>>() {
                    @Override
                    public void accept(List<SubmitPatrolTotalRequest> submitPatrolTotalRequests) throws Exception {
                        for (SubmitPatrolTotalRequest s : submitPatrolTotalRequests) {
                            long l = DateTimeUtil.currentDateParserLong() - s.getStartTime();
                            if (l > 172800000) {
                                new PatrolDialog.Builder(instance)
                                        .setImageView(R.mipmap.road_dialog_warn)
                                        .setType(PatrolDialog.SINGLE)
                                        .setMessage(CommonUtils.getResString(R.string.recordshavenot_submittedmore_than_two_days)
                                                + "，" + CommonUtils.getResString(R.string.exceed) + "3"
                                                + CommonUtils.getResString(R.string.day) + CommonUtils.getResString(R.string.will_invalid_please_go_to_submit))
                                        .setSingleBtnName(CommonUtils.getResString(R.string.ok))
                                        .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                            @Override
                                            public void onDismiss(DialogInterface dialogInterface) {
                                                NoSubmitActivity.startIntent(instance, noSubmitEventCount,
                                                        noSubmitPatrolCount, noSubmitCollectCount, noSubmitInsuranceCount, noSubmitDiseaseCount);
                                            }
                                        }).show();
                                return;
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
     * Builds and starts a location client with this fragment as listener and an empty permission
     * hint; fixes arrive in onLocationChanged.
     */
    private void startLocate() {

        aMapLocationClient = AMapLocation.Builder().init(instance, this)
                .setPermissionHint("")
                .start(0).build();
    }


    /**
     * Skips the update when the temperature is null or the text "null". A negative icon id hides
     * the weather icon, otherwise the icon is shown. The temperature gets a Celsius suffix, and
     * that non-empty text is what lets onClick open the weather dialog.
     */
    private void updateWeather(int icon, String tem) {
        if (tem == null || "null".equals(tem)) {
            return;
        }

        if (icon >= 0) {
            ivWeather.setVisibility(View.VISIBLE);
            ivWeather.setImageResource(icon);
        } else {
            ivWeather.setVisibility(View.GONE);
        }
        tvTemperature.setText(tem + "℃");
    }

    /**
     * Reloads the carousel. On success the parallel lists are cleared first, so a response with
     * null or empty data leaves the carousel empty instead of showing earlier entries;
     * bannerInfoList is replaced by the response list itself. Both success and error report to
     * isRefreshFinish.
     */
    private void bannerData() {
        OtherServiceManage.getMessageBanners(getClass().getSimpleName(),
                new HttpResultSubscriber<HttpResult<List<BannerInfo>>>() {
                    @Override
                    public void onSucceed(HttpResult<List<BannerInfo>> bannerInfoHttpResult) {
                        bannerInfoList.clear();
                        bannerImgList.clear();
                        bannerTitleList.clear();
                        bannerUrl.clear();
                        if (bannerInfoHttpResult.getData() != null && !bannerInfoHttpResult.getData().isEmpty()) {
                            bannerInfoList = bannerInfoHttpResult.getData();
                            for (BannerInfo b : bannerInfoList) {
                                bannerImgList.add(b.getPicUrl());
                                bannerTitleList.add(b.getTitle());
                                bannerUrl.add(b.getArticleUrl());
                            }
                        }
                        initBanner();
                        isRefreshFinish();
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable point) {
                        super.error(point);
                        isRefreshFinish();
                    }
                });
    }

    /**
     * Fetches meeting info for meetHintView. Success ends any pull-to-refresh directly with
     * finishRefresh(true), whatever requstCount holds, and hands the list to the view; errors only
     * go to the base handler.
     */
    public void requestMeet() {
        if (meetHintView == null) return;
        OtherServiceManage.getIsKeepMeet(new HttpResultSubscriber<HttpResult<List<VideoMeetInfo>>>() {
            @Override
            public void onSucceed(HttpResult<List<VideoMeetInfo>> listHttpResult) {
                refreshLayout.finishRefresh(true);
                meetHintView.setData(listHttpResult.getData());
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable point) {
                super.error(point);
            }
        });
    }

    /**
     * Reconfigures and restarts the carousel from the current image list after every load: circle
     * indicators, centred, 5000 ms per page, with clicks routed to OnBannerClick. The page-change
     * callbacks are empty.
     */
    private void initBanner() {
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR)
                .setImageLoader(new BannerImageLoad())
                .setImages(bannerImgList)
                .setBannerAnimation(Transformer.Default)
                .setIndicatorGravity(BannerConfig.CENTER)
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
     * Opens the article for the tapped page using the title and URL at the same index of the
     * parallel lists. Any exception, such as an index past lists emptied by a reload, is swallowed
     * and the tap does nothing.
     */
    @Override
    public void OnBannerClick(int position) {
        try {
            Intent intent = new Intent(instance, WebInfoActivity.class);
            NewsInfo info = new NewsInfo(bannerTitleList.get(position), bannerUrl.get(position));
            intent.putExtra("newsInfo", info);
            startActivity(intent);
        } catch (Exception e) {

        }
    }


    /**
     * Configures a ZXing scan limited to QR codes through CustomCaptureActivity, using camera 0
     * with a beep and without saving the barcode image; the integrator is built on the host
     * activity, so the result returns there.
     */
    private void startScan() {
        IntentIntegrator integrator = new IntentIntegrator(getActivity());
        integrator.setCaptureActivity(CustomCaptureActivity.class);
        integrator.setDesiredBarcodeFormats(IntentIntegrator.QR_CODE);
        integrator.setPrompt(CommonUtils.getResString(R.string.put_qrcode_in_box_scan_it_by_yourself_immediately));
        integrator.setCameraId(0);
        integrator.setBeepEnabled(true);
        integrator.setBarcodeImageEnabled(false);
        integrator.initiateScan();
    }

    /**
     * The pending-records line opens NoSubmitActivity with all five counts, and the scan icon
     * opens CustomCaptureActivity directly. The weather icon and temperature open the weather
     * dialog only when the temperature text is non-empty.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_nosubmit_value:
                NoSubmitActivity.startIntent(instance, noSubmitEventCount, noSubmitPatrolCount, noSubmitCollectCount, noSubmitInsuranceCount, noSubmitDiseaseCount);
                break;
            case R.id.toolbar_scan:
                baseStartActivity(instance, CustomCaptureActivity.class);
                break;
            case R.id.iv_weather:
            case R.id.tv_temperature:
                String tvt = tvTemperature.getText().toString();
                if (!tvt.isEmpty()) {
                    showWeatherDialog();
                }
                break;
        }
    }

    /**
     * Needs a city from a location fix; the builder is reused when onLocationChanged has already
     * created it.
     */
    private void showWeatherDialog() {
        if (city == null || city.isEmpty()) return;
        if (weatherDialogBuilder == null) {
            weatherDialogBuilder = new WeatherDialog.Builder(instance).requestWeather(city);
        }
        weatherDialogBuilder.show();
    }

    /**
     * Reapplies addFunctionNum to the current list and redraws the grid with the result.
     */
    public void setNoticePush(String num, String... tag) {
        functionList = UserStateManage.init().getFunctionUtil()
                .addFunctionNum(functionList);
        functionAdapter.updateAll(functionList);
    }

    /**
     * Asks whether to download the offline map; confirming opens the map library's
     * OfflineMapActivity, and declining does nothing.
     */
    private void downOfflineMapDialog(String cityCode) {
        new PatrolDialog.Builder(instance, 0.27f)
                .setImageView(R.mipmap.road_dialog_warn)
                .setMessage(CommonUtils.getResString(R.string.whether_to_download_the_offline_map_of_your_city))
                .setType(PatrolDialog.DOUBLE)
                .setTwoBtnName(CommonUtils.getResString(R.string.go_to_download), CommonUtils.getResString(R.string.no))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View v) {
                        startActivity(new Intent(getActivity().
                                getApplicationContext(), OfflineMapActivity.class));
                    }

                    @Override
                    public void onCancleClick(View v) {
                    }
                }).show();
    }

    /**
     * Builds a live-weather query for cityname, answered asynchronously in onWeatherLiveSearched.
     * Each call replaces the previous query and search objects.
     */
    private void requestWeather(String cityname) {
        mqueryLive = new WeatherSearchQuery(cityname, WeatherSearchQuery.WEATHER_TYPE_LIVE);
        try {
            mweathersearchLive = new WeatherSearch(getActivity());
            mweathersearchLive.setOnWeatherSearchListener(this);
            mweathersearchLive.setQuery(mqueryLive);
            mweathersearchLive.searchWeatherAsyn();
        } catch (AMapException e) {
            // An AMapException while building the search is logged and the live weather is
            // skipped.
            Log.e("HomePageNewFragment", "weather search setup failed", e);
        }
    }

    @Override
    public void onWeatherLiveSearched(LocalWeatherLiveResult localWeatherLiveResult, int i) {
        // Any other code, or a missing live result,
        // leaves the weather views unchanged.
        if (i == AMapException.CODE_AMAP_SUCCESS) {
            if (localWeatherLiveResult != null && localWeatherLiveResult.getLiveResult() != null) {
                LocalWeatherLive weatherlive = localWeatherLiveResult.getLiveResult();
                // 更新UI显示天气和温度
                updateWeather(MapUtils.getWeatherIcon(weatherlive.getWeather()), weatherlive.getTemperature());
                // The weather text is also stored, but only when
                // WeatherSPUtil.isAgainRequestWeather() returns true.
                if (WeatherSPUtil.isAgainRequestWeather()) {
                    WeatherSPUtil.saveNowDayWeather(weatherlive.getWeather());
                }
                return;
            }
        }
    }

    /**
     * Only live weather is requested, so forecast results are ignored.
     */
    @Override
    public void onWeatherForecastSearched(LocalWeatherForecastResult localWeatherForecastResult, int i) {

    }

    /**
     * Every resume refreshes counts, carousel and meeting hint; location and weather are refreshed
     * only through data().
     */
    @Override
    public void onResume() {
        super.onResume();
        getNoSubmitCount();
        bannerData();
        requestMeet();
    }

    /**
     * The first time the fragment becomes visible it runs the full data() load, location included.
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
     * Carousel auto-play follows onStart and onStop, so pages do not turn while the fragment is
     * stopped.
     */
    @Override
    public void onStart() {
        super.onStart();
        banner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        banner.stopAutoPlay();
    }

    /**
     * Releases the location client and the most recent offline-map helper, each only if it was
     * created.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (aMapLocationClient != null) {
            aMapLocationClient.onDestroy();
        }
        if (offlineMapUtil != null) {
            offlineMapUtil.onClean();
        }
    }

    /**
     * Menu ids 2031, 2032 and 2033 open the export date picker for report types 1, 2 and 3 with
     * their titles; any other id goes to FunctionUtil.functionOnClick. The object is cast to
     * Function, so callers must pass one.
     */
    @Override
    public void onItem(View v, int position, Object o) {
        Function function = (Function) o;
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
                UserStateManage.init().getFunctionUtil().functionOnClick(instance, v, position, (Function) o);
        }
    }

    /**
     * Request code 210 with result 211 re-renders the function grid through functionData; any
     * other combination is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 210 && resultCode == 211) {
            functionData();
        }
    }

    /**
     * Only a fix with error code 0 is used. It records the city, points the weather dialog builder
     * at it (creating the builder on the first fix), starts a live-weather lookup and builds a new
     * OfflineMapUtil.
     */
    @Override
    public void onLocationChanged(com.amap.api.location.AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                city = aMapLocation.getCity();
                if (weatherDialogBuilder == null) {
                    weatherDialogBuilder = new WeatherDialog.Builder(instance).requestWeather(city);
                } else {
                    weatherDialogBuilder.requestWeather(city);
                }
                requestWeather(city);

                offlineMapUtil = new OfflineMapUtil(instance, offlineMapDownloadListener);
                if (aMapLocation.getCityCode() != null) {
                    // The offline-map prompt appears at most once across launches: the stored flag
                    // defaults to true and is saved as false just before the dialog shows, and
                    // only when the current city's map is not yet downloaded.
                    boolean offlineMapDownHint = (boolean) SharedPreferencesHelper.getInstance().getData("offlineMapDownHint", true);
                    if (offlineMapDownHint && !offlineMapUtil.isDownloadOfflineMapCity(aMapLocation.getCityCode())) {
                        SharedPreferencesHelper.getInstance().saveData("offlineMapDownHint", false);
                        downOfflineMapDialog(aMapLocation.getCityCode());
                    }
                }
            }
        }
    }

    /**
     * Counts calls made while the layout is refreshing and finishes the refresh on the second one.
     * The counter goes 0→1, then the refresh finishes and the counter resets to 0. Calls made
     * outside the Refreshing state are not counted.
     */
    private void isRefreshFinish() {
        //判断refreshLayout是否处于正在刷新的状态
        if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
            if (requstCount >= 1) {
                refreshLayout.finishRefresh(true);
                requstCount = 0;
            } else {
                requstCount++;
            }
        }
    }

    /**
     * Stores the choice in fields and reuses one SelectDateDialog; picking a date shows a loading
     * dialog and exports with the date formatted as yyyy-MM-dd. The dialog title is updated on
     * every call.
     */
    private void showDownLoadForm(int type, String title) {
        this.type = type;
        this.title = title;
        if (statisticDataDialog == null) {
            statisticDataDialog = new SelectDateDialog.Builder(instance).setOnClickLestener(new SelectDateDialog.Builder.SetOnclickListener() {
                @Override
                public void onSelectTime(View v, long dataTime) {
                    showLoadingDialog();
                    requeseExport(HomePageNewFragment.this.type, HomePageNewFragment.this.title, DateTimeUtil.longToString(dataTime, "yyyy-MM-dd"));
                }
            });
        }
        statisticDataDialog.setTitle("下载" + title).show();
    }

    /**
     * Downloads the chosen report type for that date into Constant.annexsPath, named title + date
     * + ".xlsx", e.g. 示意图 followed by the yyyy-MM-dd text and .xlsx. Success with a file shows the
     * path dialog, while a null file only closes the loading dialog. Errors close it and show the
     * title followed by the server message, or by 下载失败 when that message is empty.
     */
    private void requeseExport(int type, String title, String time) {
        String fileName = title + time + ".xlsx";
        DailyInspectServiceManage.outputRoadTech(getClass().getSimpleName(), type, time, Constant.annexsPath, fileName, new HttpResultSubscriber<File>() {
            @Override
            public void onSucceed(File file) {
                dismissDialog();
                if (file != null) {
                    downSucceed(fileName);
                }
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable point) {
                super.error(point);
                dismissDialog();
                new PatrolDialog.Builder(instance)
                        .setImageView(R.mipmap.road_dialog_loser)
                        .setMessage(title + (TextUtils.isEmpty(point.message) ? "下载失败" : point.message))
                        .setType(PatrolDialog.SINGLE)
                        .setSingleBtnName(CommonUtils.getResString(R.string.string_back)).show();
            }
        });
    }

    /**
     * Shows where the file was saved and offers to open it from the same path the export wrote to;
     * the back button does nothing further.
     */
    private void downSucceed(String fileName) {
        new PatrolDialog.Builder(instance).setImageView(R.mipmap.road_dialog_succes).setMessage("下载成功，文件保存位置：" + Constant.annexsPath + fileName)
                .setType(PatrolDialog.DOUBLE).setTwoBtnName(CommonUtils.getResString(R.string.open), CommonUtils.getResString(R.string.string_back))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View v) {
                        OpenFileUtil.openFile(instance, Constant.annexsPath + fileName);
                    }

                    @Override
                    public void onCancleClick(View v) {

                    }
                }).show();
    }

}
