/*
 * Shows one disease-recognition record passed in by intent, marking its location on an AMap map
 * and listing its detail, report and handling rows in three RecyclerViews. The record's status
 * decides which groups and bottom buttons appear. With status -1 the buttons keep their layout
 * labels and lead to reporting to a picked handler or flagging the image as misjudged; with 0 they
 * become pass and refuse for an approval with a remark; with 1 or 2 only report and handling rows
 * are added. Each action shows a loading dialog and calls an OtherServiceManage request. On
 * success a dialog is shown whose dismissal returns resultCode to the caller and finishes the
 * screen. The record, the cached handler list, the chosen handler and the last approval remark are
 * shared between the click handlers and the network callbacks.
 */
package com.pelvetec.lz.main.activity.diseaseDiscern.record;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.Marker;
import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.infocollect.poi.InfoListItemAdapter;
import com.pelvetec.lz.amap.AMapControlt;
import com.pelvetec.lz.amap.DrawMarker;
import com.pelvetec.lz.amap.DrawPolyLine;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.contact.AdminUserVOS;
import com.pelvetec.lz.model.diseaseDiscern.DiseaseOpRecord;
import com.pelvetec.lz.model.poi.InfoItemBean;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.ImageLoader;
import com.pelvetec.lz.network.callback.EasySubscriber;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.requset.other.OtherServiceManage;
import com.pelvetec.lz.network.rxjava.TransformUtils;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.MapStringUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.utils.preferencesUtil.SharedPreferencesHelper;
import com.pelvetec.lz.widget.dialog.DiseaseApproveDialog;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.popupwindow.SelectPickPopupwindow;
import com.pelvetec.lz.widget.scrollpicker.PickerDataBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * 病害识别记录详情
 */
public class DDRecordInfoActivity extends BaseActivity implements OnNoDoubleClickLisetener {
    private Toolbar toolbar;
    private TextView toolbarTitle;
    private TextView tvArea;
    private TextView tvDeviceNum;
    private TextView tvTime;
    private TextureMapView mapView;
    private RecyclerView rvInfo;
    private RecyclerView rvReport;
    private RecyclerView rvHandle;
    private Group groupReportInfo;
    private Group groupHandleInfo;
    private Button btnErrorPic;
    private Button btnReport;
    private AMapControlt aMapControlt;
    private DrawMarker drawMarker;
    private DrawPolyLine polyLineUtil;
    private ConstraintLayout clBottomBtn;
    private InfoListItemAdapter infoListItemAdapter;
    private InfoListItemAdapter reportListItemAdapter;
    private InfoListItemAdapter handleListItemAdapter;
    /**
     * Row lists for the three adapters; initView fills them before initRecycle hands them to the
     * adapters.
     */
    private List<InfoItemBean> infoItems = new ArrayList<>();
    private List<InfoItemBean> reportItems = new ArrayList<>();
    private List<InfoItemBean> handleItems = new ArrayList<>();
    private ImageView ivPic;
    //当前区域边界
    private String boundLatLngs;
    /**
     * Set once in init from the "info" extra; initView and drawMap skip their record work when it
     * is null.
     */
    private DiseaseOpRecord info;
    private Marker marker;
    /**
     * Last remark confirmed in the approval dialog. It is prefilled when the dialog opens again,
     * for example after a failed submission, and is sent as disposeRemark.
     */
    private String approveRemark;
    /**
     * Built on the first showHandelSelectPop call and reused on every later call.
     */
    private SelectPickPopupwindow.Builder handleSelectPop;
    private AdminUserVOS selectHandelUser;
    /**
     * Handlers offered for reporting; it stays empty until requestHandelUsers succeeds with a
     * non-empty list, so clicks keep requesting until then.
     */
    private List<AdminUserVOS> handleUsers = new ArrayList<>();

    /**
     * Request code passed to startActivityForResult by startInstance.
     */
    public static final int requestCode = 102;
    /**
     * Result code set only when a success dialog is dismissed, returned together with the
     * launching intent.
     */
    public static final int resultCode = 101;

