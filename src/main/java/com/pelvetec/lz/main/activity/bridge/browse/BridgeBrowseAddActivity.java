/*
 * Presents a form for adding a bridge-list record or, when started with a BridgeBrowseBean extra,
 * editing that record. Startup runs init, then initView, then initProvinceArea, and only after the
 * area data reports it is loaded does editUi either copy the record into the fields or start
 * device location for a new entry. Route, location and photo choices come back from other screens
 * through onActivityResult, which also sets pileScore, the allowed pile range shared by submit
 * validation and the pile focus listener. Submit checks the required fields and the range, builds
 * one field map for both modes, uploads it with the images through BTCServiceManage, and on
 * success returns resultCode to the caller.
 */
package com.pelvetec.lz.main.activity.bridge.browse;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.amap.api.location.AMapLocationListener;
import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.amap.AMapLocation;
import com.pelvetec.lz.amap.MapUtils;
import com.pelvetec.lz.amap.imp.OnGeocoderSearchResult;
import com.pelvetec.lz.main.activity.event.SelectLineRoadPageActivity;
import com.pelvetec.lz.main.activity.event.locate.LocateSelectActivity;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.bridge.BridgeBrowseBean;
import com.pelvetec.lz.model.patrol.PatrolRoad;
import com.pelvetec.lz.model.patrol.PatrolRoadLine;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.bridgeTunnelCulvert.BTCServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.MapStringUtil;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.dialog.loading.StateUpdateListener;
import com.pelvetec.lz.widget.form.FormDepictView;
import com.pelvetec.lz.widget.form.FormEditextView;
import com.pelvetec.lz.widget.form.FormPileView;
import com.pelvetec.lz.widget.form.FormSelectView;
import com.pelvetec.lz.widget.form.photoSelect.PhotoUploadNewView;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.popupwindow.AreaSelectPopupwindow;
import com.pelvetec.lz.widget.popupwindow.utils.AreaSelectPopUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Is its own no-double-click handler for every clickable field and its own AMap listener, so fixes
 * requested in startLocation arrive in onLocationChanged.
 */
public class BridgeBrowseAddActivity extends BaseActivity implements OnNoDoubleClickLisetener, AMapLocationListener {

    /**
     * start launches this screen with requestCode; resultCode is set only after a successful
     * submit, so the caller can tell a saved record from a cancel.
     */
    public static final int requestCode = 204;
    public static final int resultCode = 205;

    /**
     * Built when the field is created; it both runs device location and turns AMap results or
     * picker data into address text.
     */
    private AMapLocation aMapLocationClient = AMapLocation.Builder();
    /**
     * Sent as mapAxis. It is taken from the edited record, a device fix or the location picker,
     * and whichever arrives last wins; it stays null if none does.
     */
    private String latLng;

    /**
     * Both come from the route picker; nearRoadLine supplies the route code and the pile range.
     */
    private PatrolRoad nearRoad;
    private PatrolRoadLine nearRoadLine;

    private Toolbar toolbar;
    private TextView toolbarTitle;
    private FormSelectView fsv_line_code;
    private FormSelectView fsv_line;
    private FormPileView fpv_pile;
    private FormEditextView fev_bridge_code;
    private FormEditextView fev_bridge_name;
    private FormEditextView fev_main_unit;
    private FormEditextView fev_lenght;
    private FormEditextView fev_width;
    private FormEditextView fev_sbjgxs;
    private FormDepictView fdv_remark;
    private PhotoUploadNewView puv_img;
    private FormSelectView fsv_locate;

    private Button btnSubmit;
    private Button btnCancel;

    /**
     * Holds the start and end of the chosen route's pile range in the same unit as getPileM. It is
     * null until a route is picked, and while it is null pileBeyondLine accepts any pile, edit
     * mode included.
     */
    private int[] pileScore;

