/*
 * Prepares the JianXiCamera small-video recorder: initSmallVideo points its video cache at
 * Constant.SMALL_VIDEO_PATH and then initializes it with that same path. The class has only this
 * static method and keeps no state of its own.
 */
package com.pelvetec.lz.utils;

import android.os.Environment;

import com.pelvetec.lz.Constant;
import com.mabeijianxi.smallvideorecord2.DeviceUtils;
import com.mabeijianxi.smallvideorecord2.JianXiCamera;

import java.io.File;

public class SmallVideoManage {

    public static void initSmallVideo() {
        // 配置录制小视频的目录
        File dCIM = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        if (DeviceUtils.isZte()) {
            JianXiCamera.setVideoCachePath(Constant.SMALL_VIDEO_PATH);
        } else {
            JianXiCamera.setVideoCachePath(Constant.SMALL_VIDEO_PATH);

        }


        JianXiCamera.initialize(false, Constant.SMALL_VIDEO_PATH);
    }
}
