/*
 * Runs a form for reporting a project under construction and posting it to the server.
 * initFindView looks up the views and init then uses them: it sets titles, request codes and
 * listeners, starts loading the area picker and requests a location fix whose callback fills
 * latLng, locateName and locateAdress. Clicks pass through onClick to pickers that write shared
 * fields: location and road line come back through onActivityResult, and area, type and project
 * type come from popups. The submit button runs isComplete and then a confirmation dialog, and
 * only then calls submit. submit builds an UnderRequestInfo from those fields and the upload views
 * and posts it. When the success dialog is dismissed, the activity returns the created record to
 * its caller and finishes.
 */
package com.pelvetec.lz.main.activity.construct.under;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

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
import com.pelvetec.lz.model.constuct.under.ConstuctTypeInfo;
import com.pelvetec.lz.model.constuct.under.UnderConstuctInfo;
import com.pelvetec.lz.model.constuct.under.UnderRequestInfo;
import com.pelvetec.lz.model.patrol.PatrolRoadLine;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.requset.constuct.ConstuctServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.FileUtil;
import com.pelvetec.lz.utils.GsonUtil;
import com.pelvetec.lz.utils.MapStringUtil;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.utils.preferencesUtil.SharedPreferencesHelper;
import com.pelvetec.lz.widget.CustomEditext;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.dialog.loading.StateUpdateListener;
import com.pelvetec.lz.widget.fileView.FileUploadView;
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
 * 目的：在建工程上报
 */

