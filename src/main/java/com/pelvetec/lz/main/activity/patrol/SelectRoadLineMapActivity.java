/*
 * Shows patrol road lines on an AMap map and lets the user pick up to ten of them before starting
 * a patrol. The lines come either through DataHolder from startIntent or from the
 * getPathsAndSections request. drawMap turns each line's sections into polylines kept in
 * drawPolyLineList, which is matched to roadLineList by index. Map taps go through clickRoadLine,
 * which finds the nearest line, fills the info panel and toggles its check, with a last-inspection
 * check on the way, before updateClickUI recolors it. Location callbacks move the user marker and
 * refresh line distances, while the network and permission flags drive one hint text; the start
 * button passes the checked sections to PatrolMapActivity.
 */
package com.pelvetec.lz.main.activity.patrol;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;
import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.amap.AMapControlt;
import com.pelvetec.lz.amap.AMapLocation;
import com.pelvetec.lz.amap.DrawMarker;
import com.pelvetec.lz.amap.DrawPolyLine;
import com.pelvetec.lz.amap.MapUtils;
import com.pelvetec.lz.common.util.sys.NetworkUtil;
import com.pelvetec.lz.model.DataHolder;
import com.pelvetec.lz.model.patrol.PatrolRoad;
import com.pelvetec.lz.model.patrol.PatrolRoadLast;
import com.pelvetec.lz.model.patrol.PatrolRoadLine;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.requset.patrol.PatrolServiceManage;
import com.pelvetec.lz.network.rxjava.TransformUtils;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.MapStringUtil;
import com.pelvetec.lz.utils.PermissionHintUtil;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.utils.preferencesUtil.PatrolCacheData;
import com.pelvetec.lz.utils.preferencesUtil.SharedPreferencesHelper;
import com.pelvetec.lz.utils.preferencesUtil.util.SelectLineSPUtil;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * SelectRoadLineMapActivity
 * 选择巡检路线的地图形式
 */
public class SelectRoadLineMapActivity extends BaseSelectRoadLineActivity implements OnNoDoubleClickLisetener, AMap.OnMapClickListener, AMapLocationListener {

    private Toolbar toolbar;
    private TextView toolbarTitle, tvHint;
    private ImageView toolbarIvMore;
    private Button btnStartPartol;
    private TextureMapView mapView;
    private TextView tvSelectCount;
    private ImageView fbtnMovelocate, fbtnRefresh;
    private CheckBox allSelect;
    /**
     * Holds the selection state through each line's isCheck flag. data(), getRoadSections and
     * getNearRoadLine replace it wholesale, so don't keep references to an older list.
     */
    private List<PatrolRoadLine> roadLineList = new ArrayList<>();
    /**
     * Shared result list: getSelectLineList clears and refills it on every call, and startPatrol
     * reads it.
     */
    private List<PatrolRoadLine> selectLineList = new ArrayList<>();
    private ConstraintLayout clTuLi, clRoadLineInfo;
    /**
     * Inner list i holds the polylines of roadLineList entry i. It stays empty until the drawMap
     * subscriber swaps in a new list, so lookups by index must check its size first.
     */
    private List<List<Polyline>> drawPolyLineList = new ArrayList<>();
    /**
     * isRun is true when any line is cached as running or unfinished, and it blocks mode switching
     * and selection changes. isBeBing is true only for a running line, and it lets the start
     * button call startPatrol directly.
     */
    private boolean isRun = false, isBeBing = false;
    private AMapControlt aMapControlt;
    private Marker myLocate;
    private DrawPolyLine drawPolyLineControl;
    private DrawMarker drawMarkerControl;
    private AMapLocation locationControl;
    private TextView tvLineName, tvLineCode, tvLineDistance, tvStatus, tvStatusValue, tvLocateToDistance;
    private ImageView ivTodayComplete;
    private AMapLocation aMapLocationClient;
    private LocationManager lm;

    //网络与定位状态提示标志
    private boolean PATROL_NETERROR = false;
    /**
     * showErrorHint decides from PATROL_NETERROR and PATROL_NO_LOCATE_PERMISSION only, with the
     * network flag taking precedence, so PATROL_NO_GPS_PERMISSION does not change the hint text.
     */
    private boolean PATROL_NO_LOCATE_PERMISSION = false;
    private boolean PATROL_NO_GPS_PERMISSION = false;

