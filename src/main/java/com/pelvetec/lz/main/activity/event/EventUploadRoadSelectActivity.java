/*
 * Lets the user pick a road section in two steps and returns the section and its route line to the
 * calling screen through setResult. First a list of route lines is shown, and then the sections of
 * the chosen line. The line list comes from DataHolder or, if that is empty, from
 * PatrolServiceManage. A nearest-road suggestion comes from the intent extras or is computed from
 * the "locate" position after a network fetch. The field lv records which list is visible; search,
 * the back key, the header text and the empty-state retry all branch on it. init must run
 * initRecycle before data, because data uses statusLayoutManager.
 */
package com.pelvetec.lz.main.activity.event;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.model.LatLng;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.event.EventUploadRoadSelectAdapter;
import com.pelvetec.lz.adapter.event.EventUploadSelectRoadLineAdapter;
import com.pelvetec.lz.amap.MapUtils;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.DataHolder;
import com.pelvetec.lz.model.patrol.PatrolRoad;
import com.pelvetec.lz.model.patrol.PatrolRoadLine;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.requset.patrol.PatrolServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.MapStringUtil;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.widget.RoadSearchView;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.ArrayList;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

public class EventUploadRoadSelectActivity extends BaseActivity implements RoadSearchView.EditTextChangeListener, OnNoDoubleClickLisetener {

