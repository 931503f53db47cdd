/*
 * Shows a detail screen for one point of interest handed over through the launching Intent: a map
 * with a single marker, header texts, a photo and a label/value list whose rows depend on the
 * record's type code. start puts the POIInfo under the "manholeCoverInfo" extra, and init then
 * runs data, initUI, initMap and initRecycle in that order, so the record is read before anything
 * uses it and the row list is complete before the adapter is attached. drawMap keeps the placed
 * marker in poiMarker, which the navigation button reads later, and onDestroy releases the map
 * through the controller created in initMap.
 */
package com.pelvetec.lz.main.activity.specialGovern.manholeCover;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.Marker;
import com.pelvetec.lz.Constant;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.infocollect.poi.InfoListItemAdapter;
import com.pelvetec.lz.amap.AMapControlt;
import com.pelvetec.lz.amap.DrawMarker;
import com.pelvetec.lz.main.activity.infocollect.poi.POITypeUtil;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.poi.InfoItemBean;
import com.pelvetec.lz.model.poi.POIInfo;
import com.pelvetec.lz.model.specialGovern.manholeCover.ManHoleCoverUtil;
import com.pelvetec.lz.navi.NaviUtils;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.MapStringUtil;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.widget.form.photoSelect.PhotoInfoView;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.ArrayList;
import java.util.List;

public class SpecialGovernInfoActivity extends BaseActivity implements OnNoDoubleClickLisetener {

    //    数据
    private POIInfo poiInfo;
    /**
     * Rows for the detail list, filled only in initUI; the same list object is given to the
     * adapter in initRecycle, and nothing here notifies the adapter afterwards, so rows must be
     * added before initRecycle runs.
     */
    private List<InfoItemBean> infoItems = new ArrayList<>();
    //    Toolbar
    private Toolbar toolbar;
    private TextView toolbarTitle;
    //    地图
    private TextureMapView mapView;
    //    UI
    private TextView
            tvName,
            tvAdress,
            tvTime,
            tvStatus;
    private Button btnNavi;
    //    详情列表
    private RecyclerView rvInfo;
    private InfoListItemAdapter infoListItemAdapter;
    //    PhotoView
    private PhotoInfoView photoInfoView;
    //    详情
    private Group groupSituation, groupDetail;
    private TextView tvSituation, tvDetail;
    private ImageView ivType;
    //    工具
    private AMapControlt aMapControlt;
    private DrawMarker drawMarker;
    /**
     * Stays null when drawMap placed no marker; onClick checks it before starting navigation.
     */
    private Marker poiMarker;

    private TextView tvType;

    /**
     * The extra key here must equal the one data() reads, and the record must be Serializable
     * because it is read back with getSerializableExtra.
     */
    public static void start(Context context, POIInfo poiInfo) {
        Intent intent = new Intent(context, SpecialGovernInfoActivity.class);
        intent.putExtra("manholeCoverInfo", poiInfo);
        context.startActivity(intent);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_manhole_cover_info;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbarTitle = findView(R.id.toolbar_title);
        mapView = findView(R.id.mapview);
        tvName = findView(R.id.tv_name);
        tvAdress = findView(R.id.tv_adress);
        tvTime = findView(R.id.tv_time);
        tvDetail = findView(R.id.group_detail_value);
        tvStatus = findView(R.id.tv_status);
        tvType = findView(R.id.tv_type);
        rvInfo = findView(R.id.rv_info);
        photoInfoView = findView(R.id.photoInfoView);
        ivType = findView(R.id.iv_type);
        btnNavi = findView(R.id.btn_navi);
        groupSituation = findView(R.id.group_situation);
        groupDetail = findView(R.id.group_detail);
        tvSituation = findView(R.id.group_situation_value);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Order matters: data() supplies poiInfo to every later step, and initUI fills infoItems
        // before initRecycle builds the adapter on it.
        data();
        initUI();
        initMap(savedInstanceState);
        initRecycle();
    }

    //    获取数据
    private void data() {
        // Yields null when the launching Intent carries no extra under this key.
        poiInfo = (POIInfo) getIntent().getSerializableExtra("manholeCoverInfo");
    }


