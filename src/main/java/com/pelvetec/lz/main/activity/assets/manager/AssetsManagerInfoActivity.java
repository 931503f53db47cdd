/*
 * Read-only detail screen for one asset passed under "info". It shows label/value rows,
 * non-editable photos and videos, and a map marker, and offers a single navigation button. init
 * runs in a fixed order. initMap must come before initView, because initView draws the marker with
 * drawMarker and moves the camera with aMapControlt. initView also fills infoItems before
 * initRecycle hands that same list to the adapter.
 */
package com.pelvetec.lz.main.activity.assets.manager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.infocollect.poi.InfoListItemAdapter;
import com.pelvetec.lz.amap.AMapControlt;
import com.pelvetec.lz.amap.CustomInfoWindowAdapter;
import com.pelvetec.lz.amap.DrawMarker;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.assets.manager.AssetsBean;
import com.pelvetec.lz.model.poi.InfoItemBean;
import com.pelvetec.lz.navi.NaviUtils;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.MapStringUtil;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.widget.form.photoSelect.PhotoUploadNewView;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.ArrayList;
import java.util.List;

/**
 * 资产详情
 */
public class AssetsManagerInfoActivity extends BaseActivity implements OnNoDoubleClickLisetener {

    /**
     * Request code the caller's startActivityForResult uses for this screen.
     */
    public static int requestCode = 206;
    public static int resultCode = 207;

    private Toolbar toolbar;
    private TextView toolbarTitle;
    private TextureMapView mapView;
    private TextView tvTitle;

    private RecyclerView rvInfo;
    private InfoListItemAdapter infoAdapter;
    /**
     * Filled in initView before the adapter is built in initRecycle, which receives this same
     * list.
     */
    private List<InfoItemBean> infoItems = new ArrayList<>();

    private PhotoUploadNewView puv_img;
    private PhotoUploadNewView puv_vedio;

    /**
     * The layout's cancel button is repurposed for navigation, and the submit button is hidden in
     * initView.
     */
    private Button btnNavi, btnOk;

    private AMapControlt aMapControlt;
    private DrawMarker drawMarker;

    private AssetsBean info;

    public static void start(Activity context, AssetsBean info) {
        Intent starter = new Intent(context, AssetsManagerInfoActivity.class);
        // The extra is put even when the bean is null; initView then shows no record data.
        starter.putExtra("info", info);
        context.startActivityForResult(starter, requestCode);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_assets_manager_info;
    }


    @Override
    public void initFindView() {
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        toolbarTitle = (TextView) findView(R.id.toolbar_title);
        mapView = (TextureMapView) findView(R.id.mapview);
        tvTitle = (TextView) findView(R.id.tv_title);
        rvInfo = (RecyclerView) findView(R.id.rv_list);
        puv_img = (PhotoUploadNewView) findView(R.id.puv_img);
        puv_vedio = (PhotoUploadNewView) findView(R.id.puv_vedio);
        btnNavi = (Button) findView(R.id.btn_cancle);
        btnOk = (Button) findView(R.id.btn_submit);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        getIntentData();
        initMap(savedInstanceState);
        initView();
        initRecycle();
    }

    private void getIntentData() {
        info = getIntent().getParcelableExtra("info");
    }

    private void initView() {
        initToolbar(toolbar, toolbarTitle, "资产详情");
        btnOk.setVisibility(View.GONE);
        btnNavi.setText("导航至该地点");
        btnNavi.setOnClickListener(new NoDoubleClickLisetener(this));
        // Without a bean, the toolbar and navigation button are still set up, but no rows, media
        // or marker are added.
        if (info == null)
            return;
        tvTitle.setText(info.getName());
        infoItems.add(new InfoItemBean("负责人", info.getChargeName()));
        // Phone rows are drawn in the primary colour with a phone icon, and an empty number goes
        // through strEmptyBackLine.
        infoItems.add(new InfoItemBean("联系电话", StringUtil.strEmptyBackLine(info.getContactNum()), CommonUtils.getResColor(R.color.colorPrimary), null, null, R.mipmap.icon_dh, null));
        infoItems.add(new InfoItemBean("设备编码", info.getEpc()));
        // Valuation is formatted by getStrByDouble with true and shown with a currency prefix.
        infoItems.add(new InfoItemBean("资产估值", StringUtil.getStrByDouble(info.getValuation(), true), CommonUtils.getResColor(R.color.colorPrimary), null, "￥", null, null));
        infoItems.add(new InfoItemBean("安装人", info.getInstallerName()));
        infoItems.add(new InfoItemBean("安装人电话", StringUtil.strEmptyBackLine(info.getInstallerNum()), CommonUtils.getResColor(R.color.colorPrimary), null, null, R.mipmap.icon_dh, null));
        infoItems.add(new InfoItemBean("管养单位", info.getMaintainUnit()));
        infoItems.add(new InfoItemBean("资产状态", info.getEnabledStr(), info.getEnabledColor()));
        infoItems.add(new InfoItemBean("资产丢失时间设置", StringUtil.getStrByInt(info.getDetectionDay(), true), "天"));
        infoItems.add(new InfoItemBean("添加时间", DateTimeUtil.longToString(info.getCreateTime(), "yyyy-MM-dd HH:mm:ss")));
        // Both media views are made non-editable before their data is set.
        puv_img.isEdit(false, false);
        puv_vedio.isEdit(false, false);
        puv_img.setData(StringUtil.getImgsByStr(info.getPicUrls()));
        puv_vedio.setData(StringUtil.getImgsByStr(info.getVideoUrls()));

        // The marker and camera move happen only when mapAxis is present. The marker's snippet is
        // the position text, its info window opens at once, and the camera goes to zoom 15.
        if (!TextUtils.isEmpty(info.getMapAxis())) {
            LatLng latLng = MapStringUtil.getLatLngs(info.getMapAxis());
            Marker marker = drawMarker.drawMarker(latLng, R.mipmap.icon_map_zc);
            marker.setSnippet(info.getPosition());
            marker.showInfoWindow();
            aMapControlt.animMove(latLng, 15);
        }
    }

    /**
     * The map is created with the saved state, and a custom info window adapter is set before any
     * marker is drawn.
     */
    private void initMap(Bundle savedInstanceState) {
        //创建地图
        aMapControlt = new AMapControlt(this, mapView);
        aMapControlt.onCreateMap(savedInstanceState);
        //自定义InfoWindowAdapter
        aMapControlt.setCunstomInfoWindow(new CustomInfoWindowAdapter(instance, R.drawable.bg_round2_52b348, R.color.color_52b348));
        //点线面 Marker
        drawMarker = new DrawMarker(aMapControlt.getAMap());
    }

    private void initRecycle() {
        infoAdapter = new InfoListItemAdapter(instance,
                R.layout.road_recycle_item_poi_info_item, infoItems);
        rvInfo.setAdapter(infoAdapter);
    }

    @Override
    public void onClick(View view) {
        // Navigation starts only for a bean with coordinates; otherwise the click does nothing.
        if (view.getId() == R.id.btn_cancle && info != null && !TextUtils.isEmpty(info.getMapAxis())) {
            NaviUtils.startNavi(instance, MapStringUtil.getLatLngs(info.getMapAxis()), info.getPosition());
        }
    }
}
