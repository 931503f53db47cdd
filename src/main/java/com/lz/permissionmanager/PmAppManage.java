/*
 * Keeps one process-wide holder for a context passed to init; get creates it lazily with
 * double-checked locking, and getApplicationContext returns null until init runs.
 */
package com.lz.permissionmanager;

import android.content.Context;

public class PmAppManage {
    private Context applicationContext;
    /**
     * Volatile, so a thread that sees it non-null also sees a fully built object.
     */
    private static volatile PmAppManage pmAppManage;

    public static PmAppManage get() {
        if (pmAppManage == null) {
            synchronized (PmAppManage.class) {
                if (pmAppManage == null) {
                    pmAppManage = new PmAppManage();
                }
            }
        }
        return pmAppManage;
    }

    /**
     * 给出 ApplicationContext
     */
    public void init(Context context) {
        applicationContext = context;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }
}
