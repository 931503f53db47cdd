// Stand-in for the iFlytek speech SDK (not served): SpeechUtility, keeps the start-up parameters
// ("key=value,key=value"). No speech service is behind it.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
    private static volatile SpeechUtility utility;

    private final String params;

    private SpeechUtility(String params) {
        this.params = params;
    }

    public static synchronized SpeechUtility createUtility(Context context, String params) {
        utility = new SpeechUtility(params);
        return utility;
    }
}
