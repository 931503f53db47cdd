/*
 * Provides the screen that either creates a tunnel record or edits the one passed in as "info",
 * then submits it through BTCServiceManage. Startup reads the optional record and resolves the
 * administrative area asynchronously. Only when that finishes does editUi either start a location
 * fix (new record) or fill every field from the record (edit). The line and the location are
 * picked on other screens and come back through onActivityResult, which also sets pileScore.
 * pileScore is the line's pile range, and pileBeyondLine checks against it when the pile field
 * loses focus, when a line is picked and again before submit.
 */
package com.pelvetec.lz.main.activity.tunnel.browse;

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
import com.pelvetec.lz.model.patrol.PatrolRoad;
import com.pelvetec.lz.model.patrol.PatrolRoadLine;
import com.pelvetec.lz.model.tunnel.TunnelBrowseBean;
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

/***
 桥隧涵业务
 */
public class TunnelBrowseAddActivity extends BaseActivity implements OnNoDoubleClickLisetener, AMapLocationListener {
    /**
     * start passes this to startActivityForResult, and callers compare the returned code with
     * resultCode to detect a successful submit.
     */
    public static final int requestCode = 0xCC;
    public static final int resultCode = 0xCD;

    private Toolbar toolbar;
    private TextView toolbarTitle;
    private FormSelectView fsv_line_code;
    private FormSelectView fsv_line;
    private FormPileView fpv_pile;
    private FormEditextView fev_tunnel_code;
    private FormEditextView fev_tunnel_name;
    private FormEditextView fev_main_unit;
    private FormDepictView fdv_remark;
    private FormSelectView fsv_area;
    private PhotoUploadNewView puv_img;
    private FormSelectView fsv_locate;
    private FormEditextView fev_length;
    private Button btnSubmit;
    private Button btnCancel;

    /**
     * The area id sent on submit. It comes from the record, from area initialisation for a new
     * record, or from the area popup.
     */
    private int areaid;
    private TunnelBrowseBean info;
    private PatrolRoadLine nearRoadLine;
    private PatrolRoad nearRoad;
    private AreaSelectPopUtil townPopUtil;
    /**
     * The coordinate string sent as mapAxis. It comes from the record, a GPS fix or the locate
     * screen, and stays null if none of these has supplied one.
     */
    private String latLng;
    /**
     * The picked line's start and end pile in metres. It is null until a line is chosen, and while
     * it is null every pile passes the range check.
     */
    private int[] pileScore;

    /**
     * Built when the activity is constructed; startLocation configures and starts it, and fixes
     * arrive in onLocationChanged.
     */
    private AMapLocation aMapLocationClient = AMapLocation.Builder();


    @Override
    public int setContentViewId() {
        return R.layout.road_activity_tunnel_browse_add;
    }

    /**
     * The extra is only added for a non-null record, so init then reads null and the screen runs
     * in add mode.
     */
    public static void start(Activity context, TunnelBrowseBean info) {
        Intent starter = new Intent(context, TunnelBrowseAddActivity.class);
        if (info != null) {
            starter.putExtra("info", info);
        }
        context.startActivityForResult(starter, requestCode);
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbarTitle = findView(R.id.toolbar_title);
        fsv_line_code = findView(R.id.fsv_line_code);
        fsv_line = findView(R.id.fsv_line);
        fpv_pile = findView(R.id.fpv_pile);
        fev_tunnel_code = findView(R.id.fev_tunnel_code);
        fev_tunnel_name = findView(R.id.fev_tunnel_name);
        fev_main_unit = findView(R.id.fev_main_unit);
        fdv_remark = findView(R.id.fdv_remark);
        fsv_area = findView(R.id.fsv_area);
        puv_img = findView(R.id.puv_img);
        fsv_locate = findView(R.id.fsv_locate);
        fev_length = findView(R.id.fev_length);
        btnSubmit = findView(R.id.btn_submit);
        btnCancel = findView(R.id.btn_cancle);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // A null record means add mode, which decides how initProvinceArea and editUi behave.
        info = getIntent().getParcelableExtra("info");
        initView();
    }