    private void initUI() {
        // The title is the type code's language-dependent text from POITypeUtil followed by the
        // localized "details" string.
        initToolbar(toolbar, toolbarTitle, POITypeUtil.getLanguageToCode(poiInfo.getTypeCode()) + CommonUtils.getResString(R.string.details));
        if (poiInfo != null) {
            tvName.setText(poiInfo.getRdPathName());
            tvAdress.setText(poiInfo.getTownName() + "  " + poiInfo.getAddress());
            tvStatus.setText(poiInfo.getStatusStr());
            ivType.setImageResource(POITypeUtil.getTypeIcon(POITypeUtil.getLanguageToCode(poiInfo.getTypeCode())));
            tvTime.setText(DateTimeUtil.getTime(poiInfo.getCreateTime()));
            // Picks the first non-empty of imgurl, picUrl and picture, e.g. imgurl "" and picUrl
            // "a.jpg" gives "a.jpg", then passes the chosen path through StringUtil.urlAddDomain
            // before showing it.
            String img = poiInfo.getImgurl();
            if (img.isEmpty()) img = poiInfo.getPicUrl();
            if (img.isEmpty()) img = poiInfo.getPicture();
            photoInfoView.setData(StringUtil.urlAddDomain(img));
            // Each type code branch decides which rows go into infoItems and which of
            // groupSituation and groupDetail become visible; codes not matched by any branch fall
            // to the final else.
            if (poiInfo.getTypeCode().equals("1108")) {
                infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.stake), poiInfo.getMileage()));
                infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.direction), poiInfo.getDirection()));
                // Stored codes such as road level, use, units and cover status are turned into
                // display text through ManHoleCoverUtil lookups instead of being shown raw.
                infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.administrative_lv), ManHoleCoverUtil.getRdLevelToCode(poiInfo.getRdLevel())));
                infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.technical_grade), poiInfo.getRdTechnicalGrade()));
                infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.nature_of_use), ManHoleCoverUtil.getNatureOfUseToCode(poiInfo.getWellLidFunction())));
                infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.property_unit), ManHoleCoverUtil.getUnitToCode(poiInfo.getWellLidProperty())));
                infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.custody_unit), ManHoleCoverUtil.getUnitToCode(poiInfo.getWellLidManagement())));
                infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.manhole_cover_status), ManHoleCoverUtil.getStatusToCode(poiInfo.getWellLidStatus())));
                groupDetail.setVisibility(View.VISIBLE);
                tvDetail.setText(poiInfo.getRemark());
            } else if (poiInfo.getTypeCode().equals("1109")) {
                infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.information_point_type), POITypeUtil.getLanguageToName(poiInfo.getPointTypeName())));
                // Only the two literal type values compared below map to localized labels; any
                // other value leaves the category row with an empty string.
                String typeStr = "";
                if (poiInfo.getType().equals("限高架")) {
                    typeStr = CommonUtils.getResString(R.string.elevation_limit);
                } else if (poiInfo.getType().equals("限宽墩")) {
                    typeStr = CommonUtils.getResString(R.string.limited_kuandun);
                }
                infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.category), typeStr));
                infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.administrative_regions), poiInfo.getAreaName()));
                infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.belong_to_town), poiInfo.getTownName()));
                infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.where_road), poiInfo.getRdPathName()));
                infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.location_station), poiInfo.getMileage()));
                infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.latitude_and_longitude), poiInfo.getMapAxis()));
                infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.technical_grade), poiInfo.getRdTechnicalGrade()));
                infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.reporter), poiInfo.getDisplayName()));
                infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.contact_phone), poiInfo.getMobile()));
                // An audit time of 0 means the approval time row is left out entirely rather than
                // shown as a formatted zero time.
                if (poiInfo.getAuditTime() != 0)
                    infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.approva_time), DateTimeUtil.getTime(poiInfo.getAuditTime())));
            } else if (poiInfo.getTypeCode().equals("1110")) {
                infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.information_point_type), POITypeUtil.getLanguageToName(poiInfo.getPointTypeName())));
                infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.road_section), poiInfo.getRdPathName()));
                infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.start_pile), poiInfo.getStartMileage()));
                infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.end_pile), poiInfo.getEndMileage()));
                // The width is appended to "" only to turn it into the String the row expects.
                infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.width_m), poiInfo.getWidth() + ""));
                infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.project_status), poiInfo.getProjectCondition()));
                infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.project_owners), poiInfo.getProjectOwner()));
                infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.contact_phone), poiInfo.getMobile()));
                if (poiInfo.getAuditTime() != 0)
                    infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.approva_time), DateTimeUtil.getTime(poiInfo.getAuditTime())));
                // This branch is the only one that shows the situation group, alongside the detail
                // group.
                groupSituation.setVisibility(View.VISIBLE);
                tvSituation.setText(poiInfo.getImprovement());
                groupDetail.setVisibility(View.VISIBLE);
                tvDetail.setText(poiInfo.getRemark());
            } else if (poiInfo.getTypeCode().equals("1111")) {
                infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.upload_nowlocate), poiInfo.getAddress()));
                infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.type), poiInfo.getType()));
                // The third argument gives the adapter a colour for this category value, which no
                // other row supplies.
                infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.category), poiInfo.getObjectType(), poiInfo.getObjectTypeColor()));
                // This row's label comes from Constant.getZGYStr rather than a string resource.
                infoItems.add(new InfoItemBean(Constant.getZGYStr(), poiInfo.getDisplayName()));
                infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.belong_to_town), poiInfo.getTownName()));
                infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.stake), poiInfo.getMileage()));
                if (poiInfo.getAuditTime() != 0)
                    infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.approva_time), DateTimeUtil.getTime(poiInfo.getAuditTime())));
                // Overwrites the address and name set before the branch with the object code and
                // object name, and this is the only branch that shows tvType.
                tvAdress.setText(poiInfo.getObjectCode());
                tvName.setText(poiInfo.getObjectName());
                tvType.setVisibility(View.VISIBLE);
                tvType.setText(poiInfo.getType());
                groupDetail.setVisibility(View.VISIBLE);
                tvDetail.setText(poiInfo.getRemark());
            } else if (poiInfo.getTypeCode().equals("1112")) {
                // Replaces the road name and combined town/address header set earlier with the
                // record's name and town only.
                tvName.setText(poiInfo.getName());
                tvAdress.setText(poiInfo.getTownName());
                groupDetail.setVisibility(View.VISIBLE);
                tvDetail.setText(poiInfo.getRemark());
                infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.upload_nowlocate), poiInfo.getAddress()));
                infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.type), poiInfo.getPointTypeName()));
                infoItems.add(new InfoItemBean(Constant.getZGYStr(), poiInfo.getDisplayName()));
                // Uses the record's ready-made property text, unlike the 1108 branch, which maps
                // the code through ManHoleCoverUtil.
                infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.property_unit), poiInfo.getWellLidPropertyStr()));
                infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.road_section), poiInfo.getRdPathName()));
                infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.stake), poiInfo.getMileage()));
                infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.latitude_and_longitude), poiInfo.getMapAxis()));
                if (poiInfo.getAuditTime() != 0)
                    infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.approva_time), DateTimeUtil.getTime(poiInfo.getAuditTime())));
            } else {
                // Same header handling and rows as the 1112 branch, minus the property unit row.
                tvName.setText(poiInfo.getName());
                tvAdress.setText(poiInfo.getTownName());
                groupDetail.setVisibility(View.VISIBLE);
                tvDetail.setText(poiInfo.getRemark());
                infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.upload_nowlocate), poiInfo.getAddress()));
                infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.type), poiInfo.getPointTypeName()));
                infoItems.add(new InfoItemBean(Constant.getZGYStr(), poiInfo.getDisplayName()));
                infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.road_section), poiInfo.getRdPathName()));
                infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.stake), poiInfo.getMileage()));
                infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.latitude_and_longitude), poiInfo.getMapAxis()));
                if (poiInfo.getAuditTime() != 0)
                    infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.approva_time), DateTimeUtil.getTime(poiInfo.getAuditTime())));
            }
        }
        // The wrapper routes taps to this activity's onClick below.
        btnNavi.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    private void initMap(Bundle savedInstanceState) {
        // The controller wraps the layout's map view; DrawMarker is built after onCreateMap, on
        // the AMap the controller returns, and drawMap runs last so the marker lands on that map.
        aMapControlt = new AMapControlt(this, mapView);
        aMapControlt.onCreateMap(savedInstanceState);
        drawMarker = new DrawMarker(aMapControlt.getAMap());
        drawMap();
    }

    /**
     * 初始化列表
     */
    private void initRecycle() {
        // Uses BaseActivity's instance as context and the shared infoItems list as data, one row
        // per item in a vertical list.
        infoListItemAdapter = new InfoListItemAdapter(instance, R.layout.road_recycle_item_poi_info_item, infoItems);
        rvInfo.setLayoutManager(new LinearLayoutManager(instance));
        rvInfo.setItemAnimator(new DefaultItemAnimator());
        rvInfo.setAdapter(infoListItemAdapter);
    }

    private void drawMap() {
        if (poiInfo != null) {
            // Parses mapAxis into coordinates with MapStringUtil, picks the selected icon for the
            // type code and draws the marker; the result may be null, which is why poiMarker is
            // checked before use.
            poiMarker = drawMarker.drawMarkerLV(MapStringUtil.getLatLngs(poiInfo.getMapAxis()), POITypeUtil.getSelelctTypeIcon(POITypeUtil.getLanguageToCode(poiInfo.getTypeCode())), 1f);
            // Moves the camera to the marker at zoom level 15 only when a marker exists.
            if (poiMarker != null) aMapControlt.animMove(poiMarker.getPosition(), 15);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the navigation button is handled; taps on other views registered with this listener
        // fall through and do nothing.
        switch (v.getId()) {
            case R.id.btn_navi:
                // The navigation target is the marker's position, not a re-parse of mapAxis, so
                // nothing happens when drawMap placed no marker; the address goes along as the
                // destination text.
                if (poiMarker != null) {
                    NaviUtils.startNavi(instance, poiMarker.getPosition(), poiInfo.getAddress());
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded because aMapControlt is assigned only in initMap, so it is still null if the
        // activity ends before that step ran.
        if (aMapControlt != null) aMapControlt.onDestroyMap();
    }
}
