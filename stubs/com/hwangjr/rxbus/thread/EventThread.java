// Stand-in for RxBus 2.x (com.hwangjr.rxbus; the served 2.0.1 lacks Bus.hasRegistered):
// thread.EventThread, the thread a subscriber is called on.
package com.hwangjr.rxbus.thread;

/**
 * The library defines more threads than these two.
 */
public enum EventThread {
    /** Posted to the main Looper. */
    MAIN_THREAD,
    /** A new thread for each event. */
    NEW_THREAD
}
