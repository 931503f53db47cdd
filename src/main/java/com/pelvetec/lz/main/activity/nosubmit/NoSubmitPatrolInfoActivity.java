/*
 * Shows one patrol record that was saved locally but never sent, and lets the user either submit
 * it to the server or delete it. data() takes the stored record out of the shared DataHolder and
 * parses its JSON into the total request with its child line requests. initUI fills the summary
 * texts and the route name, and initMap draws the recorded track on an AMap view. Both buttons go
 * through onClick to a confirmation dialog. Submit and delete both remove the local database row,
 * and after either the activity finishes with result code 211 so the caller can refresh its list.
 */
package com.pelvetec.lz.main.activity.nosubmit;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.amap.api.maps.TextureMapView;
import com.pelvetec.lz.R;
import com.pelvetec.lz.amap.AMapControlt;
import com.pelvetec.lz.amap.DrawMarker;
import com.pelvetec.lz.amap.DrawPolyLine;
import com.pelvetec.lz.database.room.manage.DatabaseManage;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.DataHolder;
import com.pelvetec.lz.model.patrol.SubmitPatrolJson;
import com.pelvetec.lz.model.patrol.SubmitPatrolLineRequest;
import com.pelvetec.lz.model.patrol.SubmitPatrolTotalRequest;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.patrol.PatrolServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.MapStringUtil;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.utils.preferencesUtil.PatrolCacheData;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.progress.PatrolProgressButton;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 标题：未提交巡查界面
 */
public class NoSubmitPatrolInfoActivity extends BaseActivity implements OnNoDoubleClickLisetener {

    private ImageView fbtnPatrolStop;
    private ImageView fbtnMovelocate;
    private Button btnUpload,
            btnPatrolEnd;

    private TextView toolbarTitle;
    private Toolbar toolbar;
    private TextView tvPatrolTitle,
            tvPatrolline,
            tvPatrolLenght,
            tvPatrolAllLenght,
            tvPatrolAllLenghtText,
            tvPatrolTime, tvHint;

