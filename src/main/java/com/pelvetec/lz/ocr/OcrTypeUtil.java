/*
 * Translates the ten Chinese document labels declared below into the engine's TengineID and into
 * per-type result codes 601 to 610. OcrManager calls both methods with the same label. An unknown
 * label maps to null and 0.
 */
package com.pelvetec.lz.ocr;

import com.idcard.TengineID;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 *  Ocr TengineID 扫描转换工具类
 */

public class OcrTypeUtil {

    /**
     * Retained only in source and declares no members, so it places no check on the label values
     * passed in.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface OcrType {

    }

    /**
     * 识别类型：
     * 身份证
     * 银行卡
     * 车牌
     * 驾驶证
     * 行驶证
     * 营业执照
     * 火车票
     * 社保卡
     * 护照
     * 港澳通行证
     *
     * @param type 相应识别对象
     */
    public static TengineID getTengineID(String type) {
        // The String switch compares with equals(). This works only because each label is a
        // compile-time constant. A null type throws NullPointerException.
        switch (type) {
            case TIDCARD2:
                return TengineID.TIDCARD2;
            case TIDBANK:
                return TengineID.TIDBANK;
            case TIDLPR:
                return TengineID.TIDLPR;
            case TIDJSZCARD:
                return TengineID.TIDJSZCARD;
            case TIDXSZCARD:
                return TengineID.TIDXSZCARD;
            case TIDBIZLIC:
                return TengineID.TIDBIZLIC;
            case TIDTICKET:
                return TengineID.TIDTICKET;
            case TIDSSCCARD:
                return TengineID.TIDSSCCARD;
            case TIDPASSPORT:
                return TengineID.TIDPASSPORT;
            case TIDEEPHK:
                return TengineID.TIDEEPHK;
        }
        return null;
    }


    /**
     * The codes follow declaration order, for example TIDCARD2 gives 601 and TIDBANK gives 602, up
     * to TIDEEPHK at 610. The ID-card code matches OcrManager.resultCode.
     */
    public static int getResultCode(String type) {
        switch (type) {
            case TIDCARD2:
                return 601;
            case TIDBANK:
                return 602;
            case TIDLPR:
                return 603;
            case TIDJSZCARD:
                return 604;
            case TIDXSZCARD:
                return 605;
            case TIDBIZLIC:
                return 606;
            case TIDTICKET:
                return 607;
            case TIDSSCCARD:
                return 608;
            case TIDPASSPORT:
                return 609;
            case TIDEEPHK:
                return 610;
        }
        // 0 marks an unrecognized label. It lies outside the 601 to 610 range, so it cannot be
        // confused with a real type.
        return 0;
    }

    /**
     * 身份证
     */
    public final static String TIDCARD2 = "身份证";
    /**
     * 银行卡
     */
    public final static String TIDBANK = "银行卡";

    /**
     * 车牌
     */
    public final static String TIDLPR = "车牌";

    /**
     * 驾驶证
     */
    public final static String TIDJSZCARD = "驾驶证";

    /**
     * 行驶证
     */
    public final static String TIDXSZCARD = "行驶证";

    /**
     * 营业执照
     */
    public final static String TIDBIZLIC = "营业执照";

    /**
     * 火车票
     */
    public final static String TIDTICKET = "火车票";

    /**
     * 社保卡
     */
    public final static String TIDSSCCARD = "社保卡";

    /**
     * 护照
     */
    public final static String TIDPASSPORT = "护照";

    /**
     * 港澳通行证
     */
    public final static String TIDEEPHK = "港澳通行证";
}
