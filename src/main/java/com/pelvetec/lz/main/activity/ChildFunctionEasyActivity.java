/*
 * Plain variant of the child function screen: a toolbar titled with the parent function's menu
 * name above a three-column grid of its child functions. startIntent packs the parent and list
 * into extras and starts the screen for a result with requestCode. init reads the extras back,
 * sets the toolbar, then builds the grid. Taps on items go to the user-state function utility, and
 * a click on iv_back goes back.
 */
package com.pelvetec.lz.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.OnItemClickListener;
import com.pelvetec.lz.adapter.function.FunctionAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.homefragment.Function;
import com.pelvetec.lz.utils.state.UserStateManage;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 二级功能界面-简单
 */
public class ChildFunctionEasyActivity extends BaseActivity implements OnNoDoubleClickLisetener, OnItemClickListener {

    public static final String FUNCTION_ID = "FUNCTION_ID";
    private RecyclerView rvlist;
    private TextView toolbarTitle;
    private Toolbar toolbar;
    private FunctionAdapter functionChildAdapter;

    private List<Function> functionList = new ArrayList<>();
    private Function fatherFunction;
    /**
     * Request code given to startActivityForResult, so the calling activity can recognise this
     * screen's result in onActivityResult.
     */
    public static final int requestCode = 1100;
    public static final int resultCode = 1101;
    private ImageView ivTop;

    /**
     * 开始Activity
     *
     * @param context         上下文
     * @param functionFather  父Function
     * @param finctionList    子功能列表
     */
    public static void startIntent(Activity context,
                                   Function functionFather,
                                   List<Function> finctionList) {
        Intent intent = new Intent(context, ChildFunctionEasyActivity.class);
        intent.putExtra("finction", functionFather);
        // The list cast needs a List that is also Serializable, such as ArrayList, or it throws
        // ClassCastException.
        intent.putExtra("finctionList", (Serializable) finctionList);
        // Unlike ChildFunctionActivity, this keeps the default transition and stores no static
        // reference to the caller.
        context.startActivityForResult(intent, requestCode);
    }

    public int setContentViewId() {
        return R.layout.road_activity_childfunction_easy;
    }

    public void initFindView() {
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        toolbarTitle = (TextView) findView(R.id.toolbar_title);
        rvlist = (RecyclerView) findView(R.id.rv_function);
        ivTop = (ImageView) findView(R.id.iv_top);
    }

    public void init(Bundle savedInstanceState) {
        getIntentData();
        initUI();
        initRecycle();
    }



    private void getIntentData() {
        fatherFunction = (Function) getIntent().getParcelableExtra("finction");
        // Keys must match those in startIntent. A missing list extra leaves functionList null,
        // replacing the empty list it started with.
        functionList = (List<Function>) getIntent().getSerializableExtra("finctionList");
    }

    private void initUI() {
        // Requires the finction extra, since getMenuName is called on the parent directly.
        initToolbar(toolbar, toolbarTitle, fatherFunction.getMenuName());
    }


    private void initRecycle() {
        functionChildAdapter = new FunctionAdapter(instance, R.layout.road_recycle_item_homefragment_function, functionList);
        // Three columns here, against four in ChildFunctionActivity, with the homefragment item
        // layout.
        rvlist.setLayoutManager(new GridLayoutManager(instance, 3));
        rvlist.setItemAnimator(new DefaultItemAnimator());
        rvlist.setAdapter(functionChildAdapter);
        functionChildAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onItem(View view, int position, Object bean) {
        UserStateManage.init().getFunctionUtil().childFunctionOnClick(instance, view, position, (Function) bean);
    }
}
