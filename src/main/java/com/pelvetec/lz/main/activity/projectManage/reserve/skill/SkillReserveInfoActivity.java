/*
 * Detail screen for one skill reserve record, opened for a result through start with the record in
 * the "info" extra. The screen shows a basic-info tab and a read-only reserve-form tab. When
 * SkillReserveActivity.skillType is 2, a road or safety tab sits between them. The bottom button's
 * mode comes from the record's isSubmit and isApprove flags. A click first asks for confirmation,
 * then calls either submit or requestBack. Either call sets resultCode and closes the screen on
 * success, or shows the server message on failure.
 */
package com.pelvetec.lz.main.activity.projectManage.reserve.skill;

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
import com.pelvetec.lz.main.activity.projectManage.ProjectManageChildActivity;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.peojectManage.skillStatus.SkillReserveInfo;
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

public class SkillReserveInfoActivity extends BaseActivity implements OnNoDoubleClickLisetener {

    private Toolbar toolbar;
    private TextView toolbarTitle;


    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ConstraintLayout clButton;
    private Button btnSubmit;

    private SkillReserveInfoFragment skillReserveInfoFragment;
    private SkillReserveRoadInfoFragment skillReserveRoadInfoFragment;
    private SkillReserveSafatyInfoFragment skillReserveSafatyInfoFragment;
    private SkillReserveEditFragment skillReserveEditFragment;

    private SkillReserveInfo skillReserveInfo;

    /**
     * requestCode is used by start; resultCode is set only after a successful submit or reject
     * call.
     */
    public static final int requestCode = 0x0000cc;
    public static final int resultCode = 0x0000cd;

    /**
     * The record travels as a Parcelable under the key "info", which getIntentData reads back.
     */
    public static void start(Activity act, SkillReserveInfo skillReserveInfo) {
        Intent intent = new Intent(act, SkillReserveInfoActivity.class);
        intent.putExtra("info", skillReserveInfo);
        act.startActivityForResult(intent, requestCode);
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
        // The intent must be read before initView, because building the tabs and the button state
        // both use skillReserveInfo.
        getIntentData();
        initView();
    }

    private void getIntentData() {
        skillReserveInfo = getIntent().getParcelableExtra("info");
    }

    private void initView() {
        // The title depends on a static field of SkillReserveActivity; a skillType other than 1, 2
        // or 3 skips initToolbar.
        if (SkillReserveActivity.skillType == 1) {
            initToolbar(toolbar, toolbarTitle, "养护工程详情");
        } else if (SkillReserveActivity.skillType == 2) {
            initToolbar(toolbar, toolbarTitle, "安全防护详情");
        } else if (SkillReserveActivity.skillType == 3) {
            initToolbar(toolbar, toolbarTitle, "灾害防治详情");
        }

        // This default label is replaced by updataInfo whenever the button bar is shown.
        btnSubmit.setText(CommonUtils.getResString(R.string.report));

        initTablayout();

        btnSubmit.setOnClickListener(new NoDoubleClickLisetener(this));
        updataInfo();
    }

