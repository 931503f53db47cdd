/*
 * Shows one device passed in through the Intent: header text, a list of label and value rows, an
 * AMap view with the stored area boundary and a marker at the device's GPS position, and a check
 * image fetched on demand. init reads the "info" extra first, then builds the views, the map and
 * the list. initView fills infoItems before initRecycle hands that same list to the adapter.
 * Tapping the check-lens text, or any child of the status layout wrapped around the image, calls
 * sendVerify. On success sendVerify chains getVerImg, whose result switches the status layout to
 * success or error.
 */
package com.pelvetec.lz.main.activity.diseaseDiscern.device;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.Marker;
import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.infocollect.poi.InfoListItemAdapter;
import com.pelvetec.lz.amap.AMapControlt;
import com.pelvetec.lz.amap.DrawMarker;
import com.pelvetec.lz.amap.DrawPolyLine;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.diseaseDiscern.DiseaseDeviceImgInfo;
import com.pelvetec.lz.model.diseaseDiscern.DiseaseDeviceInfo;
import com.pelvetec.lz.model.poi.InfoItemBean;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.EasySubscriber;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.other.OtherServiceManage;
import com.pelvetec.lz.network.rxjava.TransformUtils;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.MapStringUtil;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.utils.bitmap.BitmapUtil;
import com.pelvetec.lz.utils.preferencesUtil.SharedPreferencesHelper;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.ArrayList;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

import rx.Observable;

/**
 * 设备详情
 */
public class DDDeviceInfoActivity extends BaseActivity implements OnNoDoubleClickLisetener {


    private Toolbar toolbar;
    private TextView toolbarTitle;
    private TextureMapView mapView;//地图控件
    private RecyclerView rvInfo;

    private DiseaseDeviceInfo info;//设备详情
    private DrawMarker drawMarker;//绘制marker工具
    private InfoListItemAdapter infoListItemAdapter;
    private List<InfoItemBean> infoItems = new ArrayList<>();//详情点集合
    private DrawPolyLine polyLineUtil;//地图绘制线工具

    private TextView tvArea;//地区
    private TextView tvDeviceNum;//设备编号
    private TextView tvTime;//创建时间

    private AMapControlt aMapControlt;//amap控制器

    private Marker marker;//设备位置标记

    private String boundLatLngs;

    private TextView tvCheckLens;
    private ImageView ivCheckPic;
    private Group groupCheck;
    private StatusLayoutManager statusLayoutManager;


    /**
     * Puts the device under the "info" key that init reads back with getParcelableExtra, so the
     * model must stay Parcelable.
     */
    public static void startInstance(Context context, DiseaseDeviceInfo deviceInfo) {
        Intent intent = new Intent(context, DDDeviceInfoActivity.class);
        intent.putExtra("info", deviceInfo);
        context.startActivity(intent);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_disease_device_info;
    }

    @Override
    public void initFindView() {
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        toolbarTitle = (TextView) findView(R.id.toolbar_title);
        tvArea = (TextView) findView(R.id.tv_area);
        tvDeviceNum = (TextView) findView(R.id.tv_device_num);
        tvTime = (TextView) findView(R.id.tv_time);
        mapView = (TextureMapView) findView(R.id.mapview);
        rvInfo = (RecyclerView) findView(R.id.rv_info);

        tvCheckLens = (TextView) findView(R.id.group_tv_check_lens);
        ivCheckPic = (ImageView) findView(R.id.group_iv_pic);
        groupCheck = (Group) findView(R.id.group_check);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Null when the screen is started without the extra; initView and drawMap check for null
        // and then skip all device content.
        info = getIntent().getParcelableExtra("info");
        // initView must run before initRecycle because it adds the rows to infoItems that the
        // adapter is built with.
        initView();
        initMap(savedInstanceState);
        initRecycle();
    }

