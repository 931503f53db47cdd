// Stand-in for Tencent IM SDK com.tencent.imsdk.TIMSdkConfig (com.tencent.imsdk:imsdk is native code for Android
// only and talks to Tencent's IM servers, so it is not on the class path).
package com.tencent.imsdk;

/** The IM app id and log settings used at init; each setter returns this config. */
public class TIMSdkConfig {
    private final int sdkAppId;
    private boolean logPrint;
    private int logLevel;
    private String logPath;

    public TIMSdkConfig(int sdkAppId) {
        this.sdkAppId = sdkAppId;
    }

    public TIMSdkConfig enableLogPrint(boolean enable) {
        this.logPrint = enable;
        return this;
    }

    public TIMSdkConfig setLogLevel(int level) {
        this.logLevel = level;
        return this;
    }

    public TIMSdkConfig setLogPath(String path) {
        this.logPath = path;
        return this;
    }

    public int getSdkAppId() {
        return sdkAppId;
    }
}
