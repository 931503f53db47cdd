/*
 * Shows the details of one dispatched task, looked up by the "eventId" extra, and lets the user
 * send it on to one of several approval screens. init reads the extras, wires the click listeners
 * and audio callbacks, builds the photo and audio grids, creates the map, and only then requests
 * the details. The request's success callback stores the result, hides the action buttons when
 * haveDown is set, and draws a marker on the map. Every action screen is started with request code
 * 100. Only a result of 101 makes this screen report 211 to its caller and finish.
 */
package com.pelvetec.lz.main.activity.approve.task;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.Marker;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.event.AudioAdapter;
import com.pelvetec.lz.adapter.event.NoAddSitePhotoAdapter;
import com.pelvetec.lz.amap.AMapControlt;
import com.pelvetec.lz.amap.DrawMarker;
import com.pelvetec.lz.main.activity.approve.event.EventApproveChuLiFanKuiActivity;
import com.pelvetec.lz.main.activity.approve.event.EventApproveGuiDangActivity;
import com.pelvetec.lz.main.activity.approve.event.EventApprovePaiFaActivity;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.approve.TaskApproveInfo;
import com.pelvetec.lz.model.incident.AudioInfo;
import com.pelvetec.lz.model.patrol.PatrolRoad;
import com.pelvetec.lz.model.patrol.PatrolRoadLine;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.requset.event.EventServiceManage;
import com.pelvetec.lz.utils.MapStringUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.utils.audio.AudioPlayerUtil;
import com.pelvetec.lz.utils.pictureSelect.PictureSelectUtil;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.recycle.NoScrolllGridLayoutManager;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务派发。待审批事件处理
 */
public class TaskApproveInfoActivity extends BaseActivity implements BaseRecycleViewAdapter_T.OnItemClickListner, OnNoDoubleClickLisetener {


    private Toolbar toolbar;
    private TextView toolbarTitle;
    private RelativeLayout rlType;
    private RelativeLayout rlRoadSelect;
    private RelativeLayout rlXiangzhen;
    private TextView tvPaifaValue;
    private TextView tvRoadXiangzhen;
    private TextView tvRoadName;
    private TextView etZhuanghao;
    private TextView etDetail;
    private TextView tvTypeValue;
    private TextView tvPeopleValue;
    private TextView tvTimeValue;
    private RecyclerView rvSitePhotos;
    private ScrollView scrollView;
    private RecyclerView rvAudio;
    private TextView tvPaifa;
    private TextView tvChulifankui;
    private TextView tvGuidang;
    private TextView tvJixupaifa;
    private TextView tvXiangzhenpaifa;
    private List<String> photoPaths = new ArrayList<>();
    private List<PatrolRoadLine> patrolRoadLines = new ArrayList<>();

    /**
     * Holds the marker returned by DrawMarker for the event location, set each time showMarker
     * runs.
     */
    private Marker marker;
    private DrawMarker drawMarker;

