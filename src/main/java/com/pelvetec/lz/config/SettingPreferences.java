/*
 * Persists notification settings in a private SharedPreferences file named "SettingPreferences":
 * the new-message, sound, vibrate and do-not-disturb flags and the do-not-disturb start and end
 * time strings. Each public save or get method delegates to a private typed helper. Every helper
 * opens the file through DemoCache.getContext(), so that context must be available before any
 * method here runs. Writes use apply(), so later reads see a value at once while the disk write
 * finishes in the background.
 */
package com.pelvetec.lz.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelvetec.lz.DemoCache;

public class SettingPreferences {

    private final static String SB_NEW_MESSAGE = "sbnewmessage";
    private final static String SB_NEW_SOUND = "sbnewsound";
    private final static String SB_NEW_VIBRATE = "sbnewvibrate";
    private final static String SB_NOT_DISTURB = "sbnotdisturb";
    private final static String START_NOT_DISTURB_TIME = "startnotdisturbtime";
    private final static String END_NOT_DISTURB_TIME = "endnotdisturbtime";
    private final static String PATROL_PLAY_VOICE = "patrolPlayVoice";

    public static boolean bNewMessage;
    public static boolean bNewSound;
    public static boolean bNewVibrate;
    public static boolean bNotDisturb;
    public static String startNotDisturb;
    public static String endNotDisturb;

    public static void saveNewMessage(boolean bNewMesage) {
        saveBool(SB_NEW_MESSAGE, bNewMesage);
    }

    /**
     * This flag defaults to true when it was never saved, while sound, vibrate and do-not-disturb
     * default to false.
     */
    public static boolean getNewMessage() {
        return getBool(SB_NEW_MESSAGE, true);
    }

    public static void saveNewSound(boolean bNewSound) {
        saveBool(SB_NEW_SOUND, bNewSound);
    }

    public static boolean getNewSound() {
        return getBool(SB_NEW_SOUND, false);
    }

    public static void saveNewVibrate(boolean bNewVibrate) {
        saveBool(SB_NEW_VIBRATE, bNewVibrate);
    }

    public static boolean getNewVibrate() {
        return getBool(SB_NEW_VIBRATE, false);
    }

    public static void saveNotDisturb(boolean bNotDisturb) {
        saveBool(SB_NOT_DISTURB, bNotDisturb);
    }

    public static boolean getNotDisturb() {
        return getBool(SB_NOT_DISTURB, false);
    }

    public static void saveStartNotDisturbTime(String startNotDisturbTime) {
        saveString(START_NOT_DISTURB_TIME, startNotDisturbTime);
    }

    /**
     * Returns null if no start time was ever saved; the string is returned exactly as the caller
     * stored it, with no parsing.
     */
    public static String getStartNotDisturbTime() {
        return getString(START_NOT_DISTURB_TIME);
    }


    public static void saveEndNotDisturbTime(String endNotDisturbTime) {
        saveString(END_NOT_DISTURB_TIME, endNotDisturbTime);
    }

    public static String getEndNotDisturbTime() {
        return getString(END_NOT_DISTURB_TIME);
    }

    /**
     * The stored primitive is autoboxed to Boolean, so this never returns null; an absent key
     * yields false.
     */
    public static Boolean isOpentPatrolVoice(){

        return getBool(PATROL_PLAY_VOICE, false);
    }

    /**
     * Each save opens its own editor and applies a single key, so saving several settings means
     * several independent writes.
     */
    private static void saveBool(String key, boolean value) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    private static boolean getBool(String key, boolean defaultValue) {
        return getSharedPreferences().getBoolean(key, defaultValue);
    }

    private static void saveString(String key, String value) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putString(key, value);
        editor.apply();
    }


    private static String getString(String key) {
        return getSharedPreferences().getString(key, null);
    }

    /**
     * The file is looked up by name on every call; the platform returns the same cached instance
     * for the same name, so repeated lookups share state.
     */
    private static SharedPreferences getSharedPreferences() {
        return DemoCache.getContext().getSharedPreferences("SettingPreferences", Context.MODE_PRIVATE);
    }
}
