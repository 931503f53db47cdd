/*
 * Wraps an AMap instance to add polylines built from LatLng lists or from coordinate strings, and
 * to change or remove them afterwards. Each drawing overload collects points into a
 * PolylineOptions and applies geodesic rendering, round caps and joins, a width, a dotted flag, a
 * zIndex from lv and a color. It then passes the options to aMap.addPolyline and returns the
 * resulting Polyline. The public color and width constants are meant to be passed into these
 * methods or into the setters. The setters ignore a null polyline, so the null that some drawing
 * overloads return can be handed straight to them.
 */
package com.pelvetec.lz.amap;

import android.text.TextUtils;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.pelvetec.lz.utils.MapStringUtil;

import java.util.List;

public class DrawPolyLine
{
    /**
     * Map that every drawing overload adds to; the constructor sets it once.
     */
    private AMap aMap;

    public DrawPolyLine(AMap aMap)
    {
        this.aMap = aMap;
    }

    //高亮线颜色
    public static final int highLightPathColor = 0xFFFEC200;
    //正常线颜色
    public static final int defaultColor = 0xFF6B95F7;

    //区间边界线颜色
    public static final int areaBoundColor = 0xCC008FFF;
    //区间子边界线颜色
    public static final int areaChildBoundColor = 0xCCFF2837;
    //区间被点击或高亮后的颜色
    public static final int clickPathColor = 0xFFFEC200;
    //绘制路线颜色
    public static final int drawPathColor = 0x99FF0006;

    /**
     * @功能描述 收藏轨迹默认颜色
     */
    public static final int[] defaultColors = {0xFF86D9FF, 0xFF66BD6D, 0xFFDBBD58, 0xFFDB7858, 0xFF6458DB, 0xFFD66BDB, 0xFFDB3E3F};

    /**
     * ARGB int like the other colors; its top byte 0x99 makes it partly transparent.
     */
    public static final int collectDefaultColor = 0x99888888;

    //高亮线宽
    public static final int highLightWidth = 28;
    //正常线宽
    public static final int lineWidth = 16;

    public static final int trackLineWidth = 12;


    //行政区域线宽
    public static final int townBoundlineWidth = 11;

    /**
     * The alpha byte is zero, so a line drawn in this color is fully transparent.
     */
    public static final int AlphaPathColor = 0x00FFFFFF;

    /**
     * @param latlngs 点组
     * @return
     * @功能描述 绘制区间端边界线
     */
    public Polyline drawPolyline(List<LatLng> latlngs, boolean islineType, int bordercolor, int lv)
    {
        // An empty list returns null instead of a polyline, and latlngs must be non-null because
        // isEmpty is called on it.
        if (!latlngs.isEmpty())
        {
            PolylineOptions polylineOptions = new PolylineOptions();
            for (LatLng latlng : latlngs)
            {
                polylineOptions.add(latlng);
            }
            // A lone point is added a second time, so a one-element list [p] produces the vertex
            // sequence p, p.
            if (latlngs.size() == 1)
            {
                polylineOptions.add(latlngs.get(0));
            }
            // true draws a dashed line and false a solid one.
            polylineOptions.setDottedLine(islineType);
            // The width is fixed at lineWidth (16) here; the overload below takes the width from
            // the caller.
            return aMap.addPolyline(polylineOptions.geodesic(true)
                    .width(lineWidth)
                    .zIndex(lv)
                    .lineCapType(PolylineOptions.LineCapType.LineCapRound)
                    .lineJoinType(PolylineOptions.LineJoinType.LineJoinRound)
                    .color(bordercolor));

        }
        return null;
    }


    /**
     * Same as the overload above except that the caller supplies the width and the dotted line
     * type is set to 1.
     */
    public Polyline drawPolyline(List<LatLng> latlngs, boolean islineType, int bordercolor, int lv, int width)
    {
        if (!latlngs.isEmpty())
        {
            PolylineOptions polylineOptions = new PolylineOptions();
            for (LatLng latlng : latlngs)
            {
                polylineOptions.add(latlng);
            }
            if (latlngs.size() == 1)
            {
                polylineOptions.add(latlngs.get(0));
            }
            polylineOptions.setDottedLine(islineType);
            return aMap.addPolyline(polylineOptions.geodesic(true)
                    .width(width)
                    .setDottedLineType(1)
                    .lineCapType(PolylineOptions.LineCapType.LineCapRound)
                    .lineJoinType(PolylineOptions.LineJoinType.LineJoinRound)
                    .zIndex(lv)
                    .color(bordercolor));

        }
        return null;
    }