    private TextureMapView mapView;
    private AMapControlt aMapControl;
    /**
     * Taken from the "eventId" extra; used as the key of the detail request and passed on by the
     * archive and feedback actions.
     */
    private String eventId;
    /**
     * Read from the extra spelled "havadown" with a default of false, so a caller that omits it
     * keeps every action button visible.
     */
    private boolean haveDown;
    private ConstraintLayout clBottomBtn;
    /**
     * Backing list of the site photo grid; the same list is passed to the image preview so the
     * clicked position indexes the same item.
     */
    private List<LocalMedia> localMedias = new ArrayList<>();
    private NoAddSitePhotoAdapter sitePhotoAdapter;
    private List<String> audioPaths = new ArrayList<>();
    /**
     * Shared with audioAdapter; a click on an item refreshes the grid from this same list.
     */
    private List<AudioInfo> audioInfos = new ArrayList<>();
    private AudioAdapter audioAdapter;
    private AudioPlayerUtil audioPlayerUtil;
    /**
     * Stays null until the detail request succeeds; the three dispatch actions put it into their
     * intents as it is at tap time.
     */
    private TaskApproveInfo taskApproveInfo;
    private String address;
    private List<PatrolRoad> patrolRoads = new ArrayList<>();

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_approve_taskinfo;
    }

    @Override
    public void initFindView() {
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        rlRoadSelect = (RelativeLayout) findView(R.id.prl_road_select);
        rlType = (RelativeLayout) findView(R.id.prl_type);
        etDetail = (TextView) findView(R.id.et_detail);
        tvTypeValue = (TextView) findView(R.id.tv_type_value);
        tvRoadName = (TextView) findView(R.id.tv_road_name);
        rvSitePhotos = (RecyclerView) findView(R.id.rv_sitephotos);
        tvPaifaValue = (TextView) findView(R.id.tv_paifa_value);
        scrollView = (ScrollView) findView(R.id.scrollview);
        rvAudio = (RecyclerView) findView(R.id.rv_audio);
        toolbarTitle = (TextView) findView(R.id.toolbar_title);
        rlXiangzhen = (RelativeLayout) findView(R.id.prl_xiangzhen);
        tvRoadXiangzhen = (TextView) findView(R.id.tv_road_xiangzhen);
        etZhuanghao = (TextView) findView(R.id.et_zhuanghao);
        tvPaifa = (TextView) findView(R.id.tv_paifa);
        tvChulifankui = (TextView) findView(R.id.tv_chulifankui);
        tvJixupaifa = (TextView) findView(R.id.tv_jixupaifa);
        tvGuidang = (TextView) findView(R.id.tv_guidang);
        tvXiangzhenpaifa = (TextView) findView(R.id.tv_xiangzhenpaifa);
        mapView = (TextureMapView) findView(R.id.mapview);
        tvPeopleValue = (TextView) findView(R.id.tv_people_value);
        tvTimeValue = (TextView) findView(R.id.tv_time_value);
        clBottomBtn = (ConstraintLayout) findView(R.id.cl_bottom_btn);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Both extras must be read before c() runs, because c() checks haveDown when deciding
        // whether to hide the bottom bar.
        eventId = getIntent().getStringExtra("eventId");
        haveDown = getIntent().getBooleanExtra("havadown", false);
        // The order matters: the map and drawMarker are created in c(Bundle) before e() starts the
        // request whose callback draws on them.
        c();
        d();
        c(savedInstanceState);
        e();
    }

    private void c() {
        initToolbar(toolbar, toolbarTitle, "事件详情");
        tvJixupaifa.setOnClickListener(new NoDoubleClickLisetener(this));
        tvPaifa.setOnClickListener(new NoDoubleClickLisetener(this));
        tvXiangzhenpaifa.setOnClickListener(new NoDoubleClickLisetener(this));
        tvChulifankui.setOnClickListener(new NoDoubleClickLisetener(this));
        tvGuidang.setOnClickListener(new NoDoubleClickLisetener(this));
        // The player reports progress through the listener below, and that listener reaches
        // audioAdapter, which d() creates right after this method returns.
        audioPlayerUtil = new AudioPlayerUtil(instance);
        audioPlayerUtil.setCompletionListener(new AudioPlayerUtil.CompletionListener() {
            @Override
            public void onCompletion() {
                // On completion the play time is reset to 0 and the clip's duration is written
                // back to the playing item, before audioIsNull clears the playing state.
                audioAdapter.setPlayTime(0);
                if (audioAdapter.getPlayAudio() != null) {
                    audioAdapter.getPlayAudio().setTime(audioPlayerUtil.getDuration());
                }
                audioAdapter.audioIsNull();
            }

            @Override
            public void onProgress(int progress) {
                audioAdapter.setPlayTime(progress);
                if (audioAdapter.getPlayAudio() != null) {
                    audioAdapter.getPlayAudio().setTime(audioPlayerUtil.getDuration());
                }
                // Only the row at the playing position is refreshed on each progress tick, not the
                // whole grid.
                audioAdapter.update(audioAdapter.getPlayPosition());
            }

            @Override
            public void onLoading() {
                // Loading and error are both reported through setPlayTime, using two distinct
                // negative values that a real progress value never takes.
                audioAdapter.setPlayTime(-100);
                audioAdapter.update(audioAdapter.getPlayPosition());
            }

            @Override
            public void onError() {
                audioAdapter.setPlayTime(-101);
                audioAdapter.update(audioAdapter.getPlayPosition());
            }
        });
        // The bottom bar is hidden before any data arrives. hideActionButtons hides it again in
        // this case, so the bar stays hidden.
        if (haveDown) {
            clBottomBtn.setVisibility(View.GONE);
        }
    }

    private void d() {
        // Four columns with scrolling turned off, so the grid grows to its full height inside the
        // outer ScrollView instead of scrolling by itself.
        sitePhotoAdapter = new NoAddSitePhotoAdapter(instance, R.layout.road_recycle_item_sitephoto, localMedias);
        NoScrolllGridLayoutManager nlayoutManager = new NoScrolllGridLayoutManager(instance, 4);
        nlayoutManager.setScrollEnabled(false);
        rvSitePhotos.setLayoutManager(nlayoutManager);
        rvSitePhotos.setItemAnimator(new DefaultItemAnimator());
        rvSitePhotos.setAdapter(sitePhotoAdapter);
        sitePhotoAdapter.setOnItemClickListner(this);
        // The grid is disabled, but item clicks still reach onItemClickListner through the adapter
        // listener set just above.
        rvSitePhotos.setEnabled(false);


        // The audio adapter is built on the audioInfos list.
        audioAdapter = new AudioAdapter(instance, R.layout.road_recycle_item_eventupload_audio, audioInfos);
        // The audio grid also uses four columns, but it keeps nested scrolling on, unlike the
        // photo grid.
        GridLayoutManager layoutManager = new GridLayoutManager(instance, 4);
        rvAudio.setLayoutManager(layoutManager);
        rvAudio.setItemAnimator(new DefaultItemAnimator());
        rvAudio.setAdapter(audioAdapter);
        rvAudio.setNestedScrollingEnabled(true);
        audioAdapter.setOnItemClickListner(this);
    }

    private void c(Bundle bundle) {
        // The saved state bundle is forwarded to the map so it can restore itself; drawMarker
        // draws on the AMap instance that this control owns.
        aMapControl = new AMapControlt(this, mapView);
        aMapControl.onCreateMap(bundle);
        drawMarker = new DrawMarker(aMapControl.getAMap());
    }

    private void e() {
        // The loading dialog is dismissed on both the success path and the error path below.
        showLoadingDialog();
        EventServiceManage.getCommonDetails(eventId, new HttpResultSubscriber() {
            @Override
            public void onSucceed(Object o) {
                // The untyped result is cast to the detail type; the cast is unchecked, so the
                // payload type rests on what getCommonDetails delivers.
                handleResult((HttpResult<TaskApproveInfo>) o);
            }

            public void handleResult(HttpResult<TaskApproveInfo> result) {
                TaskApproveInfoActivity.this.dismissDialog();
                // getData may return null, in which case showData returns early, leaving the
                // screen without a marker and with its buttons unchanged.
                taskApproveInfo = result.getData();
                showData(taskApproveInfo);

            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable e) {
                super.error(e);
                TaskApproveInfoActivity.this.dismissDialog();
                // The failure message from the response exception is appended to the toast text,
                // and the screen stays open with no details shown.
                ToastUtil.showError(TaskApproveInfoActivity.this.instance, "请求详情失败，" + e.message);
            }
        });
    }

    private void showData(TaskApproveInfo commonInfo) {
        // A null result means no buttons are hidden and no marker is drawn.
        if (commonInfo == null) {
            return;
        }
        hideActionButtons(commonInfo);
        showMarker();
    }

    private void hideActionButtons(TaskApproveInfo commonInfo) {
        // When haveDown is true, every action button and the bottom bar are hidden here once the
        // details load.
        if (!haveDown) {
            return;
        }
        tvJixupaifa.setVisibility(View.GONE);
        tvChulifankui.setVisibility(View.GONE);
        tvXiangzhenpaifa.setVisibility(View.GONE);
        tvPaifa.setVisibility(View.GONE);
        tvGuidang.setVisibility(View.GONE);
        clBottomBtn.setVisibility(View.GONE);
    }


    private void showMarker() {
        // The marker is placed at the coordinates that MapStringUtil.getLatLngs parses from
        // address, and the camera then moves to the same point at zoom level 15.
        marker = drawMarker.drawMarker(MapStringUtil.getLatLngs(address), R.mipmap.shijian);
        aMapControl.animMove(MapStringUtil.getLatLngs(address), 15);
    }

    @Override
    public void onClick(View view) {
        // The archive and feedback actions pass only eventId, while the three dispatch actions
        // pass the whole taskApproveInfo and differ only in their "type" text. All five use
        // request code 100, so onActivityResult handles them alike.
        switch (view.getId()) {
            case R.id.tv_guidang:
                Intent guiDangIntent = new Intent(instance, EventApproveGuiDangActivity.class);
                guiDangIntent.putExtra("eventId", eventId);
                guiDangIntent.putExtra("type", "任务派发");
                startActivityForResult(guiDangIntent, 100);
                break;
            case R.id.tv_chulifankui:
                Intent chuLiFanKuiIntent = new Intent(instance, EventApproveChuLiFanKuiActivity.class);
                chuLiFanKuiIntent.putExtra("eventId", eventId);
                chuLiFanKuiIntent.putExtra("type", "任务派发");
                startActivityForResult(chuLiFanKuiIntent, 100);
                break;
            case R.id.tv_xiangzhenpaifa:
                Intent xiangZhenPaiFaIntent = new Intent(instance, EventApprovePaiFaActivity.class);
                xiangZhenPaiFaIntent.putExtra("taskApproveInfo", taskApproveInfo);
                xiangZhenPaiFaIntent.putExtra("type", "任务乡镇派发");
                startActivityForResult(xiangZhenPaiFaIntent, 100);
                break;
            case R.id.tv_paifa:
                Intent intent = new Intent(instance, EventApprovePaiFaActivity.class);
                intent.putExtra("taskApproveInfo", taskApproveInfo);
                intent.putExtra("type", "任务派发");
                startActivityForResult(intent, 100);
                break;
            case R.id.tv_jixupaifa:
                Intent jiXuPaiFaIntent = new Intent(instance, EventApprovePaiFaActivity.class);
                jiXuPaiFaIntent.putExtra("taskApproveInfo", taskApproveInfo);
                jiXuPaiFaIntent.putExtra("type", "任务继续派发");
                startActivityForResult(jiXuPaiFaIntent, 100);
                break;
        }
    }


    @Override
    public void onItemClickListner(View view, int position, Object bean) {
        // The two adapters are told apart by the tag on the clicked view; a view with any other
        // tag is ignored.
        if ("SitePhotoAdapter".equals(view.getTag())) {
            PictureSelectUtil.previewImages(instance, position, localMedias);
        } else if ("AudioAdapter".equals(view.getTag())) {
            AudioInfo audioInfo = (AudioInfo) bean;
            // Tapping the clip that is already playing, matched by file path, pauses it and clears
            // the playing state. Tapping a different clip marks it as playing, pauses the current
            // one, and starts the new URL.
            if (audioAdapter.getPlayAudio() != null && audioAdapter.getPlayAudio().getFilePath().equals(audioInfo.getFilePath())) {
                audioPlayerUtil.pause();
                audioAdapter.audioIsNull();
            } else {
                audioAdapter.setPlayAudio(audioInfo, position);
                audioPlayerUtil.pause();
                // The stored time is cast to int before it is passed to playUrl, so any fraction
                // is dropped: a time of 12.9 becomes 12.
                audioPlayerUtil.playUrl(audioInfo.getFilePath(), (int) audioInfo.getTime());
                audioAdapter.updateAll(audioInfos);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 100 returning 101 closes this screen; for example, backing out of a child
        // screen gives RESULT_CANCELED (0), so the details stay open.
        if (requestCode == 100 && resultCode == 101) {
            setResult(211);
            baseFinish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback is paused whenever the screen leaves the foreground; the null check covers a
        // pause before init has created the player.
        if (audioPlayerUtil != null) {
            audioPlayerUtil.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released first and the map second, each guarded in case init never created
        // it.
        if (audioPlayerUtil != null) {
            audioPlayerUtil.destory();
        }
        if (aMapControl != null) {
            aMapControl.onDestroyMap();
        }
    }
}
