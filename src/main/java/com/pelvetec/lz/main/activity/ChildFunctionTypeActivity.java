/*
 * Child function screen grouped by type: a toolbar titled with the parent function's menu name
 * above a list of FunctionType groups. startIntent sends the parent under fath and the groups as a
 * Parcelable ArrayList under functionList. init reads both back before building the UI. Taps on a
 * function inside a group arrive in onChildClick with the Function itself and go to the user-state
 * function utility.
 */
package com.pelvetec.lz.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.function.FunctionTypeAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.homefragment.Function;
import com.pelvetec.lz.model.homefragment.FunctionType;
import com.pelvetec.lz.utils.state.UserStateManage;

import java.util.ArrayList;
import java.util.List;

/**
 * 二级功能界面-简单- 分类
 */
public class ChildFunctionTypeActivity extends BaseActivity implements FunctionTypeAdapter.OnFunctionItemListener {

    private RecyclerView rvlist;
    private TextView toolbarTitle;
    private Toolbar toolbar;
    private FunctionTypeAdapter functionChildAdapter;

    private List<FunctionType> functionList = new ArrayList<>();
    private Function fath;

    /**
     * 开始Activity
     *
     * @param context          上下文
     * @param fath             父Function
     * @param functionTypeList 子功能列表
     */
    public static void startIntent(Activity context,
                                     Function fath,
                                     List<FunctionType> functionTypeList) {
        Intent intent = new Intent(context, ChildFunctionTypeActivity.class);
        intent.putExtra("fath", fath);
        // The cast requires an ArrayList whose elements are Parcelable; any other List throws
        // ClassCastException. The screen is started without a result, unlike
        // ChildFunctionEasyActivity.
        intent.putParcelableArrayListExtra("functionList", (ArrayList<? extends Parcelable>) functionTypeList);
        context.startActivity(intent);
    }

    public int setContentViewId() {
        return R.layout.road_activity_child_function_type;
    }

    public void initFindView() {
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        toolbarTitle = (TextView) findView(R.id.toolbar_title);
        rvlist = (RecyclerView) findView(R.id.rv_function);
    }

    public void init(Bundle savedInstanceState) {
        fath = (Function) getIntent().getParcelableExtra("fath");
        // Keys here must match startIntent, and fath must be present, since initUI calls
        // getMenuName on it.
        functionList = getIntent().getParcelableArrayListExtra("functionList");
        initUI();
        initRecycle();
    }

    private void initUI() {
        initToolbar(toolbar, toolbarTitle, fath.getMenuName());
    }


    private void initRecycle() {
        functionChildAdapter = new FunctionTypeAdapter(instance, R.layout.road_recycle_item_function_child2, functionList);
        rvlist.setAdapter(functionChildAdapter);
        // The adapter reports taps through OnFunctionItemListener, which this activity implements.
        functionChildAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onChildClick(View view, int position, Function bean) {
        UserStateManage.init().getFunctionUtil().childFunctionOnClick(instance, view, position, bean);
    }
}
