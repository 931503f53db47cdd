/*
 * Add or edit screen for a road point of interest: it shows a form whose fields depend on the POI
 * type code, ties the point to a road line and section, and uploads it with one photo list.
 * Callers open it through startIntent with a type and, for editing, an existing POIInfo. init
 * reads those extras, and initUI shows or hides fields. In add mode initUI starts device location;
 * in edit mode editUi fills the form from the record. Each new coordinate leads to
 * requestRoadLine, which picks the nearest section and computes the pile. Submit runs isComplete,
 * asks for confirmation, then submit builds an AddPOIRequest and sends it; on success the caller
 * receives resultCode.
 */
package com.pelvetec.lz.main.activity.infocollect.poi;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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
import com.pelvetec.lz.main.activity.specialGovern.manholeCover.ManHoleCoverAddActivity;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.patrol.PatrolRoad;
import com.pelvetec.lz.model.patrol.PatrolRoadLine;
import com.pelvetec.lz.model.poi.AddPOIRequest;
import com.pelvetec.lz.model.poi.POIInfo;
import com.pelvetec.lz.model.poi.POIType;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.patrol.PatrolServiceManage;
import com.pelvetec.lz.network.requset.poi.POIServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.MapStringUtil;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.form.FormDepictView;
import com.pelvetec.lz.widget.form.FormEditextView;
import com.pelvetec.lz.widget.form.FormPileView;
import com.pelvetec.lz.widget.form.FormSelectView;
import com.pelvetec.lz.widget.form.photoSelect.PhotoUploadView;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.ArrayList;
import java.util.List;

/**
 * 上报
 */
public class AddPOIUploadActivity extends BaseActivity implements OnNoDoubleClickLisetener, AMapLocationListener {

    /**
     * Form widgets bound in initFindView. initUI decides which of them are visible for the current
     * type, and isComplete and submit read only the ones that type uses.
     */
    private FormSelectView fsvAdress, fsvRoad, fsvType, fsvCategory, fsvTown, fsvBtfType, fsvLatlng, fsvPropertyUnit;
    private FormEditextView fevName, fevCode, fevBtName, fevProjectStatus, fevWidth, fevProjectOwner;
    private FormDepictView fdvMeasures, fdvDetail;
    private FormPileView fpvPile, fpvStartPile, fpvEndPile;
    private PhotoUploadView photoUploadView;
    private Button btnSubmit, btnCancle;
    /**
     * Null means no type was passed, so the type row becomes clickable and isComplete refuses to
     * submit until one is chosen.
     */
    private POIType poiType;
    /**
     * Non-null switches the screen to edit mode: the title uses the edit prefix, location is not
     * started, and submit copies the record's identity fields into the request.
     */
    private POIInfo info;
    private List<PatrolRoadLine> roadLineList = new ArrayList<>();//附近所有路线
    /**
     * Replaced wholesale by the server result in requestAllLine and only read by
     * setLineIdByAllLine, which tolerates it being null or empty.
     */
    private List<PatrolRoadLine> allLineList = new ArrayList<>();//所有路线
    private List<POIType> poiTypeList = new ArrayList<>();

    //定位到地址
    private String locateAdress, locateName, latLng;
    private boolean locateSuccess = false;
    /**
     * Created only by startLocation, so it stays null in edit mode; onDestroy checks for that.
     */
    private AMapLocation aMapLocationClient;
    /**
     * Request code used by both startIntent overloads; resultCode below is what succeed sets so
     * the caller can tell a finished upload from a plain back press.
     */
    public static int requestCode = 210;
    public static int resultCode = 211;
    /**
     * nowPossibleRoad keeps the nearest section returned by the server; patrolRoad is the section
     * actually submitted, coming from that lookup, from the road picker or from the edited record.
     */
    private PatrolRoad nowPossibleRoad, patrolRoad;//当前附近的路段、可能所在路段、手选路段
    /**
     * Line whose code, name and id go into the request; its id can be 0 until setLineIdByAllLine
     * finds it in allLineList.
     */
    private PatrolRoadLine patrolRoadLine;//选中路线
    private Toolbar toolbar;
    private TextView toolbatTitle;

    /**
     * Opens the form in add mode; pass a null type to let the user pick one on the form.
     */
    public static void startIntent(Activity mContext, POIType poiType) {
        Intent intent = new Intent(mContext, AddPOIUploadActivity.class);
        intent.putExtra("poiType", poiType);
        mContext.startActivityForResult(intent, requestCode);
    }

