/*
 * Holds the light patrol preferences for the current user: a lazily created singleton opens a
 * SharedPreferences file named "lightPatrol" plus the user id, and typed getters read speed and
 * PATROL_SETTING_STUFF warning settings from it with fixed defaults. saveParolSetting fills those
 * settings from AppConfig entries keyed by dictionary type code. The run, pause and end patrol
 * state is kept separately through SpUtils under LIGHT_PATROL_STATUS. close() drops the singleton
 * so the next getInstance() reopens the file for the then-current user id.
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
 * 类描述：巡检保存在本地的缓存
 */

public class LightPatrolSPHelper extends BasePreferences {
    public static final String LIGHT_PATROL_STATUS = "lIGHT_PATROL_STATUS";//巡检状态 1正在巡检 2暂停巡检 0结束巡检
    public static final String LIGHT_PATROL_NOTRACK_STATUS = "lIGHT_PATROL_NOTRACK_STATUS";//取消巡检，用于提交
    public static final String LIGHTPATROLMAP_GET_INTENT_DATA = "LIGHTPATROLMAP_GET_INTENT_DATA";//保存po数据跳转
    public static final String PATROL_SETTING_UPDATE_EFFESTART_BEFORE_DELETE =
            "PATROL_SETTING_UPDATE_EFFESTART_BEFORE_DELETE";//暂停时更新起点
    public static final String PATROL_SETTING_SPEED_WARN = "PATROL_SETTING_SPEED_WARN";//超速或者怠速
    public static final String PATROL_SETTING_SPEED_UI = "PATROL_SETTING_SPEED_UI";//超速或者怠速是否在地图界面显示
    public static final String PATROL_SETTING_SPEED_WARN_EXCEED="PATROL_SETTING_SPEED_WARN_EXCEED";//超速时间多长警告
    public static final String PATROL_SETTING_SPEED_WARN_MAX="PATROL_SETTING_SPEED_WARN_MAX";//怠速时最大速度
    public static final String PATROL_SETTING_SPEED_WARN_TIME_SPACE="PATROL_SETTING_SPEED_WARN_TIME_SPACE";//怠速时间间隔警告
    public static final String PATROL_SETTING_STUFF = "PATROL_SETTING_STUFF";//泥土上路警告是否开启
    public static final String PATROL_SETTING_STUFF_FULL = "PATROL_SETTING_STUFF_FULL";//泥土上路警告是否是整米
    public static final String PATROL_SETTING_STUFF_DISTANCE="PATROL_SETTING_STUFF_DISTANCE";//泥土上路警告距离
    public static final String PATROL_SETTING_STUFF_SHORT="PATROL_SETTING_STUFF_SHORT";//泥土上路警告间隔距离

    /**
     * Values stored under LIGHT_PATROL_STATUS; an unset key reads as 0, so isEnd is true before
     * any status has been set.
     */
    public static final int LIGHT_PATROL_STATUS_RUN = 0x1;//正在巡检
    public static final int LIGHT_PATROL_STATUS_UN = 0x2;//暂停巡检
    public static final int LIGHT_PATROL_STATUS_NO = 0x0;//结束巡检

    @Retention(RetentionPolicy.SOURCE)
    public @interface LightPatrolStatus {
    }

    private static final String FILE_NAME = "lightPatrol";

