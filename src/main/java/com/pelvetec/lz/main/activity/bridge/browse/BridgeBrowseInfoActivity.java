/*
 * Shows one bridge record passed in the launching Intent as a header, a label/value list, photos,
 * a remark and a map marker, and lets the user delete that record on the server. init runs in a
 * fixed order: it reads the Intent, creates the map, fills the views and the row list, then
 * attaches the adapter over that same list. initMap has to come before initView, because initView
 * ends in drawMap, which uses the marker helper and map controller that initMap creates. After a
 * successful delete, closing the success dialog sets resultCode and finishes, so a caller that
 * used start() can react in onActivityResult.
 */
package com.pelvetec.lz.main.activity.bridge.browse;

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
import com.pelvetec.lz.model.bridge.BridgeBrowseBean;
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

public class BridgeBrowseInfoActivity extends BaseActivity implements OnNoDoubleClickLisetener {

    private BridgeBrowseBean info;

    private Toolbar toolbar;
    private TextView toolbarTitle;
    private TextView tvTitle;
    private TextView tvPile;
    private RecyclerView rvInfo;
    private List<InfoItemBean> infoItems = new ArrayList<>();
    private InfoListItemAdapter infoAdapter;
    private Button btnOk;
    protected TextureMapView mapView;
    private AMapControlt aMapControlt;
    private DrawMarker drawMarker;
    private PhotoUploadNewR2View puvImg;
    private TextView tvRemark;

    /**
     * Request code that start() passes to startActivityForResult. The caller matches it together
     * with resultCode, which this screen sets only after a successful delete.
     */
    public static int requestCode = 206;
    public static int resultCode = 207;

    public BridgeBrowseInfoActivity() {
    }

    /**
     * Takes an Activity rather than a Context because it needs startActivityForResult. The bean
     * travels as a Parcelable extra under the key "info", which getIntentData reads back with the
     * same key.
     */
    public static void start(Activity context, BridgeBrowseBean info) {
        Intent starter = new Intent(context, BridgeBrowseInfoActivity.class);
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

        getIntentData();
        initMap(savedInstanceState);
        initView();
        initRecycle();
    }

    private void getIntentData() {
        // Yields null if the screen was started without the extra. In that case initView stops
        // after setting up the toolbar and button, leaving the header, rows and map empty.
        info = getIntent().getParcelableExtra("info");
    }

    private void initView() {
        initToolbar(toolbar, toolbarTitle, "桥梁一览表详情");

        puvImg.isEdit(false, false);

        btnOk.setText("删除");
        btnOk.setTextColor(CommonUtils.getResColor(R.color.red));
        btnOk.setBackgroundResource(R.drawable.dialog_btn_white_border_red_bg);
        // Clicks go through NoDoubleClickLisetener to this class's onClick, which opens the delete
        // confirmation rather than deleting straight away.
        btnOk.setOnClickListener(new NoDoubleClickLisetener(this));

        // The toolbar and button setup above runs even without a record. Returning here leaves
        // infoItems empty, so initRecycle later attaches an adapter with no rows.
        if (info == null) {
            return;
        }

        tvTitle.setText(info.getBridgeName());
        // The pile value is first formatted by MapUtils.pileFormat and then passed through the
        // same strEmptyBackLine wrapper as the text rows below.
        tvPile.setText(StringUtil.strEmptyBackLine(MapUtils.pileFormat(info.getBridgePile())));

        infoItems.add(new InfoItemBean("当前位置",
                StringUtil.strEmptyBackLine(info.getLocaltionName())));
        infoItems.add(new InfoItemBean("行政区划",
                StringUtil.strEmptyBackLine(info.getTownName())));
        infoItems.add(new InfoItemBean("路线名称",
                StringUtil.strEmptyBackLine(info.getRdPathName())));
        infoItems.add(new InfoItemBean("路线编码",
                StringUtil.strEmptyBackLine(info.getRdPathCode())));
        infoItems.add(new InfoItemBean("桥梁编码", StringUtil.strEmptyBackLine(info.getBridgeCode())));
        infoItems.add(new InfoItemBean("养护单位",
                StringUtil.strEmptyBackLine(info.getMaintainUnit())));
        // Length and width go through getStrByDouble instead of strEmptyBackLine and pass "m" as a
        // separate third argument to the row.
        infoItems.add(new InfoItemBean("桥长",
                StringUtil.getStrByDouble(info.getBridgeLength(), true),
                "m"));
        infoItems.add(new InfoItemBean("桥宽", StringUtil.getStrByDouble(info.getBridgeWidth(), true),
                "m"));
        infoItems.add(new InfoItemBean("上部结构形式",
                StringUtil.strEmptyBackLine(info.getSuperstructure())));
        // With an empty picture string, a "-" row is appended and the photo view is hidden.
        // setData still receives the parsed string either way.
        if (info.getBridgePicture().isEmpty()) {
            infoItems.add(new InfoItemBean("图片", "-"));
            puvImg.setVisibility(View.GONE);
        }
        puvImg.setData(StringUtil.getImgsByStr(info.getBridgePicture()));
        tvRemark.setText(StringUtil.strEmptyBackLine(info.getRemark()));
        // Relies on drawMarker and aMapControlt, which initMap has already created because init
        // calls it first.
        drawMap();
    }

