/*
 * Shows or edits one travel-resource road record across five tabbed fragments, then saves it,
 * reports it or approves it. start passes the record and an edit flag, and init reads both before
 * initView chooses the toolbar title and what the bottom button does. In edit mode the button
 * saves: saveRequest merges the request maps of four fragments with the files of the progress
 * fragment and uploads them. In view mode the button reports or approves by posting a status. Each
 * successful path calls setResult and finishes, so the launching screen can react.
 */
package com.pelvetec.lz.main.activity.projectManage.curing.travel;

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
import com.pelvetec.lz.main.activity.projectManage.curing.countyBuild.CountyBuildInfoFragment;
import com.pelvetec.lz.main.activity.projectManage.curing.countyBuild.CountyBuildPlanFragment;
import com.pelvetec.lz.main.activity.projectManage.curing.countyBuild.CountyBuildStatusFragment;
import com.pelvetec.lz.main.activity.projectManage.curing.countyBuild.CountyBuildVillNameFragment;
import com.pelvetec.lz.main.activity.projectManage.curing.countyBuild.CountyBuildWordProgressFragment;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.annex.AnnexUpdateInfo;
import com.pelvetec.lz.model.peojectManage.curing.travel.TravelBean;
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

public class TravelEditActivity extends BaseActivity implements OnNoDoubleClickLisetener {
    /**
     * Passed to startActivityForResult by start, so the caller can recognise this screen's result.
     */
    public static final int requestCode = 204;
    /**
     * Set as the result after a successful save or submit.
     */
    public static final int resultCode = 205;

    private Toolbar toolbar;
    private TextView toolbarTitle;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ConstraintLayout clButton;
    private Button btnSubmit;
    private Button btnCancel;

    /**
     * True makes the fragments editable and turns the button into save; false gives a read-only
     * view with report or approve.
     */
    private boolean isEdit;
    /**
     * Read from the intent and handed by reference to all five fragments; it must not be null,
     * since view mode calls isSubmit and both save paths call getId.
     */
    private TravelBean info;

    private CountyBuildInfoFragment countyBuildInfoFragment;
    private CountyBuildStatusFragment countyBuildStatusFragment;
    private CountyBuildPlanFragment countyBuildPlanFragment;
    private CountyBuildVillNameFragment countyBuildVillNameFragment;
    private CountyBuildWordProgressFragment countyBuildWordProgressFragment;

    /**
     * Must be started from an Activity because the launch uses startActivityForResult with
     * requestCode.
     */
    public static void start(Activity context, TravelBean info, boolean isEdit) {
        Intent starter = new Intent(context, TravelEditActivity.class);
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
        // The intent must be read first, because initView and the fragment constructors use info
        // and isEdit.
        getIntentData();
        initView();
    }

    private void getIntentData() {
        info = getIntent().getParcelableExtra("info");
        isEdit = getIntent().getBooleanExtra("isEdit", false);
    }

