/*
 * Keeps a deadline for automatic login in the private AutoLogin preferences. saveLoginTime turns
 * the current time into a stop time 31 or 32 days ahead and stores it in milliseconds under
 * STOPTIME. enableAutoLogin is true only while now is still before that value; a missing key reads
 * as 0, so it is false until a save has happened.
 */
package com.pelvetec.lz.login;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelvetec.lz.DemoCache;

import java.util.Calendar;

public class AutoLoginManager {

    private static final int MAX_AUTO_LOGIN_TIME = 31;
    private static final String KEY_STOP_TIME = "STOPTIME";


    /**
     * 保存登录时间=>保存自动登录的截止时间
     */
    public static void saveLoginTime() {

        Calendar ca = Calendar.getInstance();
        calStopAutoLoginTime(ca);
    }

    /**
     * 判断当前日期是否超过自动登录的截止时间
     *
     * @return 未超过截止时间时返回 true
     */
    public static boolean enableAutoLogin() {
        Calendar calendar = Calendar.getInstance();
        return getLong(KEY_STOP_TIME) > calendar.getTimeInMillis();
    }


    /**
     * 计算自动登录失效时间
     *
     * @param ca 当前日历
     */
    private static void calStopAutoLoginTime(Calendar ca) {

        //判断当前时间是否正好为0点
        ca.getTimeInMillis();
        // Calendar.HOUR is the 12-hour field, so this branch is taken at 00:00:00.000 and also at
        // 12:00:00.000, and adds exactly 31 days.
        if (ca.get(Calendar.HOUR) == 0
                && ca.get(Calendar.MINUTE) == 0
                && ca.get(Calendar.SECOND) == 0
                && ca.get(Calendar.MILLISECOND) == 0) {

            ca.add(Calendar.DAY_OF_MONTH, MAX_AUTO_LOGIN_TIME);
        } else {

            //加一天之后的零点
            ca.add(Calendar.DAY_OF_MONTH, MAX_AUTO_LOGIN_TIME + 1);
            // Resetting HOUR keeps the AM/PM half. A save at 15:20 on day 1 gives 12:00:00.000 on
            // day 33, and one at 09:20 gives 00:00:00.000 on day 33.
            ca.set(Calendar.HOUR, 0);
            ca.set(Calendar.MINUTE, 0);
            ca.set(Calendar.SECOND, 0);
            ca.set(Calendar.MILLISECOND, 0);
        }


        long stopTime = ca.getTimeInMillis();

        saveLong(KEY_STOP_TIME, stopTime);
    }


    private static void saveLong(String key, long value) {

        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putLong(key, value);
        editor.apply();
    }

    private static long getLong(String key) {

        return getSharedPreferences().getLong(key, 0);
    }

    /**
     * @return 保存自动登录数据的 SharedPreferences
     */
    private static SharedPreferences getSharedPreferences() {
        return DemoCache.getContext().getSharedPreferences("AutoLogin", Context.MODE_PRIVATE);
    }

}
