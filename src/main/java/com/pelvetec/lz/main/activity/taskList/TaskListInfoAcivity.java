/*
 * Shows one task-list record received from the launching screen and lets the user cancel it or
 * apply to have it cancelled. start() passes the record as the "info" extra and waits for a
 * result. init() reads it, builds the map, fills the header views, rows, photos and map marker,
 * and then attaches the rows adapter. The toolbar action opens a confirmation dialog. When
 * DemoCache.isZongLuZhang() is true, confirming calls deleteTask directly; otherwise it calls
 * taskAppplyDelete. Either path can finish the screen with resultCode 109.
 */
package com.pelvetec.lz.main.activity.taskList;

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
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.poi.InfoItemBean;
import com.pelvetec.lz.model.taskList.TaskListInfo;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.taskList.TaskListServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.MapStringUtil;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.form.photoSelect.PhotoUploadView;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务清单详情，可申请销号或直接销号
 */
public class TaskListInfoAcivity extends BaseActivity implements OnNoDoubleClickLisetener {

    private Toolbar toolbar;
    private TextureMapView mapView;
    /**
     * toolbarDelete is the toolbar_more view, used as the cancel or apply action; tvDeleteStatus
     * is the label shown when the record is already cancelled or an application has just been
     * sent.
     */
    private TextView toolbarTitle, toolbarDelete, tvDeleteStatus, tvName, tvType, tvAdress, tvTime, tvStatus;
    private RecyclerView rvInfo;
    private PhotoUploadView puvImg;
    private AMapControlt aMapControlt;
    private DrawMarker drawMarker;
    /**
     * Label/value rows for the details list; updateUi fills it before initRecycle hands it to the
     * adapter.
     */
    private List<InfoItemBean> infoItems = new ArrayList<>();
    private InfoListItemAdapter infoAdapter;
    /**
     * Record from the "info" extra; its id is sent with both cancel requests.
     */
    private TaskListInfo info;
    /**
     * Set only after a successful apply request, so that a back press reports resultCode to the
     * caller instead of a plain finish.
     */
    private boolean isSubmitDelete = false;
    /**
     * Request code used by start(); callers match it in onActivityResult together with resultCode.
     */
    public static final int requestCode = 108;
    public static final int resultCode = 109;

    /**
     * Takes an Activity rather than a Context because startActivityForResult is needed for this
     * screen to return resultCode. The record must be Parcelable to travel as the "info" extra.
     */
    public static void start(Activity context, TaskListInfo info) {

        Intent intent = new Intent(context, TaskListInfoAcivity.class);
        intent.putExtra("info", info);
        context.startActivityForResult(intent, requestCode);

    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_task_list_info;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbarTitle = findView(R.id.toolbar_title);
        mapView = findView(R.id.mapview);
        toolbarDelete = findView(R.id.toolbar_more);
        tvDeleteStatus = findView(R.id.tv_delete_status);
        tvName = findView(R.id.tv_name);
        tvType = findView(R.id.tv_type);
        tvAdress = findView(R.id.tv_adress);
        rvInfo = findView(R.id.rv_info);
        puvImg = findView(R.id.puv_img);
        tvTime = findView(R.id.tv_time);
        tvStatus = findView(R.id.tv_status);
    }

