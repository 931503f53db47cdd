/*
 * Edits one bridge plan record across six tabs, each a fragment built from the same BridgePlanInfo
 * read from the launching intent. Saving goes through a confirm dialog. submit then starts a map
 * with the bridge entity id, lets the plan, funds, unit, acceptance and final-cost tabs add their
 * fields in turn, and hands it to requestEdit. On success the screen sets result code 202 and
 * closes, so a caller that used start with request code 201 can react. Cancelling closes after
 * confirmation without setting that result.
 */
package com.pelvetec.lz.main.activity.projectManage.plan.bridge;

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
import com.pelvetec.lz.model.peojectManage.plan.BridgePlanInfo;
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
 * 功能描述：桥梁项目计划编辑页面
 *
 */
public class BridgePlanEditActivity extends BaseActivity implements OnNoDoubleClickLisetener {

    private TextView toolbarTitle;
    private Toolbar toolbar;
    private Button btnCancle;
    private Button btnSubmit;

    /**
     * Every tab fragment shares this record, and it must be set before initTablayout, which calls
     * isEditFunds on it.
     */
    private BridgePlanInfo bridgePlanInfo;

    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * These are kept as fields so that submit can ask the tabs for their request fields after
     * setup.
     */
    private BridgePlanEditPlanFragment bridgePlanEditPlanFragment;
    private BridgePlanEditProgressFragment bridgePlanEditProgressFragment;
    private BridgePlanEditComFragment bridgePlanEditComFragment;
    private BridgePlanEditUnitFragment bridgePlanEditUnitFragment;
    private BridgePlanEditAccepFragment bridgePlanEditAccepFragment;
    private BridgePlanEditFinalCostFragment bridgePlanEditFinalCostFragment;

    /**
     * start uses the request code, and the success path of requestEdit uses the result code.
     */
    public static final int requestCode = 201;
    public static final int resultCode = 202;


    /**
     * 编辑
     *
     * @param context
     * @param bridgePlanInfo
     */
    public static void start(Activity context, BridgePlanInfo bridgePlanInfo) {
        // Only the plan travels in the intent; initTablayout decides which tabs can be edited.
        Intent starter = new Intent(context, BridgePlanEditActivity.class);
        starter.putExtra("bridgePlanInfo", bridgePlanInfo);
        context.startActivityForResult(starter, requestCode);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_pm_bridge_plan_edit;
    }

    @Override
    public void initFindView() {
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        toolbarTitle = (TextView) findView(R.id.toolbar_title);
        btnSubmit = (Button) findView(R.id.btn_submit);
        btnCancle = (Button) findView(R.id.btn_cancle);
        tabLayout = (TabLayout) findView(R.id.tabLayout);
        viewPager = (ViewPager) findView(R.id.viewPager);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Reading the intent must come first: initView builds the tabs from bridgePlanInfo, and a
        // missing extra would fail at isEditFunds.
        getIntentData();
        initView();
    }

    private void getIntentData() {
        // This is null if the extra is absent.
        bridgePlanInfo = getIntent().getParcelableExtra("bridgePlanInfo");
    }

    private void initView() {
        initToolbar(toolbar, toolbarTitle, "编辑桥梁项目");
        btnSubmit.setText(CommonUtils.getResString(R.string.save));

        initTablayout();

        btnSubmit.setOnClickListener(new NoDoubleClickLisetener(this));
        btnCancle.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    private void initTablayout() {
        // Both lists go together to TabLayoutAdapter, so each title sits at the same index as its
        // fragment.
        List<String> tabs = new ArrayList<>();
        List<Fragment> fragmetns = new ArrayList<>();

        tabs.add("项目计划情况");
        fragmetns.add(bridgePlanEditPlanFragment = new BridgePlanEditPlanFragment(bridgePlanInfo, true));

        tabs.add("进度完成情况");
        // This tab is built with isEdit false, and submit takes no fields from it.
        fragmetns.add(bridgePlanEditProgressFragment = new BridgePlanEditProgressFragment(bridgePlanInfo, false));

        tabs.add("项目资金完成情况");
        // The record itself decides, through isEditFunds, whether the funds tab can be edited.
        fragmetns.add(bridgePlanEditComFragment = new BridgePlanEditComFragment(bridgePlanInfo, bridgePlanInfo.isEditFunds()));

        tabs.add("参建单位基本情况");
        fragmetns.add(bridgePlanEditUnitFragment = new BridgePlanEditUnitFragment(bridgePlanInfo, true));

        tabs.add("验收情况详情");
        fragmetns.add(bridgePlanEditAccepFragment = new BridgePlanEditAccepFragment(bridgePlanInfo, true));

        tabs.add("工程决算情况");
        fragmetns.add(bridgePlanEditFinalCostFragment = new BridgePlanEditFinalCostFragment(bridgePlanInfo, true));

        TabLayoutAdapter tabLayoutAdapter = new TabLayoutAdapter(getSupportFragmentManager(), fragmetns, tabs);
        viewPager.setAdapter(tabLayoutAdapter);
        // A limit of 10 exceeds the six pages, so the ViewPager creates and keeps every tab's page
        // instead of destroying off-screen ones while the user swipes.
        viewPager.setOffscreenPageLimit(10);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancle:
                // Leaving needs confirmation. OK finishes without calling setResult, so the caller
                // gets no 202.
                new PatrolDialog.Builder(instance)
                        .setMessage("是否返回，已填写信息将不会保存")
                        .setType(PatrolDialog.DOUBLE)
                        .setImageView(R.mipmap.road_dialog_warn)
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
                // Saving also needs confirmation, and the dialog's cancel button does nothing.
                new PatrolDialog.Builder(instance)
                        .setMessage("是否保存？")
                        .setType(PatrolDialog.DOUBLE)
                        .setImageView(R.mipmap.road_dialog_warn)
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

    private void submit() {
        // The loading dialog opens before the fields are collected, so every early exit must
        // dismiss it.
        showLoadingDialog();
        Map map = new HashMap();
        // The id comes from the nested bridge entity, not from the plan object itself.
        map.put("id", bridgePlanInfo.getHnReserveBridgeEntity().getId());
        try {
        // Each getRequestMap receives the map built so far, and its return value replaces it; the
        // unit tab uses getQLRequestMap instead.
        map = bridgePlanEditPlanFragment.getRequestMap(map);
        map = bridgePlanEditComFragment.getRequestMap(map);
        map = bridgePlanEditUnitFragment.getQLRequestMap(map);
        map = bridgePlanEditAccepFragment.getRequestMap(map);
        map = bridgePlanEditFinalCostFragment.getRequestMap(map);
        } catch (NumberFormatException e) {
            dismissDialog();
            ToastUtil.showError(instance, "请输入正确的数字");
            return;
        }
        requestEdit(map);
    }

    private void requestEdit(Map map) {
        ProjectManageServiceManage
                .updatePlanBridge(getClass().getSimpleName(), map,
                        new HttpResultSubscriber<UploadHttpResult<Object>>() {
                            @Override
                            public void onSucceed(UploadHttpResult<Object> httpResult) {
                                ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.saved_successfully));
                                // The resultCode constant 202 tells the caller that the save went
                                // through.
                                setResult(resultCode);
                                baseFinish();
                            }

                            @Override
                            public void error(ExceptionHandle.ResponeThrowable throwable) {
                                // The base subscriber handles the error first, then the loading
                                // dialog closes and the server message is shown.
                                super.error(throwable);
                                dismissDialog();
                                ToastUtil.showError(instance, throwable.message);
                            }
                        });
    }

}
