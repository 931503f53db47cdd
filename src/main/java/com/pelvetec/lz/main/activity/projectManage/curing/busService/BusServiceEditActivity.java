/*
 * Shows a county passenger service station record in three tabs and, depending on the launch flag
 * and the record's state, lets the user save edits, report the record or review it. start packs
 * the record and the edit flag into the intent, and init reads them back before it builds the
 * toolbar, the bottom buttons and the tab fragments, which all share that record and flag. On
 * save, the info and plan fragments each add their fields to one shared map, and the progress
 * fragment supplies three attachment lists for the upload. Each successful save or status change
 * sets a result and closes the screen, so the launching screen can tell that the record changed.
 */
package com.pelvetec.lz.main.activity.projectManage.curing.busService;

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
import com.pelvetec.lz.main.activity.projectManage.curing.proBuild.ProBuildWordProgressFragment;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.annex.AnnexUpdateInfo;
import com.pelvetec.lz.model.peojectManage.curing.busService.BusServiceBean;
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
 * 客运服务站编辑、详情
 */
public class BusServiceEditActivity extends BaseActivity implements OnNoDoubleClickLisetener {

    /**
     * Request code used by start; the launching screen matches it in its own onActivityResult.
     */
    public static final int requestCode = 204;
    /**
     * Result set after a successful saveRequest or submit, so the launcher can tell that the
     * record changed.
     */
    public static final int resultCode = 205;

    private Toolbar toolbar;
    private TextView toolbarTitle;
    private ConstraintLayout clButton;
    private Button btnSubmit, btnCancel;
    private TabLayout tabLayout;
    private ViewPager viewPager;

    /**
     * Record passed in by start; the same reference goes to all three fragments, which read their
     * initial values from it.
     */
    private BusServiceBean info;
    /**
     * True opens editable forms with a confirm button; false opens a read-only view whose button
     * depends on the record's state.
     */
    private boolean isEdit;

    private BusServiceInfoFragment busServiceInfoFragment;
    private BusServicePlanFragment busServicePlanFragment;
    private ProBuildWordProgressFragment proBuildWordProgressFragment;

    /**
     * Opens the screen for a result under requestCode, passing the record as a Parcelable extra
     * and the mode flag as a boolean extra.
     */
    public static void start(Activity context, BusServiceBean info, boolean isEdit) {
        Intent intent = new Intent(context, BusServiceEditActivity.class);
        intent.putExtra("info", info);
        intent.putExtra("isEdit", isEdit);
        context.startActivityForResult(intent, requestCode);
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
        // The intent data must be read first, because initView branches on isEdit and on info.
        getIntentData();
        initView();
    }

    private void getIntentData() {
        // This is null if the extra is missing, but initView calls info.isSubmit() in read-only
        // mode, so every caller must pass a record.
        info = getIntent().getParcelableExtra("info");
        isEdit = getIntent().getBooleanExtra("isEdit", false);
    }

