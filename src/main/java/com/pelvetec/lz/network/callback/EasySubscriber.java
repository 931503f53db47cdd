/*
 * Provides a do-nothing RxJava 1 subscriber to subclass or to use directly.
 */
package com.pelvetec.lz.network.callback;

import rx.Subscriber;

/**
 * Subscriber for local work: values, completion and errors are all ignored unless overridden
 * (errors are printed), so it can also be used as is to just run a chain. Unlike
 * HttpResultSubscriber it does not look into HttpResult codes.
 */
public class EasySubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        // Printing is the only handling; the error is not rethrown, so callers that need recovery
        // must override this method.
        e.printStackTrace();
    }

    @Override
    public void onNext(T t) {

    }
}
