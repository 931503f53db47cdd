/*
 * Shows a four-column grid of child Function entries handed over through the launching Intent,
 * titled with the parent Function's menu name. startIntent packs the parent as a Parcelable and
 * the list as a Serializable, and getIntentData unpacks both before initUI and initRecycle use
 * them. Item taps go to the shared function utility from UserStateManage, and a click on the back
 * view goes through onBackPressed.
 */
package com.pelvetec.lz.main.activity.projectManage;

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
import com.pelvetec.lz.adapter.function.FunctionChild2Adapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.homefragment.Function;
import com.pelvetec.lz.utils.state.UserStateManage;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProjectManageTwoActivity extends BaseActivity implements OnNoDoubleClickLisetener, OnItemClickListener {

    private Toolbar toolbar;
    private TextView toolbarTitle;
    private ImageView ivTop;

    private RecyclerView rvlist;

    private List<Function> functionList = new ArrayList<>();
    private FunctionChild2Adapter functionChildAdapter;
    private Function fatherFunction;

    /**
     * The keys "finction" and "finctionList" must stay identical to those in getIntentData. The
     * cast needs the passed List to be Serializable at runtime, such as an ArrayList, or it throws
     * ClassCastException.
     */
    public static void startIntent(Activity context, Function functionFather, List<Function> functions) {
        Intent intent = new Intent(context, ProjectManageTwoActivity.class);
        intent.putExtra("finction", functionFather);
        intent.putExtra("finctionList", (Serializable) functions);
        context.startActivity(intent);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_childfunction_easy;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbarTitle = findView(R.id.toolbar_title);
        rvlist = findView(R.id.rv_function);
        ivTop = findView(R.id.iv_top);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Runs first because initUI reads fatherFunction and initRecycle hands functionList to the
        // adapter.
        getIntentData();
        initUI();
        initRecycle();
    }

    private void getIntentData() {
        fatherFunction = getIntent().getParcelableExtra("finction");
        // Replaces the empty list from the field initializer with the one carried by the Intent.
        // The cast is unchecked, so a wrong element type only fails later, when an item is used.
        functionList = (List<Function>) getIntent().getSerializableExtra("finctionList");
    }

    private void initUI() {
        initToolbar(toolbar, toolbarTitle, fatherFunction.getMenuName());
    }

    private void initRecycle() {
        functionChildAdapter = new FunctionChild2Adapter(instance, R.layout.road_recycle_item_function_child, functionList);
        // Four items per row; the layout manager must be set before the adapter can lay anything
        // out.
        rvlist.setLayoutManager(new GridLayoutManager(instance, 4));
        rvlist.setItemAnimator(new DefaultItemAnimator());
        rvlist.setAdapter(functionChildAdapter);
        functionChildAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            onBackPressed();
        }

    }

    @Override
    public void onItem(View view, int position, Object bean) {
        // Adapter items are the Function objects from functionList, so this cast matches what
        // initRecycle supplied.
        Function function = (Function) bean;
        UserStateManage.init().getFunctionUtil().childFunctionOnClick(instance, view, position, function);

    }
}
