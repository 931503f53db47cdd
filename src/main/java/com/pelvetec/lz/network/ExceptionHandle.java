/*
 * Maps any Throwable from a network call to a ResponeThrowable that carries a numeric code, a
 * user-facing message and the raw text in messageDetail. handleException is the single entry
 * point. It tests the error type by type and keeps the first match. The ERROR codes and the fixed
 * message strings are all chosen in that method. ServerException and CustomException are the two
 * app-defined errors it understands, and any type not matched falls to an unknown bucket.
 */
package com.pelvetec.lz.network;

import android.util.Log;

import com.pelvetec.lz.R;
import com.pelvetec.lz.utils.CommonUtils;
import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeoutException;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONException;

import retrofit2.adapter.rxjava.HttpException;

/**
 * 错误处理，本类可获取到错误信息，具体功能可抽取起来，这里只做统一处理
 */
public class ExceptionHandle {

    /*状态错误码定义*/
    private static final String REQUEST_ERROR = CommonUtils.getResString(R.string.request_failed); // 现在请求失败

    private static final String NETWORKERROR = "数据加载失败";
    private static final String TIMEOUT = "加载超时";

    private static final int DATA_ERROR = 100055;

    private static final int LOGOUT = 401;//未登录状态用户登出

    private static final int BAD_GATEWAY = 502;

    private static final int NOT_FOUND = 404;

    private static final int SERVICE_UNAVAILABLE = 503;

    private static final int REQUEST_TIMEOUT = 408;

    private static final int INTERNAL_SERVER_ERROR = 500;

    private static final int GATEWAY_TIMEOUT = 504;

    private static final int ID_CHECK_FAILED = 403;//身份验证失败

    /**
     * 自定义请求异常
     */
    public class ERROR {
        /**
         * 未知错误
         */
        public static final int UNKNOWN = 1000;

        /**
         * 超时
         */
        private static final int TIME_OUT = 1000;

        /**
         * 编码错误
         */
        public static final int PARSE_ERROR = 1001;

        /**
         * 网络连接错误
         */
        public static final int NETWORD_ERROR = 1002;
        /**
         * 网络超时
         */
        public static final int HTTP_ERROR = 1003;

        /**
         * 证书出错
         */
        public static final int SSL_ERROR = 1005;

        /**
         * 数据错误
         */
        public static final int DATA_ERROR = 10055;

        /**
         * 身份验证失败
         */
        public static final int ID_CHECK_FAILED = 403;

        /**
         * 未登录状态或 状态失效
         */
        public static final int LOGOUT = 401;


    }

    /**
     * 对网路请求错误进行分类定义，方便对全部请求异常进行统一处理
     *
     * @param e (Throwable)
     * @return
     */
    public static ResponeThrowable handleException(Throwable e) {
        // Each branch builds ex with the three-argument constructor, which puts the raw
        // e.getMessage() into messageDetail. The branch then overwrites message with display text,
        // so callers show message and log messageDetail.
        ResponeThrowable ex;
        // Every error passes through here, so this logs each failure under the tag "error" before
        // it is classified.
        Log.i("error", "e.toString = " + e.toString());
        if (e instanceof SocketTimeoutException) {// 超时
            // A socket read or connect timeout gets code ERROR.TIME_OUT and the fixed TIMEOUT
            // text, whatever the socket reported.
            ex = new ResponeThrowable(e, ERROR.TIME_OUT, e.getMessage());
            ex.message = TIMEOUT;
        } else if (e instanceof ServerException) {
            ServerException resultException = (ServerException) e;
            // A ServerException keeps its own code and message fields, so the code the server sent
            // reaches the caller as it was.
            ex = new ResponeThrowable(resultException, resultException.code, e.getMessage());
            ex.message = resultException.message;
        } else if (e instanceof JsonParseException || e instanceof JSONException) {
            // Gson and org.json parse failures share ERROR.PARSE_ERROR and one fixed parse-error
            // text.
            ex = new ResponeThrowable(e, ERROR.PARSE_ERROR, e.getMessage());
            ex.message = "解析错误";//均视为解析错误
        } else if (e instanceof ConnectException) {
            ex = new ResponeThrowable(e, ERROR.NETWORD_ERROR, e.getMessage());
            ex.message = "网络连接失败";  //均视为网络错误
        } else if (e instanceof javax.net.ssl.SSLHandshakeException) {
            ex = new ResponeThrowable(e, ERROR.SSL_ERROR, e.getMessage());
            ex.message = "网络证书验证失败";  //证书出错
        } else if (e instanceof TimeoutException) {
            ex = new ResponeThrowable(e, ERROR.NETWORD_ERROR, e.getMessage());
            ex.message = "网络连接超时";
        } else if (e instanceof HttpException) {
            // Every HttpException gets ERROR.NETWORD_ERROR whatever its status. Only the text
            // varies: 400, 413 and 504 (GATEWAY_TIMEOUT) map to fixed strings, a reason phrase
            // holding the conversion-failure text becomes a business-error label, and any other
            // status shows the reason phrase itself. For example, a 413 reply yields NETWORD_ERROR
            // with the file-too-large text.
            ex = new ResponeThrowable(e, ERROR.NETWORD_ERROR, e.getMessage());
            if (((HttpException) e).code() == 400)
                ex.message = "网络错误";
            else if (((HttpException) e).code() == 413) {
                ex.message = "文件过大";
            } else
                if (((HttpException) e).code() == GATEWAY_TIMEOUT) {
                    ex.message = "网络连接失败";
                } else if (((HttpException) e).message().contains("参数类型转换失败")) {
                    ex.message = "业务异常001";
                } else {
                    ex.message = ((HttpException) e).message();
                }
        } else if (e instanceof CustomException) {
            // A CustomException keeps its thrown text as message, so new CustomException("x")
            // reaches the caller as message "x".
            ex = new ResponeThrowable(e, ERROR.TIME_OUT, e.getMessage());
            ex.message = e.getMessage();
        } else {
            ex = new ResponeThrowable(e, ERROR.UNKNOWN, e.getMessage());
            // An error type not listed above gets ERROR.UNKNOWN and an empty message, so callers
            // that show message display nothing. The original text survives only in messageDetail
            // and the cause.
            ex.message = "";  //未知错误
        }
        return ex;
    }


    /**
     * 约定异常
     */
    class ServerException extends RuntimeException {
        String message;
        int code;
    }


    /**
     * 异常
     */
    public static class ResponeThrowable extends Exception {
        /**
         * The public fields are what handleException sets and callers read. Because message
         * shadows Throwable's own message, getMessage() still returns the cause's text, not this
         * field.
         */
        public int code;
        public String message = "";
        public String messageDetail = "";

        public ResponeThrowable(Throwable throwable, int code) {
            super(throwable);
            this.code = code;
            // Fills message from the cause's localized text, so it is null when the cause had no
            // message.
            this.message = throwable.getLocalizedMessage();
            this.messageDetail = "";
        }

        public ResponeThrowable(String message, int code) {
            super(message);
            this.code = code;
            this.message = message;
            this.messageDetail = "";
        }

        public ResponeThrowable(Throwable throwable, int code, String detailmessage) {
            super(throwable);
            this.code = code;
            this.message = throwable.getLocalizedMessage();
            this.messageDetail = detailmessage;
        }
    }

}
