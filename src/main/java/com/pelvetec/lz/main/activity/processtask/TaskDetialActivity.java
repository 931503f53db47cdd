/*
 * Shows one task's details: it reads a serialized TaskListItem and a list position from the intent
 * extras, fills the views with provisional values, then fetches the full record through
 * NetRequest.loadTaskItemByID and overwrites the text, media grid, status, map marker and the
 * TaskProcessItem from the response. The status picks which action buttons are visible; the start
 * and continue buttons open TaskEndActivity with processItem, and a matching result makes
 * refreshDetail re-fetch the status and hand it back to the launcher through setResult. One `call`
 * field holds the only pending request and is cancelled before each new one and on destroy. Audio
 * playback state (audioPlayer, playing, playingHolder) is shared by the grid click handler, the
 * player callbacks and onPause.
 */
package com.pelvetec.lz.main.activity.processtask;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.pelvetec.lz.R;
import com.pelvetec.lz.common.ui.tipdialog.PromptDialog;
import com.pelvetec.lz.main.activity.uploadlist.FullyGridLayoutManager;
import com.pelvetec.lz.main.activity.imageshow.GridImageAdapter;
import com.pelvetec.lz.main.activity.imageshow.ImagePagerActivity;
import com.pelvetec.lz.main.activity.map.LatlngUtils;
import com.pelvetec.lz.main.activity.map.MapManager;
import com.pelvetec.lz.main.activity.processtask.audio.AudioPlayer;
import com.pelvetec.lz.main.activity.task.TaskListItem;
import com.pelvetec.lz.main.activity.unmannedplane.VideoPlayActivity;
import com.pelvetec.lz.main.base.UI;
import com.pelvetec.lz.main.netserver.CustomInterCallBack;
import com.pelvetec.lz.main.netserver.NetRequest;
import com.pelvetec.lz.main.netserver.model.TaskItemModel;
import com.pelvetec.lz.model.ToolBarOptions;
import com.pelvetec.lz.navi.NaviComponent;
import com.tbruyelle.rxpermissions2.RxPermissions;

