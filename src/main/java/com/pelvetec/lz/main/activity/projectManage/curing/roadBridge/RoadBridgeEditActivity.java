/*
 * Shows one road-bridge record across six tabs, either as an editable form or as a read-only
 * detail view whose bottom button reports or reviews the record, depending on its flags. The start
 * helper passes the record and the mode as extras. init reads them, sets the toolbar and button,
 * and then builds the tab fragments, all of which share the same record instance and mode. In edit
 * mode, confirming gathers one request map from five fragments plus two file lists from the
 * progress fragment and sends an update. In detail mode the button sends a status change or opens
 * a separate review screen, and each success path sets resultCode and closes.
 */
package com.pelvetec.lz.main.activity.projectManage.curing.roadBridge;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.TabLayoutAdapter;
import com.pelvetec.lz.main.activity.projectManage.curing.countyBuild.CountyBuildAppearActivity;
import com.pelvetec.lz.main.activity.projectManage.curing.countyBuild.CountyBuildVillNameFragment;
import com.pelvetec.lz.main.activity.projectManage.curing.countyBuild.CountyBuildWordProgressFragment;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.annex.AnnexUpdateInfo;
import com.pelvetec.lz.model.peojectManage.curing.roadBridge.RoadBridgeBean;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.projectManager.ProjectManageServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.dialog.PMApproveDialog;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.dialog.loading.StateUpdateListener;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 县道新改扩建编辑
 */

public class RoadBridgeEditActivity extends BaseActivity implements OnNoDoubleClickLisetener {
    /**
     * Request code that start passes to startActivityForResult; the caller compares it with the
     * returned code 205 to learn whether the record changed.
     */
    public final static int requestCode = 204;
    /**
     * Set as the result after a successful save or status submit, and when a matching result is
     * forwarded from the review screen.
     */
    public final static int resultCode = 205;
    private Toolbar toolbar;
    private TextView toolbarTitle;
    private ConstraintLayout clButton;
    private Button btnSubmit, btnCancel;
    private TabLayout tabLayout;
    private ViewPager viewPager;

    /**
     * These fragment references are kept so that saveRequest can read their inputs later; they
     * exist only after initTablayout has run.
     */
    private RoadBridgeInfoFragment roadBridgeInfoFragment;
    private RoadBridgeNatureFragment roadBridgeNatureFragment;
    private RoadBridgeStatusFragment roadBridgeStatusFragment;
    private RoadBridgePlanFragment roadBridgePlanFragment;
    private CountyBuildVillNameFragment countyBuildVillNameFragment;
    private CountyBuildWordProgressFragment countyBuildWordProgressFragment;

    /**
     * The same record reference goes to every tab fragment, and initView reads its isSubmit and
     * isApprove flags before the tabs are built.
     */
    private RoadBridgeBean info;
    private boolean isEdit;

    public static void start(Activity activity, RoadBridgeBean info, boolean isEdit) {
        Intent intent = new Intent(activity, RoadBridgeEditActivity.class);
        intent.putExtra("info", info);
        intent.putExtra("isEdit", isEdit);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_pm_beidge_reserve_info;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbarTitle = findView(R.id.toolbar_title);
        clButton = findView(R.id.cl_bottombtn);
        btnSubmit = findView(R.id.btn_submit);
        btnCancel = findView(R.id.btn_cancle);
        tabLayout = findView(R.id.tabLayout);
        viewPager = findView(R.id.viewPager);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        getIntentData();
        initView();
    }

    /**
     * A missing isEdit extra defaults to false, which gives detail mode.
     */
    private void getIntentData() {
        info = getIntent().getParcelableExtra("info");
        isEdit = getIntent().getBooleanExtra("isEdit", false);
    }

