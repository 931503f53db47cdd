/*
 * Lets the user add, view, edit or delete one collected road feature: a line or road section, a
 * bridge, tunnel, culvert or point of interest. When no summary bean arrives in the intent it
 * opens in add mode with empty beans; otherwise requestInfo fetches the full record, fills the
 * header, draws it on the map and ends in editUi. switchType shows the one form matching the
 * picked type, and that form's visibility then decides which bean isComplete, requestEdit and
 * delete use. Saving runs isComplete, submitDialog, requestEdit, then a per-type request whose
 * success reloads details with isReqInfoByAddEdit set, so the reload ends in requestSucceed. The
 * mode flags isAdd, isEdit and isEditByInfo, shared by every handler, decide titles, buttons and
 * whether finishing closes the screen or returns to the detail view.
 */
package com.pelvetec.lz.main.activity.collect;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.amap.AMapControlt;
import com.pelvetec.lz.amap.DrawMarker;
import com.pelvetec.lz.amap.DrawPolyLine;
import com.pelvetec.lz.main.activity.collect.view.CollectAddBridgeView;
import com.pelvetec.lz.main.activity.collect.view.CollectAddCulvertView;
import com.pelvetec.lz.main.activity.collect.view.CollectAddPoiView;
import com.pelvetec.lz.main.activity.collect.view.CollectAddRoadView;
import com.pelvetec.lz.main.activity.collect.view.CollectAddTunnelView;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.DataHolder;
import com.pelvetec.lz.model.collect.CollectPoiBean;
import com.pelvetec.lz.model.collect.CollectType;
import com.pelvetec.lz.model.collect.btc.CollectBridgeBean;
import com.pelvetec.lz.model.collect.btc.CollectCulvertBean;
import com.pelvetec.lz.model.collect.btc.CollectTunnelBean;
import com.pelvetec.lz.model.collect.map.CollectMapListBean;
import com.pelvetec.lz.model.collect.road.CollectLineRoadBase;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.collect.CollectServiceManage;
import com.pelvetec.lz.network.rxjava.TransformUtils;
import com.pelvetec.lz.serverkeep.KeepManager;
import com.pelvetec.lz.service.patrol.CollectAllDataUtil;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.GsonUtil;
import com.pelvetec.lz.utils.MapStringUtil;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.utils.preferencesUtil.CollectAllCacheData;
import com.pelvetec.lz.utils.preferencesUtil.CollectAllSPHelper;
import com.pelvetec.lz.utils.preferencesUtil.SharedPreferencesHelper;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.dialog.loading.StateUpdateListener;
import com.pelvetec.lz.widget.form.FormSelectView;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.scrollpicker.PickerDataBean;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollectAddActivity extends BaseActivity implements OnNoDoubleClickLisetener {
    /**
     * Every start overload passes this to startActivityForResult, so the launching screen can
     * match it in its own onActivityResult.
     */
    public static final int requestCode = 3001;
    /**
     * Set after a successful save, with the saved type under addSucceedCollectType, and after a
     * delete, with no data intent.
     */
    public static final int resultCode = 3002;
    public static final String addSucceedCollectType = "addSucceedCollectType";
    /**
     * Static, so one value is shared by every instance; initView resets it to false on each
     * launch.
     */
    public static boolean isStartCom = false;
    private Toolbar toolbar;
    private TextView toolbarTitle, toolbarTrack;
    /**
     * Form views, one per collected kind; switchType makes visible only the one whose type is
     * selected, and the save, validate, delete and refresh paths all pick their bean by checking
     * which is visible.
     */
    private CollectAddRoadView roadView;
    private CollectAddBridgeView bridgeView;
    private CollectAddTunnelView tunnelView;
    private CollectAddCulvertView culvertView;
    private FormSelectView fsv_type;
    private CollectAddPoiView poiView;
    private Button btnSubmit, btnCancel;
    private ConstraintLayout clInfoTop;

    /**
     * Header fields for detail mode, filled by initInfoTop from the summary bean.
     */
    private TextView tvName, tvType, tvTypeValue, tvTimeValue, tvStatus;
    /**
     * Map legend: the two Line images are shown for polyline features and the two Other images for
     * point features, as switchTuli chooses.
     */
    private ImageView ivTuliLineYear, ivTuliOtherYear, ivTuliLine, ivTuliOther;
    private TextView tvTuliYear, tvTuli, tvSwitchMap;
    /**
     * The map view and the helpers built on it in initMap; drawMapLine and drawMap check the
     * controller and its map before drawing.
     */
    private TextureMapView mapView;
    private AMapControlt aMapControlt;
    private DrawMarker drawMarkerControl;
    private DrawPolyLine drawPolyLineControl;

    /**
     * switchType reads this list by picker position, so the picker data built from it in initView
     * must keep the same order.
     */
    private List<CollectType> collectTypes;
    private CollectType selectType;
    /**
     * isAdd is true only when no summary bean was passed; isEdit makes the forms editable;
     * isEditByInfo marks an edit begun from the detail view, so baseFinish goes back to that view
     * instead of closing.
     */
    private boolean isAdd, isEdit = false, isEditByInfo = false;
    /**
     * Set just before the reload that follows a save, so requestInfo ends in requestSucceed rather
     * than editUi; that reload clears it on success or failure.
     */
    private boolean isReqInfoByAddEdit;
    /**
     * Full records of the current item, one per kind; only the one matching the visible form is
     * used, and the request methods replace it with the server's answer.
     */
    private CollectLineRoadBase lineRoadInfo;
    private CollectBridgeBean bridgeBean;
    private CollectTunnelBean tunnelBean;
    private CollectCulvertBean culvertBean;
    private CollectPoiBean poiBean;
    /**
     * Summary of the item being shown; null means add mode, and each successful save replaces it
     * with one built from the saved record.
     */
    private CollectMapListBean easeBean;

    /**
     * Line or road section handed over through DataHolder by the third start overload and passed
     * on to the bridge, tunnel, culvert and point forms.
     */
    private CollectLineRoadBase addPoiSelectLineRoad;

    /**
     * 打开添加或详情页
     */
    public static void start(Activity context, List<CollectType> collectTypes, CollectMapListBean easeBean, boolean isEdit) {
        Intent starter = new Intent(context, CollectAddActivity.class);
        // The cast needs the caller's list to be an ArrayList at run time; any other List type
        // throws ClassCastException here.
        starter.putParcelableArrayListExtra("collectTypes", (ArrayList<? extends Parcelable>) collectTypes);
        starter.putExtra("easeBean", easeBean);
        starter.putExtra("isEdit", isEdit);
        context.startActivityForResult(starter, requestCode);
    }

    /**
     * 打开添加或详情页，并预选采集类型
     */
    public static void start(Activity context, CollectType selectCollectType, List<CollectType> collectTypes, CollectMapListBean easeBean, boolean isEdit) {
        Intent starter = new Intent(context, CollectAddActivity.class);
        starter.putParcelableArrayListExtra("collectTypes", (ArrayList<? extends Parcelable>) collectTypes);
        starter.putExtra("easeBean", easeBean);
        starter.putExtra("selectCollectType", selectCollectType);
        starter.putExtra("isEdit", isEdit);
        context.startActivityForResult(starter, requestCode);
    }

    /**
     * 选择线路addPoi
     */
    public static void start(Activity context, List<CollectType> collectTypes, CollectMapListBean easeBean,
                             CollectLineRoadBase addPoiSelectLineRoad, boolean isEdit) {
        Intent starter = new Intent(context, CollectAddActivity.class);
        starter.putParcelableArrayListExtra("collectTypes", (ArrayList<? extends Parcelable>) collectTypes);
        // The line or road section goes through the static DataHolder instead of the intent; init
        // reads it and clears the holder.
        DataHolder.setData(addPoiSelectLineRoad);
        starter.putExtra("easeBean", easeBean);
        starter.putExtra("isEdit", isEdit);
        context.startActivityForResult(starter, requestCode);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_collect_add;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbarTitle = findView(R.id.toolbar_title);
        toolbarTrack = findView(R.id.toolbar_more);
        roadView = findView(R.id.roadView);
        bridgeView = findView(R.id.bridgeView);
        tunnelView = findView(R.id.tunnelView);
        culvertView = findView(R.id.culvertView);
        fsv_type = findView(R.id.fsv_type);
        poiView = findView(R.id.poiView);
        btnSubmit = findView(R.id.btn_submit);
        btnCancel = findView(R.id.btn_cancle);
        clInfoTop = findView(R.id.cl_info_top);
        mapView = findView(R.id.mapview);
        tvName = findView(R.id.tv_name);
        tvType = findView(R.id.tv_type);
        tvStatus = findView(R.id.tv_status);
        tvTypeValue = findView(R.id.tv_type_value);
        tvTimeValue = findView(R.id.tv_time_value);
        ivTuliLineYear = findView(R.id.imageView40);
        ivTuliOtherYear = findView(R.id.imageView42);
        ivTuliLine = findView(R.id.imageView41);
        ivTuliOther = findView(R.id.imageView43);

        tvTuliYear = findView(R.id.textView31);
        tvTuli = findView(R.id.textView32);
        tvSwitchMap = findView(R.id.tv_switch_map);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        collectTypes = getIntent().getParcelableArrayListExtra("collectTypes");
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        easeBean = getIntent().getParcelableExtra("easeBean");
        // Taken from the static holder, then cleared, so a later launch that sets nothing reads
        // null instead of this value.
        addPoiSelectLineRoad = (CollectLineRoadBase) DataHolder.getData();
        DataHolder.setData(null);
        selectType = getIntent().getParcelableExtra("selectCollectType");
        // Add mode is decided only by whether a summary bean was passed; isEdit alone does not
        // make a new record.
        isAdd = easeBean == null;
        initView(savedInstanceState);
    }

    private void initView(Bundle savedInstanceState) {
        // The title stays empty and the track button and both action buttons stay hidden until the
        // mode is known: the add branch below or editUi turns them on.
        initToolbar(toolbar, toolbarTitle, "");
        toolbarTrack.setVisibility(View.GONE);
        toolbarTrack.setText("轨迹采集");
        btnSubmit.setText(CommonUtils.getResString(R.string.save));
        btnSubmit.setVisibility(View.GONE);
        btnCancel.setVisibility(View.GONE);

        // Each form that holds its own map gets the saved state here so that map can restore;
        // roadView takes none.
        bridgeView.initMap(savedInstanceState);
        tunnelView.initMap(savedInstanceState);
        culvertView.initMap(savedInstanceState);
        poiView.initMap(savedInstanceState);

        fsv_type.setDataList(CollectConstant.getTypePickersByList(collectTypes));
        fsv_type.setSelectListener(new FormSelectView.SelectListener() {
            @Override
            public void onSelect(int position, PickerDataBean bean) {
                switchType(position);
            }

            @Override
            public void onDataNullClick() {
            }
        });
        // Finds the picker position whose id equals the preselected type's id, skipping types
        // without an id; for ids [3, null, 5] and a preselected id 5 it yields 2, and with no
        // match or no preselection it stays 0.
        int selectIndex = 0;
        if (selectType != null && selectType.getId() != null) {
            for (int i = 0; i < collectTypes.size(); i++) {
                CollectType type = collectTypes.get(i);
                if (type.getId() == null) {
                    continue;
                }
                if (selectType.getId().intValue() == type.getId().intValue()) {
                    selectIndex = i;
                    break;
                }
            }
        }
        fsv_type.setSelectPosition(selectIndex);
        // Called directly so the visible form and the track button match the position chosen
        // above.
        switchType(selectIndex);

        // Each wrapper sends the click back to onClick, which tells the four targets apart by view
        // id.
        btnSubmit.setOnClickListener(new NoDoubleClickLisetener(this));
        btnCancel.setOnClickListener(new NoDoubleClickLisetener(this));
        toolbarTrack.setOnClickListener(new NoDoubleClickLisetener(this));
        tvSwitchMap.setOnClickListener(new NoDoubleClickLisetener(this));
        isStartCom = false;
        initMap(savedInstanceState);

        // Add mode gets empty beans and visible buttons at once; detail mode fills the header from
        // the summary first and waits for requestInfo before showing any buttons.
        if (easeBean == null) {
            initToolbar(toolbar, toolbarTitle, "添加");
            btnSubmit.setVisibility(View.VISIBLE);
            btnCancel.setVisibility(View.VISIBLE);
            // Empty beans stand in for server data so the request methods have something to copy
            // as a backup before the first save.
            lineRoadInfo = new CollectLineRoadBase();
            bridgeBean = new CollectBridgeBean();
            tunnelBean = new CollectTunnelBean();
            culvertBean = new CollectCulvertBean();
            poiBean = new CollectPoiBean();
        } else {
            initInfoTop(easeBean);
            requestInfo(easeBean);
        }
    }

    private void initMap(Bundle savedInstanceState) {
        aMapControlt = new AMapControlt(this, mapView);
        // The map must be created with the saved state before any drawing helper uses getAMap.
        aMapControlt.onCreateMap(savedInstanceState);
        // Satellite is the starting type, which switchMapType toggles against.
        aMapControlt.setMapType(aMapControlt.SATELLITE_TYPE);
        drawMarkerControl = new DrawMarker(aMapControlt.getAMap());
        drawPolyLineControl = new DrawPolyLine(aMapControlt.getAMap());
        //绘制当前行政区划的范围
        String boundLatLngs = (String) SharedPreferencesHelper.getInstance().getData("user_towm_bound" + DemoCache.getAreaName(), "");
        aMapControlt.drawAreaBound(drawPolyLineControl, boundLatLngs, false, false, 0xcc008fff);
    }

    private void initInfoTop(CollectMapListBean bean) {
        // Lines and road sections are titled by their path name and other kinds by their own name;
        // the type badge exists only for lines and road sections, styled one way for a line and
        // another for a section.
        tvName.setText(StringUtil.strEmptyBackLine(bean.isLineRoadType() ? bean.getRdPathName() : bean.getName()));
        if (bean.isLineRoadType()) {
            tvType.setVisibility(View.VISIBLE);
            tvType.setText(bean.isLineType() ? "路线" : "路段");
            tvType.setBackgroundResource(bean.isLineType() ? R.drawable.text_bg_fffaee_border_deac3b : R.drawable.text_bg_blue_border_blue);
            tvType.setTextColor(CommonUtils.getResColor(bean.isLineType() ? R.color.color_DCA623 : R.color.colorPrimary));
        } else {
            tvType.setVisibility(View.GONE);
        }
        // Status text and colour both come from the bean's review state.
        tvStatus.setText(StringUtil.strEmptyBackLine(bean.getExamineStatusStr()));
        tvStatus.setTextColor(bean.getExamineStatusColor());
        tvTypeValue.setText(StringUtil.strEmptyBackLine(bean.getTypeName()));
        tvTimeValue.setText(StringUtil.strEmptyBackLine(bean.getCreateTime()));
    }

    public void requestInfo(CollectMapListBean bean) {
        showLoadingDialog();
        // The road code is always sent, the section code only for road sections, plus the collect
        // type, id and category that identify the record.
        Map<String, Object> map = new HashMap();
        map.put("roadCode", bean.getRdPathCode());
        if (bean.isRoadType()) {
            map.put("rdSectionCode", bean.getCode());
        }
        map.put("collectType", bean.getCollectType());
        map.put("id", bean.getId());
        map.put("category", bean.getCategory());
        CollectServiceManage.getCollectInfo(getClass().getSimpleName(), map, new HttpResultSubscriber<HttpResult<Object>>() {
            @Override
            public void onSucceed(HttpResult<Object> result) {
                dismissDialog();
                // Each branch turns the untyped data into its own bean by serialising it to JSON
                // and parsing it back, then copies the header fields into the summary bean and
                // redraws the header.
                if (bean.isLineRoadType()) {
                    CollectLineRoadBase lineRoadBase = GsonUtil.GsonToBean(GsonUtil.GsonString(result.getData()), CollectLineRoadBase.class);
                    // When the response leaves collectType empty, the summary's value is kept so
                    // later saves and deletes still know whether this is a line or a section.
                    if (lineRoadBase.getCollectType() == null) {
                        lineRoadBase.setCollectType(bean.getCollectType());
                    }
                    bean.setRdPathName(lineRoadBase.getRdPathName());
                    bean.setExamineStatus(lineRoadBase.getExamineStatus());
                    bean.setTypeName(lineRoadBase.getTypeName());
                    bean.setCreateTime(lineRoadBase.getCreateTime());
                    initInfoTop(bean);
                    lineRoadInfo = lineRoadBase;
                    // Lines and sections are drawn with their attached features by drawMapLine;
                    // the other kinds go through drawMap as single points.
                    drawMapLine(lineRoadInfo);
                } else if (bean.isBridge()) {
                    bridgeBean = GsonUtil.GsonToBean(GsonUtil.GsonString(result.getData()), CollectBridgeBean.class);
                    bean.setName(bridgeBean.getName());
                    bean.setExamineStatus(bridgeBean.getExamineStatus());
                    bean.setTypeName(bridgeBean.getTypeName());
                    bean.setCreateTime(bridgeBean.getCreateTime());
                    initInfoTop(bean);
                    drawMap(false, bridgeBean.getMapAxis(), bridgeBean.getIndexVO() != null ? bridgeBean.getIndexVO().getMapAxis() : "", bridgeBean.getType());
                } else if (bean.isTunnel()) {
                    tunnelBean = GsonUtil.GsonToBean(GsonUtil.GsonString(result.getData()), CollectTunnelBean.class);
                    bean.setName(tunnelBean.getName());
                    bean.setExamineStatus(tunnelBean.getExamineStatus());
                    bean.setTypeName(tunnelBean.getTypeName());
                    bean.setCreateTime(tunnelBean.getCreateTime());
                    initInfoTop(bean);
                    drawMap(false, tunnelBean.getMapAxis(), tunnelBean.getIndexVO() != null ? tunnelBean.getIndexVO().getMapAxis() : "", tunnelBean.getType());
                } else if (bean.isCulvert()) {
                    culvertBean = GsonUtil.GsonToBean(GsonUtil.GsonString(result.getData()), CollectCulvertBean.class);
                    bean.setName(culvertBean.getName());
                    bean.setExamineStatus(culvertBean.getExamineStatus());
                    bean.setTypeName(culvertBean.getTypeName());
                    bean.setCreateTime(culvertBean.getCreateTime());
                    initInfoTop(bean);
                    drawMap(false, culvertBean.getMapAxis(), culvertBean.getIndexVO() != null ? culvertBean.getIndexVO().getMapAxis() : "", culvertBean.getType());
                } else if (bean.isPoi()) {
                    poiBean = GsonUtil.GsonToBean(GsonUtil.GsonString(result.getData()), CollectPoiBean.class);
                    bean.setName(poiBean.getName());
                    bean.setExamineStatus(poiBean.getExamineStatus());
                    bean.setTypeName(poiBean.getTypeName());
                    bean.setCreateTime(poiBean.getCreateTime());
                    initInfoTop(bean);
                    drawMap(false, poiBean.getMapAxis(), poiBean.getIndexVO() != null ? poiBean.getIndexVO().getMapAxis() : "", poiBean.getType());
                }
                // After a save the reload ends the flow through requestSucceed; a plain open or
                // return from the map screen shows the form through editUi.
                if (isReqInfoByAddEdit) {
                    isReqInfoByAddEdit = false;
                    requestSucceed();
                } else {
                    editUi();
                }
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                dismissDialog();
                super.error(throwable);
                // A 405 for a line or section while track collection is active is checked against
                // the line being tracked: when the ids match, the user is offered clearing the
                // track; any other case only shows the message.
                if (throwable.code == 405
                        && bean.isLineRoadType()
                        && CollectAllDataUtil.get().isRunOrStop()) {
                    CollectLineRoadBase data = CollectAllDataUtil.get().getLocatePatrolLine();
                    if (data == null || data.getId() == null || bean.getId() == null || data.getId().intValue() != bean.getId().intValue()) {
                        ToastUtil.showError(instance, throwable.message);
                    } else {
                        // isRoad false means a line, so the dialog names a line; otherwise it
                        // names a road section.
                        cleanCollectTrackHint(!data.isRoad());
                    }
                } else {
                    // When the reload after a save fails, the save itself had already succeeded,
                    // so requestSucceed still sets the result and finishes before the error is
                    // shown.
                    if (isReqInfoByAddEdit) {
                        isReqInfoByAddEdit = false;
                        requestSucceed();
                    }
                    ToastUtil.showError(instance, throwable.message);
                }
            }
        });
    }

    private void cleanCollectTrackHint(boolean isLine) {
        // Confirming clears the stored collection data and cache, sets the patrol status to 0 and
        // stops the keep-alive collection, in that order; cancelling does nothing.
        new PatrolDialog.Builder(instance)
                .setMessage("该" + (isLine ? "路线" : "路段") + "已不存在，是否清除相关采集轨迹记录？")
                .setImageView("")
                .setType(PatrolDialog.DOUBLE)
                .setTwoBtnName(CommonUtils.getResString(R.string.ok), CommonUtils.getResString(R.string.cancle))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View view) {
                        CollectAllSPHelper.getInstance().clean();
                        CollectAllCacheData.removeAll();
                        CollectAllSPHelper.getInstance().setPatrolStatus(0);
                        KeepManager.stopCollectAll();
                    }

                    @Override
                    public void onCancleClick(View view) {
                    }
                }).show();
    }

    private void drawMapLine(CollectLineRoadBase lineRoadBase) {
        // All drawing is done inside map; the Consumer ignores the result, and subscribing is what
        // runs the chain.
        Observable.just(lineRoadBase).map(new Function<CollectLineRoadBase, CollectLineRoadBase>() {
            @Override
            public CollectLineRoadBase apply(CollectLineRoadBase lineRoadBase) throws Exception {
                if (aMapControlt == null || aMapControlt.getAMap() == null) {
                    return lineRoadBase;
                }
                // clear removes every overlay on the map, the area outline drawn in initMap
                // included, before this record is drawn.
                aMapControlt.getAMap().clear();

                // Collects every drawn point so the camera can fit the whole record; when the
                // current track is empty it stays an empty list so addAll below still works.
                List<LatLng> latLngs = new ArrayList<>();
                if (!TextUtils.isEmpty(lineRoadBase.getMapAxis())) {
                    latLngs = MapStringUtil.getLatLngsToString(lineRoadBase.getMapAxis());
                    drawPolyLineControl.drawPolyline(latLngs, false, CommonUtils.getResColor(R.color.colorPrimary), 2, 15);
                }
                // The yearly-report track is drawn in grey under the current one and its points
                // also count toward the camera fit.
                if (lineRoadBase.getIndexVO() != null && !TextUtils.isEmpty(lineRoadBase.getIndexVO().getMapAxis())) {
                    List<LatLng> latLngsYear = MapStringUtil.getLatLngsToString(lineRoadBase.getIndexVO().getMapAxis());
                    latLngs.addAll(latLngsYear);
                    drawPolyLineControl.drawPolyline(latLngsYear, false, CommonUtils.getResColor(R.color.color_BFBFBF), 1, 17);
                }


                // Every attached feature gets a 50 by 70 marker whose icon is chosen from its type
                // name.
                int markerWidth = 50, markerHight = 70;
                LatLng latLng = null;
                for (CollectPoiBean bean : lineRoadBase.getPoints()) {
                    latLng = MapStringUtil.getLatLngs(bean.getMapAxis());
                    latLngs.add(latLng);
                    drawMarkerControl.drawMarkerWH(latLng, CollectConstant.getIconByType(bean.getTypeName()), markerWidth, markerHight);
                }
                for (CollectBridgeBean bean : lineRoadBase.getBridges()) {
                    latLng = MapStringUtil.getLatLngs(bean.getMapAxis());
                    latLngs.add(latLng);
                    drawMarkerControl.drawMarkerWH(latLng, CollectConstant.getIconByType(bean.getTypeName()), markerWidth, markerHight);
                }
                for (CollectTunnelBean bean : lineRoadBase.getTunnels()) {
                    latLng = MapStringUtil.getLatLngs(bean.getMapAxis());
                    latLngs.add(latLng);
                    drawMarkerControl.drawMarkerWH(latLng, CollectConstant.getIconByType(bean.getTypeName()), markerWidth, markerHight);
                }
                for (CollectCulvertBean bean : lineRoadBase.getCulverts()) {
                    latLng = MapStringUtil.getLatLngs(bean.getMapAxis());
                    latLngs.add(latLng);
                    drawMarkerControl.drawMarkerWH(latLng, CollectConstant.getIconByType(bean.getTypeName()), markerWidth, markerHight);
                }

                // The camera fits every collected point with a padding of 40: a track of 10
                // points, a yearly track of 3 and 2 bridges gives 15 points to fit.
                aMapControlt.moveCentral(latLngs, 40);

                return lineRoadBase;
            }
        }).compose(TransformUtils.io_main2()).subscribe(new Consumer<CollectLineRoadBase>() {
            @Override
            public void accept(CollectLineRoadBase s) throws Exception {
            }
        });
    }

    private void drawMap(boolean isLine, String mapAxis, String yearMapAxis, Integer typeId) {
        // The type id is turned into a name through the picker data, and that name picks both the
        // legend icons and the marker icons.
        String typeName = getTypeName(typeId);
        switchTuli(isLine, typeName);
        Observable.just(mapAxis).map(new Function<String, String>() {
            @Override
            public String apply(String s) throws Exception {
                if (aMapControlt == null || aMapControlt.getAMap() == null) {
                    return s;
                }
                aMapControlt.getAMap().clear();
                // Every call in this class passes false, so the point branch below is the one
                // taken; the line branch draws two polylines and fits the camera to the current
                // track, or to the yearly one only when the current track is empty.
                if (isLine) {
                    if (!TextUtils.isEmpty(mapAxis)) {
                        List<LatLng> latLngs = MapStringUtil.getLatLngsToString(mapAxis);
                        drawPolyLineControl.drawPolyline(latLngs, false, CommonUtils.getResColor(R.color.colorPrimary), 2, 15);
                        aMapControlt.moveCentral(latLngs, 100);
                    }
                    if (!TextUtils.isEmpty(yearMapAxis)) {
                        List<LatLng> latLngs = MapStringUtil.getLatLngsToString(yearMapAxis);
                        drawPolyLineControl.drawPolyline(latLngs, false, CommonUtils.getResColor(R.color.color_BFBFBF), 1, 17);
                        if (TextUtils.isEmpty(mapAxis)) {
                            aMapControlt.moveCentral(latLngs, 100);
                        }
                    }
                } else {
                    // The current position gets the selected-style icon and the yearly position
                    // the year icon; the camera animates to zoom 13 at the current position,
                    // falling back to the yearly one when there is none.
                    if (!TextUtils.isEmpty(mapAxis)) {
                        drawMarkerControl.drawMarker(MapStringUtil.getLatLngs(mapAxis), CollectConstant.getClickIconByType(typeName));
                        aMapControlt.animMove(MapStringUtil.getLatLngs(mapAxis), 13);
                    }
                    if (!TextUtils.isEmpty(yearMapAxis)) {
                        drawMarkerControl.drawMarker(MapStringUtil.getLatLngs(yearMapAxis), CollectConstant.getIconYearByType(typeName));
                        if (TextUtils.isEmpty(mapAxis)) {
                            aMapControlt.animMove(MapStringUtil.getLatLngs(yearMapAxis), 13);
                        }
                    }
                }
                return s;
            }
        }).compose(TransformUtils.io_main2()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
            }
        });
    }

    private String getTypeName(Integer typeId) {
        // A null id, or one that matches no picker entry, gives an empty name, which switchTuli
        // and the icon lookups then receive.
        if (typeId == null) {
            return "";
        }
        for (int i = 0; i < fsv_type.getDatas().size(); i++) {
            if (typeId.intValue() == fsv_type.getDatas().get(i).getId()) {
                return fsv_type.getDatas().get(i).getCategoryName();
            }
        }
        return "";
    }

    private void switchTuli(boolean isLine, String typeName) {
        // Line legends and point legends are shown in turn; for points both icons and texts follow
        // the type name, so a name such as 桥梁 yields the labels 年报桥梁 and 已采集桥梁.
        ivTuliLineYear.setVisibility(isLine ? View.VISIBLE : View.GONE);
        ivTuliLine.setVisibility(isLine ? View.VISIBLE : View.GONE);
        ivTuliOtherYear.setVisibility(isLine ? View.GONE : View.VISIBLE);
        ivTuliOther.setVisibility(isLine ? View.GONE : View.VISIBLE);
        if (!isLine) {
            ivTuliOtherYear.setImageResource(CollectConstant.getIconGroupYearByType(typeName));
            ivTuliOther.setImageResource(CollectConstant.getIconGroupByType(typeName));
        }
        tvTuliYear.setText(isLine ? "年报轨迹" : "年报" + typeName);
        tvTuli.setText(isLine ? "已采集轨迹" : "已采集" + typeName);
    }

    /**
     * 切换采集选择
     *
     * @param position 采集类型的位置
     */
    private void switchType(int position) {
        // With no types there is nothing to show, so selectType becomes null and the forms keep
        // their current visibility.
        if (collectTypes.isEmpty()) {
            selectType = null;
            return;
        }
        // The position must index collectTypes; picker positions and the index found in initView
        // both do.
        selectType = collectTypes.get(position);
        // The track button shows only for an existing, not yet reviewed line or section viewed by
        // a user with add permission; add mode, any other type or a missing summary hides it.
        toolbarTrack.setVisibility(isAdd || !selectType.isLine()
                || !CollectConstant.isAddPermission() || easeBean == null || easeBean.isYSH() ? View.GONE : View.VISIBLE);

        // Each form is set up only when its type is selected, but every form's visibility is set
        // on every call so a previous choice is hidden again.
        if (selectType.isLine()) {
            roadView.setCollectType(selectType, isEdit, isAdd, selectType.getGrade());
        }
        roadView.setVisibility(selectType.isLine() ? View.VISIBLE : View.GONE);

        if (selectType.isBridge()) {
            bridgeView.setCollectType(selectType, isEdit, isAdd);
            bridgeView.setSelectLineRoad(addPoiSelectLineRoad);
        }
        bridgeView.setVisibility(selectType.isBridge() ? View.VISIBLE : View.GONE);

        if (selectType.isTunnel()) {
            tunnelView.setCollectType(selectType, isEdit, isAdd);
            tunnelView.setSelectLineRoad(addPoiSelectLineRoad);
        }
        tunnelView.setVisibility(selectType.isTunnel() ? View.VISIBLE : View.GONE);

        if (selectType.isCulvert()) {
            culvertView.setCollectType(selectType, isEdit, isAdd);
            culvertView.setSelectLineRoad(addPoiSelectLineRoad);
        }
        culvertView.setVisibility(selectType.isCulvert() ? View.VISIBLE : View.GONE);

        if (selectType.isPoi()) {
            poiView.setCollectType(selectType, isEdit);
            poiView.setSelectLineRoad(addPoiSelectLineRoad);
        }
        poiView.setVisibility(selectType.isPoi() ? View.VISIBLE : View.GONE);
    }

    private void editUi() {
        // isEdit is checked first, so a record that was just added and turned into an edit shows
        // the edit title; the detail branch hides edit and delete once the record has passed
        // review.
        if (isEdit) {
            initToolbar(toolbar, toolbarTitle, "编辑");
            btnSubmit.setText(CommonUtils.getResString(R.string.save));
            btnCancel.setText(CommonUtils.getResString(R.string.cancle));
            btnSubmit.setVisibility(View.VISIBLE);
            btnCancel.setVisibility(View.VISIBLE);
        } else if (isAdd) {
            initToolbar(toolbar, toolbarTitle, "添加");
            btnSubmit.setText(CommonUtils.getResString(R.string.save));
            btnCancel.setText(CommonUtils.getResString(R.string.cancle));
            btnSubmit.setVisibility(View.VISIBLE);
            btnCancel.setVisibility(View.VISIBLE);
        } else {
            initToolbar(toolbar, toolbarTitle, "详情");
            btnSubmit.setText(CommonUtils.getResString(R.string.edit));
            btnCancel.setText(CommonUtils.getResString(R.string.delete));
            btnSubmit.setVisibility(easeBean.isYSH() ? View.GONE : View.VISIBLE);
            btnCancel.setVisibility(easeBean.isYSH() ? View.GONE : View.VISIBLE);
        }

        // The header is hidden while editing, and the picker is shown only then.
        clInfoTop.setVisibility(isEdit ? View.GONE : View.VISIBLE);
        // Needs easeBean to be set, as it is on every path that reaches here; the picker entry
        // whose id equals the record's type is selected and the matching form is shown.
        for (int i = 0; i < fsv_type.getDatas().size(); i++) {
            if (easeBean.getType().intValue() == fsv_type.getDatas().get(i).getId()) {
                fsv_type.setSelectPosition(i);
                switchType(i);
                break;
            }
        }
        fsv_type.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        fsv_type.isSelect(isAdd, isEdit);
        fsv_type.requiredEdit(isEdit);

        // Only the visible form is filled, from the bean of its kind, in editable or read-only
        // mode.
        if (roadView.getVisibility() == View.VISIBLE) {
            roadView.updateUi(lineRoadInfo, isEdit);
        }
        if (bridgeView.getVisibility() == View.VISIBLE) {
            bridgeView.updateUi(bridgeBean, isEdit);
        }
        if (tunnelView.getVisibility() == View.VISIBLE) {
            tunnelView.updateUi(tunnelBean, isEdit);
        }
        if (culvertView.getVisibility() == View.VISIBLE) {
            culvertView.updateUi(culvertBean, isEdit);
        }
        if (poiView.getVisibility() == View.VISIBLE) {
            poiView.updateUi(poiBean, isEdit);
        }
    }

    @Override
    public void onClick(View v) {
        // The cancel button means cancel in add or edit mode and delete in the detail view.
        switch (v.getId()) {
            case R.id.btn_cancle:
                //取消或删除
                if ((isAdd || isEdit)) {
                    cancel();
                } else {
                    onDelete();
                }
                break;
            case R.id.btn_submit:
                //提交或进入编辑
                if ((isAdd || isEdit)) {
                    if (isComplete()) {
                        submitDialog();
                    }
                } else {
                    // Switching from detail to edit happens in place; isEditByInfo lets baseFinish
                    // return to the detail view later.
                    isEdit = true;
                    isEditByInfo = true;
                    editUi();
                }
                break;
            case R.id.toolbar_more:
                // While track collection is active for some line, a record with no loaded line
                // does nothing and a different line is handed to isRunCollect2 instead of opening
                // the map; the same line, or no active collection, opens CollectMapActivity.
                CollectLineRoadBase runLine = CollectAllDataUtil.get().getLocatePatrolLine();
                if (CollectAllDataUtil.get().isRunOrStop()
                        && runLine != null
                ) {
                    if (lineRoadInfo == null) {
                        break;
                    } else if (runLine.getId().intValue() != lineRoadInfo.getId().intValue()) {
                        CollectAllDataUtil.get().isRunCollect2(instance);
                        break;
                    }
                }
                if (lineRoadInfo != null) {
                    CollectMapActivity.startIntent(instance, lineRoadInfo);
                }
                break;
            case R.id.tv_switch_map:
                switchMapType();
                break;
        }
    }

    private void switchMapType() {
        // Toggles between satellite and normal map; the label and icon afterward name the type now
        // shown.
        if (aMapControlt.getAMap().getMapType() == aMapControlt.SATELLITE_TYPE) {
            aMapControlt.getAMap().setMapType(aMapControlt.NORMAL_TYPE);
            tvSwitchMap.setText("标准");
            tvSwitchMap.setCompoundDrawablesWithIntrinsicBounds(null,
                    CommonUtils.getResDrawable(R.mipmap.icon_map_bz), null, null);
        } else {
            aMapControlt.getAMap().setMapType(aMapControlt.SATELLITE_TYPE);
            tvSwitchMap.setText("卫星");
            tvSwitchMap.setCompoundDrawablesWithIntrinsicBounds(null,
                    CommonUtils.getResDrawable(R.mipmap.icon_map_wx), null, null);
        }
    }

    private void cancel() {
        // Asks for confirmation only when some form reports a change; baseFinish may then return
        // to the detail view rather than close.
        if (isModify()) {
            new PatrolDialog.Builder(instance)
                    .setType(PatrolDialog.DOUBLE)
                    .setImageView(null)
                    .setMessage("您填写的信息尚未保存，退出数据将会消失，是否继续？")
                    .setTwoBtnName(CommonUtils.getResString(R.string.ok), CommonUtils.getResString(R.string.cancel))
                    .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                        @Override
                        public void onOkClick(View view) {
                            baseFinish();
                        }

                        @Override
                        public void onCancleClick(View view) {
                        }
                    }).show();
        } else {
            baseFinish();
        }
    }

    @Override
    public void onBackPressed() {
        // In add or edit mode back goes through the unsaved-change check; in the detail view it
        // finishes directly.
        if (isAdd || isEdit) {
            cancel();
        } else {
            baseFinish();
        }
    }

    @Override
    public void baseFinish() {
        // Ending an edit begun from an existing record's detail view resets the flags and redraws
        // that view from the current beans instead of closing; after a line is added and turned
        // into an edit the same path applies, while any other add closes the screen.
        if (!isAdd && isEdit && isEditByInfo) {
            isEdit = false;
            isEditByInfo = false;
            editUi();
        } else {
            super.baseFinish();
        }
    }

    private boolean isModify() {
        // Every form is asked, hidden ones included, so a change left in a form of another type
        // also counts.
        return roadView.isModify()
                || bridgeView.isModify()
                || tunnelView.isModify()
                || culvertView.isModify()
                || poiView.isModify();
    }

    private void submitDialog() {
        // The message and confirm button depend on add or save mode; confirming sends the visible
        // form through requestEdit.
        new PatrolDialog.Builder(instance)
                .setMessage(isAdd ? CommonUtils.getResString(R.string.whether_submit) : "是否保存？")
                .setType(PatrolDialog.DOUBLE)
                .setImageView(R.mipmap.road_dialog_warn)
                .setTwoBtnName(
                        isAdd ? CommonUtils.getResString(R.string.submit) : "保存",
                        CommonUtils.getResString(R.string.cancle))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View view) {
                        requestEdit();
                    }

                    @Override
                    public void onCancleClick(View view) {
                    }
                }).show();
    }

    private boolean isComplete() {
        // Only the first visible form is validated; with no form visible the data counts as
        // complete.
        if (roadView.getVisibility() == View.VISIBLE) {
            return roadView.isFull();
        }
        if (bridgeView.getVisibility() == View.VISIBLE) {
            return bridgeView.isFull();
        }
        if (tunnelView.getVisibility() == View.VISIBLE) {
            return tunnelView.isFull();
        }
        if (culvertView.getVisibility() == View.VISIBLE) {
            return culvertView.isFull();
        }
        if (poiView.getVisibility() == View.VISIBLE) {
            return poiView.isFull();
        }
        return true;
    }

    private void requestEdit() {
        // At most one form is visible, so one request is sent, for the kind on screen.
        if (roadView.getVisibility() == View.VISIBLE) {
            requestLineRoad();
        }
        if (bridgeView.getVisibility() == View.VISIBLE) {
            requestBridge();
        }
        if (tunnelView.getVisibility() == View.VISIBLE) {
            requestTunnel();
        }
        if (culvertView.getVisibility() == View.VISIBLE) {
            requestCulvert();
        }
        if (poiView.getVisibility() == View.VISIBLE) {
            requestPoi();
        }
    }

    /**
     * 提交线路，上传线路或路段
     */
    private void requestLineRoad() {
        showLoadingDialog();
        // Editing, getRequestBody writes the form into lineRoadInfo; a failed save restores this copy.
        final CollectLineRoadBase backup = GsonUtil.GsonToBean(GsonUtil.GsonString(lineRoadInfo), CollectLineRoadBase.class);
        // roadView.isLine decides whether a line or a road section is saved.
        CollectServiceManage.addLine(getClass().getSimpleName(), roadView.isLine, roadView.getRequestBody(),
                new StateUpdateListener() {
                    @Override
                    public void onStateUpdateText(String t) {
                        // Progress texts from the upload replace the loading dialog text.
                        showLoadingDialog(t);
                    }
                }, new HttpResultSubscriber<UploadHttpResult<CollectLineRoadBase>>() {
                    @Override
                    public void onSucceed(UploadHttpResult<CollectLineRoadBase> result) {
                        dismissDialog();
                        ToastUtil.showInfo(instance, isAdd ? "提交成功" : "保存成功");
                        lineRoadInfo = result.getData();
                        // A missing collectType is set from the form: 1 for a line, 2 for a
                        // section.
                        if (lineRoadInfo.getCollectType() == null) {
                            lineRoadInfo.setCollectType(roadView.isLine ? 1 : 2);
                        }
                        // A new line saved while no track collection is active becomes an edit
                        // begun from detail, its details are reloaded and the map screen opens for
                        // track collection; otherwise the saved record is reloaded, which then
                        // finishes through requestSucceed.
                        if (isAdd && !CollectAllDataUtil.get().isRunOrStop()) {
                            easeBean = CollectConstant.getEasyByLineRoad(lineRoadInfo);
                            isAdd = false;
                            isEdit = true;
                            isEditByInfo = true;
                            isReqInfoByAddEdit = true;
                            requestInfo(easeBean);
                            CollectMapActivity.startIntent(instance, lineRoadInfo);
                        } else {
                            easeBean = CollectConstant.getEasyByLineRoad(lineRoadInfo);
                            isReqInfoByAddEdit = true;
                            requestInfo(easeBean);
                        }
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable throwable) {
                        super.error(throwable);
                        // Restores the bean as it was before getRequestBody so a retry or a return
                        // to detail starts from unchanged data.
                        lineRoadInfo = backup;
                        requestError(throwable);
                    }
                });
    }

    /**
     * 提交桥梁，创建或修改桥梁
     */
    private void requestBridge() {
        showLoadingDialog();
        // Editing, getRequestBody writes the form into bridgeBean; a failed save restores this copy.
        final CollectBridgeBean backup = GsonUtil.GsonToBean(GsonUtil.GsonString(bridgeBean), CollectBridgeBean.class);
        CollectServiceManage.addBridge(getClass().getSimpleName(), bridgeView.getRequestBody(),
                new StateUpdateListener() {
                    @Override
                    public void onStateUpdateText(String t) {
                        showLoadingDialog(t);
                    }
                }, new HttpResultSubscriber<UploadHttpResult<CollectBridgeBean>>() {
                    @Override
                    public void onSucceed(UploadHttpResult<CollectBridgeBean> result) {
                        // The summary is built by serialising the saved bean to JSON and parsing
                        // it as a summary, so only fields that share names carry over; the reload
                        // then ends in requestSucceed.
                        bridgeBean = result.getData();
                        easeBean = GsonUtil.GsonToBean(GsonUtil.GsonString(bridgeBean), CollectMapListBean.class);
                        isReqInfoByAddEdit = true;
                        requestInfo(easeBean);
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable throwable) {
                        super.error(throwable);
                        bridgeBean = backup;
                        requestError(throwable);
                    }
                });
    }

    /**
     * 提交隧道，创建或修改隧道
     */
    private void requestTunnel() {
        showLoadingDialog();
        // Editing, getRequestBody writes the form into tunnelBean; a failed save restores this copy.
        final CollectTunnelBean backup = GsonUtil.GsonToBean(GsonUtil.GsonString(tunnelBean), CollectTunnelBean.class);
        CollectServiceManage.addTunnel(getClass().getSimpleName(), tunnelView.getRequestBody(),
                new StateUpdateListener() {
                    @Override
                    public void onStateUpdateText(String t) {
                        showLoadingDialog(t);
                    }
                }, new HttpResultSubscriber<UploadHttpResult<CollectTunnelBean>>() {
                    @Override
                    public void onSucceed(UploadHttpResult<CollectTunnelBean> result) {
                        // Same flow as the bridge save: replace the bean, rebuild the summary from
                        // it and reload with isReqInfoByAddEdit set.
                        tunnelBean = result.getData();
                        easeBean = GsonUtil.GsonToBean(GsonUtil.GsonString(tunnelBean), CollectMapListBean.class);
                        isReqInfoByAddEdit = true;
                        requestInfo(easeBean);
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable throwable) {
                        super.error(throwable);
                        tunnelBean = backup;
                        requestError(throwable);
                    }
                });
    }

    /**
     * 提交涵洞，创建或修改涵洞
     */
    private void requestCulvert() {
        showLoadingDialog();
        // Editing, getRequestBody writes the form into culvertBean; a failed save restores this copy.
        final CollectCulvertBean backup = GsonUtil.GsonToBean(GsonUtil.GsonString(culvertBean), CollectCulvertBean.class);
        CollectServiceManage.addCulvert(getClass().getSimpleName(), culvertView.getRequestBody(),
                new StateUpdateListener() {
                    @Override
                    public void onStateUpdateText(String t) {
                        showLoadingDialog(t);
                    }
                }, new HttpResultSubscriber<UploadHttpResult<CollectCulvertBean>>() {
                    @Override
                    public void onSucceed(UploadHttpResult<CollectCulvertBean> result) {
                        // Same flow as the bridge save, applied to the culvert bean.
                        culvertBean = result.getData();
                        easeBean = GsonUtil.GsonToBean(GsonUtil.GsonString(culvertBean), CollectMapListBean.class);
                        isReqInfoByAddEdit = true;
                        requestInfo(easeBean);
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable throwable) {
                        super.error(throwable);
                        culvertBean = backup;
                        requestError(throwable);
                    }
                });
    }

    /**
     * 提交POI，创建或修改POI
     */
    private void requestPoi() {
        showLoadingDialog();
        // Editing, getRequestBody writes the form into poiBean; a failed save restores this copy.
        final CollectPoiBean backup = GsonUtil.GsonToBean(GsonUtil.GsonString(poiBean), CollectPoiBean.class);
        CollectServiceManage.addPoi(getClass().getSimpleName(), poiView.getRequestBody(),
                new StateUpdateListener() {
                    @Override
                    public void onStateUpdateText(String t) {
                        showLoadingDialog(t);
                    }
                }, new HttpResultSubscriber<UploadHttpResult<CollectPoiBean>>() {
                    @Override
                    public void onSucceed(UploadHttpResult<CollectPoiBean> result) {
                        // Same flow as the bridge save, applied to the point bean.
                        poiBean = result.getData();
                        easeBean = GsonUtil.GsonToBean(GsonUtil.GsonString(poiBean), CollectMapListBean.class);
                        isReqInfoByAddEdit = true;
                        requestInfo(easeBean);
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable throwable) {
                        super.error(throwable);
                        poiBean = backup;
                        requestError(throwable);
                    }
                });
    }

    private void requestSucceed() {
        // Closes the loading dialog that the save and reload left open, then reports add or save
        // according to isAdd.
        dismissDialog();
        ToastUtil.showInfo(instance, isAdd ? "提交成功" : "保存成功");
        // In add or edit mode the caller gets resultCode with the saved type; baseFinish may still
        // keep the screen open on the detail view.
        if (isAdd || isEdit) {
            Intent intent = new Intent();
            intent.putExtra(addSucceedCollectType, selectType);
            setResult(resultCode, intent);
            baseFinish();
            return;
        }
        baseFinish();
    }

    private void requestError(ExceptionHandle.ResponeThrowable throwable) {
        // Only closes the dialog and shows the message; the flags and the form are left as they
        // were so the user can retry.
        dismissDialog();
        ToastUtil.showError(instance, throwable.message);
    }

    /**
     * 删除前确认，正在采集轨迹的线路或路段会一并清除轨迹数据
     */
    public void onDelete() {
        // The track warning is used only when the road form is visible with a loaded record while
        // collection is active and the tracked item is of the same kind, line or section, with an
        // equal id.
        String msg = "删除不可恢复，是否确认删除？";
        boolean deleteTrack = false;
        if (roadView.getVisibility() == View.VISIBLE && lineRoadInfo != null) {
            if (CollectAllDataUtil.get().isRunOrStop()) {
                CollectLineRoadBase runLineRoad = CollectAllDataUtil.get().getRoadLineList();
                if (runLineRoad != null
                        && ((runLineRoad.isRoad() && lineRoadInfo.isRoad())
                        || (!runLineRoad.isRoad() && !lineRoadInfo.isRoad()))
                        && lineRoadInfo.getId() != null && lineRoadInfo.getId().equals(runLineRoad.getId())) {
                    msg = "该条" + (runLineRoad.isRoad() ? "路段" : "路线") + "正在进行轨迹采集，删除将清除采集的轨迹数据，是否删除？";
                    deleteTrack = true;
                }
            }
        }
        // A copy that stays fixed is needed because the anonymous listener below cannot capture a
        // variable that is reassigned.
        boolean finalDeleteTrack = deleteTrack;
        new PatrolDialog.Builder(instance)
                .setMessage(msg)
                .setType(PatrolDialog.DOUBLE)
                .setImageView(null)
                .setTwoBtnName(CommonUtils.getResString(R.string.delete), CommonUtils.getResString(R.string.cancle))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View view) {
                        delete(finalDeleteTrack);
                    }

                    @Override
                    public void onCancleClick(View view) {
                    }
                }).show();
    }

    /**
     * 删除当前采集数据
     */
    private void delete(boolean deleteTrack) {
        showLoadingDialog();
        // category, type and id come from the visible form's bean; for lines and sections the
        // category comes from the selected type and the type from collectType.
        Integer category = null, type = null, id = null;
        if (roadView.getVisibility() == View.VISIBLE) {
            category = selectType.getCategory();
            type = lineRoadInfo.getCollectType();
            id = lineRoadInfo.getId();
        } else if (bridgeView.getVisibility() == View.VISIBLE) {
            category = bridgeBean.getCategory();
            type = bridgeBean.getType();
            id = bridgeBean.getId().intValue();
        } else if (tunnelView.getVisibility() == View.VISIBLE) {
            category = tunnelBean.getCategory();
            type = tunnelBean.getType();
            id = tunnelBean.getId().intValue();
        } else if (culvertView.getVisibility() == View.VISIBLE) {
            category = culvertBean.getCategory();
            type = culvertBean.getType();
            id = culvertBean.getId().intValue();
        } else if (poiView.getVisibility() == View.VISIBLE) {
            category = poiBean.getCategory();
            type = poiBean.getType();
            id = poiBean.getId().intValue();
        }
        CollectServiceManage.delete(getClass().getSimpleName(), category, type, id, new HttpResultSubscriber<UploadHttpResult<Object>>() {
            @Override
            public void onSucceed(UploadHttpResult<Object> stringUploadHttpResult) {
                dismissDialog();
                ToastUtil.showInfo(instance, "删除成功");
                // Tracked data is cleared only when onDelete matched this record to the line being
                // collected.
                if (deleteTrack) {
                    CollectAllDataUtil.get().cleanData();
                }
                // No data intent is attached, so the caller sees resultCode without
                // addSucceedCollectType; from the detail view isEdit is false, so baseFinish
                // closes the screen.
                setResult(CollectAddActivity.resultCode);
                baseFinish();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
                dismissDialog();
                ToastUtil.showError(instance, throwable.message);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the screen started with CollectMapActivity.requestCode returns, details are reloaded whatever
        // its result code.
        if (requestCode == CollectMapActivity.requestCode) {
            // The reload ends in editUi, or in requestSucceed if a save reload is still marked.
            requestInfo(easeBean);
        }
    }

}