    /**
     * Order matters: info must be read before anything uses it. initMap must run before initView,
     * because updateUi (called from initView) draws the marker and moves the camera.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        getIntentData();
        initMap(savedInstanceState);
        initView();
        initRecycle();
    }

    private void getIntentData() {
        info = getIntent().getParcelableExtra("info");
    }

    private void initView() {
        initToolbar(toolbar, toolbarTitle, CommonUtils.getResString(R.string.function_task_list) + CommonUtils.getResString(R.string.info));
        toolbarDelete.setText(CommonUtils.getResString(R.string.pin_number));

        // Records not yet cancelled show the cancel action; cancelled ones show the status label
        // instead, so the action is never offered twice.
        if (!info.isDelete()) {
            toolbarDelete.setVisibility(View.VISIBLE);
        } else {
            tvDeleteStatus.setVisibility(View.VISIBLE);
        }

        // Clicks reach onClick through the no-double-click wrapper, which keeps a fast double tap
        // from opening two dialogs.
        toolbarDelete.setOnClickListener(new NoDoubleClickLisetener(this));
        updateUi();
    }

    private void initMap(Bundle savedInstanceState) {
        // Creates the map with the saved state so the map view can restore itself after
        // recreation.
        aMapControlt = new AMapControlt(this, mapView);
        aMapControlt.onCreateMap(savedInstanceState);
        drawMarker = new DrawMarker(aMapControlt.getAMap());
    }

    private void initRecycle() {
        // Built after updateUi has already added the six rows, so the adapter shows them from its
        // first layout pass without a separate refresh.
        infoAdapter = new InfoListItemAdapter(instance, R.layout.road_recycle_item_poi_info_item, infoItems);
        rvInfo.setAdapter(infoAdapter);
    }

    private void updateUi() {

        // Returns early when the extra was missing, leaving every field at its layout default.
        if (info == null) {
            return;
        }

        tvName.setText(StringUtil.strEmptyBackLine(info.getArea()));

        // Only type codes 1 and 2 are styled (blue and red badges); any other value leaves the
        // tag's layout text and colours unchanged.
        if (info.getType() == 1) {
            tvType.setText(CommonUtils.getResString(R.string.quarterly_inspection));
            tvType.setBackgroundResource(R.drawable.text_bg_blue_border_blue);
            tvType.setTextColor(CommonUtils.getResColor(R.color.colorPrimary));
        } else if (info.getType() == 2) {
            tvType.setBackgroundResource(R.drawable.text_bg_red_border_red);
            tvType.setTextColor(CommonUtils.getResColor(R.color.red));
            tvType.setText(CommonUtils.getResString(R.string.red_black_list));
        }

        tvAdress.setText(StringUtil.strEmptyBackLine(info.getPosition()));
        // createTime is formatted as a long, for example into "yyyy-MM-dd HH:mm:ss", before the
        // empty-value substitution.
        tvTime.setText(StringUtil.strEmptyBackLine(DateTimeUtil.longToString(info.getCreateTime(), "yyyy-MM-dd HH:mm:ss")));
        // Result 1 shows completed in the primary colour, 2 shows undone in red, and any other
        // value leaves the status text as laid out.
        if (info.getResult() == 1) {
            tvStatus.setText(CommonUtils.getResString(R.string.completed));
            tvStatus.setTextColor(CommonUtils.getResColor(R.color.colorPrimary));
        } else if (info.getResult() == 2) {
            tvStatus.setText(CommonUtils.getResString(R.string.undone));
            tvStatus.setTextColor(CommonUtils.getResColor(R.color.red));
        }

        // Rows are appended, not replaced, so calling updateUi twice would duplicate all six rows.
        infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.serial_number), StringUtil.strEmptyBackLine(info.getIndexNo())));
        infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.custody_situation), StringUtil.strEmptyBackLine(info.getMaintSituation())));
        infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.there_is_a_problem), StringUtil.strEmptyBackLine(info.getProblem())));
        infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.corrective_measures), StringUtil.strEmptyBackLine(info.getMeasures())));
        infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.rectification_period), StringUtil.strEmptyBackLine(info.getTerm())));
        infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.remarks), StringUtil.strEmptyBackLine(info.getRemark())));
        puvImg.setData(StringUtil.getImgsByStr(info.getUrls()));

        // The marker and the camera move at zoom 15 happen only when a map coordinate string is
        // present; otherwise the map stays at its default view.
        if (!TextUtils.isEmpty(info.getMapAxis())) {
            LatLng latLng = MapStringUtil.getLatLngs(info.getMapAxis());
            drawMarker.drawMarker(latLng, R.mipmap.icon_dtrwqd_point);
            aMapControlt.animMove(latLng, 15);
        }

    }

    @Override
    public void onClick(View view) {

        // The same role check picks the prompt text, the dialog icon and, on OK, which request
        // runs. A cancel press does nothing.
        if (view.getId() == R.id.toolbar_more) {
            String hint;

            if (!DemoCache.isZongLuZhang()) {
                hint = "申请销号该条数据";
            } else {
                hint = "是否确认销号";
            }

            new PatrolDialog.Builder(instance)
                    .setMessage(hint)
                    .setType(PatrolDialog.DOUBLE)
                    .setImageView(!DemoCache.isZongLuZhang() ? R.mipmap.dialog_xh : R.mipmap.road_dialog_warn)
                    .setTwoBtnName(CommonUtils.getResString(R.string.ok), CommonUtils.getResString(R.string.cancle))
                    .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                        @Override
                        public void onOkClick(View view) {

                            if (DemoCache.isZongLuZhang()) {
                                delete();
                            } else {
                                submitReview();
                            }
                        }

                        @Override
                        public void onCancleClick(View view) {

                        }
                    }).show();
        }

    }

    // 提交审核
    private void submitReview() {

        showLoadingDialog();

        TaskListServiceManage.taskAppplyDelete(getClass().getSimpleName(), info.getId(), new HttpResultSubscriber<UploadHttpResult<Object>>() {
            @Override
            public void onSucceed(UploadHttpResult<Object> result) {

                dismissDialog();

                // Delays the result until the user leaves, because onBackPressed checks this flag.
                isSubmitDelete = true;
                ToastUtil.showInfo(instance, "提交成功");
                info.setDeleteApply(1);
                tvDeleteStatus.setVisibility(View.VISIBLE);
                toolbarDelete.setVisibility(View.GONE);
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                // Passes the error to the base subscriber first, then closes the loading dialog
                // and shows the message in a toast.
                super.error(responeThrowable);
                dismissDialog();
                ToastUtil.showError(instance, "提交失败" + responeThrowable.message);
            }
        });
    }

    // 销号
    private void delete() {

        showLoadingDialog();

        TaskListServiceManage.deleteTask(getClass().getSimpleName(), info.getId(), new HttpResultSubscriber<UploadHttpResult<Object>>() {
            @Override
            public void onSucceed(UploadHttpResult<Object> stringUploadHttpResult) {

                dismissDialog();

                new PatrolDialog.Builder(instance)
                        .setImageView(R.mipmap.road_dialog_succes)
                        .setMessage("销号成功")
                        .setType(PatrolDialog.SINGLE)
                        .setSingleBtnName(CommonUtils.getResString(R.string.string_back))
                        .setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                result();
                            }
                        })
                        .show();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                // On failure a dialog shows the server message and the screen stays open with no
                // result set, so the user can try again.
                super.error(responeThrowable);
                dismissDialog();
                new PatrolDialog.Builder(instance)
                        .setImageView(R.mipmap.road_dialog_loser)
                        .setMessage("销号失败" + responeThrowable.message)
                        .setType(PatrolDialog.SINGLE)
                        .setSingleBtnName(CommonUtils.getResString(R.string.string_back))
                        .show();
            }
        });

    }

    /**
     * After a successful apply request, back returns resultCode 109; in every other case it
     * behaves as a normal back press with no result code set here.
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
     * Shared by the back-press path and the success dialog's dismiss, so both report the same code
     * before the screen closes through baseFinish.
     */
    private void result() {
        setResult(resultCode);
        baseFinish();
    }
}
