/*
 * Shows one funds record passed in through the launching intent, and lets the user edit it, report
 * it or approve it. init first takes the project type from the subclass, then reads the record and
 * the edit flag from the intent, then builds the screen. The edit flag decides what the bottom
 * button does: in edit mode it saves, and otherwise it reports or approves. Saving builds a map of
 * base fields plus the plan component's fields and passes it to the subclass through rqEdit, with
 * errorEdit and susccedEdit as the outcome callbacks. Reporting and approval go straight through
 * capitalFundsAppear, and a successful save or approval sets resultCode and then finishes.
 */
package com.pelvetec.lz.main.activity.projectManage.funds;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelvetec.lz.R;
import com.pelvetec.lz.main.activity.projectManage.plan.bridge.PlanEditComView;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.peojectManage.funds.SkillFundsInfo;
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

public abstract class SkillFundsEditActivity extends BaseActivity implements OnNoDoubleClickLisetener {
    public static final int requestCode = 0xc9;
    /**
     * Set as the activity result after every successful save or approval, so the launching screen
     * can tell that the record changed.
     */
    public static final int resultCode = 0xca;
    /**
     * Read from the "info" extra, and initView uses it without a null check, so the screen needs
     * that extra to open.
     */
    protected SkillFundsInfo info;
    protected TextView tvProjectName;
    private FormEditextView fevProjectCode;
    protected Toolbar toolbar;
    protected TextView toolbarTitle;
    protected Button btnSubmit, btnCancle;
    protected FormSelectView fsv_area, fsv_line_code, fsv_line_name;
    /**
     * Comes from the "isEdit" extra and is false when the extra is absent, which opens the
     * read-only detail mode.
     */
    protected boolean isEdit;
    protected ConstraintLayout clButton;
    protected PlanEditComView planComView;
    /**
     * Replaced in init by getProjectType before any other setup, and sent as "projectType" with
     * every report or approval.
     */
    protected int projectType = 1;
    //修改和提交共用
    public abstract void rqEdit(Map request);

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_pm_skill_funds_edit;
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
        fsv_line_code = (FormSelectView) findView(R.id.fsv_line_code);
        fsv_line_name = (FormSelectView) findView(R.id.fsv_line_name);
        planComView = (PlanEditComView) findView(R.id.planComView);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The order matters because initView reads both info and isEdit, so the intent data must
        // be loaded before the view is built.
        projectType = getProjectType();
        getIntentData();
        initView();
    }


    protected void getIntentData() {
        info = getIntent().getParcelableExtra("info");
        isEdit = getIntent().getBooleanExtra("isEdit", false);
    }

    protected void initView() {
        if (isEdit) {
            initToolbar(toolbar, toolbarTitle, "编辑" + getTitleName());
            btnSubmit.setText("确定");
            clButton.setVisibility(View.VISIBLE);
        } else {
            initToolbar(toolbar, toolbarTitle, getTitleName() + "详情");
            // Tag 1 marks report and tag 2 marks approve, and onClick reads this tag to choose the
            // path. isSubmit is checked first, so a record flagged both ways is treated as a
            // report. When neither flag is set, the button bar is hidden and the tag is never
            // read.
            if (info.isSubmit()) {
                btnSubmit.setText("上报");
                btnSubmit.setTag(1);
                clButton.setVisibility(View.VISIBLE);
            } else if (info.isApprove()) {
                btnSubmit.setText("审核");
                btnSubmit.setTag(2);
                clButton.setVisibility(View.VISIBLE);
            } else {
                clButton.setVisibility(View.GONE);
            }
        }
        tvProjectName.setText(StringUtil.strEmptyBackLine(info.getProjectName()));
        fevProjectCode.setValue(StringUtil.strEmptyBackLine(info.getProjectNumber()));
        // Turns off input on the project code field.
        fevProjectCode.setEnter(false, !isEdit);
        fsv_area.isSelect(false);
        fsv_line_code.isSelect(false);
        fsv_line_name.isSelect(false);
        // In edit mode the area and line fields are hidden, but editUi still fills them.
        if (isEdit) {
            fsv_area.setVisibility(View.GONE);
            fsv_line_code.setVisibility(View.GONE);
            fsv_line_name.setVisibility(View.GONE);
        }

        // The plan component gets the edit flag before editUi calls its editUi and setData.
        planComView.setEdit(isEdit);
        btnSubmit.setOnClickListener(new NoDoubleClickLisetener(this));
        btnCancle.setOnClickListener(new NoDoubleClickLisetener(this));
        // Runs last, so a subclass that overrides editUi finds the button text, visibility and
        // listeners already set.
        editUi();
    }

    protected void editUi(){
        fsv_area.setValue(info.getTownName());
        fsv_line_code.setValue(info.getRdPathCode());
        fsv_line_name.setValue(info.getRdPathName());
        planComView.editUi();
        planComView.setData(info);
    }

    public abstract String getTitleName();

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                // In edit mode the user must confirm before submit starts the save.
                if (isEdit) {
                    new PatrolDialog.Builder(instance).setMessage("是否提交")
                            .setType(PatrolDialog.DOUBLE).setImageView(R.mipmap.road_dialog_warn)
                            .setTwoBtnName(CommonUtils.getResString(R.string.report),
                                    CommonUtils.getResString(R.string.cancle))
                            .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                                @Override
                                public void onOkClick(View view) {
                                    submit();
                                }

                                @Override
                                public void onCancleClick(View view) {

                                }
                            }).show();

                } else {
                    // This cast is safe here because in detail mode the button bar is only visible
                    // after initView has set the tag to 1 or 2.
                    if ((int) btnSubmit.getTag() == 1) {
                        new PatrolDialog.Builder(instance).setMessage(CommonUtils.getResString(R.string.is_it_reported))
                                .setType(PatrolDialog.DOUBLE).setImageView(R.mipmap.road_dialog_warn)
                                .setTwoBtnName(CommonUtils.getResString(R.string.report),
                                        CommonUtils.getResString(R.string.cancle))
                                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                                    @Override
                                    public void onOkClick(View view) {
                                        // Reporting sends appear 1, the same value that an
                                        // approval pass sends.
                                        approve(1);
                                    }

                                    @Override
                                    public void onCancleClick(View view) {

                                    }
                                }).show();
                    } else {
                        new PMApproveDialog.Builder(instance)
                                .setOnClickLestener(new PMApproveDialog.Builder.SetOnclickListener() {
                                    @Override
                                    public void onApproveStatus(View view, Integer status) {
                                        // A null status from the approval dialog sends no request.
                                        if (status == null) return;

                                        // Status 1 becomes appear 1, and any other status becomes
                                        // appear 2. For example, a status of 0 sends a rejection
                                        // with appear 2.
                                        if (status == 1) {
                                            approve(1);
                                        } else {
                                            approve(2);
                                        }


                                    }
                                }).show();
                    }
                }

                break;
            case R.id.btn_cancle:
                // After confirmation, the screen closes without setting a result, and unsaved
                // edits are discarded.
                new PatrolDialog.Builder(instance).setMessage("是否返回，已填写信息将不会保存").setType(PatrolDialog.DOUBLE).setImageView(R.mipmap.road_dialog_warn)
                        .setTwoBtnName(CommonUtils.getResString(R.string.ok), CommonUtils.getResString(R.string.cancle))
                        .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                            @Override
                            public void onOkClick(View view) {
                                baseFinish();
                            }

                            @Override
                            public void onCancleClick(View view) {

                            }
                        }).show();
                break;
        }
    }


    protected void submit() {
        showLoadingDialog();
        // Holds the record's identifying and location fields, copied unchanged from info; the
        // edited values are expected to come from the plan component.
        Map<String, Object> map = new HashMap<>();
        //基本信息
        map.put("id", info.getId());
        map.put("areaid", info.getAreaid());
        map.put("roadType", info.getRoadType());
        map.put("evaluateYear", info.getEvaluateYear());
        map.put("townName", info.getTownName());
        map.put("rdPathName", info.getRdPathName());
        map.put("rdPathCode", info.getRdPathCode());
        map.put("projectName", info.getProjectName());
        // The map returned by the plan component replaces the local one, so what gets sent is
        // exactly what getRequestMap returns.
        map = planComView.getRequestMap(map);
        requestEdit(map);

    }

    /**
     * A separate hook between submit and rqEdit, which a subclass can override to change the map
     * or how it is sent.
     */
    protected void requestEdit(Map map) {
        rqEdit(map);
    }


    /**
     * Closes the loading dialog that submit opened and shows the server's error message, so the
     * user stays on the screen.
     */
    public void errorEdit(ExceptionHandle.ResponeThrowable e) {
        dismissDialog();
        ToastUtil.showError(instance, e.message);
    }

    /**
     * Shows a success toast, sets resultCode and closes the screen.
     */
    public void susccedEdit() {
        ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.saved_successfully));
        setResult(resultCode);
        baseFinish();
    }


    /**
     * Sends a one-element id list for this record. For example, id 42 rejected under project type
     * 1 sends {"ids":[42],"appear":2,"projectType":1}.
     */
    protected void approve(int appear) {
        showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        List<Integer> ids = new ArrayList<>();
        ids.add(info.getId());
        map.put("ids", ids);
        map.put("appear", appear);
        map.put("projectType", projectType);
        requestApprove(map);
    }

    protected void requestApprove(Map map) {
        // The subclass's simple name is passed as the first argument together with the request
        // map.
        ProjectManageServiceManage.capitalFundsAppear(getClass().getSimpleName(), map, new HttpResultSubscriber<UploadHttpResult<Object>>() {
            @Override
            public void onSucceed(UploadHttpResult<Object> result) {
                ToastUtil.showInfo(instance, "提交成功");
                setResult(resultCode);
                baseFinish();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable e) {
                // Runs the base error handling first, then closes the loading dialog that approve
                // opened and shows the message, so the screen stays open.
                super.error(e);
                dismissDialog();
                ToastUtil.showError(instance, e.message);

            }
        });


    }

    //审核时提交的项目类型
    public abstract int getProjectType();


}
