/*
 * Shows one map for a selected administrative area, with layers for patrol staff positions,
 * events, points of interest, road blocks, monitors, bridges, tunnels, village labels and road
 * polylines. Each point layer has its own cluster overlay manager, so it can be destroyed and
 * rebuilt on its own. init runs initMap and then initView, which sets the default layer flags by
 * role; data() sends the first requests, and area selection and the filter popup later clear the
 * layers and request only the checked kinds again. A marker click is routed by its snippet to a
 * handler that fills one bottom card, replaces the shared clickMarker highlight and stores the
 * clicked object for the card buttons in onClick. Location fixes keep myLocate current, and
 * navigation, nearest-road selection and info window distances all read it.
 */
package com.pelvetec.lz.main.activity.areamap;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.district.DistrictItem;
import com.amap.api.services.district.DistrictResult;
import com.amap.api.services.district.DistrictSearch;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.pelvetec.lz.Constant;
import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.patrol.RunPatrolUserAdapter;
import com.pelvetec.lz.amap.AMapControlt;
import com.pelvetec.lz.amap.AMapLocation;
import com.pelvetec.lz.amap.DrawMarker;
import com.pelvetec.lz.amap.DrawPolyLine;
import com.pelvetec.lz.amap.MapUtils;
import com.pelvetec.lz.amap.cluster.ClusterItem;
import com.pelvetec.lz.amap.cluster.ClusterOverLayManage;
import com.pelvetec.lz.amap.cluster.OnSingleMarkerClickListener;
import com.pelvetec.lz.common.util.sys.NetworkUtil;
import com.pelvetec.lz.main.activity.WebInfoActivity;
import com.pelvetec.lz.main.activity.approve.event.EventApproveInfoActivity;
import com.pelvetec.lz.main.activity.infocollect.block.util.BlockTypeUtil;
import com.pelvetec.lz.main.activity.infocollect.poi.BridgeAndTunnelInfoActivity;
import com.pelvetec.lz.main.activity.infocollect.poi.POIInfoActivity;
import com.pelvetec.lz.main.activity.infocollect.poi.POITypeUtil;
import com.pelvetec.lz.main.activity.roadinfo.RoadInfoItem;
import com.pelvetec.lz.main.activity.roadinfo.RoadInfoItemActivity;
import com.pelvetec.lz.main.activity.specialGovern.manholeCover.SpecialGovernInfoActivity;
import com.pelvetec.lz.main.base.BaseSelectAreaActivity;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.VillageInfo;
import com.pelvetec.lz.model.approve.EventApprove;
import com.pelvetec.lz.model.birdge.BridgeInfo;
import com.pelvetec.lz.model.contact.AdminUserVOS;
import com.pelvetec.lz.model.eps.block.BlockBean;
import com.pelvetec.lz.model.patrol.PatrolEventInfo;
import com.pelvetec.lz.model.patrol.PatrolRoad;
import com.pelvetec.lz.model.patrol.RunPatrolUser;
import com.pelvetec.lz.model.poi.POIInfo;
import com.pelvetec.lz.model.poi.POIType;
import com.pelvetec.lz.model.poi.TunnelInfo;
import com.pelvetec.lz.model.roadMonitor.RoadMonitorInfo;
import com.pelvetec.lz.model.specialGovern.manholeCover.ManHoleCoverUtil;
import com.pelvetec.lz.navi.NaviUtils;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.requset.event.EventServiceManage;
import com.pelvetec.lz.network.requset.other.OtherServiceManage;
import com.pelvetec.lz.network.requset.patrol.PatrolServiceManage;
import com.pelvetec.lz.network.requset.poi.POIServiceManage;
import com.pelvetec.lz.network.rxjava.RxApiManager;
import com.pelvetec.lz.network.rxjava.TransformUtils;
import com.pelvetec.lz.trtc.manager.TrtcManager;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.FileUtil;
import com.pelvetec.lz.utils.MapStringUtil;
import com.pelvetec.lz.utils.OpenPermissionUiUtils;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.utils.bitmap.BitmapUtil;
import com.pelvetec.lz.utils.preferencesUtil.PoiTypeSPHelper;
import com.pelvetec.lz.utils.preferencesUtil.SharedPreferencesHelper;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.popupwindow.AreaMapFilterPopupwindow;
import com.pelvetec.lz.widget.popupwindow.ContactPopupwindow;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * The activity implements the map, geocode, cluster-click, filter-popup and contact-popup
 * callbacks itself. Every listener registered in initMap and initView therefore points back to
 * this one instance and works on its fields directly.
 */
