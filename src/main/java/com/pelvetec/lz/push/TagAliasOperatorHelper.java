/*
 * Sends the JPush tag and alias for this device through one shared instance; register must store
 * the context first, and each bindTagAndAlias call sends two requests numbered from one counter
 * that lives as long as the instance.
 */
package com.pelvetec.lz.push;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import java.util.Collections;

/**
 * 极光推送 tag / alias 设置：binds this device to a push tag and an alias. Each request carries
 * its own sequence number.
 */
public class TagAliasOperatorHelper {

    private static volatile TagAliasOperatorHelper instance;

    private Context context;
    /**
     * Incremented before each request, so the first bindTagAndAlias call uses 1 for the tags and 2
     * for the alias, and the next call uses 3 and 4.
     */
    private int sequence = 0;

    public static TagAliasOperatorHelper getInstance() {
        if (instance == null) {
            synchronized (TagAliasOperatorHelper.class) {
                if (instance == null) {
                    instance = new TagAliasOperatorHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Keeps the application context for later requests; must run before bindTagAndAlias.
     */
    public void register(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Replaces the device's tags with this one tag and sets its alias.
     */
    public synchronized void bindTagAndAlias(String tag, String alias) {
        JPushInterface.setTags(context, ++sequence, Collections.singleton(tag));
        JPushInterface.setAlias(context, ++sequence, alias);
    }
}
