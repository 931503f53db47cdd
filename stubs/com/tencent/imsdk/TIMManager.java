// Stand-in for Tencent IM SDK com.tencent.imsdk.TIMManager (com.tencent.imsdk:imsdk is native code for Android
// only and talks to Tencent's IM servers, so it is not on the class path). Init is local bookkeeping only:
// it records the config and the inited state; no IM server is reached.
package com.tencent.imsdk;

import android.content.Context;

public class TIMManager {
    private static final TIMManager INSTANCE = new TIMManager();
    private TIMSdkConfig config;

    private TIMManager() {
    }

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    /** Returns 0 on success; a missing context or config (or an app id of 0) gives 1 and leaves it un-inited. */
    public synchronized int init(Context context, TIMSdkConfig config) {
        if (context == null || config == null || config.getSdkAppId() == 0) return 1;
        this.config = config;
        return 0;
    }

    public synchronized boolean isInited() {
        return config != null;
    }

    public synchronized int unInit() {
        config = null;
        return 0;
    }
}
