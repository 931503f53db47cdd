/*
 * Shows a form for adding or editing a road safety-facility record, then sends it to the server
 * either as a save or as a report. With no record passed in, it fills the filer fields from the
 * cached user, finds the device location, asks the server for the nearest road section, and loads
 * that section's route to set the pile range and the default piles. With a record passed in, it
 * copies the stored values into the widgets instead. Location, route and pile bounds live in
 * shared fields that the picker screens returned through onActivityResult can overwrite. Each of
 * these fields must be set before isComplete lets submit build the record.
 */
package com.pelvetec.lz.main.activity.safaty;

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
import com.pelvetec.lz.amap.imp.OnGeocoderSearchResult;
import com.pelvetec.lz.main.activity.event.SelectLineRoadPageActivity;
import com.pelvetec.lz.main.activity.event.locate.LocateSelectActivity;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.patrol.PatrolRoad;
import com.pelvetec.lz.model.patrol.PatrolRoadLine;
import com.pelvetec.lz.model.safaty.SafatyBean;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.event.EventServiceManage;
import com.pelvetec.lz.network.requset.patrol.PatrolServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.MapStringUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.form.FormDepictView;
import com.pelvetec.lz.widget.form.FormEditextView;
import com.pelvetec.lz.widget.form.FormPileEasyView;
import com.pelvetec.lz.widget.form.FormSelectView;
import com.pelvetec.lz.widget.form.check.FormCheckboxView;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.popupwindow.TimeSelectPopupwindow;

import java.util.List;

/**
 * Each click arrives in onClick through NoDoubleClickLisetener, and each location fix arrives in
 * onLocationChanged. The result of the save or report goes back to the caller through setResult.
 */
public class SafatyProjectAddActivity extends BaseActivity implements OnNoDoubleClickLisetener, AMapLocationListener {

    /**
     * A caller using start receives this code in its onActivityResult. After a successful save or
     * report, the screen finishes with resultCode.
     */
    public static final int requestCode = 0x00d0;
    public static final int resultCode = 0x00d1;

    private Toolbar toolbar;
    private TextView toolbarTitle;

    /**
     * The app's own location wrapper. It is started only in startLocation, and it also turns a fix
     * into an address in onLocationChanged.
     */
    private AMapLocation aMapLocationClient = AMapLocation.Builder();//定位

    /**
     * Comes from the location fix or from LocateSelectActivity. It is sent as the record's map
     * axis and to the nearest-section query, and isComplete rejects the form while it is empty.
     */
    private String latLng;//经纬度
    private String locateAdress;//地址
    private String locateName;//地址名称

    private Button btnCancel;
    private Button btnSubmit;//上报
    /**
     * 起点桩号
     */
    private FormPileEasyView fpv_start;
    /**
     * 终点桩号
     */
    private FormPileEasyView fpv_end;
    /**
     * 是否需要实施安防工程
     */
    private FormCheckboxView fcv_need;
    /**
     * 是否已经实现安防工程
     */
    private FormCheckboxView fcv_alead_need;
    /**
     * 实施时间
     */
    private FormSelectView fsv_sssj;
    /**
     * 计划实施日期
     */
    private FormSelectView fsv_jhsssj;
    /**
     * 是否事故多发路段
     */
    private FormCheckboxView fcv_sgdfld;
    /**
     * 填报单位
     */
    private FormEditextView fev_tbdw;
    /**
     * 填报日期
     */
    private FormSelectView fsv_tbrq;
    /**
     * 填报人
     */
    private FormEditextView fev_tbr;
    /**
     * 电话
     */
    private FormEditextView fev_phone;
    /**
     * 标志
     */
    private FormSelectView fsv_bz;
    /**
     * 标线
     */
    private FormSelectView fsv_bx;
    /**
     * 护栏
     */
    private FormSelectView fsv_hl;
    /**
     * 减速带
     */
    private FormSelectView fsv_jsd;
    /**
     * 警示墩
     */
    private FormSelectView fsv_sjd;
    /**
     * 限高设施
     */
    private FormSelectView fsv_xgss;
    /**
     * 限宽设施
     */
    private FormSelectView fsv_skss;
    /**
     * 其他
     */
    private FormEditextView fev_other;
    /**
     * 路口数
     */
    private FormEditextView fev_lks;
    /**
     * 降速点数
     */
    private FormEditextView fev_jsds;
    /**
     * 备注
     */
    private FormDepictView fdv_remarks;

