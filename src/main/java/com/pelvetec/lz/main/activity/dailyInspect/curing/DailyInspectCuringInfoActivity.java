/*
 * Shows one daily road-maintenance record that arrives through start(), with its clock-in track on
 * a map, its base info, and three tabbed lists of sub-entries (curing, safety, patrol). init runs
 * getIntentData, initView, initRecycle and initMap in that order: initView fills the views through
 * updateInfo, which points the three list fields at the record's lists, and initRecycle then
 * builds the adapters over those lists. Adding, editing and deleting sub-entries goes through
 * child activities or a confirm dialog. The results are applied in onActivityResult or delete(),
 * either by removing the entry at editPosition or by refetching the whole record in requestInfo. A
 * download button exports the record to a file, and onTouch with reboundAnim lets the bottom
 * scroll panel be dragged over the map and snapped.
 */
package com.pelvetec.lz.main.activity.dailyInspect.curing;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polyline;
import com.pelvetec.lz.Constant;
import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.dailyInspect.TypeCuringInfoAdapter;
import com.pelvetec.lz.adapter.dailyInspect.TypePatrolInfoAdapter;
import com.pelvetec.lz.adapter.dailyInspect.TypeSafatyInfoAdapter;
import com.pelvetec.lz.amap.AMapControlt;
import com.pelvetec.lz.amap.DrawPolyLine;
import com.pelvetec.lz.amap.MapUtils;
import com.pelvetec.lz.main.activity.clockInCuring.ClockInRecordInfoActivity;
import com.pelvetec.lz.main.activity.dailyInspect.curing.type.TypeAddCuringActivity;
import com.pelvetec.lz.main.activity.dailyInspect.curing.type.TypeAddPatrolActivity;
import com.pelvetec.lz.main.activity.dailyInspect.curing.type.TypeAddSafatyActivity;
import com.pelvetec.lz.main.activity.dailyInspect.curing.type.TypeCurigInfoActivity;
import com.pelvetec.lz.main.activity.dailyInspect.curing.type.TypePatrolInfoActivity;
import com.pelvetec.lz.main.activity.dailyInspect.curing.type.TypeSafatyInfoActivity;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.ClockIn.ClockInRecordChildInfo;
import com.pelvetec.lz.model.ClockIn.ClockInRecordInfo;
import com.pelvetec.lz.model.dailyInspect.DailyInspectCuringInfo;
import com.pelvetec.lz.model.dailyInspect.curing.TypeCuringBean;
import com.pelvetec.lz.model.dailyInspect.curing.TypePatrolBean;
import com.pelvetec.lz.model.dailyInspect.curing.TypeSafetyBean;
import com.pelvetec.lz.model.poi.InfoItemBean;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.clockIn.ClockInServiceManager;
import com.pelvetec.lz.network.requset.dailyInspect.DailyInspectServiceManage;
import com.pelvetec.lz.network.rxjava.TransformUtils;
import com.pelvetec.lz.utils.BigDecimalUtil;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.NumberUtil;
import com.pelvetec.lz.utils.OpenFileUtil;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.utils.state.UserStateManage;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.form.FormEditextView;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.recycle.swipehelper.WeSwipe;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Receives its own clicks through OnNoDoubleClickLisetener, clicks on drawn track polylines
 * through AMap, and raw touches on the scroll panel for the drag-to-resize behaviour.
 */
public class DailyInspectCuringInfoActivity extends BaseActivity implements OnNoDoubleClickLisetener, AMap.OnPolylineClickListener, View.OnTouchListener {

    /**
     * Request code that start() passes to startActivityForResult; the caller matches it against
     * resultCode, which baseFinish always sets.
     */
    public static int requestCode = 203;

    public static int resultCode = 204;

    private AMapControlt aMapControlt;

    /**
     * Track segments from getTrack. drawLine reads them, and onPolylineClick hands the whole list
     * to the record screen.
     */
    private List<ClockInRecordChildInfo> clockInRecordChilds = new ArrayList<>();

    private DrawPolyLine drawPolyLine;

    /**
     * Last polyline drawn for a child with status 1 (afLine) or status 2 (pfLine). When several
     * children share a status, each draw overwrites the field, so only the last one is kept here.
     */
    private Polyline afLine;
    private Polyline pfLine;

    private DailyInspectCuringInfo dailyInspectInfo;

    private TextView tvTitle;

    private TextureMapView mapView;

    private ImageView ivBack;

    private ImageView ivMove;

    private NestedScrollView scrollView;

    private ImageView ivDownload;

    /**
     * Export file name built in updateInfo from the record's start time. requeseExport uses it to
     * save the file, and downSucceed uses it to show and open the saved path.
     */
    private String fileName;

    private TextView tvDate;

    private TextView tvUnit;

    private TextView tvWeek;

    private TextView tvCuringDay;

    private TextView tvAmWeatherValue;

    private TextView tvPmWeatherValue;

    private TextView tvWorkNumValue;

    private TextView tvAmPmPeopleOpen;

