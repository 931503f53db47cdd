/*
 * Collects a new maintenance project record through a form and uploads it with its before and
 * after photos. The site comes first from a single network-mode location fix and can be replaced
 * through LocateSelectActivity. The route comes from RoadLinePageSelectActivity, and the area and
 * project type come from popups. All of these feed shared fields that isComplete checks and submit
 * reads. Submitting goes from isComplete to a confirm dialog to submit. A success dialog then
 * returns the server's record to the caller and closes, and a failure dialog offers to run submit
 * again.
 */
package com.pelvetec.lz.main.activity.construct.curing;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.amap.api.location.AMapLocationListener;
import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.amap.AMapLocation;
import com.pelvetec.lz.amap.imp.OnGeocoderSearchResult;
import com.pelvetec.lz.main.activity.event.RoadLinePageSelectActivity;
import com.pelvetec.lz.main.activity.event.locate.LocateSelectActivity;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.annex.AnnexUpdateInfo;
import com.pelvetec.lz.model.constuct.curing.ConstructCuringRequestInfo;
import com.pelvetec.lz.model.constuct.curing.ConsutctCuringInfo;
import com.pelvetec.lz.model.patrol.PatrolRoadLine;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.requset.constuct.ConstuctServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.MapStringUtil;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.CustomEditext;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.dialog.loading.StateUpdateListener;
import com.pelvetec.lz.widget.form.photoSelect.PhotoUploadView;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.popupwindow.AreaSelectPopupwindow;
import com.pelvetec.lz.widget.popupwindow.SelectPickPopupwindow;
import com.pelvetec.lz.widget.popupwindow.utils.AreaSelectPopUtil;
import com.pelvetec.lz.widget.scrollpicker.PickerDataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 添加养护
 */
public class ConstuctCuringUploadActivity extends BaseActivity implements OnNoDoubleClickLisetener, AMapLocationListener {

