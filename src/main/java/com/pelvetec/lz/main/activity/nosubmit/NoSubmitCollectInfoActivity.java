/*
 * Displays one locally saved road-collection record, read as JSON from DataHolder under
 * "collectRoad", with its distance, duration, names and track on a map, and lets the user submit
 * or delete it. data() parses the record before the views and map, which both skip a record that
 * failed to parse. A successful submit or a local delete removes the stored row, returns result
 * 211 and finishes. A failure tied to a missing road section sends the user to pick a road, and
 * onActivityResult writes it into the record and submits again.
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
import com.pelvetec.lz.main.activity.event.SelectLineRoadPageActivity;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.DataHolder;
import com.pelvetec.lz.model.patrol.PatrolRoad;
import com.pelvetec.lz.model.patrol.PatrolRoadLine;
import com.pelvetec.lz.model.roadCollect.CollectInfo;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.requset.patrol.PatrolServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.GsonUtil;
import com.pelvetec.lz.utils.MapStringUtil;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.progress.PatrolProgressButton;

/**
 * 路面采集内容展示
 *
 */

public class NoSubmitCollectInfoActivity extends BaseActivity implements OnNoDoubleClickLisetener {

    private TextView tvPatrolLenght, tvPatrolTime, tvHint, tvPatrolTitle, tvPatrolAllLenght,tvPatrolAllLenghtText, toolbarTitle,tvPatrolline;
    private Button btnPatrolEnd, btnUpload;
    private ImageView fbtnMovelocate;
    private Toolbar toolbar;
    private PatrolProgressButton patrolProgressButton;
    private AMapControlt aMapControlt;
    private TextureMapView mapView;

