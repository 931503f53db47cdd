/*
 * Edits an existing skill reserve record inside a hosted fragment and saves it with one update
 * request. The record comes in as a Parcelable extra. The page title depends on a static type
 * value owned by SkillReserveActivity, so that value must be set before this screen starts. Both
 * buttons go through confirmation dialogs. Save pulls a request map from the fragment, stops on
 * bad numeric input, and on success sets resultCode and finishes.
 */
package com.pelvetec.lz.main.activity.projectManage.reserve.skill;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelvetec.lz.R;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.peojectManage.skillStatus.SkillReserveInfo;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.projectManager.ProjectManageServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.Map;

/**
 * 功能维养、安全防护、灾害防治页面
 */
public class SkillReserveEditActivity extends BaseActivity implements
        OnNoDoubleClickLisetener {
    /**
     * start passes requestCode to startActivityForResult. resultCode is set only after a
     * successful update; cancelling returns the default result.
     */
    public static final int requestCode = 201;
    public static final int resultCode = 202;
    private Toolbar toolbar;
    private TextView toolbarTitle;
    private Button btnSubmit, btnCancle;
    private SkillReserveEditFragment skillReserveEditFragment;
    private SkillReserveInfo skillReserveInfo;

    /**
     * Writes the record under the "skillReserveInfo" key, the same key getIntentData reads back.
     */
    public static void start(Activity context, SkillReserveInfo skillReserveInfo) {
        Intent starter = new Intent(context, SkillReserveEditActivity.class);
        starter.putExtra("skillReserveInfo", skillReserveInfo);
        context.startActivityForResult(starter, requestCode);
    }


    @Override
    public int setContentViewId() {
        return R.layout.road_activity_pm_bridge_basis_move;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbarTitle = findView(R.id.toolbar_title);
        btnSubmit = findView(R.id.btn_submit);
        btnCancle = findView(R.id.btn_cancle);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The record has to be loaded before initView, because the fragment is built from it.
        getIntentData();
        initView();
    }

    private void getIntentData() {
        skillReserveInfo = getIntent().getParcelableExtra("skillReserveInfo");
    }

    private void initView() {
        // The title depends on the static SkillReserveActivity.skillType, read here and not from
        // the intent: 1, 2 or 3 each pick a title. Any other value leaves the toolbar without a
        // title from this method.
        if (SkillReserveActivity.skillType == 1) {
            initToolbar(toolbar, toolbarTitle, "编辑养护工程");
        } else if (SkillReserveActivity.skillType == 2) {
            initToolbar(toolbar, toolbarTitle, "编辑安全防护");
        } else if (SkillReserveActivity.skillType == 3) {
            initToolbar(toolbar, toolbarTitle, "编辑灾害防治");
        }
        // The fragment gets the record and a true flag. Later its getRequestMap supplies the body
        // of the save request.
        skillReserveEditFragment = new SkillReserveEditFragment(skillReserveInfo, true);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // commitAllowingStateLoss lets the replace go through even if the activity's state was
        // already saved. In that case the transaction is not part of the saved state.
        transaction.replace(R.id.fragment, skillReserveEditFragment).commitAllowingStateLoss();
        btnSubmit.setOnClickListener(new NoDoubleClickLisetener(this));
        btnCancle.setOnClickListener(new NoDoubleClickLisetener(this));
        editUi();
    }

    /**
     * Returns early when no record was passed, so the submit button keeps its label from the
     * layout. Otherwise it applies the same type-based title again and relabels the submit button
     * as save.
     */
    private void editUi() {
        if (skillReserveInfo == null) {
            return;
        }
        if (SkillReserveActivity.skillType == 1) {
            initToolbar(toolbar, toolbarTitle, "编辑养护工程");
        } else if (SkillReserveActivity.skillType == 2) {
            initToolbar(toolbar, toolbarTitle, "编辑安全防护");
        } else if (SkillReserveActivity.skillType == 3) {
            initToolbar(toolbar, toolbarTitle, "编辑灾害防治");
        }
        btnSubmit.setText(CommonUtils.getResString(R.string.save));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Only the OK button of the dialog finishes the screen, and it sets no result code, so
            // any edits are dropped and the caller sees a default result.
            case R.id.btn_cancle:
                new PatrolDialog.Builder(instance).setMessage(CommonUtils.getResString(R.string.whether_cancel_submit_filled_info_not_save))
                        .setType(PatrolDialog.DOUBLE).setImageView(R.mipmap.road_dialog_warn).setTwoBtnName(CommonUtils.getResString(R.string.ok), CommonUtils.getResString(R.string.cancle))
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
            // The save action also asks for confirmation; only OK calls submit.
            case R.id.btn_submit:
                new PatrolDialog.Builder(instance).setMessage("是否保存？")
                        .setType(PatrolDialog.DOUBLE)
                        .setImageView(R.mipmap.road_dialog_warn).setTwoBtnName(CommonUtils.getResString(R.string.ok),
                        CommonUtils.getResString(R.string.cancle)).setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View view) {
                        submit();
                    }

                    @Override
                    public void onCancleClick(View view) {

                    }
                }).show();
                break;
        }
    }

    /**
     * The loading dialog is shown before the map is built. If getRequestMap throws
     * NumberFormatException because a numeric field did not parse, the dialog is dismissed, an
     * error toast appears, and no request is sent.
     */
    private void submit() {
        showLoadingDialog();
        Map map;
        try {
        map = skillReserveEditFragment.getRequestMap();
        } catch (NumberFormatException e) {
            dismissDialog();
            ToastUtil.showError(instance, "请输入正确的数字");
            return;
        }
        requestEdit(map);
    }

    /**
     * Sends the fragment's map to updateMaintainReserve. On success it shows a toast, sets
     * resultCode and finishes. On error it dismisses the loading dialog and toasts the server's
     * message, leaving the fragment's inputs in place for another try.
     */
    private void requestEdit(Map map) {
        ProjectManageServiceManage.updateMaintainReserve(this.getClass().getSimpleName(), map, new HttpResultSubscriber<UploadHttpResult<Object>>() {
            @Override
            public void onSucceed(UploadHttpResult<Object> httpResult) {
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
