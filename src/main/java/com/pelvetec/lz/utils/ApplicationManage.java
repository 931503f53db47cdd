/*
 * Static shortcuts to the RoadManageApp singleton and its application context, for code that holds
 * no Context.
 */
package com.pelvetec.lz.utils;

import android.content.Context;

import com.pelvetec.lz.RoadManageApp;

public class ApplicationManage {

    public static RoadManageApp getApplication(){
        return RoadManageApp.getInstance();
    }

    public static Context getApplicationContext(){
        return RoadManageApp.getInstance().getApplicationContext();
    }
}
