/*
 * Detail screen for one curing project, with three tabs: basic information, read-only progress
 * (CuringPgEditFragment with isEdit false) and fund review. The intent extras are read before the
 * tabs are built, because all three fragments are created from info. Unless history is set, a
 * bottom button opens CuringPgMoreActivity for the project's year. CuringPgMoreActivity opens this
 * screen with history true, which hides the bottom bar.
 */
package com.pelvetec.lz.main.activity.projectManage.progress.curing;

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
import com.pelvetec.lz.main.activity.projectManage.plan.curing.CuringPlanEditComFragment;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.peojectManage.progress.CuringPgInfo;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class CuringPgInfoActivity extends BaseActivity implements OnNoDoubleClickLisetener {
    private Toolbar toolbar;
    private TextView toolbarTitle;
    private Button btnSubmit;
    private Button btnCancle;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private CuringPgInfo info;
    private ConstraintLayout clBottombtn;

    private SkillPgBasisInfoFragment skillPgBasisInfoFragment;
    private CuringPgEditFragment curingPgEditFragment;
    private CuringPlanEditComFragment curingPlanEditComFragment;
    private boolean history = false;

    /**
     * Started for a result with code 201; CuringPgMoreActivity reloads its list when it gets this
     * code back together with 202.
     */
    public static void start(Activity activity, CuringPgInfo info, boolean history) {
        Intent intent = new Intent(activity, CuringPgInfoActivity.class);
        intent.putExtra("info", info);
        intent.putExtra("history", history);
        activity.startActivityForResult(intent, requestCode);
    }

    public static final int requestCode = 201;
    public static final int resultCode = 202;

    /**
     * 获取页面布局 Id
     */
    @Override
    public int setContentViewId() {
        return R.layout.road_activity_pm_bridge_plan_edit;
    }

    @Override
    public void initFindView() {
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        toolbarTitle = (TextView) findView(R.id.toolbar_title);
        btnSubmit = (Button) findView(R.id.btn_submit);
        btnCancle = (Button) findView(R.id.btn_cancle);
        tabLayout = (TabLayout) findView(R.id.tabLayout);
        viewPager = (ViewPager) findView(R.id.viewPager);
        clBottombtn = (ConstraintLayout) findView(R.id.cl_bottombtn);
    }

    /**
     * 数据初始化
     */
    @Override
    public void init(Bundle savedInstanceState) {
        // Order matters: initView builds the tab fragments from info, so the extras must be read
        // first.
        getIntentData();
        initView();
    }

    /**
     * 获取传值
     */
    private void getIntentData() {
        info = getIntent().getParcelableExtra("info");
        history = getIntent().getBooleanExtra("history", false);
    }

    /**
     * 初始化试图
     */
    private void initView() {
        initToolbar(toolbar, toolbarTitle, "养护项目详情");
        // When history is false the submit button is relabelled as the "more" button. When history
        // is true the whole bottom bar is hidden, so that button cannot be reached.
        if (!history) {
            btnSubmit.setText("查看更多");
            clBottombtn.setVisibility(View.VISIBLE);
        } else {
            clBottombtn.setVisibility(View.GONE);
        }
        // Cancel is hidden in both modes, so only the submit button is ever usable.
        btnCancle.setVisibility(View.GONE);
        initTablayout();
        btnSubmit.setOnClickListener(new NoDoubleClickLisetener(this));
        btnCancle.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    /**
     * 加载基本情况、进展情况和资金审核页
     */
    private void initTablayout() {
        List<String> tabs = new ArrayList<String>();
        List<Fragment> fragmetns = new ArrayList<>();
        tabs.add("基本情况");
        tabs.add("进展情况");
        tabs.add("资金审核");

        skillPgBasisInfoFragment = new SkillPgBasisInfoFragment(info);
        // Passing false opens the progress tab read-only, so this screen only displays values.
        curingPgEditFragment = new CuringPgEditFragment(info, false);
        curingPlanEditComFragment = new CuringPlanEditComFragment(info, false);

        fragmetns.add(skillPgBasisInfoFragment);
        fragmetns.add(curingPgEditFragment);
        fragmetns.add(curingPlanEditComFragment);

        TabLayoutAdapter tabFragmentAdapter = new TabLayoutAdapter(getSupportFragmentManager(),
                fragmetns, tabs);
        viewPager.setAdapter(tabFragmentAdapter);
        // A limit of 10 is above the three pages, so every tab stays alive while the user switches
        // between them.
        viewPager.setOffscreenPageLimit(10);
        tabLayout.setupWithViewPager(viewPager);

        viewPager.setCurrentItem(0);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit://查看更多
                // An empty year is passed as null, so start leaves out the year extra. Otherwise
                // the text is parsed, for example "2021" becomes 2021.
                CuringPgMoreActivity.start(instance, info, info.getYear().isEmpty() ? null : Integer.valueOf(info.getYear()));
                break;
        }
    }
}