    /**
     * Opens the form in edit mode for an existing record of the given type.
     */
    public static void startIntent(Activity mContext, POIType poiType, POIInfo poiInfo) {
        Intent intent = new Intent(mContext, AddPOIUploadActivity.class);
        intent.putExtra("poiType", poiType);
        intent.putExtra("info", poiInfo);
        mContext.startActivityForResult(intent, requestCode);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_addpoi;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        fevName = findView(R.id.fev_name);
        fevBtName = findView(R.id.fev_bt_name);
        fevCode = findView(R.id.fev_code);
        fsvTown = findView(R.id.fev_town);
        fsvLatlng = findView(R.id.fev_latlng);
        fsvType = findView(R.id.fsv_type);
        fsvBtfType = findView(R.id.fsv_btf_type);
        fsvRoad = findView(R.id.fsv_road);
        fsvPropertyUnit = findView(R.id.fsv_property_unit);
        fsvAdress = findView(R.id.fsv_adress);
        fsvCategory = findView(R.id.fsv_category);
        fpvPile = findView(R.id.fpv_pile);
        photoUploadView = findView(R.id.photoUploadView);
        btnSubmit = findView(R.id.btn_submit);
        toolbatTitle = findView(R.id.toolbar_title);
        fevProjectStatus = findView(R.id.fev_project_status);
        fevWidth = findView(R.id.fev_width);
        fevProjectOwner = findView(R.id.fev_project_owner);
        fpvStartPile = findView(R.id.fpv_start_pile);
        fpvEndPile = findView(R.id.fpv_end_pile);
        fdvMeasures = findView(R.id.fdv_measures);
        fdvDetail = findView(R.id.fdv_detail);
        btnSubmit = findView(R.id.btn_submit);
        btnCancle = findView(R.id.btn_cancle);

    }

    @Override
    public void init(Bundle savedInstanceState) {
        getIntentData();
        if (poiType == null) {
            fsvType.setOnClickListener(new NoDoubleClickLisetener(this));
        } else {
            fsvType.setValue(POITypeUtil.getLanguageToName(poiType.getName()));
            fsvType.setClickable(false);
            // For code "1111" the type row is hidden entirely. initUI never makes it visible again
            // for this code, because only the "1112" and default branches touch fsvType.
            if (poiType.getCode().equals("1111")){
                fsvType.setVisibility(View.GONE);
            }
        }
        initUI();
        requestAllLine();
    }

    private void getIntentData() {
        // Both extras are read as Serializable; a missing "info" extra leaves info null, which is
        // how add mode is detected.
        poiType = (POIType) getIntent().getSerializableExtra("poiType");
        info = (POIInfo) getIntent().getSerializableExtra("info");
    }

