/*
 * Turns a latitude string and a longitude string into a LatLng. It returns a fixed default point
 * whenever either string is not a plain decimal number or the value lies outside the latitude and
 * longitude ranges in the fields.
 */
package com.pelvetec.lz.main.activity.map;

import com.amap.api.maps.model.LatLng;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * LatLng验证方法
 */
public class LatlngUtils {

    // 纬度范围
    private final double MIN_LATITUDE = 3.52;

    private final double MAX_LATITUDE = 53.33;

    // 经度范围
    private final double MIN_LONGITUDE = 73.4;

    private final double MAX_LONGITUDE = 135.23;

    public LatLng checkLatlng(String lat, String lng) {

        // Every rejection path returns this same default point.
        LatLng latLng = new LatLng(39.475109, 116.163081);

        // This accepts an optional minus sign, then digits, then an optional fraction. "12.5" and
        // "-3" pass, while "1e3", ".5" and " 12" fall back to the default.
        Pattern pattern_latlng = Pattern.compile("^(-?\\d+)(\\.\\d+)?$");
        Matcher latMatcher = pattern_latlng.matcher(lat);
        Matcher lngMatcher = pattern_latlng.matcher(lng);
        if (!latMatcher.find() || !lngMatcher.find()) {
            return latLng;
        }
        double latitude = Double.valueOf(lat);
        double longitude = Double.valueOf(lng);
        // 经纬度传反时交换
        if (longitude < latitude) {
            double temp = longitude;
            longitude = latitude;
            latitude = temp;
        }
        // The range checks run on the values after any swap.
        if (latitude < MIN_LATITUDE || latitude > MAX_LATITUDE) {
            return latLng;
        }
        if (longitude < MIN_LONGITUDE || longitude > MAX_LONGITUDE) {
            return latLng;
        }
        latLng = new LatLng(latitude, longitude);
        return latLng;
    }
}