import es.dmoral.toasty.Toasty;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class TaskDetialActivity extends UI implements View.OnClickListener {
    TextView naviView;

    Button startButton;
    Button continueButton;
    Button logButton;
    Button reportButton;

    LinearLayout bottomButtons;
    LinearLayout rejectBox;
    TextView rejectView;

    TextView nameView;
    TextView statusView;
    TextView timeView;
    TextView addressView;
    TextView applicantView;
    TextView roadView;
    TextView countryView;
    TextView idView;
    TextView detailView;
    TextureMapView mapView;
    RecyclerView recyclerView;

    GridImageAdapter imageAdapter;
    /**
     * Refilled in place with clear and addAll rather than replaced, and the same list object is
     * handed to both the adapter and processItem.
     */
    List<String> imagePaths = new ArrayList<>();

    List<String> audioPaths = new ArrayList<>();
    List<String> videoPaths = new ArrayList<>();

    MapManager mapManager;
    Marker marker;
    TaskListItem taskItem;
    /**
     * Written only by updateButtons; stays UNKONW when the activity starts without extras.
     */
    TaskListItem.STATUS currentStatus = TaskListItem.STATUS.UNKONW;
    /**
     * Built from intent data in onCreate, rebuilt from the server response in loadDetail, and sent
     * as the "taskProcessItem" extra to TaskEndActivity.
     */
    TaskProcessItem processItem = new TaskProcessItem();

    private PromptDialog loadingDialog;
    /**
     * List index from the extras, defaulting to 0 when absent; refreshDetail echoes it back in the
     * result intent next to the new status.
     */
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_detial);
        ToolBarOptions options = new ToolBarOptions();
        options.titleId = R.string.process;
        options.navigateId = R.drawable.ic_back;
        setToolBar(R.id.toolbar_activity, R.id.toolbar_title, options);
        nameView = findView(R.id.tv_task_name);
        statusView = findView(R.id.tv_task_status);
        timeView = findView(R.id.tv_task_time);
        addressView = findView(R.id.tv_task_addr);
        applicantView = findView(R.id.tv_from_name);
        roadView = findView(R.id.tv_task_road);
        countryView = findView(R.id.tv_task_country);
        idView = findView(R.id.tv_task_id_no);
        detailView = findView(R.id.tv_tast_detial);
        mapView = findView(R.id.tmv_mapview);
        recyclerView = findView(R.id.recyclerview);
        startButton = findView(R.id.btn_task_start);
        continueButton = findView(R.id.btn_task_continue);
        logButton = findView(R.id.btn_task_log);
        reportButton = findView(R.id.btn_task_report);
        startButton.setOnClickListener(this);
        continueButton.setOnClickListener(this);
        logButton.setOnClickListener(this);
        reportButton.setOnClickListener(this);
        bottomButtons = findView(R.id.ll_bottom_btns);
        rejectBox = findView(R.id.ll_task_reject_box);
        rejectView = findView(R.id.tv_task_reject);
        naviView = findView(R.id.navi);
        naviView.setOnClickListener(this);
        setupPlaceholder();
        // Created before initRecycler, because the grid's click handler plays audio through this
        // player and these callbacks write to whichever holder is in playingHolder.
        audioPlayer = new AudioPlayer(this, new AudioPlayer.IAudioPlayStatus() {
            @Override
            public void onProgress(final int progress) {
                // Posted to the UI thread because this callback changes view text; values are
                // treated as milliseconds and integer-divided, so progress 12500 with duration
                // 30000 shows 12/30".
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // playingHolder stays null until the first audio tap, so progress that
                        // arrives before that is ignored.
                        if (playingHolder != null && playingHolder.tvAudioDuration != null && audioPlayer != null) {
                            playingHolder.tvAudioDuration.setText((progress / 1000) + "/" + String.valueOf(audioPlayer.getDuration() / 1000) + "\"");
                        }
                    }
                });
            }

            @Override
            public void onStart() {
                if (playingHolder != null && playingHolder.tvAudioDuration != null && audioPlayer != null) {
                    playingHolder.tvAudioDuration.setText(String.valueOf(audioPlayer.getDuration() / 1000) + "\"");
                }
            }

            @Override
            public void onComplete() {
                // Clearing playing here means the next tap on the same item starts playback again
                // instead of taking the stop branch.
                stopAnimation(playingHolder.ivAudioAnim);
                playing = false;
            }

            @Override
            public void onPlayError() {
                // Only the animation is stopped; the playing flag is left as it was.
                stopAnimation(playingHolder.ivAudioAnim);
            }

        });


        // Has to run before the extras are processed, because loadDetail's callback writes into
        // imageAdapter.
        initRecycler();

        Bundle bundle = getIntent().getExtras();
        // Without extras no request is made and the views keep their layout defaults; the map
        // below is still set up.
        if (bundle != null) {
            taskItem = (TaskListItem) bundle.getSerializable("taskItem");
            position = bundle.getInt("position");
            nameView.setText(taskItem.getEventName());
            statusView.setText(taskItem.getDepartment() + taskItem.getStatus().getLabel());
            statusView.setTextColor(taskItem.getStatus().getColor());
            // Provisional values shown until the response arrives; applyTime is formatted in the
            // device's default time zone.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            timeView.setText(format.format(taskItem.getApplyTime()));
            applicantView.setText("未知");
            addressView.setText(taskItem.getPerson());
            detailView.setText("无");
            // The loading dialog stays up until loadDetail's callback dismisses it or switches it
            // to an error message.
            loadingDialog = new PromptDialog(this);
            loadingDialog.getDefaultBuilder().touchable(false).cornerRadius(3.0f).loadingDuration(2000L);
            loadingDialog.showLoading("正在加载");
            loadDetail(taskItem.getEventId());
            updateButtons(taskItem.getStatus());
            // Provisional process data; the setters are used as they stand, with the start time
            // receiving the person text and the end time a sentence built from the person and the
            // event name.
            processItem.setTaskId(taskItem.getEventId());
            processItem.setTitle(taskItem.getEventName());
            processItem.setStartTime(taskItem.getPerson());
            processItem.setEndTime("据群众反映，" + taskItem.getPerson() + taskItem.getEventName() + "，需要进行调查处理。");
            processItem.setImagePaths(imagePaths);
            processItem.setVideoPaths(videoPaths);
            processItem.setAudioPaths(audioPaths);
            processItem.setStatus(taskItem.getStatus());
            // Left empty until the response supplies the map axis string.
            processItem.setAddress("");
            processItem.setRemark(taskItem.getDepartment());
            updateEndButton(taskItem);
        }
        // The map view's lifecycle is forwarded here and in onResume, onPause, onSaveInstanceState
        // and onDestroy.
        mapView.onCreate(savedInstanceState);
        mapManager = new MapManager(this, mapView);
        mapManager.setCompassEnabled(false);
        mapManager.setMyLocationEnabled(false);
        // A fixed point at zoom 6 is shown until loadDetail moves the camera to the task's own
        // coordinates at zoom 17.
        mapManager.changeCamera(new LatLng(26.206781, 118.170645), 6, 0, 0);

    }

    /**
     * The single in-flight request; loadDetail, refreshDetail and onDestroy each cancel it first,
     * so only the latest request's callback is pending.
     */
    Call call;

    /**
     * Fetches the task by id and replaces everything shown, closing the activity with an error
     * toast when the data cannot be used.
     */
    private void loadDetail(String taskId) {

        if (call != null) {
            call.cancel();
            call = null;
        }

        call = NetRequest.loadTaskItemByID(taskId, new CustomInterCallBack<TaskItemModel>() {
            @Override
            public void onResp(Call<TaskItemModel> call, Response<TaskItemModel> response) {
                // For any other HTTP code only an error is shown, and the provisional values stay
                // on screen.
                if (response.code() == 200) {
                    // Any exception in this block, such as a non-numeric applyTime or a null map
                    // axis, lands in the catch below, which closes the activity.
                    try {
                        TaskItemModel resultModel = response.body();
                        if (resultModel != null && resultModel.getData() != null) {
                            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            nameView.setText(resultModel.getData().getEventName());
                            // applyTime arrives as a string of epoch milliseconds, so it is parsed
                            // with Long.valueOf before formatting.
                            timeView.setText(format.format(Long.valueOf(resultModel.getData().getApplyTime())));
                            applicantView.setText(resultModel.getData().getApplyUser());
                            roadView.setText(resultModel.getData().getSectionName());
                            countryView.setText(resultModel.getData().getPathTownName());
                            idView.setText(resultModel.getData().getFaultFilePosition());
                            detailView.setText(resultModel.getData().getReason());
                            // 更新图片
                            List<String> tempImages = resultModel.getData().getPicture();
                            // A null picture list keeps the images already loaded rather than
                            // clearing them.
                            if (tempImages != null) {
                                imagePaths.clear();
                                imagePaths.addAll(tempImages);
                            }
                            imageAdapter.setPicList(imagePaths);
                            // 更新视频
                            List<String> videos = new ArrayList<>();
                            {
                                if (videos.size() > 0) {
                                    List<String> realVideos = new ArrayList<>();
                                    for (int i = 0; i < videos.size(); i++) {
                                        if (videos.get(i) != null) {
                                            realVideos.add(videos.get(i));
                                        }
                                    }
                                    videoPaths.clear();
                                    videoPaths.addAll(realVideos);
                                }
                            }
                            imageAdapter.setVideoList(videoPaths);
                            // 更新语音
                            List<String> audios = resultModel.getData().getAudio();
                            // Null entries are dropped, so [a, null, b] becomes [a, b]; for a null
                            // or empty list, audioPaths and the adapter's audio list are left
                            // untouched.
                            if (audios != null && audios.size() > 0) {
                                List<String> realAudios = new ArrayList<>();
                                for (int i = 0; i < audios.size(); i++) {
                                    if (audios.get(i) != null) {
                                        realAudios.add(audios.get(i));
                                    }
                                }
                                audioPaths.clear();
                                audioPaths.addAll(realAudios);
                                imageAdapter.setAudioList(audioPaths);
                            }
                            // One notify after all three media lists are set, so the grid redraws
                            // once.
                            imageAdapter.notifyDataSetChanged();
                            // Matches the trimmed applyStatus text against each status label, so "
                            // X " matches the label "X"; every miss sets UNKONW and the first hit
                            // breaks, which leaves UNKONW when nothing matches or applyStatus is
                            // null.
                            for (TaskListItem.STATUS status : TaskListItem.STATUS.values()) {
                                if (resultModel.getData().getApplyStatus() != null
                                        && status.getLabel().equals(resultModel.getData().getApplyStatus().trim())) {
                                    taskItem.setStatus(status);
                                    break;
                                } else {
                                    taskItem.setStatus(TaskListItem.STATUS.UNKONW);
                                }
                            }
                            // The department is used below as the prefix of the status text.
                            taskItem.setDepartment(resultModel.getData().getAuditDepartment());
                            {
                                // Overwrites the provisional process data with server values,
                                // using the setters as they stand, so the start time receives
                                // getPerstion and the end time the reason.
                                processItem.setTaskId(resultModel.getData().getEventId());
                                processItem.setTitle(resultModel.getData().getEventName());
                                processItem.setStartTime(resultModel.getData().getPerstion());
                                processItem.setEndTime(resultModel.getData().getReason());
                                // 更新图片
                                processItem.setImagePaths(imagePaths);
                                // 更新视频
                                processItem.setVideoPaths(videoPaths);
                                // 更新语音
                                processItem.setAudioPaths(audioPaths);
                                processItem.setStatus(taskItem.getStatus());
                                // The raw "a,b" map axis string is stored as the address.
                                processItem.setAddress(resultModel.getData().getMapAxis());
                                processItem.setRemark(resultModel.getData().getAuditDepartment());
                            }
                            //更新地址
                            String geo = resultModel.getData().getMapAxis();
                            int count = 0;
                            for (String s : geo.split(",")) {
                                count++;
                            }
                            if (count != 2) {
                                finish();
                                Toasty.error(getBaseContext(), "数据异常").show();
                                return;
                            }
                            // An empty or missing person text is replaced by coordinates from
                            // checkLatlng, called with the second part and then the first; if that
                            // throws, the unknown placeholder is shown.
                            String adr = resultModel.getData().getPerstion();
                            if (adr == null || "".equals(adr)) {
                                try {
                                    LatLng latLng = new LatlngUtils().checkLatlng(geo.split(",")[1], geo.split(",")[0]);
                                    addressView.setText("东经:".concat(String.valueOf(latLng.longitude)).concat("北纬:").concat(String.valueOf(latLng.latitude)));
                                } catch (Exception e) {
                                    addressView.setText("未知");
                                }

                            } else {
                                addressView.setText(resultModel.getData().getPerstion());
                            }

                            // Computed again outside the inner try, so a failure here reaches the
                            // outer catch and closes the activity.
                            LatLng latLng = new LatlngUtils().checkLatlng(geo.split(",")[1], geo.split(",")[0]);
                            mapManager.changeCamera(latLng, 17, 0, 0);
                            // The icon is anchored at 0.5/0.83 of its size; the navigation link is
                            // shown only when a marker exists, because onClick navigates to that
                            // marker.
                            marker = mapManager.addMarkersToMap(latLng, 0.5f, 0.83f, R.drawable.task_status_location_icon);
                            naviView.setVisibility(marker == null ? View.GONE : View.VISIBLE);
                            statusView.setText(taskItem.getDepartment() + taskItem.getStatus().getLabel());
                            statusView.setTextColor(taskItem.getStatus().getColor());
                            updateEndButton(taskItem);
                            // The dialog is dismissed only on this full-success path; every
                            // failure path shows an error or finishes.
                            loadingDialog.dismiss();
                        } else {
                            loadingDialog.showError("失败，无数据");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        finish();
                        Toasty.error(getBaseContext(), "数据异常").show();
                    }

                } else {
                    loadingDialog.showError("加载失败");
                }
            }

            @Override
            public void onFail(Call<TaskItemModel> call, Throwable t) {
                // Network failure only shows an error; there is no retry.
                loadingDialog.showError("加载异常");
            }
        });
    }

    /**
     * Maps a status to button visibility; the bottom container is shown only for REJECT and
     * UNTREATED, and a status not listed here leaves all visibility unchanged.
     */
    private void updateButtons(TaskListItem.STATUS status) {
        currentStatus = status;
        if (TaskListItem.STATUS.UNKONW.equals(status)) {
            bottomButtons.setVisibility(View.GONE);
        } else if (TaskListItem.STATUS.PROCESSING.equals(status)) {
            // 处置中，显示继续办理
            bottomButtons.setVisibility(View.GONE);
            startButton.setVisibility(View.GONE);
            continueButton.setVisibility(View.VISIBLE);
            logButton.setVisibility(View.GONE);
            logButton.setBackground(getResources().getDrawable(R.drawable.road_btn_bg_empty));
            logButton.setTextColor(0xFF687CE8);
            reportButton.setVisibility(View.GONE);
        } else if (TaskListItem.STATUS.ARCHIVED.equals(status)) {
            // 已结案，显示查看报告
            bottomButtons.setVisibility(View.GONE);
            startButton.setVisibility(View.GONE);
            continueButton.setVisibility(View.GONE);
            logButton.setVisibility(View.GONE);
            reportButton.setVisibility(View.VISIBLE);
        } else if (TaskListItem.STATUS.REJECT.equals(status)) {
            // 打回重新办理，显示底部显示开始办理
            bottomButtons.setVisibility(View.VISIBLE);
            startButton.setVisibility(View.VISIBLE);
            continueButton.setVisibility(View.GONE);
            logButton.setVisibility(View.GONE);
            reportButton.setVisibility(View.GONE);
        } else if (TaskListItem.STATUS.UNTREATED.equals(status)) {
            // 未处置，底部显示开始办理
            bottomButtons.setVisibility(View.VISIBLE);
            startButton.setVisibility(View.VISIBLE);
            continueButton.setVisibility(View.GONE);
            logButton.setVisibility(View.GONE);
            reportButton.setVisibility(View.GONE);
        } else if (TaskListItem.STATUS.SUBJECT.equals(status)) {
            bottomButtons.setVisibility(View.GONE);
            startButton.setVisibility(View.VISIBLE);
            continueButton.setVisibility(View.GONE);
            logButton.setVisibility(View.GONE);
            reportButton.setVisibility(View.GONE);
        }
    }

    /**
     * Lighter re-fetch used after TaskEndActivity returns: only the status and department are
     * updated, and the new status is reported back to the launcher.
     */
    private void refreshDetail(final int requestCode, final int resultCode) {
        loadingDialog.showLoading("正在刷新");
        if (call != null) {
            call.cancel();
            call = null;
        }
        call = NetRequest.loadTaskItemByID(taskItem.getEventId(), new CustomInterCallBack<TaskItemModel>() {
            @Override
            public void onResp(Call<TaskItemModel> call, Response<TaskItemModel> response) {
                if (response.code() == 200) {
                    TaskItemModel resultModel = response.body();
                    if (resultModel != null && resultModel.getData() != null) {
                        for (TaskListItem.STATUS status : TaskListItem.STATUS.values()) {
                            if (resultModel.getData().getApplyStatus() != null
                                    && status.getLabel().equals(resultModel.getData().getApplyStatus().trim())) {
                                taskItem.setStatus(status);
                                break;
                            } else {
                                taskItem.setStatus(TaskListItem.STATUS.UNKONW);
                            }
                        }
                        // Called before the department is set, which is fine because
                        // updateEndButton reads only the status.
                        updateEndButton(taskItem);
                        taskItem.setDepartment(resultModel.getData().getAuditDepartment());
                        statusView.setText(taskItem.getDepartment() + taskItem.getStatus().getLabel());
                        statusView.setTextColor(taskItem.getStatus().getColor());
                        updateButtons(taskItem.getStatus());
                        // Reuses the launch intent as the result, adding "position" and the status
                        // enum name under "status" with result code 801.
                        Intent intent = getIntent();
                        intent.putExtra("position", position);
                        intent.putExtra("status", taskItem.getStatus().toString());
                        setResult(801, intent);
                    }
                }
                // Dismissed for both 200 and other codes; only onFail shows an error.
                loadingDialog.dismiss();

            }

            @Override
            public void onFail(Call<TaskItemModel> call, Throwable t) {
                loadingDialog.showError("加载失败");
            }
        });
    }

    /**
     * Both branches hide the reject box and set the same start button text; only the REJECT branch
     * also resets the reject text.
     */
    private void updateEndButton(TaskListItem taskListItem) {
        if (taskListItem.getStatus() != TaskListItem.STATUS.REJECT) {
            rejectBox.setVisibility(View.GONE);
            startButton.setText("结束任务");
        } else {
            rejectBox.setVisibility(View.GONE);
            rejectView.setText("无");
            startButton.setText("结束任务");
        }
    }

    private void initRecycler() {
        // Four columns, vertical.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        imageAdapter = new GridImageAdapter(this);
        imageAdapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v, GridImageAdapter.ViewHolder holder, int clickType) {
                // clickType 0 opens the image pager at the tapped index, 1 plays the video at that
                // index, 2 toggles audio; position indexes the matching path list.
                if (clickType == 0) {
                    ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(v.getMeasuredWidth(), v.getMeasuredHeight());
                    ImagePagerActivity.start(TaskDetialActivity.this, imagePaths, position, imageSize);
                } else if (clickType == 1) {//点击了视频，预览
                    VideoPlayActivity.startIntent(TaskDetialActivity.this, videoPaths.get(position), false, false);
                } else if (clickType == 2) {//点击播放
                    // Example: the first tap on A (no holder yet) takes the last branch and plays;
                    // a second tap on A while playing stops it; a tap on B then stops A and plays
                    // B, and that branch runs even if A had already finished.
                    if (holder != playingHolder && playingHolder != null) {
                        stopAnimation(playingHolder.ivAudioAnim);
                        stopAudio();
                        playingHolder.tvAudioDuration.setText("");
                        // playAudio sets playing before starting, and the loading text stays until
                        // the player's onStart replaces it with the duration.
                        playAudio(audioPaths.get(position));
                        startAnimation(holder.ivAudioAnim);
                        holder.tvAudioDuration.setText("加载中");
                        playingHolder = holder;
                    } else if (playing) {
                        stopAnimation(holder.ivAudioAnim);
                        stopAudio();
                        holder.tvAudioDuration.setText("");
                        playingHolder = holder;
                    } else {
                        startAnimation(holder.ivAudioAnim);
                        playAudio(audioPaths.get(position));
                        holder.tvAudioDuration.setText("加载中");
                        playingHolder = holder;
                    }
                }
            }
        });
        imageAdapter.setPicList(imagePaths);
        // Limits the grid to 64 entries.
        imageAdapter.setSelectMax(64);
        recyclerView.setAdapter(imageAdapter);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the request keeps its callback from writing to views after the activity is
        // gone.
        mapManager.setNull();
        mapView.onDestroy();
        if (call != null) {
            call.cancel();
            call = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        // Both branches end by releasing the player: stopAudio releases it while playing,
        // otherwise it is released directly.
        if (playing) {
            stopAnimation(playingHolder.ivAudioAnim);
            stopAudio();
            if (playingHolder != null) {
                playingHolder.tvAudioDuration.setText("");
            }
        } else {
            if (audioPlayer != null) {
                audioPlayer.release();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onClick(View v) {
        // Start and continue share one path: both open TaskEndActivity with request code 600,
        // which onActivityResult pairs with result code 101.
        switch (v.getId()) {
            case R.id.btn_task_log:
                Toasty.info(this, "进度记录正在加班实现 ^-^").show();
                break;
            case R.id.btn_task_report:
                Toasty.info(this, "查看报告正在加班实现 ^-^").show();
                break;
            case R.id.btn_task_start:
            case R.id.btn_task_continue:
                Intent intent = new Intent(this, TaskEndActivity.class);
                intent.putExtra("taskProcessItem", processItem);
                startActivityForResult(intent, 600);
                break;
            case R.id.navi:
                // Navigation starts only with a marker; RxPermissions emits true only when every
                // requested permission is granted.
                if (marker != null) {
                    new RxPermissions(this).request(Manifest.permission.ACCESS_WIFI_STATE,
                            Manifest.permission.WAKE_LOCK,
                            Manifest.permission.ACCESS_NETWORK_STATE,
                            Manifest.permission.CHANGE_WIFI_STATE,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION)
                            .subscribe(result -> onLocationPermission(result));
                }
                break;
            default:
                Toasty.info(this, "正在加班实现 ^-^").show();
                break;
        }
    }

    private void onLocationPermission(Boolean result) {
        if (result) {
            new NaviComponent(this, marker).startNavi();
        } else {
            Toasty.info(this, "没有定位权限").show();
        }
    }

    /**
     * playing is true from playAudio until stopAudio or the player's onComplete; playingHolder is
     * the grid item whose animation and duration text follow playback.
     */
    AudioPlayer audioPlayer;
    boolean playing = false;

    GridImageAdapter.ViewHolder playingHolder;

    private void playAudio(String path) {
        if (audioPlayer != null) {
            playing = true;
            audioPlayer.startPlay(path);
        }
    }

    /**
     * Does nothing unless playing, so calling it when idle neither releases the player nor changes
     * the flag.
     */
    private void stopAudio() {
        if (playing && audioPlayer != null) {
            playing = false;
            audioPlayer.release();
        }
    }

    private void startAnimation(ImageView audioImage) {
        if (audioImage == null) {
            return;
        }
        // Sets the animation list as the background, then starts it only if the resulting drawable
        // really is an AnimationDrawable.
        audioImage.setBackgroundResource(R.drawable.audio_animation_list_left);
        Drawable drawable = audioImage.getBackground();
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).start();
        }
    }

    private void stopAnimation(ImageView audioImage) {
        if (audioImage == null) {
            return;
        }
        // Resets to the static frame only when the current background is an animation, so a view
        // that never animated is left alone.
        Drawable drawable = audioImage.getBackground();
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).stop();
            audioImage.setBackgroundResource(R.drawable.audio_animation_list_left_3);
        }
    }

    private void setupPlaceholder() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 600 refreshes only with result 101, while any result for request 700 refreshes.
        if (requestCode == 600 && resultCode == 101) {
            refreshDetail(requestCode, resultCode);
        } else if (requestCode == 700) {
            refreshDetail(requestCode, resultCode);
        }
    }

}
