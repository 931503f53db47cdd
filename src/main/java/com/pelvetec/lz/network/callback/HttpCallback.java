package com.pelvetec.lz.network.callback;

import com.pelvetec.lz.network.ExceptionHandle;

/**
 * 网络请求回调接口，  请求数据的时候可以用这个类传递数据接口
 *
 */
public interface HttpCallback<T> {
    /**
     * 网络请求数据无错误的情况下执行该方法
     */
    void onSucceed(T result);
    /**
     * 网络请求出错的情况下执行该方法
     */
    void error(ExceptionHandle.ResponeThrowable errorInfo);
}
