/*
 * Shows one RoadPEInfo record read from the launching Intent: its text fields and approval state,
 * a map marker at its location, a photo grid and a list of downloadable attachments. init fills
 * the photo and attachment lists before initRecycle hands them to their adapters, so the adapters
 * show what initUI collected. The bottom button either opens the approval screen or starts
 * navigation to the marker. An approval result comes back through onActivityResult, updates the
 * views and is reported to the caller on back press. Attachment downloads run as okdownload tasks
 * kept in downloadTaskList by row position, and their listener callbacks move each row between
 * download, progress, open and failure states.
 */
package com.pelvetec.lz.main.activity.roadzone.roadpe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.Marker;
import com.pelvetec.lz.Constant;
import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.annex.UpdateInfoAnnexAdapter;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.event.NoAddSitePhotoAdapter;
import com.pelvetec.lz.amap.AMapControlt;
import com.pelvetec.lz.amap.DrawMarker;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.homefragment.Annexs;
import com.pelvetec.lz.model.roadzone.RoadPEInfo;
import com.pelvetec.lz.navi.NaviUtils;
import com.pelvetec.lz.network.callback.EasySubscriber;
import com.pelvetec.lz.network.requset.download.DownLoadServiceManage;
import com.pelvetec.lz.network.rxjava.TransformUtils;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.FileUtil;
import com.pelvetec.lz.utils.MapStringUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.utils.pictureSelect.PictureSelectUtil;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.popupwindow.AnnexMorePopupwindow;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.SpeedCalculator;
import com.liulishuo.okdownload.core.Util;
import com.liulishuo.okdownload.core.breakpoint.BlockInfo;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.listener.DownloadListener4WithSpeed;
import com.liulishuo.okdownload.core.listener.assist.Listener4SpeedAssistExtend;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Action1;

/**
 * Acts as its own handler for the button, for the photo adapter's item clicks and for the
 * attachment adapter's download, long-press and cancel callbacks.
 */
public class RoadPEInfoActivity extends BaseActivity implements OnNoDoubleClickLisetener, BaseRecycleViewAdapter_T.OnItemClickListner, UpdateInfoAnnexAdapter.DownLoadListenner {

    private Toolbar toolbar;
    private TextView toolbarTitle;
    /**
     * Set only after an approval result is applied in onActivityResult; unlike
     * roadPEInfo.isApprove(), it tells onBackPressed whether to report resultCode to the caller.
     */
    private boolean isApprove;
    private TextView tvAdimen;
    private TextView tvApprove;
    private TextView tvArea;
    private TextView tvTime;
    private TextView tvWorkLoad;
    private Group groupStatus;
    private TextView tvLocate;
    private TextView tvStatusStr;
    private TextView tvStatusDesc;
    private RecyclerView rvPicture;
    private RoadPEInfo roadPEInfo;
    private AMapControlt aMapControlt;
    private NoAddSitePhotoAdapter sitePhotoAdapter;
    /**
     * Preview items, built one per path in pohotoPathList; this same list instance is given to
     * sitePhotoAdapter, so it must be filled before initRecycle runs.
     */
    private List<LocalMedia> sitePhotoList = new ArrayList<>();
    private List<String> pohotoPathList = new ArrayList<>();
    private RecyclerView rvAnnex;
    /**
     * Backs annexAdapter; the position passed by its callbacks indexes into this list and into
     * downloadTaskList.
     */
    private List<Annexs> annexList = new ArrayList<>();
    private UpdateInfoAnnexAdapter annexAdapter;
    private DrawMarker drawMarker;
    private Marker poiMarker;
    private TextureMapView mapView;
    private TextView tvUnit;
    private Button btnNavi;
    private ImageView ivStatus;
    /**
     * Defaults to 10411 when the Intent carries none; only that value lets initUI relabel the
     * button for approval.
     */
    private int functionId;

    /**
     * startIntent launches this screen with requestCode, and onActivityResult reacts only when an
     * incoming result carries both this requestCode and resultCode.
     */
    public static final int requestCode = 201;
    public static final int resultCode = 202;

    /**
     * Launches for a result with requestCode 201, so the caller gets resultCode 202 back only if
     * an approval was made here (see onBackPressed).
     */
    public static void startIntent(Activity context, RoadPEInfo roadPEInfo, int functionId) {
        Intent intent = new Intent(context, RoadPEInfoActivity.class);
        intent.putExtra("roadPEInfo", roadPEInfo);
        intent.putExtra("functionId", functionId);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_road_pe_info;
    }