    /**
     * @param oldlatlng
     * @param newlatlng    点组
     * @param isChildtType
     * @param bordercolor
     * @param lv
     * @return
     * @功能描述 绘制高亮端边界线
     */
    public Polyline drawPolyline(Polyline polyline, LatLng oldlatlng, LatLng newlatlng, boolean isChildtType, int bordercolor, int lv)
    {
        // With no existing polyline, this starts a two-point line from oldlatlng to newlatlng.
        // Otherwise it extends the given line by newlatlng only, and oldlatlng is not used.
        // Example: (null, A, B) gives A-B, and a second call passing that line with (B, C) gives
        // A-B-C.
        if (polyline == null)
        {
            PolylineOptions polylineOptions = new PolylineOptions().add(oldlatlng,
                    newlatlng);
            polylineOptions.setDottedLine(isChildtType);
            polylineOptions.lineCapType(PolylineOptions.LineCapType.LineCapRound);
            polylineOptions.lineJoinType(PolylineOptions.LineJoinType.LineJoinRound);
            return aMap.addPolyline(polylineOptions
                    .geodesic(true)
                    .width(lineWidth)
                    .zIndex(lv)
                    .color(bordercolor));
        }
        else
        {
            // Reads the stored options, appends the point and writes them back with setOptions.
            // Color, width and zIndex keep their stored values, and bordercolor, lv and
            // isChildtType are not applied on this branch. The same instance is returned, so the
            // caller keeps one handle while the line grows.
            PolylineOptions polylineOptions = polyline.getOptions();
            polylineOptions.add(newlatlng);
            polylineOptions.lineCapType(PolylineOptions.LineCapType.LineCapRound);
            polylineOptions.lineJoinType(PolylineOptions.LineJoinType.LineJoinRound);
            polyline.setOptions(polylineOptions);
            return polyline;
        }

    }

    /**
     * @param polyline
     * @param latlngs
     * @param islineType
     * @param bordercolor
     * @param lv
     * @return
     * @功能描述 绘制高亮端边界线
     */

    public Polyline drawPolyline(Polyline polyline, List<LatLng> latlngs, boolean islineType, int bordercolor, int lv)
    {
        // Always adds a new polyline from latlngs. Unlike the list overloads above, an empty list
        // is not checked and a single point is not doubled.
        PolylineOptions polylineOptions = new PolylineOptions();
        for (int index = 0; index < latlngs.size(); index++)
        {
            polylineOptions.add(latlngs.get(index));
        }
        polylineOptions.setDottedLine(islineType);
        return aMap.addPolyline(polylineOptions
                .geodesic(true)
                .width(lineWidth)
                .lineCapType(PolylineOptions.LineCapType.LineCapRound)
                .lineJoinType(PolylineOptions.LineJoinType.LineJoinRound)
                .zIndex(lv)
                .color(bordercolor));
    }


