/*
 * Inspects the top running task to tell whether this app is resuming with earlier pages still in
 * its stack.
 */
package com.pelvetec.lz.common.util.sys;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * 任务栈信息
 */
public class SysInfoUtil {

    /**
     * 当前任务栈是本应用的、且栈里除当前页外还有其它页面（从后台恢复，已有页面在栈中）
     */
    @SuppressWarnings("deprecation")
    public static boolean stackResumed(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the top task is requested; since API 21 this list contains only the caller's own
        // tasks.
        List<ActivityManager.RunningTaskInfo> tasks = am == null ? null : am.getRunningTasks(1);
        if (tasks == null || tasks.isEmpty()) {
            return false;
        }
        ActivityManager.RunningTaskInfo task = tasks.get(0);
        // The task must be rooted in this package and hold more than one activity, e.g. 2
        // activities gives true and 1 gives false.
        return task.baseActivity != null
                && context.getPackageName().equals(task.baseActivity.getPackageName())
                && task.numActivities > 1;
    }
}
