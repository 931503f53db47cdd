/*
 * Int codes for the four call screens (receiving or dialling, video or voice), string status tags,
 * and source-only annotations that limit parameters to those values, plus two predicates that
 * classify a screen code.
 */
package com.pelvetec.lz.chat.jmrtc.utils;

import androidx.annotation.IntDef;
import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class JMRTCUtil {


    /**
     * Media-kind codes, kept separate from the four screen codes below.
     */
    public final static int VEDIO = 2;
    public final static int VOICE = 1;

    public final static int vedioReceive = 1;//接听视频
    public final static int vedioDial = 2;//拨出视频
    public final static int voiceReceive = 3;//接听语音
    public final static int voiceDial = 4;//拨出语音


    public final static String VEDIO_DIAL_RUN = "VEDIO_DIAL_RUN";//正在拨打
    public final static String VOICE_DIAL_RUN = "VOICE_DIAL_RUN";//正在拨打

    public final static String VEDIO_DIAL_HANG_UP = "VEDIO_DIAL_RUN";//挂断
    public final static String VOICE_DIAL_HANG_UP = "VOICE_DIAL_RUN";//挂断

    public final static String VEDIO_DIAL_NOT_CONNECT = "VEDIO_DIAL_NOT_CONNECT";//未接听
    public final static String VOICE_DIAL_NOT_CONNECT = "VOICE_DIAL_NOT_CONNECT";//未接听


    @IntDef({vedioReceive, vedioDial, voiceReceive, voiceDial})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {

    }

    @Retention(RetentionPolicy.SOURCE)
    @StringDef({VEDIO_DIAL_RUN, VOICE_DIAL_RUN

    })
    public @interface VedioPhoneType {
    }

    @Retention(RetentionPolicy.SOURCE)
    @StringDef({VEDIO_DIAL_HANG_UP, VOICE_DIAL_HANG_UP,
            VEDIO_DIAL_NOT_CONNECT, VOICE_DIAL_NOT_CONNECT
    })
    public @interface VedioPhoneStatus {
    }

    /**
     * True only for 2 and 4, the outgoing codes; any other int, including values outside the four
     * codes, gives false.
     */
    public static boolean isDial(int type) {
        if (type == vedioDial || type == voiceDial) {
            return true;
        }
        return false;
    }

    /**
     * True only for 3 and 4, the voice codes, whether incoming or outgoing.
     */
    public static boolean isVoice(int type) {
        if (type == voiceDial || type == voiceReceive) {
            return true;
        }
        return false;
    }


}