    private String lenghtUnit = " " + CommonUtils.getResString(R.string.kilometers);
    private DrawPolyLine drawPolyLine;
    private DrawMarker drawMarker;
    /**
     * Record shown and submitted; it is null when the JSON could not be parsed, in which case the
     * views are left unfilled and submit refuses to send.
     */
    private CollectInfo collectInfo;

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_nusubmit_collect_info;
    }

    @Override
    public void initFindView() {
        mapView = (TextureMapView) findView(R.id.mapview);
        tvPatrolLenght = (TextView) findView(R.id.tv_patrol_lenght_value);
        tvPatrolAllLenght = (TextView) findView(R.id.tv_patrol_overallLenght_value);
        tvPatrolAllLenghtText = (TextView) findView(R.id.tv_patrol_alllenght);
        tvPatrolTime = (TextView) findView(R.id.tv_patrol_time_value);
        tvHint = (TextView) findView(R.id.tv_hint);
        btnUpload = (Button) findView(R.id.btn_upload);
        btnPatrolEnd = (Button) findView(R.id.btn_patrol_end);


        tvPatrolTitle = (TextView) findView(R.id.tv_patrol_title);
        tvPatrolline = (TextView)  findView(R.id.tv_patrol_line);
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        fbtnMovelocate = (ImageView) findView(R.id.fbtn_movelocate);
        toolbarTitle = (TextView) findView(R.id.toolbar_title);
        patrolProgressButton = (PatrolProgressButton) findView(R.id.patrolProgressButton);


    }

    @Override
    public void init(Bundle savedInstanceState) {
        // data() runs first because initUI and initDraw both read collectInfo.
        data();
        initUI();
        initMap(savedInstanceState);
    }

    private void initUI() {
        initToolbar(toolbar, toolbarTitle, CommonUtils.getResString(R.string.collection_details));
        tvHint.setVisibility(View.GONE);
        btnUpload.setVisibility(View.VISIBLE);
        tvHint.setVisibility(View.GONE);
        // Controls that a finished record does not need are hidden: the relocate button, the line
        // label, the progress button and the overall length fields.
        fbtnMovelocate.setVisibility(View.GONE);
        tvPatrolline.setVisibility(View.GONE);
        patrolProgressButton.setVisibility(View.GONE);

        tvPatrolAllLenght.setVisibility(View.GONE);
        tvPatrolAllLenghtText.setVisibility(View.GONE);

        // The layout's buttons are reused with new roles: btnUpload is relabelled as delete and
        // btnPatrolEnd as submit, and onClick dispatches on their view ids.
        btnUpload.setText(CommonUtils.getResString(R.string.delete));
        btnPatrolEnd.setText(CommonUtils.getResString(R.string.submit));

        if (collectInfo != null) {
            // Distance goes through StringUtil.mToKMUnit and duration through
            // DateTimeUtil.getTimeToLong; the title puts the route name and the road name on two
            // lines.
            tvPatrolLenght.setText(StringUtil.mToKMUnit(collectInfo.getDistance()));
            tvPatrolTime.setText(DateTimeUtil.getTimeToLong(collectInfo.getDuration()));
            tvPatrolTitle.setText("路线名称：" + collectInfo.getRoadLineName() + "\n路段名称：" + collectInfo.getRoadName());
        }

        btnPatrolEnd.setOnClickListener(new NoDoubleClickLisetener(this));
        btnUpload.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    private void data() {
        // Parses the JSON string stored under "collectRoad"; the cast requires the stored value to
        // be a String.
        collectInfo = GsonUtil.GsonToBean((String) DataHolder.getCollectDataMap().get("collectRoad"), CollectInfo.class);
        if (collectInfo == null) {
            // Only warns; the screen stays open, and the later steps check collectInfo for null
            // themselves.
            ToastUtil.showError(instance, CommonUtils.getResString(R.string.load_failed_toast));
        }
    }

    private void initMap(Bundle savedInstanceState) {
        aMapControlt = new AMapControlt(this, mapView);
        // The saved state is handed to the map before the overlay helpers are built on its AMap.
        aMapControlt.onCreateMap(savedInstanceState);

        drawPolyLine = new DrawPolyLine(aMapControlt.getAMap());
        drawMarker = new DrawMarker(aMapControlt.getAMap());

        initDraw();
    }

    private void initDraw() {
        if (collectInfo != null) {
            // Draws the recorded track from the mapAxis string, then centres the camera on the
            // same points converted by MapStringUtil.
            drawPolyLine.drawPolyline(collectInfo.getMapAxis(), false, 0x99FF0006, 1);
            aMapControlt.animMoveCentral(MapStringUtil.getLatLngsToString(collectInfo.getMapAxis()), 15);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_patrol_end://上传到服务器
                // Submission first asks for confirmation; submit() runs only from the first button
                // (Submit), which is paired with onOkClick.
                PatrolDialog.Builder builder = new PatrolDialog.Builder(instance)
                        .setImageView(R.mipmap.road_dialog_warn)
                        .setMessage(CommonUtils.getResString(R.string.whether_submit))
                        .setType(PatrolDialog.DOUBLE)
                        .setTwoBtnName(CommonUtils.getResString(R.string.submit), CommonUtils.getResString(R.string.string_back))
                        .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                            @Override
                            public void onOkClick(View view) {
                                submit();
                            }

                            @Override
                            public void onCancleClick(View view) {

                            }
                        });
                builder.show();
                break;

            case R.id.btn_upload://删除操作
                // Deletion also waits for confirmation in deleteDialog.
                deleteDialog(CommonUtils.getResString(R.string.delete_or_not));
                break;
        }

    }


    //上传到服务器
    private void submit() {
        // Guard for a record that failed to parse; nothing is sent to the server.
        if (collectInfo == null) {
            ToastUtil.showError(instance, CommonUtils.getResString(R.string.load_failed_toast));
            return;
        }
        showLoadingDialog();
        // The loading dialog opened above is closed by dismissDialog in both the success and the
        // error callback.
        PatrolServiceManage.submitLocateCollect(getClass().getSimpleName(), false, collectInfo,
                new HttpResultSubscriber<HttpResult<String>>() {
                    @Override
                    public void onSucceed(HttpResult<String> result) {
                        // The success dialog is shown before the local row is deleted; dismissing
                        // it later returns result 211 and closes the screen.
                        succeedDialog(CommonUtils.getResString(R.string.submitted_successfully));
                        Log.d("locateData", "本地采集提交成功");
                        //删除
                        DatabaseManage.getInstance().getCollectDataUtil().delete(collectInfo);
                        dismissDialog();
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable e) {
                        super.error(e);
                        dismissDialog();
                        // Either the server message contains the quoted text or the record has no
                        // road section (id 0); both lead to choosing a road again instead of a
                        // plain error. A record with rdSectionId 0, for example, takes this branch
                        // whatever the message says.
                        if (e.message.contains("未指定详细路段") || collectInfo.getRdSectionId() == 0) {
                            endRoadLoseDialog(e.message);
                        } else {
                            endErrorDialog(CommonUtils.getResString(R.string.submission_failed) + "，" + e.message);
                            Log.d("locateData", "本地采集提交失败");
                        }
                    }
                });

    }

    //路段找不到
    private void endRoadLoseDialog(final String msg) {
        // The choose button opens road selection; cancelling falls back to the normal failure
        // dialog with the server's message.
        PatrolDialog.Builder builder = new PatrolDialog.Builder(instance)
                .setImageView(R.mipmap.jinggao)
                .setMessage("出现异常，请再次选择采集的路段")
                .setType(PatrolDialog.DOUBLE)
                .setTwoBtnName("选择", CommonUtils.getResString(R.string.cancle))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View view) {
                        // onActivityResult handles roadRequestCode with roadResultCode by applying the
                        // chosen road and submitting again.
                        SelectLineRoadPageActivity.start(instance);
                    }

                    @Override
                    public void onCancleClick(View view) {
                        endErrorDialog(CommonUtils.getResString(R.string.submission_failed) + "，" + msg);
                    }
                });
        builder.show();
    }

    //错误框
    private void endErrorDialog(String hint) {
        // Single-button dialog with no listener, so the screen stays open and the stored record is
        // kept for another try.
        PatrolDialog.Builder builder = new PatrolDialog.Builder(instance)
                .setImageView(R.mipmap.road_dialog_loser)
                .setMessage(hint)
                .setType(PatrolDialog.SINGLE)
                .setSingleBtnName(CommonUtils.getResString(R.string.string_back));
        builder.show();
    }

    //提交成功框
    private void succeedDialog(String hint) {
        PatrolDialog.Builder builder = new PatrolDialog.Builder(instance)
                .setImageView(R.mipmap.road_dialog_succes)
                .setMessage(hint)
                .setType(PatrolDialog.SINGLE)
                .setSingleBtnName(CommonUtils.getResString(R.string.string_back))
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        Intent intent = getIntent();
                        // Sends back the intent this screen was started with under result code
                        // 211, the same code used after a local delete.
                        setResult(211, intent);
                        baseFinish();
                    }
                });
        builder.show();
    }

    //删除框
    private void deleteDialog(String hint) {
        PatrolDialog.Builder builder = new PatrolDialog.Builder(instance)
                .setImageView(R.mipmap.road_dialog_warn)
                .setMessage(hint)
                .setType(PatrolDialog.DOUBLE)
                .setTwoBtnName(CommonUtils.getResString(R.string.string_back), CommonUtils.getResString(R.string.delete))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View view) {

                    }

                    @Override
                    public void onCancleClick(View view) {
                        // Deletes the local row directly, without a server call, then reports 211
                        // and closes just like a successful submit.
                        DatabaseManage.getInstance().getCollectDataUtil().delete(collectInfo);
                        //返回跟新
                        setResult(211, getIntent());
                        baseFinish();
                    }
                });
        builder.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initMap has created the controller.
        if (aMapControlt != null) {
            aMapControlt.onDestroyMap();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 210 with result 211 parses the record from DataHolder into collectInfo again.
        if (requestCode == 210 && resultCode == 211) {
            data();
        } else if (requestCode == SelectLineRoadPageActivity.roadRequestCode && resultCode == SelectLineRoadPageActivity.roadResultCode) {//重新定位选择
            PatrolRoadLine patrolRoadLine = (PatrolRoadLine) data.getSerializableExtra("LINE");
            PatrolRoad patrolRoad = (PatrolRoad) data.getSerializableExtra("ROAD");
            // The road is applied only when both the chosen road and the record exist; otherwise
            // nothing is resubmitted.
            if (patrolRoad != null && collectInfo != null) {
                // Copies the chosen road's id, route code, road name and route name into the
                // record, so the next request carries a section id; a record with rdSectionId 0
                // gets the picked road's id before submit() runs again.
                collectInfo.setRdSectionId(patrolRoad.getId());
                collectInfo.setRdPathCode(patrolRoad.getRdPathCode());
                collectInfo.setRoadName(patrolRoad.getRoadName());
                collectInfo.setRoadLineName(patrolRoad.getRdPathName());
                // If this submit fails again, the same error handling can ask for a road once
                // more.
                submit();
            }
        }
    }

}