public class AreaMapActivity extends BaseSelectAreaActivity implements OnNoDoubleClickLisetener, AMapLocationListener, AMap.OnMapClickListener, AMap.OnPolylineClickListener, AMap.OnMapLongClickListener, GeocodeSearch.OnGeocodeSearchListener, AMap.InfoWindowAdapter
        , AreaMapFilterPopupwindow.OnSelectListener, OnSingleMarkerClickListener, AMap.OnCameraChangeListener, ContactPopupwindow.Builder.OnClickListener {

    /**
     * Handed to AMapControlt in initMap; the controller drives this view's map lifecycle, from
     * onCreateMap there to onDestroyMap in onDestroy.
     */
    private TextureMapView mapView;
    /**
     * Created first in initMap. drawMarkerControl, drawPolyLineControl and the cluster managers
     * all draw on the AMap it exposes, so none of them can be built before it.
     */
    private AMapControlt aMapControlt;//地图控制器
    private ImageView fbtnMovelocate, fbtnTuli;
    private ConstraintLayout fbtnBack;
    /**
     * Draws the location marker, the selection highlight markers, the long-press marker and the
     * village label markers.
     */
    private DrawMarker drawMarkerControl;
    private DrawPolyLine drawPolyLineControl;
    //定位
    private ConstraintLayout clTop;
    private View topLine;
    private AMapLocation locationControl;
    /**
     * Device location marker. It is null until the first successful fix in onLocationChanged, and
     * every navigation, distance and nearest-road path checks it for null before using its
     * position.
     */
    private Marker myLocate;
    /**
     * Read and written only by getLZBRoadLine, which sets it from myLocate before comparing
     * positions.
     */
    private LatLng oldLocateLatLng;
    //zgy
    private ClusterOverLayManage clusterZgyManage; //多边形图层管理
    private TextView tvHint;//辅助信息
    /**
     * Boundary lines of the area drawn last, replaced by the list drawAreaBound builds;
     * onAreaSelect removes them from the map before the newly selected area's boundary is
     * requested.
     */
    private List<Polyline> childAreaBoundPolyLines = new ArrayList<>();
    //选中Marker
    private Marker clickMarker;
    //弹窗地址解析
    private Marker otherInfoWindowsMarker;
    /**
     * Text of the long-press info window. onMapLongClick empties it and onRegeocodeSearched fills
     * it; the window's navigation button reads it at click time.
     */
    private String addressName;
    /**
     * getInfoWindow shows the loading indicator while this is false and hides it once the reverse
     * geocode has answered.
     */
    private boolean getAddressStatus;//记录解析地址状态
    /**
     * Time window sent as searchStartTime and searchEndTime by requestEvents. showHiddenEvent
     * compares new values with these to decide between a fresh request and a plain redraw.
     */
    public String eventStartTime, eventEndTime;

    //状态输入
    private boolean PATROL_NETERROR = false;
    /**
     * showErrorHint reads only the network flag and this flag, with the network flag taking
     * priority; PATROL_NO_GPS_PERMISSION is read only in the tv_hint click branch.
     */
    private boolean PATROL_NO_LOCATE_PERMISSION = false;
    private boolean PATROL_NO_GPS_PERMISSION = false;

    /**
     * Boundary of the user's own area, read from preferences in initMap. When it is empty, the
     * first location fix also centres the map on the device.
     */
    private String boundLatLngs;

    //zgy
    private ConstraintLayout clZgyInfo;
    private TextView tvZgyName;
    private TextView tvZgyLocate;
    private TextView tvZgyPhone;
    private TextView tvZgyTownName;
    private TextView tvZgyRoadname;
    private ImageView ivZgyIcon;
    private Button btnZgyPhone, btnZgyNavi;

    //monitor 道路监控
    private ConstraintLayout clMonitorInfo;
    private TextView tvMonitorTime;
    private ImageView ivMonitorVedio;
    private Button btnMonitorNavi;
    private RoadMonitorInfo clickMonitorInfo;
    private ClusterOverLayManage clusterMonitorManage;
    /**
     * Filled only by requestMonitor. showHiddenMonitor requests it again while it is empty and the
     * monitor layer is on.
     */
    private List<RoadMonitorInfo> monitorInfoList = new ArrayList<>();


    //bt
    private ConstraintLayout clBTInfo;//桥梁隧道信息View
    private TextView tvBtSigninStatus;//标签状态
    private TextView tvBtNameCode;//名称代码
    private TextView tvBtApplyuser;//采集用户
    private TextView tvBtCategoryValue;//分类值
    private TextView tvBtType;//隧道类别
    private TextView tvBtSigninTime;//桥梁采集时间、隧道管养单位
    private ImageView ivBtIcon;//桥梁标签信息图标
    private Button btnBtInfo, btnBtNavi;
    /**
     * The last clicked bridge and tunnel are both kept and are not cleared by a click of the other
     * kind. btn_bt_info prefers the bridge when both are set, while btn_bt_navi ends up with the
     * tunnel name because that check runs second.
     */
    private BridgeInfo clickBridgeInfo;
    private TunnelInfo clickTunnelInfo;

    //event
    private ConstraintLayout clEventInfo;//事件Marker信息View
    /**
     * Set by clickEvent from eventInfoList; btn_event_info and btn_event_navi read it, and
     * cleanEventSelectMarker resets it to null.
     */
    private PatrolEventInfo clickEventInfo;
    private ClusterOverLayManage clusterEventManage; //多边形图层管理
    private TextView tvEventType;
    private TextView tvEventTime;
    private TextView tvEventApplyuser;
    private TextView tvEventAdress;
    private TextView tvEventRoad;
    private ImageView ivEventIcon;
    private Button btnEventNavi, btnEventInfo;
    /**
     * Holds every event from the last request, completed or not. drawEventsMarker filters them by
     * the two event flags, so toggling a flag can redraw without a new request.
     */
    private List<PatrolEventInfo> eventInfoList = new ArrayList<>();
    //pois
    private ConstraintLayout clPoiInfo, clInfo;//兴趣点Marker信息View
    private ClusterOverLayManage clusterPoiManage; //多边形图层管理
    private ImageView ivPoiIcon;
    private TextView tvPoiTitle, tvPoiAdress;
    private TextView tvPoiArea, tvPoiLine, tvPoiType, tvPoiZGY;
    private Button btnPoiInfo, btnNavi, btnPhone;
    private POIInfo clickPOIInfo;
    /**
     * Replaced wholesale by the server list in requestPOIs. clickPOI finds the clicked entry by
     * comparing each code with the marker title.
     */
    private List<POIInfo> POIInfoList = new ArrayList<>();
    //block阻断
    private ClusterOverLayManage clusterBlockManage; //多边形图层管理
    /**
     * Replaced by the server list in requestBlock; clickBlock finds entries by eventId text
     * against the marker title.
     */
    private List<BlockBean> blockList = new ArrayList<>();
    private BlockBean clickBlockBean;

    //路线
    private List<Polyline> polyLineRoads = new ArrayList<>();//存储路线的绘制
    private List<PatrolRoad> roadList = new ArrayList<>();//经过整体筛选后的路线
    private List<PatrolRoad> roadAllList = new ArrayList<>(); //从服务器获取的所有路线
    /**
     * Index shared by roadList and polyLineRoads for the highlighted road, -1 when none.
     * cleanOldRoadColor uses it together with roadOldColor to restore the line colour.
     */
    private int clickPolylineRoadPosition = -1;//点击的Polyline路线
    /**
     * Saved just before a road is painted with the highlight colour, so cleanOldRoadColor can put
     * the original back.
     */
    private int roadOldColor; //变色前的颜色
    /**
     * Threshold compared with MapUtils.calculateLineDistance between oldLocateLatLng and the
     * current fix in getLZBRoadLine.
     */
    private float locateDistance = 500;//位置变化距离阈值
    /**
     * Range passed to MapUtils.getScopeRoad in getLZBRoadLine.
     */
    private float scope = 5000;//往前往后取5km
    private RunPatrolUserAdapter runPatrolAdapter;
    //道路信息
    private ConstraintLayout clRoadInfo;
    private Button btnRoadNavi, btnRoadInfo;
    private TextView tvRoadName;
    private TextView tvRoadUser;
    private TextView tvRoadArea;
    private TextView tvRoadCode;
    private TextView tvRoadLingth;
    private ImageView ivRoadIcon;//路线Marker信息View

    /**
     * Filled by requestAxisSet and replaced by the list returned from RunPatrolZgyActivity in
     * onActivityResult. clickZGY matches entries by account plus mobile against the marker title.
     */
    private List<RunPatrolUser> runPatrolUsers = new ArrayList<>();//值班人员数据源
    private ConstraintLayout clRunPatrol;//底部持久化悬浮按钮进入地图
    private TextView tvPeopleNum;
    /**
     * Set from roadList by showNearestRoadLine, so btn_road_info still has a road to open when
     * clickPolylineRoadPosition has since been reset to -1.
     */
    private PatrolRoad clickRoad; //点击的路线对象
    /**
     * Filled by clickZGY or runPatrolListItemClick and not cleared by cleanZGYSelectMarker, so the
     * contact popup and the staff navigation label still use the last selected user.
     */
    private RunPatrolUser clicRunPatrolUser;//记录当前页面 选中的人员信息

    //源数据
    private List<VillageInfo> villages = new ArrayList<>();
    /**
     * Village label markers. drawVills destroys and rebuilds them, and showVill toggles their
     * visibility at the zoom 13 threshold.
     */
    private List<Marker> villMarker = new ArrayList<>();
    //选择联系人PopupWindow
    private ContactPopupwindow.Builder contactPopupwindow;
    //筛选地图
    private ConstraintLayout clBridgeTunnelTuli;
    /**
     * Built in initView with role-based defaults. Its setCheckShowOrHide arguments change with
     * role and area level, and every selection comes back through onAllFilterStatus.
     */
    private AreaMapFilterPopupwindow.Builder filterPW;

    //井盖信息
    private ConstraintLayout clMCInfo;
    private Button btnMCInfo, btnMCNavi;
    private ClusterOverLayManage clusterBridgeManage; //多边形图层管理
    private ClusterOverLayManage clusterTunnelManage; //多边形图层管理
    private TextView tvMcNamePile;
    private TextView tvMcStatus;
    private TextView tvMcApplyuser;
    private TextView tvMcArea;
    private TextView tvMcTime;

    private List<BridgeInfo> bridgeList = new ArrayList<>();
    private List<TunnelInfo> tunnelList = new ArrayList<>();

    /**
     * Layer switches shared by the request, draw and showHidden methods. initView sets them by
     * role, onAreaSelect forces isCheckRoad on level changes, and onAllFilterStatus overwrites
     * them all.
     */
    public boolean isCheckZgy, isCheckEventNoCompleted, isCheckEventCompleted, isCheckRoad, isCheckMonitor, isCheckBridge, isCheckTunnel;
    //请求时长
    private long responsTime = 10;
    //poi
    public List<POIType> poiTypeList = new ArrayList<>();
    /**
     * Selected point types. An empty list destroys the POI clusters; otherwise their codes go to
     * requestPOIs, and drawPOIsMarker matches points by type name.
     */
    public List<POIType> selectPoiTypeList = new ArrayList<>();
    //block
    public List<POIType> blockTypeList = new ArrayList<>();
    /**
     * Selected block types; drawBlockMarker keeps a block only when its event code equals one of
     * these codes.
     */
    public List<POIType> selectBlockTypeList = new ArrayList<>();
    /**
     * Last camera zoom. Village labels are visible at 13 or above, both when first drawn and after
     * each camera move.
     */
    private float mapZoom = 0;
    private LocationManager lm;
    private ConstraintLayout clArea;
    private boolean isDrawRoadRunning = false;
    /**
     * Read by drawRoadLine before every road. removeAllMark clears it so a loop still drawing
     * stops at its next road.
     */
    private boolean isDrawRoad = false;
    /**
     * Name on the staff card when the latest reverse geocode started. The callback writes the
     * address only while the card still shows that name, so a reply arriving after the card
     * switched to a user without coordinates is ignored.
     */
    private String clickZgyAdressTag = "";

    /**
     * Turns off the right arrow and the town-left arrow, then supplies the layout this map screen
     * inflates.
     */
    @Override
    public int setContentViewId() {
        isShowArrowRight(false);
        isShowTownArrowLeft(false);
        return R.layout.road_activity_areamap;
    }

    /**
     * Binds the views of every bottom card: road, staff, monitor, bridge/tunnel, event, POI and
     * manhole. The click handlers show clInfo together with one of these cards and hide the
     * others.
     */
    @Override
    public void initFindView() {
        super.initFindView();
        mapView = (TextureMapView) findView(R.id.mapview);
        fbtnMovelocate = (ImageView) findView(R.id.fbtn_movelocate);
        fbtnTuli = (ImageView) findView(R.id.fbtn_tuli);
        fbtnBack = (ConstraintLayout) findView(R.id.fbtn_back);
        tvHint = (TextView) findView(R.id.tv_hint);
        //路线信息
        clInfo = (ConstraintLayout) findView(R.id.cl_info);
        //poi
        clPoiInfo = (ConstraintLayout) findView(R.id.cl_poi_info);
        //道路监控
        clMonitorInfo = (ConstraintLayout) findView(R.id.cl_monitor_info);
        clArea = (ConstraintLayout) findView(R.id.cl_area);
        topLine = findView(R.id.line);
        clTop = (ConstraintLayout) findView(R.id.cl_top);

        clBridgeTunnelTuli = (ConstraintLayout) findView(R.id.cl_tuli);
        btnNavi = (Button) findView(R.id.btn_navi);
        btnPhone = (Button) findView(R.id.btn_phone);
        ivPoiIcon = (ImageView) findView(R.id.iv_icon);
        tvPoiTitle = (TextView) findView(R.id.tv_info_title);
        tvPoiAdress = (TextView) findView(R.id.tv_info_value);
        tvPoiArea = (TextView) findView(R.id.tv_poi_area);
        tvPoiLine = (TextView) findView(R.id.tv_poi_line);
        tvPoiType = (TextView) findView(R.id.tv_poi_type);
        tvPoiZGY = (TextView) findView(R.id.tv_poi_zgy);
        btnPoiInfo = (Button) findView(R.id.btn_poi_info);
        //正在巡检专管区域
        tvPeopleNum = (TextView) findView(R.id.tv_people_number);
        clRunPatrol = (ConstraintLayout) findView(R.id.cl_runPatrol);
        //event
        tvEventType = (TextView) findView(R.id.tv_event_type);
        tvEventTime = (TextView) findView(R.id.tv_event_time);
        tvEventApplyuser = (TextView) findView(R.id.tv_event_applyuser);
        tvEventAdress = (TextView) findView(R.id.tv_event_adress);
        tvEventRoad = (TextView) findView(R.id.tv_event_road);
        ivEventIcon = (ImageView) findView(R.id.iv_event_icon);
        btnEventNavi = (Button) findView(R.id.btn_event_navi);
        btnEventInfo = (Button) findView(R.id.btn_event_info);
        clEventInfo = (ConstraintLayout) findView(R.id.cl_event_info);
        //路信息
        clRoadInfo = (ConstraintLayout) findView(R.id.cl_road_info);
        tvRoadName = (TextView) findView(R.id.tv_road_name);
        tvRoadUser = (TextView) findView(R.id.tv_road_user);
        tvRoadArea = (TextView) findView(R.id.tv_road_area);
        tvRoadCode = (TextView) findView(R.id.tv_road_code);
        tvRoadLingth = (TextView) findView(R.id.tv_road_lingth);
        ivRoadIcon = (ImageView) findView(R.id.iv_road_icon);
        btnRoadInfo = (Button) findView(R.id.btn_road_info);
        btnRoadNavi = (Button) findView(R.id.btn_road_navi);
        //zgy 驻管员
        clZgyInfo = (ConstraintLayout) findView(R.id.cl_zgy_info);
        tvZgyName = (TextView) findView(R.id.tv_zgy_name);
        tvZgyLocate = (TextView) findView(R.id.tv_zgy_locate);
        tvZgyPhone = (TextView) findView(R.id.tv_zgy_phone);
        ivZgyIcon = (ImageView) findView(R.id.iv_zgy_icon);
        tvZgyRoadname = (TextView) findView(R.id.tv_zgy_roadname);
        tvZgyTownName = (TextView) findView(R.id.tv_zgy_town);
        btnZgyPhone = (Button) findView(R.id.btn_zgy_phone);
        btnZgyNavi = (Button) findView(R.id.btn_zgy_navi);
        //监控
        tvMonitorTime = (TextView) findView(R.id.tv_monitor_time);
        ivMonitorVedio = (ImageView) findView(R.id.iv_monitor_vedio);
        btnMonitorNavi = (Button) findView(R.id.btn_monitor_navi);
        //桥梁隧道信息
        tvBtSigninStatus = (TextView) findView(R.id.tv_bt_signin_status);
        tvBtNameCode = (TextView) findView(R.id.tv_bt_name_code);
        tvBtApplyuser = (TextView) findView(R.id.tv_bt_applyuser);
        tvBtCategoryValue = (TextView) findView(R.id.tv_bt_category_value);
        tvBtType = (TextView) findView(R.id.tv_bt_type);
        tvBtSigninTime = (TextView) findView(R.id.tv_bt_signin_time);
        ivBtIcon = (ImageView) findView(R.id.iv_bt_icon);
        btnBtInfo = (Button) findView(R.id.btn_bt_info);
        btnBtNavi = (Button) findView(R.id.btn_bt_navi);
        clBTInfo = (ConstraintLayout) findView(R.id.cl_bt_info);

        //井盖信息
        tvMcNamePile = (TextView) findView(R.id.tv_mc_name_pile);
        tvMcStatus = (TextView) findView(R.id.tv_mc_status);
        tvMcApplyuser = (TextView) findView(R.id.tv_mc_applyuser);
        tvMcArea = (TextView) findView(R.id.tv_mc_area);
        tvMcTime = (TextView) findView(R.id.tv_mc_time);
        btnMCInfo = (Button) findView(R.id.btn_mc_info);
        btnMCNavi = (Button) findView(R.id.btn_mc_navi);
        clMCInfo = (ConstraintLayout) findView(R.id.cl_mc_info);
    }

    /**
     * initMap comes first so aMapControlt, the draw controls and the cluster managers exist before
     * initView and the later data() requests use them.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        initMap(savedInstanceState);
        initView();
    }

    /**
     * Picks the default layers by role. DemoCache.isZGY gets roads and uncompleted events with the
     * top bar hidden; isXiangLuZhang gets staff and uncompleted events with area selection
     * disabled; city and province get staff with roads off; any other role gets staff and
     * uncompleted events. Monitors, completed events, bridges and tunnels all start off.
     */
    @Override
    public void initView() {
        setAreaNameShowAll(false);
        isCheckMonitor = false;
        if (DemoCache.isZGY()) {
            isCheckZgy = false;
            clTop.setVisibility(View.INVISIBLE);
            isCheckRoad = true;
            isCheckEventNoCompleted = true;
        } else if (DemoCache.isXiangLuZhang()) {
            topLine.setVisibility(View.GONE);
            isCheckZgy = true;
            isCheckEventNoCompleted = true;
            tvAreaSelect.setEnabled(false);
        } else {
            if (DemoCache.isCity()) {
                isCheckRoad = false;
                isCheckZgy = true;
            } else if (DemoCache.isProvince()) {
                isCheckRoad = false;
                isCheckZgy = true;
            } else {
                isCheckZgy = true;
                isCheckEventNoCompleted = true;
            }
        }
        // The popup receives the same poiTypeList object that requestPoiType later clears and
        // replaces, which is why that request also calls updatePois. The initial POI and block
        // selections are empty lists, and bridge and tunnel start unchecked.
        filterPW = new AreaMapFilterPopupwindow.Builder(instance).setOnSelectListener(this)
                .setPoiTypes(poiTypeList).setBlockTypes(blockTypeList).init()
                .setCheckStatus(isCheckZgy, isCheckEventCompleted, isCheckEventNoCompleted, new ArrayList<>(), new ArrayList<>(), isCheckRoad, isCheckMonitor, false, false);
        // The sixth argument is false for city and province. In onAreaSelect it is false in
        // exactly the branches that set isCheckRoad to false.
        if (DemoCache.isZGY()) {
            filterPW.setCheckShowOrHide(false, true, true, true, true, true, false, true, true);
        } else if (DemoCache.isCity()) {
            filterPW.setCheckShowOrHide(true, true, true, true, true, false, false, true, true);
        } else if (DemoCache.isProvince()) {
            filterPW.setCheckShowOrHide(true, true, true, true, true, false, false, true, true);
        } else {
            filterPW.setCheckShowOrHide(true, true, true, true, true, true, false, true, true);
        }
        // Every button and card goes through NoDoubleClickLisetener into onClick, which dispatches
        // on the view id.
        clRunPatrol.setOnClickListener(new NoDoubleClickLisetener(this));
        fbtnMovelocate.setOnClickListener(new NoDoubleClickLisetener(this));
        btnNavi.setOnClickListener(new NoDoubleClickLisetener(this));
        btnPhone.setOnClickListener(new NoDoubleClickLisetener(this));
        fbtnTuli.setOnClickListener(new NoDoubleClickLisetener(this));
        fbtnBack.setOnClickListener(new NoDoubleClickLisetener(this));
        btnPoiInfo.setOnClickListener(new NoDoubleClickLisetener(this));
        btnEventNavi.setOnClickListener(new NoDoubleClickLisetener(this));
        btnEventInfo.setOnClickListener(new NoDoubleClickLisetener(this));
        btnRoadNavi.setOnClickListener(new NoDoubleClickLisetener(this));
        btnRoadInfo.setOnClickListener(new NoDoubleClickLisetener(this));
        btnZgyNavi.setOnClickListener(new NoDoubleClickLisetener(this));
        btnZgyPhone.setOnClickListener(new NoDoubleClickLisetener(this));
        btnMonitorNavi.setOnClickListener(new NoDoubleClickLisetener(this));
        ivMonitorVedio.setOnClickListener(new NoDoubleClickLisetener(this));
        btnBtInfo.setOnClickListener(new NoDoubleClickLisetener(this));
        btnBtNavi.setOnClickListener(new NoDoubleClickLisetener(this));
        btnMCInfo.setOnClickListener(new NoDoubleClickLisetener(this));
        btnMCNavi.setOnClickListener(new NoDoubleClickLisetener(this));
        clInfo.setOnClickListener(new NoDoubleClickLisetener(this));
        clPoiInfo.setOnClickListener(new NoDoubleClickLisetener(this));
        clEventInfo.setOnClickListener(new NoDoubleClickLisetener(this));
        clRoadInfo.setOnClickListener(new NoDoubleClickLisetener(this));
        clZgyInfo.setOnClickListener(new NoDoubleClickLisetener(this));
        clMonitorInfo.setOnClickListener(new NoDoubleClickLisetener(this));
        clBTInfo.setOnClickListener(new NoDoubleClickLisetener(this));
        clMCInfo.setOnClickListener(new NoDoubleClickLisetener(this));
        // Runs after the flags and filterPW are set up.
        super.initView();
    }


    /**
     * Creates the map and wires the info window, long-press, camera and click callbacks to this
     * activity. It builds the draw helpers and the seven cluster managers, draws the cached
     * boundary of the user's area, and starts location updates once fine-location permission is
     * granted. The Chengdu-style map replacement runs last.
     */
    private void initMap(Bundle savedInstanceState) {
        aMapControlt = new AMapControlt(this, mapView);
        aMapControlt.onCreateMap(savedInstanceState);
        aMapControlt.aMapInfoWindowAdapter(this);
        aMapControlt.aMapLongClickListener(this);
        aMapControlt.aMapOnCameraChangeListener(this);
        drawMarkerControl = new DrawMarker(aMapControlt.getAMap());
        drawPolyLineControl = new DrawPolyLine(aMapControlt.getAMap());

        // One manager per layer, so each layer can be destroyed and rebuilt without touching the
        // others. All seven report single-marker clicks to onMarkerClick.
        clusterZgyManage = new ClusterOverLayManage(instance, false);
        clusterEventManage = new ClusterOverLayManage(instance, false);
        clusterPoiManage = new ClusterOverLayManage(instance, false);
        clusterBlockManage = new ClusterOverLayManage(instance, false);
        clusterMonitorManage = new ClusterOverLayManage(instance, false);
        clusterBridgeManage = new ClusterOverLayManage(instance, false);
        clusterTunnelManage = new ClusterOverLayManage(instance, false);
        clusterZgyManage.setOnSingleMarkerClickListener(this);
        clusterEventManage.setOnSingleMarkerClickListener(this);
        clusterPoiManage.setOnSingleMarkerClickListener(this);
        clusterBlockManage.setOnSingleMarkerClickListener(this);
        clusterMonitorManage.setOnSingleMarkerClickListener(this);
        clusterBridgeManage.setOnSingleMarkerClickListener(this);
        clusterTunnelManage.setOnSingleMarkerClickListener(this);
        aMapControlt.aMapOnClickListener(this);

        // Cache key is the "user_towm_bound" prefix plus the user's area name, the same prefix
        // getAreaBoundary uses for selected areas. A missing entry yields "", which drawAreaBound
        // treats as no boundary.
        boundLatLngs = (String) SharedPreferencesHelper.getInstance().getData("user_towm_bound" + DemoCache.getAreaName(), "");
        // The user's own area is drawn in 0xCC008FFF, while selected areas use 0xCCFF2837 in
        // getAreaBoundary.
        drawAreaBound(boundLatLngs, false, true, 0xCC008FFF);
        // Location starts only on a granted permission. When it is denied, locationControl stays
        // null, so onDestroy skips it and the hint shows the permission message.
        RxPermissions rxPermissions = new RxPermissions(instance);
        rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(granted -> {
                    if (granted) {
                        locationControl = AMapLocation.Builder().init(instance, this)
                                .start(1).build();
                        PATROL_NO_LOCATE_PERMISSION = false;
                        showErrorHint(false);
                    } else {
                        PATROL_NO_LOCATE_PERMISSION = true;
                        showErrorHint(true);
                    }
                });
        cdReplaceMap();
    }

    /**
     * Sends the first requests for the flags initView chose. POI types are fetched every time, but
     * the points themselves wait for a selection from the filter popup. Block types come from
     * BlockTypeUtil rather than from a request.
     */
    @Override
    public void data() {
        super.data();
        if (isCheckZgy) {
            requestAxisSet();
        }
        //事件 接口
        if (isCheckEventNoCompleted || isCheckEventCompleted) {
            requestEvents();
        }
        //兴趣点 接口
        requestPoiType();
        //Block
        blockTypeList = BlockTypeUtil.getLocatePoiTypes();
        //查路信息
        if (isCheckRoad) {
            // selectTown, supplied by the base class, gives the area id and level every area
            // request sends.
            requestRoads();
        }
    }

    /**
     * Runs only for areas whose id text starts with "5403". It copies two style files from assets
     * into the map style folder and applies them when both copies succeed. Village labels are then
     * loaded whether or not the copy worked; only an error in the chain skips them. The work is
     * registered with RxApiManager under this class name and the "cdReplaceMap" tag.
     */
    private void cdReplaceMap() {
        // Concatenating with "" turns the area id into text whatever its numeric type, so
        // startsWith can be applied.
        if (("" + DemoCache.getAreaid()).startsWith("5403")) {
            showLoadingDialogTag("cdReplaceMap");
            RxApiManager.get().add(getClass().getSimpleName(), "cdReplaceMap",
                    Observable.just("")
                            .map(new Func1<String, Boolean>() {
                                @Override
                                public Boolean call(String s) {
                                    // && short-circuits, so the extra style file is copied only
                                    // after the first copy succeeded, and the style is replaced
                                    // only when both exist.
                                    if (FileUtil.moveAssetsToPri("map_no_vill_style.data", Constant.mapPath + "mapStyle/")
                                            && FileUtil.moveAssetsToPri("map_no_vill_style_extra.data", Constant.mapPath + "mapStyle/")) {
                                        aMapControlt.replaceMapStyle(Constant.getCdMapStylePath(), Constant.getCdMapStyleExtraPath());
                                        return true;
                                    } else {
                                        return false;
                                    }
                                }
                            }).compose(TransformUtils.io_main()).subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean aBoolean) {
                            dismissDialogTag("cdReplaceMap");
                            requestCdVills();
                            Log.d(getClass().getSimpleName(), "cdReplaceMap --- " + aBoolean);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {

                            dismissDialogTag("cdReplaceMap");
                        }
                    }));
        }
    }

    /**
     * Loading dialogs are keyed by tag, so this one closes on its own regardless of other requests
     * still running. An empty village list leaves any existing labels in place.
     */
    private void requestCdVills() {
        showLoadingDialogTag("requestCdVills");
        OtherServiceManage.getCdVillageList(getClass().getSimpleName(), new HashMap<>(), new HttpResultSubscriber<HttpResult<List<VillageInfo>>>() {
            @Override
            public void onSucceed(HttpResult<List<VillageInfo>> listHttpResult) {
                dismissDialogTag("requestCdVills");
                villages = listHttpResult.getData();
                if (!villages.isEmpty())
                    drawVillStart();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                super.error(responeThrowable);
                dismissDialogTag("requestCdVills");
                ToastUtil.showError(instance, "获取村庄数据失败!" + responeThrowable.message);
            }
        });
    }

    /**
     * Wraps drawVills in an Observable registered under the "drawVill" tag, the same tag showVill
     * registers under; the result and any error are only logged.
     */
    private void drawVillStart() {
        RxApiManager.get().add(getClass().getSimpleName(), "drawVill",
                Observable.just(villages).map(new Func1<List<VillageInfo>, Boolean>() {
                    @Override
                    public Boolean call(List<VillageInfo> villageInfos) {
                        drawVills(villageInfos);
                        return true;
                    }
                }).compose(TransformUtils.io_main()).subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        Log.d(getClass().getSimpleName(), "drawVill --- " + aBoolean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.d(getClass().getSimpleName(), "drawVill --- " + throwable.getMessage());
                    }
                }));
    }

    /**
     * Destroys the earlier labels, then places a centred marker (anchors 0.5, 0.5) for each
     * village that has both coordinates and a town name. One inflated label view is reused, so its
     * text is set before every getViewBitmap call. Each marker starts visible only at zoom 13 or
     * above, matching onCameraChangeFinish.
     */
    private void drawVills(List<VillageInfo> villageInfos) {
        mapZoom = aMapControlt.getNowZoom();
        for (Marker marker : villMarker) {
            marker.destroy();
        }
        villMarker.clear();
        if (villageInfos.isEmpty())
            return;
        View view = instance.getLayoutInflater().inflate(R.layout.road_marker_text_bg, null);
        TextView tvName = (TextView) view.findViewById(R.id.tv_name);
        for (VillageInfo villageInfo : villageInfos) {
            // Villages without coordinates or without a name are skipped rather than drawn at a
            // default spot.
            if (TextUtils.isEmpty(villageInfo.getMapAxis()) || TextUtils.isEmpty(villageInfo.getTownName()))
                continue;
            tvName.setText(villageInfo.getTownName());
            Marker marker = drawMarkerControl.drawMarkerToLayout(instance, MapStringUtil.getLatLngs(villageInfo.getMapAxis()), BitmapUtil.getViewBitmap(instance, view), 0.5f, 0.5f);
            marker.setVisible((aMapControlt.getNowZoom() >= 13));
            villMarker.add(marker);
        }

    }

    /**
     * Sets visibility on all village markers. onCameraChangeFinish calls it with true at zoom 13
     * or above and false below.
     */
    private void showVill(boolean show) {
        RxApiManager.get().add(getClass().getSimpleName(), "drawVill",
                Observable.just(villMarker).map(new Func1<List<Marker>, Boolean>() {
                    @Override
                    public Boolean call(List<Marker> markers) {
                        for (Marker marker : markers) {
                            marker.setVisible(show);
                        }
                        return true;
                    }
                }).compose(TransformUtils.io_main()).subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        Log.d(getClass().getSimpleName(), "showVill --- " + aBoolean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.d(getClass().getSimpleName(), "showVill --- " + throwable.getMessage());
                    }
                }));
    }

    /**
     * Delivers the boundary text through TransformUtils.io_main and draws it in onNext with
     * animMoveAndAstrictTowmBound, using padding 5, 5, 5, 20 and the given limit, move and colour
     * options. onError does nothing, so a failure leaves the previous boundary list in place.
     */
    private void drawAreaBound(String boundLatLngs, boolean isLimit, boolean isMove, int color) {
        Observable.just(boundLatLngs).compose(TransformUtils.io_main()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(String boundLatLngs) {
                List<Polyline> polylines = new ArrayList<>();
                // An empty boundary draws nothing; the camera then moves to the device only when a
                // fix exists, and the stored list becomes empty.
                if (!boundLatLngs.isEmpty()) {
                    polylines = aMapControlt.animMoveAndAstrictTowmBound(boundLatLngs, drawPolyLineControl, color, isLimit, isMove, 5, 5, 5, 20);
                } else if (myLocate != null) {
                    aMapControlt.animMove(myLocate.getPosition());
                }
                // Only the reference is replaced here; onAreaSelect removes the lines on the map
                // before it asks for a new boundary.
                childAreaBoundPolyLines = polylines;
            }
        });
    }

    /**
     * 请求其他专管员的位置信息
     */
    private void requestAxisSet() {
        // The Func1 runs on the response before the subscriber. It replaces runPatrolUsers, with
        // null data giving an empty list, redraws the staff clusters and returns the count that
        // onSucceed writes into tvPeopleNum. On error the list is cleared, but markers already
        // drawn stay until the next draw.
        showLoadingDialogTag("zgy");
        Log.d("dialog", "请求其他专管员的位置信息 showLoadingDialog");
        PatrolServiceManage.getAxisSet(getClass().getSimpleName(), selectTown.getAreaid(), selectTown.getLevel(), new Func1<HttpResult<List<RunPatrolUser>>, Integer>() {
            @Override
            public Integer call(HttpResult<List<RunPatrolUser>> listHttpResult) {
                runPatrolUsers.clear();
                if (listHttpResult.getData() != null)
                    runPatrolUsers.addAll(listHttpResult.getData());
                drawZGYMarker();
                // 绘制完成
                return runPatrolUsers.size();
            }
        }, new HttpResultSubscriber<Integer>() {
            @Override
            public void onSucceed(Integer integer) {
                // Concatenating onto "" turns the count into text for the people counter.
                tvPeopleNum.setText("".concat(String.valueOf(integer)));
                dismissDialogTag("zgy");
                Log.d("dialog", "请求其他专管员的位置信息 dismissDialog");
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                super.error(responeThrowable);
                runPatrolUsers.clear();
                ToastUtil.showError(instance, "获取正在巡检" + Constant.getZGYStr() + "的位置失败," + responeThrowable.getMessage());
                dismissDialogTag("zgy");
                Log.d("dialog", "请求其他专管员的位置信息 获取正在巡检专管员的位置失败 dismissDialog");
            }
        });
    }

    /**
     * 请求所有事件
     */
    private void requestEvents() {
        // Returns early only when a town is selected and both event flags are off.
        if (selectTown != null) {
            if (!isCheckEventNoCompleted && !isCheckEventCompleted) {
                return;
            }
        }
        showLoadingDialogTag("event");
        Log.d("dialog", "请求所有事件的信息 showLoadingDialog");
        Map<String, Object> map = new HashMap<>();
        map.put("areaid", selectTown.getAreaid());
        map.put("level", selectTown.getLevel());
        // eventIsHandleList is always [1, 2]. Completed versus uncompleted filtering happens
        // locally in drawEventsMarker through eventState.
        List<Integer> eventIsHandleList = new ArrayList<>();
        eventIsHandleList.add(1);
        eventIsHandleList.add(2);
        map.put("eventIsHandleList", eventIsHandleList);
        map.put("searchStartTime", eventStartTime);
        map.put("searchEndTime", eventEndTime);
        // The mapper replaces eventInfoList, with null data giving an empty list, and redraws
        // using the current event flags before onSucceed closes the dialog.
        EventServiceManage.totalAllEvent(getClass().getSimpleName(), map, new Func1<HttpResult<List<PatrolEventInfo>>, Integer>() {
            @Override
            public Integer call(HttpResult<List<PatrolEventInfo>> listHttpResult) {
                eventInfoList.clear();
                if (listHttpResult.getData() != null)
                    eventInfoList.addAll(listHttpResult.getData());
                drawEventsMarker();
                return eventInfoList.size();
            }
        }, new HttpResultSubscriber<Integer>() {
            @Override
            public void onSucceed(Integer integer) {
                dismissDialogTag("event");
                Log.d("dialog", "请求所有事件的信息 dismissDialog");
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                super.error(responeThrowable);
                dismissDialogTag("event");
                ToastUtil.showError(instance, CommonUtils.getResString(R.string.failed_to_get_event) + "," + responeThrowable.getMessage());
                Log.d("dialog", "请求所有事件的信息 获取事件失败 dismissDialog");
            }
        });
    }

    /**
     * 请求所有桥梁
     */
    private void requestBridges() {
        // Returns early when a town is selected and the bridge layer is off. The mapper replaces
        // bridgeList and redraws every bridge without any further filtering.
        if (selectTown != null) {
            if (!isCheckBridge)
                return;
        }
        showLoadingDialogTag("bridge");
        Log.d("dialog", "请求所有桥梁的信息 showLoadingDialog");
        POIServiceManage.getAreaRoadBridgeIsInspectList(getClass().getSimpleName(), selectTown.getAreaid(), selectTown.getLevel(), "", new Func1<HttpResult<List<BridgeInfo>>, Integer>() {
            @Override
            public Integer call(HttpResult<List<BridgeInfo>> listHttpResult) {
                bridgeList.clear();
                if (listHttpResult.getData() != null) {
                    bridgeList.addAll(listHttpResult.getData());
                }
                drawBridgesMarker();
                return bridgeList.size();
            }
        }, new HttpResultSubscriber<Integer>() {
            @Override
            public void onSucceed(Integer integer) {
                dismissDialogTag("bridge");
                Log.d("dialog", "请求桥梁的信息 dismissDialog");
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                super.error(responeThrowable);
                dismissDialogTag("bridge");
                ToastUtil.showError(instance, CommonUtils.getResString(R.string.failed_to_obtain_bridge) + "," + responeThrowable.getMessage());
                Log.d("dialog", "请求桥梁的信息 获取桥梁失败 dismissDialog");
            }
        });
    }

    /**
     * 请求所有隧道
     */
    private void requestTunnel() {
        if (selectTown != null) {
            if (!isCheckTunnel)
                return;
        }
        showLoadingDialogTag("tunnel");
        Log.d("dialog", "请求所有隧道的信息 showLoadingDialog");
        // Mirrors requestBridges for tunnels: an empty-string final argument, full list
        // replacement and redraw, and a toast with the server message on failure.
        POIServiceManage.getAreaRoadTunnelIsInspectList(getClass().getSimpleName(), selectTown.getAreaid(), selectTown.getLevel(), "", new Func1<HttpResult<List<TunnelInfo>>, Integer>() {
            @Override
            public Integer call(HttpResult<List<TunnelInfo>> listHttpResult) {
                tunnelList.clear();
                if (listHttpResult.getData() != null)
                    tunnelList.addAll(listHttpResult.getData());
                drawTunnelMarker();
                return tunnelList.size();
            }
        }, new HttpResultSubscriber<Integer>() {
            @Override
            public void onSucceed(Integer integer) {
                dismissDialogTag("tunnel");
                Log.d("dialog", "请求隧道的信息 dismissDialog");
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                super.error(responeThrowable);
                dismissDialogTag("tunnel");
                ToastUtil.showError(instance, CommonUtils.getResString(R.string.failed_to_obtain_tunnle) + "," + responeThrowable.getMessage());
                Log.d("dialog", "请求隧道的信息 获取隧道失败 dismissDialog");
            }
        });
    }


    //模拟数据
    private void requestMonitor() {
        // Returns early when a town is selected and monitors are off. Otherwise it builds a fixed
        // one-entry list locally instead of calling a service, and draws it.
        if (selectTown != null) {
            if (!isCheckMonitor)
                return;
        }
        showLoadingDialogTag("monitor");
        Log.d("dialog", "请求道路监控的信息 showLoadingDialog");
        // A new list object is assigned here instead of clearing, so references to the old list
        // held elsewhere keep their contents.
        monitorInfoList = new ArrayList<>();
        monitorInfoList.add(new RoadMonitorInfo("dljk01245", "1号监控", "118.8237,27.23639"));
        dismissDialogTag("monitor");
        drawMonitorMarker();
    }

    /**
     * Clears blockList, then joins the selected type codes with commas. Each code is appended
     * after a comma and the first character is deleted when anything was appended, so codes A and
     * B give "A,B".
     */
    private void requestBlock() {
        blockList.clear();
        StringBuffer requestBlockTypeCodeList = new StringBuffer();
        for (POIType poiType : selectBlockTypeList) {
            requestBlockTypeCodeList.append(",").append(poiType.getCode());
        }
        if (!TextUtils.isEmpty(requestBlockTypeCodeList.toString())) {
            requestBlockTypeCodeList.deleteCharAt(0);
        }
        // Draws locally without a request only when the selection is non-empty but the joined text
        // is empty. Example: a single selected type with code "" gives ",", and deleting the first
        // character leaves "".
        if (TextUtils.isEmpty(requestBlockTypeCodeList.toString()) && !selectBlockTypeList.isEmpty()) {
            drawBlockMarker();
            return;
        }
        showLoadingDialogTag("block");
        Log.d("dialog", "请求所有公路阻断的信息 showLoadingDialog");
        // With no town selected, area 0 and level 5 are sent in place of selectTown's values.
        POIServiceManage.getBlockAll(getClass().getSimpleName(), selectTown == null ? 0 : selectTown.getAreaid(), selectTown == null ? 5 : selectTown.getLevel(), "", "", "", 0, requestBlockTypeCodeList.toString(), new Func1<HttpResult<List<BlockBean>>, Integer>() {
            @Override
            public Integer call(HttpResult<List<BlockBean>> listHttpResult) {
                // Null data returns 0 without redrawing, so the block clusters already on the map
                // stay.
                if (listHttpResult.getData() == null) {
                    return 0;
                } else {
                    blockList = listHttpResult.getData();
                    drawBlockMarker();
                    return blockList.size();
                }
            }
        }, new HttpResultSubscriber<Integer>() {
            @Override
            public void onSucceed(Integer integer) {
                dismissDialogTag("block");
                Log.d("dialog", "请求所有公路阻断的信息 dismissDialog");
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                super.error(responeThrowable);
                dismissDialogTag("block");
                ToastUtil.showError(instance, CommonUtils.getResString(R.string.failed_to_obtain_highway_block) + "," + responeThrowable.getMessage());
                Log.d("dialog", "请求所有公路阻断的信息 获取公路阻断失败 dismissDialog");
            }
        });
    }

    /**
     * Clears the type list, then on non-empty data replaces it and pushes it to the filter popup.
     * The resulting list is saved through PoiTypeSPHelper either way, empty when nothing came
     * back. clear() acts on the list object filterPW received in initView.
     */
    private void requestPoiType() {
        showLoadingDialogTag("requestPoiType");
        POIServiceManage.getPointTypes(getClass().getSimpleName(), new HttpResultSubscriber<HttpResult<List<POIType>>>() {
            @Override
            public void onSucceed(HttpResult<List<POIType>> listHttpResult) {
                dismissDialogTag("requestPoiType");
                poiTypeList.clear();
                if (listHttpResult != null && listHttpResult.getData() != null && !listHttpResult.getData().isEmpty()) {
                    poiTypeList = listHttpResult.getData();
                    filterPW.updatePois(poiTypeList);
                }
                PoiTypeSPHelper.getInstance().savePoiTypeAll(poiTypeList);
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                dismissDialogTag("requestPoiType");
                super.error(responeThrowable);
            }
        });
    }


    /**
     * 请求所有兴趣点
     */
    private void requestPOIs() {
        POIInfoList.clear();
        // Each selected type adds one code, null or empty ones included, so the list size always
        // equals the selection size.
        List<String> requestPoiTypeCodeList = new ArrayList<>();
        for (POIType poiType : selectPoiTypeList) {
            requestPoiTypeCodeList.add(poiType.getCode());
        }
        if (requestPoiTypeCodeList.isEmpty() && !selectPoiTypeList.isEmpty()) {
            drawPOIsMarker();
            return;
        }
        showLoadingDialogTag("poi");
        Log.d("dialog", "请求所有兴趣点的信息 showLoadingDialog");
        // Null data returns 0 and leaves the existing POI clusters in place; otherwise the list is
        // replaced and redrawn against the selected type names.
        POIServiceManage.getRoadPoints(getClass().getSimpleName(), selectTown.getAreaid(), selectTown.getLevel(), requestPoiTypeCodeList, new Func1<HttpResult<List<POIInfo>>, Integer>() {
            @Override
            public Integer call(HttpResult<List<POIInfo>> listHttpResult) {
                if (listHttpResult.getData() == null) {
                    return 0;
                } else {
                    POIInfoList = listHttpResult.getData();
                    drawPOIsMarker();
                    return POIInfoList.size();
                }
            }
        }, new HttpResultSubscriber<Integer>() {
            @Override
            public void onSucceed(Integer integer) {
                dismissDialogTag("poi");
                Log.d("dialog", "请求所有兴趣点的信息 dismissDialog");
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                super.error(responeThrowable);
                dismissDialogTag("poi");
                ToastUtil.showError(instance, CommonUtils.getResString(R.string.failed_to_obtain_points_of_interest) + "," + responeThrowable.getMessage());
                Log.d("dialog", "请求所有兴趣点的信息 获取兴趣点失败 dismissDialog");
            }
        });
    }

    /**
     * The mapper runs before onSucceed and returns {nearest road index or -1, 1 when the data came
     * from the local database else 0}. Null or empty data leaves {-1, 0}, so nothing is
     * highlighted.
     */
    private void requestRoads() {
        showLoadingDialogTag("road");
        Log.d("dialog", "请求所有路线 showLoadingDialog");
        PatrolServiceManage.getAllRoadSections(getClass().getSimpleName(), selectTown.getAreaid(), selectTown.getLevel(), new Func1<HttpResult<List<PatrolRoad>>, Integer[]>() {
            @Override
            public Integer[] call(HttpResult<List<PatrolRoad>> roadHttpResult) {
                // Defaults to "no nearest road" and "not from database".
                Integer[] position = new Integer[]{-1, 0};
                roadList.clear();
                if (roadHttpResult.getData() == null || roadHttpResult.getData().isEmpty()) {

                } else {
                    roadAllList = roadHttpResult.getData();
                    roadList.addAll(roadAllList);
                    // The loading dialog is dismissed on the UI thread as soon as data is known to
                    // exist, before the roads are drawn.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissDialogTag("road");
                        }
                    });
                    // Drawing trims roadList to the roads that produced a polyline, keeping its
                    // indexes aligned with polyLineRoads.
                    drawOrCleanRoad(true);
                    // Only data marked as coming from the database is handed to
                    // updatePatrolLineLocateData with this area id and level.
                    if (roadHttpResult.isDatabase()) {
                        PatrolServiceManage.updatePatrolLineLocateData(getClass().getSimpleName(), selectTown.getAreaid(), selectTown.getLevel(), roadAllList);
                    }
                    // Computed after drawing, so the index refers to the trimmed roadList that
                    // lines up with polyLineRoads.
                    position[0] = getNearestRoadLine(roadList);
                    position[1] = roadHttpResult.isDatabase() ? 1 : 0;
                }
                return position;
            }
        }, new HttpResultSubscriber<Integer[]>() {
            @Override
            public void onSucceed(Integer[] position) {
                // An index of -1, from no fix or no roads, skips highlighting.
                if (position[0] >= 0) {
                    showNearestRoadLine(position[0]);
                }
                Log.d("dialog", "请求所有路线 dismissDialog");
                dismissDialogTag("road");
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                super.error(responeThrowable);
                dismissDialogTag("road");
                ToastUtil.showError(instance, CommonUtils.getResString(R.string.failed_to_get_route) + "，" + responeThrowable.message);
                Log.d("dialog", "请求所有路线 获取路线失败 dismissDialog");
            }
        });

    }

    /**
     * 获取定位点范围内的路
     */
    public List<PatrolRoad> getLZBRoadLine(List<PatrolRoad> roadAllList) {
        List<PatrolRoad> roadLineNearestList = new ArrayList<>();
        if (myLocate != null) {
            oldLocateLatLng = myLocate.getPosition();
        }
        if (roadAllList == null || roadAllList.isEmpty()) {
            return roadLineNearestList;
        }
        if (oldLocateLatLng == null || myLocate == null) {
            if (myLocate.getPosition() == null) {
                roadLineNearestList.clear();
                roadLineNearestList.addAll(roadAllList);
            } else if (oldLocateLatLng == null) {
                roadLineNearestList = MapUtils.getScopeRoad(roadAllList, myLocate.getPosition(), scope);
            }
        } else {
            if (roadList.isEmpty() || locateDistance >= MapUtils.calculateLineDistance(oldLocateLatLng, myLocate.getPosition())) {
                roadLineNearestList = MapUtils.getScopeRoad(roadAllList, myLocate.getPosition(), scope);
            }
        }
        return roadLineNearestList;
    }

    /**
     * Always destroys the staff clusters first, so an unchecked layer or an empty list leaves none
     * drawn. Items are tagged "zgy", the same string onMarkerClick compares snippets with.
     */
    private void drawZGYMarker() {
        clusterZgyManage.onDestroy();
        if (isCheckZgy) {
            List<ClusterItem> list = new ArrayList<>();
            for (int i = 0; i < runPatrolUsers.size(); i++) {
                list.add(runPatrolUsers.get(i));
            }
            if (!list.isEmpty())
                clusterZgyManage.init(aMapControlt.getAMap(), list, "zgy");
        }
    }

    /**
     * Same pattern as drawZGYMarker for monitors, gated by isCheckMonitor and tagged "monitor".
     */
    private void drawMonitorMarker() {
        clusterMonitorManage.onDestroy();
        if (isCheckMonitor) {
            List<ClusterItem> list = new ArrayList<>();
            for (int i = 0; i < monitorInfoList.size(); i++) {
                list.add(monitorInfoList.get(i));
            }
            if (!list.isEmpty())
                clusterMonitorManage.init(aMapControlt.getAMap(), list, "monitor");
        }
    }

    /**
     * eventState 5 counts as completed and any other state as uncompleted; an event is kept when
     * the flag for its group is on. Example: with only isCheckEventNoCompleted set, an event in
     * state 5 is dropped and one in state 2 is kept.
     */
    private void drawEventsMarker() {
        clusterEventManage.onDestroy();
        List<ClusterItem> list = new ArrayList<>();
        boolean isCompleted = false;
        for (PatrolEventInfo eventInfo : eventInfoList) {
            if (eventInfo.getEventState() == 5) {
                isCompleted = true;
            } else {
                isCompleted = false;
            }
            if (isCompleted && isCheckEventCompleted) {
                list.add(eventInfo);
            } else if (!isCompleted && isCheckEventNoCompleted) {
                list.add(eventInfo);
            }
        }
        if (!list.isEmpty())
            clusterEventManage.init(aMapControlt.getAMap(), list, "event");
    }

    /**
     * No layer flag is checked here; showHiddenBridge destroys the clusters itself when the layer
     * is off.
     */
    private void drawBridgesMarker() {
        clusterBridgeManage.onDestroy();
        List<ClusterItem> list = new ArrayList<>();
        for (BridgeInfo bridgeInfo : bridgeList) {
            list.add(bridgeInfo);
        }
        if (!list.isEmpty())
            clusterBridgeManage.init(aMapControlt.getAMap(), list, "bridge");
    }

    /**
     * Like drawBridgesMarker: all tunnels are drawn, and showHiddenTunnel handles the off case.
     */
    private void drawTunnelMarker() {
        clusterTunnelManage.onDestroy();
        List<ClusterItem> list = new ArrayList<>();
        for (TunnelInfo tunnelInfo : tunnelList) {
            list.add(tunnelInfo);
        }
        if (!list.isEmpty())
            clusterTunnelManage.init(aMapControlt.getAMap(), list, "tunnel");
    }

    /**
     * A block is kept when its event code equals the code of any selected type. break stops at the
     * first match, so a block is added once even when selected types repeat.
     */
    private void drawBlockMarker() {
        clusterBlockManage.onDestroy();
        List<ClusterItem> list = new ArrayList<>();
        for (BlockBean blockBean : blockList) {
            for (POIType poiType : selectBlockTypeList) {
                if (blockBean.getEventCode().equals(poiType.getCode())) {
                    list.add(blockBean);
                    break;
                }
            }
        }
        if (!list.isEmpty())
            clusterBlockManage.init(aMapControlt.getAMap(), list, "block");
    }

    /**
     * Points are matched by type name, not by the codes sent in requestPOIs, so a point whose name
     * differs from its type's name is not drawn.
     */
    private void drawPOIsMarker() {
        clusterPoiManage.onDestroy();
        List<ClusterItem> list = new ArrayList<>();
        for (POIInfo poiInfo : POIInfoList) {
            for (POIType poiType : selectPoiTypeList) {
                if (poiInfo.getPointTypeName().equals(poiType.getName())) {
                    list.add(poiInfo);
                    break;
                }
            }
        }
        if (!list.isEmpty())
            clusterPoiManage.init(aMapControlt.getAMap(), list, "poi");
    }

    /**
     * Both branches run under the activity's lock, so a draw and a clear never run at the same
     * time. removeAllMark clears isDrawRoad before calling this with false, so a draw loop still
     * running returns at its next road and frees the lock.
     */
    private synchronized void drawOrCleanRoad(boolean isDraw) {
        if (isDraw) {
            isDrawRoadRunning = true;
            drawRoadLine();
        } else {
            isDrawRoadRunning = false;
            removeRoad();
        }
    }

    /**
     * 绘制路线
     */
    private void drawRoadLine() {
        // Draws one polyline per road with Constant.getRoadColor for its code and width argument
        // 18, hidden while the road layer is off. Roads whose polyline is null or whose drawing
        // throws are skipped and dropped from roadList. Clearing isDrawRoad makes the loop return
        // before roadList is trimmed.
        isDrawRoad = true;
        // Only drawn roads are kept in roadList afterwards, so its indexes match polyLineRoads.
        List<PatrolRoad> drawnRoads = new ArrayList<>();
        for (PatrolRoad road : roadList) {
            try {
                int color = Constant.getRoadColor(road.getCode());
                // Checked for every road, so removeAllMark can stop a long draw partway through.
                if (!isDrawRoad) {
                    return;
                }
                Polyline polyline = drawPolyLineControl.drawPolyline(road.getMapAxisLatLngs(), false, color, 1, 18);
                if (polyline != null) {
                    // Lines are still created when roads are off; onAllFilterStatus later only
                    // flips visibility on the existing polylines.
                    polyline.setVisible(isCheckRoad);
                    polyLineRoads.add(polyline);
                    drawnRoads.add(road);
                }
            } catch (Exception e) {
            }

        }
        roadList.clear();
        roadList.addAll(drawnRoads);
    }

    /**
     * The argument is not read; the text comes from the flags, network first. Example: with both a
     * network error and missing permission set, only the network message shows.
     */
    private void showErrorHint(boolean t) {
        if (PATROL_NETERROR) {
            tvHint.setVisibility(View.VISIBLE);
            tvHint.setText(CommonUtils.getResString(R.string.the_current_network_connection_abnormal));
        } else if (PATROL_NO_LOCATE_PERMISSION) {
            tvHint.setVisibility(View.VISIBLE);
            tvHint.setText(CommonUtils.getResString(R.string.location_permission_is_not_turned_on));
        } else {
            tvHint.setVisibility(View.GONE);
            tvHint.setText("");
        }
    }

    /**
     * Tears down the map view and, when location was started, the location client after the base
     * class cleanup.
     */
    @Override
    protected void onDestroy() {

        super.onDestroy();
        if (aMapControlt != null) {
            aMapControlt.onDestroyMap();
        }
        if (locationControl != null) {
            locationControl.onDestroy();
        }
    }

    /**
     * Dispatches every click registered in initView by view id. The info and navigation buttons
     * read the object stored by the matching click handler, and each of them does nothing or shows
     * a toast when that object or the location is missing.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Manhole details open only when the point's child type equals the manhole label
            // exactly.
            case R.id.btn_mc_info:
                if (clickPOIInfo != null) {
                    if (clickPOIInfo.getChildType().equals("井盖")) {
                        SpecialGovernInfoActivity.start(instance, clickPOIInfo);
                    }
                }
                break;
            // Five navigation buttons share one path that needs both a location fix and a selected
            // marker. The destination is always clickMarker's position, and only the label comes
            // from the stored object of that kind.
            case R.id.btn_mc_navi:
            case R.id.btn_bt_navi:
            case R.id.btn_zgy_navi:
            case R.id.btn_monitor_navi:
            case R.id.btn_event_navi:
                if (myLocate == null) {
                    ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.currently_location_information_unable_to_navigate));
                    return;
                }
                if (clickMarker != null) {
                    String name = "";
                    switch (v.getId()) {
                        case R.id.btn_zgy_navi:
                            name = clicRunPatrolUser == null ? "" : clicRunPatrolUser.getAddress();
                            break;
                        case R.id.btn_event_navi:
                            name = clickEventInfo == null ? "" : clickEventInfo.getPerstion();
                            break;
                        case R.id.btn_monitor_navi:
                            name = "";
                            break;
                        // When a bridge and a tunnel were both clicked earlier, the tunnel name
                        // wins because it is assigned second.
                        case R.id.btn_bt_navi:
                            if (clickBridgeInfo != null)
                                name = clickBridgeInfo.getName();
                            if (clickTunnelInfo != null) {
                                name = clickTunnelInfo.getName();
                            }
                            break;
                        case R.id.btn_mc_navi:
                            name = clickPOIInfo == null ? "" : clickPOIInfo.getAddress();
                            break;
                    }

                    NaviUtils.startNavi(instance, clickMarker.getPosition(), name);
                } else {
                    ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.navigation_failed));
                }
                break;
            // The bridge is checked first, so a stored bridge is opened even when a tunnel was
            // clicked after it.
            case R.id.btn_bt_info:
                if (clickBridgeInfo != null) {
                    BridgeAndTunnelInfoActivity.startIntent(instance, clickBridgeInfo);
                } else if (clickTunnelInfo != null) {
                    BridgeAndTunnelInfoActivity.startIntent(instance, clickTunnelInfo);
                }
                break;
            case R.id.fbtn_back:
                onBackPressed();
                break;
            case R.id.fbtn_movelocate:
                if (myLocate != null) {
                    aMapControlt.animMove(myLocate.getPosition(), 15);
                }
                break;
            // Pushes the current flags and selections into the popup before showing it, so it
            // opens with the layers that are actually applied.
            case R.id.fbtn_tuli:
                filterPW.setCheckStatus(isCheckZgy, isCheckEventCompleted, isCheckEventNoCompleted, selectPoiTypeList, selectBlockTypeList, isCheckRoad, isCheckMonitor, isCheckBridge, isCheckTunnel);
                filterPW.show();
                break;
            // Converts the event to an EventApprove and opens the approval screen with request
            // code 210; onActivityResult acts only on RunPatrolZgyActivity's code.
            case R.id.btn_event_info:
                if (clickEventInfo != null) {
                    EventApprove eventApprove = EventApprove.getEventApproveToPatrolEventInfo(clickEventInfo);
                    Intent intentEvent = new Intent(instance, EventApproveInfoActivity.class);
                    intentEvent.putExtra("eventApprove", eventApprove);
                    startActivityForResult(intentEvent, 210);
                }
                break;
            // Type codes 1108 to 1112 open the special governance screen; any other code opens the
            // general POI screen.
            case R.id.btn_poi_info:
                if (clickPOIInfo != null) {
                    if (clickPOIInfo.getTypeCode().equals("1108") || clickPOIInfo.getTypeCode().equals("1109") || clickPOIInfo.getTypeCode().equals("1110") || clickPOIInfo.getTypeCode().equals("1111") || clickPOIInfo.getTypeCode().equals("1112")) {
                        SpecialGovernInfoActivity.start(instance, clickPOIInfo);
                    } else {
                        Intent intentPoi = new Intent(instance, POIInfoActivity.class);
                        intentPoi.putExtra("poiInfo", clickPOIInfo);
                        startActivity(intentPoi);
                    }
                }
                break;
            // Prefers the highlighted index when it lies inside roadList, then the remembered
            // clickRoad; otherwise it shows a failure toast. The road's administrator id goes
            // along as "userId".
            case R.id.btn_road_info:
                PatrolRoad clickPatrolRoad;
                if (clickPolylineRoadPosition >= 0 && clickPolylineRoadPosition < roadList.size()) {
                    clickPatrolRoad = roadList.get(clickPolylineRoadPosition);
                } else if (clickRoad != null) {
                    clickPatrolRoad = clickRoad;
                } else {
                    ToastUtil.showError(instance, CommonUtils.getResString(R.string.failed_to_view_section_details));
                    return;
                }
                RoadInfoItem roadInfoItem = new RoadInfoItem(clickPatrolRoad.getRdPathName(), clickPatrolRoad.getCode(), clickPatrolRoad.getRdPathCode(), clickPatrolRoad.getStartPile(), clickPatrolRoad.getEndPile(), clickPatrolRoad.getStartPosition(), clickPatrolRoad.getEndPosition(), clickPatrolRoad.getTownName(), clickPatrolRoad.getMapAxis(), clickPatrolRoad.getTechGrade(), clickPatrolRoad.getLaneType(), clickPatrolRoad.getSurfaceType(), clickPatrolRoad.getBedWidth(), clickPatrolRoad.getDisplayName(), clickPatrolRoad.getBedWidth(), clickPatrolRoad.getDistance());
                Intent intent = new Intent(instance, RoadInfoItemActivity.class);
                intent.putExtra("roadInfoItem", roadInfoItem);
                intent.putExtra("userId", clickPatrolRoad.getAdminUserId());
                startActivity(intent);
                break;
            // Navigates to the point of the highlighted road nearest the device, labelled with the
            // road's path name. It does nothing when no road is highlighted.
            case R.id.btn_road_navi:
                if (clickPolylineRoadPosition > -1) {
                    if (myLocate != null) {
                        LatLng pointOfBarc = MapUtils.getRoadNearestPoint(myLocate.getPosition(), roadList.get(clickPolylineRoadPosition));
                        if (pointOfBarc != null) {
                            NaviUtils.startNavi(instance, pointOfBarc, roadList.get(clickPolylineRoadPosition).getRdPathName());
                        } else {
                            ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.navigation_failed));
                        }
                    } else {
                        ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.currently_location_information_unable_to_navigate));
                    }
                }
                break;
            // Sends the current position as text only when a fix exists. The list screen can
            // return an updated staff list and a chosen entry, which onActivityResult applies.
            case R.id.cl_runPatrol:
                if (myLocate == null) {
                    RunPatrolZgyActivity.startIntent(instance, runPatrolUsers, selectTown, null);
                } else {
                    RunPatrolZgyActivity.startIntent(instance, runPatrolUsers, selectTown, MapStringUtil.getStringToLatLng(myLocate.getPosition()));
                }
                break;
            case R.id.btn_zgy_phone:
                // The contact popup is built on every click with the user selected at that moment.
                contactPopupwindow = new ContactPopupwindow.Builder(instance).init(clicRunPatrolUser).setOnClickListener(this).show();
                break;
            // A network error has no action; both permission flags open the same GPS settings
            // helper.
            case R.id.tv_hint:
                if (PATROL_NETERROR) {

                } else if (PATROL_NO_LOCATE_PERMISSION) {
                    OpenPermissionUiUtils.openGPSPermission(instance);
                } else if (PATROL_NO_GPS_PERMISSION) {
                    OpenPermissionUiUtils.openGPSPermission(instance);
                }
                break;
            // The video icon opens a fixed web page in WebInfoActivity.
            case R.id.iv_monitor_vedio:
                WebInfoActivity.startIntentUrl(instance, false, "", "https://open.ys7.com/view/h5/YOUR_VIEW_ID");
                break;
        }
    }

    /**
     * Re-checks GPS and permission every time the screen comes back, including after the settings
     * screen opened from premission's dialog.
     */
    @Override
    protected void onResume() {
        super.onResume();
        premission();
    }

    /**
     * With GPS on, it clears the GPS flag and sets the permission flag from a fresh check. With
     * GPS off, it asks to enable GPS unless the user cancelled that dialog within the last 24
     * hours, in which case it only sets the GPS flag.
     */
    private void premission() {
        lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            PATROL_NO_GPS_PERMISSION = false;
            showErrorHint(false);
            if (ContextCompat.checkSelfPermission(instance, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                //没有权限
                PATROL_NO_LOCATE_PERMISSION = true;
                showErrorHint(true);
            } else {
                PATROL_NO_LOCATE_PERMISSION = false;
                showErrorHint(false);
            }
        } else {
            // The time of the last cancel; the default 0 makes a first run always show the dialog.
            long lastTime = (Long) SharedPreferencesHelper.getInstance().getData("ISHINT_GPS_PERMISSION", 0L);
            long nowTime = DateTimeUtil.currentDateParserLong();
            // The difference, taken as milliseconds, becomes whole hours. Example: cancelled 30
            // hours ago gives 30 > 24, so the dialog shows again; cancelled 5 hours ago gives 5,
            // so only the flag is set.
            long dayTime = (nowTime - lastTime) / 1000 / 60 / 60;
            // 24小时内已提示过则不再弹窗
            if (dayTime <= 24) {
                PATROL_NO_GPS_PERMISSION = true;
                showErrorHint(true);
                return;
            }

            new AlertDialog.Builder(instance)
                    .setTitle(CommonUtils.getResString(R.string.gps_permissions))
                    .setMessage(CommonUtils.getResString(R.string.please_turn_on_GPS_positioning_to_increase_positioning_accuracy))
                    .setCancelable(false)
                    .setPositiveButton(CommonUtils.getResString(R.string.turn_on), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            // Request code 1315 is not handled in onActivityResult; the state is
                            // refreshed by onResume when the settings screen closes.
                            startActivityForResult(intent, 1315);
                        }
                    })
                    .setNegativeButton(CommonUtils.getResString(R.string.cancle), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface di, int id) {
                            // Only cancelling stores the timestamp, so choosing to turn GPS on
                            // never starts the 24-hour quiet period.
                            SharedPreferencesHelper.getInstance().saveData("ISHINT_GPS_PERMISSION", DateTimeUtil.currentDateParserLong());
                            // The assignment sets the GPS flag to true and passes the same value
                            // on as the argument.
                            showErrorHint(PATROL_NO_GPS_PERMISSION = true);
                        }
                    }).show();

        }
    }

    /**
     * 打电话
     */
    private void PhoneDialog() {
        String name = "";
        String phone = "";
        if ("zgy".equals(clickMarker.getSnippet())) {
            if (clicRunPatrolUser != null) {
                name = clicRunPatrolUser.getDisplayName() + "：" + clicRunPatrolUser.getMobile();
                phone = clicRunPatrolUser.getMobile();
            }
        }
        final String finalPhoneNumber = phone;
        new PatrolDialog.Builder(instance, 0.18f).setImageView("").setMessage(name).setType(PatrolDialog.DOUBLE).setTwoBtnName(CommonUtils.getResString(R.string.call_phone), CommonUtils.getResString(R.string.cancle)).setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
            @Override
            public void onOkClick(View v) {
                Intent intent = new Intent(Intent.ACTION_CALL);
                Uri data = Uri.parse("tel:" + finalPhoneNumber);
                intent.setData(data);
                if (ActivityCompat.checkSelfPermission(instance, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.please_turn_on_phone_permissions));
                    return;
                }
                instance.startActivity(intent);
            }

            @Override
            public void onCancleClick(View v) {

            }
        }).show();
    }

    /**
     * 获取距当前位置最近的一条路线
     */
    private int getNearestRoadLine(List<PatrolRoad> roadList) {
        // Returns -1 without a fix; otherwise it returns the index MapUtils.calculateNearRoad
        // picks within the list passed in.
        if (myLocate == null) {
            return -1;
        }
        return MapUtils.calculateNearRoad(myLocate.getPosition(), roadList);
    }

    /**
     * 显示最近的一条路线/显示在选中条目里
     *
     * @param position 获取最近的一条路线返回的索引
     */
    private void showNearestRoadLine(int position) {
        // Clears any other selection first. For an index inside polyLineRoads, it saves that
        // line's colour, paints it 0xFFFEC200 (the same highlight as map clicks), fills the road
        // card, remembers the road and fits the camera. The index must also be valid for roadList,
        // which drawRoadLine keeps aligned with polyLineRoads.
        cleanOtherSelect();
        if (position > -1 && position < polyLineRoads.size()) {
            if (!polyLineRoads.isEmpty()) {
                // The colour is saved before repainting so cleanOldRoadColor can undo the
                // highlight.
                roadOldColor = polyLineRoads.get(position).getColor();
                polyLineRoads.get(position).setColor(0xFFFEC200);
                clInfo.setVisibility(View.VISIBLE);
                clEventInfo.setVisibility(View.GONE);
                clPoiInfo.setVisibility(View.GONE);
                clMonitorInfo.setVisibility(View.GONE);
                clRoadInfo.setVisibility(View.VISIBLE);
                clZgyInfo.setVisibility(View.GONE);
                clBTInfo.setVisibility(View.GONE);
                clMCInfo.setVisibility(View.GONE);
                PatrolRoad road = roadList.get(position);
                tvRoadName.setText(road.getRdPathName() + "  " + road.getStartPosition() + "-" + road.getEndPosition());
                tvRoadArea.setText(CommonUtils.getResString(R.string.administrative_regions_maohao) + road.getTownName());
                tvRoadCode.setText(CommonUtils.getResString(R.string.section_code_maohao) + road.getCode());
                tvRoadLingth.setText(CommonUtils.getResString(R.string.length_maohao) + StringUtil.mToKMUnit(Integer.valueOf(road.getDistance())));
                tvRoadUser.setText(Constant.getZGYStr() + "：" + road.getDisplayName());
                ivRoadIcon.setImageResource(R.mipmap.road);
                clickPolylineRoadPosition = position;
                clickRoad = roadList.get(position);
                //路线坐标，有定位时追加当前位置，再移动到能显示全部的视野
                String latlngs = roadList.get(position).getMapAxis();
                if (myLocate != null) {
                    latlngs += ";" + MapStringUtil.getStringToLatLng(myLocate.getPosition());
                }
                // Fits the camera to the start and end of the combined coordinates with padding
                // 40, so the road and the device both stay in view.
                aMapControlt.animMoveCentral(MapStringUtil.getLatLngsStartEndToString(latlngs), 40);
            }
        }
    }

    /**
     * Each clean method removes clickMarker and forgets the matching object only when the
     * highlight's snippet belongs to its kind. Since only one highlight exists, cleanOtherSelect
     * clears at most one of them.
     */
    private void cleanEventSelectMarker(boolean isCompleted) {
        if (isCompleted) {
            if (clickMarker != null && "event_completed".equals(clickMarker.getSnippet())) {
                clickMarker.remove();
                clickMarker = null;
                clickEventInfo = null;
            }
        } else {
            if (clickMarker != null && "event_no_completed".equals(clickMarker.getSnippet())) {
                clickMarker.remove();
                clickMarker = null;
                clickEventInfo = null;
            }
        }
    }

    private void cleanMonitorSelectMarker() {
        if (clickMarker != null && "monitor".equals(clickMarker.getSnippet())) {
            clickMarker.remove();
            clickMarker = null;
            clickMonitorInfo = null;
        }
    }

    private void cleanPOISelectMarker() {
        // Uses contains, so any snippet that includes "poi" counts as a POI highlight.
        if (clickMarker != null && clickMarker.getSnippet().contains("poi")) {
            clickMarker.remove();
            clickMarker = null;
            clickPOIInfo = null;
        }
    }

    private void cleanBlockSelectMarker() {
        if (clickMarker != null && clickMarker.getSnippet().contains("block")) {
            clickMarker.remove();
            clickMarker = null;
            clickBlockBean = null;
        }
    }

    private void cleanBridgeSelectMarker() {
        if (clickMarker != null && clickMarker.getSnippet().contains("bridge")) {
            clickMarker.remove();
            clickMarker = null;
            clickBridgeInfo = null;
        }
    }

    private void cleanTunnelSelectMarker() {
        if (clickMarker != null && clickMarker.getSnippet().contains("tunnel")) {
            clickMarker.remove();
            clickMarker = null;
            clickTunnelInfo = null;
        }
    }

    /**
     * Leaves clicRunPatrolUser set, so the contact popup still has the last chosen user.
     */
    private void cleanZGYSelectMarker() {
        if (clickMarker != null && "zgy".equals(clickMarker.getSnippet())) {
            clickMarker.remove();
            clickMarker = null;
        }
    }

    /**
     * Null stored times become "" so equals can run. A changed window, or an empty list with
     * either event flag on, triggers a new request; otherwise the current list is redrawn.
     * Example: the same window with only the completed flag toggled just redraws.
     */
    private synchronized void showHiddenEvent(String startTime, String endTime) {
        if (eventStartTime == null)
            eventStartTime = "";
        if (eventEndTime == null)
            eventEndTime = "";
        boolean isTime = false;
        // isTime is true when either bound differs from the stored one, including a change from
        // null to "".
        if (startTime.equals(eventStartTime) && endTime.equals(eventEndTime)) {
            isTime = false;
        } else {
            isTime = true;
        }
        eventStartTime = startTime;
        eventEndTime = endTime;
        if (eventInfoList.isEmpty() && (isCheckEventCompleted || isCheckEventNoCompleted) || isTime) {
            requestEvents();
        } else {
            // Redraws through an Observable with a 500 ms debounce and io_main, so the filter path
            // does not run drawEventsMarker inline.
            Observable.just("").debounce(500, TimeUnit.MILLISECONDS).map(new Func1<String, String>() {
                @Override
                public String call(String s) {
                    drawEventsMarker();
                    return "";
                }
            }).compose(TransformUtils.io_main()).subscribe(new Action1<String>() {
                @Override
                public void call(String s) {
                }
            });
        }
    }

    /**
     * Requests the single monitor only when the list is empty and the layer is on. Otherwise it
     * redraws, and drawMonitorMarker itself leaves nothing when the flag is off.
     */
    private synchronized void showHiddenMonitor() {
        if (monitorInfoList.isEmpty() && isCheckMonitor) {
            requestMonitor();
        } else {
            Observable.just("").debounce(500, TimeUnit.MILLISECONDS).map(new Func1<String, String>() {
                @Override
                public String call(String s) {
                    drawMonitorMarker();
                    return "";
                }
            }).compose(TransformUtils.io_main()).subscribe(new Action1<String>() {
                @Override
                public void call(String s) {
                }
            });
        }
    }

    /**
     * Three cases: checked with no data fetches, checked with data redraws, and unchecked destroys
     * the clusters while keeping bridgeList for a later re-check.
     */
    private synchronized void showHiddenBridge() {
        if (bridgeList.isEmpty() && isCheckBridge) {
            requestBridges();
        } else if (!bridgeList.isEmpty() && isCheckBridge) {
            Observable.just("").debounce(500, TimeUnit.MILLISECONDS).map(new Func1<String, String>() {
                @Override
                public String call(String s) {
                    drawBridgesMarker();
                    return "";
                }
            }).compose(TransformUtils.io_main()).subscribe(new Action1<String>() {
                @Override
                public void call(String s) {
                }
            });
        } else {
            clusterBridgeManage.onDestroy();
        }
    }

    /**
     * Same three cases as showHiddenBridge, applied to tunnels and tunnelList.
     */
    private synchronized void showHiddenTunnel() {
        if (tunnelList.isEmpty() && isCheckTunnel) {
            requestTunnel();
        } else if (!tunnelList.isEmpty() && isCheckTunnel) {
            Observable.just("").debounce(500, TimeUnit.MILLISECONDS).map(new Func1<String, String>() {
                @Override
                public String call(String s) {
                    drawTunnelMarker();
                    return "";
                }
            }).compose(TransformUtils.io_main()).subscribe(new Action1<String>() {
                @Override
                public void call(String s) {
                }
            });
        } else {
            clusterTunnelManage.onDestroy();
        }
    }

    /**
     * Unlike events, blocks are requested again on every non-empty selection instead of being
     * redrawn from blockList.
     */
    private synchronized void showHiddenBlock() {
        if (selectBlockTypeList.isEmpty()) {
            clusterBlockManage.onDestroy();
        } else {
            requestBlock();
        }
    }

    /**
     * Decides on the selectPoiTypeList field: empty destroys the clusters, otherwise points are
     * requested again.
     */
    private synchronized void showHiddenPOI(List<POIType> select) {
        if (selectPoiTypeList.isEmpty()) {
            clusterPoiManage.onDestroy();
        } else {
            requestPOIs();
        }
    }

    /**
     * Only redraws; staff positions are requested on area selection and replaced by
     * onActivityResult, not fetched here.
     */
    private synchronized void showHiddenZGY() {
        Observable.just("").debounce(500, TimeUnit.MILLISECONDS).map(new Func1<String, String>() {
            @Override
            public String call(String s) {
                drawZGYMarker();
                return "";
            }
        }).compose(TransformUtils.io_main()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
            }
        });

    }

    /**
     * 擦除路线颜色
     */
    private void cleanOldRoadColor() {
        // Restores the saved colour and resets the index. With no polylines drawn, the index is
        // left unchanged.
        if (!polyLineRoads.isEmpty() && clickPolylineRoadPosition != -1) {
            polyLineRoads.get(clickPolylineRoadPosition).setColor(roadOldColor);
            clickPolylineRoadPosition = -1;
        }
    }

    /**
     * 清除路线信息
     */
    private void cleanRoad() {
        for (Polyline polyline : polyLineRoads) {
            polyline.remove();
        }
    }

    /**
     * Handles the entry chosen in RunPatrolZgyActivity. A parsed position shows the staff card,
     * replaces the highlight with a "zgy" marker and zooms to 18; an unparseable position only
     * shows a toast.
     */
    private void runPatrolListItemClick(RunPatrolUser item) {
        LatLng latLng = MapStringUtil.getLatLngs(item.getAxis());
        if (latLng == null) {
            ToastUtil.showInfo(instance, "未获取到" + Constant.getZGYStr() + "位置，请稍后重试");
        } else {
            clInfo.setVisibility(View.VISIBLE);
            clEventInfo.setVisibility(View.GONE);
            clRoadInfo.setVisibility(View.GONE);
            clPoiInfo.setVisibility(View.GONE);
            clMonitorInfo.setVisibility(View.GONE);
            clZgyInfo.setVisibility(View.VISIBLE);
            zgyInfoUi(item);
            if (clickMarker != null) {
                clickMarker.remove();
            }
            clicRunPatrolUser = item;
            clickMarker = drawMarkerControl.drawMarkerLV(latLng, R.mipmap.road_map_longclick_marker_icon, 2f);
            clickMarker.setInfoWindowEnable(false);
            clickMarker.setSnippet("zgy");
            aMapControlt.animMove(latLng, 18);
        }
    }

    /**
     * Dispatches on the snippet of the cluster marker: exactly "event", anything containing "poi"
     * or "eps", then exactly "zgy", "block", "monitor", "bridge" or "tunnel". btnPhone is hidden
     * first, and only zgyInfoUi shows it again.
     */
    @Override
    public void onMarkerClick(Marker marker) {
        cleanOtherSelect();
        btnPhone.setVisibility(View.GONE);
        if ("event".equals(marker.getSnippet())) {
            clickEvent(marker);
        } else if (marker.getSnippet().contains("poi") || marker.getSnippet().contains("eps")) {
            clickPOI(marker);
        } else if ("zgy".equals(marker.getSnippet())) {
            clickZGY(marker);
        } else if ("block".equals(marker.getSnippet())) {
            clickBlock(marker);
        } else if ("monitor".equals(marker.getSnippet())) {
            clickMonitor(marker);
        } else if ("bridge".equals(marker.getSnippet())) {
            clickBridgeTunnel(marker, true);
        } else if ("tunnel".equals(marker.getSnippet())) {
            clickBridgeTunnel(marker, false);
        }
    }

    /**
     * 点击专管员处理
     *
     * @param marker
     */
    private void clickZGY(Marker marker) {
        // Shows the staff card and finds the user whose account plus mobile equals the marker
        // title. When no entry matches, clicRunPatrolUser keeps its earlier value.
        clInfo.setVisibility(View.VISIBLE);
        clEventInfo.setVisibility(View.GONE);
        clRoadInfo.setVisibility(View.GONE);
        clPoiInfo.setVisibility(View.GONE);
        clMonitorInfo.setVisibility(View.GONE);
        clZgyInfo.setVisibility(View.VISIBLE);
        clMCInfo.setVisibility(View.GONE);
        clBTInfo.setVisibility(View.GONE);
        for (int i = 0; i < runPatrolUsers.size(); i++) {
            if ((runPatrolUsers.get(i).getAccount() + runPatrolUsers.get(i).getMobile()).equals(marker.getTitle())) {
                clicRunPatrolUser = runPatrolUsers.get(i);
                break;
            }
        }
        if (clicRunPatrolUser != null) {
            zgyInfoUi(clicRunPatrolUser);
        }
        if (clickMarker != null) {
            clickMarker.remove();
        }
        // The highlight is a separate marker drawn at the clicked position with its info window
        // off. Its "zgy" snippet lets the clean methods and filter changes recognise it.
        clickMarker = drawMarkerControl.drawMarkerLV(marker.getPosition(), R.mipmap.road_map_longclick_marker_icon, 2f);
        clickMarker.setInfoWindowEnable(false);
        clickMarker.setSnippet("zgy");
    }

    /**
     * 点击监控处理
     *
     * @param marker
     */
    private void clickMonitor(Marker marker) {
        // Shows the monitor card with the device's current time at the moment of the click, then
        // stores the monitor whose code equals the marker title.
        clInfo.setVisibility(View.VISIBLE);
        clEventInfo.setVisibility(View.GONE);
        clRoadInfo.setVisibility(View.GONE);
        clPoiInfo.setVisibility(View.GONE);
        clMonitorInfo.setVisibility(View.VISIBLE);
        clMCInfo.setVisibility(View.GONE);
        clBTInfo.setVisibility(View.GONE);
        clZgyInfo.setVisibility(View.GONE);
        try {
            // A formatting exception only prints a stack trace, and the rest of the card is still
            // filled.
            tvMonitorTime.setText(DateTimeUtil.getCurrentDateToString("yyyy-MM-dd HH:mm:ss"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (int i = 0; i < monitorInfoList.size(); i++) {
            if (monitorInfoList.get(i).getCode().equals(marker.getTitle())) {
                clickMonitorInfo = monitorInfoList.get(i);
                break;
            }
        }
        if (clickMarker != null) {
            clickMarker.remove();
        }
        clickMarker = drawMarkerControl.drawMarkerLV(marker.getPosition(), R.mipmap.road_map_longclick_marker_icon, 2f);
        clickMarker.setInfoWindowEnable(false);
        clickMarker.setSnippet("monitor");
    }

    /**
     * Fills the staff card, shows btnPhone and resolves the position to an address. An unparseable
     * position shows the raw text instead, with no lookup.
     */
    private void zgyInfoUi(RunPatrolUser clicRunPatrolUser) {
        tvZgyName.setText(clicRunPatrolUser.getDisplayName());
        tvZgyRoadname.setText(CommonUtils.getResString(R.string.inspecting_maohao) + StringUtil.strEmptyBackLine(clicRunPatrolUser.getRdPathName()));
        tvZgyPhone.setText(CommonUtils.getResString(R.string.phone_maohao) + clicRunPatrolUser.getMobile());
        tvZgyTownName.setText("行政区划：" + clicRunPatrolUser.getAddress());
        btnPhone.setVisibility(View.VISIBLE);
        ivZgyIcon.setImageResource(R.mipmap.zhuanguanyuan);
        LatLng latLng = MapStringUtil.getLatLngs(clicRunPatrolUser.getAxis());
        if (latLng == null) {
            tvZgyLocate.setText(CommonUtils.getResString(R.string.current_location_maohao) + clicRunPatrolUser.getAxis());
        } else {
            // The tag is updated only when a lookup starts, so a user without coordinates changes
            // the displayed name but not the tag.
            clickZgyAdressTag = tvZgyName.getText().toString();
            //坐标解析
            tvZgyLocate.setText(CommonUtils.getResString(R.string.current_location_maohao) + CommonUtils.getResString(R.string.loading));
            aMapControlt.getAddress(new LatLonPoint(latLng.latitude, latLng.longitude), new GeocodeSearch.OnGeocodeSearchListener() {
                @Override
                public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                    Log.d(AMapLocation.NTAG, "逆地理编码 --- onRegeocodeSearched ");
                    // Writes the address only while the card shows the name stored when the lookup
                    // began.
                    if (tvZgyName.getText().toString().equals(clickZgyAdressTag)) {
                        tvZgyLocate.setText(CommonUtils.getResString(R.string.current_location_maohao) + onRegeocodeSearchedAdress(result, rCode));
                    }
                }

                @Override
                public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

                }
            });
        }
    }

    /**
     * 点击POI处理
     *
     * @param marker
     */
    private void clickPOI(Marker marker) {
        // Stores the POI whose code equals the marker title, then shows either the manhole card or
        // the general POI card. A point that is not found keeps the previously stored one.
        clInfo.setVisibility(View.VISIBLE);
        clEventInfo.setVisibility(View.GONE);
        clRoadInfo.setVisibility(View.GONE);
        clMonitorInfo.setVisibility(View.GONE);
        clZgyInfo.setVisibility(View.GONE);
        clMCInfo.setVisibility(View.GONE);
        clBTInfo.setVisibility(View.GONE);
        for (int i = 0; i < POIInfoList.size(); i++) {
            if (POIInfoList.get(i).getCode().equals(marker.getTitle())) {
                clickPOIInfo = POIInfoList.get(i);
                break;
            }
        }
        if (clickPOIInfo != null) {
            // A child type containing the manhole label switches to the manhole card with pile,
            // status, collector, area and time.
            if (clickPOIInfo.getChildType().contains("井盖")) {
                clPoiInfo.setVisibility(View.GONE);
                clMCInfo.setVisibility(View.VISIBLE);
                tvMcNamePile.setText(StringUtil.strEmptyBackLine(clickPOIInfo.getName() + "  " + clickPOIInfo.getMileage()));
                tvMcStatus.setText(StringUtil.strEmptyBackLine(ManHoleCoverUtil.getStatusToCode(clickPOIInfo.getWellLidStatus())));
                tvMcApplyuser.setText(Constant.getZGYStr() + "：" + StringUtil.strEmptyBackLine(clickPOIInfo.getDisplayName()));
                tvMcArea.setText(CommonUtils.getResString(R.string.administrative_regions_maohao) + StringUtil.strEmptyBackLine(clickPOIInfo.getTownName()));
                tvMcTime.setText(CommonUtils.getResString(R.string.collect_time_maohao) + StringUtil.strEmptyBackLine(DateTimeUtil.longToString(clickPOIInfo.getCreateTime(), "yy-MM-dd HH:mm")));
            } else {
                clPoiInfo.setVisibility(View.VISIBLE);
                clMCInfo.setVisibility(View.GONE);
                tvPoiTitle.setText(StringUtil.strEmptyBackLine(clickPOIInfo.getName()));
                tvPoiAdress.setText(StringUtil.strEmptyBackLine(clickPOIInfo.getAddress())); // 定位
                ivPoiIcon.setImageResource(POITypeUtil.getMapTypeIcon(clickPOIInfo.getPointTypeName()));
                tvPoiZGY.setText(Constant.getZGYStr() + "：" + StringUtil.strEmptyBackLine(clickPOIInfo.getDisplayName()));
                tvPoiType.setText(CommonUtils.getResString(R.string.type_maohao) + StringUtil.strEmptyBackLine(clickPOIInfo.getPointTypeName()));
                tvPoiLine.setText(CommonUtils.getResString(R.string.router_maohao) + StringUtil.strEmptyBackLine(clickPOIInfo.getRdPathName()));
                tvPoiArea.setText(CommonUtils.getResString(R.string.vill_maohao) + StringUtil.strEmptyBackLine(clickPOIInfo.getTownName()));
            }
        }
        if (clickMarker != null) {
            clickMarker.remove();
        }
        clickMarker = drawMarkerControl.drawMarkerLV(marker.getPosition(), R.mipmap.road_map_longclick_marker_icon, 2f);
        clickMarker.setInfoWindowEnable(false);
        // The highlight is always tagged "poi", including for "eps" markers, so
        // cleanPOISelectMarker removes it.
        clickMarker.setSnippet("poi");
    }

    /**
     * 点击事件处理
     *
     * @param marker
     */
    private void clickEvent(Marker marker) {
        // Shows the event card for the event whose id text equals the marker title, using the
        // completed icon for state 5.
        clInfo.setVisibility(View.VISIBLE);
        clEventInfo.setVisibility(View.VISIBLE);
        clPoiInfo.setVisibility(View.GONE);
        clMonitorInfo.setVisibility(View.GONE);
        clRoadInfo.setVisibility(View.GONE);
        clZgyInfo.setVisibility(View.GONE);
        clMCInfo.setVisibility(View.GONE);
        clBTInfo.setVisibility(View.GONE);
        for (int i = 0; i < eventInfoList.size(); i++) {
            if (("" + eventInfoList.get(i).getEventId()).equals(marker.getTitle())) {
                clickEventInfo = eventInfoList.get(i);
                break;
            }
        }
        if (clickEventInfo != null) {
            tvEventType.setText(StringUtil.strEmptyBackLine(clickEventInfo.getEventName()));
            tvEventAdress.setText(StringUtil.strEmptyBackLine(clickEventInfo.getPerstion()));
            if (clickEventInfo.getEventState() == 5) {
                ivEventIcon.setImageResource(R.mipmap.shijian_yiwancheng);
            } else {
                ivEventIcon.setImageResource(R.mipmap.shijian);
            }
            tvEventApplyuser.setText(CommonUtils.getResString(R.string.event_source_maohao) + StringUtil.strEmptyBackLine(clickEventInfo.getApplyUserName()));
            tvEventTime.setText(StringUtil.strEmptyBackLine(DateTimeUtil.longToString(clickEventInfo.getCreateTime(), "yyyy-MM-dd HH:mm:ss")));
            tvEventRoad.setText(StringUtil.strEmptyBackLine(clickEventInfo.getRdSectionTown() + " " + clickEventInfo.getRdPathName() + " " + clickEventInfo.getFaultFile()));
            // Shown here because clickBlock hides it on the shared event card.
            btnEventInfo.setVisibility(View.VISIBLE);
        }
        if (clickMarker != null) {
            clickMarker.remove();
        }
        clickMarker = drawMarkerControl.drawMarkerLV(marker.getPosition(), R.mipmap.road_map_longclick_marker_icon, 2f);
        clickMarker.setInfoWindowEnable(false);
        // Copies the source marker's snippet, so the event highlight keeps whatever snippet the
        // event clusters gave it.
        clickMarker.setSnippet(marker.getSnippet());
    }

    /**
     * 点击隧道或者桥梁处理
     *
     * @param marker
     */
    private void clickBridgeTunnel(Marker marker, boolean isBridge) {
        // Fills the shared bridge/tunnel card for the code equal to the marker title. An
        // inspectCount of 1 or more shows the inspected icon, the administrator and the check-in
        // time; otherwise it shows the route code.
        clInfo.setVisibility(View.VISIBLE);
        clEventInfo.setVisibility(View.GONE);
        clPoiInfo.setVisibility(View.GONE);
        clMonitorInfo.setVisibility(View.GONE);
        clRoadInfo.setVisibility(View.GONE);
        clZgyInfo.setVisibility(View.GONE);
        clMCInfo.setVisibility(View.GONE);
        clBTInfo.setVisibility(View.VISIBLE);
        if (isBridge) {
            for (int i = 0; i < bridgeList.size(); i++) {
                if (("" + bridgeList.get(i).getCode()).equals(marker.getTitle())) {
                    clickBridgeInfo = bridgeList.get(i);
                    break;
                }
            }
            if (clickBridgeInfo != null) {
                tvBtNameCode.setText(StringUtil.strEmptyBackLine(clickBridgeInfo.getName() + "  " + clickBridgeInfo.getCode()));
                tvBtCategoryValue.setText(CommonUtils.getResString(R.string.bridge));
                tvBtSigninStatus.setText(clickBridgeInfo.getOverviewInfoStatus());
                // Without a create time, the time row shows the bridge length with a metre suffix
                // instead.
                if (clickBridgeInfo.getInspectCount() >= 1) {
                    ivBtIcon.setImageResource(R.mipmap.qiaoliang_small);
                    tvBtApplyuser.setText(Constant.getZGYStr() + "：" + StringUtil.strEmptyBackLine(clickBridgeInfo.getAdminUserName()));
                    if (clickBridgeInfo.getCreateTime() != null){
                        tvBtSigninTime.setText(CommonUtils.getResString(R.string.checkin_time_maohao) + StringUtil.strEmptyBackLine(DateTimeUtil.getTime(clickBridgeInfo.getCreateTime().longValue())));
                    }else {
                        // Example: an inspected bridge with no create time and length 120 shows
                        // the length label, then "120", then the metre suffix.
                        tvBtSigninTime.setText(CommonUtils.getResString(R.string.length_maohao) + StringUtil.strEmptyBackLine(clickBridgeInfo.getLength()) + "米");
                    }

                } else {
                    ivBtIcon.setImageResource(R.mipmap.qiaoliang_no_signin);
                    tvBtApplyuser.setText(CommonUtils.getResString(R.string.route_code_maohao) + StringUtil.strEmptyBackLine(clickBridgeInfo.getRdPathCode()));
                    tvBtSigninTime.setText(CommonUtils.getResString(R.string.length_maohao) + StringUtil.strEmptyBackLine(clickBridgeInfo.getLength()) + "米");
                }
                tvBtType.setText(CommonUtils.getResString(R.string.type_maohao) + StringUtil.strEmptyBackLine(clickBridgeInfo.getSpanType()));
            }
        } else {
            for (int i = 0; i < tunnelList.size(); i++) {
                if (("" + tunnelList.get(i).getCode()).equals(marker.getTitle())) {
                    clickTunnelInfo = tunnelList.get(i);
                    break;
                }
            }
            if (clickTunnelInfo != null) {
                tvBtNameCode.setText(StringUtil.strEmptyBackLine(clickTunnelInfo.getName() + "  " + clickTunnelInfo.getCode()));
                tvBtCategoryValue.setText(CommonUtils.getResString(R.string.tunnel));
                tvBtSigninStatus.setText(clickTunnelInfo.getOverviewInfoStatus());
                // For tunnels the rows without a check-in time fall back to the custody unit, and
                // the type row shows the length type instead of the span type.
                if (clickTunnelInfo.getInspectCount() >= 1) {
                    ivBtIcon.setImageResource(R.mipmap.suidao_small);
                    tvBtApplyuser.setText(Constant.getZGYStr() + "：" + StringUtil.strEmptyBackLine(clickTunnelInfo.getAdminUserName()));
                    if (clickTunnelInfo.getCreateTime() != null){
                        tvBtSigninTime.setText(CommonUtils.getResString(R.string.checkin_time_maohao) + StringUtil.strEmptyBackLine(DateTimeUtil.getTime(clickTunnelInfo.getCreateTime().longValue())));
                    }else {
                        tvBtSigninTime.setText(CommonUtils.getResString(R.string.custody_unit_maohao) + StringUtil.strEmptyBackLine(clickTunnelInfo.getManagType()));
                    }

                } else {
                    ivBtIcon.setImageResource(R.mipmap.suidao_no_signin);
                    tvBtApplyuser.setText(CommonUtils.getResString(R.string.route_code_maohao) + StringUtil.strEmptyBackLine(clickTunnelInfo.getRdPathCode()));
                    tvBtSigninTime.setText(CommonUtils.getResString(R.string.custody_unit_maohao) + StringUtil.strEmptyBackLine(clickTunnelInfo.getManagType()));

                }
                tvBtType.setText(CommonUtils.getResString(R.string.type_maohao) + StringUtil.strEmptyBackLine(clickTunnelInfo.getLengthType()));
            }
        }
        if (clickMarker != null) {
            clickMarker.remove();
        }
        clickMarker = drawMarkerControl.drawMarkerLV(marker.getPosition(), R.mipmap.road_map_longclick_marker_icon, 2f);
        clickMarker.setInfoWindowEnable(false);
        clickMarker.setSnippet(marker.getSnippet());
    }

    /**
     * 点击Block处理
     *
     * @param marker
     */
    private void clickBlock(Marker marker) {
        // Reuses the event card for blocks: the child type as title, the icon from BlockTypeUtil
        // by child type, and the applicant name under the type label.
        clInfo.setVisibility(View.VISIBLE);
        clEventInfo.setVisibility(View.VISIBLE);
        clRoadInfo.setVisibility(View.GONE);
        clPoiInfo.setVisibility(View.GONE);
        clMonitorInfo.setVisibility(View.GONE);
        clZgyInfo.setVisibility(View.GONE);
        clMCInfo.setVisibility(View.GONE);
        clBTInfo.setVisibility(View.GONE);
        for (int i = 0; i < blockList.size(); i++) {
            if (("" + blockList.get(i).getEventId()).equals(marker.getTitle())) {
                clickBlockBean = blockList.get(i);
                break;
            }
        }
        if (clickBlockBean != null) {
            tvEventType.setText(StringUtil.strEmptyBackLine(clickBlockBean.getChildType()));
            tvEventAdress.setText(StringUtil.strEmptyBackLine(clickBlockBean.getPerstion()));
            ivEventIcon.setImageResource(BlockTypeUtil.getMapTypeIcon(clickBlockBean.getChildType()));
            tvEventApplyuser.setText(CommonUtils.getResString(R.string.type_maohao) + StringUtil.strEmptyBackLine(clickBlockBean.getApplyUserName()));
            tvEventTime.setText(StringUtil.strEmptyBackLine(DateTimeUtil.longToString(clickBlockBean.getCreateTime(), "yyyy-MM-dd HH:mm")));
            tvEventRoad.setText(StringUtil.strEmptyBackLine(clickBlockBean.getRdPathName()));
            // Hidden because btn_event_info reads only clickEventInfo, not the block.
            btnEventInfo.setVisibility(View.GONE);
        }
        if (clickMarker != null) {
            clickMarker.remove();
        }
        clickMarker = drawMarkerControl.drawMarkerLV(marker.getPosition(), R.mipmap.road_map_longclick_marker_icon, 2f);
        clickMarker.setInfoWindowEnable(false);
        clickMarker.setSnippet("block");
    }

    /**
     * Restores the road colour and removes the highlight of whichever kind is active; each call
     * clears at most one highlight.
     */
    private void cleanOtherSelect() {
        cleanEventSelectMarker(true);
        cleanEventSelectMarker(false);
        cleanZGYSelectMarker();
        cleanPOISelectMarker();
        cleanOldRoadColor();
        cleanBlockSelectMarker();
        cleanMonitorSelectMarker();
        cleanBridgeSelectMarker();
        cleanTunnelSelectMarker();
    }

    /**
     * Destroys every cluster layer and clears every data list, so the following requests start
     * from empty. Village labels and boundary lines are not touched.
     */
    private void removeAllMark() {
        clusterZgyManage.onDestroy();
        clusterPoiManage.onDestroy();
        clusterEventManage.onDestroy();
        clusterBlockManage.onDestroy();
        clusterMonitorManage.onDestroy();
        clusterBridgeManage.onDestroy();
        clusterTunnelManage.onDestroy();

        eventInfoList.clear();
        POIInfoList.clear();
        runPatrolUsers.clear();
        blockList.clear();
        monitorInfoList.clear();
        bridgeList.clear();
        tunnelList.clear();
        // Cleared before drawOrCleanRoad(false), so a draw still running stops and the
        // synchronized clear can run.
        isDrawRoad = false;
        drawOrCleanRoad(false);
    }

    /**
     * Empties all three road lists. A later filter change with roads on then finds roadList empty
     * and requests them again.
     */
    private void removeRoad() {
        for (Polyline polyline : polyLineRoads) {
            polyline.remove();
        }
        polyLineRoads.clear();
        roadAllList.clear();
        roadList.clear();
    }

    /**
     * Every fix first re-checks the network and refreshes the hint. Error code 0 is success; code
     * 4 sets the network flag and code 12 the permission flag, and any other code is only logged.
     */
    @Override
    public void onLocationChanged(com.amap.api.location.AMapLocation aMapLocation) {
        if (NetworkUtil.isNetAvailable(instance)) {
            PATROL_NETERROR = false;
            showErrorHint(false);
        } else {
            PATROL_NETERROR = true;
            showErrorHint(true);
        }
        if (aMapLocation != null) {
            // The first fix creates the location marker with its info window off; later fixes only
            // move it.
            if (aMapLocation.getErrorCode() == 0) {
                LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                if (myLocate == null) {
                    // 首次定位成功且无区域边界时 移动到定位位置
                    if (boundLatLngs == null || boundLatLngs.isEmpty()) {
                        aMapControlt.animMove(latLng);
                    }
                    myLocate = drawMarkerControl.drawMyLocateMarker(latLng);
                    myLocate.setInfoWindowEnable(false);
                    List<LatLng> latLngs = new ArrayList<>();
                    latLngs.add(latLng);
                } else {
                    myLocate.setPosition(latLng);
                }
                // The flag is cleared without calling showErrorHint, so the hint updates at its
                // next call.
                PATROL_NO_LOCATE_PERMISSION = false;
            } else {
                Log.d("areamap", CommonUtils.getResString(R.string.road_location_loser) + aMapLocation.getErrorCode());
                // Code 4 and code 12 each set one hint flag; both checks run, so each matching
                // code is applied.
                if (aMapLocation.getErrorCode() == 4) {
                    PATROL_NETERROR = true;
                    showErrorHint(true);
                }
                if (aMapLocation.getErrorCode() == 12) {
                    PATROL_NO_LOCATE_PERMISSION = true;
                    showErrorHint(true);
                }
            }

        } else {
            Log.d("areamap", "定位失败 aMapLocation = null");
        }
    }

    /**
     * Closes the card, clears every selection and the long-press marker. With roads on, it
     * highlights the nearest road when MapUtils.getClickRoadInfo finds one at a distance from 0 up
     * to but not including 200.
     */
    @Override
    public void onMapClick(LatLng latLng) {
        clInfo.setVisibility(View.GONE);
        cleanOtherSelect();
        if (clickMarker != null) {
            clickMarker.remove();
        }
        if (otherInfoWindowsMarker != null) {
            otherInfoWindowsMarker.remove();
        }
        // With roads off the click only clears selections.
        if (!isCheckRoad)
            return;
        // The returned position indexes roadList, which is aligned with polyLineRoads, so it can
        // be used on the polylines directly.
        Bundle bundle = MapUtils.getClickRoadInfo(roadList, latLng);
        int position = bundle.getInt("road");
        float nearestDistance = bundle.getFloat("nearestDistance");
        PatrolRoad road = (PatrolRoad) bundle.getSerializable("roadInfo");
        // Example: a nearest distance of 150 highlights the road, 250 leaves the card closed, and
        // a negative value also returns.
        if (road == null || nearestDistance < 0 || nearestDistance >= 200) {
            return;
        }

        cleanOtherSelect();
        // 绘制路信息
        roadOldColor = polyLineRoads.get(position).getColor();
        // Same highlight colour as showNearestRoadLine; the saved colour lets cleanOldRoadColor
        // restore it.
        polyLineRoads.get(position).setColor(0xFFFEC200);
        clInfo.setVisibility(View.VISIBLE);
        clEventInfo.setVisibility(View.GONE);
        clPoiInfo.setVisibility(View.GONE);
        clMonitorInfo.setVisibility(View.GONE);
        clRoadInfo.setVisibility(View.VISIBLE);
        clZgyInfo.setVisibility(View.GONE);
        clMCInfo.setVisibility(View.GONE);
        clBTInfo.setVisibility(View.GONE);
        tvRoadName.setText(road.getRdPathName() + "  " + road.getStartPosition() + "-" + road.getEndPosition());
        tvRoadArea.setText(CommonUtils.getResString(R.string.administrative_regions_maohao) + road.getTownName());
        tvRoadCode.setText(CommonUtils.getResString(R.string.section_code_maohao) + road.getCode());
        tvRoadLingth.setText(CommonUtils.getResString(R.string.length_maohao) + StringUtil.mToKMUnit(Integer.valueOf(road.getDistance())));
        tvRoadUser.setText(Constant.getZGYStr() + "：" + road.getDisplayName());
        ivRoadIcon.setImageResource(R.mipmap.road);
        clickPolylineRoadPosition = position;
    }

    @Override
    public void onPolylineClick(Polyline polyline) {
    }

    /**
     * Replaces the long-press marker and resets the address state so getInfoWindow shows the
     * loading indicator. It then starts a reverse geocode with this activity as listener.
     */
    @Override
    public void onMapLongClick(LatLng latLng) {
        if (otherInfoWindowsMarker != null) {
            otherInfoWindowsMarker.remove();
        }
        // This marker keeps its info window enabled, unlike the highlight and location markers, so
        // getInfoWindow builds its popup.
        otherInfoWindowsMarker = drawMarkerControl.drawMarker(latLng, R.mipmap.road_map_longclick_marker_icon);
        addressName = "";
        getAddressStatus = false;
        if (otherInfoWindowsMarker != null) {
            otherInfoWindowsMarker.showInfoWindow();
        }
        // The answer arrives in onRegeocodeSearched, which reopens the window to rebuild it with
        // the address.
        aMapControlt.getAddress(new LatLonPoint(latLng.latitude, latLng.longitude), this);
    }


    /**
     * Stores the resolved text and marks the lookup done. showInfoWindow runs again so
     * getInfoWindow rebuilds the popup without the loading indicator.
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        Log.d(AMapLocation.NTAG, "逆地理编码 --- onRegeocodeSearched ");
        addressName = onRegeocodeSearchedAdress(result, rCode);
        getAddressStatus = true;
        if (otherInfoWindowsMarker != null) {
            otherInfoWindowsMarker.showInfoWindow();
        }
    }

    /**
     * Turns a reverse geocode result into display text and is shared by the long-press window and
     * the staff card. Every failure path shows a toast.
     */
    private String onRegeocodeSearchedAdress(RegeocodeResult result, int rCode) {
        Log.d(AMapLocation.NTAG, "逆地理编码 --- onRegeocodeSearched ");
        String name = "";
        // Only CODE_AMAP_SUCCESS is treated as a successful search. A success with an empty formatted
        // address is replaced by the "no address" text. A success with no result returns "" and
        // shows a toast.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null) {
                name = result.getRegeocodeAddress().getFormatAddress();
                if (name.isEmpty()) {
                    name = getStringRes(R.string.road_locate_no_adress);
                }
            } else {
                ToastUtil.showInfo(instance, getString(R.string.no_result));
            }
        } else {
            ToastUtil.showInfo(instance, getString(R.string.error_result));
            // On failure the text appends the long-press marker's coordinates when that marker
            // exists, even when the lookup came from the staff card.
            name = CommonUtils.getResString(R.string.error_searching_address) + (otherInfoWindowsMarker == null ? "" : "（" + MapUtils.getLatlngUnitToString(MapStringUtil.getStringToLatLng(otherInfoWindowsMarker.getPosition())) + "）");
        }
        return name;
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {

    }

    /**
     * Inflated again on every showInfoWindow call, so it reflects addressName and getAddressStatus
     * at that moment. The distance row is hidden without a location fix.
     */
    @Override
    public View getInfoWindow(final Marker marker) {
        View infowindows = this.getLayoutInflater().inflate(R.layout.road_patrolmap_infowindows, null);
        TextView tvAdress = (TextView) infowindows.findViewById(R.id.tv_adress);
        TextView tvDistance = (TextView) infowindows.findViewById(R.id.tv_distance);
        AVLoadingIndicatorView loadingView = (AVLoadingIndicatorView) infowindows.findViewById(R.id.anim_loding);
        Button btnNavi = (Button) infowindows.findViewById(R.id.btn_navi);
        tvAdress.setText(addressName);

        // Without a fix, both the divider and the distance text are hidden.
        if (myLocate == null) {
            infowindows.findViewById(R.id.line_left).setVisibility(View.GONE);
            tvDistance.setVisibility(View.GONE);
        } else {
            tvDistance.setText(CommonUtils.getResString(R.string.distance_from_current_location) + StringUtil.mToKMUnit(Float.valueOf(MapUtils.calculateLineDistance(myLocate.getPosition(), marker.getPosition()))));
        }
        // A finished lookup hides the indicator; an unfinished one shows it.
        if (getAddressStatus) {
            if (loadingView.isShown()) {
                loadingView.hide();
            }
            loadingView.setVisibility(View.GONE);
        } else {
            loadingView.show();
            loadingView.setVisibility(View.VISIBLE);
        }
        // Reads addressName when the button is pressed, so navigation uses the latest resolved
        // text.
        btnNavi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NaviUtils.startNavi(instance, marker.getPosition(), addressName);
            }
        });
        return infowindows;
    }

    /**
     * Returning null leaves the view from getInfoWindow in charge of the popup.
     */
    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }


    /**
     * Opens the town picker only when isProvince, isCity, isZongLuZhang or auth type 2 applies;
     * for any other user only the base behaviour runs.
     */
    @Override
    protected void showAreaSelect() {
        super.showAreaSelect();
        if (DemoCache.isProvince()) {
            townPopUtil.show(recordAreaSelectListner);
        } else if (DemoCache.isCity()) {
            townPopUtil.show(recordAreaSelectListner);
        } else if (DemoCache.isZongLuZhang() || DemoCache.getUserAuthType() == 2) {
            townPopUtil.show(recordAreaSelectListner);
        }
    }

    /**
     * Swaps the boundary, sets road availability by level change, clears all selections and
     * layers, cancels a pending road request and requests every checked layer again for the new
     * area.
     */
    @Override
    public void onAreaSelect(List<List<TownInfo>> selects, List<TownInfo> total) {
        super.onAreaSelect(selects, total);
        // The old area's lines are removed from the map before the new boundary is requested.
        for (Polyline polyline : childAreaBoundPolyLines) {
            polyline.remove();
        }
        childAreaBoundPolyLines.clear();
        getAreaBoundary(selectTown.getName());
        // Moves down to county level turn roads on; moves to city or province turn them off;
        // county-town moves change nothing.
        if (isProvinceToCity()) {
            filterPW.setCheckShowOrHide(true, true, true, true, true, false, false, true, true);
            isCheckRoad = false;
        } else if (isProvinceToCounty()) {
            filterPW.setCheckShowOrHide(true, true, true, true, true, true, false, true, true);
            isCheckRoad = true;
        } else if (isCityToProvince()) {
            filterPW.setCheckShowOrHide(true, true, true, true, true, false, false, true, true);
            isCheckRoad = false;
        } else if (isCountyToProvince()) {
            filterPW.setCheckShowOrHide(true, true, true, true, true, false, false, true, true);
            isCheckRoad = false;
        } else if (isCityToCounty()) {
            filterPW.setCheckShowOrHide(true, true, true, true, true, true, false, true, true);
            isCheckRoad = true;
        } else if (isCountyToCity()) {
            filterPW.setCheckShowOrHide(true, true, true, true, true, false, false, true, true);
            isCheckRoad = false;
        } else if (isCountyToTown()) {

        } else if (isTownToCounty()) {

        }


        // Selections are cleared before the layers, so no highlight refers to objects that
        // removeAllMark is about to drop.
        cleanOtherSelect();
        removeAllMark();


        // Cancels whatever RxApiManager holds under this class and the "getAllRoadSections" tag
        // before requestRoads runs again.
        RxApiManager.get().cancel(getClass().getSimpleName(), "getAllRoadSections");
        if (isCheckZgy) {
            requestAxisSet();
        }
        if (isCheckMonitor) {
            requestMonitor();
        }
        if (isCheckEventNoCompleted || isCheckEventCompleted) {
            requestEvents();
        }
        if (!selectPoiTypeList.isEmpty()) {
            requestPOIs();
        }
        if (isCheckRoad) {
            requestRoads();
        }
        if (isCheckBridge) {
            requestBridges();
        }
        if (isCheckTunnel) {
            requestTunnel();
        }
        // The bridge/tunnel legend follows the two flags, as it does in onAllFilterStatus.
        if (isCheckBridge || isCheckTunnel) {
            clBridgeTunnelTuli.setVisibility(View.VISIBLE);
        } else {
            clBridgeTunnelTuli.setVisibility(View.GONE);
        }
        if (!selectBlockTypeList.isEmpty()) {
            requestBlock();
        }
    }

    /**
     * 获取勾选区域边界
     *
     * @param townName
     */
    private void getAreaBoundary(String townName) {
        // Uses the cached boundary for this name when one exists. Otherwise it runs a district
        // search through an AMapControlt with no map view, and caches and draws the result.
        String towmBound = (String) SharedPreferencesHelper.getInstance().getData("user_towm_bound" + townName, "");
        if (towmBound.isEmpty()) {
            // Only the first district of the result is used; a null or empty result draws nothing.
            new AMapControlt(instance, null).getDistrictSearched(townName, new DistrictSearch.OnDistrictSearchListener() {

                @Override
                public void onDistrictSearched(DistrictResult districtResult) {
                    if (districtResult == null || districtResult.getDistrict() == null || districtResult.getDistrict().isEmpty()) {
                        return;
                    }
                    DistrictItem districtItem = districtResult.getDistrict().get(0);
                    String[] towmBounds = districtItem.districtBoundary();
                    if (towmBounds != null && towmBounds.length > 0) {
                        if (!towmBounds[0].isEmpty()) {
                            String towmBoundStr = "";
                            for (int i = 0; i < towmBounds.length; i++) {
                                // Joins the boundary parts with "/". Example: parts "a" and "b"
                                // are stored as "a/b". An empty first part skips saving and
                                // drawing.
                                towmBoundStr += (towmBoundStr.isEmpty() ? "" : "/") + towmBounds[i];
                            }
                            SharedPreferencesHelper.getInstance().saveData("user_towm_bound" + townName, towmBoundStr);
                            drawAreaBound(towmBoundStr, false, true, 0xCCFF2837);
                        }
                    }
                }
            });
        } else {
            drawAreaBound(towmBound, false, true, 0xCCFF2837);
        }
    }

    /**
     * Acts only on RunPatrolZgyActivity's request and result pair. The returned list replaces
     * runPatrolUsers and is redrawn, and a returned entry is focused through
     * runPatrolListItemClick.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RunPatrolZgyActivity返回
        if (requestCode == RunPatrolZgyActivity.requestCode &&
                resultCode == RunPatrolZgyActivity.resultCode) {
            // A missing list becomes null here; the counter then shows 0.
            runPatrolUsers = (List<RunPatrolUser>) data.getSerializableExtra("runPatrolUsers");
            drawZGYMarker();
            tvPeopleNum.setText(runPatrolUsers == null ? 0 + "" : runPatrolUsers.size() + "");
            // 点击某一个条目时
            RunPatrolUser clickItem = (RunPatrolUser) data.getSerializableExtra("RunPatrolUser");
            if (clickItem != null) {
                runPatrolListItemClick(clickItem);
            }
        }
    }

    /**
     * Stores every flag and both selections from the popup and shows or hides the bridge/tunnel
     * legend. Each layer is then applied through its showHidden method, and when a layer is
     * switched off, the card is closed and the highlight cleared if they belong to it. Roads are
     * requested when none are loaded and the layer is on; otherwise the polylines are shown or
     * hidden.
     */
    @Override
    public void onAllFilterStatus(boolean isZgy, boolean isEventCompleted, boolean isEventNoCompleted,
                                  List<POIType> selectPoiTypeList, List<POIType> selectBlockTypeList, boolean isRoad,
                                  String eventStartTime, String eventEndTime, boolean isMonitor, boolean isBridge, boolean isTunnel) {
        isCheckZgy = isZgy;
        isCheckEventCompleted = isEventCompleted;
        isCheckEventNoCompleted = isEventNoCompleted;
        isCheckRoad = isRoad;
        this.selectBlockTypeList = selectBlockTypeList;
        this.selectPoiTypeList = selectPoiTypeList;
        isCheckMonitor = isMonitor;
        isCheckBridge = isBridge;
        isCheckTunnel = isTunnel;
        if (isBridge || isTunnel) {
            clBridgeTunnelTuli.setVisibility(View.VISIBLE);
        } else {
            clBridgeTunnelTuli.setVisibility(View.GONE);
        }
        // Turning staff off also closes the card when the staff highlight is the active one.
        if (!isZgy) {
            if (clickMarker != null && "zgy".equals(clickMarker.getSnippet())) {
                clInfo.setVisibility(View.GONE);
            }
            cleanZGYSelectMarker();
        } else {
            showHiddenZGY();
        }
        // Runs whatever the flags are, so a changed time window alone triggers a new request.
        showHiddenEvent(eventStartTime, eventEndTime);
        if (!isCheckEventCompleted) {
            if (clickMarker != null && "event_completed".equals(clickMarker.getSnippet())) {
                clInfo.setVisibility(View.GONE);
            }
            cleanEventSelectMarker(true);
        }
        if (!isCheckEventNoCompleted) {
            if (clickMarker != null && "event_no_completed".equals(clickMarker.getSnippet())) {
                clInfo.setVisibility(View.GONE);
            }
            cleanEventSelectMarker(false);
        }
        // Called before the selection check below, so the clusters are already gone when the card
        // is closed.
        showHiddenBlock();
        if (selectBlockTypeList.isEmpty()) {
            if (clickMarker != null && clickMarker.getSnippet().contains("block")) {
                clInfo.setVisibility(View.GONE);
            }
            cleanBlockSelectMarker();
        }
        showHiddenPOI(selectPoiTypeList);
        if (selectPoiTypeList.isEmpty()) {
            if (clickMarker != null && clickMarker.getSnippet().contains("poi")) {
                clInfo.setVisibility(View.GONE);
            }
            cleanPOISelectMarker();
        }
        showHiddenMonitor();
        if (!isCheckMonitor) {
            if (clickMarker != null && clickMarker.getSnippet().contains("monitor")) {
                clInfo.setVisibility(View.GONE);
            }
            cleanMonitorSelectMarker();
        }
        showHiddenBridge();
        if (isCheckBridge) {
            if (clickMarker != null && clickMarker.getSnippet().contains("bridge")) {
                clInfo.setVisibility(View.GONE);
            }
            cleanBridgeSelectMarker();
        }
        showHiddenTunnel();
        if (isCheckTunnel) {
            if (clickMarker != null && clickMarker.getSnippet().contains("tunnel")) {
                clInfo.setVisibility(View.GONE);
            }
            cleanTunnelSelectMarker();
        }
        // Loaded roads are never requested again here, only shown or hidden.
        if (roadList.isEmpty() && isCheckRoad) {
            requestRoads();
        } else {
            if (clickPolylineRoadPosition >= 0) {
                // 关闭
                clInfo.setVisibility(View.GONE);
            }
            // Sets visibility on every polyline. With roads off it restores the highlight colour
            // and yields -1; otherwise it yields the nearest road index for the subscriber.
            Observable.just(polyLineRoads).debounce(500, TimeUnit.MILLISECONDS).map(new Func1<List<Polyline>, Integer>() {
                @Override
                public Integer call(List<Polyline> polylines) {
                    for (Polyline polyline : polyLineRoads) {
                        polyline.setVisible(isCheckRoad);
                    }
                    if (!isCheckRoad) {
                        cleanOldRoadColor();
                        return -1;
                    }
                    return getNearestRoadLine(roadList);
                }
            }).compose(TransformUtils.io_main()).subscribe(new Action1<Integer>() {
                @Override
                public void call(Integer s) {
                    // With roads off, the card stays open only when the highlight is an event, POI
                    // or staff marker. With roads on, showNearestRoadLine(-1) only clears
                    // selections because the index is out of range.
                    if (!isCheckRoad) {
                        if (clickMarker != null && clickMarker.getSnippet().contains("event")
                                || clickMarker != null && clickMarker.getSnippet().contains("poi")
                                || clickMarker != null && "zgy".equals(clickMarker.getSnippet())) {

                        } else {
                            clInfo.setVisibility(View.GONE);
                        }
                    } else {
                        showNearestRoadLine(s);
                    }
                }
            });
        }
    }


    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    /**
     * Stores the zoom, toggles village labels at 13 and hands the final camera position to every
     * cluster manager.
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        mapZoom = cameraPosition.zoom;
        showVill((mapZoom >= 13.0f));
        // The camera listener is registered in initMap before the managers are created, so each is
        // checked for null.
        if (clusterEventManage != null) {
            clusterEventManage.onCameraChangeFinish(cameraPosition);
        }
        if (clusterPoiManage != null) {
            clusterPoiManage.onCameraChangeFinish(cameraPosition);
        }
        if (clusterBlockManage != null) {
            clusterBlockManage.onCameraChangeFinish(cameraPosition);
        }
        if (clusterZgyManage != null) {
            clusterZgyManage.onCameraChangeFinish(cameraPosition);
        }
        if (clusterMonitorManage != null) {
            clusterMonitorManage.onCameraChangeFinish(cameraPosition);
        }
        if (clusterBridgeManage != null) {
            clusterBridgeManage.onCameraChangeFinish(cameraPosition);
        }
        if (clusterTunnelManage != null) {
            clusterTunnelManage.onCameraChangeFinish(cameraPosition);
        }
    }


    /**
     * Dials through OpenPermissionUiUtils using the display name and mobile of the staff entry the
     * contact popup passes back.
     */
    @Override
    public void onPhone(View v, Object obj) {
        RunPatrolUser bean = (RunPatrolUser) obj;
        OpenPermissionUiUtils.dialPhone(instance, bean.getDisplayName(), bean.getMobile());
    }

    /**
     * Builds an AdminUserVOS from the staff entry, with an empty job and the entry's user id, and
     * starts an audio call with it.
     */
    @Override
    public void onVoice(View v, Object obj) {
        RunPatrolUser bean = (RunPatrolUser) obj;
        AdminUserVOS user = new AdminUserVOS();
        user.setAreaName(bean.getAreaName());
        user.setDisplayName(bean.getDisplayName());
        user.setJob("");
        user.setAccount(bean.getAccount());
        user.setId(bean.getUserId());
        TrtcManager.get().startAudioCall(instance, user);
    }

    /**
     * Same conversion as onVoice, but starts a video call.
     */
    @Override
    public void onVedio(View v, Object obj) {
        RunPatrolUser bean = (RunPatrolUser) obj;
        AdminUserVOS user = new AdminUserVOS();
        user.setAreaName(bean.getAreaName());
        user.setDisplayName(bean.getDisplayName());
        user.setJob("");
        user.setAccount(bean.getAccount());
        user.setId(bean.getUserId());
        TrtcManager.get().startVideoCall(instance, user);
    }
}
