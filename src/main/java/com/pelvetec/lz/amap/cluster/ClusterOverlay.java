/*
 * Groups the visible ClusterItems into clusters and draws one marker per cluster. An item joins a
 * cluster when it lies within mClusterSize pixels of that cluster's center, converted to meters at
 * the current zoom. The constructor registers the overlay as the marker-click listener, and
 * optionally as the camera listener, then posts the first assignClusters to the main looper. Later
 * passes run when the camera stops moving or when setmClusterItems is called. Every pass removes
 * all markers in mAddMarkers before adding new ones, so mAddMarkers and mClusters always match
 * what is drawn. Icons come from the ClusterRender, and cluster clicks go to the
 * ClusterClickListener.
 */
package com.pelvetec.lz.amap.cluster;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * 点聚合：把可见范围内相距小于聚合半径的点合并为一个Marker，镜头移动结束后重新计算。
 * 单个点的Marker以ClusterItem的title为title、POIType为snippet。
 */
public class ClusterOverlay implements AMap.OnCameraChangeListener, AMap.OnMarkerClickListener {
    private AMap mAMap;
    private List<ClusterItem> mClusterItems;
    private List<Cluster> mClusters = new ArrayList<>();
    /**
     * Markers drawn by the last pass; assignClusters and onDestroy remove every one of them from
     * the map.
     */
    private List<Marker> mAddMarkers = new ArrayList<>();
    //聚合半径(像素)
    private int mClusterSize;
    private ClusterClickListener mClusterClickListener;
    private ClusterRender mClusterRender;
    private Float anchorX;
    private Float anchorY;
    private Integer singleMarkerW;
    private Integer singleMarkerH;
    //暂时不绘制的点，与ClusterItem的title比较
    String noDrawId;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * A single shared instance, so that removeCallbacks in assignClusters and onDestroy can cancel
     * the deferred first pass.
     */
    private Runnable assignRunnable = new Runnable() {
        @Override
        public void run() {
            assignClusters();
        }
    };

    /**
     * 锚点和单点图标大小为null时使用默认值；计算在构造后的下一次主线程循环中进行，
     * 渲染器和点击监听可在构造后设置
     */
    public ClusterOverlay(AMap amap, Float anchorX, Float anchorY, Integer singleMarkerW, Integer singleMarkerH,
                          List<ClusterItem> clusterItems, int clusterSize, Context context, boolean isOnCameraChangeListener) {
        mAMap = amap;
        this.anchorX = anchorX;
        this.anchorY = anchorY;
        this.singleMarkerW = singleMarkerW;
        this.singleMarkerH = singleMarkerH;
        mClusterItems = clusterItems != null ? clusterItems : new ArrayList<ClusterItem>();
        mClusterSize = clusterSize;
        amap.setOnMarkerClickListener(this);
        if (isOnCameraChangeListener) {
            amap.setOnCameraChangeListener(this);
        }
        // Deferring the first pass lets the caller set the renderer and listener first; without a
        // renderer every icon descriptor is null.
        mHandler.post(assignRunnable);
    }

    public void setClusterRenderer(ClusterRender render) {
        mClusterRender = render;
    }

    public void setOnClusterClickListener(ClusterClickListener clusterClickListener) {
        mClusterClickListener = clusterClickListener;
    }

    /**
     * 替换需要聚合的点并重绘
     */
    public void setmClusterItems(List<ClusterItem> items) {
        // A null list counts as empty, so the pass only clears the existing markers.
        mClusterItems = items != null ? items : new ArrayList<ClusterItem>();
        assignClusters();
    }

    public void onDestroy() {
        // Cancelling the pending first pass keeps it from drawing markers after destroy.
        mHandler.removeCallbacks(assignRunnable);
        for (Marker marker : mAddMarkers) {
            marker.remove();
        }
        mAddMarkers.clear();
        mClusters.clear();
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        assignClusters();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        Object object = marker.getObject();
        // Returning false leaves the click to the map's default handling; every marker this
        // overlay adds carries a Cluster, so other markers always fall through here.
        if (mClusterClickListener == null || !(object instanceof Cluster)) {
            return false;
        }
        mClusterClickListener.onClick(marker, ((Cluster) object).getClusterItems());
        return true;
    }