    private ConstraintLayout clAmPmInfo;

    private FormEditextView fevAmPeople;

    private FormEditextView fevAmDg;

    private FormEditextView fevAmZn;

    private FormEditextView fevPmPeople;

    private FormEditextView fevPmDg;

    private FormEditextView fevPmZn;

    private TextView tvBzzValue;

    private TextView tvXlrValue;

    private TextView tvjlyvalue;

    private TextView tvDetail;

    private ImageView ivBaseInfoEdit;

    private TextView tvAdd;

    private TabLayout typeTabLayout;

    private RecyclerView rvCuring;

    private RecyclerView rvSafaty;

    private RecyclerView rvPatrol;

    private TypeCuringInfoAdapter curingAdapter;

    private TypeSafatyInfoAdapter safatyAdapter;

    private TypePatrolInfoAdapter patrolAdapter;

    private List<TypeCuringBean> typeCurings = new ArrayList<>();

    private List<TypeSafetyBean> typeSafetys = new ArrayList<>();

    private List<TypePatrolBean> typePatrols = new ArrayList<>();

    /**
     * Index in the current tab's list of the entry being edited. Each onEdit sets it and tv_add
     * clears it to null, so a DELETE result from an add flow never removes anything in
     * onActivityResult.
     */
    private Integer editPosition = null;

    /**
     * Once true, the download button only re-shows the success dialog instead of requesting again.
     * Only downSucceed sets it to true, and an export error resets it to false.
     */
    private boolean downloadSucceed = false;

    /**
     * The record travels as a Parcelable extra under "info", which getIntentData reads back.
     */
    public static void start(Activity context, DailyInspectCuringInfo dailyInspectCuringInfo) {
        Intent starter = new Intent(context, DailyInspectCuringInfoActivity.class);
        starter.putExtra("info", dailyInspectCuringInfo);
        context.startActivityForResult(starter, requestCode);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_daily_inspect_curing_info;
    }

    @Override
    public void initFindView() {
        tvTitle = findView(R.id.tv_title);
        mapView = findView(R.id.mapview);
        ivBack = findView(R.id.back);
        ivMove = findView(R.id.iv_move);
        scrollView = findView(R.id.scrollView);
        ivDownload = findView(R.id.iv_download);

        tvDate = findView(R.id.tv_date);
        tvUnit = findView(R.id.tv_unit);
        tvWeek = findView(R.id.tv_week);
        tvCuringDay = findView(R.id.tv_curing_day);
        tvAmWeatherValue = findView(R.id.tv_am_weather_value);
        tvPmWeatherValue = findView(R.id.tv_pm_weather_value);
        tvWorkNumValue = findView(R.id.tv_work_num_value);
        tvAmPmPeopleOpen = findView(R.id.tv_am_pm_people_open);
        clAmPmInfo = findView(R.id.cl_am_pm_info);
        fevAmPeople = findView(R.id.fev_am_people);
        fevAmDg = findView(R.id.fev_am_dg);
        fevAmZn = findView(R.id.fev_am_zn);
        fevPmPeople = findView(R.id.fev_pm_people);
        fevPmDg = findView(R.id.fev_pm_dg);
        fevPmZn = findView(R.id.fev_pm_zn);
        tvBzzValue = findView(R.id.tv_bzz_value);
        tvXlrValue = findView(R.id.tv_xlr_value);
        tvjlyvalue = findView(R.id.tv_jly_value);
        tvDetail = findView(R.id.tv_detail);
        tvAdd = findView(R.id.tv_add);
        typeTabLayout = findView(R.id.tab_type);
        rvCuring = findView(R.id.rv_curing);
        rvSafaty = findView(R.id.rv_safaty);
        rvPatrol = findView(R.id.rv_patrol);
        ivBaseInfoEdit = findView(R.id.iv_info_edit);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        getIntentData();
        initView();
        initRecycle();
        initMap(savedInstanceState);
    }

    /**
     * A missing extra leaves the field null; updateInfo and requestInfo then return without doing
     * anything.
     */
    private void getIntentData() {
        dailyInspectInfo = getIntent().getParcelableExtra("info");
    }

    /**
     * The people panel's toggle state is held in tvAmPmPeopleOpen's selected flag. It starts
     * unselected here, and onClick flips it on every tap.
     */
    private void initView() {
        tvAmPmPeopleOpen.setSelected(false);
        updateInfo();
        tvAdd.setOnClickListener(new NoDoubleClickLisetener(this));
        ivDownload.setOnClickListener(new NoDoubleClickLisetener(this));
        ivBack.setOnClickListener(new NoDoubleClickLisetener(this));
        tvAmPmPeopleOpen.setOnClickListener(new NoDoubleClickLisetener(this));
        ivBaseInfoEdit.setOnClickListener(new NoDoubleClickLisetener(this));
        getTrack();
        scrollView.setOnTouchListener(this);
    }

