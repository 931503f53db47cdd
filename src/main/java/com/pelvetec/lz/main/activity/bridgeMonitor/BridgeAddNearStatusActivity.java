/*
 * Collects one bridge recent-status entry in a form and returns it as an activity result. start()
 * passes an optional BridgeMonitorNearStatusBean and a list index. init() reads them, and editUi()
 * prefills the fields from the bean. onClick handles cancel, save and the two date selectors. On
 * confirmed save, result() builds a new bean from the form and sends it back with the index under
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
import com.pelvetec.lz.model.bridgeMonitor.BridgeMonitorNearStatusBean;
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
 * 桥梁接管近期状况
 */

public class BridgeAddNearStatusActivity extends BaseActivity implements OnNoDoubleClickLisetener {


    private Toolbar toolbar;
    private TextView toolbarTitle;

    private Button btnSubmit;
    private Button btnCancle;
    /**
     * fsv_jcny and fsv_xcjcnf are select views filled only by the date picker in onClick. The
     * FormEditextView fields are typed directly.
     */
    private FormSelectView fsv_jcny;
    private FormEditextView fev_dqhtxjc;
    private FormEditextView fev_qqpddj;
    private FormEditextView fev_qtyjc;
    private FormEditextView fev_qdyjc;
    private FormEditextView fev_djcs;

    private FormEditextView fev_sbjg;
    private FormEditextView fev_zz;
    private FormEditextView fev_jcbyxx;
    private FormEditextView fev_czdc;

    private FormSelectView fsv_xcjcnf;

    /**
     * Holds the bean from the "info" extra, or null when none was passed. result() swaps it for a
     * newly built bean.
     */
    private BridgeMonitorNearStatusBean info;

    /**
     * Defaults to -1 when the "infoIndex" extra is missing. It is returned unchanged under
     * INFO_INDEX so the caller can tell which entry the result belongs to.
     */
    private int infoIndex = -1;

    /**
     * These codes, 321 and 322, differ from the build-record screen's 311 and 312, so one caller
     * can host both screens.
     */
    public static final int requestCode = 321;
    public static final int resultCode = 322;

    /**
     * Keys for the returned Intent only. The launching extras use the literals "info" and
     * "infoIndex", which init() reads back.
     */
    public static final String NEAR_STATUS = "NEAR_STATUS";
    public static final String INFO_INDEX = "INFO_INDEX";

    /**
     * The caller must be an Activity that handles onActivityResult for requestCode 321 to receive
     * the entry.
     */
    public static void start(Activity context, BridgeMonitorNearStatusBean info, int infoIndex) {
        Intent starter = new Intent(context, BridgeAddNearStatusActivity.class);
        starter.putExtra("info", info);
        starter.putExtra("infoIndex", infoIndex);
        context.startActivityForResult(starter, requestCode);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_bridge_monitor_near_status_add;
    }

    @Override
    public void initFindView() {

        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        toolbarTitle = (TextView) findView(R.id.toolbar_title);

        btnSubmit = (Button) findView(R.id.btn_submit);
        btnCancle = (Button) findView(R.id.btn_cancle);

        fsv_jcny = (FormSelectView) findView(R.id.fsv_jcny);
        fev_dqhtxjc = (FormEditextView) findView(R.id.fev_dqhtxjc);
        fev_qqpddj = (FormEditextView) findView(R.id.fev_qqpddj);
        fev_qtyjc = (FormEditextView) findView(R.id.fev_qtyjc);
        fev_qdyjc = (FormEditextView) findView(R.id.fev_qdyjc);
        fev_djcs = (FormEditextView) findView(R.id.fev_djcs);
        fev_sbjg = (FormEditextView) findView(R.id.fev_sbjg);
        fev_zz = (FormEditextView) findView(R.id.fev_zz);
        fev_jcbyxx = (FormEditextView) findView(R.id.fev_jcbyxx);
        fev_czdc = (FormEditextView) findView(R.id.fev_czdc);
        fsv_xcjcnf = (FormSelectView) findView(R.id.fsv_xcjcnf);


    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The bean must be Parcelable to be read here. An absent extra leaves info null, and both
        // editUi() and result() allow for that.
        info = getIntent().getParcelableExtra("info");
        infoIndex = getIntent().getIntExtra("infoIndex", -1);

        initView();
    }

    private void initView() {
        initToolbar(toolbar, toolbarTitle, "添加");

        btnSubmit.setText(CommonUtils.getResString(R.string.save));
        // One NoDoubleClickLisetener-wrapped callback serves all four clickable views and routes
        // their clicks to onClick.
        btnSubmit.setOnClickListener(new NoDoubleClickLisetener(this));
        btnCancle.setOnClickListener(new NoDoubleClickLisetener(this));

        fsv_jcny.setOnClickListener(new NoDoubleClickLisetener(this));
        fsv_xcjcnf.setOnClickListener(new NoDoubleClickLisetener(this));

        // Called last in initView(), so prefilled values appear on an already wired form.
        editUi();
    }


