/*
 * Creating an instance subscribes it to JMessage events. When a message notification is tapped,
 * onEvent starts ConversationActivity from the stored context.
 */
package com.pelvetec.lz.chat.util;

import android.content.Context;
import android.content.Intent;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.event.NotificationClickEvent;

import com.pelvetec.lz.chat.activity.ConversationActivity;

/**
 * 通知栏点击事件：registers itself with JMessage on construction and opens the conversation list
 * when a message notification is tapped.
 */
public class NotificationClickEventReceiver {

    private final Context mContext;

    public NotificationClickEventReceiver(Context context) {
        mContext = context;
        // Subscription happens in the constructor, so every instance created is registered and
        // receives the event through its onEvent(NotificationClickEvent) method.
        JMessageClient.registerEventReceiver(this);
    }

    public void onEvent(NotificationClickEvent notificationClickEvent) {
        if (notificationClickEvent == null) {
            return;
        }
        Intent intent = new Intent(mContext, ConversationActivity.class);
        // NEW_TASK is required when mContext isn't an activity, e.g. the application context,
        // because such a context cannot otherwise start an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }
}
