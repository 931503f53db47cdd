/*
 * Caches one day's weather in shared preferences as a single value "date;weather" under the key
 * nowDayWeather, with the date formatted yyyy-MM-dd. saveNowDayWeather writes it, getLocateWeather
 * and getLocateWeatherData split it back into its weather and date parts, and
 * isAgainRequestWeather compares the stored date with today to decide whether a new weather
 * request is due.
 */
package com.pelvetec.lz.utils.preferencesUtil.util;

import android.util.Log;

import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.preferencesUtil.SharedPreferencesHelper;

public class WeatherSPUtil {
    private static String TAG = "weather";

    public static boolean isAgainRequestWeather() {
        Log.d(TAG, "getLocateWeatherData()" + getLocateWeatherData());
        Log.d(TAG, "是否要再次请求天气" + !getLocateWeatherData().equals(DateTimeUtil.getCurrentDateToString("yyyy-MM-dd")));
        // True when nothing is stored, since an empty date never equals today, or when the stored
        // date is from another day.
        return !getLocateWeatherData().equals(DateTimeUtil.getCurrentDateToString("yyyy-MM-dd"));
    }

    public static void saveNowDayWeather(String nowDayWeather) {
        SharedPreferencesHelper.getInstance().saveData("nowDayWeather", DateTimeUtil.getCurrentDateToString("yyyy-MM-dd") + ";" + nowDayWeather);
        Log.d(TAG, "保存当天天气()" + DateTimeUtil.getCurrentDateToString("yyyy-MM-dd") + ";" + nowDayWeather);
    }

    public static String getLocateWeather() {
        String nowDayWeather = (String) SharedPreferencesHelper.getInstance().getData("nowDayWeather", "");
        Log.d(TAG, "获取本地保存的天气()" + nowDayWeather);
        if (nowDayWeather.isEmpty()) {
            return "";
        }
        String[] strings = nowDayWeather.split(";");
        // A value without ';' has no weather part, so an empty string is returned instead of
        // indexing past the array.
        if (strings.length < 2) {
            return "";
        }
        return strings[1];
    }

    public static String getLocateWeatherData() {
        String nowDayWeather = (String) SharedPreferencesHelper.getInstance().getData("nowDayWeather", "");
        if (nowDayWeather.isEmpty()) {
            return "";
        }
        String[] strings = nowDayWeather.split(";");
        return strings[0];
    }

}
