// Stand-in for the JPush Android SDK (not served): service.JPushMessageReceiver, the broadcast
// receiver an app subclasses for push callbacks. No push server delivers anything here.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class JPushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
