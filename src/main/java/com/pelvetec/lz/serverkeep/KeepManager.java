/*
 * Starts and stops the app's keep-alive background work through static calls. start requires a
 * login, starts the online manager, then restarts each patrol or collection service whose
 * preferences helper reports it as running, so work that was active before is resumed. stop
 * destroys the online manager and stops all five services whatever their flags. callManager is
 * created only by startAudioVideo, and stop does not touch it.
 */
package com.pelvetec.lz.serverkeep;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.main.activity.clockInCuring.ClockTrackManager;
import com.pelvetec.lz.service.online.OnlineManager;
import com.pelvetec.lz.service.patrol.CollectAllServiceManager;
import com.pelvetec.lz.service.patrol.CollectServiceManager;
import com.pelvetec.lz.service.patrol.LightPatrolServiceManager;
import com.pelvetec.lz.service.patrol.PatrolNoTrackServiceManager;
import com.pelvetec.lz.service.patrol.PatrolServiceManager;
import com.pelvetec.lz.trtc.service.CallManager;
import com.pelvetec.lz.utils.preferencesUtil.CollectAllSPHelper;
import com.pelvetec.lz.utils.preferencesUtil.LightPatrolSPHelper;
import com.pelvetec.lz.utils.preferencesUtil.PatrolSPHelper;
import com.tencent.liteav.meeting.user.ProfileManager;

public class KeepManager {
    /**
     * Created lazily in startAudioVideo and then reused, so repeated calls run onStart on the same
     * instance.
     */
    private static CallManager callManager;
    /**
     * Created on the first startOnline and set back to null in stop, so the next start builds a
     * new one.
     */
    private static OnlineManager onlineManager;

    /**
     * 开启保活服务
     */
    public static void start() {
        // Without a login, no keep-alive work starts at all.
        if (!DemoCache.isLogin()) {
            return;
        }

        startOnline();
        if (PatrolSPHelper.getInstance().isRun()) {
            startPatrol();
        }
        if (LightPatrolSPHelper.getInstance().isRun()) {
            startLightPatrol();
        }
        if (CollectAllSPHelper.getInstance().isRun()) {
            startCollectAll();
        }
        // The no-track and collect run flags are both stored in PatrolSPHelper, next to the patrol
        // flag.
        if (PatrolSPHelper.getInstance().isNoTrackRun()) {
            startPatrolNoTrack();
        }
        if (PatrolSPHelper.getInstance().isCollectRun()) {
            startCollect();
        }
        // Clock tracking starts only when ProfileManager also reports a login, separately from
        // DemoCache.
        if (ProfileManager.getInstance().isLogin()) {
            ClockTrackManager.getInstance().start();
        }

    }


    /**
     * 开启 巡查 保活
     */
    public static void startPatrol() {
        PatrolServiceManager.get().start();
    }

    /**
     * 关闭 巡查 保活
     */
    public static void stopPatrol() {
        PatrolServiceManager.get().stop();
    }

    /**
     * 开启 跟车巡查 保活
     */
    public static void startLightPatrol() {
        LightPatrolServiceManager.get().start();
    }

    /**
     * 关闭 跟车巡查 保活
     */
    public static void stopLightPatrol() {
        LightPatrolServiceManager.get().stop();
    }

    /**
     * 开启全要素保活
     */
    public static void startCollectAll() {
        CollectAllServiceManager.get().start();
    }

    /**
     * 关闭全要素保活
     */
    public static void stopCollectAll() {
        CollectAllServiceManager.get().stop();
    }

    /**
     * 开启 无轨迹巡查 保活
     */
    public static void startPatrolNoTrack() {
        PatrolNoTrackServiceManager.get().start();
    }

    /**
     * 关闭 无轨迹巡查 保活
     */
    public static void stopPatrolNoTrack() {
        PatrolNoTrackServiceManager.get().stop();
    }

    /**
     * 开启 采集 保活
     */
    public static void startCollect() {
        CollectServiceManager.get().start();
    }

    /**
     * 关闭 采集 保活
     */
    public static void stopCollect() {
        CollectServiceManager.get().stop();
    }

    /**
     * 开启上下线保活
     */
    public static void startOnline() {
        // Repeats the login check so direct callers are covered, and skips online tracking
        // whenever isYHT, isHN or isXJ is true.
        if (!DemoCache.isLogin() || DemoCache.isYHT() || DemoCache.isHN() || DemoCache.isXJ()) {
            return;
        }
        if (onlineManager == null) {
            onlineManager = new OnlineManager();
        }
        onlineManager.onStart();
    }

    /**
     * 开启视频通话保活
     */
    public static void startAudioVideo() {
        if (callManager == null) {
            callManager = new CallManager();
        }
        // The manager is created even without a ProfileManager login, but it starts only with one.
        if (ProfileManager.getInstance().isLogin()) {
            callManager.onStart();
            ClockTrackManager.getInstance().start();
        }
    }

    /**
     * 结束保活服务
     */
    public static void stop() {
        if (onlineManager != null) {
            onlineManager.onDestroy();
            // Cleared after onDestroy so a later startOnline builds a new OnlineManager instead of
            // reusing the destroyed one.
            onlineManager = null;
        }
        // Each service is stopped without checking its run flag.
        stopPatrol();
        stopLightPatrol();
        stopCollectAll();
        stopPatrolNoTrack();
        stopCollect();
    }


}