    /**
     * 把可见范围内的点分到聚合中，再重画聚合Marker
     */
    private void assignClusters() {
        mHandler.removeCallbacks(assignRunnable);
        // Meters per pixel at the current zoom times the pixel radius, e.g. 2 m/px × 50 px = 100
        // m, compared against calculateLineDistance meters.
        double clusterDistance = mAMap.getScalePerPixel() * mClusterSize;
        LatLngBounds visibleBounds = mAMap.getProjection().getVisibleRegion().latLngBounds;
        List<Cluster> clusters = new ArrayList<>();
        for (ClusterItem item : mClusterItems) {
            LatLng latLng = item.getPositionLatlng();
            // Items without a position, or hidden by noDrawId, never get a marker.
            if (latLng == null || (noDrawId != null && noDrawId.equals(item.getTitle()))) {
                continue;
            }
            // Off-screen items get no marker until the camera brings them into view and the next
            // pass runs.
            if (!visibleBounds.contains(latLng)) {
                continue;
            }
            // Distance is measured only to each cluster's center, not to its members, so an item
            // close to a member but far from the center starts a new cluster.
            Cluster cluster = getCluster(latLng, clusters, clusterDistance);
            if (cluster == null) {
                cluster = new Cluster(latLng);
                clusters.add(cluster);
            }
            cluster.addClusterItem(item);
        }
        // The old markers are removed only after the new grouping is complete, just before the
        // redraw.
        for (Marker marker : mAddMarkers) {
            marker.remove();
        }
        mAddMarkers.clear();
        mClusters = clusters;
        for (Cluster cluster : clusters) {
            addClusterMarker(cluster);
        }
    }

    private Cluster getCluster(LatLng latLng, List<Cluster> clusters, double clusterDistance) {
        for (Cluster cluster : clusters) {
            // Returns the first match in creation order, so an item near two clusters joins the
            // earlier one; the strict < means an item exactly at the threshold starts its own
            // cluster.
            if (AMapUtils.calculateLineDistance(latLng, cluster.getCenterLatLng()) < clusterDistance) {
                return cluster;
            }
        }
        return null;
    }

    private void addClusterMarker(Cluster cluster) {
        int count = cluster.getClusterCount();
        // The anchor defaults to the icon's center (0.5, 0.5); the icon may be null when no
        // drawable is rendered.
        MarkerOptions options = new MarkerOptions()
                .anchor(anchorX != null ? anchorX : 0.5f, anchorY != null ? anchorY : 0.5f)
                .icon(getBitmapDescriptor(count, cluster))
                .position(cluster.getCenterLatLng());
        // Only single-item markers carry a title and snippet; grouped markers have neither.
        if (count == 1) {
            ClusterItem item = cluster.getClusterItems().get(0);
            options.title(item.getTitle()).snippet(item.getPOIType());
        }
        Marker marker = mAMap.addMarker(options);
        // The Cluster stored on the marker is what onMarkerClick reads back to get the items.
        marker.setObject(cluster);
        cluster.setMarker(marker);
        mAddMarkers.add(marker);
    }

    private BitmapDescriptor getBitmapDescriptor(int count, Cluster cluster) {
        Drawable drawable = mClusterRender == null ? null : mClusterRender.getDrawAble(count, cluster);
        if (drawable == null) {
            return null;
        }
        Bitmap bitmap = null;
        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables that aren't BitmapDrawable, or that have no bitmap, are rasterized at their
        // intrinsic size; Math.max guards drawables that report -1, e.g. a ColorDrawable becomes
        // 1×1, because createBitmap rejects non-positive sizes.
        if (bitmap == null) {
            int w = Math.max(1, drawable.getIntrinsicWidth());
            int h = Math.max(1, drawable.getIntrinsicHeight());
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            drawable.setBounds(0, 0, w, h);
            drawable.draw(new Canvas(bitmap));
        }
        // Scaling applies only to single-item markers and only when both sizes are given; cluster
        // icons keep their rendered size.
        if (count == 1 && singleMarkerW != null && singleMarkerH != null) {
            bitmap = Bitmap.createScaledBitmap(bitmap, singleMarkerW, singleMarkerH, true);
        }
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }
}
