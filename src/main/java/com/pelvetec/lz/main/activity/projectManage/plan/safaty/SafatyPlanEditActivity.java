/*
 * Hosts a six-tab pager for editing a safety plan record. start puts the SafatyPlanInfo in the
 * intent, and init reads it and builds one fragment per tab from that same object. The fragment
 * fields keep those instances so that submit can read them later. After a confirm dialog, the save
 * button merges request fields from five of the tabs into one map sent through updatePlanSafety.
 * On success the caller gets resultCode, while the cancel button asks for confirmation and
 * finishes without saving.
 */
package com.pelvetec.lz.main.activity.projectManage.plan.safaty;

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
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.peojectManage.plan.SafatyPlanInfo;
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
 *   公路安全防护
 */
public class SafatyPlanEditActivity extends BaseActivity implements OnNoDoubleClickLisetener {

    private Toolbar toolbar;
    private TextView toolbarTitle;
    private Button btnSubmit;
    private Button btnCancle;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private SafatyPlanInfo safatyPlanInfo;

    private SafatyPlanEditPlanFragment safatyPlanEditPlanFragment;
    private SafatyPlanEditProgressFragment safatyPlanEditProgressFragment;
    private SafatyPlanEditComFragment safatyPlanEditComFragment;
    private SafatyPlanEditUnitFragment safatyPlanEditUnitFragment;
    private SafatyPlanEditAccepFragment safatyPlanEditAccepFragment;
    private SafatyPlanEditFinalCostFragment safatyPlanEditFinalCostFragment;

    /**
     * These pair with start and setResult: a caller of start gets 202 for request 201 only after a
     * successful save.
     */
    public static final int requestCode = 201;
    public static final int resultCode = 202;

