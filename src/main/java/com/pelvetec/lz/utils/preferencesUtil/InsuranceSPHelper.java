/*
 * Opens a per-user SharedPreferences file named "insurance" plus the user id and publishes the key
 * names used with it. Reads and writes go through the inherited BasePreferences methods. The
 * single instance is created lazily and registered with SharedPreferencesHelper. close() clears
 * it, so the next getInstance() opens the file for the current user.
 */
package com.pelvetec.lz.utils.preferencesUtil;

import android.content.Context;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.utils.ApplicationManage;

public class InsuranceSPHelper extends BasePreferences {

    private volatile static InsuranceSPHelper instance;

    private final static String FILE_NAME = "insurance";

    /**
     * 设置-项目-我的
     */
    public final static String VILLAGE = "VILLAGE";
    public final static String VILLAGE_NEAR = "VILLAGE_NEAR";
    public final static String PAYEE = "PAYEE";
    public final static String PAYEE_NEAR = "PAYEE_NEAR";
    private InsuranceSPHelper(Context context) {
        initSP(context);
    }

    public static InsuranceSPHelper getInstance() {
        if (instance == null) {
            synchronized (InsuranceSPHelper.class) {
                if (instance == null) {
                    instance = new InsuranceSPHelper(ApplicationManage.getApplicationContext().getApplicationContext());
                    SharedPreferencesHelper.getInstance().addPH(instance);
                }
            }
        }
        return instance;
    }

    @Override
    public void initSP(Context context) {
        mSharedPreferences = context.getSharedPreferences(FILE_NAME + DemoCache.getUserid(),
                Context.MODE_PRIVATE);

    }

    @Override
    public void close() {
        super.close();
        // Nulling the instance forces a fresh helper, bound to the then-current user id, on the
        // next use.
        if (instance != null) {
            instance = null;
        }
    }

}
