/*
 * Shows a list of patrol road sections handed over by the caller, filters it as the user types,
 * and returns the tapped section as the activity result. start puts the list into DataHolder and
 * launches for a result; init takes the list from there and clears the holder, then builds the
 * toolbar and adapter. Filtering works only on the in-memory list. When DemoCache.isHN() is true
 * it matches the formatted pile range; otherwise it matches start position, end position, code or
 * town name.
 */
package com.pelvetec.lz.main.activity.event;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.event.EventUploadRoadSelectAdapter;
import com.pelvetec.lz.amap.MapUtils;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.DataHolder;
import com.pelvetec.lz.model.patrol.PatrolRoad;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.widget.RoadSearchView;

import java.util.ArrayList;
import java.util.List;

public class SelectRoadActivity extends BaseActivity implements RoadSearchView.EditTextChangeListener {
    /**
     * 选择路段
     */
    public static final int roadResultCode = 1004;
    /**
     * Same value as the request code in SelectLineRoadPageCollectActivity; the two screens differ
     * only in result code, 1004 here and 1005 there.
     */
    public static final int roadRequestCode = 1003;
    public static final String ROAD = "ROAD";


    private Toolbar toolbar;
    private RecyclerView rvRoad;
    private RoadSearchView searchView;
    private TextView toolbatTitle;

    /**
     * The full, unfiltered list; filtering builds new lists and leaves this one untouched, so
     * clearing the search can restore it.
     */
    private List<PatrolRoad> roadList = new ArrayList<>();

    private EventUploadRoadSelectAdapter roadAdapter;

    /**
     * Passed to the adapter; false when the screen was started without the flag.
     */
    private boolean isHnSafaty;


    /**
     * The list travels through the static DataHolder rather than the Intent, so it needs no
     * Parcelable support; it must be set before init reads it.
     */
    public static void start(Activity ctx, List<PatrolRoad> roadList) {
        Intent intent = new Intent(ctx, SelectRoadActivity.class);
        DataHolder.setData(roadList);
        ctx.startActivityForResult(intent, roadRequestCode);

    }

    public static void start(Activity ctx, List<PatrolRoad> roadList, boolean isSafty) {

        Intent intent = new Intent(ctx, SelectRoadActivity.class);
        intent.putExtra("isHnSafaty", isSafty);
        DataHolder.setData(roadList);
        ctx.startActivityForResult(intent, roadRequestCode);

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
    }

    @Override
    public void init(Bundle savedInstanceState) {
        List<PatrolRoad> heldList = (List<PatrolRoad>) DataHolder.getData();
        // If the holder is empty, the screen keeps its initial empty list.
        if (heldList != null) roadList = heldList;
        isHnSafaty = getIntent().getBooleanExtra("isHnSafaty", false);
        // The holder is emptied right after the read so it doesn't keep the list alive; the screen
        // keeps its own reference. A screen made again finds it empty and keeps its own empty list.
        DataHolder.setData(null);
        initUI();
        initRecycle();
    }

    private void initUI() {
        initToolbar(toolbar, toolbatTitle, CommonUtils.getResString(R.string.road_section));
        searchView.setEditTextChangeListener(this);
        searchView.setFilter(false);
    }

    private void initRecycle() {
        roadAdapter = new EventUploadRoadSelectAdapter(instance, R.layout.road_recycle_item_uploadroad, roadList);
        roadAdapter.setIsHnSafaty(isHnSafaty);
        rvRoad.setAdapter(roadAdapter);
        roadAdapter.setOnItemClickListner(new BaseRecycleViewAdapter_T.OnItemClickListner() {
            @Override
            public void onItemClickListner(View v, int position, Object t) {
                Intent intent = new Intent();
                // The clicked item is cast to PatrolRoad; the adapter only holds items from
                // roadList or a filtered subset of it.
                intent.putExtra(ROAD, (PatrolRoad) t);


                setResult(roadResultCode, intent);

                baseFinish();
            }
        });


    }

    @Override
    public void editTextEmpty() {
        roadAdapter.setSearchValue("");
        // Restores the full list after the search is cleared.
        roadAdapter.updateAll(roadList);
    }

    @Override
    public void ediTextChange(String value) {
        roadAdapter.setSearchValue(value);
        List<PatrolRoad> searchList = new ArrayList<>();
        for (PatrolRoad patrolRoad : roadList) {
            // The mode is checked for each item on every change. In HN mode the text must be a
            // substring of "start — end", joined with the separator built here, so a query
            // matching part of one pile still matches. Both modes use case-sensitive contains.
            if (DemoCache.isHN()) {
                String start = MapUtils.pileFormat(patrolRoad.getStartPile());
                String end = MapUtils.pileFormat(patrolRoad.getEndPile());
                String X = start + " — " + end;
                if (X.contains(value)) {
                    searchList.add(patrolRoad);
                }

            } else if (patrolRoad.getStartPosition().contains(value) || patrolRoad.getEndPosition().contains(value) || patrolRoad.getCode().contains(value) || patrolRoad.getTownName().contains(value)) {
                searchList.add(patrolRoad);
            }
        }
        roadAdapter.updateAll(searchList);
    }

    @Override
    public void filtrate() {

    }

}
