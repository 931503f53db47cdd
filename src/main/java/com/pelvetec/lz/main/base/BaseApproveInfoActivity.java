/*
 * Base screen showing one approval event: a location marker on an AMap map, the reported media in
 * one grid, completion photos and notes from the last flow step in a second grid, the flow history
 * in a fragment, and bottom action buttons chosen by server flags. Subclasses supply the layout id
 * and init(); onCreateInit inflates the layout and binds the shared views before init runs. data()
 * fetches the detail into taskApproveInfo, and updateInfoUi rebuilds buttons, flow and media from
 * it, so initRecycle must run first, just as initMap must run before drawMap. Map long-presses,
 * marker taps and the reverse-geocode callback share addressName, getAddressStatus and
 * newClickMarker, which getInfoWindow reads each time a window is drawn. Withdrawal runs as
 * requestWithdrawObj, then a chooser dialog, then requestWithdraw, which on success sets result
 * 211 and finishes.
 */
package com.pelvetec.lz.main.base;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.event.MediaAdapter;
import com.pelvetec.lz.amap.AMapControlt;
import com.pelvetec.lz.amap.AMapLocation;
import com.pelvetec.lz.amap.DrawMarker;
import com.pelvetec.lz.amap.MapUtils;
import com.pelvetec.lz.main.fragment.approve.FlowFragment;
import com.pelvetec.lz.model.approve.EventApprove;
import com.pelvetec.lz.model.approve.FlowEventDetailVOS;
import com.pelvetec.lz.model.approve.TaskApproveInfo;
import com.pelvetec.lz.model.approve.WithDrawObjInfo;
import com.pelvetec.lz.model.incident.AudioInfo;
import com.pelvetec.lz.model.incident.MediaInfo;
import com.pelvetec.lz.navi.NaviUtils;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.event.EventServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.MapStringUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.utils.rxbus.RxBus;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.dialog.WithdrawDialog;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseApproveInfoActivity extends BaseActivity implements AMap.InfoWindowAdapter,
        AMap.OnMapClickListener, AMap.OnMapLongClickListener, AMap.OnMarkerClickListener {

    //地图控制类
    public TextureMapView mapView;
    /**
     * Wraps the map lifecycle and listener setup; it stays null until initMap runs, which is why
     * onDestroy checks it before destroying the map.
     */
    public AMapControlt aMapControlt;
    /**
     * Event location marker created by drawMap; onMapClick reads it to hide its info window.
     */
    public Marker marker;
    /**
     * Created in initMap from the map; it draws both the event marker and the long-press markers.
     */
    public DrawMarker drawMarker;
    /**
     * False while an address is still pending for the tapped marker; getInfoWindow then shows the
     * loading spinner instead of the navigation button.
     */
    private boolean getAddressStatus;
    /**
     * Supplies the event id and level for every request; an event state of 5 selects the completed
     * marker icon and the completion photo section.
     */
    protected EventApprove eventApproveItem;
    protected TaskApproveInfo taskApproveInfo;
    public TextView btnPaiFa, btnGuiDang, btnChehui, btnFanKuiChuLi;
    public ConstraintLayout clbottomBtn;
    /**
     * Backing list for mediaAdapter, cleared and refilled on each updateInfoUi call.
     */
    private List<MediaInfo> mediaUrls = new ArrayList<>();
    /**
     * Backing list for endMediaAdapter, filled from the last flow step's pictures.
     */
    private List<MediaInfo> endMediaUrls = new ArrayList<>();
    /**
     * Replaced by the server's list in updateInfoUi and handed to the flow fragment.
     */
    private List<FlowEventDetailVOS> flowList = new ArrayList<>();
    private MediaAdapter mediaAdapter, endMediaAdapter;
    private FlowFragment flowFragment;
    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;
    /*** 信息窗口的  开始**************/
    private Marker otherInfoWindowsMarker;
    /**
     * Text shown in the info window; reset to empty on every new tap so a stale address is never
     * shown while a lookup runs.
     */
    private String addressName;
    /**
     * The marker whose info window the geocode callback refreshes once the address arrives.
     */
    private Marker newClickMarker;
    /*** 信息窗口的  结束**************/

    protected List<WithDrawObjInfo> withDrawObjInfos = new ArrayList<>();

    /**
     * Completion views; updateInfoUi only makes them visible for state 5 events with completion
     * pictures.
     */
    private RecyclerView rvEndSizePhones;
    private ImageView endPhotoLine;
    private RecyclerView rvSizePhones;
    private TextView tvEndPhoto, tvEndMeasure, tvEndMeasureValue, tvEndSuggest, tvEndSuggestValue;
    private TextView tvPhoto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The whole UI, including the subclass init, is built before registering with RxBus; the
        // registration is skipped if this instance is already registered, and onDestroy undoes it.
        onCreateInit(savedInstanceState);
        //注册RxBus
        if (!RxBus.get().hasRegistered(this)) {
            RxBus.get().register(this);
        }
    }

    @Override
    public void onCreateInit(Bundle savedInstanceState) {
        setContentView(setContentViewId());
        // Assigned before the views and init run, because the adapters, toasts and dialogs below
        // use instance as their Context.
        instance = this;
        baseFindView();
        initFindView();
        init(savedInstanceState);
    }

    /**
     * Binds the views every subclass layout shares; later methods use these fields without null
     * checks.
     */
    private void baseFindView() {
        btnPaiFa = findView(R.id.tv_paifa);
        btnGuiDang = findView(R.id.tv_guidang);
        btnChehui = findView(R.id.tv_chehui);
        btnFanKuiChuLi = findView(R.id.tv_fankuichuli);

        mapView = findView(R.id.mapview);
        clbottomBtn = findView(R.id.cl_bottom_btn);
        rvSizePhones = findView(R.id.rv_sitephotos);
        rvEndSizePhones = findView(R.id.rv_end_sitephotos);
        tvPhoto = findView(R.id.tv_photo);
        tvEndPhoto = findView(R.id.tv_photo_end);
        endPhotoLine = findView(R.id.photo_end_line);
        tvEndMeasure = findView(R.id.tv_end_measure);
        tvEndMeasureValue = findView(R.id.tv_end_measure_value);
        tvEndSuggest = findView(R.id.tv_end_suggest);
        tvEndSuggestValue = findView(R.id.tv_end_suggest_value);

    }

    /**
     * Hook for subclass view binding; it runs after the shared views are bound and before init.
     */
    @Override
    public void initFindView() {

    }

    /***
     * 初始化地图
     */
    public void initMap(Bundle savedInstanceState) {
        //初始化地图
        aMapControlt = new AMapControlt(this, mapView);
        aMapControlt.onCreateMap(savedInstanceState);
        // This activity serves as the info-window adapter and as the marker-click, map-click and
        // long-click listener, so the callbacks below all act on this one map.
        aMapControlt.aMapInfoWindowAdapter(this);
        aMapControlt.aMapOnMarkerClickListener(this);
        aMapControlt.aMapOnClickListener(this);
        aMapControlt.aMapLongClickListener(this);
        //获取绘制对象
        drawMarker = new DrawMarker(aMapControlt.getAMap());
    }

    /***
     * 初始化处理图片
     */
    protected void initRecycle() {
        // Both grids use four columns and hold the list fields directly; later refreshes go
        // through updateAll on each adapter.
        mediaAdapter = new MediaAdapter(instance, R.layout.road_recycle_item_sitephoto, mediaUrls);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(instance, 4);
        rvSizePhones.setLayoutManager(gridLayoutManager);
        rvSizePhones.setItemAnimator(new DefaultItemAnimator());
        rvSizePhones.setAdapter(mediaAdapter);
        rvSizePhones.setNestedScrollingEnabled(true);

        // Second grid, for the completion photos of the last flow step.
        endMediaAdapter = new MediaAdapter(instance, R.layout.road_recycle_item_sitephoto, endMediaUrls);
        GridLayoutManager endPhoneGridLayoutManager = new GridLayoutManager(instance, 4);
        rvEndSizePhones.setLayoutManager(endPhoneGridLayoutManager);
        rvEndSizePhones.setItemAnimator(new DefaultItemAnimator());
        rvEndSizePhones.setAdapter(endMediaAdapter);
        rvEndSizePhones.setNestedScrollingEnabled(true);
    }

    /***
     * 初始进行地图
     */
    public void drawMap(String point) {
        // Completed events (state 5) get the finished icon; a null eventApproveItem falls back to
        // the default icon.
        if (eventApproveItem != null && eventApproveItem.getEventState() == 5) {
            marker = drawMarker.drawMarker(MapStringUtil.getLatLngs(point), R.mipmap.shijian_yiwancheng);
        } else {
            marker = drawMarker.drawMarker(MapStringUtil.getLatLngs(point), R.mipmap.shijian);
        }
        // Centres the camera on the same parsed point at zoom 15.
        aMapControlt.animMove(MapStringUtil.getLatLngs(point), 15);
    }

    /***
     * 网络数据详情
     */
    protected void data() {
        // The loading dialog is dismissed on both the success and the error path.
        showLoadingDialog();
        EventServiceManage.getEventDetail(getClass().getSimpleName(), eventApproveItem.getEventId(), eventApproveItem.getEventLevel(),
                new HttpResultSubscriber<HttpResult<TaskApproveInfo>>() {
                    @Override
                    public void onSucceed(HttpResult<TaskApproveInfo> taskApproveInfoHttpResult) {
                        dismissDialog();
                        // A null detail makes updateInfoUi return at once, leaving the screen as
                        // it was.
                        taskApproveInfo = taskApproveInfoHttpResult.getData();

                        updateInfoUi();
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable e) {
                        super.error(e);
                        dismissDialog();
                        ToastUtil.showError(instance, "请求详情失败，" + e.message);
                    }
                });
    }

    /***
     * 更新显示内容
     */
    protected void updateInfoUi() {
        // Nothing is rebuilt until a detail has been loaded.
        if (taskApproveInfo == null) {
            return;
        }
        bottomBtnUi(taskApproveInfo.isShowDistributeButton(), taskApproveInfo.isShowFeedbackButton(),
                taskApproveInfo.isShowEndButton(), taskApproveInfo.isShowWithdrawButton());
        //更新流程
        flowList = taskApproveInfo.getFlowEventDetailVOS();
        if (!flowList.isEmpty()) {
            endMediaUrls.clear();

            // The last element is the most recent flow step; its complete and incomplete pictures
            // both become image items (type 1), so 2 complete plus 1 incomplete gives 3 completion
            // items.
            FlowEventDetailVOS flowEventDetailVOS = flowList.get(flowList.size() - 1);
            for (String picUrl : flowEventDetailVOS.getFileComplatePicture()) {
                endMediaUrls.add(new MediaInfo(picUrl, 1));
            }
            for (String picUrl : flowEventDetailVOS.getFileNoComplatePicture()) {
                endMediaUrls.add(new MediaInfo(picUrl, 1));
            }
            // Only completed events relabel the first grid as the before-repair photos and show a
            // completion section, and that section needs at least one picture; the measure and
            // suggestion rows each also need non-empty text.
            if (eventApproveItem.getEventState() == 5) {
                tvPhoto.setText(CommonUtils.getResString(R.string.before_repair));

                if (!endMediaUrls.isEmpty()) {
                    tvEndPhoto.setVisibility(View.VISIBLE);
                    rvEndSizePhones.setVisibility(View.VISIBLE);
                    endPhotoLine.setVisibility(View.VISIBLE);

                    if (!TextUtils.isEmpty(flowEventDetailVOS.getEmergencyMeasure())) {
                        tvEndMeasureValue.setText(flowEventDetailVOS.getEmergencyMeasure());
                        tvEndMeasure.setVisibility(View.VISIBLE);
                        tvEndMeasureValue.setVisibility(View.VISIBLE);
                    }
                    if (!TextUtils.isEmpty(flowEventDetailVOS.getOrSuggestions())) {
                        tvEndSuggestValue.setText(flowEventDetailVOS.getOrSuggestions());
                        tvEndSuggest.setVisibility(View.VISIBLE);
                        tvEndSuggestValue.setVisibility(View.VISIBLE);
                    }

                    endMediaAdapter.updateAll(endMediaUrls);
                }

            }


            // A new fragment is built on each update and replace swaps out the previous one in the
            // flow container; commitAllowingStateLoss lets the commit go through even if the
            // response lands after the state has been saved.
            flowFragment = FlowFragment.initFragment(flowList, eventApproveItem);
            fragmentManager = getSupportFragmentManager();
            transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.flow_fragment, flowFragment).commitAllowingStateLoss();
        }


        //更新图片
        mediaUrls.clear();
        // Items are added as pictures (type 1), then videos (type 3), then audio (type 2, wrapped
        // in AudioInfo), so 2 pictures, 1 video and 1 audio give 4 items in that order.
        for (String picUrl : taskApproveInfo.getPicture()) {
            mediaUrls.add(new MediaInfo(picUrl, 1));
        }

        for (String videoUrl : taskApproveInfo.getVideo()) {
            mediaUrls.add(new MediaInfo(videoUrl, 3));
        }

        for (String audioUrl : taskApproveInfo.getAudio()) {
            AudioInfo audioInfo = new AudioInfo();
            audioInfo.setFilePath(audioUrl);
            mediaUrls.add(new MediaInfo(audioInfo, 2));
        }
        mediaAdapter.updateAll(mediaUrls);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // The null check covers a subclass that never called initRecycle.
        if (mediaAdapter != null) {
            mediaAdapter.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops the adapter, destroys the map, then unregisters from RxBus; each step is guarded
        // so a partly initialised screen can still close.
        if (mediaAdapter != null) {
            mediaAdapter.stop();
        }
        if (aMapControlt != null) {
            aMapControlt.onDestroyMap();
        }
        if (RxBus.get().hasRegistered(this)) {
            RxBus.get().unregister(this);
        }
        Log.d("lbw","onDestroy");
    }


    /***
     * 失败提示框
     */
    public void errordialot(String message) {
        // Single-button failure dialog with no dismiss action, so the page stays open.
        new PatrolDialog.Builder(instance)
                .setMessage(message)
                .setImageView(R.mipmap.road_dialog_loser)  //图片
                .setType(PatrolDialog.SINGLE) //单按钮
                .setSingleBtnName(CommonUtils.getResString(R.string.string_back))//返回
                .show();
    }

    public void succeedDialog(String message) {
        //成功提示框，关闭后返回结果并结束页面
        new PatrolDialog.Builder(instance)
                .setMessage(message)
                .setImageView(R.mipmap.road_dialog_succes)  //图片
                .setType(PatrolDialog.SINGLE) //单按钮
                .setSingleBtnName(CommonUtils.getResString(R.string.string_back))//返回
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        // Uses the same result code 211 that requestWithdraw sets on success, here
                        // passing back the launching intent.
                        setResult(211, getIntent());
                        baseFinish();
                    }
                })
                .show();
    }

    /***
     * 是否显示底部
     */
    public void isShowBottom() {

        // Only the distribute, archive and feedback buttons are checked here; bottomBtnUi also
        // counts the withdraw button.
        if (btnGuiDang.getVisibility() == View.GONE && btnPaiFa.getVisibility() == View.GONE && btnFanKuiChuLi.getVisibility() == View.GONE) {
            clbottomBtn.setVisibility(View.GONE);

        } else {
            clbottomBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onMapLongClick(final LatLng latLng) {

        // Only one long-press marker exists at a time: the previous one is removed before the new
        // one is drawn.
        if (otherInfoWindowsMarker != null) {
            otherInfoWindowsMarker.remove();
        }
        otherInfoWindowsMarker = drawMarker.drawMarker(latLng, R.mipmap.road_map_longclick_marker_icon);
        newClickMarker = otherInfoWindowsMarker;
        // The window is shown at once in its loading state, with an empty address and the spinner,
        // and the geocode callback redraws it when the lookup ends.
        addressName = "";
        getAddressStatus = false;
        if (newClickMarker != null) {
            newClickMarker.showInfoWindow();
        }

        LatLonPoint point = new LatLonPoint(latLng.latitude, latLng.longitude);
        aMapControlt.getAddress(point, onGeocodeSearchListener);
    }

    /**
     * Reverse-geocode outcomes: success with an address uses it, or a no-address placeholder if it
     * is an empty string; success with no result toasts and leaves the address empty; any other
     * code toasts and shows an error text with the long-press marker's coordinates.
     */
    GeocodeSearch.OnGeocodeSearchListener onGeocodeSearchListener =
            new GeocodeSearch.OnGeocodeSearchListener() {
                @Override
                public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
                    Log.d(AMapLocation.NTAG, "逆地理编码 --- onRegeocodeSearched ");
                    if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                        if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null
                                && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {

                            addressName = regeocodeResult.getRegeocodeAddress().getFormatAddress();
                            if (addressName.isEmpty()) {
                                addressName = getStringRes(R.string.road_locate_no_adress);
                            }

                        } else {
                            ToastUtil.showInfo(instance, getString(R.string.no_result));
                            addressName = "";
                        }
                    } else {
                        ToastUtil.showInfo(instance, getString(R.string.error_result));
                        addressName = CommonUtils.getResString(R.string.error_searching_address)
                                + "（" + MapUtils.getLatlngUnitToString(
                                MapStringUtil.getStringToLatLng(otherInfoWindowsMarker.getPosition())) + "）";
                    }
                    // Marks the lookup finished and shows the window again so getInfoWindow
                    // rebuilds it with the address and the navigation button.
                    getAddressStatus = true;
                    if (newClickMarker != null) {
                        newClickMarker.showInfoWindow();
                    }
                }

                @Override
                public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

                }

            };

    @Override
    public void onMapClick(LatLng latLng) {
        // Any tap on the map clears the long-press marker and closes the event marker's window.
        if (otherInfoWindowsMarker != null) {
            otherInfoWindowsMarker.remove();
        }
        if (marker.isInfoWindowShown()) {
            marker.hideInfoWindow();
        }
    }

    @Override
    public View getInfoWindow(final Marker clickMarker) {
        // A fresh view is inflated on every call and filled from the shared fields, not from the
        // marker, so it always reflects the latest addressName and getAddressStatus.
        View infoWindow = getLayoutInflater().inflate(R.layout.road_patrolmap_infowindows, null);

        TextView tvAdress = infoWindow.findViewById(R.id.tv_adress);
        TextView tv_distance = infoWindow.findViewById(R.id.tv_distance);
        Button btnNavi = infoWindow.findViewById(R.id.btn_navi);
        final AVLoadingIndicatorView animLoding = infoWindow.findViewById(R.id.anim_loding);
        View line_left = infoWindow.findViewById(R.id.line_left);
        line_left.setVisibility(View.GONE);
        tvAdress.setText(addressName);
        tv_distance.setVisibility(View.GONE);

        // Finished lookup shows the navigation button; pending shows only the spinner.
        if (getAddressStatus) {
            if (animLoding.isShown()) {
                animLoding.hide();
            }
            btnNavi.setVisibility(View.VISIBLE);
            animLoding.setVisibility(View.GONE);
        } else {
            animLoding.show();
            btnNavi.setVisibility(View.GONE);
            animLoding.setVisibility(View.VISIBLE);
        }

        btnNavi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Navigation reads addressName when the button is pressed, targeting the tapped
                // marker's position.
                NaviUtils.startNavi(instance, clickMarker.getPosition(), addressName);
            }
        });

        return infoWindow;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // The whole window comes from getInfoWindow.
        return null;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // The window first opens in its loading state; with an event loaded, its getPerstion text
        // becomes the address and the window is redrawn at once, otherwise the address is looked
        // up by reverse geocoding.
        addressName = "";
        getAddressStatus = false;
        newClickMarker = marker;
        newClickMarker.showInfoWindow();
        if (eventApproveItem != null) {
            addressName = eventApproveItem.getPerstion();
            getAddressStatus = true;
            newClickMarker.showInfoWindow();
        } else {

            LatLonPoint point = new LatLonPoint(marker.getPosition().latitude,
                    marker.getPosition().longitude);
            aMapControlt.getAddress(point, onGeocodeSearchListener);
        }

        // Returning true marks the click as handled, so only this code reacts to it.
        return true;
    }

    /***
     * 底部按钮UI
     *
     * @param isPaifa    下发
     * @param isFankui   反馈
     * @param isGuidang  归档
     * @param isChehui   撤回
     */
    protected void bottomBtnUi(boolean isPaifa, boolean isFankui, boolean isGuidang, boolean isChehui) {
        //显示或隐藏按钮

        btnPaiFa.setVisibility(View.GONE);
        // All four buttons are hidden first so visibility left over from an earlier call is
        // cleared, then each flag re-shows its button; if every flag is false the whole bottom bar
        // is hidden, while only isChehui true shows the bar with just the withdraw button.
        btnFanKuiChuLi.setVisibility(View.GONE);
        btnGuiDang.setVisibility(View.GONE);
        btnChehui.setVisibility(View.GONE);

        if (isPaifa) {
            btnPaiFa.setVisibility(View.VISIBLE);
            // The distribute button's label depends on the role reported by DemoCache.
            if (DemoCache.isZongLuZhang()) {
                btnPaiFa.setText(CommonUtils.getResString(R.string.distribute));
            } else {
                btnPaiFa.setText(CommonUtils.getResString(R.string.approve_report));
            }
        }
        if (isFankui) {
            btnFanKuiChuLi.setVisibility(View.VISIBLE);
        }
        if (isGuidang) {
            btnGuiDang.setVisibility(View.VISIBLE);
        }
        if (isChehui) {
            btnChehui.setVisibility(View.VISIBLE);
        }
        //判断是否需要隐藏或显示底部布局
        if (btnPaiFa.getVisibility() == View.GONE && btnFanKuiChuLi.getVisibility() == View.GONE &&
                btnGuiDang.getVisibility() == View.GONE && btnChehui.getVisibility() == View.GONE) {
            clbottomBtn.setVisibility(View.GONE);
        } else {
            clbottomBtn.setVisibility(View.VISIBLE);
        }
    }

    /*****
     * 弹出撤回选择框
     */
    protected void showWithdrawDialog(List<WithDrawObjInfo> withDrawObjInfoList) {

        // The user ids and remark chosen in the dialog go straight to requestWithdraw.
        new WithdrawDialog.Builder(instance, withDrawObjInfoList)
                .setOnClickLestener(new WithdrawDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onWithDraw(List<Integer> currentUserIdS, String remerk, View view) {
                        requestWithdraw(currentUserIdS, remerk);
                    }
                })
                .show();
    }

    /***
     * 请求撤回接口
     */
    protected void requestWithdraw(List<Integer> currentUserIdS, String remerk) {
        String TAG = "withdraw";
        showLoadingDialogRequest(TAG);
        // Sends the event id, level, remark and chosen user ids; success closes the loading
        // dialog, sets result 211 and finishes, while an error toasts and leaves the page open.
        EventServiceManage.withdraw(this.getClass().getSimpleName(), eventApproveItem.getEventId(),
                eventApproveItem.getEventLevel(), remerk,currentUserIdS, new HttpResultSubscriber<UploadHttpResult>() {

                    @Override
                    public void onSucceed(UploadHttpResult uploadHttpResult) {
                        dismissDialog();
                        setResult(211);
                        baseFinish();
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable e) {
                        super.error(e);
                        ToastUtil.showError(instance, CommonUtils.getResString(R.string.withdrawal_failed) + "，" + e.message);
                        dismissDialog();

                    }
                });
    }

    /*****
     * 获取撤回对象
     */
    protected void requestWithdrawObj() {
        String TAG = "requestWithdrawObj";
        showLoadingDialogRequest(TAG);
        EventServiceManage.withdrawByUser(this.getClass().getSimpleName(), eventApproveItem.getEventId(),
                new HttpResultSubscriber<HttpResult<List<WithDrawObjInfo>>>() {

                    @Override
                    public void onSucceed(HttpResult<List<WithDrawObjInfo>> listHttpResult) {
                        dismissDialog();
                        // Cleared first so repeated requests do not pile up duplicate candidates.
                        withDrawObjInfos.clear();
                        // A null or empty list only adds a toast; the withdraw dialog is still
                        // opened, with an empty list.
                        if (listHttpResult.getData() == null || listHttpResult.getData().isEmpty()) {
                            ToastUtil.showError(instance, CommonUtils.getResString(R.string.failed_to_get_the_withdrawn_object_please_try_again));
                        }
                        if (listHttpResult.getData() != null) {
                            withDrawObjInfos.addAll(listHttpResult.getData());
                        }
                        showWithdrawDialog(withDrawObjInfos);
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable e) {
                        super.error(e);
                        dismissDialog();
                        ToastUtil.showError(instance, e.message);
                    }
                });
    }


    /**
     * Subclass hook run from onCreateInit after the views are bound; data and updateInfoUi
     * dereference eventApproveItem, drawMap needs initMap, and updateInfoUi needs initRecycle, so
     * init has to provide these first.
     */
    @Override
    public abstract void init(Bundle savedInstanceState);

    /**
     * Layout inflated by onCreateInit; it must contain every id bound in baseFindView.
     */
    @Override
    public abstract int setContentViewId();

}
