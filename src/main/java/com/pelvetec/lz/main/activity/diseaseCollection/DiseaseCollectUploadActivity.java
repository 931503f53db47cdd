/*
 * Runs the form for recording road disease findings at the device's position and uploading them;
 * when the upload fails, a new record can be stored in the local Room database instead. A launch
 * through startIntent with a stored record fills the form from that record and skips location
 * tracking. Otherwise, location fixes set latLng and, once, trigger requestNearRoad, which loads
 * the line's sections and pile scopes through requestLine and getPileScores. The status selector
 * switches between the scope picker with disease points and a manually entered start/end pile
 * range. Adding or deleting points also changes the status. isComplete validates the form, then
 * submit maps it into a DiseaseCollectUpload.
 */
package com.pelvetec.lz.main.activity.diseaseCollection;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.pelvetec.lz.Constant;
import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.diseaseCollect.DiseaseCollectPointUploadListAdapter;
import com.pelvetec.lz.amap.AMapLocation;
import com.pelvetec.lz.amap.MapUtils;
import com.pelvetec.lz.amap.imp.OnGeocoderSearchResult;
import com.pelvetec.lz.database.room.manage.DatabaseManage;
import com.pelvetec.lz.main.activity.event.RoadLinePageSelectActivity;
import com.pelvetec.lz.main.activity.event.locate.LocateSelectActivity;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.DataHolder;
import com.pelvetec.lz.model.diserseCollect.DiseaseCollectPointInfo;
import com.pelvetec.lz.model.diserseCollect.DiseaseCollectUpload;
import com.pelvetec.lz.model.diserseCollect.DiseaseCollectUploadChid;
import com.pelvetec.lz.model.diserseCollect.DiseaseLineScope;
import com.pelvetec.lz.model.diserseCollect.DiseaseType;
import com.pelvetec.lz.model.patrol.PatrolRoad;
import com.pelvetec.lz.model.patrol.PatrolRoadLine;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.other.OtherServiceManage;
import com.pelvetec.lz.network.requset.patrol.PatrolServiceManage;
import com.pelvetec.lz.network.rxjava.RxApiManager;
import com.pelvetec.lz.network.rxjava.TransformUtils;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.FileUtil;
import com.pelvetec.lz.utils.MapStringUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.utils.pictureSelect.PictureSelectUtil;
import com.pelvetec.lz.utils.spannableString.SpannableStringUtils;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.form.FormDepictView;
import com.pelvetec.lz.widget.form.FormPileView;
import com.pelvetec.lz.widget.form.FormSelectView;
import com.pelvetec.lz.widget.form.FormStartEndPileView;
import com.pelvetec.lz.widget.form.photoSelect.PhotoUploadView;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.scrollpicker.PickerDataBean;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Acts as its own click handler, AMap location listener and callback target for the point list
 * adapter, so all these events arrive in the methods below.
 */
public class DiseaseCollectUploadActivity extends BaseActivity implements OnNoDoubleClickLisetener, AMapLocationListener, DiseaseCollectPointUploadListAdapter.OnPointsListener {

    private FormSelectView fsvLocate, fsvLine, fsvStatus, fsvDirection, fsvScorePile;
    private FormDepictView fdvDetail;
    private PhotoUploadView pvPanoramic;
    private TextView tvAddPoint;
    private RecyclerView rvPoint;
    private NestedScrollView scrollview;
    private Button btnOk, btnCancle;
    /**
     * Built only by startLocation, so it stays null for a stored record; onLocationChanged uses it
     * for reverse geocoding and onDestroy releases it.
     */
    private AMapLocation aMapLocationClient;
    /**
     * Set by location fixes and by the location picker result; getAdress shows it in preference to
     * locateAdress when it is non-empty.
     */
    private String locateName;
    private String locateAdress;
    /**
     * A string form of the coordinates. isComplete requires it, submit stores it as the map axis,
     * and requestNearRoad and calculateStationNumber read it.
     */
    private String latLng;//当前经纬度坐标
    /**
     * Set to true before each requestNearRoad call so later location fixes do not start another
     * one; requestLine clears it when the section request finishes or fails.
     */
    private boolean isRequt = false;
    /**
     * Stays null until a line comes from the nearest-road lookup, the line picker or a stored
     * record; isComplete rejects the form while it is null.
     */
    private PatrolRoadLine roadLine;//路线
    private FormPileView fpvNowPile;
    private FormStartEndPileView fpvStartEndPile;
    /**
     * Replaced with server data in getPileScores; sortPileScopes builds the picker rows from it,
     * and the scope picker listener matches the selected row back to an entry.
     */
    private List<DiseaseLineScope> pileScores = new ArrayList<>();//路线里面的路段数据
    /**
     * Index into pileScores of the last scope chosen in the picker; -1 means none has been chosen
     * yet.
     */
    private int selectScorePosition = -1;//表单选中的路段角标
    /**
     * Set to true once requestLine has handled a line.
     */
    private boolean isReselectRoadLine = false;
    /**
     * Reset to 0 by requestLine for a new record; isNearEnd compares it against 1 and 2.
     */
    private int upOrDown = 2;//0:上行 1:下行 2:上下行
    private int upOrDownPile = 0;
    private DiseaseCollectPointUploadListAdapter pointAdapter;
    /**
     * The same list instance is passed to the adapter, and every change here is followed by
     * pointAdapter.updateAll.
     */
    private List<DiseaseCollectPointInfo> points = new ArrayList<>();
    /**
     * Recorded by selectType and selectImg before a picker is launched, so onActivityResult writes
     * the returned type or photo into that row.
     */
    private int selectPointPosition = 0;//选择的病害点下标
    /**
     * Decided once in init, before initUI runs, and never changed afterwards; many branches below
     * read it.
     */
    private boolean isLocal = false;//是否是查看本地
    /**
     * Set to true when a line is picked in RoadLinePageSelectActivity. getPileScores then
     * overwrites the start/end piles even for a stored record.
     */
    private boolean isLocalSWitchLine = false;//是否是切换本地的路线
    /**
     * startPile comes from the first scope and endPile from the last. They bound fpvStartEndPile
     * and feed the range check in isComplete; they stay null until scopes load.
     */
    private String startPile, endPile;//路线的起止桩号范围
    private DiseaseCollectUpload diseaseCollectUpload;
    /**
     * Column separator that sortPileScopes places between the range, status and count columns.
     */
    private String space = "      ";
    /**
     * Cleared by requestLine and by scope selection; nothing in this class sets it to true.
     */
    private boolean isBeyondHint = false;
    /**
     * Previous fix that isEffectiveLocate compares against; it is assigned only inside that
     * method.
     */
    private LatLng oldPoint;

    /**
     * Request code used by startIntent, so the calling activity can match the result.
     */
    public static final int requestCode = 204;
    /**
     * Returned on back press and after a stored record has been uploaded and deleted.
     */
    public static final int resultCode = 205;
    private Toolbar toolbar;
    private TextView toolbatTitle;

