/*
 * Collects one bridge build record in a form and hands it back to the screen that opened it as an
 * activity result. start() launches the screen with an optional existing
 * BridgeMonitorBuildRecordBean and a list index. init() reads both, and editUi() fills the form
 * when a bean was given. Taps on the buttons and the two select fields all go through onClick:
 * cancel asks for confirmation and then closes, and submit asks for confirmation and then calls
 * result(). result() builds a new bean from the form and returns it with the same index under
 * resultCode.
 */
package com.pelvetec.lz.main.activity.bridgeMonitor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.pelvetec.lz.R;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.bridgeMonitor.BridgeMonitorBuildRecordBean;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.form.FormEditextView;
import com.pelvetec.lz.widget.form.FormSelectView;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.popupwindow.TimeSelectPopupwindow;

/**
 * 桥梁接管建设情况（修建或改建）
 */

public class BridgeAddBuildRecordActivity extends BaseActivity implements OnNoDoubleClickLisetener {


    private Toolbar toolbar;
    private TextView toolbarTitle;

    private Button btnSubmit;
    private Button btnCancle;
    /**
     * The two FormSelectView fields are filled only by the date picker in onClick. The
     * FormEditextView fields take typed text.
     */
    private FormSelectView fsv_kgrq;
    private FormSelectView fsv_jgrq;
    private FormEditextView fev_xjlb;
    private FormEditextView fev_xjyy;
    private FormEditextView fev_gcfw;
    private FormEditextView fev_gcfy;
    private FormEditextView fev_jfly;

    private FormEditextView fev_zlpd;
    private FormEditextView fev_jsdw;
    private FormEditextView fev_sjdw;
    private FormEditextView fev_sgdw;
    private FormEditextView fev_jldw;
    private FormEditextView fev_bz;

    /**
     * Holds the bean passed in through the "info" extra, which is null when the caller passed
     * none. result() replaces it with a newly built bean.
     */
    private BridgeMonitorBuildRecordBean info;

    /**
     * Read from the "infoIndex" extra, defaulting to -1 when the extra is absent. It is never
     * changed here, only echoed back: a caller that passes 2 gets INFO_INDEX 2 in the result.
     */
    private int infoIndex = -1;

    /**
     * The caller matches its onActivityResult on requestCode 311 and resultCode 312. The sibling
     * near-status screen uses 321 and 322, so the two results can be told apart.
     */
    public static final int requestCode = 311;
    public static final int resultCode = 312;

    /**
     * These keys are used only for the returned Intent. start() puts its extras under the literal
     * keys "info" and "infoIndex" instead, and init() must read those same literals.
     */
    public static final String BUILD_RECORD = "BUILD_RECORD";
    public static final String INFO_INDEX = "INFO_INDEX";

    /**
     * Uses startActivityForResult so that the result set in result() reaches the given Activity.
     * Passing a null info opens an empty form.
     */
    public static void start(Activity context, BridgeMonitorBuildRecordBean info, int infoIndex) {
        Intent starter = new Intent(context, BridgeAddBuildRecordActivity.class);
        starter.putExtra("info", info);
        starter.putExtra("infoIndex", infoIndex);
        context.startActivityForResult(starter, requestCode);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_bridge_monitor_build_record_add;
    }

    @Override
    public void initFindView() {

        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        toolbarTitle = (TextView) findView(R.id.toolbar_title);

        btnSubmit = (Button) findView(R.id.btn_submit);
        btnCancle = (Button) findView(R.id.btn_cancle);

        fsv_kgrq = (FormSelectView) findView(R.id.fsv_kgrq);
        fsv_jgrq = (FormSelectView) findView(R.id.fsv_jgrq);
        fev_xjlb = (FormEditextView) findView(R.id.fev_xjlb);
        fev_xjyy = (FormEditextView) findView(R.id.fev_xjyy);
        fev_gcfw = (FormEditextView) findView(R.id.fev_gcfw);
        fev_gcfy = (FormEditextView) findView(R.id.fev_gcfy);
        fev_jfly = (FormEditextView) findView(R.id.fev_jfly);
        fev_zlpd = (FormEditextView) findView(R.id.fev_zlpd);
        fev_jsdw = (FormEditextView) findView(R.id.fev_jsdw);
        fev_sjdw = (FormEditextView) findView(R.id.fev_sjdw);
        fev_sgdw = (FormEditextView) findView(R.id.fev_sgdw);
        fev_jldw = (FormEditextView) findView(R.id.fev_jldw);
        fev_bz = (FormEditextView) findView(R.id.fev_bz);

    }

