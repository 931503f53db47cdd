/*
 * Shows the details of one flood bridge, identified by an int id passed in the launching Intent.
 * Setup wires five RecyclerViews to adapters backed by the activity's own lists. Then, if the id
 * is non-negative, it fires two independent requests: one for the bridge record and one for its
 * cameras, each with its own tagged loading dialog. The record response is split into three
 * label/value lists, three standalone text views and a device list, while the camera response
 * replaces the camera list. The camera adapter also gets the bridge name and is passed the
 * activity's resume, pause and destroy events.
 */
package com.pelvetec.lz.main.activity.bridgeMonitor.flood;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.bridgeMonitor.flood.BridgeFloodCameraAdapter;
import com.pelvetec.lz.adapter.bridgeMonitor.flood.BridgeFloodDeviceAdapter;
import com.pelvetec.lz.adapter.infocollect.poi.InfoListItemAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.bridge.flood.BridgeFloodCameraBean;
import com.pelvetec.lz.model.bridge.flood.BridgeFloodDeviceBean;
import com.pelvetec.lz.model.bridge.flood.BridgeFloodInfoBean;
import com.pelvetec.lz.model.poi.InfoItemBean;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.requset.poi.POIServiceManage;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 漫水桥详情
 */
public class BridgeFloodInfoActivity extends BaseActivity {
    private RecyclerView rv_basic_info, rv_ls_info, rv_hc_info, rv_device, rv_camera;
    private TextView tv_zgjz, tv_czwt, tv_zdcs;
    private Toolbar toolbar;
    private TextView toolbatTitle;

    private InfoListItemAdapter basicInfoAdapter, lsInfoAdapter, hcInfoAdapter;
    private BridgeFloodDeviceAdapter deviceAdapter;
    private BridgeFloodCameraAdapter cameraAdapter;

    /**
     * Backing lists handed to the adapters in initRecycler; updateInfo appends rows to the first
     * three and then pushes each list to its adapter.
     */
    private List<InfoItemBean> basicInfos = new ArrayList<>();
    private List<InfoItemBean> lsInfos = new ArrayList<>();
    private List<InfoItemBean> hcInfos = new ArrayList<>();
    private List<BridgeFloodDeviceBean> devices = new ArrayList<>();
    private List<BridgeFloodCameraBean> cameras = new ArrayList<>();

    /**
     * Last bridge record received; set only in requestInfo's success callback and read by
     * updateInfo right after.
     */
    private BridgeFloodInfoBean info;

