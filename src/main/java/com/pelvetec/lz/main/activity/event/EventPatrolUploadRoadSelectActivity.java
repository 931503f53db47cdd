/*
 * Lets the user pick one patrol road and hands it back to the calling screen. data() loads the
 * road list from DataHolder, plus an optional suggested road and a location string from the
 * intent, and looks for the nearest road only when no road was suggested. initUI and initRecycle
 * then read those fields, so data() must run first. initUI shows one road as a highlighted card
 * and wires the search box, and initRecycle fills the list. Tapping the card or a list row puts
 * the road in the "road" extra, sets result code 1004 and finishes.
 */
package com.pelvetec.lz.main.activity.event;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.model.LatLng;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.event.EventPatrolUploadRoadSelectAdapter;
import com.pelvetec.lz.amap.MapUtils;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.DataHolder;
import com.pelvetec.lz.model.patrol.PatrolRoad;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.MapStringUtil;
import com.pelvetec.lz.widget.RoadSearchView;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.ArrayList;
import java.util.List;

/**
 * 路况上报路段选择
 *
 */
public class EventPatrolUploadRoadSelectActivity extends BaseActivity implements RoadSearchView.EditTextChangeListener, OnNoDoubleClickLisetener {

    /**
     * todo 路线选择列表
     */
    private RecyclerView rvRoad;
    private EventPatrolUploadRoadSelectAdapter eventUploadRoadSelectAdapter;

    /**
     * todo 路线数据
     */
    private List<PatrolRoad> patrolRoadList = new ArrayList<>();

    /**
     * todo 定位点
     */
    private LatLng myLocate;

    /**
     * todo 最近路线
     */
    private PatrolRoad nearestRoad;

    /**
     * todo 当前可能选择路线
     */
    private PatrolRoad nowPossibleRoad;


    /**
     * todo 搜索栏
     */
    private RoadSearchView searchView;

    /**
     * todo 当前可能路线布局
     */
    private View nowPossibleRoadLayout;
    private ConstraintLayout clNowPossibleRoad;

    /**
     * todo A01...
     */
    private TextView tvPossibleId;

    /**
     * todo 福建至宁德
     */
    private TextView tvPossibleRoadName;

    /**
     * todo 建欧镇
     */
    private TextView tvPossibleTown;

    /**
     *        todo ↓
     * ——————————————————————————————
     *         全部道路
     */
    private TextView tvAllRoad;


