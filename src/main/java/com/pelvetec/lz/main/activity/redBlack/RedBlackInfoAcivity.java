/*
 * Shows one red/black list record passed in through the intent: its fields go into text views and
 * a recycler list, its photos into a photo view, and its position into a marker on an AMap map.
 * The init steps must run in order, because updateUi (called from initView) draws on the map
 * objects made in initMap and fills the list that initRecycle hands to the adapter. The toolbar
 * delete button opens a confirm dialog. Depending on DemoCache.isZongLuZhang(), the record is then
 * either deleted outright or a delete application is submitted. Either path ends by returning
 * resultCode to the launching activity.
 */
package com.pelvetec.lz.main.activity.redBlack;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.infocollect.poi.InfoListItemAdapter;
import com.pelvetec.lz.amap.AMapControlt;
import com.pelvetec.lz.amap.DrawMarker;
import com.pelvetec.lz.amap.MapUtils;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.poi.InfoItemBean;
import com.pelvetec.lz.model.redBlack.RedBlackBean;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.taskList.TaskListServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.MapStringUtil;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.form.photoSelect.PhotoUploadView;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.ArrayList;
import java.util.List;

public class RedBlackInfoAcivity extends BaseActivity implements OnNoDoubleClickLisetener {
    /**
     * The caller matches this in onActivityResult; resultCode is set only by result(), after a
     * deletion or a submitted delete application.
     */
    public static final int requestCode = 0x6c;
    public static final int resultCode = 0x6d;

    private Toolbar toolbar;
    private TextureMapView mapView;
    private TextView toolbarTitle, toolbarDelete;


    private TextView tvLineName, tvType, tvAdress, tvDeleteStatus, tvLalng;
    private RecyclerView rvInfo;
    private List<InfoItemBean> infoItems = new ArrayList<>();
    private PhotoUploadView puvImg;

    private AMapControlt aMapControlt;
    private DrawMarker drawMarker;
    private InfoListItemAdapter infoAdapter;
    private RedBlackBean redBlackBean;
    /**
     * 是否已提交删除申请，返回时据此设置结果
     */
    private boolean isSubmitDelete = false;

    /**
     * The bean is stored under the key "redBlackBean", which getIntentData reads back, and the
     * screen is started for a result, so the caller must be an Activity.
     */
    public static void start(Activity context, RedBlackBean redBlockBean) {
        Intent starter = new Intent(context, RedBlackInfoAcivity.class);
        starter.putExtra("redBlackBean", redBlockBean);
        context.startActivityForResult(starter, requestCode);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_red_black_info;
    }

    @Override
    public void initFindView() {
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        toolbarTitle = (TextView) findView(R.id.toolbar_title);
        mapView = (TextureMapView) findView(R.id.mapview);

        toolbarDelete = (TextView) findView(R.id.toolbar_more);
        tvLineName = (TextView) findView(R.id.tv_line_name);
        tvType = (TextView) findView(R.id.tv_type);
        tvAdress = (TextView) findView(R.id.tv_adress);
        tvDeleteStatus = (TextView) findView(R.id.tv_delete_status);
        rvInfo = (RecyclerView) findView(R.id.rv_info);
        tvLalng = (TextView) findView(R.id.tv_lalng);
        puvImg = (PhotoUploadView) findView(R.id.puv_img);
    }

