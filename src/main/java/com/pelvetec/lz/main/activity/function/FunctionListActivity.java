package com.pelvetec.lz.main.activity.function;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jpush.im.android.api.JMessageClient;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.OnItemClickListener;
import com.pelvetec.lz.adapter.function.FunctionAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.homefragment.Function;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.badge.BadgeManage;
import com.pelvetec.lz.utils.state.UserStateManage;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能列表
 */

public class FunctionListActivity extends BaseActivity implements OnItemClickListener {
    /**
     * Shows the functions not selected for display, with badge numbers, in a three-column grid.
     */
    private Toolbar toolbar;
    private TextView toolbarTitle;
    private RecyclerView rvFunction;

    private List<Function> functionList = new ArrayList<>();
    private FunctionAdapter functionAdapter;

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_function;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbarTitle = findView(R.id.toolbar_title);
        rvFunction = findView(R.id.rv_list);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initUI();
        initRecycle();
    }

    private void initUI() {
        initToolbar(toolbar, toolbarTitle, CommonUtils.getResString(R.string.more_applications));
    }

    private void initRecycle() {
        functionAdapter = new FunctionAdapter(instance, R.layout.road_recycle_item_homefragment_function, functionList);
        rvFunction.setLayoutManager(new GridLayoutManager(instance, 3));
        rvFunction.setAdapter(functionAdapter);
        functionAdapter.setOnItemClickListener(this);
    }

    private void data() {
        // Negative unread counts are clamped to zero. The IM badge is stored before the list and
        // its numbers are built.
        int num = JMessageClient.getAllUnReadMsgCount();
        if (num <= 0){
            num = 0;
        }
        BadgeManage.getInstance().setPush("IM_NOTICE", num);
        functionList.clear();
        functionList.addAll(UserStateManage.init().getFunctionUtil().getNotSelectFunction());
        functionList = UserStateManage.init().getFunctionUtil().addFunctionNum(functionList);
        functionAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItem(View view, int position, Object object) {
        UserStateManage.init().getFunctionUtil().functionOnClick(instance, view, position, (Function) object);
    }

    /**
     * The list is rebuilt on every resume, and init never loads it. Changes made elsewhere, such
     * as unread counts or function selection, therefore appear on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        data();
    }
}
