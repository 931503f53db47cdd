/*
 * Base detail screen for a curing event: read-only before/after photos, an info table, a map
 * marker, a workflow list and a bar of action buttons. init runs initView, initMap and
 * initRecycler, then calls data(), which is empty in this class, so loading happens only where it
 * is overridden. The protected fields eventId, flowId, infoList, flows and latLng carry the event
 * data; editUi() pushes it into the adapters and the map, and getFlow() fetches the workflow and
 * turns its flags into button visibility through btnUpdateboolean. The map controller is created
 * in initMap and released in onDestroy.
 */
package com.pelvetec.lz.main.activity.dailyInspect.curing.event;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.dailyInspect.event.EventFlowAdapter;
import com.pelvetec.lz.adapter.infocollect.poi.InfoListItemAdapter;
import com.pelvetec.lz.amap.AMapControlt;
import com.pelvetec.lz.amap.DrawMarker;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.dailyInspect.event.EventFlowAllBean;
import com.pelvetec.lz.model.dailyInspect.event.EventFlowInfo;
import com.pelvetec.lz.model.dailyInspect.event.ReporterInfo;
import com.pelvetec.lz.model.poi.InfoItemBean;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.requset.dailyInspect.DailyInspectServiceManage;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.form.photoSelect.PhotoUploadNewR2View;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：养护事件详情
 */

public class BaseEventInfoActivity extends BaseActivity implements OnNoDoubleClickLisetener {

    public static final int requestCode = 401;
    public static final int resultCode = 402;

    //标题
    protected TextView toolbarTitle;
    //标题返回按钮
    protected ImageView ivBack;
    //缺陷位置
    protected TextView tvLocate;
    //图片
    protected PhotoUploadNewR2View pivImgBefore;
    //图片
    protected PhotoUploadNewR2View pivImgAfter;
    //派发按钮
    protected TextView btnPaiFa;
    //归档按钮
    protected TextView btnGuiDang;
    //撤回按钮
    protected TextView btnChehui;
    //反馈处理按钮
    protected TextView btnFanKuiChuLi;
    //保送按钮
    protected TextView btnBaoSong;
    //所属项目
    protected TextView tvProject;
    //表格
    protected RecyclerView rvInfo;
    //流程
    protected RecyclerView rvFlow;
    //地图标签
    protected TabLayout tabLayout;
    //地图
    protected TextureMapView mapView;
    //底部
    protected ConstraintLayout clbottomBtn;

    //表格数据
    private InfoListItemAdapter adapter;
    /**
     * Rows of the info table; editUi re-binds the adapter from this list.
     */
    protected List<InfoItemBean> infoList = new ArrayList<>();

    //地图
    private AMapControlt aMapControlt;
    /**
     * Event position for the map; while it is null, drawMap draws nothing.
     */
    protected LatLng latLng;
    private Marker poiMarker;
    private DrawMarker drawMarker;

    //事件id
    protected Integer eventId = null;
    //流程id
    protected Integer flowId = null;

    private EventFlowAdapter eventFlowAdapter;
    /**
     * Latest workflow response; its sb, pf, fk, gd and ch flags drive the bottom buttons.
     */
    protected EventFlowAllBean flowAll;
    /**
     * Workflow steps; getFlow points this field at the server's list and then re-binds
     * eventFlowAdapter.
     */
    protected List<EventFlowInfo> flows = new ArrayList<>();

