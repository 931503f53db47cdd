/*
 * Shows a fixed set of bridge types as a three-column grid and hands the tapped one back to the
 * calling screen. init builds the toolbar and status layout, then the grid, then shows the loading
 * layout and calls data(). data() fills the shared list from hard-coded entries and switches to
 * the success layout. A tap puts the chosen POIType into the result intent and finishes the
 * screen.
 */
package com.pelvetec.lz.main.activity.infocollect.birdge;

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
 * 描述:    桥梁类型选择界面
 */

public class BirdgeTypeSelectActivity extends BaseActivity {

    private Toolbar toolbar;
    private TextView toolbarTitle;
    private RecyclerView rvTypeList;

    /**
     * Built over poiTypeList, so requestType only has to fill that list and call updateAll to
     * redraw the grid.
     */
    private LCLQTypeSelectAdapter lclqTypeSelectAdapter;
    private List<POIType> poiTypeList = new ArrayList<>();
    private StatusLayoutManager statusLayoutManager;


    private int typeRequestCode = 1001;
    /**
     * Result code the caller sees in onActivityResult when a type has been picked.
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
        initUI();
        // initUI must run before the next line because it builds statusLayoutManager.
        initRecycle();

        statusLayoutManager.showLoadingLayout();
        data();
    }


    /**
     * UI
     */
    private void initUI() {
        initToolbar(toolbar, toolbarTitle, CommonUtils.getResString(R.string.type_select));

        // The empty, error and custom retry views all do the same thing: show loading again and
        // re-run data().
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
                })
                .build();

    }

    private void initRecycle() {
        lclqTypeSelectAdapter = new LCLQTypeSelectAdapter(instance, R.layout.road_recycle_item_filtrate_lclq, poiTypeList);
        // Three items per row, so the three bridge types fill exactly one row.
        rvTypeList.setLayoutManager(new GridLayoutManager(instance, 3));
        rvTypeList.setItemAnimator(new DefaultItemAnimator());
        rvTypeList.setAdapter(lclqTypeSelectAdapter);

        lclqTypeSelectAdapter.setOnItemClickListner(new com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T.OnItemClickListner() {
            @Override
            public void onItemClickListner(View v, int position, Object t) {
                // The cast assumes the adapter holds only POIType items, which holds here because
                // it is built over poiTypeList.
                resultType((POIType) t);
            }
        });

    }

    private void resultType(POIType t) {
        // Reuses the launching intent as the result data, so any extras the caller passed in come
        // back along with "type".
        Intent intent = getIntent();
        // This putExtra overload needs POIType to be Serializable or Parcelable.
        intent.putExtra("type", t);
        setResult(typeResultCode, intent);
        baseFinish();

    }

    private void data() {
        requestType();
    }

    /**
     * 获取桥梁类型
     */
    private void requestType() {
        // Ids 0, 1 and 2 follow the display order of the grid.
        poiTypeList.add(new POIType(0, "公路桥"));
        poiTypeList.add(new POIType(1, "高速公路跨线桥"));
        poiTypeList.add(new POIType(2, "漫水桥"));
        lclqTypeSelectAdapter.updateAll(poiTypeList);

        // The list is built locally with no failure path, so the loading layout is always followed
        // by the success layout.
        statusLayoutManager.showSuccessLayout();
    }


}