    private void initUI() {
        // The title is the add or edit prefix followed by the type's display name, or by the
        // generic POI string when no type is known yet.
        String typeName = CommonUtils.getResString(R.string.poi);
        if (poiType != null) {
            typeName = POITypeUtil.getLanguageToName(poiType.getName());
        }
        if (info != null) {
            initToolbar(toolbar, toolbatTitle, CommonUtils.getResString(R.string.edit) + typeName);
        } else {
            initToolbar(toolbar, toolbatTitle, CommonUtils.getResString(R.string.add) + typeName);
            // Location is started only when adding. In edit mode the address and coordinates come
            // from info in editUi, and the location client stays null. It is started only once,
            // so a later type change keeps the location already set.
            if (aMapLocationClient == null) {
                startLocation();
            }
        }

        // The photo picker accepts a single photo.
        photoUploadView.setMax(1);

        // initUI runs again after the user picks another type in onActivityResult, so each branch
        // hides the fields of other types as well as showing its own; otherwise a field from the
        // previous type would stay on screen.
        if (poiType != null && poiType.getCode().equals("1110")) {
            fevProjectStatus.setVisibility(View.VISIBLE);
            fevName.setVisibility(View.VISIBLE);
            fevWidth.setVisibility(View.VISIBLE);
            fevProjectOwner.setVisibility(View.VISIBLE);
            fpvStartPile.setVisibility(View.VISIBLE);
            fpvEndPile.setVisibility(View.VISIBLE);
            fdvMeasures.setVisibility(View.VISIBLE);
            fdvDetail.setVisibility(View.VISIBLE);
            fpvPile.setVisibility(View.GONE);
            fsvBtfType.setVisibility(View.GONE);
            fsvCategory.setVisibility(View.GONE);
            fevCode.setVisibility(View.GONE);
            fevBtName.setVisibility(View.GONE);
            fsvPropertyUnit.setVisibility(View.GONE);
            photoUploadView.isRequired(false);

        } else if (poiType != null && poiType.getCode().equals("1109")) {//限高限宽
            fpvPile.setVisibility(View.VISIBLE);
            fsvCategory.setVisibility(View.VISIBLE);
            fevName.setVisibility(View.VISIBLE);
            fevProjectStatus.setVisibility(View.GONE);
            fevWidth.setVisibility(View.GONE);
            fevProjectOwner.setVisibility(View.GONE);
            fpvStartPile.setVisibility(View.GONE);
            fsvBtfType.setVisibility(View.GONE);
            fpvEndPile.setVisibility(View.GONE);
            fdvMeasures.setVisibility(View.GONE);
            fdvDetail.setVisibility(View.GONE);
            fevCode.setVisibility(View.GONE);
            fevBtName.setVisibility(View.GONE);
            fsvPropertyUnit.setVisibility(View.GONE);
            photoUploadView.isRequired(false);
            // The category list shows two localized resource strings; editUi and submit translate
            // between them and the fixed Chinese labels stored on the server.
            String[] categories = {CommonUtils.getResString(R.string.elevation_limit), CommonUtils.getResString(R.string.limited_kuandun)};
            fsvCategory.setDataList(categories);
        } else if (poiType != null && poiType.getCode().equals("1111")) {
            fevCode.setVisibility(View.VISIBLE);
            fpvPile.setVisibility(View.VISIBLE);
            fsvCategory.setVisibility(View.VISIBLE);
            fdvDetail.setVisibility(View.VISIBLE);
            fsvBtfType.setVisibility(View.VISIBLE);
            fevBtName.setVisibility(View.VISIBLE);
            fevName.setVisibility(View.GONE);
            fsvPropertyUnit.setVisibility(View.GONE);
            fevProjectStatus.setVisibility(View.GONE);
            fevWidth.setVisibility(View.GONE);
            fevProjectOwner.setVisibility(View.GONE);
            fpvStartPile.setVisibility(View.GONE);
            fpvEndPile.setVisibility(View.GONE);
            fdvMeasures.setVisibility(View.GONE);
            // Defaults are applied only to empty fields, so a choice already made survives when
            // initUI runs again. editUi runs afterwards and overwrites them with the record's
            // values in edit mode.
            if (TextUtils.isEmpty(fsvBtfType.getValue())) {
                fsvBtfType.setValue(CommonUtils.getResString(R.string.flooding));
            }
            String[] type = {CommonUtils.getResString(R.string.repair_build), CommonUtils.getResString(R.string.flooding)};
            fsvBtfType.setDataList(type);
            String[] categories = {CommonUtils.getResString(R.string.tunnel), CommonUtils.getResString(R.string.bridge)};//桥涵及隧道
            fsvCategory.setDataList(categories);
            if (TextUtils.isEmpty(fsvCategory.getValue())) {
                fsvCategory.setValue(CommonUtils.getResString(R.string.bridge));
            }
            // This is the only type that requires a photo; isComplete enforces it by checking the
            // photo path list.
            photoUploadView.isRequired(true);
        } else if (poiType != null && poiType.getCode().equals("1112")) {//井盖
            fevName.setVisibility(View.VISIBLE);
            fpvPile.setVisibility(View.VISIBLE);
            fsvType.setVisibility(View.VISIBLE);
            fdvDetail.setVisibility(View.VISIBLE);
            fevBtName.setVisibility(View.GONE);
            fevProjectStatus.setVisibility(View.GONE);
            fevCode.setVisibility(View.GONE);
            fevWidth.setVisibility(View.GONE);
            fsvBtfType.setVisibility(View.GONE);
            fevProjectOwner.setVisibility(View.GONE);
            fpvStartPile.setVisibility(View.GONE);
            fpvEndPile.setVisibility(View.GONE);
            fdvMeasures.setVisibility(View.GONE);
            fsvCategory.setVisibility(View.GONE);
            // The property unit selector is shown here; its three options are set below for every
            // type.
            fsvPropertyUnit.setVisibility(View.VISIBLE);
            photoUploadView.isRequired(false);
        } else {
            fevName.setVisibility(View.VISIBLE);
            fpvPile.setVisibility(View.VISIBLE);
            fsvType.setVisibility(View.VISIBLE);
            fevBtName.setVisibility(View.GONE);
            fevProjectStatus.setVisibility(View.GONE);
            fevCode.setVisibility(View.GONE);
            fevWidth.setVisibility(View.GONE);
            fsvBtfType.setVisibility(View.GONE);
            fevProjectOwner.setVisibility(View.GONE);
            fpvStartPile.setVisibility(View.GONE);
            fpvEndPile.setVisibility(View.GONE);
            fdvMeasures.setVisibility(View.GONE);
            fdvDetail.setVisibility(View.GONE);
            fsvCategory.setVisibility(View.GONE);
            photoUploadView.isRequired(false);
        }

        // Option list for the property unit; submit sends the chosen entry's id plus one.
        fsvPropertyUnit.setDataList(new String[]{CommonUtils.getResString(R.string.property_unit_broadcasting),
                CommonUtils.getResString(R.string.property_unit_electricity), CommonUtils.getResString(R.string.nature_of_use_communication)});

        // Every clickable control is wrapped in NoDoubleClickLisetener and routed to onClick,
        // which dispatches on the view id.
        btnSubmit.setOnClickListener(new NoDoubleClickLisetener(this));
        btnCancle.setOnClickListener(new NoDoubleClickLisetener(this));
        fsvRoad.setOnClickListener(new NoDoubleClickLisetener(this));
        fsvAdress.setOnClickListener(new NoDoubleClickLisetener(this));
        // editUi runs last so that the record's values override the defaults set above.
        editUi();
    }

