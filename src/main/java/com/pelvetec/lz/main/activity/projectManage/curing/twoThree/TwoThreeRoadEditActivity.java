/*
 * Shows one county road project record in four tab pages. Depending on how the screen was started,
 * it either saves edits to the record or reports or approves it. start passes the record, an edit
 * flag and a function id as Intent extras. init reads them, sets the toolbar and bottom button,
 * then builds the pages, reusing any the fragment manager kept. The submit action depends on edit
 * mode and on the tag initView sets: saving merges three pages' form maps and the fourth page's
 * files into one upload, while reporting and approving send a status to the server.
 */
package com.pelvetec.lz.main.activity.projectManage.curing.twoThree;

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
import com.pelvetec.lz.main.activity.projectManage.curing.countyBuild.CountyBuildWordProgressFragment;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.annex.AnnexUpdateInfo;
import com.pelvetec.lz.model.peojectManage.curing.twoThree.TwoThreeRoadBean;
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

public class TwoThreeRoadEditActivity extends BaseActivity implements OnNoDoubleClickLisetener {

    /**
     * UI
     **/
    /**
     * A screen made again (rotation) gets back the pages its fragment manager kept, and the pager
     * shows those; the new page is used only where none was kept.
     */
    @SuppressWarnings("unchecked")
    private <T extends Fragment> T keptPage(int position, T page) {
        // The tag is the one FragmentPagerAdapter gives a page it adds to a pager with this id at
        // this position, so viewPager must already be found before this runs.
        Fragment kept = getSupportFragmentManager().findFragmentByTag("android:switcher:" + viewPager.getId() + ":" + position);
        // The class check keeps a kept page of another type from being returned under the wrong
        // type; when a kept page is used, the freshly built one is simply dropped.
        return kept != null && kept.getClass() == page.getClass() ? (T) kept : page;
    }

    /**
     * Request code start uses, so a caller can match this screen's result in its own
     * onActivityResult.
     */
    public static final int requestCode = 204;
    /**
     * Result code set after a successful save, report or approval.
     */
    public static final int resultCode = 205;

    private Toolbar toolbar;
    private TextView toolbarTitle;
    private ConstraintLayout clButton;
    private Button btnSubmit;
    private Button btnCancel;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private TwoThreeRoadInfoFragment twoThreeRoadInfoFragment;
    private CountyBuildStatusFragment countyBuildStatusFragment;
    private CountyBuildPlanFragment countyBuildPlanFragment;
    private CountyBuildWordProgressFragment countyBuildWordProgressFragment;

    /***
     * DATA
     */
    private TwoThreeRoadBean info;
    /**
     * True opens the form for editing with a confirm button that saves; false shows details, with
     * a report or approve button only when the record allows it.
     */
    private boolean isEdit;
    /**
     * Passed on to the info and status pages and to the province approval screen; 0 when the extra
     * is missing.
     */
    private int functionId;

    /**
     * 启动页
     *
     * @param context
     * @param info
     * @param isEdit
     */
    public static void start(Activity context, TwoThreeRoadBean info, boolean isEdit, int functionId) {
        Intent starter = new Intent(context, TwoThreeRoadEditActivity.class);
        starter.putExtra("info", info);
        starter.putExtra("isEdit", isEdit);
        starter.putExtra("functionId", functionId);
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
        // The extras must be read before initView, which picks the mode and builds the pages from
        // them.
        getIntentData();
        initView();
    }

    /**
     * 初始化Intent的数据
     */
    private void getIntentData() {
        // initView calls methods on info in detail mode and every page receives it, so the caller
        // must pass a record.
        info = getIntent().getParcelableExtra("info");
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        functionId = getIntent().getIntExtra("functionId", 0);
    }