    /**
     * The controller wraps mapView and routes polyline clicks back to onPolylineClick.
     * DrawPolyLine draws on the same AMap instance, so the lines drawLine creates are the ones
     * those clicks report.
     */
    private void initMap(Bundle savedInstanceState) {
        aMapControlt = new AMapControlt(this, mapView);
        aMapControlt.onCreateMap(savedInstanceState);
        aMapControlt.aMapOnPolylineClickListener(this);
        drawPolyLine = new DrawPolyLine(aMapControlt.getAMap());
    }

    /**
     * Refills only the header fields, so it is also called on its own after the base-info edit
     * screen returns. Each form field is set non-editable before its value is set, and a null
     * worker count shows "-".
     */
    private void updateBaseInfo() {
        tvWeek.setText(StringUtil.strEmptyBackLine(dailyInspectInfo.getWeek()));
        tvAmWeatherValue.setText(StringUtil.strEmptyBackLine(dailyInspectInfo.getMorningWeather()));
        tvPmWeatherValue.setText(StringUtil.strEmptyBackLine(dailyInspectInfo.getAfternoonWeather()));
        tvWorkNumValue.setText(dailyInspectInfo.getWorkerNum() == null ? "-" : dailyInspectInfo.getWorkerNum().toString());
        tvBzzValue.setText(StringUtil.strEmptyBackLine(dailyInspectInfo.getMonitor()));
        tvXlrValue.setText(StringUtil.strEmptyBackLine(dailyInspectInfo.getInspector()));

        fevAmPeople.setEnter(false);
        fevAmPeople.setValue(StringUtil.getStrByInt(dailyInspectInfo.getAmWorkerNum(), true));
        fevAmDg.setEnter(false);
        fevAmDg.setValue(StringUtil.strEmptyBackLine(dailyInspectInfo.getAmCountName()));
        fevAmZn.setEnter(false);
        fevAmZn.setValue(StringUtil.strEmptyBackLine(dailyInspectInfo.getAmStationUserName()));

        fevPmPeople.setEnter(false);
        fevPmPeople.setValue(StringUtil.getStrByInt(dailyInspectInfo.getPmWorkerNum(), true));
        fevPmDg.setEnter(false);
        fevPmDg.setValue(StringUtil.strEmptyBackLine(dailyInspectInfo.getPmCountName()));
        fevPmZn.setEnter(false);
        fevPmZn.setValue(StringUtil.strEmptyBackLine(dailyInspectInfo.getPmStationUserName()));

        tvDetail.setText(dailyInspectInfo.getNotes());
    }

    /**
     * Rebuilds everything shown from dailyInspectInfo: file name, header, absolute image URLs for
     * every sub-entry, the list fields and the curing-day total. Both initView and requestInfo's
     * success callback call it.
     */
    private void updateInfo() {
        if (dailyInspectInfo == null) return;
        fileName = dailyInspectInfo.getStartTime() + "公路日常养护作业记录簿" + ".xlsx";

        tvDate.setText(StringUtil.strEmptyBackLine(dailyInspectInfo.getStartTimeStr()));
        tvUnit.setText(StringUtil.strEmptyBackLine(dailyInspectInfo.getCompany()));
        tvjlyvalue.setText(StringUtil.strEmptyBackLine(dailyInspectInfo.getDisplayName()));
        updateBaseInfo();

        // Each relative image path is prefixed with the system domain and stored in the bean's
        // separate *Replace list, leaving the original path lists as they were. For example, a
        // path "/a.jpg" becomes the domain followed by "/a.jpg".
        for (TypeCuringBean typeCuringBean : dailyInspectInfo.getWorkList()) {
            List<String> typeCuringUrls = new ArrayList<>();
            for (String url : typeCuringBean.getUrlList()) {
                typeCuringUrls.add(DemoCache.getSystemDomain() + url);
            }
            typeCuringBean.setUrlListReplace(typeCuringUrls);
        }

        // Safety entries carry before and after photo lists, and each list is prefixed on its own.
        for (TypeSafetyBean typeSafetyBean : dailyInspectInfo.getSecurityList()) {
            List<String> typeSafatyBeforeUrl = new ArrayList<>();
            for (String url : typeSafetyBean.getBeforeUrlList()) {
                typeSafatyBeforeUrl.add(DemoCache.getSystemDomain() + url);
            }
            typeSafetyBean.setBeforeUrlListReplace(typeSafatyBeforeUrl);

            List<String> typeSafatyAfterUrl = new ArrayList<>();
            for (String url : typeSafetyBean.getAfterUrlList()) {
                typeSafatyAfterUrl.add(DemoCache.getSystemDomain() + url);
            }
            typeSafetyBean.setAfterUrlListReplace(typeSafatyAfterUrl);
        }

        // Patrol entries are handled the same way as safety entries, with separate before and
        // after lists.
        for (TypePatrolBean typePatrolBean : dailyInspectInfo.getInspectList()) {
            List<String> typePatrolBeforeUrl = new ArrayList<>();
            for (String url : typePatrolBean.getBeforeUrlList()) {
                typePatrolBeforeUrl.add(DemoCache.getSystemDomain() + url);
            }
            typePatrolBean.setBeforeUrlListReplace(typePatrolBeforeUrl);

            List<String> typePatrolAferUrl = new ArrayList<>();
            for (String url : typePatrolBean.getAfterUrlList()) {
                typePatrolAferUrl.add(DemoCache.getSystemDomain() + url);
            }
            typePatrolBean.setAfterUrlListReplace(typePatrolAferUrl);
        }

        // The fields now reference the record's own lists, not copies, so later removals change
        // the record's lists too. After a refetch these are new list objects, which is why
        // requestInfo pushes them into the adapters again.
        typeCurings = dailyInspectInfo.getWorkList();
        typeSafetys = dailyInspectInfo.getSecurityList();
        typePatrols = dailyInspectInfo.getInspectList();

        getCuringDayTotal(typeCurings);
    }

