/*
 * Shows a titled list of attachments and downloads them with Aria, updating each row's controls as
 * tasks progress. downClick from the adapter leads to downFile, which stores the row's label, size
 * text, background view and progress bar in maps keyed by adapter position, and maps the new Aria
 * task id to that position. Aria callbacks arrive through FileInfoView$$DownloadListenerProxy and
 * resolve the position by task id to update those views. removeTasd clears both kinds of entry
 * once a task completes, fails or is cancelled. The view registers with Aria on construction and
 * unregisters when detached from the window.
 */
package com.pelvetec.lz.widget.fileView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.task.DownloadTask;
import com.pelvetec.lz.Constant;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.annex.UpdateInfoAnnexAdapter;
import com.pelvetec.lz.model.homefragment.Annexs;
import com.pelvetec.lz.network.callback.EasySubscriber;
import com.pelvetec.lz.network.rxjava.TransformUtils;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.FileUtil;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.popupwindow.AnnexMorePopupwindow;
import com.liulishuo.okdownload.core.Util;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

public class FileInfoView extends LinearLayout implements OnNoDoubleClickLisetener, UpdateInfoAnnexAdapter.DownLoadListenner {

    private View view;

    private TextView tvTitle;
    private RecyclerView rvAnnex;

    private UpdateInfoAnnexAdapter annexAdapter;
    private List<Annexs> annexList = new ArrayList<>();

    private Subscriber subscriber;

    /**
     * Task id to adapter position. Callbacks whose task id is missing from this map are ignored,
     * which is how callbacks for removed tasks are silenced.
     */
    private Map<Long, Integer> downloadTaskList = new HashMap<>();
    /**
     * The per-row view maps below are keyed by adapter position, filled by downFile and emptied by
     * removeTasd.
     */
    private Map<Integer, TextView> tvDowns = new HashMap<>();
    private Map<Integer, TextView> tvSizes = new HashMap<>();
    private Map<Integer, View> bgViews = new HashMap<>();
    private Map<Integer, ProgressBar> progrosss = new HashMap<>();

    public FileInfoView(Context context) {
        this(context, null);
    }

