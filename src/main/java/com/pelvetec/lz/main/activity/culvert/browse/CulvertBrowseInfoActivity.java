/*
 * Shows one culvert record read-only and lets the user delete it. The record arrives as a
 * parcelable "info" extra. init reads it, sets up the map, fills two label/value lists plus photos
 * and remark, then binds the lists to adapters. Delete asks for confirmation, then calls the
 * culvert delete service with the record id. On success it returns resultCode to the caller that
 * opened the screen through start, so that screen can react to the removal.
 */
package com.pelvetec.lz.main.activity.culvert.browse;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.infocollect.poi.InfoListItemAdapter;
import com.pelvetec.lz.amap.AMapControlt;
import com.pelvetec.lz.amap.DrawMarker;
import com.pelvetec.lz.amap.MapUtils;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.culvert.CulvertInfoBean;
import com.pelvetec.lz.model.poi.InfoItemBean;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.bridgeTunnelCulvert.BTCServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.MapStringUtil;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.form.photoSelect.PhotoUploadNewR2View;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.ArrayList;
import java.util.List;

public class CulvertBrowseInfoActivity extends BaseActivity implements OnNoDoubleClickLisetener {

    /**
     * start launches with this request code and a successful delete replies with resultCode, so a
     * caller checks both values before reacting.
     */
    public static int requestCode = 206;
    public static int resultCode = 207;

    protected TextureMapView mapView;

    private Toolbar toolbar;
    private TextView toolbarTitle;
    private TextView tvTitle;
    private TextView tvPile;
    private RecyclerView rvInfo;
    private RecyclerView rvStatus;
    private Button btnOk;
    private PhotoUploadNewR2View puvImg;
    private TextView tvRemark;

    // 地图工具类
    private AMapControlt aMapControlt;
    // 地图绘制点线面
    private DrawMarker drawMarker;

    /**
     * Backing lists for the two adapters; editUi refills them in place, and the adapters hold
     * these same list objects.
     */
    private List<InfoItemBean> infoItems = new ArrayList<>();
    private List<InfoItemBean> statusItems = new ArrayList<>();

    private InfoListItemAdapter infoAdapter;//设施信息适配器
    private InfoListItemAdapter statusAdapter;//设施状况信息适配器


    private CulvertInfoBean info;


    /**
     * Launched for result, so the caller's result callback receives resultCode after a delete;
     * info travels as the parcelable "info" extra.
     */
    public static void start(Activity context, CulvertInfoBean info) {
        Intent starter = new Intent(context, CulvertBrowseInfoActivity.class);
        starter.putExtra("info", info);
        context.startActivityForResult(starter, requestCode);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_culvert_browse_info;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbarTitle = findView(R.id.toolbar_title);
        tvTitle = findView(R.id.tv_title);
        tvPile = findView(R.id.tv_pile);
        rvInfo = findView(R.id.rv_info);
        rvStatus = findView(R.id.rv_status);
        btnOk = findView(R.id.btn_ok);
        mapView = findView(R.id.mapView);
        puvImg = findView(R.id.puv_img);
        tvRemark = findView(R.id.tv_remark);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Order matters: info must be read before initView, whose editUi fills the screen from it.
        // initMap must also run before initView, because drawMap uses drawMarker and aMapControlt.
        // The adapters are created last, when the lists already hold their rows.
        getIntentData();
        initMap(savedInstanceState);
        initView();
        initRecycle();
    }


    private void getIntentData() {
        info = getIntent().getParcelableExtra("info");
    }

    private void initView() {
        initToolbar(toolbar, toolbarTitle, "涵洞一览表详情");
        // Both flags are passed as false for the photo view, since this screen only displays the
        // record.
        puvImg.isEdit(false, false);
        btnOk.setText("删除");
        btnOk.setTextColor(CommonUtils.getResColor(R.color.red));
        btnOk.setBackgroundResource(R.drawable.dialog_btn_white_border_red_bg);
        // Clicks go through the NoDoubleClickLisetener wrapper to this activity's onClick, which
        // only acts on btn_ok.
        btnOk.setOnClickListener(new NoDoubleClickLisetener(this));
        editUi();
    }

    protected void initMap(Bundle savedInstanceState) {
        aMapControlt = new AMapControlt(this, mapView);
        aMapControlt.onCreateMap(savedInstanceState);
        drawMarker = new DrawMarker(aMapControlt.getAMap());
    }


