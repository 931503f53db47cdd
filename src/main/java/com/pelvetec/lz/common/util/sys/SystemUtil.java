/*
 * Finds the name of the current process, directly from API 28 and otherwise by matching this
 * process's pid in the running-process list.
 */
package com.pelvetec.lz.common.util.sys;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;

import java.util.List;

/**
 * 进程信息
 */
public class SystemUtil {

    /**
     * 当前进程名，取不到时返回 null
     */
    public static String getProcessName(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // From API 28 the name is available without querying ActivityManager.
            return Application.getProcessName();
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            // Processes are matched by pid, because one app can run several processes under
            // different names.
            int pid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        // Reached when ActivityManager or its process list is unavailable, or when no entry has
        // this pid.
        return null;
    }
}