    /**
     * A null value means add mode; a non-null value means edit mode, and its id is sent with the
     * request.
     */
    private BridgeBrowseBean info;
    private AreaSelectPopUtil townPopUtil;

    private FormSelectView fsv_area;
    /**
     * Area id sent on submit: the record's id in edit mode, the default town in add mode, or the
     * popup's selection.
     */
    private int areaid;

    /**
     * Leaves the extra out when info is null, so getParcelableExtra later returns null and the
     * screen opens in add mode.
     */
    public static void start(Activity context, BridgeBrowseBean info) {
        Intent starter = new Intent(context, BridgeBrowseAddActivity.class);
        if (info != null) {
            starter.putExtra("info", info);
        }
        context.startActivityForResult(starter, BridgeBrowseAddActivity.requestCode);
    }


    @Override
    public int setContentViewId() {
        return R.layout.road_activity_bridge_browse_add;
    }

    @Override
    public void initFindView() {
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        toolbarTitle = (TextView) findView(R.id.toolbar_title);
        fsv_line_code = (FormSelectView) findView(R.id.fsv_line_code);
        fsv_line = (FormSelectView) findView(R.id.fsv_line);
        fpv_pile = (FormPileView) findView(R.id.fpv_pile);
        fev_bridge_code = (FormEditextView) findView(R.id.fev_bridge_code);
        fev_bridge_name = (FormEditextView) findView(R.id.fev_bridge_name);
        fev_main_unit = (FormEditextView) findView(R.id.fev_main_unit);
        fev_lenght = (FormEditextView) findView(R.id.fev_lenght);
        fev_width = (FormEditextView) findView(R.id.fev_width);
        fev_sbjgxs = (FormEditextView) findView(R.id.fev_sbjgxs);
        fdv_remark = (FormDepictView) findView(R.id.fdv_remark);
        fsv_area = (FormSelectView) findView(R.id.fsv_area);
        puv_img = (PhotoUploadNewView) findView(R.id.puv_img);
        fsv_locate = (FormSelectView) findView(R.id.fsv_locate);
        btnSubmit = (Button) findView(R.id.btn_submit);
        btnCancel = (Button) findView(R.id.btn_cancle);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Read before initView because initProvinceArea and editUi both choose their branch by
        // whether info is null.
        info = getIntent().getParcelableExtra("info");

        initView();

    }

    private void initView() {
        initToolbar(toolbar, toolbarTitle, "添加" + "桥梁一览表");

        initProvinceArea();

        fpv_pile.setOnFoucsChangeListener(focusListener);

        // The route code is not picked directly; it is filled when a route name comes back from
        // the picker.
        fsv_line_code.isSelect(false);
        btnSubmit.setOnClickListener(new NoDoubleClickLisetener(this));
        btnCancel.setOnClickListener(new NoDoubleClickLisetener(this));
        fsv_line.setOnClickListener(new NoDoubleClickLisetener(this));
        fsv_locate.setOnClickListener(new NoDoubleClickLisetener(this));

        // For these two roles the area field cannot be changed and keeps the default or record
        // value.
        if (DemoCache.isZGY() || DemoCache.isXiangLuZhang()) {
            fsv_area.isSelect(false);
        } else {
            fsv_area.setOnClickListener(new NoDoubleClickLisetener(this));
        }
    }