    /**
     * Opens the editor with startActivityForResult, so context must be an Activity. The plan
     * travels as a parcelable under "safatyPlanInfo", the same key getIntentData reads.
     */
    public static void start(Activity context, SafatyPlanInfo safatyPlanInfo) {
        Intent starter = new Intent(context, SafatyPlanEditActivity.class);
        starter.putExtra("safatyPlanInfo", safatyPlanInfo);
        context.startActivityForResult(starter, requestCode);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_pm_bridge_plan_edit;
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

    private void getIntentData() {

        // initTablayout calls isEditFunds on this value, so the extra must be present when the
        // activity starts.
        safatyPlanInfo = getIntent().getParcelableExtra("safatyPlanInfo");
    }

    private void initView() {
        initToolbar(toolbar, toolbarTitle, "编辑安全防护");
        btnSubmit.setText(CommonUtils.getResString(R.string.save));
        initTablayout();
        btnSubmit.setOnClickListener(new NoDoubleClickLisetener(this));
        btnCancle.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    private void initTablayout() {
        List<String> tabs = new ArrayList<>();
        // Tabs and fragments are added in step, so title i labels fragment i in TabLayoutAdapter.
        final List<Fragment> fragmetns = new ArrayList<>();

        tabs.add("项目计划情况");
        fragmetns.add(safatyPlanEditPlanFragment = new SafatyPlanEditPlanFragment(safatyPlanInfo, true));

        tabs.add("进度完成情况");
        // The progress tab is always read-only here, and submit takes no fields from it.
        fragmetns.add(safatyPlanEditProgressFragment = new SafatyPlanEditProgressFragment(safatyPlanInfo, false));

        tabs.add("项目资金完成情况");
        // The funds tab is editable only when the plan's isEditFunds says so, while the other
        // editable tabs pass true.
        fragmetns.add(safatyPlanEditComFragment = new SafatyPlanEditComFragment(safatyPlanInfo, safatyPlanInfo.isEditFunds()));

        tabs.add("参建单位基本情况");
        fragmetns.add(safatyPlanEditUnitFragment = new SafatyPlanEditUnitFragment(safatyPlanInfo, true));

        tabs.add("验收情况详情");
        fragmetns.add(safatyPlanEditAccepFragment = new SafatyPlanEditAccepFragment(safatyPlanInfo, true));

        tabs.add("工程决算情况");
        fragmetns.add(safatyPlanEditFinalCostFragment = new SafatyPlanEditFinalCostFragment(safatyPlanInfo, true));


        TabLayoutAdapter tabLayoutAdapter = new TabLayoutAdapter(getSupportFragmentManager(), fragmetns, tabs);

        viewPager.setAdapter(tabLayoutAdapter);
        // A limit of 10 covers all six pages, so the pager creates every tab and keeps it after it
        // is swiped away. This lets submit read tabs the user never opened.
        viewPager.setOffscreenPageLimit(10);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);

    }

    @Override
    public void onClick(View view) {
        // Each button only opens a confirm dialog. The work runs in onOkClick, and the cancel
        // callback does nothing.
        switch (view.getId()) {
            case R.id.btn_submit:
                new PatrolDialog.Builder(instance)
                        .setMessage("是否保存？")
                        .setType(PatrolDialog.DOUBLE)
                        .setImageView(R.mipmap.road_dialog_warn)
                        .setTwoBtnName(CommonUtils.getResString(R.string.ok), CommonUtils.getResString(R.string.cancle))
                        .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                            @Override
                            public void onOkClick(View baseDialog) {
                                submit();
                            }

                            @Override
                            public void onCancleClick(View baseDialog) {

                            }
                        })
                        .show();
                break;

            case R.id.btn_cancle:
                new PatrolDialog.Builder(instance)
                        .setMessage("是否返回，已填写信息将不会保存")
                        .setType(PatrolDialog.DOUBLE)
                        .setImageView(R.mipmap.road_dialog_warn)
                        .setTwoBtnName(CommonUtils.getResString(R.string.ok), CommonUtils.getResString(R.string.cancle))
                        .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                            @Override
                            public void onOkClick(View baseDialog) {
                                // Leaves without reading the fragments or setting a result, so
                                // edits are dropped.
                                baseFinish();

                            }

                            @Override
                            public void onCancleClick(View baseDialog) {

                            }
                        })
                        .show();
                break;

        }
    }

    private void submit() {
        // The loading dialog is closed on a number error or a request error, and on success the
        // activity finishes.
        showLoadingDialog();
        Map map = new HashMap();
        // The record id goes in first. Each fragment then takes the current map and returns the
        // one to carry forward, so a key written by a later tab replaces an earlier one of the
        // same name.
        map.put("id", safatyPlanInfo.getId());
        // 项目计划情况
        try {
        map = safatyPlanEditPlanFragment.getRequestMap(map);
        // 项目资金完成情况
        map = safatyPlanEditComFragment.getRequestMap(map);
        // 参建单位初始化请求信息
        map = safatyPlanEditUnitFragment.getAfOrZhRequestMap(map);
        // 验收情况详情
        map = safatyPlanEditAccepFragment.getRequestMap(map);
        // 工程决算情况
        map = safatyPlanEditFinalCostFragment.getRequestMap(map);
        } catch (NumberFormatException e) {
            // A NumberFormatException from any tab stops the save before the request: the dialog
            // closes, the user is asked for a valid number, and the partial map is discarded.
            // Other exceptions are not caught here.
            dismissDialog();
            ToastUtil.showError(instance, "请输入正确的数字");
            return;
        }

        requestEdit(map);

    }

    private void requestEdit(Map map) {
        ProjectManageServiceManage.updatePlanSafety(getClass().getSimpleName(), map, true, new HttpResultSubscriber<UploadHttpResult<Object>>() {
            @Override
            public void onSucceed(UploadHttpResult<Object> httpResult) {
                ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.saved_successfully));
                // Sets resultCode before finishing so the launching activity can tell a saved edit
                // from a cancel.
                setResult(resultCode);
                baseFinish();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                // Runs the base error handling first, then closes the loading dialog and shows the
                // server message. The activity stays open so the user can retry.
                super.error(throwable);
                dismissDialog();
                ToastUtil.showError(instance, throwable.message);
            }
        });
    }
}