    /**
     * @param latlngs
     * @param islineType
     * @param bordercolor
     * @param lv
     * @return
     * @功能描述 绘制区间端边界线
     */
    public Polyline drawPolyline(String latlngs, boolean islineType, int bordercolor, int lv)
    {
        // TextUtils.isEmpty is true for both null and "", and either one returns null.
        if (!TextUtils.isEmpty(latlngs))
        {
            // The input is a ';'-separated list of "lng,lat" pairs: index 1 becomes the latitude
            // and index 0 the longitude. For example "120.1,30.2;120.3,30.4" yields
            // LatLng(30.2,120.1) and then LatLng(30.4,120.3).
            String[] strings = latlngs.split(";");
            PolylineOptions polylineOptions = new PolylineOptions();
            for (int i = 0; i < strings.length; i++)
            {
                String[] latlng = strings[i].split(",");
                // A pair whose numbers fail to parse is logged and skipped, and the remaining
                // pairs still form the line.
                try
                {
                    polylineOptions.add(new LatLng(Double.valueOf(latlng[1]), Double.valueOf(latlng[0])));
                }
                catch (NumberFormatException e)
                {
                    e.printStackTrace();
                }
            }
            // With a single pair, that same pair string is passed to MapStringUtil.getLatLngs and
            // what it returns is added. This is the counterpart of the single-point case in the
            // list overloads.
            if (strings.length == 1)
            {
                polylineOptions.add(MapStringUtil.getLatLngs(strings[0]));
            }
            polylineOptions.setDottedLine(islineType);
            polylineOptions.lineCapType(PolylineOptions.LineCapType.LineCapRound);
            polylineOptions.lineJoinType(PolylineOptions.LineJoinType.LineJoinRound);
            return aMap.addPolyline(polylineOptions.geodesic(true)
                    .width(lineWidth)
                    .zIndex(lv)
                    .color(bordercolor));
        }
        return null;
    }


    /**
     * @param latlngs
     * @param islineType
     * @param bordercolor
     * @param lv
     * @return
     * @功能描述 绘制区间端边界线
     */
    public Polyline drawPolyline(String latlngs, boolean islineType, int width, int bordercolor, int lv)
    {
        // Parses the string the same way as the overload above but takes the width from the
        // caller. Here width comes before bordercolor, the reverse of the list overload with a
        // width.
        if (!TextUtils.isEmpty(latlngs))
        {
            String[] strings = latlngs.split(";");
            PolylineOptions polylineOptions = new PolylineOptions();
            for (int i = 0; i < strings.length; i++)
            {
                String[] latlng = strings[i].split(",");
                try
                {
                    polylineOptions.add(new LatLng(Double.valueOf(latlng[1]), Double.valueOf(latlng[0])));
                }
                catch (NumberFormatException e)
                {
                    e.printStackTrace();
                }
            }
            if (strings.length == 1)
            {
                polylineOptions.add(MapStringUtil.getLatLngs(strings[0]));
            }
            polylineOptions.setDottedLine(islineType);
            polylineOptions.lineCapType(PolylineOptions.LineCapType.LineCapRound);
            polylineOptions.lineJoinType(PolylineOptions.LineJoinType.LineJoinRound);
            return aMap.addPolyline(polylineOptions.geodesic(true)
                    .width(width)
                    .zIndex(lv)
                    .color(bordercolor));
        }
        return null;
    }


    /**
     * @param polyline
     * @param b
     * @功能描述 设置道路是否可见
     */
    public void setPolylineVisible(Polyline polyline, boolean b)
    {
        // Each setter below does nothing when polyline is null, which matches the null the drawing
        // overloads return for empty input.
        if (polyline != null)
            polyline.setVisible(b);
    }

    /**
     * @param polyline
     * @param lv
     * @功能描述 设置道路的lv
     */
    public void setPolylineZIndex(Polyline polyline, int lv)
    {
        if (polyline != null)
            polyline.setZIndex(lv);
    }

    /**
     * @param polyline
     * @功能描述 销毁某个道路
     */
    public void polylineDestory(Polyline polyline)
    {
        // Takes the line off the map; a null polyline is ignored.
        if (polyline != null)
            polyline.remove();
    }

    /**
     * @param polyline
     * @param color
     * @功能描述 设置道路颜色
     */
    public void setPolylineColor(Polyline polyline, int color)
    {
        if (polyline != null)
            polyline.setColor(color);
    }

    /**
     * @param polyline
     * @param dottedLine
     * @功能描述 设置道路虚线
     */
    public void setPolylineType(Polyline polyline, boolean dottedLine)
    {
        if (polyline != null)
            polyline.setDottedLine(dottedLine);
    }

    /**
     * @param polyline
     * @param width
     * @功能描述 设置道路宽度
     */
    public void setPolylineWidth(Polyline polyline, float width)
    {
        // Takes a float, whereas the drawing overloads take int widths such as lineWidth.
        if (polyline != null)
            polyline.setWidth(width);
    }
}
