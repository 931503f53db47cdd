/*
 * Sets up the app process: a static block installs the default pull-to-refresh header and footer
 * factories when the class loads, and onCreate stores the instance, applies the saved language and
 * initializes the messaging, push, analytics, download, storage and notification libraries and
 * several app managers. Other code reaches the instance through getInstance, which also backs the
 * lazily built video cache proxy returned by getProxy. A lifecycle callback registered at the end
 * of onCreate starts the accessibility keep-alive service whenever an activity resumes while the
 * user is logged in.
 */
package com.pelvetec.lz;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.multidex.MultiDexApplication;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.im.android.api.JMessageClient;

import com.arialyy.aria.core.Aria;
import com.blankj.utilcode.util.ServiceUtils;
import com.danikula.videocache.HttpProxyCacheServer;
import com.pelvetec.lz.chat.pickerimage.utils.StorageUtil;
import com.pelvetec.lz.chat.util.NotificationClickEventReceiver;
import com.pelvetec.lz.common.notifyutil.NotifyUtil;
import com.pelvetec.lz.common.util.sys.SystemUtil;
import com.pelvetec.lz.config.preference.Preferences;
import com.pelvetec.lz.serverkeep.KeepAccessibilityService;
import com.pelvetec.lz.trtc.manager.TrtcManager;
import com.pelvetec.lz.utils.ApplicationManage;
import com.pelvetec.lz.utils.FinalizerWatchdogDaemonUtil;
import com.pelvetec.lz.utils.assistant.AssistantApp;
import com.pelvetec.lz.utils.language.LanguageUtil;
import com.pelvetec.lz.utils.notification.NotificationManage;
import com.pelvetec.lz.utils.preferencesUtil.UserSPHelper;
import com.pelvetec.lz.jalrovik.xiaoyu.JalroVikManager;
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
import com.evrozo.liveness.motion.util.FaceConstants;

import java.io.FileNotFoundException;

public class RoadManageApp extends MultiDexApplication {

    static {
        // Runs in a static block, so the factories are set before any SmartRefreshLayout is
        // created; each new header first sets the layout's primary colors from the white and
        // colorPrimary resources.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.white, R.color.colorPrimary);
                return new ClassicsHeader(context);
            }
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                // Each layout gets its own ClassicsFooter with its drawable size set to 20.
                return new ClassicsFooter(context).setDrawableSize(20);
            }
        });
    }

    /**
     * Null until the first getProxy call, and then reused for every later call.
     */
    private HttpProxyCacheServer proxy;

    /**
     * The context argument is not used; the proxy is built from the singleton's application
     * context, so this needs onCreate to have run, otherwise getInstance returns null and the call
     * throws NullPointerException.
     */
    public static HttpProxyCacheServer getProxy(Context context) {
        return getInstance().proxy == null ? (getInstance().proxy = getInstance().newProxy()) : getInstance().proxy;
    }

    private HttpProxyCacheServer newProxy() {
        return new HttpProxyCacheServer(getApplicationContext());
    }

    private void finalizerWatchdogDaemon() {
        FinalizerWatchdogDaemonUtil.extendFinalizerWatchdogDaemon();
        FinalizerWatchdogDaemonUtil.stopFinalizerWatchdogDaemon();
    }

    /**
     * Assigned at the start of onCreate and null before it.
     */
    private static RoadManageApp instance;

    public static RoadManageApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Set before any other setup, so later calls that reach getInstance or getProxy during
        // startup find it.
        instance = this;
        /***********切换语言**********/
        String language = UserSPHelper.getInstance().getNowLanguage();
        // Below API 24 (N) the saved language goes through changeAppLanguage; from N on,
        // updateApplicationResources is used instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            LanguageUtil.changeAppLanguage(getApplicationContext(), language);
        } else {
            LanguageUtil.updateApplicationResources(getApplicationContext(), language);
        }

        AssistantApp.get().initConfig(this);
        StorageUtil.init(getApplicationContext(), null);
        JMessageClient.init(getApplicationContext(), true);
        JMessageClient.setDebugMode(true);

        PmAppManage.get().init(getApplicationContext());

        Log.d("application", "!TextUtils.isEmpty(Preferences.getUserid()) = " + !TextUtils.isEmpty(Preferences.getUserid()));
        TrtcManager.get().init(ApplicationManage.getApplicationContext());
        JMessageClient.setNotificationFlag(7);
        // Only constructed; the reference is not kept.
        new NotificationClickEventReceiver(getApplicationContext());
        Aria.init(this);

        Log.d("application", "application 初始化");

        // 储存相关初始化
        Constant.initSavePath(getApplicationContext());
        FaceConstants.applicationContext = getApplicationContext();
        DemoCache.setContext(getApplicationContext());
        NotifyUtil.init(getApplicationContext());

        JPushInterface.init(getApplicationContext()); // 初始化
        JPushInterface.initCrashHandler(getApplicationContext());

        JAnalyticsInterface.setDebugMode(true);

        // 初始化消息
        NotificationManage.getInstance().init();

        // 初始化，拼音字典
        try {
            // A missing dictionary only prints a stack trace, and startup goes on.
            PinyinHelper.addPinyinDict("pinyin.dict");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        // Registered after DemoCache has its context, so the login check in onActivityResumed runs
        // against set-up state.
        registerActivityLifecycleCallbacks(activityLifecycleCallbacks);

        // 小鱼SDK初始化
        JalroVikManager.get().init();
    }

    Application.ActivityLifecycleCallbacks activityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // 登陆态下开启无障碍
            if (DemoCache.isLogin()) {
                // Builds the service's full class name from its package plus
                // ".KeepAccessibilityService" and starts it only when no service with that name is
                // running, so resuming many activities does not start it again.
                if (!ServiceUtils.isServiceRunning(KeepAccessibilityService.class.getPackage().getName() + ".KeepAccessibilityService"))
                    KeepAccessibilityService.start();
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    /**
     * True only when the current process name equals the package name, that is, the default
     * process; a null name gives false. onCreate does not call it, so the setup above runs in
     * every process of the app.
     */
    public boolean inMainProcess() {
        String packageName = getPackageName();
        String processName = SystemUtil.getProcessName(this);
        return processName == null ? false : packageName.equals(processName);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }
}
