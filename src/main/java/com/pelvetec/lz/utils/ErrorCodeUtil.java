package com.pelvetec.lz.utils;

/**
 * Numeric error codes read through static fields, with no instance needed.
 */
public class ErrorCodeUtil {

    /**
     * TRTC 与 IM 登录失败
     */
    public static int TRTC_IM_LOGIN_FAIL = 5001;

}
