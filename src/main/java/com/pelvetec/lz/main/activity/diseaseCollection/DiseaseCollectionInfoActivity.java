/*
 * Shows one disease collection record passed in through the intent: a header with road name, time
 * and panorama image, a list of label/value rows, a map marker at the record's coordinates, and a
 * list of collection points fetched from the server by the record's id. init runs data() first,
 * which reads the record and starts the point request, then initUI fills infoItems, initMap draws
 * the marker and initRecycle binds both lists. The request's success callback relies on
 * pointsAdapter, which initRecycle creates in the same init call. Every step that reads the record
 * is skipped when the intent carries none.
 */
package com.pelvetec.lz.main.activity.diseaseCollection;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.Marker;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.diseaseCollect.DiseaseCollectPointInfoListAdapter;
import com.pelvetec.lz.adapter.infocollect.poi.InfoListItemAdapter;
import com.pelvetec.lz.amap.AMapControlt;
import com.pelvetec.lz.amap.DrawMarker;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.diserseCollect.DiseaseCollectInfo;
import com.pelvetec.lz.model.diserseCollect.DiseaseCollectPointInfo;
import com.pelvetec.lz.model.poi.InfoItemBean;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.ImageLoader;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.requset.other.OtherServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.MapStringUtil;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.utils.pictureSelect.PictureSelectUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DiseaseCollectionInfoActivity extends BaseActivity implements View.OnClickListener {

    private Toolbar toolbar;
    private TextView toolbarTitle;
    private TextureMapView mapView;

    private TextView tvName;
    private TextView tvTime;
    private TextView tvDetail;
    private RecyclerView rvInfo;
    private ImageView ivPanorama;
    private ImageView ivType;
    private TextView tvPointTitle;
    private RecyclerView rvPointInfo;

    private DiseaseCollectInfo collectInfo;
    private InfoListItemAdapter infoListItemAdapter;
    private List<InfoItemBean> infoItems = new ArrayList<>();

    private AMapControlt aMapControlt;
    private DrawMarker drawMarker;
    private Marker poiMarker;

    private DiseaseCollectPointInfoListAdapter pointsAdapter;
    private List<DiseaseCollectPointInfo> points = new ArrayList<>();


    /**
     * Packs the record under the key "collectInfo", the same key data() reads back, so the two
     * must stay in step.
     */
    public static void start(Context context, DiseaseCollectInfo collectInfo) {
        Intent starter = new Intent(context, DiseaseCollectionInfoActivity.class);
        starter.putExtra("collectInfo", collectInfo);
        context.startActivity(starter);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_disease_collect_info;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbarTitle = findView(R.id.toolbar_title);
        mapView = findView(R.id.mapview);
        tvName = findView(R.id.tv_name);
        tvTime = findView(R.id.tv_time);
        tvDetail = findView(R.id.group_detail_value);
        rvInfo = findView(R.id.rv_info);
        rvPointInfo = findView(R.id.rv_point_info);
        ivType = findView(R.id.iv_type);
        ivPanorama = findView(R.id.iv_panorama);
        tvPointTitle = findView(R.id.tv_disease_point);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // data() must run first because initUI, drawMap and requestPointInfo all read collectInfo,
        // which stays null until this call.
        data();
        initUI();
        initMap(savedInstanceState);
        // initUI has already filled infoItems, so the adapter created here gets the complete row
        // list without a later update.
        initRecycle();
    }

    private void data() {
        // The extra may be absent, leaving collectInfo null; the later steps test for that instead
        // of failing.
        collectInfo = getIntent().getParcelableExtra("collectInfo");
        requestPointInfo();
    }

    private void initUI() {
        initToolbar(toolbar, toolbarTitle, CommonUtils.getResString(R.string.function_bhcj)
                + CommonUtils.getResString(R.string.details));

        if (collectInfo != null) {
            tvName.setText(collectInfo.getRdPathName());
            ivType.setImageResource(R.mipmap.ic_bhcj);
            // The creation time is a long that is formatted with the "yyyy-MM-dd HH:mm:ss"
            // pattern, e.g. 2 and a half minutes past 9 AM shows as "... 09:02:30".
            tvTime.setText(DateTimeUtil.longToString(collectInfo.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
            if (!TextUtils.isEmpty(collectInfo.getPanorama())) {
                ImageLoader.imgLoader(instance, ivPanorama, collectInfo.getPanorama());
            } else {
                ivPanorama.setVisibility(View.GONE);
            }
            // The point-list heading is shown only when roadStatus equals 0; any other value hides
            // it.
            tvPointTitle.setVisibility(collectInfo.getRoadStatus() == 0 ? View.VISIBLE : View.GONE);
            infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.whether_there_is_disease), collectInfo.getRoadStatusStr()));
            infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.investigation_direction), collectInfo.getDirectionStr()));
            // The range row joins the start and end piles with " - " and is the only row given an
            // explicit colour.
            infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.disease_collect_range),
                    collectInfo.getStartPile() + " - " + collectInfo.getEndPile(),
                    CommonUtils.getResColor(R.color.colorPrimary)));
            infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.upload_nowlocate), collectInfo.getAddress()));
            infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.reporter), collectInfo.getAdminUserName()));
            tvDetail.setText(collectInfo.getRemark());
        }
        // The listener is set even without a record; onClick then returns early.
        ivPanorama.setOnClickListener(this);
    }

    private void initMap(Bundle savedInstanceState) {
        aMapControlt = new AMapControlt(this, mapView);
        // The saved state goes to the map wrapper so the map view can restore itself; this must
        // happen before the AMap instance is read on the next line.
        aMapControlt.onCreateMap(savedInstanceState);
        drawMarker = new DrawMarker(aMapControlt.getAMap());
        drawMap();
    }

    private void initRecycle() {
        infoListItemAdapter = new InfoListItemAdapter(instance, R.layout.road_recycle_item_poi_info_item, infoItems);
        rvInfo.setLayoutManager(new LinearLayoutManager(instance));
        rvInfo.setItemAnimator(new DefaultItemAnimator());
        rvInfo.setAdapter(infoListItemAdapter);
        pointsAdapter = new DiseaseCollectPointInfoListAdapter(instance, R.layout.road_recycle_item_disease_collect_point_info, points);
        rvPointInfo.setAdapter(pointsAdapter);
    }

    /**
     * 画点
     **/
    private void drawMap() {
        if (collectInfo != null) {
            // The map axis string is parsed into coordinates and drawn as a marker at scale 1.0.
            poiMarker = drawMarker.drawMarkerLV(MapStringUtil.getLatLngs(collectInfo.getMapAxis()),
                    R.mipmap.ic_bhcj_map, 1.0F);
            // drawMarkerLV can give back null, in which case the camera is left where it is
            // instead of zooming to level 15 on the marker.
            if (poiMarker != null) {
                aMapControlt.animMove(poiMarker.getPosition(), 15);
            }
        }
    }

    /**
     * 获取病害采集点数据
     */
    private void requestPointInfo() {
        if (collectInfo == null) {
            return;
        }
        showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("id", collectInfo.getId());
        // The activity's simple class name is passed as the request tag, and the only parameter is
        // the record id.
        OtherServiceManage.getItemCollectionById(getClass().getSimpleName(), map, new HttpResultSubscriber<HttpResult<List<DiseaseCollectPointInfo>>>() {
            @Override
            public void onSucceed(HttpResult<List<DiseaseCollectPointInfo>> listHttpResult) {
                dismissDialog();
                // The field is replaced by the server's list, and the same list is handed to the
                // adapter so both refer to one data set.
                points = listHttpResult.getData();
                pointsAdapter.updateAll(points);
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                // The base handling runs first; the loading dialog is then closed and the error
                // message shown as a toast, leaving the point list empty.
                super.error(throwable);
                dismissDialog();
                ToastUtil.showError(instance, throwable.message);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The map is released after the base teardown, and only if initMap got as far as creating
        // the wrapper.
        super.onDestroy();
        if (aMapControlt != null) {
            aMapControlt.onDestroyMap();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_panorama:
                if (collectInfo == null) {
                    return;
                }
                List<String> imgs = new ArrayList<>();
                // The single panorama URL is wrapped in a one-item list and converted to media
                // paths, so the preview opens at index 0 on that image.
                imgs.add(collectInfo.getPanorama());
                PictureSelectUtil.previewImages(this, 0,
                        StringUtil.LocaMediaToPath(imgs));
                break;
            default:
                break;

        }
    }
}
