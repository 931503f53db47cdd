/*
 * Looks up running services by class name through ActivityManager. isServiceRunning runs the same
 * check with the application context from ApplicationManage.
 */
package com.pelvetec.lz.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * 查询本应用的服务是否在运行
 */
public class ServiceUtils {

    /**
     * className 为服务的完整类名
     */
    @SuppressWarnings("deprecation")
    public static boolean isServiceWork(Context context, String className) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every entry. A missing ActivityManager or a null list counts
        // as not running.
        List<ActivityManager.RunningServiceInfo> services = am == null ? null : am.getRunningServices(Integer.MAX_VALUE);
        if (services == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo info : services) {
            // An exact, case-sensitive match on the full class name, so a simple name such as
            // "LocService" never matches.
            if (info.service.getClassName().equals(className)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isServiceRunning(String className) {
        return isServiceWork(ApplicationManage.getApplicationContext(), className);
    }
}
