/*
 * Sends every start and bind of a work service through one decision, onStart, and every task
 * removal or destruction through onEnd, which lets the subclass clean up and then starts the same
 * class again. DaemonEnv must be initialized, or both the decision and the restart do nothing. The
 * watchdog handle is static, so a single watchdog serves all subclasses.
 */
package com.pelvetec.lz.serverkeep.daemon.patrol;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * Base of the keep-alive work services. Each start asks shouldStopService: true stops the work,
 * false starts it unless isWorkRunning says it already runs. While the work runs, a watchdog
 * starts the service again every DaemonEnv wake-up interval, until cancelJobAlarmSub. When the
 * task is removed or the service destroyed, onServiceKilled runs and the service is started
 * again; the restarted service asks shouldStopService anew.
 */
public abstract class AbsWorkService extends Service {

    /**
     * Shared by every subclass: the class that starts it first is the one it wakes, and
     * cancelJobAlarmSub from any subclass ends it.
     */
    private static Disposable sWatchDog;

    /**
     * @return true to stop the work, false to start it, null to leave it as it is
     */
    public abstract Boolean shouldStopService(Intent intent, int flags, int startId);

    public abstract void startWork(Intent intent, int flags, int startId);

    public abstract void stopWork(Intent intent, int flags, int startId);

    /**
     * @return whether the work is running, or null if unknown (the work is then started again)
     */
    public abstract Boolean isWorkRunning(Intent intent, int flags, int startId);

    public abstract IBinder onBind(Intent intent, Void alwaysNull);

    public abstract void onServiceKilled(Intent rootIntent);

    /**
     * Cancels the watchdog that keeps waking the service up.
     */
    public static void cancelJobAlarmSub() {
        synchronized (AbsWorkService.class) {
            if (sWatchDog != null && !sWatchDog.isDisposed()) {
                sWatchDog.dispose();
            }
            sWatchDog = null;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        onStart(intent, flags, startId);
        // START_STICKY has the system recreate the service after its process is killed; the intent
        // passed in is then null.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // A bind runs the same decision as a start, with flags and startId 0, so a service that is
        // only bound still starts its work.
        onStart(intent, 0, 0);
        return onBind(intent, null);
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        onEnd(rootIntent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        onEnd(null);
    }

    private void onStart(Intent intent, int flags, int startId) {
        if (!DaemonEnv.sInitialized) {
            return;
        }
        Boolean shouldStop = shouldStopService(intent, flags, startId);
        if (shouldStop == null) {
            return;
        }
        if (shouldStop) {
            stopWork(intent, flags, startId);
            cancelJobAlarmSub();
        } else {
            Boolean running = isWorkRunning(intent, flags, startId);
            if (running == null || !running) {
                startWork(intent, flags, startId);
            }
            // Called on every start that does not stop the work; while a watchdog is alive it
            // returns at once.
            startWatchDog(getClass());
        }
    }

    private static void startWatchDog(final Class<? extends Service> serviceClass) {
        synchronized (AbsWorkService.class) {
            if (sWatchDog != null && !sWatchDog.isDisposed()) {
                return;
            }
            // The first tick comes one interval after subscribing (360000 ms by default), and each
            // tick starts the service again so onStart checks shouldStopService once more. The
            // interval is read here only, so a later change needs a cancel and a new watchdog.
            sWatchDog = Observable.interval(DaemonEnv.sWakeUpInterval, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long count) {
                            DaemonEnv.startServiceMayBind(serviceClass);
                        }
                    });
        }
    }

    private void onEnd(Intent rootIntent) {
        // Cleanup runs even when DaemonEnv is not initialized; only the restart is skipped then.
        onServiceKilled(rootIntent);
        if (!DaemonEnv.sInitialized) {
            return;
        }
        DaemonEnv.startServiceMayBind(getClass());
    }
}
