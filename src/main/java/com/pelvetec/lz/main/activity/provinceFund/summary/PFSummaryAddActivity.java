/*
 * Form for adding one summary record, made of an area name, two fund amounts and a total kept in
 * step with them. Each text change in either fund field recomputes the total through getTotal.
 * Submit first checks the three input fields through isComplete and asks for confirmation.
 * submit() then parses the values and appends a new SummaryInfo to the shared PFData.summaryList.
 * Closing the success dialog sets resultCode and finishes, which makes PFSummaryActivity reload;
 * cancel asks first and then finishes without calling setResult here.
 */
package com.pelvetec.lz.main.activity.provinceFund.summary;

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
import com.pelvetec.lz.model.provinceFund.SummaryInfo;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.form.FormEditextView;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.List;

public class PFSummaryAddActivity extends BaseActivity implements OnNoDoubleClickLisetener {

    private Toolbar toolbar;
    private TextView toolbarTitle;
    private FormEditextView fevAreaName, fevFund1, fevFund2, fevTotal;
    private Button btnSubmit, btnCancel;

    /**
     * These codes are shared with PFSummaryActivity, which launches this screen with requestCode
     * and reloads only when it gets resultCode back.
     */
    public static final int requestCode = 204;
    public static final int resultCode = 205;

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_province_fund_summary_add;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbarTitle = findView(R.id.toolbar_title);
        fevAreaName = findView(R.id.fev_area_name);
        fevFund1 = findView(R.id.fev_fund1);
        fevFund2 = findView(R.id.fev_fund2);
        fevTotal = findView(R.id.fev_total);
        btnSubmit = findView(R.id.btn_submit);
        btnCancel = findView(R.id.btn_cancle);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        initToolbar(toolbar, toolbarTitle, CommonUtils.getResString(R.string.add)
                + CommonUtils.getResString(R.string.function_province_funds_hz));
        // Both fund fields run the same recomputation, so the total always pairs the field just
        // edited with the current text of the other one.
        fevFund1.setOnTextChangeLintener(new FormEditextView.OnTextChangeLintener() {
            @Override
            public void onTextChange(View v, String text) {
                getTotal();
            }
        });
        fevFund2.setOnTextChangeLintener(new FormEditextView.OnTextChangeLintener() {
            @Override
            public void onTextChange(View v, String text) {
                getTotal();
            }
        });
        btnSubmit.setOnClickListener(new NoDoubleClickLisetener(this));
        btnCancel.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    /**
     * An empty field counts as 0. Text that Double.valueOf cannot parse clears the total
     * field. The sum is written through string concatenation: "3" and "4" give
     * "7.0", "12.5" and "" give "12.5", and "0.1" and "0.2" give "0.30000000000000004".
     */
    private void getTotal() {
        double fund1, fund2, total;
        try {
            fund1 = TextUtils.isEmpty(fevFund1.getValue()) ? 0 : Double.valueOf(fevFund1.getValue());
            fund2 = TextUtils.isEmpty(fevFund2.getValue()) ? 0 : Double.valueOf(fevFund2.getValue());
        } catch (NumberFormatException e) {
            fevTotal.setValue("");
            return;
        }
        total = fund1 + fund2;
        fevTotal.setValue("" + total);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Confirming the dialog finishes the screen; the back button of the dialog only closes
            // it and leaves the form as filled in.
            case R.id.btn_cancle:
                new PatrolDialog.Builder(instance).
                        setType(PatrolDialog.DOUBLE).
                        setImageView(R.mipmap.road_dialog_warn).
                        setMessage(CommonUtils.getResString(R.string.whether_cancel_submit_filled_info_not_save)).
                        setTwoBtnName(CommonUtils.getResString(R.string.ok), CommonUtils.getResString(R.string.string_back)).
                        setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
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
                // The confirmation dialog appears only after isComplete passes; otherwise the
                // click ends here.
                if (isComplete()) {
                    new PatrolDialog.Builder(instance).setMessage(CommonUtils.getResString(R.string.whether_submit)).
                            setType(PatrolDialog.DOUBLE).
                            setImageView(R.mipmap.road_dialog_warn).
                            setTwoBtnName(CommonUtils.getResString(R.string.submit), CommonUtils.getResString(R.string.cancle)).
                            setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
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
            default:
                break;
        }
    }

    /**
     * Checks the fields in order and stops at the first one isFillIn rejects, passing it the
     * prompt to show. The total field is not checked because getTotal fills it.
     */
    private boolean isComplete() {
        if (!fevAreaName.isFillIn("请输入市县")) {
            return false;
        }
        if (!fevFund1.isFillIn("请输入金额")) {
            return false;
        }
        if (!fevFund2.isFillIn("请输入金额")) {
            return false;
        }

        return true;
    }

    private void submit() {
        // This is the shared list itself, so the add below is seen by PFSummaryActivity on its
        // next request().
        List<SummaryInfo> dataList = PFData.summaryList;
        double fund1, fund2, total;
        // Parses the values the same way getTotal does, except that unparsable text shows an error
        // toast and adds nothing. The total is read back from its field rather than summed again,
        // so for funds 3 and 4 it parses the "7.0" that getTotal wrote.
        try {
            fund1 = TextUtils.isEmpty(fevFund1.getValue()) ? 0 : Double.valueOf(fevFund1.getValue());
            fund2 = TextUtils.isEmpty(fevFund2.getValue()) ? 0 : Double.valueOf(fevFund2.getValue());
            total = TextUtils.isEmpty(fevTotal.getValue()) ? 0 : Double.valueOf(fevTotal.getValue());
        } catch (NumberFormatException e) {
            ToastUtil.showError(instance, "请输入正确的数字");
            return;
        }
        SummaryInfo info = new SummaryInfo(fevAreaName.getValue(), fund1, fund2, total);
        // The record is stored before the dialog shows, so it stays in the list however the dialog
        // is handled.
        dataList.add(info);
        new PatrolDialog.Builder(instance).
                setImageView(R.mipmap.road_dialog_succes).
                setMessage(CommonUtils.getResString(R.string.submitted_successfully)).
                setType(PatrolDialog.SINGLE).
                setSingleBtnName(CommonUtils.getResString(R.string.string_back)).
                setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // The result and finish are tied to dismissal, so they run whichever way
                        // the success dialog is closed.
                        setResult(resultCode, getIntent());
                        baseFinish();
                    }
                }).show();
    }
}
