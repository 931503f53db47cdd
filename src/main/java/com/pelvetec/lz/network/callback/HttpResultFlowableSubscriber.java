/*
 * Checks each item from an RxJava 2 Flowable before subclass code sees it. An HttpResult or
 * HttpPageResult must carry code 200 and, unless it is marked as an upload, non-null data.
 * Otherwise onNext builds a ResponeThrowable and calls error() instead of onSucceed(). Stream
 * failures also end in error(), which for code 403 posts a login-required toast and a logout to
 * the main thread. Subclasses implement onSucceed and may override error.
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
import com.pelvetec.lz.utils.ApplicationManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.ToastUtil;

import io.reactivex.FlowableSubscriber;

import org.reactivestreams.Subscription;

/**
 * http 回调  解析HttpResult
 *
 */
public abstract class HttpResultFlowableSubscriber<T> implements FlowableSubscriber<T> {
    /**
     * Bound to the main Looper, so the toast and logout in error() run on the UI thread whichever
     * thread delivers the callbacks, and the subscriber can be built off the main thread.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());
    public HttpResultFlowableSubscriber() {
    }

    @Override
    public void onNext(T t) {
        // A null item fails with code 10055 and never reaches onSucceed.
        if (t == null) {
            error(new ExceptionHandle.ResponeThrowable(new Exception("请求数据异常"), 10055));
        } else {
            if (t instanceof HttpResult) {
                if (((HttpResult) t).getCode() != 200) {
                    // The server's code and description become the error, e.g. code 500 with desc
                    // "x" gives error code 500 and message "x". A null or "null" desc gives an
                    // empty message.
                    error(new ExceptionHandle.ResponeThrowable(new Exception(((HttpResult) t).getDesc()), ((HttpResult) t).getCode()));
                    return;
                } else {
                    // The upload flag lets a 200 response with null data through. UploadHttpResult
                    // always reports true, and setUpload(true) sets it on a plain HttpResult. With
                    // code 200, data null and no upload flag, the result is error code 200.
                    if(!((HttpResult) t).isUpload()){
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
            // Reached by envelopes that passed the checks and by items of any other type, which
            // get no checks at all.
            onSucceed(t);
        }

    }

    @Override
    public void onError(Throwable e) {
        // Exceptions are mapped by ExceptionHandle.handleException; other Throwables, such as
        // Errors, are wrapped with code 1000.
        if (e instanceof Exception) {
            error(ExceptionHandle.handleException(e));
        } else {
            error(new ExceptionHandle.ResponeThrowable(e, 1000));
        }
    }

    @Override
    public void onComplete() {
        Log.d("tag", "onComplete");
    }

    @Override
    public void onSubscribe(Subscription s) {
        // Unbounded demand: every emitted item is delivered with no backpressure limit.
        s.request(Long.MAX_VALUE);
    }

    public abstract void onSucceed(T t);

    /**
     * Overrides should call super.error, or the 403 logout handling is lost.
     */
    public void error(ExceptionHandle.ResponeThrowable e) {
        //处理请求错误回调
        Log.d("tag", "throwable =" + e.toString());
        //session过期/登陆超时
        if(e.code==403){
            mainHandler.post(new Runnable(){
                @Override
                public void run(){
                    ToastUtil.showInfo(ApplicationManage.getApplicationContext(), CommonUtils.getResString(R.string.iderror_plase_login));
                    MainActivity.singleLogout(ApplicationManage.getApplicationContext(),false);
                }
            });

        }
    }
}
