/*
 * Pairs a screen-opening call with a text-path getter for each of five app settings, implemented
 * per device vendor.
 */
package com.lz.permissionmanager.manager;

public interface PermissionManager {
    void startBackstage();

    String getBackstageHint();

    void startPower();

    String getPowerHint();

    void startBackstageNet();

    String getBackstageNetHint();

    void startBackstageWindows();

    String getBackstageWindowsHint();

    void startOverlayLock();

    String getOverlayLockHint();
}
