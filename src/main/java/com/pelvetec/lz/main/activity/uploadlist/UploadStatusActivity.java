/*
 * Shows the detail screen for one uploaded event report, which arrives as a serialized
 * "uploadItem" extra. Text fields are filled from that item, then the full record is fetched by
 * its numeric id to fill a media grid, place map markers and list the processing steps. Button
 * visibility for dispatch, feedback and archive comes from the cached user level and the event's
 * auth type, and dispatch also waits on a separate asynchronous check. Audio items play through a
 * single AudioPlayer, and currentHolder tracks the tapped cell. Approval screens start with
 * request code 100, and a 101 reply makes this screen return 501 and close.
 */
package com.pelvetec.lz.main.activity.uploadlist;

import android.Manifest;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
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
import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.common.ui.tipdialog.PromptDialog;
import com.pelvetec.lz.main.activity.approve.event.EventApproveChuLiFanKuiActivity;
import com.pelvetec.lz.main.activity.approve.event.EventApproveGuiDangActivity;
import com.pelvetec.lz.main.activity.approve.event.EventApprovePaiFaActivity;
import com.pelvetec.lz.main.activity.imageshow.GridImageAdapter;
import com.pelvetec.lz.main.activity.imageshow.ImagePagerActivity;
import com.pelvetec.lz.main.activity.imageshow.UploadGridImageAdapter;
import com.pelvetec.lz.main.activity.map.LatlngUtils;
import com.pelvetec.lz.main.activity.map.MapManager;
import com.pelvetec.lz.main.activity.processtask.audio.AudioPlayer;
import com.pelvetec.lz.main.activity.unmannedplane.VideoPlayActivity;
import com.pelvetec.lz.main.base.UI;
import com.pelvetec.lz.main.netserver.CustomInterCallBack;
import com.pelvetec.lz.main.netserver.NetRequest;
import com.pelvetec.lz.main.netserver.model.UploadItemModel;
import com.pelvetec.lz.model.ToolBarOptions;
import com.pelvetec.lz.model.incident.EventReportObjectList;
import com.pelvetec.lz.navi.NaviComponent;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.requset.event.EventServiceManage;
import com.pelvetec.lz.utils.ToastUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import es.dmoral.toasty.Toasty;

import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Inherits setToolBar and findView from UI, and serves as the click listener for the three action
 * buttons and the navigation text.
 */
public class UploadStatusActivity extends UI implements View.OnClickListener {
    /**
     * Read from the intent extras in onCreate and used by every later step; stays null when the
     * intent has no extras.
     */
    UploadListItem listItem;
    /**
     * Copied back into the result intent sent with code 502, next to the item's status.
     */
    int position;
    TextView taskName;
    TextView taskStatus;
    TextView taskTime;
    TextView taskAddr;
    TextView taskRoad;
    TextView taskCountry;
    TextView taskIdNo;
    TextView taskDetail;
    TextureMapView mapView;
    RecyclerView recyclerView;
    Button paifaButton;
    Button fankuiButton;
    Button guidangButton;
    LinearLayout rejectBox;
    TextView taskReject;
    TextView naviView;
    /**
     * Holds the most recent marker added in loadDetail; the navigation text is shown only while it
     * is non-null, and a navigation tap does nothing while it is null.
     */
    Marker locationMarker;
    GridImageAdapter imageAdapter;
    /**
     * Keeps the last detail response body that the server returned with status 200.
     */
    UploadItemModel itemModel;
    LinearLayout bottomBtnsBox;
    private EventReportObjectList eventReport;
    private PromptDialog promptDialog;
    MapManager mapManager;
    /**
     * Holds the pending detail request so it can be cancelled on reload or in onDestroy.
     */
    Call requestCall;
    /**
     * The three media lists are owned here and handed to imageAdapter; click handlers use the
     * adapter position as an index into the matching list.
     */
    List<String> pictureList = new ArrayList<>();
    List<String> videoList = new ArrayList<>();
    List<String> audioList = new ArrayList<>();
    AudioPlayer audioPlayer;
    /**
     * Set true by playAudio and cleared by stopAudio or onComplete; handleAudioClick and onPause
     * branch on it.
     */
    boolean audioPlaying = false;
    /**
     * Holder of the last tapped audio cell; null until the first audio tap, and read by the player
     * callbacks to update that cell's label and animation.
     */
    GridImageAdapter.ViewHolder currentHolder;