    private void initView() {
        initToolbar(toolbar, toolbarTitle, CommonUtils.getResString(R.string.function_d_d_device) +
                CommonUtils.getResString(R.string.info));

        if (info != null) {
            tvDeviceNum.setText(info.getDeviceSn());
            tvArea.setText(info.getAreaName());
            tvTime.setText(DateTimeUtil.getTime(info.getCreateTime()));
            // Only 1 counts as online: a green status row and the visible check group. Any other
            // value gives a grey offline row, hides the group and adds the offline time row below.
            // For example, 1 yields three rows (status, plate, principal) and 0 yields four.
            if (info.getIsEnable() == 1) {
                infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.device_status), CommonUtils.getResString(R.string.online), CommonUtils.getResColor(R.color.color_2BB820)));
                groupCheck.setVisibility(View.VISIBLE);
            } else {
                infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.device_status), CommonUtils.getResString(R.string.Offline), CommonUtils.getResColor(R.color.textcolor_757575)));
                groupCheck.setVisibility(View.GONE);
            }
            infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.license_plate), info.getPlateNumber()));
            infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.principal), info.getUserName()));

            if (info.getIsEnable() != 1) {
                infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.offline_time), DateTimeUtil.getTime(info.getDisableTime())));
            }
        }

        // The wrapper takes this activity as its listener, so taps end up in onClick below.
        tvCheckLens.setOnClickListener(new NoDoubleClickLisetener(this));

    }

    private void initRecycle() {
        infoListItemAdapter = new InfoListItemAdapter(instance, R.layout.road_recycle_item_poi_info_item, infoItems);
        rvInfo.setAdapter(infoListItemAdapter);

        // The status layout is built around ivCheckPic. All three child-click callbacks call
        // sendVerify, so tapping the empty, error or custom view re-runs the whole
        // verify-then-fetch chain.
        statusLayoutManager = StatusLayoutManageUtils.customStatusLayout(ivCheckPic)
                .setOnStatusChildClickListener(new OnStatusChildClickListener() {
                    @Override
                    public void onEmptyChildClick(View view) {
                        sendVerify();
                    }

                    @Override
                    public void onErrorChildClick(View view) {
                        sendVerify();
                    }

                    @Override
                    public void onCustomerChildClick(View view) {
                        sendVerify();
                    }
                })
                .build();

    }


    private void initMap(Bundle savedInstanceState) {
        // The map is created with the saved state first, and the marker and polyline helpers are
        // then built on its AMap.
        aMapControlt = new AMapControlt(this, mapView);
        aMapControlt.onCreateMap(savedInstanceState);
        drawMarker = new DrawMarker(aMapControlt.getAMap());
        polyLineUtil = new DrawPolyLine(aMapControlt.getAMap());

        // The boundary string is stored per area under "user_towm_bound" plus the current area
        // name. The default of "" means an area with nothing saved draws no boundary.
        boundLatLngs = (String) SharedPreferencesHelper.getInstance().getData("user_towm_bound" + DemoCache.getAreaName(), "");
        if (!boundLatLngs.isEmpty()) {
            // Draws the boundary without limiting the camera (isLimit false) but moving to it
            // (isMove true). drawMap below runs right after it.
            drawAreaBound(boundLatLngs, false, true, 0xCC008FFF);
        }
        drawMap();
    }

    private void drawMap() {
        // With no device or an empty GPS string, no marker is placed and the camera is left where
        // the boundary call puts it.
        if (info == null || info.getLoginGps().isEmpty()) {
            return;
        }
        // The GPS string is parsed into a coordinate by MapStringUtil. The camera only animates to
        // the marker, at zoom 15, when the marker was actually created.
        marker = drawMarker.drawMarkerLV(MapStringUtil.getLatLngs(info.getLoginGps()), R.mipmap.ic_dd_device_map, 1f);
        if (marker != null) {
            aMapControlt.animMove(marker.getPosition(), 15);
        }
    }

    /**
     * Draws the area boundary through the map controller in onNext, on the main thread. The
     * returned polylines are not kept, and errors are dropped by the empty onError.
     */
    private void drawAreaBound(String boundLatLngs, final boolean isLimit, final boolean isMove, final int color) {
        Observable.just(boundLatLngs)
                .compose(TransformUtils.<String>io_main())
                .subscribe(new EasySubscriber<String>() {
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(String s) {
                        // An empty string skips the controller.
                        if (!s.isEmpty()) {
                            aMapControlt.animMoveAndAstrictTowmBound(s, polyLineUtil, color, isLimit, isMove, 5, 5, 5, 20);
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // The map view is torn down before the activity's own onDestroy runs.
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Only the check-lens id is handled; clicks from any other view fall through with no
        // effect.
        if (i == R.id.group_tv_check_lens) {
            sendVerify();

        }
    }

    private void sendVerify() {
        // The loading layout stays up until getVerImg reports success, or until either request
        // fails and shows the error layout.
        statusLayoutManager.showLoadingLayout();
        // The simple class name and the device serial are sent. The success body is ignored and
        // only triggers getVerImg, so the image is fetched only after this call succeeds.
        OtherServiceManage.sendVerify(getClass().getSimpleName(), info.getDeviceSn(), new HttpResultSubscriber<UploadHttpResult<Object>>() {
            @Override
            public void onSucceed(UploadHttpResult<Object> objectUploadHttpResult) {
                getVerImg();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable e) {
                // The base subscriber's error handling runs first, then the error layout and a
                // toast with the response message.
                super.error(e);
                statusLayoutManager.showErrorLayout();
                ToastUtil.showError(instance, "获取图片失败" + e.message);
            }
        });
    }

    private void getVerImg() {
        OtherServiceManage.getVerImg(getClass().getSimpleName(), info.getDeviceSn(), new HttpResultSubscriber<HttpResult<DiseaseDeviceImgInfo>>() {
            @Override
            public void onSucceed(HttpResult<DiseaseDeviceImgInfo> deviceImgInfoHttpResult) {
                // An empty or null Base64 string counts as no image: toast plus the error layout.
                // Otherwise the string is decoded to a Bitmap, wrapped as a Drawable for
                // ivCheckPic, and the success layout is shown.
                if (TextUtils.isEmpty(deviceImgInfoHttpResult.getData().getImageBase64())) {
                    ToastUtil.showError(instance, "无图片信息");
                    statusLayoutManager.showErrorLayout();
                } else {
                    Bitmap bitmap = BitmapUtil.base64ToBitmap(deviceImgInfoHttpResult.getData().getImageBase64());
                    ivCheckPic.setImageDrawable(BitmapUtil.bitmap2Drable(bitmap));
                    statusLayoutManager.showSuccessLayout();
                }
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable e) {
                // Same failure handling as in sendVerify: base handling, then the error layout and
                // a toast.
                super.error(e);
                statusLayoutManager.showErrorLayout();
                ToastUtil.showError(instance, "获取图片失败" + e.message);
            }
        });

    }
}
