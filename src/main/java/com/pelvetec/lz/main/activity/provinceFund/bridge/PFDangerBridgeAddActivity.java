/*
 * Collects a dangerous-bridge record from a form and appends it to the shared static list
 * PFData.bridgeList, so other screens reading that list see the new entry without any network
 * call. Clicks on the submit and cancel buttons go to onClick. Submit runs isComplete, then asks
 * for confirmation, then runs submit. submit parses the three fund fields, builds a
 * DangerBridgeInfo, and shows a success dialog. Dismissing that dialog returns resultCode to the
 * caller and closes the screen. Cancel asks for confirmation and then closes the screen without
 * saving anything.
 */
package com.pelvetec.lz.main.activity.provinceFund.bridge;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.pelvetec.lz.R;
import com.pelvetec.lz.main.activity.provinceFund.PFData;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.provinceFund.DangerBridgeInfo;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.form.FormEditextView;
import com.pelvetec.lz.widget.form.FormPileView;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

/**
 * The activity is its own click target: both buttons forward to onClick, which branches on the
 * view id.
 */
public class PFDangerBridgeAddActivity extends BaseActivity implements OnNoDoubleClickLisetener {


    /**
     * Not read anywhere in this class; submit passes only resultCode to setResult.
     */
    public static final int requestCode = 204;
    /**
     * Passed to setResult only after a record has been appended to PFData.bridgeList, so a caller
     * receiving this code can expect a new entry.
     */
    public static final int resultCode = 205;


    private Toolbar toolbar;
    private TextView toolbarTitle;