    /**
     * Runs only when the user's function check for code 2038 passes; otherwise the map stays
     * empty. On success it stores the segments and calls drawLine inside an Rx chain composed with
     * TransformUtils.io_main. The empty Action1 subscriber is what makes that chain run, because
     * an Rx 1 Observable does nothing until it is subscribed.
     */
    private void getTrack() {
        if (!UserStateManage.init().getFunctionUtil().isOpenFunction(2038)) {
            return;
        }
        showLoadingDialogTag("getTrack");
        ClockInServiceManager.getColckTrackList(getClass().getSimpleName(), dailyInspectInfo.getId(), new HttpResultSubscriber<HttpResult<List<ClockInRecordChildInfo>>>() {
            @Override
            public void onSucceed(HttpResult<List<ClockInRecordChildInfo>> result) {
                dismissDialogTag("getTrack");
                clockInRecordChilds = result.getData();
                Observable.just("").map(new Func1<String, String>() {
                    @Override
                    public String call(String s) {
                        drawLine();
                        return s;
                    }
                }).compose(TransformUtils.<String>io_main())
                        .subscribe(new Action1<String>() {
                            @Override
                            public void call(String s) {
                            }
                        });
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
                dismissDialogTag("getTrack");
                ToastUtil.showError(instance, throwable.message);
            }
        });
    }

    /**
     * Draws status-1 and status-2 segments with different colours at width 12 and ignores other
     * statuses. It then gathers the points of both stored lines and asks the controller to move
     * the camera over them, passing 50. With no matching segment, the list passed is empty.
     */
    private void drawLine() {
        for (ClockInRecordChildInfo clockInRecordChildInfo : clockInRecordChilds) {
            if (clockInRecordChildInfo.getStatus() == 1) {
                afLine = drawPolyLine.drawPolyline(clockInRecordChildInfo.getTrack(), false, 12, 0xFF6B95F7, 2);
            } else  if (clockInRecordChildInfo.getStatus() == 2) {
                pfLine = drawPolyLine.drawPolyline(clockInRecordChildInfo.getTrack(), false, 12, 0x99FF0006, 2);
            }
        }
        List<LatLng> latLngs = new ArrayList<>();
        if (afLine != null) {
            latLngs.addAll(afLine.getPoints());
        }
        if (pfLine != null) {
            latLngs.addAll(pfLine.getPoints());
        }
        aMapControlt.animMoveCentral(latLngs, 50);
    }

