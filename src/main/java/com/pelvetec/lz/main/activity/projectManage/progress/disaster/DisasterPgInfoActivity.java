/*
 * Read-only detail view of one disaster-prevention progress record, with three tabs: basic info,
 * progress and funds review. The record and a history flag come from the Intent. When history is
 * false, the bottom bar shows one button that opens DisasterPgMoreActivity for the same record and
 * year. When history is true (as when opened from that list), the bar is hidden, so the list
 * cannot be opened again from here.
 */
package com.pelvetec.lz.main.activity.projectManage.progress.disaster;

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
import com.pelvetec.lz.main.activity.projectManage.plan.safaty.SafatyPlanEditComFragment;
import com.pelvetec.lz.main.activity.projectManage.progress.curing.SkillPgBasisInfoFragment;
import com.pelvetec.lz.main.activity.projectManage.progress.safaty.SafatyPgEditFragment;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.peojectManage.progress.SafatyPgInfo;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class DisasterPgInfoActivity extends BaseActivity implements OnNoDoubleClickLisetener {

    private Toolbar toolbar;
    private TextView toolbarTitle;

    private TabLayout tabLayout;
    private ViewPager viewPager;

    private SafatyPgInfo info;
    /**
     * The false initializer is overwritten by getIntentData, whose default is also false.
     */
    private boolean history = false;

    private SkillPgBasisInfoFragment skillPgBasisInfoFragment;
    private SafatyPgEditFragment safatyPgEditFragment;
    private SafatyPlanEditComFragment safatyPlanEditComFragment;

    private Button btnSubmit;
    private Button btnCancle;
    private ConstraintLayout clBottombtn;

    /**
     * Same values as DisasterPgEditActivity's codes, so a caller checking one pair also matches
     * the other.
     */
    public final static int requestCode = 201;
    public final static int resultCode = 202;

    /**
     * The only entry point here always sets the history extra explicitly.
     */
    public static void start(Activity instance, SafatyPgInfo info, boolean history) {
        Intent intent = new Intent(instance, DisasterPgInfoActivity.class);
        intent.putExtra("info", info);
        intent.putExtra("history", history);
        instance.startActivityForResult(intent, requestCode);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_pm_bridge_plan_edit;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbarTitle = findView(R.id.toolbar_title);

        btnSubmit = findView(R.id.btn_submit);
        btnCancle = findView(R.id.btn_cancle);
        tabLayout = findView(R.id.tabLayout);
        viewPager = findView(R.id.viewPager);

        clBottombtn = findView(R.id.cl_bottombtn);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        getIntentData();
        initView();
    }

    private void getIntentData() {
        info = getIntent().getParcelableExtra("info");
        history = getIntent().getBooleanExtra("history", false);
    }

    private void initView() {
        initToolbar(toolbar, toolbarTitle, "灾毁防治详情");
        // The submit button is relabeled and reused as the "view more" button, and the whole bar
        // is hidden for history records.
        if (!history) {
            btnSubmit.setText("查看更多");
            clBottombtn.setVisibility(View.VISIBLE);
        } else {
            clBottombtn.setVisibility(View.GONE);
        }
        // Hidden in both modes. onClick has no case for it, so it would do nothing even if it were
        // shown.
        btnCancle.setVisibility(View.GONE);

        initTablayout();
        btnSubmit.setOnClickListener(new NoDoubleClickLisetener(this));
        btnCancle.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    private void initTablayout() {
        List<String> tabs = new ArrayList<>();
        List<Fragment> fragmetns = new ArrayList<>();
        tabs.add("基本情况");
        tabs.add("进展情况");
        tabs.add("资金审核");

        // Both progress and funds fragments get false, while the edit screen passes true to the
        // progress fragment.
        skillPgBasisInfoFragment = new SkillPgBasisInfoFragment(info);
        safatyPgEditFragment = new SafatyPgEditFragment(info, false);
        safatyPlanEditComFragment = new SafatyPlanEditComFragment(info, false);
        fragmetns.add(skillPgBasisInfoFragment);
        fragmetns.add(safatyPgEditFragment);
        fragmetns.add(safatyPlanEditComFragment);

        //初始化fragment
        TabLayoutAdapter tabLayoutAdapter = new TabLayoutAdapter(getSupportFragmentManager(), fragmetns, tabs);
        viewPager.setAdapter(tabLayoutAdapter);
        viewPager.setOffscreenPageLimit(10);

        //使labout和veiwpage关联起来
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // The year string is turned into the Integer extra, for example "2021" becomes
                // 2021 and "" becomes null, in which case no "year" extra is added. A non-empty
                // year must be a plain decimal integer for Integer.valueOf.
                DisasterPgMoreActivity.start(instance, info, info.getYear().isEmpty() ? null : Integer.valueOf(info.getYear()));
                break;
        }
    }
}
