/*
 * Holds the string keys shared by the liveness screens, the default action list, and a static
 * application context that must be assigned before getDefaultFilePath is called, or that method
 * throws NullPointerException.
 */
package com.evrozo.liveness.motion.util;

import android.content.Context;

public class FaceConstants {

    public static final String DETECTLIST = "detectList";//动作列表
    public static final String NOTICE = "notice";
    public static final String OUTPUTTYPE = "outputtype";
    public static final String DEFAULTDETECTLIST = "BLINK MOUTH NOD YAW";//默认的动作列表
    public static final String COMPLEXITY = "comlexity";//难度

    public static final String getDefaultFilePath() {
        if (applicationContext == null) {
            throw new NullPointerException("applicationContext 为空");
        }
        // Returns the path of the app's cache directory.
        return applicationContext.getCacheDir().getPath();
    }

    public static Context applicationContext;
}
