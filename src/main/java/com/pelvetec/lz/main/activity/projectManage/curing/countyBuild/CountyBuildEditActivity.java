/*
 * Shows one county build record across five tabbed fragments and, when it has a bottom button,
 * either saves edits or sends a status change for the record. The intent extras choose edit or
 * view mode. In view mode, the record's own flags choose whether the button reports, approves or
 * is hidden. Saving merges form values from four fragments into one map and uploads them with the
 * progress fragment's two file lists. Only the success callbacks set a result and close the
 * screen; on failure the screen stays open with the message shown.
 */
package com.pelvetec.lz.main.activity.projectManage.curing.countyBuild;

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
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.annex.AnnexUpdateInfo;
import com.pelvetec.lz.model.peojectManage.curing.countyRoad.CountyBuildBean;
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
 * Detail and edit screen for one county build record. It is opened for result with requestCode
 * 204. It replies with resultCode 205 after a successful save or status submit, and forwards
 * CountyBuildAppearActivity.resultCode when a screen it started finishes with that code.
 */
public class CountyBuildEditActivity extends BaseActivity implements OnNoDoubleClickLisetener {

    public static final int requestCode = 204;
    public static final int resultCode = 205;

    /**
     * True only when the caller asked for edit mode; if the extra is absent, getIntentData leaves
     * it false, so the screen opens read-only.
     */
    private boolean isEdit;

    private Toolbar toolbar;
    private TextView toolbarTitle;
    private ConstraintLayout clButton;
    private Button btnSubmit, btnCancel;
    private TabLayout tabLayout;
    private ViewPager viewPager;


    private CountyBuildInfoFragment countyBuildInfoFragment;
    private CountyBuildStatusFragment countyBuildStatusFragment;
    private CountyBuildPlanFragment countyBuildPlanFragment;
    private CountyBuildVillNameFragment countyBuildVillNameFragment;
    private CountyBuildWordProgressFragment countyBuildWordProgressFragment;


    /**
     * The record passed in by start; every fragment is built from this same instance, and its id
     * is sent with both the save and the status change.
     */
    private CountyBuildBean info;

    /**
     * The caller must be an Activity because the screen is started for a result, so the caller's
     * onActivityResult receives 205 or the forwarded code.
     */
    public static void start(Activity context, CountyBuildBean info, boolean isEdit) {
        Intent starter = new Intent(context, CountyBuildEditActivity.class);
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
        // The extras must be read before initView, because both the mode and the record decide the
        // title, the button and the fragments.
        getIntentData();
        initView();
    }

    private void getIntentData() {
        info = getIntent().getParcelableExtra("info");
        isEdit = getIntent().getBooleanExtra("isEdit", false);
    }

