/*
 * Wraps Aria downloads and ties each one to an index chosen by the caller. taskCreate asks for the
 * media-read permissions, and create starts a task and records its returned key against that index
 * in downloadTaskList. Aria then reports task events through the listener proxy to the
 * package-private handlers. Each handler looks up the index by the entity's rowID and forwards the
 * event to the DownLoadListener. Complete, fail and cancel events remove the entry, and onClean
 * cancels every tracked task and unregisters from Aria.
 */
package com.pelvetec.lz.utils.download;

import android.content.Context;
import android.os.Handler;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.task.DownloadTask;
import com.blankj.utilcode.util.Utils;
import com.pelvetec.lz.utils.ToastUtil;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DownLoadManager {
    private DownLoadListener downLoadListener;
    /**
     * Maps the key returned by create to the caller's index. Stop and resume events leave entries
     * in place, while complete, fail and cancel events remove them.
     */
    private Map<Long, Integer> downloadTaskList = new HashMap<>();

    public void init() {
        Aria.download(this).register();
    }

    public void init(DownLoadListener downLoadListener) {
        Aria.download(this).register();
        this.downLoadListener = downLoadListener;
    }

    /**
     * Registers the given context with Aria rather than this manager, and sets no listener.
     */
    public void initActivity(Context mContext) {
        Aria.download(mContext).register();
    }

    public void initActivity(Context mContext, DownLoadListener downLoadListener) {
        Aria.download(this).register();
        this.downLoadListener = downLoadListener;
    }

    /**
     * Returns the live map rather than a copy, so any change a caller makes alters what the
     * handlers and onClean see.
     */
    public Map<Long, Integer> getDownloadTaskList() {
        return downloadTaskList;
    }

    /**
     * Creates the task only when all three media-read permissions are granted. If the grant is
     * partial or denied, a toast is shown and the permission settings page opens 1000 ms later.
     */
    public void taskCreate(Context mContext, String url, String path, final int index) {
        XXPermissions.with(mContext)
                .permission("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO",
                        "android.permission.READ_MEDIA_AUDIO")
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            create(url, path, index);
                        } else {
                            ToastUtil.showInfo(Utils.getApp(), "请先开启文件读取权限");
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    XXPermissions.startPermissionActivity(mContext, permissions);
                                }
                            }, 1000);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        ToastUtil.showInfo(Utils.getApp(), "请先开启文件读取权限");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                XXPermissions.startPermissionActivity(mContext, permissions);
                            }
                        }, 1000);
                    }
                });
    }


    /**
     * The target file path is ignored if already occupied and Aria's own permission check is
     * skipped, since the permissions were handled in taskCreate.
     */
    private void create(String url, String path, int index) {
        long key = Aria.download(this).load(url)     //读取下载地址
                .setFilePath(path) //设置文件保存的完整路径
                .ignoreFilePathOccupy()
                .ignoreCheckPermissions()
                .create();
        // A negative key means Aria could not create the task. The listener gets key -1, the
        // caller's index, 0 as the size and null for the URL and path.
        if (key < 0) {
            if (downLoadListener != null) {
                downLoadListener.fail(-1, index, null, 0, null);
            }
        }
        // This line runs for negative keys too, so a failed create still leaves an entry in the
        // map.
        downloadTaskList.put(key, index);
    }

    public void taskStop(long key) {
        Aria.download(this).load(key).stop();
    }

    public void taskResume(long key) {
        Aria.download(this).load(key).resume();
    }

    /**
     * Returns what Aria's reStart gives back; downloadTaskList is not updated with it.
     */
    public long taskReStart(long key) {
        return Aria.download(this).load(key).reStart();
    }

    public void taskCancel(long key) {
        Aria.download(this).load(key).cancel();
    }

    public void setDownLoadListener(DownLoadListener downLoadListener) {
        this.downLoadListener = downLoadListener;
    }


    /**
     * Tasks are matched to an index by getDownloadEntity().rowID, so the index is null whenever
     * that rowID is not a key in downloadTaskList. A null task is ignored.
     */
    void start(DownloadTask task) {
        if (task == null) {
            return;
        }
        if (downLoadListener != null) {
            downLoadListener.start(task.getDownloadEntity().rowID,
                    downloadTaskList.get(task.getDownloadEntity().rowID),
                    task.getKey(), task.getFileSize(), task.getFilePath());
        }
    }

    /**
     * Also passes Aria's converted speed string and the percent done as progress.
     */
    void running(DownloadTask task) {
        if (task == null) {
            return;
        }
        if (downLoadListener != null) {
            downLoadListener.running(task.getDownloadEntity().rowID,
                    downloadTaskList.get(task.getDownloadEntity().rowID),
                    task.getKey(), task.getFileSize(), task.getFilePath(), task.getConvertSpeed(), task.getPercent());
        }
    }

    void complete(DownloadTask task) {
        if (task == null) {
            return;
        }
        if (downLoadListener != null) {
            downLoadListener.complete(task.getDownloadEntity().rowID,
                    downloadTaskList.get(task.getDownloadEntity().rowID),
                    task.getKey(), task.getFileSize(), task.getFilePath());
        }
        // The entry is removed only after the listener has been called, so the listener still
        // receives the index.
        downloadTaskList.remove(task.getDownloadEntity().rowID);
    }

    void fail(DownloadTask task) {
        if (task == null) {
            return;
        }
        if (downLoadListener != null) {
            downLoadListener.fail(task.getDownloadEntity().rowID,
                    downloadTaskList.get(task.getDownloadEntity().rowID),
                    task.getKey(), task.getFileSize(), task.getFilePath());
        }
        downloadTaskList.remove(task.getDownloadEntity().rowID);
    }

    void cancle(DownloadTask task) {
        if (task == null) {
            return;
        }
        if (downLoadListener != null) {
            downLoadListener.cancle(task.getDownloadEntity().rowID,
                    downloadTaskList.get(task.getDownloadEntity().rowID),
                    task.getKey(), task.getFileSize(), task.getFilePath());
        }
        downloadTaskList.remove(task.getDownloadEntity().rowID);
    }

    /**
     * Stop and resume events keep the map entry, so events for a resumed task still resolve to the
     * same index.
     */
    void stop(DownloadTask task) {
        if (task == null) {
            return;
        }
        if (downLoadListener != null) {
            downLoadListener.stop(task.getDownloadEntity().rowID,
                    downloadTaskList.get(task.getDownloadEntity().rowID),
                    task.getKey(), task.getFileSize(), task.getFilePath());
        }
    }

    void resume(DownloadTask task) {
        if (task == null) {
            return;
        }
        if (downLoadListener != null) {
            downLoadListener.resume(task.getDownloadEntity().rowID,
                    downloadTaskList.get(task.getDownloadEntity().rowID),
                    task.getKey(), task.getFileSize(), task.getFilePath());
        }
    }

    /**
     * Every event carries the Aria key, the caller's index (null when untracked), the task key
     * passed as url, the file size and the file path.
     */
    public interface DownLoadListener {
        void start(long key, Integer index, String url, long fileSize, String filePath);

        void running(long key, Integer index, String url, long fileSize, String filePath, String KB, int progress);

        void complete(long key, Integer index, String url, long fileSize, String filePath);

        void cancle(long key, Integer index, String url, long fileSize, String filePath);

        void fail(long key, Integer index, String url, long fileSize, String filePath);

        void stop(long key, Integer index, String url, long fileSize, String filePath);

        void resume(long key, Integer index, String url, long fileSize, String filePath);
    }

    /**
     * Any exception is printed and swallowed. If it is thrown partway through the loop, the clear
     * and unRegister steps are skipped.
     */
    public void onClean() {
        try {
            for (Map.Entry<Long, Integer> entry : downloadTaskList.entrySet()) {
                taskCancel(entry.getKey());
            }
            downloadTaskList.clear();
            Aria.download(this).unRegister();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
