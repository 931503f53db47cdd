/*
 * Shows the details of one technical condition record. start() packs the SkillStatusInfo into the
 * launching intent under the key "info". init() reads it back and hands it to a
 * SkillStatusInfoFragment placed in the fragment container.
 */
package com.pelvetec.lz.main.activity.projectManage.skill;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelvetec.lz.R;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.peojectManage.skillStatus.SkillStatusInfo;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

public class SkillStatusInfoActivity extends BaseActivity implements OnNoDoubleClickLisetener {
    private Toolbar toolbar;
    private TextView toolbarTitle;
    private SkillStatusInfo SkillInfo;
    private SkillStatusInfoFragment skillStatusInfoFragment;

    /**
     * The extra key "info" must match the one read in getIntentData.
     */
    public static void start(Context context, SkillStatusInfo info) {
        Intent starter = new Intent(context, SkillStatusInfoActivity.class);
        starter.putExtra("info", info);
        context.startActivity(starter);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_pm_skill_status_info;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbarTitle = findView(R.id.toolbar_title);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        getIntentData();
        initView();
    }

    private void getIntentData() {
        Intent intent = getIntent();
        // getParcelableExtra returns null when the extra is absent, and the value is passed
        // straight to the fragment.
        SkillInfo = intent.getParcelableExtra("info");
    }

    private void initView() {
        initToolbar(toolbar, toolbarTitle, "综合技术状况评定详情");
        skillStatusInfoFragment = new SkillStatusInfoFragment(SkillInfo);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace swaps out any fragment already in the container, and commitAllowingStateLoss
        // lets the commit go ahead even after the activity's state has been saved.
        transaction.replace(R.id.fragment, skillStatusInfoFragment).commitAllowingStateLoss();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }
}
