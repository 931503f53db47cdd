/*
 * Form screen for adding or editing one curing work record: it collects the project, the project
 * breakdown, the route line, the start and end piles, the quantity, the dimensions, the workdays,
 * the remarks and up to four photos. It then either returns the record to the caller or sends it
 * to the server. For a new record it starts a location fix, asks the server for the nearest road
 * section, loads that line's sections and computes a start pile from the position. For an existing
 * record it fills the form from the passed bean. The quantity field follows either the piles or
 * the length, width and height, depending on the unit of the chosen breakdown, and results go back
 * with resultCode and one of three extras.
 */
package com.pelvetec.lz.main.activity.dailyInspect.curing.type;

import android.app.Activity;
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
import com.pelvetec.lz.main.activity.event.SelectLineRoadPageActivity;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.dailyInspect.curing.CuringProjectBean;
import com.pelvetec.lz.model.dailyInspect.curing.CuringProjectDetailBean;
import com.pelvetec.lz.model.dailyInspect.curing.TypeCuringBean;
import com.pelvetec.lz.model.patrol.PatrolRoad;
import com.pelvetec.lz.model.patrol.PatrolRoadLine;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.dailyInspect.DailyInspectServiceManage;
import com.pelvetec.lz.network.requset.patrol.PatrolServiceManage;
import com.pelvetec.lz.network.rxjava.TransformUtils;
import com.pelvetec.lz.utils.BigDecimalUtil;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.MapStringUtil;
import com.pelvetec.lz.utils.PatternUnit;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.form.FormEditextView;
import com.pelvetec.lz.widget.form.FormPileView;
import com.pelvetec.lz.widget.form.FormSelectView;
import com.pelvetec.lz.widget.form.photoSelect.PhotoUploadNewView;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Observable;
import rx.functions.Action1;

public class TypeAddCuringActivity extends BaseActivity implements OnNoDoubleClickLisetener, AMapLocationListener {
    /**
     * Extra key under which the filled record is returned to the caller when no server update is
     * made.
     */
    public static final String TYPECURING = "TYPECURING";
    /**
     * Extra key set to true when the user confirms deletion in the toolbar dialog.
     */
    public static final String DELETE = "DELETE";
    /**
     * Extra key set to true after the server accepted the record in requestEdit.
     */
    public static final String INFO_UPDATE = "INFO_UPDATE";
    /**
     * Every start overload uses this request code, so the caller matches the reply by it in its
     * own onActivityResult.
     */
    public static final int requestCode = 204;
    public static final int resultCode = 205;
    private FormPileView fpv_start_pile;
    private FormPileView fpv_end_pile;
    private Toolbar toolbar;
    private TextView toolbarTitle;
    private TextView toolbarDelete;
    private FormEditextView fev_distance;
    private FormSelectView fsv_line;
    private FormEditextView fev_remark;
    private FormEditextView fev_working_day;
    private FormEditextView fev_lenght;
    private FormEditextView fev_width;
    private FormEditextView fev_height;
    private FormSelectView fsv_project;
    private FormSelectView fsv_project_breakdown;
    private PhotoUploadNewView photoUploadView;
    private Button btnSubmit;
    private TypeCuringBean typeCuringBean;
    /**
     * Pile range of the current road section from MapUtils.getScorePileToRoad; only the first two
     * entries are used, shown as start至end after the line code.
     */
    private String[] pileScore;
    private AMapLocation aMapLocationClient;
    /**
     * Position text from the last successful location fix; requestNearRoad sends it, and
     * getStartPile turns it back into coordinates to place the start pile.
     */
    private String latLng;
    /**
     * Road section chosen by location, by the line picker or taken from the edited bean; its line,
     * nearRoadLine, must be set before submit because isComplete rejects a null line.
     */
    private PatrolRoad nearRoad;
    private PatrolRoadLine nearRoadLine;
    private Integer nearPile;
    private CuringProjectBean projectBean;
    private CuringProjectDetailBean projectDetailBean;
    /**
     * Parent daily record id, null when the caller passed none; when set, submit sends the record
     * to the server instead of returning it.
     */
    private Integer maintainDailyId;
    /**
     * True when an existing record is edited from an info screen; it hides the delete action and
     * sends the save to the server.
     */
    private boolean infoEdit;

