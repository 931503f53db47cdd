/*
 * Shows a two-tab edit screen for the bridge progress record passed in the intent. The first tab
 * is a BridgePgEditFragment that is always editable; the second is a BridgePlanEditComFragment
 * that is editable only when info.isEditFunds() is true. Submit asks for confirmation, then
 * collects both tabs' fields into one map, adds the record id and sends it through updatePgBridge.
 * On success it shows a toast, sets resultCode and finishes; on failure it dismisses the loading
 * dialog and shows the error message. Cancel also asks for confirmation and then finishes without
 * saving.
 */
package com.pelvetec.lz.main.activity.projectManage.progress.bridge;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.TabLayoutAdapter;
import com.pelvetec.lz.main.activity.projectManage.plan.bridge.BridgePlanEditComFragment;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.peojectManage.progress.BridgePgInfo;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.projectManager.ProjectManageServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 桥梁编辑
 */
public class BridgePgEditActivity extends BaseActivity implements OnNoDoubleClickLisetener {
    private Toolbar toolbar;
    private TextView toolbarTitle;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private Button btnSubmit;
    private Button btnCancle;

    /**
     * The caller receives requestCode through startActivityForResult; resultCode is set only after
     * a successful save, so a caller can refresh when it sees 202.
     */
    public static final int requestCode = 201;
    public static final int resultCode = 202;
    private BridgePgInfo info;
    private BridgePgEditFragment bridgePgEditFragment;
    private BridgePlanEditComFragment bridgePlanEditComFragment;
    /**
     * Read from the intent and passed unchanged as the history argument of updatePgBridge; it
     * stays false when the launcher does not supply it.
     */
    private boolean history = false;

    /**
     * This overload puts no "history" extra, so getIntentData falls back to false.
     */
    public static void start(Activity context, BridgePgInfo info) {
        Intent starter = new Intent(context, BridgePgEditActivity.class);
        starter.putExtra("info", info);
        context.startActivityForResult(starter, requestCode);
    }

    public static void start(Activity context, BridgePgInfo info, boolean history) {
        Intent starter = new Intent(context, BridgePgEditActivity.class);
        starter.putExtra("info", info);
        starter.putExtra("history", history);
        context.startActivityForResult(starter, requestCode);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_pm_bridge_pg_edit;
    }


    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbarTitle = findView(R.id.toolbar_title);
        btnSubmit = findView(R.id.btn_submit);
        btnCancle = findView(R.id.btn_cancle);
        tabLayout = findView(R.id.tabLayout);
        viewPager = findView(R.id.viewPager);
    }

    /**
     * getIntentData must run before initView, because initTablayout hands info to both fragments
     * and reads info.isEditFunds().
     */
    @Override
    public void init(Bundle savedInstanceState) {
        getIntentData();
        initView();
    }

    private void getIntentData() {
        info = getIntent().getParcelableExtra("info");
        history = getIntent().getBooleanExtra("history", false);
    }

    private void initView() {
        initToolbar(toolbar, toolbarTitle, "编辑桥梁项目");
        initTablayout();
        btnSubmit.setOnClickListener(new NoDoubleClickLisetener(this));
        btnCancle.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    private void initTablayout() {
        List<String> tabs = new ArrayList<>();
        List<Fragment> fragmetns = new ArrayList<>();

        tabs.add("进度完成情况");
        // Both fragments are kept in fields so that submit can later call getRequestMap on them;
        // the progress tab is built with isEdit true, the funds tab with the record's isEditFunds
        // flag.
        fragmetns.add(bridgePgEditFragment = new BridgePgEditFragment(info, true));
        tabs.add("项目资金完成情况");
        fragmetns.add(bridgePlanEditComFragment = new BridgePlanEditComFragment(info, info.isEditFunds()));

        TabLayoutAdapter tabLayoutAdapter = new TabLayoutAdapter(getSupportFragmentManager(), fragmetns, tabs);
        viewPager.setAdapter(tabLayoutAdapter);
        // A limit of 10 keeps both pages' fragments alive, so submit reads real views on the funds
        // tab even if the user never opened it.
        viewPager.setOffscreenPageLimit(10);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Only the dialog's OK button triggers submit; its cancel button does nothing and
            // leaves the form as it is.
            case R.id.btn_submit:
                new PatrolDialog.Builder(instance)
                        .setMessage("是否提交？")
                        .setType(PatrolDialog.DOUBLE)
                        .setImageView(R.mipmap.road_dialog_warn)
                        .setTwoBtnName(CommonUtils.getResString(R.string.ok),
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
                break;
            // OK here finishes through baseFinish without calling setResult, so the caller never
            // receives resultCode for a cancelled edit.
            case R.id.btn_cancle:
                new PatrolDialog.Builder(instance)
                        .setMessage(CommonUtils.getResString(R.string.whether_cancel_submit_filled_info_not_save))
                        .setType(PatrolDialog.DOUBLE)
                        .setImageView(R.mipmap.road_dialog_warn)
                        .setTwoBtnName(CommonUtils.getResString(R.string.ok),
                                CommonUtils.getResString(R.string.cancle))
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
            default:
                break;
        }
    }

    /**
     * The loading dialog is shown before the fields are read, so the NumberFormatException path
     * must dismiss it itself. Typing "abc" into an investment amount makes Double.valueOf throw
     * inside getRequestMap; the catch shows "请输入正确的数字" and returns without sending a request. The
     * funds tab contributes only when isEditFunds() is true, which matches the edit flag it was
     * built with. "id" is put after both fragments, so it overrides any "id" key they may have
     * written.
     */
    private void submit() {
        showLoadingDialog();
        Map map = new HashMap<>();
        try {
        bridgePgEditFragment.getRequestMap(map);
        if (info.isEditFunds()) {
            bridgePlanEditComFragment.getRequestMap(map);
        }
        } catch (NumberFormatException e) {
            dismissDialog();
            ToastUtil.showError(instance, "请输入正确的数字");
            return;
        }
        map.put("id", info.getId());
        requestEdit(map);
    }

    /**
     * 请求修改
     */
    private void requestEdit(Map map) {
        // The simple class name is passed as the first argument. On success there is no explicit
        // dismissDialog, because baseFinish closes the screen. On error, super.error runs first,
        // then the loading dialog is dismissed and the server message is shown, and the screen
        // stays open so the user can fix the input and retry.
        ProjectManageServiceManage.updatePgBridge(getClass().getSimpleName(), map, history, new HttpResultSubscriber<UploadHttpResult<Object>>() {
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
