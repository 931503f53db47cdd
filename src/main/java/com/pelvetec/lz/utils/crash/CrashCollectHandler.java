/*
 * Provides a lazily created, double-checked singleton that init registers as the process-wide
 * default uncaught-exception handler, keeping the previous handler. On a crash it shows a toast
 * from a helper thread and waits briefly. It then finishes every activity and relaunches the app.
 */
package com.pelvetec.lz.utils.crash;

import android.content.Context;
import android.os.Looper;
import android.util.Log;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.pelvetec.lz.utils.ApplicationManage;
import com.pelvetec.lz.utils.ToastUtil;

public class CrashCollectHandler implements Thread.UncaughtExceptionHandler {

    private static volatile CrashCollectHandler instance;
    private Context context;

    private Thread.UncaughtExceptionHandler mDefaultHandler;// 系统默认的UncaughtException处理类

    public static CrashCollectHandler get() {
        if (instance == null) {
            synchronized (CrashCollectHandler.class) {
                if (instance == null) {
                    instance = new CrashCollectHandler();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context;
        // The previous handler must be read before it is replaced, or the fallback would point at
        // this handler.
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();// 获取系统默认的UncaughtException处理器
        Thread.setDefaultUncaughtExceptionHandler(this);// 设置该CrashHandler为程序的默认处理器
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        ex.printStackTrace();
        // handleException returns true for any non-null throwable, so the previous handler is used
        // only when ex is null.
        boolean isHandle = handleException(ex);
        if (!isHandle && mDefaultHandler != null) {
            Log.d("CrashCollectHandler", "crash----异常---如果我们没有处理则让系统默认的异常处理器来处理" +
                    " isHandle = " + isHandle + "---- mDefaultHandler != null :" + (mDefaultHandler != null));
            mDefaultHandler.uncaughtException(thread, ex);
        } else {
            try {
                // The pause gives the toast thread time to show its message before the activities
                // are finished.
                Thread.sleep(2800);
            } catch (InterruptedException e) {
            }

            Log.d("CrashCollectHandler", "crash----异常---栈表size = " + ActivityUtils.getActivityList().size());
            ActivityUtils.finishAllActivities();
            Log.d("CrashCollectHandler", "crash----异常--- finishAll后栈表size = " +
                    ActivityUtils.getActivityList().size());
            AppUtils.relaunchApp(true);
        }
    }

    private boolean handleException(final Throwable ex) {
        //使用Toast来显示异常信息
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Looper.prepare();
                    ToastUtil.showError(ApplicationManage.getApplicationContext(), "崩溃了，即将重启");
                    Looper.loop();
                } catch (Exception e) {

                }
            }
        }).start();

        return ex != null;
    }

}
