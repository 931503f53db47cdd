/*
 * Builds reusable compose() transformers for RxJava 1 and RxJava 2 chains that either set the
 * threads for subscription, unsubscription and delivery or thin out fast streams. Each method
 * returns a new transformer instance, and none keeps state between calls. Because the RxJava 1
 * names are imported, the RxJava 2 variants spell out the io.reactivex schedulers in full to avoid
 * the clash.
 */
package com.pelvetec.lz.network.rxjava;

import java.util.concurrent.TimeUnit;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Thread switches applied with compose(). io_main runs the work on the io scheduler and delivers
 * results on the main thread; io_all keeps delivery on the io scheduler as well.
 */
public class TransformUtils {

    public static <T> Observable.Transformer<T, T> io_main() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> tObservable) {
                // subscribeOn moves subscription and upstream work to io, unsubscribeOn runs the
                // unsubscribe on io instead of the caller's thread, and observeOn hands onNext,
                // onError and onCompleted to the main thread.
                return tObservable.subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * Work and delivery both stay off the main thread, for callers that go on working with the
     * result in the background.
     */
    public static <T> Observable.Transformer<T, T> io_all() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> tObservable) {
                // Same as io_main except for the last step: observeOn io means results may arrive
                // on a different io thread from the one that produced them.
                return tObservable.subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io());
            }
        };
    }

    /**
     * RxJava 2 form of io_main for the Room queries, which return Flowable.
     */
    public static <T> FlowableTransformer<T, T> io_main_flowable() {
        return new FlowableTransformer<T, T>() {
            @Override
            public Flowable<T> apply(Flowable<T> upstream) {
                // Same three steps as io_main, using RxJava 2 schedulers.
                return upstream.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * RxJava 2 form of io_main, for io.reactivex.Observable chains.
     */
    public static <T> ObservableTransformer<T, T> io_main2() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(io.reactivex.Observable<T> upstream) {
                return upstream.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * Switches to each new value as it comes, so a subscriber working from the latest value only
     * is not handed older ones afterwards. No thread change.
     */
    public static <T> Observable.Transformer<T, T> switchMap() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> tObservable) {
                // Each value is wrapped in a one-item Observable, and switchMap unsubscribes from
                // the previous inner Observable when a new value arrives.
                return tObservable.switchMap(new Func1<T, Observable<T>>() {
                    @Override
                    public Observable<T> call(T t) {
                        return Observable.just(t);
                    }
                });
            }
        };
    }

    /**
     * Drops values followed by another within the window, then switches to the latest one, so
     * only the last of a burst reaches the subscriber, on the main thread.
     */
    public static <T> Observable.Transformer<T, T> debounce_switchMap(final long timeout, final TimeUnit unit) {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> tObservable) {
                // debounce(timeout, unit) runs its timer on RxJava's computation scheduler, which
                // is why observeOn moves delivery back to the main thread afterwards. Example with
                // 300 ms and a source that stays open: for values at 0, 100 and 500 ms, 0 is
                // dropped because 100 follows within 300 ms, 100 is emitted at 400 ms, and 500 is
                // emitted at 800 ms.
                return tObservable.debounce(timeout, unit)
                        .switchMap(new Func1<T, Observable<T>>() {
                            @Override
                            public Observable<T> call(T t) {
                                return Observable.just(t);
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