    //  定位巡查上传页面需要上传的数据
    private SubmitPatrolJson submitPatrolJson;
    /**
     * Parsed from submitPatrolJson's JSON in data(); it stays null when there is no handed-over
     * map or parsing fails, and initUI and initDraw then skip their content.
     */
    private SubmitPatrolTotalRequest submitPatrolTotalRequest;
    /**
     * The child line requests of the parsed total request, used only to build the route name when
     * the patrol is not in no-track mode.
     */
    private List<SubmitPatrolLineRequest> submitPatrolRequestList = new ArrayList<>();
    private TextureMapView mapView;
    private PatrolProgressButton patrolProgressButton;
    private ImageView fbtnPoiAdd;
    private String lenghtUnit = " " + CommonUtils.getResString(R.string.kilometers);
    /**
     * Map controller created in initMap; drawPolyLine and drawMarker both draw on its AMap, so
     * they are built only after onCreateMap.
     */
    private AMapControlt aMapControlt;
    private DrawPolyLine drawPolyLine;
    private DrawMarker drawMarker;

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_nusubmit_patrol_info;
    }

    @Override
    public void initFindView() {
        mapView = findView(R.id.mapview);
        tvPatrolLenght = findView(R.id.tv_patrol_lenght_value);
        tvPatrolAllLenght = findView(R.id.tv_patrol_overallLenght_value);
        tvPatrolAllLenghtText = findView(R.id.tv_patrol_alllenght);
        tvPatrolTime = findView(R.id.tv_patrol_time_value);
        tvHint = findView(R.id.tv_hint);

        btnUpload = findView(R.id.btn_upload);
        btnPatrolEnd = findView(R.id.btn_patrol_end);
        fbtnPatrolStop = findView(R.id.iv_patrol_stop);

        tvPatrolTitle = findView(R.id.tv_patrol_title);
        tvPatrolline = findView(R.id.tv_patrol_line);
        toolbar = findView(R.id.toolbar_activity);
        fbtnMovelocate = findView(R.id.fbtn_movelocate);
        toolbarTitle = findView(R.id.toolbar_title);
        patrolProgressButton = findView(R.id.patrolProgressButton);
        fbtnPoiAdd = findView(R.id.fbtn_poi_add);
    }

    /**
     * data() must run first, because initUI and initDraw both read the fields it fills.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        data();
        initUI();
        initMap(savedInstanceState);
    }

    /**
     * The layout is shared with the live patrol screen, so the live-only controls are hidden here.
     * The two bottom buttons are relabelled: btnUpload becomes Delete and btnPatrolEnd becomes
     * Submit.
     */
    private void initUI() {
        initToolbar(toolbar, toolbarTitle, CommonUtils.getResString(R.string.inspection));
        tvHint.setVisibility(View.GONE);
        btnUpload.setVisibility(View.VISIBLE);
        tvHint.setVisibility(View.GONE);
        //  定位巡查
        fbtnMovelocate.setVisibility(View.GONE);
        fbtnPatrolStop.setVisibility(View.GONE);
        fbtnPoiAdd.setVisibility(View.GONE);
        tvPatrolTitle.setVisibility(View.VISIBLE);
        tvPatrolline.setVisibility(View.GONE);
        patrolProgressButton.setVisibility(View.GONE);
        btnUpload.setText(CommonUtils.getResString(R.string.delete));
        btnPatrolEnd.setText(CommonUtils.getResString(R.string.submit));
        // Distance, duration and start time come only from the parsed request. The field that
        // normally shows total length is reused to show the start time.
        if (submitPatrolTotalRequest != null) {
            tvPatrolLenght.setText(StringUtil.mToKMUnit(submitPatrolTotalRequest.getDistance()));
            tvPatrolTime.setText(DateTimeUtil.getTimeToLong(submitPatrolTotalRequest.getDuration()));
            tvPatrolAllLenghtText.setText(CommonUtils.getResString(R.string.start_time));
            tvPatrolAllLenght.setText(DateTimeUtil.formatDateTime(submitPatrolTotalRequest.getStartTime(), "yyyy-MM-dd HH:mm"));
            //  路线名称——定位巡检
            String rdRoadPath = "";
            // In no-track mode the request carries a ready-made path name string; otherwise the
            // name is built from the child line requests.
            if (submitPatrolTotalRequest.inspectModeIsNoTrack()) {
                rdRoadPath = submitPatrolTotalRequest.getRdPathNameStr();
            } else {
                // The road line name of the first InspectVO of each child is joined with a
                // full-width comma. For children named "A" and "B" the result is "A，B". A blank
                // running result is replaced rather than appended to.
                for (SubmitPatrolLineRequest param : submitPatrolRequestList) {
                    String lineName = param.getInspectVO().get(0).getRoadLineName();
                    rdRoadPath = rdRoadPath.isEmpty() ? lineName : rdRoadPath + "，" + lineName;
                }
            }
            // The fixed label prefix reads "route name:". rdRoadPath stays "" when there are no
            // children, and StringUtil.strEmptyBackLine then decides the shown text.
            tvPatrolTitle.setText("路线名称：" + StringUtil.strEmptyBackLine(rdRoadPath));

        }
        // Both buttons share this activity as listener through the no-double-click wrapper;
        // onClick tells them apart by view id.
        btnPatrolEnd.setOnClickListener(new NoDoubleClickLisetener(this));
        btnUpload.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    /**
     * Reads the record that the previous screen put into DataHolder.
     */
    private void data() {
        Map<String, Object> map = DataHolder.getDataMap();
        // The map is cleared right after it is read, so the hand-off can be used only once and a
        // later screen will not find stale data.
        DataHolder.cleanDataMap();
        // With no map, both fields stay null and the screen shows empty summaries with no track.
        if (map == null) {
            return;
        }
        submitPatrolJson = (SubmitPatrolJson) map.get("submitPatrolJson");
        // The stored record holds the whole patrol as JSON; PatrolCacheData turns it back into the
        // request object used for display and submission.
        submitPatrolTotalRequest = PatrolCacheData.getLocateSubmitPatrolTotalRequest(submitPatrolJson.getJson());

        if (submitPatrolTotalRequest != null) {
            submitPatrolRequestList = submitPatrolTotalRequest.getChildInspectParam();
        } else {
            ToastUtil.showError(instance, CommonUtils.getResString(R.string.load_failed_toast));
        }

    }

    /**
     * Needs savedInstanceState so the map view can restore its own state when the activity is
     * recreated.
     */
    private void initMap(Bundle savedInstanceState) {
        aMapControlt = new AMapControlt(this, mapView);
        aMapControlt.onCreateMap(savedInstanceState);
        drawPolyLine = new DrawPolyLine(aMapControlt.getAMap());
        drawMarker = new DrawMarker(aMapControlt.getAMap());
        initDraw();
    }

    /**
     * 绘制 路线
     */
    private void initDraw() {
        if (submitPatrolTotalRequest != null) {
            // Draws the saved axis string as a single polyline with a fixed colour and width
            // value.
            drawPolyLine.drawPolyline(submitPatrolTotalRequest.getMapAxis(), false, 0x99FF0006, 1);
            // The camera is moved to the route points parsed from the same axis string that the
            // polyline used.
            aMapControlt.animMoveCentral(MapStringUtil.getLatLngsToString(submitPatrolTotalRequest.getMapAxis()), 15);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_upload:
                deleteDialog(CommonUtils.getResString(R.string.delete_or_not));
                break;
            case R.id.btn_patrol_end:
                // The submit action is hooked to onCancleClick; onOkClick does nothing, so the
                // other button only closes the dialog.
                new PatrolDialog.Builder(instance).setImageView(R.mipmap.road_dialog_warn)
                        .setMessage(CommonUtils.getResString(R.string.whether_submit))
                        .setType(PatrolDialog.DOUBLE)
                        .setTwoBtnName(CommonUtils.getResString(R.string.string_back), CommonUtils.getResString(R.string.submit))
                        .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                            @Override
                            public void onOkClick(View view) {

                            }

                            @Override
                            public void onCancleClick(View view) {
                                submit();
                            }
                        }).show();
                break;
        }
    }

    /**
     * 提交数据
     */
    private void submit() {
        // The loading dialog stays open until one of the callbacks below dismisses it.
        showLoadingDialog();
        // The record and its parsed request are both sent; the class name is passed as the request
        // tag.
        PatrolServiceManage.submitLocatePatrol(getClass().getSimpleName(), false, submitPatrolJson,
                submitPatrolTotalRequest, new HttpResultSubscriber<UploadHttpResult<String>>() {
                    @Override
                    public void onSucceed(UploadHttpResult<String> httpResult) {
                        // The success dialog is shown first; closing it later deletes the record
                        // again and finishes the activity.
                        succeedDialog(CommonUtils.getResString(R.string.submitted_successfully));
                        Log.d("locateData", "本地巡检提交成功");
                        //  提交成功后，删除DB中的数据
                        DatabaseManage.getInstance().getPatrolDataUtil().delete(submitPatrolJson);
                        dismissDialog();

                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable throwable) {
                        // The base subscriber's handling runs first. The failure dialog then
                        // appends the exception's message to the "submission failed" text, and the
                        // local record is kept so it can be submitted again.
                        super.error(throwable);
                        dismissDialog();
                        endErrorDialog(CommonUtils.getResString(R.string.submission_failed) + throwable.message);
                        Log.d("locateData", "本地巡检提交失败");
                    }
                });
    }

    /**
     * 提交失败对话框
     */
    private void endErrorDialog(String error) {
        new PatrolDialog.Builder(instance)
                .setImageView(R.mipmap.road_dialog_loser)
                .setMessage(error)
                .setType(PatrolDialog.SINGLE)
                .setSingleBtnName(CommonUtils.getResString(R.string.string_back))
                .show();
    }

    /**
     * 提交成功对话框，关闭后删除本地数据并返回
     */
    private void succeedDialog(String msg) {
        new PatrolDialog.Builder(instance)
                .setImageView(R.mipmap.road_dialog_succes)
                .setMessage(msg)
                .setType(PatrolDialog.SINGLE)
                .setSingleBtnName(CommonUtils.getResString(R.string.string_back))
                .setOnDismissListener(new DialogInterface.OnDismissListener() {

                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Runs on any dismissal of the success dialog, whether by the button or
                        // otherwise.
                        DatabaseManage.getInstance().getPatrolDataUtil().delete(submitPatrolJson);
                        Intent intent = getIntent();
                        // The activity returns its own launch intent with code 211, the same
                        // result the delete path uses.
                        setResult(211, intent);
                        baseFinish();
                    }
                }).show();
    }

    /**
     * 删除确认对话框
     */
    private void deleteDialog(String message) {
        new PatrolDialog.Builder(instance)
                .setImageView(R.mipmap.road_dialog_warn)
                .setMessage(message)
                .setType(PatrolDialog.DOUBLE)
                .setTwoBtnName(CommonUtils.getResString(R.string.string_back), CommonUtils.getResString(R.string.delete))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View view) {

                    }

                    @Override
                    public void onCancleClick(View view) {
                        // As with submit, the delete action is on onCancleClick. It removes only
                        // the local row; nothing is sent to the server.
                        DatabaseManage.getInstance().getPatrolDataUtil().delete(submitPatrolJson);
                        Intent intent = getIntent();
                        setResult(211, intent);
                        baseFinish();
                    }
                }).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The controller is null if the activity is destroyed before initMap ran, so the map is
        // released only when it was created.
        if (aMapControlt != null) {
            aMapControlt.onDestroyMap();
        }
    }
}