    /**
     * Edit mode only: fills the fields of the current type from info, then the photos, the
     * location and the line and section the record belongs to.
     */
    private void editUi() {
        if (info != null) {
            if (poiType != null && poiType.getCode().equals("1110")) {
                fevProjectStatus.setValue(info.getProjectCondition());
                fevName.setValue(info.getName());
                // Width is stored as a double and turned into text with getStrByDouble; isComplete
                // parses it back before submit.
                fevWidth.setValue(StringUtil.getStrByDouble(info.getWidth(), false));
                fevProjectOwner.setValue(info.getProjectOwner());
                fpvStartPile.setPile(info.getStartMileage(), true);
                fpvEndPile.setPile(info.getEndMileage(), true);
                fdvMeasures.setValue(info.getImprovement());
                fdvDetail.setValue(info.getRemark());
            } else if (poiType != null && poiType.getCode().equals("1109")) {
                fpvPile.setPile(info.getMileage(), true);
                String c = "";
                // Maps the stored Chinese label to the localized category name; any other label
                // leaves the category empty, so isComplete will ask the user to choose one.
                if (info.getType().equals("限高架")){
                    c = CommonUtils.getResString(R.string.elevation_limit);
                }else if (info.getType().equals("限宽墩")){
                    c = CommonUtils.getResString(R.string.limited_kuandun);
                }
                fsvCategory.setValue(c);
                fevName.setValue(info.getName());
            } else if (poiType != null && poiType.getCode().equals("1111")) {
                fevCode.setValue(info.getObjectCode());
                fpvPile.setPile(info.getMileage(), true);
                fsvCategory.setValue(info.getObjectType());
                fdvDetail.setValue(info.getRemark());
                fsvBtfType.setValue(info.getType());
                fevBtName.setValue(info.getObjectName());
            } else if (poiType != null && poiType.getCode().equals("1112")) {
                fevName.setValue(info.getName());
                fpvPile.setPile(info.getMileage(), true);
                fsvType.setValue(info.getPointTypeName());
                fdvDetail.setValue(info.getRemark());
                fsvPropertyUnit.setValue(info.getWellLidPropertyStr());
            } else {
                fevName.setValue(info.getName());
                fpvPile.setPile(info.getMileage(), true);
                fsvType.setValue(info.getPointTypeName());
            }
            // Gathers up to three image URLs from imgurl, picture and picUrl, skipping empty ones
            // and prefixing each with the domain through urlAddDomain.
            List<String> imgs = new ArrayList<>();
            if (!info.getImgurl().isEmpty()) {
                imgs.add(StringUtil.urlAddDomain(info.getImgurl()));
            }
            if (!info.getPicture().isEmpty()) {
                imgs.add(StringUtil.urlAddDomain(info.getPicture()));
            }
            if (!info.getPicUrl().isEmpty()) {
                imgs.add(StringUtil.urlAddDomain(info.getPicUrl()));
            }
            photoUploadView.setData(imgs);

            // Location comes from the record rather than from the device, so latLng is already set
            // and a later road pick can recalculate the pile.
            locateAdress = info.getAddress();
            latLng = info.getMapAxis();
            fsvAdress.setValue(locateAdress);
            fsvLatlng.setValue(MapUtils.getLatlngUnitToString(latLng));

            // Rebuilds the line from the stored path name, code and id. When the stored id is 0,
            // setLineIdByAllLine looks it up by code, but only if allLineList has already loaded;
            // otherwise the line request callback does it.
            patrolRoadLine = new PatrolRoadLine();
            patrolRoadLine.setName(info.getRdPathName());
            patrolRoadLine.setCode(info.getRdPathCode());
            patrolRoadLine.setId(info.getRdPathId());
            setLineIdByAllLine();
            // The section is rebuilt with only code, technical grade and town. updateUi is not
            // called, so the road row shows just the line name rather than the start and end
            // positions.
            patrolRoad = new PatrolRoad();
            patrolRoad.setCode(info.getRdSectionCode());
            patrolRoad.setTechGrade(info.getRdTechnicalGrade());
            patrolRoad.setTownCode(info.getTownCode());
            patrolRoad.setTownName(info.getTownName());
            fsvRoad.setValue(patrolRoadLine.getName());
            fsvTown.setValue(patrolRoad.getTownName());
        }
    }

    //请求所有路线
    private void requestAllLine() {
        // Loads every road line for the user's area and level. The loading dialog is dismissed on
        // both success and error; on error allLineList stays as it was and no line id is filled.
        showLoadingDialog();
        PatrolServiceManage.getRoadPathList(getClass().getSimpleName(), DemoCache.getAreaid(), DemoCache.getLevel(), null,
                new HttpResultSubscriber<HttpResult<List<PatrolRoadLine>>>() {
                    @Override
                    public void onSucceed(HttpResult<List<PatrolRoadLine>> httpResult) {
                        dismissDialog();
                        allLineList = httpResult.getData();
                        setLineIdByAllLine();
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable throwable) {
                        super.error(throwable);
                        dismissDialog();
                    }
                });
    }

    // 选中路线没有 id 时，按编码从所有路线中取第一个匹配的 id
    private void setLineIdByAllLine() {
        // Nothing to match against yet; a later call after the list loads will retry.
        if (allLineList == null || allLineList.isEmpty()) {
            return;
        }
        // A line that already has a non-zero id is never overwritten.
        if (patrolRoadLine == null || patrolRoadLine.getId() != 0) {
            return;
        }
        // Takes the first entry with the same code. Example: the selected line has code X and id
        // 0, and the list holds (Y, 3), (X, 7), (X, 9); the id becomes 7.
        for (PatrolRoadLine pr : allLineList) {
            if (patrolRoadLine.getCode().equals(pr.getCode())) {
                patrolRoadLine.setId(pr.getId());
                break;
            }
        }
    }

