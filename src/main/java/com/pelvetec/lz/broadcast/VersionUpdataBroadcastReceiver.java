/*
 * Android broadcast receiver whose onReceive takes no action on any intent delivered to it.
 */
package com.pelvetec.lz.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class VersionUpdataBroadcastReceiver extends BroadcastReceiver{
    @Override
    public void onReceive(Context context, Intent intent) {
    }

}
