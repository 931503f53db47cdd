/*
 * Shows one bridge reserve record as two tabs and lets the user report it or act on it as an
 * approver, depending on flags in the record. The record arrives as a Parcelable extra, and init
 * reads it before building the tabs and the bottom button. updataInfo stores a mode in the
 * button's tag, and onClick reads it back to pick either a confirmation dialog or an approval
 * dialog. Both dialogs end in one of two network calls that take the record id. On success the
 * calls set resultCode and finish, so the caller started through start can refresh.
 */
package com.pelvetec.lz.main.activity.projectManage.reserve.bridge;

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

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.TabLayoutAdapter;
import com.pelvetec.lz.main.activity.projectManage.bridgeBasis.BridgeBaisMoveFragment;
import com.pelvetec.lz.main.activity.projectManage.bridgeBasis.BridgeBasisInfoFragment;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.peojectManage.bridge.BridgeReserveInfo;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.projectManager.ProjectManageServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.dialog.PMApproveDialog;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class BridgeReserveInfoActivity extends BaseActivity implements OnNoDoubleClickLisetener {
    /**
     * start passes requestCode to startActivityForResult so the caller can match this screen in
     * onActivityResult. resultCode is set only after a report or send-back request succeeds; a
     * plain back press returns the default result.
     */
    public static final int requestCode = 204;
    public static final int resultCode = 205;
    private Toolbar toolbar;
    private TextView toolbarTitle;
    private ConstraintLayout clButton;
    private Button btnSubmit;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private BridgeBasisInfoFragment bridgeBasisInfoFragment;
    private BridgeBaisMoveFragment bridgeBaisMoveFragment;
    /**
     * The record read from the "info" extra. Its bridge info feeds both tab fragments, its flags
     * choose the button mode, and its id is sent with each request.
     */
    private BridgeReserveInfo bridgeReserveInfo;

    /**
     * Writes the record under the "info" key, the same key getIntentData reads back. The record
     * therefore has to be Parcelable.
     */
    public static void start(Activity context, BridgeReserveInfo info) {
        Intent starter = new Intent(context, BridgeReserveInfoActivity.class);
        starter.putExtra("info", info);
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
        btnSubmit = findView(R.id.btn_ok);
        tabLayout = findView(R.id.tabLayout);
        viewPager = findView(R.id.viewPager);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // getIntentData must run before initView, because the tab fragments and updataInfo both
        // read bridgeReserveInfo.
        getIntentData();
        initView();
    }

    private void getIntentData() {
        bridgeReserveInfo = getIntent().getParcelableExtra("info");
    }

    private void initView() {
        initToolbar(toolbar, toolbarTitle, "桥梁项目信息详情");
        // This label is only a default. updataInfo, called at the end of initView, overwrites the
        // text and sets the tag that onClick needs.
        btnSubmit.setText(CommonUtils.getResString(R.string.report));
        initTablayout();
        btnSubmit.setOnClickListener(new NoDoubleClickLisetener(this));
        updataInfo();
    }

    /**
     * The title list and the fragment list are handed to the adapter together, so keep them in the
     * same order. Tab 0 is the basis info fragment, and the pager opens on it.
     */
    private void initTablayout() {
        List<String> tabs = new ArrayList<>();
        tabs.add(CommonUtils.getResString(R.string.project_manager_qljcxx));
        tabs.add(CommonUtils.getResString(R.string.project_reserve_situation));
        List<Fragment> fragmetns = new ArrayList<>();
        bridgeBasisInfoFragment = new BridgeBasisInfoFragment(bridgeReserveInfo.getBridgeInfo());
        // The second fragment gets both the bridge info and the whole reserve record, plus a false
        // flag.
        bridgeBaisMoveFragment = new BridgeBaisMoveFragment(bridgeReserveInfo.getBridgeInfo(), bridgeReserveInfo, false);
        fragmetns.add(bridgeBasisInfoFragment);
        fragmetns.add(bridgeBaisMoveFragment);
        TabLayoutAdapter tabLayoutAdapter = new TabLayoutAdapter(getSupportFragmentManager(), fragmetns, tabs);
        viewPager.setAdapter(tabLayoutAdapter);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);
    }

    /**
     * isSubmit is tested before isApprove, so a record with both flags gets report mode, which is
     * tag 1. Approve mode is tag 2. With neither flag the button bar is hidden and no tag is set,
     * so onClick cannot run without a tag.
     */
    private void updataInfo() {
        if (bridgeReserveInfo == null) {
            return;
        }
        if (bridgeReserveInfo.isSubmit()) {
            btnSubmit.setText("上报");
            btnSubmit.setTag(1);
            clButton.setVisibility(View.VISIBLE);
        } else if (bridgeReserveInfo.isApprove()) {
            btnSubmit.setText("审核");
            btnSubmit.setTag(2);
            clButton.setVisibility(View.VISIBLE);
        } else {
            clButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_ok) {
            // Tag 1 asks for a yes/cancel confirmation before reporting. Any other tag, 2 in
            // practice, opens the approval dialog instead.
            if ((int) btnSubmit.getTag() == 1) {    //上报
                new PatrolDialog.Builder(instance).setMessage(CommonUtils.getResString(R.string.is_it_reported)).setType(PatrolDialog.DOUBLE)
                        .setImageView(R.mipmap.road_dialog_warn)
                        .setTwoBtnName(CommonUtils.getResString(R.string.report), CommonUtils.getResString(R.string.cancle))
                        .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                            @Override
                            public void onOkClick(View view) {
                                submit(bridgeReserveInfo.getId());
                            }

                            @Override
                            public void onCancleClick(View view) {

                            }
                        }).show();
            } else {
                new PMApproveDialog.Builder(instance).setOnClickLestener(new PMApproveDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onApproveStatus(View view, Integer status) {
                        // A null status returns without any request. Status 1 approves by calling
                        // the same report endpoint that submit uses. Every other status sends the
                        // record back through requestBack.
                        if (status == null) {
                            return;
                        }
                        if (status == 1) {
                            submit(bridgeReserveInfo.getId());
                        } else {
                            requestBack(bridgeReserveInfo.getId());
                        }
                    }
                }).show();
            }
        }
    }

    /**
     * Sends the record id to bridgeToReported, together with the activity's simple class name. On
     * success it shows a toast, sets resultCode and finishes. On error it shows a single-button
     * dialog with the server's message and stays open, so the user can try again.
     */
    private void submit(int id) {
        ProjectManageServiceManage.bridgeToReported(this.getClass().getSimpleName(), id,
                new HttpResultSubscriber<UploadHttpResult<Object>>() {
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
                        new PatrolDialog.Builder(instance).setImageView(R.mipmap.road_dialog_loser)
                                .setMessage(throwable.message).setType(PatrolDialog.SINGLE).setSingleBtnName(CommonUtils.getResString(R.string.string_back)).show();
                    }
                });
    }

    /**
     * Follows the same flow as submit but calls backReserveBridge. Both methods set the same
     * resultCode, so the caller cannot tell from the result which action succeeded.
     */
    private void requestBack(int id) {
        ProjectManageServiceManage.backReserveBridge(this.getClass().getSimpleName(), id,
                new HttpResultSubscriber<UploadHttpResult<Object>>() {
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
                        new PatrolDialog.Builder(instance).setImageView(R.mipmap.road_dialog_loser)
                                .setMessage(throwable.message).setType(PatrolDialog.SINGLE).setSingleBtnName(CommonUtils.getResString(R.string.string_back)).show();
                    }
                });
    }
}