    /**
     * todo ↓
     * toolbar
     */
    private Toolbar toolbar;
    private TextView toolbarTitle;

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_patrol_eventupload_road_select;
    }

    @Override
    public void initFindView() {
        toolbar = (Toolbar) findView(R.id.toolbar_activity);

        rvRoad = (RecyclerView) findView(R.id.rv_road_select);

        searchView = (RoadSearchView) findView(R.id.search_view);

        clNowPossibleRoad = (ConstraintLayout) findView(R.id.cl_nowroad);

        nowPossibleRoadLayout = findView(R.id.nowPossibleRoadLayout);

        tvAllRoad = (TextView) findView(R.id.tv_allroad);

        tvPossibleId = (TextView) findView(R.id.tv_id);
        tvPossibleTown = (TextView) findView(R.id.tv_town);
        tvPossibleRoadName = (TextView) findView(R.id.tv_road_name);

        toolbarTitle = (TextView) findView(R.id.toolbar_title);
    }

    @Override
    public void init(Bundle savedInstanceState) {

        data();

        initUI();
        initRecycle();

    }

    /**
     * Fills the fields that initUI and initRecycle read, so it must run before both.
     */
    private void data(){
        // Replaces the empty default list with whatever the caller left in DataHolder; the
        // unchecked cast assumes it is a List of PatrolRoad.
        patrolRoadList = (List<PatrolRoad>) DataHolder.getData();
        nowPossibleRoad = (PatrolRoad) getIntent().getSerializableExtra("nowPossibleRoad");
        // The location comes in as a string and is parsed into a LatLng here; myLocate stays null
        // when no usable location is given, which skips the nearest-road lookup below.
        myLocate = MapStringUtil.getLatLngs( getIntent().getStringExtra("locate"));

        // The nearest road is searched for only when no road was passed in, so nearestRoad and
        // nowPossibleRoad are never both set by this method.
        if (nowPossibleRoad==null && myLocate != null&&patrolRoadList!=null && !patrolRoadList.isEmpty()) {
            // todo ↓
            // 查找最近的路
            nearestRoad = MapUtils.nearestRoad(myLocate,patrolRoadList,150.0F);
        }

    }

    private void initUI(){
        initToolbar(toolbar, toolbarTitle, CommonUtils.getResString(R.string.road_section));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        searchView.setEditTextChangeListener(this);
        searchView.setFilter(false);

        nowPossibleRoadLayout.setOnClickListener(new NoDoubleClickLisetener(this));

        tvAllRoad.setVisibility(View.VISIBLE);

        // Because at most one of the two roads is set, the order of these checks matches the order
        // used in onClick, so the road shown is the one returned.
        if (nearestRoad != null) {
            showPossibleRoad(nearestRoad);
        }else if (nowPossibleRoad!= null){
            showPossibleRoad(nowPossibleRoad);
        }else {
            // With neither road available the card is hidden, and only the list can produce a
            // result.
            nowPossibleRoadLayout.setVisibility(View.GONE);
        }

    }

    private void showPossibleRoad(PatrolRoad road) {
        nowPossibleRoadLayout.setVisibility(View.VISIBLE);
        tvPossibleId.setText(road.getCode() );
        tvPossibleRoadName.setText(road.getStartPosition() + "—" + road.getEndPosition());
        tvPossibleTown.setText(road.getTownName());
    }

    private void initRecycle(){
        // The adapter gets the same list instance held in patrolRoadList, which editTextEmpty
        // passes back in to restore the full list.
        eventUploadRoadSelectAdapter = new EventPatrolUploadRoadSelectAdapter(instance, R.layout.road_recycle_item_patrol_uploadroad,patrolRoadList);
        rvRoad.setLayoutManager(new LinearLayoutManager(instance));
        rvRoad.setItemAnimator(new DefaultItemAnimator());
        rvRoad.setAdapter(eventUploadRoadSelectAdapter);
        eventUploadRoadSelectAdapter.setOnItemClickListner(new BaseRecycleViewAdapter_T.OnItemClickListner() {
            @Override
            public void onItemClickListner(View v, int pos, Object t) {
                Intent intent = new Intent();
                intent.putExtra("road",(PatrolRoad) t);
                // Result code 1004 with the "road" extra is what the caller receives; the tap on
                // the suggested card uses the same code.
                setResult(1004, intent);
                baseFinish();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem){
        if (menuItem.getItemId() == android.R.id.home) {
            baseFinish();
        }
        // Returns true for every menu item, so all menu events are treated as handled here, not
        // only the home button.
        return true;
    }


    @Override
    public void editTextEmpty() {
        tvAllRoad.setVisibility(View.VISIBLE);
        // The adapter's search value is cleared before the full list goes back in, so the list
        // shows all roads again with no keyword applied.
        eventUploadRoadSelectAdapter.setSearchValue("");
        eventUploadRoadSelectAdapter.updateAll(patrolRoadList);
    }

    @Override
    public void ediTextChange(String s) {
        tvAllRoad.setVisibility(View.GONE);
        eventUploadRoadSelectAdapter.setSearchValue(s);
        List<PatrolRoad> searchList = new ArrayList<>();
        for (PatrolRoad road : patrolRoadList) {
            // Matching is a case-sensitive substring test on four fields; for example "A0" keeps a
            // road whose code is "A01" even if its names do not match.
            if (road.getStartPosition().contains(s) || road.getEndPosition().contains(s) || road.getCode().contains(s) || road.getTownName().contains(s)){
                searchList.add(road);
            }
        }
        eventUploadRoadSelectAdapter.updateAll(searchList);
    }

    @Override
    public void filtrate() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Returns nowPossibleRoad if it was passed in, otherwise the computed nearestRoad,
            // which is the same road initUI showed on the card.
            case R.id.nowPossibleRoadLayout:
                Intent intent = new Intent();
                intent.putExtra("road", nowPossibleRoad == null ? nearestRoad : nowPossibleRoad);
                setResult(1004, intent);
                baseFinish();
                break;
        }
    }
}
