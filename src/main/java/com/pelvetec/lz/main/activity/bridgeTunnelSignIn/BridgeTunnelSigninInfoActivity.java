/*
 * Shows one bridge or tunnel sign-in record passed in by intent. It fills the detail fields, puts
 * a marker on the map at the record's GPS position, and loads the events filed against the
 * record's id into a list. init runs its steps in a fixed order: initRecycler builds
 * statusLayoutManager before patrolEventRequest first calls it. The status layout shows loading,
 * empty and error states, and a tap on any of them repeats the request. The upload button opens
 * EventUploadActivity for a result, and a default result reloads the event list.
 */
package com.pelvetec.lz.main.activity.bridgeTunnelSignIn;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.Marker;
import com.pelvetec.lz.Constant;
import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.patrol.PatrolEventUploadAdapter;
import com.pelvetec.lz.amap.AMapControlt;
import com.pelvetec.lz.amap.DrawMarker;
import com.pelvetec.lz.main.activity.event.EventUploadActivity;
import com.pelvetec.lz.main.activity.infocollect.poi.POITypeUtil;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.bridgeTunnelSingin.BridgeTunnelSigninBean;
import com.pelvetec.lz.model.patrol.PatrolEventInfo;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.requset.event.EventServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.MapStringUtil;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.form.photoSelect.PhotoInfoView;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.ArrayList;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

/**
 * @skip 桥隧详情
 */
public class BridgeTunnelSigninInfoActivity extends BaseActivity implements OnNoDoubleClickLisetener {

    private Toolbar toolbar;
    private TextView toolbarTitle;
    private TextureMapView mapView;
    private AMapControlt aMapControlt;
    private DrawMarker drawMarker;
    private Marker poiMarker;

    private TextView tvName, tvCode, tvAdress, tvType, tvZgy, tvTown,
            tvTime, tvZgyTitle, tvDetail;
    private PhotoInfoView photoInfoView;
    private Button btnEventUpload;
    private RecyclerView rvEventupload;
    private ConstraintLayout clBottombtn;
    private RelativeLayout statusLayout;

    private StatusLayoutManager statusLayoutManager;
    private PatrolEventUploadAdapter eventUploadAdapter;
    private List<PatrolEventInfo> patrolEventUploadList = new ArrayList<>();
    /**
     * Read from the intent in init. initView and drawMap check it for null before using it.
     */
    private BridgeTunnelSigninBean signinInfo;

    /**
     * The "signinInfo" key must match the one read in init and the one passed on to
     * EventUploadActivity in onClick.
     */
    public static void startIntent(Context context, BridgeTunnelSigninBean signinInfo) {
        Intent intent = new Intent(context, BridgeTunnelSigninInfoActivity.class);
        intent.putExtra("signinInfo", signinInfo);
        context.startActivity(intent);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_bridge_tunnel_signin_info;
    }

    @Override
    public void initFindView() {
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        toolbarTitle = (TextView) findView(R.id.toolbar_title);
        mapView = (TextureMapView) findView(R.id.mapview);
        tvName = (TextView) findView(R.id.tv_name);
        tvCode = (TextView) findView(R.id.tv_code);
        tvAdress = (TextView) findView(R.id.tv_adress);
        tvType = (TextView) findView(R.id.tv_type);
        tvZgy = (TextView) findView(R.id.tv_zgy);
        tvTown = (TextView) findView(R.id.tv_town);
        tvTime = (TextView) findView(R.id.tv_time);
        tvZgyTitle = (TextView) findView(R.id.tv_zgy_title);
        tvDetail = (TextView) findView(R.id.tv_detail);
        photoInfoView = (PhotoInfoView) findView(R.id.photoInfoView);
        btnEventUpload = (Button) findView(R.id.btn_event_upload);
        rvEventupload = (RecyclerView) findView(R.id.rv_eventupload);
        statusLayout = (RelativeLayout) findView(R.id.statusLayout);
        clBottombtn = (ConstraintLayout) findView(R.id.cl_bottombtn);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The bean arrives as a Parcelable extra, so this activity works on its own copy rather
        // than on the caller's object.
        signinInfo = getIntent().getParcelableExtra("signinInfo");
        initView();
        initRecycler();
        initMap(savedInstanceState);
        patrolEventRequest();
    }

