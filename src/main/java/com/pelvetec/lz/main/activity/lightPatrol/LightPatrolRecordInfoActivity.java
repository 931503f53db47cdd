/*
 * Shows one light patrol record: the recorded route drawn on an AMap view, the system roads
 * fetched for the record, and one marker per punch-in, with a read-only form for the selected
 * punch-in. The record arrives in init, and the map then draws its route. data() then makes two
 * requests, one for punch-ins and one for roads, and each request clears and redraws only its own
 * overlays. Selection is shared state: clickPunchIn, clickPunchInMarker and the form always follow
 * the last call to markerClick. Edits made in LightPatrolPunchInActivity come back through
 * onActivityResult, which either patches one punch-in in place or reloads everything.
 */
package com.pelvetec.lz.main.activity.lightPatrol;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;
import com.pelvetec.lz.R;
import com.pelvetec.lz.amap.AMapControlt;
import com.pelvetec.lz.amap.DrawMarker;
import com.pelvetec.lz.amap.DrawPolyLine;
import com.pelvetec.lz.amap.MapUtils;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.DataHolder;
import com.pelvetec.lz.model.lightPatrol.LightPatrolRecordBean;
import com.pelvetec.lz.model.lightPatrol.LightPatrolRecordChildBean;
import com.pelvetec.lz.model.lightPatrol.LightPatrolRecordChildRoadBean;
import com.pelvetec.lz.model.lightPatrol.LightPatrolRecordPunchInBean;
import com.pelvetec.lz.model.lightPatrol.PunchInBean;
import com.pelvetec.lz.model.patrol.PatrolRoad;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.EasySubscriber;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.lightPatrol.LightPatrolServiceManage;
import com.pelvetec.lz.network.rxjava.TransformUtils;
import com.pelvetec.lz.utils.ApplicationManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.MapStringUtil;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.utils.bitmap.BitmapUtil;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.form.FormDepictView;
import com.pelvetec.lz.widget.form.FormEditextView;
import com.pelvetec.lz.widget.form.photoSelect.PhotoUploadNewView;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.jalrovik.uisdk.utils.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Is its own click and marker-click listener, so the three buttons and every punch-in marker send
 * their events back into this class.
 */
public class LightPatrolRecordInfoActivity extends BaseActivity implements OnNoDoubleClickLisetener, AMap.OnMarkerClickListener {

    private Toolbar toolbar;
    private TextView toolbatTitle, tv_edit, tv_error, tv_fill_card;

    private TextureMapView mapView;
    private AMapControlt aMapControlt;
    private DrawPolyLine drawPolyLine;
    private DrawMarker drawMarker;

    private TextView tv_punin_empty;

    private FormEditextView fev_time, fev_locate, fev_line_name, fev_area, fev_pile;
    private PhotoUploadNewView puv_img;
    private FormDepictView fdv_remark;

    private StatusLayoutManager statusLayoutManager;
    /**
     * The punch-in shown in the form and passed to the edit screen; it stays null until a marker
     * is selected.
     */
    private PunchInBean clickPunchIn;

    private LightPatrolRecordBean recordInfo;

    /**
     * Punch-ins grouped as the server returns them; punchIns holds the same entries flattened into
     * a single list.
     */
    private List<LightPatrolRecordPunchInBean> recordPunchIns = new ArrayList<>();
    private List<PunchInBean> punchIns = new ArrayList<>();
    /**
     * Filled in the same order as punchIns by drawPunchIn(bean), and drawPunchIn() picks a marker
     * by index in this list.
     */
    private List<Marker> punchInMarkers = new ArrayList<>();
    private List<PatrolRoad> roads = new ArrayList<>();

    private BitmapDescriptor iconWxz, iconYxz;
    private Marker clickPunchInMarker;
    /**
     * Grey system-road lines keyed by road code, so drawSysTrack can remove them before it draws
     * again.
     */
    private Map<String, Polyline> systemRoadTrackMap = new HashMap<>();
    /**
     * Lines of the record's own route, removed and rebuilt by drawTotalPatrolTrack.
     */
    private List<Polyline> roadPatrolTracks = new ArrayList<>();

