/*
 * Provides one lazily created sender, built with double-checked locking, that registers itself on
 * the shared RxBus and forwards tagged events to it.
 */
package com.pelvetec.lz.utils.rxbus;

public class RxBusSend {

    private static volatile RxBusSend rxBusSend;

    public static RxBusSend get() {
        if (rxBusSend == null) {
            synchronized (RxBusSend.class) {
                if (rxBusSend == null) {
                    rxBusSend = new RxBusSend();
                }
            }
        }
        return rxBusSend;
    }

    public RxBusSend() {
        RxBus.get().register(this);
    }

    public <T> void send(String TAG, T t) {
        RxBus.get().post(TAG, t);
    }
}