    private String TAG_REQUEST = "TAG_REQUEST";

    /**
     * Draws the town bounds that drawTownBound reads, on the main thread. Errors are ignored.
     */
    Subscriber drawTownSubscriber = new Subscriber<String>() {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
        }

        @Override
        public void onNext(String townBounds) {
            // The stored value holds groups separated by "/", and each group becomes its own
            // polyline. The empty default, when nothing is stored, draws nothing.
            if (!townBounds.isEmpty()) {
                String[] towns = townBounds.split("/");
                for (String history : towns) {
                    drawPolyLineControl.drawPolyline(MapStringUtil.getLatLngsToString(history), true, 0xCC008FFF, 1, 11);
                }
            }
        }
    };

    /**
     * Names of running or unfinished lines joined by "、", e.g. lines A and B give "A、B".
     * getRoadSections rebuilds it, and the running-patrol dialogs show it.
     */
    private String isRunLineNames = "";

    /**
     * Position at which line distances were last computed. onLocationChanged recomputes only when
     * the user is farther than 500 from it, as measured by MapUtils.calculateLineDistance.
     */
    private LatLng nearLocateLatLng;

    //开始跳转
    public static void startIntent(AppCompatActivity context, List<PatrolRoadLine> roadLineList) {
        // The list travels through DataHolder rather than the Intent. data() reads it and then
        // clears the holder. The saved mode records that the map form was chosen.
        Intent intent = new Intent(context, SelectRoadLineMapActivity.class);
        DataHolder.setData(roadLineList);
        context.startActivity(intent);
        SelectLineSPUtil.saveSelectMode("modeMap");
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_selectroadline_map;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbarTitle = findView(R.id.toolbar_title);
        toolbarIvMore = findView(R.id.toolbar_iv_more);
        btnStartPartol = findView(R.id.btn_start);
        mapView = findView(R.id.mapview);
        tvHint = findView(R.id.tv_hint);
        tvSelectCount = findView(R.id.tv_select_count);
        fbtnMovelocate = findView(R.id.fbtn_movelocate);
        fbtnRefresh = findView(R.id.fbtn_refresh);
        allSelect = findView(R.id.checkBox_all_select);
        clTuLi = findView(R.id.cl_tuli);
        clRoadLineInfo = findView(R.id.cl_roadline_infi);
        tvLineName = findView(R.id.tv_line_name);
        tvLineCode = findView(R.id.tv_line_code);
        tvLineDistance = findView(R.id.tv_line_distance);
        tvStatus = findView(R.id.tv_status);
        tvStatusValue = findView(R.id.tv_status_value);
        tvLocateToDistance = findView(R.id.tv_locate_to_distance);
        ivTodayComplete = findView(R.id.iv_today_complete);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The map must be set up before data(), because drawMap needs drawPolyLineControl and
        // aMapControlt.
        super.init(savedInstanceState);
        initMap(savedInstanceState);
        initView();
        PermissionHintUtil.showPmSettingDialog(instance);
        data();
    }

    private void initView() {
        // The title states the same limit of 10 lines that clickRoadLine enforces.
        initToolbar(toolbar, toolbarTitle, CommonUtils.getResString(R.string.most_choice) + "10" + CommonUtils.getResString(R.string.t_routes));
        toolbarIvMore.setVisibility(View.VISIBLE);
        toolbarIvMore.setImageResource(R.mipmap.roadselect_type_list);
        // The legend shows only once drawMap finishes, and the info panel only after a line is
        // tapped.
        clTuLi.setVisibility(View.GONE);
        clRoadLineInfo.setVisibility(View.GONE);
        btnStartPartol.setOnClickListener(new NoDoubleClickLisetener(this));
        toolbarIvMore.setOnClickListener(new NoDoubleClickLisetener(this));
        fbtnMovelocate.setOnClickListener(new NoDoubleClickLisetener(this));
        fbtnRefresh.setOnClickListener(new NoDoubleClickLisetener(this));
        allSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                allSelectClick();
            }
        });
    }

    private void initMap(Bundle savedInstanceState) {
        // onCreateMap must run before getAMap is handed to the drawing helpers. The location
        // client is built with this activity as listener, so fixes arrive in onLocationChanged.
        aMapControlt = new AMapControlt(this, mapView);
        aMapControlt.onCreateMap(savedInstanceState);
        aMapControlt.aMapOnClickListener(this);
        drawPolyLineControl = new DrawPolyLine(aMapControlt.getAMap());
        drawMarkerControl = new DrawMarker(aMapControlt.getAMap());
        drawTownBound();
        locationControl = com.pelvetec.lz.amap.AMapLocation.Builder().init(instance, this).start(1).build();
    }


    private void data() {
        // When lines are passed in, their checks are reset and they are drawn without a request. A
        // null or empty holder instead triggers getRoadSections on a fresh list.
        roadLineList = (List<PatrolRoadLine>) DataHolder.getData();
        DataHolder.setData(null);
        if (roadLineList != null && !roadLineList.isEmpty()) {
            for (PatrolRoadLine patrolRoadLine : roadLineList) {
                patrolRoadLine.setCheck(false);
            }
            drawMap();
        } else {
            roadLineList = new ArrayList<>();
            getRoadSections();
        }
    }

    private void drawTownBound() {
        Observable.just("")
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String s) {
                        // The key combines "user_towm_bound" with the current area name. A missing
                        // value yields "", which the subscriber skips.
                        String townBounds = (String) SharedPreferencesHelper.getInstance().getData("user_towm_bound" + DemoCache.getAreaName(), "");
                        return townBounds;
                    }
                })
                .compose(TransformUtils.<String>io_main())
                .subscribe(drawTownSubscriber);
    }


    private void getRoadSections() {
        Log.d(TAG_REQUEST, "请求接口：" + DateTimeUtil.currentDateParserLong());
        // The loading dialog is closed on both success and error.
        showLoadingDialogNoBack();
        PatrolServiceManage.getPathsAndSections(getClass().getSimpleName(), new HttpResultSubscriber<HttpResult<List<PatrolRoadLine>>>() {
            @Override
            public void onSucceed(HttpResult<List<PatrolRoadLine>> httpResult) {
                Log.d(TAG_REQUEST, "请求接口完毕" + DateTimeUtil.currentDateParserLong());
                // The flags and list are reset before the response is read, so a refresh
                // recomputes the running state from scratch.
                roadLineList.clear();
                isRun = false;
                isBeBing = false;
                if (httpResult.getData() != null && !httpResult.getData().isEmpty()) {
                    roadLineList = httpResult.getData();
                    int selectCount = 0;
                    isRunLineNames = "";
                    for (PatrolRoadLine patrolRoadLine : roadLineList) {
                        // A line is preselected when the cache marks it as running or unfinished.
                        // Example: codes A running, B unfinished, C neither; then A and B are
                        // checked, selectCount is 2, isRun and isBeBing are true, and the names
                        // read "A、B".
                        if (PatrolCacheData.getRunRoadLine(patrolRoadLine.getCode()) || PatrolCacheData.getUnfinishRoadLine(patrolRoadLine.getCode())) {
                            isRun = true;
                            patrolRoadLine.setCheck(true);
                            selectCount++;
                            isRunLineNames += ((isRunLineNames.isEmpty()) ? "" : "、") + patrolRoadLine.getName();
                        } else {
                            patrolRoadLine.setCheck(false);
                        }
                        if (PatrolCacheData.getRunRoadLine(patrolRoadLine.getCode())) {
                            isBeBing = true;
                        }
                    }
                    // The count is already known, so no recount; three lines with two checked show
                    // "2/3".
                    computeSelectCount(false, selectCount);
                    // A running or unfinished patrol hides select-all, relabels the button as
                    // carry_on and shows the dialog naming those lines.
                    if (isRun) {
                        allSelect.setEnabled(false);
                        allSelect.setVisibility(View.GONE);
                        btnStartPartol.setText(CommonUtils.getResString(R.string.carry_on));
                        btnStartPartol.setBackgroundResource(R.drawable.road_newpatrol_btn_bg);
                        patrolCollectDialogUtil.isRunDialog(isRunLineNames);
                    } else {
                        allSelect.setEnabled(true);
                        btnStartPartol.setBackgroundResource(R.drawable.road_newpatrol_btn_hui_bg);
                        btnStartPartol.setText(CommonUtils.getResString(R.string.t_routes));
                    }
                    // Distances need a user position. Without a marker yet, onLocationChanged
                    // computes them later.
                    if (!roadLineList.isEmpty() && myLocate != null) {
                        getNearRoadLine(myLocate.getPosition());
                    }
                    drawMap();
                }
                dismissDialog();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                super.error(responeThrowable);
                dismissDialog();
            }
        });
    }

    /**
     * With isAfresh true the passed count is ignored and checked lines are recounted. Either way
     * the label reads selected/total.
     */
    private void computeSelectCount(boolean isAfresh, int selectCount) {
        if (isAfresh) {
            selectCount = 0;
            for (PatrolRoadLine patrolRoadLine : roadLineList) {
                if (patrolRoadLine.isCheck()) {
                    selectCount++;
                }
            }
        }
        tvSelectCount.setText(selectCount + "/" + roadLineList.size());
    }

    private int getSelectCount() {//获取选中数量
        int selectCount = 0;
        for (PatrolRoadLine patrolRoadLine : roadLineList) {
            if (patrolRoadLine.isCheck()) {
                selectCount++;
            }
        }
        return selectCount;
    }

    /**
     * Every section's axis points, used to frame the camera. drawMap appends to it on each run.
     */
    private List<LatLng> roadsLatLngs = new ArrayList<>();

    private void drawMap() {
        // The polylines are built in a separate list so the old ones stay in drawPolyLineList
        // until the subscriber swaps the lists.
        final List<List<Polyline>> newPolyLineList = new ArrayList<>();
        Observable.just("")
                .map(new Func1<String, Boolean>() {
                    @Override
                    public Boolean call(String s) {
                        // The new list holds exactly one inner list per entry of roadLineList,
                        // in the same order. allSelectClick and
                        // updateClickUI look polylines up by that shared index. A section whose
                        // polyline comes back null is left out of its inner list, but the line
                        // still gets its own entry.
                        for (PatrolRoadLine patrolRoadLine : roadLineList) {
                            List<Polyline> polylineList = new ArrayList<>();
                            for (PatrolRoad patrolRoad : patrolRoadLine.getChildSection()) {
                                roadsLatLngs.addAll(patrolRoad.getMapAxisLatLngs());
                                // Unchecked lines use 0xFF6B95F7 and checked ones 0x99FF0006
                                // (ARGB). allSelectClick and updateClickUI reuse the same pair.
                                int color = 0xFF6B95F7;
                                if (patrolRoadLine.isCheck()) {
                                    color = 0x99FF0006;
                                }
                                Polyline polyline = drawPolyLineControl.drawPolyline(patrolRoad.getMapAxis(), false, 20, color, 1);
                                if (polyline != null) {
                                    polylineList.add(polyline);
                                }
                            }
                            newPolyLineList.add(polylineList);
                        }
                        return true;
                    }
                })
                .compose(TransformUtils.<Boolean>io_main())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        // Old polylines are removed from the map before the new list takes their
                        // index slots. The camera then fits all road points with padding 30.
                        cleanPolyline();
                        drawPolyLineList = newPolyLineList;
                        clTuLi.setVisibility(View.VISIBLE);
                        aMapControlt.animMoveCentral(roadsLatLngs, 30);
                    }
                });
    }

    /**
     * Removes every polyline from the map and empties the list. drawMap then replaces the
     * reference with the new list.
     */
    private void cleanPolyline() {
        for (List<Polyline> polylines : drawPolyLineList) {
            for (Polyline polyline : polylines) {
                polyline.remove();
            }
        }
        drawPolyLineList.clear();
    }

    private void allSelectClick() {
        // The checkbox stays disabled while lines and polylines are updated, and is re-enabled at
        // the end.
        allSelect.setEnabled(false);
        for (int i = 0; i < roadLineList.size(); i++) {
            roadLineList.get(i).setCheck(allSelect.isChecked());
            // Lines whose polylines are not drawn yet only get their flag set. updateClickUI
            // guards the same index gap.
            if (i >= drawPolyLineList.size()) {
                continue;
            }
            for (Polyline polyline : drawPolyLineList.get(i)) {
                if (allSelect.isChecked()) {
                    polyline.setColor(0x99FF0006);
                } else {
                    polyline.setColor(0xFF6B95F7);
                }
            }
        }
        if (allSelect.isChecked()) {
            // All checked means the count equals the list size; none checked gives 0.
            computeSelectCount(false, roadLineList.size());
            btnStartPartol.setBackgroundResource(R.drawable.road_newpatrol_btn_bg);
        } else {
            computeSelectCount(false, 0);
            btnStartPartol.setBackgroundResource(R.drawable.road_newpatrol_btn_hui_bg);
        }
        allSelect.setEnabled(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_start: {
                // The start path needs at least one checked line. isEndCollectRoad returning true
                // stops it. A running patrol goes straight to startPatrol; otherwise the start
                // goes through patrolCollectDialogUtil.getIsEnableFace.
                selectLineList = getSelectLineList();
                if (getSelectLineList().isEmpty()) {
                    ToastUtil.showInfo(instance, getString(R.string.road_selectroadline_info));
                    return;
                }
                if (patrolCollectDialogUtil.isEndCollectRoad()) {
                    return;
                }
                if (isBeBing) {
                    startPatrol();
                    return;
                }
                patrolCollectDialogUtil.getIsEnableFace("FACETYPE_START");
                break;
            }

            case R.id.fbtn_movelocate: {
                List<LatLng> latLngs = new ArrayList<>();
                // Copies the points so adding the user position leaves roadsLatLngs unchanged. The
                // bottom padding is screen height / 4.5, e.g. 1920 px gives 426.
                latLngs.addAll(roadsLatLngs);
                if (myLocate != null) {
                    latLngs.add(myLocate.getPosition());
                }
                aMapControlt.animMoveCentral(latLngs, 20, 20, 20, (int) (CommonUtils.getScreenMetrics().y / 4.5));
                break;
            }

            case R.id.fbtn_refresh: {
                getRoadSections();
                break;
            }
            case R.id.toolbar_iv_more: {
                // Switching to the list form is blocked while a patrol runs. Otherwise the current
                // lines go to SelectRoadLineActivity and this screen finishes.
                if (isRun) {
                    ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.have_no_compelate_patrol_router_not_switch_mode));
                    return;
                }
                SelectRoadLineActivity.startIntent(instance, roadLineList);
                baseFinish();
                break;
            }
        }
    }

    private List<PatrolRoadLine> getSelectLineList() {
        // Returns the shared selectLineList refilled in roadLineList order. A list returned
        // earlier changes on the next call.
        if (selectLineList == null) selectLineList = new ArrayList<>();
        selectLineList.clear();
        for (PatrolRoadLine patrolRoadLine : roadLineList) {
            if (!patrolRoadLine.isCheck()) {
                continue;
            }
            selectLineList.add(patrolRoadLine);
        }
        return selectLineList;
    }

    @Override
    public void onMapClick(LatLng latLng) {

        clickRoadLine(latLng);
    }

    private synchronized void clickRoadLine(LatLng latLng) {
        // MapUtils returns the nearest line index under "line" and its distance under
        // "nearestDistance". A missing distance reads as -1 and stops here. Taps 200 or more away
        // are ignored, e.g. 150 is handled but 250 is not.
        Bundle bundle = MapUtils.getClickRoadLineInfo(roadLineList, latLng);
        int clickLineCurren = bundle.getInt("line");
        float distance = bundle.getFloat("nearestDistance", -1);
        if (distance < 0 || distance>=200) {
            return;
        }
        PatrolRoadLine clickLine = roadLineList.get(clickLineCurren);

        // showLineInfo always runs first to fill the panel. If the tapped line, or any line, is
        // running or unfinished, a dialog is shown instead and the selection stays unchanged.
        if (showLineInfo(clickLine) || isRun) {
            patrolCollectDialogUtil.isEndRunRoadDialog(isRunLineNames, getSelectLineList());
            return;
        }

        // The limit of 10 applies only when adding a line; unchecking is always allowed.
        if (!clickLine.isCheck() && getSelectLineList().size() >= 10) {
            ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.most_choice) + "10" + CommonUtils.getResString(R.string.t_routes));
            return;
        }
        // The flag is flipped before the check is confirmed. Checking goes through isExceed, which
        // may still undo it, while unchecking refreshes the UI at once.
        clickLine.setCheck(!clickLine.isCheck());
        if (clickLine.isCheck()){
            isExceed(clickLineCurren);
        }else {
            updateClickUI(clickLineCurren);
        }
    }

    /**
     * When roadLine.isLast() is true, the stored info is used directly. Otherwise
     * getLastInspectTime is called for the child ids, the result is stored with setChildLastInfo,
     * and then isLastDialog runs. On a request error the line stays checked and the UI is
     * refreshed.
     */
    private void isExceed(final int curren){
        //计算上次到这次天数
        final PatrolRoadLine roadLine = roadLineList.get(curren);
        if (roadLine.isLast()) {
            isLastDialog(curren);
        } else {
            showLoadingDialog();
            PatrolServiceManage.getLastInspectTime(getClass().getSimpleName(), roadLine.getChildIds(), new HttpResultSubscriber<HttpResult<List<PatrolRoadLast>>>() {
                @Override
                public void onSucceed(HttpResult<List<PatrolRoadLast>> listHttpResult) {
                    dismissDialog();
                    roadLine.setChildLastInfo(listHttpResult.getData());
                    isLastDialog(curren);
                }

                @Override
                public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                    super.error(responeThrowable);
                    dismissDialog();
                    updateClickUI(curren);
                }
            });
        }
    }


    /**
     * 刷新UI
     *
     * @param clickLineCurren
     */
    private void updateClickUI(int clickLineCurren) {
        // Recomputes select-all and the button background, recolors the line's polylines when they
        // exist, and sets the button text to the count plus t_routes, e.g. "3" followed by that
        // string. With nothing checked, the info panel is hidden.
        PatrolRoadLine clickLine = roadLineList.get(clickLineCurren);
        updateAllSelect();
        updateBtnOk();
        if (clickLineCurren >= drawPolyLineList.size()) {
            // Polylines for this line are still being drawn.
        } else if (clickLine.isCheck()) {
            for (Polyline polyline : drawPolyLineList.get(clickLineCurren)) {
                polyline.setColor(0x99FF0006);
            }
        } else {
            for (Polyline polyline : drawPolyLineList.get(clickLineCurren)) {
                polyline.setColor(0xFF6B95F7);
            }
        }
        btnStartPartol.setText(getSelectCount() + CommonUtils.getResString(R.string.t_routes));
        if (getSelectCount() == 0) {//回复初始状态
            clRoadLineInfo.setVisibility(View.GONE);
        }
    }


    /**
     * 判断该路线距上次巡检是否是4天
     *
     * @param clickLineCurren
     */
    private void isLastDialog(final int clickLineCurren) {
        // isChildsExceed false asks for confirmation. OK keeps the check; cancel clears it before
        // the refresh. Either way updateClickUI runs.
        if (!roadLineList.get(clickLineCurren).isChildsExceed()) {//如果该路线，这次和上次相隔未超过天数
            new PatrolDialog.Builder(instance)
                    .setImageView(R.mipmap.road_dialog_warn)
                    .setMessage(roadLineList.get(clickLineCurren).getName() + "\n上次巡检间隔未超过4天，是否确认要选择该路线")
                    .setType(PatrolDialog.DOUBLE)
                    .setTwoBtnName("确定", "取消")
                    .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                        @Override
                        public void onOkClick(View view) {
                            updateClickUI(clickLineCurren);
                        }

                        @Override
                        public void onCancleClick(View view) {
                            roadLineList.get(clickLineCurren).setCheck(false);
                            updateClickUI(clickLineCurren);
                        }
                    }).show();
        } else {
            updateClickUI(clickLineCurren);
        }
    }


    /**
     * 刷新是否全选
     */
    private void updateAllSelect() {
        // The box ends checked only when every line is checked. An empty list leaves status true.
        boolean status = true;
        for (PatrolRoadLine patrolRoadLine : roadLineList) {
            if (!patrolRoadLine.isCheck()) {
                status = false;
            }
        }
        allSelect.setChecked(status);
    }

    /**
     * 更新按钮颜色
     */
    private void updateBtnOk() {
        // Uses the active background as soon as one checked line is found, and the grey one
        // otherwise.
        for (PatrolRoadLine patrolRoadLine : roadLineList) {
            if (patrolRoadLine.isCheck()) {
                btnStartPartol.setBackgroundResource(R.drawable.road_newpatrol_btn_bg);
                return;
            }
        }
        btnStartPartol.setBackgroundResource(R.drawable.road_newpatrol_btn_hui_bg);
    }

    /**
     * Fills the info panel and returns true when the cache marks the line as running or
     * unfinished. clickRoadLine uses that to block toggling.
     */
    private boolean showLineInfo(PatrolRoadLine patrolRoadLine) {
        clRoadLineInfo.setVisibility(View.VISIBLE);
        if (PatrolCacheData.isToDayPatrol(patrolRoadLine.getCode())) {
            ivTodayComplete.setVisibility(View.VISIBLE);
        } else {
            ivTodayComplete.setVisibility(View.GONE);
        }
        tvLineName.setText(patrolRoadLine.getName());
        tvLineCode.setText(patrolRoadLine.getCode());

        float distance = 0;
        // The line length is the sum of its sections' distances, formatted by
        // StringUtil.mToKMUnit.
        for (PatrolRoad patrolRoad : patrolRoadLine.getChildSection()) {
            distance += patrolRoad.getDistance();
        }
        tvLineDistance.setText(StringUtil.mToKMUnit(distance));
        boolean isPatrolRun = false;
        if (PatrolCacheData.getRunRoadLine(patrolRoadLine.getCode())) {
            tvStatusValue.setText(CommonUtils.getResString(R.string.there_is_an_inspection_task));
            tvStatus.setText("");
            isPatrolRun = true;
        } else if (PatrolCacheData.getUnfinishRoadLine(patrolRoadLine.getCode())) {
            tvStatusValue.setText(CommonUtils.getResString(R.string.there_are_suspended_inspection_tasks));
            tvStatus.setText("");
            isPatrolRun = true;
        } else {
            tvStatusValue.setText("");
            tvStatus.setText(CommonUtils.getResString(R.string.no_inspection_task_in_progress));
        }

        // The distance from the user is hidden while getDistanceFromUser is 0 or less.
        if (patrolRoadLine.getDistanceFromUser() <= 0) {
            tvLocateToDistance.setVisibility(View.GONE);
        } else {
            tvLocateToDistance.setVisibility(View.VISIBLE);
            tvLocateToDistance.setText(CommonUtils.getResString(R.string.from_current_location) + " " + StringUtil.mToKMUnit(patrolRoadLine.getDistanceFromUser()));
        }
        return isPatrolRun;
    }


    @Override
    public void onLocationChanged(com.amap.api.location.AMapLocation aMapLocation) {
        // The network flag is refreshed on every callback, before the fix itself is examined.
        if (NetworkUtil.isNetAvailable(instance)) {
            PATROL_NETERROR = false;
            showErrorHint(PATROL_NETERROR);
        } else {
            PATROL_NETERROR = true;
            showErrorHint(PATROL_NETERROR);
        }
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {

                LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                // The first good fix only creates the marker. Later fixes move it and recompute
                // line distances when no distances exist yet or the user moved more than 500 since
                // the last computation.
                if (myLocate == null) {
                    myLocate = drawMarkerControl.drawMyLocateMarker(latLng);
                } else {
                    myLocate.setPosition(latLng);
                    if (nearLocateLatLng == null || MapUtils.calculateLineDistance(nearLocateLatLng, latLng) > 500) {
                        getNearRoadLine(myLocate.getPosition());
                    }
                }
                PATROL_NO_LOCATE_PERMISSION = false;
            } else {
                Log.d("areamap", "定位失败" + aMapLocation.getErrorCode());
                // Error code 4 sets the network flag, and 12 sets the location permission flag.
                // Other codes are only logged.
                if (aMapLocation.getErrorCode() == 4) {
                    PATROL_NETERROR = true;
                    showErrorHint(PATROL_NETERROR);
                }
                if (aMapLocation.getErrorCode() == 12) {
                    PATROL_NO_LOCATE_PERMISSION = true;
                    showErrorHint(PATROL_NO_LOCATE_PERMISSION);
                }

            }
        } else {
            Log.d("areamap", "定位失败 aMapLocation = null");
        }

    }

    private void showErrorHint(boolean t) {
        // Only one hint shows at a time. The network message wins over the permission message, and
        // with neither flag set the hint is hidden.
        if (PATROL_NETERROR) {
            tvHint.setVisibility(View.VISIBLE);
            tvHint.setText(CommonUtils.getResString(R.string.the_current_network_connection_abnormal));
            return;
        }
        if (PATROL_NO_LOCATE_PERMISSION) {//没打开定位权限
            tvHint.setVisibility(View.VISIBLE);
            tvHint.setText(CommonUtils.getResString(R.string.location_permission_is_not_turned_on));
            return;
        }
        tvHint.setVisibility(View.GONE);
        tvHint.setText("");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the map and location client created in initMap.
        if (aMapControlt != null)
            aMapControlt.onDestroyMap();
        if (locationControl != null) {
            locationControl.onDestroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rechecks on every resume, so returning from the location settings screen re-evaluates
        // GPS and permission.
        premission();
    }

    private void premission() {
        lm = (LocationManager) getSystemService(LOCATION_SERVICE);
        // With GPS on, the hint follows the fine-location permission.
        if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            PATROL_NO_GPS_PERMISSION = false;
            showErrorHint(PATROL_NO_GPS_PERMISSION);
            int checkPermission = ContextCompat.checkSelfPermission(instance, Manifest.permission.ACCESS_FINE_LOCATION);
            if (checkPermission != PackageManager.PERMISSION_GRANTED) {//没打开定位权限
                PATROL_NO_LOCATE_PERMISSION = true;
                showErrorHint(PATROL_NO_LOCATE_PERMISSION);
            } else {
                PATROL_NO_LOCATE_PERMISSION = false;
                showErrorHint(PATROL_NO_LOCATE_PERMISSION);
            }
        } else {//如果 GPS 模块没有打开

            long ishintTime = DateTimeUtil.currentDateParserLong();
            // Whole hours since the last "cancel", computed as the difference divided by 3,600,000
            // and truncated. A 24-hour 59-minute gap still gives 24 and suppresses the dialog. The
            // default 0 gives a large value, so the dialog shows.
            long time = (ishintTime - (long) SharedPreferencesHelper.getInstance().getData("ISHINT_GPS_PERMISSION", 0L)) / (1000 * 60 * 60);
            if (time <= 24) {
                PATROL_NO_GPS_PERMISSION = true;
                showErrorHint(PATROL_NO_GPS_PERMISSION);
                return;
            }
            new AlertDialog.Builder(instance)
                    .setTitle(CommonUtils.getResString(R.string.gps_permissions))
                    .setMessage(CommonUtils.getResString(R.string.please_turn_on_GPS_positioning_to_increase_positioning_accuracy))
                    .setCancelable(false)
                    .setPositiveButton(CommonUtils.getResString(R.string.turn_on), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            // Opens the system location settings. onResume re-evaluates after the
                            // user returns.
                            startActivityForResult(intent, 1315);
                        }
                    })
                    .setNegativeButton(CommonUtils.getResString(R.string.cancle), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Stores the cancel time that starts the 24-hour quiet period checked
                            // above.
                            SharedPreferencesHelper.getInstance().saveData("ISHINT_GPS_PERMISSION", DateTimeUtil.currentDateParserLong());
                            PATROL_NO_GPS_PERMISSION = true;
                            showErrorHint(PATROL_NO_GPS_PERMISSION);

                        }
                    }).show();
        }
    }

    public synchronized void getNearRoadLine(LatLng latLng) {
        // Does nothing without a position or lines.
        if (latLng == null || roadLineList == null || roadLineList.isEmpty()) {
            return;
        }
        // roadLineList is replaced by the returned list. drawPolyLineList is matched to it by
        // index, so that list must keep the same order.
        roadLineList = MapUtils.calculateDistanceToStationNumber(latLng, roadLineList);
        nearLocateLatLng = latLng;
    }


    @Override
    public void startPatrol() {
        // Uses the list stored by onClick, or rebuilds it when empty. Only sections whose
        // isCheckbox is true are passed on, and a blank rdPathName is filled with the owning
        // line's name.
        List<PatrolRoad> patrolRoadList = new ArrayList<>();
        if (selectLineList.isEmpty()) {
            selectLineList = getSelectLineList();
        }
        for (PatrolRoadLine patrolRoadLine : selectLineList) {
            for (PatrolRoad patrolRoad : patrolRoadLine.getChildSection()) {
                if (!patrolRoad.isCheckbox()) {
                    continue;
                }
                if (patrolRoad.getRdPathName().isEmpty()) {
                    patrolRoad.setRdPathName(patrolRoadLine.getName());
                }
                patrolRoadList.add(patrolRoad);
            }
        }
        PatrolMapActivity.startIntent(instance, true, patrolRoadList , selectLineList);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 211 for request 210 is passed on to the caller and this screen finishes. Result
        // 212 reloads the lines instead.
        if (requestCode == 210 && resultCode == 211) {
            setResult(211, getIntent());
            baseFinish();
        }
        if (requestCode == 210 && resultCode == 212) {
            getRoadSections();
        }
    }

    @Override
    public void refresh() {
        // Ends the same way as result 211 in onActivityResult.
        setResult(211, getIntent());
        baseFinish();
    }
}