    private void editUi() {
        // With no bean the form shows the layout's starting values.
        if (info == null) {
            return;
        }

        // Every field, including both dates, is passed through strEmptyBackLine with the flag true
        // before display.
        fsv_jcny.setValue(StringUtil.strEmptyBackLine(info.getExamineTime(), true));
        fev_dqhtxjc.setValue(StringUtil.strEmptyBackLine(info.getExamine(), true));
        fev_qqpddj.setValue(StringUtil.strEmptyBackLine(info.getEvaluateLevel(), true));
        fev_qtyjc.setValue(StringUtil.strEmptyBackLine(info.getAbutment(), true));
        fev_qdyjc.setValue(StringUtil.strEmptyBackLine(info.getPierBasics(), true));
        fev_djcs.setValue(StringUtil.strEmptyBackLine(info.getFoundation(), true));

        fev_sbjg.setValue(StringUtil.strEmptyBackLine(info.getSuperstructure(), true));
        fev_zz.setValue(StringUtil.strEmptyBackLine(info.getBearing(), true));
        fev_jcbyxx.setValue(StringUtil.strEmptyBackLine(info.getMaintain(), true));
        fev_czdc.setValue(StringUtil.strEmptyBackLine(info.getPunish(), true));

        fsv_xcjcnf.setValue(StringUtil.strEmptyBackLine(info.getNextTime(), true));


    }

    @Override
    public void onClick(View view) {
        // Dispatches on the ids wired in initView(). Unknown ids do nothing.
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
                                // Closes without setting a result, so typed values are lost and
                                // the caller receives no NEAR_STATUS.
                                BridgeAddNearStatusActivity.this.baseFinish();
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
                                // Only the dialog's confirm button leads to result(). Its cancel
                                // callback is empty, so the form stays as it was.
                                result();
                            }

                            @Override
                            public void onCancleClick(View view) {
                            }
                        })
                        .show();

                break;

            case R.id.fsv_jcny:
                // The picker result is stored as "yyyy-MM" text, which is the exact string
                // result() later copies into the bean.
                selectDateTimeShow(true, false, false,
                        null,  "", "",
                        new TimeSelectPopupwindow.Builder.OnClickListener() {
                            @Override
                            public void onDateSet(long longTime) {
                                fsv_jcny.setValue(DateTimeUtil.longToString(longTime, "yyyy-MM"));
                            }
                        }
                );

                break;
            case R.id.fsv_xcjcnf:
                // The boolean arguments differ from the fsv_jcny call in the second flag, and the
                // result is formatted with DateTimeUtil.DF_YYYY rather than "yyyy-MM".
                selectDateTimeShow(true, true, false,
                        null,  "", "",
                        new TimeSelectPopupwindow.Builder.OnClickListener() {
                            @Override
                            public void onDateSet(long longTime) {
                                fsv_xcjcnf.setValue(DateTimeUtil.longToString(longTime, DateTimeUtil.DF_YYYY));
                            }
                        }
                );

                break;
            default:
                break;

        }
    }

    private void result() {

        // Only id and monitorId survive from the incoming bean. When the screen was opened without
        // a bean, both stay null in the new one.
        Integer id = null;
        Integer monitorId = null;
        if (info != null) {
            id = info.getId();
            monitorId = info.getMonitorId();
        }

        // The entry is rebuilt from the form alone. Fields of the old bean that the form does not
        // show are not copied.
        info = new BridgeMonitorNearStatusBean();
        info.setId(id);
        info.setMonitorId(monitorId);

        info.setExamineTime(fsv_jcny.getValue());
        info.setExamine(fev_dqhtxjc.getValue());
        info.setEvaluateLevel(fev_qqpddj.getValue());
        info.setAbutment(fev_qtyjc.getValue());
        info.setPierBasics(fev_qdyjc.getValue());
        info.setFoundation(fev_djcs.getValue());

        info.setSuperstructure(fev_sbjg.getValue());
        info.setBearing(fev_zz.getValue());
        info.setMaintain(fev_jcbyxx.getValue());
        info.setPunish(fev_czdc.getValue());

        info.setNextTime(fsv_xcjcnf.getValue());

        Intent intent = new Intent();

        intent.putExtra(NEAR_STATUS, info);
        // Echoes the index given to start(), for example 3 in and 3 out, or -1 when none was
        // passed.
        intent.putExtra(INFO_INDEX, infoIndex);

        // The result is set before baseFinish runs, so it is delivered with resultCode 322.
        setResult(resultCode, intent);
        baseFinish();

    }

}
