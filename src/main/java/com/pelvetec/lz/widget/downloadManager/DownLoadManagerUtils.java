/*
 * Downloads an update package through the system DownloadManager. download builds the request with
 * getRequest, enqueues it, stores the returned id in shared preferences under
 * SP_DOWNLOAD_UPDATE_APK_ID, and registers a DownloadManagerReceiver for the completion broadcast.
 * getBytesAndStatus can be polled with that id to read progress and status from a DownloadManager
 * query cursor and pass them to an OnDownloadListener.
 */
package com.pelvetec.lz.widget.downloadManager;

import android.app.DownloadManager;
import android.content.Context;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import com.pelvetec.lz.R;
import com.pelvetec.lz.utils.ApplicationManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.preferencesUtil.SharedPreferencesHelper;

public class DownLoadManagerUtils {
    /**
     * Preferences key under which download stores the id returned by enqueue, so the id outlives
     * the call that started the download.
     */
    public static final String SP_DOWNLOAD_UPDATE_APK_ID = "download_update_apk_id";

    public static DownloadManager.Request getRequest(String apkUrl) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(apkUrl));
        request.setAllowedOverRoaming(true);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        request.setTitle(CommonUtils.getResString(R.string.app_name) + "下载");
        request.setDescription("正在下载...");
        // The file goes into the app's external files Downloads directory under the name "lz". The
        // completion receiver does not rely on this path; it reads the real location from
        // COLUMN_LOCAL_URI.
        request.setDestinationInExternalFilesDir(ApplicationManage.getApplicationContext(),
                Environment.DIRECTORY_DOWNLOADS, "lz");
        return request;
    }

    public static void download(String apkUrl, OnDownloadListener mDownloadListener) {
        DownloadManager.Request request = getRequest(apkUrl);
        DownloadManager downManager = (DownloadManager) ApplicationManage.getApplicationContext().getSystemService(Context.DOWNLOAD_SERVICE);
        // enqueue starts the transfer asynchronously and returns the id that every later query
        // filters on.
        long id = downManager.enqueue(request);
        //保存id
        SharedPreferencesHelper.getInstance().saveData(SP_DOWNLOAD_UPDATE_APK_ID, id);
        //注册广播接收者，监听下载状态
        ApplicationManage.getApplicationContext().registerReceiver(new DownloadManagerReceiver(),
                new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    /**
     * Returns {downloaded bytes, total bytes, status}. When the query finds no row, the defaults
     * {-1, -1, 0} come back and the listener is not called. A null manager is replaced by the
     * system service.
     */
    public static int[] getBytesAndStatus(DownloadManager downloadManager,Long downloadId,OnDownloadListener mDownloadListener) {
        if (null == downloadManager) {
            downloadManager = (DownloadManager) ApplicationManage.getApplicationContext().getSystemService(Context.DOWNLOAD_SERVICE);
        }
        int[] bytesAndStatus = new int[]{-1, -1, 0};
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
        Cursor c = null;
        try {
            c = downloadManager.query(query);
            if (c != null && c.moveToFirst()) {
                //当前的下载量
                bytesAndStatus[0] = c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                //总大小
                bytesAndStatus[1] = c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                //下载的状态
                bytesAndStatus[2] = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
                // The listener receives total first and downloaded second, which is the reverse of
                // the array order.
                if (mDownloadListener != null)
                    mDownloadListener.onProgressChange(bytesAndStatus[1], bytesAndStatus[0],
                            bytesAndStatus[2]);
            }
        } finally {
            c.close();
        }
        return bytesAndStatus;
    }


    /**
     * total and download are int, because getBytesAndStatus reads both columns with getInt.
     */
    public interface OnDownloadListener {
        void onProgressChange(int total, int download, int status);
    }
}