    private final String TAG = "PatrolRecord";

    /**
     * The record travels through DataHolder rather than the Intent extras. init reads it once and
     * clears the holder; a screen made again takes it from its saved state.
     */
    public static void start(Context context, LightPatrolRecordBean recordInfo) {
        Intent starter = new Intent(context, LightPatrolRecordInfoActivity.class);
        DataHolder.setData(recordInfo);
        context.startActivity(starter);
    }


    @Override
    public int setContentViewId() {
        return R.layout.road_activity_light_patrol_record_info;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbatTitle = findView(R.id.toolbar_title);
        mapView = findView(R.id.mapview);


        tv_punin_empty = findView(R.id.tv_punin_empty);
        fev_time = findView(R.id.fev_time);
        fev_locate = findView(R.id.fev_locate);
        fev_line_name = findView(R.id.fev_line_name);
        fev_area = findView(R.id.fev_area);
        fev_pile = findView(R.id.fev_pile);
        puv_img = findView(R.id.puv_img);
        fdv_remark = findView(R.id.fdv_remark);
        tv_error = findView(R.id.tv_error);
        tv_edit = findView(R.id.tv_edit);
        tv_fill_card = findView(R.id.tv_fill_card);

    }

    @Override
    public void init(Bundle savedInstanceState) {

        // A screen rebuilt by the system reads the record it saved in onSaveInstanceState. A first
        // start reads the holder, and clearing the holder afterwards means a later start can't
        // pick up this record by mistake.
        recordInfo = savedInstanceState != null ? savedInstanceState.getParcelable("recordInfo") : (LightPatrolRecordBean) DataHolder.getData();
        DataHolder.setData(null);

        // initUi must run before data(), because requestPunchInList uses statusLayoutManager.
        // initMap must also run first, because both drawing paths use drawPolyLine and drawMarker.
        initUi();
        initMap(savedInstanceState);
        data();
    }

    /**
     * 初始化布局
     */
    private void initUi() {
        initToolbar(toolbar, toolbatTitle, "检测路线详情");

        int padding = (int) CommonUtils.getResDimen(R.dimen.qb_px_8);

        fev_time.setEnter(false, false);
        fev_time.setPaddingTopBottom(padding, padding);

        fev_locate.setEnter(false, false);
        fev_locate.setPaddingTopBottom(padding, padding);

        fev_line_name.setEnter(false, false);
        fev_line_name.setPaddingTopBottom(padding, padding);

        fev_area.setEnter(false, false);
        fev_area.setPaddingTopBottom(padding, padding);

        fev_pile.setEnter(false, false);
        fev_pile.setPaddingTopBottom(padding, padding);

        puv_img.isEdit(false);
        puv_img.setEmptyLineToEnd(CommonUtils.getResDimen(R.dimen.qb_px_8));

        fdv_remark.setEtValueBg(R.color.white);
        fdv_remark.isEdit(false);
        fdv_remark.showMaxNumHint(false);
        // -2 is passed straight to setEditH, with no meaning defined in this class.
        fdv_remark.setEditH(-2);

        // The empty, error and custom states all retry by reloading both lists.
        statusLayoutManager = StatusLayoutManageUtils.customStatusLayout(findView(R.id.rl_info)).setOnStatusChildClickListener(new OnStatusChildClickListener() {
            @Override
            public void onEmptyChildClick(View view) {
                data();
            }

            @Override
            public void onErrorChildClick(View view) {
                data();
            }

            @Override
            public void onCustomerChildClick(View view) {
                data();
            }
        }).build();

        tv_edit.setOnClickListener(new NoDoubleClickLisetener(this));
        tv_error.setOnClickListener(new NoDoubleClickLisetener(this));
        tv_fill_card.setOnClickListener(new NoDoubleClickLisetener(this));

    }