    private FormSelectView fsv_locate;//定位位置
    private FormSelectView fsv_line;//所属路线
    private FormSelectView fsv_area;//行政区划
    private FormSelectView fsv_line_name;//路线名字
    private FormEditextView fev_jssj;//新建时间
    private FormEditextView fev_gjsj;//改建时间

    private PatrolRoad nearRoad;//附近匹配路段
    private PatrolRoadLine nearRoadLine;//附近匹配路线

    /**
     * Start and end pile bounds of the current route, set by getStartPile. isComplete checks the
     * entered piles against them only when there are at least two entries.
     */
    private String[] pileScore;
    /**
     * Null means a new record. When not null, the form is in edit mode, and submit updates this
     * same object and sends it as an edit whenever its id is set.
     */
    private SafatyBean safatyBean;

    /**
     * Passes the record as a Parcelable extra. Pass null to open the screen in add mode.
     */
    public static void start(Activity context, SafatyBean safatyBean) {
        Intent starter = new Intent(context, SafatyProjectAddActivity.class);
        starter.putExtra("safatyBean", safatyBean);
        context.startActivityForResult(starter, requestCode);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_safaty_project_add;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbarTitle = findView(R.id.toolbar_title);

        fsv_locate = findView(R.id.fsv_locate);
        fsv_line = findView(R.id.fsv_line);
        fsv_area = findView(R.id.fsv_area);
        fsv_line_name = findView(R.id.fsv_line_name);
        fev_gjsj = findView(R.id.fev_gjsj);
        fev_jssj = findView(R.id.fev_jssj);
        fpv_start = findView(R.id.fpv_start);
        fpv_end = findView(R.id.fpv_end);
        fcv_need = findView(R.id.fcv_need);
        fcv_alead_need = findView(R.id.fcv_alead_need);
        fsv_sssj = findView(R.id.fsv_sssj);
        fsv_jhsssj = findView(R.id.fsv_jhsssj);
        fcv_sgdfld = findView(R.id.fcv_sgdfld);
        fev_tbdw = findView(R.id.fev_tbdw);
        fsv_tbrq = findView(R.id.fsv_tbrq);
        fev_tbr = findView(R.id.fev_tbr);
        fev_phone = findView(R.id.fev_phone);
        fsv_bz = findView(R.id.fsv_bz);
        fsv_bx = findView(R.id.fsv_bx);
        fsv_hl = findView(R.id.fsv_hl);
        fsv_jsd = findView(R.id.fsv_jsd);
        fsv_sjd = findView(R.id.fsv_sjd);
        fsv_xgss = findView(R.id.fsv_xgss);
        fsv_skss = findView(R.id.fsv_skss);
        fev_other = findView(R.id.fev_other);
        fev_lks = findView(R.id.fev_lks);
        fev_jsds = findView(R.id.fev_jsds);
        fdv_remarks = findView(R.id.fdv_remarks);
        btnCancel = findView(R.id.btn_cancle);
        btnSubmit = findView(R.id.btn_submit);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Reads the optional record before initView, because editUi chooses between add and edit
        // based on it.
        safatyBean = getIntent().getParcelableExtra("safatyBean");
        initView();
    }