    public static final int requestCode = 200;
    /**
     * Result code and extra key that updateSucceedDialog uses to hand the created
     * ConsutctCuringInfo back to the caller.
     */
    public static final int resultCode = 201;
    public static final String resultCuringInfo = "consutctCuringInfo";
    private Toolbar toolbar;
    private TextView toolbarTitle;
    private TextView tvlocate;
    private RelativeLayout rlLocate;
    private RelativeLayout rlArea;
    private RelativeLayout rlLine;
    private CustomEditext etConstructionUnit;
    private PhotoUploadView photoBefore;
    private PhotoUploadView photoAfter;
    private AMapLocation aMapLocationClient;
    private String locateAdress;
    private String locateName;
    /**
     * Site coordinates as a string, set either from MapStringUtil on a successful fix or from the
     * "latlng" extra returned by the location picker; isComplete refuses to submit while it is
     * empty.
     */
    private String latLng;
    private TextView tvArea;
    private TextView tvLine;
    private AreaSelectPopUtil townPopUtil;
    /**
     * Null until a route is returned in onActivityResult; isComplete blocks submission while it is
     * null because submit reads its name and code directly.
     */
    private PatrolRoadLine roadLine;
    private CustomEditext etName;
    private CustomEditext etStartZhuanghaoKm;
    private CustomEditext etStartZhuanghaoM;
    private CustomEditext etEndZhuanghaoKm;
    private CustomEditext etEndZhuanghaoM;
    private CustomEditext etMileage;
    private CustomEditext etMoneySettel;
    private CustomEditext etProjectTrack;//项目轨迹
    private RelativeLayout rlProjectType;
    private TextView tvProjectType;
    /**
     * Filled once, on the first open of the project type picker; submit maps
     * selectProjectTypePosition back to an id through this list.
     */
    private List<PickerDataBean> projectTypes = new ArrayList<>();
    private SelectPickPopupwindow.Builder projectSelectPop;
    private Button btnSubmit;
    /**
     * Index into projectTypes, or -1 while no type has been chosen; -1 makes submit send a null
     * type and makes the picker open on the first entry.
     */
    public int selectProjectTypePosition = -1;

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_road_constuct_curing_update;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbarTitle = findView(R.id.toolbar_title);
        tvlocate = findView(R.id.tv_locate);
        btnSubmit = findView(R.id.btn_submit);
        rlLocate = findView(R.id.prl_locate);
        rlArea = findView(R.id.prl_area);
        rlLine = findView(R.id.prl_line);
        etConstructionUnit = findView(R.id.et_construction_unit);
        tvArea = findView(R.id.tv_area);
        tvLine = findView(R.id.tv_line);
        etName = findView(R.id.et_name);
        etMileage = findView(R.id.et_mileage);
        etMoneySettel = findView(R.id.et_money_settel);
        etStartZhuanghaoKm = findView(R.id.et_start_zhuanghao_km);
        etStartZhuanghaoM = findView(R.id.et_start_zhuanghao_m);
        etEndZhuanghaoKm = findView(R.id.et_end_zhuanghao_km);
        etEndZhuanghaoM = findView(R.id.et_end_zhuanghao_m);
        etEndZhuanghaoM = findView(R.id.et_end_zhuanghao_m);
        etEndZhuanghaoM = findView(R.id.et_end_zhuanghao_m);
        //新增养护
        photoBefore = findView(R.id.photo_before);
        photoAfter = findView(R.id.photo_after);
        tvProjectType = findView(R.id.tv_project_type);
        etProjectTrack = findView(R.id.et_project_track);
        rlProjectType = findView(R.id.prl_project_type);
    }


    /**
     * Sets up views and listeners first, then loads the area tree, and only then starts locating,
     * so that onLocationChanged finds tvlocate already showing the waiting text.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        initView();
        initProvinceArea();
        initLocate();
    }


    private void initView() {
        initToolbar(toolbar, toolbarTitle, CommonUtils.getResString(R.string.add) + CommonUtils.getResString(instance, R.string.construction_project_curing));
        tvlocate.setText(CommonUtils.getResString(R.string.getting_location));
        // Both photo views are passed every activity result in onActivityResult, so photoAfter is
        // given its own request code, 302, which is what links a result to one view or the other.
        photoAfter.setRequestCode(302);

        photoBefore.setTitle(CommonUtils.getResString(R.string.please_upload_pictures_before_maintenance_long_press_to_delete));
        photoAfter.setTitle(CommonUtils.getResString(R.string.please_upload_after_maintenance_long_press_to_delete));
        // Each clickable row and the submit button share one listener that forwards to onClick,
        // which dispatches on the view id.
        rlLocate.setOnClickListener(new NoDoubleClickLisetener(this));
        btnSubmit.setOnClickListener(new NoDoubleClickLisetener(this));
        rlArea.setOnClickListener(new NoDoubleClickLisetener(this));
        rlLine.setOnClickListener(new NoDoubleClickLisetener(this));
        rlProjectType.setOnClickListener(new NoDoubleClickLisetener(this));

    }

    /**
     * Prepares the area popup rooted at the cached area id and level, with 2 as the minimum
     * selectable level; the loading dialog is shown while the area data loads and dismissed just
     * before the popup appears.
     */
    private void initProvinceArea() {
        townPopUtil = new AreaSelectPopUtil(instance);
        townPopUtil.setSelectMinLevel(2);
        townPopUtil.setMaxOrMinLevel(townPopUtil.getToVillTabMax(), townPopUtil.getDefaultTabClickEnablePositon());
        townPopUtil.initProvinceArea(DemoCache.getAreaid(), DemoCache.getLevel(), new AreaSelectPopUtil.InitListener() {
            @Override
            public void onAreaInitComplete(TownInfo isAreaExis) {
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
     * Starts a network-mode location request whose callbacks arrive in onLocationChanged; the
     * label reads the waiting text until a result replaces it.
     */
    private void initLocate() {
        tvlocate.setText(CommonUtils.getResString(R.string.getting_location));
        aMapLocationClient = AMapLocation.Builder().init(instance, this)
                .setModeToNetwork()
                .start(0)
                .build();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                if (isComplete())
                    submitDialog();
                break;
            case R.id.prl_area:
                townPopUtil.show(recordAreaSelectListner);
                break;
            case R.id.prl_line:
                // The chosen route returns through onActivityResult, matched on
                // RoadLinePageSelectActivity's request and result codes.
                baseStartActivityForResult(instance, RoadLinePageSelectActivity.class, RoadLinePageSelectActivity.requestCode);
                break;
            case R.id.prl_locate:
                // Passes the current coordinates, name and address so the picker starts from them;
                // its answer is read in onActivityResult using LocateSelectActivity's codes.
                LocateSelectActivity.startIntent(instance, false, "", latLng, locateName, locateAdress);
                break;
            case R.id.prl_project_type:
                selectProjectType();
                break;
            default:
                break;
        }
    }

    /**
     * Builds the popup and its four types, with ids 1 to 4, only on the first call. Every later
     * call moves the wheel to the stored choice before showing it. For example, choosing the third
     * entry stores position 2, and submit later sends id 3.
     */
    private void selectProjectType() {
        if (projectSelectPop == null) {
            projectTypes.clear();
            projectTypes.add(new PickerDataBean(1, "预防养护", "预防养护"));
            projectTypes.add(new PickerDataBean(2, "修复养护", "修复养护"));
            projectTypes.add(new PickerDataBean(3, "专项养护", "专项养护"));
            projectTypes.add(new PickerDataBean(4, "应急养护", "应急养护"));
            projectSelectPop = new SelectPickPopupwindow.Builder(instance)
                    .init(projectTypes)
                    .setSeletePosition(selectProjectTypePosition < 0 ? 0 : selectProjectTypePosition)
                    .setOnClickListener(new SelectPickPopupwindow.Builder.OnClickListener() {
                        @Override
                        public void onOkClick(View view, PickerDataBean dataBean, int currnetPosition) {
                            // The chosen position is kept rather than the id, so later openings
                            // can restore the wheel and submit can look the id up in projectTypes.
                            selectProjectTypePosition = currnetPosition;
                            tvProjectType.setText(dataBean.getCategoryName());
                        }
                    });
        }
        projectSelectPop.setSeletePosition(selectProjectTypePosition >= 0 ? selectProjectTypePosition : 0).
                show();
    }


    /**
     * 提交加载
     */
    private void submitDialog() {
        // Only the submit button sends the request; cancelling leaves the form untouched.
        new PatrolDialog.Builder(instance)
                .setMessage(CommonUtils.getResString(R.string.whether_submit))
                .setType(PatrolDialog.DOUBLE)
                .setImageView(R.mipmap.road_dialog_warn)
                .setTwoBtnName(CommonUtils.getResString(R.string.submit), CommonUtils.getResString(R.string.cancle))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View view) {
                        submit();
                    }

                    @Override
                    public void onCancleClick(View view) {
                    }
                }).show();
    }

    /**
     * 判断填写内容是否完整
     *
     * @return
     */
    private boolean isComplete() {
        // Checks run in form order, and the first failure shows its message and returns false, so
        // the user sees one problem at a time.
        if (TextUtils.isEmpty(etName.getText().toString())) {
            ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.please_fill_name));
            return false;
        }
        if (TextUtils.isEmpty(etConstructionUnit.getText().toString())) {
            ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.please_fill_in_the_name_of_the_construction_unit));
            return false;
        }
        // getAdress returns the place name or, failing that, the geocoded address, and both stay
        // null until a location arrives, so this blocks submission before any site is known.
        if (TextUtils.isEmpty(latLng)
                || getAdress() == null) {
            ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.please_select_construction_site));
            return false;
        }
        // tvArea is filled only by recordAreaSelectListner, so a non-empty label means an area has
        // been picked and submit can read townPopUtil.getSelectArea().
        if (TextUtils.isEmpty(tvArea.getText().toString())) {
            ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.please_choose_the_type));
            return false;
        }
        // roadLine is set only by a result from RoadLinePageSelectActivity (its requestCode and
        // resultCode), and submit() reads its name and code without a null check.
        if (roadLine == null) {
            ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.please_select_your_route));
            return false;
        }
        // A pile number passes if either its kilometre or its metre part is filled; getZhuanghao
        // builds the text from whatever is present.
        if (TextUtils.isEmpty(etStartZhuanghaoM.getText().toString())
                && TextUtils.isEmpty(etStartZhuanghaoKm.getText().toString())) {
            ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.please_fill_in_the_starting_point));
            return false;
        }
        if (TextUtils.isEmpty(etEndZhuanghaoM.getText().toString())
                && TextUtils.isEmpty(etEndZhuanghaoKm.getText().toString())) {
            ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.please_fill_in_the_terminal_station_number));
            return false;
        }
        if (TextUtils.isEmpty(etMileage.getText().toString())) {
            ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.please_fill_in_the_mileage));
            return false;
        }
        if (TextUtils.isEmpty(etMoneySettel.getText().toString())) {
            ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.please_fill_in_the_settlement_amount));
            return false;
        }
        // photoBefore decides for itself whether its photos are enough, and no message is shown
        // here if it refuses; the after photos are not checked.
        if (!photoBefore.isComplete()) {
            return false;
        }
        return true;
    }

    /**
     * 提交图片与信息
     */
    private void submit() {
        // Reached both from the confirm dialog and from the retry button in uploadError, and each
        // run rebuilds the request from the current form fields. The loading dialog opened here is
        // closed in both callbacks.
        showLoadingDialog();
        // Each chosen photo path becomes one attachment with an empty second argument, kept in
        // separate lists for the after and before sets.
        List<AnnexUpdateInfo> afterFiles = new ArrayList<>();
        List<AnnexUpdateInfo> beforeFiles = new ArrayList<>();
        for (String path : photoAfter.getPohotoPathList()) {
            afterFiles.add(new AnnexUpdateInfo(path, ""));
        }
        for (String path : photoBefore.getPohotoPathList()) {
            beforeFiles.add(new AnnexUpdateInfo(path, ""));
        }
        ConstructCuringRequestInfo requestInfo = new ConstructCuringRequestInfo();
        requestInfo
                .setName(etName.getText().toString())
                .setContractor(etConstructionUnit.getText().toString())
                .setRdPathName(roadLine.getName())
                .setRdPathCode(roadLine.getCode())
                .setPosition(getAdress())
                .setMapAxis(latLng)
                .setStartPile(getZhuanghao(etStartZhuanghaoKm, etStartZhuanghaoM))
                .setEndPile(getZhuanghao(etEndZhuanghaoKm, etEndZhuanghaoM))
                .setSelectArea(townPopUtil.getSelectArea().getAreaid())
                .setDistance(StringUtil.getDoubleByStr(etMileage.getText().toString()))
                .setSettleAmount(StringUtil.getDoubleByStr(etMoneySettel.getText().toString()))
                .setAfterFiles(afterFiles)
                .setBeforeFiles(beforeFiles);
        // Sends the id of the chosen type, for example 4 for the fourth entry, or null when no
        // type was chosen.
        requestInfo
                .setOneMapType(selectProjectTypePosition < 0 ? null : Integer.valueOf(projectTypes.get(selectProjectTypePosition).getId()));
        requestInfo
                .setPathAxis(etProjectTrack.getText().toString());
        // The class name is passed as the first argument to addMaintain, and progress text
        // reported by the upload is shown in the loading dialog.
        ConstuctServiceManage.addMaintain(getClass().getSimpleName(), requestInfo, new StateUpdateListener() {
            @Override
            public void onStateUpdateText(String text) {
                updateLoadingDialogText(text);
            }
        }, new HttpResultSubscriber<HttpResult<ConsutctCuringInfo>>() {
            @Override
            public void onSucceed(HttpResult<ConsutctCuringInfo> result) {
                dismissDialog();
                updateSucceedDialog(CommonUtils.getResString(R.string.submitted_successfully), result.getData());
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable e) {
                super.error(e);
                dismissDialog();
                // The failure text is the fixed message plus a comma and the server message, for
                // example "failed,timeout".
                uploadError(CommonUtils.getResString(R.string.submission_failed) + "," + (e.message.isEmpty() ? "" : e.message));
            }
        });
    }

    /**
     * 提交成功后弹框提示
     */
    private void updateSucceedDialog(String data, final ConsutctCuringInfo info) {
        // The result is set and the activity finishes in the dismiss listener rather than the
        // button handler, so any way of closing the dialog returns the created record with
        // resultCode.
        new PatrolDialog.Builder(instance)
                .setImageView(R.mipmap.road_dialog_succes)
                .setMessage(data)
                .setType(PatrolDialog.SINGLE)
                .setSingleBtnName(CommonUtils.getResString(R.string.string_back))
                .setOnSingleClickLestener(new PatrolDialog.Builder.SetSingleOnclickListener() {
                    @Override
                    public void onCenterClick(View view) {
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        Intent intent = new Intent();
                        intent.putExtra(resultCuringInfo, info);
                        setResult(resultCode, intent);
                        baseFinish();
                    }
                })
                .show();
    }

    /**
     * 提交失败提示
     *
     * @param message
     */
    private void uploadError(String message) {
        // Resubmit calls submit again with freshly read form values; the back button only closes
        // the dialog and leaves the form as it was.
        new PatrolDialog.Builder(instance)
                .setImageView(R.mipmap.road_dialog_loser)
                .setMessage(message)
                .setType(PatrolDialog.DOUBLE)
                .setTwoBtnName(CommonUtils.getResString(R.string.resubmit), CommonUtils.getResString(R.string.string_back))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View view) {
                        submit();
                    }

                    @Override
                    public void onCancleClick(View view) {
                    }
                })
                .show();
    }

    /**
     * 定位回调
     */
    @Override
    public void onLocationChanged(com.amap.api.location.AMapLocation aMapLocation) {
        // Success, code 0, stores the coordinates and place name at once and fills locateAdress
        // later through a reverse geocode. Codes 14, 4 and 12 get their own label and a
        // five-second toast; any other code only updates the label.
        if (aMapLocation != null) {
            aMapLocation.getDescription();
            if (aMapLocation.getErrorCode() == 0) {
                latLng = MapStringUtil.getStringToLatLng(aMapLocation);
                locateName = aMapLocation.getPoiName();
                // The geocode answers asynchronously, so locateAdress can still be null just after
                // a fix; once it answers, the label shows the place name if there is one,
                // otherwise the address.
                aMapLocationClient.getAdress(instance, aMapLocation, new OnGeocoderSearchResult() {
                    @Override
                    public void onResult(String result) {
                        locateAdress = result;
                        tvlocate.setText(getAdress());
                    }
                });
            } else if (aMapLocation.getErrorCode() == 14) {
                tvlocate.setText(CommonUtils.getResString(R.string.road_location_loser) + "，" + CommonUtils.getResString(R.string.click_retry));
                ToastUtil.showInfo(instance, getString(R.string.location_error_14), 5 * 1000);
            } else if (aMapLocation.getErrorCode() == 4) {
                tvlocate.setText(CommonUtils.getResString(R.string.the_network_status_is_not_good_click_to_try_again));
                ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.the_network_status_is_not_good_click_to_try_again), 5 * 1000);
            } else if (aMapLocation.getErrorCode() == 12) {
                tvlocate.setText(CommonUtils.getResString(R.string.please_turn_on_the_targeting_and_click_retry));
                ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.please_turn_on_the_targeting_and_click_retry), 5 * 1000);
            } else {
                tvlocate.setText(CommonUtils.getResString(R.string.road_location_loser) + "，" + CommonUtils.getResString(R.string.click_retry));
            }
            // Called after any non-null callback, whatever the outcome, so only one fix is taken
            // per screen; the user can then set the site only through the location picker.
            aMapLocationClient.onDestroy();
        }
    }

    //获取位置名称或者字符串位置
    private String getAdress() {
        // The place name is preferred and the address is the fallback; the result is null if
        // neither has been set yet, which isComplete relies on.
        if (locateName != null && !locateName.isEmpty()) return locateName;
        return locateAdress;
    }

    //获取桩号
    private String getZhuanghao(EditText km, EditText m) {
        // Joins the two parts into pile notation: km "12" and m "300" give "K12+300", km "12" with
        // an empty m gives "K12", and an empty km with m "300" gives "K+300".
        return "K" + km.getText().toString() + (m.getText().toString().isEmpty() ? "" : "+" + m.getText().toString());

    }

    /**
     * 区域选择回调
     */
    AreaSelectPopupwindow.AreaSelectListner recordAreaSelectListner = new AreaSelectPopupwindow.AreaSelectListner() {
        @Override
        public void onAreaSelect(List<List<TownInfo>> allAreas, List<TownInfo> commonDatas) {
            // Shows the joined names of the selected area levels; this label is what isComplete
            // checks for an area.
            tvArea.setText(townPopUtil.getSpliceAreaName());
        }
    };


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both photo views see every result before the location and route checks below, and each
        // one handles only the results that belong to it.
        photoAfter.onActivityResult(requestCode, resultCode, data);
        photoBefore.onActivityResult(requestCode, resultCode, data);
        if (LocateSelectActivity.locateRequestCode == requestCode && LocateSelectActivity.locateResultCode == resultCode) {
            // The local latLng shadows the field until it is copied in below; null name and
            // address extras become empty strings, so the checks after this never meet null.
            String latLng = data.getStringExtra("latlng");
            String name = data.getStringExtra("name");
            String adress = data.getStringExtra("adress");
            this.latLng = latLng;
            this.locateAdress = adress == null ? "" : adress;
            this.locateName = name == null ? "" : name;
            if (locateName.isEmpty())
                adress = locateAdress;
            else
                adress = locateName;
            // If the label text would be empty or the picker's no-address string, a fixed
            // "located" text is shown instead, but the stored fields keep the raw values.
            if (adress.equals(getStringRes(R.string.road_locate_no_adress)) || adress.isEmpty())
                tvlocate.setText(getStringRes(R.string.road_locate_yes));
            else tvlocate.setText(adress);
        } else if (requestCode == RoadLinePageSelectActivity.requestCode && resultCode == RoadLinePageSelectActivity.resultCode) {
            // Replaces any earlier route; its name is shown, and the stored object is what submit
            // sends as the route name and code.
            roadLine = (PatrolRoadLine) data.getSerializableExtra("roadLine");
            if (rlLine != null)
                tvLine.setText(roadLine.getName());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases both photo views after the base class teardown.
        photoBefore.onDestory();
        photoAfter.onDestory();
    }
}
