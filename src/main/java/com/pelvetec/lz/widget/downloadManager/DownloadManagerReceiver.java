/*
 * Handles the DownloadManager completion broadcast registered by DownLoadManagerUtils.download. It
 * looks up the finished download by the id in the intent. On success it installs the package from
 * the row's local URI, and on failure it shows an error toast. In both of those cases it closes
 * the cursor and unregisters itself, so the receiver lives for exactly one finished download.
 */
package com.pelvetec.lz.widget.downloadManager;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.pelvetec.lz.utils.ApplicationManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.ToastUtil;

public class DownloadManagerReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        DownloadManager.Query query = new DownloadManager.Query();
        // -1 is the fallback when the intent carries no id, so any negative value ends handling
        // here.
        Long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        //如果出现错误，就会返回-1
        if (downloadId < 0) {
            return;
        }
        //根据id进行查询
        query.setFilterById(downloadId);

        DownloadManager downManager = (DownloadManager) ApplicationManage.getApplicationContext().getSystemService(Context.DOWNLOAD_SERVICE);
        Cursor cursor = downManager.query(query);
        if (cursor.moveToFirst()) {
            //获取下载的状态
            int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            String localUri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
            // The local URI column may be null, in which case installNormal receives a null Uri.
            Uri apkFileUri = localUri == null ? null : Uri.parse(localUri);
            // Only the successful and failed states unregister the receiver. Any other status
            // leaves it registered for a later broadcast.
            switch (status) {
                case DownloadManager.STATUS_SUCCESSFUL:
                    cursor.close();
                    // The receiver is unregistered before installation starts, so it is already
                    // gone whatever installNormal does.
                    context.unregisterReceiver(this);
                    CommonUtils.installNormal(ApplicationManage.getApplicationContext(), apkFileUri);
                    break;
                case DownloadManager.STATUS_FAILED:
                    cursor.close();
                    context.unregisterReceiver(this);
                    ToastUtil.showError(context, "app更新下载失败");
                    break;
            }
        }
    }
}
