/*
 * Request body carrying a device id, a turn direction and pan, tilt and zoom values for a camera
 * PTZ command. It is a plain holder with no validation: the setters store values as given.
 */
package com.pelvetec.lz.model.bridge.flood;

public class    CameraControlBody {
    private String deviceId;//设备id
    private Integer direction;//	转动方向
    private Long pan;//PTZ指令值的pan参数
    private Long tilt;//PTZ指令值的tilt参数
    private Long zoom;//PTZ指令值的zoom值

    public String getDeviceId() {
        // Returns "" for a null id, while the boxed direction, pan, tilt and zoom stay null when
        // unset.
        return deviceId == null ? "" : deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public Integer getDirection() {
        return direction;
    }

    public void setDirection(Integer direction) {
        this.direction = direction;
    }

    public Long getPan() {
        return pan;
    }

    public void setPan(Long pan) {
        this.pan = pan;
    }

    public Long getTilt() {
        return tilt;
    }

    public void setTilt(Long tilt) {
        this.tilt = tilt;
    }

    public Long getZoom() {
        return zoom;
    }

    public void setZoom(Long zoom) {
        this.zoom = zoom;
    }
}