    /**
     * The order matters: initMap must come before initView, whose updateUi uses drawMarker and
     * aMapControlt, and updateUi fills infoItems before initRecycle binds them.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        /**
         * 获取intent传递过来的数据
         */
        getIntentData();
        /**
         * 初始化地图
         */
        initMap(savedInstanceState);
        /**
         * 初始化基本view
         */
        initView();
        /**
         * 初始化recycleView infoList
         */
        initRecycle();

    }


    /**
     * This is null when the extra is absent; updateUi returns early in that case.
     */
    private void getIntentData() {
        redBlackBean = getIntent().getParcelableExtra("redBlackBean");
    }

    private void initView() {
        initToolbar(toolbar, toolbarTitle, CommonUtils.getResString(R.string.red_black_list) + CommonUtils.getResString(R.string.info));
        toolbarDelete.setText(CommonUtils.getResString(R.string.delete));

        // A record already marked deleted shows the status label instead of the delete button;
        // only one of the two is made visible here.
        if (!redBlackBean.isDelete()) {
            toolbarDelete.setVisibility(View.VISIBLE);
        } else {
            tvDeleteStatus.setVisibility(View.VISIBLE);
        }
        // Clicks go through the wrapper to this activity's onClick, which dispatches on the view
        // id.
        toolbarDelete.setOnClickListener(new NoDoubleClickLisetener(this));
        updateUi();
    }


    /**
     * The map is created with the saved state so AMapControlt can restore it; drawMarker wraps the
     * same AMap instance that animMove later moves.
     */
    private void initMap(Bundle savedInstanceState) {
        aMapControlt = new AMapControlt(this, mapView);
        aMapControlt.onCreateMap(savedInstanceState);
        drawMarker = new DrawMarker(aMapControlt.getAMap());
    }

    /**
     * infoItems already holds the five rows added by updateUi, so the adapter shows them at
     * creation without a notify call.
     */
    private void initRecycle() {
        infoAdapter = new InfoListItemAdapter(instance, R.layout.road_recycle_item_poi_info_item, infoItems);
        rvInfo.setAdapter(infoAdapter);
    }

    /**
     * 更新UI红黑名单
     */
    private void updateUi() {
        // When this returns early, the text views, info list, photos and map stay empty.
        if (redBlackBean==null){
            return;
        }
        tvLineName.setText(StringUtil.strEmptyBackLine(redBlackBean.getName()));
        tvType.setText(StringUtil.strEmptyBackLine(redBlackBean.getTypeStr()));
        tvType.setTextColor(redBlackBean.getTypeColor());
        tvAdress.setText(StringUtil.strEmptyBackLine(redBlackBean.getPosition()));
        // The coordinate text is built from the same getMapAxis string that later places the
        // marker.
        tvLalng.setText(StringUtil.strEmptyBackLine(MapUtils.getLatlngUnitToString(redBlackBean.getMapAxis())));


        // Rows are appended, not replaced, so this method runs once per screen; a second call
        // would duplicate every row.
        infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.line_code2), StringUtil.strEmptyBackLine(redBlackBean.getCode())));
        // A non-empty pile must be an integer string, because Integer.valueOf throws
        // NumberFormatException otherwise; an empty pile shows "-".
        infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.stake), TextUtils.isEmpty(redBlackBean.getPile()) ? "-" : MapUtils.pileFloatToFStringJia(Integer.valueOf(redBlackBean.getPile()))));
        infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.submit_month), StringUtil.strEmptyBackLine(redBlackBean.getYearmonth())));
        infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.remarks), StringUtil.strEmptyBackLine(redBlackBean.getRemark())));//备注
        infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.informant), StringUtil.strEmptyBackLine(redBlackBean.getDisplayName())));//上报人
        /**
         * 显示图片，地图移动到当前定位
         */
        puvImg.setData(StringUtil.getImgsByStr(redBlackBean.getUrls()));

        // The marker is drawn and the camera moved to zoom level 15 only when a position string
        // exists; otherwise the map keeps its default view.
        if (!TextUtils.isEmpty(redBlackBean.getMapAxis())) {
            LatLng latLng = MapStringUtil.getLatLngs(redBlackBean.getMapAxis());
            drawMarker.drawMarker(latLng, R.mipmap.icon_hh);
            aMapControlt.animMove(latLng, 15);
        }

    }

    @Override
    public void onClick(View v) {
        // Only the toolbar delete button is handled; other views reaching this listener are
        // ignored.
        if (v.getId() == R.id.toolbar_more) {
            String hint;

            // Both the message and the dialog icon depend on the role: that role deletes directly,
            // and others only apply for deletion.
            if (!DemoCache.isZongLuZhang()) {
                hint = "申请删除该条数据";
            } else {
                hint = "是否确认删除";
            }
            new PatrolDialog.Builder(instance).setMessage(hint).setType(PatrolDialog.DOUBLE)
                    .setImageView(!DemoCache.isZongLuZhang() ? R.mipmap.dialog_xh : R.mipmap.road_dialog_warn)
                    .setTwoBtnName(CommonUtils.getResString(R.string.ok), CommonUtils.getResString(R.string.cancle))
                    .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                        @Override
                        public void onOkClick(View v) {
                            // The role is checked again when OK is pressed, so the action always
                            // matches the message chosen above.
                            if (DemoCache.isZongLuZhang()) {//自己删除数据
                                delete();
                            } else {
                                submitReview();
                            }
                        }

                        @Override
                        public void onCancleClick(View v) {

                        }
                    }).show();

        }
    }

    /**
     * 提交审核
     */
    private void submitReview() {
        // The loading dialog is closed in both the success and the error callback.
        showLoadingDialog();
        TaskListServiceManage.redBlockAppplyDelete(this.getClass().getSimpleName(), redBlackBean.getId(), new HttpResultSubscriber<UploadHttpResult<Object>>() {
            @Override
            public void onSucceed(UploadHttpResult<Object> result) {
                dismissDialog();
                // Setting this flag makes onBackPressed finish with resultCode, so the caller
                // learns that an application was made.
                isSubmitDelete = true;
                ToastUtil.showInfo(instance, "提交成功");
                // The local bean is marked as applied, and the button is swapped for the status
                // label, so the same record cannot be submitted twice from this screen.
                redBlackBean.setDeleteApply(1);
                tvDeleteStatus.setVisibility(View.VISIBLE);
                toolbarDelete.setVisibility(View.GONE);
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
                dismissDialog();
                ToastUtil.showError(instance, "提交失败" + throwable.message);
            }
        });
    }

    /**
     * 删除数据
     */
    private void delete() {
        showLoadingDialog();
        // On success the activity does not close at once: result() runs only when the success
        // dialog is dismissed.
        TaskListServiceManage.deleteRedBlack(this.getClass().getSimpleName(), redBlackBean.getId(), new HttpResultSubscriber<UploadHttpResult<Object>>() {
            @Override
            public void onSucceed(UploadHttpResult<Object> stringUploadHttpResult) {
                dismissDialog();
                new PatrolDialog.Builder(instance).setImageView(R.mipmap.road_dialog_succes)
                        .setMessage(CommonUtils.getResString(R.string.delete_succeed)).setType(PatrolDialog.SINGLE)
                        .setSingleBtnName(CommonUtils.getResString(R.string.string_back))
                        .setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                result();
                            }
                        }).show();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
                dismissDialog();
                // On failure only the error dialog is shown; no result is set and the screen stays
                // open, so the user can try again.
                new PatrolDialog.Builder(instance).setImageView(R.mipmap.road_dialog_loser)
                        .setMessage(throwable.message).setType(PatrolDialog.SINGLE)
                        .setSingleBtnName(CommonUtils.getResString(R.string.string_back)).show();
            }
        });
    }

    /**
     * Once an application has been submitted, back returns resultCode; otherwise the default back
     * handling finishes without a result.
     */
    @Override
    public void onBackPressed() {
        if (isSubmitDelete) {
            result();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * setResult must come before baseFinish so the code reaches the caller's onActivityResult.
     */
    private void result() {
        setResult(resultCode);
        baseFinish();
    }
}