    //请求所在路线
    private void requestRoadLine() {
        // Runs after every new coordinate, from device location or from the location picker, and
        // looks up the section nearest to latLng. The hint shows a loading text until a callback
        // restores it.
        fsvRoad.setHint(CommonUtils.getResString(R.string.now_load));
        PatrolServiceManage.getNearestSection(getClass().getSimpleName(), latLng, null, null, new HttpResultSubscriber<UploadHttpResult<PatrolRoad>>() {
            @Override
            public void onSucceed(UploadHttpResult<PatrolRoad> httpResult) {
                dismissDialog();
                fsvRoad.setHint(getString(R.string.click_select));
                // With no nearby section the previous patrolRoad and line stay as they were and
                // the user is told to pick one manually.
                if (httpResult.getData() == null) {
                    ToastUtil.showInfo(instance, "附近没有所属路段");
                    dismissDialog();
                    return;
                }
                nowPossibleRoad = httpResult.getData();//可能位置（后台返回）
                // The nearest section replaces whatever section was selected before, including a
                // manual pick or the edited record's section.
                patrolRoad = nowPossibleRoad;
                // The line is derived from the section's path code and name, and
                // setLineIdByAllLine then fills in its id from the full list.
                patrolRoadLine = new PatrolRoadLine(patrolRoad.getRdPathCode(), patrolRoad.getRdPathName());
                setLineIdByAllLine();
                updateUi();
                // The pile number is computed from the coordinates and the returned section, and
                // it overwrites any pile typed earlier.
                if (!TextUtils.isEmpty(latLng)){
                    String pile =MapUtils.calculatePileByRoad(MapStringUtil.getLatLngs(latLng), httpResult.getData());
                    fpvPile.setPile(pile, true);
                }
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
                dismissDialog();
                fsvRoad.setHint(getString(R.string.click_select));
                ToastUtil.showError(instance, "获取附近路线失败，" + throwable.message);
            }
        });
    }

    //更新所在路线 UI
    private void updateUi() {
        // Road row text is the path name, two spaces, then start and end positions joined by a
        // dash, for example "Line A  P1—P2". The start and end piles are also refreshed from the
        // section and the town row is made visible.
        fsvRoad.setValue(patrolRoad.getRdPathName() + "  " + patrolRoad.getStartPosition() + "—" + patrolRoad.getEndPosition());
        fpvStartPile.setPile(MapUtils.pileFormat(patrolRoad.getStartPile()),true);
        fpvEndPile.setPile(MapUtils.pileFormat(patrolRoad.getEndPile()),true);
        fsvTown.setVisibility(View.VISIBLE);
        fsvTown.setValue(patrolRoad.getTownName());
    }

    @Override
    public void onClick(View v) {
        // Each case hands off to another screen or dialog; results come back through
        // onActivityResult.
        switch (v.getId()) {
            case R.id.fsv_adress:
                // Passes the current coordinates, name and address so the picker opens at the
                // present point; the picked point comes back under locateRequestCode.
                LocateSelectActivity.startIntent(instance, false, "", latLng, locateName, locateAdress);
                break;
            case R.id.fsv_road:
                // Road picker; the chosen line and section come back under roadRequestCode.
                SelectLineRoadPageActivity.start(instance, "所在路段", true, true, true);
                break;
            case R.id.fsv_type:
                // Reachable only when no type was passed, because only then is a click listener
                // set on this row.
                Intent intent = new Intent(instance, POITypeSelectActivity.class);
                startActivityForResult(intent, POITypeSelectActivity.typeRequestCode);
                break;
            case R.id.btn_cancle:
                // Confirms leaving. OK finishes the screen without saving, and the back button
                // only closes the dialog.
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
                // isComplete shows its own prompt when a check fails, so nothing else is needed
                // here on failure.
                if (isComplete()) {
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
                            })
                            .show();
                }