    private void initProvinceArea() {
        townPopUtil = new AreaSelectPopUtil(instance);
        townPopUtil.setMaxOrMinLevel(townPopUtil.getDefault4TabMax(), townPopUtil.getDefaultTabClickEnablePositon());
        // The local areaid shadows the field. In edit mode the field takes the record's id and the
        // level is forced to 0, while the popup still starts from the cached id.
        int areaid = DemoCache.getAreaid();
        int level = DemoCache.getLevel();
        if (info != null) {
            this.areaid = info.getAreaid();
            level = 0;
        }
        // onLoading shows the spinner and onShowBefore hides it; onAreaInitComplete fills the
        // default town only in add mode and then calls editUi, so form filling and location wait
        // for the area data.
        townPopUtil.initProvinceArea(areaid, level, new AreaSelectPopUtil.InitListener() {
            @Override
            public void onAreaInitComplete(TownInfo defaultTown) {
                if (info == null) {
                    fsv_area.setValue(defaultTown.getName());
                    BridgeBrowseAddActivity.this.areaid = defaultTown.getAreaid();
                }
                editUi();
            }

            @Override
            public void onLoading() {
                showLoadingDialog();
            }

            @Override
            public void onShowBefore() {
                dismissDialog();
            }
        });
    }

    /**
     * In add mode this only starts location and returns. In edit mode it renames the title and
     * button and copies every stored field, including location text and latLng, into the form.
     */
    private void editUi() {
        if (info == null) {
            startLocation();
            return;
        }
        initToolbar(toolbar, toolbarTitle, "编辑" + "桥梁一览表");
        btnSubmit.setText(CommonUtils.getResString(R.string.save));
        fsv_locate.setValue(info.getLocaltionName());
        latLng = info.getMapAxis();
        fsv_area.setValue(info.getTownName());
        areaid = info.getAreaid();
        fsv_line_code.setValue(info.getRdPathCode());
        fsv_line.setValue(info.getRdPathName());
        // The stored pile is formatted before it goes into the pile view; the lengths below go
        // through getStrByDouble with false.
        fpv_pile.setPile(MapUtils.pileFormat(info.getBridgePile()), true);
        fev_bridge_code.setValue(info.getBridgeCode());
        fev_bridge_name.setValue(info.getBridgeName());
        fev_main_unit.setValue(info.getMaintainUnit());
        fev_lenght.setValue(StringUtil.getStrByDouble(info.getBridgeLength(), false));
        fev_width.setValue(StringUtil.getStrByDouble(info.getBridgeWidth(), false));
        fev_sbjgxs.setValue(info.getSuperstructure());
        fdv_remark.setValue(info.getRemark());

        // The stored picture string is split into a list so the photo view can show the existing
        // images.
        puv_img.setData(StringUtil.getImgsByStr(info.getBridgePicture()));

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancle:
                // Asks before leaving; only the OK button finishes the screen, and nothing is
                // saved either way.
                new PatrolDialog.Builder(instance).setType(PatrolDialog.DOUBLE)
                        .setImageView(R.mipmap.road_dialog_warn)
                        .setMessage("是否返回，已填写信息将不会保存")
                        .setTwoBtnName(CommonUtils.getResString(R.string.ok), CommonUtils.getResString(R.string.string_back))
                        .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                            @Override
                            public void onOkClick(View view) {
                                baseFinish();
                            }

                            @Override
                            public void onCancleClick(View view) {

                            }
                        }).show();
                break;
            case R.id.btn_submit:
                // Sends nothing unless every check in isComplete passes.
                if (isComplete()) {
                    requestEdit();
                }
                break;
            case R.id.fsv_line_code:
            case R.id.fsv_line:
                // The result comes back in onActivityResult under roadRequestCode and resultCode.
                SelectLineRoadPageActivity.start(instance, false, false, true);
                break;
            case R.id.fsv_locate:
                // Seeds the picker with the current latLng and shown text so it opens on the
                // present choice.
                LocateSelectActivity.startIntent(instance, false, "", latLng, "", fsv_locate.getValue());
                break;
            case R.id.fsv_area:
                // The selection is applied in recordAreaSelectListner.
                townPopUtil.show(recordAreaSelectListner);
                break;
            default:
                break;
        }
    }

    /**
     * Runs the checks in order and stops at the first failure, so the user sees one prompt at a
     * time. The pile range check comes last and is skipped when no route range is known.
     */
    private boolean isComplete() {

        if (!fsv_area.isFillIn("请选择行政区划")) return false;
        if (!fsv_line.isFillIn("请选择路线名称")) return false;
        if (!fev_bridge_name.isFillIn("请输入桥梁名称")) return false;
        if (!fev_bridge_code.isFillIn("请输入桥梁编码")) return false;
        if (!fpv_pile.isFillIn("请输入桥位桩号")) return false;
        if (!pileBeyondLine(pileScore, fpv_pile.getPileM())) {
            return false;
        }
        return true;
    }

    private void requestEdit() {
        showLoadingDialog();

        // The same map serves add and edit; only the id entry tells the server which one it is.
        Map map = new HashMap();
        if (info != null) map.put("id", info.getId());
        map.put("areaid", areaid);
        map.put("townName", fsv_area.getValue());
        map.put("mapAxis", latLng);
        map.put("localtionName", StringUtil.getStrEmptyBack(fsv_locate.getValue()));

        //路线编号
        map.put("rdPathCode", StringUtil.getStrEmptyBack(fsv_line_code.getValue()));
        //路线名称
        map.put("rdPathName", StringUtil.getStrEmptyBack(fsv_line.getValue()));
        //桥位桩号
        map.put("bridgePile", MapUtils.pileStrToKmStr(fpv_pile.getPile()));
        //桥梁编码
        map.put("bridgeCode", StringUtil.getStrEmptyBack(fev_bridge_code.getValue()));
        //桥梁名称
        map.put("bridgeName", StringUtil.getStrEmptyBack(fev_bridge_name.getValue()));
        //养护单位
        map.put("maintainUnit", StringUtil.getStrEmptyBack(fev_main_unit.getValue()));
        //桥梁全长
        map.put("bridgeLength", StringUtil.getStrRemoveEndsWith(fev_lenght.getValue(), "."));
        //桥梁总宽度
        map.put("bridgeWidth", StringUtil.getStrRemoveEndsWith(fev_width.getValue(), "."));
        //上部结构形式
        map.put("superstructure", StringUtil.getStrEmptyBack(fev_sbjgxs.getValue()));
        //备注
        map.put("remark", StringUtil.getStrEmptyBack(fdv_remark.getValue()));
        //桥梁图片
        map.put("bridgePicture", StringUtil.getDefaultCleanHttpPaths(puv_img.getPohotoPathList()));

        // The photo list is used twice: cleaned paths go into bridgePicture and getRequestImgs
        // gives the upload parts. Progress text from the upload updates the loading dialog.
        BTCServiceManage.updateBridgeBrowse(getClass().getSimpleName(), map, StringUtil.getRequestImgs(puv_img.getPohotoPathList()),
                new StateUpdateListener() {
                    @Override
                    public void onStateUpdateText(String text) {
                        updateLoadingDialogText(text);
                    }
                }, new HttpResultSubscriber<UploadHttpResult<Object>>() {
            @Override
            public void onSucceed(UploadHttpResult<Object> result) {
                // On success the dialog is closed, resultCode is set and the screen finishes, so
                // the caller can refresh its list.
                dismissDialog();
                ToastUtil.showInfo(instance, "提交成功");

                Intent intent = new Intent();
                setResult(resultCode, intent);
                baseFinish();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                // On failure the form stays open with its input, so the user can correct it and
                // submit again.
                super.error(throwable);
                dismissDialog();
                ToastUtil.showError(instance, throwable.message);
            }
        });

    }


    @Override
    public void onLocationChanged(com.amap.api.location.AMapLocation aMapLocation) {
        // A null location is ignored. An error code of 0 marks a good AMap fix, and the address is
        // filled in later by the reverse-geocode callback.
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                latLng = MapStringUtil.getStringToLatLng(aMapLocation);
                aMapLocationClient.getAdress(instance, aMapLocation, new OnGeocoderSearchResult() {
                    @Override
                    public void onResult(String name) {
                        fsv_locate.setValue(name);
                    }
                });
            } else {
                // On a failed fix the user gets a toast and any open dialog is closed; latLng
                // keeps its old value.
                ToastUtil.showError(instance, CommonUtils.getResString(R.string.road_location_loser));
                dismissDialog();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The photo view sees every result first so it can handle its own camera or gallery
        // requests before the route and location checks.
        puv_img.onActivityResult(requestCode, resultCode, data);

        if (requestCode == SelectLineRoadPageActivity.roadRequestCode && resultCode == SelectLineRoadPageActivity.roadResultCode) {
            PatrolRoadLine line = (PatrolRoadLine) data.getSerializableExtra("LINE");
            PatrolRoad nearRoad = (PatrolRoad) data.getSerializableExtra("ROAD");
            // The route fields and range change only when a line came back. The current pile is
            // rechecked at once against the new range, which only warns and does not clear the
            // pile.
            if (line != null) {
                nearRoadLine = line;
                this.nearRoad = nearRoad;
                fsv_line.setValue(line.getName());
                fsv_line_code.setValue(nearRoadLine.getCode());
                pileScore = MapUtils.getStartAndEndPileToLine(nearRoadLine);
                fpv_pile.setPileScopeHint(pileScore);
                pileBeyondLine(pileScore, fpv_pile.getPileM());
            }
        } else if (LocateSelectActivity.locateRequestCode == requestCode) {
            if (LocateSelectActivity.locateResultCode == resultCode) {
                String latlng = data.getStringExtra("latlng");
                String name = data.getStringExtra("name");
                String adress = data.getStringExtra("adress");
                latLng = latlng;
                String locateAdress = aMapLocationClient.getAdress(name, adress);
                // When the picker gives no usable address, a fixed "location obtained" label is
                // shown so the field still counts as filled.
                if (locateAdress.equals("暂无位置描述") || locateAdress.isEmpty()) {
                    fsv_locate.setValue("已获取定位");
                } else {
                    fsv_locate.setValue(locateAdress);
                }
            }
        }
    }

    private void startLocation() {
        aMapLocationClient.init(instance, this).start(0).build();
    }

    /**
     * Returns true when the pile is within range or when there is no range or pile to check, and
     * both ends count as inside. For example, with pileScore {1000, 5000} a pile of 5200 shows the
     * range toast and returns false, while 3000 returns true.
     */
    private boolean pileBeyondLine(int[] pileScore, Integer pile) {
        if (pileScore != null && pileScore.length >= 2) {
            if (pile != null) {
                if (pile < pileScore[0] || pile > pileScore[1]) {
                    ToastUtil.showError(instance, "桩号超出路线范围" + MapUtils.pileFloatToFStringJia(pileScore[0]) + " 至 " + MapUtils.pileFloatToFStringJia(pileScore[1]));
                    return false;
                }
            }
        }
        return true;
    }


    /**
     * 选择行政区划
     */
    AreaSelectPopupwindow.AreaSelectListner recordAreaSelectListner = new AreaSelectPopupwindow.AreaSelectListner() {
        @Override
        public void onAreaSelect(List<List<TownInfo>> allAreas, List<TownInfo> selectAreas) {
            // Reads the chosen area from townPopUtil rather than from the callback arguments.
            fsv_area.setValue(townPopUtil.getSelectArea().getName());
            areaid = townPopUtil.getSelectArea().getAreaid();
        }
    };

    FormPileView.OnFoucsChangeListener focusListener = new FormPileView.OnFoucsChangeListener() {
        @Override
        public void onFoucsChange(View v, boolean kmFoucs, boolean mFoucs, boolean foucs) {
            // Acts only when the overall focus flag is false; moving focus between the km and m
            // parts while the view keeps focus does not trigger the range check.
            if (!foucs) {
                pileBeyondLine(pileScore, fpv_pile.getPileM());
            }
        }
    };


}