    @Override
    public void init(Bundle savedInstanceState) {
        // getParcelableExtra requires the bean to be Parcelable. A missing extra leaves info null,
        // which editUi() and result() both handle.
        info = getIntent().getParcelableExtra("info");
        infoIndex = getIntent().getIntExtra("infoIndex", -1);

        initView();
    }

    private void initView() {
        initToolbar(toolbar, toolbarTitle, "添加");

        btnSubmit.setText(CommonUtils.getResString(R.string.save));
        // Every clickable view shares one NoDoubleClickLisetener-wrapped callback to this
        // activity, so all clicks land in onClick and are told apart by view id.
        btnSubmit.setOnClickListener(new NoDoubleClickLisetener(this));
        btnCancle.setOnClickListener(new NoDoubleClickLisetener(this));

        fsv_jgrq.setOnClickListener(new NoDoubleClickLisetener(this));
        fsv_kgrq.setOnClickListener(new NoDoubleClickLisetener(this));

        // Runs after the listeners are set up, so a prefilled form is fully interactive.
        editUi();
    }


    private void editUi() {
        // Without a bean the form keeps the layout's initial values, which is the add case.
        if (info == null) {
            return;
        }
        fsv_kgrq.setValue(StringUtil.strEmptyBackLine(info.getStartTime(), true));
        fsv_jgrq.setValue(StringUtil.strEmptyBackLine(info.getCompletedTime(), true));
        fev_xjlb.setValue(StringUtil.strEmptyBackLine(info.getConstructType(), true));
        fev_xjyy.setValue(StringUtil.strEmptyBackLine(info.getConstructCause(), true));
        fev_gcfw.setValue(StringUtil.strEmptyBackLine(info.getProjectScope(), true));
        // The cost is the only numeric field and is formatted with getStrByDouble. Every other
        // field goes through strEmptyBackLine with the flag true.
        fev_gcfy.setValue(StringUtil.getStrByDouble(info.getProjectCost(), false));
        fev_jfly.setValue(StringUtil.strEmptyBackLine(info.getExpenditureSource(), true));
        fev_zlpd.setValue(StringUtil.strEmptyBackLine(info.getQualityEvaluate(), true));
        fev_jsdw.setValue(StringUtil.strEmptyBackLine(info.getConstructionUnit(), true));
        fev_sjdw.setValue(StringUtil.strEmptyBackLine(info.getDesignUnit(), true));
        fev_sgdw.setValue(StringUtil.strEmptyBackLine(info.getRoadworkUnit(), true));
        fev_jldw.setValue(StringUtil.strEmptyBackLine(info.getSupervisorUnit(), true));
        fev_bz.setValue(StringUtil.strEmptyBackLine(info.getRemark(), true));

    }

    @Override
    public void onClick(View view) {
        // The ids match the views wired in initView(). Any other id falls through to default and
        // does nothing.
        switch (view.getId()) {
            case R.id.btn_cancle:
                new PatrolDialog.Builder(instance)
                        .setMessage("是否返回，已填写信息将不会保存")
                        .setType(PatrolDialog.DOUBLE)
                        .setImageView(R.mipmap.road_dialog_warn)
                        .setTwoBtnName(CommonUtils.getResString(R.string.ok), CommonUtils.getResString(R.string.cancle))
                        .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                            @Override
                            public void onOkClick(View view) {
                                // Finishes without calling setResult, so the caller receives no
                                // BUILD_RECORD and anything typed is discarded.
                                BridgeAddBuildRecordActivity.this.baseFinish();
                            }

                            @Override
                            public void onCancleClick(View view) {
                            }
                        })
                        .show();

