/*
 * Shows one project record (ProBuildBean) on four tab pages and, depending on the mode, saves
 * edits, reports the record or approves it. The caller passes the bean and an edit flag. init
 * reads them, sets the title and bottom buttons, then builds the pages. In edit mode the submit
 * button gathers fields from three pages and file lists from the progress page into one update
 * request. In detail mode a tag on the button picks reporting or approving, and both go through
 * submit with a status code. Every successful path sets resultCode and closes the screen.
 */
package com.pelvetec.lz.main.activity.projectManage.curing.proBuild;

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
import com.pelvetec.lz.main.activity.projectManage.curing.countyBuild.CountyBuildStatusFragment;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.annex.AnnexUpdateInfo;
import com.pelvetec.lz.model.peojectManage.curing.proBuild.ProBuildBean;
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
 * onClick receives clicks from both bottom buttons through the NoDoubleClickLisetener wrappers set
 * in initView, and switches on the view id.
 */
public class ProBuildEditActivity extends BaseActivity implements OnNoDoubleClickLisetener {


    private Button btnSubmit;
    private Button btnCancel;
    private Toolbar toolbar;
    private TextView toolbarTitle;
    private ConstraintLayout clButton;
    private TabLayout tabLayout;
    private ViewPager viewPager;

    /**
     * The record passed in by start. Every page reads it, and its id keys both the update request
     * and the status request.
     */
    private ProBuildBean info;
    /**
     * True shows editable pages and a confirm button that leads to saveRequest. False shows
     * details with a report button, an approve button or no buttons.
     */
    private boolean isEdit;//是否可以编辑
    /**
     * Opened for a result with requestCode 204. After a successful save or submit the caller
     * receives resultCode 205; a CountyBuildAppearActivity return from a child screen passes its
     * resultCode through instead.
     */
    public static void start(Activity context, ProBuildBean info, boolean isEdit) {
        Intent starter = new Intent(context, ProBuildEditActivity.class);
        starter.putExtra("info", info);
        starter.putExtra("isEdit", isEdit);
        // requestCode here is the static 204 declared lower in the class.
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
        // The intent data must be read first, because initView branches on isEdit and hands info
        // to every page.
        getIntentData();
        initView();
    }

    private void getIntentData(){
        Intent intent = getIntent();
        info = intent.getParcelableExtra("info");
        isEdit = intent.getBooleanExtra("isEdit",false);
    }

    private void initView(){
        if (isEdit){
            //编辑可以提交
            initToolbar(toolbar, toolbarTitle, "编辑县道新改扩建");
            btnSubmit.setText("确定");
            clButton.setVisibility(View.VISIBLE);
        }else {
            //详情
            initToolbar(toolbar, toolbarTitle, "县道新改扩建详情");
            // Detail mode calls info directly, so the caller must pass a bean here. Reporting is
            // checked before approving, so a record flagged for both shows the report button.
            if (info.isSubmit()){
                //提交
                btnSubmit.setText("上报");
                // The tag tells onClick which detail action to run: 1 reports and 2 approves. Edit
                // mode sets no tag; onClick tests isEdit before it reads the tag.
                btnSubmit.setTag(1);
                clButton.setVisibility(View.VISIBLE);
            }else if (info.isApprove()){
                //审核
                btnSubmit.setText("审核");
                btnSubmit.setTag(2);
                clButton.setVisibility(View.VISIBLE);
            }else {
                // With neither flag set the record is read-only, and the bottom bar is hidden.
                clButton.setVisibility(View.GONE);
            }
        }

        initTablayout();

        btnSubmit.setOnClickListener(new NoDoubleClickLisetener(this));
        btnCancel.setOnClickListener(new NoDoubleClickLisetener(this));
    }
    private ProBuildInfoFragment proBuildInfoFragment;
    private CountyBuildStatusFragment countyBuildStatusFragment;
    private ProBuildPlanFragment proBuildPlanFragment;
    private ProBuildWordProgressFragment proBuildWordProgressFragment;
    private void initTablayout() {
        List<String> tabs = new ArrayList<>();
        tabs.add("基础信息");
        tabs.add("现状");
        tabs.add("“十四五”建设规划");
        tabs.add("前期工作进展情况");
        List<Fragment> fragmetns = new ArrayList<>();
        // Positions 0 to 3 must follow the tab titles above, because keptPage finds a kept
        // fragment by its position. The fields hold whichever instance keptPage returns, so
        // saveRequest reads the fragments the pager actually shows.
        proBuildInfoFragment = keptPage(0, new ProBuildInfoFragment(isEdit,info));
        // The same number is passed to CountyBuildAppearActivity.start in onClick.
        countyBuildStatusFragment = keptPage(1, new CountyBuildStatusFragment(isEdit,info, 1057215));
        proBuildPlanFragment = keptPage(2, new ProBuildPlanFragment(isEdit,info));
        proBuildWordProgressFragment = keptPage(3, new ProBuildWordProgressFragment(isEdit,info));
        fragmetns.add(proBuildInfoFragment);
        fragmetns.add(countyBuildStatusFragment);
        fragmetns.add(proBuildPlanFragment);
        fragmetns.add(proBuildWordProgressFragment);
        TabLayoutAdapter tabLayoutAdapter = new TabLayoutAdapter(getSupportFragmentManager(), fragmetns, tabs);
        viewPager.setAdapter(tabLayoutAdapter);
        // A limit above the four pages keeps every page alive once it has been made, so
        // saveRequest can read the form views of pages that are not on screen.
        viewPager.setOffscreenPageLimit(10);
        tabLayout.setupWithViewPager(viewPager);

        // The screen opens on the basic-info page.
        viewPager.setCurrentItem(0);
    }


