/*
 * Shows a village road build record across seven tabbed fragments, and lets the user either edit
 * it or, in detail mode, report or review it. start() passes the record and the edit flag as
 * intent extras. init() reads them, sets the title and bottom button, then builds the tabs, and
 * every fragment receives the same record and flag. In edit mode the submit button collects fields
 * from five fragments into one map, adds two file lists from the progress tab, and uploads them
 * all; in detail mode it posts a status change. On success, or when the review screen reports
 * back, the screen sets its result and finishes.
 */
package com.pelvetec.lz.main.activity.projectManage.curing.villBuild;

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
import com.pelvetec.lz.main.activity.projectManage.curing.countyBuild.CountyBuildPlanFragment;
import com.pelvetec.lz.main.activity.projectManage.curing.countyBuild.CountyBuildStatusFragment;
import com.pelvetec.lz.main.activity.projectManage.curing.countyBuild.CountyBuildVillNameFragment;
import com.pelvetec.lz.main.activity.projectManage.curing.countyBuild.CountyBuildWordProgressFragment;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.annex.AnnexUpdateInfo;
import com.pelvetec.lz.model.peojectManage.curing.villBuild.VillBuildBean;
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
 * 乡村道编辑
 */
public class VillBuildEditActivity extends BaseActivity implements OnNoDoubleClickLisetener {
    /**
     * Request code under which start() opens this screen, so a caller can match the reply in its
     * own onActivityResult.
     */
    public static final int requestCode = 204;
    /**
     * Result set after a successful save or status submission; the review-screen path passes
     * CountyBuildAppearActivity's code instead.
     */
    public static final int resultCode = 205;

    private Toolbar toolbar;
    private TextView toolbarTitle;
    private ConstraintLayout clButton;
    private Button btnSubmit;
    private Button btnCancel;

    private TabLayout tabLayout;
    private ViewPager viewPager;

    private VillBuildInfoFragment villBuildInfoFragment;
    private VillBuildForestFarmFragment villBuildForestFarmFragment;
    private CountyBuildStatusFragment countyBuildStatusFragment;
    private CountyBuildPlanFragment countyBuildPlanFragment;
    private CountyBuildVillNameFragment countyBuildVillNameFragment;
    private VillBuildPovertyFragment villBuildPovertyFragment;
    private CountyBuildWordProgressFragment countyBuildWordProgressFragment;

    private boolean isEdit;
    private VillBuildBean info;

    /**
     * The caller must be an Activity because the screen is opened for a result; info travels as a
     * Parcelable extra and isEdit chooses editing versus detail mode.
     */
    public static void start(Activity context, VillBuildBean info, boolean isEdit) {
        Intent starter = new Intent(context, VillBuildEditActivity.class);
        starter.putExtra("info", info);
        starter.putExtra("isEdit", isEdit);
        context.startActivityForResult(starter, requestCode);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_pm_beidge_reserve_info;
    }

    @Override
    public void initFindView() {
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        toolbarTitle = (TextView) findView(R.id.toolbar_title);
        clButton = (ConstraintLayout) findView(R.id.cl_bottombtn);
        btnSubmit = (Button) findView(R.id.btn_submit);
        btnCancel = (Button) findView(R.id.btn_cancle);
        tabLayout = (TabLayout) findView(R.id.tabLayout);
        viewPager = (ViewPager) findView(R.id.viewPager);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Intent data must be read before initView, since the title, the button and every fragment
        // depend on info and isEdit.
        getIntentData();
        initView();
    }

    private void getIntentData() {
        // getParcelableExtra returns null without the extra, and the detail branch of initView
        // calls info.isSubmit(), so detail mode requires a record.
        info = getIntent().getParcelableExtra("info");
        isEdit = getIntent().getBooleanExtra("isEdit", false);
    }