    private void initMap(Bundle savedInstanceState) {
        aMapControlt = new AMapControlt(this, mapView);
        aMapControlt.onCreateMap(savedInstanceState);
        drawPolyLine = new DrawPolyLine(aMapControlt.getAMap());
        drawMarker = new DrawMarker(aMapControlt.getAMap());

        aMapControlt.aMapOnMarkerClickListener(this);

        // The route comes only from the record already in memory, so it is drawn once here and not
        // reloaded with data().
        if (recordInfo != null) drawTotalPatrolTrack();
    }

    private void data() {
        // Both requests run at the same time, and neither waits for the other.
        requestPunchInList();
        requestRoadList();
    }


    /**
     * 获取路线情况
     */
    private void requestRoadList() {
        // The server list replaces roads, and any earlier grey lines are cleared inside
        // drawSysTrack before the new ones are drawn. A failure leaves the old lines and the old
        // list in place.
        LightPatrolServiceManage.getPatrolRecordRoadSys(getClass().getSimpleName(), recordInfo.getId(),
                new HttpResultSubscriber<UploadHttpResult<List<PatrolRoad>>>() {
                    @Override
                    public void onSucceed(UploadHttpResult<List<PatrolRoad>> result) {
                        roads = result.getData();
                        drawSysTrack();
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable throwable) {
                        super.error(throwable);
                        ToastUtil.showError(instance, "获取年报轨迹失败  " + throwable.message);
                    }
                });
    }

    /**
     * 获取打卡
     */
    private void requestPunchInList() {

        // Old markers and the selection are cleared before the request, so a reload never leaves
        // stale markers or an old selection pointing at a destroyed marker.
        for (Marker punchInMarker : punchInMarkers) {
            punchInMarker.destroy();
        }
        punchInMarkers.clear();
        clickPunchInMarker = null;
        punchIns.clear();
        clickPunchIn = null;

        statusLayoutManager.showLoadingLayout();
        // Hidden while loading; only updateClockUi makes the edit button visible again, once a
        // punch-in is shown.
        tv_edit.setVisibility(View.GONE);
        LightPatrolServiceManage.getClockRecordByPatrolId(getClass().getSimpleName(), recordInfo.getId(),
                new HttpResultSubscriber<HttpResult<List<LightPatrolRecordPunchInBean>>>() {
                    @Override
                    public void onSucceed(HttpResult<List<LightPatrolRecordPunchInBean>> result) {
                        recordPunchIns = result.getData();

                        // Each group's clockList is appended in order. For example, groups holding
                        // 2 and 3 punch-ins give a flat list of 5, in server order.
                        for (LightPatrolRecordPunchInBean recordPunchIn : recordPunchIns) {
                            punchIns.addAll(recordPunchIn.getClockList());
                        }

                        // With no punch-ins at all, no markers are drawn and the edit button stays
                        // hidden.
                        if (punchIns.isEmpty()) {
                            statusLayoutManager.showCustomEmptyLayout("暂无打卡数据", false);
                            return;
                        }
                        statusLayoutManager.showSuccessLayout();
                        drawPunchIn();
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable throwable) {
                        super.error(throwable);
                        statusLayoutManager.showErrorLayout();
                        ToastUtil.showError(instance, "获取打卡记录失败 " + throwable.message);
                    }
                });
    }

