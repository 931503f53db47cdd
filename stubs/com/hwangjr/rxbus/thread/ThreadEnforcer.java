// Stand-in for RxBus 2.x (com.hwangjr.rxbus; the served 2.0.1 lacks Bus.hasRegistered):
// thread.ThreadEnforcer, checked by the Bus on register, unregister and post.
package com.hwangjr.rxbus.thread;

import android.os.Looper;

import com.hwangjr.rxbus.Bus;

public interface ThreadEnforcer {
    ThreadEnforcer ANY = new ThreadEnforcer() {
        @Override
        public void enforce(Bus bus) {
        }
    };

    ThreadEnforcer MAIN = new ThreadEnforcer() {
        @Override
        public void enforce(Bus bus) {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                throw new IllegalStateException("Event bus " + bus + " accessed from non-main thread " + Looper.myLooper());
            }
        }
    };

    void enforce(Bus bus);
}
