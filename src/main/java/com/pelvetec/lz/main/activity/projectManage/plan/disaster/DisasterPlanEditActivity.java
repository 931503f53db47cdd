/*
 * Hosts the disaster-plan editor. Six tab fragments are built from one DisasterPlanInfo passed in
 * the launch intent, and Save gathers their fields into one request map sent through
 * ProjectManageServiceManage.updatePlanDisaster. Both Save and Cancel ask for confirmation in a
 * PatrolDialog before acting. init calls getIntentData before initView, so the plan is read before
 * any fragment is made. On a successful save the activity sets resultCode and finishes, and the
 * caller that launched it through start with requestCode receives that in its result.
 */
package com.pelvetec.lz.main.activity.projectManage.plan.disaster;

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
import com.pelvetec.lz.model.peojectManage.plan.DisasterPlanInfo;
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

public class DisasterPlanEditActivity extends BaseActivity implements OnNoDoubleClickLisetener {
    /**
     * start launches with requestCode. resultCode is set only after the server accepts an edit, so
     * a caller gets it only when something was saved.
     */
    public static final int requestCode = 201;
    public static final int resultCode = 202;
    private Toolbar toolbar;
    private TextView toolbarTitle;
    private Button btnSubmit, btnCancle;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private DisasterPlanEditPlanFragment disasterPlanEditPlanFragment;
    private DisasterPlanEditProgressFragment disasterPlanEditProgressFragment;
    private DisasterPlanEditUnitFragment disasterPlanEditUnitFragment;
    private DisasterPlanEditComFragment disasterPlanEditComFragment;
    private DisasterPlanEditAccepFragment disasterPlanEditAccepFragment;
    private DisasterPlanEditFinalCostFragment disasterPlanEditFinalCostFragment;
    private DisasterPlanInfo disasterPlanInfo;

    /**
     * The plan travels as a Parcelable extra under the same key that getIntentData reads back. If
     * the two keys differ, the activity gets a null plan.
     */
    public static void start(Activity activityInstance, DisasterPlanInfo disasterPlanInfo) {
        Intent intent = new Intent(activityInstance, DisasterPlanEditActivity.class);
        intent.putExtra("disasterPlanInfo", disasterPlanInfo);
        activityInstance.startActivityForResult(intent, requestCode);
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
        disasterPlanInfo = getIntent().getParcelableExtra("disasterPlanInfo");
    }

    private void initView() {
        initToolbar(toolbar, toolbarTitle, "编辑灾害防治");
        btnSubmit.setText(CommonUtils.getResString(R.string.save));
        initTablayout();
        btnSubmit.setOnClickListener(new NoDoubleClickLisetener(this));
        btnCancle.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    private void initTablayout() {
        List<String> tabs = new ArrayList<>();
        List<Fragment> fragmetns = new ArrayList<>();
        tabs.add("项目计划情况");
        // Each title is added right before its fragment, so both lists share indices. The progress
        // tab is always built with isEdit false. The funds tab takes its flag from the plan's
        // isEditFunds, which throws if no plan arrived in the intent.
        disasterPlanEditPlanFragment = new DisasterPlanEditPlanFragment(disasterPlanInfo, true);
        fragmetns.add(disasterPlanEditPlanFragment);
        tabs.add("进度完成情况");
        disasterPlanEditProgressFragment = new DisasterPlanEditProgressFragment(disasterPlanInfo, false);
        fragmetns.add(disasterPlanEditProgressFragment);
        tabs.add("参建单位基本情况");
        disasterPlanEditUnitFragment = new DisasterPlanEditUnitFragment(disasterPlanInfo, true);
        fragmetns.add(disasterPlanEditUnitFragment);
        tabs.add("项目资金完成情况");
        disasterPlanEditComFragment = new DisasterPlanEditComFragment(disasterPlanInfo, disasterPlanInfo.isEditFunds());
        fragmetns.add(disasterPlanEditComFragment);
        tabs.add("验收情况详情");
        disasterPlanEditAccepFragment = new DisasterPlanEditAccepFragment(disasterPlanInfo, true);
        fragmetns.add(disasterPlanEditAccepFragment);
        tabs.add("工程决算情况");
        disasterPlanEditFinalCostFragment = new DisasterPlanEditFinalCostFragment(disasterPlanInfo, true);
        fragmetns.add(disasterPlanEditFinalCostFragment);

        TabLayoutAdapter tabLayoutAdapter = new TabLayoutAdapter(getSupportFragmentManager(), fragmetns, tabs);
        viewPager.setAdapter(tabLayoutAdapter);
        // There are six pages, and a limit of 10 keeps every page alive whichever tab is shown, so
        // submit can read fields from tabs the user never opened.
        viewPager.setOffscreenPageLimit(10);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);
    }

    @Override
    public void onClick(View v) {
        // Both buttons reach here through NoDoubleClickLisetener. Each one only opens a two-button
        // dialog: the work happens in onOkClick, and the dialog's cancel button does nothing.
        switch (v.getId()) {
            case R.id.btn_submit:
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

            case R.id.btn_cancle:
                new PatrolDialog.Builder(instance)
                        .setMessage("是否返回，已填写信息将不会保存")
                        .setType(PatrolDialog.DOUBLE)
                        .setImageView(R.mipmap.road_dialog_warn)
                        .setTwoBtnName(CommonUtils.getResString(R.string.ok), CommonUtils.getResString(R.string.cancle))
                        .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                            @Override
                            public void onOkClick(View view) {
                                // Leaving here sets no result, so the caller never receives
                                // resultCode.
                                baseFinish();
                            }

                            @Override
                            public void onCancleClick(View view) {

                            }
                        }).show();

                break;
        }
    }

    private void submit() {
        // The loading dialog must be dismissed on every path that keeps the activity open, which
        // means the number-format failure below and the network error.
        showLoadingDialog();
        Map map = new HashMap();
        // The map starts with the plan id. Each fragment receives the map and returns it with its
        // own fields added. The progress fragment is not asked, matching the false edit flag it
        // was built with.
        map.put("id", disasterPlanInfo.getId());
        try {
        map = disasterPlanEditPlanFragment.getRequestMap(map);
        map = disasterPlanEditComFragment.getRequestMap(map);
        map = disasterPlanEditUnitFragment.getAfOrZhRequestMap(map);
        map = disasterPlanEditAccepFragment.getRequestMap(map);
        map = disasterPlanEditFinalCostFragment.getRequestMap(map);
        } catch (NumberFormatException e) {
            dismissDialog();
            ToastUtil.showError(instance, "请输入正确的数字");
            return;
        }
        requestEdit(map);
    }


    private void requestEdit(Map map) {
        ProjectManageServiceManage.updatePlanDisaster(getClass().getSimpleName(), map, new HttpResultSubscriber<UploadHttpResult<Object>>() {
            @Override
            public void onSucceed(UploadHttpResult<Object> httpResult) {
                ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.saved_successfully));
                DisasterPlanEditActivity.this.setResult(resultCode);
                DisasterPlanEditActivity.this.baseFinish();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                // The base handler runs first, then the loading dialog is closed and the server's
                // message is shown. The activity stays open with the entered values, so the user
                // can try again.
                super.error(responeThrowable);
                dismissDialog();
                ToastUtil.showError(instance, responeThrowable.message);
            }
        });
    }


}
