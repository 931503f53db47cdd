/*
 * Screen for creating or editing one bid record under a project ledger entry. A caller opens it
 * through start with the parent project and, for editing, an existing bid. Whether that bid is
 * present decides the title, whether editUi prefills the form, and whether an id goes into the
 * request. Taps on the two date fields, submit and cancel all reach onClick. Submit checks the
 * required fields and asks for confirmation, then submit builds a parameter map and sends it
 * through LedgerServiceManage. A successful save returns resultCode to the caller before
 * finishing, while cancel finishes without setting a result.
 */
package com.pelvetec.lz.main.activity.ledger.project;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.pelvetec.lz.R;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.ledger.ProjectBidInfo;
import com.pelvetec.lz.model.ledger.ProjectLedgerInfo;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.ledger.LedgerServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.form.FormEditextView;
import com.pelvetec.lz.widget.form.FormSelectView;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.popupwindow.TimeSelectPopupwindow;

import java.util.HashMap;
import java.util.Map;

public class LedgerProjectBidAddActivity extends BaseActivity implements OnNoDoubleClickLisetener {
    /**
     * Request code passed to startActivityForResult in start, so the launching activity can match
     * the reply in its result handler.
     */
    public static final int requestCode = 0xCC;
    /**
     * Result code set only after a successful submit, when the success dialog is dismissed; cancel
     * finishes without it.
     */
    public static final int resultCode = 0xCD;
    /**
     * Bid being edited, read from the "bidInfo" extra. A null bid means a new one: the title
     * changes, prefilling is skipped, the id parameter is left out and false is passed to
     * addLedgerProjectBid.
     */
    private ProjectBidInfo bidInfo;
    private FormSelectView fsv_project_name;
    private FormEditextView fev_big_name;
    private FormEditextView fev_contract_money;
    private FormEditextView fev_km;
    private FormEditextView fev_sgdw;
    private FormEditextView fev_project_adress;
    private FormEditextView fev_big_des;
    private FormSelectView fsv_open_work_time;
    private FormSelectView fsv_com_work_time;
    private FormEditextView fev_jaf;
    private FormEditextView fev_qtf;
    private FormEditextView fev_ybf;
    private FormEditextView fev_jldw;
    private FormEditextView fev_jsf;
    private FormEditextView fev_sjdw;
    private FormEditextView fev_sjf;
    private FormEditextView fev_zjzxdw;
    private FormEditextView fev_zjzxdwf;
    private FormEditextView fev_remark;
    private Button btnSubmit;
    private Button btnCancel;
    /**
     * Parent project from the "projectInfo" extra; it supplies the displayed project name and the
     * accountsId parameter, and is used without a null check, so a caller must always pass it.
     */
    private ProjectLedgerInfo projectInfo;
    private Toolbar toolbar;
    private TextView toolbarTitle;

    /**
     * Pass null as projectBid to create a bid, or an existing bid to edit it; both objects travel
     * as parcelable extras, and the outcome comes back to context's result handler.
     */
    public static void start(Activity context, ProjectLedgerInfo projectLedgerBillInfo, ProjectBidInfo projectBid) {
        Intent intent = new Intent(context, LedgerProjectBidAddActivity.class);
        intent.putExtra("bidInfo", projectBid);
        intent.putExtra("projectInfo", projectLedgerBillInfo);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_ledger_project_bid_add;
    }

    @Override
    public void initFindView() {
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        toolbarTitle = (TextView) findView(R.id.toolbar_title);
        fsv_project_name = (FormSelectView) findView(R.id.fsv_project_name);
        fev_big_name = (FormEditextView) findView(R.id.fev_big_name);
        fev_contract_money = (FormEditextView) findView(R.id.fev_contract_money);
        fev_km = (FormEditextView) findView(R.id.fev_km);
        fev_sgdw = (FormEditextView) findView(R.id.fev_sgdw);
        fev_project_adress = (FormEditextView) findView(R.id.fev_project_adress);
        fev_big_des = (FormEditextView) findView(R.id.fev_big_des);
        fsv_open_work_time = (FormSelectView) findView(R.id.fsv_open_work_time);
        fsv_com_work_time = (FormSelectView) findView(R.id.fsv_com_work_time);
        fev_jaf = (FormEditextView) findView(R.id.fev_jaf);
        fev_qtf = (FormEditextView) findView(R.id.fev_qtf);
        fev_ybf = (FormEditextView) findView(R.id.fev_ybf);
        fev_jldw = (FormEditextView) findView(R.id.fev_jldw);
        fev_jsf = (FormEditextView) findView(R.id.fev_jsf);
        fev_sjdw = (FormEditextView) findView(R.id.fev_sjdw);
        fev_sjf = (FormEditextView) findView(R.id.fev_sjf);
        fev_zjzxdw = (FormEditextView) findView(R.id.fev_zjzxdw);
        fev_zjzxdwf = (FormEditextView) findView(R.id.fev_zjzxdwf);
        fev_remark = (FormEditextView) findView(R.id.fev_remark);
        btnSubmit = (Button) findView(R.id.btn_submit);
        btnCancel = (Button) findView(R.id.btn_cancle);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Extras are read before initView because the title, the prefill and later submit all
        // depend on them.
        bidInfo = getIntent().getParcelableExtra("bidInfo");
        projectInfo = getIntent().getParcelableExtra("projectInfo");
        initView();
    }

