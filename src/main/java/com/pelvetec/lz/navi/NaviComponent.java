/*
 * Takes one destination, either a map marker or a coordinate with a title, and opens a route to it
 * in the installed Amap or Baidu map app or in the Amap in-app route page. startNavi checks which
 * of the two apps are installed. If either is, it shows NaviChooseDialog and sends codes 1, 2 and
 * 3 to the Amap app, the Baidu app and the in-app page; if neither is, it opens the in-app page
 * directly. Each launch method looks up the destination the same way: the marker wins over the
 * coordinate, and a missing or empty title becomes a default label. With neither a marker nor a
 * coordinate, a short toast reports bad parameters. toNavigation puts a location permission check
 * in front of startNavi.
 */
package com.pelvetec.lz.navi;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviType;
import com.amap.api.navi.AmapPageType;
import com.blankj.utilcode.util.Utils;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.net.URISyntaxException;

@SuppressWarnings("all")
public class NaviComponent {

    private static final String TAG = NaviComponent.class.getSimpleName();

    /**
     * Fixed start and end coordinate pairs, used only by the two ...ByLoca methods and never by
     * the destination passed in.
     */
    private static final double LATITUDE_QIDIAN = 28.196744;
    private static final double LONGTITUDE_QIDIAN = 113.037904;
    private static final double LATITUDE_ZHONGDIAN = 28.193159;
    private static final double LONGTITUDE_ZHONGDIAN = 113.036427;

    private static final double LATITUDE_A = 28.190300;
    private static final double LONGTITUDE_A = 113.031738;
    private static final double LATITUDE_B = 28.187519;
    private static final double LONGTITUDE_B = 113.029713;
    /**
     * Install flags, refreshed on each startNavi call and read by getViewByNaviType to decide
     * which radio buttons exist.
     */
    private boolean isGaode;
    private boolean isBaidu;
    /**
     * The marker constructor sets only marker, and the other constructor sets latLng and title;
     * each launch method checks marker first.
     */
    private Marker marker = null;
    private LatLng latLng = null;
    private String title = null;
    private Context context = null;
    /**
     * Radio id last selected in getViewByNaviType; it stays 0 until that method runs.
     */
    private int curCheck = 0;
    /**
     * Assigned by startNavi before the dialog is shown, so by the time a row is tapped the click
     * callback can dismiss it.
     */
    Dialog dialog = null;

    public NaviComponent(Context context, LatLng latLng, String title) {
        this.context = context;
        this.latLng = latLng;
        this.title = title;
    }

    public NaviComponent(Context context,
                         Marker endMarker) {
        this.context = context;
        this.marker = endMarker;
    }

    //需要供外部调用    调用前需要初始化参数
    public void toNavigation() {
        // Navigation starts here only when fine location is already granted; otherwise the system
        // prompt is raised and this call ends, and nothing in this class resumes it.
        requestPermission();
    }

    public void startNavi() {
        /**
         * 先检查手机中是否安装有百度或高德地图
         */
        isGaode = isPkgInstalled("com.autonavi.minimap");
        isBaidu = isPkgInstalled("com.baidu.BaiduMap");
        if (isGaode || isBaidu) {
            // The callback runs when a row is tapped; every code, including one outside 1 to 3,
            // ends with the dialog dismissed.
            NaviChooseDialog.Builder builder = new NaviChooseDialog.Builder(context, isGaode, isBaidu, new NaviChooseDialog.IClickCallBack() {
                @Override
                public void onIconClick(int type) {
                    switch (type) {
                        case 1:
                            setUpGaodeAppByMine();
                            break;
                        case 2:
                            setUpBaiduAPPByMine();
                            break;
                        case 3:
                            setUpNaviComponent();
                            break;
                    }
                    dialog.dismiss();
                }
            });
            dialog = builder.create();
            dialog.show();
        } else {
            // With neither app installed, the chooser is skipped and the Amap in-app route page
            // opens at once.
            setUpNaviComponent();
        }
    }

