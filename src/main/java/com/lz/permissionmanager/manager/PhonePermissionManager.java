/*
 * Picks one vendor implementation of PermissionManager on first use and forwards every call to it.
 * get builds the singleton, runs init to choose the delegate from the PhoneModelUtil checks, and
 * only then publishes it. The delegate receives the context stored in PmAppManage, so
 * PmAppManage.init must run before the first get here, otherwise the delegate holds null.
 */
package com.lz.permissionmanager.manager;

import com.lz.permissionmanager.PmAppManage;
import com.lz.permissionmanager.util.PhoneModelUtil;

/**
 * @describe 手机权限管理
 */

public class PhonePermissionManager implements PermissionManager {
    /**
     * Chosen once in init and never replaced; every interface method delegates to it.
     */
    private PermissionManager permissionManager;
    private static volatile PhonePermissionManager manager;

    public static PhonePermissionManager get() {
        if (manager == null) {
            synchronized (PhonePermissionManager.class) {
                if (manager == null) {
                    // init runs on a local before assignment, so a thread reading the volatile
                    // field never sees an instance without a delegate.
                    PhonePermissionManager instance = new PhonePermissionManager();
                    instance.init();
                    manager = instance;
                }
            }
        }
        return manager;
    }

    private void init() {
        // Checks run in this order and the first match wins; a device matching none gets
        // OtherPermissionManager.
        if (PhoneModelUtil.isHuawei()) {
            permissionManager = new HuaWeiPermissionManager(PmAppManage.get().getApplicationContext());
        } else if (PhoneModelUtil.isXiaomi()) {
            permissionManager = new XiaoMiPermissionManager(PmAppManage.get().getApplicationContext());
        } else if (PhoneModelUtil.isOPPO()) {
            permissionManager = new OppoPermissionManager(PmAppManage.get().getApplicationContext());
        } else if (PhoneModelUtil.isVIVO()) {
            permissionManager = new VivoPermissionManager(PmAppManage.get().getApplicationContext());
        } else if (PhoneModelUtil.isSamsung()) {
            permissionManager = new SamsungPermissionManager(PmAppManage.get().getApplicationContext());
        } else if (PhoneModelUtil.isMeizu()) {
            permissionManager = new MeiZuPermissionManager(PmAppManage.get().getApplicationContext());
        } else if (PhoneModelUtil.isSmartisan()) {
            permissionManager = new SmartisanPermissionManager(PmAppManage.get().getApplicationContext());
        } else {
            permissionManager = new OtherPermissionManager(PmAppManage.get().getApplicationContext());
        }
    }

    @Override
    public void startBackstage() {
        // This and the other forwarding methods add no behavior; exceptions from the delegate pass
        // straight through.
        permissionManager.startBackstage();
    }

    @Override
    public String getBackstageHint() {
        return permissionManager.getBackstageHint();
    }

    @Override
    public void startPower() {
        permissionManager.startPower();
    }

    @Override
    public String getPowerHint() {
        return permissionManager.getPowerHint();
    }

    @Override
    public void startBackstageNet() {
        permissionManager.startBackstageNet();
    }

    @Override
    public String getBackstageNetHint() {
        return permissionManager.getBackstageNetHint();
    }

    @Override
    public void startBackstageWindows() {
        permissionManager.startBackstageWindows();
    }

    @Override
    public String getBackstageWindowsHint() {
        return permissionManager.getBackstageWindowsHint();
    }

    @Override
    public void startOverlayLock() {
        permissionManager.startOverlayLock();
    }

    @Override
    public String getOverlayLockHint() {
        return permissionManager.getOverlayLockHint();
    }
}