                break;
            case R.id.btn_submit:
                new PatrolDialog.Builder(instance)
                        .setMessage("是否保存？")
                        .setType(PatrolDialog.DOUBLE)
                        .setImageView(R.mipmap.road_dialog_warn)
                        .setTwoBtnName(CommonUtils.getResString(R.string.ok), CommonUtils.getResString(R.string.cancle))
                        .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                            @Override
                            public void onOkClick(View view) {
                                // Only confirming the dialog builds and returns the record.
                                // Choosing cancel leaves the form open and unchanged.
                                result();
                            }

                            @Override
                            public void onCancleClick(View view) {
                            }
                        })
                        .show();

                break;
            case R.id.fsv_jgrq:
                // Both date fields open the picker with the same arguments and store the chosen
                // time as "yyyy-MM-dd" text. That text is what result() later copies into the
                // bean.
                selectDateTimeShow(false,
                        false, false,
                        null, "", "",
                        new TimeSelectPopupwindow.Builder.OnClickListener() {
                            @Override
                            public void onDateSet(long longTime) {
                                fsv_jgrq.setValue(DateTimeUtil.longToString(longTime, "yyyy-MM-dd"));
                            }
                        }
                );

                break;
            case R.id.fsv_kgrq:
                selectDateTimeShow(false,
                        false, false,
                        null, "", "",
                        new TimeSelectPopupwindow.Builder.OnClickListener() {
                            @Override
                            public void onDateSet(long longTime) {
                                fsv_kgrq.setValue(DateTimeUtil.longToString(longTime, "yyyy-MM-dd"));
                            }
                        }
                );

                break;

            default:
                break;

        }
    }

    private void result() {

        // Only id and monitorId are carried over from the incoming bean. For example, id 5 and
        // monitorId 9 stay 5 and 9, while both are null when the screen was opened without a bean.
        Integer id = null;
        Integer monitorId = null;
        if (info != null) {
            id = info.getId();
            monitorId = info.getMonitorId();
        }

        // A fresh bean is built rather than the incoming one being edited. Any field of the old
        // bean that the form does not show is therefore not carried into the result.
        info = new BridgeMonitorBuildRecordBean();
        info.setId(id);
        info.setMonitorId(monitorId);

        info.setStartTime(fsv_kgrq.getValue());
        info.setCompletedTime(fsv_jgrq.getValue());
        info.setConstructType(fev_xjlb.getValue());
        info.setConstructCause(fev_xjyy.getValue());
        info.setProjectScope(fev_gcfw.getValue());
        // The cost text is turned back into a number with getDoubleByStr, mirroring getStrByDouble
        // in editUi().
        info.setProjectCost(StringUtil.getDoubleByStr(fev_gcfy.getValue()));
        info.setExpenditureSource(fev_jfly.getValue());

        info.setQualityEvaluate(fev_zlpd.getValue());
        info.setConstructionUnit(fev_jsdw.getValue());
        info.setDesignUnit(fev_sjdw.getValue());
        info.setRoadworkUnit(fev_sgdw.getValue());
        info.setSupervisorUnit(fev_jldw.getValue());

        info.setRemark(fev_bz.getValue());

        Intent intent = new Intent();

        intent.putExtra(BUILD_RECORD, info);
        // Returns the index unchanged so the caller can match the record to the position it passed
        // to start().
        intent.putExtra(INFO_INDEX, infoIndex);

        // The result is set before baseFinish runs, so the caller receives it under resultCode
        // 312.
        setResult(resultCode, intent);
        baseFinish();

    }

}
