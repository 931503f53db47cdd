/*
 * Shows a list of road sections handed over by the caller and returns the one the user taps as an
 * activity result. The list travels through DataHolder rather than the intent, so start() stores
 * it before launching, and init() reads it and then clears it. Typing in the search box filters
 * that list in memory on its pile range text, with no network call.
 */
package com.pelvetec.lz.main.activity.event;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.diseaseCollect.DiseaseRoadSelectAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.DataHolder;
import com.pelvetec.lz.model.patrol.PatrolRoad;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.widget.RoadSearchView;
import com.pelvetec.lz.widget.StatusLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class SelectDiseaseRoadActivity extends BaseActivity implements RoadSearchView.EditTextChangeListener {


    private Toolbar toolbar;
    private TextView toolbatTitle, tvLineName;
    private RecyclerView rvRoad;
    private RoadSearchView searchView;

    private String lineName;
    private List<PatrolRoad> roadList = new ArrayList<>();
    private DiseaseRoadSelectAdapter roadAdapter;
    private StatusLayoutManager statusLayoutManager;
    public static final int roadRequestCode = 1003;
    public static final int roadResultCode = 1004;
    public static final String ROAD = "ROAD";

    /**
     * The section list is placed in DataHolder, not in the intent, and must be set before the
     * activity starts so that init() can pick it up.
     */
    public static void start(Activity context, List<PatrolRoad> roadList, String lineName) {
        Intent intent = new Intent(context,SelectDiseaseRoadActivity.class);
        DataHolder.setData(roadList);
        intent.putExtra("lineName", lineName);
        context.startActivityForResult(intent, roadRequestCode);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_select_road;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        rvRoad = findView(R.id.rv_road_select);
        searchView = findView(R.id.search_view);
        toolbatTitle = findView(R.id.toolbar_title);
        tvLineName = findView(R.id.tv1);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // If nothing was held, roadList stays the empty list it was created with.
        List<PatrolRoad> heldList = (List<PatrolRoad>) DataHolder.getData();
        if (heldList != null) roadList = heldList;
        lineName = getIntent().getStringExtra("lineName");
        // Clearing the holder keeps a later launch from picking up this list by mistake.
        DataHolder.setData(null);
        initUI();
        initRecycle();
    }

    private void initUI() {
        initToolbar(toolbar, toolbatTitle, CommonUtils.getResString(R.string.road_section));
        if (!TextUtils.isEmpty(lineName)) tvLineName.setText(lineName);
        searchView.setEditTextChangeListener(this);
        searchView.setFilter(false);
    }

    private void initRecycle() {
        roadAdapter = new DiseaseRoadSelectAdapter(instance
                , R.layout.road_recycle_item_disease_select_road, roadList);
        rvRoad.setAdapter(roadAdapter);
        roadAdapter.setOnItemClickListner(new BaseRecycleViewAdapter_T.OnItemClickListner() {
            // Replies with roadResultCode; RoadLinePageSelectActivity checks it together with
            // roadRequestCode before passing the section on.
            @Override
            public void onItemClickListner(View v, int position, Object t) {
                Intent intent = new Intent();
                intent.putExtra(ROAD, (PatrolRoad) t);
                setResult(roadResultCode, intent);
                baseFinish();
            }
        });
        statusLayoutManager = StatusLayoutManageUtils.customStatusLayout(rvRoad).build();
    }

    /**
     * Clearing the search puts the full list back and leaves any empty-search view.
     */
    @Override
    public void editTextEmpty() {
        roadAdapter.setSearchValue("");
        roadAdapter.updateAll(roadList);
        statusLayoutManager.showSuccessLayout();
    }

    @Override
    public void filtrate() {

    }

    /**
     * A section matches when its "start — end" pile text contains the typed value. Example: start
     * 12 and end 15 give "12 — 15", so typing "5" keeps that section. If nothing matches, the
     * search-empty view is shown and the adapter still gets the empty list.
     */
    @Override
    public void ediTextChange(String value) {
        roadAdapter.setSearchValue(value);
        List<PatrolRoad> searchList = new ArrayList<>();
        for (PatrolRoad patrolRoad : roadList) {
            if ((patrolRoad.getStartPile() + " — " +
                    patrolRoad.getEndPile()).contains(value)) {
                searchList.add(patrolRoad);
            }
        }
        if (searchList.isEmpty()) {
            statusLayoutManager.showSearchEmptyLayout();
        } else {
            statusLayoutManager.showSuccessLayout();
        }
        roadAdapter.updateAll(searchList);
    }

}
