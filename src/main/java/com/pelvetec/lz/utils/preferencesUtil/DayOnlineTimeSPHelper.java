/*
 * Lazily built singleton for a preferences file named "DayOnlineTimeInfo" plus the current user
 * id, registered with SharedPreferencesHelper when created. It only manages that file's lifecycle
 * and adds no keys of its own.
 */
package com.pelvetec.lz.utils.preferencesUtil;

import android.content.Context;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.utils.ApplicationManage;

public class DayOnlineTimeSPHelper extends BasePreferences{
    private static final String FILE_NAME = "DayOnlineTimeInfo";

    private static volatile DayOnlineTimeSPHelper instance;

    private DayOnlineTimeSPHelper(Context context) {
        initSP(context);
    }

    public static DayOnlineTimeSPHelper getInstance() {
        if (instance == null) {
            synchronized (DayOnlineTimeSPHelper.class) {
                if (instance == null) {
                    instance = new DayOnlineTimeSPHelper(ApplicationManage.getApplicationContext());
                    SharedPreferencesHelper.getInstance().addPH(instance);
                }
            }
        }
        return instance;
    }

    @Override
    public void initSP(Context context) {
        mSharedPreferences = context.getSharedPreferences(FILE_NAME + DemoCache.getUserid(), Context.MODE_PRIVATE);

    }

    @Override
    public void close() {
        super.close();
        // Clearing the instance makes the next getInstance reopen the file for whichever user id
        // DemoCache then holds.
        if (instance != null) {
            instance = null;
        }
    }
}