    /**
     * A change on either pile recomputes the quantity, but only for m and km units.
     */
    FormPileView.OnPileChangeListener pileChangeListener = new FormPileView.OnPileChangeListener() {
        @Override
        public void onPileChange(View v, Integer pileM) {
            updateDisToPile();
        }
    };

    /**
     * Shared by the length, width and height fields, so a change to any of them recomputes the
     * area or volume.
     */
    FormEditextView.OnTextChangeLintener lwhChangeListener = new FormEditextView.OnTextChangeLintener() {
        @Override
        public void onTextChange(View v, String text) {
            try {
                // The field texts are parsed inside the BigDecimal helper, so text that is not a
                // number throws here and is swallowed.
                updateDisToLWH();
            } catch (NumberFormatException e) {
                // A partial length such as a lone "." leaves the distance as it was.
            }
        }
    };

    /**
     * Opens the form on a record the caller holds; with no daily id and infoEdit false, the saved
     * record goes back to the caller instead of the server.
     */
    public static void start(Activity activity, TypeCuringBean typeCuringBean) {
        Intent intent = new Intent(activity, TypeAddCuringActivity.class);
        intent.putExtra("typeCuringBean", typeCuringBean);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Opens an empty form tied to a daily record, so the submit is sent to the server through
     * requestEdit.
     */
    public static void start(Activity activity, Integer maintainDailyId) {
        Intent intent = new Intent(activity, TypeAddCuringActivity.class);
        intent.putExtra("maintainDailyId", maintainDailyId);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Opens an existing record with all three extras; infoEdit true hides delete and sends the
     * save to the server.
     */
    public static void start(Activity activity, TypeCuringBean typeCuringBean, boolean infoEdit, Integer maintainDailyId) {
        Intent intent = new Intent(activity, TypeAddCuringActivity.class);
        intent.putExtra("typeCuringBean", typeCuringBean);
        intent.putExtra("infoEdit", infoEdit);
        intent.putExtra("maintainDailyId", maintainDailyId);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_daily_inspect_curing_type_curing_add;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbarTitle = findView(R.id.toolbar_title);
        toolbarDelete = findView(R.id.toolbar_more);
        fev_distance = findView(R.id.fev_distance);
        fsv_line = findView(R.id.fsv_line);
        fpv_start_pile = findView(R.id.fpv_start_pile);
        fev_working_day = findView(R.id.fev_working_day);
        fev_remark = findView(R.id.fev_remark);
        fev_lenght = findView(R.id.fev_lenght);
        fev_width = findView(R.id.fev_width);
        fev_height = findView(R.id.fev_height);
        fsv_project = findView(R.id.fsv_project);
        fsv_project_breakdown = findView(R.id.fsv_project_breakdown);
        fpv_end_pile = findView(R.id.fpv_end_pile);
        photoUploadView = findView(R.id.photoUploadView);
        btnSubmit = findView(R.id.btn_ok);
    }


    @Override
    public void init(Bundle savedInstanceState) {
        typeCuringBean = getIntent().getParcelableExtra("typeCuringBean");
        // -1 marks a missing extra; the next line turns it, and any other negative id, into null,
        // so later checks only test for null.
        maintainDailyId = getIntent().getIntExtra("maintainDailyId", -1);
        if (maintainDailyId < 0) maintainDailyId = null;
        infoEdit = getIntent().getBooleanExtra("infoEdit", false);
        initView();
    }

    /**
     * editUi fills the form before the listeners are attached, so change events raised while
     * filling cannot reach the listeners and overwrite the stored quantity.
     */
    private void initView() {
        initToolbar(toolbar, toolbarTitle, CommonUtils.getResString(R.string.add));
        toolbarDelete.setText(CommonUtils.getResString(R.string.delete));
        // Caps the photo grid at four images.
        photoUploadView.setMax(4);
        editUi();
        fpv_start_pile.setOnPileChangeListener(pileChangeListener);
        fpv_end_pile.setOnPileChangeListener(pileChangeListener);

        fev_lenght.setOnTextChangeLintener(lwhChangeListener);
        fev_width.setOnTextChangeLintener(lwhChangeListener);
        fev_height.setOnTextChangeLintener(lwhChangeListener);

        btnSubmit.setOnClickListener(new NoDoubleClickLisetener(this));
        fsv_project.setOnClickListener(new NoDoubleClickLisetener(this));
        fsv_line.setOnClickListener(new NoDoubleClickLisetener(this));
        toolbarDelete.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    /**
     * A null bean means a new record: the loading dialog covers the location and road lookups,
     * which close it when they end. Otherwise the form is rebuilt from the bean.
     */
    private void editUi() {
        if (typeCuringBean == null) {
            showLoadingDialog();
            startLocation();
        } else {
            initToolbar(toolbar, toolbarTitle, CommonUtils.getResString(R.string.edit));
            btnSubmit.setText(CommonUtils.getResString(R.string.save));
            if (!infoEdit)
                toolbarDelete.setVisibility(View.VISIBLE);
            nearRoadLine = typeCuringBean.getRoadLine();
            // A bean without a line object gets one built from its path code, so isComplete and
            // submit still find a line.
            if (nearRoadLine == null) {
                nearRoadLine = new PatrolRoadLine(typeCuringBean.getRdPathCode());
            }
            nearRoad = typeCuringBean.getPatrolRoad();
            // Project and breakdown beans are rebuilt from the stored name, id and unit, so saving
            // without picking again keeps the same values.
            projectBean = new CuringProjectBean(typeCuringBean.getProjectName());
            projectDetailBean = new CuringProjectDetailBean(typeCuringBean.getProjectDetailId(), typeCuringBean.getProjectDetailName(), typeCuringBean.getProjectDetailUnit());
            // Passed false so the quantity is not recomputed from piles. It clears the quantity
            // and dimension fields and shows only those the unit needs, and the stored values are
            // written right after.
            updateDisToProjectDetail(false);
            fev_distance.setValue(typeCuringBean.getDistance());
            fev_lenght.setValue(typeCuringBean.getLength() == null ? "" : typeCuringBean.getLength().toString());
            fev_width.setValue(typeCuringBean.getWidth() == null ? "" : typeCuringBean.getWidth().toString());
            fev_height.setValue(typeCuringBean.getHeight() == null ? "" : typeCuringBean.getHeight().toString());
            if (nearRoad != null) {
                String pile = "";
                pileScore = MapUtils.getScorePileToRoad(nearRoad);
                if (pileScore.length >= 2) {
                    pile = pileScore[0] + "至" + pileScore[1];
                }
                fsv_line.setValue(typeCuringBean.getRdPathCode() + "  " + pile);
            }
            fsv_line.setValue(typeCuringBean.getRdPathCode());
            // Stored pile values are turned back into pile text by MapUtils before being shown.
            fpv_start_pile.setPile(MapUtils.pileFloatToFStringJia(typeCuringBean.getStartPile()), true);
            fpv_end_pile.setPile(MapUtils.pileFloatToFStringJia(typeCuringBean.getEndPile()), true);
            fev_working_day.setValue(typeCuringBean.getWorkdays() != null ? typeCuringBean.getWorkdays().toString() : "");
            fev_remark.setValue(typeCuringBean.getRemarks());
            fsv_project.setValue(typeCuringBean.getProjectName());
            fsv_project_breakdown.setValue(typeCuringBean.getProjectDetailName());
            photoUploadView.setData(typeCuringBean.getUrlList());
        }
    }

    /**
     * Starts the AMap location client with this activity as listener; each fix arrives in
     * onLocationChanged.
     */
    private void startLocation() {
        aMapLocationClient = AMapLocation.Builder().init(instance, this)
                .start(0)
                .build();
    }

    @Override
    public void onClick(View v) {
        // Handles the four clickable views by id: submit, delete, line picker and project picker.
        switch (v.getId()) {
            case R.id.btn_ok:
                // On submit a fresh bean is built from the form, keeping only the id of the bean
                // being edited, so fields the form does not hold are not carried over.
                if (isComplete()) {
                    Integer id = null;
                    if (typeCuringBean != null && typeCuringBean.getId() != null) {
                        id = typeCuringBean.getId();
                    }
                    typeCuringBean = new TypeCuringBean();
                    typeCuringBean.setId(id);
                    if (maintainDailyId != null)
                        typeCuringBean.setMaintainDailyId(maintainDailyId);
                    typeCuringBean.setDistance(fev_distance.getValue());
                    typeCuringBean.setRdPathCode(nearRoadLine.getCode());
                    typeCuringBean.setStartPile(fpv_start_pile.getPileM());
                    typeCuringBean.setEndPile(fpv_end_pile.getPileM());
                    // An empty numeric field becomes null and an unparsable one stops the submit
                    // with a toast; for example workdays "2.5" becomes 2.5 and an empty width
                    // becomes null.
                    try {
                    typeCuringBean.setWorkdays(fev_working_day.getValue().isEmpty() ? null : Double.valueOf(fev_working_day.getValue()));
                    typeCuringBean.setLength(fev_lenght.getValue().isEmpty() ? null : Double.valueOf(fev_lenght.getValue()));
                    typeCuringBean.setWidth(fev_width.getValue().isEmpty() ? null : Double.valueOf(fev_width.getValue()));
                    typeCuringBean.setHeight(fev_height.getValue().isEmpty() ? null : Double.valueOf(fev_height.getValue()));
                    } catch (NumberFormatException e) {
                        ToastUtil.showInfo(instance, "请输入正确的数字");
                        return;
                    }
                    typeCuringBean.setRemarks(fev_remark.getValue());
                    typeCuringBean.setProjectName(projectBean.getName());
                    typeCuringBean.setProjectDetailName(projectDetailBean.getName());
                    typeCuringBean.setProjectDetailId(projectDetailBean.getId());
                    typeCuringBean.setProjectDetailUnit(projectDetailBean.getUnit());
                    typeCuringBean.setRoadLine(nearRoadLine);
                    typeCuringBean.setPatrolRoad(nearRoad);
                    typeCuringBean.setUrlList(photoUploadView.getPohotoPathList());
                    // A record tied to the server, by infoEdit or a daily id, is saved there;
                    // otherwise the bean goes back to the caller under TYPECURING and this screen
                    // closes.
                    if (infoEdit || maintainDailyId != null) {
                        requestEdit(typeCuringBean);
                    } else {
                        Intent resultIntent = new Intent();
                        resultIntent.putExtra(TYPECURING, typeCuringBean);
                        setResult(resultCode, resultIntent);
                        baseFinish();
                    }
                }
                break;
            case R.id.toolbar_more:
                // Confirming only ends this screen with DELETE set to true; the caller acts on
                // that flag.
                new PatrolDialog.Builder(instance).setMessage(CommonUtils.getResString(R.string.you_sure_you_want_to_delete_Cannot_be_restored_after)).setType(PatrolDialog.DOUBLE)
                        .setImageView(R.mipmap.road_dialog_warn)
                        .setTwoBtnName(CommonUtils.getResString(R.string.delete), CommonUtils.getResString(R.string.cancle))
                        .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                            @Override
                            public void onOkClick(View view) {
                                ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.delete_succeed));
                                Intent resultIntent = new Intent();
                                resultIntent.putExtra(DELETE, true);
                                setResult(resultCode, resultIntent);
                                baseFinish();
                            }

                            @Override
                            public void onCancleClick(View view) {
                                //do nothing
                            }
                        })
                        .show();
                break;
            case R.id.fsv_line:
                // The picked line and road come back in onActivityResult under roadRequestCode.
                baseStartActivityForResult(instance, SelectLineRoadPageActivity.class, SelectLineRoadPageActivity.roadRequestCode);
                break;
            case R.id.fsv_project:
                baseStartActivityForResult(instance, ProjectSelectActivity.class, ProjectSelectActivity.requestCode);
                break;
        }
    }

    /**
     * Checks in form order and stops at the first gap, so only one message shows: project,
     * breakdown, line, start pile, then pile order. The end pile is optional, but when both piles
     * are set the start must be strictly smaller; for example a start of 1200 and an end of 1200
     * is rejected.
     */
    private boolean isComplete() {
        if (!fsv_project.isFillIn(CommonUtils.getResString(R.string.please_select_engineering_project)))
            return false;

        if (!fsv_project_breakdown.isFillIn(CommonUtils.getResString(R.string.please_select_project_breakdown)))
            return false;

        if (nearRoadLine == null) {
            ToastUtil.showError(instance, "请选择路线编码");
            return false;
        }

        if (!fpv_start_pile.isFillIn(CommonUtils.getResString(R.string.please_enter_start_pile)))
            return false;


        if (fpv_start_pile.isFillInNoHint() && fpv_end_pile.isFillInNoHint()) {
            if (fpv_start_pile.getPileM() >= fpv_end_pile.getPileM()) {
                ToastUtil.showError(instance, getString(R.string.the_startstation_number_cannot_be_greater_than_the_end_station_number));
                return false;
            }
        }

        return true;
    }


    /**
     * Sends the bean to the server with this class's simple name as tag. On success the caller
     * gets INFO_UPDATE true and this screen closes; on error the dialog closes, the server message
     * is shown and the form stays open.
     */
    private void requestEdit(TypeCuringBean addCuringBean) {
        showLoadingDialog();
        DailyInspectServiceManage.updateWorkRecord(getClass().getSimpleName(), addCuringBean, new HttpResultSubscriber<UploadHttpResult<TypeCuringBean>>() {
            @Override
            public void onSucceed(UploadHttpResult<TypeCuringBean> httpResult) {
                dismissDialog();
                Intent resultIntent = new Intent();
                resultIntent.putExtra(INFO_UPDATE, true);
                setResult(resultCode, resultIntent);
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


    /**
     * 定位回调
     */
    @Override
    public void onLocationChanged(com.amap.api.location.AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            // Error code 0 is a usable fix and starts the road lookup chain; any other code ends
            // it with a toast and closes the dialog.
            if (aMapLocation.getErrorCode() == 0) {
                latLng = MapStringUtil.getStringToLatLng(aMapLocation);
                requestNearRoad();
            } else {
                ToastUtil.showError(instance, CommonUtils.getResString(R.string.road_location_loser));
                dismissDialog();
            }
        }
    }

    /**
     * First step of the lookup chain: asks for the section nearest to latLng in the cached county.
     * With no section the chain stops and closes the dialog; otherwise it stores the section,
     * builds its line, shows the code and loads the line's sections.
     */
    private void requestNearRoad() {
        PatrolServiceManage.getNearestSection(TypeAddCuringActivity.this.getClass().getSimpleName(), latLng,
                Integer.valueOf(DemoCache.getCountyId()), null,
                new HttpResultSubscriber<UploadHttpResult<PatrolRoad>>() {
                    @Override
                    public void onSucceed(UploadHttpResult<PatrolRoad> roadHttpResult) {
                        if (roadHttpResult.getData() == null) {
                            ToastUtil.showInfo(instance, "附近没有所属路段");
                            dismissDialog();
                            return;
                        }
                        PatrolRoad road = roadHttpResult.getData();
                        nearRoad = road;
                        nearRoadLine = new PatrolRoadLine(road.getRdPathCode(), road.getRdPathName());
                        fsv_line.setValue(nearRoadLine.getCode());
                        requestLine(nearRoadLine.getCode());
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable e) {
                        super.error(e);
                        dismissDialog();
                        ToastUtil.showError(instance, "获取附近路线失败，" + e.message);
                    }
                });
    }

    /**
     * Loads every section of the given path code into nearRoadLine, then moves on to the start
     * pile; on failure the chain stops with a toast.
     */
    protected void requestLine(String text) {
        showLoadingDialog();
        PatrolServiceManage.getRoadSectionByPathCode(TypeAddCuringActivity.this.getClass().getSimpleName(),
                Integer.valueOf(DemoCache.getCountyId()), null, text, false, false, true,
                new HttpResultSubscriber<HttpResult<List<PatrolRoad>>>() {
                    @Override
                    public void onSucceed(HttpResult<List<PatrolRoad>> lineRoadHttpResult) {
                        dismissDialog();
                        nearRoadLine.setChildSection(lineRoadHttpResult.getData());
                        getStartPile(nearRoadLine, nearRoad);
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable e) {
                        super.error(e);
                        dismissDialog();
                        ToastUtil.showError(instance, "获取最近桩号失败，" + e.message);
                    }
                });
    }

    /**
     * Runs only when the line has sections. It shows the road's pile range next to the code, then
     * computes the pile of the last position on the given road. Observable.just takes an already
     * computed value, so the calculation runs on the calling thread and io_main only moves the
     * delivery.
     */
    private void getStartPile(PatrolRoadLine roadLine, PatrolRoad road) {
        if (!roadLine.getChildSection().isEmpty()) {
            String pile = "";
            pileScore = MapUtils.getScorePileToRoad(road);
            if (pileScore.length >= 2) {
                pile = pileScore[0] + "至" + pileScore[1];
            }
            fsv_line.setValue(nearRoadLine.getCode() + "  " + pile);
            Observable.just(MapUtils.calculateStationNumberToSingleRoad(MapStringUtil.getLatLngs(latLng), road, null))
                    .compose(TransformUtils.<String>io_main())
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String pile) {
                            // "-1" or an empty string means no pile was found, and the start pile
                            // is left as it was.
                            if (!"-1".equals(pile) && !TextUtils.isEmpty(pile)) {
                                fpv_start_pile.setPile(pile, true);
                            }
                            dismissDialog();
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            dismissDialog();
                        }
                    });
        } else {
            dismissDialog();
        }
    }

    /**
     * Every result goes to the photo view first so it can handle its own picker requests; then the
     * line picker and the project picker are handled here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        photoUploadView.onActivityResult(requestCode, resultCode, data);
        // roadRequestCode/roadResultCode is the line picker. The returned road may be null, but a null line is ignored
        // and leaves the current selection.
        if (requestCode == SelectLineRoadPageActivity.roadRequestCode && resultCode == SelectLineRoadPageActivity.roadResultCode) {
            PatrolRoadLine line = (PatrolRoadLine) data.getSerializableExtra("LINE");
            PatrolRoad road = (PatrolRoad) data.getSerializableExtra("ROAD");
            // A null line is ignored and leaves the current selection.
            if (line != null) {
                showLoadingDialog();
                nearRoadLine = line;
                nearRoad = road;
                fsv_line.setValue(line.getCode());
                // Recomputes the start pile on the picked road from the last known position;
                // getStartPile closes the dialog shown above.
                getStartPile(nearRoadLine, nearRoad);
            }
        } else if (requestCode == ProjectSelectActivity.requestCode && resultCode == ProjectSelectActivity.resultCode) {
            // Both beans are replaced by what came back; the fields update only when a project,
            // and then a breakdown, is present.
            projectBean = data.getParcelableExtra("PROJECT");
            projectDetailBean = data.getParcelableExtra("PROJECT_DETAIL");
            if (projectBean != null) {
                fsv_project.setValue(projectBean.getName());
                if (projectDetailBean != null) {
                    fsv_project_breakdown.setValue(projectDetailBean.getName());
                    // Passed true so that a pile based unit fills the quantity from piles already
                    // entered.
                    updateDisToProjectDetail(true);
                }
            }
        }
    }

    /**
     * Switching breakdown sets the quantity's unit suffix, clears the quantity and dimensions, and
     * shows length and width for m2, all three for m3 and none for other units. projectDetailBean
     * and its unit must be set before this runs.
     */
    private void updateDisToProjectDetail(boolean isAutoComWork) {
        fev_distance.setEndStr(projectDetailBean.getUnit());
        fev_lenght.setValue("");
        fev_width.setValue("");
        fev_height.setValue("");
        fev_distance.setValue("");
        if (projectDetailBean.getUnit().equals("m2")) {
            fev_lenght.setVisibility(View.VISIBLE);
            fev_width.setVisibility(View.VISIBLE);
            fev_height.setVisibility(View.GONE);
        } else if (projectDetailBean.getUnit().equals("m3")) {
            fev_lenght.setVisibility(View.VISIBLE);
            fev_width.setVisibility(View.VISIBLE);
            fev_height.setVisibility(View.VISIBLE);
        } else {
            fev_lenght.setVisibility(View.GONE);
            fev_width.setVisibility(View.GONE);
            fev_height.setVisibility(View.GONE);
        }
        // With isAutoComWork, km and m units refill the quantity from the piles; updateDisToPile
        // checks the piles again and clears the quantity when one is missing.
        if (isAutoComWork)
            if (projectDetailBean.getUnit().equals("km") || projectDetailBean.getUnit().equals("m") && fpv_start_pile.isFillInNoHint() && fpv_end_pile.isFillInNoHint()) {
                updateDisToPile();
            }
    }

    /**
     * For m and km units only, the quantity is the end pile minus the start pile in metres,
     * converted by StringUtil.bigMToKM for km. For example, a start of 1200 and an end of 1700
     * gives 500 for m. A result the pattern rejects leaves the old quantity, and a missing pile
     * clears it.
     */
    private void updateDisToPile() {
        if (projectDetailBean != null && (projectDetailBean.getUnit().equals("m") || projectDetailBean.getUnit().equals("km"))) {
            if (fpv_start_pile.isFillInNoHint() && fpv_end_pile.isFillInNoHint()) {
                String value = "";
                if (projectDetailBean.getUnit().equals("m")) {
                    value = BigDecimalUtil.bigToSub(fpv_end_pile.getPileM(), fpv_start_pile.getPileM()).toString();
                } else if (projectDetailBean.getUnit().equals("km")) {
                    value = StringUtil.bigMToKM(BigDecimalUtil.bigToSub(fpv_end_pile.getPileM(), fpv_start_pile.getPileM()).doubleValue()).toString();
                }
                if (disFilter(value)) {
                    fev_distance.setValue(value);
                }
            } else {
                fev_distance.setValue("");
            }
        }
    }

    /**
     * Area and volume come from BigDecimalUtil.bigMul applied to the length, height and width
     * texts, once the fields the unit needs are filled. For example, m3 with length 2, width 3 and
     * height 0.5 multiplies to 3. Only a result the pattern accepts replaces the quantity, and any
     * other unit clears it.
     */
    private void updateDisToLWH() {
        if (projectDetailBean != null && (projectDetailBean.getUnit().equals("m2") || projectDetailBean.getUnit().equals("m3"))) {
            if (projectDetailBean.getUnit().equals("m2")) {
                if (fev_lenght.isFillInNoHint() && fev_width.isFillInNoHint()) {
                    String value = BigDecimalUtil.bigMul(fev_lenght.getValue(), fev_height.getValue(), fev_width.getValue()).toString();
                    if (disFilter(value)) {
                        fev_distance.setValue(value);
                    }
                }
            } else if (projectDetailBean.getUnit().equals("m3")) {
                if (fev_lenght.isFillInNoHint() && fev_width.isFillInNoHint() && fev_height.isFillInNoHint()) {
                    String value = BigDecimalUtil.bigMul(fev_lenght.getValue(), fev_height.getValue(), fev_width.getValue()).toString();
                    if (disFilter(value)) {
                        fev_distance.setValue(value);
                    }
                }
            }
        } else {
            fev_distance.setValue("");
        }
    }

    /**
     * matches() needs the whole computed text to fit the shared PatternUnit pattern, not just a
     * part of it, before the text may be written as the quantity.
     */
    private boolean disFilter(String value) {
        Pattern p = PatternUnit.charDouble_M_PFM_F_LFM_LengthOattern;
        Matcher m = p.matcher(value);
        return m.matches();
    }
}
