/*
 * Collects a new province-fund security record through a form and appends it to the shared
 * in-memory list PFData.securityList. Submit runs isComplete() first, then asks for confirmation,
 * then calls submit(). submit() parses the two money fields, builds a PFSecurityInfo and stores
 * it. When the success dialog is dismissed, it sets resultCode and finishes, which is what makes
 * PFSecurityActivity reload. Cancel also asks for confirmation and then finishes without setting
 * that result.
 */
package com.pelvetec.lz.main.activity.provinceFund.security;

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
import com.pelvetec.lz.model.provinceFund.PFSecurityInfo;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.form.FormEditextView;
import com.pelvetec.lz.widget.form.FormPileView;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

public class PFSecurityAddActivity extends BaseActivity implements OnNoDoubleClickLisetener {

    /**
     * Both codes are compared in PFSecurityActivity.onActivityResult. The list screen starts this
     * screen with requestCode, and resultCode is set only after a record has been stored.
     */
    public static final int requestCode = 204;
    public static final int resultCode = 205;

    private Toolbar toolbar;
    private TextView toolbarTitle;
    private FormEditextView fev_project_name, fev_area_name, fev_line_code, fev_lenght, fev_distance,
            fev_year, fev_total_fund, fev_sort, fev_fund;
    private FormPileView fpv_start_pile, fpv_end_pile;
    private Button btnSubmit, btnCancel;

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_province_fund_security_add;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbarTitle = findView(R.id.toolbar_title);
        fev_project_name = findView(R.id.fev_project_name);
        fev_area_name = findView(R.id.fev_area_name);
        fev_line_code = findView(R.id.fev_line_code);
        fpv_start_pile = findView(R.id.fpv_start_pile);
        fpv_end_pile = findView(R.id.fpv_end_pile);
        fev_lenght = findView(R.id.fev_lenght);
        fev_distance = findView(R.id.fev_distance);
        fev_year = findView(R.id.fev_year);
        fev_total_fund = findView(R.id.fev_total_fund);
        fev_sort = findView(R.id.fev_sort);
        fev_fund = findView(R.id.fev_fund);
        btnSubmit = findView(R.id.btn_submit);
        btnCancel = findView(R.id.btn_cancle);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        // The title is the "add" string followed by the module name.
        initToolbar(toolbar, toolbarTitle,
                CommonUtils.getResString(R.string.add) + CommonUtils.getResString(R.string.function_province_funds_af));
        btnSubmit.setOnClickListener(new NoDoubleClickLisetener(this));
        btnCancel.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // The confirmation dialog is built only after the required fields pass, so an
                // incomplete form never reaches submit().
                if (isComplete()) {
                    new PatrolDialog.Builder(instance)
                            .setMessage(CommonUtils.getResString(R.string.whether_submit))
                            .setType(PatrolDialog.DOUBLE)
                            .setImageView(R.mipmap.road_dialog_warn)
                            .setTwoBtnName(CommonUtils.getResString(R.string.submit), CommonUtils.getResString(R.string.cancle))
                            .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                                @Override
                                public void onOkClick(View view) {
                                    // Only the dialog's submit button stores the record; its
                                    // cancel button leaves the form as filled in.
                                    submit();
                                }

                                @Override
                                public void onCancleClick(View view) {

                                }
                            }).show();
                }
                break;
            case R.id.btn_cancle:
                new PatrolDialog.Builder(instance)
                        .setType(PatrolDialog.DOUBLE)
                        .setImageView(R.mipmap.road_dialog_warn)
                        .setMessage(CommonUtils.getResString(R.string.whether_cancel_submit_filled_info_not_save))
                        .setTwoBtnName(CommonUtils.getResString(R.string.ok), CommonUtils.getResString(R.string.string_back))
                        .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                            @Override
                            public void onOkClick(View view) {
                                // Confirming discards the input and finishes without setting
                                // resultCode, so the list screen does not reload.
                                baseFinish();
                            }

                            @Override
                            public void onCancleClick(View view) {

                            }
                        }).show();
                break;
        }
    }

    /**
     * Checks project name, area and route code in that order and stops at the first one not filled
     * in, giving isFillIn that field's prompt text. The remaining fields are optional.
     */
    private boolean isComplete() {
        if (!fev_project_name.isFillIn("请输入项目名称")) {
            return false;
        } else if (!fev_area_name.isFillIn("请输入区域")) {
            return false;
        } else if (!fev_line_code.isFillIn("请输入路线编码")) {
            return false;
        }
        return true;
    }

    private void submit() {
        // A blank money field counts as 0, and any other text must parse as a double. For example,
        // "12.5" gives 12.5, but "12,5" throws NumberFormatException, which shows an error toast
        // and returns before a record is built or stored.
        double totalFund, fund;
        try {
            totalFund = TextUtils.isEmpty(fev_total_fund.getValue()) ? 0 : Double.valueOf(fev_total_fund.getValue());
            fund = !TextUtils.isEmpty(fev_fund.getValue()) ? Double.valueOf(fev_fund.getValue()) : 0;
        } catch (NumberFormatException e) {
            ToastUtil.showError(instance, "请输入正确的数字");
            return;
        }
        // Apart from the two money values, the fields are passed as their raw text, so length,
        // distance, year and sort are not checked as numbers.
        PFSecurityInfo securityInfo = new PFSecurityInfo(
                fev_project_name.getValue(), fev_area_name.getValue(), fev_line_code.getValue(),
                fpv_start_pile.getPile(), fpv_end_pile.getPile(), fev_lenght.getValue(),
                fev_distance.getValue(), fev_year.getValue(),
                totalFund,
                fev_sort.getValue(), fund);
        // The record goes into the static list that PFSecurityActivity reads; within this code it
        // is kept only in that list.
        PFData.securityList.add(securityInfo);
        new PatrolDialog.Builder(instance)
                .setImageView(R.mipmap.road_dialog_succes)
                .setMessage(CommonUtils.getResString(R.string.submitted_successfully))
                .setType(PatrolDialog.SINGLE)
                .setSingleBtnName(CommonUtils.getResString(R.string.string_back))
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        setResult(resultCode, getIntent());
                        baseFinish();
                    }
                }).show();
    }
}