    private FormEditextView fev_area_name;
    private FormEditextView fev_line_code, fev_line_name, fev_bridge_code, fev_bridge_name;
    /**
     * The pile field is read with getPile rather than getValue, unlike every other form field
     * here.
     */
    private FormPileView fpv_pile;
    private FormEditextView fev_old_lenght, fev_old_width, fev_type, fev_desc;
    /**
     * fev_fund, fev_fund1 and fev_fund2 are the only fields converted to numbers; every other
     * field is stored as entered text.
     */
    private FormEditextView fev_lenght, fev_width, fev_desc2, fev_sjdw, fev_sort, fev_area, fev_fund,fev_fund1,fev_fund2;
    private Button btnSubmit;
    private Button btnCancel;

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_province_fund_danger_bridge_add;
    }

    @Override
    public void initFindView() {
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        toolbarTitle = (TextView) findView(R.id.toolbar_title);
        fev_area_name = (FormEditextView) findView(R.id.fev_area_name);
        fev_line_code = (FormEditextView) findView(R.id.fev_line_code);
        fev_line_name = (FormEditextView) findView(R.id.fev_line_name);
        fev_bridge_code = (FormEditextView) findView(R.id.fev_bridge_code);
        fev_bridge_name = (FormEditextView) findView(R.id.fev_bridge_name);
        fpv_pile = (FormPileView) findView(R.id.fpv_pile);
        fev_old_lenght = (FormEditextView) findView(R.id.fev_old_lenght);
        fev_old_width = (FormEditextView) findView(R.id.fev_old_width);
        fev_type = (FormEditextView) findView(R.id.fev_type);
        fev_desc = (FormEditextView) findView(R.id.fev_desc);
        fev_lenght = (FormEditextView) findView(R.id.fev_lenght);
        fev_width = (FormEditextView) findView(R.id.fev_width);
        fev_desc2 = (FormEditextView) findView(R.id.fev_desc2);
        fev_sjdw = (FormEditextView) findView(R.id.fev_sjdw);
        fev_sort = (FormEditextView) findView(R.id.fev_sort);
        fev_area = (FormEditextView) findView(R.id.fev_area);
        fev_fund = (FormEditextView) findView(R.id.fev_fund);
        fev_fund1 = (FormEditextView) findView(R.id.fev_fund1);
        fev_fund2 = (FormEditextView) findView(R.id.fev_fund2);
        btnSubmit = (Button) findView(R.id.btn_submit);
        btnCancel = (Button) findView(R.id.btn_cancle);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        initToolbar(toolbar, toolbarTitle, CommonUtils.getResString(R.string.add) + CommonUtils.getResString(R.string.function_province_funds_wq));
        // Each button gets its own NoDoubleClickLisetener wrapper around this activity, so onClick
        // must tell them apart by id.
        btnSubmit.setOnClickListener(new NoDoubleClickLisetener(this));
        btnCancel.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancle:
                // Confirming discards the form with baseFinish and sets no result, so the caller
                // gets no resultCode and the list is unchanged.
                new PatrolDialog.Builder(instance)
                        .setType(PatrolDialog.DOUBLE)
                        .setImageView(R.mipmap.road_dialog_warn)
                        .setMessage(CommonUtils.getResString(R.string.whether_cancel_submit_filled_info_not_save))
                        .setTwoBtnName(CommonUtils.getResString(R.string.ok), CommonUtils.getResString(R.string.string_back))
                        .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                            @Override
                            public void onOkClick(View view) {
                                baseFinish();
                            }

                            @Override
                            public void onCancleClick(View view) {

                            }
                        })
                        .show();
                break;
            case R.id.btn_submit:
                // The confirmation dialog appears only when the required fields pass; if any check
                // fails, nothing is shown or saved.
                if (isComplete()) {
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
                            })
                            .show();

                }
                break;
        }
    }

    /**
     * Checks six fields in a fixed order and stops at the first empty one, so only one prompt is
     * passed per attempt. Bridge code, bridge name, pile, old size, type, descriptions, unit, sort
     * and the three funds are optional.
     */
    private boolean isComplete() {
        if (!fev_area_name.isFillIn("请输入区域"))
            return false;
        if (!fev_line_code.isFillIn("请输入路线编码")) {
            return false;
        }
        if (!fev_line_name.isFillIn("请输入路线名称")) {
            return false;
        }
        if (!fev_lenght.isFillIn("请输入桥长")) {
            return false;
        }
        if (!fev_width.isFillIn("请输入桥宽")) {
            return false;
        }
        if (!fev_area.isFillIn("请输入桥梁长*宽")) {
            return false;
        }
        return true;
    }

    private void submit() {
        // All three funds are parsed before anything is added, so a bad value in any of them
        // leaves PFData.bridgeList untouched.
        double fund, fund1, fund2;
        try {
            // An empty field counts as 0. For example "12.5" gives 12.5, "" gives 0, and "abc"
            // throws NumberFormatException, which lands in the catch below.
            fund = TextUtils.isEmpty(fev_fund.getValue())?0:Double.valueOf(fev_fund.getValue());
            fund1 = TextUtils.isEmpty(fev_fund1.getValue())?0:Double.valueOf(fev_fund1.getValue());
            fund2 = TextUtils.isEmpty(fev_fund2.getValue())?0:Double.valueOf(fev_fund2.getValue());
        } catch (NumberFormatException e) {
            ToastUtil.showError(instance, "请输入正确的数字");
            // Returning here keeps the screen open with the entered values, so the user can
            // correct the number and submit again.
            return;
        }
        // The arguments are positional, so their order must match the DangerBridgeInfo
        // constructor. Reordering two text fields would silently swap them in the stored record.
        PFData.bridgeList.add(new DangerBridgeInfo(
                fev_area_name.getValue(),
                fev_line_code.getValue(),
                fev_line_name.getValue(),
                fev_bridge_code.getValue(),
                fev_bridge_name.getValue(),
                fpv_pile.getPile(),
                fev_old_lenght.getValue(),
                fev_old_width.getValue(),
                fev_type.getValue(),
                fev_desc.getValue(),
                fev_lenght.getValue(),
                fev_width.getValue(),
                fev_desc2.getValue(),
                fev_sjdw.getValue(),
                fev_sort.getValue(),
                fev_area.getValue(),
                fund,
                fund1,
                fund2
        ));
        // The record is already in the list before this dialog appears; it only reports success
        // and controls when the screen closes.
        new PatrolDialog.Builder(instance)
                .setImageView(R.mipmap.road_dialog_succes)
                .setMessage(CommonUtils.getResString(R.string.submitted_successfully))
                .setType(PatrolDialog.SINGLE)
                .setSingleBtnName(CommonUtils.getResString(R.string.string_back))
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // This runs in onDismiss, so the result is set on any dismissal of the
                        // success dialog, not just the button. setResult must come before
                        // baseFinish so the caller receives resultCode.
                        setResult(resultCode, getIntent());
                        baseFinish();
                    }
                })
                .show();
    }
}