    /**
     * Passes the record through the static DataHolder map under "locateData" instead of Intent
     * extras; a null record starts a new collection, while a non-null one switches the screen into
     * stored-record mode.
     */
    public static void startIntent(Activity activity, DiseaseCollectUpload diseaseCollectUpload) {
        Intent intent = new Intent(activity, DiseaseCollectUploadActivity.class);
        Map<String, DiseaseCollectUpload> map = new HashMap<>();
        map.put("locateData", diseaseCollectUpload);
        DataHolder.setDataMap(map);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Layout inflated by BaseActivity for this screen.
     */
    @Override
    public int setContentViewId() {
        return R.layout.road_disease_collect_upload;
    }

    /**
     * Binds every form view. tvPileScoreHint is declared further down in the class but is bound
     * here as well.
     */
    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbatTitle = findView(R.id.toolbar_title);
        fsvLocate = findView(R.id.fsv_locate);
        fsvLine = findView(R.id.fsv_line);
        fsvStatus = findView(R.id.fsv_status);
        fsvDirection = findView(R.id.fsv_direction);
        fpvNowPile = findView(R.id.fpv_pile);
        fsvScorePile = findView(R.id.fsv_scope);
        fdvDetail = findView(R.id.fdv_detail);
        pvPanoramic = findView(R.id.pv_panoramic);
        rvPoint = findView(R.id.rv_point);
        btnOk = findView(R.id.btn_submit);
        btnCancle = findView(R.id.btn_cancle);
        tvAddPoint = findView(R.id.tv_add_point);
        scrollview = findView(R.id.scrollview);
        tvPileScoreHint = findView(R.id.tv_pile_score_hint);
        fpvStartEndPile = findView(R.id.fpv_start_end_pile);
    }

