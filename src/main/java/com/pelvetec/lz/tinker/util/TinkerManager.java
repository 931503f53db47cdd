/*
 * Sets up the Tinker hot-patch library. The ApplicationLike is stored first, because the crash
 * handler and the retry switch read that stored value. Tinker is then installed with the app's
 * load and patch reporters, a default patch listener, the default result service and an upgrade
 * patch. Install runs at most once per process, and later calls only log a warning.
 */
package com.pelvetec.lz.tinker.util;

import android.content.Context;
import android.os.SystemClock;

import com.pelvetec.lz.tinker.reporter.SampleLoadReporter;
import com.pelvetec.lz.tinker.reporter.SamplePatchReporter;
import com.tencent.tinker.entry.ApplicationLike;
import com.tencent.tinker.lib.listener.DefaultPatchListener;
import com.tencent.tinker.lib.patch.UpgradePatch;
import com.tencent.tinker.lib.service.DefaultTinkerResultService;
import com.tencent.tinker.lib.tinker.TinkerApplicationHelper;
import com.tencent.tinker.lib.tinker.TinkerInstaller;
import com.tencent.tinker.lib.util.TinkerLog;
import com.tencent.tinker.lib.util.UpgradePatchRetry;

/**
 * Installs Tinker once for the ApplicationLike set first, with the app's load and patch reporters.
 */
public class TinkerManager {
    private static final String TAG = "Tinker.TinkerManager";
    // a crash this soon after start, with a patch loaded, is put down to the patch
    private static final long QUICK_CRASH_ELAPSE = 10 * 1000;

    private static ApplicationLike applicationLike;
    /**
     * Set only after TinkerInstaller.install returns, so an install that throws leaves it false
     * and can be tried again.
     */
    private static boolean isInstalled = false;

    public static void setTinkerApplicationLike(ApplicationLike appLike) {
        applicationLike = appLike;
    }

    /**
     * A crash right after start while a patch is loaded removes the patch, so the next start runs
     * the installed code; the crash then goes on to the handler that was there before.
     */
    public static void initFastCrashProtect() {
        // The handler present now is captured, so each crash is still passed on to it after the
        // check below.
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable ex) {
                // All three must hold: an ApplicationLike is set, a patch is loaded, and under 10
                // 000 ms have passed since start. E.g. a start at 5 000 ms elapsed and a crash at
                // 12 000 give 7 000, so the patch is cleaned.
                if (applicationLike != null && TinkerApplicationHelper.isTinkerLoadSuccess(applicationLike)
                        && SystemClock.elapsedRealtime() - applicationLike.getApplicationStartElapsedTime() < QUICK_CRASH_ELAPSE) {
                    TinkerLog.e(TAG, "crash soon after start with a patch loaded, clean the patch");
                    TinkerApplicationHelper.cleanPatch(applicationLike);
                }
                if (previous != null) {
                    previous.uncaughtException(thread, ex);
                }
            }
        });
    }

    public static void setUpgradeRetryEnable(boolean enable) {
        // Reads the stored applicationLike, so setTinkerApplicationLike must run first or this
        // throws NullPointerException.
        UpgradePatchRetry.getInstance(applicationLike.getApplication()).setRetryEnable(enable);
    }

    public static void installTinker(ApplicationLike appLike) {
        if (isInstalled) {
            TinkerLog.w(TAG, "install tinker, but has installed, ignore");
            return;
        }
        // Uses the argument passed here; the stored applicationLike is not consulted.
        Context context = appLike.getApplication();
        TinkerInstaller.install(appLike, new SampleLoadReporter(context), new SamplePatchReporter(context),
                new DefaultPatchListener(context), DefaultTinkerResultService.class, new UpgradePatch());
        isInstalled = true;
    }
}
