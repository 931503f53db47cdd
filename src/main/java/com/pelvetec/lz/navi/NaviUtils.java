/*
 * Entry points that request six permissions through RxPermissions. Once the result is true, each
 * builds a NaviComponent for a marker, or for a coordinate with a title, and calls startNavi.
 * Because permissions are handled here, NaviComponent.toNavigation's own check is bypassed. A null
 * marker or coordinate returns without any message.
 */
package com.pelvetec.lz.navi;

import android.Manifest;
import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.pelvetec.lz.R;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import es.dmoral.toasty.Toasty;

public class NaviUtils {

    public static void startNavi(Context context, Marker marker) {
        if (marker == null) return;
        // The context must be an AppCompatActivity for this cast; RxPermissions ties the request
        // to that activity.
        RxPermissions rxPermissions = new RxPermissions((AppCompatActivity) context);

        rxPermissions.request(Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.WAKE_LOCK,
                Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.CHANGE_WIFI_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(granted -> {
                    // granted is true only when every requested permission is granted; refusing
                    // any one shows an info toast asking to enable location.
                    if (granted) {
                        NaviComponent naviComponent = new NaviComponent(context, marker);
                        naviComponent.startNavi();
                    } else {
                        ToastUtil.showInfo(context, "请开启定位");
                    }
                });
    }

    public static void startNavi(Activity context, LatLng latLng, String title) {
        if (latLng == null) return;
        // Here a FragmentActivity is enough; any other kind of Activity fails at this cast.
        RxPermissions rxPermissions = new RxPermissions((FragmentActivity) context);

        rxPermissions.request(Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.WAKE_LOCK,
                Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.CHANGE_WIFI_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(granted -> {
                    if (granted) {
                        NaviComponent naviComponent = new NaviComponent(context, latLng,
                                title);
                        naviComponent.startNavi();
                    } else {
                        // On refusal, the toast text comes from the type_maohao string resource
                        // rather than a fixed message.
                        Toasty.info(context, CommonUtils.getResString(R.string.type_maohao)).show();
                    }
                });
    }
}