    private void requestPermission() {
        int check = ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
        if (check != PackageManager.PERMISSION_GRANTED) {
            // Casts the context to Activity, so this path needs an Activity context. The result is
            // delivered to that Activity under request code 200, not back to this class.
            ActivityCompat.requestPermissions((Activity) context, new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION}, 200);
            return;
        }
        startNavi();
    }


    /**
     * Builds a radio-button chooser whose ids 1, 2 and 3 match the dialog codes. The first
     * installed app, Amap before Baidu, is preselected and stored in curCheck, and the in-app
     * option is always added last. Example: with only Baidu installed, the group holds buttons 2
     * and 3, with 2 checked and curCheck set to 2.
     */
    private View getViewByNaviType() {
        RadioGroup radioGroup = new RadioGroup(context);
        if (isGaode) {
            RadioButton radioButton = new RadioButton(context);
            radioButton.setText("高德地图");
            radioButton.setId(1);
            radioGroup.addView(radioButton);
        }
        if (isBaidu) {

            RadioButton radioButton = new RadioButton(context);
            radioButton.setText("百度地图");
            radioButton.setId(2);
            radioGroup.addView(radioButton);
        }
        // With neither app installed, no button is checked and curCheck keeps its earlier value.
        if (isGaode) {
            radioGroup.check(1);
            curCheck = 1;
        } else if (isBaidu) {
            radioGroup.check(2);
            curCheck = 2;
        }

        RadioButton radioButton = new RadioButton(context);
        radioButton.setText("导航组件");
        radioButton.setId(3);
        radioGroup.addView(radioButton);
        radioGroup.setPadding(70, 20, 0, 0);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Keeps curCheck in step with the user's later selections after the initial check.
                curCheck = checkedId;
            }
        });
        return radioGroup;
    }

    /**
     * 使用高德导航组件
     */
    private void setUpNaviComponent() {
        LatLng target = null;
        String title = null;
        // The marker takes priority; latLng and title are used only when no marker was given.
        if (marker != null) {
            target = this.marker.getPosition();
            title = this.marker.getTitle();
        } else if (latLng != null) {
            target = this.latLng;
            title = this.title;
        } else {
            Toast.makeText(context, "参数有误", Toast.LENGTH_SHORT).show();
            return;
        }
        // A null or empty title is replaced with a fixed label so the POI always has a name.
        if (title == null || "".equals(title)) {
            title = "目标位置";
        }
        // The title serves as both the POI name and its id.
        Poi end = new Poi(title, target, title);
        // Only the end point is given; the start and waypoints are null, and the page opens in
        // route mode for driving.
        AmapNaviParams params = new AmapNaviParams(null, null, end, AmapNaviType.DRIVER, AmapPageType.ROUTE);
        // Launched with the application context from Utils.getApp() rather than the stored
        // context, and with no listener.
        AmapNaviPage.getInstance().showRouteActivity(Utils.getApp(), params, null);
    }

    public void onMapLongClick(LatLng latLng) {
    }


    /**
     * 启动高德地图自行规划路线
     */
    private void setUpGaodeAppByLoca() {
        try {
            // Opens the Amap app with a route between the fixed A and B coordinates; a malformed
            // URI string lands in the URISyntaxException catch.
            Intent intent = Intent
                    .getIntent("androidamap://route?sourceApplication=softname&slat=" + LATITUDE_A + "&slon=" + LONGTITUDE_A +
                            "&sname=万家丽国际Mall&dlat=" + LATITUDE_B + "&dlon=" + LONGTITUDE_B + "&dname=东郡华城广场|A座&dev=0&m=0&t=1");
            // The activity starts only when the app is installed; otherwise only a log line is
            // written.
            if (isPkgInstalled("com.autonavi.minimap")) {
                context.startActivity(intent);
                Log.e(TAG, "高德地图客户端已经安装");
            } else {
                Log.e(TAG, "没有安装高德地图客户端");
            }
        } catch (URISyntaxException e) {

            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
            Toasty.error(context, "发生错误，无法打开地图").show();
        }
    }


    /**
     * 根据名字启动高德地图
     */
    private void setUpGaodeAppByName() {

        try {

            // Same launch as the coordinate version, but the start and end are given only as text
            // names for the app to resolve.
            Intent intent = Intent.getIntent("androidamap://route?sourceApplication=softname&sname=万家丽国际Mall&dname=东郡华城广场|A座&dev=0&m=0&t=1");
            if (isPkgInstalled("com.autonavi.minimap")) {
                context.startActivity(intent);
                Log.e(TAG, "高德地图客户端已经安装");
            } else {
                Log.e(TAG, "没有安装高德地图客户端");
            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
            Toasty.error(context, "发生错误，无法打开地图").show();
        }
    }

    /**
     * 我的位置-> 指定目标 导航线路（经纬度）
     */
    private void setUpGaodeAppByMine() {

        LatLng target = null;
        String title = null;
        // Same destination lookup as setUpNaviComponent: the marker first, then latLng with title.
        if (marker != null) {
            target = this.marker.getPosition();
            title = this.marker.getTitle();
        } else if (latLng != null) {
            target = this.latLng;
            title = this.title;
        } else {
            Toast.makeText(context, "参数有误", Toast.LENGTH_SHORT).show();
            return;
        }
        if (title == null || "".equals(title)) {
            title = "目标位置";
        }

        try {
            // Routes from the device's current position in the Amap app, passing the target's
            // coordinates unchanged and the title as the destination name. Example: target 28.19,
            // 113.03 with title X gives ...&dlat=28.19&dlon=113.03&dname=X&dev=0&m=0&t=1.
            Intent intent = Intent.getIntent("androidamap://route?sourceApplication=softname&sname=我的位置&dlat="
                    + target.latitude + "&dlon=" + target.longitude + "&dname=" + title + "&dev=0&m=0&t=1");
            if (isPkgInstalled("com.autonavi.minimap")) {
                // Both exception branches below also cover this call, so a failed start is caught
                // rather than thrown to the dialog callback.
                context.startActivity(intent);
                Log.e(TAG, "高德地图客户端已经安装");
            } else {
                Log.e(TAG, "没有安装高德地图客户端");
            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
            Toasty.error(context, "发生错误，无法打开地图").show();
        }
    }

    /**
     * 启动百度地图自行规划路线
     */
    private void setUpBaiduAPPByLoca() {
        try {
            // The #Intent;...;end suffix makes Intent.getIntent build an intent with the bdapp
            // scheme aimed at the Baidu package; it asks for a driving route between the fixed
            // QIDIAN and ZHONGDIAN points.
            Intent intent = Intent
                    .getIntent("intent://map/direction?origin=latlng:" + LATITUDE_QIDIAN + "," + LONGTITUDE_QIDIAN +
                            "|name:万家丽国际Mall&destination=latlng:" + LATITUDE_ZHONGDIAN + "," + LONGTITUDE_ZHONGDIAN
                            + "|name:东郡华城广场|A座&mode=driving&src=yourCompanyName|yourAppName#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
            if (isPkgInstalled("com.baidu.BaiduMap")) {
                context.startActivity(intent);
                Log.e(TAG, "百度地图客户端已经安装");
            } else {
                Log.e(TAG, "没有安装百度地图客户端");
            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
            Toasty.error(context, "发生错误，无法打开地图").show();

        }
    }

    /**
     * 根据名字启动百度地图
     */
    private void setUpBaiduAPPByName() {
        try {
            // Same Baidu launch, with the start and destination given only as names.
            Intent intent = Intent
                    .getIntent("intent://map/direction?" +
                            "origin=万家丽国际Mall&destination=东郡华城广场|A座&mode=driving&src=yourCompanyName|yourAppName#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
            if (isPkgInstalled("com.baidu.BaiduMap")) {
                context.startActivity(intent);
                Log.e(TAG, "百度地图客户端已经安装");
            } else {
                Log.e(TAG, "没有安装百度地图客户端");
            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
            Toasty.error(context, "发生错误，无法打开地图").show();

        }
    }

    /**
     * 我的位置-> 指定目标 导航线路
     */
    private void setUpBaiduAPPByMine() {
        LatLng target = null;
        String title = null;
        // Same destination lookup as the Amap version, so both apps receive the same target and
        // title.
        if (marker != null) {
            target = this.marker.getPosition();
            title = this.marker.getTitle();
        } else if (latLng != null) {
            target = this.latLng;
            title = this.title;
        } else {
            Toast.makeText(context, "参数有误", Toast.LENGTH_SHORT).show();
            return;
        }
        if (title == null || "".equals(title)) {
            title = "目标位置";
        }
        try {
            double latT = target.latitude;
            double lontT = target.longitude;
            // The target's coordinates pass through GPSUtil.gcj02_To_Bd09 before going to Baidu,
            // and the Amap path skips this step. Index 0 is written as latitude and index 1 as
            // longitude in the destination.
            double[] dTarget = GPSUtil.gcj02_To_Bd09(latT, lontT);

            // This route asks for mode=transit, while the fixed-point Baidu routes ask for
            // driving; the title follows name: in the destination.
            Intent intent = Intent
                    .getIntent("intent://map/direction?origin=我的位置&destination=latlng:"
                            + dTarget[0] + "," + dTarget[1] + "|name:" + title + "&mode=transit&src=yourCompanyName|yourAppName#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
            if (isPkgInstalled("com.baidu.BaiduMap")) {
                context.startActivity(intent);
                Log.e(TAG, "百度地图客户端已经安装");
            } else {
                Log.e(TAG, "没有安装百度地图客户端");
            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
            Toasty.error(context, "发生错误，无法打开地图").show();

        }
    }

    /**
     * 检查包名是否已经安装
     *
     * @param packagePath
     * @return false -> 未安装； true -> 已安装
     */
    private boolean isInstallByRead(String packagePath) {
        // Counts a package as installed when the path /data/data/ followed by the package name
        // exists as seen through this app's file access.
        return new File("/data/data/" + packagePath).exists();
    }

    /**
     * 方法描述：判断某一应用是否安装
     *
     * @param packagename 包名
     * @return boolean
     */
    private boolean isPkgInstalled(String packagename) {
        PackageManager pm = context.getPackageManager();

        try {
            // Flag 1 is PackageManager.GET_ACTIVITIES; only whether the lookup succeeds matters,
            // and the returned info is discarded.
            pm.getPackageInfo(packagename, 1);
        } catch (PackageManager.NameNotFoundException localNameNotFoundException) {
            return false;
        } catch (Exception localException) {
            // Any exception, not only a missing package, is reported as not installed.
            return false;
        }
        return true;
    }
}