    //初始化tabLayout
    private void initTablayout() {
        List<String> tabs = new ArrayList<>();
        List<Fragment> fragmetns = new ArrayList<>();

        tabs.add("基础信息");
        // The basic tab is always first and receives the record's nested status info and its
        // detail list.
        fragmetns.add(skillReserveInfoFragment = new SkillReserveInfoFragment(
                skillReserveInfo.getSkillStatusInfo(), skillReserveInfo.getHnMaintainStoreDetailEntitys()));

        // Only skillType 2 adds a middle tab, and ProjectManageChildActivity.isGs picks the road
        // tab over the safety tab, so the pager has either two or three tabs.
        if (SkillReserveActivity.skillType == 2) {
            if (ProjectManageChildActivity.isGs()) {//如果是高速
                tabs.add("路段信息");
                fragmetns.add(skillReserveRoadInfoFragment = new SkillReserveRoadInfoFragment(
                        skillReserveInfo.getHnSafetyProjectVO()));
            } else {
                tabs.add("安全设施现状");
                fragmetns.add(skillReserveSafatyInfoFragment = new SkillReserveSafatyInfoFragment(
                        skillReserveInfo.getHnSafeDetailEntityVO()));
            }
        }

        tabs.add(CommonUtils.getResString(R.string.project_reserve_situation));
        // The last tab reuses the edit fragment with isEdit false, so it shows the reserve fields
        // locked.
        fragmetns.add(skillReserveEditFragment = new SkillReserveEditFragment(skillReserveInfo, false));

        TabLayoutAdapter tabLayoutAdapter = new TabLayoutAdapter(getSupportFragmentManager(), fragmetns, tabs);

        viewPager.setAdapter(tabLayoutAdapter);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);


    }


    private void updataInfo() {

        if (skillReserveInfo == null) {
            return;
        }

        // The tag stores the mode for onClick: 1 means report and 2 means approve. isSubmit wins
        // when both flags are set. With neither flag the bar is hidden, so the untagged button
        // cannot be clicked.
        if (skillReserveInfo.isSubmit()) {
            btnSubmit.setText("上报");
            btnSubmit.setTag(1);
            clButton.setVisibility(View.VISIBLE);
        } else if (skillReserveInfo.isApprove()) {
            btnSubmit.setText("审核");
            btnSubmit.setTag(2);
            clButton.setVisibility(View.VISIBLE);
        } else {
            clButton.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok://提交
                // Tag 1 asks for confirmation before reporting; any other tag opens the approval
                // dialog.
                if ((int) btnSubmit.getTag() == 1) {
                    new PatrolDialog.Builder(instance).setMessage(CommonUtils.getResString(R.string.is_it_reported))
                            .setType(PatrolDialog.DOUBLE).setImageView(R.mipmap.road_dialog_warn)
                            .setTwoBtnName(CommonUtils.getResString(R.string.report), CommonUtils.getResString(R.string.cancle))
                            .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                                @Override
                                public void onOkClick(View v) {

                                    submit(skillReserveInfo.getId());
                                }

                                @Override
                                public void onCancleClick(View v) {
                                }
                            }).show();
                } else {
                    new PMApproveDialog.Builder(instance).setOnClickLestener(new PMApproveDialog.Builder.SetOnclickListener() {
                        @Override
                        public void onApproveStatus(View v, Integer approveStatus) {
                            // A null status leaves without any request. A status of 1 calls
                            // submit, the same endpoint used for reporting, and any other value
                            // calls requestBack.
                            if(approveStatus ==null){
                                return;
                            }
                            if (approveStatus == 1) {
                                submit(skillReserveInfo.getId());
                            } else {
                                //驳回
                                requestBack(skillReserveInfo.getId());
                            }
                        }

                    }).show();
                }

                break;
        }
    }

    //提交
    private void submit(int id) {
        // The class's simple name is passed along with the id. On success the dialog is dismissed,
        // a toast is shown, resultCode is set and the screen closes. On error the screen stays
        // open after showing e.message.
        ProjectManageServiceManage.skillToReported(getClass().getSimpleName(), id, new HttpResultSubscriber<UploadHttpResult<Object>>() {
            @Override
            public void onSucceed(UploadHttpResult<Object> objectUploadHttpResult) {
                dismissDialog();
                ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.successfully_reported));
                setResult(resultCode);
                baseFinish();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable e) {
                super.error(e);
                dismissDialog();
                new PatrolDialog.Builder(instance).setImageView(R.mipmap.road_dialog_loser).setMessage(e.message)
                        .setType(PatrolDialog.SINGLE).setSingleBtnName(CommonUtils.getResString(R.string.string_back)).show();
            }
        });
    }

    //驳回
    private void requestBack(int id) {
        // Follows the same flow as submit but calls backReserveMaintain and shows a fixed success
        // toast.
        ProjectManageServiceManage.backReserveMaintain(getClass().getSimpleName(), id, new HttpResultSubscriber<UploadHttpResult<Object>>() {
            @Override
            public void onSucceed(UploadHttpResult<Object> objectUploadHttpResult) {
                dismissDialog();
                ToastUtil.showInfo(instance, "提交成功");
                setResult(resultCode);
                baseFinish();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable e) {
                super.error(e);
                dismissDialog();
                new PatrolDialog.Builder(instance).setImageView(R.mipmap.road_dialog_loser).setMessage(e.message)
                        .setType(PatrolDialog.SINGLE).setSingleBtnName(CommonUtils.getResString(R.string.string_back)).show();
            }
        });
    }
}
