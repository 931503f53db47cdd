/*
 * Handles the system picture-in-picture mode for the call activity and picks which stream the
 * small window shows. isSupportPictureInPicture gates entry on the OS version and a device
 * feature. enterPictureInPictureMode sets the window's aspect ratio from the stream size.
 * getMiniCellVideoInfo asks getActiveLayoutInfo for the best remote stream by a fixed priority
 * order, and falls back to the local stream when that returns null.
 */
package com.jalrovik.uisdk.view.picture;

import android.app.PictureInPictureParams;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Rational;

import com.ainemo.sdk.otf.VideoInfo;
import com.jalrovik.uisdk.XyCallActivity;
import com.jalrovik.uisdk.utils.TextUtils;

import java.util.List;

/** 使用{@link PictureInPictureParams}画中画参数模式 */
public class PictureInPictureManager {

    private final XyCallActivity callActivity;

    public PictureInPictureManager(XyCallActivity activity) {
        this.callActivity = activity;
    }

    /** 判断当前设备是否支持画中画模式 */
    public boolean isSupportPictureInPicture(Context context) {
        // Android 7.0及以上支持
        boolean isSupported = false;
        // Support needs both the picture-in-picture system feature and API 26 or later, so a
        // device on API 24 or 25 reports false even when it has the feature.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            isSupported = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)
                    && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
        }
        return isSupported;
    }

    /** 进入画中画模式，宽大于高时宽高比为16比9，否则为9比16 */
    public void enterPictureInPictureMode(VideoInfo layoutInfo) {
        if (null == layoutInfo) return;

        // Android 8.0及以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            PictureInPictureParams.Builder builder = new PictureInPictureParams.Builder();
            Rational rational;
            // Only a strictly wider stream gets landscape: 1280x720 gives 16:9, while 720x1280 and
            // a square 720x720 both give 9:16.
            if (layoutInfo.getVideoWidth() > layoutInfo.getVideoHeight()) {
                rational = new Rational(16, 9);
            } else {
                rational = new Rational(9, 16);
            }
            builder.setAspectRatio(rational);
            // 小窗口模式
            callActivity.enterPictureInPictureMode(builder.build());
        }
    }

    /** 本地视频和远端视频地位对等，找不到合适的远端视频时显示本地视频 */
    public VideoInfo getMiniCellVideoInfo(
            List<VideoInfo> mRemoteVideoInfos,
            VideoInfo mLocalVideoInfo,
            String mChairmanTerminalId,
            VideoInfo mFullScreenInfo) {
        // With no full-screen stream the id is empty, which makes getActiveLayoutInfo skip its
        // full-screen step.
        String currentTerminalID = mFullScreenInfo == null ? "" : mFullScreenInfo.getRemoteID();
        VideoInfo videoInfo =
                getActiveLayoutInfo(
                        mRemoteVideoInfos, mLocalVideoInfo, mChairmanTerminalId, currentTerminalID);
        // getActiveLayoutInfo returns null only for a null or empty remote list, so the local
        // stream is used exactly then; the result is still null if the local info is also null.
        if (videoInfo == null) {
            videoInfo = mLocalVideoInfo;
        }
        return videoInfo;
    }

    /** 优先级：共享 > 主席 > 全屏 > 发言人 */
    public VideoInfo getActiveLayoutInfo(
            List<VideoInfo> list,
            VideoInfo localVideoInfo,
            String mChairmanTerminalId,
            String currentTerminalID) {
        // An empty remote list returns null here even if the local stream matches
        // currentTerminalID; the local fallback is left to the caller.
        if (list == null || list.size() == 0) {
            return null;
        }
        // 共享模式，先展示共享
        for (VideoInfo info : list) {
            // Entries are checked in list order, so the first content entry wins even over the
            // chairman.
            if (info.isContent()) {
                return info;
            }
        }

        // 优先显示主席图像
        if (TextUtils.isNotEmpty(mChairmanTerminalId)) {
            for (VideoInfo info : list) {
                // The id is compared by equals against each remote id; an empty or null chairman
                // id skips this step entirely.
                if (mChairmanTerminalId.equals(info.getRemoteID())) {
                    return info;
                }
            }
        }

        // A remote entry with this id wins over local. localVideoInfo is checked only when no
        // remote entry matches, and a null localVideoInfo is skipped.
        if (TextUtils.isNotEmpty(currentTerminalID)) {
            for (VideoInfo info : list) {
                if (currentTerminalID.equals(info.getRemoteID())) {
                    return info;
                }
            }

            // 本地全屏
            if (localVideoInfo != null && currentTerminalID.equals(localVideoInfo.getRemoteID())) {
                return localVideoInfo;
            }
        }

        // auto active speaker
        for (VideoInfo info : list) {
            // Again the first entry flagged as active speaker in list order is returned.
            if (info.isActiveSpeaker()) {
                return info;
            }
        }

        if (list.size() > 0) {
            // When nothing matched, e.g. no content, chairman, full-screen or speaker, the first
            // remote entry is shown.
            return list.get(0); // 否则返回第一个
        }
        return null;
    }
}
