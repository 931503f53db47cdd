/*
 * Shows one patrol line's road sections as a checkable list and as lines on a map, and hands the
 * chosen line back to the host through OnClickListener. init builds the map and list from views
 * found in initFindView, and setRoadSections then fills both from a PatrolRoadLine. Cached patrol
 * state decides which roads start checked. initDraw redraws every road and enables the select-all
 * box and row checking only after drawing ends. Row and select-all clicks then recolour the drawn
 * polylines, which are looked up by road code in roadMapDrawList.
 */
package com.pelvetec.lz.main.activity.lightPatrol.fragment;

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
import com.pelvetec.lz.adapter.lightPatrol.LightSelectRoadAdapter;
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

//选择巡查路线详情
public class LightSelectRoadFragment extends BaseFragment implements OnNoDoubleClickLisetener, LightSelectRoadAdapter.OnCheckAllLisentener {

    private PatrolRoadLine patrolRoadLine;

    private DrawPolyLine drawPolyLine;
    private DrawMarker drawMarker;
    private List<PatrolRoad> selectRoadList = new ArrayList<>();
    /**
     * Drawn polyline and markers per road, keyed by road code; rebuilt by initDraw and read by the
     * recolouring methods, so a road whose code is missing here cannot be recoloured.
     */
    private Map<String, RoadMapDraw> roadMapDrawList = new HashMap<>();
    private RecyclerView rvSelectRoad;
    private LightSelectRoadAdapter selectRoadAdapter;
    private TextureMapView mapView;
    private AMapControlt aMapControlt;

    private OnClickListener onClickListener;

    private Button btnStart;
    private CheckBox checkAll;

    private TextView tvLineName, tvLineId;
    private StatusLayoutManager statusLayoutManager;
    private RelativeLayout statelayout;

    @Override
    public int setContentViewId() {
        return R.layout.road_fragment_selectroad;
    }

    @Override
    public void init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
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
        // Select-all stays disabled until initDraw has drawn every road and attached its click
        // handler.
        checkAll.setEnabled(false);
        btnStart.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    private void initMap(Bundle savedInstanceState) {
        aMapControlt = new AMapControlt(getActivity(), mapView);
        aMapControlt.onCreateMap(savedInstanceState);
        drawPolyLine = new DrawPolyLine(aMapControlt.getAMap());
        drawMarker = new DrawMarker(aMapControlt.getAMap());
    }

