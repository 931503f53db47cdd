/*
 * A lazily created singleton that installs the DoraemonKit debug panel with the app's own kits and
 * then points networking at the stored base host. initConfig takes the Application. After it sets
 * HttpConfig.SERVER, it clears ServiceFactory and NetRequest so that services created later use
 * that host. init has an empty body.
 */
package com.pelvetec.lz.utils.assistant;

import android.app.Application;

import com.didichuxing.doraemonkit.DoraemonKit;
import com.didichuxing.doraemonkit.kit.AbstractKit;
import com.pelvetec.lz.main.netserver.NetRequest;
import com.pelvetec.lz.network.HttpConfig;
import com.pelvetec.lz.network.ServiceFactory;

import java.util.ArrayList;

public class AssistantApp {

    /**
     * volatile makes the double-checked locking in get() publish a fully built instance.
     */
    private static volatile AssistantApp assistantApp;

    /**
     * get instance
     */
    public static AssistantApp get() {
        if (assistantApp == null) {
            synchronized (AssistantApp.class) {
                if (assistantApp == null) {
                    assistantApp = new AssistantApp();
                }
            }
        }
        return assistantApp;
    }

    public void init() {

    }

    public void initConfig(Application application) {
        // Add Tool
        ArrayList<AbstractKit> customs = new ArrayList<>();
        customs.add(new ServerHostKit());
        customs.add(new AutoPatrolKit());
        customs.add(new OpenNewMenuKit());
        customs.add(new NewFunctionClickKit());
        customs.add(new SwivthControlVedioKit());
        customs.add(new XYKit());
        // init DoraemonKit
        DoraemonKit.install(application,customs);
        //禁用上传功能
        DoraemonKit.disableUpload();
        // When no host has been saved, getBaseHost returns HttpConfig.SERVER itself, so the
        // default host is kept.
        HttpConfig.SERVER = BaseHostConfig.getBaseHost();
        // 清理 Retrofit Service
        ServiceFactory.clean();
        NetRequest.clean();
    }


}
