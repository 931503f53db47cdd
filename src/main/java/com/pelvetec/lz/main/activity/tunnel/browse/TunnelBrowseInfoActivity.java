/*
 * Shows one tunnel record received as a Parcelable intent extra. Its fields go into a list
 * adapter, its remark and photos go into their own views, and its coordinates go onto a map
 * marker. The bottom button becomes a delete button: it asks for confirmation, calls the tunnel
 * delete service with the record id, and on success sets resultCode and finishes, so a caller that
 * used start can react. init fixes the order of setup: the extra is read first, the map helpers
 * are built before initView draws the marker, and the adapter is attached only after initView has
 * filled its list.
 */
package com.pelvetec.lz.main.activity.tunnel.browse;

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
import com.pelvetec.lz.model.poi.InfoItemBean;
import com.pelvetec.lz.model.tunnel.TunnelBrowseBean;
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

/**
 * 隧道一览表详情
 */
public class TunnelBrowseInfoActivity extends BaseActivity implements OnNoDoubleClickLisetener {
    /**
     * Request code passed by start; a caller compares it in onActivityResult, where resultCode is
     * delivered only after a successful delete.
     */
    public static int requestCode = 206;
    public static int resultCode = 207;
    private Toolbar toolbar;
    private TextView toolbarTitle;
    private TextView tvTitle;
    private TextView tvPile;
    private RecyclerView rvInfo;
    private List<InfoItemBean> infoItems = new ArrayList<>();
    private InfoListItemAdapter infoAdapter;
    private Button btnOk;
    private TunnelBrowseBean info;
    private DrawMarker drawMarker;
    protected TextureMapView mapView;
    private AMapControlt aMapControlt;
    private PhotoUploadNewR2View puvImg;
    private TextView tvRemark;

    /**
     * Opens the detail screen for a result, so the caller must be an Activity; the "info" key must
     * match the one read in getIntentData.
     */
    public static void start(Activity context, TunnelBrowseBean info) {
        Intent starter = new Intent(context, TunnelBrowseInfoActivity.class);
        starter.putExtra("info", info);
        context.startActivityForResult(starter, requestCode);
    }


    @Override
    public int setContentViewId() {
        return R.layout.road_activity_bridge_browse_info;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbarTitle = findView(R.id.toolbar_title);
        tvTitle = findView(R.id.tv_title);
        tvPile = findView(R.id.tv_pile);
        rvInfo = findView(R.id.rv_list);
        btnOk = findView(R.id.btn_ok);
        mapView = findView(R.id.mapView);
        puvImg = findView(R.id.puv_img);
        tvRemark = findView(R.id.tv_remark);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Order matters: initView calls drawMap, which needs the marker helper built in initMap,
        // and initRecycle hands the adapter the list that initView has just filled.
        getIntentData();
        initMap(savedInstanceState);
        initView();
        initRecycle();
    }

    private void getIntentData() {
        // Null when the extra is missing, in which case initView leaves every field unset and the
        // item list empty.
        info = getIntent().getParcelableExtra("info");
    }