    private void initRecycle() {
        // The adapter starts with the empty field list; setRoadSections later replaces the field
        // and passes the new list through updateAll.
        selectRoadAdapter = new LightSelectRoadAdapter(getActivity(), R.layout.road_recycle_item_light_selectroad, selectRoadList);
        rvSelectRoad.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvSelectRoad.setItemAnimator(new DefaultItemAnimator());
        rvSelectRoad.setAdapter(selectRoadAdapter);
        selectRoadAdapter.setOnCheckAllLisentener(this);
        rvSelectRoad.setNestedScrollingEnabled(true);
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

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    //填充数据
    public void setRoadSections(PatrolRoadLine patrolRoadLine) {
        this.patrolRoadLine = patrolRoadLine;
        tvLineName.setText(patrolRoadLine.getName());
        tvLineId.setText(patrolRoadLine.getCode());
        selectRoadAdapter.setCheckEnable(false);
        if (patrolRoadLine.getChildSection() != null && !patrolRoadLine.getChildSection().isEmpty()) {
            statusLayoutManager.showSuccessLayout();
            // The field now refers to the line's own child list, so checkbox and state changes
            // below are made on those PatrolRoad objects.
            selectRoadList = patrolRoadLine.getChildSection();
            //判断是否有巡查中或未巡查完成状态
            boolean isRun = false;
            int size = 0;
            // First pass only asks whether any road is cached as running or unfinished; this
            // decides whether cached state overrides the roads' own checkbox flags.
            for (int i = 0; i < selectRoadList.size(); i++) {
                PatrolRoad patrolRoad = selectRoadList.get(i);
                if (PatrolCacheData.getUnfinishRoad(patrolRoad.getCode()) || PatrolCacheData.getRunRoad(patrolRoad.getCode())) {
                    isRun = true;
                }
            }
            if (isRun) {
                // Example: roads A, B and C, with A cached as running and B as unfinished, give
                // states "1", "2" and "" and checks true, true, false; size ends at 2, so
                // select-all is unchecked.
                for (int i = 0; i < selectRoadList.size(); i++) {
                    PatrolRoad patrolRoad = selectRoadList.get(i);
                    //是否在巡查中路段列表中
                    if (PatrolCacheData.getRunRoad(patrolRoad.getCode())) {
                        patrolRoad.setPatrolState("1");
                        patrolRoad.setCheckbox(true);
                        isRun = true;
                        size++;
                    } else if (PatrolCacheData.getUnfinishRoad(patrolRoad.getCode())) {
                        //是否在未完成路段列表中
                        patrolRoad.setPatrolState("2");
                        patrolRoad.setCheckbox(true);
                        isRun = true;
                        size++;
                    } else {
                        patrolRoad.setCheckbox(false);
                        patrolRoad.setPatrolState("");
                    }
                }
            } else {
                // With nothing cached, the roads keep their existing checkbox flags and only the
                // checked ones are counted.
                for (PatrolRoad patrolRoad : selectRoadList) {
                    if (patrolRoad.isCheckbox()) {
                        size++;
                    }
                }
            }

            // Select-all is checked here only when every road is checked. For example, 3
            // roads with size 3 checks it, while 3 roads with size 2 uncheck it.
            checkAll.setChecked(selectRoadList.size() == size);
            // The adapter receives the patrol-running flag, and the select-all handler in initDraw
            // reads it back to refuse changes while a patrol is running.
            selectRoadAdapter.setPatrolRun(isRun);
            selectRoadAdapter.updateAll(selectRoadList);
            initDraw();
        } else {
            // With a null or empty section list, only the empty layout is shown; the map, lookup
            // and select-all box are left unchanged.
            statusLayoutManager.showEmptyLayout();
        }
    }

    private void initDraw() {
        checkAll.setEnabled(false);
        // Clearing the map and the lookup together keeps every entry in the lookup pointing at a
        // polyline that is still on the map.
        aMapControlt.getAMap().clear();
        roadMapDrawList.clear();
        move();
        // Each road gets a polyline coloured by its checkbox flag, using the same two colour
        // values as the recolouring methods, plus markers at its start and end points. A later
        // road with a duplicate code replaces the earlier entry in the lookup.
        Observable.from(selectRoadList).map(new Func1<PatrolRoad, Boolean>() {
            @Override
            public Boolean call(PatrolRoad patrolRoad) {
                RoadMapDraw roadMapDraw = new RoadMapDraw();
                if (patrolRoad.isCheckbox()) {
                    roadMapDraw.setPolyline(drawPolyLine.drawPolyline(patrolRoad.getMapAxis(), false, -1711341562, 1));
                } else {
                    roadMapDraw.setPolyline(drawPolyLine.drawPolyline(patrolRoad.getMapAxis(), false, -9726473, 1));
                }
                roadMapDraw.setMarkers(drawMarker.drawPaintMarker(patrolRoad.getMapAxisStartEndLatLngs(),R.mipmap.road_patrol_point));
                roadMapDrawList.put(patrolRoad.getCode(), roadMapDraw);
                return null;
            }
        }).last().compose(TransformUtils.<Boolean>io_main()).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                // This runs once, after the last road has been drawn, so every road's drawing is
                // in the lookup before the click listener is set.
                checkAll.setEnabled(true);
                checkAll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // While a patrol is running, the click is refused with a message before
                        // the adapter or the map is touched.
                        if (selectRoadAdapter.isPatrolRun()) {
                            ToastUtil.showInfo(getActivity(), CommonUtils.getResString(R.string.there_are_sections_under_inspection_not_select_other));
                            return;
                        }
                        if (selectRoadList == null || selectRoadList.isEmpty()) {
                            return;
                        }
                        //选择或者取消全部点击
                        if (null != selectRoadAdapter) {
                            // The adapter's check state is set first and the map polylines are
                            // then recoloured to the box's new checked state.
                            selectRoadAdapter.isCheckAll(checkAll.isChecked());
                            Log.d("selectRoad", "点击全选按钮，是否全选" + checkAll.isChecked());
                            updatreAllRoadLine(checkAll.isChecked());
                        }
                    }
                });
                selectRoadAdapter.setCheckEnable(true);
            }
        });
    }

    /**
     * Collects the points of every road, not just the checked ones, so the camera frames the whole
     * line; 30 is passed through to moveCentral as it stands.
     */
    private void move() {
        List<LatLng> latLngs = new ArrayList<>();
        for (PatrolRoad patrolRoad : selectRoadList) {
            latLngs.addAll(patrolRoad.getMapAxisLatLngs());
        }
        aMapControlt.moveCentral(latLngs, 30);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_save) {
            //判断选择路段接为空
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
            // The listener receives the whole PatrolRoadLine, whose child roads are the objects
            // shown and checked in this fragment.
            if (onClickListener != null)
                //将数据传回activity中
                onClickListener.roadSelectConfirm(patrolRoadLine);
        }
    }

    /**
     * Re-centres on the full line, then sets the road's polyline to the checked or unchecked
     * colour. The position argument is not used; the road is found by its code.
     */
    private synchronized void updateRoadLine(int position, PatrolRoad patrolRoad, boolean isCheck) {
        move();
        if (isCheck) {
            roadMapDrawList.get(patrolRoad.getCode()).getPolyline().setColor(-1711341562);
        } else {
            roadMapDrawList.get(patrolRoad.getCode()).getPolyline().setColor(-9726473);
        }
    }

    /**
     * Recolours every road's polyline to one colour and stores the road object on its draw entry.
     * Each road code must already be in the lookup, which holds once initDraw has run for the
     * current list.
     */
    private synchronized void updatreAllRoadLine(boolean isCheck) {
        for (int i = 0; i < selectRoadList.size(); i++) {
            if (isCheck) {
                roadMapDrawList.get(selectRoadList.get(i).getCode()).getPolyline().setColor(-1711341562);
                roadMapDrawList.get(selectRoadList.get(i).getCode()).setPatrolRoad(selectRoadList.get(i));
            } else {
                roadMapDrawList.get(selectRoadList.get(i).getCode()).getPolyline().setColor(-9726473);
                roadMapDrawList.get(selectRoadList.get(i).getCode()).setPatrolRoad(selectRoadList.get(i));
            }

        }
    }

    @Override
    public void setOnCheckAllLisentener(View view, boolean isChecked, int position, boolean isCheck) {
        checkAll.setChecked(isChecked);
        updateRoadLine(position, selectRoadList.get(position), isCheck);
    }

    @Override
    public void setOnAllNotSelect(boolean isChecked) {
        if (null != onClickListener) {
            onClickListener.checkAllStatus(isChecked);
        }
    }

    /**
     * Host callbacks: roadSelectConfirm fires from the confirm button once at least one road is
     * checked, and checkAllStatus relays the adapter's all-selected state.
     */
    public interface OnClickListener {
        //activity实现此方法，当点击确定按钮时做数据传递
        void roadSelectConfirm(PatrolRoadLine patrolRoadLine);

        //是否选择了全部路段
        void checkAllStatus(boolean isChecked);
    }

    @Override
    public void onDestroy() {
        // Map resources are released only when initMap has created the controller.
        super.onDestroy();
        if (aMapControlt != null)
            aMapControlt.onDestroyMap();
    }

}