    private void initView() {

        initToolbar(toolbar, toolbarTitle, CommonUtils.getResString(R.string.add) + "安防工程");

        // btnCancel is relabelled as the save button, and onClick treats R.id.btn_cancle as save.
        // btnSubmit is the report action.
        btnSubmit.setText("上报");
        btnCancel.setText("保存");

        // The seven facility selectors share these three options. Position 2 is the default, and
        // submit stores the chosen item's id plus one.
        String[] facilityOptions = new String[]{"需要且齐全", "需要但缺失", "不需要"};

        fsv_bz.setDataList(facilityOptions);
        fsv_bx.setDataList(facilityOptions);
        fsv_hl.setDataList(facilityOptions);
        fsv_jsd.setDataList(facilityOptions);
        fsv_sjd.setDataList(facilityOptions);
        fsv_xgss.setDataList(facilityOptions);
        fsv_skss.setDataList(facilityOptions);

        fsv_bz.setSelectPosition(2);
        fsv_bx.setSelectPosition(2);
        fsv_hl.setSelectPosition(2);
        fsv_jsd.setSelectPosition(2);
        fsv_sjd.setSelectPosition(2);
        fsv_xgss.setSelectPosition(2);
        fsv_skss.setSelectPosition(2);

        fsv_jhsssj.setDataList(new String[]{"2021年", "2022-2025年", "2025年以后", "无"});

        // Switches between the actual-time picker and the planned-period list. submit reads
        // whichever one matches the checkbox into the single imTime field.
        fcv_alead_need.setSelectListener(new FormCheckboxView.SelectListener() {
            @Override
            public void onSelect(View view, boolean ischeck) {
                if (ischeck) {
                    fsv_sssj.setVisibility(View.VISIBLE);
                    fsv_jhsssj.setVisibility(View.GONE);
                } else {
                    fsv_jhsssj.setVisibility(View.VISIBLE);
                    fsv_sssj.setVisibility(View.GONE);
                }
            }
        });

        btnSubmit.setOnClickListener(new NoDoubleClickLisetener(this));
        btnCancel.setOnClickListener(new NoDoubleClickLisetener(this));

        fsv_line.setOnClickListener(new NoDoubleClickLisetener(this));
        fsv_locate.setOnClickListener(new NoDoubleClickLisetener(this));

        fsv_tbrq.setOnClickListener(new NoDoubleClickLisetener(this));
        fsv_sssj.setOnClickListener(new NoDoubleClickLisetener(this));

        editUi();
    }

    private void editUi() {
        // Add mode: showing the loading dialog and starting location begins the chain
        // onLocationChanged, then requestNearRoad, then requestLine. One of the callbacks along
        // that chain later dismisses the dialog.
        if (safatyBean == null) {
            showLoadingDialog();
            startLocation();

            fsv_tbrq.setValue(DateTimeUtil.getCurrentDateToString("yyyy-MM-dd"));
            fev_tbr.setValue(DemoCache.getDisplayName());
            fev_tbdw.setValue(DemoCache.getUserInfo().getCompany());
            fev_phone.setValue(DemoCache.getUserInfo().getMobile());
        } else {
            // Edit mode: the route and section are rebuilt from the stored record rather than
            // looked up, so isComplete passes the road check without a new location fix. pileScore
            // stays null until a route is picked again, so the range check is skipped.
            initToolbar(toolbar, toolbarTitle, CommonUtils.getResString(R.string.edit) + "安防工程");

            btnCancel.setVisibility(View.VISIBLE);
            // Reporting from edit mode is offered only when DemoCache.isZGY() is true and the
            // examine status is 3 or 4. The save button always stays visible.
            if (DemoCache.isZGY() && (safatyBean.getExamineStatus() == 3 || safatyBean.getExamineStatus() == 4)) {
                btnSubmit.setVisibility(View.VISIBLE);
            } else {
                btnSubmit.setVisibility(View.GONE);
            }
            nearRoadLine = new PatrolRoadLine(safatyBean.getRdPathCode(), safatyBean.getRdPathName());
            nearRoad = new PatrolRoad();
            nearRoad.setCode(safatyBean.getRdSectionCode());
            nearRoad.setAreaid(safatyBean.getAreaid());
            nearRoad.setStartPile(safatyBean.getStartPile());
            nearRoad.setEndPile(safatyBean.getEndPile());
            nearRoad.setNewlyBuilt(safatyBean.getNewlyBuilt());
            nearRoad.setRebuild(safatyBean.getRebuild());

            latLng = safatyBean.getMapAxis();
            locateAdress = safatyBean.getLocation();
            fsv_locate.setValue(TextUtils.isEmpty(locateAdress) ? CommonUtils.getResString(SafatyProjectAddActivity.this.instance, R.string.road_locate_no_adress) : locateAdress);

            fsv_line.setValue(safatyBean.getRdPathCode());
            fsv_line_name.setValue(safatyBean.getRdPathName());
            fsv_area.setValue(safatyBean.getAreaid() + "");

            fpv_start.setPileKM(safatyBean.getStartPile(), true);
            fpv_end.setPileKM(safatyBean.getEndPile(), true);
            fev_jssj.setValue(safatyBean.getNewlyBuilt().isEmpty() ? "" : safatyBean.getNewlyBuilt());
            fev_gjsj.setValue(safatyBean.getRebuild().isEmpty() ? "" : safatyBean.getRebuild());

            fcv_need.setCheck(safatyBean.getIsNeed() == 1);
            fcv_alead_need.setCheck(safatyBean.getAlreadyNeed() == 1);

            // The stored imTime goes back into the same picker that the alreadyNeed flag selects,
            // which matches how submit wrote it.
            if (safatyBean.getAlreadyNeed() == 1) {
                fsv_sssj.setVisibility(View.VISIBLE);
                fsv_sssj.setValue(safatyBean.getImTime());

                fsv_jhsssj.setVisibility(View.GONE);
            } else {
                fsv_jhsssj.setVisibility(View.VISIBLE);
                fsv_jhsssj.setValue(safatyBean.getImTime());

                fsv_sssj.setVisibility(View.GONE);
            }

            fcv_sgdfld.setCheck(safatyBean.getIsFault() == 1 ? true : false);

            fev_tbdw.setValue(safatyBean.getFillingUnit());
            fsv_tbrq.setValue(safatyBean.getFillingTime());
            fev_tbr.setValue(safatyBean.getFillingName());
            fev_phone.setValue(safatyBean.getPhone());

            // Inverse of the plus one applied in submit. For example, a stored sign value of 3
            // selects position 2, the third option.
            fsv_bz.setSelectPosition(safatyBean.getSign() - 1);
            fsv_bx.setSelectPosition(safatyBean.getMarking() - 1);
            fsv_hl.setSelectPosition(safatyBean.getGuardrail() - 1);
            fsv_jsd.setSelectPosition(safatyBean.getSpeedBump() - 1);
            fsv_sjd.setSelectPosition(safatyBean.getWarningPile() - 1);
            fsv_xgss.setSelectPosition(safatyBean.getHeightLimit() - 1);
            fsv_skss.setSelectPosition(safatyBean.getWidthLimit() - 1);

            fev_other.setValue(safatyBean.getOther());
            fev_lks.setValue(safatyBean.getIntersection() == null ? "" : safatyBean.getIntersection().toString());
            fev_jsds.setValue(safatyBean.getDeceleration() == null ? "" : safatyBean.getDeceleration().toString());

            fdv_remarks.setValue(safatyBean.getRemark());
        }
    }

