/*
 * Shows a form for adding or editing one bridge maintenance funding record and sends it to the
 * ledger service. start passes an optional existing record and a type code. init reads the record,
 * fills the option lists and any existing values, then loads the area picker from the record's
 * area or the cached user area. All clicks reach one onClick, where submit first passes isComplete
 * and a confirmation dialog. submit then builds a field map, and a non-null record turns the
 * request into an edit carrying its id. After a successful submit, the chosen type code is
 * returned with resultCode before the screen closes.
 */
package com.pelvetec.lz.main.activity.ledger.bridge;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.ledger.BridgeFundsInfo;
import com.pelvetec.lz.model.ledger.RCFundsInfo;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.ledger.LedgerServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.form.FormEditextView;
import com.pelvetec.lz.widget.form.FormSelectView;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.popupwindow.AreaSelectPopupwindow;
import com.pelvetec.lz.widget.popupwindow.TimeSelectPopupwindow;
import com.pelvetec.lz.widget.popupwindow.utils.AreaSelectPopUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Clicks are wrapped in NoDoubleClickLisetener, which forwards them to onClick below.
 */
public class LedgerBridgeAddActivity extends BaseActivity implements OnNoDoubleClickLisetener {


    private Toolbar toolbar;
    private TextView toolbarTitle;
    private FormSelectView fsvArea;
    private FormSelectView fsvYear;
    private FormEditextView fevProjectName;
    private FormEditextView fevLineCode;
    private FormEditextView fevBridgeName;
    private FormEditextView fevBridgeCode;
    private FormSelectView fsvJsdj;
    private FormSelectView fsvBridgeType;
    private FormEditextView fevGcl;
    private FormSelectView fsvStructureType;
    private FormSelectView fsvJszklb;
    private FormEditextView fevFunds;
    private Button btnCancel;
    private Button btnSubmit;
    private FormSelectView fsvType;


    /**
     * Built in initProvinceArea; submit reads the selected area id from it, not from the text
     * shown in fsvArea.
     */
    private AreaSelectPopUtil areaPop;//区域选择器

    /**
     * Used by start with startActivityForResult; resultCode is set only after a successful submit.
     */
    public static final int requestCode = 204;
    public static final int resultCode = 205;


    /**
     * Null when adding a new record; when set, the form is prefilled from it and its id is sent,
     * so the service edits instead of adding.
     */
    private BridgeFundsInfo fundInfo;
    /**
     * Intent extra key for the maintenance type code, read in initView and written back into the
     * result intent.
     */
    public static final String type = "type";

    /**
     * ledgerBridge may be null for a new record; type is the caller's type code, turned into a
     * label in initView.
     */
    public static void start(Activity context, BridgeFundsInfo ledgerBridge, Integer type) {
        Intent starter = new Intent(context, LedgerBridgeAddActivity.class);
        starter.putExtra("fundInfo", ledgerBridge);
        starter.putExtra(LedgerBridgeAddActivity.type, type);
        context.startActivityForResult(starter, requestCode);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_ledger_bridge_add;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbarTitle = findView(R.id.toolbar_title);
        fevProjectName = findView(R.id.fev_project_name);
        fevLineCode = findView(R.id.fev_line_code);
        fevBridgeName = findView(R.id.fev_bridge_name);
        fevBridgeCode = findView(R.id.fev_bridge_code);
        fevGcl = findView(R.id.fev_gcl);
        fevFunds = findView(R.id.fev_funds);
        fsvType = findView(R.id.fsv_type);
        fsvJsdj = findView(R.id.fsv_jsdj);
        fsvStructureType = findView(R.id.fsv_structure_type);
        fsvBridgeType = findView(R.id.fsv_bridge_type);
        fsvJszklb = findView(R.id.fsv_jszklb);
        fsvArea = findView(R.id.fsv_area);
        fsvYear = findView(R.id.fsv_year);
        btnSubmit = findView(R.id.btn_submit);
        btnCancel = findView(R.id.btn_cancle);

    }

