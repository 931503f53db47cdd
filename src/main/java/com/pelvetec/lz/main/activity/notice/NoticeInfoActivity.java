/*
 * Shows one notice passed in through the intent (title, time, content) and, when it reports
 * attachments, fetches their list from the server into a RecyclerView whose loading, error and
 * retry states are driven by a status layout. A tap on a row starts a download or opens the saved
 * file, and a long tap on a downloaded row offers delete or download again. DownLoadManager
 * reports progress through one listener keyed by row position, and the handlers find that row's
 * views in three maps that downFile fills just before creating the task. annexsList is shared by
 * the adapter, the click handlers and the download callbacks, all indexed by the same position.
 */
package com.pelvetec.lz.main.activity.notice;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.Constant;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.annex.NoticeAnnexAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.homefragment.Annexs;
import com.pelvetec.lz.model.homefragment.NoticeInfo;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.EasySubscriber;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.requset.other.OtherServiceManage;
import com.pelvetec.lz.network.rxjava.TransformUtils;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.FileUtil;
import com.pelvetec.lz.utils.OpenFileUtil;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.utils.download.DownLoadManager;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.popupwindow.AnnexMorePopupwindow;
import com.liulishuo.okdownload.core.Util;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

import rx.Observable;
import rx.functions.Action1;

public class NoticeInfoActivity extends BaseActivity implements NoticeAnnexAdapter.DownLoadListenner {
    private String TAG = "down";
    private Toolbar toolbar;
    private TextView toolbarTitle;
    private NoticeInfo noticeInfo;
    private TextView tvTitle;
    private TextView tvTime;
    private TextView tvValue;
    private StatusLayoutManager statusLayoutManager;

    private RecyclerView rvAnnex;
    private NoticeAnnexAdapter annexAdapter;
    /**
     * The adapter is built with this same list object; a successful attachment request replaces
     * the field with the response list.
     */
    private List<Annexs> annexsList = new ArrayList<>();