    private void initView() {
        // Title is the add or edit label followed by the bid label, chosen by whether a bid was
        // passed in.
        initToolbar(toolbar, toolbarTitle, CommonUtils.getResString(bidInfo == null ? R.string.add : R.string.edit) + CommonUtils.getResString(R.string.bid));
        fsv_project_name.setValue(projectInfo.getProName());
        // Prefill runs before the listeners are attached; in add mode it returns at once.
        editUi();
        // Each listener is wrapped in NoDoubleClickLisetener with this activity as target, so
        // every tap below reaches the switch on view id in onClick.
        fsv_com_work_time.setOnClickListener(new NoDoubleClickLisetener(this));
        fsv_open_work_time.setOnClickListener(new NoDoubleClickLisetener(this));
        btnSubmit.setOnClickListener(new NoDoubleClickLisetener(this));
        btnCancel.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    private void editUi() {
        if (bidInfo == null) return;
        fev_big_name.setValue(bidInfo.getSecName());
        // Numeric fields show an empty string for null and otherwise the value's string form by
        // concatenation with "", which submit later parses back with Double.valueOf.
        fev_contract_money.setValue(bidInfo.getProMoney() == null ? "" : bidInfo.getProMoney() + "");
        fev_km.setValue(bidInfo.getKil());
        fev_sgdw.setValue(bidInfo.getContractor());
        fev_project_adress.setValue(bidInfo.getProAddress());
        fev_big_des.setValue(bidInfo.getSecExplain());
        // Dates are shown as stored on the bid; new picks from the date picker are written as
        // yyyy-MM-dd text.
        fsv_open_work_time.setValue(bidInfo.getStartTime());
        fsv_com_work_time.setValue(bidInfo.getCompletedTime());
        fev_jaf.setValue(bidInfo.getCivilMoney() == null ? "" : bidInfo.getCivilMoney() + "");
        fev_qtf.setValue(bidInfo.getOtherMoney() == null ? "" : bidInfo.getOtherMoney() + "");
        fev_ybf.setValue(bidInfo.getSpareMoney() == null ? "" : bidInfo.getSpareMoney() + "");
        fev_jldw.setValue(bidInfo.getSupervisor());
        fev_jsf.setValue(bidInfo.getSupervisorMoney() == null ? "" : bidInfo.getSupervisorMoney() + "");
        fev_sjdw.setValue(bidInfo.getDesigner());
        fev_sjf.setValue(bidInfo.getDesignerMoney() == null ? "" : bidInfo.getDesignerMoney() + "");
        fev_zjzxdw.setValue(bidInfo.getCost());
        fev_zjzxdwf.setValue(bidInfo.getCostMoney() == null ? "" : bidInfo.getCostMoney() + "");
        fev_remark.setValue(bidInfo.getRemark());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fsv_com_work_time:
                // The chosen millisecond value is formatted as yyyy-MM-dd, a four-digit year,
                // two-digit month and two-digit day joined by dashes, and becomes the field's
                // text, which submit sends unchanged as completedTime.
                selectDateTimeShow(false, false, false, null, "", "", new TimeSelectPopupwindow.Builder.OnClickListener() {
                    @Override
                    public void onDateSet(long date) {
                        fsv_com_work_time.setValue(DateTimeUtil.longToString(date, "yyyy-MM-dd"));
                    }
                });
                break;
            case R.id.fsv_open_work_time:
                selectDateTimeShow(false, false, false, null, "", "", new TimeSelectPopupwindow.Builder.OnClickListener() {
                    @Override
                    public void onDateSet(long date) {
                        fsv_open_work_time.setValue(DateTimeUtil.longToString(date, "yyyy-MM-dd"));
                    }
                });
                break;
            case R.id.btn_submit:
                // Validation runs before the confirmation dialog, so an incomplete form never
                // shows it; submit starts only from the dialog's OK button.
                if (isComplete()) {
                    new PatrolDialog.Builder(instance).setMessage(CommonUtils.getResString(R.string.whether_submit))
                            .setType(PatrolDialog.DOUBLE)
                            .setImageView(R.mipmap.road_dialog_warn).setTwoBtnName(CommonUtils.getResString(R.string.submit), CommonUtils.getResString(R.string.cancle))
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
                // Leaving asks for confirmation; OK finishes without setResult, so the caller
                // receives no resultCode.
                new PatrolDialog.Builder(instance).setType(PatrolDialog.DOUBLE)
                        .setImageView(R.mipmap.road_dialog_warn).setMessage(CommonUtils.getResString(R.string.whether_cancel_submit_filled_info_not_save)).setTwoBtnName(CommonUtils.getResString(R.string.ok), CommonUtils.getResString(R.string.string_back))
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
     * Only the bid name and contract amount are required. Checks stop at the first failing field,
     * so a missing name hides the amount check until the name is filled. Each isFillIn call
     * receives the prompt for its own field.
     */
    private boolean isComplete() {
        if (!fev_big_name.isFillIn(CommonUtils.getResString(R.string.please_enter_bid_name))) return false;
        if (!fev_contract_money.isFillIn(CommonUtils.getResString(R.string.please_enter_contract_amount_ten_thousand_yuan))) return false;
        return true;
    }

    private void submit() {
        // Loading dialog shown first; each later path, parse failure, success and error, dismisses
        // it.
        showLoadingDialog();
        Map<String, Object> params = new HashMap<>();
        if (bidInfo != null) {
            // id is added only in edit mode, matching the bidInfo != null flag passed with the
            // request below.
            params.put("id", bidInfo.getId());
        }
        params.put("accountsId", projectInfo.getId());
        params.put("secName", fev_big_name.getValue());
        try {
        // An empty money field sends null instead of failing. Any other text goes through
        // Double.valueOf, so "12.5" becomes 12.5, while "12,5" throws NumberFormatException and
        // jumps to the catch before any request is made.
        params.put("proMoney", fev_contract_money.getValue().isEmpty() ? null : Double.valueOf(fev_contract_money.getValue()));
        params.put("kil", fev_km.getValue());
        params.put("contractor", fev_sgdw.getValue());
        params.put("proAddress", fev_project_adress.getValue());
        params.put("secExplain", fev_big_des.getValue());
        params.put("startTime", fsv_open_work_time.getValue());
        params.put("completedTime", fsv_com_work_time.getValue());
        params.put("civilMoney", fev_jaf.getValue().isEmpty() ? null : Double.valueOf(fev_jaf.getValue()));
        params.put("otherMoney", fev_qtf.getValue().isEmpty() ? null : Double.valueOf(fev_qtf.getValue()));
        params.put("spareMoney", fev_ybf.getValue().isEmpty() ? null : Double.valueOf(fev_ybf.getValue()));
        params.put("supervisor", fev_jldw.getValue());
        params.put("supervisorMoney", fev_jsf.getValue().isEmpty() ? null : Double.valueOf(fev_jsf.getValue()));
        params.put("designer", fev_sjdw.getValue());
        params.put("designerMoney", fev_sjf.getValue().isEmpty() ? null : Double.valueOf(fev_sjf.getValue()));
        params.put("cost", fev_zjzxdw.getValue());
        params.put("costMoney", fev_zjzxdwf.getValue().isEmpty() ? null : Double.valueOf(fev_zjzxdwf.getValue()));
        } catch (NumberFormatException e) {
            // On a parse error the loading dialog is dismissed and the exception message is shown.
            // Returning here leaves the form as typed, so the user can correct it.
            dismissDialog();
            new PatrolDialog.Builder(instance).setImageView(R.mipmap.road_dialog_loser).setMessage(e.getMessage())
                    .setType(PatrolDialog.SINGLE).setSingleBtnName(CommonUtils.getResString(R.string.string_back))
                    .setOnSingleClickLestener(new PatrolDialog.Builder.SetSingleOnclickListener() {
                        @Override
                        public void onCenterClick(View v) {

                        }
                    }).show();
            return;
        }
        // Remark is plain text, so it is added outside the try, after all numeric fields have
        // parsed.
        params.put("remark", fev_remark.getValue());
        // The simple class name is passed as a tag, the boolean tells the service whether this is
        // an edit, and the callback below handles success and failure.
        LedgerServiceManage.addLedgerProjectBid(this.getClass().getSimpleName(), bidInfo != null, params, new HttpResultSubscriber<UploadHttpResult<Object>>() {
            @Override
            public void onSucceed(UploadHttpResult<Object> data) {
                dismissDialog();
                new PatrolDialog.Builder(instance).setImageView(R.mipmap.road_dialog_succes)
                        .setMessage(CommonUtils.getResString(R.string.submitted_successfully)).setType(PatrolDialog.SINGLE).setSingleBtnName(CommonUtils.getResString(R.string.string_back))
                        .setOnSingleClickLestener(new PatrolDialog.Builder.SetSingleOnclickListener() {
                            @Override
                            public void onCenterClick(View v) {

                            }
                        }).setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // The result is set in the dismiss listener rather than on the button, so
                        // closing the success dialog by any route returns resultCode with the
                        // launching intent and finishes.
                        setResult(resultCode, getIntent());
                        baseFinish();
                    }
                }).show();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable ex) {
                // Base handling runs first, then the loading dialog is dismissed before the
                // failure dialog appears.
                super.error(ex);
                dismissDialog();
                new PatrolDialog.Builder(instance).setImageView(R.mipmap.road_dialog_loser).setMessage(ex.message).setType(PatrolDialog.DOUBLE)
                        .setTwoBtnName(CommonUtils.getResString(R.string.resubmit), CommonUtils.getResString(R.string.string_back)).setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View v) {
                        // Resubmit calls submit again, which rebuilds the parameters from the
                        // current field values and shows a new loading dialog.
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