    @Override
    public void init(Bundle savedInstanceState) {
        // With no record in the intent, fundInfo stays null and the screen works in add mode.
        fundInfo = getIntent().getParcelableExtra("fundInfo");
        initView();
        initProvinceArea();
    }

    private void initView() {
        initToolbar(toolbar, toolbarTitle, CommonUtils.getResString(R.string.add) + CommonUtils.getResString(R.string.function_tzgl_child_qlyh));
        // Grade, structure, bridge type and condition class are sent as the chosen text itself,
        // while the type label is converted to a number in submit.
        fsvType.setDataList(new String[]{"预防养护", "修复养护", "拆除重建"});
        fsvJsdj.setDataList(new String[]{"一级", "二级", "三级", "四级", "等外"});
        fsvStructureType.setDataList(new String[]{"梁桥", "斜拉桥", "拱桥", "悬索桥"});
        fsvBridgeType.setDataList(new String[]{"特大桥", "大桥", "中桥", "小桥"});
        fsvJszklb.setDataList(new String[]{"一类", "二类", "三类", "四类", "五类"});
        // A missing extra gives -1; when the lookup returns an empty label, no type is
        // preselected.
        String type_s = BridgeFundsInfo.getTypeStr(getIntent().getIntExtra(type, -1));
        if (!TextUtils.isEmpty(type_s)) fsvType.setValue(type_s);
        // Runs after the preselection above, so when editing, the record's own type replaces the
        // one passed by the caller.
        editUi();

        // The area picker opens only for users whose cached level is below 2; other users keep the
        // area filled in by initProvinceArea.
        if (DemoCache.getLevel() < 2) {
            fsvArea.setOnClickListener(new NoDoubleClickLisetener(this));
        }
        fsvYear.setOnClickListener(new NoDoubleClickLisetener(this));
        btnSubmit.setOnClickListener(new NoDoubleClickLisetener(this));
        btnCancel.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    /**
     * 编辑时用已有数据填充表单
     */
    private void editUi() {
        if (fundInfo == null)
            return;
        // The year is written as plain digits, so submit can parse it back with Integer.valueOf.
        fsvYear.setValue(fundInfo.getYear() + "");
        fsvType.setValue(BridgeFundsInfo.getTypeStr(fundInfo.getType()));

        fevProjectName.setValue(fundInfo.getName());
        fevLineCode.setValue(fundInfo.getRdPathCode());
        fevBridgeCode.setValue(fundInfo.getRdBridgeCode());
        fevBridgeName.setValue(fundInfo.getRdBridgeName());

        fsvJsdj.setValue(fundInfo.getTechGrade());
        fsvBridgeType.setValue(fundInfo.getRdBridgeType());
        fevGcl.setValue(fundInfo.getDistance() + "");
        fsvStructureType.setValue(fundInfo.getStructureType());

        // The fund is stored in base units and shown in ten-thousands with four decimals, e.g.
        // 123456 becomes "12.3456". Locale.US keeps a dot as the decimal separator so that
        // Double.valueOf in submit can read it back.
        fevFunds.setValue(String.format(Locale.US, "%.4f", fundInfo.getFund() / 10000.0));
        fsvJszklb.setValue(fundInfo.getTechEvaluateType());
    }

    /**
     * 初始化区域选择器
     */
    private void initProvinceArea() {
        areaPop = new AreaSelectPopUtil(instance);
        // Selection is accepted only at level 2 or deeper.
        areaPop.setSelectMinLevel(2);
        areaPop.setMaxOrMinLevel(areaPop.getDefaultTabMax(), AreaSelectPopUtil.getDefault3TabClickEnablePositon()
        );
        // A new record starts from the cached user area and level; an edit starts from the
        // record's own area, with level -1.
        long areaId = DemoCache.getAreaid();
        int level = DemoCache.getLevel();
        if (fundInfo != null) {
            areaId = fundInfo.getAreaid();
            level = -1;
        }
        areaPop.initProvinceArea(areaId, level, new AreaSelectPopUtil.InitListener() {
            @Override
            public void onAreaInitComplete(TownInfo areaInfo) {
                // Only areas at level 2 or deeper are shown, so a shallower start leaves the field
                // empty and isComplete will ask for a region.
                if (areaInfo.getLevel() >= 2) {
                    fsvArea.setValue(areaInfo.getName());
                }
            }

            @Override
            public void onLoading() {
                // The loading dialog covers the area data load and is dismissed just before the
                // picker appears.
                showLoadingDialog();
            }

            @Override
            public void onShowBefore() {
                dismissDialog();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fsv_area:
                // recordAreaSelectListner only updates the label; the picker itself keeps the
                // selection that submit uses.
                areaPop.show(recordAreaSelectListner);
                break;
            case R.id.fsv_year:
                // The picked time is reduced to its four-digit year, e.g. any moment in 2023 gives
                // "2023".
                selectDateTimeShow(true, true, false,
                        null,
                        "YYYY",
                        "YYYY",
                        new TimeSelectPopupwindow.Builder.OnClickListener() {
                            @Override
                            public void onDateSet(long timeInMillis) {
                                fsvYear.setValue(DateTimeUtil.longToString(timeInMillis, "yyyy"));
                            }
                        });
                break;
            // Asks before closing; on confirm the screen finishes without setting a result.
            case R.id.btn_cancle:
                new PatrolDialog.Builder(instance)
                        .setType(PatrolDialog.DOUBLE)
                        .setImageView(R.mipmap.road_dialog_warn)
                        .setMessage(CommonUtils.getResString(R.string.whether_cancel_submit_filled_info_not_save))
                        .setTwoBtnName(CommonUtils.getResString(R.string.ok),
                                CommonUtils.getResString(R.string.string_back))
                        .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                            @Override
                            public void onOkClick(View v) {
                                // Closes without sending anything, so entered values are lost.
                                baseFinish();
                            }

                            @Override
                            public void onCancleClick(View v) {

                            }
                        }).show();
                break;
            case R.id.btn_submit:
                // The confirmation dialog appears only after every required field passes, and
                // submit runs only when its OK button is pressed.
                if (isComplete()) {
                    new PatrolDialog.Builder(instance)
                            .setMessage(CommonUtils.getResString(R.string.whether_submit))
                            .setType(PatrolDialog.DOUBLE)
                            .setImageView(R.mipmap.road_dialog_warn)
                            .setTwoBtnName(CommonUtils.getResString(R.string.submit),
                                    CommonUtils.getResString(R.string.cancle))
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
        }
    }

    /**
     * Replaces the field text with the joined names of the selected area levels.
     */
    AreaSelectPopupwindow.AreaSelectListner recordAreaSelectListner = new AreaSelectPopupwindow.AreaSelectListner() {
        @Override
        public void onAreaSelect(List<List<TownInfo>> aList, List<TownInfo> bList) {
            fsvArea.setValue(areaPop.getSpliceAreaName());
        }
    };


    /**
     * 判断是否填写完整
     */
    private boolean isComplete() {
        // Checks run in order and stop at the first empty field, whose prompt is passed to
        // isFillIn. Only these five fields are required; the rest may be blank.
        if (!fsvArea.isFillIn(CommonUtils.getResString(R.string.please_select_a_region)))
            return false;
        if (!fsvType.isFillIn(CommonUtils.getResString(R.string.please_choose_the_type)))
            return false;
        if (!fsvYear.isFillIn(CommonUtils.getResString(R.string.please_select_year)))
            return false;
        if (!fevProjectName.isFillIn(CommonUtils.getResString(R.string.please_enter_project_name)))
            return false;
        if (!fevLineCode.isFillIn(CommonUtils.getResString(R.string.please_enter_line_code)))
            return false;
        return true;
    }

    /**
     * 提交
     */
    private void submit() {

        // Every early exit and both request callbacks dismiss this dialog.
        showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        // The id is added only when editing; the same null test is passed to addLedgerBridge
        // below.
        if (fundInfo != null)
            map.put("id", fundInfo.getId());
        // The area id comes from the picker's current selection, which is either the initial area
        // or the last one the user picked.
        map.put("areaid", areaPop.getSelectArea().getAreaid());
        // Maps the type label back to its integer code.
        map.put("type", RCFundsInfo.getTypeStrToInt(fsvType.getValue()));
        map.put("year", Integer.valueOf(fsvYear.getValue()));
        map.put("name", fevProjectName.getValue());
        map.put("rdPathCode", fevLineCode.getValue());
        map.put("rdBridgeCode", fevBridgeCode.getValue());
        map.put("rdBridgeName", fevBridgeName.getValue());


        map.put("techGrade", fsvJsdj.getValue());
        map.put("rdBridgeType", fsvBridgeType.getValue());
        // A blank engineering amount is sent as 0. Otherwise the text must be a whole number, or
        // nothing is sent.
        try {
        map.put("distance", TextUtils.isEmpty(fevGcl.getValue()) ? 0 : Integer.valueOf(fevGcl.getValue()));
        map.put("structureType", fsvStructureType.getValue());
        // Reverses the display scaling, e.g. "12.5" becomes 125000.0; a blank field sends 0.
        map.put("fund", TextUtils.isEmpty(fevFunds.getValue()) ? 0 : Double.valueOf(fevFunds.getValue()) * 10000);
        } catch (NumberFormatException e) {
            dismissDialog();
            ToastUtil.showError(instance, "请输入正确的数字");
            return;
        }
        map.put("techEvaluateType", fsvJszklb.getValue());

        // The simple class name is passed as a tag, and the boolean chooses edit when a record was
        // passed in.
        LedgerServiceManage.addLedgerBridge(getClass().getSimpleName(), fundInfo != null, map, new HttpResultSubscriber<UploadHttpResult<BridgeFundsInfo>>() {
            @Override
            public void onSucceed(UploadHttpResult<BridgeFundsInfo> stringUploadHttpResult) {

                dismissDialog();
                new PatrolDialog.Builder(instance)
                        .setImageView(R.mipmap.road_dialog_succes)
                        .setMessage(CommonUtils.getResString(R.string.submitted_successfully))
                        .setType(PatrolDialog.SINGLE)
                        .setSingleBtnName(CommonUtils.getResString(R.string.string_back))
                        .setOnSingleClickLestener(new PatrolDialog.Builder.SetSingleOnclickListener() {
                            @Override
                            public void onCenterClick(View v) {

                            }
                        }).setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Reuses the launching intent, so the caller gets back its original extras
                        // with the type extra replaced by the submitted type code.
                        Intent intent = getIntent();
                        // Runs on dismiss, however the dialog is closed, so the result is always
                        // set before finishing.
                        intent.putExtra(type, BridgeFundsInfo.getTypeStrToInt(fsvType.getValue()));
                        setResult(resultCode, intent);
                        baseFinish();
                    }
                }).show();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable e) {
                super.error(e);
                dismissDialog();
                new PatrolDialog.Builder(instance)
                        .setImageView(R.mipmap.road_dialog_loser)
                        .setMessage(e.message)

                        .setType(PatrolDialog.DOUBLE)
                        .setTwoBtnName(CommonUtils.getResString(R.string.resubmit),
                                CommonUtils.getResString(R.string.string_back))
                        .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                            @Override
                            public void onOkClick(View v) {
                                // Resubmitting rebuilds the map from the current form, so any
                                // edits made since the failure are included.
                                submit();
                            }

                            @Override
                            public void onCancleClick(View v) {

                            }
                        }).show();
            }
        });
    }
}
