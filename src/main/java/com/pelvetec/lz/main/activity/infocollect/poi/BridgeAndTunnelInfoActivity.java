/*
 * Shows one bridge or tunnel record passed in through the intent, filling an info list, a photo
 * strip, a map marker, this month's sign-in records and a QR code image. init runs initUI,
 * initMap, initRecycle and data in that order: data needs the map helpers and adapters built by
 * the earlier steps, then starts the record and QR code requests. The adapters are bound to the
 * field lists, so data fills those lists and hands them back through updateAll. overviewInfo and
 * isBridge, set in data, decide the marker icon, the request arguments and how the sign-in and
 * navigation clicks are handled. After a sign-in, onActivityResult updates the local inspect count
 * instead of reloading.
 */
package com.pelvetec.lz.main.activity.infocollect.poi;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.Marker;
import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.bridgeTunnelSingin.BridgeTunnelInfoSigninRecordAdapter;
import com.pelvetec.lz.adapter.event.NoAddSitePhotoAdapter;
import com.pelvetec.lz.adapter.infocollect.poi.InfoListItemAdapter;
import com.pelvetec.lz.amap.AMapControlt;
import com.pelvetec.lz.amap.DrawMarker;
import com.pelvetec.lz.main.activity.bridgeTunnelSignIn.BridgeTunnelSigninActivity;
import com.pelvetec.lz.main.activity.bridgeTunnelSignIn.BridgeTunnelSigninInfoActivity;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.birdge.BridgeInfo;
import com.pelvetec.lz.model.bridgeTunnelSingin.BridgeTunnel;
import com.pelvetec.lz.model.bridgeTunnelSingin.BridgeTunnelSigninBean;
import com.pelvetec.lz.model.poi.InfoItemBean;
import com.pelvetec.lz.model.poi.TunnelInfo;
import com.pelvetec.lz.model.statistical.overview.OverviewListImpl;
import com.pelvetec.lz.navi.NaviUtils;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.requset.event.EventServiceManage;
import com.pelvetec.lz.network.requset.poi.POIServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.MapStringUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.utils.bitmap.BitmapUtil;
import com.pelvetec.lz.utils.pictureSelect.PictureSelectUtil;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 桥梁隧道详细信息
 */