    protected List<ReporterInfo> withDrawObjInfos = new ArrayList<>();
    //是否显示底部按钮
    protected boolean showBottom = true;

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_daoly_inspect_event_info;
    }

    @Override
    public void initFindView() {
        toolbarTitle = findView(R.id.tv_title);
        ivBack = findView(R.id.iv_back);
        tvProject = findView(R.id.tv_project);
        rvInfo = findView(R.id.rv_info);
        rvFlow = findView(R.id.rv_flow);
        mapView = findView(R.id.mapview);
        tabLayout = findView(R.id.tabLayout);
        tvLocate = findView(R.id.tv_locate);
        pivImgBefore = findView(R.id.piv_img);
        pivImgAfter = findView(R.id.piv_img_after);
        btnPaiFa = findView(R.id.tv_paifa);
        btnGuiDang = findView(R.id.tv_guidang);
        btnChehui = findView(R.id.tv_chehui);
        btnFanKuiChuLi = findView(R.id.tv_fankuichuli);
        btnBaoSong = findView(R.id.tv_baosong);
        clbottomBtn = findView(R.id.bottom_view);
    }

    /**
     * data() runs last because the loading it triggers fills the adapters and map that the earlier
     * calls create; initMap needs savedInstanceState to restore the map view.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        initView();
        initMap(savedInstanceState);
        initRecycler();
        data();
    }

    protected void initView() {
        pivImgBefore.isEdit(false, false);
        pivImgAfter.isEdit(false, false);

        // The first tab hides the workflow list and any other tab shows it.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                rvFlow.setVisibility(tab.getPosition() == 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Every button routes to onClick, which in this class handles only iv_back; the other ids
        // reach the switch and do nothing.
        btnPaiFa.setOnClickListener(new NoDoubleClickLisetener(this));
        btnGuiDang.setOnClickListener(new NoDoubleClickLisetener(this));
        btnChehui.setOnClickListener(new NoDoubleClickLisetener(this));
        btnFanKuiChuLi.setOnClickListener(new NoDoubleClickLisetener(this));
        btnBaoSong.setOnClickListener(new NoDoubleClickLisetener(this));
        ivBack.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    /**
     * Requires initRecycler and initMap to have run, since it uses both adapters and drawMarker.
     */
    protected void editUi() {
        adapter.updateAll(infoList);
        eventFlowAdapter.updateAll(flows);

        drawMap();
    }

    protected void initRecycler() {
        adapter = new InfoListItemAdapter(instance, R.layout.road_recycle_item_poi_info_item, infoList);
        rvInfo.setAdapter(adapter);
        eventFlowAdapter = new EventFlowAdapter(instance, R.layout.road_recycle_item_daily_inspect_event_flow, flows);
        rvFlow.setAdapter(eventFlowAdapter);
    }

    protected void initMap(Bundle savedInstanceState) {
        // DrawMarker is built on the controller's map, so markers can be drawn only after this
        // runs.
        aMapControlt = new AMapControlt(this, mapView);
        aMapControlt.onCreateMap(savedInstanceState);
        drawMarker = new DrawMarker(aMapControlt.getAMap());
    }

    protected void data() {

    }

    protected void getFlow() {
        // Without an event id no request is sent; the user gets only an error toast.
        if (eventId == null) {
            ToastUtil.showError(instance, "获取流程失败，缺少事件信息");
            return;
        }
        // The dialog tag "getFlow" is dismissed in both the success and the error callback.
        showLoadingDialogTag("getFlow");
        DailyInspectServiceManage.getEventFlow(getClass().getSimpleName(), flowId, new HttpResultSubscriber<HttpResult<EventFlowAllBean>>() {
            @Override
            public void onSucceed(HttpResult<EventFlowAllBean> result) {
                dismissDialogTag("getFlow");
                flowAll = result.getData();
                // Clears the old list, which the adapter was given at construction, and then
                // replaces the field with the response's list before re-binding.
                flows.clear();
                flows = flowAll.getWorkFlowDetailResponses();
                eventFlowAdapter.updateAll(flows);
                // With showBottom true, each flag equal to 1 shows its button (sb for BaoSong, pf
                // for PaiFa, fk for FanKuiChuLi, gd for GuiDang, ch for Chehui). For example, sb=1
                // and all others 0 shows only BaoSong. With showBottom false, every button is
                // hidden and so is the bar.
                if (showBottom) {
                    //动态调用按钮的显示和隐藏

                    btnUpdateboolean(flowAll.getSb() == 1, flowAll.getPf() == 1, flowAll.getFk() == 1,
                            flowAll.getGd() == 1, flowAll.getCh() == 1);
                } else {
                    btnUpdateboolean(false, false, false, false, false);

                }
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                super.error(responeThrowable);
                dismissDialogTag("getFlow");
                // The toast appends the server or exception message to a fixed prefix.
                ToastUtil.showError(instance, "获取流程失败," + responeThrowable.message);
            }
        });
    }

    /**
     * Places a marker at latLng and animates the camera to it; it returns early when no position
     * is set.
     */
    private void drawMap() {
        if (latLng == null) {
            return;
        }
        poiMarker = drawMarker.drawMarkerLV(latLng, R.mipmap.location4, 1.0F);
        aMapControlt.animMove(latLng, 15);
    }

    /**
     * 动态修改按钮
     *
     * @param baosong     保送按钮
     * @param distribute  派发按钮
     * @param feedback    反馈处理按钮
     * @param end         归档按钮
     * @param withdraw    撤回按钮
     */

    protected void btnUpdateboolean(boolean baosong, boolean distribute, boolean feedback, boolean end, boolean withdraw) {
        // Every button is hidden first, so each call fully replaces the previous visibility state
        // instead of adding to it.
        btnBaoSong.setVisibility(View.GONE);
        btnPaiFa.setVisibility(View.GONE);
        btnFanKuiChuLi.setVisibility(View.GONE);
        btnGuiDang.setVisibility(View.GONE);
        btnChehui.setVisibility(View.GONE);
        if (baosong) {
            btnBaoSong.setVisibility(View.VISIBLE);
        }
        if (distribute) {
            btnPaiFa.setVisibility(View.VISIBLE);
        }
        if (feedback) {
            btnFanKuiChuLi.setVisibility(View.VISIBLE);
        }
        if (end) {
            btnGuiDang.setVisibility(View.VISIBLE);
        }
        if (withdraw) {
            btnChehui.setVisibility(View.VISIBLE);
        }

        // The bar collapses only when all five buttons are hidden; for example, calling with all
        // false hides it, and any single true keeps it visible.
        if (btnPaiFa.getVisibility() == View.GONE && btnBaoSong.getVisibility() == View.GONE &&
                btnFanKuiChuLi.getVisibility() == View.GONE && btnGuiDang.getVisibility() == View.GONE &&
                btnChehui.getVisibility() == View.GONE) {
            clbottomBtn.setVisibility(View.GONE);
        } else {
            clbottomBtn.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // aMapControlt is assigned only in initMap, so the check covers a destroy that happens
        // before init reached it.
        if (aMapControlt != null) {
            aMapControlt.onDestroyMap();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the back arrow is handled here; it closes the screen through baseFinish.
            case R.id.iv_back:
                baseFinish();
                break;
        }
    }

}