    /**
     * In detail mode the button tag records the action: 1 means report and 2 means review.
     * isSubmit is checked first, so it wins when both flags are true. When neither flag is set,
     * the bar is hidden and no tag is set. Edit mode sets no tag either, and onClick checks isEdit
     * before it reads the tag.
     */
    private void initView() {
        if (isEdit) {
            initToolbar(toolbar, toolbarTitle, "编辑县道新改扩建");
            btnSubmit.setText("确定");
            clButton.setVisibility(View.VISIBLE);
        } else {
            initToolbar(toolbar, toolbarTitle, "县道新改扩建详情");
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
        initTablayout();
        btnSubmit.setOnClickListener(new NoDoubleClickLisetener(this));
        btnCancel.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    /**
     * Titles and fragments are added in the same order, so title n labels fragment n in the
     * adapter; a new tab must be added to both lists at the same position.
     */
    private void initTablayout() {
        List<String> tabs = new ArrayList();
        tabs.add("基础信息");
        tabs.add("建设性质");
        tabs.add("现状");
        tabs.add("“十四五”建设规划");
        tabs.add("涉及乡村振兴的行政村、自然村名称");
        tabs.add("前期工作进展情况");
        List<Fragment> fragmetns = new ArrayList<>();
        roadBridgeInfoFragment = new RoadBridgeInfoFragment(isEdit, info);
        roadBridgeNatureFragment = new RoadBridgeNatureFragment(isEdit, info);
        roadBridgeStatusFragment = new RoadBridgeStatusFragment(isEdit, info);
        roadBridgePlanFragment = new RoadBridgePlanFragment(isEdit, info);
        countyBuildVillNameFragment = new CountyBuildVillNameFragment(isEdit, info, 105726);
        countyBuildWordProgressFragment = new CountyBuildWordProgressFragment(isEdit, info);
        fragmetns.add(roadBridgeInfoFragment);
        fragmetns.add(roadBridgeNatureFragment);
        fragmetns.add(roadBridgeStatusFragment);
        fragmetns.add(roadBridgePlanFragment);
        fragmetns.add(countyBuildVillNameFragment);
        fragmetns.add(countyBuildWordProgressFragment);
        TabLayoutAdapter tabLayoutAdapter = new TabLayoutAdapter(getSupportFragmentManager(), fragmetns, tabs);
        viewPager.setAdapter(tabLayoutAdapter);
        // A limit of 10 is above the six pages, so every page stays loaded once the pager is
        // attached, and fields on tabs the user never opened still have views when saveRequest
        // reads them.
        viewPager.setOffscreenPageLimit(10);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);
    }

    @Override
    public void onClick(View view) {
        // Cancel closes the screen without setting a result, so the caller sees no change.
        switch (view.getId()) {
            case R.id.btn_cancle:
                baseFinish();
                break;
            case R.id.btn_submit:
                if (isEdit) {
                    // Edit mode saves the whole form only after the user confirms in the
                    // two-button dialog.
                    new PatrolDialog.Builder(instance).setMessage("是否提交").setType(PatrolDialog.DOUBLE)
                            .setImageView(R.mipmap.road_dialog_warn)
                            .setTwoBtnName(CommonUtils.getResString(R.string.report),
                                    CommonUtils.getResString(R.string.cancle))
                            .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                                @Override
                                public void onOkClick(View v) {
                                    saveRequest();
                                }

                                @Override
                                public void onCancleClick(View v) {

                                }
                            }).show();
                } else if ((Integer) btnSubmit.getTag() == 1) {
                    // Tag 1 (report): after confirmation, this sends status 1 for the record
                    // through the same submit call that the review path uses.
                    new PatrolDialog.Builder(instance).setMessage(CommonUtils.getResString(R.string.is_it_reported)).setType(PatrolDialog.DOUBLE)
                            .setImageView(R.mipmap.road_dialog_warn)
                            .setTwoBtnName(CommonUtils.getResString(R.string.report),
                                    CommonUtils.getResString(R.string.cancle))
                            .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                                @Override
                                public void onOkClick(View v) {
                                    submit(info.getId(), 1);
                                }

                                @Override
                                public void onCancleClick(View v) {

                                }
                            }).show();
                } else {
                    // Tag 2 (review): when DemoCache.isProvinceT() is true, the review happens in
                    // CountyBuildAppearActivity, and its result comes back through
                    // onActivityResult; otherwise a dialog picks the status here.
                    if (DemoCache.isProvinceT()) {
                        CountyBuildAppearActivity.start(instance, info, 105726);
                        return;
                    }
                    new PMApproveDialog.Builder(instance).setOnClickLestener(new PMApproveDialog.Builder.SetOnclickListener() {
                        @Override
                        public void onApproveStatus(View v, Integer status) {
                            // A null status means no choice was made, so nothing is sent.
                            if (status == null) {
                                return;
                            }
                            // Status 1 is sent unchanged, and any other value, such as 0 or 3, is
                            // sent as 2.
                            if (status == 1) {
                                submit(info.getId(), 1);
                            } else {
                                submit(info.getId(), 2);
                            }
                        }
                    }).show();
                }
                break;
        }
    }

    /**
     * The loading dialog opens first, and the listener below replaces its text with upload
     * progress messages. On success the screen shows a toast, sets resultCode and closes. On error
     * it dismisses the dialog, shows the message and stays open so the user can retry.
     */
    private void saveRequest() {
        showLoadingDialog();
        // The progress fragment contributes only these two file lists; it does not add entries to
        // the map.
        List<AnnexUpdateInfo> workFiles = countyBuildWordProgressFragment.getWorkTimeFiles();
        List<AnnexUpdateInfo> buildFiles = countyBuildWordProgressFragment.getBuildMapTimeFiles();
        // Each fragment writes its keys into this one map and returns it, so if two fragments used
        // the same key, the later call would win.
        Map map = new HashMap<>();
        map = roadBridgeInfoFragment.getRequestMap(map);
        map = roadBridgeNatureFragment.getRequestMap(map);
        map = roadBridgeStatusFragment.getRequestMap(map);
        map = roadBridgePlanFragment.getRequestMap(map);
        map = countyBuildVillNameFragment.getRequestMap(map);
        // The id is put last and comes from the record, so no fragment value can replace it.
        map.put("id", info.getId());
        ProjectManageServiceManage.updateRoadBridgeApp(getClass().getSimpleName(), map,
                workFiles, buildFiles, new StateUpdateListener() {
                    @Override
                    public void onStateUpdateText(String text) {
                        showLoadingDialog(text);
                    }
                }, new HttpResultSubscriber<UploadHttpResult<Object>>() {
                    @Override
                    public void onSucceed(UploadHttpResult<Object> info) {
                        ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.saved_successfully));
                        setResult(resultCode);
                        baseFinish();
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                        super.error(responeThrowable);
                        dismissDialog();
                        ToastUtil.showError(instance, responeThrowable.message);
                    }
                });
    }

    /**
     * Sends a map that holds only the status for the given record id. On failure it shows the
     * message in a single-button dialog and leaves the screen open.
     */
    private void submit(int id, int status) {
        Map map = new HashMap<>();
        map.put("status", status);
        ProjectManageServiceManage.appearProvinceRoadBridgeApp(getClass().getSimpleName(), id, map,
                new HttpResultSubscriber<UploadHttpResult<Object>>() {
                    @Override
                    public void onSucceed(UploadHttpResult<Object> info) {
                        dismissDialog();
                        ToastUtil.showInfo(instance, "提交成功");
                        setResult(resultCode);
                        baseFinish();
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                        super.error(responeThrowable);
                        dismissDialog();
                        new PatrolDialog.Builder(instance).setImageView(R.mipmap.road_dialog_loser).setMessage(responeThrowable.message).setType(PatrolDialog.SINGLE).setSingleBtnName(CommonUtils.getResString(R.string.string_back)).show();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only CountyBuildAppearActivity's pair is forwarded. The result code is passed up to this screen's own
        // caller, and this screen closes.
        if (CountyBuildAppearActivity.requestCode == requestCode && CountyBuildAppearActivity.resultCode == resultCode) {
            setResult(resultCode);
            baseFinish();
        }
    }
}
