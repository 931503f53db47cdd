/*
 * Collects a new firm record in a form, checks the required fields and posts them to the credit
 * service. Clicks on the submit button, the cancel button and the qualification-period selector
 * all reach onClick through NoDoubleClickLisetener wrappers. On submit, isComplete runs first,
 * then a confirmation dialog appears, then submit() builds a parameter map from the current field
 * values and calls CreditServiceManage.addFirm. A date chosen in the picker comes back through
 * onDateSet, which stores it as text in the DateTimeUtil.DF_YYYYMMDD format that submit later
 * parses back into a long. On success the activity sets resultCode and closes; on failure the user
 * is offered a resubmit.
 */
package com.pelvetec.lz.main.activity.credit.firmInfo;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.pelvetec.lz.R;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.credit.FirmInfo;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.credit.CreditServiceManage;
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

public class FirmAddActivity extends BaseActivity implements OnNoDoubleClickLisetener,
        TimeSelectPopupwindow.Builder.OnClickListener {

    /**
     * Public codes for callers; in this class resultCode is set, together with the launching
     * intent, only after a successful submit.
     */
    public static final int requestCode = 0xCC;
    public static final int resultCode = 0xCD;

    private Toolbar toolbar;
    private TextView toolbatTitle;

    /**
     * The two type selectors hold display strings from the xypj string arrays, and the limit-time
     * selector holds a date string written by onDateSet.
     */
    private FormSelectView fsvType;
    private FormSelectView fsvQType;
    private FormSelectView fsvQLimitTime;

    /**
     * Text inputs; isComplete requires all of them except fevFirmCode, so the credit code may be
     * sent empty.
     */
    private FormEditextView fevFirmName;
    private FormEditextView fevFirmCode;
    private FormEditextView fevQCode;
    private FormEditextView fevCName;
    private FormEditextView fevCity;

    private Button btnSubmit;

    private Button btnCancel;


    @Override
    public int setContentViewId() {
        return R.layout.road_activity_firm_add;
    }

    @Override
    public void initFindView() {
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        toolbatTitle = (TextView) findView(R.id.toolbar_title);
        fsvType = (FormSelectView) findView(R.id.fsv_type);
        fsvQType = (FormSelectView) findView(R.id.fsv_q_type);
        fsvQLimitTime = (FormSelectView) findView(R.id.fsv_limit_time);
        fevFirmName = (FormEditextView) findView(R.id.fev_firm_name);
        fevFirmCode = (FormEditextView) findView(R.id.fev_firm_code);
        fevQCode = (FormEditextView) findView(R.id.fev_q_code);
        fevCName = (FormEditextView) findView(R.id.fev_corporate_name);
        fevCity = (FormEditextView) findView(R.id.fev_city);
        btnSubmit = (Button) findView(R.id.btn_submit);
        btnCancel = (Button) findView(R.id.btn_cancle);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        initToolbar(toolbar, toolbatTitle, CommonUtils.getResString(R.string.add) + CommonUtils.getResString(instance, R.string.function_xypj_child_qyda));
        // Option lists come from string arrays, and submit passes the chosen display string to
        // FirmInfo's lookups to convert it for the request.
        fsvType.setDataList(CommonUtils.getResStringArray(R.array.xypj_type));
        fsvQType.setDataList(CommonUtils.getResStringArray(R.array.xypj_q_type));

        // The limit-time selector is not typed into; tapping it goes through onClick, which opens
        // the date picker.
        fsvQLimitTime.setOnClickListener(new NoDoubleClickLisetener(this));
        btnSubmit.setOnClickListener(new NoDoubleClickLisetener(this));
        btnCancel.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                // The confirmation dialog appears only when every required field passes; otherwise
                // the click ends here.
                if (isComplete()) {
                    new PatrolDialog.Builder(instance)
                            .setMessage(CommonUtils.getResString(R.string.whether_submit))
                            .setType(PatrolDialog.DOUBLE)
                            .setImageView(R.mipmap.road_dialog_warn)
                            .setTwoBtnName(CommonUtils.getResString(R.string.submit), CommonUtils.getResString(R.string.cancle))
                            .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                                @Override
                                public void onOkClick(View view) {
                                    // Only the dialog's submit button sends the form; its cancel
                                    // button leaves the form untouched.
                                    submit();
                                }

                                @Override
                                public void onCancleClick(View view) {

                                }
                            })
                            .show();
                }
                break;
            case R.id.btn_cancle:
                // Asks before leaving because the filled values are not kept; OK finishes the
                // activity without setting a result.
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
            case R.id.fsv_limit_time:
                long time;
                // Opens the picker on today's date when no period is chosen yet, otherwise on the
                // date already shown, parsed with the same format that onDateSet writes.
                if (TextUtils.isEmpty(fsvQLimitTime.getValue())) {
                    time = DateTimeUtil.currentDateParserLong();
                } else {
                    time = DateTimeUtil.getLongTime(fsvQLimitTime.getValue(), DateTimeUtil.DF_YYYYMMDD);
                }

                // The picker reports the chosen time back through onDateSet on this activity.
                selectDateTimeShow(false, false, false, time,
                        DateTimeUtil.DF_YYYYMMDD,
                        DateTimeUtil.DF_YYYYMMDD, this);
                break;
        }
    }


    /**
     * Checks the required fields in a fixed order and stops at the first one not filled in,
     * passing each field its own prompt. For example, if the firm name is set but the legal-person
     * name is empty, it returns false at the second check, and the later fields are not checked.
     */
    private boolean isComplete() {
        if (!fevFirmName.isFillIn(CommonUtils.getResString(R.string.please_enter_firm_name))) {
            return false;
        }

        if (!fevCName.isFillIn(CommonUtils.getResString(R.string.please_enter_corporate_name))) {
            return false;
        }

        if (!fsvType.isFillIn(CommonUtils.getResString(R.string.please_choose_the_type))) {
            return false;
        }

        if (!fsvQType.isFillIn(CommonUtils.getResString(R.string.please_select_qualification_category))) {
            return false;
        }

        if (!fevQCode.isFillIn(CommonUtils.getResString(R.string.please_enter_qualification_certificate_number))) {
            return false;
        }

        if (!fsvQLimitTime.isFillIn(CommonUtils.getResString(R.string.please_select_the_qualification_period))) {
            return false;
        }

        if (!fevCity.isFillIn(CommonUtils.getResString(R.string.please_enter_location_city))) {
            return false;
        }
        return true;
    }

    /**
     * Reads every field at call time, so a resubmit after a failure sends whatever the form holds
     * at that moment.
     */
    private void submit() {
        showLoadingDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("name", fevFirmName.getValue());
        params.put("creditCode", fevFirmCode.getValue());
        params.put("legalPerson", fevCName.getValue());
        params.put("businessType", FirmInfo.getTypeIdToStr(fsvType.getValue()));
        params.put("qualificationsType", FirmInfo.getQTypeIdToStr(fsvQType.getValue()));
        params.put("qualificationsNum", fevQCode.getValue());
        // The period is sent as a long parsed from the displayed date string, not as the text
        // itself.
        params.put("qualificationsPeriod", DateTimeUtil.getLongTime(fsvQLimitTime.getValue(), DateTimeUtil.DF_YYYYMMDD));
        params.put("city", fevCity.getValue());
        CreditServiceManage.addFirm(getClass().getSimpleName(), params, new HttpResultSubscriber<UploadHttpResult<String>>() {
            @Override
            public void onSucceed(UploadHttpResult<String> stringHttpResult) {
                // Both callbacks close the loading dialog before showing the outcome dialog.
                dismissDialog();
                new PatrolDialog.Builder(instance)
                        .setImageView(R.mipmap.road_dialog_succes)
                        .setMessage(CommonUtils.getResString(R.string.submitted_successfully))
                        .setType(PatrolDialog.SINGLE)
                        .setSingleBtnName(CommonUtils.getResString(R.string.string_back))
                        .setOnSingleClickLestener(new PatrolDialog.Builder.SetSingleOnclickListener() {
                            @Override
                            public void onCenterClick(View view) {

                            }
                        })
                        .setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                // Returns resultCode with the launching intent passed back as is.
                                setResult(resultCode, getIntent());
                                baseFinish();
                            }
                        })
                        .show();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable error) {
                // The base error handling runs first, then the loading dialog is closed and a
                // retry dialog is offered.
                super.error(error);
                dismissDialog();
                new PatrolDialog.Builder(instance)
                        .setImageView(R.mipmap.road_dialog_loser)
                        .setMessage(CommonUtils.getResString(R.string.submission_failed))
                        .setType(PatrolDialog.DOUBLE)
                        .setTwoBtnName(CommonUtils.getResString(R.string.resubmit), CommonUtils.getResString(R.string.string_back))
                        .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                            @Override
                            public void onOkClick(View view) {
                                // Retry calls submit again, which shows a new loading dialog and
                                // rebuilds the parameters from the form.
                                submit();
                            }

                            @Override
                            public void onCancleClick(View view) {

                            }
                        })
                        .show();
            }
        });
    }

    @Override
    public void onDateSet(long longTime) {
        fsvQLimitTime.setValue(DateTimeUtil.longToString(longTime, DateTimeUtil.DF_YYYYMMDD));
    }
}
