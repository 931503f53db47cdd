/*
 * Shows a second-level project management menu for the Function passed in by startIntent: that
 * Function's menu URL id and the user's role, as reported by DemoCache, choose which groups of
 * Function entries fill a RecyclerView through FunctionTypeAdapter. The public static isCountry
 * flag, read through isGs(), decides which Function ids each group lists. initUI sets the flag
 * from the role, the TabLayout resets it on each tab selection, and switchType rebuilds the whole
 * list from it. Because the flag is static, ProjectManageUtil.isRoadType and later screens see
 * whatever value this activity last wrote. Item taps are handed to the shared function utility
 * from UserStateManage.
 */
package com.pelvetec.lz.main.activity.projectManage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.function.FunctionTypeAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.homefragment.Function;
import com.pelvetec.lz.model.homefragment.FunctionType;
import com.pelvetec.lz.model.homefragment.FunctionTypeChild;
import com.pelvetec.lz.utils.state.UserStateManage;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目管理页面  子条目二级
 */
public class ProjectManageChildActivity extends BaseActivity implements FunctionTypeAdapter.OnFunctionItemListener {

    /**
     * Shared by all instances and read by ProjectManageUtil through isGs(). 1 makes isGs() true
     * and 2, the default, makes it false; this file assigns no other value.
     */
    public static Integer isCountry = 2;

    private Toolbar toolbar;
    private TextView toolbarTitle;

    private RecyclerView rvlist;
    private TabLayout tabLayout;

    /**
     * Rows handed to the adapter; switchType clears and refills this same list object each time.
     */
    private List<FunctionType> functionList = new ArrayList<>();
    private FunctionTypeAdapter functionChildAdapter;
    /**
     * Parent menu entry from the launching Intent; its menu name titles the toolbar and its menu
     * URL id picks which data set is built.
     */
    private Function fath;

    /**
     * The extra key "fath" must match the one read in init, and the Function travels as a
     * Parcelable.
     */
    public static void startIntent(Activity context, Function fath) {
        Intent intent = new Intent(context, ProjectManageChildActivity.class);
        intent.putExtra("fath", fath);
        context.startActivity(intent);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_project_manage_child;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbarTitle = findView(R.id.toolbar_title);
        rvlist = findView(R.id.rv_function);
        tabLayout = findView(R.id.tabLayout);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Must be read first, since initUI and switchType both dereference fath.
        fath = getIntent().getParcelableExtra("fath");
        initUI();
        // The adapter must exist before switchType runs, because switchType ends by calling
        // updateAll on it.
        initRecycle();
        switchType();
    }