    /**
     * A screen made again (rotation) gets back the pages its fragment manager kept, and the pager
     * shows those; the new page is used only where none was kept.
     */
    @SuppressWarnings("unchecked")
    private <T extends Fragment> T keptPage(int position, T page) {
        // The tag joins the pager's view id and the position. For example, pager id 42 and
        // position 1 give "android:switcher:42:1". A kept fragment of a different class is
        // ignored.
        Fragment kept = getSupportFragmentManager().findFragmentByTag("android:switcher:" + viewPager.getId() + ":" + position);
        return kept != null && kept.getClass() == page.getClass() ? (T) kept : page;
    }

    /**
     * start passes requestCode, and saveRequest and submit set resultCode on success.
     */
    public static final int requestCode = 204;
    public static final int resultCode = 205;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancle:
                // Cancel closes the screen without setting a result.
                baseFinish();
                break;
            case R.id.btn_submit:
                // Edit mode asks for confirmation and then saveRequest sends the whole form.
                // Cancelling the dialog does nothing.
                if (isEdit){
                    new PatrolDialog.Builder(instance)
                            .setMessage("是否提交")
                            .setType(PatrolDialog.DOUBLE)
                            .setImageView(R.mipmap.road_dialog_warn)
                            .setTwoBtnName(CommonUtils.getResString(R.string.report), CommonUtils.getResString(R.string.cancle))
                            .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                                @Override
                                public void onOkClick(View view) {
                                    //提交
                                    saveRequest();
                                }

                                @Override
                                public void onCancleClick(View view) {

                                }
                            }).show();
                }else {
                    // Tag 1 (report) sends status 1 after confirmation. Any other tag falls into
                    // the approve branch.
                    if ((Integer)btnSubmit.getTag()==1){
                        //提交
                        new PatrolDialog.Builder(instance)
                                .setMessage(CommonUtils.getResString(R.string.is_it_reported))
                                .setType(PatrolDialog.DOUBLE)
                                .setImageView(R.mipmap.road_dialog_warn)
                                .setTwoBtnName(CommonUtils.getResString(R.string.report), CommonUtils.getResString(R.string.cancle))
                                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                                    @Override
                                    public void onOkClick(View view) {
                                        submit(info.getId(),1);
                                    }

                                    @Override
                                    public void onCancleClick(View view) {

                                    }
                                }).show();
                    }else {
                        //审核
                        if (DemoCache.isProvinceT()) {
                            // Province-level users approve on a separate screen. When that screen
                            // returns its own request and result codes, onActivityResult closes
                            // this screen too. Other users choose pass or return in
                            // PMApproveDialog.
                            CountyBuildAppearActivity.start(instance,info, 1057215);
                        } else {
                            new PMApproveDialog.Builder(instance)
                                    .setOnClickLestener(new PMApproveDialog.Builder.SetOnclickListener() {
                                        @Override
                                        public void onApproveStatus(View mView, Integer approveStatus) {
                                            // A null status sends nothing and leaves the screen
                                            // open.
                                            if (approveStatus == null) {
                                                return;
                                            }
                                            // Only 1 counts as a pass and sends status 1. Any
                                            // other value, for example 0, sends status 2 (return).
                                            if (approveStatus == 1) {
                                                //通过
                                                submit(info.getId(),1);
                                            }else {
                                                //退回
                                                submit(info.getId(),2);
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
        // The loading dialog stays up on success because the screen finishes. Only the error path
        // dismisses it.
        showLoadingDialog();
        // The three attachment lists come from the progress page, which adds no entries to the
        // map.
        List<AnnexUpdateInfo> workFiles=proBuildWordProgressFragment.getWorkTimeFiles();
        List<AnnexUpdateInfo> buildFiles=proBuildWordProgressFragment.getBuildMapTimeFiles();
        List<AnnexUpdateInfo> sjFiles=proBuildWordProgressFragment.getBuildPreliminaryTimeFiles();

      Map requestMap = new HashMap();
        // Each page adds its keys to the same map in turn, so a key written by a later page
        // replaces the same key from an earlier one.
        requestMap = proBuildInfoFragment.getRequestMap(requestMap);
        requestMap = countyBuildStatusFragment.getRequestMap(requestMap);
        requestMap = proBuildPlanFragment.getRequestMap(requestMap);
        // id goes in last, so it overrides any id a page may have put.
        requestMap.put("id", info.getId());
        //提交
        ProjectManageServiceManage.updateProBuildApp(getClass().getSimpleName(), requestMap,
                workFiles,
                buildFiles,
                sjFiles,
                new StateUpdateListener() {
                    @Override
                    public void onStateUpdateText(String text) {
                        // While files upload, each progress text replaces the loading dialog
                        // message.
                        showLoadingDialog(text);
                    }
                }, new HttpResultSubscriber<UploadHttpResult<Object>>() {
                    @Override
                    public void onSucceed(UploadHttpResult<Object> httpResult) {
                        ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.saved_successfully));
                        // resultCode is the static 205.
                        setResult(resultCode);
                        baseFinish();
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable httpResult) {
                        super.error(httpResult);
                        dismissDialog();
                        // The screen stays open with its inputs, so the user can try again.
                        ToastUtil.showError(instance, httpResult.message);
                    }
                });
    }

    /**
     * ruleId is the record id, and status is the only body field. Reporting and passing both send
     * 1; returning sends 2.
     */
    private void submit(int ruleId,int status){
        //上报
        Map map = new HashMap();
        map.put("status",status);
        ProjectManageServiceManage.appearProvinceProBuildApp(getClass().getSimpleName(), ruleId, map, new HttpResultSubscriber<UploadHttpResult<Object>>() {
            @Override
            public void onSucceed(UploadHttpResult<Object> httpResult) {
                dismissDialog();
                ToastUtil.showInfo(instance, "提交成功");
                setResult(resultCode);
                baseFinish();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable httpResult) {
                super.error(httpResult);
                dismissDialog();
                // A failure shows the server message in a one-button dialog and keeps the screen
                // open.
                new PatrolDialog.Builder(instance)
                        .setImageView(R.mipmap.road_dialog_loser)
                        .setMessage(httpResult.message)
                        .setType(PatrolDialog.SINGLE)
                        .setSingleBtnName(CommonUtils.getResString(R.string.string_back))
                        .show();
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Inside this method, requestCode and resultCode are the parameters, which hide the static
        // fields. The check compares them with CountyBuildAppearActivity's own constants.
        if (CountyBuildAppearActivity.requestCode==requestCode&& CountyBuildAppearActivity.resultCode==resultCode){
            setResult(resultCode);
            baseFinish();
        }
    }
}
