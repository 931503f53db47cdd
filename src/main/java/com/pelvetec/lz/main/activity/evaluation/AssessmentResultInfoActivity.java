/*
 * Shows one assessment's results in a tabbed pager, using data passed in by another screen.
 * startIntent packs the result, the ranking info, a rank and a type into the Intent. init reads
 * them back and builds one or two fragments from them. A custom tab adapter draws the tabs and
 * tracks which one is selected. Tab clicks switch the pager and notify the page that was selected.
 */
package com.pelvetec.lz.main.activity.evaluation;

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
import com.pelvetec.lz.main.fragment.eva.AssessmentResultInfoFragment;
import com.pelvetec.lz.main.fragment.eva.AssessmentRrsultLineRankingFragment;
import com.pelvetec.lz.model.assessment.AssessmentInfo;
import com.pelvetec.lz.model.assessment.AssessmentRingingInfo;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.widget.NoScrollViewPager;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class AssessmentResultInfoActivity extends BaseActivity {
    private Toolbar toolbar;
    private TextView toolbarTitle;

    private TabLayout tabLayout;
    private List<String> tabs = new ArrayList<>();
    private NoScrollViewPager viewPager;
    private List<Fragment> fragmentList = new ArrayList<>();

    private TabLayoutCustomAdapter tabLayoutCustomAdapter;
    private AssessmentResultInfoFragment resultInfoFragment;
    private AssessmentRrsultLineRankingFragment lineRankingFragment;

    //排名信息
    private AssessmentRingingInfo rankingInfo;
    //自己的评定结果信息
    private AssessmentInfo resultInfo;

    private AssessmentInfo assessmentInfo;

    private int type;

    private int ranking;//排名


    /**
     * The extra keys here must match those read in getIntentData; both info objects travel as
     * Parcelables.
     */
    public static void startIntent(Activity activity, AssessmentInfo resultInfo
            , AssessmentRingingInfo rankingInfo, int rankIng, int type) {
        Intent intent = new Intent(activity, AssessmentResultInfoActivity.class);
        intent.putExtra("rankingInfo", rankingInfo);
        intent.putExtra("ranking", rankIng);
        intent.putExtra("resultInfo", resultInfo);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_assessment_result_info;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbarTitle = findView(R.id.toolbar_title);
        tabLayout = findView(R.id.tablayout);
        viewPager = findView(R.id.viewpager);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Order matters: the fragments in initView are built from the fields this call fills.
        getIntentData();
        initView();
    }

    private void getIntentData() {
        rankingInfo = getIntent().getParcelableExtra("rankingInfo");
        resultInfo = getIntent().getParcelableExtra("resultInfo");
        ranking = getIntent().getIntExtra("ranking", 0);
        // A caller that omits the type gets 10322, which still allows the second tab.
        type = getIntent().getIntExtra("type", 10322);

    }

    private void initView() {
        initToolbar(toolbar, toolbarTitle, CommonUtils.getResString(R.string.eva_info));

        // The first tab and its fragment are always added, so fragmentList is never empty.
        tabs.add(CommonUtils.getResString(R.string.conservation_eva));

        resultInfoFragment = AssessmentResultInfoFragment.newInstance(resultInfo
                , rankingInfo, ranking, type);
        fragmentList.add(resultInfoFragment);

        // The second tab needs a non-null result, plan type 3, and a type other than 10323. For
        // example, plan type 3 with type 10322 gives two tabs, while plan type 3 with type 10323
        // gives one.
        if (resultInfo != null && resultInfo.getPlanType() == 3 && type != 10323) {
            tabLayout.setVisibility(View.VISIBLE);

            tabs.add(CommonUtils.getResString(R.string.road_eva));

            lineRankingFragment = AssessmentRrsultLineRankingFragment.newInstance(resultInfo
                    , rankingInfo, ranking);
            fragmentList.add(lineRankingFragment);
        }

        // tabs and fragmentList are filled in step, so index i names page i.
        tabLayoutCustomAdapter = new TabLayoutCustomAdapter(instance, getSupportFragmentManager()
                , fragmentList, tabs);
        viewPager.setAdapter(tabLayoutCustomAdapter);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setupWithViewPager(viewPager);
        // setupWithViewPager has just made one tab per adapter page, so getTabAt(i) finds a tab as
        // long as the adapter counts as many pages as tabs holds.
        for (int i = 0; i < tabs.size(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(tabLayoutCustomAdapter.getCustomView(i));
            // The listener is only added after this loop, so the first tab's selected look is set
            // here by hand.
            if (i == 0) {
                //默认选中第0个
                tabLayoutCustomAdapter.setSelect(tab, true);
            }
        }
        // The cast in onTabSelected means every page in fragmentList must be a BaseFragment.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //选中状态改变
                tabLayoutCustomAdapter.setSelect(tab, true);
                //切换ViewPager显示内容
                viewPager.setCurrentItem(tab.getPosition());
                //通知当前页的Fragment
                ((BaseFragment) fragmentList.get(tab.getPosition())).onCurrentTabClicked();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                //未选中状态恢复正常
                tabLayoutCustomAdapter.setSelect(tab, false);
            }

            // Tapping the tab that is already current does nothing, so onCurrentTabClicked is not
            // called again.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The pager opens on the first page, matching the tab marked selected above.
        viewPager.setCurrentItem(0);
    }
}
