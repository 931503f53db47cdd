/*
 * Hosts two tabs over a ViewPager, each a StaffingListFragment, with an add button tied to the
 * first tab and a return button tied to the second. Selecting a tab swaps which button shows and
 * tells that tab's fragment it was selected. Each button opens its submit screen for a result, and
 * every result that comes back is handed to both fragments.
 */
package com.pelvetec.lz.main.activity.eps.staffing;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.TabLayoutCustomTextAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.main.base.BaseFragment;
import com.pelvetec.lz.main.fragment.eps.staffing.StaffingListFragment;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class StaffingActivity extends BaseActivity implements OnNoDoubleClickLisetener {


    private Toolbar toolbar;
    private TextView toolbatTitle;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private Button btnAdd;
    private Button btnReturn;
    /**
     * tabs and fragmentList must keep the same order and size, since index i of one titles index i
     * of the other.
     */
    private List<String> tabs = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();
    private TabLayoutCustomTextAdapter tabLayoutCustomAdapter;
    private StaffingListFragment staffingFragment;
    private StaffingListFragment returnFragment;


    @Override
    public int setContentViewId() {
        return R.layout.road_activity_car_register;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbatTitle = findView(R.id.toolbar_title);
        btnAdd = findView(R.id.btn_add);
        btnReturn = findView(R.id.btn_return);
        tabLayout = findView(R.id.tablayout);
        viewPager = findView(R.id.viewpager);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initView();
        initTablayout();
    }


    /**
     * Must run before initTablayout, which reads both lists.
     */
    private void initView() {
        initToolbar(toolbar, toolbatTitle, CommonUtils.getResString(R.string.function_eps_manager_foreign_regist));

        tabs.add(CommonUtils.getResString(R.string.driver_information));
        tabs.add(CommonUtils.getResString(R.string.persuade));

        // The first tab gets the fragment made with 2 and the second the one made with 1;
        // ReturnSubmitActivity sends its records with return flag 1.
        staffingFragment = StaffingListFragment.newInstance(2);
        returnFragment = StaffingListFragment.newInstance(1);

        fragmentList.add(staffingFragment);
        fragmentList.add(returnFragment);

        btnAdd.setOnClickListener(new NoDoubleClickLisetener(this));
        btnReturn.setOnClickListener(new NoDoubleClickLisetener(this));

    }

    private void initTablayout() {
        tabLayoutCustomAdapter = new TabLayoutCustomTextAdapter(instance, getSupportFragmentManager(), fragmentList, tabs);
        viewPager.setAdapter(tabLayoutCustomAdapter);

        // Fixed mode gives each tab an equal share of the width.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setupWithViewPager(viewPager);

        //每个子项自定义
        for (int i = 0; i < tabs.size(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(tabLayoutCustomAdapter.getCustomView(i));
            if (i == 0) {
                tabLayoutCustomAdapter.setSelect(tab, true);
            }
        }

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tabLayout.setScrollPosition(tabLayout.getSelectedTabPosition(), 0, true);

                tabLayoutCustomAdapter.setSelect(tab, true);

                // The cast requires every entry of fragmentList to be a BaseFragment.
                BaseFragment fragment = (BaseFragment) fragmentList.get(tab.getPosition());
                fragment.onCurrentTabClicked();

                // Position 0 shows only the add button, and any other tab shows only the return
                // button.
                if (tabLayout.getSelectedTabPosition() == 0) {
                    btnReturn.setVisibility(View.GONE);
                    btnAdd.setVisibility(View.VISIBLE);
                } else {
                    btnAdd.setVisibility(View.GONE);
                    btnReturn.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // The tab being left has its custom view reset, so only one tab looks selected.
                tabLayoutCustomAdapter.setSelect(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_add:
                // StaffingSubmitActivity.requestCode equals ReturnSubmitActivity.requestCode. Both screens share it, so the
                // fragments cannot tell from the code which screen returned.
                baseStartActivityForResult(instance, StaffingSubmitActivity.class, StaffingSubmitActivity.requestCode);
                break;
            case R.id.btn_return:
                baseStartActivityForResult(instance, ReturnSubmitActivity.class, ReturnSubmitActivity.requestCode);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed to both fragments with no filtering here; the null checks cover a
        // result arriving before initView created them.
        if(staffingFragment!=null){
            staffingFragment.onActivityResult(requestCode, resultCode, data);
        }

        if(returnFragment!=null){
            returnFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