    @Override
    public void initFindView() {
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        toolbarTitle = (TextView) findView(R.id.toolbar_title);
        mapView = (TextureMapView) findView(R.id.mapview);
        tvUnit = (TextView) findView(R.id.tv_title);
        tvAdimen = (TextView) findView(R.id.tv_admin);
        tvApprove = (TextView) findView(R.id.tv_approve);
        tvArea = (TextView) findView(R.id.tv_area);
        tvTime = (TextView) findView(R.id.tv_time);
        tvWorkLoad = (TextView) findView(R.id.tv_workload);
        tvLocate = (TextView) findView(R.id.tv_locate);

        tvStatusStr = (TextView) findView(R.id.tv_status_value);
        tvStatusDesc = (TextView) findView(R.id.tv_desc_value);

        rvPicture = (RecyclerView) findView(R.id.rv_sitephotos);
        rvAnnex = (RecyclerView) findView(R.id.rv_annex);
        groupStatus = (Group) findView(R.id.group_status);
        btnNavi = (Button) findView(R.id.btn_navi);
        ivStatus = (ImageView) findView(R.id.iv_status);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Order matters: data() must load roadPEInfo before initUI and drawMap read it, and initUI
        // fills the lists that initRecycle passes to the adapters.
        data();
        initUI();
        initMap(savedInstanceState);
        initRecycle();
    }


    private void data() {
        roadPEInfo = getIntent().getParcelableExtra("roadPEInfo");
        functionId = getIntent().getIntExtra("functionId", 10411);
    }

