/*
 * Shows the details of one road section passed in through the intent extras. It fills fixed text
 * fields and inflated title/value rows, draws the section's axis as a polyline on an AMap view,
 * and asks the server for the section's QR code and, if a user id was given, a contact phone. The
 * collect button checks cached patrol and collect state before opening RoadCollectActivity. The
 * error button keeps dialog checkbox state in fields and uploads it. Navigation gets the device
 * location and routes to the nearest point on the axis. Long-pressing the map drops a marker,
 * reverse-geocodes it, and shows the address in a custom info window.
 */
package com.pelvetec.lz.main.activity.roadinfo;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.pelvetec.lz.Constant;
import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.amap.AMapLocation;
import com.pelvetec.lz.amap.MapUtils;
import com.pelvetec.lz.main.activity.infocollect.road.RoadCollectActivity;
import com.pelvetec.lz.main.activity.map.MapManager;
import com.pelvetec.lz.main.activity.patrol.SelectRoadLineActivity;
import com.pelvetec.lz.main.activity.patrol.SelectRoadLineMapActivity;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.ToolBarOptions;
import com.pelvetec.lz.model.contact.AdminUserVOS;
import com.pelvetec.lz.model.patrol.PatrolRoad;
import com.pelvetec.lz.model.patrol.PatrolRoadLine;
import com.pelvetec.lz.model.patrol.RoadCorrectParam;
import com.pelvetec.lz.navi.NaviUtils;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.other.OtherServiceManage;
import com.pelvetec.lz.network.requset.patrol.PatrolServiceManage;
import com.pelvetec.lz.utils.ApplicationManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.MapStringUtil;
import com.pelvetec.lz.utils.PatrolNoTrackEndUtil;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.utils.bitmap.BitmapUtil;
import com.pelvetec.lz.utils.preferencesUtil.PatrolCacheData;
import com.pelvetec.lz.utils.preferencesUtil.util.SelectLineSPUtil;
import com.pelvetec.lz.widget.dialog.IsRunPatrolLineDialog;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.dialog.RoadErrorDialog;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 道路信息列表项子页面
 */