    private void initView() {
        //初始化Toolbar
        if (isEdit) {
            initToolbar(toolbar, toolbarTitle, "编辑旅游资源路");
            btnSubmit.setText("确定");
            clButton.setVisibility(View.VISIBLE);
        } else {
            initToolbar(toolbar, toolbarTitle, "旅游资源路详情");
            // isSubmit is checked before isApprove, so a record for which both are true gets the
            // report button.
            if (info.isSubmit()) {
                btnSubmit.setText("上报");
                // The tag records the button's role for onClick: 1 means report and 2 means
                // approve; edit mode never sets it, but onClick checks isEdit before reading the
                // tag.
                btnSubmit.setTag(1);
                clButton.setVisibility(View.VISIBLE);
            } else if (info.isApprove()) {
                btnSubmit.setText("审核");
                btnSubmit.setTag(2);
                clButton.setVisibility(View.VISIBLE);
            } else {
                // With neither flag set, the record is view-only and both buttons are hidden.
                clButton.setVisibility(View.GONE);
            }
        }
        initTablayout();
        // Both buttons go through the wrapper to this class's onClick, which tells them apart by
        // view id.
        btnSubmit.setOnClickListener(new NoDoubleClickLisetener(this));
        btnCancel.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    private void initTablayout() {
        // Titles are listed in the same order as the fragments added below, so each tab title sits
        // at the same position as its page.
        List<String> tabs = new ArrayList<>();
        tabs.add("基础信息");
        tabs.add("现状");
        tabs.add("“十四五”建设规划");
        tabs.add("涉及乡村振兴的行政村、自然村名称");
        tabs.add("前期工作进展情况");

        List<Fragment> fragmetns = new ArrayList<>();
        // The fragments are kept in fields because saveRequest later pulls form data from them;
        // the status and village-name fragments also receive the number 105721.
        countyBuildInfoFragment = new CountyBuildInfoFragment(isEdit, info);
        countyBuildStatusFragment = new CountyBuildStatusFragment(isEdit, info, 105721);
        countyBuildPlanFragment = new CountyBuildPlanFragment(isEdit, info);
        countyBuildVillNameFragment = new CountyBuildVillNameFragment(isEdit, info, 105721);
        countyBuildWordProgressFragment = new CountyBuildWordProgressFragment(isEdit, info);

        fragmetns.add(countyBuildInfoFragment);
        fragmetns.add(countyBuildStatusFragment);
        fragmetns.add(countyBuildPlanFragment);
        fragmetns.add(countyBuildVillNameFragment);
        fragmetns.add(countyBuildWordProgressFragment);

        TabLayoutAdapter tabLayoutAdapter = new TabLayoutAdapter(getSupportFragmentManager(),
                fragmetns, tabs);
        viewPager.setAdapter(tabLayoutAdapter);
        // With five pages and a limit of 10, the ViewPager keeps every fragment alive, so
        // saveRequest can read tabs the user never opened.
        viewPager.setOffscreenPageLimit(10);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancle://取消
                baseFinish();
                break;
            case R.id.btn_submit://确定
                // In edit mode the confirm dialog starts the save only on OK; its cancel callback
                // does nothing.
                if (isEdit) {
                    new PatrolDialog.Builder(instance)
                            .setMessage("是否提交")
                            .setType(PatrolDialog.DOUBLE)
                            .setImageView(R.mipmap.road_dialog_warn)
                            .setTwoBtnName(CommonUtils.getResString(R.string.report),
                                    CommonUtils.getResString(R.string.cancle))
                            .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                                @Override
                                public void onCancleClick(View view) {

                                }

                                @Override
                                public void onOkClick(View view) {
                                    saveRequest();
                                }
                            })
                            .show();
                } else {
                    // The unboxing cast is reached only in view mode, where the button is visible
                    // only after a tag of 1 or 2 was set.
                    if ((Integer) btnSubmit.getTag() == 1) {
                        new PatrolDialog.Builder(instance)
                                .setMessage(CommonUtils.getResString(R.string.is_it_reported))
                                .setType(PatrolDialog.DOUBLE)
                                .setImageView(R.mipmap.road_dialog_warn)
                                .setTwoBtnName(CommonUtils.getResString(R.string.report),
                                        CommonUtils.getResString(R.string.cancle))
                                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                                    @Override
                                    public void onCancleClick(View view) {

                                    }

                                    @Override
                                    public void onOkClick(View view) {
                                        // Reporting posts status 1 for the record's id.
                                        submit(info.getId(), 1);
                                    }
                                })
                                .show();
                    } else {
                        if (DemoCache.isProvinceT()) {//省级用户审批
                            // This approval path goes through a separate screen, and its outcome
                            // comes back through onActivityResult.
                            CountyBuildAppearActivity.start(instance, info, 105725);
                        } else {
                            new PMApproveDialog.Builder(instance)
                                    .setOnClickLestener(new PMApproveDialog.Builder.SetOnclickListener() {
                                        @Override
                                        public void onApproveStatus(View view, Integer status) {
                                            // A null status means no choice was made, so nothing
                                            // is sent.
                                            if (status == null) {
                                                return;
                                            }

                                            // Only 1 is passed through; any other value becomes 2,
                                            // so a dialog status of 0 posts 2.
                                            if (status == 1) {
                                                submit(info.getId(), 1);
                                            } else {
                                                submit(info.getId(), 2);
                                            }
                                        }
                                    })
                                    .show();
                        }

                    }
                }
                break;
        }
    }

    private void saveRequest() {
        // The loading dialog appears before the upload starts, and the StateUpdateListener below
        // replaces its text as progress is reported.
        showLoadingDialog();
        // The progress fragment supplies only the two file lists; it does not add to the request
        // map.
        List<AnnexUpdateInfo> workFiles = countyBuildWordProgressFragment.getWorkTimeFiles();
        List<AnnexUpdateInfo> buildFiles = countyBuildWordProgressFragment.getBuildMapTimeFiles();
        // Each getRequestMap call receives the running map and its return value is kept, so a
        // later fragment can overwrite an earlier fragment's key.
        Map map = new HashMap();
        map = countyBuildInfoFragment.getRequestMap(map);
        map = countyBuildStatusFragment.getRequestMap(map);
        map = countyBuildPlanFragment.getRequestMap(map);
        map = countyBuildVillNameFragment.getRequestMap(map);
        // id is added after all fragment fields, so it wins over any id key a fragment supplied.
        map.put("id", info.getId());
        ProjectManageServiceManage.updateTravelApp(this.getClass().getSimpleName(), map, workFiles, buildFiles,
                new StateUpdateListener() {
                    @Override
                    public void onStateUpdateText(String text) {
                        showLoadingDialog(text);
                    }
                }, new HttpResultSubscriber<UploadHttpResult<Object>>() {
                    @Override
                    public void onSucceed(UploadHttpResult<Object> httpResult) {
                        ToastUtil.showInfo(instance,
                                CommonUtils.getResString(R.string.saved_successfully));
                        // Inside this method the name resolves to the static field, so the caller
                        // receives 205.
                        setResult(resultCode);
                        baseFinish();

                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable throwable) {
                        super.error(throwable);
                        // On failure the loading dialog is closed and the screen stays open with
                        // the user's edits, so the save can be retried.
                        dismissDialog();
                        ToastUtil.showError(instance, throwable.message);
                    }
                });
    }

    /**
     * Shared by report and approve: posts the given status for the record id and closes the screen
     * on success.
     */
    private void submit(int id, int status) {
        Map map = new HashMap();
        map.put("status", status);
        ProjectManageServiceManage.appearProvinceTravelApp(this.getClass().getSimpleName(), id, map,
                new HttpResultSubscriber<UploadHttpResult<Object>>() {
                    @Override
                    public void onSucceed(UploadHttpResult<Object> httpResult) {
                        // The screen finishes only after the success toast and setResult.
                        dismissDialog();
                        ToastUtil.showInfo(instance, "提交成功");
                        setResult(resultCode);

                        baseFinish();
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable throwable) {
                        super.error(throwable);
                        dismissDialog();
                        // Failure shows the server message in a single-button dialog and leaves
                        // the screen open.
                        new PatrolDialog.Builder(instance)
                                .setImageView(R.mipmap.road_dialog_loser)
                                .setMessage(throwable.message)
                                .setType(PatrolDialog.SINGLE)
                                .setSingleBtnName(CommonUtils.getResString(R.string.string_back))
                                .show();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the province approval screen's request and result pair closes this screen; any
        // other result is ignored.
        super.onActivityResult(requestCode, resultCode, data);
        // The resultCode parameter hides the static field, so setResult passes the incoming
        // CountyBuildAppearActivity.resultCode up to this activity's caller rather than 205.
        if (CountyBuildAppearActivity.requestCode == requestCode && CountyBuildAppearActivity.resultCode == resultCode) {
            setResult(resultCode);
            baseFinish();
        }
    }
}