    protected void initMap(Bundle savedInstanceState) {
        aMapControlt = new AMapControlt(this, mapView);
        aMapControlt.onCreateMap(savedInstanceState);
        drawMarker = new DrawMarker(aMapControlt.getAMap());
    }

    private void initRecycle() {
        // infoItems is already filled by initView at this point, so the adapter shows the rows
        // from its first bind without a separate update.
        infoAdapter = new InfoListItemAdapter(instance, R.layout.road_recycle_item_poi_info_item, infoItems);

        rvInfo.setAdapter(infoAdapter);
    }

    private void drawMap() {
        // When the axis string is empty, no marker is drawn and the camera is not moved. Otherwise
        // the string is parsed to a LatLng, marked with the bridge icon and centred at zoom level
        // 15.
        if (!TextUtils.isEmpty(info.getMapAxis())) {
            LatLng latLng = MapStringUtil.getLatLngs(info.getMapAxis());
            drawMarker.drawMarkerLV(latLng, R.mipmap.icon_ql_locate, 1.0f);
            aMapControlt.animMove(latLng, 15);
        }
    }

    /**
     * Only btn_ok is handled. It opens a two-button warning dialog, and only its OK button calls
     * delete with the record this screen was opened with.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                PatrolDialog.Builder builder = new PatrolDialog.Builder(instance)
                        .setMessage(CommonUtils.getResString(R.string.you_sure_you_want_to_delete_Cannot_be_restored_after))
                        .setType(PatrolDialog.DOUBLE)
                        .setImageView(R.mipmap.road_dialog_warn)
                        .setTwoBtnName(CommonUtils.getResString(R.string.delete),
                                CommonUtils.getResString(R.string.cancle))
                        .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                            @Override
                            public void onOkClick(View v) {
                                delete(info);

                            }

                            @Override
                            public void onCancleClick(View v) {

                            }
                        });

                builder.show();

                break;
        }
    }

    /**
     * Sends only the record id, with the class's simple name as the request tag. On success,
     * dismissDialog runs before the success dialog is shown. On error, a failure dialog shows the
     * exception's message, and the activity stays open with no result set.
     */
    private void delete(BridgeBrowseBean bean) {
        BTCServiceManage.deleteBridgeBrowse(getClass().getSimpleName(), bean.getId(), new HttpResultSubscriber<UploadHttpResult<Object>>() {
            @Override
            public void onSucceed(UploadHttpResult<Object> stringUploadHttpResult) {
                dismissDialog();

                PatrolDialog.Builder builder = new PatrolDialog.Builder(instance)
                        .setImageView(R.mipmap.road_dialog_succes)
                        .setMessage(CommonUtils.getResString(R.string.delete_succeed))
                        .setType(PatrolDialog.SINGLE)
                        .setSingleBtnName(CommonUtils.getResString(R.string.string_back))
                        .setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialogInterface) {
                                // This is the only place the result is set, so the caller receives
                                // resultCode only once a delete has succeeded and the user closes
                                // the success dialog.
                                setResult(resultCode);
                                baseFinish();
                            }
                        });
                builder.show();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                super.error(responeThrowable);
                dismissDialog();
                PatrolDialog.Builder builder = new PatrolDialog.Builder(instance)
                        .setImageView(R.mipmap.road_dialog_loser)
                        .setMessage(responeThrowable.message)
                        .setType(PatrolDialog.SINGLE)
                        .setSingleBtnName(CommonUtils.getResString(R.string.string_back));
                builder.show();
            }
        });
    }

}