    /**
     * Starts this screen for a result with the record under the "info" extra. The context must be
     * an Activity, since it is cast to one to call startActivityForResult.
     */
    public static void startInstance(Context context, DiseaseOpRecord info) {
        Intent intent = new Intent(context, DDRecordInfoActivity.class);
        intent.putExtra("info", info);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_disease_record_info;
    }

    @Override
    public void initFindView() {
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        toolbarTitle = (TextView) findView(R.id.toolbar_title);
        tvArea = (TextView) findView(R.id.tv_area);
        tvDeviceNum = (TextView) findView(R.id.tv_device_num);
        tvTime = (TextView) findView(R.id.tv_time);
        mapView = (TextureMapView) findView(R.id.mapview);
        rvInfo = (RecyclerView) findView(R.id.rv_info);
        ivPic = (ImageView) findView(R.id.iv_pic);
        rvReport = (RecyclerView) findView(R.id.group_rv_report_info);
        rvHandle = (RecyclerView) findView(R.id.group_rv_handle_info);
        groupReportInfo = (Group) findView(R.id.group_report_info);
        groupHandleInfo = (Group) findView(R.id.group_handle_info);
        btnErrorPic = (Button) findView(R.id.btn_error);
        btnReport = (Button) findView(R.id.btn_report);
        clBottomBtn = (ConstraintLayout) findView(R.id.cl_bottombtn);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Read first because initView and drawMap, through initMap, depend on it; the record
        // travels as a Parcelable under the key startInstance uses.
        info = getIntent().getParcelableExtra("info");
        initView();
        initMap(savedInstanceState);
        // Runs after initView so each adapter receives its list already filled.
        initRecycle();
    }

