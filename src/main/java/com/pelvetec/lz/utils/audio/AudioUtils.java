/*
 * Reads the duration of an audio file through MediaMetadataRetriever.
 */
package com.pelvetec.lz.utils.audio;

import android.media.MediaMetadataRetriever;

/**
 * 音频文件信息
 */
public class AudioUtils {

    /**
     * 音频时长（毫秒），读取失败返回 0
     */
    public static long getAudioFileVoiceTime(String filePath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(filePath);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The duration metadata is a string of milliseconds. A missing value, a value that
            // does not parse, or a failure to open the path all give 0.
            return duration == null ? 0 : Long.parseLong(duration);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        } finally {
            try {
                // Released in finally so the retriever is freed on every path. An error from
                // release itself is ignored, so it cannot replace the returned value.
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
