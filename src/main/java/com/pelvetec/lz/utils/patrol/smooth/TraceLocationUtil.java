/*
 * Smooths recorded tracks in three independent steps. kalmanFilterPath works on a LatLng list.
 * track and dilution take a track string, parse it through MapStringUtil, drop points and write
 * the remaining points back in the same format. track removes single jump points by great-circle
 * distance; dilution keeps only points that bend the line by more than 3 metres, measured on a
 * local flat projection.
 */
package com.pelvetec.lz.utils.patrol.smooth;

import com.amap.api.maps.model.LatLng;
import com.pelvetec.lz.utils.MapStringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 轨迹平滑：卡尔曼滤波、去噪点、抽稀。轨迹字符串格式为 "lng,lat;lng,lat"（MapStringUtil）
 */
public class TraceLocationUtil {

    /**
     * 去噪：与前一点的距离超过该值、且前后两点彼此很近的孤立点（米）
     */
    private static final double NOISE_DISTANCE = 100;
    /**
     * 抽稀容差（米）
     */
    private static final double DILUTION_TOLERANCE = 3;

    /**
     * 对纬度、经度分别做一维卡尔曼滤波
     */
    public static List<LatLng> kalmanFilterPath(List<LatLng> path) {
        List<LatLng> result = new ArrayList<>();
        if (path == null || path.isEmpty()) {
            return result;
        }
        // 以度为单位的方差：过程噪声约对应每个点间移动 10 米，观测噪声约对应定位误差 7 米
        final double q = 1e-8;
        final double r = 4e-9;
        // A starting variance of 1 is huge next to r, so the first gain is almost 1 and the second
        // output nearly equals the raw second point. The gain then settles near 0.77: each output
        // moves about 77 percent of the way from the previous estimate to the new fix.
        double lat = path.get(0).latitude, lng = path.get(0).longitude;
        double pLat = 1, pLng = 1;
        // The first point passes through unchanged, so the output has the same length as the
        // input.
        result.add(path.get(0));
        for (int i = 1; i < path.size(); i++) {
            LatLng point = path.get(i);
            pLat += q;
            pLng += q;
            double kLat = pLat / (pLat + r);
            double kLng = pLng / (pLng + r);
            lat += kLat * (point.latitude - lat);
            lng += kLng * (point.longitude - lng);
            // The variance shrinks by the gain after each update. Latitude and longitude never
            // share variance, so each axis is smoothed on its own.
            pLat *= 1 - kLat;
            pLng *= 1 - kLng;
            result.add(new LatLng(lat, lng));
        }
        return result;
    }

    /**
     * 去掉跳点：某点离前一点很远，而前后两点本身相距很近
     */
    public static String track(String mapAxis) {
        List<LatLng> points = MapStringUtil.getLatLngsToString(mapAxis == null ? "" : mapAxis);
        // With fewer than three points there is no point with neighbours on both sides, so the
        // points are written back as parsed.
        if (points.size() < 3) {
            return MapStringUtil.getStringToLatlng(points);
        }
        List<LatLng> result = new ArrayList<>();
        result.add(points.get(0));
        for (int i = 1; i < points.size() - 1; i++) {
            // Each point is compared with the last kept point, not the raw previous one, so after
            // a jump is dropped the next point is measured from the point before the jump.
            // Example: A, then B 300 m away, then C 20 m from A: B is dropped and C is kept. The
            // first and last points are always kept.
            LatLng prev = result.get(result.size() - 1);
            LatLng point = points.get(i);
            LatLng next = points.get(i + 1);
            boolean spike = distance(prev, point) > NOISE_DISTANCE && distance(prev, next) < NOISE_DISTANCE;
            if (!spike) {
                result.add(point);
            }
        }
        result.add(points.get(points.size() - 1));
        return MapStringUtil.getStringToLatlng(result);
    }

    /**
     * Douglas-Peucker 抽稀
     */
    public static String dilution(String mapAxis) {
        List<LatLng> points = MapStringUtil.getLatLngsToString(mapAxis == null ? "" : mapAxis);
        if (points.size() < 3) {
            return MapStringUtil.getStringToLatlng(points);
        }
        boolean[] keep = new boolean[points.size()];
        // The endpoints are fixed before the recursion, which only ever marks interior points.
        keep[0] = keep[points.size() - 1] = true;
        douglasPeucker(points, 0, points.size() - 1, keep);
        List<LatLng> result = new ArrayList<>();
        for (int i = 0; i < points.size(); i++) {
            if (keep[i]) {
                result.add(points.get(i));
            }
        }
        return MapStringUtil.getStringToLatlng(result);
    }

    private static void douglasPeucker(List<LatLng> points, int start, int end, boolean[] keep) {
        // A span with no point between its ends has nothing to test.
        if (end - start < 2) {
            return;
        }
        double maxDistance = 0;
        int index = start;
        for (int i = start + 1; i < end; i++) {
            double d = distanceToSegment(points.get(i), points.get(start), points.get(end));
            if (d > maxDistance) {
                maxDistance = d;
                index = i;
            }
        }
        // Only a deviation strictly over 3 m splits the span: the farthest point is kept, and both
        // halves, which share it as an endpoint, are checked again. If no point is that far, every
        // interior point of the span is dropped.
        if (maxDistance > DILUTION_TOLERANCE) {
            keep[index] = true;
            douglasPeucker(points, start, index, keep);
            douglasPeucker(points, index, end, keep);
        }
    }

    /**
     * 点到线段的距离（米），在以 a 为原点的局部平面上计算
     */
    private static double distanceToSegment(LatLng p, LatLng a, LatLng b) {
        // Equirectangular projection around a: 111320 m per degree of latitude, with longitude
        // degrees scaled down by cos(latitude of a).
        double mPerLat = 111320;
        double mPerLng = 111320 * Math.cos(Math.toRadians(a.latitude));
        double px = (p.longitude - a.longitude) * mPerLng, py = (p.latitude - a.latitude) * mPerLat;
        double bx = (b.longitude - a.longitude) * mPerLng, by = (b.latitude - a.latitude) * mPerLat;
        double len2 = bx * bx + by * by;
        // t is the projection of p onto ab, clamped to 0..1, so a point beyond an end is measured
        // to that end. A zero-length segment gives t = 0, so the result is the distance to a.
        // Example: a at 30° N and b 0.001° east (about 96.4 m), with p 0.00002° north of the
        // midpoint: t = 0.5 and the distance is about 2.2 m, below the tolerance.
        double t = len2 == 0 ? 0 : Math.max(0, Math.min(1, (px * bx + py * by) / len2));
        double dx = px - t * bx, dy = py - t * by;
        return Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * 两点球面距离（米）
     */
    private static double distance(LatLng a, LatLng b) {
        double lat1 = Math.toRadians(a.latitude), lat2 = Math.toRadians(b.latitude);
        double dLat = lat2 - lat1, dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        // Haversine formula on a sphere of radius 6371000 m; 0.001° of latitude comes to about 111
        // m.
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }
}
