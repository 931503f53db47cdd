/*
 * A plain mutable holder for one peer row, made of a device name and a chosen flag, with no logic;
 * the flag starts false until set.
 */
package com.zalveria.devicewifip2p.view.devicedata;

/**
 * One row of the device list in SearchDialog: the peer's name and whether it is selected.
 */
public class DeviceData {

    private String deviceName;
    private boolean choose;

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
