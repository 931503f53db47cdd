/*
 * Uses reflection on the runtime's internal finalizer watchdog. One path raises the static
 * MAX_FINALIZE_NANOS field of java.lang.Daemons to Long.MAX_VALUE; the other stops the
 * FinalizerWatchdogDaemon instance. Each path catches every Throwable and only logs a warning, so
 * on a runtime without these members nothing else happens. The two short methods are plain
 * aliases.
 */
package com.pelvetec.lz.utils;

import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 规避 ART 的 FinalizerWatchdogDaemon 在对象 finalize 超时（默认 10 秒）时抛出 TimeoutException 使应用崩溃。
 * 通过反射修改 java.lang.Daemons；当前运行时没有这些内部类时什么都不做
 */
public class FinalizerWatchdogDaemonUtil {

    private static final String TAG = "FinalizerWatchdog";
    private static final long MAX_FINALIZE_NANOS = Long.MAX_VALUE;

    /**
     * 把超时时间放到最大
     */
    public static void extendFinalizerWatchdogDaemon() {
        try {
            Class<?> daemons = Class.forName("java.lang.Daemons");
            Field field = daemons.getDeclaredField("MAX_FINALIZE_NANOS");
            field.setAccessible(true);
            // The target is null because the field is static. Long.MAX_VALUE nanoseconds is the
            // largest value the long field can hold.
            field.set(null, MAX_FINALIZE_NANOS);
        } catch (Throwable e) {
            Log.w(TAG, "extend: " + e);
        }
    }

    public static void fixTimeout() {
        extendFinalizerWatchdogDaemon();
    }

    /**
     * 停掉看门狗线程
     */
    public static void stopFinalizerWatchdogDaemon() {
        try {
            Class<?> clazz = Class.forName("java.lang.Daemons$FinalizerWatchdogDaemon");
            Field instanceField = clazz.getDeclaredField("INSTANCE");
            instanceField.setAccessible(true);
            Object watchdog = instanceField.get(null);
            // getDeclaredMethod finds only methods declared in that exact class, so stop is looked
            // up on the daemon's superclass.
            Method stop = clazz.getSuperclass().getDeclaredMethod("stop");
            stop.setAccessible(true);
            stop.invoke(watchdog);
        } catch (Throwable e) {
            Log.w(TAG, "stop: " + e);
        }
    }

    public static void stopWatchdog() {
        stopFinalizerWatchdogDaemon();
    }
}