    public FileInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public FileInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Registering here means task callbacks can reach this view as soon as it exists;
        // onDetachedFromWindow undoes it.
        Aria.download(this).register();
        view = LayoutInflater.from(getContext()).inflate(R.layout.road_view_file_info, this);
        initFindView();
        initView();
        initRecycle();
    }

    private void initFindView() {
        tvTitle = view.findViewById(R.id.tv_title);
        rvAnnex = view.findViewById(R.id.rv_annex);
    }

    private void initView() {

    }

    private void initRecycle() {
        //附件设置
        annexAdapter = new UpdateInfoAnnexAdapter(getContext(), R.layout.road_recycle_item_info_annex, annexList);
        rvAnnex.setLayoutManager(new LinearLayoutManager(getContext()));
        rvAnnex.setItemAnimator(new DefaultItemAnimator());
        rvAnnex.setAdapter(annexAdapter);
        annexAdapter.setDownLoadListenner(this);
    }

    /**
     * Copies the items into the owned list, whose indices are the positions used as keys in every
     * map and by annexList.get in the callbacks.
     */
    public void setAnnexList(List<Annexs> annexList) {
        this.annexList.clear();
        this.annexList.addAll(annexList);
        annexAdapter.updateAll(annexList);
    }

    public void setTitle(String title) {
        if (title == null) {
            return;
        }
        tvTitle.setText(title);
    }

    public void setTitle(String title, @ColorRes int colorRes) {
        if (title == null) {
            return;
        }
        tvTitle.setText(title);
        tvTitle.setTextColor(CommonUtils.getResColor(getContext(), colorRes));
    }

    public void setTitle(String title, @DrawableRes int backgroundColor, float paddingLeft, float paddingTop, float paddingRight, float paddingBottom) {
        if (title == null) {
            return;
        }
        tvTitle.setText(title);
        tvTitle.setBackgroundResource(backgroundColor);
        tvTitle.setPadding((int) paddingLeft, (int) paddingTop, (int) paddingRight, (int) paddingBottom);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    @Override
    public void downClick(View v, TextView tvDown, TextView tvSize, View bgPercent, ProgressBar progressBar, int position, Annexs annexs) {
        downFile(position, tvDown, tvSize, bgPercent, progressBar, annexs);
    }

    @Override
    public void longClick(View v, TextView tvDown, TextView tvSize, View bgPercent, ProgressBar progressBar, int position, Annexs annexs) {
        // Only an item whose download status equals 2 opens the delete/redownload popup; long
        // presses on other items do nothing.
        Annexs bean = annexList.get(position);
        int flags = bean.getDownStatus();
        if (2 != flags) {
            return;
        }
        new AnnexMorePopupwindow.Builder(getContext())
                .setOnClickListener(new AnnexMorePopupwindow.Builder.OnClickListener() {
                    @Override
                    public void onDeleteClick(View popupwindow) {
                        // false deletes the file only. onAgainClick passes true, which deletes the
                        // file and then starts the download again.
                        deleteAnnex(popupwindow, tvDown, tvSize, bgPercent, progressBar, position, annexs, false);
                    }

                    @Override
                    public void onAgainClick(View popupwindow) {
                        deleteAnnex(popupwindow, tvDown, tvSize, bgPercent, progressBar, position, annexs, true);
                    }
                })
                .show();
        return;
    }


    @Override
    public void cancleDown(View v, int position, Annexs annexs) {
        // Reverse lookup over the id-to-position map for the task of this row. If no task is
        // recorded for the position, the method does nothing.
        Long id = null;
        for (Map.Entry<Long, Integer> entry : downloadTaskList.entrySet()) {
            if (entry.getValue() == position) {
                id = entry.getKey();
                break;
            }
        }
        if (id != null) {
            Aria.download(this).load(id).cancel();
            TextView tvDown = tvDowns.get(position);
            if (tvDown != null) {
                tvDown.setText(CommonUtils.getResString(R.string.download));
            }
            // After cancelling, the row is reset to the not-downloaded state and the partial file
            // is deleted.
            annexs.setDownStatus(Annexs.NODOWN);
            annexAdapter.update(position);
            String name = annexFileName(annexs.getEnclosureName());
            if (name != null) {
                FileUtil.deleteFile(new File(Constant.annexsPath + name));
            }
            // Dropping the bookkeeping makes any later callback for this task id a no-op.
            removeTasd(position, id);
        }
    }

    private void deleteAnnex(View v, final TextView tvDown, final TextView tvSize,
                             View bgPercent, final ProgressBar progressBar, final int position, final Annexs annexs,
                             final boolean isAgain) {
        // Deletion runs in doOnNext, before onCompleted updates the row. A redownload therefore
        // starts only after the old file is removed.
        Observable.just(annexs)
                .doOnNext(new Action1<Annexs>() {
                    @Override
                    public void call(Annexs bean) {
                        String name = annexFileName(bean.getEnclosureName());
                        if (name == null) {
                            return;
                        }
                        File file = new File(Constant.annexsPath + "/" + name);
                        FileUtil.deleteFile(file);
                    }
                })
                .compose(TransformUtils.io_main())
                .subscribe(setSubscriber(new EasySubscriber<Annexs>() {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        tvDown.setText(CommonUtils.getResString(R.string.download));
                        if (isAgain) {
                            // For a redownload the status is set first, and downFile reuses the
                            // same row views.
                            annexs.setDownStatus(Annexs.DOWNLOAD);
                            downFile(position, tvDown, tvSize, bgPercent
                                    , progressBar, annexs);
                        } else {
                            annexs.setDownStatus(Annexs.NODOWN);
                        }
                    }
                }));
    }


    /**
     * Keeps only the latest subscriber. A later call replaces the earlier one, so onDestry can
     * cancel only the most recent deletion.
     */
    public Subscriber setSubscriber(Subscriber subscriber) {
        this.subscriber = subscriber;
        return subscriber;
    }

    /**
     * Reduces an attachment name to its last path segment; for example, "docs/a/report.pdf"
     * becomes "report.pdf". An empty segment, "." or ".." yields null, which callers treat as
     * unusable. A null name returns the literal string "null".
     */
    private static String annexFileName(String name) {
        if (name == null) {
            return "null";
        }
        String fileName = new File(name).getName();
        if (fileName.isEmpty() || ".".equals(fileName) || "..".equals(fileName)) {
            return null;
        }
        return fileName;
    }

    private void downFile(int position, TextView tvDown, TextView tvSize, View bgPercent, ProgressBar
            progressBar, Annexs bean) {
        // An unusable name marks the row failed without creating any Aria task.
        String fileName = annexFileName(bean.getEnclosureName());
        if (fileName == null) {
            tvDown.setText(CommonUtils.getResString(R.string.failure));
            bean.setDownStatus(Annexs.DOWNERROE);
            annexAdapter.update(position);
            return;
        }
        // The row's views are recorded before the task is created, so they are already present
        // when the start callback looks them up.
        tvDowns.put(position, tvDown);
        tvSizes.put(position, tvSize);
        bgViews.put(position, bgPercent);
        progrosss.put(position, progressBar);
        // The returned id is the key that callbacks match through task.getDownloadEntity().rowID.
        long taskId = Aria.download(this)
                .load(bean.getEnclosureUrl())     //读取下载地址
                .setFilePath(Constant.annexsPath + fileName) //设置文件保存的完整路径
                .create();   //启动下载
        downloadTaskList.put(taskId, position);
    }

    /**
     * Start callback. It hides the label, shows the progress bar and background at 0 of 100, shows
     * the file size, and marks the item as downloading.
     */
    protected void start(DownloadTask task) {
        long taskId = task.getDownloadEntity().rowID;
        Integer numbltaskId = downloadTaskList.get(taskId);
        if (numbltaskId == null) {
            return;
        }
        tvDowns.get(numbltaskId).setVisibility(View.INVISIBLE);
        progrosss.get(numbltaskId).setVisibility(View.VISIBLE);
        bgViews.get(numbltaskId).setVisibility(View.VISIBLE);
        progrosss.get(numbltaskId).setMax(100);
        progrosss.get(numbltaskId).setProgress(0);
        tvSizes.get(numbltaskId).setText(Util.humanReadableBytes(task.getFileSize(), true));
        annexList.get(numbltaskId).setDownStatus(Annexs.DOWNLOAD);
    }

    protected void running(DownloadTask task) {
        long taskId = task.getDownloadEntity().rowID;
        Integer numbltaskId = downloadTaskList.get(taskId);
        if (numbltaskId == null) {
            return;
        }
        // Shows the size followed by Aria's formatted speed in parentheses. Progress uses the task
        // percentage, which matches the maximum of 100 set in start.
        tvSizes.get(numbltaskId).setText(Util.humanReadableBytes(task.getFileSize(), true) +
                "(" + task.getConvertSpeed() + ")");
        progrosss.get(numbltaskId).setProgress(task.getPercent());
    }

    void taskComplete(DownloadTask task) {
        long taskId = task.getDownloadEntity().rowID;
        Integer numbltaskId = downloadTaskList.get(taskId);
        if (numbltaskId == null) {
            return;
        }
        File file = new File(task.getFilePath());
        // Hands the finished file to FileUtil.saveToPrivateFile, then switches the row label to
        // open and marks the item downloaded.
        FileUtil.saveToPrivateFile(file);
        tvDowns.get(numbltaskId).setText(CommonUtils.getResString(R.string.open));
        tvSizes.get(numbltaskId).setText(Util.humanReadableBytes(task.getFileSize(), true));
        annexList.get(numbltaskId).setDownStatus(Annexs.HAVEDOWN);
        annexAdapter.update(numbltaskId);
        removeTasd(numbltaskId, taskId);
    }

    /**
     * fail and stop behave the same way: the row is marked failed, the file at the task path is
     * deleted, and the bookkeeping is removed.
     */
    void fail(DownloadTask task) {
        if (task == null) {
            return;
        }
        long taskId = task.getDownloadEntity().rowID;
        Integer numbltaskId = downloadTaskList.get(taskId);
        if (numbltaskId == null) {
            return;
        }
        tvDowns.get(numbltaskId).setText(CommonUtils.getResString(R.string.failure));
        annexList.get(numbltaskId).setDownStatus(Annexs.DOWNERROE);
        annexAdapter.update(numbltaskId);
        File file = new File(task.getFilePath());
        FileUtil.deleteFile(file);
        removeTasd(numbltaskId, taskId);
    }

    void stop(DownloadTask task) {
        if (task == null) {
            return;
        }
        long taskId = task.getDownloadEntity().rowID;
        Integer numbltaskId = downloadTaskList.get(taskId);
        if (numbltaskId == null) {
            return;
        }
        tvDowns.get(numbltaskId).setText(CommonUtils.getResString(R.string.failure));
        annexList.get(numbltaskId).setDownStatus(Annexs.DOWNERROE);
        annexAdapter.update(numbltaskId);
        File file = new File(task.getFilePath());
        FileUtil.deleteFile(file);
        removeTasd(numbltaskId, taskId);
    }

    /**
     * Both keys are needed because downloadTaskList is keyed by task id while the view maps are
     * keyed by position.
     */
    private void removeTasd(int numbltaskId, long taskId) {
        downloadTaskList.remove(taskId);
        tvDowns.remove(numbltaskId);
        tvSizes.remove(numbltaskId);
        bgViews.remove(numbltaskId);
        progrosss.remove(numbltaskId);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops Aria callbacks once the view leaves the window, since the maps would otherwise
        // keep receiving updates for detached rows.
        Aria.download(this).unRegister();
        super.onDetachedFromWindow();
    }

    /**
     * Not called from onDetachedFromWindow, so the host must call it to cancel a pending deletion
     * subscription.
     */
    public void onDestry() {
        if (subscriber != null && !subscriber.isUnsubscribed()) {
            subscriber.unsubscribe();
        }
    }
}
