/*
 * Builds and drives a point-clustering overlay on an AMap map and decides which icon each marker
 * shows. One of the two init overloads creates a ClusterOverlay and registers this object as its
 * renderer and click listener. After that, the overlay calls back getDrawAble to draw markers and
 * onClick when one is tapped. Single-item markers get an icon chosen first by the overlay type
 * given to init and then by the item's child type. Markers holding several items get a bitmap
 * rendered from a layout, cached per type mix. Taps on several items zoom the camera to fit them,
 * while single-item taps go to an optional listener.
 */
package com.pelvetec.lz.amap.cluster;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.StringDef;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.pelvetec.lz.R;
import com.pelvetec.lz.main.activity.collect.CollectConstant;
import com.pelvetec.lz.main.activity.infocollect.block.util.BlockTypeUtil;
import com.pelvetec.lz.main.activity.infocollect.poi.POITypeUtil;
import com.pelvetec.lz.utils.ApplicationManage;
import com.pelvetec.lz.utils.CommonUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClusterOverLayManage implements ClusterRender, ClusterClickListener, AMap.OnCameraChangeListener {

    /**
     * These keys serve two roles: the overlay kind passed to init, and the child types carried by
     * items that getDrawAble and getIcon map to icons.
     */
    public static final String TYPE_POI = "poi";//检查点
    public static final String TYPE_BLOCK = "block";//阻断点
    public static final String TYPE_EPS = "eps";//防疫点
    public static final String TYPE_BRIDGE = "bridge";//桥梁
    public static final String TYPE_TUNNEL = "tunnel";//隧道
    public static final String TYPE_EVENT = "event";//突发事件
    public static final String TYPE_EVENT_YES = "event_completed";//突发事件
    public static final String TYPE_EVENT_NO = "event_no_completed";//突发事件
    public static final String TYPE_COLLECT = "collect";//道路病害信息采集
    public static final String TYPE_COLLECT_CHILD = "collect_child";//道路病害信息采集的类型
    public static final String TYPE_COLLECT_CHILD_YEAR = "collect_child_year";//道路病害信息采集的类型
    public static final String TYPE_BRIDGE_FLOOD = "bridge_flood";//排涝属性是桥梁
    public static final String TYPE_BRIDGE_FLOOD_NOBOUND = "bridge_flood_nobound";//未介入类型
    public static final String TYPE_BRIDGE_FLOOD_DEFAULT = "bridge_flood_default";//默认的牌子
    public static final String TYPE_BRIDGE_FLOOD_JJMS = "bridge_flood_jjms";//旧桥
    public static final String TYPE_BRIDGE_FLOOD_MS = "bridge_flood_ms";//新桥
    public static final String TYPE_MONITOR = "monitor";//监测段
    public static final String TYPE_DISEASE_ERROR = "disease_error";//异常病害
    public static final String TYPE_TUNNEL_SIGNIN = "tunnel_signin";//隧道签到
    public static final String TYPE_BRIDGE_SIGNIN = "bridge_signin";//桥梁签到
    public static final String TYPE_ZGY = "zgy";//专管员
    public static final String TYPE_BRIDGE_NO_SIGNIN = "bridge_no_signin";
    public static final String TYPE_TUNNEL_NO_SIGNIN = "tunnel_no_signin";
    private Context context;
    private AMap aMap;
    private ClusterOverlay mClusterOverlay;
    /**
     * Set by init; getDrawAble uses it to pick the icon family for single-item markers.
     */
    private String clusterManageType;//初始化的构造类型
    /**
     * Fixed at construction and handed to ClusterOverlay only when init builds it.
     */
    private boolean isOnCameraChangeListener = false;//是否进行刷新地图监听
    private float markerX = 0.5F;//锚点X
    private float markerY = 0.5F;//锚点Y
    /**
     * Both sizes stay null when the three-argument init is used, and the overlay then receives
     * null for them.
     */
    private Integer sigleMarkerW = null;//图标宽度
    private Integer singleMarkerH = null;//图标高度

    //单点的点击事件回调接口
    private OnSingleMarkerClickListener onSingleMarkerClickListener;

    /**
     * In dp; converted to pixels by CommonUtils.dip2px only when init builds the overlay, so
     * changing it later does not affect an existing overlay.
     */
    private int clusterRadius = 35;// 默认35


    /**
     * Caches composite cluster drawables keyed by cluster.getTypesStr(), so clusters with the same
     * type mix reuse one bitmap instead of inflating the layout again; entries are never removed
     * here.
     */
    private Map<String, Drawable> mBackDrawAbles = new HashMap<>();
    private Map<String, Drawable> mBackDrawAblesSingle = new HashMap<>();

    /**
     * Only used for taps on markers holding one item; with no listener set, such taps are ignored.
     */
    public void setOnSingleMarkerClickListener(OnSingleMarkerClickListener onSingleMarkerClickListener) {
        this.onSingleMarkerClickListener = onSingleMarkerClickListener;
    }

    /**
     * 创建的类型
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({TYPE_POI, TYPE_BLOCK, TYPE_EPS, TYPE_BRIDGE, TYPE_TUNNEL, TYPE_EVENT, TYPE_MONITOR, TYPE_ZGY, TYPE_COLLECT, TYPE_BRIDGE_SIGNIN, TYPE_TUNNEL_SIGNIN, TYPE_DISEASE_ERROR, TYPE_EVENT_NO, TYPE_EVENT_YES, TYPE_BRIDGE_NO_SIGNIN, TYPE_TUNNEL_NO_SIGNIN})
    public @interface ClusterType {
    }

    /**
     * The context is cast to Activity in getViewBitmap, so it must be an Activity whenever
     * clusters of two or more items are drawn.
     */
    public ClusterOverLayManage(Context context, boolean isRefresh) {
        this.context = context;
        this.isOnCameraChangeListener = isRefresh;
    }


    /**
     * Passes null for the anchor and the single-icon size. Either init must run before
     * setClusterItems, because that method uses the overlay without a null check.
     */
    public void init(AMap mAMap, List<ClusterItem> items, @ClusterType String clusterType) {
        aMap = mAMap;
        clusterManageType = clusterType;
        mClusterOverlay = new ClusterOverlay(mAMap,
                null,
                null,
                null,
                null,
                items,
                CommonUtils.dip2px(ApplicationManage.getApplicationContext(), clusterRadius),
                context,isOnCameraChangeListener);
        // Registering this object means the overlay's drawing and taps come back through
        // getDrawAble and onClick.
        mClusterOverlay.setClusterRenderer(this);
        mClusterOverlay.setOnClusterClickListener(this);
    }

    /**
     * 将所有需要聚合的点添加到Cluster集合中。
     *
     * @param mAMap    地图
     * @param left     锚点X
     * @param top      锚点Y
     * @param sigleMarkerW    图标的宽度
     * @param singleMarkerH    图标高度
     * @param items    需要聚合的集合
     * @param typePoi  类型
     */
    public void init(AMap mAMap, float left, float top, Integer sigleMarkerW, Integer singleMarkerH, List<ClusterItem> items, @ClusterType String typePoi) {
        // Keeps the anchor and icon size in fields as well as passing them to the overlay.
        aMap = mAMap;
        markerX = left;
        markerY = top;
        this.sigleMarkerW = sigleMarkerW;
        this.singleMarkerH = singleMarkerH;
        clusterManageType = typePoi;
        mClusterOverlay = new ClusterOverlay(mAMap,
                left,
                top,
                sigleMarkerW,
                singleMarkerH,
                items,
                CommonUtils.dip2px(ApplicationManage.getApplicationContext(), clusterRadius),
                context,isOnCameraChangeListener);
        mClusterOverlay.setClusterRenderer(this);
        mClusterOverlay.setOnClusterClickListener(this);
    }


    /**
     * 改变原始图标的数据集合，使用此个方法，会自动重绘图标
     *
     * @param items
     */
    public void setClusterItems(List<ClusterItem> items) {
        // Throws NullPointerException if called before init, since mClusterOverlay is still null.
        mClusterOverlay.setmClusterItems(items);
    }


    @Override
    public Drawable getDrawAble(int clusterNum, Cluster cluster) {
        int mDimension = CommonUtils.dip2px(ApplicationManage.getApplicationContext(), 70.0F);
        Drawable drawable = null;
        // A single-item marker uses the first item's child type within the family chosen by
        // clusterManageType. Larger clusters get a composite bitmap instead.
        if (clusterNum == 1) {
            // Stays as the result when clusterManageType matches none of the branches below, for
            // example eps.
            int imgId = R.mipmap.marker_bg_default;
            String childType = cluster.getClusterItems().get(0).getChildType();
            if (TYPE_EVENT == clusterManageType) {//突发事件
                // Only event_completed gives the finished icon; any other child type, including
                // event_no_completed, gets the open-event icon. getChildType() must not be null,
                // since equals is called on it.
                if (cluster.getClusterItems().get(0).getChildType().equals(TYPE_EVENT_YES)) {
                    imgId = R.mipmap.shijian_yiwancheng;
                } else {
                    imgId = R.mipmap.shijian;
                }
            } else if (TYPE_ZGY == clusterManageType) {
                imgId = R.mipmap.zhuanguanyuan;
            } else if (TYPE_POI == clusterManageType) {//检查点
                imgId = POITypeUtil.getMapTypeIcon(cluster.getClusterItems().get(0).getChildType());
            } else if (TYPE_BRIDGE == clusterManageType) {//桥梁
                // Only bridge_no_signin selects the no-sign-in icon; every other child type shows
                // the normal small bridge.
                if (cluster.getClusterItems().get(0).getChildType().equals(TYPE_BRIDGE_NO_SIGNIN)) {
                    imgId = R.mipmap.qiaoliang_no_signin;
                } else {
                    imgId = R.mipmap.qiaoliang_small;
                }
            } else if (TYPE_TUNNEL == clusterManageType) {//隧道
                if (cluster.getClusterItems().get(0).getChildType().equals(TYPE_TUNNEL_NO_SIGNIN)) {
                    imgId = R.mipmap.suidao_no_signin;
                } else {
                    imgId = R.mipmap.suidao_small;
                }
            } else if (TYPE_BRIDGE_FLOOD == clusterManageType) {//防涝点建档,内涝点建档
                // The four flood child types are checked in turn; bridge_flood_nobound and any
                // unknown child type both end on icon_wjc.
                if (cluster.getClusterItems().get(0).getChildType().equals(TYPE_BRIDGE_FLOOD_MS)) {
                    imgId = R.mipmap.icon_msq_jb_m_un;
                } else if (cluster.getClusterItems().get(0).getChildType().equals(TYPE_BRIDGE_FLOOD_JJMS)) {
                    imgId = R.mipmap.icon_jjms_m_un;
                } else if (cluster.getClusterItems().get(0).getChildType().equals(TYPE_BRIDGE_FLOOD_DEFAULT)) {
                    imgId = R.mipmap.icon_msq_z_m_un;
                } else if (cluster.getClusterItems().get(0).getChildType().equals(TYPE_BRIDGE_FLOOD_NOBOUND)) {
                    imgId = R.mipmap.icon_wjc;
                } else {
                    imgId = R.mipmap.icon_wjc;
                }
            } else if (TYPE_BLOCK == clusterManageType) {//阻断点
                imgId = BlockTypeUtil.getMapTypeIcon(cluster.getClusterItems().get(0).getChildType());
            } else if (TYPE_MONITOR == clusterManageType) {//报警预警设备,监测段点位都是统一的一个图标
                imgId = R.mipmap.zuduandian_monitor;
            } else if (TYPE_DISEASE_ERROR == clusterManageType) {//异常病害点位的
                imgId = R.mipmap.icon_nor;
            } else if (TYPE_COLLECT == clusterManageType) {//道路病害信息采集
                // The test is substring-based, so any child type containing collect_child_year
                // uses the year icon lookup and the rest use the click icon lookup.
                if (cluster.getClusterItems().get(0).getChildType().contains(TYPE_COLLECT_CHILD_YEAR)) {
                    imgId = CollectConstant.getIconYearByType(cluster.getClusterItems().get(0).getChildType());
                } else {
                    imgId = CollectConstant.getClickIconByType(cluster.getClusterItems().get(0).getChildType());
                }
            }

            drawable = ContextCompat.getDrawable(ApplicationManage.getApplicationContext().getApplicationContext(), imgId);
        } else {//聚合点的动态创建bitmap
            //此处应该判断mBackDrawAbles里面是否有此key值的drawAble
            Drawable drawAble = mBackDrawAbles.get(cluster.getTypesStr());
            if (null == drawAble) {
                BitmapDrawable bitmapDrawable = new BitmapDrawable(null, getViewBitmap(context, cluster.getTypes()));
                mBackDrawAbles.put(cluster.getTypesStr(), bitmapDrawable);
                drawable = bitmapDrawable;
            } else {
                drawable = drawAble;
            }
        }


        // Fallback when ContextCompat.getDrawable returns null, so the overlay always receives a
        // drawable.
        if (drawable == null) {
            drawable = ContextCompat.getDrawable(ApplicationManage.getApplicationContext().getApplicationContext(), R.mipmap.marker_bg_default);
        }
        return drawable;
    }


    /**
     * 将View转换为Bitmap 根据对应的图标类型进行渲染
     *
     * @param context
     * @param map     value：对应的图标类型
     * @return bitmap
     */
    public static Bitmap getViewBitmap(Context context, Map<String, String> map) {
        // The cast requires an Activity context. The layout is inflated without a parent, so it is
        // measured and laid out by hand below.
        View view = ((Activity) context).getLayoutInflater().inflate(R.layout.road_cluster_marker_bg, null);
        ImageView imageView = view.findViewById(R.id.icon);
        RecyclerView rvIcon = view.findViewById(R.id.rv_icon);
        // Two or more types show an overlapping horizontal row of icons. One type shows the single
        // ImageView. An empty map leaves the layout's ImageView as inflated.
        if (map.size() >= 2) {//多个
            imageView.setVisibility(View.GONE);
            rvIcon.setVisibility(View.VISIBLE);
            List<Integer> data = new ArrayList<>();
            for (Map.Entry<String, String> entry : map.entrySet()) {
                int img = getIcon(entry.getValue());
                data.add(img);
            }
            ClusterIconAdapter clusterIconAdapter = new ClusterIconAdapter(context, R.layout.road_recycle_item_cluster_icon, data);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvIcon.setLayoutManager(linearLayoutManager);
            rvIcon.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // Every icon after the first gets a negative left offset of 8dp, so neighbours
                    // overlap. For example, three icons of width w take 3w minus 16dp.
                    if (parent.getChildPosition(view) != 0) {
                        outRect.left = -CommonUtils.dip2px(context, 8.0F);
                    }
                }
            });
            rvIcon.setAdapter(clusterIconAdapter);
        } else {
            // With exactly one entry, this loop runs once and sets that entry's icon.
            for (Map.Entry<String, String> entry : map.entrySet()) {
                int img = getIcon(entry.getValue());
                imageView.setImageResource(img);
            }
        }


        // UNSPECIFIED specs let the parentless view take its natural size. Laying it out at the
        // origin then gives the drawing cache real dimensions.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthMeasureSpec, heightMeasureSpec);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // The returned bitmap is the view's own drawing cache, wrapped by the caller rather than
        // copied here.
        view.buildDrawingCache();
        return view.getDrawingCache();
    }

    private static int getIcon(String type) {
        // Exact matches are tried first, then substring matches, then the POI lookup. type must
        // not be null once the contains tests are reached.
        int img = 0;
        if (TYPE_EVENT_YES.equals(type)) {//突发事件(已完成)
            img = R.mipmap.shijian_yes_single;
        } else if (TYPE_EVENT_NO.equals(type)) {//突发事件(未完成)
            img = R.mipmap.shijian_no_single;
        } else if (TYPE_ZGY.equals(type)) {//专管员
            img = R.mipmap.zgy_single;
        } else if (TYPE_BRIDGE_SIGNIN.equals(type)) {//桥梁(已签到)
            img = R.mipmap.qiaoliang_tiny;
        } else if (TYPE_BRIDGE_NO_SIGNIN.equals(type)) {//桥梁(未签到)
            img = R.mipmap.qiaoliang_no_signin_tiny;
        } else if (TYPE_TUNNEL_SIGNIN.equals(type)) {//隧道(已签到)
            img = R.mipmap.suidao_tiny;
        } else if (TYPE_TUNNEL_NO_SIGNIN.equals(type)) {//隧道(未签到)
            img = R.mipmap.suidao_no_signin_tiny;
        } else if (TYPE_BRIDGE_FLOOD_MS.equals(type)) {//防涝点建档，内涝点建档 默认的点位
            img = R.mipmap.icon_msq_jb;
        } else if (TYPE_BRIDGE_FLOOD_JJMS.equals(type)) {//防涝点建档，内涝点建档  旧桥类型
            img = R.mipmap.icon_jjms;
        } else if (TYPE_BRIDGE_FLOOD_DEFAULT.equals(type)) {//防涝点建档，内涝点建档  默认图案
            img = R.mipmap.icon_msq_z;
        } else if (TYPE_BRIDGE_FLOOD_NOBOUND.equals(type)) {//防涝点建档，内涝点建档  未介入
            img = R.mipmap.icon_wjc_z;
        } else if (TYPE_EPS.equals(type)) {//防疫点点
            img = R.mipmap.fangyidian_tiny;
        } else if (TYPE_BLOCK.equals(type)) {//阻断点点
            img = R.mipmap.zuduandian_tiny;
        } else if (TYPE_MONITOR.equals(type)) {//报警预警设备(或者监测段图标)
            img = R.mipmap.zuduandian_monitor;
        } else if (TYPE_DISEASE_ERROR.equals(type)) {//异常病害的
            img = R.mipmap.icon_nor;
        } else if (type.contains(TYPE_COLLECT_CHILD_YEAR)) {
            img = CollectConstant.getIconGroupYearByType(type);
        } else if (type.contains(TYPE_COLLECT_CHILD)) {
            img = CollectConstant.getIconGroupByType(type);
        } else {
            // Anything unmatched is treated as a POI type, and the generic xinxidian icon is
            // swapped for the default marker background.
            img = POITypeUtil.getMapTypeIcon(type);//小程序收集点
            if (img == R.mipmap.xinxidian) {//默认的时候
                img = R.mipmap.marker_bg_default;
            }
        }
        return img;
    }

    @Override
    public void onClick(Marker marker, List<ClusterItem> clusterItems) {
        // Several items zoom the camera to fit all their positions. Padding is 80px on the left
        // and right, and one sixth of CommonUtils.getScreenMetrics().y on the top and bottom; a
        // value of 1920 gives 320px.
        if (clusterItems.size() > 1) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (ClusterItem clusterItem : clusterItems) {
                builder.include(clusterItem.getPositionLatlng());
            }
            LatLngBounds latLngBounds = builder.build();
            aMap.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(latLngBounds, 80, 80, CommonUtils.getScreenMetrics().y / 6, CommonUtils.getScreenMetrics().y / 6));
        } else {//单点事件
            // Forwards the tapped marker only when a listener has been set.
            if (null != onSingleMarkerClickListener) {
                onSingleMarkerClickListener.onMarkerClick(marker);
            }
        }
    }

    /**
     * 设置暂时隐藏的id
     *
     * @param id
     */
    public void setNoDrawId(String id) {
        if (mClusterOverlay != null) {
            // Writes the overlay's field directly; before init this call does nothing.
            mClusterOverlay.noDrawId = id;
        }
    }

    /**
     * 释放资源
     */
    public void onDestroy() {
        // Calling this before init is harmless, because the overlay is null-checked.
        if (null != mClusterOverlay) {
            mClusterOverlay.onDestroy();
        }
    }


    /**
     * Left empty; only the end of a camera move is forwarded.
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // Passes the final camera position on to the overlay; before init this does nothing.
        if (null != mClusterOverlay) {
            mClusterOverlay.onCameraChangeFinish(cameraPosition);
        }
    }
}
