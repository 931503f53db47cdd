/*
 * Adds up, per calendar day, the time a logged-in user spends in screens. startTime records a
 * start timestamp keyed by the context's simple class name; endTime removes it and adds the
 * elapsed milliseconds to that day's total in DayOnlineTimeSPHelper. When an interval crosses
 * midnight, endTime credits yesterday instead and triggers uploadOnlimeTime, which clears all
 * stored totals once the upload succeeds. Each startTime for a class must be matched by an endTime
 * for the same class on the single lazily created instance.
 */
package com.pelvetec.lz.utils;

import android.content.Context;
import android.util.Log;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.other.OtherServiceManage;
import com.pelvetec.lz.utils.preferencesUtil.DayOnlineTimeSPHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * @description 登陆时间
 */

public class UserDayOnlineTimeUtil {
    public static String TAG = "UserDayOnlineTimeUtil";

    /**
     * volatile makes the double-checked locking in get() publish a fully built instance.
     */
    private static volatile UserDayOnlineTimeUtil userDayOnlineTimeUtil;
    /**
     * Start times in milliseconds, keyed by simple class name, so two live instances of the same
     * screen class share one entry.
     */
    private Map<Object, Long> lifeTimeMaps = new HashMap<>();

    /**
     * get instance
     */
    public static UserDayOnlineTimeUtil get() {
        if (userDayOnlineTimeUtil == null) {
            synchronized (UserDayOnlineTimeUtil.class) {
                if (userDayOnlineTimeUtil == null) {
                    userDayOnlineTimeUtil = new UserDayOnlineTimeUtil();
                }
            }
        }
        return userDayOnlineTimeUtil;
    }

    public void startTime(Context context) {
        String key = context.getClass().getSimpleName();
        // 已经登陆进入首页
        if (DemoCache.getUserid() == 0 || "WelcomeActivity".equals(key) || "LoginActivity".equals(key) || "PatrolMapActivity".equals(key)) {
            return;
        }
        // An existing start is kept, so a second startTime before endTime does not reset the
        // clock.
        if (lifeTimeMaps.get(key) == null) {
            lifeTimeMaps.put(key, DateTimeUtil.currentDateParserLong());
            Log.d("onlineTime", "key==startTime=== " + DateTimeUtil.currentDateParserLong() / 1000 + CommonUtils.getResString(R.string.second));
        }
    }

    public void endTime(Context context) {
        String key = context.getClass().getSimpleName();

        // Returning before the removal means that, if the user id became 0 meanwhile, the entry
        // stays, and a later endTime counts from the original start.
        if (lifeTimeMaps.get(key) == null || DemoCache.getUserid() == 0) {
            return;
        }
        String date = DateTimeUtil.getCurrentDateToString("yyyy-MM-dd");
        // 单位ms
        long startTime = lifeTimeMaps.get(key);
        long nowTime = DateTimeUtil.currentDateParserLong();
        Long time = nowTime - startTime;

        // 当天零点对应的长整型时间
        long nowDay = DateTimeUtil.stringParserLong(date + " 00:00:00");

        // The entry is removed before either branch, so each start is consumed exactly once.
        lifeTimeMaps.remove(key);

        // Midnight case: a start at 23:50 and an end at 00:10 credit 10 minutes (600000 ms) to
        // yesterday's key, and the 10 minutes after midnight are not added to today.
        if (startTime < nowDay && nowTime >= nowDay) {
            // One day is 86,400,000 ms, so this is the previous midnight, formatted to the same
            // yyyy-MM-dd key that is used for storage.
            long yesterDay = nowDay - (1000 * 60 * 60 * 24);
            time = nowDay - startTime;
            String yesterDayString = DateTimeUtil.formatDateTime(yesterDay, "yyyy-MM-dd");
            Long sum = time + (Long) DayOnlineTimeSPHelper.getInstance().getData(yesterDayString, 0L);
            DayOnlineTimeSPHelper.getInstance().saveData(yesterDayString, sum);

            uploadOnlimeTime();
            return;
        }

        // Same-day case: for example, a 5-minute stay (300000 ms) added to a stored 600000 saves
        // 900000 under today's key.
        Long sum = time + (Long) DayOnlineTimeSPHelper.getInstance().getData(date, 0L);
        Log.d("onlineTime",
                "key==endTime=== getData" + (Long) DayOnlineTimeSPHelper.getInstance().getData(date, 0L) / 1000 + CommonUtils.getResString(R.string.second));
        Log.d("onlineTime", "key==endTime=== time" + sum / 1000 + CommonUtils.getResString(R.string.second));

        DayOnlineTimeSPHelper.getInstance().saveData(date, sum);
        Log.d("onlineTime", "key===== sum = " + sum / 1000 + CommonUtils.getResString(R.string.second));
    }

    /**
     * On success, clean wipes every stored day total, today's included; on error nothing is
     * cleared, so the totals wait for a later upload.
     */
    public void uploadOnlimeTime() {
        Log.d(TAG, "uploadOnlimeTime");
        OtherServiceManage.addDailyHours(new HttpResultSubscriber<UploadHttpResult>() {
            @Override
            public void onSucceed(UploadHttpResult httpResult) {
                Log.d(TAG, "uploadOnlimeTime -- onSucceed");
                DayOnlineTimeSPHelper.getInstance().clean();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
                Log.d(TAG, "uploadOnlimeTime -- error" + throwable.message);
            }
        });
    }

}
