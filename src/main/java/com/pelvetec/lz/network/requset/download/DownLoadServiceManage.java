/*
 * Starts okdownload tasks for APK files and turns byte offsets into progress-bar values.
 * APKDownLoad builds and enqueues a task whose callbacks go to the given listener, and
 * calcProgressToView scales the offsets those callbacks report.
 */
package com.pelvetec.lz.network.requset.download;

import com.liulishuo.okdownload.DownloadListener;
import com.liulishuo.okdownload.DownloadTask;

import java.io.File;

public class DownLoadServiceManage {
    /**
     * 下载apk
     */
    public static DownloadTask APKDownLoad(String url, String path, String fileName,
                                                DownloadListener listener) {
        DownloadTask downloadTask = null;
        try {
            downloadTask = new DownloadTask.Builder(url, new File(path))
                    .setFilename(fileName)
                    // the minimal interval millisecond for callback progress
                    .setMinIntervalMillisCallbackProcess(   16)
                    // do re-download even if the task has already been completed in the past.
                    .setPassIfAlreadyCompleted(false)
                    .build();
            downloadTask.enqueue(listener);

        } catch (Exception e) {
            e.printStackTrace();
            // Any exception while building or enqueuing makes the method return null, so callers
            // must null-check the task before using it.
            return null;
        }
        return downloadTask;
    }

    /**
     * 计算进度条比例
     */
    public static int calcProgressToView(float maxProgress, long currentOffset, long totalLength) {
        // The cast before dividing avoids integer division: offset 512 of 2048 gives 0.25, and
        // times a max of 100 gives 25. A totalLength of 0 gives Infinity or NaN, which the int
        // cast turns into Integer.MAX_VALUE or 0.
        float percent = (float) currentOffset / totalLength;
        return (int) (percent * maxProgress);
    }
}
