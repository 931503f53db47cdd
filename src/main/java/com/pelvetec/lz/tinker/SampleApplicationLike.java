/*
 * Holds the app's startup logic as a Tinker application delegate. onBaseContextAttached first sets
 * up multidex, the finalizer watchdog adjustment and Tinker itself. onCreate then initialises
 * messaging, permissions, daemon services, push, notifications and other libraries. onCreate also
 * stores the delegate in the static instance field, so getInstance, getApplicationContext and
 * getProxy depend on it having run: before that getInstance returns null and getApplicationContext
 * throws. A static block registers global pull-to-refresh header and footer factories once per
 * class load, and the video cache proxy is created on first request and then reused.
 */
package com.pelvetec.lz.tinker;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.multidex.MultiDex;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.im.android.api.JMessageClient;

import com.danikula.videocache.HttpProxyCacheServer;
import com.pelvetec.lz.Constant;
import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.chat.jmrtc.utils.JMRTCMessageHelper;
import com.pelvetec.lz.chat.pickerimage.utils.StorageUtil;
import com.pelvetec.lz.chat.util.NotificationClickEventReceiver;
import com.pelvetec.lz.common.notifyutil.NotifyUtil;
import com.pelvetec.lz.common.util.sys.SystemUtil;
import com.pelvetec.lz.config.preference.Preferences;
import com.pelvetec.lz.serverkeep.daemon.patrol.DaemonEnv;
import com.pelvetec.lz.serverkeep.daemon.locationserver.PatrolNoTrackServiceImpl;
import com.pelvetec.lz.serverkeep.daemon.locationserver.RoadCollectServiceImpl;
import com.pelvetec.lz.serverkeep.daemon.locationserver.TraceServiceImpl;
import com.pelvetec.lz.tinker.Log.MyLogImp;
import com.pelvetec.lz.tinker.util.SampleApplicationContext;
import com.pelvetec.lz.tinker.util.TinkerManager;
import com.pelvetec.lz.utils.FinalizerWatchdogDaemonUtil;
import com.pelvetec.lz.utils.SmallVideoManage;
import com.pelvetec.lz.utils.notification.NotificationManage;
import com.pelvetec.lz.utils.xunfei.XunFeiManage;
import com.github.stuxuhai.jpinyin.PinyinHelper;
import com.lz.permissionmanager.PmAppManage;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.tinker.entry.DefaultApplicationLike;
import com.tencent.tinker.lib.tinker.Tinker;
import com.tencent.tinker.lib.tinker.TinkerInstaller;
import com.evrozo.liveness.motion.util.FaceConstants;

import java.io.FileNotFoundException;

public class SampleApplicationLike extends DefaultApplicationLike {
    private static final String TAG = "Tinker.SampleApplicationLike";

     /**
      * Assigned in onCreate, not in the constructor, so it is null during onBaseContextAttached.
      */
     private static SampleApplicationLike instance;


    /**
     * Filled on the first getProxy call and reused afterwards.
     */
    private HttpProxyCacheServer proxy;

