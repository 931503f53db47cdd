/*
 * Shows the roads of one patrol line as a checkable list and draws them on a map, so the user can
 * pick roads before starting a patrol. setRoadSections is the entry point: it fills the header,
 * works out each road's checked state and patrol state, updates the adapter, then calls initDraw.
 * initDraw draws one polyline plus start and end markers per road and stores them in
 * roadMapDrawList under the road's code. Only after the last road is drawn are the check-all box
 * and the row checkboxes enabled, since every later toggle recolors a polyline found by code in
 * that map.
 */
package com.pelvetec.lz.main.fragment.patrol;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.patrol.SelectRoadAdapter;
import com.pelvetec.lz.amap.AMapControlt;
import com.pelvetec.lz.amap.DrawMarker;
import com.pelvetec.lz.amap.DrawPolyLine;
import com.pelvetec.lz.main.base.BaseFragment;
import com.pelvetec.lz.model.map.RoadMapDraw;
import com.pelvetec.lz.model.patrol.PatrolRoad;
import com.pelvetec.lz.model.patrol.PatrolRoadLine;
import com.pelvetec.lz.network.rxjava.TransformUtils;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.utils.preferencesUtil.PatrolCacheData;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 文件描述：开始巡检-路线选择Fragment
 */
public class SelectRoadFragment extends BaseFragment implements OnNoDoubleClickLisetener,
        SelectRoadAdapter.OnCheckAllLisentener {
    private RecyclerView rvSelectRoad;
    private SelectRoadAdapter selectRoadAdapter;
    private Button btnStart;
    /**
     * Starts as the empty list handed to the adapter; setRoadSections swaps in the line's own
     * child-section list, so edits to these PatrolRoad objects also change the line passed to the
     * listener.
     */
    private List<PatrolRoad> selectRoadList = new ArrayList<>();
    private StatusLayoutManager statusLayoutManager;
    /**
     * Optional host callback; every use is null-checked, so the fragment works without one.
     */
    private OnClickListener onClickListener;
    private TextureMapView mapView;
    private AMapControlt aMapControlt;
    private DrawPolyLine drawPolyLine;//巡检上路线控制
    private DrawMarker drawMarker;//巡检图标控制
    /**
     * Road code to its drawn polyline and markers; rebuilt by initDraw and read by every checkbox
     * toggle.
     */
    private Map<String, RoadMapDraw> roadMapDrawList = new HashMap<>();
    private CheckBox checkAll;
    /**
     * Last line given to setRoadSections; handed back unchanged when the start button is
     * confirmed.
     */
    private PatrolRoadLine patrolRoadLine;
    private RelativeLayout statelayout;

    private TextView tvLineName, tvLineId;

    @Override
    public int setContentViewId() {
        return R.layout.road_fragment_selectroad;
    }

    @Override
    public void init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each step dereferences views assigned in initFindView, and the map must exist before the
        // recycler's first data can be drawn.
        initUi();
        initMap(savedInstanceState);
        initRecycle();
    }

    @Override
    public void onCurrentTabClicked() {
    }

    @Override
    public void initFindView() {
        rvSelectRoad = (RecyclerView) findView(R.id.rv_road_select);
        btnStart = (Button) findView(R.id.btn_save);
        statelayout = (RelativeLayout) findView(R.id.statelayout);
        mapView = (TextureMapView) findView(R.id.mapview);
        checkAll = (CheckBox) findView(R.id.checkbox_all);
        tvLineName = (TextView) findView(R.id.tv_linename);
        tvLineId = (TextView) findView(R.id.tv_id);
    }

    private void initUi() {
        // Disabled so check-all cannot be toggled before any road has a drawing.
        checkAll.setEnabled(false);
        btnStart.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    private void initMap(Bundle savedInstanceState) {
        aMapControlt = new AMapControlt(getActivity(), mapView);
        // Forwards the saved state to the map view; getAMap() below is only used after this call.
        aMapControlt.onCreateMap(savedInstanceState);
        drawPolyLine = new DrawPolyLine(aMapControlt.getAMap());
        drawMarker = new DrawMarker(aMapControlt.getAMap());
    }

    private void initRecycle() {
        // The adapter first receives the same empty list instance; real data arrives later through
        // updateAll.
        selectRoadAdapter = new SelectRoadAdapter(getActivity(), R.layout
                .road_recycle_item_selectroad, selectRoadList);
        rvSelectRoad.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvSelectRoad.setItemAnimator(new DefaultItemAnimator());
        rvSelectRoad.setAdapter(selectRoadAdapter);
        selectRoadAdapter.setOnCheckAllLisentener(this);
        rvSelectRoad.setNestedScrollingEnabled(true);
        // The status layout wraps statelayout; its empty, error and custom click handlers do
        // nothing, so those views are display-only.
        statusLayoutManager = StatusLayoutManageUtils.customStatusLayout(statelayout)
                .setOnStatusChildClickListener(new OnStatusChildClickListener() {
                    @Override
                    public void onEmptyChildClick(View view) {

                    }

                    @Override
                    public void onErrorChildClick(View view) {
                    }

                    @Override
                    public void onCustomerChildClick(View view) {

                    }
                })
                .build();
    }

    /**
     * Host callbacks: confirmation of the chosen line, and the all-selected state reported by the
     * adapter.
     */
    public interface OnClickListener {

        void roadSelectConfirm(PatrolRoadLine patrolRoadLine);

        void checkAllStatus(boolean ischeackAll);

    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    //更新数据和选中的线段
    public void setRoadSections(PatrolRoadLine patrolRoadLine) {
        this.patrolRoadLine = patrolRoadLine;
        tvLineName.setText(patrolRoadLine.getName());
        tvLineId.setText(patrolRoadLine.getCode());
        // Checkbox clicks stay off until the draw callback turns them back on after the last road,
        // because a toggle looks up roadMapDrawList by road code, and a code with no drawing yet
        // would throw a NullPointerException.
        selectRoadAdapter.setCheckEnable(false);
        // With no roads, only the empty view shows; selectRoadList, the map drawings and the
        // disabled checkboxes stay as they were.
        if (patrolRoadLine.getChildSection() == null || patrolRoadLine.getChildSection().isEmpty()) {
            statusLayoutManager.showEmptyLayout();
        } else {
            statusLayoutManager.showSuccessLayout();
            selectRoadList = patrolRoadLine.getChildSection();
            int checboxNumber = 0;//选中数目
            boolean isShowMsg = false;
            // This pass only detects whether any road is cached as running or unfinished; no state
            // is changed yet.
            for (int i = 0; i < selectRoadList.size(); i++) {
                PatrolRoad patrolRoad = selectRoadList.get(i);
                if (PatrolCacheData.getUnfinishRoad(patrolRoad.getCode())
                        || PatrolCacheData.getRunRoad(patrolRoad.getCode())) {
                    isShowMsg = true;//弹出不可以点击的提示
                }

            }
            // If any road of the line is cached as running or unfinished, the cache decides every
            // road's state. For example, three roads with one running give states "1", "" and "",
            // a count of 1, and the check-all box is unchecked because 1 ≠ 3.
            if (isShowMsg) {
                for (int i = 0; i < selectRoadList.size(); i++) {
                    PatrolRoad patrolRoad = selectRoadList.get(i);
                    // Running is checked before unfinished, so a road cached as both gets state
                    // "1".
                    if (PatrolCacheData.getRunRoad(patrolRoad.getCode())) {
                        //保存视为正在巡检，不可以修改
                        patrolRoad.setPatrolState("1");
                        patrolRoad.setCheckbox(true);
                        isShowMsg = true;//弹出不可以点击的提示
                        checboxNumber++;
                    } else if (PatrolCacheData.getUnfinishRoad(patrolRoad.getCode())) {
                        patrolRoad.setPatrolState("2");
                        patrolRoad.setCheckbox(true);
                        isShowMsg = true;//弹出不可以点击的提示
                        checboxNumber++;
                        //保存视为巡检未完成，可以修改
                    } else {
                        patrolRoad.setCheckbox(false);
                        patrolRoad.setPatrolState("");
                    }
                }
            } else {//如果没有在巡的路段，则拿到全选按钮的状态，即拿到选中路段集合的数量

                // With nothing cached as running or unfinished, each road keeps its own checkbox
                // flag, and only the checked ones are counted.
                for (PatrolRoad patrolRoad : selectRoadList) {
                    if (patrolRoad.isCheckbox()) {
                        checboxNumber++;
                    }
                }
            }

            // For example, 2 checked out of 3 roads leaves check-all unchecked; 3 of 3 checks it.
            checkAll.setChecked(selectRoadList.size() == checboxNumber);
            // The adapter keeps this flag, and the check-all handler reads it back through
            // isPatrolRun to refuse toggles.
            selectRoadAdapter.setPatrolRun(isShowMsg);
            selectRoadAdapter.updateAll(selectRoadList);

            initDraw();
        }
    }

    private void initDraw() {
        // Disabled again for each redraw, because roadMapDrawList is emptied below and refilled
        // road by road.
        checkAll.setEnabled(false);
        // Clearing the whole map removes the previous line's polylines and markers before the new
        // ones are added.
        aMapControlt.getAMap().clear();
        roadMapDrawList.clear();
        move();
        // map() returns null on purpose; only the side effect of drawing matters, and the
        // subscriber runs once, after the last road.
        Observable.from(selectRoadList)
                .map(
                        new Func1<PatrolRoad, Boolean>() {
                            @Override
                            public Boolean call(PatrolRoad patrolRoad) {
                                // Each road gets one RoadMapDraw: its axis polyline, colored by
                                // its checkbox flag, plus markers at its axis start and end
                                // points.
                                RoadMapDraw roadMapDraw = new RoadMapDraw();
                                if (patrolRoad.isCheckbox()) {
                                    //选择框选中，划红线
                                    roadMapDraw.setPolyline(drawPolyLine.drawPolyline(patrolRoad.getMapAxis(),
                                            false, 0x99ff0006, 1));
                                } else {
                                    //默认蓝色
                                    roadMapDraw.setPolyline(drawPolyLine.drawPolyline(patrolRoad.getMapAxis(),
                                            false, 0xff6b95f7, 1));
                                }

                                roadMapDraw.setMarkers(drawMarker.drawPaintMarker(patrolRoad.getMapAxisStartEndLatLngs(), R.mipmap.road_patrol_point));
                                // A duplicate road code overwrites the earlier entry, so only the
                                // last drawing with that code can be recolored.
                                roadMapDrawList.put(patrolRoad.getCode(), roadMapDraw);
                                return null;
                            }
                        })
                .last()
                .compose(TransformUtils.io_main())
                .subscribe(
                        new Action1<Boolean>() {
                            @Override
                            public void call(Boolean aBoolean) {
                                // This runs once every road's drawing is in roadMapDrawList.
                                checkAll.setEnabled(true);
                                // A new listener replaces the previous one on every redraw, so
                                // only one handler reacts to check-all.
                                checkAll.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        //正在巡检的情况下，不能选择/取消选择
                                        if(selectRoadAdapter.isPatrolRun()){
                                            ToastUtil.showInfo(getActivity(), CommonUtils.getResString(R.string.there_are_sections_under_inspection_not_select_other));
                                            return;
                                        }

                                        if (selectRoadList == null || selectRoadList.isEmpty()) {
                                            return;
                                        }
                                        if (selectRoadAdapter != null) {
                                            // The adapter updates its rows first; then each
                                            // polyline is recolored to match the box's new state.
                                            selectRoadAdapter.isCheckAll(checkAll.isChecked());
                                            Log.d("selectRoad", "点击全选按钮，是否全选" + checkAll.isChecked());
                                            updatreAllRoadLine(checkAll.isChecked());
                                        }
                                    }
                                });

                                // Row checkboxes can toggle again now that every road code has an
                                // entry in roadMapDrawList.
                                selectRoadAdapter.setCheckEnable(true);
                            }
                        }
                );
    }

    private void move() {
        // Every axis point of every road is gathered so the camera can frame the whole line.
        List<LatLng> latLngs = new ArrayList<>();
        for (PatrolRoad patrolRoad : selectRoadList) {
            latLngs.addAll(patrolRoad.getMapAxisLatLngs());
        }
        aMapControlt.moveCentral(latLngs, 30);
    }


    @Override
    public void onClick(View v) {
        // btn_save is the start button; clicks arrive through NoDoubleClickLisetener, which was
        // given this fragment in initUi.
        if (v.getId() == R.id.btn_save) {
            // The adapter's selection map, keyed by Integer; an empty map stops here with a hint
            // toast.
            if (selectRoadAdapter.getSelectRoad().size() == 0) {
                ToastUtil.showInfo(getActivity(), getString(R.string.road_selectroad_info));
                return;
            }
            List<PatrolRoad> roadList = new ArrayList<>();
            Iterator<Map.Entry<Integer, PatrolRoad>> iter = selectRoadAdapter.getSelectRoad().entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry<Integer, PatrolRoad> entry = iter.next();
                PatrolRoad patrolRoad = entry.getValue();
                roadList.add(patrolRoad);
            }
            if (onClickListener != null) {
                // The listener receives the whole line set by setRoadSections.
                onClickListener.roadSelectConfirm(patrolRoadLine);
            }
        }
    }

    /**
     * 全选状态下点击修改单条线路状态
     *
     * @param index
     * @param patrolRoad
     * @param isChecked
     */
    private synchronized void updateRoadLine(int index, PatrolRoad patrolRoad, boolean isChecked) {
        // The camera is reframed on the whole line before the toggled road's polyline is
        // recolored.
        move();
        if (isChecked) {
            // The same checked and unchecked colors as initDraw, so the map matches the checkbox.
            roadMapDrawList.get(patrolRoad.getCode()).getPolyline().setColor(0x99ff0006);
        } else {
            roadMapDrawList.get(patrolRoad.getCode()).getPolyline().setColor(0xff6b95f7);
        }
    }

    /**
     * 改变所有线路状态及背景颜色
     *
     * @param isChecked
     */
    private synchronized void updatreAllRoadLine(boolean isChecked) {

        // Every road in list order is recolored, and its PatrolRoad is stored back on its
        // RoadMapDraw.
        for (int i = 0; i < selectRoadList.size(); i++) {
            if (isChecked) {
                roadMapDrawList.get(selectRoadList.get(i).getCode()).getPolyline().setColor(0x99ff0006);
                roadMapDrawList.get(selectRoadList.get(i).getCode()).setPatrolRoad(selectRoadList.get(i));

            } else {
                roadMapDrawList.get(selectRoadList.get(i).getCode()).getPolyline().setColor(0xff6b95f7);
                roadMapDrawList.get(selectRoadList.get(i).getCode()).setPatrolRoad(selectRoadList.get(i));
            }
        }
    }

    @Override
    public void setOnCheckAllLisentener(View view, boolean isAllChecked, int index, boolean isChecked) {
        // index is the adapter position and is used to read selectRoadList, so the adapter must
        // hold the list in the same order it was given through updateAll.
        checkAll.setChecked(isAllChecked);
        updateRoadLine(index, selectRoadList.get(index), isChecked);
    }

    @Override
    public void setOnAllNotSelect(boolean isAll) {
        if (onClickListener != null) {
            // Forwards the adapter's all-selected flag to the host unchanged.
            onClickListener.checkAllStatus(isAll);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a fragment destroyed before init created the map controller.
        if (aMapControlt != null) {
            aMapControlt.onDestroyMap();
        }
    }
}
