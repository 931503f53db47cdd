/*
 * Persists patrol state and patrol settings for the signed-in user. A lazily created singleton
 * opens a SharedPreferences file named after the current user id. Settings pushed from the server
 * go in through saveParolSetting and are read back through typed getters that have built-in
 * defaults. The run, pause and end checks for tracked patrols, untracked patrols and supplementary
 * collection instead read and write integer codes through SpUtils, so those codes are kept outside
 * this helper's per-user file. close() drops the singleton, so the next getInstance() reopens the
 * file for whatever user id is current at that point.
 */
package com.pelvetec.lz.utils.preferencesUtil;

import android.content.Context;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.model.AppConfig;
import com.pelvetec.lz.utils.ApplicationManage;
import com.pelvetec.lz.utils.SpUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * 轨迹的状态，1 是正在进行，2 是暂停跟踪,0表示还没开始
 */
public class PatrolSPHelper extends BasePreferences {
    /**
     * The user id is appended to this name in initSP, so each user gets a separate preferences
     * file.
     */
    private static final String FILE_NAME = "patrol";
    public static final String TODAY_PATROL_LINE_COMPLETED = "TODAY_PATROL_LINE_COMPLETED";
    public static final String YESTERDAY_24H_TIME = "YESTERDAY_24H_TIME";

    public static final String PATROL_STATUS = "PATROL_STATUS";
    public static final String PATROL_NOTRACK_STATUS = "PATROL_NOTRACK_STATUS";
    public static final String COLLECT_STATUS = "COLLECT_STATUS";
    //设置里的参数
    public static final String PATROL_MODE = "PATROL_MODE";
    public static final String PATROL_SETTING_UPDATE_EFFESTART_BEFORE_DELETE = "PATROL_SETTING_UPDATE_EFFESTART_BEFORE_DELETE";
    public static final String PATROL_SETTING_SPEED_WARN = "PATROL_SETTING_SPEED_WARN";
    public static final String PATROL_SETTING_SPEED_UI = "PATROL_SETTING_SPEED_UI";
    public static final String PATROL_SETTING_SPEED_WARN_EXCEED = "PATROL_SETTING_SPEED_WARN_EXCEED";
    public static final String PATROL_SETTING_SPEED_WARN_MAX = "PATROL_SETTING_SPEED_WARN_MAX";
    public static final String PATROL_SETTING_SPEED_WARN_TIME_SPACE = "PATROL_SETTING_SPEED_WARN_TIME_SPACE";
    public static final String PATROL_SETTING_STUFF = "PATROL_SETTING_STUFF";
    public static final String PATROL_SETTING_STUFF_DISTANCE = "PATROL_SETTING_STUFF_DISTANCE";
    public static final String PATROL_SETTING_STUFF_FULL = "PATROL_SETTING_STUFF_FULL";
    public static final String PATROL_SETTING_STUFF_SHORT = "PATROL_SETTING_STUFF_SHORT";
    public static final String IS_DELETE_YESTERDAY_PATROL_DATA = "IS_DELETE_YESTERDAY_PATROL_DATA";

    //巡查轨迹地图进来的数据
    public static final String PATROLMAP_GET_INTENT_DATA = "PATROLMAP_GET_INTENT_DATA";

    public static final String COLLECT_IS_UNFINISH = "COLLECT_IS_UNFINISH";

    /**
     * These are the values stored under PATROL_MODE; getPatrolMode falls back to PATROL_MODE_TRACK
     * when nothing has been saved.
     */
    public static final int PATROL_MODE_TRACK = 1;
    public static final int PATROL_MODE_NO_TRACK = 2;
    public static final int PATROL_MODE_ALL = 3;

    /**
     * These codes are held under the three status keys. The status checks compare against the
     * literals 0, 1 and 2, which match these constants, and a key that was never set reads as 0,
     * meaning not started.
     */
    public static final int PATROL_STATUS_NO = 0;
    public static final int PATROL_STATUS_RUN = 1;
    public static final int PATROL_STATUS_UN = 2;

