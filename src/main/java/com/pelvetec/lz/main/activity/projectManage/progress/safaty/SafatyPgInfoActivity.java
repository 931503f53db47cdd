/*
 * Read-only detail screen for one safety progress record, split into three tabs: basic
 * information, progress and fund review. The record arrives as an Intent extra and is handed to
 * all three tab fragments, with the two edit fragments in read-only mode. Unless the screen is
 * opened as history, a relabeled bottom button opens SafatyPgMoreActivity for the same record and
 * year.
 */
package com.pelvetec.lz.main.activity.projectManage.progress.safaty;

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
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.peojectManage.progress.SafatyPgInfo;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class SafatyPgInfoActivity extends BaseActivity implements OnNoDoubleClickLisetener {

    public static final int requestCode = 201;//跳转请求码
    public static final int resultCode = 202;//跳转结果码

    private Toolbar toolbar;
    private TextView toolbarTitle;
    private Button btnSubmit;
    private Button btnCancle;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ConstraintLayout clBottombtn;

    private SkillPgBasisInfoFragment skillPgBasisInfoFragment;
    private SafatyPgEditFragment safatyPgEditFragment;
    private SafatyPlanEditComFragment safatyPlanEditComFragment;
    /**
     * This is true when the screen is opened from SafatyPgMoreActivity's list. It hides the bottom
     * bar, so that list cannot be reopened from one of its own rows.
     */
    private boolean history = false;

    private SafatyPgInfo info;//数据Bean

    public static void start(Activity activity, SafatyPgInfo info, boolean history) {
        Intent starter = new Intent(activity, SafatyPgInfoActivity.class);
        starter.putExtra("info", info);
        starter.putExtra("history", history);
        // The screen is started for a result with code 201, and SafatyPgMoreActivity reloads its
        // list when result 202 comes back for that code.
        activity.startActivityForResult(starter, requestCode);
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
        initToolbar(toolbar, toolbarTitle, "安全防护详情");
        if (!history) {
            btnSubmit.setText("查看更多");
            clBottombtn.setVisibility(View.VISIBLE);
        } else {
            clBottombtn.setVisibility(View.GONE);
        }
        // The cancel button is hidden in both modes, leaving only the submit button in the bottom
        // bar.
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

        skillPgBasisInfoFragment = new SkillPgBasisInfoFragment(info);
        // The false argument makes both edit fragments read-only, because this screen only
        // displays the record.
        safatyPgEditFragment = new SafatyPgEditFragment(info, false);
        safatyPlanEditComFragment = new SafatyPlanEditComFragment(info, false);

        fragmetns.add(skillPgBasisInfoFragment);
        fragmetns.add(safatyPgEditFragment);
        fragmetns.add(safatyPlanEditComFragment);

        TabLayoutAdapter tabLayoutAdapter = new TabLayoutAdapter(getSupportFragmentManager(), fragmetns, tabs);
        viewPager.setAdapter(tabLayoutAdapter);
        // A limit above the tab count keeps all three fragments alive while the user swipes
        // between tabs.
        viewPager.setOffscreenPageLimit(10);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                // An empty year string becomes null, so start leaves out the year extra. Any other
                // value is parsed with Integer.valueOf, which throws NumberFormatException on
                // non-numeric text.
                SafatyPgMoreActivity.start(instance, info, info.getYear().isEmpty() ? null : Integer.valueOf(info.getYear()));
                break;
        }
    }

}
