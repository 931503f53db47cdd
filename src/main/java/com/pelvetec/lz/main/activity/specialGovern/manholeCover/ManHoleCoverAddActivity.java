/*
 * Records a new manhole cover. The screen takes one location fix and loads the road path and
 * section list, in either order, and once both have arrived it picks the nearest section and
 * computes a station number to prefill the road, area, technical level and pile fields. The user
 * can replace the location or the road through picker activities, whose results come back in
 * onActivityResult and rerun the same calculations. Submitting checks the required fields in
 * isFullin, asks for confirmation, maps the form values into a ManholeCoverSubmit and uploads it
 * through POIServiceManage. On success it sets resultCode and finishes.
 */
package com.pelvetec.lz.main.activity.specialGovern.manholeCover;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.amap.api.location.AMapLocationListener;
import com.pelvetec.lz.R;
import com.pelvetec.lz.amap.AMapLocation;
import com.pelvetec.lz.amap.MapUtils;
import com.pelvetec.lz.amap.imp.OnGeocoderSearchResult;
import com.pelvetec.lz.main.activity.event.EventUploadRoadSelectActivity;
import com.pelvetec.lz.main.activity.event.locate.LocateSelectActivity;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.DataHolder;
import com.pelvetec.lz.model.patrol.PatrolRoad;
import com.pelvetec.lz.model.patrol.PatrolRoadLine;
import com.pelvetec.lz.model.specialGovern.manholeCover.ManHoleCoverUtil;
import com.pelvetec.lz.model.specialGovern.manholeCover.ManholeCoverSubmit;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.patrol.PatrolServiceManage;
import com.pelvetec.lz.network.requset.poi.POIServiceManage;
import com.pelvetec.lz.network.rxjava.RxApiManager;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.MapStringUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.dialog.loading.StateUpdateListener;
import com.pelvetec.lz.widget.form.FormDepictView;
import com.pelvetec.lz.widget.form.FormPileView;
import com.pelvetec.lz.widget.form.FormSelectView;
import com.pelvetec.lz.widget.form.photoSelect.PhotoUploadView;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.ArrayList;
import java.util.List;

/**
 * function: 井盖采集新增
 */

public class ManHoleCoverAddActivity extends BaseActivity implements OnNoDoubleClickLisetener, AMapLocationListener {

    public static int requestCode = 20003;
    /**
     * Passed to setResult once the success dialog is dismissed, so the caller can tell a completed
     * upload from a plain back press.
     */
    public static int resultCode = 20004;
    private Toolbar toolbar;
    private TextView toolbarTitle;
    /**
     * Rebuilt on every startLocate call, destroyed after its first non-null callback, and
     * destroyed again in onDestroy.
     */
    private AMapLocation aMapLocationClient;//高德地图二次封装初始化
    /**
     * Comes from a real fix (MapStringUtil.getStringToLatLng) or from the location picker's
     * "latlng" extra. Pile calculation and submission both stop while it is null or empty.
     */
    private String latLng;//采集井盖得经纬度
    private FormSelectView locateView;//定位功能
    private FormSelectView roadView;//道路功能
    /**
     * Kept apart from patrolRoad so it can be handed to the road picker as a suggestion;
     * patrolRoad is the section that gets submitted.
     */
    private PatrolRoad nowPossibleRoad;//通过道路筛选计算出来的最可能路段
    private PatrolRoad patrolRoad;//选择的路段
    private PatrolRoadLine patrolRoadLine;//选择的路线
    private FormDepictView detailView;//现场描述
    private PhotoUploadView photoUploadView;//拍照上传图片
    /**
     * Both flags must be true before calculateNearRoadLine does any matching, because the location
     * callback and the road request can finish in either order.
     */
    private boolean locateSuccess = false;//是否定位成功
    boolean roadRequestSuccess = false;//是否路段数据获取成功
    /**
     * Replaced by the response list when the request succeeds, and handed to the road picker
     * through DataHolder rather than as an intent extra.
     */
    List<PatrolRoadLine> roadLineList = new ArrayList<>();

    private FormPileView pileView;//桩号桩距

    private FormSelectView areaView;//区域