public class RoadInfoItemActivity extends BaseActivity
    implements View.OnClickListener, OnNoDoubleClickLisetener, AMap.OnMapLongClickListener, GeocodeSearch.OnGeocodeSearchListener, AMap.InfoWindowAdapter, AMap.OnMapClickListener, AMapLocationListener {

  /**
   * The activity's onCreate, onResume, onPause, onSaveInstanceState and onDestroy callbacks are
   * forwarded to this view below, as the AMap map view requires.
   */
  private TextureMapView mMapView;
  private MapManager mapManager;
  /**
   * Location client built in init with this activity as listener; only naviRoad starts it, and
   * fixes arrive in onLocationChanged.
   */
  private AMapLocation aMapLocationClient;
  private Button btnCollect;
  private Button btnErrorUpload;
  private TextView tvNavi;
  private NestedScrollView nestedScrollView;
  private GeocodeSearch geocoderSearch;//  经纬度转地址
  /**
   * Reset to "" on each long press and filled by onRegeocodeSearched; getInfoWindow shows it and
   * passes it as the destination name to navigation.
   */
  private String addressName;//  获取经纬度转化后的地址
  /**
   * Marker for the long-pressed point. A new long press replaces it, and a plain map tap removes
   * it.
   */
  private Marker otherInfoWindowsMarker;
  /**
   * False while the reverse-geocode request for the marker is pending, so the info window shows a
   * spinner. Set true when the result callback runs, whether or not it succeeded.
   */
  private boolean getAddressStatus;

  private ImageView ivQRCode;
  /**
   * Stays null until requestQRCode decodes a bitmap; taps on the QR image are ignored while it is
   * null.
   */
  private Bitmap QRCodeBitmap;

  private boolean isMaint = false, isOffset = false;
  /**
   * True while the QR image is shown enlarged. scaleQRCode flips it after starting each animation,
   * so the next tap plays the reverse.
   */
  private boolean isScale = false;

  /**
   * These flags mirror the RoadErrorDialog checkboxes and are fed back through setCheck, so the
   * dialog reopens with the last choices. uploadError sends each one as 1 when true and 2 when
   * false.
   */
  private boolean maintError, roadErrror, otherZGY, areaError, isOtherErr;
  private String errorRemark;
  /**
   * Last successful location fix. It is reused when a later fix reports an error.
   */
  private LatLng myLocate;

  private TextView tvRoadName, tvRoadCode, tvZgyTitle, tvPhoneTitle, tvRoadDistance, tvRoadUser, tvRoadUserPhone;

  /**
   * Section shown on this screen, read from the "roadInfoItem" extra in init.
   */
  private RoadInfoItem roadInfoItem;

  /**
   * Captured on the first QR tap and then kept, so both directions of the zoom use the same base
   * size.
   */
  private Integer ivQrCoceW = null, ivQrCoceH = null;

  /**
   * Section currently being collected, read from the cache when runCollectDialog opens; the
   * dialog's continue button opens collection for this section.
   */
  private PatrolRoad runPatrolRoad;

  @Override
  public int setContentViewId() {
    return R.layout.activity_road_item_info;
  }

  @Override
  public void initFindView() {

  }

  @Override
  public void init(Bundle savedInstanceState) {
    ToolBarOptions options = new ToolBarOptions();
    options.titleId = R.string.road_sub_info;
    options.navigateId = R.drawable.ic_back;
    setToolBar(R.id.toolbar_activity, R.id.toolbar_title, options);
    mMapView = (TextureMapView) findViewById(R.id.mapview);
    // The map view must receive onCreate with the saved state before getMap is used on the lines
    // below.
    mMapView.onCreate(savedInstanceState);
    mapManager = new MapManager(this, mMapView);
    // Rotation, tilt, zoom buttons and the logo are turned off; the map only pans and pinch-zooms
    // over the drawn section.
    mapManager.setRotateGesturesEnabled(false);
    mapManager.setZoomControlsEnabled(false);
    mapManager.setTiltGesturesEnabled(false);
    mapManager.showMapLogo(false);
    // A tap removes the long-press marker, a long press drops one, and this activity supplies the
    // marker info windows.
    mMapView.getMap().setOnMapClickListener(this);
    mMapView.getMap().setOnMapLongClickListener(this);
    mMapView.getMap().setInfoWindowAdapter(this);

    tvRoadName = (TextView) findView(R.id.tv_road_name);
    tvRoadCode = (TextView) findView(R.id.tv_road_code);
    tvZgyTitle = (TextView) findView(R.id.tv_zgy_title);
    tvPhoneTitle = (TextView) findView(R.id.tv_phone_title);
    tvRoadDistance = (TextView) findView(R.id.tv_road_distance);
    tvRoadUser = (TextView) findView(R.id.tv_road_user);
    tvRoadUserPhone = (TextView) findView(R.id.tv_road_user_phone);
    btnCollect = (Button) findView(R.id.btn_collect);
    btnErrorUpload = (Button) findView(R.id.btn_error);
    tvNavi = (TextView) findView(R.id.toolbar_more);
    ivQRCode = (ImageView) findView(R.id.iv_qrcode);

    tvNavi.setVisibility(View.VISIBLE);
    tvNavi.setText(CommonUtils.getResString(R.string.navigation));
    tvZgyTitle.setText(Constant.getZGYStr());
    tvPhoneTitle.setText(Constant.getZGYStr() + CommonUtils.getResString(R.string.phone));
    // The four clickable views are wrapped in NoDoubleClickLisetener around this activity; onClick
    // below switches on their ids.
    btnCollect.setOnClickListener(new NoDoubleClickLisetener(this));
    ivQRCode.setOnClickListener(new NoDoubleClickLisetener(this));
    tvNavi.setOnClickListener(new NoDoubleClickLisetener(this));
    btnErrorUpload.setOnClickListener(new NoDoubleClickLisetener(this));
    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      roadInfoItem = (RoadInfoItem) bundle.getSerializable("roadInfoItem");
      if (roadInfoItem != null) {
        initUI(roadInfoItem);
      }

      // Missing extra gives -1, so the request is skipped. When it runs, its phone number replaces
      // the one initUI has just set.
      int userId = bundle.getInt("userId", -1);
      if (userId >= 0) {
        requestZgyUserInfo(userId);
      }
    }
    // The client is only built here; no location is requested until the navigation button is
    // pressed.
    aMapLocationClient = AMapLocation.Builder()
        .init(instance, this)
        .setPermissionHint("")
        .build();
    // Must run after the extras are read, because the request uses the section's path code. On a
    // fresh activity the bitmap is still null, so the request is made.
    if (QRCodeBitmap == null) {
      requestQRCode();
    }
  }

  /**
   * Looks up a single user by id (a one-element list). On success it shows the first result's
   * mobile number; an empty list leaves the current phone text unchanged. The loading dialog is
   * dismissed on both success and error.
   */
  private void requestZgyUserInfo(int userId) {
    showLoadingDialog();
    List<Integer> userIds = new ArrayList<>();
    userIds.add(userId);
    OtherServiceManage.getUserByIds(userIds, new HttpResultSubscriber<HttpResult<List<AdminUserVOS>>>() {
          @Override public void onSucceed(HttpResult<List<AdminUserVOS>> httpResult) {
            dismissDialog();
            if (!httpResult.getData().isEmpty()) {
              tvRoadUserPhone.setText(StringUtil.strEmptyBackLine(
                  httpResult.getData().get(0).getMobile()));
            }
          }

          @Override public void error(ExceptionHandle.ResponeThrowable throwable) {
            super.error(throwable);
            dismissDialog();
            ToastUtil.showError(instance, throwable.message);
          }
        }
    );
  }

  /**
   * Fills the header fields, then appends one row per attribute and draws the map path.
   */
  private void initUI(RoadInfoItem roadInfoItem) {
    if (roadInfoItem != null) {
      tvRoadName.setText(StringUtil.strEmptyBackLine(roadInfoItem.getpName()));
      tvRoadCode.setText(StringUtil.strEmptyBackLine(roadInfoItem.getRdPathCode()));
      // The distance is divided by 1000 and printed with three decimals in the km unit, e.g. 12345
      // gives "12.345 公里".
      tvRoadDistance.setText(String.format(Locale.CHINA, "%.3f 公里", roadInfoItem.getDistance() / 1000.0f));
      tvRoadUser.setText(StringUtil.strEmptyBackLine(roadInfoItem.getDisplayName()));
      tvRoadUserPhone.setText(StringUtil.strEmptyBackLine(roadInfoItem.getMobile()));

      // Each call appends a new row to the container in call order, so the rows appear in the
      // order of these calls. Calling initUI again would add the rows a second time.
      addOneSubView(CommonUtils.getResString(R.string.section_number), StringUtil.strEmptyBackLine(roadInfoItem.getCode()));
      addOneSubView(CommonUtils.getResString(R.string.start_name_of_road_section),
          StringUtil.strEmptyBackLine(roadInfoItem.getStartPosition()));
      addOneSubView(CommonUtils.getResString(R.string.end_name_of_road_section),
          StringUtil.strEmptyBackLine(roadInfoItem.getEndPosition()));
      addOneSubView(CommonUtils.getResString(R.string.starting_point_of_road_section),
          StringUtil.strEmptyBackLine(MapUtils.pileFormat(roadInfoItem.getStartPile())));
      addOneSubView(CommonUtils.getResString(R.string.stop_station_number),
          StringUtil.strEmptyBackLine(MapUtils.pileFormat(roadInfoItem.getEndPile())));
      addOneSubView(CommonUtils.getResString(R.string.administrative_regions), StringUtil.strEmptyBackLine(roadInfoItem.getTownName()));
      addOneSubView(CommonUtils.getResString(R.string.technical_grade), StringUtil.strEmptyBackLine(roadInfoItem.getTechGrade()));
      addOneSubView(CommonUtils.getResString(R.string.lane_classification), StringUtil.strEmptyBackLine(roadInfoItem.getLaneType()));
      addOneSubView(CommonUtils.getResString(R.string.surface_type), StringUtil.strEmptyBackLine(roadInfoItem.getSurfaceType()));
      addOneSubView(CommonUtils.getResString(R.string.subgrade_width), StringUtil.strEmptyBackLine(roadInfoItem.getBedWidth()));
      drawRoadPath(roadInfoItem);
    }
  }

  /**
   * The request sends the class name, the county id parsed from DemoCache and the section's path
   * code. On success a non-empty Base64 image is decoded and shown; if decoding yields null, the
   * view keeps its previous image. On error a toast shows a prefix plus the server message.
   */
  private void requestQRCode() {

    PatrolServiceManage.getQRCodeAndMesg(getClass().getSimpleName(),
        Integer.valueOf(DemoCache.getCountyId()),
        roadInfoItem.getRdPathCode(),
        new HttpResultSubscriber<HttpResult<PatrolRoadLine>>() {
          @Override
          public void onSucceed(HttpResult<PatrolRoadLine> patrolRoadLineHttpResult) {

            if (!TextUtils.isEmpty(patrolRoadLineHttpResult.getData().getImgBase64())) {
              QRCodeBitmap = BitmapUtil.base64ToBitmap(patrolRoadLineHttpResult.getData().getImgBase64());
              if (QRCodeBitmap != null) {
                ivQRCode.setImageBitmap(QRCodeBitmap);
              }
            }
          }

          @Override
          public void error(ExceptionHandle.ResponeThrowable throwable) {
            super.error(throwable);
            ToastUtil.showError(instance, CommonUtils.getResString(R.string.error_getting_directions_qr_code) + throwable.message);
          }
        });
  }

  /**
   * Parses the section's axis string into points. A null or empty result draws nothing and leaves
   * the camera where it is. Otherwise the camera is fitted to the points before the textured line
   * is drawn at width 30.
   */
  private void drawRoadPath(RoadInfoItem roadInfoItem) {
    List<LatLng> latLngList = MapStringUtil.getLatLngsToString(roadInfoItem.getMapAxis());
    if (latLngList == null || latLngList.isEmpty()) {
      return;
    }
    mapManager.changeCamera(latLngList);
    mapManager.drawPolylinesWithTexture(latLngList, R.drawable.map_alr, 30);
  }

  /**
   * Inflates one title/value row and appends it to ll_road_info_box. The container is looked up on
   * every call. The row is inflated with no parent, so LinearLayout's default layout params are
   * applied when it is added.
   */
  protected void addOneSubView(String title, String subInfo) {

    LinearLayout linearLayout = (LinearLayout) this.findViewById(R.id.ll_road_info_box);
    View subView = LayoutInflater.from(DemoCache.getContext()).inflate(R.layout.road_info_detial_sub_info_item, null, false);

    TextView tvTitle = (TextView) subView.findViewById(R.id.tv_sub_title);
    TextView tvSubInfo = (TextView) subView.findViewById(R.id.tv_sub_info);
    tvTitle.setText(title);
    tvSubInfo.setText(subInfo);
    linearLayout.addView(subView);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    //在activity执行onDestroy时执行mMapView.onDestroy()，销毁地图
    mMapView.onDestroy();
  }

  /**
   * The collect button label is re-read from the cached collect state on every resume, so it is
   * current after returning from the collect screen.
   */
  @Override
  protected void onResume() {
    super.onResume();
    mMapView.onResume();

    if (PatrolCacheData.roadIsRunCollect(roadInfoItem.getCode())) {
      btnCollect.setText(CommonUtils.getResString(R.string.road_iscollect));
    } else {
      btnCollect.setText(CommonUtils.getResString(R.string.track_collect));
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    mMapView.onPause();

  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    mMapView.onSaveInstanceState(outState);
  }

  /**
   * For the collect button, the checks run in a fixed order and the first match returns. An
   * unfinished no-track patrol shows its end dialog. An unfinished patrol offers to open the line
   * selection screen. If this section is already being collected, runCollectDialog opens. Only
   * when all three checks fail is a new collection started for this section.
   */
  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btn_collect:

        if (PatrolCacheData.isNoTrackUnfinish()) {
          PatrolNoTrackEndUtil noTrackEndUtil = new PatrolNoTrackEndUtil((BaseActivity) instance);
          noTrackEndUtil.isEndRunRoadDialog("");
          return;
        }

        if (PatrolCacheData.getIsUnfinishPatrol()) {
          new PatrolDialog.Builder(instance)
              .setImageView("")
              .setMessage(CommonUtils.getResString(R.string.now_have_no_completa_patrol_please_end))
              .setType(PatrolDialog.DOUBLE)
              .setTwoBtnName(CommonUtils.getResString(R.string.go_to),
                  CommonUtils.getResString(R.string.cancle))
              .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                @Override
                public void onOkClick(View v) {

                  Intent intent = new Intent();
                  // The map-style selection screen opens when the stored mode equals the "modeMap"
                  // mode value; any other mode opens the list screen.
                  if (SelectLineSPUtil.getSelectMode().equals(SelectLineSPUtil.getPatrolLineSelectShowMode("modeMap"))) {
                    intent.setClass(instance, SelectRoadLineMapActivity.class);
                  } else {
                    intent.setClass(instance, SelectRoadLineActivity.class);
                  }
                  startActivity(intent);
                }

                @Override
                public void onCancleClick(View v) {

                }
              }).show();
          return;
        }
        if (PatrolCacheData.roadIsRunCollect(roadInfoItem.getCode())) {

          runCollectDialog();
          return;
        }
        RoadCollectActivity.startIntent(this, PatrolRoad.getPatrolRoadToRoadInfoItem(roadInfoItem));
        break;

      case R.id.btn_error:
        // The dialog opens pre-checked from the fields. onCheckChange copies each change and the
        // remark back into them, the left button uploads them, and the right button does nothing.
        new RoadErrorDialog.Builder(this, 0.55f)
            .setCheck(maintError, roadErrror, otherZGY, areaError, isOtherErr)
            .setOnClickLestener(new RoadErrorDialog.Builder.SetOnclickListener() {
              @Override
              public void onLeftClick(View v) {

                uploadError();
              }

              @Override
              public void onRighgtClick(View v) {
              }

              @Override
              public void onCheckChange(boolean isMaintError, boolean isRoadErrror, boolean isOtherZGY, boolean isAreaError, boolean otherErr, String remark) {
                maintError = isMaintError;
                roadErrror = isRoadErrror;
                RoadInfoItemActivity.this.otherZGY = isOtherZGY;
                RoadInfoItemActivity.this.areaError = isAreaError;
                errorRemark = remark;
                isOtherErr = otherErr;
              }
            }).show();
        break;
      // Taps before the QR code has loaded do nothing.
      case R.id.iv_qrcode:
        if (QRCodeBitmap != null) {
          scaleQRCode();
        }
        break;
      // toolbar_more is the toolbar text set to the navigation label in init.
      case R.id.toolbar_more:
        naviRoad();
        break;
    }
  }

  /**
   * Zooms the QR image to half the screen width and centres it, or animates it back. With the
   * default centre pivot, with screen width 1080 and view width 200 at left 40, scalex = 2.7 and
   * translationX = -40 + 270 + 270 - 100 = 400. The scaled left edge then lands at 40 + 400 + 100
   * - 270 = 270, a quarter of the width. translationY is half the screen height minus half the
   * scaled height; with a height of 1920 and a view height of 200, that is 960 - 270 = 690.
   */
  private void scaleQRCode() {
    if (ivQrCoceW == null) ivQrCoceW = ivQRCode.getWidth();
    if (ivQrCoceH == null) ivQrCoceH = ivQRCode.getHeight();
    float scalex = CommonUtils.getScreenMetrics().x / 2.0f / ivQrCoceW;
    float translationX = -ivQRCode.getLeft() + CommonUtils.getScreenMetrics().x / 4.0f + ivQrCoceW / 2.0f * scalex - ivQrCoceW / 2.0f;
    float translationY =
        (CommonUtils.getScreenMetrics().y) / 2 - (ivQrCoceH * scalex) / 2;

    // When enlarged, the same four 500 ms animations run from the zoomed values back to identity;
    // otherwise they run the other way. All four start together.
    if (isScale) {
      ObjectAnimator animatorScaleX = ObjectAnimator.ofFloat(ivQRCode, "scaleX", scalex, 1f);
      ObjectAnimator animatorScaleY = ObjectAnimator.ofFloat(ivQRCode, "scaleY", scalex, 1f);
      ObjectAnimator animatorTranX = ObjectAnimator.ofFloat(ivQRCode, "translationX", translationX, 0);
      ObjectAnimator animatorTranY = ObjectAnimator.ofFloat(ivQRCode, "translationY", translationY, 0);

      animatorScaleX.setDuration(500);
      animatorScaleY.setDuration(500);
      animatorTranX.setDuration(500);
      animatorTranY.setDuration(500);

      animatorScaleX.start();
      animatorScaleY.start();
      animatorTranX.start();
      animatorTranY.start();
    } else {
      ObjectAnimator animatorScaleX = ObjectAnimator.ofFloat(ivQRCode, "scaleX", 1f, scalex);
      ObjectAnimator animatorScaleY = ObjectAnimator.ofFloat(ivQRCode, "scaleY", 1f, scalex);
      ObjectAnimator animatorTranX = ObjectAnimator.ofFloat(ivQRCode, "translationX", 0, translationX);
      ObjectAnimator animatorTranY = ObjectAnimator.ofFloat(ivQRCode, "translationY", 0, translationY);

      animatorScaleX.setDuration(500);
      animatorScaleY.setDuration(500);
      animatorTranX.setDuration(500);
      animatorTranY.setDuration(500);

      animatorScaleX.start();
      animatorScaleY.start();
      animatorTranX.start();
      animatorTranY.start();
    }
    isScale = !isScale;
  }

  /**
   * Shows which section is being collected, as path name and road name from the cache. Continue
   * opens RoadCollectActivity for that cached section, not for the one on this screen, and Back
   * only closes the dialog.
   */
  private void runCollectDialog() {

    runPatrolRoad = PatrolCacheData.getCollectPatrolRoad();

    new IsRunPatrolLineDialog.Builder(this)
        .setValue(CommonUtils.getResString(R.string.there_is_currently_1_road_segment_being_collected))
        .setValue2(runPatrolRoad.getRdPathName() + "：" + runPatrolRoad.getRoadName())
        .setType(IsRunPatrolLineDialog.DOUBLE)
        .setTwoBtnName(CommonUtils.getResString(R.string.carry_on), CommonUtils.getResString(R.string.string_back))
        .setOnClickLestener(new IsRunPatrolLineDialog.Builder.SetOnclickListener() {
          @Override
          public void onLeftClick(View v) {
            RoadCollectActivity.startIntent(RoadInfoItemActivity.this, runPatrolRoad);
          }

          @Override
          public void onRighgtClick(View v) {

          }


        }).show();
  }

  /**
   * Sends the flags in constructor order maint, road, area, otherZGY, section id, other, remark.
   * Area comes before otherZGY here, unlike the field order. The flags are not cleared after a
   * successful upload, so the next dialog opens with the same checks.
   */
  private void uploadError() {

    showLoadingDialog();

    RoadCorrectParam param = new RoadCorrectParam(
        maintError ? 1 : 2, roadErrror ? 1 : 2,
        areaError ? 1 : 2, otherZGY ? 1 : 2,
        roadInfoItem.getRdSectionId(),
        isOtherErr ? 1 : 2,
        errorRemark);

    PatrolServiceManage.uploadRoadError(this.getClass().getSimpleName(), param, new HttpResultSubscriber<UploadHttpResult>() {
      @Override
      public void onSucceed(UploadHttpResult httpResult) {

        dismissDialog();

        ToastUtil.showInfo(RoadInfoItemActivity.this, CommonUtils.getResString(R.string.successfully_reported));
      }

      @Override
      public void error(ExceptionHandle.ResponeThrowable throwable) {
        super.error(throwable);
        dismissDialog();
        ToastUtil.showInfo(RoadInfoItemActivity.this, throwable.message);
      }
    });
  }

  /**
   * Shows the loading dialog and requests a location; onLocationChanged or calculateNavi dismisses
   * the dialog.
   */
  private void naviRoad() {

    if (roadInfoItem == null) {
      ToastUtil.showInfo(this, CommonUtils.getResString(R.string.road_data_error_please_trt_again_open));
      return;
    }

    showLoadingDialog();
    aMapLocationClient.start(0);
  }

  /**
   * Replaces any earlier marker with a 70×70 icon anchored at its bottom centre. addressName and
   * getAddressStatus are reset before showInfoWindow, so the window first shows the spinner. A new
   * GeocodeSearch then reverse-geocodes the point with radius 200, and the result arrives in
   * onRegeocodeSearched.
   */
  @Override
  public void onMapLongClick(LatLng latLng) {
    if (otherInfoWindowsMarker != null) {
      otherInfoWindowsMarker.remove();
    }

    MarkerOptions options = new MarkerOptions();
    options.anchor(0.5f, 1f)
        .icon(BitmapDescriptorFactory.fromBitmap(BitmapUtil.decodeSampledBitmapFromResource(ApplicationManage.getApplicationContext().getResources(), R.mipmap.road_map_longclick_marker_icon, 70, 70)))
        .position(latLng)
        .zIndex(1.f);
    otherInfoWindowsMarker = mMapView.getMap().addMarker(options);

    addressName = "";
    getAddressStatus = false;
    if (otherInfoWindowsMarker != null) {
      otherInfoWindowsMarker.showInfoWindow();
    }

    try {
      geocoderSearch = new GeocodeSearch(this);
      geocoderSearch.setOnGeocodeSearchListener(this);

      RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(latLng.latitude, latLng.longitude), 200, GeocodeSearch.AMAP);
      geocoderSearch.getFromLocationAsyn(query);

    } catch (AMapException e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * A plain tap anywhere removes the long-press marker together with its info window.
   */
  @Override
  public void onMapClick(LatLng latLng) {
    if (otherInfoWindowsMarker != null) {
      otherInfoWindowsMarker.remove();
    }
  }

  /**
   * Success with an address uses it, or a fallback text if it is empty. Success without an address
   * gives a toast and an empty name. A non-success code gives a toast and an error text followed
   * by the marker's coordinates in brackets. In every case the status is set true and the info
   * window is shown again, so getInfoWindow rebuilds it with the text and without the spinner.
   */
  @Override
  public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
    Log.d(AMapLocation.NTAG, "逆地理编码 --- onRegeocodeSearched ");
    if (rCode == AMapException.CODE_AMAP_SUCCESS) {
      if (result != null && result.getRegeocodeAddress() != null
          && result.getRegeocodeAddress().getFormatAddress() != null) {

        addressName = result.getRegeocodeAddress().getFormatAddress();
        if (addressName.isEmpty()) {
          addressName = ApplicationManage.getApplicationContext().getString(R.string.road_locate_no_adress);
        }

      } else {
        ToastUtil.showInfo(instance, getString(R.string.no_result));
        addressName = "";
      }

    } else {
      ToastUtil.showInfo(instance, getString(R.string.error_result));
      addressName = CommonUtils.getResString(R.string.error_searching_address) + "（" + MapUtils.getLatlngUnitToString(MapStringUtil.getStringToLatLng(otherInfoWindowsMarker.getPosition())) + "）";
    }
    getAddressStatus = true;
    if (otherInfoWindowsMarker != null)
      otherInfoWindowsMarker.showInfoWindow();

  }

  @Override
  public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

  }

  /**
   * Returns a complete custom window, so AMap does not use getInfoContents. A new view is built on
   * every call from addressName and getAddressStatus, which is how a second showInfoWindow
   * refreshes it. The navigation button routes to this marker's position with the name current at
   * click time.
   */
  @Override
  public View getInfoWindow(final Marker marker) {

    View view = getLayoutInflater().inflate(R.layout.road_patrolmap_infowindows, null);
    TextView tvAdress = (TextView) view.findViewById(R.id.tv_adress);
    TextView tvDistance = (TextView) view.findViewById(R.id.tv_distance);
    Button btnNavi = (Button) view.findViewById(R.id.btn_navi);
    AVLoadingIndicatorView loadingView = (AVLoadingIndicatorView) view.findViewById(R.id.anim_loding);

    View line_left = view.findViewById(R.id.line_left);
    line_left.setVisibility(View.GONE);

    tvAdress.setText(addressName);
    tvDistance.setVisibility(View.GONE);
    if (getAddressStatus) {
      if (loadingView.isShown())
        loadingView.hide();
      loadingView.setVisibility(View.GONE);
    } else {
      loadingView.show();
      loadingView.setVisibility(View.VISIBLE);
    }

    btnNavi.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View arg0) {

        NaviUtils.startNavi(instance, marker.getPosition(), addressName);
      }
    });
    return view;
  }

  @Override
  public View getInfoContents(Marker marker) {
    return null;
  }

  /**
   * Error code 0 means a valid fix, which is stored and used. On an error the previous fix is used
   * if there is one; otherwise the loading dialog is closed and a location-failure toast is shown.
   */
  @Override
  public void onLocationChanged(com.amap.api.location.AMapLocation aMapLocation) {
    if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
      myLocate = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
      calculateNavi(myLocate);
    } else {
      if (myLocate != null) {
        calculateNavi(myLocate);
      } else {
        dismissDialog();
        ToastUtil.showInfo(this, CommonUtils.getResString(R.string.road_location_loser));
      }
    }
  }

  /**
   * calculateNearRoad takes a PatrolRoad, so the section's axis is wrapped in a temporary one. The
   * "nearPoint" entry of the returned map is a coordinate string, which is parsed and used as the
   * navigation target, labelled "start-end" from the section's positions. A null or empty point
   * shows a failure toast instead. The loading dialog is dismissed before either outcome.
   */
  private void calculateNavi(LatLng myLocate) {

    PatrolRoad patrolRoad = new PatrolRoad();
    patrolRoad.setMapAxis(roadInfoItem.getMapAxis());
    String nearLatLng = (String) MapUtils.calculateNearRoad(myLocate, patrolRoad).get("nearPoint");
    dismissDialog();
    if (nearLatLng != null && !nearLatLng.isEmpty()) {
      NaviUtils.startNavi(instance, MapStringUtil.getLatLngs(nearLatLng), roadInfoItem.getStartPosition() + "-" + roadInfoItem.getEndPosition());
    } else {
      ToastUtil.showInfo(this, CommonUtils.getResString(R.string.navigation_failed));
    }
  }

}