    private void initView() {
        if (isEdit) {
            initToolbar(toolbar, toolbarTitle, "编辑县道新改扩建");
            btnSubmit.setText("确定");
            clButton.setVisibility(View.VISIBLE);
        } else {
            initToolbar(toolbar, toolbarTitle, "县道新改扩建详情");
            // isSubmit is tested first, so a record for which both isSubmit and isApprove hold
            // gets the report button.
            if (info.isSubmit()) {
                btnSubmit.setText("上报");
                // The tag tells onClick which action the button stands for: 1 report, 2 approve.
                // It is set only in detail mode, which is the only mode where onClick reads it.
                btnSubmit.setTag(1);
                clButton.setVisibility(View.VISIBLE);
            } else if (info.isApprove()) {
                btnSubmit.setText("审核");
                btnSubmit.setTag(2);
                clButton.setVisibility(View.VISIBLE);
            } else {
                // With neither flag set no tag is set, and the button sits in the hidden bar.
                clButton.setVisibility(View.GONE);
            }
        }

        // Built after the mode is known because each page gets isEdit.
        initTablayout();

        btnSubmit.setOnClickListener(new NoDoubleClickLisetener(this));
        btnCancel.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    private void initTablayout() {
        List<String> tabs = new ArrayList<>();
        tabs.add("基础信息");
        tabs.add("现状");
        tabs.add("“十四五”建设规划");
        tabs.add("前期工作进展情况");
        List<Fragment> fragmetns = new ArrayList<>();
        // The four pages are added in the same order as the tab titles above; they are also kept
        // in fields because saveRequest reads from them directly.
        twoThreeRoadInfoFragment = keptPage(0, new TwoThreeRoadInfoFragment(isEdit, info, functionId));
        countyBuildStatusFragment = keptPage(1, new CountyBuildStatusFragment(isEdit, info, functionId));
        countyBuildPlanFragment = keptPage(2, new CountyBuildPlanFragment(isEdit, info));
        countyBuildWordProgressFragment = keptPage(3, new CountyBuildWordProgressFragment(isEdit, info));
        fragmetns.add(twoThreeRoadInfoFragment);
        fragmetns.add(countyBuildStatusFragment);
        fragmetns.add(countyBuildPlanFragment);
        fragmetns.add(countyBuildWordProgressFragment);
        TabLayoutAdapter tabLayoutAdapter = new TabLayoutAdapter(getSupportFragmentManager(), fragmetns, tabs);
        viewPager.setAdapter(tabLayoutAdapter);
        // A limit above the page count keeps all four pages alive, so saveRequest can read the
        // forms of pages the user never opened.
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
                // Edit mode is checked first, since the tag is never set there.
                if (isEdit) {//编辑提交
                    new PatrolDialog.Builder(instance).setMessage("是否提交").setType(PatrolDialog.DOUBLE).setImageView(R.mipmap.road_dialog_warn).
                            setTwoBtnName(CommonUtils.getResString(R.string.report), CommonUtils.getResString(R.string.cancle)).
                            setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                                @Override
                                public void onOkClick(View view) {
                                    saveRequest();
                                }

                                @Override
                                public void onCancleClick(View view) {
                                }
                            }).show();
                } else if ((int) btnSubmit.getTag() == 1) {//上报
                    new PatrolDialog.Builder(instance).setMessage(CommonUtils.getResString(R.string.is_it_reported)).setType(PatrolDialog.DOUBLE).setImageView(R.mipmap.road_dialog_warn).
                            setTwoBtnName(CommonUtils.getResString(R.string.report), CommonUtils.getResString(R.string.cancle)).
                            setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                                @Override
                                public void onOkClick(View view) {
                                    // Reporting sends status 1 through the same call that approval
                                    // uses.
                                    submit(info.getId(), 1);
                                }

                                @Override
                                public void onCancleClick(View view) {
                                }
                            }).show();
                } else if (DemoCache.isProvinceT()) {//省级审核
                    // Province-level users approve on a separate screen; its result is handled in
                    // onActivityResult.
                    CountyBuildAppearActivity.start(instance, info, functionId);
                } else {
                    // Other approvers choose in a dialog: 1 passes, any other non-null status is
                    // sent as 2, and null sends nothing.
                    new PMApproveDialog.Builder(instance).setOnClickLestener(new PMApproveDialog.Builder.SetOnclickListener() {
                        @Override
                        public void onApproveStatus(View view, Integer status) {
                            if (status == null) {
                                return;
                            } else if (status == 1) {
                                submit(info.getId(), 1);
                            } else {
                                submit(info.getId(), 2);

                            }
                        }
                    }).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 保存编辑的数据
     */
    private void saveRequest() {
        // The loading dialog stays up through the upload; onStateUpdateText replaces its text and
        // error dismisses it.
        showLoadingDialog();
        // The last page supplies only its two file lists; none of its form values go into the map.
        List<AnnexUpdateInfo> workFiles = countyBuildWordProgressFragment.getWorkTimeFiles();
        List<AnnexUpdateInfo> buildFiles = countyBuildWordProgressFragment.getBuildMapTimeFiles();
        Map map = new HashMap();
        // Each page puts its own keys into the same map and returns it, so a key written by a
        // later page replaces the earlier value.
        map = twoThreeRoadInfoFragment.getRequestMap(map);
        map = countyBuildStatusFragment.getRequestMap(map);
        map = countyBuildPlanFragment.getRequestMap(map);
        // Written last, so the record's id wins over any id a page put in.
        map.put("id", info.getId());

        ProjectManageServiceManage.updateTwoThreeApp(getClass().getSimpleName(), map, workFiles, buildFiles, new StateUpdateListener() {
            @Override
            public void onStateUpdateText(String t) {
                showLoadingDialog(t);
            }
        }, new HttpResultSubscriber<UploadHttpResult<Object>>() {
            @Override
            public void onSucceed(UploadHttpResult<Object> httpResult) {
                ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.saved_successfully));
                // resultCode here is the static 205, since no parameter of that name is in scope
                // in this method.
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

    /**
     * 上报或审核
     *
     * @param type 1 通过 2 退回
     */
    private void submit(int id, int type) {
        // status carries the type: 1 passes (and is also used for reporting), 2 returns.
        Map map = new HashMap();
        map.put("status", type);
        ProjectManageServiceManage.appearProvinceTwoThreeApp(getClass().getSimpleName(), id, map, new HttpResultSubscriber<UploadHttpResult<Object>>() {
            @Override
            public void onSucceed(UploadHttpResult<Object> httpResult) {
                dismissDialog();
                ToastUtil.showInfo(instance, "提交成功");
                setResult(resultCode);
                baseFinish();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
                dismissDialog();
                // Failures are shown in a dialog with a back button rather than a toast, and the
                // screen stays open.
                new PatrolDialog.Builder(instance).setImageView(R.mipmap.road_dialog_loser).setMessage(throwable.message).setType(PatrolDialog.SINGLE).
                        setSingleBtnName(CommonUtils.getResString(R.string.string_back)).show();
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the province approval screen's request and result codes close this one; any other
        // result is ignored.
        super.onActivityResult(requestCode, resultCode, data);
        // 省级审核页返回
        if (CountyBuildAppearActivity.requestCode == requestCode
                && CountyBuildAppearActivity.resultCode == resultCode) {
            // resultCode here is the method parameter, not the static field of the same name, so
            // the caller receives CountyBuildAppearActivity.resultCode rather than 205.
            setResult(resultCode);
            baseFinish();
        }
    }

}
