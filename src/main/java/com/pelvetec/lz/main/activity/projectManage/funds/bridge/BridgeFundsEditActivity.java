/*
 * Shows one bridge funds project either as an editable form or as a read-only detail screen,
 * chosen by the "isEdit" extra passed through start. init reads the extras before building the
 * view, because initView and editUi read info and isEdit. In edit mode the submit button confirms,
 * then posts the record's fields plus the plan view's fields as an update. In detail mode the same
 * button either reports or approves through capitalFundsAppear, chosen by an integer tag stored on
 * the button. Either request, on success, sets resultCode and finishes, so the launching screen
 * can reload.
 */
package com.pelvetec.lz.main.activity.projectManage.funds.bridge;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelvetec.lz.R;
import com.pelvetec.lz.main.activity.projectManage.plan.bridge.PlanEditComView;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.peojectManage.funds.BridgeFundsInfo;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.projectManager.ProjectManageServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.dialog.PMApproveDialog;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.form.FormEditextView;
import com.pelvetec.lz.widget.form.FormSelectView;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BridgeFundsEditActivity extends BaseActivity implements OnNoDoubleClickLisetener {
    private TextView tvProjectName;
    private FormEditextView fevProjectCode;
    private Toolbar toolbar;
    private TextView toolbarTitle;
    private Button btnSubmit;
    private Button btnCancle;
    private FormSelectView fsv_area;
    private ConstraintLayout clButton;

    private BridgeFundsInfo info;
    /**
     * True gives the editable form with buttons always shown; false gives the detail screen, where
     * buttons appear only for records that can be reported or approved.
     */
    private boolean isEdit;
    /**
     * Sent as "projectType" in approve requests; it is never reassigned in this class, so it is
     * always 1 here.
     */
    private int projectType = 1;
    private FormSelectView fsv_bridge_name;
    private FormSelectView fsv_bridge_code;
    private PlanEditComView planComView;

    /**
     * Passed to startActivityForResult by start; the curing edit screen launches with this same
     * code, so callers test against it for both.
     */
    public static final int requestCode = 201;
    /**
     * Set as the result only after a successful update or approval, so a cancel returns without it
     * and the caller does not reload.
     */
    public static final int resultCode = 202;

    public static void start(Activity context, BridgeFundsInfo info, boolean isEdit) {
        Intent starter = new Intent(context, BridgeFundsEditActivity.class);
        starter.putExtra("info", info);
        starter.putExtra("isEdit", isEdit);
        context.startActivityForResult(starter, requestCode);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_pm_bridge_funds_edit;
    }

    @Override
    public void initFindView() {
        tvProjectName = (TextView) findView(R.id.tv_project_name);
        fevProjectCode = (FormEditextView) findView(R.id.fev_project_code);
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        toolbarTitle = (TextView) findView(R.id.toolbar_title);
        btnSubmit = (Button) findView(R.id.btn_submit);
        btnCancle = (Button) findView(R.id.btn_cancle);
        fsv_area = (FormSelectView) findView(R.id.fsv_area);
        clButton = (ConstraintLayout) findView(R.id.cl_bottombtn);
        fsv_bridge_name = (FormSelectView) findView(R.id.fsv_bridge_name);
        fsv_bridge_code = (FormSelectView) findView(R.id.fsv_bridge_code);
        planComView = (PlanEditComView) findView(R.id.planComView);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The order matters: initView dereferences info, so it must be read first; a missing
        // "info" extra would fail with a NullPointerException in initView.
        getIntentData();
        initView();
    }


    private void getIntentData() {
        info = getIntent().getParcelableExtra("info");
        isEdit = getIntent().getBooleanExtra("isEdit", false);
    }

    private void initView() {
        if (isEdit) {
            initToolbar(toolbar, toolbarTitle, "编辑桥梁项目");
            btnSubmit.setText("确定");

            clButton.setVisibility(View.VISIBLE);
        } else {
            initToolbar(toolbar, toolbarTitle, "桥梁项目详情");

            // isSubmit is checked before isApprove, so a record that reports true for both gets
            // the report action.
            if (info.isSubmit()) {
                btnSubmit.setText("上报");
                // The tag is read back in onClick to pick report (1) or approve (2); when neither
                // applies no tag is set, but the button row is hidden.
                btnSubmit.setTag(1); //上报
                clButton.setVisibility(View.VISIBLE);
            } else if (info.isApprove()) {
                btnSubmit.setText("审核");
                btnSubmit.setTag(2); //审核
                clButton.setVisibility(View.VISIBLE);
            } else {
                clButton.setVisibility(View.GONE);
            }
        }

        tvProjectName.setText(StringUtil.strEmptyBackLine(info.getProjectName()));
        fevProjectCode.setValue(StringUtil.strEmptyBackLine(info.getProjectNumber())); //项目编码
        fevProjectCode.setEnter(false, !isEdit);

        // Selection is disabled in both modes, so area, bridge name and bridge code are never
        // changed here and submit sends them straight from info.
        fsv_area.isSelect(false);
        fsv_bridge_name.isSelect(false);
        fsv_bridge_code.isSelect(false);


        // In edit mode these three fields are hidden but still filled by editUi.
        if (isEdit) {
            fsv_area.setVisibility(View.GONE);
            fsv_bridge_name.setVisibility(View.GONE);
            fsv_bridge_code.setVisibility(View.GONE);
        }

        planComView.setEdit(isEdit);

        btnSubmit.setOnClickListener(new NoDoubleClickLisetener(this));
        btnCancle.setOnClickListener(new NoDoubleClickLisetener(this));

        editUi();

    }

    private void editUi() {
        fsv_area.setValue(info.getTownName());
        fsv_bridge_name.setValue(info.getBridgeName());
        fsv_bridge_code.setValue(info.getBridgeCode());

        // The plan view is switched to its edit layout before it receives the record's data.
        planComView.editUi();
        planComView.setData(info);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.btn_cancle:
                // Confirming only finishes the screen; no result is set, so the caller does not
                // refresh.
                new PatrolDialog.Builder(instance).setMessage("是否返回，已填写信息将不会保存").setType(PatrolDialog.DOUBLE)
                        .setImageView(R.mipmap.road_dialog_warn).setTwoBtnName(CommonUtils.getResString(R.string.ok), CommonUtils.getResString(R.string.cancle)).setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View view) {
                        baseFinish();
                    }

                    @Override
                    public void onCancleClick(View view) {

                    }
                }).show();
                break;

            case R.id.btn_submit:

                if (isEdit) {
                    new PatrolDialog.Builder(instance).setMessage("是否提交").setType(PatrolDialog.DOUBLE).setImageView(R.mipmap.road_dialog_warn)
                            .setTwoBtnName(CommonUtils.getResString(R.string.report), CommonUtils.getResString(R.string.cancle)).setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                        @Override
                        public void onOkClick(View view) {
                            submit();
                        }

                        @Override
                        public void onCancleClick(View view) {

                        }
                    }).show();
                } else {

                    // The tag is unboxed to int. Tag 1 reports with appear 1; any other tag opens
                    // the approval dialog.
                    if ((int) btnSubmit.getTag() == 1) {
                        new PatrolDialog.Builder(instance).setMessage(CommonUtils.getResString(R.string.is_it_reported)).setType(PatrolDialog.DOUBLE).setImageView(R.mipmap.road_dialog_warn)
                                .setTwoBtnName(CommonUtils.getResString(R.string.report), CommonUtils.getResString(R.string.cancle)).setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                            @Override
                            public void onOkClick(View view) {
                                approve(1);
                            }

                            @Override
                            public void onCancleClick(View view) {

                            }
                        }).show();
                    } else {
                        new PMApproveDialog.Builder(instance).setOnClickLestener(new PMApproveDialog.Builder.SetOnclickListener() {
                            @Override
                            public void onApproveStatus(View view, Integer status) {
                                // A null status sends nothing. Status 1 maps to appear 1; any
                                // other value maps to appear 2, so "report" and "approve pass"
                                // send the same appear value.
                                if (status == null)
                                    return;
                                if (status == 1) {
                                    //通过
                                    approve(1);
                                } else {
                                    //不通过
                                    approve(2);
                                }

                            }
                        }).show();
                    }
                }
                break;
        }

    }

    /**
     * The loading dialog stays up until the request callback; only the error path dismisses it
     * here, and success finishes the screen.
     */
    private void submit() {
        showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        // The id and the fixed fields are copied unchanged from info; only the plan view
        // contributes values the user edited.
        map.put("id", info.getId()); //主表ID

        map.put("areaid", info.getAreaid());
        map.put("roadType", info.getRoadType());
        map.put("evaluateYear", info.getEvaluateYear());

        map.put("townName", info.getTownName());
        map.put("bridgeName", info.getBridgeName());
        map.put("bridgeCode", info.getBridgeCode());
        map.put("projectName", info.getProjectName());

        // The map is reassigned from the return value, so whatever map getRequestMap returns is
        // what gets sent.
        map = planComView.getRequestMap(map);

        requestEdit(map);
    }


    private void requestEdit(Map map) {
        ProjectManageServiceManage.updateFundsBridge(getClass().getSimpleName(), map,
                new HttpResultSubscriber<UploadHttpResult<Object>>() {
                    @Override
                    public void onSucceed(UploadHttpResult<Object> httpResult) {
                        ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.saved_successfully));
                        // The result is set before finishing so it is delivered to the caller's
                        // onActivityResult.
                        setResult(resultCode);
                        baseFinish();
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable throwable) {
                        super.error(throwable);
                        // On failure the screen stays open with its data, so the user can retry.
                        dismissDialog();
                        ToastUtil.showError(instance, throwable.message);
                    }
                });
    }

    /**
     * The server call takes a list of ids; this screen always sends a single-element list with the
     * current record's id, plus appear (1 or 2) and the project type.
     */
    private void approve(int appear) {
        showLoadingDialog();
        Map<String, Object> map = new HashMap<>();

        List<Integer> ids = new ArrayList<>();
        ids.add(info.getId());

        map.put("ids", ids);
        map.put("appear", appear);
        map.put("projectType", projectType); //projectType(1=桥梁)

        requestApprove(map);
    }

    private void requestApprove(Map map) {
        ProjectManageServiceManage.capitalFundsAppear(getClass().getSimpleName(), map,
                new HttpResultSubscriber<UploadHttpResult<Object>>() {
                    @Override
                    public void onSucceed(UploadHttpResult<Object> httpResult) {
                        // Success and failure handling is the same as in requestEdit.
                        ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.saved_successfully));
                        setResult(resultCode);
                        baseFinish();
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable throwable) {
                        super.error(throwable);
                        dismissDialog();
                        ToastUtil.showError(instance, throwable.message);
                    }
                });
    }

}
