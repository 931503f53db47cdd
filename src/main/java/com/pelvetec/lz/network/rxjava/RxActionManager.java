/*
 * Contract for tracking Subscriptions by className and tag, to cancel or forget them singly, per
 * className, or all.
 */
package com.pelvetec.lz.network.rxjava;

import rx.Subscription;

public interface RxActionManager<C,T> {

    void add(C className, T tag, Subscription subscription);

    void cancel(C className, T tag);

    void cancelToClassName(C className);

    void remove(C className, T tag);

    void removeToClassName(C className);

    void cancelAll();

}