    private void initView() {
        // Title is the concatenation of two string resources.
        initToolbar(toolbar, toolbarTitle, CommonUtils.getResString(R.string.function_d_d_error) + CommonUtils.getResString(R.string.info));
        btnErrorPic.setOnClickListener(new NoDoubleClickLisetener(this));
        btnReport.setOnClickListener(new NoDoubleClickLisetener(this));
        // With no record, only the toolbar and the button listeners are set, and all three lists
        // stay empty.
        if (info != null) {
            tvDeviceNum.setText(info.getDeviceSN());
            tvArea.setText(info.getAreaName());
            tvTime.setText(DateTimeUtil.getTime(info.getCreateTime()));
            infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.upload_nowlocate), info.getAddress()));
            infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.handling), info.getStatusStr(), info.getStatusColor()));
            ImageLoader.imgLoader(instance, ivPic, info.getImage());
            // Status -1 shows the bottom bar and adds no extra rows. Status 0 relabels the buttons
            // to pass and refuse and adds two report rows. Statuses 1 and 2 add two report rows
            // and three handling rows, leaving the bottom bar as the layout sets it. Any other
            // value adds nothing.
            switch (info.getStatus()) {
                case -1:
                    clBottomBtn.setVisibility(View.VISIBLE);
                    break;
                case 0:
                    clBottomBtn.setVisibility(View.VISIBLE);
                    btnReport.setText(CommonUtils.getResString(R.string.by));
                    btnErrorPic.setText(CommonUtils.getResString(R.string.refuse));
                    groupReportInfo.setVisibility(View.VISIBLE);
                    reportItems.add(new InfoItemBean(CommonUtils.getResString(R.string.reporter), info.getScrutineerName()));
                    reportItems.add(new InfoItemBean(CommonUtils.getResString(R.string.report_time), DateTimeUtil.getTime(info.getScrutinyTime())));
                    break;
                case 1:
                case 2:
                    groupReportInfo.setVisibility(View.VISIBLE);
                    groupHandleInfo.setVisibility(View.VISIBLE);
                    reportItems.add(new InfoItemBean(CommonUtils.getResString(R.string.reporter), info.getScrutineerName()));
                    reportItems.add(new InfoItemBean(CommonUtils.getResString(R.string.report_time), DateTimeUtil.getTime(info.getScrutinyTime())));
                    handleItems.add(new InfoItemBean(CommonUtils.getResString(R.string.handle_people), info.getHandlerName()));
                    handleItems.add(new InfoItemBean(CommonUtils.getResString(R.string.processing_time), DateTimeUtil.getTime(info.getDisposeTime())));
                    handleItems.add(new InfoItemBean(CommonUtils.getResString(R.string.handling_opinions), info.getDisposeRemark()));
                    break;
            }
        }
    }

    private void initRecycle() {
        // All three adapters share one row layout.
        infoListItemAdapter = new InfoListItemAdapter(instance, R.layout.road_recycle_item_poi_info_item, infoItems);
        rvInfo.setAdapter(infoListItemAdapter);
        reportListItemAdapter = new InfoListItemAdapter(instance, R.layout.road_recycle_item_poi_info_item, reportItems);
        rvReport.setAdapter(reportListItemAdapter);
        handleListItemAdapter = new InfoListItemAdapter(instance, R.layout.road_recycle_item_poi_info_item, handleItems);
        rvHandle.setAdapter(handleListItemAdapter);
    }

    private void initMap(Bundle savedInstanceState) {
        aMapControlt = new AMapControlt(this, mapView);
        aMapControlt.onCreateMap(savedInstanceState);
        // Both drawing helpers are created after onCreateMap and use the AMap instance that
        // aMapControlt returns.
        drawMarker = new DrawMarker(aMapControlt.getAMap());
        polyLineUtil = new DrawPolyLine(aMapControlt.getAMap());
        // The boundary string is stored per area name under the prefix shown; the empty default
        // skips drawing when nothing is stored.
        boundLatLngs = (String) SharedPreferencesHelper.getInstance()
                .getData("user_towm_bound" + DemoCache.getAreaName(), "");
        if (!boundLatLngs.isEmpty()) //绘制当前区域边界
            drawAreaBound(boundLatLngs, false, false, 0xcc008fff);
        drawMap();
    }

    private void drawMap() {
        // Calls isEmpty on the location, so a record needs a non-null location string; an empty
        // one leaves the map without a marker.
        if (info != null && !info.getLocation().isEmpty()) {
            marker = drawMarker.drawMarkerLV(MapStringUtil.getLatLngs(info.getLocation()), R.mipmap.icon_d_d_error_map, 1.0f);
            // The camera moves only when a marker was created from the parsed location.
            if (marker != null) {
                aMapControlt.animMove(marker.getPosition(), 15);
            }
        }

    }

    /**
     * 绘制区域边界
     */
    private void drawAreaBound(String boundAreal, final boolean isLimit, final boolean isMove, final int color) {
        // The boundary is built in onNext, on the main thread that io_main delivers to. Both the
        // returned polylines and any error are ignored, so a bad boundary string only leaves the
        // outline undrawn.
        Observable.just(boundAreal)
                .compose(TransformUtils.<String>io_main())
                .subscribe(new EasySubscriber<String>() {
                    @Override
                    public void onNext(String boundAreal) {
                        if (!boundAreal.isEmpty()) {
                            aMapControlt.animMoveAndAstrictTowmBound(boundAreal, polyLineUtil, color, isLimit, isMove,
                                    5, 5, 5, 20);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    @Override
    public void onClick(View view) {
        // Both buttons reach here through NoDoubleClickLisetener. For statuses other than -1 and
        // 0, neither branch matches and a click does nothing.
        switch (view.getId()) {
            case R.id.btn_report://上报 || 通过
                if (info.getStatus() == 0) {
                    approveDialog(1);
                } else if (info.getStatus() == -1) {
                    // The first click fetches handlers and opens the picker from the callback;
                    // later clicks reuse the cached list.
                    if (handleUsers.isEmpty())
                        requestHandelUsers();
                    else showHandelSelectPop();
                }
                break;
            case R.id.btn_error://误判图片 || 驳回
                if (info.getStatus() == 0) {
                    approveDialog(2);
                } else if (info.getStatus() == -1) {
                    // Asks for confirmation before flagging the image; cancelling does nothing.
                    new PatrolDialog.Builder(instance)
                            .setImageView(R.mipmap.road_dialog_warn)
                            .setMessage("是否归为误判图片？")
                            .setType(PatrolDialog.DOUBLE)
                            .setTwoBtnName(CommonUtils.getResString(R.string.ok), CommonUtils.getResString(R.string.string_back))
                            .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                                @Override
                                public void onOkClick(View view) {
                                    uploadErrorPic();
                                }

                                @Override
                                public void onCancleClick(View view) {

                                }
                            })
                            .show();
                }
                break;
        }
    }

    /**
     * status is 1 for the pass button and 2 for the refuse button, as called from onClick; the
     * title is chosen from it.
     */
    private void approveDialog(final int status) {
        new DiseaseApproveDialog.Builder(instance, 0.4f)
                .setTitle(CommonUtils.getResString(status == 1 ? R.string.by : R.string.refuse))
                .setRemark(approveRemark)
                .setLestener(new DiseaseApproveDialog.Builder.OnOkListener() {
                    @Override
                    public void onOk(View view, String remark) {
                        // Stored before uploading so a failed attempt keeps the text for the next
                        // dialog.
                        approveRemark = remark;
                        approveUpload(status);
                    }
                }).show();
    }

    //通过 or 驳回
    private void approveUpload(int status) {
        showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        // The approval is keyed by the deal id, whereas the misjudge and report requests use the
        // gather id.
        map.put("id", info.getDealId());
        map.put("status", status);
        map.put("disposeRemark", approveRemark);
        OtherServiceManage.diseaseGatherDealCheck(getClass().getSimpleName(), map, new HttpResultSubscriber<HttpResult<String>>() {
            @Override
            public void onSucceed(HttpResult<String> stringHttpResult) {
                // Success closes the screen once its dialog is dismissed. Failures stay on the
                // screen through errorDialog, so the user can retry.
                succeedDialog(CommonUtils.getResString(R.string.successful_review));
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                // Runs the base subscriber's handling first, then shows a failure dialog with the
                // server message appended.
                super.error(throwable);
                errorDialog(CommonUtils.getResString(R.string.audit_failure) + throwable.message);
            }
        });
    }

    private void uploadErrorPic() {
        showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        // Flags the gathered record rather than the deal; on success the screen returns resultCode
        // like the other actions.
        map.put("id", info.getGatherId());
        map.put("misjudge", 1);
        OtherServiceManage.diseaseGatherUpd(getClass().getSimpleName(), map, new HttpResultSubscriber<HttpResult<String>>() {
            @Override
            public void onSucceed(HttpResult<String> stringHttpResult) {
                succeedDialog(CommonUtils.getResString(R.string.upload_error_pic_success));
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
                errorDialog(CommonUtils.getResString(R.string.upload_error_pic_error) + throwable.message);
            }
        });
    }

    private void requestHandelUsers() {
        showLoadingDialog();
        OtherServiceManage.getMasterUser(getClass().getSimpleName(), new HttpResultSubscriber<HttpResult<List<AdminUserVOS>>>() {
            @Override
            public void onSucceed(HttpResult<List<AdminUserVOS>> listHttpResult) {
                dismissDialog();
                // Replaces the cached list with the server result. When it is empty, a toast is
                // shown and the list stays empty, so the next click requests again.
                handleUsers = listHttpResult.getData();
                if (handleUsers.isEmpty()) {
                    ToastUtil.showError(instance, CommonUtils.getResString(R.string.no_object_to_report));
                } else {
                    showHandelSelectPop();
                }
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
                // Only closes the loading dialog and toasts, leaving handleUsers empty for a
                // retry.
                dismissDialog();
                ToastUtil.showError(instance, throwable.message);
            }
        });
    }

    //选择上报对象
    private void showHandelSelectPop() {
        // Picker entries follow handleUsers order, so the chosen position indexes back into
        // handleUsers. This holds because the list is fetched only while empty and the popup is
        // built only after it became non-empty. Example: users [A, B] give entries [A, B];
        // choosing position 1 picks B.
        if (handleSelectPop == null) {
            List<PickerDataBean> dataBeans = new ArrayList<>();
            for (AdminUserVOS adminUserVOS : handleUsers) {
                // The third picker field is left as an empty string.
                dataBeans.add(new PickerDataBean(adminUserVOS.getId(), adminUserVOS.getDisplayName(), ""));
            }
            handleSelectPop = new SelectPickPopupwindow.Builder(instance)
                    .init(dataBeans).setSeletePosition(0)
                    .setOnClickListener(new SelectPickPopupwindow.Builder.OnClickListener() {
                        @Override
                        public void onOkClick(View view, PickerDataBean pickerDataBean, int seletePosition) {
                            selectHandelUser = handleUsers.get(seletePosition);
                            // A null entry at that position ends the flow without a confirmation
                            // dialog.
                            if (selectHandelUser == null) return;
                            new PatrolDialog.Builder(instance)
                                    .setType(PatrolDialog.DOUBLE)
                                    .setTwoBtnName(CommonUtils.getResString(R.string.ok), CommonUtils.getResString(R.string.cancel))
                                    .setMessage(CommonUtils.getResString(R.string.whether_to_report_to) + " " + selectHandelUser.getDisplayName() + "?")
                                    .setImageView(R.mipmap.road_dialog_warn)
                                    .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                                        @Override
                                        public void onOkClick(View view) {
                                            // submit reads selectHandelUser, which was set just
                                            // before this dialog opened.
                                            submit();
                                        }

                                        @Override
                                        public void onCancleClick(View view) {

                                        }
                                    })
                                    .show();
                        }
                    });
        }
        handleSelectPop.show();
    }

    private void submit() {
        showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        // The reporter is the logged-in user from DemoCache; the handler is the user picked in the
        // popup.
        map.put("gatherId", info.getGatherId());
        map.put("scrutineerId", DemoCache.getUserid());
        map.put("scrutineerName", DemoCache.getDisplayName());
        map.put("handlerId", selectHandelUser.getId());
        map.put("handlerName", selectHandelUser.getDisplayName());
        OtherServiceManage.gatherDealReport(getClass().getSimpleName(), map, new HttpResultSubscriber<HttpResult<String>>() {
            @Override
            public void onSucceed(HttpResult<String> stringHttpResult) {
                succeedDialog(CommonUtils.getResString(R.string.submitted_successfully));
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
                // Unlike the other two requests, the server message is not appended here.
                errorDialog(CommonUtils.getResString(R.string.submission_failed));
            }
        });
    }

    /**
     * Dismissing this dialog in any way sets resultCode with the launching intent and finishes the
     * activity.
     */
    private void succeedDialog(String text) {
        new PatrolDialog.Builder(instance)
                .setImageView(R.mipmap.road_dialog_succes)
                .setMessage(text)
                .setType(PatrolDialog.SINGLE)
                .setSingleBtnName(CommonUtils.getResString(R.string.string_back))
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        setResult(resultCode, getIntent());
                        baseFinish();
                    }
                })
                .show();
    }

    private void errorDialog(String text) {
        // Closes the loading dialog first. The screen stays open with no result set, so the action
        // can be tried again.
        dismissDialog();
        new PatrolDialog.Builder(instance)
                .setImageView(R.mipmap.road_dialog_loser)
                .setMessage(text)
                .setType(PatrolDialog.SINGLE)
                .setSingleBtnName(CommonUtils.getResString(R.string.string_back))
                .show();
    }
}