    /**
     * All three adapters use the same item layout and the same callback shape. An item tap opens a
     * detail screen. A delete goes through deleteType with type code 1 (curing), 2 (safety) or 3
     * (patrol), the same codes delete() sends to the server and switches on. An edit records the
     * position and opens the add screen in edit mode with the parent record id.
     */
    private void initRecycle() {

        curingAdapter = new TypeCuringInfoAdapter(instance, R.layout.road_recycle_item_daily_inspect_curing_type_info, typeCurings);
        rvCuring.setAdapter(curingAdapter);
        WeSwipe.attach(rvCuring);
        curingAdapter.setOnClickListener(new TypeCuringInfoAdapter.OnClickListener() {
            @Override
            public void onItem(View view, int position, TypeCuringBean typeCuringBean) {
                startCuringInfo(typeCuringBean);
            }

            @Override
            public void onDelete(View view, int position, TypeCuringBean typeCuringBean) {
                deleteType(position, 1, typeCuringBean.getId());
            }

            @Override
            public void onEdit(View view, int position, TypeCuringBean typeCuringBean) {
                editPosition = position;
                TypeAddCuringActivity.start(instance, typeCuringBean, true, typeCuringBean.getMaintainDailyId());
            }
        });

        safatyAdapter = new TypeSafatyInfoAdapter(instance, R.layout.road_recycle_item_daily_inspect_curing_type_info, typeSafetys);
        rvSafaty.setAdapter(safatyAdapter);
        WeSwipe.attach(rvSafaty);
        safatyAdapter.setOnClickListener(new TypeSafatyInfoAdapter.OnClickListener() {
            @Override
            public void onItem(View view, int position, TypeSafetyBean safetyBean) {
                startSafatyInfo(safetyBean);
            }

            @Override
            public void onDelete(View view, int position, TypeSafetyBean safetyBean) {
                deleteType(position, 2, safetyBean.getId());
            }

            @Override
            public void onEdit(View view, int position, TypeSafetyBean typeSafetyBean) {
                editPosition = position;
                TypeAddSafatyActivity.start(instance, typeSafetyBean, true, typeSafetyBean.getMaintainDailyId());
            }
        });

        patrolAdapter = new TypePatrolInfoAdapter(instance, R.layout.road_recycle_item_daily_inspect_curing_type_info, typePatrols);
        rvPatrol.setAdapter(patrolAdapter);
        WeSwipe.attach(rvPatrol);
        patrolAdapter.setOnClickListener(new TypePatrolInfoAdapter.OnClickListener() {
            @Override
            public void onItem(View view, int position, TypePatrolBean patrolBean) {
                startPatrolInfo(patrolBean);
            }

            @Override
            public void onDelete(View view, int position, TypePatrolBean typePatrolBean) {
                deleteType(position, 3, typePatrolBean.getId());
            }

            @Override
            public void onEdit(View view, int position, TypePatrolBean typePatrolBean) {
                editPosition = position;
                TypeAddPatrolActivity.start(instance, typePatrolBean, true, typePatrolBean.getMaintainDailyId());
            }
        });

        // Exactly one list is visible for each tab index, and onClick uses the same index, 0 to 2,
        // to choose which add screen tv_add opens.
        typeTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                switch (position) {
                    case 0:
                        rvCuring.setVisibility(View.VISIBLE);
                        rvSafaty.setVisibility(View.GONE);
                        rvPatrol.setVisibility(View.GONE);
                        break;
                    case 1:
                        rvCuring.setVisibility(View.GONE);
                        rvSafaty.setVisibility(View.VISIBLE);
                        rvPatrol.setVisibility(View.GONE);
                        break;
                    case 2:
                        rvCuring.setVisibility(View.GONE);
                        rvSafaty.setVisibility(View.GONE);
                        rvPatrol.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    private void startPatrolInfo(TypePatrolBean patrolBean) {
        TypePatrolInfoActivity.start(instance, patrolBean);
    }

    private void startSafatyInfo(TypeSafetyBean safetyBean) {
        TypeSafatyInfoActivity.start(instance, safetyBean);
    }

    /**
     * Builds the label/value rows for the curing detail screen. Length and width rows are added
     * only for units "m2" and "m3", and height only for "m3". For example, "m3" gives 8 rows
     * (code, two piles, amount, length, width, height, workdays), "m2" gives 7 and any other unit
     * gives 5. Null dimensions and workdays show "-".
     */
    private void startCuringInfo(TypeCuringBean typeCuringBean) {
        List<InfoItemBean> infoItemBeans = new ArrayList<>();
        infoItemBeans.add(new InfoItemBean(CommonUtils.getResString(R.string.line_code),
                StringUtil.strEmptyBackLine(typeCuringBean.getRdPathCode()), false));

        infoItemBeans.add(new InfoItemBean(CommonUtils.getResString(R.string.start_pile),
                StringUtil.strEmptyBackLine(MapUtils.pileFloatToFStringJia(typeCuringBean.getStartPile())), false));

        infoItemBeans.add(new InfoItemBean(CommonUtils.getResString(R.string.end_pile),
                StringUtil.strEmptyBackLine(MapUtils.pileFloatToFStringJia(typeCuringBean.getEndPile())), false));

        // The amount row joins the distance text and the unit string directly, with no space
        // between them.
        infoItemBeans.add(new InfoItemBean(CommonUtils.getResString(R.string.engineering_amount),
                StringUtil.strEmptyBackLine(typeCuringBean.getDistance()) + typeCuringBean.getProjectDetailUnit()));

        if (typeCuringBean.getProjectDetailUnit().equals("m2") || typeCuringBean.getProjectDetailUnit().equals("m3")) {
            infoItemBeans.add(new InfoItemBean("长", typeCuringBean.getLength() == null ?
                    "-" : NumberUtil.getStrByNumber(typeCuringBean.getLength()), "米", false));
            infoItemBeans.add(new InfoItemBean("宽", typeCuringBean.getWidth() == null ?
                    "-" : NumberUtil.getStrByNumber(typeCuringBean.getWidth()), "米", false));
        }

        if (typeCuringBean.getProjectDetailUnit().equals("m3")) {
            infoItemBeans.add(new InfoItemBean("高", typeCuringBean.getHeight() == null ?
                    "-" : NumberUtil.getStrByNumber(typeCuringBean.getHeight()), "米", false));
        }

        infoItemBeans.add(new InfoItemBean(CommonUtils.getResString(R.string.working_day),
                typeCuringBean.getWorkdays() != null ? typeCuringBean.getWorkdays().toString() : "-", false));

        TypeCurigInfoActivity.start(instance, "小修保养记录详情",
                typeCuringBean.getProjectName() + "—" + typeCuringBean.getProjectDetailName(), typeCuringBean.getRemarks(), infoItemBeans, typeCuringBean.getUrlList());
    }

    /**
     * Asks for confirmation first; only the OK button calls delete, and cancel just closes the
     * dialog.
     */
    private void deleteType(int position, int type, int id) {
        new PatrolDialog.Builder(instance).setMessage(CommonUtils.getResString(R.string.you_sure_you_want_to_delete_Cannot_be_restored_after))
                .setType(PatrolDialog.DOUBLE).setImageView(R.mipmap.road_dialog_warn)
                .setTwoBtnName(CommonUtils.getResString(R.string.delete), CommonUtils.getResString(R.string.cancle))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View v) {
                        delete(position, type, id);
                    }

                    @Override
                    public void onCancleClick(View v) {
                    }
                }).show();
    }

    /**
     * Deletes on the server by type code and id. The local list changes only after that succeeds,
     * when the success dialog is dismissed, and it uses the position captured at swipe time. On
     * error a message dialog is shown and all lists stay unchanged.
     */
    private void delete(final int position, final int type, int id) {
        showLoadingDialog();
        DailyInspectServiceManage.deleteDailyInspectCuringType(getClass().getSimpleName(), type, id, new HttpResultSubscriber<UploadHttpResult>() {
            @Override
            public void onSucceed(UploadHttpResult uploadResult) {
                dismissDialog();
                new PatrolDialog.Builder(instance).setImageView(R.mipmap.road_dialog_succes)
                        .setMessage(CommonUtils.getResString(R.string.delete_succeed)).setType(PatrolDialog.SINGLE)
                        .setSingleBtnName(CommonUtils.getResString(R.string.string_back))
                        .setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                // Only a curing removal changes the day total, so it is the only
                                // case that recomputes it.
                                switch (type) {
                                    case 1:
                                        typeCurings.remove(position);
                                        curingAdapter.updateAll(typeCurings);
                                        getCuringDayTotal(typeCurings);
                                        break;
                                    case 2:
                                        typeSafetys.remove(position);
                                        safatyAdapter.updateAll(typeSafetys);
                                        break;
                                    case 3:
                                        typePatrols.remove(position);
                                        patrolAdapter.updateAll(typePatrols);
                                        break;
                                }
                            }
                        }).show();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
                dismissDialog();
                new PatrolDialog.Builder(instance).setImageView(R.mipmap.road_dialog_loser)
                        .setMessage(throwable.message).setType(PatrolDialog.SINGLE)
                        .setSingleBtnName(CommonUtils.getResString(R.string.string_back)).show();
            }
        });
    }

    /**
     * Sets resultCode 204 on every exit, whether or not anything changed, so the starting screen
     * can always refresh on return.
     */
    @Override
    public void baseFinish() {
        setResult(resultCode);
        super.baseFinish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                baseFinish();
                break;
            // Once a download has succeeded, later taps skip the request and show the saved-file
            // dialog again.
            case R.id.iv_download:
                if (downloadSucceed) {
                    downSucceed();
                } else {
                    showLoadingDialog();
                    requeseExport();
                }
                break;
            case R.id.iv_info_edit:
                DailyInspectBaseInfoEditActivity.start(instance, dailyInspectInfo);
                break;
            case R.id.tv_add:
                // Clearing it marks this launch as an add, not an edit, for onActivityResult.
                editPosition = null;
                if (typeTabLayout.getSelectedTabPosition() == 0) {
                    TypeAddCuringActivity.start(instance, dailyInspectInfo.getId());
                } else if (typeTabLayout.getSelectedTabPosition() == 1) {
                    TypeAddSafatyActivity.start(instance, dailyInspectInfo.getId());
                } else if (typeTabLayout.getSelectedTabPosition() == 2) {
                    TypeAddPatrolActivity.start(instance, dailyInspectInfo.getId());
                }
                break;
            // Both the visibility and the label are chosen from the old selected state before it
            // is flipped. Trace: the flag starts unselected, so the first tap shows the panel,
            // sets the second label and marks the toggle selected.
            case R.id.tv_am_pm_people_open:
                clAmPmInfo.setVisibility(tvAmPmPeopleOpen.isSelected() ? View.GONE : View.VISIBLE);
                tvAmPmPeopleOpen.setText(tvAmPmPeopleOpen.isSelected() ? "展开" : "收起");
                tvAmPmPeopleOpen.setSelected(!tvAmPmPeopleOpen.isSelected());
                break;
        }
    }

    /**
     * 导出文档
     */
    private void requeseExport() {
        // Saves the export for this record under Constant.annexsPath with fileName. Only a
        // non-null file leads to downSucceed; a null file just closes the loading dialog and
        // leaves downloadSucceed unchanged.
        DailyInspectServiceManage.getDailyInspectCuringExport(getClass().getSimpleName(), dailyInspectInfo.getId(),
                Constant.annexsPath, fileName, new HttpResultSubscriber<File>() {
                    @Override
                    public void onSucceed(File file) {
                        dismissDialog();
                        if (file != null) {
                            downSucceed();
                        }
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable throwable) {
                        super.error(throwable);
                        dismissDialog();
                        downloadSucceed = false;
                        new PatrolDialog.Builder(instance).setImageView(R.mipmap.road_dialog_loser).setMessage("文件下载失败" + throwable.message)
                                .setType(PatrolDialog.SINGLE).setSingleBtnName(CommonUtils.getResString(R.string.string_back)).show();
                    }
                });
    }

    /**
     * The shown path and the path that is opened are both annexsPath and fileName joined directly,
     * with no separator added in this method.
     */
    private void downSucceed() {
        downloadSucceed = true;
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

    /**
     * Refetches the whole record and replaces dailyInspectInfo with it. updateInfo then rebinds
     * the list fields to the new lists, rebuilds the URLs and recomputes the total. The adapters
     * still hold the old lists, so each one gets the new list through updateAll.
     */
    private void requestInfo() {
        if (dailyInspectInfo == null) return;
        showLoadingDialog();
        DailyInspectServiceManage.getRecordById(getClass().getSimpleName(), dailyInspectInfo.getId(), new HttpResultSubscriber<HttpResult<DailyInspectCuringInfo>>() {
            @Override
            public void onSucceed(HttpResult<DailyInspectCuringInfo> httpResult) {
                dismissDialog();
                dailyInspectInfo = httpResult.getData();
                updateInfo();
                curingAdapter.updateAll(typeCurings);
                safatyAdapter.updateAll(typeSafetys);
                patrolAdapter.updateAll(typePatrols);
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
                dismissDialog();
                ToastUtil.showError(instance, "更新详情信息失败，" + throwable.message);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (TypeAddCuringActivity.requestCode == requestCode && TypeAddCuringActivity.resultCode == resultCode) {
            TypeCuringBean typeCuringBean = data.getParcelableExtra("TYPECURING");
            boolean isDelect = data.getBooleanExtra("DELETE", false);
            boolean isUpdate = data.getBooleanExtra("INFO_UPDATE", false);
            if (isDelect && editPosition != null && editPosition >= 0) {
                typeCurings.remove(editPosition.intValue());
            } else {
                if (isUpdate) {
                    requestInfo();
                }
            }
            curingAdapter.updateAll(typeCurings);
            getCuringDayTotal(typeCurings);
        } else if (TypeAddSafatyActivity.requestCode == requestCode && TypeAddSafatyActivity.resultCode == resultCode) {
            TypeSafetyBean typeSafetyBean = data.getParcelableExtra("TYPESAFATY");
            boolean isDelect = data.getBooleanExtra("DELETE", false);
            boolean isUpdate = data.getBooleanExtra("INFO_UPDATE", false);
            if (isDelect && editPosition != null && editPosition >= 0) {
                typeSafetys.remove(editPosition.intValue());
            } else {
                if (isUpdate) {
                    requestInfo();
                }
            }
            safatyAdapter.updateAll(typeSafetys);
        } else if (TypeAddPatrolActivity.requestCode == requestCode && TypeAddPatrolActivity.resultCode == resultCode) {
            TypePatrolBean typePatrolBean = data.getParcelableExtra("TYPEPATROL");
            boolean isDelect = data.getBooleanExtra("DELETE", false);
            boolean isUpdate = data.getBooleanExtra("INFO_UPDATE", false);
            if (isDelect && editPosition != null && editPosition >= 0) {
                typePatrols.remove(editPosition.intValue());
            } else {
                if (isUpdate) {
                    requestInfo();
                }
            }
            patrolAdapter.updateAll(typePatrols);
        } else if (DailyInspectBaseInfoEditActivity.requestCode == requestCode && DailyInspectBaseInfoEditActivity.resultCode == resultCode) {
            DailyInspectCuringInfo curingInfo = data.getParcelableExtra("INFO");
            if (curingInfo != null) {
                dailyInspectInfo = curingInfo;
                updateBaseInfo();
            }
        }
    }

    /**
     * Sums workdays through BigDecimalUtil.add, with null counting as 0. For example, 1.5, 2 and
     * null give 3.5, shown as "3.5" followed by the working_day text. An empty list shows "0.0",
     * because that is what Double.toString gives for 0d.
     */
    private void getCuringDayTotal(List<TypeCuringBean> typeCurings) {
        Double totalCuringday = 0d;
        for (TypeCuringBean typeCuringBean : typeCurings) {
            totalCuringday = BigDecimalUtil.add(totalCuringday, typeCuringBean.getWorkdays() == null ? 0.0 : typeCuringBean.getWorkdays().doubleValue());
        }
        tvCuringDay.setText(totalCuringday.toString() + CommonUtils.getResString(R.string.working_day));
    }

    /**
     * Identifies the clicked line by comparing hash codes with the two stored lines, then opens
     * the record screen with the matching status, 1 or 2. The two checks are independent, and each
     * launch carries the full segment list.
     */
    @Override
    public void onPolylineClick(Polyline polyline) {
        ClockInRecordInfo clockInRecordInfo = new ClockInRecordInfo();
        clockInRecordInfo.setClockInRecordChildInfos(clockInRecordChilds);
        if (afLine != null && polyline.hashCode() == afLine.hashCode()) {
            ClockInRecordInfoActivity.start(instance, clockInRecordInfo, 1);
        }
        if (pfLine != null && polyline.hashCode() == pfLine.hashCode()) {
            ClockInRecordInfoActivity.start(instance, clockInRecordInfo, 2);
        }
    }

    /**
     * State for dragging the scroll panel. dY is the press position within the panel. mapBY is the
     * map bottom minus 20. svTY and svH are the panel's first nonzero top and height, and maxH is
     * mapBY minus svTY. rebound is the fraction of that range used as the snap threshold on
     * release.
     */
    private int moveY;
    private int dY;
    private int moveH;
    private int svTY;
    private int mapBY;
    private int svH;
    private int maxH;
    private float rebound = 0.5f;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Each cached value is read only while it is still 0, so it is taken from the first touch
        // that finds a nonzero layout value and then kept.
        if (mapBY == 0) {
            mapBY = mapView.getBottom() - 20;
        }
        if (svTY == 0) {
            svTY = scrollView.getTop();
        }
        if (maxH == 0) {
            maxH = mapBY - svTY;
        }
        if (svH == 0) {
            svH = scrollView.getHeight();
        }
        Log.d("onTouch", "maxH = " + maxH + "-------- svH = " + svH);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dY = (int) event.getY();
                Log.d("onTouch", "dY = " + dY);
                break;
            // The drag applies only when the press was 0 to 200 px from the panel's top; other
            // presses are passed to the activity's onTouchEvent. The new height is the current
            // height minus the finger's y, clamped to the range svH minus maxH up to svH. Example:
            // svH 1000, maxH 600, height 1000 and y 300 give 700, which is inside 400 to 1000 and
            // is used as is.
            case MotionEvent.ACTION_MOVE:
                if (dY + scrollView.getTop() < scrollView.getTop() || dY + scrollView.getTop() > scrollView.getTop() + 200) {
                    Log.d("onTouch", "dY + scrollView.getTop() = " + (dY + scrollView.getTop()) + "---不再触摸范围内");
                    return super.onTouchEvent(event);
                }
                moveY = (int) event.getY();
                moveH = scrollView.getHeight() - moveY;
                Log.d("onTouch", "moveY = " + moveY + "-------- moveH = " + moveH);
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) scrollView.getLayoutParams();
                if (moveH > svH) {
                    params.height = svH;
                    Log.d("onTouch", "moveH > svH");
                } else if (moveH < (svH - maxH)) {
                    params.height = svH - maxH;
                    Log.d("onTouch", "moveH < svH - maxH");
                } else {
                    params.height = moveH;
                }
                Log.d("onTouch", "params.height = " + params.height);
                scrollView.setLayoutParams(params);
                break;
            // Uses the same 200 px press check as the move case. On release the panel snaps using
            // centre = svTY + (mapBY - svTY) * rebound. For example, svTY 200 and mapBY 800 give
            // 500: a top below 500 animates to full height svH, otherwise to svH minus maxH, over
            // 500 ms.
            case MotionEvent.ACTION_UP:
                if (dY + scrollView.getTop() < scrollView.getTop() || dY + scrollView.getTop() > scrollView.getTop() + 200) {
                    Log.d("onTouch", "dY + scrollView.getTop() = " + (dY + scrollView.getTop()) + "---不再触摸范围内");
                    return super.onTouchEvent(event);
                }
                // A panel whose top already equals mapBY or svH is left where it is, and no snap
                // animation runs.
                if (scrollView.getTop() == mapBY || scrollView.getTop() == svH) {
                    return super.onTouchEvent(event);
                }
                int centre = (int) ((mapBY - svTY) * rebound + svTY);
                if (scrollView.getTop() < centre) {
                    reboundAnim(scrollView.getHeight(), svH, 500);
                } else {
                    reboundAnim(scrollView.getHeight(), svH - maxH, 500);
                }
                break;
        }
        // Returning true consumes every handled event, which keeps the NestedScrollView from
        // scrolling its content during these gestures.
        return true;
    }

    /**
     * Animates the panel height from start to end over time milliseconds, writing the truncated
     * value into the layout params on every frame.
     */
    private void reboundAnim(float start, float end, int time) {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(start, end);
        valueAnimator.setDuration(time);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) scrollView.getLayoutParams();
                float y = (float) animation.getAnimatedValue();
                params.height = (int) y;
                scrollView.setLayoutParams(params);
            }
        });
        valueAnimator.start();
    }
}
