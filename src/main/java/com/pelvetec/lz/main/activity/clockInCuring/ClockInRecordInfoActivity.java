/*
 * Shows one clock-in patrol record as a map of its morning and afternoon tracks plus a five-row
 * detail list. init reads the record and a display mode from the launching intent, sorts the child
 * records by status into the morning and afternoon parts, and builds a combined summary when both
 * exist. It then fills the list for the chosen mode and draws the tracks. Tapping a track flips
 * that child's select flag, restyles the line and switches the list between that part and the
 * combined summary. The submit button opens the daily curing screen.
 */
package com.pelvetec.lz.main.activity.clockInCuring;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polyline;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.infocollect.poi.InfoListItemAdapter;
import com.pelvetec.lz.amap.AMapControlt;
import com.pelvetec.lz.amap.DrawPolyLine;
import com.pelvetec.lz.main.activity.dailyInspect.curing.DailyInspectCuringActivity;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.ClockIn.ClockInRecordChildInfo;
import com.pelvetec.lz.model.ClockIn.ClockInRecordInfo;
import com.pelvetec.lz.model.poi.InfoItemBean;
import com.pelvetec.lz.network.rxjava.TransformUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class ClockInRecordInfoActivity extends BaseActivity
        implements AMap.OnPolylineClickListener, OnNoDoubleClickLisetener {
    private TextureMapView mapView;
    private ImageView ivBack;
    private RecyclerView rvInfo;
    private Button btnSubmit;
    private Button btnCancel;

    private AMapControlt aMapControlt;
    private InfoListItemAdapter adapter;
    private List<InfoItemBean> infoList = new ArrayList<>();
    private ClockInRecordInfo info;
    private ClockInRecordChildInfo afInfo;
    private ClockInRecordChildInfo pfInfo;
    private ClockInRecordChildInfo allInfo;
    private Polyline afLine;
    private Polyline pfLine;
    private DrawPolyLine drawPolyLine;
    //0全部   1上午2下午
    private int afOrPf = 0;
    /**
     * Width for the highlighted track; every other track is drawn and reset at width 12.
     */
    private int clickWidth = 16;

    /**
     * The extra keys "info" and "afOrPf" must match the ones init reads back.
     */
    public static void start(Context context, ClockInRecordInfo info, int afOrPf) {
        Intent starter = new Intent(context, ClockInRecordInfoActivity.class);
        starter.putExtra("info", info);
        starter.putExtra("afOrPf", afOrPf);
        context.startActivity(starter);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_clockin_curing_record_info;
    }

    @Override
    public void initFindView() {
        mapView = (TextureMapView) findView(R.id.mapview);
        ivBack = (ImageView) findView(R.id.back);
        rvInfo = (RecyclerView) findView(R.id.rv_info);
        btnSubmit = (Button) findView(R.id.btn_submit);
        btnCancel = (Button) findView(R.id.btn_cancle);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        info = getIntent().getParcelableExtra("info");
        afOrPf = getIntent().getIntExtra("afOrPf", 0);
        // With no record all three parts stay null, so editInfo returns early and the list stays
        // empty.
        if (info != null) {
            List<ClockInRecordChildInfo> infos = info.getClockInRecordChildInfos();
            // Status 1 marks the morning part and 2 the afternoon part; other statuses are
            // ignored, and if two children share a status the later one wins.
            for (ClockInRecordChildInfo child : infos) {
                if (child.getStatus() == 1) {
                    afInfo = child;
                } else if (child.getStatus() == 2) {
                    pfInfo = child;
                }
            }

            if (afInfo == null && pfInfo != null) {
                allInfo = pfInfo;
            } else if (afInfo != null && pfInfo == null) {
                allInfo = afInfo;
            } else if (afInfo != null && pfInfo != null) {
                // Combines both parts: for example 3000 m plus 2000 m gives 5000 m, and times add
                // the same way. Recorder names join with ";" only when they differ, the span runs
                // from the morning start to the afternoon finish, and with neither part allInfo
                // stays null.
                allInfo = new ClockInRecordChildInfo();
                allInfo.setPatrolMileage(afInfo.getPatrolMileage() + pfInfo.getPatrolMileage());
                allInfo.setPatrolTime(afInfo.getPatrolTime() + pfInfo.getPatrolTime());
                allInfo.setRecorderName(TextUtils.equals(afInfo.getRecorderName(), pfInfo.getRecorderName()) ? afInfo.getRecorderName() : afInfo.getRecorderName() + ";" + pfInfo.getRecorderName());
                allInfo.setBeginTime(afInfo.getBeginTime());
                allInfo.setFinishTime(pfInfo.getFinishTime());
            }
        }
        // The adapter must exist before initView, because editInfo calls updateAll on it. The map
        // comes last so drawLine sees the parts found above.
        initRecycler();
        initView();
        initMap(savedInstanceState);
    }

    private void initView() {
        btnSubmit.setText("日常养护");
        btnCancel.setText("事件记录");
        btnCancel.setVisibility(View.GONE);

        // Mode 1 shows the morning part, 2 the afternoon part and any other value the combined
        // summary; a null choice leaves the list empty.
        if (afOrPf == 1) {
            editInfo(afInfo);
        } else if (afOrPf == 2) {
            editInfo(pfInfo);
        } else {
            editInfo(allInfo);
        }


        ivBack.setOnClickListener(new NoDoubleClickLisetener(this));
        btnSubmit.setOnClickListener(new NoDoubleClickLisetener(this));
        btnCancel.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    private void initMap(Bundle savedInstanceState) {
        aMapControlt = new AMapControlt(ClockInRecordInfoActivity.this, mapView);
        aMapControlt.onCreateMap(savedInstanceState);
        aMapControlt.aMapOnPolylineClickListener(ClockInRecordInfoActivity.this);
        drawPolyLine = new DrawPolyLine(aMapControlt.getAMap());

        // drawLine runs in the map step after the io_main transform. Both subscriber actions are
        // empty, so any error from drawing ends the stream with no other effect.
        Observable.just("")
                .compose(TransformUtils.<String>io_main())
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String s) {
                        drawLine();
                        return s;
                    }
                })
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }


    private void initRecycler() {
        adapter = new InfoListItemAdapter(instance, R.layout.road_recycle_item_poi_info_item, infoList);
        rvInfo.setAdapter(adapter);
    }

    /**
     * A null part leaves the current rows untouched. Otherwise the list is rebuilt in a fixed
     * order of mileage in kilometres, duration, recorder, start and finish, and empty text fields
     * go through strEmptyBackLine.
     */
    private void editInfo(ClockInRecordChildInfo childInfo) {
        if (childInfo == null) {
            return;
        }
        infoList.clear();
        infoList.add(new InfoItemBean("巡检里程", StringUtil.mToKM(childInfo.getPatrolMileage()) + "公里"));
        // The duration is cast to int before formatting.
        infoList.add(new InfoItemBean("巡检时长", DateTimeUtil.getTimeToLongHHMM((int) childInfo.getPatrolTime())));
        infoList.add(new InfoItemBean("记录员", StringUtil.strEmptyBackLine(childInfo.getRecorderName())));
        infoList.add(new InfoItemBean("开始时间", StringUtil.strEmptyBackLine(childInfo.getBeginTime())));
        infoList.add(new InfoItemBean("结束时间", StringUtil.strEmptyBackLine(childInfo.getFinishTime())));

        adapter.updateAll(infoList);
    }

    private void drawLine() {
        if (afInfo != null) {
            // The line for the part named by the mode starts at clickWidth (16); the others start
            // at 12.
            afLine = drawPolyLine.drawPolyline(afInfo.getTrack(), false, afOrPf == 1 ? clickWidth : 12, 0xff6b95f7, 2);
        }
        if (pfInfo != null) {
            pfLine = drawPolyLine.drawPolyline(pfInfo.getTrack(), false, afOrPf == 2 ? clickWidth : 12, 0x99ff0006, 2);
        }
        // Points from both drawn lines are gathered so one camera move with padding 200 can frame
        // the whole route.
        List<LatLng> move = new ArrayList<>();
        if (afLine != null) {
            move.addAll(afLine.getPoints());
        }
        if (pfLine != null) {
            move.addAll(pfLine.getPoints());
        }
        aMapControlt.animMoveCentral(move, 200);
    }

    @Override
    public void onPolylineClick(Polyline polyline) {
        // A tapped line is matched to a stored line by hashCode. Each part's select flag decides
        // the action: a selected line goes back to width 12 and its own colour, and the list
        // returns to the combined summary. An unselected line widens to 16, takes the highlight
        // colour and shows its own part. The flag flips after each tap, and both lines can be
        // selected at once. The list shows whichever part was handled last.
        if (afLine != null && polyline.hashCode() == afLine.hashCode()) {
            if (afInfo.isSelect()) {
                afLine.setWidth(12);
                afLine.setColor(0xff6b95f7);
                editInfo(allInfo);
            } else {
                afLine.setWidth(clickWidth);
                afLine.setColor(0xfffec200);
                editInfo(afInfo);
            }
            afInfo.setSelect(!afInfo.isSelect());
        }
        if (pfLine != null && polyline.hashCode() == pfLine.hashCode()) {
            if (pfInfo.isSelect()) {
                pfLine.setWidth(12);
                pfLine.setColor(0x99ff0006);
                editInfo(allInfo);
            } else {
                pfLine.setWidth(clickWidth);
                pfLine.setColor(0xfffec200);
                editInfo(pfInfo);
            }
            pfInfo.setSelect(!pfInfo.isSelect());
        }
    }

    @Override
    public void onClick(View v) {
        // The cancel button is hidden and has no case here, so only back and submit act.
        switch (v.getId()) {
            case R.id.back:
                baseFinish();
                break;
            case R.id.btn_submit:
                baseStartActivity(instance, DailyInspectCuringActivity.class);
                break;
        }
    }

}
