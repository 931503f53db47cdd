/*
 * Converts between AMap coordinate objects and the text form "longitude,latitude", with several
 * points joined by semicolons. The parsing methods read index 0 of each comma pair as longitude
 * and index 1 as latitude. Where they catch errors, they skip the bad piece or return null or an
 * empty list instead of throwing. getStringToLatlng writes the same form back.
 */
package com.pelvetec.lz.utils;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能 地图用的工具
 */

public class MapStringUtil {

    /**
     * Longitude comes first: LatLng(30.5, 114.3) becomes "114.3,30.5"; a null point gives an empty
     * string.
     */
    public static String getStringToLatLng(LatLng latLng) {
        if (latLng == null) {
            return "";
        }
        return latLng.longitude + "," + latLng.latitude;
    }

    /**
     * No null check here, unlike the LatLng overload.
     */
    public static String getStringToLatLng(AMapLocation latLng) {
        return latLng.getLongitude() + "," + latLng.getLatitude();
    }

    public static List<String> getListToString(String date) {
        // String.split drops trailing empty pieces, so "a;b;" yields [a, b], while an empty string
        // yields one empty element.
        String[] list = date.split(";");
        List<String> latLngsList = new ArrayList<>();
        for (int i = 0; i < list.length; i++) {
            latLngsList.add(list[i]);
        }
        return latLngsList;
    }

    public static LatLng convertToLatLng(LatLonPoint latLonPoint) {
        return new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
    }

    public static LatLonPoint convertToLatLonPoint(LatLng latLng) {
        return new LatLonPoint(latLng.latitude, latLng.longitude);
    }

    public static ArrayList<LatLng> convertArrList(List<LatLonPoint> shapes) {
        ArrayList<LatLng> lineShapes = new ArrayList<LatLng>();
        for (LatLonPoint point : shapes) {
            LatLng latLngTemp = convertToLatLng(point);
            lineShapes.add(latLngTemp);
        }
        return lineShapes;
    }

    public static List<LatLng> getLatLngsToString(String latLngs) {
        List<LatLng> latLngsList = new ArrayList<>();
        // latLngs must not be null; an empty string returns an empty list.
        if (latLngs.isEmpty()) {
            return latLngsList;
        }
        String[] list = latLngs.split(";");
        for (int i = 0; i < list.length; i++) {
            try {
                // Non-breaking spaces are stripped first; each piece that fails to parse or lacks
                // a comma is printed and skipped, so "114.3,30.5;x;114.4,30.6" gives two points.
                String[] strings = list[i].replace("\u00A0", "").replace(";", "").split(",");
                latLngsList.add(new LatLng(Double.valueOf(strings[1]), Double.valueOf(strings[0])));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return latLngsList;
    }

    public static LatLng getLatLngs(String latLngs) {

        try {
            if (latLngs == null || latLngs.isEmpty()) {
                return null;
            }
            String[] strings = latLngs.replace("\u00A0", "").replace(";", "").split(",");
            // A piece without a comma has one part and returns null instead of throwing.
            if (strings.length <= 1) {
                return null;
            }
            return new LatLng(Double.valueOf(strings[1]), Double.valueOf(strings[0]));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * 获取的起点和重点
     *
     * @param latLngs
     * @return
     */
    public static List<LatLng> getLatLngsStartEndToString(String latLngs) {
        try {

            String[] list = latLngs.split(";");
            List<LatLng> latLngsList = new ArrayList<>();
            String[] stringEnd;
            // For "1,2;3,4;5,6" the result is [LatLng(2,1), LatLng(6,5)]; a single point gives a
            // one-element list, and bad numbers or a missing comma give an empty list.
            String[] strings = list[0].split(",");
            stringEnd = list[list.length - 1].split(",");
            latLngsList.add(new LatLng(Double.valueOf(strings[1]), Double.valueOf(strings[0])));
            if (list.length > 1) {
                latLngsList.add(new LatLng(Double.valueOf(stringEnd[1]), Double.valueOf(stringEnd[0])));
            }
            return latLngsList;
        } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }


    public static String getStringToLatlng(List<LatLng> latLngs) {

        StringBuffer stringBuffer = new StringBuffer();
        for (LatLng latLng : latLngs) {
            // A separator is written only once the buffer holds text, so a leading null point,
            // which contributes "", adds no stray semicolon.
            if (stringBuffer.toString().isEmpty()) {
                stringBuffer.append(getStringToLatLng(latLng));
            } else {
                stringBuffer.append(";" + getStringToLatLng(latLng));
            }
        }
        return stringBuffer.toString();
    }
}
