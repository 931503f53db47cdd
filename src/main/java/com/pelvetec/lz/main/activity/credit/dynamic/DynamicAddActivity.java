/*
 * Collects a new dynamic evaluation through a form with a firm name, a credit grade chosen from A
 * to D, and a remark. Submit first checks the fields and then asks for confirmation. The success
 * dialog that follows hands resultCode back to the caller when it is dismissed and closes the
 * screen. Cancel asks for confirmation and closes without returning a result. requestCode and
 * resultCode are the values DynamicActivity uses to recognise a successful add.
 */
package com.pelvetec.lz.main.activity.credit.dynamic;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.pelvetec.lz.R;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.form.FormDepictView;
import com.pelvetec.lz.widget.form.FormEditextView;
import com.pelvetec.lz.widget.form.FormSelectView;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.HashMap;
import java.util.Map;

/**
 * 动态评价添加
 */
public class DynamicAddActivity extends BaseActivity implements OnNoDoubleClickLisetener {

    /**
     * These codes are public so the list screen can start this screen and match its result against
     * them.
     */
    public static final int requestCode = 204, resultCode = 205;
    private Toolbar toolbar;
    private TextView toolbatTitle;
    private FormSelectView fsvLv;
    private FormDepictView fdvRemark;
    private FormEditextView fevFirmName;
    private Button btnSubmit, btnCancel;

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_credit_dynamic_add;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbatTitle = findView(R.id.toolbar_title);
        fsvLv = findView(R.id.fsv_lv);
        fevFirmName = findView(R.id.fev_firm_name);
        fdvRemark = findView(R.id.fdv_remark);
        btnSubmit = findView(R.id.btn_submit);
        btnCancel = findView(R.id.btn_cancle);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        initToolbar(toolbar, toolbatTitle, CommonUtils.getResString(R.string.add) + CommonUtils.getResString(instance, R.string.function_xypj_child_dtpj));
        // These four grades are the only values the credit grade selector offers.
        fsvLv.setDataList(new String[]{"A", "B", "C", "D"});
        btnSubmit.setOnClickListener(new NoDoubleClickLisetener(this));
        btnCancel.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // The confirmation dialog appears only after all fields pass isComplete, and
                // submit() runs only if the user confirms.
                if (isComplete()) {
                    new PatrolDialog.Builder(instance).setMessage(CommonUtils.getResString(R.string.whether_submit))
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
            case R.id.btn_cancle:
                // Cancelling asks for confirmation first, because finishing discards whatever has
                // been typed.
                new PatrolDialog.Builder(instance)
                        .setType(PatrolDialog.DOUBLE)
                        .setImageView(R.mipmap.road_dialog_warn)
                        .setMessage(CommonUtils.getResString(R.string.whether_cancel_submit_filled_info_not_save))
                        .setTwoBtnName(CommonUtils.getResString(R.string.ok),
                                CommonUtils.getResString(R.string.string_back))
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
        }
    }

    /**
     * The fields are checked in order: firm name, grade, then remark. The method returns false at
     * the first field whose isFillIn fails and passes that field's prompt text. It returns true
     * only when all three pass.
     */
    private boolean isComplete() {
        if (!fevFirmName.isFillIn(CommonUtils.getResString(R.string.please_enter_firm_name))) {
            return false;
        }
        if (!fsvLv.isFillIn(CommonUtils.getResString(R.string.please_select_credit_rating))) {
            return false;
        }
        if (!fdvRemark.isFillIn(CommonUtils.getResString(R.string.please_enter_remerk))) {
            return false;
        }
        return true;
    }

    private void submit() {
        showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("", fevFirmName.getValue());
        map.put("", fsvLv.getValue());
        map.put("", fdvRemark.getValue());
        // The success dialog is shown directly after the loading dialog is opened.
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
                    public void onDismiss(DialogInterface dialogInterface) {
                        // The result is set when the dialog is dismissed, whichever way it is
                        // closed, and DynamicActivity uses it to reload its list.
                        setResult(resultCode, getIntent());
                        baseFinish();
                    }
                })
                .show();
    }
}
