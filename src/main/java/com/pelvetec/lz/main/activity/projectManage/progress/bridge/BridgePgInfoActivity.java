/*
 * Shows a read-only detail screen for a bridge progress record, with three tabs: basic info,
 * progress (BridgePgEditFragment with isEdit false) and funds review (BridgePlanEditComFragment
 * with false). The bottom bar appears only when history is false. In that case the submit button
 * is relabelled 查看更多 and opens BridgePgMoreActivity with the record and its year. The cancel
 * button is always hidden.
 */
package com.pelvetec.lz.main.activity.projectManage.progress.bridge;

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
import com.pelvetec.lz.main.activity.projectManage.plan.bridge.BridgePlanEditComFragment;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.peojectManage.progress.BridgePgInfo;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 桥梁项目详情
 */
public class BridgePgInfoActivity extends BaseActivity implements OnNoDoubleClickLisetener {
    private Toolbar toolbar;
    private TextView toolbarTitle;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private Button btnSubmit;
    private Button btnCancle;

    public static final int requestCode = 201;
    public static final int resultCode = 202;
    private BridgePgInfo info;
    private BridgePgEditFragment bridgePgEditFragment;
    private BridgePgBasisInfoFragment bridgePgBasisInfoFragment;
    private BridgePlanEditComFragment bridgePlanEditComFragment;
    private boolean history = false;
    private ConstraintLayout clBottombtn;

    /**
     * This is the only launcher in this class, so callers must always say whether the record is a
     * history record.
     */
    public static void start(Activity context, BridgePgInfo info, boolean history) {
        Intent starter = new Intent(context, BridgePgInfoActivity.class);
        starter.putExtra("info", info);
        starter.putExtra("history", history);
        context.startActivityForResult(starter, requestCode);
    }

    @Override
    public int setContentViewId() {
        // It reuses the bridge plan edit layout, which supplies the cl_bottombtn container used to
        // hide the whole button bar.
        return R.layout.road_activity_pm_bridge_plan_edit;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbarTitle = findView(R.id.toolbar_title);
        btnSubmit = findView(R.id.btn_submit);
        btnCancle = findView(R.id.btn_cancle);
        tabLayout = findView(R.id.tabLayout);
        clBottombtn = findView(R.id.cl_bottombtn);
        viewPager = findView(R.id.viewPager);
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

    /**
     * When history is true the whole bottom bar is hidden. Otherwise the submit button is reused
     * to open the "more" screen. The cancel listener is attached even though the button is always
     * GONE and its click branch is empty.
     */
    private void initView() {
        initToolbar(toolbar, toolbarTitle, "桥梁项目详情");
        if (!history) {
            btnSubmit.setText("查看更多");
            clBottombtn.setVisibility(View.VISIBLE);
        } else {
            clBottombtn.setVisibility(View.GONE);
        }
        btnCancle.setVisibility(View.GONE);
        initTablayout();
        btnSubmit.setOnClickListener(new NoDoubleClickLisetener(this));
        btnCancle.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    /**
     * The tab titles and fragments are added in the same order, so each title lines up with its
     * page; the screen opens on "基本情况" at index 0, and the offscreen limit keeps all three pages
     * alive.
     */
    private void initTablayout() {
        List<String> tabs = new ArrayList<>();
        List<Fragment> fragmetns = new ArrayList<>();

        tabs.add("基本情况");
        tabs.add("进展情况");
        tabs.add("资金审核");
        bridgePgBasisInfoFragment = new BridgePgBasisInfoFragment(info);
        bridgePgEditFragment = new BridgePgEditFragment(info, false);
        bridgePlanEditComFragment = new BridgePlanEditComFragment(info, false);
        fragmetns.add(bridgePgBasisInfoFragment);
        fragmetns.add(bridgePgEditFragment);
        fragmetns.add(bridgePlanEditComFragment);

        TabLayoutAdapter tabLayoutAdapter = new TabLayoutAdapter(getSupportFragmentManager(), fragmetns, tabs);
        viewPager.setAdapter(tabLayoutAdapter);
        viewPager.setOffscreenPageLimit(10);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // An empty year string passes null; any other string is parsed with
                // Integer.valueOf, which throws NumberFormatException for non-numeric text.
                BridgePgMoreActivity.start(instance, info, info.getYear().isEmpty() ? null : Integer.valueOf(info.getYear()));
                break;
            case R.id.btn_cancle:

                break;
            default:
                break;
        }
    }
}