    /**
     * Order matters: the record must be read before initUI, which branches on isLocal.
     * initRecycler must come after initUI, because initUI fills points from a stored record before
     * the adapter wraps the list.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        // The map is cleared right after reading, so the record is taken only once from the
        // hand-off.
        diseaseCollectUpload = (DiseaseCollectUpload) DataHolder.getDataMap().get("locateData");
        DataHolder.cleanDataMap();
        if (diseaseCollectUpload != null) {
            isLocal = true;
        }
        // A stored record has its own saved coordinates, so location tracking is started only for
        // a new one.
        initUI();
        if (!isLocal) {//如果是查看本地,不需要去获取位置
            startLocation();
        }
        initRecycler();
    }


    /**
     * Wires the listeners and sets the default values for a new record; for a stored record it
     * restores every field, the line, the panorama and the points from diseaseCollectUpload.
     */
    private void initUI() {
        initToolbar(toolbar, toolbatTitle, CommonUtils.getResString(R.string.add) + CommonUtils.getResString(R.string.function_bhcj));
        fpvStartEndPile.setIvHint(R.mipmap.icon_tishi);
        // Tapping the hint icon beside the manual range opens the same scope picker that the
        // have-disease mode uses.
        fpvStartEndPile.setOnHintListener(new FormStartEndPileView.OnHintListener() {
            @Override
            public void onIvHintClick() {
                fsvScorePile.selectPop();
            }
        });
        // Picker rows are padded strings built by sortPileScopes, so the selection is matched with
        // contains on "start至end". For example, a row beginning "A至B" matches the scope whose
        // start is A and end is B.
        fsvScorePile.setSelectListener(new FormSelectView.SelectListener() {
            @Override
            public void onSelect(int position, PickerDataBean item) {
                for (int i = 0; i < pileScores.size(); i++) {
                    if (item.getCategoryName().contains(pileScores.get(i).getStartPile() + "至" + pileScores.get(i).getEndPile())) {
                        // With the have-disease status only the picker value is set; any other
                        // status also copies the scope bounds into the manual start/end fields.
                        if (fsvStatus.getValue().equals(CommonUtils.getResString(R.string.have_diseased))) {//病害选择时
                            fsvScorePile.setValue(pileScores.get(i).getStartPile() + "至" + pileScores.get(i).getEndPile());
                        } else {//无病害选择时,还要把值赋予给桩号范围
                            fpvStartEndPile.setStartPile(pileScores.get(i).getStartPile(), true);
                            fpvStartEndPile.setEndPile(pileScores.get(i).getEndPile(), true);
                            fsvScorePile.setValue(pileScores.get(i).getStartPile() + "至" + pileScores.get(i).getEndPile());
                        }
                        selectScorePosition = i;
                        isBeyondHint = false;
                        break;
                    }
                }
            }

            @Override
            public void onDataNullClick() {

            }
        });
        // The order of these options matches the roadStatus codes 0, 1 and 2 that submit derives
        // from the selected text.
        fsvStatus.setDataList(new String[]{CommonUtils.getResString(R.string.have_diseased), CommonUtils.getResString(R.string.disease_free), CommonUtils.getResString(R.string.line_under_construction)});
        fsvStatus.setSelectListener(new FormSelectView.SelectListener() {
            @Override
            public void onSelect(int position, PickerDataBean item) {
                // Disease-free and under-construction records carry no disease points, so any
                // existing points are dropped here.
                if (item.getCategoryName().equals(CommonUtils.getResString(R.string.disease_free)) ||
                        item.getCategoryName().equals(CommonUtils.getResString(R.string.line_under_construction))) {
                    if (!points.isEmpty()) {
                        points.clear();
                        pointAdapter.updateAll(points);
                    }
                }
                // Any status other than have-disease shows the manual pile range and makes the
                // panorama optional; have-disease shows the scope picker and requires the
                // panorama.
                if (!item.getCategoryName().equals(CommonUtils.getResString(R.string.have_diseased))) {//无病害。起始桩号的赋值
                    fpvStartEndPile.setVisibility(View.VISIBLE);
                    fsvScorePile.setVisibility(View.GONE);
                    isPassPanoramic(true);
                } else {
                    fsvScorePile.setVisibility(View.VISIBLE);
                    fpvStartEndPile.setVisibility(View.GONE);
                    isPassPanoramic(false);
                }
            }

            @Override
            public void onDataNullClick() {

            }
        });
        // Same order as the direction codes 0, 1 and 2 built in submit.
        fsvDirection.setDataList(new String[]{CommonUtils.getResString(R.string.up_walk), CommonUtils.getResString(R.string.down_walk), CommonUtils.getResString(R.string.up_down_walk)});

        // Only one panorama photo is allowed, and submit reads only the first path.
        pvPanoramic.setMax(1);
        fsvLocate.setOnClickListener(new NoDoubleClickLisetener(this));
        fsvLine.setOnClickListener(new NoDoubleClickLisetener(this));
        // A new record starts as disease-free with both directions selected.
        if (!isLocal) {
            fsvStatus.setValue(CommonUtils.getResString(R.string.disease_free));
            fsvDirection.setValue(CommonUtils.getResString(R.string.up_down_walk));
        } else {
            // No current pile is computed for a stored record, because no location fixes arrive.
            fpvNowPile.setVisibility(View.GONE);
            fsvLocate.setValue(diseaseCollectUpload.getAddress());
            // Restoring the saved coordinates lets isComplete pass the location check and lets
            // submit write them back unchanged.
            latLng = diseaseCollectUpload.getMapAxis();
            fsvStatus.setValue(diseaseCollectUpload.getRoadStatusStr());
            fsvDirection.setValue(diseaseCollectUpload.getDirectionStr());
            fdvDetail.setValue(diseaseCollectUpload.getRemark());
            if (fsvStatus.getValue().equals(CommonUtils.getResString(R.string.have_diseased))) {
                fsvScorePile.setValue(diseaseCollectUpload.getStartPile() + "至" + diseaseCollectUpload.getEndPile());
                fpvStartEndPile.setVisibility(View.GONE);
                fsvScorePile.setVisibility(View.VISIBLE);
                isPassPanoramic(false);
            } else {
                fpvStartEndPile.setStartPile(diseaseCollectUpload.getStartPile(), true);
                fpvStartEndPile.setEndPile(diseaseCollectUpload.getEndPile(), true);
                fsvScorePile.setVisibility(View.GONE);
                fpvStartEndPile.setVisibility(View.VISIBLE);
                isPassPanoramic(true);
            }

            // The line is rebuilt from the saved code and name. Because isLocal is true,
            // requestLine skips the reset and the pile calculation, and getPileScores keeps the
            // restored picker value.
            roadLine = new PatrolRoadLine(diseaseCollectUpload.getRdPathCode(), diseaseCollectUpload.getRdPathName());
            fsvLine.setValue(roadLine.getName());
            requestLine(roadLine.getCode(), null);
            getPileScores(roadLine.getCode(), null);

            // The stored panorama is Base64 text. It is decoded into a file under
            // Constant.photoPath, because the photo view takes file paths. A decode failure only
            // prints the stack trace and leaves the view empty.
            if (!TextUtils.isEmpty(diseaseCollectUpload.getPanorama())) {
                try {
                    List<String> photos = new ArrayList<>();
                    File file = FileUtil.decoderBase64File(diseaseCollectUpload.getPanorama(), Constant.photoPath, DateTimeUtil.currentDateParserLong() + "panorama.jpeg");
                    photos.add(file.getAbsolutePath());
                    pvPanoramic.setData(photos);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Each saved child item becomes an editable point. A failed picture decode leaves that
            // point without a picture but keeps its other values.
            for (DiseaseCollectUploadChid chid : diseaseCollectUpload.getItemList()) {
                DiseaseCollectPointInfo pointInfo = new DiseaseCollectPointInfo();
                pointInfo.setName(chid.getName());
                pointInfo.setDiseaseTypeId(chid.getDiseaseTypeId());
                pointInfo.setDiseaseRange(chid.getDiseaseRange());
                pointInfo.setDiseaseTotal(chid.getDiseaseTotal());
                try {
                    if (!TextUtils.isEmpty(chid.getPicture())) {
                        // The file name joins the current time and the disease type id, so points
                        // decoded in the same loop get distinct names as long as their type ids
                        // differ.
                        File file = FileUtil.decoderBase64File(chid.getPicture(), Constant.photoPath, DateTimeUtil.currentDateParserLong() + chid.getDiseaseTypeId() + ".jpeg");
                        pointInfo.setPicture(file.getAbsolutePath());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (points == null) {
                    points = new ArrayList<>();
                }
                points.add(pointInfo);
            }
        }
        tvAddPoint.setOnClickListener(new NoDoubleClickLisetener(this));
        btnOk.setOnClickListener(new NoDoubleClickLisetener(this));
        btnCancle.setOnClickListener(new NoDoubleClickLisetener(this));
        toolbatTitle.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    /**
     * The adapter wraps the shared points list and reports type, photo and delete taps back
     * through the OnPointsListener methods of this class.
     */
    private void initRecycler() {
        pointAdapter = new DiseaseCollectPointUploadListAdapter(instance, R.layout.road_recycle_item_disease_collect_point, points);
        rvPoint.setAdapter(pointAdapter);
        pointAdapter.setOnPointsListener(this);
    }

    /**
     * Switches the panorama between optional (true) and required (false); the title gains an
     * asterisk when it is required.
     */
    private void isPassPanoramic(boolean isPass) {
        if (isPass) {
            pvPanoramic.setTitle("全景照片（长按删除）");
            pvPanoramic.isRequired(false);
        } else {
            pvPanoramic.setTitle("全景照片*（长按删除）");
            pvPanoramic.isRequired(true);
        }
    }

    /**
     * @desc 获取最近路段
     */
    private void requestNearRoad() {
        showLoadingDialog();
        // Sends the current coordinates and the county id; Integer.valueOf throws
        // NumberFormatException if the cached county id is not numeric.
        PatrolServiceManage.getNearestSection(getClass().getSimpleName(), latLng, Integer.valueOf(DemoCache.getCountyId())
                , null, new HttpResultSubscriber<UploadHttpResult<PatrolRoad>>() {

                    @Override
                    public void onSucceed(UploadHttpResult<PatrolRoad> data) {
                        // The nearest road becomes the current line, and its sections and pile
                        // scopes are then loaded in parallel.
                        PatrolRoad patrolRoad = data.getData();
                        roadLine = new PatrolRoadLine(patrolRoad.getRdPathCode(), patrolRoad.getRdPathName());
                        fsvLine.setValue(roadLine.getName());
                        requestLine(roadLine.getCode(), null);
                        getPileScores(roadLine.getCode(), null);
                    }

                    // On failure the line field only shows a please-choose hint, so the user must
                    // pick a line by hand.
                    @Override
                    public void error(ExceptionHandle.ResponeThrowable error) {
                        super.error(error);
                        dismissDialog();
                        fsvLine.setHint(CommonUtils.getResString(R.string.please_choose));
                    }
                });
    }

    /**
     * @desc 根据路线code获取路段
     */
    private void requestLine(String roadCode, final PatrolRoad nearRoad) {
        // Picking a new line on a new record resets the direction state; a stored record keeps it.
        if (!isLocal) {//在选择路线时,上下行的逻辑恢复初始化
            upOrDown = 0;
            upOrDownPile = 0;
            isBeyondHint = false;
        }
        // When the picker returned a concrete road, no section request is made, and the pile
        // calculation works on whatever child sections the picked roadLine already carries.
        if (nearRoad != null) {
            isRequt = false;
            isReselectRoadLine = true;
            if (!isLocal) {
                calculateStationNumber();
            }
            return;
        }
        // A tagged dialog lets this request and getPileScores, which run at the same time, each
        // dismiss only their own loading indicator.
        showLoadingDialogTag("requestLine");
        PatrolServiceManage.getRoadSectionByPathCode(getClass().getSimpleName(), Integer.valueOf(DemoCache.getCountyId())
                , null, roadCode, false, true, true, new HttpResultSubscriber<HttpResult<List<PatrolRoad>>>() {
                    @Override
                    public void onSucceed(HttpResult<List<PatrolRoad>> data) {
                        // Clearing isRequt here allows later location fixes to recompute the
                        // current pile against the newly stored child sections.
                        isRequt = false;
                        dismissDialogTag("requestLine");
                        roadLine.setChildSection(data.getData());
                        isReselectRoadLine = true;
                        if (!isLocal) {
                            calculateStationNumber();
                        }
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable error) {
                        super.error(error);
                        isRequt = false;
                        dismissDialogTag("requestLine");
                    }
                });
    }

    /**
     * Loads the disease scopes for a line code and fills the scope picker, the manual range bounds
     * and the range hint; nearRoad, when present, supplies the start/end values instead of the
     * full line bounds.
     */
    private void getPileScores(String roadcode, final PatrolRoad nearRoad) {
        showLoadingDialogTag("getPileScores");
        // A new record drops the old picker value and scope list before the request; a stored
        // record keeps its restored picker value.
        if (!isLocal) {
            fsvScorePile.setValue("");
            pileScores = new ArrayList<>();
        }
        OtherServiceManage.getDiseaseRoadPathCodeScope(getClass().getSimpleName(), roadcode, new HttpResultSubscriber<HttpResult<List<DiseaseLineScope>>>() {
            @Override
            public void onSucceed(HttpResult<List<DiseaseLineScope>> data) {
                dismissDialogTag("getPileScores");
                // An empty list yields a picker with a header but no rows, and it leaves
                // startPile, endPile and the hint unchanged.
                pileScores = data.getData();
                // Index [0][0] is the header line and [1] holds one row for each scope.
                String[][] pileScore = sortPileScopes();
                fsvScorePile.setSelectPopTitle2(pileScore[0][0]);
                fsvScorePile.setDataList(pileScore[1]);
                if (pileScores.size() > 0) {//根据后台数据,给桩号选择器的起始桩号范围进行赋值
                    startPile = pileScores.get(0).getStartPile();
                    endPile = pileScores.get(pileScores.size() - 1).getEndPile();
                    if (!TextUtils.isEmpty(startPile)) {
                        fpvStartEndPile.setStartMin(startPile);
                        // Start/end fields are overwritten for a new record, after switching
                        // lines, or for a stored record whose status is not disease-free; a stored
                        // disease-free record keeps its saved manual range.
                        if (!isLocal || isLocalSWitchLine || (isLocal && !fsvStatus.getValue().equals(CommonUtils.getResString(R.string.disease_free)))) {
                            if (nearRoad != null) {
                                fpvStartEndPile.setStartPile(nearRoad.getStartPile(), true);
                            } else {
                                fpvStartEndPile.setStartPile(startPile, true);
                            }
                        }
                    }
                    if (!TextUtils.isEmpty(endPile)) {
                        fpvStartEndPile.setEndMax(endPile);
                        if (!isLocal || isLocalSWitchLine || (isLocal && !fsvStatus.getValue().equals(CommonUtils.getResString(R.string.disease_free)))) {
                            if (nearRoad != null) {
                                fpvStartEndPile.setEndPile(nearRoad.getEndPile(), true);
                            } else {
                                fpvStartEndPile.setEndPile(endPile, true);
                            }
                        }
                    }
                    // Shows the full line range so the user can see the bounds that isComplete
                    // enforces on the manual range.
                    tvPileScoreHint.setText("注意：路线桩号范围 " + startPile + " 至 " + endPile);
                    tvPileScoreHint.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable error) {
                super.error(error);
                dismissDialogTag("getPileScores");
                ToastUtil.showError(instance, "获取桩号范围出错");
            }
        });
    }

    /**
     * @dec 根据路段桩号范围数据,根据表格和下拉选择器的要求,进行排序和拼接
     */
    private String[][] sortPileScopes() {
        //计算得出三种数据的最长长度
        int pileLenght = 0, collectLenght = 0, numberLenght = 0;
        // The first pass finds the longest text in each column: "start至end", collection status and
        // disease count.
        for (DiseaseLineScope bean : pileScores) {
            int pLenght = (bean.getStartPile() + "至" + bean.getEndPile()).length();
            if (pileLenght < pLenght) pileLenght = pLenght;
            int cLenght = bean.getCollectionStatusStr().length();
            if (collectLenght < cLenght) collectLenght = cLenght;
            int nLenght = String.valueOf(bean.getDiseaseTotal()).length();
            if (numberLenght < nLenght) numberLenght = nLenght;
        }
        //获取对应每一条数据通过空格的拼接进行的格式化
        String[] pileScores = new String[this.pileScores.size()];
        // The local array named pileScores hides the field, so the field is read through
        // this.pileScores in this loop.
        for (int i = 0; i < this.pileScores.size(); i++) {
            DiseaseLineScope bean = this.pileScores.get(i);
            StringBuilder pileSB = new StringBuilder(bean.getStartPile() + "至" + bean.getEndPile());
            StringBuilder collectSB = new StringBuilder(bean.getCollectionStatusStr());
            StringBuilder numberSB = new StringBuilder(String.valueOf(bean.getDiseaseTotal()));
            // The loop bound is re-evaluated after each append of two spaces. A gap of 4 gives two
            // appends (gap 4 at j=0, gap 2 at j=1), while a gap of 3 gives one append and stops
            // with a gap of 1 left.
            if (pileSB.length() < pileLenght) {
                for (int j = 0; j < pileLenght - pileSB.length(); j++) {
                    pileSB.append("  ");
                }
            }
            if (collectSB.length() < collectLenght) {
                for (int j = 0; j < collectLenght - collectSB.length(); j++) {
                    collectSB.append("  ");
                }
            }
            if (numberSB.length() < numberLenght) {
                for (int j = 0; j < numberLenght - numberSB.length(); j++) {
                    numberSB.append("  ");
                }
            }
            // One picker row: range, status and count columns joined by the space separator.
            pileScores[i] = pileSB.toString() + space + collectSB.toString() + space + numberSB.toString();
        }
        //头信息的拼接
        StringBuilder pileSB = new StringBuilder("病害采集范围");
        StringBuilder collectSB = new StringBuilder("病害状态");
        StringBuilder numberSB = new StringBuilder("病害数量");
        // The range header is centred. With a gap of 7, centre is 3, so three two-space pairs go
        // in front and four go at the end.
        if (pileSB.length() < pileLenght) {
            int length = (pileLenght - pileSB.length());
            int centre = length / 2;//中间
            for (int j = 1; j <= length; j++) {
                if (j <= centre) {
                    pileSB.insert(0, "  ");
                } else {
                    pileSB.append("  ");
                }
            }
        }
        if (collectSB.length() < collectLenght) {
            for (int j = 0; j < collectLenght - collectSB.length(); j++) {
                collectSB.append("  ");
            }
        }
        if (numberSB.length() < numberLenght) {
            for (int j = 0; j < numberLenght - numberSB.length(); j++) {
                numberSB.append("  ");
            }
        }
        // The header is wrapped in a one-element array so both parts can be returned together as a
        // two-dimensional array.
        String[] pileScoreTitles = {pileSB.toString() + space + collectSB.toString() + space + numberSB.toString()};
        return new String[][]{pileScoreTitles, pileScores};

    }

    @Override
    public void onClick(View v) {
        // Dispatches every click registered through NoDoubleClickLisetener in initUI.
        switch (v.getId()) {
            // Cancelling asks for confirmation and then closes the screen without storing
            // anything.
            case R.id.btn_cancle:
                new PatrolDialog.Builder(instance)
                        .setType(PatrolDialog.DOUBLE)
                        .setImageView(R.mipmap.road_dialog_warn)
                        .setMessage(CommonUtils.getResString(R.string.whether_cancel_submit_filled_info_not_save))
                        .setTwoBtnName(CommonUtils.getResString(R.string.ok), CommonUtils.getResString(R.string.string_back))
                        .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                            @Override
                            public void onOkClick(View v) {
                                baseFinish();
                            }

                            @Override
                            public void onCancleClick(View v) {

                            }
                        })
                        .show();
                break;
            // Submission runs only after isComplete passes and the user confirms a dialog in which
            // the chosen range is highlighted in the primary colour.
            case R.id.btn_submit:
                if (isComplete()) {
                    String scope = getSubmitHintScore();
                    String string = "确定提交本次\n" + "病害采集范围  " + scope;
                    new PatrolDialog.Builder(instance)
                            .setMessage(SpannableStringUtils.setTextSearchSpan(new SpannableStringBuilder(string), string, scope, null, R.color.colorPrimary))
                            .setType(PatrolDialog.DOUBLE)
                            .setImageView(R.mipmap.road_dialog_warn)
                            .setTwoBtnName(CommonUtils.getResString(R.string.submit), CommonUtils.getResString(R.string.cancle))
                            .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                                @Override
                                public void onOkClick(View v) {
                                    submit();
                                }

                                @Override
                                public void onCancleClick(View v) {

                                }
                            })
                            .show();
                }
                break;
            // The selected line comes back in onActivityResult under
            // RoadLinePageSelectActivity.requestCode.
            case R.id.fsv_line:
                RoadLinePageSelectActivity.startIntent(instance, true, false);
                break;
            // Opens the location picker at the current coordinates; its result re-runs the
            // nearest-road lookup.
            case R.id.fsv_locate:
                LocateSelectActivity.startIntent(instance, false, "", latLng, locateName, locateAdress);
                break;
            // Tapping the toolbar title scrolls the form back to the top.
            case R.id.toolbar_title:
                scrollview.fullScroll(View.FOCUS_UP);
                break;
            // Appends an empty point and forces the have-disease status. The notice and the
            // required panorama are applied here only when the first point is added while the
            // status reads disease-free.
            case R.id.tv_add_point:
                points.add(new DiseaseCollectPointInfo());
                pointAdapter.updateAll(points);
                if (points.size() == 1 && fsvStatus.getValue().equals(CommonUtils.getResString(R.string.disease_free))) {
                    new PatrolDialog.Builder(instance)
                            .setImageView(R.mipmap.road_dialog_warn)
                            .setMessage("已切换为有病害，如需要请重新选择病害范围")
                            .setType(PatrolDialog.SINGLE)
                            .setSingleBtnName(CommonUtils.getResString(R.string.string_back))
                            .show();
                    isPassPanoramic(false);
                }
                // The view visibility is set directly here, so the form matches the have-disease
                // mode whatever the status was before.
                fsvStatus.setValue(CommonUtils.getResString(R.string.have_diseased));
                fpvStartEndPile.setVisibility(View.GONE);
                fsvScorePile.setVisibility(View.VISIBLE);
                // The scroll waits 200 ms after the adapter update and is delivered through
                // TransformUtils.io_main before it touches the views.
                Observable.timer(200, TimeUnit.MILLISECONDS)
                        .compose(TransformUtils.<Long>io_main())
                        .subscribe(new Action1<Long>() {
                            @Override
                            public void call(Long aLong) {
                                scrollview.scrollTo(0, scrollview.getBottom() + rvPoint.getHeight());
                            }
                        });
                break;
        }
    }

    /**
     * Builds the range text for the confirm dialog: the picker value in have-disease mode,
     * otherwise "start — end" from the manual fields.
     */
    private String getSubmitHintScore() {
        if (fsvStatus.getValue().equals(CommonUtils.getResString(R.string.have_diseased))) {
            return fsvScorePile.getValue();
        } else {
            return fpvStartEndPile.getStartPile() + " — " + fpvStartEndPile.getEndPile();
        }
    }

    /**
     * Line range hint below the pile fields, made visible by getPileScores once scopes exist.
     */
    private TextView tvPileScoreHint;

    /**
     * 开启定位
     */
    private void startLocation() {
        // Shows a locating message until the first fix arrives; fixes are then delivered to
        // onLocationChanged.
        fsvLocate.setValue(CommonUtils.getResString(R.string.road_islocated));
        AMapLocation builder = AMapLocation.Builder();//地图定位
        aMapLocationClient = builder.init(instance, this).start(1).build();
    }

    /**
     * Checks run in a fixed order, and the first failure shows its own toast and returns false.
     */
    private boolean isComplete() {
        if (TextUtils.isEmpty(latLng)) {
            ToastUtil.showInfo(instance, "请选择当前位置");
            return false;
        }
        if (!fsvStatus.isFillIn("请选择是否有病害")) {
            return false;
        }
        if (roadLine == null) {
            ToastUtil.showInfo(instance, "请选择路线名称");
            return false;
        }
        if (fsvStatus.getValue().equals(CommonUtils.getResString(R.string.have_diseased))) {
            // A value without a second part after splitting on "至" fails, so submit can safely
            // read index 1 of the split later.
            if (!fsvScorePile.isFillIn() || fsvScorePile.getValue().split("至").length < 2) {
                ToastUtil.showInfo(instance, "请选择当前病害采集范围");
                return false;
            }
            if (!pvPanoramic.isComplete()) {
                ToastUtil.showInfo(instance, "请选择全景照片");
                return false;
            }
            // Have-disease needs at least one point.
            if (points == null || points.isEmpty()) {
                ToastUtil.showInfo(instance, "当前选择的是“有病害”，请添加病害采集信息");
                return false;
            }
            // Each point needs a range, a count and a type; a type id of 0 counts as unset, and
            // the toast names the point by its position starting from 1.
            for (int i = 0; i < points.size(); i++) {
                if (points.get(i).getDiseaseRange() == null) {
                    ToastUtil.showInfo(instance, "病害点" + (i + 1) + " 请输入计量");
                    return false;
                }
                if (points.get(i).getDiseaseTotal() == null) {
                    ToastUtil.showInfo(instance, "病害点" + (i + 1) + " 请输入几处病害");
                    return false;
                }
                if (points.get(i).getDiseaseTypeId() == 0) {
                    ToastUtil.showInfo(instance, "病害点" + (i + 1) + " 请选择病害类型");
                    return false;
                }
            }
        } else {
            // Manual range: both piles filled, start below end, and inside the line bounds when
            // those are known.
            if (!fpvStartEndPile.isFillIn("请填写病害范围")) {
                return false;
            }
            if (!fpvStartEndPile.isStartLessThanEnd()) {
                return false;
            }
            if (!TextUtils.isEmpty(startPile) && !TextUtils.isEmpty(endPile)) {
                if (!fpvStartEndPile.pileWhetherOutRange(startPile, endPile)) {
                    return false;
                }
            }
        }
        // Direction is checked last for every status.
        if (!fsvDirection.isFillIn("请选择调查方向")) {
            return false;
        }
        return true;
    }

    /**
     * @desc 提交
     */
    private void submit() {
        showLoadingDialog();
        // A loaded record object is reused, so a stored record keeps its id, which succeed needs
        // to delete the local row.
        if (diseaseCollectUpload == null) {
            diseaseCollectUpload = new DiseaseCollectUpload();
        }
        // Maps the selected direction text to 0, 1 or 2; for example, selecting down_walk gives 1.
        int direction = 0;//0:上行 1:下行 2:上下行
        if (fsvDirection.getValue().equals(CommonUtils.getResString(R.string.up_walk))) {
            direction = 0;
        } else if (fsvDirection.getValue().equals(CommonUtils.getResString(R.string.down_walk))) {
            direction = 1;
        } else if (fsvDirection.getValue().equals(CommonUtils.getResString(R.string.up_down_walk))) {
            direction = 2;
        }
        diseaseCollectUpload.setDirection(direction);
        diseaseCollectUpload.setAddress(fsvLocate.getValue());
        if (fsvStatus.getValue().equals(CommonUtils.getResString(R.string.have_diseased))) {
            // isComplete has already ensured two parts, so index 1 is present here.
            diseaseCollectUpload.setStartPile(fsvScorePile.getValue().split("至")[0]);
            diseaseCollectUpload.setEndPile(fsvScorePile.getValue().split("至")[1]);
        } else {
            diseaseCollectUpload.setStartPile(fpvStartEndPile.getStartPile());
            diseaseCollectUpload.setEndPile(fpvStartEndPile.getEndPile());
        }
        diseaseCollectUpload.setMapAxis(latLng);
        // Only the first panorama path is kept; with no photo the field is cleared to null.
        if (!pvPanoramic.getPohotoPathList().isEmpty()) {
            diseaseCollectUpload.setPanorama(pvPanoramic.getPohotoPathList().get(0));
        } else {
            diseaseCollectUpload.setPanorama(null);
        }
        // When the line code is empty, the rdPath code and name of the roadLine are used instead,
        // which covers lines built from other sources.
        if (roadLine.getCode().isEmpty()) {
            diseaseCollectUpload.setRdPathCode(roadLine.getRdPathCode());
        } else {
            diseaseCollectUpload.setRdPathCode(roadLine.getCode());
        }
        if (roadLine.getCode().isEmpty()) {
            diseaseCollectUpload.setRdPathName(roadLine.getRdPathName());
        } else {
            diseaseCollectUpload.setRdPathName(roadLine.getName());
        }
        diseaseCollectUpload.setRemark(fdvDetail.getValue());
        // Maps the status text to 0, 1 or 2, in the same order as the fsvStatus options.
        int roadStatus = 0;//0:有病害 1:无病害 2:在建
        if (fsvStatus.getValue().equals(CommonUtils.getResString(R.string.have_diseased))) {
            roadStatus = 0;
        } else if (fsvStatus.getValue().equals(CommonUtils.getResString(R.string.disease_free))) {
            roadStatus = 1;
        } else if (fsvStatus.getValue().equals(CommonUtils.getResString(R.string.line_under_construction))) {
            roadStatus = 2;
        }
        diseaseCollectUpload.setRoadStatus(roadStatus);

        // Null point values become 0 so that every child item carries numbers.
        List<DiseaseCollectUploadChid> itemList = new ArrayList<>();
        for (DiseaseCollectPointInfo item : points) {
            DiseaseCollectUploadChid chid = new DiseaseCollectUploadChid();
            if (item.getDiseaseRange() == null) {
                chid.setDiseaseRange(0D);
            } else {
                chid.setDiseaseRange(item.getDiseaseRange());

            }
            if (item.getDiseaseTotal() == null) {
                chid.setDiseaseTotal(0);
            } else {
                chid.setDiseaseTotal(item.getDiseaseTotal());
            }
            chid.setDiseaseTypeId(item.getDiseaseTypeId());
            chid.setName(item.getName());
            chid.setPicture(item.getPicture());
            itemList.add(chid);
        }
        // With no points, a record that has no item list yet is left without one.
        if (!itemList.isEmpty() || diseaseCollectUpload.getItemList() != null) {
            diseaseCollectUpload.setItemList(itemList);
        }

        // Success leads to succeed; on failure, uploadError offers a local save for a new record.
        OtherServiceManage.addDiseaseCollect(getClass().getSimpleName(), diseaseCollectUpload, true, new HttpResultSubscriber<UploadHttpResult<String>>() {
            @Override
            public void onSucceed(UploadHttpResult<String> data) {
                dismissDialog();
                succeed(CommonUtils.getResString(R.string.submitted_successfully));
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable error) {
                super.error(error);
                dismissDialog();
                uploadError(error.message);
            }
        });
    }

    private void succeed(String hintType) {
        StringBuffer buffer = new StringBuffer(hintType);
        // Shows the result and resets the form when the dialog is dismissed.
        new PatrolDialog.Builder(instance)
                .setImageView(R.mipmap.road_dialog_succes)
                .setMessage(buffer.toString() + ", 已切换为无病害，如需要请重新填写病害范围")
                .setType(PatrolDialog.SINGLE)
                .setSingleBtnName(CommonUtils.getResString(R.string.string_back))
                .setOnSingleClickLestener(new PatrolDialog.Builder.SetSingleOnclickListener() {
                    @Override
                    public void onCenterClick(View v) {

                    }
                }).setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The reset clears the panorama, points and remark and returns to disease-free,
                // but keeps the location, line and direction for the next entry.
                pvPanoramic.removeAll();
                points.clear();
                pointAdapter.updateAll(points);
                fdvDetail.setValue("");
                fsvStatus.setValue(CommonUtils.getResString(R.string.disease_free));
                isPassPanoramic(true);
                fpvStartEndPile.setVisibility(View.VISIBLE);
                fsvScorePile.setVisibility(View.GONE);

                // A stored record that was uploaded is removed from the database by its id and the
                // screen closes with resultCode.
                if (isLocal) {
                    DatabaseManage.getInstance().getDiseaseCollectUpDataUtil().deleteToId(diseaseCollectUpload.getId());
                    setResult(resultCode);
                    baseFinish();
                }
            }
        })
                .show();
    }

    @Override
    public void onBackPressed() {
        // Every back press reports resultCode, so the caller receives the same result whether or
        // not anything changed.
        setResult(resultCode);
        super.onBackPressed();
    }

    private void uploadError(String error) {
        new PatrolDialog.Builder(instance)
                .setImageView(R.mipmap.road_dialog_loser)
                .setMessage(CommonUtils.getResString(R.string.submission_failed) + " " + error + (isLocal ? "" : ",是否保存本地？"))
                .setType(PatrolDialog.DOUBLE)
                .setTwoBtnName(CommonUtils.getResString(isLocal ? R.string.ok : R.string.save), CommonUtils.getResString(R.string.string_back))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View v) {
                        if (!isLocal) {
                            save();
                        }
                    }

                    @Override
                    public void onCancleClick(View v) {

                    }
                })
                .show();
    }

    /**
     * Inserts the current record into Room off the main thread and registers the subscription with
     * RxApiManager under this class name and "saveDiseaseCollect".
     */
    private void save() {
        showLoadingDialog();
        RxApiManager.get().add(getClass().getSimpleName(), "saveDiseaseCollect", Observable.just(diseaseCollectUpload)
                .map(new Func1<DiseaseCollectUpload, Long>() {
                    @Override
                    public Long call(DiseaseCollectUpload diseaseCollectUpload) {
                        // The parameter and the field are the same object handed to
                        // Observable.just, so setting the save time on the field also affects the
                        // inserted row.
                        DiseaseCollectUploadActivity.this.diseaseCollectUpload.setSaveTime(DateTimeUtil.currentDateParserLong());
                        return DatabaseManage.getInstance().getDiseaseCollectUpDataUtil().insert(diseaseCollectUpload);
                    }
                })
                .compose(TransformUtils.<Long>io_main())

                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {
                        dismissDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        new PatrolDialog.Builder(instance)
                                .setImageView(R.mipmap.road_dialog_loser)
                                .setMessage(CommonUtils.getResString(R.string.save_failed))
                                .setType(PatrolDialog.DOUBLE)
                                .setSingleBtnName(CommonUtils.getResString(R.string.string_back))
                                .show();
                    }

                    // Reaching onNext means the insert returned, and succeed then resets the form;
                    // isLocal is false on this path, so nothing is deleted.
                    @Override
                    public void onNext(Long eventId) {
                        succeed(CommonUtils.getResString(R.string.saved_successfully));
                    }
                }));

    }


    /**
     * Computes the current pile from latLng and the child sections of the line, and shows it in
     * fpvNowPile.
     */
    private void calculateStationNumber() {
        // The filter stops the chain when the line or the coordinates are missing, so the mapping
        // never runs without them.
        Observable.just(roadLine != null && !TextUtils.isEmpty(latLng))
                .filter(new Func1<Boolean, Boolean>() {
                    @Override
                    public Boolean call(Boolean aBoolean) {
                        return aBoolean;
                    }
                })
                .map(new Func1<Boolean, String>() {
                    @Override
                    public String call(Boolean aBoolean) {
                        return MapUtils.calculateStationNumberToMultiterm(MapStringUtil.getLatLngs(latLng)
                                , roadLine.getChildSection(), null);
                    }
                })
                .compose(TransformUtils.<String>io_main())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        // A result of "-1" or an empty result leaves the displayed pile unchanged;
                        // errors are ignored in the empty handler.
                        if (!"-1".equals(s) && !TextUtils.isEmpty(s)) {
                            fpvNowPile.setPile(s, false);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /**
     * Compares the current pile number against the chosen scope: with upOrDown 1 against the
     * start, with 2 against the end. For example, end 1100 and now 1095 gives a difference of 5,
     * which is under 10, so the notice appears.
     */
    private void isNearEnd(int now) {
        try {
            String score = fsvScorePile.getValue();
            // A picker value without "至" throws here; the catch only prints the stack trace.
            int start = MapUtils.pileFStringToFloat(score.split("至")[0]);
            int end = MapUtils.pileFStringToFloat(score.split("至")[1]);
            if (upOrDown == 1) {
                if (Math.abs(now - start) < 10) {
                    showNear100();
                }
            } else if (upOrDown == 2) {
                if (Math.abs(now - end) < 10) {
                    showNear100();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A single-button notice that the collection is nearing its end and can be submitted.
     */
    private void showNear100() {
        new PatrolDialog.Builder(instance)
                .setImageView(R.mipmap.road_dialog_warn)
                .setMessage("本次病害采集已将近100m，可提交本次病害采集记录")
                .setType(PatrolDialog.SINGLE)
                .setSingleBtnName(CommonUtils.getResString(R.string.string_back))
                .show();
    }

    /**
     * Remembers which point asked, then opens the type picker; the result is handled under
     * DiseaseTypeSelectActivity.typeRequestCode.
     */
    @Override
    public void selectType(int position) {
        selectPointPosition = position;
        baseStartActivityForResult(instance, DiseaseTypeSelectActivity.class, DiseaseTypeSelectActivity.typeRequestCode);
    }

    @Override
    public void selectImg(int position) {
        selectPointPosition = position;
        // Request code 251 is matched in onActivityResult, and one photo is allowed per point.
        PictureSelectUtil.imageMoreSelect(instance, 251, new ArrayList<>(), 1);
    }

    /**
     * The position is fixed when the dialog is built and used once the user confirms.
     */
    @Override
    public void delete(final int position) {
        new PatrolDialog.Builder(instance)
                .setMessage("确定要删除“病害点" + (position + 1) + "”的所有内容吗？").setType(PatrolDialog.DOUBLE)
                .setImageView(R.mipmap.road_dialog_warn)
                .setTwoBtnName(CommonUtils.getResString(R.string.ok), CommonUtils.getResString(R.string.cancle))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View v) {
                        points.remove(position);
                        pointAdapter.updateAll(points);
                        // Removing the last point returns the form to disease-free mode and tells
                        // the user.
                        if (points.size() == 0) {
                            fsvStatus.setValue(CommonUtils.getResString(R.string.disease_free));
                            fpvStartEndPile.setVisibility(View.VISIBLE);
                            fsvScorePile.setVisibility(View.GONE);
                            isPassPanoramic(true);
                            new PatrolDialog.Builder(instance)
                                    .setImageView(R.mipmap.road_dialog_warn)
                                    .setMessage("已切换为无病害,如需要请重新填写病害范围")
                                    .setType(PatrolDialog.SINGLE)
                                    .setSingleBtnName(CommonUtils.getResString(R.string.string_back))
                                    .show();
                        }
                    }

                    @Override
                    public void onCancleClick(View v) {

                    }
                })
                .show();
    }

    @Override
    public void onLocationChanged(com.amap.api.location.AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            // An error code of 0 means a fix; any other code only updates the text while no
            // position is known.
            if (aMapLocation.getErrorCode() == 0) {
                LatLng point = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                // Fixes at zero coordinates or too close to the previous one are dropped before
                // any state changes.
                if (!isEffectiveLocate(aMapLocation, point)) {
                    return;
                }
                // Falls back to district, street, number and POI name when the fix carries no
                // formatted address.
                locateAdress = aMapLocation.getAddress() != null && !aMapLocation.getAddress().isEmpty() ? aMapLocation.getAddress() : (aMapLocation.getDistrict() + aMapLocation.getStreet() + aMapLocation.getStreetNum() + aMapLocation.getPoiName());
                Log.d("lbw", getClass().getName() + "-----" + locateAdress);
                latLng = MapStringUtil.getStringToLatLng(aMapLocation);
                locateName = aMapLocation.getPoiName();
                // Without a line, the first accepted fix starts the nearest-road lookup; once a
                // line exists, later fixes recompute the current pile.
                if (isRequt == false) {

                    if (roadLine != null) { //已经选择路线
                        calculateStationNumber();
                    } else { //请求最近道路
                        isRequt = true;
                        requestNearRoad();
                    }
                }
                // The reverse-geocoded result replaces the address, and the field shows the POI
                // name when there is one.
                aMapLocationClient.getAdress(instance, aMapLocation, new OnGeocoderSearchResult() {
                    @Override
                    public void onResult(String result) {
                        locateAdress = result;
                        fsvLocate.setValue(getAdress());
                    }
                });
            } else {
                if (TextUtils.isEmpty(latLng))
                    fsvLocate.setValue(CommonUtils.getResString(R.string.road_location_loser));
            }
        }
    }

    /**
     * @des 验证定位成功的有效性
     */
    private boolean isEffectiveLocate(com.amap.api.location.AMapLocation aMapLocation, LatLng point) {
        // A longitude or latitude of exactly 0 is treated as an invalid fix.
        if (aMapLocation.getLongitude() == 0 || aMapLocation.getLatitude() == 0) {
            return false;
        }
        if (oldPoint != null) {
            // Moves shorter than 3 are rejected, while oldPoint still advances to the new point.
            if (MapUtils.calculateLineDistance(oldPoint, point) < 3) {
                oldPoint = point;
                return false;
            }
            // latLng still holds the previously accepted fix here, because onLocationChanged
            // updates it only after this check.
            if ((MapStringUtil.getLatLngs(latLng)).toString().equals(oldPoint.toString())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The panorama view sees every result first, so it can pick up its own photo selections.
        pvPanoramic.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == RoadLinePageSelectActivity.requestCode && resultCode == RoadLinePageSelectActivity.resultCode) {
            isLocalSWitchLine = true;
            // isLocalSWitchLine is set before the null check, so it is true even when no line came
            // back.
            roadLine = (PatrolRoadLine) intent.getSerializableExtra("roadLine");
            PatrolRoad patrolRoad = (PatrolRoad) intent.getSerializableExtra("road");
            if (roadLine != null) {
                // The code and name are copied from the rdPath fields, so getCode and getName work
                // like they do for lines built elsewhere.
                roadLine.setCode(roadLine.getRdPathCode());
                roadLine.setName(roadLine.getRdPathName());
                fsvLine.setValue(roadLine.getRdPathName());
                // A null patrolRoad means only a line was picked, and requestLine then fetches its
                // sections.
                requestLine(roadLine.getRdPathCode(), patrolRoad);
                getPileScores(roadLine.getRdPathCode(), patrolRoad);
                // Points belong to the old line, so they are dropped after a switch.
                points.clear();
                pointAdapter.updateAll(points);
            }
        } else if (DiseaseTypeSelectActivity.typeRequestCode == requestCode && DiseaseTypeSelectActivity.typeResultCode == resultCode) {
            DiseaseType diseaseType = intent.getParcelableExtra("type");
            if (diseaseType != null) {
                // A type already used by any point is rejected. For example, if point 1 has type 5
                // and type 5 is chosen for point 2, a toast names point 1 and point 2 stays
                // unchanged.
                for (int i = 0; i < points.size(); i++) {
                    DiseaseCollectPointInfo diseaseCollectPoint = points.get(i);
                    if (diseaseCollectPoint.getDiseaseTypeId() == diseaseType.getId()) {
                        ToastUtil.showInfo(instance, "与“病害点" + (i + 1) + "”的病害类型相同，请直接累计在“病害点" + (i + 1) + "”中");
                        return;
                    }
                }
                points.get(selectPointPosition).setDiseaseTypeId(diseaseType.getId());
                points.get(selectPointPosition).setName(diseaseType.getName());
                pointAdapter.updateAll(points);
            }
        } else if (requestCode == 251) {
            // A cancelled or empty selection changes nothing.
            if (PictureSelector.obtainSelectorList(intent).size() == 0) {
                return;
            }
            if (PictureSelector.obtainSelectorList(intent).get(0).getMimeType().contains("image")) {//是照片
                List<LocalMedia> sitePhotoList = PictureSelector.obtainSelectorList(intent);
                if (sitePhotoList.isEmpty()) return;
                LocalMedia media = sitePhotoList.get(0);
                // The compressed path is preferred when the picker produced one.
                points.get(selectPointPosition).setPicture(media.isCompressed() ? media.getCompressPath() : media.getPath());
                pointAdapter.updateAll(points);
            }

        } else if (LocateSelectActivity.locateRequestCode == requestCode && LocateSelectActivity.locateResultCode == resultCode) {
            // The picked coordinates replace latLng; null name and address become empty strings.
            String llStringLanLan = intent.getStringExtra("latlng");
            String name = intent.getStringExtra("name");
            String adress = intent.getStringExtra("adress");
            latLng = llStringLanLan;
            if (adress == null) adress = "";
            locateAdress = adress;
            if (name == null) name = "";
            locateName = name;
            // The field shows the name, or the address when there is no name, and a fallback text
            // when that is empty or the no-address text.
            adress = name.isEmpty() ? locateAdress : locateName;
            if (adress.equals(getStringRes(R.string.road_locate_no_adress)) || adress.isEmpty()) {
                adress = getStringRes(R.string.road_locate_yes);
            }
            fsvLocate.setValue(adress);
            // isRequt is set so location fixes wait while the nearest-road lookup picks the line
            // for the new spot.
            isRequt = true;
            requestNearRoad();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The client exists only when location tracking was started, so a stored record skips this
        // step.
        if (aMapLocationClient != null)
            aMapLocationClient.onDestroy();
    }

    /**
     * 获取地址
     */
    private String getAdress() {
        // Returns the POI name when it is non-empty, otherwise the address.
        if (!locateName.isEmpty()) {
            return locateName;
        } else {
            return locateAdress;
        }
    }
}
