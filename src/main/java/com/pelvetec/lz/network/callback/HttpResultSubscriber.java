/*
 * The RxJava 1 version of the same response checks. onNext requires code 200 and non-null data
 * from HttpResult and HttpPageResult envelopes, calls onSucceed only when they pass, and otherwise
 * calls error(). onError maps stream failures into a ResponeThrowable for the same error() path.
 * Upload responses are recognised by the UploadHttpResult type rather than the isUpload flag. The
 * forced logout in error() is tied to code 401.
 */
package com.pelvetec.lz.network.callback;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.pelvetec.lz.R;
import com.pelvetec.lz.main.MainActivity;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.utils.ApplicationManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.ToastUtil;

import rx.Subscriber;

/**
 * http 回调  解析HttpResult
 *
 */
public abstract class HttpResultSubscriber<T> extends Subscriber<T> {
    /**
     * Posts to the main Looper so the toast and logout in error() run on the UI thread.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());
    public HttpResultSubscriber() {
    }

    @Override
    public void onNext(T t) {

        // A null item fails with code 10055. A non-200 envelope fails with its own code and its
        // desc, which reads as empty when null or "null".
        if (t == null) {
            error(new ExceptionHandle.ResponeThrowable(new Exception("请求数据异常"), 10055));
        } else {
            if (t instanceof HttpResult) {
                if (((HttpResult) t).getCode() != 200) {
                    error(new ExceptionHandle.ResponeThrowable(new Exception(((HttpResult) t).getDesc()), ((HttpResult) t).getCode()));
                    return;
                } else {
                    // Only the UploadHttpResult type skips the null-data check. A plain HttpResult
                    // with setUpload(true) still fails here when its data is null.
                    if(t instanceof UploadHttpResult){
                    }else {
                        if(((HttpResult) t).getData() == null) {
                            error(new ExceptionHandle.ResponeThrowable(new Exception("请求数据异常"), ((HttpResult) t).getCode()));
                            return;
                        }
                    }
                }
            } else if (t instanceof HttpPageResult) {
                if (((HttpPageResult) t).getCode() != 200) {
                    error(new ExceptionHandle.ResponeThrowable(new Exception(((HttpPageResult) t).getDesc()), ((HttpPageResult) t).getCode()));
                    return;
                } else {
                    if(((HttpPageResult) t).getData() == null) {
                        error(new ExceptionHandle.ResponeThrowable(new Exception("请求数据异常"), ((HttpPageResult) t).getCode()));
                        return;
                    }
                }
            }
            // Items of types other than the two envelopes reach onSucceed without any check.
            onSucceed(t);
        }

    }

    @Override
    public void onError(Throwable e) {
        // Printed before mapping so the raw stack trace is kept; error() logs only the mapped
        // object.
        e.printStackTrace();
        if (e instanceof Exception) {
            error(ExceptionHandle.handleException(e));
        } else {
            // A non-Exception throwable keeps its message in the third constructor argument, with
            // code 1000.
            error(new ExceptionHandle.ResponeThrowable(new Exception(""), 1000, e.getMessage()));
        }
    }

    @Override
    public void onCompleted() {
        Log.d("lbw", "onCompleted");
    }

    public abstract void onSucceed(T t);

    /**
     * Subclass overrides must call super.error to keep the 401 logout.
     */
    public void error(ExceptionHandle.ResponeThrowable e) {
        //处理请求错误回调
        Log.d("tag", "throwable =" + e.toString());
        //session过期/登陆超时
        if(e.code== 401){
            mainHandler.post(new Runnable(){
                @Override
                public void run(){
                    ToastUtil.showInfo(ApplicationManage.getApplicationContext(), CommonUtils.getResString(R.string.iderror_plase_login));
                    MainActivity.singleLogout(ApplicationManage.getApplicationContext(),false);
                }
            });

        }
        return;
    }
}
