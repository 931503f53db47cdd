/*
 * Shows one bridge record in a form, either read-only with a map marker or editable with the map
 * hidden, and hands the entered values back to its host. The record and edit flag come in through
 * the constructor, are kept as fragment arguments and are read back in onCreate. init builds the
 * map first so that editUi can fill the fields and draw the marker. The host collects results
 * through getRequestMap, getRequestInfo or getRequestLocateMap, should check isFull before reading
 * coordinates, and asks isBack whether anything changed.
 */
package com.pelvetec.lz.main.activity.bridgeMonitor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.pelvetec.lz.R;
import com.pelvetec.lz.amap.AMapControlt;
import com.pelvetec.lz.amap.DrawMarker;
import com.pelvetec.lz.main.base.BaseFragment;
import com.pelvetec.lz.model.bridgeMonitor.BridgeMonitorInfo;
import com.pelvetec.lz.navi.NaviUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.MapStringUtil;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.form.FormEditextView;
import com.pelvetec.lz.widget.form.FormLatlngSingleView;
import com.pelvetec.lz.widget.form.FormPileView;
import com.pelvetec.lz.widget.form.FormSelectView;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.popupwindow.TimeSelectPopupwindow;

import java.util.Map;

public class BridgeBaseDataFragment extends BaseFragment implements OnNoDoubleClickLisetener, AMap.OnMarkerClickListener {

    /**
     * Record that fills the form; when it is null, editUi skips all filling and leaves the fields
     * empty.
     */
    private BridgeMonitorInfo info;
    /**
     * True for edit mode, where the map is hidden and fields accept input; false for view mode,
     * where every field is locked and the map is shown.
     */
    private boolean isEdit;
    private TextureMapView mapView;
    private FormLatlngSingleView flv_qljwd;
    private FormEditextView fev_qlmc, fev_qlbm, fev_lxmc, fev_lxbh, fev_lxdj;
    private FormPileView fpv_qwzh;
    private FormEditextView fev_gnlx, fev_xctdm;
    private FormPileView fpv_xctdzh;
    private FormEditextView fev_sjfh, fev_txzz, fev_wxpd, fev_qmpz, fev_gydw;
    private FormSelectView fsv_jcny;
    private DrawMarker drawMarker;
    private AMapControlt aMapControlt;

    /**
     * The framework needs a no-argument constructor to re-create the fragment; in that case info
     * and isEdit come only from the arguments read in onCreate.
     */
    public BridgeBaseDataFragment() {
    }

    /**
     * The values are stored both in the fields and in the arguments. The fields serve this
     * instance, and the arguments let onCreate rebuild the state after re-creation.
     */
    public BridgeBaseDataFragment(BridgeMonitorInfo info, boolean isEdit) {
        this.info = info;
        this.isEdit = isEdit;
        Bundle arguments = new Bundle();
        arguments.putParcelable("info", info);
        arguments.putBoolean("isEdit", isEdit);
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment the framework makes again (rotation, process restore) has only its arguments.
        if (getArguments() != null) {
            info = getArguments().getParcelable("info");
            isEdit = getArguments().getBoolean("isEdit");
        }
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_fragment_bridge_monitor_base_data;
    }

    @Override
    public void initFindView() {
        mapView = findView(R.id.mapview);
        flv_qljwd = findView(R.id.flv_qljwd);
        fev_qlmc = findView(R.id.fev_qlmc);
        fev_qlbm = findView(R.id.fev_qlbm);
        fev_lxmc = findView(R.id.fev_lxmc);
        fev_lxbh = findView(R.id.fev_lxbh);
        fev_lxdj = findView(R.id.fev_lxdj);
        fpv_qwzh = findView(R.id.fpv_qwzh);
        fev_gnlx = findView(R.id.fev_gnlx);
        fev_xctdm = findView(R.id.fev_xctdm);
        fpv_xctdzh = findView(R.id.fpv_xctdzh);
        fev_sjfh = findView(R.id.fev_sjfh);
        fev_txzz = findView(R.id.fev_txzz);
        fev_wxpd = findView(R.id.fev_wxpd);
        fev_qmpz = findView(R.id.fev_qmpz);
        fev_gydw = findView(R.id.fev_gydw);
        fsv_jcny = findView(R.id.fsv_jcny);
    }