    /**
     * Both annotations have no members and source retention, so they only mark parameters in
     * source code and leave nothing in the compiled classes.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PatrolMode {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface PatrolStatus {
    }

    /**
     * The field is volatile so that the double-checked locking in getInstance never hands another
     * thread a partly constructed instance.
     */
    private static volatile PatrolSPHelper instance;

    public static PatrolSPHelper getInstance() {
        if (instance == null) {
            synchronized (PatrolSPHelper.class) {
                if (instance == null) {
                    instance = new PatrolSPHelper(ApplicationManage.getApplicationContext());

                }
            }
        }
        return instance;
    }

    private PatrolSPHelper(Context context) {
        initSP(context);
    }

    @Override
    public void initSP(Context context) {

        // The user id is read only once, when the instance is built, so after a user switch
        // close() must be called before the file name can follow the new id.
        mSharedPreferences = context.getSharedPreferences(FILE_NAME + DemoCache.getUserid(), Context.MODE_PRIVATE);

    }

    @Override
    public void close() {
        super.close();
        if (instance != null) {
            // Clearing the field after the base close lets the next getInstance() build a fresh
            // helper bound to the current user.
            instance = null;
        }
    }


    /************** 轨迹 *****************/
    public boolean isRun() {
        // Status is kept in SpUtils rather than in mSharedPreferences. The value 1 means in
        // progress, and a key that was never set defaults to 0.
        return SpUtils.get().getInt(PATROL_STATUS, 0) == 1;
    }

    public boolean isStop() {
        return SpUtils.get().getInt(PATROL_STATUS, 0) == 2;
    }

    public boolean isEnd() {
        return SpUtils.get().getInt(PATROL_STATUS, 0) == 0;
    }

    /**
     * Callers are expected to pass one of the PATROL_STATUS_* codes; any other number makes isRun,
     * isStop and isEnd all return false.
     */
    public void setPatrolStatus(int status) {
        SpUtils.get().put(PATROL_STATUS, status);
    }

    /************** 无轨迹 *****************/
    public boolean isNoTrackRun() {
        return SpUtils.get().getInt(PATROL_NOTRACK_STATUS, 0) == 1;
    }

    public boolean isNoTrackStop() {
        return SpUtils.get().getInt(PATROL_NOTRACK_STATUS, 0) == 2;
    }

    public boolean isNoTrackEnd() {
        return SpUtils.get().getInt(PATROL_NOTRACK_STATUS, 0) == 0;
    }

    public void setPatrolNoTrackStatus(int status) {
        SpUtils.get().put(PATROL_NOTRACK_STATUS, status);
    }

    /************** 补充采集 *****************/
    public boolean isCollectRun() {
        return SpUtils.get().getInt(COLLECT_STATUS, 0) == 1;
    }

    public boolean isCollectStop() {
        return SpUtils.get().getInt(COLLECT_STATUS, 0) == 2;
    }

    public boolean isCollectEnd() {
        return SpUtils.get().getInt(COLLECT_STATUS, 0) == 0;
    }

    public void setCollectStatus(int status) {
        SpUtils.get().put(COLLECT_STATUS, status);
    }

    /************** 轨迹设置 *****************/
    public int getPatrolMode() {
        return (int) getData(PATROL_MODE, PATROL_MODE_TRACK);
    }

    public void savePatrolMode(int mode) {
        saveData(PATROL_MODE, mode);
    }

    public boolean getPatrolUpdateEffeStartBeforeDelete() {
        // Flags are stored as integers, and only 1 counts as true. The default 2, and any other
        // value, reads as false.
        return 1 == (int) getData(PATROL_SETTING_UPDATE_EFFESTART_BEFORE_DELETE, 2) ? true : false;
    }

    public boolean isSpeedWarn() {
        return 1 == (int) getData(PATROL_SETTING_SPEED_WARN, 2) ? true : false;
    }

    public boolean isSpeedUI() {
        return 1 == (int) getData(PATROL_SETTING_SPEED_UI, 2) ? true : false;
    }