    public static final int roadRequestCode = 1003;
    /**
     * Passed to setResult on both finishing paths: a section picked from the list, or the
     * nearest-road suggestion.
     */
    public static final int roadResultCode = 1004;
    private Toolbar toolbar;
    private RecyclerView rvRoad;
    private RoadSearchView searchView;
    /**
     * Sections of the currently selected line. Search filters into a new list, so this list stays
     * complete and clearing the search restores it.
     */
    private List<PatrolRoad> roadList = new ArrayList<>();
    private EventUploadRoadSelectAdapter eventUploadRoadSelectAdapter;
    private TextView tvAllRoad;
    private RecyclerView rvRoadLine;
    /**
     * Full list of route lines. Like roadList, it is never replaced by a filtered result.
     */
    private List<PatrolRoadLine> roadLineList = new ArrayList<>();
    private EventUploadSelectRoadLineAdapter roadLineAdapter;
    private TextView toolbatTitle;
    /**
     * Parsed from the "locate" extra. When it is null, no nearest road is computed after a fetch.
     */
    private LatLng myLocate;
    /**
     * Set when a line row is tapped and returned alongside the chosen section.
     */
    private PatrolRoadLine selectRoadLine;
    /**
     * Shown in nowPossibleRoadLayout and returned as-is when that layout is tapped.
     */
    private PatrolRoad nearestRoad;
    private PatrolRoadLine nearestRoadLine;
    private View nowPossibleRoadLayout;
    private TextView tvPossibleId;
    private TextView tvPossibleTown;
    private TextView tvPossibleRoadName;
    private StatusLayoutManager statusLayoutManager;

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_eventupload_road_select;
    }

    @Override
    public void initFindView() {
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        rvRoad = (RecyclerView) findView(R.id.rv_road_select);
        searchView = (RoadSearchView) findView(R.id.search_view);
        tvAllRoad = (TextView) findView(R.id.tv_allroad);
        rvRoadLine = (RecyclerView) findView(R.id.rv_line_select);
        toolbatTitle = (TextView) findView(R.id.toolbar_title);
        nowPossibleRoadLayout = findView(R.id.nowPossibleRoadLayout);
        tvPossibleId = (TextView) findView(R.id.tv_id);
        tvPossibleTown = (TextView) findView(R.id.tv_town);
        tvPossibleRoadName = (TextView) findView(R.id.tv_road_name);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initUI();
        initRecycle();
        data();

    }

    /**
     * Runs on first start and again from every status-layout retry.
     */
    private void data() {
        myLocate = MapStringUtil.getLatLngs(getIntent().getStringExtra("locate"));
        // Takes the list handed over through DataHolder. The holder is cleared right after, so any
        // later call to data finds null and falls through to a network request.
        roadLineList = (List<PatrolRoadLine>) DataHolder.getData();
        DataHolder.setData(null);
        if (roadLineList == null) {
            roadLineList = new ArrayList<>();
            statusLayoutManager.showErrorLayout();
        }
        // Any suggestion passed in the extras is shown at once. A successful fetch may replace it
        // through calculateNearRoadLine.
        nearestRoad = (PatrolRoad) getIntent().getSerializableExtra("nowPossibleRoad");
        nearestRoadLine = (PatrolRoadLine) getIntent().getSerializableExtra("nowPossibleRoadLine");
        if (nearestRoad != null) {
            showPossibleRoad(nearestRoad);
        }
        // Only the network path recomputes the nearest road. A list handed over through DataHolder
        // is shown as-is, with only the suggestion from the extras.
        if (roadLineList == null || roadLineList.isEmpty()) {
            requestRoadLine();
        } else {
            roadLineAdapter.updateAll(roadLineList);
        }
    }

    private void initUI() {
        initToolbar(toolbar, toolbatTitle, CommonUtils.getResString(R.string.road_section));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        searchView.setEditTextChangeListener(this);
        searchView.setFilter(false);
        // lv is 1 here. Case 1 does not touch statusLayoutManager, which is still unbuilt until
        // initRecycle runs.
        switckRecycle(lv);
        tvAllRoad.setVisibility(View.VISIBLE);
        // Both views route through onClick, wrapped so that rapid repeat taps are filtered.
        nowPossibleRoadLayout.setOnClickListener(new NoDoubleClickLisetener(this));
        tvAllRoad.setOnClickListener(new NoDoubleClickLisetener(this));

    }

    private void initRecycle() {
        eventUploadRoadSelectAdapter = new EventUploadRoadSelectAdapter(instance, R.layout.road_recycle_item_uploadroad, roadList);
        rvRoad.setLayoutManager(new LinearLayoutManager(instance));
        rvRoad.setItemAnimator(new DefaultItemAnimator());
        rvRoad.setAdapter(eventUploadRoadSelectAdapter);
        roadLineAdapter = new EventUploadSelectRoadLineAdapter(instance, R.layout.road_recycle_item_uploadroadline, roadLineList);
        rvRoadLine.setLayoutManager(new LinearLayoutManager(instance));
        rvRoadLine.setItemAnimator(new DefaultItemAnimator());
        rvRoadLine.setAdapter(roadLineAdapter);
        // Tapping a line remembers it, switches to the section list and fills that list from the
        // line's own child sections, with no extra request.
        roadLineAdapter.setOnItemClickListner(new BaseRecycleViewAdapter_T.OnItemClickListner() {
            @Override
            public void onItemClickListner(View v, int position, Object t) {
                selectRoadLine = (PatrolRoadLine) t;
                switckRecycle(2);
                getRoadList((PatrolRoadLine) t);
            }
        });
        // Tapping a section finishes with that section plus the line chosen earlier, under the
        // keys "road" and "roadLine".
        eventUploadRoadSelectAdapter.setOnItemClickListner(new BaseRecycleViewAdapter_T.OnItemClickListner() {
            @Override
            public void onItemClickListner(View v, int position, Object t) {
                Intent intent = new Intent();
                intent.putExtra("road", (PatrolRoad) t);
                intent.putExtra("roadLine", selectRoadLine);
                setResult(roadResultCode, intent);
                baseFinish();
            }
        });
        statusLayoutManager = StatusLayoutManageUtils.customStatusLayout(findView(R.id.statelayout)).setOnStatusChildClickListener(new OnStatusChildClickListener() {
            @Override
            public void onEmptyChildClick(View view) {
                // At level 2 an empty layout means the chosen line had no sections, so the retry
                // first returns to the line list and then reloads.
                if (lv == 2) {
                    switckRecycle(1);
                }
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

    private void requestRoadLine() {
        statusLayoutManager.showLoadingLayout();
        PatrolServiceManage.getPathsAndSections(getClass().getSimpleName(), new HttpResultSubscriber<HttpResult<List<PatrolRoadLine>>>() {
            @Override
            public void onSucceed(HttpResult<List<PatrolRoadLine>> ts) {
                // The old contents are cleared even when the response turns out empty, so a later
                // search at level 1 finds nothing to filter.
                if (roadLineList != null) {
                    roadLineList.clear();
                }
                if (ts.getData() == null || ts.getData().isEmpty()) {
                    statusLayoutManager.showEmptyLayout();
                } else {
                    statusLayoutManager.showSuccessLayout();
                    roadLineList = ts.getData();
                    roadLineAdapter.updateAll(roadLineList);
                    // Runs only after the adapter holds the fresh list, so the suggestion matches
                    // what is displayed.
                    calculateNearRoadLine();
                }
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable ex) {
                super.error(ex);
                statusLayoutManager.showErrorLayout();
            }
        });
    }

    /**
     * 计算最近的路线和路段（点）
     */
    private void calculateNearRoadLine() {
        // Without a position or any lines there is nothing to measure, and any suggestion already
        // shown stays.
        if (myLocate == null || roadLineList.isEmpty()) {
            return;
        }
        // The result Bundle carries the keys "nearestRoad" and "nearestRoadLine". A missing key
        // yields null; nearestRoadLine is stored even when nearestRoad is null and not shown.
        Bundle bundle = MapUtils.calculateNearestRoadLine(myLocate, roadLineList);
        nearestRoad = (PatrolRoad) bundle.getSerializable("nearestRoad");
        nearestRoadLine = (PatrolRoadLine) bundle.getSerializable("nearestRoadLine");
        if (nearestRoad != null) {
            showPossibleRoad(nearestRoad);
        }
    }


    private void showPossibleRoad(PatrolRoad road) {
        nowPossibleRoadLayout.setVisibility(View.VISIBLE);
        tvPossibleId.setText(road.getCode());
        // For example, a path "X", start "A" and end "B" display as "X    A—B".
        tvPossibleRoadName.setText(road.getRdPathName() + "    " + road.getStartPosition() + "—" + road.getEndPosition());
        tvPossibleTown.setText(road.getTownName());
    }

    /**
     * 1 means the line list is visible and 2 means the section list is visible. The field is
     * declared with its initializer, so it is already 1 when init runs.
     */
    private int lv = 1;

    /**
     * Any value other than 1 or 2 only updates lv and leaves the views unchanged.
     */
    private void switckRecycle(int i) {
        lv = i;
        switch (i) {
            case 1:
                // Case 1 leaves the status layout as it is, so callers that leave level 2 call
                // showSuccessLayout themselves.
                rvRoadLine.setVisibility(View.VISIBLE);
                rvRoad.setVisibility(View.GONE);
                tvAllRoad.setText(CommonUtils.getResString(R.string.all_routes));
                break;
            case 2:
                // Clears the query carried over from the line list. The loading state set here is
                // replaced by getRoadList with either success or empty.
                searchView.setText("");
                statusLayoutManager.showLoadingLayout();
                rvRoadLine.setVisibility(View.GONE);
                rvRoad.setVisibility(View.VISIBLE);
                break;
        }
    }


    private void getRoadList(PatrolRoadLine t) {
        // With no sections the previous roadList and header stay, and the empty layout's retry
        // leads back to level 1.
        if (t.getChildSection() == null || t.getChildSection().isEmpty()) {
            statusLayoutManager.showEmptyLayout();
            return;
        }
        statusLayoutManager.showSuccessLayout();
        roadList = t.getChildSection();
        eventUploadRoadSelectAdapter.updateAll(roadList);
        // The header shows the chosen line's name, and switching back to case 1 resets it to the
        // all-routes text.
        tvAllRoad.setText(t.getName());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            backHome();
        }
        // Every menu item is reported as handled, not only home.
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key is consumed here so that level 2 steps back to the line list
        // instead of closing the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backHome();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Shared by the toolbar home button and the back key. Only level 1 finishes the activity.
     */
    private void backHome() {
        if (lv == 2) {
            switckRecycle(1);
            statusLayoutManager.showSuccessLayout();
            searchView.setText("");
        } else {
            baseFinish();
        }
    }

    /**
     * Called when the query is cleared. It restores the header and the full list of whichever
     * level is showing.
     */
    @Override
    public void editTextEmpty() {
        tvAllRoad.setVisibility(View.VISIBLE);
        switch (lv) {
            case 1:
                roadLineAdapter.setSearchValue("");
                roadLineAdapter.updateAll(roadLineList);
                break;
            case 2:
                eventUploadRoadSelectAdapter.setSearchValue("");
                eventUploadRoadSelectAdapter.updateAll(roadList);
                break;
        }
    }

    /**
     * Filters the current level by plain case-sensitive substring match and shows the matches in a
     * new list. For example, "12" matches the code "A120" but not "a-1-2".
     */
    @Override
    public void ediTextChange(String str) {
        tvAllRoad.setVisibility(View.GONE);
        switch (lv) {
            case 1:
                roadLineAdapter.setSearchValue(str);
                List<PatrolRoadLine> lineSearchList = new ArrayList<>();
                for (PatrolRoadLine roadLine : roadLineList) {
                    // Lines match on name or code.
                    if (roadLine.getName().contains(str) || roadLine.getCode().contains(str)) {
                        lineSearchList.add(roadLine);
                    }
                }
                roadLineAdapter.updateAll(lineSearchList);
                break;
            case 2:
                eventUploadRoadSelectAdapter.setSearchValue(str);
                List<PatrolRoad> searchList = new ArrayList<>();
                for (PatrolRoad road : roadList) {
                    // Sections match on start position, end position, code or town name. The path
                    // name is not searched.
                    if (road.getStartPosition().contains(str) || road.getEndPosition().contains(str) || road.getCode().contains(str) || road.getTownName().contains(str)) {
                        searchList.add(road);
                    }
                }
                eventUploadRoadSelectAdapter.updateAll(searchList);
                break;
        }
    }

    @Override
    public void filtrate() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.nowPossibleRoadLayout:
                Intent intent = new Intent();
                // Returns the suggestion under the same keys the section list uses, so the caller
                // reads both results the same way.
                intent.putExtra("road", nearestRoad);
                intent.putExtra("roadLine", nearestRoadLine);
                setResult(roadResultCode, intent);
                baseFinish();
                break;
            case R.id.tv_allroad:
                // At level 1 this tap does nothing. At level 2 it acts like back: it shows the
                // line list and clears the search.
                if (lv == 2) {
                    switckRecycle(1);
                    statusLayoutManager.showSuccessLayout();
                    searchView.setText("");
                }
                break;
        }
    }
}