    private DownLoadManager downLoadManager;
    /**
     * Keyed by adapter position and written in downFile before each task is created, so the
     * download callbacks can reach the views of the row that started that task.
     */
    private Map<Integer, TextView> tvDowns = new HashMap<>();
    private Map<Integer, TextView> tvSizes = new HashMap<>();
    private Map<Integer, ProgressBar> progrosss = new HashMap<>();
    /**
     * Each callback receives the position given to taskCreate; a task that reports a null position
     * is ignored by every handler here.
     */
    private DownLoadManager.DownLoadListener downLoadListener = new DownLoadManager.DownLoadListener() {
        @Override
        public void start(long id, Integer position, String url, long totalSize, String fileName) {
            if (position == null) {
                return;
            }
            // Hides the row's status text and shows its bar at zero on a 0–100 scale, matching the
            // percent values that running() later passes in.
            tvDowns.get(position).setVisibility(View.INVISIBLE);
            progrosss.get(position).setVisibility(View.VISIBLE);
            progrosss.get(position).setMax(100);
            progrosss.get(position).setProgress(0);
            annexsList.get(position).setDownStatus(Annexs.DOWNLOAD);
        }

        @Override
        public void stop(long id, Integer position, String url, long totalSize, String fileName) {

        }

        @Override
        public void cancle(long id, Integer position, String url, long totalSize, String fileName) {
            if (position == null) {
                return;
            }
            // Puts the row back to NODOWN so that a later tap on it starts a fresh download
            // through downClick.
            tvDowns.get(position).setText(CommonUtils.getResString(R.string.click_to_download));
            annexsList.get(position).setDownStatus(Annexs.NODOWN);
            annexAdapter.update(position);

        }

        @Override
        public void fail(long id, Integer position, String url, long totalSize, String fileName) {
            if (position == null) {
                return;
            }
            // DOWNERROE is handled like NODOWN in downClick, so tapping the row again retries the
            // download.
            tvDowns.get(position).setText(CommonUtils.getResString(R.string.download_failed_click_to_download_again));
            annexsList.get(position).setDownStatus(Annexs.DOWNERROE);
            annexAdapter.update(position);
        }

        @Override
        public void complete(long id, Integer position, String url, long totalSize, String fileName) {
            if (position == null) {
                return;
            }
            //保存到私有文件夹
            FileUtil.saveToPrivateFile(new File(fileName));
            tvDowns.get(position).setText(CommonUtils.getResString(R.string.open));
            annexsList.get(position).setDownStatus(Annexs.HAVEDOWN);
            // Replaces the running percent text with the final size, formatted by okdownload's
            // helper; the true flag selects 1000-based units.
            tvSizes.get(position).setText(Util.humanReadableBytes(totalSize, true));
            annexAdapter.update(position);
        }

        @Override
        public void resume(long id, Integer position, String url, long totalSize, String fileName) {

        }

        @Override
        public void running(long id, Integer position, String url, long totalSize, String fileName, String speed, int percent) {
            if (position == null) {
                return;
            }
            // For example, percent 42 with a speed string s shows "42%(s)" and moves the bar to
            // 42.
            tvSizes.get(position).setText(percent + "%(" + speed + ")");
            progrosss.get(position).setProgress(percent);
        }
    };

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_noticeinfo;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        tvTitle = findView(R.id.tv_title);
        tvTime = findView(R.id.tv_time);
        tvValue = findView(R.id.tv_value);
        toolbarTitle = findView(R.id.toolbar_title);
        rvAnnex = findView(R.id.rv_annex);
        tvAnnex = findView(R.id.tv_annex);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // May be null; initUi and data both stop early in that case, so nothing is shown or
        // requested.
        noticeInfo = (NoticeInfo) getIntent().getSerializableExtra("noticeInfo");
        downLoadManager = new DownLoadManager();
        // The listener is attached here, before any row can call downFile, so no task is created
        // without it.
        downLoadManager.init(downLoadListener);
        initUi();
        // Must run before data(): requestAnnex uses statusLayoutManager, which is only built
        // inside initRecycle.
        initRecycle();
        data();
    }

    private TextView tvAnnex;

    private void initUi() {
        initToolbar(toolbar, toolbarTitle, CommonUtils.getResString(R.string.notification_details));
        if (noticeInfo == null) {
            return;
        }
        tvTitle.setText(noticeInfo.getTitle());
        // Two-digit year pattern; for example, a creation time in March 2024 shows as 24-03-…
        // followed by the time.
        tvTime.setText(DateTimeUtil.longToString(noticeInfo.getCreateTime(), "yy-MM-dd HH:mm:ss"));
        tvValue.setText(noticeInfo.getContent());
        if (noticeInfo.getEnclosurCount() == 0) {
            tvAnnex.setVisibility(View.GONE);
        } else {
            tvAnnex.setVisibility(View.VISIBLE);
            // The count comes first and the resource string follows it, so 3 attachments gives "3"
            // plus that label.
            tvAnnex.setText(noticeInfo.getEnclosurCount() + CommonUtils.getResString(R.string.annex_number));
        }
    }

    private void data() {
        if (noticeInfo == null) {
            return;
        }
        // With no attachments no request is made, and the list and its status layout stay in their
        // initial state.
        if (noticeInfo.getEnclosurCount() <= 0) {
            return;
        }
        requestAnnex();
    }

    private void initRecycle() {
        annexAdapter = new NoticeAnnexAdapter(instance, R.layout.road_recycle_item_annex, annexsList);
        rvAnnex.setLayoutManager(new LinearLayoutManager(instance));
        rvAnnex.setItemAnimator(new DefaultItemAnimator());
        rvAnnex.setAdapter(annexAdapter);
        // The activity itself receives row taps and long taps through downClick and longClick.
        annexAdapter.setDownLoadListenner(this);

        // All three child clicks (empty, error and custom views) do the same thing: show loading
        // and request the list again.
        statusLayoutManager = StatusLayoutManageUtils.customStatusLayoutAnnex(findView(R.id.statuslayout))
                .setOnStatusChildClickListener(new OnStatusChildClickListener() {

                    @Override
                    public void onEmptyChildClick(View view) {
                        statusLayoutManager.showLoadingLayout();
                        requestAnnex();
                    }

                    @Override
                    public void onErrorChildClick(View view) {
                        statusLayoutManager.showLoadingLayout();
                        requestAnnex();
                    }

                    @Override
                    public void onCustomerChildClick(View view) {
                        statusLayoutManager.showLoadingLayout();
                        requestAnnex();
                    }
                }).build();
    }

    //附件
    private void requestAnnex() {
        statusLayoutManager.showLoadingLayout();
        OtherServiceManage.getEnclosure(
                getClass().getSimpleName(), noticeInfo.getId(),
                new HttpResultSubscriber<HttpResult<List<Annexs>>>() {
                    @Override
                    public void onSucceed(HttpResult<List<Annexs>> t) {
                        // An empty or missing list is shown as the error layout, so the user gets
                        // its retry action rather than a blank list.
                        if (t.getData() == null || t.getData().isEmpty()) {
                            statusLayoutManager.showErrorLayout();
                            return;
                        }
                        statusLayoutManager.showSuccessLayout();
                        // From here on, position lookups in longClick and in the download
                        // callbacks index into this response list.
                        annexsList = t.getData();
                        annexAdapter.updateAll(annexsList);
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                        // Calls the base handler first, then switches the view to the error layout
                        // so a retry is possible.
                        super.error(responeThrowable);
                        statusLayoutManager.showErrorLayout();
                    }
                });
    }

    @Override
    public void downClick(View layout, TextView tv, TextView tvSize, ProgressBar progress, int position, Annexs t) {
        // NODOWN and DOWNERROE start a download and only HAVEDOWN opens the file; other states are
        // ignored.
        if (t.getDownStatus() == Annexs.NODOWN || t.getDownStatus() == Annexs.DOWNERROE) {//未下载
            downFile(position, tv, tvSize, progress, t);
        } else if (Annexs.HAVEDOWN == t.getDownStatus()) {//已下载
            // A name that is not a single plain file name is not opened.
            if (!isPlainFileName(t.getEnclosureName())) {
                return;
            }
            OpenFileUtil.openFile(instance, Constant.annexsPath + "/" + t.getEnclosureName());
        }
    }

    @Override
    public void longClick(View layout, TextView tv, TextView tvSize, ProgressBar progress, int position, Annexs t) {
        // The gate reads the status from annexsList, not from the passed item, so only rows marked
        // HAVEDOWN get the popup.
        Annexs annexs = annexsList.get(position);
        if (Annexs.HAVEDOWN != annexs.getDownStatus()) {//必须是已下载的才可删除
            return;
        }
        new AnnexMorePopupwindow.Builder(instance).setOnClickListener(
                new AnnexMorePopupwindow.Builder.OnClickListener() {
                    @Override
                    public void onDeleteClick(View view) {
                        // Passes isAgain as false, so this only deletes; the download-again choice
                        // calls downFile directly without deleting first.
                        deleteAnnex(view, tv, tvSize, progress, position, t, false);
                    }

                    @Override
                    public void onAgainClick(View view) {
                        downFile(position, tv, tvSize, progress, t);
                    }
                }).show();
    }

    private void deleteAnnex(View view, TextView tv, TextView tvSize, ProgressBar progress, int position, Annexs t, boolean isAgain) {
        showLoadingDialog();
        // The file is deleted in doOnNext, and the row is updated only in onCompleted, after that
        // step has run.
        Observable.just(t)
                .doOnNext(new Action1<Annexs>() {
                    @Override
                    public void call(Annexs annexs) {
                        // A rejected name skips the deletion but still completes, so onCompleted
                        // resets the row to NODOWN anyway.
                        if (!isPlainFileName(annexs.getEnclosureName())) {
                            return;
                        }
                        FileUtil.deleteFile(new File(Constant.annexsPath + "/" + annexs.getEnclosureName()));
                    }
                }).compose(TransformUtils.<Annexs>io_main())
                .subscribe(new EasySubscriber<Annexs>() {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        dismissDialog();
                        tv.setText(CommonUtils.getResString(R.string.click_to_download));
                        annexsList.get(position).setDownStatus(Annexs.NODOWN);
                        annexAdapter.update(position);
                        if (isAgain) {
                            downFile(position, tv, tvSize, progress, t);
                        }
                    }
                });
    }


    /**
     * Accepts only a bare file name: it rejects null, empty, "." and "..", any '/' or '\\', and
     * any value that File.getName would change. For example "report.pdf" passes, while
     * "a/report.pdf" and ".." fail.
     */
    private static boolean isPlainFileName(String name) {
        if (name == null || name.isEmpty() || ".".equals(name) || "..".equals(name)) {
            return false;
        }
        return name.indexOf('/') < 0 && name.indexOf('\\') < 0
                && new File(name).getName().equals(name);
    }

    /**
     * Checks the name, registers the row's views under its position, and creates the download task
     * with that position attached so the callbacks can find the row again.
     */
    private void downFile(int position, TextView tv, TextView tvSize, ProgressBar progress, Annexs t) {
        if (!isPlainFileName(t.getEnclosureName())) {
            return;
        }
        // These entries have to be in place before taskCreate, because start() and running() read
        // them for this position.
        tvDowns.put(position, tv);
        tvSizes.put(position, tvSize);
        progrosss.put(position, progress);
        downLoadManager.taskCreate(instance, t.getEnclosureUrl(), Constant.annexsPath + t.getEnclosureName(), position);
    }
}