    private void initUI() {
        initToolbar(toolbar, toolbarTitle, fath.getMenuName());
        // Only this branch shows the tab bar, which it does for menu id 10571 whatever the role.
        // It sets isCountry to 2, matching tab 0. A role that matches no branch leaves isCountry
        // at whatever an earlier screen or tab stored, since the field is static.
        if (DemoCache.isProvinceT() || fath.getMenuUrlId() == 10571 || DemoCache.isProCZT() || DemoCache.isCityCZJ() || DemoCache.isCountyCZJ()) {
            tabLayout.setVisibility(View.VISIBLE);
            isCountry = 2;
        } else if (DemoCache.isGLFJ() || DemoCache.isProvinceJ()) {
            isCountry = 1;
        } else if (DemoCache.isZongLuZhang() || DemoCache.isCityJ()) {
            isCountry = 2;
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab 0 maps to isCountry 2 and any other tab maps to 1. The list is rebuilt at
                // once so the groups match the new flag.
                if (tab.getPosition() == 0) {
                    isCountry = 2;
                    switchType();
                } else {
                    isCountry = 1;
                    switchType();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void initRecycle() {
        functionChildAdapter = new FunctionTypeAdapter(instance, R.layout.road_recycle_item_function_child2, functionList);
        rvlist.setAdapter(functionChildAdapter);
        functionChildAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onChildClick(View view, int position, Function bean) {
        // A tap on a Function in any group goes to the shared handler, with this activity as its
        // context.
        UserStateManage.init().getFunctionUtil().childFunctionOnClick(instance, view, position, bean);
    }

    /**
     * Menu id 10571 builds two groups. For 10572, roles matched by isCountyCZJ, isCityCZJ or
     * isProCZT get a single group and every other role gets five. Any other id leaves the list
     * empty, so the adapter shows nothing.
     */
    public void switchType() {
        functionList.clear();
        if (fath.getMenuUrlId() == 10571) {
            jsxmData();
        } else if (fath.getMenuUrlId() == 10572) {
            if (DemoCache.isCountyCZJ() || DemoCache.isCityCZJ() || DemoCache.isProCZT()) {
                yhxmCZTData();
            } else {
                yhxmData();
            }
        }
        functionChildAdapter.updateAll(functionList);
    }

    private void jsxmData() {
        //十四五计划库
        List<Function> functions1 = new ArrayList<>();
        // When isGs() is true, each of the two groups holds one Function; otherwise each holds
        // seven. Each group wraps its list in a single FunctionTypeChild with an empty title.
        if (isGs()) {
            functions1.add(new Function(1057215));
        } else {
            functions1.add(new Function(105721));
            functions1.add(new Function(105722));
            functions1.add(new Function(105723));
            functions1.add(new Function(105724));
            functions1.add(new Function(105725));
            functions1.add(new Function(105726));
            functions1.add(new Function(105727));
        }
        List<FunctionTypeChild> functionsChild1 = new ArrayList<>();
        FunctionTypeChild functionTypeChild = new FunctionTypeChild("", functions1);
        functionsChild1.add(functionTypeChild);
        FunctionType type1 = new FunctionType("十四五计划库", functionsChild1);

        //项目下达库
        List<Function> functions2 = new ArrayList<>();
        if (isGs()) {
            functions2.add(new Function(1057216));
        } else {
            functions2.add(new Function(105728));
            functions2.add(new Function(105729));
            functions2.add(new Function(1057210));
            functions2.add(new Function(1057211));
            functions2.add(new Function(1057212));
            functions2.add(new Function(1057213));
            functions2.add(new Function(1057214));
        }
        List<FunctionTypeChild> functionsChild2 = new ArrayList<>();
        FunctionTypeChild functionTypeChild2 = new FunctionTypeChild("", functions2);
        functionsChild2.add(functionTypeChild2);
        FunctionType type2 = new FunctionType("项目下达库", functionsChild2);

        functionList.add(type1);
        functionList.add(type2);
    }

    private void yhxmData() {
        //基础信息表
        List<Function> functions1 = new ArrayList<>();
        functions1.add(new Function(105711));
        functions1.add(new Function(105712));
        List<FunctionTypeChild> functionsChild1 = new ArrayList<>();
        FunctionTypeChild functionTypeChild = new FunctionTypeChild("", functions1);
        functionsChild1.add(functionTypeChild);
        FunctionType type1 = new FunctionType("基础信息表", functionsChild1);

        //项目储备库
        List<Function> functions2 = new ArrayList<>();
        functions2.add(new Function(105713));
        functions2.add(new Function(105714));
        functions2.add(new Function(105715));
        // isCountry 1 adds one extra entry here, and likewise in the plan and progress groups
        // below, so this group grows from 3 items to 4.
        if (isCountry == 1) {
            functions2.add(new Function(105716));
        }
        List<FunctionTypeChild> functionsChild2 = new ArrayList<>();
        FunctionTypeChild functionTypeChild2 = new FunctionTypeChild("", functions2);
        functionsChild2.add(functionTypeChild2);
        FunctionType type2 = new FunctionType("项目储备库", functionsChild2);

        //计划管理库
        List<Function> functions3 = new ArrayList<>();
        functions3.add(new Function(105717));
        functions3.add(new Function(105718));
        functions3.add(new Function(105719));
        if (isCountry == 1) {
            functions3.add(new Function(1057110));
        }
        // Unlike the other groups built here, this child carries a non-empty subtitle.
        FunctionTypeChild functionTypeChild3 = new FunctionTypeChild("数据管理", functions3);
        List<FunctionTypeChild> functionsChild3 = new ArrayList<>();
        functionsChild3.add(functionTypeChild3);
        FunctionType type3 = new FunctionType("计划管理库", functionsChild3);

        //日常养护资金管理
        List<Function> functions5 = new ArrayList<>();
        functions5.add(new Function(1057115));
        FunctionTypeChild functionTypeChild5 = new FunctionTypeChild("", functions5);
        List<FunctionTypeChild> functionsChild5 = new ArrayList<>();
        functionsChild5.add(functionTypeChild5);
        FunctionType type5 = new FunctionType("日常养护资金管理", functionsChild5);

        //进度管理
        List<Function> functions6 = new ArrayList<>();
        functions6.add(new Function(1057116));
        functions6.add(new Function(1057117));
        functions6.add(new Function(1057118));
        if (isCountry == 1) {
            functions6.add(new Function(1057119));
        }
        FunctionTypeChild functionTypeChild6 = new FunctionTypeChild("", functions6);
        List<FunctionTypeChild> functionsChild6 = new ArrayList<>();
        functionsChild6.add(functionTypeChild6);
        FunctionType type6 = new FunctionType("进度管理", functionsChild6);

        functionList.add(type1);
        functionList.add(type2);
        functionList.add(type3);
        // Groups are added in the order 1, 2, 3, 6, 5, so the group built from functions6 shows
        // before the one built from functions5.
        functionList.add(type6);
        functionList.add(type5);
    }

    private void yhxmCZTData() {
        //计划管理库
        List<Function> functions4 = new ArrayList<>();
        functions4.add(new Function(1057111));
        functions4.add(new Function(1057112));
        functions4.add(new Function(1057113));
        // This is the only group for these roles: three Function entries, or four when isCountry
        // is 1.
        if (isCountry == 1) {
            functions4.add(new Function(1057114));
        }
        FunctionTypeChild functionTypeChild4 = new FunctionTypeChild("资金审核", functions4);
        List<FunctionTypeChild> functionsChild3 = new ArrayList<>();
        functionsChild3.add(functionTypeChild4);
        FunctionType type3 = new FunctionType("计划管理库", functionsChild3);

        functionList.add(type3);
    }

    /**
     * isCountry is an Integer compared with an int literal, so it is unboxed and compared by
     * value.
     */
    public static boolean isGs() {
        return isCountry == 1;
    }
}
