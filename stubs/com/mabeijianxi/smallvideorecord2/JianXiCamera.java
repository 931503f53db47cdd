// Stand-in for small-video-record2 (not served): recorder settings.
// There is no recorder here; the settings are only kept.
package com.mabeijianxi.smallvideorecord2;

import java.io.File;

public class JianXiCamera {
    private static String videoCachePath;
    private static boolean debug;
    private static String logPath;

    /** Sets the directory recorded videos go to, creating it when missing. */
    public static void setVideoCachePath(String path) {
        videoCachePath = path;
        File dir = new File(path);
        if (!dir.exists()) dir.mkdirs();
    }

    /** Initialises the recorder: debug logging on or off, and where logs go. */
    public static void initialize(boolean isDebug, String path) {
        debug = isDebug;
        logPath = path;
    }

    public static String getVideoCachePath() {
        return videoCachePath;
    }
}