    /**
     * volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile LightPatrolSPHelper instance;

    private LightPatrolSPHelper(Context context) {
        initSP(context);
    }

    public static LightPatrolSPHelper getInstance() {
        if (null == instance) {
            synchronized (LightPatrolSPHelper.class) {
                if (null == instance) {
                    // The user id that names the file is read only here, when the instance is
                    // built.
                    instance = new LightPatrolSPHelper(ApplicationManage.getApplicationContext());
                }
            }
        }
        return instance;
    }

    @Override
    public void initSP(Context context) {
        // The file name appends DemoCache.getUserid(), so each user id gets its own file.
        mSharedPreferences = context.getSharedPreferences(FILE_NAME+ DemoCache.getUserid(), Context.MODE_PRIVATE);
    }

    @Override
    public void close() {
        super.close();
        if (null != instance) {
            // Clearing the reference makes the next getInstance() build a new helper, which
            // reopens the file for the then-current user id.
            instance = null;
        }
    }

    public boolean isRun() {
        // Reads from SpUtils.get(), not from this helper's file, with 0 as the default.
        return SpUtils.get().getInt(LIGHT_PATROL_STATUS, 0) == LIGHT_PATROL_STATUS_RUN;
    }

    public boolean isStop() {
        return SpUtils.get().getInt(LIGHT_PATROL_STATUS, 0) == LIGHT_PATROL_STATUS_UN;
    }

    public boolean isEnd() {
        return SpUtils.get().getInt(LIGHT_PATROL_STATUS, 0) == LIGHT_PATROL_STATUS_NO;
    }
    public void setPatrolStatus(int state){
        SpUtils.get().put(LIGHT_PATROL_STATUS,state);
    }


    public boolean getPatrolUpdateEffeStartBeforeDelete(){
        // Flag settings store 1 for on; the default 2 and any other value read as off. The (int)
        // cast requires the stored value to be an Integer, which saveParolSetting writes.
        return (int) getData(PATROL_SETTING_UPDATE_EFFESTART_BEFORE_DELETE,2)==1;
    }
    public boolean isSpeedWarn(){
        return (int) getData(PATROL_SETTING_SPEED_WARN,2)==1;
    }
    public boolean isSpeedUI(){
        return (int) getData(PATROL_SETTING_SPEED_UI,2)==1;
    }
    public int getSpeedWarnExceed(){
        return (int) getData(PATROL_SETTING_SPEED_WARN_EXCEED,30);
    }
    public int getSpeedWarnMax(){
        return (int) getData(PATROL_SETTING_SPEED_WARN_MAX,25);
    }
    public int getSpeedWarnTimeSpace(){
        // The stored value is multiplied by 1000, so the default 90 gives 90000.
        return 1000* (int) getData(PATROL_SETTING_SPEED_WARN_TIME_SPACE,90);
    }
    public boolean isPatrolStuff(){
        return (int) getData(PATROL_SETTING_STUFF,2)==1;
    }
    public boolean isPatrolStuffFull(){
        return (int) getData(PATROL_SETTING_STUFF_FULL,2)==1;
    }
    public int getPatrolStuffDustance(){
        return (int) getData(PATROL_SETTING_STUFF_DISTANCE,700);
    }
    public int getPatrolStuffShort(){
        return (int) getData(PATROL_SETTING_STUFF_SHORT,300);
    }

    /**
     * Maps each entry's dictionary type code to one setting key and stores its value as an
     * Integer; unknown codes are ignored.
     */
    public void saveParolSetting(List<AppConfig> appConfigList){
        for (AppConfig appConfig : appConfigList) {
            try {
                if ("app_config_patrol".equals(appConfig.getDictionaryTypeCode())){
                    getInstance().saveData(PATROL_SETTING_UPDATE_EFFESTART_BEFORE_DELETE, Integer.valueOf(appConfig.getValue()));
                }else if ("app_config_sp_is".equals(appConfig.getDictionaryTypeCode())){
                    getInstance().saveData(PATROL_SETTING_SPEED_WARN, Integer.valueOf(appConfig.getValue()));
                }else if ("app_config_sp_value".equals(appConfig.getDictionaryTypeCode())){
                    getInstance().saveData(PATROL_SETTING_SPEED_UI, Integer.valueOf(appConfig.getValue()));
                }else if ("app_config_sp_out".equals(appConfig.getDictionaryTypeCode())){
                    getInstance().saveData(PATROL_SETTING_SPEED_WARN_EXCEED, Integer.valueOf(appConfig.getValue()));
                }else if ("app_config_sp_space".equals(appConfig.getDictionaryTypeCode())){
                    getInstance().saveData(PATROL_SETTING_SPEED_WARN_TIME_SPACE, Integer.valueOf(appConfig.getValue()));
                }else if ("app_config_sp_speed".equals(appConfig.getDictionaryTypeCode())){
                    getInstance().saveData(PATROL_SETTING_SPEED_WARN_MAX, Integer.valueOf(appConfig.getValue()));
                }else if ("app_config_patrol_is".equals(appConfig.getDictionaryTypeCode())){
                    getInstance().saveData(PATROL_SETTING_STUFF, Integer.valueOf(appConfig.getValue()));
                }else if ("app_config_patrol_fill".equals(appConfig.getDictionaryTypeCode())){
                    getInstance().saveData(PATROL_SETTING_STUFF_FULL, Integer.valueOf(appConfig.getValue()));
                }else if ("app_config_patrol_out".equals(appConfig.getDictionaryTypeCode())){
                    getInstance().saveData(PATROL_SETTING_STUFF_DISTANCE, Integer.valueOf(appConfig.getValue()));
                }
                // Checked outside the else-if chain, so this test runs for every entry; because
                // the codes are distinct, at most one write happens per entry.
                if ("app_config_patrol_short".equals(appConfig.getDictionaryTypeCode())){
                    getInstance().saveData(PATROL_SETTING_STUFF_SHORT, Integer.valueOf(appConfig.getValue()));
                }
            }catch (NumberFormatException e){
                // A value that is not an integer skips only that entry; later entries are still
                // saved.
                e.printStackTrace();
            }
        }

    }
}
