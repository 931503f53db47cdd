/*
 * Lets download code report progress and failures from any thread, while subclasses receive them
 * on the thread that created the listener. progress() and fail() pack their values into a Message
 * with a Bundle and send it to an internal Handler. Its handleMessage unpacks the values and calls
 * onProgress or onFail.
 */
package com.pelvetec.lz.network.download;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

/*
简单下载监听接口
 */
public abstract class JsDownloadListener {
    private int progress;

//    handler请求数据后传回数据回调
    Handler handler = new Handler() {
        // The no-argument Handler constructor binds to the Looper of the thread that builds this
        // listener, so the callbacks run there. Building the listener on a thread without a Looper
        // throws.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String errorInfo;
            // what 0 carries progress and what 1 carries an error text; any other code is ignored.
            switch (msg.what) {

                // 进度回调
                case 0:
                    onProgress(msg.getData().getInt("progress"), msg.getData().getLong("bytesRead"), msg.getData().getLong("contentLength"));
                    break;

                // 失败回调
                case 1:

                    errorInfo = msg.getData().getString("errorInfo");
                    onFail(errorInfo);
                    break;

            }

        }
    };

    /**
     * 下载进度显示
     */
    public void progress(int progress, long bytesRead, long contentLength) {
//      建立Message封装下载进度变量
        Message message = new Message();
        // The what value and the Bundle keys must match the ones handleMessage reads for case 0.
        message.what = 0;
        Bundle bundle = new Bundle();
        bundle.putInt("progress", progress);
        bundle.putLong("bytesRead", bytesRead);
        bundle.putLong("contentLength", contentLength);
        message.setData(bundle);
//        发送封装好下载进度参数的message
        handler.sendMessage(message);
    }

    /**
     * 网络请求失败
     */
    public void fail(String errorInfo) {
//        建立Message封装网络请求失败参数
        Message message = new Message();
        // what 1 and the "errorInfo" key pair with the failure branch of handleMessage.
        message.what = 1;
        Bundle bundle = new Bundle();
        bundle.putString("errorInfo", errorInfo);
        message.setData(bundle);
//        发送封装好网络请求失败的message
        handler.sendMessage(message);

    }

    public abstract void onProgress(int progress, long bytesRead, long contentLength);

    public abstract void onFail(String errorInfo);

}
