/*
 * Hosts the six-tab editor for one curing plan. A caller opens it with start, which passes the
 * CuringPlanInfo as a parcelable extra and waits on requestCode. init reads that extra, then
 * builds one fragment per tab, each holding the same CuringPlanInfo. After the user confirms,
 * submit threads a map holding the plan id through five fragments' getRequestMap, and requestEdit
 * posts it; on success the activity sets resultCode and closes. Cancel, after its own
 * confirmation, closes without sending anything or setting a result.
 */
package com.pelvetec.lz.main.activity.projectManage.plan.curing;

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
import com.pelvetec.lz.model.peojectManage.plan.CuringPlanInfo;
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

public class CuringPlanEditActivity extends BaseActivity implements OnNoDoubleClickLisetener {
    /**
     * 201 is the request code start uses; 202 is the result code, set only after a successful
     * save.
     */
    public static final int requestCode = 201, resultCode = 202;

    private Toolbar toolbar;
    private TextView toolbarTitle;
    private Button btnSubmit;
    private Button btnCancle;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private CuringPlanInfo curingPlanInfo;

    private CuringPlanEditPlanFragment curingPlanEditPlanFragment;
    private CuringPlanEditProgressFragment curingPlanEditProgressFragment;
    private CuringPlanEditComFragment curingPlanEditComFragment;
    private CuringPlanEditUnitFragment curingPlanEditUnitFragment;
    private CuringPlanEditAccepFragment curingPlanEditAccepFragment;
    private CuringPlanEditFinalCostFragment curingPlanEditFinalCostFragment;

    /**
     * The extra key must match the one getIntentData reads, because initTablayout reads
     * isEditFunds from that object.
     */
    public static void start(Activity context, CuringPlanInfo curingPlanInfo) {
        Intent starter = new Intent(context, CuringPlanEditActivity.class);
        starter.putExtra("curingPlanInfo", curingPlanInfo);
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
        // Order matters: initView builds the tabs, which read curingPlanInfo, so the extra must be
        // loaded first.
        getIntentData();
        initView();
    }

    private void getIntentData() {
        curingPlanInfo = getIntent().getParcelableExtra("curingPlanInfo");
    }

    private void initView() {
        initToolbar(toolbar, toolbarTitle, "编辑养护工程");

        btnSubmit.setText(CommonUtils.getResString(R.string.save));

        initTablayout();
        // Both buttons are wrapped in NoDoubleClickLisetener, which is given this activity as its
        // listener, so their clicks reach onClick below.
        btnSubmit.setOnClickListener(new NoDoubleClickLisetener(this));
        btnCancle.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    /**
     * Titles and fragments go into two parallel lists, so index i of each describes the same tab.
     * Edit flags differ: the progress tab is built read-only, the funds tab follows
     * curingPlanInfo.isEditFunds(), and the other four are editable.
     */
    private void initTablayout() {
        List<String> tabs = new ArrayList<>();
        List<Fragment> fragmetns = new ArrayList<>();
        tabs.add("项目计划情况");
        fragmetns.add(curingPlanEditPlanFragment = new CuringPlanEditPlanFragment(curingPlanInfo, true));
        tabs.add("进度完成情况");
        fragmetns.add(curingPlanEditProgressFragment = new CuringPlanEditProgressFragment(curingPlanInfo, false));
        tabs.add("项目资金完成情况");
        fragmetns.add(curingPlanEditComFragment = new CuringPlanEditComFragment(curingPlanInfo, curingPlanInfo.isEditFunds()));
        tabs.add("参建单位基本情况");
        fragmetns.add(curingPlanEditUnitFragment = new CuringPlanEditUnitFragment(curingPlanInfo, true));
        tabs.add("验收情况详情");
        fragmetns.add(curingPlanEditAccepFragment = new CuringPlanEditAccepFragment(curingPlanInfo, true));
        tabs.add("工程决算情况");
        fragmetns.add(curingPlanEditFinalCostFragment = new CuringPlanEditFinalCostFragment(curingPlanInfo, true));

        TabLayoutAdapter tabLayoutAdapter = new TabLayoutAdapter(getSupportFragmentManager(), fragmetns, tabs);
        viewPager.setAdapter(tabLayoutAdapter);
        // With six pages, a limit of 10 keeps every page's fragment alive as the user switches
        // tabs, so submit can still read tabs that are off screen.
        viewPager.setOffscreenPageLimit(10);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                // Saving runs only if the user confirms in this dialog; the cancel button does
                // nothing.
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
                        })
                        .show();
                break;
            case R.id.btn_cancle:
                // On confirm the activity finishes without calling setResult, so the caller does
                // not receive resultCode.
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
                        })
                        .show();
                break;
        }
    }

    private void submit() {
        // The loading dialog opens before any fields are read, so every early exit below must
        // dismiss it.
        showLoadingDialog();
        // Each fragment gets the map built so far and returns the one to keep, so map is
        // reassigned at each step. The read-only progress fragment is not asked for values.
        Map map = new HashMap();
        map.put("id", curingPlanInfo.getId());
        try {
        map = curingPlanEditPlanFragment.getRequestMap(map);
        map = curingPlanEditComFragment.getRequestMap(map);
        map = curingPlanEditUnitFragment.getRequestMap(map);
        map = curingPlanEditAccepFragment.getRequestMap(map);
        map = curingPlanEditFinalCostFragment.getRequestMap(map);
        } catch (NumberFormatException e) {
            dismissDialog();
            ToastUtil.showError(instance, "请输入正确的数字");
            return;
        }

        requestEdit(map);
    }

    /**
     * Sends the merged map through ProjectManageServiceManage.updatePlanSafety; the callback
     * decides whether the screen closes.
     */
    private void requestEdit(Map map) {
        ProjectManageServiceManage.updatePlanSafety(getClass().getSimpleName(), map, false, new HttpResultSubscriber<UploadHttpResult<Object>>() {
            @Override
            public void onSucceed(UploadHttpResult<Object> httpResult) {
                ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.saved_successfully));
                setResult(resultCode);
                baseFinish();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                // The base handling runs first, then the loading dialog is closed and the server
                // message is shown, leaving the screen open for another try.
                super.error(throwable);
                dismissDialog();
                ToastUtil.showError(instance, throwable.message);
            }
        });
    }
}
