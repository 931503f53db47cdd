/*
 * Holds one lazily created, application-wide Bus that accepts posts and registrations on any
 * thread. It also offers helpers to unregister a context and to post an event from the main
 * thread.
 */
package com.pelvetec.lz.utils.rxbus;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.hwangjr.rxbus.Bus;
import com.hwangjr.rxbus.thread.ThreadEnforcer;

public class RxBus {

    private volatile static Bus sBus;
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized Bus get() {
        if (sBus == null) {
            sBus = new Bus(ThreadEnforcer.ANY);
        }
        return sBus;
    }

    public static void unRegister(Context context) {
        // Precondition: get() must have run first, because sBus is read directly here.
        if (sBus.hasRegistered(context)) {
            sBus.unregister(context);
        }
    }

    public static <T> void mainThreadPost(final String tag, final T t) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                RxBus.get().post(tag, t);
            }
        });
    }
}