    private void initView() {

        //标题栏
        if (isEdit) {
            initToolbar(toolbar, toolbarTitle, "编辑县客运服务站");
            btnSubmit.setText("确定");
            clButton.setVisibility(View.VISIBLE);
        } else {
            initToolbar(toolbar, toolbarTitle, "客运服务站详情");
            // In read-only mode the tag records which action the single button performs: 1 reports
            // and 2 reviews, and onClick reads it back. isSubmit is checked first, so a record
            // flagged for both is offered reporting.
            if (info.isSubmit()) {
                btnSubmit.setText("上报");
                btnSubmit.setTag(1);
                clButton.setVisibility(View.VISIBLE);
            } else if (info.isApprove()) {
                btnSubmit.setText("审核");
                btnSubmit.setTag(2);
                clButton.setVisibility(View.VISIBLE);
            } else {
                // With neither flag set, the bottom bar is gone, so onClick never meets an
                // untagged button in read-only mode.
                clButton.setVisibility(View.GONE);
            }
        }

        initTablayout();

        // Both buttons share one handler that ignores rapid repeat taps and is dispatched by view
        // id in onClick.
        btnSubmit.setOnClickListener(new NoDoubleClickLisetener(this));
        btnCancel.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    private void initTablayout() {

        // Tab titles and fragments are paired by index, so the two lists must stay in the same
        // order.
        List<String> tabs = new ArrayList<>();
        tabs.add("基础信息");
        tabs.add("“十四五”建设规划");
        tabs.add("前期工作进展情况");

        List<Fragment> fragmetns = new ArrayList<>();

        // All three fragments get the same flag and record, so every tab opens in the same mode.
        busServiceInfoFragment = new BusServiceInfoFragment(isEdit, info);
        busServicePlanFragment = new BusServicePlanFragment(isEdit, info);
        proBuildWordProgressFragment = new ProBuildWordProgressFragment(isEdit, info);

        fragmetns.add(busServiceInfoFragment);
        fragmetns.add(busServicePlanFragment);
        fragmetns.add(proBuildWordProgressFragment);

        // 页面适配
        TabLayoutAdapter tabLayoutAdapter = new TabLayoutAdapter(getSupportFragmentManager(), fragmetns, tabs);
        viewPager.setAdapter(tabLayoutAdapter);
        // A limit of 10 is more than the two other pages, so all three fragments keep their views
        // once created. saveRequest reads form values from every tab, not just the visible one.
        viewPager.setOffscreenPageLimit(10);
        tabLayout.setupWithViewPager(viewPager);

        //设置第一次打开页面为第一页面
        viewPager.setCurrentItem(0);

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:

                // Edit mode asks for confirmation and then calls saveRequest; cancelling the
                // dialog does nothing.
                if (isEdit) {
                    PatrolDialog.Builder builder = new PatrolDialog.Builder(instance);
                    builder.setMessage("是否提交").setType(PatrolDialog.DOUBLE)
                            .setImageView(R.mipmap.road_dialog_warn).setTwoBtnName(CommonUtils.getResString(R.string.report), CommonUtils.getResString(R.string.cancle))
                            .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                                @Override
                                public void onOkClick(View view) {
                                    saveRequest();
                                }

                                @Override
                                public void onCancleClick(View view) {

                                }
                            }).show();
                } else if ((int) btnSubmit.getTag() == 1) {
                    // Tag 1 (report): after confirmation, submits the record with status 1.
                    PatrolDialog.Builder builder = new PatrolDialog.Builder(instance);
                    builder.setMessage(CommonUtils.getResString(R.string.is_it_reported)).setType(PatrolDialog.DOUBLE)
                            .setImageView(R.mipmap.road_dialog_warn).setTwoBtnName(CommonUtils.getResString(R.string.report), CommonUtils.getResString(R.string.cancle))
                            .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                                @Override
                                public void onOkClick(View view) {
                                    submit(info.getId(), 1);
                                }

                                @Override
                                public void onCancleClick(View view) {

                                }
                            }).show();
                } else {
                    // Tag 2 (review): when DemoCache.isProvinceT() is true, the review happens in
                    // CountyBuildAppearActivity, whose result onActivityResult forwards. Otherwise
                    // PMApproveDialog picks the status here.
                    if (DemoCache.isProvinceT()) {
                        CountyBuildAppearActivity.start(instance, info, 105727);
                    } else {
                        PMApproveDialog.Builder builder = new PMApproveDialog.Builder(instance);
                        builder .setOnClickLestener(new PMApproveDialog.Builder.SetOnclickListener() {
                            @Override
                            public void onApproveStatus(View view, Integer integer) {
                                // A null choice sends nothing. A choice of 1 submits status 1, and
                                // any other value, for example 0 or 3, submits status 2.
                                if (integer == null)
                                    return;

                                if (integer == 1) {
                                    submit(info.getId(), 1);
                                } else {
                                    submit(info.getId(), 2);
                                }

                            }
                        }).show();
                    }

                }
                break;

            case R.id.btn_cancle:
                // Cancel closes the screen without setting a result.
                baseFinish();
                break;
            default:
                break;
        }

    }


    /**
     * Saves edits: collects fields from the info and plan fragments into one map, adds the record
     * id, and uploads them together with the three attachment lists from the progress fragment.
     */
    private void saveRequest() {
        // The loading dialog stays up through the upload; onStateUpdateText replaces its text as
        // progress is reported, and error dismisses it.
        showLoadingDialog();

        List<AnnexUpdateInfo> workFiles = proBuildWordProgressFragment.getWorkTimeFiles();
        List<AnnexUpdateInfo> buildFiles = proBuildWordProgressFragment.getBuildMapTimeFiles();
        List<AnnexUpdateInfo> sjFiles = proBuildWordProgressFragment.getBuildPreliminaryTimeFiles();

        Map<String, Object> params = new HashMap<>();

        // Each fragment writes into the same map and returns it, so keys accumulate; a key written
        // by both would keep the plan fragment's value.
        params = busServiceInfoFragment.getRequestMap(params);
        params = busServicePlanFragment.getRequestMap(params);
        // The id goes in last, so no fragment value can replace it.
        params.put("id", info.getId());

        ProjectManageServiceManage.updateBusServiceApp(this.getClass().getSimpleName(), params,
                workFiles, buildFiles, sjFiles, new StateUpdateListener() {
                    @Override
                    public void onStateUpdateText(String state) {
                        showLoadingDialog(state);
                    }
                }, new HttpResultSubscriber<UploadHttpResult<Object>>() {
                    @Override
                    public void onSucceed(UploadHttpResult<Object> httpResult) {
                        ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.saved_successfully));
                        // Closing with resultCode (205) tells the launcher that the record
                        // changed.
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
     * Sends the new status for record id: 1 for a report or an approval choice of 1, and 2 when
     * the review dialog returns any other value.
     */
    private void submit(int id, int status) {
        Map<String, Object> params = new HashMap<>();
        params.put("status", status);

        ProjectManageServiceManage.appearProvinceBusServiceApp(this.getClass().getSimpleName(), id, params, new HttpResultSubscriber<UploadHttpResult<Object>>() {
            @Override
            public void onSucceed(UploadHttpResult<Object> httpResult) {
                dismissDialog();
                ToastUtil.showInfo(instance, "提交成功");
                setResult(resultCode);
                baseFinish();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                super.error(responeThrowable);
                dismissDialog();
                // On failure the screen stays open and the server message appears in a
                // single-button dialog, so the user can try again.
                new PatrolDialog.Builder(instance).setImageView(R.mipmap.road_dialog_loser)
                        .setMessage(responeThrowable.message).setType(PatrolDialog.SINGLE)
                        .setSingleBtnName(CommonUtils.getResString(R.string.string_back))
                        .show();

            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // CountyBuildAppearActivity's pair is forwarded and this screen closes. The resultCode
        // parameter shadows the field, so the launcher receives CountyBuildAppearActivity.resultCode,
        // not 205.
        if (CountyBuildAppearActivity.requestCode == requestCode && CountyBuildAppearActivity.resultCode == resultCode) {
            setResult(resultCode);
            baseFinish();
        }
    }
}
