/*
 * Edits one disaster-prevention progress record passed in by the caller and sends the changes to
 * the server. init reads the record and a history flag from the Intent, then builds two tabs: a
 * progress fragment and a funds fragment. Both buttons open a confirmation dialog first. Cancel
 * finishes without saving. Submit lets each fragment write its fields into one shared request map,
 * adds the record id and a project type number, and calls updatePgDisaster. On success it returns
 * resultCode to the caller and closes; on failure it stays open and shows the server message.
 */
package com.pelvetec.lz.main.activity.projectManage.progress.disaster;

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
import com.pelvetec.lz.main.activity.projectManage.plan.disaster.DisasterPlanEditComFragment;
import com.pelvetec.lz.main.activity.projectManage.progress.safaty.SafatyPgEditFragment;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.peojectManage.progress.SafatyPgInfo;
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

public class DisasterPgEditActivity extends BaseActivity implements OnNoDoubleClickLisetener {

    private Toolbar toolbar;
    private TextView toolbarTitle;
    private Button btnSubmit;
    private Button btnCancle;

    private TabLayout tabLayout;
    private ViewPager viewPager;

    /**
     * Record being edited, taken from the "info" extra; it supplies the id sent on submit and the
     * isEditFunds flag that controls the funds tab.
     */
    private SafatyPgInfo info;
    /**
     * False unless the three-argument start passed true; it is passed on unchanged to
     * updatePgDisaster.
     */
    private boolean history;

    /**
     * Kept in fields because submit asks these same fragment instances for their values after the
     * tabs are built.
     */
    private SafatyPgEditFragment safatyPgEditFragment;
    private DisasterPlanEditComFragment disasterPlanEditComFragment;

    /**
     * The caller's onActivityResult compares against these; resultCode is set only after a
     * successful save.
     */
    public final static int requestCode = 201;
    public final static int resultCode = 202;

    public static void start(Activity instance, SafatyPgInfo info) {
        Intent intent = new Intent(instance, DisasterPgEditActivity.class);
        intent.putExtra("info", info);
        instance.startActivityForResult(intent, requestCode);
    }

    public static void start(Activity instance, SafatyPgInfo info, boolean history) {
        Intent intent = new Intent(instance, DisasterPgEditActivity.class);
        intent.putExtra("info", info);
        intent.putExtra("history", history);
        instance.startActivityForResult(intent, requestCode);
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

    @Override
    public void init(Bundle savedInstanceState) {
        getIntentData();
        initView();
    }

    /**
     * Must run before initView, because the fragments are constructed from info and would
     * otherwise receive null.
     */
    private void getIntentData() {
        info = getIntent().getParcelableExtra("info");
        history = getIntent().getBooleanExtra("history", false);
    }

    private void initView() {
        initToolbar(toolbar, toolbarTitle, "编辑灾毁防治");
        initTablayout();
        btnSubmit.setOnClickListener(new NoDoubleClickLisetener(this));
        btnCancle.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    private void initTablayout() {
        List<String> tabs = new ArrayList<>();
        List<Fragment> fragmetns = new ArrayList<>();
        tabs.add("进度完成情况");
        // Built with true here, while the detail screen builds the same fragment class with false.
        fragmetns.add(safatyPgEditFragment = new SafatyPgEditFragment(info, true));
        tabs.add("项目资金完成情况");
        // The funds tab is always shown, but submit collects its fields only when
        // info.isEditFunds() is true.
        fragmetns.add(disasterPlanEditComFragment = new DisasterPlanEditComFragment(info, info.isEditFunds()));

        //初始化fragment
        TabLayoutAdapter tabLayoutAdapter = new TabLayoutAdapter(getSupportFragmentManager(), fragmetns, tabs);
        viewPager.setAdapter(tabLayoutAdapter);
        // With a limit of 10, both pages stay created and attached whichever tab is showing, so
        // neither fragment is destroyed before submit reads from it.
        viewPager.setOffscreenPageLimit(10);

        //使labout和veiwpage关联起来
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);
    }

    @Override
    public void onClick(View view) {
        // The two cases differ only in the dialog text and the OK action: baseFinish for cancel,
        // submit for submit. Pressing the dialog's cancel button does nothing in both.
        switch (view.getId()) {
            case R.id.btn_cancle:
                new PatrolDialog.Builder(instance).setMessage(CommonUtils.getResString(R.string.whether_cancel_submit_filled_info_not_save))
                        .setType(PatrolDialog.DOUBLE).setImageView(R.mipmap.road_dialog_warn)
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
            case R.id.btn_submit:
                new PatrolDialog.Builder(instance).setMessage("是否提交？")
                        .setType(PatrolDialog.DOUBLE).setImageView(R.mipmap.road_dialog_warn)
                        .setTwoBtnName(CommonUtils.getResString(R.string.ok), CommonUtils.getResString(R.string.cancle))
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
        }
    }

    /**
     * The loading dialog is shown before the fields are collected, so every early return must
     * dismiss it.
     */
    private void submit() {
        showLoadingDialog();

        Map map = new HashMap<>();
        // A fragment that fails to parse a numeric field throws NumberFormatException. The whole
        // submit is then abandoned, and no partial map is sent.
        try {
        safatyPgEditFragment.getRequestMap(map);
        if (info.isEditFunds()) {
            disasterPlanEditComFragment.getRequestMap(map);
        }
        } catch (NumberFormatException e) {
            dismissDialog();
            ToastUtil.showError(instance, "请输入正确的数字");
            return;
        }
        // Put after both fragments have filled the map, so this id is the one sent even if a
        // fragment wrote its own "id" key.
        map.put("id", info.getId());

        requestEdit(map);
    }

    private void requestEdit(Map map) {
        // Same project type value that DisasterPgMoreActivity returns from getProjectTypeNum.
        map.put("projectTypeNum",2);
        ProjectManageServiceManage.updatePgDisaster(getClass().getSimpleName(), map, history,
                new HttpResultSubscriber<UploadHttpResult<Object>>() {
                    @Override
                    public void onSucceed(UploadHttpResult<Object> httpResult) {
                        ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.saved_successfully));
                        // Lets the opening screen match resultCode 202 and reload its list.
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