    static {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            // Each call sets the layout's primary colours before returning the header, so every
            // default header also recolours the layout it is created for.
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                //全局设置主题颜色
                layout.setPrimaryColorsId(R.color.white, R.color.colorPrimary);
                return new ClassicsHeader(context);
                //指定为经典Header
            }
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            // Every default footer gets drawable size 20 through this factory.
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                //指定为经典Footer
                return new ClassicsFooter(context).setDrawableSize(20f);
            }
        });
    }

    /**
     * Built from the class name given in JGApplication; all arguments go straight to
     * DefaultApplicationLike.
     */
    public SampleApplicationLike(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag, long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime, tinkerResultIntent);
    }

    @Override
    public void onBaseContextAttached(Context base) {
        super.onBaseContextAttached(base);
        // Secondary dex files are installed before any later step in this method touches classes
        // that may live in them.
        MultiDex.install(base);
        // Runs early so the watchdog adjustment is in place before the rest of startup.
        finalizerWatchdogDaemon();
        // Both fields receive the Application object itself, since an Application is already a
        // Context.
        SampleApplicationContext.application = getApplication();
        SampleApplicationContext.applicationContext = getApplication();
        //保存ApplicationLike
        TinkerManager.setTinkerApplicationLike(this);
        TinkerManager.initFastCrashProtect();
        TinkerManager.setUpgradeRetryEnable(true);
        // Set before installing so messages logged during install go through MyLogImp.
        TinkerInstaller.setLogIml(new MyLogImp());
        //安装tinker
        TinkerManager.installTinker(this);
        // Fetches the Tinker instance after install; the returned object is not kept.
        Tinker.with(getApplication());

    }


    /**
     * Forwards to the real Application, because this delegate is not an Application itself.
     */
    public void registerActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callbacks) {
        getApplication().registerActivityLifecycleCallbacks(callbacks);
    }

    /**
     * 获取视频缓存代理，首次调用时创建
     */
    public static HttpProxyCacheServer getProxy(Context context) {
        // The first call creates and stores the proxy, and later calls return the same one; it
        // always uses the singleton's application context and needs onCreate to have set instance.
        return getInstance().proxy == null ? (getInstance().proxy = getInstance().newProxy()) : getInstance().proxy;
    }

    private HttpProxyCacheServer newProxy() {
        return new HttpProxyCacheServer(getApplicationContext());
    }


    /**
     * The timeout change is applied first and the watchdog is stopped after it.
     */
    private void finalizerWatchdogDaemon() {
        FinalizerWatchdogDaemonUtil.fixTimeout();
        FinalizerWatchdogDaemonUtil.stopWatchdog();
    }

    public static SampleApplicationLike getInstance() {
        return instance;
    }
    /**
     * Throws NullPointerException if called before onCreate has set instance.
     */
    public static Context getApplicationContext() {
        return instance.getApplication().getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set right after super.onCreate and before every init call below, since those calls go
        // through the static getApplicationContext, which reads this field.
        instance = this;
        StorageUtil.init(getApplicationContext(), null);
        JMessageClient.init(getApplicationContext(), true);
        JMessageClient.setDebugMode(true);
        //初始化权限框架
        PmAppManage.get().init(getApplicationContext());

        Log.d("application", "!TextUtils.isEmpty(Preferences.getUserid()) = " + !TextUtils.isEmpty(Preferences.getUserid()));
        // TextUtils.isEmpty treats both null and "" as empty, so only a stored non-empty user id
        // initialises the JMRTC helper at startup.
        if (!TextUtils.isEmpty(Preferences.getUserid())) {
            //当已经处于登录状态，下次启动需要调用
            JMRTCMessageHelper.get().init(getApplicationContext());
        }
        JMessageClient.setNotificationFlag(7);
        // Created only for what its constructor does; the reference is not kept.
        new NotificationClickEventReceiver(getApplicationContext());
        Log.d("application", "application 初始化");
        Constant.init(getApplicationContext());
        FaceConstants.applicationContext = getApplicationContext();
        DemoCache.setContext(getApplicationContext());
        //计算本次的启动次数
        Preferences.updateLaunchCount();
        // Each of the three services gets its own DaemonEnv.initialize call with the same 360000
        // value, followed by its start. TraceServiceImpl and PatrolNoTrackServiceImpl start
        // through their own static method; RoadCollectServiceImpl goes through
        // DaemonEnv.startServiceMayBind.
        DaemonEnv.initialize(getApplicationContext(), TraceServiceImpl.class, 360000);
        TraceServiceImpl.startService();
        //守护巡报服务
        DaemonEnv.initialize(getApplicationContext(), RoadCollectServiceImpl.class, 360000);
        DaemonEnv.startServiceMayBind(RoadCollectServiceImpl.class);
        DaemonEnv.initialize(getApplicationContext(), PatrolNoTrackServiceImpl.class, 360000);
        PatrolNoTrackServiceImpl.startService();
        //启动状态栏的通知
        NotifyUtil.init(getApplicationContext());
        JPushInterface.init(getApplicationContext());
        JPushInterface.initCrashHandler(getApplicationContext());
        JAnalyticsInterface.setDebugMode(true);
        //初始化消息通知
        NotificationManage.getInstance().init();
        //初始化小视频
        SmallVideoManage.initSmallVideo();
        // A missing dictionary file only prints the stack trace, and startup continues without it.
        try {
            //设置中文转拼音的dict
            PinyinHelper.addPinyinDict("pinyin.dict");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        //讯飞语音初始化
        XunFeiManage.getInstance().createUtility(getApplicationContext());
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Release is called whether or not onCreate initialised the helper.
        JMRTCMessageHelper.get().release();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    /*******************************主进程代码*********************************/

    public boolean inMainProcess() {
        // A null process name counts as not main; otherwise the names must match exactly, so a
        // process named "<package>:push" returns false.
        String packageName = getApplicationContext().getPackageName();
        String processName = SystemUtil.getProcessName(getApplicationContext());
        if (processName == null) {
            return false;
        }
        return packageName.equals(processName);
    }
}
