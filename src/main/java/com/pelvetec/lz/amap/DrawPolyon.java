/*
 * Adds polygons to an AMap in two styles. One has a thin colored outline and a transparent fill.
 * The other encloses a single hole and has a transparent border and a solid fill. Both place the
 * polygon at zIndex 1 and resolve resource colors through the application context.
 */
package com.pelvetec.lz.amap;

import androidx.core.content.ContextCompat;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonHoleOptions;
import com.amap.api.maps.model.PolygonOptions;
import com.pelvetec.lz.R;
import com.pelvetec.lz.utils.ApplicationManage;

import java.util.List;

/**
 * 地图图形类工具
 */
public class DrawPolyon
{

    private AMap aMap;

    public DrawPolyon(AMap aMap)
    {
        this.aMap = aMap;
    }

    //边框颜色
    public static final int defaultColor = 0xCC008FFF;

    /**
     * Border width used only by the outline-only polygon; the holed overload does not set a stroke
     * width.
     */
    private static final float polygonBorder = 3;

    /**
     * 地图蒙层颜色
     */
    public static final int MaskLayerColor = 0x77FFFFFF;

    /**
     * @param latlngs 点组
     * @return Polygon
     * @功能描述 绘制多边形
     */
    public Polygon drawPolygon(List<LatLng> latlngs)
    {
        PolygonOptions polygonOptions = new PolygonOptions();
        for (LatLng latlng : latlngs)
        {
            polygonOptions.add(latlng);
        }
        polygonOptions.strokeWidth(polygonBorder) // 多边形的边框
                .strokeColor(defaultColor) // 边框颜色
                .zIndex(1)
                .fillColor(ContextCompat.getColor(ApplicationManage.getApplicationContext(), R.color.transparent));
        return aMap.addPolygon(polygonOptions);
    }

    /**
     * @param outline 点组
     * @param holes   中空点组
     * @return 两个点组都做为参数，画空心
     */
    public Polygon drawPolygon(List<LatLng> outline, List<LatLng> holes)
    {
        PolygonOptions polygonOptions = new PolygonOptions();
        // Every point in holes goes into one PolygonHoleOptions, so this overload cuts exactly one
        // hole out of the outline.
        polygonOptions.addAll(outline);

        PolygonHoleOptions polygonHoleOptions = new PolygonHoleOptions();
        polygonHoleOptions.addAll(holes);

        polygonOptions.addHoles(polygonHoleOptions);

        polygonOptions
                .strokeColor(ContextCompat.getColor(ApplicationManage.getApplicationContext(), R.color.transparent)) // 边框颜色
                .zIndex(1)
                .fillColor(ContextCompat.getColor(ApplicationManage.getApplicationContext(), R.color.color_00B4FF));
        return aMap.addPolygon(polygonOptions);
    }
}