    /**
     * 绘制打卡
     */
    private void drawPunchIn() {
        // Markers are cleared again here, so calling this on its own also redraws from scratch.
        for (Marker punchInMarker : punchInMarkers) {
            punchInMarker.destroy();
        }
        punchInMarkers.clear();

        if (punchIns == null || punchIns.isEmpty()) return;
        // The map step draws every marker through drawPunchIn(bean), so once it finishes,
        // punchInMarkers lines up with the list it returns.
        Observable.just(punchIns).map(new Func1<List<PunchInBean>, List<PunchInBean>>() {
            @Override
            public List<PunchInBean> call(List<PunchInBean> punchInBeans) {
                for (PunchInBean bean : punchInBeans) {
                    drawPunchIn(bean);
                }
                return punchInBeans;
            }
        }).compose(TransformUtils.io_main()).subscribe(new Action1<List<PunchInBean>>() {
            @Override
            public void call(List<PunchInBean> result) {
                if (result == null || result.isEmpty()) return;
                // By default the last punch-in is selected. After an edit, editId picks out the
                // edited one instead; if several ids match, the last match wins. For ids [5, 8, 9]
                // and editId 8, the position is 1.
                int postion = result.size() - 1;
                // editId is not reset here, so later reloads keep selecting the same id while it
                // is still present.
                if (editId > 0) {
                    for (int i = 0; i < result.size(); i++) {
                        if (editId == result.get(i).getId()) {
                            postion = i;
                        }
                    }
                }
                clickPunchIn = result.get(postion);
                markerClick(punchInMarkers.get(postion));
                updateClockUi(clickPunchIn);

            }
        }, new Action1<Throwable>() {
            // Drawing errors are dropped, so the markers simply don't appear and nothing is
            // selected.
            @Override
            public void call(Throwable throwable) {
            }
        });

    }

    /**
     * 绘制打卡点
     */
    private Marker drawPunchIn(PunchInBean punchInBean) {
        try {
            // Each marker starts with the unselected icon; markerClick later swaps it for the
            // selected one.
            Marker marker = drawMarker.drawMarkerLV(MapStringUtil.getLatLngs(punchInBean.getMapAxis()), R.mipmap.icon_punchin_wxz, 1);
            // The punch-in id is kept as text in the snippet. markerClick and onActivityResult
            // parse it back to match the marker with its punch-in.
            marker.setSnippet(punchInBean.getId() + "");
            // The info window is off, so a tap only changes the selection and the form.
            marker.setInfoWindowEnable(false);
            punchInMarkers.add(marker);
            return marker;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return null;
        }
    }


    /**
     * 绘制地图上的系统路线轨迹
     */
    private void drawSysTrack() {
        // Lines from an earlier load are removed from the map before new ones are drawn.
        for (Map.Entry<String, Polyline> entry : systemRoadTrackMap.entrySet()) {
            entry.getValue().remove();
        }
        systemRoadTrackMap.clear();

        if (roads == null || roads.isEmpty()) return;
        Observable.just(roads).map(new Func1<List<PatrolRoad>, List<PatrolRoad>>() {
            @Override
            public List<PatrolRoad> call(List<PatrolRoad> result) {
                for (PatrolRoad road : result) {
                    // Roads with no axis string are skipped and get no line.
                    if (TextUtils.isEmpty(road.getMapAxis())) {
                        continue;
                    }

                    Polyline polyline = drawPolyLine.drawPolyline(road.getMapAxis(), false, 16, CommonUtils.getResColor(R.color.color_BFBFBF), 3);
                    // A later road with the same code replaces the earlier entry in the map.
                    systemRoadTrackMap.put(road.getCode(), polyline);
                }
                return result;
            }
        }).compose(TransformUtils.io_main()).subscribe(new EasySubscriber<List<PatrolRoad>>() {
            @Override
            public void onNext(List<PatrolRoad> result) {
                super.onNext(result);
                Log.d(TAG, "绘制总的巡检轨迹成功");
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Log.d(TAG, "绘制总的巡检轨迹失败" + e.getMessage());
            }
        });
    }