    private FormSelectView directionView;//方向
    private FormSelectView adminLvView;//行政等级
    private FormSelectView technologyLvView;//技术等级
    private FormSelectView natureOfUseView;//使用性质
    private FormSelectView propertyUnitView;//产权单位
    private FormSelectView custodyUnitView;//养护单位
    private FormSelectView statusView;//状态
    private Button btnSubmit;
    private Button btnCancle;
    /**
     * Filled from the fix's POI name or from the picker. Together with locateAdress it builds both
     * the displayed location and the submitted address.
     */
    private String locateName;//定位的描述名称（如果有位置描述，则使用位置描述；如无，使用地址）
    private String locateAdress;//定位的最详细地址

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_manhole_cover_add;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbarTitle = findView(R.id.toolbar_title);

        locateView = findView(R.id.locateView);
        roadView = findView(R.id.roadView);

        // The area field is bound to the townView id and is only filled programmatically, with the
        // chosen section's town name.
        areaView = findView(R.id.townView);
        directionView = findView(R.id.directionView);
        adminLvView = findView(R.id.adminLvView);
        technologyLvView = findView(R.id.technologyLvView);
        natureOfUseView = findView(R.id.natureOfUseView);
        propertyUnitView = findView(R.id.propertyUnitView);
        custodyUnitView = findView(R.id.custodyUnitView);
        statusView = findView(R.id.statusView);


        detailView = findView(R.id.detailView);
        photoUploadView = findView(R.id.photoUploadView);
        pileView = findView(R.id.pileView);


