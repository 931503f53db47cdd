/*
 * Lets the user choose one person from a list supplied by the caller and returns the choice under
 * "selectZgyInfo" with resultCode 213. The list and the current selection both travel as
 * serializable intent extras; data() copies the list into the adapter's backing list and shows the
 * current choice's display name. Tapping a row returns that entry, while tapping the
 * current-selection text closes the screen without a result.
 */
package com.pelvetec.lz.main.activity.approve;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.Constant;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.town.ZGYAllAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.contact.AdminUserVOS;
import com.pelvetec.lz.utils.CommonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

//镇管员
public class ZGYSelectActivity extends BaseActivity implements BaseRecycleViewAdapter_T.OnItemClickListner, View.OnClickListener {
    private Toolbar toolbar;  //工具栏
    private TextView toolbarTitle; //工具栏标题
    private RecyclerView rvZGYAll;   //镇管员列表
    private TextView tvSelect;




    private ZGYAllAdapter zgyAllAdapter;  //镇管员列表适配器

    /**
     * This is the same list object the adapter holds, so data() fills it in place and calls
     * notifyDataSetChanged instead of replacing it.
     */
    private List<AdminUserVOS> zgyList = new ArrayList<>();

    private AdminUserVOS selectZgyInfo; //选中的镇管员


    public static int requestCode = 214;
    public static int resultCode = 213;


    /**
     * The request is started on the fragment's activity rather than the fragment, so the result
     * arrives in that activity's onActivityResult with requestCode 214. zgyList must be a
     * Serializable list, because it is cast to one.
     */
    public static void startIntent(Fragment context, AdminUserVOS selectZgyInfo, List<AdminUserVOS> zgyList) {
        Intent intent = new Intent(context.getActivity(), ZGYSelectActivity.class);
        intent.putExtra("selectZgyInfo", selectZgyInfo);
        intent.putExtra("zgyList", (Serializable) zgyList);
        context.getActivity().startActivityForResult(intent, requestCode);

    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_zgy_select;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbarTitle = findView(R.id.toolbar_title);
        rvZGYAll = findView(R.id.rv_list);
        tvSelect = findView(R.id.tv_select);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initView();
        initRecycle();
        data();
    }


    private void initView() {
        initToolbar(toolbar, toolbarTitle, CommonUtils.getResString(R.string.choose) + Constant.getZGYStr(), R.mipmap.fanhui_dark);
        tvSelect.setOnClickListener(this);
    }

    private void initRecycle() {
        //初始化全部
        zgyAllAdapter = new ZGYAllAdapter(instance, R.layout.road_recycle_item_townall, zgyList);
        rvZGYAll.setLayoutManager(new LinearLayoutManager(instance));
        rvZGYAll.setItemAnimator(new DefaultItemAnimator());
        rvZGYAll.setAdapter(zgyAllAdapter);
        zgyAllAdapter.setOnItemClickListner(this);

    }

    /**
     * 数据
     */
    private void data() {
        selectZgyInfo = (AdminUserVOS) getIntent().getSerializableExtra("selectZgyInfo");
        List<AdminUserVOS> list = (List<AdminUserVOS>) getIntent().getSerializableExtra("zgyList");
        // Without a "zgyList" extra the list stays empty and no rows are shown.
        if (list != null) {
            zgyList.addAll(list);
        }
        zgyAllAdapter.notifyDataSetChanged();
        // The caller must pass a current selection, because its display name is read here.
        tvSelect.setText(CommonUtils.getResString(R.string.current_selection) + selectZgyInfo.getDisplayName());
    }


    @Override
    public void onItemClickListner(View view, int postion, Object info) {
        // The tapped row's entry becomes the selection and is returned at once.
        selectZgyInfo = (AdminUserVOS) info;
        select();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_select) {
            baseFinish();
        }
    }

    private void select() {
        // Reuses the launching intent, so the original "zgyList" extra goes back together with the
        // chosen entry.
        Intent intent = getIntent();
        intent.putExtra("selectZgyInfo", selectZgyInfo);
        setResult(resultCode, intent);
        baseFinish();
    }
}