    private void initUI() {
        initToolbar(toolbar, toolbarTitle, CommonUtils.getResString(R.string.road_property_law_enforcement_details));

        // With no record in the Intent, the fields and both lists stay empty, but the button
        // listener below is still set.
        if (roadPEInfo != null) {
            tvUnit.setText(roadPEInfo.getOrganizationName());
            tvArea.setText(roadPEInfo.getTownName() + " " + roadPEInfo.getVillName());
            tvTime.setText(DateTimeUtil.getTime(roadPEInfo.getCreateTime()));
            tvLocate.setText(roadPEInfo.getJobLocation());
            tvAdimen.setText(roadPEInfo.getAdminName());
            tvWorkLoad.setText(roadPEInfo.getWorkload());

            tvApprove.setText(roadPEInfo.getApprovalStatusStr());
            // Blue border and primary colour for approved records, red for pending ones.
            tvApprove.setBackgroundResource(roadPEInfo.isApprove() ? R.drawable.bg_rect_border_blue : R.drawable.bg_rect_border_red);
            tvApprove.setTextColor(CommonUtils.getResColor(roadPEInfo.isApprove() ? instance : instance, roadPEInfo.isApprove() ? R.color.colorPrimary : R.color.red));

            // The result group and pass or fail icon are made visible here only for approved
            // records; isStatus() picks the pass icon.
            if (roadPEInfo.isApprove()) {
                groupStatus.setVisibility(View.VISIBLE);
                tvStatusStr.setText(roadPEInfo.getStatusStr());
                tvStatusDesc.setText(roadPEInfo.getPostscript());
                ivStatus.setImageResource(roadPEInfo.isStatus() ? R.mipmap.icon_tg : R.mipmap.icon_wtg);
            } else {
                // For a pending record, the button is relabelled for approval only when
                // DemoCache.isZongLuZhang() is true and functionId is 10411; otherwise it keeps
                // its layout label.
                if (DemoCache.isZongLuZhang() && functionId == 10411) {
                    btnNavi.setText(CommonUtils.getResString(R.string.approval_processing));
                }
            }

            // Paths are appended to pohotoPathList and each is turned into a LocalMedia, so index
            // i in both lists is the same photo; for example, three paths give three grid items at
            // positions 0 to 2.
            if (!roadPEInfo.getPictureList().isEmpty()) {
                sitePhotoList.clear();
                pohotoPathList.addAll(roadPEInfo.getPictureList());

                for (int i = 0; i < pohotoPathList.size(); i++) {
                    sitePhotoList.add(PictureSelectUtil.getLocalMedia(pohotoPathList.get(i)));
                }
            }

            // Each accessory URL becomes one Annexs row whose name is taken from the URL; that
            // name is also the file name used under Constant.annexsPath when downloading or
            // deleting.
            for (String accessoryUrl : roadPEInfo.getAccessoryList()) {
                Annexs bean = new Annexs();
                bean.setEnclosureUrl(accessoryUrl);
                bean.setEnclosureName(FileUtil.getFileNameToUrl(accessoryUrl));
                annexList.add(bean);
            }
        }

        // Clicks reach onClick below through NoDoubleClickLisetener.
        btnNavi.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    private void initMap(Bundle savedInstanceState) {
        aMapControlt = new AMapControlt(this, mapView);
        // onCreateMap receives the saved state, and onDestroy releases the map through
        // onDestroyMap.
        aMapControlt.onCreateMap(savedInstanceState);
        drawMarker = new DrawMarker(aMapControlt.getAMap());
        // drawMap needs drawMarker, so it runs only after the map controller and drawMarker exist.
        drawMap();
    }

    private void initRecycle() {
        sitePhotoAdapter = new NoAddSitePhotoAdapter(instance, R.layout.road_recycle_item_sitephoto, sitePhotoList);
        // Photos are laid out four per row.
        GridLayoutManager sitePhotoGridLayoutManager = new GridLayoutManager(instance, 4);

        rvPicture.setLayoutManager(sitePhotoGridLayoutManager);
        rvPicture.setItemAnimator(new DefaultItemAnimator());
        rvPicture.setAdapter(sitePhotoAdapter);
        rvPicture.setNestedScrollingEnabled(false);
        sitePhotoAdapter.setOnItemClickListner(this);

        annexAdapter = new UpdateInfoAnnexAdapter(instance, R.layout.road_recycle_item_info_annex, annexList);
        LinearLayoutManager annexLayoutManager = new LinearLayoutManager(instance);
        rvAnnex.setLayoutManager(annexLayoutManager);
        rvAnnex.setItemAnimator(new DefaultItemAnimator());
        rvAnnex.setAdapter(annexAdapter);
        // Registering this activity routes download, long-press and cancel events from attachment
        // rows to the methods below.
        annexAdapter.setDownLoadListenner(this);
    }

    private void drawMap() {
        if (roadPEInfo != null) {
            // The marker position is parsed from getMapAxis() by MapStringUtil; when drawMarkerLV
            // returns null, the camera is not moved and the navigation branch of onClick does
            // nothing.
            poiMarker = drawMarker.drawMarkerLV(MapStringUtil.getLatLngs(roadPEInfo.getMapAxis()), R.mipmap.road_map_longclick_marker_icon, 1);
            if (poiMarker != null) {
                aMapControlt.animMove(poiMarker.getPosition(), 15);
            }
        }
    }

    @Override
    public void onItemClickListner(View v, int posstion, Object obj) {
        // Only clicks whose view tag is the string SitePhotoAdapter open the preview; other clicks
        // are ignored.
        if ("SitePhotoAdapter".equals(v.getTag())) {
            pictureSelectorItemClick(posstion);
        }
    }

    private void pictureSelectorItemClick(int position) {
        // Skips a position past the end of the photo list before opening the preview at that
        // index.
        if (position < sitePhotoList.size()) {
            PictureSelectUtil.previewImages(instance, position, sitePhotoList);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_navi) {
            // A pending record opens the approval screen when isZongLuZhang() is true, whatever
            // functionId is; in any other case the user is sent to navigation to the marker, with
            // the job location as the destination label.
            if (!roadPEInfo.isApprove() && DemoCache.isZongLuZhang()) {
                RoadPEApproveActivity.startIntent(instance, roadPEInfo);
            } else if (poiMarker != null) {
                NaviUtils.startNavi(instance, poiMarker.getPosition(), roadPEInfo.getJobLocation());
            }
        }
    }


    @Override
    public void downClick(View animView, TextView tvDown, TextView tvSize, View bgView, ProgressBar progross, int position, Annexs bean) {
        // The passed views are the row's label, size text, overlay and progress bar, which the
        // download listener updates.
        downFile(position, tvDown, tvSize, bgView, progross, bean);
    }

    @Override
    public void longClick(View animView, TextView tvDown, TextView tvSize, View bgView, ProgressBar progross, int position, Annexs bean) {
        // The status is read from annexList rather than from bean.
        Annexs annexs = annexList.get(position);
        if (Annexs.HAVEDOWN != annexs.getDownStatus()) {  //下载未完成，不能操作
            return;
        }

        // Both menu actions first delete the local file; re-download then starts a fresh task for
        // the same row.
        new AnnexMorePopupwindow.Builder(instance).setOnClickListener(new AnnexMorePopupwindow.Builder.OnClickListener() {
            @Override
            public void onDeleteClick(View animView) {
                deleteAnnex(animView, tvDown, tvSize, bgView, progross, position, bean, false);
            }

            @Override
            public void onAgainClick(View animView) {
                deleteAnnex(animView, tvDown, tvSize, bgView, progross, position, bean, true);
            }
        }).show();
    }

    @Override
    public void cancleDown(View annimView, int position, Annexs bean) {
        // Nothing happens when the row has no stored task. The entry is removed here and again in
        // taskEnd; removing a missing key from the HashMap has no effect.
        if (downloadTaskList.get(position) != null) {
            downloadTaskList.get(position).cancel();
            downloadTaskList.remove(position);
        }
    }

    private void deleteAnnex(View animView, TextView tvDown, TextView tvSize, View bgView, ProgressBar progross, int position, Annexs bean, boolean isAgain) {
        // The loading dialog stays up until onCompleted runs after the file is deleted.
        showLoadingDialog();
        Observable.just(bean).doOnNext(new Action1<Annexs>() {
            @Override
            public void call(Annexs annexs) {
                // The path is annexsPath plus the name taken from the URL, the same place downFile
                // writes to.
                File file = new File(Constant.annexsPath + "/" + annexs.getEnclosureName());
                FileUtil.deleteFile(file);
            }
        }).compose(TransformUtils.<Annexs>io_main()).subscribe(new EasySubscriber<Annexs>() {
            @Override
            public void onCompleted() {
                super.onCompleted();
                dismissDialog();
                // In both cases the label goes back to download before the row is either restarted
                // or left idle.
                tvDown.setText(CommonUtils.getResString(R.string.download));
                if (isAgain) {
                    // With isAgain the row is marked downloading before the new task starts. If no
                    // task can be created, downFile resets it to NODOWN.
                    bean.setDownStatus(Annexs.DOWNLOAD);
                    downFile(position, tvDown, tvSize, bgView, progross, bean);
                } else {
                    bean.setDownStatus(Annexs.NODOWN);
                }
            }
        });
    }

    /**
     * Tasks keyed by row position: downFile adds one when a task is created, and taskEnd and
     * cancleDown remove it. A second download on the same row replaces the stored task reference.
     */
    private Map<Integer, DownloadTask> downloadTaskList = new HashMap<>();

    private void downFile(int position, TextView tvDown, TextView tvSize, View bgView, ProgressBar progross, Annexs bean) {
        // APKDownLoad receives the URL, target directory and file name; the anonymous listener
        // holds this row's views and bean, so each callback updates only that row.
        DownloadTask task = DownLoadServiceManage.APKDownLoad(bean.getEnclosureUrl(), Constant.annexsPath, bean.getEnclosureName(), new DownloadListener4WithSpeed() {
            // Filled by infoReady and read by progress and taskEnd to show the total size.
            private String readableTotalLength;
            private long totalLength;

            @Override
            public void taskStart(DownloadTask task) {
                tvDown.setVisibility(View.INVISIBLE);
                progross.setVisibility(View.VISIBLE);
                bgView.setVisibility(View.VISIBLE);
                // Progress uses a 0 to 100 scale; calcProgressToView is given this max together
                // with the offset and total length.
                progross.setMax(100);
                progross.setProgress(0);

                bean.setDownStatus(Annexs.DOWNLOAD);
            }

            @Override
            public void connectStart(DownloadTask task, int blockIndex, Map<String, List<String>> requestHeaderFields) {

            }

            @Override
            public void connectEnd(DownloadTask task, int blockIndex, int responseCode, Map<String, List<String>> responseHeaderFields) {

            }

            @Override
            public void infoReady(DownloadTask task, BreakpointInfo info, boolean fromBreakpoint, Listener4SpeedAssistExtend.Listener4SpeedModel model) {
                // The bar is set from the total offset, so a task that already has bytes saved
                // shows that amount at once instead of zero.
                totalLength = info.getTotalLength();
                readableTotalLength = Util.humanReadableBytes(totalLength, true);
                progross.setProgress(DownLoadServiceManage.calcProgressToView(progross.getMax(), info.getTotalOffset(), totalLength));
            }

            @Override
            public void progressBlock(DownloadTask task, int blockIndex, long currentBlockOffset, SpeedCalculator blockSpeed) {

            }

            @Override
            public void progress(DownloadTask task, long currentOffset, SpeedCalculator taskSpeed) {
                String readableOffset = Util.humanReadableBytes(currentOffset, true);
                // The size text has the form offset/total(speed), each part as formatted by
                // okdownload's Util and SpeedCalculator.
                String progressStatus = readableOffset + "/" + readableTotalLength;
                String speed = taskSpeed.speed();
                String progressStatusWithSpeed = progressStatus + "(" + speed + ")";
                tvSize.setText(progressStatusWithSpeed);

                progross.setProgress(DownLoadServiceManage.calcProgressToView(progross.getMax(), currentOffset, totalLength));
            }

            @Override
            public void blockEnd(DownloadTask task, int blockIndex, BlockInfo info, SpeedCalculator blockSpeed) {

            }

            @Override
            public void taskEnd(DownloadTask task, EndCause cause, Exception realCause, SpeedCalculator taskSpeed) {
                String status = cause.toString() + " " + taskSpeed.averageSpeed();
                task.setTag(null);

                // Whatever the cause, the label comes back and the progress bar and overlay are
                // hidden.
                tvDown.setVisibility(View.VISIBLE);
                progross.setVisibility(View.GONE);
                bgView.setVisibility(View.GONE);

                // Any end cause not listed leaves the status and label unchanged; only the
                // views are reset.
                switch (cause) {
                    case COMPLETED:  //完成
                        tvDown.setText(CommonUtils.getResString(R.string.open));
                        // Only a completed row becomes HAVEDOWN, the status longClick requires
                        // before it offers delete or re-download.
                        annexList.get(position).setDownStatus(Annexs.HAVEDOWN);
                        tvSize.setText(readableTotalLength);
                        break;
                    case CANCELED: //取消
                        tvDown.setText(CommonUtils.getResString(R.string.download));
                        bean.setDownStatus(Annexs.NODOWN);
                        annexList.get(position).setDownStatus(Annexs.NODOWN);
                        // The partial file is removed, so none stays under annexsPath after a
                        // cancel.
                        FileUtil.deleteFile(new File(Constant.annexsPath + "/" + bean.getEnclosureName()));
                        break;
                    case ERROR: //文件无法下载
                    case FILE_BUSY://同一文件不支持同时下载
                    case SAME_TASK_BUSY://同一任务不支持同时下载
                        tvDown.setText(CommonUtils.getResString(R.string.failure));
                        // Failed rows keep the failure label and status DOWNERROE, and their
                        // partial file is removed as well.
                        annexList.get(position).setDownStatus(Annexs.DOWNERROE);
                        FileUtil.deleteFile(new File(Constant.annexsPath + "/" + bean.getEnclosureName()));
                        break;
                }

                // The task is dropped from the map, then the row's position is passed to
                // annexAdapter.update.
                downloadTaskList.remove(position);
                annexAdapter.update(position);
            }
        });

        // A null task means no download could be created. The status goes back to NODOWN so the row
        // can be tapped again, and nothing is stored for cancellation.
        if (task == null) {
            ToastUtil.showError(instance, CommonUtils.getResString(R.string.file_error));
            bean.setDownStatus(Annexs.NODOWN);
        } else {
            // Stored so cancleDown can find the task by row position.
            downloadTaskList.put(position, task);
        }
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
    public void onBackPressed() {
        // isApprove is true only after an approval result was applied here, so the caller gets
        // resultCode 202 only in that case; otherwise no result is set.
        if (isApprove) {
            setResult(resultCode);
        }

        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == this.requestCode && resultCode == this.resultCode) {
            // status defaults to 1, and only the value 2 counts as passed: for example, 2 shows
            // the pass text and icon, while 1 or any other value shows the fail text and icon.
            int status = data.getIntExtra("status", 1);
            String desc = data.getStringExtra("desc");

            groupStatus.setVisibility(View.VISIBLE);
            tvStatusStr.setText(CommonUtils.getResString(status == 2 ? R.string.by : R.string.did_not_pass));
            tvStatusDesc.setText(desc);
            // The approval label gets a fixed string and the blue styling that initUI uses for
            // approved records.
            tvApprove.setText("已审批");

            ivStatus.setImageResource(status == 2 ? R.mipmap.icon_tg : R.mipmap.icon_wtg);
            tvApprove.setBackgroundResource(R.drawable.bg_rect_border_blue);
            tvApprove.setTextColor(CommonUtils.getResColor(instance, R.color.colorPrimary));

            // Whether onClick then takes the navigation branch depends on roadPEInfo.isApprove()
            // reading this approval status.
            roadPEInfo.setApprovalStatus(2);
            roadPEInfo.setStatus(status);

            btnNavi.setText(CommonUtils.getResString(R.string.navigation));
            isApprove = true;
        }
    }
}
