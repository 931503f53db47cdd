/*
 * Drives one SmoothMoveMarker that animates an icon along a list of points on an AMap.
 * initSmoothMoveMarker must run before setPosition or setPoints, because both use the marker it
 * creates.
 */
package com.pelvetec.lz.amap;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.utils.overlay.SmoothMoveMarker;
import com.pelvetec.lz.R;

import java.util.List;

public class SmoothMoveUtil
{
    private SmoothMoveMarker moveMarker;
    private AMap aMap;

    public SmoothMoveUtil(AMap aMap)
    {
        this.aMap = aMap;
    }


    public void initSmoothMoveMarker()
    {
        // Calling this again replaces the stored marker with a new one.
        moveMarker = new SmoothMoveMarker(aMap);
        moveMarker.setDescriptor(BitmapDescriptorFactory.fromResource(R.mipmap.road_mylacate_icon));
    }

    /**
     * @param latLng
     * @功能描述 设置位置
     */
    public void setPosition(LatLng latLng)
    {
        moveMarker.setPosition(latLng);
    }


    /**
     * @param navigateTraceVOList 点组
     * @功能描述 设置轨迹
     */
    public void setPoints(List<LatLng> navigateTraceVOList)
    {
        moveMarker.setPoints(navigateTraceVOList);
        // The total duration is reset to 40 after every setPoints, so the animation length does
        // not depend on how many points are passed.
        moveMarker.setTotalDuration(40);
    }

}