public class BridgeAndTunnelInfoActivity extends BaseActivity implements BaseRecycleViewAdapter_T
        .OnItemClickListner, OnNoDoubleClickLisetener, AMap.OnMarkerClickListener {

    private Toolbar toolbar;

    private TextView toolbarTitle;
    private TextView toolbarNavi;
    private TextView tvName;
    private TextView tvImage;
    private TextView tvSigninRecord;
    private TextView tvSigninStatus;

    private TextureMapView mapView;

    private RecyclerView rvPicture;
    private RecyclerView rvInfo;
    private RecyclerView rvSigninRecord;

    private NoAddSitePhotoAdapter sitePhotoAdapter;
    private InfoListItemAdapter infoListItemAdapter;
    private BridgeTunnelInfoSigninRecordAdapter signinRecordAdapter;

    private ConstraintLayout clBottomBtn;
    private Button btnSignin;

    private ImageView ivQRCode;

    private AMapControlt aMapControlt;
    private Marker poiMarker;
    private DrawMarker drawMarker;

    private OverviewListImpl overviewInfo;

    /**
     * Set only inside data(); stays false when the extra is neither a BridgeInfo nor a TunnelInfo,
     * which then sends the tunnel flag in requestQRCode and the tunnel icons in drawMap.
     */
    private boolean isBridge;

    /**
     * These lists are handed to the adapters in initRecycle and filled later by data() and
     * requestRecord, so the adapters and the activity share the same list objects.
     */
    private List<InfoItemBean> infoItems = new ArrayList<>();
    private List<LocalMedia> sitePhotoList = new ArrayList<>();
    /**
     * Holds the image URLs from the record; each entry is turned into a LocalMedia in
     * sitePhotoList at the same index.
     */
    private List<String> pohotoPathList = new ArrayList<>();
    private List<BridgeTunnelSigninBean> singinList = new ArrayList<>();

    /**
     * True while the QR code is shown enlarged; scaleQRCode reads it to pick the animation
     * direction and flips it afterwards.
     */
    private boolean isScale = false;

    /**
     * Null until the first QR tap, then fixed to the laid-out size so later zoom maths keeps using
     * the same base values.
     */
    private Integer ivQrCoceW = null;
    private Integer ivQrCoceH = null;

    /**
     * The cast needs the runtime object to implement Serializable, or it throws
     * ClassCastException; the "overviewInfo" key must match the one read in data().
     */
    public static void startIntent(Activity instance, OverviewListImpl overviewList) {
        Intent intent = new Intent(instance, BridgeAndTunnelInfoActivity.class);
        intent.putExtra("overviewInfo", (Serializable) overviewList);
        instance.startActivity(intent);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_bridge_and_tunnel_info;
    }

    @Override
    public void initFindView() {
        // The helpers called from init use every view found here, so these lookups have to be done
        // before init runs.
        toolbar = findView(R.id.toolbar_activity);
        toolbarTitle = findView(R.id.toolbar_title);
        toolbarNavi = findView(R.id.toolbar_more);
        tvName = findView(R.id.tv_name);
        tvImage = findView(R.id.tv_image);
        mapView = findView(R.id.mapview);
        rvPicture = findView(R.id.rv_sitephotos);
        rvInfo = findView(R.id.rv_info);

        clBottomBtn = findView(R.id.cl_bottombtn);
        btnSignin = findView(R.id.btn_ok);

        tvSigninRecord = findView(R.id.tv_signin_record);
        rvSigninRecord = findView(R.id.rv_signin_record);
        tvSigninStatus = findView(R.id.tv_signin_status);

        ivQRCode = findView(R.id.iv_qrcode);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Order matters: data() calls drawMap, which needs drawMarker from initMap, and it calls
        // updateAll on adapters that initRecycle creates.
        initUI();
        initMap(savedInstanceState);
        initRecycle();
        data();
    }

    private void initUI() {
        initToolbar(toolbar, toolbarTitle, CommonUtils.getResString(R.string.details_info));
        // The sign-in bar starts hidden; data() shows it only for an item that has not been
        // inspected when DemoCache.isZGY() is true.
        clBottomBtn.setVisibility(View.GONE);
        btnSignin.setText(CommonUtils.getResString(R.string.checkin_checkin));
        toolbarNavi.setVisibility(View.VISIBLE);
        // The toolbar's extra text view is reused as a navigation button; all three listeners
        // route to onClick through NoDoubleClickLisetener.
        toolbarNavi.setText("导航");
        ivQRCode.setOnClickListener(new NoDoubleClickLisetener(this));
        btnSignin.setOnClickListener(new NoDoubleClickLisetener(this));
        toolbarNavi.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    private void initMap(Bundle savedInstanceState) {
        // onCreateMap receives the saved state for the map view; DrawMarker draws on the same
        // AMap, and marker clicks go to onMarkerClick.
        aMapControlt = new AMapControlt(this, mapView);
        aMapControlt.onCreateMap(savedInstanceState);
        drawMarker = new DrawMarker(aMapControlt.getAMap());
        aMapControlt.aMapOnMarkerClickListener(this);
    }

    private void initRecycle() {
        //设置图片适配器
        sitePhotoAdapter = new NoAddSitePhotoAdapter(instance,
                R.layout.road_recycle_item_sitephoto, sitePhotoList);
        // The photo strip scrolls horizontally; photo clicks come back to onItemClickListner,
        // which checks the item tag.
        LinearLayoutManager manager = new LinearLayoutManager(instance);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvPicture.setLayoutManager(manager);
        rvPicture.setItemAnimator(new DefaultItemAnimator());
        rvPicture.setAdapter(sitePhotoAdapter);
        sitePhotoAdapter.setOnItemClickListner(this);
        //列表适配器
        infoListItemAdapter = new InfoListItemAdapter(instance, R.layout.road_recycle_item_info_item, infoItems);
        rvInfo.setLayoutManager(new LinearLayoutManager(instance));
        rvInfo.setItemAnimator(new DefaultItemAnimator());
        rvInfo.setAdapter(infoListItemAdapter);

        //签到记录
        signinRecordAdapter = new BridgeTunnelInfoSigninRecordAdapter(instance, R.layout.road_recycle_item_bridge_tunnel_info_signin_record, singinList);
        rvSigninRecord.setAdapter(signinRecordAdapter);
        signinRecordAdapter.setOnItemClickListner(recordItemClickListener);
    }

    private void data() {

        // With no extra, the method returns early: the lists stay empty, nothing is drawn and
        // neither request is sent.
        overviewInfo = (OverviewListImpl) getIntent().getSerializableExtra("overviewInfo");
        if (overviewInfo == null) {
            return;
        }

        // Each branch sets the title and isBridge, adds the type's own info rows, copies photos,
        // may show the sign-in bar and draws the marker; any other type skips them all.
        if (overviewInfo instanceof BridgeInfo) {
            initToolbar(toolbar, toolbarTitle, "桥梁信息");
            isBridge = true;

            BridgeInfo bridgeInfo = (BridgeInfo) overviewInfo;

            // Code and name are joined with two spaces here, while the tunnel branch joins them
            // with no separator.
            tvName.setText(bridgeInfo.getCode() + "  " + bridgeInfo.getName());
            tvSigninStatus.setText(bridgeInfo.getOverviewInfoStatus());

            //添加info列表
            infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.route_coding), bridgeInfo.getRdPathCode()));
            infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.location_station), bridgeInfo.getCenterPile()));
            infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.belong_to_town), bridgeInfo.getTownName()));
            infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.technical_status), bridgeInfo.getTechStatus()));
            infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.bridge_type), bridgeInfo.getSpanType()));
            // The unit string is appended to the number, so a length of 120 becomes "120" followed
            // by the meter resource text.
            infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.bridge_length), bridgeInfo.getLength() + CommonUtils.getResString(R.string.meter)));
            infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.custody_unit), bridgeInfo.getRegulator()));

            //添加图片
            if (!bridgeInfo.getImgUrl().isEmpty()) {
                sitePhotoList.clear();
                pohotoPathList.addAll(bridgeInfo.getImgUrl());
                for (int i = 0; i < pohotoPathList.size(); i++) {
                    sitePhotoList.add(PictureSelectUtil.getLocalMedia(pohotoPathList.get(i)));
                }
            }

            // The sign-in bar is shown only when the bridge is not yet inspected and
            // DemoCache.isZGY() returns true.
            if (!bridgeInfo.isInspect() && DemoCache.isZGY()) {
                clBottomBtn.setVisibility(View.VISIBLE);
            }

            // isBridge is already true at this point, so drawMap picks one of the bridge icons.
            drawMap(bridgeInfo.getMapAxis(), bridgeInfo.isInspect());

        } else if (overviewInfo instanceof TunnelInfo) {
            initToolbar(toolbar, toolbarTitle, "隧道信息");
            isBridge = false;

            TunnelInfo tunnelInfo = (TunnelInfo) overviewInfo;

            tvName.setText(tunnelInfo.getCode() + tunnelInfo.getName());
            tvSigninStatus.setText(tunnelInfo.getOverviewInfoStatus());

            //添加info列表
            infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.route_coding), tunnelInfo.getRdPathCode()));
            infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.location_station), tunnelInfo.getCenterPile()));
            infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.belong_to_town), tunnelInfo.getTownName()));
            // Tunnels show a length type and three width or height rows in place of the bridge's
            // technical status, span type and custody unit.
            infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.tunnel_type), tunnelInfo.getLengthType()));
            infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.tunnel_length), tunnelInfo.getLength() + CommonUtils.getResString(R.string.meter)));
            infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.full_width_of_tunnel), tunnelInfo.getFullWidth() + CommonUtils.getResString(R.string.meter)));
            infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.tunnel_clear_width), tunnelInfo.getClearWidth() + CommonUtils.getResString(R.string.meter)));
            infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.tunnel_height), tunnelInfo.getClearHeight() + CommonUtils.getResString(R.string.meter)));

            //添加图片
            if (!tunnelInfo.getImgUrl().isEmpty()) {
                sitePhotoList.clear();
                pohotoPathList.addAll(tunnelInfo.getImgUrl());
                for (int i = 0; i < pohotoPathList.size(); i++) {
                    sitePhotoList.add(PictureSelectUtil.getLocalMedia(pohotoPathList.get(i)));
                }
            }

            // Same rule as for bridges: uninspected, and only when DemoCache.isZGY() is true.
            if (!tunnelInfo.isInspect() && DemoCache.isZGY()) {
                clBottomBtn.setVisibility(View.VISIBLE);
            }

            drawMap(tunnelInfo.getMapAxis(), tunnelInfo.isInspect());
        }

        // Refresh both adapters once all rows are in; the photo heading and strip are hidden when
        // there are no photos.
        infoListItemAdapter.updateAll(infoItems);
        sitePhotoAdapter.updateAll(sitePhotoList);
        if (sitePhotoList.isEmpty()) {
            tvImage.setVisibility(View.GONE);
            rvPicture.setVisibility(View.GONE);
        }

        // The two requests are independent and each reads the code from overviewInfo on its own.
        requestRecord();

        requestQRCode();
    }

    private void requestQRCode() {
        // Stays empty when overviewInfo is neither type, and the empty code is still sent.
        String code = "";
        if (overviewInfo instanceof BridgeInfo) {
            code = ((BridgeInfo) overviewInfo).getCode();
        }

        if (overviewInfo instanceof TunnelInfo) {
            code = ((TunnelInfo) overviewInfo).getCode();
        }

        // The third argument is true for a tunnel and false for a bridge.
        POIServiceManage.getBridgeTunnelQRCode(getClass().getSimpleName(),
                code, !isBridge, new HttpResultSubscriber<HttpResult<BridgeTunnel>>() {
                    @Override
                    public void onSucceed(HttpResult<BridgeTunnel> bridgeTunnelHttpResult) {

                        // The QR image is decoded from base64 in the response data; the view is
                        // made visible only when decoding yields a bitmap.
                        Bitmap bitmap = BitmapUtil.base64ToBitmap(bridgeTunnelHttpResult.getData().getImgBase64());
                        if (bitmap != null) {
                            ivQRCode.setVisibility(View.VISIBLE);
                            ivQRCode.setImageBitmap(bitmap);
                        }
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable ex) {
                        super.error(ex);
                        // The failure toast adds the exception message to the fixed text.
                        ToastUtil.showError(instance, "获取二维码失败 " + ex.message);
                    }
                });
    }

    private void requestRecord() {
        String code = "";
        // Type label taken from the bridge or tunnel string resource; it stays null if
        // overviewInfo is neither type.
        String lst = null;
        if (overviewInfo instanceof BridgeInfo) {
            lst = CommonUtils.getResString(R.string.bridge);
            code = ((BridgeInfo) overviewInfo).getCode();
        }
        if (overviewInfo instanceof TunnelInfo) {
            lst = CommonUtils.getResString(R.string.tunnel);
            code = ((TunnelInfo) overviewInfo).getCode();
        }

        // The query covers the current month, from its start time to its end day.
        long beginTime = DateTimeUtil.getMouthStartTime();
        long endTime = DateTimeUtil.getMouthEndDay(DateTimeUtil.currentDateParserLong());

        // Asks for page 1 with page size 10, filtered by the cached area id and level plus the
        // type label and code.
        EventServiceManage.getBridgeTunnelInspectPage(getClass().getSimpleName(), 1, 10,
                DemoCache.getAreaid(), DemoCache.getLevel(), beginTime, endTime, lst, code,
                new HttpResultSubscriber<HttpPageResult<BridgeTunnelSigninBean>>() {
                    @Override
                    public void onSucceed(HttpPageResult<BridgeTunnelSigninBean> noticeInfoHttpPageResult) {
                        // Results are appended to singinList and shown with their heading only
                        // when the page has at least one row.
                        if (!noticeInfoHttpPageResult.getList().isEmpty()) {
                            singinList.addAll(noticeInfoHttpPageResult.getList());
                            signinRecordAdapter.updateAll(singinList);
                            tvSigninRecord.setVisibility(View.VISIBLE);
                            rvSigninRecord.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable ex) {
                        super.error(ex);
                        ToastUtil.showError(instance, CommonUtils.getResString(R.string.get_signin_record_error) + ex.message);
                    }
                });
    }


    /**
     * 画地图
     *
     * @param lstLatlng
     * @param isInspect
     */
    private void drawMap(String lstLatlng, boolean isInspect) {
        // The nested conditional picks one of four icons: a bridge gets select_qiaoliang if
        // inspected, else select_qiaoliang_no_signin, and a tunnel gets the matching select_tunnel
        // pair.
        poiMarker = drawMarker.drawMarkerLV(MapStringUtil.getLatLngs(lstLatlng),
                isBridge ? isInspect ? R.mipmap.select_qiaoliang
                        : R.mipmap.select_qiaoliang_no_signin
                        : isInspect ? R.mipmap.select_tunnel
                        : R.mipmap.select_tunnel_no_signin, 1.0f);
        // The camera moves to the marker only when drawMarkerLV returned one; zoom level 15 is
        // used.
        if (poiMarker != null) {
            aMapControlt.animMove(poiMarker.getPosition(), 15);
        }
    }

    /**
     * QRCode 放大 和恢复
     */
    private void scaleQRCode() {
        // Width and height are read once, on the first tap, when the view is at its layout size.
        if (ivQrCoceW == null) {
            ivQrCoceW = ivQRCode.getWidth();
        }
        if (ivQrCoceH == null) {
            ivQrCoceH = ivQRCode.getHeight();
        }

        // The scale makes the QR code half the screen width, e.g. 1080 wide and a 200-pixel view
        // gives 540 / 200 = 2.7.
        float scaleXY = CommonUtils.getScreenMetrics().x / 2.0f / ivQrCoceW;
        // Scaling is about the view's centre, so the scaled left edge is left + w/2 - w*s/2 + tx;
        // solving for a left edge at a quarter of the screen gives this tx, e.g. left 800, w 200,
        // s 2.7: -800 + 270 + 270 - 100 = -360, so the view spans 270 to 810.
        float x = -ivQRCode.getLeft()
                         + CommonUtils.getScreenMetrics().x / 4.0f
                         + ivQrCoceW / 2.0f * scaleXY
                         - ivQrCoceW / 2.0f;

        // With screen height 1920, view height 200 and scale 2.7 this gives 960 - 270 = 690.
        float y = CommonUtils.getScreenMetrics().y / 2
                          - ivQrCoceH * scaleXY / 2.0f;

        ObjectAnimator animatorScaleX;
        ObjectAnimator animatorScaleY;
        ObjectAnimator animatorTranX;
        ObjectAnimator animatorTranY;
        // getLeft is the layout position, which translation does not change, so the recomputed x,
        // y and scale match the values used to zoom in, and the reverse animations start from
        // where the view was left.
        if (isScale) {
            //恢复
            animatorScaleX = ObjectAnimator.ofFloat(ivQRCode, "scaleX", scaleXY, 1.0f);
            animatorScaleY = ObjectAnimator.ofFloat(ivQRCode, "scaleY", scaleXY, 1.0f);
            animatorTranX = ObjectAnimator.ofFloat(ivQRCode, "translationX", x, 0f);
            animatorTranY = ObjectAnimator.ofFloat(ivQRCode, "translationY", y, 0f);

            // All four animators start together with the same 500 ms duration, so scaling and
            // movement run in step.
            animatorScaleX.setDuration(500);
            animatorScaleY.setDuration(500);
            animatorTranX.setDuration(500);
            animatorTranY.setDuration(500);

            animatorScaleX.start();
            animatorScaleY.start();
            animatorTranX.start();
            animatorTranY.start();
        } else {
            //放大
            animatorScaleX = ObjectAnimator.ofFloat(ivQRCode, "scaleX", 1.0f, scaleXY);
            animatorScaleY = ObjectAnimator.ofFloat(ivQRCode, "scaleY", 1.0f, scaleXY);
            animatorTranX = ObjectAnimator.ofFloat(ivQRCode, "translationX", 0f, x);
            animatorTranY = ObjectAnimator.ofFloat(ivQRCode, "translationY", 0f, y);

            animatorScaleX.setDuration(500);
            animatorScaleY.setDuration(500);
            animatorTranX.setDuration(500);
            animatorTranY.setDuration(500);

            animatorScaleX.start();
            animatorScaleY.start();
            animatorTranX.start();
            animatorTranY.start();
        }
        // The flag flips as soon as the animations start, so the next tap runs the opposite
        // direction.
        isScale = !isScale;
    }

    @Override
    public void onItemClickListner(View itemView, int position, Object object) {
        // Only items tagged "SitePhotoAdapter" open the preview; clicks with any other tag are
        // ignored.
        if ("SitePhotoAdapter".equals(itemView.getTag())) {
            pictureSelectorItemClick(position);
        }
    }

    /**
     * 图片查看器点击
     *
     * @param position
     */
    private void pictureSelectorItemClick(int position) {
        // The position check stops a preview call for an index beyond the current photo list.
        if (position < sitePhotoList.size()) {
            PictureSelectUtil.previewImages(instance, position, sitePhotoList);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy before initMap created the controller.
        if (aMapControlt != null) {
            aMapControlt.onDestroyMap();
        }
    }

    @Override
    public void onClick(View view) {
        // The three cases match the three views given click listeners in initUI.
        switch (view.getId()) {
            case R.id.iv_qrcode:
                scaleQRCode();
                break;
            case R.id.btn_ok:
                // The sign-in bar is made visible only inside the bridge and tunnel branches of
                // data(), so a non-bridge here is treated as a TunnelInfo.
                if (overviewInfo instanceof BridgeInfo) {
                    BridgeTunnelSigninActivity.start(instance, (BridgeInfo) overviewInfo, null);
                } else {
                    BridgeTunnelSigninActivity.start(instance, null, (TunnelInfo) overviewInfo);
                }
                break;
            case R.id.toolbar_more:
                //导航
                if (overviewInfo instanceof BridgeInfo) {
                    // Navigation uses the coordinates parsed from the record's map axis string and
                    // the overview's display name as the target.
                    NaviUtils.startNavi(instance, MapStringUtil.getLatLngs(((BridgeInfo) overviewInfo).getMapAxis()), overviewInfo.getOverviewListName());
                }
                if (overviewInfo instanceof TunnelInfo) {
                    NaviUtils.startNavi(instance, MapStringUtil.getLatLngs(((TunnelInfo) overviewInfo).getMapAxis()), overviewInfo.getOverviewListName());
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and the result code must equal the static values on
        // BridgeTunnelSigninActivity before the local count changes.
        if (BridgeTunnelSigninActivity.requestCode == requestCode && BridgeTunnelSigninActivity.resultCode == resultCode) {
            if (overviewInfo instanceof BridgeInfo) {
                ((BridgeInfo) overviewInfo).setInspectCount(((BridgeInfo) overviewInfo).getInspectCount() + 1);
                tvSigninStatus.setText(overviewInfo.getOverviewInfoStatus());
                if (((BridgeInfo) overviewInfo).getInspectCount() >= ((BridgeInfo) overviewInfo).getDefaultInspect()) {
                    clBottomBtn.setVisibility(View.GONE);
                }

            } else if (overviewInfo instanceof TunnelInfo) {
                ((TunnelInfo) overviewInfo).setInspectCount(((TunnelInfo) overviewInfo).getInspectCount() + 1);
                tvSigninStatus.setText(overviewInfo.getOverviewInfoStatus());
                if (((TunnelInfo) overviewInfo).getInspectCount() >= ((TunnelInfo) overviewInfo).getDefaultInspect()) {
                    clBottomBtn.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 点击签到记录跳转详情
     */
    BaseRecycleViewAdapter_T.OnItemClickListner recordItemClickListener = new BaseRecycleViewAdapter_T.OnItemClickListner() {
        @Override
        public void onItemClickListner(View itemView, int position, Object object) {
            BridgeTunnelSigninInfoActivity.startIntent(BridgeAndTunnelInfoActivity.this.instance, (BridgeTunnelSigninBean) object);
        }
    };

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false means the click is not consumed, so the map's default marker-click
        // handling still runs.
        return false;
    }
}