    private void initView() {
        initToolbar(toolbar, toolbarTitle, "隧道一览表详情");
        puvImg.isEdit(false, false);
        btnOk.setText("删除");
        btnOk.setTextColor(CommonUtils.getResColor(R.color.red));
        btnOk.setBackgroundResource(R.drawable.dialog_btn_white_border_red_bg);
        // Clicks are routed through the wrapper to this class's onClick, where the button id
        // selects the delete confirmation.
        btnOk.setOnClickListener(new NoDoubleClickLisetener(this));
        // The button is styled and wired before this check, so it is still shown when there is no
        // record.
        if (info == null) {
            return;
        }
        tvTitle.setText(info.getTunnelName());
        // The pile value is formatted by MapUtils before it passes through strEmptyBackLine like
        // the other text fields.
        tvPile.setText(StringUtil.strEmptyBackLine(MapUtils.pileFormat(info.getTunnelPile())));
        infoItems.add(new InfoItemBean("行政区划", StringUtil.strEmptyBackLine(info.getTownName())));
        infoItems.add(new InfoItemBean("当前位置", StringUtil.strEmptyBackLine(info.getLocaltionName())));
        infoItems.add(new InfoItemBean("隧道编码", StringUtil.strEmptyBackLine(info.getTunnelCode())));
        infoItems.add(new InfoItemBean("路线名称", StringUtil.strEmptyBackLine((info.getRdPathName()))));
        infoItems.add(new InfoItemBean("路线编码", StringUtil.strEmptyBackLine(info.getRdPathCode())));
        // Length is a number, so it goes through getStrByDouble and carries the unit m as a
        // separate argument instead of using the text fallback.
        infoItems.add(new InfoItemBean("隧道长度", StringUtil.getStrByDouble(info.getTunnelLength(), true), "m"));
        infoItems.add(new InfoItemBean("养护机构", StringUtil.strEmptyBackLine(info.getMaintainUnit())));
        tvRemark.setText(StringUtil.strEmptyBackLine(info.getRemark()));
        puvImg.setData(StringUtil.getImgsByStr(info.getTunnelPicture()));

        // Reached only with a non-null record, which drawMap depends on because it reads info
        // without its own check.
        drawMap();
    }

    protected void initMap(Bundle savedInstanceState) {
        //地图
        aMapControlt = new AMapControlt(this, mapView);
        // The map view is created with the saved state before getAMap is called, since the marker
        // helper is built from that map.
        aMapControlt.onCreateMap(savedInstanceState);
        drawMarker = new DrawMarker(aMapControlt.getAMap());
    }

    private void initRecycle() {
        // infoItems is already filled at this point, so the adapter shows the rows at once; with
        // no record it shows none.
        infoAdapter = new InfoListItemAdapter(instance, R.layout.road_recycle_item_poi_info_item, infoItems);
        rvInfo.setAdapter(infoAdapter);
    }

    private void drawMap() {
        // Nothing is drawn when the record has no coordinate string; otherwise the string is
        // parsed to one point, the tunnel icon is placed there, and the camera moves to it at zoom
        // 15.
        if (!TextUtils.isEmpty(info.getMapAxis())) {
            LatLng latLng = MapStringUtil.getLatLngs(info.getMapAxis());
            drawMarker.drawMarkerLV(latLng, R.mipmap.icon_sd_locate, 1.0f);
            aMapControlt.animMove(latLng, 15);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                // Delete asks for confirmation first; only the OK side calls delete, and the
                // cancel side does nothing beyond closing the dialog.
                new PatrolDialog.Builder(instance).setMessage(CommonUtils.getResString(R.string.you_sure_you_want_to_delete_Cannot_be_restored_after))
                        .setType(PatrolDialog.DOUBLE)
                        .setImageView(R.mipmap.road_dialog_warn)
                        .setTwoBtnName(CommonUtils.getResString(R.string.delete), CommonUtils.getResString(R.string.cancle))
                        .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                            @Override
                            public void onOkClick(View view) {
                                delete(info);
                            }

                            @Override
                            public void onCancleClick(View view) {
                            }
                        }).show();
                break;
        }
    }

    private void delete(TunnelBrowseBean bean) {
        // Deletes by record id, tagging the request with this class's simple name.
        BTCServiceManage.deleteTunnelBrowse(getClass().getSimpleName(), bean.getId(), new HttpResultSubscriber<UploadHttpResult<Object>>() {
            @Override
            public void onSucceed(UploadHttpResult<Object> result) {
                dismissDialog();
                new PatrolDialog.Builder(instance).setImageView(R.mipmap.road_dialog_succes)
                        .setMessage(CommonUtils.getResString(R.string.delete_succeed))
                        .setType(PatrolDialog.SINGLE)
                        .setSingleBtnName(CommonUtils.getResString(R.string.string_back))
                        .setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialogInterface) {
                                // No data intent is attached; the code alone tells the caller that
                                // the record was deleted.
                                setResult(resultCode);
                                baseFinish();
                            }
                        }).show();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                // On failure the screen stays open and shows the server's message, so the user can
                // try the delete again.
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