    /**
     * Order matters here: initRecyclerView creates imageAdapter, which the detail response writes
     * to. mapView.onCreate receives the saved state that onSaveInstanceState stored. The whole
     * load path runs only when extras are present.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_status);

        ToolBarOptions toolBarOptions = new ToolBarOptions();
        toolBarOptions.titleId = R.string.upload_status;
        toolBarOptions.navigateId = R.drawable.ic_back;
        setToolBar(R.id.toolbar_activity, R.id.toolbar_title, toolBarOptions);

        taskName = (TextView) findView(R.id.tv_task_name);
        taskStatus = (TextView) findView(R.id.tv_task_status);
        taskTime = (TextView) findView(R.id.tv_task_time);
        taskAddr = (TextView) findView(R.id.tv_task_addr);
        taskRoad = (TextView) findView(R.id.tv_task_road);
        taskCountry = (TextView) findView(R.id.tv_task_country);
        taskIdNo = (TextView) findView(R.id.tv_task_id_no);
        taskDetail = (TextView) findView(R.id.tv_tast_detial);
        mapView = (TextureMapView) findView(R.id.tmv_mapview);
        recyclerView = (RecyclerView) findView(R.id.recyclerview);
        paifaButton = (Button) findView(R.id.btn_paifa);
        fankuiButton = (Button) findView(R.id.btn_fankuichuli);
        guidangButton = (Button) findView(R.id.btn_guidang);
        paifaButton.setOnClickListener(this);
        fankuiButton.setOnClickListener(this);
        guidangButton.setOnClickListener(this);
        bottomBtnsBox = (LinearLayout) findView(R.id.ll_bottom_btns);

        rejectBox = (LinearLayout) findView(R.id.ll_task_reject_box);
        taskReject = (TextView) findView(R.id.tv_task_reject);
        naviView = (TextView) findView(R.id.navi);
        naviView.setOnClickListener(this);
        audioPlayer = new AudioPlayer(this, new AudioPlayer.IAudioPlayStatus() {
            @Override
            public void onProgress(final int curTime){
                // Progress updates are posted to the UI thread before touching the view.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (currentHolder != null && currentHolder.tvAudioDuration != null) {
                            // Shows elapsed and total seconds; for example curTime 5300 and a
                            // duration of 12000 ms give "5/12\"", since both divisions truncate.
                            if(audioPlayer != null)
                                currentHolder.tvAudioDuration.setText(String.valueOf(curTime / 1000).concat("/").concat(String.valueOf(audioPlayer.getDuration() / 1000L)).concat("\""));
                        }
                    }
                });
            }
            @Override
            public void onStart(){
                if (currentHolder != null && currentHolder.tvAudioDuration != null) {
                    if(audioPlayer != null)
                        currentHolder.tvAudioDuration.setText(String.valueOf(audioPlayer.getDuration() / 1000L).concat("\""));
                }
            }
            @Override
            public void onComplete(){
                // Clearing the flag makes the next tap on the same cell start playback again
                // instead of stopping it.
                stopAudioAnimation(currentHolder.ivAudioAnim);
                audioPlaying = false;
            }
            @Override
            public void onPlayError(){
                // Only the animation is stopped here; audioPlaying is left unchanged.
                stopAudioAnimation(currentHolder.ivAudioAnim);
            }
        });
        initRecyclerView();
        mapView.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The cast assumes the "uploadItem" extra is an UploadListItem; every text field below
            // is read from this object.
            listItem = (UploadListItem) bundle.getSerializable("uploadItem");
            position = bundle.getInt("position");
            taskName.setText(listItem.getName());
            taskStatus.setText(listItem.getStatus().getLabel());
            taskStatus.setTextColor(listItem.getStatus().getColor());
            // Uses a 24-hour clock pattern; the same pattern is used for the step times in
            // addProgressItem.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            taskTime.setText(simpleDateFormat.format(listItem.getUploadTime()));
            taskAddr.setText(listItem.getListBean().getPerstion());
            taskDetail.setText("无");

            taskRoad.setText(listItem.getListBean().getRdPathName());
            taskCountry.setText(listItem.getListBean().getRdSectionTown());
            taskIdNo.setText(listItem.getId());
            // Replaces the placeholder set just above with the report's reason; a null reason
            // leaves the view empty.
            taskDetail.setText(listItem.getListBean().getReason());

            // 判断派发反馈处理归档按钮
            refreshButtons(listItem, null);

            // The loading prompt stays up until the response path either dismisses it or replaces
            // it with an error message.
            promptDialog = new PromptDialog(this);
            promptDialog.getDefaultBuilder()
                    .setTouchable(false)
                    .setRound(3f)
                    .setLoadingDuration(2000);
            promptDialog.showLoading("正在加载");
            // The id must be a decimal integer string, or parseInt throws here inside onCreate.
            loadDetail(Integer.parseInt(listItem.getId()));
        }


        mapManager = new MapManager(this, mapView);
        mapManager.setMyLocationEnabled(false);
        mapManager.setZoomControlsEnabled(false);
        // Sets an initial camera at zoom 6 until a marker from the detail moves it to zoom 17.
        mapManager.changeCamera(new LatLng(26.206781,118.170645), 6f, 0, 0);
    }

    /**
     * Only an HTTP 200 reply with a non-null body and data fills the screen. Other status codes
     * and network failures show an error in the dialog and leave the screen open. Any exception
     * thrown while filling the screen closes it with a toast.
     */
    private void loadDetail(int id)
    {
        // Only one detail request is tracked at a time. Any earlier one is cancelled and cleared
        // before the new one is stored, and onDestroy cancels whatever is still stored.
        if(requestCall != null){
            requestCall.cancel();
            requestCall = null;
        }
        requestCall = NetRequest.loadUploadItemByID(id, new CustomInterCallBack<UploadItemModel>() {
            @Override
            public void onResp(Call<UploadItemModel> call, Response<UploadItemModel> response) {
                if(response.code() == 200){
                    try {
                        UploadItemModel item = response.body();
                        itemModel = item;
                        if (item != null && item.getData()!= null) {
                            // Runs the visibility pass again now that the detail has arrived.
                            refreshButtons(listItem, itemModel);


                            //显示图片
                            List<String> pictures = item.getData().getPicture();
                            // Pictures are replaced only when the new list is non-empty, so a null
                            // or empty reply keeps whatever was there.
                            if(pictures != null && pictures.size() > 0){
                                pictureList.clear();
                                pictureList.addAll(pictures);
                                imageAdapter.setPicList(pictureList);
                            }

                            // 视频列表始终为空
                            List<String> videos = new ArrayList<>();
                            if(videos.size() > 0){
                                List<String> videoListTemp = new ArrayList<>();
                                for(int i = 0; i < videos.size(); i ++)
                                {
                                    if(videos.get(i) != null)
                                    {
                                        videoListTemp.add(videos.get(i));
                                    }
                                }

                                videoList.clear();
                                videoList.addAll(videoListTemp);
                                imageAdapter.setVideoList(videoList);
                            }

                            //显示音频，去掉为空的项
                            List<String> audios = item.getData().getAudio();
                            // Null entries are dropped so that adapter positions map directly onto
                            // audioList; for example [a, null, b] becomes [a, b].
                            if(audios != null && audios.size() > 0){
                                List<String> audiosTemp = new ArrayList<>();
                                for(int i = 0; i < audios.size(); i ++)
                                {
                                    if(audios.get(i) != null)
                                    {
                                        audiosTemp.add(audios.get(i));
                                    }
                                }

                                audioList.clear();
                                audioList.addAll(audiosTemp);
                                imageAdapter.setAudioList(audioList);
                            }

                            // A single refresh after all three lists are updated.
                            imageAdapter.notifyDataSetChanged();

                            String coorString = listItem.getListBean().getMapAxis();
                            // A null axis string throws here, and the outer catch then closes the
                            // screen. Java's split drops trailing empty parts, so "118.1,26.2,"
                            // still gives two parts.
                            String[] coorList = coorString.split(";")[0].split(",");
                            int index = 0;
                            for (String s : coorList)
                            {
                                index++;
                            }

                            // Exactly two comma-separated parts are accepted in the first ';' segment, longitude first:
                            // "118.1,26.2" gives 2. Any other count closes the screen.
                            if(index == 2)
                            {
                                String addr = listItem.getListBean().getPerstion();
                                // Coordinates are shown as text only when no address is stored; if
                                // conversion fails, the address reads "未知".
                                if(addr == null || "".equals(addr))
                                {
                                    try {
                                        LatlngUtils utils = new LatlngUtils();
                                        // checkLatlng takes the second part (latitude) first, then the first.
                                        LatLng latLng = utils.checkLatlng(coorList[1], coorList[0]);
                                        taskAddr.setText("东经:".concat(String.valueOf(latLng.longitude)).concat("北纬:").concat(String.valueOf(latLng.latitude)));
                                    }
                                    catch (Exception ex){
                                        taskAddr.setText("未知");
                                    }
                                }
                                else
                                {
                                    taskAddr.setText(listItem.getListBean().getPerstion());
                                }

                                // Every ';' segment is converted and gets its own marker, and the
                                // camera moves to each one in turn, so it ends on the last.
                                // locationMarker, and with it the navigation text, follow the last
                                // marker added. Only the first segment was checked above, so a
                                // later segment without a comma throws and reaches the outer
                                // catch.
                                coorString = listItem.getListBean().getMapAxis();
                                if (coorString != null) {
                                    coorList = coorString.split(";");
                                    for (String partCoorString : coorList) {
                                        coorList = partCoorString.split(",");
                                        LatlngUtils utils = new LatlngUtils();
                                        LatLng latLng = utils.checkLatlng(coorList[1], coorList[0]);
                                        mapManager.changeCamera(latLng, 17f, 0f, 0f);
                                        locationMarker = mapManager.addMarkersToMap(latLng, 0.5f, 0.83f, R.drawable.task_status_location_icon);
                                        naviView.setVisibility(locationMarker != null ? View.VISIBLE : View.GONE);
                                    }
                                }
                            }
                            else
                            {
                                // The return skips the step list and setResult, so a malformed
                                // axis produces no 502 result.
                                finish();
                                Toasty.error(getBaseContext(), "数据异常").show();
                                return;
                            }


                            List<UploadItemModel.DataBean.FlowEventDetailVOSBean> detailBeans = item.getData().getFlowEventDetailVOS();
                            // Steps are numbered from 1 in the order the server sends them. Rows
                            // are appended rather than replaced, and loadDetail is only called
                            // from onCreate, so the list is built once.
                            int i = 1;
                            if(detailBeans != null){
                                for(UploadItemModel.DataBean.FlowEventDetailVOSBean bean : detailBeans){
                                    addProgressItem(bean, detailBeans.size(), i);
                                    i++;
                                }
                            }

                            Intent intent = getIntent();
                            intent.putExtra("position", position);
                            intent.putExtra("status", listItem.getStatus().toString());
                            // The 502 result is set only after a full success; a later 501 from
                            // onActivityResult replaces it.
                            setResult(502, intent);
                            promptDialog.dismiss();
                        } else {
                            promptDialog.showError("失败，无数据");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        finish();
                        Toasty.error(getBaseContext(), "数据异常").show();
                    }
                }
                else{
                    promptDialog.showError("加载失败");
                }
            }

            @Override
            public void onFail(Call<UploadItemModel> call, Throwable throwable) {
                promptDialog.showError("加载异常");
            }
        });
    }
    /**
     * Inflates one row for a processing step and appends it to the progress box. The row shows the
     * approver, the fixed "派发到" label, the recipient, the creation time, and the opinion or the
     * "意见：无" placeholder. It also holds its own four-column picture grid.
     */
    protected void addProgressItem(UploadItemModel.DataBean.FlowEventDetailVOSBean bean, int sum, int i){
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        LinearLayout progressBox = (LinearLayout) findViewById(R.id.ll_progress_box);
        // The row is inflated without a parent; addView at the end attaches it.
        View view = LayoutInflater.from(DemoCache.getContext()).inflate(R.layout.upload_info_progress_item, null, false);

        TextView usernameView = (TextView)view.findViewById(R.id.tv_username);
        TextView statusView = (TextView)view.findViewById(R.id.tv_status);
        TextView toUsernamView = (TextView)view.findViewById(R.id.tv_to_username);
        TextView datetimeView = (TextView)view.findViewById(R.id.tv_date_time);
        TextView remarkView = (TextView)view.findViewById(R.id.tv_remark);
        TextView numberView = (TextView)view.findViewById(R.id.tv_number);

        usernameView.setText(bean.getApprovalUserName());
        statusView.setText("派发到");
        toUsernamView.setText(bean.getToUserName());
        // SimpleDateFormat.format treats the Long as epoch milliseconds.
        datetimeView.setText(formatter.format(Long.valueOf(bean.getCreateTime())));

        String remark = bean.getOpinion();
        // Shows i, the 1-based position passed in by the caller.
        numberView.setText("" + i);
        if(remark != null && !"".equals(remark)){
            remarkView.setText(remark);
        }
        else{
            remarkView.setText("意见：无");
        }

        RecyclerView recyclerView = (RecyclerView)view.findViewById(R.id.rv_sitephotos);
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Each cell gets 3 px on every side, so neighbouring cells sit 6 px apart.
                outRect.left = 3;
                outRect.right = 3;
                outRect.bottom = 3;
                outRect.top = 3;
            }
        });

        // Captured by the click listener, so the pager opens this step's own pictures rather than
        // the main grid's.
        final List<String> pictures = bean.getFileComplatePicture();
        UploadGridImageAdapter uploadGridImageAdapter = new UploadGridImageAdapter(this);
        uploadGridImageAdapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v, GridImageAdapter.ViewHolder holder, int type) {
                // 0：图片
                if (type == 0) {
                    ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(v.getMeasuredWidth(), v.getMeasuredHeight());
                    ImagePagerActivity.start(UploadStatusActivity.this, pictures, position, imageSize);
                }
            }
        });
        uploadGridImageAdapter.setSelectMax(64);
        recyclerView.setAdapter(uploadGridImageAdapter);
        // A step without pictures hides its grid entirely.
        if(pictures != null && pictures.size() > 0)
        {
            recyclerView.setVisibility(View.VISIBLE);
            uploadGridImageAdapter.setPicList(pictures);
            uploadGridImageAdapter.notifyDataSetChanged();
        }
        else
        {
            recyclerView.setVisibility(View.GONE);
        }

        progressBox.addView(view);
    }

    /**
     * All three buttons are hidden first so that a repeated call starts from a clean state.
     * Feedback needs a level other than 3 and a nonzero auth type. The dispatch check runs when
     * the auth type is nonzero or nextUserCount is nonzero; for example, auth 0 with count 2 runs
     * it, while auth 0 with count 0 keeps dispatch hidden. Archive depends only on level 3.
     */
    private void refreshButtons(UploadListItem item, UploadItemModel model){
        guidangButton.setVisibility(View.GONE);
        paifaButton.setVisibility(View.GONE);
        fankuiButton.setVisibility(View.GONE);

        if(DemoCache.getLevel() != 3 && item.getEvent().getCurrentUserAuthType() != 0) {
            fankuiButton.setVisibility(View.VISIBLE);
        }

        // The condition reduces to authType != 0 || nextUserCount != 0.
        if((item.getEvent().getCurrentUserAuthType() != 0) || (item.getEvent().getCurrentUserAuthType() == 0 && item.getEvent().getNextUserCount() != 0)){
            checkPaiFaVisibility();
        }

        if(DemoCache.getLevel() == 3) {
            guidangButton.setVisibility(View.VISIBLE);
        }
        // Recomputed now for feedback and archive; the dispatch check recomputes it again when its
        // reply arrives.
        updateBottomBoxVisibility();
    }
    /**
     * The bar is hidden only when all three buttons are gone.
     */
    private void updateBottomBoxVisibility(){
        if(guidangButton.getVisibility() == View.GONE && paifaButton.getVisibility() == View.GONE && fankuiButton.getVisibility() == View.GONE){
            bottomBtnsBox.setVisibility(View.GONE);
        } else {
            bottomBtnsBox.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows dispatch only when the server returns a non-empty next-node list. refreshButtons runs
     * twice, so two checks can be in flight, and whichever reply is handled last decides the
     * button.
     */
    private void checkPaiFaVisibility(){
        EventServiceManage.isPaiFa(getClass().getSimpleName(), listItem.getEvent().getEventId(), listItem.getEvent().getNextUserCount(),
                listItem.getEvent().getEventLevel(), new HttpResultSubscriber() {
            @Override
            public void onSucceed(Object value) {
                HttpResult<EventReportObjectList> result = (HttpResult<EventReportObjectList>) value;
                eventReport = result.getData();

                if (eventReport == null || eventReport.getNextNodeList().isEmpty() ){
                    paifaButton.setVisibility(View.GONE);
                } else {
                    paifaButton.setVisibility(View.VISIBLE);
                }
                updateBottomBoxVisibility();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                super.error(responeThrowable);
                // The error path hides dispatch and shows a toast, without recomputing the bottom
                // bar.
                paifaButton.setVisibility(View.GONE);
                ToastUtil.showError(UploadStatusActivity.this, " 请求失败，请重试");

            }
        });
    }

    /**
     * Sets up the main media grid with four columns and the same 3 px spacing as the step grids.
     * Taps are routed by type: pictures open the pager on pictureList, videos open the player with
     * the videoList entry, and audio goes to handleAudioClick.
     */
    private void initRecyclerView() {
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.left = 3;
                outRect.right = 3;
                outRect.bottom = 3;
                outRect.top = 3;
            }
        });

        imageAdapter = new GridImageAdapter(this);
        imageAdapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v, GridImageAdapter.ViewHolder holder, int type) {
                // 0：图片，1：视频，2：音频
                if (type == 0) {
                    ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(v.getMeasuredWidth(), v.getMeasuredHeight());
                    ImagePagerActivity.start(UploadStatusActivity.this, pictureList, position, imageSize);
                } else if (type == 1) {
                    VideoPlayActivity.startIntent(UploadStatusActivity.this, videoList.get(position), false, false);
                } else if(type == 2)
                {
                    handleAudioClick(position, v, holder, type);
                }
            }
        });
        // Uses the same cap of 64 as each step's grid.
        imageAdapter.setSelectMax(64);
        recyclerView.setAdapter(imageAdapter);
    }

    /**
     * There are three cases. A tap on a different cell while another holder is current stops and
     * clears the old one, then starts the new one. A tap on the current cell, or any first tap,
     * stops it if audioPlaying is true and starts it otherwise. For example: tap A starts A, tap A
     * again stops it, and tap B while A plays switches to B.
     */
    private void handleAudioClick(int position, View v, GridImageAdapter.ViewHolder holder, int type) {
        if (holder != currentHolder && currentHolder != null) {
            // 停止之前的音频，播放新的音频
            stopAudioAnimation(currentHolder.ivAudioAnim);
            // stopAudio releases the player only while audioPlaying is true.
            stopAudio();
            currentHolder.tvAudioDuration.setText("");
            playAudio(audioList.get(position));
            startAudioAnimation(holder.ivAudioAnim);
            // "加载中" stays until onStart or onProgress overwrites it with the duration.
            holder.tvAudioDuration.setText("加载中");
            currentHolder = holder;
        } else {
            if (audioPlaying) {
                stopAudioAnimation(holder.ivAudioAnim);
                stopAudio();
                holder.tvAudioDuration.setText("");
                currentHolder = holder;
            } else {
                startAudioAnimation(holder.ivAudioAnim);
                playAudio(audioList.get(position));
                holder.tvAudioDuration.setText("加载中");
                currentHolder = holder;
            }
        }
    }

    /**
     * All three approval screens are started with request code 100 and receive the event id and
     * level. Dispatch passes nextUserCount through newInstent, and feedback adds a "type" extra.
     * Navigation asks for location and network permissions first, and only when a marker exists.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_paifa: {
                EventApprovePaiFaActivity.newInstent(this, listItem.getEvent().getEventId(), listItem.getEvent().getEventLevel(),
                        listItem.getEvent().getNextUserCount(), "事件派发", 100);
                break;
            }
            case R.id.btn_fankuichuli: {
                Intent intent = new Intent(this, EventApproveChuLiFanKuiActivity.class);
                intent.putExtra("eventId", listItem.getEvent().getEventId());
                intent.putExtra("eventLevel", listItem.getEvent().getEventLevel());
                intent.putExtra("type", "事件反馈处理");
                startActivityForResult(intent, 100);
                break;
            }
            case R.id.btn_guidang: {
                Intent intent = new Intent(this, EventApproveGuiDangActivity.class);
                intent.putExtra("eventId", listItem.getEvent().getEventId());
                intent.putExtra("eventLevel", listItem.getEvent().getEventLevel());
                startActivityForResult(intent, 100);
                break;
            }
            case R.id.navi: {
                if (locationMarker != null) {
                    RxPermissions rxPermissions = new RxPermissions(this);
                    // With rxpermissions2, request emits a single Boolean that is true only when
                    // every listed permission is granted.
                    rxPermissions
                            .request(Manifest.permission.ACCESS_WIFI_STATE,
                                    Manifest.permission.WAKE_LOCK,
                                    Manifest.permission.ACCESS_NETWORK_STATE,
                                    Manifest.permission.CHANGE_WIFI_STATE,
                                    Manifest.permission.ACCESS_FINE_LOCATION,
                                    Manifest.permission.ACCESS_COARSE_LOCATION)
                            .subscribe(new Consumer() {
                                @Override
                                public void accept(Object o) {
                                    startNavi((Boolean) o);
                                }
                            });
                }
                break;
            }
        }
    }

    /**
     * Navigates to the current marker when permission was granted; otherwise it only shows a
     * toast.
     */
    private void startNavi(Boolean b) {
        if (b) {
            NaviComponent naviComponent = new NaviComponent(this, locationMarker);
            naviComponent.startNavi();
        } else {
            Toasty.info(this, "没有定位权限").show();
        }
    }

    /**
     * The flag is set before playback starts, so a tap that arrives before onStart is already
     * treated as playing.
     */
    private void playAudio(String url){
        if(audioPlayer != null)
        {
            audioPlaying = true;
            audioPlayer.startPlay(url);
        }
    }
    /**
     * Releases the player only while audioPlaying is true, clearing the flag first; otherwise it
     * does nothing.
     */
    private void stopAudio(){
        if(audioPlaying)
        {
            if(audioPlayer != null)
            {
                audioPlaying = false;
                audioPlayer.release();
            }
        }
    }
    /**
     * Swaps in the animation-list background and starts it only if the drawable really is an
     * AnimationDrawable.
     */
    private void startAudioAnimation(ImageView imageView) {
        if (imageView == null)
            return;
        imageView.setBackgroundResource(R.drawable.audio_animation_list_left);
        if (imageView.getBackground() instanceof AnimationDrawable)
            ((AnimationDrawable) imageView.getBackground()).start();
    }

    /**
     * Acts only while the background is still an AnimationDrawable. Once the static frame is set,
     * a second call does nothing.
     */
    private void stopAudioAnimation(ImageView imageView) {
        if (imageView == null)
            return;
        //这里是播放的语音
        if (imageView.getBackground() instanceof AnimationDrawable) {
            ((AnimationDrawable) imageView.getBackground()).stop();
            imageView.setBackgroundResource(R.drawable.audio_animation_list_left_3);
        }
    }


    /**
     * Only a 101 reply to request code 100 closes this screen, returning 501 to the caller; other
     * results keep it open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == 101) {
            setResult(501);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapManager.setNull();
        mapView.onDestroy();
        // Cancels any detail request still pending, so its callback does not fill a destroyed
        // screen.
        if(requestCall != null){
            requestCall.cancel();
            requestCall = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    /**
     * The player is released on every pause. When audio is playing, this happens through
     * stopAudio, which also resets the flag and the cell's label and animation. Otherwise release
     * is called directly.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        if(audioPlaying)
        {
            stopAudioAnimation(currentHolder.ivAudioAnim);
            stopAudio();
            if(currentHolder != null)
                currentHolder.tvAudioDuration.setText("");
        }
        else
        {
            if(audioPlayer != null){
                audioPlayer.release();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the map state that mapView.onCreate reads back when the activity is recreated.
        mapView.onSaveInstanceState(outState);
    }
}
