/*
 * Subclasses JPush's message receiver without overriding any callback, and holds only a log
 * pattern, a tag, a static counter and a PushMessage.
 */
package com.pelvetec.lz.push;

import cn.jpush.android.service.JPushMessageReceiver;

import com.pelvetec.lz.push.message.PushMessage;

public class TPushReceiver extends JPushMessageReceiver {

    public static final String LOG_LINE = "-------%s-------";
    private static final String TAG = "TPushReceiver";
    private static int times = 0;
    private PushMessage pushMessage = new PushMessage();

}