    @Override
    public void init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initMap(savedInstanceState);
        initView();
    }

    /**
     * The year click listener is installed here so that editUi can remove it again in view mode;
     * the order of the two steps matters.
     */
    private void initView() {
        fsv_jcny.setOnClickListener(new NoDoubleClickLisetener(this));
        fev_qlmc.setEnter(false, isEdit);
        fev_qlbm.setEnter(false, isEdit);
        fev_lxmc.setEnter(false, isEdit);
        fev_lxbh.setEnter(false, isEdit);
        editUi();
    }

    /**
     * The map must exist before editUi runs, because editUi draws the marker through drawMarker
     * and moves the camera through aMapControlt. Passing savedInstanceState lets the map restore
     * its own state, and the fragment itself receives marker clicks.
     */
    private void initMap(Bundle savedInstanceState) {
        aMapControlt = new AMapControlt(instance, mapView);
        aMapControlt.onCreateMap(savedInstanceState);
        drawMarker = new DrawMarker(aMapControlt.getAMap());
        aMapControlt.aMapOnMarkerClickListener(this);
    }

    /**
     * In view mode this branch removes the year click listener, locks every field and drops the
     * required markers. Coordinates are then chosen in order: mapAxis if it is set, otherwise a
     * string built from latitude and longitude, otherwise null with only the address. For example,
     * latitude "30.1" and longitude "120.2" become "30.1,120.2", with latitude first.
     */
    protected void editUi() {
        mapView.setVisibility(isEdit ? View.GONE : View.VISIBLE);
        if (!isEdit) {
            fsv_jcny.setOnClickListener(null);
            flv_qljwd.isSelect(false, false);
            fev_lxdj.setEnter(false, false);
            fpv_qwzh.setEnter(false, false);
            fev_gnlx.setEnter(false, false);
            fev_xctdm.setEnter(false, false);
            fpv_xctdzh.setEnter(false, false);
            fev_sjfh.setEnter(false, false);
            fev_txzz.setEnter(false, false);
            fev_wxpd.setEnter(false, false);
            fev_qmpz.setEnter(false, false);
            fev_gydw.setEnter(false, false);
            fsv_jcny.isSelect(false, false);
            flv_qljwd.requiredEdit(false);
            fev_qlmc.requiredEdit(false);
            fev_qlbm.requiredEdit(false);
            fev_lxbh.requiredEdit(false);
            fev_lxmc.requiredEdit(false);
        }
        if (info == null) {
            return;
        }
        if (!TextUtils.isEmpty(info.getMapAxis())) {
            flv_qljwd.setData(MapStringUtil.getLatLngs(info.getMapAxis()), info.getLocation());
        } else if (!TextUtils.isEmpty(info.getLatitude()) && !TextUtils.isEmpty(info.getLongitude())) {
            flv_qljwd.setData(MapStringUtil.getLatLngs(info.getLatitude() + "," + info.getLongitude()), info.getLocation());
        } else {
            flv_qljwd.setData(null, info.getLocation());
        }
        fev_qlmc.setValue(StringUtil.strEmptyBackLine(info.getName(), isEdit), false);
        fev_qlbm.setValue(StringUtil.strEmptyBackLine(info.getCode(), isEdit), false);
        fev_lxbh.setValue(StringUtil.strEmptyBackLine(info.getRdPathCode(), isEdit), false);
        fev_lxmc.setValue(StringUtil.strEmptyBackLine(info.getRdPathName(), isEdit), false);
        fev_lxdj.setValue(StringUtil.strEmptyBackLine(info.getTechGrade(), isEdit), false);
        // Piles are stored on the record as kilometre strings, but the pile views work in whole
        // metres, so kmTomInteger converts them here. getRequestMap and getRequestInfo reverse the
        // conversion with mToKmStr.
        fpv_qwzh.setPile(StringUtil.kmTomInteger(info.getCenterPile()), isEdit);
        fev_gnlx.setValue(StringUtil.strEmptyBackLine(info.getFunctionType(), isEdit), false);
        fev_xctdm.setValue(StringUtil.strEmptyBackLine(info.getBelowChannelName(), isEdit), false);
        fpv_xctdzh.setPile(StringUtil.kmTomInteger(info.getBelowChannelPile()), isEdit);
        fev_sjfh.setValue(StringUtil.strEmptyBackLine(info.getDesignLoad(), isEdit), false);
        fev_txzz.setValue(StringUtil.strEmptyBackLine(info.getLoadWeight(), isEdit), false);
        fev_wxpd.setValue(StringUtil.strEmptyBackLine(info.getBendGradient(), isEdit), false);
        fev_qmpz.setValue(StringUtil.strEmptyBackLine(info.getDeckFormation(), isEdit), false);
        fev_gydw.setValue(StringUtil.strEmptyBackLine(info.getManagName(), isEdit), false);
        fsv_jcny.setValue(StringUtil.strEmptyBackLine(info.getCompletedYear(), isEdit), false);
        // The marker and the zoom-15 camera move happen only when mapAxis is set. A record located
        // only by latitude and longitude fills the coordinate field but gets no marker.
        if (!TextUtils.isEmpty(info.getMapAxis())) {
            LatLng latLng = MapStringUtil.getLatLngs(info.getMapAxis());
            drawMarker.drawMarker(latLng, R.mipmap.icon_info_dw);
            aMapControlt.animMove(latLng, 15);
        }
    }

    /**
     * Only the completion-year selector is handled. The picked time is formatted as yyyy-MM, so
     * only the year and month are kept.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.fsv_jcny) {
            selectTimeShow(true, false, false, null, "", "", new TimeSelectPopupwindow.Builder.OnClickListener() {
                @Override
                public void onDateSet(long longTime) {
                    fsv_jcny.setValue(DateTimeUtil.longToString(longTime, "yyyy-MM"));
                }
            });
        }
    }

    /**
     * Fills the caller's map with the current form values and returns that same map. Longitude and
     * latitude go in as doubles, not strings. getLatlng is dereferenced without a check, so isFull
     * should have passed first. Each pile is read in metres, turned into a string and then into a
     * kilometre string.
     */
    public Map getRequestMap(Map map) {
        map.put("location", flv_qljwd.getAddress());
        map.put("longitude", flv_qljwd.getLatlng().longitude);
        map.put("latitude", flv_qljwd.getLatlng().latitude);
        map.put("mapAxis", flv_qljwd.getLatlngStr());
        map.put("name", fev_qlmc.getValue());
        map.put("code", fev_qlbm.getValue());
        map.put("rdPathCode", fev_lxbh.getValue());
        map.put("rdPathName", fev_lxmc.getValue());
        map.put("techGrade", fev_lxdj.getValue());
        map.put("centerPile", StringUtil.mToKmStr(StringUtil.getStrByInt(fpv_qwzh.getPileM(), false), true));
        map.put("functionType", fev_gnlx.getValue());
        map.put("belowChannelName", fev_xctdm.getValue());
        map.put("belowChannelPile", StringUtil.mToKmStr(StringUtil.getStrByInt(fpv_xctdzh.getPileM(), false), true));
        map.put("designLoad", fev_sjfh.getValue());
        map.put("loadWeight", fev_txzz.getValue());
        map.put("bendGradient", fev_wxpd.getValue());
        map.put("deckFormation", fev_qmpz.getValue());
        map.put("managName", fev_gydw.getValue());
        map.put("completedYear", fsv_jcny.getValue());
        return map;
    }

    /**
     * Copies the record's stored values as they are and ignores any form edits. Pile strings are
     * passed through without conversion, and info must not be null.
     */
    public Map getRequestLocateMap(Map map) {
        map.put("location", info.getLocation());
        map.put("longitude", info.getLongitude());
        map.put("latitude", info.getLatitude());
        map.put("mapAxis", info.getMapAxis());
        map.put("name", info.getName());
        map.put("code", info.getCode());
        map.put("rdPathCode", info.getRdPathCode());
        map.put("rdPathName", info.getRdPathName());
        map.put("techGrade", info.getTechGrade());
        map.put("centerPile", info.getCenterPile());
        map.put("functionType", info.getFunctionType());
        map.put("belowChannelName", info.getBelowChannelName());
        map.put("belowChannelPile", info.getBelowChannelPile());
        map.put("designLoad", info.getDesignLoad());
        map.put("loadWeight", info.getLoadWeight());
        map.put("bendGradient", info.getBendGradient());
        map.put("deckFormation", info.getDeckFormation());
        map.put("managName", info.getManagName());
        map.put("completedYear", info.getCompletedYear());
        return map;
    }

    /**
     * Writes the form into the given object, which need not be the fragment's own record.
     * Coordinates are stored as strings by appending an empty string to each double, and the same
     * null precondition on getLatlng applies as in getRequestMap.
     */
    public void getRequestInfo(BridgeMonitorInfo info) {
        info.setLocation(flv_qljwd.getAddress());
        info.setLongitude(flv_qljwd.getLatlng().longitude + "");
        info.setLatitude(flv_qljwd.getLatlng().latitude + "");
        info.setMapAxis(flv_qljwd.getLatlngStr());
        info.setName(fev_qlmc.getValue());
        info.setCode(fev_qlbm.getValue());
        info.setRdPathCode(fev_lxbh.getValue());
        info.setRdPathName(fev_lxmc.getValue());
        info.setTechGrade(fev_lxdj.getValue());
        info.setCenterPile(StringUtil.mToKmStr(StringUtil.getStrByInt(fpv_qwzh.getPileM(), false), true));
        info.setFunctionType(fev_gnlx.getValue());
        info.setBelowChannelName(fev_xctdm.getValue());
        info.setBelowChannelPile(StringUtil.mToKmStr(StringUtil.getStrByInt(fpv_xctdzh.getPileM(), false), true));
        info.setDesignLoad(fev_sjfh.getValue());
        info.setLoadWeight(fev_txzz.getValue());
        info.setBendGradient(fev_wxpd.getValue());
        info.setDeckFormation(fev_qmpz.getValue());
        info.setManagName(fev_gydw.getValue());
        info.setCompletedYear(fsv_jcny.getValue());
    }

    /**
     * The only completeness rule is that coordinates have been chosen. On failure an error toast
     * is shown and false is returned.
     */
    public boolean isFull() {
        if (flv_qljwd.getLatlng() == null) {
            ToastUtil.showError(instance, "请选择桥梁经纬度");
            return false;
        }
        return true;
    }

    /**
     * Every activity result is forwarded to the coordinate view, which is how a location picked
     * elsewhere gets back into the form.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        flv_qljwd.onResult(requestCode, resultCode, data);
    }

    /**
     * Tapping the marker starts navigation to its position, labelled with the bridge name.
     * Returning false lets the map's default marker handling run as well.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        NaviUtils.startNavi(instance, marker.getPosition(), info.getName());
        return false;
    }

    /**
     * The null check is needed because onDestroyView clears mapView while the fragment itself can
     * still be resumed or paused.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    /**
     * The map writes its state into the same bundle that initMap later hands back to onCreateMap.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    /**
     * The map is destroyed before the base class tears down the view. Clearing the field makes the
     * later lifecycle forwards skip it.
     */
    @Override
    public void onDestroyView() {
        if (mapView != null) {
            mapView.onDestroy();
            mapView = null;
        }
        super.onDestroyView();
    }

    /**
     * Returns true when any locked-in-view-mode field reports a change. The name, code, route code
     * and route name fields are not part of this check.
     */
    public boolean isBack() {
        return fsv_jcny.isModify()
                || fev_lxdj.isModify()
                || fev_gnlx.isModify()
                || fev_xctdm.isModify()
                || fev_sjfh.isModify()
                || fev_txzz.isModify()
                || fev_wxpd.isModify()
                || fev_qmpz.isModify()
                || fev_gydw.isModify()
                || flv_qljwd.isModify()
                || fpv_qwzh.isModify()
                || fpv_xctdzh.isModify();
    }
}