    /**
     * 绘制巡检巡检记录 轨迹
     */
    private void drawTotalPatrolTrack() {

        if (roadPatrolTracks != null) {
            for (Polyline polyline : roadPatrolTracks) {
                polyline.remove();
            }
        }

        // A fresh list is made each time, so any line that is dropped later never lands in a list
        // that was already cleared.
        roadPatrolTracks = new ArrayList<>();
        Observable.just(recordInfo).map(new Func1<LightPatrolRecordBean, String>() {
            @Override
            public String call(LightPatrolRecordBean lightPatrolRecordBean) {
                List<LatLng> moveLatlngs = new ArrayList<>();
                for (LightPatrolRecordChildBean childBean : lightPatrolRecordBean.getMainVOList()) {

                    // A child with no detail records is drawn from its own axis. Otherwise, only
                    // its detail records' axes are drawn.
                    if (childBean.getDetailList().isEmpty()) {
                        Polyline polyline = drawPolyLine.drawPolyline(childBean.getMapAxis(), false, 12, CommonUtils.getResColor(R.color.colorPrimary), 4);
                        // Points are collected even when drawing gives no line, so the camera
                        // still frames that stretch of route.
                        moveLatlngs.addAll(MapStringUtil.getLatLngsToString(childBean.getMapAxis()));
                        if (polyline != null) {
                            roadPatrolTracks.add(polyline);
                        }
                        continue;
                    }

                    for (LightPatrolRecordChildRoadBean roadRecord : childBean.getDetailList()) {
                        Polyline polyline = drawPolyLine.drawPolyline(roadRecord.getMapAxis(), false, 12, CommonUtils.getResColor(R.color.colorPrimary), 4);
                        moveLatlngs.addAll(MapStringUtil.getLatLngsToString(roadRecord.getMapAxis()));
                        if (polyline != null) {
                            roadPatrolTracks.add(polyline);
                        }
                    }
                }
                // After every segment is drawn, the camera moves to fit all collected points; 200
                // is passed through as given.
                aMapControlt.animMoveCentral(moveLatlngs, 200);
                // The empty string only carries the stream on to the subscriber.
                return "";
            }
        }).compose(TransformUtils.io_main()).subscribe(new EasySubscriber<String>() {
            @Override
            public void onNext(String result) {
                super.onNext(result);
                Log.d(TAG, "绘制总的巡检轨迹成功");
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Log.d(TAG, "绘制总的巡检轨迹失败" + e.getMessage());
            }
        });

    }

    /***
     * 更新打卡信息
     */
    public void updateClockUi(PunchInBean punchInBean) {
        if (punchInBean == null) return;
        // The clock time is shown as a date only, for example a time on the 3rd of March shows as
        // "yyyy-MM-dd" with no time of day.
        fev_time.setValue(StringUtil.strEmptyBackLine(DateTimeUtil.longToString(punchInBean.getClockTime(), "yyyy-MM-dd")));
        fev_locate.setValue(StringUtil.strEmptyBackLine(punchInBean.getPosition()));
        // The line code and name are joined with a space before the empty-value handling is
        // applied.
        fev_line_name.setValue(StringUtil.strEmptyBackLine(punchInBean.getRdPathCode() + " " + punchInBean.getRdPathName()));
        fev_area.setValue(StringUtil.strEmptyBackLine(punchInBean.getAreaName()));
        // The start and end piles are each formatted by MapUtils and joined with "至", forming one
        // range string.
        fev_pile.setValue(StringUtil.strEmptyBackLine(MapUtils.pileFloatToFStringJia(punchInBean.getStartPile()) +
                "至" + MapUtils.pileFloatToFStringJia(punchInBean.getEndPile())));

        List<String> imgs = StringUtil.getImgsByStr(punchInBean.getUrls());
        puv_img.setData(imgs);
        // The empty-image row is shown when the URL string gives a null or empty list.
        puv_img.showEmptyLine(imgs == null || imgs.isEmpty());

        fdv_remark.setValue(StringUtil.strEmptyBackLine(punchInBean.getRemark(), false), false);

        tv_edit.setVisibility(View.VISIBLE);
        // Also clears any loading or empty state left by requestPunchInList.
        statusLayoutManager.showSuccessLayout();
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets init rebuild the screen without DataHolder, which start cleared after the first
        // read.
        outState.putParcelable("recordInfo", recordInfo);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the map view made in initMap, if initMap got far enough to create it.
        if (aMapControlt != null) aMapControlt.onDestroyMap();
    }

