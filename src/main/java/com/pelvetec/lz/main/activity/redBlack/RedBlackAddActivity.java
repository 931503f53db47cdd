/*
 * Runs a form for adding one red/black list entry. It pre-fills the month and checkbox and starts
 * an AMap location client. The client's first non-null callback fills the coordinates and place
 * name and starts a reverse-geocode for the address. A successful fix also asks the server for the
 * nearest road section, which fills the route fields and the pile. The user can replace the
 * location or route through two picker activities, whose results arrive in onActivityResult and
 * update the same shared fields (latLng, locateName, locateAdress, roadLine). Submit validates
 * those fields, asks for confirmation, uploads a parameter map plus photos, then sets resultCode
 * and finishes on success.
 */
package com.pelvetec.lz.main.activity.redBlack;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.pelvetec.lz.main.activity.event.RoadLinePageSelectActivity;
import com.pelvetec.lz.main.activity.event.locate.LocateSelectActivity;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.annex.AnnexUpdateInfo;
import com.pelvetec.lz.model.patrol.PatrolRoad;
import com.pelvetec.lz.model.patrol.PatrolRoadLine;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.patrol.PatrolServiceManage;
import com.pelvetec.lz.network.requset.taskList.TaskListServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.MapStringUtil;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.dialog.loading.StateUpdateListener;
import com.pelvetec.lz.widget.form.FormDepictView;
import com.pelvetec.lz.widget.form.FormPileView;
import com.pelvetec.lz.widget.form.FormSelectView;
import com.pelvetec.lz.widget.form.check.FormCheckboxView;
import com.pelvetec.lz.widget.form.photoSelect.PhotoUploadView;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.popupwindow.TimeSelectPopupwindow;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RedBlackAddActivity extends BaseActivity implements OnNoDoubleClickLisetener, AMapLocationListener {
    private Toolbar toolbar;
    private TextView toolbarTitle;
    private FormSelectView fsvLocate;
    private FormSelectView fsvLatlng;
    private FormSelectView fsvLine;
    private FormSelectView fsvLineCode;
    private FormCheckboxView fcvRedBlack;
    private FormSelectView fsvMonth;
    private PhotoUploadView puvImg;
    private FormPileView fpvPile;
    private FormDepictView fdvDetail;
    private Button btnSubmit;
    private Button btnCancle;

    /**
     * Used for the one location fix, the address lookup and, in submit(), for composing the
     * position text from name and address.
     */
    private AMapLocation aMapLocationClient;
    /**
     * Coordinate string from the fix or the location picker; it is sent as mapAxis and drives the
     * nearest-road query and pile calculation.
     */
    private String latLng;
    private String locateName;
    private String locateAdress;
    /**
     * Stays null until the nearest-road query returns data or a route is picked, and isComplete()
     * refuses to submit while it is null.
     */
    private PatrolRoadLine roadLine;

    public static final int requestCode = 0xD0;
    /**
     * Passed to setResult after a successful submit so the calling screen can tell an entry was
     * added.
     */
    public static final int resultCode = 0xD1;

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_red_black_add;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbarTitle = findView(R.id.toolbar_title);
        fsvLocate = findView(R.id.fsv_locate);
        fsvLatlng = findView(R.id.fsv_latlng);
        fsvLine = findView(R.id.fsv_line);
        fsvLineCode = findView(R.id.fsv_line_code);
        fcvRedBlack = findView(R.id.fcv_red_black);
        fsvMonth = findView(R.id.fsv_month);
        puvImg = findView(R.id.puv_img);
        fpvPile = findView(R.id.fpv_pile);
        fdvDetail = findView(R.id.fdv_detail);
        btnSubmit = findView(R.id.btn_submit);
        btnCancle = findView(R.id.btn_cancle);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initView();
        initLocate();
    }

    private void initView() {
        // The title is two string resources joined with no separator.
        initToolbar(toolbar, toolbarTitle, CommonUtils.getResString(R.string.add) + CommonUtils.getResString(instance, R.string.red_black_list));
        // Defaults to the current month in the "yyyy-MM" pattern; the month picker overwrites it
        // with the same pattern.
        fsvMonth.setValue(DateTimeUtil.getCurrentDateToString("yyyy-MM"));

        btnSubmit.setText(CommonUtils.getResString(R.string.ok));
        // Starts checked, which submit() sends as type 1; unchecked sends 2.
        fcvRedBlack.setCheck(true);

        // Each listener wraps this activity, so clicks on all five views are routed to onClick()
        // and handled by view id.
        btnSubmit.setOnClickListener(new NoDoubleClickLisetener(this));
        btnCancle.setOnClickListener(new NoDoubleClickLisetener(this));
        fsvLocate.setOnClickListener(new NoDoubleClickLisetener(this));
        fsvLine.setOnClickListener(new NoDoubleClickLisetener(this));
        fsvMonth.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    private void initLocate() {
        // This hint stays until the first location callback either fills the value or swaps in the
        // failure hint.
        fsvLocate.setHint(CommonUtils.getResString(R.string.getting_location));
        aMapLocationClient = com.pelvetec.lz.amap.AMapLocation.Builder()
                .init(instance, this)
                .setModeToNetwork()
                .start(0)
                .build();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                // isComplete() returns false at the first missing field, so the confirmation
                // dialog appears only for a fully filled form.
                if (isComplete()) {
                    new PatrolDialog.Builder(instance)
                            .setMessage(CommonUtils.getResString(R.string.whether_submit))
                            .setType(PatrolDialog.DOUBLE)
                            .setImageView(R.mipmap.road_dialog_warn)
                            .setTwoBtnName(CommonUtils.getResString(R.string.submit), CommonUtils.getResString(R.string.cancle))
                            .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                                @Override
                                public void onOkClick(View v) {
                                    // Only the submit button of the dialog starts the upload;
                                    // cancelling leaves the form untouched.
                                    submit();
                                }

                                @Override
                                public void onCancleClick(View v) {

                                }
                            }).show();
                }
                break;
            case R.id.btn_cancle:
                // Leaving needs confirmation, because the filled data is not saved; the back
                // button of the dialog keeps the form open.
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
            case R.id.fsv_locate://定位
                // The current coordinates, name and address are handed over so the picker can
                // start from them, and the pick comes back through onActivityResult under the
                // LocateSelectActivity codes.
                LocateSelectActivity.startIntent(instance, false, "", latLng, locateName, locateAdress);
                break;
            case R.id.fsv_month://选择提交月份
                selectDateTimeShow(true, false, false, null, "", "", new TimeSelectPopupwindow.Builder.OnClickListener() {
                    @Override
                    public void onDateSet(long longTime) {
                        // The picked time is reduced to year and month, so any day or time part is
                        // dropped.
                        fsvMonth.setValue(DateTimeUtil.longToString(longTime, "yyyy-MM"));
                    }
                });
                break;
            case R.id.fsv_line://请选择路段
                // The chosen route comes back through onActivityResult under the
                // RoadLinePageSelectActivity codes.
                RoadLinePageSelectActivity.StartIntent(instance, CommonUtils.getResString(R.string.route_selection2), true);
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in a fixed order: location, route, pile, list type, month, then photos. The
     * remark is not checked, so it may be empty.
     */
    private boolean isComplete() {
        if (!fsvLocate.isFillIn(CommonUtils.getResString(R.string.please_select_current_location))) {
            return false;
        }
        if (roadLine == null) {
            ToastUtil.showError(instance, CommonUtils.getResString(R.string.please_select_a_route_name));
            return false;
        }
        if (!fpvPile.isFillIn(CommonUtils.getResString(R.string.please_fill_pile))) {
            return false;
        }

        if (!fcvRedBlack.isFillIn(CommonUtils.getResString(R.string.please_select_list_type))) {
            return false;
        }

        if (!fsvMonth.isFillIn(CommonUtils.getResString(R.string.please_select_submit_month))) {
            return false;
        }

        if (!puvImg.isComplete()) {
            return false;
        }

        return true;
    }

    private void submit() {
        // This loading dialog is dismissed only on error; on success the activity finishes while
        // it is still showing.
        showLoadingDialog();


        Map<String, Object> map = new HashMap<>();
        map.put("type", fcvRedBlack.getCheck() ? 1 : 2);
        map.put("yearmonth", fsvMonth.getValue());
        map.put("mapAxis", latLng);
        // The position text is built by the location client from both the place name and the
        // geocoded address.
        map.put("position", aMapLocationClient.getAdressName(locateName, locateAdress)
        );
        map.put("code", roadLine.getCode());
        map.put("name", roadLine.getName());
        // The pile view holds text, which MapUtils converts to a float before it is sent.
        map.put("pile", MapUtils.pileFStringToFloat(fpvPile.getPile()));
        map.put("remark", fdvDetail.getValue());

        // Local photo paths are turned into the attachment list that the upload call sends with
        // the map.
        List<AnnexUpdateInfo> imgs = StringUtil.getRequestImgs(puvImg.getPohotoPathList());

        // The state listener rewrites the loading dialog text while the upload reports progress.
        TaskListServiceManage.addRedBlack(getClass().getSimpleName(), map, imgs, new StateUpdateListener() {
            @Override
            public void onStateUpdateText(String text) {
                showLoadingDialog(text);
            }
        }, new HttpResultSubscriber<UploadHttpResult<Object>>() {
            @Override
            public void onSucceed(UploadHttpResult<Object> httpResult) {
                ToastUtil.showInfo(instance, "添加成功");
                // The result is set before finishing, so the caller receives 0xD1 only after a
                // successful add.
                setResult(resultCode);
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
    public void onLocationChanged(com.amap.api.location.AMapLocation aMapLocation) {
        // A null callback is ignored, and the client keeps running because onDestroy() below is
        // skipped.
        if (aMapLocation != null) {
            aMapLocation.getDescription();
            // An AMap error code of 0 means the fix succeeded.
            if (aMapLocation.getErrorCode() == 0) {

                latLng = MapStringUtil.getStringToLatLng(aMapLocation);
                fsvLatlng.setValue(MapUtils.getLatlngUnitToString(latLng));

                locateName = aMapLocation.getPoiName();

                // The address arrives asynchronously and fills the location field when ready.
                // requestNearRoad() does not wait for it, so the route can be filled first.
                aMapLocationClient.getAdress(instance, aMapLocation, new OnGeocoderSearchResult() {
                    @Override
                    public void onResult(String strAdress) {
                        locateAdress = strAdress;
                        fsvLocate.setValue(strAdress);
                    }
                });
                requestNearRoad();
            } else {
                // On failure only the hint changes, latLng keeps its previous value and no road
                // query is made.
                fsvLocate.setHint(CommonUtils.getResString(R.string.road_location_loser));
            }
            // After any non-null result, success or failure, the client is destroyed, so only one
            // automatic fix is taken and later changes must come from the picker.
            aMapLocationClient.onDestroy();
        }
    }

    private void requestNearRoad(){
        showLoadingDialog("获取附近路线...");

        // The county id is parsed with Integer.valueOf, which throws NumberFormatException if the
        // cached value is not numeric.
        PatrolServiceManage.getNearestSection(getClass().getSimpleName(), latLng, Integer.valueOf(DemoCache.getCountyId()), null, new HttpResultSubscriber<UploadHttpResult<PatrolRoad>>() {
            @Override
            public void onSucceed(UploadHttpResult<PatrolRoad> result) {
                dismissDialog();
                if (result.getData() != null) {
                    // The nearest section's code and name replace any route chosen earlier, and
                    // the pile is computed from the coordinates against that section only when
                    // latLng is non-empty.
                    roadLine = new PatrolRoadLine(result.getData().getRdPathCode(), result.getData().getRdPathName());
                    updateLineUi();
                    if (!TextUtils.isEmpty(latLng)) {
                        fpvPile.setPile(MapUtils.calculatePileByRoad(MapStringUtil.getLatLngs(latLng), result.getData()), true);
                    }
                } else {
                    // With no section returned, roadLine keeps whatever value it had, so an
                    // earlier route remains selected.
                    ToastUtil.showInfo(instance, "附近没有所属路段");
                    dismissDialog();
                }
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
                dismissDialog();
                ToastUtil.showError(instance, "获取附近路线失败，" + throwable.message);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Location picker branch: the extras are read without a null check on data, and missing
        // name or address extras become empty strings.
        if (LocateSelectActivity.locateRequestCode == requestCode && LocateSelectActivity.locateResultCode == resultCode) {
            String llng = data.getStringExtra("latlng");
            String name = data.getStringExtra("name");
            String adress = data.getStringExtra("adress");

            latLng = llng;
            fsvLatlng.setValue(MapUtils.getLatlngUnitToString(llng));

            locateAdress = adress == null ? "" : adress;
            locateName = name == null ? "" : name;
            // The place name is shown when present, otherwise the address, for example an empty
            // name with a filled address shows the address.
            showLocateStr(
                    locateName.isEmpty() ? locateAdress : locateName);
            // A new location re-runs the nearest-road query, which can overwrite a route the user
            // picked by hand.
            requestNearRoad();
        } else if (requestCode == RoadLinePageSelectActivity.requestCode && resultCode == RoadLinePageSelectActivity.resultCode) {
            // Route picker branch: the pile is computed against the route's child sections rather
            // than a single nearest section.
            roadLine = (PatrolRoadLine) data.getSerializableExtra("roadLine");
            updateLineUi();
            if (!TextUtils.isEmpty(latLng)) {
                fpvPile.setPile(MapUtils.calculateStationNumberToMultiterm(MapStringUtil.getLatLngs(latLng), roadLine.getChildSection(), null), true);
            }
        }
    }

    /**
     * 根据定位名称更新位置显示
     *
     * @param locateStr 定位名称
     */
    private void showLocateStr(String locateStr) {
        // The "no address" placeholder and an empty string are both replaced by the generic
        // located text, so the field never shows either of them.
        if (!locateStr.equals(getStringRes(R.string.road_locate_no_adress)) && !locateStr.isEmpty()) {
            fsvLocate.setValue(locateStr);
        } else {
            fsvLocate.setValue(getStringRes(R.string.road_locate_yes));
        }
    }

    /**
     * 更新ui 路线名称和路线编码
     */
    private void updateLineUi() {
        // A null route leaves the two route fields unchanged.
        if (roadLine != null) {
            fsvLine.setValue(roadLine.getName());
            fsvLineCode.setValue(roadLine.getCode());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The photo upload view is told to release its resources along with the activity.
        puvImg.onDestory();
    }
}