    //展示页面
    private void editUi() {
        // With no "info" extra the views stay empty, and drawMap is never reached, since it reads
        // info without a null check of its own.
        if (info == null) {
            return;
        }

        // Clearing first keeps rows from doubling if editUi runs again on the same lists.
        infoItems.clear();
        statusItems.clear();

        tvTitle.setText(StringUtil.strEmptyBackLine(info.getRdPathName()));

        infoItems.add(new InfoItemBean("行政区划", StringUtil.strEmptyBackLine(info.getTownName())));
        infoItems.add(new InfoItemBean("当前位置", StringUtil.strEmptyBackLine(info.getAddress())));
        infoItems.add(new InfoItemBean("路线编号", StringUtil.strEmptyBackLine(info.getRdPathCode())));
        infoItems.add(new InfoItemBean("中心桩号", StringUtil.strEmptyBackLine(MapUtils.pileFormat(info.getPile()))));


        statusItems.add(new InfoItemBean("类型", StringUtil.strEmptyBackLine(info.getType())));
        // Size rows are formatted by getStrByDouble and carry an "m" unit as a third argument,
        // while text rows go through strEmptyBackLine.
        statusItems.add(new InfoItemBean("长(涵洞跨径)", StringUtil.getStrByDouble(info.getLength(), true), "m"));
        statusItems.add(new InfoItemBean("宽(涵洞跨径)", StringUtil.getStrByDouble(info.getWidth(), true), "m"));
        statusItems.add(new InfoItemBean("高(涵洞跨径)", StringUtil.getStrByDouble(info.getHigth(), true), "m"));
        statusItems.add(new InfoItemBean("进口型式", StringUtil.strEmptyBackLine(info.getIntoType())));
        statusItems.add(new InfoItemBean("出口型式", StringUtil.strEmptyBackLine(info.getOutType())));
        statusItems.add(new InfoItemBean("管理单位", StringUtil.strEmptyBackLine(info.getManagementUnit())));

        puvImg.setData(StringUtil.getImgsByStr(info.getImageUrls()));
        tvRemark.setText(StringUtil.strEmptyBackLine(info.getRemark()));
        //绘制指定点
        drawMap();

    }

    //绘制指定点
    private void drawMap() {
        // TextUtils.isEmpty covers both null and empty coordinates; in either case no marker is
        // drawn and the camera is not moved.
        if (!TextUtils.isEmpty(info.getMapAxis())) {
            // The map axis string is parsed into a single LatLng by MapStringUtil.
            LatLng latLng = MapStringUtil.getLatLngs(info.getMapAxis());
            //定位中心点
            drawMarker.drawMarkerLV(latLng, R.mipmap.icon_hd_locate, 1f);
            //缩放展示指定点，放大等级15
            aMapControlt.animMove(latLng, 15);
        }
    }

    private void initRecycle() {
        // Both lists share the same adapter type and item layout; only their data differs.
        infoAdapter = new InfoListItemAdapter(instance, R.layout.road_recycle_item_poi_info_item, infoItems);
        rvInfo.setAdapter(infoAdapter);
        statusAdapter = new InfoListItemAdapter(instance, R.layout.road_recycle_item_poi_info_item, statusItems);
        rvStatus.setAdapter(statusAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                new PatrolDialog.Builder(instance)
                        .setMessage(CommonUtils.getResString(R.string.you_sure_you_want_to_delete_Cannot_be_restored_after))
                        .setType(PatrolDialog.DOUBLE)
                        .setImageView(R.mipmap.road_dialog_warn)
                        .setTwoBtnName(CommonUtils.getResString(R.string.delete), CommonUtils.getResString(R.string.cancle))
                        .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                            @Override
                            public void onOkClick(View view) {
                                // Cancel does nothing, so only the confirm button deletes; info is
                                // the record passed in through start.
                                delete(info);
                            }

                            @Override
                            public void onCancleClick(View view) {

                            }
                        })
                        .show();
                break;
        }
    }

    private void delete(CulvertInfoBean bean) {
        // The simple class name is passed as the first argument, alongside the record id.
        BTCServiceManage.deleteCulvertBrowse(getClass().getSimpleName(), bean.getId(), new HttpResultSubscriber<UploadHttpResult<Object>>() {
            @Override
            public void onSucceed(UploadHttpResult<Object> stringUploadHttpResult) {
                // dismissDialog runs first in both callbacks, before the result dialog appears.
                dismissDialog();
                new PatrolDialog.Builder(instance)
                        .setImageView(R.mipmap.road_dialog_succes)
                        .setMessage(CommonUtils.getResString(R.string.delete_succeed))
                        .setType(PatrolDialog.SINGLE)
                        .setSingleBtnName(CommonUtils.getResString(R.string.string_back))
                        .setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                CulvertBrowseInfoActivity.this.setResult(resultCode);
                                baseFinish();
                            }
                        })
                        .show();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                // On failure the server's message is shown and the activity stays open with the
                // record, so the same delete button can be used again.
                super.error(throwable);
                dismissDialog();
                new PatrolDialog.Builder(instance)
                        .setImageView(R.mipmap.road_dialog_loser)
                        .setMessage(throwable.message)
                        .setType(PatrolDialog.SINGLE)
                        .setSingleBtnName(CommonUtils.getResString(R.string.string_back))
                        .show();
            }
        });
    }
}