    private void initView() {
        initToolbar(toolbar, toolbarTitle, CommonUtils.getResString(R.string.bridge_tunnel_signin_info));
        tvZgyTitle.setText(Constant.getZGYStr());
        if (signinInfo != null) {
            tvName.setText(signinInfo.getBridgeTunnelName());
            tvCode.setText(signinInfo.getObjectCode());
            tvTime.setText(DateTimeUtil.getTime(signinInfo.getCreateTime()));
            tvAdress.setText(signinInfo.getAddress());
            tvType.setText(signinInfo.getCheckObjectType());
            // The colour depends on whether POITypeUtil.getLanguageToName of the type equals the
            // localized bridge string. A match gives color_977cfa, and every other type, tunnels
            // included, gives color_EEB53B.
            tvType.setTextColor(CommonUtils.getResColor(CommonUtils.getResString(R.string.bridge).equals(POITypeUtil.getLanguageToName(signinInfo.getCheckObjectType())) ?
                    R.color.color_977cfa : R.color.color_EEB53B));
            tvDetail.setText(signinInfo.getRemark());
            photoInfoView.setData(signinInfo.getImgurls());
            tvZgy.setText(signinInfo.getAdminUserName());
            tvTown.setText(signinInfo.getTownName());
        }

        // The whole bottom bar, upload button included, is removed unless DemoCache.isZGY() is
        // true, so only those users can start an upload.
        if (!DemoCache.isZGY()) {
            clBottombtn.setVisibility(View.GONE);
        }

        // NoDoubleClickLisetener wraps this activity, and clicks are passed on to onClick below.
        btnEventUpload.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    private void initRecycler() {
        // The adapter is built on the same patrolEventUploadList that patrolEventRequest clears
        // and refills.
        eventUploadAdapter = new PatrolEventUploadAdapter(instance, R.layout.road_recycle_item_patrolrecord_eventupload, patrolEventUploadList);
        rvEventupload.setLayoutManager(new LinearLayoutManager(instance));
        rvEventupload.setItemAnimator(new DefaultItemAnimator());
        rvEventupload.setAdapter(eventUploadAdapter);
        rvEventupload.setNestedScrollingEnabled(true);

        //初始化状态布局管理类
        statusLayoutManager = StatusLayoutManageUtils.customStatusLayoutEvent(statusLayout)
                .setOnStatusChildClickListener(new OnStatusChildClickListener() {
                    @Override
                    public void onEmptyChildClick(View view) {
                        patrolEventRequest();
                    }

                    @Override
                    public void onErrorChildClick(View view) {
                        patrolEventRequest();
                    }

                    @Override
                    public void onCustomerChildClick(View view) {
                        patrolEventRequest();
                    }
                }).build();
    }

    private void initMap(Bundle savedInstanceState) {
        aMapControlt = new AMapControlt(this, mapView);
        // onCreateMap gets the saved state so the map view can restore itself.
        aMapControlt.onCreateMap(savedInstanceState);

        drawMarker = new DrawMarker(aMapControlt.getAMap());

        drawMap();
    }

    private void drawMap() {
        if (signinInfo != null) {
            // The GPS string is turned into a position by MapStringUtil.getLatLngs. The marker
            // uses the sign-in icon and the value 1f.
            poiMarker = drawMarker.drawMarkerLV(MapStringUtil.getLatLngs(signinInfo.getGps()), R.mipmap.select_bridge_tunnel_signin, 1f);
            // If no marker was drawn, the camera stays where it is instead of moving to zoom level
            // 15 over the point.
            if (poiMarker != null) {
                aMapControlt.animMove(poiMarker.getPosition(), 15);
            }
        }
    }

    /**
     * @skip 获取桥隧事件目录
     */
    private void patrolEventRequest() {
        // The loading state is shown first, and the callbacks replace it with empty, success or
        // error.
        statusLayoutManager.showLoadingLayout();
        EventServiceManage.getBridgeTunnelInspectEvent(getClass().getSimpleName(),
                signinInfo.getId(),
                new HttpResultSubscriber<HttpResult<List<PatrolEventInfo>>>() {
                    @Override
                    public void onSucceed(HttpResult<List<PatrolEventInfo>> patrolEventInfoHttpPageResult) {
                        // The list is cleared before the result is checked, so each response
                        // replaces the previous events rather than adding to them.
                        patrolEventUploadList.clear();
                        if (patrolEventInfoHttpPageResult.getData().isEmpty()) {
                            statusLayoutManager.showEmptyLayout();
                            // After the empty state is set, the status area is hidden entirely, so
                            // no empty placeholder stays on the page.
                            statusLayout.setVisibility(View.GONE);
                            return;
                        }
                        // The area is made visible again, because an earlier empty response may
                        // have hidden it.
                        statusLayout.setVisibility(View.VISIBLE);
                        patrolEventUploadList.addAll(patrolEventInfoHttpPageResult.getData());

                        // updateAll gets the refreshed shared list and redraws the rows before the
                        // success layout replaces the loading view.
                        eventUploadAdapter.updateAll(patrolEventUploadList);
                        statusLayoutManager.showSuccessLayout();
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable throwable) {
                        // The base subscriber handles the error first. Then the error layout,
                        // whose tap retries, and a toast with the server message are shown.
                        super.error(throwable);
                        statusLayoutManager.showErrorLayout();
                        ToastUtil.showError(instance, "获取事件失败，" + throwable.getMessage());
                    }
                });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_event_upload) {
            Intent intent = new Intent(instance, EventUploadActivity.class);
            // The "default" type and the sign-in bean tell the upload screen which object the
            // event belongs to.
            intent.putExtra("type", "default");
            intent.putExtra("signinInfo", signinInfo);
            // The raw type is compared with the literal "桥梁". An exact match sends the bridge
            // string, and any other value sends the tunnel string.
            intent.putExtra("category", CommonUtils.getResString(signinInfo.getCheckObjectType().equals("桥梁") ? R.string.bridge : R.string.tunnel));
            // uploadRequestCode is the one checked in onActivityResult.
            startActivityForResult(intent, EventUploadActivity.uploadRequestCode);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only uploadRequestCode returning defaultResultCode reloads the event list. Cancel or any other
        // result leaves the list as it was.
        if (requestCode == EventUploadActivity.uploadRequestCode && resultCode == EventUploadActivity.defaultResultCode) {
            patrolEventRequest();
        }
    }
}