    /**
     * The id travels as the "id" extra, which data() reads back with -1 as its default, so callers
     * must pass a non-negative id for anything to load.
     */
    public static void start(Activity context, int id) {
        Intent intent = new Intent(context, BridgeFloodInfoActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }


    @Override
    public int setContentViewId() {
        return R.layout.road_activity_bridge_flood_info;
    }

    @Override
    public void initFindView() {
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        toolbatTitle = (TextView) findView(R.id.toolbar_title);
        tv_zgjz = (TextView) findView(R.id.tv_zgjz);
        tv_czwt = (TextView) findView(R.id.tv_czwt);
        tv_zdcs = (TextView) findView(R.id.tv_zdcs);
        rv_basic_info = (RecyclerView) findView(R.id.rv_basic_info);
        rv_ls_info = (RecyclerView) findView(R.id.rv_ls_info);
        rv_hc_info = (RecyclerView) findView(R.id.rv_hc_info);
        rv_device = (RecyclerView) findView(R.id.rv_device);
        rv_camera = (RecyclerView) findView(R.id.rv_camera);
    }

    @Override
    public void init(Bundle savedInstanceState) {

        initView();
        initRecycler();
        data();
    }

    private void initView() {
        initToolbar(toolbar, toolbatTitle, "漫水桥详情");

    }

    private void initRecycler() {

        // All three label/value sections share InfoListItemAdapter and the same row layout; only
        // the backing list differs.
        basicInfoAdapter = new InfoListItemAdapter(instance, R.layout.road_recycle_item_info_item, basicInfos);
        rv_basic_info.setAdapter(basicInfoAdapter);

        lsInfoAdapter = new InfoListItemAdapter(instance, R.layout.road_recycle_item_info_item, lsInfos);
        rv_ls_info.setAdapter(lsInfoAdapter);

        hcInfoAdapter = new InfoListItemAdapter(instance, R.layout.road_recycle_item_info_item, hcInfos);
        rv_hc_info.setAdapter(hcInfoAdapter);

        deviceAdapter = new BridgeFloodDeviceAdapter(instance, R.layout.road_recycle_item_bridge_flood_info_device, devices);
        rv_device.setAdapter(deviceAdapter);

        cameraAdapter = new BridgeFloodCameraAdapter(instance, R.layout.road_recycle_item_bridge_flood_info_camera, cameras);
        rv_camera.setAdapter(cameraAdapter);


    }

    private void data() {
        // A missing extra yields -1 and skips both requests, leaving every section empty; id 0 is
        // still accepted and requested.
        int id = getIntent().getIntExtra("id", -1);
        if (id >= 0) {
            // The two requests run independently, so either part can fill or fail without the
            // other; their dialog tags differ so each callback dismisses only its own dialog.
            requestInfo(id);
            requestCamera(id);
        }
    }

    private void requestCamera(int id) {
        showLoadingDialogTag("getBridgeFloodCamera");
        POIServiceManage.getBridgeFloodCamera(getClass().getSimpleName(), id, new HttpResultSubscriber<HttpResult<List<BridgeFloodCameraBean>>>() {
            @Override
            public void onSucceed(HttpResult<List<BridgeFloodCameraBean>> result) {
                dismissDialogTag("getBridgeFloodCamera");
                // The field is replaced by the server's list rather than filled, and onResume
                // later pushes this same list to the adapter again.
                cameras = result.getData();
                cameraAdapter.updateAll(cameras);
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                // The dialog is dismissed on failure as well, and the toast appends the error
                // message to the fixed prefix.
                super.error(throwable);
                dismissDialogTag("getBridgeFloodCamera");
                ToastUtil.showError(instance, "获取摄像头失败  " + throwable.message);
            }
        });
    }

    private void requestInfo(int id) {
        showLoadingDialogTag("getBridgeFloodInfo");
        POIServiceManage.getBridgeFloodInfo(getClass().getSimpleName(), id, new HttpResultSubscriber<HttpResult<BridgeFloodInfoBean>>() {
            @Override
            public void onSucceed(HttpResult<BridgeFloodInfoBean> result) {
                dismissDialogTag("getBridgeFloodInfo");
                info = result.getData();
                updateInfo();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
                dismissDialogTag("getBridgeFloodInfo");
                ToastUtil.showError(instance, "获取详情失败  " + throwable.message);
            }
        });
    }

    /**
     * Builds every section from info in a fixed order, and rows show in the order added: 14 in the
     * basic section, 4 in the second and 3 in the third. Each value goes through
     * StringUtil.strEmptyBackLine before display.
     */
    private void updateInfo() {
        // The camera adapter receives the bridge name from this record, whichever of the two
        // requests finished first.
        cameraAdapter.setBridgeName(info.getBridgeName());
        basicInfos.add(new InfoItemBean("所在市县", StringUtil.strEmptyBackLine(info.getAreaName())));
        basicInfos.add(new InfoItemBean("所在乡镇（区）", StringUtil.strEmptyBackLine(info.getTownName())));
        basicInfos.add(new InfoItemBean("所在行政村", StringUtil.strEmptyBackLine(info.getVillageName())));
        basicInfos.add(new InfoItemBean("具体地点", StringUtil.strEmptyBackLine(info.getLocation())));
        basicInfos.add(new InfoItemBean("桥梁名称", StringUtil.strEmptyBackLine(info.getBridgeName())));
        basicInfos.add(new InfoItemBean("桥梁编码", StringUtil.strEmptyBackLine(info.getBridgeCode())));
        basicInfos.add(new InfoItemBean("经度", StringUtil.strEmptyBackLine(info.getLongitude())));
        basicInfos.add(new InfoItemBean("纬度", StringUtil.strEmptyBackLine(info.getLatitude())));
        basicInfos.add(new InfoItemBean("类型", StringUtil.strEmptyBackLine(info.getSubmersibleType())));
        basicInfos.add(new InfoItemBean("监管单位", StringUtil.strEmptyBackLine(info.getSuperviUnit())));
        basicInfos.add(new InfoItemBean("监管责任人", StringUtil.strEmptyBackLine(info.getSuperviPerson())));
        basicInfos.add(new InfoItemBean("责任人手机号码", StringUtil.strEmptyBackLine(info.getPhoneNum())));
        basicInfos.add(new InfoItemBean("当前主要问题及隐患", StringUtil.strEmptyBackLine(info.getCode01())));
        basicInfos.add(new InfoItemBean("隐患报送来源", StringUtil.strEmptyBackLine(info.getCode02())));
        basicInfoAdapter.updateAll(basicInfos);

        // The second section shows getCode03, getCode05, getCode07, then getCode06, so display
        // order does not follow the getter numbering.
        lsInfos.add(new InfoItemBean("主要对策/整改措施", StringUtil.strEmptyBackLine(info.getCode03())));
        lsInfos.add(new InfoItemBean("（预计）整改完成时间", StringUtil.strEmptyBackLine(info.getCode05())));
        lsInfos.add(new InfoItemBean("责任人手机号码", StringUtil.strEmptyBackLine(info.getCode07())));
        lsInfos.add(new InfoItemBean("整改责任单位/人", StringUtil.strEmptyBackLine(info.getCode06())));
        lsInfoAdapter.updateAll(lsInfos);

        // getCode04 is not a list row; it goes to its own text view between the second and third
        // sections.
        tv_zgjz.setText(StringUtil.strEmptyBackLine(info.getCode04()));

        hcInfos.add(new InfoItemBean("确认已展开的整改措施", StringUtil.strEmptyBackLine(info.getCode08())));
        hcInfos.add(new InfoItemBean("是否整改到位", StringUtil.strEmptyBackLine(info.getCode010())));
        hcInfos.add(new InfoItemBean("是否可以销号", StringUtil.strEmptyBackLine(info.getCode011())));
        hcInfoAdapter.updateAll(hcInfos);

        // getCode09 and getCode012 likewise go to standalone text views below the third section.
        tv_czwt.setText(StringUtil.strEmptyBackLine(info.getCode09()));
        tv_zdcs.setText(StringUtil.strEmptyBackLine(info.getCode012()));

        // The device list field becomes the record's equipment list itself and is handed to the
        // device adapter.
        devices = info.getRoadSubmersibleEquipEntities();
        deviceAdapter.updateAll(devices);

    }


    @Override
    protected void onResume() {
        super.onResume();
        if (cameraAdapter != null) {
            cameraAdapter.updateAll(cameras);

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Passes the activity's pause and, below, its destroy on to the camera adapter.
        cameraAdapter.onPause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cameraAdapter.onDestroy();
    }
}
