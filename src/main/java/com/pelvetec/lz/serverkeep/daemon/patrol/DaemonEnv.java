/*
 * Holds the static state the work services share: sApp, sWakeUpInterval and sInitialized are
 * package-private and read by AbsWorkService, and every start goes through startServiceMayBind.
 * Each service class is started on every call but bound at most once, and a dropped binding starts
 * and binds again.
 */
package com.pelvetec.lz.serverkeep.daemon.patrol;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.HashMap;
import java.util.Map;

/**
 * Environment of the keep-alive work services: the application context and how often a running
 * work service is woken up again. Nothing is started before initialize.
 */
public final class DaemonEnv {

    /**
     * Six minutes in milliseconds: 6 * 60 * 1000 = 360000.
     */
    public static final int DEFAULT_WAKE_UP_INTERVAL = 6 * 60 * 1000;

    static Context sApp;
    static int sWakeUpInterval = DEFAULT_WAKE_UP_INTERVAL;
    static boolean sInitialized;

    /** Services bound by startServiceMayBind, so each is bound only once. */
    private static final Map<Class<? extends Service>, ServiceConnection> BIND_STATE_MAP = new HashMap<>();

    private DaemonEnv() {
    }

    /**
     * @param serviceClass   the work service about to be started; each running work service
     *                       keeps waking itself up
     * @param wakeUpInterval milliseconds between wake-ups of the running service; null keeps the
     *                       current value
     */
    public static void initialize(Context app, Class<? extends AbsWorkService> serviceClass, Integer wakeUpInterval) {
        sApp = app.getApplicationContext();
        if (wakeUpInterval != null) {
            // A value set here applies to the next watchdog AbsWorkService starts; a watchdog that
            // is already running keeps its interval.
            sWakeUpInterval = wakeUpInterval;
        }
        sInitialized = true;
    }

    /**
     * Starts the service and binds to it, so it stays alive while the app process does; a lost
     * binding starts and binds it again.
     */
    public static void startServiceMayBind(final Class<? extends Service> serviceClass) {
        if (!sInitialized) {
            return;
        }
        final Intent intent = new Intent(sApp, serviceClass);
        startServiceSafely(intent);
        synchronized (BIND_STATE_MAP) {
            if (BIND_STATE_MAP.containsKey(serviceClass)) {
                // Already bound, so the start above is all this call does.
                return;
            }
            ServiceConnection connection = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                    // The service's process went away; the entry is removed first so the call
                    // below binds again instead of returning early.
                    synchronized (BIND_STATE_MAP) {
                        BIND_STATE_MAP.remove(serviceClass);
                    }
                    startServiceMayBind(serviceClass);
                }
            };
            // Stored before bindService; if that throws, the entry is removed so a later call
            // tries to bind again.
            BIND_STATE_MAP.put(serviceClass, connection);
            try {
                // BIND_AUTO_CREATE creates the service if needed and keeps it alive while the
                // binding lasts.
                sApp.bindService(intent, connection, Context.BIND_AUTO_CREATE);
            } catch (Exception e) {
                BIND_STATE_MAP.remove(serviceClass);
            }
        }
    }

    /**
     * Background start limits (Android 8+) make startService throw; the binding still keeps the
     * service alive then.
     */
    static void startServiceSafely(Intent intent) {
        if (!sInitialized) {
            return;
        }
        try {
            sApp.startService(intent);
        } catch (Exception ignored) {
        }
    }
}
