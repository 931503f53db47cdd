/*
 * Records that the privacy notice was shown and accepted for the map, navigation and location
 * SDKs. Each SDK gets its own pair of static calls on the application from Utils.getApp(), and
 * allPrivacy runs all three pairs.
 */
package com.pelvetec.lz.amap;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.navi.NaviSetting;
import com.blankj.utilcode.util.Utils;

public class MapPrivacyUtils {

    public static void allPrivacy(){
        MapPrivacyUtils.mapPrivacy();
        MapPrivacyUtils.naviPrivacy();
        MapPrivacyUtils.locatePrivacy();
    }

    public static void mapPrivacy(){
        MapsInitializer.updatePrivacyShow(Utils.getApp(),true,true);
        MapsInitializer.updatePrivacyAgree(Utils.getApp(), true);
    }

    public static void naviPrivacy(){
        NaviSetting.updatePrivacyShow(Utils.getApp(),true,true);
        NaviSetting.updatePrivacyAgree(Utils.getApp(),true);
    }

    public static void locatePrivacy(){
        AMapLocationClient.updatePrivacyShow(Utils.getApp(),true,true);
        AMapLocationClient.updatePrivacyAgree(Utils.getApp(),true);
    }
}
