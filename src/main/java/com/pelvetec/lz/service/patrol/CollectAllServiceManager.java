/*
 * Holds at most one CollectAllService, built and started with its own Location helper in start and
 * torn down in stop. Both methods lock the one instance, so the service and location fields always
 * change together.
 */
package com.pelvetec.lz.service.patrol;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.pelvetec.lz.serverkeep.daemon.locationserver.Location;
import com.pelvetec.lz.utils.ApplicationManage;

/**
 * 全要素采集保活：keeps one CollectAllService alive and fed with every location fix, so it
 * answers the map screen's RxBus events and keeps recording in the background.
 */
public class CollectAllServiceManager {

    private static volatile CollectAllServiceManager instance;

    private CollectAllService service;
    private Location location;

    public static CollectAllServiceManager get() {
        if (instance == null) {
            synchronized (CollectAllServiceManager.class) {
                if (instance == null) {
                    instance = new CollectAllServiceManager();
                }
            }
        }
        return instance;
    }

    /**
     * Starting again while running does nothing; the service itself calls this periodically.
     */
    public synchronized void start() {
        if (service != null) {
            return;
        }
        Context context = ApplicationManage.getApplicationContext();
        final CollectAllService started = new CollectAllService(context);
        // The service is set up before location updates begin, so the first update reaches a ready
        // service.
        started.onCreate();
        started.onStartCommand();
        service = started;
        location = new Location();
        location.initLocation(context, new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // Tied to this started instance, not the field, so a service from a later start
                // never gets this helper's updates.
                started.onLocationChange(aMapLocation);
            }
        });
        location.startLocation();
    }

    /**
     * Stops the location updates and the service (stopPatrol); stopping while stopped does nothing.
     */
    public synchronized void stop() {
        if (service == null) {
            return;
        }
        // Updates stop before the service does; the helper is then released and dropped, and the
        // next start creates a new one.
        location.stopLocation();
        location.onDestroy();
        location = null;
        CollectAllService stopped = service;
        // Cleared before stopPatrol runs, so from then on the manager counts as stopped.
        service = null;
        stopped.stopPatrol();
    }
}