    private void initView() {
        // Edit mode always shows the button as a confirm button and never sets a tag, so onClick
        // has to test isEdit before it reads the tag.
        if (isEdit) {
            initToolbar(toolbar, toolbarTitle, "编辑县道新改扩建");
            btnSubmit.setText("确定");
            clButton.setVisibility(View.VISIBLE);
        } else {
            initToolbar(toolbar, toolbarTitle, "县道新改扩建详情");

            // Reporting takes precedence: a record for which isSubmit and isApprove are both true
            // gets tag 1, and in that case the approve path is never offered.
            if (info.isSubmit()) {
                btnSubmit.setText("上报");
                // The tag tells onClick which action to take: 1 sends status 1 straight away, and
                // any other tag, which here is only 2, opens the approval flow.
                btnSubmit.setTag(1);
                clButton.setVisibility(View.VISIBLE);
            } else if (info.isApprove()) {
                btnSubmit.setText("审核");
                btnSubmit.setTag(2);
                clButton.setVisibility(View.VISIBLE);
            } else {
                // The button bar is hidden when neither flag is set, so onClick's view-mode
                // branches, which read the tag, run only when a tag was set.
                clButton.setVisibility(View.GONE);
            }
        }

        initTablayout();
        btnSubmit.setOnClickListener(new NoDoubleClickLisetener(this));
        btnCancel.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    private void initTablayout() {
        List<String> tabs = new ArrayList<>();
        tabs.add("基础信息");
        tabs.add("现状");
        tabs.add("“十四五”建设规划");
        tabs.add("涉及乡村振兴的行政村、自然村名称");
        tabs.add("前期工作进展情况");

        List<Fragment> fragmetns = new ArrayList<>();
        // Each fragment gets the same isEdit flag and the same record, so every tab is editable or
        // read-only together.
        countyBuildInfoFragment = new CountyBuildInfoFragment(isEdit, info);
        // The status and village fragments take the same 105721 value that onClick later passes to
        // CountyBuildAppearActivity.
        countyBuildStatusFragment = new CountyBuildStatusFragment(isEdit, info, 105721);
        countyBuildPlanFragment = new CountyBuildPlanFragment(isEdit, info);
        countyBuildVillNameFragment = new CountyBuildVillNameFragment(isEdit, info, 105721);
        countyBuildWordProgressFragment = new CountyBuildWordProgressFragment(isEdit, info);

        fragmetns.add(countyBuildInfoFragment);
        fragmetns.add(countyBuildStatusFragment);
        fragmetns.add(countyBuildPlanFragment);
        fragmetns.add(countyBuildVillNameFragment);
        fragmetns.add(countyBuildWordProgressFragment);

        TabLayoutAdapter tabLayoutAdapter = new TabLayoutAdapter(getSupportFragmentManager(), fragmetns, tabs);
        viewPager.setAdapter(tabLayoutAdapter);
        // With five pages and a limit of 10, the ViewPager keeps every fragment alive, so
        // saveRequest can read all the tabs even when the user never opened some of them.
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
                            }).show();
                } else if ((int) btnSubmit.getTag() == 1) {
                    new PatrolDialog.Builder(instance)
                            .setMessage(CommonUtils.getResString(R.string.is_it_reported))
                            .setType(PatrolDialog.DOUBLE)
                            .setImageView(R.mipmap.road_dialog_warn)
                            .setTwoBtnName(CommonUtils.getResString(R.string.report), CommonUtils.getResString(R.string.cancle))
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
                    // Province users approve on a separate screen, and that screen's result comes
                    // back through onActivityResult; any other user picks a choice in a dialog
                    // here.
                    if (DemoCache.isProvinceT()) {
                        CountyBuildAppearActivity.start(instance, info, 105721);
                    } else {
                        new PMApproveDialog.Builder(instance)
                                .setOnClickLestener(new PMApproveDialog.Builder.SetOnclickListener() {
                                    @Override
                                    public void onApproveStatus(View view, Integer type) {
                                        // A null choice sends nothing; 1 sends status 1, and any
                                        // other value sends status 2, so 0 or 3 would both become
                                        // 2.
                                        if (type == null)
                                            return;
                                        if (type == 1) {
                                            submit(info.getId(), 1);
                                        } else {
                                            submit(info.getId(), 2);
                                        }
                                    }
                                }).show();
                    }
                }
                break;
        }
    }

    private void saveRequest() {
        // The loading dialog stays up during the upload, and the state listener below replaces its
        // text with each progress message.
        showLoadingDialog();

        // The progress fragment supplies only attachment lists, which go to the upload call
        // separately from the form map; it adds no map fields.
        List<AnnexUpdateInfo> workFiles = countyBuildWordProgressFragment.getWorkTimeFiles();
        List<AnnexUpdateInfo> buildFiles = countyBuildWordProgressFragment.getBuildMapTimeFiles();


        // Each fragment writes its keys into the same map and returns it; if two fragments put the
        // same key, the later call's value replaces the earlier one.
        Map map = new HashMap();
        map = countyBuildInfoFragment.getRequestMap(map);
        map = countyBuildStatusFragment.getRequestMap(map);
        map = countyBuildPlanFragment.getRequestMap(map);
        map = countyBuildVillNameFragment.getRequestMap(map);
        // The id is put last, so no fragment's field can replace the id that the update needs.
        map.put("id", info.getId());

        ProjectManageServiceManage.updateCountyBuildApp(getClass().getSimpleName(), map, workFiles, buildFiles, new StateUpdateListener() {
            @Override
            public void onStateUpdateText(String text) {
                showLoadingDialog(text);
            }
        }, new HttpResultSubscriber<UploadHttpResult<Object>>() {
            @Override
            public void onSucceed(UploadHttpResult<Object> httpResult) {
                // On success the caller gets resultCode 205 and this screen closes.
                ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.saved_successfully));
                setResult(resultCode);
                baseFinish();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable e) {
                // On failure the dialog is closed and the error message is shown as a toast, but
                // the screen stays open so the user can save again.
                super.error(e);
                dismissDialog();
                ToastUtil.showError(instance, e.message);
            }
        });
    }

    private void submit(int id, int type) {
        // The map carries only the status value; the record id is passed to the request as its own
        // argument.
        Map map = new HashMap();
        map.put("status", type);
        ProjectManageServiceManage.appearProvinceCountyBuildApp(getClass().getSimpleName(), id, map, new HttpResultSubscriber<UploadHttpResult<Object>>() {
            @Override
            public void onSucceed(UploadHttpResult<Object> result) {
                dismissDialog();
                ToastUtil.showInfo(instance, "提交成功");
                setResult(resultCode);
                baseFinish();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable e) {
                super.error(e);
                dismissDialog();
                // A failed status change is shown in a single-button dialog instead of a toast,
                // and the screen stays open.
                new PatrolDialog.Builder(instance)
                        .setImageView(R.mipmap.road_dialog_loser)
                        .setMessage(e.message)
                        .setType(PatrolDialog.SINGLE)
                        .setSingleBtnName(CommonUtils.getResString(R.string.string_back))
                        .show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Here resultCode is the method parameter, so CountyBuildAppearActivity.resultCode is
        // forwarded to this screen's caller, not the class constant 205.
        if (CountyBuildAppearActivity.requestCode == requestCode && resultCode == CountyBuildAppearActivity.resultCode) {
            setResult(resultCode);
            baseFinish();
        }
    }
}
