/*
 * Lets the user pick a road asset type from a three-column grid and returns the choice to the
 * calling activity. The types are four fixed entries built in memory, while a status layout shows
 * loading and then success. Tapping the empty, error or custom status view reloads the list.
 * Picking an item puts the POIType into the launching intent under "type", sets result code 1002
 * and finishes.
 */
package com.pelvetec.lz.main.activity.infocollect.luchanluquan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.infocollect.luchanluquan.LCLQTypeSelectAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.poi.POIType;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.widget.StatusLayoutManager;

import java.util.ArrayList;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

/**
 * desc:路产类型选择页面
 */
public class LCLQTypeSelectActivity extends BaseActivity {

    private Toolbar toolbar;
    private TextView toolbarTitle;
    private RecyclerView rvTypeList;
    private StatusLayoutManager statusLayoutManager;
    private List<POIType> poiTypeList = new ArrayList<>();
    private LCLQTypeSelectAdapter lclqTypeSelectAdapter;
    private int typeRequestCode = 1001;
    /**
     * This is the result code handed to setResult, so the caller's onActivityResult must compare
     * against 1002.
     */
    private int typeResultCode = 1002;

    @Override
    public int setContentViewId() {
        return R.layout.road_acticity_poitypeselect;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbarTitle = findView(R.id.toolbar_title);
        rvTypeList = findView(R.id.rv_show);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // initUI creates statusLayoutManager and initRecycle creates the adapter, and both must
        // exist before data() calls showLoadingLayout, updateAll and showSuccessLayout.
        initUI();
        initRecycle();
        statusLayoutManager.showLoadingLayout();
        data();
    }

    private void initUI() {
        initToolbar(toolbar, toolbarTitle, CommonUtils.getResString(R.string.type_select));
        // All three status views retry the same way: they show loading again and rerun data().
        statusLayoutManager = StatusLayoutManageUtils.customStatusLayout(findView(R.id.stateLayout))
                .setOnStatusChildClickListener(new OnStatusChildClickListener() {
                    @Override
                    public void onEmptyChildClick(View view) {
                        statusLayoutManager.showLoadingLayout();
                        data();
                    }

                    @Override
                    public void onErrorChildClick(View view) {
                        statusLayoutManager.showLoadingLayout();
                        data();
                    }

                    @Override
                    public void onCustomerChildClick(View view) {
                        statusLayoutManager.showLoadingLayout();
                        data();
                    }
                }).build();
    }

    private void initRecycle() {
        lclqTypeSelectAdapter = new LCLQTypeSelectAdapter(instance, R.layout.road_recycle_item_filtrate_lclq, poiTypeList);
        // Three type tiles per row.
        rvTypeList.setLayoutManager(new GridLayoutManager(instance, 3));
        rvTypeList.setItemAnimator(new DefaultItemAnimator());
        rvTypeList.setAdapter(lclqTypeSelectAdapter);
        lclqTypeSelectAdapter.setOnItemClickListner(new BaseRecycleViewAdapter_T.OnItemClickListner() {
            @Override
            public void onItemClickListner(View v, int position, Object t) {
                // The cast assumes the adapter passes the clicked POIType item as t.
                resultType((POIType) t);
            }
        });
    }

    private void resultType(POIType t) {
        // Reusing the launching intent means any extras the caller put in travel back together
        // with the chosen type.
        Intent intent = getIntent();
        intent.putExtra("type", t);
        setResult(typeResultCode, intent);
        baseFinish();
    }

    private void data() {
        requestType();
    }

    private void requestType() {
        // The entries are appended to the same list the adapter was built on, with ids 0 to 3 in
        // display order, before updateAll refreshes the grid.
        poiTypeList.add(new POIType(0, "路肩"));
        poiTypeList.add(new POIType(1, "涵洞"));
        poiTypeList.add(new POIType(2, "隧道"));
        poiTypeList.add(new POIType(3, "交通标志"));
        lclqTypeSelectAdapter.updateAll(poiTypeList);
        // No request is made, so the loading state switches straight to success.
        statusLayoutManager.showSuccessLayout();
    }

}
