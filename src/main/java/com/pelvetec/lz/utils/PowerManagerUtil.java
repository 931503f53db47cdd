/*
 * Turns on a dark screen for a short fixed time, through one shared instance. wakeUpScreen does
 * nothing while the screen is already on, so repeated calls only light the screen when it is off.
 */
package com.pelvetec.lz.utils;

import android.content.Context;
import android.os.PowerManager;

/**
 * 巡检中定时点亮屏幕，避免长时间息屏后定位被系统限制
 */
public class PowerManagerUtil {

    private static final long WAKE_TIME = 3000;

    /**
     * Volatile so that the double-checked creation in getInstance gives other threads a fully
     * built instance.
     */
    private static volatile PowerManagerUtil instance;

    public static PowerManagerUtil getInstance() {
        if (instance == null) {
            synchronized (PowerManagerUtil.class) {
                if (instance == null) {
                    instance = new PowerManagerUtil();
                }
            }
        }
        return instance;
    }

    private PowerManagerUtil() {
    }

    /**
     * 屏幕熄灭时点亮几秒（到时自动释放）
     */
    @SuppressWarnings("deprecation")
    public void wakeUpScreen(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (pm == null || pm.isInteractive()) {
            return;
        }
        PowerManager.WakeLock wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK
                | PowerManager.ACQUIRE_CAUSES_WAKEUP, "road:wakeUpScreen");
        // The timeout makes the system release the lock after WAKE_TIME milliseconds (3 s), so no
        // release call is kept or needed. Each call creates a new lock.
        wakeLock.acquire(WAKE_TIME);
    }
}