        btnSubmit = findView(R.id.btn_submit);
        btnCancle = findView(R.id.btn_cancle);

    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The views are set up first, because the location callback and the road request callback
        // both write into them.
        initView();
        startLocate();
        data();
    }

    private void initView() {
        initToolbar(toolbar, toolbarTitle, CommonUtils.getResString(R.string.add_manhole_cover_collect));

        // Only one photo is allowed; submit sends only the first path in the list.
        photoUploadView.setMax(1);
        // Entries here may contain a full-width "（"; submit keeps only the text before it.
        directionView.setDataList(CommonUtils.getResStringArray(R.array.manhole_cover_direction));
        adminLvView.setDataList(CommonUtils.getResStringArray(R.array.administrative_lv));
        natureOfUseView.setDataList(CommonUtils.getResStringArray(R.array.nature_of_use));
        propertyUnitView.setDataList(CommonUtils.getResStringArray(R.array.property_or_custody_unit));
        custodyUnitView.setDataList(CommonUtils.getResStringArray(R.array.property_or_custody_unit));
        statusView.setDataList(CommonUtils.getResStringArray(R.array.manhole_cover_status));

        // Each click is wrapped to suppress double taps and then routed to onClick, which switches
        // on the view id.
        btnSubmit.setOnClickListener(new NoDoubleClickLisetener(this));
        btnCancle.setOnClickListener(new NoDoubleClickLisetener(this));
        locateView.setOnClickListener(new NoDoubleClickLisetener(this));
        roadView.setOnClickListener(new NoDoubleClickLisetener(this));
        technologyLvView.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    private void startLocate() {
        // Clearing the flag stops a location picked earlier from being treated as a fix while the
        // new request runs. The field shows a "positioning" placeholder until onLocationChanged
        // replaces it.
        locateSuccess = false;
        locateView.setValue(CommonUtils.getResString(R.string.get_positioning_s));
        // Network mode, started with 0, with this activity as the listener; onLocationChanged
        // destroys the client after the first result.
        aMapLocationClient = AMapLocation.Builder()
                .init(instance, this)
                .setModeToNetwork()
                .start(0)
                .build();
    }

    private void data() {
        requestRoadLine();
    }

    /**
     * 获取道路路段列表
     */
    private void requestRoadLine() {
        // Resetting the flag keeps calculateNearRoadLine from matching against a list while a new
        // one is loading.
        roadView.setValue(CommonUtils.getResString(R.string.now_load));
        roadRequestSuccess = false;
        // The class simple name is the request tag. onActivityResult cancels the request under
        // this tag with the name "getPathsAndSections" when the user picks a road by hand.
        PatrolServiceManage.getPathsAndSections(getClass().getSimpleName(), new HttpResultSubscriber<HttpResult<List<PatrolRoadLine>>>() {

            @Override
            public void onSucceed(HttpResult<List<PatrolRoadLine>> result) {
                roadLineList.clear();
                // An empty or missing list leaves roadRequestSuccess false and the list empty, and
                // only shows the "click to select" prompt.
                if (result.getData() == null || result.getData().isEmpty()) {
                    roadView.setValue(getString(R.string.click_select));
                } else {
                    roadRequestSuccess = true;
                    roadLineList = result.getData();
                    // Does nothing useful until a location fix has also arrived; in that case the
                    // later location callback makes the same call.
                    calculateNearRoadLine();
                }
                dismissDialog();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable e) {
                super.error(e);
                // The failure text stays in the road field; tapping it opens the road picker with
                // whatever list is held.
                roadView.setValue(CommonUtils.getResString(R.string.load_failed_toast));
                roadRequestSuccess = false;
                dismissDialog();
            }
        });
    }

    private void calculateNearRoadLine() {
        //自动计算的道路，如果计算出来的最可能路段为空，则显示请选择，否则显示该路段的信息，并计算桩号
        if (locateSuccess && roadRequestSuccess && MapStringUtil.getLatLngs(latLng) != null && !roadLineList.isEmpty()) {//开启自动计算最可能路段以及路段路线功能
            // The helper returns its result in a Bundle under the keys "nearestRoad" and
            // "nearestRoadLine"; either value may be null.
            Bundle bundle = MapUtils.calculateNearestRoadLine(MapStringUtil.getLatLngs(latLng), roadLineList);
            nowPossibleRoad = (PatrolRoad) bundle.getSerializable("nearestRoad");
            patrolRoadLine = (PatrolRoadLine) bundle.getSerializable("nearestRoadLine");
            // A match overwrites patrolRoad. Because this method also runs after a location is
            // picked, a new location replaces a road the user chose earlier whenever a nearest
            // section is found.
            if (nowPossibleRoad != null) {
                this.patrolRoad = nowPossibleRoad;
                roadView.setValue(patrolRoad.getStartPosition() + "—" + patrolRoad.getEndPosition());
                areaView.setValue(patrolRoad.getTownName());
                // "无" is shown when the section has no technical grade.
                technologyLvView.setValue(TextUtils.isEmpty(patrolRoad.getTechGrade()) ? "无" : patrolRoad.getTechGrade());

                calculateStationNumber();
            } else {
                roadView.setValue(getString(R.string.click_select));
            }
        } else {
            // The net effect of this branch is that the road field is set to the select prompt
            // only when the road list loaded. Otherwise it keeps its loading or failure text.
            if (!locateSuccess) {//如果定位失败，显示请选择
                if (roadRequestSuccess) {
                    roadView.setValue(getString(R.string.click_select));
                }
            } else {
                if (!roadRequestSuccess) {
                    if (roadRequestSuccess) {
                        roadView.setValue(getString(R.string.click_select));
                    }
                } else {//如果道路获取成功，但是没有数据，也显示请选择
                    if (roadRequestSuccess) {
                        roadView.setValue(getString(R.string.click_select));
                    }
                }
            }
        }
    }

    private void calculateStationNumber() {
        //桩号自动计算
        if (patrolRoad == null || latLng == null || latLng.isEmpty()) {
            return;
        }
        // The location is measured against this one section, with 200.0F passed as the last
        // argument.
        String pile = MapUtils.calculateStationNumberToSingleRoad(MapStringUtil.getLatLngs(latLng),
                patrolRoad, 200.0F);
        // "-1" or an empty string means no pile could be derived. The toast shows the section's
        // valid range built from its start and end piles.
        if (pile.equals("-1") || pile.isEmpty()) {
            ToastUtil.showError(instance, getString(R.string.zhuanghao_wuxiao) + "，" + CommonUtils.getResString(R.string.the_stake_range_is)
                    + MapUtils.pileFormat(patrolRoad.getStartPile()) + CommonUtils.getResString(R.string.to)
                    + MapUtils.pileFormat(patrolRoad.getEndPile()) + CommonUtils.getResString(R.string.between));
        } else {
            // A derived pile can still fall outside the section's start–end range; that case gets
            // its own message and also leaves the pile field unchanged.
            if (MapUtils.isOutRange(patrolRoad.getStartPile(), patrolRoad.getEndPile(), pile)) {
                ToastUtil.showError(instance, getString(R.string.zhuanghao_wuxiao2) + CommonUtils.getResString(R.string.the_stake_range_is)
                        + MapUtils.pileFormat(patrolRoad.getStartPile()) + CommonUtils.getResString(R.string.to)
                        + MapUtils.pileFormat(patrolRoad.getEndPile()) + CommonUtils.getResString(R.string.between));
            } else {
                // The pile is written only when it passes both checks.
                pileView.setPile(pile, true);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancle:
                // Cancel asks first. Confirming finishes without saving and the other button keeps
                // the form.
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
                        }).show();
                break;
            case R.id.btn_submit:
                // The confirmation dialog appears only after every required field passes. submit
                // runs only from its OK button.
                if (isFullin()) {
                    new PatrolDialog.Builder(instance)
                            .setMessage(CommonUtils.getResString(R.string.whether_submit))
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
                            }).show();
                }

                break;
            case R.id.locateView:
                // After a fix, the tap opens the location picker seeded with the current
                // coordinates, name and address. Without one it retries locating, which the
                // failure texts ask the user to do.
                if (locateSuccess) {
                    LocateSelectActivity.startIntent(instance, false, "", latLng, locateName, locateAdress);
                } else {
                    startLocate();
                }
                break;
            case R.id.roadView:
                // The nearest section and line are sent as suggestions together with the current
                // location, while the full list travels through DataHolder.
                Intent intent = new Intent();
                DataHolder.setData(roadLineList);
                intent.setClass(instance, EventUploadRoadSelectActivity.class);
                intent.putExtra("nowPossibleRoad", nowPossibleRoad);
                intent.putExtra("nowPossibleRoadLine", patrolRoadLine);
                intent.putExtra("locate", latLng);
                // roadRequestCode must match the request code checked in onActivityResult, and the
                // picker must answer with roadResultCode.
                startActivityForResult(intent, EventUploadRoadSelectActivity.roadRequestCode);
                break;
        }
    }

    /**
     * 是否必须项都已填写
     */
    private boolean isFullin() {
        // The checks run in a fixed order and stop at the first failure, so the user sees one
        // message at a time. Direction and technical level are not required.
        if (TextUtils.isEmpty(latLng)) {
            ToastUtil.showError(instance, CommonUtils.getResString(R.string.please_choose_a_location));
            return false;
        }
        if (patrolRoad == null) {
            ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.road_selectroad_info));
            return false;
        }

        // The pile checks return false without a toast from this method.
        if (!pileView.isFillIn() || !pileView.pileFormatVerify()) {
            return false;
        }

        // The pile must lie within the chosen section's start and end piles, which is why the
        // section check comes first.
        if (!pileView.pileWhetherOutRange(patrolRoad.getStartPile(), patrolRoad.getEndPile())) {
            return false;
        }

        if (!adminLvView.isFillIn()) {
            ToastUtil.showError(instance, CommonUtils.getResString(R.string.please_select_admin_lv));
            return false;
        }

        if (!natureOfUseView.isFillIn()) {
            ToastUtil.showError(instance, CommonUtils.getResString(R.string.please_select_nature_of_use));
            return false;
        }

        if (!custodyUnitView.isFillIn()) {
            ToastUtil.showError(instance, CommonUtils.getResString(R.string.please_select_custody_unit));
            return false;
        }

        if (!propertyUnitView.isFillIn()) {
            ToastUtil.showError(instance, CommonUtils.getResString(R.string.please_select_property_unit));
            return false;
        }

        if (!statusView.isFillIn()) {
            ToastUtil.showError(instance, CommonUtils.getResString(R.string.please_select_manhole_cover_status));
            return false;
        }

        if (!detailView.isFillIn()) {
            ToastUtil.showError(instance, CommonUtils.getResString(R.string.please_fill_in_the_site_description));
            return false;
        }

        // At least one photo is required, which keeps the get(0) in submit within bounds.
        if (photoUploadView.getPohotoPathList().size() < 1) {
            ToastUtil.showError(instance, CommonUtils.getResString(R.string.please_select_a_picture));
            return false;
        }

        return true;
    }

    private void submit() {
        // Both upload callbacks dismiss this loading dialog.
        showLoadingDialog();
        String direction;
        // The direction is optional; an empty selection is sent as null.
        if (TextUtils.isEmpty(directionView.getValue())) {
            direction = null;
        } else {
            direction = directionView.getValue();
        }

        if (!TextUtils.isEmpty(direction)) {
            // Keeps the text before the full-width bracket, so a value "X（Y）" is sent as "X".
            direction = direction.substring(0, direction.indexOf("（"));
        }

        ManholeCoverSubmit submit = new ManholeCoverSubmit();
        // Displayed form values are turned into codes through ManHoleCoverUtil. The road fields
        // come from patrolRoad, except rdPathId, which comes from patrolRoadLine. The address is
        // built the same way as the text in the location field.
        submit.setAddress(aMapLocationClient.getAdress(locateName, locateAdress))
                .setDirection(direction)
                .setImgurl(photoUploadView.getPohotoPathList().get(0))
                .setMapAxis(latLng)
                .setMileage(pileView.getPile())
                .setRdLevel(ManHoleCoverUtil.getCodeToRdLevel(adminLvView.getValue()))
                .setRdPathCode(patrolRoad.getRdPathCode())
                .setRdPathId(patrolRoadLine.getId())
                .setRdPathName(patrolRoad.getRdPathName())
                .setRdSectionCode(patrolRoad.getCode())
                .setRdTechnicalGrade(patrolRoad.getTechGrade())
                .setStatus(0)
                .setTownName(patrolRoad.getTownName())
                .setTownCode(patrolRoad.getTownCode())
                .setTypeCode(1108)
                .setWellLidFunction(ManHoleCoverUtil.getCodeToNatureOfUse(natureOfUseView.getValue()))
                .setWellLidManagement(ManHoleCoverUtil.getCodeToUnit(custodyUnitView.getValue()))
                .setWellLidProperty(ManHoleCoverUtil.getCodeToUnit(propertyUnitView.getValue()))
                .setWellLidStatus(ManHoleCoverUtil.getCodeToStatus(statusView.getValue()))
                .setRemark(detailView.getValue());
        // Progress text from the upload is forwarded into the loading dialog while the request
        // runs.
        POIServiceManage.addRoadPointWellLid(getClass().getSimpleName(), submit, new StateUpdateListener() {
            @Override
            public void onStateUpdateText(String text) {
                updateLoadingDialogText(text);
            }
        }, new HttpResultSubscriber<UploadHttpResult<String>>() {
            @Override
            public void onSucceed(UploadHttpResult<String> result) {
                dismissDialog();
                // The result payload is not read; any successful response counts as submitted.
                uploadSucceedDialog(CommonUtils.getResString(R.string.submitted_successfully));
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable e) {
                super.error(e);
                dismissDialog();
                // The exception message is appended after a comma when present, otherwise nothing
                // follows the comma.
                uploadError(CommonUtils.getResString(R.string.submission_failed) + "," + (TextUtils.isEmpty(e.getMessage()) ? "" : e.getMessage()));
            }
        });
    }

    private void uploadSucceedDialog(String message) {
        new PatrolDialog.Builder(instance).setImageView(R.mipmap.road_dialog_succes)
                .setMessage(message)
                .setType(PatrolDialog.SINGLE)
                .setSingleBtnName(CommonUtils.getResString(R.string.string_back))
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // This runs on every dismissal of the success dialog, whether from its
                        // button or otherwise, so every successful upload ends with resultCode and
                        // a finished screen.
                        setResult(resultCode);
                        baseFinish();
                    }
                })
                .show();
    }

    private void uploadError(String message) {
        new PatrolDialog.Builder(instance).setImageView(R.mipmap.road_dialog_loser)
                .setMessage(message)
                .setType(PatrolDialog.DOUBLE)
                .setTwoBtnName(CommonUtils.getResString(R.string.resubmit), CommonUtils.getResString(R.string.string_back))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View v) {
                        // Resubmitting rebuilds the request from the current form values and shows
                        // a new loading dialog.
                        submit();
                    }

                    @Override
                    public void onCancleClick(View v) {
                    }
                })
                .show();
    }

    @Override
    public void onLocationChanged(com.amap.api.location.AMapLocation aMapLocation) {
        // A null callback is ignored completely, and the client is not destroyed in that case.
        if (null != aMapLocation) {

            if (aMapLocation.getErrorCode() == 0) {
                // latLng is set and the flag raised before calculateNearRoadLine, which reads
                // both. It does not need the name or address, which arrive later.
                latLng = MapStringUtil.getStringToLatLng(aMapLocation);
                locateSuccess = true;
                calculateNearRoadLine();

                locateName = aMapLocation.getPoiName();
                // Reverse geocoding is asynchronous. When it returns, the location field switches
                // from its placeholder to the name-or-address text.
                aMapLocationClient.getAdress(instance, aMapLocation, new OnGeocoderSearchResult() {
                    @Override
                    public void onResult(String address) {
                        locateAdress = address;
                        locateView.setValue(aMapLocationClient.getAdress(locateName, locateAdress));
                    }
                });
            } else {
                // Three error codes get their own field text and a 5000 ms toast, and any other
                // code gets the generic retry text with no toast. locateSuccess stays false in
                // every case, so the next tap on the field retries.
                if (aMapLocation.getErrorCode() == 14) {
                    locateView.setValue(CommonUtils.getResString(R.string.road_location_loser) + "，" + CommonUtils.getResString(R.string.click_retry));
                    ToastUtil.showInfo(instance, getString(R.string.location_error_14), 5000);
                } else if (aMapLocation.getErrorCode() == 4) {
                    locateView.setValue(CommonUtils.getResString(R.string.the_network_status_is_not_good_click_to_try_again));
                    ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.the_network_status_is_not_good_click_to_try_again), 5000);
                } else if (aMapLocation.getErrorCode() == 12) {
                    locateView.setValue(CommonUtils.getResString(R.string.please_turn_on_the_targeting_and_click_retry));
                    ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.please_turn_on_the_targeting_and_click_retry), 5000);
                } else {
                    locateView.setValue(CommonUtils.getResString(R.string.road_location_loser) + "，" + CommonUtils.getResString(R.string.click_retry));
                }
            }
            // The client is destroyed after the first non-null callback, whether or not it
            // succeeded, so each locate (the first, or a retry tap) takes one fix.
            aMapLocationClient.onDestroy();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        photoUploadView.onActivityResult(requestCode, resultCode, data);
        // roadRequestCode with roadResultCode returns a picked road. locateRequestCode with
        // locateResultCode returns a picked location. Any other pair is ignored here, after the photo view has seen
        // it.
        if (EventUploadRoadSelectActivity.roadRequestCode == requestCode && EventUploadRoadSelectActivity.roadResultCode == resultCode) {
            // The line is read from "roadLine", then from "patrolRoadLine" when the first key is
            // missing.
            patrolRoad = (PatrolRoad) data.getSerializableExtra("road");
            patrolRoadLine = (PatrolRoadLine) data.getSerializableExtra("roadLine");

            if (patrolRoadLine == null) {
                patrolRoadLine = (PatrolRoadLine) data.getSerializableExtra("patrolRoadLine");
            }

            // Cancelling the road list request stops a late response from running
            // calculateNearRoadLine over the road the user just picked. The road fields are filled
            // only when a section came back.
            if (patrolRoad != null) {
                RxApiManager.get().cancel(this.getClass().getSimpleName(), "getPathsAndSections");
                roadView.setValue(patrolRoad.getStartPosition() + "-" + patrolRoad.getEndPosition());
                areaView.setValue(patrolRoad.getTownName());
                technologyLvView.setValue(TextUtils.isEmpty(patrolRoad.getTechGrade()) ? "无" : patrolRoad.getTechGrade());
            }

            // When no section came back this call returns at once, because patrolRoad is null.
            calculateStationNumber();
        } else if (LocateSelectActivity.locateRequestCode == requestCode && LocateSelectActivity.locateResultCode == resultCode) {
            // A null name or address becomes an empty string. The field shows the name, or the
            // address when the name is empty.
            String latlng = data.getStringExtra("latlng");
            String name = data.getStringExtra("name");
            String address = data.getStringExtra("adress");
            latLng = latlng;
            locateAdress = address == null ? "" : address;
            locateName = name == null ? "" : name;
            String locate = locateName;
            if (locateName.isEmpty()) {
                locate = locateAdress;
            }
            locateView.setValue(locate);
            // Matching runs only if locateSuccess is already true, which holds here because the
            // picker opens only after a fix.
            calculateNearRoadLine();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The client may already have been destroyed after its callback; this call also covers a
        // screen closed before any fix arrived.
        if (aMapLocationClient != null) {
            aMapLocationClient.onDestroy();
        }
    }
}
