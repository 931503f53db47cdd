/*
 * Shows one patrol road line passed in through DataHolder: its text fields and extra detail rows
 * are filled and every child section is drawn as a polyline on an AMap view. A short map tap
 * clears the long-press marker and may place a pile marker on the nearest section, but only if
 * that section lies within a distance that depends on the zoom. A long press drops a marker and
 * starts reverse geocoding; the info window shows a loader until onRegeocodeSearched sets
 * addressName and getAddressStatus and shows the window again. The navigation action starts a
 * location fix, and onLocationChanged then navigates to the nearest road point. The error button
 * opens a dialog whose submit posts an ErrorBody, and tapping a loaded QR image toggles an enlarge
 * animation.
 */
package com.pelvetec.lz.main.activity.lightPatrol;

import android.animation.ObjectAnimator;
import android.content.Context;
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

import androidx.appcompat.widget.Toolbar;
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
import com.pelvetec.lz.amap.DrawMarker;
import com.pelvetec.lz.amap.MapUtils;
import com.pelvetec.lz.main.activity.lightPatrol.dialog.LightLineErrorDialog;
import com.pelvetec.lz.main.activity.map.MapManager;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.DataHolder;
import com.pelvetec.lz.model.contact.AdminUserVOS;
import com.pelvetec.lz.model.lightPatrol.ErrorBody;
import com.pelvetec.lz.model.patrol.PatrolRoad;
import com.pelvetec.lz.model.patrol.PatrolRoadLine;
import com.pelvetec.lz.navi.NaviUtils;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.lightPatrol.LightPatrolServiceManage;
import com.pelvetec.lz.network.requset.other.OtherServiceManage;
import com.pelvetec.lz.network.requset.patrol.PatrolServiceManage;
import com.pelvetec.lz.utils.ApplicationManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.MapStringUtil;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.utils.bitmap.BitmapUtil;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The activity is its own listener for view clicks, map taps and long presses, reverse geocoding,
 * custom info windows and location updates, so all of those callbacks share the fields below.
 */
