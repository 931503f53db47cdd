/*
 * Shows the details of one highway record handed in through the intent: text fields, a marker on
 * an AMap map and a four-column photo grid that opens a preview. The bean is read back from the
 * "highwayHandyBean" extra that startIntent writes. init runs data, initUI, initMap and
 * initRecycle in that order. initUI fills sitePhotoList before the adapter is built over it, and
 * drawMap needs the bean already loaded. The navigation button uses the drawn marker's position,
 * so navigation starts only when a marker exists. onDestroy releases the map through AMapControlt.
 */
package com.pelvetec.lz.main.activity.handy.highway;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.Marker;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.event.NoAddSitePhotoAdapter;
import com.pelvetec.lz.amap.AMapControlt;
import com.pelvetec.lz.amap.DrawMarker;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.approve.HighwayHandyBean;
import com.pelvetec.lz.navi.NaviUtils;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.MapStringUtil;
import com.pelvetec.lz.utils.pictureSelect.PictureSelectUtil;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class HighwayHandyInfoActivity extends BaseActivity implements OnNoDoubleClickLisetener, BaseRecycleViewAdapter_T.OnItemClickListner {

    private Toolbar toolbar;
    private TextView toolbarTitle;
    private TextureMapView mapView;
    private TextView tvTitle;
    private TextView tvAdress;
    private TextView tvType;
    private TextView tvArea;
    private TextView tvTime;
    private TextView tvRemark;
    private RecyclerView rvPicture;

    private DrawMarker drawMarker;
    private AMapControlt aMapControlt;

    private List<LocalMedia> sitePhotoList = new ArrayList<>();
    private List<String> pohotoPathList = new ArrayList<>();
    private NoAddSitePhotoAdapter sitePhotoAdapter;
    private Button btnNavi;
    private HighwayHandyBean highwayHandyBean;
    private Marker poiMarker;

    /**
     * The extra key must match the one read in data(), and the bean is read back with
     * getParcelableExtra, so it travels as a Parcelable.
     */
    public static void startIntent(Context context, HighwayHandyBean highwayHandyBean) {
        Intent intent = new Intent(context, HighwayHandyInfoActivity.class);
        intent.putExtra("highwayHandyBean", highwayHandyBean);
        context.startActivity(intent);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_highway_handy_info;
    }

    @Override
    public void initFindView() {
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        toolbarTitle = (TextView) findView(R.id.toolbar_title);
        mapView = (TextureMapView) findView(R.id.mapview);
        tvTitle = (TextView) findView(R.id.tv_title);
        tvAdress = (TextView) findView(R.id.tv_adress);
        tvType = (TextView) findView(R.id.tv_type);
        tvArea = (TextView) findView(R.id.tv_area);
        tvTime = (TextView) findView(R.id.tv_time);
        tvRemark = (TextView) findView(R.id.tv_remark);
        rvPicture = (RecyclerView) findView(R.id.rv_sitephotos);
        btnNavi = (Button) findView(R.id.btn_navi);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        data();
        initUI();
        initMap(savedInstanceState);
        initRecycle();
    }

    private void data() {
        // This is null when the activity is started without the extra, so initUI and drawMap check
        // for null before using it.
        highwayHandyBean = getIntent().getParcelableExtra("highwayHandyBean");
    }

    private void initUI() {
        initToolbar(toolbar, toolbarTitle, CommonUtils.getResString(R.string.highway_casual_shot_details));
        if (highwayHandyBean != null) {
            tvTitle.setText(highwayHandyBean.getTitle());
            // Town and village names are joined by a single space, for example "TownA VillB".
            tvArea.setText(highwayHandyBean.getTownName() + " " + highwayHandyBean.getVillName());
            tvTime.setText(DateTimeUtil.getTime(highwayHandyBean.getCreateTime()));
            tvType.setText(highwayHandyBean.getTypeStr());
            tvAdress.setText(highwayHandyBean.getPosition());
            tvRemark.setText(highwayHandyBean.getReason());

            // Each stored path becomes one LocalMedia in the same order, so a grid position maps
            // to the same index in both lists.
            if (!highwayHandyBean.getPictureList().isEmpty()) {
                sitePhotoList.clear();
                pohotoPathList.addAll(highwayHandyBean.getPictureList());
                for (int i = 0; i < pohotoPathList.size(); i++) {
                    LocalMedia localMedia = PictureSelectUtil.getLocalMedia(pohotoPathList.get(i));
                    sitePhotoList.add(localMedia);
                }
            }
        }

        // NoDoubleClickLisetener wraps this activity, so taps on the button reach onClick(View)
        // below.
        btnNavi.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    private void initMap(Bundle savedInstanceState) {
        aMapControlt = new AMapControlt(this, mapView);
        // The map is created with the saved state before getAMap is handed to DrawMarker, since
        // drawing needs the created map.
        aMapControlt.onCreateMap(savedInstanceState);
        //1.初始化绘图工具类
        drawMarker = new DrawMarker(aMapControlt.getAMap());

        // Runs only after drawMarker exists, because drawMap draws through it.
        drawMap();
    }

    private void initRecycle() {
        // The adapter is built over sitePhotoList, which initUI has already filled, so the photos
        // show without a later update call.
        sitePhotoAdapter = new NoAddSitePhotoAdapter(instance, R.layout.road_recycle_item_sitephoto, sitePhotoList);
        // Four columns, so 6 photos lay out as a row of 4 and a row of 2.
        GridLayoutManager sitePhotoGridLayoutManager = new GridLayoutManager(instance, 4);
        rvPicture.setLayoutManager(sitePhotoGridLayoutManager);
        rvPicture.setItemAnimator(new DefaultItemAnimator());
        rvPicture.setAdapter(sitePhotoAdapter);
        rvPicture.setNestedScrollingEnabled(false);

        sitePhotoAdapter.setOnItemClickListner(this);
    }

    private void drawMap() {
        if (highwayHandyBean != null) {
            // The mapAxis string is turned into coordinates by MapStringUtil. The result can be
            // null, which leaves the map unmoved and navigation disabled.
            poiMarker = drawMarker.drawMarkerLV(MapStringUtil.getLatLngs(highwayHandyBean.getMapAxis()), R.mipmap.road_map_longclick_marker_icon, 1f);
            if (poiMarker != null) {
                // Zoom level 15 centred on the marker.
                aMapControlt.animMove(poiMarker.getPosition(), 15);//地图移动到指定位置
            }
        }
    }

    @Override
    public void onItemClickListner(View v, int position, Object t) {
        // Only clicks from a view tagged "SitePhotoAdapter" open the preview; any other tag is
        // ignored.
        if ("SitePhotoAdapter".equals(v.getTag())) {
            pictureSelectorItemClick(position);
        }
    }

    private void pictureSelectorItemClick(int position) {
        // Positions outside the photo list are ignored, so an empty grid never opens a preview.
        if (position < sitePhotoList.size()) {
            PictureSelectUtil.previewImages(instance, position, sitePhotoList);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_navi:
                if (poiMarker != null) {
                    // Navigates to the marker's coordinates and passes the record's position text
                    // along with them.
                    NaviUtils.startNavi(instance, poiMarker.getPosition(), highwayHandyBean.getPosition());
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This is null if init never reached initMap, so the guard avoids releasing a map that was
        // never created.
        if (aMapControlt != null) {
            aMapControlt.onDestroyMap();
        }
    }

}
