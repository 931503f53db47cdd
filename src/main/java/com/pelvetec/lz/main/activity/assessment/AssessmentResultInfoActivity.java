/*
 * Shows assessment details as one or two tab pages inside a NoScrollViewPager. getIntentData reads
 * back the four extras written by startIntent. initView always adds an
 * AssessmentResultInfoFragment page. It adds an AssessmentRrsultLineRankingFragment page only when
 * resultInfo is non-null, its plan type is 3 and type is not 10323. Tab titles and fragments are
 * kept in two lists with matching indexes, and both go to TabLayoutCustomAdapter before the
 * TabLayout is bound to the pager. A tab listener keeps the custom tab views' selected state in
 * step and tells the selected fragment through onCurrentTabClicked.
 */
package com.pelvetec.lz.main.activity.assessment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.TabLayoutCustomAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.main.base.BaseFragment;
import com.pelvetec.lz.main.fragment.assessment.AssessmentResultInfoFragment;
import com.pelvetec.lz.main.fragment.assessment.AssessmentRrsultLineRankingFragment;
import com.pelvetec.lz.model.assessment.AssessmentInfo;
import com.pelvetec.lz.model.assessment.AssessmentRingingInfo;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.widget.NoScrollViewPager;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 考核结果详情
 */

public class AssessmentResultInfoActivity extends BaseActivity {

    private TabLayout tabLayout;
    private NoScrollViewPager viewPager;
    private Toolbar toolbar;
    private TextView toolbarTitle;
    /**
     * tabs and fragmentList must grow together in the same order, because index i of each
     * describes the same page for the adapter and for the tab listener.
     */
    private List<String> tabs = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();
    private TabLayoutCustomAdapter tabLayoutCustomAdapter;
    private AssessmentRingingInfo rankingInfo;
    private AssessmentInfo resultInfo;
    private AssessmentResultInfoFragment resultInfoFragment;
    private AssessmentRrsultLineRankingFragment lineRankingFragment;
    private AssessmentInfo assessmentInfo;
    private int ranking;
    private int type;


    /**
     * The keys written here must match the ones read in getIntentData; position is stored under
     * "ranking".
     */
    public static void startIntent(Activity context, AssessmentInfo resultInfo,
                                   AssessmentRingingInfo ringingInfo, int position, int type) {
        Intent intent = new Intent(context, AssessmentResultInfoActivity.class);
        intent.putExtra("rankingInfo", ringingInfo);
        intent.putExtra("ranking", position);
        intent.putExtra("resultInfo", resultInfo);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_assessment_result_info;
    }

    @Override
    public void initFindView() {
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        toolbarTitle = (TextView) findView(R.id.toolbar_title);
        tabLayout = (TabLayout) findView(R.id.tablayout);
        viewPager = (NoScrollViewPager) findView(R.id.viewpager);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        getIntentData();
        initView();
    }

    private void getIntentData() {
        rankingInfo = getIntent().getParcelableExtra("rankingInfo");
        resultInfo = getIntent().getParcelableExtra("resultInfo");
        // ranking falls back to 0 and type to 10322 when the extras are missing.
        ranking = getIntent().getIntExtra("ranking", 0);
        type = getIntent().getIntExtra("type", 10322);
    }

    private void initView() {
        initToolbar(toolbar, toolbarTitle, CommonUtils.getResString(R.string.assessment_details));
        //养护考核
        tabs.add(CommonUtils.getResString(R.string.conservation_assessment));
        // The first page is always present and gets the plan, the row, the rank and the type.
        resultInfoFragment = AssessmentResultInfoFragment.newInstance(resultInfo, rankingInfo, ranking, type);
        fragmentList.add(resultInfoFragment);
        //路线评价
        if (resultInfo != null && resultInfo.getPlanType() == 3 && type != 10323) {
            tabLayout.setVisibility(View.VISIBLE);
            tabs.add(CommonUtils.getResString(R.string.route_evaluation));
            lineRankingFragment = AssessmentRrsultLineRankingFragment.newInstance(this.resultInfo, rankingInfo, ranking);
            fragmentList.add(lineRankingFragment);
        }

        // The adapter is built only after both lists are complete, so it sees the final page
        // count.
        tabLayoutCustomAdapter = new TabLayoutCustomAdapter(instance,
                getSupportFragmentManager(), fragmentList, tabs);
        viewPager.setAdapter(tabLayoutCustomAdapter);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // setupWithViewPager creates one tab per adapter page, so the custom views below can only
        // be set after this call.
        tabLayout.setupWithViewPager(viewPager);
        // The loop runs over tabs.size(), which equals the adapter's page count, so getTabAt
        // returns a tab for every index.
        for (int i = 0; i < tabs.size(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(tabLayoutCustomAdapter.getCustomView(i));
            if (i == 0) {
                // Tab 0 is marked selected here by hand, because the listener that normally does
                // this is only attached afterwards.
                tabLayoutCustomAdapter.setSelect(tab, true);
            }
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each fragment at this index is cast to BaseFragment, so every page added to
                // fragmentList has to extend it. The pager is moved to the tab's position before
                // the fragment is notified.
                tabLayoutCustomAdapter.setSelect(tab, true);
                viewPager.setCurrentItem(tab.getPosition());
                ((BaseFragment) fragmentList.get(tab.getPosition())).onCurrentTabClicked();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Clears the selected look of the tab that was left, so only one tab appears
                // selected.
                tabLayoutCustomAdapter.setSelect(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Starts on the first page, which matches the tab marked selected in the loop above.
        viewPager.setCurrentItem(0);
    }
}