public class LightErrorLineInfoActivity extends BaseActivity implements View.OnClickListener,
        OnNoDoubleClickLisetener, AMap.OnMapLongClickListener, GeocodeSearch.OnGeocodeSearchListener,
        AMap.InfoWindowAdapter, AMap.OnMapClickListener,
        AMapLocationListener {

  private Toolbar toolbar;
  private TextView toolbarTitle;
  private TextView btnErrorUpload;
  private TextView tvNavi;

  private TextureMapView mMapView;
  private MapManager mapManager;

  private NestedScrollView nestedScrollView;

  private PatrolRoadLine roadLine;
  /**
   * Set only by a successful requestQRCode decode; onClick treats a non-null value as the sign
   * that the QR image can be enlarged.
   */
  private Bitmap QRCodeBitmap;

  private TextView tvRoadName;
  private TextView tvRoadCode;
  private TextView tvRoadDistance;
  private TextView tvRoadUser;
  private TextView tvRoadUserPhone;
  private ImageView ivQRCode;
  private TextView tvZgyTitle;
  private TextView tvPhoneTitle;

  /**
   * True while the QR image is shown enlarged; scaleQRCode flips it after starting each animation,
   * so taps alternate between enlarge and restore.
   */
  private boolean isScale = false;
  /**
   * The QR view size is captured on the first scaleQRCode call and reused afterwards, so every
   * toggle works from the same base width and height.
   */
  private Integer ivQrCoceW = null;
  private Integer ivQrCoceH = null;

  /**
   * Built on the first error-button click and reused, so the submit listener is attached once.
   */
  private LightLineErrorDialog.Builder errorDialog;

  private DrawMarker drawMarker;
  private View pileMarkerView;
  private Marker pileMarker;
  /**
   * At most one long-press marker exists at a time; it is replaced on each long press and
   * destroyed and set to null on a short tap.
   */
  private Marker otherInfoWindowsMarker;

  private GeocodeSearch geocoderSearch;
  /**
   * False while a reverse geocode is pending, so getInfoWindow shows the loading indicator; set to
   * true once onRegeocodeSearched has a result.
   */
  private boolean getAddressStatus;
  private String addressName;
  private AMapLocation aMapLocationClient;
  /**
   * The last successful location fix, kept so that a later failed fix can still be used for
   * navigation.
   */
  private LatLng myLocate;

  /**
   * The line travels through the static DataHolder rather than through Intent extras; init reads
   * it and then clears the holder, so start must set it before the new activity's init runs.
   */
  public static void start(Context context, PatrolRoadLine patrolRoadLine) {
    Intent intent = new Intent(context, LightErrorLineInfoActivity.class);
    DataHolder.setData(patrolRoadLine);
    context.startActivity(intent);
  }

  @Override
  public int setContentViewId() {
    return R.layout.activity_road_light_error_line;
  }

  @Override
  public void initFindView() {

    mMapView = (TextureMapView) findViewById(R.id.mapview);
    toolbar = findView(R.id.toolbar_activity);
    toolbarTitle = findView(R.id.toolbar_title);
    tvRoadName = findView(R.id.tv_road_name);
    tvRoadCode = findView(R.id.tv_road_code);
    tvZgyTitle = findView(R.id.tv_zgy_title);
    tvPhoneTitle = findView(R.id.tv_phone_title);
    tvRoadDistance = findView(R.id.tv_road_distance);
    tvRoadUser = findView(R.id.tv_road_user);
    tvRoadUserPhone = findView(R.id.tv_road_user_phone);
    btnErrorUpload = findView(R.id.btn_error);

    tvNavi = findView(R.id.toolbar_more);
    ivQRCode = findView(R.id.iv_qrcode);
  }

  @Override
  public void init(Bundle savedInstanceState) {

    initToolbar(toolbar, toolbarTitle, "路线信息");
    // Clearing the holder right after reading means a later read gets nothing, so this activity
    // keeps its own reference in roadLine.
    roadLine = (PatrolRoadLine) DataHolder.getData();
    DataHolder.setData(null);
    // The map view gets onCreate with the saved state before MapManager or getMap use it, as the
    // AMap view lifecycle requires.
    mMapView.onCreate(savedInstanceState);
    mapManager = new MapManager(this, mMapView);
    mapManager.setRotateGesturesEnabled(false);
    mapManager.setZoomControlsEnabled(false);
    mapManager.setTiltGesturesEnabled(false);
    mapManager.showMapLogo(false);
    mMapView.getMap().setOnMapClickListener(this);
    mMapView.getMap().setOnMapLongClickListener(this);
    mMapView.getMap().setInfoWindowAdapter(this);

    drawMarker = new DrawMarker(mMapView.getMap());

    tvNavi.setVisibility(View.VISIBLE);
    tvNavi.setText(CommonUtils.getResString(R.string.navigation));

    // The labels for the user name and the phone both come from Constant.getZGYStr, with the phone
    // label adding the localized phone word.
    tvZgyTitle.setText(Constant.getZGYStr());
    tvPhoneTitle.setText(Constant.getZGYStr() + CommonUtils.getResString(R.string.phone));

    // All three clickable views are wrapped in NoDoubleClickLisetener with this activity as the
    // target; onClick then tells them apart by view id.
    ivQRCode.setOnClickListener(new NoDoubleClickLisetener(this));
    tvNavi.setOnClickListener(new NoDoubleClickLisetener(this));
    btnErrorUpload.setOnClickListener(new NoDoubleClickLisetener(this));
    initUI(roadLine);
    // The location client is built here with this activity as its listener but is not started;
    // naviRoad starts it on demand.
    aMapLocationClient = AMapLocation.Builder().init(instance, this).setPermissionHint("").build();
  }

  /**
   * Asks for a single user by id and, if the returned list is not empty, shows the first user's
   * mobile number in the phone field; an error closes the loader and shows the message in a toast.
   */
  private void requestZgyUserInfo(int userId) {
    showLoadingDialog();
    List<Integer> listIds = new ArrayList<>();
    listIds.add(userId);
    OtherServiceManage.getUserByIds(listIds, new HttpResultSubscriber<HttpResult<List<AdminUserVOS>>>() {
      @Override
      public void onSucceed(HttpResult<List<AdminUserVOS>> listHttpResult) {
        dismissDialog();
        if (!listHttpResult.getData().isEmpty()) {
          tvRoadUserPhone.setText(StringUtil.strEmptyBackLine(listHttpResult.getData().get(0).getMobile()));
        }
      }

      @Override
      public void error(ExceptionHandle.ResponeThrowable throwable) {
        super.error(throwable);
        dismissDialog();
        ToastUtil.showError(instance, "获取专管员信息失败，" + throwable.message);
      }
    });
  }

  /**
   * A null line leaves every field unset and draws nothing on the map.
   */
  private void initUI(PatrolRoadLine roadLine) {
    if (roadLine != null) {
      tvRoadName.setText(StringUtil.strEmptyBackLine(roadLine.getName()));
      tvRoadCode.setText(StringUtil.strEmptyBackLine(roadLine.getCode()));
      // The distance is divided by 1000 and printed with three decimals in the kilometre unit, so
      // 12345 is shown as "12.345 公里".
      tvRoadDistance.setText(String.format(Locale.CHINA, "%.3f 公里", roadLine.getDistance() / 1000f));
      tvRoadUser.setText(StringUtil.strEmptyBackLine(roadLine.getPatrolName()));
      // An ASCII or full-width opening parenthesis in the phone text gets a line break before it,
      // and the full-width one also becomes ASCII, so "A（B" is shown as "A" and "(B" on two lines.
      String phone = roadLine.getPatrolMobile();
      if (phone.contains("(")) {
        phone = phone.replace("(", "\n(");
      }
      if (phone.contains("（")) {
        phone = phone.replace("（", "\n(");
      }
      tvRoadUserPhone.setText(StringUtil.strEmptyBackLine(phone));
      // Each call appends one title and value row under the main fields, in the order written
      // here.
      addOneSubView("起点名称", StringUtil.strEmptyBackLine(roadLine.getStartPosition()));
      addOneSubView("止点名称", StringUtil.strEmptyBackLine(roadLine.getEndPosition()));
      addOneSubView(CommonUtils.getResString(R.string.administrative_regions), StringUtil.strEmptyBackLine(roadLine.getAreaName()));
      addOneSubView("行政等级", StringUtil.strEmptyBackLine(roadLine.getAdminGrade()));
      drawRoadPath(roadLine);
    }
  }

  /**
   * Requests the line's QR data, tagged with this class's simple name and the county id parsed
   * with Integer.valueOf. A non-empty base64 image is decoded and shown only when decoding yields
   * a bitmap, and that bitmap also enables the enlarge tap.
   */
  private void requestQRCode() {
    // 获取二维码
    PatrolServiceManage.getQRCodeAndMesg(getClass().getSimpleName(), Integer.valueOf(DemoCache.getCountyId()),
            roadLine.getRdPathCode(), new HttpResultSubscriber<HttpResult<PatrolRoadLine>>() {
              @Override
              public void onSucceed(HttpResult<PatrolRoadLine> lineHttpResult) {
                if (!TextUtils.isEmpty(lineHttpResult.getData().getImgBase64())) {
                  QRCodeBitmap = BitmapUtil.base64ToBitmap(lineHttpResult.getData().getImgBase64());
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
   * Parses each child section's mapAxis string into points, collects every point, and skips
   * sections with no points. Each remaining section is drawn as a width-16 solid polyline in the
   * primary colour. The camera is moved for each section and then once more over all collected
   * points.
   */
  private void drawRoadPath(PatrolRoadLine line) {
    List<LatLng> allLatlngs = new ArrayList<>();
    for (PatrolRoad patrolRoad : line.getChildSection()) {
      List<LatLng> latLngList = MapStringUtil.getLatLngsToString(patrolRoad.getMapAxis());
      allLatlngs.addAll(latLngList);
      if (latLngList == null || latLngList.isEmpty()) {
        continue;
      }
      mapManager.changeCamera(latLngList);
      mapManager.drawPolylineSoild(latLngList, 16, CommonUtils.getResColor(R.color.colorPrimary));
    }
    // This final move over the whole point list decides the view the user sees, overriding the
    // moves made per section.
    mapManager.animMoveCentral(allLatlngs, 20);
  }


  /**
   * Inflates one detail row without a parent, sets its title and value, and appends it to the info
   * box. Rows are never removed, so calling this twice with the same title shows two rows.
   */
  protected void addOneSubView(String title, String subInfo) {
    LinearLayout linearLayout = (LinearLayout) findViewById(R.id.ll_road_info_box);
    View subView = LayoutInflater.from(DemoCache.getContext()).inflate(R.layout.road_info_detial_sub_info_item, null, false);
    TextView tvTitle = (TextView) subView.findViewById(R.id.tv_sub_title);
    TextView tvSubInfo = (TextView) subView.findViewById(R.id.tv_sub_info);
    tvTitle.setText(title);
    tvSubInfo.setText(subInfo);
    linearLayout.addView(subView);
  }


  /**
   * The map view's lifecycle calls are forwarded from the matching activity callbacks, as
   * TextureMapView requires.
   */
  @Override
  public void onDestroy() {
    super.onDestroy();
    mMapView.onDestroy();
  }


  @Override
  protected void onResume() {
    super.onResume();
    mMapView.onResume();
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

  @Override
  public void onClick(View v) {

    switch (v.getId()) {
      case R.id.btn_error:
        // 路线错误纠偏
        if (errorDialog == null) {
          errorDialog = new LightLineErrorDialog.Builder(this, roadLine)
                  .setOnClickLestener(new LightLineErrorDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onErrorSubmit(Integer type, String mapAxis, String address,
                                              int pile, String remarks) {
                      // The road area, code and name come from roadLine, while the coordinates,
                      // address, pile, correction type and remarks come from the dialog's submit.
                      ErrorBody errorBody = new ErrorBody();
                      errorBody.setAreaid(roadLine.getAreaid());
                      errorBody.setRdPathCode(roadLine.getCode());
                      errorBody.setRdPathName(roadLine.getName());
                      errorBody.setMapAxis(mapAxis);
                      errorBody.setPosition(address);
                      errorBody.setPile(pile);
                      errorBody.setCorrectType(type);
                      errorBody.setRemark(remarks);
                      submitError(errorBody);

                    }
                  });
        }
        errorDialog.show();
        break;
      // 二维码
      case R.id.iv_qrcode:

        // Taps do nothing until the QR bitmap has loaded.
        if (QRCodeBitmap != null) {
          scaleQRCode();
        }
        break;
      // toolbar_more is the tvNavi view that init made visible and labelled as navigation.
      case R.id.toolbar_more:
        naviRoad();
        break;
      default:

    }

  }

  /**
   * Posts the error report behind a loading dialog and shows a success toast or the error message;
   * both outcomes dismiss the dialog.
   */
  private void submitError(ErrorBody errorBody) {
    showLoadingDialog();
    LightPatrolServiceManage.addError(getClass().getSimpleName(), errorBody, new HttpResultSubscriber<UploadHttpResult<Object>>() {
      @Override
      public void onSucceed(UploadHttpResult<Object> objectHttpResult) {
        dismissDialog();
        ToastUtil.showInfo(instance, "报错成功");
      }

      @Override
      public void error(ExceptionHandle.ResponeThrowable throwable) {
        dismissDialog();
        super.error(throwable);
        ToastUtil.showError(instance, throwable.message);
      }
    });
  }


  private void scaleQRCode() {
    if (ivQrCoceW == null) {
      ivQrCoceW = ivQRCode.getWidth();
    }
    if (ivQrCoceH == null) {
      ivQrCoceH = ivQRCode.getHeight();
    }
    // The scale makes the image half the screen width; with a 1080 px screen and a 200 px view,
    // scalex is 2.7.
    float scalex = CommonUtils.getScreenMetrics().x / 2f / ivQrCoceW;
    // Scaling happens about the view's centre, so this shift moves the scaled left edge to a
    // quarter of the screen width. With left 40 and width 200 on a 1080 screen the shift is
    // -40+270+270-100=400, and the left edge lands at 270, leaving the 540 px image centred.
    float translationX = -ivQRCode.getLeft() +
            (CommonUtils.getScreenMetrics().x / 4f) +
            scalex * ivQrCoceW / 2f -
            ivQrCoceW / 2f;
    // The vertical shift is half the screen height minus half the scaled height; with a 1920
    // screen and a 200 px view it is 960-270=690.
    float translationY = (CommonUtils.getScreenMetrics().y / 2) -
            scalex * ivQrCoceH / 2;

    ObjectAnimator animatorScaleX, animatorScaleY, animatorTranX, animatorTranY;
    // When enlarged, the four animators run from the computed values back to identity; otherwise
    // they run from identity to the computed values. All four last 500 ms and start together.
    if (isScale) {
      animatorScaleX = ObjectAnimator.ofFloat(ivQRCode, "scaleX", scalex, 1f);
      animatorScaleY = ObjectAnimator.ofFloat(ivQRCode, "scaleY", scalex, 1f);
      animatorTranX = ObjectAnimator.ofFloat(ivQRCode, "translationX", translationX, 0f);
      animatorTranY = ObjectAnimator.ofFloat(ivQRCode, "translationY", translationY, 0f);
      animatorScaleX.setDuration(500);
      animatorScaleY.setDuration(500);
      animatorTranX.setDuration(500);
      animatorTranY.setDuration(500);

      animatorScaleX.start();
      animatorScaleY.start();
      animatorTranX.start();
      animatorTranY.start();

    } else {
      animatorScaleX = ObjectAnimator.ofFloat(ivQRCode, "scaleX", 1f, scalex);
      animatorScaleY = ObjectAnimator.ofFloat(ivQRCode, "scaleY", 1f, scalex);
      animatorTranX = ObjectAnimator.ofFloat(ivQRCode, "translationX", 0f, translationX);
      animatorTranY = ObjectAnimator.ofFloat(ivQRCode, "translationY", 0f, translationY);

      animatorScaleX.setDuration(500);
      animatorScaleY.setDuration(500);
      animatorTranX.setDuration(500);
      animatorTranY.setDuration(500);

      animatorScaleX.start();
      animatorScaleY.start();
      animatorTranX.start();
      animatorTranY.start();
    }
    // The flag is flipped as soon as the animators start, so the next tap reverses the current
    // state.
    isScale = !isScale;
  }

  /**
   * Shows the loader and starts one location request; the loader is dismissed in onLocationChanged
   * or in calculateNavi.
   */
  private void naviRoad() {

    if (roadLine == null) {
      ToastUtil.showInfo(this, CommonUtils.getResString(R.string.road_data_error_please_trt_again_open));
      return;
    }
    showLoadingDialog();
    aMapLocationClient.start(0);
  }

  /**
   * Replaces any earlier long-press marker with one anchored at its bottom centre, using a 70 by
   * 70 sampled icon and z-index 1, and then starts an asynchronous reverse geocode within a 200 m
   * radius. An AMapException from building the search is rethrown unchecked.
   */
  @Override
  public void onMapLongClick(LatLng latLng) {
    if (otherInfoWindowsMarker != null) {
      otherInfoWindowsMarker.remove();
    }
    MarkerOptions markerOptions = new MarkerOptions();
    markerOptions.anchor(0.5f, 1.0f).icon(BitmapDescriptorFactory.fromBitmap(BitmapUtil.
            decodeSampledBitmapFromResource(ApplicationManage.getApplicationContext().getResources(),
                    R.mipmap.road_map_longclick_marker_icon, 70, 70)))
            .position(latLng)
            .zIndex(1.0f);
    otherInfoWindowsMarker = mMapView.getMap().addMarker(markerOptions);
    // The address and status are reset before the info window is shown, so the window first
    // appears with an empty address and the loading indicator.
    addressName = "";
    getAddressStatus = false;
    if (otherInfoWindowsMarker != null) {
      otherInfoWindowsMarker.showInfoWindow();
    }
    try {
      // A new GeocodeSearch is created on each long press, with this activity receiving the
      // result.
      geocoderSearch = new GeocodeSearch(this);
      geocoderSearch.setOnGeocodeSearchListener(this);
      RegeocodeQuery query = new RegeocodeQuery(new
              LatLonPoint(latLng.latitude, latLng.longitude), 200, GeocodeSearch.AMAP);
      geocoderSearch.getFromLocationAsyn(query);
    } catch (AMapException exception) {
      throw new RuntimeException(exception);
    }
  }

  @Override
  public void onMapClick(LatLng latLng) {
    // The marker reference is also set to null, so a geocode result that arrives later neither
    // writes coordinates for it nor reopens its info window.
    if (otherInfoWindowsMarker != null) {
      otherInfoWindowsMarker.destroy();
      otherInfoWindowsMarker = null;
    }
    drawNearPile(latLng);
  }

  /**
   * Removes the previous pile marker and then finds the point on the child sections nearest to the
   * tap. A new marker is drawn only when a road is found and its distance is between 0 and the
   * zoom-based limit from getDisByMapZoom.
   */
  private void drawNearPile(LatLng latLng) {
    if (pileMarker != null) {
      pileMarker.destroy();
      pileMarker = null;
    }
    // With no line or no sections there is nothing to measure, so the tap only clears the old pile
    // marker.
    if (roadLine == null || roadLine.getChildSection().isEmpty()) {
      return;
    }
    Bundle bundle = MapUtils.getClickRoadInfo(roadLine.getChildSection(), latLng);
    float nearestDistance = bundle.getFloat("nearestDistance");
    PatrolRoad nearestRoad = (PatrolRoad) bundle.getSerializable("roadInfo");
    LatLng nearPoint = bundle.getParcelable("nearPoint");
    int dis = MapUtils.getDisByMapZoom(mMapView.getMap().getCameraPosition().zoom);
    if (nearestRoad == null || nearestDistance < 0 || nearestDistance > dis) {
      return;
    }
    pileMarker = drawMarker.drawClickNearRoadPileMarker(instance, nearestRoad, nearPoint,
            "", CommonUtils.getResColor(R.color.colorPrimary));

  }

  /**
   * On success, a non-null formatted address is used as is, and an empty one is replaced with the
   * no-address text; a success without an address shows a toast and leaves the address empty. On
   * failure, if the marker still exists, the address becomes an error text followed by the
   * marker's coordinates in full-width parentheses.
   */
  @Override
  public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
    Log.d(AMapLocation.NTAG, "逆地理编码 --- onRegeocodeSearched ");
    if (rCode == AMapException.CODE_AMAP_SUCCESS) {
      if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null
              && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
        addressName = regeocodeResult.getRegeocodeAddress().getFormatAddress();
        if (addressName.isEmpty()) {
          addressName = ApplicationManage.getApplicationContext().getString(R.string.road_locate_no_adress);
        }
      } else {
        ToastUtil.showInfo(instance, getString(R.string.no_result));
        addressName = "";
      }
    } else {
      ToastUtil.showInfo(instance, getString(R.string.error_result));
      if (otherInfoWindowsMarker != null) {
        addressName = CommonUtils.getResString(R.string.error_searching_address) + "（"
                + MapUtils.getLatlngUnitToString(
                MapStringUtil.getStringToLatLng(otherInfoWindowsMarker.getPosition()))
                + "）";
      }
    }
    // Marking the search as done and showing the window again makes getInfoWindow rebuild it with
    // the address and without the loader.
    getAddressStatus = true;
    if (otherInfoWindowsMarker != null) {
      otherInfoWindowsMarker.showInfoWindow();
    }
  }

  @Override
  public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

  }

  /**
   * A fresh view is built on every showInfoWindow call, so what it shows depends only on
   * addressName and getAddressStatus at that moment. Its navigation button routes to the marker's
   * position, labelled with the current address.
   */
  @Override
  public View getInfoWindow(final Marker marker) {
    View view = getLayoutInflater().inflate(R.layout.road_patrolmap_infowindows, null);
    TextView tvAdress = view.findViewById(R.id.tv_adress);
    TextView tvDistance = view.findViewById(R.id.tv_distance);
    Button btnNavi = view.findViewById(R.id.btn_navi);
    AVLoadingIndicatorView loadingProgress = view.findViewById(R.id.anim_loding);
    view.findViewById(R.id.line_left).setVisibility(View.GONE);
    tvAdress.setText(addressName);
    tvDistance.setVisibility(View.GONE);
    if (getAddressStatus) {
      if (loadingProgress.isShown()) {
        loadingProgress.hide();
      }
      loadingProgress.setVisibility(View.GONE);
    } else {
      loadingProgress.show();
      loadingProgress.setVisibility(View.VISIBLE);
    }
    btnNavi.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        NaviUtils.startNavi(instance, marker.getPosition(), addressName);
      }
    });
    return view;
  }

  /**
   * Returning null here leaves the layout to getInfoWindow, which always returns a full view.
   */
  @Override
  public View getInfoContents(Marker marker) {
    return null;
  }

  /**
   * An error code of 0 counts as a good fix, which is stored and used. A failed fix falls back to
   * the last stored position, and with none stored the loader is closed and a location-failure
   * toast is shown.
   */
  @Override
  public void onLocationChanged(com.amap.api.location.AMapLocation aMapLocation) {
    if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
      myLocate = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
      calculateNavi(myLocate);
    } else if (myLocate != null) {
      calculateNavi(myLocate);
    } else {
      dismissDialog();
      ToastUtil.showInfo(this, CommonUtils.getResString(R.string.road_location_loser));
    }
  }

  /**
   * Takes the "nearPoint" string of the child section nearest to the user, parses it into
   * coordinates, and navigates there with the road name as the label. The loader is dismissed
   * before the check, so both outcomes close it.
   */
  private void calculateNavi(LatLng myLocate) {
    String naviPoint = (String) MapUtils.calculateNearestRoad(myLocate,
            roadLine.getChildSection()).get("nearPoint");
    dismissDialog();
    if (naviPoint == null || naviPoint.isEmpty()) {
      ToastUtil.showInfo(this, CommonUtils.getResString(R.string.navigation_failed));
      return;
    }
    NaviUtils.startNavi(instance, MapStringUtil.getLatLngs(naviPoint), roadLine.getName());
  }
}