public class UnderConstuctUploadActivity extends BaseActivity implements
        OnNoDoubleClickLisetener, AMapLocationListener, CustomEditext.editChangeListener {


    private RelativeLayout rlLocate;
    private RelativeLayout rlArea;
    private RelativeLayout rlLine;
    private RelativeLayout rlType;
    private Toolbar toolbar;
    private Button btnSubmit;
    private TextView tvlocate;
    private TextView toolbarTitle;
    /**
     * Location wrapper created in initLocate. onLocationChanged uses it again for reverse
     * geocoding and then calls its onDestroy.
     */
    private AMapLocation aMapLocationClient;
    /**
     * Holds either the string MapStringUtil builds from an automatic fix or the "latlng" extra
     * from the location picker. isComplete requires it to be non-empty, and submit sends it as the
     * map axis.
     */
    public String latLng;
    /**
     * POI name of the current location. getAdress prefers it over locateAdress whenever it is
     * non-null and non-empty.
     */
    public String locateName;
    public String locateAdress;
    private CustomEditext etConstructionUnit;//施工单位
    private TextView tvArea;
    private TextView tvLine;
    private CustomEditext etName;
    private TextView tvType;
    private CustomEditext etBuildUnit;
    private CustomEditext etSupervisionUnit;
    private CustomEditext etMileage;
    private CustomEditext etLv;
    private CustomEditext etMoneyTotal;
    private CustomEditext etMoneyProgress;
    private CustomEditext etMoneySettel;
    /**
     * On submit, each of the four single-file views is merged with the photo view of the same
     * category into one attachment list.
     */
    private FileUploadView fileUpdateTender;
    private FileUploadView fileUpdateWinning;
    private FileUploadView fileUpdateDesign;
    private FileUploadView fileUpdateStudy;
    private PhotoUploadView photoUpdateTender;
    private PhotoUploadView photoUpdateWinning;
    private PhotoUploadView photoUpdateDesign;
    private PhotoUploadView photoUpdateStudy;


    //**施工**//
    private ConstraintLayout clConstructionUnitInfo; // 施工 info包含对象，负责人，联系电话
    /**
     * Shown only while the construction unit field has text (see onEditChange), but submit reads
     * it whatever its visibility.
     */
    private CustomEditext etConstructionPerson;
    private CustomEditext etConstructionTel;

    //**监理**//
    private ConstraintLayout clSupervisionUnitInfo; // 监理 info包含对象，负责人，联系电话
    private CustomEditext etSupervisionPerson;
    private CustomEditext etSupervisionTel;

    /**
     * Optional. submit parses it with StringUtil.getDoubleByStr and sends it as setUpMoney.
     * isComplete does not check it.
     */
    private CustomEditext etMoneyUp;


    /**
     * Set only from the road line picker result. While it is null, submit sends null for both the
     * path name and the path code.
     */
    public PatrolRoadLine roadLine;
    /**
     * Replaced as a whole by requestType, with server data on success or cached JSON on failure.
     * selectTypePosition indexes into it.
     */
    public List<ConstuctTypeInfo> typeList = new ArrayList<>();
    /**
     * Built on the first selectType call from the list at that time, then reused, so later opens
     * only move its selection.
     */
    private SelectPickPopupwindow.Builder typeSelectPop;
    /**
     * -1 means no type chosen yet. isComplete rejects a negative value, so the typeList.get in
     * submit only runs with a chosen index.
     */
    public int selectTypePosition = -1;
    /**
     * Area selector. submit reads getSelectArea().getAreaid() from it, and the area listener reads
     * the display name for tvArea.
     */
    private AreaSelectPopUtil townPopUtil;
    /**
     * Filled with five fixed entries the first time selectProjectType runs. The id of the chosen
     * entry is sent as oneMapType.
     */
    private List<PickerDataBean> projectTypes = new ArrayList<>();//项目类型
    /**
     * Stays -1 until a project type is picked. submit then sends null for oneMapType.
     */
    public int selectProjectTypePosition = -1;
    private RelativeLayout rlProjectType;
    private SelectPickPopupwindow.Builder projectSelectPop; //项目类型选择
    private TextView tvProjectType; // 项目类型
    private CustomEditext etProjectTrack; //项目轨迹

    public static final int requestCode = 200;
    /**
     * Returned by updateSucceedDialog together with the resultUnderInfo extra, so callers match on
     * this value to read the created record.
     */
    public static final int resultCode = 201;
    public static final String resultUnderInfo = "resultUnderInfo";
    /**
     * Set from a successful submission response and put into the result intent when the success
     * dialog is dismissed.
     */
    private UnderConstuctInfo underConstuctInfo;

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_road_constuct_under_update;
    }

    @Override
    public void initFindView() {
        // Every later setup step relies on these references, so this lookup has to run before
        // init.
        toolbar = findView(R.id.toolbar_activity);
        toolbarTitle = findView(R.id.toolbar_title);
        tvlocate = findView(R.id.tv_locate);
        btnSubmit = findView(R.id.btn_ok);
        rlLocate = findView(R.id.prl_locate);
        rlArea = findView(R.id.prl_area);
        rlLine = findView(R.id.prl_line);
        rlType = findView(R.id.prl_type);
        etConstructionUnit = findView(R.id.et_construction_unit);
        tvArea = findView(R.id.tv_area);
        tvLine = findView(R.id.tv_line);
        etName = findView(R.id.et_name);
        tvType = findView(R.id.tv_type);
        etBuildUnit = findView(R.id.et_build_unit);
        etSupervisionUnit = findView(R.id.et_supervision_unit);
        etMileage = findView(R.id.et_mileage);
        etLv = findView(R.id.et_lv);
        etMoneyTotal = findView(R.id.et_money_total);
        etMoneyProgress = findView(R.id.et_money_progress);
        etMoneySettel = findView(R.id.et_money_settel);
        fileUpdateTender = findView(R.id.file_tender);
        fileUpdateWinning = findView(R.id.file_winning);
        fileUpdateDesign = findView(R.id.file_design);
        fileUpdateStudy = findView(R.id.file_study);
        photoUpdateTender = findView(R.id.photo_tender);
        photoUpdateWinning = findView(R.id.photo_winning);
        photoUpdateDesign = findView(R.id.photo_design);
        photoUpdateStudy = findView(R.id.photo_study);
        clConstructionUnitInfo = findView(R.id.cl_construction_unit_info);
        clSupervisionUnitInfo = findView(R.id.cl_supervision_unit_info);
        etConstructionPerson = findView(R.id.et_construction_person);
        etConstructionTel = findView(R.id.et_construction_tel);
        etSupervisionPerson = findView(R.id.et_supervision_person);
        etSupervisionTel = findView(R.id.et_supervision_tel);
        rlProjectType = findView(R.id.prl_project_type);
        tvProjectType = findView(R.id.tv_project_type);
        etProjectTrack = findView(R.id.et_project_track);
        etMoneyUp = findView(R.id.et_money_up);

    }

    @Override
    public void init(Bundle savedInstanceState) {
        // initView sets texts and listeners, initProvinceArea starts loading area data behind a
        // loading dialog, and initLocate requests a fix that arrives in onLocationChanged.
        initView();
        initProvinceArea();
        initLocate();
    }


    private void initView() {
        // Sets the toolbar title and the submit label, and shows the "getting location" status
        // until a fix or a picker result replaces it.
        initToolbar(toolbar, toolbarTitle, CommonUtils.getResString(R.string.add_project_under_construction));
        btnSubmit.setText("提交");
        tvlocate.setText(CommonUtils.getResString(R.string.getting_location));

        // Each upload view gets its own request code. onActivityResult passes every result to all
        // eight views, and these distinct codes are what separate them.
        fileUpdateTender.setRequestCode(11112);
        fileUpdateWinning.setRequestCode(11113);
        fileUpdateDesign.setRequestCode(11114);
        fileUpdateStudy.setRequestCode(11115);

        fileUpdateTender.setTitle(CommonUtils.getResString(R.string.please_select_the_bidding_documents_to_upload), R.color
                .color_40B3FD, R.color.white);
        fileUpdateWinning.setTitle(CommonUtils.getResString(R.string.please_the_winning_file_to_upload), R.color.color_40B3FD, R.color
                .white);
        fileUpdateDesign.setTitle(CommonUtils.getResString(R.string.please_select_the_design_file_to_upload), R.color
                .color_40B3FD, R.color.white);
        fileUpdateStudy.setTitle(CommonUtils.getResString(R.string.please_select_feasibility_report_to_upload), R.color.color_40B3FD, R.color
                .white);

        // Each file view is set to single mode, so a category carries at most the file chosen
        // there plus any photos.
        fileUpdateTender.setSingle(true);
        fileUpdateWinning.setSingle(true);
        fileUpdateDesign.setSingle(true);
        fileUpdateStudy.setSingle(true);


        // The photo request codes are also distinct from the file codes and from the route and
        // location request codes.
        photoUpdateTender.setRequestCode(22221);
        photoUpdateWinning.setRequestCode(22222);
        photoUpdateDesign.setRequestCode(22223);
        photoUpdateStudy.setRequestCode(22224);

        // The four photo views get the same white text and the same 16px dimension values, and
        // differ only in their title strings.
        photoUpdateTender.setTitle(CommonUtils.getResString(R.string.please_select_the_bidding_picture_upload_long_press_delete_picture), R
                .color.white, CommonUtils.getResDimen(instance, R.dimen.qb_px_16), 0, CommonUtils.getResDimen(instance, R
                .dimen.qb_px_16), 0);
        photoUpdateWinning.setTitle(CommonUtils.getResString(R.string.please_select_winning_picture_upload_long_press_delete_picture), R.color
                .white, CommonUtils.getResDimen(instance, R.dimen.qb_px_16), 0, CommonUtils.getResDimen(instance, R
                .dimen.qb_px_16), 0);
        photoUpdateDesign.setTitle(CommonUtils.getResString(R.string.please_select_design_picture_upload_long_press_delete_picture), R.color
                .white, CommonUtils.getResDimen(instance, R.dimen.qb_px_16), 0, CommonUtils.getResDimen(instance, R
                .dimen.qb_px_16), 0);
        photoUpdateStudy.setTitle(CommonUtils.getResString(R.string.please_select_feasibility_report_picture_upload_long_press_delete_picture), R
                .color.white, CommonUtils.getResDimen(instance, R.dimen.qb_px_16), 0, CommonUtils.getResDimen(instance, R
                .dimen.qb_px_16), 0);

        // Both unit fields report edits to onEditChange, which shows or hides the person and phone
        // block below each one.
        etConstructionUnit.setEditChangeListener(this);
        etSupervisionUnit.setEditChangeListener(this);

        // NoDoubleClickLisetener wraps each clickable row and the submit button, then forwards the
        // click to onClick here.
        rlLocate.setOnClickListener(new NoDoubleClickLisetener(this));
        btnSubmit.setOnClickListener(new NoDoubleClickLisetener(this));
        rlArea.setOnClickListener(new NoDoubleClickLisetener(this));
        rlLine.setOnClickListener(new NoDoubleClickLisetener(this));
        rlType.setOnClickListener(new NoDoubleClickLisetener(this));
        rlProjectType.setOnClickListener(new NoDoubleClickLisetener(this));


    }


    private void initProvinceArea() {
        townPopUtil = new AreaSelectPopUtil(instance);
        townPopUtil.setSelectMinLevel(2); // 设置最低选择级别
        townPopUtil.setMaxOrMinLevel(townPopUtil.getToVillTabMax(), townPopUtil.getDefaultTabClickEnablePositon());
        // Starts from the area id and level held in DemoCache. onLoading shows the loading dialog
        // and onShowBefore dismisses it. onAreaInitComplete does nothing, so tvArea stays empty
        // until the user picks an area.
        townPopUtil.initProvinceArea(DemoCache.getAreaid(), DemoCache.getLevel(), new AreaSelectPopUtil.InitListener() {
            @Override
            public void onLoading() {
                showLoadingDialog();

            }

            @Override
            public void onShowBefore() {
                dismissDialog();
            }

            @Override
            public void onAreaInitComplete(TownInfo selectTown) {

            }
        });
    }


    private void initLocate() {
        tvlocate.setText(CommonUtils.getResString(R.string.getting_location));
        // Builds the location client in network mode with this activity as listener, so results
        // arrive in onLocationChanged.
        aMapLocationClient = AMapLocation.Builder().init(instance, this).setModeToNetwork().start(0).build();
    }


    @Override
    public void onClick(View v) {
        // Dispatches by view id. Every case opens a picker, except the submit button.
        switch (v.getId()) {
            case R.id.prl_locate:
                // Opens the location picker with the current coordinates, name and address. Its
                // result is matched in onActivityResult by locateRequestCode and locateResultCode.
                LocateSelectActivity.startIntent(instance, false, "", latLng, locateName, locateAdress);
                break;
            case R.id.prl_line:
                // The chosen road line comes back in onActivityResult under the picker's
                // requestCode and resultCode.
                baseStartActivityForResult(instance, RoadLinePageSelectActivity.class, RoadLinePageSelectActivity.requestCode);
                break;
            case R.id.prl_area:

                townPopUtil.show(recordAreaSelectListner);

                break;
            case R.id.prl_type:
                // Fetches the types only while the list is empty. Once it is filled, clicks open
                // the picker directly.
                if (typeList.isEmpty()) {
                    requestType();
                } else {
                    selectType();
                }

                break;

            case R.id.prl_project_type:
                selectProjectType();
                break;

            case R.id.btn_ok:

                // If a check fails, isComplete has already shown a toast. Otherwise a confirmation
                // dialog opens, and only its OK button calls submit.
                if (isComplete()) {
                    submitDialog();
                }


                break;
        }
    }

    /**
     * 获取类型数据
     */
    private void requestType() {
        showLoadingDialog("获取类型数据中...");
        // Both callbacks dismiss the loading dialog and then call selectType, so the picker opens
        // after success, or after a failure if cached types exist.
        ConstuctServiceManage.getConstructTypeList(getClass().getSimpleName(), new HttpResultSubscriber<HttpResult<List<ConstuctTypeInfo>>>() {

            @Override
            public void onSucceed(HttpResult<List<ConstuctTypeInfo>> listHttpResult) {
                dismissDialog();
                // Only a non-empty result is cached as JSON under "CONSTUCT_TYPE", so an empty
                // reply never overwrites an earlier good copy.
                typeList = listHttpResult.getData();
                if (!typeList.isEmpty()) {
                    SharedPreferencesHelper.getInstance().saveData("CONSTUCT_TYPE", GsonUtil.GsonString
                            (typeList));
                }
                selectType();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable e) {
                super.error(e);
                dismissDialog();
                ToastUtil.showError(instance, CommonUtils.getResString(R.string.failed_to_get_type) + e.message);
                // On failure, reads the cached JSON, defaulting to an empty string, and parses it
                // into the list. If nothing was cached, selectType returns without showing
                // anything.
                typeList = GsonUtil.jsonToList((String) SharedPreferencesHelper.getInstance().getData("CONSTUCT_TYPE", ""), ConstuctTypeInfo
                        .class);
                selectType();
            }
        });
    }

    /**
     * 选择类型
     */
    private void selectType() {
        // With no types there is nothing to pick, so no popup appears and selectTypePosition stays
        // unchanged.
        if (typeList.isEmpty()) return;
        if (typeSelectPop == null) {
            // Each picker item gets its list index as id and carries the type's name and code, so
            // the popup position maps straight back into typeList.
            List<PickerDataBean> list = new ArrayList<>();
            for (int i = 0; i < typeList.size(); i++) {
                list.add(new PickerDataBean(i, typeList.get(i).getName(), typeList.get(i).getCode()));
            }
            typeSelectPop = new SelectPickPopupwindow.Builder(instance).init(list).setSeletePosition(selectTypePosition >= 0 ?
                    selectTypePosition : 0).setOnClickListener(new SelectPickPopupwindow.Builder.OnClickListener() {
                @Override
                public void onOkClick(View view, PickerDataBean data, int position) {
                    // Saving the position and filling tvType together meet both conditions of the
                    // type check in isComplete.
                    selectTypePosition = position;
                    tvType.setText(data.getCategoryName());
                }
            });
        }
        // Each time the popup opens, it selects the saved position, or the first item if none is
        // saved yet.
        typeSelectPop.setSeletePosition(selectTypePosition >= 0 ? selectTypePosition : 0).show();
    }

    /**
     * 选择项目类型
     */
    private void selectProjectType() {
        if (projectSelectPop == null) {
            // Clearing first keeps the list at exactly five entries. Ids run 1 to 5 while
            // positions run 0 to 4, so for example position 1 ("危桥改造") sends oneMapType 2.
            projectTypes.clear();
            projectTypes.add(new PickerDataBean(1, "公路工程", "公路工程"));
            projectTypes.add(new PickerDataBean(2, "危桥改造", "危桥改造"));
            projectTypes.add(new PickerDataBean(3, "安保工程", "安保工程"));
            projectTypes.add(new PickerDataBean(4, "建桥工程", "建桥工程"));
            projectTypes.add(new PickerDataBean(5, "重点项目", "重点项目"));
            projectSelectPop = new SelectPickPopupwindow.Builder(instance).init(projectTypes).setSeletePosition(selectProjectTypePosition >= 0 ?
                    selectProjectTypePosition : 0).setOnClickListener(new SelectPickPopupwindow.Builder.OnClickListener() {
                @Override
                public void onOkClick(View view, PickerDataBean data, int position) {
                    selectProjectTypePosition = position;
                    tvProjectType.setText(data.getCategoryName());
                }
            });
        }
        projectSelectPop.setSeletePosition(selectProjectTypePosition >= 0 ? selectProjectTypePosition : 0).show();
    }


    /**
     * 提交时，对话框
     */
    private void submitDialog() {
        // Two-button confirmation: the first button calls submit and the second does nothing.
        new PatrolDialog.Builder(instance).setMessage(CommonUtils.getResString(R.string.whether_submit)).setType(PatrolDialog.DOUBLE).setImageView
                (R.mipmap.road_dialog_warn).setTwoBtnName(CommonUtils.getResString(R.string.submit), CommonUtils.getResString(R.string.cancle))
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

    /**
     * 判断是否数据完整
     */
    private boolean isComplete() {
        // Checks run in this order and stop at the first failure with its own toast: type, name,
        // building unit, location, area, mileage, level. The contractor, supervision, money and
        // track fields are optional.
        if (TextUtils.isEmpty(tvType.getText().toString()) || selectTypePosition < 0) {
            ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.please_choose_the_type));
            return false;
        }

        if (TextUtils.isEmpty(etName.getText().toString())) {
            ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.please_fill_project_name));
            return false;
        }
        if (TextUtils.isEmpty(etBuildUnit.getText().toString())) {
            ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.please_fill_name_construction_unit));
            return false;
        }

        // The location check fails when latLng is empty. The label is set to a status text at
        // startup, so it is normally non-empty and is not checked.
        if (TextUtils.isEmpty(latLng)) {
            ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.please_select_construction_site));
            return false;
        }
        if (TextUtils.isEmpty(tvArea.getText().toString())) {
            ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.please_select_the_region));
            return false;
        }
        if (TextUtils.isEmpty(etMileage.getText().toString())) {
            ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.please_fill_in_the_mileage));
            return false;
        }
        if (TextUtils.isEmpty(etLv.getText().toString())) {
            ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.please_fill_level));
            return false;
        }
        return true;
    }

    private void submit() {
        // The loading dialog shown here is dismissed in either response callback, and its text is
        // updated through the StateUpdateListener.
        showLoadingDialog();


        // New lists are built on each call, so a resubmit from uploadError collects attachments
        // again without adding to the previous lists.
        List<AnnexUpdateInfo> tenderAnnexlist = new ArrayList<>();
        List<AnnexUpdateInfo> winningAnnexlist = new ArrayList<>();
        List<AnnexUpdateInfo> designAnnexlist = new ArrayList<>();
        List<AnnexUpdateInfo> studyAnnexlist = new ArrayList<>();

        // In each category the file view entries come first, then one entry per photo path, named
        // by FileUtil.getFileNameToUrl.
        tenderAnnexlist.addAll(fileUpdateTender.getAnnexlist());
        winningAnnexlist.addAll(fileUpdateWinning.getAnnexlist());
        designAnnexlist.addAll(fileUpdateDesign.getAnnexlist());
        studyAnnexlist.addAll(fileUpdateStudy.getAnnexlist());

        for (String path : photoUpdateTender.getPohotoPathList()) {
            tenderAnnexlist.add(new AnnexUpdateInfo(path, FileUtil.getFileNameToUrl(path)));
        }
        for (String path : photoUpdateWinning.getPohotoPathList()) {
            winningAnnexlist.add(new AnnexUpdateInfo(path, FileUtil.getFileNameToUrl(path)));
        }
        for (String path : photoUpdateDesign.getPohotoPathList()) {
            designAnnexlist.add(new AnnexUpdateInfo(path, FileUtil.getFileNameToUrl(path)));
        }
        for (String path : photoUpdateStudy.getPohotoPathList()) {
            studyAnnexlist.add(new AnnexUpdateInfo(path, FileUtil.getFileNameToUrl(path)));
        }


        // Numeric fields go through StringUtil.getDoubleByStr, position uses getAdress, and the
        // area id comes from the popup's current selection.
        UnderRequestInfo requestInfo = new UnderRequestInfo();
        requestInfo
                .setName(etName.getText().toString())
                .setTypeCode(typeList.get(selectTypePosition).getCode())
                .setEmployer(etBuildUnit.getText().toString())
                .setContractor(etConstructionUnit.getText().toString())
                .setConChargeName(etConstructionPerson.getText().toString())
                .setConChargePhone(etConstructionTel.getText().toString())
                .setSupervisor(etSupervisionUnit.getText().toString())
                .setSuChargeName(etSupervisionPerson.getText().toString())
                .setSuChargePhone(etSupervisionTel.getText().toString())
                .setRdPathName(roadLine != null ? roadLine.getName() : null)
                .setRdPathCode(roadLine != null ? roadLine.getCode() : null)
                .setPosition(getAdress())
                .setMapAxis(latLng)
                .setSelectArea(townPopUtil.getSelectArea().getAreaid())
                .setDistance(StringUtil.getDoubleByStr(etMileage.getText().toString()))
                .setLevel(etLv.getText().toString())
                .setTotalAmount(StringUtil.getDoubleByStr(etMoneyTotal.getText().toString()))
                .setProgressAmount(StringUtil.getDoubleByStr(etMoneyProgress.getText().toString()))
                .setSettleAmount(StringUtil.getDoubleByStr(etMoneySettel.getText().toString()))
                .setTenderFiles(tenderAnnexlist)
                .setWinningFiles(winningAnnexlist)
                .setDesignFiles(designAnnexlist)
                .setFeasibilityFiles(studyAnnexlist);

        // 未选择项目类型时传空
        requestInfo.setOneMapType(selectProjectTypePosition >= 0 ? projectTypes.get(selectProjectTypePosition).getId() : null);
        // The project track is sent as raw text, without parsing.
        requestInfo.setPathAxis(etProjectTrack.getText().toString());
        requestInfo.setUpMoney(StringUtil.getDoubleByStr(etMoneyUp.getText().toString()));

        // The StateUpdateListener shows progress text in the loading dialog while the request
        // runs, and the subscriber receives the final outcome.
        ConstuctServiceManage.addConstruct(getClass().getSimpleName(), requestInfo, new StateUpdateListener() {
            @Override
            public void onStateUpdateText(String text) {
                updateLoadingDialogText(text);
            }
        }, new HttpResultSubscriber<HttpResult<UnderConstuctInfo>>() {
            @Override
            public void onSucceed(HttpResult<UnderConstuctInfo> resultData) {
                dismissDialog();
                // The record is stored before the dialog is shown, because the dialog's dismiss
                // handler is what returns it to the caller.
                underConstuctInfo = resultData.getData();
                updateSucceedDialog(CommonUtils.getResString(R.string.submitted_successfully));
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable e) {
                super.error(e);
                dismissDialog();
                // The failure text is the "submission failed" string, a comma and the error
                // message. uploadError offers a resubmit that runs submit again with the current
                // form.
                uploadError(CommonUtils.getResString(R.string.submission_failed) + "," + (e.message.isEmpty() ? "" : e.message));

            }
        });


    }


    private void updateSucceedDialog(String text) {
        // The button's handler is empty, so closing the dialog in any way goes through the dismiss
        // listener below.
        new PatrolDialog.Builder(instance).setImageView(R.mipmap.road_dialog_succes).setMessage(text).setType(PatrolDialog.SINGLE).setSingleBtnName
                (CommonUtils.getResString(R.string.string_back)).setOnSingleClickLestener(new PatrolDialog.Builder.SetSingleOnclickListener() {
            @Override
            public void onCenterClick(View v) {

            }
        }).setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Puts the stored record into this activity's own intent, returns it with
                // resultCode, and then finishes.
                setResult(resultCode, getIntent().putExtra(resultUnderInfo, underConstuctInfo));
                baseFinish();
            }
        }).show();
    }


    private void uploadError(String text) {
        // The first button calls submit again and the second only closes the dialog, leaving the
        // form as it is.
        new PatrolDialog.Builder(instance).setImageView(R.mipmap.road_dialog_loser).setMessage(text).setType(PatrolDialog.DOUBLE)
                .setTwoBtnName(CommonUtils.getResString(R.string.resubmit), CommonUtils.getResString(R.string.string_back))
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

    @Override
    public void onLocationChanged(com.amap.api.location.AMapLocation aMapLocation) {
        // The null check skips the whole handler, including the onDestroy call at its end.
        if (aMapLocation != null) {//判空处理
            aMapLocation.getDescription();
            // Error code 0 stores the coordinates and POI name, then asks the wrapper to
            // reverse-geocode. Its callback stores the address and shows getAdress on the label.
            if (aMapLocation.getErrorCode() == 0) {
                latLng = MapStringUtil.getStringToLatLng(aMapLocation);
                locateName = aMapLocation.getPoiName();
                aMapLocationClient.getAdress(instance, aMapLocation, new OnGeocoderSearchResult() {
                    @Override
                    public void onResult(String adress) {
                        locateAdress = adress;
                        tvlocate.setText(getAdress());
                    }
                });

            } else if (aMapLocation.getErrorCode() == 14) {
                // The other codes set a retry or status text on the label, and codes 14, 4 and 12
                // also show a five-second toast.
                tvlocate.setText(CommonUtils.getResString(R.string.road_location_loser) + "，" + CommonUtils.getResString(R.string.click_retry));
                ToastUtil.showInfo(instance, getString(R.string.location_error_14), 5000);
            } else if (aMapLocation.getErrorCode() == 4) {
                tvlocate.setText(CommonUtils.getResString(R.string.the_network_status_is_not_good_click_to_try_again));
                ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.the_network_status_is_not_good_click_to_try_again), 5000);
            } else if (aMapLocation.getErrorCode() == 12) {
                tvlocate.setText(CommonUtils.getResString(R.string.please_turn_on_the_targeting_and_click_retry));
                ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.please_turn_on_the_targeting_and_click_retry), 5000);
            } else {
                tvlocate.setText(CommonUtils.getResString(R.string.road_location_loser) + "，" + CommonUtils.getResString(R.string.click_retry));
            }
            // Runs after every branch, so after the first non-null callback the form's location
            // changes only through the picker.
            aMapLocationClient.onDestroy();
        }
    }

    private String getAdress() {
        // Example: locateName "" with locateAdress "Main Rd" returns "Main Rd", while a non-empty
        // POI name wins. It returns null if the name is empty and no address has arrived yet.
        return locateName == null || locateName.isEmpty() ? locateAdress : locateName;

    }


    /**
     * Called when the user confirms an area. Filling tvArea is what lets the area check in
     * isComplete pass.
     */
    AreaSelectPopupwindow.AreaSelectListner recordAreaSelectListner = new AreaSelectPopupwindow.AreaSelectListner() {
        @Override
        public void onAreaSelect(List<List<TownInfo>> towns, List<TownInfo> selectTown) {
            tvArea.setText(townPopUtil.getSpliceAreaName());

        }
    };


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Codes that match neither branch below fall through and change no field.
        super.onActivityResult(requestCode, resultCode, data);
        // Every upload view receives every result. The distinct request codes from initView (11112
        // to 11115, 22221 to 22224) keep them apart, and they must not clash with the route and
        // location request codes, which are handled below.
        fileUpdateTender.onActivityResult(requestCode, resultCode, data);
        fileUpdateWinning.onActivityResult(requestCode, resultCode, data);
        fileUpdateDesign.onActivityResult(requestCode, resultCode, data);
        fileUpdateStudy.onActivityResult(requestCode, resultCode, data);
        photoUpdateTender.onActivityResult(requestCode, resultCode, data);
        photoUpdateWinning.onActivityResult(requestCode, resultCode, data);
        photoUpdateDesign.onActivityResult(requestCode, resultCode, data);
        photoUpdateStudy.onActivityResult(requestCode, resultCode, data);
        // The location picker's result is matched by locateRequestCode and locateResultCode and carries the
        // extras "latlng", "name" and "adress"; these fields replace whatever the automatic fix
        // had stored.
        if (LocateSelectActivity.locateRequestCode == requestCode && LocateSelectActivity.locateResultCode == resultCode) {
            // Null name or address extras become "", so the isEmpty and equals calls below always
            // have a string to work on.
            String latLng = data.getStringExtra("latlng");
            String locatename = data.getStringExtra("name");
            String adress = data.getStringExtra("adress");
            this.latLng = latLng;
            this.locateAdress = adress == null ? "" : adress;
            this.locateName = locatename != null ? locatename : "";

            // The label shows the name, or the address if the name is empty. If that value is
            // empty or equals the "no address" resource string, the label shows the generic
            // road_locate_yes text instead.
            adress = this.locateName.isEmpty() ? locateAdress : locateName;
            if (!adress.equals(getStringRes(R.string.road_locate_no_adress)) && !adress.isEmpty()) {
                tvlocate.setText(adress);
            } else {
                tvlocate.setText(getStringRes(R.string.road_locate_yes));
            }
        } else if (requestCode == RoadLinePageSelectActivity.requestCode && resultCode == RoadLinePageSelectActivity.resultCode) {
            // The road line arrives as the serializable "roadLine" extra. Its name goes on the
            // label, and its name and code are sent on submit.
            roadLine = (PatrolRoadLine) data.getSerializableExtra("roadLine");
            if (rlLine != null) {
                tvLine.setText(roadLine.getName());
            }

        }
    }

    @Override
    public void onEditChange(View view, String content) {
        // Only the two unit fields register this listener, and each one toggles its own info
        // block.
        switch (view.getId()) {
            case R.id.et_construction_unit:
                isGoneInfo(clConstructionUnitInfo, content);
                break;
            case R.id.et_supervision_unit:
                isGoneInfo(clSupervisionUnitInfo, content);
                break;
        }
    }

    private void isGoneInfo(View view, String content) {
        // Empty text hides the block and any text shows it. Visibility changes only between
        // VISIBLE and GONE, so a block in any other state is left alone. Example: typing the first
        // character shows the block, and clearing the field hides it again.
        if (TextUtils.isEmpty(content)) {
            if (view.getVisibility() == View.VISIBLE) {
                view.setVisibility(View.GONE);
            }
        } else {
            if (view.getVisibility() == View.GONE) {
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Each photo view gets its onDestory call once the base class teardown has run.
        super.onDestroy();
        photoUpdateTender.onDestory();
        photoUpdateWinning.onDestory();
        photoUpdateDesign.onDestory();
        photoUpdateStudy.onDestory();
    }
}
