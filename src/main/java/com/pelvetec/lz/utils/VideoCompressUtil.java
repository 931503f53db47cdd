/*
 * Shrinks local videos larger than 10 MB with SiliCompressor, writing to Constant.videoCachePath
 * and returning the output path. It returns the original path when the file is small or any step
 * fails. videosCompress maps a list through it. videoCompress is synchronized on the class, so
 * only one compression runs at a time.
 */
package com.pelvetec.lz.utils;

import android.media.MediaMetadataRetriever;
import android.util.Log;

import com.blankj.utilcode.util.Utils;
import com.pelvetec.lz.Constant;
import com.iceteck.silicompressorr.SiliCompressor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 视频压缩类
 *
 */
public class VideoCompressUtil {

    public static synchronized String videoCompress(String localPath) {
        try {
            File file = new File(localPath);
            // Size in KB, rounded up by adding 1; for example, 10,240,000 bytes gives 10001 KB,
            // which is within the 10240 KB limit and is returned as is. A missing file has length
            // 0, so it also comes back unchanged.
            long fileSize = file.length() / 1024 + 1;
            //判断视频是否大于10m 则进行压缩
            if (fileSize <= 1024 * 10) {
                return localPath;
            }
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            try {
                mmr.setDataSource(localPath);
                String width = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                String height = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                String rotationStr = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
                // A missing metadata value makes Integer.valueOf throw; the inner catch takes it,
                // and the original path is returned.
                Integer rotation = Integer.valueOf(rotationStr);
                String bitrate = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
                int bitrateInt = Integer.valueOf(bitrate);
                // Targets half the source bitrate, so 8,000,000 becomes 4,000,000; a zero bitrate
                // stays zero.
                if (bitrateInt != 0) {
                    bitrateInt = bitrateInt / 2;
                }
                int videoWidth = Integer.valueOf(width);
                int videoHeight = Integer.valueOf(height);
                int max;
                int min;
                // Landscape sources get 1280 by 720 bounds and all others get 720 by 1280; a
                // square video takes the portrait branch.
                if (videoWidth > videoHeight) {
                    max = 1280;
                    min = 720;
                } else {
                    max = 720;
                    min = 1280;
                }
                String compressVideo = SiliCompressor.with(Utils.getApp()).compressVideo(localPath, Constant.videoCachePath, max, min, bitrateInt);
                return compressVideo;
            } catch (Exception e) {
            } finally {
                // The retriever is released on both success and failure, before the method falls
                // through to returning the original path.
                mmr.release();
            }

        } catch (Throwable throwable) {
            //压缩失败 返回原路径
            Log.d("videoCompress", "压缩失败");
        }
        return localPath;
    }

    /**
     * Returns a list of the same size and order as the input, with each entry either a compressed
     * path or the original.
     */
    public static List<String> videosCompress(List<String> localPath) {
        List<String> strings = new ArrayList<>();
        for (String s : localPath) {
            try {
                strings.add(VideoCompressUtil.videoCompress(s));
            } catch (Throwable e) {
                strings.add(s);
            }
        }
        return strings;
    }

}