                break;
        }
    }

    /**
     * Checks the address, the type and the section first, then the fields of the current type, in
     * screen order. It returns at the first failure so the user gets one prompt at a time.
     */
    private boolean isComplete() {
        if (!fsvAdress.isFillIn(CommonUtils.getResString(R.string.please_set_location))) {
            return false;
        }
        if (poiType == null) {
            ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.please_choose_the_type));
            return false;
        }
        if (patrolRoad == null) {
            ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.road_selectroad_info));
            return false;
        }

        if (poiType != null && poiType.getCode().equals("1110")) {
            if (!fevProjectStatus.isFillIn(CommonUtils.getResString(R.string.please_input_project_status))) {
                return false;
            }
            if (!fevWidth.isFillIn(CommonUtils.getResString(R.string.please_input_width))) {
                return false;
            }
            // Width must parse as a double because submit calls Double.valueOf again without
            // catching. For example "3.5" passes and "3,5" is rejected.
            try {
                Double.valueOf(fevWidth.getValue());
            } catch (NumberFormatException e) {
                ToastUtil.showInfo(instance, "请输入正确的数字");
                return false;
            }
            if (!fevProjectOwner.isFillIn(CommonUtils.getResString(R.string.please_project_owner))) {
                return false;
            }
            if (!fpvStartPile.isFillIn(CommonUtils.getResString(R.string.please_fill_in_the_starting_point))) {
                return false;
            }
            if (!fpvEndPile.isFillIn(CommonUtils.getResString(R.string.please_fill_in_the_terminal_station_number))) {
                return false;
            }
            if (!fdvMeasures.isFillIn(CommonUtils.getResString(R.string.please_fill_out_the_measures_and_rectification))) {
                return false;
            }
            if (!fdvDetail.isFillIn(CommonUtils.getResString(R.string.please_fill_in_the_site_description))) {
                return false;
            }
        } else if (poiType != null && poiType.getCode().equals("1109")) {
            if (!fsvCategory.isFillIn(CommonUtils.getResString(R.string.please_select_category))) {
                return false;
            }
            // The pile check passes no message, unlike the other fields.
            if (!fpvPile.isFillIn()) {
                return false;
            }

        } else if (poiType != null && poiType.getCode().equals("1111")) {
            if (!fevBtName.isFillIn(CommonUtils.getResString(R.string.please_enter_bridge_tunnel_name))) {
                return false;
            }
            if (!fsvBtfType.isFillIn(CommonUtils.getResString(R.string.please_choose_the_type))) {
                return false;
            }
            if (!fsvCategory.isFillIn(CommonUtils.getResString(R.string.please_select_category))) {
                return false;
            }
            if (!fdvDetail.isFillIn(CommonUtils.getResString(R.string.please_fill_in_the_site_description))) {
                return false;
            }
            // Enforces the required photo for this type: the picker must hold at least one path.
            if (photoUploadView.getPohotoPathList().size() < 1) {
                ToastUtil.showError(instance, CommonUtils.getResString(R.string.please_select_a_picture));
                return false;
            }
            if (!fpvPile.isFillIn()) {
                return false;
            }
        } else if (poiType != null && poiType.getCode().equals("1112")) {
            if (!fevName.isFillIn(CommonUtils.getResString(R.string.please_fill_name))) {
                return false;
            }
            if (!fsvPropertyUnit.isFillIn(CommonUtils.getResString(R.string.please_select_property_unit))) {
                return false;
            }
            if (!fdvDetail.isFillIn(CommonUtils.getResString(R.string.please_fill_in_the_site_description))) {
                return false;
            }
        } else {
            if (!fpvPile.isFillIn()) {
                return false;
            }
            if (!fevName.isFillIn(CommonUtils.getResString(R.string.please_fill_name))) {
                return false;
            }
        }
        return true;
    }

    private void submit() {
        // isComplete has already checked patrolRoad but not the line, and the line can be null
        // after a road picker result, so it is checked here before any request is built.
        if (patrolRoadLine == null) {
            ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.the_route_wrong_please_choose_again));
            return;
        }
        showLoadingDialog();
        AddPOIRequest addPOIRequest = new AddPOIRequest();
        // In edit mode the request carries the record's id, area id, code and point type id
        // together with the current user id, so it refers to the existing record.
        if (info != null) {
            addPOIRequest.setId(info.getId());
            addPOIRequest.setAreaid(info.getAreaid());
            addPOIRequest.setCode(info.getCode());
            addPOIRequest.setPointTypeId(info.getPointTypeId());
            addPOIRequest.setAdminUserId(DemoCache.getUserid());
        }
        if (poiType != null && poiType.getCode().equals("1109")) {
            // Turns the localized category back into the fixed Chinese label the server stores;
            // any other value is sent unchanged.
            String c = fsvCategory.getValue();
            if (fsvCategory.getValue().equals(CommonUtils.getResString(R.string.elevation_limit))){
                c = "限高架";
            }else if (fsvCategory.getValue().equals(CommonUtils.getResString(R.string.limited_kuandun))){
                c = "限宽墩";
            }
            // The setters return the request, so one chain fills it. Every branch sets the address
            // through getAdress, which prefers the POI name.
            addPOIRequest.setName(fevName.getValue())
                    .setTypeCode(poiType.getCode())
                    .setAddress(getAdress())
                    .setMapAxis(latLng)
                    .setMileage(fpvPile.getPile())
                    .setRdPathCode(patrolRoadLine.getCode())
                    .setRdPathName(patrolRoadLine.getName())
                    .setRdSectionCode(patrolRoad.getCode())
                    .setRdPathId(patrolRoadLine.getId())
                    .setRdTechnicalGrade(patrolRoad.getTechGrade())
                    .setTownCode(patrolRoad.getTownCode())
                    .setType(c)
                    .setTownName(patrolRoad.getTownName());
        } else if (poiType != null && poiType.getCode().equals("1110")) {
            // Width has already been validated as a number by isComplete, so Double.valueOf here
            // will not throw for input that passed the form.
            addPOIRequest.setName(fevName.getValue())
                    .setTypeCode(poiType.getCode())
                    .setAddress(getAdress())
                    .setMapAxis(latLng)
                    .setMileage(fpvPile.getPile())
                    .setRdPathCode(patrolRoadLine.getCode())
                    .setRdPathName(patrolRoadLine.getName())
                    .setRdSectionCode(patrolRoad.getCode())
                    .setRdPathId(patrolRoadLine.getId())
                    .setRdTechnicalGrade(patrolRoad.getTechGrade())
                    .setTownCode(patrolRoad.getTownCode())
                    .setTownName(patrolRoad.getTownName())
                    .setRemark(fdvDetail.getValue())
                    .setStartMileage(fpvStartPile.getPile())
                    .setEndMileage(fpvEndPile.getPile())
                    .setWidth(Double.valueOf(fevWidth.getValue()))
                    .setProjectCondition(fevProjectStatus.getValue())
                    .setProjectOwner(fevProjectOwner.getValue())
                    .setImprovement(fdvMeasures.getValue());
        } else if (poiType != null && poiType.getCode().equals("1111")) {
            // The bridge or tunnel name goes into both name and objectName; an empty code is sent
            // as null rather than as empty text.
            addPOIRequest.setName(fevBtName.getValue())
                    .setTypeCode(poiType.getCode())
                    .setAddress(getAdress())
                    .setMapAxis(latLng)
                    .setMileage(fpvPile.getPile())
                    .setRdPathCode(patrolRoadLine.getCode())
                    .setRdPathName(patrolRoadLine.getName())
                    .setRdSectionCode(patrolRoad.getCode())
                    .setRdPathId(patrolRoadLine.getId())
                    .setRdTechnicalGrade(patrolRoad.getTechGrade())
                    .setTownCode(patrolRoad.getTownCode())
                    .setTownName(patrolRoad.getTownName())
                    .setRemark(fdvDetail.getValue())
                    .setType(fsvBtfType.getValue())
                    .setObjectName(fevBtName.getValue())
                    .setObjectCode(TextUtils.isEmpty(fevCode.getValue()) ? null : fevCode.getValue())
                    .setObjectType(fsvCategory.getValue());
        } else if (poiType != null && poiType.getCode().equals("1112")) {
            // Unlike the other typed branches this one sets no technical grade, and it sends the
            // property unit as the selected entry's id plus one.
            addPOIRequest.setName(fevName.getValue())
                    .setAddress(getAdress())
                    .setTypeCode(poiType.getCode())
                    .setTownCode(patrolRoad.getTownCode())
                    .setTownName(patrolRoad.getTownName())
                    .setMileage(fpvPile.getPile())
                    .setMapAxis(latLng)
                    .setWellLidProperty(fsvPropertyUnit.getSelectData().getId() + 1)
                    .setRdPathCode(patrolRoadLine.getCode())
                    .setRdPathName(patrolRoadLine.getName())
                    .setRdSectionCode(patrolRoad.getCode())
                    .setRdPathId(patrolRoadLine.getId())
                    .setRemark(fdvDetail.getValue());
        } else {
            // For the remaining types only the basic fields are sent, with no path code, path name
            // or section code.
            addPOIRequest.setName(fevName.getValue())
                    .setTypeCode(poiType.getCode())
                    .setRdPathId(patrolRoadLine.getId())
                    .setTownCode(patrolRoad.getTownCode())
                    .setTownName(patrolRoad.getTownName())
                    .setMileage(fpvPile.getPile())
                    .setAddress(getAdress())
                    .setMapAxis(latLng);
        }
        // The collected photo paths are uploaded together with the request; success and failure
        // both close the loading dialog first.
        POIServiceManage.addPOI(getClass().getSimpleName(), addPOIRequest, photoUploadView.getPohotoPathList(), new HttpResultSubscriber<UploadHttpResult<String>>() {
            @Override
            public void onSucceed(UploadHttpResult<String> httpResult) {
                dismissDialog();
                succeed();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
                dismissDialog();
                // The failure dialog offers a resubmit, which calls submit again and builds a
                // fresh request from the current form.
                uploadError(throwable.message);
            }
        });
    }

    private void succeed() {
        // Setting the result and finishing happen in the dismiss listener, so they run however the
        // success dialog is closed, not only from its button.
        new PatrolDialog.Builder(instance)
                .setImageView(R.mipmap.road_dialog_succes)
                .setMessage(CommonUtils.getResString(R.string.submitted_successfully))
                .setType(PatrolDialog.SINGLE)
                .setSingleBtnName(CommonUtils.getResString(R.string.string_back))
                .setOnSingleClickLestener(new PatrolDialog.Builder.SetSingleOnclickListener() {
                    @Override
                    public void onCenterClick(View v) {

                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface i) {
                        setResult(resultCode, getIntent());
                        baseFinish();
                    }
                })
                .show();
    }

    private void uploadError(String msg) {
        // Failure dialog that shows the server or network message. Resubmit repeats the whole
        // submit, and back only closes the dialog so the form stays editable.
        new PatrolDialog.Builder(instance)
                .setImageView(R.mipmap.road_dialog_loser)
                .setMessage(msg)
                .setType(PatrolDialog.DOUBLE)
                .setTwoBtnName(CommonUtils.getResString(R.string.resubmit), CommonUtils.getResString(R.string.string_back))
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are forwarded to the photo view first, so photo picks are handled whatever else
        // matches below.
        super.onActivityResult(requestCode, resultCode, data);
        photoUploadView.onActivityResult(requestCode, resultCode, data);
        if (POITypeSelectActivity.typeRequestCode == requestCode && POITypeSelectActivity.typeResultCode == resultCode) {
            // The selected type is read from the "type" extra; data is assumed to be present when
            // the codes match.
            POIType type = (POIType) data.getSerializableExtra("type");
            // Choosing code "1108" opens ManHoleCoverAddActivity instead, and this form keeps its
            // current type.
            if (type.getCode().equals("1108")) {//井盖
                baseStartActivity(instance, ManHoleCoverAddActivity.class);
            } else {
                poiType = type;
                if (type != null) {
                    // Re-running initUI updates the title and field visibility for the new type.
                    // Location is not restarted because the client already exists.
                    fsvType.setValue(type.getName());
                    initUI();
                }
            }
        } else if (requestCode == SelectLineRoadPageActivity.roadRequestCode && resultCode == SelectLineRoadPageActivity.roadResultCode) {
            // The picker returns both line and section. updateUi runs only for a non-null section,
            // and setLineIdByAllLine fills a missing line id.
            patrolRoadLine = (PatrolRoadLine) data.getSerializableExtra("LINE");
            patrolRoad = (PatrolRoad) data.getSerializableExtra("ROAD");
            setLineIdByAllLine();
            if (patrolRoad!=null){
                updateUi();
            }
            //重新计算桩号
            if (!TextUtils.isEmpty(latLng)) {
                String pile = MapUtils.calculatePileByRoad(MapStringUtil.getLatLngs(latLng), patrolRoad);
                fpvPile.setPile(pile, true);
            }

        } else if (LocateSelectActivity.locateRequestCode == requestCode && LocateSelectActivity.locateResultCode == resultCode) {
            // A picked point replaces the coordinates, and null name or address become empty
            // strings so the checks below cannot fail on null.
            String pickedLatLng = data.getStringExtra("latlng");
            String name = data.getStringExtra("name");
            String adress = data.getStringExtra("adress");
            this.latLng = pickedLatLng;
            this.locateAdress = adress == null ? "" : adress;
            this.locateName = name == null ? "" : name;
            // The name is shown in preference to the address. If the result is empty or equals the
            // "no address" string, the row shows the generic located text instead. Example: name
            // "" and address "Main St" shows "Main St".
            String show = locateName.isEmpty() ? locateAdress : locateName;
            if (!show.equals(getStringRes(R.string.road_locate_no_adress)) && !show.isEmpty()) {
                fsvAdress.setValue(show);
            } else {
                fsvAdress.setValue(getStringRes(R.string.road_locate_yes));
            }
            fsvLatlng.setValue(MapUtils.getLatlngUnitToString(latLng));
            // The new point triggers a nearest-section lookup, which can replace any road chosen
            // before.
            requestRoadLine();//请求所在路段
        }
    }

    /**
     * 开始定位
     */
    private void startLocation() {
        // Resets the success flag, shows the locating hint and builds and starts a client that
        // reports back to onLocationChanged.
        locateSuccess = false;
        fsvAdress.setHint(CommonUtils.getResString(R.string.road_islocated));
        aMapLocationClient = AMapLocation.Builder().init(instance, this).start(0).build();
    }

    @Override
    public void onLocationChanged(com.amap.api.location.AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            // An error code of 0 is the location SDK's success value. The address falls back to
            // district, street, street number and POI name joined together when the SDK gives
            // none.
            if (aMapLocation.getErrorCode() == 0) {
                //定位成功回调信息，设置相关消息
                locateAdress = (aMapLocation.getAddress()!=null&&!aMapLocation.getAddress().isEmpty())?aMapLocation.getAddress():aMapLocation.getDistrict()+aMapLocation.getStreet()+aMapLocation.getStreetNum()+aMapLocation.getPoiName();
                Log.d("dev", getClass().getName() + "-----" + locateAdress);
                latLng = MapStringUtil.getStringToLatLng(aMapLocation);
                locateName = aMapLocation.getPoiName();
                // The reverse geocoded text then replaces locateAdress. The address and coordinate
                // rows and the section lookup wait for that callback.
                aMapLocationClient.getAdress(instance, aMapLocation, new OnGeocoderSearchResult() {
                    @Override
                    public void onResult(String regeocodeResult) {
                        locateAdress = regeocodeResult;
                        fsvAdress.setValue(getAdress());
                        fsvLatlng.setValue(MapUtils.getLatlngUnitToString(latLng));
                        locateSuccess = true;
                        requestRoadLine();
                    }
                });
            } else {
                // On failure the coordinates are cleared, so no pile is computed and the user must
                // pick a location by hand.
                fsvAdress.setHint(CommonUtils.getResString(R.string.road_location_loser));
                latLng = "";
            }
            // The client is destroyed after the first callback, so the screen takes a single fix
            // rather than tracking the device.
            aMapLocationClient.onDestroy();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (aMapLocationClient != null) {
            aMapLocationClient.onDestroy();
        }
    }

    /**
     * Returns the POI name when there is one, otherwise the address. The address row and the
     * request's address field both use this.
     */
    private String getAdress() {
        if (!TextUtils.isEmpty(locateName)) {
            return locateName;
        }
        return locateAdress;
    }
}