    /**
     * Zero means no edited punch-in. drawPunchIn() only acts on a value above zero.
     */
    private long editId;//当编辑成功需要记录下打卡的id

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the punch-in screen that carry its own result code are handled;
        // anything else is ignored.
        if (requestCode == LightPatrolPunchInActivity.requestCode && resultCode == LightPatrolPunchInActivity.resultCode) {

            PunchInBean punchInBean = null;
            if (data != null) {
                punchInBean = data.getParcelableExtra("resultInfo");
            }

            // A missing intent or a missing extra both give 0, which turns off reselection by id.
            editId = data != null ? data.getLongExtra("editId", 0) : 0;

            // When no punch-in comes back, both lists are reloaded, and drawPunchIn() then uses
            // editId to reselect the edited entry.
            if (punchInBean == null) {
                data();
                return;
            }

            Integer isHavePosition = null;
            if (punchInBean != null) {

                // The list is searched by id; the first matching index decides whether this is an
                // edit or a new punch-in.
                for (int i = 0; i < punchIns.size(); i++) {
                    if (Objects.equals(punchIns.get(i).getId(), punchInBean.getId())) {
                        isHavePosition = i;
                        break;
                    }
                }
            }


            if (isHavePosition != null) {
                // The changed punch-in replaces the old entry at the same index. Its marker is
                // kept and not redrawn.
                punchIns.set(isHavePosition, punchInBean);
                clickPunchIn = punchInBean;

                for (Marker marker : punchInMarkers) {
                    try {
                        // Snippets that don't parse as numbers are skipped. When any snippet
                        // matches, the marker at the list index found above is selected, which
                        // relies on the two lists lining up.
                        if (Long.valueOf(marker.getSnippet()).equals(clickPunchIn.getId())) {
                            markerClick(punchInMarkers.get(isHavePosition));
                            return;
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // A punch-in not yet in the list is appended, drawn as a new marker and selected.
                // If drawing fails, markerClick receives null and the form is left as it was.
                punchIns.add(punchInBean);
                clickPunchIn = punchInBean;
                Marker marker = drawPunchIn(punchInBean);
                markerClick(marker);
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_fill_card:
                Long id;
                // A record with no child entries passes its own id. Otherwise the first child's id
                // is passed. The null punch-in opens the screen for a new entry.
                if(recordInfo.getMainVOList().isEmpty()){
                    id = recordInfo.getId();
                }else{
                    id = recordInfo.getMainVOList().get(0).getId();
                }
                LightPatrolPunchInActivity.start(instance, null,false,id);
                break;
            case R.id.tv_error:
                baseStartActivity(instance, LightErrorLineSelectActivity.class);
                break;
            case R.id.tv_edit:
                // The selected punch-in, which may be null, is passed with the record's id.
                LightPatrolPunchInActivity.start(instance, clickPunchIn, false, Long.valueOf(recordInfo.getId()));
                break;
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        markerClick(marker);
        // Returning false leaves AMap's default marker-click handling in place after the selection
        // changes.
        return false;
    }


    private void markerClick(Marker marker) {
        if (marker == null) return;
        // Both icons are decoded again on each call, scaled from their resources with 70×70 as the
        // requested size.
        iconWxz = BitmapDescriptorFactory.fromBitmap(
                BitmapUtil.decodeSampledBitmapFromResource(
                        ApplicationManage.getApplicationContext().getResources(), R.mipmap.icon_punchin_wxz, 70, 70));
        iconYxz = BitmapDescriptorFactory.fromBitmap(
                BitmapUtil.decodeSampledBitmapFromResource(
                        ApplicationManage.getApplicationContext().getResources(), R.mipmap.icon_punchin_yxz, 70, 70));

        // The previously selected marker goes back to the unselected icon, so only one marker is
        // ever highlighted.
        if (clickPunchInMarker != null) {
            clickPunchInMarker.setIcon(iconWxz);
        }
        clickPunchInMarker = marker;
        marker.setIcon(iconYxz);

        // The id is parsed back from the snippet set in drawPunchIn(bean). If no punch-in has that
        // id, clickPunchIn keeps its old value and the form shows that one again.
        long id = Long.valueOf(marker.getSnippet());
        for (PunchInBean punchInBean : punchIns) {
            if (punchInBean.getId() == id) {
                clickPunchIn = punchInBean;
                break;
            }
        }
        updateClockUi(clickPunchIn);
    }
}