    private void initView() {
        initToolbar(toolbar, toolbarTitle, "添加隧道一览表");
        initProvinceArea();
        fpv_pile.setOnFoucsChangeListener(focusListener);
        // The line-code field is not selectable and gets no click listener; picking a line through
        // fsv_line fills both fields.
        fsv_line_code.isSelect(false);
        btnSubmit.setOnClickListener(new NoDoubleClickLisetener(this));
        btnCancel.setOnClickListener(new NoDoubleClickLisetener(this));
        fsv_line.setOnClickListener(new NoDoubleClickLisetener(this));
        fsv_locate.setOnClickListener(new NoDoubleClickLisetener(this));
        // When either DemoCache check is true, the area field cannot be opened, so the area is the
        // one set during initialisation or from the record.
        if (DemoCache.isZGY() || DemoCache.isXiangLuZhang()) {
            fsv_area.isSelect(false);
        } else {
            fsv_area.setOnClickListener(new NoDoubleClickLisetener(this));
        }
    }

    //    ///////初始化行政区域
    private void initProvinceArea() {
        townPopUtil = new AreaSelectPopUtil(instance);
        townPopUtil.setMaxOrMinLevel(townPopUtil.getDefault4TabMax(), townPopUtil.getDefaultTabClickEnablePositon());
        // The popup is always initialised from the cached user area. In edit mode the level is
        // forced to 0 while the field takes the record's area id.
        int areaid = DemoCache.getAreaid();
        int level = DemoCache.getLevel();
        if (info != null) {
            this.areaid = info.getAreaid();
            level = 0;
        }
        townPopUtil.initProvinceArea(areaid, level, new AreaSelectPopUtil.InitListener() {

            @Override
            public void onAreaInitComplete(TownInfo townInfo) {
                // In edit mode the callback does not overwrite the area, because editUi sets the
                // name and id from the record.
                if (info == null) {
                    fsv_area.setValue(townInfo.getName());
                    TunnelBrowseAddActivity.this.areaid = townInfo.getAreaid();
                }
                // editUi runs only after area initialisation completes, so both the location
                // request and the form filling wait for it.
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

    private void startLocation() {
        aMapLocationClient.init(instance, this).start(0).build();
    }

    private void editUi() {
        if (info == null) {
            startLocation();
        } else {
            initToolbar(toolbar, toolbarTitle, "编辑隧道一览表");
            
            btnSubmit.setText(CommonUtils.getResString(R.string.save));
            fsv_locate.setValue(info.getLocaltionName());
            latLng = info.getMapAxis();
            fsv_area.setValue(info.getTownName());
            this.areaid = info.getAreaid();
            fsv_line_code.setValue(info.getRdPathCode());
            fsv_line.setValue(info.getRdPathName());
            // The stored pile is formatted before being handed to the pile view.
            fpv_pile.setPile(MapUtils.pileFormat(info.getTunnelPile()), true);
            fev_tunnel_code.setValue(info.getTunnelCode());
            fev_tunnel_name.setValue(info.getTunnelName());
            fev_main_unit.setValue(info.getMaintainUnit());
            fev_length.setValue(StringUtil.getStrByDouble(info.getTunnelLength(), false));
            fdv_remark.setValue(info.getRemark());
            // The stored picture string is turned into the photo view's list; on submit the list
            // is turned back into tunnelPicture.
            puv_img.setData(StringUtil.getImgsByStr(info.getTunnelPicture()));
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks reach here through NoDoubleClickLisetener wrappers set in initView.
        switch (view.getId()) {
            case R.id.btn_submit:
                // Nothing is sent unless every check in isComplete passes.
                if (isComplete()) {
                    requestEdit();
                }
                break;
            case R.id.fsv_area:
                townPopUtil.show(recordAreaSelectListner);
                break;
            case R.id.btn_cancle:
                // Asks for confirmation first; only the OK button finishes the screen, and the
                // other button just closes the dialog.
                new PatrolDialog.Builder(instance)
                        .setType(PatrolDialog.DOUBLE)
                        .setImageView(R.mipmap.road_dialog_warn)
                        .setMessage("是否返回，已填写信息将不会保存")
                        .setTwoBtnName(CommonUtils.getResString(R.string.ok),
                                CommonUtils.getResString(R.string.string_back))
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
            case R.id.fsv_line_code:
            case R.id.fsv_line:
                SelectLineRoadPageActivity.start(instance, false, false, true);
                break;
            case R.id.fsv_locate:
                // Passes the current coordinate and location text so the locate screen can start
                // from them.
                LocateSelectActivity.startIntent(instance, false, "", latLng, "", fsv_locate.getValue());
                break;


            default:
                break;
        }
    }

    /**
     * Checks run in a fixed order: area, name, code, line, line code, pile, then pile range, and
     * the first failure returns false. Unit, length, remark, photos and location are optional.
     */
    private boolean isComplete() {
        if (!fsv_area.isFillIn("请选择行政区划")) {
            return false;
        }
        if (!fev_tunnel_name.isFillIn("请输入隧道名称")) {
            return false;
        }
        if (!fev_tunnel_code.isFillIn("请输入隧道编码")) {
            return false;
        }
        if (!fsv_line.isFillIn("请选择路线名称")) {
            return false;
        }
        if (!fsv_line_code.isFillIn("请选择路线编码")) {
            return false;
        }
        if (!fpv_pile.isFillIn("请输入桩号")) {
            return false;
        }
        // This check can only fail once a line has been picked in this session. An edited record
        // whose line is not re-picked keeps pileScore null and passes.
        if (!pileBeyondLine(pileScore, fpv_pile.getPileM())) {
            return false;
        }
        return true;
    }


    private void requestEdit() {
        showLoadingDialog();
        // The id is added only when editing; a new record is sent without one.
        Map map = new HashMap<>();
        if (info != null) {
            map.put("id", info.getId());
        }
        map.put("areaid", areaid);
        map.put("townName", fsv_area.getValue());
        map.put("mapAxis", latLng);
        map.put("localtionName", StringUtil.getStrEmptyBack(fsv_locate.getValue()));
        map.put("rdPathCode", StringUtil.getStrEmptyBack(fsv_line_code.getValue()));
        map.put("rdPathName", StringUtil.getStrEmptyBack(fsv_line.getValue()));
        map.put("tunnelPile", MapUtils.pileStrToKmStr(fpv_pile.getPile()));
        map.put("tunnelCode", StringUtil.getStrEmptyBack(fev_tunnel_code.getValue()));
        map.put("tunnelName", StringUtil.getStrEmptyBack(fev_tunnel_name.getValue()));
        map.put("maintainUnit", StringUtil.getStrEmptyBack(fev_main_unit.getValue()));
        // A trailing "." is removed from the length, so "12." is sent as "12".
        map.put("tunnelLength", StringUtil.getStrRemoveEndsWith(fev_length.getValue(), "."));
        map.put("remark", StringUtil.getStrEmptyBack(fdv_remark.getValue()));
        // The photo list is used twice: as cleaned paths in the form field and, in the call below,
        // as the image list to upload.
        map.put("tunnelPicture", StringUtil.getDefaultCleanHttpPaths(puv_img.getPohotoPathList()));

        BTCServiceManage.updateTunnelBrowse(getClass().getSimpleName(), map,
                StringUtil.getRequestImgs(puv_img.getPohotoPathList()),
                new StateUpdateListener() {
                    @Override
                    public void onStateUpdateText(String text) {
                        updateLoadingDialogText(text);
                    }
                }, new HttpResultSubscriber<UploadHttpResult<Object>>() {
                    @Override
                    public void onSucceed(UploadHttpResult<Object> result) {
                        // On success an empty result intent with resultCode is returned, so the
                        // caller can refresh its list.
                        dismissDialog();
                        ToastUtil.showInfo(instance, "提交成功");
                        Intent intent = new Intent();
                        setResult(resultCode, intent);
                        baseFinish();
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable e) {
                        super.error(e);
                        dismissDialog();
                        ToastUtil.showError(instance, e.message);
                    }
                });
    }

    ////行政选择
    AreaSelectPopupwindow.AreaSelectListner recordAreaSelectListner = new AreaSelectPopupwindow.AreaSelectListner() {
        @Override
        public void onAreaSelect(List<List<TownInfo>> allAreas, List<TownInfo> selectAreas) {
            // The name and id are read from townPopUtil's current selection, not from the callback
            // arguments.
            fsv_area.setValue(townPopUtil.getSelectArea().getName());
            areaid = townPopUtil.getSelectArea().getAreaid();
        }
    };

    @Override
    public void onLocationChanged(com.amap.api.location.AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                latLng = MapStringUtil.getStringToLatLng(aMapLocation);
                aMapLocationClient.getAdress(instance, aMapLocation,
                        new OnGeocoderSearchResult() {
                            @Override
                            public void onResult(String adress) {
                                fsv_locate.setValue(adress);
                            }
                        });
            } else {
                ToastUtil.showError(instance, CommonUtils.getResString(R.string.road_location_loser));
                dismissDialog();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The photo view sees every result first, so its own picker results are handled whatever
        // the request code.
        puv_img.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SelectLineRoadPageActivity.roadRequestCode && resultCode == SelectLineRoadPageActivity.roadResultCode) {//路线
            // If the picker returns no line, the previous line, range and field values are kept.
            PatrolRoadLine line = (PatrolRoadLine) data.getSerializableExtra("LINE");
            PatrolRoad road = (PatrolRoad) data.getSerializableExtra("ROAD");
            if (line != null) {
                nearRoadLine = line;
                nearRoad = road;
                fsv_line.setValue(line.getName());
                fsv_line_code.setValue(nearRoadLine.getCode());
                // The new range is shown as a hint and checked against any pile already entered,
                // so a pile outside the new line is flagged at once.
                pileScore = MapUtils.getStartAndEndPileToLine(nearRoadLine);
                fpv_pile.setPileScopeHint(pileScore);
                pileBeyondLine(pileScore, fpv_pile.getPileM());
            }
        } else if (LocateSelectActivity.locateRequestCode == requestCode && LocateSelectActivity.locateResultCode == resultCode) {//定位
            String latlng = data.getStringExtra("latlng");
            String name = data.getStringExtra("name");
            String adress = data.getStringExtra("adress");
            latLng = latlng;
            // The name and address are combined; an empty result or the no-description text is
            // replaced by a plain "location obtained" label.
            String str = aMapLocationClient.getAdress(name, adress);
            if (str.equals("暂无位置描述") || str.isEmpty()) {
                fsv_locate.setValue("已获取定位");
            } else {
                fsv_locate.setValue(str);
            }
        }
    }

    FormPileView.OnFoucsChangeListener focusListener = new FormPileView.OnFoucsChangeListener() {
        @Override
        public void onFoucsChange(View v, boolean foucsKm, boolean foucsM, boolean focus) {
            // The range is checked only when the pile view as a whole loses focus; the km and m
            // flags are not consulted.
            if (!focus) {
                pileBeyondLine(pileScore, fpv_pile.getPileM());

            }
        }
    };

    /**
     * The method returns false after a toast showing the allowed range when the pile in metres
     * lies outside the inclusive range. For example, with a range of 1000 to 5000, 5200 fails and
     * 5000 passes. A null or short range, or a null pile, returns true.
     */
    private boolean pileBeyondLine(int[] pileScore, Integer pileM) {
        if (pileScore != null && pileScore.length >= 2
                && pileM != null && (pileM < pileScore[0] || pileM > pileScore[1])) {
            ToastUtil.showError(instance, "桩号超出路线范围"
                    + MapUtils.pileFloatToFStringJia(pileScore[0])
                    + " 至 "
                    + MapUtils.pileFloatToFStringJia(pileScore[1]));
            return false;
        }
        return true;
    }

}