    public int getSpeedWarnExceed() {
        return (int) getData(PATROL_SETTING_SPEED_WARN_EXCEED, 30);
    }

    public int getSpeedWarnMax() {
        return (int) getData(PATROL_SETTING_SPEED_WARN_MAX, 25);
    }

    //保存的是秒，这里乘以1000转为毫秒
    public int getSpeedWarnTimeSpace() {
        // The value is stored in seconds. With nothing saved, the default of 90 becomes 90 * 1000
        // = 90000 milliseconds.
        return (int) getData(PATROL_SETTING_SPEED_WARN_TIME_SPACE, 90) * 1000;
    }

    public boolean isPatrolStuff() {
        return 1 == (int) getData(PATROL_SETTING_STUFF, 2) ? true : false;
    }

    public boolean isPatrolStuffFull() {
        return 1 == (int) getData(PATROL_SETTING_STUFF_FULL, 2) ? true : false;
    }

    public int getPatrolStuffDustance() {
        return (int) getData(PATROL_SETTING_STUFF_DISTANCE, 700);
    }

    public int getPatrolStuffShort() {
        return (int) getData(PATROL_SETTING_STUFF_SHORT, 300);
    }


    /**
     * Each AppConfig whose dictionary type code matches a known setting has its value parsed as an
     * integer and saved under the matching key, and unrecognised codes are ignored. A value that
     * fails to parse, including a null one, throws NumberFormatException. That exception is caught
     * per entry, so only that one setting is skipped and the loop carries on.
     */
    public void saveParolSetting(List<AppConfig> appConfigList) {
        for (AppConfig appConfig : appConfigList) {
            try {
                if ("app_config_patrol".equals(appConfig.getDictionaryTypeCode())) {
                    getInstance().saveData(PATROL_SETTING_UPDATE_EFFESTART_BEFORE_DELETE, Integer.valueOf(appConfig.getValue()));
                } else if ("app_config_sp_is".equals(appConfig.getDictionaryTypeCode())) {
                    getInstance().saveData(PATROL_SETTING_SPEED_WARN, Integer.valueOf(appConfig.getValue()));
                } else if ("app_config_sp_value".equals(appConfig.getDictionaryTypeCode())) {
                    getInstance().saveData(PATROL_SETTING_SPEED_UI, Integer.valueOf(appConfig.getValue()));
                } else if ("app_config_sp_out".equals(appConfig.getDictionaryTypeCode())) {
                    getInstance().saveData(PATROL_SETTING_SPEED_WARN_EXCEED, Integer.valueOf(appConfig.getValue()));
                } else if ("app_config_sp_space".equals(appConfig.getDictionaryTypeCode())) {
                    getInstance().saveData(PATROL_SETTING_SPEED_WARN_TIME_SPACE, Integer.valueOf(appConfig.getValue()));
                } else if ("app_config_sp_speed".equals(appConfig.getDictionaryTypeCode())) {
                    getInstance().saveData(PATROL_SETTING_SPEED_WARN_MAX, Integer.valueOf(appConfig.getValue()));
                } else if ("app_config_patrol_is".equals(appConfig.getDictionaryTypeCode())) {
                    getInstance().saveData(PATROL_SETTING_STUFF, Integer.valueOf(appConfig.getValue()));
                } else if ("app_config_patrol_fill".equals(appConfig.getDictionaryTypeCode())) {
                    getInstance().saveData(PATROL_SETTING_STUFF_FULL, Integer.valueOf(appConfig.getValue()));
                } else if ("app_config_patrol_out".equals(appConfig.getDictionaryTypeCode())) {
                    getInstance().saveData(PATROL_SETTING_STUFF_DISTANCE,  Integer.valueOf(appConfig.getValue()));
                }
                // This code is tested outside the else-if chain, but because all the codes differ,
                // an entry still matches at most one key.
                if ("app_config_patrol_short".equals(appConfig.getDictionaryTypeCode())) {
                    getInstance().saveData(PATROL_SETTING_STUFF_SHORT, Integer.valueOf(appConfig.getValue()));
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

}