    //开始定位
    private void startLocation() {
        // Registers this activity as the listener, so each fix arrives in onLocationChanged.
        aMapLocationClient.init(instance, this).start(0).build();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fsv_sssj:
                // Opens a date picker and stores only the year of the chosen timestamp in the
                // actual-time field.
                selectDateTimeShow(true, true, false, null, "", "",
                        new TimeSelectPopupwindow.Builder.OnClickListener() {
                            @Override
                            public void onDateSet(long timestamp) {
                                fsv_sssj.setValue(DateTimeUtil.longToString(timestamp, "yyyy"));
                            }
                        });

                break;
            case R.id.fsv_tbrq:
                // Day and month stay visible and time is hidden, so the filing date is stored as
                // yyyy-MM-dd.
                TimeSelectPopupwindow.Builder b = new TimeSelectPopupwindow.Builder(instance)
                        .init().isHideDay(false).isHideMonth(false).isShowTime(false);
                b.setOnClickListener(new TimeSelectPopupwindow.Builder.OnClickListener() {
                    @Override
                    public void onDateSet(long time) {
                        fsv_tbrq.setValue(DateTimeUtil.longToString(time, "yyyy-MM-dd"));
                    }
                }).show();
                break;
            case R.id.fsv_locate:
                // Passes the current point, name and address so the picker can open at the current
                // location. Its result is handled in onActivityResult.
                LocateSelectActivity.startIntent(instance, false, "", latLng, locateName, locateAdress);
                break;
            case R.id.fsv_line:
                // Passes the current route and section as the starting choice. The chosen pair
                // comes back through onActivityResult.
                SelectLineRoadPageActivity.start(instance, nearRoadLine, nearRoad, true, true);
                break;
            case R.id.btn_submit:
                // Validation runs before the confirmation dialog, so the dialog appears only for a
                // complete form. Cancelling the dialog does nothing.
                if (isComplete()) {
                    new PatrolDialog.Builder(instance).setMessage("确定上报？").setType(PatrolDialog.DOUBLE).setImageView(R.mipmap.road_dialog_warn)
                            .setTwoBtnName(CommonUtils.getResString(R.string.report), CommonUtils.getResString(R.string.cancle))
                            .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                                @Override
                                public void onOkClick(View v) {
                                    submit(false);
                                }

                                @Override
                                public void onCancleClick(View v) {

                                }
                            }).show();
                }
                break;
            case R.id.btn_cancle:
                // Same flow as reporting, except submit(true) applies the save rules for the
                // status fields.
                if (isComplete()) {
                    new PatrolDialog.Builder(instance).setMessage("确定保存？").setType(PatrolDialog.DOUBLE).setImageView(R.mipmap.road_dialog_warn)
                            .setTwoBtnName(CommonUtils.getResString(R.string.save), CommonUtils.getResString(R.string.cancle))
                            .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                                @Override
                                public void onOkClick(View v) {
                                    submit(true);
                                }

                                @Override
                                public void onCancleClick(View v) {

                                }
                            }).show();
                }
                break;
        }
    }

    /**
     * Checks fields in a fixed order and stops at the first failure. Each failure shows one
     * message, either through a toast here or through the widget's own isFillIn hint. The checks
     * run: location, route, both piles present, piles inside pileScore, start before end, then the
     * checkboxes, time, filer details and the facility selectors.
     */
    private boolean isComplete() {
        if (TextUtils.isEmpty(latLng)) {
            ToastUtil.showError(instance, CommonUtils.getResString(R.string.please_select_current_location));
            return false;
        }
        if (nearRoadLine == null || nearRoad == null) {
            ToastUtil.showError(instance, CommonUtils.getResString(R.string.road_selectroadline_info));
            return false;
        }
        if (!fpv_start.isFillIn("请输入起点桩号")) {
            return false;
        }
        if (!fpv_end.isFillIn("请输入终点桩号")) {
            return false;
        }
        if (fpv_start.isFillInNoHint()) {
            // Runs only when both pile bounds are known. pileWhetherOutRangeNoHint returning false
            // counts as out of range.
            if (pileScore != null && pileScore.length >= 2 && !fpv_start.pileWhetherOutRangeNoHint(pileScore[0], pileScore[1])) {
                ToastUtil.showError(instance, "起点桩号不能超出路线桩号范围, 桩号范围再" + pileScore[0] + "至" + pileScore[1] + "之间");
                return false;
            }
        }
        if (fpv_end.isFillInNoHint()) {
            if (pileScore != null && pileScore.length >= 2 && !fpv_end.pileWhetherOutRangeNoHint(pileScore[0], pileScore[1])) {
                ToastUtil.showError(instance, "终点桩号不能超出路线桩号范围, 桩号范围再" + pileScore[0] + "至" + pileScore[1] + "之间");
                return false;
            }
        }

        if (fpv_start.isFillInNoHint() && fpv_end.isFillInNoHint()) {
            // The test uses >=, so equal start and end piles are rejected as well, not only a
            // start pile past the end pile.
            if (fpv_start.getPileM() >= fpv_end.getPileM()) {
                ToastUtil.showError(instance, "起点桩号不能大于终点桩号");
                return false;
            }
        }
        if (!fcv_need.isFillIn("请选择是否需要实施安防工程")) {
            return false;
        }
        if (!fcv_alead_need.isFillIn("请选择是否已实施安防工程")) {
            return false;
        }
        // Only the picker shown for the current checkbox state is required, matching the field
        // that submit reads.
        if (fcv_alead_need.getCheck()) {
            if (!fsv_sssj.isFillIn("请选择实施时间")) {
                return false;
            }
        } else {
            if (!fsv_jhsssj.isFillIn("请选择计划实施时间")) {
                return false;
            }
        }
        if (!fcv_sgdfld.isFillIn("请选择是否事故多发路段")) {
            return false;
        }
        if (!fev_tbdw.isFillIn("请输入填报单位")) {
            return false;
        }
        if (!fsv_tbrq.isFillIn("请选择填报日期")) {
            return false;
        }
        if (!fev_tbr.isFillIn("请输入填报人")) {
            return false;
        }
        if (!fev_phone.isFillIn("请输入联系电话")) {
            return false;
        }
        if (!fsv_bz.isFillIn("请选择标志")) {
            return false;
        }
        if (!fsv_bx.isFillIn("请选择标线")) {
            return false;
        }
        if (!fsv_hl.isFillIn("请选择护栏")) {
            return false;
        }
        if (!fsv_jsd.isFillIn("请选择减速带")) {
            return false;
        }
        if (!fsv_sjd.isFillIn("请选择警示墩")) {
            return false;
        }
        if (!fsv_xgss.isFillIn("请选择限高设施")) {
            return false;
        }
        if (!fsv_skss.isFillIn("请选择限宽设施")) {
            return false;
        }
        return true;
    }

    /**
     * Writes every widget value into the record and sends it. isSave separates save from report.
     * In edit mode the original record object is changed in place.
     */
    private void submit(final boolean isSave) {
        showLoadingDialog();
        if (safatyBean == null) {
            safatyBean = new SafatyBean();
        }

        safatyBean.setMapAxis(latLng);
        safatyBean.setLocation(locateAdress);
        // nearRoadLine and nearRoad are non-null here because isComplete has already checked them.
        safatyBean.setAreaid(nearRoadLine.getAreaid());
        safatyBean.setRdPathCode(nearRoadLine.getCode());
        safatyBean.setRdSectionCode(nearRoad.getCode());
        safatyBean.setRdPathName(nearRoadLine.getName());
        safatyBean.setStartPile(fpv_start.getPileKMStr());
        safatyBean.setEndPile(fpv_end.getPileKMStr());
        safatyBean.setNewlyBuilt(fev_jssj.getValue());
        safatyBean.setRebuild(fev_gjsj.getValue());
        // Checkbox flags are stored as 1 for checked and 2 for unchecked. editUi treats only 1 as
        // checked.
        safatyBean.setIsNeed(fcv_need.getCheck() ? 1 : 2);
        safatyBean.setAlreadyNeed(fcv_alead_need.getCheck() ? 1 : 2);
        safatyBean.setImTime((fcv_alead_need.getCheck() ? fsv_sssj : fsv_jhsssj).getValue());
        safatyBean.setIsFault(fcv_sgdfld.getCheck() ? 1 : 2);
        safatyBean.setSign(fsv_bz.getSelectData().getId() + 1);
        safatyBean.setMarking(fsv_bx.getSelectData().getId() + 1);
        safatyBean.setGuardrail(fsv_hl.getSelectData().getId() + 1);
        safatyBean.setSpeedBump(fsv_jsd.getSelectData().getId() + 1);
        safatyBean.setWarningPile(fsv_sjd.getSelectData().getId() + 1);
        safatyBean.setHeightLimit(fsv_xgss.getSelectData().getId() + 1);
        safatyBean.setWidthLimit(fsv_skss.getSelectData().getId() + 1);
        safatyBean.setOther(fev_other.getValue());
        // Empty count fields become null. Non-numeric text stops the submit with a message before
        // any request is sent. By that point, the fields set above have already been written to
        // the record.
        try {
        safatyBean.setIntersection(fev_lks.getValue().isEmpty() ? null : Integer.valueOf(fev_lks.getValue()));
        safatyBean.setDeceleration(fev_jsds.getValue().isEmpty() ? null : Integer.valueOf(fev_jsds.getValue()));
        } catch (NumberFormatException e) {
            dismissDialog();
            ToastUtil.showError(instance, "请输入正确的数字");
            return;
        }
        safatyBean.setRemark(fdv_remarks.getValue());
        safatyBean.setReportId(DemoCache.getUserid());

        // New record: save gives isDepart 2 and report gives 1. Existing record: save keeps the
        // stored value and report sets 1.
        if (safatyBean.getId() == null) {
            safatyBean.setIsDepart(isSave ? 2 : 1);
        } else {
            safatyBean.setIsDepart(isSave ? safatyBean.getIsDepart() : 1);
        }
        // New record: save gives examine status 4 when DemoCache.isZGY() is true and 2 otherwise,
        // and report gives 2. Existing record: save keeps the status and report sets 2.
        if (safatyBean.getId() == null) {
            safatyBean.setExamineStatus(isSave ? DemoCache.isZGY() ? 4 : 2 : 2);
        } else {
            safatyBean.setExamineStatus(isSave ? safatyBean.getExamineStatus() : 2);
        }
        safatyBean.setFillingUnit(fev_tbdw.getValue());
        safatyBean.setFillingTime(fsv_tbrq.getValue());
        safatyBean.setFillingName(fev_tbr.getValue());
        safatyBean.setPhone(fev_phone.getValue());

        // The third argument marks the request as an edit whenever the record already has a server
        // id.
        EventServiceManage.addHnSafeDetail(getClass().getSimpleName(), safatyBean, safatyBean.getId() == null ? false : true, new HttpResultSubscriber<UploadHttpResult>() {
            @Override
            public void onSucceed(UploadHttpResult uploadHttpResult) {
                ToastUtil.showInfo(instance, isSave ? "保存成功" : "上报成功");
                dismissDialog();

                Intent intent = new Intent();
                // Returns resultCode with an empty intent so the caller can tell that something
                // was saved or reported.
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

    @Override
    public void onLocationChanged(com.amap.api.location.AMapLocation aMapLocation) {
        // A null fix is ignored and leaves the loading dialog open. An error code other than 0
        // shows a failure toast and closes the dialog.
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                latLng = MapStringUtil.getStringToLatLng(aMapLocation);
                locateName = aMapLocation.getPoiName();
                // A POI name, when present, is shown first. The geocoded address replaces it on
                // screen only when there is no name.
                if (!TextUtils.isEmpty(locateName)) {
                    fsv_locate.setValue(locateName);
                }
                // The address arrives asynchronously and may come after the road request below has
                // started. Only locateAdress and the label depend on it.
                aMapLocationClient.getAdress(instance, aMapLocation, new OnGeocoderSearchResult() {
                    @Override
                    public void onResult(String address) {
                        locateAdress = address;
                        if (TextUtils.isEmpty(locateName)) {
                            fsv_locate.setValue(locateAdress);
                        }
                    }
                });
                // Runs right after storing latLng, because the nearest-section query needs the new
                // coordinates.
                requestNearRoad();
            } else {
                ToastUtil.showError(instance, CommonUtils.getResString(R.string.road_location_loser));
                dismissDialog();
            }
        }
    }

    /**
     * 请求附近最匹配路段
     */
    private void requestNearRoad() {
        // Clears the old match first, so isComplete blocks submitting until a new route arrives.
        // If no route arrives, updateLineInfo shows empty route fields.
        nearRoad = null;
        nearRoadLine = null;
        PatrolServiceManage.getNearestSection(getClass().getSimpleName(),
                latLng, Integer.valueOf(DemoCache.getCountyId()), null, new HttpResultSubscriber<UploadHttpResult<PatrolRoad>>() {
                    @Override
                    public void onSucceed(UploadHttpResult<PatrolRoad> patrolRoadHttpResult) {
                        // No nearby section ends the chain here and closes the dialog, leaving the
                        // route empty.
                        if (patrolRoadHttpResult.getData() == null) {
                            ToastUtil.showInfo(instance, "附近没有所属路段");
                            dismissDialog();
                            return;
                        }
                        requestLine(patrolRoadHttpResult.getData());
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
     * 更新路线信息
     */
    private void updateLineInfo() {
        // Mirrors the current route and section into the read-only fields and blanks them when
        // either is null. Call it after any change to nearRoadLine or nearRoad.
        if (nearRoadLine != null) {
            fsv_line_name.setValue(nearRoadLine.getName());
            fsv_line.setValue(nearRoadLine.getCode());
        } else {
            fsv_line_name.setValue("");
            fsv_line.setValue("");
        }

        if (nearRoad != null) {
            fsv_area.setValue(nearRoad.getAreaid() + "");
            fev_jssj.setValue(nearRoad.getNewlyBuilt().isEmpty() ? "" : nearRoad.getNewlyBuilt());
            fev_gjsj.setValue(nearRoad.getRebuild().isEmpty() ? "" : nearRoad.getRebuild());
        } else {
            fsv_area.setValue("");
            fev_jssj.setValue("");
            fev_gjsj.setValue("");
        }
    }

    /**
     * 根据路线和路段获取起点桩号
     *
     * @param roadLine 路线
     * @param road     路段
     */
    private void getStartPile(PatrolRoadLine roadLine, final PatrolRoad road) {
        // With no child sections, pileScore keeps its previous value and the pile fields are left
        // unchanged. The route bounds are taken before the section piles, so the range check works
        // even when no section matched.
        if (!roadLine.getChildSection().isEmpty()) {

            pileScore = MapUtils.getStartAndEndPileToLineStrs(roadLine);
            if (road != null) {
                // The first two entries are used as the section's start and end piles, which
                // become the form's defaults.
                String[] ps = MapUtils.getScorePileToRoad(road);
                fpv_start.setPile(ps[0], true);
                fpv_end.setPile(ps[1], true);
            }
        } else {
            dismissDialog();
        }
    }

    /**
     * Loads every section of the nearest section's route and looks for the entry with the same
     * formatted start and end piles. That entry becomes nearRoad, and a new route built from the
     * section's path code and name becomes nearRoadLine.
     */
    protected void requestLine(final PatrolRoad road) {
        showLoadingDialog();
        PatrolServiceManage.getRoadSectionByPathCode(getClass().getSimpleName(), null, null, road.getRdPathCode(), true,
                false, true, new HttpResultSubscriber<HttpResult<List<PatrolRoad>>>() {
                    @Override
                    public void onSucceed(HttpResult<List<PatrolRoad>> patrolRoadsHttpResult) {
                        dismissDialog();
                        Integer isSame = null;
                        for (int i = 0; i < patrolRoadsHttpResult.getData().size(); i++) {
                            // An exception while formatting one entry's piles skips only that
                            // entry, so the search continues. The first matching entry wins.
                            try {
                                if (MapUtils.pileFormat(road.getStartPile()).equals(MapUtils.pileFormat(patrolRoadsHttpResult.getData().get(i).getStartPile())) &&
                                        MapUtils.pileFormat(road.getEndPile()).equals(MapUtils.pileFormat(patrolRoadsHttpResult.getData().get(i).getEndPile()))) {
                                    isSame = i;
                                    break;
                                }
                            } catch (Exception e) {

                            }

                        }

                        if (isSame != null) {
                            nearRoad = patrolRoadsHttpResult.getData().get(isSame);
                        } else {
                            // With no match, the route is still set but the section stays null.
                            // getStartPile then sets only the range, and isComplete still rejects
                            // the form until a section is chosen.
                            nearRoad = null;
                        }

                        nearRoadLine = new PatrolRoadLine(road.getRdPathCode(), road.getRdPathName());
                        nearRoadLine.setChildSection(patrolRoadsHttpResult.getData());

                        updateLineInfo();
                        getStartPile(nearRoadLine, nearRoad);
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable e) {
                        super.error(e);
                        dismissDialog();
                        // Both fields are null here because requestNearRoad cleared them, so this
                        // call blanks the route display.
                        updateLineInfo();
                        ToastUtil.showError(instance, "该路线暂无数据，请手动选其它路线");
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A route picked by hand replaces the matched one. A null route is ignored, while a null
        // section is accepted and leaves the piles unchanged.
        if (requestCode == SelectLineRoadPageActivity.roadRequestCode && resultCode == SelectLineRoadPageActivity.roadResultCode) {//选择路线
            PatrolRoadLine roadLine = (PatrolRoadLine) data.getSerializableExtra("LINE");
            PatrolRoad road = (PatrolRoad) data.getSerializableExtra("ROAD");

            if (roadLine != null) {
                this.nearRoadLine = roadLine;
                this.nearRoad = road;

                updateLineInfo();
                getStartPile(nearRoadLine, nearRoad);
            }
        } else if (LocateSelectActivity.locateRequestCode == requestCode && LocateSelectActivity.locateResultCode == resultCode) {
            String ll = data.getStringExtra("latlng");
            String name = data.getStringExtra("name");
            String adress = data.getStringExtra("adress");

            latLng = ll;
            // Null name and address become empty strings so the display choice below can call
            // isEmpty and equals on them.
            locateAdress = adress == null ? "" : adress;
            locateName = name == null ? "" : name;

            adress = locateName.isEmpty() ? locateAdress : locateName;
            // When both name and address are empty, or the text equals the no-address string, the
            // label shows the road_locate_yes string instead.
            if (adress.equals(getStringRes(R.string.road_locate_no_adress)) || adress.isEmpty()) {
                fsv_locate.setValue(getStringRes(R.string.road_locate_yes));
            } else {
                fsv_locate.setValue(adress);
            }

            // A new point always triggers a new nearest-section lookup. That lookup replaces any
            // route or section picked earlier.
            requestNearRoad();
        }
    }
}