    private void initView() {
        // Edit mode always shows the bar with a confirm button. Detail mode picks by flags:
        // isSubmit true gives the report label and tag 1; otherwise isApprove true gives the
        // review label and tag 2; if both are false the bar is hidden, so outside edit mode
        // onClick only sees a submit button tagged 1 or 2.
        if (isEdit) {
            initToolbar(toolbar, toolbarTitle, "编辑乡村道新改扩建");
            btnSubmit.setText("确定");
            clButton.setVisibility(View.VISIBLE);
        } else {
            initToolbar(toolbar, toolbarTitle, "乡村道新改扩建详情");
            if (info.isSubmit()) {
                btnSubmit.setText("上报");
                btnSubmit.setTag(1);
                clButton.setVisibility(View.VISIBLE);
            } else {
                if (info.isApprove()) {
                    btnSubmit.setText("审核");
                    btnSubmit.setTag(2);
                    clButton.setVisibility(View.VISIBLE);
                } else {
                    clButton.setVisibility(View.GONE);
                }
            }
        }
        initTablayout();
        btnSubmit.setOnClickListener(new NoDoubleClickLisetener(this));
        btnCancel.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    private void initTablayout() {
        // Titles and fragments are matched by list index, so a tab added here needs its fragment
        // at the same position below.
        List<String> tabs = new ArrayList<>();
        tabs.add("基础信息");
        tabs.add("已纳入市县管理的农、林场");
        tabs.add("现状");
        tabs.add("“十四五”建设规划");
        tabs.add("涉及乡村振兴的行政村、自然村名称");
        tabs.add("是否属于老少边、原贫困地区  ");
        tabs.add("前期工作进展情况");
        final List<Fragment> fragmetns = new ArrayList<>();
        villBuildInfoFragment = new VillBuildInfoFragment(isEdit, info);
        villBuildForestFarmFragment = new VillBuildForestFarmFragment(isEdit, info);
        // This number is passed unchanged to the shared county fragments, and the same value goes
        // to CountyBuildAppearActivity in onClick.
        countyBuildStatusFragment = new CountyBuildStatusFragment(isEdit, info, 105722);
        countyBuildPlanFragment = new CountyBuildPlanFragment(isEdit, info);
        countyBuildVillNameFragment = new CountyBuildVillNameFragment(isEdit, info, 105722);
        villBuildPovertyFragment = new VillBuildPovertyFragment(isEdit, info);
        countyBuildWordProgressFragment = new CountyBuildWordProgressFragment(isEdit, info);

        fragmetns.add(villBuildInfoFragment);
        fragmetns.add(villBuildForestFarmFragment);
        fragmetns.add(countyBuildStatusFragment);
        fragmetns.add(countyBuildPlanFragment);
        fragmetns.add(countyBuildVillNameFragment);
        fragmetns.add(villBuildPovertyFragment);
        fragmetns.add(countyBuildWordProgressFragment);

        final TabLayoutAdapter tabLayoutAdapter = new TabLayoutAdapter(getSupportFragmentManager(), fragmetns, tabs);
        viewPager.setAdapter(tabLayoutAdapter);
        // A limit of 10 exceeds the six neighbours of any of the seven pages, so the ViewPager
        // builds and keeps every fragment; saveRequest reads views from tabs the user may never
        // have opened, which a lazily created page would not yet have.
        viewPager.setOffscreenPageLimit(10);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancle:
                baseFinish();
                break;
            case R.id.btn_submit:
                if (isEdit) {
                    // In edit mode, confirming the dialog saves; cancel only closes the dialog.
                    new PatrolDialog.Builder(instance)
                            .setMessage("是否提交")
                            .setType(PatrolDialog.DOUBLE)
                            .setImageView(R.mipmap.road_dialog_warn)
                            .setTwoBtnName(CommonUtils.getResString(R.string.report), CommonUtils.getResString(R.string.cancle))
                            .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                                @Override
                                public void onOkClick(View view) {
                                    saveRequest();
                                }

                                @Override
                                public void onCancleClick(View view) {

                                }
                            })
                            .show();
                } else {
                    // The tag was stored as an int in initView, and the bar is only visible
                    // outside edit mode with tag 1 or 2, so this cast always has a value to unbox.
                    if ((int) btnSubmit.getTag() == 1) {
                        new PatrolDialog.Builder(instance)
                                .setMessage(CommonUtils.getResString(R.string.is_it_reported))
                                .setType(PatrolDialog.DOUBLE)
                                .setImageView(R.mipmap.road_dialog_warn)
                                .setTwoBtnName(CommonUtils.getResString(R.string.report), CommonUtils.getResString(R.string.cancle))
                                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                                    @Override
                                    public void onOkClick(View view) {
                                        // Reporting posts status 1 for the record's id.
                                        submit(info.getId(), 1);
                                    }

                                    @Override
                                    public void onCancleClick(View view) {

                                    }
                                })
                                .show();
                    } else {
                        // Province users review on a separate screen whose result comes back
                        // through onActivityResult; other users choose in a dialog.
                        if (DemoCache.isProvinceT()) {
                            CountyBuildAppearActivity.start(instance, info, 105722);
                        } else {
                            new PMApproveDialog.Builder(instance).
                                    setOnClickLestener(new PMApproveDialog.Builder.SetOnclickListener() {
                                        @Override
                                        public void onApproveStatus(View view, Integer status) {
                                            // A null status means no choice was made, so nothing
                                            // is sent; 1 is forwarded as 1, and any other value,
                                            // for example 0 or 3, is sent as 2.
                                            if (status == null) {
                                                return;
                                            }
                                            if (status == 1) {
                                                submit(info.getId(), 1);
                                            } else {
                                                submit(info.getId(), 2);
                                            }
                                        }
                                    }).show();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    private void saveRequest() {
        showLoadingDialog();
        // The progress tab contributes only these two file lists, which are uploaded alongside the
        // field map rather than inside it.
        final List<AnnexUpdateInfo> workFiles = countyBuildWordProgressFragment.getWorkTimeFiles();
        final List<AnnexUpdateInfo> buildFiles = countyBuildWordProgressFragment.getBuildMapTimeFiles();

        // Each getRequestMap puts its keys into the same map and returns it, so a key written by a
        // later fragment replaces an earlier one; id is put last so the record's id wins over any
        // id a fragment adds.
        Map map = new HashMap();
        map = villBuildInfoFragment.getRequestMap(map);
        map = villBuildForestFarmFragment.getRequestMap(map);
        map = countyBuildStatusFragment.getRequestMap(map);
        map = countyBuildPlanFragment.getRequestMap(map);
        map = countyBuildVillNameFragment.getRequestMap(map);
        map.put("id", info.getId());
        // The state listener relabels the loading dialog with each progress text reported during
        // the upload.
        ProjectManageServiceManage.updateVillBuildApp(getClass().getSimpleName(), map, workFiles, buildFiles, new StateUpdateListener() {
            @Override
            public void onStateUpdateText(String t) {
                showLoadingDialog(t);
            }
        }, new HttpResultSubscriber<UploadHttpResult<Object>>() {
            @Override
            public void onSucceed(UploadHttpResult<Object> httpResult) {
                ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.saved_successfully));
                // Here resultCode is the static field, 205, because nothing in this method hides
                // it.
                setResult(resultCode);
                baseFinish();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                // On failure the dialog is dismissed and the screen stays open with the entered
                // values, so the user can try again.
                super.error(throwable);
                dismissDialog();
                ToastUtil.showError(instance, throwable.message);
            }
        });
    }

    /**
     * type is sent as the status field: 1 from reporting or from a dialog choice of 1, and 2 for
     * any other dialog choice.
     */
    private void submit(int id, int type) {
        Map map = new HashMap();
        map.put("status", type);
        ProjectManageServiceManage.appearProvinceVillBuildApp(getClass().getSimpleName(), id, map, new HttpResultSubscriber<UploadHttpResult<Object>>() {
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
                // Failures show a single-button dialog with the server message instead of a toast,
                // and the screen stays open.
                new PatrolDialog.Builder(instance)
                        .setImageView(R.mipmap.road_dialog_loser)
                        .setMessage(responeThrowable.message)
                        .setType(PatrolDialog.SINGLE)
                        .setSingleBtnName(CommonUtils.getResString(R.string.string_back))
                        .show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only CountyBuildAppearActivity's requestCode paired with its resultCode closes this screen.
        if (CountyBuildAppearActivity.requestCode == requestCode && CountyBuildAppearActivity.resultCode == resultCode) {
            // The parameter resultCode hides the static field here, so this passes
            // CountyBuildAppearActivity.resultCode up to the caller, not 205.
            setResult(resultCode);
            baseFinish();
        }
    }
}
