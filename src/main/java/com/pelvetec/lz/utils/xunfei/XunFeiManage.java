/*
 * Holds one lazily created, process-wide object that registers the speech SDK through
 * SpeechUtility. createUtility passes the app id and engine mode as a single parameter string of
 * the form appid=<APPID>,engine_mode=mac.
 */
package com.pelvetec.lz.utils.xunfei;

import android.content.Context;

import com.iflytek.cloud.SpeechUtility;

public class XunFeiManage {
    private String APPID = "YOUR_XUNFEI_APPID";
    private String ENGINE_MODE = "mac";


    /**
     * volatile so that the double-checked lock in getInstance publishes the fully built object to
     * other threads.
     */
    private volatile static XunFeiManage xunFeiManage;

    public static XunFeiManage getInstance() {
        if (xunFeiManage == null) {
            synchronized (XunFeiManage.class) {
                if (xunFeiManage == null) {
                    xunFeiManage = new XunFeiManage();
                }
            }
        }
        return xunFeiManage;
    }

    public void createUtility(Context context) {
        SpeechUtility.createUtility(context, "appid=" + APPID + ",engine_mode=" + ENGINE_MODE);

    }


}
