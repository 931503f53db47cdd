/*
 * Lets the user submit an approve-or-reject decision, with optional text, for a RoadPEInfo record
 * passed in by the launching activity, and returns the decision to that activity. init reads the
 * record and wires two check boxes that act as a single choice, plus two buttons. The confirm path
 * runs in order: a completeness check, a confirmation dialog, then the network call in submit.
 * Success shows a dialog whose dismissal sets the result and finishes the screen. Failure shows a
 * dialog that lets the user resubmit.
 */
package com.pelvetec.lz.main.activity.roadzone.roadpe;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.pelvetec.lz.R;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.roadzone.RoadPEInfo;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.event.EventServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.CustomEditext;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

public class RoadPEApproveActivity extends BaseActivity implements OnNoDoubleClickLisetener, CompoundButton.OnCheckedChangeListener {
    /**
     * Callers should match onActivityResult against requestCode, then check for resultCode, which
     * is set only after a successful submit.
     */
    public static final int requestCode = 201;
    public static final int resultCode = 202;
    /**
     * Keys for the result extras: status holds 2 when checkOk was checked and 1 when checkNo was;
     * desc holds the typed text.
     */
    public static final String resultStatus = "status";
    public static final String resultDesc = "desc";

    private Toolbar toolbar;
    private TextView toolbarTitle;
    private CustomEditext etDetail;
    private TextView tvDetailMaxnum;
    private CheckBox checkNo;
    private CheckBox checkOk;
    private Button btnOk;
    private Button btnCancle;
    private RoadPEInfo roadPEInfo;

    /**
     * Puts the record under the "roadPEInfo" key that init reads back. Starting for a result is
     * what lets the caller receive the status and desc extras.
     */
    public static void startIntent(Activity activity, RoadPEInfo roadPEInfo) {
        Intent intent = new Intent(activity, RoadPEApproveActivity.class);
        intent.putExtra("roadPEInfo", roadPEInfo);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_road_zone_pe_approve;
    }

    @Override
    public void initFindView() {
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        toolbarTitle = (TextView) findView(R.id.toolbar_title);
        etDetail = (CustomEditext) findView(R.id.et_detail);
        tvDetailMaxnum = (TextView) findView(R.id.tv_detail_maxnum);
        checkNo = (CheckBox) findView(R.id.check_no);
        checkOk = (CheckBox) findView(R.id.check_ok);
        btnOk = (Button) findView(R.id.btn_ok);
        btnCancle = (Button) findView(R.id.btn_cancle);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // submit calls getId on this record, so the activity must be started with the extra set,
        // as startIntent does.
        roadPEInfo = getIntent().getParcelableExtra("roadPEInfo");
        initToolbar(toolbar, toolbarTitle, CommonUtils.getResString(R.string.road_property_law_enforcement_details));
        checkOk.setOnCheckedChangeListener(this);
        checkNo.setOnCheckedChangeListener(this);
        // Both buttons route through the wrapper to onClick below, which tells them apart by view
        // id.
        btnOk.setOnClickListener(new NoDoubleClickLisetener(this));
        btnCancle.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_cancle) {
            baseFinish();
        } else if (id == R.id.btn_ok) {
            // Returns with a toast when no choice is made, so the confirmation dialog never opens
            // in that case.
            if (!isComplete()) {
                return;
            }
            new PatrolDialog.Builder(instance)
                    .setImageView(R.mipmap.road_dialog_warn)
                    .setMessage(CommonUtils.getResString(R.string.are_you_sure_to_submit))
                    .setType(PatrolDialog.DOUBLE)
                    .setTwoBtnName(CommonUtils.getResString(R.string.ok), CommonUtils.getResString(R.string.string_back))
                    .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                        @Override
                        public void onOkClick(View view) {
                            showLoadingDialog();
                            submit();
                        }

                        @Override
                        public void onCancleClick(View view) {

                        }
                    })
                    .show();
        }
    }

    private boolean isComplete() {
        // onCheckedChanged keeps at most one box checked. This therefore rejects only the state
        // where neither is checked: on first display, or after the user unchecks the selected box.
        if (!checkOk.isChecked() && !checkNo.isChecked()) {
            ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.please_select_the_review_result));
            return false;
        }
        return true;
    }

    private void submit() {
        showLoadingDialog();
        // isComplete has already ensured one box is checked, so sending 1 means checkNo was
        // selected. The result intent later uses the same 2/1 mapping.
        EventServiceManage.approveRoadPE(getClass().getSimpleName(), roadPEInfo.getId(), checkOk.isChecked() ? 2 : 1, etDetail.getText().toString(), new HttpResultSubscriber<UploadHttpResult<String>>() {
            @Override
            public void onSucceed(UploadHttpResult<String> stringHttpResult) {
                dismissDialog();
                succeed();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                // The base subscriber's error handling runs first. The loading dialog is dismissed
                // before the failure dialog opens, so the two are not shown together.
                super.error(throwable);
                dismissDialog();
                fail(throwable.message);
            }
        });
    }

    private void fail(String message) {
        new PatrolDialog.Builder(instance)
                .setImageView(R.mipmap.road_dialog_loser)
                .setMessage(message)
                .setType(PatrolDialog.DOUBLE)
                .setTwoBtnName(CommonUtils.getResString(R.string.resubmit), CommonUtils.getResString(R.string.string_back))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View view) {
                        // Resubmit checks completeness again, then calls submit with the current
                        // selection and text. The loading dialog is dismissed before being shown
                        // again.
                        if (isComplete()){
                            dismissDialog();
                            showLoadingDialog();
                            submit();
                        }
                    }

                    @Override
                    public void onCancleClick(View view) {
                        dismissDialog();
                    }
                }).show();
    }

    private void succeed() {
        new PatrolDialog.Builder(instance)
                .setImageView(R.mipmap.road_dialog_succes)
                .setMessage(CommonUtils.getResString(R.string.submitted_successfully))
                .setType(PatrolDialog.SINGLE)
                .setSingleBtnName(CommonUtils.getResString(R.string.string_back))
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        Intent intent = new Intent();
                        // The status and text are read again from the views at dismissal, using
                        // the same mapping as the request.
                        intent.putExtra(resultStatus, checkOk.isChecked() ? 2 : 1);
                        intent.putExtra(resultDesc, etDetail.getText().toString());
                        setResult(resultCode, intent);
                        baseFinish();
                    }
                }).show();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int id = buttonView.getId();
        if (id == R.id.check_ok) {
            // Only the checking transition clears the other box. The setChecked(false) call fires
            // this listener again with isChecked false, which changes nothing, so the exchange
            // stops after one step. For example, checking checkNo while checkOk is on leaves only
            // checkNo on.
            if (isChecked) {
                checkNo.setChecked(false);
            }
        } else if (id == R.id.check_no) {
            if (isChecked) {
                checkOk.setChecked(false);
            }
        }
    }
}
